package app.report;

import java.util.HashMap;

/** Builds an event's parameters from key, value pairs ("operation", "click_search", ...). */
public class EventParamUtil {
    public static HashMap<String, String> buildParams(String... keyValues) {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        return params;
    }
}
