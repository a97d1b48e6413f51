/*
 * A thin model for one picture step: it creates its own picture step repository and returns a step
 * by id as a Single, holding no other state.
 */
package com.brivimex.receptionapp.pictureStep.model;

import com.brivimex.receptionapp.data.model.PictureStep;
import com.brivimex.receptionapp.data.repository.PictureStepRepository;
import com.brivimex.receptionapp.data.repository.Repository;
import com.brivimex.receptionapp.pictureStep.PictureStepContract;

import rx.Single;

public class PictureStepModel implements PictureStepContract.Model {
    private Repository.PictureStep pictureStepRepository;

    public PictureStepModel() {
        this.pictureStepRepository = new PictureStepRepository();
    }

    /**
     * Empty: this model starts no subscription of its own that would need releasing.
     */
    @Override
    public void unbind() {

    }

    @Override
    public Single<PictureStep> loadPictureStep(int pictureStepId) {
        return pictureStepRepository.find(pictureStepId);
    }
}
