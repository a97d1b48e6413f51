/*
 * Realm-stored survey entry mapped from JSON by Gson. It pairs a server id, used as the primary
 * key, with a display name and a URL. toString returns only the name, so anything that renders the
 * object as text shows just that name.
 */
package com.brivimex.receptionapp.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Survey extends RealmObject {
    @SerializedName("Id")
    @PrimaryKey
    private Integer id;
    @SerializedName("Name")
    private String name;
    @SerializedName("Url")
    private String url;

    public Survey() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return name;
    }
}
