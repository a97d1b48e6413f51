/*
 * Represents a rental as a Realm record that Gson fills from JSON. It links an optional
 * damage-repair file to an optional replacement car and works out the values shown in the overview
 * lists. setCourtesyCar and setFile do more than store their argument: they strip dashes from
 * license plates, choose the filter category and, in setFile, fix the two filter dates. setFile
 * reads the planned dates at the moment it is called, so those must be set first. onlyDamageCar,
 * onlyReplacementCar and damageAndReplacementCar classify the rental. The tab-based methods, which
 * take "appointments" or "retours", use them to pick which date to show or test against the
 * current time.
 */
package com.brivimex.receptionapp.data.model;

import com.google.gson.annotations.SerializedName;
import com.brivimex.receptionapp.MyApplication;
import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.damagecar.model.LogisticsDirection;
import com.brivimex.receptionapp.data.LogisticsRentalType;
import com.brivimex.receptionapp.overview.model.FilterType;
import com.brivimex.receptionapp.utils.DateUtils;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Realm persists this class through its public no-argument constructor. Every field except the
 * static formatters is a stored column.
 */
public class Rental extends RealmObject
{
    /**
     * Holds the field name used in Realm queries. ID names the server id field, not the uniqueId
     * primary key.
     */
    public final static class RealmColumn
    {
        public static final String ID = "id";
    }

    /**
     * Local primary key. The constructor fills it with a random UUID, separate from the server's
     * id.
     */
    @PrimaryKey
    private String uniqueId;

    /**
     * Server id. equals compares only this field, so it must be non-null on both objects being
     * compared.
     */
    @SerializedName("Id")
    private Integer id;

    @SerializedName("CourtesyCar")
    private CourtesyCar courtesyCar;

    @SerializedName("CourtesyCarId")
    private String courtesyCarId;

    @SerializedName("LocationId")
    private Integer locationId;

    @SerializedName("File")
    private File file;

    @SerializedName("FileId")
    private String fileId;

    @SerializedName("Owner")
    private Person owner;

    @SerializedName("Driver")
    private Person driver;

    @SerializedName("OwnerId")
    private String ownerId;

    @SerializedName("DriverId")
    private String driverId;

    @SerializedName("Plannedstart")
    private Date plannedStart;

    @SerializedName("Plannedend")
    private Date plannedEnd;

    @SerializedName("Start")
    private Date start;

    private Date startIntermediate;

    @SerializedName("End")
    private Date end;

    private Date endIntermediate;

    @SerializedName("FuelLevelStart")
    private String fuelLevelStart;

    @SerializedName("FuelLevelEnd")
    private String fuelLevelEnd;

    @SerializedName("FuelLevelStartExact")
    private String fuelLevelStartExact;

    @SerializedName("FuelLevelEndExact")
    private String fuelLevelEndExact;

    @SerializedName("MileageStart")
    private String mileageStart;

    @SerializedName("MileageEnd")
    private String mileageEnd;

    @SerializedName("DamageStart")
    private String damageStart;

    @SerializedName("DamageEnd")
    private String damageEnd;

    /**
     * Structured damage entries for pickup and return. generateDamage turns them into the
     * damageStart and damageEnd texts.
     */
    private RealmList<Damage> damagesStart;

    private RealmList<Damage> damagesEnd;

    @SerializedName("Reason")
    private String reason;

    @SerializedName("Free")
    private boolean free;

    @SerializedName("Blocked")
    private boolean blocked;

    @SerializedName("Comment")
    private String comments;

    @SerializedName("Reference")
    private String reference;

    /**
     * Derived only in setCourtesyCar. It is true when a courtesy car is set that has neither make
     * nor model.
     */
    private boolean isZPlate;

    private int personnelId;

    private Picture pictureFuelLevel;

    private Picture pictureMileage;

    private Picture signatureEmployee;

    private Picture signatureClient;

    private Boolean documentConfirmed;

    /**
     * Derived only in setFile and has no setter. Changing the planned dates or the file's dates
     * later does not update it, and the same goes for dateFilterRetour.
     */
    private Date dateFilterAppointment;

    private Date dateFilterRetour;

    /**
     * A FilterType value written by setCourtesyCar and setFile. It keeps Java's default 0 until
     * one of those picks a category.
     */
    private int filter;

    private String status;

    private RealmList<Addressed> addressedEmails;

    private boolean fileHasOtherRental;

    private RealmList<PictureStepAnswer> pictureStepAnswers;

