/*
 * Declares the get/set contract for a person record in Realm, covering name and contact fields, a
 * postal address, a Country link, license data and a primitive flag. The fields closely match
 * those on the insurer interface, but this one adds preferredCommunication and has no separate
 * tel/mobile ordering rule. Callers read and write each field through its own pair, and the
 * interface does not validate values or enforce any order of calls.
 */
package io.realm;

import com.brivimex.receptionapp.data.model.Country;
import com.brivimex.receptionapp.data.model.Picture;

public interface com_brivimex_receptionapp_data_model_PersonRealmProxyInterface {

    /**
     * The id is a boxed Integer and may be null, for example on a record whose id has not been set
     * yet.
     */
    public Integer realmGet$id();

    public void realmSet$id(Integer value);

    public String realmGet$language();

    public void realmSet$language(String value);

    /**
     * Numbers such as number, mobile and tel are held as strings, so leading zeros and separators
     * are kept, and any numeric use needs parsing.
     */
    public String realmGet$number();

    public void realmSet$number(String value);

    public String realmGet$name();

    public void realmSet$name(String value);

    public String realmGet$firstName();

    public void realmSet$firstName(String value);

    public String realmGet$lastName();

    public void realmSet$lastName(String value);

    public String realmGet$mobile();

    public void realmSet$mobile(String value);

    public String realmGet$tel();

    public void realmSet$tel(String value);

    public String realmGet$preferredCommunication();

    public void realmSet$preferredCommunication(String value);

    public String realmGet$email();

    public void realmSet$email(String value);

    public String realmGet$legalPersonality();

    public void realmSet$legalPersonality(String value);

    public String realmGet$businessNr();

    public void realmSet$businessNr(String value);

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
     * The country is a link to a stored Country object and may be null; changing fields through
     * this link changes the shared Country, not a per-person copy.
     */
    public Country realmGet$country();

    public void realmSet$country(Country value);

    public String realmGet$license();

    public void realmSet$license(String value);

    public String realmGet$eligiblenumber();

    public void realmSet$eligiblenumber(String value);

    /**
     * The license picture link and licenseDocId below are separate fields, so setting one leaves
     * the other unchanged.
     */
    public Picture realmGet$pictureLicense();

    public void realmSet$pictureLicense(Picture value);

    public Integer realmGet$licenseDocId();

    public void realmSet$licenseDocId(Integer value);

    /**
     * Primitive boolean: an unset value reads as false, because null cannot be stored here.
     */
    public boolean realmGet$vatLiable();

    public void realmSet$vatLiable(boolean value);
}
