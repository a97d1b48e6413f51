/*
 * Realm-stored location read from the API. Id is the primary key, and Id and Name are mapped by
 * annotation; nameNl and nameFr keep Gson's default field-name mapping. toString chooses the name
 * to display from the device language.
 */
package com.brivimex.receptionapp.api.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Locale;

public class Location extends RealmObject {

    @PrimaryKey
    @SerializedName("Id")
    private int id;

    @SerializedName("Name")
    private String name;

    private String nameNl;

    private String nameFr;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameFr() {
        return nameFr;
    }

    public void setNameFr(String nameFr) {
        this.nameFr = nameFr;
    }

    public String getNameNl() {
        return nameNl;
    }

    public void setNameNl(String nameNl) {
        this.nameNl = nameNl;
    }

    @Override
    public String toString() {
        // If only one translation is set, the other language returns null. Any language other than
        // nl or fr, such as de, gets name.
        if (nameNl == null && nameFr == null) {
            return name;
        }

        switch (Locale.getDefault().getLanguage()) {
            case "nl":
                return nameNl;
            case "fr":
                return nameFr;
            case "en":
            default:
                return name;
        }
    }
}
