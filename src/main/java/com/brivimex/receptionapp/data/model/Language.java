package com.brivimex.receptionapp.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Locale;

/**
 * Realm-persisted language a person can be addressed in, seeded at start. The key is a locale
 * such as "nl_BE"; the value is its name in the device language.
 */
public class Language extends RealmObject {

    @PrimaryKey
    private Integer Id;
    /**
     * Holds locales such as "nl_BE", the form a person's language uses; templates read only its
     * first two letters.
     */
    private String key;
    private String countryCode;
    private String valueEn;
    private String valueDe;
    private String valueFr;
    private String valueNl;

    public Language() {
    }

    public void setId(Integer id) {
        this.Id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setValueEn(String valueEn) {
        this.valueEn = valueEn;
    }

    public void setValueDe(String valueDe) {
        this.valueDe = valueDe;
    }

    public void setValueFr(String valueFr) {
        this.valueFr = valueFr;
    }

    public void setValueNl(String valueNl) {
        this.valueNl = valueNl;
    }

    /**
     * The name shown in the language spinner, in the device language; English for languages
     * without their own value.
     */
    @Override
    public String toString() {
        // Only nl, fr and de have their own value, and every other device language shows valueEn.
        // A value that was never set shows as null.
        switch (Locale.getDefault().getLanguage()) {
            case "nl":
                return valueNl;
            case "fr":
                return valueFr;
            case "de":
                return valueDe;
            default:
                return valueEn;
        }
    }
}
