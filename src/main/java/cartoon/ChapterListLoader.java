/*
 * Loads a book's chapter list on its own thread, first from a cache file and then, when needed,
 * from the server. run parses the cache and reports it; startDownload requests the chapters after
 * the last cached one into a sibling ".o" file. The HTTP callback passes that file to
 * mergeDownloaded, which renames a replacement or merged list over the cache and reports it. The
 * listener is called without a null check on every path, so setListener has to be called before
 * start().
 */
package cartoon;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.OnHttpEventListener;

import app.http.HttpTask;
import net.jalvovia.ApiHttpClient;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChapterListLoader extends Thread {
    /**
     * Cache file for this book; every successful download ends by being renamed onto it.
     */
    public String tempPath;
    /**
     * Download target; it only becomes the cache after a successful parse.
     */
    public String outputPath;
    public ChapterList chapterList;
    public LoadOptions options;
    public CartoonTaskListener listener;
    /**
     * Kept so that starting a new download can cancel the previous one.
     */
    public ApiHttpClient downloader;

    public static class LoadOptions {
        public boolean cancelled;
        public boolean silent;
        public String bookId;

        public LoadOptions(boolean cancelled, boolean silent, String bookId) {
            this.cancelled = cancelled;
            this.silent = silent;
            this.bookId = bookId;
        }
    }

    public ChapterListLoader(LoadOptions options) {
        super("---CartoonPaintListThread---");
        this.tempPath = PATH.cpsPath(options.bookId);
        this.outputPath = this.tempPath + ".o";
        this.options = options;
    }

    public void setListener(CartoonTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // A parse failure and an empty list both end in the catch block, because the thrown
            // exception routes the empty case there too.
            this.chapterList = CartoonUtil.parseCartoonInfo(CartoonUtil.readFileToString(this.tempPath));
            if (this.chapterList == null || this.chapterList.chapterCount() == 0) {
                throw new NullPointerException("--List is NUll--");
            }
            // Code 3 carries the cached list; when options.cancelled is set, a download still
            // follows and fetches only the chapters newer than this list.
            this.listener.onTaskChanged(3, this.chapterList, "");
        } catch (Exception e) {
            // Deleting the unreadable cache stops later runs from reading it; the null list makes
            // finally start a download and makes buildUrl request from sequence 1 at version 0.
            this.chapterList = null;
            FILE.deleteFileSafe(new File(this.tempPath));
        } finally {
            // Fetch from the server when requested or when no cached list was read
            if (this.options.cancelled) {
                startDownload();
            } else if (this.chapterList == null) {
                startDownload();
            }
        }
    }

    private void startDownload() {
        // The list is null here when no cache was read.
        this.listener.onTaskChanged(1, this.chapterList, "");
        // Stale output is removed and any earlier downloader is cancelled, so only the new request
        // writes to outputPath.
        FILE.deleteFileSafe(new File(this.outputPath));
        if (this.downloader != null) {
            this.downloader.cancel();
        }
        FILE.delete(this.outputPath);
        this.downloader = new ApiHttpClient();
        this.downloader.setListener(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpTask task, int msgType, Object param) {
                // Types 0, and 7 without an output file, both reach code 2 unless silent; type 7
                // with a file returns because mergeDownloaded does its own reporting; every other
                // type is ignored.
                switch (msgType) {
                    case 0:
                        break;
                    case 7:
                        if (FILE.isExist(ChapterListLoader.this.outputPath)) {
                            ChapterListLoader.this.mergeDownloaded(ChapterListLoader.this.outputPath);
                            return;
                        }
                        break;
                    default:
                        return;
                }
                if (!ChapterListLoader.this.options.silent) {
                    ChapterListLoader.this.listener.onTaskChanged(2, ChapterListLoader.this.chapterList, "");
                }
            }
        });
        this.downloader.download(buildUrl(this.chapterList), this.outputPath);
    }

    private String buildUrl(ChapterList list) {
        String url = URL.COMIC_CHAPTER_URL;
        List<ChapterPage> items = list == null ? null : list.getChapters();
        int version = list == null ? 0 : list.version;
        // Request only chapters after the last cached one
        int endSeq = (items == null || items.size() <= 0) ? 1 : items.get(items.size() - 1).pageIndex + 1;
        StringBuilder append = new StringBuilder().append(url).append("&bid=");
        append.append(this.options.bookId);
        return URL.appendAllParams(append.append("&sid=").append(endSeq).append("&vs=").append(version)
                .toString());
    }

    private void mergeDownloaded(String path) {
        ChapterList list = this.chapterList;
        int oldVersion = list == null ? 0 : list.version;
        try {
            ChapterList listDownload = CartoonUtil.parseCartoonInfo(CartoonUtil
                    .readFileToString(path));
            if (listDownload == null) {
                throw new NullPointerException("--List is Null--");
            } else if (oldVersion != listDownload.version) {
                FILE.rename(path, this.tempPath);
                this.listener.onTaskChanged(4, listDownload, "");
            } else {
                // Same version: put the cached chapters in front of the new ones
                List<ChapterPage> oldChapters = null;
                if (this.chapterList != null) {
                    oldChapters = this.chapterList.getChapters();
                }
                if (oldChapters != null && !oldChapters.isEmpty()) {
                    // Inserting at index 0 keeps the order: cached chapters 1–12 come before
                    // downloaded chapters 13–15.
                    listDownload.addChapters(0, oldChapters);
                }
                // The merged list is written over the download first, so the rename below moves
                // the complete list into the cache.
                FILE.writeFile(toJson(listDownload).getBytes("UTF-8"), path);
                FILE.rename(path, this.tempPath);
                this.listener.onTaskChanged(4, listDownload, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The bad download is removed; the existing cache file is left untouched.
            FILE.deleteFileSafe(new File(this.outputPath));
            if (!this.options.silent) {
                this.listener.onTaskChanged(2, this.chapterList, "");
            }
        }
    }

    /**
     * Builds the JSON that replaces the cache file, with "attr", "freecp" and "chapters" at the
     * top level.
     */
    private String toJson(ChapterList list) throws JSONException {
        JSONObject all = new JSONObject();
        JSONObject attr = new JSONObject();
        JSONArray cp = new JSONArray();
        JSONArray chapters = new JSONArray();
        attr.put("bookId", list.bookId);
        attr.put("totalcp", list.totalPages);
        attr.put("author", list.author);
        attr.put("cs", list.contentServer);
        attr.put("version", list.version);
        attr.put("bookName", list.bookName);
        attr.put("displayName", list.displayName);
        int count = list.getChapters().size();
        for (int i = 0; i < count; i++) {
            ChapterPage item = list.getChapters().get(i);
            JSONObject obj = new JSONObject();
            obj.put("id", item.pageIndex);
            // Each chapter's url field is stored under the "chapterName" key.
            obj.put("chapterName", item.url);
            obj.put("size", item.fileSize);
            // freecp collects the pageIndex of every chapter whose exists flag is set.
            if (item.exists) {
                cp.put(item.pageIndex);
            }
            chapters.put(obj);
        }
        all.put("attr", attr);
        all.put("freecp", cp);
        all.put("chapters", chapters);
        return all.toString();
    }
}
