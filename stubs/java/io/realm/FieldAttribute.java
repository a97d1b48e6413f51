// Stand-in for Realm (whose native core can't load on the JVM): the in-memory store has no stored schema (a migration never runs on an empty store); these mark schema fields.
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
