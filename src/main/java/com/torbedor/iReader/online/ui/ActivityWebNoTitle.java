/*
 * Full-screen variant of ActivityWeb. onCreate hides the title bar, turns off gestures and the
 * pull-to-refresh gesture around the web view, switches the window to full screen, and overlays a
 * back icon in the top-left corner. Both that icon and the back key finish the page at once and
 * never step back through web history. When a started activity returns result code 4100, its
 * callback method is called in the page's JavaScript.
 */
package com.torbedor.iReader.online.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torbedor.iReader.PullToRefresh.PullToRefreshBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.jsbridge.JsBridgeUtil;

public class ActivityWebNoTitle extends ActivityWeb {

    public ImageView backIcon;

    @Override
    public void finish() {
        // Sets 24576 and then calls ActivityWeb.finish. That call sets the code again, or, when
        // needStartBookShelf is true, also starts HomeActivity.
        setResult(24576);
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The returning activity names a page function in CallBackMethod and its argument in
        // CallBackExtra; when the method is empty, no call is made.
        if (resultCode == 4100) {
            String method = data.getStringExtra("CallBackMethod");
            String callBackExtra = data.getStringExtra("CallBackExtra");
            if (!TextUtils.isEmpty(method)) {
                JsBridgeUtil.callJsWithArg(getWebView3(), method, callBackExtra);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // backIcon is created in onCreate, which runs before the window attaches.
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setGuestureEnable(false);
        disableSwipeBack();

        // FLAG_FORCE_NOT_FULLSCREEN is cleared first so that FLAG_FULLSCREEN can take effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        hideTitleBar();

        //添加返回按钮.
        backIcon = new ImageView(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        backIcon.setImageResource(R.drawable.game_center__html_game_view__back_icon);
        // addContentView lays the icon over the existing content instead of replacing it.
        addContentView(backIcon, layoutParams);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Unlike ActivityWeb, back skips web history and the guide controller and closes the
            // page immediately.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Walks up from the web view through its View ancestors and disables gestures on the nearest
     * PullToRefreshBase. It returns without effect when the web view is null or the chain reaches
     * a parent that is not a View before any PullToRefreshBase.
     */
    public void disableSwipeBack() {
        if (webView == null){
            return;
        }
        PullToRefreshBase pullToRefreshBase = null;
        View view = webView;
        ViewParent parent;
        while (true) {
            parent = view.getParent();
            if (!(parent instanceof View)) {
                break;
            }
            if (parent instanceof PullToRefreshBase) {
                pullToRefreshBase = (PullToRefreshBase) parent;
                break;
            }
            view = (View) parent;
        }

        if (pullToRefreshBase == null) {
            return;
        }
        pullToRefreshBase.setEnableGesture(false);
    }
}
