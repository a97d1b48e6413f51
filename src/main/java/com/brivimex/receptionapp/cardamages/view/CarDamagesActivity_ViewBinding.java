/*
 * Wires the activity's toolbar, list, empty message and add button click into its fields, and
 * unbind undoes this; ButterKnife.bind in onCreate creates it.
 */
package com.brivimex.receptionapp.cardamages.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.receptionapp.R;

/**
 * Binds the toolbar, damage list, empty message and add button of CarDamagesActivity.
 */
public class CarDamagesActivity_ViewBinding implements Unbinder {
  private CarDamagesActivity target;

  private View btnAddDamageView;

  @UiThread
  public CarDamagesActivity_ViewBinding(CarDamagesActivity target) {
    // Binding against the window's decor view searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDamagesActivity_ViewBinding(final CarDamagesActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the view or it has another type, naming the field in
    // the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tToolbar, "field 'toolbar'", Toolbar.class);
    target.rvDamages = Utils.findRequiredViewAsType(source, R.id.rvDamages, "field 'rvDamages'", RecyclerView.class);
    target.tvNoDamages = Utils.findRequiredViewAsType(source, R.id.tvNoDamages, "field 'tvNoDamages'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAddDamage, "method 'addDamage'");
    btnAddDamageView = view;
    // The debouncing listener ignores a click that follows another too quickly, so one tap reaches
    // addDamage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDamage(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDamagesActivity target = this.target;
    // A second unbind is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvDamages = null;
    target.tvNoDamages = null;

    // Removing the listener drops the button's reference to the activity.
    btnAddDamageView.setOnClickListener(null);
    btnAddDamageView = null;
  }
}
