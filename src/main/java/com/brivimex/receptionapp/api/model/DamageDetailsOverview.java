/*
 * Wraps one page of damage details. getStatus never returns null, and hasResults tells callers
 * whether the page holds any entry.
 */
package com.brivimex.receptionapp.api.model;

import com.google.gson.annotations.SerializedName;
import com.brivimex.receptionapp.data.model.DamageDetails;
import com.brivimex.receptionapp.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of damage details, under the JSON key damagedetails.
 */
public class DamageDetailsOverview extends Overview {

    /**
     * Needs the explicit name because the JSON key is all lower case while the field is camel
     * case.
     */
    @SerializedName("damagedetails")
    private List<DamageDetails> damageDetails = new ArrayList<>();

    @Override
    public String getStatus() {
        return super.getStatus() == null ? "" : super.getStatus();
    }

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(damageDetails);
    }

    public List<DamageDetails> getDamageDetails() {
        return damageDetails;
    }
}
