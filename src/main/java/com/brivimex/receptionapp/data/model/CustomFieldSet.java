/*
 * Groups custom field values by list kind, with insurer fields the only kind stored, and lets
 * callers read or write one value per field type id. Writes go through ensureList, which creates
 * the list on demand, and then setInList, which updates the entry that matches the type id or
 * appends a new one. clean prunes the insurer list down to the allowed type ids.
 */
package com.brivimex.receptionapp.data.model;

import com.google.gson.annotations.SerializedName;
import com.brivimex.receptionapp.utils.CollectionUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

public class CustomFieldSet extends RealmObject {

    @PrimaryKey
    public Integer id;
    @SerializedName("insurer")
    public RealmList<CustomField> insurerFields;

    public CustomFieldSet() {}

    /**
     * Returns the stored list as it is, which is null when insurer fields were never set; unlike
     * ensureList, it creates nothing.
     */
    public List<CustomField> getList(CustomFieldListType customFieldListType) {

        switch (customFieldListType) {
            case INSURER:
                return this.insurerFields;
        }

        return null;
    }

    public CustomField get(CustomFieldListType customFieldListType, int fieldTypeId) {
        List<CustomField> list = this.getList(customFieldListType);

        return this.getFromList(list, fieldTypeId);
    }

    /**
     * The null check covers list kinds that ensureList does not handle; for INSURER, ensureList
     * returns a non-null list.
     */
    public void set(CustomFieldListType customFieldListType, int fieldTypeId, String value) {
        List<CustomField> list = this.ensureList(customFieldListType);
        if (list == null) return;

        this.setInList(list, fieldTypeId, value);
    }

    public List<CustomField> ensureList(CustomFieldListType customFieldListType) {

        switch (customFieldListType) {
            case INSURER:
                if (this.insurerFields == null) {
                    this.insurerFields = new RealmList<>();
                }
                return this.insurerFields;
        }
        return null;
    }

    private CustomField getFromList(List<CustomField> list, int fieldTypeId) {

        // Matches on the type's id; entries whose type is null never match.
        return CollectionUtils.first(list, field -> {
            return field.type != null && field.type.id == fieldTypeId;
        });
    }

    private void setInList(List<CustomField> list, int fieldTypeId, String value) {

        CustomField cf = this.getFromList(list, fieldTypeId);
        boolean isNewEntry = false;

        // An existing entry is updated in place, so repeated writes for one type id keep a single
        // entry, and a new entry gets its value before it joins the list.
        if (cf == null) {
            cf = this.create(fieldTypeId);
            isNewEntry = true;
        }

        cf.value = value;

        if (isNewEntry) {
            list.add(cf);
        }
    }

    /**
     * The new type carries only its id; its name stays null.
     */
    private CustomField create(int fieldTypeId) {

        CustomFieldType cft = new CustomFieldType();
        cft.id = fieldTypeId;

        CustomField cf = new CustomField();
        cf.type = cft;

        return cf;
    }

    public void clean() {

        // Only the excess type survives, so entries with type ids 6 and 3 leave just the one with
        // id 6.
        List<Integer> allowedTypeIds = CollectionUtils.listOf(CustomFieldType.CustomFieldTypeIds.EXCESS);
        List<CustomField> fieldsToDelete = new ArrayList<>();

        if (this.insurerFields == null) return;

        for (CustomField cf : this.insurerFields) {
            if (!allowedTypeIds.contains(cf.type.id)) {
                fieldsToDelete.add(cf);
            }
        }

        // Removal runs after the scan, so the list is not changed while the for-each loop walks
        // it.
        for (CustomField cf : fieldsToDelete) {
            this.insurerFields.remove(cf);
        }
    }


    public static final class ServerKeys {
        public static final String INSURER = "insurer";
    }

    public static final class RealmColumns {
        public static final String _TABLE = "CustomFieldSet";
        public static final String ID = "id";
        public static final String INSURER = "insurerFields";
    }
}
