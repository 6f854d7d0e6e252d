package com.torbedor.iReader.read.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import vip.VipStatusHub;
import app.book3.BaseBookReader;
import reader.bookend.BookEndRecommendManager;
import app.clock.ActivityStack;
import com.torbedor.iReader.JNI.runtime.HighLighter;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIChapterGraphKeywordCallback;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.BID;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityApplyBase;
import com.torbedor.iReader.app.ui.SystemBarTintManager;
import com.torbedor.iReader.nativeBookStore.model.RecommendBook;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.HighLine.ViewHighLight;
import com.torbedor.iReader.read.Tts.TTSManager;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.window.WindowReadTTS;
import com.torbedor.iReader.ui.window.WindowUIChapList;
import com.torbedor.read.R;
import com.torbedor.read.databinding.BrowserTxtBinding;
import com.torbedor.read.kt.ActivityCorrect;
import com.torbedor.read.kt.ad.manager.ReadBottomManager;
import com.torbedor.read.kt.ad.manager.ReadInterstitialManager;
import com.torbedor.read.kt.ad.view.AdContainer;
import com.torbedor.read.kt.model.EventCountLimitToday;
import com.torbedor.read.kt.model.EventReadRlign;
import com.torbedor.read.kt.model.EventReadShowProgress;
import com.torbedor.read.kt.model.HideReadMenu;
import com.torbedor.read.kt.read.WindowReadSettingDetail;
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead;
import com.torbedor.read.kt.statistic.model.tech.ReadModelFunKt;
import com.torbedor.read.kt.topup.dialog.RechargeWayListDialog;
import app.drawable.Condition2;
import control.ReadController;
import app.datastore.BookDownloadInfo;
import app.popup.PopupManager;
import app.chapter.download.ChapterDownloadManager2;
import app.chapter.download.ChapterDownloadManager3;
import app.drm.EbkDrmChecker;
import app.drm.EbkDrmDownloader;
import app.popup2.GuideController;
import app.launcher.BookOpener;
import listener.BrowserEventListener;
import menu.ReadMenuHelper;
import app.callback.CouponArrivalPopup;
import app.callback.ExpireRetentionPopup;
import app.callback.LinkHandler;
import popup.MenuPopup;
import app.callback.PaymentRetentionPopup;
import popup.ReadTipPopup;
import app.reader.ChapterEndInvitation;
import app.reader.ReadTracker;
import app.bus.ReportHelper;
import reward.RewardVideoState;
import task.ChapterTask;
import app.reader.text.ProgressFormatter;
import app.crypto.LocaleHelper;
import app.crypto.ScreenType;
import reading.vip.VipJumper;
import app.window.WindowManager2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("SourceLockedOrientationActivity")
public class Activity_BookBrowser_TXT extends ActivityApplyBase implements  JNIEventCallback, JNITokenLoader, BrowserEventListener,JNIChapterGraphKeywordCallback, Condition2 {
	public static boolean finishOnFirstPage;
	public static boolean bookOpenOk;
	public FrameLayout containerLayout = null;
	public CouponArrivalPopup pageLayout;
	public ExpireRetentionPopup receivePrizePopup;
	public PaymentRetentionPopup chapterPopup;
	public String bookCoverUrl;
	public String bookFilePath;
	public String bookPath; //书籍路径
	public  PopupManager catalogLoader;
	public BroadcastReceiver downloadListener;
	public boolean flagB;
	public boolean flagC;
	public boolean flagD;
	public boolean isRunning;
	public  BookEndRecommendManager adPlayer;

	public ChapterEndInvitation immersiveHelper;
	public ViewGroup rootView;

	public AdContainer adContainer;
	public ReadBottomManager readBottomManager;
	public ReadInterstitialManager interstitialManager;

	public TTSManager ttsManager;
	public LinkHandler bookPageHelper;
	public ReadTracker bookOpenHelper;
	public BookView bookView;
	public MenuPopup menuPopup;
	public ViewHighLight viewHighLight;
	public ReadController readController;
	public LayoutInflater layoutInflater;
	public BrowserTxtBinding binding;
	public ReadTipPopup tipPopup;
	public RewardVideoState pageState;
	public BaseBookReader bookHolder;
	public GuideController backKeyHandler;
	public WindowReadTTS ttsWindow;
	public ReadMenuHelper menuHelper;
	public SystemBarTintManager statusBarTintManager;
	public SystemBarTintManager navBarTintManager;
	public long startTime;
	public int lightUpTimeSaved;
	public boolean flagS;
	public EbkDrmChecker drmManager;
	public int currentMode;
	public LayoutCore layoutCore;
	public WindowReadSettingDetail settingDetailWindow;
	public ConfigChanger configChanger;
	public HighLighter highLighter;
	public boolean isConfigChanged;
	public int selectedIndex = -1;
	public MotionEvent lastTouchEvent;
	public boolean isLightUpActive;
	public String deepLinkSource;
	public boolean pendingRefresh;
	public final String logTag;
	public BroadcastReceiver detailReceiver;
	public boolean isPaused;
	public boolean isNightMode;
	public boolean isMenuShowing;
	public int chapterCount;
	public final Runnable hideLoadingRunnable;
	public Map<String, ChapterTask> chapterTaskMap;
	public boolean isTouchLocked;
	public boolean isFeeChecked;
	public BookDetailBodyInRead bookDetail;
	public Boolean isDirectRead;
	public VipStatusHub.Listener adCallback;

	@Subscribe
	public void EventReadRlign(EventReadRlign event) {
		if (layoutCore != null) {
			// The indent is stored in the config before the engine applies it, so it persists and
			// the engine shows it.
			ConfigMgr.getInstance().getReadConfig().setIndentLength(event.getFloat());
			layoutCore.setConfigTextIndent(event.getFloat());
			refreshTextIndent();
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
				dismissRootView();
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
			ChapterDownloadManager2.getInstance().removeBook(bookID);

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

	public boolean isAutoScrollPending;
	public boolean isAutoScrolling;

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
					getDelegate().refreshView();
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
			binding.h5Text.setText(APP.getString(R.string.read_rewarded_voide_earn_number));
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
		applyOrientationLayout();
		super.onConfigurationChanged(newConfig);
	}
	public boolean flagR;
	//程序启动
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before the content view is set, so this comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		ReportHelper.logEventIfNew(this);
		long timestamp = ActivityStack.INSTANCE.getTimestamp();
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
		if (checkSdcardAndExit()) {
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
		WindowUIChapList.sCurrentTab = WindowUIChapList.sDefaultTab;
		WindowUIChapList.sChapterPosition = 0;
		WindowUIChapList.sChapterOffset = 0;
		WindowUIChapList.sBookmarkPosition = 0;
		WindowUIChapList.sBookmarkOffset = 0;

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
				if (layoutCore != null && isPendingAutoScroll(Activity_BookBrowser_TXT.this) && !getAdCallbackOf(Activity_BookBrowser_TXT.this).enabled) {
					layoutCore.reloadChapterPatchItem(true);
					layoutCore.onRefreshPage(true);
					LOG.error("forceRecommend: requestRecommendBookSuccess: reloadChapterPatchItem");
				}
				return null;
			}
		});

		initFromIntent();

		RechargeWayListDialog.Companion.setEnabled(true);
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
		if(interstitialManager!=null){
			interstitialManager.release();
		}
		if(readBottomManager!=null){
			readBottomManager.destroy();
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
		ActivityCorrect.Companion.clearCache();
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
}
