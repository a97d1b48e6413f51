/*
 * Takes a car in through the take-in screen and checks the results on the server, in the local
 * Realm store and in WorkManager. takeCarIn edits the form and answers both checklist lines. It
 * photographs the wheel-nut key, personal items and general views, presses take-in, and expects
 * the sign screen plus updated file, vehicle, make, owner and insurer records. A second test shows
 * that a mileage typed for a file without one reaches the local repository before take-in. The
 * last test walks the take-in checks in the order the screen applies them, each refusal showing a
 * toast and sending no file request. Every test seeds, starts the server, licenses, then opens
 * file 2024-0001 from the launcher.
 */
package com.brivimex.receptionapp.damagecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivimex.receptionapp.AppTestBase;
import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.damagecar.view.DamageCarActivity;
import com.brivimex.receptionapp.data.model.CheckItemFile;
import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.repository.FileRepository;
import com.brivimex.receptionapp.sign.view.DocumentSignActivity;
import com.brivimex.receptionapp.utils.PreferencesUtil;
import com.brivimex.receptionapp.workers.PictureUploadWorker;
import com.google.gson.JsonObject;

import io.realm.Realm;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DamageCarTest extends AppTestBase {

    /**
     * File 1 points at checklist 1, whose two checkbox lines become rows 0 and 1 of rvCheckItems
     * in that order. Its owner, driver, insurer and vehicle ids match the rows seeded here, which
     * is why take-in sends PUTs for owner 1 and insurer 1.
     */
    private void seed() {
        put("statuses", "Id", 1, "NameEn", "Appointment", "NameNl", "Afspraak");
        put("statuses", "Id", 2, "NameEn", "In repair", "NameNl", "In herstelling");
        put("makes", "Id", 1, "Name", "VOLKSWAGEN");
        put("models", "Id", 1, "Name", "GOLF", "MakeId", 1);
        put("persons", "Id", 1, "Name", "Janssens Anna", "Firstname", "Anna", "Lastname", "Janssens", "Language", "nl_BE", "Email", "anna@example.org");
        put("insurers", "Id", 1, "Name", "Example Insurance");
        put("vehicles", "Id", 1, "MakeId", 1, "ModelId", 1, "Licenseplate", "1-ABC-123", "Vin", "WVWZZZ1KZAW000001");
        put("files", "Id", 1, "OrderNr", "2024-0001", "LocationId", 1, "StatusId", 1, "DateAppointment", "${today}T09:00:00",
                "OwnerId", "1", "DriverId", "1", "InsurerId", "1", "VehicleId", 1, "Mileage", 45000, "ReceptionChecklistId", 1, "RentalNeeded", false);
        put("checklistlines", "Id", 1, "ChecklistId", 1, "Type", "checkbox", "Name", "Valuables removed", "NameEn", "Valuables removed");
        put("checklistlines", "Id", 2, "ChecklistId", 1, "Type", "checkbox", "Name", "Keys handed over", "NameEn", "Keys handed over");
        put("usertemplates", "Id", 1, "Resource", "files", "Type", "agreement", "Name", "Repair agreement", "Signatures", "Signature_User,Signature_Client");
        put("configs", "Id", 1, "Name", "OWNER_USE_FIRST_AND_LAST_NAME", "Value", "1");
    }

    private void click(View view) {
        view.performClick();
        settle();
    }

    /**
     * Focus comes first, then the text, then settle(), the same order as a user edit. Listeners
     * that react to the edit have run before the caller continues.
     */
    private void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.requestFocus();
        field.setText(text);
        settle();
    }

    /** The camera started last, a shot taken in it, and back. */
    private void takeShot(Activity from) throws Exception {
        Activity camera = followStarted(from);
        click(camera.findViewById(R.id.capture));
        camera.onBackPressed();
        returnTo(from);
    }

    /** Waits until the activity has started the given screen, skipping other intents, and returns its intent. */
    private Intent awaitStarted(Activity from, Class<?> type) {
        // The one-element array lets the lambda hand the match back to the method.
        Intent[] found = {null};
        waitFor(type.getSimpleName(), () -> {
            // Drains the queued starts one by one and stops at the first intent for the wanted
            // class. Every intent read is consumed, including the skipped ones, so a later lookup
            // will not see them.
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null && found[0] == null; i = shadowOf(from).getNextStartedActivity()) {
                // Intents with no component, such as the camera capture action, never match.
                found[0] = i.getComponent() != null && i.getComponent().getClassName().equals(type.getName()) ? i : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private File storedFile(int id) {
        // copyFromRealm returns a detached copy, so the File can still be read after the instance
        // is closed on the next line.
        Realm realm = Realm.getDefaultInstance();
        File file = realm.copyFromRealm(realm.where(File.class).equalTo("id", id).findFirst());
        realm.close();
        return file;
    }

    @Test
    public void takeCarIn() throws Exception {
        // Both preferences are saved before the screen opens, so the wheel-nut and personal-item
        // sections are present for the steps below.
        PreferencesUtil.save("locking_wheelnut_key", true);
        PreferencesUtil.save("personal_items", true);
        seed();
        startServer();
        licenseAndGrantCredit();
        DamageCarActivity activity = (DamageCarActivity) openFromLauncher("2024-0001");
        // The form starts from the seeded file: mileage 45000 and the make of vehicle 1.
        assertEquals("45000", ((EditText) activity.findViewById(R.id.etMileage)).getText().toString());
        assertEquals("VOLKSWAGEN", ((EditText) activity.findViewById(R.id.etMake)).getText().toString());

        type(activity, R.id.etMileage, "46100");
        type(activity, R.id.etVin, "WVWZZZ1KZAW999999");
        type(activity, R.id.etMake, "RENAULT");
        type(activity, R.id.etModel, "CLIO");
        ((Spinner) activity.findViewById(R.id.spinnerStatus)).setSelection(1);
        settle();

        RecyclerView checklist = activity.findViewById(R.id.rvCheckItems);
        click(checklist.getChildAt(0).findViewById(R.id.btnOK));
        click(checklist.getChildAt(1).findViewById(R.id.btnNOK));
        MaterialDialog remark = (MaterialDialog) ShadowDialog.getLatestDialog();
        remark.getInputEditText().setText("Key ring missing");
        click(remark.getActionButton(DialogAction.POSITIVE));

        ((Spinner) activity.findViewById(R.id.spWheelkey)).setSelection(1);
        settle();
        click(activity.findViewById(R.id.btnWheelnutCamera));
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Files.write(Paths.get(activity.getPath()), new byte[]{1, 2, 3});
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        settle();

        click(activity.findViewById(R.id.btnTakePersonalItemsPictures));
        takeShot(activity);
        click(activity.findViewById(R.id.btnTakePictures));
        takeShot(activity);

        click(activity.findViewById(R.id.btnTakeIn));
        // Take-in may start other screens first, so the sign intent is searched for by class.
        Intent sign = awaitStarted(activity, DocumentSignActivity.class);
        assertEquals(activity.getString(R.string.title_damagecar_sign_activity), sign.getStringExtra("title"));
        assertEquals(1, sign.getIntExtra("file_id", 0));
        JsonObject stored = server.record("files", 1);
        assertEquals(46100, stored.get("Mileage").getAsInt());
        assertEquals(2, stored.get("StatusId").getAsInt());
        assertTrue(stored.has("DateIn"));
        JsonObject vehicle = server.record("vehicles", 1);
        assertEquals("WVWZZZ1KZAW999999", vehicle.get("Vin").getAsString());
        assertEquals("RENAULT", server.record("makes", vehicle.get("MakeId").getAsInt()).get("Name").getAsString());
        assertTrue(server.requestLog().containsAll(List.of("PUT /api/v3/owners/1", "PUT /api/v3/insurers/1")));

        File file = storedFile(1);
        assertTrue(file.getLockingWheelNutAvailable());
        assertTrue(new java.io.File(file.getPictureLockingWheel().getPath()).exists());
        assertEquals(Integer.valueOf(6), file.getPersonalItems().get(0).getCategoryNr());
        assertEquals(Integer.valueOf(1), file.getGeneralPictures().get(0).getCategoryNr());
        Realm realm = Realm.getDefaultInstance();
        CheckItemFile ok = realm.where(CheckItemFile.class).equalTo("fileId", 1).equalTo("checkListLine.id", 1).findFirst();
        CheckItemFile nok = realm.where(CheckItemFile.class).equalTo("fileId", 1).equalTo("checkListLine.id", 2).findFirst();
        assertTrue(ok.getCheckListLineFile().getChecked());
        assertEquals(Boolean.FALSE, nok.getCheckListLineFile().getChecked());
        assertEquals("Key ring missing", nok.getCheckListLineFile().getValue());
        realm.close();
        // Exactly one upload job is queued, tagged with the worker's class name.
        assertEquals(1, WorkManager.getInstance(activity).getWorkInfosByTag(PictureUploadWorker.class.getName()).get().size());
    }

    @Test
    public void mileageTypedForAFileWithoutOneIsKept() throws Exception {
        seed();
        // The mileage is removed from the seed before the server starts, so the file arrives
        // without one.
        data.getAsJsonArray("files").get(0).getAsJsonObject().remove("Mileage");
        startServer();
        licenseAndGrantCredit();
        Activity activity = openFromLauncher("2024-0001");
        type(activity, R.id.etMileage, "46100");
        // The typed value is in the local repository without take-in being pressed.
        assertEquals(46100, (int) new FileRepository().find(1).getMileage());
    }

    /**
     * A refusal is a toast with the given message and no GET of file 1. That GET is what a
     * successful take-in sends before the sign screen.
     */
    private void assertTakeInRefused(DamageCarActivity activity, int message) {
        click(activity.findViewById(R.id.btnTakeIn));
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
        assertFalse(server.requestLog().contains("GET /api/v3/files/1"));
    }

    @Test
    public void takeInIsRefusedUntilEverythingRequiredIsThere() throws Exception {
        PreferencesUtil.save("locking_wheelnut_key", true);
        seed();
        startServer();
        licenseAndGrantCredit();
        DamageCarActivity activity = (DamageCarActivity) openFromLauncher("2024-0001");
        type(activity, R.id.etLicensePlate, "");
        assertTakeInRefused(activity, R.string.licenseplate_error);
        type(activity, R.id.etLicensePlate, "1-ABC-123");
        assertTakeInRefused(activity, R.string.error_file_w_checklist_not_all_answered);
        RecyclerView checklist = activity.findViewById(R.id.rvCheckItems);
        click(checklist.getChildAt(0).findViewById(R.id.btnOK));
        assertTakeInRefused(activity, R.string.error_file_w_checklist_not_all_answered);
        click(checklist.getChildAt(1).findViewById(R.id.btnOK));
        assertTakeInRefused(activity, R.string.error_locking_wheel_validation_select);
        ((Spinner) activity.findViewById(R.id.spWheelkey)).setSelection(1);
        settle();
        assertTakeInRefused(activity, R.string.error_locking_wheel_validation_picture);
        ((Spinner) activity.findViewById(R.id.spWheelkey)).setSelection(2);
        settle();
        click(activity.findViewById(R.id.btnTakeIn));
        awaitStarted(activity, DocumentSignActivity.class);
        assertTrue(server.record("files", 1).has("DateIn"));
    }
}
