/*
 * Filters logistics types by appointment kind; `NONE` accepts every type.
 */
package com.brivimex.receptionapp.data.model;

public enum AppointmentType {
    NONE, WALK_IN, COLLECTION, RECOVERY, COLLECTION_OR_RECOVERY;

    public boolean accepts(LogisticsType logisticsType) {
        switch (this) {
            case WALK_IN: return logisticsType == LogisticsType.WALK_IN;
            case COLLECTION: return logisticsType.isCollection();
            case RECOVERY: return logisticsType.isRecovery();
            // Accepts a type that is either a collection or a recovery.
            case COLLECTION_OR_RECOVERY: return logisticsType.isCollection() || logisticsType.isRecovery();
            default:
            case NONE: return true;
        }
    }
}
