/*
 * Routes a taken license picture to the view's save method for the role it belongs to. bind stores
 * the view and creates a model, and unbind leaves both in place.
 */
package com.brivimex.receptionapp.person.presenter;

import com.brivimex.receptionapp.person.PersonContract;
import com.brivimex.receptionapp.person.model.TakePictureModel;

public class TakePicturePresenter implements PersonContract.TakePictureUserActionListener {

    private PersonContract.TakePictureView takePictureView;

    private PersonContract.TakePictureModel takePictureModel;


    @Override
    public void bind(PersonContract.TakePictureView view) {
        this.takePictureView = view;
        takePictureModel = new TakePictureModel();
    }

    @Override
    public void unbind() {
    }

    @Override
    public void savePictureLicense(String role, String pathOfFile) {
        // Only "owner", "driver" and "insured" are handled; other roles do nothing, and a null
        // role throws NullPointerException.
        switch (role) {
            case "owner":
                takePictureView.savePictureLicenseOwner(pathOfFile);
                break;
            case "driver":
                takePictureView.savePictureLicenseDriver(pathOfFile);
                break;
            case "insured":
                takePictureView.savePictureLicenseInsured(pathOfFile);
                break;
        }
    }
}
