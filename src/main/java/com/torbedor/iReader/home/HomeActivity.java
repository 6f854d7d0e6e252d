/*
 * Hosts the app's main screen: a bottom navigation bar whose items map, through the static
 * tabItems table, to fragment classes that are created on first selection, cached in fragmentCache
 * and then shown or hidden. Every tab change goes through setCurrentTab, which records launch
 * state, swaps fragments and sends exposure analytics, while onCreate and onNewIntent turn intent
 * extras into tab selections. Around that it routes handler messages and EventBus events to popups
 * (renewal failure, recommended book, compensation, cash invite, subscribe success), polls VIP
 * subscription info when APP.isVipVersion() holds, and runs a two-minute payment refresh loop. The
 * static currentTabId and tabItems are shared by all instances and read by the static helpers, and
 * onDestroy removes the receivers, observers and handler callbacks that creation registers.
 */
package com.torbedor.iReader.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.callback.PaymentActivityHelper;
import app.callback.RecommendBookPopup;
import app.callback.RenewalFailedPopup;
import app.callback.VipCompensatePopup;
import app.callback.VipSubscribeSuccessPopup;
import app.callback5.BookshelfCallback;
import app.account.ShelfMessageHandler;
import app.account.command.LaunchRouter;
import app.autoorder.AutoOrderManager;
import app.bookshelf.BookShelfManager;
import app.bookshelf.PushJumpRouter;
import app.bookshelf.RatingHelper;
import app.bookstore.loader.HomePresenter;
import app.crypto.LocaleHelper;
import app.datastore.NativeRouter;
import app.datastore.PayManager;
import app.deeplink.AppsFlyerManager;
import app.deeplink.FbDeepLinkHandler;
import app.dialog3.CountdownPopup;
import app.dialog3.CashInvitationCodeDialog;
import quamevo.QuameVoManager;
import app.gift.FragmentUtils;
import app.gift.PopupTipManager;
import app.plugin.api.BookshelfToggle;
import app.plugin.api.MessageCallback;
import app.plugin.api.PluginInfo;
import app.popup.PopupManager;
import app.state.AbTestConfig;
import app.state.ConfigHolder;
import app.stats.EventLogger;
import app.stats.EventTracker;
import app.tracking.GoogleDeferredDeepLink;
import app.tracking.PrefsStore;
import app.tracking.SensorDataHelper;
import app.usage.UseTimeTracker;
import app.util2.PopupFlags;
import app.util2.RechargeLauncher;
import app.util3.PackageUtils;
import app.util3.StringUtils;
import api.CompensateRepository;
import vip.VipStatusHub;
import vip.subscribe.VipRightHelper;
import executor.BackgroundExecutor;
import session.UserStateCache;
import update.SoftUpdate;
import app.bus.ReportHelper;

