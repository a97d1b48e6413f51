/*
 * Keeps the staff list in Realm: it can be wiped synchronously, upserted asynchronously, and read
 * in two views, reception staff and logistics staff. Both reads keep only active members, sort by
 * name and then apply the site filter saved in preferences under "location_filter".
 */
package com.brivimex.receptionapp.data.repository;

import android.util.SparseArray;

import com.brivimex.receptionapp.data.model.Personnel;
import com.brivimex.receptionapp.utils.ClearUtils;
import com.brivimex.receptionapp.utils.PreferencesUtil;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmResults;

import java.util.List;

public class PersonnelRepository implements Repository.Personnel {

    private SparseArray<RealmAsyncTask> realmAsyncTasks = new SparseArray<>();

    @Override
    public void delete() {
        // Runs on the calling thread and removes every Personnel row in one transaction.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.where(Personnel.class).findAll().deleteAllFromRealm();
        });
        realm.close();
    }

    @Override
    public void insert(List<Personnel> data, Repository.InsertedCallback callback) {
        Realm realm = Realm.getDefaultInstance();
        // insertOrUpdate upserts by primary key without returning managed objects; callback must
        // be non-null because callback::onInserted is bound here, and it runs after a successful
        // commit.
        RealmAsyncTask asyncTask = realm.executeTransactionAsync(
            r -> r.insertOrUpdate(data),
            callback::onInserted
        );
        realmAsyncTasks.put(1, asyncTask);
        realm.close();
    }

    @Override
    public List<Personnel> findAll() {
        Realm realm = Realm.getDefaultInstance();
        Integer[] listSites = PreferencesUtil.loadArray("location_filter");

        RealmResults<Personnel> personnels = realm.where(Personnel.class).equalTo("active", true).equalTo("inReception", true).findAll().sort("name");
        // An empty filter, or one whose first entry is 0, means all sites; otherwise staff at
        // listed sites or with no locationId are kept, e.g. [3,5] keeps sites 3 and 5 plus
        // unassigned staff, while [0,3] keeps everyone.
        RealmResults<Personnel> allPersonnels = listSites.length <= 0 || listSites[0] == 0 ? personnels :
                personnels.where().in("locationId", listSites).or().isNull("locationId").findAll();
        List<Personnel> list = realm.copyFromRealm(allPersonnels);
        realm.close();
        return list;
    }

    @Override
    public List<Personnel> findAllLogisticsPersonnel() {
        Realm realm = Realm.getDefaultInstance();
        Integer[] listSites = PreferencesUtil.loadArray("location_filter");

        RealmResults<Personnel> personnels = realm.where(Personnel.class).equalTo("active", true).equalTo("inLogistics", true).findAll().sort("name");
        // The same site filter as findAll, applied to staff flagged inLogistics.
        RealmResults<Personnel> allPersonnels = listSites.length <= 0 || listSites[0] == 0 ? personnels : personnels.where().in("locationId", listSites).or().isNull("locationId").findAll();
        List<Personnel> list = realm.copyFromRealm(allPersonnels);
        realm.close();
        return list;
    }

    @Override
    public void close() {
        ClearUtils.clearAndCancelAsyncTasks(realmAsyncTasks);
    }
}
