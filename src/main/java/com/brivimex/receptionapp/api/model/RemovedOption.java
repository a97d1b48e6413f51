package com.brivimex.receptionapp.api.model;

import com.brivimex.receptionapp.data.model.CheckItem;
import com.google.gson.annotations.SerializedName;

/**
 * An option of a courtesy car that was found missing at the check of a rental.
 */
public class RemovedOption {

    @SerializedName("RentalId")
    private Integer rentalId;

    @SerializedName("CourtesyCarId")
    private Integer courtesyCarId;

    @SerializedName("OptionId")
    private Integer optionId;

    /**
     * checkItem must not be null; its car and option ids are read once here, so later changes to
     * the item don't reach this object.
     */
    public RemovedOption(Integer rentalId, CheckItem checkItem) {
        this.rentalId = rentalId;
        this.courtesyCarId = checkItem.getCourtesyCarId();
        this.optionId = checkItem.getOptionId();
    }

    public Integer getOptionId() {
        return optionId;
    }
}
