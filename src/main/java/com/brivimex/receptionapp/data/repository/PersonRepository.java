/*
 * Stores person records in Realm: detached reads by id or by license picture, field-by-field
 * updates keyed by name, whole-record upserts and linking a license picture. Every write is an
 * async transaction whose handle is kept in realmAsyncTasks under a fixed key (1 update, 2
 * updateOrCreate, 3 insertPicture), so a repeat call overwrites the earlier handle, and close()
 * hands what remains to ClearUtils. Callbacks fire from the success listener, after the commit.
 */
package com.brivimex.receptionapp.data.repository;

import android.util.Log;
import android.util.SparseArray;

import com.brivimex.receptionapp.data.model.Person;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.utils.ClearUtils;
import com.brivimex.receptionapp.utils.FileUtil;
import com.brivimex.receptionapp.utils.ObjectUtils;

import io.realm.Realm;
import io.realm.RealmAsyncTask;

public class PersonRepository implements Repository.Person {

    private SparseArray<RealmAsyncTask> realmAsyncTasks = new SparseArray<>();

    /**
     * Returns null for an unknown id, else a copy detached before the Realm closes, so it stays
     * usable afterward.
     */
    public Person find(int id) {
        Realm realm = Realm.getDefaultInstance();
        Person person = realm.where(Person.class).equalTo("id", id).findFirst();
        if (person == null) {
            realm.close();
            return null;
        } else {
            Person u = realm.copyFromRealm(person);
            realm.close();
            return u;
        }
    }

