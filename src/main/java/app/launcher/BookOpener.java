package app.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.window.OnBackInvokedDispatcher;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_HTML;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.read.R;

import java.io.File;
import java.io.Serializable;

import app.book.FileItem;
import app.bookshelf.PushJumpRouter;
import app.stats.FromPageHelper;
import cartoon.CartoonUtil;

/**
 * Starts the reader activity for a book file: the intent extras are the ones the readers read
 * (FilePath, ChapIndex, OnlineRead, ShelfHide, FromWeb, isSkipDetail, bookId, bookDetail, deepLink,
 * isDeepLink and the from-page keys).
 */
public class BookOpener {

    /**
     * The reader for a file: CHM opens in the HTML reader (its reader is the only one that serves web
     * pages), everything else, HTML files too, in the TXT reader's text engine.
     */
    public static Class<? extends Activity> readerClass(String path) {
        FileItem item = new FileItem(new File(path));
        return item.isChm() ? Activity_BookBrowser_HTML.class : Activity_BookBrowser_TXT.class;
    }

    /** Opens the book a handler message (code 110) names, from the current activity. */
    public static void open(String path, int chapIndex, boolean onlineRead, boolean shelfHide, boolean fromWeb,
                            int requestCode, String fromPage, String fromPageType, String fromPageKey,
                            boolean isSkipDetail, String bookId, Serializable bookDetail, String deepLink,
                            String isDeepLink) {
        Activity activity = APP.getCurrActivity();
        if (activity == null || path == null) {
            return;
        }
        FileItem file = new FileItem(new File(path));
        if (file.isPdf() || file.isOffice()) {
            // PDF and Office documents open through their plugins, which the user is asked to install first.
            PushJumpRouter.openBookByPath(activity, path);
            return;
        }
        Intent intent = new Intent(activity, readerClass(path));
        intent.putExtra("FilePath", path);
        intent.putExtra("ChapIndex", chapIndex);
        intent.putExtra("OnlineRead", onlineRead);
        intent.putExtra("ShelfHide", shelfHide);
        intent.putExtra("FromWeb", fromWeb);
        intent.putExtra("isSkipDetail", isSkipDetail);
        intent.putExtra("bookId", bookId);
        intent.putExtra("bookDetail", bookDetail);
        intent.putExtra("deepLink", deepLink);
        intent.putExtra("isDeepLink", isDeepLink);
        FromPageHelper.INSTANCE.putFromPageExtras(intent, fromPage, fromPageType, fromPageKey);
        start(activity, intent, requestCode);
    }

    /** Opens a local file in the given reader; a request code other than 0 asks for a result. */
    public static void openBook(Activity activity, String path, int requestCode, Class<?> readerClass) {
        Intent intent = new Intent(activity, readerClass);
        intent.putExtra("FilePath", path);
        start(activity, intent, requestCode);
    }

    /** Opens a downloaded file: a valid cartoon file opens as a cartoon, a PDF cannot be opened here. */
    public static void openBookFile(Activity activity, String path) {
        if (CartoonUtil.openCartoonFileIfValid(path)) {
            return;
        }
        if (new FileItem(new File(path)).isPdf()) {
            APP.showToast(R.string.tip_openbook_fail);
            return;
        }
        openBook(activity, path, 0, readerClass(path));
    }

    /** Android 13+: the system back gesture reaches the reader's own back handling. */
    public static void applyBookOpenPolicy(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_DEFAULT, activity::onBackPressed);
        }
    }

    private static void start(Activity activity, Intent intent, int requestCode) {
        if (requestCode == 0) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
