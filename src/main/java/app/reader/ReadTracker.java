package app.reader;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIMessageStrs;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;

import app.book3.BaseBookReader;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The reader's open-book helper: the main and the work handler of the reader, the loading view
 * while a book opens, the background of the current theme, the mapping of key and touch events to
 * the engine, and the reader's events (bottom bar clicks, chapter exposure, open failures).
 * Its companion records what went wrong while chapters were merged into the open book, and keeps
 * the word count of the online book being read.
 */
public class ReadTracker {
    private static final String TAG = "ReadTracker";

    public static final Companion Companion = new Companion();
    public static final Companion INSTANCE = Companion;

    /** The engine's message of the scroll state (arg1 1 while the page scrolls sideways). */
    private static final int MSG_SCROLL_STATE = 90037;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private HandlerThread workThread;
    private Handler workHandler;
    private BaseBookReader bookReader;
    private LayoutCore layoutCore;
    private ProgressBar loadingView;
    private boolean pending;
    private boolean resumed;
    private int lastChapterIndex = -1;
    private final boolean fromBookDetail;

    public ReadTracker(Activity activity) {
        this.activity = activity;
        // A reader opened from the book detail page is told so by the opener ("isSkipDetail").
        this.fromBookDetail = activity != null && activity.getIntent() != null
                && activity.getIntent().getBooleanExtra("isSkipDetail", false);
    }

    public Handler getHandler() {
        return handler;
    }

    public synchronized void ensureWorkHandler() {
        if (workHandler == null) {
            workThread = new HandlerThread("read_work");
            workThread.start();
            workHandler = new Handler(workThread.getLooper());
        }
    }

    public synchronized Handler getWorkHandler() {
        ensureWorkHandler();
        return workHandler;
    }

    /** The opened book: its loading has ended. */
    public void bindBook(BaseBookReader bookReader) {
        this.bookReader = bookReader;
        hideLoadingView();
    }

    public void setLayoutCore(LayoutCore layoutCore) {
        this.layoutCore = layoutCore;
    }

    private String bookId() {
        BookItem item = bookReader == null ? null : bookReader.bookItem;
        return item == null ? "" : String.valueOf(item.mBookID);
    }

    private String bookName() {
        BookItem item = bookReader == null ? null : bookReader.bookItem;
        return item == null || item.mName == null ? "" : item.mName;
    }

