/*
 * Stores header name and value pairs in a HashMap. Lookups by get and hasHeader therefore match
 * names exactly and case-sensitively, and a repeated name keeps only the last value put.
 */
package app.httpserver;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class HttpHeaders {
    public Map<String, String> headers = new HashMap<String, String>();

    public HttpHeaders() {
	super();
    }

    public Collection<Map.Entry<String, String>> getEntries() {
	return headers.entrySet();
    }

    public boolean hasHeader(String string) {
	return headers.containsKey(string);
    }

    @Override
    public String toString() {
	// Writes a fixed title line, then one "name: value" line per entry, in the map's unspecified
	// order.
	String result = "HttpHeadersCollection...\n";
	for (Map.Entry<String, String> entry : headers.entrySet()) {
	    result = result + entry.getKey() + ": " + entry.getValue() + "\n";
	}
	return result;
    }

    public void put(String key, String value) {
	headers.put(key, value);
    }

    public Collection<String> getValues() {
	return headers.values();
    }

    public String get(String key) {
	return headers.get(key);
    }

    public Collection<String> getNames() {
	return headers.keySet();
    }

}
