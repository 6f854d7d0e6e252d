/*
 * Syncs a set of books' bookmarks and highlights with the cloud in two HTTP rounds. execute loads
 * each book's annotations and sends their path keys to a version query, whose decoded reply drives
 * handleResponse. If the reply lists no books, every requested book is built in full; otherwise
 * each listed book keeps only the local marks and highlights that the cloud copy lacks or holds at
 * an older time. The combined JSON is wrapped with the user fields, encoded by ZipExtractor and
 * posted with uploadKey. Both replies are dropped once shouldContinue reports that a newer task
 * was checked in.
 */
package cloud.dalvetec;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpEventListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONObject;

import app.book2.BookAnnotations;
import app.book2.MarkValue;
import app.crypto.ZipExtractor;
import app.http.HttpTask;
import app.util3.StringUtils;
import net.jalvovia.ApiHttpClient;

/**
 * 云同步任务实现类，负责查询云端与上传本地数据的完整流程。
 */
public class CloudSyncTask extends BaseSyncTask {

    /**
     * Keyed by path key in request order; filled by queryCloudBooks and used to match each cloud
     * reply entry to its local book.
     */
    public LinkedHashMap<String, BookEntry> bookEntries;
    /**
     * Reverse lookup from numeric book ID to path key, used when the cloud returns no books and
     * each book is built by ID.
     */
    public LinkedHashMap<Long, String> bookIdByNumericId;
    public String deviceName;

    public CloudSyncTask(ArrayList<Long> bookIds, String uploadKey, String userName, String userRights,
                         String deviceName) {
        super(bookIds, userName, userRights, uploadKey);
        this.deviceName = deviceName;
    }

    @Override
    public void execute() {
        queryCloudBooks();
    }

    private void queryCloudBooks() {
        // With no IDs the task ends without any request, and the listener is not called.
        int itemCount = bookIds == null ? 0 : bookIds.size();
        if (itemCount == 0) {
            return;
        }
        StringBuilder idBuilder = new StringBuilder();
        bookEntries = new LinkedHashMap<>();
        bookIdByNumericId = new LinkedHashMap<>();
        for (int i = 0; i < itemCount; i++) {
            long numericId = bookIds.get(i);
            BookAnnotations books = new BookAnnotations(numericId);
            // Books whose annotations fail to load are left out of the query and out of both maps.
            if (!books.load()) {
                continue;
            }
            String bookKey = books.pathKey;
            if (idBuilder.length() > 0) {
                idBuilder.append(",");
            }
            // Path keys go into the query as a comma list, so keys a and b give bookids=a,b.
            idBuilder.append(bookKey);
            BookEntry entry = new BookEntry();
            entry.updateTimeText = String.valueOf(books.hasNotes);
            entry.bookNumericId = books.bookId;
            bookEntries.put(books.pathKey, entry);
            bookIdByNumericId.put(entry.bookNumericId, books.pathKey);
        }
        String bookList = idBuilder.toString();
        if (!StringUtils.isBlank(bookList)) {
            ApiHttpClient request = new ApiHttpClient();
            request.setListener(new OnHttpEventListener() {

                @Override
                public void onHttpEvent(HttpTask task, int event, Object message) {
                    // event 6 carries the response body
                    if (event == 6) {
                        CloudSyncTask.this.onQueryBytes((byte[]) message);
                    }
                }
            });
            String url = URL.appendAllParams(URL.CLOUD_USER_DATA_VER_URL_V2 + "?bookids=" + bookList);
            // This query uses its own client rather than httpRequest, so cancelTask does not
            // cancel it.
            request.getIdentity(url);
        }
    }

