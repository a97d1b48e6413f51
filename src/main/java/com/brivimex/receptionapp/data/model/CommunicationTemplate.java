/*
 * Holds one mail template as parsed from server JSON and stored in Realm, and gives its subject
 * and body for a person's language. Both getters pass the seven translations to pick. pick cuts
 * the language down to a two-letter code, selects the matching field, and falls back to English
 * when the code is unknown or that translation is null.
 */
package com.brivimex.receptionapp.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Mail template from the server, with subject, text and name in seven languages.
 */
public class CommunicationTemplate extends RealmObject {

    /**
     * The Id is the Realm primary key, so it must be unique among stored templates, and Realm
     * matches on it when an existing template is updated.
     */
    @PrimaryKey
    @SerializedName("Id")
    private Integer id;
    @SerializedName("Visible")
    private String visible;
    @SerializedName("Direction")
    private String direction;
    @SerializedName("Type")
    private String type;
    @SerializedName("SubjectNl")
    private String subjectNl;
    @SerializedName("SubjectFr")
    private String subjectFr;
    @SerializedName("SubjectDe")
    private String subjectDe;
    @SerializedName("SubjectEn")
    private String subjectEn;
    @SerializedName("SubjectEs")
    private String subjectEs;
    @SerializedName("SubjectIt")
    private String subjectIt;
    @SerializedName("SubjectPl")
    private String subjectPl;
    @SerializedName("TextNl")
    private String textNl;
    @SerializedName("TextFr")
    private String textFr;
    @SerializedName("TextDe")
    private String textDe;
    @SerializedName("TextEn")
    private String textEn;
    @SerializedName("TextEs")
    private String textEs;
    @SerializedName("TextIt")
    private String textIt;
    @SerializedName("TextPl")
    private String textPl;
    @SerializedName("PrintableDocument")
    private String printableDocument;
    @SerializedName("Mailto")
    private Person mailto;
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
    @SerializedName("Cc")
    private Boolean cc;
    @SerializedName("Contact")
    private String contact;

    public CommunicationTemplate() {
    }

    /**
     * The language is a person's language key such as "nl_BE", or a bare code such as "nl"; only
     * its first two letters count. Unknown or missing languages, and missing translations, give
     * English.
     */
    public String getBodyByLanguage(String language) {
        // The arguments follow pick's parameter order (nl, fr, de, es, it, pl, en), so swapping
        // two of them would swap those translations.
        return pick(language, textNl, textFr, textDe, textEs, textIt, textPl, textEn);
    }

    /**
     * Follows the same rules as the body: "fr_BE" gives subjectFr, or subjectEn when subjectFr is
     * null.
     */
    public String getSubjectByLanguage(String language) {
        return pick(language, subjectNl, subjectFr, subjectDe, subjectEs, subjectIt, subjectPl, subjectEn);
    }

    private static String pick(String language, String nl, String fr, String de, String es, String it, String pl, String en) {
        // Null or one-letter input gives the empty code, which falls to English. Lowercasing lets
        // "NL_be" select Dutch.
        String code = language == null || language.length() < 2 ? "" : language.substring(0, 2).toLowerCase();
        String value;
        switch (code) {
            case "nl": value = nl; break;
            case "fr": value = fr; break;
            case "de": value = de; break;
            case "es": value = es; break;
            case "it": value = it; break;
            case "pl": value = pl; break;
            // This branch also covers "en", so English needs no case of its own.
            default: value = en; break;
        }
        // Only a null translation falls back. An empty string is returned as it is, and the
        // English value may itself be null.
        return value == null ? en : value;
    }
}
