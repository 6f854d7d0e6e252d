/*
 * Opens books that are requested by id, name or deep link, and downloads books on request. An open
 * first checks for cartoons, then for a local file under the books folder or from the database,
 * and otherwise asks the server for trial or detail data. The request callbacks pass that data
 * through the static dispatch helpers to the private whole-book or per-chapter handlers. Those
 * handlers start the reader if it is not open yet, queue downloads, and report the outcome as
 * deep-link and detail-page events. Download requests report back through app messages that carry
 * the book id, and every entry point works on the single instance from getInstance.
 */
package app.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean;
import com.torbedor.iReader.nativeBookStore.model.DeepLinkTrialBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventOpenBookInfoError;
import com.torbedor.read.kt.model.OpenBookModel;
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead;
import com.torbedor.read.kt.statistic.model.EnterBookDetailPage;
import com.torbedor.read.kt.statistic.model.FromPageParam;
import com.torbedor.read.kt.statistic.model.tech.ReadModelFunKt;

import app.config.InternalBookLoader;

import app.bookdetail3.BookDetailRemoteRepository;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import app.clock.ActivityStack;

import cartoon.CartoonUtil;

import app.download2.CartoonHeadManager;

import app.tracking.SensorDataHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import reading.vip.VipJumper;

import app.stats.EventLogger;
import app.stats.EventTracker;
import app.stats.FromPageHelper;

import app.api.DownloadService;

import app.account.command.AppFacade;

import app.chapter.download.BookDownloadManager;
import app.chapter.download.ChapterDownloadManager;
import app.chapter.download.ChapterDownloadManager3;

import app.permission.PermissionUtils;

import app.download3.DownloadTask;
import app.download3.DownloadTask2;

import app.drawable.SettingKeys;

import app.util3.StringUtils;

import app.bus.ReportHelper;

// Opens and downloads books requested by id or deep link.
public class DeepLinkBookOpener {

    /**
     * TYPE values are compared with the book type from the model, trial bean or detail body.
     * TYPE_EBK3 selects the ".ebk3" suffix, and every other non-cartoon type selects ".epub".
     * FEE_TYPE values are compared with a response's fee unit: 10 leads to a whole-book download
     * and 20 to a per-chapter one. Any other unit is dropped, with no download and no report.
     */
    public static final int TYPE_EPUB = 1;
    public static final int TYPE_EBK3 = 0;
    public static final int FEE_TYPE_PAID = 20;
    public static final int TYPE_CARTOON = 2;
    public static final int TYPE_INVALID = -1;
    public static final int FEE_TYPE_FREE = 10;

    /**
     * Holder idiom: the JVM initialises this nested class, and so builds the instance, only when
     * getInstance first reads it.
     */
    public static class InstanceHolder {
        public static DeepLinkBookOpener INSTANCE = new DeepLinkBookOpener();
    }

    public static DeepLinkBookOpener getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public boolean isLoggedIn() {
        return VipJumper.takePending();
    }

    /**
     * Opens with no extra data. It chains through the extra variant to the source variant, which
     * receives an empty source.
     */
    public void openBookInActivity(Activity activity, int bookType, String bookId,
            String bookName, int requestCode, String deepLinkUrl, int chapterId) {
        openBookInActivityWithExtra(activity, bookType, bookId, bookName, requestCode,
                deepLinkUrl, chapterId, null);
    }

    public void openBookInActivityWithExtra(Activity activity, int bookType, String bookId,
            String bookName, int requestCode, String deepLinkUrl, int chapterId,
            String extra) {
        openBookInActivityWithSource(activity, bookType, bookId, bookName, requestCode,
                deepLinkUrl, "", chapterId, extra);
    }

    public void openBookInActivityWithSource(Activity activity, int bookType, String bookId,
            String bookName, int requestCode, String deepLinkUrl, String source,
            int chapterId, String extra) {
        // The calling activity picks the page url suffix. The text reader tags the jump as coming
        // from reading, and any other activity tags it as coming from book detail. The suffix is
        // set before dispatchVipJump runs.
        if (activity instanceof Activity_BookBrowser_TXT) {
            VipJumper.setPageUrl("&from=reading");
        } else {
            VipJumper.setPageUrl("&from=bookdetail");
        }
        VipJumper.dispatchVipJump(activity, bookId, requestCode, bookType, bookName,
                deepLinkUrl, source, chapterId, "", extra);
    }

    // ==========================================================================
    // Public Entry Points
    // ==========================================================================

    // Open book by ID + name with default page check
    public void openBookWithPage(String bookId, String bookName, int openFlag,
            FromPageParam fromPage) {
        // Passes 0 in the chapter slot, so openBookByParams leaves skipDetail false and any later
        // open starts at chapter 1.
        openBookWithPageCheck(bookId, bookName, openFlag, 0, null, fromPage);
    }

    // Open book with explicit page type
    public void openBookWithPageType(String bookId, String bookName, int bookType,
            int pageType, FromPageParam fromPage) {
        // bookType goes into the open-flag slot and pageType into the chapter slot of
        // openBookWithPageCheck.
        openBookWithPageCheck(bookId, bookName, bookType, pageType, null, fromPage);
    }

    // Full check: migration permission -> delegate
    public void openBookWithPageCheck(String bookId, String bookName, int openFlag,
            int pageType, String deepLink, FromPageParam fromPage) {
        // When the migration permission check returns true, the open is abandoned: nothing is
        // opened, requested or reported.
        if (PermissionUtils.checkMigrationPermission(APP.getCurrActivity())) {
            return;
        }
        // isOpenBook is passed as true and the deep-link source as the empty string, so the model
        // is built to open the reader.
        openBookByParams(bookId, pageType, openFlag, true, bookName, deepLink, "", fromPage);
    }

    // Build an OpenBookModel from the given params
    public void openBookByParams(String bookId, int chapterId, int openFlag,
            boolean isOpenBook, @Nullable String bookName, @Nullable String deepLink,
            @Nullable String deepLinkSource, FromPageParam fromPage) {
        // deepLink is stored as prePageInfo and deepLinkSource as deepLinkUrl. The rest of the
        // class reads them back through those getters, so the two slots must stay paired this way.
        OpenBookModel model = new OpenBookModel(bookId);
        model.setChapId(chapterId);
        model.setBookType(openFlag);
        model.setOpenBook(isOpenBook);
        model.setFullName(bookName);
        model.setPrePageInfo(deepLink);
        model.setDeepLinkUrl(deepLinkSource);
        if (fromPage != null) {
            model.setFromPage(fromPage.getFromPage());
            model.setFromPageType(fromPage.getFromPageType());
            model.setFromPageKey(fromPage.getFromPageKey());
        }
        // Example: chapterId 3 sets skipDetail to true, while 0 or 1 set it to false. Only a
        // request for a chapter past the first bypasses the detail step.
        model.setSkipDetail(chapterId > 1);
        openBookByModel(model);
    }

    // ==========================================================================
    // Open Logic
    // ==========================================================================

