/*
 * Keeps the app's local Realm store in step with a remote API and answers the overview screens'
 * local queries for appointment and return rentals. Paged loaders ask for rows with an Id above
 * lastId. When the server answers WARNING with the row-limit code, the page is stored and the
 * loader calls itself with the last Id. An OK answer ends the chain and fires the caller's
 * callback. Rental and file loaders carry one growing list through that recursion and hand it to
 * deleteAllNoStatus on the last page. Every Rx subscription goes into one CompositeSubscription,
 * which unbind() unsubscribes after closing the local repositories.
 */
package com.brivimex.receptionapp.overview.model;

import android.util.Log;

import com.brivimex.receptionapp.api.ApiCodes;
import com.brivimex.receptionapp.api.ApiStatuses;
import com.brivimex.receptionapp.api.model.FileOverview;
import com.brivimex.receptionapp.api.model.FileStatusCheck;
import com.brivimex.receptionapp.api.model.Filter;
import com.brivimex.receptionapp.api.model.Location;
import com.brivimex.receptionapp.api.model.RentalOverview;
import com.brivimex.receptionapp.api.model.RentalStatusCheck;
import com.brivimex.receptionapp.api.model.filters.IsNullFilter;
import com.brivimex.receptionapp.api.model.filters.SubFieldFilter;
import com.brivimex.receptionapp.api.repository.ApiCheckListLineRepository;
import com.brivimex.receptionapp.api.repository.ApiCompanyRepository;
import com.brivimex.receptionapp.api.repository.ApiConfigRepository;
import com.brivimex.receptionapp.api.repository.ApiDamageDetailsRepository;
import com.brivimex.receptionapp.api.repository.ApiFileRepository;
import com.brivimex.receptionapp.api.repository.ApiLocationRepository;
import com.brivimex.receptionapp.api.repository.ApiMakeRepository;
import com.brivimex.receptionapp.api.repository.ApiPersonnelRepository;
import com.brivimex.receptionapp.api.repository.ApiRentalRepository;
import com.brivimex.receptionapp.api.repository.ApiRepository;
import com.brivimex.receptionapp.api.repository.ApiStatusRepository;
import com.brivimex.receptionapp.api.repository.ApiTranslationsRepository;
import com.brivimex.receptionapp.api.repository.ApiUpdateRepository;
import com.brivimex.receptionapp.data.model.Config;
import com.brivimex.receptionapp.data.model.DamageDetails;
import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.model.Model;
import com.brivimex.receptionapp.data.model.Personnel;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.data.model.Status;
import com.brivimex.receptionapp.data.repository.CheckListLineRepository;
import com.brivimex.receptionapp.data.repository.ConfigRepository;
import com.brivimex.receptionapp.data.repository.DamageDetailsRepository;
import com.brivimex.receptionapp.data.repository.FileRepository;
import com.brivimex.receptionapp.data.repository.HireReasonRepository;
import com.brivimex.receptionapp.data.repository.LocationRepository;
import com.brivimex.receptionapp.data.repository.ModelRepository;
import com.brivimex.receptionapp.data.repository.PersonnelRepository;
import com.brivimex.receptionapp.data.repository.RentalRepository;
import com.brivimex.receptionapp.data.repository.Repository;
import com.brivimex.receptionapp.data.repository.StatusRepository;
import com.brivimex.receptionapp.data.repository.VehicleRepository;
import com.brivimex.receptionapp.overview.AppointmentRetourFragmentContract;
import com.brivimex.receptionapp.utils.ApiUtils;
import com.brivimex.receptionapp.utils.CollectionUtils;
import com.brivimex.receptionapp.utils.DateUtils;
import com.brivimex.receptionapp.utils.ObjectUtils;
import com.brivimex.receptionapp.utils.PreferenceHelper;
import com.brivimex.receptionapp.utils.PreferencesUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Implements the overview contract's Model. The no-argument constructor builds its own
 * repositories, while the other takes them from the caller.
 */
public class OverviewModel implements AppointmentRetourFragmentContract.Model {

    /**
     * Remote repositories, each returning Observables of API responses; the load methods below
     * subscribe to them.
     */
    private ApiRepository.Rental apiRentalRepository;
    private ApiRepository.File apiFileRepository;
    private ApiRepository.Make apiMakeRepository;
    private ApiRepository.Personnel apiPersonnelRepository;
    private ApiRepository.DamageDetails apiDamageDetailsRepository;
    private ApiRepository.Config apiConfigRepository;
    private ApiRepository.Update apiUpdateRepository;
    private ApiRepository.Location apiLocationRepository;
    private ApiRepository.Status apiStatusRepository;
    private ApiRepository.CheckListLine apiCheckListLineRepository;
    private ApiRepository.Company apiCompanyRepository;
    private ApiRepository.Translations apiTranslationsRepository;

    /**
     * Local Realm repositories that the load methods write into and the query methods read from.
     */
    private Repository.Rental rentalRepository;
    private Repository.File fileRepository;
    private Repository.Model modelRepository;
    private Repository.Personnel personnelRepository;
    private Repository.Vehicle vehicleRepository;
    private Repository.DamageDetails damageDetailsRepository;
    private Repository.Config configRepository;
    private Repository.HireReason hireReasonRepository;
    private Repository.Location locationRepository;
    private Repository.Status statusRepository;
    private Repository.CheckListLine checkListLineRepository;

    /**
     * Collects every subscription the load methods start, so unbind() can cancel them together.
     */
    private CompositeSubscription subscriptions;

    /**
     * Takes the repositories and subscription container from the caller. The container passed here
     * is the one that unbind() later unsubscribes.
     */
    public OverviewModel(Repository.Rental rentalRepository, Repository.File fileRepository,
                         ApiRepository.Rental apiRentalRepository, ApiRepository.File apiFileRepository,
                         ApiRepository.Make apiMakeRepository, Repository.Model modelRepository,
                         Repository.Vehicle vehicleRepository, ApiRepository.Personnel apiPersonnelRepository,
                         Repository.Personnel personnelRepository, ApiRepository.DamageDetails apiDamageDetailsRepository,
                         Repository.DamageDetails damageDetailsRepository, ApiRepository.Config apiConfigRepository,
                         Repository.Config configRepository, Repository.HireReason hireReasonRepository,
                         ApiRepository.Update apiUpdateRepository, ApiRepository.Location apiLocationRepository,
                         Repository.Location locationRepository, ApiRepository.Status apiStatusRepository,
                         Repository.Status statusRepository, ApiRepository.CheckListLine apiCheckListLineRepository,
                         Repository.CheckListLine checkListLineRepository, CompositeSubscription subscription) {
        this.rentalRepository = rentalRepository;
        this.apiRentalRepository = apiRentalRepository;
        this.apiFileRepository = apiFileRepository;
        this.fileRepository = fileRepository;
        this.apiMakeRepository = apiMakeRepository;
        this.modelRepository = modelRepository;
        this.vehicleRepository = vehicleRepository;
        this.apiPersonnelRepository = apiPersonnelRepository;
        this.personnelRepository = personnelRepository;
        this.apiDamageDetailsRepository = apiDamageDetailsRepository;
        this.damageDetailsRepository = damageDetailsRepository;
        this.apiConfigRepository = apiConfigRepository;
        this.configRepository = configRepository;
        this.hireReasonRepository = hireReasonRepository;
        this.apiUpdateRepository = apiUpdateRepository;
        this.apiLocationRepository = apiLocationRepository;
        this.locationRepository = locationRepository;
        this.apiStatusRepository = apiStatusRepository;
        this.statusRepository = statusRepository;
        this.apiCheckListLineRepository = apiCheckListLineRepository;
        this.checkListLineRepository = checkListLineRepository;
        this.subscriptions = subscription;
    }

