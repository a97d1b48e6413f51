/*
 * Drives the replacement-car screen: it decodes JSON lists of free and conflicting courtesy cars
 * for the view, filters them on a search query, and runs the selection flow through the model's
 * callbacks. Before a step starts it hands the view a progress key and the chosen car as JSON, so
 * checkCurrentProgress can replay that step later; completed downloads, clearing and errors reset
 * the key to null. bind must come first because it creates the model and subscriptions, and
 * callbacks recheck the view because unbind may run while model work is pending.
 */
package com.brivimex.receptionapp.newreplacement.presenter;

import android.content.res.Resources;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.brivimex.receptionapp.MyApplication;
import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.api.ApiCodes;
import com.brivimex.receptionapp.api.model.ErrorEvent;
import com.brivimex.receptionapp.api.model.GsonDeserializeExclusion;
import com.brivimex.receptionapp.data.model.CourtesyCar;
import com.brivimex.receptionapp.newreplacement.NewReplacementCarContract;
import com.brivimex.receptionapp.newreplacement.model.NewReplacementCarModel;
import com.brivimex.receptionapp.utils.ApiUtils;
import com.brivimex.receptionapp.utils.SerialUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class NewReplacementCarPresenter implements NewReplacementCarContract.UserActionListener {
    private NewReplacementCarContract.View newReplacementCarView;
    private NewReplacementCarContract.Model newReplacementCarModel;

    /**
     * These keys are compile-time constants, which the switch in checkCurrentProgress needs for
     * its case labels; they are the only values that method acts on.
     */
    private final String PROGRESS_LINK_COURTESY = "link_courtesy";
    private final String PROGRESS_CONFLICT = "conflict";
    private final String PROGRESS_STARTED = "started";
    private final String PROGRESS_CONTRACT = "contract";

    private CompositeSubscription subscriptions;
    /**
     * Filled by processCars; repCarsConflicts holds one reason per entry of repCarsConflict in the
     * same order, and filter needs both car lists to be non-null.
     */
    private ArrayList<CourtesyCar> repCarsFree;
    private ArrayList<CourtesyCar> repCarsConflict;
    private ArrayList<String> repCarsConflicts;

    @Override
    public void bind(NewReplacementCarContract.View view) {
        newReplacementCarView = view;
        // A fresh model is created on each bind, and unbind must follow a bind because it calls
        // the model without a null check.
        newReplacementCarModel = new NewReplacementCarModel();
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void unbind() {
        newReplacementCarModel.unbind();
        newReplacementCarModel = null;
        newReplacementCarView = null;

        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    public void checkCurrentProgress(int rentalId, String currentProgress, String selectedCar) {
        // Null progress means no step was left pending, so nothing is replayed.
        if (currentProgress == null) {
            return;
        }

        // The stored JSON is turned back into the selected car with the same exclusion strategy
        // that processCars uses.
        CourtesyCar courtesyCar = new GsonBuilder()
                .addDeserializationExclusionStrategy(new GsonDeserializeExclusion())
                .create()
                .fromJson(selectedCar, CourtesyCar.class);

        switch (currentProgress) {
            case PROGRESS_LINK_COURTESY:
                selectNewReplacementCar(rentalId, courtesyCar);
                break;
            case PROGRESS_CONFLICT:
                selectNewReplacementCarConflict(courtesyCar);
                break;
            case PROGRESS_STARTED:
                // Replayed steps use the current time, not any date from before the interruption.
                newReplacementCarView.showRentalStartedDialog(Calendar.getInstance().getTime());
                break;
            case PROGRESS_CONTRACT:
                downloadContract(rentalId, Calendar.getInstance().getTime());
                break;
        }
    }

    @Override
    public void selectNewReplacementCar(int rentalId, CourtesyCar selectedCar) {
        // Progress and the car are recorded before any work starts, so if the screen is recreated
        // midway the same selection can be replayed.
        newReplacementCarView.setCurrentProgress(PROGRESS_LINK_COURTESY);

        Gson gson = new Gson();
        newReplacementCarView.setSelectedCourtesy(gson.toJson(selectedCar));
        newReplacementCarView.showLoadingDialog();

        // A negative id is a rental not yet on the server, so it is created there with the chosen
        // car and the view closes with the new id; for example, -5 leads here, while 0 goes on to
        // checkRentalExists, which returns without calling back.
        if (rentalId < 0) {
            newReplacementCarModel.createRentalWithReplacementCar(rentalId, selectedCar, rentalId1 -> {
                if (newReplacementCarView != null) {
                    newReplacementCarView.dismissLoadingDialog();
                    newReplacementCarView.close(rentalId1);
                }
            });
            return;
        }

        newReplacementCarModel.checkRentalExists(rentalId, (rentalExists, rentalStarted, startDate) -> {
            // A rental gone from the server is cleaned locally before every screen is closed.
            if (!rentalExists && newReplacementCarView != null) {
                newReplacementCarModel.clearRental(rentalId);
                newReplacementCarView.showErrorMessage(R.string.error_rental_deleted_pm);
                newReplacementCarView.dismissLoadingDialog();
                newReplacementCarView.closeAll();
                return;
            }

            // A rental that has already started stops the flow and shows the server's start date
            // instead of linking.
            if (rentalStarted && newReplacementCarView != null) {
                newReplacementCarView.dismissLoadingDialog();
                newReplacementCarView.showRentalStartedDialog(startDate);
                return;
            }

            // The car is linked on the server first and only then in the local vehicle store; the
            // loading dialog is dismissed between the two, and the view closes once the local link
            // completes.
            newReplacementCarModel.linkNewReplacementCarOnline(rentalId, selectedCar.getId(), () -> {
                if (newReplacementCarView != null) {
                    newReplacementCarView.dismissLoadingDialog();
                    newReplacementCarModel.loadRentalAndLinkNewReplacementCar(rentalId, selectedCar, () -> {
                        if (newReplacementCarView != null)
                            newReplacementCarView.close();
                    });
                }
            });
        });
    }

    @Override
    public void processCars(String freeCars, String conflictCars, String conflictCarsReason) {
        Gson gson = new GsonBuilder()
                .addDeserializationExclusionStrategy(new GsonDeserializeExclusion())
                .create();

        Type type = new TypeToken<List<CourtesyCar>>() {
        }.getType();

        // Each call replaces the stored lists; a null JSON string gives a null list, and an empty
        // or null list leaves its section untouched rather than hidden.
        repCarsFree = gson.fromJson(freeCars, type);
        repCarsConflict = gson.fromJson(conflictCars, type);
        repCarsConflicts = gson.fromJson(conflictCarsReason, new TypeToken<List<String>>() {
        }.getType());

        if (repCarsFree != null && repCarsFree.size() > 0) {
            newReplacementCarView.showListFreeReplacementCars();
            newReplacementCarView.showFreeReplacementCars(repCarsFree);
        }

        if (repCarsConflict != null && repCarsConflict.size() > 0) {
            newReplacementCarView.showListConflictReplacementCars();
            newReplacementCarView.showConflictReplacementCars(repCarsConflict, repCarsConflicts);
        }
    }

    @Override
    public void selectNewReplacementCarConflict(CourtesyCar selectedCar) {
        // A conflicting car is not linked here; the choice is recorded as a pending step and the
        // view is asked to show the conflict dialog.
        Gson gson = new Gson();
        newReplacementCarView.setSelectedCourtesy(gson.toJson(selectedCar));
        newReplacementCarView.setCurrentProgress(PROGRESS_CONFLICT);
        newReplacementCarView.showConflictDialog(selectedCar);
    }

    @Override
    public void downloadContract(int rentalId, Date newStart) {
        // Progress is cleared once the download completes, before the start date is written; the
        // sign view appears and the status becomes "saved" only after that local update finishes.
        newReplacementCarView.setCurrentProgress(PROGRESS_CONTRACT);
        newReplacementCarView.showDownloadingProgress();
        newReplacementCarModel.downloadContract(rentalId, () -> {
            if (newReplacementCarView != null) {
                newReplacementCarView.setCurrentProgress(null);
                newReplacementCarView.dismissLoadingDialog();

                newReplacementCarModel.updateStartDateDef(rentalId, newStart, () -> {
                    if (newReplacementCarView != null) {
                        newReplacementCarView.showDocumentSignView();
                        newReplacementCarModel.updateStatus(rentalId, "saved");
                    }
                });
            }
        });
    }

    @Override
    public void clearRental(int rentalId) {
        newReplacementCarView.setCurrentProgress(null);
        newReplacementCarModel.clearRental(rentalId);
    }

    @Override
    public void filter(String query) {
        // Both lists are filtered from the full sets kept by processCars, so each query starts
        // over rather than narrowing the previous result; an empty match hides the section.
        Subscription filterFreeSubscription = Observable.from(repCarsFree)
                .filter(car -> filter(car, query))
                .toList()
                .subscribe(cars -> {
                    if (cars.size() > 0) {
                        newReplacementCarView.showListFreeReplacementCars();
                        newReplacementCarView.showFreeReplacementCars(cars);
                    } else {
                        newReplacementCarView.hideListFreeReplacementCars();
                    }
                }, ApiUtils::onError);
        subscriptions.add(filterFreeSubscription);

        // Pair each matching conflict car with its conflict reason
        Subscription filterConflictSubscription = Observable.from(repCarsConflict)
                .filter(car -> filter(car, query))
                .toList()
                .concatMap(cars -> Observable.zip(
                        Observable.just(cars),
                        Observable.from(cars)
                                .map(car -> repCarsConflicts.get(repCarsConflict.indexOf(car)))
                                .toList(),
                        Pair::create))
                .subscribe(cars -> {
                    // cars.first holds the matching conflict cars and cars.second their reasons,
                    // looked up through each car's index in the full list so the two stay aligned.
                    if (cars.first.size() > 0) {
                        newReplacementCarView.showListConflictReplacementCars();
                        newReplacementCarView.showConflictReplacementCars(cars.first, cars.second);
                    } else {
                        newReplacementCarView.hideListConflictReplacementCars();
                    }
                }, ApiUtils::onError);
        subscriptions.add(filterConflictSubscription);
    }

    /**
     * A car matches when the trimmed, lower-cased query appears in its plate (with or without
     * dashes), colour, model, make, "model make", "make model" or fuel name from string resources;
     * for example, plate AB-12-CD matches query "ab12" through the dash-free "ab12cd". query must
     * not be null.
     */
    private boolean filter(CourtesyCar car, String query) {
        boolean inLicensePlate = car.getLicensePlate() != null &&
                (car.getLicensePlate().toLowerCase().trim().contains(query.toLowerCase().trim()) ||
                        car.getLicensePlate().replaceAll("-", "").toLowerCase().trim()
                                .contains(query.toLowerCase().trim()));

        boolean inModel = car.getModel() != null && car.getModel().toString().toLowerCase().trim()
                .contains(query.toLowerCase().trim());

        boolean inMake = car.getMake() != null && car.getMake().toString().toLowerCase().trim()
                .contains(query.toLowerCase().trim());

        boolean inModelMake = car.getModel() != null && car.getMake() != null &&
                String.format("%s %s", car.getModel().toString().toLowerCase().trim(),
                        car.getMake().toString().toLowerCase().trim())
                        .contains(query.toLowerCase().trim());

        boolean inMakeModel = car.getModel() != null && car.getMake() != null &&
                String.format("%s %s", car.getMake().toString().toLowerCase().trim(),
                        car.getModel().toString().toLowerCase().trim())
                        .contains(query.toLowerCase().trim());

        boolean inColour = car.getColour() != null && car.getColour().toLowerCase().trim()
                .contains(query.toLowerCase().trim());

        int id = 0;

        boolean inFuel = false;

        // The fuel type is looked up as the string resource named fuel_ plus its value; when none
        // exists, getIdentifier gives 0, getString throws NotFoundException, and the empty string
        // left behind matches only an empty query.
        if (car.getFuelType() != null) {
            id = MyApplication.getAppContext().getResources().getIdentifier(
                    "fuel_" + car.getFuelType(), "string", MyApplication.PACKAGE_NAME);
            String fuelTypeString = "";

            try {
                fuelTypeString = MyApplication.getAppContext().getString(id);
            } catch (Resources.NotFoundException e) {
            }

            inFuel = fuelTypeString.toLowerCase().trim().contains(query
                    .toLowerCase().trim());
        }

        // Because contains("") is true, a blank query matches every car with at least one non-null
        // searchable field.
        return inLicensePlate || inColour || inFuel || inModel || inMake || inModelMake || inMakeModel;
    }

    @Override
    public void networkError() {
        // Errors after unbind are ignored; otherwise the dialog closes and the pending step is
        // dropped so it will not be replayed.
        if (newReplacementCarView != null) {
            newReplacementCarView.dismissLoadingDialog();
            newReplacementCarView.showErrorMessage(R.string.error_network);
            newReplacementCarView.setCurrentProgress(null);
        }
    }

    @Override
    public void apiError(ErrorEvent errorEvent) {
        if (newReplacementCarView != null) {
            newReplacementCarView.dismissLoadingDialog();
            newReplacementCarView.setCurrentProgress(null);

            // Only HTTP 401 and 500 are inspected for a known error code; every other code shows
            // the generic unknown-error message.
            switch (errorEvent.getCode()) {
                case 401:
                case 500:
                    if (errorEvent.getErrorCode().equals(ApiCodes.ERROR_DEVICE_WITHOUT_VALID_LICENSE.toString())) {
                        // The device UUID is passed as a format argument for the licence message.
                        newReplacementCarView.showErrorMessage(R.string.error_api_auth_invalid_license,
                                SerialUtil.getUuid());
                    } else if (errorEvent.getErrorCode().equals(ApiCodes.ERROR_DEVICE_PERMANENTLY_DISABLED.toString())) {
                        newReplacementCarView.showErrorMessage(R.string.error_api_auth_deactivated);
                    } else if (errorEvent.getErrorCode().equals(ApiCodes.ERROR_UNABLE_TO_SAVE_OBJECT.toString())) {
                        newReplacementCarView.showErrorMessage(R.string.error_api_courtesy_not_returned);
                    } else {
                        // Other error codes are matched against every ApiCodes value, and each
                        // match shows that value's message; a code with no match shows nothing
                        // beyond the dismissed dialog.
                        for (ApiCodes val : ApiCodes.values()) {
                            if (errorEvent.getErrorCode().equals(val.toString())) {
                                newReplacementCarView.showComplexMessage(val.errorCode);
                            }
                        }
                    }
                    break;
                default:
                    newReplacementCarView.showErrorMessage(R.string.error_api_unknown);
            }
        }
    }
}
