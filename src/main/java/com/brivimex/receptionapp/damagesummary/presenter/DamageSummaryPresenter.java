/*
 * Holds the state and display logic shared by the damage summary presenters. bind creates the
 * model and a subscription container, a subclass's loadData fills damages and damageCounts, and
 * processData then pushes them to the view. unbind releases the view and model and cancels any
 * load still running.
 */
package com.brivimex.receptionapp.damagesummary.presenter;

import com.brivimex.receptionapp.damagesummary.DamageSummaryContract;
import com.brivimex.receptionapp.damagesummary.model.DamageSummaryModel;
import com.brivimex.receptionapp.data.model.Damage;
import com.brivimex.receptionapp.data.model.DamageCount;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public abstract class DamageSummaryPresenter implements DamageSummaryContract.UserActionListener {
    protected DamageSummaryContract.View damageSummaryView;
    protected DamageSummaryContract.Model damageSummaryModel;

    protected CompositeSubscription subscriptions;
    protected List<Damage> damages = new ArrayList<>();
    protected List<DamageCount> damageCounts = new ArrayList<>();

    @Override
    public void bind(DamageSummaryContract.View view) {
        this.damageSummaryView = view;
        // A fresh model and subscription container on each bind allow binding again after unbind.
        damageSummaryModel = new DamageSummaryModel();

        subscriptions = new CompositeSubscription();
    }

    @Override
    public void unbind() {
        damageSummaryView = null;

        if (damageSummaryModel != null) {
            damageSummaryModel.unbind();
        }

        damageSummaryModel = null;

        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    public void openDamageDetailsView() {
        // Only notify the view when it is bound
        if (damageSummaryView != null) {
            damageSummaryView.showDamageSummaryView();
        }
    }

    /**
     * Whether details are shown depends on damages, but the list and total come from damageCounts;
     * counts of 2 and 3 give a total of 5. The view must still be bound.
     */
    protected void processData() {
        if (damages.size() == 0) {
            damageSummaryView.hideDamagesDetails();
            return;
        }

        damageSummaryView.showDamagesDetails();

        damageSummaryView.showDamageDetails(damageCounts);

        int total = 0;

        for (DamageCount damageCount : damageCounts) {
            total += damageCount.getAmount();
        }

        damageSummaryView.showDamagesDetailsTotal(total);
    }
}
