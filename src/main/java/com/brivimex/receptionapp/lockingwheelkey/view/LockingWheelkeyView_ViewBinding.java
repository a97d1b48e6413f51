/*
 * Connects LockingWheelkeyView to its layout. The constructor looks up the spinner, progress bar,
 * image and camera button in the given source view, stores them in the card's fields, and routes
 * spinner selection and clicks to the card's handler methods. unbind reverses this by nulling the
 * fields and removing every listener.
 */
package com.brivimex.receptionapp.lockingwheelkey.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.receptionapp.R;

public class LockingWheelkeyView_ViewBinding implements Unbinder {
  private LockingWheelkeyView target;

  private View spWheelkeyView;

  private View ivPictureLockingView;

  private View btnWheelnutCameraView;

  @UiThread
  public LockingWheelkeyView_ViewBinding(LockingWheelkeyView target) {
    this(target, target);
  }

  @UiThread
  public LockingWheelkeyView_ViewBinding(final LockingWheelkeyView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, with a message naming the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.spWheelkey, "field 'spWheelkey' and method 'wheelKeySelected'");
    target.spWheelkey = Utils.castView(view, R.id.spWheelkey, "field 'spWheelkey'", Spinner.class);
    spWheelkeyView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        target.wheelKeySelected(parent, itemView, position, id);
      }

      // Nothing happens when the spinner loses its selection.
      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.pbProgressLocking = Utils.findRequiredViewAsType(source, R.id.pbProgressLocking, "field 'pbProgressLocking'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ivPictureLocking, "field 'ivPictureLocking' and method 'onPictureClicked'");
    target.ivPictureLocking = Utils.castView(view, R.id.ivPictureLocking, "field 'ivPictureLocking'", ImageView.class);
    ivPictureLockingView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the first, so a quick double tap opens the viewer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPictureClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWheelnutCamera, "method 'onTakePictureClicked'");
    btnWheelnutCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTakePictureClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LockingWheelkeyView target = this.target;
    // A second unbind throws, which is why the card sets its unbinder to null after calling it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the card's view fields are null, so none of its methods that touch them may run
    // afterwards.
    target.spWheelkey = null;
    target.pbProgressLocking = null;
    target.ivPictureLocking = null;

    ((AdapterView<?>) spWheelkeyView).setOnItemSelectedListener(null);
    spWheelkeyView = null;
    ivPictureLockingView.setOnClickListener(null);
    ivPictureLockingView = null;
    btnWheelnutCameraView.setOnClickListener(null);
    btnWheelnutCameraView = null;
  }
}
