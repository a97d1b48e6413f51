/*
 * Holds one courtesy car as a Realm-persisted object that Gson fills from server JSON, each
 * serialized name mapping a JSON key onto a field. Most accessors pass values straight through,
 * but a few reshape data on the way out: null options and damage come back as an empty list or an
 * empty string, the green card date can also be read as formatted text, and make and model are
 * joined both into the stored fullName and into toString. Equality rests only on the id.
 */
package com.brivimex.receptionapp.data.model;

import com.google.gson.annotations.SerializedName;
import com.brivimex.receptionapp.utils.DateUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CourtesyCar extends RealmObject {

    // Make and model combined, kept in sync by setMake and setModel
    private String fullName;

    /**
     * Primary key in Realm and the JSON "Id"; equals compares nothing but this value.
     */
    @PrimaryKey
    @SerializedName("Id")
    private Integer id;

    @SerializedName("Number")
    private Integer number;

    @SerializedName("LocationId")
    private Integer locationId;

    @SerializedName("Make")
    private Make make;

    @SerializedName("Model")
    private Model model;

    @SerializedName("Vin")
    private String vin;

    @SerializedName("Type")
    private String type;

    @SerializedName("Licenseplate")
    private String licensePlate;

    @SerializedName("Colour")
    private String colour;

    @SerializedName("Colourcode")
    private String colourCode;

    @SerializedName("Modelyear")
    private Integer modelYear;

    @SerializedName("Fueltype")
    private String fuelType;

    @SerializedName("GreenCardNr")
    private String greenCardNr;

    @SerializedName("GreenCardDate")
    private Date greenCardDate;

    @SerializedName("From")
    private Date from;

    @SerializedName("To")
    private Date to;

    @SerializedName("Options")
    private RealmList<CheckItem> options;

    @SerializedName("Damage")
    private String damage;

    private String licensePlatePlain;

    @SerializedName("Active")
    private boolean active;

    @SerializedName("Mileage")
    private String mileage;

    @SerializedName("FuelLevel")
    private String fuelLevel;

    @SerializedName("FuelLevelExact")
    private String fuelLevelExact;

    /**
     * Boxed, so it stays null when the JSON omits the key, unlike the primitive active, which then
     * defaults to false.
     */
    @SerializedName("RentalsStartable")
    private Boolean rentalStartable;

    @SerializedName("FuelCapacity")
    private String fuelCapacity;

    /**
     * Realm requires a public no-argument constructor on its model classes.
     */
    public CourtesyCar() {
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

    /**
     * fullName is rebuilt only once both make and model are non-null, and setModel applies the
     * same check, so the two setters can be called in either order.
     */
    public void setMake(Make make) {
        this.make = make;
        if (this.model != null && this.make != null)
            fullName = this.make.toString() + " " + this.model.toString();
    }

    public Model getModel() {
        return model;
    }

    public void setModel(Model model) {
        this.model = model;
        if (this.make != null && this.model != null)
            fullName = this.make.toString() + " " + this.model.toString();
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

    public String getLicensePlate() {
        return licensePlate;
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
        return this.greenCardDate;
    }

    /**
     * Returns an empty string when no date is set; otherwise it builds a new formatter on each
     * call and gives a two-digit day and month and a four-digit year, joined by hyphens.
     */
    public String getGreenCardDateString() {
        if (this.greenCardDate == null) {
            return "";
        }

        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");

        return formatter.format(this.greenCardDate);
    }

    /**
     * Parses the text through DateUtils.isoToDate; setGreenCardDateDate below stores an already
     * parsed Date unchanged.
     */
    public void setGreenCardDate(String date) {
        this.greenCardDate = DateUtils.isoToDate(date);
    }

    public void setGreenCardDateDate(Date date) {
        this.greenCardDate = date;
    }

    public Date getFrom() {
        return from;
    }

    public void setFrom(Date from) {
        this.from = from;
    }

    public Date getTo() {
        return to;
    }

    public void setTo(Date to) {
        this.to = to;
    }

    /**
     * A null field yields a fresh empty RealmList that is not stored, so items added to it are
     * lost unless they are passed to setOptions.
     */
    public RealmList<CheckItem> getOptions() {

        if (options == null) {
            return new RealmList<>();
        }

        return options;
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

    /**
     * For example "  Scratch\r\n\r\nDent " becomes "Scratch\nDent"; a line holding only spaces
     * breaks the run of line breaks, so it stays.
     */
    public String getDamage() {

        if (this.damage == null) {
            return "";
        }

        // Trim and collapse runs of line breaks into a single newline
        return this.damage.trim()
                .replaceAll("[\r\n]+", "\n");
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
        return this.mileage;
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

    public Boolean getRentalStartable() {
        return rentalStartable;
    }

    public void setRentalStartable(Boolean rentalStartable) {
        this.rentalStartable = rentalStartable;
    }

    /**
     * Anything that is not a CourtesyCar, null included, is unequal; otherwise only the int values
     * of the two ids are compared, so cars that share an id but differ in every other field count
     * as equal.
     */
    @Override
    public boolean equals(Object obj) {

        if (!(obj instanceof CourtesyCar)) {
            return false;
        }

        CourtesyCar other = (CourtesyCar) obj;

        return this.id.intValue() == other.getId().intValue();
    }

    /**
     * A null make, or one whose text is empty, becomes an empty string, and model is handled the
     * same way, yet the separating space is always written: a car with only model text M gives "
     * M".
     */
    @Override
    public String toString() {
            return String.format(
                    Locale.getDefault(),
                    "%s %s",
                    this.make != null && !this.make.toString().isEmpty() ? this.make : "",
                    this.model != null && !this.model.toString().isEmpty() ? this.model : ""
            );
    }

}
