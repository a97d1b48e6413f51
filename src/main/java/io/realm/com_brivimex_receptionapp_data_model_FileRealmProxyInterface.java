/*
 * Declares get/set accessor pairs for the fields of a file record, and each getter has a setter of
 * the same type. The fields are scalars (ids, dates, flags and text), single links to other model
 * objects such as Person, Insurer, Vehicle and Logistics, and RealmList collections of pictures,
 * damages, answers and addressed emails.
 */
package io.realm;

import com.brivimex.receptionapp.data.model.Addressed;
import com.brivimex.receptionapp.data.model.CustomFieldSet;
import com.brivimex.receptionapp.data.model.Damage;
import com.brivimex.receptionapp.data.model.Insurer;
import com.brivimex.receptionapp.data.model.Logistics;
import com.brivimex.receptionapp.data.model.Person;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.data.model.PictureStepAnswer;
import com.brivimex.receptionapp.data.model.Vehicle;

import java.util.Date;

public interface com_brivimex_receptionapp_data_model_FileRealmProxyInterface {
    /**
     * Boxed Integer, so the id may be null, unlike the primitive int personnelId below.
     */
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    /**
     * Person appears three times, as owner, driver and insuredParty, each beside a String id
     * field; nothing here ties a link to its id.
     */
    public Person realmGet$owner();
    public void realmSet$owner(Person value);
    public String realmGet$ownerId();
    public void realmSet$ownerId(String value);
    /**
     * pickUpDate, date, dateIn and dateInIntermediate are separate Date fields, and each can be
     * null on its own.
     */
    public Date realmGet$pickUpDate();
    public void realmSet$pickUpDate(Date value);
    public Date realmGet$date();
    public void realmSet$date(Date value);
    public Integer realmGet$statusId();
    public void realmSet$statusId(Integer value);
    public Integer realmGet$mileage();
    public void realmSet$mileage(Integer value);
    /**
     * damage is plain text and is separate from the damagesNotRepaired list of Damage objects
     * further down.
     */
    public String realmGet$damage();
    public void realmSet$damage(String value);
    /**
     * Signatures are stored as Picture links, one for the employee and one for the client.
     */
    public Picture realmGet$signatureEmployee();
    public void realmSet$signatureEmployee(Picture value);
    public Picture realmGet$signatureClient();
    public void realmSet$signatureClient(Picture value);
    public Date realmGet$dateIn();
    public void realmSet$dateIn(Date value);
    public Date realmGet$dateInIntermediate();
    public void realmSet$dateInIntermediate(Date value);
    public String realmGet$insurerId();
    public void realmSet$insurerId(String value);
    public Person realmGet$driver();
    public void realmSet$driver(Person value);
    public String realmGet$driverId();
    public void realmSet$driverId(String value);
    public String realmGet$insuredPartyId();
    public void realmSet$insuredPartyId(String value);
    /**
     * Primitive int, so it can never hold null, unlike the boxed Integer ids around it.
     */
    public int realmGet$personnelId();
    public void realmSet$personnelId(int value);
    public Insurer realmGet$insurer();
    public void realmSet$insurer(Insurer value);
    public Person realmGet$insuredParty();
    public void realmSet$insuredParty(Person value);
    public Picture realmGet$pictureLockingWheel();
    public void realmSet$pictureLockingWheel(Picture value);
    public Picture realmGet$pictureMileage();
    public void realmSet$pictureMileage(Picture value);
    public CustomFieldSet realmGet$customFields();
    public void realmSet$customFields(CustomFieldSet value);
    /**
     * personalItems and generalPictures are two separate RealmList<Picture> collections, so one
     * file can hold any number of pictures in each group.
     */
    public RealmList<Picture> realmGet$personalItems();
    public void realmSet$personalItems(RealmList<Picture> value);
    public RealmList<Picture> realmGet$generalPictures();
    public void realmSet$generalPictures(RealmList<Picture> value);
    public Vehicle realmGet$vehicle();
    public void realmSet$vehicle(Vehicle value);
    public Logistics realmGet$logistics();
    public void realmSet$logistics(Logistics value);
    public String realmGet$damageNotToBeRepaired();
    public void realmSet$damageNotToBeRepaired(String value);
    /**
     * Boolean wrappers allow null as a third state besides true and false, unlike the primitive
     * boolean flags retourStatusAltered and showInAtr.
     */
    public Boolean realmGet$lockingWheelNutAvailable();
    public void realmSet$lockingWheelNutAvailable(Boolean value);
    public Boolean realmGet$rentalNeeded();
    public void realmSet$rentalNeeded(Boolean value);
    public Boolean realmGet$documentConfirmed();
    public void realmSet$documentConfirmed(Boolean value);
    /**
     * Stored as a String, not a Date like dateAppointment, so its text is not held in the Date
     * type.
     */
    public String realmGet$dateAppointmentQuote();
    public void realmSet$dateAppointmentQuote(String value);
    public String realmGet$orderNr();
    public void realmSet$orderNr(String value);
    public Date realmGet$creationDate();
    public void realmSet$creationDate(Date value);
    public String realmGet$blockNr();
    public void realmSet$blockNr(String value);
    /**
     * Primitive boolean, so this flag can never be null.
     */
    public boolean realmGet$retourStatusAltered();
    public void realmSet$retourStatusAltered(boolean value);
    public Integer realmGet$repairCreatorId();
    public void realmSet$repairCreatorId(Integer value);
    public Date realmGet$predictedEndDate();
    public void realmSet$predictedEndDate(Date value);
    public Date realmGet$dateAppointment();
    public void realmSet$dateAppointment(Date value);
    /**
     * RealmList keeps the PictureStepAnswer objects in order.
     */
    public RealmList<PictureStepAnswer> realmGet$pictureStepAnswers();
    public void realmSet$pictureStepAnswers(RealmList<PictureStepAnswer> value);
    public Date realmGet$bookOutDate();
    public void realmSet$bookOutDate(Date value);
    public RealmList<Damage> realmGet$damagesNotRepaired();
    public void realmSet$damagesNotRepaired(RealmList<Damage> value);
    /**
     * Addressed entries for emails, also held as a RealmList.
     */
    public RealmList<Addressed> realmGet$addressedEmails();
    public void realmSet$addressedEmails(RealmList<Addressed> value);
    public boolean realmGet$showInAtr();
    public void realmSet$showInAtr(boolean value);
    /**
     * Nullable Integer ids for the reception checklist and the location, kept as bare numbers
     * rather than links to objects.
     */
    public Integer realmGet$receptionCheckListId();
    public void realmSet$receptionCheckListId(Integer value);
    public Integer realmGet$locationId();
    public void realmSet$locationId(Integer value);
}
