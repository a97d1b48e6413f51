/*
 * Connects a CheckStartEndView to the child views of its layout, looking each up by id in a source
 * view and assigning it to a field of the target. Text watchers on the start and end value fields
 * forward each finished edit to the target. Debounced click listeners send taps on the picture and
 * on the camera button to the target. The binding keeps every view that got a listener, together
 * with its watcher, so that unbind can detach exactly those objects and drop the target's
 * references. unbind works only once.
 */
package com.brivimex.receptionapp.replacementchecks.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.receptionapp.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class CheckStartEndView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind knows the bindings
   * were already cleared.
   */
  private CheckStartEndView target;

  /**
   * The view and its watcher are kept as a pair because removeTextChangedListener needs the same
   * watcher instance that was added.
   */
  private View etStartValueView;
  private TextWatcher startValueTextWatcher;
  private View etEndValueView;
  private TextWatcher endValueTextWatcher;
  private View ivPictureView;
  private View btnCameraView;

  @UiThread
  public CheckStartEndView_ViewBinding(CheckStartEndView target) {
    // Searches for the child views inside the target itself, so the target must already contain
    // the inflated layout.
    this(target, target);
  }

  @UiThread
  public CheckStartEndView_ViewBinding(final CheckStartEndView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text only names the field in that exception's message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvStartType = Utils.findRequiredViewAsType(source, R.id.tvStartType, "field 'tvStartType'", TextView.class);
    target.tvEndType = Utils.findRequiredViewAsType(source, R.id.tvEndType, "field 'tvEndType'", TextView.class);
    target.tvStartValue = Utils.findRequiredViewAsType(source, R.id.tvStartValue, "field 'tvStartValue'", TextView.class);
    // Reused for every view that also receives a listener, so it can be both cast into a field and
    // stored for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.etStartValue, "field 'etStartValue' and method 'startValueChanged'");
    target.etStartValue = Utils.castView(view, R.id.etStartValue, "field 'etStartValue'", EditText.class);
    etStartValueView = view;
    // Only afterTextChanged forwards. It runs for every change to the text, including text set
    // from code, so startValueChanged sees programmatic updates too.
    startValueTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.startValueChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(startValueTextWatcher);
    view = Utils.findRequiredView(source, R.id.etEndValue, "field 'etEndValue' and method 'endValueChanged'");
    target.etEndValue = Utils.castView(view, R.id.etEndValue, "field 'etEndValue'", EditText.class);
    etEndValueView = view;
    // Mirrors the start watcher, sending the end field's edits to endValueChanged.
    endValueTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.endValueChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(endValueTextWatcher);
    view = Utils.findRequiredView(source, R.id.ivPicture, "field 'ivPicture' and method 'openPictureView'");
    target.ivPicture = Utils.castView(view, R.id.ivPicture, "field 'ivPicture'", ImageView.class);
    ivPictureView = view;
    // The debouncing listener drops further clicks until its reset runs on the main thread, so a
    // fast double tap opens the picture view once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPictureView();
      }
    });
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pbProgress, "field 'pbProgress'", ProgressBar.class);
    target.sbFuelLevelStart = Utils.findRequiredViewAsType(source, R.id.sbFuelLevelStart, "field 'sbFuelLevelStart'", DiscreteSeekBar.class);
    target.sbFuelLevelEnd = Utils.findRequiredViewAsType(source, R.id.sbFuelLevelEnd, "field 'sbFuelLevelEnd'", DiscreteSeekBar.class);
    target.tvFuelLevelStart = Utils.findRequiredViewAsType(source, R.id.tvFuelLevelStart, "field 'tvFuelLevelStart'", TextView.class);
    target.tvFuelLevelEnd = Utils.findRequiredViewAsType(source, R.id.tvFuelLevelEnd, "field 'tvFuelLevelEnd'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    target.flFuelLevelStart = Utils.findRequiredViewAsType(source, R.id.flFuelLevelStart, "field 'flFuelLevelStart'", FrameLayout.class);
    target.flFuelLevelEnd = Utils.findRequiredViewAsType(source, R.id.flFuelLevelEnd, "field 'flFuelLevelEnd'", FrameLayout.class);
    target.llStart = Utils.findRequiredViewAsType(source, R.id.llStart, "field 'llStart'", LinearLayout.class);
    target.llEnd = Utils.findRequiredViewAsType(source, R.id.llEnd, "field 'llEnd'", LinearLayout.class);
    target.llStartExact = Utils.findRequiredViewAsType(source, R.id.llStartExact, "field 'llStartExact'", LinearLayout.class);
    target.llEndExact = Utils.findRequiredViewAsType(source, R.id.llEndExact, "field 'llEndExact'", LinearLayout.class);
    // The camera button is looked up only for its click handler and is not assigned to a field.
    // The view is still stored so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.btnCamera, "method 'clickCamera'");
    btnCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCamera(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field nulled before clearing, so a second call finds null and
    // throws instead of clearing twice.
    CheckStartEndView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvStartType = null;
    target.tvEndType = null;
    target.tvStartValue = null;
    target.etStartValue = null;
    target.etEndValue = null;
    target.ivPicture = null;
    target.pbProgress = null;
    target.sbFuelLevelStart = null;
    target.sbFuelLevelEnd = null;
    target.tvFuelLevelStart = null;
    target.tvFuelLevelEnd = null;
    target.tvError = null;
    target.flFuelLevelStart = null;
    target.flFuelLevelEnd = null;
    target.llStart = null;
    target.llEnd = null;
    target.llStartExact = null;
    target.llEndExact = null;

    ((TextView) etStartValueView).removeTextChangedListener(startValueTextWatcher);
    startValueTextWatcher = null;
    etStartValueView = null;
    ((TextView) etEndValueView).removeTextChangedListener(endValueTextWatcher);
    endValueTextWatcher = null;
    etEndValueView = null;
    // Clearing the click listeners releases the anonymous classes that hold the target.
    ivPictureView.setOnClickListener(null);
    ivPictureView = null;
    btnCameraView.setOnClickListener(null);
    btnCameraView = null;
  }
}
