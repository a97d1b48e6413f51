/*
 * Saves and restores DamagesDialog's id and damageId through a Bundle, storing each as an int
 * under a key prefixed with this class's name. A null bundle on restore leaves both fields
 * unchanged.
 */
package com.brivimex.receptionapp.cardamages.view;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class DamagesDialog$$Icepick<T extends DamagesDialog> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.brivimex.receptionapp.cardamages.view.DamagesDialog$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.id = H.getInt(state, "id");
    target.damageId = H.getInt(state, "damageId");
    super.restore(target, state);
  }

  /**
   * The superclass saves first, mirroring restore, which reads these fields before calling the
   * superclass.
   */
  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "id", target.id);
    H.putInt(state, "damageId", target.damageId);
  }
}
