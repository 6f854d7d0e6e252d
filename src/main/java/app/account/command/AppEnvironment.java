package app.account.command;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.StringRes;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.net.OnHttpEventListener;

import java.util.Map;

import app.request.RequestHeader;

/**
 * Application services reached through {@link AppFacade}.
 */
public interface AppEnvironment {

    // ---- app
    Context getAppContext();

    Context getRootContext();

    String getPackageName();

    Resources getResources();

    String getString(@StringRes int resId);

    void showProgressDialog(String text);

    void hideProgressDialog();

    int getDisplayWidth();

    int getDisplayHeight();

    String getUserName();

    String getUserAvatarUrl();

    boolean isAppReady();

    void attachActivity(Activity context);

    boolean isActivityAlive(Activity activity);

    Activity getCurrentActivity();

    /**
     * AppEnvironmentImpl leaves this empty.
     */
    void doNothing();

    // ---- UI
    void setScrollToLeftEnabled(boolean enabled);

    void setScrollToRightEnabled(boolean enabled);

    void dismissStartupView();

    boolean hasFeature(String key);

    void setPreferenceInt(String key, int value);

    void showToast(String msg, boolean longLength);

    // ---- network and device
    void postData(String url, Map<String, String> body, OnHttpEventListener listener);

    void postFile(String url, Map<String, String> fields, String filePath, OnHttpEventListener listener);

    /**
     * useCache is passed through unchanged to the implementation.
     */
    void getDataCached(boolean useCache, String url, OnHttpsEventCacheListener listener);

    int getNetworkType();

    float getDisplayDensity(Context context);

    String getUtdid(Context context);

    RequestHeader buildRequest(boolean needToken, Map<String, String> body);

    // ---- app lifecycle
    void initAppState();

    void resetAppState();

    // ---- handler
    Handler getHandler();

    // ---- ui utilities
    void initStatusBar(Activity activity, int statusColor);

    boolean isNightMode();

    void applyScreenFilter(Context context);

    // ---- share
    void share(String title, String imageUrl, String description, String linkUrl,
               String sinaDesc, String qzoneTitle, String description2);

    // ---- book opener
    void openBookFromMessage(Message msg);

}
