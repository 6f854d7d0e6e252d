package app.content;

import android.text.TextUtils;

import app.jsbridge.JsBridgeUtil;
import app.util3.StringUtils;
import bookshelf.callback.ShelfRefreshListener;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.read.R;

import java.util.Objects;

import org.json.JSONObject;

public class ChapterDownloader {
    /**
     * Nullable; every use is null-checked, so detachListener silences later callbacks.
     */
    public ShelfRefreshListener listener;

    public ChapterDownloader(ShelfRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * 下载章节
     */
    public void downloadChapter(String rowKey, String bookId) {
        // rowKey goes into book_id and bookId into chapter_id. A null or empty bookId sends
        // chapter_id=0, e.g. rowKey "77" with a null bookId gives ?book_id=77&chapter_id=0.
        String url = "https://api.books.example/download/chapter/new?book_id=" + rowKey;
        if (!TextUtils.isEmpty(bookId)) {
            url += "&chapter_id=" + bookId;
        } else {
            url += "&chapter_id=0";
        }
        RequestUtil.onGetData(true, false, url, new OnHttpsEventCacheListener() {

            @Override
            public void onHttpEvent(boolean result, int eventType, Object objResult) {
                switch (eventType) {
                    // Event type 0 takes the same onShow path as a failed response.
                    case 0:
                        if (listener != null) {
                            listener.onShow();
                        }
                        break;
                    case 5:
                        String downloadResponse = (String) objResult;

                        try {
                            JSONObject rootJson = new JSONObject(downloadResponse);
                            int code = rootJson.optInt("code");
                            if (code == 0) {
                                JSONObject bodyJson = rootJson.optJSONObject("body");
                                JSONObject downloadInfo = new JSONObject();
                                int booktype = bodyJson.optInt("book_type");
                                // The selection is cleared before the payload is filled in. If a
                                // later step throws, the catch path calls onShow after the
                                // selection is already gone.
                                if (listener != null) listener.clearSelection();
                                // Snake_case response fields are copied into capitalised keys. A
                                // missing field becomes an empty string or 0 through optString and
                                // optInt.
                                downloadInfo.put("ChapterId", bodyJson.optString("chapter_id"));
                                downloadInfo.put("FeeUnit", bodyJson.optInt("fee_unit"));
                                downloadInfo.put("Type", bodyJson.optString("download_type"));
                                downloadInfo.put("FileId", bodyJson.optString("file_id"));
                                downloadInfo.put("FileName", bodyJson.optString("file_name"));
                                // For this single row key, the FileName put above is overwritten.
                                // The FILE helpers split it into stem and extension, the stem
                                // passes through StringUtils.quoteTitle, and the two are rejoined
                                // with a dot.
                                if (Objects.equals(rowKey, "12575873")) {
                                    String noPostfix = FILE.getNameNoPostfix(bodyJson.optString("file_name"));
                                    String ext = FILE.getExt(bodyJson.optString("file_name"));
                                    downloadInfo.put("FileName", StringUtils.quoteTitle(noPostfix, true) + "." + ext);
                                }
                                downloadInfo.put("FileSize", bodyJson.optInt("file_size"));
                                downloadInfo.put("Ebk3DownloadUrl", "");
                                downloadInfo.put("DownloadUrl", bodyJson.optString("download_url"));
                                // Charging is fixed at FeeType 0, an empty OrderUrl and Price "0".
                                // Nothing from the response feeds it.
                                JSONObject charging = new JSONObject();
                                charging.put("FeeType", 0);
                                charging.put("OrderUrl", "");
                                charging.put("Price", "0");
                                JSONObject object = new JSONObject();
                                object.put("Charging", charging);
                                object.put("DownloadInfo", downloadInfo);
                                // Only book_type 2 gets a bookCatalog block, holding the row key
                                // as bookId and zero or empty data fields. Both branches then make
                                // the same handleDownloadInfo call.
                                if (booktype == 2) {
                                    JSONObject bookCatalog = new JSONObject();
                                    bookCatalog.put("type", booktype);
                                    bookCatalog.put("bookId", rowKey);
                                    JSONObject data = new JSONObject();
                                    data.put("orderId", 0);
                                    data.put("genreId", 0);
                                    data.put("genreName", "");
                                    data.put("genreDate", "");
                                    bookCatalog.put("data", data);
                                    object.put("bookCatalog", bookCatalog);
                                    JsBridgeUtil.downloadJsCallback.handleDownloadInfo(object, false, false);
                                } else {
                                    JsBridgeUtil.downloadJsCallback.handleDownloadInfo(object, false, false);
                                }
                                // Returning here skips the trailing onShow, which runs only for
                                // other codes or after an exception.
                                return;
                            } else if (code == 100011) {
                                APP.hideProgressDialog();
                                APP.showToast(R.string.copyright_limit);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (listener != null) {
                            listener.onShow();
                        }
                        break;
                }
            }
        });
    }

    /**
     * 销毁/取消
     */
    public void detachListener() {
        this.listener = null;
    }
}
