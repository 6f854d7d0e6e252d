/*
 * Converts JSON values to and from Boolean for the app's stream reader and writer. Writing emits
 * null or a boolean literal. Reading accepts boolean, null, number and string tokens and maps each
 * to a Boolean.
 */
package app.comment;

import android.text.TextUtils;

import com.google.gson.JsonParseException;

import java.io.IOException;

import app.json.TypeAdapterBase;

import app.json.stream.JsonToken;
import app.json.stream.JsonWriter2;
import app.json.stream.JsonReader;

public class BooleanTypeAdapter extends TypeAdapterBase<Boolean> {

    @Override
    public void write(JsonWriter2 out, Boolean value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value.booleanValue());
        }
    }

    @Override
    public Boolean read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        switch (peek) {
            case BOOLEAN:
                return Boolean.valueOf(reader.nextBoolean());
            case NULL:
                reader.nextNull();
                return null;
            case NUMBER:
                // Any nonzero integer, such as 2 or -1, reads as true; only 0 reads as false.
                return Boolean.valueOf(reader.nextInt() != 0);
            case STRING:
                // Strings go through parseBoolean, so "TRUE" or "1" give true and "False" or "0"
                // give false.
                return BooleanTypeAdapter.parseBoolean(reader.nextString());
            default:
                // Arrays, objects and any other token stop parsing with JsonParseException.
                throw new JsonParseException("Expected BOOLEAN or NUMBER but was " + peek);
        }
    }

    // "0" and "false" are false; any other non-empty text counts as true
    public static boolean parseBoolean(String value) {
        return !TextUtils.isEmpty(value) && (value.equalsIgnoreCase("true") || (!value.equals("0") && !value.equalsIgnoreCase("false")));
    }
}
