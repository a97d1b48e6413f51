/*
 * Presenter for the replacement car check workflow: it loads a rental and its check items,
 * validates the entered values, then runs a chain of model calls. The chain runs
 * checkRentalExists, getRental, updateRentalLinkedData, updateRentalServer, downloadContract,
 * sendPictures, then updateStartEndDate, and ends in the document sign view. Each stage stores a
 * progress string through the view's setCurrentProgress, and checkCurrentProgress can later resume
 * from that string. A null rental start means the start phase; otherwise the end phase, which
 * decides the check items, the view init and which definitive date is written. Picture uploads are
 * queued as WorkManager jobs that need a network connection, and networkError and apiError clear
 * the progress and dismiss the saving dialog.
 */
package com.brivimex.receptionapp.replacementchecks.presenter;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.api.ApiCodes;
import com.brivimex.receptionapp.api.model.ErrorEvent;
import com.brivimex.receptionapp.damagecar.DamageCarRetourContract;
import com.brivimex.receptionapp.replacementchecks.ReplacementCarChecksContract;
import com.brivimex.receptionapp.replacementchecks.model.ReplacementCarChecksModel;
import com.brivimex.receptionapp.utils.ObjectUtils;
import com.brivimex.receptionapp.utils.PreferencesUtil;
import com.brivimex.receptionapp.utils.SerialUtil;
import com.brivimex.receptionapp.workers.PictureUploadWorker;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

public class ReplacementCarChecksPresenter implements ReplacementCarChecksContract.UserActionListener {

    private ReplacementCarChecksContract.View replacementCarChecksView;
    private ReplacementCarChecksContract.Model replacementCarChecksModel;

    /**
     * Progress markers written through setCurrentProgress and read back by checkCurrentProgress;
     * PROGRESS_MIL_N_CHANGED has no case there, so it resumes nothing.
     */
    private final String PROGRESS_LINKED_DATA = "linked_data";
    private final String PROGRESS_PICTURES = "pictures";
    private final String PROGRESS_AGREEMENT = "agreement";
    private final String PROGRESS_MIL_N_CHANGED = "mil_not_changed";
    private final String PROGRESS_ENDED_W_FILE = "ended_w_file";
    private final String PROGRESS_ENDED = "ended";
    private final String PROGRESS_STARTED = "started";

    @Override
    public void bind(ReplacementCarChecksContract.View view) {
        replacementCarChecksView = view;
        // A new model is created on each bind; unbind calls unbind on it, so bind must come first.
        replacementCarChecksModel = new ReplacementCarChecksModel();
    }

    @Override
    public void unbind() {
        replacementCarChecksModel.unbind();
        replacementCarChecksModel = null;
        replacementCarChecksView = null;
    }

    @Override
    public void checkCurrentProgress(int rentalId, String currentProgress) {
        // Null means no pending step; unknown strings fall through the switch without action.
        if (currentProgress == null) {
            return;
        }
        switch (currentProgress) {
            // Resuming at linked data restarts the whole chain, at pictures it skips to the
            // upload, and at agreement it starts with the contract download.
            case PROGRESS_LINKED_DATA:
                openDocumentSignView(rentalId);
                break;
            case PROGRESS_PICTURES:
                sendPictures(rentalId);
                break;
            case PROGRESS_AGREEMENT:
                downloadContract(rentalId);
                break;
            case PROGRESS_ENDED_W_FILE:
                // The ended-with-file dialog needs the file id, so the rental is fetched again.
                replacementCarChecksModel.getRental(rentalId, ((rental) -> {
                    replacementCarChecksView.showRentalWithFileEndedDialog(rental.getFile().getId());
                }));
                break;
            case PROGRESS_ENDED:
                replacementCarChecksView.showRentalEndedDialog();
                break;
            case PROGRESS_STARTED:
                replacementCarChecksView.showRentalStartedDialog();
                break;
        }
    }

