/*
 * Defines the three roles of a screen that captures a front and a back picture and merges them
 * into one file. The presenter (UserActionListener) takes user actions, calls the Model and drives
 * the View. The Model answers through the three callback interfaces at the end instead of return
 * values, so callers pass a callback with each request.
 */
package com.brivimex.receptionapp.licensepicture;

import android.content.Context;
import android.net.Uri;

import com.brivimex.receptionapp.data.model.Picture;

import java.io.File;
import java.util.List;

public interface LicensePictureContract {
    interface Model {
        void savePicture(String path, CreatePictureCallback callback);

        /**
         * Ids are varargs; the presenter passes the front id, then the back id, and the callback
         * gets whatever pictures the repository finds for them.
         */
        void loadPictures(LoadPicturesCallback callback, Integer... ids);

        void loadPicturesLicense(LoadPicturesCallback callback);

        void loadPictureLicense(int id, LoadPictureCallback callback);

        void deletePictures(Integer... ids);
    }

    interface View {
        void showLoadingFront();

        void hideLoadingFront();

        void showLoadingBack();

        void hideLoadingBack();

        void showPictureFront(Uri path, int facing);

        void showPictureBack(Uri path, int facing);

        void showCamera(Integer side, Uri previousUri);

        void showErrorNoPictures();

        /**
         * Receives the path of the merged picture file once processing succeeds.
         */
        void closeWithResult(String licenseFront);

        void lockScreen();

        void showProcessingDialog();

        void hideProcessingDialog();

        void showPictureView(Integer side, boolean licensePicture);

        Context getContext();

        void showProcessPicturesWarningDialog();

        void showErrorIncompatiblePictures();

        void showErrorAlreadyMerged();
    }

    interface UserActionListener {
        void bind(View licensePictureView);

        void unbind();

        void checkPicture(Uri pathFront, Uri pathBack, Integer facingFront, Integer facingBack);

        void showPictureFront(Uri pathFront);

        void showPictureBack(Uri pathBack);

        void openCamera(Integer side, Uri previousUri);

        /**
         * The ids come from earlier saves, and the angles are passed on to the merge step.
         */
        void processPictures(Integer idFront, Integer idBack, int angleFront, int angleBack);

        void openPicturesView(Integer side, boolean licensePicture);

        void deleteLicensePictures();

        void deleteLicensePicture(int side, String path);

        File createTempFilePicture(int side);

        String getPictureIdentifier();
    }

    interface CreatePictureCallback {
        void onCreated(int id);
    }

    interface LoadPicturesCallback {
        void onPicturesLoaded(List<Picture> pictures);
    }

    interface LoadPictureCallback {
        void onPictureLoaded(Picture picture);
    }
}
