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

import app.adconfig.AdConfigRepository;
import adhelper.MaxAdHelper;
import app.drawable.Condition2;
import app.readtime.ReadPageRightCornerActivityType;
import app.bookdetail3.BookDetailPresenter;
import browser.BrowserEventListener;
import guide.GuideHelper;
import popup.PopupController;
import reader.ReadMenuHelper;
import app.util3.StringUtils;
import theme.ThemeBroadcast;
import app.update.ChapterMd5Bean;
import vip.VipStatusHub;
import app.window.ShowStateListener;
import app.window.UrlCallback;
import app.window.WebWindowListener;
import app.window.WindowManager2;

import com.torbedor.iReader.JNI.engine.JNIDividePageCallback;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.JNI.runtime.HighLighter;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.EventType;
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

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.RectF;
import app.callback.PaymentRetentionPopup;
import app.callback.BookmarkPullView;
import app.callback.BookVideoController;
import app.callback.AudioPlayController;
import app.callback.CouponArrivalPopup;
import app.callback.ImagePopup;
import app.reader.notes.ChapterNotePanel;
import app.subscribe.SubscribePayFlow;
import app.subscribe.ThirdPayFlow;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.JNI.ui.JNIChapterPatchItem;
import com.torbedor.iReader.JNI.ui.JNIChapterPatchLoadCallback;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.nativeBookStore.floatingbar.ReadHistoryEntry;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;
import com.torbedor.iReader.ui.window.WindowAutoScroll;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.ActivityEntryInfo;
import com.torbedor.read.kt.model.IsFirstRecharge;
import com.torbedor.read.kt.statistic.model.tech.ReadModelFunKt;
import app.reader.ReadTracker;
import app.reader.SlideUpDetector;
import java.util.List;
import app.detail.BookDetailOpener;
import app.listener.ValueListener;
import reader.fee.FeeReadController;
import app.popup2.GuideController;
import app.book3.BaseBookReader;
import txtreader.TxtReaderBase;
import app.ui.popup2.LastReadRecord;
import app.state.AbTestConfig;
import api.RecommendRepository2;
import api.RetainRepository;
import api.AdRepository;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.view.Gravity;
import android.widget.PopupWindow;
import app.callback.ExpireRecommendPopup;
import app.callback.ExpireRetentionPopup;
import app.callback.PaymentActivityHelper;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.ui.window.ListenerBright;
import com.torbedor.iReader.ui.window.WindowReadBright;
import com.torbedor.iReader.ui.window.WindowReadProgress;
import com.torbedor.iReader.ui.window.WindowReadStyle;
import com.torbedor.read.kt.model.ReceivePrize;
import com.torbedor.read.kt.model.Task;
import com.torbedor.read.kt.statistic.model.EnterReadPage;
import com.torbedor.read.kt.statistic.model.ShowRecommendBookEventModel;
import app.popup.PopupManager;
import app.reader.ChapterEndInvitation;
import reader.bookend.BookEndRecommendManager;
import app.dialog3.RetainInvitationDialog;
import app.reader.text.TextMarker;
import app.config3.PrioritizedItem;
import app.stats.EventTracker;
import app.reader.reward.ReaderRewardVideoBar;
import app.clock.NotificationPermission;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;
import android.widget.AdapterView;
import app.book2.BookNotes;
import app.chapter.download.ChapterDownloadManager2;
import app.drawable.AutoScrollHelper;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.read.Search.SearchItem;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.window.WindowReadCustom;
import com.torbedor.iReader.ui.window.WindowReadQuick;
import com.torbedor.iReader.ui.window.WindowReadSearch;
import com.torbedor.iReader.ui.window.WindowReadType;
import com.torbedor.read.kt.statistic.model.EnterBookDetailPage;
import app.autoorder.AutoOrderManager;
import app.bus.ReportHelper;
import app.callback.LinkHandler;
import app.clock.ActivityStack;
import app.drawable.ToastUtils;
import debug.DebugConfig;
import app.drm.DrmCallback;
import app.drm.EbkDrmChecker;
import quamevo.QuameVoManager;
import app.stats.FromPageHelper;
import app.tracking.PrefsStore;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.reflect.TypefaceManager;
import com.torbedor.iReader.Platform.Collection.behavior.BID;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.core.drm.DRMHelper;
import com.torbedor.read.kt.model.EventCountDownTime;
import com.torbedor.read.kt.model.EventOpenBookSuccess;
import com.torbedor.read.kt.statistic.model.LeaveReadPage;
import java.io.File;
import org.greenrobot.eventbus.Subscribe;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Window;
import com.torbedor.iReader.ui.window.WindowUIChapList;
import com.torbedor.read.kt.ActivityCorrect;
import com.torbedor.read.kt.model.EventCountLimitToday;
import com.torbedor.read.kt.model.EventReadRlign;
import com.torbedor.read.kt.model.EventReadShowProgress;
import com.torbedor.read.kt.model.HideReadMenu;
import com.torbedor.read.kt.topup.dialog.RechargeWayListDialog;
import app.datastore.BookDownloadInfo;
import app.chapter.download.ChapterDownloadManager3;
import app.drm.EbkDrmDownloader;
import app.launcher.BookOpener;
import reward.RewardVideoState;
import app.reader.text.ProgressFormatter;
import app.crypto.LocaleHelper;
import app.crypto.ScreenType;
import reading.vip.VipJumper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import java.lang.reflect.Field;
import com.torbedor.iReader.JNI.controler.PageView;
import com.torbedor.read.kt.model.EventBookDetailLoad;
import com.torbedor.read.kt.model.EventExitReadPageOnCloseFeeWindow;
import com.torbedor.read.kt.model.EventLastPageAction;
import com.torbedor.read.kt.model.EventNeedRefreshFeeInfo;
import com.torbedor.read.kt.model.EventOpenBookInfoError;
import com.torbedor.read.kt.model.EventOpenBookInfoReady;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.model.EventPaypalAgreementResult;
import com.torbedor.read.kt.model.EventShowFeeTpl;
import com.torbedor.read.kt.model.EventUpdateBookOnShelfStatus;
import com.torbedor.read.kt.read.forcerecommend.BookEndForceRecommendLayout;
import com.torbedor.read.kt.subscribe.dialog.SubscribeSuccessTip;
import app.datastore.PayManager;
import org.greenrobot.eventbus.ThreadMode;
import android.os.Handler;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.JNI.ui.JNIMessageInts;
import com.torbedor.iReader.JNI.ui.JNIMessageStrs;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.online.ui.ActivityReFee;
import com.torbedor.iReader.read.Core.Class.TwoPointF;
import app.reader.OpenExceptionCache;
import popup.ReadPopup;

import app.tracking.UserActivityTracker;
import app.stats.EventLogger;
import ad.splash.TouchRegions;
import android.text.ClipboardManager;
import android.view.ViewParent;
import bookview.ReadViewState;
import org.greenrobot.eventbus.EventBus;
import reader.fee.ChapterFeeState;
import readtime.ReadTimeRecorder;
import app.share.DeepLinkBookOpener;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.ui.JNIHtmlItem;
import com.torbedor.iReader.Plug.Tts.TTSStatus;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.ExperienceOpenBookManager;
import com.torbedor.read.kt.model.EventRechargeStop;
import android.os.BatteryManager;
import android.view.ViewConfiguration;
import com.torbedor.iReader.JNI.JNIHandler;
import com.torbedor.iReader.JNI.UICore;
import com.torbedor.iReader.JNI.controler.MainView;
import com.torbedor.iReader.Platform.Share.MessageReqNote;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareEnum;
import com.torbedor.iReader.Platform.Share.ShareStatus;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.Platform.Share.UIShareEdit;
import com.torbedor.iReader.read.Core.RenderConfig;
import app.config3.ReadViewHelper;
import androidx.lifecycle.ViewModelProvider;
import accessibility.AccessibilityConfig;
import app.book3.ChapterLoader;
import app.book3.EpubBook;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.EBK3ChapterItem;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.theme.NightThemeManager;
import app.launcher.DialogHelper;
import app.download.DownloadManager;
import reader.luckdraw.LuckDrawBannerPresenter;
import monitor.ReadStateMonitor;
import app.zentatix.ReadBoxPresenter;
import readhelper.ReadHelper;
import app.readtime.ReadTimeTaskBar;
import readtip.ReadTipController;
import viprecharge.VipRechargeBar;
import vip.subscribe.VipRightHelper;
import android.graphics.PointF;
import android.view.WindowInsets;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.setting.ui.ActivitySettingDefault;
import com.torbedor.iReader.tools.RequestUtil;
import app.chapter.download.BookDownloadManager;
import app.book2.ResultListener;
import app.drm.DrmTokenCallback;
import app.drm.EbkDrmPaths;
import app.crypto.Base642;
import cloud.dalvetec.CloudSyncManager;
import android.content.res.ColorStateList;
import android.widget.ImageView;
import app.callback.ReaderMoreMenu;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Share.ShareStatusBook;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.nativeBookStore.fragment.DetailCommentFragment;
import com.torbedor.iReader.plugin.PluginTTS;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.extension.view.ImageView_TH;
import com.torbedor.iReader.ui.window.ListenerMenuBar;
import com.torbedor.read.kt.model.FromPage;
import com.torbedor.read.kt.statistic.model.ClickBookDetailButton;
import com.torbedor.read.kt.statistic.model.ClickReadTTSEvent;
import com.torbedor.read.kt.statistic.model.EventModel;
import com.torbedor.read.kt.statistic.model.getReadpageTopMenuBlock;
import java.util.Iterator;
import app.tracking.SensorDataHelper;
import app.download.DownloadTask;
import app.plugin.PluginBase;
import app.book3.BookMark;
import app.listener.MenuItemListener;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;
import app.callback.SettingOpenTask;
import app.callback.ChapterClickTask;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;
import app.dialog2.GroupButtonDialog;
import app.book.CacheKey;
import readsetting.ReadSettingListener;
import app.listener.PanelActionListener;
import ui.CenteredImageSpan;
import cloud.dalvetec.SyncUtils;
import app.reader.notes.ChapterCatalogAdapter;
import notes.NoteCallback;
import notes.NoteItem;
import notes.BookmarkItem;
import notes.HighlightItem;
import com.torbedor.read.kt.model.EventDoneRewardedVideoAd;
import com.torbedor.read.kt.model.EventGotFeeUnit;
import com.torbedor.read.kt.statistic.model.ClickChapterItemEvent;
import com.torbedor.read.kt.statistic.model.ShowTTSPanelWindowEvent;
import app.bookshelf.RatingHelper;
import app.invite.ShareInviteHelper;
import app.state.ConfigHolder;
import speech.TtsListener;
import app.datastore.ReadSession;
import com.torbedor.iReader.guide.GuideUtil;
import com.torbedor.iReader.nativeBookStore.activity.ActivityReadLastPageRecommend;
import com.torbedor.read.kt.read.order.view.FeeGaldeLixView;
import com.torbedor.read.kt.read.order.view.FeeRechargeView;
import com.torbedor.read.kt.read.order.view.FeeViewInRead;
import com.torbedor.read.kt.statistic.model.BaseReadModels;
import com.torbedor.read.kt.statistic.model.ClickReadPageTopButton;
import com.torbedor.read.kt.statistic.model.GetReadPageChargeBlock;
import com.torbedor.read.kt.statistic.model.GetReadPageReChargeBlock;
import com.torbedor.read.kt.statistic.model.GetReadpageVipContent;
import com.torbedor.read.kt.statistic.model.ReadPageHideLoadingEvent;
import com.torbedor.read.kt.subscribe.model.VipProductCashier;
import handler.ReadHandlerHolder;
import open.OpenFailInfo;
import popup.ReadDialog;
import popup.ReadPanel;
import popup.TextTagPopup;
import app.window.RefreshCallback;
import androidx.annotation.NonNull;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.iReader.ui.window.ListenerHorizontalMenu;
import com.torbedor.iReader.ui.window.WindowGravity;
import com.torbedor.iReader.ui.window.WindowHorizontal;
import com.torbedor.read.kt.statistic.model.ReadPageShowLoadingEvent;
import kotlin.jvm.functions.Function0;
import app.dialog2.AlertDialogBase;
import reader.BookReaderState;
import notice.ReaderNotice;
import app.config.ShelfLoadTask;
import app.bookshelf.BookShelfManager;
import font.FontDownloadLauncher;
import android.os.Looper;
import com.torbedor.iReader.ui.extension.view.PinchImageView;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.iReader.ui.window.WindowReadCustomDistance;
import app.api.ReportService;
import app.config3.LayoutSettings;
import app.config3.ReadStyle;
import org.jetbrains.annotations.NotNull;
import android.app.Activity;
import android.widget.ScrollView;
import net.jalvovia.ApiHttpClient;
import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Share.MessageReqImage;
import com.torbedor.iReader.account.vip.VipHomeActivity;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.online.ui.ActivityDictOnline;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.read.HighLine.TaggingLayout;
import com.torbedor.iReader.read.HighLine.TaggingView;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.ui.window.WindowReadHighlight;
import com.torbedor.iReader.ui.window.WindowSite;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.kt.galdeLixView.GaldeLixDialog;
import com.torbedor.read.kt.statistic.model.EnterVipEventModel;
import com.torbedor.read.kt.statistic.model.FromPageParam;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import app.http.HttpTask;
import app.account.callback.Callback2;
import app.chapter.download.ChapterDownloadManager;

/**
 * TXT文本阅读器页面。
 *
 * Reading screen for a book opened in the layout core (layoutCore). Pop-up menus are shown through
 * mControl under numeric window ids, and static "...Of" helpers hand private members and actions
 * to other classes.
 *
 * Reader activity for a book opened in the layout engine. It takes engine callbacks through the
 * JNI interfaces it implements. The static helpers below give outside classes access to its fields
 * and private methods.
 *
 * Reading screen for TXT books. Layout engine callbacks and handler messages are dispatched
 * through onHandleMessage.
 *
 * Reading screen for TXT books. It also receives the layout engine's event, token and keyword
 * callbacks through the interfaces it implements.
 *
 * Reading screen driven by the layout core. It takes JNI events, token loads, browser events and
 * chapter keyword callbacks through the interfaces it implements.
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
    public View.OnKeyListener mOnKeyListener;
    public boolean mIsBookOpened;
    public JNIDividePageCallback mDividePageCallback;
    public boolean mIsChapterLoading;
    public JNINavigationCallback mNavigationCallback;
    public String mBookName;
    public BroadcastReceiver mBroadcastReceiver;
    public GestureDetector mGestureDetector;
    public boolean mIsMenuShowing;
    public int mScreenOrientation;
    public BookView mBookView;
    public int mReadMode;
    public long mOpenTime;
    public ViewHighLight mHighLight;
    public FrameLayout mBookLayout;
    public boolean mIsResumed;
    public LayoutInflater mLayoutInflater;
    public BrowserTxtBinding binding;
    public PopupController mPopupController;
    public ReadMenuHelper mReadMenuHelper;
    public String mBookPath;
    public boolean mIsFromOnline;
    public ReadViewModel readViewModel;
    public boolean mIsFirstPage;
    public ReadMenu_Bar mReadMenuBar;
    public boolean mIsLastPage;
    public boolean mIsPageChanged;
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
    // 双指按下时缓存的事件，稍后交给画廊手势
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
    public app.window.CloseCallback loadListener;
    public ShowStateListener animationListener;// 动画的回调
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
    /**
     * Keyed by the 1-based chapter number as a string, not by the 0-based index.
     * Keyed by the one-based chapter id string; holds chapters whose MD5 check has started and not
     * failed.
     */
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
    public BroadcastReceiver broadcastReceiver;
    public SlideUpDetector slideUpDetector;
    public TxtReaderBase pageState;
    public GestureDetector gestureDetector;
    public boolean isLongPressHandled;
    public Searcher searcher; // 搜索
    public SubscribePayFlow subscribePayFlow;
    public boolean feeTplShown;
    public int lastChapterIndex;
    public int pricePerUnit;
    public WindowReadSettingDetail settingDetailWindow;

    // 分割书的进度条和位置回调
    public JNIDividePageCallback dividePageCallback;
    public LayoutCore layoutCore;
    public JNINavigationCallback navigationCallback;
    public ChapterNotePanel chapterNotePanel;
    public FrameLayout containerLayout;
    public BookmarkPullView bookOpenTask;
    public GuideController backKeyHandler;
    public ReadTracker bookBrowserManager;

    /**
     * This field is static, so its value is shared by every instance of this activity.
     */
    public static boolean bookOpenOk;
    public String bookFilePath;
    public boolean isFlipMode;
    public boolean bookOpened;
    public BaseBookReader bookHolder;

    public boolean isRunning;
    public BookVideoController bookMenuHandler;
    public long resumeTimeMillis;

    public boolean isDictInstalled;

    public LayoutInflater layoutInflater;
    public SystemBarTintManager statusBarTint;
    public ViewHighLight viewHighLight; // 高亮绘制view

    public BookDetailPresenter delegate;

    public Boolean pendingDetailClick;

    public BroadcastReceiver detailReceiver;

    public CouponArrivalPopup pageLayout;

    public PaymentRetentionPopup chapterPopup;

    public ThirdPayFlow selectionHelper;

    public ConfigChanger configChanger;
    /** The colour of the background picture, for views drawn over the page. */
    public ReadBgColorHelper mReaderHelper = new ReadBgColorHelper(this);

    public FeeReadController feeReadController;

    public BookView bookView;

    public ReadMenu_Bar readMenuBar;

    public AudioPlayController bookSettingHelper;
	public String bookPath; //书籍路径

    public String sourceTag;
    public ImagePopup imagePopup;
    /**
     * Chapter index whose download the user is waiting for, or -1 when none. Download results
     * compare against it to decide whether to toast or refresh.
     */
    public int currentPage;
    public int pageCount;
    /**
     * 免费下载的章节数
     */
    public int freeChapterCount;
    public AdContainer adContainer;
    public BookEndRecommendManager adPlayer;
    public ChapterEndInvitation immersiveHelper;

    public PopupManager catalogLoader;
    public BookHighLight bookHighLight;
    public ReadTracker bookOpenHelper;
    public boolean isFirstOpen;
    public int currentRequestId;
    public boolean isBookChanged;
    public ExpireRetentionPopup receivePrizePopup;
    public boolean isTtsPlaying;
    public boolean isChapterPopupContinued;
    public RetainInvitationDialog bookMarkHelper;
    public boolean isRewardPending;
    public RewardVideoInfo rewardVideoInfo;
    public boolean isAutoReadingChanged;
    public boolean isLoadingBook;
    public boolean isMenuOpen;
    public boolean isChapterFeeChecked;
    public boolean isAdLoaded;
    public ViewGroup rootView;
    public boolean isPageReady;
    public boolean isAutoScrolling;
    public boolean isRecommendAccepted;
    public TextMarker catalogSource;
    public boolean isNightMode;
    public boolean isLayoutLocked;

    public static boolean sIsActive;
    public static boolean sNeedReload;
    public CommonWindow commonWindow;// 浏览器对应的控件
    public TTSManager ttsManager;
    public WindowWebView webViewWindow;
    public FrameLayout rootLayout;
    public ChapterEndInvitation chapterEndInvitation;
    public boolean isInitialized;
    public boolean isPaused;
    public boolean isStopped;
    // -1 means the screen size has not been measured yet.
    public int screenWidth = -1;
    public WindowReadTTS ttsWindow;
    public int screenHeight = -1;
    public float density;
    public ReadBottomManager readBottomManager;
    public boolean isFullScreen;
    public ReadInterstitialManager readInterstitialManager;
    public BookNotes bookmarkManager;
    public Rect highlightRect;
    public SystemBarTintManager navigationBarTint;
    public long lastClickTime;
    public int pageIndex;
    public LayoutCore mLayout;
    /**
     * Both stay -1 until a pending position is stored.
     */
    public int pendingIndex = -1;
    public int pendingOffset = -1;
    public MotionEvent lastMotionEvent;
    public boolean isMenuShown;
    public boolean isDownloading;
    public boolean hasResumed;
    public String logTag;
    public BroadcastReceiver screenReceiver;
    public boolean isRewardShown;
    public boolean isRewardLoaded;
    public boolean isTtsRunning;
    public boolean isAutoScroll;
    public boolean isDetailShown;

    /**
     * Static, so the value is shared by every instance of this activity. onFirstPageReached reads
     * it to decide whether to close.
     * Read once and then cleared by initFromIntent.
     */
    public static boolean finishOnFirstPage;
    public LinkHandler bookPageHelper;
    public View.OnKeyListener keyListener;
    public boolean initPositionFocus;
    public String chapterTitle;
    public int feeUnit;
    public AudioPlayController audioPlayController;
    public boolean flagC;
    public int indexE;
    public WindowReadTTS windowReadTTS;
    public SystemBarTintManager tintManager;
    public SystemBarTintManager barTintManager;
    public long startTime;
    public int drmRetryCount;                          // DRM验证请求次数,防止死循环
    public int time2LightUp;
    public boolean flagQ;
    public String chapterKey;
    public boolean flagS;
    public BroadcastReceiver fontChangedReceiver;
    public boolean flagT;
    public BroadcastReceiver batteryReceiver;
    public int layoutWidth;
    public EbkDrmChecker ebkDrmChecker;
    public int layoutHeight;
    public int pendingChapIndex;
    public int pendingPageIndex = -1;
    public HighLighter highLighter;
    public int lastKeyCode = -1;
    public int lastMenuId = -1;
    public Time time = new Time();
    public boolean flagR;
    public MotionEvent motionEvent;
    public TextMarker textMarker;
    public boolean isOrientationPortrait;
    public int screenOrientation;
    public boolean isLightUpActive; // 设置长亮生效
    public Map<String, String> extraParams;
    public String fromSource;
    public boolean isExiting;
    public String pageName;
    public boolean needReload;
    public boolean needResume;
    public boolean needRefresh;
    public boolean needRelayout;
    public boolean needRestore;
    public boolean needReport;
    public boolean needRecord;
    public boolean needRedraw;
    public int retryCount;
    public boolean isFeeChecked;
	public String bookCoverUrl;
	public BroadcastReceiver downloadListener;
	public boolean flagB;
	public boolean flagD;
	public ReadInterstitialManager interstitialManager;
	public ReadMenuHelper menuHelper;
	public SystemBarTintManager statusBarTintManager;
	public SystemBarTintManager navBarTintManager;
    // 屏幕常亮时间
    public int lightUpTimeSaved;
	public EbkDrmChecker drmManager;
	public int currentMode;
	public boolean isConfigChanged;
	public int selectedIndex = -1;
    // 画廊图片单指按下事件
    public MotionEvent lastTouchEvent;
	public boolean pendingRefresh;
	public boolean isMenuShowing;
	public int chapterCount;
	public boolean isTouchLocked;

	public boolean isAutoScrollPending;

    public boolean exitAfterFeeClose;
    public SubscribePayFlow mTxtHelper;
    public BaseBookReader bookController;
    public BookEndRecommendManager autoScrollController;
    public boolean isStarted;
    public ChapterEndInvitation shareController;
    public boolean browserIsOpen;
    public boolean bookReady;
    public String pendingDialogId;
    public BroadcastReceiver dayNightReceiver;
    public boolean isAdShown;
    public int lastPageCount;

    public static final int DEFAULT_MODE = 0;
    public ChapterNotePanel notePanel;
    public ReadPopup readPopup;
    public boolean sizeChanged;
    public Rect visibleRect;
    public int lastPageIndex;
    public String openFrom;
    public boolean touchMoved;
    public int touchDownX;
    public int touchDownY;
    /**
     * Filled by message 90062. A later value for the same key replaces the earlier one.
     */
    public Map<String, String> eventParamMap;
    public String readSessionKey;
    public boolean pendingReload;
    public int savedChapterIndex;

    public static final String ACTION_PAGE_CHANGED = "com.torbedor.iReader.read.page_changed";
    public WindowWebView webView;
    public BroadcastReceiver receiver;
    public int openCount;
    public long resumeTime;
    public ImagePopup bookState;
    public FrameLayout readContainer;
    public boolean isRestored;
    public boolean isOpening;
    public int openMode;
    public WindowReadTTS readTtsWindow;
    public boolean isTrialRead;
    public boolean hasLoaded;
    public boolean hasStarted;
    public int startChapter;
    public String startPosition;
    public int pendingCommand = -1;
    public MotionEvent downEvent;
    public MotionEvent moveEvent;
    public MotionEvent upEvent;
    public int screenDirection;
    public boolean skipPauseSave;
    public boolean skipResumeOpen;
    public int readState;
    public boolean wasBookOpened;
    public String pageTag;
    public BroadcastReceiver secondaryReceiver;
    public boolean hasShownGuide;
    public boolean hasShownTip;
    public boolean isTtsPaused;
    public boolean isLoginShown;
    public boolean isRecharged;
    public int menuState;
    public Runnable pendingTask;
    public Boolean needReopen;
    public boolean flag;
    public SlideUpDetector bookReadControl;
    public FeeReadController autoScrollHelper;

    public int lastTapIndex = -1;
    public int chapterIndex = -1;
    // 双指按下时缓存的事件，稍后交给图片弹窗
    public MotionEvent pendingMultiTouchDown;

    public boolean galleryDragging;
    public static boolean sReaderOpen;
    public Searcher txtSearcher;
    public ReadTipController readTipController;
    public TxtReaderBase readerPageStatus;
    public ReadStateMonitor readStateMonitor;
    public String textContent;
    public boolean pageChanged;
    public boolean isFirstDraw;
    // 系统的息屏时间
    public int systemScreenOffTimeout;
    public boolean hasNavigated;
    public long openTime;
    public int browseState;
    public BroadcastReceiver pageChangedReceiver;
    public ReadHelper readHelper;
    public int initialScreenDirection;
    public boolean isCatalogLoaded;
    public boolean settingChanged;
    public boolean readStarted;
    public boolean ttsStarted;
    public boolean recommendShown;
    public int recommendIndex;
    public VipStatusHub.VipInfoListener vipStatusListener;
    /**
     * Bundle key for the server message sent with handler message 412.
     */
    public static final String tokenInvalidMsgKey = "KEY_TOKEN_INVALID_MSG";
    public static final String fontChangedAction = "com.torbedor.iReader.read.font_changed";

    public boolean isReading;
    public boolean isFromWeb;
    public boolean isAutoOrderChanged;
    public boolean hasOpenedBook;
    public boolean isSettingChanged;
    public String bookTitle;
    public int pageTurnCount;
    public int clickCount;
    public boolean isChapterContinued;
    public boolean isFirstResume;
    public LinkHandler linkHandler;
    public ReadTracker readTracker;
    public BookVideoController bookVideoController;
    public FrameLayout contentFrame;
    public GuideController guideController;
    public boolean exitRequested;
    public boolean firstPageShown;
    public int viewWidth;
    public int viewHeight;
    public boolean longPressing;
    public boolean selecting;
    public Rect rect;
    public SystemBarTintManager systemBarTintManager;
    public int orientation;
    public boolean paused;
    public boolean autoScrolling;
    public boolean pageTurning;
    public int lastTouchX;
    public int lastTouchY;
    public ConfigChanger configManager;
    public int pendingChapterIndex = -1;
    public boolean destroyed;
    public float brightness;
    public boolean flagH;
    public boolean flagI;
    public boolean flagPending;
    public String instanceTag;
    public boolean flagShown;
    public ReadHandlerHolder readHandlerHolder;
    public TextTagPopup tagPopup;
    public ReadPanel readPanel;
    public ReadDialog readDialog;
    public SystemBarTintManager navBarTint;
    public int savedIndex = -1;
    public OpenFailInfo openFailInfo = new OpenFailInfo();
    public boolean isClosing;
    public Runnable loadingRunnable;
    public ViewGroup contentLayout;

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
                    if (Activity_BookBrowser_TXT.this.layoutCore != null
                            && AdConfigRepository.Companion.isFreeRewardTime("\u514d\u5e7f-\u63d2\u9875\u515c\u5e95\u5e95\u90e8")) {
                        Activity_BookBrowser_TXT.logAd(Activity_BookBrowser_TXT.this,
                                "\u5f53\u524d\u5904\u4e8e\u6fc0\u52b1\u89c6\u9891\u514d\u5e7f\u65f6\u95f4\uff0c\u53bb\u9664\u63d2\u9875\u5e7f\u544a");
                        // This id is the same numeric id that onShow and onHide compare against,
                        // so the three must change together.
                        Activity_BookBrowser_TXT.this.layoutCore.removePatchPage(117440512);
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
        loadListener = new app.window.CloseCallback() {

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
                        getCommonWindowOf(Activity_BookBrowser_TXT.this).setMaskArea(getWebViewWindowOf(Activity_BookBrowser_TXT.this).getTop());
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
                                || getWebViewWindowOf(Activity_BookBrowser_TXT.this) == null) {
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
                                getWebViewWindowOf(Activity_BookBrowser_TXT.this).loadUrl(
                                        "javascript:" + data_befor_close + "(" + data + ")");
                            } else if (!StringUtils.isBlank(data_befor_close)) {
                                getWebViewWindowOf(Activity_BookBrowser_TXT.this).loadUrl("javascript:" + data_befor_close + "()");
                            }

                            WindowManager2.getInstance().removeWindow(4,
                                    getCommonWindowOf(Activity_BookBrowser_TXT.this));

                            // A non-blank location wins over callback, and callback only runs
                            // after the window has been removed. With only a callback and no data,
                            // the script is called with no arguments.
                            if (!StringUtils.isBlank(location)) {
                                getWebViewWindowOf(Activity_BookBrowser_TXT.this).loadUrl(location);
                            } else if (!StringUtils.isBlank(callback) && !StringUtils.isBlank(data)) {
                                getWebViewWindowOf(Activity_BookBrowser_TXT.this)
                                        .loadUrl("javascript:" + callback + "(" + data + ")");
                            } else if (!StringUtils.isBlank(callback)) {
                                getWebViewWindowOf(Activity_BookBrowser_TXT.this).loadUrl("javascript:" + callback + "()");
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
                layoutCore.onRefreshPage(true);
                mIsHandlerPosted = false;
            }

        };
        // Starts true, so page changes are skipped until something clears it.
        skipPageChangeFlag = true;
        pageOpenCount = 0;
        inBookEndRecommendPage = false;
        mHasSpeakPending = false;
        // Acts only while APP.restartPending is set and layoutCore exists. The pending flag is
        // cleared before the handler check, so even with a null mHandler a second run does
        // nothing. The message 112 carries the current chapter as "_" + index + ".chap2"; for
        // chapter index 3 that is "_3.chap2".
        hideLoadingRunnable = new Runnable() {

            @Override
            public void run() {
                if (APP.restartPending && layoutCore != null) {
                    APP.setRestartPending(false);
                    if (mHandler != null) {
                        hideProgressDialog();
                        Message m = mHandler.obtainMessage();
                        m.what = 112;
                        m.obj = "_" + layoutCore.getChapIndexCur() + ".chap2";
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
                layoutCore.insertDetailPage(STATE_IDLE, getDelegate().createBetweenPageAd());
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
                readViewModel.getActivityEntryLiveData().postValue(new ReadPageRightCornerActivityType(5, info));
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
        // The bottom manager is built and added only once, at full width and
        // with the height from the dimension resource. Its ad is reloaded on every call for the
        // current book and chapter.
        ThemeBroadcast.INSTANCE.reset();
        if (bottomManager == null) {
            bottomManager = new ReadBottomManager(this);
            bottomManager.bindContainer(adContainer);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) getResources().getDimension(com.torbedor.read.R.dimen.ad_read_bottom_h));
            adContainer.addView(bottomManager.getAdView(), params);
        }
        bottomManager.loadAd(String.valueOf(getBookId()), getChapterIndex());
        // Like the bottom manager, the interstitial manager is created and bound once and reused
        // on later calls.
        if (insertManager == null) {
            insertManager = new ReadInterstitialManager();
            insertManager.bindContainer(adContainer);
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
        WindowManager2.getInstance().setJumpListener(null);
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
        if (layoutCore != null) {
            if (ConfigMgr.getInstance().getReadConfig().mIndentLength > 0.0F) {
                layoutCore.setLayoutAlign(4);
            } else if (!layoutCore.isHtmlFeePageCur()) {
                layoutCore.setLayoutAlign(0);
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
        binding.getRoot().postDelayed(() -> {
            if (bookDetailView != null && bookDetailView.getParent() != null) {
                ((ViewGroup) bookDetailView.getParent()).removeView(bookDetailView);
                isBookDetailShowing = false;
            }
        }, 300L);
    }

    public static void updateBottomAdOf(Activity_BookBrowser_TXT activity) {
        activity.updateBottomAd();
    }


    private void fetchActivityEntry() {
        new RetainRepository().getActivityEntry().enqueue(new Callback<Result<ActivityEntryInfo>>() {
            @Override
            public void onFailure(Call<Result<ActivityEntryInfo>> call, Throwable t) {
                setRewardVideoInfo(Activity_BookBrowser_TXT.this, null);
            }

            @Override
            public void onResponse(Call<Result<ActivityEntryInfo>> call, Response<Result<ActivityEntryInfo>> response) {
                // Reward-video info is cleared to null on failure or on any missing level of the
                // response, so no stale info remains. The page count is updated only when new info
                // arrives.
                if(response != null && response.body()!= null && response.body().body != null
                        && response.body().body.getReward_video_activity() != null) {
                    setRewardVideoInfo(Activity_BookBrowser_TXT.this, response.body().body.getReward_video_activity());
                    Activity_BookBrowser_TXT activity = Activity_BookBrowser_TXT.this;
                    setPageCount(activity, getRewardVideoInfo(activity).getLeftAdWatchCountDay());
                } else{
                    setRewardVideoInfo(Activity_BookBrowser_TXT.this, null);
                }

            }
        });
    }

    private void checkFirstRecharge() {
        new AdRepository().fetchIsFirstRechargeCall().enqueue(new Callback<Result<IsFirstRecharge>>() {
            @Override
            public void onFailure(Call<Result<IsFirstRecharge>> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<Result<IsFirstRecharge>> call, Response<Result<IsFirstRecharge>> response) {
                if(response !=  null && response.body() != null && response.body().body!= null){
                    if(response.body().body.is_first_recharge()){
                        // The stored flag is the inverse of the response, so a first recharge
                        // stores false. A failed call or an empty body leaves the stored value
                        // untouched.
                        SPHelperTemp.getInstance().setBoolean("key_user_is_recharged",false);
                    }else {
                        SPHelperTemp.getInstance().setBoolean("key_user_is_recharged",true);
                    }
                }
            }
        });
    }

    private void loadRecommendBook(){
        // A failed call or an empty body leaves the recommended book unchanged.
        new RecommendRepository2().getRecommendBooks(bookHolder.bookItem.mBookID,2).enqueue(new Callback<Result<RecommendBook>>() {
            @Override
            public void onFailure(Call<Result<RecommendBook>> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<Result<RecommendBook>> call, Response<Result<RecommendBook>> response) {
                if(response != null && response.body() != null && response.body().body != null){
                    setRecommendBook(Activity_BookBrowser_TXT.this, response.body().body);
                }
            }
        });
    }

    private void hideVideoIfVisible() {
        // Fitting the video to the screen happens only while the video is visible; with no handler
        // nothing is done.
        if (bookMenuHandler != null && bookMenuHandler.isVideoVisible()) {
            bookMenuHandler.fitVideoToScreen();
        }
    }


    private void saveLastReadRecord() {
        BookItem bookItem = bookHolder.bookItem;
        String coverImageUrl = bookItem.mCoverPath;
        int bookId = bookItem.mBookID;

        // No record is saved for a book id of 0. Every later step therefore has a nonzero id.
        if (bookId == 0) {
            return;
        }

        if (bookId != 0 && !FILE.isExist(coverImageUrl)) {
            // When the stored cover file does not exist, the cover path is derived from the book
            // file instead.
            coverImageUrl = PATH.coverJpgOfName(bookHolder.getBookItem().mFile);
        }
        // The recommended cover stays empty when there is no delegate.
        String recommendedCoverPath = "";

        if(this.delegate!= null){
            recommendedCoverPath = delegate.getCoverUrl();
        }

        ReadHistoryEntry bookInfo =
                new ReadHistoryEntry(
                        bookHolder.bookItem.mBookID,
                        bookHolder.bookItem.mName,
                        bookHolder.bookItem.mAuthor,
                        coverImageUrl,
                        recommendedCoverPath,
                        getChapterNumber(),
                        this.layoutCore.getChapterNameCur(),
                        System.currentTimeMillis(),
                        bookHolder.bookItem.mReadFullProgress,
                        bookHolder.getBookItem().mFile);

        LastReadRecord.Companion.getInstance().saveRecord(bookInfo);
    }

    private void setupBookDetailView() {
        bookDetailView = getDelegate().getMainPageDetailView();
        if(bookDetailView!= null){
            // addView throws IllegalStateException for a child that already has a parent, so the
            // view is detached from its old parent first.
            if(bookDetailView.getParent() != null){
                ((ViewGroup)bookDetailView.getParent()).removeView(bookDetailView);
            }
            binding.browerTxtId.addView(bookDetailView);
            bookDetailView.setOnClickListener(v -> {
                APP.showToast(APP.getString(R.string.tip_loading));
                // The loading toast shows on every click. The detail page opens only while
                // mIsFirstLoadDetail is true (set when the book's detail is set up), and the flag is
                // cleared before opening so repeated taps do not open it again.
                if(mIsFirstLoadDetail){
                    mIsFirstLoadDetail = false;
                    BookDetailOpener.getInstance().openBookDetail(
                            getDelegate().getBookDetailBody().getBook_detail().getId(), 1, 0, false, "",
                            "readPage", "", null);
                }
            });
            openBookDetail();
        }

    }



    private void showGuideNew3(){
        // The guide shows while "guideNew3" is false; this method never sets that flag. The
        // GuideController is created lazily and reused.
        if (!SPHelperTemp.getInstance().getBoolean("guideNew3", false)) {
            if (backKeyHandler == null) {
                backKeyHandler = new GuideController();
            }
            backKeyHandler.showCenterGuide(containerLayout, 3);
            registerStateListener(0);
        }
    }





    /**
     * The indent and alignment are set first and applyConfigChange runs last, so that all three
     * changes reach the layout together.
     */
    private void applyIndentConfig() {
        ConfigMgr.getInstance().getReadConfig().setIndentLength(2.0f);
        layoutCore.setConfigTextIndent(2.0f);
        layoutCore.setLayoutAlign(4);
        layoutCore.applyConfigChange();
    }

    private void applyTurnEffect(){
        layoutCore.setConfigEffectMode(3);
        layoutCore.reloadTurnEffect();
        // The turn effect is always applied to the core, but it is saved only when configChanger
        // exists.
        if(configChanger != null){
            configChanger.setTurnBookEffect(3);
        }
    }

    private void showNewUserGuide(){
        int newDisplayStyle = AbTestConfig.INSTANCE.getBookshelfDisplayMode();

        // New users in display mode 1 with a layout core get the indent and turn-effect setup and
        // guide 9, but only while "guideNew14" is false. New users in mode 2 get guide 3, and
        // other modes get no guide. Users who are not new always get guide 3.
        if(SPHelperTemp.getInstance().getBoolean("key_is_new_user_above_920", false)){
            if(newDisplayStyle == 1 && layoutCore !=null ){

                if(!SPHelperTemp.getInstance().getBoolean("guideNew14",false)){
                    applyIndentConfig();
                    applyTurnEffect();
                    layoutCore.onRefreshPage(true);
                    showGuideNew9();
                }
            }else if(newDisplayStyle == 2){
                showGuideNew3();
            }
        }else {
            showGuideNew3();
        }
    }

    private void showGuideNew9(){
        if(backKeyHandler == null){
            backKeyHandler = new GuideController();
        }
        backKeyHandler.showReadScrollGuide(containerLayout,9);
        registerStateListener(0);
    }


    private void startAutoScrollSetting() {
        // Auto scroll is paused while the settings window is open. onClosed resumes it only when
        // the closed window's id matches this window.
        this.layoutCore.onSuspendAutoScroll();
        final WindowAutoScroll autoScrollWindow = new WindowAutoScroll(getApplicationContext());
        // The slider runs the opposite way to the stored speed: slider = 101 - speed. For example,
        // a speed of 30 shows as 71, and 1..100 maps to 100..1.
        autoScrollWindow.setSpeedRange(1, 100, 101 - ConfigMgr.getInstance().getReadConfig().mAutoScrollSpeed);
        autoScrollWindow.setListenerAutoScroll(new ValueListener() {
            @Override
            public void onValueChanged(final int i) {
                // This inverts the slider back to a speed, so slider 71 gives speed 30. The same
                // value is saved through configChanger and also applied to the running layout
                // core.
                int iPercent = 101 - i;
                configChanger.setAutoScrollSpeed(iPercent);
                layoutCore.setConfigScrollSpeed(iPercent);
            }

            @Override
            public void onToggle(boolean status) {
                // This is posted to mHandler so that stopping the scroll and closing the window
                // run on the handler's thread. Any exception from the statistics events is
                // swallowed so it cannot interrupt that work.
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        if(getDelegate().shouldShowAd()){
                            getDelegate().getReadDetailView().setEnAbleClick(true);
                        }


                        ReadModelFunKt.traceReadSettingEvent("edit_read_setting_auto_read", "e");
                        layoutCore.onStopAutoScroll();
                        autoScrollWindow.close();
                        try {
                            BEvent.event("bkmu0802");
                            HashMap<String, String> mapStatisticsParam = new HashMap<String, String>();
                            mapStatisticsParam.put("tg", String.valueOf(0));
                            mapStatisticsParam.put("val", String.valueOf(ConfigMgr.getInstance().getReadConfig().mAutoScrollSpeed));
                            BEvent.event("bkmu08", mapStatisticsParam);
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });

        autoScrollWindow.setListenerWindowStatus(new ListenerWindowStatus() {
            @Override
            public void onOpened(int windowId) {

            }

            @Override
            public void onClosed(int windowId) {
                if (autoScrollWindow.getId() == windowId) {
                    layoutCore.onResumeAutoScroll();
                }
            }
        });

        SharedPreferences settingPrefs = APP.getAppContext().getSharedPreferences("ReadSetting", APP.getPreferenceMode());
        autoScrollWindow.setAutoScrollListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The scroll_page view selects mode 1 and any other view selects mode 0. The mode
                // is saved, applied to the core and the effect reloaded before the label is
                // updated.
                int scrollMode = (v.getId() == R.id.scroll_page) ? 1 : 0;
                BEvent.event("mu050803", scrollMode);
                configChanger.setAutoScrollEffect(scrollMode);
                layoutCore.setConfigScrollMode(scrollMode);
                layoutCore.reloadScrollEffect();
                autoScrollWindow.setAotoScrollText(scrollMode);
                getBookMenuWindowControl(Activity_BookBrowser_TXT.this).dissmiss(autoScrollWindow.getId());
            }

        });
        // The initial label is read from the "ReadSetting" preferences key "AutoScrollMode",
        // defaulting to 0. It is set after show(), not before.
        mControl.show(900000001, autoScrollWindow, false);
        autoScrollWindow.setAotoScrollText(settingPrefs.getInt("AutoScrollMode", 0));

    }

    /**
     * All five window-control accessors return the same mControl.
     */
    public static WindowControl getWindowControl(Activity_BookBrowser_TXT instance){
        return instance.mControl;
    }

    public static WindowControl getChapterWindowControl(Activity_BookBrowser_TXT instance){
        return instance.mControl;
    }

    public static WindowControl getMainWindowControl(Activity_BookBrowser_TXT instance){
        return instance.mControl;
    }

    public static WindowControl getTtsWindowControl(Activity_BookBrowser_TXT instance){
        return instance.mControl;
    }

    public static WindowControl getReadWindowControl(Activity_BookBrowser_TXT instance){
        return instance.mControl;
    }

    public static CouponArrivalPopup getPageLayoutOf(Activity_BookBrowser_TXT instance){
        return instance.pageLayout;
    }

    public static int getPricePerUnit(Activity_BookBrowser_TXT instance){
        return instance.pricePerUnit;
    }

    public static WindowReadSettingDetail getSettingDetailOf(Activity_BookBrowser_TXT instance){
        return instance.settingDetailWindow;
    }



    /**
     * Both brightness accessors do the same thing and apply the configured brightness.
     */
    public static void applyConfigBrightnessOf(Activity_BookBrowser_TXT instance){
        instance.setBrightnessToConfig();
    }

    public static void applyConfigBrightnessAgainOf(Activity_BookBrowser_TXT instance){
        instance.setBrightnessToConfig();
    }

    public static void setBrightnessToSystemOf(Activity_BookBrowser_TXT instance){
        instance.setBrightnessToSystem();
    }

    public static void showReadTypeMenuOf(Activity_BookBrowser_TXT instance){
        instance.showReadTypeMenu();
    }

    public static void showProgressWindowOf(Activity_BookBrowser_TXT instance){
        instance.showProgressWindow();
    }

    public static void toggleScreenOrientationOf(Activity_BookBrowser_TXT instance){
        instance.toggleScreenOrientation();
    }


    public static Searcher getSearcherOf(Activity_BookBrowser_TXT instance){

        return instance.searcher;
    }

    public static boolean isDictInstalledOf(Activity_BookBrowser_TXT instance){
        return instance.isDictInstalled;
    }


    private void setChapterPatchCallback() {
        if(layoutCore==null)
            return;
        layoutCore.setChapterPatchLoadCallback(new JNIChapterPatchLoadCallback() {
            @Override
            public List<JNIChapterPatchItem> loadChapterFooter(int chapterIndex) {
                // No footer patch items are supplied; null is returned for every chapter.
                return null;
            }

            @Override
            public JNIAdItem[] loadChapterFooterAdItem(int chapterIndex) {
                // The returned array always holds at least the chapter footer item. That item's
                // adDataSourceType carries the chapter index it was requested for.
                List<JNIAdItem> list = new ArrayList<>();
                JNIAdItem jniAdItem = new JNIAdItem();
                jniAdItem.adId = 0x6000000;
                jniAdItem.adForbidSelfPage = true;
                jniAdItem.adDataSourceType = chapterIndex;
                list.add(jniAdItem);

                int catalogIndex = layoutCore.getChapterCatalogIndex(chapterIndex);
                int catalogCount = layoutCore.getCatalogCount();
                int chapterCount=bookHolder.getChapters(false).size();
                LOG.error("loadChapterFooterAdItem:, chapterIndex = " + chapterIndex + ", chapterCount = " + chapterCount + ", catalogIndex = " + catalogIndex
                        + ", catalogCount = " + catalogCount);

                // On the last catalog entry, append a full-page recommendation item
                if (catalogIndex > 0 && catalogIndex == bookHolder.getChapters(false).size() - 1 && getAdPlayer(Activity_BookBrowser_TXT.this).hasRecommendBook() && isPendingAutoScroll(Activity_BookBrowser_TXT.this)) {
                    JNIAdItem recommendItem = new JNIAdItem();
                    recommendItem.adId = 0x5000000;
                    recommendItem.adForbidSelfPage = false;
                    // The item covers the full display width and the current BookView height. It
                    // also switches the ad callback to enabled.
                    recommendItem.setAdRect(new RectF(0,0, 1.0f * DeviceInfor.DisplayWidth(), 1.0f * bookView.getHeight()));
                    getAdPlayer(Activity_BookBrowser_TXT.this).enabled = true;
                    list.add(recommendItem);
                }

                JNIAdItem[] jniAdItemArray = new JNIAdItem[list.size()];
                list.toArray(jniAdItemArray);
                return jniAdItemArray;
            }
        });
    }



    private void retryOpenBookOnFailure() {
        // Nothing is retried when no book holder exists.
        if (this.bookHolder == null)
            return;
        LOG.I("openBook", "retryOpenBookWhenFail");
        BookItem item = bookHolder.getBookItem();
        // A book with a positive id is retried at most once per id, because the flag is stored in
        // APP.bookOpenFlags after the retry. Ids of 0 or less, and books that were already
        // retried, take the upload path instead.
        if (item.mBookID > 0 && !APP.bookOpenFlags.get(item.mBookID, false)) {
            retryOpenBook(item.mID);
            APP.bookOpenFlags.append(item.mBookID, true);
        } else {
            uploadBookFile(bookHolder.bookItem.mFile, new Runnable() {
                @Override
                public void run() {
                    LOG.I("openBook", "uploadFile complete");
                    // Once the upload completes, the book item captured before the upload is
                    // reapplied.
                    applyBookItem(Activity_BookBrowser_TXT.this, item);
                }
            });
        }

    }

    private void applyNavigationBarColor() {
        boolean enableNight = ConfigMgr.getInstance().getGeneralConfig().mEnableNight;
        int themeType = Util.getThemeTypeByPath(ConfigMgr.getInstance().getReadConfig().mUseTheme);
        int color8 = APP.getColor(R.color.color_setting_font_chage_layout_bg_one);
        switch (themeType) {
            // Theme type 1 and any unlisted type, including 0 or negative values, share the first
            // layout colour. Theme 5 uses a fixed colour instead of a resource.
            case 1:
            default:
                color8 = APP.getColor(R.color.color_setting_font_chage_layout_bg_one);
                break;
            case 2:
                color8 = APP.getColor(R.color.color_setting_font_chage_layout_bg_two);
                break;
            case 3:
                color8 = APP.getColor(R.color.color_setting_font_chage_layout_bg_three);
                break;
            case 4:
                color8 = APP.getColor(R.color.color_setting_font_chage_layout_bg_four);
                break;
            case 6:
                color8 = APP.getColor(R.color.color_setting_font_chage_layout_bg_six);
                break;
            case 5:
                color8 = Color.parseColor("#ff343132");
                break;
        }

        // Night mode overrides whatever colour the theme switch picked, so this check has to stay
        // after the switch.
        if (enableNight) {
            color8 = APP.getColor(R.color.color_setting_font_chage_layout_bg_night);
        }
        getWindow().setNavigationBarColor(color8);
    }

    private void applySystemUiVisibility() {
        boolean isNight = ConfigMgr.getInstance().getGeneralConfig().mEnableNight;
        int themeType = Util.getThemeTypeByPath(ConfigMgr.getInstance().getReadConfig().mUseTheme);
        View view = getWindow().getDecorView();
        if (view != null) {
            int visibility = view.getSystemUiVisibility();
            // Light themes use dark status bar icons
            switch (themeType) {
                case 1:
                case 2:
                case 3:
                case 4:
                    // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives dark status bar icons. Theme types 1 to
                    // 4 set it and every other type clears it.
                    // Other visibility bits are kept unchanged.
                    visibility = visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    break;
                default:
                    visibility = visibility & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    break;
            }

            // Night mode clears the light-status-bar flag after the theme switch, so night mode
            // wins over a light theme. Moving this above the switch would let the theme turn it
            // back on.
            if (isNight) {
                visibility = visibility & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }


            view.setSystemUiVisibility(visibility);
        }
    }

    private void showBrightnessWindow() {
        WindowReadBright brightWindow = new WindowReadBright(getApplicationContext());
        brightWindow.isImmersive = isImmersiveEnabled();
        brightWindow.setListenerWindowStatus(new ListenerWindowStatus() {
            @Override
            public void onClosed(int id) {
                // Closing the window hides the navigation bar again.
                SystemBarUtil.closeNavigationBar(Activity_BookBrowser_TXT.this);
            }

            @Override
            public void onOpened(int id) {
            }
        });
        // The slider runs from 10 to 100 in steps of 1. The stored brightness is a fraction, so
        // 0.45 is shown as 45, and onChangeBright divides by 100 to store it back.
        brightWindow.setBrightValues(100, 10, (int) (ConfigMgr.getInstance().getReadConfig().mBrightness * 100.f), 1,
                ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness);

        // Night mode is derived only from the theme name prefix, not from a separate setting.
        boolean isYeJian = ConfigMgr.getInstance().getReadConfig().mUseTheme.startsWith("theme_bg_yejian");

        ConfigMgr.getInstance().getGeneralConfig().changeNight(isYeJian);
        // The current theme is recorded only when night mode is off, so switching back restores a
        // day theme.
        if (!ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            ConfigMgr.getInstance().getGeneralConfig().changeReadStyleRec(ConfigMgr.getInstance().getReadConfig().mUseTheme);
        }
        brightWindow.setListenerBright(new ListenerBright() {
            @Override
            public void onChangeBright(float bright) {
                configChanger.brightnessTo(bright / 100.f);
                // Any manual slider change turns automatic brightness off.
                configChanger.enableAutoBrightness(false);
                brightWindow.sysBright = false;
                brightWindow.applySysBright((ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness));
                refreshBrightnessState(Activity_BookBrowser_TXT.this);

            }

            @Override
            public void onSwitchNight(boolean night) {
                configChanger.enableNightMode(night, bookHolder.hasPreview());
                refreshThemeState(Activity_BookBrowser_TXT.this);
            }

            @Override
            public void onSwitchSys(boolean sys) {
                configChanger.enableAutoBrightness(sys);
                if (ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) {
                    applySystemBrightness(Activity_BookBrowser_TXT.this);
                } else {
                    syncConfigBrightness(Activity_BookBrowser_TXT.this);
                }
            }
        });


        // All three reading windows are shown under the same id.
        mControl.show(900000001, brightWindow, false);
    }

    public static BrowserTxtBinding getBinding(Activity_BookBrowser_TXT txt) {
        return txt.binding;
    }

    private void showProgressWindow() {
        boolean v = ConfigMgr.getInstance().getReadConfig().mEnableShowPositionByPage;
        WindowReadProgress progressWindow = new WindowReadProgress(getApplicationContext());
        // The last argument is 2 in two-page layout and 1 otherwise.
        progressWindow.setupProgress(layoutCore, v, 0, layoutCore.isTwoPage() ? 2 : 1);
        // The position is captured once when the window opens. Each jump below first stores it as
        // the file path, so "Reset" returns to where the reader was before seeking.
        final String position = layoutCore.getPosition();
        progressWindow.setListenerChangeSeek((view, progress) -> {
            bookHolder.setFilePath(position);
            if (v) {
                bookHolder.gotoPage(progress);
            } else {
                // In percent mode the seek value is in hundredths of a percent. For example, 2500
                // becomes 0.25, a quarter of the book.
                bookHolder.gotoPercent(progress / 10000.0F);
            }
            BEvent.firebaseEvent("book_read_click", "book_progress_chapter"
                    , String.valueOf(bookHolder.bookItem.mBookID), bookHolder.bookItem.mName);

        });

        progressWindow.setListenerSeekBtnClick((int total, int progress, boolean isNextChapter, boolean isPrevPage) -> {

            BEvent.firebaseEvent("book_read_click", "book_progress_chapter_click"
                    , String.valueOf(bookHolder.bookItem.mBookID), bookHolder.bookItem.mName);

            bookHolder.setFilePath(position);

            // The check order differs by type. For type 10, isNextChapter is tested first and
            // moves a whole chapter. For other types, isPrevPage is tested first and isNextChapter
            // moves only one page.
            if (bookHolder.getBookItem().mType != 10) {
                if (isPrevPage) {
                    bookHolder.gotoPrevPage(0, 0);
                } else if (isNextChapter) {
                    bookHolder.gotoNextPage(0, 0);
                } else {

                    // In page mode the target is the absolute page total + progress. Otherwise
                    // only the sign of progress matters, and 0 does nothing.
                    if (v) {
                        bookHolder.gotoPage(total + progress);
                    } else {
                        if (progress > 0) {
                            bookHolder.gotoNextPage(0, 0);
                        } else if (progress < 0) {
                            bookHolder.gotoPrevPage(0, 0);
                        }
                    }
                }
            } else {
                if (isNextChapter) {
                    bookHolder.gotoNextChapter();
                } else if (isPrevPage) {
                    bookHolder.gotoPrevPage(0, 0);
                } else {
                    if (v) {
                        bookHolder.gotoPage(total + progress);
                    } else {
                        if (progress > 0) {
                            bookHolder.gotoNextPage(0, 0);
                        } else if (progress < 0) {
                            bookHolder.gotoPrevPage(0, 0);
                        }
                    }
                }

            }

        });

        progressWindow.setOnClickListener(v1 -> {
            // Every clickable view in this window must carry a non-null String tag, otherwise the
            // cast or equalsIgnoreCase throws.
            String tag = (String) v1.getTag();
            if (tag.equalsIgnoreCase("Reset")) {
                // The file path can be null here. In that case Reset does nothing.
                String url = bookHolder.getFilePath();
                if (url != null) {
                    bookHolder.gotoPosition(url);
                }
            } else if (tag.equalsIgnoreCase("Pre")) {
                BEvent.firebaseEvent("book_read_click", "book_prev_chapter"
                        , String.valueOf(bookHolder.bookItem.mBookID), bookHolder.bookItem.mName);

                bookHolder.setFilePath(position);
                if (!bookHolder.hasPrevChapter()) {
                    APP.showToast(com.torbedor.read.R.string.read_pre_Chap_frist);

                } else {
                    bookHolder.gotoPrevChapter();
                }

            } else if (tag.equalsIgnoreCase("Next")) {
                bookHolder.setFilePath(position);
                BEvent.firebaseEvent("book_read_click", "book_next_chapter"
                        , String.valueOf(bookHolder.bookItem.mBookID), bookHolder.bookItem.mName);

                if (!bookHolder.hasNextChapter()) {
                    APP.showToast(com.torbedor.read.R.string.read_next_Chap_last);

                } else {
                    bookHolder.gotoNextChapter();
                }
            }
        });

        // Pagination progress is wired only when the position is shown by page. Otherwise the
        // callback is cleared.
        if (v) {

            dividePageCallback = new JNIDividePageCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onChange(int percent) {
                    progressWindow.updateProgress(percent);
                }

                @Override
                public void onEnd() {
                    // Completion is shown as 99, the same value used after a successful
                    // navigation.
                    progressWindow.updateProgress(99);
                }
            };
        } else {
            dividePageCallback = null;
        }

        navigationCallback = new JNINavigationCallback() {
            @Override
            public void onNavigationSuccess() {
                progressWindow.updateProgress(99);

            }
        };

        mControl.show(900000001, progressWindow, false);
    }

    public static void refreshUserThemeOf(Activity_BookBrowser_TXT txt) {
        txt.refreshUserTheme();
    }

    private void showStyleWindow() {

        // The style window is not shown at all if any of the three theme lists is empty.
        if (ConfigMgr.getInstance().getLayoutThemes().size() == 0 || ConfigMgr.getInstance().getDayThemes().size() == 0
                || ConfigMgr.getInstance().getStyleThemes().size() == 0) {
            return;
        }

        WindowReadStyle styleWindow = new WindowReadStyle(getApplicationContext());
        styleWindow.setCurrentStyle(ConfigMgr.getInstance().getReadConfig().mUseTheme, ConfigMgr.getInstance().getReadConfig().mUseLayout, ConfigMgr.getInstance().getReadConfig().mUseStyle);
        styleWindow.setStyleSource(ConfigMgr.getInstance().getDayThemes(), ConfigMgr.getInstance().getStyleThemes(), ConfigMgr.getInstance().getLayoutThemes());
        styleWindow.setListenerStyleItem(new ReadSettingListener() {
            @Override
            public void onStyleItemClick(PrioritizedItem item, int type) {
                // Types other than 1 and 2 are ignored.
                switch (type) {
                    case 1:
                        configChanger.setThemeName(item.path);
                        refreshCurrentChapter();

                        // As in the brightness window, the "theme_bg_yejian" prefix decides night
                        // mode. A night theme also records itself as the read-night theme.
                        if (item.path.startsWith("theme_bg_yejian")) {
                            ConfigMgr.getInstance().getReadConfig().changeReadNight(item.path);
                            ConfigMgr.getInstance().getGeneralConfig().changeNight(true);
                        } else {
                            ConfigMgr.getInstance().getGeneralConfig()
                                    .changeReadStyleRec(ConfigMgr.getInstance().getReadConfig().mUseTheme);
                            ConfigMgr.getInstance().getGeneralConfig().changeNight(false);

                        }

                        if (item.path.equalsIgnoreCase("theme_user")) {
                            refreshUserThemeOf(Activity_BookBrowser_TXT.this);
                        }

                        bookOpenHelper.refreshBackground();
                        refreshThemeState(Activity_BookBrowser_TXT.this);


                        break;
                    case 2://排版

                        configChanger.setFontFamily(item.path);
                        PrioritizedItem selectedItem = styleWindow.findStyleItem(item.path);
                        configChanger.applyThemeLayout(selectedItem.path, 0, getLayoutLocked(Activity_BookBrowser_TXT.this));
                        layoutCore.onRefreshPage(true);

                        if (item.path.equalsIgnoreCase("theme_user")) {

                            handleMenuItem(Activity_BookBrowser_TXT.this, item);
                        }
                        break;


                }
            }
        });

        mControl.show(900000001, styleWindow, false);
    }

    public static boolean getLayoutLocked(Activity_BookBrowser_TXT txt) {
        return txt.isLayoutLocked;
    }

    private void showOpenBookError() {
        if (catalogSource == null) {
            return;
        }
        // A position of 0 counts as no error, so nothing is reported or shown.
        int errCode = catalogSource.position;
        if (errCode == 0) {
            return;
        }
        String errMsg = catalogSource.text;

        switch (errCode) {
            // These codes run the DRM failure handling and then keep the engine's own message. A
            // non-empty message is still reported, shown and followed by a reopen.
            case 1:
            case 2:
            case 3:
            case 4:
            case 9:
                handleDrmFailure();
                break;
            case 20704:
                // Use the engine message when present, and fall back to the expired text only when
                // it is empty.
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = getString(com.torbedor.read.R.string.tip_openbook_fail_drm_expired);
                }
                break;
            case 20706:
                // keeps the message reported by the engine
                break;
            case 20707:
                errMsg = getString(com.torbedor.read.R.string.tip_openbook_fail_drm_usr_invalid);
                break;
            case 6:
            case 7:
            case 8:
                errMsg = getString(com.torbedor.read.R.string.tip_openbook_fail_drm_net_invalid);
                break;
            default:
                errMsg = getString(com.torbedor.read.R.string.tip_openbook_fail);
                break;
        }
        // The failure is reported for every non-zero code, even when no message ends up shown.
        bookOpenHelper.reportBookOpenFailed(String.valueOf(errCode));
        if (!TextUtils.isEmpty(errMsg)) {
            APP.showToast(errMsg);
            // Reopening happens only after a message was shown and only when the book has a
            // non-blank file path.
            if (bookHolder != null && bookHolder.bookItem != null
                    && !StringUtils.isBlank(bookHolder.bookItem.mFile)) {
                reopenBookFile(bookHolder.bookItem.mFile, null);
            }
        }
    }

    public static void applySystemBrightness(Activity_BookBrowser_TXT txt) {
        txt.setBrightnessToSystem();
    }

    /**
     * Shows the first dialog that applies when leaving the reader.
     * Returns true when a dialog took over the exit.
     */
    private boolean showPendingDialogs() throws JSONException {
        // The checks below run in a fixed priority order and each one that shows something returns
        // at once, so moving a block changes which dialog wins. A single-page state with page
        // turning enabled takes the exit before any dialog is considered.
        if (!APP.isOfflineMode() && !APP.isRestricted()) {
            if (pageState != null && isRunning && pageState.getPageCount() == 1 && pageState.isPageTurnEnabled()) {
                isBookChanged = true;
                return true;
            }
        }

        // Without a catalog loader or layout core, no further dialog is attempted and the exit
        // proceeds.
        if (catalogLoader == null || layoutCore == null) return false;

        int currentChapterIndex = layoutCore.getChapIndexCur();
        boolean isFirstDialogShown = SPHelperTemp.getInstance().getBoolean("key_is_show_fee_view_in_read", false);

        isChapterFeeChecked = getOrderHelper().isFeeChapter(bookHolder, currentChapterIndex);

        // This is computed once here and reused by the task and prize branches below, so both see
        // the same fee-page state.
        boolean isNeedRequest = layoutCore.isHtmlFeePageCur() && isFeeLocked();

        if (!APP.isOfflineMode() && !APP.isRestricted() && layoutCore.isHtmlFeePageCur() && isFeeLocked()
                && immersiveHelper.canShowInvitation() && !RetainInvitationDialog.Companion.isShownToday()) {
            // The dialog and its listener are created once and reused on later exits. Only the
            // ready flag is refreshed on each call.
            if (bookMarkHelper == null) {
                bookMarkHelper = new RetainInvitationDialog(this, immersiveHelper.getInviter());
                bookMarkHelper.setListener(new RetainInvitationDialog.RetainDialogListener() {
                    @Override
                    public void onDismiss() {
                        setRewardPending(Activity_BookBrowser_TXT.this, false);
                        getRetainDialog(Activity_BookBrowser_TXT.this).trackClick("close");
                        resetPendingState();
                    }

                    @Override
                    public void onConfirm() {
                        setRewardPending(Activity_BookBrowser_TXT.this, false);
                    }
                });
            }
            bookMarkHelper.setReady(isRewardPending);
            if (!bookMarkHelper.isShowing()) {
                bookMarkHelper.showAtLocation(containerLayout, Gravity.CENTER, 0, 0);
            }
            // The dialog is shown either way, but the caller treats the exit as taken over only
            // while isRewardPending is true. The popup branches below return the same value.
            return isRewardPending;
        }
        if (!APP.isOfflineMode() && !APP.isRestricted() && isNeedRequest && PaymentActivityHelper.getInstance().checkOngoing()) {
            Task currentTask = PaymentActivityHelper.getInstance().getFirstTask();
            if (!PaymentActivityHelper.isRetentionDialogShown(currentTask.getId())) {
                submitTask(currentTask, true);
                return isRewardPending;
            }
        }

        ReceivePrize receivePrize = PaymentActivityHelper.getInstance().getReceivePrize();
        if (!APP.isOfflineMode() && !APP.isRestricted() && isNeedRequest && receivePrize != null && receivePrize.getStage() == 1 && PaymentActivityHelper.getRemainingSeconds(receivePrize.getTaskId()) > 0L) {
            if (receivePrizePopup == null) {
                receivePrizePopup = new ExpireRetentionPopup(this, receivePrize);
                receivePrizePopup.setListener(new ExpireRetentionPopup.RetentionListener() {
                    @Override
                    public void onConfirm() {
                        isTtsPlaying = true;
                        setRewardPending(Activity_BookBrowser_TXT.this, false);
                    }

                    @Override
                    public void onDismiss() {
                        setRewardPending(Activity_BookBrowser_TXT.this, false);
                        finish();
                    }


                });
            }
            receivePrizePopup.setReady(isRewardPending);
            if (!receivePrizePopup.isShowing()) {
                // isTtsPlaying is cleared before showing and set only by onConfirm. Dismissing
                // without confirming therefore resets the pending state, while confirming leaves
                // it untouched.
                isTtsPlaying = false;
                receivePrizePopup.showAtLocation(containerLayout, Gravity.CENTER, 0, 0);
            }
            // The dismiss listener is reassigned on every call, replacing the previous one rather
            // than adding to it.
            receivePrizePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (!isTtsPlaying) {
                        resetPendingState();
                    }
                }
            });
            return isRewardPending;
        }
        // The lower bound accepts a chapter index of -1 and above. The upper bound limits this
        // popup to the free chapters.
        if (!APP.isOfflineMode() && !APP.isRestricted() && isRunning && currentChapterIndex + 1 >= 0 && currentChapterIndex < freeChapterCount) {
            if (PaymentActivityHelper.getInstance().checkOngoing()) {
                Task currentTask = PaymentActivityHelper.getInstance().getFirstTask();
                if (chapterPopup == null) {
                    chapterPopup = new PaymentRetentionPopup(this, currentChapterIndex, freeChapterCount, currentTask);
                    chapterPopup.setListener(new PaymentRetentionPopup.PaymentRetentionListener() {
                        @Override
                        public void onContinue() {
                            isChapterPopupContinued = true;
                            setRewardPending(Activity_BookBrowser_TXT.this, false);
                        }

                        @Override
                        public void onCancel() {
                            setRewardPending(Activity_BookBrowser_TXT.this, false);
                            finish();
                        }
                    });
                }
                chapterPopup.setExposureEnabled(isRewardPending);
                if (!chapterPopup.isShowing()) {
                    // Same pattern as the prize popup: the flag is cleared on show and set only by
                    // onContinue. A plain dismiss resets the pending state.
                    isChapterPopupContinued = false;
                    chapterPopup.showAtLocation(containerLayout, Gravity.CENTER, 0, 0);
                }
                chapterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (!isChapterPopupContinued) {
                            resetPendingState();
                        }
                    }
                });
                return isRewardPending;
            }
        }

        // Being inside the free chapters arms both flags. The reward-video branch further down
        // needs isAutoReadingChanged and isRewardPending, so it can only fire on a later call
        // after this one has run.
        if (currentChapterIndex < freeChapterCount) {
            isAutoReadingChanged = true;
            isRewardPending = true;
        }
        if (recommendBook != null && isRunning) {
            // Unlike the other popups, this one is built anew on every call. The method returns
            // true once it is shown, whatever isRewardPending is.
            ExpireRecommendPopup recommendPopup = new ExpireRecommendPopup(this, recommendBook);
            recommendPopup.setListener(new ExpireRecommendPopup.RecommendListener() {
                @Override
                public void onStartReading() {
                    isRecommendAccepted = true;
                }

                @Override
                public void onClose() {
                    resetPendingState();
                }
            });
            recommendPopup.showAtLocation(containerLayout, Gravity.CENTER, 0, 0);
            recommendPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (!isRecommendAccepted) {
                        resetPendingState();
                    }
                }
            });
            EventTracker.trackEvent(new ShowRecommendBookEventModel(recommendBook.bookId, "reading"));

            return true;
        }

        if (!APP.isOfflineMode() && !APP.isRestricted() && rewardVideoInfo != null && isFirstDialogShown && isRunning && !isChapterFeeChecked && !isAdLoaded && pageCount > 0 && !RewardVideoState.isPlaying() &&
                isAutoReadingChanged && isRewardPending) {
            // This is set before anything else in the branch, so the reward-video path runs at
            // most once for this activity instance.
            isAdLoaded = true;
            if (pageState != null && pageState.getPageCount() == 3) {
                pageState.isPageTurnEnabled();
                // The cast assumes pageState is a ReaderRewardVideoBar whenever getPageCount()
                // returns 3. Any other type with that count throws ClassCastException.
                if (((ReaderRewardVideoBar) pageState).getPopup() != null) {
                    ((ReaderRewardVideoBar) pageState).getPopup().setOnDismissListener(() -> resetPendingState());
                }
            }
            return true;
        }
        // Night mode skips the arrive-page popup. finish is passed so the popup can close the
        // activity itself.
        if (!isNightMode && isRewardPending && isRunning && bookHolder != null && bookHolder.bookItem != null
                && catalogLoader.showExitStayStyle2Popup(String.valueOf(bookHolder.bookItem.mBookID), EnterReadPage.Companion.getS_page_arrive_key(), this::finish))
            return true;
        BookDetailBodyInRead bookDetailBody = getDelegate().getBookDetailBody();
        // The notification permission prompt is considered only for books whose detail says they
        // are not complete.
        if (bookDetailBody != null && bookDetailBody.getBook_detail() != null) {
            if (!bookDetailBody.getBook_detail().is_complete()) {
                if (NotificationPermission.INSTANCE.request(this, 8, this::finish)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static GuideController getContinueHolder(Activity_BookBrowser_TXT activity) {
        return activity.backKeyHandler;
    }

    public static WindowControl getWindowControlForStatic(Activity_BookBrowser_TXT mBrowser) {
        return mBrowser.mControl;
    }

    public static void syncConfigBrightness(Activity_BookBrowser_TXT txtBrowser) {
        txtBrowser.setBrightnessToConfig();
    }

    /**
     * Opens the page-turn and read-type menu. Mode taps change the turn effect, and the TTS, AUTO
     * and SCREEN tags start reading aloud, auto scroll or an orientation toggle.
     */
    private void showReadTypeMenu() {
        final WindowReadType mWindowReadType = new WindowReadType(getApplicationContext());
        // Copied before the window is shown, so it matches the current immersive state.
        mWindowReadType.isImmersive = isImmersiveEnabled();
        mWindowReadType.setListenerWindowStatus(new ListenerWindowStatus() {

            @Override
            public void onOpened(int id) {
            }

            @Override
            public void onClosed(int id) {
                // Hides the navigation bar again whenever this menu closes, however it was closed.
                SystemBarUtil.closeNavigationBar(Activity_BookBrowser_TXT.this);
            }
        });

        mWindowReadType.setOnReadTypeClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int mode = (Integer) v.getTag();
                // Effect 3 is refused in vertical layout before the item is selected, tracked or
                // saved, so the stored configuration stays unchanged.
                if (mode == 3 && bookHolder.isVerticalMode()) {
                    APP.showToast(APP.getString(R.string.vertical_layout_not_import_Flipreading));
                    return;
                }
                mWindowReadType.selectItem(v, mode);
                BEvent.event("mu050804", mode);
                configChanger.setTurnBookEffect(mode);
                // Effect 3 is tied to scroll read mode and any other effect to page mode. The
                // config is written first, then the layout core gets the effect and reloads it,
                // and only then is the page redrawn.
                if (mode == 3) {
                    configChanger.setReadMode(Config_Read.ReadMode.Scroll);
                } else {
                    configChanger.setReadMode(Config_Read.ReadMode.Read);
                }
                layoutCore.setConfigEffectMode(mode);
                layoutCore.reloadTurnEffect();
                postRefresh();
            }
        });

        mWindowReadType.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String type = (String) v.getTag();

                if ("TTS".equals(type)) {
                    startTts();
                } else if ("AUTO".equals(type)) {


                    // Auto scroll is refused on a fee page, in two-page layout and in vertical
                    // layout. Each check returns before anything is tracked or started.
                    if (layoutCore.isHtmlFeePageCur()) {
                        APP.showToast(R.string.fee_page_TTS_toast);
                        return;
                    }
                    if (layoutCore.isTwoPage()) {
                        APP.showToast(APP.getString(R.string.double_flip_not_import_autoreading));
                        return;
                    } else if (bookHolder.isVerticalMode()) {
                        APP.showToast(APP.getString(R.string.vertical_layout_not_import_autoreading));
                        return;
                    }

                    // Any failure while reading the speed or sending the event is swallowed, so
                    // tracking can never stop auto scroll from starting.
                    try {
                        HashMap<String, String> params = new HashMap<String, String>();
                        int speed = ConfigMgr.getInstance().getReadConfig().mAutoScrollSpeed;
                        params.put("tg", String.valueOf(1));
                        params.put("val", String.valueOf(speed));
                        BEvent.event("bkmu08", params);
                    } catch (Exception e) {
                    }
                    TaskMgr.getInstance().addFeatureTask(11);
                    AutoScrollHelper.getInstance().recordAutoScroll();
                    layoutCore.onTryStartAutoScroll();
                } else if ("SCREEN".equals(type)) {
                    toggleScreenOrientationOf(Activity_BookBrowser_TXT.this);
                }
            }
        });
        mControl.show(900000001, mWindowReadType, false);
        // The icon and label are picked from the current orientation each time the menu opens.
        mWindowReadType.setScreenItem(isScreenPortrait() ? R.drawable.menu_screen_icon_h : R.drawable.menu_screen_icon_v, APP.getString(isScreenPortrait() ? R.string.dialog_menu_read_screen_H : R.string.dialog_menu_read_screen_V));// 修改屏幕方向
        mWindowReadType.setPageItemSelector(ConfigMgr.getInstance().getReadConfig().mBookEffectMode);
    }

    /**
     * Every static helper below takes the activity explicitly. Those returning WindowControl all
     * return the same mControl field and differ only in name.
     */
    public static void runPendingActionOf(Activity_BookBrowser_TXT txt) {
        txt.runPendingAction();
    }

    public static void applyConfigBrightness(Activity_BookBrowser_TXT txt) {
        txt.setBrightnessToConfig();
    }

    /**
     * <b>说明：</b>高亮点击弹出菜单
     */
    private void showContextMenu() {
        final ZYContextMenu menu = new ZYContextMenu(this);

        menu.build(IMenu.initAliquotError(), 19, new ListenerSlideText() {

            @Override
            public void onSlideClick(View v) {
                Aliquot mAliquot = (Aliquot) v.getTag();
                // A stored highlight supplies its summary. Otherwise the layout core's current
                // highlight content is sent, using arguments -1 and 0.
                if (bookHighLight != null) {
                    dispatchMessage(Activity_BookBrowser_TXT.this, mAliquot.mAliquotValue, bookHighLight.summary);
                } else {
                    dispatchMessage(Activity_BookBrowser_TXT.this, mAliquot.mAliquotValue, layoutCore.getHighlightContent(-1, 0));
                }
                menu.dismiss();
            }
        });

        // Runs on every dismissal, including the one after an item tap, so the highlight is always
        // cleared when the menu goes away.
        menu.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                clearHighLight();
                closeNavigationBarIfNoWindow();
            }
        });
    }

    public static int getPendingIndexOf(Activity_BookBrowser_TXT txt) {
        return txt.pendingIndex;
    }

    public static void updateHighlightStateOf(Activity_BookBrowser_TXT txt) {
        txt.updateHighlightState();
    }

    public static String getBookKeyOf(Activity_BookBrowser_TXT txt) {
        return txt.bookKey;
    }

    public static WindowControl windowControlOf(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    public static WindowControl controlOf(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    public static WindowControl accessWindowControl(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    //  搜索
    private void showSearchQuick() {
        // Small search bar for stepping through matches after a result is chosen. Closing it
        // leaves search highlighting.
        final WindowReadQuick quickWindow = new WindowReadQuick(getApplicationContext());
        quickWindow.setListenerWindowStatus(new ListenerWindowStatus() {
            @Override
            public void onOpened(int id) {

            }

            @Override
            public void onClosed(int id) {
                // Only this window's own close ends search highlighting and redraws the page.
                // Other window ids are ignored.
                if (quickWindow.getId() == id) {
                    layoutCore.exitSearchHighlight();
                    layoutCore.onRefreshPage(true);
                }
            }
        });

        quickWindow.setSearchRectListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A null view just closes the bar.
                if (v == null) {
                    quickWindow.close();
                    return;
                }
                int id = v.getId();
                if (R.id.search_quick == id) {
                    quickWindow.close();
                    openSearchWindow(Activity_BookBrowser_TXT.this);
                } else if (R.id.search_next == id) { // 下一个
                    // The searcher can be null here, so next and previous do nothing without one.
                    if (getSearcherOf(Activity_BookBrowser_TXT.this) != null) {
                        getSearcherOf(Activity_BookBrowser_TXT.this).findNext();
                    }
                } else if (R.id.search_prev == id) { // 上一个
                    if (getSearcherOf(Activity_BookBrowser_TXT.this) != null) {
                        getSearcherOf(Activity_BookBrowser_TXT.this).findPrevious();
                    }
                }
            }
        });
        mControl.show(900000002, quickWindow, false);
    }

    public static void updateTtsStateOf(Activity_BookBrowser_TXT txt) {
        txt.updateTtsState();
    }

    public static BookHighLight getBookHighLightOf(Activity_BookBrowser_TXT txt) {
        return txt.bookHighLight;
    }

    public static WindowControl accessControl(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    public static WindowControl getMenuControlOf(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    public static TTSManager getTtsManagerOf(Activity_BookBrowser_TXT txt) {
        return txt.ttsManager;
    }

    //  显示搜索结果
    private void showSearchResult() {
        // With no searcher there are no results to list, so no window is opened.
        if (searcher == null) {
            return;
        }
        final WindowReadSearch searchWindow = new WindowReadSearch(getApplicationContext(), searcher);
        searchWindow.isImmersive = isImmersiveEnabled();
        searchWindow.setListenerWindowStatus(new ListenerWindowStatus() {
            @Override
            public void onOpened(int id) {

            }

            @Override
            public void onClosed(int id) {
                // Ending the search and hiding the keyboard happen only for this window's id. The
                // navigation bar is closed for any id.
                if (id == searchWindow.getId()) {
                    try {
                        if (getSearcherOf(Activity_BookBrowser_TXT.this) != null) {
                            getSearcherOf(Activity_BookBrowser_TXT.this).exit();
                        }
                        searchWindow.hideKeyboard();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                SystemBarUtil.closeNavigationBar(Activity_BookBrowser_TXT.this);
            }
        });

        // The window is shown before the item listener is attached.
        mControl.show(800000000, searchWindow, false);

        searchWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SystemBarUtil.closeNavigationBar(Activity_BookBrowser_TXT.this);
                // On a pick, search mode is left and the list dismissed first. Then the keywords
                // are highlighted, the book jumps to the match start and the quick bar opens.
                if (getSearcherOf(Activity_BookBrowser_TXT.this) != null) {
                    getSearcherOf(Activity_BookBrowser_TXT.this).exit();
                }
                mControl.dissmiss(searchWindow.getId());
                SearchItem mSearchItem = (SearchItem) searchWindow.adapter.getItem(position);
                if (mSearchItem != null) {
                    getSearcherOf(Activity_BookBrowser_TXT.this).setPosition(position);
                    layoutCore.enterSearchHighlight(getSearcherOf(Activity_BookBrowser_TXT.this).getKeywords());
                    bookHolder.gotoPosition(mSearchItem.mSearchPositionS);
                    showSearchQuick();
                }
            }
        });
    }

    public static int getPendingOffsetOf(Activity_BookBrowser_TXT txt) {
        return txt.pendingOffset;
    }

    public static WindowControl menuControlOf(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    public static WindowReadTTS getTtsWindowOf(Activity_BookBrowser_TXT txt) {
        return txt.ttsWindow;
    }

    private void showCustomReadMenu() {
        final WindowReadCustom t = new WindowReadCustom(getApplicationContext());
        t.isImmersive = isImmersiveEnabled();
        // Uses the same window id, 900000002, as the quick search bar.
        mControl.show(900000002, t, false);
        // Debounces slider changes. Each change drops the pending scrollRunnable and reposts it,
        // so only a change followed by 200 ms of quiet runs it.
        t.setListenerSlideText(v -> {
            mHandler.removeCallbacks(scrollRunnable);
            mHandler.postDelayed(scrollRunnable, 200L);
        });

        t.setListener_ColorCustom((what, value) -> {
            // what 0 sets the background colour and 1 the font colour. Any other value is ignored.
            // The font colour is also passed to adPlayer.
            switch (what) {
                case 0:
                    configChanger.setBgColor(value);
                    refreshCurrentChapter();
                    applyReadConfig2();
                    break;
                case 1:
                    configChanger.setLayoutMode(value);
                    refreshCurrentChapter();
                    adPlayer.setTextColor(value);
                    applyReadConfig2();
                    break;
            }
        });
    }

    public static CommonWindow getCommonWindowOf(Activity_BookBrowser_TXT txt) {
        return txt.commonWindow;
    }

    public static WindowControl windowControl(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    public static WindowWebView getWebViewWindowOf(Activity_BookBrowser_TXT txt) {
        return txt.webView;
    }

    public static WindowControl getControl(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    public static void hideReadMenusOf(Activity_BookBrowser_TXT txt) {
        txt.hideReadMenus();
    }

    public static ChapterEndInvitation getChapterEndInvitationOf(Activity_BookBrowser_TXT txt) {
        return txt.immersiveHelper;
    }

    /**
     * Stops the player only when one exists, then always drops the reference, so repeated calls
     * are harmless.
     */
    private void releaseChapterLoader() {
        if (bookSettingHelper != null) {
            bookSettingHelper.stop();
        }
        bookSettingHelper = null;
    }

    public static void showReadMenusOf(Activity_BookBrowser_TXT txt) {
        txt.showReadMenus();
    }

    public static boolean isImmersiveOf(Activity_BookBrowser_TXT txt) {
        return txt.isImmersiveEnabled();
    }

    public static WindowControl getReadWindowControlOf(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    /**
     * Closes the video only while it is visible, but drops the reference either way.
     */
    private void releaseBookLoader() {
        if (bookMenuHandler != null && bookMenuHandler.isVideoVisible()) {
            bookMenuHandler.closeVideo();
        }
        bookMenuHandler = null;
    }

    public static void loadNextChapterOf(Activity_BookBrowser_TXT txt) {
        txt.loadNextChapter();
    }

    private void showLastPageTip() {
        APP.showToast(R.string.tip_already_last_page);
    }

    public static WindowControl readWindowControlOf(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    public static FrameLayout getRootLayoutOf(Activity_BookBrowser_TXT txt) {
        return txt.rootLayout;
    }

    public static void updateSystemBarsOf(Activity_BookBrowser_TXT txt) {
        txt.updateSystemBars();
    }

    public static void openReadSettingsOf(Activity_BookBrowser_TXT txt) {
        txt.openReadSettings();
    }

    public static void showSearchQuickOf(Activity_BookBrowser_TXT txt) {
        txt.showSearchQuick();
    }

    public static void showContextMenuOf(Activity_BookBrowser_TXT txt) {
        txt.showContextMenu();
    }

    public static void setBrightnessToConfigOf(Activity_BookBrowser_TXT txt) {
        txt.setBrightnessToConfig();
    }

    /**
     * 用户主动切换的屏幕方向
     */
    private void toggleScreenOrientation() {
        // When orientation is not locked, the current requested orientation is saved to the config
        // before landscape is forced.
        if (!bookHolder.isOrientationLocked()) {
            configChanger.setScreenDirection(getRequestedOrientation());
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            APP.showToast(R.string.tip_read_screendir_limit);
        }
    }

    private void openBookDetail() {
        // Tracks entry to the book detail only when a between-page ad exists or deep links are
        // enabled.
        if (getDelegate().hasBetweenPageAd() || isDeepLinkEnabled()) {
            BookDetailBodyInRead bookDetailBody = getDelegate().getBookDetailBody();
            // If the detail body has not arrived, isDownloading is set and nothing is tracked. A
            // later successful call clears the flag.
            if (bookDetailBody == null) {
                isDownloading = true;
                return;
            }
            // isDetailShown mirrors the deep-link flag on every call that has a detail body.
            if (isDeepLinkEnabled()) {
                isDetailShown = true;
            } else {
                isDetailShown = false;
            }

            String rankingType;
            if (bookDetailBody.getRanking() != null) {
                rankingType = bookDetailBody.getRanking().getRankingType();
            } else {
                rankingType = "none";
            }

            // "none" stands in when there is no ranking or comment page.
            String record_count;
            if (bookDetailBody.getComment() != null && bookDetailBody.getComment().getPage() != null) {
                record_count = String.valueOf(bookDetailBody.getComment().getPage().getRecord_count());
            } else {
                record_count = "none";
            }
            // Without an intent the defaults "" and "2" stay. With one, deepLink takes the extra
            // as is, but an empty or missing isDeepLink falls back to "2".
            String deepLink = "";
            String deepLinkType = "2";
            if (getIntent() != null) {
                deepLink = getIntent().getStringExtra("deepLink");
                deepLinkType = getIntent().getStringExtra("isDeepLink");
                if (TextUtils.isEmpty(deepLinkType)) {
                    deepLinkType = "2";
                }
            }
            try {
                String source = "";
                if (layoutCore != null && layoutCore.getBookInfo() != null) {
                    source = layoutCore.getBookInfo().mCopyright;
                }
                isDownloading = false;
                String bid = String.valueOf(getBookIdValue());
                // A numeric id of 0 becomes "0", so the second id getter is used instead. Both id
                // fields of the event get the same value.
                if ("0".equals(bid)) {
                    bid = getBookId2();
                }
                EventTracker.trackEvent(EnterBookDetailPage.Companion.getEnterBookDetailPage(
                        bid,
                        bid,
                        StringUtils.stripBookTitleMarks(bookDetailBody.getBook_detail().getFull_name()),
                        source,
                        bookDetailBody.getBook_detail().getAuthorString(),
                        String.valueOf(bookDetailBody.getBook_detail().getScore()),
                        bookDetailBody.getBook_detail().getPopular_count(),
                        record_count,
                        rankingType,
                        String.valueOf(bookDetailBody.getBook_detail().getChapter_count()),
                        deepLinkSource,
                        deepLinkType,
                        deepLink
                ));
            } catch (NullPointerException e) {
            }
        }
    }

    public static void applyReadConfigOf(Activity_BookBrowser_TXT txt) {
        txt.applyReadConfig2();
    }

    /**
     * 章节缓存弹窗
     */
    private boolean showChapterCacheDialog() {
        BaseBookReader reader = bookHolder;
        BookItem bookItem = reader == null ? null : reader.getBookItem();
        // Without a book item, the activity's hashCode serves as the download key.
        String mFile = bookItem == null ? String.valueOf(hashCode()) : bookItem.mFile;
        ChapterDownloadManager2 manager2 = ChapterDownloadManager2.getInstance();
        if (manager2.isDownloading(mFile)) {
            final String finalMFile = mFile;
            ListenerDialogEvent listener = new ListenerDialogEvent() {
                @Override
                public void onEvent(int arg0, Object msg, Object extra, int code) {
                    // Event type 2 is ignored. For any other type msg must be a Boolean, and true
                    // cancels this book's chapter downloads and resets pending state.
                    if (arg0 == 2) {
                        return;
                    }

                    boolean check = (Boolean) msg;
                    if (check) {
                        ChapterDownloadManager2.getInstance().removeChapter(finalMFile);
                        resetPendingState();
                    }
                }
            };


            APP.showListDialog(getString(R.string.tanks_tip), APP.getString(R.string.chap_download_cache_tip),
                    R.array.chap_cache_download, listener, null);

            return true;
        }
        return false;
    }

    private void refreshPageOptions() {
        // Needs a loaded book item. The next chapter is loaded only when no between-page ad
        // exists.
        if (bookHolder != null && bookHolder.bookItem != null) {
            if (getDelegate().hasBetweenPageAd()) {
            } else {
                loadNextChapter();
            }
        }
    }

    public static void saveReadProgressOf(Activity_BookBrowser_TXT txt) {
        txt.saveReadProgress();
    }

    private void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void continueReadingChapter() {
        // The fee dialog is offered only once the layout core has a book open.
        if (null != layoutCore && layoutCore.isBookOpened()) {
            showFeeDialog(getChapterNumber(), layoutCore.getChapterNameCur());
        }
    }

    public static void reloadCurrentChapterOf(Activity_BookBrowser_TXT txt) {
        txt.reloadCurrentChapter();
    }

    public static void releaseAdViewsOf(Activity_BookBrowser_TXT txt) {
        txt.releaseAdViews();
    }

    /**
     * Fully leaves auto-read mode. It stops the engine scroll, clears the engine flag and drops
     * FLAG_KEEP_SCREEN_ON, so the screen can time out again.
     */
    private void stopAutoRead() {
        layoutCore.onStopAutoScroll();
        layoutCore.mIsAutoScrolling = false;
        APP.showToast(R.string.auto_read_quit);
        mControl.dissmiss(900000001);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Reporting errors are swallowed so that a failed event never stops the quit steps around
        // it.
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("tg", String.valueOf(0));
            // Reports the speed inverted. For example, a configured speed of 1 reports 100 and a
            // speed of 100 reports 1.
            map.put("val", String.valueOf(101 - ConfigMgr.getInstance().getReadConfig().mAutoScrollSpeed));
            BEvent.event("bkmu08", map);
        } catch (Exception e) {
        }

        // Posted 300 ms later on mHandler, so the navigation bar is closed after the dismiss and
        // toast above have run.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SystemBarUtil.closeNavigationBar(Activity_BookBrowser_TXT.this);
            }
        }, 300);
    }

    /**
     * Sends nothing when there is no book holder or book item.
     */
    private void reportLeaveReadPage() {
        if (bookHolder != null && bookHolder.bookItem != null) {
            LeaveReadPage page = new LeaveReadPage(bookHolder.bookItem.mBookID + "", bookHolder.bookItem.mName
                    , FromPageHelper.instance.classifyBook(bookHolder.bookItem.mBookID + ""),
                    FILE.getExt(bookHolder.bookItem.mFile));

            // Chapter, cid and progress are only filled in once the engine has the book open.
            // Otherwise the event goes out without them.
            if (layoutCore != null && layoutCore.isBookOpened()) {
                page.setChapter(layoutCore.getChapterNameCur());
                page.setCid(getChapterNumber() + "");
                page.setProgress("" + layoutCore.getPositionPercent());
            }
            page.setEvent_time( ActivityStack.INSTANCE.getJniTimestamp() + "");

            FromPageHelper.instance.fillFromIntent(page,getIntent());
            EventTracker.trackEvent(page);
        }
    }

    /**
     * All WindowControl accessors in this class return the same mControl, whatever their name.
     */
    public static SystemBarTintManager getBarTintManager(Activity_BookBrowser_TXT txt) {
        return txt.barTintManager;
    }

    private void loadNextChapter() {
        String bookID = String.valueOf(getBookIdValue());
        // A numeric id of 0 falls back to the string id from getBookId2.
        if ("0".equals(bookID)) {
            bookID = getBookId2();
        }
        // Needs bookHolder and its bookItem to be non-null, because they are dereferenced here
        // without a check.
        EnterReadPage page = new EnterReadPage(bookID, bookHolder.bookItem.mName,
                FromPageHelper.instance.classifyBook(bookHolder.bookItem.mBookID + ""),
                FILE.getExt(bookHolder.bookItem.mFile));
        page.setEvent_time(ActivityStack.INSTANCE.getJniTimestamp() + "");
        if (layoutCore != null && layoutCore.isBookOpened()) {
            // Marked as first read only at chapter number 1 with progress at or below 0. Any other
            // position sends the "否" value.
            if (getChapterNumber() == 1 && layoutCore.getPositionPercent() <= 0) {
                page.set_first("是");
            } else {
                page.set_first("否");
            }
            page.setChapter(layoutCore.getChapterNameCur());
            page.setCid(getChapterNumber() + "");
            page.setProgress("" + layoutCore.getPositionPercent());
        }
        if(getIntent()!=null){
            String deepLink=getIntent().getStringExtra("deepLink");
            String isDeepLink=getIntent().getStringExtra("isDeepLink");
            if(!TextUtils.isEmpty(deepLink)){
                page.setDeep_link(deepLink);
            }
            if(!TextUtils.isEmpty(isDeepLink)){
                page.set_deep_link(isDeepLink);
            }
        }
        FromPageHelper.instance.fillFromIntent(page,getIntent());
        EventTracker.trackEvent(page);
    }

    public static ReadBottomManager getReadBottomManager(Activity_BookBrowser_TXT txt) {
        return txt.bottomManager;
    }

    public static void accessUpdateReadState(Activity_BookBrowser_TXT txt) {
        txt.updateReadState();
    }

    public static void callShowSystemStatusBar(Activity_BookBrowser_TXT txt) {
        txt.showSystemStatusBar();
    }

    /**
     * Runs after the engine reports the book open. The order matters: initBook decides success,
     * resetBookState runs in both cases, and a failure finishes the activity before any listener,
     * window or manager is set up.
     */
    private void onBookOpenSuccess() {
        if (bookHolder == null) {
            return;
        }
        if (bookHolder.getBookItem() != null && bookHolder.getBookItem().mBookOverStatus == 1) {
            layoutCore.setCatalogStatus(true);
        }
        if (getDelegate().shouldShowAd()) {
            layoutCore.setAdItemCallback(adItemCallback);
        }
        String bookId = "" + getBookIdValue();
        String path = "";
        if (bookHolder != null && bookHolder.bookItem != null) {
            path = bookHolder.bookItem.mFile;
        }
        Map<String, String> params = new HashMap<>();
        params.put("b", bookId);
        params.put("p", path);
        ReadModelFunKt.traceReadEvent("open_book_success", params);
        boolean isBookOpen = bookHolder.initBook();
        if (isBookOpen) {
            // Moves to the start of lastChapterIndex when the engine opened at an earlier chapter.
            // It also moves there when the fee check has passed and between-page ads are on. A
            // negative index never moves.
            if(lastChapterIndex>=0){
                if(layoutCore.getChapIndexCur()<lastChapterIndex ||
                        (isFeeChecked && getDelegate().hasBetweenPageAd())){
                    layoutCore.onGotoPosition(core.createPosition(lastChapterIndex, 0, false));
                }
            }
        }
        resetBookState();
        if (!isBookOpen) {
            APP.showToast(R.string.tip_openbook_fail);
            // Reports -1 as the code when there is no engine or no open error.
            onOpenFail(9, "on onJNIEventBookOpenSuccess -- getOpenError=" + (layoutCore != null && layoutCore.getOpenError() != null ? layoutCore.getOpenError().code : -1) + "::");
            finish();
            return;
        }
        loadBookMarks();
        initTouchListener();
        initKeyListener();

        applyBookLanguage(true);
        bookOpenTask = new BookmarkPullView(this, bookView, this.highLighter, layoutCore, bookHolder);
        BookItem item = bookHolder.getBookItem();
        int bookId2 = item != null ? item.mBookID : 0;
        // Fetches the cover only for a book with a nonzero id whose cover file is missing.
        if (bookId2 != 0 && !FILE.isExist(item.mCoverPath)) {
            String url = URL.appendAllParams("https://api.bookstore.example/store/book/cover_pic?book_id=" + bookId2);
            String path1 = PATH.coverJpgOfName(item.mFile);
            VolleyLoader.getInstance().get(url, path1, null);
        }
        if (!Boolean.valueOf(getDelegate().canShowBetweenPageAd())) {
            hideSearchWindow();
        }
        galleryManager = new GalleryManager(this, layoutCore);
        observeFeeInfo();
        // Applies the pending auto-order for this book, then clears the whole map, including
        // entries for other books.
        if (AutoOrderManager.pendingAutoOrders.get(bookHolder.getBookItem().mBookID) != null) {
            AutoOrderManager.setAutoOrder(bookHolder.getBookItem().mBookID, AutoOrderManager.pendingAutoOrders.get(bookHolder.getBookItem().mBookID));
            AutoOrderManager.pendingAutoOrders.clear();
        }
        if (DebugConfig.showFeeDebug && layoutCore.isHtmlFeePageCur()) {
            Util.setContentDesc(bookView, "book_reader_fee_view");
        }
        checkEbkDrm(true);

        ReportHelper.logEventSafe(new EventOpenBookSuccess(bookId2 + ""));

        // The "book added" toast needs flagC, a loaded book and the added state, all at once.
        if (flagC && bookHolder.isBookLoaded()) {
            if (!BookDetailPresenter.Companion.isAddToShelfDisabled()) {
                ToastUtils.showToastIfNotEmpty(getString(R.string.toast_book_added));
            }
        }
        //用户是否读书
        PrefsStore.INSTANCE.putBoolean("HAS_VIEWED_BOOK", true);
        PrefsStore.INSTANCE.putBoolean("HAS_READED_BOOK", true);
        BEvent.firebaseUserProperty("user_read", "true");
        bookOpenHelper.bindBook(bookHolder);
        if (bookHolder != null && bookHolder.getBookItem() != null) {
            catalogLoader = new PopupManager(this);
            catalogLoader.observeConfig(String.valueOf(bookHolder.getBookItem().mBookID));
        }
        // Type 9 books stop here. They skip the chapter list, the page-open count, the fee
        // template, auto-scroll and the effect-mode setup below.
        if (item != null && item.mType == 9) {
            return;
        }
        applyChapterList();
        // Page-open counting and the resume calls run only when there is no between-page ad.
        if (!getDelegate().hasBetweenPageAd()) {
            pageOpenCount++;
            refreshPageOptions();
            bookOpenHelper.onResume();
            if (pageState != null) {
                pageState.onPrepare();
            }
        }
        continueReadingChapter();
        initFeeTemplate();
        initBookState();
        initLongPressHandler();
        QuameVoManager.INSTANCE.loadData();
        hideSettingsWindow();
        bookOpenHelper.reportPageSetting();
        refreshViewModel();
        initChapterCatalog();
        if (APP.isOpenBookTipShown()) {
            initAutoScroll();
        }
        // Throwable is caught so that a failing effect-mode call cannot abort the open. Everything
        // before it has already run.
        try {
            if (layoutCore != null) {
                int readMode = ConfigMgr.getInstance().getReadConfig().mBookEffectMode;
                readMode = resolveOpenMode(readMode);
                layoutCore.setConfigEffectMode(readMode);
                layoutCore.reloadTurnEffect();
            }
        } catch (Throwable e) {
            LOG.E("setConfigEffectMode", e.getMessage());
        }
    }

    /**
     * unregisterReceiver throws if the receiver is not registered. The field is cleared only when
     * unregistering succeeds.
     */
    private void unregisterScreenReceiver() {
        try {
            unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isNeedResume(Activity_BookBrowser_TXT txt) {
        return txt.needResume;
    }

    // 刷新系统字体之后
    private void onRefreshFonts() {
        if (layoutCore != null) {
            layoutCore.onRefreshInfobar();
        }
        if (bookHolder != null && bookHolder.isReadable()) {
            // Dereferences layoutCore without a null check, so it requires an engine whenever the
            // book has content.
            String[] unSuportFont = layoutCore.getUnSupportFonts();
            TypefaceManager.getInstance().fixZYFontName(unSuportFont);
            // The null check guards only the logging loop. showLostFontsTip still receives the
            // array as it is.
            if (unSuportFont != null) {
                for (int i = 0; i < unSuportFont.length; i++) {
                    LOG.E("LOG", "unsp font:" + unSuportFont[i]);
                }
            }
            showLostFontsTip(unSuportFont);
        }
        // Pairs with notifyDividePageStart. The callback's onEnd runs after the fonts are
        // refreshed.
        if (dividePageCallback != null) {
            dividePageCallback.onEnd();
        }
    }

    private void applyLightUpTime() {
        // Converts minutes to milliseconds. Only a zero setting skips the keep-awake setup.
        if (ConfigMgr.getInstance().getReadConfig().mCustomLightUpTime * 60 * 1000 != 0) {
            // Keeps indexE at 15000 or more. For example, 8000 becomes 15000 and 20000 stays
            // 20000.
            indexE = indexE > 15000 ? indexE : 15000;
            time2LightUp = indexE;
            isLightUpActive = true;
            restoreScreenOffTimeout(true);
        }
    }

    public static RewardVideoInfo getRewardVideoInfo(Activity_BookBrowser_TXT txt) {
        return txt.rewardVideoInfo;
    }

    public static void accessHideMenu(Activity_BookBrowser_TXT txt) {
        txt.hideMenu();
    }

    public static ReadInterstitialManager getReadInterstitialManager(Activity_BookBrowser_TXT txt) {
        return txt.insertManager;
    }

    public static SystemBarTintManager getTintManager(Activity_BookBrowser_TXT txt) {
        return txt.tintManager;
    }

    private void notifyDividePageStart() {
        if (dividePageCallback != null) {
            dividePageCallback.onStart();
        }
    }

    /**
     * Only drops pending 451 messages from mHandler.
     */
    private void clearSearchHighlight() {
        mHandler.removeMessages(451);
    }

    public static boolean callIsScreenPortrait(Activity_BookBrowser_TXT txt) {
        return txt.isScreenPortrait();
    }

    /**
     * The retry count grows after each request is sent, so at most three requests go out (counts
     * 0, 1 and 2). A fourth call takes the first branch instead.
     */
    private void downloadDrmTimeStamp() {
        LOG.E("LOG", "down DRM TimeStamp");
        if (drmRetryCount > 2) {
            showWindowById(1);
            mHandler.sendEmptyMessage(405);
        } else {
            DRMHelper drmHelper = new DRMHelper();
            drmHelper.setTimestampCallback(new DrmCallback() {
                @Override
                public void onSuccess(String ts) {
                    core.setMemTime(ts);
                    mHandler.sendEmptyMessage(410);
                }
                @Override
                public void onFinished() {
                    showWindowExternal(Activity_BookBrowser_TXT.this, 7);
                    mHandler.sendEmptyMessage(406);
                }
            });
            drmHelper.requestTimestamp();
            drmRetryCount++;
        }
    }

    /**
     * Receivers that were never created are skipped. The fields keep their references after
     * unregistering.
     */
    private void unregisterLocalReceivers() {
        if (fontChangedReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(fontChangedReceiver);
        }
        if (batteryReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(batteryReceiver);
        }
        if (pageChangedReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(pageChangedReceiver);
        }
    }

    public static void callHideSystemStatusBar(Activity_BookBrowser_TXT txt) {
        txt.hideSystemStatusBar();
    }

    /**
     * Detaches the view before dismissing its control entry. The field ends up null even when no
     * view existed.
     */
    private void removeHighLightView() {
        if (viewHighLight != null) {
            ViewGroup parent = (ViewGroup) viewHighLight.getParent();
            if (parent != null) {
                parent.removeView(viewHighLight);
            }
            mControl.dissmiss(900000003);
        }
        viewHighLight = null;
    }

    private void applyReadConfig2() {
        if (pageState != null) {
            pageState.onDisplayUpdate();
        }
    }

    public static void accessApplyPendingSettings(Activity_BookBrowser_TXT txt) {
        txt.applyPendingSettings();
    }

    public static void accessShowMenu(Activity_BookBrowser_TXT txt) {
        txt.showMenu();
    }

    public static void accessRefreshBookView(Activity_BookBrowser_TXT txt) {
        txt.refreshBookView();
    }

    private void showLongPressTip() {
        // The tip is shown at most three times: the stored counter goes 0, 1, 2 and then stops at
        // 3.
        int times = SPHelperTemp.getInstance().getInt("SCROLL_LONG", 0);
        if (times < 3) {
            APP.showToast(R.string.tip_no_longpress_on_scroll
            );

            SPHelperTemp.getInstance().setInt("SCROLL_LONG", times + 1);
        }
    }

    public static Time getTime(Activity_BookBrowser_TXT txt) {
        return txt.time;
    }

    public static WindowControl obtainControl(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    public static void accessResumeReading(Activity_BookBrowser_TXT txt) {
        txt.resumeReading();
    }

    public static void accessHandleMessageText(Activity_BookBrowser_TXT txt, String text) {
        txt.handleMessageText(text);
    }

    public static WindowControl obtainWindowControl(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    /**
     * The view takes bookView's measured height, which is 0 if bookView has not been measured yet.
     */
    private void createHighLightView() {
        bookHighLight = null;// 重置已有状态
        ViewHighLight highLine = new ViewHighLight(getApplicationContext(), mHandler, highLighter, layoutCore,
                bookHolder != null ? bookHolder.bookItem : null, bookView.getMeasuredHeight());
        viewHighLight = highLine;
        ViewGroup parent = (ViewGroup) bookView.getParent();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.FILL_PARENT);
        // Without a parent, the new view is still kept in viewHighLight but is never attached.
        if (parent != null) {
            parent.addView(viewHighLight, params);
            viewHighLight.invalidate();
        }
    }

    public static WindowControl peekControl(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    /**
     * Stops TTS first, so speech does not continue past the start of the book.
     */
    private void onFirstPageReached() {
        if (ttsManager != null) {
            ttsManager.stop(BID.StopReason.reachEnd, true);
        }
        APP.showToast(R.string.tip_already_first_page);
        if (finishOnFirstPage) {
            finish();
        }
    }

    public static BookEndRecommendManager getAdPlayer(Activity_BookBrowser_TXT txt) {
        return txt.adPlayer;
    }

    public static void accessPauseReading(Activity_BookBrowser_TXT txt) {
        txt.pauseReading();
    }

    public static WindowControl peekWindowControl(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    /**
     * Unlike stopAutoRead, this only stops the engine scroll. mIsAutoScrolling and the
     * keep-screen-on flag stay as they are.
     */
    private void stopAutoReadTrace() {
        ReadModelFunKt.traceReadSettingEvent("edit_read_setting_auto_read", "e");
        layoutCore.onStopAutoScroll();
    }

    public static void accessRefreshPageTail(Activity_BookBrowser_TXT txt) {
        txt.refreshPageTail();
    }

    public static void accessSendPackOrder(Activity_BookBrowser_TXT txt) {
        txt.sendPackOrder();
    }

    /**
     * The engine must be attached to the holder before the open state is checked. An unopened book
     * starts the open trace; an opened one only re-installs the listeners.
     */
    private void onBookDataChanged() {
        if (bookHolder != null) {
            bookHolder.setLayoutCore(layoutCore);
        }
        refreshDownloadState();
        if (bookHolder != null && !bookHolder.isBookOpened()) {
            startOpenBook();
        } else {
            initTouchListener();
            initKeyListener();
        }
    }

    public static FeeReadController getFeeReadController(Activity_BookBrowser_TXT txt) {
        return txt.getOrderHelper();
    }

    /**
     * Synchronized, so concurrent calls run one at a time. When the end recommendation layout is
     * attached, every pending callback and message on the handler is dropped before binding.
     */
    private synchronized void startReadOrDownload() {
        if (adPlayer != null && adPlayer.isLayoutAttached()) {
            getHandler().removeCallbacksAndMessages(null);
            adPlayer.bindRecommendBook();
            return;
        }
        if ((bookHolder == null || bookHolder.getBookItem() == null)) {
            return;
        }
        try {
            if (bookHolder.getBookItem().mBookID <= 0) {
                // 没有下一本
                showLastPageTip();
            } else {
                openNextBook(bookHolder.getBookItem());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static WindowControl fetchControl(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    /**
     * Needs network device info. Without it, the method only shows a toast.
     */
    private void sendPackOrder() {
        if (Device.getDeviceInfoCode() == -1) {
            APP.showToast(R.string.tip_net_error);
            return;
        }

        // Starts at the chapter after the current one, or at the current chapter on a fee page.
        // For example, in chapter 4 it starts at 5, and on a fee page in chapter 4 it starts at 4.
        int startIndex = core.getPositionChapIndex(layoutCore.getPosition()) + 1;
        if (layoutCore.isHtmlFeePageCur()) {
            startIndex = startIndex - 1;
        }
        String chapterPath = PATH.chapDir();

        if (!new File(chapterPath).exists()) {
            APP.showToast(APP.getString(R.string.pack_accept_fail));
            return;
        }

        int mBookId = layoutCore.getBookProperty().getBookId();
        //判断是否已经存在
        while (bookHolder.getChapterCount() > startIndex && (!layoutCore.isMissingChap(startIndex)
                || FILE.isExist(PATH.chap2Path(mBookId, startIndex)))) {
            startIndex++;
        }

        LOG.I("LOG", "----------------onPackOrder--------startChapIndex:" + startIndex);

        // Passes 2 only for type 10 books with feeUnit 20, and 3 otherwise.
        setReadPosition(startIndex, bookHolder.getBookItem().mType == 10 && feeUnit == 20 ? 2 : 3);
    }

    /**
     * Dims the H5 text and image to 0.5 right away, then restores them to 0.9 when
     * runWhenCountDown runs the callback. Both steps are skipped when pageState is null.
     */
    @Subscribe
    public void EventCountDownTime(EventCountDownTime event) {
        if (pageState != null) {
            binding.textH5.setAlpha(0.5f);
            binding.imageH5.setAlpha(0.5f);
        }

        APP.runWhenCountDown(event.isCountDown(), new Runnable() {
            @Override
            public void run() {
                if (pageState != null) {
                    getBinding(Activity_BookBrowser_TXT.this).textH5.setAlpha(0.9f);
                    getBinding(Activity_BookBrowser_TXT.this).imageH5.setAlpha(0.9f);
                }
            }
        });
    }

	@Subscribe
	public void EventReadRlign(EventReadRlign event) {
		if (layoutCore != null) {
			// The indent is stored in the config before the engine applies it, so it persists and
			// the engine shows it.
			ConfigMgr.getInstance().getReadConfig().setIndentLength(event.getFloat());
			layoutCore.setConfigTextIndent(event.getFloat());
			applyIndentAlign();
			layoutCore.applyConfigChange();
			layoutCore.onRefreshPage(true);
		}
		// This runs even without an engine. In that case it reuses the indent already stored, not
		// the one in the event.
		adPlayer.setIndent(ConfigMgr.getInstance().getReadConfig().mIndentLength);
	}

	@Subscribe
	public void EventReadShowProgress(EventReadShowProgress event) {
		if (layoutCore != null) {
			configChanger.setReadProgStyle(event.getProgStyle());
			layoutCore.applyConfigChange();
			layoutCore.onRefreshPage(true);
		}
	}


	@Subscribe
	public void HideReadMenu(HideReadMenu event) {
		// Window 900000000 is closed along with the settings detail window.
		if (mControl != null && settingDetailWindow!=null){
			mControl.dissmiss(settingDetailWindow.getId());
			mControl.dissmiss(900000000);
		}
	}

	//检测按键
	@Override
	@SuppressLint("RestrictedApi")
	public boolean dispatchKeyEvent(KeyEvent event) {

		// While the open helper's pending flag is set, Back is swallowed so the reader cannot be
		// left in the middle of that step.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& bookOpenHelper != null
				&& bookOpenHelper.getPendingFlag()) {
			return true;
		}
		// While rootView is attached to a parent, every key is consumed here. Only Back does
		// anything, and it removes that view.
		if (rootView != null && rootView.getParent() != null ) {
			if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				removeRootView();
			}
			return true;
		}
		// In immersive mode with window 900000000 showing, only a Back ACTION_DOWN closes the
		// window and exits. Finishing 100 ms later lets the dismissal run first, and onDestroy
		// clears pending handler callbacks.
		if (mControl.isShowing(900000000) && isImmersiveEnabled() && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			mControl.dissmiss(900000000);
			ReadModelFunKt.traceReadEvent("read_back_click", null);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			},100L);
			return true;
		}
		GuideController handler = backKeyHandler;
		// While the guide is showing, no key reaches mControl or super. Back closes the guide, and
		// every other key is consumed.
		if (handler != null && handler.isShowing()) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				backKeyHandler.dismiss();
				return true;
			}
			if (ttsManager.isTTSVaild()
					&& (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN
							|| event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP)) {
				return true;
			}
			if (backKeyHandler != null && backKeyHandler.isShowing())
				return true;
		}
		// Open windows managed by mControl get the key before the default Activity handling.
		if (mControl.dispathKey(event)) {
			return true;
		}

		return super.dispatchKeyEvent(event);

	}

	/*
	触屏事件
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Any exception during dispatch is logged and reported as not consumed, so the activity
		// survives it.
		try {
			if (!isTouchLocked && ev.getAction() == MotionEvent.ACTION_DOWN && layoutCore != null) {
				setKeyTouchEnabled(true);
			}
			// A pending message 8000 is cancelled on finger-up, and the highlight it would have
			// handled is cleared now.
			if (ev.getAction() == MotionEvent.ACTION_UP && mHandler!=null && mHandler.hasMessages(8000)) {
				mHandler.removeMessages(8000);
				clearHighLight();
			}
			if (viewHighLight != null && viewHighLight.isActive()) {
				viewHighLight.onTouchEvent(ev);
			}
			return super.dispatchTouchEvent(ev);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	//退出书
	@Override
	public void finish() {
		try {
			ReadModelFunKt.traceReadEvent("read_exit", null);
			if(ttsManager!=null) {
				ttsManager.uninitTTSBroadcastReceiver();
			}
			// While the layout engine exists but the book is not yet open, exit is ignored unless
			// flagS is set.
			if (layoutCore != null && !layoutCore.isBookOpened() && !flagS) {
				return;
			}
			//调用此函数就一定一定要return;!!!!!!!!!

			if (showChapterCacheDialog()) {
				return;
			}
			// 结束任务
			BookDownloadInfo.getInstance().resetTaskId();
			boolean savePosition = false;
			if (flagC && bookHolder != null && bookHolder.isBookLoaded()) {
				savePosition = true;
			}
			BookItem bookItem = bookHolder != null?bookHolder.getBookItem():null;
			// Without a book item, the activity's hash code stands in as the key, so removal only
			// touches this instance's entry.
			String bookID = bookItem == null?String.valueOf(hashCode()):bookItem.mFile;
			ChapterDownloadManager2.getInstance().removeChapter(bookID);

			// The download manager is taken out of busy state only when the position was due to be
			// saved and flagD is clear.
			if (savePosition && !flagD && ChapterDownloadManager3.getInstance().isBusy()) {
				ChapterDownloadManager3.getInstance().setBusy(false);
			}
			// Pending dialogs are never offered in night mode. If one is shown, TTS stops and the
			// exit waits for the dialog.
			if (!isNightMode && showPendingDialogs()) {
				if(ttsManager!=null){
					ttsManager.stop(BID.StopReason.notRecord,true);
				}
				return;
			}
			resetPendingState();
		} catch (Exception e) {
			// Failures are reported under the same "read_exit" event, with the stack trace under
			// key "v".
			Map<String, String> params = new HashMap<>();
			params.put("v", Log.getStackTraceString(e));
			ReadModelFunKt.traceReadEvent("read_exit", params);
			e.printStackTrace();
		}
	}

	@Override
	public boolean isEnableLaunchAd() {
		// The launch ad is allowed only once the book is actually open.
		return bookHolder != null && bookHolder.isBookOpened();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 9:
			case 17:
			case 18:
				// On Android 6.0 and later, isLightUpActive is true exactly when the app lacks
				// permission to write system settings.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					isLightUpActive = !Settings.System.canWrite(this);
				}
				applyReadConfig();
				getDelegate().reloadDetailView();
				if (layoutCore != null) {
					layoutCore.applyConfigChange();
				}
				flagR = true;
				requestBookLayout();
				break;
			// On cancel, auto-scroll and TTS stop. Message 627 is sent only when both auto-scroll
			// flags are set. isAutoScrolling ends up true whatever the result.
			case 4096:
				if (resultCode == RESULT_CANCELED) {
					layoutCore.onStopAutoScroll();
					if (isAutoScrollPending && isAutoScrolling) {
						mHandler.sendEmptyMessage(627);
						isAutoScrollPending = false;
					}
					ttsManager.stop(BID.StopReason.fee,true);
				}
				isAutoScrolling = true;
				break;
			case 8198:
				// The highlight is toggled back only for a cancelled result after startTime has
				// been set.
				if (resultCode == RESULT_CANCELED && startTime > 0L) {
					toggleHighlight();
				}
				break;
			case 20:
				// The saved screen-off timeout is written back only with write permission. Without
				// it, the user is told and isLightUpActive stays true.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.System.canWrite(this)) {
					try {
						Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, lightUpTimeSaved);
					}catch (Exception e){
						e.printStackTrace();
					}
					isLightUpActive = false;
				}else{
					APP.showToast(R.string.setting_write_no_grant);
					isLightUpActive = true;
				}
				break;
			case 12289:
				applyNightMode(ConfigMgr.getInstance().getGeneralConfig().mEnableNight);
				break;
			case 12290:
				try {
					applyReadConfig();
					flagR = true;
					if (layoutCore != null) {
						layoutCore.applyConfigChange();
					}
					if (bookView != null) {
						requestBookLayout();
					}
					getDelegate().refreshDetailViews();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 12291:
				// Pending state is reset only when the result is RESULT_OK.
				if (resultCode == RESULT_OK) {
					resetPendingState();
				}
				break;
		default:
			break;
		}
		// Every result, including unknown codes, refreshes the system bars.
		updateSystemBar();
	}
	
	@Subscribe
	public void onAdEvent(EventCountLimitToday event) {
		// The reward text is replaced only when the page count is exactly 3.
		if (pageState!=null && pageState.getPageCount()==3){
			binding.textH5.setText(APP.getString(R.string.read_rewarded_voide_earn_number));
		}
	}
	//返回按钮处理
	@Override
	public void onBackPressed() {
		// An IllegalStateException from the default back handling is logged instead of crashing
		// the reader.
		try {
			super.onBackPressed();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
	//屏幕旋转
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The reader state is rebuilt before the framework handles the change. isConfigChanged
		// makes onDestroy reapply the app language.
		handleConfigChange();
		isConfigChanged=true;
		refreshCurrentChapter();
		updateFullscreenBgLayout();
		super.onConfigurationChanged(newConfig);
	}
	//程序启动
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before the content view is set, so this comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		ReportHelper.logEventIfNew(this);
		long timestamp = ActivityStack.INSTANCE.getJniTimestamp();
		String name = "";
		deepLinkSource = "" + timestamp;
		// On Android 9 and later with a display cutout, content is laid out into the short-edge
		// cutout area.
		if (ScreenType.isCutoutFound() &&  Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			getWindow().setAttributes(lp);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setStatusBarColor(Color.BLACK);
			// bookCoverUrl holds the app language here, and only on Android 5.0 and later.
			bookCoverUrl = LocaleHelper.getAppLanguage();
		}
		flagC = false;
		flagD = false;
		// Orientation is locked to landscape, which is why the lint check is suppressed on the
		// class.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setTheme(R.style.Theme_BookBrowser);
		binding = BrowserTxtBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		adContainer=(AdContainer) findViewById(R.id.ll_main_container);
		bookOpenHelper = new ReadTracker(this);
		bookOpenHelper.ensureWorkHandler();
		if(drmManager==null){
			drmManager = EbkDrmChecker.create(this);
		}
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().getDecorView().setBackground(null);
		// Button brightness is set to 0 only where the hidden field could be resolved. Otherwise
		// the window is left unchanged.
		if (BrightnessHelper.initBrightnessField()) {
			WindowManager.LayoutParams param = getWindow().getAttributes();
			BrightnessHelper.applyButtonBrightness(param, 0.0f);
			getWindow().setAttributes(param);
		}
		containerLayout = (FrameLayout) findViewById(R.id.brower_txt_id);
		ConfigMgr.getInstance().init();
		// The config is initialised, then marked as not initialised so later steps treat it as not
		// ready.
		ConfigMgr.getInstance().initialized=false;
		ProgressFormatter.getInstance().setTag("");
		// On a storage failure, window 10 is shown and the activity finishes. The return stops the
		// rest of setup.
		if (checkBookFileMissing()) {
			BEvent.firebaseEvent("book_read_click", "book_fail", "", "sd_card_ex");
			this.showWindowById(10);
			finish();
			return;
		}
		this.setGuestureEnable(false);
		layoutInflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	
		flagB = false;
		bookPageHelper = new LinkHandler();
		registerFontChangedReceiver();
		registerPageChangedReceiver();
		if(!TextUtils.isEmpty(Build.BRAND) && "Meizu".equalsIgnoreCase(Build.BRAND)) {
			containerLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}
		// The chapter list keeps its tab and positions in static fields, so each new book starts
		// from the default tab at position 0.
		WindowUIChapList.currentPageIndex = WindowUIChapList.sCachedIndex;
		WindowUIChapList.sCachedLeft = 0;
		WindowUIChapList.sCachedRight = 0;
		WindowUIChapList.sCachedOffset = 0;
		WindowUIChapList.sCachedTop = 0;

		BEvent.firebaseScreenEvent("read");

		Intent intent = getIntent();
		bookPath = intent.getStringExtra("FilePath");
		isFeeChecked = intent.getBooleanExtra("isSkipDetail", false);

		// An unreadable extra is ignored and bookDetail stays null. The trace then reports "r"
		// instead of "d".
		try {
			bookDetail = (BookDetailBodyInRead)intent.getSerializableExtra("bookDetail");
		}catch (Exception e){

		}

		if (bookHolder == null) {
			// With no file path there is nothing to open, so window 5 is shown and setup stops.
			if (TextUtils.isEmpty(bookPath)) {
				bookOpenOk = false;
				showWindowById(5);
				finish();
				return;
			}else {
				bookHolder = BaseBookReader.createBook(bookPath);
			}
		}
		isDirectRead=true;
		// createBook may return null. The loading view is shown only if details are to be loaded;
		// otherwise the pending view is shown.
		if (bookHolder == null) {
			if(shouldLoadDetail()){
				bookOpenHelper.showLoadingView();
			}else {
				bookOpenHelper.showPendingView();
			}
		}else {
			bookOpenHelper.showLoadingView();
		}

		ensureHighLighter();
		observeReadViewModel();

		adPlayer = new BookEndRecommendManager();
		adPlayer.requestRecommendBook(getBookIdValue(), new Function1<RecommendBook, Unit>() {
			@Override
			public Unit invoke(RecommendBook book) {
				// The page is reloaded only when the engine exists, auto-scroll is pending and the
				// ad callback is disabled. Returning null satisfies the Unit return type.
				if (layoutCore != null && isPendingAutoScroll(Activity_BookBrowser_TXT.this) && !getAdPlayer(Activity_BookBrowser_TXT.this).enabled) {
					layoutCore.reloadChapterPatchItem(true);
					layoutCore.onRefreshPage(true);
					LOG.error("forceRecommend: requestRecommendBookSuccess: reloadChapterPatchItem");
				}
				return null;
			}
		});

		initFromIntent();

		RechargeWayListDialog.Companion.setMoreEnabled(true);
		immersiveHelper = new ChapterEndInvitation(this);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			BookOpener.applyBookOpenPolicy(this);
		}

		String id = ""+ getBookIdValue();
		if (bookHolder != null && bookHolder.bookItem != null) {
			name = bookHolder.bookItem.mName;
		}
		Map<String, String> params = new HashMap<>();
		params.put("b", id);
		params.put("n", name);
		params.put("p", bookPath);
		params.put("t", bookDetail == null ? "r" : "d");
		ReadModelFunKt.traceReadEvent("create_read_view", params);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// 屏幕菜单
		menu.add("menu");
		return super.onCreateOptionsMenu(menu);
	}
	//程序退出
	@Override
	public void onDestroy() {
		chapterTaskMap.clear();
		if(insertManager!=null){
			insertManager.release();
		}
		if(bottomManager!=null){
			bottomManager.destroy();
		}
		ReadModelFunKt.traceReadEvent("read_destroy",null);
		// Since a configuration change happened during reading, the language is reapplied to the
		// current activity.
		if(isConfigChanged){
			LocaleHelper.applyLanguageWithRefresh(APP.getCurrActivity(), true);
		}
		super.onDestroy();
		WindowManager2.getInstance().setCloseListener(null);
		if (highLighter != null) {
			highLighter.recycle();
		}
		if(ttsManager!=null){
			ttsManager.stop(BID.StopReason.notRecord,true);
		}
		if (layoutCore != null) {
			layoutCore.close();
		}
		if (mControl != null) {
			mControl.clear();
		}
		setBrightnessToSystem();
		releaseChapterLoader();
		if(ttsManager!=null){
			ttsManager.uninitTTSBroadcastReceiver();
			ttsManager.clearTTSNotification();
		}
		unregisterLocalReceivers();
		LocalBroadcastManager.getInstance(APP.getAppContext()).unregisterReceiver(detailReceiver);
		EbkDrmDownloader.stopWorker();
		if (drmManager != null) {
			drmManager.detachActivity();
			drmManager = null;
		}
		if (pageLayout != null) {
			pageLayout.dismiss();
			pageLayout = null;
		}
		if (receivePrizePopup != null) {
			receivePrizePopup.dismiss();
			receivePrizePopup = null;
		}
		if (chapterPopup != null) {
			chapterPopup.dismiss();
			chapterPopup = null;
		}
		if (catalogLoader != null) {
			catalogLoader.dismiss();
			catalogLoader = null;
		}
		isRunning = false;
		ReportHelper.logEventIfLogged(this);
		ActivityCorrect.CorrectCompanion.clearSaved();
		finishOnFirstPage=false;
		VipJumper.destroyController();
		bookOpenHelper.release();
		getOrderHelper().release();
		if (pageState != null) {
			pageState.onResume();
		}
		// All queued messages and callbacks are dropped so none, such as the delayed finish, run
		// after destroy.
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		WindowUIChapList.sReleased = true;
		if (APP.isReady()) {
			VipStatusHub.INSTANCE.removeListener(adCallback);
		}
		// The hide-loading runnable is posted on the app handler, not mHandler, so it has to be
		// removed there.
		if (hideLoadingRunnable != null && APP.getCurrHandler() != null) {
			LOG.I("serialChap", "mHideProgressDialogRunnable removeCallbacks");
			APP.getCurrHandler().removeCallbacks(hideLoadingRunnable);
		}
	}

	/** Reflective access to the hidden WindowManager.LayoutParams#buttonBrightness field. */
	public static class BrightnessHelper {
		public static Field brightnessField;
		public static boolean initBrightnessField() {
			// The resolved field is cached, so the lookup runs at most once successfully.
			if (brightnessField != null) return true;
			try {
				Class<?> layoutClass = Class.forName("android.view.WindowManager$LayoutParams");
				brightnessField = layoutClass.getField("buttonBrightness");
				return true;
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
			// False means the platform has no such field, and callers must not rely on button
			// brightness.
			return false;
		}
		public static void applyButtonBrightness(WindowManager.LayoutParams params, float value) {
			// This does nothing until initBrightnessField has succeeded. Write errors are logged
			// and the params are left as they were.
			if (brightnessField == null) return;
			try {
                brightnessField.setFloat(params, value);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
		}
	}

    // jni回调
    @Override
    public void onDrawPageAdItem(PageView pageView, JNIAdItem jniAdItem) throws JSONException {
        View customLogo = null;
        if (jniAdItem.adType == 1000) {
            customLogo = getOrderHelper().createFeeView(bookHolder, jniAdItem.adId);
            if (customLogo != null) {
                // A view can have only one parent, and addView throws if it still has one, so a
                // reused fee view is detached from its old page first.
                if (customLogo.getParent() != null) {
                    ((ViewGroup) customLogo.getParent()).removeView(customLogo);
                }
                // The width follows the item's rect, cut to whole pixels, and the height wraps
                // content; bottom gravity keeps the view at the bottom of the page.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) jniAdItem.adRect.width(), ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.BOTTOM;
                pageView.addView(customLogo, params);
                // Only the item for the current chapter refreshes the fee and opens the dialog.
                // Both calls get the index plus one, while getChapterName gets the plain index;
                // for example, index 4 passes 5 and names chapter 4.
                if (jniAdItem.adId == layoutCore.getChapIndexCur()) {

                    int chapIndexCur = layoutCore.getChapIndexCur();
                    getOrderHelper().refreshChapterFee(getBookIdValue(), chapIndexCur+1);
                    showFeeDialog(chapIndexCur+1, getOrderHelper().getChapterName(chapIndexCur));
                }
            }
        } else if (JNIAdItem.JNIAdItemType.AD_ITEM_PAGE_BETWEEN_PAGE.value == jniAdItem.adType)  {
            // Only item id 0x07000000 takes the interstitial view. A null view is neither detached
            // nor added.
            if (jniAdItem.adId == 0x07000000) {
                View inter = insertManager.getPageAdView();
                ViewGroup parent = inter == null ? null : (ViewGroup) inter.getParent();
                if(parent!=null){
                    parent.removeView(inter);
                }
                if(inter!=null){
                    logAdMessage("\u9605\u8bfb\u9875 \u6dfb\u52a0\u63d2\u9875\u5e7f\u544a");
                    pageView.addView(inter,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }

            // The detail view is moved onto this page in the same way as the interstitial view,
            // because it cannot sit on two pages at once.
            if (jniAdItem.adId == 0x04000000) {
                ViewGroup inter = getDelegate().getReadDetailView();
                if (inter.getParent() != null) {
                    ((ViewGroup) inter.getParent()).removeView(inter);
                }
                inter.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                pageView.addView(inter);
                onDetailViewAttached();
                // The book is marked as added before message 90012 goes out, and only when the
                // delegate allows the between-page ad.
                if (getDelegate().canShowBetweenPageAd()) {
                    getDelegate().markBookAdded();
                    APP.sendEmptyMessage(90012);
                }
            }
        } else if (0x05000000 == jniAdItem.adId) {
            BookEndForceRecommendLayout view = adPlayer.getOrCreateLayout(this);
            // If the layout is already the first child, nothing is rebuilt. Otherwise every view
            // on the page is cleared before it is added.
            if (pageView.getChildAt(0) != view) {
                pageView.removeAllViews();
                pageView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            LOG.error("forceRecommend: onDrawPageAdItem: isInsert: " + adPlayer.enabled + ", isAttach: " + adPlayer.isLayoutAttached());
            adPlayer.refreshLayout(bookHolder.getBookItem().isEnd(), configChanger);
        } else if (0x06000000 == jniAdItem.adId) {
            immersiveHelper.showInvitation(pageView, jniAdItem);
        }
    }

    /**
     * EventBus delivers this on a background thread, so openBookDetail runs off the main thread.
     * It runs only for a successful result while isDownloading is set.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBookDetailLoad(EventBookDetailLoad e) {
        if (e.getResult() && isDownloading) {
            openBookDetail();
        }
    }

    @Subscribe
    public void onEventExitReadPageOnCloseFeeWindow(EventExitReadPageOnCloseFeeWindow event) {
        if (exitAfterFeeClose) {
            APP.post(this::resetPendingState);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLastPageAction(EventLastPageAction event) {
        showLastPageTip();
    }

    /**
     * With no thread mode, this runs on whichever thread posted the event.
     */
    @Subscribe
    public void onEventNeedRefreshFeeInfo(EventNeedRefreshFeeInfo event) {
        LOG.E("http", "event " + event.getFrom());
        // 这个只有html
        if (layoutCore != null && layoutCore.isHtmlFeePageCur()) {
            FeeReadController.clearStates();
            refreshCurrentChapter();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenBookInfoError(EventOpenBookInfoError event) {
        // Events are ignored unless this activity is the current one, because another reader
        // instance may be open.
        if (APP.getCurrActivity() != this) {
            return;
        }
        APP.hideProgressDialog();
        // An error only counts before any book controller exists. Once a book is open, later
        // errors leave its state alone.
        if (bookHolder == null) {
            bookOpened = true;
            openBookFailed = true;
            // The open error is shown only when the detail view is absent or not attached.
            if (bookOpenHelper != null &&(bookDetailView ==null || bookDetailView.getParent() == null)) {
                bookOpenHelper.showBookOpenError(event.getBookId(), event.getChapId());
            }
            refreshPageOptions();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenBookInfoReady(EventOpenBookInfoReady event) {
        if (APP.getCurrActivity() != this) {
            return;
        }
        APP.hideProgressDialog();
        if (bookHolder == null) {//控制开书加载一次
            bookPath = event.getPath();
            bookHolder = BaseBookReader.createBook(bookPath);
            if (bookHolder != null) {
                bookHolder.setBookLoaded(true);
                bookReady = true;
                bookOpened = true;
                if (bookOpenHelper != null) {
                    bookOpenHelper.hideLoadingView();
                }
                initFromIntent();
                applyFontSettings();
                resumeReading();

                startOpenBook();
            }
        } else {//调章 切点
            // The jump to the event's chapter at offset 0 happens only while the current page is,
            // or contains, a fee HTML page.
            if (layoutCore != null && (layoutCore.isHtmlFeePageCur() || layoutCore.isContainFeeHtmlCur())) {
                layoutCore.onGotoPosition(core.createPosition(event.getChapId(), 0, false));
            }
        }
        // An id is recorded only for the open book. Nothing checks for duplicates, so repeated
        // events add the same id again.
        if (bookHolder != null && bookHolder.bookItem != null && bookHolder.bookItem.mBookID == event.getBookId()) {
            chapterIdList.add(event.getChapId());
        }

        // After the 2000 ms delay the fields are read again, so the exposure report is skipped if
        // either has become null by then.
        APP.postDelayed(2000, () -> {
            if (bookOpenHelper != null && bookHolder != null) {
                bookOpenHelper.reportChapterExpose(bookHolder.bookItem, event.getChapId(), true);
            }
        });
    }

    @Subscribe
    public void onEventPayResult(EventPayResult event) {
        if (event.isSuccess()) {
            isAdShown = true;
            if (!APP.isInBackground()) {
                String tip = event.getVipSuccessTip();
                if (!TextUtils.isEmpty(tip)) {
                    // This handler may run off the main thread, so the tip is shown on the UI
                    // thread. Any failure while showing it is dropped and the tip is skipped.
                    runOnUiThread(() -> {
                        try {
                            SubscribeSuccessTip successTip = new SubscribeSuccessTip();
                            successTip.setVoucherText(tip);
                            successTip.show(getSupportFragmentManager(), "subscribe");
                        } catch (Exception ignored) {
                        }
                    });
                }
            }

            removeFromShelf(true);

            // 这个只有html
            if (layoutCore != null && layoutCore.isHtmlFeePageCur()) {
                FeeReadController.clearStates();
                refreshCurrentChapter();
            }
            PayManager.getInstance().verifyAccountBinding(null);
        }
    }

    @Subscribe
    public void onEventPaypalAgreement(EventPaypalAgreementResult event) {
        // A PayPal result that arrives with no pay flow is dropped.
        if (mTxtHelper != null) {
            mTxtHelper.onAgreementResult(event.isSuccess(), event.getBaToken());
        }
    }

    @Subscribe
    public void onEventShowFeeTpl(EventShowFeeTpl event) {
        feeTplShown = true;
    }

    @Subscribe
    public void onEventUpdateBookOnShelfStatus(EventUpdateBookOnShelfStatus e) {
        // Only an event that reports the book as added triggers removeFromShelf(false).
        if (e.getHasAdded()) {
            removeFromShelf(false);
        }
    }

    /**
     * Every message is traced (except horizontal scroll events) and its code passed to
     * OpenExceptionCache before the switch runs. This happens even for cases that return early.
     */
    @Override
    public void onHandleMessage(Message msg) {
        LOG.E("bookdetail", "onHandleMessage msg " + msg.what);
        // Horizontal scroll events are skipped here so they add no trace entry each.
        if (!bookOpenHelper.isHScrollEvent(msg.what)) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("t", "" + msg.what);
            if (bookOpenHelper != null) {
                hashMap.put("n", bookOpenHelper.getEventMessage(msg.what));
            }
            hashMap.put("a1", "" + msg.arg1);
            hashMap.put("a2", "" + msg.arg2);
            // The a3 key is present only when the message carries an object.
            if (msg.obj != null) {
                hashMap.put("a3", "" + msg.obj);
            }
            ReadModelFunKt.traceReadEvent("read_message", hashMap);
        }
        OpenExceptionCache.INSTANCE.handleErrorCode(msg.what);
        switch (msg.what) {
            case 361:
                downloadChapter(msg.arg2, 1);
                break;
            case 362: {
                // With a device info code of -1 nothing is downloaded and currentPage is left
                // unchanged.
                if (Device.getDeviceInfoCode() == -1) {
                    APP.showToast(R.string.chapter_accept_fail);
                    return;
                }
                int bookId = bookHolder.getBookItem().mBookID;
                // msg.obj must be an Integer chapter index here.
                int chapterIndex = (Integer) msg.obj;
                PATH.chap2Path(bookId, chapterIndex);
                // Recorded so that results for this chapter (111, 112) are treated as the one the
                // reader is waiting for.
                currentPage = chapterIndex;
                downloadChapter(chapterIndex, 1);
                break;
            }
            case 405:
            case 406:
                hideProgressDialog();
                finish();
                break;
            case 2000: {
                Object obj = msg.obj;
                if (obj == null) {
                    return;
                }
                showHighlightMenu((TwoPointF) obj, false, false);
                break;
            }
            case 2001:
                // Only line selection mode stores a highlight. The selection is cleared in every
                // mode.
                if (msg.arg1 == HighLighter.SelectMode.line.ordinal()) {
                    // This color is used when no highlight color has been stored.
                    int color = SPHelper.getInstance().getInt("HighlightColor", -36352);
                    bookHolder.addHighlight(null, color);
                    BEvent.event("ps_highlight_line");
                    TaskMgr.getInstance().addFeatureTask(16);
                }
                clearSelection();
                break;
            case 7007:
                if (viewHighLight != null && msg.obj instanceof TwoPointF) {
                    viewHighLight.setSelection((TwoPointF) msg.obj, msg.arg1);
                }
                break;
            case 7008:
                if (viewHighLight != null) {
                    viewHighLight.invalidate();
                }
                break;
            case 8000:
                onSkinChanged();
                break;
            case 8001:
                onRefreshFonts();
                break;
            case 10101:
                saveOrShareImage((String) msg.obj, false, true);
                break;
            case 10102:
                saveOrShareImage((String) msg.obj, true, false);
                break;
            case -114:
                if (bookHolder != null && bookHolder.getBookItem() != null) {
                    bookHolder.getBookItem().mBookOverStatus = (Integer) msg.obj;
                }
                if (layoutCore != null) {
                    // An obj of 1 sets the catalog status on; any other value sets it off.
                    layoutCore.setCatalogStatus(((Integer) msg.obj).intValue() == 1);
                }
                break;
            case -111: {
                int status = (Integer) msg.obj;
                if (notePanel != null) {
                    notePanel.onDownloadProgress(bookHolder.bookItem.mBookID, status);
                }
                break;
            }
            case 119:
                hideProgressDialog();
                if (!bookOpened) {
                    APP.showToast(APP.getString(R.string.pack_accept_fail));
                }
                break;
            case 122:
                if (!bookOpened) {
                    APP.showToast(FILE.getNameNoPostfix((String) msg.obj) + getResources().getString(R.string.download_complete));
                    LOG.I("toast2Log", FILE.getNameNoPostfix((String) msg.obj) + getResources().getString(R.string.download_complete));
                }
                // Reset on every 122, after the toast check has read it.
                bookOpened = false;
                break;
            case 141:
                applyChapterList();
                break;
            case 222:
                bookOpenHelper.onBookMessage((String) msg.obj);
                break;
            case 250:
                hideProgressDialog();
                APP.showToast(getResources().getString(R.string.chapter_accept_fail));
                // Clears the awaited chapter so later results for it are not treated as pending.
                currentPage = -1;
                break;
            case 300:
                layoutCore.onRefreshPage(false);
                break;
            case 309:
                if (highLighter != null && bookHolder != null) {
                    highLighter.setBookMarks(bookHolder.getBookMarks());
                }
                break;
            case 410:
                reloadBook();
                break;
            case 412: {
                if (isFinishing()) {
                    return;
                }
                resetOpenState();
                String tip = getString(R.string.tip_openbook_fail_drm_usr_invalid);
                // Shows the message from the data bundle when one is attached, otherwise the
                // generic tip.
                APP.showToast(msg.getData() != null ? msg.getData().getString("KEY_TOKEN_INVALID_MSG") : tip);
                resetPendingState();
                break;
            }
            case 451: {
                // Drops any still-queued 451 so only this one is handled.
                mHandler.removeMessages(451);
                long restTime = ConfigMgr.getInstance().getReadConfig().mRestMindTime;
                int restState;
                if (restTime < 0) {
                    restState = -1;
                } else if (restTime == 0) {
                    restState = 0;
                } else {
                    restState = 1;
                }
                // The reading time set for the reminder has passed: the rest reminder is shown.
                if (restState == 1) {
                    startActivity(new Intent(this, Activity_RestMinder.class));
                }
                break;
            }
            // Opens the fee screen only when TTS is active, or the activity is running with
            // bookView enabled. Otherwise the auto-order session is submitted instead. The
            // progress dialog is hidden on both paths.
            case 600:
                WindowManager2.getInstance().setCloseListener(loadListener);
                if (!ttsManager.isTTSVaild() && (isStoped() || !bookView.isEnabled())) {
                    AutoOrderManager.getInstance().submitCurrentSession();
                } else {
                    if (ttsManager.isTTSVaild()) {
                        // The TTS menu flag is off only while pausing and is restored right after.
                        ttsManager.setShowTTSMenu(false);
                        ttsManager.pause();
                        ttsManager.setShowTTSMenu(true);
                    }
                    if (layoutCore.mIsAutoScrolling) {
                        stopAutoRead();
                    }
                    Intent intent = new Intent(this, ActivityFee.class);
                    intent.putExtra("isFromReadPage", true);
                    safeStartActivityForResult(this, intent, 4096);
                    // bookView stays disabled until re-enabled elsewhere, so a second 600 or 627
                    // takes the submit branch instead of opening another screen.
                    bookView.setEnabled(false);
                    Util.overridePendingTransition(this, R.anim.slide_in_bottom_500, 0);
                }

                APP.hideProgressDialog();
                break;
            case 607:
                sizeChanged = true;
                break;
            // Needs a non-empty book path and a valid device code. Otherwise it returns without
            // hiding the progress dialog.
            case 627:
                if (TextUtils.isEmpty(bookFilePath)) {
                    return;
                }
                if (Device.getDeviceInfoCode() == -1) {
                    return;
                }
                if (!isStoped() && bookView.isEnabled()) {
                    Intent openIntent = new Intent(this, ActivityReFee.class);
                    openIntent.putExtra("isFromReadPage", true);
                    openIntent.putExtra("url", bookFilePath);
                    safeStartActivityForResult(this, openIntent, 4097);
                    bookView.setEnabled(false);
                    Util.overridePendingTransition(this, R.anim.slide_in_bottom_500, 0);
                } else {
                    AutoOrderManager.getInstance().submitCurrentSession();
                }
                APP.hideProgressDialog();
                break;
            case 2003:
                mControl.dissmiss(900000003);
                break;
            case 2006: {
                if (layoutCore == null) {
                    return;
                }
                layoutCore.clearHighlightItems();
                bookHolder.loadHighlights();
                // Highlights are reloaded from bookHolder first. The displayed highlight is
                // cleared only once the book is open.
                if (mControl != null && layoutCore.isBookOpened()) {
                    clearHighlight(true);
                }
                break;
            }
            case 90001:
                onBookOpenSuccess();
                break;
            case 90002:
                retryOpenBookOnFailure();
                break;
            case 90003:
                reportOpenFailure(false);
                break;
            case 90004:
                onBookRelayout();
                break;
            case 90005:
                reportOpenFailure(true);
                break;
            case 90006:
                onBookRenderFinish();
                break;
            case 90007:
                onDrmTokenResult(false);
                break;
            case 90008:
                onDrmTokenResult(true);
                break;
            case 90009:
                onDownloadChapterByTurn(msg.arg1, msg.arg2);
                break;
            case 90010:
                onDownloadChapterByScroll(msg.arg1, msg.arg2);
                break;
            case 90012:
            case 90013:
                onTurnPageEdge(msg.arg1);
                break;
            case 90014:
                onLayoutReady();
                break;
            case 90016:
                startAutoRead(msg.arg1);
                break;
            case 90017:
                keepScreenOn();
                break;
            case 90018:
                pauseAutoRead();
                break;
            case 90019:
                adjustScrollSpeed(-1);
                break;
            case 90020:
                adjustScrollSpeed(1);
                break;
            case 90022:
                stopAutoRead();
                break;
            case 90023:
                hideToolBar(msg.arg1);
                break;
            case 90024:
                showHighLightBubble(msg.arg1, visibleRect);
                break;
            case 90025:
                showTipAt((JNIMessageStrs) msg.obj, visibleRect);
                break;
            case 90026:
                handleMessage((JNIMessageStrs) msg.obj);
                break;
            case 90028:
                showSelectionMenu((JNIMessageStrs) msg.obj, visibleRect);
                break;
            case 90029:
                showAudioPlayer((JNIMessageStrs) msg.obj, visibleRect);
                break;
            case 90030:
                showImagePopup((JNIMessageStrs) msg.obj, msg.arg1, visibleRect, false);
                break;
            case 90031:
                showImagePopup((JNIMessageStrs) msg.obj, msg.arg1, visibleRect, true);
                break;
            case 90032:
                showTagPopup((JNIMessageStrs) msg.obj, visibleRect);
                break;
            case 90034:
                notifyPageChanged(msg.arg1);
                break;
            case 90035:
                onPageDrawn();
                break;
            case 90036: {
                JNIMessageInts point = (JNIMessageInts) msg.obj;
                handleSelectionAt(msg.arg1, msg.arg2, point.x, point.y);
                break;
            }
            case 90037:
                closeTransientViews();
                setScrolling(msg.arg1 == 1);
                break;
            case 90038:
                onScrollEnd();
                break;
            case 90041:
                ttsManager.stop(BID.StopReason.notRecord, false);
                break;
            case 90042:
                ttsManager.stop(BID.StopReason.back, true);
                break;
            case 90043:
                ttsManager.prevSentence();
                break;
            case 90044:
                ttsManager.nextSentence();
                break;
            case 90045:
                ttsManager.setShowTTSMenu(false);
                ttsManager.pause();
                ttsManager.setShowTTSMenu(true);
                break;
            case 90046:
                ttsManager.resume();
                break;
            case 90047:
                ttsManager.cancel(true);
                break;
            case 90048:
                handleGotoJump((JNIMessageStrs) msg.obj, msg.arg1, msg.arg2);
                break;
            // Acts as a toggle. If window 900000004 is showing it is closed and the TTS panel is
            // not opened.
            case 90049: {
                if (readPopup != null && readPopup.isShowing()) {
                    readPopup.dismiss();
                }
                if (mControl.isShowing(900000004)) {
                    mControl.dissmiss(900000004);
                    break;
                }
                ttsManager.setShowTTSMenu(false);
                openTtsPanel(0);
                ttsManager.setShowTTSMenu(true);
                break;
            }
            case 90050:
                onTtsProgress(msg.arg1, msg.arg2);
                break;
            case 90052:
                if (galleryManager != null) {
                    galleryManager.updateGallery(visibleRect, 2, msg.arg2, msg.arg1, true);
                }
                break;
            case 90053:
                if (galleryManager != null) {
                    galleryManager.updateGallery(visibleRect, 1, msg.arg2, msg.arg1, false);
                }
                break;
            case 90054:
                if (galleryManager != null) {
                    galleryManager.updateGallery(visibleRect, 2, msg.arg2, msg.arg1, false);
                }
                break;
            case 90055:
                trackRecPlace((JNIMessageStrs) msg.obj, msg.arg1, msg.arg2);
                break;
            case 90056:
                onChapterFinish(msg.arg1);
                break;
            case 90057:
                onBookEnd();
                break;
            case 90058:
                onChapterStart(msg.arg1);
                break;
            case 90059: {
                closeTransientViews();
                Boolean isPullViewShowing = getPullHelper().isPulling();
                // The pull gesture is forwarded only outside the book-end page, fee and temp
                // chapters, auto scroll and effect mode 3, and when no pull is already showing.
                if (!inBookEndRecommendPage && !isPullViewShowing &&
                        bookOpenTask != null &&
                        !layoutCore.isHtmlFeePageCur() &&
                        !layoutCore.isTempChapterCur() &&
                        ConfigMgr.getInstance().getReadConfig().mBookEffectMode != 3 &&
                        !layoutCore.mIsAutoScrolling) {
                    // An active gallery is reset before the pull view moves.
                    if (galleryManager != null && galleryManager.isGalleryActive()) {
                        galleryManager.resetGallery();
                    }
                    bookOpenTask.onPullMove(msg.arg1, msg.arg2);
                }
                break;
            }
            case 90060:
                // Release uses a shorter guard than move: only the pull view, effect mode 3 and
                // auto scroll are checked.
                if (bookOpenTask != null &&
                        ConfigMgr.getInstance().getReadConfig().mBookEffectMode != 3 &&
                        !layoutCore.mIsAutoScrolling) {
                    bookOpenTask.onPullRelease(msg.arg1);
                }
                break;
            case 90062: {
                JNIMessageStrs params = (JNIMessageStrs) msg.obj;
                if (params != null) {
                    eventParamMap.put(params.str1, params.str2);
                }
                break;
            }
            case 90069:
                if (ttsManager != null) {
                    // TTS stops without recording. The engine jumps only when the target chapter
                    // differs from the current one.
                    ttsManager.stop(BID.StopReason.notRecord, true);
                    int currentId = layoutCore.getChapIndexCur();
                    int targetId = msg.arg1;
                    if (currentId != targetId) {
                        layoutCore.onGotoChap(targetId);
                    }
                }
                break;
            case 90070:
                stopAutoRead();
                // Turns the page only when auto-turn is enabled and the reported chapter is not
                // the current one.
                if (layoutCore.getChapIndexCur() != msg.arg1
                        && ConfigMgr.getInstance().getReadConfig().mAutoTurnPage) {
                    layoutCore.onNextPage(0, 0);
                }
                break;
            case 90071:
                // TTS continues only when the message names the open book and current chapter.
                // VipJumper receives the message either way.
                if (isTtsRunning() && layoutCore.getBookInfo().mBookID == msg.arg1
                        && layoutCore.getChapIndexCur() == msg.arg2) {
                    continueTts();
                }
                VipJumper.handleMessage(msg);
                break;
            case 90072:
                if (isTtsRunning() && layoutCore.getBookInfo().mBookID == msg.arg1
                        && layoutCore.getChapIndexCur() == msg.arg2) {
                    // arg2 is the 0-based current chapter, so arg2 + 1 is the next chapter's
                    // 0-based index. With arg2 = 4, the fee is requested for index 5.
                    getOrderHelper().doContinueRead(msg.arg1, msg.arg2 + 1, true, null);
                }
                VipJumper.handleMessage(msg);
                break;
            case 90074:
                startOpenBook();
                break;
            // Chapter download finished. msg.obj is the chapter file path.
            case 111: {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                BaseBookReader holder = bookHolder;
                if (holder == null || layoutCore == null) {
                    return;
                }
                // the unlock page is only refreshed when the loaded chapter is the one in view, or on failure
                boolean checkUnlockPage = false;
                // The finally block hides the progress dialog on every path. An exception also
                // counts as a reason to refresh the unlock page.
                try {
                    if (!(msg.obj instanceof String)
                            || holder.bookItem == null
                            || holder.bookItem.mBookID <= 0
                            || PATH.parseChapterIndex((String) msg.obj) == bookHolder.bookItem.mBookID) {
                        BookItem mBookItem = bookHolder.getBookItem();
                        int chapterIndex = PATH.parseChapterNumber((String) msg.obj);
                        // A DRM task pair is queued only for chapters other than the one in view.
                        // It uses the 1-based number, e.g. index 6 gives 7.
                        if (chapterIndex != layoutCore.getChapIndexCur()) {
                            EbkDrmDownloader.addTaskPair(mBookItem.mBookID, chapterIndex + 1);
                        }

                        // Appending the chapter runs on the work handler's thread. UI steps that
                        // follow from it are posted back to mHandler.
                        bookOpenHelper.getWorkHandler().post(() -> {
                            ZLError errCode = new ZLError();
                            int chapterNumber = chapterIndex + 1;
                            String chapterId = String.valueOf(chapterNumber);
                            // A chapter present in chapterTaskMap is a reload. Its MD5 is updated
                            // and the cached layout invalidated before appending, so the new file
                            // replaces the old content.
                            boolean isReLoad = chapterTaskMap.containsKey(chapterId);
                            String path = PATH.chap2Path(mBookItem.mBookID, chapterIndex);
                            boolean ret;
                            // With no file on disk nothing is appended or logged. The fee and view
                            // caches are still cleared below.
                            if (!FILE.isExist(path)) {
                                hideProgressDialog();
                                ret = false;
                            } else {
                                isReLoad = chapterTaskMap.containsKey(chapterId);
                                if (isReLoad) {
                                    updateChapterMd5(chapterTaskMap.get(chapterId), true);
                                    if (!layoutCore.isMissingChap(chapterIndex)) {
                                        layoutCore.invalidateChap(chapterIndex);
                                    }
                                }
                                ret = layoutCore.appendChap(path, mBookItem.mType, errCode);
                                Map<String, String> params = new HashMap<>();
                                params.put("b", "" + mBookItem.mBookID);
                                params.put("c", "" + chapterNumber);
                                params.put("m", "txt_onHandleMessage");
                                params.put("isReload", "" + isReLoad);
                                // A failed append is logged as an error and reported only when the
                                // engine still lists the chapter as missing.
                                if (!ret) {
                                    params.put("co", "" + errCode.code);
                                    if (!layoutCore.isMissingChap(chapterIndex)) {
                                        EventLogger.logInfo("Read", "merge_chapter_file_success", params, "" + errCode.code);
                                    } else {
                                        EventLogger.logError("Read", "merge_chapter_file_failure", params, "" + errCode.code);
                                        ReadTracker.Companion.reportMergeFailure("" + getBookId(), "" + chapterIndex, path);
                                    }
                                } else {
                                    EventLogger.logInfo("Read", "merge_chapter_file_success", params);
                                }
                            }
                            // The fee and view caches for this chapter are dropped whatever the
                            // append result was.
                            FeeReadController.removeChapterFee(getBookId(), chapterNumber);
                            FeeReadController.removeViewCache(getBookId(), chapterNumber);
                            currentPage = -1;
                            // A first-time chapter is requested again through requestChapters. A
                            // reload is re-laid out and the page refreshed on the main handler
                            // instead.
                            if (!isReLoad) {
                                requestChapters(new int[]{chapterIndex});
                            } else {
                                Handler handler = mHandler;
                                if (handler != null) {
                                    handler.post(() -> {
                                        layoutCore.reloadChapter();
                                        layoutCore.onRefreshPage(true);
                                    });
                                }
                            }
                            // The order helper is told about the chapter only when it is still
                            // missing after the attempt.
                            if (!ret && layoutCore.isMissingChap(chapterIndex)) {
                                getOrderHelper().notifyFeeChapter(chapterNumber);
                            }
                        });
                        // Read before onReadBookClick so the comparison uses the chapter shown
                        // when the download arrived.
                        int oldCid = getChapterNumber();
                        onReadBookClick(mBookItem, chapterIndex);
                        UserActivityTracker.INSTANCE.recordDownload();
                        LOG.I("serialChap", "章节下载完成 chapterId " + chapterIndex + "，当前章节 chapterId " + oldCid);
                        // oldCid is 1-based. With oldCid = 7 this matches the downloaded index 6,
                        // i.e. the chapter in view.
                        if (chapterIndex == oldCid - 1) {
                            onDownChapByCache(oldCid);
                        }
                        // The page is refreshed when the chapter is the awaited one, the one in
                        // view, or any TTS book is playing.
                        if (chapterIndex == currentPage || chapterIndex == layoutCore.getChapIndexCur() || TTSManager.playingBookId != 0) {
                            onLoadingHidden(getChapterNumber());
                            checkEbkDrm(true);
                            bookOpenHelper.onPageChanged(chapterIndex);
                            LOG.I("readerFeeView", "currentThreadName=" + Thread.currentThread().getName());
                            checkUnlockPage = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    checkUnlockPage = true;
                } finally {
                    hideProgressDialog();
                }
                if (!checkUnlockPage) {
                    break;
                }

                // The unlock-page flag is cleared once and the bottom container refreshed, and
                // only when a refresh was decided above.
                if (TouchRegions.Companion.isCurrentUnlockPage()) {
                    TouchRegions.Companion.setCurrentUnlockPage(false);
                    ReadBottomManager bottomManager = Activity_BookBrowser_TXT.this.bottomManager;
                    if (bottomManager != null) {
                        bottomManager.refreshContainer();
                    }
                }
                break;
            }
            // Chapter download failed. The toast appears only for the awaited chapter. Any other
            // chapter broadcasts 118 instead.
            case 112: {
                int chapterIndex = PATH.parseChapterNumber((String) msg.obj);
                hideProgressDialog();
                if (chapterIndex == currentPage) {
                    APP.showToast(getResources().getString(R.string.chapter_accept_fail));
                    currentPage = -1;
                } else {
                    APP.sendEmptyMessage(118);
                }
                if (layoutCore != null) {
                    layoutCore.notifyDownLoadChapFinish(false);
                }
                if (bookHolder != null) {
                    BookItem item = bookHolder.bookItem;
                    if (item != null) {
                        bookOpenHelper.notifyChapterDownload(item, chapterIndex, false);
                    }
                }
                // The order helper takes the 1-based chapter number here.
                getOrderHelper().notifyFeeChapter(chapterIndex + 1);
                break;
            }
            case 113:
                refreshCatalog(true);
                hideProgressDialog();
                break;
            case 114:
                hideProgressDialog();
                APP.showToast(APP.getString(R.string.refresh_tip_error));
                break;
            default:
                break;
        }
    }

    // 返回按键拦截处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed completely while DeepLinkBookOpener reports logged in. None of the
        // handlers below, the catalog dismiss or super see it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && DeepLinkBookOpener.getInstance().isLoggedIn()) {
            return true;
        }
        // Handlers are tried in this order and the first to return true consumes the key.
        // Reordering changes which overlay reacts first.
        if (galleryManager != null && galleryManager.handleKeyDown(keyCode, event))
            return true;
        if (bookState != null && bookState.handleKeyDown(keyCode, event)) {
            return true;
        }
        if (bookMenuHandler != null && bookMenuHandler.handleKey(keyCode, event))
            return true;
        // Volume keys are routed only once the settings helper is ready.
        if (bookSettingHelper != null && bookSettingHelper.isReady()) {
            if (bookSettingHelper.handleVolumeKey(keyCode, event))
                return true;
        }
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        if (commonWindow != null && commonWindow.isShown()) {
            WindowManager2.getInstance().removeWindow(4, commonWindow);
            return true;
        }
        if (keyListener != null) {
            if (keyListener.onKey(null, keyCode, event)) {
                return true;
            }

        }
        // Reached only when no handler above consumed the key.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                if (catalogLoader != null && catalogLoader.isShowing()) {
                    catalogLoader.dismiss();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_SEARCH:
                // Search opens only when no control window is showing.
                if (!mControl.hasShowWindow())
                    showSearchResult();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key-up follows the same idea: the menu handler first, then the key listener, then super.
        if (bookMenuHandler != null && bookMenuHandler.consumeKey(keyCode, event))
            return true;
        if (keyListener != null) {
            boolean onKeyUp = keyListener.onKey(null, keyCode, event);
            if (onKeyUp) {
                return onKeyUp;
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    // 加载收费页
    @Override
    public JNIHtmlItem onLoadFeeHtml(int screenPos) {
        // Fee page HTML comes from the new or the compat loader, depending on APP.useNewFeeHtml().
        JNIHtmlItem JNIHtmlItem = APP.useNewFeeHtml() ? getOrderHelper().buildFeeHtmlV2(bookHolder, screenPos) : getOrderHelper().buildFeeHtml(bookHolder, screenPos);

        // Posted rather than run inline, so the reward check happens after this native callback
        // returns.
        APP.postTask(this::checkRewardTask);
        return JNIHtmlItem;
    }

    @Override
    public JNIAdItem onLoadPageAdItem(int circleSize, int chapterIndex, int pageIndex, int adType, RectF contextRect, RectF imageRect, int bookID, boolean isTail) {
        // This callback only logs and supplies no page ad item.
        LOG.E("uilibcontrol", " onLoadPageAdItem " + circleSize + " pageIndex " + pageIndex + " mStartFeeChapterId " + this.freeChapterCount);
        return null;
    }

    @Override
    public JNIAdItem[] onLoadPagePatchAdItem(int circleSize, int chapterIndex, int pageIndex, int adType, boolean isSingle, boolean isTail) {
        if (bottomManager != null) {
            bottomManager.setPlacementAndChapter(String.valueOf(getBookIdValue()), chapterIndex);
            // showAd is posted to the handler and reads the chapter number when it runs, not when
            // it is posted.
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    getReadBottomManager(Activity_BookBrowser_TXT.this).showAd(String.valueOf(getBookIdValue()), getChapterNumber());
                }
            });
        }
        // With no interstitial manager, an empty array is returned rather than null.
        if (insertManager == null) {
            return new JNIAdItem[0];
        }

        // The Bundle keys do not match the parameter names: circleSize goes under "chapterIndex",
        // chapterIndex under "catalogIndex", adType under "pageCount", isSingle under
        // "isChapterLastPage" and isTail under "isNextFlip". Keep this mapping when changing
        // either side.
        Bundle argInfo = new Bundle();
        argInfo.putInt("chapterIndex", circleSize);
        argInfo.putInt("catalogIndex", chapterIndex);
        argInfo.putInt("pageIndex", pageIndex);
        argInfo.putInt("pageCount", adType);
        argInfo.putBoolean("isChapterLastPage", isSingle);
        argInfo.putBoolean("isNextFlip", isTail);
        Bundle infoBundle = insertManager.canShowAd(argInfo);
        if (infoBundle != null) {
            ArrayList<Integer> adIds = infoBundle.getIntegerArrayList("adIDs");
            if (adIds != null && adIds.size() > 0) {
                // One item is made per ad id, all of the between-page type. A null or empty id
                // list yields an empty array.
                JNIAdItem[] adItems = new JNIAdItem[adIds.size()];
                for (int i = 0; i < adIds.size(); i++) {
                    JNIAdItem adItem = new JNIAdItem();
                    adItem.adId = adIds.get(i);
                    adItem.adType = JNIAdItem.JNIAdItemType.AD_ITEM_PAGE_BETWEEN_PAGE.value;
                    adItems[i] = adItem;
                }
                return adItems;
            }
        }
        return new JNIAdItem[0];
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Returning false stops the system options menu from opening; the reader's own menu is
        // toggled instead.
        toggleMenu();
        return false;
    }

    /**
     * 页面显示/隐藏事件，C++ 回调
     */
    @Override
    public void onPageEventChange(int event_type, int chapterIndex, int pageIndex, int chapCount, int bookCount) throws JSONException {
        // Analytics
        {
            Map<String, String> param = new HashMap<>();
            param.put("b", "" + getBookIdValue());
            // The native chapter index is zero-based, but analytics and the order helper get it
            // one-based. For example, 0 is sent as "1".
            final int chapIndex = chapterIndex + 1;
            param.put("c", "" + chapIndex);
            param.put("p", "" + chapCount);
            param.put("t", "" + bookCount);
            String show_text = layoutCore.getPageContent();
            if (layoutCore != null) {
                if (!TextUtils.isEmpty(show_text)) {
                    // At most the first 100 characters are sent, so a 250-character page sends
                    // 100.
                    param.put("txt", show_text.substring(0, Math.min(show_text.length(), 100)));
                } else {
                    param.put("txt", "error: text is null");
                }

            }
            if (event_type == EventType.EventTypeShow.value) {
                ReadModelFunKt.traceReadEvent("turn_page_enter", param);
                getOrderHelper().refreshChapterFee(this.getBookIdValue(), chapIndex);
                // Only pages without fee HTML update the current chapter. onChapterChanged fires
                // only when the chapter number differs from the last one reported, so repeated
                // shows in one chapter do not fire it again.
                if (layoutCore != null && bookHolder != null && bookHolder.bookItem != null && !layoutCore.isContainFeeHtmlCur()) {
                    setCurrentChapter(chapIndex);

                    int nMark = getChapterNumber();
                    if (nMark != lastPageIndexChanged) {
                        lastPageIndexChanged = nMark;
                        onChapterChanged(nMark);
                    }
                } else if (layoutCore != null && bookHolder != null && bookHolder.bookItem != null) {
                    if (layoutCore.isHtmlFeePageCur() || layoutCore.isContainFeeHtmlCur()) {
                        // If the chapter file is absent and the core reports the chapter missing,
                        // show loading and request it right away. Otherwise the check is deferred
                        // to the helper handler.
                        if (!FILE.isExist(PATH.chap2Path(getBookIdValue(), layoutCore.getChapIndexCur())) && layoutCore.isMissingChap(layoutCore.getChapIndexCur())) {
                            showChapterLoading(layoutCore.getChapIndexCur());
                            getOrderHelper().showFeeOrder(getChapterNumber(), "onPageEventChange");
                        } else {
                            // A page whose text ends with the dealing tip is still being
                            // processed, so loading is shown for the callback's chapterIndex.
                            if ((show_text.trim()).endsWith(APP.getString(R.string.dealing_tip))) {
                                showChapterLoading(chapterIndex);
                            }
                            // The readiness check runs on the book open helper's handler. The
                            // loading UI is posted back through runOnUiThread, and the page
                            // refreshes only once the chapter is ready.
                            bookOpenHelper.getHandler().post(() -> {
                                if (!checkChapterReady(getBookIdValue(), layoutCore.getChapIndexCur(), "onPageEventChange") && layoutCore.isMissingChap(layoutCore.getChapIndexCur())) {
                                    runOnUiThread(() -> showChapterLoading(layoutCore.getChapIndexCur()));
                                    getOrderHelper().showFeeOrder(getChapterNumber(), "onPageEventChange");
                                    return;
                                }
                                setCurrentChapter(getChapterNumber());
                                refreshPage();
                            });

                        }

                    }
                }
                // The MD5 check gets the zero-based index, unlike the one-based chapIndex above.
                checkChapterMd5(chapterIndex);
            } else {
                ReadModelFunKt.traceReadEvent("turn_page_leave", param);
            }

        }

        if (event_type == EventType.EventTypeShow.value) {
            // skipPageChangeFlag suppresses the resume handling for one show event only. It is
            // cleared below after that event.
            if (!skipPageChangeFlag) {
                if (getDelegate().isEnabled()) {
                    reportLeaveReadPage();
                    bookOpenHelper.onPause();
                    if (pageState != null) pageState.onPause();
                }
                // deepLinkSource is refreshed with the JNI timestamp on each counted page show.
                deepLinkSource = ActivityStack.INSTANCE.getJniTimestamp() + "";
                // Tracking resumes on the first page of the first chapter only while pageOpenCount
                // is 0. pageOpenCount goes back to 0 whenever the delegate reports reading paused,
                // so this can fire again after a pause.
                if (chapterIndex == 0 && chapCount == 0 && pageOpenCount == 0) {
                    refreshPageOptions();
                    bookOpenHelper.onResume();
                    if (pageState != null) pageState.onResume();
                    pageOpenCount++;
                }
            }
            if (!isDetailShown) {
                openBookDetail();
            }
            getDelegate().addBookToShelfIfNeeded(bookHolder.bookItem, chapCount, chapterIndex);
        }
        if (getDelegate().isEnabled()) {
            pageOpenCount = 0;
        }

        // The skip flag is consumed here, and isRunning stays false for the event it skipped.
        if (skipPageChangeFlag) {
            skipPageChangeFlag = false;
            isRunning = false;
        } else {
            isRunning = true;
        }
        // The chapter-end view shows only for non-local books, on a show event of a chapter tail
        // page, with the binding attached. mHasSpeakPending records whether it was shown.
        if (immersiveHelper.canShowInvitation() && !bookHolder.getBookItem().isLocalBook() && layoutCore.isChapTailPageCur() && event_type == EventType.EventTypeShow.value && immersiveHelper
                .isBindingAttached()) {
            mHasSpeakPending = true;
            immersiveHelper.reportShowEvent();
            immersiveHelper.recordBook(this.getBookIdValue() + "", bookHolder.getChapterIndex());
        } else {
            mHasSpeakPending = false;
        }
        if (adPlayer != null) {
            if (event_type == EventType.EventTypeHide.value && adPlayer.enabled && inBookEndRecommendPage) {
                if (layoutCore.isChapTailPageCur() && lastPageIndex == 1 && adPlayer.isLayoutAttached()) {
                    adPlayer.reportClickLastPage();
                }
                refreshPageOptions();
                bookOpenHelper.onResume();
                if (pageState != null) pageState.onResume();
            }
            // Last-chapter tail page check. With 10 chapters it needs chapIndexCur >= 9. It also
            // needs a show event, a non-negative pageIndex and an attached recommend layout.
            inBookEndRecommendPage = pageIndex >= 0 && layoutCore.isChapTailPageCur() && event_type == EventType.EventTypeShow.value && layoutCore
                    .getChapIndexCur() >= bookHolder.getChapterCount() - 1 && adPlayer.isLayoutAttached();
            // Entering the end page pauses read tracking here. onPause then skips its own pause
            // while this flag is set, so the pause is not done twice.
            if (inBookEndRecommendPage) {
                adPlayer.reportEnterLastPage();
                reportLeaveReadPage();
                bookOpenHelper.onPause();
                if (pageState != null) pageState.onPause();
            }
        }
        if (insertManager != null) {
            insertManager.setAdInfo(this.getBookIdValue() + "", getChapterName(pageIndex), getChapterNumber() + "");
            insertManager.onPageEventChange(event_type, chapterIndex, pageIndex, chapCount, bookCount);
        }

        if (event_type == EventType.EventTypeShow.value) {
            //点击区域是否在收费页的检测
            TouchRegions.Companion.setUnlockPageFlag(layoutCore.isHtmlFeePageCur() || layoutCore.isContainFeeHtmlCur());
            if (bottomManager != null) {
                bottomManager.refreshContainer();
            }
        }

    }

    @Override
    public void onPause() {
        beforePause();
        // Read tracking is paused here only if neither the delegate pause nor the end recommend
        // page has already paused it.
        if (!getDelegate().isEnabled() && !inBookEndRecommendPage) {
            reportLeaveReadPage();
            bookOpenHelper.onPause();
            if (pageState != null) pageState.onPause();
        }
        ReadSession.onPause();
        if (layoutCore != null) {
            if (layoutCore.mIsAutoScrolling) {
                layoutCore.onSuspendAutoScroll();
            }
            layoutCore.exitHighlight();
            wasBookOpened = layoutCore.isBookOpened();
        }
        if (mControl != null) {
            mControl.dissmiss(900000003);
        }
        if (bookHolder != null) {
            TaskMgr.getInstance().reportReadTime(bookHolder.getBookItem());
            bookHolder.saveReadProgress(0.0F, 0.0F);
            if (ExperienceOpenBookManager.getInstance().isBookOpen()) {
                ExperienceOpenBookManager.getInstance().closeBook(Account.getInstance().getUserName(), bookHolder.getBookItem(), isTrialRead);
            }
            saveBookProgress();
        }
        super.onPause();
        pauseReadViews();
        pauseReadTasks();
        // skipPauseSave lets a caller skip saving the read state for this pause.
        if (!skipPauseSave) {
            saveReadState();
        }
        if (ttsManager != null) {
            ttsManager.isTTSStatus(TTSStatus.Play);
        }
        // Reset so the next onResume opens the book detail again unless something sets it in
        // between.
        skipResumeOpen = false;
        // Reading time is recorded from the timestamp taken in onResume.
        ReadTimeRecorder.INSTANCE.record(resumeTime, true);
        if (bottomManager != null) {
            bottomManager.setResumed(false);
        }
        if (insertManager != null) {
            insertManager.setResumed(false);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (finishOnFirstPage) {
            finishOnFirstPage = false;
            reloadBook();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pending chapter MD5 tasks are dropped on every resume.
        chapterTaskMap.clear();
        resumeTime = System.currentTimeMillis();
        restoreReadState();
        resumeReadConfig();
        resumeSystemUi();
        getReadTimer().resume();
        resumeListeners();
        if (!skipResumeOpen) {
            deepLinkSource = ActivityStack.INSTANCE.getJniTimestamp() + "";
            openBookDetail();
        }
        resumeReadViews();
        if (pageState != null) {
            pageState.onResume();
        }
        ReadViewState.getInstance().onResume();
        resumeReadTasks();
        if (bottomManager != null) {
            bottomManager.setResumed(true);
        }
        if (insertManager != null) {
            insertManager.setResumed(true);
        }
    }

    @Override
    public void onStart() {
        prepareStart();
        boolean reopen = shouldReopenBook();
        // Reopen happens only if shouldReopenBook() agrees, needReopen is set and no book is held.
        // needReopen is cleared afterwards in every case.
        if (reopen && needReopen && bookHolder == null) {
            needReopen = false;
            reopenBook();
        }
        onStartReading();
        needReopen = false;
        super.onStart();
        UserActivityTracker.INSTANCE.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().post(new EventRechargeStop());
        super.onStop();
        bookOpenHelper.onStop();
    }

    @Override
    public void setBrightnessTo(float brightness) {
        configChanger.brightnessTo(brightness);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Books that force portrait always request portrait, whatever the config says.
        if (bookHolder == null || !bookHolder.isForcePortrait()) {
            screenDirection = ConfigMgr.getInstance().getReadConfig().mScreenDirection;
            // 收费页不支持横屏
            if (screenDirection == 1 && layoutCore != null && layoutCore.isHtmlFeePageCur()) {
                if (configChanger != null) {
                    configChanger.setScreenDirection(0);
                    screenDirection = ConfigMgr.getInstance().getReadConfig().mScreenDirection;
                    super.setRequestedOrientation(1);
                    refreshPage();
                }
                APP.showToast(R.string.not_support_horizontal_page);
                return;
            }
            // Config directions 0 and 6 map to portrait (1), and 1 and 7 map to landscape (0). Any
            // other value keeps the orientation the caller passed.
            switch (screenDirection) {
                case 0:
                    requestedOrientation = 1;
                    break;
                case 1:
                    requestedOrientation = 0;
                    break;
                case 6:
                    requestedOrientation = 1;
                    break;
                case 7:
                    requestedOrientation = 0;
                    break;
            }
        } else {
            requestedOrientation = 1;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    private HighLighter getHighLighter() {
        ensureHighLighter();
        return highLighter;
    }

    private int getReadBottomHeight() {
        // Reserves no height when there is no bottom manager or its ad is disabled.
        if (bottomManager == null || !bottomManager.isAdEnabled()) {
            return 0;
        }
        return bottomManager.getAdFrame().getHeight();
    }

    private boolean isChapterFeeBlocked() {
        ChapterFeeState feeState =
                FeeReadController.CACHE_HELPER.getOrCreateChapterFee(getBookIdValue(), getChapterNumber());
        // A chapter counts as blocked only when fee info exists and the fee cannot be afforded.
        return feeState.hasFeeInfo() && !feeState.canAffordFee();
    }

    private void removeRootView() {
        if (rootView == null)
            return;
        ViewParent parent = rootView.getParent();
        // Detaches the root view so it can be attached elsewhere; this does nothing when it has no
        // parent.
        if (parent != null) {
            ((ViewGroup) parent).removeView(rootView);
        }
    }

    private void closeReadPage() {
        if (pageState != null) {
            pageState.onClose();
        }
    }

    private void copyHighlight() {
        // Without a selected highlight, the text comes from the core's current highlight.
        String content = bookHighLight != null ? bookHighLight.summary : layoutCore.getHighlightContent(-1, 0);
        if (ConfigMgr.getInstance().getReadConfig().mLanguage) {
            content = core.convertStrFanJian(content, 1);
        }
        ClipboardManager clip = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setText(content);
        APP.showToast(getResources().getString(R.string.content_copy));
        // The highlight is cleared after copying.
        clearHighLight();
    }

    private void openCorrectPage() {
        if (containerLayout == null || isFinishing()) {
            return;
        }
        long IDOfSelectedHighlight = 0;
        startTime = 0;
        // With no selected highlight, one is created from the current selection using the saved
        // colour, or the default when none is saved. Its id is also kept in startTime.
        if (bookHighLight == null) {
            int color = SPHelper.getInstance().getInt("HighlightColor", -36352);
            IDOfSelectedHighlight = bookHolder.addHighlight(null, color);
            startTime = IDOfSelectedHighlight;
        } else {
            IDOfSelectedHighlight = bookHighLight.id;
        }

        // The highlight is re-read from the database so that summary and remark reflect the stored
        // row.
        bookHighLight = DBAdapter.getInstance().queryHighLightByKeyID(IDOfSelectedHighlight);

        clearHighlight(true);
        String summary = "";
        String remark = "";
        if (bookHighLight != null) {
            remark = bookHighLight.remark;
            summary = bookHighLight.summary;
        }

        if (Util.isDevFlavour()) {
            LOG.info("summary: " + summary);
            LOG.info("remark: " + remark);
        }

        // These checks come after the highlight is created. Returning here leaves that highlight
        // stored without opening the correction page.
        if (layoutCore == null) {
            return;
        }
        if (bookHolder == null || bookHolder.bookItem == null) {
            return;
        }

        Intent intent = new Intent(this, ActivityCorrect.class);

        intent.putExtra("summary", summary);
        intent.putExtra("remark", remark);
        intent.putExtra("bookId", bookHolder.bookItem.mBookID + "");
        intent.putExtra("bookName", bookHolder.bookItem.mName);
        // The chapter id is sent one-based.
        intent.putExtra("chapterId", String.valueOf(layoutCore.getChapIndexCur() + 1));
        intent.putExtra("chapterName", layoutCore.getChapterNameCur());

        // The result for this request comes back under request code 8198.
        safeStartActivityForResult(this, intent, 8198);
        overridePendingTransition(R.anim.options_panel_enter, R.anim.options_panel_exit);
    }

    /**
     * Opens the note editor for the current highlight, or first creates one with the stored
     * colour. startTime is reused to hold the new highlight's id, so it is above 0 only when this
     * call created one.
     */
    private void showNoteEditDialog() {
        startTime = 0;

        long bookHighLightId;
        if (bookHighLight == null) {
            int color = SPHelper.getInstance().getInt("HighlightColor", -36352);

            bookHighLightId = bookHolder.addHighlight(null, color);

            startTime = bookHighLightId;
        } else {
            bookHighLightId = bookHighLight.id;
        }
        TaskMgr.getInstance().addFeatureTask(16);

        bookHighLight = DBAdapter.getInstance().queryHighLightByKeyID(bookHighLightId);
        clearHighlight(true);

        // The toast and return happen only when no highlight row exists and none was created here.
        if (bookHighLight == null && startTime <= 0) {
            APP.showToast(R.string.add_bookNote_isExist);
            return;
        }

        String nodeContent = bookHighLight.remark;
        String oldSummary = bookHighLight.summary;

        // Conversion runs only when mLanguage is on and there is a summary to convert.
        if (ConfigMgr.getInstance().getReadConfig().mLanguage && !TextUtils.isEmpty(oldSummary)) {
            oldSummary = core.convertStrFanJian(oldSummary, 1);
        }

        Bundle bundle = UIShareEdit.initBundle(getString(R.string.read_bz), "", oldSummary, "", "",
                TextUtils.isEmpty(nodeContent) ? "" : nodeContent, false);

        UIShareEdit dialog = new UIShareEdit(Activity_BookBrowser_TXT.this, R.array.alert_btn_light_note,
                (note, tag) -> {
                    if (!TextUtils.isEmpty(note)) {
                        BEvent.event("ps_note01");
                    }
                    if (bookHighLight != null) {
                        bookHolder.updateHighLightRemark(bookHighLight, note);
                    } else {
                        // The field may have been cleared before the dialog returns, so the row is
                        // looked up again by the id kept in startTime.
                        bookHighLight = DBAdapter.getInstance().queryHighLightByKeyID(startTime);
                        bookHolder.updateHighLightRemark(bookHighLight, note);
                    }
                    clearHighLight();
                    layoutCore.onRefreshPage(true);
                    mControl.dissmiss(900000002);
                }, bundle);
        dialog.setIconSummaryText(getString(R.string.note_edit_content_title));
        dialog.show();
        setShareEditDescriptions(dialog);
    }

    /**
     * Builds and shares a note from the current highlight, or from the selected text when there is
     * none. In that case the remark stays empty.
     */
    private void resetBrightness() {
        String nodeContent = "";
        String oldSummary;
        if (bookHighLight != null) {
            oldSummary = bookHighLight.summary;
            nodeContent = bookHighLight.remark;
        } else {
            oldSummary = layoutCore.getHighlightContent(-1, 0);
        }
        if (ConfigMgr.getInstance().getReadConfig().mLanguage) {
            oldSummary = core.convertStrFanJian(oldSummary, 1);
        }
        clearHighLight();

        BookItem book = bookHolder.getBookItem();
        MessageReqNote messageNote = new MessageReqNote(getString(R.string.share_note_remark), oldSummary, nodeContent,
                ShareUtil.getPosReading(), ShareUtil.getTypeNote(), "");
        messageNote.mBookID = String.valueOf(book.mBookID);
        messageNote.mBookName = book.mName;
        messageNote.mAuthor = !StringUtils.isNullText(book.mAuthor) ? book.mAuthor : "";
        messageNote.isHideEdit = false;
        messageNote.mIconPath = PATH.coverJpgOfPath(book.mFile);

        try {
            JSONObject json = new JSONObject();
            json.put("pos", ShareUtil.getPosReading());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JSONObject json = new JSONObject();
            json.put("id", String.valueOf(book.mBookID));
            // "remark" is true only when the note text is non-empty.
            json.put("remark", !StringUtils.isNullText(nodeContent));
            messageNote.add(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Share.getInstance().onShare(this, ShareEnum.NONE, messageNote, new ShareStatus());
    }

    private void updateSystemBar() {
        // PopMenu打开的情况下，不隐藏基础的按钮
        if (mControl.hasShowMenu()) {
            return;
        }
        // FULLSCREEN and FORCE_NOT_FULLSCREEN exclude each other, so the opposite flag is cleared
        // before the new one is set.
        if (!ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // The tint manager is created once and kept for later calls.
            if (statusBarTint == null) {
                statusBarTint = SystemBarUtil.getSystemBar(this);
            }
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            SystemBarUtil.setSystemBarNoFull(this);
        }
    }

    private void startAutoScroll() {
        if (layoutCore.isHtmlFeePageCur()) {
            APP.showToast(R.string.fee_page_TTS_toast);
            return;
        }

        // 是否开启自动阅读
        if (ConfigMgr.getInstance().getReadConfig().mAutoTurnPage) {
            // The auto-turn flag is cleared before the layout checks, so a request refused for
            // two-page or vertical layout is still consumed.
            ConfigMgr.getInstance().getReadConfig().setEnableAutoTurnPage(false);
            if (layoutCore.isTwoPage()) {
                APP.showToast(APP.getString(R.string.double_flip_not_import_autoreading));
            } else if (bookHolder.isVerticalMode()) {
                APP.showToast(APP.getString(R.string.vertical_layout_not_import_autoreading));
            } else {
                try {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("tg", String.valueOf(1));
                    map.put("val", String.valueOf(ConfigMgr.getInstance().getReadConfig().mAutoScrollSpeed));
                    BEvent.event("bkmu08", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                TaskMgr.getInstance().addFeatureTask(11);
                AutoScrollHelper.getInstance().recordAutoScroll();
                layoutCore.onTryStartAutoScroll();
            }
        }
    }

    private void initBookView() {
        // This temp flag is reset each time the view is set up.
        SPHelperTemp.getInstance().setBoolean("key_is_show_fee_view_in_read", false);
        bookView = (BookView) findViewById(R.id.bookview);

        // The core and its main view are built only once. Later calls reuse them and only rebind
        // the searcher, TTS and open helper.
        if (layoutCore == null) {
            layoutCore = new LayoutCore(new JNIHandler() {
                @Override
                public Handler getHandler() {
                    return APP.getCurrHandler();
                }
            });
            core.enableHaiWaiEdition();
            layoutCore.setEventCallback(this);
            setupLayoutCallbacks();
            layoutCore.setTokenLoader(this);
            MainView mainView = layoutCore.createMainView(this);

            onMainViewUpdate(mainView);

            bookView.addView(mainView);
            applyReadConfig();
            clearPendingState();
            onRefreshChapter();
        }

        if (searcher == null) {
            searcher = new Searcher(layoutCore);
            initSearcherCallback();
        }
        if (ttsManager != null) {
            ttsManager.setCore(layoutCore);
        }
        bookOpenHelper.setLayoutCore(layoutCore);
        Util.setContentDesc(bookView, "book_reader_view");

        bookView.setSizeListener(new BookView.SizeListener() {
            @Override
            public void applySize(int w, int h) {
                setLayoutFlag(Activity_BookBrowser_TXT.this, false);

                // The core reacts only to a real size change with both sides positive, so zero
                // sizes during layout are ignored. The new size is stored and caches are reset
                // before the core is told.
                if ((getViewWidth(Activity_BookBrowser_TXT.this) != w
                        || getViewHeight(Activity_BookBrowser_TXT.this) != h) && w > 0 && h > 0) {
                    viewWidth = w;
                    viewHeight = h;
                    resetLayoutCache(Activity_BookBrowser_TXT.this);
                    reloadChapterPage(Activity_BookBrowser_TXT.this);

                    layoutCore.onSurfaceChange(w, h);
                    LOG.E("JTY", "onSurfaceChange");
                    setLoading(Activity_BookBrowser_TXT.this, true);
                }
            }
        });
    }

    private void registerInfoReceiver() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // TIME_TICK comes once a minute and can only reach a receiver registered in code.
                if (Intent.ACTION_TIME_TICK.equals(action)) {
                    getTime(Activity_BookBrowser_TXT.this).setToNow();
                    // Values go to the core once it exists and the book is open, or while there is
                    // no book holder. Otherwise the static setter keeps them until then.
                    if (layoutCore != null && (bookHolder == null || bookHolder.isBookOpened())) {
                        layoutCore.setInformationTimeParam(getTime(Activity_BookBrowser_TXT.this).format("%H:%M"));
                    } else {
                        UICore.setInformationTimeStatic(getTime(Activity_BookBrowser_TXT.this).format("%H:%M"));
                    }
                } else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                    // Battery level is a fraction of the scale, e.g. 45 of 100 gives 0.45. A
                    // missing level counts as 0 and a missing scale as 100.
                    int current = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                    int total = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                    if (layoutCore != null && (bookHolder == null || bookHolder.isBookOpened())) {
                        layoutCore.setInformationPowerParam((float) current / (float) total);
                    } else {
                        UICore.setInformationPowerStatic((float) current / (float) total);
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // BATTERY_CHANGED is sticky, so its current value is delivered as soon as this receiver is
        // registered.
        registerReceiver(broadcastReceiver, intentFilter);
    }

    private void applyReadConfig() {
        ConfigMgr.getInstance().init();
        Config_Read config = ConfigMgr.getInstance().getReadConfig();
        RenderConfig renderConfig = config.buildRenderConfig();

        layoutCore.setEnableAdPageResetPosition(true);
        layoutCore.setEnablePageTurnScrollAction(true);

        double overScrollScale = 1.5;
        // Slop is scaled by 1.5 and truncated, e.g. a slop of 21 px gives 31.5, stored as 31 px.
        int touchMinMoveDistance = (int) (ViewConfiguration.get(this).getScaledTouchSlop() * overScrollScale);
        layoutCore.setTouchMinMoveDistance(touchMinMoveDistance);
        layoutCore.setConfigEffectMode(config.mBookEffectMode);
        layoutCore.setConfigEnableFlag(config.getEnableFlag());
        layoutCore.setConfigBg(renderConfig.getSelectedIndex(), renderConfig.getFileName(), renderConfig.isHighlighted());

        layoutCore.setConfigFontColor(renderConfig.getColor());
        // Inner line spacing is half the line spacing, e.g. 1.2 gives 0.6. Section spacing uses
        // one value for both.
        layoutCore.setConfigLineSpaceInnerPer(config.mRead_Style.lineSpace * 0.5f);
        layoutCore.setConfigLineSpacePer(config.mRead_Style.lineSpace);
        layoutCore.setConfigSectSpaceInnerPer(config.mRead_Style.sectionSpacing);
        layoutCore.setConfigSectSpacePer(config.mRead_Style.sectionSpacing);
        layoutCore.setConfigScrollMode(config.mAutoScrollMode);
        layoutCore.setConfigScrollSpeed(config.mAutoScrollSpeed);
        layoutCore.setEnableNewTTS(false);
        // The first branch whose prefix matches bookCoverUrl wins. The "ru" branch also needs
        // mFontOtherType == 3, and "ko" and "es" need a non-empty mFontOtherFamily; otherwise the
        // default pair is used. In every branch adPlayer gets the same family passed to
        // setConfigFontEnFamily. adPlayer must be non-null here.
        if (!TextUtils.isEmpty(bookCoverUrl) && bookCoverUrl.startsWith("ru") && config.mFontOtherType == 3 && !TextUtils.isEmpty(config.mFontOtherFamily)) {
            layoutCore.setConfigFontFamily(config.mFontFamily);
            layoutCore.setConfigFontEnFamily(config.mFontOtherFamily);
            adPlayer.setTypeFace(config.mFontOtherFamily);
        } else if (!TextUtils.isEmpty(bookCoverUrl) && bookCoverUrl.startsWith("ko") && !TextUtils.isEmpty(config.mFontOtherFamily)) {
            layoutCore.setConfigFontFamily(config.mFontOtherFamily);
            layoutCore.setConfigFontEnFamily(config.mFontEnFamily);
            adPlayer.setTypeFace(config.mFontEnFamily);
        } else if (!TextUtils.isEmpty(bookCoverUrl) && bookCoverUrl.startsWith("th")) {
            layoutCore.setConfigFontFamily(config.mFontEnFamily);
            layoutCore.setConfigFontEnFamily(config.mFontThFamily);
            adPlayer.setTypeFace(config.mFontThFamily);
        } else if (!TextUtils.isEmpty(bookCoverUrl) && bookCoverUrl.startsWith("es") && !TextUtils.isEmpty(config.mFontOtherFamily)) {
            layoutCore.setConfigFontFamily(config.mFontEnFamily);
            layoutCore.setConfigFontEnFamily(config.mFontOtherFamily);
            adPlayer.setTypeFace(config.mFontOtherFamily);
        } else {
            layoutCore.setConfigFontFamily(config.mFontFamily);
            layoutCore.setConfigFontEnFamily(config.mFontEnFamily);
            adPlayer.setTypeFace(config.mFontEnFamily);
        }

        layoutCore.setConfigDefFontSize(renderConfig.getThemeIndex());
        layoutCore.setConfigFontSize(renderConfig.getFontSize());

        // 30 dp on notch screens, else 15 dp, is added to the margin for the info bar height. For
        // example, at 2.0 density with a margin of 20 px a notch screen gives 60 + 20 = 80 px.
        int titleMargin = Util.dipToPixel(APP.getAppContext(), ScreenType.isNotchScreen() ? 30 : 15);
        layoutCore.setConfigInfobarH(titleMargin + renderConfig.getMargin(), renderConfig.getMargin());
        layoutCore.setConfigInfobarFontSize(renderConfig.getHeaderHeight());
        layoutCore.setConfigActiveImageBorder(3.0f);
        layoutCore.setConfigMargin(renderConfig.getStartPos(), renderConfig.getGravity(),
                renderConfig.getRightPos(), renderConfig.getMaxWidth());
        ReadViewHelper.applyConfigPadding(layoutCore, renderConfig, ReadViewHelper.getScreenDirection());
        layoutCore.setConfigMiddleRidge(Util.dipToPixel(APP.getAppContext(), config.mMiddleRidgeWidth));
        // 设置是否低内存机器
        layoutCore.setConfigLowMemory(DeviceInfor.isScreenTooLargeForMemory(this));

        // A locale starting with "ko-kr" fixes the indent at 1.0 whatever the config says.
        if (LocaleHelper.getAppLanguage().startsWith("ko-kr")) {
            layoutCore.setConfigTextIndent(1.0f);
        } else {
            layoutCore.setConfigTextIndent(config.mIndentLength);
        }

        // Once a book is open its own vertical mode wins over the config flag.
        if (bookHolder != null && bookHolder.isBookOpened()) {
            layoutCore.setConfigIsVerticalLayout(bookHolder.isVerticalMode());
        } else {
            layoutCore.setConfigIsVerticalLayout(config.mIsVLayout);
        }

        if (highLighter != null) {
            highLighter.setIsVertical(config.mIsVLayout);
            highLighter.setCurrentWidth(lastTapIndex, chapterIndex);
        }

        applyBookLanguage(false);

        configChanger = new ConfigChanger(layoutCore);
        if (bookHolder != null) {
            // The language flag is forced off for books that don't support it, and the change is
            // written back to the shared config.
            config.mLanguage = bookHolder.supportsFanjian() ? config.mLanguage : false;
            if (APP.isLanguageMode() && bookHolder.supportsFanjian()) {
                // In language mode with a supporting book, "off" maps to 2 instead of 0.
                layoutCore.setConfigLanguage(config.mLanguage ? 1 : 2);
            } else {
                layoutCore.setConfigLanguage(config.mLanguage ? 1 : 0);
            }
        }
        layoutCore.setEnableBgDivide(true);

        layoutCore.setEnableSerialFullProgress(false);
        if (bottomManager != null) {
            bottomManager.updateTheme();
        }
        if (insertManager != null) {
            insertManager.refreshAdType();
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initTouchListener() {
        gestureDetector = new TouchDetector(new GestureHandler());
        bookReadControl = new SlideUpDetector(containerLayout);
        if (bookView == null) {
            return;
        }
        bookView.setLongClickable(true);
        bookView.setOnTouchListener((v, event) -> {
            if (ttsManager != null) {
                ttsManager.resetTTSTime();
            }

            if (APP.getCurrActivity() != this) {
                APP.setCurrActivity(this);
            }
            // Masking drops the pointer-index bits. Without it, POINTER_DOWN and POINTER_UP for
            // any finger but the first would not match these constants.
            int mainAction = event.getAction() & MotionEvent.ACTION_MASK;
            //第二指按下
            if (event.getPointerCount() > 1) {
                //处理ImagePopup缩放相关事件
                if (bookState != null && (bookState.isSkipAnimation() || bookState.isImageShowing())) {
                    //把外部缓存的第二指按下事件传入ImagePopup
                    if (pendingMultiTouchDown != null) {
                        // The cached second-finger down is replayed once before the current event.
                        // Recycling it and setting it to null means it is never delivered twice.
                        bookState.handleTouch(v, pendingMultiTouchDown);
                        pendingMultiTouchDown.recycle();
                        pendingMultiTouchDown = null;
                    }
                    boolean handled = bookState.handleTouch(v, event);
                    //取消、按下、抬起或第一指抬起时，结束ImagePopup的接管
                    if (mainAction == MotionEvent.ACTION_CANCEL || mainAction == MotionEvent.ACTION_DOWN
                            || mainAction == MotionEvent.ACTION_UP || mainAction == MotionEvent.ACTION_POINTER_UP) {
                        // Any of these actions ends the popup's takeover, so the next multi-touch
                        // sequence must qualify again.
                        bookState.setSkipAnimation(false);
                    }
                    return handled;
                } else if (galleryManager != null && galleryManager.getGestureDetector() != null) {
                    //处理画廊缩放相关事件
                    if (mDownEvent != null) {
                        //把缓存的按下事件传入画廊手势
                        galleryManager.getGestureDetector().onTouchEvent(mDownEvent);
                        mDownEvent.recycle();
                        mDownEvent = null;
                    }
                    return galleryManager.getGestureDetector().onTouchEvent(event);
                } else if (mainAction == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 2) {
                    //第二指按下
                    boolean isHandled = layoutCore.onTwoFingerPress((int) event.getX(0), (int) event.getY(0), (int) event.getX(1), (int) event.getY(1));
                    if (isHandled) {
                        if (mainAction == MotionEvent.ACTION_POINTER_DOWN) {
                            //发送取消事件给手势检测
                            event.setAction(MotionEvent.ACTION_CANCEL);
                            gestureDetector.onTouchEvent(event);
                        }
                        // Two separate copies are kept because each consumer recycles its own once
                        // it has been replayed. One goes to the image popup and the other to the
                        // gallery detector.
                        pendingMultiTouchDown = MotionEvent.obtain(event);
                        pendingMultiTouchDown.setAction(MotionEvent.ACTION_POINTER_DOWN);
                        mDownEvent = MotionEvent.obtain(event);
                        mDownEvent.setAction((MotionEvent.ACTION_POINTER_DOWN));
                        return true;
                    }
                }
            }
            //单指时优先交给画廊处理
            if (event.getPointerCount() == 1) {
                // Once the gallery owns a gesture, later non-DOWN events keep going to it even if
                // shouldInterceptTouch would now say no. Each new DOWN asks again.
                if (galleryManager != null && ((event.getAction() != MotionEvent.ACTION_DOWN && galleryDragging) || galleryManager.shouldInterceptTouch(event))) {
                    // The DOWN cached further below is replayed first, because the gallery may
                    // only decide to intercept after that DOWN has already passed.
                    if (lastTouchEvent != null) {
                        //把缓存的单指按下事件传入画廊
                        galleryManager.dispatchTouch(lastTouchEvent);
                        lastTouchEvent.recycle();
                        lastTouchEvent = null;
                    }
                    boolean result = galleryManager.dispatchTouch(event);
                    if (result) {
                        // Only CANCEL, UP or OUTSIDE end the gallery drag. Any other handled event
                        // keeps the gallery in charge of the following moves.
                        if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                            galleryDragging = false;
                        } else {
                            galleryDragging = true;
                        }
                        return result;
                    }
                } else {
                    galleryDragging = false;
                }
                // A copy of every single-finger DOWN is cached so the gallery can still be given
                // the start of a gesture it claims late.
                if (mainAction == MotionEvent.ACTION_DOWN && event.getPointerCount() == 1) {
                    lastTouchEvent = MotionEvent.obtain(event);
                    lastTouchEvent.setAction(MotionEvent.ACTION_DOWN);
                }
            }

            // While isBookBrowsing() is true the touch is not consumed and the gesture detector is
            // not fed.
            if (!isBookBrowsing()) {
                return gestureDetector.onTouchEvent(event);
            } else {
                return false;
            }
        });
    }

    /**
     * Listens only for in-process broadcasts. Null checks cover a font change that arrives before
     * the core or view exist, and any failure while relaying out is caught and logged.
     */
    private void registerFontChangedReceiver() {
        fontChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("com.torbedor.iReader.read.font_changed".equals(intent.getAction())) {
                    try {
                        resetLayoutCache(Activity_BookBrowser_TXT.this);
                        setPendingFlag(Activity_BookBrowser_TXT.this, true);
                        if (layoutCore != null) {
                            layoutCore.applyConfigChange();
                        }
                        if (bookView != null) {
                            requestBookLayout();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter("com.torbedor.iReader.read.font_changed");
        LocalBroadcastManager.getInstance(this).registerReceiver(fontChangedReceiver, filter);
    }

    public class KeyHandler implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode,
                             KeyEvent event) {
            // 若当前有弹出框,不拦截音量键
            if (getWindowControl(Activity_BookBrowser_TXT.this).hasShowWindow()) {
                if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
                        || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    return false;
                }
            }
            // Key code and action are mapped into the core's own values before dispatch. The
            // core's result decides whether the key is consumed.
            int code = bookOpenHelper.mapKeyCode(event);
            int flags = bookOpenHelper.mapKeyAction(event);
            return layoutCore.onKey(code, flags);
        }
    }

    private void updateFullscreenBgLayout() {
        // 竖屏且屏幕高宽比小于 1.89 时不强制全屏背景
        if (isScreenPortrait() && !(screenHeight * 1.0F / screenWidth >= 1.89F)) {
            this.layoutCore.setForceFullscreenBgContainLayout(false);
        } else {
            this.layoutCore.setForceFullscreenBgContainLayout(true);
        }
    }

    private void initHighLighter() {
        this.highLighter = createHighLighter();
        this.highLighter.setIsVertical(ConfigMgr.getInstance().getReadConfig().mIsVLayout);
        layoutCore.setCoreDrawCallback(highLighter);
        highLighter.setCore(layoutCore);
        if (this.bookHolder != null) {
            this.highLighter.setBookMarks(this.bookHolder.getBookMarks());
        }
        this.highLighter.setInsertAdListener(this);
    }

    //初始化按键监听类
    private void initKeyListener() {
        keyListener = new KeyHandler();
    }

    // 监听翻页效果切换
    private void registerPageChangedReceiver() {

        this.pageChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("com.torbedor.iReader.read.page_changed".equals(action)) {
                    try {
                        Aliquot aliquot = (Aliquot) intent.getSerializableExtra("Page");
                        // The turn effect is stored first. If a later step throws, the catch below
                        // swallows it, so the config can hold the new effect while the core still
                        // uses the old one.
                        configChanger.setTurnBookEffect(aliquot.mAliquotValue);
                        if (aliquot.mAliquotValue == 1) {
                            if (!SPHelperTemp.getInstance().getBoolean("guideNew3", false) && getGuideWindowControl(Activity_BookBrowser_TXT.this) != null && getSettingDetailOf(Activity_BookBrowser_TXT.this) != null) {
                                getGuideDismissControl(Activity_BookBrowser_TXT.this).dissmiss(getSettingDetailOf(Activity_BookBrowser_TXT.this).getId());
                            }
                            onTurnEffectSelected(Activity_BookBrowser_TXT.this);
                        }
                        // Value 3 is the scroll effect. Every other value returns to page-turn
                        // read mode, and scroll needs the page-turn scroll action enabled on the
                        // core.
                        if (aliquot.mAliquotValue != 3) {
                            configChanger.setReadMode(Config_Read.ReadMode.Read);
                        } else {
                            layoutCore.setEnablePageTurnScrollAction(true);
                            configChanger.setReadMode(Config_Read.ReadMode.Scroll);
                            if (!SPHelperTemp.getInstance().getBoolean("guideNew14", false)) {
                                getScrollGuideControl(Activity_BookBrowser_TXT.this).dissmiss(getSettingDetailOf(Activity_BookBrowser_TXT.this).getId());
                                showScrollGuide(Activity_BookBrowser_TXT.this);
                            }
                        }
                        // The core takes the new mode before the turn effect is reloaded and the
                        // page refresh is posted.
                        layoutCore.setConfigEffectMode(aliquot.mAliquotValue);
                        layoutCore.reloadTurnEffect();
                        Activity_BookBrowser_TXT.this.postRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        //注册广播接收
        IntentFilter filter = new IntentFilter("com.torbedor.iReader.read.page_changed");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.pageChangedReceiver, filter);
    }

    /**
     * 观察ViewModel
     */
    private void observeReadViewModel() {
        readViewModel = new ViewModelProvider(this).get(ReadViewModel.class);
        readViewModel.getActivityEntryLiveData().observe(this,
                readPageCornerActivityType -> {
                    // Views are refreshed on every emission, including a null value, which
                    // otherwise changes no presenter.
                    refreshViews();
                    if (readPageCornerActivityType != null) {
                        int type = readPageCornerActivityType.getType();
                        switch (type) {
                            case 1:
                                // A presenter is reused only while its type matches the incoming
                                // type. Otherwise it is replaced by a new one for this type and
                                // then fed the new info.
                                if (pageState == null || pageState.getPageCount() != readPageCornerActivityType.getType()) {
                                    pageState = new ReadTimeTaskBar(this, binding);
                                }
                                pageState.onBookInfoChanged(readPageCornerActivityType);
                                break;
                            case 2:
                                if (pageState == null || pageState.getPageCount() != readPageCornerActivityType.getType()) {
                                    pageState = new LuckDrawBannerPresenter(this, binding);
                                }
                                pageState.onBookInfoChanged(readPageCornerActivityType);
                                break;
                            case 3:
                                if (pageState == null || pageState.getPageCount() != readPageCornerActivityType.getType()) {
                                    pageState = new ReaderRewardVideoBar(this, binding);
                                }
                                pageState.onBookInfoChanged(readPageCornerActivityType);
                                break;
                            case 5:
                                if (pageState == null || pageState.getPageCount() != readPageCornerActivityType.getType()) {
                                    pageState = new VipRechargeBar(this, binding);
                                }
                                pageState.onBookInfoChanged(readPageCornerActivityType);
                                break;
                            default:
                                // Every type not listed gets a ReadBoxPresenter, and it is
                                // released here instead of being given book info.
                                if (pageState == null || pageState.getPageCount() != readPageCornerActivityType.getType()) {
                                    pageState = new ReadBoxPresenter(this, binding);
                                }
                                pageState.onRelease();
                                break;
                        }
                    }
                });
        if (APP.isVipEnabled()) {
            VipSubscribeInfo vipInfo = VipStatusHub.INSTANCE.getVipInfo();
            if (vipInfo != null) {
                // Cached VIP info is posted as type 5, so the observer above builds or refreshes
                // the VipRechargeBar. postValue delivers it later on the main thread.
                readViewModel.getActivityEntryLiveData().postValue(new ReadPageRightCornerActivityType(5, vipInfo));
            }
            // The VIP listener is registered only when VIP is enabled.
            VipStatusHub.INSTANCE.addListener(adCallback);
        }
    }

    //清空休息提醒定时消息
    private void clearRestMindMessage() {
        this.mHandler.removeMessages(451);
        if (ConfigMgr.getInstance().getReadConfig().mRestMindTime > 0L) {
            this.ttsManager.isTTSVaild();
        }
    }

    // 处理屏幕常亮
    private void resetScreenTimeout() {
        clearRestMindMessage();
        try {
            // If the system setting is missing, systemScreenOffTimeout keeps its previous value
            // and the method goes on.
            this.systemScreenOffTimeout = Settings.System.getInt(getContentResolver(), "screen_off_timeout");
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // The setting is in minutes and is turned into milliseconds with int arithmetic, so 2
        // minutes gives 120000. A result of 0 skips the block and leaves lightUpTimeSaved and
        // isLightUpActive as they were.
        int customLightUntingTime = ConfigMgr.getInstance().getReadConfig().mCustomLightUpTime * (60 * 1000);
        if (customLightUntingTime != 0) {
            // 常亮时间最少 15 秒
            this.lightUpTimeSaved = customLightUntingTime <= 15 * 1000 ? 15 * 1000 : customLightUntingTime;
            this.isLightUpActive = true;
            restoreScreenOffTimeout(false);
        }
    }

    private void lockOrientation() {
        if (ConfigMgr.getInstance().getReadConfig().mScreenDirection != this.initialScreenDirection) {
            // 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE. Orientation is requested only when
            // the configured direction differs from the one captured in initialScreenDirection.
            setRequestedOrientation(0);
        }
    }

    private void initSearcherCallback() {
        this.searcher.setCallback(new Searcher.SearchStateListener() {
            private WindowReadSearch findSearchWindow() {
                // Every search callback does nothing unless window 800000000 is a
                // WindowReadSearch.
                AbsWindow absWindow = Activity_BookBrowser_TXT.getSearchWindowControl(Activity_BookBrowser_TXT.this).getWindow(800000000);
                if (absWindow instanceof WindowReadSearch) {
                    return (WindowReadSearch) absWindow;
                }
                return null;
            }

            @Override
            public void onSearchStart() {
                WindowReadSearch searchWindow = findSearchWindow();
                if (searchWindow != null) {
                    searchWindow.startLoadingMore();
                }
            }

            @Override
            public void onSearchFinished(boolean z, boolean z2) {
                WindowReadSearch searchWindow = findSearchWindow();
                if (searchWindow != null) {
                    // A finished search shows its end state using the second flag. Otherwise only
                    // the loading-more indicator is stopped.
                    if (z) {
                        searchWindow.showSearchEndState(z2);
                    } else {
                        searchWindow.stopLoadingMore();
                    }
                }
            }

            @Override
            public void onItemFound() {
                WindowReadSearch searchWindow = findSearchWindow();
                if (searchWindow != null) {
                    searchWindow.refreshResults();
                }
            }
        });
    }

    private void initSubscribeViewModel() {
        // Created lazily, so the description observer is attached only once per activity.
        if (subscribeViewModel == null) {
            subscribeViewModel = new SubscribeViewModel();
            subscribeViewModel.getDescLiveData().observe(this,
                    this::reportPageDelayed);
        }
    }

    private void initTtsListener() {
        ttsManager.setTTSListener(new TTSManager.TTSListener() {

            @Override
            public void onChangeTTSMode(int mode) {
                configChanger.setTtsMode(mode);
            }

            @Override
            public void onEnterTTS() {
                onTtsEnter(Activity_BookBrowser_TXT.this);
            }

            @Override
            public void onExitTTS() {
                onTtsExit(Activity_BookBrowser_TXT.this);
                afterTtsExit(Activity_BookBrowser_TXT.this);
            }

            @Override
            public void onShowTTSMenu() {
                if (!getTtsMenuShowControl(Activity_BookBrowser_TXT.this).isShowing(900000004)) {
                    openTtsPanelFor(Activity_BookBrowser_TXT.this, 1);
                }
            }

            @Override
            public void onHideTTSMenu() {
                // Hiding closes windows 900000002 and 900000004 and logs the event, but only when
                // the TTS window 900000004 is showing.
                if (getTtsMenuCheckControl(Activity_BookBrowser_TXT.this).isShowing(900000004)) {
                    getMenuDismissControl(Activity_BookBrowser_TXT.this).dissmiss(900000002);
                    getTtsMenuDismissControl(Activity_BookBrowser_TXT.this).dissmiss(900000004);
                    BEvent.event("bkmu1305");
                }
            }

            @Override
            public void onTTSTimeRemain(int mTimeout) {
                if (getTtsTimerControl(Activity_BookBrowser_TXT.this).isShowing(900000004)) {
                    AbsWindow absWindow = getTtsWindowControl(Activity_BookBrowser_TXT.this).getWindow(900000004);
                    if (absWindow instanceof WindowReadTTS)
                        ((WindowReadTTS) absWindow).setTTSTimeout(mTimeout);
                }
            }
        });
    }

    private boolean isReadTipShowing() {
        ReadTipController controller = this.readTipController;
        return controller != null && controller.isShowing();
    }

    public static String setText(Activity_BookBrowser_TXT activity_bookBrowser_txt, String str) {
        activity_bookBrowser_txt.textContent = str;
        return str;
    }

    private boolean isCoreReady() {
        return this.layoutCore != null && this.layoutCore.getBookInfo() != null;
    }

    public static boolean setRecommendShown(Activity_BookBrowser_TXT activity_bookBrowser_txt, boolean shown) {
        activity_bookBrowser_txt.recommendShown = shown;
        return shown;
    }

    private void openMenuWithEvent(int tag) {
        openMenu();
        HashMap<String, String> map = new HashMap<>();
        map.put("tg", String.valueOf(tag));
        BEvent.event("bkmu", map);
    }

    private boolean isImmersiveEnabled() {
        return DeviceInfor.isCanImmersive(getApplicationContext())
                && ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive;
    }

    // 书籍文件不可用且提示了存储卡时关闭页面
    private boolean checkBookFileMissing() {
        BaseBookReader bookReader = this.bookHolder;
        // The page closes only when the book is missing and toastSdcard() returns true. A missing
        // file with a false toast result returns false and keeps the page open.
        if ((bookReader == null || !FILE.isExist(bookReader.getBookItem().mFile)) && toastSdcard()) {
            finish();
            return true;
        }
        return false;
    }

    private void applyNightMode(boolean nightMode) {
        // The trace is sent only when the requested mode differs from the stored night setting.
        if (nightMode != ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            ReadModelFunKt.traceReadSettingEvent("edit_read_setting_theme_model", nightMode ? "1" : "0");
        }
        // Any manual switch turns automatic night mode off.
        NightThemeManager.autoNightEnabled = false;
        NightThemeManager.showNightModeSnackbar(this, nightMode);
        configChanger.setNightMode(nightMode, bookHolder.hasPreview(), true);
        applyThemeChange();
        refreshCurrentChapter();
        refreshReadConfig();
        this.getDelegate().refreshDetailViews();
    }

    private void notifyPageChanged(int newPageIndex) {
        JNIDividePageCallback jniDividePageCallback = this.dividePageCallback;
        if (jniDividePageCallback != null) {
            jniDividePageCallback.onChange(newPageIndex);
        }
    }

    private void adjustScrollSpeed(int delta) {
        int speed = ConfigMgr.getInstance().getReadConfig().mAutoScrollSpeed + delta;
        if (speed > 100) {
            speed = 100;
        }
        if (speed < 1) {
            speed = 1;
        }
        configChanger.setAutoScrollSpeed(speed);
        layoutCore.setConfigScrollSpeed(speed);
        // The stored speed is clamped to 1..100 above, and the toast shows 101 minus it, so the
        // number the user sees runs the other way: stored 1 shows 100, stored 100 shows 1, and
        // stored 30 shows 71.
        APP.showToast(APP.getString(com.torbedor.read.R.string.tip_scroll_speed) + (101 - speed));
    }

    private void refreshVipRight() {
        // With VIP enabled, nothing is reported and no follow-up message is scheduled.
        if (APP.isVipEnabled()) {
            return;
        }
        initSubscribeViewModel();
        // The report is skipped while a blocking window or panel is showing, but the next check is
        // still scheduled below.
        boolean ret = isAnyWindowShowing();
        if (!ret) {
            subscribeViewModel.reportVipRight();
        }
        Handler mHandler = this.mHandler;
        if (mHandler != null) {
            // Any pending 90074 message is removed first, so only one delayed check is queued at a
            // time.
            mHandler.removeMessages(90074);
            this.mHandler.sendEmptyMessageDelayed(90074, VipRightHelper.INSTANCE.delayUntilNextDay());
        }
    }

    // 登录用户加载已购章节ID
    private void loadUserAssetChapterIds() {
        if ((this.bookHolder instanceof ChapterLoader) && Account.getInstance().hasAccount()) {
            // The book id is turned into a string for the request. Each non-null result replaces
            // the whole purchased list on the loader.
            readViewModel.loadUserAssetChapterIds("" + getBookIdValue()).observe(this, (chapterIds -> {
                if (chapterIds != null) {
                    ((ChapterLoader) this.bookHolder).purchasedChapters = chapterIds.getChapterIdList();
                }
            }));
        }
    }

    public static boolean setSettingChanged(Activity_BookBrowser_TXT activity_bookBrowser_txt, boolean changed) {
        activity_bookBrowser_txt.settingChanged = changed;
        return changed;
    }

    public static void setTextContent(Activity_BookBrowser_TXT activity_bookBrowser_txt, String str) {
        activity_bookBrowser_txt.applyTextContent(str);
    }

    private void tryNavigatePrevPage(int index) {
        if (index > 0) {
            TxtReaderBase pageStatus = this.pageState;
            // Runs only for a type 4 presenter, a ready core with a previous page, and a position
            // that is not the first page of the first chapter. The page must also be the tail of
            // its chapter and not an HTML fee page.
            if (pageStatus != null && pageStatus.getPageCount() == 4 && isCoreReady() && layoutCore.hasPrevPage()
                    && (layoutCore.getPageIndexCur() > 1 || layoutCore.getChapIndexCur() > 1) && layoutCore.isChapTailPageCur()
                    && !layoutCore.isHtmlFeePageCur()) {
                ((ReadBoxPresenter) pageState).showChapterEndTip(index, layoutCore.getChapIndexCur() + 1);
            }
        }
    }

    public static boolean setTtsStarted(Activity_BookBrowser_TXT activity_bookBrowser_txt, boolean started) {
        activity_bookBrowser_txt.ttsStarted = started;
        return started;
    }

    private void onPageShown(boolean z) {
        if (this.layoutCore != null && this.bookHolder != null) {
            // hasNavigated is sticky: once set, later calls with false do not clear it.
            this.hasNavigated |= z;
            JNINavigationCallback callback = this.navigationCallback;
            if (callback != null) {
                callback.onNavigationSuccess();
            }
            TTSManager manager = this.ttsManager;
            if (manager != null && manager.isTTSVaild()) {
                this.ttsManager.updateTTSNotification();
            }
            GalleryManager gallery = this.galleryManager;
            if (gallery != null) {
                gallery.onPageChanged();
            }
            if (z) {
                // 1 marks a navigated page and 2 any other page. Only 1 gets the epub trial
                // accessibility label below.
                this.lastPageIndex = 1;
            } else {
                this.lastPageIndex = 2;
            }
            if (AccessibilityConfig.enabled) {
                if (this.layoutCore.isHtmlFeePageCur()) {
                    Util.setContentDesc(this.bookView, "book_reader_fee_view");
                } else if (this.lastPageIndex == 1) {
                    BaseBookReader bookReader = this.bookHolder;
                    if (bookReader instanceof EpubBook && bookReader.isZYEpubTrail()) {
                        Util.setContentDesc(this.bookView, "book_reader_epub_fee_view");
                    }
                }
            }
            checkEbkDrm(true);
            // The book id is passed as the index, so the chapter end tip is never tried when the
            // id is 0 or negative.
            tryNavigatePrevPage(getBookIdValue());
            this.bookOpenHelper.refreshTracking();
        }
    }

    public static void showWindowExternal(Activity_BookBrowser_TXT localTxtActivity, int windowId) {
        localTxtActivity.showWindowById(windowId);
    }

    private void showInstallDictDialog() {
        String dictUrl = FileDownloadConfig.getApkDownloadPath("plugin_dict");
        // If a download task for the dictionary plugin already exists, the plugin is opened at
        // once and no install prompt is shown.
        if (DownloadManager.getInstance().getTaskByKey(dictUrl) != null) {
            DialogHelper.openDictPlugin(this);
            return;
        }
        APP.showDialog_custom(getString(com.torbedor.read.R.string.dict_dlg_restmind_title),
                getString(com.torbedor.read.R.string.dict_dlg_notinstall_message),
                com.torbedor.read.R.array.alert_btn_tip_install_dict, new ListenerDialogEvent() {
            @Override
            public void onEvent(int eventCode, Object data, Object tag, int position) {
                // Event code 2 is ignored. For any other event, data must be a Boolean, and only
                // true starts the install.
                if (eventCode == 2) {
                    return;
                }
                if ((Boolean) data) {
                    BEvent.event("instal_dict");
                    DialogHelper.openDictPlugin(Activity_BookBrowser_TXT.this);
                }
            }
        }, true, null);
    }

    /**
     * 章节列表填充
     */
    private synchronized void applyChapterList() {
        if (this.layoutCore == null || this.bookHolder == null) {
            return;
        }

        List<ChapterItem> list = bookHolder.getChapters(false);
        // A null or empty chapter list leaves the existing catalog and isCatalogLoaded untouched.
        if (list != null && !list.isEmpty()) {
            this.layoutCore.clearCatalogList();
            this.layoutCore.addCatalogStart(bookHolder.getBookType(), 0);
            // The loop runs over a copy, so it does not see later changes to the holder's list.
            // Items that are not EBK3ChapterItem are skipped, so the catalog can be just start and
            // over.
            for (ChapterItem item : new ArrayList<>(list)) {
                if (item instanceof EBK3ChapterItem) {
                    EBK3ChapterItem ebk3Item = (EBK3ChapterItem) item;
                    layoutCore.addCatalogItem(ebk3Item.mName, ebk3Item.mWordCount, ebk3Item.getChapIndex(),
                            ebk3Item.getEditVersion(), ebk3Item.isDeleted());
                }
            }
            this.layoutCore.addCatalogOver();
            this.isCatalogLoaded = true;
            // The recommend patch is reloaded and the page refreshed only after the catalog is
            // complete.
            if (this.layoutCore != null && adPlayer.hasRecommendBook()) {
                layoutCore.reloadChapterPatchItem(true);
                this.layoutCore.onRefreshPage(true);
                LOG.info("forceRecommend: applyChapList: mIsChaptersLoaded = true");
            }
        }
    }

    private boolean isBookDetailViewAttached() {
        return this.bookDetailView != null && this.bookDetailView.getParent() != null;
    }

    private boolean shouldLoadDetail() {
        return !isFeeChecked && getDelegate().shouldShowAd() && bookDetail != null;
    }

    private void showWindowById(int windowId) {
        showWindow(windowId, null);
    }

    private Boolean isAnyWindowShowing() {
        // Menus 900000000 and 900000001, the VIP dialog, a delegate panel or an attached detail
        // view all count as a showing window.
        return mControl.isShowing(900000000) || mControl.isShowing(900000001) || VipRightHelper.INSTANCE.isDialogShowing()
                || getDelegate().isEnabled() || isBookDetailViewAttached();
    }

    // 屏蔽阅读区域的触摸和按键
    private void disableTouchInput() {
        if (this.bookView != null) {
            this.bookView.setOnTouchListener((v, ev) -> {
                LOG.I("LOG", "clear touch event");
                return false;
            });
            // This runs only when bookView exists. The replacement key listener returns false for
            // every key.
            this.keyListener = (v, keyCode, event) -> false;
        }
    }

    public static int setRecommendIndex(Activity_BookBrowser_TXT activity_bookBrowser_txt, int index) {
        activity_bookBrowser_txt.recommendIndex = index;
        return index;
    }

    private void registerStateListener(int mode) {
        readStateMonitor.setListener(new ReadStateMonitor.StateListener() {
            @Override
            public void onStateChanged(int state) {
                // States 3 and 12 open the menu unless a TTS manager exists and TTS is playing.
                if ((state == 3 || state == 12)
                        && (getTtsManagerOf(Activity_BookBrowser_TXT.this) == null || !TTSManager.mIsPlay)) {
                    Activity_BookBrowser_TXT.this.openMenu();
                }
            }
        });
    }

    /**
     * 加入书架提示
     */
    private void askAddToShelf() {
        APP.showConfirmDialog(
                APP.getString(com.torbedor.read.R.string.tanks_tip),
                APP.getString(com.torbedor.read.R.string.wether_add_shelf),
                (which, value, extra, dialog) -> {
                    // Answer 2 closes the dialog without deleting the book or leaving the reader.
                    if (which == 2) {
                        return;
                    }
                    // For any other answer, value must be a non-null Boolean. False deletes the
                    // book, and both answers then exit the reader.
                    Boolean isSure = (Boolean) value;
                    BaseBookReader book = bookHolder;
                    BookItem item = book == null ? null : book.getBookItem();
                    if (!isSure) {
                        BaseBookReader.deleteBook(item);
                    }
                    resetPendingState();
                }, null);
        // The pull-back view is reset 200 ms later, after the dialog has been shown.
        if (bookOpenTask != null) {
            mHandler.postDelayed(() ->
                    bookOpenTask.resetPullBack(), 200L);
        }
    }

    /**
     * 初始化书籍信息
     */
    private void initFromIntent() {
        if (bookHolder != null) {
            Intent intent = getIntent();
            lastChapterIndex = intent.getIntExtra("ChapIndex", -1);

            boolean isOnlineRead = intent.getBooleanExtra("OnlineRead", false);
            boolean isShelfHide = intent.getBooleanExtra("ShelfHide", false);
            isFromWeb = intent.getBooleanExtra("FromWeb", false);
            int readProgress = intent.getIntExtra("readProgress", 0);
            bookHolder.setHighlightLoaded(isFromWeb);
            bookHolder.isVerticalLayout = getDelegate().shouldShowAd();

            if (bookHolder.getBookItem() != null) {
                bookHolder.getBookItem().mReadFullProgress = readProgress;
            }
            // The saved position is overridden by ChapIndex only when the index is 0 or more, the
            // book is not read online, and bookOpenOk was set before this activity started.
            if (lastChapterIndex >= 0 && !isOnlineRead && bookOpenOk) {
                String msg = core.createPosition(lastChapterIndex, 0, false);
                if (msg != null) {
                    bookHolder.setReadPosition(msg);
                }
                if (isShelfHide) {
                    bookHolder.getBookItem().mShelfHide = true;
                }
            }
            // bookOpenOk is cleared on every pass so that a later open cannot reuse a stale
            // ChapIndex.
            bookOpenOk = false;

            initTts(bookHolder);
            initTtsListener();
            BookDownloadInfo.getInstance().setTaskId(bookHolder.getBookItem().mID);

            // Only book types 10 and 9 start the DRM download worker.
            if (bookHolder.getBookItem() != null
                    && (bookHolder.getBookItem().mType == 10
                    || bookHolder.getBookItem().mType == 9)) {
                EbkDrmDownloader.startWorker();
            }
        }

        // OnApplyWindowInsetsListener exists from API level 20, so older devices keep the stored
        // inset values.
        if (Build.VERSION.SDK_INT >= 20) {
            View.OnApplyWindowInsetsListener listener = new View.OnApplyWindowInsetsListener() {

                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    if (insets != null) {
                        if (Config_Read.mSystemWindowInsetRight != insets
                                .getSystemWindowInsetRight()) {
                            int insetLeft = Config_Read.mSystemWindowInsetLeft;
                            insets.getSystemWindowInsetLeft();
                        }

                        // Insets are kept in static Config_Read fields shared by the whole reader.
                        // A null insets object resets all three to 0.
                        Config_Read.mSystemWindowInsetRight = insets.getSystemWindowInsetRight();
                        Config_Read.mSystemWindowInsetLeft = insets.getSystemWindowInsetLeft();
                        Config_Read.mSystemWindowInsetBottom = insets.getSystemWindowInsetBottom();

                        LOG.E("onApplyWindowInsets", " " + insets.getSystemWindowInsetBottom());
                    } else {
                        Config_Read.mSystemWindowInsetRight = 0;
                        Config_Read.mSystemWindowInsetLeft = 0;
                        Config_Read.mSystemWindowInsetBottom = 0;
                        LOG.E("onApplyWindowInsets", " 2 0");
                    }

                    // The insets are returned unconsumed, so child views still receive them.
                    return insets;
                }
            };
            binding.getRoot().setOnApplyWindowInsetsListener(listener);
        }
    }

    private void resumeReading() {
        if (bookHolder == null) {
            return;
        }
        if (hasOpenedBook) {
            // Reading trace is reset only when neither a between-page ad nor the book-end page is
            // showing.
            if (!getDelegate().hasBetweenPageAd() && !inBookEndRecommendPage) {
                refreshPageOptions();

                bookOpenHelper.resetChapterTrace();
                bookOpenHelper.onResume();
            }

            continueReadingChapter();

            if (inBookEndRecommendPage) {
                BookEndRecommendManager adPlayer = this.adPlayer;
                if (adPlayer != null && adPlayer.isLayoutAttached()) {
                    this.adPlayer.reportEnterLastPage();
                }
            }

            if (mHasSpeakPending) {
                ChapterEndInvitation immersiveHelper = this.immersiveHelper;
                if (immersiveHelper != null && immersiveHelper.isBindingAttached()) {
                    this.immersiveHelper.reportShowEvent();
                }
            }
        }
        VipJumper.resumeController();

        TaskMgr.getInstance().refreshReportTimer();

        String path = PluginUtil.getPlugDir("plugin_dict") + "dict.utf8.xdb";
        core.setDictPath(path);

        // The storage check runs before anything below reads or deletes book files.
        if (checkBookFileMissing()) {
            return;
        }
        if (bookOpenTask != null) {
            bookOpenTask.setEnablePullUpBack(ConfigMgr.getInstance().getReadConfig().mEnablePullUpBack);
        }
        if (BookDownloadInfo.getInstance().isBookFormat()) {
            isFromWeb = false;
            // A downloaded book in book format that is not an EBK3 file is deleted and the reader
            // closes.
            if (!BookDownloadInfo.getInstance().isEbk3File()) {
                BaseBookReader.deleteBook(bookHolder.getBookItem());
                finish();

                BookDownloadInfo.getInstance().reportDownloadInfo();
                return;
            }
        }

        // Auto-order state is consumed here. flush always runs before the possible finish, so a
        // pending order is acted on only once.
        if (AutoOrderManager.getInstance().isDirty()) {
            isAutoOrderChanged = true;
            if (AutoOrderManager.getInstance().hasPendingState()
                    && bookHolder.getBookItem() != null) {
                // This forces auto order on and saves progress as 0 and 0.
                bookHolder.getBookItem().mAutoOrder = 1;
                bookHolder.saveReadProgress(0.0F, 0.0F);
            }
            boolean hasPending = AutoOrderManager.getInstance().hasPendingAutoOrder();
            String bookName = AutoOrderManager.getInstance().getSessionKey();
            if (hasPending) {
                // The download fields are rewritten for resource types other than 1, or when the
                // book file matches the session key.
                if (bookHolder.getBookItem().mResourceType != 1
                        || bookHolder.getBookItem().mFile.equals(bookName)) {
                    bookHolder.getBookItem().mDownStatus = 3;
                    bookHolder.getBookItem().mDownUrl = AutoOrderManager.getInstance().getCurrentSessionName();
                }
            }
            AutoOrderManager.getInstance().flush();
            if (hasPending) {
                finish();
                return;
            }
        } else if (BookDownloadManager.getInstance().isAutoDownloadEnabled()) {
            isFromWeb = false;
            // The flag is cleared before finishing, so the next resume does not finish again.
            BookDownloadManager.getInstance().setAutoDownloadEnabled(false);
            finish();
            return;
        }
        registerInfoReceiver();
        // The screen timeout is reset only while the light-up mode is not active.
        if (!isLightUpActive) {
            resetScreenTimeout();
        }
        setBrightnessToConfig();
        bookView.setEnabled(true);
        if (needRelayout) {
            requestBookLayout();
        }

        ExperienceOpenBookManager.getInstance().openBook(bookHolder.getBookItem());

        if (layoutCore != null) {
            WindowControl windowControl = mControl;
            // Auto scroll resumes only while the window with id 900000001 is not showing.
            if (windowControl != null && !windowControl.isShowing(900000001)) {
                layoutCore.onResumeAutoScroll();
            }
        }
        closeNavigationBarIfNoWindow();

        // The fee-page check and the chapter load run on the work handler, not on the UI thread.
        bookOpenHelper.getWorkHandler().post(() -> {
            if (layoutCore != null && layoutCore.isHtmlFeePageCur()) {
                boolean downloaded = loadChapterIfNeeded(getBookIdValue(), layoutCore.getChapIndexCur(), "onResume");
                // When the chapter could not be loaded, the core is told it is missing.
                if (!downloaded) {
                    layoutCore.isMissingChap(layoutCore.getChapIndexCur());
                }
                onLoadingHidden(getChapterNumber());
                refreshCurrentChapter();
            } else if (layoutCore != null && !layoutCore.isHtmlFeePageCur()) {
                onLoadingHidden(getChapterNumber());
            }
        });
    }

    /**
     * 章节下载完成（缓存到本地）
     */
    private void onDownChapByCache(final int chapter) {
        if (bookHolder == null) {
            return;
        }
        if (layoutCore != null) {
            if (layoutCore.isContainFeeHtmlCur() || layoutCore.isHtmlFeePageCur()) {
                APP.isFeeModeOn().booleanValue();
            }
            // Chapters more than one away from the current one are ignored. With current chapter
            // 5, events for 4, 5 and 6 go on, while 7 returns here.
            if (Math.abs(chapter - layoutCore.getChapIndexCur()) > 1) {
                LOG.I("serialChap", "onJNIEventDownChapByCache case2 hit");
                return;
            }
        }
        if (bookHolder.getBookItem() != null
                && bookHolder instanceof ChapterLoader) {
            ChapterLoader loader = (ChapterLoader) bookHolder;
            if (loader.isChapterPendingDownload(chapter)) {
                // The chapter is passed as chapter + 1, so a pending download of index 4 is cached
                // as 5.
                getOrderHelper().downloadChapterByCache(bookHolder.getBookItem().mBookID,
                        bookHolder.getBookItem().mFile,
                        chapter + 1);
            } else {
                if (loader.isChapterCached(chapter)) {
                    bookOpenHelper.getWorkHandler().post(() -> loadChapterIfNeeded(getBookIdValue(), chapter, "onJNIEventDownChapByCache"));
                }
                LOG.I("serialChap", "downLoadChapByCache 文件已经缓存，不需要再次下载了");
            }
        }

        if (bookHolder.getBookItem() != null &&
                bookHolder.getBookItem().mType == 10
        ) {
            BEvent.gaEvent("Activity_BookBrowser_TXT", "readchapter", "wreadchapter", null);
        }
    }

    // 供内部类访问
    public static void clearHighlightOf(Activity_BookBrowser_TXT txt, boolean flag) {
        txt.clearHighlight(flag);
    }

    private void loadDrmBook(final int i) {
        bookHolder.getBookItem().mBookID = i;
        // With no network the request is never sent, and the retry count is left unchanged.
        if (DeviceInfor.getNetworkTypeValue(this) == -1) {
            showWindowById(6);
            mHandler.sendEmptyMessage(405);
            return;
        }
        // At most three authorisation requests go out, with drmRetryCount 0, 1 and 2. The count
        // rises after each request, so the fourth call shows window 1 instead.
        if (drmRetryCount > 2) {
            showWindowById(1);
            mHandler.sendEmptyMessage(405);
            return;
        }
        DRMHelper helper = new DRMHelper();
        helper.setDataCallback(new DrmTokenCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // Error 20708 is passed on as message 412, with the server text stored under
                // tokenInvalidMsgKey. Every other error is reported and ends with message 405.
                if (20708 == errorCode) {
                    Message message = Activity_BookBrowser_TXT.this.getHandler().obtainMessage();
                    message.what = 412;
                    Bundle bundle = new Bundle();
                    bundle.putString(tokenInvalidMsgKey, errorMsg);
                    message.setData(bundle);
                    Activity_BookBrowser_TXT.this.getHandler().sendMessage(message);
                } else {
                    callOnOpenFail(Activity_BookBrowser_TXT.this, errorCode, errorMsg);
                    mHandler.sendEmptyMessage(405);
                }
            }

            @Override
            public void onTokenReceived(String token) {
                // The token is decoded before anything is saved, so a decode failure leaves both
                // the database and the token file untouched and sends 405.
                try {
                    BookItem book = bookHolder.getBookItem();
                    //解码token
                    byte[] tokenByte = Base642.decode(token);
                    //保存token
                    book.mDRMToken = token;
                    // The database row is updated before the file is written, so a failed file
                    // write still leaves the token in the row.
                    DBAdapter.getInstance().updateBook(book);
                    //写入token文件
                    FILE.writeFile(tokenByte, EbkDrmPaths.getBookPath(i));

                    // Message 410 is sent only after both the row and the file have been written.
                    mHandler.sendEmptyMessage(410);
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(405);
                }
            }
        });
        helper.requestDrmAuth(i, false);
        drmRetryCount++;
    }

    // 供内部类访问
    public static void updateSyncStateOf(Activity_BookBrowser_TXT txt, boolean flag) {
        txt.updateSyncState(flag);
    }

    private void applyFontSettings() {
        if (bookHolder != null) {
            // Books with a preview follow the EPUB font setting for main text, and all others
            // always use the system font.
            layoutCore.setFineBook(bookHolder.hasPreview());
            if (bookHolder.hasPreview()) {
                layoutCore.setIsMainTextUseSystemFont(ConfigMgr.getInstance().getReadConfig().mEnableEpubChangeFont);
            } else {
                layoutCore.setIsMainTextUseSystemFont(true);
            }
            applyReadConfig();
        }
    }

    /**
     * 当页高亮被点击
     */
    private void onHighLightClicked(int i) {
        LOG.I("LOG", "----------onJNIEventHighLightClick-----------" + i);
        bookHighLight = DBAdapter.getInstance().queryHighLightByKeyID(i);
        if (bookHighLight == null) {
            return;
        }
        if (visibleRect != null) {
            TwoPointF point = new TwoPointF();
            point.mPoint1 = new PointF((float) visibleRect.left, (float) visibleRect.top);
            point.mPoint2 = new PointF((float) visibleRect.right, (float) visibleRect.bottom);
            showHighlightMenu(point, true, true);
        }
    }

    // 供内部类访问
    public static boolean isBookChangedOf(Activity_BookBrowser_TXT txt) {
        return txt.isBookChanged;
    }

    private void loadBookMarks() {
        // The bookmark state is captured before the restore, so the page is redrawn only if the
        // restored marks change it.
        boolean hadBookMark = highLighter.currPageIsHasBookMark();
        CloudSyncManager.getInstance().restoreVersion(bookHolder.getBookItem().mID, new ResultListener() {
            @Override
            public void onResult(int i) {

            }

            @Override
            public void onList(ArrayList arrayList) {
                // The callback can arrive after the activity has started closing, and nothing is
                // applied then.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                mHandler.post(() -> {
                    if (getHighLighter() != null && bookHolder != null) {
                        getHighLighter().setBookMarks(bookHolder.getBookMarks());
                        if (hadBookMark != getHighLighter().currPageIsHasBookMark()) {
                            layoutCore.onRefreshPage(false);
                        }
                    }
                });
                // A null list is treated as empty, so no jump is made.
                int check = arrayList == null ? 0 : arrayList.size();
                if (layoutCore != null && bookHolder != null && check > 0) {
                    BookNotes chk = (BookNotes) arrayList.get(0);
                    Handler handler = mHandler;
                    if (handler != null) {
                        handler.sendEmptyMessage(2006);
                    }
                    if (layoutCore.isTempChapterPosition(chk.bookId)) {
                        return;
                    }
                    if (StringUtils.isBlank(chk.bookId)) {
                        return;
                    }
                    // The comparison is taken before the same-page check, but it is used only when
                    // the saved position lies outside the current page.
                    int positionFlag = core.comparePosition(layoutCore.getPosition(), chk.bookId);
                    //位置与当前页在同一页面，无需归位
                    if (layoutCore.isPositionInCurPage(chk.bookId)) {
                        return;
                    }
                    // 向后翻页
                    if (positionFlag < 0
                            && !getAdPlayer(Activity_BookBrowser_TXT.this).isLayoutAttached()) {
                        clearLoader(Activity_BookBrowser_TXT.this);
                        setLoader(Activity_BookBrowser_TXT.this, chk);
                    }
                }
            }
        });
    }

    private void ensureHighLighter() {
        if (highLighter == null) {
            // Created lazily, bound to this activity's handler.
            highLighter = new HighLighter(getHandler());
        }
    }

    // 供内部类访问
    public static boolean setSettingChangedOf(Activity_BookBrowser_TXT txt, boolean value) {
        // Returns the value it sets, so the assignment can be used inside an expression.
        txt.isSettingChanged = value;
        return value;
    }

    private void checkRewardTask() {
        // Reward tasks are checked only on a fee page. A task is submitted only if auto reading
        // changed and the retention dialog for the first task was shown.
        if (layoutCore.isHtmlFeePageCur() && isRewardCheckable()) {
            // 检查任务
            if (PaymentActivityHelper.getInstance().checkOngoing() && isAutoReadingChanged) {
                Task task = PaymentActivityHelper.getInstance().getFirstTask();
                boolean flag = PaymentActivityHelper.isRetentionDialogShown(task.getId());
                if (flag) {
                    submitTask(task, false);
                }
            }
        }
    }

    private void setBookId(int bookId) {
        // A book id of 0 is ignored and the stored id stays as it was.
        if (bookId != 0 && bookHolder != null && bookHolder.getBookItem() != null) {
            bookHolder.getBookItem().mBookID = bookId;
        }
    }

    private void refreshViewModel() {
        ReadViewModel model = readViewModel;
        if (model != null) {
            model.loadActivityEntry(true);
        }
    }

    private void onRefreshChapter() {
        shouldDrawPage();
    }

    private void checkBookComplete() {
        if (!isFinishing() && bookHolder != null && bookHolder.getBookItem() != null) {
            // A complete_status of 1 in the body opens the recommend page as complete. Result type
            // 0 opens it as not complete, and other types only hide the progress dialog.
            RequestUtil.onGetData(false, "https://api.books.example/store/book/complete_status?book_id=" + bookHolder.getBookItem().mBookID,
                    (isSuccess, type, msg) -> {
                        APP.hideProgressDialog();
                        if (type == 5) {
                            try {
                                JSONObject json = new JSONObject((String) msg);
                                JSONObject bodyObj = json.optJSONObject("body");
                                openLastPageRecommend(bodyObj != null && bodyObj.optInt("complete_status") == 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (type == 0) {
                            openLastPageRecommend(false);
                        }
                    });
        } else {
            // The progress dialog is also hidden when no request is sent.
            APP.hideProgressDialog();
        }
    }

    /**
     * Synchronized so that two callers cannot bind and open the same core at once.
     */
    public synchronized void startOpenBook() {
        if (bookHolder != null && layoutCore != null) {
            // The open attempt is recorded before the core is bound, so an exception thrown while
            // opening can be tied to this file and book.
            OpenExceptionCache.INSTANCE.savePath(bookHolder.bookItem.mFile, bookHolder.bookItem.mBookID);
            // 开发包中按开关主动触发异常，用于测试
            if (Util.isDevFlavour() && SPHelper.getInstance().getBoolean("test_force_exception_inOpenBook", false)) {
                // Integer division by zero throws ArithmeticException, so openBook is never
                // reached while the switch is on.
                int crash = 1 / 0;
            }
            Map map = new HashMap<>();
            map.put("b", "" + bookHolder.bookItem.mBookID);
            map.put("p", bookHolder.bookItem.mFile);
            ReadModelFunKt.traceReadEvent("open_book_start", map);
            bookHolder.setLayoutCore(layoutCore);
            bookHolder.openBook();
        }
    }

    public void openBookSetting() {
        BEvent.firebaseEvent("book_read_click", "book_more_setting", String.valueOf(bookHolder.bookItem.mBookID), bookHolder.bookItem.mName);
        requestBookLayout();//重新布局一次
        // The settings screen opens 300 ms after the relayout request, with request code 0x11,
        // which is 17.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Activity_BookBrowser_TXT.this, ActivitySettingDefault.class);
                intent.putExtra("SetType", 1);
                safedk_FragmentActivityBase_startActivityForResult_2b16c2789932294a42f0046f9d3e43a6(Activity_BookBrowser_TXT.this, intent, 0x11);
                Util.overridePendingTransition(Activity_BookBrowser_TXT.this, com.torbedor.read.R.anim.push_left_in, com.torbedor.read.R.anim.push_left_out);
            }
        }, 300L);
    }

    public void requestBookLayout() {
        bookView.requestLayout();
    }

    /**
     * Calls are coalesced into one refresh 200 ms later. Further calls do nothing until
     * mIsHandlerPosted is cleared again.
     */
    public void postRefresh() {
        if (mIsHandlerPosted) {
            return;
        }
        mIsHandlerPosted = true;
        // Any earlier posting of the runnable is removed first, so it runs only once.
        getHandler().removeCallbacks(mRefreshRunnable);
        getHandler().postDelayed(mRefreshRunnable, 200L);
    }

    public SubscribePayFlow getTxtHelper() {
        // Created on first use and bound to this activity.
        if (mTxtHelper == null) {
            mTxtHelper = new SubscribePayFlow();
            mTxtHelper.setActivity(this);
        }
        return mTxtHelper;
    }

    public void clearHighLight() {
        // The stored highlight is dropped before the on-page highlight is cleared.
        bookHighLight = null;
        clearHighlight(true);
    }

    public void resetPendingState() {
        exitReader(true);
    }

    public void refreshCurrentChapter() {
        if (layoutCore != null) {
            // Only the current chapter index is refreshed.
            refreshFeeContent(new int[]{layoutCore.getChapIndexCur()});
        }
    }

    public void toggleMenu() {
        core openedCore = this.layoutCore;
        // Nothing happens until the core reports the book as opened, or while the guide overlay is
        // showing. This keeps the menu from opening over a half-loaded book or on top of a guide.
        if (openedCore != null && openedCore.isBookOpened() && (this.backKeyHandler == null || !this.backKeyHandler.isShowing())) {
            releaseBookLoader();
            // This works as a toggle. If the menu can be closed, it is dismissed under the same
            // window id that show() uses at the end of the runnable, and the call ends there.
            if (this.mControl.canCloseMenu()) {
                this.mControl.dissmiss(900000000);
                return;
            }
            // When the menu cannot be opened, opening goes on only if window 900000004 is showing.
            // That window is dismissed first so it does not stay under the menu. If it is not
            // showing, the call does nothing.
            if (!this.mControl.canOpenMenu()) {
                if (!this.mControl.isShowing(900000004)) {
                    return;
                }
                this.mControl.dissmiss(900000004);
            }
            SystemBarUtil.openNavigationBar(this);
            refreshMenuBar();
            refreshSystemBarTint();
            if (this.systemBarTintManager != null) {
                this.systemBarTintManager = SystemBarUtil.getSystemBar(this);
            }
            // The menu is built in a delayed runnable: 100 ms when immersive mode is on, otherwise
            // posted with no delay. Because the menu state can change before it runs, the runnable
            // repeats the close/open checks instead of trusting the ones made here.
            this.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This repeats the toggle check from the outer method against the state at run
                    // time. If a menu that can be closed appeared during the delay, it is closed
                    // and nothing new is built, so two read menus are never stacked.
                    if (Activity_BookBrowser_TXT.controlForCloseCheck(Activity_BookBrowser_TXT.this).canCloseMenu()) {
                        Activity_BookBrowser_TXT.controlForMenuClose(Activity_BookBrowser_TXT.this).dissmiss(900000000);
                        return;
                    }
                    if (!Activity_BookBrowser_TXT.controlForOpenCheck(Activity_BookBrowser_TXT.this).canOpenMenu()) {
                        if (!Activity_BookBrowser_TXT.controlForShowingCheck(Activity_BookBrowser_TXT.this).isShowing(900000004)) {
                            return;
                        }
                        Activity_BookBrowser_TXT.controlForPopupDismiss(Activity_BookBrowser_TXT.this).dissmiss(900000004);
                    }
                    // The activity may have started finishing during the delay, or the reader may
                    // not be set up yet. Every step below dereferences bookHolder and its
                    // bookItem, so nothing is built in either case.
                    if (!Activity_BookBrowser_TXT.this.isFinishing() && Activity_BookBrowser_TXT.this.bookHolder != null) {
                        Activity_BookBrowser_TXT.startTtsOf(Activity_BookBrowser_TXT.this);
                        final ReadMenu_Bar menuBar = new ReadMenu_Bar(Activity_BookBrowser_TXT.this, Activity_BookBrowser_TXT.this.bookHolder.bookItem.mBookID != 0);
                        menuBar.isFromDetail = Activity_BookBrowser_TXT.this.getReadPageHelper().isFromBookDetail();
                        // mAddToShelf == 0 means the book is on the shelf. The add-to-shelf action
                        // (menu id 22) sets the field to 0 to mark the book as added.
                        menuBar.isOnShelf = Activity_BookBrowser_TXT.this.bookHolder.bookItem.mAddToShelf == 0;
                        menuBar.setBottomAdjust(Config_Read.mSystemWindowInsetBottom);
                        // The item is captured once so that the listeners log the book that was
                        // open when the menu was built.
                        final BookItem bookItemFinal = Activity_BookBrowser_TXT.this.bookHolder.bookItem;
                        menuBar.bookItem = bookItemFinal;
                        if (Activity_BookBrowser_TXT.this.getReadPageHelper().isFromBookDetail() && Activity_BookBrowser_TXT.this.getReadPageHelper().isNewBookDetail()) {
                            menuBar.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    // The menu closes on a press that lands outside its bounds.
                                    // Returning false leaves the event unconsumed, so the touch
                                    // still reaches the views underneath.
                                    if (!menuBar.contains(event.getX(), event.getY()) && event.getAction() == MotionEvent.ACTION_DOWN) {
                                        menuBar.close();
                                    }
                                    return false;
                                }
                            });
                        }
                        menuBar.isImmersive = Activity_BookBrowser_TXT.isImmersiveOf(Activity_BookBrowser_TXT.this);
                        // null and zero coordinates ask about the current page as a whole, not
                        // about a touch point. The bookmark add and remove actions below use the
                        // same call.
                        menuBar.hasBookMark = Activity_BookBrowser_TXT.this.bookHolder.isBookMarked(null, 0.0f, 0.0f);
                        menuBar.setNightCheck(ConfigMgr.getInstance().getReadConfig().mUseTheme.startsWith("theme_bg_yejian"));
                        menuBar.setListenerBright(new ListenerBright() {
                            @Override
                            public void onSwitchNight(boolean on) {
                                // A manual day/night switch turns automatic night mode off, so the
                                // user's choice is not overridden later.
                                NightThemeManager.autoNightEnabled = false;
                                NightThemeManager.showNightModeSnackbar(Activity_BookBrowser_TXT.this, true);
                                Activity_BookBrowser_TXT.this.configChanger.setNightMode(on, Activity_BookBrowser_TXT.this.bookHolder.hasPreview(), true);
                                BEvent.firebaseEvent("book_read_click", on ? "book_night" : "book_light", String.valueOf(bookItemFinal.mBookID), bookItemFinal.mName);
                                Activity_BookBrowser_TXT.this.refreshCurrentChapter();
                                Activity_BookBrowser_TXT.refreshNightUi(Activity_BookBrowser_TXT.this);
                                Activity_BookBrowser_TXT.this.getReadPageHelper().notifyStateChanged();
                            }

                            @Override
                            public void onSwitchSys(boolean on) {
                                Activity_BookBrowser_TXT.this.configChanger.enableAutoBrightness(on);
                                // The flag is read back after enableAutoBrightness has updated the
                                // config, so the brightness mode applied matches the switch that
                                // was just set.
                                if (ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) {
                                    Activity_BookBrowser_TXT.applyAutoBrightness(Activity_BookBrowser_TXT.this);
                                } else {
                                    Activity_BookBrowser_TXT.applyManualBrightness(Activity_BookBrowser_TXT.this);
                                }
                            }

                            @Override
                            public void onChangeBright(float progress) {
                            }
                        });
                        menuBar.setMenuOpenCloseListener(new ReadMenu_Bar.MenuOpenCloseListener() {
                            @Override
                            public void onMenuClose() {
                                // Both handlers run on close, in this order.
                                Activity_BookBrowser_TXT.onMenuOpened(Activity_BookBrowser_TXT.this);
                                Activity_BookBrowser_TXT.onMenuClosed(Activity_BookBrowser_TXT.this);
                            }

                            @Override
                            public void onMenuOpen() {
                                menuBar.setBottomAdjust(Config_Read.mSystemWindowInsetBottom);
                                if (Activity_BookBrowser_TXT.this.bookHolder != null && Activity_BookBrowser_TXT.this.bookHolder.bookItem != null) {
                                    EventModel event = new getReadpageTopMenuBlock(Activity_BookBrowser_TXT.this.bookHolder.bookItem.mName, "" + Activity_BookBrowser_TXT.this.getBookIdValue(), "" + Activity_BookBrowser_TXT.this.getChapterNumber());
                                    if (Activity_BookBrowser_TXT.this.getReadPageHelper().isNewBookDetail()) {
                                        event.setPage_type("newbookdetail");
                                        event.setPage_arrive_key(EnterBookDetailPage.Companion.getS_page_arrive_key());
                                    }
                                    EventTracker.trackEvent(event);
                                }
                            }
                        });
                        Activity_BookBrowser_TXT.updateMenuBar(Activity_BookBrowser_TXT.this, menuBar);
                        SystemBarUtil.setSystemBarEnabled(Activity_BookBrowser_TXT.getBottomTintManager(Activity_BookBrowser_TXT.this), false);
                        LOG.I("LOG", "----- mEnableShowSysBar:" + ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar);
                        // When the system bar is normally hidden while reading, the status bar is
                        // shown only while the menu is open. The bar is padded by MENU_HEAD_HEI to
                        // make room for it. onClosed reverses both steps under the same config
                        // test.
                        if (!ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
                            Activity_BookBrowser_TXT.callShowSystemStatusBar(Activity_BookBrowser_TXT.this);
                            SystemBarUtil.setSystemBarEnabled(Activity_BookBrowser_TXT.getStatusBarTintManager(Activity_BookBrowser_TXT.this), true);
                            menuBar.setBarPadding(IMenu.MENU_HEAD_HEI);
                        }
                        menuBar.setMenus(IMenu.initReadMenu(Activity_BookBrowser_TXT.this.getApplicationContext(), Activity_BookBrowser_TXT.this.bookHolder, Activity_BookBrowser_TXT.callIsScreenPortrait(Activity_BookBrowser_TXT.this)));
                        menuBar.setInBookEndRecommendPage(Activity_BookBrowser_TXT.this.inBookEndRecommendPage);
                        menuBar.setListenerWindowStatus(new ListenerWindowStatus() {
                            @Override
                            public void onClosed(int windowId2) {
                                // Clearing the stored menu bar on close pairs with setting it in
                                // onOpened. Code that reads it sees null whenever no menu is open.
                                Activity_BookBrowser_TXT.setReadMenuBar(Activity_BookBrowser_TXT.this, null);
                                SystemBarUtil.setSystemBarEnabled(Activity_BookBrowser_TXT.getBottomTintManager(Activity_BookBrowser_TXT.this), false);
                                if (!ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
                                    SystemBarUtil.setSystemBarEnabled(Activity_BookBrowser_TXT.getStatusBarTintManager(Activity_BookBrowser_TXT.this), false);
                                    Activity_BookBrowser_TXT.callHideSystemStatusBar(Activity_BookBrowser_TXT.this);
                                }
                                // The navigation bar stays open while window 900000001 is still
                                // showing, and is closed only once that window is gone.
                                if (!Activity_BookBrowser_TXT.controlForWindowClosed(Activity_BookBrowser_TXT.this).isShowing(900000001)) {
                                    SystemBarUtil.closeNavigationBar(Activity_BookBrowser_TXT.this);
                                }
                            }

                            @Override
                            public void onOpened(int windowId2) {
                                Activity_BookBrowser_TXT.setReadMenuBar(Activity_BookBrowser_TXT.this, menuBar);
                                if (Activity_BookBrowser_TXT.this.bookHolder != null) {
                                    // Prev/next buttons are enabled on every open, so they match
                                    // the chapter the reader is in at that moment rather than when
                                    // the menu was built.
                                    menuBar.setPreTextViewEnable(Activity_BookBrowser_TXT.this.bookHolder.hasPrevChapter());
                                    menuBar.setNextTextViewEnable(Activity_BookBrowser_TXT.this.bookHolder.hasNextChapter());
                                }
                            }
                        });
                        menuBar.setListenerMenuBar(new ListenerMenuBar() {
                            @Override
                            public void onMenuBar(int windowId2, int menuId2, int tabIndex, int menuIndex) {
                                HashMap<String, String> map;
                                switch (menuId2) {
                                    case 1:
                                        ReadModelFunKt.traceReadSettingEvent("read_back_click", "");
                                        // The menu is dismissed first and the activity finishes
                                        // 200 ms later. The same 200 ms delay is used for the
                                        // other actions that follow a dismiss.
                                        Activity_BookBrowser_TXT.controlForBackClick(Activity_BookBrowser_TXT.this).dissmiss(windowId2);
                                        Activity_BookBrowser_TXT.this.mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                Activity_BookBrowser_TXT.this.finish();
                                            }
                                        }, 200L);
                                        return;
                                    case 2:
                                        Activity_BookBrowser_TXT.this.mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                Activity_BookBrowser_TXT.openSearch(Activity_BookBrowser_TXT.this);
                                            }
                                        }, 200L);
                                        BEvent.firebaseEvent("book_read_click", "book_more_search", String.valueOf(bookItemFinal.mBookID), bookItemFinal.mName);
                                        return;
                                    case 3:
                                        Activity_BookBrowser_TXT.this.mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                TaskMgr.getInstance().addFeatureTask(7);
                                                // msg starts as the failure text. A page that
                                                // already has a bookmark therefore shows the failure
                                                // toast and nothing is added.
                                                boolean result = Activity_BookBrowser_TXT.this.bookHolder.isBookMarked(null, 0.0f, 0.0f);
                                                int msg = com.torbedor.read.R.string.toast_read_add_mark_fail;
                                                if (!result && Activity_BookBrowser_TXT.this.bookHolder.addBookMark(null, 0.0f, 0.0f)) {
                                                    // The bookmark store may be null here. If so, only
                                                    // the controller's list is updated.
                                                    if (Activity_BookBrowser_TXT.getBookMarkStore(Activity_BookBrowser_TXT.this) != null) {
                                                        Activity_BookBrowser_TXT.getBookMarkStore(Activity_BookBrowser_TXT.this).setBookMarks(Activity_BookBrowser_TXT.this.bookHolder.getBookMarks());
                                                    }
                                                    // The page is redrawn in every case except effect
                                                    // mode 3 in a single-page, reflowable, non-vertical
                                                    // layout. The same rule guards the redraw after a
                                                    // bookmark is removed.
                                                    if (ConfigMgr.getInstance().getReadConfig().mBookEffectMode != 3 || Activity_BookBrowser_TXT.this.layoutCore.isTwoPage() || Activity_BookBrowser_TXT.this.bookHolder.hasPreview() || ConfigMgr.getInstance().getReadConfig().mIsVLayout) {
                                                        Activity_BookBrowser_TXT.this.layoutCore.onRefreshPage(false);
                                                    }
                                                    msg = com.torbedor.read.R.string.toast_read_add_mark_success;
                                                }
                                                APP.showToast(Activity_BookBrowser_TXT.this.getResources().getString(msg));
                                                SystemBarUtil.closeNavigationBar(Activity_BookBrowser_TXT.this);
                                            }
                                        }, 200L);
                                        BEvent.firebaseEvent("book_read_click", "book_more_add_bookmark", String.valueOf(bookItemFinal.mBookID), bookItemFinal.mName);
                                        return;
                                    case 4:
                                        ReaderMoreMenu readerMoreMenu = new ReaderMoreMenu(Activity_BookBrowser_TXT.this.bookHolder);
                                        readerMoreMenu.newBookDetailEnabled = Activity_BookBrowser_TXT.this.getReadPageHelper().isFromBookDetail();
                                        readerMoreMenu.newBookDetail = Activity_BookBrowser_TXT.this.getReadPageHelper().isNewBookDetail();
                                        // Passing this hands the menu-bar listener itself to the
                                        // more dialog, so actions chosen there go through this
                                        // same switch.
                                        readerMoreMenu.showMoreDialog(Activity_BookBrowser_TXT.this, Activity_BookBrowser_TXT.controlForMoreMenu(Activity_BookBrowser_TXT.this), this, true);
                                        Activity_BookBrowser_TXT.showTip(Activity_BookBrowser_TXT.this, "more");
                                        BEvent.firebaseEvent("book_read_click", "more", String.valueOf(bookItemFinal.mBookID), bookItemFinal.mName);
                                        return;
                                    case 6:
                                        Activity_BookBrowser_TXT.controlForBulkCharge(Activity_BookBrowser_TXT.this).dissmiss(windowId2);
                                        Activity_BookBrowser_TXT.openBulkCharge(Activity_BookBrowser_TXT.this);
                                        Activity_BookBrowser_TXT.showTip(Activity_BookBrowser_TXT.this, "bulkCharge");
                                        BEvent.firebaseEvent("book_read_click", "buy", String.valueOf(bookItemFinal.mBookID), bookItemFinal.mName);
                                        return;
                                    case 8:
                                        Activity_BookBrowser_TXT.controlForComment(Activity_BookBrowser_TXT.this).dissmiss(windowId2);
                                        Activity_BookBrowser_TXT.this.mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                DetailCommentFragment.launch(String.valueOf(Activity_BookBrowser_TXT.this.bookHolder.getBookItem().mBookID), false);
                                            }
                                        }, 250L);
                                        BEvent.firebaseEvent("book_read_click", "book_comment", String.valueOf(bookItemFinal.mBookID), bookItemFinal.mName);
                                        return;
                                    case 9:
                                        Activity_BookBrowser_TXT.controlForTts(Activity_BookBrowser_TXT.this).dissmiss(windowId2);
                                        Activity_BookBrowser_TXT.this.startTts();
                                        EventTracker.trackEvent(new ClickReadTTSEvent());
                                        BEvent.gaEvent("Activity_BookBrowser_TXT", "readTopMenu", "readMenuTTS", null);
                                        return;
                                    case 17:
                                        SystemBarUtil.closeNavigationBar(Activity_BookBrowser_TXT.this);
                                        return;
                                    case 18:
                                        map = new HashMap<>();
                                        map.put("pos", String.valueOf(BID.ShowPosition.bookview_top_menu.ordinal()));
                                        map.put("bid", String.valueOf(Activity_BookBrowser_TXT.this.bookHolder.getBookItem().mBookID));
                                        // Chapter indexes are zero-based, and the logged cid is
                                        // one-based. For example, index 0 is logged as "1".
                                        map.put("cid", String.valueOf(Activity_BookBrowser_TXT.this.layoutCore.getChapIndexCur() + 1));
                                        BEvent.event("bkReward", map);
                                        StringBuilder sb = new StringBuilder();
                                        sb.append(URL.REWARD_URL);
                                        sb.append(Activity_BookBrowser_TXT.this.bookHolder.getBookItem().mBookID);
                                        sb.append("&pk=client_");
                                        // The URL is REWARD_URL, then the book id, then
                                        // "&pk=client_bkReward". For example, book id 123 gives
                                        // REWARD_URL + "123&pk=client_bkReward".
                                        Online.startOnlineURL(Activity_BookBrowser_TXT.this, sb.toString() + "bkReward", false);
                                        return;
                                    case 19:
                                        Activity_BookBrowser_TXT.this.mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                ShareStatusBook shareStatusBook = new ShareStatusBook();
                                                shareStatusBook.mIsContainInvite = true;
                                                shareStatusBook.onShareBook(Activity_BookBrowser_TXT.this.bookHolder.getBookItem(), APP.getCurrActivity(), ShareUtil.getPosReadingMenu());
                                                SystemBarUtil.closeNavigationBar(Activity_BookBrowser_TXT.this);
                                            }
                                        }, 200L);
                                        BEvent.firebaseEvent("book_read_click", "book_more_share", String.valueOf(bookItemFinal.mBookID), bookItemFinal.mName);
                                        return;
                                    case 20:
                                        Activity_BookBrowser_TXT.this.mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Find the first bookmark that lies on the current page
                                                BookMark mark;
                                                // The store's list is used here without a null
                                                // check. The loop stops at the first bookmark on the
                                                // current page, so at most one mark is removed per
                                                // tap.
                                                Iterator<BookMark> it = Activity_BookBrowser_TXT.getBookMarkStore(Activity_BookBrowser_TXT.this).getBookMarks().iterator();
                                                while (true) {
                                                    if (!it.hasNext()) {
                                                        mark = null;
                                                        break;
                                                    }
                                                    mark = it.next();
                                                    if (Activity_BookBrowser_TXT.this.layoutCore.isPositionInCurPage(mark.position)) {
                                                        break;
                                                    }
                                                }
                                                if (mark != null) {
                                                    // If the controller removes the mark, only that
                                                    // entry is dropped from the store. If it fails, the
                                                    // store is reloaded from the controller, so the two
                                                    // lists end up agreeing either way.
                                                    if (Activity_BookBrowser_TXT.this.bookHolder.deleteBookMark(mark)) {
                                                        Activity_BookBrowser_TXT.getBookMarkStore(Activity_BookBrowser_TXT.this).getBookMarks().remove(mark);
                                                        Activity_BookBrowser_TXT.forwardToMenu(Activity_BookBrowser_TXT.this, mark);
                                                    } else {
                                                        Activity_BookBrowser_TXT.getBookMarkStore(Activity_BookBrowser_TXT.this).setBookMarks(Activity_BookBrowser_TXT.this.bookHolder.getBookMarks());
                                                    }
                                                    if (ConfigMgr.getInstance().getReadConfig().mBookEffectMode != 3 || Activity_BookBrowser_TXT.this.layoutCore.isTwoPage() || Activity_BookBrowser_TXT.this.bookHolder.hasPreview() || ConfigMgr.getInstance().getReadConfig().mIsVLayout) {
                                                        Activity_BookBrowser_TXT.this.layoutCore.onRefreshPage(true);
                                                    }
                                                }
                                                SystemBarUtil.closeNavigationBar(Activity_BookBrowser_TXT.this);
                                            }
                                        }, 200L);
                                        BEvent.firebaseEvent("book_read_click", "book_more_delete_bookmark", String.valueOf(bookItemFinal.mBookID), bookItemFinal.mName);
                                        return;
                                    case 21:
                                        EventTracker.trackEvent(ClickBookDetailButton.Companion.getClickBookDetailButton(String.valueOf(Activity_BookBrowser_TXT.this.getBookIdValue()), StringUtils.stripBookTitleMarks(Activity_BookBrowser_TXT.this.bookHolder.bookItem.mName), "info", Activity_BookBrowser_TXT.this.getReadPageHelper().isNewBookDetail() ? EnterBookDetailPage.Companion.getS_page_arrive_key() : EnterReadPage.Companion.getS_page_arrive_key()));
                                        Bundle bundle = new Bundle();
                                        bundle.putString(BookDetailFragment.BOOK_NAME_KEY, Activity_BookBrowser_TXT.this.bookHolder.getBookItem().mName);
                                        bundle.putString(BookDetailFragment.AUTHOR_KEY, Activity_BookBrowser_TXT.this.bookHolder.getBookItem().mAuthor);
                                        bundle.putString("mBookId", String.valueOf(Activity_BookBrowser_TXT.this.bookHolder.getBookItem().mBookID));
                                        bundle.putBoolean("from_detail_in_read", Activity_BookBrowser_TXT.this.getReadPageHelper().isFromBookDetail());
                                        bundle.putSerializable("FROM_PAGE_INFO", new FromPage("read", "", String.valueOf(Activity_BookBrowser_TXT.this.bookHolder.getBookItem().mBookID)));
                                        BookStoreFragmentManager.getInstance().startFragment(1, bundle, 12289);
                                        return;
                                    case 22:
                                        Activity_BookBrowser_TXT.controlForAddShelf(Activity_BookBrowser_TXT.this).dissmiss(windowId2);
                                        BookItem tBookItem = Activity_BookBrowser_TXT.this.bookHolder.bookItem;
                                        // The database write and state notification happen only
                                        // when the book was not already on the shelf. The toast at
                                        // the end is shown in both cases.
                                        if (tBookItem.mAddToShelf != 0) {
                                            tBookItem.mAddToShelf = 0;
                                            DBAdapter.getInstance().updateBookAddShelf(Activity_BookBrowser_TXT.this.bookHolder.bookItem);
                                            Activity_BookBrowser_TXT.this.getReadPageHelper().notifyStateChanged();
                                            Activity_BookBrowser_TXT.showTip(Activity_BookBrowser_TXT.this, "addShelf");
                                        }
                                        ToastUtils.showToastIfNotEmpty(Activity_BookBrowser_TXT.this.getString(com.torbedor.read.R.string.toast_book_added));
                                        return;
                                    default:
                                        return;
                                }
                            }
                        });
                        menuBar.setIWindowMenu(new MenuItemListener() {
                            @Override
                            public void onMenuItemClick(MenuItem mt, View v) {
                                if (mt == null) {
                                    return;
                                }
                                switch (mt.mId) {
                                    case 1:
                                        // The general night flag is flipped. From then on, the
                                        // icon shows the day image while night is enabled and the
                                        // night image otherwise.
                                        Activity_BookBrowser_TXT.applyFinishState(Activity_BookBrowser_TXT.this, !ConfigMgr.getInstance().getGeneralConfig().mEnableNight);
                                        ImageView_TH imageView = (ImageView_TH) v.findViewById(com.torbedor.read.R.id.menu_item_image);
                                        // Resource 0 clears the old drawable before the new one is
                                        // set.
                                        imageView.setImageResource(0);
                                        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
                                            imageView.setImageResource(com.torbedor.read.R.drawable.icon_setting_switch_day);
                                        } else {
                                            imageView.setImageResource(com.torbedor.read.R.drawable.icon_setting_switch_night);
                                        }
                                        imageView.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.0f)));
                                        menuBar.refreshTheme();
                                        Activity_BookBrowser_TXT.refreshNightState(Activity_BookBrowser_TXT.this);
                                        SystemBarUtil.setSystemBarEnabled(Activity_BookBrowser_TXT.getBottomTintManager(Activity_BookBrowser_TXT.this), false);
                                        if (APP.getCurrActivity() != null) {
                                            // The tint manager is fetched again from whichever
                                            // activity is current after the night-state change.
                                            // The bottom bar is re-enabled only when one exists.
                                            Activity_BookBrowser_TXT.setTintManager(Activity_BookBrowser_TXT.this, SystemBarUtil.getSystemBar(APP.getCurrActivity()));
                                            SystemBarUtil.setSystemBarEnabled(Activity_BookBrowser_TXT.getBottomTintManager(Activity_BookBrowser_TXT.this), true);
                                        }
                                        Activity_BookBrowser_TXT.this.bookOpenHelper.trackBottomButtonClick("color");
                                        BEvent.firebaseEvent("book_read_click", "book_setting", String.valueOf(Activity_BookBrowser_TXT.this.bookHolder.bookItem.mBookID), Activity_BookBrowser_TXT.this.bookHolder.bookItem.mName);
                                        return;
                                    case 2:
                                        Activity_BookBrowser_TXT.openSettingsMenu(Activity_BookBrowser_TXT.this);
                                        return;
                                    case 3:
                                        Activity_BookBrowser_TXT.openFontSettings(Activity_BookBrowser_TXT.this);
                                        return;
                                    case 4:
                                        Activity_BookBrowser_TXT.openDisplayMenu(Activity_BookBrowser_TXT.this);
                                        return;
                                    case 5:
                                        SystemBarUtil.closeNavigationBar(Activity_BookBrowser_TXT.this);
                                        Activity_BookBrowser_TXT.this.mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                Activity_BookBrowser_TXT.setLoadingFlag(Activity_BookBrowser_TXT.this, false);
                                                BEvent.firebaseEvent("book_read_click", "book_chapter", String.valueOf(Activity_BookBrowser_TXT.this.bookHolder.bookItem.mBookID), Activity_BookBrowser_TXT.this.bookHolder.bookItem.mName);
                                            }
                                        }, 200L);
                                        Activity_BookBrowser_TXT.this.bookOpenHelper.trackBottomButtonClick("chapterlist");
                                        return;
                                    case 6:
                                        Activity_BookBrowser_TXT.openBookmarkMenu(Activity_BookBrowser_TXT.this);
                                        return;
                                    case 7:
                                        Activity_BookBrowser_TXT.controlForReadSetting(Activity_BookBrowser_TXT.this).dissmiss(900000000);
                                        Activity_BookBrowser_TXT.this.showReadSettingWindow();
                                        Activity_BookBrowser_TXT.this.bookOpenHelper.trackBottomButtonClick("setting");
                                        return;
                                    case 9:
                                        Activity_BookBrowser_TXT.openTtsMenu(Activity_BookBrowser_TXT.this);
                                        return;
                                    default:
                                        return;
                                }
                            }

                            @Override
                            public void onMenuItemLongClick(MenuItem mt, View v) {
                            }
                        });
                        menuBar.setIRedPointListener(new WindowMenu_Bar.RedPointListener() {
                            @Override
                            public void onRedPointUpdate(int menuId2, ImageView imageView) {
                                if (menuId2 == 9) {
                                    DownloadTask task = DownloadManager.getInstance().getTaskByKey(FileDownloadConfig.getApkDownloadPath("plugin_tts"));
                                    float ver = SPHelperTemp.getInstance().getFloat("tts_plug_version", 0.0f);
                                    PluginBase tts = new PluginTTS("plugin_tts");
                                    double newVer = PluginUtil.getPluginNewestVersion("plugin_tts");
                                    // The red dot shows only when all three hold: a download task
                                    // exists for the TTS plugin, the stored version is below the
                                    // newest one, and the plugin reports an update. The stored
                                    // float is widened to double for the comparison.
                                    if (task != null && ((double) ver) < newVer && tts.hasUpdate(newVer)) {
                                        imageView.setVisibility(View.VISIBLE);
                                    } else {
                                        imageView.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                        // The menu is shown under window id 900000000. The dismiss calls in this
                        // method and in the read-setting action use that same id.
                        Activity_BookBrowser_TXT.controlForShowMenu(Activity_BookBrowser_TXT.this).show(900000000, menuBar, false);
                        BEvent.firebaseEvent("book_read_click", "book_open_menu", String.valueOf(bookItemFinal.mBookID), bookItemFinal.mName);
                        SensorDataHelper.INSTANCE.trackEvent("set_up", "is_new_guide", false);
                        menuBar.setAudioResource(Activity_BookBrowser_TXT.this.bookHolder.getBookItem().mResourceType == 1);
                        // Bulk charge appears only when all of these hold: the page-turn mode is
                        // non-zero, the book type is 10, the reader is not on the book-end
                        // recommendation page, charging is not hidden, and the build is not an
                        // audit build. Otherwise it is hidden.
                        if (Activity_BookBrowser_TXT.getPageTurnMode(Activity_BookBrowser_TXT.this) != 0 && Activity_BookBrowser_TXT.this.bookHolder.getBookItem().mType == 10 && !Activity_BookBrowser_TXT.this.inBookEndRecommendPage && !APP.isHideCharge() && !APP.isAuditVersion()) {
                            menuBar.showBulkCharge();
                            // The discount label is set only when there is a non-empty discount
                            // string. An empty one leaves the bar's default.
                            if (!TextUtils.isEmpty(Activity_BookBrowser_TXT.this.readViewModel.getMaxDiscountStr())) {
                                menuBar.setPackageOrderDiscount(Activity_BookBrowser_TXT.this.readViewModel.getMaxDiscountStr());
                            }
                        } else {
                            menuBar.hideBulkCharge();
                        }
                        if (Activity_BookBrowser_TXT.this.bookHolder.getBookItem().mBookID == 0) {
                            menuBar.hideOnlineItems();
                        }
                        if (Activity_BookBrowser_TXT.this.inBookEndRecommendPage) {
                            menuBar.hideLanguageItem();
                        }
                        if (Activity_BookBrowser_TXT.this.bookHolder.getBookItem().mResourceType == 1) {
                            Activity_BookBrowser_TXT.dispatchStatusCodeFor(Activity_BookBrowser_TXT.this, 4);
                        }
                        // Returning here skips the locale and book-language checks. That is safe
                        // only while those checks are the last steps of the runnable. Anything
                        // added after them would be skipped for books without language switching.
                        if (!Activity_BookBrowser_TXT.this.bookHolder.supportsFanjian()) {
                            menuBar.hideLanguageItem();
                            return;
                        }
                        // The item stays only when the app language has the "zh-" prefix and
                        // Chinese is enabled. For example, an app language of "en" hides it
                        // whatever the book's language is.
                        if (!LocaleHelper.getAppLanguage().startsWith("zh-") || !APP.isChineseEnabled()) {
                            menuBar.hideLanguageItem();
                        }
                        if (Activity_BookBrowser_TXT.this.bookHolder != null && Activity_BookBrowser_TXT.this.bookHolder.bookItem != null && StringUtils.isNotNullText(Activity_BookBrowser_TXT.this.bookHolder.bookItem.mBookLanguage)) {
                            String language = Activity_BookBrowser_TXT.this.bookHolder.bookItem.mBookLanguage;
                            // Only the language codes "0", "1" and "3" keep the language item
                            int languageIndex = -1;
                            // The switch uses String.hashCode values: "0" is 48, "1" is 49 and "3"
                            // is 51. The equals check inside each case still decides the match, so
                            // another string with the same hash leaves languageIndex at -1.
                            switch (language.hashCode()) {
                                case 48:
                                    if (language.equals("0")) {
                                        languageIndex = 0;
                                    }
                                    break;
                                case 49:
                                    if (language.equals("1")) {
                                        languageIndex = 1;
                                    }
                                    break;
                                case 51:
                                    if (language.equals("3")) {
                                        languageIndex = 2;
                                    }
                                    break;
                            }
                            if (languageIndex == 0 || languageIndex == 1 || languageIndex == 2) {
                                return;
                            }
                            menuBar.hideLanguageItem();
                        }
                    }
                }
            }, isImmersiveEnabled() ? 100L : 0L);
        }
    }

    /**
     * A manager that was never created reports Uninit rather than null.
     */
    public TTSStatus getTtsStatus() {
        if (null != ttsManager) {
            return ttsManager.getTTSStatus();
        } else {
            return TTSStatus.Uninit;
        }

    }

    public void showReadSettingWindow() {
        isDictInstalled = true;
        // With any theme list empty the window is not built at all. isDictInstalled is still set
        // to true above.
        if (ConfigMgr.getInstance().getLayoutThemes().size() == 0
                || ConfigMgr.getInstance().getDayThemes().size() == 0
                || ConfigMgr.getInstance().getStyleThemes().size() == 0) {
            return;
        }

        settingDetailWindow = new WindowReadSettingDetail(this);
        settingDetailWindow.setBook(bookHolder);
        settingDetailWindow.setConfigChanger(configChanger);
        final Config_Read mRConfig = ConfigMgr.getInstance().getReadConfig();
        settingDetailWindow.setThemeLayoutStyle(mRConfig.mUseTheme, mRConfig.mUseLayout, mRConfig.mUseStyle);
        settingDetailWindow.setMaps(ConfigMgr.getInstance().getDayThemes(),
                ConfigMgr.getInstance().getStyleThemes(), ConfigMgr.getInstance().getLayoutThemes());
        settingDetailWindow.setListenerWindowStatus(new ListenerWindowStatus() {
            @Override
            public void onOpened(int windowId) {
            }

            @Override
            public void onClosed(int windowId) {
                if (isDialogShowing(Activity_BookBrowser_TXT.this)) {
                    getDialogControl(Activity_BookBrowser_TXT.this).dissmiss(900000000);
                }
                setDictInstalled(Activity_BookBrowser_TXT.this, true);
                // onProgressChanged clears the resume flag before it opens the setting dialog.
                // Closing the window in that state only re-arms the flag. It skips hiding the
                // navigation bar and the brightness tip.
                if (!getSettingDetailOf(Activity_BookBrowser_TXT.this).isSettingResume()) {
                    getSettingDetailOf(Activity_BookBrowser_TXT.this).setSettingResume(true);
                    return;
                }
                SystemBarUtil.closeNavigationBar(Activity_BookBrowser_TXT.this);

                // The preference is cleared before the dialog is built, so the tip is prepared at
                // most once per stored preference.
                if (SPHelper.getInstance().getBoolean("is_first_bright_tip", true)) {
                    SPHelper.getInstance().setBoolean("is_first_bright_tip", false);
                    GroupButtonDialog dialog = new GroupButtonDialog(Activity_BookBrowser_TXT.this);
                    View contentView = LayoutInflater.from(APP.getAppContext())
                            .inflate(com.torbedor.read.R.layout.alert_bright_tip, null);
                    dialog.setTitle(com.torbedor.read.R.string.bright_tip_title);
                    String pre = APP.getString(com.torbedor.read.R.string.bright_tip_pre) + " ";
                    String next = " " + APP.getString(com.torbedor.read.R.string.bright_tip_next);
                    String content = pre + "[image]" + next;
                    SpannableString ss = new SpannableString(content);
                    Drawable d = getResources().getDrawable(com.torbedor.read.R.drawable.icon_read_setting_light_minus_alert);
                    // 对要显示的图片的大小进行制定，默认是按照图片的大小显示的
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    CenteredImageSpan imageSpan = new CenteredImageSpan(d);
                    // 进行图片的替换，从原始的字符串中查找到"[image]"
                    ss.setSpan(imageSpan, pre.length(), pre.length() + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    TextView message = (TextView) contentView.findViewById(com.torbedor.read.R.id.bright_tip_text);
                    message.setText(ss);
                    dialog.setCenterContent(contentView);
                    dialog.setCanceledOnTouchOutside(false);
                    int titleColor = APP.getResources().getColor(com.torbedor.read.R.color.color_font_default_title_dialog);
                    int negativeColor = APP.getResources().getColor(com.torbedor.read.R.color.color_font_default_hint_dialog);
                    int positiveColor = APP.getResources().getColor(com.torbedor.read.R.color.color_font_default_hint_dialog);
                    dialog.setButtonsFromResource(com.torbedor.read.R.array.ok, new Boolean[]{true}, titleColor, negativeColor,
                            positiveColor);
                    dialog.setCompoundChangeListener((buttonView, text, which, checked) -> dialog.dismiss());
                }
            }
        });
        final WindowReadSettingDetail.FontSetting fSetting = settingDetailWindow.getFontSetting();
        final WindowReadSettingDetail.LightSetting lSetting = settingDetailWindow.getLightSetting();
        fSetting.init(configChanger.getRenderConfig().getFontSizeLevel(), new PanelActionListener() {
            @Override
            public void onReset() {
                getListControl(Activity_BookBrowser_TXT.this).dissmiss(900000001);
                // The dialog opens 300 ms after the window is dismissed rather than immediately.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.openBookDialog(Activity_BookBrowser_TXT.this, null, 18);
                    }
                }, 300);
            }

            @Override
            public void onShow() {
                getTopControl(Activity_BookBrowser_TXT.this)
                        .dissmiss(getSettingDetailOf(Activity_BookBrowser_TXT.this).getId());
                openBookSetting();

            }

            @Override
            public void onTitleChanged(String msg) {
                configChanger.setThemeLayout(msg, 0);
                getAdPlayer(Activity_BookBrowser_TXT.this).onThemeSelected(msg);
            }

            @Override
            public void onProgressChanged(int progress) {
                getSettingDetailOf(Activity_BookBrowser_TXT.this).setSettingResume(false);
                // Clearing the resume flag makes the next onClosed return early, see there.
                DialogHelper.openSettingDialog(APP.getCurrActivity(), null, 18, progress);
            }

            @Override
            public void onPageSelected(int index) {
                configChanger.sizeTo(index);
                getAdPlayer(Activity_BookBrowser_TXT.this).onFontSizeSelected(index);
            }

            @Override
            public boolean shouldHandle(boolean isChecked) {
                if (bookHolder != null && !bookHolder.supportsFanjian()) {
                    APP.showToast(com.torbedor.read.R.string.book_forbiden_fjc);
                    return false;
                }
                HashMap<String, String> arg = new HashMap<String, String>();
                arg.put("bid", String.valueOf(bookHolder.getBookItem().mBookID));
                // The event value is inverted: checked is logged as 0 and unchecked as 1. The same
                // holds for "tg" in the orientation event.
                arg.put("tg", String.valueOf(isChecked ? 0 : 1));
                BEvent.event("bkmu060302", arg);
                configChanger.applyLanguageChange(isChecked);

                // The search results are refreshed after the language change so they match the
                // re-laid-out text.
                if (getSearcherOf(Activity_BookBrowser_TXT.this) != null) {
                    getSearcherOf(Activity_BookBrowser_TXT.this).reset();
                }

                return true;
            }

            @Override
            public boolean shouldIntercept(boolean isHorizontal) {
                // Switching orientation is refused when the book's layout type is not 0, or when
                // the current page is a fee page. In both cases false is returned and no event is
                // logged.
                if (bookHolder != null && bookHolder.getLayoutType() != 0) {
                    APP.showToast(com.torbedor.read.R.string.book_forbiden_layout_type_change);
                    return false;
                } else if (layoutCore.isHtmlFeePageCur()) {
                    APP.showToast(com.torbedor.read.R.string.fee_page_vertical);
                    return false;
                } else {
                    HashMap<String, String> arg = new HashMap<String, String>();
                    arg.put("tg", String.valueOf(isHorizontal ? 0 : 1));
                    BEvent.event("verTyp", arg);
                    configChanger.setHvLayout(isHorizontal);
                    if (getHighLighter() != null) {
                        getHighLighter()
                                .setIsVertical(ConfigMgr.getInstance().getReadConfig().mIsVLayout);
                    }
                    // Only effect mode 3 has its turn effect reloaded and the page redrawn after
                    // the orientation switch.
                    int type = mRConfig.mBookEffectMode;
                    if (type == 3) {
                        layoutCore.setConfigEffectMode(type);
                        layoutCore.reloadTurnEffect();
                        layoutCore.onRefreshPage(true);
                    }
                }

                if (getSearcherOf(Activity_BookBrowser_TXT.this) != null) {
                    getSearcherOf(Activity_BookBrowser_TXT.this).reset();
                }

                return true;
            }
        });
        lSetting.setThemeName(mRConfig.mUseTheme);
        // Brightness is stored as a 0..1 fraction and the slider works in whole percent. For
        // example, 0.456 becomes 45 after truncation, and onChangeBright divides by 100 again.
        lSetting.setValues(100, 10, (int) (mRConfig.mBrightness * 100), 1,
                ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness);
        lSetting.setBrightListener(new ListenerBright() {
            // This flag belongs to this listener instance. The "first_get_bright" preference is
            // written only on the first change after each window opening.
            public boolean brightChanged = false;

            @Override
            public void onChangeBright(float brightness) {
                if (brightChanged == false) {
                    brightChanged = true;
                    SPHelper.getInstance().setBoolean("first_get_bright", false);
                }
                configChanger.brightnessTo(brightness / 100);
                // A manual brightness change always turns automatic brightness off. The switch is
                // then synced from the stored config.
                configChanger.enableAutoBrightness(false);
                lSetting.setEnabled2(false);
                lSetting.setSystemBrightness(ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness);
                refreshBrightness(Activity_BookBrowser_TXT.this);
            }

            @Override
            public void onSwitchNight(boolean isNight) {
                configChanger.enableNightMode(isNight, bookHolder.hasPreview());
                refreshNightMode(Activity_BookBrowser_TXT.this);
            }

            @Override
            public void onSwitchSys(boolean isSystem) {
                configChanger.enableAutoBrightness(isSystem);
                if (ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) {
                    enableSystemBrightness(Activity_BookBrowser_TXT.this);
                } else {
                    disableSystemBrightness(Activity_BookBrowser_TXT.this);
                }
            }
        });

        // type: 1 background, 2 font family, 4 indent
        ReadSettingListener mEvent = (info, type) -> {
            switch (type) {
                case 1:
                    setFinishState(false);
                    configChanger.setThemeName(info.path);

                    // The background colour is traced as hex text with its alpha replaced by "ff".
                    ReadModelFunKt.traceReadSettingEvent("edit_read_setting_background", "#" + Util.colorChangeAlpha(Integer.toHexString(configChanger.getRenderConfig().getSelectedIndex()), "ff"));
                    refreshCurrentChapter();
                    // Background names starting with "theme_bg_yejian" switch night mode on. Any
                    // other background records the current theme as the read style and turns night
                    // mode off.
                    if (info.path.startsWith("theme_bg_yejian")) {
                        ConfigMgr.getInstance().getReadConfig().changeReadNight(info.path);
                        ConfigMgr.getInstance().getGeneralConfig().changeNight(true);
                    } else {
                        ConfigMgr.getInstance().getGeneralConfig().changeReadStyleRec(ConfigMgr.getInstance().getReadConfig().mUseTheme);
                        ConfigMgr.getInstance().getGeneralConfig().changeNight(false);
                    }

                    if (info.path.equalsIgnoreCase("theme_user")) {
                        showCustomReadMenu();
                    }
                    bookOpenHelper.refreshBackground();
                    applyReadConfig2();
                    getDelegate().refreshDetailViews();
                    adPlayer.setTextColor(configChanger.getRenderConfig().getColor());
                    if (settingDetailWindow != null) {
                        settingDetailWindow.applyTheme(Util.getThemeTypeByPath(info.path));
                        settingDetailWindow.refreshSettingColors();
                    }
                    if (ttsWindow != null && ttsWindow.isAttachedToWindow()) {
                        ttsWindow.applyTheme(Util.getThemeTypeByPath(info.path));
                    }

                    refreshMenuTheme();

                    break;
                case 2:
                    configChanger.setFontFamily(info.path);
                    adPlayer.setLineSpace(configChanger.getRenderConfig().getRatio());
                    // A font family with a matching summary entry also applies that entry's
                    // layout. flagH is passed through as the last argument.
                    PrioritizedItem summaryItem = fSetting.findSummaryByFile(info.path);
                    if (summaryItem != null) {
                        if (flagH) {
                            configChanger.applyThemeLayout(summaryItem.path, 0, true);
                        } else {
                            configChanger.applyThemeLayout(summaryItem.path, 0, false);
                        }
                    }
                    layoutCore.onRefreshPage(true);
                    if (info.path.equalsIgnoreCase("theme_user")) {
                        saveUserTheme(info);
                    }
                    break;
                case 4:
                    // The indent reaches the layout engine only when it exists. adPlayer always
                    // takes its indent from the stored read config.
                    if (layoutCore != null) {
                        mRConfig.setIndentLength(info.ratio);
                        layoutCore.setConfigTextIndent(info.ratio);
                        applyIndentAlign();
                        layoutCore.applyConfigChange();
                        layoutCore.onRefreshPage(true);
                    }
                    adPlayer.setIndent(ConfigMgr.getInstance().getReadConfig().mIndentLength);
                    break;
            }
        };
        fSetting.setListener(mEvent);
        lSetting.setListener(mEvent);
        settingDetailWindow.setOnOtherClickListener(v -> {
            if (v.getId() == com.torbedor.read.storyaholic.R.id.layout_auto) {
                ReadModelFunKt.traceReadSettingEvent("edit_read_setting_auto_read", "b");
                ConfigMgr.getInstance().getReadConfig().setEnableAutoTurnPage(true);
                // When an ad is due, clicks on the detail view are disabled before auto-scroll
                // starts.
                if (getDelegate().shouldShowAd()) {
                    getDelegate().getReadDetailView().setEnAbleClick(false);
                }
                startAutoScroll();
                mControl.dissmiss(900000001);
            } else if (v.getId() == com.torbedor.read.storyaholic.R.id.layout_page) {
                int index = (Integer) v.getTag();
                // A missing book counts as not allowing auto turn, so the dialog gets true as its
                // last argument.
                boolean isAuto = bookHolder == null ? false : bookHolder.hasPreview();
                DialogHelper.openPageDialog(APP.getCurrActivity(), 18, index, !isAuto);
            } else if (v.getId() == com.torbedor.read.storyaholic.R.id.layout_more) {
                openBookSetting();
            } else if (v.getId() == com.torbedor.read.storyaholic.R.id.iv_setting_buttom_setting) {
                mControl.dissmiss(settingDetailWindow.getId());
                // Reopening the settings waits 250 ms after this window is dismissed. The
                // directory below waits 200 ms.
                APP.getCurrHandler().postDelayed(new SettingOpenTask(Activity_BookBrowser_TXT.this), 250);
            } else if (v.getId() == com.torbedor.read.storyaholic.R.id.iv_setting_buttom_night) {
                // Night mode is toggled to the opposite of the current general config value.
                setFinishState(!ConfigMgr.getInstance().getGeneralConfig().mEnableNight);
                refreshMenuTheme();
                AbsWindow window = mControl.getMenuWindows();
                if (window instanceof ReadMenu_Bar) {
                    ReadMenu_Bar menuBar = (ReadMenu_Bar) window;
                    menuBar.updateNightIcon();
                    menuBar.refresh();
                }
            } else if (v.getId() == com.torbedor.read.storyaholic.R.id.iv_setting_buttom_directory) {
                mControl.dissmiss(settingDetailWindow.getId());
                SystemBarUtil.closeNavigationBar(Activity_BookBrowser_TXT.this);
                mHandler.postDelayed(new ChapterClickTask(Activity_BookBrowser_TXT.this), 200);
            }

        });
        // The immersive flag must be set before show so the window lays out with it.
        settingDetailWindow.isImmersive = isImmersiveEnabled();
        // 900000001 is the id this window is dismissed by elsewhere. closeNavigationBarIfNoWindow
        // checks the same id.
        mControl.show(900000001, settingDetailWindow, false);
        BEvent.firebaseScreenEvent("read_setting");
    }

    public void startTts() {

        // The checks run in this order: fee page, book permission, then network. The first failure
        // shows its toast and stops.
        if (layoutCore.isHtmlFeePageCur()) {
            APP.showToast(com.torbedor.read.R.string.fee_page_TTS_toast);
            return;
        }

        if (bookHolder != null && !bookHolder.canTextToSpeech()) {
            APP.showToast(com.torbedor.read.R.string.book_forbiden_tts);
            return;
        }
        // A device info code of -1 is treated as having no network.
        if (Device.getDeviceInfoCode() == -1) {
            APP.showToast(com.torbedor.read.R.string.net_error_toast);
            return;
        }
        // After playback starts, the playing book id is recorded and the chapter after the current
        // one is requested from cache.
        ttsManager.startTTSPlayer();
        TTSManager.playingBookId = getBookIdValue();
        onDownChapByCache(layoutCore.getChapIndexCur() + 1);
    }

    public void dismissMenu() {
        // The menu is dismissed only when it agrees it can close. Otherwise the call does nothing.
        if (mControl != null && mControl.canCloseMenu()) {
            mControl.dissmiss(900000000);
        }
    }

    public void stopTts() {
        if (ttsManager != null) {
            ttsManager.stop(BID.StopReason.notRecord, true);
        }
    }

    public void openBookInShelf() {
        // There is no shelf entry to open without a book item. The key carries the item's mID and
        // mType.
        if (bookHolder == null || bookHolder.bookItem == null) {
            return;
        }
        CacheKey key = new CacheKey();
        key.timestamp = bookHolder.bookItem.mID;
        key.revision = bookHolder.bookItem.mType;
        HomeBookShelfFragment.openFromCacheKey(key);
    }

    /**
     * With a pending highlight, that highlight is saved and queued for cloud sync. Otherwise a new
     * highlight is created at the stored colour. Either way the selection is cleared at the end.
     */
    public void toggleHighlight() {
        if (bookHighLight != null) {
            bookHolder.addHighLight(bookHighLight);
            if (bookHighLight != null) {
                String bookId = SyncUtils.getBookKey(bookHolder.getBookItem());
                if (!StringUtils.isBlank(bookId)) {
                    // The sync key combines the book key with the highlight's start and end
                    // positions. A blank book key skips the sync, but the pending highlight is
                    // still dropped.
                    String bookKey = SyncUtils.joinBookKey3(bookId, bookHighLight.positionS, bookHighLight.positionE);
                    ArrayList<String> notes = new ArrayList<String>();
                    notes.add(bookKey);
                    CloudSyncManager.getInstance().queueItems(2, bookId, notes);
                }
                bookHighLight = null;
            }
        } else {
            // The default colour is opaque ARGB, used until a colour has been stored under
            // "HighlightColor".
            int color = SPHelper.getInstance().getInt("HighlightColor", 0xffff7200);
            long ret = bookHolder.addHighlight(null, color);
            // The feature task is recorded whether or not the note was added.
            TaskMgr.getInstance().addFeatureTask(16);
            // A negative result means the note already exists. Only a successful add logs the
            // colour event.
            if (ret < 0) {
                APP.showToast(com.torbedor.read.R.string.add_bookNote_isExist);
            } else {
                HashMap<String, String> argMap = new HashMap<String, String>();
                argMap.put("color", String.valueOf(color));
                argMap.put("tg", "pan");
                BEvent.event("ps_color", argMap);
            }
        }
        clearHighLight();
    }

    public void closeNavigationBarIfNoWindow() {
        // The navigation bar is hidden only when none of the three windows 900000001, 900000000 or
        // 800000000 is showing.
        if (!mControl.isShowing(900000001) && !mControl.isShowing(900000000) && !mControl.isShowing(800000000)) {
            SystemBarUtil.closeNavigationBar(Activity_BookBrowser_TXT.this);
        }
    }

    public boolean isMenuShowing() {
        // A null control counts as no menu showing.
        if (mControl == null) return false;
        return mControl.isShowing(800000000);
    }

    /**
     * Synchronized and reusing one ChapterNotePanel, so repeated opens rebuild its listeners and
     * contents rather than creating a second panel.
     */
    private synchronized void showChapterMenu(boolean openLastTab) {
        if (notePanel == null) {
            notePanel = new ChapterNotePanel();
        }
        notePanel.setPendingPosition(feeUnit);
        notePanel.setWindowStatusListener(new ListenerWindowStatus() {
            @Override
            public void onOpened(int windowId) {}

            @Override
            public void onClosed(int windowId) {
                setBookHolder(Activity_BookBrowser_TXT.this, null);
                ChapterDownloadManager2.getInstance().setListener(null);
            }
        });
        notePanel.setDialog(new NoteCallback() {
            @Override
            public void onItemClick(Object data, NoteItem itemKind, int index) {
                // The menu window is dismissed before navigating, so the jump is not hidden behind
                // it.
                getWindowControlOf(Activity_BookBrowser_TXT.this).dissmiss(900000001);
                if (getDelegate().hasBetweenPageAd() && bookHolder != null && bookHolder.bookItem != null) {
                    refreshBookmarks(Activity_BookBrowser_TXT.this);
                }

                if (itemKind instanceof ChapterCatalogAdapter) {
                    ChapterItem chapter = (ChapterItem) data;
                    layoutCore.onGotoChap(chapter.getId());
                    HashMap<String, String> eventData = new HashMap<>();
                    // Chapter ids are 0-based in the engine but reported 1-based; id 0 is sent as
                    // cid "1".
                    eventData.put("cid", String.valueOf(chapter.getId() + 1));
                    BEvent.event("bkmu0901", eventData);
                    int chapterid = chapter.getId();
                    gotoChapterFor(Activity_BookBrowser_TXT.this,chapterid);
                    EventTracker.trackEvent(new ClickChapterItemEvent(String.valueOf(getBookIdValue()), chapter.getName(), String.valueOf(chapter.getId() + 1)));
                } else if (itemKind instanceof BookmarkItem) {
                    BookMark bookmark = (BookMark) data;
                    layoutCore.onGotoPosition(bookmark.position);
                } else if (itemKind instanceof HighlightItem) {
                    BookHighLight highlight = (BookHighLight) data;
                    // A highlight is opened at its start position.
                    layoutCore.onGotoPosition(highlight.positionS);
                }
            }

            @Override
            public void onItemLongClick(View anchorView, Object data, NoteItem itemKind, int index) {
                // Catalog entries have no long-press action; only bookmark and highlight rows open
                // a menu.
                if (itemKind instanceof ChapterCatalogAdapter) {
                } else if (itemKind instanceof BookmarkItem) {
                    getNotePanel(Activity_BookBrowser_TXT.this).showHighlightMenu(Activity_BookBrowser_TXT.this, data, anchorView);
                } else if (itemKind instanceof HighlightItem) {
                    getNotePanel(Activity_BookBrowser_TXT.this).showNoteMenu(Activity_BookBrowser_TXT.this, data, anchorView);
                }
            }
        });
        // Stays null when the detail body or its book detail is missing, and the panel then gets a
        // null name.
        String bookName = null;
        if (getDelegate().getBookDetailBody() != null && getDelegate().getBookDetailBody().getBook_detail() != null) {
            bookName = getDelegate().getBookDetailBody().getBook_detail().getName();
        }
        notePanel.showChapterList(mControl, bookHolder, layoutCore, configChanger.getRenderConfig(), bookName);
        if (highLighter != null && bookHolder != null) {
            highLighter.setBookMarks(bookHolder.getBookMarks());
        }
    }

    public static boolean setPendingFlag(Activity_BookBrowser_TXT activity, boolean flag) {
        activity.flagR = flag;
        return flag;
    }

    private void showProgressText(String message) {
        // The overlay is inflated once and kept for later calls.
        if (rootView == null) {
            rootView = (ViewGroup) View.inflate(this, R.layout.immersive_text_progress, null);
            View view = rootView;
            // A null listener still makes the view clickable, so taps on the overlay do not reach
            // the page underneath.
            view.setOnClickListener(null);
        }
        // Attached only while it has no parent, so repeated calls never add it twice; while it is
        // already shown, a new message is not applied.
        if (rootView.getParent() == null) {
            TextView textView = (TextView) rootView.findViewById(R.id.alert_text_show_id);
            textView.setText(message);
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            getWindow().addContentView(rootView, params);
        }
    }

    private void reportOpenFailure(boolean permanent) {
        Map<String,String> map = new HashMap<String, String>();
        // Permanent failures report "90005" and show window 4; others report "90003" and show
        // window 1.
        String code = permanent ? "90005" : "90003";
        map.put("c", code);
        // The engine error code and text are only added when a LayoutCore exists.
        if (layoutCore != null) {
            ZLError error = layoutCore.getOpenError();
            map.put("sc", error.code + "");
            map.put("msg", error.toString());
        }
        map.put("b", getBookIdValue() + "");

        if (bookHolder != null && bookHolder.bookItem != null) {
            map.put("p", bookHolder.bookItem.mFile);
        } else {
            // The path key is always present, empty when there is no book item.
            map.put("p", "");
        }

        ReadModelFunKt.traceReadFailEvent("open_book_failure", map);
        releaseResources();
        showWindowById(permanent ? 4 : 1);
        refreshPageOptions();
        bookOpenHelper.onResume();
        if (pageState != null) {
            pageState.onPrepare();
        }
        // The activity finishes 400 ms later, after the failure window has been shown.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 400L);
    }

    public static void setHighlightColor(Activity_BookBrowser_TXT activity, int color) {
        activity.applyHighlightColor(color);
    }

    public static void dispatchStatusCodeFor(Activity_BookBrowser_TXT activity, int statusCode) {
        activity.dispatchStatusCode(statusCode);
    }

    public static boolean setRewardPending(Activity_BookBrowser_TXT activity, boolean flag){
        activity.isRewardPending = flag;
        return flag;
    }

    public static void applyFinishState(Activity_BookBrowser_TXT activity, boolean finishState) {
        activity.setFinishState(finishState);
    }

    public static int setOpenIndex(Activity_BookBrowser_TXT activity, int index) {
        activity.chapterIndex = index;
        return index;
    }

    private void logAdMessage(String info) {
        LOG.I("ZyMaxAd", "(底通,插页,订单) " + info);
    }

    public static void gotoChapterFor(Activity_BookBrowser_TXT activity, int chapterId) {
        activity.loadFeePage(chapterId);
    }

    public static void openTtsPanelFor(Activity_BookBrowser_TXT activity, int speed) {
        activity.openTtsPanel(speed);
    }

    public void observeFeeInfo() {
        int bookId = getBookIdValue();
        // A book id of 0 or below requests no price; only an engine fee page already on screen is
        // reloaded and redrawn.
        if (bookId <= 0) {
            if (layoutCore.isHtmlFeePageCur()) {
                layoutCore.reloadChapterPatchItem(true);
                layoutCore.onRefreshPage(true);
            }
        } else {
            // Both observers are registered before loadBookPrice, so its result reaches them.
            readViewModel.getBookPrice().observe(this, feeInfo -> {
                if (feeInfo != null) {
                    feeUnit = feeInfo.getFee_unit();
                    pricePerUnit = feeInfo.getPrice_per_unit();
                    freeChapterCount = feeInfo.getFree_chapter_count();
                    if (bookHolder != null) {
                        bookHolder.bookPrice = feeInfo;
                    }
                    ReadTracker.Companion.getWordCount().set(feeInfo.getWord_count());
                    ReportHelper.logEventSafe(new EventGotFeeUnit(feeUnit));
                    // A price per unit of 0 refreshes the fee entry in the menu bar.
                    if (pricePerUnit == 0 && readMenuBar != null) {
                        readMenuBar.refreshFeeEntry();
                    }
                }
            });
            readViewModel.getMaxDiscountBanner().observe(this, maxDiscountBanner -> {
                // The discount banner is applied only to paid books, only with a non-empty text,
                // and only while the app is in the foreground.
                if (pricePerUnit != 0) {
                    if (readMenuBar != null && !TextUtils.isEmpty(maxDiscountBanner.getMaxDiscountStr()) && !APP.isAppInBackground()) {
                        readMenuBar.setPackageOrderDiscount(maxDiscountBanner.getMaxDiscountStr());
                    }
                }
            });
            readViewModel.loadBookPrice(bookId + "");
        }
    }

    /**
     * Created on first use and bound to this activity; later calls return the same instance.
     */
    public ThirdPayFlow getSelectionHelper() {
        ThirdPayFlow result = selectionHelper;
        if (result == null) {
            result = new ThirdPayFlow();
            selectionHelper = result;
            result.setActivity(this);
        }
        return result;
    }

    public PopupManager getMenuHelper() {
        PopupManager loader = catalogLoader;
        PopupManager result = loader;
        if (loader == null) {
            result = new PopupManager(this);
            catalogLoader = result;
        }
        return result;
    }

    /**
     * The color is saved as the default before it is applied, so later selections use it too.
     */
    private void applyHighlightColor(int color) {
        SPHelper.getInstance().setInt("HighlightColor", color);
        if (highLighter != null) {
            highLighter.setSelectColor(color);
        }
        // With a highlight selected, only its color changes and the page is redrawn; otherwise a
        // new highlight is added from the current selection.
        if (bookHighLight != null) {
            bookHolder.updateHighLightColor(bookHighLight, color);
            layoutCore.editHighlightItem(bookHighLight.id, bookHighLight.getType(), bookHighLight.getType());
            layoutCore.onRefreshPage(false);
            clearHighLight();
        } else {
            long bookMarkIndex = bookHolder.addHighlight(null, color);
            // A negative index means the highlight already exists; the selection is still cleared.
            if (bookMarkIndex < 0) {
                APP.showToast(R.string.add_bookNote_isExist);
            }

            clearHighLight();
        }

        HashMap<String, String> eventData = new HashMap<>();
        eventData.put("color", String.valueOf(color));
        BEvent.event("ps_color", eventData);
        TaskMgr.getInstance().addFeatureTask(16);
    }

    public static int setChapterIndex(Activity_BookBrowser_TXT activity,int chapterIndex){
        activity.lastTapIndex = chapterIndex;
        return chapterIndex;
    }

    private void dispatchStatusCode(int statusCode) {
        // Codes 3, 4 and 5 map to 1001, code 12 to 1002; any other code does nothing.
        switch (statusCode) {
            case 3: {
                onGuideResult(statusCode, 1001);
                break;
            }
            case 4: {
                onGuideResult(statusCode, 1001);
                break;
            }
            case 5: {
                onGuideResult(statusCode, 1001);
                break;
            }
            case 12: {
                onGuideResult(statusCode, 1002);
                break;
            }
        }
    }

    public static void dispatchMessage(Activity_BookBrowser_TXT activity, int messageId, String detail) {
        activity.sendFeedback(messageId, detail);
    }

    private int resolveOpenMode(int openMode) {
        int resultMode = openMode;
        // Limited books ignore the requested mode: 2 when ConfigHolder reports unlocked, 1
        // otherwise.
        if (bookHolder != null && bookHolder.isZYEpubTrail()) {
            ConfigHolder config = ConfigHolder.INSTANCE;
            if (config.isUnlocked()) {
                resultMode = 2;
            } else {
                resultMode = 1;
            }
        }
        return resultMode;
    }

    private void handleChapterChange(int chapterBefore, int chapterAfter) {
        // Runs on the work handler; only setReadPosition is sent back to the UI thread.
        bookOpenHelper.getWorkHandler().post(new Runnable() {
            @Override
            public void run() {
                // A true result from checkChapterAllowed ends the handling here, with no position
                // change.
                if (interceptChapterDownload(chapterBefore, chapterAfter, "onJNIEventDownChapByTTS")) {
                    return;
                }
                // With a device info code of -1 the chapter is not moved and speech is paused.
                if (Device.getDeviceInfoCode() == -1) {
                    APP.showToast(R.string.chapter_accept_fail);
                    ttsManager.pause();
                } else {
                    // Written on the worker thread and read later by the UI runnable, which uses
                    // whatever value the field holds then.
                    currentPage = chapterAfter;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setReadPosition(currentPage, 1);
                        }
                    });
                }
            }
        });
        return;
    }

    public static void showTip(Activity_BookBrowser_TXT activity, String message) {
        activity.reportTopButtonClick(message);
        return;
    }

    public static RecommendBook setRecommendBook(Activity_BookBrowser_TXT activity,RecommendBook recommendBook) {
        activity.recommendBook = recommendBook;
        return recommendBook;
    }

    @Subscribe
    public void onAdEvent(EventDoneRewardedVideoAd event) {
        if (event == null) {
            return;
        }
        if (pageState != null) {
            if (pageState.getPageCount() == 3) {
                pageState.onDisplayUpdate();
                // A left time of 0 shows the earned message, but only while the page state reports
                // a count of 3.
                if (event.getLeftTime() == 0) {
                    binding.textH5.setText(APP.getString(R.string.read_rewarded_voide_earn_number));
                }
            }
        }
        // pageCount takes the left time and currentRequestId the total time from the event.
        pageCount = event.getLeftTime();
        currentRequestId = event.getTotalTime();
        // Pending state is kept when the event is also leaving the reader.
        if (!event.isExitReader()) {
            resetPendingState();
        }
    }

    public void exitReader(boolean animate) {
        APP.clearBookStatus();
        bookOpenHelper.reportBookReadEnd("返回");

        try {
            if (bookHolder != null) {
                // Page index and a zero scroll offset are stored before cancelOpen and before the
                // book item is read for the close events.
                bookHolder.setPageIndex(lastPageIndex);
                bookHolder.setScrollOffset(0.0F, 0.0F);
                layoutCore.cancelOpen();
                BookItem book = bookHolder.getBookItem();
                if (ExperienceOpenBookManager.getInstance().isBookOpen()) {
                    ExperienceOpenBookManager.getInstance().closeBook(Account.getInstance().getUserName(), book, flagI);
                }
                BEvent.firebaseEvent("book_read_click", "book_close", String.valueOf(book.mBookID), book.mName);
                CloudSyncManager.getInstance().startUpload(book.mID, DeviceInfor.mBrand + DeviceInfor.mModel);
                ChapterDownloadManager2.getInstance().removeChapter(book.mFile);
                // AutoShowInvite limits the invite prompt to one showing: it is set only when a
                // prompt was actually scheduled.
                boolean dialogShown = SPHelper.getInstance().getBoolean("AutoShowInvite", false);
                // Books with an id of 0 or below use the InviteBackShare prompt; otherwise the
                // InviteReadShare prompt needs lastPageIndex 1.
                if (!dialogShown && book.mBookID <= 0 && SPHelper.getInstance().getBoolean("InviteBackShare", false)) {
                    if (ShareInviteHelper.showImportDialogDelayed(bookHolder.getBookItem(), 1000L)) {
                        SPHelper.getInstance().setBoolean("AutoShowInvite", true);
                    }
                } else if (!dialogShown && lastPageIndex == 1 && SPHelper.getInstance().getBoolean("InviteReadShare", false)
                        && ShareInviteHelper.scheduleBookSharePrompt(bookHolder.getBookItem(), 1000L)) {
                    SPHelper.getInstance().setBoolean("AutoShowInvite", true);
                }
            }

            flagD = false;
            flagC = false;

            if (highLighter != null) {
                highLighter.recycle();
            }

            // Result 4 is set only when neither flagB nor flagQ is set.
            if (!flagB) {
                if (!flagQ) {
                    setResult(4);
                }

                flagB = false;
            }

            if (pageState != null) {
                pageState.onResume();
            }


            if (immersiveHelper != null) {
                immersiveHelper.markBookShown(String.valueOf(getBookIdValue()));
            }
        } catch (Exception e) {
            LOG.I("LOG", "===iReader Browser exitReader sava book===");
        }
        ReadSession.release();
        super.finish();
        RatingHelper.shouldCheckRating = true;
        // With animate false the exit has no animation.
        Util.overridePendingTransition(this, 0, animate ? (R.anim.anim_book_read_out) : 0);
    }

    /**
     * Returns a 1-based chapter number, or 0 when no book is open; engine index 4 gives 5.
     */
    public int getChapterNumber() {
        if ((layoutCore == null) || (!layoutCore.isBookOpened())) {
            return 0;
        }
        return layoutCore.getChapIndexCur() + 1;
    }

    private void openTtsPanel(int speed) {
        HashMap<String, String> eventData = new HashMap<>();
        eventData.put("set", String.valueOf(speed));
        BEvent.event("bkmu1302", eventData);
        EventTracker.trackEvent(new ShowTTSPanelWindowEvent());
        // Playback is paused while the panel is open; closing this same window resumes it.
        if (ttsManager.isTTSStatus(TTSStatus.Play)) {
            ttsManager.pause();
        }

        Config_Read currentConfig = ConfigMgr.getInstance().getReadConfig();
        // Mode ordinals are stored as mTTSMode, and 0 is read back as local, so Mode.local must
        // stay first in the enum.
        TtsListener.TtsType currentMode = currentConfig.mTTSMode == 0 ? TtsListener.TtsType.local : TtsListener.TtsType.online;
        ttsWindow = new WindowReadTTS(this.getApplicationContext());
        ttsWindow.setListener(new TtsListener() {
            @Override
            public boolean isVoiceAvailable(TtsListener.TtsType newMode, String voiceId) {
                // Switching to online is refused when the device info code is -1; returning false
                // leaves the mode unchanged.
                if (newMode == TtsListener.TtsType.online && Device.getDeviceInfoCode() == -1) {
                    APP.showToast(R.string.tts_tip_cannot_switch_online);
                    return false;
                }

                configChanger.setTtsMode(newMode.ordinal());
                ttsManager.setTTSMode(newMode.ordinal());
                ttsManager.setTTSVoice(voiceId);
                if (newMode == TtsListener.TtsType.local) {
                    configChanger.setTtsVoiceLocal(voiceId);
                } else if (newMode == TtsListener.TtsType.online) {
                    configChanger.setTtsVoiceOnline(voiceId);
                }

                HashMap<String, String> eventData = new HashMap<>();
                HashMap<String, String> secondaryData = new HashMap<>();
                // The first event always sends "set" as 0; the voice id goes in the second event.
                eventData.put("set", String.valueOf(0));
                secondaryData.put("tg", voiceId);
                BEvent.event(newMode == TtsListener.TtsType.local ? "bkmu130201" : "bkmu130202", eventData);
                BEvent.event(newMode == TtsListener.TtsType.local ? "bkmu13020101" : "bkmu13020201", secondaryData);

                return true;
            }


            @Override
            public void saveVoiceSelection(TtsListener.TtsType activeMode, String voiceId) {
                HashMap<String, String> map = new HashMap<>();
                map.put("val", voiceId);
                // The voice is saved in the config even when it cannot be applied right now.
                if (activeMode == TtsListener.TtsType.local) {
                    configChanger.setTtsVoiceLocal(voiceId);
                    BEvent.event("bkmu13020101", map);
                } else if (activeMode == TtsListener.TtsType.online) {
                    configChanger.setTtsVoiceOnline(voiceId);
                    BEvent.event("bkmu13020201", map);
                }

                // With a device info code of -1 only the saved choice changes; the TTS manager
                // keeps its current voice.
                if (Device.getDeviceInfoCode() == -1) {
                    APP.showToast(R.string.net_error_toast);
                } else {
                    ttsManager.setTTSVoice(voiceId);
                }
            }


            @Override
            public void onSpeedChanged(int spd) {
                configChanger.setTtsSpeed(spd);
                ttsManager.setTTSSpeed(spd);
                HashMap<String, String> eventData = new HashMap<>();
                eventData.put("val", String.valueOf(spd));
                BEvent.event("bkmu13020102", eventData);
            }


            @Override
            public void onTimingChanged(int timeout) {
                ttsManager.setTTSExitTimeout(timeout);
                // The play-by-change flag is set only for the duration of this resume and cleared
                // right after it.
                ttsManager.setPlayByChange(true);
                ttsManager.resume();
                ttsManager.setPlayByChange(false);
                ttsWindow.setTTSTimeout(timeout);
            }

            @Override
            public void onExitTTS() {
                ttsManager.stop(BID.StopReason.menu, true);
                // Closing is posted to the handler, so it runs after stop has returned.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        ttsWindow.close();
                    }
                });
            }

            @Override
            public void onDismiss() {

            }
        });
        ttsWindow.setListenerWindowStatus(new ListenerWindowStatus() {
            @Override
            public void onOpened(int windowId) {
            }

            @Override
            public void onClosed(int windowId) {
                // Only the close of this panel's own window resumes speech.
                if (ttsWindow.getId() == windowId) {
                    ttsManager.resume();
                }
            }
        });
        ttsWindow.setTtsState(currentMode, currentConfig.mTTSVoiceL, currentConfig.mTTSVoiceO, currentConfig.mTTSSpeed, ttsManager.getTTSTimeout(), ttsManager.getTTSTimeoutLevel(), ttsManager.getLocalVoiceIds(), ttsManager.getLocalVoiceNames(), ttsManager.getOnlineVoiceIds(), ttsManager.getOnlineVoiceNames());
        mControl.show(900000004, ttsWindow, false);
        return;
    }

    /**
     * These static setters return the value they assign, so a caller can use the assignment as an
     * expression.
     */
    public static boolean setAutoScrolling(Activity_BookBrowser_TXT txt, boolean autoScrolling) {
        txt.isAutoScrolling = autoScrolling;
        return autoScrolling;
    }

    // 检查 EBK 书籍的 DRM token
    private void checkEbkDrm(boolean firstTimeOpen) {
        LOG.I("EbkDRM", "checkEbkDrmToken start " + firstTimeOpen);

        // Both gates return before bookHolder is read, so finish() is never reached while checks
        // are off.
        if (APP.shouldSkipDrmCheck()) {
            return;
        }

        if (!APP.isDrmCheckEnabled()) {
            return;
        }

        // A missing holder finishes the activity. A missing book item, by contrast, only skips the
        // check.
        if (bookHolder == null) {
            finish();
            return;
        }

        BookItem bookItem = bookHolder.getBookItem();
        if (bookItem == null) {
            return;
        }

        // && binds tighter than ||, so this reads (mBookID > 0 && mType == 9) || (mType == 10 &&
        // not local && not on an HTML fee page). Type 9 is checked even on a fee page, and type 10
        // has no mBookID test.
        if (bookItem.mBookID > 0 && bookItem.mType == 9
                || bookItem.mType == 10 && !bookItem.isLocalBook() && !layoutCore.isHtmlFeePageCur()) {
            int bookID = bookHolder.getBookItem().mBookID;
            // The token check gets the core chapter index shifted by one, so core index 4 is sent
            // as 5.
            int chapterIndex = core.getPositionChapIndex(layoutCore.getPosition()) + 1;
            // Without a DRM checker, the check is skipped without notice.
            if (drmManager != null) {
                drmManager.checkToken(bookID, chapterIndex, firstTimeOpen);
            }
        }
    }

    public static ReadPanel setReadPanel(Activity_BookBrowser_TXT txt, ReadPanel panel) {
        txt.readPanel = panel;
        return panel;
    }

    // 当前章加载完成后关闭加载框
    public void hideLoadingForChapter(int chapterId) {
        // Only the chapter now shown ends loading. Completion of any other chapter leaves the
        // dialog and the flag as they are.
        if (chapterId == getChapterNumber() && APP.isReadLoading) {
            runOnUiThread(() -> hideProgressDialog());
            // The flag is cleared at once on the calling thread, while the dialog is hidden later
            // on the UI thread. A repeat call for the same chapter in between does nothing.
            APP.setReadLoading(false);
            Handler mHandler = this.mHandler;
            if (mHandler != null) {
                Runnable runnable = hideLoadingRunnable;
                if (runnable != null) {
                    // The pending loading runnable is dropped so it cannot fire after loading has
                    // ended.
                    mHandler.removeCallbacks(runnable);
                }
            }
            BaseBookReader holder = bookHolder;
            BookItem bookItem;
            String mName;
            // The event is still sent with an empty name when the holder or item is missing.
            if (holder != null && (bookItem = holder.bookItem) != null) {
                mName = bookItem.mName;
            } else {
                mName = "";
            }
            EventTracker.trackEvent(new ReadPageHideLoadingEvent("" + getBookIdValue(), "" + chapterId, mName));
        }
    }

    private void startReading(boolean needPlay) {
        if (Util.doubleClickFilter(1000L))
            return;
        boolean isTTSChangeChapter = false;
        if (ttsManager != null) {
            // Read before stop(), so it reflects playback at the time of the call.
            isTTSChangeChapter = TTSManager.mIsPlay;
            ttsManager.stop(BID.StopReason.reachEnd, true);
        }
        // TTS has already been stopped even when this returns early.
        if (bookHolder == null || bookHolder.isZYEpubTrail())
            return;
        releaseBookLoader();
        releaseChapterLoader();

        if (layoutCore.mIsAutoScrolling) {
            stopAutoReadTrace();
        }

        lastPageIndex = 1;
        // If TTS was playing, reading is not restarted here.
        if (!isTTSChangeChapter) {
            startReadOrDownload();
        }
    }

    public static ReadMenu_Bar setReadMenuBar(Activity_BookBrowser_TXT txt, ReadMenu_Bar bar) {
        txt.readMenuBar = bar;
        return bar;
    }

    private void applyBookLanguage(boolean reload) {
        core coreRef = layoutCore;
        if (coreRef == null) {
            return;
        }
        // Detection is turned off before the book is examined, so it stays off even when no book
        // item is present.
        coreRef.setEnableLanguageDetect(false);
        BaseBookReader holder = bookHolder;
        if (holder != null) {
            BookItem bookItem = holder.bookItem;
            if (bookItem != null) {
                // 语言码 "12" 按泰语书排版
                if ("12".equals(bookItem.mBookLanguage)) {
                    layoutCore.setThaiBook();
                    // reload only matters for the Thai branch; other books are not re-laid out.
                    if (reload) {
                        layoutCore.reloadPage();
                    }
                } else {
                    int mBookID = bookHolder.bookItem.mBookID;
                }
            }
        }
    }

    public static ReadDialog setReadDialog(Activity_BookBrowser_TXT txt, ReadDialog dialog) {
        txt.readDialog = dialog;
        return dialog;
    }

    public FeeReadController getOrderHelper() {
        // Created on first use and reused for the life of the activity.
        if (autoScrollHelper == null) {
            autoScrollHelper = new FeeReadController(this);
        }
        return autoScrollHelper;
    }

    private void showTipAt(JNIMessageStrs message, Rect anchor) {
        if (message == null) {
            return;
        }
        showTaggingBubble(message.str1, anchor, null);
    }

    private void onOpenFail(int failCode, String failMessage) {
        // The caller gets result code 0 when flagB is set, otherwise 4. Both carry the fail code
        // and message as extras.
        int resultCode = flagB ? 0 : 4;
        Intent intent = new Intent();
        intent.putExtra("OpenFailCode", failCode);
        intent.putExtra("OpenFailMessage", failMessage);
        setResult(resultCode, intent);
        // openFailInfo must be non-null here; it is written without a check.
        OpenFailInfo info = openFailInfo;
        info.failCode = failCode;
        info.failMessage = failMessage;
        flagQ = true;
        showOpenFailView();
        BEvent.firebaseEvent("book_read_click", "book_fail", "", "reason_code_" + failCode);
    }

    private void onDownloadChapterByScroll(int requestCode, int chapterIndex) {
        // The checks run on the read handler's thread. Only the position change goes back to the
        // UI thread.
        bookOpenHelper.getHandler().post(() -> {
            if (interceptChapterDownload(requestCode, chapterIndex, "onJNIEventDownChapByScroll")) {
                return;
            }
            // 无网络时停止自动翻页
            if (DeviceInfor.getNetType(this) == -1) {
                APP.showToast(com.torbedor.read.R.string.chapter_accept_fail);
                // With no layout core, only the toast is shown, and auto scrolling is not stopped.
                if (layoutCore != null) {
                    ReadModelFunKt.traceReadSettingEvent("edit_read_setting_auto_read", "e");
                    layoutCore.onStopAutoScroll();
                    layoutCore.notifyDownLoadChapFinish(false);
                }
                return;
            }
            // The UI runnable reads this field when it runs, not the captured argument. It
            // therefore goes to whichever chapter was stored last.
            pendingChapterIndex = chapterIndex;
            runOnUiThread(() -> setReadPosition(pendingChapterIndex, 1));
        });
    }

    public static void callShowImageDialog(Activity_BookBrowser_TXT txt, String src, boolean isLocalBook,
            boolean drawEffect) {
        txt.showImageDialog(src, isLocalBook, drawEffect);
    }

    private void onDownloadChapterByTurn(int requestCode, int chapterIndex) {
        bookOpenHelper.getHandler().post(() -> {
            if (interceptChapterDownload(requestCode, chapterIndex, "onJNIEventDownChapByTurn")) {
                return;
            }
            pendingChapterIndex = chapterIndex;
            runOnUiThread(() -> setReadPosition(pendingChapterIndex, 1));
        });
    }

    public static void callOnOpenFail(Activity_BookBrowser_TXT txt, int failCode, String failMessage) {
        txt.onOpenFail(failCode, failMessage);
    }

    public int getFeeUnit() {
        return feeUnit;
    }

    public void setKeyTouchEnabled(boolean enabled) {
        if (layoutCore == null) {
            return;
        }
        LOG.E("JJTYTY", "setConfigEnableKeyTouchEvent = " + enabled);
        layoutCore.setConfigEnableKeyTouchEvent(enabled);
        // isTouchLocked holds the same value that was passed to the core. It is left unchanged
        // when there is no layout core.
        isTouchLocked = enabled;
    }

    private void clearHighlight(boolean isRedraw) {
        mControl.dissmiss(900000003);
        getHighLighter().clearPicture();
        layoutCore.exitHighlight();
        // Without isRedraw, the cleared highlight stays on screen until something else refreshes.
        if (isRedraw)
            postRefresh();
    }

    public static void callHandleBookItem(Activity_BookBrowser_TXT txt, BookItem item) {
        txt.handleBookItem(item);
    }

    public BookItem getBookItem() {
        if (bookHolder != null && bookHolder.getBookItem() != null) {
            return bookHolder.getBookItem();
        }
        return null;
    }

    public static void callUpdateReadTime(Activity_BookBrowser_TXT txt, long time) {
        txt.updateReadTime(time);
    }

    private void downloadDrmToken(int bookId) {
        // The old token file is deleted before any check, so it is also gone on the no-network and
        // retry-limit exits.
        FILE.delete(EbkDrmPaths.getBookPath(bookId));
        bookHolder.getBookItem().mBookID = bookId;
        // A missing network fails with code 6 and does not use up a retry.
        if (DeviceInfor.getNetType(this) == -1) {
            setOpenFailCode(6);
            mHandler.sendEmptyMessage(405);
            return;
        }
        // Counts 0, 1 and 2 pass, so at most three token requests are made. The fourth call fails
        // with 20704. The count rises when a request is sent, whatever its outcome.
        if (drmRetryCount > 2) {
            setOpenFailCode(20704);
            mHandler.sendEmptyMessage(405);
            return;
        }
        DRMHelper helper = new DRMHelper();
        helper.setDataCallback(new DrmTokenCallback() {
            @Override
            public void onError(int code, String message) {
                Activity_BookBrowser_TXT.callOnOpenFail(Activity_BookBrowser_TXT.this, code, message);
                Activity_BookBrowser_TXT.this.mHandler.sendEmptyMessage(405);
            }

            @Override
            public void onTokenReceived(String mDRMToken) {
                try {
                    BookItem item = Activity_BookBrowser_TXT.this.bookHolder.getBookItem();
                    // Decoding comes first, so a malformed token throws before the item, the
                    // database or the file is touched, and ends in 405.
                    byte[] tokenBytes = Base642.decode(mDRMToken);
                    item.mDRMToken = mDRMToken;
                    DBAdapter.getInstance().updateBook(item);
                    FILE.writeFile(tokenBytes, EbkDrmPaths.getBookPath(bookId));
                    // 410 is sent only after the item, the database row and the token file have
                    // all been updated.
                    Activity_BookBrowser_TXT.this.mHandler.sendEmptyMessage(410);
                } catch (Exception e) {
                    e.printStackTrace();
                    Activity_BookBrowser_TXT.this.mHandler.sendEmptyMessage(405);
                }
            }
        });
        helper.requestDrmAuth(bookId, true);
        drmRetryCount++;
    }

    public static ReadHelper setReadHelper(Activity_BookBrowser_TXT txt, ReadHelper helper) {
        txt.readHelper = helper;
        return helper;
    }

    public void applyRequestedOrientation(int orientation) {
        super.setRequestedOrientation(orientation);
    }

    private void showFeeDialog(int chapterIndex, String title) {
        core coreRef = layoutCore;
        if (coreRef != null && coreRef.isBookOpened() && layoutCore.isHtmlFeePageCur()) {
            BaseBookReader holder = bookHolder;
            if (holder != null) {
                BookItem book = holder.bookItem;
                // book is dereferenced without a check, so the holder must carry a book item here.
                ChapterFeeState feeState = FeeReadController.CACHE_HELPER.getOrCreateChapterFee(book.mBookID, chapterIndex);
                if (feeState.hasFeeInfo()) {
                    BaseReadModels readModel = null;
                    // There are three outcomes: single-chapter purchase, batch purchase, or
                    // recharge when the fee cannot be afforded. A missing purchase view ends the
                    // method with no event.
                    if (feeState.canAffordFee()) {
                        if (feeState.isUnitCoin()) {// 单章订购
                            FeeViewInRead chapterBuyView = FeeReadController.CACHE_HELPER.getFeeViewInRead(this, getBookIdValue(), chapterIndex);
                            if (chapterBuyView == null) {
                                return;
                            }

                            GetReadPageChargeBlock block = new GetReadPageChargeBlock(book.mBookID + "", book.mName, FromPageHelper.instance.classifyBook(book.mBookID + ""), FILE.getExt(book.mFile));
                            block.setContents(chapterBuyView.getViewContents());
                            readModel = block;
                        } else {
                            FeeGaldeLixView feeView = FeeReadController.CACHE_HELPER.getFeeGaldeLixView(this, getBookIdValue(), chapterIndex);
                            if (feeView == null || feeView.getReadOrder() == null) {
                                return;
                            }
                            GetReadPageChargeBlock block = new GetReadPageChargeBlock(book.mBookID + "", book.mName, FromPageHelper.instance.classifyBook(book.mBookID + ""), FILE.getExt(book.mFile));
                            block.setContents(feeView.getViewContents());
                            readModel = block;
                        }
                    } else {
                        FeeRechargeView feeRechargeView = FeeReadController.CACHE_HELPER.getFeeRechargeView(this, getBookIdValue(), chapterIndex);
                        if (feeRechargeView != null) {
                            VipProductCashier productCashier = feeRechargeView.getVipProductCashier();
                            if (productCashier != null) {
                                String normalPrice = productCashier.getNormalPriceShow();
                                String showText = normalPrice;
                                // A non-empty introductory price replaces the normal price in the
                                // reported text.
                                if (!TextUtils.isEmpty(productCashier.getIntroducePriceShow())) {
                                    String IntroducePrice = productCashier.getIntroducePriceShow();
                                    showText = IntroducePrice;
                                }
                                // The VIP event is sent here with its own timestamp and arrive
                                // key. readModel stays null, so the shared block below skips it.
                                GetReadpageVipContent readModels = new GetReadpageVipContent("书城书", book.mName, title, chapterIndex + "", book.mBookID + "", productCashier.getProductId(), showText + "_" + productCashier.getNameShow());
                                readModels.setEvent_time(ActivityStack.INSTANCE.getJniTimestamp() + "");
                                readModels.setPage_arrive_key(EnterReadPage.Companion.getS_page_arrive_key());
                                EventTracker.trackEvent(readModels);
                            } else {
                                GetReadPageReChargeBlock readPageReChargeBlock = new GetReadPageReChargeBlock(book.mBookID + "", book.mName, FromPageHelper.instance.classifyBook(book.mBookID + ""), FILE.getExt(book.mFile));
                                readModel = readPageReChargeBlock;
                                readPageReChargeBlock.set_auto_buy(getOrderHelper().getAutoBuy());
                            }
                        }
                    }

                    if (readModel != null) {
                        readModel.setChapter(title);
                        // cid comes from getChapterNumber(), not from the chapterIndex argument.
                        readModel.setCid(getChapterNumber() + "");
                        FromPageHelper.instance.fillFromIntent(readModel, getIntent());
                        EventTracker.trackEvent(readModel);
                    }
                }
            }
        }
    }

    private void openLastPageRecommend(boolean isComplete) {
        Intent intent = new Intent(this, ActivityReadLastPageRecommend.class);
        // The book id travels as a string extra, and the result comes back under request code
        // 12291.
        intent.putExtra("topicId", String.valueOf(bookHolder.getBookItem().mBookID));
        intent.putExtra("topicName", bookHolder.getBookItem().mName);
        intent.putExtra("isComplete", isComplete);
        intent.putExtra("KEY_AUTHOR_NAME", bookHolder.getBookItem().mAuthor);
        intent.putExtra("KEY_CAN_SHOW_RECOMMEND_V2", true);
        startActivityForResultSafely(this, intent, 12291);
        Util.overridePendingTransition(this);
    }

    private void showTagPopup(JNIMessageStrs message, Rect anchor) {
        releaseBookLoader();
        tagPopup = new TextTagPopup(this, bookHolder, containerLayout, anchor);
    }

    public static boolean setAutoScrollPending(Activity_BookBrowser_TXT txt, boolean pending) {
        txt.isAutoScrollPending = pending;
        return pending;
    }

    public String getChapterName(int chapterIndex) {
        String name = "";
        if (chapterIndex >= 0 && chapterIndex <= layoutCore.getCatalogCount()) {
            Object catalogItem = layoutCore.getCatalogItemByPositon(chapterIndex);
            if (catalogItem != null && catalogItem instanceof ChapterItem) {
                name = ((ChapterItem) catalogItem).getName();
            }
        }
        return name;
    }

    private void loadFeePage(int chapterIndex) {
        mHandler.post(() -> {
            // 该章节不能在文本内购买时，刷新这一章
            if (layoutCore.isHtmlFeePageCur() && !getOrderHelper().canOrderInRead(bookHolder, chapterIndex)) {
                // Example: a paged book gets mode 3 and any other book gets 1. A feeUnit of 10
                // forces 3 either way.
                int paintMode = bookHolder.isPagedType() ? 3 : 1;
                setReadPosition(chapterIndex, feeUnit != 10 ? paintMode : 3);
            }
        });
    }

    public static RewardVideoInfo setRewardVideoInfo(Activity_BookBrowser_TXT txt, RewardVideoInfo info) {
        txt.rewardVideoInfo = info;
        return info;
    }

    public void removeFromShelf(boolean force) {
        BaseBookReader holder = bookHolder;
        if (holder != null) {
            BookItem bookItem = holder.bookItem;
            if (bookItem != null && bookItem.mAddToShelf == 1) {
                BookItem item = DBAdapter.getInstance().queryBook(bookHolder.bookItem.mFile);
                // Read as (item != null && item.mAddToShelf == 0) || force. With force set, the
                // stored row is not consulted, but the in-memory flag must still be 1.
                if (item != null && item.mAddToShelf == 0 || force) {
                    bookHolder.bookItem.mAddToShelf = 0;
                    DBAdapter.getInstance().updateBookAddShelf(bookHolder.bookItem);
                    getPageController().onShelfChanged();
                }
            }
        }
    }

    public String getBookId2() {
        // "0" is returned when there is no intent or the extra is empty.
        if (getIntent() != null) {
            String stringExtra = getIntent().getStringExtra("bookId");
            if (!TextUtils.isEmpty(stringExtra)) {
                return stringExtra;
            }
        }
        return "0";
    }

    public static float callGetViewOffset(Activity_BookBrowser_TXT txt, View view, boolean flag) {
        return txt.getViewTranslation(view, flag);
    }

    public void showCommonWindow(String url) {
        (commonWindow = new CommonWindow(this)).setSize(3);
        commonWindow.setAnimationListener(animationListener);
        commonWindow.setIClickCloseIconListener(new RefreshCallback() {
            @Override
            public void onRefresh() {
                WindowManager2.getInstance()
                        .removeWindow(4, Activity_BookBrowser_TXT.getCommonWindowOf(Activity_BookBrowser_TXT.this));
            }
        });
        (webView = commonWindow.getWebView()).setmIWbViewProgListener(webProgressListener);
        webView.loadUrl(url);
        WindowManager2.getInstance().setJumpListener(layerListener);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The window is added as GONE and fills the content area.
        commonWindow.setVisibility(View.GONE);
        getWindow().addContentView(commonWindow, params);
        WindowManager2.getInstance().addWindow(4, commonWindow);
    }

    public static void callTrackMenuBar(Activity_BookBrowser_TXT txt, ReadMenu_Bar bar) {
        txt.trackMenuBar(bar);
    }

    public int getBookIdValue() {

        // A nonzero mBookID wins. Otherwise the intent's "bookId" extra is parsed, and a
        // non-numeric value gives 0.
        if (bookHolder != null && bookHolder.getBookItem() != null && bookHolder.getBookItem().mBookID != 0) {
            return bookHolder.getBookItem().mBookID;
        } else {
            String idValue = getBookId2();
            if (idValue != "0") {
                try {
                    return Integer.parseInt(idValue);
                } catch (Exception e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    private void onGuideResult(final int type, final int viewtype) {
        boolean isShowGuid = GuideUtil.shouldShowGuide(type, viewtype);
        if (isShowGuid) {
            onPageIndexChanged(type);
        } else {
            refreshReadState();
        }
    }

    public static SystemBarTintManager setNavBarTint(Activity_BookBrowser_TXT txt, SystemBarTintManager tintManager) {
        txt.navBarTint = tintManager;
        return tintManager;
    }

    private void trackTopButtonClick(String buttonName) {
        String bookId = "" + getBookIdValue();
        // An id of "0" is reported as a local book, any other as a store book. The chapter index
        // is sent one-based, so index 0 is sent as "1".
        String bookStyle = !TextUtils.isEmpty(bookId) && !"0".equals(bookId) ? "书城书" : "本地书";
        // bookHolder.bookItem must be non-null; it is read without a check.
        EventModel clickReadPageTopButton = ClickReadPageTopButton.Companion.getClickReadPageTopButton(bookId, bookStyle,
                bookHolder.bookItem.mName, layoutCore.getChapterNameCur(), String.valueOf(layoutCore.getChapIndexCur() + 1),
                FILE.getExt(bookHolder.bookItem.mFile), buttonName);
        if (getPageController().isFromBookDetail()) {
            clickReadPageTopButton.setPage_type("newbookdetail");
            clickReadPageTopButton.setPage_arrive_key(EnterBookDetailPage.Companion.getS_page_arrive_key());
        }
        EventTracker.trackEvent(clickReadPageTopButton);
    }


    private void checkChapterMd5(int chapterIndex) {
        LOG.E("@Tango", "START=====触发判断章节MD5判断逻辑=======");
        if (layoutCore.isHtmlFeePageCur()) {
            LOG.E("@Tango", "END==========付费章节头部，不处理");
            return;
        }
        // Integer addition runs before the string append, so chapter index 4 becomes the one-based
        // id "5"; this id keys chapterTaskMap, the database query and the request.
        String chapId = chapterIndex + 1 + "";
        int bookID = getBookIdValue();
        if (getBookIdValue() <= 0 || chapterIndex < 0) {
            //本地书（或章节不合法），不处理
            LOG.E("@Tango", "END===========本地书（或章节不合法）不处理。bookId = " + bookID + " & chapterIndex = " + chapterIndex);
            return;
        }
        // currentChapId must be non-null here, since equals is called on it directly.
        if (currentChapId.equals(chapId)) {
            //当前章节已校验，不处理
            LOG.E("@Tango", "END==========当前章节MD5已校验，不处理。chapId = " + chapId);
            return;
        }
        if (chapterTaskMap.containsKey(chapId)) {
            // 该章节已在正在校验的任务列表中，直接返回
            LOG.E("@Tango", "END==========当前章节正在进行校验。chapId = " + chapId + " 。正在校验的任务列表为" + chapterTaskMap);
            return;
        }


        String md5 = DBAdapter.getInstance().queryChapMD5(String.valueOf(bookID), chapId);

        ChapterMd5Bean chapterMd5Bean = new ChapterMd5Bean();
        chapterMd5Bean.setBookId(bookID + "");
        chapterMd5Bean.setChapId(chapId + "");
        chapterMd5Bean.setMd5(md5);

        // The entry is added before the request, so a repeat call for the same chapter returns
        // early at the containsKey check. This method removes it only when the reply has no body
        // or the status is 0.
        chapterTaskMap.put(chapId, chapterMd5Bean);

        HashMap<String, String> reportMap = new HashMap<>();
        reportMap.put("b", bookID + "");
        reportMap.put("c", chapId + "");
        reportMap.put("md5", md5);
        ReadModelFunKt.traceReadEvent("check_chap_md5_start", reportMap);
        LOG.E("@Tango", "前置判断条件都通过，开始MD5数据....>" + chapterMd5Bean);

        String dataUrl = "https://api.bookstore.example/store/chapter/md5?bookId=" + bookID + "&chapterId=" + chapId + "&chapterMd5=" + md5;
        RequestUtil.onGetData(false, dataUrl, (code_data1, status1, data1) -> {
            // Only status 5 has its body parsed; status 0 is reported as a network failure, and
            // any other status is not reported and leaves the map entry in place.
            if (status1 == 5) {
                try {
                    LOG.E("@Tango", "校验MD5接口返回  :" + data1);
                    JSONObject jsonObjectData = new JSONObject((String) data1);
                    JSONObject body = jsonObjectData.optJSONObject("body");
                    if (body != null) {
                        String bookId = body.optString("bookId");
                        String chapterId = body.optString("chapterId");
                        String newchapterMd5 = body.optString("chapterMd5");
                        int result = body.optInt("reload");//是否重新下载书籍，1-需要，其他-不需要
                        chapterMd5Bean.setBookId(bookId);
                        chapterMd5Bean.setChapId(chapterId);
                        chapterMd5Bean.setMd5(newchapterMd5);
                        // optString gives an empty string when chapterMd5 is absent, so a missing
                        // value counts as differing from the stored one and marks the chapter as
                        // needing an update.
                        boolean chapNeedUpdate = !newchapterMd5.equals(md5);//当前章不是最新的
                        reportMap.put("needUpdate", chapNeedUpdate + "");
                        ReadModelFunKt.traceReadEvent("check_chap_md5_ok", reportMap);
                        if (result == 1) {
                            LOG.E("@Tango", "======验证结果，需要重下载，下载中...");
                            // The fee flow gets the one-based chapter number, matching chapId.
                            getOrderHelper().showChapterFee(bookID, chapterIndex + 1);
                        } else {
                            try {
                                LOG.E("@Tango", "======验证结果，无需重新下载书籍");
                                updateChapterMd5(chapterMd5Bean, chapNeedUpdate);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        reportMap.put("msg", (String) data1);
                        ReadModelFunKt.traceReadEvent("check_chap_md5_fail", reportMap);
                        chapterTaskMap.remove(chapId);
                    }
                } catch (Exception e) {
                    reportMap.put("msg", Log.getStackTraceString(e));
                    ReadModelFunKt.traceReadEvent("check_chap_md5_fail", reportMap);
                }
            } else if (status1 == 0) {
                reportMap.put("msg", "net error: " + (data1 != null ? data1.toString() : ""));
                ReadModelFunKt.traceReadEvent("check_chap_md5_fail", reportMap);
                chapterTaskMap.remove(chapId);
            }
        });
    }

    public static void dispatchReaderState(Activity_BookBrowser_TXT txt, BookReaderState state) {
        txt.applyReaderState(state);
    }

    /** A state change for the open book is handed to its reader. */
    private void applyReaderState(BookReaderState state) {
        if (state != null && bookHolder != null && state.bookId == getBookIdValue()) {
            bookHolder.onStateChanged(state.state);
        }
    }

    /** A notice for the reader is shown as a toast. */
    private void handleReaderNotice(ReaderNotice notice) {
        if (notice != null && !TextUtils.isEmpty(notice.message)) {
            APP.showToast(notice.message);
        }
    }

    /**
     * Stores the popup and returns it unchanged so the caller can use it inline.
     */
    public static CouponArrivalPopup setPageLayout(Activity_BookBrowser_TXT txt, CouponArrivalPopup popup) {
        txt.pageLayout = popup;
        return popup;
    }

    public static void dispatchReaderNotice(Activity_BookBrowser_TXT txt, ReaderNotice notice) {
        txt.handleReaderNotice(notice);
    }

    /**
     * Stores the panel and returns it unchanged so the caller can use it inline.
     */
    public static ChapterNotePanel setChapterNotePanel(Activity_BookBrowser_TXT txt, ChapterNotePanel panel) {
        txt.chapterNotePanel = panel;
        return panel;
    }

    private void showDamagedBookDialog(final BookItem localBook) {
        if (localBook == null) return;

        LOG.I("openBook", "onDeleteDamagedBook");

        // Runs one second later. Books with mBookID above zero get the fix dialog; other books get
        // the delete dialog, and only while a visible HomeActivity is the current activity.
        APP.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (localBook.mBookID > 0) {
                    //网络书 要修复的dialog
                    LOG.I("openBook", "!localBook, show fix dialog");
                    APP.showAlertDialog(getString(R.string.title_fix_lastopen), getString(R.string.tips_lastopen_fail), R.array.alert_btn_fix_openfail_cancel, (which, isChecked, extra, alertId) -> {
                        // Only the second button with a true flag starts the repair; a device info
                        // code of -1 shows the network tip instead.
                        if (which == 1 && (Boolean) isChecked) {
                            if (Device.getDeviceInfoCode() == -1) {
                                APP.showToast(R.string.tips_cannot_fix_net_invalid);
                            } else {
                                applyOffset(Activity_BookBrowser_TXT.this, localBook.mID);
                            }
                        }
                    }, null);
                    return;
                }
                if (APP.getCurrActivity() instanceof HomeActivity) {
                    if (((HomeActivity) APP.getCurrActivity()).isShown()) {
                        // The delete dialog is offered only for books with mAddToShelf equal to 0.
                        if (localBook.mAddToShelf == 0) {
                            //本地书 要删除dialog
                            LOG.I("openBook", "localBook, show delete dialog");
                            final GroupButtonDialog groupDialog = new GroupButtonDialog(APP.getCurrActivity());
                            // The dialog cannot be cancelled by the system, so the key and
                            // outside-touch listeners below dismiss it themselves.
                            groupDialog.setCancelable(false);
                            groupDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                                @Override
                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                        if (groupDialog != null && groupDialog.isShowing()) {
                                            groupDialog.dismiss();
                                            return true;
                                        }
                                    }
                                    return false;
                                }
                            });
                            groupDialog.setCanceledOnTouchOutside(false);
                            groupDialog.setTouchListener(new AlertDialogBase.OutsideTouchListener() {

                                @Override
                                public void onOutsideTouch() {
                                    if (groupDialog != null && groupDialog.isShowing()) {
                                        groupDialog.dismiss();
                                    }
                                }
                            });
                            groupDialog.setTitle(R.string.dict_dlg_restmind_title);
                            Boolean[] checkStates = new Boolean[]{false, true};

                            TextView tipContent = groupDialog.getTipView();
                            if (tipContent != null)
                                tipContent.setPadding(0, 0, 0, 0);

                            groupDialog.setTipResource(R.string.bookshelf_no_ireaderbook_delete_content);
                            int blueColor = APP.getResources().getColor(R.color.color_font_default_title_dialog);
                            int gray = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
                            int white = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
                            groupDialog.setupButtons(new String[]{APP.getString(R.string.btn_cancel), APP.getString(R.string.bookshelf_no_ireaderbook_delete)}, checkStates, blueColor, gray, white);
                            groupDialog.setCompoundChangeListener(new Listener_CompoundChange() {

                                @Override
                                public void onCompoundChangeListener(View view, CharSequence text, int which, Object tag) {
                                    // Only a true tag adds the book to the shelf and reloads the
                                    // shelf; every button dismisses the dialog.
                                    if ((Boolean) tag) {
                                        long bookId = localBook.mID;
                                        CacheKey item = DBAdapter.getInstance().queryBookWithHolder(bookId);
                                        BookShelfManager.getInstance().addBook(item);
                                        new ShelfLoadTask(APP.getCurrHandler(), true).execute();
                                    }
                                    if (groupDialog != null && groupDialog.isShowing()) {
                                        groupDialog.dismiss();
                                    }
                                }
                            });
                            groupDialog.show();
                        }
                    }
                }
            }
        }, 1000);
    }

    /**
     * 恢复系统设置的亮屏时间
     *
     * @param isSilence 静默恢复
     */
    private void restoreScreenOffTimeout(boolean isSilence) {
        // Without permission to write system settings the timeout cannot be restored, and
        // isLightUpActive stays true on this branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)) {
            if (isSilence) {
                return;
            }
            SPHelper.getInstance().getBoolean("show_grant_system_write", true);
        } else {
            try {
                // Writes back the timeout saved in lightUpTimeSaved.
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, lightUpTimeSaved);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared even when the write throws.
            isLightUpActive = false;
        }
    }

    private void onReadBookClick(BookItem curBook, int index) {
        APP.postTask(() -> {
            if (curBook == null) return;
            String reason = null;
            // A free-download chapter is reported as freedownload even when auto-buy is also on.
            if (index < freeChapterCount) {
                reason = "freedownload";
            } else if (AutoOrderManager.isAutoOrderFast(curBook.mBookID)) {
                reason = "autobuy";
            }
            if (reason != null) {
                BEvent.firebaseEvent("book_read_click", reason, String.valueOf(curBook.mBookID), curBook.mName);
            }
            // The exposure report is sent whether or not a reason was found, but never for a null
            // book.
            bookOpenHelper.reportChapterExpose(curBook, index, true);
        });
    }


    private void reportPageDelayed(String content) {
        if (mHandler != null) {
            // After three seconds the toast is shown only if no window is open and the text is not
            // empty; the day is recorded only when it is shown.
            mHandler.postDelayed(() -> {
                boolean showing = isAnyWindowShowing();
                if (!showing) {
                    if (!TextUtils.isEmpty(content)) {
                        VipRightHelper.INSTANCE.recordShownToday();
                        VipRightHelper.INSTANCE.showToast(binding.toastViewId, content);
                    }
                }
            }, 3000L);
        }
    }


    private void showSelectionMenu(final JNIMessageStrs strs, Rect rect) {
        LOG.I("LOG", "JNIMessageStrs str1:" + strs.str1 + " str2" + strs.str2);

        // 长按菜单水平居中于选区，并限制在阅读视图宽度内
        final int w = bookView.getWidth();
        int h1 = Util.dipToPixel(getApplicationContext(), 140);
        // Centers the fixed 140dp menu on the selection: with left 100, right 300 and a menu width
        // of 280px, x = 100 + 100 - 140 = 60.
        int x = rect.left + (rect.right - rect.left) / 2 - (h1 >> 1);
        if (x < 0)
            x = 0;
        // Shifts left by the overflow so the right edge sits exactly on the view width; a menu
        // wider than the view ends with a negative x.
        if (x + h1 > w)
            x -= x + h1 - w;
        int h = Util.dipToPixel(getApplicationContext(), 50);
        // The menu first goes 5dp below the selection's bottom edge.
        int y = rect.bottom + Util.dipToPixel(getApplicationContext(), 5);

        // 下方放不下时放到选区上方，仍放不下则居中于选区
        if (y + h > bookView.getMeasuredHeight())
            y = rect.top - h - Util.dipToPixel(getApplicationContext(), 5);
        if (y < 0)
            y = rect.top + (rect.bottom - rect.top) / 2 - (h >> 1);


        // The long-press menu is built and shown only for local books; for other books nothing is
        // shown.
        if (bookHolder.getBookItem().isLocalBook()) {
            WindowHorizontal wh = new WindowHorizontal(getApplicationContext(), IMenu.initReadLongImage(), x, y, h1, h);
            wh.setListenerHorizontalMenu(new ListenerHorizontalMenu() {


                @Override
                public void onHorizontalMenu(MenuItem item) {
                    // Uses the same window id as the show call below.
                    getSelectionWindowControl(Activity_BookBrowser_TXT.this).dissmiss(900000001);
                    switch (item.mId) {
                        case 7:
                            saveOrShareImage(strs.str1, true, false);
                            break;
                        case 2:
                            saveOrShareImage(strs.str1, true, true);
                            break;
                    }

                }
            });
            mControl.show(900000001, wh, false);
        }

    }

    private void handleGotoJump(final JNIMessageStrs strs, int a0, int a1) {

        LOG.I("tts_oversea", "引擎手势跳转");
        ttsManager.onGoto(strs, a0, a1);

    }

    /**
     * The condition holds when the current page has a bookmark.
     */
    @Override
    public boolean isEnabled() {
        HighLighter highLighter = getHighLighter();
        return highLighter.currPageIsHasBookMark();
    }


    /**
     * 领取奖励
     */
    private void submitTask(Task task, boolean isFull) {
        // The prize reply is handled by the callback, which receives this activity, the task and
        // isFull.
        new RetainRepository().getPrizeInfo(task.getActivityId(), task.getId())
                .enqueue(new PrizeInfoCallback(this, task, isFull));
    }

    public void setReadPosition(int index, int offset) {
        openChapterByIndex(index, offset, false);
    }


    public void showChapterLoading(int chapterIndex) {
        showProgressDialog("", false);
        // Removing the pending runnable before posting keeps one timeout at a time, so each call
        // restarts the 30 000 ms window.
        if (hideLoadingRunnable != null) {
            if (mHandler != null) {
                mHandler.removeCallbacks(hideLoadingRunnable);
            }
            // 超时后自动隐藏loading
            mHandler.postDelayed(hideLoadingRunnable, 30 * 1000);
        }
        APP.setLoadingState(true);
        if (getBookItem() != null) {
            // Chapter numbers in these reports are one-based, like the ids in checkChapterMd5.
            EventTracker.trackEvent(new ReadPageShowLoadingEvent(String.valueOf(getBookIdValue()), String.valueOf(chapterIndex + 1), getBookItem().mName));
        }
        HashMap<String, String> properties = new HashMap<>();
        properties.put("c", chapterIndex + 1 + "");
        properties.put("b", getBookIdValue() + "");
        properties.put("curC", getChapterNumber() + "");
        EventLogger.logInfo(EventLogger.EventChannel.READ.name(), "showUnCancelProgressDialog", properties);
    }

    /**
     * Created lazily under the activity's lock so at most one presenter is built per activity.
     */
    public BookDetailPresenter getDelegate() {
        synchronized (this) {
            if (delegate == null) {
                delegate = new BookDetailPresenter(this);
            }
        }
        return delegate;
    }

    private void retryOpenBook(final long bookId) {
        LOG.I("openBook", "retryOpenBook");
        // The lookup runs on the calling thread before the task is posted; book must be non-null
        // because the task reads its fields.
        CacheKey book = DBAdapter.getInstance().queryBookWithHolder(bookId);
        APP.postTask(new Runnable() {


            @Override
            public void run() {
                LOG.I("openBook", "retryOpenBook: delete book");
                // Cache and book file are deleted first; the detail page opens one second later on
                // the application handler.
                FILE.delete(PATH.cacheFilePath(book.tag));
                FILE.delete(book.tag);
                IreaderApplication.getInstance().getHandler().postDelayed(new Runnable() {


                    @Override
                    public void run() {
                        LOG.I("openBook", "retryOpenBook: invoke goToNewBookDetail");
                        BookDetailPresenter.Companion.openBookDetailWithType(book.prefix, book.revision, String.valueOf(book.inflated), new Function0<Unit>() {


                            @Override
                            public Unit invoke() {
                                return null;
                            }
                        });
                    }
                }, 1000);
            }
        });
    }

    private void initTts(@NonNull BaseBookReader activity) {
        // Built once; later calls keep the first manager even when passed another reader.
        if (ttsManager == null) {
            ttsManager = new TTSManager(this, layoutCore, activity);
        }
    }

    private void showLostFontsTip(String[] fonts) {
        if (fonts == null) {
            return;
        }
        // The tip is only considered when no image popup, audio controller or video controller
        // exists.
        if (bookState == null && bookSettingHelper == null && bookMenuHandler == null) {
            // 每天最多提示一次
            if (Util.isToday(SPHelperTemp.getInstance().getInt("showLostFonts", 0))) {
                return;
            }
            // An empty array, or one holding only null or empty names, shows nothing.
            boolean hasLostFont = false;
            for (String font : fonts) {
                if (!TextUtils.isEmpty(font)) {
                    hasLostFont = true;
                    break;
                }
            }
            if (hasLostFont && !mControl.hasShowWindow()) {
                // The date is stored only when the tip is actually shown, so a call that finds no
                // missing font or an open window does not use up the day's tip.
                SPHelperTemp.getInstance().setInt("showLostFonts", Util.getCurrDate());
                WindowGravity gravity = new WindowGravity(getApplicationContext());
                View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.read_fonts_download, null);
                gravity.setBodyView(view);
                gravity.setBodyGravity(Gravity.BOTTOM);
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View clicked) {
                        // Uses the same window id as the show call below; the font screen is
                        // launched 300 ms after the dismiss.
                        getFontsWindowControl(Activity_BookBrowser_TXT.this).dissmiss(900000004);
                        mHandler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                FontDownloadLauncher.launch(Activity_BookBrowser_TXT.this, null, 18);
                            }
                        }, 300L);
                    }
                });
                gravity.setButtomBackground(R.drawable.bg_bar_buttom);
                mControl.show(900000004, gravity, false);
            }
        }
    }

    private void setupReadMenuBar(ReadMenu_Bar readBar) {
        boolean showPageIndex = ConfigMgr.getInstance().getReadConfig().mEnableShowPositionByPage;
        int pageCount = 1;
        if (layoutCore.isTwoPage()) {
            pageCount = 2;
        }
        // A two-page layout passes 2 as the page count and a single-page layout passes 1.
        readBar.initProgress(layoutCore, showPageIndex, 0, pageCount);

        // 在此之前,layoutCore不能为null
        final String tempPath = layoutCore.getPosition();

        readBar.setListenerChangeSeek((view, progress) -> {//点击底部Slider
            bookHolder.setFilePath(tempPath);
            // In page mode the slider value is a page number. Otherwise it is a fraction in
            // ten-thousandths, so 2500 goes to 0.25 of the book.
            if (showPageIndex) {
                bookHolder.gotoPage(progress);
            } else {
                bookHolder.gotoPercent(progress / 10000f);
            }
            BEvent.firebaseEvent("book_read_click", "book_progress_chapter", String.valueOf(bookHolder.bookItem.mBookID), bookHolder.bookItem.mName);
            bookOpenHelper.trackBottomButtonClick("slide");
        });

        readBar.setListenerSeekBtnClick((handleType, preOrNext, start, end) -> {
            BEvent.firebaseEvent("book_read_click", "book_progress_chapter_click", String.valueOf(bookHolder.bookItem.mBookID), bookHolder.bookItem.mName);
            bookHolder.setFilePath(tempPath);

            // Type 10 books treat start and end differently from other books. For them, start
            // jumps to the next chapter and end goes back one page. For every other type, end goes
            // back and start goes forward one page.
            if (bookHolder.getBookItem().mType == 10) {
                if (start) {
                    bookHolder.gotoNextChapter();
                    // The chapter refresh is posted 50 ms later instead of being called inline.
                    APP.runDelayed(Activity_BookBrowser_TXT.this::refreshCurrentChapter, 50L);
                    return;
                } else if (end) {
                    bookHolder.gotoPrevPage(0, 0);
                    return;
                } else {
                    // In page mode the target is handleType + preOrNext, so 5 and 1 give page 6.
                    // In percent mode only the sign of preOrNext counts, and 0 does nothing.
                    if (showPageIndex) {
                        bookHolder.gotoPage(handleType + preOrNext);
                    } else {
                        if (preOrNext > 0) {
                            bookHolder.gotoNextPage(0, 0);
                        } else if (preOrNext < 0) {
                            bookHolder.gotoPrevPage(0, 0);
                        }
                    }
                }
            } else {
                if (end) {
                    bookHolder.gotoPrevPage(0, 0);
                } else if (start) {
                    bookHolder.gotoNextPage(0, 0);
                } else {
                    if (showPageIndex) {
                        bookHolder.gotoPage(handleType + preOrNext);
                    } else {
                        if (preOrNext > 0) {
                            bookHolder.gotoNextPage(0, 0);
                        } else if (preOrNext < 0) {
                            bookHolder.gotoPrevPage(0, 0);
                        }
                    }
                }
            }

        });
        readBar.setOnClickListener(view -> {
            // Every clickable view must carry a String tag. Reset, Pre and Next are matched
            // ignoring case, and any other tag does nothing.
            String btnId = (String) view.getTag();
            if (btnId.equalsIgnoreCase("Reset")) {
                String filePath = bookHolder.getFilePath();
                // Reset only jumps when the holder still has a file path.
                if (filePath != null) {
                    bookHolder.gotoPosition(filePath);
                }
            } else if (btnId.equalsIgnoreCase("Pre")) {
                // For chapter-loaded books with fast auto-order, when the neighbouring chapter is
                // not yet available, a click caught by the double-click filter returns before any
                // event or navigation. If the check throws, the error is logged and the click
                // carries on.
                try {
                    if (bookHolder instanceof ChapterLoader) {
                        int chapterIndex = core.getPositionChapIndex(layoutCore.getPosition()) - 1;
                        if (AutoOrderManager.isAutoOrderFast(bookHolder.bookItem.mBookID)
                                && !core.hasChap(bookHolder.bookItem.mFile, chapterIndex)) {
                            LOG.I("serialChapClick", "nextChapterIndex " + chapterIndex);
                            if (Util.doubleClickFilter(0)) {
                                LOG.I("serialChapClick", "doubleClickFilter return");
                                return;
                            }
                        }
                    }
                } catch (Throwable e) {
                    LOG.E("serialChapClick", "Next err:" + e.getMessage());
                }
                BEvent.firebaseEvent("book_read_click", "book_prev_chapter", String.valueOf(bookHolder.bookItem.mBookID), bookHolder.bookItem.mName);
                // If no previous chapter exists, a toast is shown and the position stays. After a
                // move, both buttons are enabled again from the new position.
                readBar.setRemindVisible(0);
                bookHolder.setFilePath(tempPath);
                if (!bookHolder.hasPrevChapter()) {
                    APP.showToast(R.string.read_pre_Chap_frist);
                } else {
                    bookHolder.gotoPrevChapter();
                    readBar.setPreTextViewEnable(bookHolder.hasPrevChapter());
                    readBar.setNextTextViewEnable(bookHolder.hasNextChapter());
                    APP.runDelayed(Activity_BookBrowser_TXT.this::refreshCurrentChapter, 50L);
                }
                bookOpenHelper.trackBottomButtonClick("Last");
            } else if (btnId.equalsIgnoreCase("Next")) {
                try {
                    if (bookHolder instanceof ChapterLoader) {
                        int chapterIndex = core.getPositionChapIndex(layoutCore.getPosition()) + 1;
                        if (AutoOrderManager.isAutoOrderFast(bookHolder.bookItem.mBookID)
                                && !core.hasChap(bookHolder.bookItem.mFile, chapterIndex)) {
                            LOG.I("serialChapClick", "nextChapterIndex " + chapterIndex);
                            if (Util.doubleClickFilter(0)) {
                                LOG.I("serialChapClick", "doubleClickFilter return");
                                return;
                            }
                        }
                    }
                } catch (Throwable e) {
                    LOG.E("serialChapClick", "Next err:" + e.getMessage());
                }
                BEvent.firebaseEvent("book_read_click", "book_next_chapter", String.valueOf(bookHolder.bookItem.mBookID), bookHolder.bookItem.mName);
                readBar.setRemindVisible(0);
                bookHolder.setFilePath(tempPath);

                // Same flow as Pre: no next chapter shows a toast, and a move re-enables both
                // buttons and refreshes the chapter 50 ms later.
                if (!bookHolder.hasNextChapter()) {
                    APP.showToast(R.string.read_next_Chap_last);
                } else {
                    bookHolder.gotoNextChapter();
                    readBar.setPreTextViewEnable(bookHolder.hasPrevChapter());
                    readBar.setNextTextViewEnable(bookHolder.hasNextChapter());
                    APP.runDelayed(Activity_BookBrowser_TXT.this::refreshCurrentChapter, 50L);
                }
                bookOpenHelper.trackBottomButtonClick("Next");
            }
        });

        // A divide-page callback is only needed when progress is shown by page, so percent mode
        // leaves it null. A finished divide or a successful navigation sets the progress to 99.
        if (showPageIndex) {
            dividePageCallback = new JNIDividePageCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onChange(int totalPage) {
                    readBar.setPageProgress(totalPage);
                }

                @Override
                public void onEnd() {
                    readBar.setPageProgress(99);
                }
            };
        } else {
            dividePageCallback = null;
        }

        navigationCallback = new JNINavigationCallback() {
            @Override
            public void onNavigationSuccess() {
                readBar.setPageProgress(99);
            }
        };
    }

    /**
     * Returns true when the fee reload ran or was posted, and false when the activity is finishing
     * or destroyed or layoutCore is null. Off the main thread the work is posted, and the
     * lifecycle is checked again when it runs because the activity may have closed in between. So
     * true does not promise the reload happened.
     */
    public boolean refreshFeeContent(int[] idx) {
        if (!isFinishing() && !isDestroyed() && layoutCore != null) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                APP.runOnMainThread(() -> {
                    if (!isFinishing() && !isDestroyed()) {
                        layoutCore.reloadFeeHtml(idx);
                        layoutCore.onRefreshPage(true);
                    }
                });
            } else {
                layoutCore.reloadFeeHtml(idx);
                layoutCore.onRefreshPage(true);
            }
            return true;
        }
        return false;
    }

    /**
     * 显示自定义间距的界面
     */
    private void showDistanceWindow(PrioritizedItem prioritizedItem) {
        WindowReadCustomDistance readDistance = new WindowReadCustomDistance(getApplicationContext());
        readDistance.isImmersive = isImmersiveEnabled();
        // Only user drags are applied, so the initial values set below fire no changes. Spacing
        // sliders work in tenths, so 15 becomes 1.5. Margin sliders work in hundredths of an inch,
        // so 50 becomes 0.5 in before the pixel conversion. A slider that matches none of these
        // leaves statValue at 0.
        readDistance.setListenerSeek(new Slider.OnPositionChangeListener() {
            @Override
            public void onPositionChanged(Slider slider, boolean fromUser, float oldPercent, float newPercent, int oldProgress, int newProgress) {
                if (!fromUser) {
                    return;
                }
                int value = newProgress;
                int statValue = 0;
                if (readDistance.duanSlider == slider) {
                    configChanger.setFontSize(value / 10.0f);
                    statValue = 1;
                } else if (readDistance.lineSlider == slider) {
                    configChanger.setLineSpacing(value / 10.0f);
                    statValue = 2;
                } else if (readDistance.udSlider == slider) {
                    value = Util.inToPixel(getApplicationContext(), value / 100f);
                    configChanger.setMargins(value, marginReadMode());
                    statValue = 3;
                } else if (readDistance.lrSlider == slider) {
                    value = Util.inToPixel(getApplicationContext(), value / 100f);
                    configChanger.setMarginsLeftRight(value, marginReadMode());
                    statValue = 4;
                }
                LOG.I("dalongTest", "da dian jianju:" + statValue);
                BEvent.event("bkmu0605", String.valueOf(statValue));
            }
        });
        // The window is shown first and its slider values are filled in after.
        mControl.show(900000002, readDistance, false);
        LayoutSettings lp = LayoutSettings.loadLayout("theme_user", 0);
        ReadStyle tp = ReadStyle.load("theme_user");

        // These reverse the slider scaling. Math.rint rounds to the nearest value, where a plain
        // cast would truncate: 0.29f * 100 is about 28.99, which rint turns into 29 and a cast
        // turns into 28.
        float headerPercent = lp.paddingTop * 100;
        float headersPercent = lp.paddingLeft * 100;
        int headerValue = (int) Math.rint(headerPercent);
        int headersValue = (int) Math.rint(headersPercent);
        float lineSpacePercent = tp.lineSpace * 10;
        float dividerPercent = tp.sectionSpacing * 10;
        int lineSpaceValue = (int) Math.rint(lineSpacePercent);
        int dividerValue = (int) Math.rint(dividerPercent);
        // The left/right slider gets paddingLeft and the top/bottom slider gets paddingTop. The
        // limits passed in use the same scale as the values.
        readDistance.setLrValue((int) (LayoutSettings.paddingLarge * 100), 0, headersValue);
        readDistance.setUdValue((int) (LayoutSettings.marginLarge * 100), 0, headerValue);
        readDistance.setLineValue((int) (ReadStyle.lineGap * 10), 0, lineSpaceValue);
        readDistance.setDuanValue((int) (ReadStyle.paragraphGap * 10), 0, dividerValue);
    }

    /**
     * @param fileType 2 取合并文件加载
     */
    public boolean appendChapterFile(int issueID, int chapterId, String fileType) {
        // Returns false and logs nothing when the chapter file is missing or layoutCore,
        // bookHolder or its book item is null. A failed append still counts as success when
        // layoutCore does not report the chapter as missing; it is then logged as a success
        // together with the error code.
        boolean isSuccess = false;
        String chapterFile = PATH.chap2Path(issueID, chapterId);
        if (FILE.isExist(chapterFile) && layoutCore != null && bookHolder != null && bookHolder.getBookItem() != null) {
            ZLError err = new ZLError();
            isSuccess = layoutCore.appendChap(chapterFile, bookHolder.getBookItem().mType, err);
            HashMap<String, String> logMapAppend = new HashMap<>();
            logMapAppend.put("b", bookHolder.getBookItem().mBookID + "");
            // The logged chapter number is one-based: chapterId 0 is logged as 1.
            logMapAppend.put("c", "" + (chapterId + 1));
            logMapAppend.put("m", "txt_" + fileType);
            if (!isSuccess) {
                logMapAppend.put("co", err.code + "");
                if (!layoutCore.isMissingChap(chapterId)) {
                    EventLogger.logInfo("Read", "merge_chapter_file_success", logMapAppend, err.code + "");
                    isSuccess = true;
                } else {
                    EventLogger.logError("Read", "merge_chapter_file_failure", logMapAppend, err.code + "");
                    ReadTracker.Companion.reportMergeFailure(getBookIdValue() + "", chapterId + "", chapterFile);
                }
            } else {
                EventLogger.logInfo("Read", "merge_chapter_file_success", logMapAppend);
            }
            if (isSuccess) {
                refreshCurrentChapter();
            }
        }
        return isSuccess;
    }

    /**
     * 显示图片
     */
    private void showImagePopup(JNIMessageStrs msg, int id, Rect r, boolean slider) {
        // The rect is copied so the caller's rect is left unchanged. When the system bar is shown,
        // the copy is moved down by the status bar height.
        Rect rect = new Rect(r);
        if (ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
            int statusHeight = Util.getStatusBarHeight(this);
            rect.top = rect.top + statusHeight;
            rect.bottom = rect.bottom + statusHeight;
        }
        bookState = new ImagePopup(this, containerLayout, rect, new PinchImageView.onImageViewStateChangeListener() {
            @Override
            public void onShareShow() {
            }

            @Override
            public void onShareHide() {
            }

            @Override
            public void onImageViewShow() {
            }

            @Override
            public void onImageViewDismiss() {
                // Closing the image clears the chapter window.
                setChapterWindow(Activity_BookBrowser_TXT.this, null);
            }
        }, bookHolder.getBookItem().isLocalBook());
        bookState.show(layoutCore, msg.str1, msg.str2, slider, false);
    }

    /**
     * 处理消息
     *
     * @param msg
     */
    private void handleMessage(JNIMessageStrs msg) {
        // Each message is offered in turn to the order helper, the open helper, the
        // chapter-comment handling and finally the link handler. The first one that takes it ends
        // the dispatch.
        if (bookHolder == null || bookHolder.getBookItem() == null) {
            return;
        }
        if (getOrderHelper().handleAction(msg, layoutCore.getChapIndexCur())) {
            return;
        }
        if (bookOpenHelper.onJniMessage(msg)) {
            return;
        }
        if (!TextUtils.isEmpty(msg.str1)) {
            int chapterId = bookHolder.getCurrentChapterIndex();
            // In effect mode 3 the score is sent against currentPage instead of the chapter id.
            if (ConfigMgr.getInstance().getReadConfig().mBookEffectMode == 3) {
                chapterId = currentPage;
            }
            // chaptercommentclose sets savedIndex to 1, and a score sets it to 2. A suffix outside
            // 1..5 still sends a score, with type 0. The server response is ignored on success and
            // on failure. Both paths reload the chapter patch item and refresh the page, and
            // neither reaches the link handler.
            if (msg.str1 != null && msg.str1.startsWith("chaptercomment")) {
                if ("chaptercommentclose".equals(msg.str1)) {
                    savedIndex = 1;
                } else {
                    // 章末评分: chaptercomment1..5 对应分值 1..5
                    int type = 0;
                    switch (msg.str1) {
                        case "chaptercomment1":
                            type = 1;
                            break;
                        case "chaptercomment2":
                            type = 2;
                            break;
                        case "chaptercomment3":
                            type = 3;
                            break;
                        case "chaptercomment4":
                            type = 4;
                            break;
                        case "chaptercomment5":
                            type = 5;
                            break;
                        default:
                            break;
                    }
                    savedIndex = 2;
                    ReportService reportService = new ReportService();
                    reportService.submitChapterScore(bookHolder.getBookItem().mBookID, chapterId, type).enqueue(new Callback<Result>() {
                        @Override
                        public void onResponse(@NotNull Call<Result> call, @NotNull Response<Result> response) {
                        }

                        @Override
                        public void onFailure(@NotNull Call<Result> call, @NotNull Throwable t) {
                        }
                    });
                }
                if (layoutCore != null) {
                    layoutCore.reloadChapterPatchItem(false);
                    layoutCore.onRefreshPage(false);
                }
                return;
            }
        }
        // Every other message goes to the link handler when one is set, including one with an
        // empty str1.
        if (bookPageHelper != null) {
            bookPageHelper.openLink(this, bookHolder, msg.str1);
        }
    }

    private void showAudioPlayer(JNIMessageStrs msg, Rect size) {
        bookSettingHelper = new AudioPlayController(this, containerLayout, bookHolder);
        bookSettingHelper.setListener(new AudioPlayController.PlaybackListener() {
            @Override
            public void onPlay() {

            }

            @Override
            public void onStop() {
                // When playback stops, the list window is cleared.
                setListWindow(Activity_BookBrowser_TXT.this, null);
            }
        });
        bookSettingHelper.playUrl(msg.str1);
    }

    private void setVisibleRect(int left, int top, int right, int bottom) {
        // The rect is created on first use and its fields are overwritten on later calls.
        if (visibleRect == null) {
            visibleRect = new Rect();
        }
        visibleRect.left = left;
        visibleRect.top = top;
        visibleRect.right = right;
        visibleRect.bottom = bottom;
    }


    private void uploadBookFile(String path, Runnable runnable) {
        LOG.I("openBook", "uploadFile");
        ReadTracker.Companion.uploadBookFile(getBookIdValue() + "", "-1", path, runnable);
    }

    private void trackRecPlace(JNIMessageStrs msg, int id, int index) {
        // msg.str1 is stored as bookTitle and also reported as zyadid.
        bookTitle = msg.str1;
        if (TextUtils.isEmpty(bookTitle)) {
        }
        String bookName = "";
        String mBookId = "";
        if (bookHolder != null && bookHolder.getBookItem() != null) {
            bookName = bookHolder.getBookItem().mName;
            mBookId = String.valueOf(bookHolder.getBookItem().mBookID);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("name", bookName);
        map.put("bid", mBookId);
        map.put("cid", String.valueOf(id));
        map.put("zyadid", msg.str1);
        BEvent.event("book_rec_place", map);
    }

    private void showHighLightBubble(int id, Rect rect) {
        // The field is replaced on every call, even with null, and the bubble only appears when a
        // highlight is found.
        bookHighLight = DBAdapter.getInstance().queryHighLightByKeyID(id);
        if (bookHighLight != null) {
            showTaggingBubble(bookHighLight.remark, rect, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHighlightRemarkClick(Activity_BookBrowser_TXT.this);
                }
            });
        }
    }

    /**
     * Shows the long-press menu over the current selection or over an existing highlight. When
     * includeTtsOption is false, bookHighLight is cleared first, so the menu treats the text as a
     * fresh selection: no clear button, and the saved default color.
     */
    private void showHighlightMenu(TwoPointF pointF, final boolean showAsSelection, boolean includeTtsOption) {
        if (!includeTtsOption) {
            bookHighLight = null;
        }
        int scrWidth = bookView.getMeasuredWidth();
        int scrHeight = bookView.getMeasuredHeight();
        int margin = Util.dipToPixel(getApplicationContext(), 10);
        int width = scrWidth - margin * 2;
        int height = Util.dipToPixel(getApplicationContext(), 150);

        int gapX = Util.dipToPixel(getApplicationContext(), 5);
        float gapY = Util.dipToPixel(getApplicationContext(), 5);
        // The menu's vertical anchor is half the menu height below the selection's first point.
        // For example, 150 dp at density 2 gives 300 px, so y = point.y + 150.
        float y = pointF.mPoint1.y + height / 2.0F;

        if (width > scrWidth) {
            width = scrWidth - margin;
        }

        HashMap<String, String> map1 = new HashMap<>();
        map1.put("tg", includeTtsOption ? "1" : "0");
        BEvent.event("ps_menu", map1);

        final WindowReadHighlight windowReadHighlight = new WindowReadHighlight(getApplicationContext(), pointF, (int) gapY, (int) y, width, height, 0, PluginFactory.createPlugin("plugin_dict").isInstall(0.0, false));
        windowReadHighlight.setDictGuide(SPHelperTemp.getInstance().getBoolean("guideDict", false));
        // The clear option and the existing color are offered only when the menu was opened on an
        // existing highlight.
        if (bookHighLight != null) {
            windowReadHighlight.setShowClear(true);
            windowReadHighlight.setPaintColor(bookHighLight.color);
        } else {
            windowReadHighlight.setPaintColor(SPHelper.getInstance().getInt("HighlightColor", 0xFFFF7200));
        }
        if (showAsSelection) {
            windowReadHighlight.enableFocus();
        } else {
            windowReadHighlight.disableFocus();
        }

        windowReadHighlight.setListenerWindowStatus(new ListenerWindowStatus() {

            @Override
            public void onOpened(int iD) {
            }

            @Override
            public void onClosed(int iD) {
                // The listener may be told about other windows closing, so the selection is
                // dropped only when this menu's own window closes. It is dropped only if the menu
                // was opened as a live selection.
                if (iD == windowReadHighlight.getId()) {
                    if (showAsSelection) {
                        getHighLighter().clearPicture();

                        layoutCore.exitHighlight();
                    }

                }
            }
        });
        windowReadHighlight.setListener(new WindowReadHighlight.OnHighlightClickListener() {

            @Override
            public void onClick(int id) {
                Activity_BookBrowser_TXT reader = Activity_BookBrowser_TXT.this;
                BaseBookReader delegate = reader.bookHolder;
                // Several cases below read fields of bookItem, so nothing runs without a book
                // holder.
                if (delegate == null) {
                    return;
                }

                BookItem book = delegate.bookItem;

                switch (id) {
                    case 0:
                        reader.toggleHighlight();
                        break;
                    case 1:
                        setHighlightColor(reader, -36352);
                        break;
                    case 2:
                        setHighlightColor(reader, -11093194);
                        break;
                    case 3:
                        setHighlightColor(reader, -12408335);
                        break;
                    case 4:
                        setHighlightColor(reader, -6004769);
                        break;
                    case 5:
                        BEvent.event("ps_delete");

                        toggleHighlight();
                        break;
                    case 6:
                        BEvent.firebaseEvent("book_read_click", "longpressed_note", String.valueOf(book.mBookID), book.mName);
                        showNoteEditDialog();
                        break;
                    case 7:
                        BEvent.firebaseEvent("book_read_click", "longpressed_copy", String.valueOf(book.mBookID), book.mName);
                        copyHighlight();

                        break;
                    case 8:
                        BEvent.event("ps_error_correct");

                        runErrorCorrect(Activity_BookBrowser_TXT.this);
                        break;
                    case 9:
                        resetBrightness();
                        BEvent.firebaseEvent("book_read_click", "longpressed_share", String.valueOf(book.mBookID), book.mName);
                        break;
                    case 10:
                        BEvent.event("dict");
                        clearHighLight();
                        openDictionary(Activity_BookBrowser_TXT.this);

                        break;
                    case 11:
                        BEvent.firebaseEvent("book_read_click", "longpressed_correct", String.valueOf(book.mBookID), book.mName);
                        openCorrectPage();
                        break;
                    default:
                        break;
                }
            }
        });

        // The text is captured once, when the menu opens. The dictionary listener uses this value
        // even if the highlight changes later.
        String summary = bookHighLight != null ? bookHighLight.summary : layoutCore.getHighlightContent(-1, 0);

        windowReadHighlight.setDictListener(view -> {

            Intent intent = new Intent(Activity_BookBrowser_TXT.this, ActivityDictOnline.class);
            // Only the view tagged 3 gets a search URL. Any other tag opens the dictionary screen
            // with no url extra.
            if (Integer.parseInt(view.getTag().toString()) == 3) {
                intent.putExtra("url", "http://www.google.com/search?&as_epq=" + summary);
            }
            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity_BookBrowser_TXT.this, intent);
            if (bookHolder != null) {
                BEvent.firebaseEvent("book_read_click", "longpressed_google", String.valueOf(bookHolder.bookItem.mBookID), bookHolder.bookItem.mName);
            }
            Util.overridePendingTransition(Activity_BookBrowser_TXT.this, R.anim.options_panel_enter, 0);
        });

        mControl.show(900000003, windowReadHighlight, false);
        windowReadHighlight.setParams((int) gapY, (int) y, width, height, pointF, scrWidth, scrHeight, 0, gapX, margin);
    }

    private float getViewTranslation(View view, boolean parallel) {
        if (parallel) {
            return view.getTranslationX();
        } else {
            return view.getTranslationY();
        }
    }

    /**
     * Places a text bubble centered over the anchor, clamped to the page width. It prefers space
     * above the anchor and falls back to whichever side has more room.
     */
    private void showTaggingBubble(String content, Rect anchor, View.OnClickListener listener) {
        final int scrWidth = bookView.getMeasuredWidth();
        final int scrHeight = bookView.getMeasuredHeight();

        int pLeft = getResources().getDimensionPixelSize(R.dimen.padding_margin_15);
        int pTop = getResources().getDimensionPixelSize(R.dimen.padding_margin_10);

        // pLeft << 2 is four times the side padding. With 15 dp padding at density 2, a 1080 px
        // display gives a maximum width of 1080 - 120 = 960 px.
        int maxWidth = DeviceInfor.DisplayWidth(Activity_BookBrowser_TXT.this) - (pLeft << 2);
        TaggingLayout content_layout = new TaggingLayout(Activity_BookBrowser_TXT.this);
        TaggingView contentView = new TaggingView(getApplicationContext(), content, maxWidth);
        int width = contentView.mWidth + pLeft * 2;
        int height = contentView.mHeight + pTop * 2 + content_layout.getTriangleHeight();

        // Centers the bubble on the anchor. With anchor 100..300 and width 120, x = 100 + 100 - 60
        // = 140.
        int x = anchor.left + (anchor.right - anchor.left) / 2 - width / 2;
        int y = anchor.top - height - 5;
        float dy = 1.0f;
        boolean aBottom = false;

        int triangleW = content_layout.getTriangleWidth();
        if (x < 0) {
            x = pLeft;
        } else if (x + width > scrWidth) {
            x = scrWidth - width - pLeft;
        }

        // The triangle offset is measured from the bubble's left edge. With anchor center 200,
        // triangle width 20 and x 140, it is 200 - (10 + 140) = 50.
        int triangleX = anchor.left + (anchor.right - anchor.left) / 2 - (triangleW / 2 + x);
        content_layout.setTriangle(triangleX, true);
        // There is no room above, so the free space above (top) is compared with the space below
        // (down_height). The height is cut to fit the chosen side, and the bubble may scroll
        // inside its ScrollView.
        if (y < 0) {
            int top = anchor.top - 5;
            int bottom = anchor.bottom;
            int down_height = scrHeight - bottom - 5;
            if (top < down_height) {
                y = bottom;
                height = down_height > height ? height : down_height;
                aBottom = true;
                dy = 0;
                content_layout.setTriangle(triangleX, false);
            } else {
                height = top > height ? height : top;
                y = anchor.top - height;
            }
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.setLayoutParams(new WindowManager.LayoutParams(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollView.addView(contentView);
        scrollView.setVerticalScrollBarEnabled(false);

        content_layout.addView(scrollView);
        content_layout.setBackgroundColor(Color.TRANSPARENT);
        content_layout.setPadding(pLeft, pTop, pLeft, pTop);

        if (listener != null) {
            contentView.setOnClickListener(listener);
        }
        WindowSite content_window_site = new WindowSite(getApplicationContext(), x, y, width, height);

        // The pivot's x is the anchor center as a fraction of the bubble width: (200 - 140) / 120
        // = 0.5. The pivot's y is 0 when the bubble hangs below the anchor and 1 when it sits
        // above.
        content_window_site.setWindowPivotY(aBottom ? 0 : dy, ((anchor.left + (anchor.right - anchor.left) / 2) - x) * 1.0f / width);
        content_window_site.setBodyView(content_layout);
        mControl.show(900000002, content_window_site, false);
    }

    /**
     * Posts an error report for the current book as a UTF-8 form body. The chapter is always sent
     * as 0. The selection is cleared right after the request is sent, whatever the result.
     */
    private void sendFeedback(int type, String message) {
        String bookName = bookHolder.getBookItem().mName;
        StringBuffer req = new StringBuffer();

        req.append(("time=" + System.currentTimeMillis()));
        req.append(("&user=" + Account.getInstance().getUserName()));
        req.append(("&book=" + bookName));
        req.append(("&bookid=" + bookHolder.getBookItem().mBookID));
        req.append(("&chap=0"));
        req.append(("&type=" + type));
        req.append(("&message=" + message));

        ApiHttpClient client = new ApiHttpClient();
        client.setListener(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpTask task, int msgType, Object result) {
                // Message type 0 means failure. Type 5 carries the response text, and any "ok" in
                // it, in any case, counts as success.
                switch (msgType) {
                    case 0:
                        APP.showToast(R.string.feedback_false);
                        break;
                    case 5:
                        String str = (String) result;
                        if (str.toLowerCase().indexOf("ok") >= 0) {
                            APP.showToast(R.string.feedback_ok);
                        } else {
                            APP.showToast(R.string.feedback_false);
                        }
                        break;
                }
            }
        });
        try {
            String mStatCode = URL.appendAllParams(URL.FIND_ERROR_URL);
            client.postBody(mStatCode, req.toString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            LOG.E("ireader2", "findErrHttpChannel getBytes error");
        }
        clearHighLight();
    }

    private void setShareEditDescriptions(UIShareEdit windowShare) {
        Util.setContentDesc(windowShare.getTitleBar().getTitleView(), "notes_title");
        Util.setContentDesc(windowShare.getTitleBar().getLeftIconView(), "back_button");
        // Content descriptions are set only when the button group has at least two children. This
        // keeps getChildAt from going past the end.
        if (windowShare.getGroupButtonUnSelected().getLayout().getChildCount() >= 2) {
            Util.setContentDesc(windowShare.getGroupButtonUnSelected().getLayout().getChildAt(0), "cancel_button");
            Util.setContentDesc(windowShare.getGroupButtonUnSelected().getLayout().getChildAt(1), "save_button");
        }
    }

    /**
     * 保存或分享图片
     *
     * @param imagePath    图地址
     * @param overwriteExisting 是否覆盖
     * @param shareImage   是否分享
     */
    private void saveOrShareImage(String imagePath, boolean overwriteExisting, boolean shareImage) {
        // A blank path never reaches the reader core and goes straight to the failure toast.
        if (!StringUtils.isBlank(imagePath)) {
            InputStream in = null;
            String saveFileNameEdit = "";
            try {
                int index = imagePath.lastIndexOf("/");
                // The saved name is the book name followed by the last path segment. A slash at
                // position 0 is not treated as a separator, so the whole path, slash included, is
                // appended.
                if (index > 0) {
                    saveFileNameEdit = bookHolder.getBookItem().mName + imagePath.substring(index + 1);
                } else {
                    saveFileNameEdit = bookHolder.getBookItem().mName + imagePath;
                }
                String saveFileName = PATH.getImageSaveDir() + saveFileNameEdit;
                String saveFilePath = saveFileName;

                if (saveFileNameEdit.indexOf(".epub") > 0 && shareImage) {
                    // 分享 epub 内的图片时以 MD5 文件名保存
                    saveFilePath = PATH.getImageSaveDir() + MD5.getMD5(saveFileNameEdit) + ".jpg";
                }
                in = layoutCore.createResStream(imagePath);
                // The stream is closed in the finally block, even when saving or sharing throws.
                boolean isSave = Util.saveImage(in, saveFilePath, overwriteExisting);
                if (isSave && shareImage) {
                    String content = String.format(ShareUtil.getDefault(),
                            PATH.getBookNameNoQuotation(bookHolder.getBookItem().mName));

                    MessageReqImage req = new MessageReqImage(getString(R.string.share_title), content, content, ShareUtil.getPosReading(), ShareUtil.getTypeImage(),
                            saveFilePath);
                    try {
                        JSONObject jo = new JSONObject();
                        jo.put("id", String.valueOf(bookHolder.getBookItem().mBookID));
                        req.add(jo.toString());
                        JSONObject jo2 = new JSONObject();
                        jo2.put("pos", ShareUtil.getPosReading());
                        BEvent.event("share", jo2.toString());
                    } catch (Exception e) {
                        // 统计数据出错时忽略
                    }
                    Share.getInstance().onShare(Activity_BookBrowser_TXT.this, ShareEnum.NONE, req, new ShareStatus());
                } else if (isSave) {
                    BEvent.event("imageDwn");
                    APP.showToast(String.format(APP.getString(R.string.image_save_success), saveFilePath));
                } else {
                    APP.showToast(R.string.image_save_fail);
                }
            } catch (Exception e) {
                e.printStackTrace();
                APP.showToast(R.string.image_save_fail);
            } finally {
                Util.close(in);
            }
        } else {
            APP.showToast(R.string.image_save_fail);
        }
    }

    /**
     * Asks the store for the book that follows this one. With a book id it opens that book after
     * the current one is marked to finish. Without an id, or on failure, it falls back to
     * refreshBookState.
     */
    private void openNextBook(@NonNull BookItem currentBookItem) {
        APP.showProgressDialog(APP.getString(R.string.dealing_tip));
        RequestUtil.getJson(("https://api.bookstore.example/store/book/next?book_id=" + currentBookItem.mBookID), new RequestUtil.JsonCallback() {
            @Override
            public void onSuccess(@NotNull JSONObject object) {
                String bookId = object.optString("book_id");
                String fullName = object.optString("full_name");
                int bookType = object.optInt("book_type");
                APP.setBookLang(object.optInt("book_lang"));
                if (StringUtils.isNotNullText(bookId)) {
                    APP.hideProgressDialog();
                    // This flag is static, so it is seen by every reader instance, not only this
                    // one.
                    finishOnFirstPage = true;
                    APP.postTask(() -> DeepLinkBookOpener.getInstance().openBookWithPageType(bookId, fullName, bookType, 0, new FromPageParam("阅读器", "reading", "" + currentBookItem.mBookID)));
                    Map<String, String> map = new HashMap<>();
                    map.put("bookId", bookId);
                    BEvent.iEvent("book_next", "" + currentBookItem.mBookID, map);
                    BEvent.iEventClick("read", "open_book", "", "" + currentBookItem.mBookID);
                } else {
                    APP.showProgressDialog(APP.getString(R.string.dealing_tip));
                    refreshBookState(Activity_BookBrowser_TXT.this);
                }
            }

            @Override
            public void onFailure(@Nullable Object o) {
                refreshBookState(Activity_BookBrowser_TXT.this);
            }
        });
    }

    private void queueBookDownload(BookMark bookMark) {
        // 类型 3、4 的书籍不同步书签
        if (bookHolder.getBookItem().mType != 3 && bookHolder.getBookItem().mType != 4) {
            String bookKey = SyncUtils.getBookKey(bookHolder.getBookItem());
            if (StringUtils.isBlank(bookKey)) {
                return;
            }
            String path = SyncUtils.joinBookKey(bookKey, bookMark.position);
            ArrayList<String> pathList = new ArrayList<>();
            pathList.add(path);
            CloudSyncManager.getInstance().queueItems(1, bookKey, pathList);
        }
    }

    /**
     * Drops the chapter from the pending task map and records it as current. The row is written
     * only when shouldPersist is set; the log text marks the other case as an MD5 that did not
     * change.
     */
    private void updateChapterMd5(ChapterMd5Bean bean, boolean shouldPersist) {
        if (bean == null) {
            return;
        }
        try {
            String chapId = bean.getChapId();
            chapterTaskMap.remove(chapId);
            currentChapId = chapId;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (shouldPersist) {
            DBAdapter.getInstance().insertOrUpdateChapMD5(bean);
            LOG.E("@Tango", "END=======执行md5校验结束，插入数据库");
        } else {
            LOG.E("@Tango", "END=======执行md5校验结束，Md5没有发生变化，无需更新数据库");
        }
    }

    /**
     * 阅读页面打开付费页面
     *
     * @param chapterIndex 章节索引
     * @param orderState   打开模式，小于等于 0 时按书籍状态决定
     * @param exit         是否关闭
     */
    public void openChapterByIndex(int chapterIndex, int orderState, boolean exit) {

        if (APP.isNeedVipPage()) {
            EnterVipEventModel model1 = new EnterVipEventModel(0, "reading");
            EventTracker.trackEvent(model1);
            VipHomeActivity.open(this);
            resetPendingState();
            return;
        }
        // Explicit order state 2 in page mode 20 opens the batch-buy dialog instead of the fee
        // page. Chapters are passed one-based. The current chapter is 0 when there is no layout
        // core.
        if (orderState == 2 && getPageMode() == 20) {
            String fromPage = "reading";
            if (getDelegate().hasBetweenPageAd()) {
                fromPage = "newbookdetail";
            }

            int cpno = layoutCore != null ? layoutCore.getChapIndexCur() : 0;
            GaldeLixDialog.Companion.show(
                    this,
                    String.valueOf(getBookIdValue()),
                    chapterIndex + 1, cpno,
                    bookHolder.getBookItem().mFile,
                    fromPage
            );
            getOrderHelper().setGaldeLixState(-1, null);
            return;
        }
        if (configChanger != null) {
            // Landscape reading is switched to portrait with a toast, and this call returns
            // without opening anything. The caller has to trigger the fee page again.
            if (ConfigMgr.getInstance().getReadConfig().mScreenDirection == 1) {
                configChanger.setScreenDirection(0);
                initialScreenDirection = ConfigMgr.getInstance().getReadConfig().mScreenDirection;
                super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                APP.showToast(R.string.not_support_horizontal_page);
                return;
            }
        }
        // This is stored before the null check, so it is updated even when no fee page opens.
        this.exitAfterFeeClose = exit;
        if (bookHolder == null) {
            return;
        }

        int openMode = orderState;
        // When no mode is given, online books default to 3 and others to 1. Book type 10 with fee
        // unit 20 uses 2, so an offline type-10 book with fee unit 20 gets mode 2.
        if (openMode <= 0) {
            openMode = bookHolder.isOnlineBook() ? 3 : 1;
            if (feeUnit == 10) {
                openMode = 3;
            } else if (bookHolder.getBookItem().mType == 10) {
                if (feeUnit == 20) {
                    openMode = 2;
                }
            }
        }
        // Fee unit 10 forces mode 3 even when the caller passed an explicit order state.
        if (feeUnit == 10) {
            openMode = 3;
        }
        int flagOnline = bookHolder.isOnlineBook() ? 1 : 0;
        String bookFile = bookHolder.getBookItem().mFile;
        // Mode 1 passes no book file. The file is still sent again as the later argument.
        if (openMode == 1) {
            bookFile = null;
        }

        if (layoutCore == null) {
            return;
        }
        BaseBookReader bookReader = bookHolder;
        VipJumper.setPageUrl("&from=reading");
        VipJumper.dispatchVipJump(this, String.valueOf(bookReader.getBookItem().mBookID), openMode, feeUnit, bookFile, String.valueOf(chapterIndex + 1),
                layoutCore.getChapterNameCur(), flagOnline, bookHolder.getBookItem().mFile, "");
    }

    private void clearPendingState() {
    }

    private void onPageIndexChanged(int pageIndex) {
    }

    private boolean shouldDrawPage() {
        return true;
    }

    private void onRecycle() {
    }

    private void onReleaseCache() {
    }

    /**
     * Logs the call and then starts the activity. A null intent is dropped without starting
     * anything.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity p0, Intent p1) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (p1 == null) {
            return;
        }
        p0.startActivity(p1);
    }

    /**
     * Logs the call and then starts the activity for a result. A null intent is dropped without
     * starting anything.
     */
    public static void safedk_FragmentActivityBase_startActivityForResult_2b16c2789932294a42f0046f9d3e43a6(FragmentActivityBase p0,
            Intent p1, int p2) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        if (p1 == null) {
            return;
        }
        p0.startActivityForResult(p1, p2);
    }

    @Override // com.torbedor.iReader.app.ui.ActivityApplyBase
    public int getStatusBarColor() {
        return 0;
    }

    @Override // com.torbedor.iReader.app.ui.ActivityApplyBase
    public boolean isEnableGuesture() {
        return false;
    }

    @Override // JNIChapterGraphKeywordCallback
    public List<String> loadChapterGraphKeyword(int chapterIndex) {
        return null;
    }

    @Override // JNITokenLoader
    public byte[] loadToken(int chapterIndex, int tokenIndex) {
        // Returns an empty array rather than null, so no token data is supplied.
        return new byte[0];
    }

    @Override // com.torbedor.iReader.app.ui.ActivityApplyBase
    public boolean isCanInitStatusBar() {
        return false;
    }

    @Override
    public void onRectUpdate(RectF rectF) {
    }

    @Override // JNIEventCallback
    public JNIHtmlItem onLoadPageAdHtml(
        int chapterIndex, int pageIndex, RectF rectF, RectF rectF2, int adType, boolean refresh) {
        return null;
    }

    @Override // JNIEventCallback
    public JNIHtmlItem onLoadPagePatchHtml(int chapterIndex, int pageIndex, boolean isFirst, boolean isLast) {
        return null;
    }

    @Override // JNIEventCallback
    public String onLoadInformationIdeaCountEvent(
        int commentType, float paraIndex, int commentCount, float renderOffsetY) {
        return "";
    }

    public class ChapterDownloadCallback implements Callback2 {
        @Override
        public void onResult(Object result) {
            ChapterDownloadManager.getInstance().cancelTask((String) result);
            if (layoutCore != null) {
                layoutCore.onStopAutoScroll();
                layoutCore.notifyDownLoadChapFinish(false);
            }
        }
    }

    /**
     * 触摸屏事件拦截
     */
    public class TouchDetector extends GestureDetector {
        public TouchDetector(OnGestureListener listener) {
            super(Activity_BookBrowser_TXT.this, listener);
        }

        /**
         * Order matters: blocked or finishing states swallow the event first, then layoutCore sees
         * it before the gesture detector, and only an event neither consumes reaches
         * onTouchEventAfterGST.
         */
        @Override
        public boolean onTouchEvent(MotionEvent e) {
            if (e == null) {
                return false;
            }
            if (Activity_BookBrowser_TXT.getContinueHolder(Activity_BookBrowser_TXT.this) != null
                    && Activity_BookBrowser_TXT.getContinueHolder(Activity_BookBrowser_TXT.this).isShowing()) {
                return true;
            }
            // A finishing activity reports every touch as consumed without passing it on.
            if (isFinishing()) {
                return true;
            }
            int action = bookOpenHelper.mapTouchAction(e);
            int x = (int) e.getX();
            int y = (int) e.getY();
            // 叠加BookView偏移后的坐标
            int t2x = (int) (x + Activity_BookBrowser_TXT.callGetViewOffset(Activity_BookBrowser_TXT.this, bookView, true));
            int t2y = (int) (y + Activity_BookBrowser_TXT.callGetViewOffset(Activity_BookBrowser_TXT.this, bookView, false));
            boolean handled = layoutCore.onTouchEventBeforeGST(x, y, t2x, t2y, action);
            if (handled) {
                return true;
            }
            // An exception from the gesture detector is logged and treated as unhandled, so the
            // event still reaches onTouchEventAfterGST.
            try {
                handled = super.onTouchEvent(e);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            if (handled) {
                return true;
            }
            layoutCore.onTouchEventAfterGST(x, y, t2x, t2y, action);
            return false;
        }
    }

    public class CloseCallback implements Callback2 {
        @Override
        public void onResult(Object result) {
            // The window is shown before finish is called.
            Activity_BookBrowser_TXT.showWindowExternal(Activity_BookBrowser_TXT.this, 2);
            finish();
        }
    }

    /**
     * Each gesture goes to layoutCore first, and the default listener runs only when layoutCore
     * does not consume it. Null events are ignored, and coordinates are truncated to int.
     */
    public class GestureHandler extends GestureDetector.SimpleOnGestureListener {

        @Override
        public void onLongPress(MotionEvent e) {
            if (e == null) {
                return;
            }
            if (!layoutCore.onLongPress((int) e.getX(), (int) e.getY())) {
                super.onLongPress(e);
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (e1 == null || e2 == null) {
                return false;
            }
            boolean ret = layoutCore.onScroll((int) e1.getX(), (int) e1.getY(), (int) e2.getX(), (int) e2.getY(), distanceX, distanceY);
            if (!ret) ret = super.onScroll(e1, e2, distanceX, distanceY);
            return ret;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e1 == null || e2 == null) {
                return false;
            }
            boolean ret = layoutCore.onFliping((int) e1.getX(), (int) e1.getY(), (int) e2.getX(), (int) e2.getY(), velocityX, velocityY);
            if (!ret) ret = super.onFling(e1, e2, velocityX, velocityY);
            return ret;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (e == null) {
                return false;
            }
            if (layoutCore.onSingleTap((int) e.getX(), (int) e.getY())) {
                return true;
            }
            return super.onSingleTapUp(e);

        }
    }

    private void onMainViewUpdate(MainView mainView) {
    }

    // ---- Members the merged parts call that none of the parts held, written from their callers ----

    public static WindowControl controlForAddShelf(Activity_BookBrowser_TXT txt) { return txt.mControl; }
    public static WindowControl controlForBackClick(Activity_BookBrowser_TXT txt) { return txt.mControl; }
    public static WindowControl controlForBulkCharge(Activity_BookBrowser_TXT txt) { return txt.mControl; }
    public static WindowControl controlForCloseCheck(Activity_BookBrowser_TXT txt) { return txt.mControl; }
    public static WindowControl controlForComment(Activity_BookBrowser_TXT txt) { return txt.mControl; }
    public static WindowControl controlForMenuClose(Activity_BookBrowser_TXT txt) { return txt.mControl; }
    public static WindowControl controlForMoreMenu(Activity_BookBrowser_TXT txt) { return txt.mControl; }
    public static WindowControl controlForOpenCheck(Activity_BookBrowser_TXT txt) { return txt.mControl; }
    public static WindowControl controlForPopupDismiss(Activity_BookBrowser_TXT txt) { return txt.mControl; }
    public static WindowControl controlForReadSetting(Activity_BookBrowser_TXT txt) { return txt.mControl; }
    public static WindowControl controlForShowMenu(Activity_BookBrowser_TXT txt) { return txt.mControl; }
    public static WindowControl controlForShowingCheck(Activity_BookBrowser_TXT txt) { return txt.mControl; }
    public static WindowControl controlForTts(Activity_BookBrowser_TXT txt) { return txt.mControl; }
    public static WindowControl controlForWindowClosed(Activity_BookBrowser_TXT txt) { return txt.mControl; }
    public static WindowControl getSearchWindowControl(Activity_BookBrowser_TXT txt) { return txt.mControl; }
    public static WindowControl getTtsTimerControl(Activity_BookBrowser_TXT txt) { return txt.mControl; }
    public static WindowControl getBookMenuWindowControl(Activity_BookBrowser_TXT txt) { return txt.mControl; }
    public static WindowControl getDialogControl(Activity_BookBrowser_TXT txt) { return txt.mControl; }
    public static WindowControl getFontsWindowControl(Activity_BookBrowser_TXT txt) { return txt.mControl; }
    public static WindowControl getGuideDismissControl(Activity_BookBrowser_TXT txt) { return txt.mControl; }
    public static WindowControl getGuideWindowControl(Activity_BookBrowser_TXT txt) { return txt.mControl; }
    public static WindowControl getListControl(Activity_BookBrowser_TXT txt) { return txt.mControl; }
    public static WindowControl getMenuDismissControl(Activity_BookBrowser_TXT txt) { return txt.mControl; }
    public static WindowControl getScrollGuideControl(Activity_BookBrowser_TXT txt) { return txt.mControl; }
    public static WindowControl getSelectionWindowControl(Activity_BookBrowser_TXT txt) { return txt.mControl; }
    public static WindowControl getTopControl(Activity_BookBrowser_TXT txt) { return txt.mControl; }
    public static WindowControl getTtsMenuCheckControl(Activity_BookBrowser_TXT txt) { return txt.mControl; }
    public static WindowControl getTtsMenuDismissControl(Activity_BookBrowser_TXT txt) { return txt.mControl; }
    public static WindowControl getTtsMenuShowControl(Activity_BookBrowser_TXT txt) { return txt.mControl; }

    public static boolean isDialogShowing(Activity_BookBrowser_TXT txt) { return txt.mControl.isShowing(900000000); }
    public static HighLighter getBookMarkStore(Activity_BookBrowser_TXT txt) { return txt.highLighter; }
    public static SystemBarTintManager getStatusBarTintManager(Activity_BookBrowser_TXT txt) { return txt.statusBarTint; }
    public static SystemBarTintManager getBottomTintManager(Activity_BookBrowser_TXT txt) { return txt.tintManager; }
    public static void setTintManager(Activity_BookBrowser_TXT txt, SystemBarTintManager manager) { txt.tintManager = manager; }
    public static ReadInterstitialManager getInterstitialManager(Activity_BookBrowser_TXT txt) { return txt.insertManager; }
    public static boolean isPendingAutoScroll(Activity_BookBrowser_TXT txt) { return txt.isAutoScrollPending; }
    public static int getPageTurnMode(Activity_BookBrowser_TXT txt) { return ConfigMgr.getInstance().getReadConfig().mBookEffectMode; }
    public static String getUrlOf(Activity_BookBrowser_TXT txt) { return txt.bookFilePath; }
    public static void setCurrentPath(Activity_BookBrowser_TXT txt, String url) { txt.bookFilePath = url; }
    public static void setChapterLoaded(Activity_BookBrowser_TXT txt, boolean loaded) { txt.hasLoaded = loaded; }
    public static void setReadyFlag(Activity_BookBrowser_TXT txt, boolean ready) { txt.bookReady = ready; }
    // The catalog item and the settings panel's directory button open the chapter list (false: its first tab).
    public static void setLoadingFlag(Activity_BookBrowser_TXT txt, boolean openLastTab) { txt.showChapterMenu(openLastTab); }
    public static void setPageCount(Activity_BookBrowser_TXT txt, int count) { txt.pageCount = count; }
    public static void setBookHolder(Activity_BookBrowser_TXT txt, ChapterNotePanel panel) { txt.notePanel = panel; }
    public static void setDictInstalled(Activity_BookBrowser_TXT txt, boolean installed) { txt.isDictInstalled = installed; }
    public static void logAd(Activity_BookBrowser_TXT txt, String message) { txt.logAdMessage(message); }
    public static void startTtsOf(Activity_BookBrowser_TXT txt) { txt.initTts(txt.bookHolder); }
    public static void forwardToMenu(Activity_BookBrowser_TXT txt, BookMark mark) { txt.highLighter.setBookMarks(txt.bookHolder.getBookMarks()); }
    public static void applyAutoBrightness(Activity_BookBrowser_TXT txt) { txt.setBrightnessToSystem(); }
    public static void applyManualBrightness(Activity_BookBrowser_TXT txt) { txt.setBrightnessToConfig(); }
    public static void enableSystemBrightness(Activity_BookBrowser_TXT txt) { txt.setBrightnessToSystem(); }
    public static void disableSystemBrightness(Activity_BookBrowser_TXT txt) { txt.setBrightnessToConfig(); }
    public static void refreshBrightness(Activity_BookBrowser_TXT txt) { txt.setBrightnessToConfig(); }
    public static void refreshNightState(Activity_BookBrowser_TXT txt) { txt.applySystemUiVisibility(); }
    public static void refreshNightUi(Activity_BookBrowser_TXT txt) { txt.applyNavigationBarColor(); txt.applySystemUiVisibility(); }
    public static void refreshNightMode(Activity_BookBrowser_TXT txt) { txt.refreshCurrentChapter(); refreshNightUi(txt); }
    public static void refreshThemeState(Activity_BookBrowser_TXT txt) { txt.refreshCurrentChapter(); refreshNightUi(txt); }
    public static void onMenuClosed(Activity_BookBrowser_TXT txt) { txt.closeNavigationBarIfNoWindow(); }
    public static void onMenuOpened(Activity_BookBrowser_TXT txt) { txt.refreshMenuBar(); }
    public static void openBookmarkMenu(Activity_BookBrowser_TXT txt) { txt.showChapterMenu(true); }
    public static void openBulkCharge(Activity_BookBrowser_TXT txt) { txt.sendPackOrder(); }
    public static void openDisplayMenu(Activity_BookBrowser_TXT txt) { txt.showStyleWindow(); }
    public static void openFontSettings(Activity_BookBrowser_TXT txt) { txt.showReadSettingWindow(); }
    // The menu's search opens the search window; the quick bar steps through its hits afterwards.
    public static void openSearch(Activity_BookBrowser_TXT txt) { txt.showSearchResult(); }
    public static void openSettingsMenu(Activity_BookBrowser_TXT txt) { txt.showReadSettingWindow(); }
    public static void openTtsMenu(Activity_BookBrowser_TXT txt) { txt.openTtsPanel(0); }
    public static void openDictionary(Activity_BookBrowser_TXT txt) { txt.showInstallDictDialog(); }
    public static void showScrollGuide(Activity_BookBrowser_TXT txt) { txt.showGuideNew9(); }
    public static void safeStartActivityForResult(Activity_BookBrowser_TXT txt, Intent intent, int requestCode) {
        try {
            txt.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void startActivityForResultSafely(Activity_BookBrowser_TXT txt, Intent intent, int requestCode) { safeStartActivityForResult(txt, intent, requestCode); }

    private void hideReadMenu() { dismissMenu(); }
    private void hideReadMenus() { dismissMenu(); }
    private void hideMenu() { dismissMenu(); }
    private void openMenu() { if (mControl != null && !mControl.canCloseMenu()) toggleMenu(); }
    private void showMenu() { openMenu(); }
    private void showReadMenus() { openMenu(); }
    private void openReadSettings() { showReadSettingWindow(); }
    private void refreshReadStatus() { if (layoutCore != null) layoutCore.onRefreshInfobar(); }
    private void updatePageInfo() { if (layoutCore != null) layoutCore.onRefreshInfobar(); }
    private void refreshPageTail() { if (layoutCore != null) layoutCore.onRefreshInfobar(); }
    private void refreshPage() { if (layoutCore != null) layoutCore.onRefreshPage(false); }
    private void refreshBookView() { if (bookView != null) bookView.invalidate(); }
    private void updateBottomAd() { if (bottomManager != null) bottomManager.loadAd(String.valueOf(getBookId()), getChapterIndex()); }
    private void releaseAdViews() { if (adContainer != null) adContainer.removeAllViews(); bottomManager = null; insertManager = null; }
    private void updateSystemBars() { updateSystemBar(); }
    private void refreshSystemBarTint() { statusBarTint = SystemBarUtil.getSystemBar(this); }
    private void updateTtsState() { if (ttsManager != null && ttsManager.isTTSVaild()) ttsManager.updateTTSNotification(); }
    private void updateHighlightState() { if (highLighter != null && bookHolder != null) highLighter.setBookMarks(bookHolder.getBookMarks()); }
    private void updateReadState() { saveReadProgress(); }
    private void updateReadTime(long time) { resumeTime = time; }
    private void updateSyncState(boolean synced) { if (synced) loadBookMarks(); }
    private void refreshUserTheme() { refreshCurrentChapter(); refreshNightUi(this); }
    private void applyPendingSettings() { if (isSettingChanged && layoutCore != null) { isSettingChanged = false; applyReadConfig(); } }
    private void applyTextContent(String text) { textContent = text; }
    private void handleMessageText(String text) { if (!TextUtils.isEmpty(text)) APP.showToast(text); }
    private void handleBookItem(BookItem item) { if (bookHolder != null && item != null) bookHolder.bookItem = item; }
    private void runPendingAction() { Runnable task = pendingTask; pendingTask = null; if (task != null) task.run(); }
    private void reloadCurrentChapter() { if (layoutCore != null) layoutCore.reloadChapter(); }
    private void saveReadProgress() { if (bookHolder != null) bookHolder.saveReadProgress(0.0F, 0.0F); }
    private void pauseReading() { if (layoutCore != null && layoutCore.mIsAutoScrolling) layoutCore.onSuspendAutoScroll(); if (ttsManager != null && ttsManager.isTTSVaild()) ttsManager.pause(); }
    private void showImageDialog(String src, boolean isLocalBook, boolean drawEffect) {
        JNIMessageStrs strs = new JNIMessageStrs();
        strs.str1 = src;
        showImagePopup(strs, 0, visibleRect != null ? visibleRect : new Rect(), drawEffect);
    }
    private void reportTopButtonClick(String buttonName) { trackTopButtonClick(buttonName); }

    private int getBookId() { return getBookIdValue(); }
    private int getChapterIndex() { return layoutCore == null ? 0 : layoutCore.getChapIndexCur(); }
    /**
     * How the open book is fetched: its fee unit (10 the whole book, 20 by chapter), from its price, or until the
     * price arrives from the book detail it was opened with.
     */
    public int getPageMode() { return feeUnit != 0 || bookDetail == null ? feeUnit : bookDetail.getBook_detail().getFee_unit(); }
    private ReadTracker getPageController() { return bookOpenHelper; }
    private ReadTracker getReadPageHelper() { return bookOpenHelper; }
    private BookmarkPullView getPullHelper() { return bookOpenTask; }
    private ReadTimeRecorder getReadTimer() { return ReadTimeRecorder.INSTANCE; }
    private HighLighter createHighLighter() { return new HighLighter(mHandler); }

    private boolean isTtsRunning() { return ttsManager != null && TTSManager.mIsPlay; }
    private void continueTts() { if (ttsManager != null) ttsManager.resume(); }
    private void onTtsProgress(int chapterIndex, int offset) { if (ttsManager != null) ttsManager.updateTTSNotification(); }
    private boolean isBookBrowsing() { return isMenuShowing() || (mControl != null && mControl.hasShowWindow()); }
    private boolean isDeepLinkEnabled() { return !TextUtils.isEmpty(deepLinkSource) && flagC; }
    private boolean isFeeLocked() { return getOrderHelper().isFeeChapter(bookHolder, layoutCore.getChapIndexCur()); }
    private boolean isRewardCheckable() { return !APP.isOfflineMode() && !APP.isRestricted() && !isFinishing(); }
    // Ends the selection: the highlight is cleared and the selection view taken off the page.
    private void clearSelection() { clearHighLight(); removeHighLightView(); }
    private void closeTransientViews() { releaseBookLoader(); hideVideoIfVisible(); }
    private void setScrolling(boolean scrolling) { mIsScrolling = scrolling; }
    private void onScrollEnd() { mIsScrolling = false; onPageShown(false); }
    private void onPageDrawn() { onPageShown(true); }
    private void hideToolBar(int windowId) { mControl.dissmiss(windowId); }
    private void handleSelectionAt(int mode, int index, int x, int y) { if (viewHighLight == null) createHighLightView(); }
    private void startAutoRead(int speed) { keepScreenOn(); startAutoScroll(); }
    private void pauseAutoRead() { if (layoutCore != null) layoutCore.onSuspendAutoScroll(); getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); }
    private void onTurnPageEdge(int edge) { if (edge == 0) onFirstPageReached(); else showLastPageTip(); }
    private void onLayoutReady() { notifyDividePageStart(); }
    private void onBookRelayout() { if (layoutCore != null) layoutCore.onRefreshPage(true); }
    private void onBookRenderFinish() { hideLoadingForChapter(getChapterNumber()); }
    private void onDrmTokenResult(boolean ok) { if (ok) reloadBook(); else onOpenFail(4, "drm token"); }
    private void handleDrmFailure() { downloadDrmToken(getBookIdValue()); }
    private void onChapterStart(int chapterIndex) { setCurrentChapter(chapterIndex + 1); }
    private void onChapterFinish(int chapterIndex) { onDownChapByCache(chapterIndex + 1); }
    private void onBookEnd() { checkBookComplete(); }
    private void onChapterChanged(int chapterNumber) { saveLastReadRecord(); }
    private void setCurrentChapter(int chapterNumber) { currentPage = chapterNumber - 1; }
    public void onLoadingHidden(int chapterNumber) { hideLoadingForChapter(chapterNumber); }
    private void onDetailViewAttached() { isBookDetailShowing = true; }
    private void onSkinChanged() { refreshCurrentChapter(); refreshNightUi(this); }
    private void applyThemeChange() { applyNavigationBarColor(); applySystemUiVisibility(); }
    private void refreshReadConfig() { applyReadConfig(); }
    private void refreshMenuTheme() { refreshMenuBar(); }
    private void refreshViews() { refreshMenuBar(); }
    private void refreshCatalog(boolean reload) { if (reload) applyChapterList(); }
    private void refreshDownloadState() { if (bookHolder != null && layoutCore != null) bookHolder.setLayoutCore(layoutCore); }
    private void refreshReadState() { onPageShown(false); }
    // Night mode on or off (the menu's day/night item and the settings panel's night button pass the opposite of the current state).
    private void setFinishState(boolean night) { configChanger.setNightMode(night, bookHolder != null && bookHolder.hasPreview(), true); }
    private void setOpenFailCode(int failCode) { if (openFailInfo != null) openFailInfo.failCode = failCode; }
    private void showOpenFailView() { showWindowById(openFailInfo != null && openFailInfo.failCode == 6 ? 6 : 1); }
    // Window 6 means no network; the other ids (1, 4, 5, 10) are the ways opening the book failed.
    private void showWindow(int windowId, Bundle extras) { APP.showToast(windowId == 6 ? R.string.net_error_toast : R.string.tip_openbook_fail); }
    private void resetOpenState() { bookOpened = false; isOpening = false; }
    private void resetBookState() { bookOpened = true; isOpening = false; mIsBookOpened = true; }
    private void reloadBook() { reopenBookFile(bookHolder != null && bookHolder.bookItem != null ? bookHolder.bookItem.mFile : bookPath, null); }
    private void reopenBook() { reloadBook(); }
    private void reopenBookFile(String path, Bundle extras) {
        if (TextUtils.isEmpty(path)) return;
        bookPath = path;
        startOpenBook();
    }
    private boolean shouldReopenBook() { return wasBookOpened && (layoutCore == null || !layoutCore.isBookOpened()); }
    private void prepareStart() { hasStarted = true; }
    private void onStartReading() { readStarted = true; initBookView(); onBookDataChanged(); }
    /** Asks for the chapters the engine still misses (a merged chapter is not asked for again). */
    private void requestChapters(int[] chapterIndexes) { for (int index : chapterIndexes) if (layoutCore.isMissingChap(index)) getOrderHelper().showFeeOrder(index + 1, "requestChapters"); }
    // A chapter already downloaded is read from its file, as when a download arrives (111); others are asked for.
    private void downloadChapter(int chapterIndex, int count) {
        String path = PATH.chap2Path(bookHolder.getBookItem().mBookID, chapterIndex);
        if (FILE.isExist(path)) { APP.notifyStatus(111, path); return; }
        showChapterLoading(chapterIndex); requestChapters(new int[]{chapterIndex});
    }
    private boolean checkChapterReady(int bookId, int chapterIndex, String from) { return !layoutCore.isMissingChap(chapterIndex); }
    private boolean loadChapterIfNeeded(int bookId, int chapterIndex, String from) {
        if (checkChapterReady(bookId, chapterIndex, from)) return true;
        requestChapters(new int[]{chapterIndex});
        return false;
    }
    private boolean interceptChapterDownload(int requestCode, int chapterIndex, String from) {
        if (bookHolder == null || isFinishing()) return true;
        if (!getOrderHelper().isFeeChapter(bookHolder, chapterIndex)) return false;
        getOrderHelper().showFeeOrder(chapterIndex + 1, from);
        return true;
    }
    private void handleConfigChange() { updateFullscreenBgLayout(); }
    private void setupLayoutCallbacks() { setChapterPatchCallback(); layoutCore.setAdItemCallback(adItemCallback); }
    private void initFeeTemplate() { checkFirstRecharge(); loadUserAssetChapterIds(); }
    private void initBookState() { saveLastReadRecord(); }
    private void initLongPressHandler() { initHighLighter(); }
    private void initChapterCatalog() { loadRecommendBook(); }
    private void initAutoScroll() { showGuideNew3(); }
    private void hideSettingsWindow() { mControl.dissmiss(900000004); }
    private void hideSearchWindow() { mControl.dissmiss(800000000); }
    private void beforePause() { if (readPopup != null && readPopup.isShowing()) readPopup.dismiss(); }
    private void saveBookProgress() { saveLastReadRecord(); }
    private void saveReadState() { savedChapterIndex = layoutCore == null ? -1 : layoutCore.getChapIndexCur(); }
    private void restoreReadState() { needResume = false; }
    private void pauseReadViews() { unregisterScreenReceiver(); }
    private void pauseReadTasks() { mHandler.removeMessages(451); }
    private void resumeReadConfig() { applyLightUpTime(); }
    private void resumeSystemUi() { updateSystemBar(); }
    private void resumeListeners() { registerInfoReceiver(); }
    private void resumeReadViews() { refreshBookView(); }
    // Reading resumes: the rest reminder (message 451, dropped by pauseReadTasks) comes after the set minutes of reading.
    private void resumeReadTasks() {
        checkRewardTask();
        mHandler.removeMessages(451);
        long restMinutes = ConfigMgr.getInstance().getReadConfig().mRestMindTime;
        if (restMinutes > 0) mHandler.sendEmptyMessageDelayed(451, restMinutes * 60000L);
    }
    private void releaseResources() { releaseChapterLoader(); releaseBookLoader(); }
    public static void onTtsEnter(Activity_BookBrowser_TXT txt) { txt.mIsTtsMode = true; txt.dismissMenu(); }
    public static void onTtsExit(Activity_BookBrowser_TXT txt) { txt.mIsTtsMode = false; }
    public static void afterTtsExit(Activity_BookBrowser_TXT txt) { if (txt.layoutCore != null) txt.layoutCore.onRefreshPage(false); }
    public static void applyBookItem(Activity_BookBrowser_TXT txt, BookItem item) { txt.showDamagedBookDialog(item); }
    public static void applyOffset(Activity_BookBrowser_TXT txt, long bookId) { txt.retryOpenBook(bookId); }
    public static RetainInvitationDialog getRetainDialog(Activity_BookBrowser_TXT txt) { return txt.bookMarkHelper; }
    public static void handleMenuItem(Activity_BookBrowser_TXT txt, PrioritizedItem item) { txt.showCustomReadMenu(); }
    public static void onHighlightRemarkClick(Activity_BookBrowser_TXT txt) { txt.showNoteEditDialog(); }
    public static void onTurnEffectSelected(Activity_BookBrowser_TXT txt) { txt.applyTurnEffect(); }
    public static void openSearchWindow(Activity_BookBrowser_TXT txt) { txt.showSearchResult(); }
    public static void refreshBookState(Activity_BookBrowser_TXT txt) { txt.reloadBook(); }
    public static void refreshBookmarks(Activity_BookBrowser_TXT txt) { txt.loadBookMarks(); }
    public static void refreshBrightnessState(Activity_BookBrowser_TXT txt) {
        if (ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) txt.setBrightnessToSystem(); else txt.setBrightnessToConfig();
    }
    public static void runErrorCorrect(Activity_BookBrowser_TXT txt) { txt.openCorrectPage(); }
    public static void setChapterWindow(Activity_BookBrowser_TXT txt, ImagePopup popup) { txt.bookState = popup; }
    public static void setListWindow(Activity_BookBrowser_TXT txt, AudioPlayController controller) { txt.bookSettingHelper = controller; }
    public static void updateMenuBar(Activity_BookBrowser_TXT txt, ReadMenu_Bar bar) { txt.setupReadMenuBar(bar); }
    public static ChapterNotePanel getNotePanel(Activity_BookBrowser_TXT txt) { return txt.notePanel; }
    public static int getViewWidth(Activity_BookBrowser_TXT txt) { return txt.viewWidth; }
    public static int getViewHeight(Activity_BookBrowser_TXT txt) { return txt.viewHeight; }
    public static void setLayoutFlag(Activity_BookBrowser_TXT txt, boolean locked) { txt.isLayoutLocked = locked; }
    public static void setLoading(Activity_BookBrowser_TXT txt, boolean loading) { txt.isOpening = loading; }
    public static void resetLayoutCache(Activity_BookBrowser_TXT txt) { txt.pageCount = 0; }
    public static void reloadChapterPage(Activity_BookBrowser_TXT txt) { txt.needRelayout = true; }
    public static void clearLoader(Activity_BookBrowser_TXT txt) { txt.releaseBookLoader(); }
    public static void setLoader(Activity_BookBrowser_TXT txt, BookNotes notes) { txt.layoutCore.onGotoPosition(notes.bookId); }
    public static void hideBottomOf(Activity_BookBrowser_TXT txt) { if (txt.adContainer != null) txt.adContainer.setVisibility(View.GONE); }
    public static CouponArrivalPopup getViewHighLight(Activity_BookBrowser_TXT txt) { return txt.pageLayout; }
    public static boolean isAutoReadRunning(Activity_BookBrowser_TXT txt) { return txt.layoutCore != null && txt.layoutCore.mIsAutoScrolling; }
    public static void setAutoReadingChanged(Activity_BookBrowser_TXT txt, boolean changed) { txt.isAutoReadingChanged = changed; }
    public static View getPopupAnchor(Activity_BookBrowser_TXT txt) { return txt.bookView; }
    public static void setShowingFee(Activity_BookBrowser_TXT txt, boolean showing) { txt.feeTplShown = showing; }
    // The video player turns the screen without the reader's own orientation rules.
    public void setOrientation(int orientation) { applyRequestedOrientation(orientation); }
    private void trackMenuBar(ReadMenu_Bar bar) { readMenuBar = bar; }
    // The margin preferences are kept per read mode: 0 one page, 1 two pages, 3 scrolling.
    private int marginReadMode() { return ConfigMgr.getInstance().getReadConfig().mBookEffectMode == 3 ? 3 : layoutCore != null && layoutCore.isTwoPage() ? 1 : 0; }
    private void saveUserTheme(Object info) { showCustomReadMenu(); }

    public class ExtraKeys {
        public static final String KEY_LOCATION = "location";
        public static final String KEY_DATA = "data";
        public final static String KEY_CALLBACK = "callback";
        public final static String KEY_BEFORE_CLOSE = "before_close";
    }
}
