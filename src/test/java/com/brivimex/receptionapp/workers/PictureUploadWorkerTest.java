/*
 * Robolectric tests of PictureUploadWorker. Each test stores pictures as files of zero bytes plus
 * Realm Picture records, queues the worker with a connected-network constraint and waits for the
 * server or the notification to show the result. One test checks that only pictures the server
 * reports missing are uploaded, each attached to a file, a rental or an owner, and that a picture
 * the server already holds is removed from Realm. The others check that an unreachable server or a
 * failed upload keeps the picture and posts the failure notification, and that a later run uploads
 * what is still waiting.
 */
package com.brivimex.receptionapp.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.brivimex.receptionapp.AppTestBase;
import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.data.model.Picture;
import com.google.gson.JsonObject;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PictureUploadWorkerTest extends AppTestBase {

    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = context.getSystemService(NotificationManager.class);

    private void seed() {
        put("persons", "Id", 1, "Name", "Janssens Anna");
        put("files", "Id", 5, "OrderNr", "2024-0005");
        put("rentals", "Id", 10, "FileId", 5);
        put("documents", "Id", 1, "Name", "old.jpg", "FileId", 5, "Type", "image");
    }

    /** A taken picture as the app stores it: a file in the reception folder and its Realm record. */
    private File picture(int id, String name, int size, Integer fileId, Integer rentalId, Integer personId, String type) throws Exception {
        // The content is size zero bytes, so the OriginalSize the server records for the upload
        // equals size.
        File file = new File(context.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            // Created with id as the primary key; fileId, rentalId and personId may be null, and
            // which are set decides the record the upload is attached to.
            Picture picture = r.createObject(Picture.class, id);
            picture.setName(name);
            picture.setPath(file.getPath());
            picture.setType(type);
            picture.setFileId(fileId);
            picture.setRentalId(rentalId);
            picture.setPersonId(personId);
        });
        realm.close();
        return file;
    }

    /** Queues the upload as the take-in, the checks and the sign screen do. */
    private static void enqueueUpload() {
        WorkManager.getInstance().enqueue(new OneTimeWorkRequest.Builder(PictureUploadWorker.class)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build());
    }

    /**
     * The first server document with that name, or null when there is none.
     */
    private JsonObject document(String name) {
        return server.records("documents").stream().filter(d -> d.get("Name").getAsString().equals(name)).findFirst().orElse(null);
    }

    /**
     * A managed record read from a Realm that is not closed here, used only to check whether the
     * picture still exists.
     */
    private static Picture local(String name) {
        return Realm.getDefaultInstance().where(Picture.class).equalTo("name", name).findFirst();
    }

    @Test
    public void uploadsWhatTheServerLacks() throws Exception {
        seed();
        startServer();
        licenseAndGrantCredit();
        // old.jpg has the same name and file as the seeded document 1, so of these four pictures
        // only three are missing on the server; the license picture carries both file 5 and person
        // 1.
        picture(1, "general.jpg", 3000, 5, null, null, "general");
        picture(2, "mileage.jpg", 5000, null, 10, null, "mileage");
        picture(3, "license.jpg", 7000, 5, null, 1, "license_merged");
        picture(4, "old.jpg", 1000, 5, null, null, "general");
        enqueueUpload();
        // Four documents means the seeded one plus three uploads; settle then lets the run finish
        // its local work before Realm is checked.
        waitFor("three uploads", () -> server.records("documents").size() == 4);
        settle();
        assertEquals(5, document("general.jpg").get("FileId").getAsInt());
        assertEquals(3000, document("general.jpg").get("OriginalSize").getAsInt());
        assertEquals(10, document("mileage.jpg").get("RentalId").getAsInt());
        // The license picture is attached to the owner, person 1, and gets no FileId, although it
        // also carries file 5.
        assertEquals(1, document("license.jpg").get("OwnerId").getAsInt());
        assertNull(document("license.jpg").get("FileId"));
        // All pictures are checked in a single checkMissingImages request per run.
        assertEquals(1, server.requestLog().stream().filter(r -> r.equals("POST /api/v3/checkMissingImages")).count());
        // The picture the server already had is removed locally, while an uploaded one is kept.
        assertNull(local("old.jpg"));
        assertNotNull(local("general.jpg"));
        assertNotNull(notifications.getNotificationChannel("picture_upload_channel"));
        // The channel is created, but a run where every upload succeeds leaves no notification.
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void unreachableServerShowsTheFailureNotification() throws Exception {
        seed();
        startServer();
        licenseAndGrantCredit();
        picture(1, "general.jpg", 3000, 5, null, null, "general");
        // The server stops before the work is queued, so every request of the run fails.
        server.shutdown();
        enqueueUpload();
        waitFor("the failure notification", () -> shadowOf(notifications).getNotification(PictureUploadWorker.NOTIFICATION_ID) != null
                && context.getString(R.string.progress_save_data_pictures_fail).equals(
                        String.valueOf(shadowOf(shadowOf(notifications).getNotification(PictureUploadWorker.NOTIFICATION_ID)).getContentTitle())));
        assertNotNull(local("general.jpg"));
    }

    @Test
    public void failedUploadShowsItsNotificationAndIsRetriedByTheNextRun() throws Exception {
        seed();
        startServer();
        licenseAndGrantCredit();
        // Rental 99 does not exist on the server yet, so this picture's upload fails.
        picture(1, "mileage.jpg", 5000, null, 99, null, "mileage");
        enqueueUpload();
        waitFor("the failure notification", () -> shadowOf(notifications).getNotification(PictureUploadWorker.NOTIFICATION_ID) != null
                && shadowOf(shadowOf(notifications).getNotification(PictureUploadWorker.NOTIFICATION_ID)).getContentTitle() != null
                && shadowOf(shadowOf(notifications).getNotification(PictureUploadWorker.NOTIFICATION_ID)).getContentTitle().toString()
                        .equals(context.getString(R.string.progress_save_data_pictures_fail)));
        Notification failed = shadowOf(notifications).getNotification(PictureUploadWorker.NOTIFICATION_ID);
        assertNotNull(notifications.getNotificationChannel(failed.getChannelId()));
        assertNotNull(local("mileage.jpg"));
        assertNull(document("mileage.jpg"));

        // The rental reaches the server; the next queued upload sends the picture that is still waiting.
        new OkHttpClient().newCall(new Request.Builder().url(server.apiUrl() + "rentals")
                .header("X-PM-DEVICE-SERIALNUMBER", serial())
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"Id\":99}")).build()).execute().close();
        enqueueUpload();
        waitFor("the upload", () -> document("mileage.jpg") != null);
        assertEquals(99, document("mileage.jpg").get("RentalId").getAsInt());
    }
}
