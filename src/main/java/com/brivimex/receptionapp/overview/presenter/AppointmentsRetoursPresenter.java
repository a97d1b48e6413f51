/*
 * Presenter for the main overview screen. It gates everything on a stored server URL, completes
 * that setup from a scanned QR code, runs the full data sync with the server, and handles app
 * updates and API errors. The model exists only after bind finds the "db_url" preference set, so
 * model-backed calls need a configured device and a prior bind. The sync steps run one after
 * another through nested callbacks. The end of the sync and the update download check for a null
 * view, because unbind may have run in between.
 */
package com.brivimex.receptionapp.overview.presenter;

import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.RealmSeeder;
import com.brivimex.receptionapp.api.ApiCodes;
import com.brivimex.receptionapp.api.model.ErrorEvent;
import com.brivimex.receptionapp.data.model.Configuration;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.notifications.NotificationService;
import com.brivimex.receptionapp.overview.AppointmentRetourContract;
import com.brivimex.receptionapp.overview.AppointmentRetourFragmentContract;
import com.brivimex.receptionapp.overview.model.OverviewModel;
import com.brivimex.receptionapp.utils.ApiUtils;
import com.brivimex.receptionapp.utils.CrashlyticsHelper;
import com.brivimex.receptionapp.utils.PreferencesUtil;
import com.brivimex.receptionapp.utils.SerialUtil;

