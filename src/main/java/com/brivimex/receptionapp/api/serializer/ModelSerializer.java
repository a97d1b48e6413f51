package com.brivimex.receptionapp.api.serializer;

import com.brivimex.receptionapp.data.model.Make;
import com.brivimex.receptionapp.data.model.Model;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Sends a model as {"Id":8,"Name":"GOLF","Make":{...}}, read through its getters. Like a make, a
 * model made on this device goes without its id.
 */
public class ModelSerializer implements JsonSerializer<Model> {

    @Override
    public JsonElement serialize(Model model, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject json = new JsonObject();
        // Reuses the make rule, so a model is judged like a make: id above 0 and type not "temp".
        if (MakeSerializer.isKnown(model.getId(), model.getType())) {
            json.addProperty("Id", model.getId());
        }
        json.addProperty("Name", model.getName());
        if (model.getMake() != null) {
            // Serialised through the context, so the adapter set for Make applies; no Make key
            // when absent.
            json.add("Make", context.serialize(model.getMake(), Make.class));
        }
        return json;
    }
}
