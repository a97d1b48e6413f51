package com.brivimex.receptionapp.replacementcar;

import com.brivimex.receptionapp.api.model.ErrorEvent;
import com.brivimex.receptionapp.data.model.Config;
import com.brivimex.receptionapp.data.model.CourtesyCar;
import com.brivimex.receptionapp.data.model.HireReason;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.replacementchecks.ReplacementCarChecksContract;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Contract tying the replacement car screen together: the Model loads and stores rental data, the
 * View renders it and the UserActionListener turns user input into Model calls and View updates.
 */
public interface ReplacementCarContract {

    /**
     * Data side of the screen. Results come back through the callback interfaces below; some calls
     * answer synchronously from the local store, others only after a server request completes.
     */
    interface Model {

        /**
         * Load the hire reasons
         * @param callback callback that receives the hire reasons
         */
        void getHireReasons(LoadHireReasonsCallback callback);

        /**
         * The field is named by string, so a misspelled field name reaches the repository
         * unchanged and fails only when that call runs.
         */
        void updateRental(int rentalId, String fieldName, String value);

        void updateDateRental(int rentalId, Calendar calendar, String fieldName, UpdateRentalCallback callback);

        void updateStatus(int rentalId, String status);

        void loadReplacementCars(int rentalId, LoadReplacementCarsCallback callback);

        /**
         * Only one of the two callback methods is invoked per call, and neither may be called at
         * all if the rental cannot be found locally or the server reply is not OK.
         */
        void checkConflictPlannedEnd(int rentalId, Calendar date, ConflictCheckCallback callback);

        /**
         * Callback fires only after the server accepts the change; a non-positive rental id makes
         * this a no-op with no callback.
         */
        void updatePlannedEnd(int rentalId, Date date, UpdatePlannedEndCallback callback);

        /**
         * Create a new Rental
         *
         * @param rentalId Rental reference
         * @param callback register to receive rental
         */
        void insertDataNewRental(int rentalId, LoadRentalCallback callback);

        void getRental(int rentalId, LoadRentalCallback callback);

        void loadRental(int rentalId, LoadRentalCallback callback);

        void findConfig(String name, ConfigLoadCallback callback);

        /**
         * Delete the rental's file, then clear the rental
         */
        void deleteRentalFile(int rentalId);

        void clearRental(int rentalId);

        /**
         * Clears the rental when it has started while an appointment is current
         *
         * @param rentalId rental's reference
         * @return true when the rental was cleared or could not be looked up
         */
        boolean notExists(int rentalId);

        /**
         * The callback reports whether the server knows the rental, whether it has started, and
         * when it started (null when unknown).
         */
        void checkRentalExists(int rentalId, RentalCheckCallback callback);

        void downloadContract(int rentalId, ReplacementCarChecksContract.UpdateServerCallback callback);

        /**
         * Must be called when the screen goes away so that local stores are closed and pending
         * server requests are dropped before they call back into a dead view.
         */
        void unbind();
    }

    interface View {

        void showRentalStartedDialog(Date date);

        void enableDisableRetourFields();

        void changeTitleRetour();

        void changeButtonReplacement(int number);

        void showMessage(int message);

        void showMessage(int message, Object... args);

        void showComplexMessage(int message);

        void showErrorMessage(int message);

        void showDatePickerDialog(String fieldClicked);

        void showTimePickerDialog(String fieldClicked);

        void close();

        void showClearPreferencesDialog();

        void showDialogNoCourtesy();

        void setDriversNameRequiredError(boolean showError);

        void setOwnersNameRequiredError(boolean showError);

        void showHireReasons(List<HireReason> hireReasons);

        void showPlannedEndConflictDialog(Date plannedEnd);

        /**
         * Free cars and conflicting cars are disjoint groups shown side by side; complexCalendars
         * carries extra labels for the conflicting ones.
         */
        void showReplacementCarView(List<CourtesyCar> freeCars, List<CourtesyCar> conflictingCars, List<String> complexCalendars);

        void showRental(Rental rental);

        void hideHireReasons();

        void showDialogDownload();

        void setCurrentProgress(String label);

        void showChecksView(int rentalId);

        void showReplacementCarsLoadingDialog();

        void showDocumentSignView();

        /**
         * Show progress indicator when checking conflicts
         */
        void showProgressCheckConflicts();

        /**
         * Hide progress indicator when checks for a conflict were made
         */
        void dismissProgress();

        /**
         * Set the last selected date value pass by argument
         *
         * @param lastSelectedDate Date and should be non null
         */
        void setLastSelectedDate(Date lastSelectedDate);
    }

    interface LoadRentalCallback {
        void onRentalLoaded(Rental rental);
    }

    interface RentalCheckCallback {
        /**
         * startedAt is null whenever exists is false or the server rental has no start.
         */
        void onRentalLoaded(boolean exists, boolean started, Date startedAt);
    }

    interface ConflictCheckCallback {
        /**
         * Callback called when not conflict
         */
        void onNoConflict();

        /**
         * Callback called when conflict found
         */
        void onConflict();
    }

    interface UpdatePlannedEndCallback {
        void onPlannedEndUpdated();
    }

    interface LoadReplacementCarsCallback {
        /**
         * Conflicts arrive as rentals rather than cars, so the View side derives the affected cars
         * from them.
         */
        void onReplacementCarsLoaded(List<CourtesyCar> freeCars, List<Rental> courtesyCarsConflicts);
    }

    interface ConfigLoadCallback {
        void onConfigLoaded(Config config);
    }

    interface LoadHireReasonsCallback {
        void onHireReasonsLoaded(List<HireReason> hireReasons);
    }

    interface UpdateRentalCallback {
        void onRentalUpdated(Rental rental);
    }

    interface UserActionListener {

        void loadAllHireReasons();

        void openReplacementCarView(int rentalId, String whichCar);

        void changeRentalReason(int rentalId, HireReason hireReason);

        void changeDate(int rentalId, Date date, String fieldClicked, int year, int month, int day);

        void changeTime(int rentalId, Date date, String fieldClicked, int hour, int minute);

        void changeEffectiveDate(int rentalId, Calendar calendar, Calendar effectiveStartDate, boolean isDepart);

        void downloadContract(int rentalId, Date start);

        void removeRentalFile(int rentalId);

        void openDatePicker(String fieldClicked);

        void openTimePicker(String fieldClicked);

        /**
         * Decides from the new status, list size and date which progress label the View should
         * show.
         */
        void checkCurrentProgress(String newStatus, int listSize, Date newDate, String fieldClicked, String id);

        /**
         * A nonzero value requests removal of the rental data as part of closing.
         */
        void close(int delete);

        void clearRental(int rentalId);

        void apiError(ErrorEvent errorEvent);

        void networkError();

        void openChecksView(int rentalId);

        /**
         * Check changes on end date, if exists conflicts change
         *
         * @param rentalId id to check new date
         * @param newEndCalendar the new end date
         */
        void changePlannedEnd(int rentalId, Date newEndCalendar);

        void loadRental(int rentalId);

        /**
         * Must precede any call that reports back to the View; unbind releases the View and the
         * Model resources.
         */
        void bind(View view);

        void unbind();

    }

}
