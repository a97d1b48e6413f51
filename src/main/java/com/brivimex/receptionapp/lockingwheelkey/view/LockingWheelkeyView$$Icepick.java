/*
 * Saves and restores the host card's fileId across instance state saving. save stores the parent
 * state first and then adds fileId to the same Bundle; restore reads fileId back before handing
 * the nested parent state to the superclass. The helper H prefixes the keys and holds the bundler
 * map.
 */
package com.brivimex.receptionapp.lockingwheelkey.view;

import icepick.Bundler;
import icepick.Injector;

public class LockingWheelkeyView$$Icepick<T extends com.brivimex.receptionapp.lockingwheelkey.view.LockingWheelkeyView> extends Injector.View<T> {
  private static final java.util.Map<java.lang.String, Bundler<?>> BUNDLERS = new java.util.HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.brivimex.receptionapp.lockingwheelkey.view.LockingWheelkeyView$$Icepick.", BUNDLERS);

  @Override public android.os.Parcelable restore(T target, android.os.Parcelable state) {
    android.os.Bundle bundle = (android.os.Bundle) state;
    target.fileId = H.getInt(bundle, "fileId");
    return super.restore(target, H.getParent(bundle));
  }

  @Override public android.os.Parcelable save(T target, android.os.Parcelable state) {
    android.os.Bundle bundle = H.putParent(super.save(target, state));
    H.putInt(bundle, "fileId", target.fileId);
    return bundle;
  }
}
