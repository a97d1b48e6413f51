package io.realm;

import com.brivimex.receptionapp.data.model.CustomFieldType;

/**
 * Accessors for a custom field: an Integer id, a String value, and a linked CustomFieldType object
 * for its type.
 */
public interface com_brivimex_receptionapp_data_model_CustomFieldRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$value();
    public void realmSet$value(String value);
    public CustomFieldType realmGet$type();
    public void realmSet$type(CustomFieldType value);
}
