// Stand-in for Realm (whose native core can't load on the JVM): the store keeps the model instances themselves, so no object is such a proxy.
package io.realm.internal;

import io.realm.RealmModel;

/**
 * Realm's interface also declares realmGet$proxyState(), which this stub lacks.
 */
public interface RealmObjectProxy extends RealmModel {

    void realm$injectObjectContext();
}
