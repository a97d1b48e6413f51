/*
 * Loads the app's translation texts by requesting the keys listed in the Translations model, then
 * unwraps the response overview into a Translations object.
 */
package com.brivimex.receptionapp.api.repository;

import com.brivimex.receptionapp.api.ApiClient;
import com.brivimex.receptionapp.api.TranslationsInterface;
import com.brivimex.receptionapp.data.model.Translations;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiTranslationsRepository implements ApiRepository.Translations {

    private TranslationsInterface translationsInterface;

    public ApiTranslationsRepository() {
        translationsInterface = ApiClient.createService(TranslationsInterface.class);
    }

    @Override
    public Observable<com.brivimex.receptionapp.data.model.Translations> getTranslations() {
        // map sits after observeOn, so the validity check runs on the main thread; an invalid
        // overview emits null rather than an error, and subscribers must handle that null.
        return translationsInterface.getTranslations(com.brivimex.receptionapp.data.model.Translations.keys())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(overview -> {
                    if(overview.isValid()) {
                        return overview.getTranslations();
                    } else {
                        return null;
                    }
                });
    }
}
