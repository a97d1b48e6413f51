/*
 * Looks up the activity's views by id, stores them in its fields and forwards their events to its
 * handler methods, then clears all of it again on unbind. The one-argument constructor hands the
 * window's decor view to the two-argument one, which does every lookup, cast and listener
 * registration against that root. Four of the views that get listeners are also kept in this
 * object's own fields so unbind can detach those listeners. unbind works once per binding; a
 * second call throws.
 */
package com.brivimex.receptionapp.damagecar.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.person.view.PersonView;

public class DamageCarRetourActivity_ViewBinding implements Unbinder {
  private DamageCarRetourActivity target;

  /**
   * Kept only so unbind can remove the click listener from the pickup date field; the three fields
   * below serve the same purpose for the pickup time field, the status spinner and the pickup
   * button.
   */
  private View view7f090139;

  private View view7f09013a;

  private View view7f0902f3;

  private View view7f09008b;

  public DamageCarRetourActivity_ViewBinding(DamageCarRetourActivity target) {
    // The decor view is the window's root, so the content view must already be set before this
    // runs, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public DamageCarRetourActivity_ViewBinding(final DamageCarRetourActivity target, View source) {
    this.target = target;

    View view;
    target.tToolbar = Utils.findRequiredViewAsType(source, R.id.tToolbar, "field 'tToolbar'", Toolbar.class);
    // The view is fetched as a plain View first because it is needed twice: cast into the target's
    // EditText field and held here for its listener. The description string is only used in the
    // error raised when the id is absent from source.
    view = Utils.findRequiredView(source, R.id.etPickUpDate, "field 'etPickUpDate' and method 'pickUpDateClicked'");
    target.etPickUpDate = Utils.castView(view, R.id.etPickUpDate, "field 'etPickUpDate'", EditText.class);
    view7f090139 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a fast double tap calls pickUpDateClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickUpDateClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etPickUpTime, "field 'etPickUpTime' and method 'pickUpTimeClicked'");
    target.etPickUpTime = Utils.castView(view, R.id.etPickUpTime, "field 'etPickUpTime'", EditText.class);
    view7f09013a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickUpTimeClicked(p0);
      }
    });
    target.pvDriver = Utils.findRequiredViewAsType(source, R.id.pvDriver, "field 'pvDriver'", PersonView.class);
    target.pvOwner = Utils.findRequiredViewAsType(source, R.id.pvOwner, "field 'pvOwner'", PersonView.class);
    target.pvInsured = Utils.findRequiredViewAsType(source, R.id.pvInsured, "field 'pvInsured'", PersonView.class);
    target.cvLogistics = Utils.findRequiredView(source, R.id.cvLogistics, "field 'cvLogistics'");
    target.etMake = Utils.findRequiredViewAsType(source, R.id.etMake, "field 'etMake'", EditText.class);
    target.etModel = Utils.findRequiredViewAsType(source, R.id.etModel, "field 'etModel'", EditText.class);
    target.etVin = Utils.findRequiredViewAsType(source, R.id.etVin, "field 'etVin'", EditText.class);
    target.etLicensePlate = Utils.findRequiredViewAsType(source, R.id.etLicensePlate, "field 'etLicensePlate'", EditText.class);
    target.etMileage = Utils.findRequiredViewAsType(source, R.id.etMileage, "field 'etMileage'", EditText.class);
    target.etDamage = Utils.findRequiredViewAsType(source, R.id.etDamage, "field 'etDamage'", EditText.class);
    target.etVatDeduct = Utils.findRequiredViewAsType(source, R.id.etVatDeduct, "field 'etVatDeduct'", EditText.class);
    view = Utils.findRequiredView(source, R.id.spinnerStatus, "field 'spinnerStatus' and method 'statusSelected'");
    target.spinnerStatus = Utils.castView(view, R.id.spinnerStatus, "field 'spinnerStatus'", AppCompatSpinner.class);
    // Only onItemSelected forwards its arguments, unchanged: the spinner, the row view, the
    // position and the row id.
    view7f0902f3 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.statusSelected(p0, p1, p2, p3);
      }

      // Deselection is ignored, so statusSelected only ever sees an actual selection.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.cvMainButton = Utils.findRequiredView(source, R.id.cvMainButton, "field 'cvMainButton'");
    target.svScroll = Utils.findRequiredViewAsType(source, R.id.svScroll, "field 'svScroll'", ScrollView.class);
    // The pickup button has no field on the target; this binding's field is its only stored
    // reference, used to clear the listener later.
    view = Utils.findRequiredView(source, R.id.btnPickUp, "method 'pickUpFileCLicked'");
    view7f09008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickUpFileCLicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DamageCarRetourActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of
    // dereferencing listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so this binding no longer holds the activity.
    this.target = null;

    target.tToolbar = null;
    target.etPickUpDate = null;
    target.etPickUpTime = null;
    target.pvDriver = null;
    target.pvOwner = null;
    target.pvInsured = null;
    target.cvLogistics = null;
    target.etMake = null;
    target.etModel = null;
    target.etVin = null;
    target.etLicensePlate = null;
    target.etMileage = null;
    target.etDamage = null;
    target.etVatDeduct = null;
    target.spinnerStatus = null;
    target.cvMainButton = null;
    target.svScroll = null;

    // Removing the listeners breaks the link from each view back to the target, which the
    // anonymous listener classes hold.
    view7f090139.setOnClickListener(null);
    view7f090139 = null;
    view7f09013a.setOnClickListener(null);
    view7f09013a = null;
    ((AdapterView<?>) view7f0902f3).setOnItemSelectedListener(null);
    view7f0902f3 = null;
    view7f09008b.setOnClickListener(null);
    view7f09008b = null;
  }
}
