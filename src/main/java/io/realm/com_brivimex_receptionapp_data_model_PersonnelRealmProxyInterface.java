/*
 * Declares get/set pairs for a personnel record: a nullable id and location id, name and team
 * strings, and three primitive flags.
 */
package io.realm;

public interface com_brivimex_receptionapp_data_model_PersonnelRealmProxyInterface {

    public Integer realmGet$id();

    public void realmSet$id(Integer value);

    public String realmGet$language();

    public void realmSet$language(String value);

    public String realmGet$number();

    public void realmSet$number(String value);

    public String realmGet$name();

    public void realmSet$name(String value);

    public String realmGet$foreName();

    public void realmSet$foreName(String value);

    public String realmGet$team();

    public void realmSet$team(String value);

    /**
     * The inLogistics, inReception and active flags are primitive booleans, so each reads as false
     * when not set and cannot be null; they are independent, and more than one can be true.
     */
    public boolean realmGet$inLogistics();

    public void realmSet$inLogistics(boolean value);

    public boolean realmGet$inReception();

    public void realmSet$inReception(boolean value);

    public Integer realmGet$locationId();

    public void realmSet$locationId(Integer value);

    public boolean realmGet$active();

    public void realmSet$active(boolean value);
}
