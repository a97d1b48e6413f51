/*
 * Robolectric scenarios for the replacement car screen. In the first, a rental's start date,
 * reason and driver mobile are edited, and the changes are checked in the local Realm rental and
 * the server record. In the second, a planned end that overlaps a later rental of the same car is
 * refused. In the third, a file that needs a rental opens the screen with a new local rental built
 * from the file's data. The screen is reached by searching the launcher for a plate or a person's
 * name, dates are chosen through the DatePickerDialog each date field opens, and results are
 * compared by calendar day through day(offset).
 */
package com.brivimex.receptionapp.replacementcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivimex.receptionapp.AppTestBase;
import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.data.repository.RentalRepository;
import com.brivimex.receptionapp.replacementcar.view.ReplacementCarActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ReplacementCarTest extends AppTestBase {

    /**
     * The date offset days from today as yyyy-MM-dd, in the default time zone; day(2) matches the
     * "${today+2}" date seeded for rental 10's planned end.
     */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * Rental 10 runs from today to today+2 with person 1 as owner and driver; rental 11, for the
     * same car, runs from today+5 to today+7, which is the one the conflict test runs into.
     */
    private void seed() {
        put("makes", "Id", 1, "Name", "Volkswagen");
        put("models", "Id", 1, "Name", "Polo", "MakeId", 1);
        put("persons", "Id", 1, "Name", "Janssens Anna", "Firstname", "Anna", "Lastname", "Janssens", "Language", "nl_BE");
        put("courtesycars", "Id", 1, "Licenseplate", "1-CAR-001", "MakeId", 1, "ModelId", 1, "LocationId", 1, "Active", true, "Fueltype", "diesel");
        put("rentals", "Id", 10, "CourtesyCarId", 1, "LocationId", 1, "OwnerId", "1", "DriverId", "1",
                "Plannedstart", "${today}T10:00:00", "Plannedend", "${today+2}T10:00:00");
        put("rentals", "Id", 11, "CourtesyCarId", 1, "LocationId", 1, "Plannedstart", "${today+5}T10:00:00", "Plannedend", "${today+7}T10:00:00");
        put("configs", "Id", 1, "Name", "RENTAL_REASONS", "Value", "Repair,Accident");
    }

    /**
     * The dialog sets only the day, so the time already stored is kept; the end date below is
     * still at 10:00 after the pick.
     */
    private void pickDate(Activity activity, int id, int offset) {
        activity.findViewById(id).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * Reads the rental as stored locally, not as the server holds it.
     */
    private static Rental local(int id) {
        return new RentalRepository().find(id);
    }

    @Test
    public void editRental() throws Exception {
        seed();
        startServer();
        licenseAndGrantCredit();
        Activity activity = openFromLauncher("1-CAR-001");
        assertTrue(activity instanceof ReplacementCarActivity);

        pickDate(activity, R.id.etPlannedStartDate, 1);
        ((Spinner) activity.findViewById(R.id.spinnerHireReason)).setSelection(2);
        EditText mobile = activity.findViewById(R.id.pvDriver).findViewById(R.id.etMobile);
        // The mobile field gets focus before its text is set, as it would while a user types.
        mobile.requestFocus();
        mobile.setText("0470 12 34 56");
        settle();
        Rental rental = local(10);
        assertEquals(day(1), new SimpleDateFormat("yyyy-MM-dd").format(rental.getPlannedStart()));
        // Spinner position 2 gives "Accident", the second configured reason, so position 0 is an
        // entry ahead of the configured ones.
        assertEquals("Accident", rental.getReason());
        assertEquals("0470 12 34 56", rental.getDriver().getMobile());
        // The local rental is marked "edited" after these changes.
        assertEquals("edited", rental.getStatus());

        pickDate(activity, R.id.etPlannedEndDate, 4);
        // The server record already holds the new end, at 10:00 as before, so the date change
        // reached the server as well as Realm.
        assertTrue(server.record("rentals", 10).get("Plannedend").getAsString().startsWith(day(4) + "T10:00"));
        assertEquals(day(4), new SimpleDateFormat("yyyy-MM-dd").format(local(10).getPlannedEnd()));
    }

    @Test
    public void plannedEndConflictingWithAnotherRentalOfTheCarIsRefused() throws Exception {
        seed();
        // Returned early, so it is no conflict; the later rental 11 still is.
        put("rentals", "Id", 5, "CourtesyCarId", 1, "LocationId", 1, "Plannedstart", "${today-2}T10:00:00", "Plannedend", "${today+3}T10:00:00",
                "Start", "${today-2}T10:00:00", "End", "${today-1}T10:00:00");
        startServer();
        licenseAndGrantCredit();
        Activity activity = openFromLauncher("1-CAR-001");
        // An end at today+6 falls within rental 11's today+5 to today+7.
        pickDate(activity, R.id.etPlannedEndDate, 6);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(screenTexts(activity).contains(activity.getString(R.string.replacement_conflict_title)));
        // Declining the conflict dialog leaves the end at today+2, locally and on the server, and
        // sends no PUT.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        settle();
        assertTrue(server.record("rentals", 10).get("Plannedend").getAsString().startsWith(day(2)));
        assertEquals(day(2), new SimpleDateFormat("yyyy-MM-dd").format(local(10).getPlannedEnd()));
        assertTrue(server.requestLog().stream().noneMatch(r -> r.startsWith("PUT")));
    }

    @Test
    public void fileNeedingARentalGetsANewLocalRental() throws Exception {
        seed();
        put("vehicles", "Id", 1, "MakeId", 1, "ModelId", 1, "Licenseplate", "1-ABC-123");
        put("persons", "Id", 2, "Name", "Peeters Bert");
        put("files", "Id", 5, "OrderNr", "2024-0005", "LocationId", 1, "DateAppointment", "${today}T09:00:00", "DateIn", "${today}T09:30:00",
                "OwnerId", "2", "DriverId", "2", "VehicleId", 1, "RentalNeeded", true, "Predictedenddate", "${today+3}T17:00:00");
        startServer();
        licenseAndGrantCredit();
        Activity activity = openFromLauncher("Peeters Bert");
        assertTrue(activity instanceof ReplacementCarActivity);
        // The rental linked to a file is the new one, since none of the seeded rentals is linked
        // to a file.
        Rental rental = io.realm.Realm.getDefaultInstance().where(Rental.class).isNotNull("file").findFirst();
        assertNotNull(rental);
        // The new rental has a negative id, unlike the positive ids of the seeded rentals.
        assertTrue(rental.getId() < 0);
        assertNotNull(rental.getPlannedStart());
        assertEquals(day(3), new SimpleDateFormat("yyyy-MM-dd").format(rental.getPlannedEnd()));
        assertEquals(5, (int) rental.getFile().getId());
        assertEquals(1, (int) rental.getLocationId());
        assertEquals("Peeters Bert", rental.getOwner().getName());
        assertEquals("Peeters Bert", rental.getDriver().getName());
        assertEquals(activity.getString(R.string.new_replacement_car_btn), ((TextView) activity.findViewById(R.id.btnNewReplacementCar)).getText().toString());
    }
}
