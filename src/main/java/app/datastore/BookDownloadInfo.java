/*
 * Holds one book's download description, parsed from a JSON response, and queues that book for
 * download on request. parseJson fills the fields from the DownloadInfo and bookCatalog objects
 * and rejects file names that resolve outside the books directory. reportDownloadInfo hands the
 * fields to BookDownloadManager and then resets type, so the type checks fail until the next
 * parse. The instance methods are synchronized, so parsing, checks and reporting do not interleave
 * on one object.
 */
package app.datastore;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

import app.chapter.download.BookDownloadManager;

public class BookDownloadInfo {
    public long taskId = -1;    // = -1 则没有TaskId
    public int type;
    public String filePath;
    public int fileId;
    public String downloadUrl;
    public int bookVersion;
    public int orderId;
    public int genreId;
    public int catalogType;
    public String genreName;
    public boolean drmAuth;
    public static BookDownloadInfo instance;

    /**
     * Creates the instance lazily. The second null check, inside the class lock, stops two racing
     * callers from each creating one.
     */
    public static BookDownloadInfo getInstance() {
        if (instance == null) {
            synchronized (BookDownloadInfo.class) {
                if (instance == null) {
                    instance = new BookDownloadInfo();
                }
            }
        }
        return instance;
    }

    /**
     * isBookType and isBookFormat both test for type 1. resetType sets -1, which makes both false.
     */
    public synchronized boolean isBookType() {
        return type == 1;
    }

    public synchronized boolean isEbk3File(){
        return filePath.toLowerCase().endsWith(".ebk3");
    }

    public synchronized void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public synchronized void resetTaskId() {
        this.taskId = -1;
    }

    public synchronized boolean hasTaskId() {
        return taskId != -1;
    }

    public synchronized boolean isBookFormat() {
        return type == 1;
    }

    public synchronized void resetType() {
        type = -1;
    }

    /**
     * Catalog fields are sent under resource* keys, with orderId as "resourceVersion". The
     * download is queued with 0 and an empty string as fixed arguments, and type is reset
     * afterwards, so a second call sees type -1.
     */
    public synchronized void reportDownloadInfo(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("getDRMAuth",drmAuth);
        map.put("bookVersion",bookVersion);

        map.put("resourceName",genreName);
        map.put("resourceId",genreId);
        map.put("resourceType",catalogType);
        map.put("resourceVersion",orderId);
        BookDownloadManager.getInstance().queueBookDownloadIfAbsent(fileId,filePath,0,"",downloadUrl,map);
        resetType();
    }

    /**
     * DownloadInfo and Charging are required: if either is missing, the catch ends parsing before
     * any field changes. Fields are then assigned in order, so a failure part way through keeps
     * what was assigned before it and leaves the rest unchanged.
     */
    public synchronized void parseJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            JSONObject downloadObject = jsonObject.getJSONObject("DownloadInfo");
            // 缺少Charging时抛出异常
            jsonObject.getJSONObject("Charging");

            JSONObject bookCatalogObj = jsonObject.optJSONObject("bookCatalog");
            if (bookCatalogObj!=null){
                JSONObject data = bookCatalogObj.optJSONObject("data");
                // When keys are missing, optInt gives 0 and optString gives an empty string, so
                // catalog fields can be overwritten with those defaults.
                catalogType = bookCatalogObj.optInt("type");
                if (data!=null){
                    genreName = data.optString("genreName");
                    genreId = data.optInt("genreId");
                    orderId = data.optInt("orderId");
                }
            }

            LOG.I("LOG", "ORder:" + downloadObject.toString());
            // If FileName resolves outside the books directory, the IOException ends parsing here,
            // leaving type, filePath and the other download fields unchanged.
            String bookPath = resolveBookPath(downloadObject.getString("FileName"));
            type = downloadObject.getInt("Type");
            filePath = bookPath;
            fileId = downloadObject.getInt("FileId");
            downloadUrl = downloadObject.getString("DownloadUrl");
            bookVersion = downloadObject.optInt("Version");
            // When "getDrmAuth" is absent, drmAuth defaults to true.
            drmAuth = downloadObject.optBoolean("getDrmAuth", true);
            // Message 80050 is sent only for a type 1 book with a non-empty download URL whose
            // path does not end in ".ebk3", ignoring case.
            if (type == 1 && !TextUtils.isEmpty(downloadUrl)) {
                if(!isEbk3File()){
                    APP.sendEmptyMessage(80050);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Joins the books directory and fileName, then requires the canonical target to start with the
     * canonical base plus a separator. Example: base /b/books/ and "../x" resolve to /b/x and
     * throw. The added separator also rejects a sibling such as /b/booksX. On success the joined
     * path is returned as given, not in its canonical form.
     */
    private static String resolveBookPath(String fileName) throws IOException {
        String base = PATH.booksDir();
        String path = base + fileName;
        String baseDir = new File(base).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        if (!target.startsWith(baseDir.endsWith(File.separator) ? baseDir : baseDir + File.separator)) {
            throw new IOException("Invalid file name: " + fileName);
        }
        return path;
    }

}
