/*
 * A Realm-stored person record keyed by `id`, holding a name, email, person id, status, type and
 * language. Status and type are free strings. The constants name the known values, and the two
 * `StringDef` annotations let lint check arguments that carry them. `TypePersonType` lists only
 * insured party, owner and other; it does not include the driver and rental-car types.
 */
package com.brivimex.receptionapp.data.model;

import androidx.annotation.StringDef;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Addressed extends RealmObject {
    /**
     * As the Realm primary key, `id` allows only one stored object per value. It is set by the
     * caller.
     */
    @PrimaryKey
    private Integer id;
    private String name;
    private String email;
    private Integer personId;
    private String status;
    private String type;
    private String language;
    public static final String OTHER = "other";
    public static final String TYPE_INSURED_PARTY = "insuredparty";
    public static final String TYPE_OWNER = "owner";
    /**
     * This value contains spaces and is stored exactly as written.
     */
    public static final String TYPE_R_OWNER = "client of rentalcar";
    public static final String TYPE_DRIVER = "driver";
    public static final String TYPE_R_DRIVER = "driver of rentalcar";
    public static final String STATUS_CHECKED = "checked";
    public static final String STATUS_UNCHECKED = "unchecked";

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getPersonId() {
        return personId;
    }

    public void setPersonId(Integer personId) {
        this.personId = personId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Source retention means the annotation is gone after compiling, so only lint and the IDE
     * check it.
     */
    @StringDef(value = {TYPE_INSURED_PARTY, TYPE_OWNER, OTHER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TypePersonType{}

    @StringDef(value = {STATUS_CHECKED, STATUS_UNCHECKED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface StatusType {}
}
