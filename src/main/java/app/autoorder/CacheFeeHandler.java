/*
 * Fetches fee information for a book or chapter download and decides from the JSON reply how that
 * download goes on. startDownload records the book path, mode and URL, cancels any earlier request
 * and enqueues an async HTTP request. On success the listener passes the body to
 * handleFeeResponse; on failure it cancels the matching manager's task. handleFeeResponse branches
 * on the mode field: some modes forward the raw JSON as an app message, while others parse
 * Data.Charging and Data.DownloadInfo, update the prefetch preload count and may chain another
 * startDownload under a new mode. dispatch later resumes the download in the manager that fits the
 * mode, and prepare stores a file that dispatch re-queues as a book download instead.
 */
package app.autoorder;

import android.net.Uri;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Tts.TTSManager;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.tech.ReadModelFunKt;

import app.datastore.ReadRecordStore;
import app.chapter.download.BookDownloadManager;
import app.chapter.download.ChapterDownloadManager;
import app.chapter.download.ChapterDownloadManager3;
import app.chapter.download.ChapterFileCache;
import app.chapter.download.ChapterPrefetchManager;
import app.download2.CartoonHeadManager;
import app.http.HttpTask;
import net.jalvovia.ApiHttpClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CacheFeeHandler {
   public static final int MODE_NONE = 0;
   public static final int MODE_BOOK_CONFIRM = 1;
   public static final int MODE_CHAPTER_FEE = 2;
   public static final int MODE_CHAPTER_FEE_ALT = 3;
   public static final int MODE_CHAPTER_FEE_ALT2 = 4;
   public static final int MODE_DOWNLOAD_ORDER = 5;
   public static final int MODE_PACK_ORDER = 6;
   public static final int MODE_VIP_ORDER = 7;
   public static final int MODE_REDIRECT = 8;
   public static final int MODE_ERROR = 9;
   public static final int MODE_JSON_ORDER = 10;
   public static final int MODE_ORDER_URL = 11;
   public String bookPath;
   public String chapterName;
   public String contentType;
   public String downloadUrl;
   public String filePath;
   public HttpTask httpTask;
   /**
    * Selects the branch taken in dispatch, handleFeeResponse and the failure callback;
    * startDownload sets it, and the mode 7 reply branch can switch it to 8.
    */
   public int mode;
   /**
    * Extra download parameters merged by addParams and handed to queueBookDownloadIfAbsent in
    * dispatch, which first overwrites getDRMAuth and bookVersion.
    */
   public HashMap<String, Object> params = new HashMap<>();
   /**
    * A value of 0 means no pending file; prepare sets it, mode 7 sets it before switching to mode
    * 8, and dispatch, reset and cancel clear it.
    */
   public int pendingFileId;
   public String responseBody;
   public String url;

   /**
    * These static accessors let the anonymous listener in startDownload read and write fields
    * through the outer instance.
    */
   public static HttpTask getHttpTask(CacheFeeHandler handler) {
      return handler.httpTask;
   }

   public static String getBookPath(CacheFeeHandler handler) {
      return handler.bookPath;
   }

   public static String getResponseBody(CacheFeeHandler handler) {
      return handler.responseBody;
   }

   public static int getMode(CacheFeeHandler handler) {
      return handler.mode;
   }

   // Continues the download flow that belongs to the current mode.
   public void dispatch() {
      // Mode 3 leaves the progress dialog up and shows no download progress below; every other
      // mode hides the dialog first.
      if (this.mode != 3) {
         APP.hideProgressDialog();
      }

      switch(this.mode) {
      case 1:
         BookDownloadManager.getInstance().setTaskPayload(this.bookPath, this.downloadUrl);
         BookDownloadManager.getInstance().startTaskWith(this.bookPath, this.downloadUrl);
         break;
      case 2:
      case 3:
      case 4:
      case 5:
         // When prepare stored a file id, modes 2 to 5 skip the chapter manager. They delete the
         // stored file and its cache-suffix copy and queue the book again with DRM auth off and
         // version 0, then clear the id and return.
         if (this.pendingFileId != 0) {
            FILE.delete(this.filePath);
            FILE.delete(PATH.cacheSuffixPath(this.filePath));
            this.params.put("getDRMAuth", false);
            this.params.put("bookVersion", 0);
            BookDownloadManager.getInstance().queueBookDownloadIfAbsent(this.pendingFileId, this.filePath, 0, null, this.chapterName, this.params);
            this.pendingFileId = 0;
            return;
         }

         // The chapter task for this path is paused and started again with downloadUrl, which
         // handleFeeResponse may have replaced or suffixed with "&ao=1".
         ChapterDownloadManager.getInstance().pauseTask(this.bookPath);
         ChapterDownloadManager.getInstance().startTaskWith(this.bookPath, this.downloadUrl);
         if (this.mode != 3) {
            ChapterDownloadManager.showDownloadProgress(APP.getResources().getString(R.string.opening_tip), this.bookPath);
         }
         break;
      case 6:
         ChapterDownloadManager3.getInstance().requestDownload(APP.getResources().getString(R.string.opening_tip), this.bookPath);
         ChapterDownloadManager3.getInstance().startTask(this.bookPath);
         break;
      case 7:
         ChapterPrefetchManager.getInstance().startTaskWith(this.bookPath, this.downloadUrl);
         break;
      // Mode 8 is only reached after a mode 7 reply with a Banch URL; the chapter file cached
      // under pendingFileId at that point is deleted here.
      case 8:
         ChapterFileCache.getInstance().deleteChapterFile(this.pendingFileId);
      }

      // Clearing after every mode stops a later dispatch from re-queuing a stale file.
      this.pendingFileId = 0;
   }

   public int getMode() {
      return this.mode;
   }

   public String getUrl() {
      return this.url;
   }

   public String getBookPath() {
      return this.bookPath;
   }

   public boolean hasPendingFile() {
      return this.pendingFileId != 0;
   }

   public String getResponseBody() {
      return this.responseBody;
   }

   public static void handleResponse(CacheFeeHandler handler, String response) {
      handler.handleFeeResponse(response);
   }

   public static String setResponseBody(CacheFeeHandler handler, String responseBody) {
      handler.responseBody = responseBody;
      return responseBody;
   }

   public static String setContentType(CacheFeeHandler handler, String contentType) {
      handler.contentType = contentType;
      return contentType;
   }

   public String getFilePath() {
      return this.filePath;
   }

   public String getChapterName() {
      return this.chapterName;
   }

   public void reset() {
      this.pendingFileId = 0;
   }

   /**
    * Call before dispatch to use the re-queue path; a fileId of 0 counts as nothing pending,
    * because hasPendingFile and dispatch compare against 0.
    */
   public void prepare(int fileId, String filePath, String chapterName) {
      this.pendingFileId = fileId;
      this.filePath = filePath;
      this.chapterName = chapterName;
   }

   
   /**
    * Handles modes 10 and 11. A missing key throws into the catch, as does the explicit throw at
    * the end, so any outcome other than the two early returns ends in a failed releaseHead with an
    * empty URL.
    */
   private void parseOrderResponse(String jsonString) {
      int fee;
      int fileId;
      String downloadUrl;
      try {
         JSONObject root = new JSONObject(jsonString);
         JSONObject data = root.getJSONObject("Data");
         JSONObject charging = data.getJSONObject("Charging");
         JSONObject downloadInfo = data.getJSONObject("DownloadInfo");
         fee = charging.getInt("FeeType");
         fileId = downloadInfo.getInt("FileId");
         if (charging.has("NextCacheMaxNum")) {
            int preloadNum = charging.getInt("NextCacheMaxNum");
            ChapterPrefetchManager.getInstance().setPreloadMode(preloadNum);
         }

         downloadUrl = URL.appendAllParams(downloadInfo.getString("DownloadUrl"));
         // Fee type 2 records the head before the paid check, so it is recorded even when the next
         // step releases it.
         if (fee == 2) {
            CartoonHeadManager.getInstance().recordHead(this.bookPath);
         }

         boolean isChapterPaid = AutoOrderManager.isAutoOrderFast(fileId);
         // Fee -1 or a file already auto-ordered releases the head as a success with the resolved
         // download URL and drops the auto-order session.
         if (fee == -1 || isChapterPaid) {
            AutoOrderManager.getInstance().removeSession(this.bookPath);
            CartoonHeadManager.getInstance().releaseHead(downloadUrl, this.bookPath, true);
            return;
         }
         // Only mode 11 reads OrderUrl, and getString throws into the catch if the key is absent.
         // A non-empty URL chains a new request in mode 9, whose failure callback releases the
         // head in the same way as modes 10 and 11.
         if (mode == 11) {
            String orderUrl = charging.getString("OrderUrl");
            CartoonHeadManager.getInstance().recordHead(this.bookPath);
            if (!TextUtils.isEmpty(orderUrl) && fee != -1) {
               startDownload(orderUrl, this.bookPath, 9);
               return;
            }
         }
         
         
         throw new JSONException("");
      } catch (Exception e) {
         CartoonHeadManager.getInstance().releaseHead("", this.bookPath, false);
      }
   }
    
    
   // Parses the fee info returned for the current mode and routes the download accordingly.
   private void handleFeeResponse(String jsonString) {
      // Trace tags: key "t" holds the mode, and keys "b" and "c" hold the bid and cp query
      // parameters, read only when a URL is set.
      Map<String, String> tags = new HashMap();
      tags.put("t", mode + "");
      if (!TextUtils.isEmpty(url)) {
         Uri uri = Uri.parse(this.url);
         try {
            tags.put("b", uri.getQueryParameter("bid"));
            tags.put("c", uri.getQueryParameter("cp"));
         } catch (Exception e) {
         }
      }

      switch (mode) {
      // Modes 1, 2, 5 and 9 do not parse the reply; the raw JSON is posted as message 600.
      case 1:
      case 2:
      case 5:
      case 9:
         APP.hideProgressDialog();
         APP.sendMessage(600, jsonString);
         break;
      case 3:
      case 4:
         try {
            JSONObject root = (JSONObject) new JSONTokener(jsonString).nextValue();
            JSONObject data = root.getJSONObject("Data");
            JSONObject charging = data.getJSONObject("Charging");
            JSONObject downloadInfo = data.getJSONObject("DownloadInfo");
            int fileId = downloadInfo.getInt("FileId");
            int fee = charging.getInt("FeeType");

            tags.put("ft", "" + fee);
            tags.put("auto", String.valueOf(AutoOrderManager.isAutoOrderFast(fileId)));
            ReadModelFunKt.traceReadEvent("request_cache_fee_info_ok", tags);

            // EPUB paths skip the fee checks and chain the order URL in mode 5, whose reply then
            // takes the raw-message route above.
            if (this.bookPath.endsWith(".epub")) {
               startDownload(URL.appendAllParams(charging.getString("OrderUrl")), bookPath, MODE_DOWNLOAD_ORDER);
               return;
            }

            // The field is updated here so that a later dispatch starts the task with this URL.
            downloadUrl = URL.appendAllParams(downloadInfo.getString("DownloadUrl"));
            if (charging.has("NextCacheMaxNum")) {
                int preloadNum = charging.getInt("NextCacheMaxNum");
                ChapterPrefetchManager.getInstance().setPreloadMode(preloadNum);
            }

            // A file id already in the read record store ends the flow: the session is dropped and
            // break leaves the switch with nothing else done.
            if (ReadRecordStore.getInstance().containsRecord(fileId)) {
                AutoOrderManager.getInstance().removeSession(bookPath);
               break;
            }

            // Fee 4 in mode 4 only drops the session. Otherwise, fee -1 counts as readable, and so
            // does fee 2 when auto order is on or the network is up and the file is the one TTS is
            // playing. For example, fee 2, network up and fileId equal to playingBookId stores the
            // page count, posts 607 and appends "&ao=1".
            if ((fee != 4 || mode != 4)) {
                // The chapter number parsed from the path is used as a page count only when
                // positive.
                int pageCount = PATH.parseChapterNumber(bookPath);
                if ((fee == -1 || (fee == 2 && (AutoOrderManager.isAutoOrderFast(fileId) || APP.isNetworkAvailable()) && fileId == TTSManager.playingBookId))) {
                    if (fee == 2) {
                        if (pageCount > 0) {
                            ChapterDownloadManager.getInstance().setPageCount(fileId, pageCount);
                        }

                        APP.sendEmptyMessage(607);
                        downloadUrl = downloadUrl + "&ao=1";
                    }

                    AutoOrderManager.getInstance().removeSession(bookPath);
                    return;
                }

                if (pageCount > 0) {
                    ChapterDownloadManager.getInstance().setPageCount(fileId, pageCount);
                }

                // Any other fee leads here. Mode 4 chains the order URL in mode 5, while mode 3
                // cancels the chapter tasks for the path and the file and posts 117.
                if (mode == 4) {
                    startDownload(URL.appendAllParams(charging.getString("OrderUrl")), bookPath, 5);
                } else {
                    ChapterDownloadManager.getInstance().cancelTask(bookPath);
                    ChapterDownloadManager.getInstance().cancelTasksForBook(fileId, 1);
                    APP.sendEmptyMessage(117);
                }

                return;
            }

            AutoOrderManager.getInstance().removeSession(bookPath);
            return;
         } catch (Exception e) {
         }
         
         // Reached only when parsing or a call in the try threw. The failure is traced with status
         // "200", the chapter task is cancelled and 112 is posted with the path.
         LOG.E("json", "FEE_TPYE_CHAP_BACKGROUND");
         Uri uri = Uri.parse(this.url);
         ReadModelFunKt.traceReadFailEvent("request_cache_fee_info_fail", uri.getQueryParameter("bid"), uri.getQueryParameter("cp"), "200", "0", jsonString);

         if (this.mode != 3 && this.mode != 4) {
            return;
         }

         ChapterDownloadManager.getInstance().cancelTask(this.bookPath);
         APP.sendMessage(112, this.bookPath);
         return;
      // Only Result "chapPackDownload" with status 0 or -1 succeeds. Status 0 marks the pack
      // manager busy and posts 601, while -1 continues through dispatch's mode 6 branch. Anything
      // else, including parse errors, cancels the pack task and posts 119.
      case 6:
         try {
            JSONObject root = new JSONObject(jsonString);
            String result = root.getString("Result");
            if (result.equals("chapPackDownload")) {
               JSONObject data = root.getJSONObject("Data");
               JSONObject charging = data.getJSONObject("Charging");
               int status = charging.getInt("status");
               if (status == 0) {
                  APP.showToast(APP.getResources().getString(R.string.pack_accept_success));
                  ChapterDownloadManager3.getInstance().setBusy(true);
                  APP.sendEmptyMessage(601);
                  return;
               }
               
               if (status == -1) {
                  dispatch();
                  return;
               }
            }
            
            throw new Exception();
         } catch (Exception e) {
            ChapterDownloadManager3.getInstance().cancelTask(this.bookPath);
            APP.sendMessage(119, this.bookPath);
            return;
         }
      case 7:
         try {
            JSONObject root = (JSONObject) new JSONTokener(jsonString).nextValue();
            JSONObject data = root.getJSONObject("Data");
            JSONObject charging = data.getJSONObject("Charging");
            JSONObject downloadInfo = data.getJSONObject("DownloadInfo");
            downloadUrl = URL.appendAllParams(downloadInfo.getString("DownloadUrl"));
            JSONObject banch = data.optJSONObject("Banch");
            int fileId = downloadInfo.getInt("FileId");
            int fee = charging.getInt("FeeType");
            // Unlike modes 3 and 4, a missing NextCacheMaxNum resets the preload mode to 0 here.
            int preloadNum = 0;
            if (charging.has("NextCacheMaxNum")) {
               preloadNum = charging.getInt("NextCacheMaxNum");
            }

            ChapterPrefetchManager.getInstance().setPreloadMode(preloadNum);
            tags.put("ft", "" + fee);
            tags.put("auto", String.valueOf(AutoOrderManager.isAutoOrderFast(fileId)));
            ReadModelFunKt.traceReadEvent("request_cache_fee_info_ok", tags);
            // Fee 2 also requires the manager's preload mode, read back after the set above, to be
            // non-zero.
            if (fee == -1 || (fee == 2 && (AutoOrderManager.isAutoOrderFast(fileId) || APP.isNetworkAvailable()) && ChapterPrefetchManager.getInstance().getPreloadMode() != 0)) {
                // A non-empty Banch Url replaces downloadUrl and switches to mode 8 with the file
                // id kept. It also cancels the prefetch task and caches the chapter file under
                // that id, so a later dispatch deletes it.
                if (banch != null) {
                    String bUrl = banch.optString("Url", "");
                    if (bUrl != null && !bUrl.equals("")) {
                        this.downloadUrl = bUrl;
                        this.mode = MODE_REDIRECT;
                        this.pendingFileId = fileId;
                        ChapterPrefetchManager.getInstance().cancelTask(this.bookPath);
                        ChapterFileCache.getInstance().cacheChapterFile(fileId, this.downloadUrl);
                        AutoOrderManager.getInstance().removeSession(this.bookPath);
                        return;
                    }
                 }
                 
                downloadUrl = downloadUrl + "&ao=1";
                AutoOrderManager.getInstance().removeSession(bookPath);
                return;
            }
            
            // A fee outside the accepted cases is sent to the catch, which zeroes the preload mode
            // and cancels the prefetch task.
            throw new Exception();
         } catch (Exception e) {
            ChapterPrefetchManager.getInstance().setPreloadMode(0);
            ChapterPrefetchManager.getInstance().cancelTask(bookPath);
         }
         return;
      case 10:
      case 11:
         parseOrderResponse(jsonString);
         return;
      }
   }

   /**
    * Copies each entry into params, so a key already present takes the source's value.
    */
   public void addParams(HashMap<String, Object> source) {
      for (String key : source.keySet()) {
         Object value = source.get(key);
         this.params.put(key, value);
      }

   }

   public void setDownloadUrl(String url) {
      this.downloadUrl = url;
   }

   /**
    * A handler runs one request at a time: the previous request is cancelled, and the fields are
    * set before the listener is built, so callbacks read the new mode.
    */
   public void startDownload(String url, String bookPath, int mode) {
      if (this.httpTask != null) {
         this.httpTask.cancel();
      }

      this.bookPath = bookPath;
      this.mode = mode;
      this.url = url;
      final Uri uri = Uri.parse(url);
      this.httpTask = new ApiHttpClient();
      this.httpTask.setListener(new OnHttpEventListener() {
         @Override
         public void onHttpEvent(HttpTask channel, int what, Object param) {
            String err;
            // Event 0 is a failure and 5 a response body; other events are ignored.
            switch(what) {
            case 0:
               err = param == null ? "" : param.toString();
               ReadModelFunKt.traceReadFailEvent("request_cache_fee_info_fail", uri.getQueryParameter("bid"), uri.getQueryParameter("cp"), "0", "0", err);
               // Each failure branch cancels the task of the manager that owns the mode. Mode 8
               // and modes without their own case (2 to 5) fall into the chapter-manager branch
               // and post 112.
               switch(CacheFeeHandler.getMode(CacheFeeHandler.this)) {
               case 1:
                  BookDownloadManager.getInstance().cancelTask(CacheFeeHandler.getBookPath(CacheFeeHandler.this));
                  APP.sendMessage(120, CacheFeeHandler.getBookPath(CacheFeeHandler.this));
                  return;
               case 6:
                  ChapterDownloadManager3.getInstance().cancelTask(CacheFeeHandler.getBookPath(CacheFeeHandler.this));
                  APP.sendMessage(119, CacheFeeHandler.getBookPath(CacheFeeHandler.this));
                  return;
               case 7:
                  ChapterPrefetchManager.getInstance().cancelTask(CacheFeeHandler.getBookPath(CacheFeeHandler.this));
                  return;
               case 8:
               default:
                  ChapterDownloadManager.getInstance().cancelTask(CacheFeeHandler.getBookPath(CacheFeeHandler.this));
                  APP.sendMessage(112, CacheFeeHandler.getBookPath(CacheFeeHandler.this));
                  return;
               case 9:
               case 10:
               case 11:
                  CartoonHeadManager.getInstance().releaseHead("", CacheFeeHandler.getBookPath(CacheFeeHandler.this), false);
                  return;
               }
            // The content type and body are stored before handleFeeResponse runs, so
            // getResponseBody returns the body being handled.
            case 5:
               CacheFeeHandler handler = CacheFeeHandler.this;
               CacheFeeHandler.setContentType(handler, CacheFeeHandler.getHttpTask(handler).getResponseHeader("content-type"));
               CacheFeeHandler.setResponseBody(CacheFeeHandler.this, (String)param);
               CacheFeeHandler.handleResponse(CacheFeeHandler.this, CacheFeeHandler.getResponseBody(CacheFeeHandler.this));
               return;
            default:
            }

         }
      });
      ReadModelFunKt.traceReadEvent("request_cache_fee_info_start", Uri.parse(url).getQueryParameter("bid"), Uri.parse(url).getQueryParameter("cp"));
      this.httpTask.enqueueAsync(url);
   }

   /**
    * Requires an earlier startDownload, since httpTask is null until then. Modes 9 to 11 also
    * remove the recorded head for the path.
    */
   public void cancel() {
      this.httpTask.cancel();
      this.pendingFileId = 0;
      if (this.mode == 9 || this.mode == 11 || this.mode == 10) {
         CartoonHeadManager.getInstance().removeHead(this.bookPath);
      }

   }
}