import io.realm.Realm;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AppointmentsRetoursPresenter implements AppointmentRetourContract.UserActionListener {

    private AppointmentRetourContract.View appointmentRetourView;
    /**
     * Created only in bind when a URL is stored and null otherwise; unbind releases it without
     * clearing the reference.
     */
    private AppointmentRetourFragmentContract.Model modelOverview;
    private static File destination;

    @Override
    public void bind(AppointmentRetourContract.View view) {
        appointmentRetourView = view;
        // With no URL stored, the configure dialog opens and no model is created.
        // completeConfiguration calls bind again once a URL is saved.
        if (PreferencesUtil.load("db_url", "").trim().isEmpty()) {
            appointmentRetourView.showDialogConfigure();
        } else {
            modelOverview = new OverviewModel();
            modelOverview.fetchCompany();
            modelOverview.fetchTranslations();
        }
    }

    @Override
    public void unbind() {
        if (modelOverview != null) {
            modelOverview.unbind();
        }

        appointmentRetourView = null;
    }

    @Override
    public void almostMessageShown() {
        // Stores the current time in milliseconds under "almost_neg".
        PreferencesUtil.saveLong("almost_neg", new Date().getTime());
    }

    @Override
    public void openFilterDialog() {
        appointmentRetourView.showFilterDialog();
    }

    @Override
    public void loadDataServer(final Long dateInMillis, final boolean firstTime, boolean loadConfigValues) {
        // Nothing to load while no configuration url is stored
        String configurationUrl = PreferencesUtil.load("db_url", "");

        if (configurationUrl.trim().isEmpty()) {
            return;
        }

        if (firstTime) {
            return;
        }

        // Snapshots all stored files and rentals as unmanaged copies before any network call, so
        // the lists stay readable after this Realm closes and hold the state from before the sync.
        // The file snapshot goes to the file loads and the rental snapshot to the rental loads.
        Realm db = Realm.getDefaultInstance();
        List<com.brivimex.receptionapp.data.model.File> currentFiles = db.copyFromRealm(db.where(com.brivimex.receptionapp.data.model.File.class).findAll());
        List<Rental> allRentals = db.copyFromRealm(db.where(Rental.class).findAll());
        db.close();


        appointmentRetourView.showDataLoading();
        appointmentRetourView.setIsLoading(true);
        final Date date = new Date(dateInMillis);
        if (modelOverview == null) {
            return;
        }

        RealmSeeder.seed();

        // Each load starts only from the previous one's completion callback, so the order is
        // fixed: status cleanup, the file loads, checklists, the rental loads, locations, models
        // and makes, personnel, statuses, configs, then damage details. A step that never calls
        // back stops the rest of the chain.
        modelOverview.checkFileRentalsStatusToDelete(false, number ->
                        modelOverview.loadFilesAtDate(0, date, currentFiles, () -> // Get files (and do all the files related calls inside the callback)
                                modelOverview.loadFilesRetourAtDate(0, date, currentFiles, () ->
                                        modelOverview.loadRetoursWithLogisticsAtDate(0, date, currentFiles, () ->
                                                modelOverview.loadFilesWithUnconfirmedRental(0, date, currentFiles, () ->
                                                        modelOverview.loadFileCheckLists(() ->
                                                                modelOverview.loadRentalsAtDate(0, date, allRentals, () -> // Get rentals (and do all the rentals related calls inside the callback)
                                                                        modelOverview.loadRentalsRetourAtDate(0, date, allRentals, () ->
                                                                                modelOverview.loadLocations(0, () ->
                                                                                        modelOverview.loadModelsAndMakes(0, () ->
                                                                                                modelOverview.loadPersonnel(0, () ->
                                                                                                        modelOverview.loadStatuses(0, () ->
                                                                                                                modelOverview.loadConfigs(loadConfigValues, () ->
                                                                                                                        modelOverview.loadDamageDetails(0, () -> {
                                                                                                                            // Only after the last step does a quiet update check
                                                                                                                            // run and the view leave its loading state and
                                                                                                                            // reload.
                                                                                                                            searchForUpdates(false);

                                                                                                                            if (appointmentRetourView != null) {
                                                                                                                                appointmentRetourView.setIsLoading(false);
                                                                                                                                appointmentRetourView.reloadOverviewData();
                                                                                                                                appointmentRetourView.hideDataLoading();
                                                                                                                            }
                                                                                                                        }), "ADDRESS_MULTI_FIELDS", "RENTAL_REASONS", "OWNER_USE_FIRST_AND_LAST_NAME", "COURTESYCAR_USE_EXACT_LITERS", "MAX_DOCUMENT_SIZE", "DRIVER2_MODE", "ALBATROS_USER", "ALBATROS_PASS", "ALBATROS_SENTBY_USER", "ALBATROS_SENTBY_PASS"
                                                                                                                )
                                                                                                        )
                                                                                                )
                                                                                        )
                                                                                )
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )
        );
    }

    @Override
    public void openSettingsView() {
        appointmentRetourView.showSettingsView();
    }

    private String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    @Override
    public void searchForUpdates(final boolean forceUpdateCheck) {
        modelOverview.checkNewVersion(forceUpdateCheck, () -> appointmentRetourView.showDialogUpdate(),
                () -> {
                    if (forceUpdateCheck && appointmentRetourView != null) {
                        appointmentRetourView.showMessage(R.string.updater_no_updates);
                    }
                });
    }

    @Override
    public void checkEdited(Long dateInMillis) {
        // Wipes the local database, then resyncs with config values included.
        appointmentRetourView.showDataLoading();
        clearData();
        loadDataServer(dateInMillis, false, true);
    }

    /**
     * Deletes every object in the default Realm. If that Realm is already in a transaction, it
     * closes and retries after 500 ms on the current thread's looper instead of starting a second
     * transaction.
     */
    private void clearData() {
        Realm realm = Realm.getDefaultInstance();
        if (realm.isInTransaction()) {
            realm.close();
            new Handler().postDelayed(this::clearData, 500);
        } else {
            realm.executeTransaction(realm1 -> realm1.deleteAll());
            realm.close();
        }
    }

    @Override
    public void update() {
        appointmentRetourView.showProgressDownload();
        modelOverview.downloadUpdate(file -> {
            if (appointmentRetourView != null) {
                appointmentRetourView.dismissProgressDialog();
                appointmentRetourView.showInstallView(file);
            }
        });
    }

    @Override
    public void scanConfigurationQR() {
        appointmentRetourView.showQRScanner();
    }

    @Override
    public void completeConfiguration(String QRContent) {
        try {
            final Configuration configuration = new Gson().fromJson(QRContent, Configuration.class);

            if (configuration != null && configuration.getQr_type() != null && !configuration.getQr_type().isEmpty() && configuration.getQr_type().equals("activation_key") && configuration.getApp().equals("reception")) {
                String url = ApiUtils.ensureHttps(configuration.getUrl());
                PreferencesUtil.save("db_url", url);
                bind(appointmentRetourView);
                appointmentRetourView.showMessage(R.string.configuration_completed);
                CrashlyticsHelper.setEnvironment(configuration.getUrl());
                appointmentRetourView.hideDialog();
                NotificationService notificationService = new NotificationService();
                notificationService.processToken();
            } else {
                appointmentRetourView.showDialogConfigure();
                appointmentRetourView.showMessage(R.string.invalid_configuration_code);
            }
        } catch (Exception ex) {
            appointmentRetourView.showDialogConfigure();
            appointmentRetourView.showMessage(R.string.invalid_configuration_code);
        }
    }

    @Override
    public void networkError() {
        // Ends any loading or download progress, then shows the offline image and a network error
        // message.
        if (appointmentRetourView != null) {
            appointmentRetourView.hideDataLoading();
            appointmentRetourView.showNoConnectionImage();
            appointmentRetourView.dismissProgressDialog();
            appointmentRetourView.setIsLoading(false);
            appointmentRetourView.showMessage(R.string.error_network);
        }
    }

    @Override
    public void apiError(ErrorEvent errorEvent) {
        if (appointmentRetourView != null) {
            Log.d("errorcode", Integer.toString(errorEvent.getCode()));
            // The failed call ended the load, so a refresh may start a new one.
            appointmentRetourView.setIsLoading(false);
            if (errorEvent.getCode() == 401 || errorEvent.getCode() == 500) {
                appointmentRetourView.hideDataLoading();
                appointmentRetourView.showNoConnectionImage();
                appointmentRetourView.dismissProgressDialog();

                if (errorEvent.getErrorCode().equals(ApiCodes.ERROR_VERSION_TOO_OLD.toString())) {
                    appointmentRetourView.showAppVersionTooOldDialog();
                } else if (errorEvent.getErrorCode().equals(ApiCodes.ERROR_DEVICE_WITHOUT_VALID_LICENSE.toString())) {
                    appointmentRetourView.showMessage(R.string.error_api_auth_invalid_license, SerialUtil.getUuid());
                } else if (errorEvent.getErrorCode().equals(ApiCodes.ERROR_DEVICE_PERMANENTLY_DISABLED.toString())) {
                    appointmentRetourView.showMessage(R.string.error_api_auth_deactivated);
                } else if (errorEvent.getErrorCode().equals(ApiCodes.ERROR_UNABLE_TO_SAVE_OBJECT.toString())) {
                    appointmentRetourView.showMessage(R.string.error_api_courtesy_not_returned);
                } else {
                    // Matches the error code against every ApiCodes constant, and an unmatched
                    // error code shows no message.
                    ApiCodes[] apiCodes = ApiCodes.values();

                    for (ApiCodes apiCode : apiCodes) {
                        if (errorEvent.getErrorCode().equals(apiCode.toString())) {
                            appointmentRetourView.showComplexMessage(apiCode.errorCode);
                        }
                    }
                }
            } else {
                appointmentRetourView.hideDataLoading();
                appointmentRetourView.showNoConnectionImage();
                appointmentRetourView.dismissProgressDialog();
                appointmentRetourView.showMessage(R.string.error_api_unknown);
            }
        }
    }

    /**
     * Returns null after unbind.
     */
    public AppointmentRetourContract.View getAppointmentRetourView() {
        return appointmentRetourView;
    }
}
