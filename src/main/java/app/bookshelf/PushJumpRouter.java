/*
 * Routes incoming jumps (deep-link intents, push bundles and welcome-screen bundles) to web pages,
 * store fragments, plugins, readers and the bookshelf. handleJumpIntent checks the intent URI's
 * prefix and sends it to the matching handler. Push and welcome bundles go to handlePushBundle or
 * handleWelcomeAction, which decode a numeric action string and a JSON data string. Other URIs go
 * to file import through handleContentUri and openBookByPath. Book lists in payloads are parsed
 * into BookResource or LocalBackupFile entries. Each entry is either recorded locally or queued
 * for download, and then message 3004 is sent. Every method is static, and the only shared state
 * is the constant table below.
 */
package app.bookshelf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.PDFBooksAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.activity.ActivitySign;
import com.torbedor.iReader.nativeBookStore.fragment.MoreListFragment;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListChannel;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_HTML;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;
import com.torbedor.read.kt.ActivityTopUpCard;

import app.storage.LocalFileManager;
import app.util3.StringUtils;
import app.util3.PackageUtils;
import app.push2.PushAction;
import app.launcher.CloudNavigator;
import app.launcher.WeixinLinkHandler;
import app.launcher.DialogHelper;
import app.launcher.BookOpener;
import app.jsbridge.DownloadTasks;
import app.push3.PushHelper;
import app.push3.PushManager;
import app.push3.BookListPayload;
import app.push3.BookResource;
import app.download3.LocalBackupFile;
import app.book.FileItem;
import app.download.DownloadInfo2;
import app.update.BookUpdateManager;
import update.SoftUpdate;
import app.tracking.GoogleDeferredDeepLink;
import app.stats.EventLogger;
import ad.preload.SplashAdManager;
import app.bookdetail3.BookDetailPresenter;
import app.chapter.download.BookDownloadManager;
import app.plugin.PdfUnstallPolicy;
import document.wps.WpsHelper;
import cartoon.CartoonUtil;
import plugin.update.PluginUpdater;
import app.filebrowser.BookFileFilter;
import media.MediaUriResolver;
import app.datastore.NativeRouter;
import app.nativelink.StartAppEventHelper;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A stateless static dispatcher. Each public method can be called on its own, but the parse
 * methods must run before the add methods, because the add methods consume the lists the parse
 * methods build.
 */
public class PushJumpRouter {
    /**
     * Action codes that handleWelcomeAction matches by name. handlePushBundle names only 1 and 2
     * and matches its other codes (3, 4, 5) as bare numbers, so those bare numbers mean something
     * different from the constants here.
     */
    public static final int actionOpenPage = 1;
    public static final int actionOpenUrl = 2;
    public static final int actionNoOpScreen = 101;
    public static final int actionNoOpPageAction = 103;
    public static final int actionBookList = 99;
    public static final int actionOpenHome = 100;
    public static final int actionOpenChannel = 104;
    public static final int actionOpenSettings = 102;

    /**
     * Filled once in the static block below. Keys 0 to 2 map to themselves, while keys 3, 4 and 5
     * map to 4, 5 and 3. For example, get(5) returns 3, and a key that was never put returns null.
     */
    public static final SparseArray<Integer> actionCodeMap = new SparseArray<>();

    static {
        actionCodeMap.put(0, 0);
        actionCodeMap.put(1, 1);
        actionCodeMap.put(2, 2);
        actionCodeMap.put(3, 4);
        actionCodeMap.put(4, 5);
        actionCodeMap.put(5, 3);
    }

    /**
     * Builds shelf entries from a JSON array of book objects, or returns null for empty text. The
     * id, name, url, fileName and bookCatalog keys are read with the strict getters, so a missing
     * key throws JSONException, and a non-numeric id throws NumberFormatException. Either
     * exception aborts the whole list.
     */
    public static ArrayList<LocalBackupFile> parseBookList(String json) throws JSONException {

        if (StringUtils.isNullText(json)) {

            return null;
        }

        JSONArray arrayList = new JSONArray(json);
        ArrayList<LocalBackupFile> targetBookList = new ArrayList<LocalBackupFile>();

        final int count = arrayList.length();

        for (int i = 0; i < count; i++) {
            JSONObject object = arrayList.getJSONObject(i);

            if (null != object) {
                LocalBackupFile downFile = new LocalBackupFile();

                //书籍Id
                downFile.fileSize = Integer.parseInt(object.getString("id"));

                //书籍名称
                downFile.fileBaseName = object.getString("name");

                //书籍下载的url地址
                downFile.bookName = object.getString("url");

                downFile.sourcePath = object.getString("fileName");

                JSONObject data = object.getJSONObject("bookCatalog");

                // The catalog type and the inner genre fields are read with the lenient opt
                // getters, so an absent value becomes 0 or an empty string instead of an error.
                if (null != data) {
                    downFile.endOffset = data.optInt("type");
                    JSONObject bookCatalog = data.getJSONObject("data");

                    if (null != bookCatalog) {
                        downFile.version = bookCatalog.optInt("genreId");
                        downFile.checksum = bookCatalog.optString("genreName");
                        downFile.startOffset = bookCatalog.optInt("orderId");
                    }
                }

                // Entries for which isValid returns false are dropped silently, so the returned
                // list can be shorter than the array, or empty.
                if (downFile.isValid()) {
                    targetBookList.add(downFile);
                }
            }
        }

        return targetBookList;
    }


