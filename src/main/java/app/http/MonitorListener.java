/*
 * Callback that receives events identified by an integer code, with an untyped data payload.
 */
package app.http;

public interface MonitorListener {
    void onEvent(int eventCode, Object data);
}
