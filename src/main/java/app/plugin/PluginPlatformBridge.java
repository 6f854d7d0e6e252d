/*
 * Implements the host-side IPlatform interface that plugins call, passing their requests on to
 * host services: URL parameters, account state, analytics events, book-store navigation, local
 * bookshelf search and opening, HTTP GETs and book-cover drawables. An instance is bound to one
 * plugin name, or to none when the host uses it directly. getAPPContext lazily builds one
 * PluginContext per name and stores it in the static mContextMap, which every instance shares;
 * isReadyLoad reads that map and clearPluginContext removes from it. Screen launches go through
 * the two static startActivityForResult wrappers at the end, which return without starting
 * anything when the intent is null.
 */
package app.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Plug.IHttpEvent;
import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.iReader.Plug.Search.ClearInvalidBookListener;
import com.torbedor.iReader.Plug.Search.LocalSearchBookInfo;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.DownloadReceiver;
import com.torbedor.iReader.fileDownload.IBookDownloadStatusCallback;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.nativeBookStore.fragment.MoreListFragment;
import com.torbedor.iReader.online.JavascriptAction;
import com.torbedor.iReader.online.ui.ActivityWeb;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.plugin.PluginWeb;
import com.torbedor.iReader.plugin.fragment.ProxyFragmentActivity;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_HTML;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.FromPage;

import app.book.FileItem;
import app.book.CacheKey;
import app.book.ItemPosition;

import app.bookshelf.PushJumpRouter;
import app.bookshelf.CoverBadgeDrawable;

import app.storage.LocalFileManager;

import document.wps.WpsHelper;

import app.datastore.NativeRouter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import app.util3.BitmapHelper;
import app.util3.PackageUtils;

import cartoon.CartoonUtil;

import org.json.JSONException;
import org.json.JSONObject;

import app.tracking.SensorDataHelper;

import app.chapter.download.BookDownloadManager;

import app.cache.CacheManager;
import app.cache.CacheType;

import app.clock.EventThrottle;

import app.bookdetail3.BookDetailPresenter;

import app.api.RequestSigner;

import app.drawable.BookCoverDrawable;

import app.download3.DownloadTask;

import app.bookshelf.search.BookShelfManager;

import app.stats.EventTracker;

/**
 * 插件平台实现（宿主提供给插件）
 */
public class PluginPlatformBridge implements IPlatform {

    /**
     * Null from the no-argument constructor; a null or empty name makes getAPPContext return the
     * plain application context and makes both isReadyLoad methods return true.
     */
    public              String        mPluginName = null;
    public static final String        PUBLIC_KEY1 = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDNf/Rpgdfom9qA+gxTKiYyKNw6BXjUAtIs9K6sFInwUw7lz+CHpFpRIfaJk4UbhpvkrGPAdqVxw9F2IFARMhbMQAgRf4Qt0h0QuozFzSEIuT2NZ7XtAVnJSKBk+VAUnHSgdZ1RGp7x3YdhW8PF2els9vn+uJ7iFlMlpfzT7r1TXQIDAQAB";
    public static final String        PUBLIC_KEY2 = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC43ybfty3yUYJylo3daJTH9CCqHp0jQBCoyb81qgo2Pkuczv0xrrn74/vml6w8l1xsU5T2CMPZvuijIA84Rkfp1bD8+8vZLRprCSSwtn+cdObkx45uIBWZj5p/JpTErwXFTNZNhi7MxoxwzpNnBK51tTOyycAeCO421FQXq4C/2wIDAQAB";
    public static final String        PUBLIC_KEY3 = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCNmfyIOtU73DFoqN7XHuo9hnBPGVOitnaVf91YNrXwTJLl7pxmRWA0OEd2RWNC/1ajL4Afal4l8kfMMkfLk5ZW884DS6RUiB0rDbvR9B0+3nsEBOfMae7AazP4bj5RlL8SE6trQ/jZqiSa/zHrkAw0viKpIZGB73/4V8GiMITW3QIDAQAB";
    /**
     * Filled lazily by getAPPContext, emptied per name by clearPluginContext and checked by
     * isReadyLoad; because it is static, a context built through one instance is seen by every
     * other instance for the same name.
     */
    public static       HashMap<String, PluginContext> mContextMap = new HashMap<String, PluginContext>();
    public              JavascriptAction mAction;

