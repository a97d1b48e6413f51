/*
 * Realm-persisted zone record, linked to damages through Damage.setDamageZone, holding a name, a
 * location and a name without location in four languages (English, Dutch, French, Italian), plus
 * uniqueness flags for English, French and Dutch. Realm stores every field, and the getters and
 * setters are the only access to them. toString picks which translated name to show from the
 * device's default locale. RealmColumn gives the stored names of some Italian fields and of the
 * table, for string-based Realm queries.
 */
package com.brivimex.receptionapp.data.model;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.util.Locale;

public class Zone extends RealmObject {

    /**
     * These strings must match the field names exactly; if a field is renamed without updating
     * them, Realm rejects queries that use them at runtime.
     */
    public static final class RealmColumn {

        public static final String NAME_WITHOUT_LOCATION_IT = "nameWithoutLocationIt";
        public static final String NAME_IT = "nameIt";
        public static final String LOCATION_IT = "locationIt";

        /**
         * The class's simple name, which Realm uses as the table name by default.
         */
        public static final String _TABLE = "Zone";
    }

    /**
     * As the primary key, id is unique in the table, so copyToRealmOrUpdate and insertOrUpdate
     * replace a stored Zone with the same id rather than adding a second one.
     */
    @PrimaryKey
    private Integer id;
    private String nameEn;
    private String nameNl;
    private String nameFr;
    private String nameIt;
    private String locationFr;
    private String locationNl;
    private String locationEn;
    private String locationIt;
    /**
     * The indexes on the four name-without-location fields speed up equality lookups on them, at
     * the cost of extra work on each write.
     */
    @Index
    private String nameWithoutLocationEn;
    @Index
    private String nameWithoutLocationFr;
    @Index
    private String nameWithoutLocationNl;
    @Index
    private String nameWithoutLocationIt;
    /**
     * Uniqueness flags exist only for English, French and Dutch; there is no Italian counterpart.
     */
    private boolean uniqueEn;
    private boolean uniqueFr;
    private boolean uniqueNl;

    public Zone() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameNl() {
        return nameNl;
    }

    public void setNameNl(String nameNl) {
        this.nameNl = nameNl;
    }

    public String getNameFr() {
        return nameFr;
    }

    public void setNameFr(String nameFr) {
        this.nameFr = nameFr;
    }

    public String getNameIt() {
        return nameIt;
    }

    public void setNameIt(String nameIt) {
        this.nameIt = nameIt;
    }

    public String getLocationFr() {
        return locationFr;
    }

    public void setLocationFr(String locationFr) {
        this.locationFr = locationFr;
    }

    public String getLocationNl() {
        return locationNl;
    }

    public void setLocationNl(String locationNl) {
        this.locationNl = locationNl;
    }

    public String getLocationEn() {
        return locationEn;
    }

    public void setLocationEn(String locationEn) {
        this.locationEn = locationEn;
    }

    public String getLocationIt() {
        return locationIt;
    }

    public void setLocationIt(String locationIt) {
        this.locationIt = locationIt;
    }

    public String getNameWithoutLocationEn() {
        return nameWithoutLocationEn;
    }

    public void setNameWithoutLocationEn(String nameWithoutLocationEn) {
        this.nameWithoutLocationEn = nameWithoutLocationEn;
    }

    public String getNameWithoutLocationFr() {
        return nameWithoutLocationFr;
    }

    public void setNameWithoutLocationFr(String nameWithoutLocationFr) {
        this.nameWithoutLocationFr = nameWithoutLocationFr;
    }

    public String getNameWithoutLocationNl() {
        return nameWithoutLocationNl;
    }

    public void setNameWithoutLocationNl(String nameWithoutLocationNl) {
        this.nameWithoutLocationNl = nameWithoutLocationNl;
    }

    public String getNameWithoutLocationIt() {
        return nameWithoutLocationIt;
    }

    public void setNameWithoutLocationIt(String nameWithoutLocationIt) {
        this.nameWithoutLocationIt = nameWithoutLocationIt;
    }

    public boolean isUniqueEn() {
        return uniqueEn;
    }

    public void setUniqueEn(boolean uniqueEn) {
        this.uniqueEn = uniqueEn;
    }

    public boolean isUniqueFr() {
        return uniqueFr;
    }

    public void setUniqueFr(boolean uniqueFr) {
        this.uniqueFr = uniqueFr;
    }

    public boolean isUniqueNl() {
        return uniqueNl;
    }

    public void setUniqueNl(boolean uniqueNl) {
        this.uniqueNl = uniqueNl;
    }


    @Override
    public String toString() {
        // getLanguage() returns a lowercase language code, so a French device picks nameFr, and
        // any language outside the four, such as "de", falls back to nameEn. Example: nameEn
        // "Front Bumper" on a German device gives "front bumper".
        switch (Locale.getDefault().getLanguage()) {
            case "en":
                return getNameEn().toLowerCase();
            case "nl":
                return getNameNl().toLowerCase();
            case "fr":
                return getNameFr().toLowerCase();
            case "it":
                return getNameIt().toLowerCase();
            default:
                return getNameEn().toLowerCase();
        }
    }

}