    /**
     * Shared by every instance and bound to the device locale at class load. The "dd-MM" and
     * "HH:mm" patterns drop the year and seconds.
     */
    private static SimpleDateFormat shortDateFormat = new SimpleDateFormat("dd-MM", Locale.getDefault());
    private static SimpleDateFormat shortTimeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public Rental()
    {
        // Each new object gets a fresh random key. Two Rental objects built from the same server
        // record therefore differ in uniqueId, but equals still treats them as the same.
        uniqueId = UUID.randomUUID().toString();
    }

    public String getUniqueId()
    {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId)
    {
        this.uniqueId = uniqueId;
    }

    public Integer getId()
    {
        return id;
    }

    public void setId(Integer id)
    {
        this.id = id;
    }

    public CourtesyCar getCourtesyCar()
    {
        return courtesyCar;
    }

    public void setCourtesyCar(CourtesyCar courtesyCar)
    {
        this.courtesyCar = courtesyCar;
        // For example, a car with a plate but null make and model sets isZPlate to true. A null
        // car sets it to false.
        isZPlate = courtesyCar != null && courtesyCar.getMake() == null && courtesyCar.getModel() == null;

        if (courtesyCar != null && courtesyCar.getLicensePlate() != null)
        {
            // Stores a dash-free copy of the plate, so "1-ABC-234" becomes "1ABC234". This plain
            // form is kept on the car object itself.
            courtesyCar.setLicensePlatePlain(courtesyCar.getLicensePlate().replaceAll("-", ""));
        }

        // With no file yet, onlyReplacementCar holds, so the category becomes REPLACEMENT. A later
        // setFile may overwrite it. A null car leaves filter unchanged.
        if (onlyReplacementCar())
        {
            filter = FilterType.REPLACEMENT.getValue();
        } else if (damageAndReplacementCar())
        {
            filter = FilterType.DAMAGE_REPLACEMENT.getValue();
        }
    }

    public String getCourtesyCarId()
    {
        return courtesyCarId;
    }

    public void setCourtesyCarId(String courtesyCarId)
    {
        this.courtesyCarId = courtesyCarId;
    }

    public Integer getLocationId()
    {
        return locationId;
    }

    public void setLocationId(Integer locationId)
    {
        this.locationId = locationId;
    }

    public File getFile()
    {
        return file;
    }

    public void setFile(File file)
    {
        this.file = file;

        // && binds tighter than ||. The file's appointment is used when a file exists and the
        // rental is not combined, or when it is combined and the car has not come in (dateIn
        // null). For example, a combined rental whose car is already in uses plannedStart instead.
        // A null file falls to plannedStart without dereferencing it.
        if (file != null && !onlyReplacementCar() && !damageAndReplacementCar() || (damageAndReplacementCar() && file.getDateIn() == null))
        {
            dateFilterAppointment = file.getDateAppointment();
        } else
        {
            dateFilterAppointment = getPlannedStart();
        }

        // The file's predicted end is used only when a file exists and the rental is neither
        // combined nor replacement-only. Combined rentals always take plannedEnd, even when the
        // file has a predicted end.
        if (file != null && !damageAndReplacementCar() && !onlyReplacementCar() && (!damageAndReplacementCar() || file.getPredictedEndDate() != null))
        {
            dateFilterRetour = file.getPredictedEndDate();
        } else
        {
            dateFilterRetour = getPlannedEnd();
        }

        // Normalises the damaged vehicle's plate the same way as the courtesy car's. A vehicle
        // without a plate gets an empty plain plate, so searches by plain plate never meet null
        // for it.
        if (file != null && file.getVehicle() != null && file.getVehicle().getLicensePlate() != null)
        {
            file.getVehicle().setLicensePlatePlain(file.getVehicle().getLicensePlate().replaceAll("-", ""));
        } else
        {
            if (file != null && file.getVehicle() != null && file.getVehicle().getLicensePlate() == null)
            {
                file.getVehicle().setLicensePlatePlain("");
            }
        }

        // A damage-only file gives DAMAGE and a combined rental gives DAMAGE_REPLACEMENT. A null
        // file matches neither and keeps whatever setCourtesyCar chose.
        if (onlyDamageCar())
        {
            filter = FilterType.DAMAGE.getValue();
        } else if (damageAndReplacementCar())
        {
            filter = FilterType.DAMAGE_REPLACEMENT.getValue();
        }
    }

