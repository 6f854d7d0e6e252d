package parser;

import json.JsonReader;

import java.io.IOException;

/** Reads a number, scales it and rounds it to an {@link Integer}. */
public class ValueParserImpl implements ValueParser<Integer> {

    public static final ValueParserImpl INSTANCE = new ValueParserImpl();

    @Override
    public Integer parse(JsonReader reader, float convertFactor) throws IOException {
        // Math.round on a float rounds half up: 2.4 × 2 = 4.8 gives 5, and -2.5 gives -2.
        return Math.round(PointParser.parseFloat(reader) * convertFactor);
    }
}
