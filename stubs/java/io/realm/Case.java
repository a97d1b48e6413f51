// Stand-in for Realm (whose native core can't load on the JVM): case sensitivity of string conditions.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
