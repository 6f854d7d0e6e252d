/*
 * Holds the static helpers the comic reader uses. They parse server and decoder JSON into
 * CartoonTask and ChapterList objects, create or update shelf records in the book database, and
 * build intents that open the reader, chapter list, download and fee pages. Reading position is
 * stored as a "$##chapter-page##$" string: setReadPosition writes it and parseOpenPosition reads
 * it back. Book records created here are stamped with download size 4369 (0x1111), which
 * isDownloadComplete and isDownloadFlag test for. The only mutable state is the lazily built
 * shared decodeOptions, and launches go through the wrapper methods at the end of the class, which
 * skip null intents.
 */
package cartoon;

import app.account.callback.Callback2;
import app.autoorder.AutoOrderManager;
import app.crypto.DecimalFormatFactory;
import app.download2.CartoonHeadManager;
import app.download2.DownloadJob;
import app.download2.DownloadRecord;
import app.util3.StringUtils;
import app.stats.FromPageHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;
import com.torbedor.iReader.bookshelf.ui.BookSHUtil;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.cartoon.ui.ActivityCartoonChapters;
import com.torbedor.iReader.cartoon.ui.ActivityCartoonDownloadNew;
import com.torbedor.iReader.nativeBookStore.model.BookEntity;
import com.torbedor.iReader.online.ui.ActivityReFee;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.FromPageParam;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartoonUtil {
    /**
     * Equals 4369, the same value insertBookWithTask writes into mDownTotalSize and that
     * isDownloadFlag and isDownloadComplete compare against as a literal.
     */
    public static final int CODE_DEFAULT_PAGE = 0x1111;
    public static final int PAGE_NONE = 0;
    public static final int STATUS_DOWNLOADING = 0x1100;
    /**
     * Lower bound for chapter and page numbers in startCartoonActivity; sortChapterItems uses
     * COUNT_ONE + COUNT_ONE as its minimum list size of two.
     */
    public static final int COUNT_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int FLAG_EIGHT = 8;
    // 解码参数
    public static BitmapFactory.Options decodeOptions;
    public static final int PAGE_BATCH_SIZE = 2000;
    public static final String KEY_BOOK_ID = "bookId";
    public static final String KEY_CHAP_ID = "chapID";
    public static final String KEY_CHAPTER_NAME = "chapterName";
    public static final String KEY_CHAP_NAME = "chapName";
    public static final String KEY_CHAPTERS = "chapters";
    public static final String KEY_CS = "cs";
    public static final String KEY_ID = "id";
    public static final String KEY_TYPE = "type";
    public static final String KEY_URL = "url";
    public static final String KEY_INDEX = "index";
    public static final String KEY_WIDTH = "width";
    public static final String KEY_HEIGHT = "height";
    public static final String KEY_SIZE = "size";
    public static final String KEY_ATTR = "attr";
    public static final String KEY_VERSION = "version";
    public static final String KEY_TOTAL_CP = "totalcp";
    public static final String KEY_FREE_CP = "freecp";
    public static final String KEY_AUTHOR = "author";
    public static final String KEY_BOOK_NAME = "bookName";
    public static final String KEY_DISPLAY_NAME = "displayName";
    /**
     * Holds the same text as KEY_SIZE, so either constant reads the same JSON field.
     */
    public static final String KEY_SIZE_ALT = "size";

    // 漫画阅读时默认页码值
    public static final int FIRST_PAGE = 1;

    /**
     * Both markers are three characters long, and parseOpenPosition relies on that by skipping
     * start + 3 to reach the chapter number.
     */
    public static final String POS_PREFIX = "$##";
    public static final String POS_SUFFIX = "##$";
    public static final String DASH = "-";
    public static final String KEY_EPUB_URL = "epubURL";
    public static final String KEY_PAGE_LIST = "pageList";
    public static final String KEY_READ_TYPE = "readType";
    /**
     * Same text as KEY_BOOK_NAME; parseCartoonHeader reads the book name through this one.
     */
    public static final String KEY_BOOK_NAME_ALT = "bookName";
    public static final String KEY_BOOK_ID_HEADER = "bookID";

    public static final int ERROR_CODE_INVALID = -100009;
    public static final String KEY_PAGE_COUNT = "pageCount";

    public static final String MSG_PARSE_ERROR = "File is Parser Error";
    public static final String MSG_FILE_MISSING = "File is No exsit";
    public static final String MSG_CARTOON_ID_NULL = "cartoonId is null";

    /**
     * 根据阅读位置配置转为页码
     *
     * @param position 阅读位置
     * @return 页码
     */
    public static int[] parseOpenPosition(String position) {
        // The default result [1, 1] is returned whenever the string is null or malformed.
        int[] posArr = {FIRST_PAGE, FIRST_PAGE};
        try {
            // Expects text shaped like "$##3-12##$...", as setReadPosition writes it. Here start
            // is 0, end points at the suffix, and the substring between them, "3-12", splits on
            // the dash into chapter 3 and page 12.
            int start = position.indexOf(POS_PREFIX);
            int end = position.indexOf(POS_SUFFIX);
            String tmp = position.substring(start + 3, end);
            String[] spos = tmp.split(DASH);
            // Entries are assigned one at a time, so a partial parse keeps what succeeded:
            // "$##3##$" sets the chapter to 3, then the missing second element throws and the page
            // stays 1.
            posArr[0] = Integer.parseInt(spos[0]);
            posArr[1] = Integer.parseInt(spos[1]);
        } catch (Exception e) {
            Log.i("Book_Cartoon", "convertOpenPosition(): convert error");
        }
        return posArr;
    }

    /**
     * 显示打开提示，并交由CartoonHeadManager处理
     */
    public static void showOpeningAndLoadHead(String requestParam) {
        // The request parameter is handed to the dialog together with the callback. When the
        // dialog calls back, the object it passes is cast to String and given to
        // CartoonHeadManager, so a non-String result would throw ClassCastException.
        APP.showProgressDialog(APP.getString(R.string.opening_tip), new Callback2() {
            @Override
            public void onResult(Object o) {
                String param = (String) o;
                CartoonHeadManager.getInstance().startHead(param);
            }
        }, requestParam);
    }

    /**
     * 显示打开提示，并交由AutoOrderManager处理
     */
    public static void showOpeningAndAutoOrder(String requestParam) {
        // Follows the same dialog flow as showOpeningAndLoadHead, but the callback closes the
        // AutoOrderManager session for the parameter instead of starting a header load.
        APP.showProgressDialog(APP.getString(R.string.opening_tip), new Callback2() {
            @Override
            public void onResult(Object o) {
                String param = (String) o;
                AutoOrderManager.getInstance().closeSession(param);
            }
        }, requestParam);
    }

    /**
     * 获取网络类型
     */
    public static String getNetworkType() {
        // "2G" is also the result for any device category not listed below, such as 0.
        String networkType = "2G";
        switch (DeviceInfor.getDeviceCategory()) {
            case 2:
                networkType = "2G";
                break;
            case 3:
                networkType = "3G";
                break;
            case 4:
                networkType = "4G";
                break;
            case 1:
                networkType = "WIFI";
                break;
            // -1 maps to a localized string rather than a network name.
            case -1:
                networkType = APP.getString(R.string.cartoon_net_invalid);
                break;
            default:
                break;
        }
        return networkType;
    }

    /**
     * 解析漫画头信息，高度超过1000的页按1000切分为多页
     */
    public static CartoonTask parseCartoonHeader(String header) {
        // Returns null for null or empty input. It also returns null when any required field is
        // missing or mistyped, because the JSONException is caught below and result stays null.
        boolean empty = TextUtils.isEmpty(header);
        CartoonTask result = null;
        if (empty) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(header);
            CartoonTask task = new CartoonTask();
            // The task's title takes the "bookID" value and its size takes the integer "chapID"
            // value. openBookFromResult later parses title back to an int for the comic id and
            // uses size as the chapter.
            task.title = json.getString(KEY_BOOK_ID_HEADER);
            task.bookName = json.getString(KEY_BOOK_NAME_ALT);
            task.size = json.getInt(KEY_CHAP_ID);
            task.chapterName = json.getString(KEY_CHAP_NAME);
            task.epubUrl = json.optString(KEY_EPUB_URL);
            task.readType = json.optInt(KEY_READ_TYPE);
            // getJSONArray throws when "pageList" is absent, which sends the whole parse to the
            // catch block. An empty list keeps the task but leaves task.pages unassigned.
            JSONArray pageArray = json.getJSONArray(KEY_PAGE_LIST);
            if (pageArray != null && pageArray.length() > 0) {
                List<CartoonTask.CartoonPage> pages = new ArrayList<>();
                int length = pageArray.length();
                // Running count of pages emitted so far. Output pages are renumbered 1, 2, 3...
                // across the flattened list, while originalIndex keeps the header's own index.
                int pageIndex = 0;
                for (int i = 0; i < length; i++) {
                    CartoonTask.CartoonPage page = new CartoonTask.CartoonPage(task);
                    JSONObject pageJson = pageArray.getJSONObject(i);
                    page.index = pageJson.getInt(KEY_INDEX);
                    page.type = pageJson.getString(KEY_TYPE);
                    page.url = pageJson.getString(KEY_URL);
                    page.width = pageJson.getInt(KEY_WIDTH);
                    page.height = pageJson.getInt(KEY_HEIGHT);
                    page.size = pageJson.optInt(KEY_SIZE);
                    page.task = task;
                    page.originalIndex = page.index;
                    page.top = 0;
                    page.bottom = page.height;
                    // needsSplit is evaluated twice: first to flag the whole task as containing
                    // split pages, then to choose the slicing path for this page.
                    if (page.needsSplit()) {
                        task.markSplitPages();
                    }
                    if (page.needsSplit()) {
                        // Worked example with pageIndex 0 and height 2500: sliceCount is 2 and
                        // remainder is 500. That gives slices indexed 1 and 2 covering 0-1000 and
                        // 1000-2000, then a remainder slice indexed 3 covering 2000-2500.
                        // pageIndex ends at 3, so the next page is numbered 4.
                        int remainder = page.height % 1000;
                        int sliceCount = page.height / 1000;
                        int slice;
                        for (slice = 0; slice < sliceCount; slice++) {
                            CartoonTask.CartoonPage part = new CartoonTask.CartoonPage(task);
                            part.type = page.type;
                            part.width = page.width;
                            part.url = page.url;
                            part.originalIndex = page.index;
                            part.height = 1000;
                            part.index = pageIndex + slice + 1;
                            // The assignment inside the parentheses sets top first, so bottom is
                            // always top + 1000 for full slices.
                            part.bottom = (part.top = slice * 1000) + 1000;
                            part.size = page.size;
                            part.task = task;
                            pages.add(part);
                        }
                        // After the loop, slice equals sliceCount, so the remainder slice starts
                        // right below the last full one. A height that is an exact multiple of
                        // 1000 adds no remainder slice.
                        if (remainder != 0) {
                            CartoonTask.CartoonPage part = new CartoonTask.CartoonPage(task);
                            part.type = page.type;
                            part.width = page.width;
                            part.url = page.url;
                            part.originalIndex = page.index;
                            part.index = pageIndex + slice + 1;
                            part.height = remainder;
                            part.bottom = (part.top = slice * 1000) + remainder;
                            part.size = page.size;
                            part.task = task;
                            pages.add(part);
                            // Counts the remainder slice; the full slices are added to pageIndex
                            // just below.
                            pageIndex++;
                        }
                        pageIndex += sliceCount;
                    } else {
                        // Unsplit pages are also renumbered, so their index is their 1-based
                        // position in the flattened list, not the header value.
                        pageIndex++;
                        page.index = pageIndex;
                        pages.add(page);
                    }
                }
                if (pages.size() > 0) {
                    task.pages = pages;
                }
            }
            result = task;
        } catch (JSONException e) {
            LOG.E("CartoonLoader", "parseHeader()---json parse exception");
        }
        return result;
    }

    /**
     * 解析章节文件头（解码器给出的JSON：title、bookName、author、pages[index,url,fileLength]）
     */
    public static CartoonTask parseBookHeader(String header) {
        // Returns null for empty input or on any JSON error. One malformed page discards the whole
        // task rather than skipping just that page.
        if (TextUtils.isEmpty(header)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(header);
            CartoonTask task = new CartoonTask();
            // title and author use optString, so missing values become empty strings, while
            // dirPath falls back to null.
            task.title = json.optString("title");
            task.author = json.optString(KEY_AUTHOR);
            task.dirPath = json.optString(KEY_BOOK_NAME, null); // the comic's name: DownloadJob names the shelf record with it
            JSONArray pageArray = json.getJSONArray("pages");
            for (int i = 0; i < pageArray.length(); i++) {
                JSONObject pageJson = pageArray.getJSONObject(i);
                CartoonTask.CartoonPage page = new CartoonTask.CartoonPage(task);
                // index and url are required per page; fileLength, width and height default to 0
                // when absent.
                page.index = pageJson.getInt(KEY_INDEX);
                page.url = pageJson.getString(KEY_URL);
                page.fileLength = pageJson.optInt("fileLength");
                page.width = pageJson.optInt(KEY_WIDTH);
                page.height = pageJson.optInt(KEY_HEIGHT);
                task.addPage(page);
            }
            return task;
        } catch (JSONException e) {
            LOG.E("CartoonLoader", "parseBookHeader()---json parse exception");
            return null;
        }
    }

    /**
     * Opens the fee page with the given URL and marks the launch as coming from the reader; the
     * intent goes through safedkStartActivity.
     */
    public static void openReFeePage(String url) {
        Intent intent = new Intent();
        intent.setClass(APP.getAppContext(), ActivityReFee.class);
        intent.putExtra("isFromReadPage", true);
        intent.putExtra(KEY_URL, url);
        safedkStartActivity(intent);
    }

    /**
     * 若为漫画文件则移动到书籍目录并打开
     */
    public static boolean openCartoonFileIfValid(String filePath) {
        // Only files whose layout property reports a cartoon are handled. Any other file, or one
        // whose property cannot be read, yields false and is left untouched.
        Book_Property p = LayoutCore.getFileBookProperty(filePath);
        if (p == null || !p.isZYCartoon()) {
            return false;
        }
        int bookId = p.getBookId();
        int cartoonId = p.getCartoonPaintId();
        String newFilePath = PATH.epubPath(String.valueOf(bookId), String.valueOf(cartoonId));
        // The file is moved into the per-book, per-chapter path only when nothing is already
        // there. If a file exists at the target, the original stays where it is and the existing
        // file is opened.
        if (!FILE.isExist(newFilePath)) {
            FILE.rename(filePath, newFilePath);
        }
        // Opens chapter cartoonId at its first page with request code 0, so the reader is started
        // without expecting a result.
        openCartoonWithCode(p.getBookId(), cartoonId, FIRST_PAGE, 0);
        return true;
    }

    /**
     * 获取分享文件路径名
     */
    public static String getSharePicPath(String picName) {
        // The name is appended directly with no separator, so picName "a.jpg" gives the cache
        // directory followed by "Share_Cartoon_Pica.jpg".
        return PATH.getCacheDir() + "Share_Cartoon_Pic" + picName;
    }

    /**
     * 读取文件内容
     *
     * @param filePath String
     * @return String
     */
    public static String readFileToString(String filePath) throws IOException {
        // Both streams are declared outside the try so the finally block can close whichever ones
        // were opened.
        BufferedInputStream in = null;
        ByteArrayOutputStream bos = null;
        try {
            File file = new File(filePath);
            // A missing file is not an error: the method falls through and returns an empty
            // string. Read failures propagate as IOException after the streams are closed.
            if (file.exists()) {
                bos = new ByteArrayOutputStream();
                in = new BufferedInputStream(new FileInputStream(file));
                byte[] buffer = new byte[1024 * 4];
                int ret = 0;
                // Copies in 4 KB chunks until read returns a non-positive count. The collected
                // bytes are then decoded as UTF-8 in one step, so multibyte characters split
                // across chunks stay intact.
                while ((ret = in.read(buffer, 0, buffer.length)) > 0) {
                    bos.write(buffer, 0, ret);
                }
                return new String(bos.toByteArray(), "UTF-8");
            }
        } finally {
            FILE.close(in);
            FILE.close(bos);
        }
        return "";
    }

    /**
     * 从下载任务队列中进行漫画打开
     *
     * @param result
     */
    public static void openBookFromResult(DownloadRecord result) {
        CartoonTask entry;
        // Needs both the record and its entry; otherwise only a failure toast is shown.
        // entry.title must hold a numeric id, since Integer.parseInt throws NumberFormatException
        // on anything else.
        if (result != null && (entry = result.entry) != null) {
            // entry.size, filled from "chapID" by parseCartoonHeader, is used as the chapter, and
            // the reader opens at page 1.
            openCartoonWithCode(Integer.parseInt(entry.title), result.entry.size, 1, 0);
        } else {
            APP.showToast(R.string.tip_openbook_fail);
        }
    }

    /**
     * Unlike the header parsers, JSON errors here propagate to the caller. Every required field in
     * "attr" must be present or JSONException is thrown.
     */
    public static ChapterList parseCartoonInfo(String response) throws JSONException {
        JSONObject json = new JSONObject(response);

        JSONObject attr = json.getJSONObject(KEY_ATTR);
        // "freecp" and the "chapters" array read below are both optional and treated as empty when
        // absent.
        JSONArray freeChapters = json.optJSONArray(KEY_FREE_CP);

        String bookId = attr.getString(KEY_BOOK_ID);
        String bookName = attr.getString(KEY_BOOK_NAME);
        String displayName = attr.optString(KEY_DISPLAY_NAME);
        int total = attr.getInt(KEY_TOTAL_CP);
        String author = attr.getString(KEY_AUTHOR);
        String contentServer = attr.getString(KEY_CS);
        int version = attr.getInt(KEY_VERSION);

        ChapterList chapterList = new ChapterList();
        chapterList.version = version;
        chapterList.bookId = bookId;
        chapterList.author = author;
        chapterList.bookName = bookName;
        chapterList.displayName = displayName;
        chapterList.totalPages = total;
        chapterList.contentServer = contentServer;

        int freeCount = freeChapters == null ? 0 : freeChapters.length();
        ArrayList<Integer> freeIds = new ArrayList<>(freeCount);
        int sequence = 0;
        // Tracks the largest free chapter id. For example, freecp [3, 7, 5] leaves sequence at 7,
        // so chapterList.sequence becomes 8; with no free chapters, or only ids of zero or below,
        // it becomes 1.
        for (int i = 0; i < freeCount; i++) {
            int id = freeChapters.getInt(i);
            if (sequence < id) {
                sequence = id;
            }
            freeIds.add(id);
        }
        // 最大+1作为序列值
        chapterList.sequence = sequence + 1;

        JSONArray chapters = json.optJSONArray(KEY_CHAPTERS);
        int size = chapters == null ? 0 : chapters.length();
        for (int i = 0; i < size; i++) {
            JSONObject chap = chapters.getJSONObject(i);
            int chapterId = chap.getInt(KEY_ID);
            String chapterName = chap.getString(KEY_CHAPTER_NAME);
            int fileLength = chap.optInt(KEY_SIZE);
            ChapterPage chapterPage = new ChapterPage(bookId, chapterId, chapterName, fileLength);
            // A chapter is marked as existing when its id appears in the free list. contains scans
            // the whole list for each chapter, so cost grows with chapters times free ids.
            boolean exists = freeIds.contains(chapterId);
            chapterPage.exists = exists;
            chapterList.addChapter(chapterPage);
        }
        return chapterList;
    }

    public static boolean isTypeTwo(int status) {
        return TYPE_TWO == status;
    }

    /**
     * Accepts exactly the two type codes 11 and 9.
     */
    public static boolean isCartoonType(int type) {
        return 11 == type || type == 9;
    }

    /**
     * 判断下载大小标记是否为0x1111
     */
    public static boolean isDownloadFlag(long downSize) {
        // 4369 is 0x1111, the marker insertBookWithTask writes; CODE_DEFAULT_PAGE holds the same
        // value.
        return downSize == 4369L;
    }

    /**
     * 判断书籍下载大小标记是否为0x1111
     */
    public static boolean isDownloadComplete(BookItem bookItem) {
        // A null item counts as not complete. Any record saved through insertBookWithTask carries
        // the marker and passes this test until mDownTotalSize is changed elsewhere.
        if (bookItem == null) {
            return false;
        }
        return bookItem.mDownTotalSize == 4369L;
    }

    /**
     * 在线打开 创建书籍
     */
    public static BookItem queryOrCreateCartoonBook(String cartoonId, int cartoonPaintId, int pageId) {
        // The id must be numeric; Integer.parseInt throws NumberFormatException otherwise, before
        // any database work.
        BookItem item = DBAdapter.getInstance().queryBookID(Integer.parseInt(cartoonId));

        // Only a missing record is created; an existing one is returned as is, with its stored
        // read position left unchanged.
        if (item == null) {
            item = new BookItem(PATH.epubPath(cartoonId, String.valueOf(cartoonPaintId)));
            item.mBookID = Integer.parseInt(cartoonId);
            item.mReadTime = System.currentTimeMillis();
            item.mLastUpdateDate = System.currentTimeMillis();
            // No name or author is set on this path, unlike createBookFull and createOrUpdateBook.
            setReadPosition(item, cartoonPaintId, pageId);

            // 记录书籍
            item.mID = insertBook2(item);
            // 添加书在架最前
            DBAdapter.getInstance().pushBookToFirstOrder(item.mID);

            // CartoonHelper's saved flag records whether this call created the record: true here,
            // false in the else branch.
            CartoonHelper.setLastSavedFlag(true);
            // The cover request URL is built from the comic id and then passed through
            // URL.appendAllParams.
            String coverString = "https://api.bookstore.example/store/book/cover_pic?book_id=" + cartoonId;
            coverString = URL.appendAllParams(coverString);

            // The cover download starts only on the main thread and only when no cover file exists
            // yet. A call from a background thread creates the record without requesting a cover.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                String filePath = PATH.epubPath(cartoonId, String.valueOf(cartoonPaintId));
                String coverPath = PATH.coverJpgOfName(filePath);
                if (!FILE.isExist(coverPath)) {
                    VolleyLoader.getInstance().get(coverString, coverPath, null);
                }
            }
        } else {
            CartoonHelper.setLastSavedFlag(false);
        }
        return item;
    }

    /**
     * 打开漫画阅读页 无返回码
     *
     * @param cartoonId      漫画id
     * @param cartoonPaintId 第几章
     * @param pageId         第几页
     */
    public static void openCartoon(int cartoonId, int cartoonPaintId, int pageId) {
        // Same as openCartoonWithCode with request code 0, so no result is expected.
        openCartoonForFragment(cartoonId, cartoonPaintId, pageId, 0, null, null);
    }

    public static void openCartoonWithCode(int cartoonId, int cartoonPaintId, int pageId, int requestCode) {
        openCartoonForFragment(cartoonId, cartoonPaintId, pageId, requestCode, null, null);
    }

    /**
     * 打开漫画阅读页
     *
     * @param cartoonId      漫画id
     * @param cartoonPaintId 第几章
     * @param pageId         第几页
     * @param requestCode    请求码
     * @param fragment       用于fragment回传数据
     * @param fromPageParam  埋点上报fromPage参数
     */
    public static void openCartoonForFragment(int cartoonId, int cartoonPaintId, int pageId, int requestCode, Fragment fragment, FromPageParam fromPageParam) {
        // Passes no previous-page info; prePageInfo is only set when startCartoonActivity is
        // called directly.
        startCartoonActivity(cartoonId, cartoonPaintId, pageId, requestCode, null, fragment, fromPageParam);
    }

    public static void startCartoonActivity(int cartoonId, int cartoonPaintId, int pageId, int requestCode, String prePageInfo, Fragment fragment, FromPageParam fromPageParam) {
        // A chapter below 1, including 0 or negative values, is raised to 1 before validation.
        if (cartoonPaintId < COUNT_ONE) {// cartoonChapter为0默认从第1章开始
            cartoonPaintId = COUNT_ONE;
        }
        // A comic id of 0 or a page of 0 aborts with a toast. For example, (5, 0, 3) opens chapter
        // 1 page 3, while (5, 2, 0) only shows the toast.
        if (cartoonId == PAGE_NONE || cartoonPaintId == PAGE_NONE || pageId == PAGE_NONE) {
            APP.showToast(R.string.tip_openbook_fail);
        } else {
            // Negative pages reach this point and are raised to 1, so (5, 2, -4) opens chapter 2
            // page 1.
            if (pageId < COUNT_ONE) {// 从第一页开始
                pageId = COUNT_ONE;
            }
            Intent intent = new Intent();
            intent.setClass(APP.getAppContext(), ActivityCartoon.class);
            // The reader receives the comic id as a String extra, while chapter, page and request
            // code stay ints.
            intent.putExtra("cartoonId", String.valueOf(cartoonId));
            intent.putExtra("paintId", cartoonPaintId);
            intent.putExtra("pageId", pageId);
            intent.putExtra("requestCode", requestCode);
            if (!TextUtils.isEmpty(prePageInfo)) {
                intent.putExtra("PrePageInfo", prePageInfo);
            }
            //清除其上的Activity
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            //不重复创建
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            //埋点上报key
            FromPageHelper.instance.putFromPageParamExtras(intent, fromPageParam);

            // There are four launch paths. Without a fragment, request code 0 starts normally and
            // any other code goes through APP.startActivityForResult. With a fragment, the
            // fragment itself launches, so a result is delivered to that fragment.
            if (null == fragment) {
                if (requestCode == 0) {
                    safedkStartActivity(intent);
                } else {
                    APP.startActivityForResult(intent, requestCode);
                }
            } else if (requestCode == 0) {
                safedkFragmentStartActivity(fragment, intent);
            } else {
                safedkFragmentStartActivityForResult(fragment, intent, requestCode);
            }
        }
    }

    public static void onPageEventIgnored(int cartoonId, int cartoonPaintId, int pageId, int requestCode, Fragment fragment) {
    }

    /**
     * 保存书籍记录
     *
     * @param bookItem item
     */
    public static void saveBookRecord(BookItem bookItem) {
        // Saves with reset set to false.
        updateBookRecord(bookItem, false);
    }

    /**
     * 更新书籍记录
     *
     * @param bookItem item
     * @param reset    传给DBAdapter.updateBook
     */
    public static void updateBookRecord(BookItem bookItem, boolean reset) {
        // Null items are ignored.
        if (bookItem == null) {
            return;
        }
        // A null or empty name is replaced by "" before the pinyin fields are derived, so both
        // pinyin helpers get a non-null string.
        String name = TextUtils.isEmpty(bookItem.mName) ? "" : bookItem.mName;
        bookItem.mPinYin = core.getPinYinStr(name);
        bookItem.mPinYinAll = SearchLocalBookUtil.getPinYin(name);
        // Read time and update time are both set to now on every save.
        bookItem.mReadTime = System.currentTimeMillis();
        bookItem.mLastUpdateDate = System.currentTimeMillis();
        // The record is written first and the shelf progress afterward, keyed by the item's mID,
        // so mID must already refer to a stored row.
        DBAdapter.getInstance().updateBook(bookItem, reset);
        DBAdapter.getInstance().updateShelfReadProgress(bookItem.mID, bookItem.mReadFullProgress);
        // 是否按时间排序
        if (BookSHUtil.isTimeSort()) {
            DBAdapter.getInstance().pushBookToFirstOrder(bookItem.mID);
        }
    }

    public static boolean isPageIndexInvalid(CartoonTask.CartoonPage page) {
        // Integer.MIN_VALUE and Integer.MAX_VALUE mark a page without a usable index, and a null
        // page counts as invalid too.
        return page == null || page.index == Integer.MIN_VALUE || page.index == Integer.MAX_VALUE;
    }
    /**
     * 由字节数显示文件大小(MB/GB)
     */
    public static String formatFileSize(long length) {
        // For example, 1,572,864 bytes is 1.5 MB and formats as "1.50MB", while 2,147,483,648
        // bytes is 2048 MB, above 1024, so it becomes "2.00GB". Exactly 1024 MB stays "1024.00MB"
        // because the test is strictly greater.
        float sizeMB = length / 1024.0F / 1024.0F;

        DecimalFormat df = DecimalFormatFactory.createUsFormat("0.00");
        if (sizeMB > 1024.0F) {
            float sizeGB = sizeMB / 1024.0F;
            return df.format(sizeGB) + "GB";
        } else {
            return df.format(sizeMB) + "MB";
        }
    }

    /**
     * 获取漫画总页数
     *
     * @return 漫画总页数
     */
    public static int getCartoonPageCount(String bookId) {
        // Falls back to 1 when the cps file is missing, empty, unreadable or not valid chapter
        // JSON; otherwise returns the "totalcp" value from it.
        int pageCount = 1;
        try {
            String cpFilePath = PATH.cpsPath(bookId);
            String jsonString = readFileToString(cpFilePath);
            if (!TextUtils.isEmpty(jsonString)) {
                pageCount = parseCartoonInfo(jsonString).totalPages;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return pageCount;
    }

    /**
     * 根据屏幕宽度计算列数，最少3列
     *
     * @return columnCount 列数
     */
    public static int getCartoonColumnCount(Context context) {
        // Subtracts a 15 dp margin and divides by a 115 dp cell using integer division. On a 1080
        // px screen where those come to 45 and 345 px, (1080 - 45) / 345 = 3.
        int columnCount = (DeviceInfor.DisplayWidth() - Util.dipToPixel2(context, 15)) / Util.dipToPixel2(context, 115);
        // Narrow screens that would give fewer than 3 columns are raised to 3.
        return columnCount < 3 ? 3 : columnCount;
    }

    public static String appendIndex(String workRoot, int contentIndex) {
        // For example, ("root", 2) gives "root_2".
        return workRoot + "_" + contentIndex;
    }

    /**
     * Core缓存:key
     **/
    public static String buildCoreCacheKey(String bookId, int contentIndex, boolean isHighQuality) {
        // For example, ("12", 3, true) gives "Core_12_3_true", so high- and low-quality entries
        // for the same content never share a key.
        return "Core_" + bookId + "_" + contentIndex + "_" + isHighQuality;
    }

    /**
     * 页缓存：key
     *
     * @return key
     */
    public static String buildPageCacheKey(String bookId, int contentIndex, int pageIndex) {
        // For example, ("12", 3, 7) gives "PageCache_12_3_7".
        return "PageCache_" + bookId + "_" + contentIndex + "_" + pageIndex;
    }

    /**
     * 获取Bitmap解码参数(RGB_565)
     *
     * @return BitmapFactory.Options
     */
    public static BitmapFactory.Options getDecodeOptions() {
        // Built once and returned to every caller as the same shared instance, so a change made by
        // one caller is seen by all; there is no locking around the first creation.
        if (decodeOptions == null) {
            decodeOptions = new BitmapFactory.Options();
            decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        return decodeOptions;
    }

    public static byte[] bitmapToRgbaBytes(Bitmap bitmap) {
        // bitmap must be non-null.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // Uses four bytes per pixel, laid out row by row even though the loops walk column by
        // column.
        byte[] bytes = new byte[w * h * 4];
        int pixel, index;
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                int color = bitmap.getPixel(x,y);
                // For example, pixel (2, 1) of a 4-pixel-wide bitmap has index 6 and fills bytes
                // 24 to 27.
                index = x + y * w;
                //每像素4字节，按B、G、R、A顺序
                pixel = (index) * 4;
                // getPixel returns an ARGB int, so 0xFF102030 is stored as 0x30, 0x20, 0x10, 0xFF.
                bytes[pixel] = (byte) (color & 0xff);//B
                bytes[pixel + 1] = (byte) ((color >> 8) & 0xff);//G
                bytes[pixel + 2] = (byte) ((color >> 16) & 0xff);//R
                bytes[pixel + 3] = (byte) ((color >> 24) & 0xff);//A
            }
        }
        return bytes;
    }

    /**
     * 将书籍插入书架
     */
    public static long insertBook2(BookItem item) {
        // Always counts the feature task, since withoutMedal is false.
        return insertBookWithTask(item, false);
    }

    /**
     * 将书籍插入书架
     *
     * @param item         书籍本地记录
     * @param withoutMedal 不添加任务统计
     */
    public static long insertBookWithTask(BookItem item, boolean withoutMedal) {
        // Returns -1 without touching the database for a null item; otherwise returns the id from
        // DBAdapter.insertBook, which callers store in mID.
        if (item == null) {
            return -1;
        }
        // Stamps every inserted book with the 0x1111 download marker and type 5, overwriting any
        // values the caller set.
        item.mDownTotalSize = 4369L;
        item.mType = 5;
        // 任务统计
        if (!withoutMedal) {
            // Feature task 27 is counted before the insert runs.
            TaskMgr.getInstance().addFeatureTask(27);
        }
        return DBAdapter.getInstance().insertBook(item);
    }

    /**
     * 设置书籍阅读位置
     */
    public static void setReadPosition(BookItem item, int cartoonPaintId, int pageId) {
        // Writes the "$##chapter-page##$" form that parseOpenPosition reads, followed by a JSON
        // suffix; chapter 3 page 12 gives "$##3-12##${\"modelIndexSupport\":0}".
        item.mReadPosition = "$##" + cartoonPaintId + DASH + pageId + "##${\"modelIndexSupport\":0}";
    }

    /**
     * 创建书籍记录
     */
    public static BookItem createBookEntry(String cartoonId, int cartoonPaintId, int pageId, String bookName, String author) {
        // Counts the feature task and uses from-type 0.
        return createBookEntryWithFlag(cartoonId, cartoonPaintId, pageId, bookName, author, false);
    }

    public static BookItem createBookEntryWithFlag(String cartoonId, int cartoonPaintId, int pageId, String bookName,
                                                    String author, boolean withoutMedal) {
        return createBookFull(cartoonId, cartoonPaintId, pageId, bookName, author, withoutMedal, 0);
    }

    public static BookItem createBookFull(String cartoonId, int cartoonPaintId, int pageId, String bookName, String author,
                                          boolean withoutMedal, int fromType) {

        // As in queryOrCreateCartoonBook, an existing record is returned unchanged, and a
        // non-numeric id throws NumberFormatException.
        BookItem item = DBAdapter.getInstance().queryBookID(Integer.parseInt(cartoonId));
        if (item == null) {
            item = new BookItem(PATH.epubPath(cartoonId, String.valueOf(cartoonPaintId)));
            item.mBookID = Integer.parseInt(cartoonId);
            item.mReadTime = System.currentTimeMillis();
            item.mLastUpdateDate = System.currentTimeMillis();
            item.mName = bookName;
            item.mAuthor = author;
            // Unlike queryOrCreateCartoonBook, this path stores name, author and from-type, honors
            // withoutMedal, and never requests a cover.
            item.mBookFromType = fromType;
            setReadPosition(item, cartoonPaintId, pageId);

            item.mID = insertBookWithTask(item, withoutMedal);
            DBAdapter.getInstance().pushBookToFirstOrder(item.mID);

            CartoonHelper.setLastSavedFlag(true);
        } else {
            CartoonHelper.setLastSavedFlag(false);
        }
        return item;
    }

    /**
     * 创建并插入书籍/更新对应数据库书籍名字
     *
     * @param cartoonId      漫画id
     * @param cartoonPaintId 第几章
     * @param pageId         第几页
     * @param bookName       书籍名
     * @return BookItem
     */
    public static BookItem createOrUpdateBook(String cartoonId, int cartoonPaintId, int pageId, String bookName) {
        // DB中已存在,更新其名字
        BookItem item = DBAdapter.getInstance().queryBookID(Integer.parseInt(cartoonId));

        // New books are inserted through insertBook2, which always counts the feature task.
        if (item == null) {
            item = new BookItem(PATH.epubPath(cartoonId, String.valueOf(cartoonPaintId)));
            item.mBookID = Integer.parseInt(cartoonId);
            item.mReadTime = System.currentTimeMillis();
            item.mLastUpdateDate = System.currentTimeMillis();
            setReadPosition(item, cartoonPaintId, pageId);
            item.mName = bookName;

            // 记录书籍
            item.mID = insertBook2(item);
            // 添加书在架最前
            DBAdapter.getInstance().pushBookToFirstOrder(item.mID);

            CartoonHelper.setLastSavedFlag(true);
        } else {
            CartoonHelper.setLastSavedFlag(false);
            // An existing record gets the new name and is saved through saveBookRecord. That also
            // refreshes its pinyin fields and timestamps and may move it to the front of the
            // shelf.
            item.mName = bookName;
            CartoonUtil.saveBookRecord(item); // 更新一下 书名
        }
        return item;
    }

    /**
     * 根据cartoonId查询本地数据库中该书信息
     */
    public static BookItem queryBookById(String cartoonId) {
        // Null or empty ids return null without a query; other non-numeric ids throw
        // NumberFormatException.
        if (TextUtils.isEmpty(cartoonId)) {
            return null;
        }
        return DBAdapter.getInstance().queryBookID(Integer.parseInt(cartoonId));
    }

    /**
     * 文件移动，数据库创建记录
     *
     * @param originFilePath 文档原始路径
     * @param cartoonId      漫画id
     * @param cartoonPaintId 第几章
     * @param pageId         第几页
     */
    public static void moveBookFileIfNew(String originFilePath, String cartoonId, int cartoonPaintId, int pageId) {
        //数据库已有记录,无需移动文件，创建数据库记录
        if (queryBookById(cartoonId) != null) {
            // When a record already exists, the file is neither moved nor registered again.
            return;
        }
        String targetFilePath = PATH.epubPath(cartoonId, String.valueOf(cartoonPaintId));
        // Renames only when the source differs from the canonical path. queryOrCreateCartoonBook
        // then queries again, finds nothing, and creates the record.
        if (!targetFilePath.equals(originFilePath)) {
            FILE.rename(originFilePath, targetFilePath);
        }
        queryOrCreateCartoonBook(cartoonId, cartoonPaintId, pageId);
    }

    /**
     * 打开下载页面
     */
    public static void openDownloadPage(String cartoonId, String cartoonName, int page) {
        // Opens without the add-to-shelf tip.
        startDownloadActivity(cartoonId, cartoonName, page, false);
    }

    public static void startDownloadActivity(String cartoonId, String cartoonName, int page, boolean isAdd2Shelf) {
        Intent intent = new Intent(APP.getAppContext(), ActivityCartoonDownloadNew.class);
        intent.putExtra("bookId", cartoonId); // 书ID
        // The comic name travels under the "url" extra key.
        intent.putExtra("url", cartoonName);
        intent.putExtra("toType", page); // 从那一页跳转
        intent.putExtra("isTipAdd", isAdd2Shelf);
        safedkStartActivity(intent);
        // The slide transition is applied only when a current activity exists.
        if (APP.getCurrActivity() != null) {//多一次动画
            Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * 打开目录页面
     *
     * @param cartoonId   ID 图书ID
     * @param chapterId   int 第几章
     * @param displayName String name 图书名
     */
    public static void openChapters(String cartoonId, int chapterId, String displayName) {
        // chapterId is sent as "readingChapterId" for the chapter being read.
        Intent intent = new Intent(APP.getAppContext(), ActivityCartoonChapters.class);
        intent.putExtra("cartoonId", cartoonId);
        intent.putExtra("bookName", displayName);
        intent.putExtra("readingChapterId", chapterId); // 当前章节
        safedkStartActivity(intent);
    }

    /**
     * 判断书籍扩展信息中的类型是否为2
     */
    public static boolean isCartoonBook(BookEntity bookEntity) {
        // True only when the entity and its ext are both present and the book type is exactly 2.
        return !(bookEntity == null || bookEntity.getExt() == null || bookEntity.getExt().getBookType() != 2);
    }

    public static void sortChapterItems(ArrayList<DownloadJob> chapterItems) {
        // Null lists and lists with fewer than two items are left as they are.
        if (chapterItems != null && chapterItems.size() >= COUNT_ONE + COUNT_ONE) {
            // Sorts the list in place by ascending chapterIndex.
            Collections.sort(chapterItems, (o1, o2) -> {
                if (o1.chapterIndex < o2.chapterIndex) {
                    return -1;
                } else {
                    return 1;
                }
            });
        }
    }

    /**
     * Logs a debug line, ignores a null intent and otherwise hands the intent to
     * APP.startActivity; the two fragment wrappers below follow the same pattern.
     */
    public static void safedkStartActivity(Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        APP.startActivity(intent);
    }

    public static void safedkFragmentStartActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        // The fragment receives the result for requestCode.
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void safedkFragmentStartActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}
