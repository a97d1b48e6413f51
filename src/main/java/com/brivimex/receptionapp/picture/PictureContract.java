/*
 * Declares the contracts for two presenter, model and view groups: one for a picture editing
 * screen with save, delete, draw and back-press dialogs, and one for a background upload worker.
 * Presenters are attached with bind and released with unbind. Models answer through the small
 * callback interfaces instead of return values. In the upload group, progress is reported as
 * current and total counts that a view can show as a notification, and failures go through
 * PictureSentError.
 */
package com.brivimex.receptionapp.picture;

import android.content.Context;

import androidx.work.ListenableWorker;

import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.utils.FileUtil;

import java.util.List;

public interface PictureContract {

    interface UserActionListener {

        void bind(View view);

        void unbind();

        void openSaveDialog();

        void executeSave();

        void openDeleteDialog();

        void executeDelete(Picture picture, int picId);

        void drawOnDrawing();

        void deleteDrawing();

        void insertPictureUtil(FileUtil mPictureUtil);

        void openBackPressedDialog(boolean picturesEdited);
    }

    interface View {

        void setButtonsDisabled();

        void setButtonsEnabled();

        void pictureDraw();

        void savePicture();

        void deletePicture();

        void deleteDrawing();

        void showSaveDialog();

        void showDeleteDialog();

        void showChangesBackDialog();

        void close();
    }

    interface Model {

        void unbind();

        void deletePicture(int id, UpdatedCallback callback);
    }

    interface UpdatedCallback {
        void onUpdated();
    }



    /*UploadWorker*/

    interface PictureSentError {
        void onPictureNotFoundError(int pictureId);

        void onPictureSentError(Throwable error);
    }

    interface UploadUserActionListener {

        void bind(UploadView pictureSentView);

        void unbind();

        /**
         * Returns a ListenableWorker.Result, the value a WorkManager worker hands back when its
         * work ends.
         */
        ListenableWorker.Result checkUploadPictures();

        void newPicturesToUpload(int amount);
    }

    interface UploadModel {

        void unbind();

        /**
         * Takes three callbacks: one for progress per sent picture, one for the final update and
         * one for errors.
         */
        void checkPictures(PictureSentCallback sentCallback, UpdateServerCallback updateCallback,
                           PictureSentError errorCallback);

        void sendPictures(List<Picture> pictures, PictureSentCallback sentCallback, UpdateServerCallback updateCallback,
                          PictureSentError errorCallback);

        void addPicturesAmount(int amount);
    }

    interface PictureSentCallback {
        /**
         * current counts pictures confirmed as sent, and total counts the pictures expected in
         * this run.
         */
        void onPictureSent(int current, int total);
    }

    interface UpdateServerCallback {
        void onUpdated();
    }

    interface UploadView {

        Context getContext();

        void updateProgress(int current, int total);

        void showFailedNotification();

        void cancelProgress();

        void showInitialNotification(int current, int total);

        void stop();
    }
}
