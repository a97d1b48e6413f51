/*
 * Looks up, deletes and updates damage records, each synchronously on the caller's thread. update
 * links a zone, a detail and pictures to an existing damage. Each picture is tagged as a damage
 * picture and bound to either a rental or a file. Both write methods report through callbacks
 * called inside the transaction.
 */
package com.brivimex.receptionapp.data.repository;

import com.brivimex.receptionapp.data.model.Damage;
import com.brivimex.receptionapp.data.model.DamageDetails;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.data.model.Zone;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class DamageRepository implements Repository.Damage {

    @Override
    public Damage find(int damageId) {
        Realm realm = Realm.getDefaultInstance();
        // Returns null when no damage has this id; otherwise returns a copy detached from Realm
        // before it is closed.
        Damage damage = realm.where(Damage.class).equalTo("id", damageId).findFirst();
        if (damage == null) {
            realm.close();
            return null;
        }
        Damage damage1 = realm.copyFromRealm(damage);
        realm.close();
        return damage1;
    }

    @Override
    public void delete(int id, Repository.UpdatedCallback updatedCallback) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(realm1 -> {
            Damage damage = realm1.where(Damage.class).equalTo("id", id).findFirst();
            if (damage != null) damage.deleteFromRealm();
            // The callback runs inside the transaction, before it commits, whether or not a damage
            // was found.
            updatedCallback.onUpdated();
        });
        realm.close();
    }

    @Override
    public void update(int damageId, int rentalOrFileId, boolean isRental, Zone zone, DamageDetails damageDetail, RealmResults<Picture> damagePictures, Repository.UpdateDamageCallback updateDamageCallback) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(realm1 -> {
            // Queries through realm rather than realm1; executeTransaction runs on the calling
            // thread and passes that same instance in.
            Damage damage = realm.where(Damage.class).equalTo("id", damageId).findFirst();
            if(damage != null) {
                damage.setDamageZone(zone);
                damage.setDamageDetail(damageDetail);

                List<Picture> newDamagePictures = new ArrayList<>();
                for (Picture picture : damagePictures) {
                    picture.setType("damage");
                    // isRental decides which id field receives rentalOrFileId; the other field is
                    // left as it was.
                    if (isRental) {
                        picture.setRentalId(rentalOrFileId);
                    } else {
                        picture.setFileId(rentalOrFileId);
                    }
                    newDamagePictures.add(picture);
                }
                // The pictures are appended to those already linked; existing ones are not
                // replaced.
                damage.getDamagePictures().addAll(newDamagePictures);
            }
            // Called even when no damage matched, in which case it receives null.
            updateDamageCallback.onDamageupdated(damage);
        });
        realm.close();
    }

}
