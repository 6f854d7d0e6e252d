/*
 * Runs a LINE sign-in and finishes with a result for the calling activity. onCreate first
 * registers loginCallback with a PhoneBindTask through AuthorizeHelper, then logs out and starts a
 * fresh LINE login whose listener sends success, cancel or error to ShareManager notifications for
 * loginType. loginCallback shows and hides the progress dialog on the application handler and, on
 * completion or cancel, sets RESULT_OK and finishes 500 ms later. Only the completion path puts an
 * isLoginSuccess extra in the result.
 */
package com.torbedor.iReader.setting.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.read.R;

import app.account.auth.AuthorizeHelper;
import app.account.auth.BundleCallback;
import app.account.auth.PhoneBindTask;
import app.account.auth.ThirdPartyBinder;

import app.login.DecimalValue;

import jp.line.android.sdk.LineSdkContextManager;
import jp.line.android.sdk.login.LineAuthManager;
import jp.line.android.sdk.login.LineLoginFuture;
import jp.line.android.sdk.login.LineLoginFutureListener;

import app.platform.ShareManager;
import app.platform.ShareResult;

public class ActivityLineLoginBridge extends FragmentActivityBase {

	/**
	 * Each callback posts its work to the application handler, so dialog and toast calls run on
	 * that handler's thread whichever thread the binder calls from.
	 */
	public BundleCallback loginCallback = new BundleCallback() {

		@Override
		public void onBundStart() {
			IreaderApplication.getInstance().getHandler().post(new Runnable() {
				@Override
				public void run() {
					showProgressDialog(getString(R.string.progressing));
				}
			});
		}

		@Override
		public void onBundComplete(final boolean isBundSuccess, final int errCode) {
			IreaderApplication.getInstance().getHandler().post(new Runnable() {
				@Override
				public void run() {
					hideProgressDialog();
					Intent data = new Intent();
					if (isBundSuccess) {
						APP.showToast(R.string.bind_status_success);
						// onCreate sets loginType to "line", so unless the public field is changed
						// elsewhere, only the Line event is recorded here.
						if ("weixin".equals(loginType)) {
							BEvent.gaEvent("ActivityAccountSetting", "add_logindone", "add_logindone_Wechat", null);
						} else if ("facebook".equals(loginType)) {
							BEvent.gaEvent("ActivityAccountSetting", "add_logindone", "add_logindone_FB", null);
						} else if ("google_plus".equals(loginType)) {
							BEvent.gaEvent("ActivityAccountSetting", "add_logindone", "add_logindone_G+", null);
						} else if ("line".equals(loginType)) {
							BEvent.gaEvent("ActivityAccountSetting", "add_logindone", "add_logindone_Line", null);
						}
						data.putExtra("isLoginSuccess", true);
					} else {
						// The toast joins the bind-failure text, a comma and the message
						// ShareManager returns for errCode.
						APP.showToast(APP.getString(R.string.bind_status_fail) + ", " + ShareManager.getLoginErrorMessage(new DecimalValue(), errCode));
						data.putExtra("isLoginSuccess", false);
					}
					setResultDelayed(data);
				}
			});
		}

		@Override
		public void onBundCancel() {
			IreaderApplication.getInstance().getHandler().post(new Runnable() {
				@Override
				public void run() {
					hideProgressDialog();
					APP.showToast(R.string.bind_action_cancel);
					finishWithResultDelayed();
				}
			});
		}
	};

	/**
	 * Both delayed finishers wait 500 ms on mHandler after any toast; this one sets RESULT_OK with
	 * no data Intent, so a caller reading isLoginSuccess gets no extra on this path.
	 */
	private void finishWithResultDelayed() {
		mHandler.postDelayed(new Runnable() {
			@Override public void run() {
				setResult(RESULT_OK);
				finishNoAnim();
			}
		}, 500);
	}

	private void setResultDelayed(final Intent data) {
		mHandler.postDelayed(new Runnable() {
			@Override public void run() {
				setResult(RESULT_OK, data);
				finishNoAnim();
			}
		}, 500);
	}

	public String loginType;

	@Override public boolean isEnableGuesture() {
		return false;
	}

	@Override public void onCreate(@Nullable Bundle savedInstanceState) {
		mIsInitBaseStatusBar = false;
		super.onCreate(savedInstanceState);
		SystemBarUtil.setMainStatusBarTransparent(this);
		// Order matters: loginCallback is registered before startLineLogin runs, and loginType is
		// set before any listener result can read it.
		initPlatformLogin("line");
		loginType = "line";
		startLineLogin();

		BEvent.gaEvent("ActivityAccountSetting", "add_login", "add_login_Line", null);
	}

	private void startLineLogin() {

		LineAuthManager authManager = LineSdkContextManager.getSdkContext().getAuthManager();
		// With no auth manager no login can start, so the activity ends after 500 ms with
		// RESULT_OK and no data.
		if (authManager == null) {
			finishWithResultDelayed();
			return;
		}
		// Logging out first means the login below always starts from a signed-out state.
		authManager.logout();
		LineLoginFuture loginFuture = authManager.login(this);

		loginFuture.addFutureListener(new LineLoginFutureListener() {
			@Override
			public void loginComplete(LineLoginFuture future) {
				APP.hideProgressDialog();
				switch (future.getProgress()) {
					case SUCCESS:
						sendAccessToken(future);
						break;
					case CANCELED:
						onLoginCancelled(future);
						break;
					default:
						onLoginError(future);
						break;
				}
			}
		});

		showProgressDialog(getString(R.string.progressing));
	}

	private void sendAccessToken(LineLoginFuture future) {
		// A success without a token only shows a failure toast; no ShareManager notification is
		// sent and this path does not finish the activity.
		if (future.getAccessToken() == null) {
			IreaderApplication.getInstance().getHandler().post(new Runnable() {
				@Override
				public void run() {
					APP.showToast(R.string.authorize_failure);
				}
			});
			return;
		}
		ShareResult shareResult = new ShareResult("line");
		// The LINE fields are mapped as mid into token, accessToken into url and expire into
		// expiresAt.
		shareResult.token = future.getAccessToken().mid;
		shareResult.url = future.getAccessToken().accessToken;
		shareResult.expiresAt = future.getAccessToken().expire;

		sendLoginInfo(shareResult);
	}

	/**
	 * A cancel reports the cancel for loginType and ends with RESULT_OK and no data; the future
	 * itself is not read.
	 */
	private void onLoginCancelled(LineLoginFuture future) {
		reportLoginDone();
		finishWithResultDelayed();
	}

	private void onLoginError(LineLoginFuture future) {
		reportError("login error");
		APP.showToast(R.string.authorize_failure);
		finishWithResultDelayed();
	}

	private void reportLoginDone() {
		ShareManager.notifyCancel(loginType);
	}

	private void reportError(String error) {
		ShareManager.notifyFailure(loginType, error);
	}

	private void sendLoginInfo(ShareResult result) {
		ShareManager.notifySuccess(loginType, result);
	}

	private void initPlatformLogin(String platformId) {
		// The PhoneBindTask gets loginCallback as its listener, and AuthorizeHelper starts
		// authorizing platformId with the application context rather than the activity.
		ThirdPartyBinder binder = new PhoneBindTask();
		binder.setListener(loginCallback);

		AuthorizeHelper helper = new AuthorizeHelper(binder);
		helper.startAuthorize(getApplicationContext(), platformId);
	}
}
