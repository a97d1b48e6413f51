/*
 * Connects the views of one appointment card row to that row's holder, and later detaches them.
 * The constructor finds each view by id in the inflated row, casts it to its widget type and
 * stores it in the matching holder field. The card wrapper also gets a click listener that
 * forwards to the holder's open method. unbind nulls every field and removes the listener, and it
 * may run only once per binding instance.
 */
package com.brivimex.receptionapp.overview.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.receptionapp.R;

public class AppointmentsRetoursAdapter$AppointmentsRetoursViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private AppointmentsRetoursAdapter.AppointmentsRetoursViewHolder target;

  /**
   * Kept apart from the holder's cvWrapper field so unbind can still remove the click listener
   * after that field has been nulled.
   */
  private View cvWrapperView;

  @UiThread
  public AppointmentsRetoursAdapter$AppointmentsRetoursViewHolder_ViewBinding(
      final AppointmentsRetoursAdapter.AppointmentsRetoursViewHolder target,
      final View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the row layout lacks this id. The description string names both
    // the field and the click method, so that error points at the binding that failed.
    view = Utils.findRequiredView(source, R.id.cvWrapper, "field 'cvWrapper' and method 'open'");
    target.cvWrapper = Utils.castView(view, R.id.cvWrapper, "field 'cvWrapper'", CardView.class);
    cvWrapperView = view;
    // DebouncingOnClickListener ignores clicks that follow an earlier one before it has finished
    // dispatching, so a quick double tap on the card calls open only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clickedView) {
        target.open(clickedView);
      }
    });
    // Each remaining view is found and cast in one step. A missing id, or a view of another widget
    // type, fails here when the row is created, not later when data is bound.
    target.ivIconAppointmentRetourType = Utils.findRequiredViewAsType(source, R.id.ivIconAppointmentRetourType, "field 'ivIconAppointmentRetourType'", ImageView.class);
    target.ivDate = Utils.findRequiredViewAsType(source, R.id.ivDate, "field 'ivDate'", ImageView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.ivTime, "field 'ivTime'", ImageView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
    target.tvOrderNr = Utils.findRequiredViewAsType(source, R.id.tvOrderNr, "field 'tvOrderNr'", TextView.class);
    target.tvDamagedCar = Utils.findRequiredViewAsType(source, R.id.tvDamagedCar, "field 'tvDamagedCar'", TextView.class);
    target.tvDamagedCarPlate = Utils.findRequiredViewAsType(source, R.id.tvDamagedCarPlate, "field 'tvDamagedCarPlate'", TextView.class);
    target.tvReplacementCar = Utils.findRequiredViewAsType(source, R.id.tvReplacementCar, "field 'tvReplacementCar'", TextView.class);
    target.tvReplacementCarPlate = Utils.findRequiredViewAsType(source, R.id.tvReplacementCarPlate, "field 'tvReplacementCarPlate'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.llDamageCar = Utils.findRequiredViewAsType(source, R.id.llDamageCar, "field 'llDamageCar'", LinearLayout.class);
    target.llReplacementCar = Utils.findRequiredViewAsType(source, R.id.llReplacementCar, "field 'llReplacementCar'", LinearLayout.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.llTime, "field 'llTime'", LinearLayout.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'llDate'", LinearLayout.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.ivProgress, "field 'ivProgress'", ImageView.class);
    target.ivDamageDone = Utils.findRequiredViewAsType(source, R.id.ivDamageDone, "field 'ivDamageDone'", ImageView.class);
    target.ivReplacementDone = Utils.findRequiredViewAsType(source, R.id.ivReplacementDone, "field 'ivReplacementDone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentsRetoursAdapter.AppointmentsRetoursViewHolder target = this.target;
    // A second call finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvWrapper = null;
    target.ivIconAppointmentRetourType = null;
    target.ivDate = null;
    target.ivTime = null;
    target.tvCustomerName = null;
    target.tvOrderNr = null;
    target.tvDamagedCar = null;
    target.tvDamagedCarPlate = null;
    target.tvReplacementCar = null;
    target.tvReplacementCarPlate = null;
    target.tvDate = null;
    target.tvTime = null;
    target.llDamageCar = null;
    target.llReplacementCar = null;
    target.llTime = null;
    target.llDate = null;
    target.ivProgress = null;
    target.ivDamageDone = null;
    target.ivReplacementDone = null;

    // The anonymous listener captures the holder, so removing it drops that link along with the
    // nulled fields.
    cvWrapperView.setOnClickListener(null);
    cvWrapperView = null;
  }
}
