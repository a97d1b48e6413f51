/*
 * Tests the sign screen that follows take-in. Each test calls seed; signScreen then starts the
 * server, opens file 1, presses take-in and follows on to DocumentSignActivity. Tests draw on the
 * signature pad, press the screen's buttons, and check what reached the server, what Realm and
 * preferences hold, and which activity starts next. The employee signs before the client, and the
 * client's signature leads to the mail screen. Native graphics mode makes bitmap drawing, encoding
 * and comparison run on real graphics code.
 */
package com.brivimex.receptionapp.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import androidx.work.WorkManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivimex.receptionapp.AppTestBase;
import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.damagecar.view.DamageCarActivity;
import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.documentmail.view.DocumentMailActivity;
import com.brivimex.receptionapp.replacementcar.view.ReplacementCarActivity;
import com.brivimex.receptionapp.sign.view.DocumentSignActivity;
import com.brivimex.receptionapp.utils.PreferencesUtil;
import com.brivimex.receptionapp.workers.PictureUploadWorker;
import com.google.gson.JsonObject;

import io.realm.Realm;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Signing the agreement after the car is taken in, against the back-end stand-in. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignTest extends AppTestBase {

    private final Realm realm = Realm.getDefaultInstance();

    /**
     * Personnel 1 is active and in reception, and is the entry employeeSigns picks. The agreement
     * template names two signatures, user then client, and the tests expect that order.
     */
    private void seed() {
        put("statuses", "Id", 1, "NameEn", "Appointment");
        put("persons", "Id", 1, "Name", "Janssens Anna", "Firstname", "Anna", "Lastname", "Janssens", "Language", "nl_BE", "Email", "anna@example.org");
        put("personnels", "Id", 1, "LocationId", 1, "Forename", "Chris", "Name", "Maes", "Active", true, "InReception", true);
        put("vehicles", "Id", 1, "Licenseplate", "1-ABC-123");
        put("files", "Id", 1, "OrderNr", "2024-0001", "LocationId", 1, "StatusId", 1, "DateAppointment", "${today}T09:00:00",
                "DriverId", "1", "VehicleId", 1, "RentalNeeded", false);
        put("configs", "Id", 1, "Name", "OWNER_USE_FIRST_AND_LAST_NAME", "Value", "true");
        put("usertemplates", "Id", 1, "Resource", "files", "Type", "agreement", "Name", "Repair agreement", "Signatures", "Signature_User,Signature_Client");
    }

    /** Takes the car in from the launcher and follows to the sign screen it opens. */
    private DocumentSignActivity signScreen() throws Exception {
        startServer();
        licenseAndGrantCredit();
        Activity car = openFromLauncher("2024-0001");
        car.findViewById(R.id.btnTakeIn).performClick();
        // The cast fails with a ClassCastException if take-in starts any other activity.
        return (DocumentSignActivity) followWhenStarted(car);
    }

    private static String signatureTitle(Activity sign) {
        return ((TextView) sign.findViewById(R.id.tvTitleSignature)).getText().toString();
    }

    /** The employee draws, presses Sign and picks the first employee of the list. */
    private void employeeSigns(Activity sign) {
        // Draws before pressing Sign, because the second test shows that an empty pad is refused
        // with a toast.
        drawOn(sign.findViewById(R.id.spSign));
        sign.findViewById(R.id.btnSign).performClick();
        settle();
        // The personnel chooser. Index 0 is the only seeded employee, whose id then lands on file
        // 1 as its personnel.
        MaterialDialog personnel = (MaterialDialog) ShadowDialog.getLatestDialog();
        personnel.setSelectedIndex(0);
        personnel.getActionButton(DialogAction.POSITIVE).performClick();
        // The title switching to the driver's signature marks the employee step as done.
        waitFor("client's turn", () -> signatureTitle(sign).equals(sign.getString(R.string.sign_signature_driver)));
    }

    /**
     * Returns the names of the server's document records of one type, in record order. The tests
     * compare against exact lists, so the order matters.
     */
    private List<String> documents(String type) {
        return server.records("documents").stream().filter(d -> d.get("Type").getAsString().equals(type))
                .map(d -> d.get("Name").getAsString()).collect(Collectors.toList());
    }

    @Test
    public void agreementIsSignedByEmployeeThenClient() throws Exception {
        seed();
        Activity sign = signScreen();
        // The page label reads page 1 of 1.
        assertEquals("1 / 1", ((TextView) sign.findViewById(R.id.tvPage)).getText().toString());

        // ibOk accepts the document and shows the signing panel, starting with the employee's
        // title.
        sign.findViewById(R.id.ibOk).performClick();
        settle();
        assertTrue(sign.findViewById(R.id.llSignDocument).isShown());
        assertEquals(sign.getString(R.string.sign_signature_employee), signatureTitle(sign));
        employeeSigns(sign);
        // Only the employee's signature has been uploaded so far.
        assertEquals(List.of("SIGUSER.png"), documents("signature"));
        assertEquals(1, realm.where(File.class).equalTo("id", 1).findFirst().getPersonnelId());

        // Counts the queued upload jobs before the client signs, so the check below is relative:
        // the client's signature must add exactly one job.
        int queued = WorkManager.getInstance(sign).getWorkInfosByTag(PictureUploadWorker.class.getName()).get().size();
        drawOn(sign.findViewById(R.id.spSign));
        sign.findViewById(R.id.btnSign).performClick();
        waitFor("mail screen", () -> shadowOf(sign).peekNextStartedActivity() != null);
        assertEquals(queued + 1, WorkManager.getInstance(sign).getWorkInfosByTag(PictureUploadWorker.class.getName()).get().size());
        Intent mail = shadowOf(sign).getNextStartedActivity();
        assertEquals(DocumentMailActivity.class.getName(), mail.getComponent().getClassName());
        assertEquals(1, mail.getIntExtra("file_id", 0));
        // After the client signs, the server holds both signatures and one agreement document. Its
        // server id is stored under pm_1_agreement_document, and the dossier's status becomes
        // signed. findFirst().get() throws NoSuchElementException if no agreement was uploaded.
        assertEquals(List.of("SIGUSER.png", "SIGCLIENT.png"), documents("signature"));
        JsonObject agreement = server.records("documents").stream().filter(d -> d.get("Type").getAsString().equals("document")).findFirst().get();
        assertEquals("Repair agreement-1.pdf", agreement.get("Name").getAsString());
        assertEquals(agreement.get("Id").getAsInt(), PreferencesUtil.load("pm_1_agreement_document", 0));
        assertEquals("signed", realm.where(Rental.class).equalTo("file.id", 1).findFirst().getStatus());
    }

    @Test
    public void emptyPadsAreRefusedAndADriverMayRefuseToSign() throws Exception {
        seed();
        Activity sign = signScreen();
        sign.findViewById(R.id.ibOk).performClick();
        settle();
        // Sign on an empty pad shows the no-signature toast and uploads nothing.
        sign.findViewById(R.id.btnSign).performClick();
        settle();
        assertEquals(sign.getString(R.string.sign_personnel_no_signature), ShadowToast.getTextOfLatestToast());
        assertTrue(documents("signature").isEmpty());

        employeeSigns(sign);
        // The client presses Sign without drawing. The screen then asks about refusing, and the
        // positive button accepts the refusal.
        sign.findViewById(R.id.btnSign).performClick();
        settle();
        assertTrue(screenTexts(sign).contains(sign.getString(R.string.sign_driver_content)));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor("mail screen", () -> shadowOf(sign).peekNextStartedActivity() != null);
        JsonObject client = server.records("documents").stream().filter(d -> d.get("Name").getAsString().equals("SIGCLIENT.png")).findFirst().get();
        byte[] uploaded = server.documentBytes(client.get("Id").getAsInt());
        BitmapFactory.Options plain = new BitmapFactory.Options();
        // Turning off scaling keeps the resource at its pixel size. Without this, density scaling
        // could change its dimensions, and sameAs, which compares size and pixels, would fail.
        plain.inScaled = false;
        Bitmap refusal = BitmapFactory.decodeResource(sign.getResources(), R.drawable.refuse_sign, plain);
        Bitmap sent = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        // The uploaded client signature must be the refusal image, pixel for pixel.
        assertTrue(sent.sameAs(refusal));
    }

    @Test
    public void revokingUndoesTheDateOnTheServer() throws Exception {
        seed();
        // Rental 7 carries a Start value, which revoking its contract later in the test must
        // remove.
        put("courtesycars", "Id", 1, "Number", 101, "LocationId", 1, "Licenseplate", "1-CCC-101", "Active", true);
        put("rentals", "Id", 7, "CourtesyCarId", "1", "LocationId", 1, "DriverId", "1", "Plannedstart", "${today-2}T09:30:00",
                "Start", "${today-2}T09:45:00", "Plannedend", "${today}T17:00:00");
        Activity sign = signScreen();
        // Take-in has set DateIn on the server. ibNOk must remove it, return to DamageCarActivity
        // for file 1, and leave the document unconfirmed.
        assertTrue(server.record("files", 1).has("DateIn"));
        sign.findViewById(R.id.ibNOk).performClick();
        waitFor("car screen", () -> shadowOf(sign).peekNextStartedActivity() != null);
        assertFalse(server.record("files", 1).has("DateIn"));
        Intent car = shadowOf(sign).getNextStartedActivity();
        assertEquals(DamageCarActivity.class.getName(), car.getComponent().getClassName());
        assertEquals(1, car.getIntExtra("file_id", 0));
        assertFalse(realm.where(File.class).equalTo("id", 1).findFirst().isDocumentConfirmed());

        // The rental contract at its start, opened as the replacement car screen does once it saved the rental.
        realm.executeTransaction(r -> r.where(Rental.class).equalTo("id", 7).findFirst().setStatus("saved"));
        // Launched with rental_id instead of file_id, so revoking acts on the rental: its Start is
        // removed and the replacement car screen reopens for rental 7.
        Activity rentalSign = launch(DocumentSignActivity.class, new Intent(sign, DocumentSignActivity.class)
                .putExtra("title", sign.getString(R.string.title_replacementcar_sign_activity)).putExtra("rental_id", 7));
        rentalSign.findViewById(R.id.ibNOk).performClick();
        waitFor("replacement car screen", () -> shadowOf(rentalSign).peekNextStartedActivity() != null);
        assertFalse(server.record("rentals", 7).has("Start"));
        Intent replacement = shadowOf(rentalSign).getNextStartedActivity();
        assertEquals(ReplacementCarActivity.class.getName(), replacement.getComponent().getClassName());
        assertEquals(7, replacement.getIntExtra("rental_id", 0));
    }
}
