/*
 * Maps the Status model onto a Realm table row. Each realmGet$/realmSet$ accessor reads or writes
 * one column through the row held in proxyState, using column indexes cached in StatusColumnInfo.
 * The static helpers move data in several ways: unmanaged Status objects go into a Realm through
 * copy, copyOrUpdate and update, or straight through native table calls in insert and
 * insertOrUpdate; JSON objects and streams become rows; managed rows become detached copies. Every
 * write path first looks up the id primary key, and null counts as a valid key value. A proxy is
 * constructed only while the thread-local BaseRealm.objectContext holds its realm, row and column
 * info, and that context is cleared afterwards.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.brivimex.receptionapp.data.model.Status;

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
 * Managed form of Status. The getters and setters act on the backing Row rather than on Java
 * fields, so every value read is current table data and every write outside construction changes
 * the table immediately.
 */
public class com_brivimex_receptionapp_data_model_StatusRealmProxy extends Status
    implements RealmObjectProxy, com_brivimex_receptionapp_data_model_StatusRealmProxyInterface {

  /**
   * Caches the native column index of each Status property, so the accessors never look up columns
   * by name. One instance is resolved per schema and shared by all proxies built from it.
   */
  static final class StatusColumnInfo extends ColumnInfo {
    /**
     * The eight index fields that follow are filled by addColumnDetails from the live object
     * schema, so they reflect the file's actual column layout rather than the declaration order
     * here.
     */
    long idIndex;
    long nameEnIndex;
    long nameNlIndex;
    long nameFrIndex;
    long nameDeIndex;
    long namePlIndex;
    long nameItIndex;
    long nameEsIndex;
    /**
     * Highest column index in the Status table; copy and update pass it to OsObjectBuilder so the
     * builder can address every column.
     */
    long maxColumnIndexValue;

    StatusColumnInfo(OsSchemaInfo schemaInfo) {
      // The 8 is the number of properties registered below; it must match the count of
      // addColumnDetails calls.
      super(8);
      // Looks the table up by the internal name "Status", which must equal
      // ClassNameHelper.INTERNAL_CLASS_NAME and the name passed to the schema builder.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Status");
      this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
      this.nameEnIndex = addColumnDetails("nameEn", "nameEn", objectSchemaInfo);
      this.nameNlIndex = addColumnDetails("nameNl", "nameNl", objectSchemaInfo);
      this.nameFrIndex = addColumnDetails("nameFr", "nameFr", objectSchemaInfo);
      this.nameDeIndex = addColumnDetails("nameDe", "nameDe", objectSchemaInfo);
      this.namePlIndex = addColumnDetails("namePl", "namePl", objectSchemaInfo);
      this.nameItIndex = addColumnDetails("nameIt", "nameIt", objectSchemaInfo);
      this.nameEsIndex = addColumnDetails("nameEs", "nameEs", objectSchemaInfo);
      this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
    }

    /**
     * Copy constructor used by copy(boolean); the superclass handles the mutability flag, and
     * copy(src, this) fills in the index fields declared in this subclass.
     */
    StatusColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    /**
     * Returns a new StatusColumnInfo with the same indexes and the requested mutability.
     */
    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new StatusColumnInfo(this, mutable);
    }

    /**
     * Both arguments must be StatusColumnInfo instances, otherwise the casts throw
     * ClassCastException. Every index field, including maxColumnIndexValue, is copied from src to
     * dst.
     */
    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final StatusColumnInfo src = (StatusColumnInfo) rawSrc;
      final StatusColumnInfo dst = (StatusColumnInfo) rawDst;
      dst.idIndex = src.idIndex;
      dst.nameEnIndex = src.nameEnIndex;
      dst.nameNlIndex = src.nameNlIndex;
      dst.nameFrIndex = src.nameFrIndex;
      dst.nameDeIndex = src.nameDeIndex;
      dst.namePlIndex = src.namePlIndex;
      dst.nameItIndex = src.nameItIndex;
      dst.nameEsIndex = src.nameEsIndex;
      dst.maxColumnIndexValue = src.maxColumnIndexValue;
    }
  }

  /**
   * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Filled only by realm$injectObjectContext from the thread's object context; every accessor
   * reads indexes from here.
   */
  private StatusColumnInfo columnInfo;
  /**
   * Holds the realm, the row and the construction flags for this proxy. It stays null until
   * realm$injectObjectContext runs.
   */
  private ProxyState<Status> proxyState;

  /**
   * Relies on realm$injectObjectContext having already set proxyState. Marking construction
   * finished switches every setter from the default-value branch to the normal write branch.
   */
  com_brivimex_receptionapp_data_model_StatusRealmProxy() {
    proxyState.setConstructionFinished();
  }

  /**
   * Copies realm, row, column info and import flags from the thread-local context into this proxy.
   * Callers must call objectContext.set before constructing the proxy and clear it afterwards.
   */
  @Override
  public void realm$injectObjectContext() {
    // Makes the injection happen only once, so a second call cannot replace the row this proxy is
    // bound to.
    if (this.proxyState != null) {
      return;
    }

    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (StatusColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<Status>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    // When false, as every caller in this class passes it, setters called during construction are
    // ignored. Field initialisers in Status therefore cannot overwrite data already stored in the
    // row.
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  /**
   * Returns null for a null id, which the schema allows because id is not marked required.
   */
  @SuppressWarnings("cast")
  public Integer realmGet$id() {
    // checkIfValid is called before touching the row, so a closed or wrong-thread realm fails here
    // rather than in native code.
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.idIndex)) {
      return null;
    }
    // The column holds a long; the narrowing cast keeps only the low 32 bits, matching the Integer
    // type of the model.
    return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
  }

  /**
   * The primary key is fixed when the row is created by createObjectInternal, copy or
   * createRowWithPrimaryKey. During construction the assignment is dropped silently; afterwards it
   * always throws, once the realm is shown to be valid.
   */
  public void realmSet$id(Integer value) {
    if (proxyState.isUnderConstruction()) {
      // default value of the primary key is always ignored.
      return;
    }

    // This is a primary key field and can only be set in constructors.
    proxyState.getRealm$realm().checkIfValid();
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  /**
   * A null result means the nameEn column is null in this row.
   */
  public String realmGet$nameEn() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.nameEnIndex);
  }

  /**
   * Has two phases. During construction, writes go directly to the table with the default flag
   * set, and only if acceptDefaultValue is true. After construction, the realm is checked and the
   * row is updated. A null value stores null, since the schema marks the column as not required.
   */
  public void realmSet$nameEn(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        // The trailing true marks this as a default-value write instead of an ordinary user
        // change.
        row.getTable().setNull(columnInfo.nameEnIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.nameEnIndex, row.getIndex(), value, true);
      }
      return;
    }

    // Writes after construction need a valid realm; Realm itself requires them to run inside a
    // write transaction.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.nameEnIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.nameEnIndex, value);
    }
  }

  /**
   * Reads the Dutch name column; returns null when the row stores null.
   */
  public String realmGet$nameNl() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.nameNlIndex);
  }

  /**
   * Same two-phase pattern as realmSet$nameEn, applied to nameNlIndex.
   */
  public void realmSet$nameNl(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.nameNlIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.nameNlIndex, row.getIndex(), value, true);
      }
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
   * Reads nameFrIndex from the current row.
   */
  public String realmGet$nameFr() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.nameFrIndex);
  }

  /**
   * Same two-phase pattern as realmSet$nameEn, applied to nameFrIndex.
   */
  public void realmSet$nameFr(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.nameFrIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.nameFrIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.nameFrIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.nameFrIndex, value);
    }
  }

  /**
   * Reads nameDeIndex from the current row.
   */
  public String realmGet$nameDe() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.nameDeIndex);
  }

  /**
   * Same two-phase pattern as realmSet$nameEn, applied to nameDeIndex.
   */
  public void realmSet$nameDe(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.nameDeIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.nameDeIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.nameDeIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.nameDeIndex, value);
    }
  }

  /**
   * Reads namePlIndex from the current row.
   */
  public String realmGet$namePl() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.namePlIndex);
  }

  /**
   * Same two-phase pattern as realmSet$nameEn, applied to namePlIndex.
   */
  public void realmSet$namePl(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.namePlIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.namePlIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.namePlIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.namePlIndex, value);
    }
  }

  /**
   * Reads nameItIndex from the current row.
   */
  public String realmGet$nameIt() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.nameItIndex);
  }

  /**
   * Same two-phase pattern as realmSet$nameEn, applied to nameItIndex.
   */
  public void realmSet$nameIt(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.nameItIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.nameItIndex, row.getIndex(), value, true);
      }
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
   * Reads nameEsIndex from the current row.
   */
  public String realmGet$nameEs() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.nameEsIndex);
  }

  /**
   * Same two-phase pattern as realmSet$nameEn, applied to nameEsIndex.
   */
  public void realmSet$nameEs(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.nameEsIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.nameEsIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.nameEsIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.nameEsIndex, value);
    }
  }

  /**
   * Describes the table shape Realm expects for Status: 8 persisted properties and 0 computed
   * ones. StatusColumnInfo resolves its indexes against the schema built from this description.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Status", 8, 0);
    // The id column is an INTEGER primary key that is indexed but not required, so one row may
    // have a null id.
    builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, false);
    // Each name column is a plain nullable string: not a key and not indexed. The same holds for
    // the six name columns that follow.
    builder.addPersistedProperty("nameEn", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("nameNl", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("nameFr", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("nameDe", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("namePl", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("nameIt", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("nameEs", RealmFieldType.STRING, false, false, false);
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Resolves column indexes for the given schema; the result is what the copy, update and insert
   * helpers receive as columnInfo.
   */
  public static StatusColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new StatusColumnInfo(schemaInfo);
  }

  public static String getSimpleClassName() {
    return "Status";
  }

  /**
   * Exposes the internal table name as a constant; it must stay equal to getSimpleClassName and to
   * the name used in the schema builder.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "Status";
  }

  /**
   * Creates or updates one Status from a JSONObject. With update true, an existing row whose id
   * matches the JSON id is reused. Otherwise a new row is created with that id, and
   * createObjectInternal's own checks decide what happens if the key already exists. Only the name
   * keys present in the JSON are written. Example: with update true and a row for id 3,
   * {"id":3,"nameEn":null} sets nameEn to null and leaves the other six names as they were.
   */
  @SuppressWarnings("cast")
  public static Status createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    // No fields are excluded when objects are created from JSON here.
    final List<String> excludeFields = Collections.<String> emptyList();
    com_brivimex_receptionapp_data_model_StatusRealmProxy obj = null;
    if (update) {
      Table table = realm.getTable(Status.class);
      long pkColumnIndex = ((StatusColumnInfo) realm.getSchema().getColumnInfo(Status.class)).idIndex;
      long rowIndex = Table.NO_MATCH;
      // A JSON null id is looked up with findFirstNull, because null is a legal primary key value.
      if (json.isNull("id")) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
      }
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          // Binds the found row with acceptDefaultValue false, so Status field initialisers cannot
          // overwrite the stored columns while the proxy is constructed.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Status.class), false, Collections.<String> emptyList());
          obj = new io.realm.com_brivimex_receptionapp_data_model_StatusRealmProxy();
        } finally {
          // Clearing the context in finally keeps a thrown constructor from leaving stale realm
          // and row data in the thread-local context.
          objectContext.clear();
        }
      }
    }
    // Reached when update is false or no row matched; a new object then requires an id key in the
    // JSON.
    if (obj == null) {
      if (json.has("id")) {
        if (json.isNull("id")) {
          obj = (io.realm.com_brivimex_receptionapp_data_model_StatusRealmProxy) realm.createObjectInternal(Status.class, null, true, excludeFields);
        } else {
          // Unlike the lookup above, the key is read with getInt here, so the value must fit an
          // int.
          obj = (io.realm.com_brivimex_receptionapp_data_model_StatusRealmProxy) realm.createObjectInternal(Status.class, json.getInt("id"), true, excludeFields);
        }
      } else {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
      }
    }
    final com_brivimex_receptionapp_data_model_StatusRealmProxyInterface objProxy = (com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) obj;
    // Each name is written only when its key is present. An explicit JSON null stores null, while
    // a missing key leaves the row's current or default value unchanged.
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
    if (json.has("nameDe")) {
      if (json.isNull("nameDe")) {
        objProxy.realmSet$nameDe(null);
      } else {
        objProxy.realmSet$nameDe((String) json.getString("nameDe"));
      }
    }
    if (json.has("namePl")) {
      if (json.isNull("namePl")) {
        objProxy.realmSet$namePl(null);
      } else {
        objProxy.realmSet$namePl((String) json.getString("namePl"));
      }
    }
    if (json.has("nameIt")) {
      if (json.isNull("nameIt")) {
        objProxy.realmSet$nameIt(null);
      } else {
        objProxy.realmSet$nameIt((String) json.getString("nameIt"));
      }
    }
    if (json.has("nameEs")) {
      if (json.isNull("nameEs")) {
        objProxy.realmSet$nameEs(null);
      } else {
        objProxy.realmSet$nameEs((String) json.getString("nameEs"));
      }
    }
    return obj;
  }

  /**
   * Parses one JSON object from the stream into an unmanaged Status, then copies it into the realm
   * in a single step. The id key must appear, but its position among the keys does not matter,
   * because the check runs only after the whole object has been read.
   */
  @SuppressWarnings("cast")
  public static Status createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    boolean jsonHasPrimaryKey = false;
    // Values collect on a plain Status, not on a row; nothing reaches the realm until copyToRealm
    // at the end.
    final Status obj = new Status();
    final com_brivimex_receptionapp_data_model_StatusRealmProxyInterface objProxy = (com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("id")) {
        // A null token cannot be read by nextInt or nextString, so every null branch consumes the
        // token with skipValue and then stores null.
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$id((int) reader.nextInt());
        } else {
          reader.skipValue();
          objProxy.realmSet$id(null);
        }
        // Set for both a numeric and a null id, since a null primary key is allowed.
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
      } else if (name.equals("nameDe")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$nameDe((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$nameDe(null);
        }
      } else if (name.equals("namePl")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$namePl((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$namePl(null);
        }
      } else if (name.equals("nameIt")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$nameIt((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$nameIt(null);
        }
      } else if (name.equals("nameEs")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$nameEs((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$nameEs(null);
        }
      } else {
        // Keys that are not Status properties are consumed and ignored, keeping the reader in step
        // with the object.
        reader.skipValue();
      }
    }
    reader.endObject();
    // Checked after endObject, so the whole object is consumed even when the method then throws.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
    }
    // copyToRealm decides, outside this class, how an id that already exists is handled.
    return realm.copyToRealm(obj);
  }

  /**
   * Wraps an existing row in a new proxy through the thread-local context; acceptDefaultValue is
   * false so field initialisers in Status leave the row unchanged.
   */
  private static com_brivimex_receptionapp_data_model_StatusRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(Status.class), false, Collections.<String>emptyList());
    io.realm.com_brivimex_receptionapp_data_model_StatusRealmProxy obj = new io.realm.com_brivimex_receptionapp_data_model_StatusRealmProxy();
    // Clears the context so a later proxy construction on this thread cannot pick up this row.
    objectContext.clear();
    return obj;
  }

  /**
   * Returns the managed object for the given source. A proxy that already belongs to a realm at
   * the same path is returned unchanged. A source already processed in this call is taken from the
   * cache. With update true and an existing row for its id, that row is overwritten; in every
   * other case a new row is copied.
   */
  public static Status copyOrUpdate(Realm realm, StatusColumnInfo columnInfo, Status object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null) {
        BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
        // Realm objects are confined to their thread, so a proxy from a realm instance on another
        // thread is rejected rather than read.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same path means the object already lives in this realm, so no copy is needed. A
        // different path falls through and the object is copied into this realm.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The cache maps each source object to its managed result, so a source reached twice in one
    // copy operation produces one row.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (Status) cachedRealmObject;
    } else {
      Status realmObject = null;
      boolean canUpdate = update;
      if (canUpdate) {
        Table table = realm.getTable(Status.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        // For an unmanaged Status, realmGet$id reads the plain field; null selects the null-key
        // lookup below.
        Number value = ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$id();
        if (value == null) {
          rowIndex = table.findFirstNull(pkColumnIndex);
        } else {
          rowIndex = table.findFirstLong(pkColumnIndex, value.longValue());
        }
        if (rowIndex != Table.NO_MATCH) {
          try {
            objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
            realmObject = new io.realm.com_brivimex_receptionapp_data_model_StatusRealmProxy();
            // Caching the found row before update runs lets any later reference to the same source
            // resolve to this row.
            cache.put(object, (RealmObjectProxy) realmObject);
          } finally {
            objectContext.clear();
          }
        } else {
          // No existing row has this id, so the object is inserted through copy instead of
          // updated.
          canUpdate = false;
        }
      }

      if (canUpdate) {
        return update(realm, columnInfo, realmObject, object, cache, flags);
      } else {
        return copy(realm, columnInfo, object, update, cache, flags);
      }
    }
  }

  /**
   * Inserts a new row holding every field of newObject, including a null id or null names, and
   * returns a proxy bound to it. The cache is checked first so each source is copied at most once
   * per call.
   */
  public static Status copy(Realm realm, StatusColumnInfo columnInfo, Status newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (Status) cachedRealmObject;
    } else {
      com_brivimex_receptionapp_data_model_StatusRealmProxyInterface realmObjectSource = (com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) newObject;

      Table table = realm.getTable(Status.class);
      // The builder collects all column values and writes them natively in one createNewObject
      // call; the flags decide, for example, whether unchanged values are skipped.
      OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

      // Add all non-"object reference" fields
      builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
      builder.addString(columnInfo.nameEnIndex, realmObjectSource.realmGet$nameEn());
      builder.addString(columnInfo.nameNlIndex, realmObjectSource.realmGet$nameNl());
      builder.addString(columnInfo.nameFrIndex, realmObjectSource.realmGet$nameFr());
      builder.addString(columnInfo.nameDeIndex, realmObjectSource.realmGet$nameDe());
      builder.addString(columnInfo.namePlIndex, realmObjectSource.realmGet$namePl());
      builder.addString(columnInfo.nameItIndex, realmObjectSource.realmGet$nameIt());
      builder.addString(columnInfo.nameEsIndex, realmObjectSource.realmGet$nameEs());

      // Create the underlying object and cache it
      Row row = builder.createNewObject();
      com_brivimex_receptionapp_data_model_StatusRealmProxy realmObjectCopy = newProxyInstance(realm, row);
      // Records the result so later references to newObject in this operation reuse it instead of
      // adding a second row.
      cache.put(newObject, realmObjectCopy);

      return realmObjectCopy;
    }
  }

  /**
   * Writes one Status straight through native table calls, without creating a proxy, and returns
   * its row index. An object already managed by a realm at the same path is not written again; its
   * existing row index is returned.
   */
  public static long insert(Realm realm, Status object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return proxy.realmGet$proxyState().getRow$realm().getIndex();
      }
    }
    Table table = realm.getTable(Status.class);
    long tableNativePtr = table.getNativePtr();
    StatusColumnInfo columnInfo = (StatusColumnInfo) realm.getSchema().getColumnInfo(Status.class);
    long pkColumnIndex = columnInfo.idIndex;
    long rowIndex = Table.NO_MATCH;
    Number primaryKeyValue = ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$id();
    // A null id searches for the row whose key is null; the code treats null as an ordinary key
    // value.
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$id());
    }
    // Only a missing key leads to a new row; if a row with this id already exists,
    // throwDuplicatePrimaryKeyException is called instead of overwriting it.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$id());
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // The row index is cached before the columns are filled, so callers can map the source object
    // to its row.
    cache.put(object, rowIndex);
    String realmGet$nameEn = ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$nameEn();
    // Null names are skipped rather than written, leaving the new row's columns at their default
    // null.
    if (realmGet$nameEn != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameEnIndex, rowIndex, realmGet$nameEn, false);
    }
    String realmGet$nameNl = ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$nameNl();
    if (realmGet$nameNl != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameNlIndex, rowIndex, realmGet$nameNl, false);
    }
    String realmGet$nameFr = ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$nameFr();
    if (realmGet$nameFr != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameFrIndex, rowIndex, realmGet$nameFr, false);
    }
    String realmGet$nameDe = ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$nameDe();
    if (realmGet$nameDe != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameDeIndex, rowIndex, realmGet$nameDe, false);
    }
    String realmGet$namePl = ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$namePl();
    if (realmGet$namePl != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.namePlIndex, rowIndex, realmGet$namePl, false);
    }
    String realmGet$nameIt = ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$nameIt();
    if (realmGet$nameIt != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameItIndex, rowIndex, realmGet$nameIt, false);
    }
    String realmGet$nameEs = ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$nameEs();
    if (realmGet$nameEs != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameEsIndex, rowIndex, realmGet$nameEs, false);
    }
    return rowIndex;
  }

  /**
   * Batch form of insert. Objects already in the cache are skipped, so the same instance appearing
   * twice in the iterator is written once, while two distinct instances with the same id reach the
   * duplicate-key check.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    Table table = realm.getTable(Status.class);
    long tableNativePtr = table.getNativePtr();
    StatusColumnInfo columnInfo = (StatusColumnInfo) realm.getSchema().getColumnInfo(Status.class);
    long pkColumnIndex = columnInfo.idIndex;
    Status object = null;
    while (objects.hasNext()) {
      object = (Status) objects.next();
      // An object seen earlier in this batch or in an earlier call with the same cache is not
      // processed again.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy) {
          RealmObjectProxy proxy = (RealmObjectProxy) object;
          // Managed objects from a realm at the same path are recorded with their current row
          // index and not rewritten.
          if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
            continue;
          }
        }
        long rowIndex = Table.NO_MATCH;
        Number primaryKeyValue = ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$id());
        } else {
          // A second distinct object with an existing id throws here; rows written before it in
          // the batch stay in the table.
          Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$nameEn = ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$nameEn();
        if (realmGet$nameEn != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.nameEnIndex, rowIndex, realmGet$nameEn, false);
        }
        String realmGet$nameNl = ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$nameNl();
        if (realmGet$nameNl != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.nameNlIndex, rowIndex, realmGet$nameNl, false);
        }
        String realmGet$nameFr = ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$nameFr();
        if (realmGet$nameFr != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.nameFrIndex, rowIndex, realmGet$nameFr, false);
        }
        String realmGet$nameDe = ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$nameDe();
        if (realmGet$nameDe != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.nameDeIndex, rowIndex, realmGet$nameDe, false);
        }
        String realmGet$namePl = ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$namePl();
        if (realmGet$namePl != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.namePlIndex, rowIndex, realmGet$namePl, false);
        }
        String realmGet$nameIt = ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$nameIt();
        if (realmGet$nameIt != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.nameItIndex, rowIndex, realmGet$nameIt, false);
        }
        String realmGet$nameEs = ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$nameEs();
        if (realmGet$nameEs != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.nameEsIndex, rowIndex, realmGet$nameEs, false);
        }
      }
    }
  }

  /**
   * Like insert, except that an existing row with the same id is reused and overwritten instead of
   * causing an exception. Every name column is written, with nulls stored explicitly. Example: if
   * row id 5 holds nameFr "x" and the object has nameFr null, nameFr becomes null.
   */
  public static long insertOrUpdate(Realm realm, Status object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return proxy.realmGet$proxyState().getRow$realm().getIndex();
      }
    }
    Table table = realm.getTable(Status.class);
    long tableNativePtr = table.getNativePtr();
    StatusColumnInfo columnInfo = (StatusColumnInfo) realm.getSchema().getColumnInfo(Status.class);
    long pkColumnIndex = columnInfo.idIndex;
    long rowIndex = Table.NO_MATCH;
    Number primaryKeyValue = ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$id();
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$id());
    }
    // createRowWithPrimaryKey runs only when no row has this id; otherwise the found row index is
    // kept.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$id());
    }
    cache.put(object, rowIndex);
    String realmGet$nameEn = ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$nameEn();
    if (realmGet$nameEn != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameEnIndex, rowIndex, realmGet$nameEn, false);
    } else {
      // Writing null here, unlike in insert, clears any value left in an existing row.
      Table.nativeSetNull(tableNativePtr, columnInfo.nameEnIndex, rowIndex, false);
    }
    String realmGet$nameNl = ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$nameNl();
    if (realmGet$nameNl != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameNlIndex, rowIndex, realmGet$nameNl, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nameNlIndex, rowIndex, false);
    }
    String realmGet$nameFr = ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$nameFr();
    if (realmGet$nameFr != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameFrIndex, rowIndex, realmGet$nameFr, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nameFrIndex, rowIndex, false);
    }
    String realmGet$nameDe = ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$nameDe();
    if (realmGet$nameDe != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameDeIndex, rowIndex, realmGet$nameDe, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nameDeIndex, rowIndex, false);
    }
    String realmGet$namePl = ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$namePl();
    if (realmGet$namePl != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.namePlIndex, rowIndex, realmGet$namePl, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.namePlIndex, rowIndex, false);
    }
    String realmGet$nameIt = ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$nameIt();
    if (realmGet$nameIt != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameItIndex, rowIndex, realmGet$nameIt, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nameItIndex, rowIndex, false);
    }
    String realmGet$nameEs = ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$nameEs();
    if (realmGet$nameEs != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameEsIndex, rowIndex, realmGet$nameEs, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nameEsIndex, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Batch form of insertOrUpdate. Cached objects and same-realm managed objects are skipped; every
   * other object either creates a row or fully overwrites the row with its id, and nulls clear
   * columns.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    Table table = realm.getTable(Status.class);
    long tableNativePtr = table.getNativePtr();
    StatusColumnInfo columnInfo = (StatusColumnInfo) realm.getSchema().getColumnInfo(Status.class);
    long pkColumnIndex = columnInfo.idIndex;
    Status object = null;
    while (objects.hasNext()) {
      object = (Status) objects.next();
      // A repeated instance in the iterator is written only on its first appearance.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy) {
          RealmObjectProxy proxy = (RealmObjectProxy) object;
          if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
            continue;
          }
        }
        long rowIndex = Table.NO_MATCH;
        Number primaryKeyValue = ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
          // A later object with an id already used in this batch overwrites the earlier row rather
          // than failing.
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        String realmGet$nameEn = ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$nameEn();
        if (realmGet$nameEn != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.nameEnIndex, rowIndex, realmGet$nameEn, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.nameEnIndex, rowIndex, false);
        }
        String realmGet$nameNl = ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$nameNl();
        if (realmGet$nameNl != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.nameNlIndex, rowIndex, realmGet$nameNl, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.nameNlIndex, rowIndex, false);
        }
        String realmGet$nameFr = ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$nameFr();
        if (realmGet$nameFr != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.nameFrIndex, rowIndex, realmGet$nameFr, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.nameFrIndex, rowIndex, false);
        }
        String realmGet$nameDe = ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$nameDe();
        if (realmGet$nameDe != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.nameDeIndex, rowIndex, realmGet$nameDe, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.nameDeIndex, rowIndex, false);
        }
        String realmGet$namePl = ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$namePl();
        if (realmGet$namePl != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.namePlIndex, rowIndex, realmGet$namePl, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.namePlIndex, rowIndex, false);
        }
        String realmGet$nameIt = ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$nameIt();
        if (realmGet$nameIt != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.nameItIndex, rowIndex, realmGet$nameIt, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.nameItIndex, rowIndex, false);
        }
        String realmGet$nameEs = ((com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) object).realmGet$nameEs();
        if (realmGet$nameEs != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.nameEsIndex, rowIndex, realmGet$nameEs, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.nameEsIndex, rowIndex, false);
        }
      }
    }
  }

  /**
   * Copies a managed Status into a plain unmanaged instance. It returns null when realmObject is
   * null or currentDepth exceeds maxDepth. The cache records the shallowest depth at which each
   * source was copied, so shared references map to one copy.
   */
  public static Status createDetachedCopy(Status realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    Status unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new Status();
      // The new copy is cached before its fields are filled, with currentDepth as its minimum
      // depth.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        // Example: a source first copied at depth 2 and met again at depth 3 returns the cached
        // copy unchanged, because 3 >= 2.
        return (Status)cachedObject.object;
      }
      unmanagedObject = (Status)cachedObject.object;
      // Example: a source cached at depth 2 and met at depth 1 keeps the same instance, lowers
      // minDepth to 1 and is refilled below.
      cachedObject.minDepth = currentDepth;
    }
    com_brivimex_receptionapp_data_model_StatusRealmProxyInterface unmanagedCopy = (com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) unmanagedObject;
    com_brivimex_receptionapp_data_model_StatusRealmProxyInterface realmSource = (com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) realmObject;
    // The plain object is not under construction like a proxy, so the id is set directly here.
    unmanagedCopy.realmSet$id(realmSource.realmGet$id());
    unmanagedCopy.realmSet$nameEn(realmSource.realmGet$nameEn());
    unmanagedCopy.realmSet$nameNl(realmSource.realmGet$nameNl());
    unmanagedCopy.realmSet$nameFr(realmSource.realmGet$nameFr());
    unmanagedCopy.realmSet$nameDe(realmSource.realmGet$nameDe());
    unmanagedCopy.realmSet$namePl(realmSource.realmGet$namePl());
    unmanagedCopy.realmSet$nameIt(realmSource.realmGet$nameIt());
    unmanagedCopy.realmSet$nameEs(realmSource.realmGet$nameEs());

    return unmanagedObject;
  }

  /**
   * Overwrites the row behind realmObject with every field of newObject, nulls included, through a
   * single builder write. The id is added as well, so the builder addresses the same key the row
   * already has.
   */
  static Status update(Realm realm, StatusColumnInfo columnInfo, Status realmObject, Status newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    com_brivimex_receptionapp_data_model_StatusRealmProxyInterface realmObjectTarget = (com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) realmObject;
    com_brivimex_receptionapp_data_model_StatusRealmProxyInterface realmObjectSource = (com_brivimex_receptionapp_data_model_StatusRealmProxyInterface) newObject;
    Table table = realm.getTable(Status.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
    builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
    builder.addString(columnInfo.nameEnIndex, realmObjectSource.realmGet$nameEn());
    builder.addString(columnInfo.nameNlIndex, realmObjectSource.realmGet$nameNl());
    builder.addString(columnInfo.nameFrIndex, realmObjectSource.realmGet$nameFr());
    builder.addString(columnInfo.nameDeIndex, realmObjectSource.realmGet$nameDe());
    builder.addString(columnInfo.namePlIndex, realmObjectSource.realmGet$namePl());
    builder.addString(columnInfo.nameItIndex, realmObjectSource.realmGet$nameIt());
    builder.addString(columnInfo.nameEsIndex, realmObjectSource.realmGet$nameEs());
    // updateExistingObject writes into the row matching the primary key instead of creating a new
    // one; the flags decide how unchanged values are treated.
    builder.updateExistingObject();
    // The proxy passed in is returned; it still points to the row that was just updated.
    return realmObject;
  }

  /**
   * Gives the helpers above access to this proxy's realm and row.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * The hash combines realm path, table name and row index, matching equals, so two proxies for
   * the same row in the same file hash alike. Reading the row means the proxy must already be
   * bound.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit index into 32 bits. Example: index 5 gives 5, and index 2^32+1 gives
    // (2^32+1) ^ 1 = 2^32, which becomes 0 as an int.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal when they share a realm path, a table name and a row index; the field
   * values are not compared.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The exact class must match, so an unmanaged Status is never equal to a proxy, even when it
    // holds the same values.
    if (o == null || getClass() != o.getClass()) return false;

    com_brivimex_receptionapp_data_model_StatusRealmProxy aStatus = (com_brivimex_receptionapp_data_model_StatusRealmProxy)o;

    String path = proxyState.getRealm$realm().getPath();
    String otherPath = aStatus.proxyState.getRealm$realm().getPath();
    // Null-safe comparison: two null paths count as equal, while one null path and one non-null
    // path do not.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aStatus.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Same file and table but a different row means a different object, even if every column holds
    // the same values.
    if (proxyState.getRow$realm().getIndex() != aStatus.proxyState.getRow$realm().getIndex()) return false;

    return true;
  }
}
