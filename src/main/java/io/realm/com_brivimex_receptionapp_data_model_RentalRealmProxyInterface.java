/*
 * Declares the get/set contract for a rental record in Realm, the widest model in this set. It
 * holds both string or numeric ids and linked objects for the owner, driver, courtesy car and
 * file, along with planned, actual and intermediate dates, start and end readings for mileage,
 * fuel and damage, Picture links for evidence and signatures, and RealmList collections of
 * damages, addressed emails and picture step answers. Each field is read and written through its
 * own pair, and no accessor updates another, so callers keep the id and link fields consistent
 * themselves.
 */
package io.realm;

import com.brivimex.receptionapp.data.model.Addressed;
import com.brivimex.receptionapp.data.model.CourtesyCar;
import com.brivimex.receptionapp.data.model.Damage;
import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.model.Person;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.data.model.PictureStepAnswer;

import java.util.Date;

public interface com_brivimex_receptionapp_data_model_RentalRealmProxyInterface {

    /**
     * The numeric id may be null, while uniqueId is a separate string key; the interface does not
     * derive one from the other.
     */
    public Integer realmGet$id();

    public void realmSet$id(Integer value);

    public String realmGet$uniqueId();

    public void realmSet$uniqueId(String value);

    public String realmGet$status();

    public void realmSet$status(String value);

    public String realmGet$reason();

    public void realmSet$reason(String value);

    public String realmGet$reference();

    public void realmSet$reference(String value);

    /**
     * fileId, ownerId, driverId and courtesyCarId are strings here, unlike the Integer ids
     * elsewhere, while the matching objects are linked through file, owner, driver and courtesyCar
     * further down.
     */
    public String realmGet$fileId();

    public void realmSet$fileId(String value);

    public String realmGet$ownerId();

    public void realmSet$ownerId(String value);

    /**
     * A primitive int, so it cannot be null and reads as 0 when not set.
     */
    public int realmGet$personnelId();

    public void realmSet$personnelId(int value);

    public String realmGet$driverId();

    public void realmSet$driverId(String value);

    public String realmGet$courtesyCarId();

    public void realmSet$courtesyCarId(String value);

    /**
     * The two date filter fields are stored separately from the planned and actual dates below, so
     * changing a start or end date does not update them.
     */
    public Date realmGet$dateFilterAppointment();

    public void realmSet$dateFilterAppointment(Date value);

    public Date realmGet$dateFilterRetour();

    public void realmSet$dateFilterRetour(Date value);

    public Date realmGet$plannedStart();

    public void realmSet$plannedStart(Date value);

    public Date realmGet$plannedEnd();

    public void realmSet$plannedEnd(Date value);

    public Date realmGet$start();

    public void realmSet$start(Date value);

    public Date realmGet$end();

    public void realmSet$end(Date value);

    public Date realmGet$startIntermediate();

    public void realmSet$startIntermediate(Date value);

    public Date realmGet$endIntermediate();

    public void realmSet$endIntermediate(Date value);

    /**
     * Mileage values are strings, so comparing start with end needs parsing; for example, the
     * strings "900" and "1000" sort with "1000" first.
     */
    public String realmGet$mileageStart();

    public void realmSet$mileageStart(String value);

    public String realmGet$mileageEnd();

    public void realmSet$mileageEnd(String value);

    public Picture realmGet$pictureMileage();

    public void realmSet$pictureMileage(Picture value);

    /**
     * Each fuel reading has a coarse field and an Exact field, at start and at end, making four
     * independent strings with no conversion between them.
     */
    public String realmGet$fuelLevelStart();

    public void realmSet$fuelLevelStart(String value);

    public String realmGet$fuelLevelStartExact();

    public void realmSet$fuelLevelStartExact(String value);

    public String realmGet$fuelLevelEnd();

    public void realmSet$fuelLevelEnd(String value);

    public String realmGet$fuelLevelEndExact();

    public void realmSet$fuelLevelEndExact(String value);

    public Picture realmGet$pictureFuelLevel();

    public void realmSet$pictureFuelLevel(Picture value);

    public String realmGet$damageStart();

    public void realmSet$damageStart(String value);

    public String realmGet$damageEnd();

    public void realmSet$damageEnd(String value);

    /**
     * The client and employee signatures are stored as Picture links and may be null until each
     * one is captured.
     */
    public Picture realmGet$signatureClient();

    public void realmSet$signatureClient(Picture value);

    public Picture realmGet$signatureEmployee();

    public void realmSet$signatureEmployee(Picture value);

    public String realmGet$comments();

    public void realmSet$comments(String value);

    /**
     * The owner and driver are both Person links and can point to the same stored Person.
     */
    public Person realmGet$owner();

    public void realmSet$owner(Person value);

    public Person realmGet$driver();

    public void realmSet$driver(Person value);

    public CourtesyCar realmGet$courtesyCar();

    public void realmSet$courtesyCar(CourtesyCar value);

    public File realmGet$file();

    public void realmSet$file(File value);

    public Integer realmGet$locationId();

    public void realmSet$locationId(Integer value);

    /**
     * Damages at start and at end are two separate RealmList collections, apart from the
     * damageStart and damageEnd strings above.
     */
    public RealmList<Damage> realmGet$damagesStart();

    public void realmSet$damagesStart(RealmList<Damage> value);

    public RealmList<Damage> realmGet$damagesEnd();

    public void realmSet$damagesEnd(RealmList<Damage> value);

    public RealmList<Addressed> realmGet$addressedEmails();

    public void realmSet$addressedEmails(RealmList<Addressed> value);

    public RealmList<PictureStepAnswer> realmGet$pictureStepAnswers();

    public void realmSet$pictureStepAnswers(RealmList<PictureStepAnswer> value);

    public boolean realmGet$fileHasOtherRental();

    public void realmSet$fileHasOtherRental(boolean value);

    /**
     * A primitive int filter value that reads as 0 when not set.
     */
    public int realmGet$filter();

    public void realmSet$filter(int value);

    /**
     * This Boolean is boxed, so it has three states (null, true, false), unlike the primitive
     * flags around it, which read as false when not set.
     */
    public Boolean realmGet$documentConfirmed();

    public void realmSet$documentConfirmed(Boolean value);

    public boolean realmGet$blocked();

    public void realmSet$blocked(boolean value);

    public boolean realmGet$isZPlate();

    public void realmSet$isZPlate(boolean value);

    public boolean realmGet$free();

    public void realmSet$free(boolean value);
}
