// Stand-in for Realm (whose native core can't load on the JVM): marker of the classes the store keeps.
package io.realm;

public interface RealmModel {
}
