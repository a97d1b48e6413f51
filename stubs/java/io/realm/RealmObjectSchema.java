// Stand-in for Realm (whose native core can't load on the JVM): the in-memory store has no stored schema (a migration never runs on an empty store); one class a migration describes.
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RealmObjectSchema {

    private final DynamicRealm realm;
    private final String className;
    private final Map<String, Set<FieldAttribute>> fields = new LinkedHashMap<>();

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    RealmObjectSchema(DynamicRealm realm, String className) {
        this.realm = realm;
        this.className = className;
    }

    /** The schema keeps names and attributes; values of any type are accepted by the rows. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        Set<FieldAttribute> set = EnumSet.noneOf(FieldAttribute.class);
        Collections.addAll(set, attributes);
        // A name already present is overwritten here, while Realm throws when the field already
        // exists.
        fields.put(fieldName, set);
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return addField(fieldName, DynamicRealmObject.class);
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return addField(fieldName, RealmList.class);
    }

    public boolean hasField(String fieldName) {
        return fields.containsKey(fieldName);
    }

    public RealmObjectSchema removeField(String fieldName) {
        // A missing field is ignored here, while Realm throws for a name the class lacks.
        fields.remove(fieldName);
        realm.rows(className).forEach(row -> row.removeField(fieldName));
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        Set<FieldAttribute> attributes = fields.remove(currentFieldName);
        if (attributes != null) {
            fields.put(newFieldName, attributes);
        }
        realm.rows(className).forEach(row -> row.renameField(currentFieldName, newFieldName));
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (DynamicRealmObject row : new ArrayList<>(realm.rows(className))) {
            function.apply(row);
        }
        return this;
    }

    String primaryKey() {
        for (Map.Entry<String, Set<FieldAttribute>> field : fields.entrySet()) {
            if (field.getValue().contains(FieldAttribute.PRIMARY_KEY)) {
                return field.getKey();
            }
        }
        return null;
    }

    public boolean hasPrimaryKey() {
        return primaryKey() != null;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        // A second key is allowed here, and primaryKey() then gives the first one in insertion
        // order, while Realm throws when a primary key already exists.
        return attribute(fieldName, FieldAttribute.PRIMARY_KEY, true);
    }

    public RealmObjectSchema removePrimaryKey() {
        fields.values().forEach(attributes -> attributes.remove(FieldAttribute.PRIMARY_KEY));
        return this;
    }

    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        return attribute(fieldName, FieldAttribute.REQUIRED, required);
    }

    public RealmObjectSchema addIndex(String fieldName) {
        return attribute(fieldName, FieldAttribute.INDEXED, true);
    }

    private RealmObjectSchema attribute(String fieldName, FieldAttribute attribute, boolean on) {
        Set<FieldAttribute> attributes = fields.get(fieldName);
        if (attributes == null) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
        }
        if (on) {
            attributes.add(attribute);
        } else {
            attributes.remove(attribute);
        }
        return this;
    }
}
