/*
 * Fills the activity's toolbar, recipient list and placeholder fields with views looked up by id.
 * It also wires the add, cancel and send buttons to the matching activity methods through
 * debounced click listeners. The view7f… fields keep the three buttons so unbind can detach their
 * listeners. unbind clears everything set here and works only once.
 */
package com.brivimex.receptionapp.documentmail.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.receptionapp.R;

public class DocumentMailActivity_ViewBinding implements Unbinder {
  private DocumentMailActivity target;

  private View view7f090075;

  private View view7f090072;

  private View view7f090092;

  @UiThread
  public DocumentMailActivity_ViewBinding(DocumentMailActivity target) {
    // Uses the activity's decor view as the root for every lookup, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentMailActivity_ViewBinding(final DocumentMailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes these lookups throw, so the layout must hold
    // all six ids.
    target.tToolbar = Utils.findRequiredViewAsType(source, R.id.tToolbar, "field 'tToolbar'", Toolbar.class);
    target.rvAddressed = Utils.findRequiredViewAsType(source, R.id.rvAddressed, "field 'rvAddressed'", RecyclerView.class);
    target.tvNoAddressed = Utils.findRequiredViewAsType(source, R.id.tvNoAddressed, "field 'tvNoAddressed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAddEmail, "method 'addEmailClicked'");
    view7f090072 = view;
    // The debouncing listener ignores a click that follows another one too quickly, so a double
    // tap calls addEmailClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addEmailClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'cancelMailClicked'");
    view7f090075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelMailClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSend, "method 'sendMailClicked'");
    view7f090092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMailClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentMailActivity target = this.target;
    // target is cleared right after this check, so a second call always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tToolbar = null;
    target.rvAddressed = null;
    target.tvNoAddressed = null;

    // Listeners are removed before the references are dropped, so the buttons stop calling into
    // the activity.
    view7f090072.setOnClickListener(null);
    view7f090072 = null;
    view7f090075.setOnClickListener(null);
    view7f090075 = null;
    view7f090092.setOnClickListener(null);
    view7f090092 = null;
  }
}
