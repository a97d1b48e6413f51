/*
 * Implements the damage-dialog model over repositories built on Realm. Lookups answer straight
 * through the given callback, while saves hand the callback to a repository update. Car parts and
 * locations come from zone records queried on a field chosen by the device language. Pictures
 * taken in the dialog are stored under the "temp" key until a save passes them to the rental, file
 * or damage repository. unbind closes the details, rental and file repositories.
 */
package com.brivimex.receptionapp.cardamages.model;

import android.net.Uri;

import com.brivimex.receptionapp.cardamages.DamagesDialogContract;
import com.brivimex.receptionapp.data.model.Damage;
import com.brivimex.receptionapp.data.model.DamageCarPart;
import com.brivimex.receptionapp.data.model.DamageDetails;
import com.brivimex.receptionapp.data.model.DamageLocation;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.data.model.Zone;
import com.brivimex.receptionapp.data.repository.DamageDetailsRepository;
import com.brivimex.receptionapp.data.repository.DamageRepository;
import com.brivimex.receptionapp.data.repository.FileRepository;
import com.brivimex.receptionapp.data.repository.PictureRepository;
import com.brivimex.receptionapp.data.repository.RentalRepository;
import com.brivimex.receptionapp.data.repository.Repository;
import com.brivimex.receptionapp.data.repository.ZoneRepository;
import com.brivimex.receptionapp.utils.FileUtil;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DamagesDialogModel implements DamagesDialogContract.Model {

    private Repository.Rental rentalRepository;
    private Repository.File fileRepository;
    private Repository.Picture pictureRepository;
    private Repository.Damage damageRepository;
    private Repository.Zone zoneRepository;
    private Repository.DamageDetails damageDetailsRepository;

    /**
     * Each repository is created here, but unbind closes only the details, rental and file ones.
     */
    public DamagesDialogModel() {
        this.rentalRepository = new RentalRepository();
        this.fileRepository = new FileRepository();
        this.pictureRepository = new PictureRepository();
        this.damageRepository = new DamageRepository();
        this.zoneRepository = new ZoneRepository();
        this.damageDetailsRepository = new DamageDetailsRepository();
    }


    @Override
    public void loadDamageCarParts(DamagesDialogContract.DamageCarPartsLoadedCallback callback) {
        // The field name decides which localized zone name the distinct query groups on, so each
        // part appears once per name in the user's language.
        String fieldName = getFieldNameWLByLang();

        // Each distinct zone is wrapped in a DamageCarPart, and an empty result still reaches the
        // callback as an empty list.
        List<Zone> partNames = zoneRepository.findPartsDistinct(fieldName);
        List<DamageCarPart> damageCarParts = new ArrayList<>();
        for (Zone zone : partNames) {
            DamageCarPart damageCarPart = new DamageCarPart(zone);
            damageCarParts.add(damageCarPart);
        }
        callback.onDamageLocationsLoaded(damageCarParts);
    }

    /**
     * Maps the default locale's language to a Zone field. "nl", "fr" and "it" get their own
     * columns, while "en" and any other language, for example "de", fall back to the English
     * column.
     */
    private String getFieldNameWLByLang() {
        String fieldName;
        switch (Locale.getDefault().getLanguage()) {
            case "nl":
                fieldName = "nameWithoutLocationNl";
                break;
            case "fr":
                fieldName = "nameWithoutLocationFr";
                break;
            case "it":
                fieldName = "nameWithoutLocationIt";
                break;
            case "en":
            default:
                fieldName = "nameWithoutLocationEn";
                break;
        }
        return fieldName;
    }

    @Override
    public void loadDamageDetails(DamagesDialogContract.DamageDetailsCallback callback) {
        List<DamageDetails> damages = damageDetailsRepository.findAll();
        callback.onDamageDetailsLoaded(damages);
    }

    @Override
    public void loadRentalAndSaveNewDamage(int rentalId, Zone zone, DamageDetails damageDetails, DamagesDialogContract.RentalLoadedCallback callback) {
        // Reads live Realm results for the "temp" key, so the update receives the pictures staged
        // in this dialog.
        RealmResults<Picture> temp = pictureRepository.findAllRealm("temp");
        rentalRepository.update(rentalId, zone, damageDetails, temp, callback::onRentalLoaded);
    }

    @Override
    public void loadRentalAndSaveDamage(int damageId, int rentalId, Zone zone, DamageDetails damageDetails, DamagesDialogContract.DamageLoadedCallback callback) {
        RealmResults<Picture> temp = pictureRepository.findAllRealm("temp");
        // Zone and details are fetched again by id instead of being passed as given, so the update
        // works with the stored records. true marks the owner as a rental, matching false in the
        // file variant.
        damageRepository.update(damageId, rentalId, true, zoneRepository.find(zone.getId()), damageDetailsRepository.find(damageDetails.getId()), temp, callback::onDamageLoaded);
    }

    @Override
    public void loadFileAndSaveNewDamage(int fileId, Zone zone, DamageDetails damageDetails, DamagesDialogContract.FileLoadedCallback callback) {
        RealmResults<Picture> temp = pictureRepository.findAllRealm("temp");
        fileRepository.update(fileId, zone, damageDetails, temp, callback::onFileLoaded);
    }

    @Override
    public void loadFileAndSaveDamage(int damageId, int fileId, Zone zone, DamageDetails damageDetails, DamagesDialogContract.DamageLoadedCallback callback) {
        RealmResults<Picture> temp = pictureRepository.findAllRealm("temp");
        damageRepository.update(damageId, fileId, false, zoneRepository.find(zone.getId()), damageDetailsRepository.find(damageDetails.getId()), temp, callback::onDamageLoaded);
    }

    @Override
    public void loadDamage(int damageId, DamagesDialogContract.DamageLoadedCallback callback) {
        Damage damage = damageRepository.find(damageId);
        callback.onDamageLoaded(damage);
    }

    @Override
    public void saveTempPicture(Uri uri, String description) {
        // A null result skips the insert. Otherwise the first two elements go to insertBG with the
        // description, and the empty callback means the caller gets no notice when the background
        // insert ends.
        List<String> imageData = FileUtil.getInstance().uriToImageData(uri);
        if (imageData != null) {
            pictureRepository.insertBG(imageData.get(0), imageData.get(1), description, result -> {

            });
        }
    }

    @Override
    public void deleteTempPictures() {
        List<Picture> pictures = pictureRepository.findAll("temp");
        for (Picture picture : pictures) {
            // Each database row is deleted only inside the callback that follows removing its
            // image file at the stored path.
            FileUtil.getInstance().deletePicture(picture.getPath(), res -> pictureRepository.delete(picture));
        }
    }

    @Override
    public void loadTempPictures(DamagesDialogContract.PicturesLoadedCallback callback) {
        // Returns the same "temp" set that the save methods pick up.
        callback.onPicturesLoaded(pictureRepository.findAll("temp"));
    }

    @Override
    public void loadDamageLocations(String carParts, DamagesDialogContract.DamageLocationCallback callback) {
        String fieldName = getFieldNameWLByLang();
        // Only zones whose part matches carParts under the localized field are returned.
        List<Zone> dmgLoc = zoneRepository.findLocationsPart(fieldName, carParts);
        List<DamageLocation> damageLocations = new ArrayList<>();
        for (Zone zone : dmgLoc) {
            DamageLocation damageLocation = new DamageLocation(zone);
            damageLocations.add(damageLocation);
        }
        // The zone list is cleared after it is copied into DamageLocation objects, so the callback
        // sees only the new list.
        dmgLoc.clear();
        callback.onLoaded(damageLocations);
    }

    @Override
    public void unbind() {
        // The picture, damage and zone repositories are not closed here.
        damageDetailsRepository.close();
        rentalRepository.close();
        fileRepository.close();
    }

}
