/*
 * Maps the CourtesyCar model onto a Realm table. Each proxy instance wraps one row and reads or
 * writes its 26 columns through accessors that take column positions from CourtesyCarColumnInfo.
 * Static entry points bring data in from several sources: JSON objects and streams, copies of
 * unmanaged objects (copyOrUpdate, copy, update), and bulk insert and insertOrUpdate by raw row
 * index; createDetachedCopy takes data back out into plain objects down to a chosen depth. Paths
 * that may reuse a row find it by the integer id primary key, recurse into the Make, Model and
 * CheckItem proxies for linked fields, and share a cache map so each source object is written once
 * and cycles end. Each proxy built here is constructed only after the thread-local
 * BaseRealm.objectContext has been set with realm, row and column info, and that context is
 * cleared afterwards.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.brivimex.receptionapp.data.model.CheckItem;
import com.brivimex.receptionapp.data.model.CourtesyCar;
import com.brivimex.receptionapp.data.model.Make;
import com.brivimex.receptionapp.data.model.Model;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A managed instance keeps its data in a database row, not in the inherited fields. The
 * realmGet$/realmSet$ overrides below route every persisted field through the row, so code holding
 * a CourtesyCar reference reads live stored values when the object is one of these proxies.
 */
@SuppressWarnings("all")
public class com_brivimex_receptionapp_data_model_CourtesyCarRealmProxy extends CourtesyCar
    implements RealmObjectProxy, com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface {

    /**
     * Holds the table column position of each persisted property, looked up by name in the schema
     * at runtime, so accessors never depend on declaration order. Adding a field means adding an
     * index here, a line in the constructor, a line in copy(src, dst) and a property in
     * createExpectedObjectSchemaInfo; an index that is never assigned keeps the long default 0 and
     * would point at the first column.
     */
    static final class CourtesyCarColumnInfo extends ColumnInfo {
        /**
         * Column of the integer primary key; every lookup path searches this column with
         * findFirstLong, findFirstInt or findFirstNull.
         */
        long idIndex;
        long locationIdIndex;
        long makeIndex;
        long modelIndex;
        long vinIndex;
        long typeIndex;
        long licensePlateIndex;
        long modelYearIndex;
        long colourIndex;
        long colourCodeIndex;
        long fuelTypeIndex;
        long greenCardNrIndex;
        long greenCardDateIndex;
        long fromIndex;
        long toIndex;
        long damageIndex;
        long fullNameIndex;
        long optionsIndex;
        long licensePlatePlainIndex;
        long activeIndex;
        long mileageIndex;
        long fuelLevelIndex;
        long fuelLevelExactIndex;
        long fuelCapacityIndex;
        long rentalStartableIndex;
        long numberIndex;
        /**
         * Highest column index reported by the schema, not a count of fields; OsObjectBuilder is
         * sized with it in copy and update so every column position has a slot.
         */
        long maxColumnIndexValue;

        /**
         * super(26) matches the 26 persisted properties. Each addColumnDetails call maps the Java
         * field name to the table column of the same name and returns that column's position,
         * which the accessors then use for every read and write.
         */
        CourtesyCarColumnInfo(OsSchemaInfo schemaInfo) {
            super(26);
            // The schema passed in must contain a CourtesyCar entry; every index below is read
            // from it.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CourtesyCar");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.locationIdIndex = addColumnDetails("locationId", "locationId", objectSchemaInfo);
            this.makeIndex = addColumnDetails("make", "make", objectSchemaInfo);
            this.modelIndex = addColumnDetails("model", "model", objectSchemaInfo);
            this.vinIndex = addColumnDetails("vin", "vin", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
            this.licensePlateIndex = addColumnDetails("licensePlate", "licensePlate", objectSchemaInfo);
            this.modelYearIndex = addColumnDetails("modelYear", "modelYear", objectSchemaInfo);
            this.colourIndex = addColumnDetails("colour", "colour", objectSchemaInfo);
            this.colourCodeIndex = addColumnDetails("colourCode", "colourCode", objectSchemaInfo);
            this.fuelTypeIndex = addColumnDetails("fuelType", "fuelType", objectSchemaInfo);
            this.greenCardNrIndex = addColumnDetails("greenCardNr", "greenCardNr", objectSchemaInfo);
            this.greenCardDateIndex = addColumnDetails("greenCardDate", "greenCardDate", objectSchemaInfo);
            this.fromIndex = addColumnDetails("from", "from", objectSchemaInfo);
            this.toIndex = addColumnDetails("to", "to", objectSchemaInfo);
            this.damageIndex = addColumnDetails("damage", "damage", objectSchemaInfo);
            this.fullNameIndex = addColumnDetails("fullName", "fullName", objectSchemaInfo);
            this.optionsIndex = addColumnDetails("options", "options", objectSchemaInfo);
            this.licensePlatePlainIndex = addColumnDetails("licensePlatePlain", "licensePlatePlain", objectSchemaInfo);
            this.activeIndex = addColumnDetails("active", "active", objectSchemaInfo);
            this.mileageIndex = addColumnDetails("mileage", "mileage", objectSchemaInfo);
            this.fuelLevelIndex = addColumnDetails("fuelLevel", "fuelLevel", objectSchemaInfo);
            this.fuelLevelExactIndex = addColumnDetails("fuelLevelExact", "fuelLevelExact", objectSchemaInfo);
            this.fuelCapacityIndex = addColumnDetails("fuelCapacity", "fuelCapacity", objectSchemaInfo);
            this.rentalStartableIndex = addColumnDetails("rentalStartable", "rentalStartable", objectSchemaInfo);
            this.numberIndex = addColumnDetails("number", "number", objectSchemaInfo);
            // Read only after all columns are registered; copy and update pass it to
            // OsObjectBuilder.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Clone constructor: the base class records the mutability flag, then copy(src, this)
         * carries over every index.
         */
        CourtesyCarColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CourtesyCarColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CourtesyCarColumnInfo src = (CourtesyCarColumnInfo) rawSrc;
            final CourtesyCarColumnInfo dst = (CourtesyCarColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.locationIdIndex = src.locationIdIndex;
            dst.makeIndex = src.makeIndex;
            dst.modelIndex = src.modelIndex;
            dst.vinIndex = src.vinIndex;
            dst.typeIndex = src.typeIndex;
            dst.licensePlateIndex = src.licensePlateIndex;
            dst.modelYearIndex = src.modelYearIndex;
            dst.colourIndex = src.colourIndex;
            dst.colourCodeIndex = src.colourCodeIndex;
            dst.fuelTypeIndex = src.fuelTypeIndex;
            dst.greenCardNrIndex = src.greenCardNrIndex;
            dst.greenCardDateIndex = src.greenCardDateIndex;
            dst.fromIndex = src.fromIndex;
            dst.toIndex = src.toIndex;
            dst.damageIndex = src.damageIndex;
            dst.fullNameIndex = src.fullNameIndex;
            dst.optionsIndex = src.optionsIndex;
            dst.licensePlatePlainIndex = src.licensePlatePlainIndex;
            dst.activeIndex = src.activeIndex;
            dst.mileageIndex = src.mileageIndex;
            dst.fuelLevelIndex = src.fuelLevelIndex;
            dst.fuelLevelExactIndex = src.fuelLevelExactIndex;
            dst.fuelCapacityIndex = src.fuelCapacityIndex;
            dst.rentalStartableIndex = src.rentalStartableIndex;
            dst.numberIndex = src.numberIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo; it describes
     * the table this proxy expects, independent of any open Realm.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by realm$injectObjectContext from the thread-local context; every accessor reads column
     * positions from it, so it must be present before any getter or setter runs.
     */
    private CourtesyCarColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. Once set it carries the Realm, the row, whether
     * construction-time writes are applied, and the field names excluded during construction.
     */
    private ProxyState<CourtesyCar> proxyState;
    /**
     * Lazily created wrapper over the options list column; realmGet$options stores it here and
     * returns the same object on later calls.
     */
    private RealmList<CheckItem> optionsRealmList;

    /**
     * Package-private, so only code in this package that has first filled BaseRealm.objectContext
     * creates proxies. realm$injectObjectContext must have set proxyState before this body runs;
     * otherwise this line dereferences null. Marking construction finished ends the phase in which
     * setters consult the default-value flag and the exclude list.
     */
    com_brivimex_receptionapp_data_model_CourtesyCarRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Runs its body at most once per proxy: a second call returns at the null check. It copies
     * realm, row, column info and flags from the thread-local context, so it must run while the
     * constructing code holds that context set, between objectContext.set and clear.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // objectContext is per thread, so the values read here are the ones the constructing code
        // set on this same thread.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CourtesyCarColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Copies whether construction-time setter calls should write. newProxyInstance and the
        // row-reuse paths in this class pass false, so a proxy built over an existing row cannot
        // change it while it is being constructed.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // The exclude list is consulted only by the setters for make, model and options.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public Integer realmGet$id() {
        // The Realm validity check runs before the row is touched, so an invalid Realm fails here
        // and the row is never read.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.idIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * The primary key is fixed once a row exists. During construction the value is dropped because
     * the row was already created with its key; after construction every call throws
     * RealmException, even one passing the current id. copyOrUpdate and update never call this
     * setter.
     */
    public void realmSet$id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // This is a primary key field, don't replace.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public Integer realmGet$locationId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.locationIdIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.locationIdIndex);
    }

    /**
     * The setters share two phases. While the proxy is under construction, a write happens only if
     * the context accepts default values, and it goes straight to the row's table at this row's
     * index. After construction the Realm must be valid and the write goes through the Row. A null
     * Integer becomes a database null, so it is never unboxed.
     */
    public void realmSet$locationId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // When the context refuses defaults, as it does when a proxy is built over an existing
            // row, the value is dropped so construction cannot overwrite stored data.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.locationIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.locationIdIndex, row.getIndex(), value, true);
            return;
        }

        // Outside construction, the validity check comes first so no write reaches a Realm that
        // can no longer be used.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.locationIdIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.locationIdIndex, value);
    }

    /**
     * Follows the link column. A null link yields null; otherwise the target row index is resolved
     * to a Make through the Realm, with no excluded fields.
     */
    public Make realmGet$make() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.makeIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Make.class, proxyState.getRow$realm().getLink(columnInfo.makeIndex), false, Collections.<String>emptyList());
    }

    /**
     * Link setter. During construction it honours the exclude list, so a JSON import that sets
     * make itself is not pre-empted, and it copies an unmanaged Make into the Realm first so the
     * link can point at a row. After construction the value goes straight to checkValidObject and
     * its row index is stored; nothing is copied on that path.
     */
    public void realmSet$make(Make value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("make")) {
                return;
            }
            // The cast to Realm means this branch expects a typed Realm; copyToRealm returns the
            // managed counterpart, and that counterpart is what gets linked.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // A null make clears the link rather than writing a null value.
                row.nullifyLink(columnInfo.makeIndex);
                return;
            }
            proxyState.checkValidObject(value);
            // The value is cast to RealmObjectProxy, which holds here because it was either
            // already managed or has just been copied in; its row index is stored in the link
            // column.
            row.getTable().setLink(columnInfo.makeIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.makeIndex);
            return;
        }
        proxyState.checkValidObject(value);
        // Outside construction, the link stores the target's current row index, read through its
        // proxy state.
        proxyState.getRow$realm().setLink(columnInfo.makeIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Mirrors realmGet$make for the Model link column.
     */
    public Model realmGet$model() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.modelIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Model.class, proxyState.getRow$realm().getLink(columnInfo.modelIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same two-phase link logic as realmSet$make, keyed on the "model" exclude entry and the model
     * column.
     */
    public void realmSet$model(Model value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("model")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.modelIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.modelIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.modelIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.modelIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * String columns need no separate null check: the value read is either the stored text or null
     * for an empty cell.
     */
    public String realmGet$vin() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.vinIndex);
    }

    /**
     * Same two-phase pattern as realmSet$locationId, writing strings; null clears the cell rather
     * than storing an empty string.
     */
    public void realmSet$vin(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.vinIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.vinIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.vinIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.vinIndex, value);
    }

    /**
     * Plain optional string column read from the current row.
     */
    public String realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.typeIndex);
    }

    /**
     * Same two-phase string setter as realmSet$vin, for the type column.
     */
    public void realmSet$type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.typeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.typeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.typeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.typeIndex, value);
    }

    /**
     * licensePlate and licensePlatePlain are separate columns; nothing in this class keeps one in
     * step with the other.
     */
    public String realmGet$licensePlate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.licensePlateIndex);
    }

    /**
     * Writes only licensePlate; licensePlatePlain must be set on its own.
     */
    public void realmSet$licensePlate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.licensePlateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.licensePlateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.licensePlateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.licensePlateIndex, value);
    }

    /**
     * Optional integer; a missing year reads as null, not 0, because of the isNull check.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$modelYear() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.modelYearIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.modelYearIndex);
    }

    /**
     * Integer setter; null is stored as a database null in both phases.
     */
    public void realmSet$modelYear(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.modelYearIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.modelYearIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.modelYearIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.modelYearIndex, value);
    }

    /**
     * colour and colourCode are stored independently; nothing here checks one against the other.
     */
    public String realmGet$colour() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.colourIndex);
    }

    /**
     * Same two-phase string setter, for the colour column.
     */
    public void realmSet$colour(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.colourIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.colourIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.colourIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.colourIndex, value);
    }

    /**
     * Optional string, read straight from the row.
     */
    public String realmGet$colourCode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.colourCodeIndex);
    }

    /**
     * Same two-phase string setter, for the colourCode column.
     */
    public void realmSet$colourCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.colourCodeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.colourCodeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.colourCodeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.colourCodeIndex, value);
    }

    /**
     * Stored as free text; no fixed set of values is enforced here.
     */
    public String realmGet$fuelType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.fuelTypeIndex);
    }

    /**
     * Same two-phase string setter, for the fuelType column.
     */
    public void realmSet$fuelType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fuelTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.fuelTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fuelTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fuelTypeIndex, value);
    }

    /**
     * Optional string column read from the current row.
     */
    public String realmGet$greenCardNr() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.greenCardNrIndex);
    }

    /**
     * Same two-phase string setter, for the greenCardNr column.
     */
    public void realmSet$greenCardNr(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.greenCardNrIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.greenCardNrIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.greenCardNrIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.greenCardNrIndex, value);
    }

    /**
     * Dates are checked for null first, so a missing date reads as null instead of being passed to
     * getDate.
     */
    public Date realmGet$greenCardDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.greenCardDateIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.greenCardDateIndex);
    }

    /**
     * Date counterpart of the string setters; null clears the cell in both phases.
     */
    public void realmSet$greenCardDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.greenCardDateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo.greenCardDateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.greenCardDateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.greenCardDateIndex, value);
    }

    /**
     * from and to are independent optional dates; no ordering between them is enforced anywhere in
     * this class.
     */
    public Date realmGet$from() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.fromIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.fromIndex);
    }

    /**
     * Same two-phase date setter, for the from column.
     */
    public void realmSet$from(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fromIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo.fromIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fromIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.fromIndex, value);
    }

    /**
     * Optional end date, read the same way as realmGet$from.
     */
    public Date realmGet$to() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.toIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.toIndex);
    }

    /**
     * Same two-phase date setter, for the to column.
     */
    public void realmSet$to(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.toIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo.toIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.toIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.toIndex, value);
    }

    /**
     * Stored as a single optional string.
     */
    public String realmGet$damage() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.damageIndex);
    }

    /**
     * Same two-phase string setter, for the damage column.
     */
    public void realmSet$damage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.damageIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.damageIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.damageIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.damageIndex, value);
    }

    /**
     * Optional string column read from the current row.
     */
    public String realmGet$fullName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.fullNameIndex);
    }

    /**
     * Same two-phase string setter, for the fullName column.
     */
    public void realmSet$fullName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fullNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.fullNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fullNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fullNameIndex, value);
    }

    /**
     * The first call wraps the row's list column in a RealmList and caches it in optionsRealmList;
     * later calls return that same object, which stays bound to the live column. The validity
     * check still runs on every call, even when the cached list is returned.
     */
    public RealmList<CheckItem> realmGet$options() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (optionsRealmList != null) {
            return optionsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.optionsIndex);
            optionsRealmList = new RealmList<CheckItem>(CheckItem.class, osList, proxyState.getRealm$realm());
            return optionsRealmList;
        }
    }

    /**
     * Replaces the contents of the options list. During construction it returns early when
     * defaults are refused or "options" is excluded; otherwise it rebuilds an unmanaged list with
     * its unmanaged items copied into the Realm. Unlike the scalar setters, the construction
     * branch then falls through to the same write path used after construction.
     */
    public void realmSet$options(RealmList<CheckItem> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("options")) {
                return;
            }
            // Managed items and null entries are kept as they are, and every other item is copied
            // with copyToRealm, so the rebuilt list holds only managed objects or nulls, in the
            // original order.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<CheckItem> original = value;
                value = new RealmList<CheckItem>();
                for (CheckItem item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.optionsIndex);
        // Equal sizes let each position be overwritten in place: stored [a,b,c] and new [x,y,z]
        // give setRow(0,x), setRow(1,y), setRow(2,z), with no removal.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CheckItem linkedObject = value.get(i);
                // Each element goes through checkValidObject before its row index is read through
                // the RealmObjectProxy cast.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // A size mismatch or a null value clears the list first. A null value then leaves it
            // empty; otherwise items are appended in order, so stored [a,b,c] with new [x,y] ends
            // as [x,y].
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CheckItem linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Separate optional string column; see the note on licensePlate.
     */
    public String realmGet$licensePlatePlain() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.licensePlatePlainIndex);
    }

    /**
     * Same two-phase string setter, for the licensePlatePlain column.
     */
    public void realmSet$licensePlatePlain(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.licensePlatePlainIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.licensePlatePlainIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.licensePlatePlainIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.licensePlatePlainIndex, value);
    }

    /**
     * active is the one required column in this class, so it is read as a primitive boolean with
     * no null check.
     */
    public boolean realmGet$active() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.activeIndex);
    }

    /**
     * There is no null branch because the parameter is a primitive; construction-time writes still
     * obey the default-value flag.
     */
    public void realmSet$active(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.activeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.activeIndex, value);
    }

    /**
     * Mileage, fuel level, exact fuel level and fuel capacity are all stored as strings; no
     * numeric parsing or range check happens in this class.
     */
    public String realmGet$mileage() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.mileageIndex);
    }

    /**
     * Same two-phase string setter, for the mileage column.
     */
    public void realmSet$mileage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mileageIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.mileageIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mileageIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.mileageIndex, value);
    }

    /**
     * String column; see the note on mileage.
     */
    public String realmGet$fuelLevel() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.fuelLevelIndex);
    }

    /**
     * Same two-phase string setter, for the fuelLevel column.
     */
    public void realmSet$fuelLevel(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fuelLevelIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.fuelLevelIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fuelLevelIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fuelLevelIndex, value);
    }

    /**
     * String column kept apart from fuelLevel; both may be set, and neither is derived from the
     * other here.
     */
    public String realmGet$fuelLevelExact() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.fuelLevelExactIndex);
    }

    /**
     * Same two-phase string setter, for the fuelLevelExact column.
     */
    public void realmSet$fuelLevelExact(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fuelLevelExactIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.fuelLevelExactIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fuelLevelExactIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fuelLevelExactIndex, value);
    }

    /**
     * String column; see the note on mileage.
     */
    public String realmGet$fuelCapacity() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.fuelCapacityIndex);
    }

    /**
     * Same two-phase string setter, for the fuelCapacity column.
     */
    public void realmSet$fuelCapacity(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fuelCapacityIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.fuelCapacityIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fuelCapacityIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fuelCapacityIndex, value);
    }

    /**
     * Unlike active, this boolean is optional: a null cell reads as null rather than false.
     */
    public Boolean realmGet$rentalStartable() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.rentalStartableIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getBoolean(columnInfo.rentalStartableIndex);
    }

    /**
     * Boolean setter that accepts null, which clears the cell in both phases.
     */
    public void realmSet$rentalStartable(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.rentalStartableIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.rentalStartableIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.rentalStartableIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.rentalStartableIndex, value);
    }

    /**
     * Optional integer read with the same null-then-narrow pattern as id.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$number() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.numberIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.numberIndex);
    }

    /**
     * Integer setter; null is stored as a database null.
     */
    public void realmSet$number(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.numberIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.numberIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.numberIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.numberIndex, value);
    }

    /**
     * Declares 26 persisted properties and no computed ones, with the same names that
     * CourtesyCarColumnInfo looks up. The three flags of addPersistedProperty mark primary key,
     * indexed and required: id is the indexed, nullable primary key, and active is the only
     * required property.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CourtesyCar", 26, 0);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, false);
        builder.addPersistedProperty("locationId", RealmFieldType.INTEGER, false, false, false);
        // Link properties take the target class name; make and model are single links, and options
        // below is a list of CheckItem.
        builder.addPersistedLinkProperty("make", RealmFieldType.OBJECT, "Make");
        builder.addPersistedLinkProperty("model", RealmFieldType.OBJECT, "Model");
        builder.addPersistedProperty("vin", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("licensePlate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("modelYear", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("colour", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("colourCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fuelType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("greenCardNr", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("greenCardDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("from", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("to", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("damage", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fullName", RealmFieldType.STRING, false, false, false);
        // The list link behind realmGet$options and the OsList writes in the insert paths.
        builder.addPersistedLinkProperty("options", RealmFieldType.LIST, "CheckItem");
        builder.addPersistedProperty("licensePlatePlain", RealmFieldType.STRING, false, false, false);
        // Required boolean; this matches the rejection of a null active in both JSON readers.
        builder.addPersistedProperty("active", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("mileage", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fuelLevel", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fuelLevelExact", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fuelCapacity", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("rentalStartable", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("number", RealmFieldType.INTEGER, false, false, false);
        return builder.build();
    }

    /**
     * Returns the schema built at class load, the same instance on every call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new CourtesyCarColumnInfo by looking up each column in the given live schema.
     */
    public static CourtesyCarColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CourtesyCarColumnInfo(schemaInfo);
    }

    /**
     * Imports one JSON object. With update true, a row whose id matches the JSON id is reused
     * through a proxy that refuses defaults; otherwise a new object is created with that id. Each
     * key present in the JSON is then applied through the setters, and absent keys leave the
     * column untouched, so an update changes only the fields that appear.
     */
    public static CourtesyCar createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
        boolean update) throws JSONException {
        // Sized for the three link fields; it lists the keys the JSON will set itself, so creating
        // the object does not fill those links with defaults first.
        final List<String> excludeFields = new ArrayList<String>(3);
        com_brivimex_receptionapp_data_model_CourtesyCarRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(CourtesyCar.class);
            long pkColumnIndex = ((CourtesyCarColumnInfo)realm.getSchema().getColumnInfo(CourtesyCar.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is missing, so an update with no id
            // searches for a row whose key is null and reuses it if one exists.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            // NO_MATCH leaves obj null, which sends control to the create branch below.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The context is set only for the constructor call and cleared in finally, so an
                // exception cannot leave stale state for the next proxy built on this thread.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(CourtesyCar.class), false, Collections.<String> emptyList());
                    obj = new com_brivimex_receptionapp_data_model_CourtesyCarRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched; a new row is created, and the "id" key
        // must be present.
        if (obj == null) {
            if (json.has("make")) {
                excludeFields.add("make");
            }
            if (json.has("model")) {
                excludeFields.add("model");
            }
            if (json.has("options")) {
                excludeFields.add("options");
            }
            if (json.has("id")) {
                // An explicit JSON null id creates a row with a null primary key.
                if (json.isNull("id")) {
                    obj = (com_brivimex_receptionapp_data_model_CourtesyCarRealmProxy) realm.createObjectInternal(CourtesyCar.class, null, true, excludeFields);
                } else {
                    obj = (com_brivimex_receptionapp_data_model_CourtesyCarRealmProxy) realm.createObjectInternal(CourtesyCar.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                // Fails before any write, so a JSON object without "id" adds nothing to the Realm.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // From here the code is the same for reused and new rows; every write goes through the
        // proxy setters, so a reused row is changed in place.
        final com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface objProxy = (com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface) obj;
        // Each key follows the same rule: absent leaves the column alone, null clears it, and any
        // other value is converted and set.
        if (json.has("locationId")) {
            if (json.isNull("locationId")) {
                objProxy.realmSet$locationId(null);
            } else {
                // getInt accepts any value org.json can coerce to an int, such as the string "12".
                objProxy.realmSet$locationId((int) json.getInt("locationId"));
            }
        }
        if (json.has("make")) {
            if (json.isNull("make")) {
                objProxy.realmSet$make(null);
            } else {
                // The nested object is imported recursively with the same update flag, then
                // linked; the setter runs after construction and so needs the managed object this
                // call returns.
                Make makeObj = com_brivimex_receptionapp_data_model_MakeRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("make"), update);
                objProxy.realmSet$make(makeObj);
            }
        }
        if (json.has("model")) {
            if (json.isNull("model")) {
                objProxy.realmSet$model(null);
            } else {
                // Same nested import as make, through the Model proxy.
                Model modelObj = com_brivimex_receptionapp_data_model_ModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("model"), update);
                objProxy.realmSet$model(modelObj);
            }
        }
        if (json.has("vin")) {
            if (json.isNull("vin")) {
                objProxy.realmSet$vin(null);
            } else {
                objProxy.realmSet$vin((String) json.getString("vin"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                objProxy.realmSet$type(null);
            } else {
                objProxy.realmSet$type((String) json.getString("type"));
            }
        }
        if (json.has("licensePlate")) {
            if (json.isNull("licensePlate")) {
                objProxy.realmSet$licensePlate(null);
            } else {
                objProxy.realmSet$licensePlate((String) json.getString("licensePlate"));
            }
        }
        // An optional integer: JSON null clears it, and a number is narrowed with getInt.
        if (json.has("modelYear")) {
            if (json.isNull("modelYear")) {
                objProxy.realmSet$modelYear(null);
            } else {
                objProxy.realmSet$modelYear((int) json.getInt("modelYear"));
            }
        }
        if (json.has("colour")) {
            if (json.isNull("colour")) {
                objProxy.realmSet$colour(null);
            } else {
                objProxy.realmSet$colour((String) json.getString("colour"));
            }
        }
        if (json.has("colourCode")) {
            if (json.isNull("colourCode")) {
                objProxy.realmSet$colourCode(null);
            } else {
                objProxy.realmSet$colourCode((String) json.getString("colourCode"));
            }
        }
        if (json.has("fuelType")) {
            if (json.isNull("fuelType")) {
                objProxy.realmSet$fuelType(null);
            } else {
                objProxy.realmSet$fuelType((String) json.getString("fuelType"));
            }
        }
        if (json.has("greenCardNr")) {
            if (json.isNull("greenCardNr")) {
                objProxy.realmSet$greenCardNr(null);
            } else {
                objProxy.realmSet$greenCardNr((String) json.getString("greenCardNr"));
            }
        }
        if (json.has("greenCardDate")) {
            if (json.isNull("greenCardDate")) {
                objProxy.realmSet$greenCardDate(null);
            } else {
                // A string timestamp is parsed by JsonUtils.stringToDate; any other value is read
                // as milliseconds with getLong, so 0 gives the Unix epoch.
                Object timestamp = json.get("greenCardDate");
                if (timestamp instanceof String) {
                    objProxy.realmSet$greenCardDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$greenCardDate(new Date(json.getLong("greenCardDate")));
                }
            }
        }
        if (json.has("from")) {
            if (json.isNull("from")) {
                objProxy.realmSet$from(null);
            } else {
                // Same string-or-number date rule as greenCardDate.
                Object timestamp = json.get("from");
                if (timestamp instanceof String) {
                    objProxy.realmSet$from(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$from(new Date(json.getLong("from")));
                }
            }
        }
        if (json.has("to")) {
            if (json.isNull("to")) {
                objProxy.realmSet$to(null);
            } else {
                // Same string-or-number date rule; no check is made that to comes after from.
                Object timestamp = json.get("to");
                if (timestamp instanceof String) {
                    objProxy.realmSet$to(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$to(new Date(json.getLong("to")));
                }
            }
        }
        if (json.has("damage")) {
            if (json.isNull("damage")) {
                objProxy.realmSet$damage(null);
            } else {
                objProxy.realmSet$damage((String) json.getString("damage"));
            }
        }
        if (json.has("fullName")) {
            if (json.isNull("fullName")) {
                objProxy.realmSet$fullName(null);
            } else {
                objProxy.realmSet$fullName((String) json.getString("fullName"));
            }
        }
        if (json.has("options")) {
            if (json.isNull("options")) {
                // A JSON null empties the list through realmSet$options(null).
                objProxy.realmSet$options(null);
            } else {
                // A JSON array replaces the whole list: the list is cleared, then each element is
                // imported with the same update flag and appended in array order, so an array of
                // two objects leaves exactly two items however many were stored. Every element
                // must be a JSON object, or getJSONObject throws JSONException.
                objProxy.realmGet$options().clear();
                JSONArray array = json.getJSONArray("options");
                for (int i = 0; i < array.length(); i++) {
                    CheckItem item = com_brivimex_receptionapp_data_model_CheckItemRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$options().add(item);
                }
            }
        }
        if (json.has("licensePlatePlain")) {
            if (json.isNull("licensePlatePlain")) {
                objProxy.realmSet$licensePlatePlain(null);
            } else {
                objProxy.realmSet$licensePlatePlain((String) json.getString("licensePlatePlain"));
            }
        }
        // active is required, so an explicit null is rejected with IllegalArgumentException;
        // fields handled earlier in this method have already been written by then.
        if (json.has("active")) {
            if (json.isNull("active")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'active' to null.");
            } else {
                objProxy.realmSet$active((boolean) json.getBoolean("active"));
            }
        }
        if (json.has("mileage")) {
            if (json.isNull("mileage")) {
                objProxy.realmSet$mileage(null);
            } else {
                objProxy.realmSet$mileage((String) json.getString("mileage"));
            }
        }
        if (json.has("fuelLevel")) {
            if (json.isNull("fuelLevel")) {
                objProxy.realmSet$fuelLevel(null);
            } else {
                objProxy.realmSet$fuelLevel((String) json.getString("fuelLevel"));
            }
        }
        if (json.has("fuelLevelExact")) {
            if (json.isNull("fuelLevelExact")) {
                objProxy.realmSet$fuelLevelExact(null);
            } else {
                objProxy.realmSet$fuelLevelExact((String) json.getString("fuelLevelExact"));
            }
        }
        if (json.has("fuelCapacity")) {
            if (json.isNull("fuelCapacity")) {
                objProxy.realmSet$fuelCapacity(null);
            } else {
                objProxy.realmSet$fuelCapacity((String) json.getString("fuelCapacity"));
            }
        }
        // Unlike active, rentalStartable accepts null and stores it.
        if (json.has("rentalStartable")) {
            if (json.isNull("rentalStartable")) {
                objProxy.realmSet$rentalStartable(null);
            } else {
                // The cast only restates the type; getBoolean also accepts the strings "true" and
                // "false".
                objProxy.realmSet$rentalStartable((boolean) json.getBoolean("rentalStartable"));
            }
        }
        if (json.has("number")) {
            if (json.isNull("number")) {
                objProxy.realmSet$number(null);
            } else {
                objProxy.realmSet$number((int) json.getInt("number"));
            }
        }
        // Returns the reused or new proxy; nested objects met along the way are already in the
        // Realm.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into a plain, unmanaged CourtesyCar and only then copies
     * it into the Realm with copyToRealm; unlike the JSONObject path it never looks up an existing
     * row. Keys are handled in stream order, unknown keys are skipped, and the method fails after
     * reading the whole object if "id" never appeared.
     */
    @SuppressWarnings("cast")
    public static CourtesyCar createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Becomes true when the id key is seen, even with a null value; it is checked only after
        // endObject.
        boolean jsonHasPrimaryKey = false;
        // A plain CourtesyCar, not this proxy class, so the interface calls below run the model's
        // own methods and never the row-writing setters above.
        final CourtesyCar obj = new CourtesyCar();
        final com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface objProxy = (com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt throws if the token cannot be read as an int, for example 1.5.
                    objProxy.realmSet$id((int) reader.nextInt());
                } else {
                    // A null token must be consumed with skipValue, or the reader would still be
                    // positioned on it when the next name is read.
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("locationId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$locationId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$locationId(null);
                }
            } else if (name.equals("make")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$make(null);
                } else {
                    // Parses the nested object from the same reader, consuming it completely, and
                    // links the result.
                    Make makeObj = com_brivimex_receptionapp_data_model_MakeRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$make(makeObj);
                }
            } else if (name.equals("model")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$model(null);
                } else {
                    // Same nested parse as make, through the Model proxy.
                    Model modelObj = com_brivimex_receptionapp_data_model_ModelRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$model(modelObj);
                }
            } else if (name.equals("vin")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$vin((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$vin(null);
                }
            } else if (name.equals("type")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$type((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$type(null);
                }
            } else if (name.equals("licensePlate")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$licensePlate((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$licensePlate(null);
                }
            } else if (name.equals("modelYear")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$modelYear((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$modelYear(null);
                }
            } else if (name.equals("colour")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$colour((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$colour(null);
                }
            } else if (name.equals("colourCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$colourCode((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$colourCode(null);
                }
            } else if (name.equals("fuelType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fuelType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fuelType(null);
                }
            } else if (name.equals("greenCardNr")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$greenCardNr((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$greenCardNr(null);
                }
            } else if (name.equals("greenCardDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$greenCardDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$greenCardDate(new Date(timestamp));
                    }
                } else {
                    // Any other token type is read as a string and parsed by
                    // JsonUtils.stringToDate.
                    objProxy.realmSet$greenCardDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("from")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$from(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Same rule as greenCardDate: a negative number is read and dropped.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$from(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$from(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("to")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$to(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Same rule: a negative number is read and dropped, leaving to as it was.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$to(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$to(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("damage")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$damage((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$damage(null);
                }
            } else if (name.equals("fullName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fullName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fullName(null);
                }
            } else if (name.equals("options")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$options(null);
                } else {
                    // A fresh list is attached first, then each parsed CheckItem is appended as
                    // the array is read.
                    objProxy.realmSet$options(new RealmList<CheckItem>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        CheckItem item = com_brivimex_receptionapp_data_model_CheckItemRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$options().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("licensePlatePlain")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$licensePlatePlain((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$licensePlatePlain(null);
                }
            } else if (name.equals("active")) {
                // The null is skipped first so the reader has consumed it, then rejected because
                // active is required.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'active' to null.");
                } else {
                    objProxy.realmSet$active((boolean) reader.nextBoolean());
                }
            } else if (name.equals("mileage")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$mileage((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$mileage(null);
                }
            } else if (name.equals("fuelLevel")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fuelLevel((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fuelLevel(null);
                }
            } else if (name.equals("fuelLevelExact")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fuelLevelExact((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fuelLevelExact(null);
                }
            } else if (name.equals("fuelCapacity")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fuelCapacity((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fuelCapacity(null);
                }
            } else if (name.equals("rentalStartable")) {
                // Optional boolean; a JSON null stores null rather than false.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$rentalStartable((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$rentalStartable(null);
                }
            } else if (name.equals("number")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$number((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$number(null);
                }
            } else {
                // An unrecognised name is skipped together with its whole value, including nested
                // objects or arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the full object has been read.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm turns the unmanaged instance and its links into managed rows and returns the
        // managed object.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy, setting the thread-local context for exactly one
     * constructor call and clearing it afterwards. The row must already exist, as it does after
     * builder.createNewObject in copy.
     */
    private static com_brivimex_receptionapp_data_model_CourtesyCarRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(CourtesyCar.class), false, Collections.<String>emptyList());
        com_brivimex_receptionapp_data_model_CourtesyCarRealmProxy obj = new com_brivimex_receptionapp_data_model_CourtesyCarRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Entry point for putting an object into this Realm. A proxy already managed by a Realm with
     * the same path is returned as is, and one from another thread throws. Otherwise the cache is
     * consulted; with update true a row with the same id is looked up, a hit goes to update, and a
     * miss, or update false, goes to copy.
     */
    public static CourtesyCar copyOrUpdate(Realm realm, CourtesyCarColumnInfo columnInfo, CourtesyCar object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            // A proxy whose state holds no Realm is treated like an unmanaged object and falls
            // through.
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // On the same thread but with a different file path, the object falls through and
                // is copied into this Realm.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already produced in this operation, so an
        // object reached twice, or through a cycle, maps to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CourtesyCar) cachedRealmObject;
        } else {
            CourtesyCar realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(CourtesyCar.class);
                long pkColumnIndex = columnInfo.idIndex;
                long rowIndex = Table.NO_MATCH;
                Number value = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface) object).realmGet$id();
                // A null id searches for the row with a null key, matching how such rows are
                // created.
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstLong(pkColumnIndex, value.longValue());
                }
                // No row has this id, so control falls back to copy, which creates one; clearing
                // canUpdate rather than update lets copy still pass the caller's flag on to linked
                // objects.
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new com_brivimex_receptionapp_data_model_CourtesyCarRealmProxy();
                        // Cached before update runs, so links back to this object inside update
                        // resolve to this proxy instead of recursing.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            if (canUpdate) {
                // Overwrites the found row with every value from the source object.
                return update(realm, columnInfo, realmObject, object, cache, flags);
            } else {
                return copy(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    /**
     * Creates a new row from an unmanaged object. Scalar columns go into an OsObjectBuilder and
     * the row is created in one step; links are set afterwards on the new proxy, each taken from
     * the cache or from a recursive copyOrUpdate with the same update flag.
     */
    public static CourtesyCar copy(Realm realm, CourtesyCarColumnInfo columnInfo, CourtesyCar newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CourtesyCar) cachedRealmObject;
        } else {
            com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface realmObjectSource = (com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface) newObject;
            Table table = realm.getTable(CourtesyCar.class);
            // Sized by maxColumnIndexValue and carrying the import flags that were passed in.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
            // Includes the id, so the row is created with its primary key already in place.
            builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
            builder.addInteger(columnInfo.locationIdIndex, realmObjectSource.realmGet$locationId());
            builder.addString(columnInfo.vinIndex, realmObjectSource.realmGet$vin());
            builder.addString(columnInfo.typeIndex, realmObjectSource.realmGet$type());
            builder.addString(columnInfo.licensePlateIndex, realmObjectSource.realmGet$licensePlate());
            builder.addInteger(columnInfo.modelYearIndex, realmObjectSource.realmGet$modelYear());
            builder.addString(columnInfo.colourIndex, realmObjectSource.realmGet$colour());
            builder.addString(columnInfo.colourCodeIndex, realmObjectSource.realmGet$colourCode());
            builder.addString(columnInfo.fuelTypeIndex, realmObjectSource.realmGet$fuelType());
            builder.addString(columnInfo.greenCardNrIndex, realmObjectSource.realmGet$greenCardNr());
            builder.addDate(columnInfo.greenCardDateIndex, realmObjectSource.realmGet$greenCardDate());
            builder.addDate(columnInfo.fromIndex, realmObjectSource.realmGet$from());
            builder.addDate(columnInfo.toIndex, realmObjectSource.realmGet$to());
            builder.addString(columnInfo.damageIndex, realmObjectSource.realmGet$damage());
            builder.addString(columnInfo.fullNameIndex, realmObjectSource.realmGet$fullName());
            builder.addString(columnInfo.licensePlatePlainIndex, realmObjectSource.realmGet$licensePlatePlain());
            // The primitive active is boxed here, while rentalStartable below may pass null.
            builder.addBoolean(columnInfo.activeIndex, realmObjectSource.realmGet$active());
            builder.addString(columnInfo.mileageIndex, realmObjectSource.realmGet$mileage());
            builder.addString(columnInfo.fuelLevelIndex, realmObjectSource.realmGet$fuelLevel());
            builder.addString(columnInfo.fuelLevelExactIndex, realmObjectSource.realmGet$fuelLevelExact());
            builder.addString(columnInfo.fuelCapacityIndex, realmObjectSource.realmGet$fuelCapacity());
            builder.addBoolean(columnInfo.rentalStartableIndex, realmObjectSource.realmGet$rentalStartable());
            builder.addInteger(columnInfo.numberIndex, realmObjectSource.realmGet$number());

            // Create the underlying object and cache it before setting any object/objectlist references
            // This will allow us to break any circular dependencies by using the object cache.
            Row row = builder.createNewObject();
            com_brivimex_receptionapp_data_model_CourtesyCarRealmProxy realmObjectCopy = newProxyInstance(realm, row);
            cache.put(newObject, realmObjectCopy);

            // Finally add any object or list fields
            Make makeObj = realmObjectSource.realmGet$make();
            // Make and Model are set through the proxy setter after construction, so they must
            // arrive managed; copyOrUpdate or the cache supplies that.
            if (makeObj == null) {
                realmObjectCopy.realmSet$make(null);
            } else {
                Make cachemake = (Make) cache.get(makeObj);
                if (cachemake != null) {
                    realmObjectCopy.realmSet$make(cachemake);
                } else {
                    realmObjectCopy.realmSet$make(com_brivimex_receptionapp_data_model_MakeRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_MakeRealmProxy.MakeColumnInfo) realm.getSchema().getColumnInfo(Make.class), makeObj, update, cache, flags));
                }
            }

            // Same cache-or-copy handling as make, for the model link.
            Model modelObj = realmObjectSource.realmGet$model();
            if (modelObj == null) {
                realmObjectCopy.realmSet$model(null);
            } else {
                Model cachemodel = (Model) cache.get(modelObj);
                if (cachemodel != null) {
                    realmObjectCopy.realmSet$model(cachemodel);
                } else {
                    realmObjectCopy.realmSet$model(com_brivimex_receptionapp_data_model_ModelRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_ModelRealmProxy.ModelColumnInfo) realm.getSchema().getColumnInfo(Model.class), modelObj, update, cache, flags));
                }
            }

            RealmList<CheckItem> optionsList = realmObjectSource.realmGet$options();
            if (optionsList != null) {
                // Gets the live list on the new proxy and clears it, so the result holds exactly
                // the source items in order.
                RealmList<CheckItem> optionsRealmList = realmObjectCopy.realmGet$options();
                optionsRealmList.clear();
                for (int i = 0; i < optionsList.size(); i++) {
                    CheckItem optionsItem = optionsList.get(i);
                    // An item already handled in this operation reuses its managed copy instead of
                    // being copied again.
                    CheckItem cacheoptions = (CheckItem) cache.get(optionsItem);
                    if (cacheoptions != null) {
                        optionsRealmList.add(cacheoptions);
                    } else {
                        optionsRealmList.add(com_brivimex_receptionapp_data_model_CheckItemRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_CheckItemRealmProxy.CheckItemColumnInfo) realm.getSchema().getColumnInfo(CheckItem.class), optionsItem, update, cache, flags));
                    }
                }
            }

            // Returns the new proxy, which is also in the cache under the source object.
            return realmObjectCopy;
        }
    }

    /**
     * Writes one object with raw table calls and returns its row index, without building a proxy
     * for it. An object already managed by a Realm with this path returns its current row index
     * untouched. A new row is created with the object's id; if that id already exists the call
     * fails through throwDuplicatePrimaryKeyException. Only non-null values are written, since the
     * row is fresh.
     */
    public static long insert(Realm realm, CourtesyCar object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(CourtesyCar.class);
        long tableNativePtr = table.getNativePtr();
        CourtesyCarColumnInfo columnInfo = (CourtesyCarColumnInfo) realm.getSchema().getColumnInfo(CourtesyCar.class);
        long pkColumnIndex = columnInfo.idIndex;
        Number primaryKeyValue = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            // The id is read again for the native search; a null id took the branch above.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // Creates the row with its key set, before any other column is written.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface) object).realmGet$id());
        } else {
            // For example, inserting id 7 when a row with id 7 exists ends here, and no column of
            // the existing row is touched.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the links are followed, so a linked object that points back to this one
        // finds this row index in the cache instead of inserting it again.
        cache.put(object, rowIndex);
        Number realmGet$locationId = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$locationId();
        if (realmGet$locationId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.locationIdIndex, rowIndex, realmGet$locationId.longValue(), false);
        }

        Make makeObj = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface) object).realmGet$make();
        if (makeObj != null) {
            // A cached Make reuses its row index; otherwise MakeRealmProxy.insert writes it and
            // returns its row index.
            Long cacheMake = cache.get(makeObj);
            if (cacheMake == null) {
                cacheMake = com_brivimex_receptionapp_data_model_MakeRealmProxy.insert(realm, makeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.makeIndex, rowIndex, cacheMake, false);
        }

        Model modelObj = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface) object).realmGet$model();
        if (modelObj != null) {
            // Same cache-or-insert step as make, for the model link.
            Long cacheModel = cache.get(modelObj);
            if (cacheModel == null) {
                cacheModel = com_brivimex_receptionapp_data_model_ModelRealmProxy.insert(realm, modelObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.modelIndex, rowIndex, cacheModel, false);
        }

        String realmGet$vin = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$vin();
        if (realmGet$vin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vinIndex, rowIndex, realmGet$vin, false);
        }
        String realmGet$type = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        }
        String realmGet$licensePlate = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$licensePlate();
        if (realmGet$licensePlate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.licensePlateIndex, rowIndex, realmGet$licensePlate, false);
        }
        Number realmGet$modelYear = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$modelYear();
        if (realmGet$modelYear != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.modelYearIndex, rowIndex, realmGet$modelYear.longValue(), false);
        }
        String realmGet$colour = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$colour();
        if (realmGet$colour != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colourIndex, rowIndex, realmGet$colour, false);
        }
        String realmGet$colourCode = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$colourCode();
        if (realmGet$colourCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colourCodeIndex, rowIndex, realmGet$colourCode, false);
        }
        String realmGet$fuelType = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$fuelType();
        if (realmGet$fuelType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fuelTypeIndex, rowIndex, realmGet$fuelType, false);
        }
        String realmGet$greenCardNr = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$greenCardNr();
        if (realmGet$greenCardNr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.greenCardNrIndex, rowIndex, realmGet$greenCardNr, false);
        }
        java.util.Date realmGet$greenCardDate = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$greenCardDate();
        // Dates are stored as their getTime() milliseconds in a timestamp column.
        if (realmGet$greenCardDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.greenCardDateIndex, rowIndex, realmGet$greenCardDate.getTime(), false);
        }
        java.util.Date realmGet$from = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$from();
        if (realmGet$from != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.fromIndex, rowIndex, realmGet$from.getTime(), false);
        }
        java.util.Date realmGet$to = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$to();
        if (realmGet$to != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.toIndex, rowIndex, realmGet$to.getTime(), false);
        }
        String realmGet$damage = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$damage();
        if (realmGet$damage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.damageIndex, rowIndex, realmGet$damage, false);
        }
        String realmGet$fullName = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$fullName();
        if (realmGet$fullName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fullNameIndex, rowIndex, realmGet$fullName, false);
        }

        RealmList<CheckItem> optionsList = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface) object).realmGet$options();
        if (optionsList != null) {
            // Opens the options column of the new row and appends each item by row index,
            // inserting uncached items first. A null list writes nothing and leaves the column
            // empty.
            OsList optionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.optionsIndex);
            for (CheckItem optionsItem : optionsList) {
                Long cacheItemIndexoptions = cache.get(optionsItem);
                if (cacheItemIndexoptions == null) {
                    cacheItemIndexoptions = com_brivimex_receptionapp_data_model_CheckItemRealmProxy.insert(realm, optionsItem, cache);
                }
                optionsOsList.addRow(cacheItemIndexoptions);
            }
        }

        String realmGet$licensePlatePlain = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$licensePlatePlain();
        if (realmGet$licensePlatePlain != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.licensePlatePlainIndex, rowIndex, realmGet$licensePlatePlain, false);
        }
        // Written unconditionally because active cannot be null.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.activeIndex, rowIndex, ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$active(), false);
        String realmGet$mileage = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$mileage();
        if (realmGet$mileage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mileageIndex, rowIndex, realmGet$mileage, false);
        }
        String realmGet$fuelLevel = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$fuelLevel();
        if (realmGet$fuelLevel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fuelLevelIndex, rowIndex, realmGet$fuelLevel, false);
        }
        String realmGet$fuelLevelExact = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$fuelLevelExact();
        if (realmGet$fuelLevelExact != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fuelLevelExactIndex, rowIndex, realmGet$fuelLevelExact, false);
        }
        String realmGet$fuelCapacity = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$fuelCapacity();
        if (realmGet$fuelCapacity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fuelCapacityIndex, rowIndex, realmGet$fuelCapacity, false);
        }
        Boolean realmGet$rentalStartable = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$rentalStartable();
        if (realmGet$rentalStartable != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.rentalStartableIndex, rowIndex, realmGet$rentalStartable, false);
        }
        Number realmGet$number = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$number();
        if (realmGet$number != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.numberIndex, rowIndex, realmGet$number.longValue(), false);
        }
        // Returns the row index, which is also stored in the cache under the object.
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, its native pointer and the column info are fetched once,
     * then each object is handled as in the single version. Objects already in the cache are
     * skipped, and managed objects from a Realm with this path are only recorded in the cache with
     * their row index.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CourtesyCar.class);
        long tableNativePtr = table.getNativePtr();
        CourtesyCarColumnInfo columnInfo = (CourtesyCarColumnInfo) realm.getSchema().getColumnInfo(CourtesyCar.class);
        long pkColumnIndex = columnInfo.idIndex;
        CourtesyCar object = null;
        while (objects.hasNext()) {
            object = (CourtesyCar) objects.next();
            // Skips objects written earlier in this batch or reached as a link of one, so the same
            // object appearing twice in the iterator does not reach the duplicate-key check.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Number primaryKeyValue = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface) object).realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface) object).realmGet$id());
            } else {
                // As in the single insert, an existing id stops with the duplicate-key exception
                // partway through the batch.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Number realmGet$locationId = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$locationId();
            if (realmGet$locationId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.locationIdIndex, rowIndex, realmGet$locationId.longValue(), false);
            }

            Make makeObj = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface) object).realmGet$make();
            if (makeObj != null) {
                Long cacheMake = cache.get(makeObj);
                if (cacheMake == null) {
                    cacheMake = com_brivimex_receptionapp_data_model_MakeRealmProxy.insert(realm, makeObj, cache);
                }
                // Here links are set with table.setLink, while the single-object insert uses
                // Table.nativeSetLink; both take the column, this row and the target row index.
                table.setLink(columnInfo.makeIndex, rowIndex, cacheMake, false);
            }

            Model modelObj = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface) object).realmGet$model();
            if (modelObj != null) {
                Long cacheModel = cache.get(modelObj);
                if (cacheModel == null) {
                    cacheModel = com_brivimex_receptionapp_data_model_ModelRealmProxy.insert(realm, modelObj, cache);
                }
                table.setLink(columnInfo.modelIndex, rowIndex, cacheModel, false);
            }

            String realmGet$vin = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$vin();
            if (realmGet$vin != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.vinIndex, rowIndex, realmGet$vin, false);
            }
            String realmGet$type = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$type();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
            }
            String realmGet$licensePlate = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$licensePlate();
            if (realmGet$licensePlate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.licensePlateIndex, rowIndex, realmGet$licensePlate, false);
            }
            Number realmGet$modelYear = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$modelYear();
            if (realmGet$modelYear != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.modelYearIndex, rowIndex, realmGet$modelYear.longValue(), false);
            }
            String realmGet$colour = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$colour();
            if (realmGet$colour != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.colourIndex, rowIndex, realmGet$colour, false);
            }
            String realmGet$colourCode = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$colourCode();
            if (realmGet$colourCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.colourCodeIndex, rowIndex, realmGet$colourCode, false);
            }
            String realmGet$fuelType = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$fuelType();
            if (realmGet$fuelType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fuelTypeIndex, rowIndex, realmGet$fuelType, false);
            }
            String realmGet$greenCardNr = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$greenCardNr();
            if (realmGet$greenCardNr != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.greenCardNrIndex, rowIndex, realmGet$greenCardNr, false);
            }
            java.util.Date realmGet$greenCardDate = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$greenCardDate();
            if (realmGet$greenCardDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.greenCardDateIndex, rowIndex, realmGet$greenCardDate.getTime(), false);
            }
            java.util.Date realmGet$from = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$from();
            if (realmGet$from != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.fromIndex, rowIndex, realmGet$from.getTime(), false);
            }
            java.util.Date realmGet$to = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$to();
            if (realmGet$to != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.toIndex, rowIndex, realmGet$to.getTime(), false);
            }
            String realmGet$damage = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$damage();
            if (realmGet$damage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.damageIndex, rowIndex, realmGet$damage, false);
            }
            String realmGet$fullName = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$fullName();
            if (realmGet$fullName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fullNameIndex, rowIndex, realmGet$fullName, false);
            }

            RealmList<CheckItem> optionsList = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface) object).realmGet$options();
            if (optionsList != null) {
                // Same list handling as the single insert: append by row index, with a null list
                // leaving the column empty.
                OsList optionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.optionsIndex);
                for (CheckItem optionsItem : optionsList) {
                    Long cacheItemIndexoptions = cache.get(optionsItem);
                    if (cacheItemIndexoptions == null) {
                        cacheItemIndexoptions = com_brivimex_receptionapp_data_model_CheckItemRealmProxy.insert(realm, optionsItem, cache);
                    }
                    optionsOsList.addRow(cacheItemIndexoptions);
                }
            }

            String realmGet$licensePlatePlain = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$licensePlatePlain();
            if (realmGet$licensePlatePlain != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.licensePlatePlainIndex, rowIndex, realmGet$licensePlatePlain, false);
            }
            // Written unconditionally because active cannot be null.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.activeIndex, rowIndex, ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$active(), false);
            String realmGet$mileage = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$mileage();
            if (realmGet$mileage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mileageIndex, rowIndex, realmGet$mileage, false);
            }
            String realmGet$fuelLevel = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$fuelLevel();
            if (realmGet$fuelLevel != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fuelLevelIndex, rowIndex, realmGet$fuelLevel, false);
            }
            String realmGet$fuelLevelExact = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$fuelLevelExact();
            if (realmGet$fuelLevelExact != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fuelLevelExactIndex, rowIndex, realmGet$fuelLevelExact, false);
            }
            String realmGet$fuelCapacity = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$fuelCapacity();
            if (realmGet$fuelCapacity != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fuelCapacityIndex, rowIndex, realmGet$fuelCapacity, false);
            }
            Boolean realmGet$rentalStartable = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$rentalStartable();
            if (realmGet$rentalStartable != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.rentalStartableIndex, rowIndex, realmGet$rentalStartable, false);
            }
            Number realmGet$number = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$number();
            if (realmGet$number != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.numberIndex, rowIndex, realmGet$number.longValue(), false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused instead of raising a duplicate
     * error. Because a reused row may hold old data, every nullable column is written explicitly:
     * a null value stores a database null and a null link is cleared, so the row ends up matching
     * the object field by field.
     */
    public static long insertOrUpdate(Realm realm, CourtesyCar object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(CourtesyCar.class);
        long tableNativePtr = table.getNativePtr();
        CourtesyCarColumnInfo columnInfo = (CourtesyCarColumnInfo) realm.getSchema().getColumnInfo(CourtesyCar.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Number primaryKeyValue = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface) object).realmGet$id());
        }
        // Only a missing id creates a row: with id 7 already stored, that row is overwritten in
        // place, while an absent id 8 gets a new row.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        Number realmGet$locationId = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$locationId();
        if (realmGet$locationId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.locationIdIndex, rowIndex, realmGet$locationId.longValue(), false);
        } else {
            // The explicit null matters on a reused row: without it, an object with no locationId
            // would keep the old stored value.
            Table.nativeSetNull(tableNativePtr, columnInfo.locationIdIndex, rowIndex, false);
        }

        Make makeObj = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface) object).realmGet$make();
        if (makeObj != null) {
            Long cacheMake = cache.get(makeObj);
            if (cacheMake == null) {
                // The linked Make goes through insertOrUpdate rather than insert, so an upsert
                // also upserts its links.
                cacheMake = com_brivimex_receptionapp_data_model_MakeRealmProxy.insertOrUpdate(realm, makeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.makeIndex, rowIndex, cacheMake, false);
        } else {
            // A null make clears any link stored on a reused row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.makeIndex, rowIndex);
        }

        Model modelObj = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface) object).realmGet$model();
        if (modelObj != null) {
            Long cacheModel = cache.get(modelObj);
            if (cacheModel == null) {
                cacheModel = com_brivimex_receptionapp_data_model_ModelRealmProxy.insertOrUpdate(realm, modelObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.modelIndex, rowIndex, cacheModel, false);
        } else {
            // A null model clears any link stored on a reused row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.modelIndex, rowIndex);
        }

        String realmGet$vin = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$vin();
        if (realmGet$vin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vinIndex, rowIndex, realmGet$vin, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.vinIndex, rowIndex, false);
        }
        String realmGet$type = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        String realmGet$licensePlate = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$licensePlate();
        if (realmGet$licensePlate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.licensePlateIndex, rowIndex, realmGet$licensePlate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.licensePlateIndex, rowIndex, false);
        }
        Number realmGet$modelYear = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$modelYear();
        if (realmGet$modelYear != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.modelYearIndex, rowIndex, realmGet$modelYear.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.modelYearIndex, rowIndex, false);
        }
        String realmGet$colour = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$colour();
        if (realmGet$colour != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colourIndex, rowIndex, realmGet$colour, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.colourIndex, rowIndex, false);
        }
        String realmGet$colourCode = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$colourCode();
        if (realmGet$colourCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colourCodeIndex, rowIndex, realmGet$colourCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.colourCodeIndex, rowIndex, false);
        }
        String realmGet$fuelType = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$fuelType();
        if (realmGet$fuelType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fuelTypeIndex, rowIndex, realmGet$fuelType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fuelTypeIndex, rowIndex, false);
        }
        String realmGet$greenCardNr = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$greenCardNr();
        if (realmGet$greenCardNr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.greenCardNrIndex, rowIndex, realmGet$greenCardNr, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.greenCardNrIndex, rowIndex, false);
        }
        java.util.Date realmGet$greenCardDate = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$greenCardDate();
        if (realmGet$greenCardDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.greenCardDateIndex, rowIndex, realmGet$greenCardDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.greenCardDateIndex, rowIndex, false);
        }
        java.util.Date realmGet$from = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$from();
        if (realmGet$from != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.fromIndex, rowIndex, realmGet$from.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fromIndex, rowIndex, false);
        }
        java.util.Date realmGet$to = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$to();
        if (realmGet$to != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.toIndex, rowIndex, realmGet$to.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.toIndex, rowIndex, false);
        }
        String realmGet$damage = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$damage();
        if (realmGet$damage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.damageIndex, rowIndex, realmGet$damage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.damageIndex, rowIndex, false);
        }
        String realmGet$fullName = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$fullName();
        if (realmGet$fullName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fullNameIndex, rowIndex, realmGet$fullName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fullNameIndex, rowIndex, false);
        }

        // The list is opened before the source is read so its current size picks the strategy:
        // equal sizes rewrite each position with setRow, as in realmSet$options; otherwise it is
        // cleared and rebuilt, and a null source list leaves it empty.
        OsList optionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.optionsIndex);
        RealmList<CheckItem> optionsList = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface) object).realmGet$options();
        if (optionsList != null && optionsList.size() == optionsOsList.size()) {
            int objects = optionsList.size();
            for (int i = 0; i < objects; i++) {
                CheckItem optionsItem = optionsList.get(i);
                Long cacheItemIndexoptions = cache.get(optionsItem);
                if (cacheItemIndexoptions == null) {
                    cacheItemIndexoptions = com_brivimex_receptionapp_data_model_CheckItemRealmProxy.insertOrUpdate(realm, optionsItem, cache);
                }
                optionsOsList.setRow(i, cacheItemIndexoptions);
            }
        } else {
            optionsOsList.removeAll();
            if (optionsList != null) {
                for (CheckItem optionsItem : optionsList) {
                    Long cacheItemIndexoptions = cache.get(optionsItem);
                    if (cacheItemIndexoptions == null) {
                        cacheItemIndexoptions = com_brivimex_receptionapp_data_model_CheckItemRealmProxy.insertOrUpdate(realm, optionsItem, cache);
                    }
                    optionsOsList.addRow(cacheItemIndexoptions);
                }
            }
        }

        String realmGet$licensePlatePlain = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$licensePlatePlain();
        if (realmGet$licensePlatePlain != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.licensePlatePlainIndex, rowIndex, realmGet$licensePlatePlain, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.licensePlatePlainIndex, rowIndex, false);
        }
        // Written unconditionally because active cannot be null.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.activeIndex, rowIndex, ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$active(), false);
        String realmGet$mileage = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$mileage();
        if (realmGet$mileage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mileageIndex, rowIndex, realmGet$mileage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mileageIndex, rowIndex, false);
        }
        String realmGet$fuelLevel = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$fuelLevel();
        if (realmGet$fuelLevel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fuelLevelIndex, rowIndex, realmGet$fuelLevel, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fuelLevelIndex, rowIndex, false);
        }
        String realmGet$fuelLevelExact = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$fuelLevelExact();
        if (realmGet$fuelLevelExact != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fuelLevelExactIndex, rowIndex, realmGet$fuelLevelExact, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fuelLevelExactIndex, rowIndex, false);
        }
        String realmGet$fuelCapacity = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$fuelCapacity();
        if (realmGet$fuelCapacity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fuelCapacityIndex, rowIndex, realmGet$fuelCapacity, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fuelCapacityIndex, rowIndex, false);
        }
        Boolean realmGet$rentalStartable = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$rentalStartable();
        if (realmGet$rentalStartable != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.rentalStartableIndex, rowIndex, realmGet$rentalStartable, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rentalStartableIndex, rowIndex, false);
        }
        Number realmGet$number = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$number();
        if (realmGet$number != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.numberIndex, rowIndex, realmGet$number.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.numberIndex, rowIndex, false);
        }
        // Returns the row index, new or reused, which is also stored in the cache.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with a single table and column-info lookup; after the same
     * cache and same-Realm skips as the batch insert, each object follows the single-object rules.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CourtesyCar.class);
        long tableNativePtr = table.getNativePtr();
        CourtesyCarColumnInfo columnInfo = (CourtesyCarColumnInfo) realm.getSchema().getColumnInfo(CourtesyCar.class);
        long pkColumnIndex = columnInfo.idIndex;
        CourtesyCar object = null;
        while (objects.hasNext()) {
            object = (CourtesyCar) objects.next();
            // Objects already written in this batch, or reached as links, are not written a second
            // time.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Number primaryKeyValue = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface) object).realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                // Only an id missing from the table creates a row; there is no duplicate error in
                // this path.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface) object).realmGet$id());
            }
            cache.put(object, rowIndex);
            Number realmGet$locationId = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$locationId();
            if (realmGet$locationId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.locationIdIndex, rowIndex, realmGet$locationId.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.locationIdIndex, rowIndex, false);
            }

            Make makeObj = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface) object).realmGet$make();
            if (makeObj != null) {
                Long cacheMake = cache.get(makeObj);
                if (cacheMake == null) {
                    cacheMake = com_brivimex_receptionapp_data_model_MakeRealmProxy.insertOrUpdate(realm, makeObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.makeIndex, rowIndex, cacheMake, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.makeIndex, rowIndex);
            }

            Model modelObj = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface) object).realmGet$model();
            if (modelObj != null) {
                Long cacheModel = cache.get(modelObj);
                if (cacheModel == null) {
                    cacheModel = com_brivimex_receptionapp_data_model_ModelRealmProxy.insertOrUpdate(realm, modelObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.modelIndex, rowIndex, cacheModel, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.modelIndex, rowIndex);
            }

            String realmGet$vin = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$vin();
            if (realmGet$vin != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.vinIndex, rowIndex, realmGet$vin, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.vinIndex, rowIndex, false);
            }
            String realmGet$type = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$type();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
            }
            String realmGet$licensePlate = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$licensePlate();
            if (realmGet$licensePlate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.licensePlateIndex, rowIndex, realmGet$licensePlate, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.licensePlateIndex, rowIndex, false);
            }
            Number realmGet$modelYear = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$modelYear();
            if (realmGet$modelYear != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.modelYearIndex, rowIndex, realmGet$modelYear.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.modelYearIndex, rowIndex, false);
            }
            String realmGet$colour = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$colour();
            if (realmGet$colour != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.colourIndex, rowIndex, realmGet$colour, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.colourIndex, rowIndex, false);
            }
            String realmGet$colourCode = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$colourCode();
            if (realmGet$colourCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.colourCodeIndex, rowIndex, realmGet$colourCode, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.colourCodeIndex, rowIndex, false);
            }
            String realmGet$fuelType = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$fuelType();
            if (realmGet$fuelType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fuelTypeIndex, rowIndex, realmGet$fuelType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.fuelTypeIndex, rowIndex, false);
            }
            String realmGet$greenCardNr = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$greenCardNr();
            if (realmGet$greenCardNr != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.greenCardNrIndex, rowIndex, realmGet$greenCardNr, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.greenCardNrIndex, rowIndex, false);
            }
            java.util.Date realmGet$greenCardDate = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$greenCardDate();
            if (realmGet$greenCardDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.greenCardDateIndex, rowIndex, realmGet$greenCardDate.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.greenCardDateIndex, rowIndex, false);
            }
            java.util.Date realmGet$from = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$from();
            if (realmGet$from != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.fromIndex, rowIndex, realmGet$from.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.fromIndex, rowIndex, false);
            }
            java.util.Date realmGet$to = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$to();
            if (realmGet$to != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.toIndex, rowIndex, realmGet$to.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.toIndex, rowIndex, false);
            }
            String realmGet$damage = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$damage();
            if (realmGet$damage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.damageIndex, rowIndex, realmGet$damage, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.damageIndex, rowIndex, false);
            }
            String realmGet$fullName = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$fullName();
            if (realmGet$fullName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fullNameIndex, rowIndex, realmGet$fullName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.fullNameIndex, rowIndex, false);
            }

            // Same list handling as the single insertOrUpdate; the counter is named objectsCount
            // because objects already names the iterator.
            OsList optionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.optionsIndex);
            RealmList<CheckItem> optionsList = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface) object).realmGet$options();
            if (optionsList != null && optionsList.size() == optionsOsList.size()) {
                int objectsCount = optionsList.size();
                for (int i = 0; i < objectsCount; i++) {
                    CheckItem optionsItem = optionsList.get(i);
                    Long cacheItemIndexoptions = cache.get(optionsItem);
                    if (cacheItemIndexoptions == null) {
                        cacheItemIndexoptions = com_brivimex_receptionapp_data_model_CheckItemRealmProxy.insertOrUpdate(realm, optionsItem, cache);
                    }
                    optionsOsList.setRow(i, cacheItemIndexoptions);
                }
            } else {
                optionsOsList.removeAll();
                if (optionsList != null) {
                    for (CheckItem optionsItem : optionsList) {
                        Long cacheItemIndexoptions = cache.get(optionsItem);
                        if (cacheItemIndexoptions == null) {
                            cacheItemIndexoptions = com_brivimex_receptionapp_data_model_CheckItemRealmProxy.insertOrUpdate(realm, optionsItem, cache);
                        }
                        optionsOsList.addRow(cacheItemIndexoptions);
                    }
                }
            }

            String realmGet$licensePlatePlain = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$licensePlatePlain();
            if (realmGet$licensePlatePlain != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.licensePlatePlainIndex, rowIndex, realmGet$licensePlatePlain, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.licensePlatePlainIndex, rowIndex, false);
            }
            // Written unconditionally because active cannot be null.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.activeIndex, rowIndex, ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$active(), false);
            String realmGet$mileage = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$mileage();
            if (realmGet$mileage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mileageIndex, rowIndex, realmGet$mileage, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.mileageIndex, rowIndex, false);
            }
            String realmGet$fuelLevel = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$fuelLevel();
            if (realmGet$fuelLevel != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fuelLevelIndex, rowIndex, realmGet$fuelLevel, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.fuelLevelIndex, rowIndex, false);
            }
            String realmGet$fuelLevelExact = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$fuelLevelExact();
            if (realmGet$fuelLevelExact != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fuelLevelExactIndex, rowIndex, realmGet$fuelLevelExact, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.fuelLevelExactIndex, rowIndex, false);
            }
            String realmGet$fuelCapacity = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$fuelCapacity();
            if (realmGet$fuelCapacity != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fuelCapacityIndex, rowIndex, realmGet$fuelCapacity, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.fuelCapacityIndex, rowIndex, false);
            }
            Boolean realmGet$rentalStartable = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$rentalStartable();
            if (realmGet$rentalStartable != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.rentalStartableIndex, rowIndex, realmGet$rentalStartable, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.rentalStartableIndex, rowIndex, false);
            }
            Number realmGet$number = ((com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface)object).realmGet$number();
            if (realmGet$number != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.numberIndex, rowIndex, realmGet$number.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.numberIndex, rowIndex, false);
            }
        }
    }

    /**
     * Copies a managed object into plain unmanaged objects, following links down to maxDepth
     * levels. Returns null when the depth is exceeded or the input is null. The cache maps each
     * managed object to its unmanaged copy and the smallest depth at which that copy was filled,
     * so shared or cyclic references produce a single copy.
     */
    public static CourtesyCar createDetachedCopy(CourtesyCar realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // With maxDepth 1, the car at depth 0 is copied, its Make at depth 1 is copied, and
        // anything that Make links to at depth 2 comes back null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CourtesyCar unmanagedObject;
        // The new copy is cached before its fields are filled, so a cycle back to this object
        // returns the same instance.
        if (cachedObject == null) {
            unmanagedObject = new CourtesyCar();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (CourtesyCar)cachedObject.object;
            }
            // An object first filled at depth 2 and met again at depth 1 is refilled, so its links
            // can now reach one level further; met again at depth 2 or deeper, it is returned as
            // is.
            unmanagedObject = (CourtesyCar)cachedObject.object;
            // Lowering minDepth records that the copy now holds links filled from the shallower
            // depth.
            cachedObject.minDepth = currentDepth;
        }
        com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface unmanagedCopy = (com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface) unmanagedObject;
        com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface realmSource = (com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface) realmObject;
        // unmanagedObject is a plain CourtesyCar, so these setters are its own and not the
        // row-writing ones above; setting id is not blocked here.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$locationId(realmSource.realmGet$locationId());
        // Links are copied one level deeper and come back null past maxDepth.
        unmanagedCopy.realmSet$make(com_brivimex_receptionapp_data_model_MakeRealmProxy.createDetachedCopy(realmSource.realmGet$make(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$model(com_brivimex_receptionapp_data_model_ModelRealmProxy.createDetachedCopy(realmSource.realmGet$model(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$vin(realmSource.realmGet$vin());
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());
        unmanagedCopy.realmSet$licensePlate(realmSource.realmGet$licensePlate());
        unmanagedCopy.realmSet$modelYear(realmSource.realmGet$modelYear());
        unmanagedCopy.realmSet$colour(realmSource.realmGet$colour());
        unmanagedCopy.realmSet$colourCode(realmSource.realmGet$colourCode());
        unmanagedCopy.realmSet$fuelType(realmSource.realmGet$fuelType());
        unmanagedCopy.realmSet$greenCardNr(realmSource.realmGet$greenCardNr());
        unmanagedCopy.realmSet$greenCardDate(realmSource.realmGet$greenCardDate());
        unmanagedCopy.realmSet$from(realmSource.realmGet$from());
        unmanagedCopy.realmSet$to(realmSource.realmGet$to());
        unmanagedCopy.realmSet$damage(realmSource.realmGet$damage());
        unmanagedCopy.realmSet$fullName(realmSource.realmGet$fullName());
        // At the last allowed depth the list is set to null rather than left empty, because its
        // items would sit at maxDepth + 1, where createDetachedCopy returns null.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$options(null);
        } else {
            RealmList<CheckItem> managedoptionsList = realmSource.realmGet$options();
            // The empty list is attached first and filled afterwards; it is the same object, so
            // the items end up on the copy.
            RealmList<CheckItem> unmanagedoptionsList = new RealmList<CheckItem>();
            unmanagedCopy.realmSet$options(unmanagedoptionsList);
            int nextDepth = currentDepth + 1;
            int size = managedoptionsList.size();
            for (int i = 0; i < size; i++) {
                CheckItem item = com_brivimex_receptionapp_data_model_CheckItemRealmProxy.createDetachedCopy(managedoptionsList.get(i), nextDepth, maxDepth, cache);
                unmanagedoptionsList.add(item);
            }
        }
        unmanagedCopy.realmSet$licensePlatePlain(realmSource.realmGet$licensePlatePlain());
        // Copied as a primitive, so false stays false rather than becoming null.
        unmanagedCopy.realmSet$active(realmSource.realmGet$active());
        unmanagedCopy.realmSet$mileage(realmSource.realmGet$mileage());
        unmanagedCopy.realmSet$fuelLevel(realmSource.realmGet$fuelLevel());
        unmanagedCopy.realmSet$fuelLevelExact(realmSource.realmGet$fuelLevelExact());
        unmanagedCopy.realmSet$fuelCapacity(realmSource.realmGet$fuelCapacity());
        unmanagedCopy.realmSet$rentalStartable(realmSource.realmGet$rentalStartable());
        unmanagedCopy.realmSet$number(realmSource.realmGet$number());
        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed row with all values from newObject in one builder pass and
     * returns the existing proxy. Every column is supplied, including nulls, so values missing
     * from the source clear stored ones; linked objects come from the cache or from copyOrUpdate
     * with update forced to true.
     */
    static CourtesyCar update(Realm realm, CourtesyCarColumnInfo columnInfo, CourtesyCar realmObject, CourtesyCar newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface realmObjectTarget = (com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface) realmObject;
        com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface realmObjectSource = (com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface) newObject;
        Table table = realm.getTable(CourtesyCar.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // The id is added too; it equals the stored key because copyOrUpdate found this row by
        // that id.
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.locationIdIndex, realmObjectSource.realmGet$locationId());

        Make makeObj = realmObjectSource.realmGet$make();
        if (makeObj == null) {
            // A null make is written as a null link through the builder.
            builder.addNull(columnInfo.makeIndex);
        } else {
            Make cachemake = (Make) cache.get(makeObj);
            if (cachemake != null) {
                builder.addObject(columnInfo.makeIndex, cachemake);
            } else {
                // Forced update true: a linked object is upserted even if this call chain started
                // from a different flag.
                builder.addObject(columnInfo.makeIndex, com_brivimex_receptionapp_data_model_MakeRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_MakeRealmProxy.MakeColumnInfo) realm.getSchema().getColumnInfo(Make.class), makeObj, true, cache, flags));
            }
        }

        Model modelObj = realmObjectSource.realmGet$model();
        if (modelObj == null) {
            // A null model is written as a null link through the builder.
            builder.addNull(columnInfo.modelIndex);
        } else {
            Model cachemodel = (Model) cache.get(modelObj);
            if (cachemodel != null) {
                builder.addObject(columnInfo.modelIndex, cachemodel);
            } else {
                builder.addObject(columnInfo.modelIndex, com_brivimex_receptionapp_data_model_ModelRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_ModelRealmProxy.ModelColumnInfo) realm.getSchema().getColumnInfo(Model.class), modelObj, true, cache, flags));
            }
        }

        builder.addString(columnInfo.vinIndex, realmObjectSource.realmGet$vin());
        builder.addString(columnInfo.typeIndex, realmObjectSource.realmGet$type());
        builder.addString(columnInfo.licensePlateIndex, realmObjectSource.realmGet$licensePlate());
        builder.addInteger(columnInfo.modelYearIndex, realmObjectSource.realmGet$modelYear());
        builder.addString(columnInfo.colourIndex, realmObjectSource.realmGet$colour());
        builder.addString(columnInfo.colourCodeIndex, realmObjectSource.realmGet$colourCode());
        builder.addString(columnInfo.fuelTypeIndex, realmObjectSource.realmGet$fuelType());
        builder.addString(columnInfo.greenCardNrIndex, realmObjectSource.realmGet$greenCardNr());
        builder.addDate(columnInfo.greenCardDateIndex, realmObjectSource.realmGet$greenCardDate());
        builder.addDate(columnInfo.fromIndex, realmObjectSource.realmGet$from());
        builder.addDate(columnInfo.toIndex, realmObjectSource.realmGet$to());
        builder.addString(columnInfo.damageIndex, realmObjectSource.realmGet$damage());
        builder.addString(columnInfo.fullNameIndex, realmObjectSource.realmGet$fullName());

        RealmList<CheckItem> optionsList = realmObjectSource.realmGet$options();
        if (optionsList != null) {
            // Managed items are collected into a separate list, which is handed to the builder as
            // a whole.
            RealmList<CheckItem> optionsManagedCopy = new RealmList<CheckItem>();
            for (int i = 0; i < optionsList.size(); i++) {
                CheckItem optionsItem = optionsList.get(i);
                CheckItem cacheoptions = (CheckItem) cache.get(optionsItem);
                if (cacheoptions != null) {
                    optionsManagedCopy.add(cacheoptions);
                } else {
                    optionsManagedCopy.add(com_brivimex_receptionapp_data_model_CheckItemRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_CheckItemRealmProxy.CheckItemColumnInfo) realm.getSchema().getColumnInfo(CheckItem.class), optionsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.optionsIndex, optionsManagedCopy);
        } else {
            // A null source list is written as an empty list, clearing any stored options.
            builder.addObjectList(columnInfo.optionsIndex, new RealmList<CheckItem>());
        }

        builder.addString(columnInfo.licensePlatePlainIndex, realmObjectSource.realmGet$licensePlatePlain());
        builder.addBoolean(columnInfo.activeIndex, realmObjectSource.realmGet$active());
        builder.addString(columnInfo.mileageIndex, realmObjectSource.realmGet$mileage());
        builder.addString(columnInfo.fuelLevelIndex, realmObjectSource.realmGet$fuelLevel());
        builder.addString(columnInfo.fuelLevelExactIndex, realmObjectSource.realmGet$fuelLevelExact());
        builder.addString(columnInfo.fuelCapacityIndex, realmObjectSource.realmGet$fuelCapacity());
        builder.addBoolean(columnInfo.rentalStartableIndex, realmObjectSource.realmGet$rentalStartable());
        builder.addInteger(columnInfo.numberIndex, realmObjectSource.realmGet$number());
        // No column of this row changes before this call, though linked objects were already
        // written by the copyOrUpdate calls above.
        builder.updateExistingObject();
        // Returns the same proxy that was passed in, now showing the new values.
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * The same name used for the schema entry and the column lookups above.
     */
    public static String getSimpleClassName() {
        return "CourtesyCar";
    }

    /**
     * Exposes the internal class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CourtesyCar";
    }
}
