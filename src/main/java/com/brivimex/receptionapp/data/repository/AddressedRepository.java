/*
 * Updates Addressed records in Realm background transactions, finding each by id and doing nothing
 * when none matches. Each pending task is kept in a SparseArray so close() can cancel and clear
 * them through ClearUtils.
 */
package com.brivimex.receptionapp.data.repository;

import android.util.SparseArray;

import com.brivimex.receptionapp.data.model.Addressed;
import com.brivimex.receptionapp.utils.ClearUtils;

import io.realm.Realm;
import io.realm.RealmAsyncTask;

public class AddressedRepository implements Repository.Addressed {

    private SparseArray<RealmAsyncTask> realmAsyncTasks = new SparseArray<>();

    @Override
    public void edit(int addressedId, String email, Repository.UpdatedCallback updatedCallback) {
        Realm realm = Realm.getDefaultInstance();
        // Inside the transaction, objects must be read through realm1, the background instance
        // Realm passes in, not through realm; updatedCallback is the success callback.
        RealmAsyncTask task = realm.executeTransactionAsync(realm1 -> {
            Addressed addressed = realm1.where(Addressed.class).equalTo("id", addressedId).findFirst();
            if (addressed == null) return;
            addressed.setEmail(email);
        }, updatedCallback::onUpdated);
        // Keys are fixed per method (1 for edit, 2 for updateStatus), so a new call replaces the
        // earlier task of the same method in the array.
        realmAsyncTasks.put(1, task);
        realm.close();
    }

    @Override
    public void updateStatus(int addressedId, String status) {
        Realm realm = Realm.getDefaultInstance();
        RealmAsyncTask task = realm.executeTransactionAsync(realm1 -> {
            Addressed addressed = realm1.where(Addressed.class).equalTo("id", addressedId).findFirst();
            if (addressed != null) addressed.setStatus(status);
        });
        realmAsyncTasks.put(2, task);
        realm.close();
    }

    @Override
    public void close() {
        ClearUtils.clearAndCancelAsyncTasks(realmAsyncTasks);
    }
}
