/*
 * Links one captured Picture to the id of the PictureStep it answers, under its own primary key,
 * and can check whether the picture's file is present on disk.
 */
package com.brivimex.receptionapp.data.model;

import java.io.File;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_brivimex_receptionapp_data_model_PictureStepAnswerRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class PictureStepAnswer extends RealmObject
        implements com_brivimex_receptionapp_data_model_PictureStepAnswerRealmProxyInterface {

    @PrimaryKey
    private Integer id;

    /**
     * The linked picture that isPictureValid checks, together with its file.
     */
    private Picture picture;
    /**
     * Id of the step being answered, stored as a plain number rather than as a linked object.
     */
    private Integer pictureStepId;

    public PictureStepAnswer() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Integer getId() {
        return realmGet$id();
    }

    public void setId(Integer id) {
        realmSet$id(id);
    }

    public Picture getPicture() {
        return realmGet$picture();
    }

    public void setPicture(Picture picture) {
        realmSet$picture(picture);
    }

    public Integer getPictureStepId() {
        return realmGet$pictureStepId();
    }

    public void setPictureStepId(Integer pictureStepId) {
        realmSet$pictureStepId(pictureStepId);
    }

    /**
     * True only when a picture is linked and its file exists on disk. Picture.getPath turns null
     * into "", so a picture with no path is checked against an empty path and reported missing.
     */
    public boolean isPictureValid() {
        return realmGet$picture() != null && realmGet$picture().getPath() != null && new File(realmGet$picture().getPath()).exists();
    }

    @Override
    public boolean equals(Object objects) {
        if (this == objects) return true;
        if (objects == null || getClass() != objects.getClass()) return false;
        PictureStepAnswer pictureStepAnswer = (PictureStepAnswer) objects;
        // The id of this answer must be non-null, because both equals and hashCode unbox it
        // directly.
        return realmGet$id().equals(pictureStepAnswer.realmGet$id());
    }

    @Override
    public int hashCode() {
        return realmGet$id().hashCode();
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public Picture realmGet$picture() {
        return picture;
    }

    @Override
    public Integer realmGet$pictureStepId() {
        return pictureStepId;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$picture(Picture picture) {
        this.picture = picture;
    }

    @Override
    public void realmSet$pictureStepId(Integer pictureStepId) {
        this.pictureStepId = pictureStepId;
    }
}
