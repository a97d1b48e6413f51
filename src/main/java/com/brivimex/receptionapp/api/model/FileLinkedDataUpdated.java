/*
 * Holds five overviews (vehicle, driver, owner, insured party, insurer) that are passed in
 * together, and decides whether the combined result succeeded. The vehicle result is always
 * required. Each of the other four counts only when its add flag is true, and a null overview
 * counts as a failure.
 */
package com.brivimex.receptionapp.api.model;

public class FileLinkedDataUpdated {
    private VehiclesOverview vehiclesOverview;
    /**
     * The driver and insured-party results are typed as OwnerOverview, like the owner result.
     */
    private OwnerOverview driverOverview;
    private OwnerOverview ownerOverview;
    private OwnerOverview insuredPartyOverview;
    private InsurerOverview insurerOverview;

    public FileLinkedDataUpdated(VehiclesOverview vehiclesOverview, OwnerOverview driverOverview, OwnerOverview ownerOverview, OwnerOverview insuredPartyOverview, InsurerOverview insurerOverview) {
        this.vehiclesOverview = vehiclesOverview;
        this.driverOverview = driverOverview;
        this.ownerOverview = ownerOverview;
        this.insuredPartyOverview = insuredPartyOverview;
        this.insurerOverview = insurerOverview;
    }

    public VehiclesOverview getVehiclesOverview() {
        return vehiclesOverview;
    }

    public OwnerOverview getDriverOverview() {
        return driverOverview;
    }

    public OwnerOverview getOwnerOverview() {
        return ownerOverview;
    }

    public OwnerOverview getInsuredPartyOverview() {
        return insuredPartyOverview;
    }

    public InsurerOverview getInsurerOverview() {
        return insurerOverview;
    }

    private boolean isVehicleOk() {
        return vehiclesOverview != null && vehiclesOverview.isOk();
    }

    private boolean isDriverOk() {
        return driverOverview != null && driverOverview.isOk();
    }

    private boolean isOwnerOk() {
        return ownerOverview != null && ownerOverview.isOk();
    }

    private boolean isInsuredPartyOk() {
        return insuredPartyOverview != null && insuredPartyOverview.isOk();
    }

    private boolean isInsurerOk() {
        return insurerOverview != null && insurerOverview.isOk();
    }

    /**
     * The parameters come in the order owner, driver, insured party, insurer, which differs from
     * the order of the checks. Example: with addOwner true, the other flags false, the vehicle OK
     * and the owner null, the result is false. With addOwner false, the same data gives true.
     */
    public boolean isOk(boolean addOwner, boolean addDriver, boolean addInsuredParty, boolean addInsurer) {
        return isVehicleOk() &&
                (!addDriver || isDriverOk()) &&
                (!addOwner || isOwnerOk()) &&
                (!addInsuredParty || isInsuredPartyOk()) &&
                (!addInsurer || isInsurerOk());
    }
}