    @Override
    public void loadRental(int rentalId) {
        replacementCarChecksModel.getRental(rentalId, ((rental) -> {

            // Nothing is shown when the view is gone or the rental or its courtesy car is missing,
            // because both the check items and the car id depend on them.
            if (replacementCarChecksView == null || rental == null || rental.getCourtesyCar() == null) {
                return;
            }

            // No start date means the start checks are being done; otherwise the end checks.
            if (rental.getStart() == null) {
                replacementCarChecksModel.loadCheckItemsStart(rental.getCourtesyCar().getId(), checkItems -> {
                    // The list container is shown only for a non-empty result, but the items are
                    // passed to the view either way.
                    if (checkItems.size() > 0) {
                        replacementCarChecksView.showCheckItemsList();
                    }
                    replacementCarChecksView.showCheckItems(checkItems);
                });
                replacementCarChecksView.startInit(rental);
            } else {
                replacementCarChecksModel.loadCheckItemsEnd(rental.getCourtesyCar().getId(), checkItems -> {
                    if (checkItems.size() > 0) {
                        replacementCarChecksView.showCheckItemsList();
                    }
                    replacementCarChecksView.showCheckItems(checkItems);
                });
                replacementCarChecksView.endInit(rental);
            }
            replacementCarChecksView.showRental(rental);
        }));
    }

    @Override
    public void checkGB(String countryCode) {
        // Exact, case-sensitive match; any other code leaves the current mode unchanged.
        if (countryCode.equals("GB")) {
            replacementCarChecksView.changeToUKMode();
        }
    }

    @Override
    public void checkStatusPictures() {
        // The preference defaults to false, so the status pictures view stays hidden unless it is
        // enabled.
        if (PreferencesUtil.load("rental_pic_steps", false)) {
            replacementCarChecksView.showStatusPicturesView();
        }
    }

