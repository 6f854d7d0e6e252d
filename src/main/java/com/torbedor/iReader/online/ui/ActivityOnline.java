/*
 * ActivityOnline shows an online web page inside a cover view that an OnlineGuideController
 * creates, and wires a title bar with back, search, write and optional right-text views to that
 * page's web view. Intent extras pick the start URL, tab index, back action and gesture mode, both
 * in onCreate and again in onNewIntent. While resumed, the activity registers listeners on
 * WindowManager2 that turn page requests into handler messages 10003 and 10004; these build or
 * tear down a CommonWindow popup with its own web view. Back presses go through the popup, the
 * controller, web history, a one-shot back action and a page-side check before the activity exits.
 * Activity results for login, the fee page and the avatar camera/edit loop feed back into
 * navigation.
 */
package com.torbedor.iReader.online.ui;

import app.account.callback.Callback2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.window.CloseCallback;
import app.window.DialogListener;
import app.window.ModeListener;
import app.window.PopupConfig;
import app.window.RefreshCallback;
import app.window.ShowStateListener;
import app.window.WindowManager2;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.AbsDownloadWebView;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.bookCityWindow.CommonWindow;
import com.torbedor.iReader.bookCityWindow.WindowWebView;
import com.torbedor.iReader.fileDownload.DownloadReceiver;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.uploadicon.ActivityUploadIconEdit;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import app.account.auth.AccountTask;

import app.upload.MediaAlbums;

import alipay.OnlineGuideController;
import alipay.PayStatus;

import net.jalvovia.ApiHttpClient;

import app.http.HttpTask;

import app.push3.BookListPayload;
import app.push3.PushManager;

import app.autoorder.AutoOrderManager;

