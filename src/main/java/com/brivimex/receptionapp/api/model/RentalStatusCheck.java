/*
 * Collects rental overview responses and sorts their rentals into started, stopped or API-known
 * sets. Every query looks only at overviews whose status equals ApiStatuses.OK, and of those only
 * at the first rental in each list. Empty lists are skipped.
 */
package com.brivimex.receptionapp.api.model;

import android.util.Log;

import com.brivimex.receptionapp.api.ApiStatuses;
import com.brivimex.receptionapp.data.model.Rental;

import java.util.ArrayList;
import java.util.List;

public class RentalStatusCheck {
    private List<RentalOverview> rentalOverviews = new ArrayList<>();

    /**
     * Elements that are not RentalOverview, including nulls, are dropped without notice.
     */
    public RentalStatusCheck(Object[] rentalObjects) {
        for (Object obj : rentalObjects) {
            if (obj instanceof RentalOverview) {
                rentalOverviews.add((RentalOverview) obj);
            }
        }
    }

    /**
     * A rental counts as started when its start is set. A rental with both start and end set also
     * appears in getStoppedRentals.
     */
    public List<Rental> getStartedRentals() {
        List<Rental> startedRentals = new ArrayList<>();

        for (RentalOverview overview : rentalOverviews) {
            if (overview.getStatus().equals(ApiStatuses.OK.toString())) {
                List<Rental> rents = overview.getRentals();
                if (rents.size() > 0) {
                    Rental ren = rents.get(0);
                    if (ren.getStart() != null) {
                        startedRentals.add(ren);
                    }
                }
            } else {
                Log.d("RentalStatusCheck", "getStartedRentals - rentalOverview status not ok: " + overview.getStatus());
            }
        }
        return startedRentals;
    }

    /**
     * Changes the given list in place and returns that same list, with the first rental of each OK
     * overview taken out. Matching uses Rental's equals, and every equal element is removed.
     */
    public List<Rental> removeApiRentals(List<Rental> rentals) {
        List<Rental> apiRentals = new ArrayList<>();

        for (RentalOverview overview : rentalOverviews) {
            if (overview.getStatus().equals(ApiStatuses.OK.toString())) {
                List<Rental> rents = overview.getRentals();

                if (rents.size() > 0) {
                    apiRentals.add(rents.get(0));
                }
            } else {
                Log.d("RentalStatusCheck", "line 57: " + overview.getStatus());
            }
        }
        rentals.removeAll(apiRentals);
        return rentals;
    }

    /**
     * Same walk as getStartedRentals but keyed on a set end, and non-OK overviews are skipped
     * without logging.
     */
    public List<Rental> getStoppedRentals() {
        List<Rental> stoppedRentals = new ArrayList<>();

        for (RentalOverview overview : rentalOverviews) {
            if (overview.getStatus().equals(ApiStatuses.OK.toString())) {
                List<Rental> rents = overview.getRentals();
                if (rents.size() > 0) {
                    Rental ren = rents.get(0);
                    if (ren.getEnd() != null) {
                        stoppedRentals.add(ren);
                    }
                }
            }
        }
        return stoppedRentals;
    }
}
