/*
 * Connects the load-more footer row: its progress bar and button are found by id and stored in the
 * footer holder, and button clicks are routed to the holder's loadMore. unbind nulls both fields
 * and the listener, and throws if called a second time.
 */
package com.brivimex.receptionapp.overview.view;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.receptionapp.R;

public class AppointmentsRetoursAdapter$LoadMoreViewHolder_ViewBinding implements Unbinder {
  private AppointmentsRetoursAdapter.LoadMoreViewHolder target;

  /**
   * Held so unbind can still detach the click listener after the holder's button field is cleared.
   */
  private View btnLoadMoreView;

  @UiThread
  public AppointmentsRetoursAdapter$LoadMoreViewHolder_ViewBinding(
      final AppointmentsRetoursAdapter.LoadMoreViewHolder target, final View source) {
    this.target = target;

    View view;
    // Fails at once if the footer layout has no view with this id, or if that view is not a
    // ProgressBar.
    target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pbLoadMore, "field 'pbLoadMore'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btnLoadMore, "field 'btnLoadMore' and method 'loadMore'");
    target.btnLoadMore = Utils.castView(view, R.id.btnLoadMore, "field 'btnLoadMore'", Button.class);
    btnLoadMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clickedView) {
        target.loadMore(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentsRetoursAdapter.LoadMoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoadMore = null;
    target.btnLoadMore = null;

    btnLoadMoreView.setOnClickListener(null);
    btnLoadMoreView = null;
  }
}
