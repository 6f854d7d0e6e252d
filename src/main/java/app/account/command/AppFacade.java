package app.account.command;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.StringRes;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.net.OnHttpEventListener;

import java.util.Map;

import app.drawable.ToastUtils;
import app.request.RequestHeader;
import executor.BackgroundExecutor;

/**
 * Static access point to the installed {@link AppEnvironment}.
 */
public class AppFacade {
    public static final int MODE_NONE = 0;
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    public static final int MODE_THIRD = 3;

    static public boolean nightModeEnabled = false;

    static public boolean screenFilterEnabled = false;

    static public boolean scrollEnabled = false;

    /** Set while a book waits for its chapter download before it opens (handler code 122). */
    static public boolean openBookChapterPending = false;

    /**
     * Every environment-backed method dereferences this field, so calling one before
     * setEnvironment throws a NullPointerException.
     */
    public static AppEnvironment environment;

    @SuppressLint("StaticFieldLeak")
    public static Activity currentActivity;
    //---------- app package ----------


    public static Context getAppContext() {
        return environment.getAppContext();
    }

    public static Context getRootContext() {
        return environment.getRootContext();
    }

    public static String getPackageName() {
        return environment.getPackageName();
    }

    public static Resources getResources() {
        return environment.getResources();
    }

    public static String getString(@StringRes int resId) {
        return environment.getString(resId);
    }

    public static void showProgressDialog(String text) {
        environment.showProgressDialog(text);
    }

    public static void hideProgressDialog() {
        environment.hideProgressDialog();
    }

    public static int getDisplayWidth() {
        return environment.getDisplayWidth();
    }

    public static int getDisplayHeight() {
        return environment.getDisplayHeight();
    }

    public static String getUserName() {
        return environment.getUserName();
    }

    public static String getUserAvatarUrl() {
        return environment.getUserAvatarUrl();
    }

    public static boolean isAppReady() {
        return environment.isAppReady();
    }

    public static void attachActivity(Activity context) {
        environment.attachActivity(context);
    }

    public static boolean isActivityAlive(Activity activity) {
        return environment.isActivityAlive(activity);
    }

    /**
     * The lock is the AppFacade class; only this method takes it.
     */
    public static synchronized Activity getCurrentActivity() {
        return environment.getCurrentActivity();
    }

    /**
     * Replaces any earlier environment; the last call wins.
     */
    public static void setEnvironment(AppEnvironment environment) {
        AppFacade.environment = environment;
    }

    public static void doNothing() {
        environment.doNothing();
    }

    //---------- app / ui ----------


    public static void setScrollToLeftEnabled(boolean enabled) {
        environment.setScrollToLeftEnabled(enabled);
    }

    public static void setScrollToRightEnabled(boolean enabled) {
        environment.setScrollToRightEnabled(enabled);
    }

    public static void dismissStartupView() {
        environment.dismissStartupView();
    }

    public static boolean hasFeature(String key) {
        return environment.hasFeature(key);
    }

    public static void setPreferenceInt(String key, int value) {
        environment.setPreferenceInt(key, value);
    }

    public static void showToast(String msg, boolean longLength) {
        environment.showToast(msg, longLength);
    }

    /**
     * Both toast overloads here go to ToastUtils directly rather than through the environment.
     */
    public static void showToastById(@StringRes int resId) {
        ToastUtils.showToastResource(resId);
    }

    public static void showToast(CharSequence sequence) {
        ToastUtils.showToast(sequence);
    }

    //---------- network / os / sec ----------

    public static void postData(String url, Map<String, String> body, OnHttpEventListener listener) {
        environment.postData(url, body, listener);
    }

    public static void postFile(String url, Map<String, String> fields, String filePath, OnHttpEventListener listener) {
        environment.postFile(url, fields, filePath, listener);
    }

    public static void getDataCached(boolean useCache, String url, OnHttpsEventCacheListener listener) {
        environment.getDataCached(useCache, url, listener);
    }

    public static int getNetworkType() {
        return environment.getNetworkType();
    }

    public static float getDisplayDensity(Context context) {
        return environment.getDisplayDensity(context);
    }

    public static String getUtdid(Context context) {
        return environment.getUtdid(context);
    }

    public static RequestHeader buildRequest(boolean needToken, Map<String, String> body) {
        return environment.buildRequest(needToken, body);
    }

    //---------- app lifecycle ----------

    public static void initAppState() {
        environment.initAppState();
    }

    public static void resetAppState() {
        environment.resetAppState();
    }

    //---------- handler ----------

    public static Handler getHandler() {
        return environment.getHandler();
    }

    /**
     * The delay is in milliseconds, on the environment's handler.
     */
    public static void postDelayedMillis(long delayMillis, Runnable callback) {
        getHandler().postDelayed(callback, delayMillis);
    }

    /** After the delay, hands the runnable to {@link BackgroundExecutor}. */
    public static void postDelayedExecute(int delayMillis, final Runnable doneChecker) {
        // Only the wait runs on the handler; once it fires, doneChecker is handed to
        // BackgroundExecutor through runOnUiThread.
        getHandler().postDelayed(() -> runOnUiThread(doneChecker), delayMillis);
    }

    public static void postToHandler(Runnable r) {
        getHandler().post(r);
    }

    /**
     * Runs the runnable through {@link BackgroundExecutor}.
     */
    public static void runOnUiThread(Runnable cmd) {
        BackgroundExecutor.execute(cmd);
    }

    //---------- ui utilities ----------

    public static void initStatusBar(Activity activity, int statusColor) {
        environment.initStatusBar(activity, statusColor);
    }

    public static boolean isNightMode() {
        return environment.isNightMode();
    }

    public static void applyScreenFilter(Context context) {
        environment.applyScreenFilter(context);
    }

    //---------- share ----------

    public static void share(String title, String imageUrl, String description, String linkUrl, String sinaDesc, String qzoneTitle, String desc) {
        // The arguments are passed by position, so their order must match AppEnvironment.share
        // even though the parameter names differ.
        environment.share(title, imageUrl, description, linkUrl, sinaDesc, qzoneTitle, desc);
    }

    //---------- book opener ----------

    public static void openBookFromMessage(Message msg) {
        environment.openBookFromMessage(msg);
    }

    /** Handler code 110: opens the book the message names. */
    public static void handleOpenBook(Message msg) {
        openBookFromMessage(msg);
    }

    /** Handler code 120: the book could not be opened, so nothing waits for it any more. */
    public static void onOpenBookFail() {
        openBookChapterPending = false;
    }

    public static boolean isBookExist(String bookId) {
        try {
            return DBAdapter.getInstance().queryBookIDIsExist(Integer.parseInt(bookId));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Stores the book's download status in its shelf record. */
    public static void setBookStatus(String bookId, int status) {
        try {
            BookItem book = DBAdapter.getInstance().queryBookID(Integer.parseInt(bookId));
            if (book != null) {
                book.mDownStatus = status;
                DBAdapter.getInstance().updateBook(book);
            }
        } catch (NumberFormatException e) {
        }
    }

    public static void showMessage(String msg) {
        ToastUtils.showToast(msg);
    }

}
