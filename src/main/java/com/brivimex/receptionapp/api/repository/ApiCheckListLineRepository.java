/*
 * Wraps the checklist-line service from ApiClient. Each method returns an Observable that runs the
 * call on a new thread and delivers results on the Android main thread.
 */
package com.brivimex.receptionapp.api.repository;

import com.brivimex.receptionapp.api.ApiClient;
import com.brivimex.receptionapp.api.CheckListLineInterface;
import com.brivimex.receptionapp.api.model.CheckListLineFileOverview;
import com.brivimex.receptionapp.api.model.CheckListLinesOverview;
import com.brivimex.receptionapp.api.model.Filter;
import com.brivimex.receptionapp.data.model.CheckListLineFile;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiCheckListLineRepository implements ApiRepository.CheckListLine {

    private CheckListLineInterface checkListLineInterface;

    public ApiCheckListLineRepository() {
        checkListLineInterface = ApiClient.createService(CheckListLineInterface.class);
    }

    @Override
    public Observable<CheckListLinesOverview> findByCheckListId(Integer checkListId) {
        // Builds an exact match on ChecklistId with the id quoted as a string, so 42 gives
        // "ChecklistId":"42" and a null id becomes "null".
        String filter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":\"%s\"", "ChecklistId", String.valueOf(checkListId))
                .build()
                .filter();
        return checkListLineInterface.findByFilter(filter)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<CheckListLineFileOverview> createOrUpdate(CheckListLineFile checkListLineFile) {
        // Clears the id on the caller's object before sending. Every request therefore goes out
        // without an id, and the passed object stays changed afterwards.
        checkListLineFile.setId(null);
        return checkListLineInterface.createUpdateCheckListLineFiles(checkListLineFile)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
