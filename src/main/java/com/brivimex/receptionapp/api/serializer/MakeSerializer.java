package com.brivimex.receptionapp.api.serializer;

import com.brivimex.receptionapp.data.model.Make;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Sends a make as {"Id":3,"Name":"VOLKSWAGEN"}, read through its getters. A make made on this
 * device (type "temp", id not above 0) goes by name only, for the server to look up or create.
 */
public class MakeSerializer implements JsonSerializer<Make> {

    @Override
    public JsonElement serialize(Make make, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject json = new JsonObject();
        if (isKnown(make.getId(), make.getType())) {
            json.addProperty("Id", make.getId());
        }
        // The name is sent in every case, as it is all the server has for a make without an id.
        json.addProperty("Name", make.getName());
        return json;
    }

    static boolean isKnown(Integer id, String type) {
        // Id 3 with any type but "temp" is sent; id 0, a null id or type "temp" is not.
        return id != null && id > 0 && !"temp".equals(type);
    }
}
