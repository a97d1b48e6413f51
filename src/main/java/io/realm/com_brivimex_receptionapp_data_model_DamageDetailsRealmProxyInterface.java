/*
 * Declares get/set accessor pairs for a boxed Integer id plus name and type strings.
 */
package io.realm;

public interface com_brivimex_receptionapp_data_model_DamageDetailsRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
}
