/*
 * Converts a CustomFieldSet to and from JSON. Only the insurer list is written, under the INSURER
 * key, and that list is read back either from an object holding the key or from a bare array.
 */
package com.brivimex.receptionapp.api.serializer;

import com.brivimex.receptionapp.data.model.CustomField;
import com.brivimex.receptionapp.data.model.CustomFieldSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import io.realm.RealmList;

import java.lang.reflect.Type;

/**
 * Custom fields grouped by list, e.g.
 * {"insurer":[{"Id":1,"Type":{"Id":6,"Name":"Excess"},"Value":"250"}]}. A bare array is read as
 * the insurer list and anything else as an empty set. The set's id is local and never sent.
 */
public class CustomFieldSetSerializer implements JsonSerializer<CustomFieldSet>, JsonDeserializer<CustomFieldSet> {

    @Override
    public JsonElement serialize(CustomFieldSet set, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject json = new JsonObject();
        JsonArray insurerFields = new JsonArray();
        // A null list still writes an empty array, so the insurer key is always present in the
        // output.
        if (set.insurerFields != null) {
            for (CustomField field : set.insurerFields) {
                insurerFields.add(context.serialize(field, CustomField.class));
            }
        }
        json.add(CustomFieldSet.ServerKeys.INSURER, insurerFields);
        return json;
    }

    @Override
    public CustomFieldSet deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        CustomFieldSet set = new CustomFieldSet();
        // The list is created before anything is parsed, so every result has a non-null list,
        // which may be empty.
        set.insurerFields = new RealmList<>();

        // Starting from the whole element covers the bare-array case. For an object, the value
        // under the insurer key is used instead, and it may be absent.
        JsonElement insurerFields = json;
        if (json.isJsonObject()) {
            insurerFields = json.getAsJsonObject().get(CustomFieldSet.ServerKeys.INSURER);
        }
        // A missing key, a JSON null or a value that is not an array all skip the loop and leave
        // the list empty.
        if (insurerFields != null && insurerFields.isJsonArray()) {
            for (JsonElement field : insurerFields.getAsJsonArray()) {
                // Each entry goes back through the context, so any adapter registered for
                // CustomField still applies.
                set.insurerFields.add(context.deserialize(field, CustomField.class));
            }
        }
        return set;
    }
}
