/*
 * Gson exclusion strategy for writing request bodies: it keeps local-only fields out of the JSON.
 * A field is skipped when its declared type and its name both match an entry in the list, or
 * whenever its type is SimpleDateFormat or Picture. No whole class is excluded.
 */
package com.brivimex.receptionapp.api.model;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.brivimex.receptionapp.data.model.Picture;

import io.realm.RealmList;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GsonSerializeExclusion implements ExclusionStrategy {

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        // Both type and name must match. A field named status counts only if it is declared as
        // String, and documentConfirmed only as the Boolean wrapper, so a primitive boolean field
        // with that name would still be written. getDeclaredClass gives the raw RealmList class
        // whatever the element type, so these checks match any RealmList field with these names.
        return (f.getDeclaredClass() == String.class && f.getName().equals("fullName"))
                || (f.getDeclaredClass() == RealmList.class && f.getName().equals("checkItemsStart"))
                || (f.getDeclaredClass() == RealmList.class && f.getName().equals("checkItemsEnd"))
                || (f.getDeclaredClass() == String.class && f.getName().equals("licensePlatePlain"))
                || (f.getDeclaredClass() == RealmList.class && f.getName().equals("generalPictures"))
                || (f.getDeclaredClass() == RealmList.class && f.getName().equals("personalItems"))
                || (f.getDeclaredClass() == RealmList.class && f.getName().equals("addressedEmails"))
                || (f.getDeclaredClass() == RealmList.class && f.getName().equals("options"))
                || (f.getDeclaredClass() == RealmList.class && f.getName().equals("damagesStart"))
                || (f.getDeclaredClass() == RealmList.class && f.getName().equals("damagesEnd"))
                || (f.getDeclaredClass() == SimpleDateFormat.class)
                || (f.getDeclaredClass() == Picture.class)
                || (f.getDeclaredClass() == Date.class && f.getName().equals("dateFilterAppointment"))
                || (f.getDeclaredClass() == Date.class && f.getName().equals("dateFilterRetour"))
                || (f.getDeclaredClass() == Date.class && f.getName().equals("startIntermediate"))
                || (f.getDeclaredClass() == Date.class && f.getName().equals("dateInIntermediate"))
                || (f.getDeclaredClass() == Date.class && f.getName().equals("endIntermediate"))
                || (f.getDeclaredClass() == int.class && f.getName().equals("filter"))
                || (f.getDeclaredClass() == int.class && f.getName().equals("personnelId"))
                || (f.getDeclaredClass() == boolean.class && f.getName().equals("active"))
                || (f.getDeclaredClass() == boolean.class && f.getName().equals("retourStatusAltered"))
                || (f.getDeclaredClass() == String.class && f.getName().equals("status"))
                || (f.getDeclaredClass() == Boolean.class && f.getName().equals("documentConfirmed"))
                || (f.getDeclaredClass() == RealmList.class && f.getName().equals("pictureStepAnswers"))
                || (f.getDeclaredClass() == RealmList.class && f.getName().equals("damagesNotRepaired"))
                || (f.getDeclaredClass() == Boolean.class && f.getName().equals("lockingWheelNutAvailable"));
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
