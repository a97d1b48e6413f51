/*
 * Backs the replacement-car damage list with rental, file and damage repositories. For a rental,
 * whether its start value is set decides what is shown. With no start it shows the start damages
 * and the courtesy car's damage text; otherwise it shows the end damages and the rental's start
 * damage text. For a file, the not-repaired damages and the not-to-be-repaired text are shown. A
 * delete removes each picture file of the damage, then the damage record, and only in the delete
 * callback reloads and reports the remaining list.
 */
package com.brivimex.receptionapp.cardamages.model;

import com.brivimex.receptionapp.cardamages.ReplacementCarDamagesContract;
import com.brivimex.receptionapp.data.model.Damage;
import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.data.repository.DamageRepository;
import com.brivimex.receptionapp.data.repository.FileRepository;
import com.brivimex.receptionapp.data.repository.RentalRepository;
import com.brivimex.receptionapp.data.repository.Repository;
import com.brivimex.receptionapp.utils.FileUtil;

import io.realm.RealmList;

public class ReplacementCarDamagesModel implements ReplacementCarDamagesContract.Model {

    private Repository.Rental rentalRepository;
    private Repository.File fileRepository;
    private Repository.Damage damageRepository;

    public ReplacementCarDamagesModel() {
        rentalRepository = new RentalRepository();
        fileRepository = new FileRepository();
        damageRepository = new DamageRepository();
    }

    @Override
    public void unbind() {
        // Only the rental and file repositories are closed, and the damage repository stays open.
        rentalRepository.close();
        fileRepository.close();
    }

    @Override
    public void loadRentalDamages(int rentalId, ReplacementCarDamagesContract.DamagesLoadedCallback callback) {
        Rental rental = rentalRepository.find(rentalId);

        // A missing rental or callback ends the load quietly, so the view receives neither call.
        if(rental == null || callback == null) {
            return;
        }

        RealmList<Damage> damages = (rental.getStart() == null ? rental.getDamagesStart() : rental.getDamagesEnd());
        callback.onDamagesLoaded(damages);

        String existingDamage = (rental.getStart() == null ? rental.getCourtesyCar().getDamage() : rental.getDamageStart());
        callback.onExistingDamagesLoaded(existingDamage);
    }

    @Override
    public void loadFileDamages(int fileId, ReplacementCarDamagesContract.DamagesLoadedCallback callback) {
        File file = fileRepository.find(fileId);

        // A missing file returns without calling the callback, so the view is left unchanged.
        if(file == null) {
            return;
        }

        callback.onDamagesLoaded(file.getDamagesNotRepaired());
        callback.onExistingDamagesLoaded(file.getDamageNotToBeRepaired());
    }

    @Override
    public void deleteDamageAndLoadNewDamagesRental(int rentalId, int damageId, ReplacementCarDamagesContract.DamageDeletedCallback callback) {
        // The rental is looked up again inside the callback, so the reported lists reflect the
        // store after the delete.
        deleteDamage(damageId, () -> {
            Rental rental = rentalRepository.find(rentalId);
            RealmList<Damage> damages = (rental.getStart() == null ? rental.getDamagesStart() : rental.getDamagesEnd());
            callback.onDamageDeleted(damages);

            String existingDamage = (rental.getStart() == null ? rental.getCourtesyCar().getDamage() : rental.getDamageStart());
            callback.onExistingDamagesLoaded(existingDamage);
        });
    }

    @Override
    public void deleteDamageAndLoadNewDamagesFile(int fileId, int damageId, ReplacementCarDamagesContract.DamageDeletedCallback callback) {
        deleteDamage(damageId, () -> {
            // Only the list is reported here; onExistingDamagesLoaded is not called for files.
            RealmList<Damage> damages = fileRepository.find(fileId).getDamagesNotRepaired();
            callback.onDamageDeleted(damages);
        });
    }

    private void deleteDamage(int damageId, Repository.UpdatedCallback callback) {
        // The pictures are read before the delete, while the damage record still holds their
        // paths.
        RealmList<Picture> picturesToBeDeleted = damageRepository.find(damageId).getDamagePictures();
        for(Picture picture : picturesToBeDeleted) {
            FileUtil.getInstance().deletePicture(picture.getPath(), null);
        }

        damageRepository.delete(damageId, callback);
    }
}
