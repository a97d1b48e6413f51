/*
 * Declares the roles for choosing a new replacement car for a rental: a View the presenter drives,
 * a UserActionListener that handles the screen's actions, and a Model whose work finishes through
 * the single-method callbacks declared below rather than through return values. A presenter is
 * bound to a view first, then calls model methods and updates the view inside their callbacks;
 * unbind detaches both.
 */
package com.brivimex.receptionapp.newreplacement;

import com.brivimex.receptionapp.api.model.ErrorEvent;
import com.brivimex.receptionapp.damagecar.DamageCarRetourContract;
import com.brivimex.receptionapp.data.model.CourtesyCar;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.replacementchecks.ReplacementCarChecksContract;

import java.util.Date;
import java.util.List;

public interface NewReplacementCarContract {

    /**
     * setCurrentProgress and setSelectedCourtesy receive a progress key and the chosen car as
     * JSON, the same two values checkCurrentProgress later takes to replay an interrupted step; a
     * null progress means no step is pending.
     */
    interface View {

        void setCurrentProgress(String progress);

        void setSelectedCourtesy(String courtesy);

        void dismissLoadingDialog();

        void showErrorMessage(int resId);

        void showErrorMessage(int resId, Object... formatArgs);

        void showComplexMessage(int resId);

        void showFreeReplacementCars(List<CourtesyCar> respCarsFree);

        /**
         * conflictReason is matched to respCarsConflict by position, one reason per car.
         */
        void showConflictReplacementCars(List<CourtesyCar> respCarsConflict,
                                         List<String> conflictReason);

        void hideListFreeReplacementCars();

        void showListFreeReplacementCars();

        void hideListConflictReplacementCars();

        void showListConflictReplacementCars();

        void showLoadingDialog();

        void showConflictDialog(CourtesyCar selectedCar);

        void showRentalStartedDialog(Date startDate);

        /**
         * Receives the id of a rental newly created on the server, while the no-argument close
         * ends the flow when the existing rental was kept.
         */
        void close(int rentalId);

        void showDocumentSignView();

        void showDownloadingProgress();

        void close();

        void closeAll();
    }

    interface UserActionListener {

        void bind(View view);

        void unbind();

        /**
         * progress is one of the keys passed earlier to View.setCurrentProgress, and selectedCar
         * is the JSON given to View.setSelectedCourtesy.
         */
        void checkCurrentProgress(int rentalId, String progress, String selectedCar);

        void selectNewReplacementCar(int rentalId, CourtesyCar selectedCar);

        /**
         * All three arguments are JSON arrays; the first two decode to courtesy cars, the third to
         * one reason string per conflict car.
         */
        void processCars(String freeCars, String conflictCars, String conflictCarsReason);

        void selectNewReplacementCarConflict(CourtesyCar selectedCar);

        void downloadContract(int rentalId, Date newStart);

        void clearRental(int rentalId);

        void filter(String query);

        void networkError();

        void apiError(ErrorEvent errorEvent);
    }

    interface Model {

        void unbind();

        void loadRentalAndLinkNewReplacementCar(int rentalId, CourtesyCar newReplacementCar,
                                                NewReplacementCarLinkedCallback callback);

        void loadRental(int rentalId, RentalLoadedCallback callback);

        void linkNewReplacementCarOnline(int rentalId, int courtesyId, NewReplacementCarLinkedCallback callback);

        void checkRentalExists(int rentalId, RentalCheckCallback callback);

        void createRentalWithReplacementCar(int rentalId, CourtesyCar newReplacementCar,
                                            NewRentalCreatedReplacementCarLinkedCallback callback);

        void downloadContract(int rentalId, ReplacementCarChecksContract.UpdateServerCallback callback);

        void updateStartDateDef(int rentalId, Date newStart, DamageCarRetourContract.UpdateCallback callback);

        void updateStatus(int rentalId, String status);

        void clearRental(int rentalId);
    }

    interface RentalLoadedCallback {
        void onRentalLoaded(Rental rental);
    }

    interface NewReplacementCarLinkedCallback {
        void onNewReplacementCarLinked();
    }

    interface NewReplacementCarSelectedCallback {

        void onNewReplacementCarSelected(CourtesyCar courtesyCar);

        void onNewReplacementCarConflictSelected(CourtesyCar courtesyCar);
    }

    /**
     * rentalStarted needs the server start date set and the local document confirmation unset;
     * startDate is null when the server has no start date.
     */
    interface RentalCheckCallback {
        void onRentalLoaded(boolean rentalExists, boolean rentalStarted, Date startDate);
    }

    /**
     * Passes the id the server assigned to the newly created rental.
     */
    interface NewRentalCreatedReplacementCarLinkedCallback {
        void onNewReplacementCarLinked(int rentalId);
    }
}
