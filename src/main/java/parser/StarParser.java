/*
 * Builds a StarShape from the keys of an object the caller has opened and will close, matching
 * each key by its index in keyNames. Radii go through TocEntry.parseScaledFloat, while point
 * count, rotation and both roundness values go through TocEntry.parseFloat with false. The p key
 * is read by PointPairParser. Any absent key leaves its value null, and hidden defaults to false.
 */
package parser;

import android.graphics.PointF;

import json.JsonReader;
import animatable.AnimatableFloat;
import animatable.AnimatablePoint;
import shape.StarShape;
import parsing.ParseContext;

import java.io.IOException;

public class StarParser {

    /**
     * The case numbers below are indices into this list, so reordering it changes which field each
     * key fills. For example, or is index 5 and sets outerRadius.
     */
    public static final JsonReader.JsonNames keyNames =
            JsonReader.JsonNames.of(
                    "nm", "sy", "pt", "p", "r", "or", "os", "ir", "is", "hd");


    public static StarShape parse(JsonReader reader, ParseContext context) throws IOException {
        StarShape.StarType starType = null;

        String name = null;
        AnimatableFloat pointCount = null;
        AnimatablePoint<PointF, PointF> position = null;
        AnimatableFloat rotation = null;
        AnimatableFloat innerRadius = null;
        AnimatableFloat outerRadius = null;
        AnimatableFloat innerRoundedness = null;
        AnimatableFloat outerRoundedness = null;
        boolean hidden = false;

        while (reader.hasNext()) {
            switch (reader.selectName(keyNames)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    // sy is read as an integer and mapped by StarShape.StarType.forValue.
                    starType = StarShape.StarType.forValue(reader.nextInt());
                    break;
                case 2:
                    pointCount = TocEntry.parseFloat(reader, context, false);
                    break;
                case 3:
                    position = PointPairParser.parse(reader, context);
                    break;
                case 4:
                    rotation = TocEntry.parseFloat(reader, context, false);
                    break;
                case 5:
                    outerRadius = TocEntry.parseScaledFloat(reader, context);
                    break;
                case 6:
                    outerRoundedness = TocEntry.parseFloat(reader, context, false);
                    break;
                case 7:
                    innerRadius = TocEntry.parseScaledFloat(reader, context);
                    break;
                case 8:
                    innerRoundedness = TocEntry.parseFloat(reader, context, false);
                    break;
                case 9:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    // Unmatched keys are skipped as name and value.
                    reader.skipName();
                    reader.skipValue();
            }
        }

        // The constructor takes innerRadius before outerRadius and innerRoundedness before
        // outerRoundedness, the reverse of the key order.
        return new StarShape(name, starType, pointCount, position, rotation, innerRadius, outerRadius,
                innerRoundedness, outerRoundedness, hidden);
    }
}
