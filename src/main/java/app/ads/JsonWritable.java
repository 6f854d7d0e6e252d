/*
 * Contract for objects that write themselves into a caller-supplied android JsonWriter; any
 * IOException from the writer propagates.
 */
package app.ads;

import android.util.JsonWriter;

import java.io.IOException;

public interface JsonWritable {
    void writeJson(JsonWriter jsonWriter) throws IOException;
}
