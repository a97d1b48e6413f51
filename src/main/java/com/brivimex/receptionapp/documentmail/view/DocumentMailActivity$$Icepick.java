/*
 * Copies the three @State fields of a DocumentMailActivity into a saved-state Bundle and back,
 * keyed through H by field name. save writes after the superclass part, and restore reads before
 * it. A null Bundle on restore returns at once, so on first launch the fields keep the values they
 * were declared with.
 */
package com.brivimex.receptionapp.documentmail.view;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class DocumentMailActivity$$Icepick<T extends DocumentMailActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final Injector.Helper H = new Injector.Helper("com.brivimex.receptionapp.documentmail.view.DocumentMailActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.currentProgress = H.getString(state, "currentProgress");
    target.fileId = H.getInt(state, "fileId");
    target.rentalId = H.getInt(state, "rentalId");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "currentProgress", target.currentProgress);
    H.putInt(state, "fileId", target.fileId);
    H.putInt(state, "rentalId", target.rentalId);
  }

}
