/*
 * Returns every make except those whose type is "temp", as detached copies read from the default
 * Realm.
 */
package com.brivimex.receptionapp.data.repository;

import com.brivimex.receptionapp.data.model.Make;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class MakeRepository implements Repository.Make {

    public List<Make> findAll() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Make> makes = realm.where(Make.class)
                .notEqualTo("type", "temp")
                .findAll();
        List<Make> list = realm.copyFromRealm(makes);
        realm.close();
        return list;
    }
}
