/*
 * Holds one Realm-persisted logistics record, filled by Gson from server JSON, that tracks two
 * legs for a vehicle: an IN leg that ends with arrival at the repairer and an OUT leg that ends
 * with delivery. Each leg has an appointment type string, address and contact fields, personnel
 * and country links, and three milestone dates. The boolean stage checks read which of a leg's
 * dates are null, and getLogisticsTypeIn/Out combine them with the appointment type to pick a
 * LogisticsType. Nothing derived is stored, so every query recomputes from the current field
 * values; getRentalType likewise maps the raw rental type id on each call.
 */
package com.brivimex.receptionapp.data.model;

import com.google.gson.annotations.SerializedName;
import com.brivimex.receptionapp.damagecar.model.LogisticsDirection;
import com.brivimex.receptionapp.data.LogisticsRentalType;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Logistics data class
 */
public class Logistics extends RealmObject {

    private static final class ServerKeys {
        static final String ID = "Id";
        static final String APPOINTMENT_TYPE_IN = "AppointmentTypeIn";
        static final String REMARKS_IN = "RemarksIn";
        static final String PARKING_IN = "ParkingIn";
        static final String DEPARTED_TO_CUSTOMER_DATE_IN = "DepartedToCustomerIn";
        static final String PICKUP_DATE = "VehicleReceived";
        static final String ARRIVAL_AT_REPAIRER_DATE_IN = "ArrivalAtRepairerIn";
        static final String APPOINTMENT_TYPE_OUT = "AppointmentTypeOut";
        static final String REMARKS_OUT = "RemarksOut";
        static final String PARKING_OUT = "ParkingOut";
        static final String DEPARTED_TO_CUSTOMER_DATE_OUT = "DepartedToCustomerOut";
        static final String DELIVERY_DATE = "CarDelivered";
        static final String ARRIVAL_AT_REPAIRER_DATE_OUT = "ArrivalAtRepairerOut";
        static final String FILE_LOGISTICS_RENTAL_TYPE_ID = "FileLogisticRentalTypeId";

        /**
         * Keys for the IN leg's party, address, contact and personnel data; the block after it
         * mirrors these keys for the OUT leg.
         */
        static final String PICKUP_DETAILS_IN = "PartyDetailsIn";
        static final String STREET_IN = "StreetIn";
        static final String HOUSE_NUMBER_IN = "HouseNumberIn";
        static final String POSTAL_CODE_IN = "ZipcodeIn";
        static final String CITY_IN = "CityIn";
        static final String STATE_IN = "ProvinceIn";
        static final String COUNTRY_IN = "CountryIn";
        static final String COUNTRY_ID_IN = "CountryInId";
        static final String CONTACT_IN = "ContactIn";
        static final String CONTACT_PHONE_IN = "ContactPhoneIn";
        static final String PERSONNEL_IN = "PersonnelIn";
        static final String PERSONNEL_ID_IN = "PersonnelInId";

        static final String PICKUP_DETAILS_OUT = "PartyDetailsOut";
        static final String STREET_OUT = "StreetOut";
        static final String HOUSE_NUMBER_OUT = "HouseNumberOut";
        static final String POSTAL_CODE_OUT = "ZipcodeOut";
        static final String CITY_OUT = "CityOut";
        static final String STATE_OUT = "ProvinceOut";
        static final String COUNTRY_OUT = "CountryOut";
        static final String COUNTRY_ID_OUT = "CountryInOut";
        static final String CONTACT_OUT = "ContactOut";
        static final String CONTACT_PHONE_OUT = "ContactPhoneOut";
        static final String PERSONNEL_OUT = "PersonnelOut";
        static final String PERSONNEL_ID_OUT = "PersonnelInOut";
    }

