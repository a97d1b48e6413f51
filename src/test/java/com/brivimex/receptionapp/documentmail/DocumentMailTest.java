/*
 * Mails the signed agreement to the file's persons and checks the stored communication. The first
 * test takes the car in, has employee and client sign, and lands on the mail screen with the
 * driver's and owner's addresses listed, only the driver's checked. It adds an address, edits one,
 * toggles two, then sends one mail with To and Bcc, the Dutch template text and the agreement's
 * document id. The second test opens the mail screen directly for a file that needs a rental car.
 * It covers the empty list and empty-address errors, then sending leads on to the rental screen.
 * Both tests seed before starting the server.
 */
package com.brivimex.receptionapp.documentmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivimex.receptionapp.AppTestBase;
import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.documentmail.view.DocumentMailActivity;
import com.brivimex.receptionapp.replacementcar.view.ReplacementCarActivity;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Mailing the signed agreement to the dossier's persons, against the back-end stand-in. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentMailTest extends AppTestBase {

    private void seed() {
        put("statuses", "Id", 1, "NameEn", "Appointment");
        put("persons", "Id", 1, "Name", "Janssens Anna", "Firstname", "Anna", "Lastname", "Janssens", "Language", "nl_BE", "Email", "anna@example.org");
        put("persons", "Id", 2, "Name", "Peeters Bert", "Firstname", "Bert", "Lastname", "Peeters", "Email", "bert@example.org");
        put("personnels", "Id", 1, "LocationId", 1, "Forename", "Chris", "Name", "Maes", "Active", true, "InReception", true);
        put("vehicles", "Id", 1, "Licenseplate", "1-ABC-123");
        put("configs", "Id", 1, "Name", "OWNER_USE_FIRST_AND_LAST_NAME", "Value", "true");
        put("configs", "Id", 2, "Name", "RECEPTION_AGREEMENT_TEMPLATE", "Value", "4");
        put("usertemplates", "Id", 1, "Resource", "files", "Type", "agreement", "Name", "Repair agreement", "Signatures", "Signature_User,Signature_Client");
        put("communicationtemplates", "Id", 4, "Type", "email", "SubjectEn", "Your repair agreement", "SubjectNl", "Uw herstelovereenkomst",
                "TextEn", "Agreement attached.", "TextNl", "Overeenkomst in bijlage.");
    }

    /**
     * Person 2 is the owner and person 1 the driver. rentalNeeded decides whether sending leads on
     * to the rental screen.
     */
    private void file(boolean rentalNeeded) {
        put("files", "Id", 1, "OrderNr", "2024-0001", "LocationId", 1, "StatusId", 1, "DateAppointment", "${today}T09:00:00",
                "OwnerId", "2", "DriverId", "1", "VehicleId", 1, "RentalNeeded", rentalNeeded);
    }

    /**
     * Read anew at every use, since each action may put a different dialog on top.
     */
    private static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Takes the car in, lets employee and client sign the agreement and follows to the mail screen. */
    private Activity mailAfterSigning() throws Exception {
        // The order matters: ibOk, the employee signature, the first item of the choice dialog,
        // then a wait until the title asks for the driver. Only then is the second signature drawn
        // and the mail screen followed.
        Activity car = openFromLauncher("2024-0001");
        car.findViewById(R.id.btnTakeIn).performClick();
        Activity sign = followWhenStarted(car);
        sign.findViewById(R.id.ibOk).performClick();
        settle();
        drawOn(sign.findViewById(R.id.spSign));
        sign.findViewById(R.id.btnSign).performClick();
        settle();
        dialog().setSelectedIndex(0);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        TextView title = sign.findViewById(R.id.tvTitleSignature);
        // The title switch happens after the dialog is confirmed, not during the click, so the
        // test polls for it.
        waitFor("client's turn", () -> sign.getString(R.string.sign_signature_driver).contentEquals(title.getText()));
        drawOn(sign.findViewById(R.id.spSign));
        sign.findViewById(R.id.btnSign).performClick();
        return followWhenStarted(sign);
    }

    /** The row of the list that shows the address. */
    private static View row(Activity mail, String address) {
        // Climbs to the list's direct child, the row that holds the checkbox and buttons for that
        // address.
        RecyclerView list = mail.findViewById(R.id.rvAddressed);
        View row = viewWithText(list, address);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    private void add(Activity mail, String address) {
        mail.findViewById(R.id.btnAddEmail).performClick();
        settle();
        dialog().getInputEditText().setText(address);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        settle();
    }

    private List<JsonObject> communications() {
        return server.records("communications");
    }

    @Test
    public void signedAgreementIsMailedToTheCheckedAddressees() throws Exception {
        seed();
        file(false);
        startServer();
        licenseAndGrantCredit();
        Activity mail = mailAfterSigning();
        assertTrue(screenTexts(mail).containsAll(List.of("anna@example.org", "Driver: Janssens Anna", "bert@example.org", "Owner: Peeters Bert")));
        // The driver is checked from the start and the owner is not.
        assertTrue(((CheckBox) row(mail, "anna@example.org").findViewById(R.id.cbAddressed)).isChecked());
        assertFalse(((CheckBox) row(mail, "bert@example.org").findViewById(R.id.cbAddressed)).isChecked());

        // A newly added address starts checked.
        add(mail, "extra@example.org");
        assertTrue(((CheckBox) row(mail, "extra@example.org").findViewById(R.id.cbAddressed)).isChecked());
        // After editing, the row is found by its new text, since the old address is gone from the
        // list.
        row(mail, "bert@example.org").findViewById(R.id.btnEditEmail).performClick();
        settle();
        dialog().getInputEditText().setText("bert@work.example");
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        // Tapping a row's wrapper toggles its checkbox: the edited owner address becomes checked,
        // the added one unchecked.
        row(mail, "bert@work.example").findViewById(R.id.llAddressedWrapper).performClick();
        settle();
        row(mail, "extra@example.org").findViewById(R.id.llAddressedWrapper).performClick();
        settle();

        mail.findViewById(R.id.btnSend).performClick();
        waitFor("mail sent", mail::isFinishing);
        // One communication carries all checked addresses: the driver in To and the edited owner
        // address in Bcc. The unchecked extra address appears nowhere.
        assertEquals(1, communications().size());
        JsonObject sent = communications().get(0);
        assertEquals("anna@example.org", sent.get("To").getAsString());
        assertEquals("bert@work.example", sent.get("Bcc").getAsString());
        assertEquals("Uw herstelovereenkomst", sent.get("Subject").getAsString());
        assertEquals("Overeenkomst in bijlage.", sent.get("Body").getAsString());
        // The agreement is the documents record of type "document", and the mail must reference
        // its id.
        JsonObject agreement = server.records("documents").stream().filter(d -> d.get("Type").getAsString().equals("document")).findFirst().get();
        assertEquals(agreement.get("Id"), sent.get("DocumentId"));
        assertEquals(1, sent.get("FileId").getAsInt());
        // RESULT_OK is handed back to the screen that opened the mail screen.
        assertEquals(Activity.RESULT_OK, shadowOf(mail).getResultCode());
    }

    @Test
    public void addressesAreCheckedAndTheRentalFollows() throws Exception {
        seed();
        file(true);
        put("courtesycars", "Id", 1, "Number", 101, "LocationId", 1, "Licenseplate", "1-CCC-101", "Active", true);
        put("rentals", "Id", 7, "FileId", "1", "CourtesyCarId", "1", "LocationId", 1, "DriverId", "1", "Plannedstart", "${today}T09:30:00", "Plannedend", "${today+3}T17:00:00");
        startServer();
        licenseAndGrantCredit();
        Activity overview = launch();
        settle();
        // Opened as the sign screen opens it; nobody of the dossier is an addressee yet.
        Activity mail = launch(DocumentMailActivity.class, new Intent(overview, DocumentMailActivity.class).putExtra("file_id", 1));
        assertTrue(mail.findViewById(R.id.tvNoAddressed).isShown());

        mail.findViewById(R.id.btnSend).performClick();
        settle();
        // With no addressee, sending shows a toast and stores nothing.
        assertEquals(mail.getString(R.string.error_mail_no_addressed), ShadowToast.getTextOfLatestToast());

        // Adding an empty address leaves the dialog showing with the empty error on its field. The
        // same dialog then accepts a real address.
        add(mail, "");
        assertTrue(dialog().isShowing());
        assertEquals(mail.getString(R.string.email_add_empty_error), dialog().getInputEditText().getError().toString());
        dialog().getInputEditText().setText("anna@example.org");
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        assertFalse(dialog().isShowing());
        assertTrue(row(mail, "anna@example.org").isShown());

        // Editing to an empty address is refused the same way. The negative button then closes the
        // dialog without any mail being sent.
        row(mail, "anna@example.org").findViewById(R.id.btnEditEmail).performClick();
        settle();
        dialog().getInputEditText().setText("");
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        assertEquals(mail.getString(R.string.email_add_empty_error), dialog().getInputEditText().getError().toString());
        dialog().getActionButton(DialogAction.NEGATIVE).performClick();
        settle();
        assertFalse(dialog().isShowing());
        assertTrue(communications().isEmpty());

        mail.findViewById(R.id.btnSend).performClick();
        // Sending for a file that needs a rental stores the mail, then starts the rental screen
        // for rental 7.
        Intent rental = awaitStarted(mail);
        assertEquals("anna@example.org", communications().get(0).get("To").getAsString());
        assertEquals(ReplacementCarActivity.class.getName(), rental.getComponent().getClassName());
        assertEquals(7, rental.getIntExtra("rental_id", 0));
    }
}
