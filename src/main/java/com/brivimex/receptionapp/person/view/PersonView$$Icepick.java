/*
 * Copies nine PersonView fields into a Bundle and back, so that they survive view state saving.
 * save first wraps the parent view state with putParent, then writes each field under its own key.
 * restore reads the same keys and passes the unwrapped parent state on to the superclass. The keys
 * and types in the two methods must stay paired, and restore expects the Bundle that save
 * returned.
 */
package com.brivimex.receptionapp.person.view;

import android.os.Bundle;
import android.os.Parcelable;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class PersonView$$Icepick<T extends PersonView> extends Injector.View<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  /**
   * Both methods share this one helper. Nothing here fills its bundler map, so only the typed get
   * and put calls are used.
   */
  private static final Injector.Helper H = new Injector.Helper("com.brivimex.receptionapp.person.view.PersonView$$Icepick.", BUNDLERS);

  @Override
  public Parcelable restore(T target, Parcelable state) {
    Bundle bundle = (Bundle) state;

    target.opened = H.getBoolean(bundle, "opened");
    target.personId = H.getInt(bundle, "personId");
    target.parentId = H.getInt(bundle, "parentId");
    target.pictureLicenseId = H.getInt(bundle, "pictureLicenseId");
    target.type = H.getString(bundle, "type");
    target.disabled = H.getBoolean(bundle, "disabled");
    target.isDisabled = H.getBoolean(bundle, "isDisabled");
    target.finished = H.getBoolean(bundle, "finished");
    target.personType = H.getString(bundle, "personType");
    return super.restore(target, H.getParent(bundle));
  }

  @Override
  public Parcelable save(T target, Parcelable state) {
    Bundle bundle = H.putParent(super.save(target, state));
    H.putBoolean(bundle, "opened", target.opened);
    H.putInt(bundle, "personId", target.personId);
    H.putInt(bundle, "parentId", target.parentId);
    H.putInt(bundle, "pictureLicenseId", target.pictureLicenseId);
    H.putString(bundle, "type", target.type);
    H.putBoolean(bundle, "disabled", target.disabled);
    H.putBoolean(bundle, "isDisabled", target.isDisabled);
    H.putBoolean(bundle, "finished", target.finished);
    H.putString(bundle, "personType", target.personType);
    return bundle;
  }
}