    /**
     * Java field names as strings, for building Realm queries. Realm resolves query fields by the
     * Java field name, so each value must equal the field it names; renaming a field without
     * updating its constant makes queries on it fail at runtime.
     */
    public static final class RealmColumn {
        /**
         * Matches the class name, which Realm uses by default as the table name for this model.
         */
        public static final String _TABLE = "Logistics";
        public static final String ID = "id";
        public static final String APPOINTMENT_TYPE_IN = "appointmentTypeIn";
        public static final String REMARKS_IN = "remarksIn";
        public static final String PARKING_IN = "parkingIn";
        public static final String DEPARTED_TO_CUSTOMER_DATE_IN = "departedToCustomerDateIn";
        public static final String PICKUP_DATE = "pickupDate";
        public static final String ARRIVAL_AT_REPAIRER_DATE_IN = "arrivalAtRepairerIn";
        public static final String APPOINTMENT_TYPE_OUT = "appointmentTypeOut";
        public static final String REMARKS_OUT = "remarksOut";
        public static final String PARKING_OUT = "parkingOut";
        public static final String DEPARTED_TO_CUSTOMER_DATE_OUT = "departedToCustomerDateOut";
        public static final String DELIVERY_DATE = "deliveryDate";
        public static final String ARRIVAL_AT_REPAIRER_DATE_OUT = "arrivalAtRepairerOut";
        public static final String FILE_LOGISTICS_RENTAL_TYPE_ID = "fileLogisticsRentalTypeId";

        public static final String STREET_IN = "streetIn";
        public static final String PICKUP_DETAILS_IN = "pickupDetailsIn";
        public static final String HOUSE_NUMBER_IN = "houseNumberIn";
        public static final String POSTAL_CODE_IN = "postalCodeIn";
        public static final String CITY_IN = "cityIn";
        public static final String STATE_IN = "stateIn";
        public static final String COUNTRY_IN = "countryIn";
        public static final String CONTACT_IN = "contactIn";
        public static final String CONTACT_PHONE_IN = "contactPhoneIn";
        public static final String PERSONNEL_IN = "personnelIn";
        public static final String PERSONNEL_ID_IN = "personnelIdIn";
        public static final String COUNTRY_ID_IN = "countryIdIn";

        public static final String STREET_OUT = "streetOut";
        public static final String PICKUP_DETAILS_OUT = "pickupDetailsOut";
        public static final String HOUSE_NUMBER_OUT = "houseNumberOut";
        public static final String POSTAL_CODE_OUT = "postalCodeOut";
        public static final String CITY_OUT = "cityOut";
        public static final String STATE_OUT = "stateOut";
        public static final String COUNTRY_OUT = "countryOut";
        public static final String CONTACT_OUT = "contactOut";
        public static final String CONTACT_PHONE_OUT = "contactPhoneOut";
        public static final String PERSONNEL_OUT = "personnelOut";
        public static final String PERSONNEL_ID_OUT = "personnelIdOut";
        public static final String COUNTRY_ID_OUT = "countryIdOut";
    }

    /**
     * Compared with equals against appointmentTypeIn and appointmentTypeOut. The match is exact
     * and case-sensitive, so a null or any other string (for example "walk in") matches none of
     * the three.
     */
    private static final String APPOINTMENT_TYPE_WALK_IN = "Walk in";
    private static final String APPOINTMENT_TYPE_COLLECTION = "Collection";
    private static final String APPOINTMENT_TYPE_RECOVERY = "Recovery";

