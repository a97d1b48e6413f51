/*
 * Declares the contract for a single picture step page. The presenter loads the step through the
 * Model and asks the View to open the camera or show a picture. It also reads the step id and
 * current path back from the View. The Model returns one step as an RxJava Single.
 */
package com.brivimex.receptionapp.pictureStep;

import com.brivimex.receptionapp.data.model.PictureStep;
import com.brivimex.receptionapp.data.model.PictureStepAnswer;

import java.io.File;

import rx.Single;

public interface PictureStepContract {
    interface View {

        void showCamera();

        void showTitle(String title);

        int getPictureStepId();

        void showExampleImage();

        void showPicture(String path);

        String getPath();

        void setPictureStepId(Integer id);

        void setPicturePath(String path);

        void setPictureUri(File pictureUri);

        void setPictureId(Integer id);
    }

    interface UserActionListener {
        void bind(PictureStepContract.View pictureStepView);

        void unbind();

        void prepareTakePicture(String namePrefix, String fullFileName);

        void stepOpened(PictureStep pictureStep, PictureStepAnswer pictureStepAnswer);

        void pictureTaken(String filename);

        void pictureSaved(String path);
    }

    interface Model {
        void unbind();

        Single<PictureStep> loadPictureStep(int pictureStepId);
    }
}
