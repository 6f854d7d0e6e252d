/*
 * Shows a payment page in a web view laid out as a bottom sheet. Its URL comes from the "url"
 * extra and loads on the first onStart. A launch flagged isFromReadPage gets a full-height frame
 * without the top bar or title. Other launches get three quarters of the height, plus a close
 * button that sends 603. Back, close and message 603 all lead to finish, which plays a slide-out
 * animation.
 */
package com.torbedor.iReader.online.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.datastore.BookDownloadInfo;
import alipay.PayStatus;
import app.chapter.download.ChapterDownloadManager3;

public class ActivityReFee extends ActivityOnlineBase {


    public String url;

    /**
     * Makes the URL load, or the finish when there is no URL, happen only on the first onStart.
     */
    public boolean isStarted;

    /**
     * Set only when not launched from the read page; the web callback's title updates skip it when
     * it is null.
     */
    public TextView titleView;

    /**
     * 是否来自阅读页
     */
    public boolean isFromReadPage = false;

    public static TextView getTitleView(ActivityReFee activityReFee) {
        return activityReFee.titleView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_fee);
        Intent intent = getIntent();
        if (intent != null) {
            isFromReadPage = intent.getBooleanExtra("isFromReadPage", false);
        }
        if (isFromReadPage) {
            View toplayer = findViewById(R.id.online_fee_top_layout);
            toplayer.setVisibility(View.GONE);
        }
        BEvent.event("pop03");
        ChapterDownloadManager3.getInstance().setAutoRetry(true);
        final DisplayMetrics dm = APP.getDisplayMetrics(this);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        int w = 0;
        int h = 0;

        // In landscape the display size is used as it is. Otherwise the width becomes the shorter
        // side and the height the longer one, so 1080x1920 gives w=1080 and h=1920.
        if (APP.isLandscape()) {
            w = dm.widthPixels;
            h = dm.heightPixels;
        } else {
            int x = Math.min(dm.widthPixels, dm.heightPixels);

            int s = dm.widthPixels;
            if (x == s) {
                s = dm.heightPixels;
            }
            w = x;
            h = s;
        }


        // Not from the read page, 1920 becomes 1920*3/4 = 1440 px of height.
        int ext = isFromReadPage ? h : h * 3 / 4;
        FrameLayout.LayoutParams WP = new FrameLayout.LayoutParams(w, ext);
        View frame = findViewById(R.id.online_fee_frame);
        frame.setLayoutParams(WP);
        if (!isFromReadPage) {
            titleView = (TextView) findViewById(R.id.tv_order_title);

            findViewById(R.id.online_fee_x).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    APP.sendEmptyMessage(603);
                }
            });
        }
        webView = (CustomWebView) findViewById(R.id.online_fee_webview);
        webView.setEventListener(webCallback);
        setGuestureEnable(false);
        if (intent != null) {
            url = intent.getStringExtra("url");
        }
        // FLAG_SECURE blocks screenshots of the payment page and blanks it in the recent-apps
        // list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

    }

    /**
     * Page event 5 posts handler message 4, and event 4 sets the order title from the message
     * string.
     */
    public PayStatus webCallback = new PayStatus() {

        @Override
        public void handleWebEvent(CustomWebView customWebView, int m, Object message) {
            switch (m) {
                case 5:
                    mHandler.sendEmptyMessage(4);
                    break;
                case 4:
                    if (titleView != null) {
                        String name = (String) message;
                        titleView.setText(name);
                    }
                    break;

                default:
                    break;
            }
        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returning screen with result code 24576 makes the page close itself through
        // clientWindowClose.
        if (resultCode == 24576) {
            webView.loadUrl("javascript:clientWindowClose()");
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            // The shared close path used by the close button, the back key and declined installs:
            // it resets the download type and then finishes.
            case 603:

                BookDownloadInfo.getInstance().resetType();

                hideProgressDialog();
                finish();
                break;
            case 101:
                // Finishes only when the web view has no history left to go back through.
                if (!webView.canGoBack())
                    finish();
                break;
            case 90018:
                APP.showToast(APP.getString(R.string.quit_auto_read));
                break;
            case 80050:
                hideProgressDialog();
                finish();
                break;
            default:
                super.onHandleMessage(msg);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                // Back walks the page history first and closes through 603 at its start; the
                // volume keys are consumed on both down and up, so they do nothing here.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    APP.sendEmptyMessage(603);
                }

                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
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

    @Override
    public void onStart() {
        super.onStart();
        if (!isStarted) {
            isStarted = true;

            if (url != null) {
                webView.loadUrl(url);
            } else {
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean isCanInitStatusBar() {
        return false;
    }

    @Override
    public void finish() {

        // The slide-out animation is set after super.finish so that it applies to this exit.
        BEvent.event("pop0301");
        super.finish();

        Util.overridePendingTransition(this, 0, R.anim.slide_out_bottom_500);

    }

}
