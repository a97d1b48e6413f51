/*
 * Saves and restores nine PictureStepFragment fields: the step index, the ids, the camera Uri, the
 * file name, the path, the in/out label and the edit flag. This lets a recreated fragment finish a
 * capture that returns after recreation.
 */
package com.brivimex.receptionapp.pictureStep.view;

import android.net.Uri;
import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class PictureStepFragment$$Icepick<T extends PictureStepFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.brivimex.receptionapp.pictureStep.view.PictureStepFragment$$Icepick.", BUNDLERS);

  /**
   * Nothing is changed when the state is null. The keys match the field names, and those fields
   * cannot be private because they are assigned directly from here.
   */
  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.position = H.getInt(state, "position");
    target.pictureStepId = H.getInt(state, "pictureStepId");
    // The Uri is stored as a Parcelable and cast back on restore.
    target.pictureUri = (Uri) H.getParcelable(state, "pictureUri");
    target.pictureId = H.getInt(state, "pictureId");
    target.fileId = H.getInt(state, "fileId");
    target.fileName = H.getString(state, "fileName");
    target.path = H.getString(state, "path");
    target.inOut = H.getString(state, "inOut");
    target.inEditState = H.getBoolean(state, "inEditState");
    super.restore(target, state);
  }

  /**
   * The superclass saves first, then these nine values are written.
   */
  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "position", target.position);
    H.putInt(state, "pictureStepId", target.pictureStepId);
    H.putParcelable(state, "pictureUri", target.pictureUri);
    H.putInt(state, "pictureId", target.pictureId);
    H.putInt(state, "fileId", target.fileId);
    H.putString(state, "fileName", target.fileName);
    H.putString(state, "path", target.path);
    H.putString(state, "inOut", target.inOut);
    H.putBoolean(state, "inEditState", target.inEditState);
  }
}