    /**
     * Decodes a push bundle. The action string must parse as an integer, and a missing or
     * non-numeric value throws NumberFormatException. Codes 1, 2, 3, 4 and 5 are handled here, and
     * any other code does nothing.
     */
    public static void handlePushBundle(Activity activity, Bundle bundle) throws JSONException {
        String actionString = bundle.getString("action");
        String data = bundle.getString("data");


        switch (Integer.valueOf(actionString)) {
            case actionOpenPage:
                openPluginPage(activity, PushHelper.parseUrlFromJson(data));
                break;
            case actionOpenUrl:
                JSONObject jsonObject = new JSONObject(data);


                PushAction pushAction = null;
                // A valid nativeUrl object takes priority and opens a native store target. Only
                // when it is absent or invalid does the plain url path run.
                JSONObject nativeUrlObj = jsonObject.optJSONObject("nativeUrl");
                if (nativeUrlObj != null) {
                    pushAction = PushAction.fromJson(nativeUrlObj);
                }
                if (pushAction != null && pushAction.isValid()) {
                    openPushTarget(pushAction.getType(), pushAction.getId(), pushAction.getName());
                } else {

                    // A missing url key falls back to the default book URL, but a url key that is
                    // present and empty stays empty and skips the tracking suffix.
                    String url = jsonObject.optString("url",
                            URL.BOOK_PHP_KEY_4B4_URL);

                    Bundle bd = new Bundle();
                    // For example, a pushMsgId of "42" gives "push_42". If pushMsgId is missing,
                    // the concatenation yields "push_null".
                    String subSource = "push_" + bundle.getString("pushMsgId");
                    bd.putString("recharge_sub_channel", subSource);

                    if (!TextUtils.isEmpty(url)) {
                        StringBuffer buffer = buildQuerySeparator(url);
                        buffer.append("source=").append("operationPosition")
                                .append("&subSource=").append(subSource);
                        url += buffer.toString();
                    }

                    // The native router gets the first chance at the url. The online web page
                    // opens only when the router reports that it did not handle it.
                    if (!NativeRouter.tryOpenUrl(url, "push", true, bd)) {
                        Online.startOnlineUrlWithFlags(activity, url, false, true);
                    }
                }
                break;
            case 3:
                handleLocalAction(activity, data);
                break;
            case 5:
                openOnlineUrl(activity, new JSONObject(data).optString("url", ""));
                break;
            case 4:
                openNativeTarget(activity, DownloadTasks.parseTask(data));
                break;
        }
    }

    /**
     * Records an app-link visit in two places: an info event carrying the url, and the
     * deferred-deep-link reporter with its flag set to false.
     */
    public static void reportAppLink(String url) {
        HashMap<String, String> p = new HashMap<String, String>();
        p.put("url", url);
        EventLogger.logInfo("app", "GA4F_parseAppLinks", p);

        GoogleDeferredDeepLink.reportSchemeUrl(url, false);
    }

    /**
     * Dispatches a local action on the payload type. Types 2 to 9 each map to one helper, and any
     * other type (including the default -1) does nothing.
     */
    public static void handleLocalAction(Activity activity, String data) throws JSONException {
        BookListPayload payload = parseDownloadPayload(data);

        switch (payload.type) {
            case 2:
                checkSoftUpdate(activity);
                break;
            case 3:
                resetPushBadge(activity);
                break;
            case 4:
                // Type 4 adds the payload's books. Its auto flag decides, inside
                // addBooksFromPayload, whether downloads start automatically.
                addBooksFromPayload(activity, payload.auto, payload.books);
                break;
            case 5:
                openHomePage(activity);
                break;
            case 6:
                noOpPageAction(activity);
                break;
            case 7:
                noOpScreenAction(activity);
                break;
            case 8:
                noOpAction(activity);
                break;
            case 9:
                openSettingsPage(activity);
                break;
        }
    }

    public static void openHomePage(Activity activity) {
        DialogHelper.openHome(activity, null);
    }

    public static void openLocalBook(Activity activity, String path) {
        openBookByPath(activity, path);
    }

