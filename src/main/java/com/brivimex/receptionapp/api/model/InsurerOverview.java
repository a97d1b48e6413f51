package com.brivimex.receptionapp.api.model;

import com.brivimex.receptionapp.data.model.Insurer;
import com.brivimex.receptionapp.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Insurers under the JSON key insurers: search results, or the saved insurer of a create or update.
 */
public class InsurerOverview extends Overview {

    private List<Insurer> insurers = new ArrayList<>();

    @Override
    public boolean isOk() {
        // The override only widens access to public.
        return super.isOk();
    }

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(insurers);
    }

    public boolean hasInsurers() {
        // Same test as hasResults: true when at least one insurer came back.
        return hasResults();
    }

    public List<Insurer> getInsurers() {
        return insurers;
    }
}
