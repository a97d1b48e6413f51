/*
 * Wires a ChecklistAdapter.ViewHolder to its row layout. The constructor looks up the two text
 * views, the separator and the two image buttons by id and stores them in the holder's fields. It
 * also attaches click listeners that forward to okClicked and nOKClicked. unbind reverses all of
 * this and may be called only once.
 */
package com.brivimex.receptionapp.damagecar.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.receptionapp.R;

public class ChecklistAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChecklistAdapter.ViewHolder target;

  /**
   * Kept so unbind can detach the OK button's listener later.
   */
  private View view2131296394;

  private View view2131296392;

  public ChecklistAdapter$ViewHolder_ViewBinding(final ChecklistAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the quoted field, when the id is missing from the
    // layout or the view has another type.
    target.tvCheckItem = Utils.findRequiredViewAsType(source, R.id.tvCheckItem, "field 'tvCheckItem'", TextView.class);
    target.tvCheckItemComment = Utils.findRequiredViewAsType(source, R.id.tvCheckItemComment, "field 'tvCheckItemComment'", TextView.class);
    target.vSeparator = Utils.findRequiredView(source, R.id.vSeparator, "field 'vSeparator'");
    view = Utils.findRequiredView(source, R.id.btnOK, "field 'btnOK' and method 'okClicked'");
    target.btnOK = Utils.castView(view, R.id.btnOK, "field 'btnOK'", ImageButton.class);
    view2131296394 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // okClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.okClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNOK, "field 'btnNOK' and method 'nOKClicked'");
    target.btnNOK = Utils.castView(view, R.id.btnNOK, "field 'btnNOK'", ImageButton.class);
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.nOKClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ChecklistAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheckItem = null;
    target.tvCheckItemComment = null;
    target.vSeparator = null;
    target.btnOK = null;
    target.btnNOK = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to target.
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
  }
}
