/*
 * Declares get/set pairs for a make record: a nullable Integer id, a type string and a name
 * string.
 */
package io.realm;

public interface com_brivimex_receptionapp_data_model_MakeRealmProxyInterface {

    public Integer realmGet$id();

    public void realmSet$id(Integer value);

    public String realmGet$type();

    public void realmSet$type(String value);

    public String realmGet$name();

    public void realmSet$name(String value);
}
