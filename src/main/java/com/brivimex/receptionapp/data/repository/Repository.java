/*
 * Declares what the app's local storage offers for each stored type, and the callback types that
 * pass results back. Methods come in three styles: plain return values, callbacks run once a write
 * is done, and RxJava Observable or Single values that do nothing until subscribed. In the Picture
 * and PictureStep implementations shown, each call opens the default Realm and closes it again
 * before returning, so plain results are detached copies. Picture rows are created here and their
 * ids reported through PictureInsertedCallback. A picture round stores an answer with insertAnswer
 * and only then links it to a rental or file, because linking looks the answer up by the id that
 * insertAnswer assigns.
 */
package com.brivimex.receptionapp.data.repository;

import com.brivimex.receptionapp.data.model.CourtesyCar;
import com.brivimex.receptionapp.data.model.DamageCount;
import com.brivimex.receptionapp.data.model.PictureStepAnswer;
import com.brivimex.receptionapp.overview.model.FilterType;
import com.brivimex.receptionapp.person.PersonContract;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Single;

/**
 * Contracts of the local (Realm) repositories, one nested interface per stored type, and the
 * callbacks they report through. The nested names equal the model names, so model types are
 * written in full inside this file.
 */
public interface Repository {

    interface UpdatedCallback {
        void onUpdated();
    }

    interface InsertedCallback {
        void onInserted();
    }

    interface CleanUpCallback {
        void onCleanedUp();
    }

    interface FileInsertCallback {
        void onFilesInserted(List<com.brivimex.receptionapp.data.model.Rental> rentals);
    }

    interface PersonCallback {
        void onPersonAction(com.brivimex.receptionapp.data.model.Person person);
    }

    interface InsurerCallback {
        void onInsurerAction(com.brivimex.receptionapp.data.model.Insurer insurer);
    }

    interface PersonLinkCallback {
        void onLinked(com.brivimex.receptionapp.data.model.Person person);
    }

    interface PersonClearCallback {
        void onCleared(com.brivimex.receptionapp.data.model.Person person);
    }

    interface PersonUpdatedCallback {
        void onUpdated();
    }

    interface InsurerUpdatedCallback {
        void onUpdated();
    }

    interface PersonPictureCallback {
        void onPictureInserted(com.brivimex.receptionapp.data.model.Person person);
    }

    interface InsurerPictureCallback {
        void onPictureInserted(com.brivimex.receptionapp.data.model.Insurer insurer);
    }

    interface UpdateRentalCallback {
        void onRentalUpdated(com.brivimex.receptionapp.data.model.Rental rental);
    }

    interface UpdateFileCallback {
        void onFileUpdated(com.brivimex.receptionapp.data.model.File file);
    }

    interface UpdateDamageCallback {
        void onDamageupdated(com.brivimex.receptionapp.data.model.Damage damage);
    }

    /**
     * Receives the primary key of the picture just stored.
     */
    interface PictureInsertedCallback {
        /**
         * In PictureRepository the id is the highest stored picture id plus one, or 1 for an empty
         * table; with ids 3 and 7 stored the new picture gets 8. insert calls this after its
         * transaction has ended, insertBG from the success handler of its background transaction.
         */
        void onInserted(int pictureId);
    }

    interface Addressed {
        void edit(int addressedId, String email, UpdatedCallback updatedCallback);

        void updateStatus(int addressedId, String status);

        /**
         * Many contracts here declare close, but the Picture and PictureStep contracts do not;
         * their implementation opens and closes a Realm inside every call.
         */
        void close();
    }

    interface CheckItem {
        List<com.brivimex.receptionapp.data.model.CheckItem> find(int rentalId);

        void update(int checkItemId, boolean checked);

        void deleteAll(Integer rentalId, List<Integer> checkListLineOptionsId);

        void close();
    }

    interface CheckItemFile {
        com.brivimex.receptionapp.data.model.CheckItemFile find(Integer questionId, Integer fileId);

        Observable<List<com.brivimex.receptionapp.data.model.CheckItemFile>> find(Integer fileId);

