/*
 * Implements the take-picture model contract with no state, so unbind has nothing to release.
 */
package com.brivimex.receptionapp.person.model;

import com.brivimex.receptionapp.person.PersonContract;

public class TakePictureModel implements PersonContract.TakePictureModel {

    @Override
    public void unbind() {
        // Nothing at the moment
    }
}
