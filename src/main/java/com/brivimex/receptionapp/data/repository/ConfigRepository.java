/*
 * Stores configuration entries and looks them up by name, optionally limited to a location id.
 * Writes are async Realm transactions that close() can cancel. Reads are synchronous and return
 * detached copies, or null. The location-scoped lookup falls back to the name-only lookup when no
 * location is given or nothing matches.
 */
package com.brivimex.receptionapp.data.repository;

import android.util.Log;
import android.util.SparseArray;

import com.brivimex.receptionapp.data.model.Config;
import com.brivimex.receptionapp.utils.ClearUtils;

import io.realm.Realm;
import io.realm.RealmAsyncTask;

import java.util.List;

public class ConfigRepository implements Repository.Config {

    private SparseArray<RealmAsyncTask> realmAsyncTasks;

    public ConfigRepository() {
        realmAsyncTasks = new SparseArray<>();
    }

    @Override
    public void insertAll(List<Config> configs) {
        Realm realm = Realm.getDefaultInstance();
        // The task replaces any earlier one stored under key 1.
        RealmAsyncTask task = realm.executeTransactionAsync(realm1 -> realm1.insertOrUpdate(configs));
        realmAsyncTasks.put(1, task);
        realm.close();
    }

    @Override
    public Config find(String name) {
        Realm realm = Realm.getDefaultInstance();
        Config parameter;
        try {
            parameter = realm.where(Config.class)
                    .equalTo("name", name)
                    .findFirst();
            if (parameter == null) {
                realm.close();
                return null;
            }
            Config parameter1 = realm.copyFromRealm(parameter);
            realm.close();
            return parameter1;
        } catch (IllegalArgumentException e) {
            Log.e("app", "Exception: ", e);
            realm.close();
            return null;
        }
    }

    @Override
    public Config find(String name, Integer locationId) {
        // Example: find("x", 5) returns the entry for location 5 if there is one; otherwise it
        // returns the first entry found by name alone, which may belong to any location or none.
        if (locationId == null) return find(name);
        Realm realm = Realm.getDefaultInstance();
        Config parameter = realm.where(Config.class)
                .equalTo("name", name)
                .equalTo("locationId", locationId)
                .findFirst();
        if (parameter == null) {
            realm.close();
            return find(name);
        }
        // Like find(name), the result is detached before its Realm is closed.
        Config parameter1 = realm.copyFromRealm(parameter);
        realm.close();
        return parameter1;
    }

    @Override
    public void close() {
        ClearUtils.clearAndCancelAsyncTasks(realmAsyncTasks);
    }
}
