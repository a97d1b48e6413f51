/*
 * Wires a ReplacementCarChecksActivity to its layout: the constructor looks up each required view
 * by id, assigns it to the activity's fields, and attaches listeners that forward green card date
 * clicks, comment text edits and the complete button click to the activity's methods. It keeps its
 * own references to the three views that got listeners so unbind can detach exactly those
 * listeners later. The constructor must run after the activity's content view is set, and unbind
 * may run only once; afterwards the activity's view fields are null.
 */
package com.brivimex.receptionapp.replacementchecks.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.damagesummary.view.DamageSummaryView;
import com.brivimex.receptionapp.statuspicture.view.StatusPicturesView;

public class ReplacementCarChecksActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ReplacementCarChecksActivity target;

  private View etGreenCardDateView;

  private View etCommentsView;

  /**
   * Kept so the same watcher instance can be removed in unbind, because removeTextChangedListener
   * needs the exact instance that was added.
   */
  private TextWatcher etCommentsTextWatcher;

  private View btnCompleteChecksView;

  public ReplacementCarChecksActivity_ViewBinding(ReplacementCarChecksActivity target) {
    // Searches the window's decor view, so every id must already be in the inflated layout; a
    // missing required view makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public ReplacementCarChecksActivity_ViewBinding(final ReplacementCarChecksActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tToolbar, "field 'toolbar'", Toolbar.class);
    target.csevFuelLevel = Utils.findRequiredViewAsType(source, R.id.csevFuelLevel, "field 'csevFuelLevel'", CheckStartEndView.class);
    target.csevMileage = Utils.findRequiredViewAsType(source, R.id.csevMileage, "field 'csevMileage'", CheckStartEndView.class);
    view = Utils.findRequiredView(source, R.id.etGreenCardDate, "field 'etGreenCardDate' and method 'setGreenCardDate'");
    target.etGreenCardDate = Utils.castView(view, R.id.etGreenCardDate, "field 'etGreenCardDate'", EditText.class);
    etGreenCardDateView = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap reaches the date
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setGreenCardDate(p0);
      }
    });
    target.rvCheckItems = Utils.findRequiredViewAsType(source, R.id.rvCheckItems, "field 'rvCheckItems'", RecyclerView.class);
    target.tvErrorGreenCard = Utils.findRequiredViewAsType(source, R.id.tvErrorGreenCard, "field 'tvErrorGreenCard'", TextView.class);
    target.cvCheckItems = Utils.findRequiredViewAsType(source, R.id.cvCheckItems, "field 'cvCheckItems'", CardView.class);
    target.cvGreenCard = Utils.findRequiredViewAsType(source, R.id.cvGreenCard, "field 'cvGreenCard'", CardView.class);
    view = Utils.findRequiredView(source, R.id.etComments, "field 'etComments' and method 'commentsChanged'");
    target.etComments = Utils.castView(view, R.id.etComments, "field 'etComments'", EditText.class);
    etCommentsView = view;
    etCommentsTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Only afterTextChanged forwards, so the activity receives the whole edited text after
        // each change rather than the changed range.
        target.commentsChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etCommentsTextWatcher);
    target.statusPicturesView = Utils.findRequiredViewAsType(source, R.id.statusPicturesView, "field 'statusPicturesView'", StatusPicturesView.class);
    target.damageSummaryView = Utils.findRequiredViewAsType(source, R.id.damageSummaryView, "field 'damageSummaryView'", DamageSummaryView.class);
    // Looked up only for its click handler; the activity holds no field for this button.
    view = Utils.findRequiredView(source, R.id.btnCompleteChecks, "method 'completeChecks'");
    btnCompleteChecksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.completeChecks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReplacementCarChecksActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-nulled listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.csevFuelLevel = null;
    target.csevMileage = null;
    target.etGreenCardDate = null;
    target.rvCheckItems = null;
    target.tvErrorGreenCard = null;
    target.cvCheckItems = null;
    target.cvGreenCard = null;
    target.etComments = null;
    target.statusPicturesView = null;
    target.damageSummaryView = null;

    // Listeners are detached so the views no longer call back into the released activity.
    etGreenCardDateView.setOnClickListener(null);
    etGreenCardDateView = null;
    ((TextView) etCommentsView).removeTextChangedListener(etCommentsTextWatcher);
    etCommentsTextWatcher = null;
    etCommentsView = null;
    btnCompleteChecksView.setOnClickListener(null);
    btnCompleteChecksView = null;
  }
}
