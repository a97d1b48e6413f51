/*
 * Returns every stored language as a detached copy, reading from the default Realm and closing it
 * before returning.
 */
package com.brivimex.receptionapp.data.repository;

import com.brivimex.receptionapp.data.model.Language;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class LanguageRepository implements Repository.Language {

    public List<Language> findAll() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Language> language = realm.where(Language.class).findAll();
        List<Language> languages = realm.copyFromRealm(language);
        realm.close();
        return languages;
    }
}