        Observable<List<com.brivimex.receptionapp.data.model.CheckItemFile>> notAnswered(Integer fileId);

        Observable<com.brivimex.receptionapp.data.model.CheckItemFile> insertOrUpdate(com.brivimex.receptionapp.data.model.CheckItemFile checkItemFile);

        Observable<List<com.brivimex.receptionapp.data.model.CheckItemFile>> insert(List<com.brivimex.receptionapp.data.model.CheckListLine> checkListLines, int fileId);

        void close();
    }

    interface CheckListLine {
        List<com.brivimex.receptionapp.data.model.CheckListLine> findByCheckList(int id);

        com.brivimex.receptionapp.data.model.CheckListLine find(Integer id);

        Observable<List<com.brivimex.receptionapp.data.model.CheckListLine>> insertOrUpdate(List<com.brivimex.receptionapp.data.model.CheckListLine> checkListLines);

        Observable<com.brivimex.receptionapp.data.model.CheckListLine> insertOrUpdate(com.brivimex.receptionapp.data.model.CheckListLine checkListLine);

        void close();
    }

    interface CheckListLineFile {
        List<com.brivimex.receptionapp.data.model.CheckListLineFile> findByFile(Integer fileId);
    }

    interface Config {
        void insertAll(List<com.brivimex.receptionapp.data.model.Config> configs);

        com.brivimex.receptionapp.data.model.Config find(String name);

        com.brivimex.receptionapp.data.model.Config find(String name, Integer locationId);

        void close();
    }

    interface Damage {
        com.brivimex.receptionapp.data.model.Damage find(int damageId);

        void delete(int id, UpdatedCallback updatedCallback);

        /**
         * The RealmResults parameter has the same type that Picture.findAllRealm returns, so a
         * caller can pass stored pictures rather than detached copies.
         */
        void update(int damageId, int rentalOrFileId, boolean isRental, com.brivimex.receptionapp.data.model.Zone zone,
                    com.brivimex.receptionapp.data.model.DamageDetails damageDetail,
                    RealmResults<com.brivimex.receptionapp.data.model.Picture> damagePictures, UpdateDamageCallback updateDamageCallback);
    }

    interface DamageDetails {
        void insert(List<com.brivimex.receptionapp.data.model.DamageDetails> damageDetails, InsertedCallback insertedCallback);

        List<com.brivimex.receptionapp.data.model.DamageDetails> findAll();

        com.brivimex.receptionapp.data.model.DamageDetails find(int damageId);

        void close();
    }

    interface File {
        void close();

        int findRentalId(int fileId);

        com.brivimex.receptionapp.data.model.File findBG(int fileId);

        com.brivimex.receptionapp.data.model.File find(int fileId);

        Observable<com.brivimex.receptionapp.data.model.File> findRx(int fileId);

        List<com.brivimex.receptionapp.data.model.File> findCheckListFiles();

        void linkPerson(int fileId, int personId, String personType, PersonCallback personCallback);

        void linkInsurer(int fileId, int insurerId, InsurerCallback insurerCallback);

        void insert(List<com.brivimex.receptionapp.data.model.File> files, FileInsertCallback fileInsertCallback);

        void clearPerson(int personId, int fileId, String personType, PersonClearCallback personClearCallback);

        void addAddressed(int fileId, String email, String name, String language, int contactId, String status, String type, InsertedCallback insertedCallback);

        void deleteAddressed(int fileId);

        void insertPictureMileage(int fileId, String pictureName, String picturePath, UpdatedCallback updatedCallback);

        void insertPictureLockingWheel(int fileId, String pictureName, String picturePath, UpdatedCallback updatedCallback);

        void insertSignature(int fileId, String pictureName, String picturePath, UpdatedCallback updatedCallback);

        void deleteAllNoStatus(boolean ifNotRent, List<com.brivimex.receptionapp.data.model.File> notTheSame, CleanUpCallback cleanUpCallback);

        com.brivimex.receptionapp.data.model.Addressed findAddressedTo(Integer fileId);

        List<com.brivimex.receptionapp.data.model.Addressed> findAddressedBcc(Integer fileId, Integer primary);

