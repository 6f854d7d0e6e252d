/*
 * Reads a shape group from an object the caller has already opened and will close. nm becomes the
 * name, hd the hidden flag, and it an array whose elements are each parsed by
 * DownloadManager.parse. The collected items, name and flag become a ShapeGroup.
 */
package parser;

import json.JsonReader;
import shape.ShapeGroup;
import shape.ShapeItem;
import parsing.ParseContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShapeGroupParser {

    public static JsonReader.JsonNames keyNames = JsonReader.JsonNames.of("nm", "hd", "it");

    public static ShapeGroup parse(JsonReader reader, ParseContext parseContext) throws IOException {
        List<ShapeItem> items = new ArrayList<>();

        String name = null;
        // Absent keys leave name null and hidden false.
        boolean hidden = false;

        while (reader.hasNext()) {
            switch (reader.selectName(keyNames)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    hidden = reader.nextBoolean();
                    break;
                case 2:
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ShapeItem item = DownloadManager.parse(reader, parseContext);
                        // Elements for which DownloadManager.parse returns null are dropped, so
                        // the item list can be shorter than the array.
                        if (item != null) {
                            items.add(item);
                        }
                    }
                    reader.endArray();
                    break;
                default:
                    reader.skipValue();
            }
        }
        return new ShapeGroup(name, items, hidden);
    }

}
