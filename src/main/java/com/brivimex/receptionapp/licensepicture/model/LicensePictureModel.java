/*
 * Adapts the contract's model to the picture repository. Each method forwards to
 * Repository.Picture, and the three load methods call their callback with the result before
 * returning.
 */
package com.brivimex.receptionapp.licensepicture.model;

import com.brivimex.receptionapp.data.repository.PictureRepository;
import com.brivimex.receptionapp.data.repository.Repository;
import com.brivimex.receptionapp.licensepicture.LicensePictureContract;

public class LicensePictureModel implements LicensePictureContract.Model {
    private Repository.Picture pictureRepository;

    public LicensePictureModel() {
        pictureRepository = new PictureRepository();
    }

    @Override
    public void savePicture(String path, LicensePictureContract.CreatePictureCallback callback) {
        // Every save is tagged "tempLicense", the same tag loadPicturesLicense queries, so that
        // list holds the pictures saved through this model; the callback receives the repository's
        // new id.
        pictureRepository.insertDownload(null, path, "tempLicense",
                callback::onCreated);
    }

    @Override
    public void loadPictures(LicensePictureContract.LoadPicturesCallback callback, Integer... ids) {
        callback.onPicturesLoaded(pictureRepository.findMany(ids));
    }

    @Override
    public void loadPicturesLicense(LicensePictureContract.LoadPicturesCallback callback) {
        callback.onPicturesLoaded(pictureRepository.findAll("tempLicense"));
    }

    @Override
    public void loadPictureLicense(int id, LicensePictureContract.LoadPictureCallback callback) {
        callback.onPictureLoaded(pictureRepository.find(id));
    }

    @Override
    public void deletePictures(Integer... ids) {
        pictureRepository.deleteMany(ids);
    }

}
