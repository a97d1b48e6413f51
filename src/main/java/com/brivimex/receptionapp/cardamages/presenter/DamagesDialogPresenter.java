/*
 * Drives the damage dialog: it fills the car part, location and type spinners and the picture list
 * from the model, keeps the location list in step with the chosen car part, checks the three
 * choices and hands the chosen location's zone to saveDamage. bind must run before any other call,
 * since it creates the model the other methods use, and unbind clears both view and model. In edit
 * mode loadDamageWhenInEdit preselects the stored damage, and shownCarPart lets a repeat event for
 * the same part be ignored.
 */
package com.brivimex.receptionapp.cardamages.presenter;

import android.net.Uri;

import com.brivimex.receptionapp.cardamages.DamagesDialogContract;
import com.brivimex.receptionapp.cardamages.model.DamagesDialogModel;
import com.brivimex.receptionapp.data.model.DamageCarPart;
import com.brivimex.receptionapp.data.model.DamageDetails;
import com.brivimex.receptionapp.data.model.DamageLocation;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.data.model.Zone;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared part of the damage dialog presenters; subclasses only decide where a damage is saved.
 */
public abstract class DamagesDialogPresenter implements DamagesDialogContract.UserActionListener {

    protected DamagesDialogContract.View view;
    protected DamagesDialogContract.Model model;

    /**
     * Car part whose locations the location spinner holds, so a repeated selection of the same
     * part keeps the chosen location.
     */
    private String shownCarPart;

    /**
     * Saves a new damage (damageId 0) or updates damageId on the file or rental id.
     */
    protected abstract void saveDamage(int id, int damageId, Zone zone, DamageDetails damageDetails);

    @Override
    public void bind(DamagesDialogContract.View view) {
        this.view = view;
        // Each bind creates a fresh model, so binding again after unbind works.
        model = new DamagesDialogModel();
    }

    @Override
    public void unbind() {
        view = null;
        // The null check lets unbind run before bind, or twice.
        if (model != null) {
            model.unbind();
        }
        model = null;
    }

    @Override
    public void loadDamageCarParts() {
        model.loadDamageCarParts(damageCarParts -> {
            view.showDamageCarParts(damageCarParts);
            // The location spinner is initialised again only after the car parts have been shown.
            view.initLocationSpinner();
        });
    }

    @Override
    public void loadDamageDetails() {
        model.loadDamageDetails(view::showDamageDetails);
    }

    @Override
    public void loadDamageWhenInEdit(int damageId) {
        // Id 0 means a new damage, so there is nothing to preselect.
        if (damageId == 0) {
            return;
        }
        model.loadDamage(damageId, damage -> {
            if (damage == null) {
                return;
            }
            view.showEditDialogPositiveText();
            DamageCarPart damageCarPart = new DamageCarPart(damage.getDamageZone());
            view.selectEditCarPart(damageCarPart);
            // Recorded before the locations load, so if selecting the part fires
            // damageCarPartSelected, that call sees the same part, returns early and neither
            // reloads the locations nor opens the list, which keeps the preselected location.
            shownCarPart = damageCarPart.toString();
            model.loadDamageLocations(shownCarPart, damageLocations -> {
                view.showDamageLocations(damageLocations);
                // The location is selected inside the callback, after the list it must be found in
                // has been shown.
                view.selectEditLocation(new DamageLocation(damage.getDamageZone()));
            });
            view.selectEditDamageDetails(damage.getDamageDetail());
        });
    }

    @Override
    public void loadPictures(int damageId) {
        model.loadTempPictures(pictures -> {
            List<Picture> shown = new ArrayList<>();
            // While editing, the pictures already on the damage are shown before the new ones.
            if (damageId != 0) {
                model.loadDamage(damageId, damage -> {
                    if (damage != null) {
                        shown.addAll(damage.getDamagePictures());
                    }
                });
            }
            shown.addAll(pictures);
            view.showPictures(shown);
        });
    }

    @Override
    public void damageCarPartSelected(int damageId, DamageCarPart damageCarPart, Object tag, int damageTypePosition) {
        // A cleared car part also forgets shownCarPart, so choosing any part afterwards reloads
        // its locations.
        if (damageCarPart == null) {
            shownCarPart = null;
            view.initLocationSpinner();
            return;
        }
        if (damageCarPart.toString().equals(shownCarPart)) {
            return;
        }
        shownCarPart = damageCarPart.toString();
        model.loadDamageLocations(shownCarPart, view::showDamageLocations);
        // A tag marks a dialog opened for editing, where the location list is not opened by itself.
        if (tag == null) {
            view.openSpinnerDamageLocations();
        }
    }

    @Override
    public void damageLocationSelected(int position, int damageTypePosition) {
        // Opens the type list only when a location past the first entry is picked while the type
        // spinner is still at position 0; e.g. location 2 with type 0 opens it, location 2 with
        // type 3 does nothing.
        if (position > 0 && damageTypePosition == 0) {
            view.openSpinnerDamageType();
        }
    }

    @Override
    public void saveNewDamage(int id, int damageId, DamageCarPart damageCarPart, DamageLocation damageLocation, DamageDetails damageDetails) {
        // Every check runs before returning, so all empty spinners are marked at once; e.g. with
        // only the location missing, only its error and the one message appear.
        boolean valid = true;
        if (damageCarPart == null) {
            view.showSpinnerCarPartError();
            valid = false;
        }
        if (damageLocation == null) {
            view.showSpinnerLocationError();
            valid = false;
        }
        if (damageDetails == null) {
            view.showSpinnerTypeError();
            valid = false;
        }
        if (!valid) {
            view.showValidationErrorMessage();
            return;
        }
        // The location's zone is the specific part and location that the damage is stored with.
        saveDamage(id, damageId, damageLocation.getZone(), damageDetails);
    }

    protected void close() {
        // unbind may have cleared the view before the model's save callback calls this.
        if (view != null) {
            view.close();
        }
    }

    @Override
    public void openDamagePicturesCamera() {
        view.showCamera();
    }

    @Override
    public void saveTempPicture(Uri imageUri, String description) {
        model.saveTempPicture(imageUri, description);
    }

    @Override
    public void deleteTempPictures() {
        model.deleteTempPictures();
    }
}
