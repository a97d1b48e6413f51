/*
 * Declares the three roles of the picture round screen. The View shows the list of picture steps
 * with their answers. The UserActionListener presenter binds to the view and receives taps and
 * camera results from it. The Model returns RxJava Observables of steps and answers for a rental
 * or a file. The presenter sits between the view and the model.
 */
package com.brivimex.receptionapp.pictureStep;

import com.brivimex.receptionapp.data.model.PictureStep;
import com.brivimex.receptionapp.data.model.PictureStepAnswer;
import com.stepstone.stepper.VerificationError;

import java.util.List;

import rx.Observable;

public interface PictureRoundContract {
    interface View {

        void showPictureSteps(List<PictureStep> pictureSteps, List<PictureStepAnswer> pictures, int rentalId, boolean afterRental, int rentalStatus);

        void showPictureView(PictureStepAnswer pictureStepAnswer);

        void showPictureView(Integer pictureId);

        void setPosition(int position);

        void next();
    }

    interface UserActionListener {
        void bind(PictureRoundContract.View pictureRoundView);

        void unbind();

        void loadData(int rentalId);

        void pictureTaken(int pictureStepId, String path);

        void pictureClicked(int position);

        void pictureSaved(int pictureStepId, int position);

        VerificationError verifyStep(int position);

        /**
         * Boxed, so an implementation can return null for a position that has no answer, which is
         * distinct from false.
         */
        Boolean isStepValid(int position);
    }

    interface Model {
        void unbind();

        Observable<List<PictureStep>> loadPictureSteps();

        Observable<List<PictureStepAnswer>> createPictureStepAnswerAndReload(PictureStepAnswer pictureStepAnswer, int rentalId, boolean afterRental);

        Observable<List<PictureStepAnswer>> loadPictureAnswers(int rentalId, boolean afterRental);
    }
}
