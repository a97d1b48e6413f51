/*
 * Stores File records and the persons, insurers, addressed contacts, pictures and damages linked
 * to them in Realm. Each operation opens the default Realm instance and closes it when done. Reads
 * return either detached copies made with copyFromRealm or query results directly. Writes run
 * either synchronously with executeTransaction or in the background with executeTransactionAsync,
 * and callbacks report the outcome. Background tasks are kept in realmAsyncTasks under an
 * AsyncTaskIndex ordinal, so close() can cancel them. New primary keys are the current max id plus
 * one; placeholder persons and insurers instead get the current minimum minus one, which keeps
 * their ids at or below -1.
 */
package com.brivimex.receptionapp.data.repository;

import android.util.Log;
import android.util.SparseArray;

import com.brivimex.receptionapp.data.model.Addressed;
import com.brivimex.receptionapp.data.model.Damage;
import com.brivimex.receptionapp.data.model.DamageCount;
import com.brivimex.receptionapp.data.model.DamageDetails;
import com.brivimex.receptionapp.data.model.Insurer;
import com.brivimex.receptionapp.data.model.Person;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.data.model.Zone;
import com.brivimex.receptionapp.person.PersonContract;
import com.brivimex.receptionapp.utils.ClearUtils;
import com.brivimex.receptionapp.utils.ObjectUtils;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FileRepository implements Repository.File {
    /**
     * Keyed by AsyncTaskIndex ordinal. SparseArray.put replaces any earlier entry under the same
     * key, so only the most recent pending task of each kind is held here.
     */
    private final SparseArray<RealmAsyncTask> realmAsyncTasks = new SparseArray<>();

    @Override
    public void close() {
        // Hands every held async transaction to ClearUtils so that pending ones are dealt with
        // when the repository is released.
        ClearUtils.clearAndCancelAsyncTasks(realmAsyncTasks);
    }

    @Override
    public int findRentalId(int fileId) {
        // Finds the rental through the "file.id" link query. The return value 0 means no rental
        // links to this file, so callers must never treat 0 as a real rental id.
        Realm realm = Realm.getDefaultInstance();

        Rental rental = realm.where(Rental.class).equalTo("file.id", fileId).findFirst();

        if (rental == null) {
            realm.close();
            return 0;
        }

        // The id is read before close() because a managed Realm object's fields can no longer be
        // read once its Realm instance is closed.
        int result = rental.getId();
        realm.close();

        return result;
    }

    @Override
    public com.brivimex.receptionapp.data.model.File findBG(int fileId) {
        // Unlike find, this returns the object from findFirst without making a detached copy. It
        // returns null when no File has this id.
        Realm realm = Realm.getDefaultInstance();
        com.brivimex.receptionapp.data.model.File file
                = realm.where(com.brivimex.receptionapp.data.model.File.class).equalTo("id", fileId).findFirst();
        realm.close();

        return file;
    }

    @Override
    public com.brivimex.receptionapp.data.model.File find(int fileId) {
        Realm realm = Realm.getDefaultInstance();
        com.brivimex.receptionapp.data.model.File file
                = realm.where(com.brivimex.receptionapp.data.model.File.class).equalTo("id", fileId).findFirst();

        if (file == null) {
            realm.close();
            return null;
        }

        // copyFromRealm builds an unmanaged deep copy. The copy stays readable after close() and
        // can be handed to other threads.
        com.brivimex.receptionapp.data.model.File copy = realm.copyFromRealm(file);
        realm.close();

        return copy;
    }

    @Override
    public Observable<com.brivimex.receptionapp.data.model.File> findRx(int fileId) {
        // Runs the same lookup as find, inside Observable.fromCallable. subscribeOn(io) runs the
        // query on an I/O thread, and observeOn(mainThread) delivers the result on the Android
        // main thread.
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            com.brivimex.receptionapp.data.model.File file
                    = realm.where(com.brivimex.receptionapp.data.model.File.class).equalTo("id", fileId).findFirst();

            if (file == null) {
                realm.close();
                return null;
            }

            com.brivimex.receptionapp.data.model.File copy = realm.copyFromRealm(file);
            realm.close();

            return copy;
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    @Override
    public List<com.brivimex.receptionapp.data.model.File> findCheckListFiles() {
        Realm realm = Realm.getDefaultInstance();
        // Returns detached copies of every File whose receptionCheckListId is set. When none
        // match, the list is empty.
        List<com.brivimex.receptionapp.data.model.File> files = realm.copyFromRealm(realm.where(com.brivimex.receptionapp.data.model.File.class).isNotNull("receptionCheckListId").findAll());
        realm.close();
        return files;
    }

    @Override
    public void linkPerson(int fileId, int personId, String personType, Repository.PersonCallback personCallback) {
        Realm realm = Realm.getDefaultInstance();
        // The write runs on a background thread. The person's id is written as a string into the
        // matching *Id field, next to the object link. If no Person has personId, the link is set
        // to null but the id string is still written. On success the callback gets the Person
        // found by a fresh query.
        RealmAsyncTask realmAsyncTask = realm.executeTransactionAsync(r -> {
            com.brivimex.receptionapp.data.model.File file = r.where(com.brivimex.receptionapp.data.model.File.class).equalTo("id", fileId).findFirst();
            if (file == null) {
                return;
            }

            Person person = r.where(Person.class).equalTo("id", personId).findFirst();

            // Only "driver", "owner" and "insured" are recognised. Any other personType leaves the
            // file unchanged, yet the success callback still runs.
            switch (personType) {
                case "driver":
                    file.setDriverId(String.valueOf(personId));
                    file.setDriver(person);
                    break;
                case "owner":
                    file.setOwnerId(String.valueOf(personId));
                    file.setOwner(person);
                    break;
                case "insured":
                    file.setInsuredPartyId(String.valueOf(personId));
                    file.setInsuredParty(person);
                    break;
            }

        }, () -> personCallback.onPersonAction(realm.where(Person.class).equalTo("id", personId).findFirst()));

        // Stored so that close() can cancel the transaction if it has not finished.
        realmAsyncTasks.put(AsyncTaskIndex.LINK_PERSON.ordinal(), realmAsyncTask);
        realm.close();
    }

    @Override
    public void linkInsurer(int fileId, int insurerId, Repository.InsurerCallback insurerCallback) {
        Realm realm = Realm.getDefaultInstance();
        // Runs synchronously on the calling thread. If either the file or the insurer is missing,
        // nothing is written and the callback is never called. When both exist, the callback runs
        // inside the transaction, before the commit.
        realm.executeTransaction(r -> {
            com.brivimex.receptionapp.data.model.File file = r.where(com.brivimex.receptionapp.data.model.File.class).equalTo("id", fileId).findFirst();
            if (file == null) {
                return;
            }

            Insurer insurer = r.where(Insurer.class).equalTo("id", insurerId).findFirst();
            if (insurer == null) {
                return;
            }

            file.setInsurerId(String.valueOf(insurerId));
            file.setInsurer(insurer);
            r.copyToRealmOrUpdate(file);
            insurerCallback.onInsurerAction(insurer);
        });
        realm.close();
    }

    @Override
    public void insert(List<com.brivimex.receptionapp.data.model.File> files, Repository.FileInsertCallback fileInsertCallback) {
        Realm realm = Realm.getDefaultInstance();
        // Filled on the background thread with one new unmanaged Rental for each file actually
        // written. It is handed to the callback only after the whole transaction commits.
        List<Rental> rentals = new ArrayList<>();
        RealmAsyncTask realmAsyncTask = realm.executeTransactionAsync(r -> {
            for (com.brivimex.receptionapp.data.model.File file : files) {
                // Custom fields are normalised on the incoming object before anything is stored.
                file.ensureCustomFieldsId();
                file.cleanCustomFields();
                Rental rental = r.where(Rental.class).equalTo("file.id", file.getId()).findFirst();

                // If the local rental for this file has any of these statuses (including the empty
                // string), the stored File is left as it is and no Rental is produced for it. If
                // the rental's status is null, or there is no rental, the incoming file overwrites
                // the stored one. Note that update(zone, …) sets "edited", which puts a file into
                // this skip list.
                if (rental != null && rental.getStatus() != null &&
                        (rental.getStatus().equals("edited")
                                || rental.getStatus().equals("saved")
                                || rental.getStatus().equals("signed")
                                || rental.getStatus().equals("edited_retour")
                                || rental.getStatus().equals("saved_retour")
                                || rental.getStatus().equals(""))) {

                    continue;
                }

                if (file.getVehicle() != null) {
                    if (file.getVehicle().getModel() != null) {
                        file.getVehicle().setModel(file.getVehicle().getModel());
                    }
                    if (file.getVehicle().getMake() != null) {
                        file.getVehicle().setMake(file.getVehicle().getMake());
                    }
                }

                // If a file has neither an appointment date nor a dateIn, its appointment defaults
                // to the current time. Every file written here therefore carries at least one of
                // the two dates.
                if (file.getDateAppointment() == null && file.getDateIn() == null) {
                    file.setDateAppointmentDate(Calendar.getInstance().getTime());
                }

                // Inserts or replaces by primary key. The stored object is then re-read and
                // detached, so the new Rental holds a plain File that stays usable after the
                // background transaction ends.
                r.copyToRealmOrUpdate(file);
                com.brivimex.receptionapp.data.model.File copyFile = r.where(com.brivimex.receptionapp.data.model.File.class).equalTo("id",file.getId()).findFirst();
                if (copyFile != null) {
                    Rental newRental = new Rental();
                    newRental.setFile(r.copyFromRealm(copyFile));
                    rentals.add(newRental);
                }
            }

        }, () -> fileInsertCallback.onFilesInserted(rentals));

        // Kept under the INSERT slot for cancellation in close().
        realmAsyncTasks.put(AsyncTaskIndex.INSERT.ordinal(), realmAsyncTask);
        realm.close();
    }

    @Override
    public void clearPerson(int personId, int fileId, String personType, Repository.PersonClearCallback personClearCallback) {
        Realm realm = Realm.getDefaultInstance();

        // Runs in the background. The person is counted wherever it appears as a Rental driver or
        // owner, or as a File driver, owner or insured party. Rental insured parties are not
        // counted.
        RealmAsyncTask realmAsyncTask = realm.executeTransactionAsync(r -> {
            com.brivimex.receptionapp.data.model.File file = r.where(com.brivimex.receptionapp.data.model.File.class).equalTo("id", fileId).findFirst();

            //check count
            RealmResults<Rental> countPersonDriverOnRental = r.where(Rental.class).equalTo("driver.id", personId).findAll();
            RealmResults<Rental> countPersonOwnerOnRental = r.where(Rental.class).equalTo("owner.id", personId).findAll();
            RealmResults<com.brivimex.receptionapp.data.model.File> countPersonDriverOnFile = r.where(com.brivimex.receptionapp.data.model.File.class).equalTo("driver.id", personId).findAll();
            RealmResults<com.brivimex.receptionapp.data.model.File> countPersonOwnerOnFile = r.where(com.brivimex.receptionapp.data.model.File.class).equalTo("owner.id", personId).findAll();
            RealmResults<com.brivimex.receptionapp.data.model.File> countPersonInsuredPartyOnFile = r.where(com.brivimex.receptionapp.data.model.File.class).equalTo("insuredParty.id", personId).findAll();

            // The Person row itself is deleted only when the total is exactly 1. For example, a
            // person who is driver on this file and on its rental counts 2, so it is kept and only
            // the file's link is removed. With a count of 0, nothing is deleted.
            if (countPersonDriverOnRental.size() + countPersonOwnerOnRental.size() +
                    countPersonDriverOnFile.size() + countPersonOwnerOnFile.size() +
                    countPersonInsuredPartyOnFile.size() == 1) {

                Person person = r.where(Person.class).equalTo("id", personId).findFirst();
                if (person != null) {
                    person.deleteFromRealm();
                }
            }

            // If the file is missing, only the deletion step above can take effect. For a present
            // file, both the object link and the string id for the given role are cleared. Roles
            // other than "driver", "owner" and "insured" are ignored.
            if (file != null) {
                switch (personType) {
                    case "driver":
                        file.setDriver(null);
                        file.setDriverId(null);
                        break;
                    case "owner":
                        file.setOwner(null);
                        file.setOwnerId(null);
                        break;
                    case "insured":
                        file.setInsuredParty(null);
                        file.setInsuredPartyId(null);
                        break;
                }
            }

        }, () -> personClearCallback.onCleared(null));

        // Stored under CLEAR_PERSON. The success callback always receives null.
        realmAsyncTasks.put(AsyncTaskIndex.CLEAR_PERSON.ordinal(), realmAsyncTask);
        realm.close();
    }

    @Override
    public void addAddressed(int fileId, String email, String name, String language, int contactId, String status, String type, Repository.InsertedCallback insertedCallback) {
        Realm realm = Realm.getDefaultInstance();
        // A missing file ends the transaction early without creating anything. The transaction
        // still commits empty, so insertedCallback fires anyway.
        RealmAsyncTask realmAsyncTask = realm.executeTransactionAsync(r -> {
            com.brivimex.receptionapp.data.model.File file = r.where(com.brivimex.receptionapp.data.model.File.class).equalTo("id", fileId).findFirst();
            if (file == null) {
                return;
            }

            // The new id is max + 1 over all Addressed rows, or 1 when the table is empty. For
            // example, if the highest id is 7, the new row gets 8.
            int primaryKey = 1;
            Number max = r.where(Addressed.class).findAll().max("id");
            if (max != null) {
                primaryKey = max.intValue() + 1;
            }

            Addressed a = r.createObject(Addressed.class, primaryKey);
            a.setPersonId(contactId);
            a.setEmail(email);
            a.setName(name);
            a.setLanguage(language);
            a.setStatus(status);
            a.setType(type);

            // Appending to the managed list links the new contact to this file. The Addressed
            // object already exists in Realm through createObject.
            file.getAddressedEmails().add(a);

        }, insertedCallback::onInserted);

        realmAsyncTasks.put(AsyncTaskIndex.ADD_ADDRESSED.ordinal(), realmAsyncTask);
        realm.close();
    }

    @Override
    public void deleteAddressed(int fileId) {
        Realm realm = Realm.getDefaultInstance();
        // RealmList.deleteAllFromRealm removes the Addressed objects themselves from Realm, not
        // just their links from this file. No callback is offered, so callers cannot tell when the
        // deletion is done.
        RealmAsyncTask realmAsyncTask = realm.executeTransactionAsync(r -> {
            com.brivimex.receptionapp.data.model.File file = r.where(com.brivimex.receptionapp.data.model.File.class).equalTo("id", fileId).findFirst();
            if (file == null) {
                return;
            }

            file.getAddressedEmails().deleteAllFromRealm();
        });

        realmAsyncTasks.put(AsyncTaskIndex.DELETE_ADDRESSED.ordinal(), realmAsyncTask);
        realm.close();
    }

    @Override
    public void insertPictureMileage(int fileId, String pictureName, String picturePath, Repository.UpdatedCallback updatedCallback) {
        Realm realm = Realm.getDefaultInstance();
        // Runs synchronously. The callback runs after close() and is called even when the file is
        // missing and nothing was written.
        realm.executeTransaction(r -> {
            com.brivimex.receptionapp.data.model.File file = r.where(com.brivimex.receptionapp.data.model.File.class).equalTo("id", fileId).findFirst();
            if (file == null) {
                return;
            }

            int primaryKey = 1;
            // The id follows the same max + 1 rule over all Picture rows (1 when there are none).
            // This id space is shared with the signature, locking wheel, general and personal item
            // pictures.
            Number max = r.where(Picture.class).max("id");
            if (max != null) {
                primaryKey = max.intValue() + 1;
            }

            Picture mileage = r.createObject(Picture.class, primaryKey);
            mileage.setFileId(fileId);
            mileage.setType("mileage");
            mileage.setPath(picturePath);
            mileage.setName(pictureName);

            // Attaches the new picture as the file's mileage picture, replacing the link to any
            // previous one.
            file.setPictureMileage(mileage);
            r.copyToRealmOrUpdate(file);
        });

        realm.close();
        updatedCallback.onUpdated();
    }


    @Override
    public void insertPictureLockingWheel(int fileId, String pictureName, String picturePath, Repository.UpdatedCallback updatedCallback) {
        Realm realm = Realm.getDefaultInstance();
        // Same flow as insertPictureMileage, except the picture has type "lockingwheel" and
        // category 6 and becomes the file's locking wheel picture.
        realm.executeTransaction(r -> {
            com.brivimex.receptionapp.data.model.File file = r.where(com.brivimex.receptionapp.data.model.File.class).equalTo("id", fileId).findFirst();
            if (file == null) {
                return;
            }

            int primaryKey = 1;
            Number max = r.where(Picture.class).max("id");
            if (max != null) {
                primaryKey = max.intValue() + 1;
            }

            Picture lockingWheel = r.createObject(Picture.class, primaryKey);
            lockingWheel.setFileId(fileId);
            lockingWheel.setType("lockingwheel");
            lockingWheel.setCategoryNr(6);
            lockingWheel.setPath(picturePath);
            lockingWheel.setName(pictureName);

            file.setPictureLockingWheel(lockingWheel);
            r.copyToRealmOrUpdate(file);
        });

        realm.close();
        updatedCallback.onUpdated();
    }

    @Override
    public void insertSignature(int fileId, String pictureName, String picturePath, Repository.UpdatedCallback updatedCallback) {
        Realm realm = Realm.getDefaultInstance();
        // Runs in the background. The Picture row is created before the file lookup, so it is
        // stored even when no file matches.
        RealmAsyncTask realmAsyncTask = realm.executeTransactionAsync(r -> {
            int primaryKey = 1;
            Number max = r.where(Picture.class).max("id");
            if (max != null) {
                primaryKey = max.intValue() + 1;
            }

            Picture mileage = r.createObject(Picture.class, primaryKey);
            mileage.setType("signature");
            mileage.setPath(picturePath);
            mileage.setName(pictureName);

            com.brivimex.receptionapp.data.model.File file = r.where(com.brivimex.receptionapp.data.model.File.class).equalTo("id", fileId).findFirst();
            if (file == null) {
                return;
            }

            // The first signature stored for a file goes to the employee slot. Every later call
            // sets the client slot, replacing whatever client signature was there.
            if (file.getSignatureEmployee() == null) {
                file.setSignatureEmployee(mileage);
            } else {
                file.setSignatureClient(mileage);
            }

        }, updatedCallback::onUpdated);

        realmAsyncTasks.put(AsyncTaskIndex.INSERT_SIGNATURE.ordinal(), realmAsyncTask);
        realm.close();
    }

    @Override
    public void deleteAllNoStatus(boolean ifNotRent, List<com.brivimex.receptionapp.data.model.File> notTheSame, Repository.CleanUpCallback cleanUpCallback) {
        // Rentals are selected on the calling thread: each must have a file and a null status.
        // With ifNotRent, the file must also have a dateIn and fileHasOtherRental must be false.
        // Without it, the file must have no dateIn. The results are detached so they can be passed
        // into the background transaction.
        Realm realm = Realm.getDefaultInstance();

        List<Rental> rentals;
        if (ifNotRent) {
            rentals = realm.copyFromRealm(realm.where(Rental.class)
                    .isNotNull("file")
                    .isNull("status")
                    .isNotNull("file.dateIn")
                    .equalTo("fileHasOtherRental", false)
                    .findAll());
        } else {
            rentals = realm.copyFromRealm(realm.where(Rental.class)
                    .isNotNull("file")
                    .isNull("status")
                    .isNull("file.dateIn").findAll());
        }

        // Rentals whose file equals (by File.equals) any entry in notTheSame are kept out of the
        // deletion. A null notTheSame excludes nothing.
        if (notTheSame != null) {
            // The loop iterates over a snapshot so that removing from rentals does not trigger a
            // ConcurrentModificationException.
            ArrayList<Rental> copyRentals = new ArrayList<>(rentals);

            for (Rental rental : copyRentals) {
                if (notTheSame.contains(rental.getFile())) {
                    rentals.remove(rental);
                }
            }
        }


        List<Rental> finalRentals = rentals;

        // ClearUtils.clearFiles does the actual deletion on the background thread. cleanUpCallback
        // fires on success.
        RealmAsyncTask realmAsyncTask = realm.executeTransactionAsync(r -> ClearUtils.clearFiles(finalRentals, r), cleanUpCallback::onCleanedUp);
        realmAsyncTasks.put(AsyncTaskIndex.DELETE_FILES.ordinal(), realmAsyncTask);
        realm.close();
    }

    @Override
    public Addressed findAddressedTo(Integer fileId) {
        Realm realm = Realm.getDefaultInstance();

        com.brivimex.receptionapp.data.model.File file = realm.where(com.brivimex.receptionapp.data.model.File.class).equalTo("id", fileId).findFirst();
        if (file == null) {
            realm.close();
            return null;
        }

        RealmResults<Addressed> addresseds = file.getAddressedEmails().where()
                .equalTo("type", "driver")
                .findAll();

        Addressed addressed = addresseds.first(null);
        // Entries reaching this check must have a non-null status, because equals is called on it.
        // For example, if the first driver entry is unchecked but the first owner entry is
        // checked, the owner is returned.
        if (addressed != null && addressed.getStatus().equals("checked")) {
            realm.close();
            return addressed;
        }

        addresseds = file.getAddressedEmails().where()
                .equalTo("type", "owner")
                .findAll();

        addressed = addresseds.first(null);
        if (addressed != null && addressed.getStatus().equals("checked")) {
            realm.close();
            return addressed;
        }

        addresseds = file.getAddressedEmails().where()
                .equalTo("type", "insuredparty")
                .findAll();

        addressed = addresseds.first(null);
        if (addressed != null && addressed.getStatus().equals("checked")) {
            realm.close();
            return addressed;
        }

        // For "other", the status filter is part of the query, so any checked "other" entry can
        // match, not only the first one.
        addresseds = file.getAddressedEmails().where()
                .equalTo("type", "other")
                .equalTo("status", "checked")
                .findAll();

        addressed = addresseds.first(null);
        realm.close();

        return addressed;
    }

    @Override
    public List<Addressed> findAddressedBcc(Integer fileId, Integer primary) {
        Realm realm = Realm.getDefaultInstance();
        com.brivimex.receptionapp.data.model.File file = realm.where(com.brivimex.receptionapp.data.model.File.class).equalTo("id", fileId).findFirst();

        if (file == null) {
            realm.close();
            return new RealmList<>();
        }

        RealmResults<Addressed> results = file.getAddressedEmails().where().notEqualTo("id", primary)
                .equalTo("status", "checked")
                .findAll();

        realm.close();
        return results;
    }


    @Override
    public List<Addressed> findAddressedChecked(int fileId) {
        Realm realm = Realm.getDefaultInstance();

        try {
            com.brivimex.receptionapp.data.model.File file = realm.where(com.brivimex.receptionapp.data.model.File.class).equalTo("id", fileId).findFirst();
            if (file == null) {
                realm.close();
                return new RealmList<>();
            }

            RealmResults<Addressed> results = file.getAddressedEmails().where()
                    .equalTo("status", "checked")
                    .findAll();

            realm.close();

            return results;

        } catch (Exception e) {
            Log.e("app", "Exception: ", e);
            realm.close();
            return new ArrayList<>();
        }
    }

    @Override
    public void clean(int fileId, Repository.CleanUpCallback cleanUpCallback) {
        Realm realm = Realm.getDefaultInstance();

        // Only rentals linked to this file are selected. They are detached on the calling thread
        // so the background transaction can pass them to ClearUtils.clearFiles.
        List<Rental> rentals = realm.copyFromRealm(realm.where(Rental.class).equalTo("file.id", fileId).findAll());

        RealmAsyncTask realmAsyncTask = realm.executeTransactionAsync(r -> ClearUtils.clearFiles(rentals, r), cleanUpCallback::onCleanedUp);
        realmAsyncTasks.put(AsyncTaskIndex.CLEAR_FILES.ordinal(), realmAsyncTask);
        realm.close();
    }

    @Override
    public Observable<List<DamageCount>> findDamagesResume(int fileId) {
        // No schedulers are set here, unlike findRx, so the work runs on whichever thread
        // subscribes. It returns one DamageCount per DamageDetails row whose "type" field equals
        // the literal "type".
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            com.brivimex.receptionapp.data.model.File file = realm.where(com.brivimex.receptionapp.data.model.File.class).equalTo("id", fileId).findFirst();

            List<DamageDetails> damageDetails = realm.where(DamageDetails.class).equalTo("type", "type").findAll();

            List<DamageCount> damageCounts = new ArrayList<>(0);
            RealmList<Damage> damages = null;

            if (file != null) {
                damages = file.getDamagesNotRepaired();
            }

            // Each amount is the number of the file's not-repaired damages whose damageDetail name
            // matches this detail's name. For example, with details A and B and two not-repaired
            // damages of kind A, the result is A=2 and B=0. If the file is missing, every amount
            // is 0.
            for (DamageDetails details : damageDetails) {
                DamageCount damageCount = new DamageCount();

                damageCount.setName(details.getName());
                if (damages != null) {
                    damageCount.setAmount(damages.where().equalTo("damageDetail.name", details.getName()).findAll().size());
                } else {
                    damageCount.setAmount(0);
                }

                damageCounts.add(damageCount);
            }
            // The counts hold only copied names and numbers, so they stay valid after the instance
            // is closed.
            realm.close();

            return damageCounts;
        });
    }

    @Override
    public void update(int fileId, String variable, String newValue, Repository.UpdatedCallback updatedCallback) {
        // A one-element array lets the background transaction record whether a change happened.
        // The success callback then reads it, because a lambda cannot assign a captured local
        // variable.
        final boolean[] canCallUpdate = {false};
        Realm realm = Realm.getDefaultInstance();
        RealmAsyncTask realmAsyncTask = realm.executeTransactionAsync(r -> {
            com.brivimex.receptionapp.data.model.File file = r.where(com.brivimex.receptionapp.data.model.File.class).equalTo("id", fileId).findFirst();
            if (file == null) {
                return;
            }

            // Changes one field of the file, chosen by name. An unknown variable, or a newValue
            // that fails its parse check, changes nothing and suppresses the callback. The
            // ownerId, driverId, insuredPartyId and statusAltered cases never set the flag, so
            // updatedCallback is not called for them.
            switch (variable) {
                case "rentalNeeded":
                    // Boolean.parseBoolean treats anything other than "true" (in any case) as
                    // false. The flag is raised only when the field was unset or its value
                    // actually changes.
                    if (file.getRentalNeeded() == null || file.getRentalNeeded() != Boolean.parseBoolean(newValue)) {
                        file.setRentalNeeded(Boolean.parseBoolean(newValue));
                        canCallUpdate[0] = true;
                    }
                    break;
                case "documentConfirmed":
                    // documentConfirmed and atr always raise the flag, even when the value is
                    // unchanged.
                    file.setDocumentConfirmed(Boolean.parseBoolean(newValue));
                    canCallUpdate[0] = true;
                    break;
                case "atr":
                    file.setShowInAtr(Boolean.parseBoolean(newValue));
                    canCallUpdate[0] = true;
                    break;
                case "lockingWheelNutAvailable":
                    if (file.getLockingWheelNutAvailable() == null || file.getLockingWheelNutAvailable() != Boolean.parseBoolean(newValue)) {
                        file.setLockingWheelNutAvailable(Boolean.parseBoolean(newValue));
                        canCallUpdate[0] = true;
                    }
                    break;
                case "damage":
                    // A differing text is always stored, but storing an empty string does not
                    // raise the flag. So clearing the damage text writes silently.
                    if (file.getDamage() == null || !newValue.equals(file.getDamage())) {
                        file.setDamage(newValue);

                        if (!newValue.isEmpty()) {
                            canCallUpdate[0] = true;
                        }
                    }
                    break;
                case "mileage":
                    if (ObjectUtils.isInt(newValue)) {
                        // Old and new values are compared as strings. The parsed integer is stored
                        // only when the field was unset or its text differs from newValue.
                        if (file.getMileage() == null || !file.getMileage().toString().equals(newValue)) {
                            file.setMileage(Integer.parseInt(newValue));
                            canCallUpdate[0] = true;
                        }
                    }
                    break;
                case "personnelId":
                    if (ObjectUtils.isInt(newValue)) {
                        file.setPersonnelId(Integer.parseInt(newValue));
                        canCallUpdate[0] = true;
                    }
                    break;
                case "statusId":
                    if (ObjectUtils.isInt(newValue)) {
                        if (file.getStatusId() != Integer.parseInt(newValue)) {
                            file.setStatusId(Integer.parseInt(newValue));
                            canCallUpdate[0] = true;
                        }
                    }
                    break;
                case "statusAltered":
                    file.setRetourStatusAltered(Boolean.parseBoolean(newValue));
                    break;
                case "ownerId":
                    // newValue must parse as an int. If a Person with that id exists, it becomes
                    // the owner. Otherwise a new Person carrying only that id is created through
                    // copyToRealmOrUpdate. The string id is then written, and any license picture
                    // of the owner is re-pointed to the new id.
                    if (ObjectUtils.isInt(newValue)) {
                        Integer primaryKey = Integer.parseInt(newValue);
                        Person object = new Person();
                        object.setId(primaryKey);
                        if (r.where(Person.class).equalTo("id", primaryKey).findFirst() != null) {
                            Person realmObject = r.where(Person.class).equalTo("id", primaryKey).findFirst();
                            file.setOwner(realmObject);
                            if (realmObject != null && !realmObject.equals(file.getOwner())) {
                                realmObject.deleteFromRealm();
                            }
                        } else {
                            file.setOwner(r.copyToRealmOrUpdate(object));
                        }

                        file.setOwnerId(newValue);

                        if (file.getOwner() != null && file.getOwner().getPictureLicense() != null) {
                            file.getOwner().getPictureLicense().setPersonId(primaryKey);
                        }
                    }
                    break;
                case "driverId":
                    // Same procedure as ownerId, applied to the driver link and driverId.
                    if (ObjectUtils.isInt(newValue)) {
                        Integer primaryKey = Integer.parseInt(newValue);
                        Person object = new Person();
                        object.setId(primaryKey);
                        if (r.where(Person.class).equalTo("id", primaryKey).findFirst() != null) {
                            Person realmObject = r.where(Person.class).equalTo("id", primaryKey).findFirst();
                            file.setDriver(realmObject);
                            if (realmObject != null && !realmObject.equals(file.getDriver())) {
                                realmObject.deleteFromRealm();
                            }
                        } else {
                            file.setDriver(r.copyToRealmOrUpdate(object));
                        }

                        file.setDriverId(newValue);

                        if (file.getDriver() != null && file.getDriver().getPictureLicense() != null) {
                            file.getDriver().getPictureLicense().setPersonId(primaryKey);
                        }
                    }
                    break;
                case "insuredPartyId":
                    // Same procedure as ownerId, applied to the insured party link and
                    // insuredPartyId.
                    if (ObjectUtils.isInt(newValue)) {
                        Integer primaryKey = Integer.parseInt(newValue);
                        Person object = new Person();
                        object.setId(primaryKey);
                        if (r.where(Person.class).equalTo("id", primaryKey).findFirst() != null) {
                            Person realmObject = r.where(Person.class).equalTo("id", primaryKey).findFirst();
                            file.setInsuredParty(realmObject);
                            if (realmObject != null && !realmObject.equals(file.getInsuredParty())) {
                                realmObject.deleteFromRealm();
                            }
                        } else {
                            file.setInsuredParty(r.copyToRealmOrUpdate(object));
                        }

                        file.setInsuredPartyId(newValue);

                        if (file.getInsuredParty() != null && file.getInsuredParty().getPictureLicense() != null) {
                            file.getInsuredParty().getPictureLicense().setPersonId(primaryKey);
                        }
                    }
                    break;
                case "vatDeductability":
                    if (ObjectUtils.isDouble(newValue)) {
                        // This case requires the file to have a vehicle, because getVehicle() is
                        // dereferenced without a null check. The value must parse as a double.
                        if (file.getVehicle().getVatDeductability() == null || file.getVehicle().getVatDeductability() != Double.parseDouble(newValue)) {
                            file.getVehicle().setVatDeductability(Double.parseDouble(newValue));
                            canCallUpdate[0] = true;
                        }
                    }
                    break;
            }
        }, () -> {
            if (canCallUpdate[0]) {
                updatedCallback.onUpdated();
            }
        });

        realmAsyncTasks.put(AsyncTaskIndex.UPDATE.ordinal(), realmAsyncTask);
        realm.close();
    }

    @Override
    public void update(int fileId, Date date, String variable, Repository.UpdatedCallback updatedCallback, Repository.UpdatedCallback realUpdateCallback) {
        final boolean[] canCallUpdate = {false};
        Realm realm = Realm.getDefaultInstance();

        RealmAsyncTask realmAsyncTask = realm.executeTransactionAsync(r -> {
            com.brivimex.receptionapp.data.model.File file = r.where(com.brivimex.receptionapp.data.model.File.class).equalTo("id", fileId).findFirst();
            if (file == null) {
                return;
            }

            switch (variable) {
                case "pickUpDate":
                    // For pickUpDate, the flag is raised when a set date changes, or when an unset
                    // date gets a value. A null-to-null call writes without raising it; only
                    // updatedCallback then runs.
                    if (file.getPickUpDate() != null && !file.getPickUpDate().equals(date)) {
                        canCallUpdate[0] = true;
                    }

                    if (file.getPickUpDate() == null && date != null) {
                        canCallUpdate[0] = true;
                    }
                    file.setPickUpDateDate(date);

                    break;
                case "dateInDef":
                    // dateInDef always raises the flag and writes the definitive dateIn.
                    canCallUpdate[0] = true;
                    file.setDateInDate(date);

                    break;
                case "dateIn":
                    // The "dateIn" key writes only the intermediate date, using the same change
                    // test as pickUpDate. The definitive dateIn is written only through
                    // "dateInDef".
                    if (file.getDateInIntermediate() != null && !file.getDateInIntermediate().equals(date)) {
                        canCallUpdate[0] = true;
                    }

                    if (file.getDateInIntermediate() == null && date != null) {
                        canCallUpdate[0] = true;
                    }

                    file.setDateInIntermediate(date);

                    break;
            }
        }, () -> {
            updatedCallback.onUpdated();
            if (canCallUpdate[0]) {
                realUpdateCallback.onUpdated();
            }
        });

        realmAsyncTasks.put(AsyncTaskIndex.UPDATE_DATE.ordinal(), realmAsyncTask);
        realm.close();
    }

    @Override
    public void update(int fileId, Zone zone, DamageDetails detail, RealmResults<Picture> photo, Repository.UpdateFileCallback updateFileCallback) {
        // Runs synchronously. The photo results must belong to a Realm that can be written in this
        // transaction, because their fields are modified below.
        Realm realm = Realm.getDefaultInstance();

        realm.executeTransaction(r -> {
            Damage newDamage = new Damage();
            newDamage.setDamageZone(zone);

            // The damage id is max + 1 over Damage rows, or 1 when there are none.
            int primaryKey = 1;
            Number max = r.where(Damage.class).max("id");
            if (max != null) {
                primaryKey = max.intValue() + 1;
            }

            newDamage.setId(primaryKey);
            newDamage.setDamageDetail(detail);

            RealmList<Picture> photos = new RealmList<>();
            // Each supplied picture is tagged to the file, gets category 3 and is retyped to
            // "damage".
            for (Picture picture : photo) {
                picture.setFileId(fileId);
                picture.setCategoryNr(3);
                picture.setType("damage");
                photos.add(picture);
            }

            // This runs after the retyping above, so the supplied photos survive the removal of
            // all "temp" pictures. Moving this line above the loop would delete them.
            r.where(Picture.class).equalTo("type", "temp").findAll().deleteAllFromRealm();

            newDamage.setDamagePictures(photos);

            Rental rental = r.where(Rental.class).equalTo("file.id", fileId).findFirst();
            if (rental != null) {
                // Marking the rental "edited" makes insert() skip this file later, so the new
                // damage is not overwritten by incoming data.
                rental.setStatus("edited");
            }

            com.brivimex.receptionapp.data.model.File file = r.where(com.brivimex.receptionapp.data.model.File.class).equalTo("id", fileId).findFirst();
            if (file != null) {
                // Adding the unmanaged Damage to the managed list copies it into Realm. The
                // callback runs inside the transaction with a detached copy of the updated file.
                // It is not called when the file is missing.
                file.getDamagesNotRepaired().add(newDamage);
                updateFileCallback.onFileUpdated(r.copyFromRealm(file));
            }
        });

        realm.close();
    }

    @Override
    public void linkNewUser(String whichUser, int fileId, final Repository.PersonLinkCallback personLinkCallback) {
        Realm realm = Realm.getDefaultInstance();
        // Carries the new person out of the background transaction to the success callback. It
        // stays null if the file is missing.
        final Person[] newPerson = new Person[1];

        RealmAsyncTask realmAsyncTask = realm.executeTransactionAsync(r -> {
            com.brivimex.receptionapp.data.model.File file
                    = r.where(com.brivimex.receptionapp.data.model.File.class).equalTo("id", fileId).findFirst();

            if (file == null) {
                return;
            }

            // Placeholder ids are negative. If the smallest id is 5 or there are no persons, the
            // new id is -1. If the smallest id is -3, it is -4.
            int primaryKey = -1;
            Number min = r.where(Person.class).min("id");
            if (min != null && min.intValue() <= 0) {
                primaryKey = min.intValue() - 1;
            }

            newPerson[0] = r.createObject(Person.class, primaryKey);

            // findRentalId opens its own Realm instance on this background thread. It returns 0
            // when there is no rental, and in that case the rental link is skipped.
            int rentalId = findRentalId(fileId);
            Rental rental = null;
            if (rentalId > 0) {
                rental = r.where(Rental.class).equalTo("id", rentalId).findFirst();
            }

            // For "driver" and "owner", both the file and its rental are linked to the new person.
            // For "insured", only the file is linked. Any other value leaves the person created
            // but unlinked.
            switch (whichUser) {
                case "driver":
                    file.setDriver(newPerson[0]);
                    file.setDriverId(String.valueOf(primaryKey));

                    if (rental != null) {
                        rental.setDriver(newPerson[0]);
                    }
                    break;
                case "owner":
                    file.setOwner(newPerson[0]);
                    file.setOwnerId(String.valueOf(primaryKey));

                    if (rental != null) {
                        rental.setOwner(newPerson[0]);
                    }
                    break;
                case "insured":
                    file.setInsuredParty(newPerson[0]);
                    file.setInsuredPartyId(String.valueOf(primaryKey));
                    break;
            }

            // Detached before the transaction ends, so the callback can read the person on another
            // thread.
            newPerson[0] = r.copyFromRealm(newPerson[0]);

        }, () -> personLinkCallback.onLinked(newPerson[0]));

        realmAsyncTasks.put(AsyncTaskIndex.LINK_NEW_USER.ordinal(), realmAsyncTask);
        realm.close();
    }

    @Override
    public void linkNewInsurer(int fileId, PersonContract.InsurerLinkCallback insurerLinkCallback) {
        Realm realm = Realm.getDefaultInstance();

        RealmAsyncTask realmAsyncTask = realm.executeTransactionAsync(r -> {
            com.brivimex.receptionapp.data.model.File file
                    = r.where(com.brivimex.receptionapp.data.model.File.class).equalTo("id", fileId).findFirst();

            if (file == null) {
                return;
            }

            int primaryKey = -1;
            Number min = r.where(Insurer.class).min("id");
            if (min != null && min.intValue() <= 0) {
                primaryKey = min.intValue() - 1;
            }

            Insurer newInsurer = r.createObject(Insurer.class, primaryKey);

            file.setInsurer(newInsurer);
            file.setInsurerId(String.valueOf(primaryKey));

            if (insurerLinkCallback != null) {
                insurerLinkCallback.onLinked(r.copyFromRealm(newInsurer));
            }

        });

        realmAsyncTasks.put(AsyncTaskIndex.LINK_NEW_INSURER.ordinal(), realmAsyncTask);
        realm.close();
    }

    @Override
    public void insertPicture(int fileId, String name, String personType, String path) {
        Realm realm = Realm.getDefaultInstance();

        realm.executeTransaction(r -> {
            com.brivimex.receptionapp.data.model.File file = r.where(com.brivimex.receptionapp.data.model.File.class).equalTo("id", fileId).findFirst();

            if (file == null) {
                return;
            }

            int primaryKey = 1;
            Number max = r.where(Picture.class).max("id");
            if (max != null) {
                primaryKey = max.intValue() + 1;
            }

            Picture newPicture = r.createObject(Picture.class, primaryKey);
            newPicture.setFileId(fileId);
            newPicture.setName(name);
            newPicture.setPath(path);
            newPicture.setType(personType);

            if (personType.equals("personalItems")) {
                newPicture.setCategoryNr(6);
                file.getPersonalItems().add(newPicture);

            } else {
                newPicture.setCategoryNr(1);
                file.getGeneralPictures().add(newPicture);
            }
        });

        realm.close();
    }

    /**
     * The ordinal of each constant is a slot key in realmAsyncTasks. Giving each async operation
     * its own constant keeps operations of different kinds from replacing one another's pending
     * task.
     */
    private enum AsyncTaskIndex {
        LINK_PERSON, INSERT, CLEAR_PERSON
        , ADD_ADDRESSED, DELETE_ADDRESSED, INSERT_MILEAGE_PICTURE
        , INSERT_SIGNATURE, DELETE_FILES, CLEAR_FILES, UPDATE
        , UPDATE_DATE, LINK_NEW_USER, INSERT_LOCKING_WHEEL_PICTURE
        , LINK_INSURER, LINK_NEW_INSURER
    }
}
