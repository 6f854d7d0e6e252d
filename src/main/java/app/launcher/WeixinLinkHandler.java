/*
 * Handles links that use the custom SCHEME. handleIntent decodes the Base64 payload after the
 * scheme into JSON, reads Action and Data, and dispatches to one of three handlers.
 * handleWeixinRead opens a book, first fetching the whole file or one chapter when it is missing.
 * handleWeixinDownload queues or resumes a book download and asks through showBookExistsDialog
 * before replacing a copy already on disk or in the database. handleWeixinOnline opens a store
 * detail page or a web URL. Both file handlers go on only when isInsideBooksDir accepts the path
 * built from booksDir plus FileName.
 */
package app.launcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import app.account.command.AppFacade;
import app.bookshelf.BookShelfManager;
import app.book3.ChapterLoader;
import app.chapter.download.BookDownloadManager;
import app.chapter.download.ChapterDownloadManager;
import app.crypto.LocaleHelper;
import app.util2.ChatStoryRouter;
import cartoon.CartoonUtil;

import org.json.JSONObject;

public class WeixinLinkHandler {

    public static final String SCHEME = "androidzhangyueireader";

    /**
     * Any failure while parsing is caught below and only printed, whether a null data Uri, bad
     * Base64 or bad JSON.
     */
    public static void handleIntent(Intent intent) {

        try {

            Uri uri = intent.getData();

            String scheme = intent.getScheme();

            // The scheme match ignores case, and a link with no scheme is skipped entirely.
            if (!TextUtils.isEmpty(scheme) && scheme.equalsIgnoreCase(SCHEME)) {

                // The payload starts at the scheme length plus 3; with the 22-character SCHEME the
                // Base64 text begins at index 25.
                String str = uri.toString();

                // The part after "scheme://" is Base64-encoded JSON
                byte[] bytes = Base64.decode(str.substring(scheme.length() + 3), Base64.DEFAULT);

                String content = new String(bytes);

                if (!TextUtils.isEmpty(content)) {

                    JSONObject json = new JSONObject(content);

                    // A missing Action becomes an empty string, which matches none of the three
                    // branches, so nothing happens.
                    String action = json.optString("Action", "");

                    // A missing Data is passed on as null. handleWeixinRead and
                    // handleWeixinDownload catch the resulting exception themselves, while the one
                    // from handleWeixinOnline reaches the catch below.
                    JSONObject data = json.optJSONObject("Data");

                    if (action.equalsIgnoreCase("weixin_read")) {

                        // The AppFacade flag is set before the read handler runs and is not reset
                        // here, whatever the handler does.
                        AppFacade.scrollEnabled = true;

                        handleWeixinRead(data);

                    } else if (action.equalsIgnoreCase("weixin_download")) {

                        handleWeixinDownload(data);

                    } else if (action.equalsIgnoreCase("weixin_online")) {

                        handleWeixinOnline(data);

                    }

                }

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * Type 1 fetches the whole book and Type 2, the default, a single chapter. Any other type only
     * opens a file that already exists.
     */
    public static void handleWeixinRead(JSONObject data) {

        try {

            String fileName = data.optString("FileName", "");

            String bookPath = PATH.booksDir() + fileName;

            // Stops on a FileName that resolves outside the books directory, such as one starting
            // with "../".
            if (!isInsideBooksDir(bookPath)) {

                return;

            }

            int fileId = data.optInt("FileId");

            String url = data.optString("DownloadURL");

            int version = data.optInt("Version");

            boolean drm = data.optBoolean("getDrmAuth", true);

            int type = data.optInt("Type", 2);

            int chapId = -1;

            if (type == 2) {

                // The link's ChapterId counts from one and chapId from zero: ChapterId 5 gives
                // chapId 4. A missing ChapterId gives -1, the same value type 1 keeps.
                chapId = data.optInt("ChapterId", 0) - 1;

            }

            int genreId = 0;

            String genreName = "";

            int orderId = 0;

            int chapterType = 0;

            // bookCatalog is optional; without it the resource values in featureMap stay 0 or
            // empty.
            JSONObject json = data.optJSONObject("bookCatalog");

            if (json != null) {

                JSONObject bookData = json.optJSONObject("data");

                chapterType = json.optInt("type");

                if (bookData != null) {

                    genreName = bookData.optString("genreName");

                    genreId = bookData.optInt("genreId");

                    orderId = bookData.optInt("orderId");

                }

            }

            // A book download already in progress takes priority: the user sees a toast, and
            // nothing is started or opened.
            if (BookDownloadManager.getInstance().hasTask(bookPath)) {

                APP.showToast(APP.getString(R.string.book_download_complete_tip));

                return;

            }

            // A book file that has an open-failure marker beside it is deleted with its cache, so
            // the checks below treat it as absent and fetch it again.
            if (FILE.isExist(bookPath) && FILE.isExist(PATH.openFailPath(bookPath))) {

                FILE.delete(PATH.cacheSuffixPath(bookPath));

                FILE.delete(bookPath);

            }

            // An existing file opens at once at chapId; the SD card checks only guard the download
            // branches.
            if (FILE.isExist(bookPath)) {

                ChapterDownloadManager.openBook(bookPath, chapId, true);

            } else if (!SDCARD.isMounted()) {

                APP.showToast(APP.getString(R.string.tip_sdcard_error));

            } else if (!SDCARD.hasEnoughSpace()) {

                APP.showToast(APP.getString(R.string.storage_not_min_freeSpcae));

            } else if (type == 1) {

                HashMap<String, Object> featureMap = new HashMap<String, Object>();

                featureMap.put("getDRMAuth", drm);

                featureMap.put("bookVersion", version);

                featureMap.put("resourceName", genreName);

                featureMap.put("resourceId", genreId);

                featureMap.put("resourceType", chapterType);

                featureMap.put("resourceVersion", orderId);

                // featureMap carries the link's DRM flag, version and catalog values into the
                // queued task.
                String key = BookDownloadManager.getInstance().queueBookDownloadIfAbsent(fileId, bookPath, 0, "", url, featureMap);

                // While the returned task is running or pending the method returns; otherwise the
                // book opens with the opening tip.
                if (BookDownloadManager.getInstance().isRunning(key) || BookDownloadManager.getInstance().isPending(key)) {

                    return;

                }

                BookDownloadManager.openWithTip(APP.getString(R.string.opening_tip), bookPath);

            } else if (type == 2) {

                // In chapter mode the book opens directly when ChapterLoader reports the chapter
                // needs no download.
                if (!ChapterLoader.needsDownload(bookPath, chapId)) {

                    ChapterDownloadManager.openBook(bookPath, chapId, false);

                } else {

                    // Chapter tasks are keyed by PATH.chap2Path, so a second link for the same
                    // chapter only shows the toast.
                    String url2 = PATH.chap2Path(fileId, chapId);

                    if (ChapterDownloadManager.getInstance().hasTask(url2)) {

                        APP.showToast(R.string.book_download_complete_tip);

                        return;

                    }

                    String key = ChapterDownloadManager.getInstance().downloadChapterWithParams(fileId, chapId, bookPath, "", url);

                    // The progress display follows the key returned for the new chapter task.
                    ChapterDownloadManager.showDownloadProgress(APP.getString(R.string.opening_tip), key);

                }

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * Unlike in handleWeixinRead, FileId, FileName and DownloadURL are required. getString throws
     * when one is missing, Integer.valueOf throws on a non-numeric FileId, and either ends the
     * method in the catch at the end.
     */
    public static void handleWeixinDownload(JSONObject data) {

        try {

            String fileId = data.getString("FileId");

            int bookId = Integer.valueOf(fileId);

            int version = data.optInt("Version");

            boolean drm = data.optBoolean("getDrmAuth", true);

            String fileName = data.getString("FileName");

            String downUrl = data.getString("DownloadURL");

            String bookPath = PATH.booksDir() + fileName;

            if (!isInsideBooksDir(bookPath)) {

                return;

            }

            JSONObject json = data.optJSONObject("bookCatalog");

            int genreId = 0;

            String genreName = "";

            int orderId = 0;

            int chapterType = 0;

            if (json != null) {

                JSONObject bookData = json.optJSONObject("data");

                chapterType = json.optInt("type");

                // A catalog type accepted by CartoonUtil.isTypeTwo takes the cartoon path and
                // skips the book download entirely.
                if (CartoonUtil.isTypeTwo(chapterType)) {

                    CartoonUtil.queryOrCreateCartoonBook(String.valueOf(bookId), 1, 1);

                    return;

                }

                if (bookData != null) {

                    genreName = bookData.optString("genreName");

                    genreId = bookData.optInt("genreId");

                    orderId = bookData.optInt("orderId");

                }

            }

            HashMap<String, Object> featureMap = new HashMap<String, Object>();

            featureMap.put("getDRMAuth", drm);

            featureMap.put("bookVersion", version);

            featureMap.put("resourceName", genreName);

            featureMap.put("resourceId", genreId);

            featureMap.put("resourceType", chapterType);

            featureMap.put("resourceVersion", orderId);

            // The database row picks the branch. With no row, the book is at most a file on disk.
            // A row with mDownStatus 0 asks before replacing, and any other status continues the
            // download.
            BookItem book = DBAdapter.getInstance().queryBook(bookPath);

            if (book == null) {

                if (FILE.isExist(bookPath)) {

                    // A curId of -1 tells showBookExistsDialog there is no shelf entry to remove.
                    showBookExistsDialog(APP.getString(R.string.weixin_has_in_local_tip), bookPath, downUrl, bookId, -1L, featureMap);

                } else if (!TextUtils.isEmpty(downUrl)) {

                    // The common parameters are appended to the link's URL before the task is
                    // queued.
                    String url = URL.appendAllParams(downUrl);

                    BookDownloadManager.getInstance().queueBookDownloadIfAbsent(bookId, bookPath, 0, "", url, featureMap);

                }

            } else {

                if (book.mDownStatus == 0) {

                    showBookExistsDialog(APP.getString(R.string.weixin_has_in_bookshelf_tip), bookPath, downUrl, bookId, book.mID, featureMap);

                } else {

                    // Here hasTask and isRunning are keyed by bookPath. A known task that is not
                    // running is resumed. With no task, a new one starts from the stored mBookID
                    // and mDownUrl rather than the link's values.
                    if (BookDownloadManager.getInstance().hasTask(bookPath)) {

                        if (!BookDownloadManager.getInstance().isRunning(bookPath)) {

                            BookDownloadManager.getInstance().resumeTask(bookPath);

                        }

                    } else {

                        BookDownloadManager.getInstance().queueBookDownloadIfAbsent(book.mBookID, bookPath, 0, "", book.mDownUrl, featureMap);

                    }

                    // The toast appears in both cases, prefixed with the book's name.
                    APP.showToast(book.mName + APP.getString(R.string.book_download_complete_tip));

                }

            }

        } catch (Exception e) {

        }

    }

    /**
     * There is no try here, so a null Data throws out to handleIntent's catch. ChatStoryRouter
     * gets the URL first, and only one it does not handle reaches the checks below.
     */
    public static void handleWeixinOnline(JSONObject data) {

        String url = data.optString("url", "");

        if (ChatStoryRouter.handleNativeUrl(url, "appLink")) {

            return;

        }

        if (!TextUtils.isEmpty(url)) {

            if (url.contains("/zyhw/u/p/book.php?key=17B")) {

                // The offset of 7 skips the characters of "key=17B", so a URL ending in
                // key=17B12345 gives the key 12345.
                String bookKey = url.substring(url.indexOf("key=17B") + 7);

                BookStoreFragmentManager.getInstance().openBookDetail(bookKey, null, null, null, false, null);

            } else {

                // Any other non-empty URL opens as an online page; an empty one does nothing.
                Online.openUrl(url, -1, "");

            }

        }

    }

    /**
     * curId is the shelf id to drop, or -1 when there is none.
     */
    public static void showBookExistsDialog(String msg, final String bookPath, final String downUrl, final int bookId, final long curId, final HashMap<String, Object> featureMap) {

        APP.showDialog(APP.getString(R.string.tanks_tip), msg, R.array.alert_btn_d, new ListenerDialogEvent() {

            @Override
            public void onEvent(int which, Object con, Object obj, int type) {

                // Only button 1 with a true con value replaces the book; any other answer leaves
                // the files and records as they are.
                if (which == 1) {

                    boolean bool = (Boolean) con;

                    if (bool) {

                        // The old copy is removed from the shelf, the disk and the database before
                        // any new download is queued.
                        if (curId != -1L && BookShelfManager.getInstance().containsBook(curId)) {

                            BookShelfManager.getInstance().removeBook(curId);

                        }

                        FILE.delete(bookPath);

                        FILE.delete(PATH.cacheSuffixPath(bookPath));

                        DBAdapter.getInstance().deleteBook(bookPath);

                        // With an empty downUrl the book is only deleted, not fetched again.
                        if (!TextUtils.isEmpty(downUrl)) {

                            String url = URL.appendAllParams(downUrl);

                            BookDownloadManager.getInstance().queueBookDownloadIfAbsent(bookId, bookPath, 0, "", url, featureMap);

                            Message m = new Message();

                            // Message 8005 is posted to APP only when a download was queued.
                            m.what = 8005;

                            APP.sendMessage(m);

                        }

                    }

                }

            }

        }, null);

    }

    /**
     * Returns "" for id 0. Id 42 gives the share URL constant followed by &bid=42, then &p2= with
     * the customer id, then &locale= with the app language.
     */
    public static String buildBookUrl(int bookId) {

        if (bookId == 0) {

            return "";

        }

        StringBuilder builder = new StringBuilder(URL.FACEBOOK_SHARE_URL);

        builder.append("&bid");

        builder.append("=");

        builder.append(bookId);

        builder.append("&p2");

        builder.append("=");

        builder.append(Device.CUSTOMER_ID);

        builder.append("&locale=");

        builder.append(LocaleHelper.getAppLanguage());

        return builder.toString();

    }

    /**
     * Compares canonical paths, so "." and ".." segments and symbolic links are resolved before
     * the prefix test.
     */
    private static boolean isInsideBooksDir(String bookPath) {

        try {

            String base = new File(PATH.booksDir()).getCanonicalPath();

            // The trailing separator keeps a sibling such as books2 from passing as inside books.
            // The base directory itself also fails, because it lacks the separator.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;

            return new File(bookPath).getCanonicalPath().startsWith(prefix);

        } catch (IOException e) {

            // A path that cannot be resolved counts as outside.
            return false;

        }

    }

}
