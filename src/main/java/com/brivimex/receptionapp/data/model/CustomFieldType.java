/*
 * Describes a custom field's type by id and name, persisted by Realm and read from server JSON,
 * with constant holders for known type ids, JSON keys and Realm column names.
 */
package com.brivimex.receptionapp.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CustomFieldType extends RealmObject {

    @SerializedName("Id")
    @PrimaryKey
    public Integer id;

    @SerializedName("Name")
    public String name;

    public CustomFieldType() {}

    /**
     * CustomFieldSet.clean keeps insurer fields of this type id only.
     */
    public static final class CustomFieldTypeIds {
        public static final int EXCESS = 6;
    }

    public static final class ServerKeys {
        public static final String ID = "Id";
        public static final String NAME = "Name";
    }

    public static final class RealmColumns {
        public static final String _TABLE = "CustomFieldType";
        public static final String ID = "id";
        public static final String NAME = "name";
    }
}
