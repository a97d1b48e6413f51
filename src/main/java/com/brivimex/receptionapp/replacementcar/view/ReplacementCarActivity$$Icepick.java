/*
 * Copies eight fields of ReplacementCarActivity into a Bundle and back, one string key per field,
 * named after that field. save writes the superclass's entries first and then these fields.
 * restore reads the fields only when a Bundle is given, then passes the Bundle on to the
 * superclass. The activity calls both through Icepick.saveInstanceState and
 * Icepick.restoreInstanceState. Every field listed must stay reachable from this package.
 */
package com.brivimex.receptionapp.replacementcar.view;

import android.net.Uri;
import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ReplacementCarActivity$$Icepick<T extends ReplacementCarActivity> extends Injector.Object<T> {
  /**
   * Nothing in this class adds to this map; it is only handed to the helper below.
   */
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H
      = new Injector.Helper("com.brivimex.receptionapp.replacementcar.view.ReplacementCarActivity$$Icepick.", BUNDLERS);

  @Override
  public void restore(final T target, Bundle state) {
    // A null Bundle leaves every field as it was, so rentalId and fileId stay 0 and the activity
    // then fills them from its intent extras.
    if (state == null) {
      return;
    }
    // The key strings here and in save must match one for one, so renaming a field means changing
    // both methods.
    target.selectedDate = H.getString(state, "selectedDate");
    target.pictureLicenseUri = (Uri) H.getParcelable(state, "pictureLicenseUri");
    target.rentalId = H.getInt(state, "rentalId");
    target.fileId = H.getInt(state, "fileId");
    target.uniqueId = H.getInt(state, "uniqueId");
    target.currentPictureType = H.getString(state, "currentPictureType");
    target.currentProgress = H.getString(state, "currentProgress");
    target.lastSelectedDate = (Date) H.getSerializable(state, "lastSelectedDate");
    super.restore(target, state);
  }

  @Override
  public void save(final T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "selectedDate", target.selectedDate);
    H.putParcelable(state, "pictureLicenseUri", target.pictureLicenseUri);
    H.putInt(state, "rentalId", target.rentalId);
    H.putInt(state, "fileId", target.fileId);
    H.putInt(state, "uniqueId", target.uniqueId);
    H.putString(state, "currentPictureType", target.currentPictureType);
    H.putString(state, "currentProgress", target.currentProgress);
    H.putSerializable(state, "lastSelectedDate", target.lastSelectedDate);
  }
}