    /** A round progress bar over the reader while the book opens. */
    public void showLoadingView() {
        pending = false;
        if (activity == null || loadingView != null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        loadingView = new ProgressBar(activity);
        content.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Loading while the book is not there yet: Back waits until the loading ends. */
    public void showPendingView() {
        showLoadingView();
        pending = true;
    }

    public void hideLoadingView() {
        pending = false;
        if (loadingView != null && loadingView.getParent() instanceof ViewGroup) {
            ((ViewGroup) loadingView.getParent()).removeView(loadingView);
        }
        loadingView = null;
    }

    public boolean getPendingFlag() {
        return pending;
    }

    public void showBookOpenError(String bookId, int chapterId) {
        hideLoadingView();
        LOG.E(TAG, "book " + bookId + " chapter " + chapterId + " could not be opened");
    }

    public void reportBookOpenFailed(String errorCode) {
        BEvent.firebaseEvent("book_read_error", "open_failed", bookId(), bookName(), errorCode);
    }

    public void reportBookReadEnd(String reason) {
        BEvent.firebaseEvent("book_read_end", reason, bookId(), bookName());
    }

    public void reportChapterExpose(BookItem book, int chapterIndex, boolean fromUser) {
        if (book == null) {
            return;
        }
        BEvent.firebaseEvent("book_chapter_expose", fromUser ? "user" : "auto", String.valueOf(book.mBookID),
                String.valueOf(chapterIndex + 1));
    }

    public void reportPageSetting() {
        BEvent.firebaseEvent("book_read_setting", "page", bookId(), bookName());
    }

    public void trackBottomButtonClick(String button) {
        BEvent.firebaseEvent("book_read_click", "bottom_" + button, bookId(), bookName());
    }

    public void notifyChapterDownload(BookItem book, int chapterIndex, boolean fromCache) {
        LOG.I(TAG, "chapter " + chapterIndex + " of " + (book == null ? "" : book.mBookID)
                + (fromCache ? " from cache" : " downloaded"));
    }

    public void onPageChanged(int chapterIndex) {
        lastChapterIndex = chapterIndex;
    }

    /** A new chapter counts as a new exposure. */
    public void resetChapterTrace() {
        lastChapterIndex = -1;
    }

    public void refreshTracking() {
        if (layoutCore != null) {
            lastChapterIndex = layoutCore.getChapIndexCur();
        }
    }

    public void onBookMessage(String message) {
        LOG.I(TAG, "book message " + message);
    }

    /** Engine messages the helper handles itself; none at present. */
    public boolean onJniMessage(JNIMessageStrs msg) {
        return false;
    }

    public boolean isHScrollEvent(int what) {
        return what == MSG_SCROLL_STATE;
    }

    public String getEventMessage(int what) {
        return "jni_" + what;
    }

    public int mapKeyCode(KeyEvent event) {
        return event.getKeyCode();
    }

    public int mapKeyAction(KeyEvent event) {
        return event.getAction();
    }

    public int mapTouchAction(MotionEvent event) {
        return event.getActionMasked();
    }

    public boolean isFromBookDetail() {
        return fromBookDetail;
    }

    /** The reader was opened from the (new) book detail page, which keeps the book's bookmark itself. */
    public boolean isNewBookDetail() {
        return fromBookDetail;
    }

    public void notifyStateChanged() {
        refreshBackground();
    }

    public void onShelfChanged() {
        LOG.I(TAG, "book " + bookId() + " shelf state changed");
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onStop() {
        resumed = false;
        hideLoadingView();
    }

    public synchronized void release() {
        hideLoadingView();
        handler.removeCallbacksAndMessages(null);
        if (workThread != null) {
            workThread.quitSafely();
            workThread = null;
            workHandler = null;
        }
        bookReader = null;
        layoutCore = null;
    }

    /** The theme's background colour (hex text) on the window; an image theme or none leaves it. */
    public void refreshBackground() {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        String bg = ConfigMgr.getInstance().getReadConfig().getBgColor();
        if (bg == null || bg.isEmpty() || bg.equals("none") || bg.contains("/")) {
            return;
        }
        try {
            activity.getWindow().setBackgroundDrawable(new ColorDrawable((int) Long.parseLong(bg, 16) | Color.BLACK));
        } catch (NumberFormatException e) {
            LOG.E(TAG, "bad background " + bg);
        }
    }

    /**
     * The page background colour: the theme's colour, or for a picture background the picture's
     * dominant colour once it is known (until then it is worked out and the theme's colour used).
     */
    public int resolveBackgroundColor(com.torbedor.iReader.read.Core.RenderConfig config) {
        int color = config.selectedIndex;
        if (config.isHighlighted() && activity instanceof com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT) {
            com.torbedor.iReader.read.ui.ReadBgColorHelper helper = ((com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT) activity).mReaderHelper;
            if (helper.getBackgroundColor() != 0) {
                color = helper.getBackgroundColor();
            } else {
                helper.loadPaletteIfNeeded();
            }
        }
        return color;
    }

    public static class Companion {
        private final AtomicInteger wordCount = new AtomicInteger();

        public AtomicInteger getWordCount() {
            return wordCount;
        }

        /** A chapter file could not be merged into the book and the chapter is still missing. */
        public void reportMergeFailure(String bookId, String chapterId, String path) {
            LOG.E(TAG, "merge failed book=" + bookId + " chapter=" + chapterId + " file=" + path
                    + " size=" + (path == null ? -1 : new File(path).length()));
        }

        public void recordChapterMissing(String bookId, String chapterId, String path) {
            reportMergeFailure(bookId, chapterId, path);
        }

        /**
         * A book that cannot be opened: its file is recorded (there is no upload target) and the
         * caller's follow-up runs on the main thread.
         */
        public void uploadBookFile(String bookId, String chapterId, String path, Runnable runnable) {
            reportMergeFailure(bookId, chapterId, path);
            if (runnable != null) {
                new Handler(Looper.getMainLooper()).post(runnable);
            }
        }
    }
}
