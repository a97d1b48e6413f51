/*
 * Runs a background WorkManager job that hands picture uploading to a presenter and shows upload
 * progress and failure in the status bar. The constructor creates a PictureUploadPresenter and
 * binds this worker to it as its UploadView. doWork binds again and returns whatever Result
 * checkUploadPictures produces. The view methods post or cancel notifications under one shared id,
 * so each new state replaces the last. An exception from the presenter posts the failure notice
 * and asks WorkManager to retry, and onStopped unbinds the presenter.
 */
package com.brivimex.receptionapp.workers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.picture.PictureContract;
import com.brivimex.receptionapp.picture.model.NewAmountEvent;
import com.brivimex.receptionapp.picture.presenter.PictureUploadPresenter;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class PictureUploadWorker extends Worker implements PictureContract.UploadView {

    /**
     * Fetched once in the constructor and reused for channel creation, posting and cancelling.
     */
    private NotificationManager notificationManager;

    /**
     * Presenter that does the upload work. It holds this worker as its view between bind and
     * unbind.
     */
    private PictureContract.UploadUserActionListener userActionListener;

    /**
     * One id is shared by the progress and failure notifications, so posting either replaces the
     * other, and cancelProgress removes whichever is showing.
     */
    public static final int NOTIFICATION_ID = 354;

    /**
     * The same id is used when creating the channel and when building every notification. On
     * Android O and later the two must match for a notification to show.
     */
    private String channelId = "picture_upload_channel";

    public PictureUploadWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);

        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        userActionListener = new PictureUploadPresenter();

        // Binding here gives the presenter its view before doWork runs.
        userActionListener.bind(this);
    }

    /**
     * Registers the low-importance upload channel. Creating a channel again with an existing id
     * does not add a second channel, so calling this before every notification is harmless.
     */
    private void setNotificationChannel() {
        // NotificationChannel only exists from API 26, which is why every caller wraps this method
        // in the SDK_INT check.
        NotificationChannel channel = new NotificationChannel(channelId, "upload_service", NotificationManager.IMPORTANCE_LOW);

        channel.setLightColor(Color.BLUE); //Set notification light color to blue
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE); //Set notification visibility
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * The result comes straight from the presenter, so success or failure is decided there. Only a
     * thrown exception is turned into a retry here.
     */
    @NonNull
    @Override
    public Result doWork() {

        try {
            // Binds again so the presenter's view is this worker when checkUploadPictures starts.
            userActionListener.bind(this);
            return userActionListener.checkUploadPictures();
        } catch (Exception ex) {
            Log.e("app", "exception", ex);
            showFailedNotification();
            // Retry lets WorkManager run the job again under its backoff policy. The failure
            // notice stays until a new progress notification replaces it or cancelProgress removes
            // it.
            return Result.retry();
        }
    }

    /**
     * Gives the presenter the application context, which outlives this worker instance.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * WorkManager calls this when the work is cancelled or stopped. Unbinding drops the
     * presenter's reference to this view.
     */
    @Override
    public void onStopped() {
        super.onStopped();
        if (userActionListener != null) {
            userActionListener.unbind();
        }
    }

    /**
     * Show the upload notification
     *
     * @param uploadPicturesAmount
     * @param totalPicturesAmount
     */
    @Override
    public void showInitialNotification(final int uploadPicturesAmount, int totalPicturesAmount) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setNotificationChannel();
        }

        NotificationCompat.Builder pictureUploadNotification = getUploadNotification(uploadPicturesAmount, totalPicturesAmount);
        notificationManager.notify(NOTIFICATION_ID, pictureUploadNotification.build());
    }

    /**
     * Get a notification for the pictures upload.
     *
     * @param uploadPicturesAmount
     * @param totalPicturesAmount
     * @return
     */
    private NotificationCompat.Builder getUploadNotification(final int uploadPicturesAmount, int totalPicturesAmount) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setNotificationChannel();
        }

        // Builds a determinate bar; for example, 3 uploaded of 10 gives a bar at 3 out of 10 and
        // the info text "3 / 10". The digits are formatted for the device's default locale.
        return new NotificationCompat.Builder(getApplicationContext(), channelId)
                .setSmallIcon(R.drawable.ic_camera_alt_white_24dp)
                .setContentTitle(getApplicationContext().getString(R.string.progress_save_data_pictures))
                .setContentInfo(String.format(Locale.getDefault(), "%d / %d", uploadPicturesAmount, totalPicturesAmount))
                .setProgress(totalPicturesAmount, uploadPicturesAmount, false);
    }

    /***
     * Update the progress on the Notification bar for uploading the checklist pictures.
     */
    @Override
    public void updateProgress(final int uploadPicturesAmount, int totalPicturesAmount) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setNotificationChannel();
        }

        // Notifying under the same id updates the existing progress entry in place instead of
        // stacking a new one.
        NotificationCompat.Builder pictureUploadNotification = getUploadNotification(uploadPicturesAmount, totalPicturesAmount);
        notificationManager.notify(NOTIFICATION_ID, pictureUploadNotification.build());
    }

    /**
     * Cancel the picture upload progress
     */
    @Override
    public void cancelProgress() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setNotificationChannel();
        }

        // Cancelling by id removes whatever is posted under NOTIFICATION_ID, including a failure
        // notice.
        notificationManager.cancel(NOTIFICATION_ID);
    }

    /***
     * Show a notification that the picture upload failed
     */
    @Override
    public void showFailedNotification() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setNotificationChannel();
        }

        String title = getApplicationContext().getString(R.string.progress_save_data_pictures_fail);

        String content = getApplicationContext().getString(R.string.progress_save_data_pictures_fail_content);

        // Uses the system error icon and no progress bar. BigTextStyle lets the failure text
        // expand past one line when the notification is opened.
        Notification failNotification = new NotificationCompat.Builder(getApplicationContext(), channelId)
                .setSmallIcon(android.R.drawable.stat_notify_error)
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .build();

        notificationManager.notify(NOTIFICATION_ID, failNotification);
    }

    /**
     * EventBus delivers NewAmountEvent here only while this object is registered with a bus. The
     * amount goes straight to the presenter.
     */
    @Subscribe
    public void newPicturesToUpload(NewAmountEvent newAmountEvent) {
        userActionListener.newPicturesToUpload(newAmountEvent.getAmount());
    }
}
