/*
 * Builds the filter dialog and sets its three radio groups from the choices the host has stored.
 * On apply it writes each group's checked position and id back to the host, and the clear button
 * asks the host to drop all filters.
 */
package com.brivimex.receptionapp.overview.view;

import android.view.View;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivimex.receptionapp.R;

/**
 * Lets the user narrow the overview by car type, appointment type and appointment status.
 */
public class FilterDialog {

    /**
     * Read by restore and select once ButterKnife.bind has run on the dialog's custom view.
     */
    NestedRadioGroup nrgFilter;
    NestedRadioGroup nrgFilterAppointmentType;
    NestedRadioGroup nrgFilterAppointmentStatus;

    private final AppointmentsRetoursActivity host;

    FilterDialog(AppointmentsRetoursActivity host) {
        this.host = host;
    }

    void show() {
        MaterialDialog dialog = new MaterialDialog.Builder(host)
                .title(R.string.filter_title)
                .customView(R.layout.dialog_filter, true)
                .positiveText(R.string.filter_apply)
                .negativeText(R.string.cancel)
                .neutralText(R.string.filter_clear)
                .onPositive((materialDialog, which) -> {
                    select(AppointmentsRetoursActivity.FILTER_CAR_TYPE, nrgFilter);
                    select(AppointmentsRetoursActivity.FILTER_APPOINTMENT_TYPE, nrgFilterAppointmentType);
                    select(AppointmentsRetoursActivity.FILTER_APPOINTMENT_STATUS, nrgFilterAppointmentStatus);
                })
                .onNeutral((materialDialog, which) -> host.clearFilter())
                .build();
        // Binding and restoring must come after build, which inflates the custom view, and before
        // show, so the dialog opens with the stored choices.
        ButterKnife.bind(this, dialog.getCustomView());
        restore(AppointmentsRetoursActivity.FILTER_CAR_TYPE, nrgFilter, R.id.rbCarTypeAll);
        restore(AppointmentsRetoursActivity.FILTER_APPOINTMENT_TYPE, nrgFilterAppointmentType, R.id.rbAppointmentTypeAll);
        restore(AppointmentsRetoursActivity.FILTER_APPOINTMENT_STATUS, nrgFilterAppointmentStatus, R.id.rbAppointmentStatusAll);
        dialog.show();
    }

    private void restore(int typeSelect, NestedRadioGroup group, int defaultId) {
        int id = host.getFilterId(typeSelect);
        // When the host has no stored id, that is View.NO_ID, the group's All button is checked
        // instead.
        group.check(id == View.NO_ID ? defaultId : id);
    }

    private void select(int typeSelect, NestedRadioGroup group) {
        // Position is the index in layout order, or -1 with id NO_ID when nothing is checked.
        host.selectFilter(typeSelect, group.getCheckedPosition(), group.getCheckedRadioButtonId());
    }
}
