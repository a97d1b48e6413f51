/*
 * Stores the Zone model in a Realm table. A subclass of Zone replaces plain field access with
 * reads and writes on a database row, and static helpers create, import, copy, insert and detach
 * Zone rows. ZoneColumnInfo maps each of the 16 property names to a column index once per opened
 * schema, and every accessor reaches the row through the shared proxyState using those indexes. A
 * new proxy takes its realm, row and column info from the thread-local BaseRealm.objectContext, so
 * callers fill that context just before constructing a proxy and clear it afterwards. Data arrives
 * from JSON objects, JSON streams, other Zone instances (copyOrUpdate, copy, update) or the insert
 * and insertOrUpdate paths, and all of them locate rows by the nullable integer primary key id.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.brivimex.receptionapp.data.model.Zone;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed form of Zone. Each realmGet$ and realmSet$ call checks that the owning realm is still
 * usable, then reads or writes the row cell at the index held in columnInfo instead of a Java
 * field. Identity in equals and hashCode is the realm path, table name and row index, never the
 * field values.
 */
public class com_brivimex_receptionapp_data_model_ZoneRealmProxy extends Zone
        implements RealmObjectProxy, com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface {

    /**
     * Column index for each persisted Zone property, resolved by name against the stored schema.
     * Accessors use these indexes directly and never search for columns by name.
     */
    static final class ZoneColumnInfo extends ColumnInfo {
        /**
         * Each index field holds the column position of the property with the same name; the
         * schema constructor below fills every one of them.
         */
        long idIndex;
        long nameEnIndex;
        long nameNlIndex;
        long nameFrIndex;
        long nameItIndex;
        long locationFrIndex;
        long locationNlIndex;
        long locationEnIndex;
        long locationItIndex;
        long uniqueEnIndex;
        long uniqueFrIndex;
        long uniqueNlIndex;
        long nameWithoutLocationEnIndex;
        long nameWithoutLocationFrIndex;
        long nameWithoutLocationNlIndex;
        long nameWithoutLocationItIndex;
        /**
         * Highest column index reported by the Zone schema. OsObjectBuilder is sized with it in
         * copy and update so every index above fits inside the builder.
         */
        long maxColumnIndexValue;

        ZoneColumnInfo(OsSchemaInfo schemaInfo) {
            // Reserves room for 16 columns, matching the 16 addColumnDetails calls below. A new
            // property needs this count, those calls, the copy method and the builder count in
            // createExpectedObjectSchemaInfo changed together.
            super(16);
            // Indexes are taken from the schema that was actually opened, so accessors follow the
            // stored layout rather than the order of these statements.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Zone");
            // The two name arguments are the same string for every column, and the returned index
            // is the one the accessors use for that property.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.nameEnIndex = addColumnDetails("nameEn", "nameEn", objectSchemaInfo);
            this.nameNlIndex = addColumnDetails("nameNl", "nameNl", objectSchemaInfo);
            this.nameFrIndex = addColumnDetails("nameFr", "nameFr", objectSchemaInfo);
            this.nameItIndex = addColumnDetails("nameIt", "nameIt", objectSchemaInfo);
            this.locationFrIndex = addColumnDetails("locationFr", "locationFr", objectSchemaInfo);
            this.locationNlIndex = addColumnDetails("locationNl", "locationNl", objectSchemaInfo);
            this.locationEnIndex = addColumnDetails("locationEn", "locationEn", objectSchemaInfo);
            this.locationItIndex = addColumnDetails("locationIt", "locationIt", objectSchemaInfo);
            this.uniqueEnIndex = addColumnDetails("uniqueEn", "uniqueEn", objectSchemaInfo);
            this.uniqueFrIndex = addColumnDetails("uniqueFr", "uniqueFr", objectSchemaInfo);
            this.uniqueNlIndex = addColumnDetails("uniqueNl", "uniqueNl", objectSchemaInfo);
            this.nameWithoutLocationEnIndex = addColumnDetails("nameWithoutLocationEn", "nameWithoutLocationEn", objectSchemaInfo);
            this.nameWithoutLocationFrIndex = addColumnDetails("nameWithoutLocationFr", "nameWithoutLocationFr", objectSchemaInfo);
            this.nameWithoutLocationNlIndex = addColumnDetails("nameWithoutLocationNl", "nameWithoutLocationNl", objectSchemaInfo);
            this.nameWithoutLocationItIndex = addColumnDetails("nameWithoutLocationIt", "nameWithoutLocationIt", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Builds a snapshot from another ZoneColumnInfo. The super call handles the base class
         * state and the mutability flag, then copy(src, this) fills in the 17 Zone-specific longs.
         */
        ZoneColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Hands back a new snapshot through the copy constructor, which in turn runs copy(src,
            // dst) to carry the indexes over.
            return new ZoneColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments are cast to ZoneColumnInfo, so any other ColumnInfo subtype throws
            // ClassCastException here. Every index field and maxColumnIndexValue must be listed
            // below, or a copied snapshot would hold 0 for the missing one.
            final ZoneColumnInfo src = (ZoneColumnInfo) rawSrc;
            final ZoneColumnInfo dst = (ZoneColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.nameEnIndex = src.nameEnIndex;
            dst.nameNlIndex = src.nameNlIndex;
            dst.nameFrIndex = src.nameFrIndex;
            dst.nameItIndex = src.nameItIndex;
            dst.locationFrIndex = src.locationFrIndex;
            dst.locationNlIndex = src.locationNlIndex;
            dst.locationEnIndex = src.locationEnIndex;
            dst.locationItIndex = src.locationItIndex;
            dst.uniqueEnIndex = src.uniqueEnIndex;
            dst.uniqueFrIndex = src.uniqueFrIndex;
            dst.uniqueNlIndex = src.uniqueNlIndex;
            dst.nameWithoutLocationEnIndex = src.nameWithoutLocationEnIndex;
            dst.nameWithoutLocationFrIndex = src.nameWithoutLocationFrIndex;
            dst.nameWithoutLocationNlIndex = src.nameWithoutLocationNlIndex;
            dst.nameWithoutLocationItIndex = src.nameWithoutLocationItIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads. getExpectedObjectSchemaInfo returns this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs, and every accessor below
     * dereferences them.
     */
    private ZoneColumnInfo columnInfo;
    private ProxyState<Zone> proxyState;

    /**
     * The field proxyState has no initializer, and the only assignment to it in this class is in
     * realm$injectObjectContext. It must therefore already be set when this body runs, and marking
     * construction finished switches every setter from the default-value branch to the normal
     * write branch.
     */
    com_brivimex_receptionapp_data_model_ZoneRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Injection runs only once per proxy. A second call keeps the realm and row from the first
        // call.
        if (this.proxyState != null) {
            return;
        }

        // The caller fills this thread-local just before constructing the proxy, as
        // newProxyInstance and the update branches of copyOrUpdate and
        // createOrUpdateUsingJsonObject do. Reading it here copies the realm, row, column info,
        // default-value flag and excluded fields into this proxy's own state.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ZoneColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Zone>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$id() {
        // checkIfValid runs before every row access, so a realm that can no longer be used throws
        // instead of reading the row. A null cell maps to null because id is nullable in the
        // schema. Otherwise the stored long is narrowed to int, which keeps only the low 32 bits:
        // 4294967297 becomes 1.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.idIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(Integer value) {
        // During construction the call is ignored, because the key was already supplied when the
        // row was created through createObjectInternal, createRowWithPrimaryKey or the builder.
        // After construction any call throws RealmException, even one that passes the current
        // value. The validity check comes first, so an invalid realm reports that problem instead.
        if (proxyState.isUnderConstruction()) {
            // primary key for object Zone cannot be changed after object was created.
        } else {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    /**
     * Returns the cell as stored. A null cell comes back as null, and copy and update pass that
     * null on to the builder unchanged.
     */
    @Override
    public String realmGet$nameEn() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameEnIndex);
    }

    @Override
    public void realmSet$nameEn(String value) {
        // During construction the call comes from Zone's own initialisation. When the context
        // disallows default values, as every context built for an existing row in this class does,
        // the value is dropped so it cannot overwrite stored data. Otherwise it is written with
        // the trailing true flag, which marks it as a default.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Writes through the table at the row's index so that the call can carry the default
            // flag.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameEnIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameEnIndex, row.getIndex(), value, true);
            return;
        }

        // After construction, null is stored as an explicit null cell. This column is nullable
        // (not required) in the expected schema, so the write is accepted.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameEnIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameEnIndex, value);
        }
    }

    /**
     * The proxy keeps no copy of the value. Each call reads the row again after the validity
     * check.
     */
    @Override
    public String realmGet$nameNl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameNlIndex);
    }

    /**
     * Follows the same construction-time rule as realmSet$nameEn: when acceptDefaultValue is
     * false, the value never reaches the row.
     */
    @Override
    public void realmSet$nameNl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameNlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameNlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameNlIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameNlIndex, value);
        }
    }

    /**
     * Runs only when the caller holds a managed proxy. For a plain Zone source, the copy and
     * insert helpers call Zone's own getter instead.
     */
    @Override
    public String realmGet$nameFr() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameFrIndex);
    }

    /**
     * In both branches a null value becomes a null cell, never an empty string.
     */
    @Override
    public void realmSet$nameFr(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameFrIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameFrIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameFrIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameFrIndex, value);
        }
    }

    @Override
    public String realmGet$nameIt() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameItIndex);
    }

    /**
     * createOrUpdateUsingJsonObject reaches this setter for the nameIt key and writes the JSON
     * string unchanged.
     */
    @Override
    public void realmSet$nameIt(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameItIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameItIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameItIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameItIndex, value);
        }
    }

    /**
     * The location columns are declared in the order Fr, Nl, En, It, unlike the name columns.
     * Accessors use the index found by name, so that order does not decide which column they
     * reach.
     */
    @Override
    public String realmGet$locationFr() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.locationFrIndex);
    }

    /**
     * The construction-time write uses the default flag and the later write does not. Both store
     * null as a null cell.
     */
    @Override
    public void realmSet$locationFr(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.locationFrIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.locationFrIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.locationFrIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.locationFrIndex, value);
        }
    }

    /**
     * Reads the Dutch-suffixed location column through the index resolved in ZoneColumnInfo.
     */
    @Override
    public String realmGet$locationNl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.locationNlIndex);
    }

    @Override
    public void realmSet$locationNl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.locationNlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.locationNlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.locationNlIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.locationNlIndex, value);
        }
    }

    @Override
    public String realmGet$locationEn() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.locationEnIndex);
    }

    /**
     * Like every string setter here, it writes nothing while construction is in progress and the
     * context disallows defaults.
     */
    @Override
    public void realmSet$locationEn(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.locationEnIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.locationEnIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.locationEnIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.locationEnIndex, value);
        }
    }

    /**
     * Last of the four location getters. Each reads its own column index and none falls back to
     * another suffix when its cell is null.
     */
    @Override
    public String realmGet$locationIt() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.locationItIndex);
    }

    @Override
    public void realmSet$locationIt(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.locationItIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.locationItIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.locationItIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.locationItIndex, value);
        }
    }

    /**
     * There is no null check because the schema marks this boolean as required, so the cell holds
     * true or false.
     */
    @Override
    public boolean realmGet$uniqueEn() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.uniqueEnIndex);
    }

    /**
     * A primitive boolean cannot be null, so unlike the string setters there is no null branch in
     * either path.
     */
    @Override
    public void realmSet$uniqueEn(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.uniqueEnIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.uniqueEnIndex, value);
    }

    /**
     * The unique flags come in three variants (En, Fr, Nl). There is no It variant, unlike the
     * name, location and nameWithoutLocation groups of four.
     */
    @Override
    public boolean realmGet$uniqueFr() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.uniqueFrIndex);
    }

    /**
     * Setting the French flag follows the same two-phase rule as uniqueEn: a default write during
     * construction, a checked row write afterwards.
     */
    @Override
    public void realmSet$uniqueFr(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.uniqueFrIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.uniqueFrIndex, value);
    }

    @Override
    public boolean realmGet$uniqueNl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.uniqueNlIndex);
    }

    /**
     * Last of the three boolean setters. The JSON paths call it only with a non-null value,
     * because they throw on null before reaching it.
     */
    @Override
    public void realmSet$uniqueNl(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.uniqueNlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.uniqueNlIndex, value);
    }

    /**
     * This column is indexed in the expected schema, which helps equality queries on it. Reading a
     * single value here works the same as for unindexed columns.
     */
    @Override
    public String realmGet$nameWithoutLocationEn() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameWithoutLocationEnIndex);
    }

    /**
     * An indexed string column is still nullable, so null is accepted in both branches.
     */
    @Override
    public void realmSet$nameWithoutLocationEn(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameWithoutLocationEnIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameWithoutLocationEnIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameWithoutLocationEnIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameWithoutLocationEnIndex, value);
        }
    }

    /**
     * Reads the French value of the indexed nameWithoutLocation group.
     */
    @Override
    public String realmGet$nameWithoutLocationFr() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameWithoutLocationFrIndex);
    }

    @Override
    public void realmSet$nameWithoutLocationFr(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameWithoutLocationFrIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameWithoutLocationFrIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameWithoutLocationFrIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameWithoutLocationFrIndex, value);
        }
    }

    /**
     * Returns null when the Dutch cell is null. No other language column is consulted.
     */
    @Override
    public String realmGet$nameWithoutLocationNl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameWithoutLocationNlIndex);
    }

    @Override
    public void realmSet$nameWithoutLocationNl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameWithoutLocationNlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameWithoutLocationNlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameWithoutLocationNlIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameWithoutLocationNlIndex, value);
        }
    }

    @Override
    public String realmGet$nameWithoutLocationIt() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameWithoutLocationItIndex);
    }

    /**
     * Last property setter. Together with the other 15 it covers every column listed in
     * createExpectedObjectSchemaInfo.
     */
    @Override
    public void realmSet$nameWithoutLocationIt(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameWithoutLocationItIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameWithoutLocationItIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameWithoutLocationItIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameWithoutLocationItIndex, value);
        }
    }

    /**
     * Sized for 16 persisted and 0 computed properties. The three flags after the type are primary
     * key, indexed and required. id is the primary key, is indexed and is nullable. The three
     * unique flags are the only required properties. The four nameWithoutLocation strings are
     * indexed, and the remaining strings are plain nullable columns.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Zone", 16, 0);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, false);
        builder.addPersistedProperty("nameEn", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("nameNl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("nameFr", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("nameIt", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("locationFr", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("locationNl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("locationEn", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("locationIt", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("uniqueEn", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("uniqueFr", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("uniqueNl", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("nameWithoutLocationEn", RealmFieldType.STRING, false, true, false);
        builder.addPersistedProperty("nameWithoutLocationFr", RealmFieldType.STRING, false, true, false);
        builder.addPersistedProperty("nameWithoutLocationNl", RealmFieldType.STRING, false, true, false);
        builder.addPersistedProperty("nameWithoutLocationIt", RealmFieldType.STRING, false, true, false);
        return builder.build();
    }

    /**
     * Returns the schema built once at class load.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves fresh column indexes against the given schema. Each call builds a new
     * ZoneColumnInfo.
     */
    public static ZoneColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ZoneColumnInfo(schemaInfo);
    }

    /**
     * Table-level name of the model, the same string used as the schema object name above.
     */
    public static String getSimpleClassName() {
        return "Zone";
    }

    public static final class ClassNameHelper {
        /**
         * Internal class name used for the Zone table, identical to getSimpleClassName.
         */
        public static final String INTERNAL_CLASS_NAME = "Zone";
    }

    /**
     * Imports one JSON object. With update true, an existing row whose id matches is reused;
     * otherwise, or when none matches, a new row is created with the JSON id. Only keys present in
     * the JSON are written, so absent keys keep the row's current or default values. A null for
     * any unique flag throws after the row exists and after earlier keys have been written.
     */
    @SuppressWarnings("cast")
    public static Zone createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The empty list is the excluded-field set passed to createObjectInternal when a new row
        // is made.
        final List<String> excludeFields = Collections.<String> emptyList();
        com_brivimex_receptionapp_data_model_ZoneRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(Zone.class);
            ZoneColumnInfo columnInfo = (ZoneColumnInfo) realm.getSchema().getColumnInfo(Zone.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true when the key is missing. An update without an id
            // therefore looks for the row whose id is null, and the missing-key error below is
            // raised only if that lookup finds nothing.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                // The lookup reads the JSON id with getLong. The create branch below reads it with
                // getInt.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The thread-local context is filled only long enough for the proxy constructor to
                // read it. The finally block clears it even if construction throws, so a later
                // proxy on this thread cannot inherit this row. acceptDefaultValue false keeps
                // Zone's initial values from overwriting the stored row.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Zone.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_brivimex_receptionapp_data_model_ZoneRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Reached when update is false, or when an update found no row. The key goes to
            // createObjectInternal so the row is created with it, and the true flag lets Zone's
            // initial values be written as defaults.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.com_brivimex_receptionapp_data_model_ZoneRealmProxy) realm.createObjectInternal(Zone.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_brivimex_receptionapp_data_model_ZoneRealmProxy) realm.createObjectInternal(Zone.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        // Writes go through the proxy interface. Because construction is finished, each realmSet$
        // takes the checked path that writes straight to the row.
        final com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface objProxy = (com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) obj;
        if (json.has("nameEn")) {
            if (json.isNull("nameEn")) {
                objProxy.realmSet$nameEn(null);
            } else {
                objProxy.realmSet$nameEn((String) json.getString("nameEn"));
            }
        }
        if (json.has("nameNl")) {
            if (json.isNull("nameNl")) {
                objProxy.realmSet$nameNl(null);
            } else {
                objProxy.realmSet$nameNl((String) json.getString("nameNl"));
            }
        }
        if (json.has("nameFr")) {
            if (json.isNull("nameFr")) {
                objProxy.realmSet$nameFr(null);
            } else {
                objProxy.realmSet$nameFr((String) json.getString("nameFr"));
            }
        }
        if (json.has("nameIt")) {
            if (json.isNull("nameIt")) {
                objProxy.realmSet$nameIt(null);
            } else {
                objProxy.realmSet$nameIt((String) json.getString("nameIt"));
            }
        }
        if (json.has("locationFr")) {
            if (json.isNull("locationFr")) {
                objProxy.realmSet$locationFr(null);
            } else {
                objProxy.realmSet$locationFr((String) json.getString("locationFr"));
            }
        }
        if (json.has("locationNl")) {
            if (json.isNull("locationNl")) {
                objProxy.realmSet$locationNl(null);
            } else {
                objProxy.realmSet$locationNl((String) json.getString("locationNl"));
            }
        }
        if (json.has("locationEn")) {
            if (json.isNull("locationEn")) {
                objProxy.realmSet$locationEn(null);
            } else {
                objProxy.realmSet$locationEn((String) json.getString("locationEn"));
            }
        }
        if (json.has("locationIt")) {
            if (json.isNull("locationIt")) {
                objProxy.realmSet$locationIt(null);
            } else {
                objProxy.realmSet$locationIt((String) json.getString("locationIt"));
            }
        }
        // A JSON null on a unique flag throws IllegalArgumentException instead of storing false.
        // Earlier keys have already been written to the row by then.
        if (json.has("uniqueEn")) {
            if (json.isNull("uniqueEn")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'uniqueEn' to null.");
            } else {
                objProxy.realmSet$uniqueEn((boolean) json.getBoolean("uniqueEn"));
            }
        }
        if (json.has("uniqueFr")) {
            if (json.isNull("uniqueFr")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'uniqueFr' to null.");
            } else {
                objProxy.realmSet$uniqueFr((boolean) json.getBoolean("uniqueFr"));
            }
        }
        if (json.has("uniqueNl")) {
            if (json.isNull("uniqueNl")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'uniqueNl' to null.");
            } else {
                objProxy.realmSet$uniqueNl((boolean) json.getBoolean("uniqueNl"));
            }
        }
        if (json.has("nameWithoutLocationEn")) {
            if (json.isNull("nameWithoutLocationEn")) {
                objProxy.realmSet$nameWithoutLocationEn(null);
            } else {
                objProxy.realmSet$nameWithoutLocationEn((String) json.getString("nameWithoutLocationEn"));
            }
        }
        if (json.has("nameWithoutLocationFr")) {
            if (json.isNull("nameWithoutLocationFr")) {
                objProxy.realmSet$nameWithoutLocationFr(null);
            } else {
                objProxy.realmSet$nameWithoutLocationFr((String) json.getString("nameWithoutLocationFr"));
            }
        }
        if (json.has("nameWithoutLocationNl")) {
            if (json.isNull("nameWithoutLocationNl")) {
                objProxy.realmSet$nameWithoutLocationNl(null);
            } else {
                objProxy.realmSet$nameWithoutLocationNl((String) json.getString("nameWithoutLocationNl"));
            }
        }
        if (json.has("nameWithoutLocationIt")) {
            if (json.isNull("nameWithoutLocationIt")) {
                objProxy.realmSet$nameWithoutLocationIt(null);
            } else {
                objProxy.realmSet$nameWithoutLocationIt((String) json.getString("nameWithoutLocationIt"));
            }
        }
        // Returns the managed proxy, whether it was newly created or an existing row.
        return obj;
    }

    /**
     * Streams one JSON object into a plain Zone, then copies it into the realm, so no row exists
     * until the closing brace has been read. Example: {"id":7,"nameEn":"Hall","extra":1} sets id 7
     * and nameEn "Hall", skips extra, and copyToRealm then creates the row.
     */
    @SuppressWarnings("cast")
    public static Zone createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // obj is a plain Zone, not a proxy. The realmSet$ calls below therefore run Zone's own
        // setters, not the row-writing ones above, and setting id is allowed.
        final Zone obj = new Zone();
        final com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface objProxy = (com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek decides the branch. A JSON null must still be consumed with skipValue
                // before the next nextName, otherwise the reader would still be positioned on the
                // value.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                // Set even when the id value was null. Only a completely absent id key fails after
                // the loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("nameEn")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$nameEn((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$nameEn(null);
                }
            } else if (name.equals("nameNl")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$nameNl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$nameNl(null);
                }
            } else if (name.equals("nameFr")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$nameFr((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$nameFr(null);
                }
            } else if (name.equals("nameIt")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$nameIt((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$nameIt(null);
                }
            } else if (name.equals("locationFr")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$locationFr((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$locationFr(null);
                }
            } else if (name.equals("locationNl")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$locationNl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$locationNl(null);
                }
            } else if (name.equals("locationEn")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$locationEn((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$locationEn(null);
                }
            } else if (name.equals("locationIt")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$locationIt((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$locationIt(null);
                }
            } else if (name.equals("uniqueEn")) {
                // The null is consumed before throwing, so the reader is left after the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'uniqueEn' to null.");
                } else {
                    objProxy.realmSet$uniqueEn((boolean) reader.nextBoolean());
                }
            } else if (name.equals("uniqueFr")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'uniqueFr' to null.");
                } else {
                    objProxy.realmSet$uniqueFr((boolean) reader.nextBoolean());
                }
            } else if (name.equals("uniqueNl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'uniqueNl' to null.");
                } else {
                    objProxy.realmSet$uniqueNl((boolean) reader.nextBoolean());
                }
            } else if (name.equals("nameWithoutLocationEn")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$nameWithoutLocationEn((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$nameWithoutLocationEn(null);
                }
            } else if (name.equals("nameWithoutLocationFr")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$nameWithoutLocationFr((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$nameWithoutLocationFr(null);
                }
            } else if (name.equals("nameWithoutLocationNl")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$nameWithoutLocationNl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$nameWithoutLocationNl(null);
                }
            } else if (name.equals("nameWithoutLocationIt")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$nameWithoutLocationIt((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$nameWithoutLocationIt(null);
                }
            } else {
                // Keys that match none of the 16 properties are consumed and ignored, whatever
                // their value type.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Runs only after the whole object has been read and the key check has passed.
        return realm.copyToRealm(obj);
    }

    /**
     * Binds a new proxy to row by filling the thread-local context before construction and
     * clearing it afterwards. The false flag keeps Zone's initial values from overwriting the row
     * that the builder has just written.
     */
    private static com_brivimex_receptionapp_data_model_ZoneRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Zone.class), false, Collections.<String> emptyList());
        com_brivimex_receptionapp_data_model_ZoneRealmProxy proxyObject = new com_brivimex_receptionapp_data_model_ZoneRealmProxy();
        objectContext.clear();
        return proxyObject;
    }

    /**
     * Maps any Zone to a managed one in realm. A proxy already managed by a realm at the same path
     * is returned as is, and one from another thread's realm is rejected. Anything else is looked
     * up in cache, then either updated in place (update true and a row with the same id exists) or
     * copied into a new row.
     */
    public static Zone copyOrUpdate(Realm realm, ZoneColumnInfo columnInfo, Zone object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // Checked before the path comparison, so an object from another thread is rejected
                // even when its realm uses the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A managed object from a different realm file falls through and is copied like a
                // plain Zone.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Within one import the cache maps each source object to its managed counterpart, so a
        // source met twice yields a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Zone) cachedRealmObject;
        } else {
            com_brivimex_receptionapp_data_model_ZoneRealmProxy realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(Zone.class);
                long pkColumnIndex = columnInfo.idIndex;
                long rowIndex = Table.NO_MATCH;
                Integer tableValue = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$id();
                // A null id looks for the row whose key is null; any other value looks for that
                // integer key.
                if (tableValue == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstLong(pkColumnIndex, tableValue);
                }
                // With no matching row the update turns into a copy, which creates a new row
                // carrying this id.
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new io.realm.com_brivimex_receptionapp_data_model_ZoneRealmProxy();
                        // Caching before the update means a repeated reference to the same source
                        // reuses this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // canUpdate is true only when update was requested and a row with the same key was
            // found.
            return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row holding all 16 values from newObject, including nulls and values equal to
     * defaults. The cache is checked first and filled afterwards, so one source object gives at
     * most one new row per cache.
     */
    public static Zone copy(Realm realm, ZoneColumnInfo columnInfo, Zone newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Zone) cachedRealmObject;
        } else {
            final com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface realmObjectSource = (com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) newObject;
            Table table = realm.getTable(Zone.class);
            // The builder collects values by column index and writes them all when createNewObject
            // runs. Sizing it with maxColumnIndexValue covers every index in columnInfo, and flags
            // is passed through unchanged.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

            // Add all non-"object reference" fields
            builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
            builder.addString(columnInfo.nameEnIndex, realmObjectSource.realmGet$nameEn());
            builder.addString(columnInfo.nameNlIndex, realmObjectSource.realmGet$nameNl());
            builder.addString(columnInfo.nameFrIndex, realmObjectSource.realmGet$nameFr());
            builder.addString(columnInfo.nameItIndex, realmObjectSource.realmGet$nameIt());
            builder.addString(columnInfo.locationFrIndex, realmObjectSource.realmGet$locationFr());
            builder.addString(columnInfo.locationNlIndex, realmObjectSource.realmGet$locationNl());
            builder.addString(columnInfo.locationEnIndex, realmObjectSource.realmGet$locationEn());
            builder.addString(columnInfo.locationItIndex, realmObjectSource.realmGet$locationIt());
            builder.addBoolean(columnInfo.uniqueEnIndex, realmObjectSource.realmGet$uniqueEn());
            builder.addBoolean(columnInfo.uniqueFrIndex, realmObjectSource.realmGet$uniqueFr());
            builder.addBoolean(columnInfo.uniqueNlIndex, realmObjectSource.realmGet$uniqueNl());
            builder.addString(columnInfo.nameWithoutLocationEnIndex, realmObjectSource.realmGet$nameWithoutLocationEn());
            builder.addString(columnInfo.nameWithoutLocationFrIndex, realmObjectSource.realmGet$nameWithoutLocationFr());
            builder.addString(columnInfo.nameWithoutLocationNlIndex, realmObjectSource.realmGet$nameWithoutLocationNl());
            builder.addString(columnInfo.nameWithoutLocationItIndex, realmObjectSource.realmGet$nameWithoutLocationIt());

            // Only at this point does the row exist. newProxyInstance then binds a proxy to it
            // without re-applying Zone's default values.
            Row row = builder.createNewObject();
            com_brivimex_receptionapp_data_model_ZoneRealmProxy realmObjectCopy = newProxyInstance(realm, row);
            cache.put(newObject, realmObjectCopy);

            return realmObjectCopy;
        }
    }

    /**
     * Inserts a row without keeping a proxy and returns its index. Unlike insertOrUpdate, an
     * existing row with the same id is an error. Null strings are skipped on the freshly created
     * row, while the three flags are written every time.
     */
    public static long insert(Realm realm, Zone object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            // An object already managed by this realm file is not copied. Its existing row index
            // is returned and the cache is left unchanged.
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(Zone.class);
        // The native table pointer lets the static Table.native calls below write cells directly,
        // without Row objects.
        long tableNativePtr = table.getNativePtr();
        ZoneColumnInfo columnInfo = (ZoneColumnInfo) realm.getSchema().getColumnInfo(Zone.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$id());
        }
        // Example: for id 3 with no row yet, createRowWithPrimaryKey makes one and its index is
        // used. If id 3 already exists, the duplicate-key exception is thrown before any field is
        // written or cached.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the field writes so callers can later find which row each source object
        // went to.
        cache.put(object, rowIndex);
        String realmGet$nameEn = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$nameEn();
        if (realmGet$nameEn != null) {
            // The final false is the default-value flag: these are ordinary values, not
            // construction defaults.
            Table.nativeSetString(tableNativePtr, columnInfo.nameEnIndex, rowIndex, realmGet$nameEn, false);
        }
        String realmGet$nameNl = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$nameNl();
        if (realmGet$nameNl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameNlIndex, rowIndex, realmGet$nameNl, false);
        }
        String realmGet$nameFr = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$nameFr();
        if (realmGet$nameFr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameFrIndex, rowIndex, realmGet$nameFr, false);
        }
        String realmGet$nameIt = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$nameIt();
        if (realmGet$nameIt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameItIndex, rowIndex, realmGet$nameIt, false);
        }
        String realmGet$locationFr = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$locationFr();
        if (realmGet$locationFr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationFrIndex, rowIndex, realmGet$locationFr, false);
        }
        String realmGet$locationNl = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$locationNl();
        if (realmGet$locationNl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationNlIndex, rowIndex, realmGet$locationNl, false);
        }
        String realmGet$locationEn = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$locationEn();
        if (realmGet$locationEn != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationEnIndex, rowIndex, realmGet$locationEn, false);
        }
        String realmGet$locationIt = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$locationIt();
        if (realmGet$locationIt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationItIndex, rowIndex, realmGet$locationIt, false);
        }
        // Booleans are primitives and are written unconditionally, so false is stored explicitly
        // too.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.uniqueEnIndex, rowIndex, ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$uniqueEn(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.uniqueFrIndex, rowIndex, ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$uniqueFr(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.uniqueNlIndex, rowIndex, ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$uniqueNl(), false);
        String realmGet$nameWithoutLocationEn = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$nameWithoutLocationEn();
        if (realmGet$nameWithoutLocationEn != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameWithoutLocationEnIndex, rowIndex, realmGet$nameWithoutLocationEn, false);
        }
        String realmGet$nameWithoutLocationFr = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$nameWithoutLocationFr();
        if (realmGet$nameWithoutLocationFr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameWithoutLocationFrIndex, rowIndex, realmGet$nameWithoutLocationFr, false);
        }
        String realmGet$nameWithoutLocationNl = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$nameWithoutLocationNl();
        if (realmGet$nameWithoutLocationNl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameWithoutLocationNlIndex, rowIndex, realmGet$nameWithoutLocationNl, false);
        }
        String realmGet$nameWithoutLocationIt = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$nameWithoutLocationIt();
        if (realmGet$nameWithoutLocationIt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameWithoutLocationItIndex, rowIndex, realmGet$nameWithoutLocationIt, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert. Table, pointer and column info are fetched once for the whole iterator.
     * Objects already in cache are skipped, so an object repeated in the iterator is inserted
     * once. A managed object from this realm file is recorded with its own row index instead of
     * being copied.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Zone.class);
        long tableNativePtr = table.getNativePtr();
        ZoneColumnInfo columnInfo = (ZoneColumnInfo) realm.getSchema().getColumnInfo(Zone.class);
        long pkColumnIndex = columnInfo.idIndex;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RealmModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$id());
                } else {
                    // Two different unmanaged objects sharing an id also land here, and the
                    // exception stops the loop midway. Rows written for earlier objects are not
                    // undone by this method.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$nameEn = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$nameEn();
                if (realmGet$nameEn != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameEnIndex, rowIndex, realmGet$nameEn, false);
                }
                String realmGet$nameNl = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$nameNl();
                if (realmGet$nameNl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameNlIndex, rowIndex, realmGet$nameNl, false);
                }
                String realmGet$nameFr = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$nameFr();
                if (realmGet$nameFr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameFrIndex, rowIndex, realmGet$nameFr, false);
                }
                String realmGet$nameIt = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$nameIt();
                if (realmGet$nameIt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameItIndex, rowIndex, realmGet$nameIt, false);
                }
                String realmGet$locationFr = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$locationFr();
                if (realmGet$locationFr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationFrIndex, rowIndex, realmGet$locationFr, false);
                }
                String realmGet$locationNl = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$locationNl();
                if (realmGet$locationNl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationNlIndex, rowIndex, realmGet$locationNl, false);
                }
                String realmGet$locationEn = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$locationEn();
                if (realmGet$locationEn != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationEnIndex, rowIndex, realmGet$locationEn, false);
                }
                String realmGet$locationIt = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$locationIt();
                if (realmGet$locationIt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationItIndex, rowIndex, realmGet$locationIt, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.uniqueEnIndex, rowIndex, ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$uniqueEn(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.uniqueFrIndex, rowIndex, ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$uniqueFr(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.uniqueNlIndex, rowIndex, ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$uniqueNl(), false);
                String realmGet$nameWithoutLocationEn = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$nameWithoutLocationEn();
                if (realmGet$nameWithoutLocationEn != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameWithoutLocationEnIndex, rowIndex, realmGet$nameWithoutLocationEn, false);
                }
                String realmGet$nameWithoutLocationFr = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$nameWithoutLocationFr();
                if (realmGet$nameWithoutLocationFr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameWithoutLocationFrIndex, rowIndex, realmGet$nameWithoutLocationFr, false);
                }
                String realmGet$nameWithoutLocationNl = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$nameWithoutLocationNl();
                if (realmGet$nameWithoutLocationNl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameWithoutLocationNlIndex, rowIndex, realmGet$nameWithoutLocationNl, false);
                }
                String realmGet$nameWithoutLocationIt = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$nameWithoutLocationIt();
                if (realmGet$nameWithoutLocationIt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameWithoutLocationItIndex, rowIndex, realmGet$nameWithoutLocationIt, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row with a matching id is reused instead of raising an error, and every
     * column is rewritten. Example: stored nameEn "A" and an object whose nameEn is null leaves
     * the cell null afterwards, because the null branch clears it.
     */
    public static long insertOrUpdate(Realm realm, Zone object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(Zone.class);
        long tableNativePtr = table.getNativePtr();
        ZoneColumnInfo columnInfo = (ZoneColumnInfo) realm.getSchema().getColumnInfo(Zone.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$id());
        }
        // The only change from insert: a found row is kept and overwritten instead of triggering
        // the duplicate-key exception.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        String realmGet$nameEn = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$nameEn();
        if (realmGet$nameEn != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameEnIndex, rowIndex, realmGet$nameEn, false);
        } else {
            // Clears any value left on a reused row. On a new row it simply writes null again.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameEnIndex, rowIndex, false);
        }
        String realmGet$nameNl = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$nameNl();
        if (realmGet$nameNl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameNlIndex, rowIndex, realmGet$nameNl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameNlIndex, rowIndex, false);
        }
        String realmGet$nameFr = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$nameFr();
        if (realmGet$nameFr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameFrIndex, rowIndex, realmGet$nameFr, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameFrIndex, rowIndex, false);
        }
        String realmGet$nameIt = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$nameIt();
        if (realmGet$nameIt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameItIndex, rowIndex, realmGet$nameIt, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameItIndex, rowIndex, false);
        }
        String realmGet$locationFr = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$locationFr();
        if (realmGet$locationFr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationFrIndex, rowIndex, realmGet$locationFr, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locationFrIndex, rowIndex, false);
        }
        String realmGet$locationNl = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$locationNl();
        if (realmGet$locationNl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationNlIndex, rowIndex, realmGet$locationNl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locationNlIndex, rowIndex, false);
        }
        String realmGet$locationEn = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$locationEn();
        if (realmGet$locationEn != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationEnIndex, rowIndex, realmGet$locationEn, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locationEnIndex, rowIndex, false);
        }
        String realmGet$locationIt = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$locationIt();
        if (realmGet$locationIt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationItIndex, rowIndex, realmGet$locationIt, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locationItIndex, rowIndex, false);
        }
        // The flags are overwritten on reused rows too, so a stored true becomes false if the
        // object holds false.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.uniqueEnIndex, rowIndex, ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$uniqueEn(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.uniqueFrIndex, rowIndex, ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$uniqueFr(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.uniqueNlIndex, rowIndex, ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$uniqueNl(), false);
        String realmGet$nameWithoutLocationEn = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$nameWithoutLocationEn();
        if (realmGet$nameWithoutLocationEn != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameWithoutLocationEnIndex, rowIndex, realmGet$nameWithoutLocationEn, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameWithoutLocationEnIndex, rowIndex, false);
        }
        String realmGet$nameWithoutLocationFr = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$nameWithoutLocationFr();
        if (realmGet$nameWithoutLocationFr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameWithoutLocationFrIndex, rowIndex, realmGet$nameWithoutLocationFr, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameWithoutLocationFrIndex, rowIndex, false);
        }
        String realmGet$nameWithoutLocationNl = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$nameWithoutLocationNl();
        if (realmGet$nameWithoutLocationNl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameWithoutLocationNlIndex, rowIndex, realmGet$nameWithoutLocationNl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameWithoutLocationNlIndex, rowIndex, false);
        }
        String realmGet$nameWithoutLocationIt = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$nameWithoutLocationIt();
        if (realmGet$nameWithoutLocationIt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameWithoutLocationItIndex, rowIndex, realmGet$nameWithoutLocationIt, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameWithoutLocationItIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. Objects already in cache are skipped, managed objects from this
     * realm file are only recorded, and every other object either reuses the row with its id or
     * gets a new one.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Zone.class);
        long tableNativePtr = table.getNativePtr();
        ZoneColumnInfo columnInfo = (ZoneColumnInfo) realm.getSchema().getColumnInfo(Zone.class);
        long pkColumnIndex = columnInfo.idIndex;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RealmModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$id());
                }
                // An id repeated among unmanaged objects in the same batch reuses the same row, so
                // the later object's values win.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                String realmGet$nameEn = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$nameEn();
                if (realmGet$nameEn != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameEnIndex, rowIndex, realmGet$nameEn, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameEnIndex, rowIndex, false);
                }
                String realmGet$nameNl = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$nameNl();
                if (realmGet$nameNl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameNlIndex, rowIndex, realmGet$nameNl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameNlIndex, rowIndex, false);
                }
                String realmGet$nameFr = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$nameFr();
                if (realmGet$nameFr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameFrIndex, rowIndex, realmGet$nameFr, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameFrIndex, rowIndex, false);
                }
                String realmGet$nameIt = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$nameIt();
                if (realmGet$nameIt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameItIndex, rowIndex, realmGet$nameIt, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameItIndex, rowIndex, false);
                }
                String realmGet$locationFr = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$locationFr();
                if (realmGet$locationFr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationFrIndex, rowIndex, realmGet$locationFr, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.locationFrIndex, rowIndex, false);
                }
                String realmGet$locationNl = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$locationNl();
                if (realmGet$locationNl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationNlIndex, rowIndex, realmGet$locationNl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.locationNlIndex, rowIndex, false);
                }
                String realmGet$locationEn = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$locationEn();
                if (realmGet$locationEn != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationEnIndex, rowIndex, realmGet$locationEn, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.locationEnIndex, rowIndex, false);
                }
                String realmGet$locationIt = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$locationIt();
                if (realmGet$locationIt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationItIndex, rowIndex, realmGet$locationIt, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.locationItIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.uniqueEnIndex, rowIndex, ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$uniqueEn(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.uniqueFrIndex, rowIndex, ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$uniqueFr(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.uniqueNlIndex, rowIndex, ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$uniqueNl(), false);
                String realmGet$nameWithoutLocationEn = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$nameWithoutLocationEn();
                if (realmGet$nameWithoutLocationEn != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameWithoutLocationEnIndex, rowIndex, realmGet$nameWithoutLocationEn, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameWithoutLocationEnIndex, rowIndex, false);
                }
                String realmGet$nameWithoutLocationFr = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$nameWithoutLocationFr();
                if (realmGet$nameWithoutLocationFr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameWithoutLocationFrIndex, rowIndex, realmGet$nameWithoutLocationFr, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameWithoutLocationFrIndex, rowIndex, false);
                }
                String realmGet$nameWithoutLocationNl = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$nameWithoutLocationNl();
                if (realmGet$nameWithoutLocationNl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameWithoutLocationNlIndex, rowIndex, realmGet$nameWithoutLocationNl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameWithoutLocationNlIndex, rowIndex, false);
                }
                String realmGet$nameWithoutLocationIt = ((com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) object).realmGet$nameWithoutLocationIt();
                if (realmGet$nameWithoutLocationIt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameWithoutLocationItIndex, rowIndex, realmGet$nameWithoutLocationIt, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameWithoutLocationItIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Produces a plain Zone holding the same 16 values, for use outside the realm. A null source,
     * or currentDepth above maxDepth, gives null. The cache keeps one copy per source with the
     * smallest depth at which it was reached. A later visit at the same or greater depth returns
     * that copy as is; a shallower visit reuses it, lowers minDepth and copies the values again.
     */
    public static Zone createDetachedCopy(Zone realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Zone unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Zone();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Example: a first visit at depth 2 stores minDepth 2. A visit at depth 3 returns the
            // copy untouched, while a visit at depth 1 rewrites it and sets minDepth to 1.
            if (currentDepth >= cachedObject.minDepth){
                return (Zone)cachedObject.object;
            }
            unmanagedObject = (Zone)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        final com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface unmanagedCopy = (com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) unmanagedObject;
        final com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface realmSource = (com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) realmObject;
        // unmanagedCopy is a plain Zone, so this is Zone's own setter and the managed rule that
        // rejects key changes does not apply.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$nameEn(realmSource.realmGet$nameEn());
        unmanagedCopy.realmSet$nameNl(realmSource.realmGet$nameNl());
        unmanagedCopy.realmSet$nameFr(realmSource.realmGet$nameFr());
        unmanagedCopy.realmSet$nameIt(realmSource.realmGet$nameIt());
        unmanagedCopy.realmSet$locationFr(realmSource.realmGet$locationFr());
        unmanagedCopy.realmSet$locationNl(realmSource.realmGet$locationNl());
        unmanagedCopy.realmSet$locationEn(realmSource.realmGet$locationEn());
        unmanagedCopy.realmSet$locationIt(realmSource.realmGet$locationIt());
        unmanagedCopy.realmSet$uniqueEn(realmSource.realmGet$uniqueEn());
        unmanagedCopy.realmSet$uniqueFr(realmSource.realmGet$uniqueFr());
        unmanagedCopy.realmSet$uniqueNl(realmSource.realmGet$uniqueNl());
        unmanagedCopy.realmSet$nameWithoutLocationEn(realmSource.realmGet$nameWithoutLocationEn());
        unmanagedCopy.realmSet$nameWithoutLocationFr(realmSource.realmGet$nameWithoutLocationFr());
        unmanagedCopy.realmSet$nameWithoutLocationNl(realmSource.realmGet$nameWithoutLocationNl());
        unmanagedCopy.realmSet$nameWithoutLocationIt(realmSource.realmGet$nameWithoutLocationIt());
        return unmanagedObject;
    }

    /**
     * Writes every column of the existing managed row from newObject, including null strings and
     * the id, through OsObjectBuilder.updateExistingObject. The managed proxy realmObject is
     * returned as the result.
     */
    static Zone update(Realm realm, ZoneColumnInfo columnInfo, Zone realmObject, Zone newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface realmObjectTarget = (com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) realmObject;
        final com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface realmObjectSource = (com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface) newObject;
        Table table = realm.getTable(Zone.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.nameEnIndex, realmObjectSource.realmGet$nameEn());
        builder.addString(columnInfo.nameNlIndex, realmObjectSource.realmGet$nameNl());
        builder.addString(columnInfo.nameFrIndex, realmObjectSource.realmGet$nameFr());
        builder.addString(columnInfo.nameItIndex, realmObjectSource.realmGet$nameIt());
        builder.addString(columnInfo.locationFrIndex, realmObjectSource.realmGet$locationFr());
        builder.addString(columnInfo.locationNlIndex, realmObjectSource.realmGet$locationNl());
        builder.addString(columnInfo.locationEnIndex, realmObjectSource.realmGet$locationEn());
        builder.addString(columnInfo.locationItIndex, realmObjectSource.realmGet$locationIt());
        builder.addBoolean(columnInfo.uniqueEnIndex, realmObjectSource.realmGet$uniqueEn());
        builder.addBoolean(columnInfo.uniqueFrIndex, realmObjectSource.realmGet$uniqueFr());
        builder.addBoolean(columnInfo.uniqueNlIndex, realmObjectSource.realmGet$uniqueNl());
        builder.addString(columnInfo.nameWithoutLocationEnIndex, realmObjectSource.realmGet$nameWithoutLocationEn());
        builder.addString(columnInfo.nameWithoutLocationFrIndex, realmObjectSource.realmGet$nameWithoutLocationFr());
        builder.addString(columnInfo.nameWithoutLocationNlIndex, realmObjectSource.realmGet$nameWithoutLocationNl());
        builder.addString(columnInfo.nameWithoutLocationItIndex, realmObjectSource.realmGet$nameWithoutLocationIt());
        // Nothing reaches the row until this call. The values added above are only collected in
        // the builder.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Based on row identity to match equals: realm path, table name and row index, combined with
     * the 17/31 scheme. rowIndex ^ (rowIndex >>> 32) folds the 64-bit index into an int; for index
     * 5 the high half is 0, so it contributes 5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        // A null part contributes 0, mirroring the null-safe comparisons in equals.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes means a plain Zone never equals a proxy, even when every field
        // matches.
        if (o == null || getClass() != o.getClass()) return false;

        com_brivimex_receptionapp_data_model_ZoneRealmProxy aZone = (com_brivimex_receptionapp_data_model_ZoneRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aZone.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aZone.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same file and table but a different row index means not equal. Field values are never
        // compared.
        if (proxyState.getRow$realm().getIndex() != aZone.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
