// Stand-in for Realm (whose native core can't load on the JVM): sort directions of queries and results.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