    /**
     * Returns the earlier of plannedEnd and the file's predicted end, or whichever one is set. For
     * example, plannedEnd on day 10 against a predicted end on day 12 gives day 10. Equal dates
     * give the predicted end, because before() is false for them.
     */
    public Date getFirstEndDate()
    {
        if (file == null)
        {
            return getPlannedEnd();
        }

        Date filePredictedEnd = file.getPredictedEndDate();
        Date plannedEnd = getPlannedEnd();

        if (plannedEnd == null)
        {
            return filePredictedEnd;
        }

        if (filePredictedEnd == null)
        {
            return getPlannedEnd();
        }

        return plannedEnd.before(filePredictedEnd) ? getPlannedEnd() : filePredictedEnd;
    }

    public String getFileId()
    {
        return fileId;
    }

    public void setFileId(String fileId)
    {
        this.fileId = fileId;
    }

    public Person getOwner()
    {
        return owner;
    }

    public void setOwner(Person owner)
    {
        this.owner = owner;
    }

    public Person getDriver()
    {
        return driver;
    }

    public void setDriver(Person driver)
    {
        this.driver = driver;
    }

    /**
     * Copies every listed field of item into a new Person keyed by uniqueId, then attaches it as
     * owner or driver. A type other than "owner" or "driver" still creates the Person but attaches
     * nothing. A null type throws from the string switch.
     */
    public void updatePerson(int uniqueId, Person item, String type)
    {
        final Realm realm = Realm.getDefaultInstance();

        // Runs inside the caller's transaction, on this object's thread, so setOwner or setDriver
        // is applied before the method returns. The Person is created with uniqueId as its primary
        // key, which fails if that key already exists.
        Realm.Transaction transaction = realm1 ->
        {
            Person person = realm1.createObject(Person.class, uniqueId);
            person.setName(item.getName());
            person.setLastName(item.getLastName());
            person.setFirstName(item.getFirstName());
            person.setNumber(item.getNumber());
            person.setStreet(item.getStreet());
            person.setAddress2(item.getAddress2());
            person.setHouseNumber(item.getHouseNumber());
            person.setBusNumber(item.getBusNumber());
            person.setZipCode(item.getZipCode());
            person.setCity(item.getCity());
            person.setState(item.getState());
            person.setTel(item.getTel());
            person.setEmail(item.getEmail());
            person.setMobile(item.getMobile());
            person.setPictureLicense(item.getPictureLicense());
            person.setLicense(item.getLicense());
            person.setLanguage(item.getLanguage());
            person.setCountry(item.getCountry());
            person.setLegalPersonality(item.getLegalPersonality());
            person.setBusinessNr(item.getBusinessNr());
            person.setEligiblenumber(item.getEligiblenumber());
            person.setVatLiable(item.isVatLiable());
            person.setLicenseDocId(item.getLicenseDocId());

            switch (type)
            {
                case "owner":
                    setOwner(person);
                    break;
                case "driver":
                    setDriver(person);
                    break;
            }
        };
        transaction.execute(realm);

        // The instance opened above is closed here after the copy. The caller's own Realm instance
        // and transaction stay open.
        realm.close();
    }

    public Date getPlannedStart()
    {
        return plannedStart;
    }

    /**
     * "?" without a planned start, like getFirstEndDateString.
     */
    public String getPlannedStartString()
    {
        return getPlannedStart() == null ? "?" : shortDateFormat.format(getPlannedStart());
    }

    public String getPlannedStartTime()
    {
        return getPlannedStart() == null ? "?" : shortTimeFormat.format(getPlannedStart());
    }

    /**
     * Parses an ISO string through DateUtils, and null clears the field. Neither this method nor
     * setPlannedStartDate recomputes dateFilterAppointment, which only setFile does.
     */
    public void setPlannedStart(String plannedStart)
    {
        if (plannedStart == null)
        {
            this.plannedStart = null;
        } else
        {
            this.plannedStart = DateUtils.isoToDate(plannedStart);
        }
    }

    public void setPlannedStartDate(Date plannedStart)
    {
        this.plannedStart = plannedStart;
    }

    public Date getPlannedEnd()
    {
        return plannedEnd;
    }

    /**
     * Formats getFirstEndDate as "dd-MM". It gives "?" only when neither plannedEnd nor the file's
     * predicted end is set.
     */
    public String getFirstEndDateString()
    {
        Date firstEndDate = getFirstEndDate();

        if (firstEndDate == null)
        {
            return "?";
        }

        return shortDateFormat.format(firstEndDate);
    }

    public String getFirstEndTimeString()
    {
        Date firstEndDate = getFirstEndDate();

        if (firstEndDate == null)
        {
            return "?";
        }

        return shortTimeFormat.format(firstEndDate);
    }