    /**
     * Creates a concrete implementation for each repository field, including the company and
     * translations repositories, plus a fresh subscription container.
     */
    public OverviewModel() {
        this.rentalRepository = new RentalRepository();
        this.apiRentalRepository = new ApiRentalRepository();
        this.apiFileRepository = new ApiFileRepository();
        this.fileRepository = new FileRepository();
        this.apiMakeRepository = new ApiMakeRepository();
        this.modelRepository = new ModelRepository();
        this.vehicleRepository = new VehicleRepository();
        this.apiPersonnelRepository = new ApiPersonnelRepository();
        this.personnelRepository = new PersonnelRepository();
        this.apiDamageDetailsRepository = new ApiDamageDetailsRepository();
        this.damageDetailsRepository = new DamageDetailsRepository();
        this.apiConfigRepository = new ApiConfigRepository();
        this.configRepository = new ConfigRepository();
        this.hireReasonRepository = new HireReasonRepository();
        this.apiUpdateRepository = new ApiUpdateRepository();
        this.apiLocationRepository = new ApiLocationRepository();
        this.locationRepository = new LocationRepository();
        this.apiStatusRepository = new ApiStatusRepository();
        this.statusRepository = new StatusRepository();
        this.apiCheckListLineRepository = new ApiCheckListLineRepository();
        this.checkListLineRepository = new CheckListLineRepository();
        this.apiCompanyRepository = new ApiCompanyRepository();
        this.apiTranslationsRepository = new ApiTranslationsRepository();
        this.subscriptions = new CompositeSubscription();
    }

    /**
     * Opens a Realm on the calling thread, runs the return query synchronously and hands the
     * results to the callback before closing. The callback therefore sees them while this instance
     * is still open. The day window comes from the "work_days" preference.
     */
    @Override
    public void getRentalsRetour(final Long timeInMillis, AppointmentRetourFragmentContract.RentalsLoadedCallback callback) {
        Date mDate = new Date(timeInMillis);
        // Stays at 3 when the stored preference is not a number.
        int workDays = 3;
        try {
            workDays = Integer.parseInt(PreferencesUtil.load("work_days", "3"));
        } catch (NumberFormatException ignored) {
            //ignored
        }
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Rental> results = rentalRepository.findRentalsRetour(realm, workDays, mDate);

        // The filter is applied only if the array is non-empty and its first entry is neither null
        // nor 0. For example, [0] keeps every rental, while [4, 7] re-queries the results. The
        // re-query has two branches joined by or(): courtesyCar set with locationId in {4, 7}, and
        // courtesyCar null with file.locationId in {4, 7}.
        Integer[] filteredLocations = PreferencesUtil.loadArray("location_filter");
        if (filteredLocations.length > 0 && filteredLocations[0] != null && filteredLocations[0] != 0) {
            results = results
                    .where()
                    .isNotNull("courtesyCar")
                    .in("locationId", filteredLocations)
                    .or()
                    .isNull("courtesyCar")
                    .in("file.locationId", filteredLocations)
                    .findAll();
        }
        callback.onRentalsLoaded(results);
        realm.close();
    }

    /**
     * Same flow as getRentalsRetour, but with findAllAppointments as the base query.
     */
    @Override
    public void getRentalsAppointment(final Long timeInMillis, AppointmentRetourFragmentContract.RentalsLoadedCallback callback) {

        int workDays = 3;
        try {
            workDays = Integer.parseInt(PreferencesUtil.load("work_days", "3"));
        } catch (NumberFormatException ignored) {
            //ignored
        }
        Date mDate = new Date(timeInMillis);
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Rental> results = rentalRepository.findAllAppointments(realm, workDays, mDate);
        Integer[] filteredLocations = PreferencesUtil.loadArray("location_filter");
        if (filteredLocations.length > 0 && filteredLocations[0] != null && filteredLocations[0] != 0) {
            results = results
                    .where()
                    .isNotNull("courtesyCar")
                    .in("locationId", filteredLocations)
                    .or()
                    .isNull("courtesyCar")
                    .in("file.locationId", filteredLocations)
                    .findAll();
        }
        callback.onRentalsLoaded(results);
        realm.close();

    }

    /**
     * Filtering and searching, here and in the next two methods, run on results the caller already
     * holds. They delegate to the rental repository's query overloads without opening a Realm.
     */
    @Override
    public RealmResults<Rental> filterRentals(FilterType type, RealmResults<Rental> results) {
        return rentalRepository.query(type, results);
    }

    @Override
    public RealmResults<Rental> searchRentals(String query, RealmResults<Rental> results) {
        return rentalRepository.query(query, results);
    }

    @Override
    public RealmResults<Rental> searchAndFilterRentals(final String query, FilterType type, RealmResults<Rental> results) {
        return rentalRepository.query(query, type, results);
    }

    /**
     * Closes the local repositories and the remote rental repository, then cancels all running
     * requests. Under RxJava 1, a CompositeSubscription that is already unsubscribed cancels
     * anything added to it later at once. So load calls made after unbind() on this instance stop
     * immediately.
     */
    @Override
    public void unbind() {
        configRepository.close();
        damageDetailsRepository.close();
        fileRepository.close();
        modelRepository.close();
        personnelRepository.close();
        vehicleRepository.close();
        rentalRepository.close();
        hireReasonRepository.close();
        apiRentalRepository.close();
        locationRepository.close();
        statusRepository.close();
        checkListLineRepository.close();
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    /**
     * Synchronous local lookup by config name; the callback receives whatever the repository
     * returns.
     */
    @Override
    public void loadConfig(String name, AppointmentRetourFragmentContract.ConfigLoadCallback callback) {
        Config result = configRepository.find(name);
        callback.onConfigLoaded(result);
    }

    /**
     * Builds the first or next page query for appointment rentals: Id above lastId, Plannedstart
     * inside the window, Start not yet set, ordered by Id. The second and third extendFilter calls
     * split one object. The second opens the Plannedstart brace with the lower bound, and the
     * third closes it with the upper bound, the day after date.
     */
    @Override
    public void loadRentalsAtDate(final int lastId, final Date date, final List<Rental> toDelete, final AppointmentRetourFragmentContract.InsertedCallback callback) {

        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        int workDays = 3;
        try {
            workDays = Integer.parseInt(PreferencesUtil.load("work_days", "3"));
        } catch (NumberFormatException ignored) {

            //are ignored
        }
        // tomorrow holds today's start moved back by workDays business days through DateUtils, and
        // serves as the window's lower bound.
        Date tomorrow = DateUtils.subtractBusinessDate(DateUtils.getStartOfDay(), workDays);
        // The expand list names the related records requested with each rental: its file and that
        // file's parties, vehicle and logistics, the courtesy car, owner and driver.
        String filter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":{\"greater_than\":\"%s\"}", "Id", String.valueOf(lastId))
                .extendFilter("\"%s\":{\"greater_than\":\"%s\"", "Plannedstart", format.format(tomorrow))
                .extendFilter("\"less_than\":\"%s\"}", format.format(DateUtils.addDay(date)))
                .extendFilter("\"%s\":{\"is_null\":%s}", "Start", "true")
                .extendFilter("\"OrderBy\":\"%s ASC\"", "Id")
                .expand(
                        "File",
                        "File.Damage",
                        "File.ExternVwgroupesFile",
                        "File.FileLogistic",
                        "File.FileLogistic.CountryIn",
                        "File.FileLogistic.CountryOut",
                        "File.FileLogistic.RemarksIn",
                        "File.FileLogistic.RemarksOut",
                        "File.Vehicle",
                        "File.Vehicle.Make",
                        "File.Vehicle.Model",
                        "File.Vehicle.Model.Make",
                        "File.Owner",
                        "File.Owner.Country",
                        "File.Driver",
                        "File.Driver.Country",
                        "File.Insurer",
                        "File.Insurer.Country",
                        "File.Insuredparty",
                        "File.Insuredparty.Country",
                        "File.CustomField",
                        "File.CustomField.Type",
                        "CourtesyCar",
                        "CourtesyCar.Make",
                        "CourtesyCar.Model",
                        "CourtesyCar.Model.Make",
                        "Owner",
                        "Owner.Country",
                        "Driver",
                        "Driver.Country")
                .build().filter();
        // Starts the page request with the appointment flag (false). The subscription is added so
        // unbind() can cancel it.
        Subscription subscription = loadRentals(date, toDelete, callback, false, filter);
        subscriptions.add(subscription);

    }

