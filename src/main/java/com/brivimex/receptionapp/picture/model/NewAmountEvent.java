/*
 * Carries a single count of new pictures and has no setter.
 */
package com.brivimex.receptionapp.picture.model;

@SuppressWarnings("WeakerAccess")
public class NewAmountEvent {

    private int amount;

    public NewAmountEvent(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
