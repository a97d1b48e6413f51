/*
 * Drives the damage-car reception screen: it takes user actions from the view, reads and writes
 * the local Realm store through the model, and sends results back to the view. Most field edits
 * first check that the file still exists locally, then hand one field name and a string value to
 * the model. Submitting runs a chain of steps, each recorded on the view as a progress key: linked
 * data is validated and pushed to the server, the agreement is downloaded, pictures are queued for
 * upload and the date in is set, and then the sign view opens. checkCurrentProgress uses the
 * recorded key to restart the chain at the step that was interrupted. bind must be called before
 * any other method, and many callbacks re-check the view for null because unbind can clear it
 * while model work is still pending.
 */
package com.brivimex.receptionapp.damagecar.presenter;

import android.app.Activity;
import android.net.Uri;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.api.ApiCodes;
import com.brivimex.receptionapp.api.model.ErrorEvent;
import com.brivimex.receptionapp.damagecar.DamageCarContract;
import com.brivimex.receptionapp.damagecar.DamageCarRetourContract;
import com.brivimex.receptionapp.damagecar.model.DamageCarModel;
import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.model.Logistics;
import com.brivimex.receptionapp.data.model.Make;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.data.repository.LogisticsRepository;
import com.brivimex.receptionapp.utils.ApiUtils;
import com.brivimex.receptionapp.utils.CollectionUtils;
import com.brivimex.receptionapp.utils.FileUtil;
import com.brivimex.receptionapp.utils.ObjectUtils;
import com.brivimex.receptionapp.utils.PreferencesUtil;
import com.brivimex.receptionapp.utils.SerialUtil;
import com.brivimex.receptionapp.workers.PictureUploadWorker;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class DamageCarPresenter implements DamageCarContract.UserActionListener {

    /**
     * Progress keys passed to the view's setCurrentProgress and read back by checkCurrentProgress.
     * Each names the step to resume: the server update of linked data, the picture upload, the
     * agreement download, or a taken-in dialog without or with a rental.
     */
    private final String PROGRESS_LINKED_DATA = "linked_data";
    private final String PROGRESS_PICTURES = "pictures";
    private final String PROGRESS_AGREEMENT = "agreement";
    private final String PROGRESS_TAKEN_IN = "taken_in";
    private final String PROGRESS_TAKEN_IN_W_R = "taken_in_w_r";
    /**
     * Used only in the pickup branch of updateDataServer, to clear a pickup date when the status
     * pictures fail validation.
     */
    private final LogisticsRepository logisticsRepository = new LogisticsRepository();
    private DamageCarContract.View damageCarView;
    private DamageCarContract.Model damageCarModel;
    private Activity activity;
    /**
     * Set once per presenter and never reset here, so general pictures are fetched only on the
     * first loadFile that finds a file, even if loadFile runs again.
     */
    private boolean generalPicturesLoaded = false;

    /**
     * Creates a fresh model on each bind; almost every other method reaches the model, so this has
     * to run first.
     */
    @Override
    public void bind(DamageCarContract.View view) {
        damageCarView = view;
        damageCarModel = new DamageCarModel();
    }

    /**
     * Releases the model before dropping both references. Afterwards sendPictures and updateDateIn
     * return early on the null model, and view callbacks guarded by a null check do nothing.
     */
    @Override
    public void unbind() {
        damageCarModel.unbind();
        damageCarModel = null;
        damageCarView = null;
    }

    /**
     * The activity is only used as the context for downloading general pictures in
     * loadGeneralPictures.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs the handler under the presenter's lock and only while a view is bound, so a late
     * callback after unbind is dropped instead of reaching a released view.
     */
    protected void withView(ViewHandler handler) {
        synchronized (this) {
            if (damageCarView != null) {
                handler.call(damageCarView);
            }
        }
    }

    /**
     * Resumes the submit chain from the step stored as progress; a null progress or time does
     * nothing, and an unknown key matches no case. For the linked-data key the time is non-null
     * here, so updateDataServer takes the normal path rather than the pickup-only one.
     */
    @Override
    public void checkCurrentProgress(String progress, int fileId, Calendar time) {
        if (progress == null || time == null)
            return;

        switch (progress) {
            case PROGRESS_LINKED_DATA:
                updateDataServer(fileId, time);
                break;
            case PROGRESS_PICTURES:
                sendPictures(fileId, time);
                break;
            case PROGRESS_AGREEMENT:
                downloadContract(fileId, time);
                break;
            // The taken-in steps only reopen the final dialog; no server work is repeated.
            case PROGRESS_TAKEN_IN:
                damageCarView.showFileTakenInDialog();
                break;
            case PROGRESS_TAKEN_IN_W_R:
                damageCarModel.getRentalFile(fileId, (rental) -> damageCarView.showFileWithRentalTakenInDialog(rental.getId()));
                break;
        }
    }

    /**
     * Loads the file and fills the screen in three independent parts: checklist lines when the
     * file has a checklist, the rental flag together with the file itself, and the general
     * pictures.
     */
    @Override
    public void loadFile(int id) {
        if (checkNotExists(id)) {
            return;
        }

        damageCarModel.getFile(id, (file) -> {
            if (file == null)
                return;

            if (file.getReceptionCheckListId() != null) {
                damageCarModel.loadCheckItemsFile(file.getReceptionCheckListId(), file.getId(), checkLines -> damageCarView.showCheckListLines(checkLines));
            }

            // The file is shown only after the rental lookup, so setHasRental is in place before
            // showFile draws the form. A rental without a replacement car counts as no rental.
            damageCarModel.getRentalFile(id, (rental) -> {
                if (damageCarView != null) {
                    damageCarView.setHasRental(rental != null && rental.hasReplacementCar());
                    damageCarView.showFile(file);
                }
            });
            loadGeneralPictures(file);
        });
    }

    /**
     * Collects the pictures for the file's general documents. A document whose name matches a
     * stored Picture is attached straight to the file as a detached copy; the rest are downloaded
     * and gathered in a list.
     */
    private void loadGeneralPictures(File file) {
        if (generalPicturesLoaded)
            return;

        generalPicturesLoaded = true;
        damageCarModel.fetchGeneralPictures(file.getId(), documents -> {
            // The latch is used only as a counter and is never awaited. Every document counts down
            // once, on a local hit, a finished download or a failed download, so whichever
            // completes last triggers the save. With three documents, one stored and two
            // downloaded, the third completion takes the count from 1 to 0 and saveGeneralPictures
            // receives the two downloaded pictures.
            CountDownLatch done = new CountDownLatch(documents.size());
            List<Picture> pictures = new ArrayList<>();

            CollectionUtils.forEach(documents, doc -> {
                Realm realm = Realm.getDefaultInstance();
                Picture picture = realm.where(Picture.class).equalTo("name", doc.getName()).findFirst();

                if (picture != null) {
                    // Stored pictures go onto the file directly and are not added to the list, so
                    // saveGeneralPictures does not give them new ids.
                    file.addGeneralPicture(realm.copyFromRealm(picture));
                    realm.close();
                    done.countDown();
                    if (done.getCount() == 0) {
                        saveGeneralPictures(file, pictures);
                    }
                    return;
                }

                realm.close();

                FileUtil.getInstance().downloadPicture(doc, activity).subscribe(downloaded -> {
                    pictures.add(new Picture(doc, downloaded));
                    done.countDown();
                    if (done.getCount() == 0) {
                        saveGeneralPictures(file, pictures);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ApiUtils.onError(throwable);
                    done.countDown();
                    if (done.getCount() == 0) {
                        saveGeneralPictures(file, pictures);
                    }
                });
            });
        });
    }

    /**
     * Gives the downloaded pictures new ids, stores them and the file in one transaction, then
     * shows the file's general pictures if a view is still bound.
     */
    private void saveGeneralPictures(File file, List<Picture> pictures) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(transaction -> {
            // Ids continue from the highest stored Picture id: with a maximum of 7, three new
            // pictures get 8, 9 and 10, and with no pictures stored the first gets 1. The maximum
            // is read inside the same transaction that writes the pictures.
            Number maxId = transaction.where(Picture.class).max("id");
            int nextId;
            if (maxId == null) {
                nextId = 1;
            } else {
                nextId = (maxId.intValue()) + 1;
            }
            for (Picture picture : pictures) {
                picture.setId(nextId++);
            }

            CollectionUtils.forEach(pictures, picture -> {
                if (picture == null)
                    return;

                transaction.copyToRealmOrUpdate(picture);
            });

            // The new pictures are attached before the file is saved, so the stored file links
            // them together with the ones found locally earlier.
            file.addGeneralPictures(pictures);
            transaction.copyToRealmOrUpdate(file);
        });
        realm.close();

        withView(view -> view.showGeneralPictures(file.getGeneralPictures()));
    }

    /**
     * Each preference turns on an optional section of the form; all three default to off when
     * unset.
     */
    @Override
    public void checkConfigs() {
        if (PreferencesUtil.load("file_pic_steps", false)) {
            damageCarView.inflateStatusPictures();
        }

        if (PreferencesUtil.load("locking_wheelnut_key", false)) {
            damageCarView.showLockingWheelnut();
        }

        if (PreferencesUtil.load("personal_items", false)) {
            damageCarView.showPersonalItems();
        }
    }

    /**
     * Queries the default Realm for the file with this id and returns the first match, or null
     * when there is none.
     */
    @Override
    public File loadFileRealm(int id) {
        Realm realm = Realm.getDefaultInstance();
        File file = realm.where(File.class).equalTo("id", id).findFirst();
        realm.close();
        return file;
    }

    @Override
    public void openDatePicker() {
        damageCarView.showDatePickerDialog();
    }

    @Override
    public void openTimePicker() {
        damageCarView.showTimePickerDialog();
    }

    /**
     * The status is stored as its string form through the generic field update, with no callback.
     */
    @Override
    public void changeStatus(int id, Integer status) {
        damageCarModel.loadAndUpdateFile(id, "statusId", String.valueOf(status), null);
    }

    /**
     * The picked date is written into the caller's calendar before the existence check, so the
     * calendar changes even when the file is missing. The month goes into Calendar.MONTH
     * unchanged, which counts from 0 for January.
     */
    @Override
    public void changeDateIn(int id, Calendar calendar, int year, int month, int day) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, day);
        if (checkNotExists(id)) {
            return;
        }
        damageCarModel.loadAndUpdateFileDateIn(id, calendar.getTime(), file -> {
            if (damageCarView != null) {
                damageCarView.showFile(file);
            }
        });
    }

    /**
     * Hours go into HOUR_OF_DAY, so the value is on a 24-hour clock; the date and seconds already
     * in the calendar are kept.
     */
    @Override
    public void changeDateInTime(int id, Calendar calendar, int hours, int minutes) {
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.MINUTE, minutes);
        if (checkNotExists(id)) {
            return;
        }
        damageCarModel.loadAndUpdateFileDateIn(id, calendar.getTime(), file -> {
            if (damageCarView != null) {
                damageCarView.showFile(file);
            }
        });
    }

    /**
     * Only a value picked from the list is saved; typed text with fromList false is ignored here.
     * Model, VIN, licence plate, mileage and damage follow the same pattern with their own source
     * flags.
     */
    @Override
    public void changeVehicleMake(int id, String text, boolean fromList) {
        if (fromList) {
            if (checkNotExists(id)) {
                return;
            }
            damageCarModel.loadAndUpdateVehicle(id, "make", text);
        }
    }

    @Override
    public void changeVehicleModel(int id, String text, boolean fromList) {
        if (fromList) {
            if (checkNotExists(id)) {
                return;
            }
            damageCarModel.loadAndUpdateVehicle(id, "model", text);
        }
    }

    @Override
    public void changeVehicleVin(int id, String vin, boolean fromScan) {
        if (fromScan) {
            if (checkNotExists(id)) {
                return;
            }
            damageCarModel.loadAndUpdateVehicle(id, "vin", vin);
        }
    }

    @Override
    public void changeVehicleLicensePlate(int id, String licensePlate, boolean fromApi) {
        if (fromApi) {
            if (checkNotExists(id)) {
                return;
            }
            damageCarModel.loadAndUpdateVehicle(id, "licensePlate", licensePlate);
        }
    }

    @Override
    public void changeVehicleMileage(int id, String value, boolean fromLayout) {
        if (fromLayout) {
            if (checkNotExists(id)) {
                return;
            }

            damageCarModel.loadAndUpdateFile(id, "mileage" ,value, null);
        }
    }

    @Override
    public void changeDamage(int id, String value, boolean fromLayout) {
        if (fromLayout) {
            if (checkNotExists(id)) {
                return;
            }

            damageCarModel.loadAndUpdateFile(id, "damage", value, null);
        }
    }


    /**
     * A numeric value above 100 is refused and the view is told the bound of 100.0; a value up to
     * 100, or any text that is not a number, is saved as given. For example "120" shows the bound,
     * while "99.5" is stored.
     */
    @Override
    public void changeVatDeductability(int id, String value, boolean fromLayout) {
        if (fromLayout) {
            if (checkNotExists(id)) {
                return;
            }

            if (ObjectUtils.isDouble(value) && Double.parseDouble(value) > 100) {
                if (damageCarView != null) {
                    damageCarView.showVatDeductabilityOutOfBounds(100.0);
                }
            } else {
                damageCarModel.loadAndUpdateFile(id, "vatDeductability", value, file -> {
                });
            }
        }
    }

    /**
     * The flag is saved as the text "true" or "false".
     */
    @Override
    public void changeRentalNeeded(int fileId, boolean value) {
        if (checkNotExists(fileId)) {
            return;
        }
        damageCarModel.loadAndUpdateFile(fileId, "rentalNeeded", String.valueOf(value), file -> {

        });
    }

    /**
     * For mileage and locking-wheel pictures the uri argument is not used: the path is read from
     * the view and the file redrawn after saving. Every other type passes the given uri to the
     * model with no view update.
     */
    @Override
    public void loadAndSavePicture(int id, Uri uri, String type) {
        if (checkNotExists(id)) {
            return;
        }

        switch (type) {
            case "mileage":
                damageCarModel.savePictureMileage(id, Uri.parse(damageCarView.getPath()), file -> {
                    if (damageCarView != null) {
                        damageCarView.showFile(file);
                    }
                });
                break;
            case "lockingwheel":
                damageCarModel.savePictureLockingWheel(id, Uri.parse(damageCarView.getPath()), file -> {
                    if (damageCarView != null) {
                        damageCarView.showFile(file);
                    }
                });
                break;
            default:
                damageCarModel.loadAndSavePicture(id, uri, type);
        }
    }

    @Override
    public void takePictureClicked(String type) {
        openMultiplePicturesCamera(type);
    }

    private void openMultiplePicturesCamera(String codPhoto) {
        damageCarView.showCamera(codPhoto);
    }

    @Override
    public void openMileagePicturesCamera() {
        damageCarView.showCameraMileage();
    }

    /**
     * Makes sure the target directory exists, then creates an empty .jpg there only to obtain a
     * free name and deletes it again, so the view receives a path the camera can write to. The
     * name starts with the current time in milliseconds, and createTempFile adds further
     * characters to keep it unique.
     */
    @Override
    public void prepareTakePicture(String path) {
        try {
            java.io.File file = new java.io.File(path);
            if (!file.exists()) {
                //noinspection ResultOfMethodCallIgnored
                file.mkdirs();
            }

            java.io.File f = java.io.File.createTempFile(String.valueOf(System.currentTimeMillis()), ".jpg", file);
            f.delete();
            if (damageCarView != null) {
                damageCarView.setPictureUri(f);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openPictureView() {
        damageCarView.showPictureView();
    }

    /**
     * Unchecking a line that is not marked not applicable opens the comment dialog, prefilled with
     * the stored value of that line or empty when none is stored. The update is saved in every
     * case and the refreshed lines are shown.
     */
    @Override
    public void checkCheckLine(Integer checkListId, Integer checkItemId, boolean value, String comment, boolean notApplicable) {
        if (!value && !notApplicable) {
            damageCarModel.loadCheckLineFile(checkListId, checkItemId, checkLineFile -> damageCarView.showCommentDialog(checkListId, checkItemId, value, checkLineFile != null ? checkLineFile.getValue() : ""));
        }

        damageCarModel.updateCheckItemFile(checkListId, checkItemId, value, comment, damageCarView::showCheckListLines);
    }

    /**
     * Returns true after showing a not-found error and closing the view when the file is gone
     * locally; callers then stop, so no update is written for a missing file.
     */
    private boolean checkNotExists(int id) {
        if (damageCarModel.notExists(id)) {
            damageCarView.showErrorMessage(R.string.error_not_found_file);
            damageCarView.close();
            return true;
        }

        return false;
    }

    /**
     * Clears the recorded progress so a later checkCurrentProgress does not resume the failed
     * chain.
     */
    @Override
    public void networkError() {
        if (damageCarView != null) {
            damageCarView.dismissDataSavingDialog();
            damageCarView.showErrorMessage(R.string.error_network);
            damageCarView.setCurrentProgress(null);
        }
    }

    /**
     * Progress is cleared and the saving dialog closed first. Only HTTP 401 and 500 are inspected
     * further: three error codes have their own messages, the licence one including the device id,
     * and any other code that matches an ApiCodes entry by its string form shows that entry's
     * message. Any other status shows the generic unknown-API error.
     */
    @Override
    public void apiError(ErrorEvent event) {
        if (damageCarView != null) {
            damageCarView.setCurrentProgress(null);
            damageCarView.dismissDataSavingDialog();

            if (event.getCode() == 401 || event.getCode() == 500) {
                if (event.getErrorCode().equals(ApiCodes.ERROR_DEVICE_WITHOUT_VALID_LICENSE.toString())) {
                    damageCarView.showErrorMessage(R.string.error_api_auth_invalid_license, SerialUtil.getUuid());
                } else if (event.getErrorCode().equals(ApiCodes.ERROR_DEVICE_PERMANENTLY_DISABLED.toString())) {
                    damageCarView.showErrorMessage(R.string.error_api_auth_deactivated);
                } else if (event.getErrorCode().equals(ApiCodes.ERROR_UNABLE_TO_SAVE_OBJECT.toString())) {
                    damageCarView.showErrorMessage(R.string.error_api_courtesy_not_returned);
                } else {

                    ApiCodes codes[] = ApiCodes.values();
                    for (ApiCodes code : codes) {
                        if (event.getErrorCode().equals(code.toString())) {
                            damageCarView.showComplexMessage(code.errorCode);
                        }
                    }
                }
            } else {
                damageCarView.showErrorMessage(R.string.error_api_unknown);
            }
        }
    }

    @Override
    public void deletePicture(int id) {
        damageCarModel.deletePicture(id);
    }

    @Override
    public void openBarcodeScanner() {
        damageCarView.showBarcodeScanner();
    }

    /**
     * Drops every % from the scan and keeps the first 17 characters as the VIN. A shorter result
     * makes substring throw, and then the whole stripped barcode is stored instead: a 20-character
     * scan keeps 17, a 10-character one keeps all 10. Nothing is stored when no view is bound.
     */
    @Override
    public void barcodeScanned(int id, String barcode) {
        if (barcode != null) {
            barcode = barcode.replace("%", "");
            try {
                String processedBarcode = barcode.substring(0, 17);
                if (damageCarView != null) {
                    damageCarModel.loadAndUpdateVehicle(id, "vin", processedBarcode);
                    damageCarView.showScannedVin(processedBarcode);
                }
            } catch (StringIndexOutOfBoundsException e) {
                if (damageCarView != null) {
                    damageCarModel.loadAndUpdateVehicle(id, "vin", barcode);
                    damageCarView.showScannedVin(barcode);
                }
            }
        }
    }

    /**
     * Colours the mileage button by whether a mileage picture is stored for the file.
     */
    @Override
    public void checkPictureMileage(int id) {
        if (checkNotExists(id)) {
            return;
        }
        damageCarModel.loadPictureMileage(id, picture -> {
            if (damageCarView != null) {
                if (picture != null) {
                    damageCarView.colorMileageButtonGreen();
                } else {
                    damageCarView.colorMileageButtonGrey();
                }
            }
        });
    }

    @Override
    public void loadMakes() {
        damageCarModel.loadMakes(makeList -> damageCarView.showMakes(makeList));
    }

    @Override
    public void loadStatuses() {
        damageCarModel.loadStatuses(statuses -> {
            if (damageCarView != null) {
                damageCarView.showStatuses(statuses);
            }
        });
    }

    /**
     * A null make makes no request.
     */
    @Override
    public void getModelsByMake(Make make) {
        if (make != null) {
            damageCarModel.loadModels(make.getId(), modelList -> {
                if (damageCarView != null) {
                    damageCarView.showModels(modelList);
                }
            });
        }
    }

    /**
     * Validates the file, then sends its linked parties to the server and starts the agreement and
     * picture steps. A null calendar on a file with logistics means a pickup-only submit, which
     * skips the party, name, checklist and locking-wheel checks and ends differently.
     */
    @Override
    public void updateDataServer(int id, Calendar cal) {
        if (checkNotExists(id)) {
            return;
        }

        damageCarModel.loadFile(id, file -> {
            if (file == null) {
                damageCarView.showErrorMessage(R.string.error_not_found_file);
                return;
            }

            boolean onlyPickup = cal == null && file.getLogistics() != null;
            // Held in an array so the nested callbacks can set it; once set, later checks that
            // test it are skipped and the submit stops before the server step.
            boolean[] error = {false};

            damageCarModel.checkNotAnsweredCheckLines(id, answered -> {
                if (!onlyPickup) {
                    // A file needs at least one of driver, owner or insured party.
                    if (file.getDriver() == null && file.getOwner() == null && file.getInsuredParty() == null) {
                        error[0] = true;
                        damageCarView.showErrorMessage(R.string.error_file_no_linked_party);
                    }

                    // With the config set to true, each party present must have a first or last
                    // name; with it false, each must have a name. The boolean passed to the view
                    // marks which of the two modes failed. Without this config, names are not
                    // checked.
                    damageCarModel.findConfig("OWNER_USE_FIRST_AND_LAST_NAME", config -> {
                        if (config != null) {
                            boolean useFirstAndLast = Boolean.parseBoolean(config.getValue());
                            if (useFirstAndLast) {
                                if (file.getOwner() != null && (file.getOwner().getFirstName() == null || file.getOwner().getFirstName().isEmpty()) && (file.getOwner().getLastName() == null || file.getOwner().getLastName().isEmpty())) {
                                    damageCarView.setOwnersNameRequiredError(true);
                                    error[0] = true;
                                }
                                if (file.getDriver() != null && (file.getDriver().getFirstName() == null || file.getDriver().getFirstName().isEmpty()) && (file.getDriver().getLastName() == null || file.getDriver().getLastName().isEmpty())) {
                                    damageCarView.setDriversNameRequiredError(true);
                                    error[0] = true;
                                }
                                if (file.getInsuredParty() != null && (file.getInsuredParty().getFirstName() == null || file.getInsuredParty().getFirstName().isEmpty()) && (file.getInsuredParty().getLastName() == null || file.getInsuredParty().getLastName().isEmpty())) {
                                    damageCarView.setInsuredPartysNameRequiredError(true);
                                    error[0] = true;
                                }
                            } else {
                                if (file.getOwner() != null && (file.getOwner().getName() == null || file.getOwner().getName().isEmpty())) {
                                    damageCarView.setOwnersNameRequiredError(false);
                                    error[0] = true;
                                }
                                if (file.getDriver() != null && (file.getDriver().getName() == null || file.getDriver().getName().isEmpty())) {
                                    damageCarView.setDriversNameRequiredError(false);
                                    error[0] = true;
                                }
                                if (file.getInsuredParty() != null && (file.getInsuredParty().getName() == null || file.getInsuredParty().getName().isEmpty())) {
                                    damageCarView.setInsuredPartysNameRequiredError(false);
                                    error[0] = true;
                                }
                            }
                        }
                    });

                    // The unanswered-checklist message shows only when no earlier error was found.
                    if (!answered && !error[0]) {
                        error[0] = true;
                        damageCarView.showErrorMessage(R.string.error_file_w_checklist_not_all_answered);
                    }

                    // Status pictures are checked only when picture steps are enabled and their
                    // validation is not switched off; the validation flag defaults to on.
                    boolean validateSteps = PreferencesUtil.load("file_pic_steps", false);
                    boolean fileStepsValidate = PreferencesUtil.load("file_pic_steps_validate", true);
                    if (!error[0] && validateSteps && fileStepsValidate) {
                        if (!damageCarView.validateStatusPictures()) {
                            damageCarView.showErrorMessage(R.string.error_status_pictures_validation);
                            error[0] = true;
                        }
                    }

                    boolean lockingWheelNut = PreferencesUtil.load("locking_wheelnut_key", false);
                    boolean fileLockingWheelNutValidate = PreferencesUtil.load("file_locking_wheelnut_validate", true);

                    // With the locking-wheel nut feature on and validated, an unanswered
                    // availability blocks the submit, and a nut marked available needs a picture
                    // whose file still exists on disk.
                    if (!error[0] && lockingWheelNut && fileLockingWheelNutValidate) {
                        if (file.getLockingWheelNutAvailable() == null) {
                            damageCarView.showErrorMessage(R.string.error_locking_wheel_validation_select);
                            error[0] = true;
                        } else if (file.getLockingWheelNutAvailable()) {
                            if (file.getPictureLockingWheel() == null || !new java.io.File(file.getPictureLockingWheel().getPath()).exists()) {
                                damageCarView.showErrorMessage(R.string.error_locking_wheel_validation_picture);
                                error[0] = true;
                            }
                        }
                    }

                    if (error[0]) {
                        return;
                    }
                } else {
                    // A pickup without arrival at the repairer needs valid status pictures; if
                    // they fail, the stored pickup date is cleared and the submit stops.
                    boolean pickup = file.getLogistics().getPickupDate() != null && file.getLogistics().getArrivalAtRepairerIn() == null;
                    boolean validateSteps = PreferencesUtil.load("file_pic_steps", false);
                    boolean fileStepsValidate = PreferencesUtil.load("file_pic_steps_validate", true);
                    if (pickup && validateSteps && fileStepsValidate) {
                        if (!damageCarView.validateStatusPictures()) {
                            logisticsRepository.update(file.getLogistics().getId(), (logistics -> {
                                logistics.setPickupDate(null);
                            }));
                            damageCarView.showErrorMessage(R.string.error_status_pictures_validation);
                            return;
                        }
                    }
                }

                // The server step starts here, so the linked-data key is recorded first; if the
                // chain breaks, checkCurrentProgress restarts at updateDataServer.
                damageCarView.setCurrentProgress(PROGRESS_LINKED_DATA);
                damageCarView.createAndShowDataSavingDialog();
                // A file missing on the server is removed locally and the screen closed, with a
                // message that depends on whether it had a rental.
                damageCarModel.checkFileExists(id, (exists, takenIn, withRental) -> {
                    if (!exists) {
                        damageCarModel.cleanUp(id);
                        damageCarView.dismissDataSavingDialog();
                        if (withRental) {
                            damageCarView.showErrorMessage(R.string.error_file_w_rental_deleted_pm);
                            damageCarView.close();
                        } else {
                            damageCarView.showErrorMessage(R.string.error_file_deleted_pm);
                            damageCarView.close();
                        }
                        return;
                    }

                    // The callback gets each party's old and new id, and a new id other than 0
                    // means the server assigned one. The file takes the new id, and pictures still
                    // pointing at the old person id are moved to the new one in the same
                    // transaction so they stay linked to that party.
                    damageCarModel.updateFileLinkedData(file, (oldDriverId, oldOwnerId, oldInsuredPartyId, oldInsurerId, driverId, ownerId, insuredPartyId, insurerId) -> {
                        Realm realm = Realm.getDefaultInstance();
                        realm.executeTransaction(transaction -> {
                            if (driverId != 0) {
                                // new driver id received
                                file.setDriverId(driverId.toString());
                                // update picture person id
                                RealmResults<Picture> pictures =
                                                transaction.where(Picture.class).equalTo("personId", oldDriverId).findAll();
                                for (Picture picture : pictures) {
                                    picture.setPersonId(driverId);
                                }
                            }

                            if (ownerId != 0) {
                                // new owner id received
                                file.setOwnerId(ownerId.toString());
                                // update picture person id
                                RealmResults<Picture> pictures =
                                                transaction.where(Picture.class).equalTo("personId", oldOwnerId).findAll();
                                for (Picture picture : pictures) {
                                    picture.setPersonId(ownerId);
                                }
                            }

                            if (insuredPartyId != 0) {
                                // new insured party id received
                                file.setInsuredPartyId(insuredPartyId.toString());
                                // update picture person id
                                RealmResults<Picture> pictures =
                                                transaction.where(Picture.class).equalTo("personId", oldInsuredPartyId).findAll();
                                for (Picture picture : pictures) {
                                    picture.setPersonId(insuredPartyId);
                                }
                            }

                            // The insurer id is copied but has no pictures to move.
                            if (insurerId != 0) {
                                // Insurer id received
                                file.setInsurerId(insurerId.toString());
                            }
                        });
                        realm.close();

                        // A file already taken in stops here: the matching taken-in progress is
                        // recorded and its dialog shown, with the rental id when there is a
                        // rental.
                        if (takenIn) {
                            damageCarView.dismissDataSavingDialog();
                            if (withRental) {
                                damageCarView.setCurrentProgress(PROGRESS_TAKEN_IN_W_R);
                                damageCarModel.getRentalFile(id, (rental) -> damageCarView.showFileWithRentalTakenInDialog(rental.getId()));
                            } else {
                                damageCarView.setCurrentProgress(PROGRESS_TAKEN_IN);
                                damageCarView.showFileTakenInDialog();
                            }
                            return;
                        }

                        // Pickup-only submits: a pickup not yet at the repairer is sent and goes
                        // on to the agreement, using the pickup date as the calendar and the
                        // pickup flag. An arrival already set becomes the date in, showInAtr is
                        // set, the file is saved locally and sent, then the screen closes; with no
                        // pickup date it is sent and the screen closed.
                        if (onlyPickup) {
                            Logistics logistics = file.getLogistics();
                            if (logistics.getPickupDate() != null) {
                                if (logistics.getArrivalAtRepairerIn() == null) {
                                    Date pickupDate = logistics.getPickupDate();
                                    Calendar pickupDateCalendar = Calendar.getInstance();
                                    pickupDateCalendar.setTime(pickupDate);
                                    damageCarModel.updateFile(file, null, () -> {
                                        downloadContract(file.getId(), pickupDateCalendar, true);
                                    });
                                } else {
                                    Date arrivalDate = logistics.getArrivalAtRepairerIn();
                                    file.setDateInDate(arrivalDate);
                                    file.setShowInAtr(true);
                                    Realm rlm = Realm.getDefaultInstance();
                                    rlm.executeTransaction(realm1 -> {
                                        realm1.copyToRealmOrUpdate(file);
                                    });
                                    rlm.close();
                                    damageCarModel.updateFile(file, null, () -> {
                                        damageCarView.close();
                                    });
                                }
                            } else {
                                damageCarModel.updateFile(file, null, () -> {
                                    damageCarView.close();
                                });
                            }
                        } else {
                            // Normal submit: send the file with the chosen date, then download the
                            // agreement, which in turn sends the pictures.
                            damageCarModel.updateFile(file, cal, () -> {
                                downloadContract(file.getId(), cal);
                            });
                        }
                    });
                });
            });
        });
    }

    @Override
    public void sendPictures(int id, Calendar cal) {
        sendPictures(id, cal, false);
    }

    /**
     * Prepares the file's pictures for upload, queues the upload worker when there is at least
     * one, then sets the date in to now and opens the sign view. The model null check lets a chain
     * still running stop once the presenter is unbound.
     */
    public void sendPictures(int id, Calendar cal, boolean isPickup) {

        if (damageCarModel == null) {
            return;
        }

        damageCarModel.getFile(id, (file) -> {
            damageCarModel.preparePicturesForUpload(id, (f) -> {
                if (damageCarView != null) {
                    damageCarView.setCurrentProgress(PROGRESS_PICTURES);
                    if (f != null && f.countPictures() > 0) {
                        startOneTimeWork();
                    }
                    // The pickup flag is passed through to the model's date-in update.
                    updateDateIn(id, cal, true, () -> {
                        // The key is saved with the file id filled into its "%d" placeholder.
                        PreferencesUtil.save(String.format("pm_generate_%d_agreement", id), PROGRESS_AGREEMENT);
                        if (damageCarView != null) {
                            damageCarView.setFinished(true);
                            damageCarView.setCurrentProgress(null);
                            damageCarView.dismissDataSavingDialog();
                            damageCarView.showSignView();
                        }
                    }, isPickup);
                }
            });
        });
    }

    /**
     * Queues one PictureUploadWorker run that WorkManager starts only once a network connection is
     * available; each call queues a new request.
     */
    private void startOneTimeWork() {
        WorkManager workManager = WorkManager.getInstance();
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        workManager.enqueue(
                new OneTimeWorkRequest.Builder(PictureUploadWorker.class)
                        .setConstraints(constraints)
                        .build()
        );
    }

    @Override
    public void downloadContract(int id, Calendar cal) {
        downloadContract(id, cal, false);
    }

    /**
     * Records the agreement step, switches the dialog text to the download message, and once the
     * model has the contract continues with sendPictures, passing the pickup flag on.
     */
    public void downloadContract(int id, Calendar cal, boolean isPickup) {
        damageCarView.setCurrentProgress(PROGRESS_AGREEMENT);
        damageCarView.changeDialogMessageDownload();
        damageCarModel.downloadContract(id, () -> {
            sendPictures(id, cal, isPickup);
        });
    }

    @Override
    public void updateDateIn(int id, Calendar calendar, boolean now, DamageCarRetourContract.UpdateCallback callback) {
        updateDateIn(id, calendar, now, callback, false);
    }

    /**
     * A null calendar is passed on as a null date; the callback runs only when the model reports
     * the file updated.
     */
    public void updateDateIn(int id, Calendar calendar, boolean now, DamageCarRetourContract.UpdateCallback callback, boolean isPickup) {

        if (damageCarModel == null) {
            return;
        }

        damageCarModel.loadAndUpdateFileDateInDef(id, calendar == null ? null : calendar.getTime(), now, file -> {
            callback.onUpdated();
        }, isPickup);
    }

    @Override
    public void cleanFile(int id) {
        damageCarModel.cleanUp(id);
    }

    /**
     * Lets withView hand the bound view to a piece of code.
     */
    interface ViewHandler {
        void call(DamageCarContract.View view);
    }
}
