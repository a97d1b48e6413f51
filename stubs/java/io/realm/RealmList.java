// Stand-in for Realm (whose native core can't load on the JVM): a model's to-many link, a plain list.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    RealmList(Collection<? extends E> items) {
        super(items);
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(() -> this);
    }

    public boolean deleteAllFromRealm() {
        return RealmStore.deleteAllFromRealm(this);
    }
}
