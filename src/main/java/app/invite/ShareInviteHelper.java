/*
 * Builds share invites for a book, for importing local books and for the app, and routes incoming
 * invite links to the matching screen. shareBook and showImportInvite encode a small JSON action
 * into a link through SharingInvite.getDeepLink. The invite and prompt methods then pass their
 * text and link on to showInviteDialog. On the way in, handleIntent takes either the stored
 * sPendingUrl or the intent's data URI and hands it to handleDeepLink. handleDeepLink cuts the
 * JSON out from between "param=" and "&endkey" and dispatches on its Action value. The static
 * flags and pending URL are process-wide; resetState clears both flags but leaves sPendingUrl
 * untouched.
 */
package app.invite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.common.api.GoogleApiClient;
import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.SharingInvite;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.local.filelocal.ActivityLocalBook;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.SimpleMsgDialogUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.concurrent.atomic.AtomicBoolean;

import app.chapter.download.ChapterDownloadManager;
import app.crypto.LocaleHelper;
import app.util3.StringUtils;

import cartoon.CartoonUtil;

import org.json.JSONObject;

public class ShareInviteHelper {

    /**
     * Set to true on every handleIntent call and back to false by resetState.
     */
    public static AtomicBoolean sImportHandled = new AtomicBoolean(false);
    /**
     * While true, handleIntent ignores links carried by the intent, but a pending URL is still
     * handled. Only resetState clears it here.
     */
    public static AtomicBoolean sInviteDisabled = new AtomicBoolean(false);
    /**
     * When non-null, handleIntent processes this URL instead of the intent's data. handleDeepLink
     * sets it back to null before parsing, so it is handled at most once.
     */
    public static String sPendingUrl = null;

    /**
     * The three ACTION constants are compared with the "Action" value of the JSON embedded in a
     * link. shareBook and showImportInvite write the same strings as literals when building links.
     */
    public static final String ACTION_OPEN_IMPORT = "openImport";// 打开导入本地书
    public static final String ACTION_WEB = "web";// 打开分享链接
    public static final String ACTION_BOOK_DETAIL = "bdetail";// 打开书籍详情


    public static void showInviteDialog(Activity activity, String title, String message, String link, String image, String button) {
    }

