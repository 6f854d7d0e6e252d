/*
 * Base for tasks that fetch an update for a book. It holds the request url, the save target, the
 * book file and an UpdateCallback that is told, by book path, whether the update succeeded.
 */
package app.datastore;

import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.net.OnHttpEventListener;

public abstract class BaseUpdateTask {

    /**
     * url
     */
    public String url;
    /**
     * 本地路径
     */
    public String saveFile;
    /**
     * 书本路径
     */
    public String bookFile;

    /**
     * 网络监听
     */
    public OnHttpEventListener httpListener;

    public BaseUpdateTask(String url) {
        this.url = url;
    }

    /**
     * May be null. The shown subclass checks it before every call.
     */
    public UpdateCallback callback;

    public void setCallback(UpdateCallback callback) {
        this.callback = callback;
    }

    public abstract void update(BookItem bookItem, String saveFile, int version);

    public static interface UpdateCallback {
        public void onSuccess(String bookUrl);

        public void onError(String bookUrl);
    }

}
