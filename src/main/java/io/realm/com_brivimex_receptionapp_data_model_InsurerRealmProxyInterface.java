/*
 * Declares the accessor contract for an insurer record held in Realm, with one realmGet$ and one
 * realmSet$ method per stored field. Callers read and write fields only through these pairs, and
 * each pair shares one type, so a value set is read back with the same type. Most fields are plain
 * strings, with a few links to other stored objects (Country, Picture), a nullable id and one
 * primitive flag. The interface sets no order of calls and does not check any value.
 */
package io.realm;

import com.brivimex.receptionapp.data.model.Country;
import com.brivimex.receptionapp.data.model.Picture;

public interface com_brivimex_receptionapp_data_model_InsurerRealmProxyInterface {

    /**
     * The id is a boxed Integer, so it can be null; code that unboxes it into an int will throw on
     * a record whose id is not set.
     */
    public Integer realmGet$id();

    public void realmSet$id(Integer value);

    public String realmGet$language();

    public void realmSet$language(String value);

    public String realmGet$businessNr();

    public void realmSet$businessNr(String value);

    public String realmGet$name();

    public void realmSet$name(String value);

    public String realmGet$firstName();

    public void realmSet$firstName(String value);

    public String realmGet$lastName();

    public void realmSet$lastName(String value);

    public String realmGet$tel();

    public void realmSet$tel(String value);

    public String realmGet$mobile();

    public void realmSet$mobile(String value);

    public String realmGet$email();

    public void realmSet$email(String value);

    public String realmGet$street();

    public void realmSet$street(String value);

    public String realmGet$houseNumber();

    public void realmSet$houseNumber(String value);

    public String realmGet$busNumber();

    public void realmSet$busNumber(String value);

    public String realmGet$zipCode();

    public void realmSet$zipCode(String value);

    public String realmGet$city();

    public void realmSet$city(String value);

    public String realmGet$address2();

    public void realmSet$address2(String value);

    public String realmGet$province();

    public void realmSet$province(String value);

    /**
     * Returns a link to a stored Country object rather than a copy of its fields, and the link may
     * be null when no country is set.
     */
    public Country realmGet$country();

    public void realmSet$country(Country value);

    /**
     * A primitive boolean cannot hold null, so an unset value reads as false and cannot be told
     * apart from an explicit false.
     */
    public boolean realmGet$vatLiable();

    public void realmSet$vatLiable(boolean value);

    public String realmGet$number();

    public void realmSet$number(String value);

    public String realmGet$license();

    public void realmSet$license(String value);

    public String realmGet$eligiblenumber();

    public void realmSet$eligiblenumber(String value);

    public String realmGet$legalPersonality();

    public void realmSet$legalPersonality(String value);

    /**
     * The license picture is a linked Picture object, while licenseDocId below is a separate
     * nullable number; setting one does not change the other through this interface.
     */
    public Picture realmGet$pictureLicense();

    public void realmSet$pictureLicense(Picture value);

    public Integer realmGet$licenseDocId();

    public void realmSet$licenseDocId(Integer value);
}
