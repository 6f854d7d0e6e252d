/*
 * Puts a CustomWebView inside a pull-to-refresh layout and drives the refresh spinner from the web
 * view's events. The nesting is ZYSwipeRefreshLayout, then a FrameLayout, then the web view. The
 * FrameLayout also holds the NoDataView error view, which showErrorState adds and a delayed
 * runnable posted by showWebView removes. As URL interceptor it defers to an optional
 * UrlLoadProcesser. As event listener it reacts to each event type, then passes the event on to
 * webListener.
 */
package com.torbedor.iReader.online.ui;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

import alipay.PayStatus;

/**
 * 支持下拉刷新的WebView
 *
 *
 */
public class ProgressWebView extends RelativeLayout implements PayStatus, CustomWebView.UrlInterceptor {

    public ZYSwipeRefreshLayout mPtrLayout;
    public CustomWebView mWebView;
    /**
     * Controls only whether event types 1 and 8 start the spinner; the code that stops it ignores
     * this flag.
     */
    public boolean showProgressBar;
    public Context mContext;
    public View mErrorView = null;
    public PayStatus webListener;
    public UrlLoadProcesser urlLoadProcesser;

    public interface UrlLoadProcesser {
        public boolean shouldOverrideUrlLoading(ProgressWebView view,String url);
    }

    /**
     * Constructor
     *
     * @param context
     */
    public ProgressWebView(Context context) {
        super(context);
        mContext = context;
        initWebView();
    }

    public CustomWebView getWebView() {
        return mWebView;
    }

    /**
     * 开始下拉刷新
     */
    private void startRefreshing() {
        mPtrLayout.startRefreshing();
    }

    /**
     * 停止下拉刷新
     */
    private void stopRefreshing() {
        mPtrLayout.stopRefreshing();
    }

    /**
     * Returns true only when isBackActionEnabled is false and goBackIfPossible returns true; the
     * && means goBackIfPossible is not called at all when the back action is enabled.
     */
    public boolean showProgressIfLoading() {
        if (!mWebView.isBackActionEnabled() && mWebView.goBackIfPossible()) {
            setShouldShowProgressBar(true);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Must run before anything touches mPtrLayout or mWebView, which is why initWebView calls it
     * first.
     */
    public void initLayout() {
        mPtrLayout = new ZYSwipeRefreshLayout(mContext);
        mPtrLayout.setColorSchemeColors(mContext.getResources().getColor(R.color.app_theme_color));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(mPtrLayout, layoutParams);

        // This FrameLayout is the web view's parent, and the error view is added to it beside the
        // web view.
        FrameLayout base = new FrameLayout(mContext);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mPtrLayout.addView(base, layoutParams2);

        mWebView = new CustomWebView(mContext);
        mWebView.setUrlLoadType(1);
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        base.addView(mWebView, layoutParams3);
        // Registers this view so that shouldIntercept receives the URLs the web view is about to
        // load.
        mWebView.setLoadUrlProcesser(this);
    }

    private void initWebView() {
        initLayout();

        showProgressBar = true;

        mPtrLayout.setRefreshableView(mWebView);
        mPtrLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A pull sets the flag back to true, so the next start events show the spinner
                // even if it was switched off before.
                ProgressWebView.this.showProgressBar = true;
                BEvent.event("pulldown_refresh");
                String url = mWebView.getOriginalUrl();
                // An empty or null original URL starts no load.
                if (!TextUtils.isEmpty(url)) {
                    mWebView.stopLoading();
                    // For a URL containing this marker the current page is reloaded instead of
                    // loading that URL again.
                    if(url.contains("data:text/html,chromewebdata")){
                        mWebView.reload();
                    } else {
                        mWebView.loadUrl(url);
                    }

                }
            }
        });
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mWebView.setVerticalScrollBarEnabled(false);


        mWebView.setShowImage(true);

