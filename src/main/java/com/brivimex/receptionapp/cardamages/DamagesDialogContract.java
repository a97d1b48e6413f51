/*
 * Defines the view, model and presenter roles for the damage-entry dialog, plus the one-method
 * callbacks the model uses to hand results back. The presenter (UserActionListener) is bound to a
 * View and asks the Model for damage details, car parts, locations and pictures. It forwards each
 * callback result to one of the View's show methods. Pictures are staged as temporary entries
 * before a damage is saved, and bind/unbind bracket the presenter's use of the view.
 */
package com.brivimex.receptionapp.cardamages;

import android.net.Uri;

import com.brivimex.receptionapp.data.model.Damage;
import com.brivimex.receptionapp.data.model.DamageCarPart;
import com.brivimex.receptionapp.data.model.DamageDetails;
import com.brivimex.receptionapp.data.model.DamageLocation;
import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.data.model.Zone;

import java.util.List;

public interface DamagesDialogContract {

    /**
     * The screen side: show methods fill the spinners and the picture list, selectEdit methods
     * preselect the values of a damage being edited, and the spinner error methods flag a spinner
     * left without a choice.
     */
    interface View {
        void showDamageDetails(List<DamageDetails> damageDetails);

        void showDamageCarParts(List<DamageCarPart> damageCarParts);

        void showDamageLocations(List<DamageLocation> damageLocations);

        void showPictures(List<Picture> pictures);

        void openSpinnerDamageType();

        void openSpinnerDamageLocations();

        void showCamera();

        void initLocationSpinner();

        void selectEditDamageDetails(DamageDetails damageDetails);

        void selectEditLocation(DamageLocation damageLocation);

        void selectEditCarPart(DamageCarPart damageCarPart);

        void showEditDialogPositiveText();

        void showValidationErrorMessage();

        void close();

        void showSpinnerTypeError();

        void showSpinnerLocationError();

        void showSpinnerCarPartError();
    }

    /**
     * The storage side returns every result through a callback. The save methods pass the staged
     * temporary pictures to the repository update along with the zone and details.
     */
    interface Model {
        void loadDamageDetails(DamagesDialogContract.DamageDetailsCallback callback);

        void loadRentalAndSaveNewDamage(int id, Zone zone, DamageDetails damageDetails, RentalLoadedCallback callback);

        /**
         * In the model implementation the first int is the damage id and the second the rental id,
         * and the file variant below uses the same order.
         */
        void loadRentalAndSaveDamage(int id, int intExtra, Zone zone, DamageDetails damageDetails, DamagesDialogContract.DamageLoadedCallback callback);

        void loadFileAndSaveNewDamage(int id, Zone zone, DamageDetails damageDetails, FileLoadedCallback callback);

        void loadFileAndSaveDamage(int id, int intExtra, Zone zone, DamageDetails damageDetails, DamagesDialogContract.DamageLoadedCallback callback);

        void loadDamage(int intExtra, DamageLoadedCallback callback);

        void saveTempPicture(Uri imageUri, String description);

        void deleteTempPictures();

        void loadTempPictures(DamagesDialogContract.PicturesLoadedCallback callback);

        void loadDamageLocations(String partName, DamagesDialogContract.DamageLocationCallback callback);

        void loadDamageCarParts(DamagesDialogContract.DamageCarPartsLoadedCallback callback);

        void unbind();
    }

    interface UserActionListener {
        void loadDamageWhenInEdit(int damageId);

        void saveTempPicture(Uri imageUri, String description);

        void deleteTempPictures();

        void loadPictures(int damageId);

        void loadDamageDetails();

        void loadDamageCarParts();

        void bind(View view);

        void saveNewDamage(int fileId, int damageId, DamageCarPart damageCarPart, DamageLocation damageLocation, DamageDetails damageDetails);

        void openDamagePicturesCamera();

        void damageLocationSelected(int selectedItemPosition, int fileOrRental);

        void damageCarPartSelected(int selectedItemPosition, DamageCarPart lastCarPartPosition, Object lastItem, int fileOrRental);

        void unbind();
    }

    /**
     * Despite its method name, this callback delivers the list of car parts, not locations.
     */
    interface DamageCarPartsLoadedCallback {
        void onDamageLocationsLoaded(List<DamageCarPart> damageCarParts);
    }

    interface DamageLocationCallback {
        void onLoaded(List<DamageLocation> damageLocations);
    }

    interface PicturesLoadedCallback {
        void onPicturesLoaded(List<Picture> pictures);
    }

    interface FileLoadedCallback {
        void onFileLoaded(File file);
    }

    interface DamageLoadedCallback {
        void onDamageLoaded(Damage damage);
    }

    interface RentalLoadedCallback {
        void onRentalLoaded(Rental rental);
    }

    interface DamageDetailsCallback {
        void onDamageDetailsLoaded(List<DamageDetails> damageDetails);
    }
}
