/*
 * Reads Zone records from the default Realm, each call opening and closing its own instance. The
 * list queries return unmanaged copies, so callers can use them after the close. The parent
 * argument is a Zone field name, used as the distinct and sort key or as the filter field.
 */
package com.brivimex.receptionapp.data.repository;

import com.brivimex.receptionapp.data.model.Zone;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class ZoneRepository implements Repository.Zone {

    @Override
    public List<Zone> findPartsDistinct(String parent) {
        Realm realm = Realm.getDefaultInstance();
        // Keeps one Zone per distinct value of the parent field, then sorts them ascending by that
        // same field.
        RealmResults<Zone> results = realm.where(Zone.class).distinct(parent).findAll().sort(parent);
        List<Zone> copyResults = realm.copyFromRealm(results);
        realm.close();
        return copyResults;
    }

    @Override
    public List<Zone> findLocationsPart(String parent, String partNumber) {
        Realm realm = Realm.getDefaultInstance();
        // Returns every zone whose parent field equals partNumber exactly.
        RealmResults<Zone> results = realm.where(Zone.class).equalTo(parent, partNumber).findAll();
        List<Zone> copyResults = realm.copyFromRealm(results);
        realm.close();
        return copyResults;
    }

    @Override
    public Zone find(Integer zoneId) {
        Realm realm = Realm.getDefaultInstance();
        Zone zone = realm.where(Zone.class).equalTo("id", zoneId).findFirst();
        realm.close();
        return zone;
    }
}
