/*
 * Reads locations sorted by id and bulk-upserts location lists in Realm. Reads return detached
 * copies; the async insert keeps its handle in realmAsyncTasks slot 1 for close().
 */
package com.brivimex.receptionapp.data.repository;

import android.util.SparseArray;

import com.brivimex.receptionapp.api.model.Location;
import com.brivimex.receptionapp.utils.ClearUtils;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmResults;

import java.util.List;

public class LocationRepository implements Repository.Location {

    private SparseArray<RealmAsyncTask> realmAsyncTasks = new SparseArray<>();

    @Override
    public List<Location> findAll() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Location> locations = realm.where(Location.class).findAll().sort("id");
        List<Location> list = realm.copyFromRealm(locations);
        realm.close();
        return list;
    }

    @Override
    public void insert(List<Location> data, Repository.UpdatedCallback callback) {
        Realm realm = Realm.getDefaultInstance();
        // Rows with an existing primary key are replaced. callback::onUpdated is bound at this
        // call, so a null callback throws NullPointerException here; onUpdated runs only after a
        // successful commit.
        RealmAsyncTask asyncTask = realm.executeTransactionAsync(
                r -> r.copyToRealmOrUpdate(data),
                callback::onUpdated
        );
        realmAsyncTasks.put(1, asyncTask);
        realm.close();
    }

    @Override
    public void close() {
        ClearUtils.clearAndCancelAsyncTasks(realmAsyncTasks);
    }
}
