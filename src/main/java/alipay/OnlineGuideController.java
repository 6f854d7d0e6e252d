/*
 * Manages a stack of web-page covers for the online store. Each new OnlineCoverView gets this
 * controller as its URL-load handler and operation listener, is pushed into the container, and
 * currentCoverView is kept on the container's last child. Link clicks reach
 * shouldOverrideUrlLoading, which either stacks a new cover or hands the URL to the GuideListener.
 * Back presses first deal with any guide popup and then pop the top cover. On view changes it may
 * show a one-time home guide, then a one-time gesture guide, storing each shown flag in
 * SPHelperTemp, while icon updates wait in posted runnables until the container stops scrolling.
 */
package alipay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.AbsDownloadWebView;
import com.torbedor.iReader.guide.GuideUtil;
import com.torbedor.iReader.online.ui.ActivityOnline;
import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.iReader.online.ui.OnlineCoverView;
import com.torbedor.iReader.online.ui.OnlineCoverViewContainer;
import com.torbedor.iReader.online.ui.OnlineCoverView;
import com.torbedor.iReader.online.ui.ProgressWebView;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.HashMap;

import app.popup2.AnimatedPopupWindow;

/**
 * 在线书城翻页模式主页面逻辑控制类
 **/
public class OnlineGuideController implements ProgressWebView.UrlLoadProcesser, OnlineCoverViewContainer.OnViewStateChangeListener,
        OnlineCoverView.CoverOperationListener {
    /**
     * Used to build the guide views, to pick the guide wording from whether it is an Activity with
     * a parent, and to reach updateWriteIcon when it is an ActivityOnline.
     */
    public Context context;
    /**
     * Stack of covers; the top cover is always read as the child at getChildCount() - 1.
     */
    public OnlineCoverViewContainer coverContainer;
    /**
     * May be null until setListener is called; every call through it is guarded by a null check,
     * so events before then are dropped.
     */
    public GuideListener listener;
    /**
     * Set to the top child in createCoverView and onViewChanged; hasPreviousCover and operation
     * 128 read it.
     */
    public OnlineCoverView currentCoverView;

    /**
     * Read from preferences at construction and set only after a guide popup has actually been
     * shown; onViewChanged offers the gesture guide only once this is true.
     */
    public boolean homeGuideShown;
    public boolean gestureGuideShown;
    /**
     * Built lazily on the first showHomeGuide run and reused afterwards.
     */
    public PopupWindow homeGuidePopup;
    public AnimatedPopupWindow gestureGuideView;
    /**
     * One shared runnable for all covers: posting it for a new cover retargets it, and
     * updateEditIconVisibility removes it from the top cover before its own update.
     */
    public BackIconTask backIconTask = new BackIconTask();

    public static final String GA_CATEGORY_ONLINE = "ActivityOnline";
    public static final String EVENT_BUTTON_PRESS = "button_press";

    public static final int FLAG_NONE = 0;
    /**
     * Passed to setWebViewCacheMode for every cover made by createCoverView.
     */
    public static final int DEFAULT_CACHE_MODE = -1;

    public static final int TYPE_NONE = 0;

    /**
     * Host callbacks; the controller never touches the activity's UI for these actions directly.
     */
    public interface GuideListener {
        void onBackRequested();

        void onLoginRequested();

        void onOpenUrl(String url, boolean open_in_new_page);

        void onWebViewChanged(CustomWebView webView);

        /**
         * createCoverView and onViewChanged pass the negation of hasPreviousCover, so true means
         * there is no earlier cover to go back to.
         */
        void onScrollStateChanged(boolean scrollEnabledLeft);

        /**
         * When true, a guide popup is still built but not shown and its preference flag is not
         * written, so a later view change can offer it again.
         */
        boolean isGuideBlocked();
    }

    public OnlineGuideController(Context context, OnlineCoverViewContainer coverContainer) {
        this.context = context;
        this.coverContainer = coverContainer;
        // init runs inside the constructor, so the guide flags are loaded before any view-change
        // callback can arrive.
        init();
    }

    private void init() {
        // Left scrolling starts disabled, and registering as the state listener routes
        // onViewChanged and onScrollEnabledChanged here.
        coverContainer.setCanScrollLeft(false);
        coverContainer.setOnViewStateChangeListener(this);
        loadGuideFlags();
    }

    /**
     * Polls every 20 ms until the container reports its scroll finished, then shows the back icon
     * and title of its cover; with a 70 ms scroll it runs about four times before showing them.
     */
    public class BackIconTask implements Runnable {
        public OnlineCoverView coverView;

        @Override
        public void run() {
            // A task posted before setView has any target does nothing.
            if (coverView == null)
                return;
            if (coverContainer.isScrollFinished()) {
                coverView.setBackIconVisiable(View.VISIBLE);
                coverView.setTitleTextVisiable(View.VISIBLE);
            } else {
                // Reposts itself on the same cover, so it stops only when scrolling ends or its
                // callbacks are removed.
                coverView.postDelayed(this, 20);
            }
        }

        public void setView(OnlineCoverView coverView) {
            this.coverView = coverView;
        }
    }

    /**
     * A null cover is ignored; the task's target is replaced first, so a pending run for an older
     * cover will update the new one instead.
     */
    private void postBackIconTask(OnlineCoverView coverView) {
        if (coverView != null) {
            backIconTask.setView(coverView);
            coverView.post(backIconTask);
        }
    }

    /**
     * Only new users of the current version see it; the body is posted so the container's screen
     * position is read on a later UI loop pass.
     */
    private void showHomeGuide() {
        if (!GuideUtil.isNewUserCurrentVersion())
            return;
        coverContainer.post(new Runnable() {

            @Override
            public void run() {
                if (homeGuidePopup == null) {
                    TextView tip = new TextView(context);
                    // The dimmed layer covers the whole window.
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    FrameLayout layout = new FrameLayout(context);
                    layout.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#8c000000")));
                    layout.setLayoutParams(layoutParams);
                    // The tip box is anchored top-right under the container's top edge; if the
                    // container top is at 100 px and dipToPixel(context, 40) gives 80, its top
                    // margin is 180 px.
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Util.dipToPixel(context, 195), Util.dipToPixel(context, 64));
                    lp.gravity = Gravity.TOP | Gravity.RIGHT;
                    int[] loc = new int[2];
                    coverContainer.getLocationOnScreen(loc);
                    lp.rightMargin = Util.dipToPixel(context, 28);
                    lp.topMargin = loc[1] + Util.dipToPixel(context, 40);
                    tip.setLayoutParams(lp);
                    tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    tip.setTextColor(Color.WHITE);
                    tip.setBackgroundResource(R.drawable.online_back_home_guide_bg);
                    tip.setGravity(Gravity.CENTER);
                    layout.addView(tip);

                    ImageView image = new ImageView(context);
                    lp = new FrameLayout.LayoutParams(Util.dipToPixel(context, 50), Util.dipToPixel(context, 50));
                    lp.gravity = Gravity.TOP | Gravity.RIGHT;
                    // The icon sits level with the container's top edge, and its right margin is
                    // twice the 50 dp size value.
                    lp.topMargin = loc[1];
                    lp.rightMargin = Util.dipToPixel(context, 50) * 2;
                    image.setLayoutParams(lp);
                    image.setScaleType(ImageView.ScaleType.FIT_XY);
                    // An Activity with a parent gets the bookshelf icon and "tap to return to
                    // bookshelf" text; any other context gets the store-home icon and text.
                    if (context != null && context instanceof Activity
                            && ((Activity) context).getParent() != null) {
                        image.setImageResource(R.drawable.online_bookshelf);
                        tip.setText(Html.fromHtml("点击回到<font color='#e8554d'>书架</font>"));
                    } else {
                        image.setImageResource(R.drawable.online_home);
                        tip.setText(Html.fromHtml("点击回到<font color='#e8554d'>书城首页</font>"));
                    }
                    layout.addView(image);

                    TextView text = new TextView(context);
                    lp = new FrameLayout.LayoutParams(Util.dipToPixel(context, 75),
                            Util.dipToPixel(context, 38));
                    lp.gravity = Gravity.TOP | Gravity.RIGHT;
                    lp.rightMargin = Util.dipToPixel(context, 87);
                    // The close button is placed 122 dp below the container top and is the only
                    // control here that dismisses this popup.
                    lp.topMargin = loc[1] + Util.dipToPixel(context, 122);
                    text.setText(R.string.online_home_guide_close);
                    text.setTextColor(0xff999999);
                    text.setLayoutParams(lp);
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    text.setGravity(Gravity.CENTER);
                    text.setBackgroundResource(R.drawable.img_online_guide_btn_bg_selector);
                    text.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            homeGuidePopup.dismiss();
                        }
                    });
                    layout.addView(text);

                    homeGuidePopup = new AnimatedPopupWindow(layout);

                    // Focusable so the popup takes touches and key events while shown.
                    homeGuidePopup.setFocusable(true);
                    homeGuidePopup.setTouchable(true);
                    homeGuidePopup.setBackgroundDrawable(null);
                }
                // Checked after building, so the popup is kept for the next attempt when the
                // listener blocks guides.
                if (listener != null && listener.isGuideBlocked())
                    return;
                homeGuidePopup.showAtLocation(coverContainer, Gravity.CENTER, 0, 0);
                // Stored in preferences so loadGuideFlags marks the home guide as shown on later
                // launches.
                SPHelperTemp.getInstance().setBoolean("online_home", true);
                homeGuideShown = true;
            }
        });
    }

    /**
     * Follows showHomeGuide's pattern but waits 500 ms, uses an inflated layout, and closes on a
     * tap anywhere on that layout.
     */
    private void showGestureGuide() {
        if (!GuideUtil.isNewUserCurrentVersion())
            return;
        coverContainer.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (gestureGuideView == null) {
                    View view = View.inflate(context, R.layout.online_gesture_back_guide, null);
                    gestureGuideView = new AnimatedPopupWindow(view);
                    TextView text = (TextView) view.findViewById(R.id.online_gesture_back_guide_text);
                    text.setText(Html.fromHtml("<font color='#e8554d'>右</font>滑返回上一页"));

                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            gestureGuideView.dismiss();
                        }
                    });
                }
                if (listener != null && listener.isGuideBlocked())
                    return;
                gestureGuideView.showAtLocation(coverContainer, Gravity.CENTER, 0, 0);
                SPHelperTemp.getInstance().setBoolean("online_gesture_back", true);
                gestureGuideShown = true;
            }
        }, 500);
    }

    /**
     * Both flags default to false, which makes the guides eligible when nothing has been stored.
     */
    public void loadGuideFlags() {
        homeGuideShown = SPHelperTemp.getInstance().getBoolean("online_home", false);
        gestureGuideShown = SPHelperTemp.getInstance().getBoolean("online_gesture_back", false);
    }

    /**
     * Returns true when the press was consumed. Order of checks: a showing home guide swallows the
     * press without closing, a showing gesture guide is dismissed, then the top cover is popped.
     * Returns false only when there is no previous cover or the top child is not an
     * OnlineCoverView.
     */
    public boolean onBackPressed() {
        PopupWindow popup = homeGuidePopup;
        if (popup != null && popup.isShowing())
            return true;

        AnimatedPopupWindow gesturePopup = gestureGuideView;
        if (gesturePopup != null && gesturePopup.isShowing()) {
            gestureGuideView.dismiss();
            return true;
        }
        if (hasPreviousCover()) {
            // Mid-scroll presses are consumed and ignored so a pop never starts during an
            // animation.
            if (!coverContainer.isScrollFinished())
                return true;
            int index = coverContainer.getChildCount() - 1;
            View target = coverContainer.getChildAt(index);
            if (target instanceof OnlineCoverView) {
                OnlineCoverView coverView = (OnlineCoverView) target;
                ProgressWebView webView = coverView.getProgressWebView();
                // The cover is popped only when showProgressIfLoading returns false; the press is
                // consumed either way.
                if (!webView.showProgressIfLoading()) {
                    coverContainer.popCoverView();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(ProgressWebView view, String url) {
        final CustomWebView webView = view.getWebView();
        if (view == null || webView == null)
            return false;
        WebView.HitTestResult result = webView.getHitTestResult();
        if (result == null)
            return false;

        int type = result.getType();
        // Only anchor, unknown, image and image-anchor hits go on; any other hit type, such as an
        // editable field, returns false at once.
        if (type != WebView.HitTestResult.SRC_ANCHOR_TYPE
                && type != WebView.HitTestResult.UNKNOWN_TYPE
                && type != WebView.HitTestResult.IMAGE_TYPE
                && type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)
            return false;

        String _url = url;
        // An empty url falls back to the hit test's extra, which for link hits holds the link
        // target.
        if (TextUtils.isEmpty(url)) {
            _url = webView.getHitTestResult().getExtra();
        }
        if (TextUtils.isEmpty(_url))
            return false;

        // A web view already marked for reload just loads the URL and leaves further handling to
        // the caller.
        if (webView.isReloadNeeded()) {
            webView.loadUrl(url);
            return false;
        }
        // Computed before the branch so history can be cleared before the open is dispatched.
        boolean should_clear_history = _url.contains("tab=gobackbookshelf");
        if (_url.equals(webView.getUrl())) {
            webView.loadUrl(url);
            return true;
        }
        // Checked before the new-page markers, so a URL holding both "launch=inpage" and
        // "launch=newpage" goes to the listener, not a new cover.
        if (_url.contains("launch=inpage") || should_clear_history) {
            if (should_clear_history)
                webView.clearHistory();
            webView.markReloadNeeded();
            dispatchOpenUrl(_url);
            return false;
        }
        // Both new-page markers stack a cover; createCoverView then passes a newtabpage URL to the
        // cover's URL constructor.
        if (_url.contains("launch=newtabpage")) {
            openCoverPage(_url);
            return true;
        }
        if (_url.contains("launch=newpage")) {
            openCoverPage(_url);
            return true;
        }

        // No launch marker matched, so the web view's load type decides: the default type and any
        // unmatched type go to the listener, and the type tested by isLoadTypeOne stacks a cover.
        if (webView.isDefaultLoadType()) {
            webView.markReloadNeeded();
            dispatchOpenUrl(_url);
            return false;
        }
        if (webView.isLoadTypeOne()) {
            openCoverPage(_url);
            return true;
        }
        webView.markReloadNeeded();
        dispatchOpenUrl(_url);
        return false;
    }

    /**
     * Every URL dispatched from link handling is opened with open_in_new_page set to true.
     */
    private void dispatchOpenUrl(String url) {
        notifyListenerOpenUrl(url, true);
    }

    private void notifyListenerOpenUrl(String url, boolean open_in_new_page) {
        if (listener != null) {
            listener.onOpenUrl(url, open_in_new_page);
        }
    }

    public void openUrlInNewPage(String url) {
        if (listener != null) {
            listener.onOpenUrl(url, true);
        }
    }

    /**
     * Covers opened this way are always vertical, passing false for horizontal.
     */
    public OnlineCoverView openCoverPage(String url) {
        return createCoverView(url, false);
    }

    /**
     * Chooses a constructor: a vertical URL with "cLevel=2" gets the id parsed from it, a
     * "launch=newtabpage" URL is passed whole, and all others pass only the horizontal flag. It
     * then wires the cover, adds it to the container, makes it current and reports the new web
     * view and scroll state.
     */
    public OnlineCoverView createCoverView(String url, boolean horizontal) {
        OnlineCoverView coverView = null;
        if (!horizontal && url.contains("cLevel=2")) {
            String cid = "";
            // Substring failures are caught and leave cid as an empty string, so the cover is
            // still built.
            try {
                // Example: "...&id=123&x=1" gives cid "123". If no '&' follows the id, the id runs
                // to the end of the url.
                int start_index = url.indexOf("&id=") + 4;
                int end_index = url.indexOf("&", start_index);
                if (end_index == -1)
                    end_index = url.length();
                cid = url.substring(start_index, end_index);
            } catch (Exception e) {
                e.printStackTrace();
            }
            coverView = new OnlineCoverView(context, cid);

        } else if (url.contains("launch=newtabpage")) {
            coverView = new OnlineCoverView(context, url);

        } else {
            coverView = new OnlineCoverView(context, horizontal);
        }

        coverView.setLoadUrlProcesser(this);
        coverView.setCoverViewOperationListener(this);
        ProgressWebView progressWebView = coverView.getProgressWebView();
        // Posted before the cover is added, so the back-icon poll waits for the container's push
        // scroll to finish.
        postBackIconTask(coverView);
        progressWebView.getWebView().markReloadNeeded();
        coverView.setWebViewCacheMode(DEFAULT_CACHE_MODE);
        coverView.setShouldShowProgressBar(true);
        coverView.loadUrl3(url);
        coverContainer.addCoverView(coverView, horizontal);
        // Set before hasPreviousCover runs below, since that method reads the new cover's web
        // view.
        currentCoverView = coverView;

        if (null != listener) {
            listener.onWebViewChanged(coverView.getProgressWebView().mWebView);
        }

        if (null != listener) {

            boolean enabledLeft = hasPreviousCover();
            listener.onScrollStateChanged(!enabledLeft);
            // With a previous cover the new page refreshes its own state; otherwise the container
            // is allowed to scroll right.
            if (enabledLeft) {
                coverView.refreshPageState();
            } else {
                coverContainer.setCanScrollRight(true);
            }
        }

        return coverView;
    }

    @Override
    public void onOperation(OnlineCoverView view, int operation, Object data) {
        switch (operation) {
            case 1:
                if (null != listener) {
                    listener.onBackRequested();
                }
                break;
            case 2:
                if (coverContainer != null) {
                    coverContainer.backToHome();
                }
                break;
            case 4:
                openUserCenter();
                BEvent.gaEvent(GA_CATEGORY_ONLINE, EVENT_BUTTON_PRESS, "user_center", null);
                break;
            case 8:
                openSearch();
                BEvent.gaEvent(GA_CATEGORY_ONLINE, EVENT_BUTTON_PRESS, "online_search", null);
                break;
            case 128: {
                currentCoverView.loadUrl3("javascript:spaceUrl()");
            }
                break;

        }
    }

    public void openShoppingCart() {
    	// The event is recorded before the network and login checks, so it is counted even when
    	// the cart does not open.
    	HashMap<String,String> hashMap = new HashMap<String, String>();
    	hashMap.put("pos", "online" + "#" + 0);
    	BEvent.event("shopping_cart", hashMap);

        String userName = Account.getInstance().getUserName();
        // A device info code of -1 shows the network-error toast and stops before the login check.
        if(Device.getDeviceInfoCode()==-1){
        	APP.showToast(R.string.online_net_error_tip);
        	return;
        }
        
        // A missing user name or token defers to the listener's login flow instead of opening the
        // cart.
        if (TextUtils.isEmpty(userName) || !Account.getInstance().hasToken()) {
            if (null != listener) {
                listener.onLoginRequested();
            }
            return;
        }
        StringBuffer sb = new StringBuffer();
        // The cart URL is the CART_INDEX_URL_V2 prefix with the user name appended directly.
        sb.append(URL.CART_INDEX_URL_V2);
        sb.append(userName);
        openCoverPage(sb.toString());
        
    }

    public void openUserCenter() {
        // Without a token, LoginActivity is started directly through startActivitySafely rather
        // than via listener.onLoginRequested.
        if (Account.getInstance().hasToken()) {
            createCoverView(URL.USER_PHP_KEY_1U1_URL, false);
        } else {
            Intent login = new Intent(context, LoginActivity.class);
            startActivitySafely(login);
        }
    }

    /**
     * 进入搜索
     */
    public void openSearch() {
        HashMap<String,String> hashMap = new HashMap<String, String>();
        hashMap.put("pos", "online" + "#" + 0);
        BEvent.event("search", hashMap);
        
        PluginFactory.openSearch(context);
    }

    /**
     * Reports false whenever the current web view's isBackActionTwo returns true. Otherwise it
     * reports true if the container holds hidden views, or if multiCoverEnabled is set and there
     * is more than one child. Example: two children, multiCoverEnabled off and no hidden views
     * gives false.
     */
    public boolean hasPreviousCover() {
        if (currentCoverView == null || currentCoverView.getProgressWebView() == null
                || currentCoverView.getProgressWebView().mWebView == null
                || !currentCoverView.getProgressWebView().mWebView.isBackActionTwo()) {

        } else {
            return false;
        }
        if (coverContainer != null && coverContainer.hiddenViews != null && coverContainer.hiddenViews.size() > 0)
            return true;

        if (APP.multiCoverEnabled && coverContainer != null && coverContainer.getChildCount() > 1)
            return true;

        return false;
    }

    /**
     * Acts only when view is the web view of the top cover; calls for any other web view, or an
     * empty container, return without change.
     */
    public void updateEditIconVisibility(AbsDownloadWebView view, final int flags,
            final int visibility) {
        if (coverContainer == null || coverContainer.getChildCount() <= 0)
            return;
        View target = coverContainer.getChildAt(coverContainer.getChildCount() - 1);
        if (!(target instanceof OnlineCoverView))
            return;
        final OnlineCoverView coverView = (OnlineCoverView) target;
        if (coverView == null || coverView.getProgressWebView().getWebView() != view)
            return;
        // Cancels a pending back-icon poll on this cover so it does not run alongside the update
        // below.
        coverView.removeCallbacks(backIconTask);
        coverView.post(new Runnable() {

            @Override
            public void run() {
                // 等待容器滚动结束后再更新图标
                if (!coverContainer.isScrollFinished() && coverContainer.getChildCount() < 2) {
                    coverView.postDelayed(this, 20);
                    return;
                }
                // Every tested bit (1, 0x10, 8, 0x40, 2, 0x80) leads to the same update, and flags
                // with none of them set change nothing. With a previous cover the cover's edit
                // icon is set; otherwise an ActivityOnline context updates its write icon. For any
                // other context nothing happens.
                if ((flags & 1) != FLAG_NONE) {
                    if (hasPreviousCover()) {
                        coverView.setEditIconVisiable(visibility);
                    } else {
                        if (context instanceof ActivityOnline)
                            ((ActivityOnline) context).updateWriteIcon(visibility);
                    }
                }
                if ((flags & 0x10) != FLAG_NONE) {
                    if (hasPreviousCover()) {
                        coverView.setEditIconVisiable(visibility);
                    } else {
                        if (context instanceof ActivityOnline)
                            ((ActivityOnline) context).updateWriteIcon(visibility);
                    }
                }
                if ((flags & 8) != FLAG_NONE) {
                    if (hasPreviousCover()) {
                        coverView.setEditIconVisiable(visibility);
                    } else {
                        if (context instanceof ActivityOnline)
                            ((ActivityOnline) context).updateWriteIcon(visibility);
                    }
                }
                if ((flags & 0x40) != FLAG_NONE) {
                    if (hasPreviousCover()) {
                        coverView.setEditIconVisiable(visibility);
                    } else {
                        if (context instanceof ActivityOnline)
                            ((ActivityOnline) context).updateWriteIcon(visibility);
                    }
                }
                if ((flags & 2) != FLAG_NONE) {
                    if (hasPreviousCover()) {
                        coverView.setEditIconVisiable(visibility);
                    } else {
                        if (context instanceof ActivityOnline)
                            ((ActivityOnline) context).updateWriteIcon(visibility);
                    }
                }
                if ((flags & 0x80) != FLAG_NONE) {
                    if (hasPreviousCover()) {
                        coverView.setEditIconVisiable(visibility);
                    } else {
                        if (context instanceof ActivityOnline)
                            ((ActivityOnline) context).updateWriteIcon(visibility);
                    }
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; there is no removal method other than passing null.
     */
    public void setListener(GuideListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewChanged(View v) {
        OnlineCoverView coverView = (OnlineCoverView) v;
        if (coverView != null) {
            int count = coverContainer.getChildCount();

            // An empty container returns before touching the guides or currentCoverView.
            if (count == 0)
                return;

            if (GuideUtil.isNewUserCurrentVersion()) {
                // Guides appear only once the stack is deeper than one cover. The home guide comes
                // first; the gesture guide is offered on a later change after the home guide has
                // shown.
                if (coverContainer.hiddenViews.size() >= 1 || coverContainer.getChildCount() >= 2) {
                    if (!homeGuideShown) {
                        coverView = (OnlineCoverView) coverContainer.getChildAt(count - 1);
                        showHomeGuide();
                    } else if (!gestureGuideShown) {
                        showGestureGuide();
                    }
                }
            }
            // The top child, not the argument, becomes current, so the state reported below always
            // describes the visible cover.
            currentCoverView = (OnlineCoverView) coverContainer.getChildAt(count - 1);
            if (null != listener) {

                if (null != currentCoverView)
                    listener.onWebViewChanged(currentCoverView.getProgressWebView().mWebView);
            }

            if (null != listener) {

                // The listener receives the negation, so true means there is no earlier cover.
                boolean enabledLeft = hasPreviousCover();
                listener.onScrollStateChanged(!enabledLeft);
                if (count > 0) {
                    coverView = (OnlineCoverView) coverContainer.getChildAt(count - 1);
                    if (coverView != null) {
                        coverView.refreshPageState();
                    }

                }
            }
        }
    }

    @Override
    public void onScrollEnabledChanged(boolean scrollEnabledChanged) {
        if (listener != null) {
            if (!scrollEnabledChanged) {
                scrollEnabledChanged = !hasPreviousCover();
            }
            listener.onScrollStateChanged(scrollEnabledChanged);
        }
    }

    /**
     * A null intent is ignored; otherwise a debug line is logged and the start is delegated to
     * APP.startActivity.
     */
    public static void startActivitySafely(Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        APP.startActivity(intent);
    }
}
