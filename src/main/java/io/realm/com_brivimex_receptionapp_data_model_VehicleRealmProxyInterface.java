/*
 * Declares the get/set contract for a vehicle record in Realm. It links to a stored Make and
 * Model, holds identification strings (plate, VIN, colour), readings kept as strings (mileage,
 * fuel level, fuel capacity), green card data, a nullable Double, a RealmList of CheckItem options
 * and a location id. Each field has its own independent pair, and the interface does not check any
 * value.
 */
package io.realm;

import com.brivimex.receptionapp.data.model.CheckItem;
import com.brivimex.receptionapp.data.model.Make;
import com.brivimex.receptionapp.data.model.Model;

import java.util.Date;

public interface com_brivimex_receptionapp_data_model_VehicleRealmProxyInterface {

    public Integer realmGet$id();

    public void realmSet$id(Integer value);

    public boolean realmGet$active();

    public void realmSet$active(boolean value);

    public String realmGet$type();

    public void realmSet$type(String value);

    public String realmGet$fullName();

    public void realmSet$fullName(String value);

    /**
     * The make and model are separate links, so nothing here requires the linked Model's own make
     * to match this Make.
     */
    public Make realmGet$make();

    public void realmSet$make(Make value);

    public Model realmGet$model();

    public void realmSet$model(Model value);

    public Integer realmGet$modelYear();

    public void realmSet$modelYear(Integer value);

    public String realmGet$licensePlate();

    public void realmSet$licensePlate(String value);

    /**
     * licensePlatePlain is a second field next to licensePlate; the two are set separately, and
     * one is not derived from the other here.
     */
    public String realmGet$licensePlatePlain();

    public void realmSet$licensePlatePlain(String value);

    public String realmGet$colour();

    public void realmSet$colour(String value);

    public String realmGet$colourCode();

    public void realmSet$colourCode(String value);

    public String realmGet$vin();

    public void realmSet$vin(String value);

    public String realmGet$fuelType();

    public void realmSet$fuelType(String value);

    /**
     * Mileage and the fuel fields are strings, so any arithmetic on them must parse the text first
     * and handle null or empty values.
     */
    public String realmGet$mileage();

    public void realmSet$mileage(String value);

    public String realmGet$fuelLevel();

    public void realmSet$fuelLevel(String value);

    public String realmGet$fuelLevelExact();

    public void realmSet$fuelLevelExact(String value);

    public String realmGet$damage();

    public void realmSet$damage(String value);

    public String realmGet$greenCardNr();

    public void realmSet$greenCardNr(String value);

    public String realmGet$fuelCapacity();

    public void realmSet$fuelCapacity(String value);

    public Date realmGet$greenCardDate();

    public void realmSet$greenCardDate(Date value);

    /**
     * A boxed Double, so it may be null, which is different from 0.0.
     */
    public Double realmGet$vatDeductability();

    public void realmSet$vatDeductability(Double value);

    /**
     * The options are a RealmList of CheckItem objects rather than a single value; the setter
     * takes the whole list.
     */
    public RealmList<CheckItem> realmGet$options();

    public void realmSet$options(RealmList<CheckItem> value);

    public Integer realmGet$locationId();

    public void realmSet$locationId(Integer value);
}
