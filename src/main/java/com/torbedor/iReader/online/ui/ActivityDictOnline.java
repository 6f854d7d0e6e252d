/*
 * Online dictionary screen with a web view and back, forward, refresh and close buttons. onCreate
 * reads the page address from the Intent's "url" extra before initViews, which binds the buttons
 * and the inherited webView, attaches webListener and loads the page. webListener reacts to
 * numeric web events: it shows error views, stops the refresh spinner and updates the arrow icons
 * once loading completes.
 */
package com.torbedor.iReader.online.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torbedor.iReader.guide.RotateRefreshImageView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import alipay.PayStatus;

/**
 * 在线词典页面
 */
public class ActivityDictOnline extends ActivityOnlineBase implements
		View.OnClickListener {

	public String url;
	public LinearLayout titleBar;
	public ImageView closeButton;
	public ImageView goBackButton;
	public ImageView goForwardButton;
	public RotateRefreshImageView refreshButton;
	public PayStatus webListener = new PayStatus() {
		@Override
		public void handleWebEvent(CustomWebView webview, int iPayResultCode,
				Object data) {
			// Code 0 shows the error view, 6 shows it after a delay, 5 hides the progress dialog
			// and stops the refresh spin, and 7 carries the load progress as an Integer.
			switch (iPayResultCode) {
			case 0:
				showErrorView();
				break;
			case 6:
				showErrorViewDelayed();
				break;
			case 5:
				hideProgressDialog();
				refreshButton.stopRotate();
				break;
			case 7:
				int progress = (Integer) data;
				// At 100 or more, each arrow gets its "1" icon when that navigation is possible
				// and its "2" icon otherwise.
				if (progress >= 100) {
					if (webView.canGoBack()) {
						goBackButton.setImageResource(R.drawable.dict_baidu_goback1);
					} else {
						goBackButton.setImageResource(R.drawable.dict_baidu_goback2);
					}
					if (webView.canGoForward()) {
						goForwardButton.setImageResource(R.drawable.dict_baidu_goforward1);
					} else {
						goForwardButton.setImageResource(R.drawable.dict_baidu_goforward2);
					}
				}
				break;
			}
		}
	};

	private void loadInitialUrl(String url) {
		// History is cleared first so the loaded page becomes the bottom of the back stack.
		webView.clearHistory();
		webView.loadUrl(url);
	}

	private void initViews() {
		titleBar = (LinearLayout) findViewById(R.id.dict_online_titlebar);
		webView = (CustomWebView) findViewById(R.id.dict_webview);
		closeButton = (ImageView) findViewById(R.id.dict_baidu_close);
		goBackButton = (ImageView) findViewById(R.id.dict_baidu_goback);
		goForwardButton = (ImageView) findViewById(R.id.dict_baidu_goforward);
		refreshButton = (RotateRefreshImageView) findViewById(R.id.dict_baidu_refresh);
		closeButton.setOnClickListener(this);
		goBackButton.setOnClickListener(this);
		goForwardButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		// The spinner runs until the code 5 event arrives. The listener is attached before loading
		// so events from the first load reach it.
		refreshButton.startRotate();
		webView.setEventListener(webListener);
		loadInitialUrl(url);
	}

	@Override
	public void finish() {
		super.finish();
		// The exit animation is set after super.finish so it replaces the default close
		// transition.
		Util.overridePendingTransition(this, 0, R.anim.options_panel_exit);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.dict_baidu_goback) {
			if (webView.canGoBack()) {
				webView.goBack();
			}
		} else if (view.getId() == R.id.dict_baidu_goforward) {
			if (webView.canGoForward()) {
				webView.goForward();
			}
		} else if (view.getId() == R.id.dict_baidu_refresh) {
			webView.reload();
			refreshButton.startRotate();
		} else if (view.getId() == R.id.dict_baidu_close) {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setGuestureEnable(false);
		this.setContentView(R.layout.dict_online);
		url = getIntent().getStringExtra("url");
		initViews();
	}
}
