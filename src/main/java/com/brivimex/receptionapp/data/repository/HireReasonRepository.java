/*
 * Reads hire reasons through RealmUtils helpers and adds new ones from a comma-separated string in
 * a background Realm transaction. The handle of that pending write is kept in realmAsyncTasks so
 * close() can pass it to ClearUtils.
 */
package com.brivimex.receptionapp.data.repository;

import android.util.SparseArray;

import com.brivimex.receptionapp.data.model.HireReason;
import com.brivimex.receptionapp.utils.ClearUtils;
import com.brivimex.receptionapp.utils.RealmUtils;

import io.realm.Realm;
import io.realm.RealmAsyncTask;

import java.util.List;

public class HireReasonRepository implements Repository.HireReason {

    /**
     * Async write handles keyed by operation; insertFromString always uses slot 1, so each call
     * overwrites the handle stored by the call before.
     */
    private SparseArray<RealmAsyncTask> realmAsyncTasks = new SparseArray<>();

    @Override
    public void close() {
        ClearUtils.clearAndCancelAsyncTasks(realmAsyncTasks);
    }

    @Override
    public HireReason find(String name) {
        return RealmUtils.findAndCopy(
            realm -> realm.where(HireReason.class).equalTo("name", name).findFirst()
        );
    }

    @Override
    public List<HireReason> findAll() {
        return RealmUtils.findAll(
            realm -> realm.where(HireReason.class).findAll()
        );
    }

    @Override
    public void insertFromString(String data) {
        Realm realm = Realm.getDefaultInstance();
        RealmAsyncTask realmAsyncTask = realm.executeTransactionAsync(r -> {
            // String.split drops trailing empty pieces, so "A,B," gives two entries; an empty
            // middle piece, as in "A,,B", is kept and skipped below.
            String[] splitData = data.split(",");
            for(int i = 1; i <= splitData.length; i++) {
                HireReason temp = r.where(HireReason.class)
                        .equalTo("name", splitData[i-1]).findFirst();
                // Skips blank entries and names already stored; queries inside the transaction see
                // rows created earlier in the loop, so "A,A" adds A only once.
                if (!splitData[i-1].equals("") && temp == null) {
                    // The next id is max+1, or 1 for an empty table; e.g. a max of 4 with "A,B"
                    // gives A id 5 and B id 6.
                    Number maxId = r.where(HireReason.class).max("id");
                    int nextId;
                    if (maxId == null) {
                        nextId = 1;
                    } else {
                        nextId = maxId.intValue() + 1;
                    }

                    r
                            .createObject(HireReason.class, nextId)
                            .setName(splitData[i-1]);
                }
            }
        });
        realmAsyncTasks.put(1, realmAsyncTask);
        realm.close();
    }
}
