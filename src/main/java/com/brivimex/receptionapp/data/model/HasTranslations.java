package com.brivimex.receptionapp.data.model;

/**
 * A value with a name per language; getTranslation picks the one for the device language.
 */
public interface HasTranslations {

    String getEnTranslation();

    String getNlTranslation();

    String getFrTranslation();

    String getDeTranslation();

    String getPlTranslation();

    String getItTranslation();

    String getEsTranslation();

    /**
     * Implementations choose among the seven getters above; this interface sets no fallback.
     */
    String getTranslation();
}
