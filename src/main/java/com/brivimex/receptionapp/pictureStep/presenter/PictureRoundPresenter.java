/*
 * Shared base for the file and rental picture rounds. It owns the model, the bound view, the
 * current answer list and a CompositeSubscription that collects each subscription the subclasses
 * start. bind must run before loadData or pictureTaken because it creates the model and the
 * subscription set. unbind drops the view and the model and cancels pending work. Step validity
 * and the first invalid position are both derived from pictureAnswers, indexed by step position.
 */
package com.brivimex.receptionapp.pictureStep.presenter;

import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.data.model.PictureStep;
import com.brivimex.receptionapp.data.model.PictureStepAnswer;
import com.brivimex.receptionapp.pictureStep.PictureRoundContract;
import com.brivimex.receptionapp.pictureStep.model.PictureRoundModel;
import com.stepstone.stepper.VerificationError;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public abstract class PictureRoundPresenter implements PictureRoundContract.UserActionListener {
    protected PictureRoundContract.Model pictureRoundModel;
    protected PictureRoundContract.View pictureRoundView;
    /**
     * Replaced whole by each load or reload, and null until the first answers arrive.
     */
    protected List<PictureStepAnswer> pictureAnswers;
    protected CompositeSubscription subscriptions;

    @Override
    public void bind(PictureRoundContract.View pictureRoundView) {
        this.pictureRoundView = pictureRoundView;
        pictureRoundModel = new PictureRoundModel();
        // A fresh set on each bind is needed: an unsubscribed CompositeSubscription unsubscribes
        // anything added to it at once.
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void unbind() {
        // Clearing the view first lets pending callbacks that check for a null view skip their
        // work.
        this.pictureRoundView = null;
        pictureRoundModel.unbind();
        this.pictureRoundModel = null;
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    protected Observable<List<PictureStep>> loadSteps() {
        return pictureRoundModel.loadPictureSteps();
    }

    @Override
    public VerificationError verifyStep(int position) {
        Boolean stepValid = isStepValid(position);
        // Both null (position past the list) and false yield a VerificationError, so only true
        // lets the stepper move on.
        return (stepValid != null && stepValid) ? null : new VerificationError(null);
    }

    @Override
    public Boolean isStepValid(int position) {
        try {
            // True only when an answer exists at the position, it has a picture, and that
            // picture's file exists on disk. For example, an answer whose file was deleted gives
            // false.
            return pictureAnswers != null && pictureAnswers.get(position).getPicture() != null
                && new File(pictureAnswers.get(position).getPicture().getPath()).exists();
        } catch (IndexOutOfBoundsException e) {
            // An out-of-range position returns null rather than false.
            return null;
        }
    }

    protected Picture createPicture(String path) {
        Picture p = new Picture();
        p.setPath(path);
        return p;
    }

    protected PictureStepAnswer createPictureStepAnswer(int stepId, Picture p) {
        PictureStepAnswer pictureStepAnswer = new PictureStepAnswer();
        pictureStepAnswer.setPictureStepId(stepId);
        // Every picture saved through a round gets category number 5.
        p.setCategoryNr(5);
        pictureStepAnswer.setPicture(p);
        return pictureStepAnswer;
    }

    @Override
    public void pictureClicked(int position) {
        try {
            PictureStepAnswer pictureStepAnswer = pictureAnswers.get(position);
            // Taps on answers without a valid picture open nothing; an out-of-range tap only
            // prints the stack trace.
            if (pictureRoundView != null && pictureStepAnswer.isPictureValid()) {
                pictureRoundView.showPictureView(pictureStepAnswer);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pictureSaved(int kind, int position) {
        try {
            PictureStepAnswer pictureStepAnswer = pictureAnswers.get(position);
            if (pictureStepAnswer != null && pictureStepAnswer.getPicture() != null) {
                pictureStepAnswer.getPicture().getId().intValue();
            }
        } catch (IndexOutOfBoundsException ignored) {
        }
    }

    protected int checkAnswerErrors() {
        // Returns the index of the first invalid answer, or -1 when all are valid or the list is
        // empty. pictureAnswers must be non-null here.
        for (int i = 0; i < pictureAnswers.size(); i++) {
            if (!pictureAnswers.get(i).isPictureValid()) {
                return i;
            }
        }
        return -1;
    }
}
