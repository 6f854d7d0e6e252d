/*
 * Holds reading statistics loaded from a cached JSON file: scalar counters as strings, an hourly
 * timeline and per-type counts. loadFromFile reads the file at ExpSyncConfig.sexpFilePath into
 * this object, and it is synchronized so concurrent loads on one instance do not interleave their
 * field updates.
 */
package app.account.auth;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ReadStats implements Serializable
{
    public static final long serialVersionUID = 6967006992395585860L;

    /** 账号 */
    public String             userName;
    public String             readNum;             // 读过的书
    public String             readCompleteNum;     // 读完的书
    public String             dayNum;              // 阅读天数
    /**
     * Copied as a string from the secondNum entry; empty when absent.
     */
    public String             secondNum;
    public String             beatRate;            // 打败用户百分比
    public String             firstReadTime;

    /** 阅读时间（轴） */
    public ArrayList<HourCount> timeline;
    /** 阅读类型 */
    public ArrayList<SortableEntry> bookTypeStats;

    /** 从缓存文件读取阅读统计 */
    public synchronized void loadFromFile()
    {
        File file = new File(ExpSyncConfig.sexpFilePath);
        // A missing or empty file leaves every field as it was.
        if (!file.exists() || file.length() <= 0)
            return;
        try {
            FileInputStream fis = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int len_ = 0;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Reads 1024-byte chunks until read returns 0 or -1; the bytes are decoded as UTF-8
            // only once the whole file is in memory, so a multi-byte character split across chunks
            // stays intact.
            while ((len_ = fis.read(buffer, 0, 1024)) > 0)
                baos.write(buffer, 0, len_);
            String result = null;
            if (baos.size() > 0)
                result = new String(baos.toByteArray(), "UTF-8");
            fis.close();
            if (TextUtils.isEmpty(result))
                return;
            JSONObject json = new JSONObject(result);
            // The statistics sit under the top-level res object; without it getJSONObject throws
            // and nothing is updated.
            json = json.getJSONObject("res");

            // Absent scalar entries become empty strings rather than null.
            userName = json.optString("userName", "");
            readNum = json.optString("readNum", "");
            readCompleteNum = json.optString("readCompleteNum", "");
            dayNum = json.optString("dayNum", "");
            secondNum = json.optString("secondNum", "");
            beatRate = json.optString("beatRate", "");
            firstReadTime = json.optString("firstReadTime", "");

            // getJSONArray throws on a missing array, which the catch swallows; by then the scalar
            // fields are already set, so a partial update can remain.
            JSONArray items_bookTypeStat = json.getJSONArray("bookTypeStat");
            int bookTypeCount = items_bookTypeStat == null ? 0 : items_bookTypeStat.length();
            bookTypeStats = new ArrayList<SortableEntry>();
            for (int i = 0; i < bookTypeCount; i++) {
                JSONObject object = (JSONObject)items_bookTypeStat.get(i);
                // The type name defaults to an empty string and the count to 0 when absent.
                SortableEntry book = new SortableEntry(object.optString("typeName", ""), object.optString("count", "0"));
                bookTypeStats.add(book);
            }

            JSONArray items_timeLine = json.getJSONArray("timeline");
            int timeLineCount = items_timeLine == null ? 0 : items_timeLine.length();
            timeline = new ArrayList<HourCount>();
            for (int i = 0; i < timeLineCount; i++) {
                JSONObject object = (JSONObject)items_timeLine.get(i);
                HourCount book = new HourCount(object.optString("hours", ""), object.optString("count", "0"));
                timeline.add(book);
            }
        } catch (Exception e) {
            /* Ignore */
        }
    }
}
