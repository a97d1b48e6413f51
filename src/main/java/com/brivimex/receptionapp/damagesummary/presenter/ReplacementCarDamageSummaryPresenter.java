/*
 * Fills the shared summary state for a replacement car rental: it loads the rental, picks its
 * start or end damages, then requests the rental's damage counts and hands both to processData
 * once the count stream completes. bind must run before loadData.
 */
package com.brivimex.receptionapp.damagesummary.presenter;

import com.brivimex.receptionapp.utils.ApiUtils;

public class ReplacementCarDamageSummaryPresenter extends DamageSummaryPresenter {
    @Override
    public void loadData(int rentalId) {

        subscriptions.add(
            damageSummaryModel.loadRental(rentalId)
                .doOnNext(rental -> {
                    // Before the rental starts, the start damages are shown; once it has started,
                    // the end damages.
                    damages = rental.getStart() == null ? rental.getDamagesStart() : rental.getDamagesEnd();
                })
                .concatMap(rental ->
                    damageSummaryModel.countDamagesRental(rental.getId()))
                .subscribe(
                    damageCounts -> ReplacementCarDamageSummaryPresenter.this.damageCounts = damageCounts,
                    ApiUtils::onError,
                    super::processData));
    }
}
