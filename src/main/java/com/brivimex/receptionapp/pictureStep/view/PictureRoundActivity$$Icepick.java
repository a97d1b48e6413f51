/*
 * Saves and restores the activity's fileId, rentalId and position integers through a Bundle, so a
 * recreated activity keeps its record ids and current step.
 */
package com.brivimex.receptionapp.pictureStep.view;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class PictureRoundActivity$$Icepick<T extends PictureRoundActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.brivimex.receptionapp.pictureStep.view.PictureRoundActivity$$Icepick.", BUNDLERS);

  /**
   * A null state leaves the target untouched. Otherwise the three fields are read back under the
   * same keys that save writes.
   */
  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.fileId = H.getInt(state, "fileId");
    target.rentalId = H.getInt(state, "rentalId");
    target.position = H.getInt(state, "position");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "fileId", target.fileId);
    H.putInt(state, "rentalId", target.rentalId);
    H.putInt(state, "position", target.position);
  }
}
