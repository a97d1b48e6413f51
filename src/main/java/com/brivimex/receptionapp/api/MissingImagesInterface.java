/*
 * Posts a list of MissingImages to "checkMissingImages", serialized as one JSON array, and returns
 * a MissingImagesOverview.
 */
package com.brivimex.receptionapp.api;

import com.brivimex.receptionapp.api.model.MissingImagesOverview;
import com.brivimex.receptionapp.data.model.MissingImages;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface MissingImagesInterface {

    @POST("checkMissingImages")
    Observable<MissingImagesOverview> check(@Body List<MissingImages> missingImages);

}
