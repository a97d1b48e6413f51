/*
 * Accessor pairs for an addressed record: boxed Integer personId and id, plus String email,
 * language, status, type and name. The boxed ids can hold null, unlike a primitive int.
 */
package io.realm;

public interface com_brivimex_receptionapp_data_model_AddressedRealmProxyInterface {
    public Integer realmGet$personId();
    public void realmSet$personId(Integer value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$language();
    public void realmSet$language(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
