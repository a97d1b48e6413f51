/*
 * Wires a damage row's views to its view holder. The constructor looks up the title text and the
 * pictures list by id, and attaches click listeners to the delete and edit buttons that call the
 * holder's deleteDamage and editDamage. unbind later releases all of this, and a second call to it
 * throws.
 */
package com.brivimex.receptionapp.cardamages.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.receptionapp.R;

public class DamagesAdapter$DamagesViewHolder_ViewBinding implements Unbinder {
  private DamagesAdapter.DamagesViewHolder target;

  private View deleteDamageView;

  private View editDamageView;

  public DamagesAdapter$DamagesViewHolder_ViewBinding(final DamagesAdapter.DamagesViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvDamagePictures = Utils.findRequiredViewAsType(source, R.id.rvDamagePictures, "field 'rvDamagePictures'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnDeleteDamage, "method 'deleteDamage'");
    deleteDamageView = view;
    // The debouncing listener from ButterKnife swallows a tap that arrives while an earlier one is
    // still being handled, so a quick double tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteDamage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEditDamage, "method 'editDamage'");
    editDamageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editDamage(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DamagesAdapter.DamagesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvDamagePictures = null;

    // Listeners are detached before the references are dropped, so the buttons no longer call back
    // into the holder.
    deleteDamageView.setOnClickListener(null);
    deleteDamageView = null;
    editDamageView.setOnClickListener(null);
    editDamageView = null;
  }
}
