/*
 * Central registry of the app's server endpoints, plus helpers that turn a relative or bare URL
 * into one ready to request. Each endpoint constant joins a host and a path once, when the class
 * is initialized. Constants built with getAbsHost, getUcHost, getIcloudHost or getPayHost take the
 * staging or production host that isDebugEnv reports at that moment. Constants built on API_HOST
 * always start with the production API host. At request time, toSignedAbsoluteUrl runs
 * toAbsoluteUrl and then appendAllParams, which reroutes the host through replaceEnvHost and
 * toServer and then appends account, device, language, region and session values only when
 * isTrustedHost accepts the host.
 */
package com.torbedor.iReader.app;

import android.net.Uri;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.account.auth.AccountTask;
import app.account.auth.RegionConfig;

import app.crypto.LocaleHelper;

/**
 * Static fields initialize in textual order, so a field may use only constants declared above it,
 * or compile-time constants such as ABS_HOST_HK whose literal is inlined even though it is
 * declared further down.
 */
public class URL {
    /**
     * Neither final nor set where it is declared; the static block after CHANNEL_INDEX_URL_V2
     * fills it once the five URLs it lists have values, since before that they would still be
     * null.
     */
    public static String[] DEFAULT_BOOK_URLS;
    /**
     * Fixed production hosts; only the getter methods further down switch to the staging values
     * whose names end in _HK.
     */
    public static final String ABS_HOST = "https://abs.service.example";
    public static final String AH2_HOST = "ah2.company.example";
    public static final String API_HOST = "https://api.service.example";
    public static final String API_BASE_URL = "https://api.service.example";
    public static final String BOOK_HOST = "book.d.books.example";
    public static final String LOG_HOST = "https://log.service.example";
    public static final String PAY_HOST = "https://pay.service.example";
    public static final String UC_HOST = "https://uc.service.example";
    public static final String ICLOUD_HOST = "https://icloud.service.example";
    public static final String WEB_HOST = "http://www.web.example";
    /**
     * Staging counterparts, returned by the host getters when isDebugEnv is true.
     */
    public static final String API_HOST_HK = "https://api.staging.example";
    public static final String LOG_HOST_HK = "https://log.staging.example";
    public static final String UC_HOST_HK = "https://uc.staging.example";
    public static final String PAY_HOST_HK = "https://pay.staging.example";
    public static final String ICLOUD_HOST_HK = "https://icloud.staging.example";
    public static final String FACEBOOK_URL = " https://www.facebook.com/example.story";
    public static final String INSTAGRAM_URL = "https://www.instagram.com/exampleid/";
    /**
     * Ends with an open parameter, so the caller appends the search phrase.
     */
    public static final String URL_GOOGLE_SEARCH = "http://www.google.com/search?&as_epq=";
    public static final String NETWORK_PAGE_URL = "https://ah2.company.example/zyhw/network.html";
    public static final String FEEDBACK_ACT_URL = "https://act.web.example/feedback";
    public static final String FEEDBACK_ACT_URL_HK = "https://act.staging.example/feedback";

    /**
     * Evaluated once at class initialization, while isDebugEnv reads the stored test_config_env
     * preference; changing that preference later leaves this and every other final constant built
     * from a host getter as it was, and only direct getter calls see the new value.
     */
    public static final String ABS_BASE_URL = getAbsHost() + '/';
    /**
     * Has no trailing slash, unlike ABS_BASE_URL, so every path appended to it below starts with
     * "/".
     */
    public static final String UC_BASE_URL = getUcHost();
    /**
     * Shared api.php base; constants built on it add their query starting with "?".
     */
    public static final String API_PHP_URL = getAbsHost() + "/zyhw/u/p/api.php";
    public static final String DOWNLOAD_EXT_URL = getAbsHost() + "/download_ext";

    public static final String LBS_LOCAL = "local://LBS";
    public static String EXTRA_URL_PREFIX = "";

    public static final String BOOK_PHP_KEY_4B4_URL = getAbsHost() + "/zyhw/u/p/book.php?key=4B4";
    public static final String BOOK_PHP_KEY_1K1_URL = getAbsHost() + "/zyhw/u/p/book.php?key=1K1";
    public static final String BOOK_PHP_KEY_1P1_URL = getAbsHost() + "/zyhw/u/p/book.php?key=1P1";

    public static final String USER_PHP_KEY_1U1_URL = getAbsHost() + "/zyhw/u/p/user.php?key=1U1";
    /**
     * Ends with "usr=" so callers append the user value directly; getUsrParam reads this same
     * parameter back out of a URL.
     */
    public static final String CART_NUM_URL = getAbsHost() + "/zyhw/app/app.php?ca=Cart.Num&usr=";
    public static final String CART_INDEX_URL_V2 = getAbsHost() + "/zyhw/app/app.php?ca=Cart.Index&key=GW1&usr=";
    public static final String CHANNEL_INDEX_URL_V2 = getAbsHost() + "/zyhw/app/app.php?ca=Channel.Index&key=FDA";

    static {
        // Runs only after the five listed constants have been assigned, because static
        // initializers execute in the order they appear.
        DEFAULT_BOOK_URLS = new String[]{BOOK_PHP_KEY_4B4_URL, BOOK_PHP_KEY_1K1_URL, BOOK_PHP_KEY_1P1_URL, CHANNEL_INDEX_URL_V2, USER_PHP_KEY_1U1_URL};
    }

    /**
     * Constants ending in "=" (bid=, type=, bookId=, code=) expect the caller to append the value.
     */
    public static final String DOWNLOAD_REDIRECT_URL = getAbsHost() + "/r/download?type=3&bid=";
    public static final String ORDER_TMP_INFO_URL = getAbsHost() + "/zyhw/u/p/order.php?Act=getOrderTmpInfo&bid=";

