/*
 * Models a damaged car's file, filled from server JSON through Gson names and stored in Realm;
 * changes to a stored file need a Realm write transaction. Server fields sit next to local-only
 * data: signatures, pictures, addressed e-mails, the intermediate in-date and the list of damages
 * not repaired. Those local parts feed the derived values. generateDamage merges the damages into
 * the text sent back, countPictures totals the pictures to upload, and the id names the PDF
 * documents and keys the custom field set. List getters create a missing list in place, so callers
 * can always add to the result.
 */
package com.brivimex.receptionapp.data.model;

import com.google.gson.annotations.SerializedName;
import com.brivimex.receptionapp.MyApplication;
import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.utils.DateUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Realm-persisted damage-car file (a car brought in for repair), filled from server JSON through
 * the Gson field names; pictures, e-mails, signatures and the intermediate date are local only.
 */
public class File extends RealmObject {

    /**
     * The Realm table name, for queries that name the table as a string. It equals the class name.
     */
    public static final class RealmColumn {
        public static final String _TABLE = "File";
    }

    /**
     * The server id is the primary key. It also decides equality, the document names and the
     * custom field set's id, so all of these change together if it changes.
     */
    @PrimaryKey
    @SerializedName("Id")
    private Integer id;
    @SerializedName("Owner")
    private Person owner;
    @SerializedName("OwnerId")
    private String ownerId;
    /**
     * The JSON key is "Pickupdate"; its setter is setPickUpDateDate.
     */
    @SerializedName("Pickupdate")
    private Date pickUpDate;
    @SerializedName("Date")
    private Date date;
    @SerializedName("StatusId")
    private Integer statusId;
    @SerializedName("Mileage")
    private Integer mileage;
    @SerializedName("Damage")
    private String damage;
    /**
     * Signatures carry no Gson name, so they are kept and filled only on the device.
     */
    private Picture signatureEmployee;
    private Picture signatureClient;
    @SerializedName("DateIn")
    private Date dateIn;
    /**
     * A local in-date that is not sent under any JSON name, kept apart from dateIn.
     */
    private Date dateInIntermediate;
    @SerializedName("InsurerId")
    private String insurerId;
    @SerializedName("Driver")
    private Person driver;
    @SerializedName("DriverId")
    private String driverId;
    @SerializedName("InsuredpartyId")
    private String insuredPartyId;
    /**
     * A primitive int, so a file that never had it set reads 0 rather than null.
     */
    private int personnelId;
    @SerializedName("Insurer")
    private Insurer insurer;
    @SerializedName("Insuredparty")
    private Person insuredParty;
    private Picture pictureLockingWheel;
    private Picture pictureMileage;
    /**
     * One set per file, linked to the file by ensureCustomFieldsId giving it the file's id. It may
     * stay null until a custom field is written.
     */
    @SerializedName("CustomField")
    private CustomFieldSet customFields;
    /**
     * Both picture lists may be null on a freshly parsed or created file; always read them through
     * their getters.
     */
    private RealmList<Picture> personalItems;
    private RealmList<Picture> generalPictures;
    @SerializedName("Vehicle")
    private Vehicle vehicle;
    @SerializedName("FileLogistic")
    private Logistics logistics;
    @SerializedName("DamageNotToBeRepaired")
    private String damageNotToBeRepaired;
    private Boolean lockingWheelNutAvailable;
    @SerializedName("RentalNeeded")
    private Boolean rentalNeeded;
    private Boolean documentConfirmed;
    @SerializedName("DateAppointmentQuote")
    private String dateAppointmentQuote;
    @SerializedName("OrderNr")
    private String orderNr;
    @SerializedName("CreationDate")
    private Date creationDate;
    @SerializedName("BlockNr")
    private String blockNr;
    /**
     * A primitive with no JSON name: it is false until set locally.
     */
    private boolean retourStatusAltered;
    @SerializedName("RepairCreatorId")
    private Integer repairCreatorId;
    @SerializedName("Predictedenddate")
    private Date predictedEndDate;
    @SerializedName("DateAppointment")
    private Date dateAppointment;
    /**
     * A local list that countPictures adds up one per answer.
     */
    private RealmList<PictureStepAnswer> pictureStepAnswers;
    @SerializedName("BookOutDate")
    private Date bookOutDate;
    /**
     * The damages recorded on the device; generateDamage copies them into damageNotToBeRepaired as
     * text.
     */
    private RealmList<Damage> damagesNotRepaired;
    private RealmList<Addressed> addressedEmails;
    /**
     * A primitive, so a JSON reply without "ShowInAtr" leaves it false.
     */
    @SerializedName("ShowInAtr")
    private boolean showInAtr;
    @SerializedName("ReceptionChecklistId")
    private Integer receptionCheckListId;
    @SerializedName("LocationId")
    private Integer locationId;

