/*
 * Carries the id of a damage to edit; the Integer argument is unboxed, so null throws.
 */
package com.brivimex.receptionapp.cardamages.model;

public class EditDamageEvent {

    private int id;

    public EditDamageEvent(Integer damageId) {
        this.id = damageId;
    }

    public int getDamageId() {
        return id;
    }

    public void setDamageId(int id) {
        this.id = id;
    }
}
