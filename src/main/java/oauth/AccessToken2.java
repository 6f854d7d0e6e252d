/*
 * Holds an OAuth access token, an optional refresh token and an absolute expiry time in epoch
 * milliseconds, and converts it between a token-endpoint JSON reply, an Android Bundle and plain
 * fields. OAuthClient builds one with parseJson from the HTTP reply, checks isValid, and passes it
 * on as a Bundle made by toBundle. fromBundle rebuilds an instance from such a Bundle on the
 * receiving side. An expiresAt of 0 means no expiry was set.
 */
package oauth;

import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 访问令牌
 */
public class AccessToken2 {

	public String accessToken = "";
	public String refreshToken = "";
	/**
	 * Absolute expiry in epoch milliseconds; it stays 0 when no usable expires_in was given.
	 */
	public long expiresAt;

	public AccessToken2() {
		accessToken = "";
		refreshToken = "";
		expiresAt = 0;
	}
	
	public static AccessToken2 parseJson(String jsonString){
		// Anything without a '{' is rejected up front, so a plain-text error body yields null
		// rather than reaching the JSON parser.
		if (jsonString == null || jsonString.indexOf("{") < 0) {
			return null;
		}
		try {
			AccessToken2 accessToken = new AccessToken2();
			JSONObject json = new JSONObject(jsonString);
			// optString returns an empty string for a missing key, so a reply without access_token
			// still builds an object, but isValid then reports false.
			String token = json.optString("access_token");
			String refreshToken = json.optString("refresh_token");
			String expiresTime = json.optString("expires_in");
			accessToken.setAccessToken(token);
			if (!TextUtils.isEmpty(refreshToken)) {
				accessToken.setRefreshToken(refreshToken);
			}
			if (!TextUtils.isEmpty(expiresTime)) {
				// For example, expires_in 3600 read at time T gives expiresAt T + 3,600,000 ms,
				// while "0" or a non-numeric value leaves expiresAt at 0.
				accessToken.setExpiresIn(expiresTime);
			}
			return accessToken;
		} catch (JSONException e) {
		}
		return null;
	}

	//GETTERS & SETTERS----------------------------------------------
	public String getAccessToken() {
		return accessToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}
	public long getExpiresAt() {
		return expiresAt;
	}
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public void setExpiresIn(String expiresIn) {
		if (expiresIn == null || expiresIn.equals("0")) {
			return;
		}

		try {
			long time = System.currentTimeMillis() + Long.parseLong(expiresIn)
					* 1000L;
			setExpiresAt(time);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	public AccessToken2(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setExpiresAt(long expiresAt) {
		this.expiresAt = expiresAt;
	}

	public static Bundle toBundle(AccessToken2 accessToken) {
		Bundle extras = new Bundle();
		extras.putString(OAuthConstants.ACCESS_TOKEN, accessToken.getAccessToken());
		extras.putString(OAuthConstants.REFRESH_TOKEN, accessToken.getRefreshToken());
		extras.putLong(OAuthConstants.EXPIRES_IN, accessToken.getExpiresAt());
		return extras;
	}

	public static AccessToken2 fromBundle(Bundle extras) {
		if (extras != null) {
			String token = extras.getString(OAuthConstants.ACCESS_TOKEN);
			String refreshToken = extras.getString(OAuthConstants.REFRESH_TOKEN);
            long expiresIn = extras.getLong(OAuthConstants.EXPIRES_IN);
			if (!TextUtils.isEmpty(token)) {
				AccessToken2 accessToken = new AccessToken2(token);
				
				if (!TextUtils.isEmpty(refreshToken)) {
					accessToken.setRefreshToken(refreshToken);
				}
                if (expiresIn != 0L) {
					accessToken.setExpiresIn(String.valueOf(expiresIn));
                }
				return accessToken;
			}
		}
		return null;
	}

	/**
	 * Only checks that a token string is present; expiresAt is not compared with the clock.
	 */
	public boolean isValid() {
		return !TextUtils.isEmpty(accessToken);
	}
}
