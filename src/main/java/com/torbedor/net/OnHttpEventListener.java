package com.torbedor.net;

import app.http.HttpTask;

/**
 * Callback for HttpTask events; event's type depends on eventCode.
 */
public interface OnHttpEventListener {
    /**
     * 事件回调
     * eventCode 事件码
     * event 回调事件
     **/
    void onHttpEvent(HttpTask urlConnection, int eventCode, Object event);
}