    /**
     * Realm primary key; copying or inserting an object with an id already present replaces that
     * row rather than adding a duplicate. Being a primitive int, it is 0 when the JSON omits the
     * key.
     */
    @PrimaryKey
    @SerializedName(ServerKeys.ID)
    private int id;
    /**
     * Free-form type string; it is never parsed, only compared with the three constants above, and
     * it selects the branch taken in getLogisticsTypeIn.
     */
    @SerializedName(ServerKeys.APPOINTMENT_TYPE_IN)
    private String appointmentTypeIn;
    @SerializedName(ServerKeys.REMARKS_IN)
    private String remarksIn;
    @SerializedName(ServerKeys.PARKING_IN)
    private String parkingIn;
    /**
     * IN milestones in their expected order: departure towards the customer, then pickup, then
     * arrival at the repairer. The null/non-null pattern of these three dates decides every IN
     * stage check further down.
     */
    @SerializedName(ServerKeys.DEPARTED_TO_CUSTOMER_DATE_IN)
    private Date departedToCustomerDateIn;
    @SerializedName(ServerKeys.PICKUP_DATE)
    private Date pickupDate;
    @SerializedName(ServerKeys.ARRIVAL_AT_REPAIRER_DATE_IN)
    private Date arrivalAtRepairerIn;
    @SerializedName(ServerKeys.APPOINTMENT_TYPE_OUT)
    private String appointmentTypeOut;
    @SerializedName(ServerKeys.REMARKS_OUT)
    private String remarksOut;
    @SerializedName(ServerKeys.PARKING_OUT)
    private String parkingOut;
    /**
     * OUT milestones in the same pattern: departure towards the customer, then delivery, then
     * arrival at the repairer. The OUT stage checks read them the same way.
     */
    @SerializedName(ServerKeys.DEPARTED_TO_CUSTOMER_DATE_OUT)
    private Date departedToCustomerDateOut;
    @SerializedName(ServerKeys.DELIVERY_DATE)
    private Date deliveryDate;
    @SerializedName(ServerKeys.ARRIVAL_AT_REPAIRER_DATE_OUT)
    private Date arrivalAtRepairerOut;
    /**
     * Nullable on purpose: getRentalType treats null as no rental, which a primitive int could not
     * express.
     */
    @SerializedName(ServerKeys.FILE_LOGISTICS_RENTAL_TYPE_ID)
    private Integer fileLogisticsRentalTypeId;

    @SerializedName(ServerKeys.PICKUP_DETAILS_IN)
    private String pickupDetailsIn;
    @SerializedName(ServerKeys.STREET_IN)
    private String streetIn;
    @SerializedName(ServerKeys.HOUSE_NUMBER_IN)
    private String houseNumberIn;
    @SerializedName(ServerKeys.POSTAL_CODE_IN)
    private String postalCodeIn;
    @SerializedName(ServerKeys.CITY_IN)
    private String cityIn;
    @SerializedName(ServerKeys.STATE_IN)
    private String stateIn;
    /**
     * The linked Country object and countryIdIn below are separate fields. Setting one does not
     * update the other, and only the object is used for the translation and address helpers.
     */
    @SerializedName(ServerKeys.COUNTRY_IN)
    private Country countryIn;
    @SerializedName(ServerKeys.CONTACT_IN)
    private String contactIn;
    @SerializedName(ServerKeys.CONTACT_PHONE_IN)
    private String contactPhoneIn;
    /**
     * As with the country, the Personnel link and personnelIdIn are independent fields, each
     * filled only from its own JSON key.
     */
    @SerializedName(ServerKeys.PERSONNEL_IN)
    private Personnel personnelIn;
    @SerializedName(ServerKeys.PERSONNEL_ID_IN)
    private Integer personnelIdIn;
    @SerializedName(ServerKeys.COUNTRY_ID_IN)
    private Integer countryIdIn;

    @SerializedName(ServerKeys.PICKUP_DETAILS_OUT)
    private String pickupDetailsOut;
    @SerializedName(ServerKeys.STREET_OUT)
    private String streetOut;
    @SerializedName(ServerKeys.HOUSE_NUMBER_OUT)
    private String houseNumberOut;
    @SerializedName(ServerKeys.POSTAL_CODE_OUT)
    private String postalCodeOut;
    @SerializedName(ServerKeys.CITY_OUT)
    private String cityOut;
    @SerializedName(ServerKeys.STATE_OUT)
    private String stateOut;
    @SerializedName(ServerKeys.COUNTRY_OUT)
    private Country countryOut;
    @SerializedName(ServerKeys.CONTACT_OUT)
    private String contactOut;
    @SerializedName(ServerKeys.CONTACT_PHONE_OUT)
    private String contactPhoneOut;
    @SerializedName(ServerKeys.PERSONNEL_OUT)
    private Personnel personnelOut;
    @SerializedName(ServerKeys.PERSONNEL_ID_OUT)
    private Integer personnelIdOut;
    @SerializedName(ServerKeys.COUNTRY_ID_OUT)
    private Integer countryIdOut;

