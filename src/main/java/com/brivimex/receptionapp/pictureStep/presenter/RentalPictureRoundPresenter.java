/*
 * The rental counterpart of the file round: every model call passes true as afterRental, so
 * answers are linked to and reloaded by rental. loadData stores the answers before loading the
 * steps, jumps the view to the first invalid answer and shows the steps. pictureTaken saves the
 * picture as an answer and advances the view when the reload completes.
 */
package com.brivimex.receptionapp.pictureStep.presenter;

import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.data.model.PictureStepAnswer;
import com.brivimex.receptionapp.utils.ApiUtils;
import com.brivimex.receptionapp.utils.PreferencesUtil;

import io.realm.Realm;
import io.realm.Sort;

import rx.Subscription;

public class RentalPictureRoundPresenter extends PictureRoundPresenter {
    /**
     * Set by loadData and used by pictureTaken to tag the picture and to select the rental.
     */
    private int rentalId;

    @Override
    public void loadData(int rentalId) {
        this.rentalId = rentalId;
        Subscription s = pictureRoundModel.loadPictureAnswers(rentalId, true)
            .doOnNext(pictureAnswers -> this.pictureAnswers = pictureAnswers)
            .concatMap(pictureAnswers -> loadSteps())
            .subscribe(pictureSteps -> {
                    if (pictureRoundView != null) {
                        int errorPosition = checkAnswerErrors();
                        if (errorPosition != -1) {
                            pictureRoundView.setPosition(errorPosition);
                        }
                        // Mirrors the file round with the strings swapped: an unset or true
                        // preference gives pictures-out here.
                        int rightStatus = PreferencesUtil.load("current_appointment", true) ? R.string.status_pictures_out : R.string.status_pictures_in;
                        pictureRoundView.showPictureSteps(pictureSteps, pictureAnswers, this.rentalId, true, rightStatus);
                    }
                }, ApiUtils::onError
            );
        subscriptions.add(s);
    }

    @Override
    public void pictureTaken(int pictureStepId, String path) {
        // A path with no stored row still yields a picture here, built new with only its path set.
        Picture picture = ensurePicture(path);
        picture.setRentalId(rentalId);
        PictureStepAnswer pictureStepAnswer = this.createPictureStepAnswer(pictureStepId, picture);
        Subscription s = pictureRoundModel.createPictureStepAnswerAndReload(pictureStepAnswer, rentalId, true)
            .subscribe(pictureAnswers -> this.pictureAnswers = pictureAnswers,
                ApiUtils::onError,
                () -> pictureRoundView.next());
        subscriptions.add(s);
    }

    @SuppressWarnings("ConstantConditions")
    private Picture ensurePicture(String path) {
        Realm realm = Realm.getDefaultInstance();
        // The highest id wins, as in the file round: the preview's placeholder row (id 0) has the same path.
        Picture tmpPicture = realm.where(Picture.class).sort("id", Sort.DESCENDING).equalTo("path", path).findFirst();
        // A found row is copied out of Realm before close. A new picture is a plain object that is
        // not added to Realm here.
        Picture picture = tmpPicture != null ?
            realm.copyFromRealm(tmpPicture) :
            createPicture(path);
        realm.close();
        return picture;
    }
}
