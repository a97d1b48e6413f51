/*
 * Wires the activity's toolbar and stepper fields to views found under its window's decor view,
 * and clears them again on unbind.
 */
package com.brivimex.receptionapp.pictureStep.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivimex.receptionapp.R;
import com.stepstone.stepper.StepperLayout;

public class PictureRoundActivity_ViewBinding implements Unbinder {
  private PictureRoundActivity target;

  public PictureRoundActivity_ViewBinding(PictureRoundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PictureRoundActivity_ViewBinding(PictureRoundActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain both views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tToolbar, "field 'toolbar'", Toolbar.class);
    target.stepperLayout = Utils.findRequiredViewAsType(source, R.id.stepperLayout, "field 'stepperLayout'", StepperLayout.class);
  }

  @Override
  public void unbind() {
    PictureRoundActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.stepperLayout = null;
  }
}
