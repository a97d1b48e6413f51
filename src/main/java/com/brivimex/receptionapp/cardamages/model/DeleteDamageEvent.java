/*
 * Carries the id of a damage to delete, with a mutable getter and setter.
 */
package com.brivimex.receptionapp.cardamages.model;

public class DeleteDamageEvent {

    private int id;

    public DeleteDamageEvent(int id) {
        this.id = id;
    }

    public int getDamageId() {
        return id;
    }

    public void setDamageId(int id) {
        this.id = id;
    }
}