    // Main open entry: cartoon path, local file, then trial request
    public void openBookByModel(OpenBookModel model) {
        // pageType holds the model's chapter id and openFlag its book type. deepLinkSource is read
        // from getDeepLinkUrl and deepLinkType from getDeepLinkSource; these names are used as-is
        // in the reports below.
        String bookId = model.getBookId();
        int pageType = model.getChapId();
        int openFlag = model.getBookType();
        boolean isOpenBook = model.isOpenBook();
        String deepLink = model.getPrePageInfo();
        String bookName = model.getFullName();
        String deepLinkSource = model.getDeepLinkUrl();
        String deepLinkType = model.getDeepLinkSource();
        int requestCode = model.getRequestCode();

        // Track trial read parameters for analytics
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("chapId", String.valueOf(pageType));
        params.put("bookType", String.valueOf(openFlag));
        params.put("isOpenBook", String.valueOf(model.isOpenBook()));
        params.put("prePageInfo", deepLink);
        params.put("fullName", bookName);
        params.put("deepLinkUrl", deepLinkSource);
        params.put("deepLinkSource", deepLinkType);
        params.put("requestCode", String.valueOf(requestCode));
        EventLogger.logInfo("app", "GA4F_parseNativeUrl_branch2_trialRead", params);

        // ---- Cartoon book path: skip download entirely, go directly to reader ----
        if (openFlag == TYPE_CARTOON) {
            // A cartoon is reported as opened before its reader starts. It opens with request code
            // 0 and never reaches the trial request.
            reportDeeplinkOpen(deepLink, deepLinkSource, bookId, bookName, deepLinkType);
            EventLogger.logInfo("app", "GA4F_parseNativeUrl_branch2_openCartoon", null);
            // Open the cartoon reader and return immediately
            openBookOrCartoon(bookId, pageType, 0, deepLink, null, new FromPageParam(model.getFromPage(), model.getFromPageType(), model.getFromPageKey()));
            return;
        }

        // ---- Non-cartoon flow ----
        boolean fastOpened = false;

        // 首先从本地打开
        if (!StringUtils.isNotNullText(bookName)) {
            // 本地无文件名，走请求流程
            EventLogger.logInfo("app", "GA4F_parseNativeUrl_branch2_deepLinkTrial", null);
            // With an empty or null name there is no file to look for. The trial request runs with
            // fastOpened false, so its handler both opens the reader and downloads.
            loadDeepLinkTrial(model, fastOpened);
            return;
        }

        // Example: open flag 0 and name "A" give the books folder plus "A.ebk3"; flag 1 gives the
        // books folder plus "A.epub".
        String suffix = openFlag == TYPE_EBK3 ? ".ebk3" : ".epub";
        String filePath = bookFilePath(bookName, suffix);
        // A null path means the name would resolve outside the books folder, so no local lookup is
        // tried and the server decides.
        if (filePath == null) {
            EventLogger.logInfo("app", "GA4F_parseNativeUrl_branch2_deepLinkTrial", null);
            loadDeepLinkTrial(model, fastOpened);
            return;
        }
        // try to open book locally.
        if (openBookFromLocalFile(filePath, bookId, pageType, isOpenBook, model.getRequestCode(),
                model.getFromPage(), model.getFromPageType(), model.getFromPageKey(), model.isSkipDetail(), null,
                String.valueOf(model.is_deep_link()), model.getDeep_link())) {
            // Reached only when the file, or the file recorded for this id in the database,
            // exists. The local open has already posted the open message if isOpenBook is set, so
            // no request follows.
            EventLogger.logInfo("app", "GA4F_parseNativeUrl_branch2_tryLogDeepLink", null);
            reportDeeplinkOpen(deepLink, deepLinkSource, bookId, bookName, deepLinkType);
            return;
        }

        // 一次打开
        if (isOpenBook) {
            // The file is not on disk yet, but the reader starts against the expected path at
            // once. fastOpened=true then stops the trial handlers from opening it a second time.
            // Example: pageType 0 opens chapter 1 with the start flag true; pageType 4 opens
            // chapter 4 with the flag false.
            fastOpened = true;
            ChapterDownloadManager.openBookWithDetail(filePath, Math.max(1, pageType), pageType <= 1,
                    model.getRequestCode(), model.getFromPage(), model.getFromPageType(),
                    model.getFromPageKey(), model.isSkipDetail(), bookId, null);
        }

        // 本地未直接打开，走请求流程
        EventLogger.logInfo("app", "GA4F_parseNativeUrl_branch2_deepLinkTrial", null);
        // Every case that gets this far sends the trial request, whether the reader was started
        // above or not.
        loadDeepLinkTrial(model, fastOpened);
    }

    // ==========================================================================
    // Activity Open
    // ==========================================================================

