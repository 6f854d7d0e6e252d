/*
 * Wraps a map of request parameter values, exposed through a getter and a setter.
 */
package app.httpserver;

import java.util.Map;

public class RequestParams {
    public Map<String, String> values;

    public RequestParams() {
    }

    public Map<String, String> getValues() {
        return values;
    }

    public void setValues(Map<String, String> values) {
        this.values = values;
    }

    public void copyFrom(RequestParams parsed) {

    } 

    public static RequestParams parse(String string) {
        return null;

    }
}
