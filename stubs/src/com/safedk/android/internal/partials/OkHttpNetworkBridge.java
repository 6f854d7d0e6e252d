// Stand-in for the SafeDK bridge com.safedk.android.internal.partials.OkHttpNetworkBridge that
// SafeDK's build step put in front of OkHttp calls: passes the call through to the response body.
package com.safedk.android.internal.partials;

import okhttp3.ResponseBody;
import okio.BufferedSource;

public final class OkHttpNetworkBridge {

    private OkHttpNetworkBridge() {
    }

    public static BufferedSource retrofitExceptionCatchingRequestBody_source(ResponseBody body) {
        return body.source();
    }
}
