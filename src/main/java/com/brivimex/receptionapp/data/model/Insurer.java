/*
 * Realm-stored insurer record that is filled from server JSON through the Gson SerializedName
 * keys, copied from a Person, or read from a DynamicRealmObject, and written back into a dynamic
 * row by copyTo. ServerKeys holds the JSON key names and RealmColumn the schema column names;
 * RealmColumn is imported statically, so the bare ID, NAME and similar names in the proxy
 * constructor and copyTo resolve to column names, not JSON keys. set(key, value) applies one
 * string edit by field name and reports whether the stored value changed, rebuilding name whenever
 * first or last name changes that way.
 */
package com.brivimex.receptionapp.data.model;

import static com.brivimex.receptionapp.data.model.Insurer.RealmColumn.*;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivimex.receptionapp.utils.ObjectUtils;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Locale;

/**
 * Realm model class; getters and setters are plain field accesses except where noted, so Realm
 * proxies can intercept them.
 */
public class Insurer extends RealmObject {

    /**
     * JSON key names used only by the SerializedName annotations below; address2, busNumber and
     * pictureLicense have no entry and no annotation.
     */
    public static final class ServerKeys {
        static final String ID = "Id";
        static final String COUNTRY = "Country";
        static final String BUSINESS_NUMBER = "Businessnr";
        static final String VAT_LIABLE = "VatLiable";
        static final String HOUSE_NUMBER = "HouseNumber";
        static final String NAME = "Name";
        static final String FIRST_NAME = "Firstname";
        static final String LAST_NAME = "Lastname";
        static final String LANGUAGE = "Language";
        static final String CITY = "City";
        static final String ZIP_CODE = "Zipcode";
        static final String STATE = "Province";
        static final String NUMBER = "Number";
        static final String ELIGIBLE_NUMBER = "Eligiblenumber";
        static final String STREET = "Street";
        static final String TEL = "Tel";
        static final String EMAIL = "Email";
        static final String MOBILE = "Mobile";
        static final String DRIVERS_LICENCE = "Driverslicense";
        static final String LICENCE_DOCUMENT_ID = "LicenseDocId";
        static final String LEGAL_PERSONALITY = "LegalPersonality";
    }

    /**
     * Column names in the Realm schema, matching the Java field names, for use with the dynamic
     * API; note BOX is busNumber, POSTAL_CODE is zipCode, STATE is province and DRIVERS_LICENCE is
     * license.
     */
    public static final class RealmColumn {
        public static final String _TABLE = "Insurer";
        public static final String ID = "id";
        public static final String NAME = "name";
        public static final String LAST_NAME = "lastName";
        public static final String FIRST_NAME = "firstName";
        public static final String NUMBER = "number";
        public static final String STREET = "street";
        public static final String ADDRESS2 = "address2";
        public static final String HOUSE_NUMBER = "houseNumber";
        public static final String BOX = "busNumber";
        public static final String POSTAL_CODE = "zipCode";
        public static final String CITY = "city";
        public static final String STATE = "province";
        public static final String TEL = "tel";
        public static final String EMAIL = "email";
        public static final String MOBILE = "mobile";
        public static final String PICTURE_LICENCE = "pictureLicense";
        public static final String DRIVERS_LICENCE = "license";
        public static final String COUNTRY = "country";
        public static final String LANGUAGE = "language";
        public static final String BUSINESS_NUMBER = "businessNr";
        public static final String VAT_LIABLE = "vatLiable";
        public static final String ELIGIBLE_NUMBER = "eligiblenumber";
        public static final String LICENCE_DOCUMENT_ID = "licenseDocId";
        public static final String LEGAL_PERSONALITY = "legalPersonality";
    }


    /**
     * Primary key; it stays null after the no-arg constructor or a null proxy, and equals unboxes
     * it.
     */
    @PrimaryKey
    @SerializedName(ServerKeys.ID)
    @Expose
    private Integer id;

    @SerializedName(ServerKeys.NAME)
    private String name;

    @SerializedName(ServerKeys.LAST_NAME)
    private String lastName;

    @SerializedName(ServerKeys.FIRST_NAME)
    private String firstName;

    @SerializedName(ServerKeys.NUMBER)
    private String number;

    @SerializedName(ServerKeys.STREET)
    private String street;

    private String address2;

    @SerializedName(ServerKeys.HOUSE_NUMBER)
    private String houseNumber;

    private String busNumber;

    @SerializedName(ServerKeys.ZIP_CODE)
    private String zipCode;

    @SerializedName(ServerKeys.CITY)
    private String city;

    @SerializedName(ServerKeys.STATE)
    private String province;

    @SerializedName(ServerKeys.TEL)
    private String tel;

    @SerializedName(ServerKeys.EMAIL)
    private String email;