    // Open the reader from a fragment, then request trial info
    public void openBookFromFragment(final OpenBookModel model, Fragment fragment) {
        // Without a fragment, the activity-less flow of openBookByModel is used instead.
        if (fragment == null) {
            openBookByModel(model);
            return;
        }
        String bookId = model.getBookId();
        int openFlag = model.getBookType();
        String deepLink = model.getPrePageInfo();
        String deepLinkSource = model.getDeepLinkUrl();
        String bookName = model.getFullName();
        String deepLinkType = model.getDeepLinkSource();
        int requestCode = model.getRequestCode();
        int chapId = model.getChapId();

        // Unlike openBookByModel, the cartoon reader here gets the model's request code and the
        // fragment, so any result returns to that fragment.
        if (openFlag == TYPE_CARTOON) {
            reportDeeplinkOpen(deepLink, deepLinkSource, bookId, bookName, deepLinkType);
            openBookOrCartoon(bookId, chapId, requestCode, deepLink, fragment, new FromPageParam(model.getFromPage(), model.getFromPageType(), model.getFromPageKey()));
            return;
        }

        boolean success = false;

        // Same fallbacks as openBookByModel: an empty name or a path outside the books folder goes
        // to the trial request with success false.
        if (!StringUtils.isNotNullText(bookName)) {
            // 本地无文件名，走请求流程
            loadDeepLinkTrial(model, success);
            return;
        }

        // 首先从本地打开
        String suffix = openFlag == TYPE_EBK3 ? ".ebk3" : ".epub";
        String filePath = bookFilePath(bookName, suffix);
        if (filePath == null) {
            loadDeepLinkTrial(model, success);
            return;
        }

        // The reader is launched with the computed path without checking that the file exists. The
        // reader's static bookOpenOk flag is set before the intent is built.
        Activity_BookBrowser_TXT.bookOpenOk = true;
        Intent intent = new Intent(APP.getAppContext(), Activity_BookBrowser_TXT.class);
        intent.putExtra("FilePath", filePath);
        // 阅读器设置书籍的章节。
        intent.putExtra("ChapIndex", chapId);
        // OnlineRead and FromWeb are both set true, together with the chapter index taken
        // unchanged from the model.
        intent.putExtra("OnlineRead", true);
        intent.putExtra("FromWeb", true);

        // 跳转参数
        FromPageHelper.instance.putFromPageExtras(intent, model.getFromPage(), model.getFromPageType(),
                model.getFromPageKey());
        // Request code 0 means no result is expected, so startActivity is used. Any other code
        // routes the reader's result back to the fragment.
        if (requestCode == 0) {
            fragment.startActivity(intent);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
        success = true;

        // success is true by this point, so the trial handlers queue the download without posting
        // another open message.
        loadDeepLinkTrial(model, success);
    }

    // ==========================================================================
    // Fallback Paths (Network Request)
    // ==========================================================================

    // Request trial info for the book, then download by fee unit
    public void loadDeepLinkTrial(OpenBookModel model, boolean hasOpened) {
        String bookId = model.getBookId();
        int chapId = model.getChapId();
        String deepLink = model.getPrePageInfo();
        String bookName = model.getFullName();
        String deepLinkSource = model.getDeepLinkUrl();
        String deepLinkType = model.getDeepLinkSource();

        // The chapter id is sent as text. enqueue is asynchronous, so this method returns at once
        // and the callbacks work from the fields captured above.
        Call<Result<DeepLinkTrialBean>> call = new DownloadService().getDeeplinkTrial(bookId, String.valueOf(chapId));
        call.enqueue(new Callback<Result<DeepLinkTrialBean>>() {
            @Override
            public void onResponse(@NonNull Call<Result<DeepLinkTrialBean>> call,
                    @NonNull Response<Result<DeepLinkTrialBean>> response) {
                Result<DeepLinkTrialBean> result = response.body();
                if (result == null || !result.isOk()
                        || result.body == null || result.body.mBookInfo == null) {
                    // ---- Error Handler ----
                    if (result != null && result.code == 100011) {
                        APP.showToast(R.string.copyright_limit);
                    } else {
                        APP.showLoadError();
                    }
                    // An empty or null book id is reported as "0", so the error event always
                    // carries an id.
                    if (TextUtils.isEmpty(bookId)) {
                        ReportHelper.logEventSafe(new EventOpenBookInfoError("0", chapId));
                    } else {
                        ReportHelper.logEventSafe(new EventOpenBookInfoError(bookId, chapId));
                    }
                    EventLogger.logInfo("app", "GA4F_parseNativeUrl_branch2_deepLinkTrial_onResponse_2", null);
                    // The error tag is "resp_" plus the result code, for example "resp_100011", or
                    // "resp_null" when there was no body.
                    DeepLinkBookOpener.dispatchOpenError(DeepLinkBookOpener.this, deepLink, deepLinkSource,
                            result != null ? "resp_" + result.code : "resp_null",
                            bookId, bookName, deepLinkType);
                    return;
                }

                // ---- Success: set language, dispatch by feeUnit ----
                DeepLinkTrialBean bean = result.body;
                // The language comes from the book info and is set before dispatch, so the
                // download starts after the app language has changed.
                APP.setLanguage(bean.mBookInfo.lang);
                EventLogger.logInfo("app", "GA4F_parseNativeUrl_branch2_deepLinkTrial_onResponse_1", null);
                int feeUnit = bean.mBookInfo.mFeeUnit;
                // The trial path passes the bean and a null detail body; the handlers read the
                // book fields from whichever of the two is present.
                if (feeUnit == FEE_TYPE_FREE) {
                    DeepLinkBookOpener.dispatchFullDownload(DeepLinkBookOpener.this, bean, hasOpened, model, null);
                } else if (feeUnit == FEE_TYPE_PAID) {
                    DeepLinkBookOpener.dispatchChapterDownload(DeepLinkBookOpener.this, bean, hasOpened, model, null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Result<DeepLinkTrialBean>> call,
                    @NonNull Throwable t) {
                // A network failure shows the same load error as a bad response but is reported
                // with the tag "net_error".
                APP.showLoadError();
                ReportHelper.logEventSafe(new EventOpenBookInfoError(bookId, chapId));
                DeepLinkBookOpener.dispatchOpenError(DeepLinkBookOpener.this, deepLink, deepLinkSource, "net_error",
                        bookId, bookName, deepLinkType);
                EventLogger.logInfo("app", "GA4F_parseNativeUrl_branch2_deepLinkTrial_onFailure", null);
            }
        });
    }

    // Request book detail, then download by fee unit
    public void loadBookDetail(final OpenBookModel model, final boolean hasOpened) {
        LOG.E("bookdetail", " loadBookDetailAndTrail " + hasOpened + " " + model.toString());
        // State is reset before the request. Both callbacks hide the progress dialog before
        // anything else, so the dialog closes on every outcome.
        APP.resetState();
        final String bookId = model.getBookId();
        final int chapId = model.getChapId();
        final String deepLink = model.getPrePageInfo();
        final String bookName = model.getFullName();
        final String deepLinkSource = model.getDeepLinkUrl();
        final String deepLinkType = model.getDeepLinkSource();

        // The start trace is sent right after the call is created. Matching ok or fail traces come
        // from the callbacks.
        Call<Result<BookDetailBodyInRead>> call = new BookDetailRemoteRepository().requestBookDetail(bookId);
        ReadModelFunKt.traceReadEvent("request_book_detail_start",bookId,null);
        call.enqueue(new Callback<Result<BookDetailBodyInRead>>() {
            @Override
            public void onResponse(@NonNull Call<Result<BookDetailBodyInRead>> call,
                    @NonNull Response<Result<BookDetailBodyInRead>> response) {
                APP.hideProgressDialog();
                LOG.E("bookdetail", " loadBookDetailAndTrail onResponse ");
                Result<BookDetailBodyInRead> result = response.body();
                // A missing body, a result that is not ok, or a missing book detail counts as
                // failure. The fail trace records "200" with the result code, or "-1" when there
                // was no body.
                if (result == null || !result.isOk() || result.body == null
                        || result.body.getBook_detail() == null) {
                    // ---- Error Handler ----
                    ReadModelFunKt.traceReadFailEvent("request_book_detail_fail",bookId,null,"200",result == null?"-1":""+result.code,result!=null?result.msg:"");
                    if (result != null && result.code == 100011) {
                        APP.showToast(R.string.copyright_limit);
                    } else {
                        APP.showLoadError();
                    }
                    if (TextUtils.isEmpty(bookId)) {
                        ReportHelper.logEventSafe(new EventOpenBookInfoError("0", chapId));
                    } else {
                        ReportHelper.logEventSafe(new EventOpenBookInfoError(bookId, chapId));
                    }
                    DeepLinkBookOpener.dispatchOpenError(DeepLinkBookOpener.this, deepLink, deepLinkSource,
                            result != null ? "resp_" + result.code : "resp_null",
                            bookId, bookName, deepLinkType);
                    EventLogger.logInfo("app", "GA4F_parseNativeUrl_branch2_loadBookDetailAndTrail_onResponse_2", null);
                    return;
                }

                // ---- Success: set language, dispatch by feeUnit ----
                ReadModelFunKt.traceReadEvent("request_book_detail_ok",bookId,null);
                BookDetailBodyInRead body=  result.body;
                // Only paid books write their header to file, and they do so before the language
                // is set and the chapter download begins.
                if(body.getBook_detail().getFee_unit() == FEE_TYPE_PAID) {
                    body.saveHeaderToFile();
                }
                APP.setLanguage(body.getBook_detail().getLang());
                // Same fee-unit dispatch as the trial path, but the bean is null, so the handlers
                // take the id, name, type, download info and language from the detail body.
                if (body.getBook_detail().getFee_unit() == FEE_TYPE_FREE) {
                    DeepLinkBookOpener.dispatchFullDownload(DeepLinkBookOpener.this, null, hasOpened, model, body);
                } else if (body.getBook_detail().getFee_unit() == FEE_TYPE_PAID) {
                    DeepLinkBookOpener.dispatchChapterDownload(DeepLinkBookOpener.this, null, hasOpened, model, body);
                }
                EventLogger.logInfo("app", "GA4F_parseNativeUrl_branch2_loadBookDetailAndTrail_onResponse_1", null);
            }

            @Override
            public void onFailure(@NonNull Call<Result<BookDetailBodyInRead>> call,
                    @NonNull Throwable t) {
                LOG.E("bookdetail", " loadBookDetailAndTrail onFailure ");
                // A transport failure is traced with "0" for both codes and the throwable's stack
                // trace as the message.
                ReadModelFunKt.traceReadFailEvent("request_book_detail_fail",bookId,null,"0","0", Log.getStackTraceString(t));
                APP.hideProgressDialog();
                APP.showLoadError();
                ReportHelper.logEventSafe(new EventOpenBookInfoError(bookId, chapId));
                DeepLinkBookOpener.dispatchOpenError(DeepLinkBookOpener.this, deepLink, deepLinkSource, "net_error", bookId, bookName, deepLinkType);
                EventLogger.logInfo("app", "GA4F_parseNativeUrl_branch2_loadBookDetailAndTrail_onFailure", null);
            }
        });
    }

    // ==========================================================================
    // Download Full Book
    // ==========================================================================

   private void handleFullDownload(DeepLinkTrialBean bean, boolean hasOpened, OpenBookModel model, BookDetailBodyInRead body) {
        // Downloads or opens a whole book after a trial or detail response. With neither source
        // present it returns without any report.
        if(body == null && bean == null) {
            return;
        }

        // ---- Extract book info ----
        String bookId = null;
        String bookFullName = null;
        int bookType = 0;
        DownloadBookBean downLoadInfo = null;
        int lang = 0;
        // The bean wins when it carries book info. Otherwise the detail body is used if it has a
        // book detail. If neither applies, the fields stay null and the check below reports
        // "full_null".
        if(bean != null && bean.mBookInfo != null) {
            bookId = bean.mBookInfo.mId;
            bookFullName = bean.mBookInfo.mFullName;
            bookType = bean.mBookInfo.mType;
            downLoadInfo = bean.mDownLoadInfo;
            lang = bean.mBookInfo.lang;
        } else if(body != null && body.getBook_detail() != null) {
            bookId = String.valueOf(body.getBook_detail().getId());
            bookFullName = body.getBook_detail().getFull_name();
            bookType = body.getBook_detail().getType();
            downLoadInfo = body.getDownload_info();
            lang = body.getBook_detail().getLang();
        }

        // fromPage holds the model's prePageInfo, which reportDeeplinkOpen/Error test with
        // isFromDeepLink. deepLink and deepLinkSource hold the model's url and source fields.
        final String fromPage = model.getPrePageInfo();
        final String deepLink = model.getDeepLinkUrl();
        final String deepLinkSource = model.getDeepLinkSource();
        if (bookId == null || TextUtils.isEmpty(bookFullName) || downLoadInfo == null) {
            reportDeeplinkError(fromPage, deepLink, "full_null", model.getBookId(), model.getFullName(), deepLinkSource);
            return;
        }

        try {
            // ---- Check local file first ----
            String suffix = bookType == TYPE_EBK3 ? ".ebk3" : ".epub";
            // Computed before the cartoon branch but used only by the book branches; a cartoon
            // would get the ".epub" suffix and ignore it.
            String filePathName = bookFilePath(bookFullName, suffix);

            int chapId = model.getChapId();
            if(bookType == TYPE_CARTOON) {
                // If the cartoon reader is already in front, its cached heads are cleared and
                // message 910028 is sent. Otherwise a cartoon is opened at chapId with 1 as its
                // third argument. Both paths then report an open.
                if (APP.getCurrActivity() instanceof ActivityCartoon) {
                    // Already in cartoon reader
                    CartoonHeadManager.getInstance().clear();
                    APP.sendEmptyMessage(910028);
                } else {
                    // Need to open the cartoon reader
                    CartoonUtil.openCartoon(Util.parseInt(bookId), chapId, 1);
                }
                reportDeeplinkOpen(fromPage, deepLink, bookId, bookFullName, deepLinkSource);
                return;
            }
            // A name that resolves outside the books folder is reported as "full_null" before any
            // file is touched.
            if (filePathName == null) {
                reportDeeplinkError(fromPage, deepLink, "full_null", model.getBookId(), model.getFullName(), deepLinkSource);
                return;
            }
            // After a successful local open, non-EBK3 books stop here. An EBK3 book that opened
            // locally still continues into the open and download steps below.
            if (openBookFromLocalFile(filePathName, bookId, chapId, model.isOpenBook(),
                    model.getRequestCode(), model.getFromPage(), model.getFromPageType(), model.getFromPageKey(), model.isSkipDetail(), body, String.valueOf(model.is_deep_link()),
                    model.getDeep_link())) {
                if (bookType != TYPE_EBK3) {
                    reportDeeplinkOpen(fromPage, deepLink, bookId, bookFullName, deepLinkSource);
                    return;
                }
            }

            // ---- Open book (if not already opened) + start download ----
            if (model.isOpenBook() && !hasOpened) {
                // The reader is started only if the model asks for it and nothing opened it
                // earlier. It is also skipped when the text reader is in front, unless a detail
                // body is present.
                if (!(APP.getCurrActivity() instanceof Activity_BookBrowser_TXT) || body != null) {
                    // Open the book in the reader
                    ChapterDownloadManager.sendOpenBookMessage(filePathName, Math.max(1, chapId), chapId <= 1, model.getRequestCode(),
                            model.getFromPage(), model.getFromPageType(), model.getFromPageKey(), model.isSkipDetail(), bookId, body, String.valueOf(model.is_deep_link()),
                            model.getDeep_link());
                }
            }

            // Check if already downloading
            if (!TextUtils.isEmpty(filePathName) && BookDownloadManager.getInstance().hasTask(filePathName)) {
                // An existing task only triggers the toast and a debug log; the download steps
                // below still run. For non-EBK3 books, queueBookDownloadIfAbsent decides whether
                // anything new is queued.
                APP.showToast(R.string.downloadeding);
                SettingKeys.logDebug("toast2Log", filePathName + " " + APP.getString(R.string.downloadeding));
            }

            // ---- Start download ----
            if (bookType == TYPE_EBK3) {
                // Ebk3 book: download by chapter range
                int startChapter = downLoadInfo.start_chapter_id;
                // The start and end chapter ids come from the download info and are passed to
                // downloadChapters unchanged.
                int endChapter = downLoadInfo.end_chapter_id;
                // Remove the stale local file before downloading
                if (!TextUtils.isEmpty(filePathName) && FILE.isExist(PATH.markFilePath(filePathName))
                        && Device.getDeviceInfoCode() != -1) {
                    // A file is removed only when its mark file exists and the device info code is
                    // not -1. The cache-suffix file is deleted before the book file itself.
                    FILE.delete(PATH.cacheSuffixPath(filePathName));
                    FILE.delete(filePathName);
                }
                // The batch url gets the internal-source parameter for the numeric book id before
                // the chapter range is requested.
                String batchUrl = InternalBookLoader.getInstance().addInternalSrcParam(
                        downLoadInfo.batch_url, Util.parseInt(bookId));
                ChapterDownloadManager3.getInstance().downloadChapters(
                        Util.parseInt(bookId), "", startChapter, endChapter,
                        "", batchUrl, filePathName);
            } else {
                // Other books: full-file download with DRM params
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("getDRMAuth", downLoadInfo.is_need_drm);
                params.put("bookVersion", downLoadInfo.drm_version);
                // openChapterId is zero-based. Example: chapId 5 gives 4, while chapId 1 or 0 both
                // give 0.
                params.put("openChapterId", Math.max(0, chapId - 1));
                params.put("bookLanguage", String.valueOf(lang));
                // No toast while the TXT reader is in front
                if (APP.getCurrActivity() instanceof Activity_BookBrowser_TXT) {
                    // When the text reader is in front, notShowToast is added so the download runs
                    // without a toast.
                    params.put("notShowToast", true);
                }
                // The static screen-filter flag follows whether prePageInfo is a deep link. It is
                // set before queueing, so the download sees the new value.
                AppFacade.screenFilterEnabled = Util.isFromDeepLink(fromPage);
                BookDownloadManager.getInstance().queueBookDownloadIfAbsent(
                        Util.parseInt(bookId), filePathName, (int) downLoadInfo.file_size, "",
                        downLoadInfo.url, params);
            }

            // The open is reported once the download is queued, not when it finishes.
            reportDeeplinkOpen(fromPage, deepLink, bookId, bookFullName, deepLinkSource);
        } catch (Exception e) {
            // Any exception in the steps above is logged and reported as "full_ex", so the
            // caller's flow never sees it.
            LOG.E("fullDownload", e.getMessage());
            reportDeeplinkError(fromPage, deepLink, "full_ex", model.getBookId(), model.getFullName(), deepLinkSource);
        }
    }

    // ==========================================================================
    // Download Chapter Book
    // ==========================================================================

    // Handle chapter-level download decision before opening
    private void handleChapterDownload(DeepLinkTrialBean bean, boolean hasOpened, OpenBookModel model, BookDetailBodyInRead body) {
        // Handles the per-chapter path. It uses the same null guard and the same bean-or-body
        // extraction as handleFullDownload.
        if(body == null && bean == null) {
            return;
        }
        String bookId = null;
        String bookFullName = null;
        int bookType = 0;
        DownloadBookBean downLoadInfo = null;
        int lang = 0;
        if(bean != null && bean.mBookInfo != null) {
            bookId = bean.mBookInfo.mId;
            bookFullName = bean.mBookInfo.mFullName;
            bookType = bean.mBookInfo.mType;
            downLoadInfo = bean.mDownLoadInfo;
            lang = bean.mBookInfo.lang;
        } else if(body != null && body.getBook_detail() != null) {
            bookId = String.valueOf(body.getBook_detail().getId());
            bookFullName = body.getBook_detail().getFull_name();
            bookType = body.getBook_detail().getType();
            downLoadInfo = body.getDownload_info();
            lang = body.getBook_detail().getLang();
        }
        LOG.E("bookdetail", " handleChapterDownload onResponse " + bookId + " bookFullName " + bookFullName);

        final String fromPage = model.getPrePageInfo();
        final String deepLink = model.getDeepLinkUrl();
        final String deepLinkSource = model.getDeepLinkSource();

        // Missing id, name or download info is reported with the same "full_null" tag as the
        // whole-book path.
        if (bookId == null || TextUtils.isEmpty(bookFullName) || downLoadInfo == null) {
            reportDeeplinkError(fromPage, deepLink, "full_null", model.getBookId(), model.getFullName(),deepLinkSource);
            return;
        }

        try {
            // ---- Check if chapter already downloaded ----
            String downloadUrl = downLoadInfo.url;
            int chapId = model.getChapId();

            if (bookType == TYPE_EBK3) {
                // The target chapter is zero-based. Example: chapId 6 gives index 5, while chapId
                // 1 or 0 give index 0.
                int targetChapIndex = Math.max(0, chapId - 1);
                String chapFilePath = PATH.chap2Path(Util.parseInt(bookId), targetChapIndex);
                // An existing task for that chapter is kept. The book is still opened, but the
                // chapter is not queued again.
                boolean chapterQueued = ChapterDownloadManager.getInstance().hasTask(chapFilePath);

                // Inside this branch bookType is EBK3, so the suffix is always ".ebk3".
                String filePathName = bookFilePath(bookFullName, bookType == TYPE_EBK3 ? ".ebk3" : ".epub");
                if (filePathName == null) {
                    reportDeeplinkError(fromPage, deepLink, "full_null", model.getBookId(), model.getFullName(), deepLinkSource);
                    return;
                }
                // Unlike the whole-book path, a successful local open of an EBK3 book returns here
                // and queues no chapter.
                if (openBookFromLocalFile(filePathName, bookId, chapId, model.isOpenBook(),
                        model.getRequestCode(), model.getFromPage(), model.getFromPageType(), model.getFromPageKey(),model.isSkipDetail(), body, String.valueOf(model.is_deep_link()),model.getDeep_link())) {
                    reportDeeplinkOpen(fromPage, deepLink, bookId, bookFullName, deepLinkSource);
                    return;
                }

                // ---- Open book or queue download ----
                if (model.isOpenBook() && !hasOpened) {
                            // The same rule as the whole-book path decides whether the reader is
                            // started before the chapter is fetched.
                            if (!(APP.getCurrActivity() instanceof Activity_BookBrowser_TXT) || body != null) {
                                ChapterDownloadManager.sendOpenBookMessage(filePathName, Math.max(1, chapId),
                                        chapId <= 1, model.getRequestCode(), model.getFromPage(), model.getFromPageType(), model.getFromPageKey(), model.isSkipDetail(), bookId, body, String.valueOf(model.is_deep_link()),model.getDeep_link());
                            }
                        }

                // chapterQueued was read before the open attempt. A chapter that already has a
                // task is not queued a second time.
                if (!chapterQueued) {
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("bookLanguage", String.valueOf(lang));
                    // The chapter index matches the one used for the queued-task check, so both
                    // refer to the same chapter file.
                    ChapterDownloadManager.getInstance().downloadChapterWithMap(
                            Util.parseInt(bookId), Math.max(0, chapId -1),
                            filePathName, null, downloadUrl, params);
                }
            } else if(bookType == TYPE_CARTOON) {
                // ---- Cartoon: fetch bookHead ----
                if(APP.getCurrActivity() instanceof ActivityCartoon) {
                    // Inside the cartoon reader, the head for this chapter is bound from the
                    // download url with true as the last argument. A non-empty result is recorded.
                    String head = CartoonHeadManager.getInstance().bindHead(downloadUrl, bookId, chapId, true);
                    if (!TextUtils.isEmpty(head)) {
                        CartoonHeadManager.getInstance().recordHead(head);
                    }
                } else {
                    // Outside the cartoon reader, the cartoon opens at chapId with 1 as its third
                    // argument.
                    CartoonUtil.openCartoon(Util.parseInt(bookId), chapId, 1);
                }
            }

            // Types other than EBK3 and cartoon, such as 1, queue nothing on this path but are
            // still reported as opened.
            reportDeeplinkOpen(fromPage, deepLink, bookId, bookFullName, deepLinkSource);
        } catch(Exception e) {
            // Unlike the whole-book path, the exception is not logged; it is only reported as
            // "chapter_ex".
            reportDeeplinkError(fromPage, deepLink, "chapter_ex", model.getBookId(), model.getFullName(), deepLinkSource);
        }
    }

    /*
     * 共用功能
     */ 

    public static void dispatchOpenError(DeepLinkBookOpener that, String deepLink, String prefix, String error,
            String bookId, String bookName, String deepLink2) {
        // These static forwarders let the anonymous Retrofit callbacks reach private instance
        // methods through the captured DeepLinkBookOpener.this.
        that.reportDeeplinkError(deepLink, prefix, error, bookId, bookName, deepLink2);
    }

    public static void dispatchFullDownload(DeepLinkBookOpener that, DeepLinkTrialBean bean,
            boolean hasOpened, OpenBookModel model, BookDetailBodyInRead body) {
        that.handleFullDownload(bean, hasOpened, model, body);
    }

    public static void dispatchChapterDownload(DeepLinkBookOpener that, DeepLinkTrialBean bean,
            boolean hasOpened, OpenBookModel model, BookDetailBodyInRead body) {
        that.handleChapterDownload(bean, hasOpened, model, body);
    }

    public static void dispatchWhatMessage(DeepLinkBookOpener that, String bookId, int what) {
        that.sendWhatMessage(bookId, what);
    }

    private void sendWhatMessage(String bookId, int what) {
        // Message.obtain takes a message from the pool. what carries the status code and obj
        // carries the book id, so receivers can tell which book the status belongs to.
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = bookId;
        APP.sendMessage(msg);
    }

    private void reserveSlot(String bookId, int bookType, int chapId, String dir, Fragment fragment) {
    }

    // Builds the path of a book file inside the books folder, or null if it would lie outside.
    private static String bookFilePath(String name, String suffix) {
        // Joins the books folder, the name and the suffix, then canonicalises both the folder and
        // the result. Example: with the folder canonical as "/x/books/", the name "../a" resolves
        // to "/x/a.epub", which does not start with the folder, so null is returned.
        String base = PATH.booksDir();
        String path = base + name + suffix;
        try {
            String root = new File(base).getCanonicalPath();
            // A trailing separator is appended so that a sibling folder sharing the prefix fails
            // the test: "/x/booksB/a.epub" does not start with "/x/books/".
            if (!root.endsWith(File.separator)) {
                root = root + File.separator;
            }
            if (!new File(path).getCanonicalPath().startsWith(root)) {
                return null;
            }
        } catch (IOException e) {
            // If either path cannot be canonicalised, null is returned as well, so callers treat
            // that the same as a path outside the folder.
            return null;
        }
        return path;
    }

    // Open a book from the local database if available
    // Returns true if the book was opened locally.
    public boolean openBookFromLocal(OpenBookModel model) {
        // A null model is logged and returns false before anything on disk is touched.
        if(model == null) {
            EventLogger.logInfo("app", "GA4F_parseNativeUrl_branch2_openBookFromLocal_null", null);
            return false;
        }

        String filePathName = model.getFilePathName();
        final String bookId = model.getBookId();
        boolean isOpenBook = model.isOpenBook();
        int chapId = model.getChapId();

        // The stale-file removal runs before the database lookup, and only when a mark file exists
        // and the device info code is not -1.
        if(FILE.isExist(filePathName)) {
            EventLogger.logInfo("app", "GA4F_parseNativeUrl_branch2_openBookFromLocal_FILE_isExist_" + filePathName, null);
            if (FILE.isExist(PATH.markFilePath(filePathName)) && Device.getDeviceInfoCode() != -1) {
                EventLogger.logInfo("app", "GA4F_parseNativeUrl_branch2_openBookFromLocal_FILE_delete", null);
                FILE.delete(PATH.cacheSuffixPath(filePathName));
                FILE.delete(filePathName);
            }
        }

        try {
            // Try to find the book in the local database
            BookItem book = DBAdapter.getInstance().queryBookID(Util.parseInt(bookId));
            if(book != null) {
                EventLogger.logInfo("app", "GA4F_parseNativeUrl_branch2_openBookFromLocal_queryBookID", null);
                // A database record for the id overrides the model's path with the file the record
                // holds.
                filePathName = book.mFile;
            }
        } catch (NumberFormatException e) {
            // If parsing the id throws NumberFormatException, the method returns false without
            // checking any file.
            EventLogger.logInfo("app", "GA4F_parseNativeUrl_branch2_openBookFromLocal_NumberFormatException" + e.getMessage(), null);
            return false;
        }

        // True means only that the file exists. When isOpenBook is false, the progress dialog is
        // hidden and true is returned without opening anything.
        if(FILE.isExist(filePathName)) {
            APP.hideProgressDialog();
            if(isOpenBook) {
                EventLogger.logInfo("app", "GA4F_parseNativeUrl_branch2_openBookFromLocal_isOpenBook", null);
                // The file is opened with mode 3, then the open message follows. Example: chapId 0
                // gives chapter 1 with startFood true; chapId 7 gives chapter 7 with it false.
                APP.openBookFile(filePathName, 3);
                int targetChapIndex = Math.max(1, chapId);
                boolean startFood = chapId <= 1;
                ChapterDownloadManager.sendOpenBookMessage(filePathName, targetChapIndex, startFood,
                        model.getRequestCode(), model.getFromPage(), model.getFromPageType(),
                        model.getFromPageKey(), model.isSkipDetail(), bookId, null, String.valueOf(model.is_deep_link()),model.getDeep_link());
            } else {
                EventLogger.logInfo("app", "GA4F_parseNativeUrl_branch2_openBookFromLocal_isOpenBook_false", null);
            }
            return true;
        }

        return false;
    }

    // Direct file open, used by the open and download paths.
    // Gets file path from DB if exists, otherwise uses provided path.
    public boolean openBookFromLocalFile(String filePathName, String bookId, int pageType,
            final boolean isOpenBook, int requestCode, String deepLink, String deepLinkSource, String deepLinkType, boolean openBook,
            BookDetailBodyInRead body, String isDeepLink, String deepLink1) {
        // Same removal rule as openBookFromLocal. It runs on the given path before the database
        // may replace that path.
        if (FILE.isExist(filePathName) && FILE.isExist(PATH.markFilePath(filePathName))
                && Device.getDeviceInfoCode() != -1) {
            FILE.delete(PATH.cacheSuffixPath(filePathName));
            FILE.delete(filePathName);
        }

        // Callers pass the from-page, its type and its key in deepLink, deepLinkSource and
        // deepLinkType, and the skip-detail flag in openBook. All four go to sendOpenBookMessage
        // in that order.
        String filePath = filePathName;
        try {
            BookItem book = DBAdapter.getInstance().queryBookID(Util.parseInt(bookId));
            if (book != null) {

                filePath = book.mFile;
            }
        } catch (NumberFormatException e) {
            // An id that throws NumberFormatException ends the attempt with false, so callers fall
            // through to their request or download steps.
            return false;
        }
        LOG.E("bookdetail", " openBookFromLocal filePathName " + filePath + " "+isOpenBook + " isExist "+FILE.isExist(filePath));
        // The database path wins when a record exists. Returning true tells callers the file is
        // present, whether or not isOpenBook opened it.
        if (FILE.isExist(filePath)) {
            APP.hideProgressDialog();
            if (isOpenBook) {
                APP.openBookFile(filePath, 3);
                int targetChapIndex = Math.max(1, pageType);
                boolean startFood = pageType <= 1;
                ChapterDownloadManager.sendOpenBookMessage(filePath, targetChapIndex, startFood,
                        requestCode, deepLink, deepLinkSource, deepLinkType, openBook, bookId, body, isDeepLink,deepLink1);
            }
            return true;
        }
        return false;
    }

    // Open a cartoon book
    private void openBookOrCartoon(String bookId, int pageType, int requestCode,
            String deepLink, Fragment fragment, FromPageParam fromPage) {

        // If parsing fails, the id stays 0 and both the database lookup and the chapter path use
        // 0.
        int bookIdInt = 0;
        try {
            bookIdInt = Util.parseInt(bookId);
        } catch (Exception ignored) {
        }

        // Book already in the database: resume at its saved position
        BookItem book = DBAdapter.getInstance().queryBookID(bookIdInt);
        if(book != null) {
            // The saved read position gives the chapter index in slot 0 and the scroll offset in
            // slot 1. The reader resumes there with request code 0.
            int[] positions = CartoonUtil.parseOpenPosition(book.mReadPosition);
            int chapterIndex = positions[0];
            int scrollY = positions[1];
            CartoonUtil.startCartoonActivity(bookIdInt, chapterIndex, scrollY, 0, deepLink, fragment, fromPage);
            return;
        }

        // The chapter file path is built from the id and the requested chapter, both as text.
        String epubPath = PATH.epubPath(String.valueOf(bookIdInt), String.valueOf(pageType));
        if(FILE.isExist(epubPath)) {
            // Chapter file already on disk
            CartoonUtil.startCartoonActivity(bookIdInt, pageType, 1, 0, deepLink, fragment, fromPage);
        } else {
            // Chapter file not on disk yet
            CartoonHelper.setCachedFlag(true);
            // When the chapter file is missing, the cached flag is set before the reader starts.
            // Only this branch passes the caller's request code.
            CartoonUtil.startCartoonActivity(bookIdInt, pageType, 1, requestCode, deepLink, fragment, fromPage);
        }
    }

    /*
     * 数据上报
     */

    private void reportDeeplinkOpen(String deepLink, String deepLinkSource, String bookId, String bookName, String deepLinkType) {
        // Both open events are sent only when isFromDeepLink accepts the deepLink value; other
        // opens leave no trace here.
        if(Util.isFromDeepLink(deepLink)) {
            BEvent.firebaseDeeplink("openend", "", deepLinkSource);
            SensorDataHelper.INSTANCE.trackEvent("deeplink_open",
                    "type", "trialread",
                    "source", deepLinkType,
                    "book_id", bookId,
                    "book_name", bookName,
                    "is_success_open", true,
                    "error_code", "0");
        }
    }

    private void reportDeeplinkError(String deepLink, String deepLinkSource, String error, String bookId, String bookName, String deepLinkType) {
            // accessWay is "1" when the value comes from a deep link and "2" otherwise. The
            // deep-link error events are sent only in the first case.
            String accessWay;
            if(Util.isFromDeepLink(deepLink)) {
                BEvent.firebaseDeeplink("openerror", error, deepLinkSource);
                SensorDataHelper.INSTANCE.trackEvent("deeplink_open",
                        "type", "trialread",
                        "source", deepLinkType,
                        "book_id", bookId,
                        "book_name", bookName,
                        "is_success_open", false,
                        "error_code", error);
                accessWay = "1";
            } else {
                accessWay = "2";
            }
            // The detail-page event is sent in both cases. Its title has the book-title marks
            // stripped, its timestamp comes from ActivityStack, and the error tag is set as
            // error_msg before tracking.
            EnterBookDetailPage enterEvent = EnterBookDetailPage.Companion.getEnterBookDetailPage(bookId,
                    bookId,
                    StringUtils.stripBookTitleMarks(bookName),
                    "",
                    "",
                    "",
                    "",
                    "", "", "", ActivityStack.INSTANCE.getJniTimestamp()+"",
                    accessWay,deepLinkSource
            );
            enterEvent.setError_msg(error);
            EventTracker.trackEvent(enterEvent);
    }

    // Download a book by ID
    public boolean downloadBook(String bookId) {
        // Defaults: empty name, type 0, chapter 0 and empty from-page. The chain then adds the
        // toast flag true and from-page type 0.
        return downloadBookWithInfo(bookId, "", 0, 0, "");
    }

    public boolean downloadBookWithInfo(final String bookId, final String bookName,
            final int bookType, final int chapId, final String fromPage) {
        return downloadBookWithSource(bookId, bookName, bookType, chapId, true, fromPage);
    }

    public boolean downloadBookWithSource(final String bookId, final String bookName,
            final int bookType, final int chapId, final boolean showToastIfAlreadyDownloading, final String fromPage) {
        // The from-page type is fixed to 0 for every caller of this overload.
        return downloadBookFull(bookId, bookName, bookType, chapId, showToastIfAlreadyDownloading, 0, fromPage);
    }

    // Full download: migration check -> local exists? -> network request
    public boolean downloadBookFull(final String bookId, final String bookName,
            final int bookType, final int chapId, final boolean showToastIfAlreadyDownloading, final int fromPageType, final String fromPage) {
        // When the migration permission check returns true, nothing is downloaded and false is
        // returned.
        if (PermissionUtils.checkMigrationPermission(APP.getCurrActivity())) {
            return false;
        }

        if(bookType == TYPE_CARTOON) {
            // Cartoon download
            int bookIdInt = Util.parseInt(bookId);
            // Cartoons take no network step. Each of the three branches sends message 222 and
            // returns true, and only a missing chapter file leads to createBookFull first.
            if(DBAdapter.getInstance().queryBookID(bookIdInt) != null) {
                // Already in the database
                sendWhatMessage(bookId, 222);
                return true;
            }
            String epubPath = PATH.epubPath(String.valueOf(bookIdInt), String.valueOf(chapId));
            if(FILE.isExist(epubPath)) {
                sendWhatMessage(bookId, 222);
                return true;
            } else {
                CartoonUtil.createBookFull(String.valueOf(bookIdInt), chapId, 1, bookName, "", false, fromPageType);
                sendWhatMessage(bookId, 222);
                return true;
            }
        }

        // Check local first
        if(StringUtils.isNotNullText(bookName)) {
            // The local check needs a non-empty name. An empty name goes straight to the request.
            String suffix = bookType == TYPE_EBK3 ? ".ebk3" : ".epub";
            String filePathName = bookFilePath(bookName, suffix);
            if(filePathName != null && FILE.isExist(filePathName) && FILE.isExist(PATH.markFilePath(filePathName))
                    && Device.getDeviceInfoCode() != -1) {
                FILE.delete(PATH.cacheSuffixPath(filePathName));
                FILE.delete(filePathName);
            }
            // A database record has its shelf flag cleared from 1 to 0, and its file path replaces
            // the computed one.
            BookItem book = DBAdapter.getInstance().queryBookID(Util.parseInt(bookId));
            if(book != null) {
                if(book.mAddToShelf == 1) {
                    book.mAddToShelf = 0;
                    DBAdapter.getInstance().updateBookAddShelf(book);
                }
                filePathName = book.mFile;
            }
            // A file already on disk counts as downloaded: message 222 is sent and true is
            // returned.
            if(filePathName != null && FILE.isExist(filePathName)) {
                sendWhatMessage(bookId, 222);
                return true;
            }
        }

        // Not locally available, request download info
        Call<Result<DeepLinkTrialBean>> trialCall = new DownloadService().getDeeplinkTrial(bookId, String.valueOf(chapId));
        // The request is asynchronous and this method returns false before any answer. The outcome
        // arrives as message 222 or 223 carrying the book id.
        trialCall.enqueue(new Callback<Result<DeepLinkTrialBean>>() {
            @Override
            public void onResponse(@NonNull Call<Result<DeepLinkTrialBean>> call,
                    @NonNull Response<Result<DeepLinkTrialBean>> response) {
                Result<DeepLinkTrialBean> result = response.body();
                if(result != null) {
                    if(result.code == 100011) {
                        APP.showToast(R.string.copyright_limit);
                        DeepLinkBookOpener.dispatchWhatMessage(DeepLinkBookOpener.this, bookId, 223);
                        return;
                    }
                    DeepLinkTrialBean trialBean = result.body;
                    if(trialBean != null && trialBean.mBookInfo != null && trialBean.mDownLoadInfo != null) {
                        // Got download info
                        String filePathName = bookFilePath(trialBean.mBookInfo.mFullName,
                                trialBean.mBookInfo.mType == TYPE_EBK3 ? ".ebk3" : ".epub");
                        if(filePathName == null) {
                            DeepLinkBookOpener.dispatchWhatMessage(DeepLinkBookOpener.this, bookId, 223);
                            return;
                        }
                        // The caller's bookType picks the branch, not the response's type: 0
                        // downloads by chapter and 1 the whole book. Any other value sends no
                        // message.
                        if(bookType == 0) {
                            // Chapter download
                            String chapFilePath = PATH.chap2Path(Util.parseInt(bookId), chapId);
                            // If a task for this chapter exists and the toast flag is set, only
                            // the tip is shown and no message is sent. With the flag false, the
                            // chapter is queued again. Here the chapter id is used directly, not
                            // minus one.
                            if(ChapterDownloadManager.getInstance().hasTask(chapFilePath)
                                    && showToastIfAlreadyDownloading) {
                                APP.showToast(R.string.book_download_complete_tip);
                            } else {
                                String chapFilePathName = PATH.chap2Path(Util.parseInt(bookId), chapId);
                                HashMap<String, Object> params = new HashMap<String, Object>();
                                // bookFromType carries the caller's from-page type and
                                // bookLanguage the response's language as text.
                                params.put("bookFromType", fromPageType);
                                params.put("bookLanguage", String.valueOf(trialBean.mBookInfo.lang));
                                BookDownloadManager.getInstance().queueDownloadTaskWithMap(
                                        Util.parseInt(bookId), chapFilePathName, filePathName, "",
                                        trialBean.mDownLoadInfo.url, params);
                                // After queueing, the book's shelf flag is cleared from 1 to 0, in
                                // the same way as for a local file.
                                BookItem queryBook = DBAdapter.getInstance().queryBookID(Util.parseInt(bookId));
                                if(queryBook.mAddToShelf == 1) {
                                    queryBook.mAddToShelf = 0;
                                    DBAdapter.getInstance().updateBookAddShelf(queryBook);
                                }
                                DeepLinkBookOpener.dispatchWhatMessage(DeepLinkBookOpener.this, bookId, 222);
                            }
                        } else if(bookType == 1) {
                            // Full book download
                            HashMap<String, Object> params = new HashMap<String, Object>();
                            params.put("getDRMAuth", trialBean.mDownLoadInfo.is_need_drm);
                            params.put("bookVersion", trialBean.mDownLoadInfo.drm_version);
                            params.put("bookFromType", fromPageType);
                            params.put("bookLanguage", String.valueOf(trialBean.mBookInfo.lang));
                            // If a task for the file already exists, only a debug line is logged
                            // and neither 222 nor 223 is sent.
                            if(!BookDownloadManager.getInstance().hasTask(filePathName)) {
                                BookDownloadManager.getInstance().queueBookDownloadNow(
                                        Util.parseInt(bookId), filePathName,
                                        (int) trialBean.mDownLoadInfo.file_size, null,
                                        trialBean.mDownLoadInfo.url, params);
                                BookItem queryBook = DBAdapter.getInstance().queryBookID(Util.parseInt(bookId));
                                if(queryBook.mAddToShelf == 1) {
                                    queryBook.mAddToShelf = 0;
                                    DBAdapter.getInstance().updateBookAddShelf(queryBook);
                                }
                                DeepLinkBookOpener.dispatchWhatMessage(DeepLinkBookOpener.this, bookId, 222);
                            } else {
                                SettingKeys.logDebug("toast2Log", bookName + " " + APP.getString(R.string.downloadeding));
                            }
                        }
                    } else {
                        DeepLinkBookOpener.dispatchWhatMessage(DeepLinkBookOpener.this, bookId, 223);
                    }
                } else {
                    DeepLinkBookOpener.dispatchWhatMessage(DeepLinkBookOpener.this, bookId, 223);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Result<DeepLinkTrialBean>> call,
                    @NonNull Throwable t) {
                // A transport failure sends 223, the same as a bad response.
                DeepLinkBookOpener.dispatchWhatMessage(DeepLinkBookOpener.this, bookId, 223);
            }
        });
        // false only means the request has started; callers must wait for 222 or 223.
        return false;
    }

    /*
     * 下载接口
     */
    // Toggle download state (start/pause)
    public boolean toggleDownload(String bookId, int bookType) {
        // TYPE_EBK3 uses .ebk3 and anything else .epub; bookId is used as the file name.
        String suffix = bookType == TYPE_EBK3 ? ".ebk3" : ".epub";
        // A path outside the books folder, or no task for the file, returns false without a
        // message.
        String filePathName = bookFilePath(bookId, suffix);
        if(filePathName == null) return false;
        DownloadTask task = BookDownloadManager.getInstance().lookupTaskInfo(filePathName);
        if(task == null) return false;
        // A finished task is left alone and returns false. A started one pauses and sends 226; any
        // other status starts and sends 225.
        if(task.status == DownloadTask2.STATE_FINISHED) return false;
        // The message carries only 226 or 225, with no book id.
        Message msg = Message.obtain();
        if(task.status == DownloadTask2.STATE_STARTED) {
            BookDownloadManager.getInstance().pauseTask(filePathName);
            APP.showToast(R.string.book_detail_download_pause);
            msg.what = 226;
            APP.sendMessage(msg);
        } else {
            BookDownloadManager.getInstance().startTask(filePathName);
            APP.showToast(R.string.book_detail_download_start);
            msg.what = 225;
            APP.sendMessage(msg);
        }
        // true means a pause or start was requested and its message sent.
        return true;
    }

}
