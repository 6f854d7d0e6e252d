/*
 * Deprecated helpers for carrying page-tracking data: a set of string prefix constants, a method
 * that stores page info in a Bundle under PRE_PAGE_INFO_KEY, and one that appends a track query
 * parameter to a URL.
 */
package app.util2;

import android.os.Bundle;
import android.text.TextUtils;

import com.torbedor.iReader.tools.LOG;

@Deprecated
public class PageTracker {
    @Deprecated
    public static final String PRE_PAGE_INFO_KEY = "PrePageInfo";


    public static final String PREFIX_MANY_BOOKS = "pp:channel_pt:manybooks_pi:";
    public static final String PREFIX_PICTURE = "pp:channel_pt:picture_pi:";
    public static final String PREFIX_CATEGORY_LIST = "pp:categorylist_pt:pt_pi:";
    public static final String PREFIX_BOOK_LIST = "pp:booklist_pt:pt_pi:";
    public static final String PREFIX_BANNER = "pp:channel_pt:banner_pi:";
    public static final String PREFIX_IMAGE_TEXT = "pp:channel_pt:imagetext_pi:";
    public static final String PREFIX_CHAT_STORY = "pp:chatstory_pt:pt_pi:";
    public static final String PREFIX_ONE_BOOK = "pp:channel_pt:onebook_pi:";
    public static final String PREFIX_ONE_BOOK_TEXT = "pp:channel_pt:onebooktext_pi:";
    public static final String PREFIX_CATEGORY = "pp:category_pt:pt_pi:";
    public static final String PREFIX_IMAGE_TEXT_LIST = "pp:channel_pt:imagetextlist_pi:";
    public static final String PREFIX_MANY_BOOKS_DIACOUNT = "pp:channel_pt:manybooksdiacount_pi:";
    public static final String PREFIX_SUBJECT = "pp:channel_pt:subject_pi:";

    @Deprecated
    public static void putPageInfo(Bundle bundle, String pageInfo) {
        // A null bundle or empty info stores nothing, so any earlier value under the key stays.
        if (bundle != null && !TextUtils.isEmpty(pageInfo)) {
            bundle.putString(PRE_PAGE_INFO_KEY, pageInfo);
        }
    }

    /**
     * 为 url 追加 track 参数
     */
    @Deprecated
    public static String appendTrackParam(String url, String track) {
        // If either part is empty the URL comes back unchanged, null included.
        if (TextUtils.isEmpty(track) || TextUtils.isEmpty(url)) {
            return url;
        }
        // The separator depends on whether a query already exists; e.g. "a?b=1" with track "x"
        // becomes "a?b=1&track=x", and "a" becomes "a?track=x". The value is appended as given,
        // without encoding.
        if (url.contains("?")) {
            url += "&track=" + track;
        } else {
            url += "?track=" + track;
        }
        LOG.I("PageTrackerUrl", url);
        return url;
    }
}