    public File() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Person getOwner() {
        return owner;
    }

    public void setOwner(Person owner) {
        this.owner = owner;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public Date getPickUpDate() {
        return pickUpDate;
    }

    /**
     * The setter name ends in Date like setDateInDate, marking that it takes a Date and not a
     * string.
     */
    public void setPickUpDateDate(Date pickUpDate) {
        this.pickUpDate = pickUpDate;
    }

    public Integer getStatusId() {
        return statusId;
    }

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    public Integer getMileage() {
        return mileage;
    }

    public void setMileage(Integer mileage) {
        this.mileage = mileage;
    }

    public String getDamage() {
        return damage;
    }

    public void setDamage(String damage) {
        this.damage = damage;
    }

    public Picture getSignatureEmployee() {
        return signatureEmployee;
    }

    public void setSignatureEmployee(Picture signatureEmployee) {
        this.signatureEmployee = signatureEmployee;
    }

    public Picture getSignatureClient() {
        return signatureClient;
    }

    public void setSignatureClient(Picture signatureClient) {
        this.signatureClient = signatureClient;
    }

    public Date getDateIn() {
        return dateIn;
    }

    /**
     * The text is parsed as an ISO date; null clears the date.
     */
    public void setDateIn(String dateIn) {
        // Delegates the parsing to DateUtils.isoToDate, so the text must be in the format that
        // method reads.
        this.dateIn = DateUtils.isoToDate(dateIn);
    }

    /**
     * Sets the Date as given, without any parsing.
     */
    public void setDateInDate(Date dateIn) {
        this.dateIn = dateIn;
    }

    public Date getDateInIntermediate() {
        return dateInIntermediate;
    }

    public void setDateInIntermediate(Date dateInIntermediate) {
        this.dateInIntermediate = dateInIntermediate;
    }

    public String getInsurerId() {
        return insurerId;
    }

    public void setInsurerId(String insurerId) {
        this.insurerId = insurerId;
    }

    public Person getDriver() {
        return driver;
    }

    public void setDriver(Person driver) {
        this.driver = driver;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getInsuredPartyId() {
        return insuredPartyId;
    }

    public void setInsuredPartyId(String insuredPartyId) {
        this.insuredPartyId = insuredPartyId;
    }

    public int getPersonnelId() {
        return personnelId;
    }

    public void setPersonnelId(int personnelId) {
        this.personnelId = personnelId;
    }

    public Insurer getInsurer() {
        return insurer;
    }

    public void setInsurer(Insurer insurer) {
        this.insurer = insurer;
    }

    public Person getInsuredParty() {
        return insuredParty;
    }

    public void setInsuredParty(Person insuredParty) {
        this.insuredParty = insuredParty;
    }

    public Picture getPictureLockingWheel() {
        return pictureLockingWheel;
    }

    public void setPictureLockingWheel(Picture pictureLockingWheel) {
        this.pictureLockingWheel = pictureLockingWheel;
    }

    public Picture getPictureMileage() {
        return pictureMileage;
    }

    public void setPictureMileage(Picture pictureMileage) {
        this.pictureMileage = pictureMileage;
    }

    /**
     * The list getters never return null: a missing list is created on the object, so items added
     * to it are kept.
     */
    public RealmList<Picture> getPersonalItems() {
        if (personalItems == null) personalItems = new RealmList<>();
        return personalItems;
    }

    public RealmList<Picture> getGeneralPictures() {
        if (generalPictures == null) generalPictures = new RealmList<>();
        return generalPictures;
    }

    /**
     * Passing null is allowed: the next getGeneralPictures call creates a fresh empty list.
     */
    public void setGeneralPictures(RealmList<Picture> generalPictures) {
        this.generalPictures = generalPictures;
    }

    /**
     * Adds through the getter so that a null list is created first instead of failing.
     */
    public void addGeneralPicture(Picture picture) {
        getGeneralPictures().add(picture);
    }

    public void addGeneralPictures(List<Picture> pictures) {
        // Adds all the pictures in their order to the end of the current list.
        getGeneralPictures().addAll(pictures);
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    public Logistics getLogistics() {
        return logistics;
    }

    public String getDamageNotToBeRepaired() {
        return damageNotToBeRepaired;
    }

    public Boolean getLockingWheelNutAvailable() {
        return lockingWheelNutAvailable;
    }

    public void setLockingWheelNutAvailable(Boolean lockingWheelNutAvailable) {
        this.lockingWheelNutAvailable = lockingWheelNutAvailable;
    }

    public Boolean getRentalNeeded() {
        return rentalNeeded;
    }

    public void setRentalNeeded(Boolean rentalNeeded) {
        this.rentalNeeded = rentalNeeded;
    }

    public Boolean isDocumentConfirmed() {
        return documentConfirmed;
    }

    public void setDocumentConfirmed(Boolean documentConfirmed) {
        this.documentConfirmed = documentConfirmed;
    }

    public String getOrderNr() {
        return orderNr;
    }

    public boolean isRetourStatusAltered() {
        return retourStatusAltered;
    }

    public void setRetourStatusAltered(boolean retourStatusAltered) {
        this.retourStatusAltered = retourStatusAltered;
    }

    public Date getPredictedEndDate() {
        return predictedEndDate;
    }

    public Date getDateAppointment() {
        return dateAppointment;
    }

    public void setDateAppointmentDate(Date dateAppointment) {
        this.dateAppointment = dateAppointment;
    }

    /**
     * Day and month of the appointment, e.g. "05-03"; "?" without an appointment.
     */
    public String getDateAppointmentString() {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe. The
        // pattern gives day then month, zero-padded.
        return dateAppointment == null ? "?" : new SimpleDateFormat("dd-MM", Locale.getDefault()).format(dateAppointment);
    }

    public String getAppointmentTime() {
        // Uses a 24-hour clock, so a 14:05 appointment gives "14:05"; with no appointment it also
        // gives "?".
        return dateAppointment == null ? "?" : new SimpleDateFormat("HH:mm", Locale.getDefault()).format(dateAppointment);
    }

    public RealmList<PictureStepAnswer> getPictureStepAnswers() {
        if (pictureStepAnswers == null) pictureStepAnswers = new RealmList<>();
        return pictureStepAnswers;
    }

    public Date getBookOutDate() {
        return bookOutDate;
    }

    public RealmList<Damage> getDamagesNotRepaired() {
        if (damagesNotRepaired == null) damagesNotRepaired = new RealmList<>();
        return damagesNotRepaired;
    }

    public RealmList<Addressed> getAddressedEmails() {
        if (addressedEmails == null) addressedEmails = new RealmList<>();
        return addressedEmails;
    }

    public void setAddressedEmails(RealmList<Addressed> addressedEmails) {
        this.addressedEmails = addressedEmails;
    }

    public boolean isShowInAtr() {
        return showInAtr;
    }

    public void setShowInAtr(boolean showInAtr) {
        this.showInAtr = showInAtr;
    }

    public Integer getReceptionCheckListId() {
        return receptionCheckListId;
    }

    public Integer getLocationId() {
        return locationId;
    }

    /**
     * The excess is kept as the EXCESS field of the insurer custom fields.
     */
    public String getExcess() {
        // Returns null both when no custom field set exists and when the set has no EXCESS field.
        CustomField field = customFields == null ? null : customFields.get(CustomFieldListType.INSURER, CustomFieldType.CustomFieldTypeIds.EXCESS);
        return field == null ? null : field.value;
    }

    public void setExcess(String excess) {
        // Makes sure the set exists and carries the file id before the field is written, so the
        // value ends up in this file's set.
        ensureCustomFieldsId();
        customFields.set(CustomFieldListType.INSURER, CustomFieldType.CustomFieldTypeIds.EXCESS, excess);
    }

    /**
     * The custom field set shares the file's id as its primary key, one set per file.
     */
    public void ensureCustomFieldsId() {
        if (customFields == null) customFields = new CustomFieldSet();
        // The id is copied even when the set already exists, which keeps it in step with the
        // file's id.
        customFields.id = id;
    }

    public void cleanCustomFields() {
        // Does nothing when there is no set, so it can be called on any file.
        if (customFields != null) customFields.clean();
    }

    /**
     * Adds every recorded damage that is not yet written to the text of damages not to be
     * repaired, one per line, so the text sent to the server lists them all.
     */
    public void generateDamage() {
        // Starts from the existing text, so text typed earlier is kept and the method can run
        // again without losing it.
        StringBuilder damageString = new StringBuilder(damageNotToBeRepaired == null ? "" : damageNotToBeRepaired);
        for (Damage damage : getDamagesNotRepaired()) {
            // A damage is added only if its text does not yet appear anywhere in the text. Running
            // the method twice therefore adds nothing the second time.
            if (damageString.indexOf(damage.toString()) < 0) {
                // The line separator is placed before each new damage. With an empty start this
                // leaves a leading separator.
                damageString.append(System.getProperty("line.separator")).append(damage);
            }
        }
        // The trim removes that leading separator. A null start with damages "A" and "B" becomes
        // "\nA\nB" and ends as "A\nB".
        damageNotToBeRepaired = damageString.toString().trim();
    }

    /**
     * Counts license pictures, the mileage and locking wheel pictures, general pictures, personal
     * items, damage pictures and picture-step answers. Signatures are not counted.
     */
    public int countPictures() {
        int picCount = 0;
        // Null roles are skipped. Each role is counted on its own, so one person object set as
        // both owner and driver counts twice.
        for (Person person : new Person[]{owner, driver, insuredParty}) {
            if (person != null && person.getPictureLicense() != null) picCount++;
        }
        if (pictureMileage != null) picCount++;
        if (pictureLockingWheel != null) picCount++;
        // Example: an owner licence picture, a mileage picture, 2 general pictures, 1 personal
        // item, no answers and one damage with 3 pictures give 1+1+2+1+0+3 = 8.
        picCount += getGeneralPictures().size() + getPersonalItems().size() + getPictureStepAnswers().size();
        for (Damage damage : getDamagesNotRepaired()) {
            picCount += damage.getDamagePictures().size();
        }
        return picCount;
    }

    /**
     * Labels the damaged car "in" until it is taken in (date in set, or signed or saved) and "out"
     * afterwards, like the courtesy car label of the rental.
     */
    public String overviewVehicleName(Rental rental) {
        // The rental must not be null, because its status is read. The status comparison is exact
        // and case-sensitive.
        boolean takenIn = dateIn != null || "signed".equals(rental.getStatus()) || "saved".equals(rental.getStatus());
        // The label is read from the app's string resources, so it follows the device language.
        String inOrOut = MyApplication.getAppContext().getString(takenIn ? R.string.overview_out : R.string.overview_in);
        // A file without a vehicle shows only the label, followed by a colon and a space.
        return String.format(Locale.getDefault(), "%s: %s", inOrOut, vehicle == null ? "" : vehicle.toString());
    }

    /**
     * Local PDF name of the repair agreement, per language, with the file id so files never share
     * one, e.g. "repair-agreement-42".
     */
    public String getDocumentName(String languageCode) {
        String prefix;
        // A null code is treated as empty, and any code other than "nl" or "fr", "de" for example,
        // gets the English prefix.
        switch (languageCode == null ? "" : languageCode) {
            case "nl":
                prefix = "herstelovereenkomst-";
                break;
            case "fr":
                prefix = "accord-de-reparation-";
                break;
            default:
                prefix = "repair-agreement-";
                break;
        }
        // With no id yet, the name ends in "null", e.g. "repair-agreement-null".
        return prefix + id;
    }

    public String getDocumentNameRetour() {
        // Has the same form for every language, e.g. "customer-satisfaction-42".
        return "customer-satisfaction-" + id;
    }

    /**
     * Two different files without an id are never equal, but an instance is always equal to
     * itself.
     */
    @Override
    public boolean equals(Object obj) {
        // Equality is by server id, like the other models.
        return this == obj || obj instanceof File && id != null && id.equals(((File) obj).getId());
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0. Files that are equal share an id, so they share a hash.
        return Objects.hashCode(id);
    }
}
