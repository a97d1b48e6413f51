/*
 * Binds the damage dialog's spinners, picture list and add-picture button from the given source
 * view, routing spinner selections and the button click to the dialog's methods. unbind nulls the
 * fields and detaches every listener, and it may run only once.
 */
package com.brivimex.receptionapp.cardamages.view;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.receptionapp.R;

/**
 * Binds the dialog's spinners, picture list and add-picture button inside its custom view.
 */
public class DamagesDialog_ViewBinding implements Unbinder {
  private DamagesDialog target;

  private View spinnerDamageCarPartView;

  private View spinnerDamageLocationView;

  private View btnDamageAddPictureView;

  /**
   * Only a source constructor exists: the views live in the dialog's own view, which the caller
   * passes in.
   */
  @UiThread
  public DamagesDialog_ViewBinding(final DamagesDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.spinnerDamageCarPart, "field 'spinnerDamageCarPart' and method 'damageCarPartSelected'");
    // The view found above is cast rather than looked up again, so the field and the listener use
    // the same spinner.
    target.spinnerDamageCarPart = Utils.castView(view, R.id.spinnerDamageCarPart, "field 'spinnerDamageCarPart'", AppCompatSpinner.class);
    spinnerDamageCarPartView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // Every selection, including one made in code, reaches damageCarPartSelected; the
        // presenter drops a repeat of the part already shown.
        target.damageCarPartSelected(parent, itemView, position, id);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    view = Utils.findRequiredView(source, R.id.spinnerDamageLocation, "field 'spinnerDamageLocation' and method 'damageLocationSelected'");
    target.spinnerDamageLocation = Utils.castView(view, R.id.spinnerDamageLocation, "field 'spinnerDamageLocation'", AppCompatSpinner.class);
    spinnerDamageLocationView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        target.damageLocationSelected(parent, itemView, position, id);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // The type spinner and picture list get no listeners here; they are only bound as fields.
    target.spinnerDamageType = Utils.findRequiredViewAsType(source, R.id.spinnerDamageType, "field 'spinnerDamageType'", AppCompatSpinner.class);
    target.rvDamagePictures = Utils.findRequiredViewAsType(source, R.id.rvDamagePictures, "field 'rvDamagePictures'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnDamageAddPicture, "method 'takeDamagePictures'");
    btnDamageAddPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debounced, so a quick double tap calls takeDamagePictures once.
        target.takeDamagePictures(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DamagesDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerDamageCarPart = null;
    target.spinnerDamageLocation = null;
    target.spinnerDamageType = null;
    target.rvDamagePictures = null;

    ((AdapterView<?>) spinnerDamageCarPartView).setOnItemSelectedListener(null);
    spinnerDamageCarPartView = null;
    ((AdapterView<?>) spinnerDamageLocationView).setOnItemSelectedListener(null);
    spinnerDamageLocationView = null;
    btnDamageAddPictureView.setOnClickListener(null);
    btnDamageAddPictureView = null;
  }
}
