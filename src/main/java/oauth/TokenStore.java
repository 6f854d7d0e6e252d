/*
 * Saves and reloads an AccessToken2 in a private SharedPreferences file, keeping several tokens
 * apart by a caller-chosen key prefix. Only the access token and expiresAt are stored, so a loaded
 * token has an empty refresh token.
 */
package oauth;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * @Description: 使用SharedPreferences文件存储AccessToken2 访问令牌
 */
public class TokenStore {

    public static final String PREFS_NAME = "Auth2_Token";
    public static final String TOKEN_SUFFIX = "_token";
    public static final String EXPIRES_SUFFIX = "_expiresTime";

    /**
     * 将AccessToken2 保存到SharedPreferences文件
     */
    public static void saveToken(Context context, String prefix, AccessToken2 accessToken) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(prefix + TOKEN_SUFFIX, accessToken.getAccessToken());
        editor.putLong(prefix + EXPIRES_SUFFIX, accessToken.getExpiresAt());
        // apply writes to disk in the background, while the in-memory preferences see the new
        // values at once.
        editor.apply();
    }
    /**
     * 从SharedPreferences文件中获取AccessToken2
     */
    public static AccessToken2 loadToken(Context context, String prefix) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        String token = preferences.getString(prefix + TOKEN_SUFFIX,
                OAuthConstants.EMPTY);
        long expiresTime = preferences.getLong(prefix + EXPIRES_SUFFIX,0);
        // A missing or empty stored token returns null; the expiry read defaults to 0 when it is
        // absent.
        if (!TextUtils.isEmpty(token)) {
            AccessToken2 accessToken = new AccessToken2(token);
            accessToken.setExpiresAt(expiresTime);
            return accessToken;
        }

        return null;
    }
}
