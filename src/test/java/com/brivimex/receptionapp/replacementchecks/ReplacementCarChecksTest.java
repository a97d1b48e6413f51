/*
 * Robolectric tests of the start and end checks of a courtesy car rental. openChecks reaches the
 * checks screen from the rental's screen, and the helpers act as a user would. They move the fuel
 * bar one D-pad step, type mileage, answer the camera intent with a written file, pick a green
 * card date, add a damage and take rounds of status pictures. After pressing complete, a test
 * checks either the validation errors with no server writes, or the server records, the signing
 * screen and the queued uploads. Preferences turn the mileage picture, green card and status
 * picture steps on or off per test.
 */
package com.brivimex.receptionapp.replacementchecks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivimex.receptionapp.AppTestBase;
import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.data.repository.RentalRepository;
import com.brivimex.receptionapp.replacementchecks.view.ReplacementCarChecksActivity;
import com.brivimex.receptionapp.sign.view.DocumentSignActivity;
import com.brivimex.receptionapp.utils.PreferencesUtil;
import com.brivimex.receptionapp.utils.StorageHelper;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ReplacementCarChecksTest extends AppTestBase {

    /**
     * Car 1 has one option checked on start and one on start and end. Rental 10 is not started, so
     * it gets start checks; rental 20 started with mileage 12500 and fuel 8/8, so it gets end
     * checks.
     */
    private void seed() {
        put("makes", "Id", 1, "Name", "Volkswagen");
        put("models", "Id", 1, "Name", "Polo", "MakeId", 1);
        put("persons", "Id", 1, "Name", "Janssens Anna", "Firstname", "Anna", "Lastname", "Janssens", "Language", "nl_BE");
        put("courtesycars", "Id", 1, "Licenseplate", "1-CAR-001", "MakeId", 1, "ModelId", 1, "LocationId", 1, "Active", true, "Options", List.of(
                Map.of("OptionId", 7, "CourtesyCarId", 1, "Name", "Warning triangle", "CheckOn", "onstart"),
                Map.of("OptionId", 8, "CourtesyCarId", 1, "Name", "Spare wheel", "CheckOn", "onstartandend")));
        put("courtesycars", "Id", 2, "Licenseplate", "1-CAR-002", "MakeId", 1, "ModelId", 1, "LocationId", 1, "Active", true);
        put("rentals", "Id", 10, "CourtesyCarId", 1, "LocationId", 1, "OwnerId", "1", "DriverId", "1",
                "Plannedstart", "${today}T10:00:00", "Plannedend", "${today+2}T10:00:00");
        put("rentals", "Id", 20, "CourtesyCarId", 2, "LocationId", 1, "OwnerId", "1", "DriverId", "1", "MileageStart", "12500",
                "FuelLevelStart", "8/8", "Start", "${today-2}T10:00:00", "Plannedstart", "${today-2}T10:00:00", "Plannedend", "${today}T17:00:00");
        put("damagedetails", "Id", 1, "Name", "Scratch", "Type", "type");
        put("usertemplates", "Id", 1, "Resource", "rentals", "Type", "agreement", "Name", "Rental contract", "Signatures", "Signature_User,Signature_Client");
    }

    /** The rental's screen from the launcher, then its "checks" button. */
    private ReplacementCarChecksActivity openChecks(String plate) throws Exception {
        Activity rentalScreen = openFromLauncher(plate);
        rentalScreen.findViewById(R.id.btnChecks).performClick();
        settle();
        return (ReplacementCarChecksActivity) followStarted(rentalScreen);
    }

    /**
     * Looks inside one card by its id, because cards share child ids such as tvError and
     * btnCamera.
     */
    private static View card(Activity checks, int id, int child) {
        return checks.findViewById(id).findViewById(child);
    }

    /**
     * Focus comes before the text, and endMileageMustBeAboveStartMileage later checks that focus
     * returns to the field.
     */
    private void type(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
        settle();
    }

    /** A D-pad press on the fuel bar, as a user moving it. */
    private void moveFuelBar(Activity checks, int bar) {
        // A single DPAD_RIGHT step on the given bar; the tests expect 5/8 after it, both at start
        // and at end.
        card(checks, R.id.csevFuelLevel, bar).onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        settle();
    }

    /** The camera app writes the picture where the screen asked and returns OK. */
    private File takeMileagePicture(ReplacementCarChecksActivity checks) throws Exception {
        // The camera button queues a for-result intent, and the plain started queue's next entry
        // is dropped so that later startedScreen or followStarted calls do not see it. The file
        // gets the EXTRA_OUTPUT path's last segment in the reception folder and holds 4096 bytes
        // before RESULT_OK arrives.
        card(checks, R.id.csevMileage, R.id.btnCamera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(checks).getNextStartedActivityForResult();
        shadowOf(checks).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri uri = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File picture = new File(StorageHelper.getStorageDirectory(checks) + "/reception", uri.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[4096]);
        }
        shadowOf(checks).receiveResult(camera.intent, Activity.RESULT_OK, null);
        settle();
        return picture;
    }

    private void pickGreenCardDate(Activity checks) {
        checks.findViewById(R.id.etGreenCardDate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // A fixed date is set and confirmed; completeStartChecks checks the same day in the
        // server's car record.
        date.updateDate(2027, Calendar.MARCH, 31);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** The next screen of this app started from the given one, once it is started. */
    private Intent startedScreen(Activity from) {
        // Skips queued intents without a component until one naming a screen is queued, then
        // consumes and returns it.
        waitFor("a screen to start", () -> {
            while (shadowOf(from).peekNextStartedActivity() != null && shadowOf(from).peekNextStartedActivity().getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
            }
            return shadowOf(from).peekNextStartedActivity() != null;
        });
        return shadowOf(from).getNextStartedActivity();
    }

    private void select(Spinner spinner, String item) {
        // Starts at index 1, so the first item is never matched. The loop continues after a match,
        // so an item listed twice ends on its last position.
        for (int i = 1; i < spinner.getCount(); i++) {
            if (String.valueOf(spinner.getItemAtPosition(i)).equals(item)) {
                spinner.setSelection(i);
                settle();
            }
        }
    }

    /** "Check details" on the damage card, one damage added, back to the checks. */
    private void addDamage(Activity checks) throws Exception {
        card(checks, R.id.damageSummaryView, R.id.btnCheckDetails).performClick();
        settle();
        Activity damages = followStarted(checks);
        damages.findViewById(R.id.btnAddDamage).performClick();
        settle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Part, location and type selected here are what completeStartChecks reads back as the
        // damage text.
        select((Spinner) dialog.findViewById(R.id.spinnerDamageCarPart), "Door");
        select((Spinner) dialog.findViewById(R.id.spinnerDamageLocation), "Front left");
        select((Spinner) dialog.findViewById(R.id.spinnerDamageType), "Scratch");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        // The damage screen is finished by hand, and the checks screen then resumes with the added
        // damage.
        damages.finish();
        returnTo(checks);
    }

    private static View shown(View root, int id) {
        // Finds the first view with the id that is actually shown, because the round screen may
        // hold more than one btnTakePictures.
        if (root.getId() == id && root.isShown()) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** "Take pictures" on the status pictures card, the first steps' shots confirmed, back to the checks. */
    private void takeStatusPictures(Activity checks, int steps) throws Exception {
        checks.findViewById(R.id.btnTakeStatusPictures).performClick();
        settle();
        Activity round = followStarted(checks);
        // Each step goes take-pictures, capture, save, and the results then go back from preview
        // to camera and from camera to the round. A count below the full round leaves it
        // incomplete, which missingChecksBlockCompletion uses with 1.
        for (int i = 0; i < steps; i++) {
            shown(round.getWindow().getDecorView(), R.id.btnTakePictures).performClick();
            settle();
            Activity camera = followStarted(round);
            camera.findViewById(R.id.capture).performClick();
            settle();
            Activity preview = followStarted(camera);
            preview.findViewById(R.id.btnSave).performClick();
            settle();
            returnResult(preview, camera);
            returnResult(camera, round);
        }
        round.finish();
        returnTo(checks);
    }

    private long writes() {
        // Counts logged non-GET requests; comparing the count before and after shows that a
        // blocked completion sent nothing.
        return server.requestLog().stream().filter(r -> !r.startsWith("GET")).count();
    }

    @Test
    public void completeStartChecks() throws Exception {
        seed();
        startServer();
        licenseAndGrantCredit();
        ReplacementCarChecksActivity checks = openChecks("1-CAR-001");
        moveFuelBar(checks, R.id.sbFuelLevelStart);
        type((EditText) card(checks, R.id.csevMileage, R.id.etStartValue), "12500");
        File picture = takeMileagePicture(checks);
        ((TextView) viewWithText(checks.findViewById(R.id.rvCheckItems), "Spare wheel")).performClick();
        pickGreenCardDate(checks);
        addDamage(checks);
        // Before completion everything stays local: the rental holds the damage, fuel, mileage and
        // picture path with status edited.
        Rental local = new RentalRepository().find(10);
        assertEquals("Scratch front left door", local.getDamagesStart().get(0).toString());
        assertEquals("5/8", local.getFuelLevelStart());
        assertEquals("12500", local.getMileageStart());
        assertEquals(picture.getPath(), local.getPictureMileage().getPath());
        assertEquals("edited", local.getStatus());

        // Completion writes the owner, the car's green card date and the rental's start values. It
        // then asks for the agreement PDF, opens signing, and sets the local status to saved.
        checks.findViewById(R.id.btnCompleteChecks).performClick();
        Intent sign = startedScreen(checks);
        assertEquals(DocumentSignActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals(10, sign.getIntExtra(DocumentSignActivity.KEY_RENTAL_ID, 0));
        assertEquals(1, server.records("removedoptions").size());
        assertEquals(8, server.records("removedoptions").get(0).get("OptionId").getAsInt());
        assertTrue(server.requestLog().contains("PUT /api/v3/owners/1"));
        assertTrue(server.record("courtesycars", 1).get("GreenCardDate").getAsString().startsWith("2027-03-31"));
        JsonObject rental = server.record("rentals", 10);
        assertEquals("5/8", rental.get("FuelLevelStart").getAsString());
        assertEquals("12500", rental.get("MileageStart").getAsString());
        assertNotNull(rental.get("Start"));
        assertTrue(rental.get("DamageStart").getAsString().contains("Scratch"));
        assertTrue(server.requestLog().contains("GET /api/v3/rentals/{\"filter\":{\"Id\":\"10\"},\"generate_pdf\":\"agreement\"}"));
        assertEquals("saved", new RentalRepository().find(10).getStatus());
        // The picture upload the checks queued runs once the device is online, as it is here.
        waitFor("the mileage picture upload", () -> server.records("documents").stream()
                .anyMatch(d -> d.get("Name").getAsString().equals(picture.getName()) && d.get("RentalId").getAsInt() == 10));
    }

    /**
     * Joined as option id then car id, option 12 of car 3 and option 1 of car 23 both read 123.
     * After sync, each car must still hold its own option.
     */
    @Test
    public void carsWhoseIdsJoinAlikeKeepTheirOwnOptions() throws Exception {
        seed();
        put("courtesycars", "Id", 3, "Licenseplate", "1-CAR-003", "MakeId", 1, "ModelId", 1, "LocationId", 1, "Active", true, "Options", List.of(
                Map.of("OptionId", 12, "CourtesyCarId", 3, "Name", "Fire extinguisher", "CheckOn", "onstart")));
        put("courtesycars", "Id", 23, "Licenseplate", "1-CAR-023", "MakeId", 1, "ModelId", 1, "LocationId", 1, "Active", true, "Options", List.of(
                Map.of("OptionId", 1, "CourtesyCarId", 23, "Name", "Child seat", "CheckOn", "onstart")));
        put("rentals", "Id", 30, "CourtesyCarId", 3, "LocationId", 1, "OwnerId", "1", "DriverId", "1", "Plannedstart", "${today}T11:00:00", "Plannedend", "${today+2}T11:00:00");
        put("rentals", "Id", 40, "CourtesyCarId", 23, "LocationId", 1, "OwnerId", "1", "DriverId", "1", "Plannedstart", "${today}T12:00:00", "Plannedend", "${today+2}T12:00:00");
        startServer();
        licenseAndGrantCredit();
        launch();
        settle();
        assertEquals("Fire extinguisher", new RentalRepository().find(30).getCourtesyCar().getOptions().get(0).getName());
        assertEquals("Child seat", new RentalRepository().find(40).getCourtesyCar().getOptions().get(0).getName());
    }

    @Test
    public void missingChecksBlockCompletion() throws Exception {
        seed();
        startServer();
        licenseAndGrantCredit();
        PreferencesUtil.save("rental_pic_steps", true);
        ReplacementCarChecksActivity checks = openChecks("1-CAR-001");
        // Status picture steps are on and nothing is filled, so completion shows the error toast
        // and an error on the fuel, mileage and green card cards.
        long before = writes();
        checks.findViewById(R.id.btnCompleteChecks).performClick();
        settle();
        assertEquals(checks.getString(R.string.checks_error_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(checks.getString(R.string.checks_error_start_fuel_level), ((TextView) card(checks, R.id.csevFuelLevel, R.id.tvError)).getText().toString());
        assertEquals(checks.getString(R.string.check_error_mileage_and_picture), ((TextView) card(checks, R.id.csevMileage, R.id.tvError)).getText().toString());
        assertEquals(View.VISIBLE, checks.findViewById(R.id.tvErrorGreenCard).getVisibility());

        moveFuelBar(checks, R.id.sbFuelLevelStart);
        type((EditText) card(checks, R.id.csevMileage, R.id.etStartValue), "12500");
        takeMileagePicture(checks);
        pickGreenCardDate(checks);
        // Only one status picture step is taken, so the only remaining failure is the status
        // pictures check, and nothing has been written.
        takeStatusPictures(checks, 1);
        assertEquals(1, ((RecyclerView) checks.findViewById(R.id.rvStatusPictures)).getAdapter().getItemCount());
        checks.findViewById(R.id.btnCompleteChecks).performClick();
        settle();
        assertEquals(checks.getString(R.string.error_status_pictures_validation), ShadowToast.getTextOfLatestToast());
        assertEquals(before, writes());
    }

    @Test
    public void endMileageMustBeAboveStartMileage() throws Exception {
        seed();
        startServer();
        licenseAndGrantCredit();
        // Mileage picture and green card are off, so only fuel and mileage decide the end checks.
        PreferencesUtil.save("mileage_pic", false);
        PreferencesUtil.save("green_card", false);
        ReplacementCarChecksActivity checks = openChecks("1-CAR-002");
        moveFuelBar(checks, R.id.sbFuelLevelEnd);
        EditText mileage = (EditText) card(checks, R.id.csevMileage, R.id.etEndValue);
        // 12500 equals rental 20's start mileage, which brings up the mileage-not-changed dialog.
        // Its negative button puts focus back on the field with no writes.
        type(mileage, "12500");
        long before = writes();
        checks.findViewById(R.id.btnCompleteChecks).performClick();
        settle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(checks.getString(R.string.dialog_mileage_not_changed_content), dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        settle();
        assertTrue(mileage.isFocused());
        assertEquals(before, writes());

        // 12650 is above the start mileage, so completion saves the end values, opens signing and
        // sets the local status to saved_retour.
        type(mileage, "12650");
        checks.findViewById(R.id.btnCompleteChecks).performClick();
        assertEquals(DocumentSignActivity.class.getName(), startedScreen(checks).getComponent().getClassName());
        JsonObject rental = server.record("rentals", 20);
        assertEquals("12650", rental.get("MileageEnd").getAsString());
        assertEquals("5/8", rental.get("FuelLevelEnd").getAsString());
        assertNotNull(rental.get("End"));
        assertEquals("saved_retour", new RentalRepository().find(20).getStatus());
    }

    @Test
    public void statusPictureRoundReachesTheRental() throws Exception {
        seed();
        put("files", "Id", 10, "OwnerId", "1");
        startServer();
        licenseAndGrantCredit();
        PreferencesUtil.save("rental_pic_steps", true);
        PreferencesUtil.save("mileage_pic", false);
        PreferencesUtil.save("green_card", false);
        ReplacementCarChecksActivity checks = openChecks("1-CAR-001");
        moveFuelBar(checks, R.id.sbFuelLevelStart);
        type((EditText) card(checks, R.id.csevMileage, R.id.etStartValue), "12500");
        // Eight confirmed steps give eight pictures in the checks list.
        takeStatusPictures(checks, 8);
        assertEquals(8, ((RecyclerView) checks.findViewById(R.id.rvStatusPictures)).getAdapter().getItemCount());
        checks.findViewById(R.id.btnCompleteChecks).performClick();
        assertEquals(DocumentSignActivity.class.getName(), startedScreen(checks).getComponent().getClassName());
        // After the wait, settle gives any further uploads time to arrive, so the total of eight
        // also shows that none are extra. The eight must be distinct, out_-named and linked to
        // rental 10.
        waitFor("the status pictures upload", () -> server.records("documents").size() >= 8);
        settle();
        assertEquals(8, server.records("documents").stream().filter(d -> d.get("RentalId") != null && d.get("RentalId").getAsInt() == 10
                && d.get("Name").getAsString().startsWith("out_")).map(d -> d.get("Name").getAsString()).distinct().count());
        assertEquals(8, server.records("documents").size());
    }
}
