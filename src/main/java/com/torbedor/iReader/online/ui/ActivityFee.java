/*
 * Payment web page docked to the bottom of the window. onStart renders the HTML cached in the
 * current AutoOrderManager session. The page reports back through numbered messages that
 * onHandleMessage handles by submitting or marking the session, setting RESULT_OK or
 * RESULT_CANCELED, and closing. The close button, and the back key with no web history, both send
 * message 603, so they share one cancel path. When launched with isFromReadPage true, the top bar
 * is hidden and the page fills the frame height; otherwise it is three quarters high with a
 * web-driven title.
 */
package com.torbedor.iReader.online.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import alipay.PayStatus;

import app.autoorder.AutoOrderManager;
import app.autoorder.CacheFeeHandler;
import app.chapter.download.ChapterDownloadManager3;
import app.http.HttpTask;

import net.jalvovia.ApiHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 付费平台WEB Activity
 *
 */
public class ActivityFee extends ActivityOnlineBase {

	public TextView orderTitleView;
	public boolean fromReadPage = false;

	public PayStatus webListener = new PayStatus() {
		@Override
		public void handleWebEvent(CustomWebView webview, int iPayResultCode, Object data) {
			switch (iPayResultCode) {
			// Code 4 carries the page title as a String. orderTitleView is bound only when not
			// launched from the read page.
			case 4:
				if (orderTitleView != null) {
					String title = (String) data;
					orderTitleView.setText(title);
				}
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.online_fee);
		Intent intent = getIntent();
		if (intent != null) {
			fromReadPage = intent.getBooleanExtra("isFromReadPage", false);
		}
		if (fromReadPage) {
			findViewById(R.id.online_fee_top_layout).setVisibility(View.GONE);
		}

		showSystemStatusBar();
		ChapterDownloadManager3.getInstance().setAutoRetry(true);
		DisplayMetrics metrics = APP.getDisplayMetrics(this);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(lp);
		int frameWidth = metrics.widthPixels;
		int frameHeight = metrics.heightPixels;
		// Outside large screens the width is the shorter side and the height is the longer side
		// minus IMenu.MENU_HEAD_HEI, in either orientation. For example, 1080x1920 and 1920x1080
		// both give a width of 1080 and a height of 1920 minus the header.
		if (!APP.isLargeScreen()) {
			frameWidth = metrics.widthPixels < metrics.heightPixels ? metrics.widthPixels : metrics.heightPixels;
			frameHeight = (metrics.widthPixels == frameWidth ? metrics.heightPixels : metrics.widthPixels)
					- IMenu.MENU_HEAD_HEI;
		}
		int layoutHeight = frameHeight;
		// Multiplying before dividing keeps integer precision: a frameHeight of 1600 gives a
		// 1200-pixel page and a bottomOffset of 400.
		if (!fromReadPage) {
			layoutHeight = (frameHeight * 3 / 4);
		}
		findViewById(R.id.online_fee_frame).setLayoutParams(
				new FrameLayout.LayoutParams(frameWidth, layoutHeight));
		bottomOffset = frameHeight - layoutHeight;

		if (!fromReadPage) {
			orderTitleView = (TextView) findViewById(R.id.tv_order_title);
			findViewById(R.id.online_fee_x).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					APP.sendEmptyMessage(603);
				}
			});
		}

		webView = (CustomWebView) findViewById(R.id.online_fee_webview);
		webView.setEventListener(webListener);
		setGuestureEnable(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			this.setFinishOnTouchOutside(false);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// isLoading is only set here, so the page loads on the first start and not on later
		// restarts. The session URL serves as both base and history URL, so relative links in the
		// cached body resolve.
		if (!isLoading) {
			isLoading = true;
			CacheFeeHandler session = AutoOrderManager.getInstance().getCurrentSession();
			if (session != null) {
				webView.loadDataWithBaseURL(session.getUrl(), session.getResponseBody(),
						"text/html", "utf-8", session.getUrl());
			} else {
				// setResult must come before finish for the caller to receive the result; the same
				// order holds in every closing branch below.
				this.setResult(RESULT_CANCELED);
				finish();
			}
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/* 状态栏是否初始化 */
	@Override
	public boolean isCanInitStatusBar() {
		return false;
	}

	@Override
	public void onHandleMessage(Message m) {
		// For 601, an arg1 of 2 goes only to the base handler. Otherwise it calls markDirty,
		// notifies the bookshelf when arg2 is 1, and closes with RESULT_OK.
		switch (m.what) {
			case 601:
				if (m.arg1 == 2) {
					super.onHandleMessage(m);
					break;
				}
				hideProgressDialog();
				AutoOrderManager.getInstance().markDirty();
				if (m.arg2 == 1) {
					AutoOrderManager.getInstance().notifyBookshelf();
				}
				this.setResult(RESULT_OK);
				finish();
				break;
			case 603:
				hideProgressDialog();
				AutoOrderManager.getInstance().submitCurrentSession();
				setResult(RESULT_CANCELED);
				finish();
				break;
			// Same as 603, but with a failure toast.
			case 119:
				hideProgressDialog();
				AutoOrderManager.getInstance().submitCurrentSession();
				APP.showToast(APP.getString(R.string.pack_accept_fail));
				setResult(RESULT_CANCELED);
				finish();
				break;
			case 101:
				// Closes only when the web view has no earlier page.
				if (!webView.canGoBack()) {
					AutoOrderManager.getInstance().submitCurrentSession();
					setResult(RESULT_CANCELED);
					finish();
				}
				break;
			case 602:
				// With an arg1 of 2, the base handler runs and the session is submitted, but the
				// page stays open.
				if (m.arg1 == 2) {
					super.onHandleMessage(m);
					AutoOrderManager.getInstance().submitCurrentSession();
					break;
				}
				hideProgressDialog();
				AutoOrderManager.getInstance().submitCurrentSession();
				APP.showToast(getResources().getString(R.string.oder_fail));
				setResult(RESULT_CANCELED);
				finish();
				break;
			case 90018:
				APP.showToast(APP.getString(R.string.quit_auto_read));
				break;
			default:
				super.onHandleMessage(m);
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 24576 makes the page run its clientWindowClose JavaScript function.
		if (resultCode == 24576) {
			webView.loadUrl("javascript:clientWindowClose()");
		}
	}

	@Override
	public void finish() {
		super.finish();
		Util.overridePendingTransition(this, 0, R.anim.slide_out_bottom_500);
	}

	public int bottomOffset;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Volume keys are consumed on both down and up, so they never reach the base class.
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			return true;
		case KeyEvent.KEYCODE_BACK:
			// Back walks the web history first; on the first page it sends 603, like the close
			// button.
			if (!webView.canGoBack()) {
				APP.sendEmptyMessage(603);
			} else {
				webView.goBack();
			}
			return true;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			return true;
		default:
			break;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Skipped for an empty user name. The listener ignores every event except type 5. A reply with
	 * status 0 stores num, defaulting to 0, under online_shop_products_count. A missing status
	 * counts as -1 and stores nothing, and unparsable JSON is only logged.
	 */
	private void fetchProductCount() {
		String userName = Account.getInstance().getUserName();

		if (!TextUtils.isEmpty(userName)) {

			ApiHttpClient apiClient = new ApiHttpClient();

			OnHttpEventListener listener = new OnHttpEventListener() {

				@Override
				public void onHttpEvent(HttpTask task, int eventType, Object data) {

					// 只处理请求成功返回的数据
					if (eventType != 5) {
						return;
					}

					String json = (String) data;
					try {
						JSONObject object = new JSONObject(json);
						if (object.optInt("status", -1) == 0) {
							int optInt = object.optInt("num", 0);
							SPHelperTemp.getInstance().setInt("online_shop_products_count", optInt);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			};

			apiClient.setListener(listener);
			apiClient.enqueueAsync(URL.appendAllParams(URL.CART_NUM_URL + userName));
		}
	}
}
