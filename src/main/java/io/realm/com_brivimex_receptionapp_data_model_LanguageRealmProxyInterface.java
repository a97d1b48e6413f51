/*
 * Declares get/set pairs for a keyed text entry that holds one string value per language suffix,
 * with a country code and a nullable numeric Id.
 */
package io.realm;

public interface com_brivimex_receptionapp_data_model_LanguageRealmProxyInterface {

    /**
     * The id accessor here is spelled with a capital I (realmGet$Id), unlike the lowercase id used
     * by the other model interfaces, so callers must use this exact spelling.
     */
    public Integer realmGet$Id();

    public void realmSet$Id(Integer value);

    public String realmGet$key();

    public void realmSet$key(String value);

    public String realmGet$countryCode();

    public void realmSet$countryCode(String value);

    public String realmGet$valueEn();

    public void realmSet$valueEn(String value);

    public String realmGet$valueDe();

    public void realmSet$valueDe(String value);

    public String realmGet$valueFr();

    public void realmSet$valueFr(String value);

    public String realmGet$valueNl();

    public void realmSet$valueNl(String value);
}
