package com.brivimex.receptionapp.overview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.viewpager.widget.ViewPager;

import com.brivimex.receptionapp.AppTestBase;
import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.data.model.CheckListLine;
import com.brivimex.receptionapp.data.model.Config;
import com.brivimex.receptionapp.data.model.DamageDetails;
import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.model.Model;
import com.brivimex.receptionapp.data.model.Personnel;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.data.model.Status;
import com.brivimex.receptionapp.data.model.Translations;
import com.brivimex.receptionapp.utils.DateUtils;
import com.brivimex.receptionapp.utils.PreferenceHelper;
import com.brivimex.receptionapp.utils.PreferencesUtil;
import com.brivimex.receptionapp.utils.SerialUtil;
import com.brivimex.receptionapp.utils.StorageHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.Realm;
import io.realm.RealmModel;

import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the start and the overview, each from MyApplication and the launcher against the stand-in. */
public class OverviewJobsTest extends AppTestBase {

    /** damage only, collected; A-2: damage and courtesy car; R-3: a started rental and R-5: a damage car due back today; A-4: tomorrow. */
    static final String DATA = """
            {"company": {"Id": 1, "Name": "Body Shop", "Country": "Belgium"},
             "translations": {"en": {"Collection": "Collection", "Walk in": "Walk-in"}},
             "locations": [{"Id": 1, "Name": "Main workshop"}, {"Id": 2, "Name": "Second site"}],
             "makes": [{"Id": 1, "Name": "Volkswagen"}, {"Id": 2, "Name": "Renault"}],
             "persons": [{"Id": 1, "Name": "Janssens Anna"}, {"Id": 2, "Name": "Peeters Bert"}, {"Id": 3, "Name": "Claes Chris"}],
             "vehicles": [{"Id": 1, "MakeId": 1, "ModelId": 1, "Licenseplate": "1-ABC-123"},
                          {"Id": 2, "MakeId": 2, "ModelId": 2, "Licenseplate": "2-DEF-456"},
                          {"Id": 3, "MakeId": 1, "ModelId": 1, "Licenseplate": "3-GHI-789"}],
             "courtesycars": [{"Id": 1, "MakeId": 1, "ModelId": 1, "Licenseplate": "1-CCC-101", "Active": true, "RentalsStartable": true},
                              {"Id": 2, "MakeId": 2, "ModelId": 2, "Licenseplate": "1-CCC-102", "Active": true, "RentalsStartable": true}],
             "filelogistics": [{"Id": 1, "AppointmentTypeIn": "Collection"}],
             "files": [
               {"Id": 1, "OrderNr": "A-1", "LocationId": 1, "DateAppointment": "${today}T09:00:00", "RentalNeeded": false,
                "OwnerId": "1", "DriverId": "1", "VehicleId": 1, "FileLogisticId": 1, "ReceptionChecklistId": 1},
               {"Id": 2, "OrderNr": "A-2", "LocationId": 2, "DateAppointment": "${today}T11:30:00", "RentalNeeded": true,
                "OwnerId": "2", "DriverId": "2", "VehicleId": 2},
               {"Id": 3, "OrderNr": "R-3", "LocationId": 1, "DateAppointment": "${today-7}T10:00:00", "DateIn": "${today-7}T10:15:00",
                "Predictedenddate": "${today}T16:00:00", "RentalNeeded": true, "OwnerId": "3", "DriverId": "3", "VehicleId": 3},
               {"Id": 4, "OrderNr": "A-4", "LocationId": 1, "DateAppointment": "${today+1}T10:00:00", "RentalNeeded": false,
                "OwnerId": "3", "DriverId": "3", "VehicleId": 3},
               {"Id": 5, "OrderNr": "R-5", "LocationId": 1, "DateAppointment": "${today-7}T11:00:00", "DateIn": "${today-7}T11:05:00",
                "Predictedenddate": "${today}T17:00:00", "RentalNeeded": false, "OwnerId": "1", "DriverId": "1", "VehicleId": 1}],
             "rentals": [
               {"Id": 1, "FileId": "2", "CourtesyCarId": "1", "LocationId": 2, "OwnerId": "2", "DriverId": "2",
                "Plannedstart": "${today}T12:00:00", "Plannedend": "${today+3}T17:00:00"},
               {"Id": 2, "FileId": "3", "CourtesyCarId": "2", "LocationId": 1, "OwnerId": "3", "DriverId": "3",
                "Plannedstart": "${today-7}T10:30:00", "Start": "${today-7}T10:45:00", "Plannedend": "${today}T16:30:00"}],
             "checklistlines": [{"Id": 1, "ChecklistId": 1, "Type": "checkbox", "Name": "Keys", "NameEn": "Keys"}],
             "personnels": [{"Id": 1, "LocationId": 1, "Forename": "Chris", "Name": "Maes", "Active": true, "InReception": true}],
             "statuses": [{"Id": 1, "NameEn": "Appointment"}, {"Id": 2, "NameEn": "In repair"}],
             "configs": [{"Id": 1, "Name": "CREDITS", "Value": "100"}, {"Id": 2, "Name": "RENTAL_REASONS", "Value": "Repair,Other"}],
             "damagedetails": [{"Id": 1, "Name": "Scratch", "Type": "type"}, {"Id": 2, "Name": "Dent", "Type": "type"}]}
            """;

