/*
 * Uploads a book's metadata. update builds a form body with book id, type, request version and a
 * URL-encoded JSON head, and posts it through a fresh HttpUploader. The JSON carries name, type,
 * file size, chapter count and features, so setChapterCount and setFeatures must be called before
 * update for their values to be included. The constructor installs the listener that update gives
 * to the uploader. That listener reports failure or completion to the callback with the book file
 * from the most recent update.
 */
package app.datastore;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.OnHttpEventListener;

import app.http.HttpTask;
import net.jalvovia.ApiHttpClient;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookUploadRequest extends BaseUpdateTask {
    public HttpUploader uploader;
    public ArrayList<String> features;
    public int chapterCount;

    /**
     * Key names of the inner head object built by buildHeadJson.
     */
    public class HeadKeys {
        public static final String bookNameKey = "bookname";
        public static final String bookIdKey = "bookid";
        public static final String bookTypeKey = "booktype";
        public static final String chapterCountKey = "chapcount";
        public static final String bookSizeKey = "booksize";
        public static final String versionKey = "version";
    }

    /**
     * Top-level keys of the JSON that is URL-encoded into the parameter field.
     */
    public class RootKeys {
        public static final String headKey = "head";
        public static final String featuresKey = "features";
    }


    /**
     * Wraps one ApiHttpClient. init must run before send, because send uses the client and base
     * URL that init sets.
     */
    public class HttpUploader {

        public ApiHttpClient request;

        public String tag, baseUrl;

        public void init(String url, String tag, OnHttpEventListener listener) {
            this.baseUrl = url;
            this.tag = tag;
            request = new ApiHttpClient();
            request.setListener(listener);
        }

        /**
         * A null body posts nothing. Otherwise the common parameters are appended to the base URL
         * on each send, and the body is posted as form data under the tag set in init.
         */
        public void send(byte[] buf) {
            if (buf == null) {
                return;
            }
            String sendUrl = URL.appendAllParams(baseUrl);
            request.putRequestHeader("Content-Type", "application/x-www-form-urlencoded");
            request.setRequestTag(tag);
            request.postBody(sendUrl, buf);
        }
    }

    public BookUploadRequest(String url) {
        super(url);
        // Must run in the constructor, because update passes httpListener to every uploader it
        // creates.
        setupListener();
    }


    public void setFeatures(ArrayList<String> f) {
        features = f;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    @Override
    public void update(BookItem book, String tag, int requestType) {
        if (book == null) {
            return;
        }
        // The listener reads bookFile when the response arrives, so calling update again before
        // then changes which file the callback receives.
        saveFile = tag;
        bookFile = book.mFile;
        String bookName = book.mName;
        int bookId = book.mBookID;
        int booktype = book.mType;
        long booksize = FILE.getSize(bookFile);
        String str = "";

        // Only types 1 and 10 build a body. Type 1 sends an empty bookid and type 10 sends the
        // book id. For any other type str stays "" and an empty body is still posted. Example:
        // "bookid=&booktype=1&version=2&parameter=" followed by the URL-encoded head JSON.
        if (booktype == 1) {
            String head = buildHeadJson(bookName, booksize, booktype);
            // A null head means building the JSON failed, so nothing is posted.
            if (head == null) {
                return;
            }
            str = "bookid=&booktype=" + booktype + "&version=" + requestType;
            str += "&parameter=" + URLEncoder.encode(head);

        } else if (booktype == 10) {
            String head = buildHeadJson(bookName, booksize, booktype);
            if (head == null) {
                return;
            }
            str = "bookid=" + bookId + "&booktype=" + booktype + "&version=" + requestType;
            str += "&parameter=" + URLEncoder.encode(head);

        }
        // A new uploader is made for each call. Any exception, including one from getBytes, is
        // only printed, and no callback is invoked here.
        try {
            uploader = new HttpUploader();
            uploader.init(url, saveFile, httpListener);
            uploader.send(str.getBytes("utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an object with "head" (bookname, booktype, booksize, chapcount and version) and a
     * "features" array. The head's version is always 0, whatever requestType the form carries. A
     * null features list gives an empty array. Example: 3 chapters and no features give chapcount
     * 3 and features []. It returns null if any put throws.
     */
    private String buildHeadJson(String name, long size, int type) {
        try {
            JSONObject header = new JSONObject();
            JSONObject head = new JSONObject();
            JSONArray features = new JSONArray();

            head.put(HeadKeys.bookNameKey, name);
            head.put(HeadKeys.bookTypeKey, type);
            head.put(HeadKeys.bookSizeKey, size);
            head.put(HeadKeys.chapterCountKey, chapterCount);
            head.put(HeadKeys.versionKey, 0);

            header.put(RootKeys.headKey, head);

            if (this.features != null) {
                for (int i = 0; i < this.features.size(); i++) {
                    features.put(this.features.get(i));
                }
            }
            header.put(RootKeys.featuresKey, features);
            return header.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void setupListener() {
        httpListener = new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpTask task, int event, Object msg) {
                // Events other than 0 and 7 are ignored, and nothing happens at all when callback
                // is null.
                switch (event) {
                    case 0: // 请求失败
                        if (callback != null) {
                            callback.onError(bookFile);
                        }
                        break;
                    case 7: // 请求完成
                        if (callback != null) {
                            callback.onSuccess(bookFile);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

}
