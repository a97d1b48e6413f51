/*
 * Manages CheckItem records held as a courtesy car's options. It reads the unchecked ones, sets
 * the checked flag, and deletes a rental's options by option id. Reads are synchronous and return
 * detached copies. Writes run as Realm async transactions whose tasks are kept under fixed keys,
 * so close() can cancel them.
 */
package com.brivimex.receptionapp.data.repository;

import android.util.SparseArray;

import com.brivimex.receptionapp.data.model.CheckItem;
import com.brivimex.receptionapp.data.model.CourtesyCar;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.utils.ClearUtils;

import io.realm.Realm;
import io.realm.RealmAsyncTask;

import java.util.ArrayList;
import java.util.List;

public class CheckItemRepository implements Repository.CheckItem {

    private SparseArray<RealmAsyncTask> realmAsyncTasks;


    public CheckItemRepository() {
        realmAsyncTasks = new SparseArray<>();
    }

    @Override
    public List<CheckItem> find(int rentalId) {
        Realm realm = Realm.getDefaultInstance();
        // rentalId is matched against CourtesyCar's own id, not a Rental's, and only options whose
        // checked flag is false are returned.
        CourtesyCar courtesyCar = realm.where(CourtesyCar.class)
                .equalTo("id", rentalId)
                .findFirst();
        List<CheckItem> checkItems;
        if (courtesyCar != null) {
            // These results are copied out of Realm before it is closed, so callers can read
            // them afterwards. An unknown id gives an empty list.
            checkItems = realm.copyFromRealm(courtesyCar.getOptions().where()
                    .equalTo("checked", false)
                    .findAll());
        } else {
            checkItems = new ArrayList<>();
        }
        realm.close();
        return checkItems;
    }

    @Override
    public void update(int checkItemId, boolean checked) {
        Realm realm = Realm.getDefaultInstance();
        // An unknown id leaves the data unchanged; slot 1 holds only the latest update task.
        RealmAsyncTask task = realm.executeTransactionAsync(realm1 -> {
            CheckItem checkItem = realm1.where(CheckItem.class)
                    .equalTo("id", checkItemId)
                    .findFirst();
            if (checkItem == null) return;
            checkItem.setChecked(checked);
        });
        realmAsyncTasks.put(1, task);
        realm.close();
    }

    @Override
    public void deleteAll(Integer rentalId, List<Integer> checkListLineOptionsId) {
        Realm realm = Realm.getDefaultInstance();
        RealmAsyncTask task = realm.executeTransactionAsync(realm1 -> {
            // If no rental matches, the transaction ends with nothing deleted.
            Rental rental = realm1.where(Rental.class).equalTo("id", rentalId).findFirst();
            if (rental == null) return;
            // Reaches the options through the rental's courtesy car and deletes those whose
            // optionId is in the list; the list is turned into an array because in() takes one.
            rental.getCourtesyCar().getOptions().where()
                    .in("optionId", checkListLineOptionsId.toArray(new Integer[0]))
                    .findAll().deleteAllFromRealm();
        });
        realmAsyncTasks.put(2, task);
        realm.close();
    }

    @Override
    public void close() {
        ClearUtils.clearAndCancelAsyncTasks(realmAsyncTasks);
    }

}
