/*
 * Carries out the replacement-car steps against two local stores (vehicles and rentals) and the
 * remote rental API. Local reads and writes hand their result to the given callback directly,
 * while server requests are RxJava subscriptions collected in one CompositeSubscription, so unbind
 * can cancel them together with closing the local stores. The shown server answers reach the
 * callback only when their status is OK, and errors go to ApiUtils.onError.
 */
package com.brivimex.receptionapp.newreplacement.model;

import com.brivimex.receptionapp.api.ApiStatuses;
import com.brivimex.receptionapp.api.repository.ApiRentalRepository;
import com.brivimex.receptionapp.api.repository.ApiRepository;
import com.brivimex.receptionapp.damagecar.DamageCarRetourContract;
import com.brivimex.receptionapp.data.model.CourtesyCar;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.data.repository.RentalRepository;
import com.brivimex.receptionapp.data.repository.Repository;
import com.brivimex.receptionapp.data.repository.VehicleRepository;
import com.brivimex.receptionapp.newreplacement.NewReplacementCarContract;
import com.brivimex.receptionapp.replacementchecks.ReplacementCarChecksContract;
import com.brivimex.receptionapp.utils.ApiUtils;

import java.io.File;
import java.util.Date;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class NewReplacementCarModel implements NewReplacementCarContract.Model {
    private Repository.Vehicle vehicleRepository;
    private Repository.Rental rentalRepository;

    private ApiRepository.Rental apiRentalRepository;
    /**
     * Holds every server subscription; once unbind has unsubscribed it, RxJava unsubscribes
     * anything added later straight away, so calls made after unbind deliver nothing.
     */
    private CompositeSubscription subscriptions;

    public NewReplacementCarModel() {
        this.vehicleRepository = new VehicleRepository();
        this.rentalRepository = new RentalRepository();
        this.apiRentalRepository = new ApiRentalRepository();
        this.subscriptions = new CompositeSubscription();
    }

    @Override
    public void unbind() {
        vehicleRepository.close();
        rentalRepository.close();

        if (!subscriptions.isUnsubscribed())
            subscriptions.unsubscribe();
    }

    @Override
    public void loadRentalAndLinkNewReplacementCar(int rentalId, CourtesyCar newReplacementCar,
                                                   NewReplacementCarContract.NewReplacementCarLinkedCallback callback) {
        // No rental is loaded here: only the vehicle store links the car to the rental, and its
        // completion is forwarded to the callback.
        vehicleRepository.linkNewReplacementCar(rentalId, newReplacementCar,
                callback::onNewReplacementCarLinked);
    }

    @Override
    public void loadRental(int rentalId, NewReplacementCarContract.RentalLoadedCallback callback) {
        Rental rental = rentalRepository.find(rentalId);
        callback.onRentalLoaded(rental);
    }

    @Override
    public void linkNewReplacementCarOnline(int rentalId, int courtesyId, NewReplacementCarContract.NewReplacementCarLinkedCallback callback) {
        // The local courtesyId is written before the server call and stays changed whatever the
        // server answers.
        rentalRepository.update(rentalId, "courtesyId", String.valueOf(courtesyId));
        apiRentalRepository.linkNewCourtesyCar(rentalId, courtesyId,
                callback::onNewReplacementCarLinked);
    }

    @Override
    public void checkRentalExists(int rentalId, NewReplacementCarContract.RentalCheckCallback callback) {
        // A zero or negative id returns without calling back, so the caller gets no answer; the
        // presenter routes negative ids elsewhere, leaving 0 as the case that ends here.
        if (rentalId <= 0) {
            return;
        }
        Subscription subscription = apiRentalRepository.findRental(rentalId)
                .subscribe(rentalOverview -> {
                    // Any status other than OK is dropped silently, again without a callback.
                    if (rentalOverview.getStatus().equals(
                            ApiStatuses.OK.toString())) {
                        List<Rental> rentals = rentalOverview.getRentals();
                        // Exactly one returned rental counts as found; an empty, missing or larger
                        // list means the rental is gone.
                        boolean rentalFound = rentals != null && rentals.size() == 1;
                        Rental localRental = rentalRepository.find(rentalId);
                        // Short-circuit evaluation reads the local rental only when the server
                        // rental has a start date; for example, start set and
                        // isDocumentConfirmed() null gives started, while a confirmed document
                        // gives not started.
                        boolean rentalStarted = rentalFound &&
                                rentals.get(0).getStart() != null &&
                                localRental.isDocumentConfirmed() == null;

                        // The start date does not depend on the local flag, so it can be non-null
                        // while rentalStarted is false.
                        Date startDate = rentalFound && rentals.get(0).getStart() != null ?
                                rentals.get(0).getStart() : null;
                        callback.onRentalLoaded(rentalFound, rentalStarted, startDate);
                    }
                }, ApiUtils::onError);

        subscriptions.add(subscription);
    }

    @Override
    public void createRentalWithReplacementCar(int rentalId, CourtesyCar newReplacementCar,
                                               NewReplacementCarContract.NewRentalCreatedReplacementCarLinkedCallback callback) {
        Rental rental = rentalRepository.find(rentalId);

        if (rental == null) {
            return;
        }

        // The stored rental is reused as the request body: its id is cleared, and nested driver
        // and owner objects are replaced by their id strings, but only when those ids are
        // positive.
        rental.setId(null);
        if (rental.getDriver() != null && rental.getDriver().getId() > 0) {
            rental.setDriverId(String.valueOf(rental.getDriver().getId()));
        }

        if (rental.getOwner() != null && rental.getOwner().getId() > 0) {
            rental.setOwnerId(String.valueOf(rental.getOwner().getId()));
        }
        
        rental.setDriver(null);
        rental.setOwner(null);
        // The new car's id must be non-null; the start date is cleared and the attached file, if
        // any, is sent by id as well.
        rental.setCourtesyCarId(newReplacementCar.getId().toString());
        rental.setStartDate(null);
        
        if (rental.getFile() != null) {
            rental.setFileId(rental.getFile().getId().toString());
        }
        rental.setFile(null);

        Subscription subscription = apiRentalRepository.newRental(rental)
                .subscribe(rentalOverview -> {
                    if (rentalOverview.getStatus().equals(ApiStatuses.OK.toString()))  {
                        // The first rental of the OK answer is taken as the one just created.
                        Rental newRental = rentalOverview.getRentals().get(0);
                        // The first update gets the old id and the server's new id; only in its
                        // completion is the car stored under the new id, and the callback receives
                        // that id after both writes finish.
                        rentalRepository.update(rentalId, newRental.getId(), () ->
                                rentalRepository.update(newRental.getId(), newReplacementCar, () ->
                                        callback.onNewReplacementCarLinked(newRental.getId())));
                    }
                }, ApiUtils::onError);

        subscriptions.add(subscription);
    }

    /**
     * Completion alone triggers the callback; the file is ignored. A failure goes to the error
     * handling of the screen instead.
     */
    @Override
    public void downloadContract(int rentalId, ReplacementCarChecksContract.UpdateServerCallback callback) {
        // The agreement is requested for the locally stored rental object, looked up by id.
        Rental rental = rentalRepository.find(rentalId);
        Subscription subscription = apiRentalRepository.downloadAgreement(rental)
                .subscribe(new Observer<File>() {
                    @Override
                    public void onCompleted() {
                        callback.onUpdated();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiUtils.onError(e);
                    }

                    @Override
                    public void onNext(File file) {

                    }
                });

        subscriptions.add(subscription);
    }

    @Override
    public void updateStartDateDef(int rentalId, Date newStart, DamageCarRetourContract.UpdateCallback callback) {
        // The rental handed back by the update is not used; only completion is reported.
        rentalRepository.update(rentalId, "startDef", newStart, rental -> {
            callback.onUpdated();
        });
    }

    @Override
    public void updateStatus(int rentalId, String status) {
        rentalRepository.updateStatus(rentalId, status);
    }

    @Override
    public void clearRental(int rentalId) {
        rentalRepository.clean(rentalId);
    }
}
