// Stand-in for material-stepper (com.stepstone.stepper; the real library isn't served here): a step page, shown as a fragment.
package com.stepstone.stepper;

public interface Step {

    /**
     * Null when the step may be left, otherwise the reason it may not.
     */
    VerificationError verifyStep();

    void onSelected();

    void onError(VerificationError error);
}
