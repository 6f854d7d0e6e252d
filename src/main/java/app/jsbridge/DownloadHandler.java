/*
 * Turns download requests from a web page, given as JSON objects, into whole-book, chapter and
 * cartoon downloads, or opens the book when it is already on disk. doDownload, handleDownloadInfo
 * and downloadDirect read a DownloadInfo object and resolve the save path through bookPathOf. They
 * then either open the book, ask the user, or queue work with BookDownloadManager,
 * ChapterDownloadManager or DownloadManager. When a whole-book file already exists,
 * showPaidDownloadDialog asks before deleting and requeueing it. notifyDownloadStatus works in the
 * other direction: it turns download actions into calls to the page's download_book_status script,
 * and throttles progress updates through a time stamp kept in JsBridgeUtil.
 */
package app.jsbridge;

import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.FromPageParam;

import app.datastore.BookDownloadInfo;
import app.datastore.ReadRecordStore;

import app.book3.ChapterLoader;

import app.chapter.download.BookDownloadManager;
import app.chapter.download.ChapterDownloadManager;
import app.chapter.download.ChapterDownloadManager3;
import app.chapter.download.ChapterPrefetchManager;

import app.config.InternalBookLoader;

import app.download2.DownloadJob;
import app.download2.DownloadManager;

import app.drawable.SettingKeys;

import app.util3.StringUtils;

import cartoon.CartoonUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no fields of its own. The only shared state it reads or writes is outside the class: the
 * singleton managers, the database adapter and the static JsBridgeUtil.lastClickTime.
 */
public class DownloadHandler {

