/*
 * Builds the JSON text for one book's cloud upload from the local database: book details,
 * bookmarks, highlight notes and the keys pending deletion. Both public builders produce
 * {"bookbase":{...},"bookmarks":[...],"booknotes":[...],"delList":[...]}. buildBookJsonById takes
 * every mark and highlight stored for the book, while buildBookJson takes only the rows named by
 * key IDs. The list helpers run before buildBookInfoJson because they set markCount and noteCount,
 * which the book object reports as marknum and notenum. The instance holds these counts, so the
 * sync task creates a new one per book.
 */
package cloud.dalvetec;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.read.Book.BookItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.book3.BookMark;
import app.util3.StringUtils;

public class BookJsonBuilder {

    public static final String TAG = "Cloud";
    /**
     * Copied from the book row by buildBookInfoJson and left on the instance after a build.
     */
    public long readTime;
    public float readPercent;
    public String readPosition;
    public String bookName;
    public int bookType;
    /**
     * Set by the mark and note list builders, then written into bookbase as marknum and notenum;
     * zero until one of them has run.
     */
    public int markCount;
    public int noteCount;
    public String deviceName;

    public BookJsonBuilder(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Returns the comma-joined JSON objects of every bookmark of the book without brackets, so the
     * caller wraps them in an array; with no marks it returns an empty string, which becomes [].
     */
    private String buildMarksJson(long bookId, String pathKey) {
        DBAdapter db = DBAdapter.getInstance();
        ArrayList<BookMark> lsBookMark = db.queryBookMarksA(bookId);
        // A null query result counts as zero marks, so a missing list is handled like an empty
        // one.
        markCount = lsBookMark == null ? 0 : lsBookMark.size();
        if (markCount > 0) {
            // Sorting by the bookmark key comparator fixes the upload order; three marks come out
            // as obj1,obj2,obj3, with commas only between items.
            Collections.sort(lsBookMark, SyncUtils.bookMarkKeyComparator());
        }
        markCount = lsBookMark == null ? 0 : lsBookMark.size();
        if (markCount == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < markCount; i++) {
            BookMark bookMark = lsBookMark.get(i);
            String jsonItem = bookmarkToJson(bookMark, pathKey);
            sb.append(jsonItem);
            if (i < markCount - 1) {
                sb.append(',');
            }
        }
        return sb.toString();
    }

    /**
     * Reads the book row and returns its details as one JSON object string. If the lookup or a put
     * throws, the exception is swallowed and the keys added so far are returned, so a null book
     * gives {}.
     */
    private String buildBookInfoJson(long bookId, String pathKey) {
        JSONObject object = new JSONObject();
        try {
            DBAdapter db = DBAdapter.getInstance();
            BookItem book = db.queryBook(bookId);
            bookName = book.mName;
            readPercent = book.mReadPercent;
            readPosition = book.mReadPosition;
            readTime = book.mReadTime;
            bookType = book.mType;

            object.put("name", book.mName);
            object.put("type", book.mType);
            object.put("readpostion", book.mReadPosition);
            object.put("readpercent", book.mReadPercent);
            // The path key, not the numeric database ID, is sent as bookid; the sync task matches
            // the query reply's bookid against the same path keys.
            object.put("bookid", pathKey);
            object.put("updatetime", book.mReadTime);
            // These counts come from whichever list builder ran earlier in the same build.
            object.put("marknum", markCount);
            object.put("notenum", noteCount);
            object.put("deviceName", deviceName);
        } catch (Exception e) {
            // ignore
        }
        return object.toString();
    }

    /**
     * Same shape as buildMarksJson but for highlights: sorted by position when there are two or
     * more, each rendered by highlightToJson.
     */
    private String buildNotesJson(long bookId, String pathKey) {
        DBAdapter db = DBAdapter.getInstance();
        List<BookHighLight> notes = db.queryHighLightsList(bookId);
        noteCount = notes == null ? 0 : notes.size();
        if (noteCount > 1) {
            Collections.sort(notes, SyncUtils.positionComparator());
        }
        noteCount = notes == null ? 0 : notes.size();
        if (noteCount == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < noteCount; i++) {
            BookHighLight note = notes.get(i);
            String jsonItem = highlightToJson(note, pathKey, bookId);
            sb.append(jsonItem);
            if (i < noteCount - 1) {
                sb.append(',');
            }
        }
        return sb.toString();
    }

    /**
     * Builds the upload object for a book from listed rows only; the first list holds highlight
     * key IDs and the second bookmark key IDs.
     */
    public String buildBookJson(ArrayList<Long> cloudHighLightItems, ArrayList<Long> needCloudItems, long bookId,
                                String pathKey) {
        StringBuilder sb = new StringBuilder();
        String notesJson = buildMarksByIds(needCloudItems, bookId, pathKey);
        String markJson = buildNotesByIds(cloudHighLightItems, bookId, pathKey);
        // Must come after both list builders so marknum and notenum reflect the rows actually
        // found.
        String bookInfoJson = buildBookInfoJson(bookId, pathKey);
        sb.append('{');
        sb.append("\"").append("bookbase").append("\"").append(":").append(bookInfoJson);
        sb.append(",")
          .append("\"")
          .append("bookmarks")
          .append("\"")
          .append(":")
          .append('[')
          .append(notesJson)
          .append(']');
        sb.append(",")
          .append("\"")
          .append("booknotes")
          .append("\"")
          .append(":")
          .append('[')
          .append(markJson)
          .append(']')
          .append(',');
        CloudSyncManager syncPendingData = CloudSyncManager.getInstance();
        // Pending keys are only read here; the sync task clears them after the build. A null or
        // empty list becomes [].
        ArrayList<String> pendingItems = syncPendingData.getPendingItems(pathKey);
        JSONArray jsArrPendingItems = ((pendingItems == null) || pendingItems.isEmpty()) ?
                new JSONArray() : new JSONArray(pendingItems);
        sb.append("\"").append("delList").append("\"").append(":").append(jsArrPendingItems.toString()).append('}');
        return sb.toString();
    }

    /**
     * Looks up each highlight by key ID and drops IDs with no row, so noteCount ends as the number
     * found; three IDs with one missing give two objects joined by one comma.
     */
    private String buildNotesByIds(ArrayList<Long> cloudHighLightItems, long bookId, String pathKey) {
        noteCount = cloudHighLightItems == null ? 0 : cloudHighLightItems.size();
        List<BookHighLight> notes = new ArrayList<>();
        for (int i = 0; i < noteCount; i++) {
            Long keyId = cloudHighLightItems.get(i);
            DBAdapter db = DBAdapter.getInstance();
            BookHighLight note = db.queryHighLightByKeyID(keyId);
            if (note != null) {
                notes.add(note);
            }
        }
        noteCount = notes.size();
        if (noteCount <= 0)
            return "";
        if (noteCount > 1) {
            Collections.sort(notes, SyncUtils.positionComparator());
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < noteCount; i++) {
            BookHighLight note = notes.get(i);
            sb.append(highlightToJson(note, pathKey, bookId));
            if (i < noteCount - 1) {
                sb.append(',');
            }
        }
        return sb.toString();
    }

    /**
     * Same JSON shape as buildBookJson, but the bookmarks and notes come from every stored row of
     * the book instead of a list of key IDs.
     */
    public String buildBookJsonById(long bookId, String pathKey) {
        StringBuilder sb = new StringBuilder();
        String notesJson = buildMarksJson(bookId, pathKey);
        String markJson = buildNotesJson(bookId, pathKey);
        String bookInfoJson = buildBookInfoJson(bookId, pathKey);
        sb.append('{');
        sb.append("\"").append("bookbase").append("\"").append(":").append(bookInfoJson);
        sb.append(",")
          .append("\"")
          .append("bookmarks")
          .append("\"")
          .append(":")
          .append('[')
          .append(notesJson)
          .append(']');
        sb.append(",")
          .append("\"")
          .append("booknotes")
          .append("\"")
          .append(":")
          .append('[')
          .append(markJson)
          .append(']')
          .append(',');
        CloudSyncManager syncPendingData = CloudSyncManager.getInstance();
        ArrayList<String> pendingItems = syncPendingData.getPendingItems(pathKey);
        JSONArray jsArrPendingItems = ((pendingItems == null) || pendingItems.isEmpty()) ?
                new JSONArray() : new JSONArray(pendingItems);
        sb.append("\"").append("delList").append("\"").append(":").append(jsArrPendingItems.toString()).append('}');
        return sb.toString();
    }

    /**
     * uniquecheck joins the path key with the mark position; the cloud's version lists name each
     * mark by this same field.
     */
    private String bookmarkToJson(BookMark b, String pathKey) {
        String uniquecheck = SyncUtils.joinBookKey(pathKey, b.position);
        JSONObject object = new JSONObject();
        try {
            object.put("uniquecheck", uniquecheck);
            // Blank text is sent as an empty string so the field is present in every object.
            object.put("marksummary", StringUtils.isBlank(b.content) ? "" : b.content);
            object.put("markpostion", b.position);
            object.put("markpercent", b.percent);
            object.put("markstyle", b.type);
            object.put("marktime", b.time);
        } catch (JSONException e) {
            // ignore
        }
        return object.toString();
    }

    /**
     * A highlight's uniquecheck combines the path key with its start and end positions, so two
     * highlights over the same range share a key.
     */
    private String highlightToJson(BookHighLight note, String pathKey, long bookId) {
        JSONObject object = new JSONObject();
        try {
            String uniquecheck = SyncUtils.joinBookKey3(pathKey, note.positionS, note.positionE);
            object.put("uniquecheck", uniquecheck);
            object.put("style", 0);
            object.put("color", note.color);
            object.put("summary", StringUtils.isBlank(note.summary) ? "" : note.summary);
            object.put("color", note.color);
            object.put("remark", !StringUtils.isNullText(note.remark) ? note.remark : "");
            object.put("positionstart", note.positionS);
            object.put("positionend", note.positionE);
            object.put("positionstartl", note.positionSL);
            object.put("positionendl", note.positionEL);
            object.put("marktime", (note.style == 0) ? System.currentTimeMillis() : note.style);
        } catch (JSONException e) {
            // ignore
        }
        return object.toString();
    }

    /**
     * Looks up each bookmark by key ID, drops missing rows and sorts the rest before joining them;
     * the count left in markCount is what bookbase later reports.
     */
    private String buildMarksByIds(ArrayList<Long> needCloudItems, long bookId, String pathKey) {
        markCount = needCloudItems == null ? 0 : needCloudItems.size();
        ArrayList<BookMark> bookMarks = new ArrayList<>();
        for (int i = 0; i < markCount; i++) {
            Long keyId = needCloudItems.get(i);
            DBAdapter db = DBAdapter.getInstance();
            BookMark bookMark = db.queryBookMarksByKeyId(keyId);
            if (bookMark != null) {
                bookMarks.add(bookMark);
            }
        }
        markCount = bookMarks.size();
        if (markCount == 0)
            return "";
        if (markCount > 1) {
            Collections.sort(bookMarks, SyncUtils.bookMarkKeyComparator());
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < markCount; i++) {
            BookMark bookMark = bookMarks.get(i);
            String jsonItem = bookmarkToJson(bookMark, pathKey);
            sb.append(jsonItem);
            if (i < markCount - 1) {
                sb.append(',');
            }
        }
        return sb.toString();
    }
}
