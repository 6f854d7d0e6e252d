/*
 * Holds the parameter and field names shared by the request builder, the redirect parser, the
 * token parser and the token store, so both sides of each exchange use the same keys.
 */
package oauth;

public class OAuthConstants {

	public static final String CLIENT_ID = "client_id";
	public static final String CLIENT_SECRET = "client_secret";
	public static final String REDIRECT_URI = "redirect_uri";
	public static final String CODE = "code";
    /**
     * Has the same value as CODE, so either name reads the same redirect parameter.
     */
    public static final String CODE_QUERY_KEY = "code";
	public static final String AUTHORIZATION_CODE = "authorization_code";
	public static final String REFRESH_TOKEN = "refresh_token";
    public static final String RESPONSE_TYPE = "response_type";
	public static final String ERROR = "error";
	public static final String ERROR_DESCRIPTION = "error_description";
	public static final String ERROR_URI = "error_uri";
    public static final String SCOPE = "scope";
	public static final String EXPIRES_IN = "expires_in";
	public static final String GRANT_TYPE = "grant_type";
    public static final String STATE = "state";
	public static final String ACCESS_TOKEN = "access_token";

	public static final String EMPTY = "";
}
