/*
 * Wires the filter dialog's three NestedRadioGroup fields to views in an inflated layout, then
 * clears them again. The constructor finds each view by id in the source view, and a missing id
 * fails with an exception. unbind nulls the same three fields and may run only once per binding.
 */
package com.brivimex.receptionapp.overview.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivimex.receptionapp.R;

/**
 * Binds the layout views to the code.
 */
public class FilterDialog_ViewBinding implements Unbinder {
    private FilterDialog target;

    public FilterDialog_ViewBinding(FilterDialog target, View source) {
        this.target = target;

        target.nrgFilter = Utils.findRequiredViewAsType(source, R.id.nrgFilterCarType, "field 'nrgFilter'", NestedRadioGroup.class);
        target.nrgFilterAppointmentType = Utils.findRequiredViewAsType(source, R.id.nrgFilterAppointmentType, "field 'nrgFilterAppointmentType'", NestedRadioGroup.class);
        target.nrgFilterAppointmentStatus = Utils.findRequiredViewAsType(source, R.id.nrgFilterAppointmentStatus, "field 'nrgFilterAppointmentStatus'", NestedRadioGroup.class);
    }

    @Override
    public void unbind() {
        FilterDialog target = this.target;
        // A second call finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nrgFilter = null;
        target.nrgFilterAppointmentType = null;
        target.nrgFilterAppointmentStatus = null;
    }
}
