/*
 * Binds one recipient row: the email and name text fields, and the checkbox, whose checked-change
 * listener calls addressedStatusCheckChanged. It also wires the edit button and the row wrapper,
 * whose debounced clicks call editEmailClicked and addressStatusCheckWrapperClick. The view7f…
 * fields hold the three views with listeners so unbind can remove those listeners. unbind then
 * nulls every field and throws if called a second time.
 */
package com.brivimex.receptionapp.documentmail.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.receptionapp.R;

public class MailAddressedAdapter$MailAddressedViewHolder_ViewBinding implements Unbinder {
  private MailAddressedAdapter.MailAddressedViewHolder target;

  private View view7f090080;

  private View view7f0901d2;

  private View view7f0900a8;

  @UiThread
  public MailAddressedAdapter$MailAddressedViewHolder_ViewBinding(
      final MailAddressedAdapter.MailAddressedViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvEmailAddressed = Utils.findRequiredViewAsType(source, R.id.tvEmailAddressed, "field 'tvEmailAddressed'", TextView.class);
    target.tvNameAddressed = Utils.findRequiredViewAsType(source, R.id.tvNameAddressed, "field 'tvNameAddressed'", TextView.class);
    // The checkbox view is looked up once and serves both as the bound field, cast to CheckBox,
    // and as the listener source.
    view = Utils.findRequiredView(source, R.id.cbAddressed, "field 'cbAddressed' and method 'addressedStatusCheckChanged'");
    target.cbAddressed = Utils.castView(view, R.id.cbAddressed, "field 'cbAddressed'", CheckBox.class);
    view7f0900a8 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.addressedStatusCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEditEmail, "method 'editEmailClicked'");
    view7f090080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editEmailClicked(p0);
      }
    });
    // A tap anywhere on the row wrapper toggles the checkbox through
    // addressStatusCheckWrapperClick.
    view = Utils.findRequiredView(source, R.id.llAddressedWrapper, "method 'addressStatusCheckWrapperClick'");
    view7f0901d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addressStatusCheckWrapperClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MailAddressedAdapter.MailAddressedViewHolder target = this.target;
    // target is nulled right after this check, so the second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmailAddressed = null;
    target.tvNameAddressed = null;
    target.cbAddressed = null;

    ((CompoundButton) view7f0900a8).setOnCheckedChangeListener(null);
    view7f0900a8 = null;
    view7f090080.setOnClickListener(null);
    view7f090080 = null;
    view7f0901d2.setOnClickListener(null);
    view7f0901d2 = null;
  }
}
