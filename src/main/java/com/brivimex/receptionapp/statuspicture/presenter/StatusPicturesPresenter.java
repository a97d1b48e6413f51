/*
 * Holds the shared presenter logic for a status-picture card. A subclass turns an id into an
 * Observable of picture step answers. The base flattens it into the non-null pictures it holds,
 * then renders them and the completeness warning once the stream completes. bind must precede any
 * load, since it creates the model and the subscription container. Completeness means exactly 8
 * pictures, each with a path to an existing file.
 */
package com.brivimex.receptionapp.statuspicture.presenter;

import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.data.model.PictureStepAnswer;
import com.brivimex.receptionapp.statuspicture.StatusPictureContract;
import com.brivimex.receptionapp.statuspicture.model.StatusPictureModel;
import com.brivimex.receptionapp.utils.ApiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public abstract class StatusPicturesPresenter implements StatusPictureContract.UserActionListener {

    protected StatusPictureContract.View statusPictureView;
    protected StatusPictureContract.Model statusPictureModel;
    protected CompositeSubscription subscriptions;

    /**
     * Holds only non-null pictures, in stream order; the step logic and the completeness check
     * both rely on its size.
     */
    protected List<Picture> pictureStepAnswers = new ArrayList<>();

    @Override
    public void bind(StatusPictureContract.View statusPictureView) {
        this.statusPictureView = statusPictureView;
        // Creates a new model and CompositeSubscription on every bind, so a presenter can be bound
        // again after unbind.
        this.statusPictureModel = new StatusPictureModel();
        this.subscriptions = new CompositeSubscription();
    }

    @Override
    public void unbind() {
        // Clearing the view makes a load that completes late skip rendering in
        // processStatusPictures.
        statusPictureView = null;
        if (statusPictureModel != null) {
            statusPictureModel.unbind();
        }
        statusPictureModel = null;

        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    protected void loadStatusPictures(Observable<List<PictureStepAnswer>> statusPictureObservable) {
        // Cleared first so a reload replaces rather than appends; the list is filled again as
        // pictures arrive.
        this.pictureStepAnswers.clear();
        subscriptions.add(statusPictureObservable
                .concatMapIterable(stepAnswers -> stepAnswers)
                .map(PictureStepAnswer::getPicture)
                .subscribe(picture -> {
                    if (picture != null) {
                        pictureStepAnswers.add(picture);
                    }
                }, ApiUtils::onError, this::processStatusPictures));
    }

    /**
     * With 0 pictures the warning is hidden; with, say, 5 it is shown, since fewer than 8 can
     * never be complete.
     */
    private void processStatusPictures() {
        if (statusPictureView != null) {
            statusPictureView.showStatusPictures(pictureStepAnswers);

            if (pictureStepAnswers.size() > 0) {
                if (!areAllPicturesTaken()) {
                    statusPictureView.showNotCompleted();
                } else  {
                    statusPictureView.hideNotCompleted();
                }
            } else {
                statusPictureView.hideNotCompleted();
            }
        }
    }


    @Override
    public void takePicturesClicked(boolean isRental) {
        int index = 0;
        if (pictureStepAnswers != null && pictureStepAnswers.size() > 0) {
            // Start over at the first step once all 8 pictures are taken
            index = pictureStepAnswers.size() != 8 ? pictureStepAnswers.size() : 0;
        }
        statusPictureView.showPictureStepView(index, isRental);
    }

    @Override
    public void pictureClicked(int position, int step, boolean isRental) {
        statusPictureView.showPictureStepView(step, isRental);
    }

    @Override
    public boolean areAllPicturesTaken() {
        // The size check fails fast; the loop only runs when there are exactly 8 pictures.
        boolean valid = false;
        if (pictureStepAnswers != null) {
            valid = pictureStepAnswers.size() == 8;
        }
        if (!valid) {
            return false;
        }
        for (Picture pictureStepAnswer : pictureStepAnswers) {
            if (valid) {
                // Once valid turns false, later pictures are skipped; a missing path or a deleted
                // file makes the whole set invalid.
                valid = pictureStepAnswer.getPath() != null && new java.io.File(pictureStepAnswer.getPath()).exists();
            }
        }
        return valid;
    }
}
