/*
 * Declares get/set pairs for a zone record, with one field per language suffix in each of four
 * groups: name, location, unique flag and name without location.
 */
package io.realm;

public interface com_brivimex_receptionapp_data_model_ZoneRealmProxyInterface {

    public Integer realmGet$id();

    public void realmSet$id(Integer value);

    /**
     * The name and location groups cover the Nl, Fr, En and It suffixes, while the unique flags
     * below have no It entry.
     */
    public String realmGet$nameNl();

    public void realmSet$nameNl(String value);

    public String realmGet$nameFr();

    public void realmSet$nameFr(String value);

    public String realmGet$nameEn();

    public void realmSet$nameEn(String value);

    public String realmGet$nameIt();

    public void realmSet$nameIt(String value);

    public String realmGet$locationNl();

    public void realmSet$locationNl(String value);

    public String realmGet$locationFr();

    public void realmSet$locationFr(String value);

    public String realmGet$locationEn();

    public void realmSet$locationEn(String value);

    public String realmGet$locationIt();

    public void realmSet$locationIt(String value);

    /**
     * The unique flags are primitive booleans, so each reads as false when not set.
     */
    public boolean realmGet$uniqueNl();

    public void realmSet$uniqueNl(boolean value);

    public boolean realmGet$uniqueFr();

    public void realmSet$uniqueFr(boolean value);

    public boolean realmGet$uniqueEn();

    public void realmSet$uniqueEn(boolean value);

    /**
     * nameWithoutLocation values are stored as their own strings, not computed from the name and
     * location fields, so each must be set directly.
     */
    public String realmGet$nameWithoutLocationNl();

    public void realmSet$nameWithoutLocationNl(String value);

    public String realmGet$nameWithoutLocationFr();

    public void realmSet$nameWithoutLocationFr(String value);

    public String realmGet$nameWithoutLocationEn();

    public void realmSet$nameWithoutLocationEn(String value);

    public String realmGet$nameWithoutLocationIt();

    public void realmSet$nameWithoutLocationIt(String value);
}
