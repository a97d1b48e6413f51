/*
 * Holds one kind of damage read from server JSON and stored by Realm, and shows its name through
 * the app's string resources whenever a matching translation exists.
 */
package com.brivimex.receptionapp.data.model;

import com.google.gson.annotations.SerializedName;
import com.brivimex.receptionapp.MyApplication;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DamageDetails extends RealmObject {

    @PrimaryKey
    @SerializedName("Id")
    private Integer id;

    @SerializedName("Name")
    private String name;

    @SerializedName("Type")
    private String type;

    public DamageDetails() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {

        // Builds a resource key from the name: "Dent > 2 cm" becomes "damages_Dent_greater_2_cm",
        // with spaces turned into underscores before the angle brackets are replaced.
        String key = "damages_" + this.getName()
                .replaceAll(" ", "_")
                .replaceAll("<", "less")
                .replaceAll(">", "greater");

        int strId = MyApplication.getAppContext().getResources().getIdentifier(key, "string", MyApplication.PACKAGE_NAME);

        // getIdentifier returns 0 when no string resource has that name, so the raw name is shown
        // instead.
        if (strId == 0) {
            return this.getName();
        }

        return MyApplication.getAppContext().getString(strId);
    }
}