    @Deprecated
    public static final String FEEDBACK_SUBMIT_URL = API_PHP_URL + "?key=1U9&Act=feedback";
    public static final String FIND_BOOK_URL = API_PHP_URL + "?key=1U10&Act=findBook";
    public static final String FIND_ERROR_URL = API_PHP_URL + "?key=1U11&Act=findError";
    public static final String SOURCE_URL = API_PHP_URL + "?Act=getSource&type=";
    public static final String FEEDBACK_PAGE_URL = getAbsHost() + "/zyhw/u/p/feedback.php?key=1U10&random=1";
    public static final String UC_BOOK_UPDATE_URL = API_PHP_URL + "?key=4U5&Act=UC2BusiAll&action=cptUpdAdd&bookId=";
    public static final String CHAPTER_LIST_VERSION_URL = getAbsHost() + "/zyhw/u/p/api.php?Act=getChapterListVersion&dt=xml";
    /** The XML chapter list of a book (app.update.ChapterList adds &bid=, &sid= and &vs=). */
    public static final String URL_CHAPTER_LIST = getAbsHost() + "/zyhw/u/p/api.php?Act=getChapterList&dt=xml";

    //用户反馈接口
    public static final String FEEDBACK_URL = getAbsHost() + "/zyhw/u/p/feedback.php";

    //资源包
    public static final String RESOURCE_PACK_URL = DOWNLOAD_EXT_URL + "/rec/getResourcePack?";

    public static final String SIDE_APP_URL = API_PHP_URL + "?Act=sideApp";

    public static final String COMIC_CHAPTER_URL = getAbsHost() + "/zyhw/u/p/api.php?Act=ComicChapter";

    public static final String ORDER_SET_URL = getAbsHost() + "/zyhw/u/p/user.php?action=orderSet";

    /**
     * Cloud endpoints take their host from getIcloudHost, which returns inline literals equal to
     * ICLOUD_HOST_HK or ICLOUD_HOST rather than reading those constants.
     */
    public static final String CLOUD_USER_DATA_VER_URL_V2 = getIcloudHost() + "/cloud/storage2/getUserDataVer";
    public static final String CLOUD_DOWNLOAD_DATA_URL_V2 = getIcloudHost() + "/cloud/storage2/downloadData";
    public static final String CLOUD_UPLOAD_DATA_URL_V2 = getIcloudHost() + "/cloud/storage2/uploadData";

    public static final String CLOUD_BOOK_LIST_URL_V2 = getIcloudHost() + "/cloud/storage2/getCloudBookList";
    public static final String CLOUD_BOOK_LIST_V2_URL_V2 = getIcloudHost() + "/cloud/storage2/getCloudBookListV2";
    public static final String CLOUD_BOOK_INFO_V2_URL_V2 = getIcloudHost() + "/cloud/storage2/getCloudBookInfoV2";

    public static final String CLOUD_DEL_MARK_NOTE_URL = getIcloudHost() + "/cloud/storage2/delMarkOrNote";
    public static final String CLOUD_NOTEBOOKS_URL = getIcloudHost() + "/cloud/storage2/getUserNotebooks";
    public static final String CLOUD_DEL_BOOKS_URL = getIcloudHost() + "/cloud/storage2/delBooks?bookIds=";

    //动态下载地址
    public static String DYN_DOWNLOAD_URL = DOWNLOAD_EXT_URL + "/dl_dyn?type=9";
    //云书架下载地址
    public static String DOWNLOAD_CLOUD_URL = getAbsHost() + "/r/download?type=2&pr=0&price=0&feeUnit=20&isCloud=1";
    /**
     * Not final, like DYN_DOWNLOAD_URL and DOWNLOAD_CLOUD_URL above, so it can be reassigned at
     * runtime, unlike the final constants around it.
     */
    public static String APP_DOWNLOAD_CALLBACK_URL = getAbsHost() + "/zyhw/u/p/app.php?key=AR&action=appdownloadCallback";
    //分享接口
    public static final String FACEBOOK_SHARE_URL = API_PHP_URL + "?Act=facebook";

    //眼睛保护
    public static final String EYESHIELD_URL = getAbsHost() + "/zyhw/app/app.php?ca=TopicPage.Eyeshield";

