/*
 * Checks magazine entries on the shelf for newer versions and flags the matching books in the
 * database. applyConfig saves the settings in SPHelperTemp. checkUpdates reads them, asks the
 * UpdateCallback for candidate entries, posts their ids as JSON to the stored URL and keeps the
 * entries for later lookup. The HTTP listener passes the reply to parseResponse, which compares
 * each magazine version with the newest local patch version and writes mNewChapCount through
 * DBAdapter. Once stop runs, the request is cancelled and later replies change nothing.
 */
package app.update;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.net.OnHttpEventListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.http.HttpTask;
import app.util3.StringUtils;
import net.jalvovia.ApiHttpClient;

/**
 * 书籍版本更新检测器
 */
public class BookUpdateChecker {

    public static final String KEY_UPDATE_URL = "BookUpdateCheckURL";
    public static final String KEY_UPDATE_FLAG = "BookUpdateCheckFlag";
    public static final String KEY_MAX_NUM = "BookUpdateCheckMaxNum";
    public static final String KEY_MAGIC_UPDATE_URL = "BookUpdateCheckMagicUpdateURL";

    public ApiHttpClient httpTask;
    /**
     * Candidates from the callback for the last request. findBookIdByMagicId searches them to map
     * a magic id in the reply back to a book id, so they must stay set until the reply is handled.
     */
    public ArrayList<MagazineEntry> entries;
    /**
     * Set by stop, and no method of this class resets it. updateBookChapterCount checks it before
     * it touches the database and again before it posts a message.
     */
    public boolean stopped = false;
    public UpdateCallback callback;

