package com.brivimex.receptionapp.api.model;

import com.brivimex.receptionapp.data.model.Company;
import com.brivimex.receptionapp.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The company using the app, as the single entry under the JSON key company.
 */
public class CompanyOverview extends Overview {

    private List<Company> company = new ArrayList<>();

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(company);
    }

    public Company getFirstCompany() {
        // Null when the answer held no company; only the first entry is used, even if more arrive.
        return hasResults() ? company.get(0) : null;
    }
}
