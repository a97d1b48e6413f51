/*
 * Copies nine @State fields of DamageCarActivity into a Bundle and back, so they survive when the
 * activity is recreated. DamageCarActivity calls Icepick.saveInstanceState in onSaveInstanceState
 * and Icepick.restoreInstanceState in onCreate, and both reach save and restore here. Each field
 * is written and read through the shared helper H under a key string that must be the same in save
 * and restore.
 */
package com.brivimex.receptionapp.damagecar.view;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class DamageCarActivity$$Icepick<T extends DamageCarActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  /**
   * Key prefix handed to the helper along with the field names, so that these keys stay apart from
   * the activity's own Bundle entries such as "Make" or "Vin".
   */
  private static final String H_ = "com.brivimex.receptionapp.damagecar.view.DamageCarActivity$$Icepick.";
  private static final Injector.Helper H = new Injector.Helper(H_, BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // With no saved state every field keeps the value it was given at construction. For example,
    // currentProgress stays null and hasRental stays false.
    if (state == null) return;
    target.fileId = H.getInt(state, "fileId");
    target.pictureLicenseUri = H.getParcelable(state, "pictureLicenseUri");
    target.pictureUri = H.getParcelable(state, "pictureUri");
    target.pictureMileageId = H.getInt(state, "pictureMileageId");
    target.currentPictureType = H.getString(state, "currentPictureType");
    target.currentProgress = H.getString(state, "currentProgress");
    target.hasRental = H.getBoolean(state, "hasRental");
    target.finished = H.getBoolean(state, "finished");
    target.path = H.getString(state, "path");
    // The superclass restores after this class's fields, and the superclass saves before this
    // class's fields, so each level handles only its own fields.
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "fileId", target.fileId);
    H.putParcelable(state, "pictureLicenseUri", target.pictureLicenseUri);
    H.putParcelable(state, "pictureUri", target.pictureUri);
    H.putInt(state, "pictureMileageId", target.pictureMileageId);
    H.putString(state, "currentPictureType", target.currentPictureType);
    H.putString(state, "currentProgress", target.currentProgress);
    H.putBoolean(state, "hasRental", target.hasRental);
    H.putBoolean(state, "finished", target.finished);
    H.putString(state, "path", target.path);
  }
}
