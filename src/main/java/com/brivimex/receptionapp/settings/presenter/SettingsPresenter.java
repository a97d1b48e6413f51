/*
 * Presenter for the settings screen that creates its model and helpers in bind, releases them in
 * unbind, and routes each changed preference to the model overload matching the value's runtime
 * type.
 */
package com.brivimex.receptionapp.settings.presenter;

import androidx.preference.Preference;

import com.brivimex.receptionapp.api.repository.ApiFileRepository;
import com.brivimex.receptionapp.settings.SettingsContract;
import com.brivimex.receptionapp.settings.model.SettingsModel;

import java.util.HashSet;

import rx.subscriptions.CompositeSubscription;

public class SettingsPresenter implements SettingsContract.UserActionListener {
   private SettingsContract.View settingsView;
   private SettingsContract.Model settingsModel;
   private CompositeSubscription subscriptions;
   private ApiFileRepository fileRepository;

    @Override
    public void bind(SettingsContract.View view) {
        this.settingsView = view;
        // A fresh model is built on every bind, so bind must precede savePreference or the save is
        // skipped.
        this.settingsModel = new SettingsModel();
        this.subscriptions = new CompositeSubscription();
        this.fileRepository = new ApiFileRepository();
    }


    @Override
    public void unbind() {
        settingsView = null;
        if (settingsModel != null) {
            settingsModel.unbind();
        }
        settingsModel = null;
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    public void savePreference(Preference preference, Object newValue) {
        // Skips saving when not bound or already unbound, since unbind clears the model.
        if (settingsModel == null) return;

        if (newValue instanceof String) {
            settingsModel.saveSetting(preference.getKey(), (String) newValue);
        } else if (newValue instanceof Boolean) {
            settingsModel.saveSetting(preference.getKey(), (boolean) newValue);
        } else if (newValue instanceof Integer[]) {
            settingsModel.saveSetting(preference.getKey(), (Integer[]) newValue);
        } else if (newValue instanceof HashSet<?>) {
            // Sets, such as multi-select preference values, are stored as their toString text, for
            // example "[a, b]", with element order set by the HashSet.
            String strValue = newValue.toString();
            settingsModel.saveSetting(preference.getKey(), strValue);
        }
    }

}
