package com.brivimex.receptionapp.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-persisted car make. Makes typed in locally get type "temp" and a negative id.
 */
public class Make extends RealmObject {

    @PrimaryKey
    @SerializedName("Id")
    private Integer id;
    /**
     * Has no serialized name, unlike the server fields. "temp" marks a make typed in locally,
     * which also carries a negative id.
     */
    private String type;
    @SerializedName("Name")
    private String name;

    public Make() {
    }

    public Integer getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The name as shown in lists and car names; never null.
     */
    @Override
    public String toString() {
        return name == null ? "" : name;
    }
}
