/*
 * Connects PictureViewActivity's view fields and buttons to the layout. The constructor finds each
 * view by id under the given root, fails if one is missing or of the wrong type, assigns the
 * fields, and attaches click listeners that forward to save, deleteDrawing and deletePicture.
 * unbind clears the fields and listeners and may run only once.
 */
package com.brivimex.receptionapp.picture.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.receptionapp.R;

public class PictureViewActivity_ViewBinding implements Unbinder {
  private PictureViewActivity target;

  private View saveView;
  private View deleteDrawingView;
  private View deletePictureView;

  public PictureViewActivity_ViewBinding(PictureViewActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public PictureViewActivity_ViewBinding(final PictureViewActivity target, View source) {
    this.target = target;

    View view;
    target.ivDraw = Utils.findRequiredViewAsType(source, R.id.ivDraw, "field 'ivDraw'", DrawImageView.class);
    target.vDraw = Utils.findRequiredViewAsType(source, R.id.vDraw, "field 'vDraw'", DrawView.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'save'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    saveView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDeleteDrawing, "field 'btnDeleteDrawing' and method 'deleteDrawing'");
    target.btnDeleteDrawing = Utils.castView(view, R.id.btnDeleteDrawing, "field 'btnDeleteDrawing'", Button.class);
    deleteDrawingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteDrawing(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDeletePicture, "field 'btnDeletePicture' and method 'deletePicture'");
    target.btnDeletePicture = Utils.castView(view, R.id.btnDeletePicture, "field 'btnDeletePicture'", Button.class);
    deletePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deletePicture(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PictureViewActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDraw = null;
    target.vDraw = null;
    target.btnSave = null;
    target.btnDeleteDrawing = null;
    target.btnDeletePicture = null;

    // Clearing the listeners stops the buttons from calling into the activity after unbinding.
    saveView.setOnClickListener(null);
    saveView = null;
    deleteDrawingView.setOnClickListener(null);
    deleteDrawingView = null;
    deletePictureView.setOnClickListener(null);
    deletePictureView = null;
  }
}