    /**
     * Parses an ISO string through DateUtils, and null clears the field. dateFilterRetour is not
     * recomputed here, only in setFile.
     */
    public void setPlannedEnd(String plannedEnd)
    {
        if (plannedEnd == null)
        {
            this.plannedEnd = null;
        } else
        {
            this.plannedEnd = DateUtils.isoToDate(plannedEnd);
        }
    }

    public void setPlannedEndDate(Date plannedEnd)
    {
        this.plannedEnd = plannedEnd;
    }

    public Date getStart()
    {
        return start;
    }

    /**
     * Builds a new formatter with the full year on each call. Unlike the short formats there is no
     * "?" fallback, so start must be set; the same holds for the intermediate-start and end
     * strings.
     */
    public String getStartString()
    {
        return new SimpleDateFormat("dd-MM-yyyy").format(getStart());
    }

    public void setStartIso(String start)
    {
        if (start == null)
        {
            this.start = null;
        } else
        {
            this.start = DateUtils.isoToDate(start);
        }
    }

    public void setStartDate(Date start)
    {
        this.start = start;
    }

    public Date getStartIntermediate()
    {
        return startIntermediate;
    }

    public String getStartIntermediateString()
    {
        return new SimpleDateFormat("dd-MM-yyyy").format(getStartIntermediate());
    }

    public void setStartIntermediate(Date startIntermediate)
    {
        this.startIntermediate = startIntermediate;
    }

    public Date getEnd()
    {
        return end;
    }

    public String getEndString()
    {
        return new SimpleDateFormat("dd-MM-yyyy").format(getEnd());
    }

    public void setEnd(String end)
    {
        if (end == null)
        {
            this.end = null;
        } else
        {
            this.end = DateUtils.isoToDate(end);
        }
    }

    public void setEndDate(Date end)
    {
        this.end = end;
    }

    public Date getEndIntermediate()
    {
        return endIntermediate;
    }

    public void setEndIntermediate(Date endIntermediate)
    {
        this.endIntermediate = endIntermediate;
    }

    public String getFuelLevelStart()
    {
        return fuelLevelStart;
    }

    public void setFuelLevelStart(String fuelLevelStart)
    {
        this.fuelLevelStart = fuelLevelStart;
    }

    public String getFuelLevelEnd()
    {
        return fuelLevelEnd;
    }

    public void setFuelLevelEnd(String fuelLevelEnd)
    {
        this.fuelLevelEnd = fuelLevelEnd;
    }

    public String getFuelLevelStartExact()
    {
        return fuelLevelStartExact;
    }

    public void setFuelLevelStartExact(String fuelLevelStartExact)
    {
        this.fuelLevelStartExact = fuelLevelStartExact;
    }

    public String getFuelLevelEndExact()
    {
        return fuelLevelEndExact;
    }

    public void setFuelLevelEndExact(String fuelLevelEndExact)
    {
        this.fuelLevelEndExact = fuelLevelEndExact;
    }

    public String getMileageStart()
    {
        return mileageStart;
    }

    public void setMileageStart(String mileageStart)
    {
        this.mileageStart = mileageStart;
    }

    public String getMileageEnd()
    {
        return mileageEnd;
    }

    public void setMileageEnd(String mileageEnd)
    {
        this.mileageEnd = mileageEnd;
    }

    public String getReason()
    {
        return reason;
    }

    public void setReason(String reason)
    {
        this.reason = reason;
    }

    public boolean isFree()
    {
        return free;
    }

    public void setFree(boolean free)
    {
        this.free = free;
    }

    /**
     * A rental counts as having a damaged car exactly when a file is attached. hasReplacementCar
     * likewise means a courtesy car is attached.
     */
    public boolean hasDamageCar()
    {
        return getFile() != null;
    }

    public boolean hasReplacementCar()
    {
        return getCourtesyCar() != null;
    }

    /**
     * True for a file with no courtesy car where the file either needs no rental or has no dateIn
     * yet.
     */
    public boolean onlyDamageCar()
    {
        return hasDamageCar() && !hasReplacementCar() && (getFile() != null) && (!getFile().getRentalNeeded() || getFile().getDateIn() == null);
    }

    public boolean onlyReplacementCar()
    {
        return hasReplacementCar() && !hasDamageCar();
    }

