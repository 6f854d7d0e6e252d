/*
 * Static helpers that read geometry and color values from a JsonReader. A point may be an object
 * with x and y keys, an array, or two bare numbers inside an array the caller has already opened.
 * parsePoint picks the form from the next token without consuming it, and every coordinate is
 * multiplied by the scale argument. parsePointList and parseFloat build on these rules, and colors
 * are read as arrays of 0 to 1 channel values.
 */
package parser;

import android.graphics.Color;
import android.graphics.PointF;

import androidx.annotation.ColorInt;

import json.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PointParser {
    /**
     * Indices 0 and 1 returned by selectName map to the x and y cases below.
     */
    public static final JsonReader.JsonNames keyNames =
            JsonReader.JsonNames.of("x", "y");

    /**
     * Object with x and y keys
     */
    public static PointF parsePointObject(JsonReader reader, float scale) throws IOException {
        float x = 0f;
        float y = 0f;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(keyNames)) {
                case 0:
                    x = parseFloat(reader);
                    break;
                case 1:
                    y = parseFloat(reader);
                    break;
                default:
                    // Unknown keys are skipped by name and value. A missing key leaves its
                    // coordinate at 0.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Scale is applied after parsing, e.g. x 10 with scale 2.5 gives 25.
        return new PointF(x * scale, y * scale);
    }

    /**
     * Expects the enclosing array to be open already and reads its first two numbers. Extra values
     * are skipped, but the array stays open for the caller to end, as parsePointList does.
     */
    public static PointF parseNumberPair(JsonReader reader, float scale) throws IOException {
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();

        while (reader.hasNext()) {
            reader.skipValue();
        }
        return new PointF(x * scale, y * scale);
    }


    public static PointF parsePoint(JsonReader reader, float scale) throws IOException {

        // Strings, nulls and any other token types throw.
        switch (reader.peek()) {
            case NUMBER:
                return parseNumberPair(reader, scale);
            case BEGIN_ARRAY:
                return parsePointArray(reader,scale);
            case BEGIN_OBJECT:
                return parsePointObject(reader,scale);
            default:
                throw new IllegalArgumentException("Unknown point starts with " + reader.peek());
        }
    }


    @ColorInt
    public static int parseColor(JsonReader reader) throws IOException {
        reader.beginArray();

        // Channels are fractions scaled to 0..255 and truncated, e.g. 0.5 gives 127. A fourth
        // value is skipped, and alpha is always 255.
        int r = (int) (reader.nextDouble() * 255);
        int g = (int) (reader.nextDouble() * 255);
        int b = (int) (reader.nextDouble() * 255);

        while (reader.hasNext()) {
            reader.skipValue();
        }

        reader.endArray();
        return Color.argb(255, r, g, b);
    }

    public static List<PointF> parsePointList(JsonReader reader, float scale) throws IOException {
        List<PointF> points = new ArrayList<>();

        reader.beginArray();
        // Stops at the first element that is not an array. Each inner array is opened here, so
        // parsePoint sees a NUMBER and reads a number pair.
        while (reader.peek() == JsonReader.JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
            points.add(parsePoint(reader, scale));
            reader.endArray();
        }
        reader.endArray();
        return points;
    }

    public static float parseFloat(JsonReader reader) throws IOException {
        JsonReader.JsonToken token = reader.peek();
        // A bare number is used as is. For an array only the first element counts, e.g. [3, 7]
        // gives 3.
        switch (token) {
            case NUMBER:
                return (float) reader.nextDouble();
            case BEGIN_ARRAY:
                reader.beginArray();
                float val = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.endArray();
                return val;
            default:
                throw new IllegalArgumentException("Unknown value for token of type " + token);
        }
    }

    public static PointF parsePointArray(JsonReader reader,float scale) throws IOException{
        reader.beginArray();
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();

        // Skips extra values until the array closes, so [1, 2, 0] reads as (1, 2) before scaling.
        while(reader.peek() != JsonReader.JsonToken.END_ARRAY){
            reader.skipValue();
        }
        reader.endArray();
        return new PointF(x * scale, y * scale);

    }
}
