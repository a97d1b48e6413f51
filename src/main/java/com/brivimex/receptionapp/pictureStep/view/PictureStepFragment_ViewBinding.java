/*
 * Looks up the fragment's title, example and picture views, and attaches debounced click handlers
 * that call onPictureClicked and onTakePicturesClicked. On unbind it clears the fields and removes
 * both handlers.
 */
package com.brivimex.receptionapp.pictureStep.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.receptionapp.R;

public class PictureStepFragment_ViewBinding implements Unbinder {
  private PictureStepFragment target;

  /**
   * Kept only so unbind can remove the listener from the picture view; view7f09009a does the same
   * for the take-pictures button.
   */
  private View view7f0901b0;

  private View view7f09009a;

  public PictureStepFragment_ViewBinding(final PictureStepFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitlePicture = Utils.findRequiredViewAsType(source, R.id.tvTitlePicture, "field 'tvTitlePicture'", TextView.class);
    target.tvExample = Utils.findRequiredViewAsType(source, R.id.tvExample, "field 'tvExample'", TextView.class);
    // This single lookup both fills ivPictureStep and receives the click handler.
    view = Utils.findRequiredView(source, R.id.ivPictureStep, "field 'ivPictureStep' and method 'onPictureClicked'");
    target.ivPictureStep = Utils.castView(view, R.id.ivPictureStep, "field 'ivPictureStep'", ImageView.class);
    view7f0901b0 = view;
    // The debouncing listener ignores a rapid repeat click, so a double tap does not trigger the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPictureClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTakePictures, "method 'onTakePicturesClicked'");
    view7f09009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTakePicturesClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PictureStepFragment target = this.target;
    // A second unbind throws. Otherwise the view fields are nulled and both listeners are removed,
    // so later clicks no longer reach the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitlePicture = null;
    target.tvExample = null;
    target.ivPictureStep = null;

    view7f0901b0.setOnClickListener(null);
    view7f0901b0 = null;
    view7f09009a.setOnClickListener(null);
    view7f09009a = null;
  }
}