    @Override
    public void prepareTakePicture(String localStorage) {
        try {
            File folder = new File(localStorage);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            // createTempFile reserves a unique name starting with the current millis; the file is
            // then deleted so only its path is handed to the view. On IOException the trace is
            // printed and the view is not updated.
            File file = File.createTempFile(String.valueOf(System.currentTimeMillis()), ".jpg", folder);
            file.delete();
            if (replacementCarChecksView != null) {
                replacementCarChecksView.setStartEndPictureUri(file);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveStartEndPicture(String type) {
        // Mileage types save the mileage picture and exact fuel types save the fuel picture; other
        // types are ignored.
        if (type.equals("mileage") || type.equals("mileageend")) {
            replacementCarChecksView.savePictureMileage();
        } else if (type.equals("fuellevelexact") || type.equals("fuellevelexactend")) {
            replacementCarChecksView.savePictureFuelLevel();
        }
    }

    @Override
    public void validateUpdateAndOpenDocumentSignView(int rentalId, String fuelLevel, String fuelLevelExact, String mileage, String greenCardDate, String countryCode) {
        if (checkNotExists(rentalId)) {
            return;
        }
        replacementCarChecksModel.getRental(rentalId, (rental -> {
            if (rental == null) {
                return;
            }
            boolean hasError = false;

            // A fuel error occurs when the level is required (default true) and both inputs are
            // empty, or when the picture is required (default false) and missing. The message
            // chosen covers both cases, only the value, or only the picture.
            boolean onlyFuelLevelRequired = PreferencesUtil.load("fuel_level", true);
            if ((onlyFuelLevelRequired && fuelLevel.isEmpty() && fuelLevelExact.isEmpty())
                    || (PreferencesUtil.load("fuel_level_pic", false) && rental.getPictureFuelLevel() == null)) {
                hasError = true;
                if (PreferencesUtil.load("fuel_level", true) && fuelLevel.isEmpty() && fuelLevelExact.isEmpty() && PreferencesUtil.load("fuel_level_pic", false) && rental.getPictureFuelLevel() == null) {
                    replacementCarChecksView.showFuelLevelError(R.string.checks_error_start_fuel_level_and_picture);
                } else if (PreferencesUtil.load("fuel_level", true) && fuelLevel.isEmpty() && fuelLevelExact.isEmpty()) {
                    replacementCarChecksView.showFuelLevelError(R.string.checks_error_start_fuel_level);
                } else if (PreferencesUtil.load("fuel_level_pic", false) && rental.getPictureFuelLevel() == null) {
                    replacementCarChecksView.showFuelLevelError(R.string.checks_error_start_fuel_level_picture);
                }
            }
            // Same pattern as fuel, but the mileage value and the picture both default to
            // required.
            if ((PreferencesUtil.load("mileage", true) && mileage.isEmpty()) || (PreferencesUtil.load("mileage_pic", true) && rental.getPictureMileage() == null)) {
                hasError = true;

                if (PreferencesUtil.load("mileage", true) && mileage.isEmpty() && PreferencesUtil.load("mileage_pic", true) && rental.getPictureMileage() == null) {
                    replacementCarChecksView.showMileageError(R.string.check_error_mileage_and_picture);
                } else if (PreferencesUtil.load("mileage", true) && mileage.isEmpty()) {
                    replacementCarChecksView.showMileageError(R.string.check_error_mileage);
                } else if (PreferencesUtil.load("mileage_pic", true) && rental.getPictureMileage() == null) {
                    replacementCarChecksView.showMileageError(R.string.check_error_mileage_picture);
                }
            }
            // The green card date is required unless the country code is GB.
            if (PreferencesUtil.load("green_card", true) && greenCardDate.isEmpty() && !countryCode.equals("GB")) {
                hasError = true;
                if (replacementCarChecksView != null) {
                    replacementCarChecksView.showGreenCardError();
                }
            }

            // Field errors stop here with a toast, before status pictures or mileage are checked.
            if (hasError && replacementCarChecksView != null) {
                replacementCarChecksView.showErrorsToast();
                return;
            }

            boolean onEnabled = PreferencesUtil.load("rental_pic_steps", false);
            boolean onValidate = PreferencesUtil.load("rental_pic_steps_validate", true);
            // Status pictures are validated only when rental_pic_steps (default false) and
            // rental_pic_steps_validate (default true) are both true.
            if (!hasError && replacementCarChecksView != null && (onEnabled && onValidate)) {
                if (!replacementCarChecksView.validateStatusPictures()) {
                    hasError = true;
                    replacementCarChecksView.showErrorMessage(R.string.error_status_pictures_validation);
                }
            }

            // End phase only, and only when both mileages parse as ints. Example: start 12000 and
            // entered 12000 make endValue <= startValue, so the dialog opens, progress becomes
            // mil_not_changed, and the sign view is not opened.
            if (!hasError && PreferencesUtil.load("mileage", true) && !mileage.isEmpty()) {
                if (rental != null && rental.getStart() != null) {
                    if (ObjectUtils.isInt(rental.getMileageStart()) && ObjectUtils.isInt(mileage)) {
                        int startValue = Integer.parseInt(rental.getMileageStart());
                        int endValue = Integer.parseInt(mileage);
                        if (endValue <= startValue) {
                            // user should chose between return back to mileage or continue
                            if (replacementCarChecksView != null) {
                                replacementCarChecksView.setCurrentProgress(PROGRESS_MIL_N_CHANGED);
                                replacementCarChecksView.showMileageEndNotChangedDialog();
                            }
                            return;
                        }
                    }
                }
            }

            if (!hasError && replacementCarChecksView != null) {
                openDocumentSignView(rentalId);
            }

        }));
    }

    @Override
    public void openDocumentSignView(int rentalId) {
        // Progress and the saving dialog are set before the local existence check, so a later
        // resume starts this chain again.
        replacementCarChecksView.setCurrentProgress(PROGRESS_LINKED_DATA);
        replacementCarChecksView.createAndShowDataSavingDialog();

        if(checkNotExists(rentalId)) {
            return;
        }

        // Passed to every model step as the failure path; it only dismisses the dialog and leaves
        // the progress as it is.
        Runnable callback = () -> {
            if (replacementCarChecksView != null) {
                replacementCarChecksView.dismissDataSavingDialog();
            }
        };

        replacementCarChecksModel.checkRentalExists(rentalId, (exists, isError, ended, fileId) -> {
            // A nonzero fileId means the rental has a file attached.
            if(checkNotExists(rentalId, exists, isError, ended, fileId != 0, fileId)) {
                return;
            }

            replacementCarChecksModel.getRental(rentalId, (rental) -> {
                // Local linked data is updated first, then the rental is synced to the server;
                // only after both succeed is the contract downloaded.
                replacementCarChecksModel.updateRentalLinkedData(rental, () -> {
                    replacementCarChecksModel.updateRentalServer(rental.getId(), () -> {
                        downloadContract(rentalId);
                    }, callback);
                }, callback);

            });
        }, callback);
    }

    @Override
    public void sendPictures(int rentalId) {
        replacementCarChecksModel.getRental(rentalId, rental -> {
            // The rental handed back by preparePicturesForUpload is used, not the one loaded just
            // before.
            replacementCarChecksModel.preparePicturesForUpload(rentalId, (rental1) -> {
                if (replacementCarChecksView != null) {
                    replacementCarChecksView.setCurrentProgress(PROGRESS_PICTURES);
                    // The upload job is enqueued only when the rental has pictures; the flow
                    // continues either way.
                    if (rental1.countPictures() > 0) {
                        startOneTimeWork();
                    }
                    replacementCarChecksView.setFinished(true);

                    // After the definitive date is written and synced, progress is cleared so no
                    // step is resumed.
                    updateStartEndDate(rentalId, true, () -> {
                        if(replacementCarChecksView != null) {
                            replacementCarChecksView.setCurrentProgress(null);
                            replacementCarChecksView.dismissDataSavingDialog();
                            replacementCarChecksView.showDocumentSignView();
                        }
                    });


                }
            });
        });
    }

    /**
     * Start a work manager which is activated only if connectivity exists even if app is not open
     */
    private void startOneTimeWork() {
        WorkManager instanceWm = WorkManager.getInstance();
        Constraints constrains = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        OneTimeWorkRequest uploadWorkRequest = new OneTimeWorkRequest.Builder(PictureUploadWorker.class)
                .setConstraints(constrains).build();

        // No unique work name is used, so each call enqueues a separate upload request.
        instanceWm.enqueue(uploadWorkRequest);
    }

    @Override
    public void downloadContract(int rentalId) {
        // Without a view nothing happens, and the progress is not recorded.
        if (replacementCarChecksView != null) {
            replacementCarChecksView.setCurrentProgress(PROGRESS_AGREEMENT);
            replacementCarChecksView.changeDialogMessageDownload();
            replacementCarChecksModel.downloadContract(rentalId, () -> {
                sendPictures(rentalId);
            });
        }
    }

    @Override
    public void updateStartEndDate(int rentalId, boolean shouldSync, DamageCarRetourContract.UpdateCallback callback) {
        replacementCarChecksModel.getRental(rentalId, (rental -> {
            // The start phase copies startIntermediate into startDef; the end phase copies
            // endIntermediate into endDef.
            if (rental.getStart() == null) {
                replacementCarChecksModel.updateStartEndDate(rental.getId(), "startDef", rental.getStartIntermediate(), shouldSync, () -> {
                    callback.onUpdated();
                });
            } else {
                replacementCarChecksModel.updateStartEndDate(rental.getId(), "endDef", rental.getEndIntermediate(), shouldSync, () -> {
                    callback.onUpdated();
                });
            }
        }));
    }

    @Override
    public void cleanRental(int rentalId) {
        replacementCarChecksModel.removeRental(rentalId);
    }

    /**
     * Returns true only when the view is present and the rental is missing, ended or in error. A
     * missing rental wins over ended, and ended wins over error, which shows the started dialog.
     * Example: exists, no error, ended, fileId 7 gives the file-ended dialog for 7.
     */
    private boolean checkNotExists(int rentalId, boolean exists, boolean isError, boolean ended, boolean hasFile, int fileId) {
        if(replacementCarChecksView != null && (!exists || isError || ended)) {
            replacementCarChecksView.dismissDataSavingDialog();
            if(!exists) {
                // A rental gone from the server is also removed locally before the view closes.
                replacementCarChecksModel.removeRental(rentalId);
                replacementCarChecksView.showErrorMessage(R.string.error_rental_deleted_pm);
                replacementCarChecksView.close();
                return true;
            } else if(ended) {
                if(hasFile) {
                    replacementCarChecksView.showRentalWithFileEndedDialog(fileId);
                    return true;
                } else {
                    replacementCarChecksView.showRentalEndedDialog();
                    return true;
                }
            } else {
                replacementCarChecksView.showRentalStartedDialog();
                return true;
            }
        }

        return false;
    }

    @Override
    public void openDatePicker() {
        replacementCarChecksView.showDatePicker();
    }

    @Override
    public void changeVehicleGreenCardDate(int rentalId, Calendar date, int year, int month, int day) {
        // The caller's Calendar is changed in place before the existence check; Calendar.MONTH is
        // zero-based.
        date.set(Calendar.YEAR, year);
        date.set(Calendar.MONTH, month);
        date.set(Calendar.DAY_OF_MONTH, day);

        if(checkNotExists(rentalId)) {
            return;
        }

        replacementCarChecksModel.loadAndUpdateVehicle(rentalId, "greenCardDate", date.getTime(), (rental -> {
            replacementCarChecksView.showRental(rental);
        }));
    }

    @Override
    public void changeCheckItem(int checkItemId, boolean isChecked) {
        replacementCarChecksModel.changeCheckItem(checkItemId, isChecked);
    }

    @Override
    public void changeComments(int rentalId, String comments, boolean hasFocus) {
        // Comments are saved only while the field has focus.
        if (hasFocus) {
            if(checkNotExists(rentalId)) {
                return;
            }
            replacementCarChecksModel.changeComments(rentalId, comments);
        }
    }

    @Override
    public void networkError() {
        if (replacementCarChecksView != null) {
            replacementCarChecksView.dismissDataSavingDialog();
            replacementCarChecksView.showErrorMessage(R.string.error_network);
            replacementCarChecksView.setCurrentProgress(null);
        }
    }

    @Override
    public void apiError(ErrorEvent errorEvent) {
        if (replacementCarChecksView != null) {
            replacementCarChecksView.setCurrentProgress(null);
            replacementCarChecksView.dismissDataSavingDialog();

            // For 401 and 500, the license and deactivation codes are checked first; any other 500
            // is treated as the car not being returned. Any other 401 shows the message for each
            // matching ApiCodes entry, and other statuses show a generic error.
            if (errorEvent.getCode() == 401 || errorEvent.getCode() == 500) {
                if (errorEvent.getErrorCode().equals(ApiCodes.ERROR_DEVICE_WITHOUT_VALID_LICENSE.toString())) {
                    replacementCarChecksView.showErrorMessage(R.string.error_api_auth_invalid_license, SerialUtil.getUuid());
                } else if (errorEvent.getErrorCode().equals(ApiCodes.ERROR_DEVICE_PERMANENTLY_DISABLED.toString())) {
                    replacementCarChecksView.showErrorMessage(R.string.error_api_auth_deactivated);
                } else if (errorEvent.getCode() == 500) {
                    courtesyNotInError();
                } else {
                    // The loop does not break, so every ApiCodes entry whose string matches shows
                    // a message.
                    for (ApiCodes code : ApiCodes.values()) {
                        if (errorEvent.getErrorCode().equals(code.toString())) {
                            replacementCarChecksView.showComplexMessage(code.errorCode);
                        }
                    }
                }
            } else {
                replacementCarChecksView.showErrorMessage(R.string.error_api_unknown);
            }
        }
    }

    @Override
    public void courtesyNotInError() {
        replacementCarChecksView.setCurrentProgress(null);
        replacementCarChecksView.dismissDataSavingDialog();
        replacementCarChecksView.showErrorMessage(R.string.error_api_courtesy_not_returned);
    }

    /**
     * Unlike the six-argument overload, this returns true for a missing rental even when the view
     * is null.
     */
    private boolean checkNotExists(int rentalId) {
        if(replacementCarChecksModel.notExists(rentalId)) {
            if (replacementCarChecksView != null) {
                replacementCarChecksView.showErrorMessage(R.string.error_not_found_rental);
                replacementCarChecksView.close();
            }
            return true;
        }
        return false;
    }
}
