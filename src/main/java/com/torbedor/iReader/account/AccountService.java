/*
 * Bound Android service that hands account data and tokens to other apps through a binder stub.
 * Each caller-facing method resolves the calling process to a package name and signature, and some
 * also require that signature to match a fixed value. Token requests launch AuthorActivity with
 * the caller's details, block on the shared authLock until another thread notifies it, read the
 * static loginSuccess flag, then copy the result out of the static tokenCache. Valid refreshed
 * tokens are saved as JSON in the private "auth" preferences under their appId, so later
 * non-forced refreshes can skip the activity.
 */
package com.torbedor.iReader.account;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.account.Login.ui.AuthorActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

import app.account.auth.AccountProvider;
import app.account.auth.AuthorizationFetcher;

import java.util.HashMap;

import org.json.JSONObject;

public class AccountService extends Service {

	/**
	 * Latest token per appId; the token methods read it right after the login wait ends, so it has
	 * to be filled before authLock is notified.
	 */
	public static HashMap<String, AuthToken> tokenCache = new HashMap<String, AuthToken>();

	public static final String prefsName = "auth";

	/**
	 * Only callers whose package signature equals this value get an access code from
	 * getAccessToken.
	 */
	public static final String signatureForRequest = "7934ddf98821f51128f8cdeda3171277";

	/**
	 * Only callers whose package signature equals this value get the user name from getSessionId.
	 */
	public static final String signatureForUserName = "669f6cf679b3865988a6eb4173d0b909";

	// for auth lock
	public static final Object authLock = new Object();

	/**
	 * The waiting binder call reads this as the login result once authLock's wait returns.
	 */
	public static boolean loginSuccess = false;

	/**
	 * Field names of the JSON record written by saveToken and read by loadCachedToken; renaming
	 * one makes existing saved records fail to load.
	 */
	public class TokenKeys {
		public static final String uidKey = "uid";
		public static final String nameKey = "name";
		public static final String signKey = "sign";
		public static final String tokenKey = "token";
		public static final String expiresKey = "expires";
	}

