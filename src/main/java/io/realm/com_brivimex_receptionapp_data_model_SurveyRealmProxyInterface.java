/*
 * Declares get/set pairs for a survey record: a nullable id, a name and a URL, each kept as a
 * string.
 */
package io.realm;

public interface com_brivimex_receptionapp_data_model_SurveyRealmProxyInterface {

    public Integer realmGet$id();

    public void realmSet$id(Integer value);

    public String realmGet$name();

    public void realmSet$name(String value);

    public String realmGet$url();

    public void realmSet$url(String value);
}
