/*
 * Connects the status-picture card to its layout. It assigns the required list and error text
 * views and routes taps on the take-pictures button to takeStatusPicturesClicked. unbind reverses
 * all of this and may run only once.
 */
package com.brivimex.receptionapp.statuspicture.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.receptionapp.R;

public class StatusPicturesView_ViewBinding implements Unbinder {
  private StatusPicturesView target;

  private View btnTakeStatusPictures;

  public StatusPicturesView_ViewBinding(StatusPicturesView target) {
    // The card is its own view root, so it serves as both target and source.
    this(target, target);
  }

  public StatusPicturesView_ViewBinding(StatusPicturesView target, View source) {
    this.target = target;

    View view;
    // A required view that is missing or of the wrong type makes binding throw instead of leaving
    // a null field.
    target.rvStatusPictures = Utils.findRequiredViewAsType(source, R.id.rvStatusPictures, "field 'rvStatusPictures'", RecyclerView.class);
    target.tvErrorStatusPictures = Utils.findRequiredViewAsType(source, R.id.tvErrorStatusPictures, "field 'tvErrorStatusPictures'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnTakeStatusPictures, "method 'takeStatusPicturesClicked'");
    btnTakeStatusPictures = view;
    // The debouncing listener ignores rapid repeated taps, so one burst opens the step screen only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.takeStatusPicturesClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusPicturesView target = this.target;
    // A second unbind throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStatusPictures = null;
    target.tvErrorStatusPictures = null;

    // Removing the listener stops the button from reaching the released card.
    btnTakeStatusPictures.setOnClickListener(null);
    btnTakeStatusPictures = null;
  }
}
