/*
 * Realm-stored vehicle record mapped from JSON by Gson, with make, model and option check items as
 * nested objects. Setting make or model through its setter recomputes fullName once both are
 * present, but Gson fills fields directly and leaves fullName untouched. Several getters turn null
 * into an empty value. The green card date is parsed from an ISO string and shown as
 * day-month-year, and two vehicles are equal when their ids match.
 */
package com.brivimex.receptionapp.data.model;

import com.google.gson.annotations.SerializedName;
import com.brivimex.receptionapp.utils.DateUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class Vehicle extends RealmObject {
    /**
     * Server id and Realm primary key; equals compares only this value.
     */
    @PrimaryKey
    @SerializedName("Id")
    private Integer id;
    @SerializedName("LocationId")
    private Integer locationId;
    @SerializedName("Make")
    private Make make;
    @SerializedName("Model")
    private Model model;
    @SerializedName("Vin")
    private String vin;
    @SerializedName("Licenseplate")
    private String licensePlate;
    /**
     * Has no SerializedName, so Gson matches it only by the JSON key licensePlatePlain. It is set
     * separately from licensePlate, through its own setter.
     */
    private String licensePlatePlain;
    @SerializedName("Type")
    private String type;
    @SerializedName("Modelyear")
    private Integer modelYear;
    @SerializedName("Colour")
    private String colour;
    @SerializedName("Colourcode")
    private String colourCode;
    @SerializedName("Fueltype")
    private String fuelType;
    @SerializedName("GreenCardNr")
    private String greenCardNr;
    @SerializedName("GreenCardDate")
    private Date greenCardDate;
    @SerializedName("Options")
    private RealmList<CheckItem> options;
    @SerializedName("Damage")
    private String damage;
    @SerializedName("Vatdeductability")
    private Double vatDeductability;
    /**
     * Make and model text joined by a space, cached by setMake and setModel. Gson also maps it
     * under its own field name.
     */
    private String fullName;
    @Ignore
    private SimpleDateFormat fullDate;
    @SerializedName("Active")
    private boolean active;
    @SerializedName("Mileage")
    private String mileage;
    @SerializedName("FuelLevel")
    private String fuelLevel;
    @SerializedName("FuelLevelExact")
    private String fuelLevelExact;
    @SerializedName("FuelCapacity")
    private String fuelCapacity;

    public Vehicle() {
        fullDate = new SimpleDateFormat("dd-MM-yyyy");
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public Make getMake() {
        return make;
    }

    public void setMake(Make make) {
        this.make = make;

        // fullName changes only when both values are non-null, so setting make to null leaves the
        // previous fullName in place.
        if (model != null && make != null) {
            this.fullName = make.toString() + " " + model.toString();
        }
    }

    public Model getModel() {
        return model;
    }

    public void setModel(Model model) {
        this.model = model;

        if (make != null && model != null) {
            this.fullName = make.toString() + " " + model.toString();
        }
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Never returns null: a missing plate reads as an empty string.
     */
    public String getLicensePlate() {
        if (licensePlate == null) {
            return "";
        } else {
            return licensePlate;
        }
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public Integer getModelYear() {
        return modelYear;
    }

    public void setModelYear(Integer modelYear) {
        this.modelYear = modelYear;
    }

    public String getColour() {
        return colour;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public String getColourCode() {
        return colourCode;
    }

    public void setColourCode(String colourCode) {
        this.colourCode = colourCode;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public String getGreenCardNr() {
        return greenCardNr;
    }

    public void setGreenCardNr(String greenCardNr) {
        this.greenCardNr = greenCardNr;
    }

    public Date getGreenCardDate() {
        return greenCardDate;
    }

    /**
     * Returns an empty string when no date is set. Otherwise it gives a two-digit day and month
     * and a four-digit year, separated by hyphens.
     */
    public String getGreenCardDateString() {
        if (greenCardDate == null) {
            return "";
        }

        return fullDate.format(greenCardDate);
    }

    /**
     * Converts an ISO date string with DateUtils.isoToDate; setGreenCardDateDate assigns a Date
     * directly.
     */
    public void setGreenCardDate(String isoDate) {
        this.greenCardDate = DateUtils.isoToDate(isoDate);
    }

    public void setGreenCardDateDate(Date greenCardDate) {
        this.greenCardDate = greenCardDate;
    }

    /**
     * A null list yields a fresh empty RealmList that is not attached to this vehicle, so items
     * added to it are not kept. Use setOptions to store a list.
     */
    public RealmList<CheckItem> getOptions() {
        if (options == null) {
            return new RealmList<>();
        } else {
            return options;
        }
    }

    public void setOptions(RealmList<CheckItem> options) {
        this.options = options;
    }

    public String getLicensePlatePlain() {
        return licensePlatePlain;
    }

    public void setLicensePlatePlain(String licensePlatePlain) {
        this.licensePlatePlain = licensePlatePlain;
    }

    public String getDamage() {
        if (damage == null) {
            return "";
        } else {
            // Trims outer whitespace and collapses each run of CR and LF characters into one line
            // feed. For example, a, CR, LF, CR, LF, b and a trailing space becomes a, LF, b, so
            // blank lines disappear.
            return damage.trim().replaceAll("[\r\n]+", "\n");
        }
    }

    public void setDamage(String damage) {
        this.damage = damage;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getFuelLevel() {
        return fuelLevel;
    }

    public void setFuelLevel(String fuelLevel) {
        this.fuelLevel = fuelLevel;
    }

    public String getFuelLevelExact() {
        return fuelLevelExact;
    }

    public void setFuelLevelExact(String fuelLevelExact) {
        this.fuelLevelExact = fuelLevelExact;
    }

    public String getFuelCapacity() {
        return fuelCapacity;
    }

    public void setFuelCapacity(String fuelCapacity) {
        this.fuelCapacity = fuelCapacity;
    }

    public Double getVatDeductability() {
        return vatDeductability;
    }

    public void setVatDeductability(Double vatDeductability) {
        this.vatDeductability = vatDeductability;
    }

    @Override
    public boolean equals(Object o) {
        // Any object that is not a Vehicle, including null, is unequal. Two vehicles whose ids are
        // both null count as equal.
        return o instanceof Vehicle && Objects.equals(getId(), ((Vehicle) o).getId());
    }

    @Override
    public String toString() {
        // A missing or empty make or model becomes an empty string, but the space between them
        // stays. A make with no model therefore prints the make followed by a trailing space.
        return String.format(Locale.getDefault(), "%s %s",
                make != null && !make.toString().isEmpty() ? make : "",
                model != null && !model.toString().isEmpty() ? model : "");
    }
}
