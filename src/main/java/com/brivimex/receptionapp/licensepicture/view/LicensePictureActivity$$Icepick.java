/*
 * Copies six picture fields of LicensePictureActivity into a Bundle and back, so they survive
 * recreation of the activity. The helper stores each value under the prefix given below plus the
 * field name, and the injector writes the fields directly, which works because they are
 * package-private.
 */
package com.brivimex.receptionapp.licensepicture.view;

import android.net.Uri;
import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class LicensePictureActivity$$Icepick<T extends LicensePictureActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  /**
   * The map holds no custom bundlers, so all six values go through the helper's built-in Bundle
   * types.
   */
  private static final Injector.Helper H = new Injector.Helper("com.brivimex.receptionapp.licensepicture.view.LicensePictureActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means the activity is starting fresh, so the fields keep their initial values.
    if (state == null) {
      return;
    }
    target.frontPicture = (Uri) H.getParcelable(state, "frontPicture");
    target.backPicture = (Uri) H.getParcelable(state, "backPicture");
    // The ids are boxed, so a null id comes back as null rather than as 0.
    target.frontPictureId = H.getBoxedInt(state, "frontPictureId");
    target.backPictureId = H.getBoxedInt(state, "backPictureId");
    target.frontPicturePath = H.getString(state, "frontPicturePath");
    target.backPicturePath = H.getString(state, "backPicturePath");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "frontPicture", target.frontPicture);
    H.putParcelable(state, "backPicture", target.backPicture);
    H.putBoxedInt(state, "frontPictureId", target.frontPictureId);
    H.putBoxedInt(state, "backPictureId", target.backPictureId);
    H.putString(state, "frontPicturePath", target.frontPicturePath);
    H.putString(state, "backPicturePath", target.backPicturePath);
  }
}
