/*
 * Wraps one page of locations. getStatus never returns null, and hasResults tells whether the page
 * has any location.
 */
package com.brivimex.receptionapp.api.model;

import com.brivimex.receptionapp.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of locations, under the JSON key locations.
 */
public class LocationOverview extends Overview {

    /**
     * Has no SerializedName, so Gson takes the key locations from the field name itself.
     */
    private List<Location> locations = new ArrayList<>();

    @Override
    public String getStatus() {
        return super.getStatus() == null ? "" : super.getStatus();
    }

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(locations);
    }

    public List<Location> getLocations() {
        return locations;
    }
}
