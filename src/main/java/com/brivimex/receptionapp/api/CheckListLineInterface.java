/*
 * Retrofit declarations for checklist lines: a GET whose filter string becomes one percent-encoded
 * path segment, and a POST that sends a CheckListLineFile as the JSON body and returns a
 * CheckListLineFileOverview.
 */
package com.brivimex.receptionapp.api;

import com.brivimex.receptionapp.api.model.CheckListLineFileOverview;
import com.brivimex.receptionapp.api.model.CheckListLinesOverview;
import com.brivimex.receptionapp.data.model.CheckListLineFile;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface CheckListLineInterface {

    @GET(Endpoints.CHECKLIST_LINES + "/{filter}")
    Observable<CheckListLinesOverview> findByFilter(@Path("filter") String filter);

    @POST(Endpoints.CHECKLIST_LINE_FILES)
    Observable<CheckListLineFileOverview> createUpdateCheckListLineFiles(@Body CheckListLineFile checkListLineFile);

}
