/*
 * Accessors for a config entry: Integer id and locationId, String name, value and type, and a
 * primitive boolean empty that always holds true or false.
 */
package io.realm;

public interface com_brivimex_receptionapp_data_model_ConfigRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public Integer realmGet$locationId();
    public void realmSet$locationId(Integer value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public boolean realmGet$empty();
    public void realmSet$empty(boolean value);
}
