// Stand-in for Realm (whose native core can't load on the JVM): the in-memory object store of one configuration.
package io.realm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

/**
 * Stored objects are the model instances themselves, kept per class in insertion order and keyed
 * by their @PrimaryKey value. Links between stored objects point at stored objects only: an
 * unmanaged object found on a link or in a list is upserted in its place, a deleted one is dropped.
 */
final class RealmStore {

    private static final Map<Class<?>, Meta> META = new ConcurrentHashMap<>();

    final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, LinkedHashMap<Object, RealmObject>> tables = new HashMap<>();

    /** Persisted fields of a model class (not static, transient or @Ignore), its key and links. */
    private static final class Meta {
        final Map<String, Field> fields = new LinkedHashMap<>();
        final List<Field> links = new ArrayList<>();
        Field primaryKey;
    }

    private static Meta meta(Class<?> type) {
        return META.computeIfAbsent(type, t -> {
            Meta meta = new Meta();
            for (Class<?> c = t; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || f.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    f.setAccessible(true);
                    meta.fields.putIfAbsent(f.getName(), f);
                    if (f.isAnnotationPresent(PrimaryKey.class)) {
                        meta.primaryKey = f;
                    }
                    if (RealmModel.class.isAssignableFrom(f.getType()) || RealmList.class.isAssignableFrom(f.getType())) {
                        meta.links.add(f);
                    }
                }
            }
            return meta;
        });
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> T newInstance(Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Model class needs a no-argument constructor: " + type.getName(), e);
        }
    }

    private LinkedHashMap<Object, RealmObject> table(Class<?> type) {
        return tables.computeIfAbsent(type, t -> new LinkedHashMap<>());
    }

    private void put(Object key, RealmObject object) {
        table(object.getClass()).put(key, object);
        object.store = this;
        object.deleted = false;
    }

    private List<RealmObject> allObjects() {
        List<RealmObject> all = new ArrayList<>();
        for (LinkedHashMap<Object, RealmObject> table : tables.values()) {
            all.addAll(table.values());
        }
        return all;
    }

    @SuppressWarnings("unchecked")
    synchronized <E> List<E> all(Class<E> type) {
        return new ArrayList<>((Collection<E>) (Collection<?>) table(type).values());
    }

    synchronized <E> E create(Class<E> type, Object primaryKeyValue) {
        Field primaryKey = meta(type).primaryKey;
        // Here a primaryKeyValue given for a class without @PrimaryKey is ignored. Realm's
        // createObject throws a RealmException for such a class instead.
        Object key = primaryKey == null ? new Object() : key(primaryKeyValue);
        if (primaryKey != null && table(type).containsKey(key)) {
            throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + primaryKeyValue + " .(" + type.getSimpleName() + ")");
        }
        E object = newInstance(type);
        if (primaryKey != null) {
            set(primaryKey, object, primaryKeyValue instanceof Number ? convert((Number) primaryKeyValue, primaryKey.getType()) : primaryKeyValue);
        }
        put(key, (RealmObject) object);
        adopt((RealmObject) object, new IdentityHashMap<>());
        return object;
    }

    /** Inserts a copy of an unmanaged object, or updates the stored one with the same primary key. */
    @SuppressWarnings("unchecked")
    synchronized <E> E copyOrUpdate(E object, Map<Object, Object> done) {
        if (object == null || ((RealmObject) object).store == this) {
            return object;
        }
        Object copy = done.get(object);
        if (copy != null) {
            return (E) copy;
        }
        Meta meta = meta(object.getClass());
        // A class without @PrimaryKey gets a fresh key, so its object is always inserted. Realm's
        // copyToRealmOrUpdate throws IllegalArgumentException for such a class instead.
        Object key = meta.primaryKey == null ? new Object() : key(get(meta.primaryKey, object));
        RealmObject target = table(object.getClass()).get(key);
        if (target == null) {
            target = (RealmObject) newInstance(object.getClass());
            put(key, target);
        }
        done.put(object, target);
        for (Field f : meta.fields.values()) {
            Object value = get(f, object);
            set(f, target, value instanceof RealmList ? new RealmList<>((RealmList<?>) value)
                    : value instanceof Date ? new Date(((Date) value).getTime()) : value);
        }
        adopt(target, done);
        return (E) target;
    }

    /** Makes the links of a stored object point at stored objects; list fields are never null. */
    @SuppressWarnings("unchecked")
    private void adopt(RealmObject object, Map<Object, Object> done) {
        for (Field f : meta(object.getClass()).links) {
            Object value = get(f, object);
            if (value == null && RealmList.class.isAssignableFrom(f.getType())) {
                set(f, object, new RealmList<>());
            } else if (value instanceof RealmObject) {
                Object linked = link((RealmObject) value, done);
                if (linked != value) {
                    set(f, object, linked);
                }
            } else if (value instanceof RealmList) {
                ListIterator<Object> items = ((RealmList<Object>) value).listIterator();
                while (items.hasNext()) {
                    Object item = items.next();
                    if (item instanceof RealmObject) {
                        Object linked = link((RealmObject) item, done);
                        if (linked == null) {
                            items.remove();
                        } else if (linked != item) {
                            items.set(linked);
                        }
                    }
                }
            }
        }
    }

    private Object link(RealmObject object, Map<Object, Object> done) {
        return object.deleted ? null : copyOrUpdate(object, done);
    }

    /** Runs at commit and after a delete. */
    synchronized void normalize() {
        Map<Object, Object> done = new IdentityHashMap<>();
        for (RealmObject object : allObjects()) {
            adopt(object, done);
        }
    }

    synchronized void delete(RealmObject object) {
        table(object.getClass()).values().removeIf(stored -> stored == object);
        object.store = null;
        object.deleted = true;
        normalize();
    }

    synchronized void deleteAll() {
        for (RealmObject object : allObjects()) {
            object.store = null;
            object.deleted = true;
        }
        tables.clear();
    }

    static boolean deleteAllFromRealm(List<?> list) {
        List<?> items = new ArrayList<>(list);
        list.clear();
        for (Object item : items) {
            if (item instanceof RealmObject && !((RealmObject) item).deleted) {
                ((RealmObject) item).deleteFromRealm();
            }
        }
        return !items.isEmpty();
    }

    /** A deep unmanaged copy; an object reached twice is copied once. */
    static Object detach(Object value, Map<Object, Object> done) {
        if (value instanceof RealmObject) {
            Object copy = done.get(value);
            if (copy == null) {
                copy = newInstance(value.getClass());
                done.put(value, copy);
                for (Field f : meta(value.getClass()).fields.values()) {
                    set(f, copy, detach(get(f, value), done));
                }
            }
            return copy;
        }
        if (value instanceof RealmList) {
            RealmList<Object> copy = new RealmList<>();
            for (Object item : (RealmList<?>) value) {
                copy.add(detach(item, done));
            }
            return copy;
        }
        return value instanceof Date ? new Date(((Date) value).getTime()) : value;
    }

    /** The values a dotted field path reaches: a null link gives null, a list link each element. */
    static List<Object> values(Object object, String path) {
        List<Object> current = Collections.singletonList(object);
        for (String name : path.split("\\.")) {
            List<Object> next = new ArrayList<>();
            for (Object o : current) {
                Object value = o == null ? null
                        : o instanceof DynamicRealmObject ? ((DynamicRealmObject) o).<Object>get(name) : get(field(o.getClass(), name), o);
                if (value instanceof RealmList) {
                    next.addAll((RealmList<?>) value);
                } else {
                    next.add(value);
                }
            }
            current = next;
        }
        return current;
    }

    static Object value(Object object, String path) {
        List<Object> values = values(object, path);
        return values.isEmpty() ? null : values.get(0);
    }

    private static Field field(Class<?> type, String name) {
        Field field = meta(type).fields.get(name);
        if (field == null) {
            throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + type.getSimpleName() + "'.");
        }
        return field;
    }

    private static boolean isFloating(Object value) {
        return value instanceof Double || value instanceof Float;
    }

    private static Object convert(Number value, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return value.intValue();
        }
        return type == long.class || type == Long.class ? (Object) value.longValue() : value;
    }

    /** Integral numbers of any boxed type are one key. */
    static Object key(Object value) {
        return value instanceof Number && !isFloating(value) ? (Object) ((Number) value).longValue() : value;
    }

    static boolean same(Object a, Object b) {
        return a == null || b == null ? a == b : compare(a, b) == 0;
    }

    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            Number x = (Number) a;
            Number y = (Number) b;
            return isFloating(a) || isFloating(b) ? Double.compare(x.doubleValue(), y.doubleValue()) : Long.compare(x.longValue(), y.longValue());
        }
        if (a instanceof String && b instanceof String) {
            int order = ((String) a).compareToIgnoreCase((String) b);
            return order != 0 ? order : ((String) a).compareTo((String) b);
        }
        if (a instanceof Date && b instanceof Date) {
            return Long.compare(((Date) a).getTime(), ((Date) b).getTime());
        }
        if (a.getClass() != b.getClass() || !(a instanceof Comparable)) {
            throw new IllegalArgumentException("Type mismatch: a " + a.getClass().getSimpleName() + " field compared with " + b.getClass().getSimpleName());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    /** Sort order: null first. */
    static int compareForSort(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return compare(a, b);
    }
}
