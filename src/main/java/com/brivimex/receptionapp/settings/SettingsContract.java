/*
 * Declares the settings screen's pieces as nested interfaces: the View the presenter can close,
 * the UserActionListener that binds to a View and persists changed preferences, and the Model that
 * loads and saves individual settings, clears local data, stores debug values and loads locations.
 * Bulk loads report back through the two callback interfaces instead of return values.
 */
package com.brivimex.receptionapp.settings;

import androidx.preference.Preference;

import com.brivimex.receptionapp.api.model.Location;

import java.util.List;

import rx.Completable;
import rx.Single;

public interface SettingsContract {

    interface View {
        void close();
    }

    interface UserActionListener {
        void savePreference(Preference preference, Object newValue);
        void bind(SettingsContract.View view);
        void unbind();
    }

    interface Model {
        Single<Boolean> loadSetting(String key, boolean defaultValue);
        Single<String> loadSetting(String key, String defaultValue);
        Completable saveSetting(String key, boolean value);
        Completable saveSetting(String key, String value);
        Completable saveSetting(String key, Integer[] value);
        void resetLocalDb();
        /**
         * Results arrive through separate callback methods, one per setting group, rather than as
         * a single object.
         */
        void loadSettingsFromSharedPrefs(SettingsLoadedCallback callback);
        void saveDebugData(String url, String deviceSerial);
        void resetDebugData();
        void loadLocations(LoadLocationsCallback callback);
        void unbind();
    }

    public interface LoadLocationsCallback {
        void onLocationsLoaded(List<Location> mChoiceLocationList);
    }

    interface SettingsLoadedCallback {
        void onFuelLevelValidationLoaded(boolean isEnabled);
        void onFuelLevelPicValidationLoaded(boolean isEnabled);
        void onMileageValidationLoaded(boolean isEnabled);
        void onMileagePicValidationLoaded(boolean isEnabled);
        void onGreenCardValidationLoaded(boolean isEnabled);
        /**
         * Each status picture group reports two flags: whether the step is shown and whether it is
         * validated.
         */
        void onStatusPictureDamageLoaded(boolean isEnabled, boolean isValidationEnabled);
        void onStatusPictureReplacementLoaded(boolean isEnabled, boolean isValidationEnabled);
        void onPictureDateHourLoaded(boolean isEnabled);
        void onTooLateWorkDaysLoaded(String workDays);
    }

}
