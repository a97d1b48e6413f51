/*
 * Stores one custom field value tied to its CustomFieldType, persisted by Realm and read from
 * server JSON; ServerKeys repeats the JSON keys, and RealmColumns gives the table and field names
 * for Realm queries.
 */
package com.brivimex.receptionapp.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CustomField extends RealmObject {

    @SerializedName("Id")
    @PrimaryKey
    public Integer id;
    @SerializedName("Type")
    public CustomFieldType type;
    @SerializedName("Value")
    public String value;

    public CustomField() {}

    public static final class ServerKeys {
        public static final String ID = "Id";
        public static final String TYPE = "Type";
        public static final String VALUE = "Value";
    }

    /**
     * Realm names columns after the Java fields, so these strings must match the field names
     * above.
     */
    public static final class RealmColumns {
        public static final String _TABLE = "CustomField";
        public static final String ID = "id";
        public static final String TYPE = "type";
        public static final String VALUE = "value";
    }
}
