/*
 * Presenter for the picture-drawing screen, which routes the view's user actions back to the view
 * as dialogs, saves, deletes and button state changes. bind must come before unbind, because
 * unbind calls into the model that bind creates. Every view call is skipped once the view is null.
 */
package com.brivimex.receptionapp.picture.presenter;

import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.picture.PictureContract;
import com.brivimex.receptionapp.picture.model.DrawingCancelledEvent;
import com.brivimex.receptionapp.picture.model.PictureModel;
import com.brivimex.receptionapp.utils.FileUtil;

import org.greenrobot.eventbus.EventBus;

public class PicturePresenter implements PictureContract.UserActionListener {

    private PictureContract.View pictureView;
    private PictureContract.Model pictureModel;
    private FileUtil fileUtil = FileUtil.getInstance();

    /**
     * Each bind creates a fresh PictureModel, so rebinding drops the previous model without
     * unbinding it.
     */
    @Override
    public void bind(PictureContract.View view) {
        this.pictureView = view;
        this.pictureModel = new PictureModel();
    }

    @Override
    public void unbind() {
        this.pictureView = null;
        this.pictureModel.unbind();
        this.pictureModel = null;
    }

    @Override
    public void insertPictureUtil(FileUtil fileUtil) {
        this.fileUtil = fileUtil;
    }

    /**
     * With nothing drawn, the cancel event goes out on the default EventBus before the view check,
     * so listeners hear of it even when no view is bound.
     */
    @Override
    public void openBackPressedDialog(boolean hasDrawnSomething) {
        if(hasDrawnSomething) {
            if(pictureView == null) return;

            pictureView.showChangesBackDialog();
        } else {
            EventBus.getDefault().post(new DrawingCancelledEvent());
            if(pictureView == null) return;

            pictureView.close();
        }
    }

    @Override
    public void openSaveDialog() {
        if(pictureView == null) return;

        pictureView.showSaveDialog();
    }

    @Override
    public void openDeleteDialog() {
        if(pictureView == null) return;

        pictureView.showDeleteDialog();
    }

    @Override
    public void executeSave() {
        if(pictureView == null) return;

        pictureView.savePicture();
    }

    /**
     * The view is closed first and then asked to delete its picture; the picture and position
     * arguments are not read here.
     */
    @Override
    public void executeDelete(Picture picture, int position) {
        if(pictureView == null) return;

        pictureView.close();
        pictureView.deletePicture();
    }

    /**
     * After clearing the drawing, the buttons are disabled until drawOnDrawing enables them on the
     * next stroke.
     */
    @Override
    public void deleteDrawing() {
        if (pictureView == null) return;

        pictureView.deleteDrawing();
        pictureView.setButtonsDisabled();
    }

    @Override
    public void drawOnDrawing() {
        if (pictureView == null) return;

        pictureView.setButtonsEnabled();
    }
}
