/*
 * Sends a list of missing-image entries to the check endpoint and emits the result list from the
 * response, delivered on the main thread.
 */
package com.brivimex.receptionapp.api.repository;

import com.brivimex.receptionapp.api.ApiClient;
import com.brivimex.receptionapp.api.MissingImagesInterface;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiMissingImagesRepository implements ApiRepository.MissingImages {

    private final MissingImagesInterface missingImagesInterface = ApiClient.createService(MissingImagesInterface.class);

    @Override
    public Observable<List<com.brivimex.receptionapp.data.model.MissingImages>> checkMissingImages(List<com.brivimex.receptionapp.data.model.MissingImages>  missingImagesList) {
        return missingImagesInterface.check(missingImagesList)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(missingImagesOverview -> {
                    // An overview that is not valid is emitted as null rather than as an error, so
                    // subscribers must check for null; this mapping runs on the main thread, after
                    // observeOn.
                    if(missingImagesOverview.isValid()) {
                        return missingImagesOverview.result;
                    }
                    return null;
                });
    }
}