    // uc 接口
    public static final String ON_EMPTY_SET_URL = UC_BASE_URL + "/user/szyeid/get_on_empty_set"; //设置zyeid
    /**
     * UC endpoints follow the staging or production choice captured in UC_BASE_URL when the class
     * was initialized.
     */
    public static final String LOGIN_SMS_URL = UC_BASE_URL + "/user/slogin/sms"; //发送短信随机码
    public static final String SMAIL_VERIFY_URL = UC_BASE_URL + "/user/smail/verify"; //发送验证邮箱
    public static final String SMAIL_ACTIVATE_URL = UC_BASE_URL + "/user/smail/activate"; //邮箱激活
    public static final String SMAIL_BIND_PCODE_URL = UC_BASE_URL + "/user/smail/bind/pcode"; //绑定邮箱发送验证码
    public static final String SMAIL_PASSWORD_FORGET_URL = UC_BASE_URL + "/user/smail/password/forget"; //忘记密码
    public static final String SLOGIN_URL = UC_BASE_URL + "/user/slogin"; //登录
    public static final String SLOGIN_AUTHCODE_URL = UC_BASE_URL + "/user/slogin/authcode"; //获取图片验证码
    public static final String SPCODE_SEND_URL = UC_BASE_URL + "/user/spcode/send"; //验证码发送
    public static final String SBIND_PHONE_URL = UC_BASE_URL + "/user/sbind/phone"; //绑定手机号
    public static final String SPASSWORD_SSRESET_URL = UC_BASE_URL + "/user/spassword/ssreset"; //重置密码
    public static final String SPASSWORD_CHANGE_BY_SID_URL = UC_BASE_URL + "/user/spassword/change_by_sid"; //设置密码
    public static final String SPASSWORD_CHANGE_URL = UC_BASE_URL + "/user/spassword/change"; //修改密码
    public static final String SCOMM_USER_INFO_URL = UC_BASE_URL + "/user/scomm/user_info"; //用户信息
    public static final String SLOGIN_GENAUTHCODE_URL = UC_BASE_URL + "/user/slogin/genauthcode"; //生成登录authcode
    public static final String OPEN_AUTHCODE_URL = UC_BASE_URL + "/open/authcode/generate"; //生成authcode
    public static final String OPEN_TOKEN_URL = UC_BASE_URL + "/open/token/clientcred"; //获取第三方token
    public static final String TASK_REPORT_URL = UC_BASE_URL + "/user/scomm/task_report"; //任务上报
    public static final String SHARE_REPORT_URL = UC_BASE_URL + "/user/scomm/share_report"; //分享上报
    public static final String SLOGIN_QRCODE_URL = UC_BASE_URL + "/user/slogin/setqrcode"; //扫码登录
    //smart tag
    public static final String SMART_TAG_SAVE_URL = getUcHost() + "/smart/tag/save";

    public static final String REWARD_URL = getAbsHost() + "/zyhw/u/p/api.php?Act=reward&key=AR100&bookId=";
    public static final String BATCH_DOWNLOAD_CHAPTERS_URL = getAbsHost() + "/zyhw/u/p/api.php?Act=batchDownloadChapteres&bid=";
    public static final String BOOK_DETAIL_CLIENT_URL_V2 = getAbsHost() + "/zyhw/u/p/book.php?pk=CLIENT_BOOK_DETAIL&key=17B";
    public static final String BOOK_VIEW1_URL_V2 = getAbsHost() + "/zyhw/u/p/book.php?pk=client_bookView1&key=17B";
    public static final String BOOK_VIEW2_URL_V2 = getAbsHost() + "/zyhw/u/p/book.php?pk=client_bookView2&key=17B";
    public static final String BOOK_VIEW0_URL_V2 = getAbsHost() + "/zyhw/u/p/book.php?pk=client_bookView0&key=17B";
    public static final String ORDER_BATCH_URL_V2 = getAbsHost() + "/zyhw/app/app.php?ca=Order_Batch.Index&source=client";

    // 书单相关接口
    public static final String BOOKLIST_INFO_URL = getUcHost() + "/cmnt/booklist/client/client_booklist_info_v2?";
    /**
     * Most booklist endpoints end with "?" so query parameters can be appended straight away.
     */
    public static final String BOOKLIST_LIKE_URL = getUcHost() + "/cmnt/booklist/client/client_like_v1?";
    public static final String BOOKLIST_MORE_BOOKS_URL =  getUcHost() + "/cmnt/booklist/client/client_more_books_info_v2?";
    public static final String BOOKLIST_ADDITION_URL = getUcHost() + "/cmnt/booklist/client/client_get_addition_books_v1?";
    public static final String BOOKLIST_ADD_FAVORITE_URL = getUcHost() + "/cmnt/booklist/client/client_add_favorite_v1?";
    /**
     * No trailing "?", unlike its neighbours, so a caller adding parameters must supply the
     * separator itself.
     */
    public static final String BOOKLIST_DEL_FAVORITE_URL = getUcHost() + "/cmnt/booklist/client/client_del_favorite_v1";
    public static final String BOOKLIST_DELETE_BOOK_URL = getUcHost() + "/cmnt/booklist/client/client_delete_book_v1?";
    public static final String BOOKLIST_UPDATE_URL =  getUcHost() + "/cmnt/booklist/client/client_update_booklist_v1?";
    public static final String ONE_KEY_DOWN_URL = getAbsHost() + "/zyhw/u/p/api.php?Act=getOneKeyDown&bid=";

    // 书单详情
    public static final String BOOKLIST_DETAIL_URL = getAbsHost() + "/zyhw/app/app.php?ca=Booklist.Detail&key=4B552_";

    //通过isbn获取书的信息
    public static final String BOOK_VIEW0_ISBN_URL = getAbsHost() + "/zyhw/u/p/book.php?pk=client_bookView0&key=4BISBN1&isbnCode=";
    public static final String BOOK_VIEW1_ISBN_URL = getAbsHost() + "/zyhw/u/p/book.php?pk=client_bookView1&key=4BISBN1&isbnCode=";
    public static final String BOOK_VIEW2_ISBN_URL = getAbsHost() + "/zyhw/u/p/book.php?pk=client_bookView2&key=4BISBN1&isbnCode=";

    public static final String BOOKLIST_ADDITION_V2_URL = getUcHost() + "/cmnt/booklist/client/client_get_addition_books_v2?";
    public static final String BOOKLIST_LIKE_ADDITION_URL = getUcHost() + "/cmnt/booklist/client/client_like_addition_v1?";
    public static final String BOOKLIST_COMMENT_LIST_URL = getUcHost() + "/cmnt/booklist/client/client_list_booklist_comment_v1?";
    public static final String BOOKLIST_REPLY_SPECIALIST_URL = getUcHost() + "/cmnt/booklist/client/client_reply_specialist_v1?";
    public static final String BOOKLIST_REPLY_ALL_URL = getUcHost() + "/cmnt/booklist/client/client_reply_allist_v1?";
    public static final String BOOKLIST_SUBMIT_COMMENT_URL = getUcHost() + "/cmnt/booklist/client/client_submit_booklist_comment_v1?";
    public static final String BOOKLIST_QREPLY_URL = getUcHost() + "/cmnt/booklist/client/client_qreply_v1?";
    public static final String BOOKLIST_DELETE_COMMENT_URL = getUcHost() + "/cmnt/booklist/client/client_delete_comment_v1?";

