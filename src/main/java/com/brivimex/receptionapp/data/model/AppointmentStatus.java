/*
 * Filters logistics types by direction. `TO_CUSTOMER` and `TO_WORKSHOP` ask the type for its
 * direction, and `NONE` accepts every type.
 */
package com.brivimex.receptionapp.data.model;

public enum AppointmentStatus {
    NONE, TO_CUSTOMER, TO_WORKSHOP;

    /**
     * `NONE` returns true without reading the argument, so only the two directions fail on a null.
     */
    public boolean accepts(LogisticsType logisticsType) {
        switch (this) {
            case TO_CUSTOMER:
                return logisticsType.isToCustomer();
            case TO_WORKSHOP:
                return logisticsType.isToWorkshop();
            default:
            case NONE:
                return true;
        }
    }
}
