/*
 * Binds the existing-damages row's card and text field onto its view holder by id, and fails at
 * construction if either view is missing from the layout; unbind clears both fields and throws if
 * it is called a second time.
 */
package com.brivimex.receptionapp.cardamages.view;

import android.view.View;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivimex.receptionapp.R;

public class DamagesAdapter$ExistingDamageViewHolder_ViewBinding implements Unbinder {
  private DamagesAdapter.ExistingDamageViewHolder target;

  public DamagesAdapter$ExistingDamageViewHolder_ViewBinding(
      final DamagesAdapter.ExistingDamageViewHolder target, View source) {
    this.target = target;

    target.cvExistingDamages = Utils.findRequiredViewAsType(source, R.id.cvExistingDamages, "field 'cvExistingDamages'", CardView.class);
    target.etExistingDamages = Utils.findRequiredViewAsType(source, R.id.etExistingDamages, "field 'etExistingDamages'", EditText.class);
  }

  @Override
  public void unbind() {
    // Copying the target to a local and nulling the field first makes a repeated unbind fail fast
    // instead of clearing the fields twice.
    DamagesAdapter.ExistingDamageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvExistingDamages = null;
    target.etExistingDamages = null;
  }
}
