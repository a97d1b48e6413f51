// Stand-in for Realm (whose native core can't load on the JVM): the in-memory store has no stored schema (a migration never runs on an empty store); an untyped row of a DynamicRealm.
package io.realm;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DynamicRealmObject extends RealmObject {

    private final DynamicRealm realm;
    private final String className;
    private final Map<String, Object> values = new HashMap<>();

    DynamicRealmObject(DynamicRealm realm, String className) {
        this.realm = realm;
        this.className = className;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String fieldName) {
        // A field that was never set gives null here, while Realm throws IllegalArgumentException
        // for a field the class doesn't have.
        return (T) values.get(fieldName);
    }

    public boolean isNull(String fieldName) {
        return values.get(fieldName) == null;
    }

    public int getInt(String fieldName) {
        return ((Number) values.get(fieldName)).intValue();
    }

    public boolean getBoolean(String fieldName) {
        return (Boolean) values.get(fieldName);
    }

    public String getString(String fieldName) {
        return (String) values.get(fieldName);
    }

    public Date getDate(String fieldName) {
        return (Date) values.get(fieldName);
    }

    public DynamicRealmObject getObject(String fieldName) {
        return (DynamicRealmObject) values.get(fieldName);
    }

    @SuppressWarnings("unchecked")
    public RealmList<DynamicRealmObject> getList(String fieldName) {
        return (RealmList<DynamicRealmObject>) values.computeIfAbsent(fieldName, name -> new RealmList<DynamicRealmObject>());
    }

    /**
     * Accepts any value under any name, with no schema or type check, unlike Realm.
     */
    public void set(String fieldName, Object value) {
        values.put(fieldName, value);
    }

    public void setInt(String fieldName, int value) {
        set(fieldName, value);
    }

    public void setBoolean(String fieldName, boolean value) {
        set(fieldName, value);
    }

    public void setString(String fieldName, String value) {
        set(fieldName, value);
    }

    public void setDate(String fieldName, Date value) {
        set(fieldName, value);
    }

    public void setObject(String fieldName, DynamicRealmObject value) {
        set(fieldName, value);
    }

    @Override
    public void deleteFromRealm() {
        realm.rows(className).remove(this);
        deleted = true;
    }

    void renameField(String from, String to) {
        if (values.containsKey(from)) {
            values.put(to, values.remove(from));
        }
    }

    void removeField(String fieldName) {
        values.remove(fieldName);
    }
}
