/*
 * Presenter for the background picture upload, which turns the upload model's progress, finish and
 * error callbacks into notification updates on a bound view. bind must run first, because it
 * stores the view's Context, and that Context is later used to cancel the notification when no
 * view is attached. A missing picture deletes its local record and restarts the check, while any
 * other send error ends the run with a failed notification.
 */
package com.brivimex.receptionapp.picture.presenter;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;

import com.brivimex.receptionapp.data.repository.PictureRepository;
import com.brivimex.receptionapp.picture.PictureContract;
import com.brivimex.receptionapp.picture.model.PictureUploadModel;



public class PictureUploadPresenter implements PictureContract.UploadUserActionListener {

    private PictureContract.UploadView uploadView;

    private PictureContract.UploadModel uploadModel = new PictureUploadModel();
    private PictureRepository pictureRepository = new PictureRepository();
    private Context context;

    @Override
    public void bind(PictureContract.UploadView view) {
        this.uploadView = view;
        this.context = view.getContext();
    }

    /**
     * The context is kept after unbind so that callbacks still arriving can cancel the
     * notification.
     */
    @Override
    public void unbind() {
        this.uploadView = null;
        if(uploadModel != null) uploadModel.unbind();
        this.uploadModel = null;
    }

    /**
     * Returns success as soon as the callbacks are handed to the model, so the result says the
     * check was started, not how the uploads ended; it returns failure only when the model was
     * already unbound.
     */
    @Override
    public ListenableWorker.Result checkUploadPictures() {
        if(uploadModel == null) return ListenableWorker.Result.failure();
        uploadModel.checkPictures(
                (picturesSent, picturesToSend) -> {
                    // With no view the progress notification is cancelled; a view that goes away
                    // mid-call surfaces as a NullPointerException and is handled the same way.
                    if(uploadView == null) {
                        ((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(354);
                    } else {
                        try {
                            // The first report, with 0 sent, creates the notification, reports in
                            // between only update it, and the report where sent equals total
                            // updates it and then removes it, so 0/3, 1/3, 3/3 give create,
                            // update, update-and-cancel; a sent count above the total does
                            // nothing.
                            if (picturesSent == 0) {
                                uploadView.showInitialNotification(picturesSent, picturesToSend);
                                uploadView.updateProgress(picturesSent, picturesToSend);
                            } else if (picturesSent < picturesToSend) {
                                uploadView.updateProgress(picturesSent, picturesToSend);
                            } else if(picturesSent == picturesToSend) {
                                uploadView.updateProgress(picturesSent, picturesToSend);
                                uploadView.cancelProgress();
                            }
                        } catch (NullPointerException e) {
                            ((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(354);
                        }
                    }
                },
                () -> {
                    if (uploadView == null) return;

                    try {
                        uploadView.cancelProgress();
                        uploadView.stop();
                    } catch (NullPointerException e) {
                        // the view may be unbound while finishing
                    }
                },
                new PictureContract.PictureSentError() {
                    @Override
                    public void onPictureNotFoundError(int pictureLocalId) {
                        // The local record is removed and the whole check runs again from the
                        // start, so the remaining pictures are still picked up.
                        pictureRepository.delete(pictureLocalId);
                        checkUploadPictures();
                    }

                    @Override
                    public void onPictureSentError(Throwable throwable) {
                        Log.e("app", "exception", throwable);
                        if(uploadView == null) return;

                        // Any failure stops the run with a failed notification, so the run ends
                        // instead of repeating.
                        uploadView.showFailedNotification();
                        uploadView.stop();
                    }
                });
        return ListenableWorker.Result.success();
    }

    /**
     * Depends on the model that bind-time construction provides, so it must not be called after
     * unbind, which sets the model to null.
     */
    @Override
    public void newPicturesToUpload(int amount) {
        uploadModel.addPicturesAmount(amount);
    }
}
