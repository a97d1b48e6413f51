/*
 * Feeds the base presenter's picture pipeline from the rental with the given id, passing on that
 * rental's picture step answers.
 */
package com.brivimex.receptionapp.statuspicture.presenter;

import com.brivimex.receptionapp.data.model.Rental;

public class RentalStatusPicturesPresenter extends StatusPicturesPresenter {

    @Override
    public void loadStatusPictures(int rentalId) {
        loadStatusPictures(statusPictureModel.loadRental(rentalId).map(Rental::getPictureStepAnswers));
    }
}