    /**
     * Parses a download payload. Empty text returns null. Otherwise the type defaults to -1 and
     * auto defaults to 0, and a non-numeric value for either throws NumberFormatException. A
     * missing books array gives an empty list.
     */
    public static BookListPayload parseDownloadPayload(String data) throws JSONException {
        if (StringUtils.isNullText(data)) {

            return null;
        }

        BookListPayload payload = new BookListPayload();
        JSONObject jsonObject = new JSONObject(data);
        String typeString = jsonObject.optString("type", "-1");
        String autoString = jsonObject.optString("auto", "0");
        int auto = StringUtils.isNullText(autoString) ? 0 : Integer.parseInt(autoString);
        int type = StringUtils.isNullText(typeString) ? -1 : Integer.parseInt(typeString);
        JSONArray arrayList = jsonObject.optJSONArray("books");

        int count = (arrayList == null) ? 0 : arrayList.length();

        ArrayList<BookResource> books = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            BookResource resource = new BookResource();

            JSONObject bookObject = arrayList.optJSONObject(i);


            resource.bookFileName = bookObject.optString("name", "");

            // An empty or absent id becomes "0" so that Integer.valueOf does not fail on an empty
            // string. A non-numeric id still throws.
            String bookIdStr = bookObject.optString("id", "");
            if (TextUtils.isEmpty(bookIdStr)) {
                bookIdStr = "0";
            }
            resource.bookId = Integer.valueOf(bookIdStr);
            // Type 3 entries keep only the name, the id and the chapter name, stored in
            // bookFormat. Every other type also carries the url, the file name and the catalog
            // data.
            if (type == 3) {
                resource.bookFormat = bookObject.optString("chapterName", "");
            } else {
                resource.bookUrl = bookObject.optString("url", "");
                resource.resourceUrl = bookObject.optString("fileName", "");
                resource.bookFormat = bookObject.optString("updateinfo", "");
                // For non-type-3 entries, the id parsed from the url replaces the id read above.
                // For example, "...&bid=123&x=1" gives 123.
                resource.bookId = parseBookId(resource.bookUrl);
                JSONObject bookCatalogData = bookObject.optJSONObject("bookCatalog");
                if (bookCatalogData != null) {
                    JSONObject data1 = bookCatalogData.optJSONObject("data");
                    resource.resourceType = bookCatalogData.optInt("type");
                    if (data1 != null) {
                        resource.resourceName = data1.optString("genreName");
                        resource.resourceId = data1.optInt("genreId");
                        resource.resourceVersion = data1.optInt("orderId");
                    }
                }
                // When the url holds no usable bid, the id falls back to the object's "id" field,
                // with 0 when that is absent too.
                if (resource.bookId == 0) {
                    resource.bookId = bookObject.optInt("id", 0);
                }
            }

            books.add(resource);
        }

        payload.auto = auto;
        payload.type = type;
        payload.books = books;

