/*
 * Wraps the file and picture repositories for the locking wheel key screen. It streams a file
 * record, writes the availability flag onto that record, and deletes a picture both from disk and
 * from its repository. The repositories are created once per instance, and unbind closes the file
 * repository.
 */
package com.brivimex.receptionapp.lockingwheelkey.model;

import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.data.repository.FileRepository;
import com.brivimex.receptionapp.data.repository.PictureRepository;
import com.brivimex.receptionapp.data.repository.Repository;
import com.brivimex.receptionapp.lockingwheelkey.LockingWheelkeyContract;
import com.brivimex.receptionapp.utils.FileUtil;

import rx.Observable;

public class LockingWheelkeyModel implements LockingWheelkeyContract.Model {

    private Repository.File fileRepository;
    private Repository.Picture pictureRepository;

    public LockingWheelkeyModel() {
        this.fileRepository = new FileRepository();
        this.pictureRepository = new PictureRepository();
    }

    @Override
    public void unbind() {
        if (fileRepository != null) {
            fileRepository.close();
        }
    }

    @Override
    public Observable<File> loadFile(int fileId) {
        return fileRepository.findRx(fileId);
    }

    @Override
    public void changeAvailability(int fileId, boolean isAvailable) {
        // The flag is stored as the string "true" or "false" under the field name
        // lockingWheelNutAvailable. The completion callback is empty, so callers get no signal
        // when the write ends.
        fileRepository.update(fileId, "lockingWheelNutAvailable", String.valueOf(isAvailable), () -> {
        });
    }

    @Override
    public void removePicture(Picture picture) {
        FileUtil.getInstance();
        FileUtil.deletePicture(picture.getPath(), aBoolean -> {
        });
        pictureRepository.delete(picture);
    }

}
