package com.brivimex.receptionapp.data.repository;

import com.brivimex.receptionapp.data.model.Picture;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Stored pictures. Only the rows are handled here; callers delete the image files themselves.
 */
public class PictureRepository implements Repository.Picture {

    /**
     * Returns a detached copy, or null when the id is unknown.
     */
    @Override
    public Picture find(int id) {
        Realm realm = Realm.getDefaultInstance();
        Picture picture = realm.where(Picture.class).equalTo("id", id).findFirst();
        // A Realm object is unusable once its instance closes, so the row is copied first and the
        // copy is returned.
        Picture copy = picture == null ? null : realm.copyFromRealm(picture);
        realm.close();
        return copy;
    }

    @Override
    public Picture find(int fileId, String type) {
        Realm realm = Realm.getDefaultInstance();
        Picture picture = realm.where(Picture.class).equalTo("fileId", fileId).equalTo("type", type).findFirst();
        Picture copy = picture == null ? null : realm.copyFromRealm(picture);
        realm.close();
        return copy;
    }

    @Override
    public List<Picture> findAll(String type) {
        Realm realm = Realm.getDefaultInstance();
        // The whole result is copied before the close. An unmatched type gives an empty list, not
        // null.
        List<Picture> pictures = realm.copyFromRealm(realm.where(Picture.class).equalTo("type", type).findAll());
        realm.close();
        return pictures;
    }

    /**
     * Returns the stored pictures themselves, so another repository's transaction can change them.
     */
    @Override
    public RealmResults<Picture> findAllRealm(String type) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Picture> pictures = realm.where(Picture.class).equalTo("type", type).findAll();
        realm.close();
        return pictures;
    }

    /**
     * Detached copies in the order of the ids; unknown or null ids are skipped.
     */
    @Override
    public List<Picture> findMany(Integer... ids) {
        List<Picture> pictures = new ArrayList<>();
        // The ids are boxed, so null entries can occur. Each lookup opens and closes its own Realm
        // instance.
        for (Integer id : ids) {
            Picture picture = id == null ? null : find(id);
            if (picture != null) {
                pictures.add(picture);
            }
        }
        return pictures;
    }

    /**
     * Unknown ids are ignored.
     */
    @Override
    public void delete(int id) {
        Realm realm = Realm.getDefaultInstance();
        // The row is looked up inside the transaction, so it is read and deleted in the same
        // write.
        realm.executeTransaction(r -> {
            Picture picture = r.where(Picture.class).equalTo("id", id).findFirst();
            if (picture != null) {
                picture.deleteFromRealm();
            }
        });
        realm.close();
    }

    @Override
    public void delete(Picture picture) {
        // A picture that was never stored has no id, and then nothing is deleted.
        if (picture != null && picture.getId() != null) {
            delete(picture.getId());
        }
    }

    @Override
    public void deleteMany(Integer... ids) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(Picture.class).in("id", ids).findAll().deleteAllFromRealm());
        realm.close();
    }

    /**
     * Stores the picture at once and then reports its new id.
     */
    @Override
    public void insert(String path, String name, String type, Repository.PictureInsertedCallback callback) {
        Realm realm = Realm.getDefaultInstance();
        // A one-element array lets the lambda hand the id out, since captured locals must be
        // effectively final. The callback runs only after the commit and the close.
        int[] id = new int[1];
        realm.executeTransaction(r -> id[0] = create(r, name, path, type));
        realm.close();
        callback.onInserted(id[0]);
    }

    /**
     * Stores the picture in a background transaction; the callback runs on the calling thread
     * afterwards.
     */
    @Override
    public void insertBG(String name, String path, String type, Repository.PictureInsertedCallback callback) {
        Realm realm = Realm.getDefaultInstance();
        int[] id = new int[1];
        realm.executeTransactionAsync(r -> id[0] = create(r, name, path, type), () -> callback.onInserted(id[0]));
        realm.close();
    }

    /**
     * Like insert; without a name the file name of the path is used.
     */
    @Override
    public void insertDownload(String name, String path, String type, Repository.PictureInsertedCallback callback) {
        // insert takes the path before the name, unlike this method, so the two are swapped here.
        insert(path, name != null ? name : new java.io.File(path).getName(), type, callback);
    }

    /**
     * Ids follow the other repositories: the maximum plus one, or 1 for the first picture.
     */
    private static int create(Realm r, String name, String path, String type) {
        // The maximum is read in the same write that creates the row, so it covers every committed
        // id. With ids 3 and 7 stored, the new id is 8. An empty table gives null and so 1.
        Number max = r.where(Picture.class).max("id");
        int id = max == null ? 1 : max.intValue() + 1;
        Picture picture = r.createObject(Picture.class, id);
        picture.setName(name);
        picture.setPath(path);
        picture.setType(type);
        return id;
    }
}
