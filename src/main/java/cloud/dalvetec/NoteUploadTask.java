/*
 * Uploads one highlight as a note record. execute builds a JSON body from the book summary and a
 * single note entry, with an empty bookmarks array. It gzips the body and posts it to uploadKey
 * through the inherited httpRequest. This class overrides execute from CloudSyncTask, and the
 * listener it installs ignores every event, so no result reaches a caller.
 */
package cloud.dalvetec;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpEventListener;

import app.book2.BookSummary;
import app.crypto.ZipExtractor;
import app.http.HttpTask;
import app.util3.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoteUploadTask extends CloudSyncTask {
    public BookSummary bookInfo;
    public String deviceName2;
    public BookHighLight highlight;

    public NoteUploadTask(BookSummary book, BookHighLight highlight, String uploadUrl, String usr, String rgt,
            String device) {
        super(null, uploadUrl, usr, rgt, device);
        this.highlight = highlight;
        this.bookInfo = book;
    }

    /**
     * Copies the BookSummary fields into the bookbase object; if a put fails, the exception is
     * swallowed and the node is left partly filled.
     */
    private JSONObject buildBookBase() {
        JSONObject node = new JSONObject();
        try {
            node.put("name", bookInfo.name);
            node.put("type", bookInfo.type);
            node.put("readpostion", bookInfo.readPosition);
            node.put("readpercent", bookInfo.readPercent);
            node.put("bookid", bookInfo.bookId);
            node.put("updatetime", bookInfo.updateTime);
            node.put("marknum", bookInfo.markNum);
            node.put("notenum", bookInfo.noteNum);
            node.put("deviceName", deviceName2);
        } catch (Exception e) {
        }
        return node;
    }

    /**
     * The uniquecheck key comes from SyncUtils.joinBookKey3 over the book id and the highlight's
     * start and end positions. style and marktime both get the same current time in milliseconds.
     * A null summary becomes an empty string, and an empty remark becomes a fixed default string.
     */
    private JSONObject buildBookNote() {
        long time = System.currentTimeMillis();
        JSONObject node = new JSONObject();
        try {
            node.put("uniquecheck", SyncUtils.joinBookKey3(bookInfo.bookId, highlight.positionS, highlight.positionE))
                    .put("style", time).put("color", highlight.color)
                    .put("summary", StringUtils.emptyIfNull(highlight.summary))
                    .put("remark", StringUtils.defaultIfEmpty(highlight.remark, "1234@5678&0000"))
                    .put("positionstart", highlight.positionS).put("positionend", highlight.positionE)
                    .put("positionstartl", highlight.positionSL).put("positionendl", highlight.positionEL)
                    .put("marktime", time);
        } catch (JSONException e) {
            LOG.error(e.getMessage());
        }
        return node;
    }

    @Override
    public void execute() {
        try {
            JSONArray marks = new JSONArray();
            JSONArray notes = new JSONArray();
            JSONObject obj = new JSONObject();
            // Body shape: {usr, rgt, books:[{bookbase, bookmarks:[], booknotes:[note]}]}.
            obj.put("bookbase", buildBookBase()).put("bookmarks", marks).put("booknotes", notes.put(buildBookNote()));
            JSONObject body = new JSONObject();
            body.put("usr", userName).put("rgt", userRights)
                    .put("books", new JSONArray().put(obj));
            byte[] dts = body.toString().getBytes("UTF-8");
            byte[] gzip = ZipExtractor.compress(dts);
            // No branch handles any event, so the reply and any failure are not reported.
            httpRequest.setListener(new OnHttpEventListener() {

                @Override
                public void onHttpEvent(HttpTask task, int what, Object msg) {
                }
            });
            httpRequest.postBytes(uploadKey, gzip);
        } catch (Exception e) {
            // A failure while building or sending is only logged, and nothing is posted after it.
            LOG.error(e.getMessage());
        }
    }
}
