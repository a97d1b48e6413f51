/*
 * Stores and reads checklist lines. Both lookups run synchronously and copy their results out of
 * Realm before closing it, so callers can use them afterwards. Both insertOrUpdate variants wrap
 * one write transaction in an Observable. That Observable runs on a new thread, reports on the
 * main thread, and emits the same objects the caller passed in.
 */
package com.brivimex.receptionapp.data.repository;

import android.util.SparseArray;

import com.brivimex.receptionapp.data.model.CheckListLine;
import com.brivimex.receptionapp.utils.ClearUtils;

import io.realm.Realm;
import io.realm.RealmAsyncTask;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckListLineRepository implements Repository.CheckListLine {

    private SparseArray<RealmAsyncTask> realmAsyncTasks;

    public CheckListLineRepository() {
        realmAsyncTasks = new SparseArray<>();
    }

    @Override
    public List<CheckListLine> findByCheckList(int id) {
        Realm realm = Realm.getDefaultInstance();
        // Filters on the line's checkListId; an unknown id gives an empty list.
        List<CheckListLine> checkListLines = realm.copyFromRealm(realm.where(CheckListLine.class).equalTo("checkListId", id).findAll());
        realm.close();
        return checkListLines;
    }

    @Override
    public CheckListLine find(Integer id) {
        Realm realm = Realm.getDefaultInstance();
        // Returns null when no line has this id, after closing the Realm.
        CheckListLine checkListLine = realm.where(CheckListLine.class).equalTo("id", id).findFirst();
        if (checkListLine == null) {
            realm.close();
            return null;
        }
        CheckListLine checkListLine1 = realm.copyFromRealm(checkListLine);
        realm.close();
        return checkListLine1;
    }

    @Override
    public Observable<List<CheckListLine>> insertOrUpdate(List<CheckListLine> checkListLines) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            // copyToRealmOrUpdate replaces stored lines that share a primary key with one in the
            // list and adds the rest; nothing is written until the Observable is subscribed.
            realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(checkListLines));
            realm.close();
            return checkListLines;
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()) ;
    }

    @Override
    public Observable<CheckListLine> insertOrUpdate(CheckListLine checkListLine) {
        return Observable.fromCallable(() -> {
           Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(checkListLine));
           realm.close();
           return checkListLine;
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void close() {
        ClearUtils.clearAndCancelAsyncTasks(realmAsyncTasks);
    }
}
