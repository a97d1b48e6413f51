/*
 * Robolectric tests for picking another courtesy car for a rental. chooseCar opens the car list
 * from the rental's screen, and the list shows free cars and cars with conflicting rentals in two
 * sections, read back by plates. A free car is written to the server rental at once, while a
 * conflicting car asks for confirmation first. A file that needs a rental but has none gets a new
 * server rental. The last two tests use serverPut to start the rental from another client between
 * opening the list and picking a car.
 */
package com.brivimex.receptionapp.replacementcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivimex.receptionapp.AppTestBase;
import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.data.repository.RentalRepository;
import com.brivimex.receptionapp.newreplacement.view.NewReplacementCarActivity;
import com.brivimex.receptionapp.sign.view.DocumentSignActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class NewReplacementCarTest extends AppTestBase {

    /**
     * Cars 1 to 4 are at location 1 and car 5 at location 2. Rental 10 uses car 1, and rental 12
     * on car 3 overlaps its period, so car 3 shows as conflicting. Rental 13 on car 4 has a Start
     * but no End. chooseAFreeCar expects neither car 4 nor car 5 in any section.
     */
    private void seed() {
        put("makes", "Id", 1, "Name", "Volkswagen");
        put("models", "Id", 1, "Name", "Polo", "MakeId", 1);
        put("models", "Id", 2, "Name", "Golf", "MakeId", 1);
        put("persons", "Id", 1, "Name", "Janssens Anna", "Firstname", "Anna", "Lastname", "Janssens", "Language", "nl_BE");
        put("courtesycars", "Id", 1, "Licenseplate", "1-CAR-001", "MakeId", 1, "ModelId", 1, "LocationId", 1, "Active", true);
        put("courtesycars", "Id", 2, "Licenseplate", "1-CAR-002", "MakeId", 1, "ModelId", 2, "LocationId", 1, "Active", true, "Colour", "Red");
        put("courtesycars", "Id", 3, "Licenseplate", "1-CAR-003", "MakeId", 1, "ModelId", 1, "LocationId", 1, "Active", true);
        put("courtesycars", "Id", 4, "Licenseplate", "1-CAR-004", "MakeId", 1, "ModelId", 1, "LocationId", 1, "Active", true);
        put("courtesycars", "Id", 5, "Licenseplate", "1-CAR-005", "MakeId", 1, "ModelId", 1, "LocationId", 2, "Active", true);
        put("rentals", "Id", 10, "CourtesyCarId", 1, "LocationId", 1, "OwnerId", "1", "DriverId", "1",
                "Plannedstart", "${today}T10:00:00", "Plannedend", "${today+2}T10:00:00");
        put("rentals", "Id", 12, "CourtesyCarId", 3, "LocationId", 1, "Plannedstart", "${today+1}T08:00:00", "Plannedend", "${today+3}T18:00:00");
        put("rentals", "Id", 13, "CourtesyCarId", 4, "LocationId", 1, "Start", "${today-1}T08:00:00", "Plannedstart", "${today-1}T08:00:00", "Plannedend", "${today-1}T18:00:00");
        put("usertemplates", "Id", 1, "Resource", "rentals", "Type", "agreement", "Name", "Rental contract", "Signatures", "Signature_User,Signature_Client");
    }

    /** From the rental's screen, "other replacement car" to the car list. */
    private NewReplacementCarActivity chooseCar(Activity rentalScreen) throws Exception {
        rentalScreen.findViewById(R.id.btnNewReplacementCar).performClick();
        settle();
        return (NewReplacementCarActivity) followStarted(rentalScreen);
    }

    /**
     * A hidden section reads as an empty list. Only attached rows are read, so rows scrolled out
     * of the RecyclerView are not counted.
     */
    private static List<String> plates(Activity activity, int listId, int sectionId) {
        List<String> plates = new ArrayList<>();
        if (activity.findViewById(sectionId).getVisibility() != View.VISIBLE) return plates;
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            plates.add(((TextView) list.getChildAt(i).findViewById(R.id.tvPlate)).getText().toString());
        }
        return plates;
    }

    /**
     * Climbs from the matched text to the direct child of the RecyclerView, the item view that
     * handles the click.
     */
    private void click(Activity activity, int listId, String plate) {
        View row = viewWithText(activity.findViewById(listId), plate);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        settle();
    }

    /** Another client changes a rental on the server. */
    private void serverPut(String path, String json) throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url(server.apiUrl() + path)
                .header("X-PM-DEVICE-SERIALNUMBER", serial())
                .put(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().close();
    }

    @Test
    public void chooseAFreeCar() throws Exception {
        seed();
        startServer();
        licenseAndGrantCredit();
        Activity rentalScreen = openFromLauncher("1-CAR-001");
        NewReplacementCarActivity cars = chooseCar(rentalScreen);
        settle();
        assertEquals(List.of("1-CAR-002"), plates(cars, R.id.rvFreeCars, R.id.llFreeCars));
        assertEquals(List.of("1-CAR-003"), plates(cars, R.id.rvConflictCars, R.id.llConflictCars));

        // A free car is applied without a dialog. The list closes, server rental 10 points to car
        // 2, and the rental screen shows the new plate once returned to.
        click(cars, R.id.rvFreeCars, "1-CAR-002");
        assertTrue(cars.isFinishing());
        assertEquals(2, server.record("rentals", 10).get("CourtesyCarId").getAsInt());
        returnTo(rentalScreen);
        assertEquals("1-CAR-002", ((TextView) rentalScreen.findViewById(R.id.etLicensePlate)).getText().toString());
    }

    @Test
    public void searchNarrowsAndAConflictingCarAsksFirst() throws Exception {
        seed();
        startServer();
        licenseAndGrantCredit();
        NewReplacementCarActivity cars = chooseCar(openFromLauncher("1-CAR-001"));
        EditText search = cars.findViewById(R.id.etSearch);
        // Search narrows both sections: a model name selects car 2, and a plate fragment in
        // another case selects car 3.
        search.setText("golf");
        settle();
        assertEquals(List.of("1-CAR-002"), plates(cars, R.id.rvFreeCars, R.id.llFreeCars));
        assertEquals(List.of(), plates(cars, R.id.rvConflictCars, R.id.llConflictCars));
        search.setText("car-003");
        settle();
        assertEquals(List.of(), plates(cars, R.id.rvFreeCars, R.id.llFreeCars));
        assertEquals(List.of("1-CAR-003"), plates(cars, R.id.rvConflictCars, R.id.llConflictCars));

        click(cars, R.id.rvConflictCars, "1-CAR-003");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While the confirm dialog is open, the server still has car 1, and only the positive
        // button changes it to car 3.
        assertEquals(1, server.record("rentals", 10).get("CourtesyCarId").getAsInt());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        assertEquals(3, server.record("rentals", 10).get("CourtesyCarId").getAsInt());
    }

    @Test
    public void localRentalIsCreatedOnTheServer() throws Exception {
        seed();
        // File 5 needs a rental but has none; its launcher row is found by its appointment time.
        put("files", "Id", 5, "OrderNr", "2024-0005", "LocationId", 1, "DateAppointment", "${today}T09:00:00", "DateIn", "${today}T09:30:00",
                "OwnerId", "1", "DriverId", "1", "RentalNeeded", true, "Predictedenddate", "${today+3}T17:00:00");
        startServer();
        licenseAndGrantCredit();
        Activity rentalScreen = openFromLauncher("09:00");
        NewReplacementCarActivity cars = chooseCar(rentalScreen);
        click(cars, R.id.rvFreeCars, "1-CAR-002");
        assertTrue(cars.isFinishing());
        List<com.google.gson.JsonObject> created = server.records("rentals");
        // The newly created rental is taken to be the last record, and it carries the file, owner
        // and driver of file 5 and car 2.
        com.google.gson.JsonObject rental = created.get(created.size() - 1);
        assertEquals("5", rental.get("FileId").getAsString());
        assertEquals(2, rental.get("CourtesyCarId").getAsInt());
        assertEquals("1", rental.get("OwnerId").getAsString());
        assertEquals("1", rental.get("DriverId").getAsString());
        int newId = rental.get("Id").getAsInt();
        // The local repository stores the new rental under the id the server assigned, and find
        // returns null for an unknown id.
        assertEquals(2, (int) new RentalRepository().find(newId).getCourtesyCar().getId());
        assertNull(new RentalRepository().find(-1));
        returnTo(rentalScreen);
        assertEquals("1-CAR-002", ((TextView) rentalScreen.findViewById(R.id.etLicensePlate)).getText().toString());
    }

    /** Another client starts rental 10 while the user picks 1-CAR-002 for it. */
    private NewReplacementCarActivity pickAFreeCarForARentalStartedMeanwhile() throws Exception {
        startServer();
        licenseAndGrantCredit();
        NewReplacementCarActivity cars = chooseCar(openFromLauncher("1-CAR-001"));
        // The start is written after the car list opens and before the click, so the app meets an
        // already started rental when it applies the choice.
        serverPut("rentals/10", "{\"Start\":\"" + ReplacementCarTest.day(0) + "T10:05:00\"}");
        click(cars, R.id.rvFreeCars, "1-CAR-002");
        return cars;
    }

    @Test
    public void rentalStartedMeanwhileDownloadsItsContractForSigning() throws Exception {
        seed();
        NewReplacementCarActivity cars = pickAFreeCarForARentalStartedMeanwhile();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog reports that the rental has started. Confirming downloads the agreement PDF
        // and opens signing for rental 10.
        assertEquals(cars.getString(R.string.dialog_rental_started_title), dialog.getTitleView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        Intent sign = shadowOf(cars).getNextStartedActivity();
        assertEquals(DocumentSignActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals(10, sign.getIntExtra(DocumentSignActivity.KEY_RENTAL_ID, 0));
        Rental rental = new RentalRepository().find(10);
        // The local rental stays on car 1 with status saved, so the new car was not applied.
        assertEquals("saved", rental.getStatus());
        assertEquals(1, (int) rental.getCourtesyCar().getId());
        assertTrue(server.requestLog().stream().anyMatch(r -> r.contains("\"generate_pdf\":\"agreement\"")));
    }

    @Test
    public void contractThatCannotBeMadeEndsTheWaiting() throws Exception {
        seed();
        // Without the user template the agreement cannot be generated.
        data.remove("usertemplates");
        pickAFreeCarForARentalStartedMeanwhile();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The progress dialog is captured right after the click, before settle, and it must be
        // closed once settled, so the wait ends on failure.
        MaterialDialog downloading = (MaterialDialog) ShadowDialog.getLatestDialog();
        settle();
        assertFalse(downloading.isShowing());
    }
}
