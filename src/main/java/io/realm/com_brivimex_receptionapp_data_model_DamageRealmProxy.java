/*
 * Binds the Damage model to one row of its Realm table: getters and setters read and write that
 * row through ProxyState, and static helpers create, copy, insert, update and detach Damage
 * objects with their DamageDetails link, Picture list and Zone link. DamageColumnInfo holds the
 * column indices resolved from the opened schema, and the accessors use it together with the
 * ProxyState filled from the thread's BaseRealm.objectContext. The creation paths first produce
 * the row keyed by the nullable integer id and record it in a cache, and only then resolve links
 * through the sibling proxies' matching helpers, so shared or circular references end up on one
 * row. Setters behave differently while a proxy is still under construction, honouring the
 * default-value flag and the excluded-field list.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.brivimex.receptionapp.data.model.Damage;
import com.brivimex.receptionapp.data.model.DamageDetails;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.data.model.Zone;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed subclass of Damage: each instance stands for one row of the Damage table, and its
 * realmGet$ and realmSet$ overrides go to that row instead of to Java fields.
 */
public class com_brivimex_receptionapp_data_model_DamageRealmProxy extends Damage
    implements RealmObjectProxy, com_brivimex_receptionapp_data_model_DamageRealmProxyInterface {

    /**
     * Column indices of the Damage table as found in the schema opened at runtime; accessors use
     * these rather than fixed positions, so they stay correct whatever column order the file has.
     */
    static final class DamageColumnInfo extends ColumnInfo {
        long maxColumnIndexValue;
        long idIndex;
        long damageDetailIndex;
        long damagePicturesIndex;
        long damageZoneIndex;

        /**
         * Looks up the four columns by name in the Damage object schema; super(4) sizes the base
         * for exactly those four entries, matching the four addColumnDetails calls.
         */
        DamageColumnInfo(OsSchemaInfo schemaInfo) {
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Damage");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.damageDetailIndex = addColumnDetails("damageDetail", "damageDetail", objectSchemaInfo);
            this.damagePicturesIndex = addColumnDetails("damagePictures", "damagePictures", objectSchemaInfo);
            this.damageZoneIndex = addColumnDetails("damageZone", "damageZone", objectSchemaInfo);
            // Kept so OsObjectBuilder, in copy and update, is created with the table's highest
            // column index.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Used by copy(boolean): the base constructor handles the mutable flag, and copy(src,
         * this) then fills the Damage-specific indices that the base class does not know about.
         */
        DamageColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new DamageColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DamageColumnInfo src = (DamageColumnInfo) rawSrc;
            final DamageColumnInfo dst = (DamageColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.damageDetailIndex = src.damageDetailIndex;
            dst.damagePicturesIndex = src.damagePicturesIndex;
            dst.damageZoneIndex = src.damageZoneIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads; it describes the table layout this proxy expects and is
     * what getExpectedObjectSchemaInfo hands out.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * columnInfo and proxyState are null until realm$injectObjectContext runs, and every accessor
     * dereferences them, so binding must come before any get or set.
     */
    private DamageColumnInfo columnInfo;
    private ProxyState<Damage> proxyState;
    /**
     * Lazily created wrapper over the row's damagePictures link list, reused on later
     * realmGet$damagePictures calls.
     */
    private RealmList<Picture> damagePicturesRealmList;

    /**
     * Only package-visible; the static helpers in this class set BaseRealm.objectContext around
     * each call of this constructor and clear it afterwards.
     */
    com_brivimex_receptionapp_data_model_DamageRealmProxy() {
        // Ends the under-construction phase: after this, setters skip the default-value and
        // excluded-field checks and write straight to the row after a validity check.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Binding happens once; a second call leaves the existing columnInfo and proxyState
        // untouched.
        if (this.proxyState != null) {
            return;
        }

        // The realm, row, column info, default-value flag and excluded fields all come from this
        // thread-local context, so the caller must have set it for this row first.
        final BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
        columnInfo = (DamageColumnInfo) realmObjectContext.getColumnInfo();
        proxyState = new ProxyState<Damage>(this);
        proxyState.setRealm$realm(realmObjectContext.getRealm());
        proxyState.setRow$realm(realmObjectContext.getRow());
        proxyState.setAcceptDefaultValue$realm(realmObjectContext.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(realmObjectContext.getExcludeFields());
    }

    @Override
    public Integer realmGet$id() {
        // checkIfValid rejects access through a closed Realm or from another thread before the row
        // is read.
        proxyState.getRealm$realm().checkIfValid();
        // id is nullable, so a null cell maps to null rather than to 0.
        if (proxyState.getRow$realm().isNull(columnInfo.idIndex)) {
            return null;
        }
        // The stored long is narrowed to int; a stored 7 comes back as Integer 7.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * Never writes the column: the key is fixed when the row is created by createObjectInternal,
     * OsObjectBuilder or createRowWithPrimaryKey, so during construction this does nothing and
     * afterwards every call throws, even one passing the current value.
     */
    @Override
    public void realmSet$id(Integer value) {
        // The primary key can only be set while the object is still under construction.
        if (!proxyState.isUnderConstruction()) {
            // The validity check runs first, so a closed or wrong-thread Realm is reported instead
            // of the primary key error.
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public DamageDetails realmGet$damageDetail() {
        proxyState.getRealm$realm().checkIfValid();
        // isNullLink tells an empty link from a set one; a set link is returned as a fresh
        // DamageDetails proxy for the target row index, with no default values and no excluded
        // fields.
        if (proxyState.getRow$realm().isNullLink(columnInfo.damageDetailIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(DamageDetails.class, proxyState.getRow$realm().getLink(columnInfo.damageDetailIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$damageDetail(DamageDetails value) {
        // Under construction, a write happens only when default values are accepted and
        // damageDetail is not excluded; createOrUpdateUsingJsonObject puts fields present in its
        // JSON on that list before the row is created and sets them itself afterwards.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("damageDetail")) {
                return;
            }
            DamageDetails $damageDetailItem = value;
            // An unmanaged DamageDetails is copied into this Realm first, because a link can only
            // point at a row; a managed one is used as it is.
            if (value != null && !RealmObject.isManaged(value)) {
                $damageDetailItem = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if ($damageDetailItem == null) {
                row.nullifyLink(columnInfo.damageDetailIndex);
            } else {
                proxyState.checkValidObject($damageDetailItem);
                // The link is written through the table with the final default flag set to true,
                // unlike the later path, which uses Row.setLink without that flag.
                row.getTable().setLink(columnInfo.damageDetailIndex, row.getIndex(), ((RealmObjectProxy)$damageDetailItem).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        // Normal path: null clears the link; any other value must pass checkValidObject and be a
        // proxy, since its row index is read through RealmObjectProxy.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.damageDetailIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.damageDetailIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @Override
    public RealmList<Picture> realmGet$damagePictures() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (damagePicturesRealmList != null) {
            return damagePicturesRealmList;
        } else {
            // The OsList stays bound to the row, so the cached RealmList reflects later changes
            // made by any path; it is only built on the first call.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.damagePicturesIndex);
            damagePicturesRealmList = new RealmList<Picture>(Picture.class, osList, proxyState.getRealm$realm());
            return damagePicturesRealmList;
        }
    }

    @Override
    public void realmSet$damagePictures(RealmList<Picture> value) {
        // During construction an unmanaged list is replaced by a new list in which unmanaged items
        // are copied into the Realm and managed or null items are kept; unlike the single-link
        // setters, this branch does not return but falls through to the write below.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("damagePictures")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Picture> original = value;
                value = new RealmList<Picture>();
                for (Picture item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.damagePicturesIndex);
        // Example: 3 stored links and 3 new values overwrite positions 0 to 2 in place; 3 stored
        // and 2 new go to the else branch, which empties the list and appends the 2.
        if (value != null && value.size() == links.size()) {
            // For lists of equal lengths simply update all objects to avoid the cost of removing old and adding new
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Otherwise, remove them all and create new links
            links.removeAll();
            // A null value leaves the column as an empty list; the list itself is never null.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Each element must pass checkValidObject and be a proxy; a failure partway leaves
                // the list holding only the items already appended.
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    public Zone realmGet$damageZone() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.damageZoneIndex)) {
            return null;
        }
        // Same lookup as realmGet$damageDetail, returning a Zone proxy for the linked row.
        return proxyState.getRealm$realm().get(Zone.class, proxyState.getRow$realm().getLink(columnInfo.damageZoneIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$damageZone(Zone value) {
        // Same construction rules as realmSet$damageDetail, applied to the damageZone column and
        // its exclusion name.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("damageZone")) {
                return;
            }
            Zone $damageZoneItem = value;
            if (value != null && !RealmObject.isManaged(value)) {
                $damageZoneItem = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if ($damageZoneItem == null) {
                row.nullifyLink(columnInfo.damageZoneIndex);
            } else {
                proxyState.checkValidObject($damageZoneItem);
                row.getTable().setLink(columnInfo.damageZoneIndex, row.getIndex(), ((RealmObjectProxy)$damageZoneItem).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        // Outside construction a null value clears the link and any other value must be a valid
        // managed proxy.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.damageZoneIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.damageZoneIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares 4 persisted properties and 0 computed ones; the first count must match the four
        // add calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Damage", 4, 0);
        // id is the primary key and indexed, and the final false leaves it nullable, which is why
        // lookups use findFirstNull when the id is null.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, false);
        // Links name their target by internal class name; damagePictures is a LIST of Picture
        // rows, while damageDetail and damageZone are single OBJECT links.
        builder.addPersistedLinkProperty("damageDetail", RealmFieldType.OBJECT, "DamageDetails");
        builder.addPersistedLinkProperty("damagePictures", RealmFieldType.LIST, "Picture");
        builder.addPersistedLinkProperty("damageZone", RealmFieldType.OBJECT, "Zone");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column indices against the schema actually opened; the result is what the
     * accessors read as columnInfo.
     */
    public static DamageColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DamageColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "Damage";
    }

    public static final class ClassNameHelper {
        /**
         * Must match the name given to the schema builder and to getObjectSchemaInfo in
         * DamageColumnInfo.
         */
        public static final String INTERNAL_CLASS_NAME = "Damage";
    }

    /**
     * Returns a managed Damage built from a JSONObject. With update true, an existing row with the
     * same id is reused; otherwise, or when none matches, a new row is created and a missing id
     * key throws IllegalArgumentException. Link keys absent from the JSON are not touched here,
     * and keys holding JSON null clear their link.
     */
    public static Damage createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 3 fits the three link fields that can be excluded.
        final List<String> excludeFields = new ArrayList<String>(3);
        com_brivimex_receptionapp_data_model_DamageRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(Damage.class);
            DamageColumnInfo columnInfo = (DamageColumnInfo) realm.getSchema().getColumnInfo(Damage.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is missing, so an update call without an
            // id looks for the row whose id is null; a JSON number is matched as a long.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The object context is set only for the proxy constructor and is cleared in
                    // finally, so a failure cannot leave a stale context on this thread.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Damage.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_brivimex_receptionapp_data_model_DamageRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // New-row path: links present in the JSON are excluded so the construction-time setters
        // skip them, and the row is created with the id as its key.
        if (obj == null) {
            if (json.has("damageDetail")) {
                excludeFields.add("damageDetail");
            }
            if (json.has("damagePictures")) {
                excludeFields.add("damagePictures");
            }
            if (json.has("damageZone")) {
                excludeFields.add("damageZone");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.com_brivimex_receptionapp_data_model_DamageRealmProxy) realm.createObjectInternal(Damage.class, null, true, excludeFields);
                } else {
                    // getInt reads the id as an int for the new key, while the lookup above used
                    // getLong.
                    obj = (io.realm.com_brivimex_receptionapp_data_model_DamageRealmProxy) realm.createObjectInternal(Damage.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        final com_brivimex_receptionapp_data_model_DamageRealmProxyInterface objProxy = (com_brivimex_receptionapp_data_model_DamageRealmProxyInterface) obj;
        // From here both paths share the same link handling; nested objects are built by their own
        // createOrUpdateUsingJsonObject with the same update flag.
        if (json.has("damageDetail")) {
            if (json.isNull("damageDetail")) {
                objProxy.realmSet$damageDetail(null);
            } else {
                DamageDetails damageDetailObj = com_brivimex_receptionapp_data_model_DamageDetailsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("damageDetail"), update);
                objProxy.realmSet$damageDetail(damageDetailObj);
            }
        }
        if (json.has("damagePictures")) {
            if (json.isNull("damagePictures")) {
                objProxy.realmSet$damagePictures(null);
            } else {
                // The list is emptied before refilling, so the JSON array replaces the stored list
                // rather than adding to it; an empty array leaves it empty.
                objProxy.realmGet$damagePictures().clear();
                JSONArray array = json.getJSONArray("damagePictures");
                for (int i = 0; i < array.length(); i++) {
                    Picture item = com_brivimex_receptionapp_data_model_PictureRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$damagePictures().add(item);
                }
            }
        }
        if (json.has("damageZone")) {
            if (json.isNull("damageZone")) {
                objProxy.realmSet$damageZone(null);
            } else {
                Zone damageZoneObj = com_brivimex_receptionapp_data_model_ZoneRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("damageZone"), update);
                objProxy.realmSet$damageZone(damageZoneObj);
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged Damage and copies it into the Realm at the end.
     * Unknown names are skipped with skipValue, and a missing id only throws after the whole
     * object has been read.
     */
    public static Damage createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        Damage obj = new Damage();
        final com_brivimex_receptionapp_data_model_DamageRealmProxyInterface objProxy = (com_brivimex_receptionapp_data_model_DamageRealmProxyInterface) obj;
        reader.beginObject();
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A JSON null id is consumed with skipValue and stored as a null key.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("damageDetail")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$damageDetail(null);
                } else {
                    DamageDetails damageDetailObj = com_brivimex_receptionapp_data_model_DamageDetailsRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$damageDetail(damageDetailObj);
                }
            } else if (name.equals("damagePictures")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$damagePictures(null);
                } else {
                    // A new list is set before the loop, so a JSON array replaces any earlier list
                    // and an empty array yields an empty list.
                    objProxy.realmSet$damagePictures(new RealmList<Picture>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Picture item = com_brivimex_receptionapp_data_model_PictureRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$damagePictures().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("damageZone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$damageZone(null);
                } else {
                    Zone damageZoneObj = com_brivimex_receptionapp_data_model_ZoneRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$damageZone(damageZoneObj);
                }
            } else {
                // Skipping keeps the reader positioned on the next name, whatever shape the
                // unknown value has.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm turns the unmanaged result, with its links, into managed rows and returns
        // the managed Damage.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a proxy with no default values and no excluded fields; the context
     * is set only around the constructor call.
     */
    private static com_brivimex_receptionapp_data_model_DamageRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Default values are not applied to the new proxy
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Damage.class), false, Collections.<String>emptyList());
        com_brivimex_receptionapp_data_model_DamageRealmProxy obj = new io.realm.com_brivimex_receptionapp_data_model_DamageRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the managed counterpart of object. One already managed by this Realm's file is
     * returned unchanged and one managed on another thread is rejected. Otherwise the cache is
     * consulted; then, with update true, a row with the same id is reused through update, and with
     * no match, or update false, copy makes a new row.
     */
    public static Damage copyOrUpdate(Realm realm, DamageColumnInfo columnInfo, Damage object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so an object of the same file
                // opened on another thread still throws.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file and same thread means the object is already managed here, so no copy
                // is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects already handled in this call tree to their managed copies,
        // so a graph that reaches the same object twice gets one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Damage) cachedRealmObject;
        } else {
            com_brivimex_receptionapp_data_model_DamageRealmProxy realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(Damage.class);
                long pkColumnIndex = columnInfo.idIndex;
                long rowIndex = Table.NO_MATCH;
                Number value = ((com_brivimex_receptionapp_data_model_DamageRealmProxyInterface) object).realmGet$id();
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstLong(pkColumnIndex, value.longValue());
                }
                // No row with this id: fall back to copy, but the original update flag is still
                // passed on to the linked objects.
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new io.realm.com_brivimex_receptionapp_data_model_DamageRealmProxy();
                        // Cached before update runs, so links that lead back to this object
                        // resolve to this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row for newObject. OsObjectBuilder.createNewObject writes the id; links are
     * set afterwards through the new proxy's setters, which by then are past construction and
     * write directly to the row.
     */
    public static Damage copy(Realm realm, DamageColumnInfo columnInfo, Damage newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Damage) cachedRealmObject;
        } else {
            com_brivimex_receptionapp_data_model_DamageRealmProxyInterface realmSource = (com_brivimex_receptionapp_data_model_DamageRealmProxyInterface) newObject;
            Table table = realm.getTable(Damage.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

            // Add all non-"object reference" fields
            builder.addInteger(columnInfo.idIndex, realmSource.realmGet$id());

            // Create the underlying object and cache it before setting any object/objectlist references
            // This will allow us to break any circular dependencies by using the object cache.
            Row row = builder.createNewObject();
            com_brivimex_receptionapp_data_model_DamageRealmProxy realmObjectCopy = newProxyInstance(realm, row);
            cache.put(newObject, realmObjectCopy);

            // Finally add all fields that reference other Realm Objects, either by updating existing
            // ones or by creating a copy of them
            DamageDetails damageDetailObj = realmSource.realmGet$damageDetail();
            if (damageDetailObj == null) {
                realmObjectCopy.realmSet$damageDetail(null);
            } else {
                // Linked objects already copied in this call come from the cache; others go
                // through the DamageDetails copyOrUpdate with the same update flag and import
                // flags.
                DamageDetails cachedlinkedDamageDetails = (DamageDetails) cache.get(damageDetailObj);
                if (cachedlinkedDamageDetails != null) {
                    realmObjectCopy.realmSet$damageDetail(cachedlinkedDamageDetails);
                } else {
                    realmObjectCopy.realmSet$damageDetail(com_brivimex_receptionapp_data_model_DamageDetailsRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_DamageDetailsRealmProxy.DamageDetailsColumnInfo) realm.getSchema().getColumnInfo(DamageDetails.class), damageDetailObj, update, cache, flags));
                }
            }

            RealmList<Picture> damagePicturesList = realmSource.realmGet$damagePictures();
            // A null source list leaves the new row's list empty; otherwise items are appended in
            // source order, each taken from the cache or copied.
            if (damagePicturesList != null) {
                RealmList<Picture> damagePicturesRealmList = realmObjectCopy.realmGet$damagePictures();
                damagePicturesRealmList.clear();
                for (int i = 0; i < damagePicturesList.size(); i++) {
                    Picture damagePicturesItem = damagePicturesList.get(i);
                    Picture cachedname = (Picture) cache.get(damagePicturesItem);
                    if (cachedname != null) {
                        damagePicturesRealmList.add(cachedname);
                    } else {
                        damagePicturesRealmList.add(com_brivimex_receptionapp_data_model_PictureRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_PictureRealmProxy.PictureColumnInfo) realm.getSchema().getColumnInfo(Picture.class), damagePicturesItem, update, cache, flags));
                    }
                }
            }

            Zone damageZoneObj = realmSource.realmGet$damageZone();
            if (damageZoneObj == null) {
                realmObjectCopy.realmSet$damageZone(null);
            } else {
                // Zone is resolved the same way as DamageDetails: cache first, then the Zone
                // copyOrUpdate.
                Zone cachedlinkedDamageZone = (Zone) cache.get(damageZoneObj);
                if (cachedlinkedDamageZone != null) {
                    realmObjectCopy.realmSet$damageZone(cachedlinkedDamageZone);
                } else {
                    realmObjectCopy.realmSet$damageZone(com_brivimex_receptionapp_data_model_ZoneRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_ZoneRealmProxy.ZoneColumnInfo) realm.getSchema().getColumnInfo(Zone.class), damageZoneObj, update, cache, flags));
                }
            }
            return realmObjectCopy;
        }
    }

    /**
     * Writes object as a new row without building proxies and returns its row index. An object
     * already managed by this file returns its existing index. An id already in the table goes to
     * throwDuplicatePrimaryKeyException instead of being overwritten.
     */
    public static long insert(Realm realm, Damage object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        long tableNativePtr = realm.getTable(Damage.class).getNativePtr();
        DamageColumnInfo columnInfo = (DamageColumnInfo) realm.getSchema().getColumnInfo(Damage.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_brivimex_receptionapp_data_model_DamageRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            // realmGet$id is unboxed to a long here; the null case was handled above.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brivimex_receptionapp_data_model_DamageRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(realm.getTable(Damage.class), pkColumnIndex, ((com_brivimex_receptionapp_data_model_DamageRealmProxyInterface) object).realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before links, so a link chain that returns to this object reuses this row index.
        cache.put(object, rowIndex);

        DamageDetails damageDetailObj = ((com_brivimex_receptionapp_data_model_DamageRealmProxyInterface) object).realmGet$damageDetail();
        // Null links are left unset on the new row; linked objects missing from the cache are
        // inserted recursively and their row index is used.
        if (damageDetailObj != null) {
            Long cacheDamageDetails = cache.get(damageDetailObj);
            if (cacheDamageDetails == null) {
                cacheDamageDetails = com_brivimex_receptionapp_data_model_DamageDetailsRealmProxy.insert(realm, damageDetailObj, cache);
            }
            // The final false is the default flag, so the link is written as an ordinary value.
            Table.nativeSetLink(tableNativePtr, columnInfo.damageDetailIndex, rowIndex, cacheDamageDetails, false);
        }

        RealmList<Picture> damagePicturesList = ((com_brivimex_receptionapp_data_model_DamageRealmProxyInterface) object).realmGet$damagePictures();
        if (damagePicturesList != null) {
            // Items are appended in source order; a Picture that appears twice, or was inserted
            // earlier in this call, is linked by its cached row index rather than inserted again.
            OsList damagePicturesOsList = new OsList(realm.getTable(Damage.class).getUncheckedRow(rowIndex), columnInfo.damagePicturesIndex);
            for (Picture damagePicturesItem : damagePicturesList) {
                Long cacheItemIndexdamagePictures = cache.get(damagePicturesItem);
                if (cacheItemIndexdamagePictures == null) {
                    cacheItemIndexdamagePictures = com_brivimex_receptionapp_data_model_PictureRealmProxy.insert(realm, damagePicturesItem, cache);
                }
                damagePicturesOsList.addRow(cacheItemIndexdamagePictures);
            }
        }

        Zone damageZoneObj = ((com_brivimex_receptionapp_data_model_DamageRealmProxyInterface) object).realmGet$damageZone();
        if (damageZoneObj != null) {
            Long cacheDamageZone = cache.get(damageZoneObj);
            if (cacheDamageZone == null) {
                cacheDamageZone = com_brivimex_receptionapp_data_model_ZoneRealmProxy.insert(realm, damageZoneObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.damageZoneIndex, rowIndex, cacheDamageZone, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: objects already in the cache are skipped, and objects managed by this
     * file are only recorded with their existing index. Table, pointer and column info are looked
     * up once for the whole iteration, and every element must be a Damage or the cast throws.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Damage.class);
        long tableNativePtr = table.getNativePtr();
        DamageColumnInfo columnInfo = (DamageColumnInfo) realm.getSchema().getColumnInfo(Damage.class);
        long pkColumnIndex = columnInfo.idIndex;
        Damage object = null;
        while (objects.hasNext()) {
            object = (Damage) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_brivimex_receptionapp_data_model_DamageRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brivimex_receptionapp_data_model_DamageRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brivimex_receptionapp_data_model_DamageRealmProxyInterface) object).realmGet$id());
                } else {
                    // As in the single-object insert, an existing id is reported rather than
                    // overwritten.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                DamageDetails damageDetailObj = ((com_brivimex_receptionapp_data_model_DamageRealmProxyInterface) object).realmGet$damageDetail();
                if (damageDetailObj != null) {
                    Long cacheDamageDetails = cache.get(damageDetailObj);
                    if (cacheDamageDetails == null) {
                        cacheDamageDetails = com_brivimex_receptionapp_data_model_DamageDetailsRealmProxy.insert(realm, damageDetailObj, cache);
                    }
                    // Uses Table.setLink where the single-object insert uses nativeSetLink; both
                    // write the link with the default flag false.
                    table.setLink(columnInfo.damageDetailIndex, rowIndex, cacheDamageDetails, false);
                }

                RealmList<Picture> damagePicturesList = ((com_brivimex_receptionapp_data_model_DamageRealmProxyInterface) object).realmGet$damagePictures();
                if (damagePicturesList != null) {
                    OsList damagePicturesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.damagePicturesIndex);
                    for (Picture damagePicturesItem : damagePicturesList) {
                        Long cacheItemIndexdamagePictures = cache.get(damagePicturesItem);
                        if (cacheItemIndexdamagePictures == null) {
                            cacheItemIndexdamagePictures = com_brivimex_receptionapp_data_model_PictureRealmProxy.insert(realm, damagePicturesItem, cache);
                        }
                        damagePicturesOsList.addRow(cacheItemIndexdamagePictures);
                    }
                }

                Zone damageZoneObj = ((com_brivimex_receptionapp_data_model_DamageRealmProxyInterface) object).realmGet$damageZone();
                if (damageZoneObj != null) {
                    Long cacheDamageZone = cache.get(damageZoneObj);
                    if (cacheDamageZone == null) {
                        cacheDamageZone = com_brivimex_receptionapp_data_model_ZoneRealmProxy.insert(realm, damageZoneObj, cache);
                    }
                    table.setLink(columnInfo.damageZoneIndex, rowIndex, cacheDamageZone, false);
                }
            }
        }
    }

    /**
     * Like insert, but a matching id reuses the existing row instead of being rejected, and every
     * column is rewritten: null links are cleared and the picture list is reconciled, so values
     * from the earlier row contents do not survive.
     */
    public static long insertOrUpdate(Realm realm, Damage object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        long tableNativePtr = realm.getTable(Damage.class).getNativePtr();
        DamageColumnInfo columnInfo = (DamageColumnInfo) realm.getSchema().getColumnInfo(Damage.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_brivimex_receptionapp_data_model_DamageRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brivimex_receptionapp_data_model_DamageRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(realm.getTable(Damage.class), pkColumnIndex, ((com_brivimex_receptionapp_data_model_DamageRealmProxyInterface) object).realmGet$id());
        }
        // Cached before links, so a cycle back to this object stops at this row index.
        cache.put(object, rowIndex);

        DamageDetails damageDetailObj = ((com_brivimex_receptionapp_data_model_DamageRealmProxyInterface) object).realmGet$damageDetail();
        if (damageDetailObj != null) {
            Long cacheDamageDetails = cache.get(damageDetailObj);
            if (cacheDamageDetails == null) {
                cacheDamageDetails = com_brivimex_receptionapp_data_model_DamageDetailsRealmProxy.insertOrUpdate(realm, damageDetailObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.damageDetailIndex, rowIndex, cacheDamageDetails, false);
        } else {
            // Clearing is needed because a reused row may still point at an older DamageDetails.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.damageDetailIndex, rowIndex);
        }

        // Example: a stored list of 2 and a source of 2 are overwritten position by position; a
        // source of 3, or a null source, empties the list first, and the null case leaves it
        // empty.
        OsList damagePicturesOsList = new OsList(realm.getTable(Damage.class).getUncheckedRow(rowIndex), columnInfo.damagePicturesIndex);
        RealmList<Picture> damagePicturesList = ((com_brivimex_receptionapp_data_model_DamageRealmProxyInterface) object).realmGet$damagePictures();
        if (damagePicturesList != null && damagePicturesList.size() == damagePicturesOsList.size()) {
            // For lists of equal lengths simply update all objects to avoid the cost of removing old and adding new
            int objectCount = damagePicturesList.size();
            for (int i = 0; i < objectCount; i++) {
                Picture damagePicturesItem = damagePicturesList.get(i);
                Long cacheItemIndexdamagePictures = cache.get(damagePicturesItem);
                if (cacheItemIndexdamagePictures == null) {
                    cacheItemIndexdamagePictures = com_brivimex_receptionapp_data_model_PictureRealmProxy.insertOrUpdate(realm, damagePicturesItem, cache);
                }
                damagePicturesOsList.setRow(i, cacheItemIndexdamagePictures);
            }
        } else {
            damagePicturesOsList.removeAll();
            if (damagePicturesList != null) {
                for (Picture damagePicturesItem : damagePicturesList) {
                    Long cacheItemIndexdamagePictures = cache.get(damagePicturesItem);
                    if (cacheItemIndexdamagePictures == null) {
                        cacheItemIndexdamagePictures = com_brivimex_receptionapp_data_model_PictureRealmProxy.insertOrUpdate(realm, damagePicturesItem, cache);
                    }
                    damagePicturesOsList.addRow(cacheItemIndexdamagePictures);
                }
            }
        }

        Zone damageZoneObj = ((com_brivimex_receptionapp_data_model_DamageRealmProxyInterface) object).realmGet$damageZone();
        if (damageZoneObj != null) {
            Long cacheDamageZone = cache.get(damageZoneObj);
            if (cacheDamageZone == null) {
                cacheDamageZone = com_brivimex_receptionapp_data_model_ZoneRealmProxy.insertOrUpdate(realm, damageZoneObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.damageZoneIndex, rowIndex, cacheDamageZone, false);
        } else {
            // As with damageDetail, a null Zone clears any link left on a reused row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.damageZoneIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same row reuse and clearing rules; objects already in
     * the cache are skipped, so one appearing twice in the iterator is written once.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Damage.class);
        long tableNativePtr = table.getNativePtr();
        DamageColumnInfo columnInfo = (DamageColumnInfo) realm.getSchema().getColumnInfo(Damage.class);
        long pkColumnIndex = columnInfo.idIndex;
        Damage object = null;
        while (objects.hasNext()) {
            object = (Damage) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_brivimex_receptionapp_data_model_DamageRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brivimex_receptionapp_data_model_DamageRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brivimex_receptionapp_data_model_DamageRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                DamageDetails damageDetailObj = ((com_brivimex_receptionapp_data_model_DamageRealmProxyInterface) object).realmGet$damageDetail();
                if (damageDetailObj != null) {
                    Long cacheDamageDetails = cache.get(damageDetailObj);
                    if (cacheDamageDetails == null) {
                        cacheDamageDetails = com_brivimex_receptionapp_data_model_DamageDetailsRealmProxy.insertOrUpdate(realm, damageDetailObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.damageDetailIndex, rowIndex, cacheDamageDetails, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.damageDetailIndex, rowIndex);
                }

                OsList damagePicturesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.damagePicturesIndex);
                RealmList<Picture> damagePicturesList = ((com_brivimex_receptionapp_data_model_DamageRealmProxyInterface) object).realmGet$damagePictures();
                if (damagePicturesList != null && damagePicturesList.size() == damagePicturesOsList.size()) {
                    // For lists of equal lengths simply update all objects to avoid the cost of removing old and adding new
                    int objectCount = damagePicturesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        Picture damagePicturesItem = damagePicturesList.get(i);
                        Long cacheItemIndexdamagePictures = cache.get(damagePicturesItem);
                        if (cacheItemIndexdamagePictures == null) {
                            cacheItemIndexdamagePictures = com_brivimex_receptionapp_data_model_PictureRealmProxy.insertOrUpdate(realm, damagePicturesItem, cache);
                        }
                        damagePicturesOsList.setRow(i, cacheItemIndexdamagePictures);
                    }
                } else {
                    damagePicturesOsList.removeAll();
                    if (damagePicturesList != null) {
                        for (Picture damagePicturesItem : damagePicturesList) {
                            Long cacheItemIndexdamagePictures = cache.get(damagePicturesItem);
                            if (cacheItemIndexdamagePictures == null) {
                                cacheItemIndexdamagePictures = com_brivimex_receptionapp_data_model_PictureRealmProxy.insertOrUpdate(realm, damagePicturesItem, cache);
                            }
                            damagePicturesOsList.addRow(cacheItemIndexdamagePictures);
                        }
                    }
                }

                Zone damageZoneObj = ((com_brivimex_receptionapp_data_model_DamageRealmProxyInterface) object).realmGet$damageZone();
                if (damageZoneObj != null) {
                    Long cacheDamageZone = cache.get(damageZoneObj);
                    if (cacheDamageZone == null) {
                        cacheDamageZone = com_brivimex_receptionapp_data_model_ZoneRealmProxy.insertOrUpdate(realm, damageZoneObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.damageZoneIndex, rowIndex, cacheDamageZone, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.damageZoneIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of realmObject down to maxDepth link levels, returning null past
     * that depth or for a null input. The cache records, per source object, its copy and the
     * shallowest depth it was copied at, so a shared object maps to one copy.
     */
    public static Damage createDetachedCopy(Damage realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Damage unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Damage();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: copied first at depth 2 and now reached at depth 1, the cached copy is
                // filled again from depth 1 so its links reach one level further; reached again at
                // depth 3 it is returned as it is.
                return (Damage)cachedObject.object;
            }
            unmanagedObject = (Damage) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_brivimex_receptionapp_data_model_DamageRealmProxyInterface unmanagedCopy = (com_brivimex_receptionapp_data_model_DamageRealmProxyInterface) unmanagedObject;
        com_brivimex_receptionapp_data_model_DamageRealmProxyInterface realmSource = (com_brivimex_receptionapp_data_model_DamageRealmProxyInterface) realmObject;
        // The id is copied even at maxDepth; only the links are cut off there.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());

        // Deep copy of damageDetail
        unmanagedCopy.realmSet$damageDetail(com_brivimex_receptionapp_data_model_DamageDetailsRealmProxy.createDetachedCopy(realmSource.realmGet$damageDetail(), currentDepth + 1, maxDepth, cache));

        // Deep copy of damagePictures
        if (currentDepth == maxDepth) {
            // At the last allowed level the list is set to null rather than to an empty list; with
            // maxDepth 0, a depth-0 copy keeps its id and gets a null list and null single links.
            unmanagedCopy.realmSet$damagePictures(null);
        } else {
            RealmList<Picture> managedlistValue = realmSource.realmGet$damagePictures();
            RealmList<Picture> unmanagedlistValue = new RealmList<Picture>();
            // The empty list is attached before items are added, so the copy holds the very list
            // being filled.
            unmanagedCopy.realmSet$damagePictures(unmanagedlistValue);
            int nextDepth = currentDepth + 1;
            int size = managedlistValue.size();
            for (int i = 0; i < size; i++) {
                // Items are copied at nextDepth; with maxDepth 2 and currentDepth 1, each Picture
                // is copied at depth 2, the last level.
                Picture item = com_brivimex_receptionapp_data_model_PictureRealmProxy.createDetachedCopy(managedlistValue.get(i), nextDepth, maxDepth, cache);
                unmanagedlistValue.add(item);
            }
        }

        // Deep copy of damageZone
        unmanagedCopy.realmSet$damageZone(com_brivimex_receptionapp_data_model_ZoneRealmProxy.createDetachedCopy(realmSource.realmGet$damageZone(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with every field of newObject through one
     * OsObjectBuilder and returns realmObject. Linked objects are resolved from the cache or
     * through their own copyOrUpdate with update true.
     */
    static Damage update(Realm realm, DamageColumnInfo columnInfo, Damage realmObject, Damage newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_brivimex_receptionapp_data_model_DamageRealmProxyInterface realmObjectTarget = (com_brivimex_receptionapp_data_model_DamageRealmProxyInterface) realmObject;
        com_brivimex_receptionapp_data_model_DamageRealmProxyInterface realmObjectSource = (com_brivimex_receptionapp_data_model_DamageRealmProxyInterface) newObject;
        Table table = realm.getTable(Damage.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // The id is written again with the same value the row was found by.
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());

        DamageDetails damageDetailObj = realmObjectSource.realmGet$damageDetail();
        if (damageDetailObj == null) {
            // A null source link is written as null, clearing the stored link.
            builder.addNull(columnInfo.damageDetailIndex);
        } else {
            DamageDetails cachedlinkedDamageDetails = (DamageDetails) cache.get(damageDetailObj);
            if (cachedlinkedDamageDetails != null) {
                builder.addObject(columnInfo.damageDetailIndex, cachedlinkedDamageDetails);
            } else {
                builder.addObject(columnInfo.damageDetailIndex, com_brivimex_receptionapp_data_model_DamageDetailsRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_DamageDetailsRealmProxy.DamageDetailsColumnInfo) realm.getSchema().getColumnInfo(DamageDetails.class), damageDetailObj, true, cache, flags));
            }
        }

        RealmList<Picture> damagePicturesList = realmObjectSource.realmGet$damagePictures();
        if (damagePicturesList != null) {
            RealmList<Picture> damagePicturesManagedList = new RealmList<Picture>();
            for (int i = 0; i < damagePicturesList.size(); i++) {
                Picture damagePicturesItem = damagePicturesList.get(i);
                Picture cachedname = (Picture) cache.get(damagePicturesItem);
                if (cachedname != null) {
                    damagePicturesManagedList.add(cachedname);
                } else {
                    damagePicturesManagedList.add(com_brivimex_receptionapp_data_model_PictureRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_PictureRealmProxy.PictureColumnInfo) realm.getSchema().getColumnInfo(Picture.class), damagePicturesItem, true, cache, flags));
                }
            }
            // The list is gathered as managed objects first, then handed to the builder whole, so
            // the stored list ends up in source order.
            builder.addObjectList(columnInfo.damagePicturesIndex, damagePicturesManagedList);
        } else {
            // A null source list is written as an empty list, so the stored list is emptied.
            builder.addObjectList(columnInfo.damagePicturesIndex, new RealmList<Picture>());
        }

        Zone damageZoneObj = realmObjectSource.realmGet$damageZone();
        if (damageZoneObj == null) {
            builder.addNull(columnInfo.damageZoneIndex);
        } else {
            Zone cachedlinkedDamageZone = (Zone) cache.get(damageZoneObj);
            if (cachedlinkedDamageZone != null) {
                builder.addObject(columnInfo.damageZoneIndex, cachedlinkedDamageZone);
            } else {
                builder.addObject(columnInfo.damageZoneIndex, com_brivimex_receptionapp_data_model_ZoneRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_ZoneRealmProxy.ZoneColumnInfo) realm.getSchema().getColumnInfo(Zone.class), damageZoneObj, true, cache, flags));
            }
        }

        // The values gathered above are applied to the existing row here.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm path, table name and row index, the same three values equals compares, so
     * equal proxies share a hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int: for rowIndex 5 the upper half is 0, so 5 is added
        // after 31 times the hash so far.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of the same class and point at the same row index of the
     * same table in the same Realm file; an unmanaged Damage never equals a proxy because the
     * classes differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_brivimex_receptionapp_data_model_DamageRealmProxy aDamage = (com_brivimex_receptionapp_data_model_DamageRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDamage.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDamage.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Only reached when path and table name match; the row index then decides.
        return proxyState.getRow$realm().getIndex() == aDamage.proxyState.getRow$realm().getIndex();

    }
}
