/*
 * Asks the server whether a magazine has a newer recommendation package and downloads it. update
 * builds a command-1004 query from the book and the device, and parseResponse reads the JSON code.
 * Code 0 with a zip_url starts a download into saveFile.tmp, which is renamed to saveFile when it
 * finishes. Code 9005 may leave a marker file. callback gets onSuccess only after the rename. It
 * gets onError after a failed request, any other code, a parse error or a failed download, always
 * with bookFile.
 */
package app.datastore;

import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;

import org.json.JSONObject;

import java.io.File;

import app.http.HttpTask;
import net.jalvovia.ApiHttpClient;

public class MagazineRecommendUpdater extends BaseUpdateTask {

    /**
     * Response code that parseResponse handles as not downloadable.
     */
    public static final int CODE_NOT_AVAILABLE = 9005;
    public static final int CMD_MAGAZINE = 1004;
    /**
     * 请求参数
     */
    public int magazineId;
    /**
     * Set from update's version argument and sent as zip_version.
     */
    public int zipVersion;

    public MagazineRecommendUpdater(String url) {
        super(url);
    }

    @Override
    public void update(BookItem bookItem, String saveFile, int version) {
        // If bookItem is null or saveFile or url is empty, nothing is sent and callback is not
        // called. Only a log line is written.
        if (bookItem != null && !TextUtils.isEmpty(saveFile) && !TextUtils.isEmpty(url)) {
            bookFile = bookItem.mFile;
            zipVersion = version;
            this.saveFile = saveFile;
            magazineId = bookItem.mBookID;
            // This local url shadows the field, and buildUrl is given this.url.
            String url = buildUrl(this.url);
            ApiHttpClient apiClient = new ApiHttpClient();
            apiClient.setListener(downloadListener);
            apiClient.enqueueAsync(url);
        } else {
            LOG.E("LOG", "MagazineRecomend update fail:BookItem[" + bookItem
                    + "],SaveFile[" + saveFile + "],url[" + url + "]");
        }
    }

    /**
     * 1004 的URL
     *
     * @param url 基础地址
     * @return 带请求参数的地址
     */
    private String buildUrl(String url) {
        // Parameters are appended directly after the base url, so the base must already end with
        // its own separator such as '?' or '&'. Only phone_model is URL-encoded.
        StringBuilder sb = new StringBuilder(url);
        sb.append("adcmd=").append(CMD_MAGAZINE).append("&");
        sb.append("magazine_id=").append(magazineId).append("&");
        sb.append("zip_version=").append(zipVersion).append("&");
        sb.append("channel_id=").append(Device.getCustomerId()).append("&");
        sb.append("version_id=").append(Device.getChannelCode()).append("&");
        sb.append("phone_model=").append(Util.urlEncode(DeviceInfor.mModel)).append("&");
        sb.append("iusr=").append(Account.getInstance().getUserName());
        return sb.toString();
    }

    /**
     * 下载网络请求状态监听
     */
    public OnHttpEventListener downloadListener = new OnHttpEventListener() {
        @Override
        public void onHttpEvent(HttpTask task, int curstate,
                                Object returnObj) {
            // State 5 carries the response body as a String. States other than 0 and 5 are
            // ignored.
            switch (curstate) {
                case 0:// 失败
                    if (null != callback) {
                        callback.onError(bookFile);
                    }
                    break;

                case 5:
                    parseResponse((String) returnObj);
                    break;
            }
        }
    };

    private void parseResponse(String json) {
        boolean isSuccess = false;
        // The loop body runs once. Any path that leaves isSuccess false, including an exception
        // from the JSON calls, ends in onError below.
        do {
            try {
                JSONObject jsonObject = new JSONObject(json);
                int code = jsonObject.getInt("code");
                switch (code) {
                    case CODE_NOT_AVAILABLE:
                        // 不可下载
                        String dirPath = PATH.recommendHashDir(bookFile);
                        // The empty file at rmdDelPath is created only when a highest-version
                        // directory for this book already exists. The request still ends in
                        // onError.
                        File dir = FILE.getMaxVersionDir(dirPath);
                        if (dir != null) {
                            String path = PATH.rmdDelPath(bookFile);
                            FILE.createEmptyFile(path);
                        }
                        break;
                    case 0:
                        // 有新的版本
                        String zipUrl = jsonObject.getJSONObject("body").getString("zip_url");
                        // An empty zip_url leaves isSuccess false, so onError is called.
                        if (TextUtils.isEmpty(zipUrl)) {
                            break;
                        }
                        // 下载压缩文件
                        downloadZip(zipUrl);
                        // Success here only means the download has started. onSuccess comes later
                        // from downloadZip's listener.
                        isSuccess = true;
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } while (false);
        if (!isSuccess) {
            if (null != callback) {
                callback.onError(bookFile);
            }
        }
    }

    private void downloadZip(final String url) {
        // Downloading to saveFile plus .tmp keeps a partial file from replacing saveFile.
        // saveTarget captures saveFile now, so a later update call that changes the field does not
        // redirect this rename.
        final String tmpPath = saveFile + ".tmp";
        final String saveTarget = saveFile;
        ApiHttpClient apiClient = new ApiHttpClient();
        apiClient.setListener(new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpTask task, int curstate, Object returnObj) {
                switch (curstate) {
                    case 0:
                        FILE.delete(tmpPath);
                        if (null != callback) {
                            callback.onError(bookFile);
                        }
                        break;
                    // State 7 renames the temp file onto the target before onSuccess is called.
                    case 7:
                        FILE.rename(tmpPath, saveTarget);
                        if (null != callback) {
                            callback.onSuccess(bookFile);
                        }
                        break;
                }
            }
        });
        apiClient.downloadFile(url, tmpPath);
    }
}
