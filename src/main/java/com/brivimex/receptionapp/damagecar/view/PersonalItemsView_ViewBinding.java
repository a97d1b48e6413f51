/*
 * Connects a PersonalItemsView to its layout: the constructor finds the pictures RecyclerView and
 * the take-pictures button in the source view, stores the list on the target and routes button
 * taps to onTakePicturesClicked through a debouncing listener. unbind undoes all of this and may
 * run only once; a second call throws IllegalStateException.
 */
package com.brivimex.receptionapp.damagecar.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.receptionapp.R;

public class PersonalItemsView_ViewBinding implements Unbinder {
    private PersonalItemsView target;

    private View btnTakePersonalItemsPictures;

    /**
     * The target is also the view searched for children, so its layout must already be inflated.
     */
    public PersonalItemsView_ViewBinding(PersonalItemsView target) {
        this(target, target);
    }

    public PersonalItemsView_ViewBinding(final PersonalItemsView target, View source) {
        this.target = target;

        target.rvPersonalItemsPictures = Utils.findRequiredViewAsType(source, R.id.rvPersonalItemsPictures, "field 'rvPersonalItemsPictures'", RecyclerView.class);
        // The button is kept in a field only so unbind can detach its listener later.
        btnTakePersonalItemsPictures = Utils.findRequiredView(source, R.id.btnTakePersonalItemsPictures, "method 'onTakePicturesClicked'");
        btnTakePersonalItemsPictures.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTakePicturesClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PersonalItemsView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any repeat call fail at the check above.
        this.target = null;

        target.rvPersonalItemsPictures = null;

        btnTakePersonalItemsPictures.setOnClickListener(null);
        btnTakePersonalItemsPictures = null;
    }
}
