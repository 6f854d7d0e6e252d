/*
 * Routes links tapped in the reader by their scheme prefix. Store links are rewritten to http and
 * opened in the store. App links start a download and report an analytics event, chapter links
 * queue a single-chapter download, and epub links open the book. Audio links are ignored, and any
 * other link is opened with ACTION_VIEW after a missing http prefix is added. Each branch returns
 * once it has handled the link, and exceptions are printed rather than thrown.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.read.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import app.share.DeepLinkBookOpener;

import app.book3.BaseBookReader;

import app.chapter.download.BookDownloadManager;

import app.jsbridge.DownloadTasks;

/**
 * 链接处理类
 */
public class LinkHandler {
    public static final String CHAP_ID_KEY = "chapid";
    public static final String HTTP_PREFIX = "http://";
    public static final String BOOK_ID_KEY = "bookid";
    public static final String BOOK_NAME_KEY = "bookname";
    public static final String ZYAD_ID_KEY = "zyadid";


    /**
     * Needs both the bookid query parameter and the current book's name; either one missing, or a
     * non-numeric id, ends the call without action.
     */
    private void downloadEpubBook(Activity_BookBrowser_TXT activity, BaseBookReader readerContext, String url) {
        if (url == null) return;
        try {
            String bookName = readerContext.getBookItem().mName;

            String bookid = Uri.parse(url).getQueryParameter(BOOK_ID_KEY);
            if (TextUtils.isEmpty(bookid) || TextUtils.isEmpty(bookName)) {
                return;
            }
            int iBookId = Integer.parseInt(bookid);
            String downloadUrl = BookDownloadManager.getInstance().buildBookUrl(iBookId) + "&pk=EPS";
            downloadUrl = URL.appendAllParams(downloadUrl);
            // The file path uses the name before the 《》 marks are stripped below.
            final String path = PATH.getBooksDir() + bookName + ".epub";
            bookName = bookName.replace("《", "");
            bookName = bookName.replace("》", "");
            // A device info code of -1 is treated as no network.
            if (Device.getDeviceInfoCode() == -1) {
                APP.showToast(R.string.tip_net_error);
                return;
            }
            // In offline mode the current book's chapter fee is preloaded instead of opening the
            // linked book.
            if (APP.isOfflineMode()) {
                activity.autoScrollHelper.preloadChapterFee(readerContext.getBookItem().mBookID, readerContext.getBookItem().mFile);
            } else {
                DeepLinkBookOpener.getInstance().openBookInActivity(activity, 10, bookid, path, 3, null, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * iReader://开头的Link统一处理
     */
    public void openLink(Activity_BookBrowser_TXT activity, BaseBookReader readerContext, String link) {
        // A null link throws on startsWith and is caught below.
        try {

            if (link.startsWith("iReaderStore://")) {
                link = link.replace("iReaderStore://", HTTP_PREFIX);
                Online.openStore(link, -1, "");
                return;
            }
            if (link.startsWith("iReaderAdVideo://")) {
                openAdVideo(activity, link);
                return;
            }

            if (link.startsWith("iReaderAudio://")) {
                return;
            }
            if (link.startsWith("iReaderApp://")) {
                DownloadTasks.startDownloadFromUri(APP.getCurrActivity(), link);
                reportAppDownload(readerContext, link);
                return;
            }
            if (link.startsWith("iReaderChap://")) {
                downloadEbook(link);
                return;
            }
            if (link.startsWith("iReaderEpub://")) {
                // Epub links need an open book, since its name becomes the file name.
                if (readerContext != null && readerContext.getBookItem() != null) {
                    downloadEpubBook(activity, readerContext, link);
                }
                return;
            }

            if (!link.startsWith("/") && !link.toLowerCase().startsWith("http://") && !link.toLowerCase().startsWith("https://")) {
                link = HTTP_PREFIX + link;
            }

            APP.clearBookStatus();
            Uri uri = Uri.parse(link);
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: bookid=12&chapid=3&bookname=Foo&pk=X gives the chapter URL for book 12, chapter 3,
     * plus "&pk=X" and the common parameters, saved to the books dir as "Foo.ebk3". All three ids
     * are required, and the pk parameter is optional.
     */
    private void downloadEbook(String url) {
        if (url == null) return;
        try {
            Uri uri = Uri.parse(url);
            String bookid = uri.getQueryParameter(BOOK_ID_KEY);
            String chapid = uri.getQueryParameter(CHAP_ID_KEY);
            String bookName = uri.getQueryParameter(BOOK_NAME_KEY);
            String payunit = uri.getQueryParameter("pk");
            if (TextUtils.isEmpty(bookid) || TextUtils.isEmpty(chapid) || TextUtils.isEmpty(bookName)) {
                return;
            }
            int iBookId = Integer.parseInt(bookid);
            int iChapId = Integer.parseInt(chapid);
            String downloadUrl = buildChapterUrl(iBookId, iChapId);

            if (!TextUtils.isEmpty(payunit)) {
                downloadUrl += ("&pk=" + payunit);
            }
            downloadUrl = URL.appendAllParams(downloadUrl);
            final String path = PATH.getBooksDir() + bookName + ".ebk3";
            // The book name comes from the link, so a name such as "../x" is rejected when the
            // resolved file would fall outside the books directory.
            if (!isInsideDir(PATH.getBooksDir(), path)) {
                return;
            }
            bookName = bookName.replace("《", "");
            bookName = bookName.replace("》", "");

            HashMap<String, Object> options = new HashMap<String, Object>();
            options.put("getDRMAuth", false);
            options.put("bookVersion", 0);
            options.put("resourceName", "");
            options.put("resourceId", 0);
            options.put("resourceType", 0);
            options.put("resourceVersion", 0);
            // The toast is shown after queuing, whether or not the book was already queued.
            BookDownloadManager.getInstance().queueBookDownloadIfAbsent(iBookId, path, 0, "", downloadUrl, options);
            APP.showToast(R.string.txt_tip_addbooktodownload);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Canonical paths resolve "..", and the trailing separator keeps "/books2/a" from matching the
     * base "/books". An IOException goes to the caller's catch.
     */
    private static boolean isInsideDir(String dir, String path) throws IOException {
        String base = new File(dir).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }

    /**
     * The start and end chapter are the same id, so the range covers one chapter; returns an empty
     * string when no dynamic download URL is configured.
     */
    private String buildChapterUrl(int iBookId, int iChapId) {
        int startId, endId;
        startId = endId = iChapId;
        String downloadUrl = "";
        if (TextUtils.isEmpty(URL.DYN_DOWNLOAD_URL)) {
            return downloadUrl;
        }
        downloadUrl = URL.DYN_DOWNLOAD_URL + "&ebk2_offset=0&bid=" + iBookId + "&startChapID=" + startId + "&endChapID="
                + endId;
        return downloadUrl;
    }

    private void openAdVideo(Context mContext, String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        // A net type of -1 is treated as no connection.
        int connect = DeviceInfor.getNetType(mContext);
        if (connect == -1) {
            APP.showToast(R.string.video_network_error);
            return;
        }
        link.replace("iReaderAdVideo://", HTTP_PREFIX);

    }

    /**
     * Book fields stay empty strings without a reader context or book, and a link without zyadid
     * puts null into the event map.
     */
    private void reportAppDownload(BaseBookReader readerContext, String link) {
        String bookName = "";
        String bookIdStr = "";
        String chpIdStr = "";
        String zyad_id = "";
        if (readerContext != null) {
            BookItem book = readerContext.getBookItem();
            if (book != null) {
                bookName = book.mName;
                bookIdStr = String.valueOf(book.mBookID);
            }
            int chp_id = readerContext.getChapterIndex();
            chpIdStr = String.valueOf(chp_id);
        }
        if (link == null) return;
        try {
            Uri uri = Uri.parse(link);
            zyad_id = uri.getQueryParameter(ZYAD_ID_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final HashMap<String, String> map = new HashMap<String, String>();
        map.put("name", bookName);
        map.put("bid", bookIdStr);
        map.put("cid", chpIdStr);
        map.put("zyadid", zyad_id);
        BEvent.event("book_rec_appdown", map);

    }

}
