/*
 * Looks up the activity's views in a root view, stores them in the activity's fields, and attaches
 * listeners that forward clicks and spinner selections to the activity's handler methods. Each
 * listener-bearing view is also kept in a private field of this binder. unbind() later clears the
 * activity's fields, detaches those listeners and marks the binder as cleared, so it must follow
 * the constructor and may run only once.
 */
package com.brivimex.receptionapp.replacementcar.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.person.view.PersonView;

public class ReplacementCarActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() treats null as "already cleared".
   */
  private ReplacementCarActivity target;

  /**
   * These views carry listeners, so they are kept here for unbind() to detach them. Views bound
   * only to a field need no such copy.
   */
  private View viewPlannedStartDate;

  private View viewPlannedStartHour;

  private View viewPlannedEndDate;

  private View viewPlannedEndHour;

  private View viewEffectiveStartDate;

  private View viewEffectiveStartHour;

  private View viewEffectiveEndDate;

  private View viewEffectiveEndHour;

  private View viewHireReason;

  private View viewNewReplacementCar;

  private View viewChecks;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole activity layout.
   * The layout must already be inflated into the window, or the required lookups find nothing.
   */
  public ReplacementCarActivity_ViewBinding(ReplacementCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final because every anonymous listener below captures it to call the
   * activity's handlers.
   */
  public ReplacementCarActivity_ViewBinding(final ReplacementCarActivity target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and a listener, holding the untyped view between
    // lookup and cast.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tToolbar, "field 'toolbar'", Toolbar.class);
    target.pvDriver = Utils.findRequiredViewAsType(source, R.id.pvDriver, "field 'pvDriver'", PersonView.class);
    target.pvOwner = Utils.findRequiredViewAsType(source, R.id.pvOwner, "field 'pvOwner'", PersonView.class);
    target.etMake = Utils.findRequiredViewAsType(source, R.id.etMake, "field 'etMake'", EditText.class);
    target.etModel = Utils.findRequiredViewAsType(source, R.id.etModel, "field 'etModel'", EditText.class);
    target.etLicensePlate = Utils.findRequiredViewAsType(source, R.id.etLicensePlate, "field 'etLicensePlate'", EditText.class);
    target.etColor = Utils.findRequiredViewAsType(source, R.id.etColor, "field 'etColor'", EditText.class);
    // Found as a plain View first, then cast for the typed field, so the same object can take the
    // listener. The description string names both field and method, so a failed lookup reports
    // what depended on it.
    view = Utils.findRequiredView(source, R.id.etPlannedStartDate, "field 'etPlannedStartDate' and method 'setPlannedStartDate'");
    target.etPlannedStartDate = Utils.castView(view, R.id.etPlannedStartDate, "field 'etPlannedStartDate'", EditText.class);
    viewPlannedStartDate = view;
    // The debouncing listener drops further clicks that arrive while a click is still being
    // handled, so a quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on, so the handler receives the view that was tapped.
        target.setPlannedStartDate(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.etPlannedStartHour, "field 'etPlannedStartHour' and method 'setPlannedStartHour'");
    target.etPlannedStartHour = Utils.castView(view, R.id.etPlannedStartHour, "field 'etPlannedStartHour'", EditText.class);
    viewPlannedStartHour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setPlannedStartHour(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.etPlannedEndDate, "field 'etPlannedEndDate' and method 'setPlannedEndDate'");
    target.etPlannedEndDate = Utils.castView(view, R.id.etPlannedEndDate, "field 'etPlannedEndDate'", EditText.class);
    viewPlannedEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setPlannedEndDate(clicked);
      }
    });
    // A label with no listener is bound straight by type, so it needs no saved view.
    target.tvPlannedEndDate = Utils.findRequiredViewAsType(source, R.id.tvPlannedEndDate, "field 'tvPlannedEndDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etPlannedEndHour, "field 'etPlannedEndHour' and method 'setPlannedEndHour'");
    target.etPlannedEndHour = Utils.castView(view, R.id.etPlannedEndHour, "field 'etPlannedEndHour'", EditText.class);
    viewPlannedEndHour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setPlannedEndHour(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.etEffectiveStartDate, "field 'etEffectiveStartDate' and method 'setEffectiveStartDate'");
    target.etEffectiveStartDate = Utils.castView(view, R.id.etEffectiveStartDate, "field 'etEffectiveStartDate'", EditText.class);
    viewEffectiveStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setEffectiveStartDate(clicked);
      }
    });
    target.tvEffectiveStartDate = Utils.findRequiredViewAsType(source, R.id.tvEffectiveStartDate, "field 'tvEffectiveStartDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etEffectiveStartHour, "field 'etEffectiveStartHour' and method 'setEffectiveStartHour'");
    target.etEffectiveStartHour = Utils.castView(view, R.id.etEffectiveStartHour, "field 'etEffectiveStartHour'", EditText.class);
    viewEffectiveStartHour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setEffectiveStartHour(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.etEffectiveEndDate, "field 'etEffectiveEndDate' and method 'setEffectiveEndDate'");
    target.etEffectiveEndDate = Utils.castView(view, R.id.etEffectiveEndDate, "field 'etEffectiveEndDate'", EditText.class);
    viewEffectiveEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setEffectiveEndDate(clicked);
      }
    });
    target.tvEffectiveEndDate = Utils.findRequiredViewAsType(source, R.id.tvEffectiveEndDate, "field 'tvEffectiveEndDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etEffectiveEndHour, "field 'etEffectiveEndHour' and method 'setEffectiveEndHour'");
    target.etEffectiveEndHour = Utils.castView(view, R.id.etEffectiveEndHour, "field 'etEffectiveEndHour'", EditText.class);
    viewEffectiveEndHour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setEffectiveEndHour(clicked);
      }
    });
    // An item-selected listener is used here, not a click listener, because AdapterView rejects
    // setOnClickListener.
    view = Utils.findRequiredView(source, R.id.spinnerHireReason, "field 'spinnerHireReason' and method 'rentalReasonSelected'");
    target.spinnerHireReason = Utils.castView(view, R.id.spinnerHireReason, "field 'spinnerHireReason'", AppCompatSpinner.class);
    viewHireReason = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View selected, int position, long id) {
        // All four callback arguments are forwarded unchanged, so position and id are the
        // spinner's own values as given by whatever adapter the activity sets.
        target.rentalReasonSelected(parent, selected, position, id);
      }

      // Left empty, so a spinner that loses its selection does not call into the activity.
      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.tvHireReason = Utils.findRequiredViewAsType(source, R.id.tvHireReason, "field 'tvHireReason'", TextView.class);
    target.etFuelType = Utils.findRequiredViewAsType(source, R.id.etFuelType, "field 'etFuelType'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnNewReplacementCar, "field 'btnNewReplacementCar' and method 'newReplacementCar'");
    target.btnNewReplacementCar = Utils.castView(view, R.id.btnNewReplacementCar, "field 'btnNewReplacementCar'", Button.class);
    viewNewReplacementCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The handler takes no arguments, so the clicked view is dropped.
        target.newReplacementCar();
      }
    });
    // Bound only for its method: the activity gets no field for this button, so unbind() has no
    // field to clear for it but still detaches its listener.
    view = Utils.findRequiredView(source, R.id.btnChecks, "method 'openChecks'");
    viewChecks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openChecks(clicked);
      }
    });
  }

  /**
   * Releases what the constructor set, so the views and listeners no longer tie the activity to
   * this binder.
   */
  @Override
  public void unbind() {
    ReplacementCarActivity target = this.target;
    // A second call fails here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any later call hits the guard above, even if a step
    // below throws.
    this.target = null;

    // The activity's view fields are set to null, so it does not keep views after unbind.
    target.toolbar = null;
    target.pvDriver = null;
    target.pvOwner = null;
    target.etMake = null;
    target.etModel = null;
    target.etLicensePlate = null;
    target.etColor = null;
    target.etPlannedStartDate = null;
    target.etPlannedStartHour = null;
    target.etPlannedEndDate = null;
    target.tvPlannedEndDate = null;
    target.etPlannedEndHour = null;
    target.etEffectiveStartDate = null;
    target.tvEffectiveStartDate = null;
    target.etEffectiveStartHour = null;
    target.etEffectiveEndDate = null;
    target.tvEffectiveEndDate = null;
    target.etEffectiveEndHour = null;
    target.spinnerHireReason = null;
    target.tvHireReason = null;
    target.etFuelType = null;
    target.btnNewReplacementCar = null;

    // Each listener captures the activity, so detaching them stops the views from keeping the
    // activity reachable. The saved view fields are then dropped too.
    viewPlannedStartDate.setOnClickListener(null);
    viewPlannedStartDate = null;
    viewPlannedStartHour.setOnClickListener(null);
    viewPlannedStartHour = null;
    viewPlannedEndDate.setOnClickListener(null);
    viewPlannedEndDate = null;
    viewPlannedEndHour.setOnClickListener(null);
    viewPlannedEndHour = null;
    viewEffectiveStartDate.setOnClickListener(null);
    viewEffectiveStartDate = null;
    viewEffectiveStartHour.setOnClickListener(null);
    viewEffectiveStartHour = null;
    viewEffectiveEndDate.setOnClickListener(null);
    viewEffectiveEndDate = null;
    viewEffectiveEndHour.setOnClickListener(null);
    viewEffectiveEndHour = null;
    ((AdapterView<?>) viewHireReason).setOnItemSelectedListener(null);
    viewHireReason = null;
    viewNewReplacementCar.setOnClickListener(null);
    viewNewReplacementCar = null;
    // This button had no target field, so this saved view is the only way to reach its listener.
    viewChecks.setOnClickListener(null);
    viewChecks = null;
  }
}
