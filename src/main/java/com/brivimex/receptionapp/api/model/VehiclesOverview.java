package com.brivimex.receptionapp.api.model;

import com.brivimex.receptionapp.data.model.Vehicle;
import com.brivimex.receptionapp.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer to a vehicle update; the saved vehicle comes under vehicles.
 */
public class VehiclesOverview extends Overview {

    /**
     * Starts empty, so an answer without vehicles reads as no results.
     */
    private List<Vehicle> vehicles = new ArrayList<>();

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(vehicles);
    }
}
