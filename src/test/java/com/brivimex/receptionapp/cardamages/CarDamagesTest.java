package com.brivimex.receptionapp.cardamages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivimex.receptionapp.AppTestBase;
import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.cardamages.view.CarDamagesActivity;
import com.brivimex.receptionapp.data.model.Damage;
import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.data.model.Rental;

import io.realm.Realm;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CarDamagesTest extends AppTestBase {

    private void seed() {
        // One appointment file, 2024-0001, with vehicle 1-ABC-123 and no rental needed, plus the
        // damage types Scratch and Dent that the type spinner offers.
        put("statuses", "Id", 1, "NameEn", "Appointment");
        put("vehicles", "Id", 1, "Licenseplate", "1-ABC-123");
        put("files", "Id", 1, "OrderNr", "2024-0001", "StatusId", 1, "DateAppointment", "${today}T09:00:00", "VehicleId", 1, "RentalNeeded", false);
        put("damagedetails", "Id", 1, "Name", "Scratch", "Type", "type");
        put("damagedetails", "Id", 2, "Name", "Dent", "Type", "type");
    }

    private void click(View view) {
        // Settling after every click lets dialogs open and saves reach Realm before the test reads
        // them.
        view.performClick();
        settle();
    }

    private void select(Spinner spinner, String item) {
        // Starts at position 1, so the entry at position 0 is never chosen.
        for (int i = 1; i < spinner.getCount(); i++) {
            if (String.valueOf(spinner.getItemAtPosition(i)).equals(item)) {
                spinner.setSelection(i);
                settle();
                return;
            }
        }
        throw new AssertionError(item + " not in " + spinner);
    }

    /** Fills the open damage dialog and saves it. */
    private void saveDamage(String part, String location, String type) {
        // The latest dialog is the one the last add or edit click opened.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        select((Spinner) dialog.findViewById(R.id.spinnerDamageCarPart), part);
        select((Spinner) dialog.findViewById(R.id.spinnerDamageLocation), location);
        select((Spinner) dialog.findViewById(R.id.spinnerDamageType), type);
        click(dialog.getActionButton(DialogAction.POSITIVE));
    }

    private List<Damage> fileDamages(int id) {
        Realm realm = Realm.getDefaultInstance();
        // The rows are copied out before the Realm closes, so the list stays readable afterwards.
        // A missing file id fails here on findFirst() returning null.
        List<Damage> damages = realm.copyFromRealm(realm.where(File.class).equalTo("id", id).findFirst().getDamagesNotRepaired());
        realm.close();
        return damages;
    }

    @Test
    public void damagesOfAFile() throws Exception {
        seed();
        startServer();
        licenseAndGrantCredit();
        // Opens the overview row showing the order number and follows to the damage-car screen it
        // starts.
        Activity damageCar = openFromLauncher("2024-0001");
        click(damageCar.findViewById(R.id.btnCheckDetails));
        CarDamagesActivity damages = (CarDamagesActivity) followStarted(damageCar);

        click(damages.findViewById(R.id.btnAddDamage));
        // Adding a picture starts the camera screen. Capturing there and pressing back, then
        // resuming the damages screen, brings the open dialog back in front with the picture
        // taken.
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btnDamageAddPicture));
        Activity camera = followStarted(damages);
        click(camera.findViewById(R.id.capture));
        camera.onBackPressed();
        returnTo(damages);
        saveDamage("Door", "Front left", "Scratch");
        click(damages.findViewById(R.id.btnAddDamage));
        saveDamage("Mirror", "Left", "Dent");
        // Each row reads type, then location in lower case, then part: "Scratch front left door".
        assertTrue(textsOf(damages.findViewById(R.id.rvDamages)).containsAll(List.of("Scratch front left door", "Dent left mirror")));

        RecyclerView list = damages.findViewById(R.id.rvDamages);
        // The edit dialog must come up with the stored part and location preselected. Only the
        // type is changed, from Scratch to Dent.
        click(list.getChildAt(0).findViewById(R.id.btnEditDamage));
        MaterialDialog edit = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Door", String.valueOf(((Spinner) edit.findViewById(R.id.spinnerDamageCarPart)).getSelectedItem()));
        assertEquals("Front left", String.valueOf(((Spinner) edit.findViewById(R.id.spinnerDamageLocation)).getSelectedItem()));
        select((Spinner) edit.findViewById(R.id.spinnerDamageType), "Dent");
        click(edit.getActionButton(DialogAction.POSITIVE));
        // Row 1 is now the mirror damage, and it is deleted and confirmed. That leaves the single
        // row whose texts are its label and its Edit and Delete buttons.
        click(list.getChildAt(1).findViewById(R.id.btnDeleteDamage));
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        assertEquals(List.of("Dent front left door", "Edit", "Delete"), textsOf(list));
        List<Damage> stored = fileDamages(1);
        assertEquals(1, stored.size());
        assertEquals("Dent", stored.get(0).getDamageDetail().getName());
        // The stored zone joins location and part in title case, e.g. "Front Left Door".
        assertEquals("Front Left Door", stored.get(0).getDamageZone().getNameEn());
        // The captured picture is kept with category 3 and as a file on disk.
        assertEquals(Integer.valueOf(3), stored.get(0).getDamagePictures().get(0).getCategoryNr());
        assertTrue(new java.io.File(stored.get(0).getDamagePictures().get(0).getPath()).exists());

        damages.onBackPressed();
        returnTo(damageCar);
        View card = damageCar.findViewById(R.id.damageSummaryView);
        // After returning, the summary card counts one damage. Its detail list shows 1 on row 1
        // (Dent) and 0 on row 0.
        assertEquals("1", ((TextView) card.findViewById(R.id.tvTotalAmount)).getText().toString());
        RecyclerView counts = card.findViewById(R.id.rvDamagesDetails);
        assertEquals("Dent:", ((TextView) counts.getChildAt(1).findViewById(R.id.tvDamage)).getText().toString());
        assertEquals("1", ((TextView) counts.getChildAt(1).findViewById(R.id.tvDamageAmount)).getText().toString());
        assertEquals("0", ((TextView) counts.getChildAt(0).findViewById(R.id.tvDamageAmount)).getText().toString());
    }

    @Test
    public void damagesOfARental() throws Exception {
        seed();
        // Rental 5 belongs to file 1 and uses a courtesy car whose existing damage is given as
        // text.
        put("courtesycars", "Id", 1, "Licenseplate", "1-CCC-101", "Damage", "Dent in the rear bumper");
        put("rentals", "Id", 5, "FileId", "1", "CourtesyCarId", "1", "Plannedstart", "${today}T09:30:00", "Plannedend", "${today+3}T17:00:00");
        startServer();
        licenseAndGrantCredit();
        launch();
        settle();
        CarDamagesActivity damages = launch(CarDamagesActivity.class, CarDamagesActivity.getStartIntent(RuntimeEnvironment.getApplication(), 5, true));
        settle();
        // Before anything is added, the courtesy car's existing damage text and the empty-list
        // message both show.
        assertTrue(screenTexts(damages).containsAll(List.of("Dent in the rear bumper", damages.getString(R.string.car_damages_empty))));
        click(damages.findViewById(R.id.btnAddDamage));
        saveDamage("Door", "Front left", "Scratch");
        assertTrue(screenTexts(damages).contains("Scratch front left door"));
        Realm realm = Realm.getDefaultInstance();
        // A damage added for a rental lands in that rental's start damages, and its toString()
        // gives the same label as the list row.
        assertEquals("Scratch front left door", realm.where(Rental.class).equalTo("id", 5).findFirst().getDamagesStart().get(0).toString());
        realm.close();
    }

    @Test
    public void incompleteDamageIsRefusedAndTheCardFollowsTheList() throws Exception {
        seed();
        startServer();
        licenseAndGrantCredit();
        Activity damageCar = openFromLauncher("2024-0001");
        View card = damageCar.findViewById(R.id.damageSummaryView);
        // With no damages yet, the card shows its no-damages block.
        assertEquals(View.VISIBLE, card.findViewById(R.id.llNoDamages).getVisibility());
        click(damageCar.findViewById(R.id.btnCheckDetails));
        CarDamagesActivity damages = (CarDamagesActivity) followStarted(damageCar);

        click(damages.findViewById(R.id.btnAddDamage));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        select((Spinner) dialog.findViewById(R.id.spinnerDamageCarPart), "Door");
        // With only the part chosen, saving is refused with a toast and the dialog stays open.
        click(dialog.getActionButton(DialogAction.POSITIVE));
        assertEquals(damages.getString(R.string.damages_dialog_validation_error), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.btnDamageAddPicture));
        Activity camera = followStarted(damages);
        click(camera.findViewById(R.id.capture));
        camera.onBackPressed();
        returnTo(damages);
        // While the dialog is open, the captured picture exists as one Picture row of type "temp".
        // Cancelling removes it and stores no damage.
        assertEquals(1, temps());
        click(dialog.getActionButton(DialogAction.NEGATIVE));
        assertEquals(0, temps());
        assertEquals(0, fileDamages(1).size());

        click(damages.findViewById(R.id.btnAddDamage));
        saveDamage("Door", "Front left", "Scratch");
        damages.onBackPressed();
        returnTo(damageCar);
        // The card follows the list: one damage after saving, and back to the no-damages block
        // once it is deleted.
        assertEquals("1", ((TextView) card.findViewById(R.id.tvTotalAmount)).getText().toString());
        click(damageCar.findViewById(R.id.btnCheckDetails));
        damages = (CarDamagesActivity) followStarted(damageCar);
        click(((RecyclerView) damages.findViewById(R.id.rvDamages)).getChildAt(0).findViewById(R.id.btnDeleteDamage));
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        assertEquals(View.VISIBLE, damages.findViewById(R.id.tvNoDamages).getVisibility());
        damages.onBackPressed();
        returnTo(damageCar);
        assertEquals(View.VISIBLE, card.findViewById(R.id.llNoDamages).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.llDamages).getVisibility());
    }

    /**
     * Counts the temporary pictures held for a damage dialog that has not been saved.
     */
    private static long temps() {
        Realm realm = Realm.getDefaultInstance();
        long count = realm.where(Picture.class).equalTo("type", "temp").count();
        realm.close();
        return count;
    }
}
