package com.brivimex.receptionapp.cache;

import io.realm.Realm;

/**
 * Response cache in Realm keyed by the full request URL. It is used from OkHttp's threads, so
 * every call opens and closes its own Realm instance.
 */
public class Cache {

    /**
     * True while an answer for the URL is stored and its time has not run out.
     */
    public static boolean hasItem(String url) {
        // A stored but expired answer counts as absent here; get still returns it, since expiry is
        // only checked in this method.
        CacheItem item = get(url);
        return item != null && item.getUntil() > System.currentTimeMillis();
    }

    /**
     * A detached copy of the stored answer, or null.
     */
    public static CacheItem get(String url) {
        // Each call opens and closes its own instance, so this is usable from any thread without
        // sharing a Realm.
        Realm realm = Realm.getDefaultInstance();
        CacheItem item = realm.where(CacheItem.class).equalTo("key", url).findFirst();
        // The managed object becomes unusable once the Realm closes, so the caller gets an
        // unmanaged copy.
        CacheItem copy = item == null ? null : realm.copyFromRealm(item);
        realm.close();
        return copy;
    }

    /**
     * Stores the answer for the URL for time milliseconds, replacing an earlier one.
     */
    public static void set(String url, String json, long time) {
        Realm realm = Realm.getDefaultInstance();
        // The lookup, the max id and the write run in one transaction, so two calls cannot pick
        // the same new id.
        realm.executeTransaction(r -> {
            CacheItem stored = r.where(CacheItem.class).equalTo("key", url).findFirst();
            Number max = r.where(CacheItem.class).max("id");
            CacheItem item = new CacheItem();
            // Reusing the stored row's id makes copyToRealmOrUpdate overwrite it instead of adding
            // a second row for the URL. A new row gets max + 1, or 1 in an empty table.
            item.setId(stored != null ? stored.getId() : max == null ? 1 : max.longValue() + 1);
            item.setKey(url);
            item.setData(json);
            // For example, a time of 3,600,000 keeps the answer for one hour from now.
            item.setUntil(System.currentTimeMillis() + time);
            r.copyToRealmOrUpdate(item);
        });
        realm.close();
    }

    /**
     * Removes every cached answer, expired or not.
     */
    public static void clear() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(CacheItem.class).findAll().deleteAllFromRealm());
        realm.close();
    }
}
