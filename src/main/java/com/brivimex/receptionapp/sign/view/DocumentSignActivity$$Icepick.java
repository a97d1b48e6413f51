/*
 * Saves and restores six fields of DocumentSignActivity in a Bundle so the PDF page, the title,
 * the three ids and the finished flag survive the activity being recreated. save lets the
 * superclass write first and then stores each field under a key that the helper prefixes with this
 * class's name; restore reads the same keys back. Key names and value types must match between the
 * two methods, or a restored field gets the wrong value.
 */
package com.brivimex.receptionapp.sign.view;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class DocumentSignActivity$$Icepick<T extends DocumentSignActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.brivimex.receptionapp.sign.view.DocumentSignActivity$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is no earlier state, so every field keeps its declared default
    // value.
    if (state == null) return;
    target.currentPage = H.getInt(state, "currentPage");
    target.title = H.getString(state, "title");
    target.rentalId = H.getInt(state, "rentalId");
    target.fileId = H.getInt(state, "fileId");
    target.id = H.getInt(state, "id");
    target.finished = H.getBoolean(state, "finished");
    // The superclass restore runs after this class's fields are set, which is the reverse of the
    // order in save.
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "currentPage", target.currentPage);
    H.putString(state, "title", target.title);
    H.putInt(state, "rentalId", target.rentalId);
    H.putInt(state, "fileId", target.fileId);
    H.putInt(state, "id", target.id);
    H.putBoolean(state, "finished", target.finished);
  }
}
