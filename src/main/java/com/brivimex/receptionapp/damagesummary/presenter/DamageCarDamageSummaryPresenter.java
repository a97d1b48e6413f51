package com.brivimex.receptionapp.damagesummary.presenter;

import com.brivimex.receptionapp.utils.ApiUtils;

public class DamageCarDamageSummaryPresenter extends DamageSummaryPresenter {
    @Override
    public void loadData(int fileId) {
        // Requires bind() first, which creates the model and subscriptions. Counts are requested
        // after the file arrives. processData runs on completion only, never after an error.
        subscriptions.add(
                damageSummaryModel.loadFile(fileId)
                        .doOnNext(file -> damages = file.getDamagesNotRepaired())
                        .concatMap(file ->
                                damageSummaryModel.countDamagesFile(file.getId()))
                        .subscribe(
                                damageCounts -> DamageCarDamageSummaryPresenter.this.damageCounts = damageCounts,
                                ApiUtils::onError,
                                super::processData));
    }
}
