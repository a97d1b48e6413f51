/*
 * Contract for the rental list in the overview. UserActionListener takes the list's actions, View
 * shows rentals and opens the damage and replacement screens, and Model declares the Realm-backed
 * filtering and the loading operations. Most Model operations report their results through the
 * single-method callback interfaces at the end; InsertedCallback only signals that the work
 * finished.
 */
package com.brivimex.receptionapp.overview;

import androidx.annotation.Nullable;

import com.brivimex.receptionapp.data.model.CarType;
import com.brivimex.receptionapp.data.model.Config;
import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.model.LogisticsFilter;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.overview.model.FilterType;

import io.realm.RealmResults;

import java.util.Date;
import java.util.List;

public interface AppointmentRetourFragmentContract {

    interface UserActionListener {

        void bind(View view);
        void unbind();
        void loadMoreData(Long date, boolean force);

        void apiError();

        /**
         * Takes the search text and filters as arguments, the same values that
         * AppointmentRetourContract.View exposes through its getters.
         */
        void loadRentals(Long date, String search, CarType carType, LogisticsFilter logisticsFilter);

        String getType();


        void openViewDamageStatus(int rentalId);

        void openDamageView(int rentalId);

        /**
         * Replacement screens need both the rental id and the retour id, while damage screens need
         * only the rental id.
         */
        void openReplacementView(int rentalId, int retourId);

        void openViewReplacementStatus(int rentalId, int retourId);

        void networkError();

        void openDamageReplacementView(Rental object);

        void filter(Long date, String search, CarType carType, LogisticsFilter logisticsFilter, boolean force);
    }

    interface View {
        void showRentalsList();

        void showRentals(List<Rental> rentals);

        void hideRentalsList();

        void showLoadMoreProgress();

        void hideLoadMoreProgress();

        void hideSwipeRefresh();
        void setDateButton();

        void showDamageRetoursView(int damageId);

        void showDamageView(int damageId);

        void loadData(@Nullable Long date);

        void showReplacementView(int rentalId, int retourId);

        void showSignViewDamage(int rentalId);

        void showSignViewReplacement(int rentalId);

        void showEmailViewReplacement(int rentalId);

        void showEmailViewDamage(int rentalId);

        void searchViewSubmit();

        void filter(String plate, CarType carType, LogisticsFilter logistics, boolean forceReload);
    }


    interface Model {

        /**
         * Takes and returns RealmResults, so these filters and searchRentals can be applied one
         * after another.
         */
        RealmResults<Rental> filterRentals(FilterType type, RealmResults<Rental> rentalList);

        RealmResults<Rental> searchAndFilterRentals(String search, FilterType type, RealmResults<Rental> rentalList);

        void fetchCompany();

        void fetchTranslations();

        /**
         * Uses two callbacks, one for each outcome, instead of returning a boolean.
         */
        void checkNewVersion(boolean force, NewVersionCallback callbackNewVersion, NoNewVersionCallback callbackNoNewVersion);

        /**
         * Delivers the rentals as a plain List through RentalsCopyCallback.
         */
        void copy(RealmResults<Rental> rentals, RentalsCopyCallback callback);

        void downloadUpdate(DownloadUpdateCallback callback);

        /**
         * The appointment flag is handed back in onCheckCompleted, so one callback can serve both
         * lists.
         */
        void checkFileRentalsStatusToDelete(boolean appointment, CheckDeletedCallback callback);

        void getRentalsAppointment(Long date, RentalsLoadedCallback callback);

        void getRentalsRetour(Long date, RentalsLoadedCallback callback);

        RealmResults<Rental> searchRentals(String search, RealmResults<Rental> temp);

        void unbind();

        /**
         * The paged loaders take an offset, a date and a list, and report only completion through
         * InsertedCallback, so results are read afterwards rather than from the callback.
         */
        void loadRentalsAtDate(int offset, Date date, List<Rental> rentals, InsertedCallback callback);

        void loadRentalsRetourAtDate(int offset, Date date, List<Rental> rentals, InsertedCallback callback);

        void loadFilesAtDate(int offset, Date date, List<File> files, InsertedCallback callback);

        void loadFilesRetourAtDate(int offset, Date date, List<File> files, InsertedCallback callback);

        void loadFilesWithUnconfirmedRental(int offset, Date date, List<File> files, InsertedCallback callback);

        void loadRetoursWithLogisticsAtDate(int offset, Date date, List<File> files, InsertedCallback callback);

        void loadRentalFile(int rentalId, RentalLoadCallback callback);

        /**
         * Config keys are varargs, so several can be passed in one call.
         */
        void loadConfigs(boolean mainView, InsertedCallback callback, String... mostServiceKey);

        void loadConfig(String favServicesKey, ConfigLoadCallback callback);

        void loadRental(int rental, RentalLoadCallback callback);

        void loadDamageDetails(int rental, InsertedCallback callback);

        void loadLocations(int rental, InsertedCallback callback);

        void loadStatuses(int rental, InsertedCallback callback);

        void loadModelsAndMakes(int rental, InsertedCallback callback);

        void loadFileCheckLists(InsertedCallback callback);

        void loadPersonnel(int rental, InsertedCallback callback);

        void loadPersonnelOverflow(int rental, InsertedCallback callback);

    }

    /**
     * Each callback interface has a single method, so callers can pass lambdas.
     */
    interface ConfigLoadCallback {

        void onConfigLoaded(Config config);
    }
    interface RentalLoadCallback {

        void onRentalLoaded(Rental rental);
    }
    interface RentalsLoadedCallback {

        void onRentalsLoaded(RealmResults<Rental> rentalRealmResults);
    }

    interface CheckDeletedCallback {
        void onCheckCompleted(boolean appointment);
    }

    interface NewVersionCallback {

        void onNewVersion();
    }

    interface NoNewVersionCallback {

        void onNoNewVersion();
    }

    interface DownloadUpdateCallback {

        /**
         * Named in full because the imported File is the data model class, not java.io.File.
         */
        void onUpdateDownloaded(java.io.File outputFile);
    }

    interface RentalsCopyCallback {
        void onRentalsCopied(List<Rental> rentalArrayList);
    }

    interface InsertedCallback {
        /**
         * Carries no data and only signals that the requested work finished.
         */
        void onInserted();
    }
}
