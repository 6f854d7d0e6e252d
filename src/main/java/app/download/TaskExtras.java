/*
 * Keeps string key-value extras for a download task, serialized to JSON for the Ext column and
 * rebuilt by fromJson. The install and second-management flags are stored as "1"/"0" and the
 * ireader flag as "true"/"false", and the getters compare against those forms. The static methods
 * handle install callbacks: callbackOnInstall finds a task in state 4 whose package matches,
 * deletes its file and reports the install through sendCallback.
 */
package app.download;

import android.text.TextUtils;

import net.jalvovia.ApiHttpClient;
import executor.BackgroundExecutor;
import app.http.HttpTask;
import app.util3.StringUtils;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.OnHttpEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONObject;

/**
 * 下载任务扩展属性
 * 
 */
public class TaskExtras { 
	public final static String KEY_IS_INSTALL = "IsInstall";
	public final static String KEY_APK_PACKAGE_NAME = "ApkPackageName";
	public final static String KEY_IS_2_MANAGER = "Is2Manager";
	public final static String KEY_VERSION = "version";
	public final static String KEY_VERSION_CODE = "versioncode";
	/**
	 * Same key string as KEY_CALLBACK_URL, so both constants read and write one entry.
	 */
	public final static String KEY_CALLBACK = "callback_url";
	public final static String KEY_CALLBACK_URL = "callback_url";
	public final static String KEY_IREADER = "ireader";
	public HashMap<String, String> values = new HashMap<String, String>();

	/**
	 * Throws NumberFormatException if the stored value is not an integer; fromJson and setAll
	 * always store a decimal number.
	 */
	public int getVersionCode(){
		if(values.containsKey(KEY_VERSION_CODE)){
			return Integer.parseInt(values.get(KEY_VERSION_CODE));
		}
		return 0;
	} 
	public void remove(String code) {
		values.remove(code);

	}
	/**
	 * Matches the String.valueOf(boolean) form written by setAll and fromJson, ignoring case.
	 */
	public boolean isIreader(){
		if(values.containsKey(KEY_IREADER)){
			return values.get(KEY_IREADER).equalsIgnoreCase("true"); 
		}
		return false;
	}
	/**
	 * 获取此下载资源是否是二次管理
	 */
	public boolean isTwoManager() {
		if (values.containsKey(KEY_IS_2_MANAGER)) {
			 return values.get(KEY_IS_2_MANAGER).equals("1");
		}
		return false;
	}

	public void put(String code, String value) {
		values.put(code, value);

	}

	public boolean isInstall() {
		if (values.containsKey(KEY_IS_INSTALL)) {
			return values.get(KEY_IS_INSTALL).equals("1");
		}
		return false;
	}

	/**
	 * 获取应用包名
	 */
	public String getApkPackageName() {
		if (values.containsKey(KEY_APK_PACKAGE_NAME)) {
			return values.get(KEY_APK_PACKAGE_NAME);
		} else {
			return "";
		}
	}

	/**
	 * A blank key and an absent key both give an empty string.
	 */
	public String get(String key) {
		if (StringUtils.isBlank(key)) {
			return "";
		}
		if (values.containsKey(key)) {
			return values.get(key);
		} else {
			return "";
		}
	}

