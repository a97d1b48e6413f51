/*
 * Wraps one page of personnel. getStatus never returns null, and hasResults tells whether the page
 * holds any entry.
 */
package com.brivimex.receptionapp.api.model;

import com.brivimex.receptionapp.data.model.Personnel;
import com.brivimex.receptionapp.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of personnel, under the JSON key personnels.
 */
public class PersonnelOverview extends Overview {

    /**
     * Has no SerializedName, so renaming this field changes the JSON key that is read.
     */
    private List<Personnel> personnels = new ArrayList<>();

    @Override
    public String getStatus() {
        return super.getStatus() == null ? "" : super.getStatus();
    }

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(personnels);
    }

    public List<Personnel> getPersonnels() {
        return personnels;
    }
}
