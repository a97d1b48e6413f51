/*
 * Drives one picture step page. stepOpened shows the step title and either its stored picture or
 * an example image. prepareTakePicture loads the step by the id the view holds, builds a unique
 * jpg file for it, and hands that file to the view before opening the camera. pictureTaken and
 * pictureSaved only update the shown picture. bind must come before the other calls because it
 * creates the model.
 */
package com.brivimex.receptionapp.pictureStep.presenter;

import com.brivimex.receptionapp.data.model.PictureStep;
import com.brivimex.receptionapp.data.model.PictureStepAnswer;
import com.brivimex.receptionapp.pictureStep.PictureStepContract;
import com.brivimex.receptionapp.pictureStep.model.PictureStepModel;

import java.io.File;

public class PictureStepPresenter implements PictureStepContract.UserActionListener {
    private PictureStepContract.Model pictureStepModel;
    private PictureStepContract.View pictureStepView;

    @Override
    public void bind(PictureStepContract.View pictureStepView) {
        this.pictureStepView = pictureStepView;
        pictureStepModel = new PictureStepModel();
    }

    @Override
    public void unbind() {
        this.pictureStepView = null;
        if (pictureStepModel != null) {
            pictureStepModel.unbind();
        }
        this.pictureStepModel = null;
    }

    @Override
    public void prepareTakePicture(String yearFolder, String customerFileId) {
        // The step id is read back from the view, the same view that stepOpened passes the id to.
        pictureStepModel.loadPictureStep(pictureStepView.getPictureStepId())
            .subscribe(pictureStep -> {
                final File photoDirectory = new File(yearFolder);
                // Creates any missing folders on the path so the camera has a place to write.
                if (!photoDirectory.exists()) photoDirectory.mkdirs();
                // The name is the second argument, then the step's file name, an underscore, the
                // current time in milliseconds, and ".jpg". For example, "C12" + "front" + "_" +
                // 1234 gives C12front_1234.jpg.
                File file = new File(photoDirectory, customerFileId + pictureStep.getFileName() + "_" + System.currentTimeMillis() + ".jpg");
                file.delete();
                // The view may have been unbound while the step loaded, so it is checked before
                // use.
                if (pictureStepView != null) {
                    pictureStepView.setPictureUri(file);
                    pictureStepView.showCamera();
                }
            }, throwable -> {
                // The step could not be loaded, so the camera is not opened.
            });
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void stepOpened(PictureStep pictureStep, PictureStepAnswer pictureStepAnswer) {
        if (pictureStep == null) {
            return;
        }
        pictureStepView.setPictureStepId(pictureStep.getId());
        pictureStepView.showTitle(pictureStep.toString());
        // With no answer, the example image is shown, then any existing file at the view's current
        // path is shown before returning. With an answer whose picture is invalid, only the
        // example image appears, because the next check fails.
        if (pictureStepAnswer == null || !pictureStepAnswer.isPictureValid()) {
            pictureStepView.showExampleImage();
            if (pictureStepAnswer == null) {
                if (new File(pictureStepView.getPath()).exists()) {
                    pictureStepView.showPicture(pictureStepView.getPath());
                }
                return;
            }
        }
        // Syncs the view's path and picture id with the stored answer before showing it.
        if (pictureStepAnswer.isPictureValid()) {
            pictureStepView.setPicturePath(pictureStepAnswer.getPicture().getPath());
            pictureStepView.setPictureId(pictureStepAnswer.getPicture().getId());
            pictureStepView.showPicture(pictureStepAnswer.getPicture().getPath());
        }
    }

    @Override
    public void pictureTaken(String filename) {
        pictureStepView.setPicturePath(filename);
        pictureStepView.showPicture(filename);
    }

    @Override
    public void pictureSaved(String path) {
        pictureStepView.showPicture(path);
    }

}
