/*
 * A no-op StepperLayout.StepperListener. Completion, verification error, step selection and return
 * are all empty, so attaching it makes stepper events do nothing.
 */
package com.brivimex.receptionapp.pictureStep.model;

import android.view.View;

import com.stepstone.stepper.StepperLayout;
import com.stepstone.stepper.VerificationError;

public class StepperListener implements StepperLayout.StepperListener {

    @Override
    public void onCompleted(View completeButton) {

    }

    @Override
    public void onError(VerificationError verificationError) {

    }

    @Override
    public void onStepSelected(int newStepPosition) {

    }

    @Override
    public void onReturn() {

    }
}
