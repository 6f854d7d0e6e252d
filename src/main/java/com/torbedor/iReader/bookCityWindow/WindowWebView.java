/*
 * WebView for pop-up content that turns on JavaScript, exposes a JavascriptAction bridge, and
 * loads every navigation in itself unless the URL asks for an outside launch. Page events reach
 * one WebWindowListener as codes: 2 with the page title, 3 when a page finishes, and 4 on a load
 * error. Its height comes from a size code, which CommonWindow.setSize forwards here.
 */
package com.torbedor.iReader.bookCityWindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import app.window.WebWindowListener;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.AbsDownloadWebView;
import com.torbedor.iReader.online.JavascriptAction;
import com.torbedor.read.R;

/**
 * 功能：弹窗界面WebView
 */
public class WindowWebView extends AbsDownloadWebView {

	/**
	 * When null, every page event is dropped.
	 */
	public WebWindowListener progressListener;

	public WindowWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSettings();
	}

	public WindowWebView(Context context) {
		super(context);
		initSettings();
	}

	private void initSettings() {
		getSettings().setJavaScriptEnabled(true);
		getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

		// 优化被攻击 start
		getSettings().setAllowFileAccess(false);
		getSettings().setAllowFileAccessFromFileURLs(false);
		getSettings().setAllowUniversalAccessFromFileURLs(false);

		JavascriptAction javascriptAction = new JavascriptAction(this);

		// Scripts reach the bridge under this global name, from every page this view loads.
		addJavascriptInterface(javascriptAction, "TorbeDorJS"); // js接口

		setWebViewClient(new WebViewClient() {

			@Override
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (progressListener != null) {
					progressListener.onWindowEvent(WindowWebView.this,
							3, "");
				}
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			// errorCode, description and failingUrl are not passed on; the listener gets only code
			// 4 and an empty string.
			@Override
			public void onReceivedError(WebView view, int errorCode,
										String description, String failingUrl) {
				if (progressListener != null) {
					progressListener.onWindowEvent(WindowWebView.this,
							4, "");
				}
			}

			// The check ignores case, so "Launch=Outside" also goes to the external opener. Any
			// exception, including one from the opener or from a null url, shows a toast instead.
			// The method always returns true, so the system never handles a URL itself.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				try {
					if (url.toLowerCase().contains("launch=outside")) {
						APP.openExternalUrl(url);
						return true;
					}
				} catch (Exception ex) {
					APP.showToast(APP.getString(R.string.need_web_browser));
					return true;
				}
				view.loadUrl(url);
				return true;
			}
		});
		// 优化被攻击 end

		setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				// The title is delivered before super runs.
				if (progressListener != null)
					progressListener.onWindowEvent(WindowWebView.this,
							2, title);
				super.onReceivedTitle(view, title);
			}

		});
	}

	/**
	 * 设置弹窗的大小
	 */

	public void setSize(int size) {
		// Height is display height times a fraction using integer math: on a 1920 px display, size
		// 1 gives 480, size 2 gives 5760 / 7 = 822, and size 3 or any other value gives 1200.
		// Alignment to the parent bottom only takes effect inside a RelativeLayout parent.
		RelativeLayout.LayoutParams layoutParams =
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

		switch (size) {
			case 1:
				layoutParams.height = DeviceInfor.DisplayHeight() * 1 / 4;
				break;
			case 2:
				layoutParams.height = DeviceInfor.DisplayHeight() * 3 / 7;

				break;
			case 3:
				layoutParams.height = DeviceInfor.DisplayHeight() * 5 / 8;
				break;
			default:
				layoutParams.height = DeviceInfor.DisplayHeight() * 5 / 8;
				break;
		}
		setLayoutParams(layoutParams);
	}

	public void setmIWbViewProgListener(WebWindowListener listener) {
		progressListener = listener;
	}
}
