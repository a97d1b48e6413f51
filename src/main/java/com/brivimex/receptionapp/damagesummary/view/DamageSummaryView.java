/*
 * A card that shows a damage-count summary for one car. `comeToLife` stores the id and rental
 * flag, chooses a presenter by that flag, binds the presenter and asks it to load. The presenter
 * then answers through the show and hide methods. `id` and `isRental` survive recreation through
 * Icepick. Detaching unbinds both the child views and the presenter, so after a detach nothing
 * loads and clicks do nothing until `comeToLife` runs again.
 */
package com.brivimex.receptionapp.damagesummary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.cardamages.view.CarDamagesActivity;
import com.brivimex.receptionapp.damagesummary.DamageSummaryContract;
import com.brivimex.receptionapp.damagesummary.presenter.DamageCarDamageSummaryPresenter;
import com.brivimex.receptionapp.damagesummary.presenter.ReplacementCarDamageSummaryPresenter;
import com.brivimex.receptionapp.data.model.DamageCount;
import com.brivimex.receptionapp.replacementchecks.model.DamageDetailsAdapter;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.List;

public class DamageSummaryView extends CardView implements DamageSummaryContract.View {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.llNoDamages)
    LinearLayout llNoDamages;
    @BindView(R.id.llDamages)
    LinearLayout llDamages;
    @BindView(R.id.rvDamagesDetails)
    RecyclerView rvDamageDetails;

    private Unbinder unbinder;
    private DamageSummaryContract.UserActionListener userActionListener;
    @State
    int id;
    @State
    boolean isRental;
    private DamageDetailsAdapter damageDetailsAdapter;

    public DamageSummaryView(Context context) {
        super(context);
        init(null);
    }

    public DamageSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DamageSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);

    }

    /**
     * The layout is inflated before binding, because the binding looks up required child views and
     * throws if one is absent. The adapter starts with an empty list, shown in a two-column grid.
     */
    private void init (AttributeSet attrs){
        inflate(getContext(), R.layout.view_damage_summary, this);
        unbinder = ButterKnife.bind(this);
        damageDetailsAdapter = new DamageDetailsAdapter(new ArrayList<>(0));
        rvDamageDetails.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvDamageDetails.setAdapter(damageDetailsAdapter);

        if(attrs != null){
            // Reads the `CheckStartEndView` styleable, and uses its attribute at index 0 as the
            // title only when that attribute is set. `recycle` returns the array once the value
            // has been read.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CheckStartEndView, 0,0);
            if(a.hasValue(0)){
                tvTitle.setText(a.getString(0));
            }
            a.recycle();
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the parent state with `id` and `isRental`.
        return Icepick.saveInstanceState(this, super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Icepick unwraps its bundle first, so `super` receives the state it saved itself.
        super.onRestoreInstanceState(Icepick.restoreInstanceState(this, state));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binds the views again after an earlier detach cleared them.
        if(unbinder == null){
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(unbinder != null){
            // Calling unbind a second time on the same binding throws IllegalStateException.
            // The binding is cleared here so that a later attach binds again.
            unbinder.unbind();
            unbinder = null;
        }
        // With the listener cleared, `reloadData` and the button click do nothing until
        // `comeToLife` sets a new presenter.
        if(userActionListener != null){
            userActionListener.unbind();
        }
        userActionListener = null;
    }

    /**
     * `true` selects the replacement-car presenter and `false` the damage-car presenter. `bind`
     * comes before `loadData` so the presenter has a view to report to.
     */
    public void comeToLife(int id, boolean isRental){
        this.id = id;
        this.isRental = isRental;

        if(isRental){
            userActionListener = new ReplacementCarDamageSummaryPresenter();
        } else {
            userActionListener = new DamageCarDamageSummaryPresenter();
        }

        userActionListener.bind(this);
        userActionListener.loadData(id);
    }

    /**
     * Does nothing before `comeToLife` or after a detach.
     */
    public void reloadData(){
        if(userActionListener != null){
            userActionListener.loadData(id);
        }
    }

    @Override
    public void showDamageSummaryView() {
        // Opens the damages screen for the stored `id` and `isRental`.
        getContext().startActivity(CarDamagesActivity.getStartIntent(getContext(), id, isRental));
    }

    @Override
    public void showDamagesDetails() {
        // These views are null after a detach has unbound them, so the checks skip the change in
        // that case.
        if(llNoDamages != null) {
            llNoDamages.setVisibility(GONE);
        }
        if(llDamages != null) {
            llDamages.setVisibility(VISIBLE);
        }
    }

    @Override
    public void showDamageDetails(List<DamageCount> damages) {
        damageDetailsAdapter.setDamageCounts(damages);
    }

    @Override
    public void showDamagesDetailsTotal(int total) {
        tvTotalAmount.setText(String.valueOf(total));
    }

    @Override
    public void hideDamagesDetails() {
        if(llNoDamages != null) {
            llNoDamages.setVisibility(VISIBLE);
        }
        if(llDamages != null) {
            llDamages.setVisibility(GONE);
        }
    }

    @OnClick(R.id.btnCheckDetails)
    public void onCheckDetailsClicked(View view){
        // A click before `comeToLife` or after a detach is ignored.
        if(userActionListener == null){
            return;
        }

        userActionListener.openDamageDetailsView();
    }
}
