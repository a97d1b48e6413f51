/*
 * Declares the get/set contract for a logistics record in Realm that holds two parallel sets of
 * fields, one suffixed Out and one suffixed In. Each set has a Personnel link and its numeric id,
 * a street address, a Country link and its numeric id, free text for pickup details, parking,
 * remarks and contact, an appointment type, and two timestamps. The record also has a pickup date,
 * a delivery date and a rental type id with no suffix. Each getter returns the type its setter
 * takes, and the interface does not check any value or require an order of calls.
 */
package io.realm;

import com.brivimex.receptionapp.data.model.Country;
import com.brivimex.receptionapp.data.model.Personnel;

import java.util.Date;

public interface com_brivimex_receptionapp_data_model_LogisticsRealmProxyInterface {

    /**
     * Unlike most ids in these models, this id is a primitive int, so it cannot be null and an
     * unset record reads as 0.
     */
    public int realmGet$id();

    public void realmSet$id(int value);

    public Date realmGet$pickupDate();

    public void realmSet$pickupDate(Date value);

    /**
     * The Out personnel appears twice: as a linked Personnel object here and as the nullable
     * personnelIdOut below. They are separate fields, and writing one leaves the other as it was.
     */
    public Personnel realmGet$personnelOut();

    public void realmSet$personnelOut(Personnel value);

    public Integer realmGet$personnelIdOut();

    public void realmSet$personnelIdOut(Integer value);

    public String realmGet$streetOut();

    public void realmSet$streetOut(String value);

    public String realmGet$houseNumberOut();

    public void realmSet$houseNumberOut(String value);

    public String realmGet$postalCodeOut();

    public void realmSet$postalCodeOut(String value);

    public String realmGet$cityOut();

    public void realmSet$cityOut(String value);

    public String realmGet$stateOut();

    public void realmSet$stateOut(String value);

    /**
     * As with personnel, the country is kept both as a Country link and as countryIdOut; callers
     * that change one must set the other themselves if both are read.
     */
    public Country realmGet$countryOut();

    public void realmSet$countryOut(Country value);

    public Integer realmGet$countryIdOut();

    public void realmSet$countryIdOut(Integer value);

    public String realmGet$pickupDetailsOut();

    public void realmSet$pickupDetailsOut(String value);

    public String realmGet$parkingOut();

    public void realmSet$parkingOut(String value);

    public String realmGet$remarksOut();

    public void realmSet$remarksOut(String value);

    public String realmGet$contactOut();

    public void realmSet$contactOut(String value);

    public String realmGet$contactPhoneOut();

    public void realmSet$contactPhoneOut(String value);

    public String realmGet$appointmentTypeOut();

    public void realmSet$appointmentTypeOut(String value);

    /**
     * Timestamps use java.util.Date, and null means the value is not set; nothing here requires
     * departure to come before arrival.
     */
    public Date realmGet$departedToCustomerDateOut();

    public void realmSet$departedToCustomerDateOut(Date value);

    public Date realmGet$arrivalAtRepairerOut();

    public void realmSet$arrivalAtRepairerOut(Date value);

    /**
     * From this point on, the In block repeats the Out block field for field, with the same types
     * and the same separate link-and-id pairs for personnel and country.
     */
    public Personnel realmGet$personnelIn();

    public void realmSet$personnelIn(Personnel value);

    public Integer realmGet$personnelIdIn();

    public void realmSet$personnelIdIn(Integer value);

    public String realmGet$streetIn();

    public void realmSet$streetIn(String value);

    public String realmGet$houseNumberIn();

    public void realmSet$houseNumberIn(String value);

    public String realmGet$postalCodeIn();

    public void realmSet$postalCodeIn(String value);

    public String realmGet$cityIn();

    public void realmSet$cityIn(String value);

    public String realmGet$stateIn();

    public void realmSet$stateIn(String value);

    public Country realmGet$countryIn();

    public void realmSet$countryIn(Country value);

    public Integer realmGet$countryIdIn();

    public void realmSet$countryIdIn(Integer value);

    public String realmGet$pickupDetailsIn();

    public void realmSet$pickupDetailsIn(String value);

    public String realmGet$parkingIn();

    public void realmSet$parkingIn(String value);

    public String realmGet$remarksIn();

    public void realmSet$remarksIn(String value);

    public String realmGet$contactIn();

    public void realmSet$contactIn(String value);

    public String realmGet$contactPhoneIn();

    public void realmSet$contactPhoneIn(String value);

    public String realmGet$appointmentTypeIn();

    public void realmSet$appointmentTypeIn(String value);

    public Date realmGet$departedToCustomerDateIn();

    public void realmSet$departedToCustomerDateIn(Date value);

    public Date realmGet$arrivalAtRepairerIn();

    public void realmSet$arrivalAtRepairerIn(Date value);

    /**
     * The delivery date belongs to neither block, so it is read and written independently of the
     * Out and In fields.
     */
    public Date realmGet$deliveryDate();

    public void realmSet$deliveryDate(Date value);

    /**
     * A nullable number used as an id for the rental type; the interface has no link to a rental
     * type object.
     */
    public Integer realmGet$fileLogisticsRentalTypeId();

    public void realmSet$fileLogisticsRentalTypeId(Integer value);
}
