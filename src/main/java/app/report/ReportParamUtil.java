package app.report;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Report values of the search pages. "from" is where a search started: userInput, default,
 * history, suggest, recommend, hotWord.
 */
public class ReportParamUtil {
    /** The search word's type as reported with a search ("none" when unknown). */
    public static String getSearchWordType(String from) {
        return TextUtils.isEmpty(from) ? "none" : from;
    }

    /** The keyword source the search requests carry. */
    public static String toKeywordSource(String from) {
        return getSearchWordType(from);
    }

    /** url with the keyword source as search_key_type. */
    public static String appendKeyword(String url, String keywordSource) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(keywordSource)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "search_key_type=" + Uri.encode(keywordSource);
    }

    /** The page info a book opened from the results carries: pp:search_pt:&lt;from&gt;_pi:&lt;keyword&gt;. */
    public static String buildSearchParam(String from, String keyword) {
        return "pp:search_pt:" + getSearchWordType(from) + "_pi:" + (keyword == null ? "" : keyword);
    }
}
