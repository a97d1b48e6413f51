// Stand-in for material-stepper (com.stepstone.stepper; the real library isn't served here): the reason a step cannot be left yet.
package com.stepstone.stepper;

public class VerificationError {

    /**
     * The message is dropped here, while the library keeps it for getErrorMessage.
     */
    public VerificationError(String errorMessage) {
    }
}
