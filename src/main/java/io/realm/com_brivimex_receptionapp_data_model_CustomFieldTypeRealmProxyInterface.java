/*
 * Declares the paired get and set accessors for a record's id and name.
 */
package io.realm;

public interface com_brivimex_receptionapp_data_model_CustomFieldTypeRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
