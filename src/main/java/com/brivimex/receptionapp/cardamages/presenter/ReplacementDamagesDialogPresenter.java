package com.brivimex.receptionapp.cardamages.presenter;

import com.brivimex.receptionapp.data.model.DamageDetails;
import com.brivimex.receptionapp.data.model.Zone;

/**
 * Damage dialog presenter for the damages of a replacement car rental.
 */
public class ReplacementDamagesDialogPresenter extends DamagesDialogPresenter {

    @Override
    protected void saveDamage(int rentalId, int damageId, Zone zone, DamageDetails damageDetails) {
        if (damageId == 0) {
            model.loadRentalAndSaveNewDamage(rentalId, zone, damageDetails, rental -> close());
        } else {
            model.loadRentalAndSaveDamage(damageId, rentalId, zone, damageDetails, damage -> close());
        }
    }
}
