/*
 * Holds a staff record that is stored in Realm, filled from JSON through the Gson serialized
 * names, and passed between Android components as a Parcelable. Every public getter and setter
 * goes through the realmGet$/realmSet$ accessors instead of the fields, so a subclass implementing
 * RealmObjectProxy can override those accessors and serve values from the database. The parcel
 * constructor and writeToParcel must read and write the same fields in the same order. Nullable
 * integers carry a presence byte ahead of their value.
 */
package com.brivimex.receptionapp.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_brivimex_receptionapp_data_model_PersonnelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Personnel extends RealmObject implements Parcelable,
        com_brivimex_receptionapp_data_model_PersonnelRealmProxyInterface {

    /**
     * Rebuilds instances from a parcel through the protected Parcel constructor; newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<Personnel> CREATOR = new Parcelable.Creator<Personnel>() {
        @Override
        public Personnel createFromParcel(Parcel source) {
            return new Personnel(source);
        }

        @Override
        public Personnel[] newArray(int size) {
            return new Personnel[size];
        }
    };

    /**
     * Primary key in Realm, mapped from the JSON key "Id"; because it is an Integer it may be
     * null, which writeToParcel encodes as a single zero byte.
     */
    @PrimaryKey
    @SerializedName("Id")
    private Integer id;

    @SerializedName("LocationId")
    private Integer locationId;

    @SerializedName("Number")
    private String number;

    @SerializedName("Forename")
    private String foreName;

    @SerializedName("Name")
    private String name;

    @SerializedName("Language")
    private String language;

    @SerializedName("Team")
    private String team;

    /**
     * The three flags are primitives, so a JSON object that lacks them leaves them false.
     */
    @SerializedName("Active")
    private boolean active;

    @SerializedName("InReception")
    private boolean inReception;

    @SerializedName("InLogistics")
    private boolean inLogistics;

    protected Personnel(Parcel in) {
        // When the instance is a Realm proxy, its object context is injected before any realmSet$
        // call below runs.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Reads mirror writeToParcel: a zero flag byte means null, otherwise an int follows.
        // Example: an id of 42 is written as the byte 1 then the int 42 and read back as 42, while
        // a null id is written as the byte 0 with no int.
        if (in.readByte() == 0) {
            realmSet$id(null);
        } else {
            realmSet$id(in.readInt());
        }
        if (in.readByte() == 0) {
            realmSet$locationId(null);
        } else {
            realmSet$locationId(in.readInt());
        }
        // Strings are read in the order they were written; Parcel.readString returns null where
        // null was written, so null names survive the round trip.
        realmSet$number(in.readString());
        realmSet$foreName(in.readString());
        realmSet$name(in.readString());
        realmSet$language(in.readString());
        realmSet$team(in.readString());
        // Booleans travel as one byte each, and any nonzero byte reads as true.
        realmSet$active(in.readByte() != 0);
        realmSet$inReception(in.readByte() != 0);
        realmSet$inLogistics(in.readByte() != 0);
    }

    public Personnel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here fixes the parcel layout: id, locationId, five strings, then three flag
        // bytes. Changing it needs the same change in the Parcel constructor, or every later field
        // is read from the wrong position.
        if (realmGet$id() == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // The value is unboxed only after the null check, so a null id does not throw here.
            dest.writeInt(realmGet$id());
        }
        if (realmGet$locationId() == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(realmGet$locationId());
        }
        dest.writeString(realmGet$number());
        dest.writeString(realmGet$foreName());
        dest.writeString(realmGet$name());
        dest.writeString(realmGet$language());
        dest.writeString(realmGet$team());
        dest.writeByte((byte) (realmGet$active() ? 1 : 0));
        dest.writeByte((byte) (realmGet$inReception() ? 1 : 0));
        dest.writeByte((byte) (realmGet$inLogistics() ? 1 : 0));
    }

    public Integer getId() {
        return realmGet$id();
    }

    public void setId(Integer id) {
        realmSet$id(id);
    }

    public Integer getLocationId() {
        return realmGet$locationId();
    }

    public void setLocationId(Integer locationId) {
        realmSet$locationId(locationId);
    }

    public String getNumber() {
        return realmGet$number();
    }

    public void setNumber(String number) {
        realmSet$number(number);
    }

    public String getForeName() {
        return realmGet$foreName();
    }

    public void setForeName(String foreName) {
        realmSet$foreName(foreName);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getLanguage() {
        return realmGet$language();
    }

    public void setLanguage(String language) {
        realmSet$language(language);
    }

    public String getTeam() {
        return realmGet$team();
    }

    public void setTeam(String team) {
        realmSet$team(team);
    }

    public boolean isActive() {
        return realmGet$active();
    }

    public void setActive(boolean active) {
        realmSet$active(active);
    }

    public boolean isInReception() {
        return realmGet$inReception();
    }

    public void setInReception(boolean inReception) {
        realmSet$inReception(inReception);
    }

    public boolean isInLogistics() {
        return realmGet$inLogistics();
    }

    public void setInLogistics(boolean inLogistics) {
        realmSet$inLogistics(inLogistics);
    }

    @Override
    public String toString() {
        // Joins forename and name with a space; a null part prints as the word null, so forename
        // "Ann" with a null name gives "Ann null".
        return String.format("%s %s", realmGet$foreName(), realmGet$name());
    }

    @Override
    public boolean realmGet$active() {
        return active;
    }

    @Override
    public String realmGet$foreName() {
        return foreName;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$inLogistics() {
        return inLogistics;
    }

    @Override
    public boolean realmGet$inReception() {
        return inReception;
    }

    @Override
    public String realmGet$language() {
        return language;
    }

    @Override
    public Integer realmGet$locationId() {
        return locationId;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$number() {
        return number;
    }

    @Override
    public String realmGet$team() {
        return team;
    }

    @Override
    public void realmSet$active(boolean active) {
        this.active = active;
    }

    @Override
    public void realmSet$foreName(String foreName) {
        this.foreName = foreName;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$inLogistics(boolean inLogistics) {
        this.inLogistics = inLogistics;
    }

    @Override
    public void realmSet$inReception(boolean inReception) {
        this.inReception = inReception;
    }

    @Override
    public void realmSet$language(String language) {
        this.language = language;
    }

    @Override
    public void realmSet$locationId(Integer locationId) {
        this.locationId = locationId;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$number(String number) {
        this.number = number;
    }

    @Override
    public void realmSet$team(String team) {
        this.team = team;
    }

    /**
     * Column and table names for string-based queries; _TABLE is the simple class name
     * "Personnel".
     */
    public static final class RealmColumn {
        public static final String _TABLE = Personnel.class.getSimpleName();
        public static final String IN_LOGISTICS = "inLogistics";
    }

    /**
     * JSON key of the logistics flag, matching the SerializedName on inLogistics.
     */
    private static final class ServerKeys {
        static final String IN_LOGISTICS = "InLogistics";
    }
}
