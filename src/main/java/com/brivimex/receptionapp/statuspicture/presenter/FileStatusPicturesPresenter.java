/*
 * Feeds the base presenter's picture pipeline from the file with the given id, passing on that
 * file's picture step answers.
 */
package com.brivimex.receptionapp.statuspicture.presenter;

import com.brivimex.receptionapp.data.model.File;

public class FileStatusPicturesPresenter extends StatusPicturesPresenter  {

    @Override
    public void loadStatusPictures(int fileId) {
        loadStatusPictures(statusPictureModel.loadFile(fileId).map(File::getPictureStepAnswers));
    }
}
