package com.torbedor.iReader.read.ui;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.callback.AudioPlayController;
import app.callback.LinkHandler;
import app.callback.ImagePopup;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.engine.JNIDividePageCallback;
import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIChapterGraphKeywordCallback;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNIMessageStrs;
import com.torbedor.iReader.JNI.ui.JNINavigationCallback;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityApplyBase;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.PinchImageView;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.iReader.ui.window.ReadMenu_Bar;
import com.torbedor.iReader.ui.window.WindowReadCustomDistance;
import com.torbedor.iReader.ui.window.WindowReadTTS;
import com.torbedor.read.R;
import com.torbedor.read.kt.ad.view.AdContainer;
import app.reader.ReadTracker;
import app.api.ReportService;
import app.autoorder.AutoOrderManager;
import app.book3.BaseBookReader;
import app.book3.ChapterLoader;
import app.config3.LayoutSettings;
import app.config3.PrioritizedItem;
import app.config3.ReadStyle;
import app.event.BrowserEventListener;
import app.stats.EventLogger;
import java.util.HashMap;

import app.drawable.Condition2;
import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("SourceLockedOrientationActivity")
public class Activity_BookBrowser_TXT extends ActivityApplyBase implements JNIEventCallback, JNITokenLoader, BrowserEventListener, JNIChapterGraphKeywordCallback, Condition2 {
    public static boolean bookOpenOk;
    public final String bookKey;

    public int indexE;
    public boolean flagB;
    public boolean flagC;
    public boolean flagD;
    public int currentRequestId;
    public int savedIndex;
    public ImagePopup bookState;
    public AudioPlayController bookSettingHelper;
    public AdContainer adContainer;
    public ViewGroup rootView;
    public int currentPage;

    public LinkHandler bookPageHelper;
    public BookHighLight bookHighLight;
    public WindowReadTTS ttsWindow;

    // 分割书的进度条和位置回调
    public JNIDividePageCallback dividePageCallback;
    public JNINavigationCallback navigationCallback;

    public FrameLayout containerLayout;
    public ReadTracker bookOpenHelper;
    public Rect visibleRect;
    public BaseBookReader bookHolder;
    public LayoutCore layoutCore;
    public ConfigChanger configChanger;
    public String bookTitle;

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
                bookHolder.gotoPage((int) progress);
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
                    APP.runDelayed(50L, Activity_BookBrowser_TXT.this::refreshCurrentChapter);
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
                    APP.runDelayed(50L, Activity_BookBrowser_TXT.this::refreshCurrentChapter);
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
                    APP.runDelayed(50L, Activity_BookBrowser_TXT.this::refreshCurrentChapter);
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
                if (readDistance.paragraphSpacingSlider == slider) {
                    configChanger.setParagraphSpacing(value / 10.0f);
                    statValue = 1;
                } else if (readDistance.lineSpacingSlider == slider) {
                    configChanger.setLineSpacing(value / 10.0f);
                    statValue = 2;
                } else if (readDistance.topBottomMarginSlider == slider) {
                    value = Util.inToPixel(getApplicationContext(), value / 100f);
                    configChanger.setTopBottomMargin(value);
                    statValue = 3;
                } else if (readDistance.leftRightMarginSlider == slider) {
                    value = Util.inToPixel(getApplicationContext(), value / 100f);
                    configChanger.setLeftRightMargin(value);
                    statValue = 4;
                }
                LOG.I("dalongTest", "da dian jianju:" + statValue);
                BEvent.event("bkmu0605", String.valueOf(statValue));
            }
        });
        // The window is shown first and its slider values are filled in after.
        mControl.show(900000002, readDistance, false);
        LayoutSettings lp = LayoutSettings.loadLayout("theme_user", 0);
        ReadStyle tp = ReadStyle.loadLayout("theme_user");

        // These reverse the slider scaling. Math.rint rounds to the nearest value, where a plain
        // cast would truncate: 0.29f * 100 is about 28.99, which rint turns into 29 and a cast
        // turns into 28.
        float headerPercent = lp.paddingTop * 100;
        float headersPercent = lp.paddingLeft * 100;
        int headerValue = (int) Math.rint(headerPercent);
        int headersValue = (int) Math.rint(headersPercent);
        float lineSpacePercent = tp.lineSpacing * 10;
        float dividerPercent = tp.paragraphSpacing * 10;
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
        if (getOrderHelper().dispatchChapterMessage(msg, layoutCore.getChapIndexCur())) {
            return;
        }
        if (bookOpenHelper.onJniMessage(msg)) {
            return;
        }
        if (!TextUtils.isEmpty(msg.str1)) {
            int chapterId = bookHolder.getCurrentChapterId();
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
}
