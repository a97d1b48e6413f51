/*
 * Combines five API overviews to work out which courtesy cars a rental may use and which rentals
 * conflict. getFreeReplacements starts from a copy of the general car list. It drops cars that are
 * out of their free period, currently taken, reserved, not startable, incomplete or at another
 * location, then re-adds fully stopped cars at the same location. getRentalsCourtesyCarConflict
 * filters the conflict list by similar rules. Both methods change the lists held by the overviews,
 * so later calls see those changes.
 */
package com.brivimex.receptionapp.api.model;

import com.brivimex.receptionapp.api.ApiStatuses;
import com.brivimex.receptionapp.data.model.CourtesyCar;
import com.brivimex.receptionapp.data.model.Rental;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class NewCourtesyCars {

    private ReplacementCarsOverview courtesyCars;

    private ReplacementCarsOverview courtesyCarsReserved;

    private ReplacementCarsOverview courtesyCarsStartedButNotStopped;

    private ReplacementCarsOverview courtesyCarsStoppedEarlier;

    private RentalOverview rentalCourtesyCarsConflicts;

    public NewCourtesyCars(ReplacementCarsOverview courtesyCars, ReplacementCarsOverview courtesyCarsReserved, ReplacementCarsOverview courtesyCarsStartedButNotStopped, ReplacementCarsOverview courtesyCarsStoppedEarlier, RentalOverview rentalCourtesyCarsConflicts) {
        this.courtesyCars = courtesyCars;
        this.courtesyCarsReserved = courtesyCarsReserved;
        this.courtesyCarsStartedButNotStopped = courtesyCarsStartedButNotStopped;
        this.courtesyCarsStoppedEarlier = courtesyCarsStoppedEarlier;
        this.rentalCourtesyCarsConflicts = rentalCourtesyCarsConflicts;
    }

    public List<CourtesyCar> getFreeReplacements(Rental rental) {
        // A copy, so the removals below leave the overview's own list unchanged.
        List<CourtesyCar> freeReplacements = new ArrayList<>(courtesyCars.getReplacementCars());

        // Changes the reserved overview's list, so the rental's own car stays there for later
        // calls and counts as a reservation in the frequency check below; the contains check keeps
        // it from being added twice.
        if (rental != null && rental.getCourtesyCar() != null && !courtesyCarsReserved.getReplacementCars().contains(rental.getCourtesyCar())) {
            courtesyCarsReserved.getReplacementCars().add(rental.getCourtesyCar()); // add courtesycar of the rental if it is not there yet.
        }

        // 0 means there is no rental location. The location checks below are then skipped, except
        // the two equality matches, which then match only cars whose location is 0.
        int locationId = 0;
        if (rental != null){
            locationId = rental.getLocationId();
        }

        Date now = new Date();
        // Iterates over a copy because removing from a list during its own for-each loop throws
        // ConcurrentModificationException.
        for (CourtesyCar courtesyCar : new ArrayList<>(freeReplacements)) {
            if ((courtesyCar.getFrom() != null && courtesyCar.getFrom().after(now))
                    || (courtesyCar.getTo() != null && courtesyCar.getTo().before(now))) {
                freeReplacements.remove(courtesyCar); // Free from is after now or free until is before now
            }
        }

        for (CourtesyCar replacementCarStartedButNotStopped : courtesyCarsStartedButNotStopped.getReplacementCars()) {
            // The null check must come first: comparing a null Integer with the int unboxes it and
            // throws.
            if (replacementCarStartedButNotStopped.getLocationId() != null) {
                if (replacementCarStartedButNotStopped.getLocationId() == locationId) {
                    freeReplacements.remove(replacementCarStartedButNotStopped); // Taken when unknown if is stopped.
                }
            }
        }

        for (CourtesyCar courtesyCar : courtesyCars.getReplacementCars()) {
            boolean replacementsRemoved = false;
            // Cars that are not startable are removed here only when the reserved list has
            // entries; the check after this loop covers an empty reserved list.
            for (CourtesyCar courtesyCarReserved : courtesyCarsReserved.getReplacementCars()) {
                // Reserved (in an earlier rental) or not startable
                if (courtesyCar.getId().equals(courtesyCarReserved.getId())
                        || (courtesyCar.getRentalStartable() != null && !courtesyCar.getRentalStartable())) {
                    freeReplacements.remove(courtesyCar);
                    replacementsRemoved = true;
                }
            }
            // A car with a null location is removed whenever the rental has a location. That test
            // is evaluated before the != comparison, so a null is never unboxed.
            if ((!replacementsRemoved && (courtesyCar.getMake() == null || courtesyCar.getModel() == null))
                    || (locationId != 0 && courtesyCar.getLocationId() == null) || (locationId != 0 && courtesyCar.getLocationId() != locationId) || (!replacementsRemoved && courtesyCar.getRentalStartable() != null && !courtesyCar.getRentalStartable())) {
                freeReplacements.remove(courtesyCar);
            }
        }

        for (CourtesyCar courtesyCar : courtesyCarsStoppedEarlier.getReplacementCars()) {
            // Cars without a location id never match, and a null rental has no car of its own to skip.
            if (courtesyCar.getLocationId() != null && courtesyCar.getLocationId() == locationId && !freeReplacements.contains(courtesyCar) && (rental == null || !courtesyCar.equals(rental.getCourtesyCar()))) {
                if (courtesyCar.getRentalStartable() == null || (courtesyCar.getRentalStartable() != null && courtesyCar.getRentalStartable())) {
                    // A car reserved twice and stopped early twice passes (2 == 2); reserved twice
                    // but stopped early once, it stays out.
                    if (Collections.frequency(courtesyCarsReserved.getReplacementCars(), courtesyCar) == Collections.frequency(courtesyCarsStoppedEarlier.getReplacementCars(), courtesyCar) // every reservation of the car has been stopped
                            && !courtesyCarsStartedButNotStopped.getReplacementCars().contains(courtesyCar)) {
                        freeReplacements.add(courtesyCar);
                    }
                }
            }
        }

        return freeReplacements;
    }

    public List<Rental> getRentalsCourtesyCarConflict(Rental rental) {
        // An existing rental (id above 0) without a car gets the unfiltered conflict list.
        if (rental != null && rental.getId() > 0 && rental.getCourtesyCar() == null) {
            return rentalCourtesyCarsConflicts.getRentals();
        }

        int locationId = 0;
        if (rental != null){
            locationId = rental.getLocationId();
        }

        // Iterates over a copy but removes from the overview's own list, so the list is trimmed in
        // place and that same list is returned.
        List<Rental> rentalCourtesyCarConflicts = new ArrayList<>(rentalCourtesyCarsConflicts.getRentals());
        for (Rental rentalCourtesyCarConflict : rentalCourtesyCarConflicts) {
            // Keeps a conflict whose car differs by id from the rental's car, has make and model,
            // matches the rental's location when there is one, and is startable or unknown; the
            // else branch removes the rest.
            if ((rental == null || rental.getCourtesyCar() == null || !rentalCourtesyCarConflict.getCourtesyCar().getId().equals(rental.getCourtesyCar().getId()))
                    && (rentalCourtesyCarConflict.getCourtesyCar().getMake() != null && rentalCourtesyCarConflict.getCourtesyCar().getModel() != null)
                    && (locationId == 0 || (locationId != 0 && rentalCourtesyCarConflict.getCourtesyCar().getLocationId() == locationId))
                    && (rentalCourtesyCarConflict.getCourtesyCar().getRentalStartable() == null || rentalCourtesyCarConflict.getCourtesyCar().getRentalStartable())) {

            } else {
                rentalCourtesyCarsConflicts.getRentals().remove(rentalCourtesyCarConflict);
            }
        }

        return rentalCourtesyCarsConflicts.getRentals();
    }

    public boolean isOk() {
        // Checks the status of three of the five overviews; the started-but-not-stopped and
        // stopped-earlier overviews are not checked.
        return(courtesyCars.getStatus().equals(ApiStatuses.OK.toString()))
                && (courtesyCarsReserved.getStatus().equals(ApiStatuses.OK.toString()))
                && (rentalCourtesyCarsConflicts.getStatus().equals(ApiStatuses.OK.toString()));
    }
}
