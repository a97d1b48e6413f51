/*
 * Realm-stored status record, filled from JSON by Gson through the SerializedName keys. It holds
 * one display name per language, plus fixed English status names as constants. toString picks the
 * name that matches the device's current default language.
 */
package com.brivimex.receptionapp.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.Locale;

public class Status extends RealmObject {
    @Ignore
    public static final String NEW = "New";
    @Ignore
    public static final String APPOINTMENT = "Appointment";
    @Ignore
    public static final String PLANNED = "Planned";
    @Ignore
    public static final String IN_PROGRESS = "In Progress";
    @Ignore
    public static final String AWAIT_PARTS = "Awaiting Parts";
    @Ignore
    public static final String AWAIT_DECISION = "Awaiting Approval";
    @Ignore
    public static final String COMPLETED = "Completed";
    @Ignore
    public static final String INVOICED = "Invoiced";
    @Ignore
    public static final String PICKED_UP = "Delivered/Picked up";
    /**
     * Holds the same text as PICKED_UP, so comparing a name with either constant gives the same
     * result.
     */
    @Ignore
    public static final String DELIVERED = "Delivered/Picked up";
    @Ignore
    public static final String ON_HOLD = "On Hold";
    @Ignore
    public static final String MERGED = "Merged";
    @Ignore
    public static final String TOTAL_LOSS = "Total Loss";
    @Ignore
    public static final String NO_REPAIR = "No repair";

    /**
     * Server id and Realm primary key, so each id identifies one stored row.
     */
    @PrimaryKey
    @SerializedName("Id")
    private Integer id;
    @SerializedName("NameEn")
    private String nameEn;
    @SerializedName("NameNl")
    private String nameNl;
    @SerializedName("NameFr")
    private String nameFr;
    @SerializedName("NameDe")
    private String nameDe;
    @SerializedName("NamePl")
    private String namePl;
    @SerializedName("NameIt")
    private String nameIt;
    @SerializedName("NameEs")
    private String nameEs;

    public Status() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameNl() {
        return nameNl;
    }

    public void setNameNl(String nameNl) {
        this.nameNl = nameNl;
    }

    public String getNameFr() {
        return nameFr;
    }

    public void setNameFr(String nameFr) {
        this.nameFr = nameFr;
    }

    public String getNameDe() {
        return nameDe;
    }

    public void setNameDe(String nameDe) {
        this.nameDe = nameDe;
    }

    public String getNamePl() {
        return namePl;
    }

    public void setNamePl(String namePl) {
        this.namePl = namePl;
    }

    public String getNameIt() {
        return nameIt;
    }

    public void setNameIt(String nameIt) {
        this.nameIt = nameIt;
    }

    public String getNameEs() {
        return nameEs;
    }

    public void setNameEs(String nameEs) {
        this.nameEs = nameEs;
    }

    @Override
    public String toString() {
        // Reads the default locale's language code on every call, so a locale change shows up
        // without reloading the record. A code outside the seven listed, such as pt, falls back to
        // the English name. For a listed language the matching field is returned even when it is
        // null; there is no fallback to English for a missing translation.
        switch (Locale.getDefault().getLanguage()) {
            case "en":
                return nameEn;
            case "nl":
                return nameNl;
            case "fr":
                return nameFr;
            case "de":
                return nameDe;
            case "pl":
                return namePl;
            case "it":
                return nameIt;
            case "es":
                return nameEs;
            default:
                return nameEn;
        }
    }
}
