/*
 * Parses a JSON splash-ad description, decides whether it has expired, and keeps a local copy of
 * its image in line with that decision. parse fills the fields, including the MD5-based cacheKey
 * and filePath. checkCache then either deletes the cached files or registers the ad in
 * SplashRegistry and calls download. download writes to tmpPath, and its listener renames that
 * file to filePath only when the file's size matches the value stored under cacheKey. parse must
 * run first, because checkCache and download use the paths it sets.
 */
package splash;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.net.OnHttpEventListener;

import java.io.Serializable;

import app.util3.DateUtil;
import app.util3.StringUtils;
import app.http.HttpTask;
import app.http.RequestTag;
import net.jalvovia.ApiHttpClient;

import org.json.JSONObject;

public class SplashAd implements Serializable {

    public static final long serialVersionUID = -7735804057137253410L;

    public long startTime;
    public long endTime;
    public long showTime;

    public String imageUrl;
    public String filePath;
    public String tmpPath;
    /**
     * 开屏广告唯一key
     */
    public String cacheKey;

    public String action;
    public String actionData;
    public boolean expired;
    /**
     * Counts retries after failure events across calls to download; neither parse nor download
     * resets it.
     */
    public int retryCount;
    public ApiHttpClient downloader;
    public static final int MAX_RETRIES = 3;

    public int priority;


    private void checkCache() {
        tmpPath = filePath + ".tmp";
        // An expired ad, or one with no image URL, loses its final file, its temp file and the
        // value stored under cacheKey, so no stale image stays on disk.
        if (expired || StringUtils.isNullText(imageUrl)) {
            FILE.delete(filePath);
            FILE.delete(tmpPath);
            SPHelperTemp.getInstance().setInt(cacheKey, 0);
        } else {
            // An in-flight registration or an existing final file means there is nothing to do;
            // otherwise register followed by download keeps it to one download per path.
            if (SplashRegistry.contains(filePath) || FILE.isExist(filePath)) {
                return;
            }
            SplashRegistry.register(filePath, this);
            download();
        }
    }

    public boolean parse(String source) {
        // Starts as expired, so if the JSON text cannot be parsed, expired stays true and
        // checkCache takes its deleting branch.
        expired = true;
        if (StringUtils.isNullText(source)) {
            return false;
        }

        try {

            JSONObject obj = new JSONObject(source);
            imageUrl = obj.optString("splashurl", "");
            startTime = obj.optLong("starttime", 0);
            endTime = obj.optLong("endtime", 0);
            showTime = obj.optLong("showtime", 0);

            String action = obj.optString("action", "");
            String data = obj.optString("data", "");
            // A missing start or end time counts as expired; for example, starttime 1000 and
            // endtime 2000 checked at time 3000 gives expired true.
            expired = DateUtil.getCurrentTimeMillis() > endTime
                    || startTime == 0 || endTime == 0;
            if (!StringUtils.isNullText(action) && !StringUtils.isNullText(data)) {
                this.action = action;
                this.actionData = data;
                LOG.I("LOG", "Splash Data Action:" + this.action + "ActionData:" + this.actionData);
            }

            cacheKey = MD5.getMD5(imageUrl);
            filePath = PATH.skinsDir() + cacheKey;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Usability ignores expiry: with the times above and a non-empty splashurl, parse returns
        // true even though checkCache deletes the files.
        boolean usable = startTime > 0 && endTime > 0 && !StringUtils.isNullText(imageUrl);
        checkCache();
        return usable;
    }

    private void download() {
        // Cancels any earlier client, so a retry does not run alongside the previous request.
        if (downloader != null) {
            downloader.cancel();
            downloader = null;
        }

        //未记录文件长度时，删除临时文件
        if (SPHelperTemp.getInstance().getInt(cacheKey, 0) == 0) {
            FILE.delete(tmpPath);
        }

        if (FILE.isExist(filePath)) {
            return;
        }

        downloader = new ApiHttpClient();
        downloader.setListener(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpTask task, int what, Object msg) {
                // Event 7 keeps the temp file only when its size, cast to int, equals the value
                // stored under cacheKey; on a mismatch it deletes the file and resets that value
                // to 0, and in either case it drops the registry entry.
                if (what == 7) {
                    // 下载结束，长度一致才保留文件
                    if (FILE.isExist(tmpPath)) {
                        if ((int) FILE.getSize(tmpPath) != SPHelperTemp.getInstance().getInt(cacheKey, 0)) {
                            FILE.delete(tmpPath);
                            SPHelperTemp.getInstance().setInt(cacheKey, 0);
                        } else {
                            FILE.rename(tmpPath, filePath);
                        }
                    }
                    SplashRegistry.remove(filePath);
                } else if (what == 0) {
                    // With MAX_RETRIES at 3, failure events trigger up to three more download
                    // calls (four attempts in all) before the registry entry is dropped.
                    if (retryCount < MAX_RETRIES) {
                        retryCount++;
                        download();
                    } else {
                        SplashRegistry.remove(filePath);
                    }
                } else if (what == 4) {
                    // Only the first event 4 stores the RequestTag's requestId under cacheKey, and
                    // this is the value the temp file's size is later compared against.
                    if (SPHelperTemp.getInstance().getInt(cacheKey, 0) == 0) {
                        RequestTag tag = (RequestTag) msg;
                        SPHelperTemp.getInstance().setInt(cacheKey, tag.requestId);
                    }
                }
            }
        });
        downloader.downloadKeepFile(imageUrl, tmpPath);

    }
}
