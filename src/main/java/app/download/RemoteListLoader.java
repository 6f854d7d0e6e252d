/*
 * Fetches a remote list of downloadable items for a service type and turns each JSON entry into a
 * hidden DownloadInfo2. Each item is registered with DownloadManager, and the list is handed to
 * the callback. load starts an async request whose listener feeds the response text to parseList,
 * and cancel stops it. The callback gets status 5 with the list on success, or 0 with null on a
 * request failure or any parse error.
 */
package app.download;

import net.jalvovia.ApiHttpClient;
import app.http.HttpTask;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.OnHttpEventListener;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 从应用中心获取的可使用数据
 */
public class RemoteListLoader {
	public interface ListCallback {
		void onResult(int status, ArrayList<DownloadInfo2> list);
	}

	public ListCallback callback;
	public ApiHttpClient httpTask;

	public RemoteListLoader(ListCallback callback) {
		this.callback = callback;
	}

	/**
	 * Clears the reference even when no request is running.
	 */
	public void cancel() {
		if (httpTask != null) {
			httpTask.cancel();
		}
		httpTask = null;
	}
	
	public void load(int servType) {
		// Type 0 sends no request and never invokes the callback.
		if (servType == 0) {
			return;
		}
		String url = URL.appendAllParams(URL.SOURCE_URL + servType);
		httpTask = new ApiHttpClient();
		httpTask.setListener(new OnHttpEventListener() {
			@Override
			public void onHttpEvent(HttpTask request, int action, Object obj) {
				// Action 5 carries the response body as a String, and action 0 is reported as a
				// failure; other actions are ignored.
				switch (action) {
				case 5:
					String result = (String) obj;
					parseList(result);

					break;
				case 0:
					if (callback != null) {
						callback.onResult(0, null);
					}
					break;
				}
			}
		});
		httpTask.enqueueAsync(url);
	}

	private void parseList(String ext) {
		try {
			ArrayList<DownloadInfo2> data = new ArrayList<DownloadInfo2>();
			JSONObject jsonTop = new JSONObject(ext);
			JSONArray array = jsonTop.getJSONArray("Result");
			int len = array == null ? 0 : array.length();
			for (int i = 0; i < len; i++) {

				int jsonReadIndex = 0;
				JSONObject obj = array.getJSONObject(i);
				obj.optInt("Hidden", 0);
				// Type, ShowName, FileName and DownloadUrl are required. A missing one throws and
				// ends the whole parse with status 0, but items registered before it stay in
				// DownloadManager.
				int type = obj.getInt("Type");
				int appSrcVer = obj.optInt("ver", 0);
				String taskName = obj.getString("ShowName");
				String fileName = obj.getString("FileName");
				// Names that are not a single path component are skipped without failing the list.
				if (!isPlainFileName(fileName)) {
					continue;
				}
				String imageUrl = obj.optString("ImageUrl", "");
				String downloadUrl = obj.getString("DownloadUrl");
				String desc = obj.optString("Introduce", "");
				String ver = obj.optString("Crc", "");
				String lowLimitVersion = obj.optString("LowLimitVersion", "");
				String size = obj.optString("Size", "");
				
				// Some types get a prefix, e.g. type 9 with "a.ttf" becomes "ko_a.ttf", and the
				// prefixed name feeds both the save path and the font path.
				if (type == 8) {
					fileName = "ru_" + fileName;
				}else if(type == 9){
					fileName = "ko_" + fileName;
				}else if(type == 10){
					fileName = "th_" + fileName;
				} else if (type == 12) {
					fileName = "vi_" + fileName;
				} else if (type == 13) {
					fileName = "es_" + fileName;
				}
				String savePath = FileDownloadConfig.getApkDownloadPath(fileName);
				DownloadInfo2 item = new DownloadInfo2(type, savePath, jsonReadIndex,
						downloadUrl, imageUrl, fileName, size, lowLimitVersion,
						ver, desc, appSrcVer, taskName, true, null);
 
				/**
				 * --------------------分割 字体和皮肤 文件处理------------------------------
				 */
				String realSavePath = "";
				if (DownloadInfo2.isValidType(type)) {
					realSavePath = FileDownloadConfig.getFontPath(fileName);
				} else if (type == 2) {
					realSavePath = FileDownloadConfig.getLocalPath(taskName) + File.separator + "zy.skin";
				}  
				// An item is marked status 4 if the download path exists, or if the font or skin
				// path exists; realSavePath stays empty for other types.
				boolean isDownloaded = FILE.isExist(savePath)||FILE.isExist(realSavePath);
				if (isDownloaded) {
					item.state.status = 4;
				}
				// 应用中心下载项都是隐藏的
			 
				item.hidden = true;
				DownloadManager.getInstance().addTask(item);
				data.add(item);
			}
			if (callback != null) {
				callback.onResult(5, data);
			}
		} catch (Exception e) {
			if (callback != null) {
				callback.onResult(0, null);
			}
		}
	}

	/**
	 * Accepts only a single path component: not null, not "." or "..", and no slash or backslash.
	 */
	private static boolean isPlainFileName(String name) {
		return name != null && !name.equals(".") && !name.equals("..")
				&& name.indexOf('/') < 0 && name.indexOf('\\') < 0;
	}

}
