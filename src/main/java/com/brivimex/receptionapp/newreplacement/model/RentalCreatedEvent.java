/*
 * Holds one rental id, fixed at construction and readable through its getter.
 */
package com.brivimex.receptionapp.newreplacement.model;

public class RentalCreatedEvent {
    private int rentalId;

    public RentalCreatedEvent(int rentalId) {
        this.rentalId = rentalId;
    }

    public int getRentalId() {
        return rentalId;
    }
}