    /**
     * These booklist endpoints also lack a trailing "?".
     */
    public static final String BOOKLIST_INDEX_URL =  getUcHost() + "/cmnt/booklist/client/client_indexpage_v1";
    public static final String BOOKLIST_ALL_TAGS_URL = getUcHost() + "/cmnt/booklist/client/client_all_tags_v1";
    public static final String BOOKLIST_LIST_URL = getUcHost() + "/cmnt/booklist/client/client_list_v1";
    public static final String BOOKLIST_LIST_BY_TAG_URL = getUcHost() + "/cmnt/booklist/client/client_list_by_tag_v1";
    public static final String BOOKLIST_FAVORITE_URL = getUcHost() + "/cmnt/booklist/client/client_get_favorite_v1";
    public static final String BOOKLIST_MY_LIST_URL = getUcHost() + "/cmnt/booklist/client/client_my_list_v1";
    public static final String BOOKLIST_DEL_FAVORITE_V1_URL = getUcHost() + "/cmnt/booklist/client/client_del_favorite_v1";
    public static final String BOOKLIST_DELETE_URL = getUcHost() + "/cmnt/booklist/client/client_delete_booklist_v1";

    // 卸载统计
    public static final String UNINSTALL_URL = getAbsHost() + "/zyhw/u/p/api.php?Act=uninstall&code=";

    public static final String BOOKLIST_MULTI_SHARE_URL = getUcHost() + "/cmnt/booklist/client/client_multi_book_share_v1?";
    @Deprecated
    public static final String SALES_URL = getAbsHost() + "/zyhw/u/p/api.php?Act=get_sales";
    @Deprecated
    public static final String COUNTRY_CODE_URL = getAbsHost() + "/zyhw/u/p/api.php?Act=getCountryCode";
    // 用户认证
    public static final String CERTIFICATION_WAIT_URL = getAbsHost() + "/zyhw/app/app.php?ca=User_Certification.WaitPage";
    // 检查书籍更新
    public static final String CHECK_BOOK_UPDATE_URL = getAbsHost() + "/zyhw/u/p/api.php?Act=checkBookUpdateOnline";
    // VIP协议
    public static final String VIP_PROTOCOL_URL = getAbsHost() + "/zyhw/app/app.php?ca=Vip.VipProtocol";
    public static final String VIP_PROBLEM_URL = getAbsHost() + "/zyhw/app/app.php?ca=Vip.VipProblem";
    // 充值
    public static final String RECHARGE_IN_PAGE_URL = getPayHost() + "/Recharge/rechargeInPage";

    public static final String TASK_INFO_URL = getAbsHost() + "/zyhw/app/app.php?ca=Task.TaskInfo&taskid=146";

    /**
     * Read from string resources during class initialization, so loading this class needs APP to
     * be able to resolve resources already.
     */
    @Deprecated
    public static final String SHARE_INVITED_IMAGE_URL = APP.getString(R.string.share_invited_image_url);

    public static final String RECHARGE_GOOGLE_URL = getAbsHost() + "/zyhw/app/app.php?ca=Recharge_Google.Index";
    public static final String SIGN_INDEX_URL = getAbsHost() + "/zyhw/app/app.php?ca=Sign.Index";
    public static final String TASK_INDEX_URL = getAbsHost() + "/zyhw/app/app.php?ca=Task.Index";
    public static final String GIFT_CENTER_URL = getAbsHost() + "/zyhw/app/app.php?ca=User_GiftCenter.Index";
    public static final String MY_ASSETS_URL = getAbsHost() + "/zyhw/app/app.php?ca=Myassets.Index";
    public static final String COMMENTS_TAB_URL = getAbsHost() + "/zyhw/app/app.php?ca=Book_Comments.CommentApi&launch=newtabpage";
    public static final String USER_PROFILE_URL = getAbsHost() + "/zyhw/app/app.php?ca=User_Space.Profile";
    public static final String MY_FEEDBACK_URL = getAbsHost() + "/zyhw/app/app.php?ca=Feedback.MyFeedBack";
    //上传头像接口
    public static final String USER_UPLOAD_PHOTO_URL_V2 = getAbsHost() + "/zyhw/u/p/api.php?Act=userUploadPhoto";
    /**
     * The package name is captured when the class initializes.
     */
    public static final String GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id=" + APP.getPackageName();

    public static final String CHRISTMAS_DRAW_REWARD_URL = getAbsHost() + "/zyhw/app/app.php?ca=Activity_Christmas.DrawReward&activeId=";
    public static final String CHRISTMAS_CHANCE_URL = getAbsHost() + "/zyhw/app/app.php?ca=Activity_Christmas.GetChanceByPay&activeId=";
    public static final String CHRISTMAS_SHARE_URL = getAbsHost() + "/zyhw/app/app.php?ca=Activity_Christmas.Index&type=share&activeId=";
    public static final String CHRISTMAS_PNG_URL = getAbsHost() + "/zyhw/app/static/i/activity/christmas/christmas.png";

