package app.platform;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last authorization each platform gave, per platform, in its own preferences file.
 */
public class ThirdPartyBindStore {

    public static final String PREF_NAME = "third_party_bind";

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** Saves the result under the platform it came from (the source when the result names none). */
    public static void save(Context context, String source, ShareResult result) {
        if (result == null) {
            return;
        }
        String platform = result.platform != null ? result.platform : source;
        getPrefs(context).edit()
                .putString(platform + "_token", result.token)
                .putString(platform + "_url", result.url)
                .putString(platform + "_user_id", result.userId)
                .putLong(platform + "_expires_at", result.expiresAt)
                .apply();
    }

    /** The saved token of the platform, or "". */
    public static String getToken(Context context, String platform) {
        return getPrefs(context).getString(platform + "_token", "");
    }

    public static void clear(Context context, String platform) {
        getPrefs(context).edit().remove(platform + "_token").remove(platform + "_url")
                .remove(platform + "_user_id").remove(platform + "_expires_at").apply();
    }
}
