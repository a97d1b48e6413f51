/*
 * Wraps the surveys of a file. getStatus never returns null, and hasResults tells whether any
 * survey came back.
 */
package com.brivimex.receptionapp.api.model;

import com.brivimex.receptionapp.data.model.Survey;
import com.brivimex.receptionapp.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Surveys for a file, under the JSON key surveys.
 */
public class SurveyOverview extends Overview {

    /**
     * Has no SerializedName, so Gson reads the key surveys from the field name itself.
     */
    private List<Survey> surveys = new ArrayList<>();

    @Override
    public String getStatus() {
        return super.getStatus() == null ? "" : super.getStatus();
    }

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(surveys);
    }

    public List<Survey> getSurveys() {
        return surveys;
    }
}
