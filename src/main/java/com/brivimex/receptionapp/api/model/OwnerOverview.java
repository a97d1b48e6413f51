package com.brivimex.receptionapp.api.model;

import com.google.gson.annotations.SerializedName;
import com.brivimex.receptionapp.data.model.Person;
import com.brivimex.receptionapp.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Persons under the JSON key owners: search results, or the saved person of a create or update,
 * first in the list.
 */
public class OwnerOverview extends Overview {

    @SerializedName("owners")
    private List<Person> persons = new ArrayList<>();

    @Override
    public String getStatus() {
        return super.getStatus() == null ? "" : super.getStatus();
    }

    @Override
    public boolean isOk() {
        // Widens access only.
        return super.isOk();
    }

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(persons);
    }

    public boolean hasPerson() {
        return hasResults();
    }

    public List<Person> getPersons() {
        // After a create or update the saved person is at index 0; check hasPerson first, since
        // the list may be empty.
        return persons;
    }
}
