/*
 * Binds the returns activity's tab layout, pager, loading bar, check icon and root layout fields
 * to views found by id in the given source view, or in the window's decor view when none is given.
 * Each lookup is required, so a missing or wrongly typed view fails at construction with the field
 * name in the message. unbind nulls those fields and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.brivimex.receptionapp.overview.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brivimex.receptionapp.R;

public class AppointmentsRetoursActivity_ViewBinding implements Unbinder {
    private AppointmentsRetoursActivity target;

    public AppointmentsRetoursActivity_ViewBinding(AppointmentsRetoursActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AppointmentsRetoursActivity_ViewBinding(AppointmentsRetoursActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.pbAppDataLoading = Utils.findRequiredViewAsType(source, R.id.pbAppDataLoading, "field 'pbAppDataLoading'", ProgressBar.class);
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
        target.clRoot = Utils.findRequiredViewAsType(source, R.id.clRoot, "field 'clRoot'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        AppointmentsRetoursActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the null check above catches any repeated
        // call.
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.pbAppDataLoading = null;
        target.ivCheck = null;
        target.clRoot = null;
    }
}
