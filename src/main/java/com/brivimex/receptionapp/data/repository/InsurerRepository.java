/*
 * Stores insurer records and their license picture in Realm. Reads open the default Realm, copy
 * the match out with copyFromRealm and close the Realm, so callers get detached objects. Writes
 * run as async transactions whose handles go into realmAsyncTasks under fixed keys (1 update, 2
 * updateOrCreate, 3 insertPicture), and close() hands them to ClearUtils.
 */
package com.brivimex.receptionapp.data.repository;

import android.util.Log;
import android.util.SparseArray;

import com.brivimex.receptionapp.data.model.Insurer;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.utils.ClearUtils;
import com.brivimex.receptionapp.utils.FileUtil;

import io.realm.Realm;
import io.realm.RealmAsyncTask;

public class InsurerRepository implements Repository.Insurer {

    private SparseArray<RealmAsyncTask> realmAsyncTasks = new SparseArray<>();

    /**
     * Returns null when no insurer has this id; otherwise a copy made before the Realm is closed,
     * so it stays usable afterward.
     */
    public Insurer find(int id) {
        Realm realm = Realm.getDefaultInstance();
        Insurer insurer = realm.where(Insurer.class).equalTo("id", id).findFirst();
        if (insurer == null) {
            realm.close();
            return null;
        } else {
            Insurer u = realm.copyFromRealm(insurer);
            realm.close();
            return u;
        }
    }

    /**
     * Looks up the insurer whose pictureLicense has the given id; an IllegalArgumentException from
     * the query is logged and turned into null.
     */
    public Insurer findByPicture(int pictureId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            Insurer insurer = realm.where(Insurer.class).equalTo("pictureLicense.id", pictureId).findFirst();
            if (insurer == null) {
                realm.close();
                return null;
            } else {
                Insurer u = realm.copyFromRealm(insurer);
                realm.close();
                return u;
            }
        } catch (IllegalArgumentException e) {
            Log.e("app", "Exception: ", e);
            realm.close();
            return null;
        }
    }

    /**
     * Does nothing for an unknown id; the callback runs inside the transaction, and only when
     * Insurer.set returns true for the key and value.
     */
    public void update(int id, String key, String value, Repository.InsurerUpdatedCallback callback) {
        Realm realm = Realm.getDefaultInstance();
        RealmAsyncTask asyncTask = realm.executeTransactionAsync(r -> {
            Insurer insurer = r.where(Insurer.class).equalTo("id", id).findFirst();
            if (insurer == null) {
                return;
            }
            if (insurer.set(key, value)) {
                callback.onUpdated();
            }
        });
        realmAsyncTasks.put(1, asyncTask);
        realm.close();
    }

    /**
     * Inserts or replaces by primary key; on success the callback, which may be null, gets the
     * caller's object rather than the managed copy.
     */
    public void updateOrCreate(Insurer insurer, Repository.InsurerCallback callback) {
        Realm realm = Realm.getDefaultInstance();
        RealmAsyncTask asyncTask = realm.executeTransactionAsync(
            r -> r.copyToRealmOrUpdate(insurer),
            () -> {
                if (callback != null) {
                    callback.onInsurerAction(insurer);
                }
            });
        realmAsyncTasks.put(2, asyncTask);
        realm.close();
    }

    public void insertPicture(int id, String name, String path, boolean isCloudUrl, int fileId, Repository.InsurerPictureCallback callback) {
        Realm realm = Realm.getDefaultInstance();
        RealmAsyncTask asyncTask = realm.executeTransactionAsync(r -> {
            Insurer insurer = r.where(Insurer.class).equalTo("id", id).findFirst();
            // With no such insurer the callback gets null and nothing is written.
            if (insurer == null) {
                if (callback != null) callback.onPictureInserted(null);
                return;
            }

            // The old file is deleted only when a different non-null path arrives; a null path
            // keeps the current file.
            if (insurer.getPictureLicense() != null && path != null && !path.equals(insurer.getPictureLicense().getPath())) {
                // Delete the replaced picture to avoid unused data
                FileUtil.deletePicture(insurer.getPictureLicense().getPath(), null);
            }

            // A picture already stored under this name is reused unchanged; only a new one gets
            // its type, file id, owner and path.
            Picture picture = r.where(Picture.class).equalTo("name", name).findFirst();

            if (picture == null) {
                //Increment Picture id
                Number maxId = r.where(Picture.class).max("id");
                int nextId;
                // No pictures yet gives id 1, otherwise max+1.
                if (maxId == null) {
                    nextId = 1;
                } else {
                    nextId = maxId.intValue() + 1;
                }

                picture = r.createObject(Picture.class, nextId);
                picture.setType("license_merged");
                picture.setFileId(fileId);
                picture.setName(name);
                picture.setPersonId(id);
                picture.setPath(path);
                if (isCloudUrl) {
                    picture.setDownloaded(true);
                }
            }

            insurer.setPictureLicense(picture);
            // The callback fires from inside the transaction with whatever find(id) returns.
            if (callback != null) callback.onPictureInserted(find(id));

        });
        realmAsyncTasks.put(3, asyncTask);
        realm.close();
    }

    @Override
    public void close() {
        ClearUtils.clearAndCancelAsyncTasks(realmAsyncTasks);
    }
}
