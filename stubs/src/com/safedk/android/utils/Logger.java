// Stand-in for the SafeDK logger (com.safedk.android.utils.Logger) that SafeDK's build step put in
// front of some calls: writes the message to the Android log.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {

    private static final String TAG = "SafeDK";

    private Logger() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
