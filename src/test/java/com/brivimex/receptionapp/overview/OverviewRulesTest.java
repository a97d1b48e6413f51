/*
 * Robolectric tests of the rules behind the launcher overview. They cover the date windows of its
 * sync requests, search and filter narrowing, paging past full pages, the screen a card opens for
 * each local status, and recovery after a licence error. They reuse OverviewJobsTest's seed and
 * helpers and start the app through launchSynced. Requests are checked in the server log with
 * asked and the screen with screenTexts. setStatus rewrites a rental's local status in Realm
 * between clicks, so one card can be opened in several states.
 */
package com.brivimex.receptionapp.overview;

import static com.brivimex.receptionapp.overview.OverviewJobsTest.clickable;
import static com.brivimex.receptionapp.overview.OverviewJobsTest.count;
import static com.brivimex.receptionapp.overview.OverviewJobsTest.loadMore;
import static com.brivimex.receptionapp.overview.OverviewJobsTest.seed;
import static com.brivimex.receptionapp.overview.OverviewJobsTest.showRetours;
import static com.brivimex.receptionapp.overview.OverviewJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;

import com.brivimex.receptionapp.AppTestBase;
import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.utils.DateUtils;
import com.brivimex.receptionapp.utils.PreferencesUtil;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/** The rules and error paths the overview jobs rest on. */
public class OverviewRulesTest extends AppTestBase {

    /**
     * The server is started and the device licensed and credited before launch, so the first sync
     * can succeed; afterALicenceErrorARefreshLoadsAgain skips the licensing on purpose.
     */
    private Activity launchSynced() throws Exception {
        startServer();
        licenseAndGrantCredit();
        Activity activity = launch();
        settle();
        return activity;
    }

    /**
     * clickable resolves the view for the text that takes the click, and settle lets the work the
     * click starts finish.
     */
    private void click(Activity activity, String text) {
        clickable(activity, text).performClick();
        settle();
    }

    /**
     * Formats a date as zero-padded year-month-day, the form the sync filters compare against.
     */
    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * True when any logged GET to /api/v3/<endpoint>/ contains every given fragment. With no
     * fragments it only checks that the endpoint was asked, as syncPagesPastFullPagesOfEveryKind
     * does for DamageDetails.
     */
    private boolean asked(String endpoint, String... parts) {
        return server.requestLog().stream().anyMatch(r -> r.startsWith("GET /api/v3/" + endpoint + "/") && List.of(parts).stream().allMatch(r::contains));
    }