    /**
     * Realm needs a public no-argument constructor to create and proxy managed instances, and Gson
     * can use it when deserializing.
     */
    public Logistics() {
    }

    public int getId() {
        return id;
    }

    public String getAppointmentTypeIn() {
        return appointmentTypeIn;
    }

    public String getPickupDetailsIn() {
        return pickupDetailsIn;
    }

    public String getStreetIn() {
        return streetIn;
    }

    public String getHouseNumberIn() {
        return houseNumberIn;
    }

    public String getPostalCodeIn() {
        return postalCodeIn;
    }

    public String getCityIn() {
        return cityIn;
    }

    public String getStateIn() {
        return stateIn;
    }

    public Integer getCountryIdIn() {
        return countryIdIn;
    }

    /**
     * @return location {@link Country}
     */
    public Country getCountryIn() {
        return countryIn;
    }

    public String getContactIn() {
        return contactIn;
    }

    public String getContactPhoneIn() {
        return contactPhoneIn;
    }

    public String getRemarksIn() {
        return remarksIn;
    }

    public String getParkingIn() {
        return parkingIn;
    }

    public Integer getPersonnelIdIn() {
        return personnelIdIn;
    }

    public Personnel getPersonnelIn() {
        return personnelIn;
    }

    public Date getDepartedToCustomerDateIn() {
        return departedToCustomerDateIn;
    }

    public Date getPickupDate() {
        return pickupDate;
    }

    public Date getArrivalAtRepairerIn() {
        return arrivalAtRepairerIn;
    }

    public String getAppointmentTypeOut() {
        return appointmentTypeOut;
    }

    public String getPickupDetailsOut() {
        return pickupDetailsOut;
    }

    public String getStreetOut() {
        return streetOut;
    }

    public String getHouseNumberOut() {
        return houseNumberOut;
    }

    public String getPostalCodeOut() {
        return postalCodeOut;
    }

    public String getCityOut() {
        return cityOut;
    }

    public String getStateOut() {
        return stateOut;
    }

    public Integer getCountryIdOut() {
        return countryIdOut;
    }

    /**
     * @return destination {@link Country}
     */
    public Country getCountryOut() {
        return countryOut;
    }

    public String getContactOut() {
        return contactOut;
    }

    public String getContactPhoneOut() {
        return contactPhoneOut;
    }

    public String getRemarksOut() {
        return remarksOut;
    }

    public String getParkingOut() {
        return parkingOut;
    }

    public Integer getPersonnelIdOut() {
        return personnelIdOut;
    }

    public Personnel getPersonnelOut() {
        return personnelOut;
    }

    public Date getDepartedToCustomerDateOut() {
        return departedToCustomerDateOut;
    }

    public Date getDeliveryDate() {
        return deliveryDate;
    }

    public Date getArrivalAtRepairerOut() {
        return arrivalAtRepairerOut;
    }

    public Integer getFileLogisticsRentalTypeId() {
        return fileLogisticsRentalTypeId;
    }

    /**
     * On a Realm-managed instance, this and every other setter must run inside a write
     * transaction. On an unmanaged instance they only change the Java fields until it is copied to
     * Realm.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * The IN type checks and getLogisticsTypeIn read this field directly, so changing it changes
     * their results at once.
     */
    public void setAppointmentTypeIn(String appointmentTypeIn) {
        this.appointmentTypeIn = appointmentTypeIn;
    }

    public void setPickupDetailsIn(String pickupDetailsIn) {
        this.pickupDetailsIn = pickupDetailsIn;
    }

    public void setStreetIn(String streetIn) {
        this.streetIn = streetIn;
    }

