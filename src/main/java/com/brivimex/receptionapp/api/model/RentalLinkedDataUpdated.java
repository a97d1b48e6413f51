/*
 * Holds the replacement-car, driver and owner overviews fetched for a rental and judges whether
 * they came back usable. Only the replacement-car overview can be swapped after construction, and
 * isOk compares each required overview's status text against ApiStatuses.OK.
 */
package com.brivimex.receptionapp.api.model;

import com.brivimex.receptionapp.api.ApiStatuses;

public class RentalLinkedDataUpdated {
    private ReplacementCarsOverview replacementCarsOverview;
    private OwnerOverview driverOverview;
    private OwnerOverview ownerOverview;

    public RentalLinkedDataUpdated(ReplacementCarsOverview replacementCarsOverview, OwnerOverview driverOverview, OwnerOverview ownerOverview) {
        this.replacementCarsOverview = replacementCarsOverview;
        this.driverOverview = driverOverview;
        this.ownerOverview = ownerOverview;
    }

    public ReplacementCarsOverview getReplacementCarsOverview() {
        return replacementCarsOverview;
    }

    public OwnerOverview getDriverOverview() {
        return driverOverview;
    }

    public OwnerOverview getOwnerOverview() {
        return ownerOverview;
    }

    public void setReplacementCarsOverview(ReplacementCarsOverview overview) {
        this.replacementCarsOverview = overview;
    }

    /**
     * Replacement cars are always required, while driver and owner are checked only when their
     * flag is set. A missing or non-OK required overview gives false. For example, isOk(false,
     * true) with a null driverOverview returns false, while isOk(false, false) ignores the driver
     * entirely.
     */
    public boolean isOk(boolean requireOwner, boolean requireDriverInfo) {
        if (replacementCarsOverview == null || !this.replacementCarsOverview.getStatus().equals(ApiStatuses.OK.toString())) {
            return false;
        }

        if (requireDriverInfo && (driverOverview == null || !this.driverOverview.getStatus().equals(ApiStatuses.OK.toString()))) {
            return false;
        }

        if (requireOwner && (ownerOverview == null || !this.ownerOverview.getStatus().equals(ApiStatuses.OK.toString()))) {
            return false;
        } else if (requireOwner) {
            return true;
        }

        return true;
    }
}
