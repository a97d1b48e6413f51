/*
 * Handles Firebase Cloud Messaging for the app by keeping the push token registered with the
 * server and showing incoming messages as system notifications. A token arrives from onNewToken or
 * from the asynchronous lookup in listenToNotificationTokens. Either way it is saved in
 * PreferenceHelper, wrapped in TokenData by processToken and sent through
 * ApiNotificationTokenRepository. For an incoming message, a channel is chosen and created first,
 * then notify posts a notification whose tap opens AppointmentsRetoursActivity with the message
 * data as extras. handleNotificationTapped turns such extras back into a NotificationAction after
 * checking the company and type keys.
 */
package com.brivimex.receptionapp.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.api.repository.ApiNotificationTokenRepository;
import com.brivimex.receptionapp.overview.view.AppointmentsRetoursActivity;
import com.brivimex.receptionapp.utils.Environment;
import com.brivimex.receptionapp.utils.PreferenceHelper;

import java.util.Map;
import java.util.Random;

public class NotificationService extends FirebaseMessagingService {

    // data keys of cloud messages
    public static final class DataKeys {
        /**
         * Optional key; when it is present, its value must equal PreferenceHelper.environment()
         * for a tap to be handled.
         */
        public static final String COMPANY = "company";
        /**
         * Key holding the message type; it is compared case-insensitively with NotificationType
         * names and passed to getNotificationId.
         */
        public static final String TYPE = "type";

    }

    // notification channels
    public static final class ChannelIds {
        public static final String INFO = "general_notification_info";
    }


    private ApiNotificationTokenRepository notificationTokenRepository = new ApiNotificationTokenRepository();

    /**
     * The token is saved before registering, so a later processToken() call without a token can
     * resend it.
     */
    @Override
    public void onNewToken(String newToken) {
        PreferenceHelper.saveNotificationToken(newToken);
        processToken(newToken);
    }

