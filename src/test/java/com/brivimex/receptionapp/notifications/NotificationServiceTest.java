/*
 * Tests how the Firebase messaging service registers a new token with the server and shows and
 * opens incoming messages, run under Robolectric. configure() starts the server and saves a db_url
 * whose first host label is the company name. onNewToken stores the token and posts a record that
 * the test reads back from the server after settle(). Messages built by message() go through
 * onMessageReceived, and shown() finds the resulting notification by title in the shadow
 * NotificationManager. The pending intent of that notification carries the message data on to
 * handleNotificationTapped and to the launcher. Every test calls configure() first.
 */
package com.brivimex.receptionapp.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.brivimex.receptionapp.AppTestBase;
import com.brivimex.receptionapp.BuildConfig;
import com.brivimex.receptionapp.MyApplication;
import com.brivimex.receptionapp.overview.view.AppointmentsRetoursActivity;
import com.brivimex.receptionapp.utils.PreferenceHelper;
import com.brivimex.receptionapp.utils.PreferencesUtil;
import com.brivimex.receptionapp.utils.SerialUtil;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class NotificationServiceTest extends AppTestBase {

    /**
     * Taken from the Robolectric application, so its shadow can list each notification the service
     * posts during a test.
     */
    private final NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);

    /** The app configured for company "acme" (its db_url host names it) and its bridge at the stand-in. */
    private void configure() throws Exception {
        startServer();
        PreferencesUtil.save("db_url", "https://acme.reception.example.com/api/v3/");
    }

    /** The service as Firebase creates it from the manifest. */
    private static NotificationService service() {
        // Robolectric builds the service and runs onCreate, so it has its context as it would when
        // the system starts it; each call gives a new instance.
        return Robolectric.buildService(NotificationService.class).create().get();
    }

    /** A message as Firebase hands it over: notification part plus data. */
    private static RemoteMessage message(String title, String company) {
        Bundle bundle = new Bundle();
        // The gcm.n. keys form the notification part that RemoteMessage reads the title and body
        // from, while plain keys such as type and company become its data map.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", title);
        bundle.putString("gcm.n.body", "Body of " + title);
        bundle.putString("type", "info");
        // A null company leaves the key out, which the tap test uses for a message that names no
        // other company.
        if (company != null) {
            bundle.putString("company", company);
        }
        return new RemoteMessage(bundle);
    }

    private Notification shown(String title) {
        // getContentTitle returns a CharSequence, so contentEquals compares its text; the result
        // is null when no posted notification has that title.
        return shadowOf(notifications).getAllNotifications().stream()
                .filter(n -> title.contentEquals(shadowOf(n).getContentTitle())).findFirst().orElse(null);
    }

    @Test
    public void newTokenIsSavedAndRegisteredAtTheBridge() throws Exception {
        configure();
        service().onNewToken("token-1");
        // Lets the registration reach the server before the saved token and the server records are
        // checked.
        settle();
        assertEquals("token-1", PreferenceHelper.getNotificationToken());
        List<JsonObject> tokens = server.records("notificationtokens");
        assertEquals(1, tokens.size());
        JsonObject token = tokens.get(0);
        assertEquals("token-1", token.get("token").getAsString());
        assertEquals("reception", token.get("app").getAsString());
        assertEquals(String.valueOf(BuildConfig.VERSION_CODE), token.get("version").getAsString());
        assertEquals(SerialUtil.getUuid(), token.get("device_uuid").getAsString());
        // The expected company is the first label of the host in the db_url saved by configure().
        assertEquals("acme", token.get("company").getAsString());
    }

    @Test
    public void theAppsOwnServiceUsesTheBridgeSetting() throws Exception {
        configure();
        // Goes through the service instance held by the application rather than a newly built one,
        // so the registration depends on that field's wiring.
        MyApplication.instance.notificationService.onNewToken("token-2");
        settle();
        assertEquals("token-2", server.records("notificationtokens").get(0).get("token").getAsString());
    }

    @Test
    public void receivedMessageIsShownAndTappingOpensTheLauncherWithItsData() throws Exception {
        configure();
        // A message for another company than the one configured: what the launcher asks when opened from it.
        service().onMessageReceived(message("Other company", "globex"));
        // The first saved intent of the notification's pending intent holds the extras that a tap
        // would deliver.
        Intent other = shadowOf(shown("Other company").contentIntent).getSavedIntents()[0];
        assertEquals("globex", other.getStringExtra("company"));
        // The message's company differs from the configured one, and the expected outcome is
        // NO_ACTION with no intent to start.
        NotificationAction action = new NotificationService().handleNotificationTapped(RuntimeEnvironment.getApplication(), other.getExtras());
        assertEquals(NotificationActionType.NO_ACTION, action.type);
        assertNull(action.intent);

        // Points db_url at the server itself and licenses the device with credit, so the launcher
        // opened from the tap has a working backend; the test then checks that it does not finish.
        PreferencesUtil.save("db_url", server.apiUrl());
        licenseAndGrantCredit();
        service().onMessageReceived(message("Planning changed", null));
        // The first notification is still posted, and the titles differ, so two are listed.
        assertEquals(2, shadowOf(notifications).getAllNotifications().size());
        Notification notification = shown("Planning changed");
        assertEquals(NotificationService.ChannelIds.INFO, notification.getChannelId());
        // The INFO channel must exist on the manager as well as being named on the notification.
        assertNotNull(notifications.getNotificationChannel(NotificationService.ChannelIds.INFO));
        assertEquals("Body of Planning changed", shadowOf(notification).getContentText().toString());

        // Sending the pending intent starts the activity it wraps, which Robolectric records as
        // the next started activity.
        notification.contentIntent.send();
        Intent tapped = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppointmentsRetoursActivity.class.getName(), tapped.getComponent().getClassName());
        // The message's data key type is passed through as an extra of the launcher intent.
        assertEquals("info", tapped.getStringExtra("type"));
        Activity launcher = launch(AppointmentsRetoursActivity.class, tapped);
        settle();
        assertFalse(launcher.isFinishing());
    }
}
