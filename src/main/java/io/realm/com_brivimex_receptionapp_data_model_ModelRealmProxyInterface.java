/*
 * Declares get/set pairs for a model record with a nullable id, type and name, plus a link to its
 * stored Make object, which may be null.
 */
package io.realm;

import com.brivimex.receptionapp.data.model.Make;

public interface com_brivimex_receptionapp_data_model_ModelRealmProxyInterface {

    public Integer realmGet$id();

    public void realmSet$id(Integer value);

    public String realmGet$type();

    public void realmSet$type(String value);

    public String realmGet$name();

    public void realmSet$name(String value);

    public Make realmGet$make();

    public void realmSet$make(Make value);
}
