/*
 * Accessors for a check list line: boxed Integer id and checkListId, a String type, and a group of
 * String name fields.
 */
package io.realm;

public interface com_brivimex_receptionapp_data_model_CheckListLineRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * nameNl through namePl follow one pattern. Each suffix is a separate String field with its
     * own getter and setter, kept beside the plain name.
     */
    public String realmGet$nameNl();
    public void realmSet$nameNl(String value);
    public String realmGet$nameFr();
    public void realmSet$nameFr(String value);
    public String realmGet$nameDe();
    public void realmSet$nameDe(String value);
    public String realmGet$nameEn();
    public void realmSet$nameEn(String value);
    public String realmGet$nameEs();
    public void realmSet$nameEs(String value);
    public String realmGet$nameIt();
    public void realmSet$nameIt(String value);
    public String realmGet$namePl();
    public void realmSet$namePl(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public Integer realmGet$checkListId();
    public void realmSet$checkListId(Integer value);
}