    /**
     * Depth-first search that returns the first view of the type, counting the root itself, or
     * null if there is none. The loop condition ends at once for a view that is not a ViewGroup.
     */
    private static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = findView(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Finds the rental through its file's order number and sets the status inside a write
     * transaction. An order number with no rental makes findFirst return null, and the call fails.
     */
    private static void setStatus(String orderNr, String status) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(Rental.class).equalTo("file.orderNr", orderNr).findFirst().setStatus(status));
        realm.close();
    }

    /**
     * Cards show " # " followed by the order number. The click's intent is taken off the queue, so
     * each call sees only its own start.
     */
    private Intent open(Activity activity, String orderNr) {
        click(activity, " # " + orderNr);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Checks both the target screen's full class name and the id extra, which defaults to 0 when
     * absent.
     */
    private static void assertOpens(Intent intent, String screen, String key, int id) {
        assertEquals("com.brivimex.receptionapp." + screen, intent.getComponent().getClassName());
        assertEquals(id, intent.getIntExtra(key, 0));
    }

    @Test
    public void syncFiltersAskTheWorkDaysWindowUpToTheListDate() throws Exception {
        // W-9 sits four business days back, one day before the default window, which the
        // assertions below expect to start three business days back. It stays hidden until
        // work_days is raised.
        Date fourBack = DateUtils.subtractBusinessDate(DateUtils.getStartOfDay(), 4);
        seed(data);
        put("files", "Id", 9, "OrderNr", "W-9", "LocationId", 1, "DateAppointment", day(fourBack) + "T10:00:00", "RentalNeeded", false, "OwnerId", "1", "VehicleId", 1);
        Activity activity = launchSynced();
        String from = day(DateUtils.subtractBusinessDate(DateUtils.getStartOfDay(), 3));
        String tomorrow = day(DateUtils.addDay(new Date()));
        // All four queries share the same window, from three business days back up to tomorrow.
        // Each asks only for open items: appointments not checked in, files not picked up, rentals
        // not started and rentals not ended.
        assertTrue(asked("files", "\"DateAppointment\":{\"greater_than\":\"" + from + "\",\"less_than\":\"" + tomorrow + "\"}", "\"DateIn\":{\"is_null\":true}"));
        assertTrue(asked("files", "\"Predictedenddate\":{\"greater_than\":\"" + from + "\",\"less_than\":\"" + tomorrow + "\"}", "\"Pickupdate\":{\"is_null\":true}"));
        assertTrue(asked("rentals", "\"Plannedstart\":{\"greater_than\":\"" + from + "\",\"less_than\":\"" + tomorrow + "\"}", "\"Start\":{\"is_null\":true}"));
        assertTrue(asked("rentals", "\"Plannedend\":{\"greater_than\":\"" + from + "\",\"less_than\":\"" + tomorrow + "\"}", "\"End\":{\"is_null\":true}"));
        assertFalse(screenTexts(activity).contains(" # W-9"));

        // Loading more on the first list moves the upper bound one day further, to two days after
        // today.
        click(activity, loadMore(0));
        assertTrue(asked("files", "\"less_than\":\"" + day(DateUtils.add(new Date(), Calendar.DAY_OF_MONTH, 2)) + "\""));

        // With work_days at 5, a refresh widens the lower bound to five business days back, which
        // takes in W-9.
        PreferencesUtil.save("work_days", "5");
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        settle();
        assertTrue(asked("files", "\"DateAppointment\":{\"greater_than\":\"" + day(DateUtils.subtractBusinessDate(DateUtils.getStartOfDay(), 5)) + "\""));
        assertTrue(screenTexts(activity).toString(), screenTexts(activity).contains(" # W-9"));
    }

    @Test
    public void searchAndFiltersNarrowTheList() throws Exception {
        seed(data);
        Activity activity = launchSynced();
        click(activity, text(R.string.overview_search));
        SearchView search = findView(activity.getWindow().getDecorView(), SearchView.class);

        // A lowercase fragment selects A-2 and an uppercase name selects A-1, so matching ignores
        // case. The later queries are not submitted but still narrow the list.
        search.setQuery("2-def", true);
        settle();
        assertTrue(screenTexts(activity).contains(" # A-2"));
        assertFalse(screenTexts(activity).contains(" # A-1"));
        search.setQuery("JANSSENS", false);
        settle();
        assertTrue(screenTexts(activity).contains(" # A-1"));
        assertFalse(screenTexts(activity).contains(" # A-2"));
        search.setQuery("nobody", false);
        settle();
        // A query that matches nothing shows the empty-list text instead of cards.
        assertTrue(screenTexts(activity).contains(text(R.string.overview_empty)));
        // The query is cleared, so the filters below act on the full list.
        search.setQuery("", false);
        settle();

        shadowOf(activity).clickMenuItem(R.id.action_filter);
        settle();
        // The courtesy-car filter keeps only A-2.
        click(activity, text(R.string.filter_car_type_damage_courtesy));
        click(activity, text(R.string.filter_apply));
        assertTrue(screenTexts(activity).contains(" # A-2"));
        assertFalse(screenTexts(activity).contains(" # A-1"));

        shadowOf(activity).clickMenuItem(R.id.action_filter);
        settle();
        // Clear is applied before the collection filter, so only collection appointments remain:
        // A-1.
        click(activity, text(R.string.filter_clear));
        shadowOf(activity).clickMenuItem(R.id.action_filter);
        settle();
        click(activity, text(R.string.filter_appointment_type_collection));
        click(activity, text(R.string.filter_apply));
        assertTrue(screenTexts(activity).contains(" # A-1"));
        assertFalse(screenTexts(activity).contains(" # A-2"));
    }

    @Test
    public void syncPagesPastFullPagesOfEveryKind() throws Exception {
        // 101 records of each kind, one past the page size of 100 that the Id filters below imply.
        // U files have ids 201 to 301, and 202 files are expected in total.
        for (int id = 1; id <= 101; id++) {
            put("files", "Id", id, "OrderNr", "P-" + id, "DateAppointment", "${today}T08:00:00", "RentalNeeded", false);
            put("files", "Id", 200 + id, "OrderNr", "U-" + id, "DateAppointment", "${today}T08:00:00", "DateIn", "${today}T08:10:00", "RentalNeeded", true);
        }
        // 250 rentals go to car 1, which has RentalsStartable false, and rental 251 alone goes to
        // car 2.
        put("courtesycars", "Id", 1, "Licenseplate", "1-CCC-101", "RentalsStartable", false);
        put("courtesycars", "Id", 2, "Licenseplate", "1-CCC-102", "RentalsStartable", true);
        for (int id = 1; id <= 251; id++) {
            put("rentals", "Id", id, "CourtesyCarId", id <= 250 ? "1" : "2", "Plannedstart", "${today}T09:00:00", "Plannedend", "${today+2}T09:00:00");
        }
        launchSynced();

        // The second page of each file query continues after the last id of the first page, 100
        // for P files and 300 for U files.
        assertTrue(asked("files", "\"Id\":{\"greater_than\":\"100\"}", "\"DateIn\":{\"is_null\":true}"));
        assertTrue(asked("files", "\"Id\":{\"greater_than\":\"300\"}", "\"RentalNeeded\":true"));
        assertEquals(202, count(File.class));
        Realm realm = Realm.getDefaultInstance();
        // Exactly one stored rental has a courtesy car, and it is rental 251, reached only by
        // paging past the first 250.
        assertEquals(1, realm.where(Rental.class).isNotNull("courtesyCar").count());
        assertEquals(251, (int) realm.where(Rental.class).isNotNull("courtesyCar").findFirst().getId());
        realm.close();
        assertTrue(asked("DamageDetails"));
    }

    @Test
    public void aCardOpensTheScreenOfItsStatus() throws Exception {
        seed(data);
        Activity activity = launchSynced();

        // A-2 as seeded opens the damage car screen. A-1 opens signing with the damage car title
        // when its status is saved, and the mail screen when it is signed.
        assertOpens(open(activity, "A-2"), "damagecar.view.DamageCarActivity", "file_id", 2);
        setStatus("A-1", "saved");
        Intent sign = open(activity, "A-1");
        assertOpens(sign, "sign.view.DocumentSignActivity", "file_id", 1);
        assertEquals(text(R.string.title_damagecar_sign_activity), sign.getStringExtra("title"));
        setStatus("A-1", "signed");
        assertOpens(open(activity, "A-1"), "documentmail.view.DocumentMailActivity", "file_id", 1);

        showRetours(activity);
        settle();
        // The retour screen takes the key "fileId", unlike the "file_id" used above.
        assertOpens(open(activity, "R-5"), "damagecar.view.DamageCarRetourActivity", "fileId", 5);
        // A rental in saved_retour opens signing with the replacement car title, and an empty
        // status opens the mail screen, both keyed by rental_id.
        setStatus("R-3", "saved_retour");
        sign = open(activity, "R-3");
        assertOpens(sign, "sign.view.DocumentSignActivity", "rental_id", 2);
        assertEquals(text(R.string.title_replacementcar_sign_activity), sign.getStringExtra("title"));
        setStatus("R-3", "");
        assertOpens(open(activity, "R-3"), "documentmail.view.DocumentMailActivity", "rental_id", 2);
    }

    @Test
    public void aPendingCourtesyRentalWithoutPlannedStartIsListed() throws Exception {
        seed(data);
        put("courtesycars", "Id", 7, "Licenseplate", "1-CCC-107");
        // Rental 70 has Start and Plannedend but no Plannedstart; after its local status is set to
        // edited, a plate search must still list it.
        put("rentals", "Id", 70, "CourtesyCarId", 7, "Start", "${today-1}T09:00:00", "Plannedend", "${today}T18:00:00");
        Activity activity = launchSynced();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(Rental.class).equalTo("id", 70).findFirst().setStatus("edited"));
        realm.close();
        click(activity, text(R.string.overview_search));
        findView(activity.getWindow().getDecorView(), SearchView.class).setQuery("1-ccc", true);
        settle();
        assertTrue(screenTexts(activity).toString(), screenTexts(activity).contains("1-CCC-107"));
    }

    @Test
    public void afterALicenceErrorARefreshLoadsAgain() throws Exception {
        seed(data);
        startServer();
        // Credit is granted but the device is not licensed, so the first load shows no cards.
        server.grantCredit();
        Activity activity = launch();
        settle();
        assertFalse(screenTexts(activity).contains(" # A-1"));

        // After licensing, a menu refresh loads the cards, so the earlier licence error does not
        // block later loads.
        server.licenseDevice(serial());
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        settle();
        assertTrue(screenTexts(activity).contains(" # A-1"));
    }
}
