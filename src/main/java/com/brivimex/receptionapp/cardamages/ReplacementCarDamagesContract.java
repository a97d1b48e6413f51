/*
 * Defines the roles for the screen that lists the damages recorded on a file or a rental. The
 * presenter loads or deletes damages through the Model and pushes either the list or an
 * empty-state message to the View. Both callbacks carry the damage list and, through a separate
 * method, a free-text description of existing damage.
 */
package com.brivimex.receptionapp.cardamages;

import com.brivimex.receptionapp.data.model.Damage;

import java.util.List;

public interface ReplacementCarDamagesContract {

    interface View {
        void showDamages(List<Damage> damagesStart);

        void showNoDamagesMessage();

        void showExistingDamages(String damageStart);

        void showDamagesDialog(boolean isEdit);

        void showEditDamagesDialog(int damageId, boolean isRental);

        void showDeleteDamageDialog();

        void showDamagesList();

    }

    interface Model {

        void deleteDamageAndLoadNewDamagesFile(int file, int damageId, DamageDeletedCallback callback);

        void deleteDamageAndLoadNewDamagesRental(int rental, int damageId, DamageDeletedCallback callback);

        void loadRentalDamages(int rentalId, DamagesLoadedCallback callback);

        void loadFileDamages(int fileId, DamagesLoadedCallback callback);

        void unbind();
    }

    interface UserActionListener {


        void openDamagesDialogEditExistingDamage(int damageId);

        void openDamagesDialog();

        void loadDamages(int fileOrRentalId);

        void bind(View view);

        void deleteDamage(int damageIdToBeDeleted, int fileOrRentalId, boolean isRental);

        void unbind();
    }

    interface DamagesLoadedCallback {
        void onDamagesLoaded(List<Damage> damagesStart);

        void onExistingDamagesLoaded(String damageStart);
    }

    /**
     * Used after a delete; the model's file path reports only the list here, not the
     * existing-damage text.
     */
    interface DamageDeletedCallback {
        void onDamageDeleted(List<Damage> damages);

        void onExistingDamagesLoaded(String damageStart);
    }
}
