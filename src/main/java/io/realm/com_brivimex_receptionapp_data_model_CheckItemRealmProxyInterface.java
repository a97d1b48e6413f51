/*
 * Accessors for a check item: boxed Integer id, optionId and courtesyCarId, and String checkOn and
 * name. The checked flag is a primitive boolean, so it is never null.
 */
package io.realm;

public interface com_brivimex_receptionapp_data_model_CheckItemRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$checkOn();
    public void realmSet$checkOn(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public Integer realmGet$optionId();
    public void realmSet$optionId(Integer value);
    public Integer realmGet$courtesyCarId();
    public void realmSet$courtesyCarId(Integer value);
    public boolean realmGet$checked();
    public void realmSet$checked(boolean value);
}
