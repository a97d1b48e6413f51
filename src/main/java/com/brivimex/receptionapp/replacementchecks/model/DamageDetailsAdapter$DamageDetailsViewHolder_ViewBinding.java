/*
 * Binds the two text views of a damage row holder to views in its item layout and clears them
 * again on unbind. A binding instance can be cleared only once.
 */
package com.brivimex.receptionapp.replacementchecks.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivimex.receptionapp.R;

public class DamageDetailsAdapter$DamageDetailsViewHolder_ViewBinding implements Unbinder {
  private DamageDetailsAdapter.DamageDetailsViewHolder target;

  @UiThread
  public DamageDetailsAdapter$DamageDetailsViewHolder_ViewBinding(
      DamageDetailsAdapter.DamageDetailsViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and the
    // quoted field name appears in that error.
    target.tvDamage = Utils.findRequiredViewAsType(source, R.id.tvDamage, "field 'tvDamage'", TextView.class);
    target.tvDamageAmount = Utils.findRequiredViewAsType(source, R.id.tvDamageAmount, "field 'tvDamageAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DamageDetailsAdapter.DamageDetailsViewHolder target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDamage = null;
    target.tvDamageAmount = null;
  }
}
