/*
 * Saves a dialog's damage onto a file, then closes the dialog once the model calls back;
 * everything else comes from DamagesDialogPresenter.
 */
package com.brivimex.receptionapp.cardamages.presenter;

import com.brivimex.receptionapp.data.model.DamageDetails;
import com.brivimex.receptionapp.data.model.Zone;

/**
 * Damage dialog presenter for the damages of a file.
 */
public class DamageDamagesDialogPresenter extends DamagesDialogPresenter {

    @Override
    protected void saveDamage(int fileId, int damageId, Zone zone, DamageDetails damageDetails) {
        // Damage id 0 creates a new damage on the file; any other id updates that damage.
        if (damageId == 0) {
            model.loadFileAndSaveNewDamage(fileId, zone, damageDetails, file -> close());
        } else {
            model.loadFileAndSaveDamage(damageId, fileId, zone, damageDetails, damage -> close());
        }
    }
}