        return payload;
    }


    /**
     * Entry point for a jump intent. A null data URI returns at once, and any exception thrown
     * while routing is printed and swallowed, so a bad intent is simply dropped.
     */
    public static void handleJumpIntent(Activity activity, Intent intent) {
        try {
            Uri uri = intent.getData();
            Bundle extras = intent.getExtras();

            if (uri == null) {

                return;
            }

            String url = uri.toString();

            // Splash ads are turned off before any routing, so they stay off even for the URIs
            // that return early below.
            SplashAdManager.setAdEnabled(false);
            LOG.E("AdLogTemp", "onJump url: " + url);

            // App links on the default domain are only reported and never opened. This check must
            // stay ahead of the generic "http" branch, or those links would be opened as web
            // pages.
            if (url.startsWith("http://" + GoogleDeferredDeepLink.DeepLinkParser.getDefaultDomain()) ||
                    url.startsWith("https://" + GoogleDeferredDeepLink.DeepLinkParser.getDefaultDomain())) {

                reportAppLink(url);

                return;
            }

            // Empty URLs and the two deeplink-host prefixes end here without any action.
            if (StringUtils.isNullText(url) || url.startsWith("http://googledeeplink") || url.startsWith("https://googledeeplink")) {

                return;
            }


            if (url.startsWith("local://CheckUpdateOnline")) {
                resetPushBadge(activity);
            } else if (url.startsWith("local://SoftUpdateCheck")) {
                checkSoftUpdate(activity);
            } else if (url.startsWith("local://SoftDown")) {
                openNativeTarget(activity, DownloadTasks.parseTaskBundle(extras));

            } else if (url.startsWith("local://SoftPage")) {
                String targetUrl = extras.getString("URL");
                // A blank URL extra falls back to the side-app URL, which is the same fallback
                // openOnlineUrl applies.
                openOnlineUrl(activity, StringUtils.isBlank(targetUrl) ? URL.SIDE_APP_URL : targetUrl);

            } else if (url.toLowerCase().startsWith("http")) {
                // The tab index comes from the NaviIndex extra when it is present, and is 0
                // otherwise, including when there are no extras.
                openWebPage(activity, url, extras != null && extras.containsKey("NaviIndex") ? extras.getInt("NaviIndex", 0) : 0);

            } else if (url.toLowerCase().startsWith("three://push/getui")) {
                // Both the getui push URI and the splash URL URI carry their action and data in
                // the extras, so both go to the same bundle handler.
                handlePushBundle(activity, extras);

            } else if (url.toLowerCase().startsWith("splash://url")) {
                handlePushBundle(activity, extras);

            } else if (url.startsWith("local://LBS")) {
                // The LBS action is invoked only when NaviIndex is supplied. Without it the intent
                // is ignored.
                if (extras != null && extras.containsKey("NaviIndex")) {
                    int index = extras.getInt("NaviIndex", 0);
                    noOpLbsAction(activity, extras.getString("Url"), index);
                }
            } else if (url.toLowerCase().startsWith("androidzhangyueireader")) {
                WeixinLinkHandler.handleIntent(intent);
            } else if (url.toLowerCase().startsWith("local://download/notification")) {
                openDownloadManager(activity);
            } else if (url.startsWith("splash://welcome")) {
                handleWelcomeAction(activity, extras);
            } else if (url.startsWith("native://open_commend")) {
                NativeRouter.openNativePage("", extras.getString("GO_URL"));
            } else if (url.startsWith(NativeRouter.SCHEME)) {
                StartAppEventHelper.INSTANCE.reportUrl(url, false);
            } else {
                // Anything not matched by a prefix is treated as a file or content URI to open or
                // import.
                handleContentUri(activity, uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes the given activity and does nothing else.
     */
    public static void closeActivity(Activity activity) {
        activity.finish();
    }

    /**
     * Parses the payload and adds its books with no activity. A payload that parses to null (empty
     * data) cannot be unpacked here.
     */
    public static void downloadBooksFromPayload(String data) throws JSONException {
        BookListPayload payload = parseDownloadPayload(data);
        addBooksFromPayload(null, payload.auto, payload.books);
    }

    public static void openSettingsPage(Activity activity) {
        CloudNavigator.openCloudDefault(activity);
    }

    /**
     * The activity argument is not used; the check runs through SoftUpdate alone.
     */
    public static void checkSoftUpdate(Activity activity) {
        SoftUpdate.checkUpdate();
    }

    public static void openPluginPage(Activity activity, String url) {

        PackageUtils.openUrl(activity, url);
    }

    /**
     * Clears the stored push-update text, zeroes the push counter, cancels the notification with
     * id -1000 and then starts a fresh book update check. The clearing comes first so the check
     * starts from an empty badge state.
     */
    public static void resetPushBadge(Activity activity) {
        SPHelperTemp.getInstance().setString("PUSH_BU_REMOVE_PF", "");
        SPHelperTemp.getInstance().setInt("PUSH_BU_NUM_PF", 0);
        PushManager.getInstance().cancelNotification(-1000);
        BookUpdateManager.getInstance().checkBookUpdates();
    }


    /**
     * Resolves a file or content URI to something the reader can open. A uri with an empty path
     * returns without doing anything.
     */
    public static void handleContentUri(Activity activity, Uri uri) {

//		URI  ===  content://com.android.externalstorage.documents/document/primary:AAD_CN/A.txt
//		uri.getPath() ==== /document/primary:AAA/A.txt
        String path = uri.getPath();
        if (StringUtils.isNullText(path)) {

            return;
        }

        try {
            // Content URIs on Android 11 and above are always imported by copying. Below that, the
            // code first tries the DATA column to find an absolute path.
            if (uri.getScheme().startsWith("content")) {
                //如果Android版本不低于11，就直接导入文件
                if (Util.isAndroidVersionAtLeastR()) {
                    importFileFromUri(activity, uri);
                    return;
                }
                //如果Android版本小于11，就只能尽量获取文件绝对路径
                path = null;
                String[] projection = {MediaStore.Files.FileColumns.DATA};
                Cursor cursor = APP.getAppContext().getContentResolver().query(uri, projection, null, null, null);
                // If the cursor has no rows, path stays null and the import branch below runs. A
                // null cursor throws, which the catch turns into an empty path and so also leads
                // to import.
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                }
                cursor.close();
            }
        } catch (Exception e) {
            path = "";
        }
        //如果绝对路径获取失败，就尽量导入文件
        if (StringUtils.isNullText(path)) {
            importFileFromUri(activity, uri);
            return;
        }
        //如果绝对路径获取成功，直接打开
        openBookByPath(activity, path);
    }

    /**
     * 打开书籍
     *
     * @param activity
     * @param path     文件的绝对路径
     */
    public static void openBookByPath(Activity activity, String path) {
        //文件存在就打开
        if (FILE.isExist(path)) {
            //检查扩展名并打开文件
            FileItem file = new FileItem(new File(path));

            Class<?> clazz;

            // The format decides the reader. CHM uses the HTML browser, PDF and office files go
            // through plugins, and everything else uses the TXT browser unless an EPUB opens as a
            // cartoon.
            if (file.isChm()) {
                clazz = Activity_BookBrowser_HTML.class;
            } else if (file.isPdf()) {
                // Without the PDF plugin, the user is prompted and the file is still added to the
                // local PDF store before returning, so the book is listed even though it is not
                // opened.
                if (!PluginManager.isInstall("pluginwebdiff_pdf")) {
                    showPdfInstallDialog();
                    PDFBooksAdapter.getInstance().addBookToLocalBookStore(path, false);

                    return;
                }

                try {
                    // The PDF activity class is loaded by name only after the latest plugin
                    // version is loaded. Any failure while loading is printed and the book is not
                    // opened.
                    PluginManager.loadLastVersionDiffPlugin("pluginwebdiff_pdf");
                    clazz = IreaderApplication.getInstance().getClassLoader()
                            .loadClass("com.torbedor.iReader.PDF2.ui.ActivityPDF2");
                } catch (Throwable e) {
                    e.printStackTrace();

                    return;
                }
            } else if (file.isOffice()) {
                if (!PluginFactory.createPlugin("plugin_office").isInstall(0.0, false)) {
                    showOfficePluginDialog();
                    return;
                }
                // Office files are opened by the document helper and never reach BookOpener. A
                // failed open only shows a toast.
                if (!WpsHelper.openDocument(file.file.getAbsolutePath())) {
                    APP.showToast(R.string.tip_openbook_fail);
                }
                return;
            } else if (!file.isEpub() || !CartoonUtil.openCartoonFileIfValid(file.getAbsolutePath())) {
                clazz = Activity_BookBrowser_TXT.class;
            } else {
                return;
            }

            // The path is passed together with the chosen reader class and the open mode 6.
            BookOpener.openBook(activity, file.getAbsolutePath(), 6,
                    clazz);
        }
    }


    /**
     * Opens a store target chosen by type, which is matched case-sensitively. An empty id returns
     * before any event is logged. An unknown type logs only the first event and opens nothing.
     */
    public static void openPushTarget(String type, String targetId, String targetName) {
        if (TextUtils.isEmpty(targetId)) {

            return;
        }

        BEvent.gaEvent("NativeStoreActivity", "nativestore", "nativestore_1_push", null);

        if ("bookdetail".equals(type)) {
            final Bundle bundle = new Bundle();
            bundle.putString("mBookId", targetId);
            bundle.putString("TITLE_NAME", targetName);

            // The lambda shows store fragment 1 with the id and title, and is handed to the
            // presenter; when or whether it runs is decided there.
            BookDetailPresenter.Companion.openBookDetailWithType(targetName, -1, targetId, () -> {
                BookStoreFragmentManager.getInstance().showFragment(1, bundle);
                return Unit.INSTANCE;
            });

            BEvent.gaEvent("gcm_push", "open_bdetail", "id_" + targetId, null);
            BEvent.gaEvent("NativeStoreActivity", "bookdetail", "bookdetail_push_" + targetId, null);
        } else if ("list".equals(type)) {
            Bundle bundle = new Bundle();
            bundle.putString(MoreListFragment.SECTION_ID_KEY, targetId);
            bundle.putString("TITLE_NAME", targetName);
            // The list, channel and category types show store fragments 7, 6 and 3 respectively,
            // each keyed by the id under a different bundle key.
            BookStoreFragmentManager.getInstance().showFragment(
                    7, bundle);

            BEvent.gaEvent("gcm_push", "open_list", "id_" + targetId, null);

        } else if ("channel".equals(type)) {
            Bundle bundle = new Bundle();
            bundle.putString("ID", targetId);
            bundle.putString("TITLE_NAME", targetName);
            BookStoreFragmentManager.getInstance().showFragment(
                    6, bundle);
            BEvent.gaEvent("gcm_push", "open_channel", "id_" + targetId, null);

        } else if ("category".equals(type)) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY", targetId);
            bundle.putString("TITLE_NAME", targetName);
            BookStoreFragmentManager.getInstance().showFragment(
                    3, bundle);
            BEvent.gaEvent("gcm_push", "open_category", "id_" + targetId, null);

        } else if ("sign".equals(type)) { // 签到
            // The sign and top-up types open their pages on the current activity, not on a
            // passed-in one, and log no events.
            ActivitySign.openSignPage(APP.getCurrActivity(), "通知");

        } else if ("topupcard".equals(type)) { // 充值中心
            ActivityTopUpCard.Companion.start(APP.getCurrActivity(), null);

        }
    }

    /**
     * An empty or null url falls back to the side-app URL.
     */
    public static void openOnlineUrl(Activity activity, String url) {
        Online.startOnlineURL(activity,
                StringUtils.isNullText(url) ? URL.SIDE_APP_URL
                        : url, true);
    }


    /**
     * Chooses the prompt text from the uninstall policy, given whether the PDF plugin reports
     * installed with the false flag. The fallback text also sets the is_unstall_pdf preference to
     * true.
     */
    public static void showPdfInstallDialog() {
        String tip = "";

        boolean stalled = PluginManager.isInstall("pluginwebdiff_pdf", false);

        if (PdfUnstallPolicy.allowPdfUnstall(stalled)) {
            tip = APP.getString(R.string.pdf_need_unstall);
        } else {
            tip = APP.getString(R.string.tanks_tip_confirm_download_pdf);
            SPHelper.getInstance().setBoolean("is_unstall_pdf", true);
        }

        APP.showAlertDialog(APP.getString(R.string.tanks_tip), tip, R.array.alert_btn_d, new ListenerDialogEvent() {
            @Override
            public void onEvent(int which, Object p1, Object p2, int buttonType) {
                // The install prompt opens only for button 1 with a true first payload.
                if (which == 1 && (Boolean) p1) {
                    DialogHelper.showPdfInstallPrompt(APP.getCurrActivity());
                }
            }
        }, null);
    }

    /**
     * Returns only the separator needed before appending a query parameter. "h/p" gives "?",
     * "h/p?x=1" gives "&", and "h/p?" gives an empty buffer because the url already ends at the
     * "?".
     */
    public static StringBuffer buildQuerySeparator(String url) {
        StringBuffer buffer = new StringBuffer();
        String trimUrl = url.trim();
        int last = trimUrl.length();
        int lastIndex = trimUrl.indexOf("?");
        if (lastIndex > -1) {
            //url的最后一个字符是否为?
            if (--last != lastIndex) {
                //不是:
                buffer.append("&");
            }
        } else {
            //url不包含 ?
            buffer.append("?");
        }
        return buffer;
    }

    public static void openDownloadManager(Activity activity) {
        DialogHelper.openDownloadPage(activity, null);
    }

    /**
     * Decodes a welcome bundle using the named action codes. A missing or non-numeric action
     * throws NumberFormatException, and unmatched codes do nothing.
     */
    public static void handleWelcomeAction(Activity activity, Bundle bundle) throws JSONException {
        String actionString = bundle.getString("action");
        String data = bundle.getString("data");
        switch (Integer.valueOf(actionString)) {
            case actionOpenPage:
                openPluginPage(activity, new JSONObject(data).optString("url",
                        URL.BOOK_PHP_KEY_4B4_URL));
                break;
            case actionOpenUrl:
                Online.startOnlineUrlWithFlags(activity, new JSONObject(data).optString("url",
                        URL.BOOK_PHP_KEY_4B4_URL), false, true);
                break;
            case actionOpenHome:
                openHomePage(activity);
                break;
            case actionOpenSettings:
                openSettingsPage(activity);
                break;
            // Code 101 goes to noOpScreenAction and code 103 goes to noOpAction.
            case actionNoOpScreen:
                noOpScreenAction(activity);
                break;
            case actionNoOpPageAction:
                noOpAction(activity);
                break;
            case actionBookList:
                // A parse that yields null or an empty list adds nothing and sends no shelf
                // message.
                ArrayList<LocalBackupFile> backupFiles = parseBookList(data);

                if (backupFiles != null && !backupFiles.isEmpty()) {
                    addBookList(activity, backupFiles);
                }

                break;
            case actionOpenChannel:
                openBookListChannel(activity);
                break;
        }
    }


    /**
     * Copies the content behind a uri into the work directory, adds it to the shelf and opens it.
     * The work runs in the background with a progress dialog, and every exit path hides that
     * dialog.
     */
    public static void importFileFromUri(Activity activity, Uri uri) {
        if (uri == null) {
            return;
        }
        APP.initProgressDialog();
        APP.runOnBackground(() -> {
            ArrayList<FileItem> tmpList = new ArrayList<>();
            try {
                String name = uri.getLastPathSegment();
                String tmpName = "";
                LOG.info("file name: " + name);
                if (name == null) {
                    APP.hideProgressDialog();
                    return;
                }
                // A segment with no extension may be a media document id. For "image:42", the
                // image table is queried with _ID 42, and if that finds nothing the uri's own
                // _display_name is tried.
                if (!name.contains(".")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && MediaUriResolver.isMediaDocument(uri)) {
                        String[] ids = DocumentsContract.getDocumentId(uri).split(":");
                        String type = ids[0];
                        Uri contentUri = null;
                        switch (type) {
                            case "image":
                                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                break;
                            case "video":
                                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                                break;
                            case "audio":
                                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                                break;
                            default:
                                contentUri = MediaStore.Files.getContentUri("external");
                                break;
                        }
                        String selection = MediaStore.Images.Media._ID + "=?";
                        String selectionArgs[] = new String[]{ids[1]};
                        String displayName = MediaUriResolver.queryColumn(APP.getAppContext(), contentUri, selection, selectionArgs);
                        if (displayName == null) {
                            Cursor cursor = null;
                            try {
                                cursor = APP.getAppContext().getContentResolver().query(uri, null, null, null, null);
                                if (cursor != null && cursor.moveToFirst()) {
                                    int index = cursor.getColumnIndex("_display_name");
                                    displayName = cursor.getString(index);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                        }
                        // keep the original segment when no display name could be resolved
                        if (displayName != null) {
                            name = displayName;
                        }
                    }
                }
                // Only names that have an extension are filtered. "primary:Books/a.epub" is cut to
                // "a.epub" and its extension "epub" is checked, and an unsupported extension ends
                // with a toast.
                if (name.contains(".")) {
                    name = name.substring(name.lastIndexOf(File.separator) + 1);
                    final BookFileFilter bookFileFilter = new BookFileFilter(BookFileFilter.BOOK_EXTENSIONS, false);
                    tmpName = name.substring(name.lastIndexOf(".") + 1);
                    if (!bookFileFilter.isAcceptedName(tmpName)) {
                        APP.showToast(R.string.tip_openbook_fail_nosupport);
                        APP.hideProgressDialog();
                        return;
                    }
                }
                // A leading "primary:" is removed, so "primary:a.txt" becomes "a.txt".
                String fileName = name.startsWith("primary:") ? name.replaceFirst("primary:", "") : name;
                InputStream inputStream = APP.getAppContext().getContentResolver().openInputStream(uri);
                // A name without an extension gets ".txt" added, so a segment "notes" is saved as
                // "notes.txt" in the work directory.
                String path = PATH.getWorkDir() + fileName + (StringUtils.isBlank(tmpName) ? ".txt" : "");
                if (FILE.writeFile(inputStream, path)) {
                    tmpList.add(new FileItem(new File(path)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If nothing was written, only the dialog is hidden. Otherwise the single copied file
            // is added to the shelf and then opened once the batch finishes.
            if (!tmpList.isEmpty()) {
                LocalFileManager.getInstance().addToShelf(tmpList, new LocalFileManager.BatchListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onItemProcessed(FileItem file) {
                    }

                    @Override
                    public void onFinished(ArrayList<FileItem> addedShelfFileList, int status) {
                        APP.hideProgressDialog();
                        // The toast text embeds the status value reported by the batch, then
                        // message 10110 is sent before the first file is opened.
                        APP.showToastMessage(Html.fromHtml(String.format(APP.getString(R.string.file_tip_add2shelf), status)));
                        Message msg = Message.obtain();
                        msg.what = 10110;
                        APP.sendMessage(msg);
                        openLocalBook(activity, tmpList.get(0).getAbsolutePath());
                    }
                }, true, false);
            } else {
                APP.hideProgressDialog();
            }
        });
    }

    public static void openWebPage(Activity activity, String url, int type) {
        Online.startOnlineUrlAtIndex(activity, url, type);
    }

    public static void openNativeTarget(Activity activity, DownloadInfo2 task) {
        PluginUpdater.downloadTask(activity, task);
    }

    /**
     * Adds payload books to the shelf. A device info code of 3 counts as a pad, and on a pad
     * downloads start automatically even when auto is not 1.
     */
    public static void addBooksFromPayload(Activity activity, int auto, ArrayList<BookResource> books) {
        boolean isPad = Device.getDeviceInfoCode() == 3;

        for (BookResource resource : books) {
            // Books already in the database under their local path are skipped, so repeated
            // payloads do not add duplicates.
            BookItem item = DBAdapter.getInstance().queryBook(resource.getLocalPath());

            if (item != null) {
                continue;
            }

            try {
                // A type-two resource is recorded as a cartoon book by its id. A file that already
                // exists on disk is inserted as a finished local book (type 9, no pending
                // download).
                if (CartoonUtil.isTypeTwo(resource.resourceType)) {
                    CartoonUtil.queryOrCreateCartoonBook(String.valueOf(resource.bookId), 1, 1);
                    continue;
                } else if (FILE.isExist(resource.getLocalPath())) {
                    BookItem book = new BookItem();
                    book.mFile = resource.getLocalPath();
                    book.mName = FILE.getNameNoPostfix(book.mFile);
                    book.mCoverPath = PATH.coverJpgOfName(book.mFile);
                    book.mBookID = resource.bookId;
                    book.mDownStatus = 0;
                    book.mReadTime = System.currentTimeMillis();
                    book.mClass = ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;
                    book.mType = 9;
                    book.mDownTotalSize = 0;
                    DBAdapter.getInstance().insertBook(book);
                    continue;
                }
            } catch (Exception e) {
            }

            HashMap<String, Object> extendInfo = new HashMap<>();
            extendInfo.put("getDRMAuth", false);
            extendInfo.put("bookVersion", 0);
            extendInfo.put("resourceName", resource.resourceName);
            extendInfo.put("resourceId", resource.resourceId);
            extendInfo.put("resourceType", resource.resourceType);
            extendInfo.put("resourceVersion", resource.resourceVersion);

            // Only books that are neither stored nor present on disk reach the chapter download
            // queue, carrying the catalog fields as extra info.
            BookDownloadManager.getInstance().queueChapterDownload(resource.bookId,
                    resource.getLocalPath(), 0, resource.bookUrl, auto == 1 || isPad, extendInfo);
        }

        // Message 3004 is sent once after the loop, even when every book was skipped.
        Message message = new Message();
        message.what = 3004;
        APP.sendMessage(message);
    }

    /**
     * Does the same as addBooksFromPayload for entries from parseBookList, reading fileSize as the
     * id and bookName as the url, and it always queues downloads with auto-start set to true.
     */
    public static void addBookList(Activity activity, ArrayList<LocalBackupFile> books) {
        for (LocalBackupFile resource : books) {
            String localPath = resource.getLocalPath();
            BookItem item = DBAdapter.getInstance().queryBook(localPath);

            if (item != null) {
                continue;
            }

            try {
                if (CartoonUtil.isTypeTwo(resource.endOffset)) {
                    CartoonUtil.queryOrCreateCartoonBook(String.valueOf(resource.fileSize), 1, 1);
                    continue;
                } else if (FILE.isExist(localPath)) {
                    BookItem book = new BookItem();
                    book.mFile = localPath;
                    book.mName = FILE.getNameNoPostfix(book.mFile);
                    book.mCoverPath = PATH.coverJpgOfName(book.mFile);
                    book.mBookID = resource.fileSize;
                    book.mDownStatus = 0;
                    book.mReadTime = System.currentTimeMillis();
                    book.mClass = ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;
                    book.mType = 9;
                    book.mDownTotalSize = 0;
                    DBAdapter.getInstance().insertBook(book);
                    continue;
                }
            } catch (Exception e) {
            }

            HashMap<String, Object> extendInfo = new HashMap<>();
            extendInfo.put("getDRMAuth", false);
            extendInfo.put("bookVersion", 0);
            extendInfo.put("resourceName", resource.checksum);
            extendInfo.put("resourceId", resource.version);
            extendInfo.put("resourceType", resource.endOffset);
            extendInfo.put("resourceVersion", resource.startOffset);

            BookDownloadManager.getInstance().queueChapterDownload(resource.fileSize,
                    localPath, 0, resource.bookName, true, extendInfo);
        }

        Message message = new Message();
        message.what = 3004;
        APP.sendMessage(message);
    }

    /**
     * The transition override comes after startActivity, because the animation applies to the
     * activity just started.
     */
    public static void openBookListChannel(Activity activity) {
        Intent intent = new Intent(activity, ActivityBookListChannel.class);
        startActivityWithLog(activity, intent);
        Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Asks whether to install the office plugin. On button 1 the choice is logged as 1 or 0, and
     * the install prompt opens only when the choice is true.
     */
    public static void showOfficePluginDialog() {
        String title = APP.getString(R.string.tanks_tip);
        String msg = APP.getString(R.string.tanks_tip_confirm_download_office);

        APP.showAlertDialog(title, msg, R.array.alert_btn_d, new ListenerDialogEvent() {
            @Override
            public void onEvent(int which, Object p1, Object p2, int buttonType) {
                if (which == 1) {
                    boolean result = (Boolean) p1;
                    if (result) {
                        DialogHelper.showOfficeInstallPrompt(APP.getCurrActivity());
                    }

                    //加打点
                    BEvent.event("officePlugin.popin", result ? 1 : 0);
                }
            }
        }, null);
    }

    /**
     * Reads the bid parameter from a url. "a?x=1&bid=77&y=2" gives 77. A bid at the very end with
     * no following "&" gives 0, as does a url without "&bid=". A non-numeric value is printed and
     * also gives 0.
     */
    public static int parseBookId(String url) {
        int bookId = 0;
        if (TextUtils.isEmpty(url)) {
            return bookId;
        }
        try {
            String param = "&bid=";
            int start = url.indexOf(param);
            if (start != -1) {
                String tmpString = url.substring(start + param.length());
                int end = tmpString.indexOf('&');
                if (end > 0) {
                    bookId = Integer.parseInt(tmpString.substring(0, end));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bookId;
    }

    /**
     * The no-op actions accept their arguments and deliberately leave every routed code that
     * reaches them without effect.
     */
    public static void noOpAction(Activity activity) {
    }

    public static void noOpLbsAction(Activity activity, String url, int type) {
    }

    public static void noOpScreenAction(Activity activity) {
    }

    public static void noOpPageAction(Activity activity) {
    }

    /**
     * Writes a fixed debug line through Logger before the null check, then starts the intent on
     * the activity. A null intent is logged but never started.
     */
    public static void startActivityWithLog(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