    /**
     * && binds tighter than ||, so this is (file and car) or (file, no car, rental needed and
     * dateIn set). Checked case by case, whenever a file or a car is present exactly one of
     * onlyDamageCar, onlyReplacementCar and this method is true. With neither present, all three
     * are false.
     */
    public boolean damageAndReplacementCar()
    {
        return (hasDamageCar() && hasReplacementCar())
                || (hasDamageCar() && !hasReplacementCar()) &&
                (getFile().getRentalNeeded()) &&
                (getFile().getDateIn() != null);
    }

    /**
     * Both branches reduce to "start is unset". In that case it still dereferences getFile(), so a
     * file must be present. When start is set, it returns false without reading the file.
     */
    public boolean isAppointment()
    {
        return (getStart() == null && getFile().getDateIn() == null || (getStart() == null && getFile().getDateIn() != null));
    }

    /**
     * True once the rental has started and the file's car has come in. A file is required whenever
     * start is set.
     */
    public boolean isRetours()
    {
        return getStart() != null && getFile().getDateIn() != null;
    }

    /**
     * Checks dateTooLate first and returns true if that does. Otherwise it compares exact
     * milliseconds against now, preferring plannedStart (or plannedEnd) over the file's date
     * whatever the car type. An unknown tab or missing dates give true.
     */
    public boolean timeTooLate(String tab)
    {
        if (dateTooLate(tab))
        {
            return true;
        }

        switch (tab)
        {
            case "appointments":

                if (getPlannedStart() != null)
                {
                    return getPlannedStart().getTime() < System.currentTimeMillis();
                } else if (getFile() != null && getFile().getDateAppointment() != null)
                {
                    return getFile().getDateAppointment().getTime() < System.currentTimeMillis();
                }

                break;

            case "retours":

                if (getPlannedEnd() != null)
                {
                    return getPlannedEnd().getTime() < System.currentTimeMillis();
                } else if (getFile() != null && getFile().getPredictedEndDate() != null)
                {
                    return getFile().getPredictedEndDate().getTime() < System.currentTimeMillis();
                }

                break;
        }

        return true;
    }

    /**
     * Picks the date by car type. For appointments it uses plannedStart for replacement-only
     * rentals, or when not damage-only and the car is in; otherwise the file's appointment. For
     * retours it uses plannedEnd for replacement-only or combined rentals; otherwise the file's
     * predicted end. When no branch applies it returns true.
     */
    public boolean dateTooLate(String tab)
    {
        switch (tab)
        {
            case "appointments":
                if (onlyReplacementCar() && getPlannedStart() != null)
                {
                    return DateUtils.isInThePast(getPlannedStart().getTime());

                } else if (!onlyDamageCar() && getPlannedStart() != null && getFile() != null && getFile().getDateIn() != null)
                {
                    return DateUtils.isInThePast(getPlannedStart().getTime());

                } else if (getFile() != null && getFile().getDateAppointment() != null)
                {
                    return DateUtils.isInThePast(getFile().getDateAppointment().getTime());
                }

                break;

            case "retours":
                if (onlyReplacementCar() && getPlannedEnd() != null)
                {
                    return DateUtils.isInThePast(getPlannedEnd().getTime());
                } else if (damageAndReplacementCar() && getPlannedEnd() != null)
                {
                    return DateUtils.isInThePast(getPlannedEnd().getTime());

                } else if (getFile() != null && getFile().getPredictedEndDate() != null)
                {
                    return DateUtils.isInThePast(getFile().getPredictedEndDate().getTime());
                }
                break;
        }

        return true;
    }

    /**
     * The first block covers replacement-only rentals, and on "retours" also combined rentals and
     * files without a predicted end. For example, a replacement-only rental on "appointments"
     * shows plannedStart as "dd-MM", or "?" when unset. Later checks show "?" when there is no
     * file, and null for an unknown tab.
     */
    public String getOverviewDate(String tab)
    {
        if (onlyReplacementCar() || (tab.equals("retours") && damageAndReplacementCar()) || (tab.equals("retours") && getFile() != null && getFile().getPredictedEndDate() == null))
        {
            if (tab.equals("appointments"))
            {
                return getPlannedStartString();
            } else if (tab.equals("retours"))
            {
                return getFirstEndDateString();
            }
        }

        if (getFile() == null)
        {
            return "?";
        }

        if (tab.equals("appointments"))
        {
            // A combined rental whose car is already in shows the planned pickup of the
            // replacement. Otherwise the file's appointment is shown.
            if (!onlyDamageCar() && getPlannedStart() != null && getFile().getDateIn() != null)
            {
                return getPlannedStartString();
            }

            return getFile().getDateAppointmentString();
        } else if (tab.equals("retours"))
        {
            return getFirstEndDateString();
        }

        return null;
    }