    /**
     * Binds this bridge to one plugin, so getAPPContext, getPlugDir and isReadyLoad all act on
     * that plugin's entry.
     */
    public PluginPlatformBridge(String pluginName) {
        mPluginName = pluginName;
        mAction = new JavascriptAction(null);
    }

    /**
     * Host-side bridge with no plugin name; getAPPContext then returns the application context.
     */
    public PluginPlatformBridge() {
        mAction = new JavascriptAction(null);
    }

    // 添加公共参数
    @Override
    public String appendURLParam(String url) {
        // Every request parameter common to the app is added by URL.appendAllParams, so plugins
        // need not build them.
        return URL.appendAllParams(url);
    }

    @Override
    public String appendURLParamWithBasePHP(String url) {
        // The argument is treated as a path and prefixed with the fixed API host before the common
        // parameters are added; for example "/list" becomes that host followed by "/list".
        url = "https://api.example" + url;

        return URL.appendAllParams(url);
    }

    /**
     * 是否准备好加载
     */
    public static boolean isReadyLoad(String pluginName) {
        // Because && binds tighter than ||, an empty or null name returns true at once; otherwise
        // both a cached context and the plugin APK file must exist, so a cached context whose APK
        // was deleted yields false.
        return TextUtils.isEmpty(pluginName) || mContextMap.get(pluginName) != null && FILE.isExist(PluginUtil.getAPKPath(pluginName));
    }

    /**
     * 是否准备好加载，同时要求插件的库目录存在
     */
    public boolean isReadyLoad() {
        // Same precedence as the static form, with one more condition: the plugin's library
        // directory inside the app must also exist.
        return TextUtils.isEmpty(mPluginName) || mContextMap.get(mPluginName) != null
                && FILE.isExist(PluginUtil.getAPKPath(mPluginName))
                && FILE.isDirExist(PluginUtil.getLibFileInside(mPluginName));
    }

    /**
     * 清除Context的缓存
     */
    public void clearPluginContext() {
        // After removal, the next getAPPContext call on this plugin builds and caches a fresh
        // PluginContext.
        clearPluginContext(mPluginName);
    }

    /**
     * 删除旧的Context缓存
     */
    public static void clearPluginContext(String pluginName) {
        // An empty name is ignored, so a host-side bridge never removes any entry.
        if (!TextUtils.isEmpty(pluginName)) {
            mContextMap.remove(pluginName);
        }
    }

    @Override
    public int getAppVersion() {
        // A fixed constant is reported rather than a value read from the installed package.
        return 202;
    }

    @Override
    public void downloadEbk3(int type, String bookId, int isOnlyWifi, String oepbookid, boolean isImmediate, HashMap<String, Object> params) {
        // All arguments are passed unchanged to the shared download manager, which owns the queue.
        BookDownloadManager.getInstance().queueChapterDownload(type, bookId, isOnlyWifi, oepbookid, isImmediate, params);
    }

    @Override
    public String getPlugDir() {
        return getPlugDir(mPluginName);
    }

    @Override
    public String getPlugDir(String pluginName) {
        return PluginUtil.getPlugDir(pluginName);
    }

    @Override
    public String getURLParamNoSign() {
        RequestSigner.buildSignedRequest(false, null);
        return URL.getCommonParams();
    }

    @Override
    public String getUserName() {
        // The name comes from the shared Account singleton, so every plugin sees the same user.
        return Account.getInstance().getUserName();
    }

    @Override
    public boolean isLoginSuccess() {
        // Login state is taken only from whether Account holds a token.
        return Account.getInstance().hasToken();
    }

    @Override
    public void event(String eventType) {
        // All four event overloads end in BEvent.firebaseEvent; this form sends an empty string as
        // the object info.
        BEvent.firebaseEvent(eventType, "");
    }

    @Override
    public void event(String eventType, int objectInfo) {
        // The int is sent as decimal text, so 42 becomes "42".
        BEvent.firebaseEvent(eventType, objectInfo + "");
    }

