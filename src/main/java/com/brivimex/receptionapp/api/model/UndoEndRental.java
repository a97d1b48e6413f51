/*
 * Builds the request body that clears a rental's end. Through the JsonAdapter annotation, Gson
 * uses the nested Adapter, which writes the object with UndoStartRental's shared helper and
 * refuses to read one.
 */
package com.brivimex.receptionapp.api.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Request body that clears a rental's end: {"Id":7,"End":null}.
 */
@JsonAdapter(UndoEndRental.Adapter.class)
public class UndoEndRental {

    private final int id;

    public UndoEndRental(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    static class Adapter extends TypeAdapter<UndoEndRental> {
        @Override
        public void write(JsonWriter out, UndoEndRental value) throws IOException {
            UndoStartRental.writeCleared(out, value.id, "End");
        }

        @Override
        public UndoEndRental read(JsonReader in) {
            // Reading throws, so this type cannot be used as a response model.
            throw new UnsupportedOperationException("request body only");
        }
    }
}
