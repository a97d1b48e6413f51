package com.brivimex.receptionapp.data.model;

import java.util.Locale;

/**
 * Wraps a zone to show its location (such as front left) in the device language, like
 * DamageCarPart shows its part.
 */
public class DamageLocation {

    /**
     * Must not be null, because toString reads it without a check.
     */
    private Zone zone;

    public DamageLocation(Zone zone) {
        this.zone = zone;
    }

    public Zone getZone() {
        return this.zone;
    }

    @Override
    public String toString() {
        // German and every other unlisted language fall into the default branch and show the
        // English location.
        switch (Locale.getDefault().getLanguage()) {
            default:
            case "en":
                return this.zone.getLocationEn();

            case "nl":
                return this.zone.getLocationNl();

            case "fr":
                return this.zone.getLocationFr();

            case "it":
                return this.zone.getLocationIt();
        }
    }
}
