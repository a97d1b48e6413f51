/*
 * Accessor pairs for a cache item: a long id, String key and data, and a primitive long until
 * value.
 */
package io.realm;

public interface com_brivimex_receptionapp_cache_CacheItemRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$data();
    public void realmSet$data(String value);
    public long realmGet$until();
    public void realmSet$until(long value);
}
