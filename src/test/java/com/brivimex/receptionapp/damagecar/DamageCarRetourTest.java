/*
 * Robolectric tests that drive the vehicle hand-back (retour) screen against the test server from
 * the base class. seed() fills the server records. openRetour goes from the launcher's second tab
 * to the row of an order number. Each test then presses the pick-up button and checks what the
 * server recorded. handCarBack follows the full path: satisfaction document, two signature rounds
 * and a survey mail. The second test declines the survey for one file and gives another file no
 * survey request at all, and the third checks that a collection keeps its outgoing remarks.
 */
package com.brivimex.receptionapp.damagecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivimex.receptionapp.AppTestBase;
import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.damagecar.view.DamageCarRetourActivity;
import com.brivimex.receptionapp.data.model.Logistics;
import com.brivimex.receptionapp.utils.PreferencesUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

/**
 * Native graphics mode applies to the whole class, so drawing done by views such as the signature
 * pad runs with real rendering.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DamageCarRetourTest extends AppTestBase {

    /**
     * File 3 is in status 1, with person 2 as owner and driver and vehicle 2, and survey 1 is
     * linked to file 3. That link is why handCarBack expects SurveyId 1 on the mail; the
     * communication template supplies the subject it asserts.
     */
    private void seed() {
        put("statuses", "Id", 1, "NameEn", "In repair");
        put("statuses", "Id", 2, "NameEn", "Delivered/Picked up");
        put("persons", "Id", 2, "Name", "Peeters Bert", "Firstname", "Bert", "Lastname", "Peeters", "Language", "en_GB", "Email", "bert@example.org");
        put("vehicles", "Id", 2, "Licenseplate", "2-DEF-456");
        put("files", "Id", 3, "OrderNr", "2024-0003", "StatusId", 1, "DateAppointment", "${today-7}T10:00:00", "DateIn", "${today-7}T10:15:00",
                "Predictedenddate", "${today}T16:00:00", "OwnerId", "2", "DriverId", "2", "VehicleId", 2, "Mileage", 12000, "RentalNeeded", false);
        put("usertemplates", "Id", 2, "Resource", "files", "Type", "customersatisfaction", "Name", "Customer satisfaction", "Signatures", "Signature_Client");
        put("personnels", "Id", 1, "Forename", "Chris", "Name", "Maes", "Active", true, "InReception", true);
        put("configs", "Id", 8, "Name", "RESPONSTER_SEND_SURVEY_TEMPLATE", "Value", "3");
        put("communicationtemplates", "Id", 3, "Type", "email", "SubjectEn", "How did we do?", "TextEn", "Please answer our short survey.");
        put("surveys", "Id", 1, "Name", "Customer satisfaction", "Url", "https://survey.example/s/1", "FileId", 3);
    }

    /**
     * Pairs performClick with settle, so callers make their assertions only after settle has
     * returned.
     */
    private void click(View view) {
        view.performClick();
        settle();
    }

    /** Opens the retour row with the order number on the launcher's retours tab. */
    private Activity openRetour(String orderNr) throws Exception {
        Activity overview = launch();
        settle();
        ((TabLayout) overview.findViewById(R.id.tabs)).getTabAt(1).select();
        settle();
        // The text match lands on an inner view, so the loop climbs parents up to the card
        // wrapper, which handles the click. The order number must sit inside a cvWrapper;
        // otherwise the climb reaches a parent that is not a View and the cast fails.
        View row = viewWithText(overview.getWindow().getDecorView(), orderNr);
        while (row.getId() != R.id.cvWrapper) {
            row = (View) row.getParent();
        }
        click(row);
        // The row click queues the start of the retour screen, and followStarted turns that intent
        // into the activity returned to the caller.
        Activity next = followStarted(overview);
        settle();
        return next;
    }

    /**
     * Draws one diagonal line on an already laid-out view: DOWN at (w/4, h/4), ten MOVEs stepping
     * w/20 and h/20 every 20 ms, then UP at (3w/4, 3h/4). For a 400×200 view the moves run from
     * (120,60) to (300,150), and the UP lands on the same point. A view of size 0 gets every event
     * at the origin.
     */
    private static void stroke(View view) {
        float w = view.getWidth(), h = view.getHeight();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w / 4, h / 4, 0));
        for (int t = 1; t <= 10; t++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, t * 20, MotionEvent.ACTION_MOVE, w / 4 + t * w / 20, h / 4 + t * h / 20, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 240, MotionEvent.ACTION_UP, 3 * w / 4, 3 * h / 4, 0));
    }

    /** Picks an item of the single-choice dialog on screen and confirms it. */
    private void choose(int index) {
        // The latest dialog must be a MaterialDialog or the cast fails; the selection only counts
        // once the positive button confirms it.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.setSelectedIndex(index);
        click(dialog.getActionButton(DialogAction.POSITIVE));
    }

    @Test
    public void handCarBack() throws Exception {
        // Turns on the satisfaction document step, which leads to the generate_pdf request checked
        // below; the second test does not save this preference.
        PreferencesUtil.save("satisfaction_document", true);
        seed();
        startServer();
        licenseAndGrantCredit();
        DamageCarRetourActivity retour = (DamageCarRetourActivity) openRetour("2024-0003");
        assertTrue(screenTexts(retour).contains("Peeters Bert"));
        click(retour.findViewById(R.id.btnPickUp));
        // Pick-up finishes in the background, so the test waits until a screen start is queued
        // before reading the server record.
        waitFor("the sign screen", () -> shadowOf(retour).peekNextStartedActivity() != null);
        JsonObject file = server.record("files", 3);
        assertTrue(file.has("Pickupdate"));
        assertFalse(file.get("ShowInAtr").getAsBoolean());
        // The satisfaction PDF is asked for file 3 alone, through a filter on its Id.
        assertTrue(server.requestLog().contains("GET /api/v3/files/{\"filter\":{\"Id\":\"3\"},\"generate_pdf\":\"customersatisfaction\"}"));
        Activity sign = followStarted(retour);
        assertEquals(retour.getString(R.string.title_damagecarretour_sign_activity), sign.getIntent().getStringExtra("title"));
        assertEquals(3, sign.getIntent().getIntExtra("file_id", 0));
        // Two signature rounds, each a stroke followed by sign. A single-choice dialog appears
        // only after the first round and gets its first item, and the second round lets the sign
        // screen finish.
        for (int i = 0; i < 2; i++) {
            stroke(sign.findViewById(R.id.spSign));
            click(sign.findViewById(R.id.btnSign));
            if (i == 0) {
                choose(0);
            }
        }
        waitFor("signing", sign::isFinishing);
        // After the sign result, the retour screen shows a confirm dialog and then two
        // single-choice dialogs; all three are answered before the survey mail is written and the
        // screen finishes.
        returnResult(sign, retour);
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        choose(0);
        choose(0);
        waitFor("the survey mail", retour::isFinishing);
        // The first communications record is the survey mail: file 3, survey 1, person 2's email
        // and the template's English subject, left pending.
        JsonObject mail = server.record("communications", 1);
        assertEquals(3, mail.get("FileId").getAsInt());
        assertEquals(1, mail.get("SurveyId").getAsInt());
        assertEquals("bert@example.org", mail.get("To").getAsString());
        assertEquals("How did we do?", mail.get("Subject").getAsString());
        assertEquals("pending", mail.get("CurrentStatus").getAsString());
    }

    @Test
    public void handBackWithoutSatisfactionDocumentOrSurvey() throws Exception {
        seed();
        // File 4 has no survey record, since survey 1 belongs to file 3, and no DriverId; it is
        // opened directly further down.
        put("vehicles", "Id", 4, "Licenseplate", "4-GHI-789");
        put("files", "Id", 4, "OrderNr", "2024-0004", "StatusId", 1, "DateAppointment", "${today-3}T10:00:00", "DateIn", "${today-3}T10:15:00",
                "Predictedenddate", "${today}T17:00:00", "OwnerId", "2", "VehicleId", 4, "RentalNeeded", false);
        startServer();
        licenseAndGrantCredit();
        Activity retour = openRetour("2024-0003");
        click(retour.findViewById(R.id.btnPickUp));
        // Without the satisfaction preference, pick-up goes straight to the survey dialog, and its
        // neutral button skips the survey and closes the screen.
        MaterialDialog survey = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(survey.isShowing());
        click(survey.getActionButton(DialogAction.NEUTRAL));
        assertTrue(retour.isFinishing());
        assertTrue(server.record("files", 3).has("Pickupdate"));

        // File 4 is not opened from the launcher; the retour screen starts directly with
        // KEY_FILE_ID set to 4.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DamageCarRetourActivity.class);
        intent.putExtra(DamageCarRetourActivity.KEY_FILE_ID, 4);
        Activity withoutSurvey = launch(DamageCarRetourActivity.class, intent);
        settle();
        click(withoutSurvey.findViewById(R.id.btnPickUp));
        assertTrue(withoutSurvey.isFinishing());
        // Passes when no newer dialog appeared, or when a newer dialog is not showing.
        assertFalse(survey != ShadowDialog.getLatestDialog() && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.record("files", 4).has("Pickupdate"));
        // Neither hand-back sent a satisfaction PDF request or any communications call.
        assertTrue(server.requestLog().stream().noneMatch(r -> r.contains("customersatisfaction") || r.contains("communications")));
        assertTrue(server.records("communications").isEmpty());
    }

    @Test
    public void aCollectionBackToTheCustomerShowsAndKeepsItsOwnRemarks() throws Exception {
        seed();
        // Logistics 3 holds different remarks for the way in and the way out, and file 5 links to
        // it through FileLogisticId.
        put("filelogistics", "Id", 3, "AppointmentTypeIn", "Collection", "RemarksIn", "Ring twice", "AppointmentTypeOut", "Collection", "RemarksOut", "Keys at the desk");
        put("vehicles", "Id", 5, "Licenseplate", "5-JKL-012");
        put("files", "Id", 5, "OrderNr", "2024-0005", "StatusId", 1, "DateAppointment", "${today-3}T10:00:00", "DateIn", "${today-3}T10:15:00",
                "Predictedenddate", "${today}T17:00:00", "BookOutDate", "${today}T15:00:00", "OwnerId", "2", "VehicleId", 5, "Mileage", 30000, "RentalNeeded", false, "FileLogisticId", 3);
        startServer();
        licenseAndGrantCredit();
        Activity retour = openRetour("2024-0005");
        // The retour screen shows the outgoing remarks, not the incoming ones.
        assertEquals("Keys at the desk", ((EditText) retour.findViewById(R.id.inputLogisticsComments)).getText().toString());
        Realm realm = Realm.getDefaultInstance();
        // The local Realm row still holds the outgoing remarks after the screen has loaded, so
        // opening the screen did not overwrite them.
        assertEquals("Keys at the desk", realm.where(Logistics.class).equalTo("id", 3).findFirst().getRemarksOut());
        realm.close();
    }
}