    /**
     * Always built on API_HOST, so staging is never chosen here; only replaceEnvHost, applied
     * later through appendAllParams, can swap the host. With a package name the result equals
     * VERSION_UPDATE_URL plus "?package=" and the name; a null name leaves the URL ending in an
     * empty "?package=".
     */
    public static String getVersionUpdateUrl() {
        StringBuilder url = new StringBuilder();
        url.append(API_HOST);
        url.append("/common/version/update");
        String packageName = APP.getAppContext().getPackageName();
        if (packageName != null) {
            url.append("?package=");
            url.append(packageName);
        } else {
            url.append("?package=");
        }
        return url.toString();
    }

    /**
     * API_HOST-based constants keep the production prefix whatever isDebugEnv says; in the dev
     * flavour replaceEnvHost rewrites that prefix per request when the env is "debug".
     */
    public static final String LOGIN_PHONE_URL = API_HOST + "/user/login/phoneV2";
    public static final String LOGIN_EMAIL_URL = API_HOST + "/user/login/emailV2";
    public static final String LOGIN_AUTO_URL = API_HOST + "/user/login/auto";

    public static final String EMAIL_PCODE_URL = API_HOST + "/user/login/email/pcodeV2";
    public static final String LOGIN_BINDING_URL = API_HOST + "/user/login/bindingV2";

    public static final String CORRECTION_SUBMIT_URL = API_HOST + "/helpcenter/correction/submit";
    public static final String NOTICE_GET_URL = API_HOST + "/user/notice/get";
    public static final String NOTICE_EMPTY_URL = API_HOST + "/user/notice/empty";
    public static final String NOTICE_SINGLE_EMPTY_URL = API_HOST + "/user/notice/single/empty";
    public static final String CHATSTORY_LIST_URL = API_HOST + "/chatstory/list";
    public static final String ACTIVITY_LIST_URL = API_HOST + "/store/activity/list";
    /**
     * The caller appends the configuration name.
     */
    public static final String AB_TEST_CONF_URL = API_HOST + "/common/ab_test/conf?name=";


    public static final String STORE_NAV_URL = API_HOST + "/store/nav";
    public static final String CHANNEL_INDEX_URL = API_HOST + "/store/category/books";
    public static final String CATEGORY_URL = API_HOST + "/store/category";

    public static final String SECTION_BOOKS_URL = API_HOST + "/store/section/books";
    public static final String CHANNEL_URL = API_HOST + "/store/channel";

    public static final String VIP_CHANNEL_URL = API_HOST + "/store/vip/channel";
    public static final String CHAPTERS_LIST_URL = API_HOST + "/account/chapters/list";
    public static final String BIND_LIST_URL = API_HOST + "/user/bind/list";
    public static final String USER_INFO_URL = API_HOST + "/user/info";
    public static final String BIND_THIRD_URL = API_HOST + "/user/bind/third";

    public static final String AD_LIST_URL = API_HOST + "/activity/ad/list";
    public static final String AD_RECORD_URL = API_HOST + "/activity/ad/record";

    public static final String SINGLE_CHAPTER_LIST_URL = API_HOST + "/account/single_chapter/list";

    public static final String DRM_TIMESTAMP_URL = API_HOST + "/download/drm/timestamp";
    public static final String DRM_CARTOON_URL = API_HOST + "/download/drm/cartoon";
    public static final String DRM_AUTH_URL = API_HOST + "/download/drm/auth";

    public static final String VERSION_UPDATE_URL = API_HOST + "/common/version/update";
    public static final String RELATED_BOOKS_URL = API_HOST + "/store/book/related";
    public static final String PREFER_TAGS_SET_URL = API_HOST + "/store/prefer_tags/set";

    public static final String RECOMMEND_ONE_URL = API_HOST + "/store/act_and_book/recommend_one";

    public static final String SOFT_UPDATE_CHECK_LOCAL = "local://SoftUpdateCheck";
    public static final String CHECK_UPDATE_ONLINE_LOCAL = "local://CheckUpdateOnline";
    public static final String DOWNLOAD_NOTIFICATION_LOCAL = "local://download/notification";
    public static final String PUSH_GETUI_URL = "three://push/getui";
    public static final String SPLASH_WELCOME_LOCAL = "splash://welcome";
    public static final String SPLASH_URL_LOCAL = "splash://url";

    @Deprecated
    public static final String PALM_REPORT_URL = API_HOST + "/user/palm/report";

    public static final String TASK_CONFIGURE_URL = API_HOST + "/common/task/configure";
    public static final String PROFILE_GET_URL = API_HOST + "/user/profile/get";
    public static final String PROFILE_UPDATE_URL = API_HOST + "/user/profile/update";
    public static final String USER_EXT_UPDATE_URL = API_HOST + "/user/ext/update?source=";
    public static final String PUSH_REGISTER_URL = API_HOST + "/common/push/register";
    public static final String SIGN_INFO_URL = API_HOST + "/activity/sign/info";
    public static final String SIGN_GIFT_URL = API_HOST + "/activity/sign/gift";
    public static final String COMMENT_DELETE_URL = API_HOST + "/store/comment/delete";
    public static final String SIGN_GET_GIFT_URL = API_HOST + "/activity/sign/get_gift";
    public static final String BOOK_TAG_ALL_URL = API_HOST + "/store/book/tag/all";
    /**
     * The caller appends the date to re-sign.
     */
    public static final String SIGN_RESIGN_URL = API_HOST + "/activity/sign/resign?rev_sign_date=";
    public static final String BOOKWORM_REPORT_URL = API_HOST + "/activity/bookworm/report";
    public static final String POPUP_THAI_URL = API_HOST + "/activity/popup_thai";
    public static final String COUPON_INFO_URL = API_HOST + "/account/coupon/info";
    public static final String BOOK_COVER_URL = API_HOST + "/store/book/cover_pic?book_id=";
    public static final String COMMENT_LIKE_URL = API_HOST + "/store/comment/like";
    public static final String COMMENT_LIST_URL = API_HOST + "/store/comment/list";
    public static final String COMMENT_INFO_URL = API_HOST + "/store/comment/info";
    public static final String COMMENT_ADD_URL = API_HOST + "/store/comment/add";
    public static final String RECHARGE_LIST_URL = API_HOST + "/account/recharge/list";

