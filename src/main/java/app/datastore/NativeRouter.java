package app.datastore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.tools.Util;

import java.util.concurrent.atomic.AtomicBoolean;

import app.bookdetail3.BookDetailPresenter;
import app.share.DeepLinkBookOpener;
import app.util2.ChatStoryRouter;
import app.slide.LinkConstants;
import com.torbedor.iReader.messageCenter.MessageCenterActivity;
import com.torbedor.iReader.nativeBookStore.activity.ActivityWelfare;
import kotlin.Unit;

/**
 * Routes the app's own links, native://&lt;page&gt;?&lt;params&gt;: trialread (open a book for reading,
 * id, chapterid, requestCode), bookstore (the store tab), ranking (categoryId, rankingType),
 * chatstorylist and chatstorydetail, rewards (the welfare page); and open://message (the message
 * centre) and open://store. A page it does not know is left to the caller (false).
 * The open* calls also take http(s) links, which open in the web view.
 */
public class NativeRouter {
    public static final String SCHEME = "native://";

    /**
     * Set while a book is being opened from a link, so a second tap does not open it twice;
     * cleared a second later, and by callers before a deliberate open. Callers know it by
     * several names.
     */
    public static final AtomicBoolean routingFlag = new AtomicBoolean(false);
    public static final AtomicBoolean shouldRoute = routingFlag;
    public static final AtomicBoolean navigating = routingFlag;
    public static final AtomicBoolean isNavigating = routingFlag;
    public static final AtomicBoolean pending = routingFlag;
    public static final AtomicBoolean trialReadFlag = routingFlag;
    public static final AtomicBoolean trialReadingFlag = routingFlag;

    /** Where the next routed link came from (set by deep-link sources), and its link. */
    public static String linkSource;
    public static String sourceLink;

    /** The page of a native link ("trialread" for native://trialread?id=1), or null for any other link. */
    public static String pageOf(String url) {
        if (url == null || !url.startsWith(SCHEME)) {
            return null;
        }
        String rest = url.substring(SCHEME.length());
        int end = rest.length();
        for (char c : new char[]{'?', '/', '#'}) {
            int i = rest.indexOf(c);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        return rest.substring(0, end).toLowerCase();
    }

    /** One query parameter of a link, or null. */
    public static String param(String url, String name) {
        try {
            return Uri.parse(url).getQueryParameter(name);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isUrlOfType(String url, String type) {
        return type != null && type.equalsIgnoreCase(pageOf(url));
    }

    /** Opens a native link; false when it is not one or names a page this router does not have. */
    public static boolean route(String url, String from, Bundle extras) {
        String page = pageOf(url);
        if (page == null) {
            return false;
        }
        if (TextUtils.isEmpty(from) && linkSource != null) {
            from = linkSource;
        }
        switch (page) {
            case "trialread":
                return trialRead(url, from);
            case "bookstore":
                HomeActivity.openStoreTab();
                return true;
            case "ranking": {
                Bundle args = extras == null ? new Bundle() : new Bundle(extras);
                args.putBoolean("show_back_icon", true);
                args.putString("categoryId", param(url, "categoryId"));
                args.putString("rankingType", param(url, "rankingType"));
                return BookStoreFragmentManager.getInstance().startFragment(20, args);
            }
            case "chatstorylist":
            case "chatstorydetail":
                return ChatStoryRouter.handleNativeUrl(url, from);
            case "rewards":
                return startPage(ActivityWelfare.class);
            default:
                return false;
        }
    }

    /** Opens book id for reading at chapterid (a book on the shelf where it was left). */
    private static boolean trialRead(String url, String from) {
        final String bookId = param(url, "id");
        if (TextUtils.isEmpty(bookId)) {
            return false;
        }
        if (routingFlag.getAndSet(true)) {
            return true;
        }
        APP.postDelayed(1000L, () -> routingFlag.set(false));
        final int chapterId = Util.parseInt(param(url, "chapterid"));
        final String source = from;
        BookDetailPresenter.Companion.openBookDetail(null, bookId, () -> {
            DeepLinkBookOpener.getInstance().openBookByParams(bookId, chapterId, -1, true, null, source, "", null);
            return Unit.INSTANCE;
        });
        return true;
    }

    public static boolean route(String url, String from) {
        return route(url, from, null);
    }

    public static boolean handleLink(String url, String from) {
        return route(url, from, null);
    }

    public static boolean handleUrl(String url, String from) {
        return route(url, from, null);
    }

    public static boolean tryOpenUrl(String url, String from, boolean newPage, Bundle extras) {
        return route(url, from, extras);
    }

    public static boolean isSupported(String url, String from) {
        return route(url, from, null);
    }

    /** A native link is routed; any other link opens in the web view. */
    public static boolean openUrl(String url, String from, boolean newPage, Bundle extras) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.startsWith(SCHEME)) {
            return route(url, from, extras);
        }
        if (url.startsWith(LinkConstants.OPEN_MESSAGE)) {
            return startPage(MessageCenterActivity.class);
        }
        if (url.startsWith(LinkConstants.OPEN_STORE)) {
            HomeActivity.openStoreTab();
            return true;
        }
        Online.openUrl(APP.getCurrActivity(), url, extras);
        return true;
    }

    /** Opens one of the app's screens over the current one (from the app's context when there is none). */
    public static boolean startPage(Class<?> page) {
        Activity activity = APP.getCurrActivity();
        Context context = activity != null ? activity : APP.getAppContext();
        Intent intent = new Intent(context, page);
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    public static boolean openUrl(String url, String from) {
        return openUrl(url, from, true, null);
    }

    public static boolean open(String url, String from) {
        return openUrl(url, from, true, null);
    }

    public static boolean openNativeUrl(String url, String from) {
        return openUrl(url, from, true, null);
    }

    public static boolean openNative(String url, String from, boolean newPage, Bundle extras) {
        return openUrl(url, from, newPage, extras);
    }

    public static boolean openNativePage(String from, String url) {
        return openUrl(url, from, true, null);
    }

    public static boolean openLink(String url, String from) {
        return openUrl(url, from, true, null);
    }

    public static boolean openLinkWithSource(String source, String url, String name) {
        setLinkSource(source, url);
        return openUrl(url, source, true, null);
    }

    /** A link from a plugin page (isTessera: from its tile view). */
    public static boolean parseUrl(String pluginName, String url, boolean isTessera) {
        return openUrl(url, pluginName, true, null);
    }

    public static void setLinkSource(String source, String link) {
        linkSource = source;
        sourceLink = link;
    }

    /** A value signed with the user's token, for a link's query. */
    public static String encodeParam(String value) {
        return URL.encodeAccountValue(value);
    }
}