        List<com.brivimex.receptionapp.data.model.Addressed> findAddressedChecked(int fileId);

        void clean(int fileId, CleanUpCallback cleanUpCallback);

        Observable<List<DamageCount>> findDamagesResume(int fileId);

        void update(int fileId, String variable, String newValue, UpdatedCallback updatedCallback);

        void update(int fileId, Date date, String variable, UpdatedCallback updatedCallback, UpdatedCallback realUpdateCallback);

        void update(int fileId, com.brivimex.receptionapp.data.model.Zone zone, com.brivimex.receptionapp.data.model.DamageDetails detail,
                    RealmResults<com.brivimex.receptionapp.data.model.Picture> photo, UpdateFileCallback updateFileCallback);

        void linkNewUser(String whichUser, int fileId, PersonLinkCallback personLinkCallback);

        void linkNewInsurer(int fileId, PersonContract.InsurerLinkCallback insurerLinkCallback);

        void insertPicture(int fileId, String name, String personType, String path);
    }

    interface HireReason {
        void close();

        com.brivimex.receptionapp.data.model.HireReason find(String name);

        List<com.brivimex.receptionapp.data.model.HireReason> findAll();

        void insertFromString(String data);
    }

    interface Insurer {
        void update(int id, String key, String value, InsurerUpdatedCallback callback);

        void updateOrCreate(com.brivimex.receptionapp.data.model.Insurer insurer, InsurerCallback callback);

        void close();
    }

    interface Language {
        List<com.brivimex.receptionapp.data.model.Language> findAll();
    }

    interface Location {
        List<com.brivimex.receptionapp.api.model.Location> findAll();

        void insert(List<com.brivimex.receptionapp.api.model.Location> data, UpdatedCallback callback);

        void close();
    }

    interface Make {
        List<com.brivimex.receptionapp.data.model.Make> findAll();
    }

    interface Model {
        void insert(List<com.brivimex.receptionapp.data.model.Model> data, UpdatedCallback callback);

        List<com.brivimex.receptionapp.data.model.Model> findAllByMake(Integer makeId);

        void close();
    }

    interface Person {
        com.brivimex.receptionapp.data.model.Person find(int id);

        com.brivimex.receptionapp.data.model.Person findByPicture(int pictureId);

        void update(int id, String key, String value, PersonUpdatedCallback callback);

        void updateOrCreate(com.brivimex.receptionapp.data.model.Person person, PersonCallback callback);

        void insertPicture(int id, String name, String path, boolean isCloudUrl, int fileId, PersonPictureCallback callback);

        void close();
    }

    interface Personnel {
        void delete();

        void insert(List<com.brivimex.receptionapp.data.model.Personnel> data, InsertedCallback callback);

        List<com.brivimex.receptionapp.data.model.Personnel> findAll();

        List<com.brivimex.receptionapp.data.model.Personnel> findAllLogisticsPersonnel();

        void close();
    }

    interface Picture {
        /**
         * Returns a detached copy, or null when no row has this id. The copy stays readable after
         * the Realm is closed, but changing it does not change the stored row.
         */
        com.brivimex.receptionapp.data.model.Picture find(int id);

        /**
         * Both fileId and type must match exactly. When several pictures share them, the first one
         * Realm returns is copied; when none do, null is returned.
         */
        com.brivimex.receptionapp.data.model.Picture find(int fileId, String type);

        /**
         * Every picture whose type equals the argument, as one detached list; an empty list when
         * none match.
         */
        List<com.brivimex.receptionapp.data.model.Picture> findAll(String type);

        RealmResults<com.brivimex.receptionapp.data.model.Picture> findAllRealm(String type);

        /**
         * Each id is looked up separately, each lookup opening its own Realm. For example, with
         * ids (4, null, 9) and no picture 9, the result holds only picture 4.
         */
        List<com.brivimex.receptionapp.data.model.Picture> findMany(Integer... ids);

        /**
         * Runs a single transaction on the default Realm and removes only the matching row.
         */
        void delete(int id);

        /**
         * Does nothing for a null picture or one whose id is still null; otherwise it deletes by
         * that id.
         */
        void delete(com.brivimex.receptionapp.data.model.Picture picture);

