/*
 * Stores and edits vehicles and courtesy cars in the default Realm. Reads open an instance, copy
 * the result out as unmanaged objects and close it, so callers never hold live Realm data. Field
 * edits run as async transactions; their success callbacks tell the caller whether the change is
 * worth sending on to the API. Pending async tasks are kept in a SparseArray so that close() can
 * pass them to ClearUtils. Linking a replacement car runs as a blocking transaction on the calling
 * thread.
 */
package com.brivimex.receptionapp.data.repository;

import android.util.SparseArray;

import com.brivimex.receptionapp.data.model.CheckItem;
import com.brivimex.receptionapp.data.model.Config;
import com.brivimex.receptionapp.data.model.CourtesyCar;
import com.brivimex.receptionapp.data.model.Make;
import com.brivimex.receptionapp.data.model.Model;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.data.model.Vehicle;
import com.brivimex.receptionapp.utils.ClearUtils;

import io.realm.Realm;
import io.realm.RealmAsyncTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VehicleRepository implements Repository.Vehicle {

    /**
     * Keyed by overload: the string update uses key 1 and the date update key 2, so a new call
     * replaces the stored handle of the previous call of the same overload.
     */
    private SparseArray<RealmAsyncTask> realmAsyncTasks = new SparseArray<>();

    @Override
    public void close() {
        // Hands every stored async task to ClearUtils; call this when the owner of the repository
        // is finished with it.
        ClearUtils.clearAndCancelAsyncTasks(realmAsyncTasks);
    }

    /**
     * Returns an unmanaged copy of the vehicle, so the result stays readable after the Realm
     * instance is closed.
     */
    @Override
    public Vehicle find(int vehicleId) {
        Realm realm = Realm.getDefaultInstance();
        Vehicle vehicle = realm.where(Vehicle.class).equalTo("id", vehicleId).findFirst();
        // findFirst yields null when no vehicle has the id, and then null is returned as is.
        if (vehicle != null) vehicle = realm.copyFromRealm(vehicle);
        realm.close();
        return vehicle;
    }

    /**
     * Edits one vehicle field, chosen by type ("make", "model", "licensePlate" or "vin"), in a
     * background transaction. The callback runs only if the transaction succeeds and the stored
     * value really changed. A missing vehicle or an unknown type commits nothing and fires no
     * callback. value must be non-null, because every branch calls a method on it.
     */
    @Override
    public void update(int vehicleId, String type, String value, Repository.UpdatedCallback updatedCallback) {
        Realm realm = Realm.getDefaultInstance();
        // A one-element array lets the transaction lambda set a flag that the success lambda reads
        // later; a plain local would have to be effectively final.
        final boolean[] sendApi = {false};
        RealmAsyncTask realmAsyncTask = realm.executeTransactionAsync(realm1 -> {
            Vehicle editVehicle = realm1.where(Vehicle.class).equalTo("id", vehicleId)
                    .findFirst();

            if (editVehicle == null) return;

            switch (type) {
                case "make":
                    // Stored names are matched against the uppercased value, and new makes are
                    // also saved uppercased.
                    Make make = realm1.where(Make.class).equalTo("name", value.toUpperCase()).findFirst();
                    if (make == null) {
                        // Unknown makes get a temporary negative id below the current minimum
                        int minId = -1;
                        Number lastNumber = realm1.where(Make.class).min("id");
                        // Example: if the smallest id is -3, the new make gets -4. If the smallest
                        // is 5, or 0, or there are no makes (min returns null), it gets -1.
                        if (lastNumber != null && lastNumber.intValue() <= 0) {
                            minId = lastNumber.intValue() - 1;
                        }
                        make = realm1.createObject(Make.class, minId);
                        // The "temp" type marks a placeholder make, which is deleted once the
                        // vehicle moves on to another make.
                        make.setType("temp");
                        make.setName(value.toUpperCase());
                    } else {
                        // Unmanaged copy, written back by copyToRealmOrUpdate below. If the value
                        // names the vehicle's own temp make, the delete below removes it and the
                        // write-back recreates it with the same id.
                        make = realm1.copyFromRealm(make);
                    }

                    // Compares against the value as passed, not uppercased, so "bmw" typed over a
                    // stored "BMW" still counts as a change.
                    if (editVehicle.getMake() == null || !editVehicle.getMake().getName().equals(value))
                        sendApi[0] = true;
                    if (editVehicle.getMake() != null && editVehicle.getMake().getType() != null && editVehicle.getMake().getType().equals("temp"))
                        editVehicle.getMake().deleteFromRealm();
                    if (make != null) {
                        editVehicle.setMake(realm1.copyToRealmOrUpdate(make));
                    }
                    break;
                case "model":
                    Model model = realm1.where(Model.class).equalTo("name", value.toUpperCase()).findFirst();
                    if (model == null) {
                        // Unknown models get a temporary negative id below the current minimum
                        int minId = -1;
                        Number lastNumber = realm1.where(Model.class).min("id");
                        if (lastNumber != null && lastNumber.intValue() <= 0) {
                            minId = lastNumber.intValue() - 1;
                        }
                        model = realm1.createObject(Model.class, minId);
                        model.setType("temp");
                        model.setName(value.toUpperCase());
                    } else {
                        model = realm1.copyFromRealm(model);
                    }

                    if (editVehicle.getModel() == null || !editVehicle.getModel().getName().equals(value))
                        sendApi[0] = true;
                    if (editVehicle.getModel() != null && editVehicle.getModel().getType() != null && editVehicle.getModel().getType().equals("temp"))
                        editVehicle.getModel().deleteFromRealm();
                    if (model != null) {
                        // A model takes whatever make the vehicle holds now, so a make set by an
                        // earlier call is carried over.
                        if (editVehicle.getMake() != null) {
                            model.setMake(editVehicle.getMake());
                        }
                        editVehicle.setModel(realm1.copyToRealmOrUpdate(model));
                    }
                    break;
                case "licensePlate":
                    // An unchanged plate leaves sendApi false and skips the write.
                    if (editVehicle.getLicensePlate() != null && editVehicle.getLicensePlate().equals(value)) break;
                    editVehicle.setLicensePlate(value);
                    // Clearing the plate to an empty string is saved but does not by itself cause
                    // an API send.
                    if (!value.isEmpty()) sendApi[0] = true;
                    break;
                case "vin":
                    if (editVehicle.getVin() != null && editVehicle.getVin().equals(value)) break;
                    editVehicle.setVin(value);
                    if (!value.isEmpty()) sendApi[0] = true;
                    break;
            }

        }, () -> {
            // Realm delivers this success callback on the thread that started the transaction.
            if (sendApi[0]) {
                updatedCallback.onUpdated();
            }
        });
        realmAsyncTasks.put(1, realmAsyncTask);
        // The async transaction works in its own instance (realm1), so this local one can be
        // closed right away.
        realm.close();
    }

    @Override
    public void update(int vehicleId, String type, Date value, Repository.UpdatedCallback updatedCallback, Repository.UpdatedCallback updatedCallbackApi) {
        Realm realm = Realm.getDefaultInstance();
        final boolean[] sendApi = {false};
        RealmAsyncTask realmAsyncTask = realm.executeTransactionAsync(realm1 -> {
            CourtesyCar editCourtesyCar = realm1.where(CourtesyCar.class).equalTo("id", vehicleId).findFirst();

            if (editCourtesyCar == null) return;

            switch (type) {
                case "greenCardDate":
                    // Traced: old null and new null means no send. Old set and new null sends, as
                    // does old null and new set. Two equal dates do not send.
                    if (editCourtesyCar.getGreenCardDate() != null && !editCourtesyCar.getGreenCardDate().equals(value))
                        sendApi[0] = true;
                    if (editCourtesyCar.getGreenCardDate() == null && value != null)
                        sendApi[0] = true;
                    editCourtesyCar.setGreenCardDateDate(value);
                    break;
            }

        }, () -> {
            updatedCallback.onUpdated();
            if (sendApi[0]) {
                updatedCallbackApi.onUpdated();
            }
        });
        realmAsyncTasks.put(2, realmAsyncTask);
        realm.close();
    }

    @Override
    public void linkNewReplacementCar(int rentalId, CourtesyCar carReplacement, Repository.UpdatedCallback updatedCallback) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(realm1 -> {
            Rental rental = realm1.where(Rental.class).equalTo("id", rentalId).findFirst();
            if (rental == null) {
                updatedCallback.onUpdated();
                return;
            }

            rental.setStatus("edited");

            // The options are changed before the copy below, so the stored check items carry fresh
            // ids and start checked.
            for (CheckItem checkItem : carReplacement.getOptions()) {
                checkItem.generateId();
                checkItem.setChecked(true);
            }

            Config config = realm.where(Config.class)
                    .equalTo("name", "COURTESYCAR_USE_EXACT_LITERS")
                    .findFirst();

            // Exactly one fuel field is set. parseBoolean is true only for "true" in any case, so
            // a missing config or any other value stores the level, not the exact liters.
            if (config == null || !Boolean.parseBoolean(config.getValue()))
                rental.setFuelLevelStart(carReplacement.getFuelLevel());
            if (config != null && Boolean.parseBoolean(config.getValue()))
                rental.setFuelLevelStartExact(carReplacement.getFuelLevelExact());

            rental.setMileageStart(carReplacement.getMileage());
            // Stores or updates the car by primary key and links the managed result to the rental.
            rental.setCourtesyCar(realm1.copyToRealmOrUpdate(carReplacement));
            updatedCallback.onUpdated();
        });
        realm.close();
    }

    @Override
    public List<CheckItem> findCheckItems(int vehicleId, String checkOn) {
        Realm realm = Realm.getDefaultInstance();
        CourtesyCar courtesyCar = realm.where(CourtesyCar.class).equalTo("id", vehicleId).findFirst();
        if (courtesyCar == null) {
            realm.close();
            return new ArrayList<>();
        }

        List<CheckItem> checkItems = realm.copyFromRealm(courtesyCar.getOptions()
                .where()
                .equalTo("checkOn", checkOn)
                .or()
                .equalTo("checkOn", "onstartandend")
                .findAll());

        realm.close();
        return checkItems;
    }
}
