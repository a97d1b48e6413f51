/*
 * A Realm-stored check option for one courtesy car. Gson fills fields from the capitalised JSON
 * keys. `generateId` builds the primary key from `optionId` and `courtesyCarId`, so both must be
 * set before it runs.
 */
package com.brivimex.receptionapp.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CheckItem extends RealmObject {
    @PrimaryKey
    private Integer id;
    @SerializedName("OptionId")
    private Integer optionId;
    @SerializedName("CourtesyCarId")
    private Integer courtesyCarId;
    @SerializedName("Name")
    private String name;
    @SerializedName("CheckOn")
    private String checkOn;
    /**
     * These three constants are the known `checkOn` values; the field itself is a free string.
     */
    public static final String CHECK_START = "onstart";
    public static final String CHECK_END = "onend";
    public static final String CHECK_START_END = "onstartandend";
    private boolean checked;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Pairs the two ids into one key (Cantor pairing), so different pairs never share it. For
     * example, option 1 and car 2 give 8. A null part throws a NullPointerException. A result
     * above the int range throws ArithmeticException.
     */
    public void generateId(){
        // The ids are widened to `long` before adding, so the sum and product cannot overflow
        // before `toIntExact` checks the range.
        long sum = (long) this.optionId + this.courtesyCarId;
        this.id = Math.toIntExact(sum * (sum + 1) / 2 + this.courtesyCarId);
    }

    public Integer getCourtesyCarId() {
        return courtesyCarId;
    }

    public void setCourtesyCarId(Integer courtesyCarId) {
        this.courtesyCarId = courtesyCarId;
    }

    public Integer getOptionId() {
        return optionId;
    }

    public void setOptionId(Integer optionId) {
        this.optionId = optionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCheckOn() {
        return checkOn;
    }

    public void setCheckOn(String checkOn) {
        this.checkOn = checkOn;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        // Display falls back to the name, which is null until it is set.
        return name;
    }
}
