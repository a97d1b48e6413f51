/*
 * Saves and restores the view's id and isRental flag across state loss. save stores the parent
 * state in a Bundle first, then writes the two fields under the keys "id" and "isRental". restore
 * reads them back and returns the parent state to the superclass.
 */
package com.brivimex.receptionapp.statuspicture.view;

import android.os.Bundle;
import android.os.Parcelable;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class StatusPicturesView$$Icepick<T extends com.brivimex.receptionapp.statuspicture.view.StatusPicturesView> extends Injector.View<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  /**
   * Key prefix and bundler map shared by every get and put.
   */
  private static final Injector.Helper H = new Injector.Helper("com.brivimex.receptionapp.statuspicture.view.StatusPicturesView$$Icepick.", BUNDLERS);

  @Override
  public Parcelable restore(T target, Parcelable state) {
    Bundle bundle = (Bundle) state;
    target.id = H.getInt(bundle, "id");
    target.isRental = H.getBoolean(bundle, "isRental");
    return super.restore(target, H.getParent(bundle));
  }

  @Override
  public Parcelable save(T target, Parcelable state) {
    // The parent state is nested first, so restore can return it to super.restore.
    state = H.putParent(super.save(target, state));
    Bundle bundle = (Bundle) state;
    H.putInt(bundle, "id", target.id);
    H.putBoolean(bundle, "isRental", target.isRental);
    return bundle;
  }
}
