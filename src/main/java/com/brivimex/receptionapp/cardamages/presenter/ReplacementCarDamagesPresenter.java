/*
 * Connects the damage list screen to its model: loadDamages and deleteDamage pick the rental or
 * file call, and both results come back through onDamagesLoaded, which toggles the empty message
 * and fills the list. The presenter is its own callback for the model, and its entry points return
 * quietly once unbind has cleared view or model.
 */
package com.brivimex.receptionapp.cardamages.presenter;

import com.brivimex.receptionapp.cardamages.ReplacementCarDamagesContract;
import com.brivimex.receptionapp.cardamages.model.ReplacementCarDamagesModel;
import com.brivimex.receptionapp.data.model.Damage;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the damage list; isRental tells whether the ids it gets are rental or file ids.
 */
public class ReplacementCarDamagesPresenter implements ReplacementCarDamagesContract.UserActionListener,
        ReplacementCarDamagesContract.DamagesLoadedCallback, ReplacementCarDamagesContract.DamageDeletedCallback {

    /**
     * Fixed at construction; decides which load call loadDamages makes.
     */
    private final boolean isRental;
    private ReplacementCarDamagesContract.View view;
    private ReplacementCarDamagesContract.Model model;

    public ReplacementCarDamagesPresenter(boolean isRental) {
        this.isRental = isRental;
    }

    @Override
    public void bind(ReplacementCarDamagesContract.View view) {
        this.view = view;
        model = new ReplacementCarDamagesModel();
    }

    @Override
    public void unbind() {
        view = null;
        if (model != null) {
            model.unbind();
        }
        model = null;
    }

    @Override
    public void openDamagesDialogEditExistingDamage(int damageId) {
        // The null check makes requests that arrive after unbind do nothing.
        if (view != null) {
            view.showEditDamagesDialog(damageId, isRental);
        }
    }

    @Override
    public void openDamagesDialog() {
        if (view != null) {
            view.showDamagesDialog(false);
        }
    }

    @Override
    public void loadDamages(int fileOrRentalId) {
        // After unbind there is no model, so late calls are dropped.
        if (model == null) {
            return;
        }
        if (isRental) {
            model.loadRentalDamages(fileOrRentalId, this);
        } else {
            model.loadFileDamages(fileOrRentalId, this);
        }
    }

    @Override
    public void deleteDamage(int damageId, int fileOrRentalId, boolean isRental) {
        if (model == null) {
            return;
        }
        // Uses the flag passed in, not the field; the activity passes its own rental flag.
        if (isRental) {
            model.deleteDamageAndLoadNewDamagesRental(fileOrRentalId, damageId, this);
        } else {
            model.deleteDamageAndLoadNewDamagesFile(fileOrRentalId, damageId, this);
        }
    }

    @Override
    public void onDamagesLoaded(List<Damage> damages) {
        if (view == null) {
            return;
        }
        // Null and empty lists both show the empty message.
        if (damages == null || damages.isEmpty()) {
            view.showNoDamagesMessage();
        } else {
            view.showDamagesList();
        }
        // The adapter would clear its current list in place on null, so an empty list is passed.
        view.showDamages(damages != null ? damages : new ArrayList<>());
    }

    @Override
    public void onDamageDeleted(List<Damage> damages) {
        // A delete answers with the remaining damages, so it goes through the same display path.
        onDamagesLoaded(damages);
    }

    @Override
    public void onExistingDamagesLoaded(String existingDamages) {
        if (view != null) {
            view.showExistingDamages(existingDamages);
        }
    }
}
