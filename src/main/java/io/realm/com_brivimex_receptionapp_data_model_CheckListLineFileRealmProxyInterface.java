/*
 * Accessors for a check list line file: Integer id, fileId, checkListLineId and userId, String
 * value and usage, and Boolean active and checked. Both flags are boxed, so each can be null as
 * well as true or false.
 */
package io.realm;

public interface com_brivimex_receptionapp_data_model_CheckListLineFileRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$value();
    public void realmSet$value(String value);
    public Integer realmGet$fileId();
    public void realmSet$fileId(Integer value);
    public Boolean realmGet$active();
    public void realmSet$active(Boolean value);
    public String realmGet$usage();
    public void realmSet$usage(String value);
    public Boolean realmGet$checked();
    public void realmSet$checked(Boolean value);
    public Integer realmGet$checkListLineId();
    public void realmSet$checkListLineId(Integer value);
    public Integer realmGet$userId();
    public void realmSet$userId(Integer value);
}
