// Stand-in for CameraView 1.x (com.otaliastudios:cameraview; a device, the served 2.x has another API): a plain view with no camera behind it whose captures are JPEG frames of its own size.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends View {

    private final List<CameraListener> listeners = new ArrayList<>();
    private Facing facing = Facing.BACK;
    private Flash flash = Flash.OFF;
    private boolean started;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Opens on resume, closes on pause and is destroyed with the owner.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) start();
            else if (event == Lifecycle.Event.ON_PAUSE) stop();
            else if (event == Lifecycle.Event.ON_DESTROY) destroy();
        });
    }

    /**
     * Accepted, but without a camera no gesture has anything to zoom or focus.
     */
    public boolean mapGesture(Gesture gesture, GestureAction action) {
        return true;
    }

    public void setFlash(Flash flash) {
        this.flash = flash;
    }

    public Facing getFacing() {
        return facing;
    }

    public void setFacing(Facing facing) {
        this.facing = facing;
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void destroy() {
        stop();
        listeners.clear();
    }

    /**
     * While started, hands the listeners a JPEG of the view's size on the main thread: a dark
     * frame, a light one when the flash is on.
     */
    public void capturePicture() {
        if (!started) {
            return;
        }
        // A flat gray frame of the view's size replaces the camera image the library delivers; a
        // view not yet laid out gives 1×1.
        Bitmap frame = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        frame.eraseColor(flash == Flash.ON ? Color.LTGRAY : Color.DKGRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        frame.recycle();
        new Handler(Looper.getMainLooper()).post(() -> {
            for (CameraListener listener : new ArrayList<>(listeners)) {
                listener.onPictureTaken(jpeg.toByteArray());
            }
        });
    }
}
