package com.brivimex.receptionapp.data.model;

/**
 * Overview filter on logistics: an appointment type and an appointment status, both of which must
 * accept a rental's logistics type.
 */
public class LogisticsFilter {

    private final AppointmentType appointmentType;
    private final AppointmentStatus appointmentStatus;

    public LogisticsFilter(AppointmentType appointmentType, AppointmentStatus appointmentStatus) {
        this.appointmentType = appointmentType;
        this.appointmentStatus = appointmentStatus;
    }

    public boolean accepts(LogisticsType logisticsType) {
        // Both parts must accept. Neither may be null, because both are called without a check.
        return appointmentType.accepts(logisticsType) && appointmentStatus.accepts(logisticsType);
    }
}
