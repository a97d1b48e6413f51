// Stand-in for Realm (whose native core can't load on the JVM): the in-memory store has no stored schema, so a migration never runs.
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
