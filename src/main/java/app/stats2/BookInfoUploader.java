/*
 * Sends a book's description as a form-encoded POST. upload reads a version through
 * FILE.getMaxVersion and builds JSON with a head object and a features array. It URL-encodes that
 * JSON into a bookid/booktype/version/parameter string and passes the UTF-8 bytes to a freshly
 * configured HttpSender. HttpSender wraps ApiHttpClient and posts to the url key after
 * URL.appendAllParams. The listener attached to each request ignores every event, so the outcome
 * of an upload is not observed here.
 */
package app.stats2;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.OnHttpEventListener;

import app.http.HttpTask;
import net.jalvovia.ApiHttpClient;

import java.io.File;
import java.io.FilenameFilter;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookInfoUploader {
    public String urlKey;
    public String tag;
    public int version;
    /**
     * Replaced by a new HttpSender on every upload call.
     */
    public HttpSender sender;
    public OnHttpEventListener listener;

    /**
     * configure must run before send, because configure creates the ApiHttpClient that send uses
     * and attaches the listener to it.
     */
    public class HttpSender {
        public ApiHttpClient httpClient;
        public String tag;
        public String urlKey;

        public void configure(String urlKey2, String tag2, OnHttpEventListener listener) {
            this.urlKey = urlKey2;
            this.tag = tag2;
            this.httpClient = new ApiHttpClient();
            this.httpClient.setListener(listener);
        }

        public void send(byte[] postData) {
            // A null body sends nothing; an empty array is still posted.
            if (postData != null) {
                String url = URL.appendAllParams(this.urlKey);
                this.httpClient.putRequestHeader("Content-Type", "application/x-www-form-urlencoded");
                this.httpClient.setRequestTag(this.tag);
                this.httpClient.postBody(url, postData);
            }
        }
    }

    /**
     * Key names written into the head object by buildBookJson.
     */
    public class BookInfoKeys {
        public static final String BOOK_ID = "bookid";
        public static final String BOOK_NAME = "bookname";
        public static final String BOOK_SIZE = "booksize";
        public static final String BOOK_TYPE = "booktype";
        public static final String CHAPTER_COUNT = "chapcount";
        public static final String VERSION = "version";
    }

    /**
     * Top-level keys of the JSON document that buildBookJson returns.
     */
    public class JsonSections {
        public static final String FEATURES = "features";
        public static final String HEAD = "head";
    }

    public BookInfoUploader(String urlKey2) {
        this.urlKey = urlKey2;
        initListener();
    }

    private void initListener() {
        this.listener = new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpTask httpTask, int event, Object data) {
            }
        };
    }

    /**
     * Only bookType 1 and 10 fill the parameter string. For any other type it stays empty, and the
     * empty body is still posted. Example: type 10, bookId 42 and version 3 give a body starting
     * "bookid=42&booktype=10&version=3&parameter=", followed by the encoded JSON. A null from
     * buildBookJson returns before any request is made.
     */
    public void upload(String path, ArrayList<String> features, String bookName, int bookId, long bookSize, int bookType, int count) {
        // Kept in the field so it is readable after the call; the JSON head itself always carries
        // version 0.
        this.version = FILE.getMaxVersion(PATH.recommendHashDir(path), ".zip");
        String pararmsStr = "";
        if (bookType == 1) {
            String jsonStr = buildBookJson(features, bookName, bookSize, bookType, count);
            if (jsonStr == null) {
                return;
            }
            pararmsStr = (("bookid=" + "&booktype=" + bookType) + "&version=" + this.version) + "&parameter=" + URLEncoder.encode(jsonStr);
        } else if (bookType == 10) {
            String jsonStr2 = buildBookJson(features, bookName, bookSize, bookType, count);
            if (jsonStr2 == null) {
                return;
            }
            pararmsStr = ((("bookid=" + bookId) + "&booktype=" + bookType) + "&version=" + this.version) + "&parameter=" + URLEncoder.encode(jsonStr2);
        }
        // Any failure in encoding, configuring or sending is printed and swallowed, so upload
        // never throws from here.
        try {
            this.sender = new HttpSender();
            this.sender.configure(this.urlKey, this.tag, this.listener);
            this.sender.send(pararmsStr.getBytes("utf-8"));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Example: name "A", type 10, size 2048, count 30 and features [x, y] give
     * {"head":{"bookname":"A","booktype":10,"booksize":2048,"chapcount":30,"version":0},"features":["x","y"]},
     * though the key order may differ. A null features list throws inside the try and returns
     * null, like any other JSON failure.
     */
    private String buildBookJson(ArrayList<String> features, String bookName, long bookSize, int type, int count) {
        try {
            JSONObject root = new JSONObject();
            JSONObject head = new JSONObject();
            JSONArray arrayFeatures = new JSONArray();
            head.put(BookInfoKeys.BOOK_NAME, bookName);
            head.put(BookInfoKeys.BOOK_TYPE, type);
            head.put(BookInfoKeys.BOOK_SIZE, bookSize);
            head.put(BookInfoKeys.CHAPTER_COUNT, count);
            head.put(BookInfoKeys.VERSION, 0);
            root.put(JsonSections.HEAD, head);
            for (int i = 0; i < features.size(); i++) {
                arrayFeatures.put(features.get(i));
            }
            root.put(JsonSections.FEATURES, arrayFeatures);
            return root.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the bare file name, not a path, of the .zip whose base name parses as the largest
     * integer. Names that do not parse are skipped, and the first of equal maxima is kept. Null
     * comes back when dir is missing, is not a directory, cannot be listed or has no numeric zip.
     * Example: 3.zip, 12.zip and old.zip give "12.zip".
     */
    private String findLatestZip(String dir, String owner) {
        String path = null;
        File recommend = new File(dir);
        if (recommend.exists() && recommend.isDirectory()) {
            String[] zipFiles = recommend.list(new FilenameFilter() {
                @Override
                public boolean accept(File file, String name) {
                    return name.endsWith(".zip");
                }
            });
            if (zipFiles != null) {
                int maxVersion = -1;
                for (int i = 0; i < zipFiles.length; i++) {
                    try {
                        int version = Integer.parseInt(FILE.getNameNoPostfix(zipFiles[i]));
                        if (version > maxVersion) {
                            maxVersion = version;
                            path = zipFiles[i];
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        return path;
    }

}