    /**
     * Follows the same case choice as getOverviewDate but returns the "HH:mm" part. Keeping the
     * two in step makes the date and time shown for one row come from the same source.
     */
    public String getOverviewTime(String tab)
    {
        if (onlyReplacementCar() || (tab.equals("retours") && damageAndReplacementCar()) || (tab.equals("retours") && getFile() != null && getFile().getPredictedEndDate() == null))
        {
            if (tab.equals("appointments"))
            {
                return getPlannedStartTime();
            } else if (tab.equals("retours"))
            {
                return getFirstEndTimeString();
            }
        }

        if (getFile() == null)
        {
            return "?";
        }

        if (tab.equals("appointments"))
        {
            if (!onlyDamageCar() && getPlannedStart() != null && getFile().getDateIn() != null)
            {
                return getPlannedStartTime();
            }

            return getFile().getAppointmentTime();
        } else if (tab.equals("retours"))
        {
            return getFirstEndTimeString();
        }

        return null;
    }

    /**
     * Replacement-only rentals name the rental's own driver, falling back to the owner. Other
     * rentals name the file's driver, falling back to the file's owner. It returns "?" when no
     * person is found.
     */
    public String getOverviewName()
    {
        if (onlyReplacementCar())
        {
            if (getDriver() == null && getOwner() != null)
            {
                return getOwner().getName();
            } else if (getDriver() != null)
            {
                return getDriver().getName();
            }
            return "?";
        }

        if (getFile() == null)
        {
            return "?";
        }

        if (getFile().getDriver() == null && getFile().getOwner() != null)
        {
            return getFile().getOwner().getName();
        }

        if (getFile().getDriver() == null)
        {
            return "?";
        }

        return getFile().getDriver().getName();
    }

    public Picture getPictureFuelLevel()
    {
        return pictureFuelLevel;
    }

    public void setPictureFuelLevel(Picture pictureFuelLevel)
    {
        this.pictureFuelLevel = pictureFuelLevel;
    }

    public Picture getPictureMileage()
    {
        return pictureMileage;
    }

    public void setPictureMileage(Picture pictureMileage)
    {
        this.pictureMileage = pictureMileage;
    }

    public Picture getSignatureEmployee()
    {
        return signatureEmployee;
    }

    public void setSignatureEmployee(Picture signatureEmployee)
    {
        this.signatureEmployee = signatureEmployee;
    }

    public Picture getSignatureClient()
    {
        return signatureClient;
    }

    public void setSignatureClient(Picture signatureClient)
    {
        this.signatureClient = signatureClient;
    }

    public Boolean isDocumentConfirmed()
    {
        return documentConfirmed;
    }

    public void setDocumentConfirmed(Boolean documentConfirmed)
    {
        this.documentConfirmed = documentConfirmed;
    }

    /**
     * When the list is unset, returns a new empty list that is not stored in the field. Items
     * added to it are lost, so use setDamagesStart to attach a list. getDamagesEnd works the same
     * way.
     */
    public RealmList<Damage> getDamagesStart()
    {
        if (damagesStart == null)
        {
            return new RealmList<>();
        }

        return damagesStart;
    }

    public void setDamagesStart(RealmList<Damage> realmList)
    {
        this.damagesStart = realmList;
    }

    public RealmList<Damage> getDamagesEnd()
    {
        if (damagesEnd == null)
        {
            return new RealmList<>();
        }

        return damagesEnd;
    }

