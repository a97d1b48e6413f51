package com.brivimex.receptionapp.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-persisted fuel type, part of the stored schema; vehicles keep their fuel type as text.
 */
public class FuelType extends RealmObject {

    /**
     * Filled only through the Gson names; the class exposes no accessors.
     */
    @PrimaryKey
    @SerializedName("Id")
    private Integer id;
    @SerializedName("Name")
    private String name;

    public FuelType() {
    }
}