	/**
	 * 应用安装成功后回调
	 */
	public static void callbackOnInstall(final String packageName) {

		if (StringUtils.isNullText(packageName)) {
			return;
		}

		// Runs off the calling thread and checks only tasks in state 4. The loop stops at the
		// first package match and sends the callback only if that task has a callback URL.
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try {

					ArrayList<DownloadTask> downs = DownloadManager.getInstance()
							.getTasksByState(4);
					int size = downs == null ? 0 : downs.size();
					for (int i = 0; i < size; i++) {
						DownloadTask item = downs.get(i);
						if (item.info2 != null && item.info2.extra != null) {
							String apkPkName = item.info2.extra
									.getApkPackageName();

							if (!StringUtils.isBlank(apkPkName)
									&& apkPkName.equals(packageName)) {
								// The file is deleted even when no callback URL follows.
								FILE.delete(item.info2.state.savePath);
								String callbackUrl = item.info2.extra
										.get(KEY_CALLBACK);
								if (StringUtils.isNullText(callbackUrl)) {
									return;
								}
								sendCallback(callbackUrl, "install");
								return;
							}
						}

					}
				} catch (Exception e) {

				}

			}
		});

	}

	public static void sendCallback(String url, String action_type) {
		if (StringUtils.isNullText(url)) {
			return;
		}
		// Appends the action as an extra query parameter, so url must already hold a query string;
		// the response is ignored.
		String apiStr = url + "&app_callback_type=" + action_type;
		ApiHttpClient client = new ApiHttpClient();
		client.setListener(new OnHttpEventListener() {
			@Override
			public void onHttpEvent(HttpTask request, int action, Object obj) {}
		});
		client.enqueueAsync(URL.appendAllParams(apiStr));
	}

	/**
	 * An empty map gives an empty object; null is returned only if building the object throws.
	 */
	public JSONObject toJson() {
		try {
			JSONObject json = new JSONObject();
			if (values != null && !values.isEmpty()) {
				Set<Entry<String, String>> entries = values.entrySet();
				Iterator<Entry<String, String>> it = entries.iterator();
				while (it != null && it.hasNext()) {
					Entry<String, String> entry = it.next();
					json.put(entry.getKey(), entry.getValue());
				}

			}
			return json;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null; 
	}

	/**
	 * Flags become "1"/"0", ireader becomes "true"/"false", and appCode is stored as a decimal
	 * string.
	 */
	public final void setAll(String callbackUrl, String apkPackageName,
			final String appVer, int appCode, boolean ireader, boolean isInstall, boolean is2Manager) { 
		put(KEY_IS_INSTALL, isInstall?"1":"0");
		put(KEY_APK_PACKAGE_NAME, apkPackageName);
		put(KEY_IS_2_MANAGER, is2Manager?"1":"0");
		put(KEY_VERSION, appVer);
		put(KEY_VERSION_CODE, String.valueOf(appCode));
		put(KEY_VERSION, appVer);
		put(KEY_IREADER, String.valueOf(ireader));
		put(KEY_CALLBACK, callbackUrl);
	}

	/**
	 * A null input gives empty extras. Otherwise every known key is written with a default,
	 * IsInstall defaulting to "1", so a task lacking that key reads true from isInstall. Keys not
	 * listed here are dropped.
	 */
	public static TaskExtras fromJson(JSONObject json) {
		TaskExtras extras = new TaskExtras();
		if (json == null) {
			return extras;
		}
		try {
			String isInstall = json.optString(KEY_IS_INSTALL,"1");
			String apkPackageName = json.optString(KEY_APK_PACKAGE_NAME,"");
			String is2Manager = json.optString(KEY_IS_2_MANAGER,"");
			String version = json.optString(KEY_VERSION);
			int versionCode = json.optInt(KEY_VERSION_CODE);
			// optBoolean accepts a JSON boolean or its string form.
			boolean ireader = json.optBoolean(KEY_IREADER, false);
			String callbackUrl = json.optString(KEY_CALLBACK,"");
			
			
			// The diff-update pair is copied only when isDiffUpdate is non-empty.
			String diffUpdate = json.optString("isDiffUpdate");
			if (!TextUtils.isEmpty(diffUpdate)) {
				extras.put("isDiffUpdate", diffUpdate);
				String updateUrl = json.optString("updateURL");
				extras.put("updateURL", updateUrl);
			}
			
			extras.put(KEY_IS_INSTALL, isInstall);
			extras.put(KEY_APK_PACKAGE_NAME, apkPackageName);
			extras.put(KEY_IS_2_MANAGER, is2Manager);
			extras.put(KEY_VERSION, version);
			extras.put(KEY_VERSION_CODE, String.valueOf(versionCode));
			extras.put(KEY_VERSION, version);
			extras.put(KEY_IREADER, String.valueOf(ireader));
			extras.put(KEY_CALLBACK, callbackUrl);
		} catch (Exception e) {

			e.printStackTrace();
		}
		return extras;
	}
}
