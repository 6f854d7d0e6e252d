package app.platform;

/**
 * What a platform answered to an authorization: its token (the platform's user id for most), the
 * url (the access token for most), secret, user id, the expiry time, and a refresh token and open id
 * where the platform gives them.
 */
public class ShareResult {

    public String platform;
    public String token;
    public String url;
    public String secret;
    public String userId;
    public long expiresAt;
    public String refreshToken;
    public String openId;

    public ShareResult(String platform) {
        this.platform = platform;
    }
}
