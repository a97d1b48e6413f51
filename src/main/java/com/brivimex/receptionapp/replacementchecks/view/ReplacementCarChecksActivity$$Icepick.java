/*
 * Copies the activity's saved fields into a Bundle and reads them back. save calls the parent
 * injector first and then writes each field. restore reads each field first and then calls the
 * parent injector.
 */
package com.brivimex.receptionapp.replacementchecks.view;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ReplacementCarChecksActivity$$Icepick<T extends com.brivimex.receptionapp.replacementchecks.view.ReplacementCarChecksActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  /**
   * Every key passed to the helper, such as "rentalId", is stored under this class-name prefix, so
   * these entries do not clash with other keys in the same Bundle.
   */
  private static final Injector.Helper H = new Injector.Helper("com.brivimex.receptionapp.replacementchecks.view.ReplacementCarChecksActivity$$Icepick.", BUNDLERS);

  /**
   * A null Bundle, as on a first launch, leaves every field at its initial value.
   */
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.rentalId = H.getInt(state, "rentalId");
    target.startEndPictureType = H.getString(state, "startEndPictureType");
    target.currentProgress = H.getString(state, "currentProgress");
    target.finished = H.getBoolean(state, "finished");
    target.startEndPictureUri = H.getParcelable(state, "startEndPictureUri");
    target.path = H.getString(state, "path");
    super.restore(target, state);
  }
  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "rentalId", target.rentalId);
    H.putString(state, "startEndPictureType", target.startEndPictureType);
    H.putString(state, "currentProgress", target.currentProgress);
    H.putBoolean(state, "finished", target.finished);
    H.putParcelable(state, "startEndPictureUri", target.startEndPictureUri);
    H.putString(state, "path", target.path);
  }
}
