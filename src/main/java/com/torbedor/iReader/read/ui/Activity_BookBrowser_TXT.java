package com.torbedor.iReader.read.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import adfree.AdFreeManager;
import adhelper.MaxAdHelper;
import chapter.ChapterHelper;
import comment.CommentHelper;
import comment.CommentLoader;
import app.drawable.Condition2;
import app.readtime.ReadPageCornerActivityType;
import app.bookdetail3.BookDetailPresenter;
import download.DownloadHelper;
import event.BrowserEventListener;
import guide.GuideHelper;
import idea.IdeaHelper;
import idea.IdeaManager;
import idea.IdeaView;
import listen.ListenHelper;
import nightmode.NightModeHelper;
import pay.PayHelper;
import popup.PopupController;
import reader.BookOpenHelper;
import reader.ChapterLoadHelper;
import reader.PageTurnHelper;
import reader.ReadAdHelper;
import reader.ReadMenuHelper;
import reader.ReadProgressHelper;
import reader.ReadSettingHelper;
import reader.ReadTimeHelper;
import share.ShareHelper;
import style.StyleHelper;
import task.TaskHelper;
import app.util3.StringUtils;
import theme.ThemeBroadcast;
import tip.TipHelper;
import app.update.ChapterMd5Bean;
import vip.VipStatusHub;
import webwindow.CloseCallback;
import app.window.ShowStateListener;
import app.window.UrlCallback;
import app.window.WebWindowListener;
import app.window.WindowManager2;

import com.torbedor.iReader.JNI.engine.JNIDividePageCallback;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.JNI.runtime.HighLighter;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIAdItem;
import com.torbedor.iReader.JNI.ui.JNIAdItemCallback;
import com.torbedor.iReader.JNI.ui.JNIChapterGraphKeywordCallback;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNINavigationCallback;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.ActivityApplyBase;
import com.torbedor.iReader.app.ui.SystemBarTintManager;
import com.torbedor.iReader.bookCityWindow.CommonWindow;
import com.torbedor.iReader.bookCityWindow.WindowWebView;
import com.torbedor.iReader.nativeBookStore.model.RecommendBook;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.HighLine.ViewHighLight;
import com.torbedor.iReader.read.Search.Searcher;
import com.torbedor.iReader.read.Tts.TTSManager;
import com.torbedor.iReader.ui.window.AbsWindow;
import com.torbedor.iReader.ui.window.ReadMenu_Bar;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.iReader.ui.window.WindowMenu_Bar;
import com.torbedor.iReader.ui.window.WindowReadTTS;
import com.torbedor.read.databinding.BrowserTxtBinding;
import com.torbedor.read.kt.ad.manager.ReadBottomManager;
import com.torbedor.read.kt.ad.manager.ReadInterstitialManager;
import com.torbedor.read.kt.ad.view.AdContainer;
import com.torbedor.read.kt.model.RewardVideoInfo;
import com.torbedor.read.kt.model.VipSubscribeInfo;
import com.torbedor.read.kt.read.WindowReadSettingDetail;
import com.torbedor.read.kt.read.detail.BookDetailViewInRead;
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead;
import com.torbedor.read.kt.read.viewmode.ReadViewModel;
import com.torbedor.read.kt.subscribe.SubscribeViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TXT文本阅读器页面。
 */
