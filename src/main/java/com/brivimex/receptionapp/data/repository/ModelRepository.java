/*
 * Stores models in Realm and reads them by make. The async bulk insert keeps its handle in
 * realmAsyncTasks slot 1 for close(); reads return detached copies.
 */
package com.brivimex.receptionapp.data.repository;

import android.util.SparseArray;

import com.brivimex.receptionapp.data.model.Model;
import com.brivimex.receptionapp.utils.ClearUtils;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmResults;

import java.util.List;

public class ModelRepository implements Repository.Model {

    private SparseArray<RealmAsyncTask> realmAsyncTasks = new SparseArray<>();

    @Override
    public void insert(List<Model> data, Repository.UpdatedCallback callback) {
        Realm realm = Realm.getDefaultInstance();
        // Upserts by primary key; callback::onUpdated is bound here, so callback must be non-null,
        // and it runs only after a successful commit.
        RealmAsyncTask asyncTask = realm.executeTransactionAsync(
            r -> r.copyToRealmOrUpdate(data),
            callback::onUpdated
        );
        realmAsyncTasks.put(1, asyncTask);
        realm.close();
    }

    @Override
    public List<Model> findAllByMake(Integer makeId) {
        Realm realm = Realm.getDefaultInstance();
        // Keeps models linked to makeId and drops those typed "temp", the same exclusion the make
        // list applies.
        RealmResults<Model> models = realm.where(Model.class)
                .equalTo("make.id", makeId)
                .notEqualTo("type", "temp")
                .findAll();
        List<Model> list = realm.copyFromRealm(models);
        realm.close();
        return list;
    }

    @Override
    public void close() {
        ClearUtils.clearAndCancelAsyncTasks(realmAsyncTasks);
    }
}