    public void setHouseNumberIn(String houseNumberIn) {
        this.houseNumberIn = houseNumberIn;
    }

    public void setPostalCodeIn(String postalCodeIn) {
        this.postalCodeIn = postalCodeIn;
    }

    public void setCityIn(String cityIn) {
        this.cityIn = cityIn;
    }

    public void setStateIn(String stateIn) {
        this.stateIn = stateIn;
    }

    public void setCountryIdIn(Integer countryIdIn) {
        this.countryIdIn = countryIdIn;
    }

    public void setCountryIn(Country countryIn) {
        this.countryIn = countryIn;
    }

    public void setContactIn(String contactIn) {
        this.contactIn = contactIn;
    }

    public void setContactPhoneIn(String contactPhoneIn) {
        this.contactPhoneIn = contactPhoneIn;
    }

    public void setRemarksIn(String remarksIn) {
        this.remarksIn = remarksIn;
    }

    public void setParkingIn(String parkingIn) {
        this.parkingIn = parkingIn;
    }

    public void setPersonnelIdIn(Integer personnelIdIn) {
        this.personnelIdIn = personnelIdIn;
    }

    public void setPersonnelIn(Personnel personnelIn) {
        this.personnelIn = personnelIn;
    }

    public void setDepartedToCustomerDateIn(Date departedToCustomerDateIn) {
        this.departedToCustomerDateIn = departedToCustomerDateIn;
    }

    /**
     * Setting or clearing this date moves the IN leg between stages. With a departure date present
     * and no arrival, a non-null value turns hasDepartedToCustomerIn false and
     * hasDepartedFromCustomerIn true.
     */
    public void setPickupDate(Date pickupDate) {
        this.pickupDate = pickupDate;
    }

    public void setArrivalAtRepairerIn(Date arrivalAtRepairerIn) {
        this.arrivalAtRepairerIn = arrivalAtRepairerIn;
    }

    public void setAppointmentTypeOut(String appointmentTypeOut) {
        this.appointmentTypeOut = appointmentTypeOut;
    }

    public void setPickupDetailsOut(String pickupDetailsOut) {
        this.pickupDetailsOut = pickupDetailsOut;
    }

    public void setStreetOut(String streetOut) {
        this.streetOut = streetOut;
    }

    public void setHouseNumberOut(String houseNumberOut) {
        this.houseNumberOut = houseNumberOut;
    }

    public void setPostalCodeOut(String postalCodeOut) {
        this.postalCodeOut = postalCodeOut;
    }

    public void setCityOut(String cityOut) {
        this.cityOut = cityOut;
    }

    public void setStateOut(String stateOut) {
        this.stateOut = stateOut;
    }

    public void setCountryIdOut(Integer countryIdOut) {
        this.countryIdOut = countryIdOut;
    }

    public void setCountryOut(Country countryOut) {
        this.countryOut = countryOut;
    }

    public void setContactOut(String contactOut) {
        this.contactOut = contactOut;
    }

    public void setContactPhoneOut(String contactPhoneOut) {
        this.contactPhoneOut = contactPhoneOut;
    }

    public void setRemarksOut(String remarksOut) {
        this.remarksOut = remarksOut;
    }

    public void setParkingOut(String parkingOut) {
        this.parkingOut = parkingOut;
    }

    public void setPersonnelIdOut(Integer personnelIdOut) {
        this.personnelIdOut = personnelIdOut;
    }

    public void setPersonnelOut(Personnel personnelOut) {
        this.personnelOut = personnelOut;
    }

    public void setDepartedToCustomerDateOut(Date departedToCustomerDateOut) {
        this.departedToCustomerDateOut = departedToCustomerDateOut;
    }

