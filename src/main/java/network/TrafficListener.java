/*
 * Declares two callbacks, one taking an OkHttp Request and one taking a Response.
 */
package network;

import okhttp3.Request;
import okhttp3.Response;

public interface TrafficListener {
    void onRequest(Request request);
    void onResponse(Response response);
}
