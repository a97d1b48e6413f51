package com.brivimex.receptionapp.cache;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Cached API answer: the wrapped response as JSON, stored under its URL until the time in until
 * (milliseconds since the epoch).
 */
public class CacheItem extends RealmObject {

    /**
     * The id is only the row key. Lookups go by key (the URL), which Cache keeps unique by reusing
     * the id.
     */
    @PrimaryKey
    private long id;
    private String key;
    private String data;
    /**
     * Compared with System.currentTimeMillis(), so it is an absolute time, not a duration.
     */
    private long until;

    /**
     * Realm needs a public no-argument constructor.
     */
    public CacheItem() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getUntil() {
        return until;
    }

    public void setUntil(long until) {
        this.until = until;
    }
}
