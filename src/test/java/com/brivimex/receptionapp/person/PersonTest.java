/*
 * Drives the PersonView blocks of screens opened from the launcher, end to end. Each test calls
 * seed, startServer, licenseAndGrantCredit and openFromLauncher in that order, then works the
 * views through type, searchAndPick and clear. Results are checked in two places: the local Realm,
 * read through the shared realm field, and the server's request log. The UI helpers end with
 * settle, so that assertions made right after them see the effects of the action.
 */
package com.brivimex.receptionapp.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivimex.receptionapp.AppTestBase;
import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.customviews.DelayedAutoCompleteTextView;
import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.model.Insurer;
import com.brivimex.receptionapp.data.model.Person;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.person.view.PersonView;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Person details in the screens that show PersonView, against the back-end stand-in. */
public class PersonTest extends AppTestBase {

    /**
     * Created once per test instance, at construction. stored and status read through it, and
     * clearStatus writes through it.
     */
    private final Realm realm = Realm.getDefaultInstance();

    /**
     * Seeds three persons, two insurers and file 1, whose owner is person 2, driver person 1 and
     * insurer 5. The config row is set to true. The first test expects person 1's Name to be
     * rebuilt as first name then last name ("Annie Janssens"), where the seeded value is "Janssens
     * Anna".
     */
    private void seed() {
        put("statuses", "Id", 1, "NameEn", "Appointment");
        put("makes", "Id", 1, "Name", "Volkswagen");
        put("models", "Id", 1, "Name", "Golf", "MakeId", 1);
        put("persons", "Id", 1, "Name", "Janssens Anna", "Firstname", "Anna", "Lastname", "Janssens", "Email", "anna@example.org");
        put("persons", "Id", 2, "Name", "Peeters Bert", "Firstname", "Bert", "Lastname", "Peeters", "Email", "bert@example.org");
        put("persons", "Id", 3, "Name", "Claes Dirk", "Firstname", "Dirk", "Lastname", "Claes", "Email", "dirk@example.org");
        put("insurers", "Id", 5, "Name", "Example Insurance");
        put("insurers", "Id", 6, "Name", "Other Insurance");
        put("vehicles", "Id", 1, "MakeId", 1, "ModelId", 1, "Licenseplate", "1-ABC-123");
        put("files", "Id", 1, "OrderNr", "2024-0001", "LocationId", 1, "StatusId", 1, "DateAppointment", "${today}T09:00:00",
                "OwnerId", "2", "DriverId", "1", "InsurerId", "5", "VehicleId", 1, "RentalNeeded", false);
        put("configs", "Id", 1, "Name", "OWNER_USE_FIRST_AND_LAST_NAME", "Value", "true");
    }

    /**
     * Matches on the id field and takes findFirst, so it gives null when no row matches. Callers
     * dereference the result at once, so a missing row fails the test with a NullPointerException.
     */
    private <T extends io.realm.RealmModel> T stored(Class<T> type, int id) {
        return realm.where(type).equalTo("id", id).findFirst();
    }

    /** The dossier's status as the overview reads it. */
    private String status(int rentalId) {
        return stored(Rental.class, rentalId).getStatus();
    }

    /** Opening a dossier already marks it (its country spinner reports a selection), so the tests clear it first. */
    private void clearStatus(int rentalId) {
        // Wrapped in a transaction because Realm refuses writes to managed objects outside one.
        realm.executeTransaction(r -> stored(Rental.class, rentalId).setStatus(null));
    }

    /**
     * Focuses the field before setting its text, as a user would. settle then lets the resulting
     * work finish, so that the caller's Realm checks see it.
     */
    private void type(PersonView person, int field, String text) {
        EditText edit = person.findViewById(field);
        edit.requestFocus();
        edit.setText(text);
        settle();
    }

    private static String text(PersonView person, int field) {
        return ((EditText) person.findViewById(field)).getText().toString();
    }

    /** Opens the search box, types, waits for the server's answer in the drop-down and picks the first. */
    private void searchAndPick(PersonView person, String text) {
        person.findViewById(R.id.btnSearch).performClick();
        DelayedAutoCompleteTextView box = person.findViewById(R.id.etSearchPerson);
        box.setText(text);
        // Polls until the drop-down is open with at least one entry. Selecting index 0 before the
        // answer arrives would have nothing to pick.
        waitFor("search results", () -> box.isPopupShowing() && box.getAdapter().getCount() > 0);
        box.setListSelection(0);
        // performCompletion puts the selected entry's text into the box and invokes the item-click
        // listener. That listener call is what links the picked person.
        box.performCompletion();
        settle();
    }

    private void clear(PersonView person) {
        // Clearing asks for confirmation. The latest dialog is that confirmation, and its positive
        // button carries out the clear.
        person.findViewById(R.id.btnClear).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        settle();
    }

