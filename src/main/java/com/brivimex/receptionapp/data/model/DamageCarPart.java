/*
 * Wraps a Zone for display as a damage location, copying the zone's id at construction and
 * choosing the uniqueness flag and the name text by the device's default language.
 */
package com.brivimex.receptionapp.data.model;

import java.util.Locale;

public class DamageCarPart {

    private Zone zone;
    private Integer id;

    /**
     * The zone must be non-null, because its id is read right away.
     */
    public DamageCarPart(Zone zone) {
        this.zone = zone;
        this.id = zone.getId();
    }

    public Zone getZone() {
        return this.zone;
    }

    public Integer getId() {
        return this.id;
    }

    /**
     * The default label shares the English branch, so any language not listed, Italian included,
     * uses the English flag.
     */
    public boolean isUnique() {
        switch (Locale.getDefault().getLanguage()) {
            default:
            case "en":
                return this.zone.isUniqueEn();

            case "nl":
                return this.zone.isUniqueNl();

            case "fr":
                return this.zone.isUniqueFr();
        }
    }

    /**
     * Unlike isUnique, this has an Italian branch; every other unlisted language falls back to
     * English.
     */
    @Override
    public String toString() {
        switch (Locale.getDefault().getLanguage()) {
            default:
            case "en":
                return this.zone.getNameWithoutLocationEn();

            case "nl":
                return this.zone.getNameWithoutLocationNl();

            case "fr":
                return this.zone.getNameWithoutLocationFr();

            case "it":
                return this.zone.getNameWithoutLocationIt();
        }
    }

}
