package com.brivimex.receptionapp.data.model;

/**
 * Current logistics state of a car: a walk-in, or a collection or recovery that is planned, on
 * its way to the customer, on its way back from the customer, or at the workshop.
 */
public enum LogisticsType {
    WALK_IN,
    COLLECTION, COLLECTION_TO_CUSTOMER, COLLECTION_FROM_CUSTOMER, COLLECTION_AT_WORKSHOP,
    RECOVERY, RECOVERY_TO_CUSTOMER, RECOVERY_FROM_CUSTOMER, RECOVERY_AT_WORKSHOP;

    public boolean isCollection() {
        // Relies on the constant names: every collection state starts with COLLECTION, so renaming
        // a constant changes this result.
        return name().startsWith("COLLECTION");
    }

    public boolean isRecovery() {
        return name().startsWith("RECOVERY");
    }

    /**
     * Planned, walk-in and at-workshop states give false here and in isToWorkshop.
     */
    public boolean isToCustomer() {
        return this == COLLECTION_TO_CUSTOMER || this == RECOVERY_TO_CUSTOMER;
    }

    /**
     * On its way from the customer back to the workshop.
     */
    public boolean isToWorkshop() {
        return this == COLLECTION_FROM_CUSTOMER || this == RECOVERY_FROM_CUSTOMER;
    }
}
