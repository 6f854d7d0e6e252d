/*
 * Holds the in-app link strings, grouped by scheme prefix, plus external page addresses, and opens
 * a language-dependent page in a custom tab. openFacebook picks a URL from the app language and
 * hands it to CustomTabsUtil; nothing else here carries state.
 */
package app.slide;

import android.app.Activity;
import android.content.Context;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import app.crypto.LocaleHelper;
import app.tabs.CustomTabsUtil;

public class LinkConstants {

    public static final String OPEN_IMPORT = "open://import"; // 导入
    public static final String OPEN_SETTING = "open://setting"; // 设置
    public static final String OPEN_BOOKSHELF = "open://bookshelf"; // 书架
    public static final String OPEN_STORE = "open://store"; // 书城
    public static final String OPEN_SHARE = "open://share"; // 分享
    public static final String OPEN_RATING = "open://rating"; // 评分
    public static final String OPEN_NIGHT = "open://night"; // 夜间模式
    public static final String OPEN_VIP = "open://vip"; // VIP会员
    public static final String OPEN_MESSAGE = "open://message";//消息中心
    public static final String OPEN_FEEDBACK = "open://feedback";
    public static final String OPEN_MORE = "open://more";
    public static final String OPEN_SKIN = "open://skin";
    public static final String OPEN_FACEBOOK = "open://facebook"; // Facebook

    public static final String LOCAL_PLUGIN = "local://plugin";
    public static final String LOCAL_GAMECENTER = "local://gamecenter";
    public static final String LOCAL_SOFT = "local://soft";
    public static final String LOCAL_EXPERIENCE = "local://experience";
    public static final String LOCAL_LBS = "local://lbs";
    public static final String LOCAL_CLOUDSHELF = "local://cloudshelf";
    public static final String LOCAL_BARCODE = "local://barcode";
    public static final String LOCAL_DOWNLOAD = "local://download";
    public static final String LOCAL_BOOKLIST = "local://booklist";

    public static final String HTTP_PREFIX = "http://";
    public static final String FB_GROUP_BOOKS = "https://social.example/groups/100000000000001"; // Facebook群组
    public static final String FB_STORY_URL = "https://social.example/story-page/"; // Facebook
    public static final String FB_GROUP_GENERAL = "https://social.example/groups/100000000000002"; // Facebook群组
    public static final String FB_MAIN_PAGE_URL = "https://social.example/main-page"; // Facebook
    /**
     * Package name of the Facebook Android app.
     */
    public static final String FB_APP_PACKAGE = "com.facebook.katana";
    public static final String FB_PAGE_URL = "fb://page/100000000000003"; // facebook

    /**
     * facebook
     */
    public static void openFacebook(Context context, boolean foreground) {
        // The prefix checks below run in order: for a language starting with "ko-", the first
        // check fails and the second picks the books group.
        String language = LocaleHelper.getAppLanguage();
        String url;
        if (language.startsWith("zh-")) {//中文
            url = LinkConstants.FB_MAIN_PAGE_URL;
        } else if (language.startsWith("ko-")) {//韩文
            url = LinkConstants.FB_GROUP_BOOKS; // Facebook群组
        } else if (language.startsWith("th-")) {//泰语
            url = LinkConstants.FB_GROUP_GENERAL; // Facebook群组
        } else {
            // Any other language falls back to the localized string resource, including a plain
            // "zh" with no hyphen, since "zh".startsWith("zh-") is false.
            url = APP.getString(R.string.facebook_home_url);
        }
        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here.
        CustomTabsUtil.open((Activity) context, foreground, url);
    }

}
