package com.brivimex.receptionapp.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-persisted reason for hiring a courtesy car, taken from the RENTAL_REASONS setting; the
 * name is what a rental stores as its reason.
 */
public class HireReason extends RealmObject {

    @PrimaryKey
    private Integer id;
    private String name;

    public HireReason() {
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // The shown text is the name itself, and it is null when no name was set.
        return name;
    }
}
