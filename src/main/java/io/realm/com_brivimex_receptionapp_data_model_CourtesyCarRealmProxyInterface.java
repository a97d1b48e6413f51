package io.realm;

import com.brivimex.receptionapp.data.model.CheckItem;
import com.brivimex.receptionapp.data.model.Make;
import com.brivimex.receptionapp.data.model.Model;

import java.util.Date;

/**
 * Accessor pairs for a courtesy car. It holds boxed ids and numbers, a list of CheckItem options,
 * linked Make and Model objects, String fields for plate, colour, damage, mileage and fuel, and
 * Date fields for from, to and greenCardDate.
 */
public interface com_brivimex_receptionapp_data_model_CourtesyCarRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public Integer realmGet$number();
    public void realmSet$number(Integer value);
    public Integer realmGet$locationId();
    public void realmSet$locationId(Integer value);
    /**
     * active is a primitive boolean, unlike rentalStartable further down, which is a boxed Boolean
     * that can be null.
     */
    public boolean realmGet$active();
    public void realmSet$active(boolean value);
    /**
     * options is a RealmList of CheckItem objects, so the car holds its check items directly
     * rather than a list of their ids.
     */
    public RealmList<CheckItem> realmGet$options();
    public void realmSet$options(RealmList<CheckItem> value);
    public String realmGet$licensePlate();
    public void realmSet$licensePlate(String value);
    public String realmGet$licensePlatePlain();
    public void realmSet$licensePlatePlain(String value);
    public String realmGet$colour();
    public void realmSet$colour(String value);
    public String realmGet$colourCode();
    public void realmSet$colourCode(String value);
    public String realmGet$damage();
    public void realmSet$damage(String value);
    /**
     * make and model are object links. Reading them returns the linked Make or Model object, while
     * modelYear stays a boxed Integer.
     */
    public Make realmGet$make();
    public void realmSet$make(Make value);
    public Integer realmGet$modelYear();
    public void realmSet$modelYear(Integer value);
    public Model realmGet$model();
    public void realmSet$model(Model value);
    /**
     * mileage and the fuel level, type and capacity fields are Strings, not numbers, so callers
     * must parse them before any arithmetic.
     */
    public String realmGet$mileage();
    public void realmSet$mileage(String value);
    public String realmGet$fullName();
    public void realmSet$fullName(String value);
    public String realmGet$fuelLevel();
    public void realmSet$fuelLevel(String value);
    public String realmGet$fuelType();
    public void realmSet$fuelType(String value);
    public String realmGet$fuelCapacity();
    public void realmSet$fuelCapacity(String value);
    /**
     * from and to are java.util.Date values and can be null.
     */
    public Date realmGet$from();
    public void realmSet$from(Date value);
    public Date realmGet$to();
    public void realmSet$to(Date value);
    public Boolean realmGet$rentalStartable();
    public void realmSet$rentalStartable(Boolean value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$fuelLevelExact();
    public void realmSet$fuelLevelExact(String value);
    public String realmGet$vin();
    public void realmSet$vin(String value);
    public String realmGet$greenCardNr();
    public void realmSet$greenCardNr(String value);
    public Date realmGet$greenCardDate();
    public void realmSet$greenCardDate(Date value);
}
