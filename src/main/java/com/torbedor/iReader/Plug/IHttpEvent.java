package com.torbedor.iReader.Plug;

/** The answer of a plugin's HTTP request (IPlatform.startHttpGet/startHttpPost). */
public interface IHttpEvent {
    void onHttpEventSuccess(Object data);

    void onHttpEventError(int code, String message);
}
