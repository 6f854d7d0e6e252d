package net;

import android.net.Uri;

import java.util.Map;

/** Adds query parameters to a URL (each value URL-encoded; a null value is sent empty). */
public class ABSUtil {

    public static String appendParams(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return builder.build().toString();
    }
}
