/*
 * Stores one photo step with a label in six languages and picks the label that matches the
 * language of the device's default locale. toString chooses the label. getFileName turns that
 * label into a lowercase, underscore-joined name without accents, so both results change when the
 * device language changes.
 */
package com.brivimex.receptionapp.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_brivimex_receptionapp_data_model_PictureStepRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class PictureStep extends RealmObject
        implements com_brivimex_receptionapp_data_model_PictureStepRealmProxyInterface {

    /**
     * Primary key; each of the six label fields may be null.
     */
    @PrimaryKey
    private Integer id;

    private String locationEn;
    private String locationNl;
    private String locationFr;
    private String locationDe;
    private String locationEs;
    private String locationPl;

    public PictureStep() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Integer getId() {
        return realmGet$id();
    }

    public void setId(Integer id) {
        realmSet$id(id);
    }

    public String getLocationEn() {
        return realmGet$locationEn();
    }

    public void setLocationEn(String locationEn) {
        realmSet$locationEn(locationEn);
    }

    public String getLocationNl() {
        return realmGet$locationNl();
    }

    public void setLocationNl(String locationNl) {
        realmSet$locationNl(locationNl);
    }

    public String getLocationFr() {
        return realmGet$locationFr();
    }

    public void setLocationFr(String locationFr) {
        realmSet$locationFr(locationFr);
    }

    public String getLocationDe() {
        return realmGet$locationDe();
    }

    public void setLocationDe(String locationDe) {
        realmSet$locationDe(locationDe);
    }

    public String getLocationEs() {
        return realmGet$locationEs();
    }

    public void setLocationEs(String locationEs) {
        realmSet$locationEs(locationEs);
    }

    public String getLocationPl() {
        return realmGet$locationPl();
    }

    public void setLocationPl(String locationPl) {
        realmSet$locationPl(locationPl);
    }

    public String getFileName() {
        // Example: the label "Côté gauche" becomes "cote_gauche". Only spaces are replaced, so
        // other punctuation stays in the name, and an empty label gives an empty name.
        return StringUtils.stripAccents(toString()).toLowerCase().replace(" ", "_");
    }

    @Override
    public String toString() {
        // Only the language part of the default locale is compared, so nl-BE and nl-NL both pick
        // the Dutch label.
        String locale = Locale.getDefault().getLanguage();
        if (locale != null) {
            // A language falls back to English when its own label is null; with locale fr and
            // locationFr null, locationEn is returned. Any language other than the five listed
            // also goes to English.
            if (locale.equals("nl") && realmGet$locationNl() != null) {
                return realmGet$locationNl();
            } else if (locale.equals("fr") && realmGet$locationFr() != null) {
                return realmGet$locationFr();
            } else if (locale.equals("de") && realmGet$locationDe() != null) {
                return realmGet$locationDe();
            } else if (locale.equals("pl") && realmGet$locationPl() != null) {
                return realmGet$locationPl();
            } else if (locale.equals("es") && realmGet$locationEs() != null) {
                return realmGet$locationEs();
            } else if (realmGet$locationEn() != null) {
                return realmGet$locationEn();
            }
        }
        // Returned when the English label is also null, so toString never yields null.
        return "";
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$locationDe() {
        return locationDe;
    }

    @Override
    public String realmGet$locationEn() {
        return locationEn;
    }

    @Override
    public String realmGet$locationEs() {
        return locationEs;
    }

    @Override
    public String realmGet$locationFr() {
        return locationFr;
    }

    @Override
    public String realmGet$locationNl() {
        return locationNl;
    }

    @Override
    public String realmGet$locationPl() {
        return locationPl;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$locationDe(String locationDe) {
        this.locationDe = locationDe;
    }

    @Override
    public void realmSet$locationEn(String locationEn) {
        this.locationEn = locationEn;
    }

    @Override
    public void realmSet$locationEs(String locationEs) {
        this.locationEs = locationEs;
    }

    @Override
    public void realmSet$locationFr(String locationFr) {
        this.locationFr = locationFr;
    }

    @Override
    public void realmSet$locationNl(String locationNl) {
        this.locationNl = locationNl;
    }

    @Override
    public void realmSet$locationPl(String locationPl) {
        this.locationPl = locationPl;
    }
}
