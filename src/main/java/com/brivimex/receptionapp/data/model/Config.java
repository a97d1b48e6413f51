/*
 * Realm-persisted key/value setting mapped from JSON through Gson: each row has an id, a location
 * id, a name, a string value, a type string and an empty flag. The static string constants hold
 * texts identical to their own identifiers, and @Ignore keeps them out of the Realm schema.
 */
package com.brivimex.receptionapp.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

public class Config extends RealmObject {

    @Ignore
    public static final String MAX_DOCUMENT_SIZE = "MAX_DOCUMENT_SIZE";
    @Ignore
    public static final String ALBATROS_SENTBY_PASS = "ALBATROS_SENTBY_PASS";
    @Ignore
    public static final String ALBATROS_SENTBY_USER = "ALBATROS_SENTBY_USER";
    @Ignore
    public static final String ALBATROS_PASS = "ALBATROS_PASS";
    @Ignore
    public static final String ALBATROS_USER = "ALBATROS_USER";
    @Ignore
    public static final String OWNER_USE_FIRST_AND_LAST_NAME = "OWNER_USE_FIRST_AND_LAST_NAME";
    @Ignore
    public static final String COURTESYCAR_USE_EXACT_LITERS = "COURTESYCAR_USE_EXACT_LITERS";
    @Ignore
    public static final String RENTAL_REASONS = "RENTAL_REASONS";
    @Ignore
    public static final String DRIVER2_MODE = "DRIVER2_MODE";
    @Ignore
    public static final String ADDRESS_MULTI_FIELDS = "ADDRESS_MULTI_FIELDS";
    @Ignore
    public static final String CREDITS = "CREDITS";

    /**
     * Primary key, so storing another Config with the same id replaces the row. As a boxed Integer
     * it stays null when the JSON has no "Id" key.
     */
    @PrimaryKey
    @SerializedName("Id")
    private Integer id;
    @SerializedName("LocationId")
    private Integer locationId;
    @SerializedName("Name")
    private String name;
    @SerializedName("Value")
    private String value;
    @SerializedName("Type")
    private String type;
    /**
     * Primitive boolean, so a missing "Empty" key reads as false.
     */
    @SerializedName("Empty")
    private boolean empty;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored flag as received; it does not check whether value is null or blank.
     */
    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
