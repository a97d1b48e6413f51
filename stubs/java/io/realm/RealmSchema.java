// Stand-in for Realm (whose native core can't load on the JVM): the in-memory store has no stored schema (a migration never runs on an empty store); these are the classes a migration describes.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {

    private final DynamicRealm realm;
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    RealmSchema(DynamicRealm realm) {
        this.realm = realm;
    }

    /** Null when the class is absent. */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public boolean contains(String className) {
        return classes.containsKey(className);
    }

    /**
     * Realm rejects a class name already present; here that class's schema is replaced.
     */
    public RealmObjectSchema create(String className) {
        RealmObjectSchema objectSchema = new RealmObjectSchema(realm, className);
        classes.put(className, objectSchema);
        return objectSchema;
    }

    public RealmObjectSchema createWithPrimaryKeyField(String className, String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        return create(className).addField(fieldName, fieldType, attributes).addPrimaryKey(fieldName);
    }
}