@SuppressLint("SourceLockedOrientationActivity")
public class Activity_BookBrowser_TXT extends ActivityApplyBase implements JNIEventCallback, JNITokenLoader,
        BrowserEventListener, JNIChapterGraphKeywordCallback, Condition2 {

    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_READY = 2;
    public static final double DEFAULT_TEXT_SIZE = 14.0;
    public static boolean sFlagI;
    public static final String FONT_CHANGED_ACTION = "com.torbedor.iReader.read.font_changed";
    public static final String PAGE_CHANGED_ACTION = "com.torbedor.iReader.read.page_changed";
    public static final String DICT_DIR_NAME = "dict";
    public static final String DICT_FILE_NAME = "dict.utf8.xdb";
    public static final String TAG = "Activity_BookBrowser_TXT";
    public static boolean sFlagO;
    public static final String TOKEN_INVALID_MSG_KEY = "KEY_TOKEN_INVALID_MSG";
    public Searcher mSearcher;
    public boolean mIsSearching;
    public CommonWindow mCommonWindow;
    public TTSManager mTTSManager;
    public WindowWebView mWindowWebView;
    public ReadProgressHelper mReadProgressHelper;
    public DownloadHelper mDownloadHelper;
    public View.OnKeyListener mOnKeyListener;
    public boolean mIsBookOpened;
    public JNIDividePageCallback mDividePageCallback;
    public boolean mIsChapterLoading;
    public JNINavigationCallback mNavigationCallback;
    public String mBookName;
    public BroadcastReceiver mBroadcastReceiver;
    public IdeaManager mIdeaManager;
    public GestureDetector mGestureDetector;
    public boolean mIsMenuShowing;
    public int mScreenOrientation;
    public BookView mBookView;
    public int mReadMode;
    public PageTurnHelper mPageTurnHelper;
    public long mOpenTime;
    public ReadTimeHelper mReadTimeHelper;
    public NightModeHelper mNightModeHelper;
    public BookOpenHelper mBookOpenHelper;
    public IdeaView mIdeaView;
    public ViewHighLight mHighLight;
    public CommentHelper mCommentHelper;
    public FrameLayout mBookLayout;
    public CommentLoader mCommentLoader;
    public ChapterHelper mChapterHelper;
    public boolean mIsResumed;
    public LayoutInflater mLayoutInflater;
    public BrowserTxtBinding binding;
    public ChapterLoadHelper mChapterLoadHelper;
    public StyleHelper mStyleHelper;
    public TipHelper mTipHelper;
    public PopupController mPopupController;
    public ReadMenuHelper mReadMenuHelper;
    public String mBookPath;
    public ReadSettingHelper mReadSettingHelper;
    public ReadAdHelper mReadAdHelper;
    public boolean mIsFromOnline;
    public PayHelper mPayHelper;
    public ReadViewModel readViewModel;
    public ListenHelper mListenHelper;
    public boolean mIsFirstPage;
    public ReadMenu_Bar mReadMenuBar;
    public boolean mIsLastPage;
    public boolean mIsPageChanged;
    public IdeaHelper mIdeaHelper;
    public int mScreenWidth;
    public WindowReadTTS mWindowReadTTS;
    public int mScreenHeight;
    public AdContainer mAdContainer;
    public float mDensity;
    /**
     * 阅读底部广告栏
     */
    public ReadBottomManager bottomManager;
    public boolean mIsFullScreen;
    /**
     * 插页广告
     */
    public ReadInterstitialManager insertManager;
    public boolean mIsLandscape;
    public TaskHelper mTaskHelper;
    public Rect mRect;
    public SystemBarTintManager mStatusBarTintManager;
    public BookHighLight mBookHighLight;
    public SystemBarTintManager mNavBarTintManager;
    public long mLastClickTime;
    public GalleryManager galleryManager;
    public int mCurPage;
    public int mTouchSlop;
    public boolean mIsLongPress;
    public String mChapterName;
    public boolean mIsScrolling;
    public BroadcastReceiver mScreenReceiver;
    public BroadcastReceiver mTimeReceiver;
    public boolean mIsTouching;
    public ShareHelper mShareHelper;
    public int mTouchX;
    public int mBrightness;
    public int mTouchY;
    public String mChapterId;
    public LayoutCore mLayoutCore;
    public WindowReadSettingDetail mWindowReadSettingDetail;
    public ConfigChanger mConfigChanger;
    public int mBottomHeight;
    public HighLighter mHighLighter;
    public boolean mIsHighLighting;
    public ViewGroup mRootLayout;
    /**
     * -1 marks a chapter or page index that is not yet known.
     */
    public int mChapterIndex = -1;
    public int mPageIndex = -1;
    public Time mTime = new Time();
    public boolean mIsRestart;
    public MotionEvent mDownEvent;
    public MotionEvent mMoveEvent;
    public MotionEvent mLastEvent;
    public GuideHelper mGuideHelper;
    public boolean isFirstIn;
    public boolean mIsAutoReading;
    public int mLastProgress;
    public int mOpenCount;
    public boolean mIsExiting;
    public Map<String, String> map;
    public String deepLinkSource;
    public boolean mCanTurnPage;
    public boolean mIsTtsMode;
    public int mLastChapterIndex;
    public boolean mIsChapterEnd;
    public boolean mIsBookEnd;
    public final String bookKey;
    public BroadcastReceiver mRewardReceiver;
    public RewardVideoInfo rewardInfo;
    public boolean hasShowAds;
    public boolean isUserRewarded;
    public boolean mIsAdLoaded;
    public boolean mIsAdShowing;
    public boolean mIsInterstitialShown;
    public boolean mIsBottomAdShown;
    public boolean mIsRewardPlaying;
    public boolean mIsVipUser;
    public boolean mCanShowAd;
    public boolean mIsAdClicked;
    public boolean mIsFirstAd;
    public int mAdShowCount;
    public int mPageTurnCount;
    public Runnable scrollRunnable;
    public RecommendBook recommendBook;
    public int lastPageIndexChanged;
    public CloseCallback loadListener;
    public ShowStateListener animationListener;
    public UrlCallback layerListener;
    public WebWindowListener webProgressListener;
    public boolean mIsHandlerPosted;
    public Runnable mRefreshRunnable;
    // 跳过页面发生变化标志
    public boolean skipPageChangeFlag;
    public int pageOpenCount;
    // 用于判断是否处于读后推荐页面中
    public boolean inBookEndRecommendPage;
    public boolean mHasSpeakPending;
    public final Runnable hideLoadingRunnable;
    public String currentChapId;
    public Map<String, ChapterMd5Bean> chapterTaskMap;
    public ArrayList chapterIdList;
    public JNIAdItemCallback adItemCallback;
    public boolean mIsFirstLoadDetail;
    public BookDetailPresenter mBookDetailPresenter;
    public boolean mIsDetailPageInserted;
    public BookDetailBodyInRead bookDetail;
    public BookDetailViewInRead bookDetailView;
    public boolean isBookDetailShowing;
    // 是否直接读
    public Boolean isDirectRead;
    // 打开书籍是否失败
    public Boolean openBookFailed;
    public SubscribeViewModel subscribeViewModel;
    public VipStatusHub.VipInfoListener adCallback;

    public Activity_BookBrowser_TXT() {
        mIsRestart = false;
        mDownEvent = null;
        mMoveEvent = null;
        mLastEvent = null;
        mGuideHelper = new GuideHelper();
        isFirstIn = true;
        mIsAutoReading = false;
        mLastProgress = -100;
        mOpenCount = 0;
        mIsExiting = false;
        map = new HashMap<>();
        deepLinkSource = "";
        // Page turning is allowed from the start.
        mCanTurnPage = true;
        mIsTtsMode = false;
        mLastChapterIndex = -1;
        mIsChapterEnd = false;
        mIsBookEnd = false;
        bookKey = "(\u5e95\u901a,\u63d2\u9875,\u8ba2\u5355)";
        mRewardReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reacts only when both the action and the int extra of the same name match, and
                // the extra equals 2. A broadcast without the extra reads as -1 and is ignored.
                if ("msg_reward_result".equals(intent.getAction()) && 2 == intent.getIntExtra("msg_reward_result", -1)) {
                    Activity_BookBrowser_TXT.logAd(Activity_BookBrowser_TXT.this,
                            "\u9605\u8bfb\u5668\u6536\u5230\u5e7f\u64ad\u901a\u77e5\uff0c\u6fc0\u52b1\u89c6\u9891\u64ad\u653e\u6210\u529f");
                    // The between-page patch page is removed only if the layout core exists and
                    // AdFreeManager reports ad-free for this key. Otherwise the page stays even
                    // though the reward succeeded.
                    if (Activity_BookBrowser_TXT.this.mLayoutCore != null
                            && AdFreeManager.INSTANCE.isAdFree("\u514d\u5e7f-\u63d2\u9875\u515c\u5e95\u5e95\u90e8")) {
                        Activity_BookBrowser_TXT.logAd(Activity_BookBrowser_TXT.this,
                                "\u5f53\u524d\u5904\u4e8e\u6fc0\u52b1\u89c6\u9891\u514d\u5e7f\u65f6\u95f4\uff0c\u53bb\u9664\u63d2\u9875\u5e7f\u544a");
                        // This id is the same numeric id that onShow and onHide compare against,
                        // so the three must change together.
                        Activity_BookBrowser_TXT.this.mLayoutCore.removePatchPage(117440512);
                    }
                }
            }
        };
        rewardInfo = null;
        hasShowAds = false;
        // Starts true, unlike the other ad flags, which all start false.
        isUserRewarded = true;
        mIsAdLoaded = false;
        mIsAdShowing = false;
        mIsInterstitialShown = false;
        mIsBottomAdShown = false;
        mIsRewardPlaying = false;
        mIsVipUser = false;
        mCanShowAd = true;
        mIsAdClicked = false;
        // mIsFirstAd and mCanShowAd start true, and the ad and page-turn counters start at zero.
        mIsFirstAd = true;
        mAdShowCount = 0;
        mPageTurnCount = 0;
        scrollRunnable = new Runnable() {

            @Override
            public void run() {
                // Clears the text content by setting it to an empty string.
                Activity_BookBrowser_TXT.setTextContent(Activity_BookBrowser_TXT.this, "");
            }
        };
        recommendBook = null;
        // Starts at -2, which differs from the -1 used for unknown chapter and page indexes, so
        // the two sentinels cannot be confused.
        lastPageIndexChanged = -2;
        loadListener = new CloseCallback() {

            @Override
            public void onClose(String msg) {
                try {
                    JSONObject obj = new JSONObject(msg);
                    // A missing url reads as "", so an empty or absent url clears both the
                    // chapter-loaded and the ready flags. A non-empty url sets only the ready
                    // flag.
                    Activity_BookBrowser_TXT.setCurrentPath(Activity_BookBrowser_TXT.this, obj.optString("url", ""));
                    if (TextUtils.isEmpty(Activity_BookBrowser_TXT.getUrlOf(Activity_BookBrowser_TXT.this))) {
                        Activity_BookBrowser_TXT.setChapterLoaded(Activity_BookBrowser_TXT.this, false);
                        Activity_BookBrowser_TXT.setReadyFlag(Activity_BookBrowser_TXT.this, false);
                        return;
                    }
                    Activity_BookBrowser_TXT.setReadyFlag(Activity_BookBrowser_TXT.this, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        };
        animationListener = new ShowStateListener() {

            @Override
            public void onShowState(int code) {
                // With no common window, every code is ignored. Codes other than 1 to 4 fall
                // through the switch and do nothing.
                if (getCommonWindowOf(Activity_BookBrowser_TXT.this) == null) {
                    return;
                }
                switch (code) {
                    case 1: {
                        getCommonWindowOf(Activity_BookBrowser_TXT.this).setVisibility(View.VISIBLE);
                        getCommonWindowOf(Activity_BookBrowser_TXT.this).setShowTitleBar(true);
                        // The mask starts at the top edge of the web view inside the window.
                        getCommonWindowOf(Activity_BookBrowser_TXT.this).setMaskArea(getWebViewOf(Activity_BookBrowser_TXT.this).getTop());
                    }
                    break;

                    case 2: {
                        // The half-transparent background is applied only while the window shows
                        // its mask. Code 3 undoes it with a transparent color under the same
                        // condition.
                        if (getCommonWindowOf(Activity_BookBrowser_TXT.this).getIsShowMask()) {
                            getCommonWindowOf(Activity_BookBrowser_TXT.this).setBackgroundColor(APP.getResources().getColor(com.torbedor.read.R.color.search_harf_transparent_bg));
                        }
                    }
                    break;

                    case 3: {
                        if (getCommonWindowOf(Activity_BookBrowser_TXT.this) != null
                                && getCommonWindowOf(Activity_BookBrowser_TXT.this).getIsShowMask()) {
                            getCommonWindowOf(Activity_BookBrowser_TXT.this).setBackgroundColor(APP.getResources().getColor(com.torbedor.read.R.color.transparent));
                        }
                    }
                    break;

                    case 4: {
                        // This is posted instead of called, so hideBottom runs on the application
                        // handler after this callback has returned.
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                hideBottomOf(Activity_BookBrowser_TXT.this);
                            }
                        });
                    }
                    break;
                }
            }

        };
        layerListener = new UrlCallback() {

            @Override
            public void onUrl(String msg) {
                // With no current activity the message is dropped. Otherwise the work runs on that
                // activity's UI thread, not necessarily this one's.
                if (APP.getCurrActivity() == null) {
                    return;
                }
                APP.getCurrActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (getCommonWindowOf(Activity_BookBrowser_TXT.this) == null
                                || getWebViewOf(Activity_BookBrowser_TXT.this) == null) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(msg);
                            String callback = object.optString("callback", null);
                            String data = object.optString("data", "");
                            String data_befor_close = object.optString("before_close", "");
                            String location = object.optString("location", "");
                            // The before_close script runs before the window is removed. When both
                            // parts are non-blank, data is passed as its argument, e.g.
                            // {"before_close":"f","data":"1"} loads "javascript:f(1)". Data is
                            // pasted in as raw text, so it must already be a valid script
                            // expression.
                            if (!StringUtils.isBlank(data_befor_close) && !StringUtils.isBlank(data)) {
                                getWebViewOf(Activity_BookBrowser_TXT.this).loadUrl(
                                        "javascript:" + data_befor_close + "(" + data + ")");
                            } else if (!StringUtils.isBlank(data_befor_close)) {
                                getWebViewOf(Activity_BookBrowser_TXT.this).loadUrl("javascript:" + data_befor_close + "()");
                            }

                            WindowManager2.getInstance().removeWindow(4,
                                    getCommonWindowOf(Activity_BookBrowser_TXT.this));

                            // A non-blank location wins over callback, and callback only runs
                            // after the window has been removed. With only a callback and no data,
                            // the script is called with no arguments.
                            if (!StringUtils.isBlank(location)) {
                                getWebViewOf(Activity_BookBrowser_TXT.this).loadUrl(location);
                            } else if (!StringUtils.isBlank(callback) && !StringUtils.isBlank(data)) {
                                getWebViewOf(Activity_BookBrowser_TXT.this)
                                        .loadUrl("javascript:" + callback + "(" + data + ")");
                            } else if (!StringUtils.isBlank(callback)) {
                                getWebViewOf(Activity_BookBrowser_TXT.this).loadUrl("javascript:" + callback + "()");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        webProgressListener = new WebWindowListener() {

            @Override
            public void onWindowEvent(final WindowWebView v, int event, final Object msg) {
                // Only event 2 is handled, and its msg is cast to String for the title. Any other
                // type for this event throws a ClassCastException inside the posted runnable.
                if (event == 2) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (getCommonWindowOf(Activity_BookBrowser_TXT.this) != null) {
                                getCommonWindowOf(Activity_BookBrowser_TXT.this).setTitle(true,
                                        (String) msg);
                            }
                        }
                    });
                }
            }

        };
        mIsHandlerPosted = false;
        // Clears mIsHandlerPosted only after the refresh has run, so the flag stays true for the
        // whole time a refresh is queued.
        mRefreshRunnable = new Runnable() {

            @Override
            public void run() {
                mLayoutCore.onRefreshPage(true);
                mIsHandlerPosted = false;
            }

        };
        // Starts true, so page changes are skipped until something clears it.
        skipPageChangeFlag = true;
        pageOpenCount = 0;
        inBookEndRecommendPage = false;
        mHasSpeakPending = false;
        // Acts only while APP.restartPending is set and mLayoutCore exists. The pending flag is
        // cleared before the handler check, so even with a null mHandler a second run does
        // nothing. The message 112 carries the current chapter as "_" + index + ".chap2"; for
        // chapter index 3 that is "_3.chap2".
        hideLoadingRunnable = new Runnable() {

            @Override
            public void run() {
                if (APP.restartPending && mLayoutCore != null) {
                    APP.setRestartPending(false);
                    if (mHandler != null) {
                        hideProgressDialog();
                        Message m = mHandler.obtainMessage();
                        m.what = 112;
                        m.obj = "_" + mLayoutCore.getChapIndexCur() + ".chap2";
                        mHandler.sendMessage(m);
                    }
                }
            }
        };
        currentChapId = "";
        // The concurrent map allows access from several threads without outside locking. It
        // rejects null keys and null values.
        chapterTaskMap = new ConcurrentHashMap<>();
        chapterIdList = new ArrayList<>();
        adItemCallback = new JNIAdItemCallback() {
            @Override
            public void onDestory(JNIAdItem adInfo) {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        int adType = adInfo.adType;
                        int value = JNIAdItem.JNIAdItemType.AD_ITEM_PAGE_BETWEEN_PAGE.value;
                    }
                });
            }

            @Override
            public void onHide(JNIAdItem adInfo) {
                // 插页广告隐藏
                if (adInfo.adType == JNIAdItem.JNIAdItemType.AD_ITEM_PAGE_BETWEEN_PAGE.value
                        && MaxAdHelper.getNumericId(adInfo.adId) == 117440512
                        && getInterstitialManager(Activity_BookBrowser_TXT.this) != null) {
                    // Only the between-page ad with this numeric id toggles the interstitial
                    // manager. Other ad items and a missing manager are ignored. onShow mirrors
                    // this with true.
                    getInterstitialManager(Activity_BookBrowser_TXT.this).onVisibleChange(false);
                }
            }

            @Override
            public void onManageDetailPage() {
                // STATE_IDLE is 0 and is passed as the first argument, together with a newly
                // created between-page ad.
                mLayoutCore.insertDetailPage(STATE_IDLE, getDelegate().createBetweenPageAd());
            }

            @Override
            public void onShow(JNIAdItem adInfo) {
                // 插页广告显示
                if (adInfo.adType == JNIAdItem.JNIAdItemType.AD_ITEM_PAGE_BETWEEN_PAGE.value
                        && MaxAdHelper.getNumericId(adInfo.adId) == 117440512
                        && getInterstitialManager(Activity_BookBrowser_TXT.this) != null) {
                    getInterstitialManager(Activity_BookBrowser_TXT.this).onVisibleChange(true);
                }
            }

        };
        mIsFirstLoadDetail = true;
        mBookDetailPresenter = null;
        mIsDetailPageInserted = false;
        bookDetail = null;
        bookDetailView = null;
        isBookDetailShowing = false;
        // These are boxed Booleans set to false here, so they are never null after construction
        // unless reassigned.
        isDirectRead = false;
        openBookFailed = false;
        subscribeViewModel = null;
        adCallback = new VipStatusHub.VipInfoListener() {
            @Override
            public void onVipInfoChanged(@Nullable VipSubscribeInfo info) {
                // No update is posted once the activity is finishing. postValue lets this listener
                // be called from any thread.
                if (isFinishing()) return;
                readViewModel.getActivityEntryLiveData().postValue(new ReadPageCornerActivityType(5, info));
            }
        };
    }

    /**
     * Same field as getWindowControlOf.
     */
    public static WindowControl getControlOf(Activity_BookBrowser_TXT activity) {
        return activity.mControl;
    }

    /**
     * 初始化底部广告栏、插页广告，并注册激励视频结果广播
     */
    private void initReadAd() {
        // The bottom manager is built and added only once, at full width (-1 is MATCH_PARENT) and
        // with the height from the dimension resource. Its ad is reloaded on every call for the
        // current book and chapter.
        ThemeBroadcast.INSTANCE.reset();
        if (bottomManager == null) {
            bottomManager = new ReadBottomManager(this);
            bottomManager.bindContainer(mAdContainer);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
                    (int) getResources().getDimension(com.torbedor.read.R.dimen.ad_read_bottom_h));
            mAdContainer.addView(bottomManager.getAdView(), params);
        }
        bottomManager.loadAd(String.valueOf(getBookId()), getChapterIndex());
        // Like the bottom manager, the interstitial manager is created and bound once and reused
        // on later calls.
        if (insertManager == null) {
            insertManager = new ReadInterstitialManager();
            insertManager.bindContainer(mAdContainer);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("msg_reward_result");
        // The receiver is registered with the local broadcast manager of the application context.
        // Only broadcasts sent inside the process through that manager reach it.
        LocalBroadcastManager.getInstance(APP.getAppContext()).registerReceiver(mRewardReceiver, filter);
    }

    public static WindowControl getWindowControlOf(Activity_BookBrowser_TXT activity) {
        return activity.mControl;
    }

    private void removeCommonWindow() {
        // The window is detached only if it has a parent. The fields and the pop window are
        // cleared in every case, even when mCommonWindow was already null.
        if (mCommonWindow != null) {
            ViewGroup parent = (ViewGroup) mCommonWindow.getParent();
            if (parent != null) {
                parent.removeView(mCommonWindow);
            }
        }
        mCommonWindow = null;
        mWindowWebView = null;
        WindowManager2.getInstance().setPopWindow(null);
    }

    public static void hideReadMenuOf(Activity_BookBrowser_TXT activity) {
        activity.hideReadMenu();
    }

    private void releasePopupController() {
        PopupController controller = mPopupController;
        // The field is nulled after release, so a second call does nothing.
        if (controller != null) {
            controller.release();
            mPopupController = null;
        }
    }

    public static HighLighter getHighLighterOf(Activity_BookBrowser_TXT activity) {
        return activity.mHighLighter;
    }

    /**
     * 有首行缩进时两端对齐，否则非付费页左对齐
     */
    private void applyIndentAlign() {
        // With a positive first-line indent, alignment is set to 4 on every page, fee pages
        // included. Without an indent, only non-fee pages are reset to 0, and a fee page keeps
        // whatever alignment it had. With no layout core nothing changes.
        if (mLayoutCore != null) {
            if (ConfigMgr.getInstance().getReadConfig().mIndentLength > 0.0F) {
                mLayoutCore.setLayoutAlign(4);
            } else if (!mLayoutCore.isHtmlFeePageCur()) {
                mLayoutCore.setLayoutAlign(0);
            }
        }
    }

    public static void refreshReadStatusOf(Activity_BookBrowser_TXT activity) {
        activity.refreshReadStatus();
    }

    private void refreshMenuBar() {
        // Only a WindowMenu_Bar is refreshed. A null or different menu window fails the instanceof
        // test and is skipped.
        AbsWindow menuWindows = mControl.getMenuWindows();
        if (menuWindows instanceof WindowMenu_Bar) {
            ((WindowMenu_Bar) menuWindows).refreshMenu();
        }
    }

    public static void updatePageInfoOf(Activity_BookBrowser_TXT activity) {
        activity.updatePageInfo();
    }

    private void removeBookDetailView() {
        // Removal waits 300 ms. The flag is cleared only if the view is still attached at that
        // moment, so a view that is already detached leaves isBookDetailShowing unchanged.
        binding.layoutContent.postDelayed(() -> {
            if (bookDetailView != null && bookDetailView.getParent() != null) {
                ((ViewGroup) bookDetailView.getParent()).removeView(bookDetailView);
                isBookDetailShowing = false;
            }
        }, 300L);
    }

    public static void updateBottomAdOf(Activity_BookBrowser_TXT activity) {
        activity.updateBottomAd();
    }
}