    @Test
    public void personDetailsAreEditedLinkedClearedAndChecked() throws Exception {
        seed();
        startServer();
        licenseAndGrantCredit();
        Activity car = openFromLauncher("2024-0001");
        PersonView driver = car.findViewById(R.id.pvDriver);
        PersonView owner = car.findViewById(R.id.pvOwner);
        // The dossier is the Rental whose file is file 1. Its id is not seeded here, so it is
        // looked up.
        int dossier = realm.where(Rental.class).equalTo("file.id", 1).findFirst().getId();

        // Clearing the status first means the "edited" checked below can only come from the name
        // edit.
        clearStatus(dossier);
        type(driver, R.id.etFirstName, "Annie");
        assertEquals("Annie Janssens", stored(Person.class, 1).getName());
        assertEquals("edited", status(dossier));

        searchAndPick(driver, "Claes");
        // Proves that the driver role queried the drivers endpoint with the typed text. The check
        // matches a prefix and a substring, so any other query parameters do not matter.
        assertTrue(server.requestLog().stream().anyMatch(r -> r.startsWith("GET /api/v3/drivers/") && r.contains("Claes")));
        // File 1's driver moves from person 1 to person 3, and the form refills with Dirk's first
        // name.
        assertEquals(3, (int) stored(File.class, 1).getDriver().getId());
        assertEquals("Dirk", text(driver, R.id.etFirstName));

        // Clearing the owner both unlinks it in Realm and empties the form.
        clear(owner);
        assertNull(stored(File.class, 1).getOwner());
        assertEquals("", text(owner, R.id.etLastName));

        type(driver, R.id.etFirstName, "");
        type(driver, R.id.etLastName, "");
        // With both name fields emptied, take-in must fail validation: the first-name field shows
        // the required error, and no PUT of file 1 is logged.
        car.findViewById(R.id.btnTakeIn).performClick();
        settle();
        assertEquals(car.getString(R.string.person_error_name_required), ((EditText) driver.findViewById(R.id.etFirstName)).getError().toString());
        // contains needs an exact match, so this proves only that no log entry equals this line.
        assertFalse(server.requestLog().contains("PUT /api/v3/files/1"));
    }

    @Test
    public void eachRoleSearchesItsOwnListAndEditsMarkTheDossier() throws Exception {
        seed();
        startServer();
        licenseAndGrantCredit();
        Activity car = openFromLauncher("2024-0001");
        PersonView owner = car.findViewById(R.id.pvOwner);
        PersonView insured = car.findViewById(R.id.pvInsured);
        PersonView insurer = car.findViewById(R.id.pvInsurer);
        int dossier = realm.where(Rental.class).equalTo("file.id", 1).findFirst().getId();

        // Each role queries its own endpoint: owners, insuredparties and insurers. The drivers
        // case is covered in the first test.
        searchAndPick(owner, "Claes");
        assertTrue(server.requestLog().stream().anyMatch(r -> r.startsWith("GET /api/v3/owners/")));
        assertEquals(3, (int) stored(File.class, 1).getOwner().getId());

        // Typing into the empty insured party makes a new person of the dossier.
        type(insured, R.id.etLastName, "Wouters");
        assertEquals("Wouters", stored(File.class, 1).getInsuredParty().getLastName());
        // The search then replaces the newly made person with stored person 3.
        searchAndPick(insured, "Claes");
        assertTrue(server.requestLog().stream().anyMatch(r -> r.startsWith("GET /api/v3/insuredparties/")));
        assertEquals(3, (int) stored(File.class, 1).getInsuredParty().getId());

        // Insurer 5 from the seed is replaced by insurer 6.
        searchAndPick(insurer, "Other");
        assertTrue(server.requestLog().stream().anyMatch(r -> r.startsWith("GET /api/v3/insurers/")));
        assertEquals(6, (int) stored(File.class, 1).getInsurer().getId());

        // The status is cleared only at this point, so only the insurer rename below is checked
        // for marking the dossier; the earlier links are not.
        clearStatus(dossier);
        type(insurer, R.id.etLastName, "Other Insurance NV");
        // Typing in the insurer's last-name field renames the Insurer record itself.
        assertEquals("Other Insurance NV", stored(Insurer.class, 6).getName());
        assertEquals("edited", status(dossier));
    }

    @Test
    public void rentalScreenLinksToTheRentalAndRetourScreenOnlyShows() throws Exception {
        seed();
        // Adds courtesy car 101 with rental 7 (owner person 2, driver person 1), and file 3 with a
        // DateIn, which the test opens as the retour screen.
        put("courtesycars", "Id", 1, "Number", 101, "LocationId", 1, "MakeId", 1, "ModelId", 1, "Licenseplate", "1-CCC-101", "Active", true, "RentalsStartable", true);
        put("rentals", "Id", 7, "CourtesyCarId", "1", "LocationId", 1, "OwnerId", "2", "DriverId", "1", "Plannedstart", "${today}T09:30:00", "Plannedend", "${today+3}T17:00:00");
        put("files", "Id", 3, "OrderNr", "2024-0003", "LocationId", 1, "StatusId", 1, "DateAppointment", "${today-7}T10:00:00", "DateIn", "${today-7}T10:15:00",
                "Predictedenddate", "${today}T16:00:00", "OwnerId", "2", "DriverId", "1", "VehicleId", 1, "Mileage", 45000, "RentalNeeded", false);
        startServer();
        licenseAndGrantCredit();
        // Opened by the courtesy car's plate, this screen stores person changes on Rental 7 rather
        // than on a File.
        Activity replacement = openFromLauncher("1-CCC-101");
        searchAndPick(replacement.findViewById(R.id.pvDriver), "Claes");
        assertEquals(3, (int) stored(Rental.class, 7).getDriver().getId());
        // Not cleared beforehand, so this shows only that the status reads edited after the
        // search.
        assertEquals("edited", status(7));
        clear(replacement.findViewById(R.id.pvOwner));
        assertNull(stored(Rental.class, 7).getOwner());

        Activity retour = openFromLauncher("2024-0003");
        PersonView driver = retour.findViewById(R.id.pvDriver);
        assertEquals("Anna", text(driver, R.id.etFirstName));
        // The retour screen shows the driver's data but disables the field and hides both search
        // and clear.
        assertFalse(driver.findViewById(R.id.etFirstName).isEnabled());
        assertFalse(driver.findViewById(R.id.btnSearch).isShown());
        assertFalse(driver.findViewById(R.id.btnClear).isShown());
    }
}
