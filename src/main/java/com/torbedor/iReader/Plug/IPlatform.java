package com.torbedor.iReader.Plug;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torbedor.iReader.Plug.Search.ClearInvalidBookListener;
import com.torbedor.iReader.Plug.Search.LocalSearchBookInfo;
import com.torbedor.iReader.fileDownload.IBookDownloadStatusCallback;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * What the app offers its plugin pages (the search page among them): URLs with the app's
 * parameters, the user, events and tracking, navigation to store pages and books, local books,
 * HTTP requests. The app's side is app.plugin.PluginPlatformBridge.
 */
public interface IPlatform {
    String appendURLParam(String url);
    String appendURLParamWithBasePHP(String url);
    int getAppVersion();
    void downloadEbk3(int type, String bookId, int isOnlyWifi, String oepbookid, boolean isImmediate, HashMap<String, Object> params);
    String getPlugDir();
    String getPlugDir(String pluginName);
    String getURLParamNoSign();
    String getUserName();
    boolean isLoginSuccess();
    void event(String eventType);
    void event(String eventType, int objectInfo);
    void event(String eventType, String objectInfo);
    void event(String eventType, HashMap<String, String> param);
    void gaSendScreen(String screenName);
    void gaEvent(String screenName, String eventName, String eventType, @Nullable Long eventValue);
    void iEventClick(String key, String id, String idType, String idName);
    boolean installPackage(String pakName);
    boolean isPackageInstalled(String pakName);
    void gotoChannel(String channelId);
    void gotoCategory(String cid);
    void gotoRank(String rid);
    void gotoBookDetail(String orgBookId, String bookName, String authorName, String cover);
    void gotoBookDetail(String id, String name, String author, String cover, String pageId);
    void sendMessage(int msgType, String k);
    void showToast(String toast);
    void openWebView2Url(String url, int showNavBar, String rightStr);
    void openWebView2UrlInNewWeb(String url, int showNavBar, String rightStr);
    void parseNativeUrl(String name, String url, boolean isHost, boolean isTessera);
    void login(Fragment fragment, int logbyFromSearch);
    LocalSearchBookInfo[] searchLocalBook(String key);
    void trackClickSearchResultContent(String retKey, String read_id, int readPos);
    boolean isDebug();
    LocalSearchBookInfo getLocalBook(int orgBookId, String bookPath);
    Drawable getLocalBookCover(LocalSearchBookInfo bookInfo);
    void openLocalBook(LocalSearchBookInfo bookInfo, ClearInvalidBookListener clearInvalidBookListener);
    String getSecurityStr(String url);
    String getHostVersion();
    int getDisplayHeight();
    int getDisplayWidth();
    void setBookDownloadStatusChangedListener(IBookDownloadStatusCallback cb);
    String getPlugLibsDir(String pluginName);
    Context getAPPContext();
    void startCaptureActivity(Activity activity);
    void startCaptureActivity(Fragment fragment);
    void startHttpPost(String url, IHttpEvent event);
    void startHttpGet(String url, boolean isShowLoding, IHttpEvent event);
    void track(String key, String... params);
    void track(String key, JSONObject params);
    void trackV2(String key, JSONObject params);
    void trackClickV2(String key, JSONObject params);
    void onActivityPageStart(Activity activity, String pageName);
    void onActivityPageEnd(Activity activity, String pageName);
    void onFragmentPageStart(String pageName);
    void onFragmentPageEnd(String pageName);
    Drawable getCoverDrawable(Context context, int resId, String bookName, String coverPath, String bookPath);
    Drawable getCoverDrawable(Context context, int resId, String bookName, String coverPath, String bookPath, Drawable cd, View v);
}
