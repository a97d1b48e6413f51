/*
 * Realm-persisted country record that Gson fills from server JSON, with calling code, EU flag,
 * VAT, IBAN length, sort order, active flag and names in seven languages. ServerKeys gives the
 * JSON keys for the annotations. RealmColumn gives the stored field names as strings for queries,
 * such as the code lookup in Countries.toRealmCountry. getTranslation picks one of the name fields
 * by the device's default language.
 */
package com.brivimex.receptionapp.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Locale;

public class Country extends RealmObject implements HasTranslations {

    /**
     * Primary key; copyToRealmOrUpdate replaces any stored row with the same id.
     */
    @PrimaryKey
    @SerializedName(ServerKeys.ID)
    private int id;

    @SerializedName(ServerKeys.COUNTRY_CODE)
    private String countryCode;

    @SerializedName(ServerKeys.CALLING_CODE)
    private String callingCode;

    @SerializedName(ServerKeys.IS_EUROPEAN)
    private boolean european;

    @SerializedName(ServerKeys.VAT_RATE)
    private int vatRate;

    @SerializedName(ServerKeys.IBAN_LENGTH)
    private int ibanLength;

    @SerializedName(ServerKeys.SORT)
    private int sort;

    @SerializedName(ServerKeys.IS_ACTIVE)
    private boolean active;

    @SerializedName(ServerKeys.NAME_EN)
    private String nameEn;

    @SerializedName(ServerKeys.NAME_NL)
    private String nameNl;

    @SerializedName(ServerKeys.NAME_FR)
    private String nameFr;

    @SerializedName(ServerKeys.NAME_DE)
    private String nameDe;

    @SerializedName(ServerKeys.NAME_PL)
    private String namePl;

    @SerializedName(ServerKeys.NAME_IT)
    private String nameIt;

    @SerializedName(ServerKeys.NAME_ES)
    private String nameEs;

    private static final class ServerKeys {
        static final String ID = "Id";
        static final String COUNTRY_CODE = "Code";
        static final String CALLING_CODE = "Telcode";
        static final String IS_EUROPEAN = "European";
        static final String VAT_RATE = "Vat";
        static final String IBAN_LENGTH = "IbanLength";
        static final String SORT = "Sort";
        static final String IS_ACTIVE = "Active";
        static final String NAME_EN = "NameEn";
        static final String NAME_NL = "NameNl";
        static final String NAME_FR = "NameFr";
        static final String NAME_DE = "NameDe";
        static final String NAME_PL = "NamePl";
        static final String NAME_IT = "NameIt";
        static final String NAME_ES = "NameEs";
    }

    /**
     * Realm queries take field names as strings, so each value must equal the Java field name
     * exactly. Renaming a field without updating it here makes queries fail at run time instead of
     * at compile time.
     */
    public static final class RealmColumn {
        /**
         * Matches the class's simple name, which is the table name Realm uses for this model.
         */
        public static final String _TABLE = "Country";
        public static final String ID = "id";
        public static final String COUNTRY_CODE = "countryCode";
        public static final String CALLING_CODE = "callingCode";
        public static final String IS_EUROPEAN = "european";
        public static final String VAT_RATE = "vatRate";
        public static final String IBAN_LENGTH = "ibanLength";
        public static final String SORT = "sort";
        public static final String IS_ACTIVE = "active";
        public static final String NAME_EN = "nameEn";
        public static final String NAME_NL = "nameNl";
        public static final String NAME_FR = "nameFr";
        public static final String NAME_DE = "nameDe";
        public static final String NAME_PL = "namePl";
        public static final String NAME_IT = "nameIt";
        public static final String NAME_ES = "nameEs";
    }

    public int getId() {
        return id;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCallingCode() {
        return callingCode;
    }

    /**
     * Uses a get prefix rather than is for this boolean. Callers and HasTranslations-style
     * reflection, if any, must use this name.
     */
    public boolean getEuropean() {
        return european;
    }

    public int getVatRate() {
        return vatRate;
    }

    public int getIbanLength() {
        return ibanLength;
    }

    public int getSort() {
        return sort;
    }

    public boolean getActive() {
        return active;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNameNl() {
        return nameNl;
    }

    public String getNameFr() {
        return nameFr;
    }

    public String getNameDe() {
        return nameDe;
    }

    public String getNamePl() {
        return namePl;
    }

    public String getNameIt() {
        return nameIt;
    }

    public String getNameEs() {
        return nameEs;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCallingCode(String callingCode) {
        this.callingCode = callingCode;
    }

    public void setEuropean(boolean european) {
        this.european = european;
    }

    public void setVatRate(int vatRate) {
        this.vatRate = vatRate;
    }

    public void setIbanLength(int ibanLength) {
        this.ibanLength = ibanLength;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setNameNl(String nameNl) {
        this.nameNl = nameNl;
    }

    public void setNameFr(String nameFr) {
        this.nameFr = nameFr;
    }

    public void setNameDe(String nameDe) {
        this.nameDe = nameDe;
    }

    public void setNamePl(String namePl) {
        this.namePl = namePl;
    }

    public void setNameIt(String nameIt) {
        this.nameIt = nameIt;
    }

    public void setNameEs(String nameEs) {
        this.nameEs = nameEs;
    }

    /**
     * Each HasTranslations getter returns the matching stored name unchanged, so a missing name
     * yields null.
     */
    @Override
    public String getEnTranslation() {
        return getNameEn();
    }

    @Override
    public String getNlTranslation() {
        return getNameNl();
    }

    @Override
    public String getFrTranslation() {
        return getNameFr();
    }

    @Override
    public String getDeTranslation() {
        return getNameDe();
    }

    @Override
    public String getPlTranslation() {
        return getNamePl();
    }

    @Override
    public String getItTranslation() {
        return getNameIt();
    }

    @Override
    public String getEsTranslation() {
        return getNameEs();
    }

    /**
     * Reads the language of Locale.getDefault(), e.g. "fr" for a device set to French in Belgium,
     * and returns nameFr. Any other language, such as "ro", falls through to English. There is no
     * fallback when the chosen field is empty: a row made by Countries.toRealmCountry has only
     * nameEn, so on a "fr" device this returns null.
     */
    @Override
    public String getTranslation() {
        String locale = Locale.getDefault().getLanguage();
        switch (locale) {
            case "nl":
                return getNlTranslation();
            case "fr":
                return getFrTranslation();
            case "de":
                return getDeTranslation();
            case "pl":
                return getPlTranslation();
            case "it":
                return getItTranslation();
            case "es":
                return getEsTranslation();
            // "en" is listed only for clarity; it shares the default branch.
            case "en":
            default:
                return getEnTranslation();
        }
    }
}
