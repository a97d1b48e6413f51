/*
 * Wraps an insured-party search answer. hasResults tells whether anything matched before callers
 * read getPersons.
 */
package com.brivimex.receptionapp.api.model;

import com.google.gson.annotations.SerializedName;
import com.brivimex.receptionapp.data.model.Person;
import com.brivimex.receptionapp.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Insured parties found by a search, under the JSON key insuredparties.
 */
public class InsuredPartyOverview extends Overview {

    /**
     * The insuredparties key is read into a field named persons, because each match is a Person.
     */
    @SerializedName("insuredparties")
    private List<Person> persons = new ArrayList<>();

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(persons);
    }

    public List<Person> getPersons() {
        return persons;
    }
}