        /**
         * Deletes every row whose id is among the arguments, in one transaction. Ids with no row
         * match nothing and are passed over without error.
         */
        void deleteMany(Integer... ids);

        /**
         * Takes the path before the name, while insertBG and insertDownload take the name first.
         * Swapping the arguments stores each value in the other field. The callback runs before
         * this method returns.
         */
        void insert(String path, String name, String type, PictureInsertedCallback callback);

        /**
         * Returns before the row exists. The id is written by the background transaction and read
         * only in the success handler, so callers must wait for the callback before using the
         * picture.
         */
        void insertBG(String name, String path, String type, PictureInsertedCallback callback);

        /**
         * A null name becomes the last part of the path, so "/pics/front.jpg" is stored as
         * "front.jpg". The work is then done by insert, so it runs at once on the calling thread.
         */
        void insertDownload(String name, String path, String type, PictureInsertedCallback callback);
    }

    /**
     * Every method returns a lazy Rx value whose work runs on the thread that subscribes; no Realm
     * is touched before then.
     */
    interface PictureStep {
        Single<com.brivimex.receptionapp.data.model.PictureStep> find(int pictureStepId);

        Observable<List<com.brivimex.receptionapp.data.model.PictureStep>> loadPictureSteps();

        /**
         * The answer passed in is changed and emitted itself: it gets a missing id and its picture
         * gets a missing id or name. With answer ids up to 5 stored, a new answer gets 6. New ids
         * are read inside the write transaction.
         */
        Single<PictureStepAnswer> insertAnswer(PictureStepAnswer answer);

        /**
         * Needs an answer with a picture; the rental is found by that picture's rental id. Emits
         * false when no rental matches, and then nothing is linked. Other answers on the list for
         * the same step but with a different id are taken off the list and deleted. The answer
         * itself is added only if it is already stored, so insertAnswer must finish first.
         */
        Single<Boolean> linkToRental(PictureStepAnswer answer);

        /**
         * Uses the same replacing step as linkToRental, but finds the file by the picture's file
         * id and does not create an answer list when the file has none.
         */
        Single<Boolean> linkToFile(PictureStepAnswer answer);

        /**
         * Emits one entry per step in id order. With steps 1, 2 and 3 and answers for 1 and 3, it
         * emits the answer for 1, an empty answer for step 2, then the answer for 3. With only
         * step 1 answered it emits a single entry. An unknown rental gives an empty list.
         */
        Observable<List<PictureStepAnswer>> loadAnswersRental(int rentalId);

        /**
         * Orders the answers as loadAnswersRental does. Trailing entries are dropped whenever
         * their picture is null, so a stored answer without a picture at the end is dropped as
         * well.
         */
        Observable<List<PictureStepAnswer>> loadAnswersFile(int fileId);
    }

    interface Rental {
        com.brivimex.receptionapp.data.model.Rental find(int id);

        Observable<com.brivimex.receptionapp.data.model.Rental> findRx(int id);

        RealmResults<com.brivimex.receptionapp.data.model.Rental> findAll();

        /**
         * The caller supplies the Realm, so the returned results belong to it and stay usable only
         * while the caller keeps that Realm open.
         */
        RealmResults<com.brivimex.receptionapp.data.model.Rental> findRentalsRetour(Realm realm, int max, Date endDate);

        RealmResults<com.brivimex.receptionapp.data.model.Rental> findAllAppointments(Realm realm, int max, Date endDate);

        List<com.brivimex.receptionapp.data.model.Rental> findStatus(String status);

        RealmResults<com.brivimex.receptionapp.data.model.Rental> query(FilterType filterType, RealmResults<com.brivimex.receptionapp.data.model.Rental> rentals);

        RealmResults<com.brivimex.receptionapp.data.model.Rental> query(String constraint, RealmResults<com.brivimex.receptionapp.data.model.Rental> rentals);

        RealmResults<com.brivimex.receptionapp.data.model.Rental> query(String constraint, FilterType filterType, RealmResults<com.brivimex.receptionapp.data.model.Rental> rentals);

