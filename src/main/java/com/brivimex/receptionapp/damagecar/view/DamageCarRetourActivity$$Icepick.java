/*
 * Saves six fields of DamageCarRetourActivity into a Bundle and reads them back through the
 * Icepick helper H, so the screen's fileId, progress marker, first-status flag and survey choices
 * survive the activity being recreated. save writes the parent's state before the six keys,
 * restore reads the six keys before the parent's state, and both sides must use the same key
 * names.
 */
package com.brivimex.receptionapp.damagecar.view;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class DamageCarRetourActivity$$Icepick<T extends com.brivimex.receptionapp.damagecar.view.DamageCarRetourActivity> extends icepick.Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.brivimex.receptionapp.damagecar.view.DamageCarRetourActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means a fresh start, so every field keeps its initial value, for example
    // firstTime stays true.
    if (state == null) {
      return;
    }
    target.fileId = H.getInt(state, "fileId");
    target.firstTime = H.getBoolean(state, "firstTime");
    target.currentProgress = H.getString(state, "currentProgress");
    target.selectedSurveyId = H.getInt(state, "selectedSurveyId");
    target.filledInEmail = H.getString(state, "filledInEmail");
    target.surveyViaMail = H.getBoolean(state, "surveyViaMail");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "fileId", target.fileId);
    H.putBoolean(state, "firstTime", target.firstTime);
    H.putString(state, "currentProgress", target.currentProgress);
    H.putInt(state, "selectedSurveyId", target.selectedSurveyId);
    H.putString(state, "filledInEmail", target.filledInEmail);
    H.putBoolean(state, "surveyViaMail", target.surveyViaMail);
  }

}
