/*
 * Asks the sync server for the version list of one key and passes the parsed book infos to the
 * listener. execute builds a JSON body with the user name, the rights and a one-element
 * versionlist, then uploads it. handleResponse unzips the reply, reads its status, and turns each
 * "res" object into book info through LocalBookSync. Any status other than "0" is reported through
 * notifyStatus(0).
 */
package cloud.dalvetec;

import app.crypto.ZipExtractor;
import app.util3.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class VersionListRequest extends VersionRestoreTask {
    public String key;

    /**
     * The superclass gets null in place of its first argument; the list type is kept in key
     * instead.
     */
    public VersionListRequest(String type, String usr, String rgt, String did) {
        super(null, usr, rgt, did);
        key = type;
    }

    @Override
    public void execute() {
        // A blank key ends the call with no request and no notification.
        if (StringUtils.isBlank(key)) {
            return;
        }
        // items is replaced with a fresh ordered map on every execute.
        items = new LinkedHashMap<>();
        try {
            String uList = SyncUtils.buildSyncJson(key, "67925d5827471bcb7a8e668589cd714b", "67925d5827471bcb7a8e668589cd714b", "[]", "[]");
            StringBuilder vlist = new StringBuilder();
            vlist.append("{");
            // The values are joined in as they are, with no JSON escaping.
            vlist.append("\"usr\":\"" + userName + "\"");
            vlist.append(",");
            vlist.append("\"rgt\":\"" + userRights + "\"");
            vlist.append(",");
            vlist.append("\"versionlist\":");
            vlist.append("[");
            vlist.append(uList);
            vlist.append("]");
            vlist.append("}");
            upload(vlist.toString());
        } catch (Exception e) {
        }
    }

    @Override
    public void handleResponse(Object obj) {
        // The reply is dropped when shouldContinue says the task should stop.
        if (!shouldContinue()) {
            return;
        }
        byte[] zipData = (byte[]) obj;
        // The reply body is compressed bytes; the extracted bytes are read as UTF-8 JSON.
        byte[] jsonData = ZipExtractor.extract(zipData);
        ArrayList resList = new ArrayList<>();
        try {
            String json = new String(jsonData, "UTF-8");
            JSONObject jObj = new JSONObject(json);
            String status = jObj.optString("status", "");
            jObj.optString("msg", "");
            jObj.optJSONArray("delList");
            if (status.equals("0")) {
                JSONArray array = jObj.optJSONArray("res");
                // A missing "res" array counts as zero items, so the listener still gets an empty
                // list.
                int count = array == null ? 0 : array.length();
                for (int i = 0; i < count; ++i) {
                    JSONObject o = array.getJSONObject(i);
                    if (o != null) {
                        BookSync bs = new LocalBookSync();
                        bs.applySyncData(null, o);
                        resList.add(bs.bookInfo);
                    }
                }
                if (listener != null) {
                    listener.onList(resList);
                }
            } else {
                notifyStatus(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
