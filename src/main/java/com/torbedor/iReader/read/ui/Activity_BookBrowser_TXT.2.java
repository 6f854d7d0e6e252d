package com.torbedor.iReader.read.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.event.BrowserEventListener;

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
import com.torbedor.iReader.JNI.engine.JNIDividePageCallback;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIAdItem;
import com.torbedor.iReader.JNI.ui.JNIChapterGraphKeywordCallback;
import com.torbedor.iReader.JNI.ui.JNIChapterPatchItem;
import com.torbedor.iReader.JNI.ui.JNIChapterPatchLoadCallback;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNINavigationCallback;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityApplyBase;
import com.torbedor.iReader.app.ui.SystemBarTintManager;
import com.torbedor.iReader.nativeBookStore.floatingbar.ReadHistoryEntry;
import com.torbedor.iReader.nativeBookStore.model.RecommendBook;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.HighLine.ViewHighLight;
import com.torbedor.iReader.read.Search.Searcher;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;
import com.torbedor.iReader.ui.window.ReadMenu_Bar;
import com.torbedor.iReader.ui.window.WindowAutoScroll;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.read.R;
import com.torbedor.read.databinding.BrowserTxtBinding;
import com.torbedor.read.kt.model.ActivityEntryInfo;
import com.torbedor.read.kt.model.IsFirstRecharge;
import com.torbedor.read.kt.read.WindowReadSettingDetail;
import com.torbedor.read.kt.read.detail.BookDetailViewInRead;
import com.torbedor.read.kt.statistic.model.tech.ReadModelFunKt;
import app.reader.ReadTracker;
import app.reader.SlideUpDetector;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.bookdetail3.BookDetailPresenter;

import app.detail.BookDetailOpener;

import app.listener.ValueListener;

import reader.fee.FeeReadController;

import app.popup2.GuideController;

import app.book3.BaseBookReader;

import txtreader.TxtReaderBase;

import app.ui.popup2.LastReadRecord;

import app.state.AbTestConfig;

import app.drawable.Condition2;

import api.RecommendRepository2;
import api.RetainRepository;
import api.AdRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("SourceLockedOrientationActivity")
public class Activity_BookBrowser_TXT extends ActivityApplyBase implements JNIEventCallback, JNITokenLoader, BrowserEventListener, JNIChapterGraphKeywordCallback, Condition2 {
    public BroadcastReceiver broadcastReceiver;
    public SlideUpDetector slideUpDetector;
    public TxtReaderBase pageState;
    public GestureDetector gestureDetector;
    public boolean isLongPressHandled;
    public Searcher searcher;
    public SubscribePayFlow subscribePayFlow;
    public boolean feeTplShown;
    public int lastChapterIndex;
    public int pricePerUnit;
    public WindowReadSettingDetail settingDetailWindow;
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
    public ViewHighLight viewHighLight;

    public BrowserTxtBinding binding;

    public BookDetailPresenter delegate;

    public BookDetailViewInRead bookDetailView;

    public Boolean pendingDetailClick;

    public BroadcastReceiver detailReceiver;

    public CouponArrivalPopup pageLayout;

    public PaymentRetentionPopup chapterPopup;

    public ThirdPayFlow selectionHelper;

    public ConfigChanger configChanger;

    public FeeReadController feeReadController;

    public BookView bookView;

    public ReadMenu_Bar readMenuBar;

    public AudioPlayController bookSettingHelper;

    public String bookPath;

    public final String sourceTag;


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
            binding.browerTxtLayout.addView(bookDetailView);
            bookDetailView.setOnClickListener(v -> {
                APP.showToast(APP.getString(R.string.tip_loading));
                // The loading toast shows on every click. The detail page opens only while
                // pendingDetailClick is true, and the flag is cleared before opening so repeated
                // taps do not open it again.
                if(pendingDetailClick){
                    pendingDetailClick = false;
                    BookDetailOpener.getInstance().openBookDetail(
                            getDelegate().getDetailInfo().getBook_detail().getId(), 1, 0, false, "",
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
            backKeyHandler.showGuide(containerLayout, 3);
            registerTtsModeListener(0);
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
        int newDisplayStyle = AbTestConfig.Companion.getDisplayMode();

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
        backKeyHandler.showNewStyleGuide(containerLayout,9);
        registerTtsModeListener(0);
    }


    private void startAutoScrollSetting() {
        // Auto scroll is paused while the settings window is open. onClosed resumes it only when
        // the closed window's id matches this window.
        this.layoutCore.onSuspendAutoScroll();
        final WindowAutoScroll autoScrollWindow = new WindowAutoScroll(getApplicationContext());
        // The slider runs the opposite way to the stored speed: slider = 101 - speed. For example,
        // a speed of 30 shows as 71, and 1..100 maps to 100..1.
        autoScrollWindow.initProgress(100, 1, 101 - ConfigMgr.getInstance().getReadConfig().mAutoScrollSpeed);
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

        SharedPreferences settingPrefs = APP.getAppContext().getSharedPreferences("ReadSetting", APP.getPrefsMode());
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
    public ImagePopup imagePopup;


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
                if (catalogIndex > 0 && catalogIndex == bookHolder.getChapters(false).size() - 1 && getAdCallbackOf(Activity_BookBrowser_TXT.this).hasRecommendBook() && isPendingAutoScroll(Activity_BookBrowser_TXT.this)) {
                    JNIAdItem recommendItem = new JNIAdItem();
                    recommendItem.adId = 0x5000000;
                    recommendItem.adForbidSelfPage = false;
                    // The item covers the full display width and the current BookView height. It
                    // also switches the ad callback to enabled.
                    recommendItem.setAdRect(new RectF(0,0, 1.0f * DeviceInfor.DisplayWidth(), 1.0f * bookView.getHeight()));
                    getAdCallbackOf(Activity_BookBrowser_TXT.this).enabled = true;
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
        int themeType = Util.getThemeTypeByPath(ConfigMgr.getInstance().getReadConfig().buildRenderConfig().getThemePath());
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
        int themeType = Util.getThemeTypeByPath(ConfigMgr.getInstance().getReadConfig().buildRenderConfig().getThemePath());
        View view = getWindow().getDecorView();
        if (view != null) {
            int visibility = view.getSystemUiVisibility();
            // Light themes use dark status bar icons
            switch (themeType) {
                case 1:
                case 2:
                case 3:
                case 4:
                    // 8192 is View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (0x2000), which gives dark
                    // status bar icons. Theme types 1 to 4 set it and every other type clears it.
                    // Other visibility bits are kept unchanged.
                    visibility = visibility | 8192;
                    break;
                default:
                    visibility = visibility & (~8192);
                    break;
            }

            // Night mode clears the light-status-bar flag after the theme switch, so night mode
            // wins over a light theme. Moving this above the switch would let the theme turn it
            // back on.
            if (isNight) {
                visibility = visibility & (~8192);
            }


            view.setSystemUiVisibility(visibility);
        }
    }

}