    private void onQueryBytes(byte[] bytes) {
        // A reply that arrives after a newer task was checked in is ignored, so only the latest
        // task goes on to upload.
        if (!shouldContinue()) {
            return;
        }
        try {
            // The body is decoded with ZipExtractor before being read as UTF-8 JSON; any failure
            // prints the stack trace and ends the sync.
            byte[] plain = ZipExtractor.decode(bytes);
            String json = new String(plain, "UTF-8");
            handleResponse(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns one cloud reply entry into the local annotations still worth uploading, or returns
     * null when the entry's bookid was not part of this query.
     */
    private BookAnnotations parseBookSnapshot(JSONObject book) {
        String pathKey = book.optString("bookid", "");
        JSONArray objHighList = book.optJSONArray("booknotesVerList");
        JSONArray objBookMarkList = book.optJSONArray("bookmarksVerList");
        int markCount = objBookMarkList == null ? 0 : objBookMarkList.length();
        int highCount = objHighList == null ? 0 : objHighList.length();
        BookEntry entry = bookEntries.get(pathKey);
        if (entry == null) {
            return null;
        }
        LinkedHashMap<String, Long> lastMarkModify = new LinkedHashMap<>();
        LinkedHashMap<String, Long> lastHighLightModify = new LinkedHashMap<>();
        for (int i = 0; i < markCount; i++) {
            JSONObject obj = objBookMarkList.optJSONObject(i);
            String uniqueCheck = obj.optString("uniquecheck", "");
            long markTime = obj.optLong("marktime", 0);
            // A repeated uniquecheck keeps the last marktime seen; missing fields fall back to an
            // empty key and time 0.
            lastMarkModify.put(uniqueCheck, markTime);
        }
        for (int i = 0; i < highCount; i++) {
            JSONObject obj = objHighList.optJSONObject(i);
            String uniqueCheck = obj.optString("uniquecheck", "");
            long markTime = obj.optLong("marktime", 0);
            lastHighLightModify.put(uniqueCheck, markTime);
        }
        final BookAnnotations bo = new BookAnnotations(entry.bookNumericId);
        // A fresh BookAnnotations is loaded here, so the comparison uses what is stored when the
        // reply arrives.
        bo.load();
        ArrayList<String> cloudDeleteItems = new ArrayList<>();
        ArrayList<String> cloudHighLightDeleteItems = new ArrayList<>();
        CloudSyncManager syncPendingData = CloudSyncManager.getInstance();
        ArrayList<String> pendingItems = syncPendingData.getPendingItems(bo.pathKey);
        if (null != pendingItems) {
            int pendingSize = pendingItems.size();
        }
        LinkedHashMap<String, MarkValue> marks = bo.marks;
        if (marks != null) {
            String uniqueCheck;
            Iterator<Entry<String, MarkValue>> it = marks.entrySet().iterator();
            while (it.hasNext()) {
                Entry<String, MarkValue> mark = it.next();
                uniqueCheck = mark.getKey();
                if (pendingItems != null) {
                    pendingItems.remove(uniqueCheck);
                }
                Long value = lastMarkModify.get(uniqueCheck);
                // A local mark is kept only if the cloud has no entry for its key or the cloud
                // marktime is older than the local pageTime: cloud 100 against local 120 keeps it,
                // cloud 120 against local 120 drops it.
                if (value != null && value >= mark.getValue().pageTime) {
                    cloudDeleteItems.add(uniqueCheck);
                }
            }
        }
        LinkedHashMap<String, MarkValue> highlights = bo.highLights;
        if (highlights != null) {
            String uniqueCheck;
            Iterator<Entry<String, MarkValue>> it = highlights.entrySet().iterator();
            while (it.hasNext()) {
                Entry<String, MarkValue> highlight = it.next();
                uniqueCheck = highlight.getKey();
                if (pendingItems != null) {
                    pendingItems.remove(uniqueCheck);
                }
                Long value = lastHighLightModify.get(uniqueCheck);
                // Highlights follow the same rule as marks, compared against the highlight version
                // list.
                if (value != null && value >= highlight.getValue().pageTime) {
                    cloudHighLightDeleteItems.add(uniqueCheck);
                }
            }
        }
        int markDeleteSize = cloudDeleteItems.size();
        int highLightDeleteSize = cloudHighLightDeleteItems.size();
        // Removal happens after both scans so neither map changes while its iterator is open.
        for (int i = 0; i < markDeleteSize; i++) {
            String delMarkKey = cloudDeleteItems.get(i);
            bo.marks.remove(delMarkKey);
        }
        for (int i = 0; i < highLightDeleteSize; i++) {
            String delHighLightKey = cloudHighLightDeleteItems.get(i);
            bo.highLights.remove(delHighLightKey);
        }
        return bo;
    }

    /**
     * Joins the upload object of each kept book with commas. Each MarkValue's markTime is
     * collected as an ID, and BookJsonBuilder looks rows up by these values as database key IDs.
     */
    private String buildBackupJson(ArrayList<BookAnnotations> cloudBooks) {
        int length = cloudBooks == null ? 0 : cloudBooks.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            BookAnnotations book = cloudBooks.get(i);
            ArrayList<Long> needCloudItems = new ArrayList<>();
            ArrayList<Long> needCloudHighItems = new ArrayList<>();
            BookJsonBuilder jsonBuilder = new BookJsonBuilder(deviceName);
            LinkedHashMap<String, MarkValue> marks = book.marks;
            if (marks != null) {
                for (Entry<String, MarkValue> markValueEntry : marks.entrySet()) {
                    needCloudItems.add(markValueEntry.getValue().markTime);
                }
            }
            LinkedHashMap<String, MarkValue> highlights = book.highLights;
            if (highlights != null) {
                for (Entry<String, MarkValue> highlightEntry : highlights.entrySet()) {
                    needCloudHighItems.add(highlightEntry.getValue().markTime);
                }
            }
            // Highlight IDs go first and bookmark IDs second, matching buildBookJson's parameter
            // order.
            String json = jsonBuilder.buildBookJson(needCloudHighItems, needCloudItems, book.bookId, book.pathKey);
            sb.append(json);
            if (i < length - 1) {
                sb.append(',');
            }
            CloudSyncManager syncPendingData = CloudSyncManager.getInstance();
            // The book's pending deletions are cleared once its JSON has taken them into delList.
            syncPendingData.removePending(book.pathKey);
        }
        return sb.toString();
    }


    /**
     * Only status "0" leads to an upload. An empty or missing res array means every requested book
     * is built in full, while a non-empty one uploads only what parseBookSnapshot keeps.
     */
    private void handleResponse(String json) {
        try {
            String bookBackupJson = "";
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.optString("status", "");
            JSONArray bodyArray = jsonObject.optJSONArray("res");
            int length;
            if (status.equals("0")) {
                length = bodyArray == null ? 0 : bodyArray.length();
                if (length <= 0) {
                    bookBackupJson = buildBookListJson();
                } else {
                    ArrayList<BookAnnotations> cloudBooks = new ArrayList<>();
                    for (int i = 0; i < length; i++) {
                        JSONObject bookBody = bodyArray.optJSONObject(i);
                        BookAnnotations bo = parseBookSnapshot(bookBody);
                        // Entries whose bookid was not queried return null and are skipped.
                        if (bo != null) {
                            cloudBooks.add(bo);
                        }
                    }
                    bookBackupJson = buildBackupJson(cloudBooks);
                }
                uploadBackup(bookBackupJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds each requested book by its numeric ID, taking its path key from the map filled during
     * the query; a book that failed to load there has no map entry and gets a null path key.
     */
    private String buildBookListJson() {
        int itemCount = bookIds == null ? 0 : bookIds.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < itemCount; i++) {
            long bookId = bookIds.get(i);
            BookJsonBuilder jsonBuilder = new BookJsonBuilder(deviceName);
            String pathKey = bookIdByNumericId.get(bookId);
            String json = jsonBuilder.buildBookJsonById(bookId, pathKey);
            // Blank results are skipped, and a comma goes before every object after the first.
            if (!StringUtils.isBlank(json)) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(json);
                CloudSyncManager syncPendingData = CloudSyncManager.getInstance();
                syncPendingData.removePending(pathKey);
            }
        }
        return sb.toString();
    }

    private void uploadBackup(String bookBackupJson) {
        // Wraps the book objects as {"usr":...,"rgt":...,"books":[...]}; an empty book list still
        // yields "books":[].
        String rawString = "{\"usr\":\"" + userName + "\",\"rgt\":\"" + userRights + "\",\"books\":[" +
                bookBackupJson + "]}";
        LOG.I("Cloud", "BackUp:" + rawString);
        // Without an upload key nothing is sent.
        if (StringUtils.isBlank(uploadKey) || StringUtils.isBlank(rawString)) {
            return;
        }
        try {
            byte[] data = ZipExtractor.encode(rawString.getBytes("UTF-8"));
            // httpRequest is the client made in run; if cancelTask has set it to null, the
            // resulting exception is swallowed and no upload happens.
            httpRequest.setListener(new OnHttpEventListener() {

                @Override
                public void onHttpEvent(HttpTask task, int event, Object message) {
                    // event 6 carries the response body
                    if (event == 6) {
                        CloudSyncTask.this.onBackupResponse(message);
                    }
                }
            });
            httpRequest.postBytes(uploadKey, data);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Stale replies are dropped first; the rest are read as UTF-8 JSON carrying status and msg
     * fields.
     */
    private void onBackupResponse(Object msg) {
        if (!shouldContinue()) {
            return;
        }
        byte[] bytes = (byte[]) msg;
        if (bytes != null && bytes.length > 0) {
            try {
                String callStatusCode = new String(bytes, "UTF-8");
                JSONObject jsonObject = new JSONObject(callStatusCode);
                String status = jsonObject.optString("status", "");
                jsonObject.optString("msg", "");
                status.equals("0");
            } catch (Exception e) {
                // ignore
            }
        }
    }

    private void onBackupMessage(String message) {}

    /**
     * Per-book record kept between the query and its reply: the numeric ID used to reload
     * annotations, plus the hasNotes value as text.
     */
    public class BookEntry {
        public String updateTimeText;
        public long bookNumericId;
    }
}
