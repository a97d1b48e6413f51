/*
 * Looks up the six views CameraActivity uses by their ids inside a root view and assigns them to
 * its fields. unbind clears those fields again. The single-argument constructor uses the activity
 * window's decor view as the root, so it must run after setContentView has inflated the layout.
 */
package com.brivimex.receptionapp.camera;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivimex.receptionapp.R;
import com.otaliastudios.cameraview.CameraView;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in the message, when a view is missing or
    // has the wrong type.
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'cameraView'", CameraView.class);
    target.flashButton = Utils.findRequiredViewAsType(source, R.id.torchSwitch, "field 'flashButton'", FlashButton.class);
    target.switchCamera = Utils.findRequiredViewAsType(source, R.id.switchCamera, "field 'switchCamera'", ImageView.class);
    target.capture = Utils.findRequiredViewAsType(source, R.id.capture, "field 'capture'", AppCompatImageView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", ImageView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.cameraView = null;
    target.flashButton = null;
    target.switchCamera = null;
    target.capture = null;
    target.result = null;
    target.btnBack = null;
  }
}