        void insert(List<com.brivimex.receptionapp.data.model.Rental> rentals, UpdatedCallback callback);

        void insertWrappers(List<com.brivimex.receptionapp.data.model.Rental> tempRentals, UpdatedCallback callback);

        void update(int rentalId, String property, String value);

        void update(int rentalId, String type, Date date, UpdateRentalCallback callback);

        void update(int rentalId, com.brivimex.receptionapp.data.model.Zone zone, com.brivimex.receptionapp.data.model.DamageDetails damageDetails,
                    RealmResults<com.brivimex.receptionapp.data.model.Picture> pictures, UpdateRentalCallback callback);

        void linkNewUser(String type, int rentalId, PersonLinkCallback callback);

        void insertPicture(int rentalId, int pictureId, String type, UpdateRentalCallback callback);

        Observable<List<DamageCount>> findDamagesResumeRx(int rentalId);

        void linkPerson(int rentalId, Integer selectedPersonId, String role, PersonCallback callback);

        void linkInsurer(int rentalId, Integer selectedInsurerId, InsurerCallback callback);

        void updateStatus(int rentalId, String status);

        void updateStatus(int rentalId, String status, UpdatedCallback callback);

        Single<com.brivimex.receptionapp.data.model.Rental> updateStatus(int rentalId, String status, boolean isRental);

        void updateStatusPerson(int personId, String status);

        void clearPerson(int personId, int rentalId, String role, PersonClearCallback callback);

        void addAddressed(int rentalId, String email, String name, String language, int personId, String status, String type, InsertedCallback callback);

        void deleteAddressed(int rentalId);

        void insertSignature(int rentalId, String email, String path, UpdatedCallback callback);

        void newRental(int rentalId, UpdateRentalCallback callback);

        void update(int rentalId, int billingCode, UpdatedCallback callback);

        void update(int rentalId, CourtesyCar courtesyCar, UpdatedCallback callback);

        com.brivimex.receptionapp.data.model.Addressed findAddressedTo(Integer rentalId);

        List<com.brivimex.receptionapp.data.model.Addressed> findAddressedBcc(Integer rentalId, Integer personId);

        List<com.brivimex.receptionapp.data.model.Addressed> findAddressedChecked(int rentalId);

        void clean(int id);

        void clean(int id, CleanUpCallback callback);

        void deleteAllNoStatus(boolean startDefined, List<com.brivimex.receptionapp.data.model.Rental> toExclude, CleanUpCallback callback);

        List<com.brivimex.receptionapp.data.model.Rental> copy(RealmResults<com.brivimex.receptionapp.data.model.Rental> rentalRealmResults);

        void close();
    }

    interface Status {
        List<com.brivimex.receptionapp.data.model.Status> findAll();

        com.brivimex.receptionapp.data.model.Status findByName(String name);

        void insert(List<com.brivimex.receptionapp.data.model.Status> statuses, InsertedCallback callback);

        void close();
    }

    interface Survey {
        void insert(List<com.brivimex.receptionapp.data.model.Survey> surveys);

        com.brivimex.receptionapp.data.model.Survey find(int surveyId);

        List<com.brivimex.receptionapp.data.model.Survey> findAll();

        void close();
    }

    interface Vehicle {
        void close();

        com.brivimex.receptionapp.data.model.Vehicle find(int vehicleId);

        void update(int vehicleId, String type, String value, UpdatedCallback updatedCallback);

        void update(int vehicleId, String type, Date value, UpdatedCallback updatedCallback, UpdatedCallback updatedCallbackApi);

        void linkNewReplacementCar(int rentalId, CourtesyCar carReplacement, UpdatedCallback updatedCallback);

        List<com.brivimex.receptionapp.data.model.CheckItem> findCheckItems(int vehicleId, String checkOn);
    }

    interface Zone {
        List<com.brivimex.receptionapp.data.model.Zone> findPartsDistinct(String parent);

        List<com.brivimex.receptionapp.data.model.Zone> findLocationsPart(String parent, String partNumber);

        com.brivimex.receptionapp.data.model.Zone find(Integer zoneId);
    }
}