    @Override
    public void event(String eventType, String objectInfo) {
        BEvent.firebaseEvent(eventType, objectInfo);
    }

    @Override
    public void event(String eventType, HashMap<String, String> param) {
        BEvent.firebaseEvent(eventType, param);
    }

    @Override
    public void gaSendScreen(String screenName) {
        BEvent.firebaseScreenEvent(screenName);
    }

    @Override
    public void gaEvent(String screenName, String eventName, String eventType, @Nullable Long eventValue) {
        // A null eventValue is sent as 0. The screen name is stored under "category" and eventType
        // under "label", while eventName becomes the event itself; for example ("home", "tap",
        // "banner", null) sends "tap" with category "home", label "banner" and value 0.
        long value = eventValue == null ? 0 : eventValue;
        Map<String, String> types = new HashMap<>();
        types.put("category", screenName);
        types.put("label", eventType);
        BEvent.firebaseEvent(eventName, types, value);
    }

    @Override
    public void iEventClick(String key, String id, String idType, String idName) {
        BEvent.iEventClick(key, id, idType, idName);
    }

    @Override
    public boolean installPackage(String pakName) {
        // Only the app's store page is opened, and true is returned whatever that call does, so
        // the result does not show that the package got installed.
        PackageUtils.openAppPage(APP.getAppContext(), pakName);
        return true;
    }

    @Override
    public boolean isPackageInstalled(String pakName) {
        return PackageUtils.hasPackage(APP.getAppContext(), pakName);
    }

    @Override
    public void gotoChannel(String channelId) {
        // The channel id goes under "ID" and "TITLE" is set to true before fragment index 6 is
        // shown.
        Bundle args = new Bundle();
        args.putString("ID", channelId);
        args.putBoolean("TITLE", true);
        BookStoreFragmentManager.getInstance().showFragment(6, args, true);
    }

