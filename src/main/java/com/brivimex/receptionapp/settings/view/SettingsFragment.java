/*
 * Builds the settings screen from an XML resource, then fills in the stored check states, the
 * work-day count and the location choices through callbacks this fragment passes to the model.
 * Every persistent preference, found by walking nested groups, hands its new value to the
 * presenter before the preference keeps it. The presenter and model are created and bound in
 * onCreatePreferences and unbound in onDestroy. The reset entry asks for confirmation in a dialog
 * before the model clears the local database.
 */
package com.brivimex.receptionapp.settings.view;

import android.os.Bundle;
import android.text.InputType;

import androidx.preference.EditTextPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.TwoStatePreference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.api.model.Location;
import com.brivimex.receptionapp.settings.SettingsContract;
import com.brivimex.receptionapp.settings.model.SettingsModel;
import com.brivimex.receptionapp.settings.presenter.SettingsPresenter;

import java.util.List;

/**
 * The app's settings, kept in the default shared preferences; the values shown at start come from
 * the settings model, which holds the defaults.
 */
public class SettingsFragment extends PreferenceFragmentCompat implements SettingsContract.View,
        SettingsContract.SettingsLoadedCallback, SettingsContract.LoadLocationsCallback {

    /**
     * Receives each changed value and can close the screen through the View contract.
     */
    private SettingsContract.UserActionListener presenter;
    /**
     * Loads the stored values and locations into this fragment and performs the database reset.
     */
    private SettingsContract.Model settingsModel;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Must run first: every findPreference call below looks up a preference declared in this
        // resource.
        setPreferencesFromResource(R.xml.settings_preferences, rootKey);

        presenter = new SettingsPresenter();
        presenter.bind(this);
        settingsModel = new SettingsModel();
        // This fragment is the SettingsLoadedCallback, so the stored values arrive through the
        // on...Loaded methods below.
        settingsModel.loadSettingsFromSharedPrefs(this);
        // The location_filter entries arrive through onLocationsLoaded.
        settingsModel.loadLocations(this);

        EditTextPreference workDays = findPreference("work_days");
        // Only the keyboard is limited to digits; the value is still handled as text, as
        // onTooLateWorkDaysLoaded shows with setText.
        workDays.setOnBindEditTextListener(editText -> editText.setInputType(InputType.TYPE_CLASS_NUMBER));
        listenToChanges(getPreferenceScreen());

        // Returning true marks the click as handled; only the dialog's positive button triggers
        // the reset, so the negative one just closes it.
        findPreference("reset_local_db").setOnPreferenceClickListener(preference -> {
            new MaterialDialog.Builder(requireContext())
                    .title(R.string.settings_reset_local_db)
                    .content(R.string.settings_reset_local_db_content)
                    .positiveText(R.string.dialog_positive)
                    .negativeText(R.string.dialog_negative)
                    .onPositive((dialog, which) -> settingsModel.resetLocalDb())
                    .show();
            return true;
        });
    }

    /**
     * Recurses into categories and other groups so nested preferences get a listener too;
     * preferences that do not persist are skipped.
     */
    private void listenToChanges(PreferenceGroup group) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            if (preference instanceof PreferenceGroup) {
                listenToChanges((PreferenceGroup) preference);
            } else if (preference.isPersistent()) {
                // The preference itself stores the new value once the listener returns true.
                preference.setOnPreferenceChangeListener((changed, newValue) -> {
                    presenter.savePreference(changed, newValue);
                    return true;
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the bind calls in onCreatePreferences; both are unbound before the fragment
        // itself is torn down.
        presenter.unbind();
        settingsModel.unbind();
        super.onDestroy();
    }

    @Override
    public void close() {
        // Closing ends the whole host activity, not just this fragment.
        requireActivity().finish();
    }

    private void setChecked(String key, boolean checked) {
        // The key must name a two-state preference such as a check box or switch in the resource,
        // or the assignment fails.
        TwoStatePreference preference = findPreference(key);
        preference.setChecked(checked);
    }

    @Override
    public void onFuelLevelValidationLoaded(boolean isEnabled) {
        setChecked("fuel_level", isEnabled);
    }

    @Override
    public void onFuelLevelPicValidationLoaded(boolean isEnabled) {
        setChecked("fuel_level_pic", isEnabled);
    }

    @Override
    public void onMileageValidationLoaded(boolean isEnabled) {
        setChecked("mileage", isEnabled);
    }

    @Override
    public void onMileagePicValidationLoaded(boolean isEnabled) {
        setChecked("mileage_pic", isEnabled);
    }

    @Override
    public void onGreenCardValidationLoaded(boolean isEnabled) {
        setChecked("green_card", isEnabled);
    }

    @Override
    public void onStatusPictureDamageLoaded(boolean isEnabled, boolean isValidationEnabled) {
        // One callback sets both the on switch and the validate switch of the file picture steps.
        setChecked("file_pic_steps", isEnabled);
        setChecked("file_pic_steps_validate", isValidationEnabled);
    }

    @Override
    public void onStatusPictureReplacementLoaded(boolean isEnabled, boolean isValidationEnabled) {
        // Same pairing as the file steps, for the rental picture steps.
        setChecked("rental_pic_steps", isEnabled);
        setChecked("rental_pic_steps_validate", isValidationEnabled);
    }

    @Override
    public void onPictureDateHourLoaded(boolean isEnabled) {
        setChecked("picture_date_hour", isEnabled);
    }

    @Override
    public void onTooLateWorkDaysLoaded(String workDays) {
        EditTextPreference preference = findPreference("work_days");
        preference.setText(workDays);
    }

    /**
     * The location filter stores the ids of the chosen locations.
     */
    @Override
    public void onLocationsLoaded(List<Location> locations) {
        // Parallel arrays: entry i shows names[i] and stores ids[i], e.g. a location with id 7
        // stores "7"; an empty list leaves the filter with no entries.
        CharSequence[] names = new CharSequence[locations.size()];
        CharSequence[] ids = new CharSequence[locations.size()];
        for (int i = 0; i < locations.size(); i++) {
            names[i] = locations.get(i).getName();
            // Ids become strings because this preference keeps its selection as a set of strings.
            ids[i] = String.valueOf(locations.get(i).getId());
        }
        MultiSelectListPreference preference = findPreference("location_filter");
        preference.setEntries(names);
        preference.setEntryValues(ids);
    }
}