    @SerializedName(ServerKeys.MOBILE)
    private String mobile;

    private Picture pictureLicense;

    @SerializedName(ServerKeys.DRIVERS_LICENCE)
    private String license;

    @SerializedName(ServerKeys.LANGUAGE)
    private String language;

    @SerializedName(ServerKeys.COUNTRY)
    private Country country;

    @SerializedName(ServerKeys.BUSINESS_NUMBER)
    private String businessNr;

    /**
     * Primitive, so it defaults to false and can never be absent, unlike the other fields.
     */
    @SerializedName(ServerKeys.VAT_LIABLE)
    private boolean vatLiable;

    @SerializedName(ServerKeys.ELIGIBLE_NUMBER)
    private String eligiblenumber;

    @SerializedName(ServerKeys.LICENCE_DOCUMENT_ID)
    private Integer licenseDocId;

    @SerializedName(ServerKeys.LEGAL_PERSONALITY)
    private String legalPersonality;

    /**
     * Public no-arg constructor, which Realm requires for model classes; every field keeps its
     * default.
     */
    public Insurer() {
    }

    /**
     * Copies every field one to one from a non-null Person, with Person's state going into
     * province; each setter is a plain assignment, so order does not matter.
     */
    public Insurer(Person person) {
        setId(person.getId());
        setName(person.getName());
        setLastName(person.getLastName());
        setFirstName(person.getFirstName());
        setNumber(person.getNumber());
        setStreet(person.getStreet());
        setAddress2(person.getAddress2());
        setHouseNumber(person.getHouseNumber());
        setBusNumber(person.getBusNumber());
        setZipCode(person.getZipCode());
        setCity(person.getCity());
        setProvince(person.getState());
        setTel(person.getTel());
        setEmail(person.getEmail());
        setMobile(person.getMobile());
        setPictureLicense(person.getPictureLicense());
        setLicense(person.getLicense());
        setLanguage(person.getLanguage());
        setCountry(person.getCountry());
        setLegalPersonality(person.getLegalPersonality());
        setBusinessNr(person.getBusinessNr());
        setEligiblenumber(person.getEligiblenumber());
        setVatLiable(person.isVatLiable());
        setLicenseDocId(person.getLicenseDocId());
    }

    /**
     * Builds a detached copy from a dynamic row; a null proxy leaves all fields at their defaults,
     * null or false.
     */
    public Insurer(DynamicRealmObject proxy) {
        if (proxy == null) {
            return;
        }
        setId(proxy.getInt(ID));
        setName(proxy.getString(NAME));
        setLastName(proxy.getString(LAST_NAME));
        setFirstName(proxy.getString(FIRST_NAME));
        setNumber(proxy.getString(NUMBER));
        setStreet(proxy.getString(STREET));
        setAddress2(proxy.getString(ADDRESS2));
        setHouseNumber(proxy.getString(HOUSE_NUMBER));
        setBusNumber(proxy.getString(BOX));
        setZipCode(proxy.getString(POSTAL_CODE));
        setCity(proxy.getString(CITY));
        setProvince(proxy.getString(STATE));
        setTel(proxy.getString(TEL));
        setEmail(proxy.getString(EMAIL));
        setMobile(proxy.getString(MOBILE));
        // A Picture is always built here from the linked object, so pictureLicense is non-null
        // afterwards and a later copyTo will write a picture row.
        setPictureLicense(new Picture(proxy.getObject(PICTURE_LICENCE)));
        setLicense(proxy.getString(DRIVERS_LICENCE));
        setLanguage(proxy.getString(LANGUAGE));
        // The generic get is inferred as Country from the setter's parameter type.
        setCountry(proxy.get(COUNTRY));
        setLegalPersonality(proxy.getString(LEGAL_PERSONALITY));
        setBusinessNr(proxy.getString(BUSINESS_NUMBER));
        setEligiblenumber(proxy.getString(ELIGIBLE_NUMBER));
        setVatLiable(proxy.getBoolean(VAT_LIABLE));
        // The int read here is boxed into the Integer field.
        setLicenseDocId(proxy.getInt(LICENCE_DOCUMENT_ID));
    }