    /**
     * Asks Firebase for the current token asynchronously; a failed task or a null result is
     * ignored, otherwise the token is saved and registered just like a rotated one.
     */
    public void listenToNotificationTokens() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener((task) -> {
            if (task.isSuccessful() && task.getResult() != null) {
                String token = task.getResult();
                if (Environment.isLocal()) {
                    Log.d("NOTIFICATIONS", "Notification token: " + token);
                }
                PreferenceHelper.saveNotificationToken(token);
                this.processToken(token);
            }
        });
    }

    /**
     * Re-registers the last saved token, and does nothing if none has been saved.
     */
    public void processToken() {
        this.processToken(null);
    }

    /**
     * A null argument falls back to the saved token; if that is also null, nothing is sent.
     */
    private void processToken(String token) {
        if (token == null) {
            token = PreferenceHelper.getNotificationToken();
        }

        if (token == null) {
            return;
        }

        // TokenData reads the company from PreferenceHelper when it is constructed, so the
        // registration carries whatever environment is current at this call.
        TokenData data = new TokenData(token);
        this.registerNotificationToken(data);
    }


    private void registerNotificationToken(TokenData tokenData) {
        // Success is ignored and errors are only printed, so a failed registration is not retried
        // here.
        this.notificationTokenRepository.register(tokenData)
            .subscribe(t -> {}, Throwable::printStackTrace);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        String channel = this.getNotificationChannelId(message);
        // The channel has to exist before posting, because from Android O a notification on an
        // unknown channel is not shown.
        this.ensureNotificationChannel(channel);
        // getNotification() is null for data-only messages, and notify then shows nothing.
        this.notify(channel, message.getNotification(), message.getData());
    }

    /**
     * Checks run in order: company, then user, then type. A failed check, a missing type or an
     * unrecognised type yields a default NotificationAction of NO_ACTION. For example, type "info"
     * matches NotificationType.INFO and goes to handleInfoNotification.
     */
    public NotificationAction handleNotificationTapped(Context context, Bundle data) {
        if (!this.hasValidCompany(data)) {
            return new NotificationAction();
        }
        if (!this.hasValidUser(data)) {
            return new NotificationAction();
        }

        String type = data.getString(DataKeys.TYPE);
        if (type == null) {
            return new NotificationAction();
        }

        if (NotificationType.INFO.equalsString(type)) {
            return this.handleInfoNotification();
        }

        return new NotificationAction();
    }


    private boolean hasValidCompany(Bundle data) {
        String company = data.getString(DataKeys.COMPANY);
        // A missing company key is accepted; otherwise the value must equal the current
        // environment exactly, case included.
        if (company == null) {
            return true;
        }

        return company.equals(PreferenceHelper.environment());
    }

    private boolean hasValidUser(Bundle data) {
        return true;
    }

    private NotificationAction handleInfoNotification() {
        return new NotificationAction();
    }

    /**
     * Shows the system notification
     *
     * @param channel      Channel to post the notification on
     * @param notification Notification object sent by Google
     * @param data         Data received in push
     */
    private void notify(String channel, @Nullable RemoteMessage.Notification notification, @Nullable Map<String, String> data) {
        if (notification == null) {
            return;
        }

        // Each data entry becomes a string extra, so the activity receives the same keys that
        // handleNotificationTapped reads from a Bundle.
        Intent intent = new Intent(this, AppointmentsRetoursActivity.class);
        if (data != null) {
            intent.putExtras(this.toBundle(data));
        }

        // let the route back up
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntent(intent);

        // translate the intent into pending
        PendingIntent pendingIntent;
        // FLAG_IMMUTABLE exists only from API 23, so older devices get FLAG_UPDATE_CURRENT alone;
        // recent Android versions require pending intents to declare their mutability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // create the actual notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channel)
            .setContentIntent(pendingIntent)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(notification.getTitle())
            .setContentText(notification.getBody())
            .setAutoCancel(true);

        String tag = this.getTag(data);
        int id = this.getNotificationId(data == null ? null : data.get(DataKeys.TYPE));

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // Posting with a tag and id that are already in use replaces that notification instead of
        // adding another.
        notificationManager.notify(tag, id, builder.build());
    }


    private String getTag(@Nullable Map<String, String> data) {
        return null;
    }

    /**
     * Get the identifier for the notification
     *
     * @param eventType Cloud message event type
     * @return Random ID
     */
    private int getNotificationId(@Nullable String eventType) {
        // Draws a fresh random int on each call, so each message normally gets its own
        // notification rather than replacing an earlier one; eventType is not consulted.
        return new Random().nextInt();
    }

    /**
     * Create the channel if {@link Build.VERSION#SDK_INT} is at least {@link Build.VERSION_CODES#O}
     *
     * @param channel Channel ID to check
     */
    private void ensureNotificationChannel(String channel) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        // Only the INFO id creates a channel; any other id is left without one.
        switch (channel) {
            case ChannelIds.INFO:
                this.createChannel(ChannelIds.INFO, R.string.notification_channel_name_general, R.string.notification_channel_description_general);
                break;
        }
    }

    /**
     * Create a notification channel and add it to the notification manager
     *
     * @param channel        Channel ID
     * @param nameResId      Channel name resource ID
     * @param descriptionResId Channel description resource ID
     */
    private void createChannel(String channel, int nameResId, int descriptionResId) {
        NotificationChannel channelToCreate = new NotificationChannel(
            channel,
            this.getString(nameResId),
            NotificationManager.IMPORTANCE_DEFAULT);
        channelToCreate.setDescription(this.getString(descriptionResId));

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not duplicate it, so running this on
        // every message still leaves a single channel.
        notificationManager.createNotificationChannel(channelToCreate);
    }

    private Bundle toBundle(Map<String, String> data) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }

        return bundle;
    }

    /**
     * Extracts the notification channel id from the cloud message
     *
     * @param message Cloud message
     * @return Notification channel id as string
     */
    private String getNotificationChannelId(RemoteMessage message) {
        // Every message maps to the INFO channel; the message itself is not inspected.
        return ChannelIds.INFO;
    }
}
