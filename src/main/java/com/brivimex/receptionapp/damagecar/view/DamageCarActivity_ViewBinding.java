/*
 * Connects a DamageCarActivity to the widgets in its layout and routes widget events to the
 * activity's handler methods. The constructor looks up each view by resource id, stores it in the
 * activity's field, and attaches a text watcher, click, item-selection or checked-change listener
 * that calls one activity method. Views that carry a listener are also kept in this object's own
 * fields, so unbind can detach exactly those listeners later. The constructor must run once the
 * layout is in place, and unbind can be called only once after it.
 */
package com.brivimex.receptionapp.damagecar.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.damagesummary.view.DamageSummaryView;
import com.brivimex.receptionapp.lockingwheelkey.view.LockingWheelkeyView;
import com.brivimex.receptionapp.statuspicture.view.StatusPicturesView;

public class DamageCarActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private DamageCarActivity target;

  /**
   * Each view/watcher pair keeps the exact listener instance that was attached, because
   * removeTextChangedListener only detaches the same object that was added.
   */
  private View etMakeView;
  private TextWatcher etMakeTextWatcher;
  private View etModelView;
  private TextWatcher etModelTextWatcher;
  private View etVinView;
  private TextWatcher etVinTextWatcher;
  private View etLicensePlateView;
  private TextWatcher etLicensePlateTextWatcher;
  private View etDateInView;
  private View etHourInView;
  private View etMileageView;
  private TextWatcher etMileageTextWatcher;
  private View btnTakeMileagePictureView;
  private View etDamageView;
  private TextWatcher etDamageTextWatcher;
  private View etVatDeductView;
  private TextWatcher etVatDeductTextWatcher;
  /**
   * Views with click, selection or checked listeners need only the view reference, since those
   * setters are cleared by passing null.
   */
  private View ivMileageView;
  private View spinnerStatusView;
  private View cbRentalNeededView;
  private View btnTakeInView;
  private View btnTakePicturesView;
  private View btnScanVinView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise every required lookup fails.
   */
  public DamageCarActivity_ViewBinding(DamageCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id, or a view of the wrong class, throws at once with
   * the quoted field or method description in its message, so the activity never receives a null
   * widget.
   */
  public DamageCarActivity_ViewBinding(final DamageCarActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tToolbar, "field 'toolbar'", Toolbar.class);
    // The same view serves twice: it is cast into the activity field and also gets a watcher. The
    // cast to TextView when the watcher is added works because AutoCompleteTextView and EditText
    // both extend TextView.
    view = Utils.findRequiredView(source, R.id.etMake, "field 'etMake' and method 'vehicleMakeChanged'");
    target.etMake = Utils.castView(view, R.id.etMake, "field 'etMake'", AutoCompleteTextView.class);
    etMakeView = view;
    // Only afterTextChanged forwards, passing the live Editable, so the handler sees the full
    // final text after each edit. The watcher also fires when the activity changes the text in
    // code, not just when the user types.
    etMakeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        target.vehicleMakeChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etMakeTextWatcher);
    // Model uses the same pattern as make: an autocomplete field whose final text goes to
    // vehicleModelChanged.
    view = Utils.findRequiredView(source, R.id.etModel, "field 'etModel' and method 'vehicleModelChanged'");
    target.etModel = Utils.castView(view, R.id.etModel, "field 'etModel'", AutoCompleteTextView.class);
    etModelView = view;
    etModelTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        target.vehicleModelChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etModelTextWatcher);
    // VIN and license plate are plain EditText fields, but their changes flow to the activity the
    // same way as make and model.
    view = Utils.findRequiredView(source, R.id.etVin, "field 'etVin' and method 'vehicleVinChanged'");
    target.etVin = Utils.castView(view, R.id.etVin, "field 'etVin'", EditText.class);
    etVinView = view;
    etVinTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        target.vehicleVinChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etVinTextWatcher);
    view = Utils.findRequiredView(source, R.id.etLicensePlate, "field 'etLicensePlate' and method 'vehicleLicensePlateChanged'");
    target.etLicensePlate = Utils.castView(view, R.id.etLicensePlate, "field 'etLicensePlate'", EditText.class);
    etLicensePlateView = view;
    etLicensePlateTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        target.vehicleLicensePlateChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etLicensePlateTextWatcher);
    // Date and hour fields take click listeners, not watchers, so a tap calls setDateIn or
    // setHourIn with the tapped view. Text placed in these fields is not reported back through
    // this binding.
    view = Utils.findRequiredView(source, R.id.etDateIn, "field 'etDateIn' and method 'setDateIn'");
    target.etDateIn = Utils.castView(view, R.id.etDateIn, "field 'etDateIn'", EditText.class);
    etDateInView = view;
    // The debouncing listener drops extra clicks that arrive while one is still pending, so a fast
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDateIn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etHourIn, "field 'etHourIn' and method 'setHourIn'");
    target.etHourIn = Utils.castView(view, R.id.etHourIn, "field 'etHourIn'", EditText.class);
    etHourInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setHourIn(p0);
      }
    });
    // Mileage edits reach mileageChanged after every change, including the change to an empty
    // field when the user clears it.
    view = Utils.findRequiredView(source, R.id.etMileage, "field 'etMileage' and method 'mileageChanged'");
    target.etMileage = Utils.castView(view, R.id.etMileage, "field 'etMileage'", EditText.class);
    etMileageView = view;
    etMileageTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        target.mileageChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etMileageTextWatcher);
    // Views with no bound method are only looked up and stored, and nothing needs detaching later.
    target.rvPictures = Utils.findRequiredViewAsType(source, R.id.rvPictures, "field 'rvPictures'", RecyclerView.class);
    // The layout id differs from the field and method names, so searching for one name will not
    // find the other.
    view = Utils.findRequiredView(source, R.id.btnTakeMileagePicture, "field 'btnTakeMileagePictures' and method 'takeMileagePictures'");
    target.btnTakeMileagePictures = Utils.castView(view, R.id.btnTakeMileagePicture, "field 'btnTakeMileagePictures'", ImageButton.class);
    btnTakeMileagePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeMileagePictures(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etDamage, "field 'etDamage' and method 'damageChanged'");
    target.etDamage = Utils.castView(view, R.id.etDamage, "field 'etDamage'", EditText.class);
    etDamageView = view;
    etDamageTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        target.damageChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etDamageTextWatcher);
    view = Utils.findRequiredView(source, R.id.etVatDeduct, "field 'etVatDeduct' and method 'vatDeductabilityChanged'");
    target.etVatDeduct = Utils.castView(view, R.id.etVatDeduct, "field 'etVatDeduct'", EditText.class);
    etVatDeductView = view;
    etVatDeductTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        target.vatDeductabilityChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etVatDeductTextWatcher);
    // The mileage image acts as a button; a tap calls openPictureView with the image view.
    view = Utils.findRequiredView(source, R.id.ivMileage, "field 'ivMileage' and method 'openPictureView'");
    target.ivMileage = Utils.castView(view, R.id.ivMileage, "field 'ivMileage'", ImageView.class);
    ivMileageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPictureView(p0);
      }
    });
    target.flPictureMileageWrapper = Utils.findRequiredViewAsType(source, R.id.flPictureMileageWrapper, "field 'flPictureMileageWrapper'", FrameLayout.class);
    // Both the field and the listener use the spinner; it is treated as an AdapterView to attach
    // the selection listener.
    view = Utils.findRequiredView(source, R.id.spinnerStatus, "field 'spinnerStatus' and method 'statusSelected'");
    target.spinnerStatus = Utils.castView(view, R.id.spinnerStatus, "field 'spinnerStatus'", AppCompatSpinner.class);
    spinnerStatusView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      // All four values reach statusSelected: parent, item view, position and row id. A spinner
      // usually reports its first item once an adapter is set, so the handler can run before the
      // user picks anything.
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.statusSelected(p0, p1, p2, p3);
      }

      // A spinner with no selection makes no call into the activity.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.cvCheckList = Utils.findRequiredViewAsType(source, R.id.cvCheckList, "field 'cvCheckList'", CardView.class);
    target.rvCheckItems = Utils.findRequiredViewAsType(source, R.id.rvCheckItems, "field 'rvCheckItems'", RecyclerView.class);
    // The checkbox forwards both the button and its new state; a call to setChecked in code fires
    // the handler as well as a tap does.
    view = Utils.findRequiredView(source, R.id.cbRentalNeeded, "field 'cbRentalNeeded' and method 'rentalNeededChecked'");
    target.cbRentalNeeded = Utils.castView(view, R.id.cbRentalNeeded, "field 'cbRentalNeeded'", CheckBox.class);
    cbRentalNeededView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.rentalNeededChecked(p0, p1);
      }
    });
    target.tvRentalNeeded = Utils.findRequiredViewAsType(source, R.id.tvRentalNeeded, "field 'tvRentalNeeded'", TextView.class);
    target.statusPicturesView = Utils.findRequiredViewAsType(source, R.id.statusPicturesView, "field 'statusPicturesView'", StatusPicturesView.class);
    target.damageSummaryView = Utils.findRequiredViewAsType(source, R.id.damageSummaryView, "field 'damageSummaryView'", DamageSummaryView.class);
    target.lockingWheelkey = Utils.findRequiredViewAsType(source, R.id.lockingWheelkey, "field 'lockingWheelkey'", LockingWheelkeyView.class);
    target.personalItemsView = Utils.findRequiredViewAsType(source, R.id.personalItemsView, "field 'personalItemsView'", PersonalItemsView.class);
    // These cards are bound as plain View, so the activity can only use View-level methods on
    // them, such as visibility, without a cast.
    target.cvLogistics = Utils.findRequiredView(source, R.id.cvLogistics, "field 'cvLogistics'");
    target.cvDamageCar = Utils.findRequiredView(source, R.id.cvDamageCar, "field 'cvDamageCar'");
    target.cvMainButton = Utils.findRequiredView(source, R.id.cvMainButton, "field 'cvMainButton'");
    view = Utils.findRequiredView(source, R.id.btnTakeIn, "field 'btnTakeIn' and method 'takeIn'");
    target.btnTakeIn = Utils.castView(view, R.id.btnTakeIn, "field 'btnTakeIn'", Button.class);
    btnTakeInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeIn(p0);
      }
    });
    target.svScroll = Utils.findRequiredViewAsType(source, R.id.svScroll, "field 'svScroll'", NestedScrollView.class);
    // The take-pictures and scan-VIN buttons have no activity field; they exist here only to hold
    // their click listeners.
    view = Utils.findRequiredView(source, R.id.btnTakePictures, "method 'takePicture'");
    btnTakePicturesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicture(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnScanVin, "method 'scanVin'");
    btnScanVinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanVin(p0);
      }
    });
  }

  /**
   * Clears the activity's widget references and detaches every listener this object added, so no
   * handler runs against the activity afterward.
   */
  @Override
  public void unbind() {
    DamageCarActivity target = this.target;
    // A second call finds target already null and throws instead of working on views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a call that fails partway still counts as done.
    this.target = null;

    // Only the activity's fields are cleared here; the widgets stay alive, so their listeners must
    // still be removed below.
    target.toolbar = null;
    target.etMake = null;
    target.etModel = null;
    target.etVin = null;
    target.etLicensePlate = null;
    target.etDateIn = null;
    target.etHourIn = null;
    target.etMileage = null;
    target.rvPictures = null;
    target.btnTakeMileagePictures = null;
    target.etDamage = null;
    target.etVatDeduct = null;
    target.ivMileage = null;
    target.flPictureMileageWrapper = null;
    target.spinnerStatus = null;
    target.cvCheckList = null;
    target.rvCheckItems = null;
    target.cbRentalNeeded = null;
    target.tvRentalNeeded = null;
    target.statusPicturesView = null;
    target.damageSummaryView = null;
    target.lockingWheelkey = null;
    target.personalItemsView = null;
    target.cvLogistics = null;
    target.cvDamageCar = null;
    target.cvMainButton = null;
    target.btnTakeIn = null;
    target.svScroll = null;

    ((TextView) etMakeView).removeTextChangedListener(etMakeTextWatcher);
    // Watcher and view are dropped only after removal, because removal needs both the view and the
    // same watcher instance.
    etMakeTextWatcher = null;
    etMakeView = null;
    ((TextView) etModelView).removeTextChangedListener(etModelTextWatcher);
    etModelTextWatcher = null;
    etModelView = null;
    ((TextView) etVinView).removeTextChangedListener(etVinTextWatcher);
    etVinTextWatcher = null;
    etVinView = null;
    ((TextView) etLicensePlateView).removeTextChangedListener(etLicensePlateTextWatcher);
    etLicensePlateTextWatcher = null;
    etLicensePlateView = null;
    // Passing null replaces the debouncing listener, so taps no longer reach the activity.
    etDateInView.setOnClickListener(null);
    etDateInView = null;
    etHourInView.setOnClickListener(null);
    etHourInView = null;
    ((TextView) etMileageView).removeTextChangedListener(etMileageTextWatcher);
    etMileageTextWatcher = null;
    etMileageView = null;
    btnTakeMileagePictureView.setOnClickListener(null);
    btnTakeMileagePictureView = null;
    ((TextView) etDamageView).removeTextChangedListener(etDamageTextWatcher);
    etDamageTextWatcher = null;
    etDamageView = null;
    ((TextView) etVatDeductView).removeTextChangedListener(etVatDeductTextWatcher);
    etVatDeductTextWatcher = null;
    etVatDeductView = null;
    ivMileageView.setOnClickListener(null);
    ivMileageView = null;
    ((AdapterView<?>) spinnerStatusView).setOnItemSelectedListener(null);
    // Clearing the selection listener and, below, the checked listener stops spinner and checkbox
    // callbacks that would otherwise still call the released activity.
    spinnerStatusView = null;
    ((CompoundButton) cbRentalNeededView).setOnCheckedChangeListener(null);
    cbRentalNeededView = null;
    btnTakeInView.setOnClickListener(null);
    btnTakeInView = null;
    // These two buttons have no activity field, so this view reference is the only way to reach
    // them and detach their listeners.
    btnTakePicturesView.setOnClickListener(null);
    btnTakePicturesView = null;
    btnScanVinView.setOnClickListener(null);
    btnScanVinView = null;
  }
}