import app.util3.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityOnline extends ActivityOnlineBase implements OnlineGuideController.GuideListener
{
    /**
     * Tab index to load on the next back press instead of leaving; -1 means none. handleBack2 uses
     * it once and resets it to -1.
     */
    public int              backAction    = -1;
    public static final int NAVI_TAB_BOOKSTORE = 0;

    public static final int NAVI_TAB_CATEGORY = 1;
    public static final int NAVI_TAB_FEATURE   = 2;
    /**
     * Shares the value 2 with NAVI_TAB_FEATURE, so an index of 2 matches both names.
     */
    public static final int NAVI_TAB_RANK = 2;
    public static final int NAVI_TAB_DISCOVER  = 3;
    public static final int NAVI_TAB_MINE         = 4;
    public static final int NAVI_TAB_MORE         = 5;
    /**
     * onCreate and onNewIntent hide the top tab for this value, and setNaviIndex and loadNaviUrl
     * map it to tab 0.
     */
    public static final int NAVI_TAB_NONE         = -1;

    /**
     * Starts from the index saved in APP, can be overridden by the "naviIndex" extra, and is
     * written back to APP by exitActivity so the next launch starts on the same tab.
     */
    public int        naviIndex = 0;
    /**
     * Callback run with dialogParam when the progress dialog is cancelled through
     * cancelProgressDialog, for example by the back key while message 3 is pending.
     */
    public Callback2  dialogListener  = null;
    public Object        dialogParam = null;

    public HorizontalScrollView topTabScroll;
    public WindowManager      windowManager;

    /**
     * Set in onPause and cleared in onResume; while it is true, onKeyDown swallows every key and
     * the right text view ignores clicks.
     */
    public boolean              paused;

    public OnlineCoverViewContainer coverContainer;
    public OnlineCoverView          coverView;
    public OnlineGuideController    controller;


    /**
     * readyFlag and refreshPending, together with pendingUrl, decide whether request 4096 ends in
     * message 627: urlListener sets them, and onActivityResult sends 627 only when both are true,
     * then sets readyFlag back to true.
     */
    public boolean readyFlag = true;
    public boolean refreshPending;

    public OnlineTitleBar            titleBar;
    /**
     * URL taken from the last popup-close JSON in urlListener; message 627 opens the fee page with
     * it when it is not empty.
     */
    public String                pendingUrl;

    /**
     * True between onStop and the next onResume; it is reported through isGuideBlocked and keeps
     * message 627 from starting the fee page.
     */
    public boolean stopped;

    /**
     * Read from the "isShowRightIcon" extra; the search icon is shown only when this is true and
     * the write icon is not showing.
     */
    public boolean showRightIcon = false;

    /**
     * Returns null until onCreate has created coverView.
     */
    public ProgressWebView getCurrentProgressWebView()
    {
        return coverView == null ? null : coverView.getProgressWebView();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // mControl gets the first chance at every key event; the normal dispatch runs only when it
        // does not consume the event.
        if (mControl.dispathKey(event))
        {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public OnlineCoverViewContainer getCoverContainer()
    {
        return coverContainer;
    }

    public boolean isControllerBusy()
    {
        // Before onCreate creates the controller this returns false; after that it reports whether
        // the controller holds a previous cover.
        if (controller != null)
        {
            return controller.hasPreviousCover();
        }
        return false;
    }

    @Override
    public void finish()
    {
        // Clearing the singleton's listeners stops popup events from reaching a finishing
        // activity; onResume registers them again.
        WindowManager2.getInstance().setModeListener(null);
        WindowManager2.getInstance().setCloseListener(null);
        super.finish();
        // The slide-right transition is set after super.finish so it applies to this exit.
        Util.overridePendingTransition(this, R.anim.push_right_in,
                R.anim.push_right_out);
    }

    @Override
    public void finishNoAnim()
    {
        super.finishNoAnim();
    }

    public boolean isControllerLoading()
    {
        // Applies the same test as isControllerBusy.
        if (controller == null)
        {
            return false;
        } else
        {
            return controller.hasPreviousCover();
        }
    }

    public OnlineCoverView getOnlineCoverView()
    {
        return coverView;
    }

    /**
     * Read from the "isRightBookStore" extra in onCreate.
     */
    public boolean isRightBookStore;


    public boolean isRightBookStoreEnabled()
    {
        return isRightBookStore;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The steps below depend on their order: the controller needs the container, the cover
        // view comes from the controller, and the title bar, top tab and web view all come from
        // the cover view.
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        
        setContentView(R.layout.online);
        naviIndex = APP.getNaviIndex();
        Bundle extras = getIntent().getExtras();
        AccountTask.checkAccountState();
        coverContainer = (OnlineCoverViewContainer) findViewById(R.id.online_external_frame);

        // The controller calls back into this activity through GuideListener, for example
        // onOpenUrl, onBackRequested, onLoginRequested and isGuideBlocked.
        controller = new OnlineGuideController(this, coverContainer);

        controller.setListener(this);


        {
            String theUrl = "";
            // A "url" extra sets both url and pageType: 1 when it starts with the task index URL,
            // 2 when it starts with the gift centre URL, otherwise 0. onResume and onPause use
            // pageType to choose the analytics page name.
            if (extras != null && extras.containsKey("url"))
            {
                theUrl = extras.getString("url");
                url = theUrl;
                if (theUrl.startsWith(URL.TASK_INDEX_URL))
                {
                    pageType = 1;
                } else if (theUrl.startsWith(URL.GIFT_CENTER_URL))
                {
                    pageType = 2;
                }
            }


            coverContainer.setFitsSystemWindows(false);
            isRightBookStore = getIntent().getBooleanExtra("isRightBookStore", false);
            showRightIcon = getIntent().getBooleanExtra("isShowRightIcon", false);
            // The cover view is created with the start URL, which may be empty; the top tab is
            // taken from it so that hideTopTab can act on it.
            coverView = controller.createCoverView(theUrl, true);
            topTabScroll = coverView.getTopTab();

            // A value of NAVI_TAB_NONE hides the tab but stays -1 in naviIndex until setNaviIndex
            // or loadNaviUrl maps it to 0.
            if (extras != null && extras.containsKey("naviIndex"))
            {
                naviIndex = extras.getInt("naviIndex");
                if(naviIndex == NAVI_TAB_NONE){
                    hideTopTab();
                }
            }

            titleBar = coverView.getTitleBar();
            // The title bar's back icon runs the same handleBack2 path as the hardware back key.
            titleBar.setIconOnClickListener(new android.view.View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    handleBackStatic(ActivityOnline.this);
                }
            });
            // The search icon is added first and hidden unless showRightIcon was requested.
            searchView = titleBar.addImageIcon(0, 0, R.drawable.icon_search_black);
            if(!showRightIcon){
                searchView.setVisibility(View.GONE);
            }
            // The write icon stays hidden until updateWriteIcon receives page type 0.
            writeView = titleBar.addImageIcon(0, 0, R.drawable.my_icon_write);
            writeView.setVisibility(View.GONE);

            writeView.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // Runs the page's spaceUrl JavaScript function in the current cover view.
                    getCurrentCoverView().loadUrl3("javascript:spaceUrl()");
                }
            });

            // With "hideRightIcon", hideRightIcon makes setSearchVisibility refuse VISIBLE from
            // then on, so the search icon stays hidden.
            if (getIntent().getBooleanExtra("hideRightIcon", false))
            {
                hideRightIcon = true;
                rightIconForced = true;
                setSearchVisibility(View.GONE);
            }

            searchView.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    controller.openSearch();
                }
            });

            // The cover's web view must be set before getWebView2 is used; defaultWebView keeps it
            // so that onWebViewChanged(null) can restore it later.
            setWebView(getCurrentProgressWebView().getWebView());
            getCurrentProgressWebView().setWebListener(webListener);
            getCurrentProgressWebView().setBackgroundColor(0xFFFFFFFF);


            // The controller becomes the URL-load processor of this web view, so loads pass
            // through it.
            getCurrentProgressWebView().setLoadUrlProcesser(controller);


            defaultWebView = getWebView2();
            backAction = -1;
            // The "backAction" extra names the tab that the first back press loads instead of
            // exiting.
            if (extras != null && extras.containsKey("backAction"))
            {
                backAction = extras.getInt("backAction");
                if (backAction < -1 && backAction > 3)
                {
                    backAction = -1;
                }
            }

            // Here a page loads only when "isload" is present and true (onNewIntent treats a
            // missing key as true): the extra URL when it is not empty, otherwise the current
            // tab's default URL.
            if ((extras != null && extras.containsKey("isload")) == true ? extras
                    .getBoolean("isload") : false)
            {
                if (theUrl != null && !theUrl.equals(""))
                    openUrl(theUrl);
                else
                    loadNaviUrl(naviIndex);
            }

            // A non-empty "rightStr" adds a text button to the title bar that finishes this
            // activity with result 4098.
            String rightStr = extras == null ? "" : extras.getString("rightStr");
            if (!TextUtils.isEmpty(rightStr))
            {
                rightCustomView = createRightTextView(rightStr);
                titleBar.addCustomView(rightCustomView);
            }

            // Gestures stay enabled unless the extras explicitly set "gestureEnable" to false.
            if (extras == null || extras.getBoolean("gestureEnable", true))
            {
                setGuestureEnable(true);
            } else
            {
                setGuestureEnable(false);
            }

            // Saved upload data is sent once per onCreate, appended to the save URL, when it is
            // not empty and the device info code is not -1. A reply with code "0", or event 0,
            // clears the stored value; a JSON parse failure keeps it for the next launch.
            String uploadDataStr = SPHelperTemp.getInstance().getString("uploadSendBookData", "");
            if (!TextUtils.isEmpty(uploadDataStr) && Device.getDeviceInfoCode() !=  -1)
            {
                ApiHttpClient mClent = new ApiHttpClient();
                mClent.setListener(new OnHttpEventListener()
                {
                    @Override
                    public void onHttpEvent(HttpTask task, int what, Object event)
                    {
                        switch (what)
                        {
                            case 5:
                            {
                                try
                                {
                                    String strResultValue = (String) event;
                                    JSONObject jsonObject = new JSONObject(strResultValue);
                                    String code = jsonObject.optString("code");
                                    if ("0".equals(code))
                                    {
                                        SPHelperTemp.getInstance().setString("uploadSendBookData", "");
                                    }
                                } catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                                break;
                            case 0:
                            {
                                SPHelperTemp.getInstance().setString("uploadSendBookData", "");
                            }
                                break;
                        }
                    }
                });
                mClent.enqueueAsync(URL.SMART_TAG_SAVE_URL+uploadDataStr);
            }
        }
        // initNavigation has an empty body, so this call changes nothing.
        initNavigation();
    }

    /**
     * True only when the mine tab is current.
     */
    public boolean isUserTab()
    {
        return this.naviIndex == NAVI_TAB_MINE;
    }

    /**
     * Web view of the cover page, kept so that onWebViewChanged can fall back to it.
     */
    public CustomWebView defaultWebView;

    /**
     * Once true, setSearchVisibility ignores every request to show the search icon.
     */
    public boolean hideRightIcon = false;

    public boolean rightIconForced = false;


    /**
     * Page type 0 swaps the search icon for the write icon; any other type hides the write icon.
     * writeShown records this so showTitleBarIcons does not show search next to write.
     */
    public void updateWriteIcon(int pageType)
    {
        if (pageType == 0)
        {
            setSearchVisibility(View.GONE);
            writeView.setVisibility(View.VISIBLE);
            writeShown = true;
        } else
        {
            writeView.setVisibility(View.GONE);
            writeShown = false;
        }
    }
    public boolean writeShown = false;

    public void setSearchVisibility(int visibility)
    {
        // Calls that arrive before onCreate has created the icon are ignored.
        if (searchView == null)
        {
            return;
        }
        // Hiding is always allowed; showing is blocked while hideRightIcon is set.
        if (hideRightIcon && visibility == View.VISIBLE)
        {
            return;
        }
        searchView.setVisibility(visibility);
    }

    /**
     * The update is posted to mHandler, so it runs on that handler's thread; only VISIBLE and GONE
     * reach the controller, and INVISIBLE is dropped.
     */
    public void dispatchDownloadEvent(AbsDownloadWebView view, final int state, final int visibility)
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (visibility == View.VISIBLE || visibility == View.GONE)
                {
                    controller.updateEditIconVisibility(view, state, visibility);
                }
            }
        });
    }

    /**
     * Makes sure setNaviIndex writes the "online_discover" flag only the first time this instance
     * switches to the discover tab.
     */
    public boolean discoverShown;

    @Override
    public void onWebViewChanged(CustomWebView newWebView)
    {
        // A null web view restores the cover's default one; DownloadReceiver is then pointed at
        // whichever web view is now current.
        if (newWebView != null)
        {
            webView = newWebView;
        } else
        {
            webView = defaultWebView;
        }
        DownloadReceiver.getInstance().setWebView(webView);
    }

    public String url;

    /**
     * Sets pendingClearHistory so that webListener clears history at the next page event 0 or 3,
     * which makes the loaded page the root of the back stack; resetCurrentChannel resets the
     * cover's channel state.
     */
    public void loadUrlAndOpen(String theUrl)
    {
        url = theUrl;
        pendingClearHistory = true;
        getWebView2().markReloadNeeded();
        getWebView2().loadUrl(theUrl);
        coverView.resetCurrentChannel();
    }

    /**
     * Does nothing when no web view exists; unlike loadUrlAndOpen it keeps the existing back
     * history.
     */
    public void loadUrlIfReady(String theUrl, boolean animation)
    {
        if (getWebView2() != null)
        {
            showTitleBarIcons();

            getWebView2().markReloadNeeded();
            getWebView2().loadUrl(theUrl);
        }
    }

    @Override
    public void onOpenUrl(String theUrl, boolean animation)
    {
        loadUrlIfReady(theUrl, animation);
    }

    @Override
    public void onScrollStateChanged(boolean enabled)
    {
        setGuestureEnable(enabled);
    }

    /**
     * Static, so it is shared by every instance of this activity; whichever web listener sees
     * event 0 or 3 first clears its own history.
     */
    public static boolean pendingClearHistory;
    /**
     * Web events by type: 0 and 3 use up pendingClearHistory, and 4 carries the page title.
     */
    public PayStatus webListener = new PayStatus()
    {

        @Override
        public void handleWebEvent(CustomWebView view, int type, final Object obj)
        {
            switch (type)
            {
                case 0:
                    if (pendingClearHistory)
                    {
                        pendingClearHistory = false;
                        getWebView2().clearHistory();
                    }

                    break;
                case 3:
                    if (pendingClearHistory)
                    {
                        pendingClearHistory = false;
                        getWebView2().clearHistory();
                    }
                    break;

                case 4:
                    String title = (String) obj;
                    // A title is shown unless it is empty or contains the site's domain.
                    if (!TextUtils.isEmpty(title) && !title.contains("torbedor.com"))
                    {
                        coverView.setTitleBarText(title);
                    }
                    // isInitialized is recomputed for each title event: true when the URL contains
                    // "gobackbookshelf" in any case, or starts with one of the default tab URLs.
                    // For example, DEFAULT_BOOK_URLS[0] plus "?p=1" counts as a root page, so
                    // handleBack2 skips web history there.
                    isInitialized = false;
                    String url = getWebView2().getUrl();
                    if( url!= null)
                    {
                        if(url.toLowerCase().contains("gobackbookshelf"))
                        {
                            isInitialized = true;
                        }else {
                            for(String orginUrl : URL.DEFAULT_BOOK_URLS) {
                                if (url.startsWith(orginUrl)) {
                                    isInitialized = true;
                                    break;
                                }
                            }
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Turns popup modes into handler messages on the handler of the web view's activity: tag 1
     * sends 10003, which shows a popup, and tag 2 sends 10004, which closes one. A pending 10003
     * is removed first, so a queued show is dropped in favour of the newer request.
     */
    public ModeListener messageListener = new ModeListener()
    {

        @Override
        public void onMode(String windowStr, int windowTag)
        {
            ActivityBase activity = (ActivityBase) getWebView2().getContext();
            Handler handler = activity.getHandler();
            Message msg = handler.obtainMessage();
            switch (windowTag)
            {
                case 1:
                    handler.removeMessages(10003);
                    msg.obj = windowStr;
                    msg.what = 10003;
                    handler.sendMessage(msg);
                    break;
                case 2:
                    handler.removeMessages(10003);
                    msg.obj = windowStr;
                    msg.what = 10004;
                    handler.sendMessage(msg);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onResume()
    {
        super.onResume();
        // The analytics page name follows pageType: task page, gift page or the generic web page.
        if (pageType == 1)
        {
            BEvent.umOnPageStart("discover_task_page");
            BEvent.umOnPageResume(this);
        } else if (pageType == 2)
        {
            BEvent.umOnPageStart("discover_gift_page");
            BEvent.umOnPageResume(this);
        } else
        {
            BEvent.umOnPageStart("web_page");
            BEvent.umOnPageResume(this);
        }

        if (coverView != null)
        {
            // Lets the cover view reload if it has marked itself as needing it.
            coverView.reloadIfNeeded();
        }

        stopped = false;
        // Registered here and cleared in finish, so popup events reach only an activity that is
        // still running.
        WindowManager2.getInstance().setModeListener(messageListener);
        WindowManager2.getInstance().setCloseListener(urlListener);

        // EXTRA_URL_PREFIX is opened once and then reset to empty, so later resumes do not open it
        // again.
        if (URL.EXTRA_URL_PREFIX != null && !URL.EXTRA_URL_PREFIX.equals(""))
        {
            openUrl(URL.EXTRA_URL_PREFIX);
            URL.EXTRA_URL_PREFIX = "";
        }

        paused = false;
        AutoOrderManager.getInstance().flush();
        refreshNaviIndex(naviIndex);
        checkUserUrl();
        DownloadReceiver.getInstance().setWebView(getWebView2());

        if (controller != null)
        {
            controller.loadGuideFlags();
        }

        // refreshNaviIndex is empty, so among these steps only the user check, DownloadReceiver,
        // guide flags and container state have an effect.
        coverContainer.refreshState();
        BEvent.gaSendScreen("ActivityOnline");
    }


    private void checkUserUrl()
    {
        // When the current URL's user parameter names a different user than the one logged in, and
        // the page is an account page or the mine tab is open, a default tab reloads: discover
        // when on the mine tab, bookstore otherwise. A null or matching user parameter leaves the
        // page alone.
        int navIndex = isUserTab() ? NAVI_TAB_DISCOVER : NAVI_TAB_BOOKSTORE;
        String userInUrl = URL.getUsrParam(url);
        if (userInUrl == null || userInUrl.equals(Account.getInstance().getUserName()))
        {

        } else
        {
            if ((getWebView2() != null && getWebView2().isAccountPage())
                    || isUserTab())
            {
                loadNaviUrl(navIndex);
            }
        }
    }

    /**
     * Empty body; calls to it have no effect.
     */
    private void refreshNaviIndex(int naviIndex)
    {

    }

    private void showTitleBarIcons()
    {
        // While the controller holds a previous cover, the title bar icons are left as they are.
        if (controller.hasPreviousCover())
        {

        } else
        {
            titleBar.setIconVisiable(View.VISIBLE);
            titleBar.setTitleTextVisiable(View.VISIBLE);
            // Search comes back only when requested through the extras and the write icon is not
            // showing; setSearchVisibility still applies hideRightIcon.
            if(showRightIcon && !writeShown)
            {
                setSearchVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the title bar icons, then loads the URL as a new history root through loadUrlAndOpen.
     */
    private void openUrl(String theUrl)
    {
        showTitleBarIcons();
        loadUrlAndOpen(theUrl);
    }

    /**
     * These static accessors give other classes access to this activity's fields.
     */
    public static boolean isPaused(ActivityOnline activityOnline)
    {
        return activityOnline.paused;
    }

    public static OnlineCoverView getCoverView(ActivityOnline activityOnline)
    {
        return activityOnline.coverView;
    }

    public static String getPendingUrl(ActivityOnline activityOnline)
    {
        return activityOnline.pendingUrl;
    }

    public static WindowWebView getWindowWebView(ActivityOnline activityOnline)
    {
        return activityOnline.windowWebView;
    }

    public static CommonWindow getCommonWindow(ActivityOnline activityOnline)
    {
        return activityOnline.commonWindow;
    }

    /**
     * Each setter stores the value and returns it.
     */
    public static String setPendingUrl(ActivityOnline activityOnline, String pendingUrl)
    {
        activityOnline.pendingUrl = pendingUrl;
        return pendingUrl;
    }

    public static boolean setRefreshPending(ActivityOnline activityOnline, boolean refreshPending)
    {
        activityOnline.refreshPending = refreshPending;
        return refreshPending;
    }

    public static boolean setReadyFlag(ActivityOnline activityOnline, boolean readyFlag)
    {
        activityOnline.readyFlag = readyFlag;
        return readyFlag;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (pageType == 1)
        {
            BEvent.umOnPageEnd("discover_task_page");
            BEvent.umOnPagePause(this);
        } else if (pageType == 2)
        {
            BEvent.umOnPageEnd("discover_gift_page");
            BEvent.umOnPagePause(this);
        } else
        {
            BEvent.umOnPageEnd("web_page");
            BEvent.umOnPagePause(this);
        }
        // onKeyDown and the right text view check this flag to ignore input while paused.
        paused = true;
    }

    public static void handleBackStatic(ActivityOnline activityOnline)
    {
        // Lets other classes start the same back sequence as the back key.
        activityOnline.handleBack2();
    }
    /**
     * 处理返回键
     */
    private void handleBack2()
    {
        // Back steps in order: popup web history, the shown popup, the controller, page history,
        // the one-shot backAction, the page-side back check, then exit.
        if (windowWebView !=null && windowWebView.canGoBack())
        {
            windowWebView.goBack();
            return;
        }
        if(commonWindow !=null && commonWindow.isShown()){
            WindowManager2.getInstance().removeWindow(2, commonWindow);
            return;
        }
        // The controller gets the next chance; when it handles the press, nothing else runs.
        if (controller.onBackPressed())
        {
            return;
        }
        // Page history is used only when neither back-action flag of the web view is set and the
        // current page is not a root page as computed in webListener.
        if (!getWebView2().isBackActionEnabled() && !getWebView2().isBackActionTwo()
                && getWebView2().canGoBack() && !isInitialized)
        {
            getWebView2().goBack();
            // After going back, the current entry's original URL is checked: without
            // "&redirect=true" handling ends; with it, one more step back is taken when possible,
            // otherwise control falls through to backAction. Any exception here ends handling
            // without leaving.
            try {
                // a redirect entry is skipped by going back once more
                if (!getWebView2().copyBackForwardList().getCurrentItem().getOriginalUrl().contains("&redirect=true")){
                    return;
                }
                if (getWebView2().canGoBack()) {
                    getWebView2().goBack();
                    return;
                }
            }catch (Exception e){
                return;
            }
        }
        // The tab from the "backAction" extra is used once, then cleared.
        if (backAction != -1)
        {
            loadNaviUrl(backAction);
            backAction = -1;
            return;
        }
        // When evaluateNativeBack returns true, leaving is deferred to its callback, which exits
        // on the main thread unless the result is the string "true"; when it returns false the
        // activity exits right away.
        if (evaluateNativeBack(result ->
        {
            if (!"true".equals(result))
            {
                APP.runOnMainThread(() -> exitActivity());
            }
        }))
        {
            return;
        }
        exitActivity();
    }

    /**
     * Popup animation states: 1 shows it and sets the mask area from the popup web view's top, 2
     * and 3 switch a masked background between half-transparent and transparent, and 4 posts
     * removal from the parent to the application handler.
     */
    public ShowStateListener animationListener = new ShowStateListener()
    {

        @Override
        public void onShowState(int state)
        {

            if (commonWindow == null)
            {
                return;
            }
            switch (state)
            {
                case 1:
                    commonWindow.setVisibility(View.VISIBLE);
                    commonWindow.setMaskArea(windowWebView.getTop());
                    break;
                case 2:
                    if (commonWindow.getIsShowMask())
                    {
                        commonWindow.setBackgroundColor(getResources().getColor(R.color.search_harf_transparent_bg));
                    }
                    break;
                case 3:
                    if (commonWindow != null && commonWindow.getIsShowMask())
                    {
                        commonWindow.setBackgroundColor(getResources().getColor(R.color.transparent));
                    }
                    break;
                case 4:
                    IreaderApplication.getInstance().getHandler().post(new Runnable()
                    {

                        @Override
                        public void run()
                        {
                            if (commonWindow != null)
                            {
                                ViewGroup parent = (ViewGroup) commonWindow.getParent();
                                if (parent != null)
                                {
                                    parent.removeView(commonWindow);
                                }
                            }
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Shows the popup when its dialog opens and detaches it from its parent when it is dismissed.
     */
    public DialogListener statusListener = new DialogListener()
    {
        @Override
        public void onShow()
        {
            if (commonWindow != null)
            {
                commonWindow.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onDismiss()
        {
            if (commonWindow != null)
            {
                ViewGroup parent = (ViewGroup) commonWindow.getParent();
                if (parent != null)
                {
                    parent.removeView(commonWindow);
                }
            }
        }
    };

    private void showCommonWindow(String url)
    {
        // Only one popup at a time: nothing is created while WindowManager2 already holds a
        // window.
        if (!WindowManager2.getInstance().isEmpty())
        {
            return;
        }
        PopupConfig config = new PopupConfig();
        // The request string is JSON parsed into PopupConfig; its title, close flag, mask options
        // and size set up the window.
        config.parseJson(url);
        commonWindow = new CommonWindow(APP.getAppContext());
        boolean isShowTitle = !StringUtils.isBlank(config.title);
        boolean isClose = config.isClose;
        commonWindow.setShowMask(config.mask);
        commonWindow.setDismissByTouchMask(config.maskClose);
        commonWindow.setPenetrateMask(config.maskTransparent);

        // The title bar appears when there is a title or a close button.
        commonWindow.setShowTitleBar(isShowTitle || isClose);
        commonWindow.setShowCloseBtn(isClose);
        commonWindow.setSize(config.size);
        commonWindow.setTitle(isShowTitle, config.title);

        commonWindow.setStatusListener(statusListener);
        commonWindow.setAnimationListener(animationListener);
        commonWindow.setIClickCloseIconListener(new RefreshCallback()
        {
            @Override
            public void onRefresh()
            {
                WindowManager2.getInstance().removeWindow(2, commonWindow);
            }
        });

        windowWebView = commonWindow.getWebView();
        // Inline HTML takes precedence over a URL; when both are blank, the popup web view loads
        // nothing.
        if (!StringUtils.isBlank(config.html))
        {
            windowWebView.loadDataWithBaseURL(null, config.html, "text/html", "utf-8", null);
        } else if (!StringUtils.isBlank(config.url))
        {
            windowWebView.loadUrl(config.url);
        }
        // The popup is added hidden, full size and aligned to the bottom; animation state 1 makes
        // it visible.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.BOTTOM;
        commonWindow.setVisibility(View.GONE);
        getWindow().addContentView(commonWindow, params);

        // It is registered as window type 2, which every removeWindow(2, ...) call in this
        // activity uses.
        WindowManager2.getInstance().addWindow(2, commonWindow);
    }

    /**
     * Only "goUrl" with a non-empty Url acts: NavIndex "-1" starts a new online activity from the
     * current activity, and any other value is parsed as a tab. For example,
     * {"ActionType":"goUrl","Url":"u","NavIndex":"3"} gives openNaviUrl("u", 3); a non-numeric
     * NavIndex throws and is caught here.
     */
    private void handleActionJson(String actionJson)
    {
        if (actionJson != null)
        {
            try
            {
                JSONObject jo = new JSONObject(actionJson);
                String actionType = jo.optString("ActionType", "");
                String url = jo.optString("Url", "");
                String navIndex = jo.optString("NavIndex", "0");
                if (actionType.equalsIgnoreCase("goUrl") && !TextUtils.isEmpty(url))
                {
                    if (navIndex.equalsIgnoreCase("-1"))
                    {
                        Activity activity = APP.getCurrActivity();
                        if (activity != null)
                        {
                            Online.startOnlineURL(activity, url, false);
                        }
                    } else
                    {
                        openNaviUrl(url, Integer.parseInt(navIndex));
                    }
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * before_close runs in the popup web view before removal, with data as its argument when
     * present: before_close "f" and data "{a:1}" load "javascript:f({a:1})". After removal,
     * location opens in a new page; otherwise the callback runs the same way.
     */
    private void closeCommonWindow(String actionJson)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(actionJson);
            String callback = jsonObject.optString("callback", null);
            String data = jsonObject.optString("data", "");
            String beforeClose = jsonObject.optString("before_close", "");
            String location = jsonObject.optString("location", "");
            if (!StringUtils.isBlank(beforeClose) && !StringUtils.isBlank(data))
            {
                windowWebView.loadUrl("javascript:" + beforeClose + "(" + data + ")");
            } else if (!StringUtils.isBlank(beforeClose))
            {
                windowWebView.loadUrl("javascript:" + beforeClose + "()");
            }
            WindowManager2.getInstance().removeWindow(2, commonWindow);

            if (!StringUtils.isBlank(location))
            {
                controller.openUrlInNewPage(location);
            } else if (!StringUtils.isBlank(callback) && !StringUtils.isBlank(data))
            {
                controller.openUrlInNewPage("javascript:" + callback + "(" + data + ")");
            } else if (!StringUtils.isBlank(callback))
            {
                controller.openUrlInNewPage("javascript:" + callback + "()");
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    private void openMineTab()
    {
        // The mine tab opens on the feedback page, with all standard parameters appended.
        openNaviUrl(URL.appendAllParams(URL.FEEDBACK_PAGE_URL), NAVI_TAB_MINE);
    }

    /**
     * Reads "url" from the close JSON. An empty URL clears both readyFlag and refreshPending, so
     * the next 4096 result does not send 627; a non-empty one sets refreshPending and leaves
     * readyFlag as it is. A parse failure changes nothing.
     */
    public CloseCallback urlListener = new CloseCallback()
    {
        @Override
        public void onClose(String url)
        {
            try
            {
                JSONObject jsonObject = new JSONObject(url);
                String mUrl = jsonObject.optString("url", "");
                pendingUrl = mUrl;
                if (TextUtils.isEmpty(pendingUrl))
                {
                    readyFlag = false;
                    refreshPending = false;
                } else
                {
                    refreshPending = true;
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onHandleMessage(Message msg)
    {
        switch (msg.what)
        {
            // 621 reloads the configuration and reinitialises the theme from the reader skin
            // setting.
            case 621:
            {
                ConfigMgr.getInstance().init();
                APP.mITheme.initVersion(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin);
            }
            break;
            // 635 opens the message's string as a new history root; blank or non-string objects
            // are ignored.
            case 635:
            {
                try
                {
                    if (msg.obj instanceof String && !TextUtils.isEmpty(String.valueOf(msg.obj)))
                    {
                        openUrl(String.valueOf(msg.obj));
                    }
                } catch (Throwable e)
                {
                    e.printStackTrace();
                }
            }
            break;
            case 10003:
                showCommonWindow((String) msg.obj);
                break;

            case 10004:
                closeCommonWindow((String) msg.obj);
                break;

            // 173 opens the URL, then switches to the tab given in arg1.
            case 173:
                loadUrlWithNavi(String.valueOf(msg.obj), msg.arg1);
                break;
            case 622:
                openMineTab();
                break;
            // 3005 passes a book list payload to PushManager; 3006 re-posts its object as 3005
            // after 500 ms.
            case 3005:
                try
                {
                    Object result = msg.obj;
                    if(result!=null){
                        BookListPayload payload = (BookListPayload) result;
                        PushManager.getInstance().handleDownloadBatch(payload);
                    }
                }catch (Exception ex)
                {
                    ex.printStackTrace();
                }
                break;
            // 627 opens the fee page only when pendingUrl is set, the device info code is not -1
            // and the activity is not stopped, starting it with request 4097 from the parent
            // activity when there is one. While stopped, only the current auto-order session is
            // submitted.
            case 627:
                APP.hideProgressDialog();
                if (TextUtils.isEmpty(pendingUrl))
                {

                } else if (Device.getDeviceInfoCode() ==  -1)
                {
                } else
                {
                    if (!isStoped())
                    {
                        Activity parent = null;
                        if (getParent() != null)
                        {
                            parent = getParent();
                        } else
                        {
                            parent = this;
                        }

                        AutoOrderManager.getInstance().submitCurrentSession();

                        Intent i = new Intent(parent, ActivityReFee.class);
                        i.putExtra("url", pendingUrl);
                        startActivityForResultChecked(this, i, 4097);
                        Util.overridePendingTransition(parent, R.anim.slide_in_bottom_500, 0);
                    } else
                    {
                        AutoOrderManager.getInstance().submitCurrentSession();
                    }
                }
                break;
            // 112 and 119 hide the dialog and show their failure toasts.
            case 112:
                hideProgressDialog();
                APP.showToast(APP.getString(R.string.chapter_accept_fail));
                break;
            case 3006:
                if (msg.obj != null)
                {
                    APP.sendMessageDelay(3005, msg.obj, 500L);
                }
                break;
            case 119:
                hideProgressDialog();
                APP.showToast(APP.getString(R.string.pack_accept_fail));
                break;
            default:
                super.onHandleMessage(msg);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // While paused, every key is consumed; otherwise menu is consumed and back runs the steps
        // below.
        getParent();
        if (paused)
        {
            return true;
        } else
        {
            switch (keyCode)
            {
                case KeyEvent.KEYCODE_MENU:
                    return true;
                case KeyEvent.KEYCODE_BACK:
                    // A pending message 3 means the progress dialog is still open: back removes
                    // the message and cancels the dialog, which also runs dialogListener.
                    if (mHandler.hasMessages(3))
                    {
                        mHandler.removeMessages(3);
                        cancelProgressDialog();
                        return true;
                    }
                    // When the page is still loading, the back press is used to show its progress
                    // instead of navigating.
                    if (getCurrentProgressWebView() != null && getCurrentProgressWebView().showProgressIfLoading())
                    {
                        return true;
                    }
                    handleBack2();
                    return true;
            }
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean isGuideBlocked()
    {
        // The controller treats the activity as blocked while it is stopped.
        return stopped;
    }

    @Override
    public void openOptionsMenu()
    {
        super.openOptionsMenu();
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu)
    {
        // Returning false keeps the options menu from opening.
        return false;
    }

    public static void openUrlStatic(ActivityOnline activityOnline, String url)
    {
        activityOnline.openUrl(url);
    }

    @Override
    public void onBackRequested()
    {
        // Posting delays the back sequence until the controller's current callback has returned.
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                handleBack2();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Exceptions from any result branch are printed and swallowed.
        try
        {
            switch (requestCode)
            {
                // 4096: a result code of 0 (RESULT_CANCELED) sends 627 only when refreshPending
                // and readyFlag are both true; readyFlag goes back to true either way, so
                // urlListener's reset affects one result only.
                case 4096:
                    if (resultCode == 0 && refreshPending && readyFlag)
                    {
                        mHandler.sendEmptyMessage(627);
                        refreshPending = false;
                    }
                    readyFlag = true;
                    break;
                // 28672 is the login result.
                case 28672:
                {
                    Bundle bundle = null;
                    if (data != null)
                    {
                        bundle = data.getExtras();
                    }
                    switch (resultCode)
                    {
                        case RESULT_OK:
                        {
                            initNavigation();

                            // A login started by onLoginRequested reloads the tab and, when a
                            // token exists, opens the cart page for the user name, then ends here.
                            if (pendingLogin)
                            {
                                pendingLogin = false;
                                if (Account.getInstance().hasToken() && controller != null)
                                {
                                    loadNaviUrl(naviIndex);
                                    controller.openCoverPage(URL.CART_INDEX_URL_V2 + Account.getInstance().getUserName());
                                }
                                break;
                            }

                            // Without pendingLogin, an empty "data" extra on the mine tab opens
                            // the user page; otherwise "data" is treated as action JSON.
                            String goUrl = bundle == null ? "" : bundle.getString("data");
                            if (TextUtils.isEmpty(goUrl) && isUserTab())
                            {
                                openNaviUrl(URL.USER_PHP_KEY_1U1_URL, NAVI_TAB_MINE);
                                return;
                            }
                            if (bundle != null)
                            {
                                handleActionJson(goUrl);
                            }
                            break;
                        }
                        default:
                        {
                            // Any non-OK login result drops the pending-login state.
                            pendingLogin = false;
                            break;
                        }
                    }
                    break;
                }
                // 36864 reloads the current page.
                case 36864:
                {
                    getWebView2().reload();
                    break;
                }
                // 187 is the avatar edit result: 156 opens the camera with request 186, and 157
                // refreshes the page after 2 s, reloading when history exists and reopening url
                // otherwise.
                case 187:
                {
                    switch (resultCode)
                    {
                        case 156:
                            // 更新头像
                            Intent intent1 = MediaAlbums.createCameraIntent(ActivityOnline.this);
                            startActivityForResultChecked(this, intent1, 186);
                            break;

                        case 157:
                            getHandler().postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    if (getWebView2().canGoBack())
                                    {
                                        getWebView2().reload();
                                    } else
                                        openUrlStatic(ActivityOnline.this, getUrl2(ActivityOnline.this));
                                }
                            }, 2000L);
                            break;
                    }
                }
                break;
                // A successful camera shot (186) opens the edit screen with the photo URI and
                // request 187, which can lead back to the camera.
                case 186:
                {
                    if (resultCode == RESULT_OK)
                    {
                        Intent intent = new Intent(APP.getCurrActivity(), ActivityUploadIconEdit.class);
                        intent.putExtra("Album", MediaAlbums.getCameraPhotoUri());
                        intent.putExtra("isAvatar", true);
                        startActivityForResultChecked(this,intent,187);
                    }
                    break;
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static String getUrl2(ActivityOnline activityOnline)
    {
        return activityOnline.url;
    }

    private void exitActivity()
    {
        // Saving naviIndex here lets the next onCreate start on the same tab.
        APP.setNaviIndex(naviIndex);
        isInitialized = false;
        finish();
    }

    public void openNaviUrl(String url, int naviIndex)
    {
        // Sets the tab, shows the icons and then loads the URL as a new history root.
        setNaviIndex(naviIndex);
        showTitleBarIcons();
        loadUrlAndOpen(url);
    }


    private void setNaviIndex(int navIndex)
    {
        // NAVI_TAB_NONE and indexes past the last default URL become 0; for example, 7 with five
        // URLs becomes tab 0.
        if (navIndex == NAVI_TAB_NONE || navIndex >= URL.DEFAULT_BOOK_URLS.length)
            navIndex = 0;
        naviIndex = navIndex;
        APP.setNaviIndex(navIndex);
        if (topTabScroll != null && topTabScroll.getVisibility() != View.GONE)
        {
            refreshNaviIndex(naviIndex);
        }
        // Switching tabs removes any open popup.
        dismissCommonWindow();
        if (navIndex == NAVI_TAB_DISCOVER && !discoverShown)
        {
            SPHelperTemp.getInstance().setBoolean("online_discover", true);
            discoverShown = true;
        }
    }

    /**
     * The commonWindow field keeps the last popup after removal; removal goes through
     * WindowManager2 under type 2.
     */
    private void dismissCommonWindow(){
        if (commonWindow != null)
        {
            WindowManager2.getInstance().removeWindow(2, commonWindow);
        }
    }

    public void loadNaviUrl(int index)
    {
        LOG.I("ireader2", "loadNaviURL:" + index);
        // Uses the same mapping as setNaviIndex, so NAVI_TAB_NONE and indexes past the end load
        // the first default URL.
        if (index == NAVI_TAB_NONE || index >= URL.DEFAULT_BOOK_URLS.length)
            index = 0;
        setNaviIndex(index);
        openUrl(URL.appendAllParams(URL.DEFAULT_BOOK_URLS[index]));
    }

    @Override
    public void setDialogListener(Callback2 listener, Object param)
    {
        // Stored for cancelProgressDialog, which passes dialogParam to the listener.
        dialogListener = listener;
        dialogParam = param;
    }

    @Override
    public void cancelProgressDialog()
    {
        // The dialog is hidden before the listener runs, so the listener sees it closed.
        hideProgressDialog();
        if (dialogListener != null)
        {
            dialogListener.onResult(dialogParam);
        }
    }

    @Override
    public void setDialogParam(Object param)
    {
        dialogParam = param;
    }

    @Override
    public void showProgressDialog(String msg, Callback2 listener, Object param)
    {
        // Replaces any earlier listener and parameter with the new ones.
        showProgressDialog(msg);
        dialogListener = listener;
        dialogParam = param;
    }

    @Override
    public void onLoginRequested()
    {
        // pendingLogin tells the 28672 result branch to reload the tab and open the cart after
        // login.
        pendingLogin = true;
        Intent i = new Intent(this, LoginActivity.class);
        i.putExtra("LauncherBy", LauncherByType.OnlineShop);
        startActivityForResultChecked(this, i, 28672);
        Util.overridePendingTransition(this, R.anim.options_panel_enter,
                R.anim.options_panel_out);
    }

    public void hideTopTab()
    {
        if (topTabScroll != null)
        {
            topTabScroll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // stopped blocks the controller and the fee-page launch; the APP flag records the stop for
        // code outside this class.
        stopped = true;
        APP.onlineStopped = true;
    }

    @Override
    public void onRestart()
    {
        super.onRestart();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        if (intent == null)
            return;
        Bundle extras = intent.getExtras();
        if (extras != null && extras.containsKey("naviIndex"))
        {
            // Same tab handling as in onCreate.
            naviIndex = extras.getInt("naviIndex");
            if(naviIndex == NAVI_TAB_NONE){
                hideTopTab();
            }
        }

        // Unlike onCreate, a missing "isload" key counts as true, so a new intent loads a page
        // unless it explicitly asks not to.
        boolean isload = (extras != null && extras.containsKey("isload")) ? extras
                .getBoolean("isload") : true;


        String theUrl = "";
        if (extras != null && extras.containsKey("url"))
        {
            theUrl = extras.getString("url");
        }
        if (isload)
        {
            // A null or empty URL falls back to the current tab's default page.
            if (theUrl != null && !theUrl.equals(""))
                openUrl(theUrl);
            else
                loadNaviUrl(naviIndex);
        }
    }

    public boolean isShowRightIcon()
    {
        return showRightIcon;
    }

    private View createRightTextView(String text)
    {
        // The text view sits inside a clickable LinearLayout with 10 dp margins on each side;
        // empty text falls back to the bookshelf label.
        TextView textView = new TextView(getApplicationContext());
        int margin = Util.dipToPixel(getApplicationContext(), 10);
        LinearLayout layout = new LinearLayout(getApplicationContext());
        textView.setTextSize(20.0F);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setText(TextUtils.isEmpty(text) ? getString(R.string.top_bookshelf) : text);
        textView.setTextColor(getResources().getColor(R.color.book_store_top_title_color));
        layout.setBackgroundResource(R.drawable.online_title_bar_item_bg_sel);
        layout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A paused activity ignores the tap; otherwise it finishes with result 4098.
                if (paused)
                {
                    return;
                }
                setResult(4098);
                finish();
            }
        });
        layout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = margin;
        params.rightMargin = margin;
        layout.addView(textView, params);
        return layout;
    }

    @Override
    public void setWebView(CustomWebView aWebView)
    {
        super.setWebView(aWebView);
    }

    public OnlineCoverView getCurrentCoverView()
    {
        return coverView;
    }

    @Override
    public CustomWebView getWebView2()
    {
        // Returns whichever web view onWebViewChanged made current, which may differ from
        // defaultWebView.
        return webView;
    }

    public void onPlaceholderEvent(int eventID, String extra)
    {
    }

    private void loadUrlWithNavi(String theUrl, int naviIndex)
    {
        // The URL starts loading before setNaviIndex runs, so the tab update and popup dismissal
        // come after the load begins.
        openUrl(theUrl);
        setNaviIndex(naviIndex);
    }

    public View rightCustomView;
    public View searchView;
    public View writeView;



    /**
     * Empty body; onCreate and the login result call it without effect.
     */
    private void initNavigation()
    {
    }

    /**
     * 是否正在登录
     */
    public boolean    pendingLogin = false;
    /**
     * Set by showCommonWindow for each popup and not cleared when the popup is removed;
     * handleBack2 checks isShown on the popup before using it.
     */
    public WindowWebView windowWebView;
    public CommonWindow commonWindow;

    public View.OnClickListener tabClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            // The tab index is the tapped view's position among its siblings, so the tab order
            // must match DEFAULT_BOOK_URLS.
            ViewGroup vg = (ViewGroup) v.getParent();
            int index = vg.indexOfChild(v);
            loadNaviUrl(index);
        }
    };

    /**
     * 0 default, 1 task centre, 2 gift page; set from the start URL in onCreate and used for
     * analytics names.
     */
    public int pageType;//0 默认  1 任务中心 2 新手专享

    /**
     * Starts the activity for a result; a null intent is ignored.
     */
    public static void startActivityForResultChecked(FragmentActivityBase activity, Intent intent, int requestCode)
    {
        // Writes a fixed debug log line before starting the activity.
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null)
        {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
