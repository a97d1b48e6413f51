/*
 * Backs the replacement-car check screen by reading and writing the local rental, vehicle,
 * check-item and config stores and by pushing changes to the server through the API repositories.
 * Local lookups answer their callbacks straight away, while server calls are RxJava subscriptions
 * collected in one CompositeSubscription that unbind cancels after closing the local stores.
 * Saving runs as a chain: updateRentalLinkedData sends check items first, updateRental then sends
 * the courtesy car, driver and owner together, and updateRentalPersons stores any new person ids
 * and links them before marking the rental saved. Local status strings such as "edited" and
 * "saved" take a "_retour" form once the rental has a start, end or intermediate end date.
 */
package com.brivimex.receptionapp.replacementchecks.model;

import com.brivimex.receptionapp.api.ApiStatuses;
import com.brivimex.receptionapp.api.model.OwnerOverview;
import com.brivimex.receptionapp.api.model.RemovedOptionCreated;
import com.brivimex.receptionapp.api.model.RentalLinkedDataUpdated;
import com.brivimex.receptionapp.api.repository.ApiPersonRepository;
import com.brivimex.receptionapp.api.repository.ApiRentalRepository;
import com.brivimex.receptionapp.api.repository.ApiRepository;
import com.brivimex.receptionapp.api.repository.ApiVehicleRepository;
import com.brivimex.receptionapp.data.model.CheckItem;
import com.brivimex.receptionapp.data.model.Config;
import com.brivimex.receptionapp.data.model.Person;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.data.repository.CheckItemRepository;
import com.brivimex.receptionapp.data.repository.ConfigRepository;
import com.brivimex.receptionapp.data.repository.FileRepository;
import com.brivimex.receptionapp.data.repository.PictureRepository;
import com.brivimex.receptionapp.data.repository.RentalRepository;
import com.brivimex.receptionapp.data.repository.Repository;
import com.brivimex.receptionapp.data.repository.VehicleRepository;
import com.brivimex.receptionapp.replacementchecks.ReplacementCarChecksContract;
import com.brivimex.receptionapp.utils.ApiUtils;
import com.brivimex.receptionapp.utils.PreferencesUtil;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ReplacementCarChecksModel implements ReplacementCarChecksContract.Model {
    private Repository.Rental rentalRepository;
    private Repository.Vehicle vehicleRepository;
    private Repository.CheckItem checkItemRepository;
    private Repository.Config configRepository;
    private ApiRepository.Vehicle apiVehicleRepository;
    private ApiRepository.Person apiPersonRepository;
    private ApiRepository.Rental apiRentalRepository;
    private Repository.File fileRepository;
    private Repository.Picture pictureRepository;

    /**
     * Collects every server subscription started here so unbind can cancel them together; once a
     * CompositeSubscription is unsubscribed, anything added to it later is unsubscribed at once,
     * so the model is not meant to be reused after unbind.
     */
    private CompositeSubscription subscriptions;

    public ReplacementCarChecksModel() {
        this.rentalRepository = new RentalRepository();
        this.vehicleRepository = new VehicleRepository();
        this.checkItemRepository = new CheckItemRepository();
        this.configRepository = new ConfigRepository();
        this.apiVehicleRepository = new ApiVehicleRepository();
        this.apiPersonRepository = new ApiPersonRepository();
        this.apiRentalRepository = new ApiRentalRepository();
        this.fileRepository = new FileRepository();
        this.pictureRepository = new PictureRepository();

        this.subscriptions = new CompositeSubscription();
    }

    @Override
    public void unbind() {
        this.rentalRepository.close();
        this.vehicleRepository.close();
        this.checkItemRepository.close();
        this.configRepository.close();
        this.fileRepository.close();

        // The guard lets unbind be called more than once without unsubscribing twice.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    public void getRental(final int rentalId, ReplacementCarChecksContract.LoadRentalCallback callback) {
        Rental rental = rentalRepository.find(rentalId);
        callback.onRentalLoaded(rental);
    }

    @Override
    public void loadAndUpdateVehicle(int rentalId, String licensePlate, Date firstRegistrationDate, ReplacementCarChecksContract.LoadRentalCallback callback) {
        // The rental is read before the vehicle update so the second lambda can pick a status from
        // its start date, while the first lambda reloads the rental so the callback receives the
        // stored state after the update rather than this earlier copy.
        Rental rental = rentalRepository.find(rentalId);

        vehicleRepository.update(
                rental.getCourtesyCar().getId(),
                licensePlate,
                firstRegistrationDate,
                () -> callback.onRentalLoaded(rentalRepository.find(rentalId)),
                () -> {
                    // A rental without a start date is marked "edited" and one that has started is
                    // marked "edited_retour".
                    if (rental.getStart() == null) {
                        rentalRepository.updateStatus(rentalId, "edited");
                    } else {
                        rentalRepository.updateStatus(rentalId, "edited_retour");
                    }
                }
        );
    }

    @Override
    public void changeCheckItem(final int checkItemId, final boolean damageCheckValue) {
        checkItemRepository.update(checkItemId, damageCheckValue);
    }

    @Override
    public void changeComments(int rentalId, final String googleValue) {
        // Only the comments column of the local rental is written; nothing is sent to the server
        // here.
        rentalRepository.update(rentalId, "comments", googleValue);
    }

    @Override
    public void checkRentalExists(int rentalId, ReplacementCarChecksContract.RentalCheckCallback callback, Runnable onOfflineMode) {
        // Non-positive ids return without calling either the callback or onOfflineMode, so the
        // caller gets no answer at all.
        if (rentalId <= 0) {
            return;
        }

        Subscription sub = apiRentalRepository.findRental(rentalId)
                .subscribe(response -> {
                    // Only an OK status reaches the callback; any other status ends silently, and
                    // onOfflineMode runs only when the request itself fails.
                    if (response.getStatus().equals(ApiStatuses.OK.toString())) {

                        List<Rental> rentals = response.getRentals();

                        // The server must return exactly one rental for the id; a null list, zero
                        // or several results all count as invalid.
                        boolean valid = rentals != null && rentals.size() == 1;
                        Rental rental = rentalRepository.find(rentalId);

                        // The second flag is true only when the server copy has a start date that
                        // the local copy lacks and the local document is unconfirmed. validEnd is
                        // true only when the server copy has both start and end and the local
                        // document is unconfirmed. The last value is the server file id, or 0. For
                        // example, server start set, server end null, local start null and
                        // unconfirmed gives (true, true, false, fileId).
                        callback.onRentalLoaded(
                                valid,
                                valid && rentals.get(0).getStart() != null && rental.getStart() == null && rental.isDocumentConfirmed() == null,
                                !valid || (rentals.get(0).getStart() == null || rentals.get(0).getEnd() == null || rental.isDocumentConfirmed() != null) ? false : true, // validEnd
                                valid && rentals.get(0).getFile() != null ? rentals.get(0).getFile().getId() : 0
                        );
                    }
                }, throwable -> {
                    onOfflineMode.run();
                    ApiUtils.onError(throwable);
                });
        subscriptions.add(sub);
    }

    @Override
    public void preparePicturesForUpload(int rentalId, ReplacementCarChecksContract.LoadRentalCallback callback) {
        // Only reloads the rental and hands it on; the picture handling itself is up to the
        // callback.
        callback.onRentalLoaded(rentalRepository.find(rentalId));
    }

    @Override
    public void updateRentalLinkedData(final Rental rental, ReplacementCarChecksContract.UpdateServerCallback callback, final Runnable runnable) {
        // Check items are looked up by the courtesy car id, while deleteAll below is given the
        // rental id.
        List<CheckItem> checkItems = checkItemRepository.find(rental.getCourtesyCar().getId());

        if (checkItems.size() > 0) {
            // Zipping a single observable simply wraps each server response in a
            // RemovedOptionCreated.
            Subscription sub = Observable.zip(
                    apiVehicleRepository.updateCheckItems(rental.getId(), checkItems),
                    RemovedOptionCreated::new
            ).subscribe(response -> {
                // Only after the server accepts the items are the removed ones deleted locally and
                // the rental update chained; a non-OK response ends the chain without calling
                // callback or runnable.
                if (response.isOk()) {
                    checkItemRepository.deleteAll(rental.getId(), response.getRemovedIds());

                    updateRental(rental, callback);
                }
            }, throwable -> {
                // runnable reports failure only for an error at this step; errors in updateRental
                // and updateRentalPersons go to ApiUtils.onError alone.
                runnable.run();
                ApiUtils.onError(throwable);
            });
            subscriptions.add(sub);
        } else {
            // With no check items the chain goes straight to the rental update.
            updateRental(rental, callback);
        }
    }

    /**
     * Sends the courtesy car, driver and owner and waits for all three through zip. A null rental,
     * missing courtesy car or non-positive car id returns silently, so the callback never fires.
     */
    private void updateRental(Rental rental, ReplacementCarChecksContract.UpdateServerCallback callback) {
        if (rental == null
                || rental.getCourtesyCar() == null
                || rental.getCourtesyCar().getId() <= 0) {

            return;
        }

        Subscription sub = Observable.zip(
                apiVehicleRepository.updateCourtesy(rental),
                apiPersonRepository.update(rental.getDriver()),
                apiPersonRepository.update(rental.getOwner()).delaySubscription(400, TimeUnit.MILLISECONDS),
                RentalLinkedDataUpdated::new
        ).subscribe(response -> {
            if (response == null) {
                return;
            }

            // isOk is told which of owner and driver are present; when it fails, the callback is
            // not called.
            if (response.isOk(rental.getOwner() != null, rental.getDriver() != null)) {
                OwnerOverview driverOverview = response.getDriverOverview();
                OwnerOverview ownerOverview = response.getOwnerOverview();

                // Since && binds tighter than ||, this reads as (no local driverId and a driver
                // overview) or (no local ownerId and an owner overview), meaning a person came
                // back whose id the rental does not hold yet and must be stored and linked before
                // reporting.
                if (rental.getDriverId() == null && driverOverview != null || rental.getOwnerId() == null && ownerOverview != null) { // check changed ids
                    updateRentalPersons(
                            driverOverview,
                            ownerOverview,
                            rental.getId(),
                            callback
                    );
                } else {
                    callback.onUpdated();
                }
            }
        }, ApiUtils::onError);

        subscriptions.add(sub);
    }

    private void updateRentalPersons(OwnerOverview driverOverview, OwnerOverview ownerOverview, int rentalId, ReplacementCarChecksContract.UpdateServerCallback callback) {
        if (rentalId <= 0) {
            return;
        }

        // The rental is reloaded from the store rather than reusing the object sent earlier, so
        // the link request carries the stored state plus the new ids.
        Rental rental = rentalRepository.find(rentalId);

        // Only a non-empty OK overview counts, and the first person in its list supplies the id.
        if (driverOverview != null && driverOverview.getPersons() != null && driverOverview.getPersons().size() != 0 && driverOverview.getStatus().equals(ApiStatuses.OK.toString())) {
            Integer driverId = ((Person) driverOverview.getPersons().get(0)).getId();

            if (rental.getDriver() != null){
                rental.getDriver().setId(driverId);
            }
            // The id goes to both the store and the in-memory copy, so linkNewPerson sends it
            // without another reload.
            rentalRepository.update(rentalId, "driverId", driverId.toString());
            rental.setDriverId(driverId.toString());
        }

        if (ownerOverview != null && ownerOverview.getPersons() != null && ownerOverview.getPersons().size() != 0 && ownerOverview.getStatus().equals(ApiStatuses.OK.toString())) {
            Integer ownerId = ((Person) ownerOverview.getPersons().get(0)).getId();

            if (rental.getOwner() != null){
                rental.getOwner().setId(ownerId);
            }
            rentalRepository.update(rentalId, "ownerId", ownerId.toString());
            rental.setOwnerId(ownerId.toString());
        }

        // Once the server links the persons, the rental is marked saved, with an intermediate end
        // date choosing "saved_retour"; a non-OK response leaves the status unchanged and skips
        // the callback.
        Subscription sub = apiRentalRepository.linkNewPerson(rental).subscribe(response -> {
            if (response != null && response.getStatus().equals(ApiStatuses.OK.toString())) {
                if (rental.getEndIntermediate() != null) {
                    rentalRepository.updateStatus(rentalId, "saved_retour");
                } else {
                    rentalRepository.updateStatus(rentalId, "saved");
                }
                callback.onUpdated();
            }
        }, ApiUtils::onError);
        subscriptions.add(sub);
    }

    @Override
    public void updateRentalServer(Integer rentalId, ReplacementCarChecksContract.UpdateServerCallback callback, Runnable runnable) {
        // Non-positive ids return without calling callback or runnable.
        if (rentalId <= 0) {
            return;
        }

        Rental rental = rentalRepository.find(rentalId);
        // A missing entry or any value other than "true" (case-insensitive, by
        // Boolean.parseBoolean) leaves exact litres off.
        Config config = configRepository.find("COURTESYCAR_USE_EXACT_LITERS");

        // Before the start date is set the car takes the rental's start mileage and fuel level,
        // afterwards the end values; a null fuel level leaves the car's current level unchanged.
        rental.getCourtesyCar().setMileage(rental.getStart() == null ? rental.getMileageStart() : rental.getMileageEnd());

        if (rental.getStart() == null && rental.getFuelLevelStart() != null) {
            rental.getCourtesyCar().setFuelLevel(rental.getFuelLevelStart());
        }
        if (rental.getStart() != null && rental.getFuelLevelEnd() != null) {
            rental.getCourtesyCar().setFuelLevel(rental.getFuelLevelEnd());
        }

        // wer mit exakten liter der konfig WERT aktiv hat oder nicht
        if (config != null && Boolean.parseBoolean(config.getValue())) {
            // With exact litres on, the exact level is copied to the car on the same start/end
            // split as the fuel level above.
            if (rental.getStart() == null && rental.getFuelLevelStartExact() != null) {
                rental.getCourtesyCar().setFuelLevelExact(rental.getFuelLevelStartExact());
            }
            if (rental.getStart() != null && rental.getFuelLevelEndExact() != null) {
                rental.getCourtesyCar().setFuelLevelExact(rental.getFuelLevelEndExact());
            }
        } else {
            // With exact litres off, the exact value for the current stage is cleared on the
            // rental object before it is sent.
            if (rental.getStart() == null) {
                rental.setFuelLevelStartExact(null);
            }
            if (rental.getStart() != null) {
                rental.setFuelLevelEndExact(null);
            }
        }

        // Called after all field changes above and right before the rental is uploaded.
        rental.generateDamage();

        // Only an OK response reaches the callback; runnable runs only when the request fails.
        Subscription sub = apiRentalRepository.update(rental).subscribe(response -> {
            if (response != null && response.getStatus().equals(ApiStatuses.OK.toString())) {
                callback.onUpdated();
            }
        }, throwable -> {
            runnable.run();
            ApiUtils.onError(throwable);
        });
        subscriptions.add(sub);
    }

    @Override
    public void downloadContract(int rentalId, ReplacementCarChecksContract.UpdateServerCallback callback) {
        Rental rental = rentalRepository.find(rentalId);
        // Unlike the other server calls here, the callback fires on any response without checking
        // its status.
        Subscription sub = apiRentalRepository.downloadAgreement(rental)
                .subscribe(response -> {
                    callback.onUpdated();
                }, ApiUtils::onError);
        subscriptions.add(sub);
    }

    @Override
    public void updateStartEndDate(Integer rentalId, String column, Date date, boolean isSaved, ReplacementCarChecksContract.UpdateCallback callback) {
        // After the date column is written, the status follows the stored rental: with an end date
        // it becomes "saved_retour" or "edited_retour" by isSaved, and without one it becomes
        // "saved" whatever isSaved is. For example, isSaved false and no end date gives "saved".
        rentalRepository.update(rentalId, column, date, rental -> {
            if (rental.getEnd() != null) {
                if (isSaved) {
                    rentalRepository.updateStatus(rental.getId(), "saved_retour");
                } else {
                    rentalRepository.updateStatus(rental.getId(), "edited_retour");
                }
            } else {
                rentalRepository.updateStatus(rental.getId(), "saved");
            }
            callback.onUpdated();
        });
    }

    @Override
    public void loadCheckItemsStart(int rentalId, ReplacementCarChecksContract.LoadCheckItemsCallback callback) {
        // Check items are selected by rental id and a stage string, "onstart" here and "onend" in
        // loadCheckItemsEnd.
        callback.onLoaded(vehicleRepository.findCheckItems(rentalId, "onstart"));
    }

    @Override
    public void loadCheckItemsEnd(int rentalId, ReplacementCarChecksContract.LoadCheckItemsCallback callback) {
        callback.onLoaded(vehicleRepository.findCheckItems(rentalId, "onend"));
    }

    @Override
    public void removeRental(int rentalId) {
        rentalRepository.clean(rentalId);
    }

    @Override
    public boolean notExists(int rentalId) {
        // Returns true when the rental cannot be read (IllegalArgumentException) or when it is
        // removed here, and false when it stays, including when find returns null. Removal happens
        // only when the current_appointment preference is true and the rental has a start date.
        boolean valid = false;

        boolean current_appointment = PreferencesUtil.load("current_appointment", false);

        Rental rental;
        try {
            rental = rentalRepository.find(rentalId);
        } catch (IllegalArgumentException exception) {
            exception.printStackTrace();

            return true;
        }
        if (rental != null && current_appointment && rental.getStart() != null) {
            valid = true;
        }

        if (valid) {
            if (rental.getFile() != null) {
                // The rental is cleaned only in the file cleanup's completion callback, so its
                // file record goes first.
                fileRepository.clean(rental.getFile().getId(), () -> {
                    rentalRepository.clean(rental.getId());
                });
            } else {
                rentalRepository.clean(rental.getId());
            }
        }

        return valid;
    }

}
