package com.brivimex.receptionapp.lockingwheelkey;

import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.model.Picture;

import rx.Observable;

/**
 * Contract tying the locking wheel key card's view, presenter and model together; the presenter
 * owns the model and talks to the view only through these methods.
 */
public interface LockingWheelkeyContract {

    /**
     * Implemented by the card; every call from the presenter lands on the UI, so implementations
     * may touch widgets directly.
     */
    interface View {


        /**
         * Method called when need to call a locking wheelkey intend
         */
        void showCamera();

        /**
         * Method called when need to open a view activity to see a locking wheelkey
         *
         * @param pictureId Id of picture to show
         */
        void showPictureView(Integer pictureId);

        /**
         * Method called when need to show a dialog to confirm changing status of locking wheekey availability but with a existing picture
         */
        void showDialogChangeAvailabilityWPicture();

        /**
         * Method called when must reset picture with given path, didnt continue showing the last image
         *
         * @param path path of picture that need to be reset
         */
        void clearPicture(String path);

        /**
         * Method called when need to load a locking wheelkey picture to show
         *
         * @param path Path of picture to show
         */
        void showLockingWheelkeyPicture(String path);

        /**
         * Method called when availibility changes
         *
         * @param available if is available or not
         */
        void showLockingWheelnutAvailability(Boolean available);

    }

    /**
     * Actions the card forwards to its presenter; bind must come before any other call, since it
     * creates the model and subscription holder.
     */
    interface UserActionListener {

        /**
         * Binding view to presenter
         *
         * @param lockingWheelkeyView View of this presenter
         */
        void bind(LockingWheelkeyContract.View lockingWheelkeyView);

        /**
         * Unbinding view to presenter
         */
        void unbind();

        /**
         * Method called to load presenter with file primary key, before that needs to bind this view to this presenter.
         *
         * @param fileId File primary key
         */
        void loadData(int fileId);

        /**
         * Method called when need to open a camera, normally when user clicks action take a picture
         */
        void openCamera();

        /**
         * Method called when need to load a locking wheelkey picture
         *
         * @param fileId File primary key
         */
        void loadLockingPicture(int fileId);

        /**
         * Method called when need to change a locking wheelkey
         *
         * @param fileId         File primary key
         * @param position       position in spinner
         * @param isWithoutPhoto whether removing the existing picture is confirmed
         */
        void changeAvailability(int fileId, int position, boolean isWithoutPhoto);

    }

    /**
     * Data access for one file's locking wheel key state and picture; availability is stored on
     * the file record itself.
     */
    interface Model {

        /**
         * Method called when need to unbind models data sources, normally when a detach action occurs
         */
        void unbind();

        /**
         * Method called to load file with his primary key
         *
         * @param fileId File primary key
         * @return Observable of loaded file by model
         */
        Observable<File> loadFile(int fileId);

        /**
         * Method called when need to change locking wheelkey availibility
         *
         * @param fileId      File primary key
         * @param isAvailable New status of changing locking wheelkey availibility
         */
        void changeAvailability(int fileId, boolean isAvailable);

        /**
         * Method called when need to delete a picture that already exists.
         *
         * @param picture Picture object to delete
         */
        void removePicture(Picture picture);

    }

}
