/*
 * Saves and restores the `id` and `isRental` fields of `DamageSummaryView` in a `Bundle` that also
 * wraps the superclass state. `save` nests the parent state first and then adds both fields.
 * `restore` reads both fields back and passes the nested parent state upward.
 */
package com.brivimex.receptionapp.damagesummary.view;

import android.os.Bundle;
import android.os.Parcelable;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class DamageSummaryView$$Icepick<T extends DamageSummaryView>
    extends Injector.View<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap();

  private static final Injector.Helper HELPER = new Injector.Helper("com.brivimex.receptionapp.damagesummary.view.DamageSummaryView$$Icepick.", BUNDLERS);


  public Parcelable restore(T target, Parcelable state) {
    Bundle bundle = (Bundle) state;
    target.id = HELPER.getInt(bundle, "id");
    target.isRental = HELPER.getBoolean(bundle, "isRental");
    // The parent receives only its own nested state, not the wrapper bundle, so the superclass
    // restore sees what it saved.
    return super.restore(target, HELPER.getParent(bundle));
  }

  public Parcelable save(T target, Parcelable state) {
    // The parent state is saved first and wrapped, so both fields sit beside it in the same
    // bundle.
    Bundle bundle = HELPER.putParent(super.save(target, state));
    HELPER.putInt(bundle, "id", target.id);
    HELPER.putBoolean(bundle, "isRental", target.isRental);
    return bundle;
  }
}
