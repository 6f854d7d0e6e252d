package com.torbedor.iReader.read.ui;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import browser.BrowserEventListener;
import app.callback.BookmarkPullView;
import app.callback.SettingOpenTask;
import app.callback.ChapterClickTask;
import app.callback.AudioPlayController;
import app.callback.ImagePopup;

import app.reader.notes.ChapterNotePanel;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIChapterGraphKeywordCallback;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.BID;
import com.torbedor.iReader.Plug.Tts.TTSStatus;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.ActivityApplyBase;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.read.Tts.TTSManager;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.AbsWindow;
import com.torbedor.iReader.ui.window.ListenerBright;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;
import com.torbedor.iReader.ui.window.ReadMenu_Bar;
import com.torbedor.iReader.ui.window.WindowReadTTS;
import com.torbedor.read.kt.ad.view.AdContainer;
import com.torbedor.read.kt.read.WindowReadSettingDetail;
import com.torbedor.read.kt.statistic.model.tech.ReadModelFunKt;
import app.dialog2.GroupButtonDialog;
import app.book.CacheKey;
import app.book3.BaseBookReader;
import readsetting.ReadSettingListener;
import app.listener.PanelActionListener;
import app.config3.PrioritizedItem;
import app.launcher.DialogHelper;
import ui.CenteredImageSpan;
import cloud.dalvetec.SyncUtils;
import cloud.dalvetec.CloudSyncManager;
import app.reader.ReadTracker;
import app.reader.SlideUpDetector;
import java.util.ArrayList;
import java.util.HashMap;

import reader.bookend.BookEndRecommendManager;

import app.util3.StringUtils;

import app.popup2.GuideController;

import service.ApiService;

/**
 * Reading screen for TXT books. It also receives the layout engine's event, token and keyword
 * callbacks through the interfaces it implements.
 */
