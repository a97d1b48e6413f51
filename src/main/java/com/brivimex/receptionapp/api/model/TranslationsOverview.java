package com.brivimex.receptionapp.api.model;

import com.brivimex.receptionapp.data.model.Translations;

/**
 * One Translations object under the JSON key translations, keyed by the requested server keys.
 */
public class TranslationsOverview extends Overview {

    private Translations translations;

    @Override
    public boolean hasResults() {
        // A single object, so results only means the key was present and not null.
        return translations != null;
    }

    public Translations getTranslations() {
        return translations;
    }
}
