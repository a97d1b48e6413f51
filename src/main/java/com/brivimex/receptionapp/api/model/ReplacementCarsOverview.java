/*
 * Wraps an answer holding courtesy cars. getStatus never returns null, hasResults tells whether
 * any car came back, and getReplacementCars gives the list.
 */
package com.brivimex.receptionapp.api.model;

import com.google.gson.annotations.SerializedName;
import com.brivimex.receptionapp.data.model.CourtesyCar;
import com.brivimex.receptionapp.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Courtesy cars, under the JSON key courtesycars. The list may be changed by the caller.
 */
public class ReplacementCarsOverview extends Overview {

    /**
     * Maps courtesycars onto a field named replacementCars, so renaming the field leaves the key
     * unchanged.
     */
    @SerializedName("courtesycars")
    private List<CourtesyCar> replacementCars = new ArrayList<>();

    @Override
    public String getStatus() {
        return super.getStatus() == null ? "" : super.getStatus();
    }

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(replacementCars);
    }

    /**
     * Returns the list itself, not a copy, so any change a caller makes shows in this object.
     */
    public List<CourtesyCar> getReplacementCars() {
        return replacementCars;
    }
}
