/*
 * Implements the settings model over PreferencesUtil for key-value settings, the default Realm for
 * local data and a LocationRepository for locations. Single-value loads and saves are wrapped as
 * an Rx Single or Completable that does its work on the io scheduler and delivers on the main
 * thread. The bulk settings load, location load, debug data and database reset run directly on the
 * calling thread.
 */
package com.brivimex.receptionapp.settings.model;

import com.brivimex.receptionapp.data.repository.LocationRepository;
import com.brivimex.receptionapp.settings.SettingsContract;
import com.brivimex.receptionapp.utils.PreferencesUtil;

import io.realm.Realm;

import rx.Completable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingsModel implements SettingsContract.Model {
    /**
     * Created with the model and released in unbind.
     */
    private LocationRepository locationRepository;

    public SettingsModel() {
        locationRepository = new LocationRepository();
    }

    @Override
    public void loadSettingsFromSharedPrefs(SettingsContract.SettingsLoadedCallback callback) {
        // Runs synchronously, invoking each callback in this order with the stored value or the
        // default given here; for example, mileage defaults to true and fuel_level_pic to false
        // when never saved.
        callback.onFuelLevelValidationLoaded(PreferencesUtil.load("fuel_level", true));
        callback.onFuelLevelPicValidationLoaded(PreferencesUtil.load("fuel_level_pic", false));
        callback.onMileageValidationLoaded(PreferencesUtil.load("mileage", true));
        callback.onMileagePicValidationLoaded(PreferencesUtil.load("mileage_pic", true));
        callback.onGreenCardValidationLoaded(PreferencesUtil.load("green_card", true));
        callback.onStatusPictureDamageLoaded(
                PreferencesUtil.load("file_pic_steps", false),
                PreferencesUtil.load("file_pic_steps_validate", true)
        );
        callback.onStatusPictureReplacementLoaded(
                PreferencesUtil.load("rental_pic_steps", false),
                PreferencesUtil.load("rental_pic_steps_validate", true)
        );
        callback.onPictureDateHourLoaded(PreferencesUtil.load("picture_date_hour", false));
        // Work days are kept as a string, with default "3".
        callback.onTooLateWorkDaysLoaded(PreferencesUtil.load("work_days","3"));
    }

    @Override
    public void loadLocations(SettingsContract.LoadLocationsCallback callback) {
        callback.onLocationsLoaded(locationRepository.findAll());
    }

    @Override
    public Single<Boolean> loadSetting(String key, boolean defaultValue) {
        // fromCallable defers the read until subscription, so nothing happens until the caller
        // subscribes.
        return Single.fromCallable(() -> PreferencesUtil.load(key, defaultValue))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<String> loadSetting(String key, String defaultValue) {
        return Single.fromCallable(() -> PreferencesUtil.load(key, defaultValue))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable saveSetting(String key, boolean value) {
        // The returned true only satisfies the Callable signature; a Completable reports just
        // completion or the error thrown by save.
        return Completable.fromCallable(() -> {
            PreferencesUtil.save(key, value);
            return true;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable saveSetting(String key, String value) {
        return Completable.fromCallable(() -> {
            PreferencesUtil.save(key, value);
            return true;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable saveSetting(String key, Integer[] value) {
        return Completable.fromCallable(() -> {
            PreferencesUtil.saveArray(key, value);
            return true;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void resetLocalDb() {
        Realm realm = Realm.getDefaultInstance();
        // Deletes every object in the default Realm inside one transaction; the instance is closed
        // afterwards to balance getDefaultInstance.
        realm.executeTransaction(realm1 -> realm1.deleteAll());
        realm.close();
    }

    @Override
    public void saveDebugData(String dbUrl, String deviceSerial) {
        PreferencesUtil.save("db_url", dbUrl);
        PreferencesUtil.save("serial", deviceSerial);
    }

    @Override
    public void resetDebugData() {
        // Removes both debug keys so later loads of them fall back to their defaults.
        PreferencesUtil.remove("db_url");
        PreferencesUtil.remove("serial");
    }

    @Override
    public void unbind() {
        locationRepository.close();
    }
}
