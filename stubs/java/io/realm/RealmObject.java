// Stand-in for Realm (whose native core can't load on the JVM): base class of the stored models.
package io.realm;

public abstract class RealmObject implements RealmModel {

    /** The store holding this very instance, or null when it is unmanaged. */
    transient RealmStore store;
    transient boolean deleted;

    public void deleteFromRealm() {
        if (deleted) {
            throw new IllegalStateException("Object malformed: missing object in Realm. It was already deleted.");
        }
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.delete(this);
    }

    /** True for unmanaged objects and stored ones, false once deleted. */
    public boolean isValid() {
        return !deleted;
    }
}
