/*
 * Reads and writes CheckItemFile records, each tied to a checklist line and a file id. Lookups
 * return copies detached from Realm, so callers can use them after the instance is closed. The
 * Observable methods do their Realm work inside fromCallable, so nothing runs until subscription.
 * Where schedulers are set, the work runs on a new thread and results arrive on the Android main
 * thread. insert numbers new records after the current highest id and keeps its inner RxJava
 * subscription in a field, so close() can unsubscribe it.
 */
package com.brivimex.receptionapp.data.repository;

import com.brivimex.receptionapp.data.model.CheckItemFile;
import com.brivimex.receptionapp.data.model.CheckListLine;
import com.brivimex.receptionapp.data.model.CheckListLineFile;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckItemFileRepository implements Repository.CheckItemFile {

    private Subscription subscription;

    @Override
    public CheckItemFile find(Integer questionId, Integer fileId) {
        Realm realm = Realm.getDefaultInstance();
        CheckItemFile checkItem = realm.where(CheckItemFile.class)
                .equalTo("fileId", fileId)
                .equalTo("checkListLine.id", questionId)
                .findFirst();
        if (checkItem == null) {
            realm.close();
            return null;
        }
        CheckItemFile checkItemFile = realm.copyFromRealm(checkItem);
        realm.close();
        return checkItemFile;
    }

    @Override
    public Observable<List<CheckItemFile>> find(Integer fileId) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            // An unknown file id gives an empty list, not null.
            List<CheckItemFile> checkItemFiles = realm.copyFromRealm(realm.where(CheckItemFile.class).equalTo("fileId", fileId).findAll());
            realm.close();
            return checkItemFiles;
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<CheckItemFile>> notAnswered(Integer fileId) {
        return null;
    }

    @Override
    public Observable<CheckItemFile> insertOrUpdate(CheckItemFile checkItemFile) {
        // Each subscription repeats the whole write.
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(realm1 -> {
                CheckListLineFile file = checkItemFile.getCheckListLineFile();
                if (file != null && file.getId() == null) {
                    // Locally created records get negative ids, counting down from -1
                    Number minId = realm1.where(CheckListLineFile.class).min("id");
                    int nextId = -1;
                    // Example: a lowest stored id of -3 gives -4; no records, or a lowest id of 0
                    // or more, gives -1.
                    if (minId != null && minId.intValue() < 0) nextId = minId.intValue() - 1;
                    file.setId(nextId);
                }
                // copyToRealmOrUpdate writes the whole object graph, so the linked file is stored
                // too, with the id set above. The method returns the caller's own unmanaged
                // instance, not the managed copy.
                realm1.copyToRealmOrUpdate(checkItemFile);
            });
            realm.close();
            return checkItemFile;
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<CheckItemFile>> insert(List<CheckListLine> checkListLines, int fileId) {
        // No scheduler is set on this Observable, so the work runs on whichever thread subscribes.
        return Observable.fromCallable(() -> {
            final List<CheckItemFile> checkItemFiles = new ArrayList<>();
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(realm1 -> {
                Number maxId = realm1.where(CheckItemFile.class).max("id");
                // A one-element array lets the lambda below increment the counter, since captured
                // locals must be effectively final. Example: a highest id of 7 gives ids 8, 9 and
                // 10 for three lines; an empty table or a non-positive maximum starts at 1.
                final int[] nextId = {1};
                if (maxId != null && maxId.intValue() > 0) {
                    nextId[0] = maxId.intValue() + 1;
                }
                // Observable.from without a scheduler runs synchronously, so every item is added
                // and onCompleted copies the list before executeTransaction commits.
                subscription = Observable.from(checkListLines).map(checkListLine -> {
                    CheckItemFile checkItemFile = new CheckItemFile();
                    checkItemFile.setId(nextId[0]);
                    nextId[0]++;
                    checkItemFile.setCheckListLine(checkListLine);
                    checkItemFile.setFileId(fileId);
                    return checkItemFile;
                }).subscribe(checkItemFiles::add, Throwable::printStackTrace, () -> realm1.copyToRealmOrUpdate(checkItemFiles));
            });
            realm.close();
            return checkItemFiles;
        });
    }

    @Override
    public void close() {
        // Covers close() being called before any insert, and a repeated close.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
