/*
 * Web page activity built on ActivityOnline. onCreate reads the launching intent's extras to
 * decide four things: whether finishing should open HomeActivity, whether to restyle the title bar
 * for a pay flow, whether to add a download-manager button, and which url to load. The back key,
 * and the title icon when payType2 stays -1, both go through handleBack3. handleBack3 tries the
 * guide controller, then web history, then handleBack, and finishes only if none of them takes the
 * press. finish clears the download receiver's web view, then either starts HomeActivity or sets
 * result 24576, and closes with a slide-right animation.
 */
package com.torbedor.iReader.online.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.fileDownload.DownloadReceiver;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.launcher.DialogHelper;

public class ActivityWeb extends ActivityOnline {

    /**
     * 要不要启动书架Activity(在onCreate中获取)
     */
    public boolean needStartBookShelf;
    /**
     * Stays -1 unless the intent has isForPay and the title bar exists. Any other value stops
     * onAttachedToWindow from putting handleBack3 on the title icon. The value 127 installs a
     * close icon that finishes directly.
     */
    public int payType2 = -1;

    /**
     * Back order: the guide controller first, then web history, then handleBack(). The page finishes
     * only when none of these consumed the press.
     */
    private void handleBack3() {
        if (controller.onBackPressed()) return;
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            if (handleBack()) return;
            finish();
        }
    }

    /**
     * Adds a centered download icon, 50dp wide, to the custom area of the title bar. Tapping it
     * logs the manage_games event and opens the game manager with a null second argument.
     */
    private void addDownloadIcon() {
        ImageView imageView = new ImageView(getApplicationContext());
        imageView.setImageResource(R.drawable.game_center__game_center_activity__title_bar_download_icon);

        // Converted from dp so the width scales with screen density; the height stays
        // WRAP_CONTENT.
        int widthHeight = Util.dipToPixel(getApplicationContext(), 50);

        LinearLayout linearLayout = new LinearLayout(getApplicationContext());

        linearLayout.setBackgroundResource(R.drawable.online_selector_back_bg);

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BEvent.event("manage_games");
                DialogHelper.openGameManager(ActivityWeb.this, null);
            }
        });
        linearLayout.setGravity(Gravity.CENTER);

        linearLayout.addView(imageView, new LinearLayout.LayoutParams(widthHeight, ViewGroup.LayoutParams.WRAP_CONTENT));

        titleBar.addCustomView(linearLayout);
    }

    /**
     * Does nothing when the bar is missing or already hidden, so calling it more than once is
     * harmless.
     */
    public void hideTitleBar() {
        if (titleBar != null && titleBar.getVisibility() == View.VISIBLE) {
            titleBar.setVisibility(View.GONE);
        }
    }

    public WebView getWebView3() {
        return webView;
    }

    @Override
    public void finish() {
        // Clears the web view reference held by the shared DownloadReceiver instance before the
        // page closes.
        DownloadReceiver.getInstance().setWebView(null);
        // When the launcher asked for the home screen after this page, HomeActivity is started and
        // no result is set. Otherwise the caller receives result code 24576.
        if (needStartBookShelf) {
            startActivitySafely(this, new Intent(this, HomeActivity.class));
        } else {
            setResult(24576);
        }

        super.finish();
        // Called after super.finish() so the slide-right exit animation replaces the default
        // transition.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Runs after onCreate, so payType2 already reflects the pay extras. Only while it is still
        // -1 does the icon get the same back chain as the back key; otherwise the 127 close
        // handler or the default icon stays in place.
        if (titleBar != null) {
            if (titleBar.getVisibility() == View.VISIBLE) {
                if (payType2 == -1) {
                    titleBar.setIconOnClickListener(v -> handleBack3());
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideTopTab();

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            //是否需要在Activity消耗后启动书架Activity
            needStartBookShelf = bundle.getBoolean("needStartBookShelf", false);
            // Pages that return to the home screen get gestures turned off here.
            // onScrollStateChanged also skips scroll updates for them.
            if (needStartBookShelf) {
                setGuestureEnable(false);
            }

            // Pay pages show a progress dialog, and hiding it is scheduled unconditionally after
            // 5000 ms, with no link to the page's loading.
            if (intent.getExtras().getBoolean("isForPay", false)) {
                APP.showProgressDialogDefault();
                APP.postDelayed(5000L, new Runnable() {
                    @Override
                    public void run() {
                        APP.hideProgressDialog();
                    }
                });
                if (titleBar != null) {
                    // getInt gives 0 when payType is absent, which takes the default-icon branch
                    // below.
                    payType2 = intent.getExtras().getInt("payType");
                    if (titleBar.getLeftIconView() != null) {
                        if (payType2 == 127) {
                            titleBar.setIcon(R.drawable.sort_icon_cross);
                            titleBar.setIconOnClickListener(v -> finish());
                        } else {
                            titleBar.setDefaultIcon();
                        }
                    }
                    // The right-side layout and the plain title view are removed, so only the
                    // centered title remains.
                    if (titleBar.getRightLayout() != null) {
                        titleBar.removeView(titleBar.getRightLayout());
                    }
                    if (titleBar.getTitleView() != null) {
                        titleBar.removeView(titleBar.getTitleView());
                    }
                    if (titleBar.getmCenterTitleTextView() != null) {

                        if (titleBar.getmCenterTitleTextView().getLayoutParams() instanceof LinearLayout.LayoutParams) {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleBar.getmCenterTitleTextView().getLayoutParams();
                            // With 127 the centered title gets a right margin of
                            // OnlineTitleBar.itemWidth; any other value clears that margin.
                            if (payType2 == 127) {
                                params.rightMargin = OnlineTitleBar.itemWidth;
                            } else {
                                params.rightMargin = 0;
                            }
                            titleBar.getmCenterTitleTextView().setLayoutParams(params);
                        }

                        String mTitle_custom = intent.getExtras().getString("title");
                        // An empty or missing title extra falls back to a fixed title string.
                        if (!TextUtils.isEmpty(mTitle_custom)) {
                            titleBar.setTitle(mTitle_custom);
                        } else {
                            titleBar.setTitle("PayPal");
                        }
                    }
                }
            }
        }
        if (intent != null) {
            String url = intent.getStringExtra("url");

            if (intent.getBooleanExtra("haveDownloadManager", false)) {
                addDownloadIcon();
            }

            // Only a non-empty url is loaded; without one, nothing is loaded here.
            if (!TextUtils.isEmpty(url)) {
                loadUrlAndOpen(url);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here; handleBack3 decides whether the page actually closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack3();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onScrollStateChanged(boolean scrollOrScrolled) {
        // Scroll-state updates reach the parent only when the page was not opened with
        // needStartBookShelf.
        if (!needStartBookShelf) {
            super.onScrollStateChanged(scrollOrScrolled);
        }
    }

    /**
     * Logs a fixed message and ignores a null intent; a non-null intent is started from the given
     * activity.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if(intent == null) return ;

        activity. startActivity(intent);
    }
}