    @Override
    public void gotoCategory(String cid) {
        // categoryId, 分类id(int)
        try {
            Bundle args = new Bundle();
            // Integer.parseInt throws for a null or non-numeric id such as "12a"; the catch below
            // then skips navigation and only prints the stack trace.
            args.putInt("categoryId", Integer.parseInt(cid));
            BookStoreFragmentManager.getInstance().startFragment(4, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入书城自身排行榜
     */
    @Override
    public void gotoRank(String rid) {
        // The rank id is passed under MoreListFragment.SECTION_ID_KEY before fragment index 7 is
        // shown.
        Bundle args = new Bundle();
        args.putString(MoreListFragment.SECTION_ID_KEY, rid);
        BookStoreFragmentManager.getInstance().showFragment(7, args, true);
    }

    @Override
    public void gotoBookDetail(String orgBookId, String bookName, String authorName, String cover) {
        // Passes a null pageId, so the detail screen gets a null mSource and a FromPage built from
        // null.
        gotoBookDetail(orgBookId, bookName, authorName, cover, null);
    }

    @Override
    public void gotoBookDetail(String id, String name, String author, String cover, String pageId) {

        if (EventThrottle.INSTANCE.isViewClickAllowed(2000)) {
            return;
        }

        // String.valueOf on a null id yields the text "null". The lambda returns Unit.INSTANCE
        // because openBookDetailWithType takes a Kotlin function type.
        BookDetailPresenter.Companion.openBookDetailWithType(name, -1, String.valueOf(id), () -> {
            // Runs only when openBookDetailWithType calls it back; it then fills the detail
            // fragment's arguments from the captured parameters.
            Bundle args = new Bundle();
            args.putString("mBookId", String.valueOf(id));
            args.putString("mSource", pageId);
            args.putString(BookDetailFragment.BOOK_NAME_KEY, name);
            args.putString(BookDetailFragment.AUTHOR_KEY, author);
            args.putString(BookDetailFragment.COVER_PATH_KEY, cover);
            // The page id goes into FromPage with two empty strings, so the detail screen can
            // report which page it came from.
            args.putSerializable("FROM_PAGE_INFO", new FromPage(pageId, "", ""));
            // Fragment index 1 is the detail screen target used by both gotoBookDetail overloads.
            BookStoreFragmentManager.getInstance().showFragment(1, args, true);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void sendMessage(int msgType, String k) {
        APP.dispatchMessage(msgType, k);
    }

    @Override
    public void showToast(String toast) {
        APP.showToast(toast);
    }

    @Override
    public void openWebView2Url(String url, int showNavBar, String rightStr) {
        // Common parameters are appended before the URL is handed to Online.openUrl.
        url = appendURLParam(url);
        Online.openUrl(url, showNavBar, rightStr);
    }

    @Override
    public void openWebView2UrlInNewWeb(final String url, final int showNavBar, final String rightStr) {
        // The URL is finished before the UI-thread work is posted, so the lambda only reads final
        // captured values.
        final String url2 = appendURLParam(url);
        final Activity activity = APP.getCurrActivity();
        // With no current activity the call returns and nothing opens.
        if (activity == null) return;
        // runOnUiThread lets plugins call from any thread; on the UI thread it runs at once.
        activity.runOnUiThread(() -> {
            // Book status is cleared before the web screen starts.
            APP.clearBookStatus();
            Intent intent = new Intent(activity, ActivityWeb.class);
            intent.putExtra("url", url2);
            intent.putExtra("naviIndex", showNavBar);
            intent.putExtra("rightStr", rightStr);
            // The result comes back to this activity's onActivityResult with request code 4099.
            safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(activity, intent, 4099);
            Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
        });
    }

    @Override
    public void parseNativeUrl(String name, String url, boolean isHost, boolean isTessera) {
        NativeRouter.parseUrl(name, url, isTessera);
    }

    @Override
    public void login(Fragment fragment, int logbyFromSearch) {
        // Login needs a current activity to build the intent; without one the call returns and
        // nothing opens.
        Activity activity = APP.getCurrActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, LoginActivity.class);
        // The launcher type is always SEARCH, whoever the caller is.
        intent.putExtra("LauncherBy", LauncherByType.SEARCH);
        // With a fragment the result goes to that fragment's onActivityResult, otherwise to the
        // current activity's; logbyFromSearch is the request code in both cases.
        if (fragment == null) {
            safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(APP.getCurrActivity(), intent, logbyFromSearch);
        } else {
            safedk_Fragment_startActivityForResult_6fd6bf7695baae8f1a141a4d4340bbe1(fragment, intent, logbyFromSearch);
        }

        // The transition is applied to the current activity even when the fragment started the
        // screen.
        Util.overridePendingTransition(APP.getCurrActivity(), R.anim.options_panel_enter, R.anim.options_panel_out);

    }

    @Override
    public LocalSearchBookInfo[] searchLocalBook(String key) {
        // prepareSearch is called with the same key before searchBooks, which then returns the
        // matches.
        BookShelfManager.getInstance().prepareSearch(key);
        ArrayList<CacheKey> cacheKeyArrayList = BookShelfManager.getInstance().searchBooks(key);
        // A null or empty match list yields null, not an empty array.
        if (cacheKeyArrayList != null && cacheKeyArrayList.size() > 0) {
            // The array has one slot per match; a null CacheKey leaves its slot null, so callers
            // must skip null entries.
            LocalSearchBookInfo[] retBooks = new LocalSearchBookInfo[cacheKeyArrayList.size()];
            for (int i = 0; i < cacheKeyArrayList.size(); i++) {
                CacheKey bi = cacheKeyArrayList.get(i);
                if (bi != null) {
                    LocalSearchBookInfo si = new LocalSearchBookInfo();
                    // CacheKey fields are mapped by position: timestamp is the ID, prefix the
                    // name, tag the path, suffix the cover, revision the type, inflated the book
                    // id and alias the author.
                    si.mID = bi.timestamp;// ID
                    si.mBookName = bi.prefix;
                    si.mBookPath = bi.tag;
                    si.mCoverPath = bi.suffix;
                    si.mType = bi.revision;//type
                    si.mBookId = bi.inflated;
                    si.mAuthor = bi.alias;
                    // When conversion is needed, author and name are replaced by
                    // core.convertStrFanJian with mode 1; the path fields stay unchanged.
                    if (APP.needConvertChinese()) {
                        si.mAuthor = core.convertStrFanJian(bi.alias, 1);
                        si.mBookName = core.convertStrFanJian(bi.prefix, 1);
                    }
                    // Counts 1 to 3 keep their value as the status, while 0 and any other value
                    // fall into default, which goes on to case 0; for example, count 7 gives
                    // status 4.
                    switch (bi.position.count) {
                        default:
                        case 0:
                            si.mDownloadStatus = 4;
                            break;
                        case 1:
                            si.mDownloadStatus = 1;
                            break;
                        case 2:
                            si.mDownloadStatus = 2;
                            break;
                        case 3:
                            si.mDownloadStatus = 3;
                            break;
                    }
                    // The position offset is used directly as the download percent.
                    si.mDownloadPercent = bi.position.offset;
                    retBooks[i] = si;
                }
            }
            return retBooks;
        } else {
            return null;
        }
    }

    @Override
    public void trackClickSearchResultContent(String retKey, String read_id, int readPos) {
        EventTracker.trackClickSearchResult(retKey, read_id, readPos);
    }

    @Override
    public boolean isDebug() {
        // Only debuggable builds are checked. The result is true only if the file dg.dg in the
        // storage directory holds JSON whose "huidu" field reads "true", for example
        // {"huidu":"true"}.
        if (Util.isApkDebugable(APP.getAppContext())) {
            try {
                File f = new File(SDCARD.getStorageDir() + "dg.dg");
                if (f.exists()) {
                    String result = Util.readJson(SDCARD.getStorageDir() + "dg.dg");
                    if (!TextUtils.isEmpty(result)) {
                        // Malformed JSON throws JSONException, which is caught below, so the
                        // method falls through to false.
                        JSONObject json = new JSONObject(result);
                        String b = json.optString("huidu");
                        return "true".equals(b);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public LocalSearchBookInfo getLocalBook(int orgBookId, String bookPath) {
        // Allocated before the lookup; the fallback branch fills only path and status.
        LocalSearchBookInfo info = new LocalSearchBookInfo();
        BookItem book = DBAdapter.getInstance().queryBookID(orgBookId);
        // With no database row, bookPath is resolved under the books directory; if that file
        // exists, only path and status 4 are returned, and if bookPath is empty or the file is
        // missing the result is null.
        if (book == null) {
            if (!TextUtils.isEmpty(bookPath)) {
                String path = PATH.booksDir() + bookPath;
                if (FILE.isExist(path)) {
                    info.mBookPath = path;
                    info.mDownloadStatus = 4;
                    return info;
                }
            }
            return null;
        }
        info.mBookName = book.mName;
        info.mBookPath = book.mFile;
        info.mCoverPath = book.mCoverPath;
        info.mID = book.mID;
        info.mType = book.mType;
        info.mBookId = book.mBookID;
        // A book carrying the download flag in mDownTotalSize gets status 4 with no task lookup.
        if (CartoonUtil.isDownloadFlag(book.mDownTotalSize)) {
            info.mDownloadStatus = 4;
        } else {
            // A live download task for the file supplies its percent and status.
            DownloadTask task = BookDownloadManager.getInstance().lookupTaskInfo(book.mFile);
            if (task != null) {
                info.mDownloadPercent = (float) task.percent;
                info.mDownloadStatus = task.status;
            } else {
                // With no task, an existing file gives status 4 and a missing one gives null, so a
                // book with neither a task nor a file is reported as absent.
                if (FILE.isExist(book.mFile)) {
                    info.mDownloadStatus = 4;
                } else {
                    return null;
                }
            }
        }
        return info;
    }

    @Override
    public Drawable getLocalBookCover(LocalSearchBookInfo bookInfo) {
        // The drawable uses the type's default cover bitmap and the book name; the cover path in
        // bookInfo is not loaded here.
        CoverBadgeDrawable cde = new CoverBadgeDrawable(APP.getAppContext(), bookInfo.mBookName, BitmapHelper.getDefaultCover(bookInfo.mType), new ItemPosition(0), false, false, ((byte) 3), bookInfo.mType);
        cde.setSmall(false);
        return cde;
    }

    @Override
    public void openLocalBook(LocalSearchBookInfo bookInfo, ClearInvalidBookListener clearInvalidBookListener) {
        // A null info is ignored.
        if (bookInfo == null)
            return;
        // An empty path is resolved again through getLocalBook with an empty path, so only the
        // database lookup by mBookId can succeed; the original bookInfo is replaced by the result.
        if (TextUtils.isEmpty(bookInfo.mBookPath)) {
            bookInfo = getLocalBook(bookInfo.mBookId, "");
            if (bookInfo == null)
                return;
        }
        // A missing file that has a database row without the download flag leads to the clear-book
        // dialog, but only when the current activity is a ProxyFragmentActivity; in every other
        // case opening goes on.
        if (!FILE.isExist(bookInfo.mBookPath)) {
            BookItem book = DBAdapter.getInstance().queryBook(bookInfo.mBookPath);
            if (book != null && !CartoonUtil.isDownloadFlag(book.mDownTotalSize)) {
                Activity activity = APP.getCurrActivity();
                if (activity instanceof ProxyFragmentActivity) {
                    ((ProxyFragmentActivity) activity).showClearBookDialog(bookInfo.mBookPath, clearInvalidBookListener);
                    return;
                }
            }
        }

        Class s = null;
        // Types are checked in order: HTML or CHM opens the HTML reader, PDF uses a class loaded
        // from its plugin, office files go to WPS and return early, and every other type opens the
        // TXT reader.
        if (FileItem.isHtmlType(bookInfo.mType) || FileItem.isChmType(bookInfo.mType)) {
            s = Activity_BookBrowser_HTML.class;
        } else if (FileItem.isPdfType(bookInfo.mType)) {
            // Without the PDF plugin, the user is asked to download it and nothing opens.
            if (!PluginManager.isInstall("pluginwebdiff_pdf")) {
                LocalFileManager.getInstance().confirmPdfDownload(APP.getCurrActivity());
                return;
            }

            try {
                // The newest plugin version is loaded first so its class can be found through the
                // application class loader.
                PluginManager.loadLastVersionDiffPlugin("pluginwebdiff_pdf");
                s = IreaderApplication.getInstance().getClassLoader().loadClass("com.torbedor.iReader.PDF2.ui.ActivityPDF2");
            } catch (Throwable e) {
                // Any Throwable, including a missing class, stops opening after the stack trace is
                // printed.
                e.printStackTrace();
                return;
            }
        } else if (FileItem.isOfficeType(bookInfo.mType)) {
            if (PluginFactory.createPlugin("plugin_office").isInstall(0.0, false)) {
                // If WpsHelper cannot open the document, a failure toast is shown; a missing
                // office plugin brings up the install dialog.
                if (!WpsHelper.openDocument(bookInfo.mBookPath)) APP.showToast(R.string.tip_openbook_fail);
            } else {
                PushJumpRouter.showOfficePluginDialog();
            }
            // Office files never reach openLocalFile.
            return;
        } else {
            s = Activity_BookBrowser_TXT.class;
        }
        // The viewer class chosen above is handed over together with type and path, and
        // LocalFileManager starts it.
        LocalFileManager.getInstance().openLocalFile(APP.getCurrActivity(), bookInfo.mType, bookInfo.mBookPath, s);
    }

    @Override
    public String getSecurityStr(String url) {
        return Security.hash(url);
    }

    @Override
    public String getHostVersion() {
        // Reports the device channel code, not a version number.
        return Device.channelCode;
    }

    @Override
    public int getDisplayHeight() {
        return DeviceInfor.DisplayHeight();
    }

    @Override
    public int getDisplayWidth() {
        return DeviceInfor.DisplayWidth();
    }

    @Override
    public void setBookDownloadStatusChangedListener(IBookDownloadStatusCallback cb) {
        // Registered on the DownloadReceiver singleton, so the callback is shared by the whole
        // app, not held per plugin.
        DownloadReceiver.getInstance().setStatusCallback(cb);
    }

    /**
     * 获取so的目录
     */
    @Override
    public String getPlugLibsDir(String pluginName) {
        // Every pluginName gets the same shared private plugins directory.
        return PATH.privatePluginsDir();
    }

    @Override
    public Context getAPPContext() {
        // An empty name means a host-side caller, which gets the application context.
        if (TextUtils.isEmpty(mPluginName)) {
            return APP.getAppContext();
        }

        // A cached context is reused, so each plugin name builds its context only once until
        // clearPluginContext removes it.
        PluginContext context = mContextMap.get(mPluginName);
        if (context == null) {
            // For a web plugin, clearOldPlugin runs before the first context is built.
            if (PluginUtil.isWebPlugin(mPluginName)) {
                PluginWeb web = (PluginWeb) PluginFactory.createPlugin(mPluginName);
                web.clearOldPlugin();
            }
            // 插件独立的PluginContext
            context = new PluginContext(IreaderApplication.getInstance().getPluginContext());
            // init runs before put, so if init throws nothing is cached and the next call tries
            // again.
            context.init(mPluginName);
            mContextMap.put(mPluginName, context);
        }
        return context;
    }

    @Override
    public void startCaptureActivity(Activity activity) {
        // Android 4.2 的 ZTE 机型不使用转场动画，直接无动画结束当前界面
        if (Build.VERSION.SDK_INT == 17 && !TextUtils.isEmpty(Build.BRAND) && Build.BRAND.equalsIgnoreCase("ZTE")) {
            if (activity instanceof ProxyFragmentActivity) {
                ((ProxyFragmentActivity) activity).finishNoAnim();
            }
        } else {
            // Only the push-left transition is applied here; the capture screen itself is not
            // started by this method.
            Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    // Android 4.2 的 ZTE 机型不使用转场动画，直接无动画结束当前界面
    @Override
    public void startCaptureActivity(Fragment fragment) {
        // Same rule as the Activity overload, with the activity taken from the fragment; a
        // fragment with no activity fails the instanceof test and nothing happens.
        if (Build.VERSION.SDK_INT == 17 && !TextUtils.isEmpty(Build.BRAND) && Build.BRAND.equalsIgnoreCase("ZTE")) {
            Activity activity = fragment.getActivity();
            if (activity instanceof ProxyFragmentActivity) {
                ((ProxyFragmentActivity) activity).finishNoAnim();
            }
        } else {
            Util.overridePendingTransition(fragment.getActivity(), R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    @Override
    public void startHttpPost(String url, IHttpEvent event) {

    }

    @Override
    public void startHttpGet(String url, boolean isShowLoding, IHttpEvent event) {
        // The GET goes through CacheManager into the cache directory with string results
        // requested. The callback's error argument is not read: a Strings result type counts as
        // success, and any other type calls onHttpEventError with code 0 and "error".
        CacheManager.getInstance().enqueueWithOptions(url, PATH.getCacheDir(), isShowLoding, true, CacheType.Strings,
                (url1, filename, type, result, error) -> {
                    if (type != CacheType.Strings) {
                        event.onHttpEventError(0, "error");
                    } else {
                        event.onHttpEventSuccess(result);
                    }
                });
    }

    @Override
    public void track(String key, String... params) {

    }

    @Override
    public void track(String key, JSONObject params) {
        // Takes the JSONObject form; key and params are passed unchanged.
        SensorDataHelper.INSTANCE.trackEventJson(key, params);
    }

    @Override
    public void trackV2(String key, JSONObject params) {
        // Routed to the search-event tracker.
        EventTracker.trackSearchEvent(key, params);
    }

    @Override
    public void trackClickV2(String key, JSONObject params) {
        // Routed to the search invite tracker.
        EventTracker.trackSearchActInvite(key, params);
    }

    @Override
    public void onActivityPageStart(Activity activity, String pageName) {

    }

    @Override
    public void onActivityPageEnd(Activity activity, String pageName) {

    }

    @Override
    public void onFragmentPageStart(String pageName) {

    }

    @Override
    public void onFragmentPageEnd(String pageName) {

    }

    @Override
    public Drawable getCoverDrawable(Context context, int resId, String bookName, String coverPath, String bookPath) {
        if (TextUtils.isEmpty(coverPath)) {
            // With no cover path, the path is built from the book path as coverDir plus the MD5 of
            // that path plus ".jpg", so the same book always maps to the same cover file.
            String md5 = MD5.getMD5(bookPath);
            coverPath = PATH.coverDir() + md5 + ".jpg";
        }
        final String finalCoverPath = coverPath;
        int defaultResId = resId != 0 ? R.drawable.store_item_book_default_cover : resId;
        // The placeholder bitmap's size sets the size the cover is decoded at.
        Bitmap bitmap = VolleyLoader.getInstance().loadBitmap(context, defaultResId, mPluginName);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The cover is looked up in the cache at the placeholder's size; a recycled or missing
        // bitmap starts the async load below.
        Bitmap coverBitmap = VolleyLoader.getInstance().getCachedBitmap(finalCoverPath, width, height);
        final BookCoverDrawable coverDrawable = new BookCoverDrawable(context, null, bitmap, coverBitmap, -1);
        if (BitmapHelper.isBitmapRecycled(coverBitmap)) {
            VolleyLoader.getInstance().get(bookPath, finalCoverPath, new ImageListener() {

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    // A response is applied only if its cache key matches the requested path, so a
                    // late answer for another path cannot replace the cover.
                    if (!BitmapHelper.isBitmapRecycled(response.bitmap) && response.cacheKey.equals(finalCoverPath)) {
                        coverDrawable.setCover(response.bitmap);
                        coverDrawable.invalidateSelf();
                    }
                }

                // Errors are ignored, and the placeholder stays as the cover.
                @Override
                public void onErrorResponse(ErrorVolley error) {

                }

            }, width, height);
        }
        return coverDrawable;
    }

    @Override
    public Drawable getCoverDrawable(Context context, int resId, String bookName, String coverPath, String bookPath, Drawable cd, View v) {
        Bitmap bitmap;
        Bitmap coverBitmap;
        if (TextUtils.isEmpty(coverPath)) {
            String md5 = MD5.getMD5(bookPath);
            coverPath = PATH.coverDir() + md5 + ".jpg";
        }
        if (resId != 0) {
            resId = R.drawable.store_item_book_default_cover;
        }
        // The placeholder is loaded for the plugin before the drawable is built or reused.
        bitmap = VolleyLoader.getInstance().loadBitmap(context, resId, mPluginName);
        // Unlike the first overload, the cached cover is read without a target size.
        coverBitmap = VolleyLoader.getInstance().getCachedBitmap(coverPath);
        final BookCoverDrawable coverDrawable;
        // A passed-in BookCoverDrawable is reused with the new placeholder; anything else, null
        // included, gets a new drawable.
        if (!(cd instanceof BookCoverDrawable)) {
            coverDrawable = new BookCoverDrawable(context, null, bitmap, null, -1);
        } else {
            coverDrawable = (BookCoverDrawable) cd;
            coverDrawable.setBitmap(bitmap);
        }
        final String finalCoverPath = coverPath;
        // The requested path is stored on the drawable, so when a reused drawable is later bound
        // to another book, older responses fail the check below.
        coverDrawable.text = finalCoverPath;
        if (BitmapHelper.isBitmapRecycled(coverBitmap)) {
            // The drawable is reset against the view before the async load starts.
            coverDrawable.reset(v);
            VolleyLoader.getInstance().get(bookPath, coverDrawable.text, new ImageListener() {

                @Override
                public void onErrorResponse(ErrorVolley error) {

                }

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    if (!BitmapHelper.isBitmapRecycled(response.bitmap)) {
                        // Only the response whose key still equals the drawable's current path is
                        // shown, with an animated swap.
                        if (response.cacheKey.equals(coverDrawable.text)) {
                            coverDrawable.setCoverAnimated(response.bitmap, v);
                            coverDrawable.invalidateSelf();
                        }

                    }
                }

            });
        } else {
            // A cached cover is set at once with no animation.
            coverDrawable.setCover(coverBitmap);
            coverDrawable.invalidateSelf();
        }

        return coverDrawable;
    }

    /**
     * Logs the call, then starts the activity for a result; a null intent returns without starting
     * anything.
     */
    public static void safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(Activity activity, Intent intent, int i) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, i);
    }

    /**
     * Fragment version of the wrapper above: same logging and null-intent check, with the result
     * sent to the fragment.
     */
    public static void safedk_Fragment_startActivityForResult_6fd6bf7695baae8f1a141a4d4340bbe1(Fragment fragment, Intent intent, int i) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, i);
    }

}
