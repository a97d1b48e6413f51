/*
 * Attaches a PicturesViewHolder to its item layout: the constructor finds the image view, casts it
 * into the holder's ivPicture field, sends its taps through a debouncing listener to openPicture
 * and stores the progress bar in pbProgress. unbind clears both fields and the listener, and
 * throws IllegalStateException if called a second time.
 */
package com.brivimex.receptionapp.damagecar.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.receptionapp.R;

public class PicturesAdapter$PicturesViewHolder_ViewBinding implements Unbinder {
    private PicturesAdapter.PicturesViewHolder target;

    private View ivPictureView;

    public PicturesAdapter$PicturesViewHolder_ViewBinding(final PicturesAdapter.PicturesViewHolder target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler; the raw view is also kept in
        // ivPictureView so unbind can still remove the listener after clearing the holder's field.
        view = Utils.findRequiredView(source, R.id.ivPicture, "field 'ivPicture' and method 'openPicture'");
        target.ivPicture = Utils.castView(view, R.id.ivPicture, "field 'ivPicture'", ImageView.class);
        ivPictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openPicture(p0);
            }
        });
        target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pbProgress, "field 'pbProgress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        PicturesAdapter.PicturesViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPicture = null;
        target.pbProgress = null;

        ivPictureView.setOnClickListener(null);
        ivPictureView = null;
    }
}
