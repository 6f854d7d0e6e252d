/*
 * Shows the provider's authorization page in a full-window WebView inside a dialog, and turns the
 * browser's arrival at the redirect address into an AuthListener callback. The constructor builds
 * the window and then the WebView, which starts loading authUrl immediately. AuthWebViewClient
 * watches each page start, and the first URL beginning with redirectBase is parsed by
 * handleRedirect into a Bundle of its query and fragment parameters. Load errors dismiss the
 * dialog and report onError, and backing out of the first page reports onCancel.
 */
package oauth;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

public class AuthDialog extends Dialog implements View.OnTouchListener {

    public RelativeLayout container;
    public WebView webView;
    public String authUrl;
    public String redirectBase;
    public AuthListener listener;

    public AuthDialog(Context context, String authUrl,
                      String redirectBase, AuthListener listener) {
        super(context);
        this.listener = listener;
        this.authUrl = authUrl;
        this.redirectBase = redirectBase;

        // An empty redirectBase is rejected because every URL starts with the empty string, so the
        // very first page load would be taken as the redirect.
        if (TextUtils.isEmpty(redirectBase)) {
            throw new IllegalArgumentException("redirectBase empty");
        }

        initWindow(context);
        setupWebView(context);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's own history first; only when there is nothing to go
        // back to is the dialog closed and the cancel reported.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void initWindow(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        container = new RelativeLayout(getContext());
        ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addContentView(container, layout);
    }


    private void setupWebView(Context context) {
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);

        webView.setWebViewClient(new AuthWebViewClient());
        webView.loadUrl(authUrl);
        webView.requestFocus();
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Kept hidden until onPageFinished makes it visible, so a blank view is not shown while
        // the first page loads.
        webView.setVisibility(View.INVISIBLE);

        container.addView(webView);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        return false;
    }

    public class AuthWebViewClient extends WebViewClient {

        /**
         * Set on the first matching redirect, so any later page start matching redirectBase is
         * passed through instead of producing a second callback.
         */
        public boolean redirectHandled;

        public AuthWebViewClient() {
            super();
            redirectHandled = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (url.startsWith(redirectBase) && !redirectHandled) {
                redirectHandled = true;

                // The dialog is dismissed before the listener runs, and loading of the redirect
                // target is stopped only after the callback returns.
                dismiss();

                handleRedirect(view, url);
                view.stopLoading();
                return;
            }

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {

            super.onReceivedError(view, errorCode, description, failingUrl);

            dismiss();

            if (listener != null) {
                listener.onError();
            }
        }

    }

    /**
     * Any error parameter, in either the query or the fragment, selects onError; otherwise the
     * whole Bundle, including code and state, goes to onComplete.
     */
    private void handleRedirect(WebView view, String url) {
        Bundle extras = UrlBundleParser.parseUrlBundle(url);

        String error = extras.getString(OAuthConstants.ERROR);
        if (listener != null) {
            if (error == null) {
                listener.onComplete(extras);
            } else {
                listener.onError();
            }
        }
    }
}
