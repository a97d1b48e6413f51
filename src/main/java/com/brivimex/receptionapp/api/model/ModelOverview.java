package com.brivimex.receptionapp.api.model;

import com.brivimex.receptionapp.data.model.Model;
import com.brivimex.receptionapp.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of vehicle models, each with its make, under the JSON key models.
 */
public class ModelOverview extends Overview {

    /**
     * Starts empty, so a missing key reads as no models.
     */
    private List<Model> models = new ArrayList<>();

    @Override
    public String getStatus() {
        // Status is never null; a missing one reads as "".
        return super.getStatus() == null ? "" : super.getStatus();
    }

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(models);
    }

    public List<Model> getModels() {
        return models;
    }
}
