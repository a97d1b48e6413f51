/*
 * Stores rentals in the default Realm and reads them back for the appointment and return
 * overviews, including filtering and text search on those lists. Write methods mostly run as async
 * Realm transactions. Each keeps its task handle in a SparseArray under an AsyncTaskIndex ordinal,
 * and close() cancels what is still pending there. Local edits stamp a rental with a status
 * string: the plain ones before pickup and the _RETOUR ones after it. insert reads these statuses
 * so server data does not overwrite pending changes, and the overview queries read them to keep
 * such rentals visible. Files that have no rental get wrapper rentals with negative ids, which
 * insert deletes once a real rental for the same file arrives.
 */
package com.brivimex.receptionapp.data.repository;

import android.util.Log;
import android.util.SparseArray;

import com.brivimex.receptionapp.data.model.Addressed;
import com.brivimex.receptionapp.data.model.CheckItem;
import com.brivimex.receptionapp.data.model.CourtesyCar;
import com.brivimex.receptionapp.data.model.Damage;
import com.brivimex.receptionapp.data.model.DamageCount;
import com.brivimex.receptionapp.data.model.DamageDetails;
import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.model.Insurer;
import com.brivimex.receptionapp.data.model.Person;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.data.model.Zone;
import com.brivimex.receptionapp.overview.model.FilterType;
import com.brivimex.receptionapp.utils.ClearUtils;
import com.brivimex.receptionapp.utils.DateUtils;
import com.brivimex.receptionapp.utils.FileUtil;
import com.brivimex.receptionapp.utils.ObjectUtils;
import com.brivimex.receptionapp.utils.RealmUtils;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Single;

/**
 * Methods that need a Realm open the default instance inside the call, and no instance is kept in
 * a field between calls.
 */
public class RentalRepository implements Repository.Rental {

    /**
     * Holds pending async transactions keyed by AsyncTaskIndex ordinal. put replaces any handle
     * under the same key, so only the latest task of each kind can still be cancelled by close().
     */
    private SparseArray<RealmAsyncTask> realmAsyncTasks;

    /**
     * Status values written when a rental is changed locally: EDITED, SAVED and SIGNED for the
     * start side, and the _RETOUR values once the rental has started. The overview queries and
     * insert select or protect rentals by these values.
     */
    public static final String EDITED = "edited";
    public static final String SAVED = "saved";
    public static final String SIGNED = "signed";
    public static final String EDITED_RETOUR = "edited_retour";
    public static final String SAVED_RETOUR = "saved_retour";
    public static final String SIGNED_RETOUR = "";


    /**
     * Keys for realmAsyncTasks; only each constant's ordinal is used, as the SparseArray index.
     */
    private enum AsyncTaskIndex {
        INSERT,
        INSERT_WRAPPERS,
        UPDATE,
        UPDATE_DATE,
        INSERT_PICTURE,
        LINK_PERSON,
        LINK_INSURER,
        UPDATE_STATUS,
        UPDATE_STATUS_WITH_CALLBACK,
        UPDATE_PERSON_STATUS,
        CLEAR_PERSON,
        ADD_ADDRESSED,
        DELETE_ADDRESSED,
        INSERT_SIGNATURE,
        NEW_RENTAL,
        UPDATE_RENTAL,
        UPDATE_COURTESY_CAR,
        CLEAR_RENTALS,
        DELETE_RENTALS,
        CLEAR_RENTALS_WITH_CALLBACK
    }

    /**
     * Starts with no pending tasks; handles are added by the async write methods.
     */
    public RentalRepository() {
        this.realmAsyncTasks = new SparseArray<>();
    }

    /**
     * Looks up the rental by id through RealmUtils.findAndCopy and returns its result. Several
     * async callbacks below call this after commit to hand the caller the rental as it was stored.
     */
    @Override
    public Rental find(final int id) {
        return RealmUtils.findAndCopy(realm -> realm.where(Rental.class)
                .equalTo("id", id)
                .findFirst());
    }

    /**
     * Same lookup as find, deferred until subscription, so the query runs on whichever thread
     * subscribes.
     */
    @Override
    public Observable<Rental> findRx(final int id) {
        return Observable.fromCallable(() -> RealmUtils.findAndCopy(realm -> realm.where(Rental.class)
                .equalTo("id", id)
                .findFirst()));
    }

