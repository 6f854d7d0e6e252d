package com.torbedor.iReader.httpCache;

/**
 * Callback of a GET that may be answered from the cache: whether the answer came from the cache,
 * the event code and the event's data.
 */
public interface OnHttpsEventCacheListener {
    void onHttpEvent(boolean fromCache, int eventCode, Object data);
}