import com.facebook.FacebookSdkNotInitializedException;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.account.vip.HomeVipFragment;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;
import com.torbedor.iReader.home.fragment.HomeNewWelfareFragment;
import com.torbedor.iReader.home.fragment.HomeUserCenterFragment;
import com.torbedor.iReader.home.view.ReadPointNavigationView;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.activity.ActivityVoucherRecoder;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.fragment.HomePageView;
import com.torbedor.iReader.nativeBookStore.model.RecommendBook;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.service.ScreenFilterService;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.LauncherAd.ActivityLaunchAd;
import com.torbedor.read.kt.model.BookShelf;
import com.torbedor.read.kt.model.CommonConfigBean;
import com.torbedor.read.kt.model.CompensateInfo;
import com.torbedor.read.kt.model.DelayChapterList;
import com.torbedor.read.kt.model.DotConfigBean;
import com.torbedor.read.kt.model.EventAccountReady;
import com.torbedor.read.kt.model.EventCashInviteeWindowShow;
import com.torbedor.read.kt.model.EventCompleteTaskLimit;
import com.torbedor.read.kt.model.EventDotConfigReady;
import com.torbedor.read.kt.model.EventInviteCloseRechargeBanner;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.model.EventPlayAnimation;
import com.torbedor.read.kt.model.EventPopupRequestFinish;
import com.torbedor.read.kt.model.EventRetainSwitchUser;
import com.torbedor.read.kt.model.EventShowCommonPopup;
import com.torbedor.read.kt.model.EventShowRecommendBook;
import com.torbedor.read.kt.model.EventSigned;
import com.torbedor.read.kt.model.EventSwitchUserSucc;
import com.torbedor.read.kt.model.EventUpLoadTagsSuccess;
import com.torbedor.read.kt.model.EventVipSubscriceFailed;
import com.torbedor.read.kt.model.InvitationResultEntry;
import com.torbedor.read.kt.model.ResultCompensate;
import com.torbedor.read.kt.model.UcenterPage;
import com.torbedor.read.kt.model.VipSubscribeInfo;
import com.torbedor.read.kt.rank.fragment.RankCategoryFragment;
import com.torbedor.read.kt.statistic.model.ClickCompensateEventModel;
import com.torbedor.read.kt.statistic.model.ClickInviteSuccessWindowEvent;
import com.torbedor.read.kt.statistic.model.EnterBookShelfEventModel;
import com.torbedor.read.kt.statistic.model.EnterMineEventModel;
import com.torbedor.read.kt.statistic.model.EnterVipEventModel;
import com.torbedor.read.kt.statistic.model.EventModel;
import com.torbedor.read.kt.statistic.model.ShowCompensateEventModels;
import com.torbedor.read.kt.statistic.model.ShowInviteSuccessWindowEvent;
import com.torbedor.read.kt.statistic.model.ShowRecommendBookEventModel;
import com.torbedor.read.kt.statistic.model.WelfareHomeEventModel;
import com.torbedor.read.kt.subscribe.SubscribeViewModel;
import com.torbedor.read.kt.topup.viewmodel.SubscribeFeeViewModel;
import com.torbedor.read.kt.viewmodel.CancelAccountViewModel;
import com.torbedor.read.ui.activity.WelcomeActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class HomeActivity extends FragmentActivityBase
        implements BookshelfToggle, MessageCallback {
    /**
     * Counts back presses since the last reset: 1 shows the exit toast and 2 exits.
     * resetBackPressTask sets it back to 0 three seconds after the first press, and every onResume
     * resets it too.
     */
    public int backPressCount;                  // 返回键按压次数
    public BroadcastReceiver shelfReceiver;     // 监听回到书架的广播
    public BroadcastReceiver languageReceiver;  // 监听语言变化
    public boolean shakeSignIcon;               // 是否需要抖动签到红点
    public boolean autoSign;                    // 福利页打开时自动签到，读取后清除
    public BookStoreFragmentBase currentFragment;       //当前Fragment

    /**
     * Static, so every HomeActivity instance shares it. initTabs clears and refills it before
     * super.onCreate, keyed by bottom-menu item id, with the fragment class each tab shows.
     */
    public static SparseArray<PluginInfo> tabItems = new SparseArray<>(); // 底部导航栏数据
    /**
     * Static so that the static getCurrentTabIndex and getCurrentTabName can read it. It outlives
     * the activity and is written by setCurrentTab and onRestoreInstanceState.
     */
    public static int currentTabId = R.id.home_store;                // 当前TabId

    /**
     * onHandleMessage offers each message to this handler first. The current fragment and
     * BookStoreFragmentManager get a message only when it declines. refreshShelf hands it the
     * shelf fragment.
     */
    public final ShelfMessageHandler messageDispatcher = new ShelfMessageHandler(mHandler);

    public ViewGroup homeLayout;
    public ViewGroup toastView;
    public ReadPointNavigationView bottomNav;

    public EventDotConfigReady dotConfigEvent;                              //红点配置事件
    public final HomePresenter bottomNavHelper = new HomePresenter();
    /**
     * Holds one fragment instance per tab class, filled by createFragment. switchToFragment looks
     * fragments up here to show the chosen one and hide the rest.
     */
    public HashMap<Class, BookStoreFragmentBase> fragmentCache = new HashMap<>();

    /**
     * Holds the tab that last received an exposure event. setCurrentTab compares against it to
     * avoid reporting the same tab again, then overwrites it on every selection.
     */
    public int defaultTabId = R.id.home_store;

    // vip
    public SubscribeViewModel subscribeViewModel = null;
    public boolean canShowPopup = true;
    public static final String SHOW_TIME_KEY = "show_time";
    public boolean compensateChecked = false;
    /**
     * Set once the user taps the VIP tab. Nothing in this class clears it, so the price bubble
     * stays hidden for the rest of the activity's life.
     */
    public boolean vipBubbleHidden = false;
    public View vipBubbleView;
    public TextView vipPriceText;
    public VipStatusHub.VipInfoListener vipInfoListener = null;
    /**
     * True while updateVipBubbleView has decided the bubble should show; appStateListener only
     * toggles visibility while this is set.
     */
    public boolean vipBubbleVisible = false;

    /**
     * Hides the VIP bubble while the shelf is in Edit_Normal or Edit_Drag mode. In any other mode
     * it restores the bubble, unless the user already dismissed it. It acts only in the VIP
     * version and only while the bubble is meant to be visible.
     */
    public BookShelfManager.ShelfStateObserver appStateListener = new BookShelfManager.ShelfStateObserver() {
        @Override
        public void onStateChanged(BookshelfCallback.EditMode newEditMode) {
            if (APP.isVipVersion() && vipBubbleVisible) {
                if (newEditMode == BookshelfCallback.EditMode.Edit_Normal || newEditMode == BookshelfCallback.EditMode.Edit_Drag) {
                    vipBubbleView.setVisibility(View.GONE);
                } else if (!vipBubbleHidden){
                    vipBubbleView.setVisibility(View.VISIBLE);
                }
            }

        }
    };

    // RecommendBook弹窗
    public RecommendBook recommendBook;
    public RecommendBookPopup recommendPopup;
    public int recommendCount = 0;
    /**
     * Once true, the recommend popup is not shown again and getPopupPosition returns 0.
     * resetRecommendState clears it when message 221 or 11100002 is handled.
     */
    public boolean recommendShown = false;

    // 续费失败
    public RenewalFailedPopup vipFailPopup;
    /**
     * Guards showVipFailPopup so the renewal-failure popup appears at most once. Message codes 221
     * and 11100002 also set it, which suppresses that popup from then on.
     */
    public boolean renewalPopupShown = false;

    // 弹窗队列
    public PopupManager popupQueue;

    // 订阅成功弹窗
    public VipSubscribeSuccessPopup rechargeBannerPopup;
    /**
     * Set after a successful VIP payment whose payWay is above 0. The subscribe-info observer
     * shows the success banner once the info reports subscribed. showRechargeBanner clears this
     * flag only after the popup is actually shown.
     */
    public boolean rechargeBannerPending = false;

    // 代金券
    public boolean isShelfTab = false;
    /**
     * Limits the compensation popup to once per activity. showCompensatePopup sets it as soon as
     * the amount checks pass, even if there is no current activity to show the popup on.
     */
    public boolean compensateShown = false;
    public VipCompensatePopup compensatePopup = null;

    // 状态观察 - VIP信息
    public SubscribeFeeViewModel subscribeFeeViewModel = null;
    /**
     * Registered with observeForever, so it is not tied to this activity's lifecycle; onDestroy
     * removes it explicitly.
     */
    public Observer<VipSubscribeInfo> subscribeInfoObserver = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // These calls come before super.onCreate, so the home handler, the tab table and the store
        // manager are ready before the base class builds anything.
        ReportHelper.logEventIfNew(this);

        APP.homeHandler = getHandler();
        initTabs();

        BookStoreFragmentManager.getInstance().init();
        mIsInitBaseStatusBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_main_layout);

        bottomNavHelper.setActivity(this);

        SystemBarUtil.initMainStatusBar(this);
        setGuestureEnable(false);
        // initViews must run before the listener setup and refreshShelf, because both use
        // bottomNav, which initViews assigns.
        initViews();
        initBottomNavListener();
        // refreshShelf selects the shelf tab first, so the shelf fragment exists and is wired to
        // messageDispatcher. handleIntentExtras then selects the tab the intent asks for, falling
        // back to the shelf again.
        refreshShelf();
        refreshAccountState();
        registerLanguageReceiver();
        registerShelfReceiver();
        handleIntentExtras();
        initAccountSync();
        PushJumpRouter.handleJumpIntent(this, getIntent());
        onCreateHook();

        // Config is requested only when the launch did not come from the welcome page. The cached
        // dot config is then applied right away.
        checkFromWelcome();
        updateDotConfig(ConfigHolder.INSTANCE.getDotConfig());
        initFacebookSdk();
        bottomNavHelper.handleDynamicLink(getIntent());
        APP.setActivityVisible(this, true);

        handleUpdateJump();
        bottomNavHelper.recordAppVersion();
        BEvent.firebaseUserProperty("user_read", String.valueOf(PrefsStore.INSTANCE.getBoolean("HAS_READED_BOOK", false)));
        bottomNavHelper.scheduleUserInfoSync();
        QuameVoManager.INSTANCE.reloadData(false);
        QuameVoManager.INSTANCE.loadData();
        CancelAccountViewModel.Companion.setNeedCheck(true);
        PaymentActivityHelper.getInstance().bindViewModel(this);

        initSubscribeViewModel();
        APP.runInBackground(AbTestConfig.INSTANCE::fetchAbTests);

        // Calling notifyAll requires holding the monitor of the object being notified, so the call
        // is wrapped in a synchronized block on the init() result. Any thread waiting on that
        // object is woken.
        synchronized (AppsFlyerManager.companion.init()) {
            AppsFlyerManager.companion.init().notifyAll();
        }

        // Registered here and removed in onDestroy through clearStateObservers.
        BookShelfManager.getInstance().addStateObserver(appStateListener);
        PayManager.getInstance().initBillingManager();
        // Starts the two-minute payment refresh loop; see autoRefreshTask.
        scheduleAutoRefresh();

        if (APP.isVipVersion()) {
            loadSubscribeInfo();
        }
    }

    /**
     * Creates the view model lazily and sends each description it publishes to onSubscribeResult,
     * bound to this activity's lifecycle. onCreate calls this and so does scheduleDelayedCheck, so
     * the null check keeps a second observer from being added.
     */
    private void initSubscribeViewModel() {
        if (subscribeViewModel == null) {
            subscribeViewModel = new SubscribeViewModel();
            subscribeViewModel.getDescLiveData().observe(this, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    onSubscribeResult(s);
                }
            });
        }
    }

    /**
     * Shows the VIP-right toast only when isSubscribeEligible holds and the text is non-empty. The
     * day is recorded before the toast shows, so any later result that day fails the eligibility
     * check.
     */
    private void onSubscribeResult(String toastText) {
        if (!isSubscribeEligible() || TextUtils.isEmpty(toastText)) {
            return;
        }
        VipRightHelper.INSTANCE.recordShownToday();
        VipRightHelper.INSTANCE.showToast(toastView, toastText);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void onCreateHook() {}

    private void checkFromWelcome() {
        Intent intent = getIntent();
        boolean isFromWelcomePage = intent.getBooleanExtra("is_from_welcome_page", false);
        if (isFromWelcomePage) return;
        ConfigHolder.INSTANCE.requestConfig();
    }

    /**
     * A finished language change shows a toast, re-initialises sharing and broadcasts the
     * lang-finish action. One tab is then chosen from the extras.
     */
    private void handleIntentExtras() {
        Intent intent = getIntent();
        if (intent.getBooleanExtra("lang_setting_finish", false)) {
            APP.showToast(getResources().getString(R.string.language_set_sccuess_tip));
            Share.getInstance().init(APP.getAppContext());
            LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(new Intent("com.torbedor.iReader.setting.finish_activity_lang"));
        }

        shakeSignIcon = intent.getBooleanExtra("key_is_shake_sign_icon", false);
        // The store flag takes priority over the cartoon flag, which opens the welfare tab. When
        // neither flag is set, the shelf is selected.
        if (intent.getBooleanExtra("shake_to_book_store", false)) {
            defaultTabId = R.id.home_store;
            setCurrentTab(R.id.home_store, true);
        } else if (intent.getBooleanExtra("shake_to_cartoon", false)) {
            defaultTabId = R.id.home_welfare;
            setCurrentTab(R.id.home_welfare, true);
        } else {
            defaultTabId = R.id.home_shelf;
            setCurrentTab(R.id.home_shelf, true);
        }
    }

    /**
     * The first PluginInfo argument counts up from 0 in bar order. The VIP version adds a VIP tab
     * at 3, the free version has neither a VIP nor a welfare tab, and the remaining version has
     * welfare at 3. The mine tab therefore lands at 4, 3 or 4; welfareIndex holds that mine-tab
     * position.
     */
    private void initTabs() {
        tabItems.clear();
        tabItems.put(R.id.home_shelf, new PluginInfo(0, R.string.home_bottom_shelf,
                R.drawable.icon_shelf_unselect, HomeBookShelfFragment.class, "shelf"));
        tabItems.put(R.id.home_store, new PluginInfo(1, R.string.home_bottom_novel,
                R.drawable.icon_homestore_unselect, HomePageView.class, "store"));
        tabItems.put(R.id.home_rank, new PluginInfo(2, R.string.rankings,
                R.drawable.icon_ranking_unselected, RankCategoryFragment.class, "ranking"));

        int welfareIndex;
        if (APP.isVipVersion()) {
            tabItems.put(R.id.home_vip, new PluginInfo(3, R.string.vip_title,
                    R.drawable.icon_home_vip_unselect, HomeVipFragment.class, "vip"));
            welfareIndex = 4;
        } else if (APP.isFreeVersion()) {
            welfareIndex = 3;
        } else {
            tabItems.put(R.id.home_welfare, new PluginInfo(3, R.string.welfare_title,
                    R.drawable.icon_welfare_unselect, HomeNewWelfareFragment.class, "new_welfare"));
            welfareIndex = 4;
        }
        tabItems.put(R.id.home_mine, new PluginInfo(welfareIndex, R.string.home_bottom_user,
                R.drawable.icon_my_unselect, HomeUserCenterFragment.class, "me"));
    }

    /**
     * If the Facebook SDK is not initialised, the exception skips both deep-link calls and is
     * swallowed, so creation and onNewIntent carry on.
     */
    private void initFacebookSdk() {
        try {
            FbDeepLinkHandler.instance.handleDeepLink(this, getIntent());
            FbDeepLinkHandler.instance.fetchDeferredDeepLink(this);
        } catch (FacebookSdkNotInitializedException ignored) {}
    }

    private void initAccountSync() {
        GoogleDeferredDeepLink.DeepLinkParser.checkDeferDeepLink();
    }

    /**
     * Chooses one of three bottom menus from APP.isVipVersion and APP.isFreeVersion before any tab
     * is selected. setCurrentTab looks items up in this menu and falls back to the store when an
     * id is missing.
     */
    private void initViews() {
        bottomNav = (ReadPointNavigationView) findViewById(R.id.home_bottom_content);
        homeLayout = (ViewGroup) findViewById(R.id.home_layout);
        toastView = (ViewGroup) findViewById(R.id.toast_view_id);
        if (!APP.isVipVersion()) {
            if (APP.isFreeVersion()) {
                bottomNav.inflateMenu(R.menu.home_bottom_menu_free_4);
            } else {
                bottomNav.inflateMenu(R.menu.home_bottom_menu);
            }
        } else {
            bottomNav.inflateMenu(R.menu.home_bottom_menu_vip);
        }

        if (APP.isCustomNavIcon()) {
            bottomNavHelper.updateMenuIcons(bottomNav.getMenu());
        }

        // Makes the shelf header spacer visible and forces its height to IMenu.MENU_HEAD_HEI.
        View mShelfHead = findViewById(R.id.bookShelf_head_top_view);
            mShelfHead.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams mShelfHeadParms = mShelfHead.getLayoutParams();
            mShelfHeadParms.height = IMenu.MENU_HEAD_HEI;
            mShelfHead.setLayoutParams(mShelfHeadParms);

        vipBubbleView = findViewById(R.id.cl_home_bubble_vip);
        vipPriceText = (TextView) findViewById(R.id.tv_bubble_vip_price);

        // VipStatusHub pushes every info change to updateVipBubbleView; onDestroy removes this
        // listener.
        vipInfoListener = new VipStatusHub.VipInfoListener() {
            @Override
            public void onVipInfoChanged(@Nullable VipSubscribeInfo info) {
                HomeActivity.this.updateVipBubbleView(info);
            }
        };
        VipStatusHub.INSTANCE.addListener(vipInfoListener);
    }

    /**
     * Every tab click calls selectTab, logs a Firebase tab_click, and then logs home_page_click
     * with the name of the tab that is now current. It then tries to show a queued popup for that
     * tab.
     */
    private void initBottomNavListener() {
        bottomNav.setOnItemSelectedListener(item -> {
            int tabId = item.getItemId();
            if (tabId == R.id.home_shelf) {
                selectTab(tabId);
                BEvent.firebaseEvent("tab_click", "bookshelf");
            }  else if (tabId == R.id.home_store) {
                selectTab(tabId);
                BEvent.firebaseEvent("tab_click", "fiction");
            } else if (tabId == R.id.home_rank) {
                selectTab(tabId);
                BEvent.firebaseEvent("tab_click", "rank");
            } else if (tabId == R.id.home_vip) {
                // Tapping the VIP tab hides the price bubble for good (see vipBubbleHidden).
                if (APP.isVipVersion() && !vipBubbleHidden) {
                    vipBubbleView.setVisibility(View.GONE);
                    vipBubbleHidden = true;
                }
                selectTab(tabId);
                BEvent.firebaseEvent("tab_click", "vip");
            } else if (tabId == R.id.home_welfare){
                selectTab(tabId);
                // The flag is written before the dot config is applied again, so anything reading
                // it during that update already sees the click.
                PrefsStore.INSTANCE.putBoolean("HAS_USER_CLICKED_HOME_WELFARE_TAB_RED_DOT", true);
                updateDotConfig(ConfigHolder.INSTANCE.getDotConfig());
                BEvent.firebaseEvent("tab_click", "welfare");
            } else if (tabId == R.id.home_mine) {
                selectTab(tabId);
                BEvent.firebaseEvent("tab_click", "mine");
                ReportHelper.post(new EventPlayAnimation(true));
            }
            SensorDataHelper.INSTANCE.trackEvent("home_page_click",
                    "page", getCurrentTabName());
            showQueuedPopup();

            if (tabId == R.id.home_shelf) {
                isShelfTab = true;
            } else {
                isShelfTab = false;
            }
            if (APP.isVipVersion()) {
                loadSubscribeInfo();
            }
            // Returns false. The item is checked by setCurrentTab through setChecked, not by the
            // listener's result.
            return false;
        });

        bottomNav.disableItemShifting();
        // Unless APP keeps the tint, the icon tint list is cleared so the icons are drawn without
        // a tint.
        if (!APP.keepNavIconTint()) {
            bottomNav.setItemIconTintList(null);
        }
    }

    private void refreshAccountState() {}

    /**
     * Selects the shelf tab with isDefaultExpose set, so the shelf fragment exists, then attaches
     * it to messageDispatcher. The cache lookup returns null if creating the shelf fragment
     * failed, and then no handler is set on it.
     */
    private void refreshShelf() {
        setCurrentTab(R.id.home_shelf, true);
        HomeBookShelfFragment f
                = (HomeBookShelfFragment) fragmentCache.get(HomeBookShelfFragment.class);
        messageDispatcher.setFragment(f);
        if (f != null) {
            f.setMessageHandler(messageDispatcher);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to this screen resets the double-back counter and cancels its pending reset.
        backPressCount = 0;

        mHandler.removeCallbacks(resetBackPressTask);
        SoftUpdate.autoCheckUpdate();
        PopupTipManager.ensureTipShown();
        APP.setActivityVisible(this, true);

        RatingHelper.tryShowRating(RatingHelper.RatingScene.BACK_FROM_READ_PAGE);

        // The popup queue is created lazily, here or in getPopupQueue. Before the first onResume
        // it is null, and every popup path that checks it does nothing.
        if (popupQueue == null) {
            popupQueue = new PopupManager(this);
        }

        showQueuedPopup();

        if (APP.isVipVersion()) {
            loadSubscribeInfo();
        }

        // Hides any progress dialog half a second after returning.
        APP.postDelay(500, new Runnable() {
            @Override
            public void run() {
                APP.hideProgressDialog();
            }
        });
        // Reports the current tab again on each resume. For the mine tab this passes the tab's own
        // id, because currentTabId already holds it.
        reportTabEnter(currentTabId);

        // The first resume recorded in SPHelperTemp delays the payment-activity refresh by three
        // seconds; later resumes refresh at once. The flag is written immediately, so a quick
        // second resume already refreshes without delay.
        if (!SPHelperTemp.getInstance()
                .getBoolean("key_start_app_first_start_home_retain", false)) {
            APP.postDelayed(new Runnable() {
                public void run() {
                    PaymentActivityHelper.getInstance().refresh();
                }
            }, 3 * 1000);
            SPHelperTemp.getInstance()
                    .setBoolean("key_start_app_first_start_home_retain", true);
        } else {
            PaymentActivityHelper.getInstance().refresh();
        }

        scheduleDelayedCheck();

        // Runs on every resume; compensateShown keeps the popup from appearing twice.
        loadCompensateInfo();
    }

    private void unregisterShelfReceiver() {
        if (shelfReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(shelfReceiver);
            shelfReceiver = null;
        }
    }

    /**
     * Posted three seconds after the first back press. If it runs before a second press, the next
     * press counts as a first press again.
     */
    public Runnable resetBackPressTask = new Runnable() {
        @Override
        public void run() {
            backPressCount = 0;
        }
    };

    /**
     * Back goes through a fixed chain and stops at the first step that consumes it. A pending
     * message 3 is removed and the progress dialog cancelled. A showing queue popup is dismissed.
     * The store manager may consume any key, and the shelf fragment may consume keys while the
     * shelf tab is current. Only then does back reach the double-press exit. Other keys that
     * nothing consumes go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mHandler.hasMessages(3)) {
                mHandler.removeMessages(3);
                cancelProgressDialog();
                return true;
            }

            if (popupQueue != null && popupQueue.isShowing()) {
                popupQueue.dismiss();
                return true;
            }
        }

        if (BookStoreFragmentManager.getInstance().onKeyDown(keyCode, event)) {
            return true;
        }

        if (currentTabId == R.id.home_shelf
                && currentFragment.handleBackKey(keyCode, event)) {
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (shouldInterceptBack()) {
                return true;
            }
            handleBackPress();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private boolean shouldInterceptBack() {
        return false;
    }

    /**
     * Example: a press at 0 s shows the exit toast and schedules the reset for 3 s. A press at 2 s
     * raises the count to 2, clears the popup-hide flags and exits. A press at 4 s finds the count
     * reset and shows the toast again.
     */
    private void handleBackPress() {
        backPressCount++;
        LOG.I("home_back", "" + backPressCount);

        if (backPressCount == 1) {
            APP.showToast(R.string.app_exist);
            mHandler.postDelayed(resetBackPressTask, 3000);
            return;
        }

        resetAdFlags();
        mHandler.removeCallbacks(resetBackPressTask);

        // Usage data is gathered before the app exits.
        UseTimeTracker.getInstance().getUsageJson();
        APP.exitApp();
    }

    /**
     * Clears three PopupFlags hide flags, so those popups can show again.
     */
    private void resetAdFlags() {
        PopupFlags.setHideRecharge(false);
        PopupFlags.setHideRetain(false);
        PopupFlags.setHideInvitation(false);
    }

    @Override
    public void onMessage(Message msg) {
        onHandleMessage(msg);
    }

    /**
     * Cases handled here act first. The tab-select and update cases return at once. Every other
     * message then goes to messageDispatcher, and the current fragment and
     * BookStoreFragmentManager receive only what it declines.
     */
    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            // Both codes run the same reset. The renewal popup is suppressed, the recommend state
            // cleared and the switch-user events posted. A showing user center reloads its retain
            // prize, and the session popup flags are wiped.
            case 221:
            case 11100002:
                renewalPopupShown = true;
                resetRecommendState();
                ReportHelper.post(new EventRetainSwitchUser());
                if (APP.isVipVersion()) {
                    ReportHelper.post(new EventSwitchUserSucc());
                }
                if (currentFragment instanceof HomeUserCenterFragment) {
                    LOG.E("retain", "homeAcitivty HomeUserCenterFragment login succ");
                    ((HomeUserCenterFragment) currentFragment).loadRetainPrize();
                }
                resetUserSessionState();
                break;
            case 260:
                // 清空缓存
                clearBookCache();

                DBAdapter.getInstance().resetReadPercent();
                break;
            // scheduleDelayedCheck posts this code to itself, so each delivery reruns the check
            // and queues the next one.
            case 90074:
                scheduleDelayedCheck();
                break;
            case 1000002:
                selectTab(R.id.home_shelf);
                return;
            case 1000006:
                selectTab(R.id.home_store);
                return;
            case 1111113:
                SoftUpdate.showUpdateDialog(this);
                return;
            default:
                break;
        }

        if (!messageDispatcher.handleShelfMessage(msg)) {
            if (currentFragment != null) currentFragment.handleMessage(msg);
            BookStoreFragmentManager.getInstance().handleMessage(msg);
        }
    }

    /**
     * Auto-order settings are reset on the calling thread, and the books directory is deleted on
     * BackgroundExecutor. The read-percent reset that follows does not wait for that deletion.
     */
    private void clearBookCache() {
        AutoOrderManager.resetAllAutoOrder();
        File f = new File(PATH.externalBooksDir());
        if (f.exists() && f.isDirectory()) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    FILE.deleteDirectory(f);
                }
            });
        }
    }

    /**
     * Only the current tab id is saved. onRestoreInstanceState selects it again, falling back to
     * the store id when none was saved.
     */
    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", currentTabId);
    }

    @Override
    public void onRestoreInstanceState(@NotNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        int tabId = savedInstanceState.getInt("position", R.id.home_store);
        currentTabId = tabId;
        selectTab(currentTabId);
    }

    /**
     * Removes what creation registered: receivers, listeners, the forever-observer and every
     * handler callback and message, including autoRefreshTask and the daily check. In the VIP
     * version every VipStatusHub listener is cleared, not only this activity's.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        QuameVoManager.INSTANCE.setDataLoaded(new AtomicBoolean(false));
        ReportHelper.logEventIfLogged(this);
        unregisterReceivers();
        BookStoreFragmentManager.getInstance().release();
        bottomNavHelper.clearActivity();
        CancelAccountViewModel.Companion.setHomeShowing(false);
        cancelAutoRefresh();

        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        BookShelfManager.getInstance().reset();
        VipStatusHub.INSTANCE.removeListener(vipInfoListener);
        if (APP.isVipVersion()) {
            VipStatusHub.INSTANCE.clearListeners();
        }
        BookShelfManager.getInstance().clearStateObservers();
        if (subscribeFeeViewModel != null) {
            subscribeFeeViewModel.getSubscribeInfoLiveData().removeObserver(subscribeInfoObserver);
        }
        EventLogger.logInfo("app", "kill", null);
    }

    private void unregisterReceivers() {
        if (languageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(languageReceiver);
            languageReceiver = null;
        }
        unregisterShelfReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * setIntent runs first so that initFacebookSdk, which reads getIntent, sees the new intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        initFacebookSdk();

        if (intent != null && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            shakeSignIcon = intent.getBooleanExtra("key_is_shake_sign_icon", false);
            // finish runs first, and the process kill is posted to the handler, so it runs after
            // this method returns. The screen filter service is stopped just before the kill.
            if (extras.getBoolean("isExit")) {
                finish();
                mHandler.post(() -> {
                    ScreenFilterService.stopFilterService(APP.getAppContext());
                    android.os.Process.killProcess(android.os.Process.myPid());
                });
            }
            if (extras.getBoolean("isRestart")) {
                this.finish();
                Intent it = new Intent(this, WelcomeActivity.class);
                startActivity(it);
            }

            // Each open* extra schedules its own tab switch through openTabDelayed. The static
            // launchers at the end of the class set these extras.
            boolean shouldForceRefresh = extras.getBoolean("openShelf");
            if (shouldForceRefresh) {
                openTabDelayed(R.id.home_shelf);
            }

            if (extras.getBoolean("openStore"))
                openTabDelayed(R.id.home_store);
            if (extras.getBoolean("openNewWelfare"))
                openTabDelayed(R.id.home_welfare);
            if (extras.getBoolean("openVip")) {
                openTabDelayed(R.id.home_vip);
            }
            if (extras.getBoolean("openMine"))
                openTabDelayed(R.id.home_mine);
            if (extras.getBoolean("openRanking")) {
                openTabDelayed(R.id.home_rank);
            }
        }
        APP.setCurrActivity(this);
        APP.homeHandler = getHandler();
        PushJumpRouter.handleJumpIntent(this ,intent);
        bottomNavHelper.handleDynamicLink(intent);

        synchronized (AppsFlyerManager.companion.init()) {
            AppsFlyerManager.companion.init().notifyAll();
        }
    }

    /**
     * Defers the switch by 50 ms. When it runs, every BookDetailFragment is removed first, so the
     * chosen tab is not left underneath a detail page.
     */
    private void openTabDelayed(final int tabId) {
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                closeDetailFragments(HomeActivity.this);
                selectTab(tabId);
            }
        }, 50);
    }

    private static void closeDetailFragments(HomeActivity activity) {
        activity.closeDetailFragmentsNow();
    }

    /**
     * commitAllowingStateLoss lets the removal go ahead even after state has been saved, where a
     * plain commit would throw.
     */
    private void closeDetailFragmentsNow() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof BookDetailFragment) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Skipped in the VIP version. Otherwise it reports the VIP right unless that was already shown
     * today. It then replaces any pending 90074 message with one due after delayUntilNextDay, so
     * at most one daily check is ever pending.
     */
    private void scheduleDelayedCheck() {
        if (APP.isVipVersion()) return;
        initSubscribeViewModel();
        if (!VipRightHelper.INSTANCE.hasShownToday()) {
            subscribeViewModel.reportVipRight();
        }

        if (mHandler != null) {
            mHandler.removeMessages(90074);
            mHandler.sendEmptyMessageDelayed(90074,
                VipRightHelper.INSTANCE.delayUntilNextDay());
        }
    }

    /**
     * True only when the popup queue exists, cannot show anything for the current tab, and the
     * VIP-right toast has not been shown today. The toast therefore never competes with a queue
     * popup.
     */
    private boolean isSubscribeEligible() {
        return popupQueue != null && !popupQueue.canShow(currentTabId)
                && !VipRightHelper.INSTANCE.hasShownToday();
    }

    /**
     * Clears the app-wide popup flags, the shown popup ids and two stored invitation records, then
     * empties UserStateCache, so per-user popups can appear again.
     */
    private void resetUserSessionState() {
        APP.retainPopupShown = false;
        APP.rechargePopupShown = false;
        APP.invitePopupShown = false;
        APP.chapterEndPopupShown = false;
        APP.inviteWindowShown = false;
        APP.shownPopupIds.clear();

        SPHelperTemp.getInstance().setString("record_invitation_retain", "");
        SPHelperTemp.getInstance().setString("chapter_end_act_invitation", "");

        UserStateCache.companion.getInstance().clear();
    }

    @Subscribe
    public void onEventAccountReady(EventAccountReady event) {
        ConfigHolder.INSTANCE.requestConfig();
        refreshAccountState();
        bottomNavHelper.reportShareInvite();
    }

    @Subscribe
    public void onEventVipSubscriceFailed(EventVipSubscriceFailed event) {
        if (!renewalPopupShown) {
            showVipFailPopup();
        }
    }

    /**
     * Shows only when APP's current activity is a HomeActivity, anchored to that activity's
     * content view. renewalPopupShown is set only after the popup is actually shown.
     */
    private void showVipFailPopup() {
        if (APP.getCurrActivity() == null || !(APP.getCurrActivity() instanceof HomeActivity)) {
            return;
        }
        vipFailPopup = new RenewalFailedPopup(APP.getCurrActivity());
        vipFailPopup.setListener(new RenewalFailedPopup.RenewalFailedListener() {
            @Override
            public void onConfirm() {
            }
            @Override
            public void onDismiss() {
            }
        });

        if (!vipFailPopup.isShowing()) {
            vipFailPopup.showAtLocation(
                    (View) APP.getCurrActivity().getWindow().findViewById(android.R.id.content),
                    Gravity.CENTER, 0, 0
            );
            renewalPopupShown = true;
        }
    }

    /**
     * The book is stored even when it is not shown. The popup appears only while the store tab is
     * current and no recommend popup has been shown since the last reset.
     */
    @Subscribe
    public void onEventShowRecommendBook(EventShowRecommendBook event) {
        recommendBook = event.getRecommendBook();
        if (isLocked() && recommendBook != null && !recommendShown) {
            showRecommendBook();
        }
    }

    /**
     * Anchors to this activity's window, yet returns early when APP has no current activity. The
     * show event is tracked whether or not showAtLocation ran.
     */
    private void showRecommendBook() {
        if (APP.getCurrActivity() == null) {
            return;
        }
        recommendPopup = new RecommendBookPopup(this, recommendBook);
        recommendPopup.setListener(new RecommendBookPopup.RecommendListener() {
            @Override
            public void onStartReading() {
            }
            @Override
            public void onClose() {
            }
        });

        if (!recommendPopup.isShowing()) {
            recommendPopup.showAtLocation(
                    (View) getWindow().findViewById(android.R.id.content),
                    Gravity.CENTER, 0, 0
            );
            recommendShown = true;
        }
        EventTracker.trackEvent(new ShowRecommendBookEventModel(recommendBook.bookId, "freq"));
    }

    private void resetRecommendState() {
        recommendPopup = null;
        recommendCount = 0;
        recommendShown = false;
        recommendBook = null;
    }

    /**
     * EventBus delivers each CommonConfigBean to both this method and onCommonConfigBack, so one
     * config updates the dots twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCommonConfig(CommonConfigBean event) {
        if (event != null) updateDotConfig(event.getRed_dot());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonConfigBack(CommonConfigBean response) {
            updateDotConfig(response.getRed_dot());
    }

    /**
     * Needs a cash-type, showable entry and an activity that is not finishing. The dialog is built
     * 120 ms later on the handler. Closing it tracks a close click. Its timeout tracks a confirm
     * and opens recharge with the invite_code_popup source.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCashInviteeWindowShow(EventCashInviteeWindowShow event) {
        InvitationResultEntry b = event.getInvitationResultEntry();
        if (b == null || !b.isCashType() || !b.canShow()) return;
        if (isFinishing()) return;

        mHandler.postDelayed(new Runnable() {
            @Override public void run() {
                CashInvitationCodeDialog dialog = new CashInvitationCodeDialog(HomeActivity.this, b);
                dialog.setDismissListener(new CountdownPopup.DismissListener() {
                    @Override
                    public void onDismiss() {
                        EventTracker.trackEvent(
                                new ClickInviteSuccessWindowEvent(
                                        StringUtils.nullToEmpty(b.getActId()),
                                        false,
                                        "close",
                                        b.isCashType(),
                                        true)
                        );
                    }
                    @Override
                    public void onTimeout() {
                        EventTracker.trackEvent(
                                new ClickInviteSuccessWindowEvent(
                                        StringUtils.nullToEmpty(b.getActId()),
                                        false,
                                        "sure",
                                        b.isCashType(),
                                        true)
                        );
                        RechargeLauncher.launch(HomeActivity.this, "invite_code_popup");
                    }
                });
                dialog.showAtLocation((View) getWindow().findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
                // Marks the invite window as shown app-wide; resetUserSessionState clears the
                // flag.
                APP.inviteWindowShown = true;

                EventTracker.trackEvent(
                        new ShowInviteSuccessWindowEvent(
                                StringUtils.nullToEmpty(b.getActId()),
                                false,
                                b.isCashType(),
                                true)
                );
            }
        }, 120);
    }

    /**
     * Acts only on successful payments. It posts two events and, in the VIP version, reloads
     * subscription info. The observer then shows the success banner if payWay was above 0 and the
     * info reports subscribed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPayResult(EventPayResult event) {
        if (event.isSuccess()) {
            ReportHelper.post(new EventCompleteTaskLimit());
            ReportHelper.post(new EventInviteCloseRechargeBanner());

            if (APP.isVipVersion()) {
                if (event.getPayWay() > 0) {
                    rechargeBannerPending = true;
                }
                loadSubscribeInfo();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPopupRequestFinish(EventPopupRequestFinish event) {
        scheduleDelayedCheck();
    }

    /**
     * Position 0 dismisses the queue popup for the current tab when its fragment is visible. Any
     * other position is mapped to a tab id by indexToPosition and acts only when that tab's
     * fragment is the visible current one. Positions above the tab count are ignored, for example
     * 6 with five tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShowCommonPopup(EventShowCommonPopup clickData) {
        if (popupQueue != null) {
            int position = popupQueue.getPosition();
            if (position == 0) {
                if (currentFragment.isVisible()) {
                    notifyTabChanged();
                }
            } else {
                if (position > tabItems.size()) return;
                PluginInfo pluginInfo = tabItems.get(popupQueue.indexToPosition(position));
                Class c;
                if (pluginInfo != null) {
                    c = pluginInfo.activityClass;
                } else {
                    c = null;
                }
                if (fragmentCache != null && c != null) {
                    BookStoreFragmentBase fragment = fragmentCache.get(c);
                    if (currentFragment == fragment && currentFragment.isVisible()) {
                        notifyTabChanged();
                    }
                }
            }
        }
    }

    @Subscribe
    public void onEventSigned(EventSigned event) {
        bottomNavHelper.fetchDotConfig();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpLoadTagsSuccess(EventUpLoadTagsSuccess result) {
        selectTab(R.id.home_store);
    }

    /**
     * Public entry for normal tab switches; unlike the launch paths in onCreate, it never marks
     * the exposure as a default entry.
     */
    public void selectTab(int tabId) {
        setCurrentTab(tabId, false);
    }

    /**
     * The enter event is reported with the requested id before the fallback, so an id missing from
     * the menu still reports under that id while the store is selected. Launch state records 1 for
     * the store, 0 for the shelf, 3 for welfare or VIP and 4 for mine. The ranking tab records
     * nothing.
     */
    private void setCurrentTab(int tabId, boolean isDefaultExpose) {
        reportTabEnter(tabId);
        MenuItem menuItem = bottomNav.getMenu().findItem(tabId);
        if (menuItem == null) {
            tabId = R.id.home_store;
            menuItem = bottomNav.getMenu().findItem(tabId);
        }

        currentTabId = tabId;
        menuItem.setChecked(true);

        if (APP.isCustomNavIcon()) {
            bottomNavHelper.resetMenuAnimations(menuItem, bottomNav.getMenu());
        }

        if (tabId == R.id.home_store) {
            LaunchRouter.saveLaunchState(1);
        } else if (tabId == R.id.home_shelf) {
            LaunchRouter.saveLaunchState(0);
        } else if (tabId == R.id.home_welfare || tabId == R.id.home_vip) {
            LaunchRouter.saveLaunchState(3);
        } else if (tabId == R.id.home_mine) {
            LaunchRouter.saveLaunchState(4);
        }

        // Only tabs present in tabItems swap fragments.
        if (tabItems != null && tabItems.get(tabId) != null
                && tabItems.get(tabId).activityClass != null) {
            switchFragment(tabItems.get(tabId).activityClass);
        }

        // defaultTabId only ever holds resource ids, which are positive. An exposure is tracked
        // for a default entry or a changed tab. Example: tapping the shelf twice tracks once,
        // because defaultTabId already equals the shelf id on the second tap.
        if (defaultTabId > 0) {
            if (isDefaultExpose || defaultTabId != tabId) {
                SensorDataHelper.INSTANCE.trackEvent("home_page_expose",
                        "page", getCurrentTabName(),
                        "is_default_enter", isDefaultExpose);
            }
            defaultTabId = tabId;
        }
    }

    /**
     * Runs before setCurrentTab updates currentTabId, so the mine event carries the previous tab's
     * id and the VIP event the previous tab's index plus one. Does nothing unless APP reports this
     * activity as current. The store and ranking tabs send no event.
     */
    private void reportTabEnter(int tabId) {
        if (APP.getCurrActivity() != this) {
            return;
        }
        EventModel data = null;
        switch (tabId) {
            case R.id.home_shelf:
                data = new EnterBookShelfEventModel();
                break;
            case R.id.home_welfare:
                data = new WelfareHomeEventModel();
                break;
            case R.id.home_mine:
                data = new EnterMineEventModel(currentTabId);
                break;
            case R.id.home_vip:
                data = new EnterVipEventModel(getCurrentTabIndex() + 1, "tab");
                break;
            default:
                break;
        }
        if (data != null) {
            EventTracker.trackEvent(data);
        }
    }

    private void switchFragment(Class mClass) {
        switchToFragment(mClass);
    }

    /**
     * Creates the tab class by reflection, so each tab class needs a public no-argument
     * constructor. A failure to instantiate is printed and leaves currentFragment unchanged. The
     * store page also gets the manager's title before it is added under its simple class name.
     */
    private void createFragment(Class mClass) {
        try {
            BookStoreFragmentBase bookfragment = (BookStoreFragmentBase) mClass.newInstance();
            bookfragment.setUseGesture(false);
            fragmentCache.put(mClass, bookfragment);
            if (mClass.equals(HomePageView.class)) {
                bookfragment.setTitle(BookStoreFragmentManager.getInstance().getTitle());
            }

            FragmentUtils.addFragment(this, bookfragment, mClass.getSimpleName());
            currentFragment = bookfragment;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes through every tab entry. The matching class is created on first use, or shown with its
     * tab-specific refresh. Every other cached fragment is hidden and told it is invisible. A
     * newly created fragment becomes current but gets no onVisibleChanged(true) call here.
     */
    private void switchToFragment(Class mClass) {
        for (int i = 0; i < tabItems.size(); i++) {
            PluginInfo pluginInfo = tabItems.valueAt(i);
            BookStoreFragmentBase fragment = fragmentCache.get(pluginInfo.activityClass);
            if (pluginInfo.activityClass.equals(mClass)) {
                if (fragment == null) {
                    createFragment(mClass);
                } else {
                    FragmentUtils.showFragment(this, fragment);
                    currentFragment = fragment;

                    if (fragment instanceof HomePageView) {
                        ((HomePageView) currentFragment).showFloatStayBall();
                    }
                    if (fragment instanceof HomeBookShelfFragment) {
                        ((HomeBookShelfFragment) currentFragment).onShelfShown();
                        ((HomeBookShelfFragment) currentFragment).refreshShelfView();
                    }
                    if (fragment instanceof HomeUserCenterFragment) {
                        ((HomeUserCenterFragment) currentFragment).checkRetainPrizeDelayed();
                    }
                    // 通知Fragment可见状态
                    fragment.onVisibleChanged(true);
                }
            } else {
                if (fragment != null) {
                    FragmentUtils.hideFragment(this, fragment);
                    // 通知Fragment不可见状态
                    fragment.onVisibleChanged(false);
                }
            }
        }
        notifyTabChanged();
    }

    /**
     * Reports shown only while the shelf tab is current.
     */
    @Override
    public boolean isShown() {
        return currentTabId == R.id.home_shelf;
    }

    /**
     * Acts only on true, and then selects the store tab.
     */
    @Override
    public void setShown(boolean shown) {
        if (shown) {
            selectTab(R.id.home_store);
        }
    }

    /**
     * True while the store tab is current. getPopupPosition, the shelf receiver and the recommend
     * popup all depend on it.
     */
    @Override
    public boolean isLocked() {
        return currentTabId == R.id.home_store;
    }

    /**
     * Routes by request code. 8194 and 8195 may switch to the store, 16 hides the progress dialog
     * and re-ensures the tip, and 28672 is forwarded to the current fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 8194:
            case 8195:
                boolean isGoToBookStore = false;
                if (data != null) {
                    isGoToBookStore = data.getBooleanExtra("isGoToBookStore",
                            false);// 返回时是否需要前往书城
                }
                if (isGoToBookStore) {
                    selectTab(R.id.home_store);
                }
                break;
            case 16:
                APP.hideProgressDialog();
                // firstGotoStore defaults to true, so the first such result switches to the store
                // and clears the flag permanently.
                if (SPHelperTemp.getInstance().getBoolean(
                        "firstGotoStore", true)) {
                    selectTab(R.id.home_store);
                    SPHelperTemp.getInstance().setBoolean("firstGotoStore", false);
                }
                PopupTipManager.ensureTipShown();
                break;
            case 28672:
                if (currentFragment != null) {
                    currentFragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    /**
     * On the settings finish broadcast, the activity restarts itself with lang_setting_finish set.
     * The new instance's handleIntentExtras then shows the toast and broadcasts a different
     * action, so the restart does not trigger this receiver again.
     */
    private void registerLanguageReceiver() {
        languageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                HomeActivity.this.finish();
                PluginFactory.notUseCache = false;
                Intent homeIntent = new Intent(HomeActivity.this, HomeActivity.class);
                homeIntent.putExtra("lang_setting_finish", true);
                startActivity(homeIntent);
                SensorDataHelper.INSTANCE.registerSuperProperties("language", LocaleHelper.getEffectiveLanguage(),
                        "locale", LocaleHelper.getAppLanguage());
            }
        };

        IntentFilter languageFilter = new IntentFilter();
        languageFilter.addAction("com.torbedor.iReader.setting.finish_activity");
        LocalBroadcastManager
                .getInstance(this).registerReceiver(languageReceiver, languageFilter);
    }

    /**
     * 注册回到书架的广播，当前为书城页时重新选中书城Tab
     */
    private void registerShelfReceiver() {
        shelfReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Through isLocked and setShown, this selects the store tab again and reruns
                // switchToFragment for it.
                if (isLocked()) {
                    setShown(true);
                }
            }
        };
        IntentFilter switchUserFilter = new IntentFilter();
        switchUserFilter.addAction("com.torbedor.iReader.ui.go_to_bookshelf");
        LocalBroadcastManager
                .getInstance(this).registerReceiver(shelfReceiver, switchUserFilter);
    }

    /**
     * Dismisses whatever the popup queue shows for the current tab id; every fragment switch ends
     * with this call.
     */
    public void notifyTabChanged() {
        if (popupQueue != null) {
            popupQueue.dismissForPosition(currentTabId);
        }
    }

    /**
     * Requests a popup only when the queue exists, reports position -1, is not showing anything,
     * and the recommend popup is not on screen. The slot comes from getPopupPosition.
     */
    private void showQueuedPopup() {
        if (popupQueue != null && popupQueue.getPosition() == -1 && !popupQueue.isShowing()) {
            if (recommendPopup != null && recommendPopup.isShowing()) {
                return;
            }
            popupQueue.requestPopupInfo(getPopupPosition(), null);
        }
    }

    /**
     * Example: on the store tab before any recommend popup this returns 1; on any other tab, or
     * once the recommend popup has shown, it returns 0.
     */
    public int getPopupPosition() {
        if (isLocked() && !recommendShown) {
            return 1;
        }
        return 0;
    }

    /**
     * The stored value is a version code and a target, split at the first comma; the limit of 2
     * keeps any later commas inside the target. The jump runs only when the installed version code
     * is greater, e.g. stored 105 with installed 106. The entry is cleared only when routing
     * succeeds, so a failed route is retried on the next creation. Parse and other errors are
     * swallowed.
     */
    private void handleUpdateJump() {
        String jump_info = PrefsStore.INSTANCE.getString("JUMP_INFO_AFTER_UPDATE", null);
        if (jump_info != null){
            try{
                String splitTxt = ",";
                String[] split = jump_info.split(splitTxt, 2);
                if (split.length != 2) return;
                String zyVersion = split[0];
                String url = split[1];
                int appVersionCode = PackageUtils.getAppVersionCode(APP.getAppContext());
                if (appVersionCode > Util.parseInt(zyVersion)) {
                    if (NativeRouter.route(url, "update_jump")){
                        PrefsStore.INSTANCE.putString("JUMP_INFO_AFTER_UPDATE", null);
                        Map<String, String> params = new HashMap<>();
                        params.put("zyUrl", url);
                        params.put("zyVersion", zyVersion);
                        BEvent.iEvent("push_update", params);
                    }
                }
            }catch (Exception ignored){}
        }
    }

    public static void openMineTab() {
        launchWithExtra("openMine");
    }

    public static void openStoreTab() {
        launchWithExtra("openStore");
    }

    /**
     * Works like launchWithExtra but also passes the shake flag, which onNewIntent copies into
     * shakeSignIcon.
     */
    public static void launchWithShelf(boolean shakeSignIcon) {
        if (APP.getCurrActivity() != null) {
            Intent intent = new Intent(APP.getCurrActivity(), HomeActivity.class);
            intent.putExtra("openShelf", true);
            intent.putExtra("key_is_shake_sign_icon", shakeSignIcon);
            APP.getCurrActivity().startActivity(intent);
        }
    }

    public static void openRankingTab() {
        launchWithExtra("openRanking");
    }

    /**
     * Starts HomeActivity from APP's current activity with one boolean extra set; with no current
     * activity, nothing happens. onNewIntent turns the open* keys into delayed tab switches.
     */
    public static void launchWithExtra(String key) {
        if (APP.getCurrActivity() != null) {
            Intent intent = new Intent(APP.getCurrActivity(), HomeActivity.class);
            intent.putExtra(key, true);
            APP.getCurrActivity().startActivity(intent);
        }
    }

    /**
     * Returns the status of the current tab's PluginInfo, or -1 when the current id has no entry.
     */
    public static int getCurrentTabIndex() {
        PluginInfo pluginInfo = tabItems.get(currentTabId);
        return pluginInfo != null ? pluginInfo.status : -1;
    }

    /**
     * Any id not listed here falls through to the welfare label.
     */
    public static String getCurrentTabName() {
        if (currentTabId == R.id.home_shelf) {
            return "书架";
        }
        if (currentTabId == R.id.home_mine) {
            return "我的";
        }
        if (currentTabId == R.id.home_store) {
            return "书城";
        }
        if (currentTabId == R.id.home_welfare) {
            return "福利";
        }
        if (currentTabId == R.id.home_rank) {
            return "排行";
        }
        if (currentTabId == R.id.home_vip) {
            return "vip";
        }
        return "福利";
    }

    public PopupManager getPopupQueue() {
        if (popupQueue == null) {
            popupQueue = new PopupManager(this);
        }
        return popupQueue;
    }

    // 代金券
    private void loadCompensateInfo() {
        // Fetched on every resume. A response with a body schedules the popup on APP's current
        // handler: after 6 s if the launch ad is the current activity, otherwise after 2 s.
        // Failures are ignored.
        new CompensateRepository().getCompensateInfo().enqueue(new Callback<Result<CompensateInfo>>() {
            @Override
            public void onResponse(@NonNull Call<Result<CompensateInfo>> call, @NonNull Response<Result<CompensateInfo>> response) {
                if (response != null && response.body() != null && response.body().body != null) {
                    int delayMs = APP.getCurrActivity() instanceof ActivityLaunchAd ? 6000 : 2000;
                    APP.getCurrHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again when the delay elapses, because an earlier scheduled
                            // run may have shown the popup in the meantime.
                            if (!compensateShown) {
                                showCompensatePopup(response.body().body);
                            }
                        }
                    }, delayMs);

                }
            }
            @Override
            public void onFailure(@NonNull Call<Result<CompensateInfo>> call, @NonNull Throwable throwable) {
            }
        });
    }

    /**
     * Needs a positive amount. compensateShown and the show event are set before the check for a
     * current activity, so a missing activity still uses up the one showing.
     */
    private void showCompensatePopup(CompensateInfo info) {
        if (info == null) {
            return;
        }
        if (info.getAmount() <= 0) {
            return;
        }
        compensateShown = true;
        EventTracker.trackEvent(new ShowCompensateEventModels());

        if (APP.getCurrActivity() != null) {
            compensatePopup = new VipCompensatePopup(APP.getCurrActivity(), info);
            compensatePopup.setListener(new VipCompensatePopup.VipCompensateListener() {
                @Override
                public void onConfirm() {
                    EventTracker.trackEvent(new ClickCompensateEventModel());
                    requestVoucherRecord();
                }

                @Override
                public void onDismiss() {

                }
            });
            if (!compensatePopup.isShowing()) {
                compensatePopup.showAtLocation(
                        (View) APP.getCurrActivity().getWindow().findViewById(android.R.id.content),
                        Gravity.CENTER, 0, 0
                );
            }
        }
    }

    /**
     * Any server response, whatever its content, opens the voucher record screen with a slide
     * transition and dismisses the popup. A network failure leaves the popup open.
     */
    private void requestVoucherRecord() {
        new CompensateRepository().getPayForVip().enqueue(new Callback<ResultCompensate>() {
            @Override
            public void onResponse(@NonNull Call<ResultCompensate> call, @NonNull Response<ResultCompensate> response) {
                ActivityVoucherRecoder.start(APP.getCurrentContext());
                Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
                if (compensatePopup != null) {
                    compensatePopup.dismiss();
                }
            }
            @Override
            public void onFailure(@NonNull Call<ResultCompensate> call, @NonNull Throwable throwable) {
            }
        });
    }

    // 状态观察 - VIP信息
    private void loadSubscribeInfo() {
        // The view model and forever-observer are created on the first call. Each result updates
        // VipStatusHub and may show the renewal-failure popup or the pending success banner. The
        // cached value goes to the hub at once. The network load waits 5 s only while the app is
        // starting and nothing is cached.
        if (subscribeFeeViewModel == null) {
            subscribeFeeViewModel = new ViewModelProvider(this).get(SubscribeFeeViewModel.class);
            subscribeInfoObserver = new Observer<VipSubscribeInfo>() {
                @Override
                public void onChanged(VipSubscribeInfo res) {
                    LOG.E("http", "requestSubscribeInfo onChanged");
                    if (res != null) {
                        VipStatusHub.INSTANCE.setVipInfo(res);
                        if (res.isRenewalFailed() && !renewalPopupShown) {
                            showVipFailPopup();
                        }
                        if (res.isSubscribed() && rechargeBannerPending) {
                            showRechargeBanner();
                        }
                    }
                }
            };
            subscribeFeeViewModel.getSubscribeInfoLiveData()
                .observeForever(subscribeInfoObserver);
        }

        VipSubscribeInfo vipInfo = subscribeFeeViewModel.getSubscribeInfoValue();
        if (vipInfo != null) {
            VipStatusHub.INSTANCE.setVipInfo(vipInfo);
        }

        if (APP.isStarting && vipInfo == null) {
            APP.postDelay(5000, () -> subscribeFeeViewModel.loadSubscribeInfo(5, null, null));
        } else {
            subscribeFeeViewModel.loadSubscribeInfo(5, null, null);
        }
    }

    /**
     * Shows the success popup on APP's current activity if that activity is not finishing. The
     * pending flag stays set when no popup could be shown, so a later subscribed result tries
     * again.
     */
    private void showRechargeBanner() {
        if (!rechargeBannerPending) return;
        Activity activity = APP.getCurrActivity();
        if (activity == null || activity.isFinishing()) return;

        rechargeBannerPopup = new VipSubscribeSuccessPopup(activity);
        rechargeBannerPopup.setListener(new VipSubscribeSuccessPopup.Listener() {
            @Override
            public void onConfirm() {
            }
            @Override
            public void onClose() {
            }
        });
        if (!rechargeBannerPopup.isShowing()) {
            rechargeBannerPopup.showAtLocation((View) activity.getWindow()
                    .findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
            rechargeBannerPending = false;
        }
    }

    /**
     * Does nothing once the activity is destroyed. The bubble shows only for an unsubscribed user
     * with non-blank bubble text, and only while the shelf is in its normal state. A text change
     * triggers a margin recompute before relayout.
     */
    private void updateVipBubbleView(@Nullable VipSubscribeInfo info) {
        if (isDestroyed()) return;

        if (vipBubbleHidden || info == null) {
            vipBubbleView.setVisibility(View.GONE);
            vipBubbleVisible = false;
            return;
        }

        String text = info.getVipBubbleText();
        if (info.isUnsubscribed() && !StringUtils.isBlank(text)) {
            vipBubbleView.setVisibility(BookShelfManager.getInstance().isShelfNormal() ? View.VISIBLE
                    : View.GONE);

            if (!vipPriceText.getText().toString().equals(text)) {
                vipPriceText.setText(text);
                adjustVipBubbleMargin();
                vipPriceText.requestLayout();
            }
            vipBubbleVisible = true;
        } else {
            vipBubbleView.setVisibility(View.GONE);
            vipBubbleVisible = false;
        }
    }

    /**
     * Centres the bubble on 70% of the display width: left margin = 0.7 × width − (text width + 20
     * dp) / 2. Example: a width of 1080 px gives 756. Text of 200 px plus 60 px of padding at
     * density 3 gives 260, so the margin is 756 − 130 = 626.
     */
    private void adjustVipBubbleMargin() {
        if (vipPriceText == null) {
            return;
        }
        String text = vipPriceText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextPaint paint = vipPriceText.getPaint();
        if (paint == null) {
            return;
        }

        float measureText = paint.measureText(text) + Util.dipToPixel(this, 20);
        float value = DeviceInfor.DisplayWidth() * 0.7f;
        float x = value - measureText / 2f;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) vipBubbleView.getLayoutParams();
        layoutParams.leftMargin = (int) x;
        vipBubbleView.setLayoutParams(layoutParams);
    }

    private void cancelAutoRefresh() {
        if (mHandler != null) {
            mHandler.removeCallbacks(autoRefreshTask);
        }
    }

    /**
     * Refreshes payments only while the app is in the foreground, but always reschedules itself.
     * The loop keeps running every two minutes until cancelAutoRefresh or onDestroy removes it.
     */
    public Runnable autoRefreshTask = () -> {
        if (!APP.isInBackground()) {
            PayManager.getInstance().refreshAndRetry();
        }
        scheduleAutoRefresh();
    };

    /**
     * Removing before posting leaves exactly one pending run, even when called from inside the
     * task itself.
     */
    private void scheduleAutoRefresh() {
        if (mHandler != null) {
            mHandler.removeCallbacks(autoRefreshTask);
            mHandler.postDelayed(autoRefreshTask, 2 * 60 * 1000);
        }
    }

    /**
     * A show_dot of 1 turns a dot on; any other value turns it off. One event object is reused, so
     * sections missing from a config keep their earlier values.
     */
    // 按当前红点配置刷新福利 tab
    public void refreshWelfareTab() {
        updateDotConfig(ConfigHolder.INSTANCE.getDotConfig());
    }

    /**
     * Null configs are ignored. The user center dot is applied to the nav on the UI thread,
     * reading the shared event when the runnable runs. The whole event is then posted to
     * subscribers.
     */
    public void updateDotConfig(@Nullable DotConfigBean dotConfig) {
        LOG.info("DotConfigBean is null: " + (dotConfig == null));
        if (dotConfig == null) {
            return;
        }
        if (dotConfigEvent == null) {
            dotConfigEvent = new EventDotConfigReady();
        }
        BookShelf bookshelfConfig = dotConfig.getBook_shelf();
        if (bookshelfConfig != null) {
            dotConfigEvent.setEnableSignIconAnim(bookshelfConfig.getShow_dot() == 1);
        }
        DelayChapterList delayChapterListConfig = dotConfig.getDelay_chapter_list();
        if (delayChapterListConfig != null) {
            dotConfigEvent.setShowDalvaRoDot(delayChapterListConfig.getShow_dot() == 1);
        }
        UcenterPage ucenterPageConfig = dotConfig.getUcenter_page();
        if (ucenterPageConfig != null) {
            boolean showUserCenterDot = ucenterPageConfig.getShow_dot() == 1;
            dotConfigEvent.setShowUserCenterDot(showUserCenterDot);
            APP.runOnUiThread(() -> updateNavDot(dotConfigEvent.getShowUserCenterDot()));
        }

        ReportHelper.post(dotConfigEvent);
    }

    /**
     * Only ever hides the badge; a true value leaves the nav badge unchanged.
     */
    private void updateNavDot(boolean visible) {
        if (bottomNav == null) return;

        if (!visible) {
            bottomNav.hideBadge();
        }
    }

}
