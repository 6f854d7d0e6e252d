/*
 * Runs third-party authorization through ShareManager and, on success, hands the resulting profile
 * and token data to a ThirdPartyBinder. startAuthorize registers authorizeListener for the given
 * type. When ShareManager reports back, handleAuthResult derives a platform code and, only when
 * result is 1, passes nick, avatar and the binding fields to the callback. Any other result is
 * dropped without notice.
 */
package app.account.auth;

import android.content.Context;

import com.torbedor.iReader.tools.LOG;

import app.platform.ShareCallback;
import app.platform.ShareManager;
import app.platform.ShareResult;

/**
 * 第三方账号授权
 */
public class AuthorizeHelper {
    /**
     * May be null, in which case a successful authorization is only logged.
     */
    public ThirdPartyBinder callback;

    public AuthorizeHelper(ThirdPartyBinder callback) {
        this.callback = callback;
    }

    public ShareCallback authorizeListener = new ShareCallback() {
        @Override
        public void onResult(String authorType, int result, ShareResult authorizeResult, String error) {
            handleAuthResult(authorType, result, authorizeResult, error);
        }
    };

    /**
     * 开始授权
     */
    public void startAuthorize(Context context, String authorType) {
        ShareManager.registerCallback(context, authorType, authorizeListener);
    }

    private void handleAuthResult(String authorType, int result, ShareResult shareResult, String error) {
        // 微信平台为2，其余为0
        int platform = authorType.equals("weixin") ? 2 : 0;
        // 授权成功
        if (result == 1) {
            // ShareResult fields are reused here: token supplies the uid, url the access token,
            // secret the nick, and userId the avatar.
            String uid = shareResult.token;
            String aToken = shareResult.url;
            String expires = String.valueOf(shareResult.expiresAt);
            LOG.I("Author", "authorType:" + authorType + " uid:" + uid + " expires:" + expires);
            if (callback != null) {
                callback.setNick(shareResult.secret);
                callback.setAvatar(shareResult.userId);
                callback.bindAccountBasic(authorType, platform, uid, aToken, expires);
            }
        }
    }
}
