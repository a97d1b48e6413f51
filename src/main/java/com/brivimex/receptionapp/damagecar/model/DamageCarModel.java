/*
 * Serves a damaged-vehicle reception screen. It reads and edits a locally stored file, its
 * vehicle, pictures and checklist answers through local repositories, and sends file, person and
 * insurer data to a remote API through RxJava observables. Most local edits then set the linked
 * rental's status to "edited" or "saved", so the rental's status follows changes made here.
 * Results reach the caller through the contract's callback interfaces, not through return values;
 * notExists is the one exception. Every Rx subscription goes into one CompositeSubscription, which
 * unbind unsubscribes, so unbind must be the last call on an instance.
 */
package com.brivimex.receptionapp.damagecar.model;

import android.net.Uri;

import com.brivimex.receptionapp.api.ApiStatuses;
import com.brivimex.receptionapp.api.model.FileLinkedDataUpdated;
import com.brivimex.receptionapp.api.model.InsurerOverview;
import com.brivimex.receptionapp.api.model.OwnerOverview;
import com.brivimex.receptionapp.api.model.VehiclesOverview;
import com.brivimex.receptionapp.api.repository.ApiCheckListLineRepository;
import com.brivimex.receptionapp.api.repository.ApiFileRepository;
import com.brivimex.receptionapp.api.repository.ApiInsurerRepository;
import com.brivimex.receptionapp.api.repository.ApiPersonRepository;
import com.brivimex.receptionapp.api.repository.ApiRepository;
import com.brivimex.receptionapp.api.repository.ApiVehicleRepository;
import com.brivimex.receptionapp.damagecar.DamageCarContract;
import com.brivimex.receptionapp.data.model.CheckItemFile;
import com.brivimex.receptionapp.data.model.CheckListLine;
import com.brivimex.receptionapp.data.model.CheckListLineFile;
import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.data.repository.CheckItemFileRepository;
import com.brivimex.receptionapp.data.repository.CheckListLineFileRepository;
import com.brivimex.receptionapp.data.repository.CheckListLineRepository;
import com.brivimex.receptionapp.data.repository.ConfigRepository;
import com.brivimex.receptionapp.data.repository.FileRepository;
import com.brivimex.receptionapp.data.repository.MakeRepository;
import com.brivimex.receptionapp.data.repository.ModelRepository;
import com.brivimex.receptionapp.data.repository.PictureRepository;
import com.brivimex.receptionapp.data.repository.RentalRepository;
import com.brivimex.receptionapp.data.repository.Repository;
import com.brivimex.receptionapp.data.repository.StatusRepository;
import com.brivimex.receptionapp.data.repository.VehicleRepository;
import com.brivimex.receptionapp.utils.ApiUtils;
import com.brivimex.receptionapp.utils.FileUtil;
import com.brivimex.receptionapp.utils.PreferencesUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class DamageCarModel implements DamageCarContract.Model {

    /**
     * Ids the file held before the latest person/insurer update. They are parsed from strings,
     * with 0 used when the string is null or not a number. updateFileLinkedData and
     * updateFilePersons both write these fields, and both report them to the callback beside the
     * new ids.
     */
    private int oldDriverId   = 0;
    private int oldOwnerId    = 0;
    private int oldInsuredPartyId = 0;
    private int oldInsurerId  = 0;

    /**
     * Local repositories (Repository.*) and remote ones (ApiRepository.*) are created once for
     * each model instance and are used for its whole life.
     */
    private Repository.Vehicle              vehicleRepository              = new VehicleRepository();
    private Repository.File                 fileRepository                 = new FileRepository();
    private Repository.Picture              pictureRepository              = new PictureRepository();
    private Repository.Make                 makeRepository                 = new MakeRepository();
    private Repository.Model                modelRepository                = new ModelRepository();
    private Repository.Rental               rentalRepository               = new RentalRepository();
    private Repository.Config               configRepository               = new ConfigRepository();
    private Repository.Status               statusRepository               = new StatusRepository();
    private Repository.CheckListLine        checkListLineRepository        = new CheckListLineRepository();
    private Repository.CheckItemFile        checkItemFileRepository        = new CheckItemFileRepository();
    private Repository.CheckListLineFile    checkListLineFileRepository    = new CheckListLineFileRepository();
    private ApiRepository.Vehicle           apiVehicleRepository           = new ApiVehicleRepository();
    private ApiRepository.File              apiFileRepository              = new ApiFileRepository();
    private ApiRepository.Person            apiPersonRepository            = new ApiPersonRepository();
    private ApiRepository.Insurer           apiInsurerRepository           = new ApiInsurerRepository();
    private ApiRepository.CheckListLine     apiCheckListLineRepository     = new ApiCheckListLineRepository();

    /**
     * Collects every Rx subscription started here so that unbind can cancel them all at once. In
     * RxJava 1, a subscription added after the composite is unsubscribed is unsubscribed at once.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void unbind() {
        vehicleRepository.close();
        fileRepository.close();
        modelRepository.close();
        rentalRepository.close();
        configRepository.close();
        statusRepository.close();
        checkListLineRepository.close();
        checkItemFileRepository.close();
        if (subscriptions != null && !subscriptions.isUnsubscribed()) subscriptions.unsubscribe();
    }

    @Override
    public void getFile(int fileId, DamageCarContract.LoadFileCallback callback) {
        callback.onFileLoaded(fileRepository.find(fileId));
    }

    @Override
    public void loadAndUpdateFileDateInDef(int fileId, Date date, boolean save, DamageCarContract.UpdateFileCallback callback) {
        loadAndUpdateFileDateInDef(fileId, date, save, callback, false);
    }

    @Override
    public void loadAndUpdateFileDateInDef(int fileId, Date date, boolean save, DamageCarContract.UpdateFileCallback callback, boolean status) {
        // Shared final step: save selects "saved" over "edited", and the callback runs only after
        // the rental status update completes.
        Repository.UpdatedCallback cb = () -> {
            if (save)
                rentalRepository.updateStatus(fileRepository.findRentalId(fileId), "saved", () -> callback.onFileUpdated(fileRepository.find(fileId)));
            else
                rentalRepository.updateStatus(fileRepository.findRentalId(fileId), "edited", () -> callback.onFileUpdated(fileRepository.find(fileId)));
        };
        if (status) cb.onUpdated();
        else
            fileRepository.update(fileId, "atr", "true", () -> {
                // A null date skips the dateInDef write and goes straight to the status step.
                if (date != null)
                    fileRepository.update(fileId, date, "dateInDef", cb, () -> {
                    });
                else
                    cb.onUpdated();
            });
    }

    @Override
    public void loadAndUpdateFileDateIn(int fileId, Date date, DamageCarContract.UpdateFileCallback callback) {
        fileRepository.update(fileId, date, "dateIn",
                () -> callback.onFileUpdated(fileRepository.find(fileId)),
                () -> rentalRepository.updateStatus(fileRepository.findRentalId(fileId), "edited")
        );
    }

    @Override
    public void loadAndUpdateFile(int fileId, String field, String newValue, DamageCarContract.UpdateFileCallback callback) {
        fileRepository.update(fileId, field, newValue, () -> {
            if (callback != null) callback.onFileUpdated(fileRepository.find(fileId));
            rentalRepository.updateStatus(fileRepository.findRentalId(fileId), "edited");
        });
    }

    @Override
    public void loadAndUpdateVehicle(int fileId, String field, String newValue) {
        File file = fileRepository.find(fileId);
        if (file == null || file.getVehicle() == null) return;
        vehicleRepository.update(file.getVehicle().getId(), field, newValue,
                () -> rentalRepository.updateStatus(fileRepository.findRentalId(fileId), "edited")
        );
    }

    @Override
    public void loadAndSavePicture(int fileId, Uri image, String type) {
        final List<String> data = FileUtil.getInstance().uriToImageData(image);
        if (data == null) return;

        // This Realm instance is opened only to check that the file exists, and it is closed on
        // both exit paths to balance getDefaultInstance.
        Realm realm = Realm.getDefaultInstance();
        File file = realm.where(File.class).equalTo("id", fileId).findFirst();
        if (file == null) {
            realm.close();
            return;
        }
        fileRepository.insertPicture(file.getId(), data.get(0), type, data.get(1));
        // The status change runs as an asynchronous Realm transaction in which the rental is found
        // through its "file.id" link. A missing rental makes it a no-op, and no callback reports
        // when it finishes.
        realm.executeTransactionAsync(r -> {
            Rental rental = r.where(Rental.class).equalTo("file.id", fileId).findFirst();
            if (rental == null) return;
            rental.setStatus("edited");
        });
        realm.close();
    }

    @Override
    public void savePictureMileage(int fileId, Uri image, DamageCarContract.UpdateFileCallback callback) {
        FileUtil.getInstance().addImageToGallery(image.getPath());
        fileRepository.insertPictureMileage(
                fileId,
                image.getLastPathSegment(),
                image.getPath(),
                () -> callback.onFileUpdated(fileRepository.find(fileId))
        );
    }

    @Override
    public void savePictureLockingWheel(int fileId, Uri image, DamageCarContract.UpdateFileCallback callback) {
        FileUtil.getInstance().addImageToGallery(image.getPath());
        fileRepository.insertPictureLockingWheel(
                fileId,
                image.getLastPathSegment(),
                image.getPath(),
                () -> rentalRepository.updateStatus(
                        fileRepository.findRentalId(fileId),
                        "edited",
                        () -> callback.onFileUpdated(fileRepository.find(fileId))
                )
        );
    }

    @Override
    public void loadFile(int fileId, DamageCarContract.LoadFileCallback callback) {
        callback.onFileLoaded(fileRepository.find(fileId));
    }

    @Override
    public void findConfig(String key, DamageCarContract.LoadConfigCallback callback) {
        callback.onConfigLoaded(configRepository.find(key));
    }

    @Override
    public boolean notExists(int id) {
        boolean remove = false;
        boolean currentApp = PreferencesUtil.load("current_appointment", false);
        File file;
        try {
            file = fileRepository.find(id);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return true;
        } catch (IllegalStateException e) {
            return fileRepository.findBG(id) == null;
        }
        // Example: current_appointment=true, logistics=null, dateIn set gives remove=true, so
        // cleanUp runs and true is returned.
        if (file != null && currentApp && file.getLogistics() == null && file.getDateIn() != null)
            remove = true;
        if (remove) cleanUp(file.getId());
        return remove;
    }

    @Override
    public void checkFileExists(int fileId, DamageCarContract.FileCheckCallback callback) {
        if (fileId <= 0) return;
        Subscription subscription = apiFileRepository.findFile(fileId)
                .subscribe(fileOverview -> {
                    if (fileOverview.getStatus().equals(ApiStatuses.OK.toString())) {
                        List<File> files = fileOverview.getFiles();
                        File file = fileRepository.find(fileId);
                        int rentalId = fileRepository.findRentalId(fileId);
                        // The server file counts as existing only when exactly one match comes
                        // back.
                        boolean fileExists = files != null && files.size() == 1;
                        // A check-in date counts only when the server file has dateIn and the
                        // local file's document confirmation is still null.
                        boolean checkInDateExists = fileExists && files.get(0).getDateIn() != null && file.isDocumentConfirmed() == null;
                        boolean rentalExists = rentalId > 0;
                        // When all three hold, the server's dateIn is copied into the local
                        // dateIn. The first lambda reports (true, true, true) and the second
                        // clears the rental status to null. Otherwise the three flags are reported
                        // as computed, with no local write.
                        if (fileExists && checkInDateExists && rentalExists)
                            fileRepository.update(
                                    fileId, files.get(0).getDateIn(), "dateIn",
                                    () -> callback.onFileLoaded(true, true, true),
                                    () -> rentalRepository.updateStatus(rentalId, null)
                            );
                        else
                            callback.onFileLoaded(fileExists, checkInDateExists, rentalExists);
                    }
                }, ApiUtils::onError);
        subscriptions.add(subscription);
    }

    @Override
    public void fetchGeneralPictures(int fileId, DamageCarContract.GeneralPicturesCallback callback) {
        Runnable execute = () -> callback.onGeneralPicturesLoaded(new ArrayList<>());
        if (fileId <= 0) {
            execute.run();
            return;
        }

        Subscription subscription = apiFileRepository.getGeneralPictures(fileId)
                .subscribe(generalPictureOverview -> {
                    if (!generalPictureOverview.hasDocuments()) {
                        execute.run();
                    } else {
                        callback.onGeneralPicturesLoaded(generalPictureOverview.getDocuments());
                    }
                }, throwable -> {
                    // The empty result is delivered before the error is logged, so the screen is
                    // not left waiting.
                    execute.run();
                    ApiUtils.onError(throwable);
                });
        subscriptions.add(subscription);
    }

    @Override
    public void cleanUp(int fileId) {
        int rentalId = fileRepository.findRentalId(fileId);
        rentalRepository.updateStatus(rentalId, null);
        fileRepository.clean(fileId, () -> {

            if (rentalId != 0)
                rentalRepository.clean(rentalId);
        });
    }

    @Override
    public void getRentalFile(int fileId, DamageCarContract.LoadRentalCallback callback) {
        callback.onRentalLoaded(rentalRepository.find(fileRepository.findRentalId(fileId)));
    }

    @Override
    public void loadCheckItemsFile(int checkListId, int fileId, DamageCarContract.LoadCheckItemsFile callback) {
        List<CheckListLine> lines = checkListLineRepository.findByCheckList(checkListId);
        if (lines.size() > 0) {
            CheckItemFile newCheckItemFileInstance = checkItemFileRepository.find(lines.get(0).getId(), fileId);
            if (newCheckItemFileInstance == null) createCheckItemsFile(lines, fileId, callback);
            else loadCheckItemsFile(lines, fileId, callback);
        }
    }

    /**
     * Emits the file's stored check items to the callback; errors are only logged.
     */
    private void loadCheckItemsFile(List<CheckListLine> lines, int fileId, DamageCarContract.LoadCheckItemsFile callback) {
        subscriptions.add(checkItemFileRepository.find(fileId)
                .subscribe(callback::onCheckListLinesLoaded, ApiUtils::onError));
    }

    /**
     * Inserts check items for the given lines and file and reports what the insert emits.
     */
    private void createCheckItemsFile(List<CheckListLine> lines, int fileId, DamageCarContract.LoadCheckItemsFile callback) {
        subscriptions.add(checkItemFileRepository.insert(lines, fileId)
                .subscribe(callback::onCheckListLinesLoaded, ApiUtils::onError));
    }

    @Override
    public void checkNotAnsweredCheckLines(int fileId, DamageCarContract.NotAnsweredCheckLinesCallback callback) {
        subscriptions.add(checkItemFileRepository.find(fileId)
                .concatMapIterable(s -> s)
                .filter(s -> s.getCheckListLineFile() == null)
                .toList()
                .subscribe(notAnsweredList -> callback.onIsAllAnsweredOrNot(notAnsweredList == null || notAnsweredList.size() == 0), ApiUtils::onError));
    }

    @Override
    public void updateCheckItemFile(Integer lineId, Integer fileId, boolean checked, String value, DamageCarContract.LoadCheckItemsFile callback) {
        CheckItemFile data = checkItemFileRepository.find(lineId, fileId);
        CheckListLineFile checkListLineFile = data.getCheckListLineFile();
        if (checkListLineFile == null) {
            checkListLineFile = new CheckListLineFile();
            checkListLineFile.setFileId(fileId);
            checkListLineFile.setCheckListLineId(lineId);
            data.setCheckListLineFile(checkListLineFile);
        }

        //set only when it has a value or the line is checked
        if (value != null && !value.trim().isEmpty() || checked)
            checkListLineFile.setValue(value);

        // This is the same object as checkListLineFile above, so the checked flag is set on the
        // record that is about to be saved.
        data.getCheckListLineFile().setChecked(checked);

        subscriptions.add(checkItemFileRepository.insertOrUpdate(data)
                .subscribe(result -> loadCheckItemsFile(result.getCheckListLine().getCheckListId(), fileId, callback), ApiUtils::onError));
    }

    @Override
    public void loadCheckLineFile(Integer lineId, Integer fileId, DamageCarContract.LoadCheckLineFile callback) {
        CheckItemFile data = checkItemFileRepository.find(lineId, fileId);

        if (data != null) callback.onCheckLineFileLoaded(data.getCheckListLineFile());
        else callback.onCheckLineFileLoaded(null);
    }

    @Override
    public void deletePicture(int pictureId) {
        pictureRepository.delete(pictureId);
    }

    @Override
    public void loadPictureMileage(int fileId, DamageCarContract.LoadPictureCallback callback) {
        Picture picture = pictureRepository.find(fileId, "mileage");
        if (picture != null) callback.onPictureLoaded(picture);
    }

    @Override
    public void loadMakes(DamageCarContract.LoadMakesCallback callback) {
        callback.onMakesLoaded(makeRepository.findAll());
    }

    @Override
    public void loadModels(Integer makeId, DamageCarContract.LoadModelsCallback callback) {
        callback.onModelsLoaded(modelRepository.findAllByMake(makeId));
    }

    @Override
    public void loadStatuses(DamageCarContract.LoadStatusesCallback callback) {
        callback.onStatusesLoaded(statusRepository.findAll());
    }

    @Override
    public void preparePicturesForUpload(int fileId, DamageCarContract.LoadFileCallback callback) {
        callback.onFileLoaded(fileRepository.find(fileId));
    }

    @Override
    public void updateFileLinkedData(File fileData, DamageCarContract.UpdatePersonsCallback callback) {

        if (fileData == null || fileData.getVehicle() == null || fileData.getVehicle().getId() <= 0)
            return;
        // the person and insurer requests are staggered
        Subscription subscription = Observable.zip(
                apiVehicleRepository.update(fileData.getVehicle()),
                apiPersonRepository.update(fileData.getDriver()),
                apiPersonRepository.update(fileData.getOwner()).delaySubscription(400, TimeUnit.MILLISECONDS),
                apiPersonRepository.update(fileData.getInsuredParty()).delaySubscription(800, TimeUnit.MILLISECONDS),
                apiInsurerRepository.updateInsurer(fileData.getInsurer()).delaySubscription(1200, TimeUnit.MILLISECONDS),
                (vehicle, driver, owner, insuredParty, insurer) -> new FileLinkedDataUpdated(
                        (VehiclesOverview) vehicle,
                        (OwnerOverview) driver,
                        (OwnerOverview) owner,
                        (OwnerOverview) insuredParty,
                        (InsurerOverview) insurer
                )
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(filePostResponse -> {
            // These flags tell isOk which roles were sent, so a role that was absent from fileData
            // is not required in the response.
            boolean hasOwner = false, hasDriver = false, hasInsuredParty = false, hasInsurer = false;
            if (fileData.getOwner() != null) {
                hasOwner = true;
            }
            if (fileData.getDriver() != null) {
                hasDriver = true;
            }
            if (fileData.getInsuredParty() != null) {
                hasInsuredParty = true;
            }
            if (fileData.getInsurer() != null) {
                hasInsurer = true;
            }

            // When the combined response is not OK, nothing is reported to the callback.
            if (filePostResponse.isOk(hasOwner, hasDriver, hasInsuredParty, hasInsurer)) {
                OwnerOverview driver = filePostResponse.getDriverOverview();
                OwnerOverview owner = filePostResponse.getOwnerOverview();
                OwnerOverview insuredParty = filePostResponse.getInsuredPartyOverview();
                InsurerOverview insurer = filePostResponse.getInsurerOverview();

                // Old ids are taken from fileData. A null or non-numeric id gives 0, because
                // Integer.parseInt throws NumberFormatException for both.
                try {
                    oldDriverId = Integer.parseInt(fileData.getDriverId());
                } catch (NumberFormatException e) {
                    oldDriverId = 0;
                }
                try {
                    oldOwnerId = Integer.parseInt(fileData.getOwnerId());
                } catch (NumberFormatException e) {
                    oldOwnerId = 0;
                }
                try {
                    oldInsuredPartyId = Integer.parseInt(fileData.getInsuredPartyId());
                } catch (NumberFormatException e) {
                    oldInsuredPartyId = 0;
                }
                try {
                    oldInsurerId = Integer.parseInt(fileData.getInsurerId());
                } catch (NumberFormatException e) {
                    oldInsurerId = 0;
                }

                // Example: driverId is null in fileData but the server returned a driver overview,
                // so the new ids must be stored and linked first through updateFilePersons.
                if ((fileData.getDriverId() == null && driver != null) ||
                        (fileData.getOwnerId() == null && owner != null) ||
                        (fileData.getInsuredPartyId() == null && insuredParty != null) ||
                        (fileData.getInsurerId() == null && insurer != null))
                    updateFilePersons(driver, owner, insuredParty, insurer, fileData.getId(), callback);
                else {
                    // Each new id is taken from the first entry of the response's list, or is 0
                    // when that overview is null.
                    int driverId = driver != null ? driver.getPersons().get(0).getId() : 0;
                    int ownerId = owner != null ? owner.getPersons().get(0).getId() : 0;
                    int insuredPartyId = insuredParty != null ? insuredParty.getPersons().get(0).getId() : 0;
                    int insurerId = insurer != null ? insurer.getInsurers().get(0).getId() : 0;

                    callback.onPersonsUpdated(oldDriverId, oldOwnerId, oldInsuredPartyId, oldInsurerId, driverId, ownerId, insuredPartyId, insurerId);
                }

            }
        }, ApiUtils::onError);
        subscriptions.add(subscription);
    }

    @Override
    public void updateFile(File file, Calendar dateIn, DamageCarContract.UpdateServerCallback callback) {
        if (file.getId() <= 0) return;
        Subscription subscription = apiFileRepository.update(file, dateIn)
                .subscribe(fileUpdated -> {
                    if (fileUpdated.getStatus().equals(ApiStatuses.OK.toString())) {
                        if (callback != null) {
                            callback.onUpdated();
                        }
                    }
                }, ApiUtils::onError);
        subscriptions.add(subscription);
    }

    /**
     * Rereads the stored file, so the old ids it records come from local storage and overwrite
     * those set in updateFileLinkedData. For each role whose overview is OK and holds a person or
     * insurer, the first id is set on the nested object, written locally and set on the in-memory
     * file. That file is then sent to linkNewPerson.
     */
    private void updateFilePersons(OwnerOverview driver, OwnerOverview owner, OwnerOverview insuredParty, InsurerOverview insurer, int fileId, DamageCarContract.UpdatePersonsCallback callback) {
        File file = fileRepository.find(fileId);
        if (file == null)
            return;

        try {
            oldDriverId = Integer.parseInt(file.getDriverId());
        } catch (NumberFormatException e) {
            oldDriverId = 0;
        }
        try {
            oldOwnerId = Integer.parseInt(file.getOwnerId());
        } catch (NumberFormatException e) {
            oldOwnerId = 0;
        }
        try {
            oldInsuredPartyId = Integer.parseInt(file.getInsuredPartyId());
        } catch (NumberFormatException e) {
            oldInsuredPartyId = 0;
        }
        try {
            oldInsurerId = Integer.parseInt(file.getInsurerId());
        } catch (NumberFormatException e) {
            oldInsurerId = 0;
        }

        // The same three checks guard each role below: a role whose overview is null, empty or not
        // OK keeps its current id.
        if (driver != null && driver.hasPerson() && driver.isOk()) {
            Integer driverId = driver.getPersons().get(0).getId();
            if (file.getDriver() != null) {
                file.getDriver().setId(driverId);
            }
            // The local write's completion callback is empty, so the next step does not wait for
            // it. The in-memory file is updated directly so that linkNewPerson sends the new id.
            fileRepository.update(fileId, "driverId", driverId.toString(), () -> {
            });
            file.setDriverId(driverId.toString());
        }

        if (owner != null && owner.hasPerson() && owner.isOk()) {
            Integer ownerId = owner.getPersons().get(0).getId();
            if (file.getOwner() != null)
                file.getOwner().setId(ownerId);
            fileRepository.update(fileId, "ownerId", ownerId.toString(), () -> {
            });
            file.setOwnerId(ownerId.toString());
        }

        if (insuredParty != null && insuredParty.hasPerson() && insuredParty.isOk()) {
            Integer insuredPartyId = insuredParty.getPersons().get(0).getId();
            if (file.getInsuredParty() != null)
                file.getInsuredParty().setId(insuredPartyId);
            fileRepository.update(fileId, "insuredPartyId", insuredPartyId.toString(), () -> {
            });
            file.setInsuredPartyId(insuredPartyId.toString());
        }

        if (insurer != null && insurer.hasInsurers() && insurer.isOk()) {
            Integer insurerId = insurer.getInsurers().get(0).getId();
            if (file.getInsurer() != null)
                file.getInsurer().setId(insurerId);
            fileRepository.update(fileId, "insurerId", insurerId.toString(), () -> {
            });
            file.setInsurerId(insurerId.toString());
        }

        // On an OK response the rental is marked "saved", and the ids now on the file are reported
        // beside the old ones. A non-OK or null response reports nothing.
        Subscription subscription = apiFileRepository.linkNewPerson(file)
                .subscribe(fileUpdated -> {
                    if (fileUpdated != null && fileUpdated.getStatus().equals(ApiStatuses.OK.toString())) {
                        rentalRepository.updateStatus(fileRepository.findRentalId(fileId), "saved");
                        // The new ids are parsed from the updated file, and a role that stays null
                        // or non-numeric is reported as 0. Example: driverId "57" gives 57.
                        int driverId = 0;
                        try {
                            driverId = Integer.parseInt(file.getDriverId());
                        } catch (NumberFormatException e) {
                        }
                        int ownerId = 0;
                        try {
                            ownerId = Integer.parseInt(file.getOwnerId());
                        } catch (NumberFormatException e) {
                        }
                        int insuredPartyId = 0;
                        try {
                            insuredPartyId = Integer.parseInt(file.getInsuredPartyId());
                        } catch (NumberFormatException e) {
                        }
                        int insurerId = 0;
                        try {
                            insurerId = Integer.parseInt(file.getInsurerId());
                        } catch (NumberFormatException e) {
                        }

                        callback.onPersonsUpdated(oldDriverId, oldOwnerId, oldInsuredPartyId, oldInsurerId, driverId, ownerId, insuredPartyId, insurerId);
                    }
                }, ApiUtils::onError);
        subscriptions.add(subscription);
    }

    @Override
    public void downloadContract(int fileId, DamageCarContract.UpdateServerCallback callback) {
        File file = fileRepository.find(fileId);

        Subscription subscription = apiFileRepository.downloadAgreement(file)
                .subscribe(aBoolean -> callback.onUpdated(), ApiUtils::onError);

        subscriptions.add(subscription);
    }
}