    /**
     * Plays the same role for the OUT leg as pickupDate does for IN, switching between the
     * departed-to-customer and departed-from-customer stages.
     */
    public void setDeliveryDate(Date deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setArrivalAtRepairerOut(Date arrivalAtRepairerOut) {
        this.arrivalAtRepairerOut = arrivalAtRepairerOut;
    }

    public void setFileLogisticsRentalTypeId(Integer fileLogisticsRentalTypeId) {
        this.fileLogisticsRentalTypeId = fileLogisticsRentalTypeId;
    }

    /**
     * @return the translation for the location country. If country is null, then will return an empty string instead
     */
    public String getCountryInTranslation() {
        // Returning an empty string rather than null lets callers put the result straight into
        // text without a null check.
        if (countryIn == null) {
            return "";
        }
        return countryIn.getTranslation();
    }

    public String getAddressIn() {
        // Builds a new Address from the six IN fields on every call, with nothing cached, so later
        // setter changes show up on the next call. How empty parts are formatted is left to
        // Address.
        return new Address(streetIn, houseNumberIn, postalCodeIn,
                cityIn, stateIn, countryIn)
                .getAddress();
    }

    /**
     * @return the translation for the destination country. If country is null, then will return an empty string instead
     */
    public String getCountryOutTranslation() {
        if (countryOut == null) {
            return "";
        }
        return countryOut.getTranslation();
    }

    public String getAddressOut() {
        // Same as getAddressIn, but built from the six OUT fields.
        return new Address(streetOut, houseNumberOut, postalCodeOut,
                cityOut, stateOut, countryOut)
                .getAddress();
    }

    /**
     * @return {@code true} if the (IN) appointment is a collection or a recovery
     */
    public boolean shouldShow() {
        // Looks only at the IN leg, so a record whose OUT leg is a collection but whose IN leg is
        // a walk-in or unset returns false.
        return isCollectionIn() || isRecoveryIn();
    }

    /**
     * @return {@code true} if the logistics model is Walk in (IN)
     */
    public boolean isWalkInIn() {
        // The constant is on the left of equals, so a null appointmentTypeIn gives false instead
        // of throwing. The other five type checks work the same way.
        return APPOINTMENT_TYPE_WALK_IN.equals(appointmentTypeIn);
    }

    /**
     * @return {@code true} if the logistics model is Collection (IN)
     */
    public boolean isCollectionIn() {
        return APPOINTMENT_TYPE_COLLECTION.equals(appointmentTypeIn);
    }

    /**
     * @return {@code true} if the logistics model is Recovery (IN)
     */
    public boolean isRecoveryIn() {
        return APPOINTMENT_TYPE_RECOVERY.equals(appointmentTypeIn);
    }

    /**
     * @return {@code true} if the logistics model is Walk in (OUT)
     */
    public boolean isWalkInOut() {
        return APPOINTMENT_TYPE_WALK_IN.equals(appointmentTypeOut);
    }

    /**
     * @return {@code true} if the logistics model is Collection (OUT)
     */
    public boolean isCollectionOut() {
        return APPOINTMENT_TYPE_COLLECTION.equals(appointmentTypeOut);
    }

    /**
     * @return {@code true} if the logistics model is Recovery (OUT)
     */
    public boolean isRecoveryOut() {
        return APPOINTMENT_TYPE_RECOVERY.equals(appointmentTypeOut);
    }

    /**
     * @return {@code true} if the logistics model has been started (IN) but no customer pickup has been yet confirmed
     */
    public boolean hasDepartedToCustomerIn() {
        // True only between departure and pickup. Example: departed set, pickup null gives true;
        // once pickupDate is set it turns false, whatever arrivalAtRepairerIn holds.
        return departedToCustomerDateIn != null && pickupDate == null;
    }

    /**
     * @return {@code true} if the customer has been collected (IN)
     */
    public boolean hasPickedUp() {
        // Delegates to hasDepartedFromCustomerIn. It is therefore true only while the vehicle is
        // picked up but not yet arrived, and turns false again once arrivalAtRepairerIn is set.
        return hasDepartedFromCustomerIn();
    }

    /**
     * @return {@code true} if the vehicle has been picked up (IN) but has not yet arrived at the repairer
     */
    public boolean hasDepartedFromCustomerIn() {
        // The three IN stage checks cannot be true together, because each needs a different null
        // pattern. A record with a pickup or arrival date but no departure date matches none of
        // them, and getLogisticsTypeIn then falls back to the plain COLLECTION or RECOVERY value.
        return departedToCustomerDateIn != null && pickupDate != null && arrivalAtRepairerIn == null;
    }


    /**
     * @return {@code true} if the vehicle has arrived at the repairer location (IN)
     */
    public boolean isAtWorkshopIn() {
        // Needs all three IN dates. An arrival date alone, with departure or pickup still null,
        // does not count as at the workshop.
        return departedToCustomerDateIn != null && pickupDate != null && arrivalAtRepairerIn != null;
    }

    /**
     * @return {@code true} if the logistics model has been started (OUT) but no customer delivery has been yet confirmed
     */
    public boolean hasDepartedToCustomerOut() {
        // OUT counterpart of hasDepartedToCustomerIn: departure set and delivery still null.
        // Example: departed set and delivery null gives true; setting deliveryDate turns it false.
        return departedToCustomerDateOut != null && deliveryDate == null;
    }

    /**
     * @return {@code true} if the vehicle has been delivered to the customer (OUT)
     */
    public boolean hasDelivered() {
        // Like hasPickedUp, this returns false again once arrivalAtRepairerOut is recorded,
        // because it delegates to the in-between stage.
        return hasDepartedFromCustomerOut();
    }

    /**
     * @return {@code true} if the vehicle has been delivered (OUT) but the return at the repairer is not yet registered
     */
    public boolean hasDepartedFromCustomerOut() {
        // True when departure and delivery are both set but arrival is still null. It excludes the
        // other two OUT stages, and a missing departure date makes all three false.
        return departedToCustomerDateOut != null && deliveryDate != null && arrivalAtRepairerOut == null;
    }

    /**
     * @return {@code true} if the vehicle has been delivered and the return at the repairer is registered (OUT)
     */
    public boolean isAtWorkshopOut() {
        // Needs all three OUT dates; a missing departure or delivery date keeps it false even when
        // an arrival date exists.
        return departedToCustomerDateOut != null && deliveryDate != null && arrivalAtRepairerOut != null;
    }

    @Override
    public String toString() {
        // Prints only the id, both appointment types, remarks, parking and the six milestone
        // dates. Address, contact, personnel, country and rental fields do not appear.
        return "Logistics{" +
                "id=" + id +
                ", appointmentTypeIn='" + appointmentTypeIn + '\'' +
                ", remarksIn='" + remarksIn + '\'' +
                ", parkingIn='" + parkingIn + '\'' +
                ", departedToCustomerDateIn=" + departedToCustomerDateIn +
                ", pickupDate=" + pickupDate +
                ", arrivalAtRepairerIn=" + arrivalAtRepairerIn +
                ", appointmentTypeOut='" + appointmentTypeOut + '\'' +
                ", remarksOut='" + remarksOut + '\'' +
                ", parkingOut='" + parkingOut + '\'' +
                ", departedToCustomerDateOut=" + departedToCustomerDateOut +
                ", deliveryDate=" + deliveryDate +
                ", arrivalAtRepairerOut=" + arrivalAtRepairerOut +
                '}';
    }

    /**
     * @return the current (IN) {@link LogisticsType}
     */
    public LogisticsType getLogisticsTypeIn() {
        // Collection is tested before recovery, and within each type the stages are tested in
        // journey order. Trace: type "Recovery" with departure and pickup set and arrival null
        // fails the collection test, fails hasDepartedToCustomerIn, passes
        // hasDepartedFromCustomerIn, and returns RECOVERY_FROM_CUSTOMER.
        if (isCollectionIn()) {
            if (hasDepartedToCustomerIn()) {
                return LogisticsType.COLLECTION_TO_CUSTOMER;
            } else if (hasDepartedFromCustomerIn()) {
                return LogisticsType.COLLECTION_FROM_CUSTOMER;
            } else if (isAtWorkshopIn()) {
                return LogisticsType.COLLECTION_AT_WORKSHOP;
            }
            // Reached when none of the three stage checks matches, for example before any date is
            // set or when the dates are out of order.
            return LogisticsType.COLLECTION;
        }
        if (isRecoveryIn()) {
            if (hasDepartedToCustomerIn()) {
                return LogisticsType.RECOVERY_TO_CUSTOMER;
            } else if (hasDepartedFromCustomerIn()) {
                return LogisticsType.RECOVERY_FROM_CUSTOMER;
            } else if (isAtWorkshopIn()) {
                return LogisticsType.RECOVERY_AT_WORKSHOP;
            }
            return LogisticsType.RECOVERY;
        }
        // Every other appointment type ends here, including "Walk in", null and any unrecognised
        // string, so this method never returns null.
        return LogisticsType.WALK_IN;
    }

    /**
     * @return the current (OUT) {@link LogisticsType}
     */
    public LogisticsType getLogisticsTypeOut() {
        // Mirrors getLogisticsTypeIn over appointmentTypeOut and the OUT dates. It reuses the same
        // LogisticsType values, so the result alone does not say which leg it came from.
        if (isCollectionOut()) {
            if (hasDepartedToCustomerOut()) {
                return LogisticsType.COLLECTION_TO_CUSTOMER;
            } else if (hasDepartedFromCustomerOut()) {
                return LogisticsType.COLLECTION_FROM_CUSTOMER;
            } else if (isAtWorkshopOut()) {
                return LogisticsType.COLLECTION_AT_WORKSHOP;
            }
            return LogisticsType.COLLECTION;
        }
        if (isRecoveryOut()) {
            if (hasDepartedToCustomerOut()) {
                return LogisticsType.RECOVERY_TO_CUSTOMER;
            } else if (hasDepartedFromCustomerOut()) {
                return LogisticsType.RECOVERY_FROM_CUSTOMER;
            } else if (isAtWorkshopOut()) {
                return LogisticsType.RECOVERY_AT_WORKSHOP;
            }
            return LogisticsType.RECOVERY;
        }
        // As on the IN side, null and unknown OUT types are reported as WALK_IN.
        return LogisticsType.WALK_IN;
    }

    /**
     * @return the logistics rental type or {@link LogisticsRentalType#NONE} if there's no rental
     */
    public LogisticsRentalType getRentalType() {
        // The null check must come first: comparing the Integer with an int literal unboxes it,
        // which would throw on null. Example mapping: null or 2 gives NONE, 5 gives EXTERNAL, and
        // any other value, including 0 or negatives, gives INTERNAL.
        if (fileLogisticsRentalTypeId == null || fileLogisticsRentalTypeId == 2) {
            // Rental type 2 is treated the same as no rental type
            return LogisticsRentalType.NONE;
        } else if (fileLogisticsRentalTypeId == 5) {
            return LogisticsRentalType.EXTERNAL;
        } else {
            return LogisticsRentalType.INTERNAL;
        }
    }

    /**
     * Compares enum identity, so a null direction counts as not IN and every caller then reads the
     * OUT leg.
     */
    private boolean isIn(LogisticsDirection direction) {
        return direction == LogisticsDirection.IN;
    }

    /**
     * @return the {@link LogisticsType} for the provided {@code direction}
     */
    public LogisticsType getLogisticsType(LogisticsDirection direction) {
        // Lets callers that hold a LogisticsDirection choose a leg without branching themselves;
        // any value other than IN, null included, picks the OUT type.
        return isIn(direction) ? getLogisticsTypeIn() : getLogisticsTypeOut();
    }

    /**
     * @return the appointment type {@link String} for the provided {@code direction}
     */
    public String getAppointmentType(LogisticsDirection direction) {
        // Returns the raw stored string for the chosen leg, which may be null, unlike
        // getLogisticsType, which always maps it to an enum value.
        return isIn(direction) ? getAppointmentTypeIn() : getAppointmentTypeOut();
    }
}
