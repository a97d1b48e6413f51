package com.brivimex.receptionapp.data.model;

/**
 * Number of damages of one kind, for the damage summary.
 */
public class DamageCount {

    private String name;
    /**
     * Number of damages with this name; it is zero until set.
     */
    private int amount;

    public DamageCount() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