        // Must focus.
        mWebView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();
                // Asks for focus on down and up only, and returning false leaves the web view to
                // handle the touch itself.
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                    if (!view.hasFocus()) {
                        view.requestFocus();
                    }
                }
                return false;
            }
        });
        mWebView.setEventListener(this);
    }

    public void loadUrl2(String url) {
        mWebView.loadUrl(url);
    }

    /**
     * Posted 600ms after event types 0 and 3, so the spinner stops a moment after the event.
     */
    public Runnable stopRefreshRunnable = new Runnable() {

        @Override
        public void run() {
            stopRefreshing();
        }
    };

    public Runnable removeErrorViewRunnable = new Runnable() {

        @Override
        public void run() {
            ViewGroup vg = (ViewGroup) mWebView.getParent();
            // More than one child in the web view's parent means the error view is in place.
            if (vg.getChildCount() > 1) {
                vg.removeView(mErrorView);
            }
            vg.postInvalidate();
        }
    };

    public void showErrorState() {
        // Cancels a pending removal from showWebView, so that removal cannot take away the error
        // view shown now; getHandler is null while the view is detached.
        Handler handler = getHandler();
        if (handler != null)
            handler.removeCallbacks(removeErrorViewRunnable);
        ViewGroup vg = (ViewGroup) mWebView.getParent();
        // The error view is already shown, so it is not added a second time.
        if (vg.getChildCount() > 1) {
            return;
        }

        ensureErrorView();
        mWebView.setVisibility(View.GONE);
        vg.addView(mErrorView);
        vg.postInvalidate();
    }

    public void showWebView() {
        mWebView.setVisibility(View.VISIBLE);
        final Handler handler = getHandler();
        if (handler != null) {
            // The removal runs 200ms later; nothing is posted while the view has no handler.
            handler.postDelayed(removeErrorViewRunnable, 200);
        }
    }

    public void setCacheMode(int mode) {
        mWebView.setCacheMode(mode);
    }


    public void setLoadUrlProcesser(UrlLoadProcesser processer) {
        this.urlLoadProcesser = processer;
    }

    public void stopAndClear() {
        mWebView.stopLoading();
        mWebView.clearView();
    }

    @Override
    public boolean shouldIntercept(CustomWebView webView, String url) {
        // The processor's return value becomes the interception result.
        if(urlLoadProcesser!=null){
            return urlLoadProcesser.shouldOverrideUrlLoading(this,url);
        }
        // Without a processor the link loads here, as the processor's own loads do.
        webView.loadUrl(url);
        return false;
    }

    public void setShouldShowProgressBar(boolean show) {
        // The flag is stored even before the layout exists, and then only the spinner call is
        // skipped.
        showProgressBar = show;
        if (mPtrLayout != null) {
            if (showProgressBar)
                startRefreshing();
            else
                stopRefreshing();
        }
    }

    public void setWebListener(PayStatus listener) {
        this.webListener = listener;
    }

    @Override
    public void handleWebEvent(CustomWebView webView, int type, Object arg) {
        // Types 0 and 3 clear the history once if ActivityOnline.pendingClearHistory is set,
        // resetting it, and stop the spinner after 600ms; type 0 also shows the error view. Types
        // 1 and 8 start the spinner when showProgressBar is set. Type 7 stops it when arg is an
        // Integer of at least 100, and type 6 shows the web view.
        switch (type) {
            case 0:
                if (ActivityOnline.pendingClearHistory) {
                    ActivityOnline.pendingClearHistory = false;
                    mWebView.clearHistory();
                }
                if (mPtrLayout != null)
                    mPtrLayout.postDelayed(stopRefreshRunnable, 600);
                showErrorState();
                break;
            case 1:
                if (showProgressBar)
                    startRefreshing();
                break;
            case 3:
                if (ActivityOnline.pendingClearHistory) {
                    ActivityOnline.pendingClearHistory = false;
                    mWebView.clearHistory();
                }
                if (mPtrLayout != null)
                    mPtrLayout.postDelayed(stopRefreshRunnable, 600);
                break;
            case 7:
                if (arg instanceof Integer && (Integer) arg >= 100) {
                    stopRefreshing();
                }
                break;
            case 8:
                if (showProgressBar)
                    startRefreshing();
                break;
            case 6:
                showWebView();
                break;
            default:
        }
        // Every type is forwarded after the local handling, including types this switch ignores.
        if (webListener != null)
            webListener.handleWebEvent(webView, type, arg);
    }

    public void ensureErrorView() {
        // Built once on first need and reused; its retry click reloads the web view.
        if (mErrorView == null) {
            NoDataView n = new NoDataView(mContext);
            n.setRetryClickListener(view -> mWebView.reload());
            mErrorView = n;
        }
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initWebView();
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initWebView();
    }

    /**
     * Loading always stops; the result is true only when a running spinner was stopped here.
     */
    public boolean stopLoadingAndRefresh() {
        mWebView.stopLoading();
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            stopRefreshing();
            return true;
        } else
            return false;
    }
}
