/*
 * Declares the view, user action listener and model roles for a rental's start and end check flow.
 * The flow covers check items, mileage and fuel level pictures, green card dates, comments,
 * contract download, document signing and syncing with a server. Model operations report back
 * through small callback interfaces, some paired with a Runnable for the error path. A few queries
 * return directly instead: notExists here and validateStatusPictures on the view. The View exposes
 * the dialogs, errors and progress states that the listener can trigger.
 */
package com.brivimex.receptionapp.replacementchecks;

import com.brivimex.receptionapp.api.model.ErrorEvent;
import com.brivimex.receptionapp.damagecar.DamageCarRetourContract;
import com.brivimex.receptionapp.data.model.CheckItem;
import com.brivimex.receptionapp.data.model.DamageCount;
import com.brivimex.receptionapp.data.model.Rental;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public interface ReplacementCarChecksContract {

    interface View {

        void showDatePicker();

        void setStartEndPictureUri(File pictureUri);

        void changeToUKMode();

        void setCurrentProgress(String progress);

        void setFinished(boolean finished);

        void savePictureFuelLevel();

        void showCheckItemsList();

        void showCameraStartEnd();

        void savePictureMileage();

        void prepareTakePictureStartEnd(String type);

        void showComplexMessage(int messageId);

        void showErrorMessage(int messageId);

        /**
         * The varargs overload carries values for a message that takes parameters; the
         * single-argument form has none.
         */
        void showErrorMessage(int messageId, Object... messageParams);

        void showErrorsToast();

        void showFuelLevelError(int dialogDetails);

        void showGreenCardError();

        void createAndShowDataSavingDialog();

        void changeDialogMessageDownload();

        void showRentalStartedDialog();

        void showRentalEndedDialog();

        void showCheckItems(List<CheckItem> checkItems);

        void showDocumentSignView();

        void showRental(Rental rental);

        /**
         * startInit and endInit take the same Rental, so the view can set itself up for either the
         * start or the end side of a check.
         */
        void startInit(Rental rental);

        void endInit(Rental rental);

        void dismissDataSavingDialog();

        void close();

        boolean validateStatusPictures();

        void showStatusPicturesView();

        void showMileageError(int dialogDetails);

        void showMileageEndNotChangedDialog();

        /**
         * Takes an int that is shown together with the "rental ended" outcome, unlike
         * showRentalEndedDialog, which takes nothing.
         */
        void showRentalWithFileEndedDialog(int toNumber);
    }

    interface UserActionListener {
        void bind(View view);

        void unbind();

        void downloadContract(int rentalId);

        void openDatePicker();

        void saveStartEndPicture(String type);

        void changeComments(int rentalId, String comment, boolean startEndVehicle);

        void openDocumentSignView(int rentalId);

        void changeCheckItem(int checkItemId, boolean isChecked);

        void prepareTakePicture(String type);

        /**
         * Takes the required check item state and the start and end mileage values with their info
         * texts as strings. Validating, updating and opening the signing view all happen under
         * this one call.
         */
        void validateUpdateAndOpenDocumentSignView(int rentalId, String requiredCheckItemsState, String rentalMileage, String mileageStartInfo, String rentalMileageEnd, String mileageEndInfo);

        void checkGB(String vehicleId);

        /**
         * The expiration date arrives as a Calendar, and the current year, month and day arrive as
         * separate ints.
         */
        void changeVehicleGreenCardDate(int rentalId, Calendar expirationDate, int currentYear, int currentMonth, int currentDay);

        void checkStatusPictures();

        void checkCurrentProgress(int rentalId, String currentProgress);

        void courtesyNotInError();

        void apiError(ErrorEvent errorEvent);

        void networkError();

        void loadRental(int rentalId);

        void sendPictures(int rentalId);

        /**
         * The callback here is DamageCarRetourContract.UpdateCallback, not the UpdateCallback
         * declared below, so callers must pass that other contract's type.
         */
        void updateStartEndDate(int rentalId, boolean startEndVehicle, DamageCarRetourContract.UpdateCallback updateCallback);

        void cleanRental(int rentalId);
    }

    interface Model {
        void unbind();

        /**
         * Success goes to RentalCheckCallback and the other path goes to the errorCallback
         * Runnable.
         */
        void checkRentalExists(int rentalId, RentalCheckCallback callback, Runnable errorCallback);

        boolean notExists(int id);

        void getRental(int rentalId, LoadRentalCallback callback);

        void preparePicturesForUpload(int rentalId, LoadRentalCallback callback);

        void changeCheckItem(int checkItemId, boolean isChecked);

        void changeComments(int rentalId, String comment);

        /**
         * Receives both a formatted dateTime string and a Date, with start choosing which side of
         * the rental is updated.
         */
        void updateStartEndDate(Integer rentalId, String dateTime, Date rentalStartEnd, boolean start, UpdateCallback callback);

        void loadCheckItemsStart(int rentalId, LoadCheckItemsCallback callback);

        void loadCheckItemsEnd(int rentalId, LoadCheckItemsCallback callback);

        void downloadContract(int rentalId, UpdateServerCallback callback);

        void loadAndUpdateVehicle(int rentalId, String licensePlate, Date expirationDate, LoadRentalCallback callback);

        /**
         * Takes an UpdateServerCallback and a separate Runnable, so two completion paths can be
         * reported.
         */
        void updateRentalServer(Integer rentalId, UpdateServerCallback callback, Runnable updateCallback);

        void updateRentalLinkedData(Rental rental, UpdateServerCallback callback, Runnable errorCallback);

        void removeRental(int rentalId);
    }

    interface LoadRentalCallback {
        void onRentalLoaded(Rental rental);
    }

    interface UpdateCallback {
        void onUpdated();
    }

    /**
     * Has the same shape as UpdateCallback but is a distinct type, so one cannot be passed where
     * the other is expected.
     */
    interface UpdateServerCallback {
        void onUpdated();
    }

    interface LoadCheckItemsCallback {
        void onLoaded(List<CheckItem> checkItems);
    }

    interface CheckItemClickCallback {
        void onCheckItemSelected(int checkItemId, boolean isChecked);
    }

    interface DamageCountCallback {
        void onDamagesCounted(List<DamageCount> damages);
    }

    interface RentalCheckCallback {
        /**
         * Delivers the appointment flag, whether the start and end checks are finished, and the
         * rental id in one call.
         */
        void onRentalLoaded(boolean currentAppointment, boolean finishedStart, boolean finishedEnd, int rentalId);
    }
}