    /**
     * Fills in a fixed default image URL when the content has none, which changes the caller's
     * object, then unpacks the fields into showInviteDialog.
     */
    public static void showInvite(Activity activity, InviteContent content) {
        // 未设置封面图时使用默认图片
        if (TextUtils.isEmpty(content.getImage())) {
            content.setImage("https://i.imgur.com/JicIZAF.jpg");
        }

        showInviteDialog(activity, content.getTitle(), content.getMessage(), content.getLink(), content.getImage(), content.getButtonText());
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void resetState(GoogleApiClient apiClient, Activity activity) {
        sImportHandled.set(false);
        sInviteDisabled.set(false);
    }

    /**
     * Any exception, including a JSON error thrown by handleDeepLink, is caught and printed here,
     * so a malformed link never reaches the caller.
     */
    public static void handleIntent(Intent intent) {
        try {
            sImportHandled.set(true);
            // 延迟处理
            if (sPendingUrl != null) {
                // A pending URL takes priority, the intent's own data is ignored on this call, and
                // sInviteDisabled is not consulted.
                handleDeepLink(sPendingUrl);
                return;
            }

            // 根据分享链接指向对应功能
            Uri deepLink = intent.getData();

            if (deepLink == null) {
                return;
            }

            String param = deepLink.toString();

            if (param != null && param.startsWith("ireader://oversea") && !sInviteDisabled.get()) {
                handleDeepLink(param);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示书籍分享邀请
     */
    public static void shareBook(BookItem book) {
        // The JSON writes bid as an unquoted number. The image is left empty so showInvite
        // supplies its default. Any failure, including a null book, is swallowed and printed.
        try {
            InviteContent bookContent = new InviteContent();

            // 动态生成分享链接，指向分享的书籍详情
            String bookParam = SharingInvite.getDeepLink("{\"Action\":\"bdetail\",\"bid\":" + book.mBookID + "}");

            bookContent.setTitle(APP.getString(R.string.invite_book_title));
            // quoteTitle's second argument is true when the app language code starts with "zh".
            // The quoted name then fills the localized message template.
            String message = String.format(APP.getString(R.string.invite_book_message), StringUtils.quoteTitle(book.mName, LocaleHelper.getAppLanguage().startsWith("zh")));
            bookContent.setMessage(message);
            bookContent.setLink(bookParam);
            bookContent.setButtonText(APP.getString(R.string.invite_book_calltext));

            showInvite(APP.getCurrActivity(), bookContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理邀请深链接
     */
    public static void handleDeepLink(String deepLink) throws Exception {
        // Cleared before anything else, so a pending URL is not replayed even if parsing below
        // throws.
        sPendingUrl = null;

        // 根据规则获取参数
        int paramIndex = 6;
        int start = deepLink.indexOf("param=");
        int end = deepLink.indexOf("&endkey");

        // For example, in x?param={"Action":"web"}&endkey, start is 2 and the JSON runs from index
        // 8 up to the "&endkey" at 24. A link that lacks either marker, or begins with "param=",
        // fails this test and is ignored.
        if (start > 0 && end > start) {
            String param = deepLink.substring(start + paramIndex, end);

            // The text between the markers must be a JSON object; otherwise a JSONException goes
            // up to the caller.
            JSONObject paramObject = new JSONObject(param);
            String action = paramObject.optString("Action");
            // 打开书籍详情
            // {"Action":"bdetail","bid":"1234"}
            if (ACTION_BOOK_DETAIL.equals(action)) { // 分享书籍
                // optInt yields 0 for a missing or non-numeric bid and converts a numeric string,
                // so the quoted "1234" in the sample above still works.
                int bookId = paramObject.optInt("bid");

                // 参数无效，直接返回
                if (bookId <= 0) {
                    return;
                }

                // 查询本地是否已有此书
                BookItem bookItem = DBAdapter.getInstance().queryBookID(bookId);
                if (bookItem == null) {
                    // 本地没书籍数据，打开书籍详情页
                    Online.openUrl(URL.BOOK_DETAIL_CLIENT_URL_V2 + bookId, -1, "", true);
                    APP.showToast(R.string.invite_into_book_detail);
                } else {
                    // A fully downloaded cartoon is opened before any local file is tried. The
                    // read toast below is shown whenever the book is in the database, whether or
                    // not either branch opened it.
                    if (CartoonUtil.isDownloadComplete(bookItem)) {
                        CartoonUtil.openCartoon(bookItem.mBookID, -1, -1);
                    } else if (FILE.isExist(bookItem.mFile)) {
                        // 直接打开本地书籍文件
                        ChapterDownloadManager.openBook(bookItem.mFile, -1, true);
                    }
                    APP.showToast(R.string.invite_into_book_read);
                }

            } else if (ACTION_WEB.equals(action)) {
                String url = paramObject.optString("url");
                if (!TextUtils.isEmpty(url)) {
                    // 对分享链接进行处理
                    Online.openUrl(url, -1, "", true);
                }

                // Shown even when the url is empty and nothing was opened.
                APP.showToast(R.string.invite_into_web);
            } else if (ACTION_OPEN_IMPORT.equals(action)) {
                //打开导入本地书
                //{"Action":"openImport"}
                if (APP.getCurrActivity() == null) {
                    // Without a current activity nothing is started and no toast is shown.
                    return;
                }

                Intent intent = new Intent(APP.getCurrActivity(), ActivityLocalBook.class);
                startActivitySafely(APP.getCurrActivity(), intent);
                // The slide animation is applied to the current activity right after the
                // local-book screen is started.
                Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
                APP.showToast(R.string.invite_into_import);
            }
        }
    }

    /**
     * 弹出分享引导提示
     *
     * @return 是否可以显示
     */
    public static boolean scheduleBookSharePrompt(final BookItem book, long delay) {
        // A null book posts nothing and returns false. Otherwise the dialog is posted to the
        // application handler after delay milliseconds, and true is returned at once.
        if (book == null) {
            return false;
        }

        // The show event below is logged when the dialog is scheduled, not when it appears.
        IreaderApplication.getInstance().getHandler().postDelayed(() -> SimpleMsgDialogUtil.showMsgSelectDialog(APP.getCurrActivity(), APP.getString(R.string.read_share), APP.getString(R.string.invite_auto_show_msg),
                (view, sequence, position, data) -> {
                    // 确定
                    if (data instanceof Boolean && ((Boolean) data)) {
                        // Only a data value equal to Boolean.TRUE counts as confirmation; any
                        // other value closes the prompt without sharing.
                        shareBook(book);
                        BEvent.gaEvent("mail_share_dialog", "dialog_finish_ok", null, null);
                    }
                }), delay);
        // 统计弹窗展示
        BEvent.gaEvent("mail_share_dialog", "dialog_finish_show", null, null);
        return true;
    }

    /**
     * 弹出导入本地书的分享提示
     *
     * @return 是否可以显示
     */
    public static boolean showImportDialogDelayed(final BookItem book, long delay) {
        // Same flow as scheduleBookSharePrompt, but confirming leads to showImportInvite and the
        // events use the back labels.
        if (book == null) {
            return false;
        }

        IreaderApplication.getInstance().getHandler().postDelayed(() -> SimpleMsgDialogUtil.showMsgSelectDialog(APP.getCurrActivity(), APP.getString(R.string.read_share), APP.getString(R.string.invite_auto_show_local_msg),
                (view, sequence, position, data) -> {
                    // 确定
                    if (data instanceof Boolean && ((Boolean) data)) {
                        showImportInvite();
                        BEvent.gaEvent("mail_share_dialog", "dialog_back_ok", null, null);
                    }
                }), delay);
        // 统计弹窗展示
        BEvent.gaEvent("mail_share_dialog", "dialog_back_show", null, null);
        return true;
    }

    /**
     * 导入本地书
     */
    public static void showImportInvite() {
        // Passes a null image straight to showInviteDialog, so the default image that showInvite
        // adds does not apply here.
        String bookParam = SharingInvite.getDeepLink("{\"Action\":\"openImport\"}");

        showInviteDialog(APP.getCurrActivity(), APP.getString(R.string.invite_import_title), APP.getString(R.string.invite_import_msg),
                bookParam, null, APP.getString(R.string.invite_app_calltext));
    }

    /**
     * 显示应用邀请
     */
    public static void showAppInvite() {
        // A confirm dialog comes first; only a confirmed choice opens the app invite, with no link
        // and no image.
        SimpleMsgDialogUtil.showMsgSelectDialog(APP.getCurrActivity(), APP.getString(R.string.invite_app_dialog_title), APP.getString(R.string.invite_app_dialog_msg),
                (view, sequence, position, data) -> {
                    // 确定
                    if (data instanceof Boolean && ((Boolean) data)) {
                        showInviteDialog(APP.getCurrActivity(), APP.getString(R.string.invite_app_title), APP.getString(R.string.invite_app_message),
                                null, null, APP.getString(R.string.invite_app_calltext));
                    }
                });
    }

    /**
     * A null intent returns without starting anything. The activity itself is used without a
     * check.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
