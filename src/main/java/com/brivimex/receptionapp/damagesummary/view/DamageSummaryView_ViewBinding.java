/*
 * Assigns the annotated fields of `DamageSummaryView` from the child views of its layout, and
 * routes clicks on the check-details button to `onCheckDetailsClicked`. Construction throws if a
 * required view is missing or has the wrong type. `unbind` clears every field and the click
 * listener, and works only once per binding.
 */
package com.brivimex.receptionapp.damagesummary.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.receptionapp.R;

public class DamageSummaryView_ViewBinding implements Unbinder {
  private DamageSummaryView target;

  private View view7f090076;

  @UiThread
  public DamageSummaryView_ViewBinding(DamageSummaryView target) {
    // Uses the target view itself as the root to search for children.
    this(target, target);
  }

  @UiThread
  public DamageSummaryView_ViewBinding(final DamageSummaryView target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field \'tvTitle\'", TextView.class);
    target.llNoDamages = Utils.findRequiredViewAsType(source, R.id.llNoDamages, "field \'llNoDamages\'", LinearLayout.class);
    target.llDamages = Utils.findRequiredViewAsType(source, R.id.llDamages, "field \'llDamages\'", LinearLayout.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field \'tvTotalAmount\'", TextView.class);
    target.rvDamageDetails = Utils.findRequiredViewAsType(source, R.id.rvDamagesDetails, "field \'rvDamageDetails\'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnCheckDetails, "method \'onCheckDetailsClicked\'");
    // The button is kept so `unbind` can remove its listener later.
    view7f090076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckDetailsClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    DamageSummaryView target = this.target;
    // A second call finds `target` already null and throws. Clearing `target` first marks this
    // binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llNoDamages = null;
    target.llDamages = null;
    target.tvTotalAmount = null;
    target.rvDamageDetails = null;

    view7f090076.setOnClickListener(null);
    view7f090076 = null;
  }
}
