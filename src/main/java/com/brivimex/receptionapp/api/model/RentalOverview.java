/*
 * One response holding a status, a code and a list of rentals.
 */
package com.brivimex.receptionapp.api.model;

import com.brivimex.receptionapp.data.model.Rental;

import java.util.ArrayList;
import java.util.List;

public class RentalOverview {
    private String status;
    private List<Rental> rentals = new ArrayList<>();
    private String code;

    public String getStatus() {
        // A null status reads as an empty string, so callers can call equals on it without a null
        // check.
        return status != null ? status : "";
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Each call runs cleanCustomFields on every rental's file and returns the stored list itself.
     * When that list is null, a fresh empty list is returned and not kept.
     */
    public List<Rental> getRentals() {
        if (rentals == null) {
            return new ArrayList<>();
        }
        for (Rental rental : rentals) {
            if (rental.getFile() != null) {
                rental.getFile().cleanCustomFields();
            }
        }
        return rentals;
    }

    public void setRentals(List<Rental> rentals) {
        this.rentals = rentals;
    }
}
