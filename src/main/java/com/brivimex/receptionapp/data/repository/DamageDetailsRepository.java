/*
 * Stores and reads damage detail records. insert writes a list in a background Realm transaction
 * and calls back on success. The reads open the default Realm on the calling thread. A Realm
 * passed to the constructor is closed by close(), together with the pending async tasks.
 */
package com.brivimex.receptionapp.data.repository;

import android.util.SparseArray;

import com.brivimex.receptionapp.data.model.DamageDetails;
import com.brivimex.receptionapp.utils.ClearUtils;

import io.realm.Realm;
import io.realm.RealmAsyncTask;

import java.util.List;

public class DamageDetailsRepository implements Repository.DamageDetails {

    Realm realm;

    private SparseArray<RealmAsyncTask> realmAsyncTasks = new SparseArray<>();

    public DamageDetailsRepository() {
    }

    public DamageDetailsRepository(Realm realm) {
        this.realm = realm;
    }

    @Override
    public void insert(List<DamageDetails> damageDetails, Repository.InsertedCallback insertedCallback) {
        Realm realm = Realm.getDefaultInstance();
        // insertedCallback is the success callback of the async transaction; the task is kept
        // under key 1 so close() can cancel it.
        RealmAsyncTask task = realm.executeTransactionAsync(realm1 -> realm1.insertOrUpdate(damageDetails), insertedCallback::onInserted);
        realmAsyncTasks.put(1, task);
        realm.close();
    }

    @Override
    public List<DamageDetails> findAll() {
        Realm realm = Realm.getDefaultInstance();
        // Returns detached copies of only the records whose type field equals the literal string
        // "type".
        List<DamageDetails> damages = realm.copyFromRealm(realm.where(DamageDetails.class).equalTo("type", "type").findAll());
        realm.close();
        return damages;
    }

    @Override
    public DamageDetails find(int damageId) {
        Realm realm = Realm.getDefaultInstance();
        DamageDetails damageDetails = realm.where(DamageDetails.class).equalTo("id", damageId).findFirst();
        realm.close();
        return damageDetails;
    }

    @Override
    public void close() {
        // Only the Realm given to the constructor is closed here; each method closes the instance
        // it opens itself.
        if (realm != null) realm.close();
        ClearUtils.clearAndCancelAsyncTasks(realmAsyncTasks);
    }
}
