/*
 * Run when a chapter is clicked: clears the activity's loading flag, then logs an analytics event
 * with the current book's id and name.
 */
package app.callback;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;

/**
 * Description: 章节点击埋点
 */
public class ChapterClickTask implements Runnable {
    public final Activity_BookBrowser_TXT activity;

    public ChapterClickTask(Activity_BookBrowser_TXT activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Activity_BookBrowser_TXT.setLoadingFlag(activity, false);
        BEvent.firebaseEvent("book_read_click", "book_chapter",
                String.valueOf(activity.bookHolder.bookItem.mBookID), activity.bookHolder.bookItem.mName);
    }
}