    public Insurer(Integer id) {
        setId(id);
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getNumber() {
        return number;
    }

    public String getStreet() {
        return street;
    }

    public String getAddress2() {
        return address2;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getBusNumber() {
        return busNumber;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getTel() {
        return tel;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public Picture getPictureLicense() {
        return pictureLicense;
    }

    public String getLicense() {
        return license;
    }

    public String getLanguage() {
        return language;
    }

    public Country getCountry() {
        return country;
    }

    public String getLegalPersonality() {
        return legalPersonality;
    }

    /**
     * Returns "" in place of null; copyTo reads the raw field, so a null there is still skipped on
     * write.
     */
    public String getBusinessNr() {
        return businessNr == null ? "" : businessNr;
    }

    /**
     * Same null-to-empty rule as getBusinessNr.
     */
    public String getEligiblenumber() {
        return eligiblenumber == null ? "" : eligiblenumber;
    }

    public boolean isVatLiable() {
        return vatLiable;
    }

    public Integer getLicenseDocId() {
        return licenseDocId;
    }

    /**
     * Formats street, house number, zip code and city with the default locale, e.g. "Main", "5",
     * "1000", "Ghent" gives "Main 5, 1000 Ghent"; a null part prints as the text null.
     */
    public String getFullAddress() {
        return String.format(Locale.getDefault(), "%s %s, %s %s", street, houseNumber, zipCode, city);
    }

    /**
     * Case-sensitive mapping: "natural" gives 1, "juridical" gives 2, and null or any other text
     * gives -1, e.g. "Natural" gives -1.
     */
    public int getLegalPersonalityIndex() {
        if (legalPersonality == null)
            return -1;
        if (legalPersonality.equals("juridical"))
            return 2;
        if (legalPersonality.equals("natural"))
            return 1;

        return -1;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public void setBusNumber(String busNumber) {
        this.busNumber = busNumber;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPictureLicense(Picture picture) {
        this.pictureLicense = picture;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public void setLegalPersonality(String legalPersonality) {
        this.legalPersonality = legalPersonality;
    }

    public void setBusinessNr(String businessNr) {
        this.businessNr = businessNr;
    }

    public void setEligiblenumber(String eligiblenumber) {
        this.eligiblenumber = eligiblenumber;
    }

    public void setVatLiable(boolean vatLiable) {
        this.vatLiable = vatLiable;
    }

    public void setLicenseDocId(Integer licenseDocId) {
        this.licenseDocId = licenseDocId;
    }

    /**
     * Joins firstName and lastName, each passed through ObjectUtils.optional, with one space
     * between them.
     */
    private void updateName() {
        setName(String.format("%s %s", ObjectUtils.optional(firstName), ObjectUtils.optional(lastName)));
    }

    // Updates the field named by key; returns true when the stored value changed.
    public boolean set(String key, String value) {
        // A null key is answered before the switch, because switching on a null String throws
        // NullPointerException.
        if (key == null) {
            return false;
        }
        // Case labels are the RealmColumn values written as literals, plus "licenseNumber" as an
        // alias for license.
        switch (key) {
            case "firstName":
                if (!valueEquals(this.firstName, value)) {
                    this.firstName = value;
                    // Changing the first name through set rebuilds name, replacing any value
                    // stored earlier under the "name" key.
                    updateName();
                    return true;
                }
                break;
            case "lastName":
                if (!valueEquals(this.lastName, value)) {
                    this.lastName = value;
                    // Same rebuild as for firstName, so name always reflects the latest first and
                    // last names set here.
                    updateName();
                    return true;
                }
                break;
            case "name":
                // Setting "name" directly does not touch firstName or lastName.
                if (!valueEquals(this.name, value)) {
                    this.name = value;
                    return true;
                }
                break;
            case "email":
                if (!valueEquals(this.email, value)) {
                    this.email = value;
                    return true;
                }
                break;
            case "mobile":
                if (!valueEquals(this.mobile, value)) {
                    this.mobile = value;
                    return true;
                }
                break;
            case "tel":
                if (!valueEquals(this.tel, value)) {
                    this.tel = value;
                    return true;
                }
                break;
            case "street":
                if (!valueEquals(this.street, value)) {
                    this.street = value;
                    return true;
                }
                break;
            case "houseNumber":
                if (!valueEquals(this.houseNumber, value)) {
                    this.houseNumber = value;
                    return true;
                }
                break;
            case "city":
                if (!valueEquals(this.city, value)) {
                    this.city = value;
                    return true;
                }
                break;
            case "zipCode":
                if (!valueEquals(this.zipCode, value)) {
                    this.zipCode = value;
                    return true;
                }
                break;
            case "businessNr":
                if (!valueEquals(this.businessNr, value)) {
                    this.businessNr = value;
                    return true;
                }
                break;
            case "vatLiable":
                // parseBoolean yields true only for "true" in any letter case; null or other text
                // such as "yes" or "1" becomes false.
                boolean vatLiable = Boolean.parseBoolean(value);
                if (this.vatLiable != vatLiable) {
                    this.vatLiable = vatLiable;
                    return true;
                }
                break;
            case "eligiblenumber":
                if (!valueEquals(this.eligiblenumber, value)) {
                    this.eligiblenumber = value;
                    return true;
                }
                break;
            case "licenseNumber":
            case "license":
                if (!valueEquals(this.license, value)) {
                    this.license = value;
                    return true;
                }
                break;
            case "legalPersonality":
                if (!valueEquals(this.legalPersonality, value)) {
                    this.legalPersonality = value;
                    return true;
                }
                break;
            case "language":
                if (!valueEquals(this.language, value)) {
                    this.language = value;
                    return true;
                }
                break;
            case "licenseDocId":
                try {
                    // parseInt throws NumberFormatException for null, empty or non-numeric text,
                    // which the catch turns into no change and a false result.
                    int licenseDocId = Integer.parseInt(value);
                    // The stored Integer is unboxed to compare with the parsed int.
                    if (this.licenseDocId != licenseDocId) {
                        this.licenseDocId = licenseDocId;
                        return true;
                    } else if (licenseDocId == 0) {
                        return true;
                    }
                } catch (NumberFormatException e) {
                    // non-numeric values are ignored
                }
                break;
            // Keys with no case, such as number, address2, busNumber, province, country or id,
            // return false and leave the object untouched.
            default:
                return false;
        }
        // Reached when a handled key's value matched the stored one, or licenseDocId text failed
        // to parse.
        return false;
    }

    /**
     * Null-safe string equality: two nulls are equal, while null and "" are not.
     */
    private boolean valueEquals(String a, String b) {
        if (a == null)
            return b == null;
        return a.equals(b);
    }

    @Override
    public boolean equals(Object o) {
        // Two insurers are equal only by id, all other fields ignored; both ids are unboxed for
        // the comparison.
        return (o instanceof Insurer) && ((Insurer) o).getId().intValue() == this.getId().intValue();
    }

    @Override
    public String toString() {
        // TextUtils.isEmpty treats null and "" alike, e.g. name "Ann Lee" with street "Main" gives
        // "Ann Lee, Main", and with no street just "Ann Lee".
        if (TextUtils.isEmpty(street)) {
            return name;
        } else {
            return name + ", " + street;
        }
    }

    /**
     * Writes this object's non-null fields into the given dynamic row and returns that row; a null
     * field leaves the target's existing value in place rather than clearing it.
     */
    public DynamicRealmObject copyTo(DynamicRealmObject target, DynamicRealm realm) {
        // The id is written only while the target's id column is empty, so an existing row's
        // primary key is never overwritten.
        if (id != null && target.get(ID) == null) {
            target.set(ID, id);
        }
        if (name != null) {
            target.set(NAME, name);
        }
        if (lastName != null) {
            target.set(LAST_NAME, lastName);
        }
        if (firstName != null) {
            target.set(FIRST_NAME, firstName);
        }
        if (number != null) {
            target.set(NUMBER, number);
        }
        if (street != null) {
            target.set(STREET, street);
        }
        if (address2 != null) {
            target.set(ADDRESS2, address2);
        }
        if (houseNumber != null) {
            target.set(HOUSE_NUMBER, houseNumber);
        }
        if (busNumber != null) {
            target.set(BOX, busNumber);
        }
        if (zipCode != null) {
            target.set(POSTAL_CODE, zipCode);
        }
        if (city != null) {
            target.set(CITY, city);
        }
        if (province != null) {
            target.set(STATE, province);
        }
        if (tel != null) {
            target.set(TEL, tel);
        }
        if (email != null) {
            target.set(EMAIL, email);
        }
        if (mobile != null) {
            target.set(MOBILE, mobile);
        }
        if (pictureLicense != null) {
            // Creates a new Picture row keyed by the picture's own id, fills it through
            // Picture.copyTo and links it as the licence picture.
            target.set(PICTURE_LICENCE, pictureLicense.copyTo(realm.createObject(Picture.RealmColumn._TABLE, pictureLicense.getId())));
        }
        if (license != null) {
            target.set(DRIVERS_LICENCE, license);
        }
        if (language != null) {
            target.set(LANGUAGE, language);
        }
        if (country != null) {
            // The Country object itself is passed to the dynamic setter for the link column.
            target.set(COUNTRY, country);
        }
        if (legalPersonality != null) {
            target.set(LEGAL_PERSONALITY, legalPersonality);
        }
        if (businessNr != null) {
            target.set(BUSINESS_NUMBER, businessNr);
        }
        if (eligiblenumber != null) {
            target.set(ELIGIBLE_NUMBER, eligiblenumber);
        }
        // Written unconditionally because the primitive has no null, so a false here overwrites a
        // stored true.
        target.set(VAT_LIABLE, vatLiable);
        // Skipped when null, so the target keeps its current document id.
        if (licenseDocId != null) {
            target.set(LICENCE_DOCUMENT_ID, licenseDocId);
        }
        return target;
    }
}
