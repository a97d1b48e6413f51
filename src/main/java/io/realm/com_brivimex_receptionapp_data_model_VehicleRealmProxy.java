/*
 * Binds a Vehicle to one row of the Realm table named "Vehicle": each realmGet$/realmSet$ accessor
 * reads or writes a column of the row held in proxyState, finding the column through the key
 * stored in VehicleColumnInfo. A proxy only works once realm$injectObjectContext has copied the
 * Realm, row and column info from the thread-local BaseRealm.objectContext, so every place here
 * that constructs a proxy sets that context first and clears it afterwards. The static helpers
 * move data between forms: JSON objects and streams become rows, unmanaged objects are copied
 * (copyOrUpdate, copy, update) or inserted (insert, insertOrUpdate), and managed rows become
 * unmanaged graphs again (createDetachedCopy). Links to Make, Model and CheckItem go through those
 * classes' proxies. An identity cache is passed through each recursion so every source object is
 * written once and cycles end.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.brivimex.receptionapp.data.model.CheckItem;
import com.brivimex.receptionapp.data.model.Make;
import com.brivimex.receptionapp.data.model.Model;
import com.brivimex.receptionapp.data.model.Vehicle;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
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

public class com_brivimex_receptionapp_data_model_VehicleRealmProxy extends Vehicle
        implements RealmObjectProxy, com_brivimex_receptionapp_data_model_VehicleRealmProxyInterface {

    /**
     * Holds the column key of each Vehicle property, looked up by name in the schema of the open
     * Realm. Accessors never hard-code column positions. They index through these fields, so the
     * table's physical column order can differ from the declaration order here.
     */
    static final class VehicleColumnInfo extends ColumnInfo {
        /**
         * Each *Index field holds the key of one property's column, as returned by
         * addColumnDetails. It is used as the columnKey argument of every Row and Table call in
         * this class.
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
        long damageIndex;
        long fullNameIndex;
        long optionsIndex;
        long licensePlatePlainIndex;
        long activeIndex;
        long mileageIndex;
        long fuelLevelIndex;
        long fuelLevelExactIndex;
        long fuelCapacityIndex;
        long vatDeductabilityIndex;
        /**
         * Highest column index reported by the schema. copy and update pass it to OsObjectBuilder,
         * which sizes its buffer of pending values by it.
         */
        long maxColumnIndexValue;

        /**
         * Resolves all 23 column keys from the live schema. An instance built here becomes the
         * ColumnInfo that the Realm schema later hands back through getColumnInfo(Vehicle.class).
         */
        VehicleColumnInfo(OsSchemaInfo schemaInfo) {
            // 23 is the number of properties registered below. It matches the property count given
            // to the schema builder in createExpectedObjectSchemaInfo.
            super(23);
            // Looks up the schema by the internal table name "Vehicle", the same string that
            // getSimpleClassName and ClassNameHelper return.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Vehicle");
            // The Java field name and the internal column name are identical for each property, so
            // each name is passed twice.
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
            this.damageIndex = addColumnDetails("damage", "damage", objectSchemaInfo);
            this.fullNameIndex = addColumnDetails("fullName", "fullName", objectSchemaInfo);
            this.optionsIndex = addColumnDetails("options", "options", objectSchemaInfo);
            this.licensePlatePlainIndex = addColumnDetails("licensePlatePlain", "licensePlatePlain", objectSchemaInfo);
            this.activeIndex = addColumnDetails("active", "active", objectSchemaInfo);
            this.mileageIndex = addColumnDetails("mileage", "mileage", objectSchemaInfo);
            this.fuelLevelIndex = addColumnDetails("fuelLevel", "fuelLevel", objectSchemaInfo);
            this.fuelLevelExactIndex = addColumnDetails("fuelLevelExact", "fuelLevelExact", objectSchemaInfo);
            this.fuelCapacityIndex = addColumnDetails("fuelCapacity", "fuelCapacity", objectSchemaInfo);
            this.vatDeductabilityIndex = addColumnDetails("vatDeductability", "vatDeductability", objectSchemaInfo);
            // Read after all columns are registered, so it covers every column the schema holds
            // for this table.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor behind copy(boolean). The base class takes the mutable flag, and then
         * every index is duplicated field by field.
         */
        VehicleColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Gives callers an independent snapshot of the indices. Updating one instance through
            // copy(src, dst) does not change the other.
            return new VehicleColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final VehicleColumnInfo src = (VehicleColumnInfo) rawSrc;
            final VehicleColumnInfo dst = (VehicleColumnInfo) rawDst;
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
            dst.damageIndex = src.damageIndex;
            dst.fullNameIndex = src.fullNameIndex;
            dst.optionsIndex = src.optionsIndex;
            dst.licensePlatePlainIndex = src.licensePlatePlainIndex;
            dst.activeIndex = src.activeIndex;
            dst.mileageIndex = src.mileageIndex;
            dst.fuelLevelIndex = src.fuelLevelIndex;
            dst.fuelLevelExactIndex = src.fuelLevelExactIndex;
            dst.fuelCapacityIndex = src.fuelCapacityIndex;
            dst.vatDeductabilityIndex = src.vatDeductabilityIndex;
            // Copied with the indices because copy and update size their OsObjectBuilder from it.
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads, from createExpectedObjectSchemaInfo, and shared by all
     * callers of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext. Every accessor dereferences it, so it must be set
     * before the first accessor call.
     */
    private VehicleColumnInfo columnInfo;
    /**
     * Carries the Realm, the bound row, the accept-default flag and the excluded field names for
     * this instance. The null check in realm$injectObjectContext uses it to tell whether injection
     * has already happened.
     */
    private ProxyState<Vehicle> proxyState;
    /**
     * Lazily created wrapper over the native link list for "options". It is kept so that repeated
     * realmGet$options calls return the same RealmList instance.
     */
    private RealmList<CheckItem> optionsRealmList;

    /**
     * Package-private. Only code that has first filled BaseRealm.objectContext should call it, as
     * newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject do.
     */
    com_brivimex_receptionapp_data_model_VehicleRealmProxy() {
        // proxyState must already be non-null here, so realm$injectObjectContext has to have run
        // during construction of the Vehicle part. Marking construction finished switches the
        // setters from their default-value branch to normal, validated writes.
        proxyState.setConstructionFinished();
    }

    /**
     * Pulls the Realm, row, column info and flags that the caller placed in the thread-local
     * context and stores them in a fresh ProxyState. The context has to be set on the same thread
     * immediately before construction, because it is read from a ThreadLocal.
     */
    @Override
    public void realm$injectObjectContext() {
        // Makes the method idempotent. A second call keeps the first binding instead of reading a
        // context that may have been cleared or refilled for another object.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (VehicleColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Vehicle>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setter calls made while the object is under construction are written to
        // the row. The copy, update and JSON-update paths set it to false; createObjectInternal
        // passes true.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names of link fields (make, model, options) that setters must leave alone during
        // construction, because the caller will write them itself.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key. A null column value comes back as null; otherwise the stored long is
     * narrowed to int, so 42 stored gives 42.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$id() {
        // checkIfValid throws if the Realm is closed or is used from the wrong thread, before any
        // native read is attempted.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.idIndex)) {
            return null;
        }
        // The column is read as a long, and the (int) cast keeps only the low 32 bits.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * The primary key can only be set when the row is created (createObjectInternal,
     * createRowWithPrimaryKey or OsObjectBuilder). Through the proxy it is either ignored or
     * rejected.
     */
    public void realmSet$id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // This is a primary key field
        proxyState.getRealm$realm().checkIfValid();
        // Reached for every call after construction, including one passing the current value. The
        // validity check runs first, so a closed Realm reports that error instead of this one.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Same read pattern as realmGet$id: an explicit null test, because getLong on a null cell does
     * not return null.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$locationId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.locationIdIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.locationIdIndex);
    }

    /**
     * Writes nullable locationId. During construction the value goes through Table with the
     * trailing default flag set to true. Afterwards it goes through Row after a validity check.
     * Null in either phase stores a database null, not zero.
     */
    public void realmSet$locationId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // When the creator did not ask for defaults (copy, update, JSON update), the value set
            // by Vehicle's field initializers is dropped and the column keeps whatever the creator
            // writes.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.locationIdIndex, row.getIndex(), true);
            } else {
                // Unboxes the Integer. The final true marks the write as a default value rather
                // than a user change.
                row.getTable().setLong(columnInfo.locationIdIndex, row.getIndex(), (int) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.locationIdIndex);
        } else {
            // The int is widened to long by setLong, so 2024 is stored as 2024L.
            proxyState.getRow$realm().setLong(columnInfo.locationIdIndex, (int) value);
        }
    }

    /**
     * Follows the "make" link. It returns null when no row is linked, and otherwise a Make proxy
     * built by BaseRealm.get for the target row index, with no excluded fields.
     */
    public Make realmGet$make() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.makeIndex)) {
            return null;
        }
        // Each call asks the Realm for the linked object again, so two calls may return distinct
        // proxy instances for the same Make row.
        return proxyState.getRealm$realm().get(Make.class, proxyState.getRow$realm().getLink(columnInfo.makeIndex), false, Collections.<String>emptyList());
    }

    /**
     * Sets the "make" link. An unmanaged Make is only accepted during construction, where it is
     * first copied into the Realm. After construction the value must already be managed by this
     * Realm, or checkValidObject rejects it.
     */
    public void realmSet$make(Make value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject adds "make" here when the JSON carries that key. The
            // constructor's default Make is then skipped instead of being copied into the Realm
            // and replaced right away.
            if (proxyState.getExcludeFields$realm().contains("make")) {
                return;
            }
            // Copying turns a default Make built by Vehicle's constructor into a managed row,
            // because a link can only point at a row in the same Realm. The cast to Realm assumes
            // the proxy is not bound to a DynamicRealm.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Null clears the link instead of writing a row index.
                row.nullifyLink(columnInfo.makeIndex);
            } else {
                proxyState.checkValidObject(value);
                // Takes the target's row index from its own proxy state. The trailing true marks
                // this link as a default value.
                row.getTable().setLink(columnInfo.makeIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        // Normal path after construction: validate the Realm, then clear or point the link.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.makeIndex);
            return;
        }
        // Rejects an unmanaged object, or one from another Realm, before its proxy state is read
        // for a row index.
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.makeIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Same lookup as realmGet$make, targeting the "model" link and the Model class.
     */
    public Model realmGet$model() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.modelIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Model.class, proxyState.getRow$realm().getLink(columnInfo.modelIndex), false, Collections.<String>emptyList());
    }

    /**
     * Mirror of realmSet$make for the "model" link. The construction phase honours defaults,
     * exclusions and copying of unmanaged values; afterwards only managed Model objects from this
     * Realm are accepted.
     */
    public void realmSet$model(Model value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Present when the JSON being imported has a "model" key, so the JSON value, not the
            // constructor default, ends up in the link.
            if (proxyState.getExcludeFields$realm().contains("model")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                // An unmanaged default Model is persisted first so the link can refer to its row.
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.modelIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.modelIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.modelIndex);
            return;
        }
        proxyState.checkValidObject(value);
        // Points the link at the target row's index inside the Model table.
        proxyState.getRow$realm().setLink(columnInfo.modelIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Returns the vin string as stored. A null cell yields null from getString, so no separate
     * null test is made.
     */
    public String realmGet$vin() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.vinIndex);
    }

    /**
     * String setters all share this shape. During construction they write through Table with the
     * default flag, or skip when defaults are not accepted. Afterwards they check validity and
     * write through Row. Null maps to setNull, as every string column is declared not required.
     */
    public void realmSet$vin(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.vinIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.vinIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.vinIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.vinIndex, value);
        }
    }

    /**
     * Reads the "type" column. A stored null comes back as null.
     */
    public String realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.typeIndex);
    }

    /**
     * Same two-phase write as realmSet$vin, applied to the "type" column.
     */
    public void realmSet$type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.typeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.typeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.typeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.typeIndex, value);
        }
    }

    /**
     * Reads the "licensePlate" column as stored. Its plain variant lives in a separate column and
     * is not derived here.
     */
    public String realmGet$licensePlate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.licensePlateIndex);
    }

    /**
     * Writes only the licensePlate column. The licensePlatePlain column is set through its own
     * setter and is not kept in step by this one.
     */
    public void realmSet$licensePlate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.licensePlateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.licensePlateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.licensePlateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.licensePlateIndex, value);
        }
    }

    /**
     * Nullable Integer read: null test first, then narrowing of the stored long to int.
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
     * Two-phase write of modelYear. A null Integer becomes a database null instead of being
     * unboxed, which would throw NullPointerException.
     */
    public void realmSet$modelYear(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.modelYearIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.modelYearIndex, row.getIndex(), (int) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.modelYearIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.modelYearIndex, (int) value);
        }
    }

    /**
     * Reads the "colour" column as stored.
     */
    public String realmGet$colour() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.colourIndex);
    }

    /**
     * Same two-phase string write as realmSet$vin for the "colour" column.
     */
    public void realmSet$colour(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.colourIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.colourIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.colourIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.colourIndex, value);
        }
    }

    /**
     * Reads the "colourCode" column, independent of "colour".
     */
    public String realmGet$colourCode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.colourCodeIndex);
    }

    /**
     * Two-phase string write for the "colourCode" column.
     */
    public void realmSet$colourCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.colourCodeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.colourCodeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.colourCodeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.colourCodeIndex, value);
        }
    }

    /**
     * Reads the "fuelType" column as free text. No set of allowed values is enforced here.
     */
    public String realmGet$fuelType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.fuelTypeIndex);
    }

    /**
     * Two-phase string write for the "fuelType" column.
     */
    public void realmSet$fuelType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fuelTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.fuelTypeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fuelTypeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.fuelTypeIndex, value);
        }
    }

    /**
     * Reads the "greenCardNr" column as a string.
     */
    public String realmGet$greenCardNr() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.greenCardNrIndex);
    }

    /**
     * Two-phase string write for the "greenCardNr" column.
     */
    public void realmSet$greenCardNr(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.greenCardNrIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.greenCardNrIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.greenCardNrIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.greenCardNrIndex, value);
        }
    }

    /**
     * Returns null for an empty cell, because getDate has no null result of its own. Otherwise it
     * returns the stored timestamp as a Date.
     */
    public Date realmGet$greenCardDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.greenCardDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.greenCardDateIndex);
    }

    /**
     * Two-phase write of a timestamp column. Null becomes a database null; a Date is stored
     * through setDate.
     */
    public void realmSet$greenCardDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.greenCardDateIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.greenCardDateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.greenCardDateIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.greenCardDateIndex, value);
        }
    }

    /**
     * Reads the "damage" column as a string.
     */
    public String realmGet$damage() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.damageIndex);
    }

    /**
     * Two-phase string write for the "damage" column.
     */
    public void realmSet$damage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.damageIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.damageIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.damageIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.damageIndex, value);
        }
    }

    /**
     * Reads the "fullName" column. It is stored, not computed from make or model here.
     */
    public String realmGet$fullName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.fullNameIndex);
    }

    /**
     * Two-phase string write for the "fullName" column.
     */
    public void realmSet$fullName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fullNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.fullNameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fullNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.fullNameIndex, value);
        }
    }

    /**
     * Returns a live RealmList over the native link list. It is created on first use and reused
     * afterwards, because the wrapper reflects row changes without being rebuilt.
     */
    public RealmList<CheckItem> realmGet$options() {
        proxyState.getRealm$realm().checkIfValid();
        if (optionsRealmList != null) {
            return optionsRealmList;
        } else {
            // getModelList returns the OsList of CheckItem row links stored in this row's
            // "options" column.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.optionsIndex);
            optionsRealmList = new RealmList<CheckItem>(CheckItem.class, osList, proxyState.getRealm$realm());
            return optionsRealmList;
        }
    }

    /**
     * Replaces the contents of the "options" link list. Unlike the single-link setters, the
     * construction branch does not return early: after any copying it continues into the shared
     * write path below. An unmanaged incoming list is turned into a list of managed items first.
     */
    public void realmSet$options(RealmList<CheckItem> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The JSON importer excludes "options" when it will fill the list itself, so the
            // default list is not written first.
            if (proxyState.getExcludeFields$realm().contains("options")) {
                return;
            }
            // A managed list already holds rows of a Realm, so only an unmanaged list needs
            // copying.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<CheckItem> original = value;
                value = new RealmList<CheckItem>();

                // Null elements and already-managed elements are kept as they are. Each unmanaged
                // CheckItem is persisted with copyToRealm, so a list of two new items creates two
                // CheckItem rows before linking.
                for (CheckItem item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Shared path for both phases. A null value here, during or after construction, empties
        // the list.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.optionsIndex);
        // With equal sizes, for example 3 stored links and 3 new items, positions 0 to 2 are
        // overwritten with setRow and no removal happens. A list of 2 against 3 stored links takes
        // the else branch instead.
        if (value != null && value.size() == osList.size()) {
            // Lists of equal size are updated in place, element by element.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CheckItem linkedObject = value.get(i);
                // Each element must be a valid managed object of this Realm. The first one that is
                // not throws, and positions already overwritten stay overwritten.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Different sizes, or a null value, first drop every link. Removing links does not
            // delete the CheckItem rows they pointed to.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CheckItem linkedObject = (CheckItem) value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Appends in the incoming order, so the list ends up exactly as long as value.
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Reads the "licensePlatePlain" column as stored.
     */
    public String realmGet$licensePlatePlain() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.licensePlatePlainIndex);
    }

    /**
     * Two-phase string write for "licensePlatePlain", separate from the licensePlate setter.
     */
    public void realmSet$licensePlatePlain(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.licensePlatePlainIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.licensePlatePlainIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.licensePlatePlainIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.licensePlatePlainIndex, value);
        }
    }

    /**
     * Reads the required boolean column. There is no null branch because the schema declares
     * "active" required.
     */
    public boolean realmGet$active() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.activeIndex);
    }

    /**
     * Boolean setter. It has no null case, because the parameter is primitive and the column does
     * not allow null.
     */
    public void realmSet$active(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // During construction the field initializer's value is written as a default, with the
            // trailing true.
            row.getTable().setBoolean(columnInfo.activeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.activeIndex, value);
    }

    /**
     * Mileage is stored as a string column, so the text is returned as written.
     */
    public String realmGet$mileage() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.mileageIndex);
    }

    /**
     * Two-phase string write for "mileage". No numeric parsing takes place.
     */
    public void realmSet$mileage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mileageIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.mileageIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mileageIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mileageIndex, value);
        }
    }

    /**
     * Reads "fuelLevel" as text.
     */
    public String realmGet$fuelLevel() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.fuelLevelIndex);
    }

    /**
     * Two-phase string write for "fuelLevel".
     */
    public void realmSet$fuelLevel(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fuelLevelIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.fuelLevelIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fuelLevelIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.fuelLevelIndex, value);
        }
    }

    /**
     * Reads "fuelLevelExact", a separate string column from "fuelLevel".
     */
    public String realmGet$fuelLevelExact() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.fuelLevelExactIndex);
    }

    /**
     * Two-phase string write for "fuelLevelExact". It does not touch "fuelLevel".
     */
    public void realmSet$fuelLevelExact(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fuelLevelExactIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.fuelLevelExactIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fuelLevelExactIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.fuelLevelExactIndex, value);
        }
    }

    /**
     * Reads "fuelCapacity" as text.
     */
    public String realmGet$fuelCapacity() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.fuelCapacityIndex);
    }

    /**
     * Two-phase string write for "fuelCapacity".
     */
    public void realmSet$fuelCapacity(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fuelCapacityIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.fuelCapacityIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fuelCapacityIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.fuelCapacityIndex, value);
        }
    }

    /**
     * Nullable Double read. The explicit null test is needed because getDouble returns a
     * primitive.
     */
    public Double realmGet$vatDeductability() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.vatDeductabilityIndex)) {
            return null;
        }
        // The primitive double is boxed on return, so 0.21 stored comes back as Double 0.21.
        return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.vatDeductabilityIndex);
    }

    /**
     * Two-phase write for a nullable double column. A null Double goes to setNull and is never
     * unboxed.
     */
    public void realmSet$vatDeductability(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.vatDeductabilityIndex, row.getIndex(), true);
            } else {
                row.getTable().setDouble(columnInfo.vatDeductabilityIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.vatDeductabilityIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.vatDeductabilityIndex, value);
        }
    }

    // Flags per property: primary key, indexed, required.
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares 23 persisted properties and 0 computed ones for the "Vehicle" class.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Vehicle", 23, 0);
        // id is an INTEGER primary key, indexed, and not required, so a null key is allowed, which
        // matches the nullable Integer accessors.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, false);
        builder.addPersistedProperty("locationId", RealmFieldType.INTEGER, false, false, false);
        // Link properties name their target class, "Make" here, instead of passing primary,
        // indexed and required flags.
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
        builder.addPersistedProperty("damage", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fullName", RealmFieldType.STRING, false, false, false);
        // LIST of "CheckItem" links. The column is read and written through OsList.
        builder.addPersistedLinkProperty("options", RealmFieldType.LIST, "CheckItem");
        builder.addPersistedProperty("licensePlatePlain", RealmFieldType.STRING, false, false, false);
        // The only property marked required, which is why the JSON importers throw on a null
        // "active".
        builder.addPersistedProperty("active", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("mileage", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fuelLevel", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fuelLevelExact", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fuelCapacity", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("vatDeductability", RealmFieldType.DOUBLE, false, false, false);
        // Compared by Realm with the schema on disk, so it has to agree with the accessors and
        // VehicleColumnInfo.
        return builder.build();
    }

    /**
     * Returns the schema built once at class load.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Factory used when a Realm opens. It resolves column keys against that Realm's own schema.
     */
    public static VehicleColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new VehicleColumnInfo(schemaInfo);
    }

    /**
     * Internal table name. It must match the name used in VehicleColumnInfo and the schema
     * builder.
     */
    public static String getSimpleClassName() {
        return "Vehicle";
    }

    /**
     * Exposes the internal class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Vehicle";
    }

    /**
     * Creates or updates a managed Vehicle from a JSONObject. Only keys present in the JSON are
     * applied; absent keys leave existing or default values untouched. With update true, an
     * existing row with the same id is reused. Otherwise a new row is created with the JSON id,
     * and creation fails if that key already exists.
     */
    @SuppressWarnings("cast")
    public static Vehicle createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects link fields that the JSON will set itself, so the new object's construction
        // does not write defaults for them first.
        final List<String> excludeFields = new ArrayList<String>(3);
        Vehicle obj = null;
        if (update) {
            Table table = realm.getTable(Vehicle.class);
            VehicleColumnInfo columnInfo = (VehicleColumnInfo) realm.getSchema().getColumnInfo(Vehicle.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when "id" is absent. So with update true and no id
            // key, the lookup searches for a row whose key is null, and a match is updated.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                // The key is read as a long for the search but as an int when creating a row
                // below.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Binds the proxy to the found row. acceptDefaultValue is false, so field
                    // initializers do not overwrite stored values, and the context is cleared in
                    // finally even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Vehicle.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_brivimex_receptionapp_data_model_VehicleRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false, or when no row had the key. A new row is then required.
        if (obj == null) {
            // The three link fields are excluded only when their keys are in the JSON. A JSON
            // without "make" still lets the constructor's default Make be written.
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
                if (json.isNull("id")) {
                    // A present but null "id" creates a row whose key is null. A second such row
                    // would clash on the primary key.
                    obj = (io.realm.com_brivimex_receptionapp_data_model_VehicleRealmProxy) realm.createObjectInternal(Vehicle.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_brivimex_receptionapp_data_model_VehicleRealmProxy) realm.createObjectInternal(Vehicle.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                // Without an "id" key no row can be created, because Vehicle has a primary key.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // All later writes go through the proxy interface, so they hit the row through the
        // post-construction branch of each setter.
        final com_brivimex_receptionapp_data_model_VehicleRealmProxyInterface objProxy = (com_brivimex_receptionapp_data_model_VehicleRealmProxyInterface) obj;
        if (json.has("locationId")) {
            if (json.isNull("locationId")) {
                objProxy.realmSet$locationId(null);
            } else {
                // getInt converts the JSON value to int, or throws JSONException if it cannot be
                // read as a number.
                objProxy.realmSet$locationId((int) json.getInt("locationId"));
            }
        }
        if (json.has("make")) {
            if (json.isNull("make")) {
                objProxy.realmSet$make(null);
            } else {
                // The nested object is created or updated with the same update flag, through
                // Make's own JSON importer, before the link is set to it.
                Make makeObj = com_brivimex_receptionapp_data_model_MakeRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("make"), update);
                objProxy.realmSet$make(makeObj);
            }
        }
        if (json.has("model")) {
            if (json.isNull("model")) {
                objProxy.realmSet$model(null);
            } else {
                // Same nested handling for "model", through Model's importer.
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
                // The date may arrive either as text or as a number of milliseconds. The runtime
                // type of the raw value decides which parser is used.
                Object timestamp = json.get("greenCardDate");
                if (timestamp instanceof String) {
                    // Text is parsed by JsonUtils.stringToDate, and the parsed Date is stored.
                    objProxy.realmSet$greenCardDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    // A numeric value is taken as milliseconds since the epoch, so 0 becomes the
                    // epoch instant.
                    objProxy.realmSet$greenCardDate(new Date(json.getLong("greenCardDate")));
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
                objProxy.realmSet$options(null);
            } else {
                // Existing links are dropped first, so the stored list ends up holding exactly the
                // JSON array's items, in array order. An empty array leaves it empty.
                objProxy.realmGet$options().clear();
                JSONArray array = json.getJSONArray("options");
                for (int i = 0; i < array.length(); i++) {
                    // Each element becomes a CheckItem through CheckItem's importer with the same
                    // update flag, and is appended to the live list.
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
        if (json.has("active")) {
            if (json.isNull("active")) {
                // "active" is a required column, so an explicit null is rejected. Fields applied
                // earlier stay written to the row.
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
        if (json.has("vatDeductability")) {
            if (json.isNull("vatDeductability")) {
                objProxy.realmSet$vatDeductability(null);
            } else {
                // getDouble also accepts numeric strings that JSONObject can coerce, for example
                // "0.5" gives 0.5.
                objProxy.realmSet$vatDeductability((double) json.getDouble("vatDeductability"));
            }
        }
        // The returned object is the managed proxy. Callers see the row's state after all present
        // keys have been applied.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into an unmanaged Vehicle, then persists it with
     * copyToRealm. Unlike the JSONObject path there is no update mode, so an existing row with the
     * same id is not reused.
     */
    @SuppressWarnings("cast")
    public static Vehicle createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain Vehicle is filled first, because stream order is arbitrary and the primary key
        // may arrive after other fields.
        final Vehicle obj = new Vehicle();
        final com_brivimex_receptionapp_data_model_VehicleRealmProxyInterface objProxy = (com_brivimex_receptionapp_data_model_VehicleRealmProxyInterface) obj;
        reader.beginObject();
        // Tracks whether "id" appeared at all. A null id counts as present.
        boolean hasId = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((int) reader.nextInt());
                } else {
                    // A JSON null has to be consumed with skipValue before the next name can be
                    // read, in every null branch.
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                hasId = true;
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
                    // The nested make is parsed from the same reader by Make's stream importer.
                    // Its result is then assigned to the unmanaged Vehicle.
                    objProxy.realmSet$make(com_brivimex_receptionapp_data_model_MakeRealmProxy.createUsingJsonStream(realm, reader));
                }
            } else if (name.equals("model")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$model(null);
                } else {
                    objProxy.realmSet$model(com_brivimex_receptionapp_data_model_ModelRealmProxy.createUsingJsonStream(realm, reader));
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
                    // Only values of 0 or more are stored. A number such as -1 is consumed but
                    // leaves greenCardDate at its previous value, and 0 gives the epoch.
                    if (timestamp > -1) {
                        objProxy.realmSet$greenCardDate(new Date(timestamp));
                    }
                } else {
                    // Any other token is read as a string and parsed by JsonUtils.stringToDate.
                    objProxy.realmSet$greenCardDate(JsonUtils.stringToDate(reader.nextString()));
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
                    // A fresh unmanaged list replaces whatever the constructor set, and items are
                    // appended as the array is read.
                    objProxy.realmSet$options(new RealmList<CheckItem>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each array element is handed to CheckItem's stream importer, which
                        // consumes that element's tokens from the reader.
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
                // The null is consumed before throwing, although the reader is left inside the
                // object.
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
            } else if (name.equals("vatDeductability")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$vatDeductability((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$vatDeductability(null);
                }
            } else {
                // Unknown names are skipped together with their whole value, nested objects and
                // arrays included, so extra JSON keys are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs only after the whole object has been read, so a missing id is reported
        // even if it would have come last.
        if (!hasId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Persisting the unmanaged object runs copyOrUpdate and copy, which rebuild the row with
        // all the fields collected above.
        return realm.copyToRealm(obj);
    }

    /**
     * Creates a proxy bound to a given row with acceptDefaultValue false. The context is set, the
     * constructor reads it through realm$injectObjectContext, and the context is cleared for the
     * next object on this thread.
     */
    private static com_brivimex_receptionapp_data_model_VehicleRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Column info is taken from the Realm's schema, not from a caller, so the proxy uses that
        // Realm's keys.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Vehicle.class), false, Collections.<String>emptyList());
        com_brivimex_receptionapp_data_model_VehicleRealmProxy proxyObject = new com_brivimex_receptionapp_data_model_VehicleRealmProxy();
        objectContext.clear();
        return proxyObject;
    }

    /**
     * Decides between copying an object into the Realm and updating an existing row. Objects
     * already managed by this Realm file are returned unchanged. Already-visited sources come from
     * the cache. When update is true and a row with the same id exists, it is updated; otherwise a
     * new row is created.
     */
    public static Vehicle copyOrUpdate(Realm realm, VehicleColumnInfo columnInfo, Vehicle object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A managed object of a Realm open on another thread cannot be read here, so it is
            // rejected before any field is touched.
            if ((proxy.realmGet$proxyState().getRealm$realm() != null) && (proxy.realmGet$proxyState().getRealm$realm().threadId != realm.threadId)) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same thread and same file path means the object already lives in this Realm, so no
            // copy is made. A managed object from a different file falls through and is copied.
            if ((proxy.realmGet$proxyState().getRealm$realm() != null) && (proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath()))) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the proxies already created for them during this copy.
        // A Vehicle reached twice through links therefore yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Vehicle) cachedRealmObject;
        }

        Vehicle realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Vehicle.class);
            long pkColumnIndex = columnInfo.idIndex;
            // The primary key is read through the proxy interface, which works for both managed
            // and unmanaged sources.
            Number value = ((com_brivimex_receptionapp_data_model_VehicleRealmProxyInterface) object).realmGet$id();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstLong(pkColumnIndex, value.longValue());
            }
            if (rowIndex == Table.NO_MATCH) {
                // No matching row means an update is impossible, so the method falls back to copy
                // while keeping the caller's update flag for nested objects.
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_brivimex_receptionapp_data_model_VehicleRealmProxy();
                    // The existing row's proxy is cached before update runs, so a link cycle back
                    // to this source resolves to it instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // For example, update true with id 7 already stored goes to update on that row; update
        // true with id 8 absent, or update false, goes to copy.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from an unmanaged Vehicle. Scalar fields are collected into an
     * OsObjectBuilder and written at once; links are then resolved one by one, reusing cached
     * targets or recursing into copyOrUpdate of the target class.
     */
    public static Vehicle copy(Realm realm, VehicleColumnInfo columnInfo, Vehicle newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Vehicle) cachedRealmObject;
        }

        com_brivimex_receptionapp_data_model_VehicleRealmProxyInterface realmObjectSource = (com_brivimex_receptionapp_data_model_VehicleRealmProxyInterface) newObject;

        Table table = realm.getTable(Vehicle.class);
        // The builder holds values keyed by column until createNewObject writes the row. flags are
        // passed on to it.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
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
        builder.addString(columnInfo.damageIndex, realmObjectSource.realmGet$damage());
        builder.addString(columnInfo.fullNameIndex, realmObjectSource.realmGet$fullName());
        builder.addString(columnInfo.licensePlatePlainIndex, realmObjectSource.realmGet$licensePlatePlain());
        builder.addBoolean(columnInfo.activeIndex, realmObjectSource.realmGet$active());
        builder.addString(columnInfo.mileageIndex, realmObjectSource.realmGet$mileage());
        builder.addString(columnInfo.fuelLevelIndex, realmObjectSource.realmGet$fuelLevel());
        builder.addString(columnInfo.fuelLevelExactIndex, realmObjectSource.realmGet$fuelLevelExact());
        builder.addString(columnInfo.fuelCapacityIndex, realmObjectSource.realmGet$fuelCapacity());
        builder.addDouble(columnInfo.vatDeductabilityIndex, realmObjectSource.realmGet$vatDeductability());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        // The new proxy is bound to the created row with acceptDefaultValue false.
        com_brivimex_receptionapp_data_model_VehicleRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        Make makeObj = realmObjectSource.realmGet$make();
        if (makeObj == null) {
            realmObjectCopy.realmSet$make(null);
        } else {
            // The cache is checked before recursing, so a Make shared by several vehicles in one
            // copy is copied only once.
            Make cachemake = (Make) cache.get(makeObj);
            if (cachemake != null) {
                realmObjectCopy.realmSet$make(cachemake);
            } else {
                // Recursion passes the same update flag, cache and flags. With update true, a Make
                // whose key already exists is updated instead of duplicated.
                realmObjectCopy.realmSet$make(com_brivimex_receptionapp_data_model_MakeRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_MakeRealmProxy.MakeColumnInfo) realm.getSchema().getColumnInfo(Make.class), makeObj, update, cache, flags));
            }
        }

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
        // A null source list leaves the new row's list empty. The list is not set to null.
        if (optionsList != null) {
            RealmList<CheckItem> optionsRealmList = realmObjectCopy.realmGet$options();
            // Clears any links already in the new row's list, so it ends up holding exactly the
            // source's items in source order.
            optionsRealmList.clear();
            for (int i = 0; i < optionsList.size(); i++) {
                CheckItem itemsItem = optionsList.get(i);
                CheckItem cacheoptions = (CheckItem) cache.get(itemsItem);
                if (cacheoptions != null) {
                    optionsRealmList.add(cacheoptions);
                } else {
                    // Each unmanaged or foreign item is copied or updated through CheckItem's
                    // proxy, and the managed result is appended.
                    optionsRealmList.add(com_brivimex_receptionapp_data_model_CheckItemRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_CheckItemRealmProxy.CheckItemColumnInfo) realm.getSchema().getColumnInfo(CheckItem.class), itemsItem, update, cache, flags));
                }
            }
        }

        // The returned object is the new managed proxy, not the source passed in.
        return realmObjectCopy;
    }

    /**
     * Writes one unmanaged Vehicle straight to the table through native setters, without building
     * proxies, and returns its row index. A row that already holds the same id is a duplicate and
     * throws. Links and list items are inserted recursively through the shared cache of row
     * indices.
     */
    public static long insert(Realm realm, Vehicle object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // An object already managed by this Realm file needs no insertion, so its own row
            // index is returned.
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Vehicle.class);
        long tableNativePtr = table.getNativePtr();
        VehicleColumnInfo columnInfo = (VehicleColumnInfo) realm.getSchema().getColumnInfo(Vehicle.class);
        long pkColumnIndex = columnInfo.idIndex;
        com_brivimex_receptionapp_data_model_VehicleRealmProxyInterface realmObjectSource = (com_brivimex_receptionapp_data_model_VehicleRealmProxyInterface) object;
        Object primaryKeyValue = realmObjectSource.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            // A null key is searched for with nativeFindFirstNull, because an int search cannot
            // match null.
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, realmObjectSource.realmGet$id().intValue());
        }
        if (rowIndex == Table.NO_MATCH) {
            // Creates the row with its key set. All other columns keep their initial values until
            // written below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, realmObjectSource.realmGet$id());
        } else {
            // This throws, so code after it does not run for a duplicate key.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is recorded before links are followed, so an object graph that leads back
        // to this Vehicle reuses this row instead of inserting it again.
        cache.put(object, rowIndex);

        Number realmGet$locationId = realmObjectSource.realmGet$locationId();
        if (realmGet$locationId != null) {
            // Null fields are skipped rather than written as null, because the row was just
            // created and its nullable columns are empty.
            Table.nativeSetLong(tableNativePtr, columnInfo.locationIdIndex, rowIndex, realmGet$locationId.longValue(), false);
        }

        Make makeObj = realmObjectSource.realmGet$make();
        if (makeObj != null) {
            Long cachemake = cache.get(makeObj);
            if (cachemake == null) {
                // A Make not yet inserted in this pass is inserted now, and its row index is used
                // for the link.
                cachemake = com_brivimex_receptionapp_data_model_MakeRealmProxy.insert(realm, makeObj, cache);
            }
            // The final false means this is not a default-value write.
            Table.nativeSetLink(tableNativePtr, columnInfo.makeIndex, rowIndex, cachemake, false);
        }

        Model modelObj = realmObjectSource.realmGet$model();
        if (modelObj != null) {
            Long cachemodel = cache.get(modelObj);
            if (cachemodel == null) {
                cachemodel = com_brivimex_receptionapp_data_model_ModelRealmProxy.insert(realm, modelObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.modelIndex, rowIndex, cachemodel, false);
        }
        String realmGet$vin = realmObjectSource.realmGet$vin();
        if (realmGet$vin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vinIndex, rowIndex, realmGet$vin, false);
        }
        String realmGet$type = realmObjectSource.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        }
        String realmGet$licensePlate = realmObjectSource.realmGet$licensePlate();
        if (realmGet$licensePlate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.licensePlateIndex, rowIndex, realmGet$licensePlate, false);
        }
        Number realmGet$modelYear = realmObjectSource.realmGet$modelYear();
        if (realmGet$modelYear != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.modelYearIndex, rowIndex, realmGet$modelYear.longValue(), false);
        }
        String realmGet$colour = realmObjectSource.realmGet$colour();
        if (realmGet$colour != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colourIndex, rowIndex, realmGet$colour, false);
        }
        String realmGet$colourCode = realmObjectSource.realmGet$colourCode();
        if (realmGet$colourCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colourCodeIndex, rowIndex, realmGet$colourCode, false);
        }
        String realmGet$fuelType = realmObjectSource.realmGet$fuelType();
        if (realmGet$fuelType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fuelTypeIndex, rowIndex, realmGet$fuelType, false);
        }
        String realmGet$greenCardNr = realmObjectSource.realmGet$greenCardNr();
        if (realmGet$greenCardNr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.greenCardNrIndex, rowIndex, realmGet$greenCardNr, false);
        }
        Date realmGet$greenCardDate = realmObjectSource.realmGet$greenCardDate();
        if (realmGet$greenCardDate != null) {
            // The Date is stored as milliseconds from getTime, so a Date at the epoch is stored as
            // 0.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.greenCardDateIndex, rowIndex, realmGet$greenCardDate.getTime(), false);
        }
        String realmGet$damage = realmObjectSource.realmGet$damage();
        if (realmGet$damage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.damageIndex, rowIndex, realmGet$damage, false);
        }
        String realmGet$fullName = realmObjectSource.realmGet$fullName();
        if (realmGet$fullName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fullNameIndex, rowIndex, realmGet$fullName, false);
        }

        RealmList<CheckItem> optionsList = realmObjectSource.realmGet$options();
        if (optionsList != null) {
            // Opens the new row's list column directly by row index and column key.
            OsList optionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.optionsIndex);
            for (CheckItem optionsItem : optionsList) {
                Long cacheItemIndexoptions = cache.get(optionsItem);
                if (cacheItemIndexoptions == null) {
                    cacheItemIndexoptions = com_brivimex_receptionapp_data_model_CheckItemRealmProxy.insert(realm, optionsItem, cache);
                }
                // Items are appended in source order. An item met earlier in the pass links to its
                // cached row index, so a CheckItem listed twice appears twice but is inserted
                // once.
                optionsOsList.addRow(cacheItemIndexoptions);
            }
        }
        String realmGet$licensePlatePlain = realmObjectSource.realmGet$licensePlatePlain();
        if (realmGet$licensePlatePlain != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.licensePlatePlainIndex, rowIndex, realmGet$licensePlatePlain, false);
        }
        // Written unconditionally because the column is required and the getter returns a
        // primitive.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.activeIndex, rowIndex, realmObjectSource.realmGet$active(), false);
        String realmGet$mileage = realmObjectSource.realmGet$mileage();
        if (realmGet$mileage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mileageIndex, rowIndex, realmGet$mileage, false);
        }
        String realmGet$fuelLevel = realmObjectSource.realmGet$fuelLevel();
        if (realmGet$fuelLevel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fuelLevelIndex, rowIndex, realmGet$fuelLevel, false);
        }
        String realmGet$fuelLevelExact = realmObjectSource.realmGet$fuelLevelExact();
        if (realmGet$fuelLevelExact != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fuelLevelExactIndex, rowIndex, realmGet$fuelLevelExact, false);
        }
        String realmGet$fuelCapacity = realmObjectSource.realmGet$fuelCapacity();
        if (realmGet$fuelCapacity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fuelCapacityIndex, rowIndex, realmGet$fuelCapacity, false);
        }
        Double realmGet$vatDeductability = realmObjectSource.realmGet$vatDeductability();
        if (realmGet$vatDeductability != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.vatDeductabilityIndex, rowIndex, realmGet$vatDeductability, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, its native pointer and column info are resolved once, then
     * each object is inserted like the single form. An object already in the cache, or already
     * managed by this Realm, is only recorded and not written again.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Vehicle.class);
        long tableNativePtr = table.getNativePtr();
        VehicleColumnInfo columnInfo = (VehicleColumnInfo) realm.getSchema().getColumnInfo(Vehicle.class);
        long pkColumnIndex = columnInfo.idIndex;
        Vehicle object = null;
        while (objects.hasNext()) {
            object = (Vehicle) objects.next();
            // Skips objects inserted earlier in this pass, for example a Vehicle that also sits in
            // the iterator after being reached through a link.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // Managed objects from this file are recorded with their existing row so links
                // from later objects can reuse it.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            com_brivimex_receptionapp_data_model_VehicleRealmProxyInterface realmObjectSource = (com_brivimex_receptionapp_data_model_VehicleRealmProxyInterface) object;
            Object primaryKeyValue = realmObjectSource.realmGet$id();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, realmObjectSource.realmGet$id().intValue());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, realmObjectSource.realmGet$id());
            } else {
                // A duplicate key throws and stops the whole batch; objects processed earlier stay
                // inserted.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Number realmGet$locationId = realmObjectSource.realmGet$locationId();
            if (realmGet$locationId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.locationIdIndex, rowIndex, realmGet$locationId.longValue(), false);
            }

            Make makeObj = realmObjectSource.realmGet$make();
            if (makeObj != null) {
                Long cachemake = cache.get(makeObj);
                if (cachemake == null) {
                    cachemake = com_brivimex_receptionapp_data_model_MakeRealmProxy.insert(realm, makeObj, cache);
                }
                // Links are set through the Table wrapper here, with the same target row index and
                // default flag false as the single form.
                table.setLink(columnInfo.makeIndex, rowIndex, cachemake, false);
            }

            Model modelObj = realmObjectSource.realmGet$model();
            if (modelObj != null) {
                Long cachemodel = cache.get(modelObj);
                if (cachemodel == null) {
                    cachemodel = com_brivimex_receptionapp_data_model_ModelRealmProxy.insert(realm, modelObj, cache);
                }
                table.setLink(columnInfo.modelIndex, rowIndex, cachemodel, false);
            }
            String realmGet$vin = realmObjectSource.realmGet$vin();
            if (realmGet$vin != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.vinIndex, rowIndex, realmGet$vin, false);
            }
            String realmGet$type = realmObjectSource.realmGet$type();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
            }
            String realmGet$licensePlate = realmObjectSource.realmGet$licensePlate();
            if (realmGet$licensePlate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.licensePlateIndex, rowIndex, realmGet$licensePlate, false);
            }
            Number realmGet$modelYear = realmObjectSource.realmGet$modelYear();
            if (realmGet$modelYear != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.modelYearIndex, rowIndex, realmGet$modelYear.longValue(), false);
            }
            String realmGet$colour = realmObjectSource.realmGet$colour();
            if (realmGet$colour != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.colourIndex, rowIndex, realmGet$colour, false);
            }
            String realmGet$colourCode = realmObjectSource.realmGet$colourCode();
            if (realmGet$colourCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.colourCodeIndex, rowIndex, realmGet$colourCode, false);
            }
            String realmGet$fuelType = realmObjectSource.realmGet$fuelType();
            if (realmGet$fuelType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fuelTypeIndex, rowIndex, realmGet$fuelType, false);
            }
            String realmGet$greenCardNr = realmObjectSource.realmGet$greenCardNr();
            if (realmGet$greenCardNr != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.greenCardNrIndex, rowIndex, realmGet$greenCardNr, false);
            }
            Date realmGet$greenCardDate = realmObjectSource.realmGet$greenCardDate();
            if (realmGet$greenCardDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.greenCardDateIndex, rowIndex, realmGet$greenCardDate.getTime(), false);
            }
            String realmGet$damage = realmObjectSource.realmGet$damage();
            if (realmGet$damage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.damageIndex, rowIndex, realmGet$damage, false);
            }
            String realmGet$fullName = realmObjectSource.realmGet$fullName();
            if (realmGet$fullName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fullNameIndex, rowIndex, realmGet$fullName, false);
            }

            RealmList<CheckItem> optionsList = realmObjectSource.realmGet$options();
            if (optionsList != null) {
                OsList optionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.optionsIndex);
                for (CheckItem optionsItem : optionsList) {
                    Long cacheItemIndexoptions = cache.get(optionsItem);
                    if (cacheItemIndexoptions == null) {
                        cacheItemIndexoptions = com_brivimex_receptionapp_data_model_CheckItemRealmProxy.insert(realm, optionsItem, cache);
                    }
                    optionsOsList.addRow(cacheItemIndexoptions);
                }
            }
            String realmGet$licensePlatePlain = realmObjectSource.realmGet$licensePlatePlain();
            if (realmGet$licensePlatePlain != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.licensePlatePlainIndex, rowIndex, realmGet$licensePlatePlain, false);
            }
            // The required boolean is written for every object in the batch.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.activeIndex, rowIndex, realmObjectSource.realmGet$active(), false);
            String realmGet$mileage = realmObjectSource.realmGet$mileage();
            if (realmGet$mileage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mileageIndex, rowIndex, realmGet$mileage, false);
            }
            String realmGet$fuelLevel = realmObjectSource.realmGet$fuelLevel();
            if (realmGet$fuelLevel != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fuelLevelIndex, rowIndex, realmGet$fuelLevel, false);
            }
            String realmGet$fuelLevelExact = realmObjectSource.realmGet$fuelLevelExact();
            if (realmGet$fuelLevelExact != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fuelLevelExactIndex, rowIndex, realmGet$fuelLevelExact, false);
            }
            String realmGet$fuelCapacity = realmObjectSource.realmGet$fuelCapacity();
            if (realmGet$fuelCapacity != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fuelCapacityIndex, rowIndex, realmGet$fuelCapacity, false);
            }
            Double realmGet$vatDeductability = realmObjectSource.realmGet$vatDeductability();
            if (realmGet$vatDeductability != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.vatDeductabilityIndex, rowIndex, realmGet$vatDeductability, false);
            }
        }
    }

    /**
     * Writes one Vehicle as an insert-or-update and returns its row index. An existing row with
     * the same id is reused instead of rejected. Every column is written, with nulls written
     * explicitly, so the row afterwards matches the source even where the source has null.
     */
    public static long insertOrUpdate(Realm realm, Vehicle object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Vehicle.class);
        long tableNativePtr = table.getNativePtr();
        VehicleColumnInfo columnInfo = (VehicleColumnInfo) realm.getSchema().getColumnInfo(Vehicle.class);
        long pkColumnIndex = columnInfo.idIndex;
        com_brivimex_receptionapp_data_model_VehicleRealmProxyInterface realmObjectSource = (com_brivimex_receptionapp_data_model_VehicleRealmProxyInterface) object;
        long rowIndex = Table.NO_MATCH;
        // Key lookup as in insert, but a match selects the row to overwrite instead of triggering
        // an error.
        if (realmObjectSource.realmGet$id() == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, realmObjectSource.realmGet$id().intValue());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, realmObjectSource.realmGet$id());
        }
        // Cached before links are followed, for the same cycle reason as in insert.
        cache.put(object, rowIndex);
        Number realmGet$locationId = realmObjectSource.realmGet$locationId();
        if (realmGet$locationId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.locationIdIndex, rowIndex, realmGet$locationId.longValue(), false);
        } else {
            // Writing null clears a value left from the earlier version of the row. Skipping it,
            // as insert does, would keep stale data.
            Table.nativeSetNull(tableNativePtr, columnInfo.locationIdIndex, rowIndex, false);
        }

        Make makeObj = realmObjectSource.realmGet$make();
        if (makeObj != null) {
            Long cachemake = cache.get(makeObj);
            if (cachemake == null) {
                cachemake = com_brivimex_receptionapp_data_model_MakeRealmProxy.insertOrUpdate(realm, makeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.makeIndex, rowIndex, cachemake, false);
        } else {
            // Unlinks any Make previously referenced by this row. The Make row itself remains.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.makeIndex, rowIndex);
        }

        Model modelObj = realmObjectSource.realmGet$model();
        if (modelObj != null) {
            Long cachemodel = cache.get(modelObj);
            if (cachemodel == null) {
                cachemodel = com_brivimex_receptionapp_data_model_ModelRealmProxy.insertOrUpdate(realm, modelObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.modelIndex, rowIndex, cachemodel, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.modelIndex, rowIndex);
        }
        String realmGet$vin = realmObjectSource.realmGet$vin();
        if (realmGet$vin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vinIndex, rowIndex, realmGet$vin, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.vinIndex, rowIndex, false);
        }
        String realmGet$type = realmObjectSource.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        String realmGet$licensePlate = realmObjectSource.realmGet$licensePlate();
        if (realmGet$licensePlate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.licensePlateIndex, rowIndex, realmGet$licensePlate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.licensePlateIndex, rowIndex, false);
        }
        Number realmGet$modelYear = realmObjectSource.realmGet$modelYear();
        if (realmGet$modelYear != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.modelYearIndex, rowIndex, realmGet$modelYear.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.modelYearIndex, rowIndex, false);
        }
        String realmGet$colour = realmObjectSource.realmGet$colour();
        if (realmGet$colour != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colourIndex, rowIndex, realmGet$colour, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.colourIndex, rowIndex, false);
        }
        String realmGet$colourCode = realmObjectSource.realmGet$colourCode();
        if (realmGet$colourCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colourCodeIndex, rowIndex, realmGet$colourCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.colourCodeIndex, rowIndex, false);
        }
        String realmGet$fuelType = realmObjectSource.realmGet$fuelType();
        if (realmGet$fuelType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fuelTypeIndex, rowIndex, realmGet$fuelType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fuelTypeIndex, rowIndex, false);
        }
        String realmGet$greenCardNr = realmObjectSource.realmGet$greenCardNr();
        if (realmGet$greenCardNr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.greenCardNrIndex, rowIndex, realmGet$greenCardNr, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.greenCardNrIndex, rowIndex, false);
        }
        Date realmGet$greenCardDate = realmObjectSource.realmGet$greenCardDate();
        if (realmGet$greenCardDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.greenCardDateIndex, rowIndex, realmGet$greenCardDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.greenCardDateIndex, rowIndex, false);
        }
        String realmGet$damage = realmObjectSource.realmGet$damage();
        if (realmGet$damage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.damageIndex, rowIndex, realmGet$damage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.damageIndex, rowIndex, false);
        }
        String realmGet$fullName = realmObjectSource.realmGet$fullName();
        if (realmGet$fullName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fullNameIndex, rowIndex, realmGet$fullName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fullNameIndex, rowIndex, false);
        }

        // The list column is opened before the comparison so its current length can be used.
        OsList optionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.optionsIndex);
        RealmList<CheckItem> optionsList = realmObjectSource.realmGet$options();
        // Equal sizes, for example 4 stored and 4 new, rewrite positions 0 to 3 with setRow.
        // Different sizes rebuild the list from empty.
        if (optionsList != null && optionsList.size() == optionsOsList.size()) {
            // Lists of equal size are updated in place, element by element.
            int objects = optionsList.size();
            for (int i = 0; i < objects; i++) {
                CheckItem optionsItem = optionsList.get(i);
                Long cacheItemIndexoptions = cache.get(optionsItem);
                if (cacheItemIndexoptions == null) {
                    // Unseen items are inserted or updated recursively, so an existing CheckItem
                    // with the same key is overwritten.
                    cacheItemIndexoptions = com_brivimex_receptionapp_data_model_CheckItemRealmProxy.insertOrUpdate(realm, optionsItem, cache);
                }
                optionsOsList.setRow(i, cacheItemIndexoptions);
            }
        } else {
            // Also reached when the source list is null. The stored list then ends up empty, not
            // null.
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

        String realmGet$licensePlatePlain = realmObjectSource.realmGet$licensePlatePlain();
        if (realmGet$licensePlatePlain != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.licensePlatePlainIndex, rowIndex, realmGet$licensePlatePlain, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.licensePlatePlainIndex, rowIndex, false);
        }
        // The required boolean is overwritten unconditionally, from the source's primitive value.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.activeIndex, rowIndex, realmObjectSource.realmGet$active(), false);
        String realmGet$mileage = realmObjectSource.realmGet$mileage();
        if (realmGet$mileage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mileageIndex, rowIndex, realmGet$mileage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mileageIndex, rowIndex, false);
        }
        String realmGet$fuelLevel = realmObjectSource.realmGet$fuelLevel();
        if (realmGet$fuelLevel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fuelLevelIndex, rowIndex, realmGet$fuelLevel, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fuelLevelIndex, rowIndex, false);
        }
        String realmGet$fuelLevelExact = realmObjectSource.realmGet$fuelLevelExact();
        if (realmGet$fuelLevelExact != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fuelLevelExactIndex, rowIndex, realmGet$fuelLevelExact, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fuelLevelExactIndex, rowIndex, false);
        }
        String realmGet$fuelCapacity = realmObjectSource.realmGet$fuelCapacity();
        if (realmGet$fuelCapacity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fuelCapacityIndex, rowIndex, realmGet$fuelCapacity, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fuelCapacityIndex, rowIndex, false);
        }
        Double realmGet$vatDeductability = realmObjectSource.realmGet$vatDeductability();
        if (realmGet$vatDeductability != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.vatDeductabilityIndex, rowIndex, realmGet$vatDeductability, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.vatDeductabilityIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, sharing table lookups across objects. Each uncached, unmanaged
     * object either overwrites the row with its key or creates one, with every column written,
     * nulls included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Vehicle.class);
        long tableNativePtr = table.getNativePtr();
        VehicleColumnInfo columnInfo = (VehicleColumnInfo) realm.getSchema().getColumnInfo(Vehicle.class);
        long pkColumnIndex = columnInfo.idIndex;
        Vehicle object = null;
        while (objects.hasNext()) {
            object = (Vehicle) objects.next();
            // Objects already processed in this pass, directly or through a link, are skipped so
            // they are not written twice.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // A managed object of this Realm is recorded without being rewritten, since its
                // row already holds its values.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            com_brivimex_receptionapp_data_model_VehicleRealmProxyInterface realmObjectSource = (com_brivimex_receptionapp_data_model_VehicleRealmProxyInterface) object;
            long rowIndex = Table.NO_MATCH;
            if (realmObjectSource.realmGet$id() == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, realmObjectSource.realmGet$id().intValue());
            }
            if (rowIndex == Table.NO_MATCH) {
                // A new row is created only when no row has this key. Otherwise the found row is
                // overwritten below.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, realmObjectSource.realmGet$id());
            }
            cache.put(object, rowIndex);
            Number realmGet$locationId = realmObjectSource.realmGet$locationId();
            if (realmGet$locationId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.locationIdIndex, rowIndex, realmGet$locationId.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.locationIdIndex, rowIndex, false);
            }

            Make makeObj = realmObjectSource.realmGet$make();
            if (makeObj != null) {
                Long cachemake = cache.get(makeObj);
                if (cachemake == null) {
                    cachemake = com_brivimex_receptionapp_data_model_MakeRealmProxy.insertOrUpdate(realm, makeObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.makeIndex, rowIndex, cachemake, false);
            } else {
                // A null make clears an earlier link on a reused row.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.makeIndex, rowIndex);
            }

            Model modelObj = realmObjectSource.realmGet$model();
            if (modelObj != null) {
                Long cachemodel = cache.get(modelObj);
                if (cachemodel == null) {
                    cachemodel = com_brivimex_receptionapp_data_model_ModelRealmProxy.insertOrUpdate(realm, modelObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.modelIndex, rowIndex, cachemodel, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.modelIndex, rowIndex);
            }
            String realmGet$vin = realmObjectSource.realmGet$vin();
            if (realmGet$vin != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.vinIndex, rowIndex, realmGet$vin, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.vinIndex, rowIndex, false);
            }
            String realmGet$type = realmObjectSource.realmGet$type();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
            }
            String realmGet$licensePlate = realmObjectSource.realmGet$licensePlate();
            if (realmGet$licensePlate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.licensePlateIndex, rowIndex, realmGet$licensePlate, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.licensePlateIndex, rowIndex, false);
            }
            Number realmGet$modelYear = realmObjectSource.realmGet$modelYear();
            if (realmGet$modelYear != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.modelYearIndex, rowIndex, realmGet$modelYear.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.modelYearIndex, rowIndex, false);
            }
            String realmGet$colour = realmObjectSource.realmGet$colour();
            if (realmGet$colour != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.colourIndex, rowIndex, realmGet$colour, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.colourIndex, rowIndex, false);
            }
            String realmGet$colourCode = realmObjectSource.realmGet$colourCode();
            if (realmGet$colourCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.colourCodeIndex, rowIndex, realmGet$colourCode, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.colourCodeIndex, rowIndex, false);
            }
            String realmGet$fuelType = realmObjectSource.realmGet$fuelType();
            if (realmGet$fuelType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fuelTypeIndex, rowIndex, realmGet$fuelType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.fuelTypeIndex, rowIndex, false);
            }
            String realmGet$greenCardNr = realmObjectSource.realmGet$greenCardNr();
            if (realmGet$greenCardNr != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.greenCardNrIndex, rowIndex, realmGet$greenCardNr, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.greenCardNrIndex, rowIndex, false);
            }
            Date realmGet$greenCardDate = realmObjectSource.realmGet$greenCardDate();
            if (realmGet$greenCardDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.greenCardDateIndex, rowIndex, realmGet$greenCardDate.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.greenCardDateIndex, rowIndex, false);
            }
            String realmGet$damage = realmObjectSource.realmGet$damage();
            if (realmGet$damage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.damageIndex, rowIndex, realmGet$damage, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.damageIndex, rowIndex, false);
            }
            String realmGet$fullName = realmObjectSource.realmGet$fullName();
            if (realmGet$fullName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fullNameIndex, rowIndex, realmGet$fullName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.fullNameIndex, rowIndex, false);
            }

            OsList optionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.optionsIndex);
            RealmList<CheckItem> optionsList = realmObjectSource.realmGet$options();
            // Same in-place or rebuild rule as the single-object form. The counter name differs
            // only so it does not shadow the iterator parameter.
            if (optionsList != null && optionsList.size() == optionsOsList.size()) {
                // Lists of equal size are updated in place, element by element.
                int objectCount = optionsList.size();
                for (int i = 0; i < objectCount; i++) {
                    CheckItem optionsItem = optionsList.get(i);
                    Long cacheItemIndexoptions = cache.get(optionsItem);
                    if (cacheItemIndexoptions == null) {
                        cacheItemIndexoptions = com_brivimex_receptionapp_data_model_CheckItemRealmProxy.insertOrUpdate(realm, optionsItem, cache);
                    }
                    optionsOsList.setRow(i, cacheItemIndexoptions);
                }
            } else {
                // Covers both a size change and a null source list. The null case leaves the list
                // empty.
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

            String realmGet$licensePlatePlain = realmObjectSource.realmGet$licensePlatePlain();
            if (realmGet$licensePlatePlain != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.licensePlatePlainIndex, rowIndex, realmGet$licensePlatePlain, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.licensePlatePlainIndex, rowIndex, false);
            }
            // Written for every object, since the column is required.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.activeIndex, rowIndex, realmObjectSource.realmGet$active(), false);
            String realmGet$mileage = realmObjectSource.realmGet$mileage();
            if (realmGet$mileage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mileageIndex, rowIndex, realmGet$mileage, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.mileageIndex, rowIndex, false);
            }
            String realmGet$fuelLevel = realmObjectSource.realmGet$fuelLevel();
            if (realmGet$fuelLevel != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fuelLevelIndex, rowIndex, realmGet$fuelLevel, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.fuelLevelIndex, rowIndex, false);
            }
            String realmGet$fuelLevelExact = realmObjectSource.realmGet$fuelLevelExact();
            if (realmGet$fuelLevelExact != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fuelLevelExactIndex, rowIndex, realmGet$fuelLevelExact, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.fuelLevelExactIndex, rowIndex, false);
            }
            String realmGet$fuelCapacity = realmObjectSource.realmGet$fuelCapacity();
            if (realmGet$fuelCapacity != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fuelCapacityIndex, rowIndex, realmGet$fuelCapacity, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.fuelCapacityIndex, rowIndex, false);
            }
            Double realmGet$vatDeductability = realmObjectSource.realmGet$vatDeductability();
            if (realmGet$vatDeductability != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.vatDeductabilityIndex, rowIndex, realmGet$vatDeductability, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.vatDeductabilityIndex, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed Vehicle, following links down to maxDepth. Deeper
     * links become null, and cycles are stopped through the cache. With maxDepth 1 the Vehicle is
     * copied at depth 0 and its Make at depth 1, but the Make's own links at depth 2 come back
     * null.
     */
    public static Vehicle createDetachedCopy(Vehicle realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Depth beyond the limit, or a null link, yields null. This is how too-deep links become
        // null in the parent copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Vehicle unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Vehicle();
            // Cached before any recursion, so a cycle back to this Vehicle returns the same
            // unmanaged instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Seen before at the same or a shallower depth, so the existing copy already
                // reaches at least as far and is reused unchanged.
                return (Vehicle)cachedObject.object;
            }
            unmanagedObject = (Vehicle) cachedObject.object;
            // Seen before only at a deeper level, so the same instance is filled again from this
            // shallower depth and can reach further links. The recorded depth is lowered to match.
            cachedObject.minDepth = currentDepth;
        }
        com_brivimex_receptionapp_data_model_VehicleRealmProxyInterface unmanagedCopy = (com_brivimex_receptionapp_data_model_VehicleRealmProxyInterface) unmanagedObject;
        com_brivimex_receptionapp_data_model_VehicleRealmProxyInterface realmSource = (com_brivimex_receptionapp_data_model_VehicleRealmProxyInterface) realmObject;
        // The id is set on an unmanaged object, so no primary-key rule applies.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$locationId(realmSource.realmGet$locationId());

        // Deep copy of make
        unmanagedCopy.realmSet$make(com_brivimex_receptionapp_data_model_MakeRealmProxy.createDetachedCopy(realmSource.realmGet$make(), currentDepth + 1, maxDepth, cache));

        // Deep copy of model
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
        unmanagedCopy.realmSet$damage(realmSource.realmGet$damage());
        unmanagedCopy.realmSet$fullName(realmSource.realmGet$fullName());

        // Deep copy of options
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$options(null);
        } else {
            RealmList<CheckItem> manageditemList = realmSource.realmGet$options();
            RealmList<CheckItem> unmanageditemList = new RealmList<CheckItem>();
            // The new list is attached before it is filled, so the copy holds the same instance
            // the loop appends to.
            unmanagedCopy.realmSet$options(unmanageditemList);
            int nextDepth = currentDepth + 1;
            int size = manageditemList.size();
            for (int i = 0; i < size; i++) {
                // Each item is detached at the next depth. Items beyond maxDepth are returned as
                // null and appended as null entries.
                CheckItem item = com_brivimex_receptionapp_data_model_CheckItemRealmProxy.createDetachedCopy(manageditemList.get(i), nextDepth, maxDepth, cache);
                unmanageditemList.add(item);
            }
        }
        unmanagedCopy.realmSet$licensePlatePlain(realmSource.realmGet$licensePlatePlain());
        unmanagedCopy.realmSet$active(realmSource.realmGet$active());
        unmanagedCopy.realmSet$mileage(realmSource.realmGet$mileage());
        unmanagedCopy.realmSet$fuelLevel(realmSource.realmGet$fuelLevel());
        unmanagedCopy.realmSet$fuelLevelExact(realmSource.realmGet$fuelLevelExact());
        unmanagedCopy.realmSet$fuelCapacity(realmSource.realmGet$fuelCapacity());
        unmanagedCopy.realmSet$vatDeductability(realmSource.realmGet$vatDeductability());

        // The result holds no reference to the Realm, so it can be used after the Realm closes.
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with every field of newObject and returns
     * realmObject. Values, links and the options list are gathered in an OsObjectBuilder and
     * applied in one updateExistingObject call. Nested objects go through their copyOrUpdate with
     * update true, so rows sharing their keys are updated.
     */
    static Vehicle update(Realm realm, VehicleColumnInfo columnInfo, Vehicle realmObject, Vehicle newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_brivimex_receptionapp_data_model_VehicleRealmProxyInterface realmObjectTarget = (com_brivimex_receptionapp_data_model_VehicleRealmProxyInterface) realmObject;
        com_brivimex_receptionapp_data_model_VehicleRealmProxyInterface realmObjectSource = (com_brivimex_receptionapp_data_model_VehicleRealmProxyInterface) newObject;
        Table table = realm.getTable(Vehicle.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // The id is included so the builder can address the existing row by primary key.
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.locationIdIndex, realmObjectSource.realmGet$locationId());

        Make makeObj = realmObjectSource.realmGet$make();
        if (makeObj == null) {
            // A null link is written as null, clearing any previous link on the row.
            builder.addNull(columnInfo.makeIndex);
        } else {
            Make cachemake = (Make) cache.get(makeObj);
            if (cachemake != null) {
                // A target already handled in this pass is linked to its existing proxy.
                builder.addObject(columnInfo.makeIndex, cachemake);
            } else {
                // update true makes a nested Make with an existing key update that row instead of
                // failing.
                builder.addObject(columnInfo.makeIndex, com_brivimex_receptionapp_data_model_MakeRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_MakeRealmProxy.MakeColumnInfo) realm.getSchema().getColumnInfo(Make.class), makeObj, true, cache, flags));
            }
        }

        Model modelObj = realmObjectSource.realmGet$model();
        if (modelObj == null) {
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
        builder.addString(columnInfo.damageIndex, realmObjectSource.realmGet$damage());
        builder.addString(columnInfo.fullNameIndex, realmObjectSource.realmGet$fullName());

        RealmList<CheckItem> optionsList = realmObjectSource.realmGet$options();
        if (optionsList != null) {
            // A new unmanaged list of managed items is assembled. The builder replaces the stored
            // list with it.
            RealmList<CheckItem> optionsRealmList = new RealmList<CheckItem>();
            for (int i = 0; i < optionsList.size(); i++) {
                CheckItem itemsItem = optionsList.get(i);
                CheckItem cacheoptions = (CheckItem) cache.get(itemsItem);
                if (cacheoptions != null) {
                    optionsRealmList.add(cacheoptions);
                } else {
                    optionsRealmList.add(com_brivimex_receptionapp_data_model_CheckItemRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_CheckItemRealmProxy.CheckItemColumnInfo) realm.getSchema().getColumnInfo(CheckItem.class), itemsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.optionsIndex, optionsRealmList);
        } else {
            // A null source list is stored as an empty list.
            builder.addObjectList(columnInfo.optionsIndex, new RealmList<CheckItem>());
        }

        builder.addString(columnInfo.licensePlatePlainIndex, realmObjectSource.realmGet$licensePlatePlain());
        builder.addBoolean(columnInfo.activeIndex, realmObjectSource.realmGet$active());
        builder.addString(columnInfo.mileageIndex, realmObjectSource.realmGet$mileage());
        builder.addString(columnInfo.fuelLevelIndex, realmObjectSource.realmGet$fuelLevel());
        builder.addString(columnInfo.fuelLevelExactIndex, realmObjectSource.realmGet$fuelLevelExact());
        builder.addString(columnInfo.fuelCapacityIndex, realmObjectSource.realmGet$fuelCapacity());
        builder.addDouble(columnInfo.vatDeductabilityIndex, realmObjectSource.realmGet$vatDeductability());

        // Until this call, nothing has been written to the row.
        builder.updateExistingObject();
        // Returns the proxy of the row that was updated, not the unmanaged source.
        return realmObject;
    }

    /**
     * Lets Realm reach this instance's row and Realm.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    @SuppressWarnings("unused")
    public int hashCode() {
        // The hash depends on the Realm file path, the table name and the row index, so it
        // identifies the row and not the field values.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Mixes the parts with 31 as multiplier: starting from 17, 31*17 is 527, plus the path's
        // hash, then 31 times that plus the table name's hash.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR-ing its halves, so row index 5 contributes 5
        // and index 4294967296 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}