    public void setDamagesEnd(RealmList<Damage> realmList)
    {
        this.damagesEnd = realmList;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public RealmList<Addressed> getAddressedEmails()
    {
        return addressedEmails;
    }

    public void setAddressedEmails(RealmList<Addressed> addressedEmails)
    {
        this.addressedEmails = addressedEmails;
    }

    public boolean isFileHasOtherRental()
    {
        return fileHasOtherRental;
    }

    public void setFileHasOtherRental(boolean fileHasOtherRental)
    {
        this.fileHasOtherRental = fileHasOtherRental;
    }

    public String getOwnerId()
    {
        return ownerId;
    }

    public void setOwnerId(String ownerId)
    {
        this.ownerId = ownerId;
    }

    public String getDriverId()
    {
        return driverId;
    }

    public void setDriverId(String driverId)
    {
        this.driverId = driverId;
    }

    /**
     * Before start it builds the pickup text from the courtesy car's damage text plus damagesStart
     * and stores it in damageStart. After start it builds from the stored damageStart text plus
     * damagesEnd and stores it in damageEnd. Since neither result feeds its own base, repeated
     * calls with unchanged lists give the same text.
     */
    public void generateDamage()
    {
        StringBuilder damageString;
        List<Damage> list;

        if (getStart() == null)
        {
            // Needs a courtesy car before start. An unset damage list reads as empty.
            damageString = new StringBuilder(getCourtesyCar().getDamage());
            list = getDamagesStart();
        } else
        {
            // Reads the raw field, not getDamageStart, so the pickup text is used as stored
            // without line-break normalisation.
            damageString = new StringBuilder(damageStart == null ? "" : damageStart);
            list = getDamagesEnd();
        }

        damageString.append(System.getProperty("line.separator"));

        int count = 0;

        for (Damage damage : list)
        {
            damageString.append(damage.toString());

            count++;

            // Adds a separator between entries but not after the last one. With an empty base and
            // two damages A and B, the text is separator+A+separator+B, and trim() removes the
            // leading separator to give "A", separator, "B".
            if (count != list.size())
            {
                damageString.append(System.getProperty("line.separator"));
            }
        }

        if (getStart() == null)
        {
            setDamageStart(damageString.toString().trim());
        } else
        {
            setDamageEnd(damageString.toString().trim());
        }
    }

    public String getDamageStart()
    {
        // Trims the text and collapses each run of CR or LF into one "\n", so blank lines vanish.
        // For example, "a\r\n\r\nb" becomes "a\nb", and a null field gives an empty string.
        // getDamageEnd does the same.
        return damageStart == null ? "" : damageStart.trim().replaceAll("[\r\n]+", "\n");
    }

    public void setDamageStart(String damageStart)
    {
        this.damageStart = damageStart;
    }

    public String getDamageEnd()
    {
        return damageEnd == null ? "" : damageEnd.trim().replaceAll("[\r\n]+", "\n");
    }

    public void setDamageEnd(String damageEnd)
    {
        this.damageEnd = damageEnd;
    }

    public boolean isBlocked()
    {
        return blocked;
    }

    public void setBlocked(boolean blocked)
    {
        this.blocked = blocked;
    }

    public String getComments()
    {
        return comments;
    }

    public void setComments(String comments)
    {
        this.comments = comments;
    }

    public int getPersonnelId()
    {
        return personnelId;
    }

    public void setPersonnelId(int personnelId)
    {
        this.personnelId = personnelId;
    }

    public String getReference()
    {
        return reference;
    }

    public void setReference(String reference)
    {
        this.reference = reference;
    }

    public RealmList<PictureStepAnswer> getPictureStepAnswers()
    {
        return pictureStepAnswers;
    }

    public void setPictureStepAnswers(RealmList<PictureStepAnswer> pictureStepAnswers)
    {
        this.pictureStepAnswers = pictureStepAnswers;
    }

    public Date getDateFilterAppointment()
    {
        return dateFilterAppointment;
    }

    public Date getDateFilterRetour()
    {
        return dateFilterRetour;
    }

    /**
     * Counts owner and driver license pictures, the mileage and fuel pictures, one per picture
     * step answer, and the damage pictures. Signatures are not counted.
     */
    public int countPictures()
    {
        int picCount = 0;

        if (getOwner() != null && getOwner().getPictureLicense() != null)
        {
            picCount++;
        }

        if (getDriver() != null && getDriver().getPictureLicense() != null)
        {
            picCount++;
        }

        if (getPictureMileage() != null)
        {
            picCount++;
        }

        if (getPictureFuelLevel() != null)
        {
            picCount++;
        }

        // Counts damage pictures from only one list: damagesEnd when it is non-empty, otherwise
        // damagesStart. For example, 2 end damages with 3 pictures each add 6, and the start
        // damages are then ignored.
        if ((damagesEnd != null && damagesEnd.size() > 0) || (damagesStart != null && damagesStart.size() > 0))
        {
            RealmList<Damage> targetList = damagesEnd != null && damagesEnd.size() > 0 ? damagesEnd : damagesStart;

            for (Damage damage : targetList)
            {
                if (damage.getDamagePictures() != null)
                {
                    picCount += damage.getDamagePictures().size();
                }
            }
        }

        if (getPictureStepAnswers() != null && getPictureStepAnswers().size() > 0)
        {
            picCount += getPictureStepAnswers().size();
        }

        return picCount;
    }

    /**
     * Labels the row "out" when start is unset or status is "signed" or "saved", and "in"
     * otherwise. A courtesy car is required. When its text is blank, the upper-cased reference, or
     * an empty string, is used instead.
     */
    public String overviewCourtesyName()
    {
        String inOrOut = MyApplication.getAppContext().getString(R.string.overview_in);

        if (getStart() == null || (getStatus() != null && getStatus().equals("signed")) || (getStatus() != null && getStatus().equals("saved")))
        {
            inOrOut = MyApplication.getAppContext().getString(R.string.overview_out);
        }

        String name = getCourtesyCar().toString();

        if (name.trim().isEmpty())
        {
            name = getReference() == null ? "" : getReference().toUpperCase();
        }

        return String.format(Locale.getDefault(), "%s: %s", inOrOut, name);
    }

    /**
     * Returns only a file-name prefix for "nl" and "fr", and the English prefix for any other
     * code. A null code throws from the string switch.
     */
    public String getDocumentName(String languageCode)
    {
        String prefix = "";

        switch (languageCode)
        {
            case "nl":
                prefix = "overeenkomst-verhuring-";
                break;

            case "fr":
                prefix = "accord-du-véhicule-de-remplacement-";
                break;

            default:
                prefix = "rental-agreement-";
                break;
        }

        return prefix;
    }

    /**
     * When the file has logistics, its rental type decides the car type. Any other logistics value
     * falls through to the predicates below. A rental with neither file nor car reaches the final
     * combined result.
     */
    public CarType getCarType()
    {
        if (hasLogistics())
        {
            switch (getLogisticsRentalType())
            {
                case NONE:
                    return CarType.ONLY_DAMAGE_CAR;
                case INTERNAL:
                    return CarType.DAMAGE_AND_COURTESY_CAR;
                case EXTERNAL:
                    return CarType.DAMAGE_AND_EXTERNAL_COURTESY_CAR;
                default:
                    break;
            }
        }

        if (onlyDamageCar())
        {
            return CarType.ONLY_DAMAGE_CAR;
        } else if (onlyReplacementCar())
        {
            return CarType.ONLY_COURTESY_CAR;
        }

        return CarType.DAMAGE_AND_COURTESY_CAR;
    }

    public boolean hasLogistics()
    {
        return getFile() != null && getFile().getLogistics() != null;
    }

    public boolean shouldShowLogisticsReturnRental()
    {
        //nieuwe uitleen code tonen indien de delivery door jezelf is opgehaald en nog niet is teruggebracht of indien een wagen is afgehaald, nog niet is afgeleverd en een huurwagen is.
        if ((!damageAndReplacementCar() && !onlyReplacementCar()) || !hasLogistics())
        {
            return false;
        }

        Logistics logistics = getFile().getLogistics();

        // True for a walk-in or recovery outbound type, or when the car has left for the customer
        // but has no delivery date yet.
        return logistics.getLogisticsTypeOut() == LogisticsType.WALK_IN
                || logistics.getLogisticsTypeOut().isRecovery()
                || (logistics.getDepartedToCustomerDateOut() != null && logistics.getDeliveryDate() == null);
    }

    /**
     * Without logistics the outbound and inbound types both default to WALK_IN, and
     * getLogisticsRentalType defaults to NONE. getCarType therefore treats a rental with no
     * logistics the same way however it is asked.
     */
    public LogisticsType getLogisticsType(LogisticsDirection direction)
    {
        if (!hasLogistics())
        {
            return LogisticsType.WALK_IN;
        }

        return getFile().getLogistics().getLogisticsType(direction);
    }

    public LogisticsType getLogisticsTypeIn()
    {
        if (!hasLogistics())
        {
            return LogisticsType.WALK_IN;
        }

        return getFile().getLogistics().getLogisticsTypeIn();
    }

    public LogisticsType getLogisticsTypeOut()
    {
        if (!hasLogistics())
        {
            return LogisticsType.WALK_IN;
        }

        return getFile().getLogistics().getLogisticsTypeOut();
    }

    public LogisticsRentalType getLogisticsRentalType()
    {
        if (!hasLogistics())
        {
            return LogisticsRentalType.NONE;
        }

        return getFile().getLogistics().getRentalType();
    }

    @Override
    public boolean equals(Object obj)
    {
        // Compares only the server ids, ignoring uniqueId, so copies with different local keys are
        // equal when their ids match.
        return obj instanceof Rental && ((Rental) obj).getId().intValue() == id.intValue();
    }
}
