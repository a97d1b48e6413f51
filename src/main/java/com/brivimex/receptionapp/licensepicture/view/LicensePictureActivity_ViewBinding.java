/*
 * Connects the activity's fields to views in its layout by id and routes clicks on both pictures
 * and three buttons to activity methods; unbind reverses all of it and may run once.
 */
package com.brivimex.receptionapp.licensepicture.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.receptionapp.R;

public class LicensePictureActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private LicensePictureActivity target;

    /**
     * The five clickable views are kept here so unbind can detach every listener, since only the
     * two image views are also activity fields.
     */
    private View frontPictureView;
    private View backPictureView;
    private View frontTakeView;
    private View backTakeView;
    private View processView;

    public LicensePictureActivity_ViewBinding(LicensePictureActivity target) {
        // Starting from the decor view searches the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public LicensePictureActivity_ViewBinding(final LicensePictureActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tToolbar, "field 'toolbar'", Toolbar.class);
        View view;
        // The front image is both a field and a click target, so the view is found once, cast, and
        // then given a listener.
        view = Utils.findRequiredView(source, R.id.ivPictureFront, "field 'ivPictureFront' and method 'openPictureFrontView'");
        target.ivPictureFront = Utils.castView(view, R.id.ivPictureFront, "field 'ivPictureFront'", ImageView.class);
        frontPictureView = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so one tap does not open the
        // picture view twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.openPictureFrontView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPictureBack, "field 'ivPictureBack' and method 'openPictureBackView'");
        target.ivPictureBack = Utils.castView(view, R.id.ivPictureBack, "field 'ivPictureBack'", ImageView.class);
        backPictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.openPictureBackView(clicked);
            }
        });
        target.tvPlaceholderFront = Utils.findRequiredViewAsType(source, R.id.tvPlaceholderFront, "field 'tvPlaceholderFront'", TextView.class);
        target.tvPlaceholderBack = Utils.findRequiredViewAsType(source, R.id.tvPlaceholderBack, "field 'tvPlaceholderBack'", TextView.class);
        target.pbFront = Utils.findRequiredViewAsType(source, R.id.pbFront, "field 'pbFront'", ProgressBar.class);
        target.pbBack = Utils.findRequiredViewAsType(source, R.id.pbBack, "field 'pbBack'", ProgressBar.class);
        // The buttons have no field, only a click handler.
        view = Utils.findRequiredView(source, R.id.btnPictureFront, "method 'takePictureFront'");
        frontTakeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.takePictureFront(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPictureBack, "method 'takePictureBack'");
        backTakeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.takePictureBack(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnProcessPictures, "method 'processPictures'");
        processView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Unlike the other handlers, processPictures takes no view argument.
                target.processPictures();
            }
        });
    }

    @Override
    public void unbind() {
        LicensePictureActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind fail fast.
        this.target = null;

        target.toolbar = null;
        target.ivPictureFront = null;
        target.ivPictureBack = null;
        target.tvPlaceholderFront = null;
        target.tvPlaceholderBack = null;
        target.pbFront = null;
        target.pbBack = null;

        // The anonymous listeners capture the activity, so removing them keeps the views from
        // holding it after unbind.
        frontPictureView.setOnClickListener(null);
        frontPictureView = null;
        backPictureView.setOnClickListener(null);
        backPictureView = null;
        frontTakeView.setOnClickListener(null);
        frontTakeView = null;
        backTakeView.setOnClickListener(null);
        backTakeView = null;
        processView.setOnClickListener(null);
        processView = null;
    }
}
