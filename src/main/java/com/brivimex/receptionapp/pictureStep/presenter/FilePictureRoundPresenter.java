/*
 * Runs the picture round for a file and passes false as afterRental to every model call. loadData
 * stores the answers in the shared pictureAnswers field before it loads the steps, so
 * checkAnswerErrors sees them when the steps arrive. A taken picture is looked up in Realm by
 * path, tagged with the file id and saved as an answer. The round then moves to the next step once
 * the reload completes.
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

public class FilePictureRoundPresenter extends PictureRoundPresenter {
    /**
     * Set by loadData and read by pictureTaken, so loadData must run first.
     */
    private int fileId;

    @Override
    public void loadData(int fileId) {
        this.fileId = fileId;
        Subscription s = pictureRoundModel.loadPictureAnswers(fileId, false)
            .doOnNext(pictureAnswers -> this.pictureAnswers = pictureAnswers)
            .concatMap(pictureAnswers -> loadSteps())
            .subscribe(
                pictureSteps -> {
                    if (pictureRoundView != null) {
                        // Moves to the first step whose answer has no valid picture. A result of
                        // -1 leaves the position unchanged.
                        int errorPosition = checkAnswerErrors();
                        if (errorPosition != -1) {
                            pictureRoundView.setPosition(errorPosition);
                        }
                        // The preference defaults to true when unset. True picks the pictures-in
                        // status string, the reverse of the rental round.
                        int rightStatus = PreferencesUtil.load("current_appointment", true) ? R.string.status_pictures_in : R.string.status_pictures_out;
                        pictureRoundView.showPictureSteps(pictureSteps, pictureAnswers, this.fileId, false, rightStatus);
                    }
                }, ApiUtils::onError);
        subscriptions.add(s);
    }

    @Override
    public void pictureTaken(int pictureStepId, String path) {
        Picture picture = findPicture(path);
        picture.setFileId(fileId);
        PictureStepAnswer pictureStepAnswer = this.createPictureStepAnswer(pictureStepId, picture);
        // next is called only from onCompleted, so the view advances after the reloaded answers
        // are stored, and not at all on error.
        Subscription s = pictureRoundModel.createPictureStepAnswerAndReload(pictureStepAnswer, fileId, false)
            .subscribe(pictureAnswers -> this.pictureAnswers = pictureAnswers,
                ApiUtils::onError,
                () -> pictureRoundView.next());
        subscriptions.add(s);
    }

    @SuppressWarnings("ConstantConditions")
    private Picture findPicture(String path) {
        Realm realm = Realm.getDefaultInstance();
        // Several rows can share a path; sorting by descending id makes findFirst return the
        // newest.
        Picture tmpPicture = realm.where(Picture.class).sort("id", Sort.DESCENDING).equalTo("path", path).findFirst();
        // Copied out of Realm so the returned object stays usable after the instance is closed
        // below.
        Picture picture = tmpPicture != null ? realm.copyFromRealm(tmpPicture) : null;
        realm.close();
        return picture;
    }
}
