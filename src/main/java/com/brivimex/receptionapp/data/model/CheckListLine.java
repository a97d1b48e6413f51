/*
 * Check list line stored in Realm and filled from JSON by Gson through the SerializedName keys,
 * with getNameByLanguage picking the text for a language code.
 */
package com.brivimex.receptionapp.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-persisted line (question) of a reception check list, with its text in seven languages.
 */
public class CheckListLine extends RealmObject {

    /**
     * Realm primary key; ChecklistId below links the line to its check list.
     */
    @PrimaryKey
    @SerializedName("Id")
    private Integer id;
    @SerializedName("Name")
    private String name;
    @SerializedName("NameNl")
    private String nameNl;
    @SerializedName("NameFr")
    private String nameFr;
    @SerializedName("NameDe")
    private String nameDe;
    @SerializedName("NameEn")
    private String nameEn;
    @SerializedName("NameEs")
    private String nameEs;
    @SerializedName("NameIt")
    private String nameIt;
    @SerializedName("NamePl")
    private String namePl;
    @SerializedName("Type")
    private String type;
    @SerializedName("ChecklistId")
    private Integer checkListId;

    public CheckListLine() {
    }

    public Integer getId() {
        return id;
    }

    public Integer getCheckListId() {
        return checkListId;
    }

    /**
     * The text for a two-letter language code; English for any other code, and the plain name
     * when that translation is missing.
     */
    public String getNameByLanguage(String language) {
        String translated;
        // A null code becomes the empty string, since a switch on a null String throws; it then
        // falls to English.
        switch (language == null ? "" : language) {
            case "nl":
                translated = nameNl;
                break;
            case "fr":
                translated = nameFr;
                break;
            case "de":
                translated = nameDe;
                break;
            case "es":
                translated = nameEs;
                break;
            case "it":
                translated = nameIt;
                break;
            case "pl":
                translated = namePl;
                break;
            // Also covers "en"; e.g. "sv" gives nameEn.
            default:
                translated = nameEn;
                break;
        }
        // E.g. "de" with no German text returns name, and so does "en" without nameEn.
        return translated == null ? name : translated;
    }
}
