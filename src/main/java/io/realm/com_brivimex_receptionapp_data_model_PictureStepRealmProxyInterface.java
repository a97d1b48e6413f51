/*
 * Declares get/set pairs for a picture step: a nullable id plus one location string per language
 * suffix.
 */
package io.realm;

public interface com_brivimex_receptionapp_data_model_PictureStepRealmProxyInterface {

    public Integer realmGet$id();

    public void realmSet$id(Integer value);

    /**
     * Each suffix has its own getter and setter, so a caller picks the string by suffix; this
     * interface does not fall back to another suffix when one is null.
     */
    public String realmGet$locationNl();

    public void realmSet$locationNl(String value);

    public String realmGet$locationFr();

    public void realmSet$locationFr(String value);

    public String realmGet$locationEn();

    public void realmSet$locationEn(String value);

    public String realmGet$locationDe();

    public void realmSet$locationDe(String value);

    public String realmGet$locationEs();

    public void realmSet$locationEs(String value);

    public String realmGet$locationPl();

    public void realmSet$locationPl(String value);
}
