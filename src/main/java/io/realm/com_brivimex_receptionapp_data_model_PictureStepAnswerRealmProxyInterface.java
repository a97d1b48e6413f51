/*
 * Declares get/set pairs that tie a stored Picture link to a picture step by its nullable numeric
 * id, next to the answer's own nullable id.
 */
package io.realm;

import com.brivimex.receptionapp.data.model.Picture;

public interface com_brivimex_receptionapp_data_model_PictureStepAnswerRealmProxyInterface {

    public Integer realmGet$id();

    public void realmSet$id(Integer value);

    public Picture realmGet$picture();

    public void realmSet$picture(Picture value);

    public Integer realmGet$pictureStepId();

    public void realmSet$pictureStepId(Integer value);
}
