// Stand-in for Realm (whose native core can't load on the JVM): the in-memory store has no stored schema (a migration never runs on an empty store); this untyped view keeps a migration's rows by class name.
package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.exceptions.RealmPrimaryKeyConstraintException;

public class DynamicRealm {

    private final RealmSchema schema = new RealmSchema(this);
    private final Map<String, List<DynamicRealmObject>> tables = new HashMap<>();

    public RealmSchema getSchema() {
        return schema;
    }

    List<DynamicRealmObject> rows(String className) {
        return tables.computeIfAbsent(className, name -> new ArrayList<>());
    }

    /**
     * Unlike Realm, no write transaction is needed here, and a class without a primary key ignores
     * the given value.
     */
    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        RealmObjectSchema objectSchema = schema.get(className);
        String primaryKey = objectSchema == null ? null : objectSchema.primaryKey();
        if (primaryKey != null && rows(className).stream()
                .anyMatch(row -> RealmStore.same(row.get(primaryKey), primaryKeyValue))) {
            throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + primaryKeyValue + " .(" + className + ")");
        }
        DynamicRealmObject object = new DynamicRealmObject(this, className);
        if (primaryKey != null) {
            object.set(primaryKey, primaryKeyValue);
        }
        rows(className).add(object);
        return object;
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        return new RealmQuery<>(() -> rows(className));
    }

    public void deleteAll() {
        for (List<DynamicRealmObject> rows : tables.values()) {
            rows.forEach(row -> row.deleted = true);
        }
        tables.clear();
    }
}
