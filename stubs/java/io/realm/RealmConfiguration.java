// Stand-in for Realm (whose native core can't load on the JVM): each configuration owns one in-memory store, empty when built.
package io.realm;

public class RealmConfiguration {

    final RealmStore store = new RealmStore();

    private RealmConfiguration() {
    }

    /** The store starts empty at the configured version, so there is nothing to migrate or compact. */
    public static class Builder {

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder compactOnLaunch() {
            return this;
        }

        public Builder migration(RealmMigration migration) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