    public static final String COMMENT_DETAIL_URL = API_HOST + "/store/comment/detail";

    @Deprecated
    public static final String CHARGE_VIP_URL = API_HOST + "/account/charge/vip";
    public static final String CHARGE_INFO_URL = API_HOST + "/account/charge/info/android";
    public static final String GOOGLE_PLAY_NOTIFY_URL = API_HOST + "/account/charge/googleplay/notify";
    public static final String GOOGLE_VIP_SUBSCRIBE_URL = API_HOST + "/account/charge/google/vip_subscribe";
    public static final String CHARGE_NOTIFY_URL = API_HOST + "/account/charge/notify/v2";
    public static final String CHARGE_RESULT_URL = API_HOST + "/account/charge/result/android";

    public static final String BOOK_DETAIL_URL = API_HOST + "/store/book/detail";
    public static final String BOOK_CHAPTERS_URL = API_HOST + "/store/book/chapters";
    public static final String OTHERS_READ_URL = API_HOST + "/store/book/others_read?book_id=";
    public static final String PURCHASED_URL = API_HOST + "/download/purchased";
    public static final String OTHERS_RECHARGE_LIST_URL = API_HOST + "/account/others_recharge/list";
    public static final String BATCH_DOWNLOAD_OPTIONS_URL = API_HOST + "/download/batch_options";
    public static final String TRIAL_DOWNLOAD_URL = API_HOST + "/download/trial";
    public static final String SUBJECT_LIST_URL = API_HOST + "/store/subject/list";
    public static final String SUBJECT_INFO_URL = API_HOST + "/store/subject/info";
    public static final String NEW_CHAPTER_DOWNLOAD_URL = API_HOST + "/download/chapter/new";
    public static final String BOOK_NEXT_URL = API_HOST + "/store/book/next?book_id=";
    public static final String BOOK_COMPLETE_STATUS_URL = API_HOST + "/store/book/complete_status?book_id=";
    public static final String BOXEDSET_BOOKS_URL = API_HOST + "/store/book/boxedset_books";
    /**
     * Lives on BOOK_HOST, a subdomain of d.books.example, which isTrustedHost excludes; with no
     * server address set, appendUserParams and appendAllParams return it without account
     * parameters.
     */
    public static final String TXT_RESOURCE_URL = "https://book.d.books.example/group1/M00/77/AD/wKgHPVVa2CWEV2TCAAAAAHkj3Uc317259337.txt";
    public static final String EBK_DRM_URL = API_HOST + "/download/drm/ebkdrm";
    public static final String FIREBASE_LINK_URL = "https://links.app.example";
    public static final String CHAPTER_MD5_URL = API_HOST + "/store/chapter/md5";
    public static final String WRITER_BENEFIT_URL = "https://www.web.example/web/writer-benefit";

    public static final String MYNOVEL_APPLINK_URL = "https://www.web.example/applink/mynovel";

    public static final String WRITER_BENEFIT_HK_URL = "https://www.staging.example/web/writer-benefit";
    public static final String BOOK_PRICE_URL = API_HOST + "/store/book/price";

    public static final String ASSET_MERGE_URL = API_HOST + "/user/asset/merge";


    public static final String ACCOUNT_ASSET_LIST_URL = API_HOST + "/account/asset/list";

    public static final String SOFT_DOWN_LOCAL = "local://SoftDown";
    public static final String SOFT_PAGE_LOCAL = "local://SoftPage";

    /**
     * 为受信任域名的url追加用户及设备参数
     *
     * @param url
     * @return
     */
    public static String appendUserParams(String url) {
        // Null gives "" rather than null, so callers can concatenate the result without a check;
        // toAbsoluteUrl, by contrast, returns null for null.
        if (url == null)
            return "";
        // A URL already containing &p2= or &p3= is returned as it is; indexOf > 0 requires the
        // marker to appear after the first character.
        if (url.indexOf("&p2=") > 0 || url.indexOf("&p3=") > 0) {
            return url;
        }
        // Hosts that are not trusted never receive account or device values.
        if (!isTrustedHost(url)) {
            return url;
        }
        if (url.indexOf('?') >= 0) {
            url += "&" + Account.getInstance().getP1Value() + "&" + Device.getDeviceId();
        } else {
            url += "?" + Account.getInstance().getP1Value() + "&" + Device.getDeviceId();
        }

        // Always appended in this order (lang, countryCode, locale, sales, session), with each
        // value taken exactly as its source returns it; nothing is encoded here.
        url += "&lang=" + AccountTask.getLanguage();
        url += "&countryCode=" + AccountTask.getSolutionId();
        url += "&locale=" + LocaleHelper.getAppLanguage();
        url += "&sales=" + RegionConfig.getSalesRegion();
        url += "&session=" + APP.sessionId;
        return url;
    }

    /** 获取 usr 参数 */
    public static String getUsrParam(String url) {
        // Null or empty input gives null.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String sourceParam = null;
        try {
            // Uri.getQueryParameter throws UnsupportedOperationException for opaque URIs such as
            // "mailto:x"; the catch turns that, like any other exception, into null, the same
            // result as a missing usr parameter.
            Uri uri = Uri.parse(url);
            sourceParam = uri.getQueryParameter("usr");
        } catch (Exception e) {

        }
        return sourceParam;
    }

