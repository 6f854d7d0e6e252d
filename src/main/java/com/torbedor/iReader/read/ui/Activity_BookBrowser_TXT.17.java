package com.torbedor.iReader.read.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.callback.AudioPlayController;
import app.callback.BookVideoController;
import app.callback.CouponArrivalPopup;
import app.callback.ImagePopup;

import app.reader.notes.ChapterNotePanel;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIChapterGraphKeywordCallback;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNIMessageStrs;
import com.torbedor.iReader.JNI.ui.JNINavigationCallback;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityApplyBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Search.Searcher;
import com.torbedor.iReader.read.Tts.TTSManager;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.iReader.ui.window.ListenerHorizontalMenu;
import com.torbedor.iReader.ui.window.WindowGravity;
import com.torbedor.iReader.ui.window.WindowHorizontal;
import com.torbedor.iReader.ui.window.WindowReadTTS;
import com.torbedor.read.R;
import com.torbedor.read.databinding.BrowserTxtBinding;
import com.torbedor.read.kt.model.Task;
import com.torbedor.read.kt.statistic.model.ReadPageShowLoadingEvent;
import com.torbedor.read.kt.statistic.model.tech.ReadModelFunKt;
import app.reader.ReadTracker;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

import api.RetainRepository;

import app.drawable.Condition2;
import event.BrowserEventListener;
import app.dialog2.AlertDialogBase;
import app.dialog2.GroupButtonDialog;
import app.book.CacheKey;
import app.book3.BaseBookReader;
import reader.BookReaderState;
import notice.ReaderNotice;
import app.update.ChapterMd5Bean;
import app.config.ShelfLoadTask;
import app.bookshelf.BookShelfManager;
import app.autoorder.AutoOrderManager;
import app.bookdetail3.BookDetailPresenter;
import app.stats.EventLogger;
import app.stats.EventTracker;
import vip.subscribe.VipRightHelper;
import font.FontDownloadLauncher;

@SuppressLint("SourceLockedOrientationActivity")
public class Activity_BookBrowser_TXT extends ActivityApplyBase implements JNIEventCallback, JNITokenLoader, BrowserEventListener, JNIChapterGraphKeywordCallback, Condition2
{


    public static boolean finishOnFirstPage;

    // 亮屏
    public int lightUpTimeSaved;
    public boolean isLightUpActive;


    public static boolean bookOpenOk;
    /**
     * 免费下载的章节数
     */
    public int freeChapterCount;


    /**
     * Keyed by the one-based chapter id string; holds chapters whose MD5 check has started and not
     * failed.
     */
    public Map<String, ChapterMd5Bean> chapterTaskMap;
    public String currentChapId;

    public TTSManager ttsManager;
    public JNINavigationCallback navigationCallback;
    public ReadTracker bookOpenHelper;
    public BookView bookView;
    public AudioPlayController audioPlayController;
    public ImagePopup imagePopup;
    public BookVideoController bookVideoController;
    public ChapterNotePanel chapterNotePanel;
    public BrowserTxtBinding binding;
    public BaseBookReader bookHolder;
    public LayoutCore layoutCore;
    public ViewGroup contentLayout;
    public int savedIndex = -1;
    public final Runnable hideLoadingRunnable;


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
                        VipRightHelper.INSTANCE.showToast(binding.toastView, content);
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
                            showPrompt(Activity_BookBrowser_TXT.this, strs.str1, true, false);
                            break;
                        case 2:
                            showPrompt(Activity_BookBrowser_TXT.this, strs.str1, true, true);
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
                .enqueue(new Activity_BookBrowser_TXT$PrizeCallback(this, task, isFull));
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

    public BookDetailPresenter delegate;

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

    public final String bookKey;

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
                FILE.delete(PATH.getBookCachePath(book.filePath));
                FILE.delete(book.filePath);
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

    public WindowReadTTS ttsWindow;



    public Searcher searcher;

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
        if (imagePopup == null && audioPlayController == null && bookVideoController == null) {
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


    public CouponArrivalPopup pageLayout;

}
