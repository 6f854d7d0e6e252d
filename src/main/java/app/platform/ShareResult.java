package app.platform;

/**
 * What a platform answered to an authorization: its token, the url (access token for some
 * platforms), secret, user id and the expiry time.
 */
public class ShareResult {

    public String platform;
    public String token;
    public String url;
    public String secret;
    public String userId;
    public long expiresAt;

    public ShareResult(String platform) {
        this.platform = platform;
    }
}