    /**
     * 启动检测
     */
    public void checkUpdates(UpdateCallback cb) {
        // Any earlier request is cancelled first, even when the check then turns out to be
        // disabled or has nothing to send.
        cancelRequest();
        String url = getCheckUrl();
        // The check runs only when the stored flag is "y", in any letter case. A disabled check
        // returns before the callback is stored.
        if (!isCheckEnabled()) {
            return;
        }
        callback = cb;
        // buildRequestBody needs the callback set above. It returns an empty string when there are
        // no candidates, which ends the check here.
        String postBody = buildRequestBody();
        if (StringUtils.isNullText(postBody) || StringUtils.isNullText(url)) {
            return;
        }
        // The JSON goes out as the value of a form field named ids, for example
        // ids={"ebk3":[5],"magazine":[9]}.
        postBody = "ids=" + postBody;
        httpTask = new ApiHttpClient();
        httpTask.setListener(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpTask task, int what, Object msgObj) {
                if (what == 5) {
                    parseResponse((String) msgObj);
                }
            }
        });
        try {
            httpTask.postBody(url, postBody.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 终止检测
     */
    public void stop(){
        cancelRequest();
        entries = null;
        stopped = true;
    }

    /**
     * 取消当前请求
     */
    private void cancelRequest() {
        if (httpTask != null) {
            httpTask.cancel();
        }
        httpTask = null;
    }

    private int getMaxNum() {
        return SPHelperTemp.getInstance().getInt(KEY_MAX_NUM, 0);
    }

    private String getCheckUrl() {
        return SPHelperTemp.getInstance().getString(KEY_UPDATE_URL, "");
    }

    private boolean isCheckEnabled() {
        return SPHelperTemp.getInstance().getString(KEY_UPDATE_FLAG, "").equalsIgnoreCase("y");
    }

    /**
     * Passes getMaxNum to the callback and stores the returned candidates in entries. Their ids
     * are sorted into two arrays: book ids for EBK3 entries and magic ids for MAGIC entries, and a
     * MAGIC entry with no magic id (-1) is skipped. An EBK3 entry with bookId 5 and a MAGIC entry
     * with magic id 9 give {"ebk3":[5],"magazine":[9]}. A null or empty list gives an empty
     * string.
     */
    private String buildRequestBody(){
        if (callback == null) {
            return "";
        }
        entries = callback.queryChapters(getMaxNum());
        int size = 0;
        size = entries == null ? 0 : entries.size();
        if(size == 0) return "";
        JSONObject body = new JSONObject();
        JSONArray ebk3 = new JSONArray();
        JSONArray magazine = new JSONArray();
        MagazineEntry me;
        for(int i = 0; i < size; i++) {
             me = entries.get(i);
             switch (me.type){
                 case EBK3:
                     ebk3.put(me.bookId);
                     break;
                 case MAGIC:
                     int id = me.getExtra(MagazineEntry.MAGIC_ID_KEY);
                     if (id != -1) {
                         magazine.put(id);
                     }
                     break;
             }
        }
        try {
            body.put("ebk3", ebk3);
            body.put("magazine", magazine);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body.toString();
    }

    public static String getMagicUpdateUrl(){
        return SPHelperTemp.getInstance().getString(KEY_MAGIC_UPDATE_URL, "");
    }
    private void saveMagicUpdateUrl(String url){
        SPHelperTemp.getInstance().setString(KEY_MAGIC_UPDATE_URL, url);
    }

    /**
     * A flag other than "y" (in any case) wipes all four stored keys. Otherwise it saves maxNum
     * (default 0), url, flag and magazine.updateUrl, and a missing magazine object stores an empty
     * update URL. Text that fails to parse also wipes the settings, while null or blank input
     * leaves them as they are.
     */
    public void applyConfig(String configJson) {
        if (StringUtils.isNullText(configJson)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(configJson);
            String magFlag = json.optString("flag");
            if (!magFlag.equalsIgnoreCase("y")){
               clearConfig();
            } else {
                int maxNum = json.optInt("maxNum", 0);
                String urlData = json.optString("url", "");
                JSONObject magBody = json.optJSONObject("magazine");
                String magicUpdateUrl = magBody == null ? "" : magBody.optString("updateUrl", "");
                saveMagicUpdateUrl(magicUpdateUrl);
                saveCheckConfig(maxNum, urlData, magFlag);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            clearConfig();
        }
    }

    private void saveCheckConfig(int maxNum, String url, String flag) {
        SPHelperTemp.getInstance().setInt(KEY_MAX_NUM, maxNum);
        SPHelperTemp.getInstance().setString(KEY_UPDATE_URL, url);
        SPHelperTemp.getInstance().setString(KEY_UPDATE_FLAG, flag);
    }

    private void clearConfig() {
        SPHelperTemp.getInstance().setInt(KEY_MAX_NUM, 0);
        SPHelperTemp.getInstance().setString(KEY_UPDATE_URL, "");
        SPHelperTemp.getInstance().setString(KEY_UPDATE_FLAG, "");
        SPHelperTemp.getInstance().setString(KEY_MAGIC_UPDATE_URL, "");
    }

    /**
     * A reply counts only when its code field is the string "0". Each object in body.magazine with
     * a non-zero id becomes a MAGIC entry that carries the id, with vId as its versionId. The list
     * is passed on even when it is empty, and a parse error passes on whatever was collected
     * before it.
     */
    private void parseResponse(String s){
        ArrayList<MagazineEntry> der = new ArrayList<>();
        if (!StringUtils.isNullText(s)) {
            JSONObject json;
            try {
                json = new JSONObject(s);
                if (!json.optString("code", "").equals("0")) {
                    return;
                }
                JSONObject body = json.optJSONObject("body");
                if (body != null) {
                    body.optJSONArray("ebk3");
                    JSONArray magazine = body.optJSONArray("magazine");
                    int magazineLen = 0;
                    magazineLen = magazine == null ? 0 : magazine.length();
                    for(int i = 0; i < magazineLen; i++) {
                        JSONObject mb = magazine.getJSONObject(i);
                        int magicId = mb.optInt("id", 0);
                        int version = mb.optInt("vId", 0);
                        if (magicId != 0) {
                            MagazineEntry entry = new MagazineEntry();
                            entry.versionId = version;
                            entry.type = MagazineEntry.EntryType.MAGIC;
                            entry.putExtra(MagazineEntry.MAGIC_ID_KEY, magicId);
                            der.add(entry);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        processMagazineEntries(der);
    }

    /**
     * Only MAGIC entries lead to work; EBK3 entries are passed over.
     */
    private void processMagazineEntries(ArrayList<MagazineEntry> res){
        int num = 0;
        num = res == null ? 0 : res.size();
        MagazineEntry entry;
        for (int i = 0; i < num; i++) {
            entry = res.get(i);
            switch (entry.type){
                case EBK3:
                    break;
                case MAGIC:
                    updateBookChapterCount(entry);
                    break;
            }
        }
    }

    /**
     * Loads the stored patch result for the magazine and returns the largest vid among its books,
     * counting a blank vid as 0: vids "3", "" and "7" give 7. A missing result, or a code other
     * than "0", gives 0.
     */
    private int getLatestChapterCount(int magId){
        int count = 0;
        PatchUpdater pu = new PatchUpdater();
        PatchUpdater.PatchResultHandler handler = pu.loadResult(magId);
        if (handler == null){
            return 0;
        }
        if (!StringUtils.isNullText(handler.code) && handler.code.equals("0")) {
            ArrayList<BookInfo2> books = handler.books;
            int numLen = 0;
            numLen = books == null ? 0 : books.size();
            for(int idx = 0; idx < numLen; idx++){
                BookInfo2 info = handler.books.get(idx);
                int vid = 0;
                if (StringUtils.isNullText(info.vid)){
                    vid = 0;
                } else {
                    vid = Integer.parseInt(info.vid);
                }
                if (count < vid){
                    count = vid;
                }
            }
        }
        return count;
    }

    private void updateBookChapterCount(MagazineEntry entry){
        if (stopped) {
            return;
        }
        int magId = entry.getExtra(MagazineEntry.MAGIC_ID_KEY);
        if (magId != -1){
            int count = getLatestChapterCount(magId);
            // The server version is newer when versionId is larger than the local count. versionId
            // 12 against a local count of 10 marks 12, while versionId 10 resets the count to 0.
            boolean found = entry.versionId > count;
            // The book id comes from the candidates sent in the request. It is 0 when there is no
            // match, and after stop the entries are gone, so nothing matches.
            int bookId = findBookIdByMagicId(magId);
            if (bookId != 0) {
                BookItem bi = DBAdapter.getInstance().queryBookID(bookId);
                if (bi == null) {
                    return;
                }
                bi.mNewChapCount = found ? entry.versionId : 0;
                DBAdapter.getInstance().updateBook(bi);
                if (found) {
                    // Checked again so that a stop during the database work above prevents the
                    // message.
                    if (stopped) {
                        return;
                    }
                    APP.postMessage(116, bi.mFile);
                }
            }
        }
    }

    /**
     * Returns the book id of the first MAGIC entry whose magic id equals id, or 0 when entries is
     * null or has no match.
     */
    private int findBookIdByMagicId(int id){
        int bookId = 0;
        int num = 0;
        num = entries == null ? 0 : entries.size();
        for (int i = 0; i < num; i++) {
            MagazineEntry me = entries.get(i);
            if (me.type == MagazineEntry.EntryType.MAGIC && me.getExtra(MagazineEntry.MAGIC_ID_KEY) == id){
                return me.bookId;
            }
        }
        return bookId;
    }
}