    /**
     * Returns every rental of the default Realm as a result set.
     */
    @Override
    public RealmResults<Rental> findAll() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Rental> rentals = realm.where(Rental.class).findAll();
        realm.close();
        return rentals;
    }

    /**
     * Selects the rentals for the return overview from all rentals of the given Realm and sorts
     * them by dateFilterRetour and then by id, which gives equal keys a stable order. The lower
     * date bound is max business days before the start of today. The chain joins three kinds of
     * criteria with or(): started courtesy-car rentals whose plannedEnd falls in the window
     * (between includes both ends), file rentals whose predicted end lies strictly inside the
     * window and that have not gone back to the repairer, and rentals carrying a return-side
     * status.
     */
    @Override
    public RealmResults<Rental> findRentalsRetour(Realm realm, int max, Date endDate) {
        // rentals to be returned within the period, or unsaved retour changes
        return realm.where(Rental.class).findAll()
                .where()
                .between("plannedEnd", DateUtils.subtractBusinessDate(DateUtils.getStartOfDay(), max), endDate)
                .isNotNull("courtesyCarId")
                .beginGroup()
                .equalTo("file.showInAtr", true)
                .or()
                .isNotNull("file.dateIn")
                .or()
                .isNull("file")
                .endGroup()
                .notEqualTo("status", EDITED)
                .notEqualTo("status", SAVED)
                .notEqualTo("status", SIGNED)
                .isNotNull("start")
                .or()
                .equalTo("status", EDITED_RETOUR)
                .or()
                .equalTo("status", SAVED_RETOUR)
                .or()
                .equalTo("status", SIGNED_RETOUR)
                .or()
                .isNull("courtesyCar")
                .beginGroup()
                .greaterThan("file.predictedEndDate", DateUtils.subtractBusinessDate(DateUtils.getStartOfDay(), max))
                .endGroup()
                .lessThan("file.predictedEndDate", endDate)
                .isNotNull("file.dateIn")
                .notEqualTo("status", EDITED)
                .notEqualTo("status", SAVED)
                .notEqualTo("status", SIGNED)
                .beginGroup()
                .beginGroup()
                .isNull("file.logistics.appointmentTypeOut")
                .isNull("file.pickUpDate")
                .endGroup()
                // appointment type out is set but the vehicle has not yet arrived at the repairer
                .or()
                .beginGroup()
                .isNotNull("file.logistics.appointmentTypeOut")
                .isNull("file.logistics.arrivalAtRepairerOut")
                .endGroup()
                .endGroup()
                .or()
                .equalTo("status", EDITED_RETOUR)
                .or()
                .equalTo("status", SAVED_RETOUR)
                .or()
                .equalTo("status", SIGNED_RETOUR)
                .findAll()
                .sort("dateFilterRetour", Sort.ASCENDING, "id", Sort.ASCENDING);
    }

    /**
     * Selects the rentals for the appointment overview, sorted by dateFilterAppointment and then
     * by id. The lower bound is max business days before today's start. Appointment dates must lie
     * strictly inside the window, while plannedStart uses between, which includes both ends. The
     * branches joined by or() cover appointments whose vehicle is not in yet, assigned cars not
     * yet picked up, vehicles in that still need a rental, file-less rentals not yet started, and
     * rentals holding a start-side status.
     */
    @Override
    public RealmResults<Rental> findAllAppointments(Realm realm, int max, Date endDate) {
        return realm.where(Rental.class).findAll()
                .where()
                // appointment within the period and the vehicle not yet in
                .beginGroup()
                .greaterThan("file.dateAppointment", DateUtils.subtractBusinessDate(DateUtils.getStartOfDay(), max))
                .endGroup()
                .lessThan("file.dateAppointment", endDate)
                .isNull("file.dateIn")
                .or()
                // courtesy car assigned but the rental has not started yet
                .beginGroup()
                .isNotNull("courtesyCar")
                .isNull("start")
                .isNotNull("file")
                .between("plannedStart", DateUtils.subtractBusinessDate(DateUtils.getStartOfDay(), max), endDate)
                .endGroup()
                .or()
                // no courtesy car yet, vehicle in and a rental needed
                .beginGroup()
                .isNull("courtesyCar")
                .isNotNull("file.dateIn")
                .equalTo("file.rentalNeeded", true)
                .endGroup()
                .or()
                // rentals with unsaved local changes
                .equalTo("status", EDITED)
                .or()
                .equalTo("status", SAVED)
                .or()
                .equalTo("status", SIGNED)
                .or()
                .isNull("file")
                // rentals without a file, planned within the period and not started yet
                .between("plannedStart", DateUtils.subtractBusinessDate(DateUtils.getStartOfDay(), max), endDate)
                .isNull("start")
                .or()
                .equalTo("status", EDITED)
                .or()
                .equalTo("status", SAVED)
                .or()
                .equalTo("status", SIGNED)
                .findAll()
                .sort("dateFilterAppointment", Sort.ASCENDING, "id", Sort.ASCENDING);
    }

    /**
     * Returns unmanaged copies of every rental with exactly this status, so the list stays
     * readable after the Realm is closed on the next line.
     */
    @Override
    public List<Rental> findStatus(String status) {
        Realm realm = Realm.getDefaultInstance();
        List<Rental> rentals = realm.copyFromRealm(realm.where(Rental.class).equalTo("status", status).findAll());
        realm.close();
        return rentals;
    }

    /**
     * Narrows an existing result set to rentals whose filter field equals filterType.getValue();
     * the result is tied to the same Realm and thread as the input.
     */
    @Override
    public RealmResults<Rental> query(FilterType filterType, RealmResults<Rental> rentals) {
        return rentals.where()
                .equalTo("filter", filterType.getValue())
                .findAll();
    }

    /**
     * Case-insensitive substring search over the rental's own driver and owner names, the file's
     * people, vehicle and order number, and the courtesy car's names and plates. reference is
     * matched only for rentals with isZPlate set, so a reference hit on any other rental is
     * ignored.
     */
    @Override
    public RealmResults<Rental> query(String constraint, RealmResults<Rental> rentals) {
        return rentals.where()
                .contains("driver.name", constraint, Case.INSENSITIVE)
                .or()
                .contains("owner.name", constraint, Case.INSENSITIVE)
                .or()
                .contains("file.driver.name", constraint, Case.INSENSITIVE)
                .or()
                .contains("file.owner.name", constraint, Case.INSENSITIVE)
                .or()
                .contains("file.vehicle.fullName", constraint, Case.INSENSITIVE)
                .or()
                .contains("file.vehicle.make.name", constraint, Case.INSENSITIVE)
                .or()
                .contains("file.vehicle.model.name", constraint, Case.INSENSITIVE)
                .or()
                .contains("file.vehicle.licensePlate", constraint, Case.INSENSITIVE)
                .or()
                .contains("file.vehicle.licensePlatePlain", constraint, Case.INSENSITIVE)
                .or()
                .contains("file.orderNr", constraint, Case.INSENSITIVE)
                .or()
                .contains("courtesyCar.fullName", constraint, Case.INSENSITIVE)
                .or()
                .contains("courtesyCar.model.name", constraint, Case.INSENSITIVE)
                .or()
                .contains("courtesyCar.make.name", constraint, Case.INSENSITIVE)
                .or()
                .beginGroup()
                .equalTo("isZPlate", true)
                .contains("reference", constraint, Case.INSENSITIVE)
                .endGroup()
                .or()
                .contains("courtesyCar.licensePlate", constraint, Case.INSENSITIVE)
                .or()
                .contains("courtesyCar.licensePlatePlain", constraint, Case.INSENSITIVE)
                .findAll();
    }

    /**
     * Applies the filter type first and then runs the text search on that subset, so a rental must
     * pass both.
     */
    @Override
    public RealmResults<Rental> query(String constraint, FilterType filterType, RealmResults<Rental> rentals) {
        return query(constraint, query(filterType, rentals));
    }

    /**
     * Merges rentals from the server into Realm in one background transaction and calls
     * callback.onUpdated after a successful commit. A rental whose local copy carries any pending
     * status is skipped entirely, so local edits survive until they are synced. Every other rental
     * is stored with copyToRealmOrUpdate after its file and courtesy car data are prepared.
     */
    @Override
    public void insert(final List<Rental> rentals, final Repository.UpdatedCallback callback) {
        Realm realm = Realm.getDefaultInstance();
        RealmAsyncTask task = realm.executeTransactionAsync(realm1 -> {
            for (Rental rental : rentals) {
                // Reset for each incoming rental; true means the stored copy has changes that must
                // not be overwritten.
                boolean isSaving = false;
                Rental localRental = realm1.where(Rental.class).equalTo("id", rental.getId()).findFirst();
                if (localRental != null) {
                    // Carries the local uniqueId onto the incoming object so the stored row keeps
                    // it after the upsert. This runs even for rentals that are skipped below.
                    rental.setUniqueId(localRental.getUniqueId());
                }
                // These literals are the same strings as the status constants declared above, so
                // every status this class writes, before or after pickup, protects the local copy.
                if (localRental != null &&
                        localRental.getStatus() != null &&
                        (localRental.getStatus().equals("edited")
                                || localRental.getStatus().equals("saved")
                                || localRental.getStatus().equals("signed")
                                || localRental.getStatus().equals("edited_retour")
                                || localRental.getStatus().equals("saved_retour")
                                || localRental.getStatus().equals("")
                        )
                ) {
                    // Don't overwrite a local rental that still has pending changes
                    isSaving = true;
                }
                if (!isSaving) {
                    if (rental.getFile() != null) {
                        // Delete the local wrapper (negative id) for the same file
                        Rental oldRental = realm1.where(Rental.class).equalTo("file.id", rental.getFile().getId()).findFirst();
                        if (oldRental != null) {
                            // Only a negative-id wrapper is removed. A positive-id rental on the
                            // same file is left in place; if it has the same id, the upsert below
                            // overwrites it.
                            if (oldRental.getId() < 0) {
                                oldRental.deleteFromRealm();
                            }
                        }
                        // Default the appointment date to now
                        if (rental.getFile().getDateAppointment() == null) {
                            // Sets the current time when the server sent no appointment date, so
                            // the appointment window query has a date to compare.
                            rental.getFile().setDateAppointmentDate(Calendar.getInstance().getTime());
                        }
                        // Register whether the file has multiple rentals
                        rental.setFileHasOtherRental(realm1.where(Rental.class).equalTo("file.id", rental.getFile().getId())
                                .greaterThan("id", 0)
                                .lessThan("plannedStart", rental.getPlannedStart() == null ? Calendar.getInstance().getTime() : rental.getPlannedStart())
                                .notEqualTo("id", rental.getId())
                                .findAll()
                                .size() > 0);
                        // Store the file id on the rental
                        rental.setFileId(rental.getFile().getId().toString());
                    }
                    // Every option of the car gets an id from generateId and is marked checked
                    // before the car is stored with the rental.
                    if (rental.getCourtesyCar() != null) {
                        for (CheckItem option: rental.getCourtesyCar().getOptions()) {
                            option.generateId();
                            option.setChecked(true);
                        }
                        // Hands the car, make and model back to their own setters; the values stay
                        // the same, so this has effect only through whatever those setters do
                        // beyond assignment.
                        rental.setCourtesyCar(rental.getCourtesyCar());
                        rental.getCourtesyCar().setMake(rental.getCourtesyCar().getMake());
                        rental.getCourtesyCar().setModel(rental.getCourtesyCar().getModel());
                    }
                    // Computes the appointment and retour sort keys, also for a rental without a file
                    rental.setFile(rental.getFile());
                    // Insert
                    realm1.copyToRealmOrUpdate(rental);
                }
            }
        }, callback::onUpdated);
        // Replaces any earlier INSERT handle, so close() can cancel only the most recent insert.
        realmAsyncTasks.put(AsyncTaskIndex.INSERT.ordinal(), task);
        realm.close();
    }

    /**
     * Store rental wrappers for files that have no rental yet, using negative ids.
     */
    @Override
    public void insertWrappers(final List<Rental> tempRentals, final Repository.UpdatedCallback callback) {
        Realm realm = Realm.getDefaultInstance();
        RealmAsyncTask task = realm.executeTransactionAsync(realm1 -> {
            // Each temp rental must carry a file, since its file id is read to look for an
            // existing rental.
            for (Rental tempRental : tempRentals) {
                // If there are no rentals with this file id
                Rental existingRental = realm1.where(Rental.class).equalTo("file.id", tempRental.getFile().getId()).findFirst();
                if (existingRental == null) {
                    // Calculate the new negative ID
                    Number maxId = realm1.where(Rental.class).min("id");
                    if (maxId != null && maxId.intValue() <= 0) {
                        tempRental.setId(maxId.intValue() - 1);
                    } else {
                        // first wrapper
                        tempRental.setId(-1);
                    }
                    // Copy the rental wrapper over to Realm
                    realm1.copyToRealmOrUpdate(tempRental);

                } else {
                    // if the rental wrapper exists and already has a file copy over the file
                    if (existingRental.getFile() != null) {
                        // Looks up the stored File with the existing rental's own file id and
                        // assigns it back; the file on tempRental is not used in this branch.
                        existingRental.setFile(realm1.where(File.class)
                                .equalTo("id", existingRental.getFile().getId())
                                .findFirst());
                    }
                }
            }
        }, callback::onUpdated);
        // Replaces any earlier INSERT_WRAPPERS handle.
        realmAsyncTasks.put(AsyncTaskIndex.INSERT_WRAPPERS.ordinal(), task);
        realm.close();
    }

    /**
     * Writes one field named by property in a background transaction, with no callback. Nothing
     * happens for an unknown rental or an unknown property. Most cases write only when the value
     * differs from the stored one, and a null stored value counts as different.
     */
    @Override
    public void update(final int rentalId, final String property, final String value) {
        Realm realm = Realm.getDefaultInstance();
        RealmAsyncTask task = realm.executeTransactionAsync(realm1 -> {
            Rental rental = realm1.where(Rental.class).equalTo("id", rentalId).findFirst();
            if (rental == null) {
                return;
            }
            switch (property) {
                case "fuellevel":
                    // value is dereferenced by isEmpty, so callers pass non-null. For example,
                    // "50" over null is stored and marks EDITED, "50" over "50" writes nothing,
                    // and "" is stored without touching the status.
                    if (rental.getFuelLevelStart() == null || !rental.getFuelLevelStart().equals(value)) {
                        rental.setFuelLevelStart(value);
                        if (!value.isEmpty()) {
                            rental.setStatus(EDITED);
                        }
                    }
                    break;
                case "fuellevelexact":
                    if (rental.getFuelLevelStartExact() == null || !rental.getFuelLevelStartExact().equals(value)) {
                        rental.setFuelLevelStartExact(value);
                        if (!value.isEmpty()) {
                            rental.setStatus(EDITED);
                        }
                    }
                    break;
                case "mileage":
                    if (rental.getMileageStart() == null || !rental.getMileageStart().equals(value)) {
                        rental.setMileageStart(value);
                        if (!value.isEmpty()) {
                            rental.setStatus(EDITED);
                        }
                    }
                    break;
                case "fuellevelend":
                    // End-side fields mark EDITED_RETOUR instead, so the rental shows up through
                    // the return-side status branches of the overview queries.
                    if (rental.getFuelLevelEnd() == null || !rental.getFuelLevelEnd().equals(value)) {
                        rental.setFuelLevelEnd(value);
                        if (!value.isEmpty()) {
                            rental.setStatus(EDITED_RETOUR);
                        }
                    }
                    break;
                case "fuellevelexactend":
                    if (rental.getFuelLevelEndExact() == null || !rental.getFuelLevelEndExact().equals(value)) {
                        rental.setFuelLevelEndExact(value);
                        if (!value.isEmpty()) {
                            rental.setStatus(EDITED_RETOUR);
                        }
                    }
                    break;
                case "mileageend":
                    if (rental.getMileageEnd() == null || !rental.getMileageEnd().equals(value)) {
                        rental.setMileageEnd(value);
                        if (!value.isEmpty()) {
                            rental.setStatus(EDITED_RETOUR);
                        }
                    }
                    break;
                case "comments":
                    if (rental.getComments() == null || !rental.getComments().equals(value)) {
                        // Unlike the other text fields, an empty comment still changes the status.
                        // The side is chosen by whether the definitive start is set.
                        rental.setComments(value);
                        // depends on if we're dealing with a start of a rental or the end of the rental
                        // if the rental hasn't started yet, set status EDITED otherwise set status EDITED_RETOUR
                        if (rental.getStart() == null) {
                            rental.setStatus(EDITED);
                        } else {
                            rental.setStatus(EDITED_RETOUR);
                        }
                    }
                    break;
                case "reason":
                    if (rental.getReason() == null || !rental.getReason().equals(value)) {
                        rental.setReason(value);
                        if (!value.isEmpty()) {
                            rental.setStatus(EDITED);
                        }
                    }
                    break;
                case "courtesyId":
                    // Stored as given, without a change check or a status change.
                    rental.setCourtesyCarId(value);
                    break;
                case "driverId":
                    // A value that is not an int is ignored. updatePerson gets the parsed id
                    // together with the current driver, and the driver's license picture is then
                    // re-tagged with that id.
                    if (ObjectUtils.isInt(value)) {
                        int driverId = Integer.parseInt(value);
                        Person currentDriver = realm1.where(Person.class).equalTo("id", driverId).findFirst();
                        rental.updatePerson(Integer.parseInt(value),
                                rental.getDriver(), "driver");
                        if (rental.getDriver().getPictureLicense() != null) {
                            rental.getDriver().getPictureLicense().setPersonId(driverId);
                        }
                    }
                    break;
                case "ownerId":
                    if (ObjectUtils.isInt(value)) {
                        int ownerId = Integer.parseInt(value);
                        Person currentOwner = realm1.where(Person.class).equalTo("id", ownerId).findFirst();
                        // A stored Person with the new owner id is deleted before relinking,
                        // unless it is already this rental's owner.
                        if (currentOwner != null && !currentOwner.equals(rental.getOwner())) {
                            currentOwner.deleteFromRealm();
                        }
                        rental.updatePerson(Integer.parseInt(value),
                                rental.getOwner(), "owner");
                        if (rental.getOwner() != null) {
                            if (rental.getOwner().getPictureLicense() != null) {
                                rental.getOwner().getPictureLicense().setPersonId(ownerId);
                            }
                        }
                    }
                    break;
                case "personnelId":
                    // A non-numeric value throws inside the transaction, which Realm then cancels.
                    rental.setPersonnelId(Integer.parseInt(value));
                    break;
                case "documentConfirmed":
                    // Boolean.parseBoolean yields true only for "true" in any letter case; any
                    // other text, including null, stores false.
                    rental.setDocumentConfirmed(Boolean.parseBoolean(value));
                    break;
            }
        });
        // Replaces any earlier UPDATE handle.
        realmAsyncTasks.put(AsyncTaskIndex.UPDATE.ordinal(), task);
        realm.close();
    }

    /**
     * Sets one date field chosen by type and, after commit, passes the result of find(rentalId) to
     * the callback. The callback runs even when the rental is missing or the type is unknown.
     */
    @Override
    public void update(final int rentalId, final String type, final Date date,
                              final Repository.UpdateRentalCallback callback) {
        Realm realm = Realm.getDefaultInstance();
        RealmAsyncTask task = realm.executeTransactionAsync(realm1 -> {
            Rental rental = realm1.where(Rental.class).equalTo("id", rentalId).findFirst();
            if (rental == null) {
                return;
            }
            switch (type) {
                case "plannedStart":
                    rental.setPlannedStartDate(date);
                    rental.setStatus(EDITED);
                    break;
                case "plannedEnd":
                    rental.setPlannedEndDate(date);
                    rental.setStatus(EDITED);
                    break;
                case "start":
                    // Only the intermediate start is set, so getStart() stays null and the other
                    // methods here still treat the rental as before pickup.
                    rental.setStartIntermediate(date);
                    rental.setStatus(EDITED);
                    break;
                case "end":
                    rental.setEndIntermediate(date);
                    rental.setStatus(EDITED_RETOUR);
                    break;
                case "startDef":
                    // The definitive dates are written without a status change, so they do not
                    // mark the rental as locally edited.
                    rental.setStartDate(date);
                    break;
                case "endDef":
                    rental.setEndDate(date);
                    break;
            }
        }, () -> callback.onRentalUpdated(find(rentalId)));
        realmAsyncTasks.put(AsyncTaskIndex.UPDATE_DATE.ordinal(), task);
        realm.close();
    }

    /**
     * Adds one damage with its pictures to a rental in a synchronous transaction on the calling
     * thread. The rental must exist, since it is dereferenced without a check.
     */
    @Override
    public void update(final int rentalId, final Zone zone,
                              final DamageDetails damageDetails,
                              final RealmResults<Picture> pictures,
                              final Repository.UpdateRentalCallback callback) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(realm1 -> {
            Damage damage = new Damage();
            damage.setDamageZone(zone);
            // Get an id & increment
            Number maxId = realm1.where(Damage.class).max("id");
            // The next id is the highest damage id plus one, so a max of 7 gives 8; an empty table
            // starts at 1.
            damage.setId(maxId != null ? maxId.intValue() + 1 : 1);
            damage.setDamageDetail(damageDetails);
            int type = 2;
            for (Picture picture : pictures) {
                picture.setRentalId(rentalId);
                picture.setCategoryNr(type);
                picture.setType("damage");
            }
            RealmList<Picture> damagePictures = new RealmList<>();
            // Copies all pictures of the result set into a new RealmList that the damage owns as
            // its picture list.
            damagePictures.addAll(pictures.subList(0, pictures.size()));
            damage.setDamagePictures(damagePictures);
            // Which rental
            Rental rental = realm1.where(Rental.class).equalTo("id", rentalId).findFirst();
            // First add it to the right list
            if (rental.getStart() == null) {
                rental.getDamagesStart().add(damage);
                rental.setStatus(EDITED);
            } else {
                rental.getDamagesEnd().add(damage);
                rental.setStatus(EDITED_RETOUR);
            }
            // Runs inside the transaction, before commit, and gives the caller an unmanaged copy
            // of the rental.
            callback.onRentalUpdated(realm1.copyFromRealm(rental));
        });
        realm.close();
    }

    /**
     * Creates an empty Person with the next negative id and links it as driver or owner. For
     * example, with persons -1 and 8 the new id is -2, and with only positive ids it is -1. Any
     * other type creates the person without linking it, and a missing rental also leaves it
     * unlinked.
     */
    @Override
    public void linkNewUser(final String type,
                                   final int rentalId,
                                   final Repository.PersonLinkCallback callback) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(realm1 -> {
            Rental rental = realm1.where(Rental.class).equalTo("id", rentalId).findFirst();
            Number maxId = realm1.where(Person.class).min("id");
            int newId =
                    (maxId != null && maxId.intValue() <= 0) ? maxId.intValue() - 1 : -1;
            Person person = realm1.createObject(Person.class, newId);
            if (rental != null) {
                switch (type) {
                    case "driver":
                        rental.setDriver(person);
                        break;
                    case "owner":
                        rental.setOwner(person);
                        break;
                }
            }
            // Called inside the transaction with an unmanaged copy, so the caller can edit the new
            // person without a Realm.
            callback.onLinked(realm1.copyFromRealm(person));
        });
        realm.close();
    }

    /**
     * Links an existing stored picture as the mileage or fuel-level photo. The start and end
     * variants of each type share one field, so a return photo replaces the pickup photo. The old
     * photo's file is removed through FileUtil before the new one is linked. After commit the
     * callback receives find(rentalId), even when nothing was linked.
     */
    @Override
    public void insertPicture(final int rentalId,
                                     final int pictureId,
                                     final String type,
                                     final Repository.UpdateRentalCallback callback) {
        Realm realm = Realm.getDefaultInstance();
        RealmAsyncTask task = realm.executeTransactionAsync(realm1 -> {
            Rental rental = realm1.where(Rental.class).equalTo("id", rentalId).findFirst();
            Picture picture = realm1.where(Picture.class).equalTo("id", pictureId).findFirst();
            if (rental != null && picture != null) {
                switch (type) {
                    case "mileage":
                    case "mileageend":
                        if (rental.getPictureMileage() != null) {
                            FileUtil.deletePicture(rental.getPictureMileage().getPath(), null);
                        }
                        picture.setRentalId(rentalId);
                        rental.setPictureMileage(picture);
                        break;
                    case "fuellevelexact":
                    case "fuellevelexactend":
                        if (rental.getPictureFuelLevel() != null) {
                            FileUtil.deletePicture(rental.getPictureFuelLevel().getPath(), null);
                        }
                        picture.setRentalId(rentalId);
                        rental.setPictureFuelLevel(picture);
                        break;
                }
            }
        }, () -> callback.onRentalUpdated(find(rentalId)));
        this.realmAsyncTasks.put(AsyncTaskIndex.INSERT_PICTURE.ordinal(), task);
        realm.close();
    }

    /**
     * Counts the rental's damages for each DamageDetails whose type field is "type". The pickup
     * list is used before the definitive start and the return list after it. For example, with
     * detail names A and B and two A damages, the result is [A: 2, B: 0]. An unknown rental gives
     * an empty list.
     */
    @Override
    public Observable<List<DamageCount>> findDamagesResumeRx(final int rentalId) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();

            Rental rental = realm.where(Rental.class)
                    .equalTo("id", rentalId)
                    .findFirst();

            List<DamageDetails> types = realm.where(DamageDetails.class)
                    .equalTo("type", "type")
                    .findAll();
            realm.close();

            if (rental == null) {
                return new ArrayList<>();
            }

            List<DamageCount> result = new ArrayList<>(0);
            RealmList<Damage> damages = rental.getStart() == null
                    ? rental.getDamagesStart()
                    : rental.getDamagesEnd();

            for (DamageDetails type : types) {
                DamageCount damageCount = new DamageCount();
                damageCount.setName(type.getName());
                // Matches on the detail name rather than the object, so damages whose details
                // share a name are counted together.
                damageCount.setAmount(damages.where()
                        .equalTo("damageDetail.name", type.getName())
                        .findAll()
                        .size());
                result.add(damageCount);
            }
            return result;
        });
    }

    /**
     * Links an existing person as the rental's driver or owner and stores the id as text. A null
     * role returns at once without calling the callback. After commit, the callback gets the
     * person looked up by id.
     */
    @Override
    public void linkPerson(final int rentalId,
                                  final Integer selectedPersonId,
                                  final String role,
                                  final Repository.PersonCallback callback) {
        if (role == null) {
            return;
        }

        Realm realm = Realm.getDefaultInstance();
        RealmAsyncTask task = realm.executeTransactionAsync(realm1 -> {
            Rental rental = realm1.where(Rental.class).equalTo("id", rentalId).findFirst();
            Person person = realm1.where(Person.class).equalTo("id", selectedPersonId).findFirst();
            if (rental != null && person != null) {
                switch (role) {
                    case "driver":
                        rental.setDriver(person);
                        rental.setDriverId(String.valueOf(selectedPersonId));
                        break;
                    case "owner":
                        rental.setOwner(person);
                        rental.setOwnerId(String.valueOf(selectedPersonId));
                        break;
                }
            }
        }, () -> callback.onPersonAction(
                realm.where(Person.class).equalTo("id", selectedPersonId).findFirst()));
        realmAsyncTasks.put(AsyncTaskIndex.LINK_PERSON.ordinal(), task);
        realm.close();
    }

    @Override
    public void linkInsurer(final int rentalId,
                                   final Integer selectedInsurerId,
                                   final Repository.InsurerCallback callback) {
        Realm realm = Realm.getDefaultInstance();
        RealmAsyncTask task = realm.executeTransactionAsync(realm1 -> {
            Rental rental = realm1.where(Rental.class).equalTo("id", rentalId).findFirst();
            if (rental == null) {
                return;
            }
            Insurer insurer = realm1.where(Insurer.class).equalTo("id", selectedInsurerId).findFirst();
        });
        realmAsyncTasks.put(AsyncTaskIndex.LINK_INSURER.ordinal(), task);
        realm.close();
    }

    /**
     * Fire-and-forget status write; a missing rental only writes a debug log line.
     */
    @Override
    public void updateStatus(final int rentalId, final String status) {
        Realm realm = Realm.getDefaultInstance();
        RealmAsyncTask task = realm.executeTransactionAsync(realm1 -> {
            Rental rental = realm1.where(Rental.class).equalTo("id", rentalId).findFirst();
            if (rental != null) {
                rental.setStatus(status);
            } else {
                Log.d("RentalRepository", "line 502");
            }
        });
        realmAsyncTasks.put(AsyncTaskIndex.UPDATE_STATUS.ordinal(), task);
        realm.close();
    }

    /**
     * Same write as above, but callback.onUpdated runs after commit even when no rental matched.
     */
    @Override
    public void updateStatus(final int rentalId, final String status, final Repository.UpdatedCallback callback) {
        Realm realm = Realm.getDefaultInstance();
        RealmAsyncTask task = realm.executeTransactionAsync(realm1 -> {
            Rental rental = realm1.where(Rental.class).equalTo("id", rentalId).findFirst();
            if (rental != null) {
                rental.setStatus(status);
            }
        }, callback::onUpdated);
        realmAsyncTasks.put(AsyncTaskIndex.UPDATE_STATUS_WITH_CALLBACK.ordinal(), task);
        realm.close();
    }

    /**
     * Sets the status synchronously inside the Single and emits an unmanaged copy, or null when no
     * rental matched. When isRental is false the id is a file id, and the first rental on that
     * file is used. If the file has no rental, the id is then tried as a rental id.
     */
    @Override
    public Single<Rental> updateStatus(final int rentalId, final String status,
                                              final boolean isRental) {
        return Single.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            // A one-element array lets the transaction lambda hand out the copy, since captured
            // locals must be effectively final.
            final Rental[] copy = new Rental[1];
            realm.executeTransaction(realm1 -> {
                int rid = rentalId;
                if (!isRental) {
                    Rental rental = realm1.where(Rental.class).equalTo("file.id", rid).findFirst();
                    if (rental != null) {
                        rid = rental.getId();
                    }
                }
                Rental rental = realm1.where(Rental.class).equalTo("id", rid).findFirst();
                if (rental != null) {
                    rental.setStatus(status);
                    Rental realmCopy = realm1.copyToRealmOrUpdate(rental);
                    copy[0] = realm1.copyFromRealm(realmCopy);
                }
            });
            realm.close();
            return copy[0];
        });
    }

    /**
     * Stamps the status on every rental that uses the person as its own driver or owner and has
     * not started, and on every rental whose file uses the person as driver, owner or insured
     * party while the vehicle is not in yet. A rental matched by several queries just gets the
     * same value again.
     */
    @Override
    public void updateStatusPerson(final int personId, final String status) {
        Realm realm = Realm.getDefaultInstance();
        RealmAsyncTask task = realm.executeTransactionAsync(realm1 -> {
            RealmResults<Rental> rentalsDriver = realm1.where(Rental.class)
                    .equalTo("driver.id", personId)
                    .isNull("start")
                    .findAll();

            RealmResults<Rental> rentalOwner = realm1.where(Rental.class)
                    .equalTo("owner.id", personId)
                    .isNull("start")
                    .findAll();

            RealmResults<Rental> fileDrivers = realm1.where(Rental.class)
                    .equalTo("file.driver.id", personId)
                    .isNull("file.dateIn")
                    .findAll();

            RealmResults<Rental> fileOwners = realm1.where(Rental.class)
                    .equalTo("file.owner.id", personId)
                    .isNull("file.dateIn")
                    .findAll();

            RealmResults<Rental> fileInsured = realm1.where(Rental.class)
                    .equalTo("file.insuredParty.id", personId)
                    .isNull("file.dateIn")
                    .findAll();

            setStatus(status, rentalsDriver);
            setStatus(status, rentalOwner);
            setStatus(status, fileDrivers);
            setStatus(status, fileOwners);
            setStatus(status, fileInsured);
        });

        realmAsyncTasks.put(AsyncTaskIndex.UPDATE_PERSON_STATUS.ordinal(), task);
        realm.close();
    }

    /**
     * Must run inside a write transaction, as the callers here do.
     */
    private void setStatus(String status, RealmResults<Rental> rentals) {
        for (Rental rental : rentals) {
            rental.setStatus(status);
        }
    }

    /**
     * Remove the person also in Realm if it's unique.
     */
    @Override
    public void clearPerson(final int personId, final int rentalId,
                                   final String role,
                                   final Repository.PersonClearCallback callback) {
        // Counts the person's references across rental drivers, rental owners and file driver,
        // owner and insured roles. The Person row is deleted only when that count is exactly 1,
        // meaning the link being cleared is the last one. For example, being the driver of this
        // rental and the owner of its file gives 2, so the person stays. A count of 0 deletes
        // nothing. The rental link is then cleared for the given role and marked EDITED, and the
        // callback gets null after commit.
        Realm realm = Realm.getDefaultInstance();
        RealmAsyncTask task = realm.executeTransactionAsync(realm1 -> {
            Rental rental = realm1.where(Rental.class).equalTo("id", rentalId).findFirst();
            List<Rental> rentalsDriver =
                    realm1.where(Rental.class).equalTo("driver.id", personId).findAll();
            List<Rental> rentalsOwner =
                    realm1.where(Rental.class).equalTo("owner.id", personId).findAll();
            List<File> filesDriver =
                    realm1.where(File.class).equalTo("driver.id", personId).findAll();
            List<File> filesOwner =
                    realm1.where(File.class).equalTo("owner.id", personId).findAll();
            List<File> filesInsured =
                    realm1.where(File.class).equalTo("insuredParty.id", personId).findAll();
            int total = rentalsDriver.size()
                    + rentalsOwner.size()
                    + filesDriver.size()
                    + filesOwner.size()
                    + filesInsured.size();
            // Single instance, so delete
            if ((total == 1)) {
                Person personLocal = realm1.where(Person.class)
                        .equalTo("id", personId)
                        .findFirst();
                if (personLocal != null) {
                    personLocal.deleteFromRealm();
                }
            }
            if (rental != null) {
                switch (role) {
                    case "driver":
                        rental.setDriver(null);
                        rental.setDriverId(null);
                        rental.setStatus(EDITED);
                        break;
                    case "owner":
                        rental.setOwner(null);
                        rental.setOwnerId(null);
                        rental.setStatus(EDITED);
                        break;
                }
            }
        }, () -> callback.onCleared(null));
        realmAsyncTasks.put(AsyncTaskIndex.CLEAR_PERSON.ordinal(), task);
        realm.close();
    }

    /**
     * Add addressed to a Rental.
     */
    @Override
    public void addAddressed(final int rentalId, final String email, final String name,
                                    final String language, int personId, final String status,
                                    final String type, final Repository.InsertedCallback callback) {
        // Creates the Addressed row even when the rental is missing, in which case it is not
        // linked to any rental. Ids follow max plus one, starting at 1.
        Realm realm = Realm.getDefaultInstance();
        RealmAsyncTask task = realm.executeTransactionAsync(realm1 -> {
            Rental rental = realm1.where(Rental.class).equalTo("id", rentalId).findFirst();
            Number maxId = realm1.where(Addressed.class).findAll().max("id");
            int newId = maxId != null ? maxId.intValue() + 1 : 1;
            Addressed addressed = realm1.createObject(Addressed.class, newId);
            addressed.setEmail(email);
            addressed.setName(name);
            addressed.setLanguage(language);
            addressed.setPersonId(personId);
            addressed.setStatus(status);
            addressed.setType(type);
            if (rental != null) {
                rental.getAddressedEmails().add(addressed);
            }
        }, callback::onInserted);
        realmAsyncTasks.put(AsyncTaskIndex.ADD_ADDRESSED.ordinal(), task);
        realm.close();
    }

    @Override
    public void deleteAddressed(final int rentalId) {
        // Deletes the rental's Addressed objects from Realm, not just the links, so they disappear
        // for anything else that references them.
        Realm realm = Realm.getDefaultInstance();
        RealmAsyncTask task = realm.executeTransactionAsync(realm1 -> {
            Rental rental = realm1.where(Rental.class).equalTo("id", rentalId).findFirst();
            if (rental != null) {
                rental.getAddressedEmails().deleteAllFromRealm();
            }
        });
        realmAsyncTasks.put(AsyncTaskIndex.DELETE_ADDRESSED.ordinal(), task);
        realm.close();
    }

    @Override
    public void insertSignature(final int rentalId,
                                       final String email,
                                       final String path,
                                       final Repository.UpdatedCallback callback) {
        // Stores a signature picture with id max plus one, with the email in its name field. The
        // first signature fills the employee slot; each later one is written to the client slot,
        // replacing any earlier client signature.
        Realm realm = Realm.getDefaultInstance();
        RealmAsyncTask task = realm.executeTransactionAsync(realm1 -> {
            Rental rental = realm1.where(Rental.class).equalTo("id", rentalId).findFirst();
            if (rental == null){
                return;
            }
            Number maxId = realm1.where(Picture.class).max("id");
            int newId = maxId != null ? maxId.intValue() + 1 : 1;
            Picture signature = realm1.createObject(Picture.class, newId);
            signature.setType("signature");
            signature.setPath(path);
            signature.setName(email);
            if (rental.getSignatureEmployee() == null) {
                rental.setSignatureEmployee(signature);
            } else {
                rental.setSignatureClient(signature);
            }
        }, callback::onUpdated );
        realmAsyncTasks.put(AsyncTaskIndex.INSERT_SIGNATURE.ordinal(), task);
        realm.close();
    }

    /**
     * Prepares a rental for pickup and passes the result of find(rentalId) to the callback after
     * commit. A file not yet linked is resolved from the fileId text, which must then parse as an
     * integer. The file also supplies a missing driver or owner and the location.
     */
    @Override
    public void newRental(final int rentalId, final Repository.UpdateRentalCallback callback) {
        Realm realm = Realm.getDefaultInstance();
        RealmAsyncTask task = realm.executeTransactionAsync(realm1 -> {
            Rental rental = realm1.where(Rental.class).equalTo("id", rentalId).findFirst();
            if (rental == null) {
                return;
            }
            File file = rental.getFile();
            if (file == null && rental.getFileId() != null) {
                file = realm1.where(File.class)
                        .equalTo("id", Integer.valueOf(rental.getFileId()))
                        .findFirst();
            }
            // Connect the file if it exists
            if (file != null) {
                rental.setFile(file);
                // Take the driver and owner from the file when none is selected
                if (rental.getDriver() == null) {
                    rental.setDriver(file.getDriver());
                }
                if (rental.getOwner() == null) {
                    rental.setOwner(file.getOwner());
                }
                rental.setLocationId(file.getLocationId());
            }
            // The planned start is always reset to the current time without seconds, while the
            // intermediate start is set only if empty.
            Date planned = DateUtils.nowWithoutSeconds();
            rental.setPlannedStartDate(planned);
            if (rental.getStartIntermediate() == null) {
                rental.setStartIntermediate(planned);
            }
            // An existing planned end is kept. Otherwise the file's predicted end is used unless
            // it lies before now, and the fallback is one minute after the planned start. For
            // example, with a planned start of 10:15 and a predicted end of yesterday, the planned
            // end becomes 10:16.
            if (rental.getPlannedEnd() == null) {
                Date end;
                if (file != null
                        && file.getPredictedEndDate() != null
                        && !file.getPredictedEndDate().before(planned)) {
                    end = file.getPredictedEndDate();
                } else {
                    end = DateUtils.add(planned, Calendar.MINUTE, 1);
                }
                rental.setPlannedEndDate(end);
            }

        }, () -> callback.onRentalUpdated(find(rentalId)) );
        realmAsyncTasks.put(AsyncTaskIndex.NEW_RENTAL.ordinal(), task);
        realm.close();
    }

    @Override
    public void update(final int rentalId, final int billingCode, Repository.UpdatedCallback callback) {
        Realm realm = Realm.getDefaultInstance();
        RealmAsyncTask task = realm.executeTransactionAsync(realm1 -> {
            Rental rental = realm1.where(Rental.class).equalTo("id", rentalId).findFirst();
            if (rental != null) {
                rental.setId(billingCode);
                rental.setStatus(EDITED);
            }
        }, callback::onUpdated);
        realmAsyncTasks.put(AsyncTaskIndex.UPDATE_RENTAL.ordinal(), task);
        realm.close();
    }

    /**
     * Upserts the courtesy car with all options generated and checked, then links it to the rental
     * along with its id as text. The car is stored even when the rental is missing.
     */
    @Override
    public void update(final int rentalId, final CourtesyCar courtesyCar, Repository.UpdatedCallback callback) {
        Realm realm = Realm.getDefaultInstance();
        RealmAsyncTask task = realm.executeTransactionAsync(realm1 -> {
            for (CheckItem option: courtesyCar.getOptions()) {
                option.generateId();
                option.setChecked(true);
            }
            CourtesyCar savedCourtesyCar = realm1.copyToRealmOrUpdate(courtesyCar);
            Rental rental = realm1.where(Rental.class).equalTo("id", rentalId).findFirst();
            if (rental == null) {
                return;
            }
            rental.setCourtesyCar(savedCourtesyCar);
            rental.setCourtesyCarId(savedCourtesyCar.getId().toString());
            realm1.copyToRealmOrUpdate(rental);
        }, callback::onUpdated);
        realmAsyncTasks.put(AsyncTaskIndex.UPDATE_COURTESY_CAR.ordinal(), task);
        realm.close();
    }

    /**
     * Chooses the main recipient in this order: the driver entry, then the client entry, then any
     * checked "other" entry. For the driver and client types only the first entry of that type is
     * examined, so an unchecked first entry hides any later checked one of the same type.
     */
    @Override
    public Addressed findAddressedTo(Integer rentalId) {
        Realm realm = Realm.getDefaultInstance();
        Rental rental = realm.where(Rental.class).equalTo("id", rentalId).findFirst();
        if (rental == null) {
            realm.close();
            return null;
        }
        Addressed to = rental.getAddressedEmails()
                .where().equalTo("type", "driver of rentalcar")
                .findFirst();
        // Is the driver linked for the rental?
        if (to != null && to.getStatus().equals("checked")) {
            return to;
        }
        // Is the client linked for the rental?
        to = rental.getAddressedEmails().where()
                .equalTo("type", "client of rentalcar")
                .findFirst();

        if (to != null && to.getStatus().equals("checked")){
            return to;
        }
        to = rental.getAddressedEmails().where()
                .equalTo("type", "other")
                .equalTo("status", "checked")
                .findFirst();
        realm.close();
        return to;
    }

    /**
     * Returns checked entries whose Addressed id differs from personId; the comparison is on the
     * entry id, not its personId field.
     */
    @Override
    public List<Addressed> findAddressedBcc(Integer rentalId, Integer personId) {
        Realm realm = Realm.getDefaultInstance();
        Rental rental = realm.where(Rental.class).equalTo("id", rentalId).findFirst();
        if (rental == null){
            realm.close();
            return new ArrayList<>();
        }
        RealmResults<Addressed> result = rental.getAddressedEmails()
                .where()
                .notEqualTo("id", personId)
                .equalTo("status", "checked")
                .findAll();
        realm.close();
        return result;
    }

    /**
     * Returns every checked entry of the rental, or an empty list for an unknown rental.
     */
    @Override
    public List<Addressed> findAddressedChecked(int rentalId) {
        Realm realm = Realm.getDefaultInstance();
        Rental rental = realm.where(Rental.class).equalTo("id", rentalId).findFirst();
        if (rental == null) {
            realm.close();
            return new ArrayList<>();
        }
        RealmResults<Addressed> result = rental.getAddressedEmails().where()
                .equalTo("status", "checked")
                .findAll();
        realm.close();
        return result;
    }

    /**
     * Copies the matching rentals before starting the transaction, so ClearUtils.clearRentals
     * works from that snapshot inside the background transaction.
     */
    @Override
    public void clean(final int id) {
        Realm realm = Realm.getDefaultInstance();
        List<Rental> rentals = realm.copyFromRealm(realm.where(Rental.class)
                .equalTo("id", id).findAll());
        RealmAsyncTask task = realm.executeTransactionAsync(realm12 -> {
            ClearUtils.clearRentals(rentals, realm12, false);
        });
        realmAsyncTasks.put(AsyncTaskIndex.CLEAR_RENTALS.ordinal(), task);
        realm.close();
    }

    /**
     * Same as clean above, with callback.onCleanedUp after commit under its own task key.
     */
    @Override
    public void clean(final int id, Repository.CleanUpCallback callback) {
        Realm realm = Realm.getDefaultInstance();
        List<Rental> rentals = realm.copyFromRealm(realm.where(Rental.class)
                .equalTo("id", id).findAll());
        RealmAsyncTask task = realm.executeTransactionAsync(realm1 ->
                ClearUtils.clearRentals(rentals, realm1, false), callback::onCleanedUp);
        realmAsyncTasks.put(AsyncTaskIndex.CLEAR_RENTALS_WITH_CALLBACK.ordinal(), task);
        realm.close();
    }

    /**
     * Deletes the rentals without a status (not edited at all), except those in the exclude list.
     */
    @Override
    public void deleteAllNoStatus(final boolean startDefined, List<Rental> toExclude,
                                         Repository.CleanUpCallback callback) {
        Realm realm = Realm.getDefaultInstance();
        List<Rental> temp;
        // startDefined chooses between rentals already started and those not started; both need a
        // null status. Wrapper rentals with a file and a non-positive id are never selected, but
        // rentals without a file are selected whatever their id.
        if (startDefined) {
            temp = realm.copyFromRealm(realm.where(Rental.class)
                    .beginGroup()
                    .isNull("status")
                    .isNotNull("start")
                    .endGroup()
                    .beginGroup()
                    .beginGroup()
                    .isNotNull("file")
                    .greaterThan("id", 0)
                    .endGroup()
                    .or()
                    .isNull("file")
                    .endGroup()
                    .findAll());
        } else {
            temp = realm.copyFromRealm(realm.where(Rental.class)
                    .beginGroup()
                    .isNull("status")
                    .isNull("start")
                    .endGroup()
                    .beginGroup()
                    .beginGroup()
                    .isNotNull("file")
                    .greaterThan("id", 0)
                    .endGroup()
                    .or()
                    .isNull("file")
                    .endGroup()
                    .findAll());
        }
        if (toExclude != null && temp != null) {
            // removeAll matches through Rental.equals, so exclusion depends on how that method
            // compares these unmanaged copies with the given list.
            temp.removeAll(toExclude);
        }
        // Copied into an effectively final local so the transaction lambda can capture it.
        List<Rental> result = temp;
        RealmAsyncTask task = realm.executeTransactionAsync(
                realm1 -> ClearUtils.clearRentals(result, realm1, false),
                callback::onCleanedUp
        );
        realmAsyncTasks.put(AsyncTaskIndex.DELETE_RENTALS.ordinal(), task);
        realm.close();
    }

    /**
     * Returns unmanaged copies of the given results, usable after the Realm is closed.
     */
    @Override
    public List<Rental> copy(RealmResults<Rental> rentalRealmResults) {
        Realm realm = Realm.getDefaultInstance();
        List<Rental> rentals = realm.copyFromRealm(rentalRealmResults);
        realm.close();
        return rentals;
    }

    @Override
    public void close() {
        // Hands every stored task handle to ClearUtils.clearAndCancelAsyncTasks; the owner calls
        // this when it no longer wants pending writes or their callbacks.
        ClearUtils.clearAndCancelAsyncTasks(realmAsyncTasks);
    }
}