	/**
	 * Joins the books directory and a caller-supplied file name, and refuses names that leave that
	 * directory. Both paths are made canonical, so ".." segments and links are resolved before
	 * they are compared. Example: with a books directory of /sd/books, "a.epub" passes, but
	 * "../a.epub" resolves to /sd/a.epub and throws. getCanonicalPath can also throw IOException
	 * by itself.
	 */
	private static String bookPathOf(String fileName) throws IOException {
		String booksDir = PATH.booksDir();
		String pathName = booksDir + fileName;
		String basePath = new File(booksDir).getCanonicalPath();
		String targetPath = new File(pathName).getCanonicalPath();
		// The separator is appended to the base before the prefix test, so a sibling such as
		// /sd/books2/x does not count as inside /sd/books.
		if (!targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator)) {
			throw new IOException("invalid file name: " + fileName);
		}
		// Returns the joined path as built, not the canonical form. Callers store and compare this
		// exact string.
		return pathName;
	}
	
	/**
	 * 再下载一次对话框
	 * @param jSONObj
	 */
	private void showPaidDownloadDialog(final JSONObject jSONObj){
		// A blank or missing feeURL selects the first dialog, which also enables auto-download and
		// finishes the current activity. Any other value selects the second dialog, which keeps
		// the activity and posts message 10110 after requeueing.
		if(StringUtils.isBlank(jSONObj.optString("feeURL", ""))){
			APP.showConfirmDialog(APP.getString(R.string.tanks_tip), APP.getString(R.string.down_chap2Pack),new ListenerDialogEvent() {
				@Override
				public void onEvent(int iMsg, Object objOne, Object objResext,int extra) {
					// The JSON given to showConfirmDialog as its last argument is handed back here
					// as objResext. The listener therefore reads its own copy of the request
					// rather than the enclosing parameter.
					JSONObject jSONObj = (JSONObject) objResext;
					try {
						//下载书籍
						JSONObject catalog = jSONObj.optJSONObject("bookCatalog");
						String resourceName = "";
						int resourceId = 0;
						int resourceVersion = 0;
						int resourceType = 0;
						if(catalog != null){
							JSONObject data = catalog.optJSONObject("data");
							resourceType = catalog.optInt("type");
							if(data != null){
								resourceName = data.optString("genreName");
								resourceId = data.optInt("genreId");
								resourceVersion = data.optInt("orderId");
							}
						}
						// getString throws when a key is absent. The empty catch below then ends
						// the handler before any file is deleted or any download is queued.
						String bookSavePathName = jSONObj.getString("filePathName");
						int bookId = jSONObj.getInt("bookId");
						String feeURL = jSONObj.getString("feeURL");
						String downloadURL = jSONObj.getString("downloadURL");	
						int version = jSONObj.optInt("Version");
						boolean getDrmAuth = jSONObj.optBoolean("getDrmAuth", true);
						boolean ok = ((Boolean)objOne).booleanValue();
						// iMsg 2 leaves without effect. So does a false objOne, because only the
						// ok branch acts.
						if (iMsg == 2) {
							return;
						}else if(ok){
							// Auto-download is switched on and the current activity is finished
							// before the old file and its cache file are deleted.
							BookDownloadManager.getInstance().setAutoDownloadEnabled(true);
							APP.getCurrActivity().finish();
							FILE.delete(bookSavePathName);
							FILE.delete(PATH.cacheSuffixPath(bookSavePathName));
	
							// The book record is deleted only when it is marked as added to the
							// shelf (mAddToShelf == 1). Other records stay.
							BookItem temp = DBAdapter.getInstance().queryBook(bookSavePathName);
							if (temp != null && temp.mAddToShelf == 1) {
								DBAdapter.getInstance().deleteBook(bookSavePathName);
							}
							HashMap<String, Object> params = new HashMap<String, Object>();
							params.put("getDRMAuth", getDrmAuth);
							params.put("bookVersion", version);
							params.put("resourceName",resourceName);
							params.put("resourceId", resourceId);
							params.put("resourceType", resourceType);
							params.put("resourceVersion", resourceVersion);
							// If a job for this path already exists, queueBookDownloadIfAbsent
							// returns that job's id. The tip below then depends on the state of
							// that existing job.
							String jobId = BookDownloadManager.getInstance().queueBookDownloadIfAbsent(bookId, bookSavePathName, 0, feeURL, downloadURL, params);
							// The opening tip is shown only when the returned job is neither
							// running nor waiting its turn.
							if (!BookDownloadManager.getInstance().isRunning(jobId) && !BookDownloadManager.getInstance().isPending(jobId)) {
								BookDownloadManager.openWithTip(APP.getAppContext().getResources().getString(R.string.opening_tip), bookSavePathName);
							}
							// Runs after queueing, so any record present at this point is marked
							// as not on the shelf.
							BookItem item = DBAdapter.getInstance().queryBook(bookSavePathName);
							if (item != null) {
								item.mAddToShelf = 0;
								DBAdapter.getInstance().updateBookAddShelf(item);
							}
						}
					} catch (Exception e) {
					}
				}
			},jSONObj);
		}else{
			// Same steps as the first branch, except that auto-download is left as it is, no
			// activity is finished, and message 10110 is sent at the end.
			APP.showConfirmDialog(APP.getString(R.string.tanks_tip), APP.getString(R.string.redown_exist_book),new ListenerDialogEvent() {
				@Override
				public void onEvent(int iMsg, Object objOne, Object objResext,int extra) {
					LOG.E("xxxxx", "onEvent ----");
					JSONObject jSONObj = (JSONObject) objResext;
					try {
						//下载书籍
						JSONObject catalog = jSONObj.optJSONObject("bookCatalog");
						String resourceName = "";
						int resourceId = 0;
						int resourceVersion = 0;
						int resourceType = 0;
						if(catalog != null){
							JSONObject data = catalog.optJSONObject("data");
							resourceType = catalog.optInt("type");
							if(data != null){
								resourceName = data.optString("genreName");
								resourceId = data.optInt("genreId");
								resourceVersion = data.optInt("orderId");
							}
						}
						String bookSavePathName = jSONObj.getString("filePathName");
						int bookId = jSONObj.getInt("bookId");
						String feeURL = jSONObj.getString("feeURL");
						String downloadURL = jSONObj.getString("downloadURL");	
						int version = jSONObj.optInt("Version");
						boolean getDrmAuth = jSONObj.optBoolean("getDrmAuth", true);
						boolean ok = ((Boolean)objOne).booleanValue();
						if (iMsg == 2) {
							return;
						}else if(ok){
							FILE.delete(bookSavePathName);
							FILE.delete(PATH.cacheSuffixPath(bookSavePathName));
	
							BookItem temp = DBAdapter.getInstance().queryBook(bookSavePathName);
							if (temp != null && temp.mAddToShelf == 1) {
								DBAdapter.getInstance().deleteBook(bookSavePathName);
							}
							HashMap<String, Object> params = new HashMap<String, Object>();
							params.put("getDRMAuth", getDrmAuth);
							params.put("bookVersion", version);
							params.put("resourceName",resourceName);
							params.put("resourceId", resourceId);
							params.put("resourceType", resourceType);
							params.put("resourceVersion", resourceVersion);
							String jobId = BookDownloadManager.getInstance().queueBookDownloadIfAbsent(bookId, bookSavePathName, 0, feeURL, downloadURL, params);
							if (!BookDownloadManager.getInstance().isRunning(jobId) && !BookDownloadManager.getInstance().isPending(jobId)) {
								BookDownloadManager.openWithTip(APP.getAppContext().getResources().getString(R.string.opening_tip), bookSavePathName);
							}
							BookItem item = DBAdapter.getInstance().queryBook(bookSavePathName);
							if (item != null) {
								item.mAddToShelf = 0;
								DBAdapter.getInstance().updateBookAddShelf(item);
							}
							// Message.obtain takes a pooled Message. APP.sendMessage passes it on
							// with what set to 10110.
							Message msg = Message.obtain();
							msg.what = 10110;
							APP.sendMessage(msg);
						}
					} catch (Exception e) {
					}
				}
			},jSONObj);
		}
	}
	/**
	 * 书城 下载
	 * @param jSONObj
	 */
	public void download(JSONObject jSONObj) {
		// A plain store download: an existing file may be opened (openListenerBook true), and an
		// existing whole-book file leads to the redownload dialog (ignoreFloatDownload false).
		doDownload(jSONObj,true,false);
	}

	/**
	 * 解析bookcatalog下载
	 * @param jSONObj
	 */
	public void handleDownloadInfo(JSONObject jSONObj,boolean openListenerBook,boolean ignoreFloatDownload){
		try {
			// Auto-download is switched off before anything else, and stays off on every early
			// return below.
			BookDownloadManager.getInstance().setAutoDownloadEnabled(false);
			// Both DownloadInfo and Charging are required here. If either is missing,
			// JSONException is thrown and logged by the catch at the end, and nothing else
			// happens.
			JSONObject jSONObject = jSONObj.getJSONObject("DownloadInfo");
			JSONObject jSONObjectCharging = jSONObj.getJSONObject("Charging");
			JSONObject bookCatalog = jSONObj.optJSONObject("bookCatalog");//自定义组id
			String resourceName = "";
			int resourceId = 0;
			int resourceVersion = 0;
			int resourceType = 0;
			if(bookCatalog != null){
				JSONObject data = bookCatalog.optJSONObject("data");
				resourceType = bookCatalog.optInt("type");
				if(data != null){
					resourceName = data.optString("genreName");
					resourceId = data.optInt("genreId");
					resourceVersion = data.optInt("orderId");
				}
			}
			int type = jSONObject.getInt("Type");
			int version = jSONObject.optInt("Version");
			boolean getDrmAuth = jSONObject.optBoolean("getDrmAuth", true);
			// A file name that escapes the books directory throws IOException here. It ends the
			// method through the same catch.
			String bookSavePathName = bookPathOf(jSONObject.getString("FileName"));
			/**书籍Id*/
			int bookId = jSONObject.getInt("FileId");
			String downloadUrl = jSONObject.getString("DownloadUrl");
			int chapId= -1;
			/**阅读位置chapid*/
			if(type == 2){
				if (jSONObject.has("ChapterId")) {
					// The page's ChapterId is reduced by one before use. Example: ChapterId 5
					// gives chapId 4. Without a ChapterId, or when Type is not 2, chapId stays -1.
					chapId = jSONObject.getInt("ChapterId")-1;
				}
			}
			// A Price of exactly "0" means no order URL. Any other string, including "0.0", makes
			// OrderUrl required.
			String orderUrl = jSONObjectCharging.getString("Price").equals("0") ? "" : jSONObjectCharging.getString("OrderUrl");			
			// Resource type 2 takes the cartoon path: a shelf entry is created through CartoonUtil
			// instead of a file being downloaded. This path always returns here.
			if(resourceType == 2){
				BookItem bookItem = DBAdapter.getInstance().queryBookID(bookId);
				final String bookName = FILE.getNameNoPostfix(jSONObject.getString("FileName"));
				final int chapIdFinal = chapId;
				if(bookItem == null){
					// The create-and-toast step is posted to the application handler, so it runs
					// there and not on the calling thread.
					IreaderApplication.getInstance().getHandler().post(new Runnable() {
						@Override
						public void run() {
							CartoonUtil.queryOrCreateCartoonBook(bookId+"", chapIdFinal, 1);
							APP.showToast(bookName+APP.getString(R.string.add_bookshelf_succ));
							SettingKeys.logDebug("toast2Log", bookName+APP.getString(R.string.add_bookshelf_succ));
						}
					});
					
				}else{
					APP.showConfirmDialog(APP.getString(R.string.tanks_tip), APP.getString(R.string.redown_exist_book),new ListenerDialogEvent() {
						@Override
						public void onEvent(int iMsg, Object objOne, Object objResext,int extra) {
							// Only a confirm (iMsg 1 with objOne true) replaces the existing book:
							// its record is deleted by id, then it is created again.
							if(iMsg == 1 && ((Boolean)objOne).booleanValue()){
								IreaderApplication.getInstance().getHandler().post(new Runnable() {
									@Override
									public void run() {
										DBAdapter.getInstance().deleteBookByBookId(bookId);
										CartoonUtil.queryOrCreateCartoonBook(bookId+"", chapIdFinal, 1);
										APP.showToast(bookName+APP.getString(R.string.add_bookshelf_succ));
										SettingKeys.logDebug("toast2Log", bookName+APP.getString(R.string.add_bookshelf_succ));
									}
								});
							}
						}
					},"");
				}
				return;
			}
			
			// A finished download shows a tip and stops. If a task for the path is still
			// registered, it is removed first.
			if (BookDownloadManager.getInstance().isDownloadComplete(bookSavePathName)) {
                if (BookDownloadManager.getInstance().hasTask(bookSavePathName)) {
                    BookDownloadManager.getInstance().removeTask(bookSavePathName);
                }
                APP.showToast(APP.getAppContext().getResources().getString(R.string.book_download_complete_tip));
                return;
            }
            // 打开失败文件删除
			if (FILE.isExist(bookSavePathName) && FILE.isExist(PATH.openFailPath(bookSavePathName)) && Device.getDeviceInfoCode() != -1) {
				FILE.delete(PATH.cacheSuffixPath(bookSavePathName));
				FILE.delete(bookSavePathName);
			}
			// When the caller asks to open, an existing file is opened, unless APP.isFileValid
			// rejects it; in that case nothing happens. Nothing is downloaded either way.
			if (openListenerBook && FILE.isExist(bookSavePathName)) {
				 if (!APP.isFileValid(bookSavePathName)) { return; }
				 APP.openBookWithMode(bookSavePathName, 3);
				 ChapterDownloadManager.openBook(bookSavePathName, chapId,true);
				 return;
			}
            // Storage is checked only now, so opening a book already on disk works without it.
            if (!SDCARD.isMounted()) {
                APP.showToast(APP.getAppContext().getResources().getString(R.string.tip_sdcard_error));
                return;
            }
			if (!SDCARD.hasEnoughSpace()) {
				APP.showToast(APP.getAppContext().getResources().getString(R.string.storage_not_min_freeSpcae));
				return;
			}
			// 直接下载
			if (type == 1) {
				// An existing file with ignoreFloatDownload false goes to the redownload dialog.
				// The JSON uses the keys that showPaidDownloadDialog reads.
				if (FILE.isExist(bookSavePathName) && !ignoreFloatDownload){
					try {
						
						JSONObject json = new JSONObject();
						json.put("bookId", bookId);
						json.put("filePathName", bookSavePathName);
						json.put("feeURL", orderUrl);
						json.put("downloadURL", downloadUrl);
						json.put("Version", version);
						json.put("getDrmAuth", getDrmAuth);
						json.put("bookCatalog", bookCatalog);
						showPaidDownloadDialog(json);
					} catch (Exception e) {
					}
					return;
				}
				// With ignoreFloatDownload true, an existing file stops the request unless its
				// book property is null or isZYEpubTrail reports true. In those two cases the
				// download goes ahead.
				if (FILE.isExist(bookSavePathName) && ignoreFloatDownload) {
					Book_Property bookProperty = LayoutCore.getFileBookProperty(bookSavePathName);
					if (bookProperty != null && !bookProperty.isZYEpubTrail()) {
						return;
					}
				}
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("getDRMAuth", getDrmAuth);
				params.put("bookVersion", version);
				params.put("resourceName",resourceName);
				params.put("resourceId", resourceId);
				params.put("resourceType", resourceType);
				params.put("resourceVersion", resourceVersion);
				// Device info code 3 sets the mobile flag passed to queueChapterDownload. Any
				// other code passes false.
				boolean mSwitchMobile = Device.getDeviceInfoCode() == 3;
		        BookDownloadManager.getInstance().queueChapterDownload(bookId, bookSavePathName, 0, downloadUrl, mSwitchMobile, params);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("bid", bookId +"");
				map.put("cag", "0");
				map.put("cid", "0");
				// Records a "down" event with category 0 and chapter 0 for a whole-book request.
				BEvent.event("down", map);
			}
		} catch (Exception e) {
			// Every failure in this method, including missing JSON keys and a rejected path, ends
			// here with no message to the user.
			e.printStackTrace();
			LOG.E("json","download error");
		}
	}
	
	/**
	 * { 
	 *    "BookId":"1011",
	 *    "BookName":"test1011"
	 *  }
	 * @param jSONObj
	 */
	public void updateBookName(JSONObject jSONObj){
		try {
			// BookId is required. BookName defaults to an empty string.
			String bookId = jSONObj.getString("BookId");
			String bookName = jSONObj.optString("BookName","");
			BookItem bookItem = CartoonUtil.queryBookById(bookId);
			int position = 0;
			// Chapters open at the first element of the parsed read position. When there is no
			// record or the position is blank, they open at 0.
			if(bookItem != null && !StringUtils.isBlank(bookItem.mReadPosition)){
				position = CartoonUtil.parseOpenPosition(bookItem.mReadPosition)[0];
			}
            CartoonUtil.openChapters(bookId,position,bookName);
		} catch (Exception e) {
			e.printStackTrace();
			LOG.E("json","download error");
		}
	}
	
	/**
	 * { 
	 *    "BookId":"1011",
	 *     "Charging":{
                	"Price":"1",
                	"OrderUrl":"fds"
            	}
	 *  }
	 * @param jSONObj
	 */
	public void purchaseBook(JSONObject jSONObj){
		try {
			JSONObject charging = jSONObj.getJSONObject("Charging");			
			// Both Charging and its OrderUrl are required. The book id is passed to
			// startDownloadActivity as given, together with 0 and true.
			CartoonUtil.startDownloadActivity(jSONObj.getString("BookId"),charging.getString("OrderUrl"),0, true);
		} catch (Exception e) {
			e.printStackTrace();
			LOG.E("json","download error");
		}
	}
	
	/**
	 * 下载图书
	 * @param jSONObj
	 */
	public void downloadDirect(JSONObject jSONObj) {
		try {
			BookDownloadManager downloadManager = BookDownloadManager.getInstance();
			// Auto-download is turned off for the rest of the run, as in the other request
			// handlers.
			downloadManager.setAutoDownloadEnabled(false);
			JSONObject jSONObject = jSONObj.getJSONObject("DownloadInfo");
			// Charging is optional here, unlike in handleDownloadInfo.
			JSONObject jSONObjectCharging = jSONObj.optJSONObject("Charging");
			JSONObject bookCatalog = jSONObj.optJSONObject("bookCatalog");//自定义组id
			
			String resourceName = "";
			int resourceId = 0;
			int resourceVersion = 0;
			int resourceType = 0;

			if(bookCatalog != null){
				JSONObject data = bookCatalog.optJSONObject("data");
				resourceType = bookCatalog.optInt("type");
				if(data != null){
					resourceName = data.optString("genreName");
					resourceId = data.optInt("genreId");
					resourceVersion = data.optInt("orderId");
				}
			}
			
			int type = jSONObject.getInt("Type");
			int version = jSONObject.optInt("Version");
			boolean getDrmAuth = jSONObject.optBoolean("getDrmAuth", true);
			/**书籍Id*/
			int bookId = jSONObject.getInt("FileId");
			String bookSavePathName = bookPathOf(jSONObject.getString("FileName"));
			String downloadUrl = jSONObject.getString("DownloadUrl");
			int chapId= -1;
			/**阅读位置chapid*/
			if(type == 2){
				if (jSONObject.has("ChapterId")) {
					chapId = jSONObject.getInt("ChapterId");
				}
			}
			// A missing Charging counts as price "0", so the order URL becomes empty and OrderUrl
			// is never read. Example: Charging {"Price":"3","OrderUrl":"u"} gives "u", and
			// {"Price":"0"} gives "".
			String orderUrl = (jSONObjectCharging == null ? "0" : jSONObjectCharging.getString("Price")).equals("0") ? "" : jSONObjectCharging.getString("OrderUrl");
			// A complete download whose task is still registered is removed silently. A complete
			// download with no task goes on to the steps below.
			if (downloadManager.isDownloadComplete(bookSavePathName) && downloadManager.hasTask(bookSavePathName)) {
                downloadManager.removeTask(bookSavePathName);
                return;
            }
			// Any existing, valid file is opened with no source page ("none"). An invalid file
			// stops the request.
			if (FILE.isExist(bookSavePathName)) {
				 if (!APP.isFileValid(bookSavePathName)) { return; }
				 APP.openBookWithMode(bookSavePathName, 3);
				 ChapterDownloadManager.openBookFromPage(bookSavePathName, new FromPageParam("none", "none", ""));
				 return;
			}
            if (!SDCARD.isMounted()) {
                APP.showToast(APP.getAppContext().getResources().getString(R.string.tip_sdcard_error));
                return;
            }
			if (!SDCARD.hasEnoughSpace()) {
				APP.showToast(APP.getAppContext().getResources().getString(R.string.storage_not_min_freeSpcae));
				return;
			}
			// Queues the whole book whatever Type is. chapId is not passed on.
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("getDRMAuth", getDrmAuth);
			params.put("bookVersion", version);
			params.put("resourceName",resourceName);
			params.put("resourceId", resourceId);
			params.put("resourceType", resourceType);
			params.put("resourceVersion", resourceVersion);
			String jobId = BookDownloadManager.getInstance().queueBookDownloadIfAbsent(bookId, bookSavePathName, 0, orderUrl, downloadUrl, params);
			// The opening tip is shown only when the job is neither running nor pending.
			if (!BookDownloadManager.getInstance().isRunning(jobId) && !BookDownloadManager.getInstance().isPending(jobId)) {
				BookDownloadManager.openWithTip(APP.getAppContext().getResources().getString(R.string.opening_tip), bookSavePathName);
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("bid", bookId +"");
			map.put("cag", "0");
			map.put("cid", "0");
			BEvent.event("down", map);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 点击书籍下载
	 * @param jSONObj
	 */
	public void doDownload(JSONObject jSONObj, boolean openListenerBook,boolean ignoreFloatDownload) {
		try {
			// Auto-download is switched off first, and stays off on every early return below.
			BookDownloadManager.getInstance().setAutoDownloadEnabled(false);
			JSONObject jSONObject = jSONObj.getJSONObject("DownloadInfo");
			JSONObject jSONObjectCharging = jSONObj.optJSONObject("Charging");	
			JSONObject bookCatalog = jSONObj.optJSONObject("bookCatalog");//自定义组id
			
			String resourceName = "";
			int resourceId = 0;
			int resourceVersion = 0;
			int resourceType = 0;
			
			if(bookCatalog != null){
				JSONObject data = bookCatalog.optJSONObject("data");
				resourceType = bookCatalog.optInt("type");
				if(data != null){
					resourceName = data.optString("genreName");
					resourceId = data.optInt("genreId");
					resourceVersion = data.optInt("orderId");
				}
			}
			
			int type = jSONObject.getInt("Type");
			int version = jSONObject.optInt("Version");
			boolean getDrmAuth = jSONObject.optBoolean("getDrmAuth", true);
			/**书籍Id*/
			int bookId = jSONObject.getInt("FileId");
			String bookSavePathName = bookPathOf(jSONObject.getString("FileName"));
			String downloadUrl = jSONObject.getString("DownloadUrl");
			int catId= -1;
			/**阅读位置chapid*/
			if(type == 2){
				if (jSONObject.has("ChapterId")) {
					catId = jSONObject.getInt("ChapterId");
				}
			}
			// A missing Charging counts as price "0", so no order URL is used.
			String orderUrl = (jSONObjectCharging == null ? "0" : jSONObjectCharging.getString("Price")).equals("0") ? "" : jSONObjectCharging.getString("OrderUrl");
			// Cartoon requests (resource type 2) never reach the book-file logic below. Each path
			// in this block returns.
			if(resourceType == 2){
				if(jSONObj.has("batchData")){
					JSONObject batchJson = jSONObj.getJSONObject("batchData");
					JSONArray batchArray = batchJson.getJSONArray("batchChapters");
					boolean toManager = batchJson.optBoolean("toManager",true);
					
					int len = batchArray.length();
					// A batch with at least one chapter replaces the book's page list. An empty
					// batchChapters array falls through to opening a single chapter.
					if(len > 0){
						ArrayList<DownloadJob> downloadPages = new ArrayList<DownloadJob>();
						for(int i = 0; i < len; i++){
							JSONObject json = batchArray.getJSONObject(i);
							int chapterid = json.getInt("id");
							String downloadURL = json.getString("downloadURL");
							// Creates one job for each chapter entry, keyed by the book id as a
							// string and the chapter id. URL.appendAllParams is applied to each
							// chapter's URL.
							DownloadJob downloadJob = DownloadManager.getInstance().createJob(bookId+"", chapterid, "", URL.appendAllParams(downloadURL));
							downloadPages.add(downloadJob);
						}
						DownloadManager.getInstance().setPages(bookId+"", downloadPages);
						// Message 603 is sent after setPages has stored the jobs. The download
						// screen opens only when toManager is true, which is the default.
						APP.sendEmptyMessage(603);
						if(toManager){
							CartoonUtil.startDownloadActivity(bookId+"","",1,true);
						}
						return;
					}
				}
				
				// The cartoon chapter comes from ChapterId whatever Type is, and defaults to 1.
				int realcatId = jSONObject.optInt("ChapterId",1);
				
				// A book already in the database reopens at its saved position, read as chapter
				// and page from mReadPosition. The requested chapter is ignored in that case.
				if(openListenerBook){
					BookItem bookItem = DBAdapter.getInstance().queryBookID(bookId);
					if(bookItem != null){
                        int[] pos = CartoonUtil.parseOpenPosition(bookItem.mReadPosition);
                        CartoonUtil.openCartoon(bookId,pos[0],pos[1]);
                        return;
                    }
				}
				
				String chap2Path = PATH.cartoonChapterPath(bookId+"", realcatId+"");
				// A chapter already on disk opens at page 1. Otherwise the cached flag is set
				// through CartoonHelper before the same open call.
				if(FILE.isExist(chap2Path)){
                    CartoonUtil.openCartoon(bookId,realcatId,1);
					return;
				}
				CartoonHelper.setCachedFlag(true);
                CartoonUtil.openCartoon(bookId,realcatId,1);
				return;
			}
			
			// A finished download shows a tip and stops. If a task for the path is still
			// registered, it is removed first.
			if (BookDownloadManager.getInstance().isDownloadComplete(bookSavePathName)) {
                if (BookDownloadManager.getInstance().hasTask(bookSavePathName)) {
                    BookDownloadManager.getInstance().removeTask(bookSavePathName);
                }
                APP.showToast(APP.getAppContext().getResources().getString(R.string.book_download_complete_tip));
                return;
            }
			// 打开失败文件删除
			if (FILE.isExist(bookSavePathName) && FILE.isExist(PATH.openFailPath(bookSavePathName)) && Device.getDeviceInfoCode() != -1) {
				FILE.delete(PATH.cacheSuffixPath(bookSavePathName));
				FILE.delete(bookSavePathName);
			}
			// An existing, valid file opens at catId. An invalid file stops the request without a
			// download.
			if (openListenerBook && FILE.isExist(bookSavePathName)) {
				 if (!APP.isFileValid(bookSavePathName)) { return; }
				 APP.openBookWithMode(bookSavePathName, 3);
				 ChapterDownloadManager.openBook(bookSavePathName, catId,true);
				 return;
			}
            if (!SDCARD.isMounted()) {
                APP.showToast(APP.getAppContext().getResources().getString(R.string.tip_sdcard_error));
                return;
            }
			if (!SDCARD.hasEnoughSpace()) {
				APP.showToast(APP.getAppContext().getResources().getString(R.string.storage_not_min_freeSpcae));
				return;
			}
			// 直接下载
			if (type == 1) {
				// An existing file with ignoreFloatDownload false goes to the redownload dialog,
				// which decides whether the file is replaced.
				if (FILE.isExist(bookSavePathName) && !ignoreFloatDownload){
					try {
						JSONObject json = new JSONObject();
						json.put("bookId", bookId);
						json.put("filePathName", bookSavePathName);
						json.put("feeURL", orderUrl);
						json.put("downloadURL", downloadUrl);
						json.put("Version", version);
						json.put("getDrmAuth", getDrmAuth);
						json.put("bookCatalog", bookCatalog);
						showPaidDownloadDialog(json);
					} catch (Exception e) {
					}
					return;
				}
				// With ignoreFloatDownload true, an existing file stops the request unless its
				// book property is null or isZYEpubTrail reports true.
				if (FILE.isExist(bookSavePathName) && ignoreFloatDownload) {
					Book_Property bookProperty = LayoutCore.getFileBookProperty(bookSavePathName);
					if (bookProperty != null && !bookProperty.isZYEpubTrail()) {
						return;
					}
				}
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("getDRMAuth", getDrmAuth);
				params.put("bookVersion", version);
				params.put("resourceName",resourceName);
				params.put("resourceId", resourceId);
				params.put("resourceType", resourceType);
				params.put("resourceVersion", resourceVersion);
				String jobId = BookDownloadManager.getInstance().queueBookDownloadIfAbsent(bookId, bookSavePathName, 0, orderUrl, downloadUrl, params);
				// The tip is shown only when the returned job is neither running nor pending. The
				// book is opened at catId after the event is recorded.
				if (!BookDownloadManager.getInstance().isRunning(jobId) && !BookDownloadManager.getInstance().isPending(jobId)) {
					BookDownloadManager.openWithTip(APP.getAppContext().getResources().getString(R.string.opening_tip), bookSavePathName);
				}
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("bid", bookId +"");
				map.put("cag", "0");
				map.put("cid", "0");
				BEvent.event("down", map);
				ChapterDownloadManager.openBook(bookSavePathName, catId,false);
			} else if (type == 2) {
                // NextCacheMaxNum, when present in Charging, sets the prefetch mode before any
                // chapter is opened or fetched.
                if(jSONObjectCharging != null && jSONObjectCharging.has("NextCacheMaxNum")){
                    ChapterPrefetchManager.getInstance().setPreloadMode(jSONObjectCharging.getInt("NextCacheMaxNum"));
                }

                // A chapter that ChapterLoader says needs no download opens at once, provided the
                // book file is valid.
                if (!ChapterLoader.needsDownload(bookSavePathName, catId)) {
                    if (!APP.isFileValid(bookSavePathName)) { return; }
                    APP.openBookWithMode(bookSavePathName, 3);
                    ChapterDownloadManager.openBook(bookSavePathName, catId,false);
                    return;
                }
				// 下载 章节
				String chap2Path = PATH.chap2Path(bookId, catId);
				// A chapter file already on disk shows the completion tip and stops, without
				// opening the book.
				if(FILE.isExist(chap2Path)){
					LOG.I("ireader2", "do_download chap return");
					APP.showToast(R.string.book_download_complete_tip);
					return;
				}
				// A book with a stored read record is fetched without the order URL. Other books
				// keep the order URL.
				String chapterOrderUrl = ReadRecordStore.getInstance().containsRecord(bookId) ? "" : orderUrl;
				// The progress tip is shown for the chapter's file path before the download
				// starts. The event below has category 1 and carries the chapter id.
				ChapterDownloadManager.showDownloadProgress(APP.getAppContext().getResources().getString(R.string.opening_tip), chap2Path);
				ChapterDownloadManager.getInstance().downloadChapterWithParams(bookId, catId, bookSavePathName, chapterOrderUrl, downloadUrl);
				HashMap<String, String> mapC = new HashMap<String, String>();
				mapC.put("bid", bookId +"");
				mapC.put("cid", catId +"");
				mapC.put("cag", "1");
				BEvent.event("down", mapC);
				ChapterDownloadManager.openBook(bookSavePathName, catId,false);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LOG.E("json","download error");
		}
	}

	/**
	 * 批量下载
	 */
	public void downloadCommands(JSONObject jSONObj) {
		try {
			JSONArray jsonArray = jSONObj.optJSONArray("commands");
			String currentBookId = jSONObj.optString("currentBookId");
			// A missing commands array throws when length() is called. An entry without Data
			// throws in the same way. Both end in the catch below, so the entries after a bad one
			// are not processed.
			for(int i = 0; i < jsonArray.length(); i++){
				JSONObject json = jsonArray.optJSONObject(i).optJSONObject("Data");
				JSONObject jSONObject = json.optJSONObject("DownloadInfo");
				// The book the page is showing is skipped. When currentBookId is absent, optString
				// gives "", which matches no FileId string that is present.
				if(!currentBookId.equals(jSONObject.optString("FileId"))){
					// Each other book is handled by the shared callback's doDownload with
					// openListenerBook false and ignoreFloatDownload true, so nothing opens and
					// existing whole books are not asked about.
					JsBridgeUtil.downloadJsCallback.doDownload(json,false,true);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LOG.E("json","download error");
		}
	}
	
	
	/**
	 * 下载的状态返回给js
	 * @param data
	 */
	public synchronized void notifyDownloadStatus(CustomWebView webView, String action,Bundle data) {
		// A bookid of 0 or a missing bookid, a blank action, or a page that is not ready drops the
		// update. This check comes before the webView checks further down.
		int bookid = data.getInt("bookid", 0);
		if(bookid == 0){
			return;
		}
		if(StringUtils.isNullText(action)){
			return;
		}
		if(webView == null || !webView.isPageReady()){
			return;
		}
		// Each known action becomes a download_book_status call with a fixed status string.
		// Unknown actions send nothing.
		if (action.equals("com.torbedor.iReader.download.Cancel")) {
			if(webView != null){
				webView.loadUrl("javascript:download_book_status(" + bookid + ",'{\"status\":\"download_cancel\"}')");
			}
		} else if (action.equals("com.torbedor.iReader.download.Wait")) {
			if(webView != null){
				webView.loadUrl("javascript:download_book_status(" + bookid + ",'{\"status\":\"download_wait\"}')");
			}
		} else if (action.equals("com.torbedor.iReader.download.Start")) {
			if(webView != null){
				webView.loadUrl("javascript:download_book_status(" + bookid + ",'{\"status\":\"download_start\"}')");
			}
		} else if (action.equals("com.torbedor.iReader.download.Pause")) {
			if(webView != null){
				webView.loadUrl("javascript:download_book_status(" + bookid + ",'{\"status\":\"download_pause\"}')");
			}
		} else if (action.equals("com.torbedor.iReader.download.Error")) {
			webView.loadUrl("javascript:download_book_status(" + bookid + ",'{\"status\":\"download_error\"}')");
		} else if (action.equals("com.torbedor.iReader.download.Finish")) {
			if(webView != null){
				webView.loadUrl("javascript:download_book_status(" + bookid + ",'{\"status\":\"download_finish\"}')");
			}
		} else if (action.equals("com.torbedor.iReader.download.Change")) {
			// The progress value is sent as a string. Example: 42.5 gives
			// {"status":"download_change","data":"42.5"}.
			float percent = data.getFloat("percent", 0);
			JSONObject command = new JSONObject();
			try {
				command.put("status", "download_change");
				command.put("data", String.valueOf(percent));
			} catch (Exception e) {
				return;
			}
			long currentClickTime = SystemClock.uptimeMillis();
			// At most one progress update is sent every 500 ms, using a time stamp shared by all
			// books. Example: with the last update sent at 1000, one at 1400 is dropped and one at
			// 1501 is sent. A dropped update does not move the time stamp.
			if (currentClickTime <= JsBridgeUtil.lastClickTime + 500) {
				return;
			}
			JsBridgeUtil.lastClickTime = currentClickTime;
			
			if(webView != null){
				webView.loadUrl("javascript:download_book_status(" + bookid + ",'" + command.toString() + "')");
			}
		}
	}
	
	
	
	/**
	 * 下载
	 * { 
	 *  "StartIndex":"1", 
	 *  "EndIndex":"33", 
	 *  "Price":"1000", 
	 *  "BookId":"4264", 
	 *  "FileName":"test4264.epub", 
	 *  "BookName":"test4264"
	 *  }
	 * @param jSONObj
	 * @return
	 */
	public boolean addDownloadTask(JSONObject jSONObj) {
		try {
			// All seven keys read here are required, PayURL and DownloadURL included. A missing
			// key makes the method return false.
			int StartIndex = jSONObj.getInt("StartIndex");
			int EndIndex = jSONObj.getInt("EndIndex");
			String Price = jSONObj.getString("Price");
			int BookId = jSONObj.getInt("BookId");
			String PayURL = jSONObj.getString("PayURL");
			String DownloadURL = jSONObj.getString("DownloadURL");
			String saveFile = bookPathOf(jSONObj.getString("FileName"));
			String openFailPathName = PATH.openFailPath(saveFile);
			// 打开失败文件删除
			if (FILE.isExist(openFailPathName) && Device.getDeviceInfoCode() != -1) {
				FILE.delete(PATH.cacheSuffixPath(saveFile));
				FILE.delete(saveFile);
			}
			// addInternalSrcParam may add a parameter to the download URL for this book id before
			// the chapter range is handed to ChapterDownloadManager3.
			String downloadURL = InternalBookLoader.getInstance().addInternalSrcParam(DownloadURL, BookId);
			ChapterDownloadManager3.getInstance().downloadChapters(BookId, Price, StartIndex, EndIndex, PayURL, downloadURL, saveFile);
			// true means only that the range was handed off without an exception. The download
			// itself has not finished.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	
	/** 开始自动下载  */
	public void startDownload(JSONObject jSONObj){
		// When BookDownloadInfo already has a task id, the request is passed to its parseJson.
		// Otherwise it runs through doDownload without opening a book and with the redownload
		// dialog enabled.
		if(BookDownloadInfo.getInstance().hasTaskId()){
			BookDownloadInfo.getInstance().parseJson(jSONObj);
		}else{
			doDownload(jSONObj,false,false);
		}
	}

}
