/*
 * Declares get/set pairs for a status record: a nullable id and one name string per language
 * suffix.
 */
package io.realm;

public interface com_brivimex_receptionapp_data_model_StatusRealmProxyInterface {

    public Integer realmGet$id();

    public void realmSet$id(Integer value);

    /**
     * Each name suffix is a separate field; a caller reads the one it needs, and a null in one
     * suffix is not filled from another.
     */
    public String realmGet$nameNl();

    public void realmSet$nameNl(String value);

    public String realmGet$nameFr();

    public void realmSet$nameFr(String value);

    public String realmGet$nameEn();

    public void realmSet$nameEn(String value);

    public String realmGet$nameDe();

    public void realmSet$nameDe(String value);

    public String realmGet$nameEs();

    public void realmSet$nameEs(String value);

    public String realmGet$nameIt();

    public void realmSet$nameIt(String value);

    public String realmGet$namePl();

    public void realmSet$namePl(String value);
}