    /**
     * Finds the person whose pictureLicense has this id; if the query throws
     * IllegalArgumentException it is logged and null is returned.
     */
    public Person findByPicture(int pictureId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            Person person = realm.where(Person.class).equalTo("pictureLicense.id", pictureId).findFirst();
            if (person == null) {
                realm.close();
                return null;
            } else {
                Person u = realm.copyFromRealm(person);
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
     * Applies one field change; the callback runs only when the stored value actually changed.
     * Unknown keys or an unknown id change nothing and skip the callback. Except for
     * preferredCommunication, value must be non-null because value.equals is called on it.
     */
    public void update(int id, String key, String value, Repository.PersonUpdatedCallback callback) {
        Realm realm = Realm.getDefaultInstance();
        // A one-element array lets the transaction lambda, which runs on Realm's background
        // thread, report back to the success listener, since captured locals must be effectively
        // final.
        final boolean[] isUpdated = {false};
        realmAsyncTasks.put(1, realm.executeTransactionAsync(r -> {
            Person person = r.where(Person.class).equalTo("id", id).findFirst();
            if (person != null) {
                switch (key) {
                    // Changing the first name also rebuilds name as "first last"; a missing last
                    // name leaves a trailing space, e.g. "Ana ".
                    case "firstName":
                        if (!value.equals(person.getFirstName())) {
                            person.setFirstName(value);
                            String lastName = person.getLastName() != null ? person.getLastName() : "";
                            person.setName(String.format("%s %s", person.getFirstName(), lastName));
                            isUpdated[0] = true;
                        }
                        break;
                    // Rebuilds name the same way; with no first name, last name "Lee" gives "
                    // Lee".
                    case "lastName":
                        if (!value.equals(person.getLastName())) {
                            person.setLastName(value);
                            String firstName = person.getFirstName() != null ? person.getFirstName() : "";
                            person.setName(String.format("%s %s", firstName, person.getLastName()));
                            isUpdated[0] = true;
                        }
                        break;
                    case "name":
                        if (!value.equals(person.getName())) {
                            person.setName(value);
                            isUpdated[0] = true;
                        }
                        break;
                    case "street":
                        if (!value.equals(person.getStreet())) {
                            person.setStreet(value);
                            isUpdated[0] = true;
                        }
                        break;
                    case "city":
                        if (!value.equals(person.getCity())) {
                            person.setCity(value);
                            isUpdated[0] = true;
                        }
                        break;
                    case "zipCode":
                        if (!value.equals(person.getZipCode())) {
                            person.setZipCode(value);
                            isUpdated[0] = true;
                        }
                        break;
                    // The "province" key is stored in the state field.
                    case "province":
                        if (!value.equals(person.getState())) {
                            person.setState(value);
                            isUpdated[0] = true;
                        }
                        break;
                    case "mobile":
                        if (!value.equals(person.getMobile())) {
                            person.setMobile(value);
                            isUpdated[0] = true;
                        }
                        break;
                    case "tel":
                        if (!value.equals(person.getTel())) {
                            person.setTel(value);
                            isUpdated[0] = true;
                        }
                        break;
                    case "email":
                        if (!value.equals(person.getEmail())) {
                            person.setEmail(value);
                            isUpdated[0] = true;
                        }
                        break;
                    case "language":
                        if (!value.equals(person.getLanguage())) {
                            person.setLanguage(value);
                            isUpdated[0] = true;
                        }
                        break;
                    // Both key spellings write the same license field.
                    case "license":
                    case "licenseNumber":
                        if (!value.equals(person.getLicense())) {
                            person.setLicense(value);
                            isUpdated[0] = true;
                        }
                        break;
                    case "vatLiable":
                        // Boolean.parseBoolean yields true only for "true" in any case, so any
                        // other text, including null, means false.
                        boolean vatLiable = Boolean.parseBoolean(value);
                        if (vatLiable != person.isVatLiable()) {
                            person.setVatLiable(vatLiable);
                            isUpdated[0] = true;
                        }
                        break;
                    case "eligiblenumber":
                        if (!value.equals(person.getEligiblenumber())) {
                            person.setEligiblenumber(value);
                            isUpdated[0] = true;
                        }
                        break;
                    case "houseNumber":
                        if (!value.equals(person.getHouseNumber())) {
                            person.setHouseNumber(value);
                            isUpdated[0] = true;
                        }
                        break;
                    case "preferredCommunication":
                        // The only case that accepts a null value: null counts as a change when a
                        // preference is stored, and then clears it.
                        boolean cond = value == null ? person.getPreferredCommunication() != null : !value.equals(person.getPreferredCommunication());
                        if (cond) {
                            person.setPreferredCommunication(value);
                            isUpdated[0] = true;
                        }
                        break;
                    case "licenseDocId":
                        // Non-integer values are ignored. Any integer is stored, but only 0 flags
                        // a change, e.g. "12" is saved without a callback while "0" triggers it.
                        if (ObjectUtils.isInt(value)) {
                            int intValue = Integer.parseInt(value);
                            person.setLicenseDocId(intValue);
                            if (intValue == 0) {
                                isUpdated[0] = true;
                            }
                        }
                        break;
                    case "businessNr":
                        if (!value.equals(person.getBusinessNr())) {
                            person.setBusinessNr(value);
                            isUpdated[0] = true;
                        }
                        break;
                    case "legalPersonality":
                        if (!value.equals(person.getLegalPersonality())) {
                            person.setLegalPersonality(value);
                            isUpdated[0] = true;
                        }
                        break;

                }
            }
        }, () -> {
            // Runs only after a successful commit and stays silent if nothing changed.
            if (isUpdated[0]) {
                callback.onUpdated();
            }
        }));
        realm.close();
    }

    /**
     * Inserts or replaces the whole record by primary key; the callback, which may be null,
     * receives the caller's object, not the managed one.
     */
    public void updateOrCreate(Person person, Repository.PersonCallback callback) {
        Realm realm = Realm.getDefaultInstance();
        RealmAsyncTask asyncTask = realm.executeTransactionAsync(
                r -> r.copyToRealmOrUpdate(person),
                () -> {
                    if (callback != null) {
                        callback.onPersonAction(person);
                    }
                });
        realmAsyncTasks.put(2, asyncTask);
        realm.close();
    }

    public void insertPicture(int id, String name, String path, boolean isCloudUrl, int fileId, Repository.PersonPictureCallback callback) {
        Realm realm = Realm.getDefaultInstance();
        // After commit the callback gets find(id), a fresh detached copy, or null when the person
        // does not exist; the callback must be non-null.
        RealmAsyncTask asyncTask = realm.executeTransactionAsync(
                r -> {
                    Person person = r.where(Person.class).equalTo("id", id).findFirst();


                    // The old license file is deleted only when a different, non-null path
                    // replaces it; the deletion callback ignores its result.
                    if (
                            person != null &&
                            person.getPictureLicense() != null &&
                            path != null &&
                            !path.equals(person.getPictureLicense().getPath())
                    ) {
                        // Delete the replaced picture to avoid unused data
                        FileUtil.getInstance().deletePicture(person.getPictureLicense().getPath(), s -> {

                        });
                    }

                    // A picture already stored under this name is reused as is; only a new picture
                    // gets its type, file id, owner and path.
                    Picture picture = r.where(Picture.class).equalTo("name", name).findFirst();

                    if (picture == null) {
                        //Increment Picture id
                        Number maxId = r.where(Picture.class).max("id");
                        int nextId;
                        // An empty table gives id 1, otherwise max+1, e.g. a max of 7 gives 8.
                        if (maxId == null) {
                            nextId = 1;
                        } else {
                            nextId = maxId.intValue() + 1;
                        }

                        picture = r.createObject(Picture.class, nextId);
                        if (isCloudUrl) {
                            picture.setDownloaded(true);
                        }
                        picture.setType("license_merged");
                        picture.setFileId(fileId);
                        picture.setName(name);
                        picture.setPersonId(id);
                        picture.setPath(path);
                    }


                    // With no matching person the picture is still created or found but left
                    // unlinked.
                    if (person != null) {
                        person.setPictureLicense(picture);
                    }

                },
                () -> callback.onPictureInserted(find(id))
        );
        realmAsyncTasks.put(3, asyncTask);
        realm.close();
    }

    @Override
    public void close() {
        ClearUtils.clearAndCancelAsyncTasks(realmAsyncTasks);
    }
}
