package com.brivimex.receptionapp.data.repository;

import com.brivimex.receptionapp.data.model.Survey;

import io.realm.Realm;

import java.util.List;

public class SurveyRepository implements Repository.Survey {

    /**
     * Stores at once, so a following find sees the surveys; matching ids are overwritten.
     */
    @Override
    public void insert(List<Survey> surveys) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.insertOrUpdate(surveys));
        realm.close();
    }

    @Override
    public Survey find(int surveyId) {
        Realm realm = Realm.getDefaultInstance();
        Survey survey = realm.where(Survey.class).equalTo("id", surveyId).findFirst();
        Survey copy = survey == null ? null : realm.copyFromRealm(survey);
        realm.close();
        return copy;
    }

    @Override
    public List<Survey> findAll() {
        Realm realm = Realm.getDefaultInstance();
        List<Survey> surveys = realm.copyFromRealm(realm.where(Survey.class).findAll());
        realm.close();
        return surveys;
    }

    /**
     * Nothing is held open between calls.
     */
    @Override
    public void close() {
    }
}
