package com.brivimex.receptionapp.data.repository;

import android.util.SparseArray;

import com.brivimex.receptionapp.data.model.Status;
import com.brivimex.receptionapp.utils.ClearUtils;

import io.realm.Realm;
import io.realm.RealmAsyncTask;

import java.util.List;

public class StatusRepository implements Repository.Status {

    /**
     * Slot 1 holds the insert task; a new insert replaces it.
     */
    private SparseArray<RealmAsyncTask> realmAsyncTasks = new SparseArray<>();

    @Override
    public List<Status> findAll() {
        Realm realm = Realm.getDefaultInstance();
        List<Status> statuses = realm.copyFromRealm(realm.where(Status.class).findAll());
        realm.close();
        return statuses;
    }

    /**
     * Looks the status up by its English name, e.g. Status.INVOICED; null when there is none.
     */
    @Override
    public Status findByName(String name) {
        Realm realm = Realm.getDefaultInstance();
        Status status = realm.where(Status.class).equalTo("nameEn", name).findFirst();
        Status copy = status == null ? null : realm.copyFromRealm(status);
        realm.close();
        return copy;
    }

    @Override
    public void insert(List<Status> statuses, Repository.InsertedCallback callback) {
        Realm realm = Realm.getDefaultInstance();
        // Rows with matching primary keys are overwritten.
        realmAsyncTasks.put(1, realm.executeTransactionAsync(r -> r.insertOrUpdate(statuses), callback::onInserted));
        realm.close();
    }

    @Override
    public void close() {
        ClearUtils.clearAndCancelAsyncTasks(realmAsyncTasks);
    }
}
