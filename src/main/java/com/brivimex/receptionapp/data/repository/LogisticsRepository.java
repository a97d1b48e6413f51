/*
 * Ensures a Logistics row exists for an id and lets a caller edit it, all in a blocking Realm
 * transaction on the calling thread.
 */
package com.brivimex.receptionapp.data.repository;

import com.brivimex.receptionapp.data.model.Logistics;

import io.realm.Realm;

public class LogisticsRepository {

    /**
     * Only makes sure the row exists, since a null callback returns before any edit.
     */
    public void create(int id) {
        update(id, null);
    }

    public void update(int id, UpdateLogistics callback) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
           Logistics logistics = r.where(Logistics.class).equalTo("id", id).findFirst();
           if(logistics == null) {
               logistics = r.createObject(Logistics.class, id);
           }

           if (callback == null) {
                return;
           }

           // Edits made here commit together with any row creation when the transaction ends.
           callback.doUpdate(logistics);

        });
        realm.close();
    }

    public interface UpdateLogistics {
        void doUpdate(Logistics logistics);
    }
}
