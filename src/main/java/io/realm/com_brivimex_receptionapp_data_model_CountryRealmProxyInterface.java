/*
 * Accessor pairs for a country record: a primitive int id, seven suffixed String name fields, a
 * countryCode and callingCode, and numeric and flag fields for sort order, european, vatRate,
 * active and ibanLength.
 */
package io.realm;

public interface com_brivimex_receptionapp_data_model_CountryRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    /**
     * Each suffixed name is its own String field. There is no plain name accessor here, unlike the
     * location and check list line records.
     */
    public String realmGet$nameNl();
    public void realmSet$nameNl(String value);
    public String realmGet$nameEn();
    public void realmSet$nameEn(String value);
    public String realmGet$nameFr();
    public void realmSet$nameFr(String value);
    public String realmGet$nameDe();
    public void realmSet$nameDe(String value);
    public String realmGet$nameIt();
    public void realmSet$nameIt(String value);
    public String realmGet$nameEs();
    public void realmSet$nameEs(String value);
    public String realmGet$namePl();
    public void realmSet$namePl(String value);
    /**
     * countryCode and callingCode are both Strings, so any leading zeros or symbols are kept as
     * given.
     */
    public String realmGet$countryCode();
    public void realmSet$countryCode(String value);
    /**
     * sort, vatRate and ibanLength are primitive ints, and european and active are primitive
     * booleans, so none of them can be null; an unset value reads as 0 or false.
     */
    public int realmGet$sort();
    public void realmSet$sort(int value);
    public boolean realmGet$european();
    public void realmSet$european(boolean value);
    public int realmGet$vatRate();
    public void realmSet$vatRate(int value);
    public boolean realmGet$active();
    public void realmSet$active(boolean value);
    public int realmGet$ibanLength();
    public void realmSet$ibanLength(int value);
    public String realmGet$callingCode();
    public void realmSet$callingCode(String value);
}
