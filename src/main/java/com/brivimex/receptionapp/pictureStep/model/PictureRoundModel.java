/*
 * Backs the picture round with two repositories, one for picture step data and one for rental
 * status. Saving an answer runs as one chain: insert the answer, link it to a rental or a file,
 * update the rental status, then reload the full answer list. The caller receives the fresh state
 * from that single Observable.
 */
package com.brivimex.receptionapp.pictureStep.model;

import com.brivimex.receptionapp.data.model.PictureStep;
import com.brivimex.receptionapp.data.model.PictureStepAnswer;
import com.brivimex.receptionapp.data.repository.PictureStepRepository;
import com.brivimex.receptionapp.data.repository.RentalRepository;
import com.brivimex.receptionapp.data.repository.Repository;
import com.brivimex.receptionapp.pictureStep.PictureRoundContract;

import java.util.List;

import rx.Observable;

public class PictureRoundModel implements PictureRoundContract.Model {
    private Repository.PictureStep pictureStepRepository;
    private Repository.Rental rentalRepository;

    public PictureRoundModel() {
        this.pictureStepRepository = new PictureStepRepository();
        this.rentalRepository = new RentalRepository();
    }

    @Override
    public void unbind() {
        rentalRepository.close();
    }

    @Override
    public Observable<List<PictureStep>> loadPictureSteps() {
        return pictureStepRepository.loadPictureSteps();
    }

    @Override
    public Observable<List<PictureStepAnswer>> createPictureStepAnswerAndReload(PictureStepAnswer pictureStepAnswer, int rentalId, boolean afterRental) {
        // concatMap keeps the steps in sequence, so the reload subscribes only after the status
        // update has emitted.
        return pictureStepRepository.insertAnswer(pictureStepAnswer)
            .toObservable()
            .concatMap(answer -> {
                if (afterRental) {
                    // After a rental, the status depends on the boolean from linkToRental. True
                    // gives "edited_retour", false gives "edited", and the third argument is true.
                    return pictureStepRepository.linkToRental(answer)
                        .flatMap(found -> rentalRepository.updateStatus(rentalId, found ? "edited_retour" : "edited", true))
                        .toObservable()
                        .concatMap(rental -> pictureStepRepository.loadAnswersRental(rentalId));
                } else {
                    // For a file, the link result is ignored and the status is always "edited"
                    // with the flag false. Answers are then reloaded through loadAnswersFile with
                    // the same id.
                    return pictureStepRepository.linkToFile(answer)
                        .flatMap(foundAnswer -> rentalRepository.updateStatus(rentalId, "edited", false))
                        .toObservable()
                        .concatMap(rental -> pictureStepRepository.loadAnswersFile(rentalId));
                }
            });
    }

    @Override
    public Observable<List<PictureStepAnswer>> loadPictureAnswers(int rentalId, boolean afterRental) {
        // The flag picks the same source that createPictureStepAnswerAndReload reloads from, so
        // both methods yield answers of the same kind.
        return afterRental ? pictureStepRepository.loadAnswersRental(rentalId) : pictureStepRepository.loadAnswersFile(rentalId);
    }

}
