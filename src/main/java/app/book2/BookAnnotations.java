/*
 * Loads one book's record, bookmarks and highlights from the local database and turns them into
 * JSON arrays of position keys. load fills the book fields first and then the two maps, whose keys
 * are built from pathKey. Each list is sorted and copied into an insertion-ordered map, so the
 * JSON lists entries in that sorted order. Both JSON methods give "[]" before a successful load.
 */
package app.book2;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.read.Book.BookItem;

import app.book3.BookMark;
import cloud.dalvetec.SyncUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BookAnnotations {

    public int hasNotes;

    // loadMarks,loadHighLight
    public LinkedHashMap<String, MarkValue> marks;
    /**
     * Keyed by SyncUtils.joinBookKey3 of pathKey and a highlight's start and end positions; null
     * until load succeeds.
     */
    public LinkedHashMap<String, MarkValue> highLights;

    // load
    public long bookId;
    public String fileName;
    public int bookType;
    public long modifiedTime;
    public String bookPath;
    public float readPercent;
    public String bookName;
    public String pathKey;

    public BookAnnotations(long bookId) {
        this.bookId = bookId;
    }

    /**
     * Rebuilds highLights from scratch on each call. A null query result is treated as empty, and
     * sorting is skipped below two entries. Each value carries the highlight id as markTime and
     * its style as pageTime. Two highlights with the same key leave one entry, which holds the
     * later value at the earlier place in the order.
     */
    private void loadHighLights() {
        highLights = new LinkedHashMap<>();
        List<BookHighLight> temps = DBAdapter.getInstance().queryHighLightsList(bookId);
        int size = temps == null ? 0 : temps.size();
        if (size > 1) {
            Collections.sort(temps, SyncUtils.positionComparator());
        }
        for (int i = 0; i < size; i++) {
            BookHighLight hl = temps.get(i);
            String key = SyncUtils.joinBookKey3(pathKey, hl.positionS, hl.positionE);
            MarkValue mv = new MarkValue();
            mv.markTime = hl.id;
            mv.pageTime = hl.style;
            mv.style = 1;
            highLights.put(key, mv);
        }
    }

    /**
     * Same scheme as loadHighLights, keyed by pathKey and one position, with the bookmark id as
     * markTime and its time as pageTime.
     */
    private void loadMarks() {
        marks = new LinkedHashMap<>();
        List<BookMark> temps = DBAdapter.getInstance().queryBookMarksA(bookId);
        int size = temps == null ? 0 : temps.size();
        if (size > 1) {

            Collections.sort(temps, SyncUtils.bookMarkKeyComparator());
        }
        for (int i = 0; i < size; i++) {
            BookMark mark = temps.get(i);
            String key = SyncUtils.joinBookKey(pathKey, mark.position);
            MarkValue mv = new MarkValue();
            mv.markTime = mark.id;
            mv.pageTime = mark.time;
            mv.style = 1;
            marks.put(key, mv);
        }
    }

    /**
     * Builds JSON from highLights, using each value's pageTime as "marktime"; the trailing comma
     * is dropped only when at least one entry was written.
     */
    public String marksToJson() {
        StringBuilder buf = new StringBuilder();
        buf.append('[');
        if (highLights != null) {
            Iterator<Map.Entry<String, MarkValue>> iter1 = highLights.entrySet().iterator();
            StringBuilder b = new StringBuilder();
            while (iter1.hasNext()) {
                Map.Entry<String, MarkValue> next = iter1.next();
                b.append(buildMarkJson(next.getKey(), next.getValue().pageTime));
                b.append(",");
            }
            if (b.length() > 0) {
                b.deleteCharAt(b.length() - 1);
                buf.append(b.toString());
            }
        }
        buf.append(']');
        return buf.toString();
    }

    /**
     * Same as marksToJson but over the bookmark map.
     */
    public String marksListToJson() {
        StringBuilder buf = new StringBuilder();
        buf.append('[');
        if (marks != null) {
            Iterator<Map.Entry<String, MarkValue>> iter1 = marks.entrySet().iterator();
            StringBuilder b = new StringBuilder();
            while (iter1.hasNext()) {
                Map.Entry<String, MarkValue> next = iter1.next();
                b.append(buildMarkJson(next.getKey(), next.getValue().pageTime));
                b.append(",");
            }
            if (b.length() > 0) {
                b.deleteCharAt(b.length() - 1);
                buf.append(b.toString());
            }
        }
        buf.append(']');
        return buf.toString();
    }

    /**
     * For key k and value 7 the result is {"uniquecheck":"k","marktime":7}; the key is inserted as
     * is.
     */
    private String buildMarkJson(String key, long markTime) {
        return "{\"uniquecheck\":\"" + key + "\",\"marktime\":" + markTime + "}";
    }

    /**
     * Returns false and changes nothing when no book has this id. Otherwise pathKey is computed
     * before the two maps, since their keys are built from it.
     */
    public boolean load() {
        BookItem bookItem = DBAdapter.getInstance().queryBook(bookId);
        if (bookItem == null) {
            return false;
        }

        bookId = bookItem.mID;
        bookType = bookItem.mType;
        hasNotes = bookItem.mBookID;
        fileName = bookItem.mReadPosition;
        modifiedTime = bookItem.mReadTime;
        bookPath = bookItem.mFile;
        readPercent = bookItem.mReadPercent;
        bookName = bookItem.mName;
        pathKey = SyncUtils.getBookKey(bookItem);
        loadMarks();
        loadHighLights();

        return true;
    }

}