	public AccountService() {
		APP.ensureInitialized();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/**
	 * Every method on this stub is synchronized on it, so calls from all clients run one at a
	 * time.
	 */
	public final AccountProvider.AccountProviderStub binder = new AccountProvider.AccountProviderStub() {

		// Shared by all callers: the last value given to setLoginState goes into every later
		// AuthorActivity launch.
		public boolean showLogin = true;

		/**
		 * save token
		 * 
		 * @return result
		 */
		private boolean saveToken(String appId, String packageName, String packageSign,
				AuthToken token) {
			try {
				SharedPreferences prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
				JSONObject obj = new JSONObject();
				obj.put(TokenKeys.nameKey, packageName);
				obj.put(TokenKeys.signKey, packageSign);
				obj.put(TokenKeys.uidKey, token.getUid());
				obj.put(TokenKeys.tokenKey, token.getToken());
				// Stored as an absolute time: the lifetime in seconds becomes milliseconds added
				// to now, e.g. 3600 is saved as now + 3,600,000.
				obj.put(TokenKeys.expiresKey,
						System.currentTimeMillis() + token.getExpires() * 1000L);
				Util.setSetting(prefs, appId, obj.toString());
				return true;
			} catch (Exception e) {
				// Any failure, such as a JSON error, yields false instead of throwing.
				return false;
			}
		}

		private boolean loadCachedToken(String appId, String packageName, String packageSign,
				AuthToken token) {
			try {
				SharedPreferences prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
				String tokenString = prefs.getString(appId, null);
				String uid = Account.getInstance().getAccountUid(appId);
				if (!TextUtils.isEmpty(tokenString)) {
					JSONObject obj = new JSONObject(tokenString);
					String savedUid = obj.getString(TokenKeys.uidKey);
					String savedName = obj.getString(TokenKeys.nameKey);
					String savedSign = obj.getString(TokenKeys.signKey);
					String savedToken = obj.getString(TokenKeys.tokenKey);
					long expires = obj.getLong(TokenKeys.expiresKey);
					// Reuse needs the current account uid, the caller's package name and signature
					// to match, and an unexpired time; a missing key, bad JSON or a null uid
					// throws inside the try and ends in false.
					if (uid.equals(savedUid)
							&& packageName.equals(savedName)
							&& packageSign.equals(savedSign)
							&& expires >= System.currentTimeMillis()) {
						token.setUid(savedUid);
						token.setToken(savedToken);
						// The token now carries the absolute expiry in milliseconds, not a
						// lifetime in seconds.
						token.setExpires(expires);
						return true;
					}
				}
			} catch (Exception ignored) {
			}
			return false;
		}

		@Override
		public synchronized String getAccountInfo(String appId) throws RemoteException {
			return Account.getInstance().getAccountUid(appId);
		}

		@Override
		public synchronized String getSessionId(String appId) throws RemoteException {
			String sessionId = null;
			// The caller is identified from the binder's calling pid; if that pid can't be
			// resolved to a package and signature, null is returned.
			int pid = Binder.getCallingPid();
			String packageName = Util.getPackageNameByPid(AccountService.this, pid);
			if (packageName == null) {
				return sessionId;
			}
			String sign = Util.getPackageSignatureByPackageName(AccountService.this, packageName);
			if (sign == null) {
				return sessionId;
			}
			if (!signatureForUserName.equals(sign)) {
				return sessionId;
			}
			sessionId = Account.getInstance().getUserName();
			return sessionId;
		}

		@Override
		public synchronized boolean isTokenValid(String appId, AuthToken token)
				throws RemoteException {
			// No particular signature is required here; the caller's name and signature are only
			// passed on to AuthorActivity.
			int pid = Binder.getCallingPid();
			String packageName = Util.getPackageNameByPid(AccountService.this, pid);
			if (packageName == null) {
				return false;
			}

			String sign = Util.getPackageSignatureByPackageName(AccountService.this, packageName);
			if (sign == null) {
				return false;
			}

			Intent intent = new Intent(AccountService.this, AuthorActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("appId", appId);
			intent.putExtra("packageSign", sign);
			intent.putExtra("packageName", packageName);
			intent.putExtra("showLogin", showLogin);
			// 0 marks a validity check; refreshToken launches the same activity with 1.
			intent.putExtra("authFlag", 0);
			safedkStartActivity(AccountService.this, intent);

			boolean login = false;
			// wait releases authLock but not this stub's monitor, so other binder calls stay
			// blocked until notify arrives; an interrupt leaves login false.
			synchronized (authLock) {
				try {
					authLock.wait();
					login = loginSuccess;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// If login failed or no entry is cached, the token keeps its incoming fields; a cached
			// but invalid entry passes back only its status.
			if (login) {
				AuthToken t = tokenCache.get(appId);
				if (t != null && t.isValid()) {
					token.setUid(t.getUid());
					token.setToken(t.getToken());
					token.setExpires(t.getExpires());
					token.setStatus(t.getStatus());
				} else if (t != null) {
					token.setStatus(t.getStatus());
				}
			}
			// Judged on the caller's token after any copy, so a token that arrived valid still
			// returns true even when login failed.
			return token.isValid();
		}

		@Override
		public synchronized void setLoginState(boolean show) throws RemoteException {
			this.showLogin = show;
		}

		@Override
		public synchronized String getAccessToken(String appId) throws RemoteException {
			int pid = Binder.getCallingPid();
			String packageName = Util.getPackageNameByPid(AccountService.this, pid);
			if (packageName == null) {
				return null;
			}
			String sign = Util.getPackageSignatureByPackageName(AccountService.this, packageName);
			if (sign == null) {
				return null;
			}
			if (!signatureForRequest.equals(sign)) {
				return null;
			}
			// The fetch runs inside this binder call, so the caller waits for the code.
			AuthorizationFetcher fetcher = new AuthorizationFetcher();
			String accessCode = fetcher.fetchAuthorizationCode(appId, packageName, sign);
			return accessCode;
		}

		@Override
		public synchronized boolean refreshToken(String appId, boolean force, AuthToken token)
				throws RemoteException {
			int pid = Binder.getCallingPid();
			String packageName = Util.getPackageNameByPid(AccountService.this, pid);
			if (packageName == null) {
				return false;
			}

			String sign = Util.getPackageSignatureByPackageName(AccountService.this, packageName);
			if (sign == null) {
				return false;
			}
			// Without force, a matching unexpired saved token answers at once and no login
			// activity is launched.
			if (!force && loadCachedToken(appId, packageName, sign, token)) {
				return true;
			}
			Intent intent = new Intent(AccountService.this, AuthorActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("appId", appId);
			intent.putExtra("packageSign", sign);
			intent.putExtra("packageName", packageName);
			intent.putExtra("showLogin", showLogin);
			intent.putExtra("authFlag", 1);
			safedkStartActivity(AccountService.this, intent);

			boolean login = false;
			synchronized (authLock) {
				try {
					authLock.wait();
					login = loginSuccess;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			if (login) {
				AuthToken t = tokenCache.get(appId);
				if (t != null && t.isValid()) {
					token.setUid(t.getUid());
					token.setToken(t.getToken());
					token.setExpires(t.getExpires());
					token.setStatus(t.getStatus());
				} else if (t != null) {
					token.setStatus(t.getStatus());
				}
			}
			boolean valid = token.isValid();
			if (valid) {
				// Only valid results are saved; a failed save is ignored and the call still
				// returns true.
				saveToken(appId, packageName, sign, token);
			}
			return valid;
		}
	};

	// logs the call, then starts the activity if an intent is given
	public static void safedkStartActivity(Service service, Intent intent) {
		// The log line is written even when intent is null.
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Service;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		service.startActivity(intent);
	}
}