    static void seed(JsonObject data) {
        JsonParser.parseString(DATA).getAsJsonObject().entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
    }

    private Activity startSynced() throws Exception {
        seed(data);
        startServer();
        licenseAndGrantCredit();
        Activity activity = launch();
        settle();
        return activity;
    }

    static String text(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** The first shown view (in the activity or a showing dialog) whose text is the given text. */
    static View find(Activity activity, String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View view = dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
            if (view != null) {
                return view;
            }
        }
        return find(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown view with the text, or its clickable parent (a card). */
    static View clickable(Activity activity, String text) {
        View view = find(activity, text);
        assertNotNull("no view shows " + text + " in " + screenTexts(activity), view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private void click(Activity activity, String text) {
        clickable(activity, text).performClick();
        settle();
    }

    /** The retours tab, as a tap on it shows it once its page scroll (which runs only when drawn) has ended. */
    static void showRetours(Activity activity) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1, false);
    }

    /** The text of the load-more button of the list ending the given number of days after today. */
    static String loadMore(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days + 1);
        return text(R.string.overview_load_more_button, DateUtils.getDateString(day.getTime()));
    }

    static boolean dialogShows(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null) {
                return true;
            }
        }
        return false;
    }

    static long count(Class<? extends RealmModel> type) {
        Realm realm = Realm.getDefaultInstance();
        long count = realm.where(type).count();
        realm.close();
        return count;
    }

    static Intent scanResult(String contents) {
        return new Intent().putExtra("SCAN_RESULT", contents).putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
    }

    @Test
    public void firstRunConfiguresTheServerFromAScannedQrCode() throws Exception {
        seed(data);
        startServer();
        licenseAndGrantCredit();
        PreferencesUtil.remove("db_url");
        Activity activity = launch();
        settle();
        assertTrue(dialogShows(text(R.string.overview_configure_title)));

        click(activity, text(R.string.overview_configure_scan));
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, scanResult("{\"qr_type\":\"login\",\"app\":\"reception\",\"url\":\"x\"}"));
        settle();
        assertEquals(text(R.string.invalid_configuration_code), ShadowToast.getTextOfLatestToast());
        assertEquals("", PreferencesUtil.load("db_url", ""));
        assertTrue(dialogShows(text(R.string.overview_configure_title)));

        click(activity, text(R.string.overview_configure_scan));
        scan = shadowOf(activity).getNextStartedActivityForResult();
        String url = server.apiUrl().replace("https:", "http:");
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK,
                scanResult("{\"qr_type\":\"activation_key\",\"app\":\"reception\",\"url\":\"" + url + "\"}"));
        settle();
        assertEquals(server.apiUrl(), PreferencesUtil.load("db_url", ""));
        assertEquals(text(R.string.configuration_completed), ShadowToast.getTextOfLatestToast());
        assertFalse(dialogShows(text(R.string.overview_configure_title)));
        assertTrue(server.requestLog().contains("GET /api/v3/company"));
        assertTrue(server.requestLog().stream().anyMatch(r -> r.startsWith("GET /api/v3/translations/")));
        assertEquals("Belgium", PreferenceHelper.getCompanyCountry());
        assertEquals("Walk-in", Translations.load().walkIn);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "+h800dp") // room for every card of the day
    public void syncFillsTheStoreAndTheTwoTabsListTheDaysWork() throws Exception {
        for (int id = 1; id <= 251; id++) {
            put("models", "Id", id, "Name", "Model " + id, "MakeId", 1 + id % 2);
        }
        seed(data);
        put("courtesycars", "Id", 3, "MakeId", 1, "ModelId", 1, "Licenseplate", "1-CCC-103", "Active", true, "RentalsStartable", true);
        put("courtesycars", "Id", 4, "MakeId", 1, "ModelId", 1, "Licenseplate", "1-CCC-104", "Active", true, "RentalsStartable", true);
        put("rentals", "Id", 3, "CourtesyCarId", "3", "LocationId", 1, "Plannedstart", "${today}T10:00:00", "Plannedend", "${today+2}T10:00:00");
        put("rentals", "Id", 4, "CourtesyCarId", "4", "LocationId", 1, "Plannedstart", "${today-2}T08:00:00", "Start", "${today-2}T08:10:00",
                "Plannedend", "${today}T18:00:00");
        startServer();
        licenseAndGrantCredit();
        Activity activity = launch();
        settle();

        assertEquals(4, count(File.class));
        assertEquals(6, count(Rental.class));
        assertEquals(251, count(Model.class));
        Realm realm = Realm.getDefaultInstance();
        assertEquals("Renault", realm.where(Model.class).equalTo("id", 251).findFirst().getMake().getName());
        realm.close();
        assertEquals(1, count(CheckListLine.class));
        assertEquals(1, count(Personnel.class));
        assertEquals(2, count(Status.class));
        assertEquals(2, count(DamageDetails.class));
        assertEquals(1, count(Config.class));
        assertEquals(2, count(com.brivimex.receptionapp.api.model.Location.class));

        List<String> appointments = screenTexts(activity);
        assertTrue(appointments.toString(), appointments.containsAll(List.of(" # A-1", "Janssens Anna", " # A-2", "Peeters Bert", "1-CCC-101")));
        assertFalse(appointments.contains(" # R-3") || appointments.contains(" # A-4"));
        // in time order: A-1 at 09:00, the courtesy car alone at 10:00, A-2 at 11:30
        assertTrue(appointments.toString(), appointments.indexOf(" # A-1") < appointments.indexOf("1-CCC-103")
                && appointments.indexOf("1-CCC-103") < appointments.indexOf(" # A-2"));
        click(activity, loadMore(0));
        assertTrue(screenTexts(activity).containsAll(List.of(" # A-1", " # A-2", " # A-4")));
        assertEquals(5, count(File.class));

        showRetours(activity);
        settle();
        List<String> retours = screenTexts(activity);
        assertTrue(retours.toString(), retours.containsAll(List.of(" # R-3", "Claes Chris", "1-CCC-102", " # R-5")));
        assertFalse(retours.contains(" # A-1") || retours.contains(" # A-2"));
        // in time order: R-3 at 16:30, R-5 at 17:00, the courtesy car alone at 18:00
        assertTrue(retours.toString(), retours.indexOf(" # R-3") < retours.indexOf(" # R-5") && retours.indexOf(" # R-5") < retours.indexOf("1-CCC-104"));
    }

    @Test
    public void aCardOpensTheScreenItsStatusAndCarTypeCallFor() throws Exception {
        Activity activity = startSynced();

        click(activity, " # A-1");
        Intent damage = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.brivimex.receptionapp.damagecar.view.DamageCarActivity", damage.getComponent().getClassName());
        assertEquals(1, damage.getIntExtra("file_id", 0));
        assertTrue(PreferencesUtil.load("current_appointment", false));

        showRetours(activity);
        settle();
        click(activity, " # R-3");
        Intent retour = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.brivimex.receptionapp.replacementcar.view.ReplacementCarActivity", retour.getComponent().getClassName());
        assertEquals(2, retour.getIntExtra("rental_id", 0));
        assertEquals(3, retour.getIntExtra("file_id", 0));
        assertFalse(PreferencesUtil.load("current_appointment", true));
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        seed(data);
        startServer();
        licenseAndGrantCredit();
        server.setLatestVersion("2123072507");
        byte[] apk = "not really an apk".getBytes();
        server.setApk(apk);
        Activity activity = launch();
        settle();
        assertTrue(dialogShows(text(R.string.overview_update_title)));

        click(activity, text(R.string.overview_update_positive));
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.brivimex.takeintakeout.provider", install.getData().getAuthority());
        assertEquals("reception.apk", install.getData().getLastPathSegment());
        assertArrayEquals(apk, Files.readAllBytes(new java.io.File(StorageHelper.getStorageDirectory(activity), "reception.apk").toPath()));
    }

    @Test
    public void theSameVersionOffersNoUpdate() throws Exception {
        Activity activity = startSynced();
        assertTrue(server.requestLog().contains("GET /android/RECEPTION"));
        assertFalse(dialogShows(text(R.string.overview_update_title)));

        shadowOf(activity).clickMenuItem(R.id.action_updates);
        settle();
        assertEquals(text(R.string.updater_no_updates), ShadowToast.getTextOfLatestToast());
        assertFalse(dialogShows(text(R.string.overview_update_title)));
    }

    @Test
    public void settingsOpenFromTheLauncherResetTheStoreAndFilterTheLists() throws Exception {
        Activity activity = startSynced();
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        Activity settings = followStarted(activity);
        settle();
        assertEquals("com.brivimex.receptionapp.settings.view.SettingsActivity", settings.getClass().getName());
        PreferenceFragmentCompat preferences = (PreferenceFragmentCompat) ((AppCompatActivity) settings)
                .getSupportFragmentManager().findFragmentById(android.R.id.content);
        MultiSelectListPreference locations = preferences.findPreference("location_filter");
        assertEquals(List.of("Main workshop", "Second site"), List.of(locations.getEntries()).stream().map(String::valueOf).collect(Collectors.toList()));
        preferences.scrollToPreference("reset_local_db");
        settle();
        click(settings, text(R.string.settings_reset_local_db));
        click(settings, text(R.string.dialog_positive));
        assertEquals(0, count(Rental.class));
        assertEquals(0, count(File.class));
        assertEquals(0, count(com.brivimex.receptionapp.api.model.Location.class));

        // what the list dialog does when the user keeps only the main workshop
        assertTrue(locations.callChangeListener(Set.of("1")));
        locations.setValues(Set.of("1"));
        settings.finish();
        returnTo(activity);
        assertTrue(screenTexts(activity).contains(" # A-1"));
        assertFalse(screenTexts(activity).contains(" # A-2"));
    }

    @Test
    public void anUnlicensedDeviceGetsTheLicenceMessageWithItsDeviceId() throws Exception {
        seed(data);
        startServer();
        server.grantCredit();
        Activity activity = launch();
        settle();
        assertEquals(text(R.string.error_api_auth_invalid_license, SerialUtil.getUuid()), ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(File.class));
    }

    @Test
    public void withoutCreditABlockingDialogChecksAgain() throws Exception {
        seed(data);
        startServer();
        server.licenseDevice(serial());
        Activity activity = launch();
        settle();
        assertTrue(dialogShows(text(R.string.credits_check_title)));

        server.grantCredit();
        int before = server.requestLog().size();
        click(activity, text(R.string.credits_check_positive));
        assertTrue(server.requestLog().subList(before, server.requestLog().size()).stream()
                .anyMatch(r -> r.startsWith("GET /api/v3/configs/") && r.contains("CREDITS")));
        assertFalse(dialogShows(text(R.string.credits_check_title)));
        assertTrue(screenTexts(activity).contains(" # A-1"));
    }

    @Test
    public void withTheServerDownTheNoConnectionStateShows() throws Exception {
        seed(data);
        startServer();
        server.shutdown();
        Activity activity = launch();
        settle();
        ImageView check = activity.findViewById(R.id.ivCheck);
        assertTrue(check.isShown());
        assertEquals(R.drawable.ic_overview_no_connection, shadowOf(check.getDrawable()).getCreatedFromResId());
        assertEquals(text(R.string.error_network), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.findViewById(R.id.pbAppDataLoading).isShown());
    }
}
