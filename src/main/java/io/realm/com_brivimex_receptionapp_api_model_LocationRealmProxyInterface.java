/*
 * Accessor pairs for a location record: a primitive int id and three String name fields, each read
 * with realmGet$ and written with realmSet$.
 */
package io.realm;

public interface com_brivimex_receptionapp_api_model_LocationRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$nameNl();
    public void realmSet$nameNl(String value);
    public String realmGet$nameFr();
    public void realmSet$nameFr(String value);
}
