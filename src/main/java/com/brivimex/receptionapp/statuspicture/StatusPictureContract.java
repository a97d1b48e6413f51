/*
 * Declares the three roles of the status-picture card. The view shows pictures, opens the
 * picture-step screen and toggles an incomplete warning. The user-action listener loads pictures
 * and reacts to clicks. The model emits a file or rental by id as an Observable. A listener must
 * be bound to a view before it loads, and unbound afterwards.
 */
package com.brivimex.receptionapp.statuspicture;

import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.data.model.Rental;

import java.util.List;

import rx.Observable;

public interface StatusPictureContract {

    interface UserActionListener {

        void bind(View view);

        void unbind();

        void takePicturesClicked(boolean isRental);

        void pictureClicked(int position, int step, boolean isRental);

        void loadStatusPictures(int fileId);

        /**
         * Drives both the incomplete warning and the view's own validity check.
         */
        boolean areAllPicturesTaken();
    }

    interface View {

        void showStatusPictures(List<Picture> pictures);

        void showPictureStepView(int step, boolean isRental);

        void showNotCompleted();

        void hideNotCompleted();
    }

    interface Model {

        Observable<File> loadFile(int id);

        Observable<Rental> loadRental(int id);

        void unbind();
    }
}
