// Stand-in for Realm (whose native core can't load on the JVM): the objects a query found, in order.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A snapshot ArrayList: unlike Realm's live, read-only results, it misses later writes and accepts
 * add.
 */
public class RealmResults<E> extends ArrayList<E> {

    RealmResults(Collection<? extends E> objects) {
        super(objects);
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(() -> this);
    }

    public RealmResults<E> sort(String fieldName) {
        return where().sort(new String[]{fieldName}, new Sort[]{Sort.ASCENDING}).findAll();
    }

    public RealmResults<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return where().sort(new String[]{fieldName1, fieldName2}, new Sort[]{sortOrder1, sortOrder2}).findAll();
    }

    public E first(E defaultValue) {
        return isEmpty() ? defaultValue : get(0);
    }

    public Number max(String fieldName) {
        return where().max(fieldName);
    }

    public boolean deleteAllFromRealm() {
        return RealmStore.deleteAllFromRealm(this);
    }
}
