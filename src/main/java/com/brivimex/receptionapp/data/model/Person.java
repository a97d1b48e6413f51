/*
 * Maps a person from server JSON through Gson names and stores it in Realm, next to local-only
 * fields such as the licence picture. Most accessors simply read or write their field. The
 * business number and the eligible number read as an empty string when unset, the state is kept in
 * the province field, and the legal personality is turned into a spinner index. Equality and hash
 * use only the id, so two copies of one server person compare equal.
 */
package com.brivimex.receptionapp.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Objects;

/**
 * Realm-persisted owner, driver or insured party of a file or rental. Locally created persons get
 * non-positive ids until the server assigns one.
 */
public class Person extends RealmObject {

    /**
     * The Realm table name for queries that name the table as a string. It equals the class name.
     */
    public static final class RealmColumn {
        public static final String _TABLE = "Person";
    }

    /**
     * The primary key and the only input of equals and hashCode.
     */
    @PrimaryKey
    @SerializedName("Id")
    private Integer id;
    /**
     * A locale key such as "nl_BE". CommunicationTemplate uses its first two letters to choose a
     * translation.
     */
    @SerializedName("Language")
    private String language;
    @SerializedName("Number")
    private String number;
    @SerializedName("Name")
    private String name;
    @SerializedName("Firstname")
    private String firstName;
    @SerializedName("Lastname")
    private String lastName;
    @SerializedName("Mobile")
    private String mobile;
    @SerializedName("Tel")
    private String tel;
    @SerializedName("PreferredCommunication")
    private String preferredCommunication;
    @SerializedName("Email")
    private String email;
    @SerializedName("LegalPersonality")
    private String legalPersonality;
    @SerializedName("Businessnr")
    private String businessNr;
    @SerializedName("Street")
    private String street;
    @SerializedName("HouseNumber")
    private String houseNumber;
    private String busNumber;
    @SerializedName("Zipcode")
    private String zipCode;
    @SerializedName("City")
    private String city;
    private String address2;
    @SerializedName("Province")
    private String province;
    /**
     * The country is a stored object of its own, not a string.
     */
    @SerializedName("Country")
    private Country country;
    @SerializedName("Driverslicense")
    private String license;
    @SerializedName("Eligiblenumber")
    private String eligiblenumber;
    /**
     * Counted once per role by File.countPictures when it is set.
     */
    private Picture pictureLicense;
    @SerializedName("LicenseDocId")
    private Integer licenseDocId;
    /**
     * A primitive, so a person without "VatLiable" in its JSON reads false.
     */
    @SerializedName("VatLiable")
    private boolean vatLiable;

    public Person() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getPreferredCommunication() {
        return preferredCommunication;
    }

    public void setPreferredCommunication(String preferredCommunication) {
        this.preferredCommunication = preferredCommunication;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLegalPersonality() {
        return legalPersonality;
    }

    public void setLegalPersonality(String legalPersonality) {
        this.legalPersonality = legalPersonality;
    }

    /**
     * Like Insurer, this never returns null.
     */
    public String getBusinessNr() {
        return businessNr == null ? "" : businessNr;
    }

    public void setBusinessNr(String businessNr) {
        this.businessNr = businessNr;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getBusNumber() {
        return busNumber;
    }

    public void setBusNumber(String busNumber) {
        this.busNumber = busNumber;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    /**
     * The state is stored as the province, as on Insurer.
     */
    public String getState() {
        return province;
    }

    public void setState(String state) {
        this.province = state;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getEligiblenumber() {
        // An unset value reads "", so callers can use the result without a null check.
        return eligiblenumber == null ? "" : eligiblenumber;
    }

    public void setEligiblenumber(String eligiblenumber) {
        this.eligiblenumber = eligiblenumber;
    }

    public Picture getPictureLicense() {
        return pictureLicense;
    }

    public void setPictureLicense(Picture pictureLicense) {
        this.pictureLicense = pictureLicense;
    }

    public Integer getLicenseDocId() {
        return licenseDocId;
    }

    public void setLicenseDocId(Integer licenseDocId) {
        this.licenseDocId = licenseDocId;
    }

    public boolean isVatLiable() {
        return vatLiable;
    }

    public void setVatLiable(boolean vatLiable) {
        this.vatLiable = vatLiable;
    }

    /**
     * "natural" gives 1 and "juridical" gives 2, the spinner positions; anything else gives -1.
     */
    public int getLegalPersonalityIndex() {
        // The comparison is exact: "Natural" or null gives -1, which matches neither spinner
        // position.
        if ("natural".equals(legalPersonality)) return 1;
        if ("juridical".equals(legalPersonality)) return 2;
        return -1;
    }

    @Override
    public boolean equals(Object o) {
        // Persons without an id are equal only to themselves. Realm proxies still pass the
        // instanceof test because they extend Person.
        return this == o || o instanceof Person && id != null && id.equals(((Person) o).getId());
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which agrees with equals.
        return Objects.hashCode(id);
    }

    /**
     * A null name with an empty street returns null. A null name with a street gives "null, "
     * followed by the street.
     */
    @Override
    public String toString() {
        // Shown in the search results as "name, street", or the name alone without a street.
        return TextUtils.isEmpty(street) ? name : name + ", " + street;
    }
}
