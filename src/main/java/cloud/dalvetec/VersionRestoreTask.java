/*
 * Asks the server to restore cloud data for a list of books. execute loads each book's local
 * annotations and writes a versionlist entry for every book that loads, carrying MD5 tags of its
 * mark and note JSON. It keeps those books in items by pathKey. upload gzips and posts the body.
 * On event 5 or 6, handleResponse decompresses the reply and passes each returned entry, together
 * with items, to BookSync.applySyncData. It collects each sync.bookInfo for listener.onList. A
 * status other than "0", or event 0, gives onResult(0).
 */
package cloud.dalvetec;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.net.OnHttpEventListener;

import app.book2.BookAnnotations;
import app.crypto.ZipExtractor;
import app.http.HttpTask;
import app.util3.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class VersionRestoreTask extends BaseSyncTask {
    /**
     * Rebuilt on each execute and read by handleResponse, so execute must run before a reply is
     * handled.
     */
    public LinkedHashMap<String, BookAnnotations> items; // pathKey, book

    public VersionRestoreTask(ArrayList<Long> bookIds, String uploadKey, String usr, String rgt) {
        super(bookIds, usr, rgt, uploadKey);
    }

    @Override
    public void execute() {
        items = new LinkedHashMap<>();
        try {
            int total = bookIds == null ? 0 : bookIds.size();
            StringBuilder sb = new StringBuilder();
            // build json
            sb.append('{');
            sb.append("\"").append("usr").append("\"").append(":").append("\"").append(userName).append("\"")
                    .append(",");
            sb.append("\"").append("rgt").append("\"").append(":").append("\"").append(userRights).append("\"")
                    .append(",");
            sb.append("\"").append("versionlist").append("\"").append(":").append('[');
            for (int i = 0; i < total; i++) {
                long bookId = bookIds.get(i);
                BookAnnotations book = new BookAnnotations(bookId);
                // Books whose load() returns false get no versionlist entry and are not added to
                // items.
                if (book.load()) {
                    String markJson = book.marksToJson();
                    String noteJson = book.marksListToJson();
                    // Each tag is the MD5 of its JSON text, and a blank JSON text gets a fixed
                    // constant tag instead.
                    String mutiTag = MD5.getMD5(noteJson);
                    String tag = MD5.getMD5(markJson);
                    if (StringUtils.isBlank(markJson)) tag = "670b14728ad9902aecba32e22fa4f6bd";
                    if (StringUtils.isBlank(noteJson)) mutiTag = "670b14728ad9902aecba32e22fa4f6bd";
                    String node = SyncUtils.buildSyncJson(book.pathKey, tag, mutiTag, markJson, noteJson);
                    // items gains one book per node written, so an empty map marks the first
                    // entry; three loaded books give node,node,node.
                    if(!items.isEmpty()) sb.append(",");
                    sb.append(node);
                    items.put(book.pathKey, book);
                }
            }
            sb.append(']');
            sb.append('}');
            LOG.I("Cloud", "Restore:" + sb.toString());
            // The body always starts with "{", so upload's blank check never stops it; with no
            // loaded books, an empty versionlist is sent.
            upload(sb.toString());
        } catch (Exception e) {
        }
    }

    public void upload(String json) {
        if (StringUtils.isBlank(json)) return;
        try {
            byte[] dts = json.getBytes("UTF-8");
            byte[] gzip = ZipExtractor.compress(dts);
            httpRequest.setListener(new OnHttpEventListener() {

                @Override
                public void onHttpEvent(HttpTask task, int what, Object msg) {
                    switch (what) {
                        case 0:
                            if (listener != null) listener.onResult(what);
                            break;
                        // Events 5 and 6 both carry reply bytes and share one handler.
                        case 5:
                        case 6:
                            handleResponse(msg);
                            break;
                    }
                }
            });
            httpRequest.postBytes(uploadKey, gzip);
        } catch (Exception e) {
        }
    }

    public void notifyStatus(int status) {
        if (listener != null) listener.onResult(status);
    }

    public void handleResponse(Object msg) {
        // When shouldContinue() is false, the reply is dropped and no callback fires.
        if (!shouldContinue()) return;
        byte[] data = (byte[]) msg;
        byte[] buf = ZipExtractor.decompress(data);
        try {
            String rsp = new String(buf, "UTF-8");
            JSONObject result = new JSONObject(rsp);
            String status = result.optString("status", "");
            String statusDesc = result.optString("msg", "");
            boolean isok = status.equals("0");
            if (isok) {
                ArrayList retList = new ArrayList<>();
                JSONArray res = result.optJSONArray("res");
                // A missing res array gives an empty list to onList.
                int len = res == null ? 0 : res.length();
                for (int i = 0; i < len; i++) {
                    JSONObject item = res.getJSONObject(i);
                    if (item == null) {
                        continue;
                    }
                    // A new BookSync is made for each returned entry; it matches the entry against
                    // the loaded books in items.
                    BookSync sync = new BookSync();
                    sync.applySyncData(items, item);
                    retList.add(sync.bookInfo);
                }
                if (listener != null) listener.onList(retList);
            } else {
                notifyStatus(0);
            }
        } catch (Exception e) {
            // A parse error is only printed, and the listener gets no callback.
            e.printStackTrace();
        }
    }
}
