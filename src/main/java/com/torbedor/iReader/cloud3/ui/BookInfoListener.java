/*
 * Handles the reply to a cloud book-info request made by ActivityCloud for one book entry. A
 * network failure (event 0) hides the progress dialog and shows an error toast. A response body
 * (event 5) is parsed into a BookFile. The listener then resumes the existing download task for
 * the entry's path or queues a new chapter download. Finally, it asks the activity to refresh that
 * row's status and check whether the excluded tab needs a reload. Other event codes are ignored.
 */
package com.torbedor.iReader.cloud3.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.HashMap;

import org.json.JSONObject;

import app.book2.BookEntry;
import app.book2.BookFile;
import app.chapter.download.BookDownloadManager;
import cloud.dalvetec.SyncUtils;
import app.http.HttpTask;

class BookInfoListener implements OnHttpEventListener {

    private final ActivityCloud activity;
    private final BookEntry entry;

    public BookInfoListener(ActivityCloud activity, BookEntry book) {
        this.activity = activity;
        this.entry = book;
    }

    @Override
    public void onHttpEvent(HttpTask httpTask, int what, Object arg1) {
        // Only events 0 and 5 are handled, and both hide the progress dialog shown by
        // downloadAndOpenBook.
        switch (what) {
            case 0:
                APP.hideProgressDialog();
                APP.showToast(R.string.download_net_error_tips);
                return;
            case 5:
                APP.hideProgressDialog();
                if (null == arg1)
                    return;
                try {
                    String body = (String) arg1;
                    JSONObject jo = new JSONObject(body);
                    // A missing "res" object or "bookInfo" field throws inside the try, and the
                    // catch turns it into the same error toast as a network failure.
                    JSONObject data = jo.optJSONObject("res");

                    // bookInfo holds JSON encoded as a string, so it is parsed a second time.
                    String bookInfoStr = data.getString("bookInfo");
                    JSONObject bookInfo = new JSONObject(bookInfoStr);
                    BookFile bookFile = SyncUtils.parseBookInfo(bookInfo);
                    // A reply SyncUtils cannot parse ends quietly, with no toast and no download.
                    if (null == bookFile)
                        return;
                    BookDownloadManager inst = BookDownloadManager.getInstance();
                    // An existing task for the same path is restarted rather than queued a second
                    // time.
                    if (inst.hasTask(entry.getPath())) {
                        BookDownloadManager.getInstance().startTask(entry.getPath());
                    } else {
                        // The download is queued with the parsed resource fields as extra data and
                        // with bookFile.extension, plus common parameters, as its URL.
                        HashMap<String, Object> extraData = new HashMap<String, Object>();
                        extraData.put("getDRMAuth", bookFile.isLocal);
                        extraData.put("bookVersion", bookFile.sortKey);
                        extraData.put("resourceName", bookFile.dirName);
                        extraData.put("resourceId", bookFile.pos);
                        extraData.put("resourceType", bookFile.groupId);
                        extraData.put("resourceVersion", bookFile.flag1);
                        int taskType = 0;
                        boolean reqEbk = true;
                        inst.queueChapterDownload(entry.bookId, entry.getPath(), taskType, URL.appendAllParams(bookFile.extension), reqEbk, extraData);
                    }

                    // If the activity is closing, the UI updates are skipped, but the download
                    // started above keeps running.
                    if(activity.isFinishing())
                        return;
                    activity.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            activity.updateBookStatus(entry.getPath(), false);
                        }
                    });
                    // Called on this callback's thread; updateBookState posts its own reload to
                    // the main thread when the excluded tab is visible.
                    activity.updateBookState(entry);
                } catch (Exception e) {
                    APP.showToast(R.string.download_net_error_tips);
                    e.printStackTrace();
                }
                return;
        }
    }
}