@SuppressLint("SourceLockedOrientationActivity")
public class Activity_BookBrowser_TXT extends ActivityApplyBase implements JNIEventCallback, JNITokenLoader,
        BrowserEventListener, JNIChapterGraphKeywordCallback, ApiService {
    public static boolean bookOpenOk;
    public static final String PAGE_CHANGED_ACTION = "com.torbedor.iReader.read.page_changed";
    public static boolean finishOnFirstPage;
    public TTSManager ttsManager;
    public ReadTracker bookOpenHelper;
    public GestureDetector gestureDetector;
    public ImagePopup bookState;
    public AudioPlayController bookSettingHelper;
    public SlideUpDetector bookReadControl;
    public FrameLayout containerLayout;
    public ChapterNotePanel chapterNotePanel;
    public LayoutInflater layoutInflater;
    public BookmarkPullView bookOpenTask;
    public BaseBookReader bookHolder;
    public GuideController guideController;
    public String bookFilePath;
    public BookEndRecommendManager adPlayer;
    public boolean isAdLoaded;
    public boolean flagC;
    public boolean flagD;
    public WindowReadTTS ttsWindow;
    public int currentPage;
    public AdContainer adContainer;
    public float brightness;
    public boolean flagH;
    public boolean flagI;
    public BookHighLight bookHighLight;
    public LayoutCore layoutCore;
    public WindowReadSettingDetail settingDetailWindow;
    public ConfigChanger configChanger;
    public ViewGroup rootView;
    public MotionEvent lastTouchEvent;
    public boolean flagPending;
    public final String instanceTag;
    public boolean flagShown;
    public boolean isDictInstalled;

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
                if (!getSettingDetailWindow(Activity_BookBrowser_TXT.this).isSettingResume()) {
                    getSettingDetailWindow(Activity_BookBrowser_TXT.this).setSettingResume(true);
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
        fSetting.init(configChanger.getRenderConfig().getFontSize(), new PanelActionListener() {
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
                        .dissmiss(getSettingDetailWindow(Activity_BookBrowser_TXT.this).getId());
                openBookSetting();

            }

            @Override
            public void onTitleChanged(String msg) {
                configChanger.setThemeLayout(msg, 0);
                getAdCallbackOf(Activity_BookBrowser_TXT.this).onThemeSelected(msg);
            }

            @Override
            public void onProgressChanged(int progress) {
                getSettingDetailWindow(Activity_BookBrowser_TXT.this).setSettingResume(false);
                // Clearing the resume flag makes the next onClosed return early, see there.
                DialogHelper.openSettingDialog(APP.getCurrActivity(), null, 18, progress);
            }

            @Override
            public void onPageSelected(int index) {
                configChanger.sizeTo(index);
                getAdCallbackOf(Activity_BookBrowser_TXT.this).onFontSizeSelected(index);
            }

            @Override
            public boolean shouldHandle(boolean isChecked) {
                if (bookHolder != null && !bookHolder.isFjcAllowed()) {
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
                if (getSearcher(Activity_BookBrowser_TXT.this) != null) {
                    getSearcher(Activity_BookBrowser_TXT.this).refreshSearch();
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
                    if (getHighLighter(Activity_BookBrowser_TXT.this) != null) {
                        getHighLighter(Activity_BookBrowser_TXT.this)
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

                if (getSearcher(Activity_BookBrowser_TXT.this) != null) {
                    getSearcher(Activity_BookBrowser_TXT.this).refreshSearch();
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
                configChanger.enableNightMode(isNight, bookHolder.isAutoTurnAllowed());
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
                    configChanger.setThemeName(info.value);

                    // The background colour is traced as hex text with its alpha replaced by "ff".
                    ReadModelFunKt.traceReadSettingEvent("edit_read_setting_background", "#" + Util.colorChangeAlpha(Integer.toHexString(configChanger.getRenderConfig().getBackgroundColor()), "ff"));
                    refreshCurrentChapter();
                    // Background names starting with "theme_bg_yejian" switch night mode on. Any
                    // other background records the current theme as the read style and turns night
                    // mode off.
                    if (info.value.startsWith("theme_bg_yejian")) {
                        ConfigMgr.getInstance().getReadConfig().changeReadNight(info.value);
                        ConfigMgr.getInstance().getGeneralConfig().changeNight(true);
                    } else {
                        ConfigMgr.getInstance().getGeneralConfig().changeReadStyleRec(ConfigMgr.getInstance().getReadConfig().mUseTheme);
                        ConfigMgr.getInstance().getGeneralConfig().changeNight(false);
                    }

                    if (info.value.equalsIgnoreCase("theme_user")) {
                        showCustomReadMenu();
                    }
                    bookOpenHelper.refreshBackground();
                    applyReadConfig2();
                    getDelegate().refreshDetailViews();
                    adPlayer.setTextColor(configChanger.getRenderConfig().getTextColor());
                    if (settingDetailWindow != null) {
                        settingDetailWindow.applyTheme(Util.getThemeType(info.themeType));
                        settingDetailWindow.refreshSettingColors();
                    }
                    if (ttsWindow != null && ttsWindow.isAttachedToWindow()) {
                        ttsWindow.applyTheme(Util.getThemeType(info.themeType));
                    }

                    refreshMenuTheme();

                    break;
                case 2:
                    configChanger.setFontFamily(info.value);
                    adPlayer.setLineSpace(configChanger.getRenderConfig().getLineSpace());
                    // A font family with a matching summary entry also applies that entry's
                    // layout. flagH is passed through as the last argument.
                    PrioritizedItem summaryItem = fSetting.findSummaryByFile(info.value);
                    if (summaryItem != null) {
                        if (flagH) {
                            configChanger.applyThemeLayout(summaryItem.path, 0, true);
                        } else {
                            configChanger.applyThemeLayout(summaryItem.path, 0, false);
                        }
                    }
                    layoutCore.onRefreshPage(true);
                    if (info.value.equalsIgnoreCase("theme_user")) {
                        saveUserTheme(info);
                    }
                    break;
                case 4:
                    // The indent reaches the layout engine only when it exists. adPlayer always
                    // takes its indent from the stored read config.
                    if (layoutCore != null) {
                        mRConfig.setIndentLength(info.indent);
                        layoutCore.setConfigTextIndent(info.indent);
                        applyIndentChange();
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
                boolean isAuto = bookHolder == null ? false : bookHolder.isAutoTurnAllowed();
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

        if (bookHolder != null && !bookHolder.isTtsAllowed()) {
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
            ttsManager.stop(BID.RecordType.notRecord, true);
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
            long ret = bookHolder.addHighLightNote(null, color);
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
}
