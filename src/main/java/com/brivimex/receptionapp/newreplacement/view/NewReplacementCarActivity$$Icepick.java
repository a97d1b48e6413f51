package com.brivimex.receptionapp.newreplacement.view;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class NewReplacementCarActivity$$Icepick<T extends NewReplacementCarActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final Injector.Helper H = new Injector.Helper("com.brivimex.receptionapp.newreplacement.view.NewReplacementCarActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.currentProgress = H.getString(state, "currentProgress");
    target.selectedCourtesy = H.getString(state, "selectedCourtesy");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "currentProgress", target.currentProgress);
    H.putString(state, "selectedCourtesy", target.selectedCourtesy);
  }
}
