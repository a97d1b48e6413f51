/*
 * Backs the replacement car screen by combining local repositories (rentals, hire reasons,
 * vehicles, files, config) with remote rental and vehicle repositories. Local lookups are
 * synchronous and hand their result straight to the caller's callback. Remote calls are RxJava
 * subscriptions kept in one shared CompositeSubscription, which unbind releases along with the
 * local repositories. Availability is computed by zipping five remote queries whose filters are
 * built from the stored rental's planned period. Remote callbacks fire only on an OK status, and
 * errors are routed to ApiUtils.onError or posted on the EventBus.
 */
package com.brivimex.receptionapp.replacementcar.model;

import com.brivimex.receptionapp.api.ApiStatuses;
import com.brivimex.receptionapp.api.model.ErrorEvent;
import com.brivimex.receptionapp.api.model.Filter;
import com.brivimex.receptionapp.api.model.NetworkErrorEvent;
import com.brivimex.receptionapp.api.model.NewCourtesyCars;
import com.brivimex.receptionapp.api.model.RentalOverview;
import com.brivimex.receptionapp.api.model.ReplacementCarsOverview;
import com.brivimex.receptionapp.api.repository.ApiRentalRepository;
import com.brivimex.receptionapp.api.repository.ApiRepository;
import com.brivimex.receptionapp.api.repository.ApiVehicleRepository;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.data.repository.ConfigRepository;
import com.brivimex.receptionapp.data.repository.FileRepository;
import com.brivimex.receptionapp.data.repository.HireReasonRepository;
import com.brivimex.receptionapp.data.repository.RentalRepository;
import com.brivimex.receptionapp.data.repository.Repository;
import com.brivimex.receptionapp.data.repository.VehicleRepository;
import com.brivimex.receptionapp.replacementcar.ReplacementCarContract;
import com.brivimex.receptionapp.replacementchecks.ReplacementCarChecksContract;
import com.brivimex.receptionapp.utils.ApiUtils;
import com.brivimex.receptionapp.utils.PreferencesUtil;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ReplacementCarModel implements ReplacementCarContract.Model {

    private Repository.Rental rentalRepository;
    private Repository.HireReason hireReasonRepository;
    private Repository.Vehicle vehicleRepository;
    private ApiRepository.Vehicle apiVehicleRepository;
    private Repository.File fileRepository;
    private ApiRepository.Rental apiRentalRepository;
    private Repository.Config configRepository;

    /**
     * Holds every pending remote request. After unbind has unsubscribed it, RxJava 1 unsubscribes
     * anything added later, so remote calls made after unbind never reach their callbacks.
     */
    private CompositeSubscription subscriptions;

    /**
     * Each model builds and owns its own repository instances. The local ones are released only
     * through unbind, so a model is meant for one bind/unbind cycle.
     */
    public ReplacementCarModel() {
        super();
        rentalRepository = new RentalRepository();
        hireReasonRepository = new HireReasonRepository();
        vehicleRepository = new VehicleRepository();
        apiVehicleRepository = new ApiVehicleRepository();
        fileRepository = new FileRepository();
        apiRentalRepository = new ApiRentalRepository();
        configRepository = new ConfigRepository();
        subscriptions = new CompositeSubscription();
    }

    /*
     * (non-Javadoc)
     * @see com.brivimex.receptionapp.replacementcar.ReplacementCarContract.Model#unbind()
     */
    @Override
    public void unbind() {
        rentalRepository.close();
        hireReasonRepository.close();
        vehicleRepository.close();
        fileRepository.close();
        configRepository.close();
        // Skips the call when the composite was already released, so calling unbind a second time
        // is harmless.
        if (null != subscriptions && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    /*
     * (non-Javadoc)
     * @see com.brivimex.receptionapp.replacementcar.ReplacementCarContract.Model#getRental(int, com.brivimex.receptionapp.replacementcar.ReplacementCarContract.LoadRentalCallback)
     */
    @Override
    public void getRental(int rentalId, ReplacementCarContract.LoadRentalCallback callback) {
        // The lookup is synchronous, and the callback receives whatever find returns, which may be
        // null for an unknown id.
        callback.onRentalLoaded(rentalRepository.find(rentalId));
    }

    /*
     * (non-Javadoc)
     * @see com.brivimex.receptionapp.replacementcar.ReplacementCarContract.Model#getHireReasons(com.brivimex.receptionapp.replacementcar.ReplacementCarContract.LoadHireReasonsCallback)
     */
    @Override
    public void getHireReasons(ReplacementCarContract.LoadHireReasonsCallback callback) {
        callback.onHireReasonsLoaded(hireReasonRepository.findAll());
    }

    /*
     * (non-Javadoc)
     * @see com.brivimex.receptionapp.replacementcar.ReplacementCarContract.Model#updateRental(int, java.lang.String, java.lang.String)
     */
    @Override
    public void updateRental(int rentalId, String fieldName, String value) {
        rentalRepository.update(rentalId, fieldName, value);
    }

    /*
     * (non-Javadoc)
     * @see com.brivimex.receptionapp.replacementcar.ReplacementCarContract.Model#updateDateRental(int, java.util.Calendar, java.lang.String, com.brivimex.receptionapp.replacementcar.ReplacementCarContract.UpdateRentalCallback)
     */
    @Override
    public void updateDateRental(int rentalId, Calendar calendar, String fieldName, ReplacementCarContract.UpdateRentalCallback callback) {
        // The Calendar is reduced to its Date before storing. The caller is notified through the
        // repository's own completion callback, not directly.
        rentalRepository.update(rentalId, fieldName, calendar.getTime(), callback::onRentalUpdated);
    }

    /*
     * (non-Javadoc)
     * @see com.brivimex.receptionapp.replacementcar.ReplacementCarContract.Model#updateStatus(int, java.lang.String)
     */
    @Override
    public void updateStatus(int rentalId, String status) {
        rentalRepository.updateStatus(rentalId, status);
    }

    /*
     * (non-Javadoc)
     * @see com.brivimex.receptionapp.replacementcar.ReplacementCarContract.Model#checkRentalExists(int, com.brivimex.receptionapp.replacementcar.ReplacementCarContract.RentalCheckCallback)
     */
    @Override
    public void checkRentalExists(int rentalId, ReplacementCarContract.RentalCheckCallback callback) {
        // Negative ids are answered locally as existing and not started, with no server call. For
        // example, id -1 yields onRentalLoaded(true, false, null).
        if (0 > rentalId) {
            callback.onRentalLoaded(true, false, null);
            return;
        }

        Subscription subscription = apiRentalRepository.findRental(rentalId)
                .subscribe(rentalOverview -> {
                    // Any other status produces no callback at all, so the caller keeps waiting.
                    if (rentalOverview.getStatus().equals(ApiStatuses.OK.toString())) {
                        List<com.brivimex.receptionapp.data.model.Rental> rentals = rentalOverview.getRentals();
                        Rental rental = rentalRepository.find(rentalId);

                        // Counts as existing only when the server returns exactly one rental. Zero
                        // or several matches both give false.
                        boolean exists = (rentals != null && rentals.size() == 1);
                        // Started requires a server-side start and a null isDocumentConfirmed on
                        // the locally stored rental, so a local copy must be present whenever
                        // exists is true. startedAt is the server's start, or null when not
                        // started.
                        callback.onRentalLoaded(exists, exists && rentals.get(0).getStart() != null && rental.isDocumentConfirmed() == null, exists && rentals.get(0).getStart() != null ? rentals.get(0).getStart() : null);
                    }
                }, ApiUtils::onError);

        subscriptions.add(subscription);
    }

    /*
     * (non-Javadoc)
     * @see com.brivimex.receptionapp.replacementcar.ReplacementCarContract.Model#loadReplacementCars(int, com.brivimex.receptionapp.replacementcar.ReplacementCarContract.LoadReplacementCarsCallback)
     */
    @Override
    public void loadReplacementCars(int replacementCarAppointmentId, ReplacementCarContract.LoadReplacementCarsCallback callback) {

        // Read once before the requests go out. It is used after all responses arrive to split the
        // results into free cars and conflicts.
        Rental replacementCarAppointment = rentalRepository.find(replacementCarAppointmentId);
        // zip emits only after each of the five sources has emitted. If any source fails,
        // ApiUtils.onError receives the error and the callback is never called.
        Subscription subscription = Observable.zip(
                apiVehicleRepository.loadReplacementCars(),
                loadReplacementCarsReserved(replacementCarAppointmentId),
                loadReplacementCarsStartedButNotStopped(),
                loadReplacementCarsStoppedEarlier(replacementCarAppointmentId),
                loadReplacementCarsReservedConflicts(replacementCarAppointmentId), // get all rentals for replacement cars who are not yet picked up...
                NewCourtesyCars::new)
                .subscribe(replacementCars -> {
                    if (replacementCars.isOk()) {
                        callback.onReplacementCarsLoaded(
                                replacementCars.getFreeReplacements(replacementCarAppointment),
                                replacementCars.getRentalsCourtesyCarConflict(replacementCarAppointment));
                    }
                }, ApiUtils::onError);
        // Tracked so unbind can drop the pending zip.
        subscriptions.add(subscription);
    }

    /**
     * Get all replacement cars whose rental has already ended before the
     * given start, while its planned end lies after it
     */
    private Observable<ReplacementCarsOverview> loadReplacementCarsStoppedEarlier(int id) {
        // A missing rental falls back to the current time. A rental that exists must have a
        // non-null planned start here.
        Rental rental = rentalRepository.find(id);
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The reference moment is the planned start when it is now or later, and otherwise now.
        // For example, a start tomorrow at 09:00 gives tomorrow's "yyyy-MM-dd 09:00", while a
        // start yesterday gives the current minute.
        String date = (rental != null && !rental.getPlannedStart().before(Calendar.getInstance().getTime())) ?
                dateFormat.format(rental.getPlannedStart()) : dateFormat.format(Calendar.getInstance().getTime());

        // Matches cars whose rental was planned to run past the reference moment but has already
        // been ended before it.
        String endFilter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":{\"greater_than\":\"%s\"}", "Plannedend", date)
                .extendFilter("\"%s\":{\"is_null\":%s}", "End", "false")
                .extendFilter("\"%s\":{\"less_than\":\"%s\"}", "End", date)
                .build().filter();

        // Limits the vehicles to active ones. It is sent as a separate filter from the rental
        // conditions.
        String activeFilter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":%s", "Active", "true")
                .build().filter();

        return apiVehicleRepository.loadReplacementWithRentalFilter(endFilter, activeFilter);
    }

    /**
     * Get all cars with a rental whose planned period overlaps the selected period
     * <p>
     * planned start < end
     * planned end > start
     */
    private Observable<ReplacementCarsOverview> loadReplacementCarsReserved(int replacementCarAppointmentId) {

        Rental rental = rentalRepository.find(replacementCarAppointmentId);
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String date = dateFormat.format(Calendar.getInstance().getTime());

        // With no stored planned end, the window closes at now.
        String end = rental != null && rental.getPlannedEnd() != null ?
                dateFormat.format(rental.getPlannedEnd()) :
                dateFormat.format(Calendar.getInstance().getTime());

        // A planned start in the past is clamped to now, the same rule used for the
        // stopped-earlier query.
        String start = (rental != null && !rental.getPlannedStart().before(Calendar.getInstance().getTime())) ?
                dateFormat.format(rental.getPlannedStart()) : date;

        // Strict comparisons let periods that only touch pass. For a window 10:00–12:00, a rental
        // 11:00–13:00 overlaps, but 12:00–14:00 does not, because 12:00 is not less than 12:00.
        String overlapFilter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":{\"less_than\":\"%s\"}", "Plannedstart", end)
                .extendFilter("\"%s\":{\"greater_than\":\"%s\"}", "Plannedend", start)
                .build().filter();


        String activeFilter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":%s", "Active", "true")
                .build().filter();

        return apiVehicleRepository.loadReplacementWithRentalFilter(overlapFilter, activeFilter);
    }


    /**
     * Get the rentals that have not started yet and whose planned period
     * overlaps the selected period
     *
     * @param replacementCarAppointmentId the current appointment Id
     * @return the overlapping rentals
     */
    private Observable<RentalOverview> loadReplacementCarsReservedConflicts(int replacementCarAppointmentId) {

        Rental rental = rentalRepository.find(replacementCarAppointmentId);
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String date = dateFormat.format(Calendar.getInstance().getTime());

        String end = rental != null && rental.getPlannedEnd() != null ?
                dateFormat.format(rental.getPlannedEnd()) :
                dateFormat.format(Calendar.getInstance().getTime());

        String start = (rental != null && !rental.getPlannedStart().before(Calendar.getInstance().getTime())) ?
                dateFormat.format(rental.getPlannedStart()) : date;

        // Uses the same window as the reserved query, restricted to rentals with no start yet. It
        // expands the car, make and model so the conflicting rentals carry their car details.
        String endFilter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":{\"less_than\":\"%s\"}", "Plannedstart", end)
                .extendFilter("\"%s\":{\"greater_than\":\"%s\"}", "Plannedend", start)
                .extendFilter("\"%s\":{\"is_null\":%s}", "Start", "true")
                .expand("CourtesyCar", "CourtesyCar.Make", "CourtesyCar.Model")
                .build().filter();

        // search for rentals, no active replacement car list needed
        return apiRentalRepository.getRentals(endFilter);
    }

    /**
     * Get all cars who that are currently in use, which have started but not yet been terminated
     *
     * @return a list of open hires
     */
    private Observable<ReplacementCarsOverview> loadReplacementCarsStartedButNotStopped() {

        // Start set but End unset means the car is out right now, whatever its planned dates.
        String endFilter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":{\"is_null\":%s}", "Start", "false")
                .extendFilter("\"%s\":{\"is_null\":%s}", "End", "true")
                .build().filter();
        String activeFilter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":%s", "Active", "true")
                .build().filter();

        return apiVehicleRepository.loadReplacementWithRentalFilter(endFilter, activeFilter);
    }

    /*
     * (non-Javadoc)
     * @see com.brivimex.receptionapp.replacementcar.ReplacementCarContract.Model#checkConflictPlannedEnd(int, java.util.Calendar, com.brivimex.receptionapp.replacementcar.ReplacementCarContract.ConflictCheckCallback)
     */
    @Override
    public void checkConflictPlannedEnd(int rentalId, Calendar date, ReplacementCarContract.ConflictCheckCallback callback) {
        Rental rental = rentalRepository.find(rentalId);
        // An unknown rental gets neither onConflict nor onNoConflict, so the caller must not rely
        // on a callback arriving.
        if (rental == null) {
            return;
        }
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The window runs from the current planned end (or now) to the proposed end. Moving an end
        // from 10 June 12:00 to 12 June 12:00 looks for rentals of the same car planned to start
        // before 12 June 12:00 and end after 10 June 12:00.
        String end = dateFormat.format(date.getTime());
        String start = dateFormat.format(rental.getPlannedEnd() == null ? Calendar.getInstance().getTime() : rental.getPlannedEnd());

        String conflictsFilter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":\"%s\"", "CourtesyCarId", String.valueOf(rental.getCourtesyCar().getId()))
                .extendFilter("\"%s\":{\"less_than\":\"%s\"}", "Plannedstart", end)
                .extendFilter("\"%s\":{\"greater_than\":\"%s\"}", "Plannedend", start)
                .build().filter();

        Subscription subscription = apiRentalRepository.getRentals(conflictsFilter).subscribe(rentalOverview -> {
            if (rentalOverview.getStatus().equals(ApiStatuses.OK.toString())) {
                List<Rental> overlaps = rentalOverview.getRentals();
                // Every overlap is inspected. An overlap is ignored if it already ended before
                // this rental's planned start.
                if (overlaps.size() > 0) {
                    boolean conflict = false;
                    for (Rental overlap : overlaps) {
                        // A single qualifying overlap is enough. For example, with a planned start
                        // of 10:00, an overlap that ended at 09:00 is ignored, while one still
                        // open or ending at 10:00 or later is a conflict.
                        if (overlap.getEnd() == null || !overlap.getEnd().before(rental.getPlannedStart())) {
                            conflict = true;
                        }
                    }
                    if (!conflict) {
                        callback.onNoConflict();
                    } else {
                        callback.onConflict();
                    }
                } else {
                    callback.onNoConflict();
                }
            }
        }, e -> {
            e.printStackTrace();
            // Transport failures, seen as IOException, become a NetworkErrorEvent. Every other
            // failure is wrapped in an ErrorEvent, and both are posted on the EventBus for
            // whichever screen listens.
            if (e instanceof IOException) {
                EventBus.getDefault().post(new NetworkErrorEvent());
            } else {
                EventBus.getDefault().post(new com.brivimex.receptionapp.api.model.ErrorEvent(e));
            }
        });
        subscriptions.add(subscription);
    }

    /*
     * (non-Javadoc)
     * @see com.brivimex.receptionapp.replacementcar.ReplacementCarContract.Model#updatePlannedEnd(int, java.util.Date, com.brivimex.receptionapp.replacementcar.ReplacementCarContract.UpdatePlannedEndCallback)
     */
    @Override
    public void updatePlannedEnd(int rentalId, Date date, ReplacementCarContract.UpdatePlannedEndCallback callback) {
        // Only positive ids reach the server. Zero or a negative id is ignored without calling
        // back.
        if (0 < rentalId) {
            Subscription subscription = apiRentalRepository.updatePlannedEnd(rentalId, date).subscribe(rentalOverview -> {
                // The response content is not inspected, so any emitted result counts as success.
                callback.onPlannedEndUpdated();
            }, ApiUtils::onError);
            subscriptions.add(subscription);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.brivimex.receptionapp.replacementcar.ReplacementCarContract.Model#insertDataNewRental(int, com.brivimex.receptionapp.replacementcar.ReplacementCarContract.LoadRentalCallback)
     */
    @Override
    public void insertDataNewRental(int rentalId, ReplacementCarContract.LoadRentalCallback callback) {
        // The repository creates the record and reports the new rental asynchronously through the
        // given callback.
        rentalRepository.newRental(rentalId, callback::onRentalLoaded);
    }

    /*
     * (non-Javadoc)
     * @see com.brivimex.receptionapp.replacementcar.ReplacementCarContract.Model#loadRental(int, com.brivimex.receptionapp.replacementcar.ReplacementCarContract.LoadRentalCallback)
     */
    @Override
    public void loadRental(int rentalId, ReplacementCarContract.LoadRentalCallback callback) {
        // Same synchronous local lookup as getRental.
        callback.onRentalLoaded(rentalRepository.find(rentalId));
    }

    /*
     * (non-Javadoc)
     * @see com.brivimex.receptionapp.replacementcar.ReplacementCarContract.Model#findConfig(java.lang.String, com.brivimex.receptionapp.replacementcar.ReplacementCarContract.ConfigLoadCallback)
     */
    @Override
    public void findConfig(String name, ReplacementCarContract.ConfigLoadCallback callback) {
        // The callback receives whatever config is stored under that name, possibly null.
        callback.onConfigLoaded(configRepository.find(name));
    }

    /*
     * (non-Javadoc)
     * @see com.brivimex.receptionapp.replacementcar.ReplacementCarContract.Model#deleteRentalFile(int)
     */
    @Override
    public void deleteRentalFile(int rentalId) {
        Rental rental = rentalRepository.find(rentalId);
        // A rental without a file is left untouched, and the rental record is not cleared either.
        // The rental must exist, because its file is read unconditionally.
        if (rental.getFile() == null) {
            return;
        }
        // The rental is cleared only in the file repository's completion callback, so it outlives
        // its file until that finishes.
        fileRepository.clean(rental.getFile().getId(), () -> rentalRepository.clean(rentalId));
    }

    /*
     * (non-Javadoc)
     * @see com.brivimex.receptionapp.replacementcar.ReplacementCarContract.Model#notExists(int)
     */
    @Override
    public boolean notExists(int id) {
        // A missing preference counts as no current appointment.
        boolean currentAppointment = PreferencesUtil.load("current_appointment", false);

        Rental rental;
        try {
            rental = rentalRepository.find(id);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return true;
        }

        // True only when the rental is found, the current-appointment flag is set and the rental
        // has a start. In that case the rental is also wiped.
        boolean notExists = rental != null && currentAppointment && rental.getStart() != null;
        if (notExists) {
            // Removes the file first and clears the rental in its completion callback, the same
            // order deleteRentalFile uses.
            if (rental.getFile() != null) {
                fileRepository.clean(rental.getFile().getId(), () -> rentalRepository.clean(rental.getId().intValue()));
            } else {
                rentalRepository.clean(rental.getId().intValue());
            }
        }

        return notExists;
    }

    /*
     * (non-Javadoc)
     * @see com.brivimex.receptionapp.replacementcar.ReplacementCarContract.Model#downloadContract(int, com.brivimex.receptionapp.replacementchecks.ReplacementCarChecksContract.UpdateServerCallback)
     */
    @Override
    public void downloadContract(int rentalId, ReplacementCarChecksContract.UpdateServerCallback callback) {
        Rental rental = rentalRepository.find(rentalId);
        // The agreement is requested for the locally stored rental. The callback fires on each
        // emitted file, and errors go to ApiUtils.onError.
        Subscription subscription = apiRentalRepository.downloadAgreement(rental).subscribe(file -> callback.onUpdated(), ApiUtils::onError);
        subscriptions.add(subscription);
    }

    /*
     * (non-Javadoc)
     * @see com.brivimex.receptionapp.replacementcar.ReplacementCarContract.Model#clearRental(int)
     */
    @Override
    public void clearRental(int rentalId) {
        // Clears only the local record. Any attached file is left in place, unlike
        // deleteRentalFile.
        rentalRepository.clean(rentalId);
    }
}