    /**
     * Return-side twin of loadRentalsAtDate. It selects rentals whose Plannedend is in the window,
     * that have a Start but no End, and passes true so the next page and the final cleanup use the
     * return path.
     */
    @Override
    public void loadRentalsRetourAtDate(final int lastId, final Date date, final List<Rental> toDelete, final AppointmentRetourFragmentContract.InsertedCallback callback) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        int workDays = 3;
        try {
            workDays = Integer.parseInt(PreferencesUtil.load("work_days", "3"));
        } catch (NumberFormatException ignored) {
            //are ignored
        }
        Date tomorrow = DateUtils.subtractBusinessDate(DateUtils.getStartOfDay(), workDays);
        String filter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":{\"greater_than\":\"%s\"}", "Id", String.valueOf(lastId))
                .extendFilter("\"%s\":{\"greater_than\":\"%s\"", "Plannedend", format.format(tomorrow))
                .extendFilter("\"less_than\":\"%s\"}", format.format(DateUtils.addDay(date)))
                .extendFilter("\"%s\":{\"is_null\":%s}", "End", "true")
                .extendFilter("\"%s\":{\"is_null\":%s}", "Start", "false")
                .extendFilter("\"OrderBy\":\"%s ASC\"", "Id")
                .expand(
                        "File",
                        "File.Damage",
                        "File.ExternVwgroupesFile",
                        "File.FileLogistic",
                        "File.FileLogistic.CountryIn",
                        "File.FileLogistic.CountryOut",
                        "File.FileLogistic.RemarksIn",
                        "File.FileLogistic.RemarksOut",
                        "File.Vehicle",
                        "File.Vehicle.Make",
                        "File.Vehicle.Model",
                        "File.Vehicle.Model.Make",
                        "File.Owner",
                        "File.Owner.Country",
                        "File.Driver",
                        "File.Driver.Country",
                        "File.Insurer",
                        "File.Insurer.Country",
                        "File.Insuredparty",
                        "File.Insuredparty.Country",
                        "File.CustomField",
                        "File.CustomField.Type",
                        "CourtesyCar",
                        "CourtesyCar.Make",
                        "CourtesyCar.Model",
                        "CourtesyCar.Model.Make",
                        "Owner",
                        "Owner.Country",
                        "Driver",
                        "Driver.Country")
                .build().filter();

        Subscription subscription = loadRentals(date, toDelete, callback, true, filter);
        subscriptions.add(subscription);
    }

    /**
     * Handles one page response. OK means the last page, so a null date is passed to
     * insertLoadedRentals. A row-limit WARNING passes the real date so the chain continues. Any
     * other status, or a null response, is only logged, and the callback is never called. A null
     * toDelete on the first page is replaced by a new list.
     */
    public Subscription loadRentals(final Date date, final List<Rental> toDelete, final AppointmentRetourFragmentContract.InsertedCallback callback, boolean isRetourFragment, String filter) {
        return apiRentalRepository.findAtDate(filter)
                .subscribe(response -> {
                    if (response != null) {
                        List<Rental> apiRentals = response.getRentals();
                        if (response.getStatus().equals(ApiStatuses.OK.toString())) {
                            insertLoadedRentals(apiRentals, toDelete == null ? new ArrayList<>() : toDelete, null, isRetourFragment, callback);
                        } else if (response.getStatus().equals(ApiStatuses.WARNING.toString())) {
                            if (response.getCode().equals(ApiCodes.WARNING_ROW_LIMIT_REACHED.toString())) {
                                insertLoadedRentals(apiRentals, toDelete == null ? new ArrayList<>() : toDelete, date, isRetourFragment, callback);
                            }else{
                                Log.d("OverviewModel","line 287");
                            }
                        }else{
                            Log.d("OverviewModel","line 290: " + response.getStatus());
                        }
                    }else{
                        Log.d("OverviewModel","line 293");
                    }


                }, ApiUtils::onError);
    }

    /**
     * toDelete accumulates the kept rentals of every page in this chain. date doubles as the "more
     * pages follow" flag: non-null means insert and fetch again, null means this is the last page.
     */
    private void insertLoadedRentals(List<Rental> loadedRentals, List<Rental> toDelete, Date date, boolean isRetourFragmentCall, AppointmentRetourFragmentContract.InsertedCallback callback) {

        // Rentals whose courtesy car is explicitly marked not startable are dropped; a null
        // startable flag keeps the rental. With no scheduler, from() runs synchronously, so the
        // removal is done before addAll below. The next page starts after the last rental the
        // server sent, kept or not.
        final int lastId = date == null ? 0 : loadedRentals.get(loadedRentals.size() - 1).getId();
        Subscription subscription = Observable.from(loadedRentals)
                .filter(rental -> rental.getCourtesyCar() != null && rental.getCourtesyCar().getRentalStartable() != null && !rental.getCourtesyCar().getRentalStartable()).toList()
                .subscribe(loadedRentals::removeAll, ApiUtils::onError);
        subscriptions.add(subscription);
        Log.d(String.valueOf(toDelete.size()),"rentalsizeoverviewmodel295");
        // Because the whole accumulated list goes to insert on each row-limited round, earlier
        // pages are handed over again. For example, pages of 100, 100 and 40 rentals give inserts
        // of 100 and then 200. The final page then calls deleteAllNoStatus with all 240 and
        // inserts the last 40.
        toDelete.addAll(loadedRentals);
        // The next page is requested only from the insert's completion callback, so each page is
        // stored before the following request starts.
        if (date != null) {
            rentalRepository.insert(toDelete, () -> {
                if (isRetourFragmentCall) {
                    loadRentalsRetourAtDate(lastId, date, toDelete, callback);
                } else {
                    loadRentalsAtDate(lastId, date, toDelete, callback);
                }

            });
        } else {
            // Last page: deleteAllNoStatus receives the flag and the full accumulated list first.
            // Only when it completes are this page's rentals inserted and the caller's callback
            // fired.
            rentalRepository.deleteAllNoStatus(isRetourFragmentCall, toDelete, () -> rentalRepository.insert(loadedRentals, callback::onInserted));


        }
    }

    /**
     * File query for appointments: Id above lastId, DateAppointment in the window, DateIn not set,
     * ordered by Id and capped at 100 rows per page. The method passes itself as the next-page
     * loader, so every later page repeats this same filter.
     */
    @Override
    public void loadFilesAtDate(final int lastId, final Date date, final List<File> toDelete, final AppointmentRetourFragmentContract.InsertedCallback callback) {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        int x = 3;
        try {
            x = Integer.parseInt(PreferencesUtil.load("work_days", "3"));
        } catch (NumberFormatException ignored) {
            //are ignored
        }

        Date tomorrow = DateUtils.subtractBusinessDate(DateUtils.getStartOfDay(), x);
        String filter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":{\"greater_than\":\"%s\"}", "Id", String.valueOf(lastId))
                .extendFilter("\"%s\":{\"greater_than\":\"%s\"", "DateAppointment", format.format(tomorrow))
                .extendFilter("\"less_than\":\"%s\"}", format.format(DateUtils.addDay(date)))
                .extendFilter("\"%s\":{\"is_null\":%s}", "DateIn", "true")
                .extendFilter("\"OrderBy\":\"%s ASC\"", "Id")
                .extendFilter("\"Limit\":\"%s\"", String.valueOf(100))
                .expand(
                        "Insurer",
                        "Insurer.Country",
                        "Owner",
                        "Owner.Country",
                        "Driver",
                        "Driver.Country",
                        "Insuredparty",
                        "Insuredparty.Country",
                        "Vehicle",
                        "Vehicle.Make",
                        "Vehicle.Model",
                        "Vehicle.Model.Make",
                        "FileLogistic",
                        "FileLogistic.CountryIn",
                        "FileLogistic.CountryOut",
                        "FileLogistic.RemarksIn",
                        "FileLogistic.RemarksOut",
                        "CustomField",
                        "CustomField.Type")
                .build().filter();

        Subscription subscription = loadFiles(date, toDelete, callback, false, filter, this::loadFilesAtDate);
        subscriptions.add(subscription);
    }

    /**
     * Selects files whose DateAppointment is in the window, that need a rental but have a rental
     * count of "0", and whose DateIn is set. Pages are capped at 100 and the appointment-side flag
     * is used. Later pages come back through this method.
     */
    @Override
    public void loadFilesWithUnconfirmedRental(int lastId, Date date, List<File> toDelete, AppointmentRetourFragmentContract.InsertedCallback callback) {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        int x = 3;
        try {
            x = Integer.parseInt(PreferencesUtil.load("work_days", "3"));
        } catch (NumberFormatException ignored) {
            //are ignored
        }

        Date tomorrow = DateUtils.subtractBusinessDate(DateUtils.getStartOfDay(), x);
        String filter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":{\"greater_than\":\"%s\"}", "Id", String.valueOf(lastId))
                .extendFilter("\"%s\":{\"greater_than\":\"%s\"", "DateAppointment", format.format(tomorrow))
                .extendFilter("\"less_than\":\"%s\"}", format.format(DateUtils.addDay(date)))
                .extendFilter("\"%s\":%s", "RentalNeeded", "true")
                .extendFilter("\"%s\":\"%s\"","RentalCount","0")
                .extendFilter("\"%s\":{\"is_null\":%s}", "DateIn", "false")
                .extendFilter("\"OrderBy\":\"%s ASC\"", "Id")
                .extendFilter("\"Limit\":\"%s\"", String.valueOf(100))
                .expand(
                        "Insurer",
                        "Insurer.Country",
                        "Owner",
                        "Owner.Country",
                        "Driver",
                        "Driver.Country",
                        "Insuredparty",
                        "Insuredparty.Country",
                        "Vehicle",
                        "Vehicle.Make",
                        "Vehicle.Model",
                        "Vehicle.Model.Make",
                        "FileLogistic",
                        "FileLogistic.CountryIn",
                        "FileLogistic.CountryOut",
                        "FileLogistic.RemarksIn",
                        "FileLogistic.RemarksOut",
                        "CustomField",
                        "CustomField.Type")
                .build().filter();

        Subscription subscription = loadFiles(date, toDelete, callback, false, filter, this::loadFilesWithUnconfirmedRental);
        subscriptions.add(subscription);
    }


    /**
     * Return-side file query: Predictedenddate in the window, DateIn set, Pickupdate and
     * FileLogisticId both unset, 100 rows per page, with the return flag.
     */
    @Override
    public void loadFilesRetourAtDate(final int lastId, final Date date, final List<File> toDelete, final AppointmentRetourFragmentContract.InsertedCallback callback) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        int x = 3;
        try {
            x = Integer.parseInt(PreferencesUtil.load("work_days", "3"));
        } catch (NumberFormatException ignored) {
            //are ignored
        }
        Date tomorrow = DateUtils.subtractBusinessDate(DateUtils.getStartOfDay(), x);
        String filter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":{\"greater_than\":\"%s\"}", "Id", String.valueOf(lastId))
                .extendFilter("\"%s\":{\"greater_than\":\"%s\"", "Predictedenddate", format.format(tomorrow))
                .extendFilter("\"less_than\":\"%s\"}", format.format(DateUtils.addDay(date)))
                .extendFilter("\"%s\":{\"is_null\":%s}", "DateIn", "false")
                .extendFilter("\"%s\":{\"is_null\":%s}", "Pickupdate", "true")
                .extendFilter("\"%s\":{\"is_null\":%s}", "FileLogisticId", "true")
                .extendFilter("\"OrderBy\":\"%s ASC\"", "Id")
                .extendFilter("\"Limit\":\"%s\"", String.valueOf(100))
                .expand(
                        "Insurer",
                        "Insurer.Country",
                        "Owner",
                        "Owner.Country",
                        "Driver",
                        "Driver.Country",
                        "Insuredparty",
                        "Insuredparty.Country",
                        "Vehicle",
                        "Vehicle.Make",
                        "Vehicle.Model",
                        "Vehicle.Model.Make",
                        "FileLogistic",
                        "FileLogistic.CountryIn",
                        "FileLogistic.CountryOut",
                        "FileLogistic.RemarksIn",
                        "FileLogistic.RemarksOut",
                        "CustomField",
                        "CustomField.Type")
                .build().filter();
        Subscription subscription = loadFiles(date, toDelete, callback, true, filter, this::loadFilesRetourAtDate);
        subscriptions.add(subscription);
    }

    /**
     * Selects return files that do have a logistics record and a BookOutDate. The SubFieldFilter
     * requires the linked FileLogistic's ArrivalAtRepairerOut to be null; it is added as a filter
     * object rather than a format string. Paging and the return flag match loadFilesRetourAtDate.
     */
    @Override
    public void loadRetoursWithLogisticsAtDate(int lastId, Date date, List<File> toDelete, AppointmentRetourFragmentContract.InsertedCallback callback) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        int x = 3;
        try {
            x = Integer.parseInt(PreferencesUtil.load("work_days", "3"));
        } catch (NumberFormatException ignored) {
            //are ignored
        }
        Date tomorrow = DateUtils.subtractBusinessDate(DateUtils.getStartOfDay(), x);
        String filter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":{\"greater_than\":\"%s\"}", "Id", String.valueOf(lastId))
                .extendFilter("\"%s\":{\"greater_than\":\"%s\"", "Predictedenddate", format.format(tomorrow))
                .extendFilter("\"less_than\":\"%s\"}", format.format(DateUtils.addDay(date)))
                .extendFilter("\"%s\":{\"is_null\":%s}", "DateIn", "false")
                .extendFilter("\"%s\":{\"is_null\":%s}", "FileLogisticId", "false")
                .extendFilter("\"%s\":{\"is_null\":%s}", "BookOutDate", "false")
                .add(new SubFieldFilter("FileLogistic", new IsNullFilter("ArrivalAtRepairerOut")))
                .extendFilter("\"OrderBy\":\"%s ASC\"", "Id")
                .extendFilter("\"Limit\":\"%s\"", String.valueOf(100))
                .expand(
                        "Insurer",
                        "Insurer.Country",
                        "Owner",
                        "Owner.Country",
                        "Driver",
                        "Driver.Country",
                        "Insuredparty",
                        "Insuredparty.Country",
                        "Vehicle",
                        "Vehicle.Make",
                        "Vehicle.Model",
                        "Vehicle.Model.Make",
                        "FileLogistic",
                        "FileLogistic.CountryIn",
                        "FileLogistic.CountryOut",
                        "FileLogistic.RemarksIn",
                        "FileLogistic.RemarksOut",
                        "CustomField",
                        "CustomField.Type")
                .build().filter();
        Subscription subscription = loadFiles(date, toDelete, callback, true, filter, this::loadRetoursWithLogisticsAtDate);
        subscriptions.add(subscription);
    }

    /**
     * Fetches checklist lines for the locally stored checklist files. With no such files the
     * callback fires at once. Otherwise each distinct checklist id is requested in turn, since
     * concatMap waits for each request and insert before starting the next. A null or non-OK
     * response emits a null item so the sequence continues. The callback runs on completion, so an
     * error reaching ApiUtils::onError means it never fires.
     */
    @Override
    public void loadFileCheckLists(AppointmentRetourFragmentContract.InsertedCallback callback) {
        List<File> files = fileRepository.findCheckListFiles();
        if (files.size() == 0) {
            callback.onInserted();
            return;
        }
        Subscription subscription = Observable.from(files)
                .map(File::getReceptionCheckListId)
                .distinct()
                .concatMap(id -> apiCheckListLineRepository.findByCheckListId(id))
                .concatMap(response -> {
                    if (response != null && response.getStatus().equals(ApiStatuses.OK.toString())) {
                        return checkListLineRepository.insertOrUpdate(response.getCheckListLines());
                    }else{
                        Log.d("OverviewModel","line 365");
                    }
                    return Observable.just(null);
                }).subscribe(response -> {
                }, ApiUtils::onError, callback::onInserted);

        subscriptions.add(subscription);
    }


    private Subscription createRentals(final Date date, final List<File> toDelete, final AppointmentRetourFragmentContract.InsertedCallback callback, boolean isRetourFragmentCall, String filter) {//each file gets wrapped in a rental
        FilePageLoader nextPage = isRetourFragmentCall ? this::loadFilesRetourAtDate : this::loadFilesAtDate;
        return apiFileRepository.findAtDate(filter).subscribe(response -> {
            if (response != null) {
                List<File> files = response.getFiles();
                List<Rental> rentals = new ArrayList<>();
                if (response.getStatus().equals(ApiStatuses.OK.toString())) {
                    insertLoadedFiles(files, toDelete == null ? new ArrayList<>() : toDelete, null, isRetourFragmentCall, callback, nextPage);
                } else if (response.getStatus().equals(ApiStatuses.WARNING.toString())) {
                    if (response.getCode().equals(ApiCodes.WARNING_ROW_LIMIT_REACHED.toString())) {
                        insertLoadedFiles(files, toDelete == null ? new ArrayList<>() : toDelete, date, isRetourFragmentCall, callback, nextPage);
                    }
                }
            }
        }, ApiUtils::onError);
    }

    /**
     * Loads the page of files after lastId with the filter of the loader it is given.
     */
    private interface FilePageLoader {
        /**
         * Each of the four file loaders passes itself here as a method reference, so loadFiles can
         * repeat the same query for the next page.
         */
        void load(int lastId, Date date, List<File> toDelete, AppointmentRetourFragmentContract.InsertedCallback callback);
    }

    /**
     * Same status handling as loadRentals, but statuses other than OK or a row-limit WARNING, and
     * null responses, are dropped silently. The callback is then never called.
     */
    private Subscription loadFiles(final Date date, final List<File> toDelete, final AppointmentRetourFragmentContract.InsertedCallback callback, boolean isRetourFragmentCall, String filter, FilePageLoader nextPage) {//each file gets wrapped in a rental
        return apiFileRepository.findAtDate(filter).subscribe(response -> {

            if (response != null) {
                List<File> files = response.getFiles();
                if (response.getStatus().equals(ApiStatuses.OK.toString())) {
                    insertLoadedFiles(files, toDelete == null ? new ArrayList<>() : toDelete, null, isRetourFragmentCall, callback, nextPage);
                } else if (response.getStatus().equals(ApiStatuses.WARNING.toString())) {
                    if (response.getCode().equals(ApiCodes.WARNING_ROW_LIMIT_REACHED.toString())) {
                        insertLoadedFiles(files, toDelete == null ? new ArrayList<>() : toDelete, date, isRetourFragmentCall, callback, nextPage);
                    }
                }
            }
        }, ApiUtils::onError);
    }

    /**
     * Merges this page into the accumulated list by order number. A loaded file replaces the first
     * accumulated file with an equal orderNr and is appended at the end. For example, if the list
     * holds A with order 5 and the page brings B with order 5, A is removed and B appended. The
     * list's last element is therefore the page's last file whenever the page is non-empty.
     */
    private void insertLoadedFiles(List<File> loadedFiles, List<File> toDelete, Date date, boolean isRetourFragmentCall, AppointmentRetourFragmentContract.InsertedCallback callback, FilePageLoader nextPage) {
        for (File add : loadedFiles) {
            File duplicate = null;
            for (File delete : toDelete) {
                if (add.getOrderNr().equals(delete.getOrderNr())) {
                    duplicate = delete; //should only be 1...
                    break;
                }
            }
            if (duplicate != null) toDelete.remove(duplicate);
            toDelete.add(add);
        }
        // Unlike the rental path, files are inserted before deleteAllNoStatus runs. When nothing
        // at all was accumulated, insertion is skipped and the cleanup runs directly with the
        // empty list.
        if (!toDelete.isEmpty()) {
            if (date != null) {
                // More pages follow: store the list, then ask the loader for rows after the Id of
                // the list's last file.
                insertFiles(toDelete, () -> nextPage.load(toDelete.get(toDelete.size() - 1).getId(), date, toDelete, callback));
            } else {
                insertFiles(toDelete, () -> fileRepository.deleteAllNoStatus(isRetourFragmentCall, toDelete, callback::onInserted));
            }
        } else {
            fileRepository.deleteAllNoStatus(isRetourFragmentCall, toDelete, callback::onInserted);
        }
    }

    /**
     * Chains two writes. The repository stores the files, then hands back the list it stored, and
     * insertWrappers creates the matching rental records. The callback runs only after both writes
     * finish.
     */
    private void insertFiles(List<File> files, final AppointmentRetourFragmentContract.InsertedCallback callback) {
        fileRepository.insert(files, files1 -> rentalRepository.insertWrappers(files1, callback::onInserted));
    }

    /**
     * Pages through locations by Id. OK stores the page and calls back. A row-limit WARNING stores
     * the page and requests the rows after the last location's Id. Any other outcome leaves the
     * callback uncalled.
     */
    @Override
    public void loadLocations(int lastId, final AppointmentRetourFragmentContract.InsertedCallback callback) {

        Subscription subscription = apiLocationRepository.findAll(lastId).subscribe(response -> {
            if (response != null) {
                final List<Location> locations = response.getLocations();
                if (response.getStatus().equals(ApiStatuses.OK.toString())) {
                    locationRepository.insert(locations, callback::onInserted);
                } else if (response.getStatus().equals(ApiStatuses.WARNING.toString())) {
                    if (response.getCode().equals(ApiCodes.WARNING_ROW_LIMIT_REACHED.toString())) {
                        locationRepository.insert(locations, () -> loadLocations(locations.get(locations.size() - 1).getId(), callback));
                    }
                }
            }
        }, ApiUtils::onError);
        subscriptions.add(subscription);

    }

    /**
     * Same paging as loadLocations, applied to vehicle models. Unexpected statuses and null
     * responses are logged, and the callback is not called.
     */
    @Override
    public void loadModelsAndMakes(final int lastId, final AppointmentRetourFragmentContract.InsertedCallback callback) {

        Subscription subscription = apiMakeRepository.findAll(lastId)
                .subscribe(response -> {
                    if (response != null) {
                        final List<Model> models = response.getModels();
                        if (response.getStatus().equals(ApiStatuses.OK.toString())) {
                            modelRepository.insert(models, callback::onInserted);
                        } else if (response.getStatus().equals(ApiStatuses.WARNING.toString())) {
                            if (response.getCode().equals(ApiCodes.WARNING_ROW_LIMIT_REACHED.toString())) {
                                modelRepository.insert(models, () -> loadModelsAndMakes(models.get(models.size() - 1).getId(), callback));
                            }else{
                                Log.d("OverviewModel","line 479: " + response.getStatus());
                            }
                        }else{
                            Log.d("OverviewModel","line 482: " + response.getStatus());
                        }
                    }else{
                        Log.d("OverviewModel","line 485");
                    }
                }, ApiUtils::onError);
        subscriptions.add(subscription);
    }

    /**
     * Synchronous: finds the rental id stored for the file, then loads that rental from the local
     * store.
     */
    @Override
    public void loadRentalFile(int fileId, AppointmentRetourFragmentContract.RentalLoadCallback callback) {
        int rentalId = fileRepository.findRentalId(fileId);
        Rental response = rentalRepository.find(rentalId);
        callback.onRentalLoaded(response);

    }

    @Override
    public void loadRental(int rentalId, AppointmentRetourFragmentContract.RentalLoadCallback callback) {
        Rental response = rentalRepository.find(rentalId);
        callback.onRentalLoaded(response);
    }


    /**
     * The first page clears the local personnel table before inserting, while follow-up pages go
     * through loadPersonnelOverflow, which only appends. For example, 250 staff with 100-row pages
     * gives a delete, inserts of 100, 100 and 50, and then the callback.
     */
    @Override
    public void loadPersonnel(int lastId, AppointmentRetourFragmentContract.InsertedCallback callback) {
        Subscription subscription = apiPersonnelRepository.findAll(lastId)
                .subscribe(response -> {
                    if (response != null) {
                        final List<Personnel> personnel = response.getPersonnels();
                        if (response.getStatus().equals(ApiStatuses.OK.toString())) {
                            personnelRepository.delete();
                            personnelRepository.insert(personnel, callback::onInserted);
                        } else if (response.getStatus().equals(ApiStatuses.WARNING.toString())) {
                            if (response.getCode().equals(ApiCodes.WARNING_ROW_LIMIT_REACHED.toString())) {
                                personnelRepository.delete();
                                personnelRepository.insert(personnel, () -> loadPersonnelOverflow(personnel.get(personnel.size() - 1).getId(), callback));
                            }else{
                                Log.d("OverviewModel","line 518: " + response.getStatus());
                            }
                        }
                        else{
                            Log.d("OverviewModel","line 521: " + response.getStatus());
                        }
                    }else{
                        Log.d("OverviewModel","line 524");
                    }
                }, ApiUtils::onError);
        subscriptions.add(subscription);
    }

    /**
     * Continuation of loadPersonnel: stores each further page without deleting, and recurses while
     * the row limit is reported.
     */
    @Override
    public void loadPersonnelOverflow(int lastId, AppointmentRetourFragmentContract.InsertedCallback callback) {
        Subscription subscription = apiPersonnelRepository.findAll(lastId)
                .subscribe(response -> {
                    final List<Personnel> personnel = response.getPersonnels();
                    if (response.getStatus().equals(ApiStatuses.OK.toString())) {
                        personnelRepository.insert(personnel, callback::onInserted);
                    } else if (response.getStatus().equals(ApiStatuses.WARNING.toString())) {
                        if (response.getCode().equals(ApiCodes.WARNING_ROW_LIMIT_REACHED.toString())) {
                            personnelRepository.insert(personnel, () -> loadPersonnelOverflow(personnel.get(personnel.size() - 1).getId(), callback));
                        }
                    }
                }, ApiUtils::onError);
        subscriptions.add(subscription);
    }

    /**
     * Pages through damage details the same way as locations, stopping silently on any other
     * outcome.
     */
    @Override
    public void loadDamageDetails(int lastId, final AppointmentRetourFragmentContract.InsertedCallback callback) {
        Subscription subscription = apiDamageDetailsRepository.findAll(lastId)
                .subscribe(response -> {
                    if (response != null) {
                        final List<DamageDetails> damageDetails = response.getDamageDetails();
                        if (response.getStatus().equals(ApiStatuses.OK.toString())) {
                            damageDetailsRepository.insert(damageDetails, callback::onInserted);
                        } else if (response.getStatus().equals(ApiStatuses.WARNING.toString())) {
                            if (response.getCode().equals(ApiCodes.WARNING_ROW_LIMIT_REACHED.toString())) {
                                damageDetailsRepository.insert(damageDetails, () -> loadDamageDetails(damageDetails.get(damageDetails.size() - 1).getId(), callback));
                            }
                        }
                    }
                }, ApiUtils::onError);
        subscriptions.add(subscription);
    }

    /**
     * With no names, or when configs were already fetched today and force is false, only the
     * callback runs. Each callback call is skipped if the callback is null.
     */
    @Override
    public void loadConfigs(boolean force, AppointmentRetourFragmentContract.InsertedCallback callback, String... names) {

        if (CollectionUtils.isEmpty(names)) {
            if (callback != null) {
                callback.onInserted();
            }
            return;
        }

        long extraDataLastSync = PreferencesUtil.loadLong("extra_data", 0L);

        if (android.text.format.DateUtils.isToday(extraDataLastSync) && !force) {
            if (callback != null) {
                callback.onInserted();
            }
            return;
        }

        // The timestamp is stored before the request goes out. A later non-forced call on the same
        // day therefore returns early even if this request fails.
        PreferencesUtil.saveLong("extra_data", Calendar.getInstance().getTime().getTime());
        Subscription subscription = apiConfigRepository.findMultipleByName(names)
                .subscribe(response -> {
                    if (response != null && response.isOk()) {
                        // The RENTAL_REASONS config value is also parsed into hire reasons before
                        // all configs are saved. The callback runs only for a non-null OK
                        // response.
                        for (Config config : response.getConfigs()) {
                            if (config != null && "RENTAL_REASONS".equals(config.getName())) {
                                hireReasonRepository.insertFromString(config.getValue());
                            }
                        }
                        configRepository.insertAll(response.getConfigs());
                        if (callback != null) {
                            callback.onInserted();
                        }
                    }
                }, ApiUtils::onError);

        subscriptions.add(subscription);
    }


    /**
     * Pages through statuses the same way as locations.
     */
    @Override
    public void loadStatuses(int lastId, final AppointmentRetourFragmentContract.InsertedCallback callback) {
        Subscription subscription = apiStatusRepository.findAll(lastId)
                .subscribe(response -> {
                    if (response != null) {
                        final List<Status> status = response.getStatuses();
                        if (response.getStatus().equals(ApiStatuses.OK.toString())) {
                            statusRepository.insert(status, callback::onInserted);
                        } else if (response.getStatus().equals(ApiStatuses.WARNING.toString())) {
                            if (response.getCode().equals(ApiCodes.WARNING_ROW_LIMIT_REACHED.toString())) {
                                statusRepository.insert(status, () -> loadStatuses(status.get(status.size() - 1).getId(), callback));
                            }
                        }
                    }
                }, ApiUtils::onError);
        subscriptions.add(subscription);
    }

    /**
     * Asks the server for a version number only when forced, or when the stored "updated_at"
     * moment is before today's start. The default "0" is before any day, so the first run always
     * asks. If no check is due, neither callback is called.
     */
    @Override
    public void checkNewVersion(boolean force, final AppointmentRetourFragmentContract.NewVersionCallback callback,
                                final AppointmentRetourFragmentContract.NoNewVersionCallback noNewVersionCallback) {
        Date startOfToday = DateUtils.getStartOfDay();
        String updatedAt = PreferencesUtil.load("updated_at", "0");
        Date updateDate = new Date(Long.parseLong(updatedAt));
        if (updateDate.before(startOfToday) || force) {
            Subscription subscription = apiUpdateRepository.getVersion()
                    .subscribe(response -> {
                        int newVersion = 0;
                        // A reply that is not an integer after trimming leaves newVersion at 0,
                        // which is never above the built-in number, so the no-new-version callback
                        // runs.
                        if (ObjectUtils.isInt(response.trim())) {
                            newVersion = Integer.parseInt(response.trim());
                        }

                        int currentVersion = 2123072506;
                        if (currentVersion < newVersion) {
                            // Only a non-forced check that finds a newer version records today,
                            // which suppresses further non-forced checks today. When no newer
                            // version is found nothing is stored, so the next call asks again.
                            if (!force) {
                                PreferencesUtil.save("updated_at", String.valueOf(DateUtils.getStartOfDay().getTime()));
                            }
                            callback.onNewVersion();
                        }else{
                            noNewVersionCallback.onNoNewVersion();
                        }

                    }, ApiUtils::onError);
            subscriptions.add(subscription);
        }
    }

    /**
     * Passes the downloaded response straight to the callback; errors go to ApiUtils::onError
     * instead.
     */
    @Override
    public void downloadUpdate(final AppointmentRetourFragmentContract.DownloadUpdateCallback callback) {
        Subscription subscription = apiUpdateRepository.getApk()
                .subscribe(callback::onUpdateDownloaded, ApiUtils::onError);
        subscriptions.add(subscription);
    }

    /**
     * Synchronous: the repository copies the live results into a list that is handed to the
     * callback.
     */
    @Override
    public void copy(RealmResults<Rental> toCopy, AppointmentRetourFragmentContract.RentalsCopyCallback callback) {
        List<Rental> copy = rentalRepository.copy(toCopy);
        callback.onRentalsCopied(copy);
    }

    /**
     * Runs at most once per day unless forced, tracked by "edited_cleaned_at". Rentals with status
     * "edited" are checked first, then those with "edited_retour". The outcome tells the caller
     * whether any local status was cleared.
     */
    @Override
    public void checkFileRentalsStatusToDelete(boolean force, final AppointmentRetourFragmentContract.CheckDeletedCallback callback) {
        if (!force) {
            long last = PreferencesUtil.loadLong("edited_cleaned_at", 0L);
            if (android.text.format.DateUtils.isToday(last)) {
                callback.onCheckCompleted(false);
                return;
            }
        }

        final List<Rental> appointmentRentals = rentalRepository.findStatus("edited");
        final List<Rental> retourRentals = rentalRepository.findStatus("edited_retour");

        // With nothing to check, the method returns false without storing the day. The next
        // non-forced call therefore checks again.
        if (retourRentals.size() == 0 && appointmentRentals.size() == 0) {
            callback.onCheckCompleted(false);
            return;
        }

        // The appointment check runs even when its list is empty, relying on the placeholder
        // requests from fillupDataToCheck to complete. The return check starts only from its
        // callback, and the two flags are combined with OR.
        checkRequestAppointments(appointmentRentals, appointmentsDeleted -> {
            if (retourRentals.size() == 0) {
                PreferencesUtil.saveLong("edited_cleaned_at", DateUtils.getStartOfDay().getTime());
                callback.onCheckCompleted(appointmentsDeleted);
                return;
            }

            checkRequestRetours(retourRentals, retoursDeleted -> {
                PreferencesUtil.saveLong("edited_cleaned_at", DateUtils.getStartOfDay().getTime());
                callback.onCheckCompleted(appointmentsDeleted || retoursDeleted);
            });
        });
    }

    /**
     * Compares edited appointment rentals with their server copies. The zip over file requests is
     * started inside the rental zip's onNext, so file requests begin only after all rental replies
     * have arrived. If any request errors, zip errors too, and the callback never fires.
     */
    public void checkRequestAppointments(final List<Rental> rentals, final AppointmentRetourFragmentContract.CheckDeletedCallback callback) {
        final List<File> files = new ArrayList<>();
        final List<Rental> apiRentals = new ArrayList<>();
        final ArrayList<Observable<RentalOverview>> rentalCalls = new ArrayList<>();
        final ArrayList<Observable<FileOverview>> fileCalls = new ArrayList<>();

        fillupDataToCheck(rentals, files, apiRentals, rentalCalls, fileCalls);

        // A one-element array lets the lambdas set the flag, since captured locals must be
        // effectively final.
        final boolean[] deleted = {false};

        Subscription subscription = Observable.zip(rentalCalls, RentalStatusCheck::new)
                .subscribe(rentalStatusCheck -> {
                    Subscription subscription1 = Observable.zip(fileCalls, FileStatusCheck::new)
                            .subscribe(fileStatusCheck -> {
                                List<Rental> startedRentals = rentalStatusCheck.getStartedRentals();
                                List<File> filesTakenIn = fileStatusCheck.getFilesTakenIn();
                                startedRentals.addAll(rentalStatusCheck.removeApiRentals(apiRentals));// Remove all found on API
                                filesTakenIn.addAll(fileStatusCheck.removeApiFiles(files));
                                // For each file taken in, the rental is cleared when it is
                                // damage-car only or already started. When it also has a
                                // replacement car that has not started, the status is cleared and
                                // the file's dateInDef is set to now.
                                for (File f : filesTakenIn) {

                                    int rentalId = fileRepository.findRentalId(f.getId());
                                    Rental rental = rentalRepository.find(rentalId);
                                    if (rental != null && (rental.onlyDamageCar() || rental.getStart() != null)) {
                                        rentalRepository.updateStatus(rentalId, null);
                                        deleted[0] = true;
                                    }
                                    if (rental != null && rental.damageAndReplacementCar() && rental.getStart() == null) {
                                        rentalRepository.updateStatus(rentalId, null);
                                        fileRepository.update(rental.getFile().getId(), new Date(), "dateInDef", () -> {
                                        }, () -> {
                                        });
                                        deleted[0] = true;
                                    }
                                }
                                // Every rental the server reports as started also has its local
                                // status cleared.
                                for (Rental r : startedRentals) {
                                    rentalRepository.updateStatus(r.getId(), null);
                                    deleted[0] = true;
                                }
                            }, ApiUtils::onError, () -> callback.onCheckCompleted(deleted[0]));
                    subscriptions.add(subscription1);
                }, ApiUtils::onError);
        subscriptions.add(subscription);
    }

    /**
     * Return-side twin of checkRequestAppointments. It uses the stopped rentals and picked-up
     * files from the two status checks, with the same nested zips, flag array and completion
     * callback.
     */
    public void checkRequestRetours(final List<Rental> rentals, final AppointmentRetourFragmentContract.CheckDeletedCallback callback) {
        final List<File> files = new ArrayList<>();
        final List<Rental> apiRentals = new ArrayList<>();
        final ArrayList<Observable<RentalOverview>> rentalCalls = new ArrayList<>();
        final ArrayList<Observable<FileOverview>> fileCalls = new ArrayList<>();
        fillupDataToCheck(rentals, files, apiRentals, rentalCalls, fileCalls);
        final boolean[] deleted = {false};
        Subscription subscription = Observable.zip(rentalCalls, RentalStatusCheck::new)
                .subscribe(rentalStatusCheck -> {
                    Subscription subscription1 = Observable.zip(fileCalls, FileStatusCheck::new)
                            .subscribe(fileStatusCheck -> {
                                List<Rental> stoppedRentals = rentalStatusCheck.getStoppedRentals();
                                List<File> filesPickedUp = fileStatusCheck.getFilesPickedUp();
                                stoppedRentals.addAll(rentalStatusCheck.removeApiRentals(apiRentals));// Remove all found on API
                                filesPickedUp.addAll(fileStatusCheck.removeApiFiles(files));

                                for (Rental r : stoppedRentals) {//looping through rentals on phone db...
                                    if (r.onlyReplacementCar() || r.getFile().getPickUpDate() != null) {
                                        // only a replacement car, or the damage car was picked up: clear the status so it doesn't clutter the ui
                                        rentalRepository.updateStatus(r.getId(), null);
                                        deleted[0] = true;
                                    }
                                    if (r.damageAndReplacementCar() && r.getFile().getPickUpDate() == null) {
                                        // there still is a damage car so we can't delete the entire rental in the api, but the rent part of the rental is finished so we can set end date
                                        rentalRepository.update(r.getId(), "endDef", new Date(), rental -> {
                                        });
                                        rentalRepository.updateStatus(r.getId(), null);
                                        deleted[0] = true;
                                    }
                                }

                                // Every picked-up file clears its rental's status, whatever kinds
                                // of car that rental has.
                                for (File f : filesPickedUp) {
                                    int rentalId = fileRepository.findRentalId(f.getId());
                                    rentalRepository.updateStatus(rentalId, null);
                                    deleted[0] = true;
                                }

                            }, ApiUtils::onError, () -> callback.onCheckCompleted(deleted[0]));
                    subscriptions.add(subscription1);
                }, ApiUtils::onError);
        subscriptions.add(subscription);
    }

    /**
     * Sorts the rentals to check and creates one request per server record. A rental with a
     * negative Id only has its file checked. Any other rental is listed in apiRentals, fetched
     * when its Id is above 0, and its file is checked too. Files are fetched only when their Id is
     * above 0. For example, rental -3 with file 17 and rental 42 with file 18 give files [17, 18],
     * apiRentals [42], one rental request and two file requests.
     */
    public void fillupDataToCheck(List<Rental> rentals, List<File> files, List<Rental> apiRentals, List<Observable<RentalOverview>> rentalCalls, List<Observable<FileOverview>> fileCalls) {

        for (Rental r : rentals) {
            if (r.getId() < 0) {
                File file = r.getFile();
                if (file == null) continue;
                files.add(file);
                if (file.getId() > 0) {
                    fileCalls.add(apiFileRepository.findFile(file.getId()));
                }
                Log.d("OverviewModel","line 787");
            } else {
                apiRentals.add(r);
                if (r.getId() > 0) {
                    rentalCalls.add(apiRentalRepository.findRental(r.getId()));
                }
                if (r.getFile() != null) {
                    files.add(r.getFile());
                    if (r.getFile().getId() > 0) {
                        fileCalls.add(apiFileRepository.findFile(r.getFile().getId()));
                    }
                }

            }
        }
        // A zip over no sources would emit nothing, so the check in onNext would never run. A
        // single null placeholder guarantees one emission.
        if (rentalCalls.size() == 0) {
            rentalCalls.add(Observable.just(null));
        }
        if (fileCalls.size() == 0) {
            fileCalls.add(Observable.just(null));
        }
    }

    /**
     * Creates the container lazily if it is null; an existing but unsubscribed container is kept
     * as it is.
     */
    public void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    /**
     * Stores the company's country only when the reply and its country are non-null. Errors are
     * swallowed.
     */
    @Override
    public void fetchCompany() {
        Subscription companySubscription = apiCompanyRepository.getCompany()
                .subscribe(
                        companyValue -> {
                            if (companyValue != null && companyValue.country != null) {
                                PreferenceHelper.setCompanyCountry(companyValue.country);
                            }
                        },
                        throwable -> {
                        }
                );
        addSubscription(companySubscription);
    }

    /**
     * Lets the translations value store itself. A null reply is ignored, and errors are only
     * printed.
     */
    @Override
    public void fetchTranslations() {
        Subscription translationsSubscription = apiTranslationsRepository.getTranslations()
                .subscribe(
                        translationsValue -> {
                            if (translationsValue == null) {
                                return;
                            }
                            translationsValue.store();
                        },
                        Throwable::printStackTrace
                );
        addSubscription(translationsSubscription);
    }
}