    /**
     * 相对路径转为abs域名下的绝对URL
     *
     * @param url
     * @return
     */
    public static String toAbsoluteUrl(String url) {
        // Null in, null out.
        if (url == null)
            return null;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }

        // Adds the slash only when it is missing: "book/1" and "/book/1" both become getAbsHost()
        // + "/book/1". The host is read at call time, so it follows the current preference, unlike
        // ABS_BASE_URL.
        if (!url.startsWith("/")) {
            url = getAbsHost() + "/" + url;
        } else {
            url = getAbsHost() + url;
        }

        return url;
    }

    /**
     * Null gives null. Without a token the result is "", so the caller's parameter ends up empty.
     * Otherwise the token signature of data is URL-encoded.
     */
    public static String encodeAccountValue(String data) {
        if (data == null)
            return null;
        if (!Account.getInstance().hasToken()) {
            return "";
        }
        return Util.urlEncode(Account.getInstance().signWithToken(data));
    }

    public static String toAppPhpUrl(String url) {
        if (url == null)
            return null;
        if (url.startsWith("native://")) {
            return url;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return getAbsHost() + "/zyhw/app/app.php?" + url;
        }
        return url;
    }

    /**
     * Decides whether a URL may carry account and device parameters, first by a prefix match
     * against the configured server address and then by rules on the parsed, lowercased host.
     */
    public static boolean isTrustedHost(String url) {
        if (url == null) {
            return false;
        }
        // A URL beginning with the backend.url address counts as trusted before any host parsing,
        // which is what lets URLs rewritten by toServer receive parameters; the check is a plain
        // textual prefix.
        if (getServerAddress() != null && url.startsWith(getServerAddress())) {
            return true;
        }
        String host = Uri.parse(url).getHost();
        // Uri gives no host for relative paths and opaque URIs, and those are rejected.
        if (host == null) {
            return false;
        }
        // Lowercased so the checks below ignore case: "API.Service.Example" becomes
        // "api.service.example" and matches.
        host = host.toLowerCase();
        boolean numericHost = isNumericHost(host);
        // isHostOrSubdomain needs an exact match or a dot boundary, so "shop.company.example"
        // passes while "mycompany.example" does not. For three domain families, download and image
        // hosts are carved out: "book.d.books.example" ends with "d.books.example" and is rejected
        // although it sits under books.example. The address prefixes apply only when isNumericHost
        // holds, so a name that merely starts with those digits but contains letters fails them.
        return isHostOrSubdomain(host, "company.example")
                || (isHostOrSubdomain(host, "books.example") && !host.endsWith("d.books.example") && !host.endsWith("img.books.example"))
                || (isHostOrSubdomain(host, "service.example") && !host.endsWith("d.service.example") && !host.endsWith("img.service.example"))
                || (isHostOrSubdomain(host, "web.example") && !host.endsWith("d.web.example") && !host.endsWith("img.web.example"))
                || (numericHost && host.startsWith("203.0.113.10"))
                || (numericHost && host.startsWith("203.0.113.20"))
                || (numericHost && host.startsWith("192.168.6"))
                || (numericHost && host.startsWith("203.0.113.30"))
                || host.equals("icloud.service.example")
                || host.equals("icloud.staging.example")
                || host.equals("abs.staging.example")
                || host.equals("api.staging.example")
                || (numericHost && host.startsWith("203.0.113.40"))
                ;
    }

    /**
     * "company.example" and "a.company.example" match; "xcompany.example" does not, because the
     * suffix must begin with a dot.
     */
    private static boolean isHostOrSubdomain(String host, String domain) {
        return host.equals(domain) || host.endsWith("." + domain);
    }

    private static boolean isNumericHost(String host) {
        if (host.length() == 0) {
            return false;
        }
        for (int i = 0; i < host.length(); i++) {
            char c = host.charAt(i);
            if ((c < '0' || c > '9') && c != '.') {
                return false;
            }
        }
        return true;
    }

    /**
     * 按测试环境替换域名后，为受信任域名的url追加用户及设备参数
     *
     * @param url
     * @return
     */
    public static String appendAllParams(String url) {
        // Does what appendUserParams does, but first rewrites the host for the environment stored
        // in test_config_env, which defaults to "release".
        if (url == null)
            return "";
        // The rewrite comes before the trust check, so the host actually requested is the one
        // judged. A URL sent to the backend.url server then passes through its prefix match, and
        // in the dev flavour a production API URL moved to api.staging.example passes through that
        // exact host name.
        url = replaceEnvHost(url, SPHelper.getInstance().getString("test_config_env", "release"));
        if (url.indexOf("&p2=") > 0 || url.indexOf("&p3=") > 0) {
            return url;
        }
        if (!isTrustedHost(url)) {
            return url;
        }
        if (url.indexOf('?') >= 0) {
            url += "&" + Account.getInstance().getP1Value() + "&" + Device.getDeviceId();
        } else {
            url += "?" + Account.getInstance().getP1Value() + "&" + Device.getDeviceId();
        }

        url += "&lang=" + AccountTask.getLanguage();
        url += "&countryCode=" + AccountTask.getSolutionId();
        url += "&locale=" + LocaleHelper.getAppLanguage();
        url += "&sales=" + RegionConfig.getSalesRegion();
        url += "&session=" + APP.sessionId;
        return url;
    }

    public static String toSignedAbsoluteUrl(String url) {
        url = toAbsoluteUrl(url);// 转化为绝对URL，如果本身就是绝对的，则不转
        // toAbsoluteUrl returns null only for null input; this check keeps null as the result
        // rather than the "" appendAllParams would give.
        if (url == null) {
            return null;
        }
        url = appendAllParams(url);
        return url;
    }

    /**
     * These getters read the preference on every call, unlike the constants built from them at
     * class initialization.
     */
    public static String getUcHost() {
        if (isDebugEnv()) {
            return URL.UC_HOST_HK;
        }
        return URL.UC_HOST;
    }

    public static String getAbsHost() {
        if (isDebugEnv()) {
            return URL.ABS_HOST_HK;
        }
        return URL.ABS_HOST;
    }

    /**
     * Both conditions are needed: a dev-flavour build and a stored preference equal to "debug" in
     * any case. The default "release" gives false, and a release-flavour build always uses
     * production hosts.
     */
    public static boolean isDebugEnv() {
        return Util.isDevFlavour() && "debug".equalsIgnoreCase(SPHelper.getInstance().getString("test_config_env", "release"));
    }

    /**
     * A compile-time constant, so getAbsHost can use it while the fields above are initialized,
     * even though it is declared here.
     */
    public static final String ABS_HOST_HK = "https://abs.staging.example";

    public static String getIcloudHost() {
        if (isDebugEnv()) {
            return "https://icloud.staging.example";
        }
        return "https://icloud.service.example";
    }

    public static String getPayHost() {
        if (isDebugEnv()) {
            return "https://pay.staging.example";
        }
        return PAY_HOST;
    }

    /**
     * Always appends with "&", so url must already have a query string. Without a token, both
     * parameters are added empty.
     */
    public static String appendAccountParams(String url) {
        if (url == null)
            return null;

        if (!Account.getInstance().hasToken()) {
            return url + "&zysid=&zysign=";
        }

        // The signature covers url as passed in, before zysid and zysign are added; the signature
        // is URL-encoded, while the session id is appended as it is.
        String sign = Util.urlEncode(Account.getInstance().signWithToken(url));
        return url + "&zysid=" + Account.getInstance().getSessionId() + "&zysign=" + sign;
    }


    /**
     * The same parameter set as buildCommonParams, with the session included.
     */
    public static String getCommonParams() {
        return buildCommonParams(true);
    }

    /**
     * Returns a bare parameter string with no leading "?" or "&". Unlike appendUserParams it adds
     * scheme_id, set to the same solution id as countryCode, and leaves out the session when
     * useSession is false: buildCommonParams(false) ends with "&sales=" plus the region.
     */
    public static String buildCommonParams(boolean useSession) {
        StringBuilder params = new StringBuilder();
        params.append(Account.getInstance().getP1Value());
        params.append("&").append(Device.getDeviceId());
        params.append("&lang=").append(AccountTask.getLanguage());
        params.append("&countryCode=").append(AccountTask.getSolutionId());
        params.append("&locale=").append(LocaleHelper.getAppLanguage());
        params.append("&scheme_id=").append(AccountTask.getSolutionId());
        params.append("&sales=").append(RegionConfig.getSalesRegion());
        if (useSession) {
            params.append("&session=").append(APP.sessionId);
        }

        return params.toString();
    }

    public static String replaceEnvHost(String url, String env) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // toServer runs first; with backend.url set, the URL then starts with the server address,
        // so the swaps below apply only if that address is itself one of the listed hosts.
        url = toServer(url);
        // Only the dev flavour swaps hosts; in other builds the result is just the output of
        // toServer. "release" moves the API host from staging to production, while "debug" moves
        // the API and abs hosts from production to staging. Other hosts, such as uc, pay and
        // icloud, are never swapped here.
        if (Util.isDevFlavour()) {
            if ("release".equals(env) && url.startsWith("https://api.staging.example")) {
                url = url.replaceFirst("https://api.staging.example", "https://api.service.example");
            } else if ("debug".equals(env) && url.startsWith("https://api.service.example")) {
                url = url.replaceFirst("https://api.service.example", "https://api.staging.example");
            } else if ("debug".equalsIgnoreCase(env) && url.startsWith("https://abs.service.example")) {
                url = url.replaceFirst("https://abs.service.example", "https://abs.staging.example");
            }
        }
        return url;
    }

    /**
     * The one setting for the server's address, e.g. http://127.0.0.1:18080: the system property
     * backend.url, read on each call. Runs and tests set it; unset, every URL keeps its host.
     */
    public static String getServerAddress() {
        return System.getProperty("backend.url");
    }

    /**
     * With the server address set, an http(s) URL for any other machine goes to it, path and query
     * kept; URLs for this machine (the app's own local servers) stay as they are.
     */
    public static String toServer(String url) {
        String server = getServerAddress();
        if (TextUtils.isEmpty(server) || url == null || url.matches("(?is)https?://(127\\.0\\.0\\.1|localhost)([:/?#].*)?")) {
            return url;
        }
        return url.replaceFirst("(?is)^https?://[^/?#]*", java.util.regex.Matcher.quoteReplacement(server));
    }

    /**
     * Returns the same strings as FEEDBACK_ACT_URL_HK or FEEDBACK_ACT_URL, decided on each call.
     */
    public static String getFeedbackUrl() {
        if (URL.isDebugEnv()) {
            return "https://act.staging.example/feedback";
        } else {
            return "https://act.web.example/feedback";
        }
    }

    public static String replacePrefix(String url, String searchWord, String replaceWord) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(searchWord) && !TextUtils.isEmpty(replaceWord) && url.startsWith(searchWord)) {
            StringBuilder sb = new StringBuilder();
            sb.append(replaceWord);
            sb.append(url.substring(searchWord.length()));
            return sb.toString();
        }
        return url;
    }
}
