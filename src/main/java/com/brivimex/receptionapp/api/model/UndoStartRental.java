package com.brivimex.receptionapp.api.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Request body that clears a rental's start: {"Id":7,"Start":null}.
 */
@JsonAdapter(UndoStartRental.Adapter.class)
public class UndoStartRental {

    private final int id;

    public UndoStartRental(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * The app's Gson leaves nulls out, so the explicit null that tells the server to clear the
     * field is written with null serialisation switched on for this object only.
     */
    static void writeCleared(JsonWriter out, int id, String field) throws IOException {
        // Saved and restored so the caller's writer keeps its own setting for everything after
        // this object.
        boolean serializeNulls = out.getSerializeNulls();
        out.setSerializeNulls(true);
        // Without the switch, the name and nullValue would be dropped and the server would see no
        // field to clear.
        out.beginObject().name("Id").value(id).name(field).nullValue().endObject();
        out.setSerializeNulls(serializeNulls);
    }

    static class Adapter extends TypeAdapter<UndoStartRental> {
        @Override
        public void write(JsonWriter out, UndoStartRental value) throws IOException {
            writeCleared(out, value.id, "Start");
        }

        @Override
        public UndoStartRental read(JsonReader in) {
            // Parsing is refused; this type is only ever sent.
            throw new UnsupportedOperationException("request body only");
        }
    }
}
