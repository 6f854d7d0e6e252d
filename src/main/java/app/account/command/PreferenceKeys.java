/*
 * String constants in a class with no methods. Most are KEY_-prefixed names used to look up stored
 * values. The rest are short tag strings for entry sources, actions and A/B test groups. Callers
 * match these exact strings, so changing a value loses anything saved under the old one.
 */
package app.account.command;

/**
 * 用户偏好设置键值常量
 */
public class PreferenceKeys {
    // 是否已有首次付费章节
    public static final String firstTimePaymentChapterKey = "KEY_HAS_FIRST_TIME_PAYMENT_CHAPTER";

    /**
     * The six A/B keys each name a separate cached entry. Renaming one leaves data stored under
     * its old string unread.
     */
    public static final String abTestBookstoreExpIdKey = "KEY_AB_TEST_BOOKSTORE_EXP_ID"; // 书店AB缓存实验id
    public static final String abTestBookstoreUserGroupIdKey = "KEY_AB_TEST_BOOKSTORE_USER_GROUP_ID"; // 书店AB缓存用户组id
    public static final String abTestBookstoreOperationKey = "KEY_AB_TEST_BOOKSTORE_OPERATION"; // 书店AB缓存活动
    public static final String abTestBookDetailInreadKey = "KEY_AB_TEST_BOOK_DETAIL_INREAD";//书籍详情页阅读页AB实验
    public static final String abTestBookAddToShelfPageKey = "KEY_AB_TEST_BOOK_ADD_TO_SHELF_PAGE";//页面加入书架AB实验
    public static final String abTestBookAddToShelfChapterKey = "KEY_AB_TEST_BOOK_ADD_TO_SHELF_CHAPTER";//章节加入书架AB实验

    /**
     * Shared code values; callers compare stored or received codes against these exact strings.
     */
    public static final String codeOne = "1";
    public static final String codeTwo = "2";
    /**
     * 区分入口：push 推送、bookStore 书店
     */
    public static final String pushType = "push";
    /**
     * These entry tags are lowercase values without the KEY_ prefix, unlike the lookup keys in
     * this class.
     */
    public static final String bookStoreType = "book_store";
    public static final String cancelAccountType = "cancel_account";
    public static final String activityInfoType = "activity_info";
    public static final String readerType = "reader";
    public static final String popupType = "popup";

    /**
     * push 开关键值：推荐推送
     */
    public static final String pushSwitchRecommendKey = "KEY_PUSH_SWITCH_RECOMMEND";

    /**
     * push 开关键值：活动推送
     */
    public static final String pushSwitchActivityKey = "KEY_PUSH_SWITCH_ACTIVITY";

    /**
     * push 开关键值：智能推荐推送
     */
    public static final String pushSwitchAiRecommendKey = "KEY_PUSH_SWITCH_AI_RECOMMEND";

    /**
     * push 开关键值：优惠券过期推送
     */
    public static final String pushSwitchIvoucherExpiredKey = "KEY_PUSH_SWITCH_IVOUCHER_EXPIRED";

    /**
     * push 开关键值：大礼包推送
     */
    public static final String pushSwitchBigBundleKey = "KEY_PUSH_SWITCH_BIG_BUNDLE";
    public static final String readerSlideUpToastKey = "KEY_READER_SHOW_TOAST_WHEN_SLIDE_UP_IN";   // 上滑进入阅读页时是否显示toast

    /**
     * Holds whether the reader's fee guide mask has already been shown.
     */
    public static final String readerFeeGuideMaskKey = "KEY_READER_HAS_SHOWN_FEE_GUIDE_MASK";
    /**
     * The four new-user recharge keys name separate entries for one activity's name, URL, amount
     * and status.
     */
    public static final String newUserRechargeActivityNameKey = "KEY_NEW_USER_RECHARGE_ACTIVITY_NAME";
    public static final String newUserRechargeActivityUrlKey = "KEY_NEW_USER_RECHARGE_ACTIVITY_URL";
    public static final String newUserRechargeActivityAmountKey = "KEY_NEW_USER_RECHARGE_ACTIVITY_AMOUNT";
    public static final String newUserRechargeActivityStatusKey = "KEY_NEW_USER_RECHARGE_ACTIVITY_STATUS";
    public static final String welfareTabGuideShownKey = "KEY_HAS_SHOWN_WELFARE_TAB_GUIDE"; // 是否已展示过福利Tab引导
    public static final String cancelAccountStatusKey = "KEY_CANCEL_ACCOUNT_STATUS";// 帐号状态是正常还是注销
    /**
     * 账号注销：当天是否已显示弹框
     */
    public static final String cancelAccountShowDialogTodayKey = "KEY_CANCEL_ACCOUNT_STATUS_HAS_SHOW_DIALOG_TODAY";
    /**
     * 是否已显示付费挽留弹框
     */
    public static final String showPaymentRetentionDialogKey = "KEY_HAS_IS_SHOW_PAYMENT_RETENTION_DIALOG";
    /**
     * deeplink 来源
     */
    public static final String deeplinkSourceKey = "KEY_DEEPLINK_SOURCE";
    /**
     * abTestFeeTplKey and feeTplAbTestKey hold the same string, so reading or writing through
     * either one touches a single stored entry.
     */
    public static final String abTestFeeTplKey = "KEY_AB_TEST_FEE_TPL";
    public static final String feeTplAbTestKey = "KEY_AB_TEST_FEE_TPL";
    /**
     * Action and flag values that are compared as exact lowercase strings.
     */
    public static final String subscribeAction = "subscribe";
    public static final String actionPayment = "action_payment";
    public static final String startFlag = "start_flag";
    /**
     * normGroupKey, abTestType and expOneType are tag values, not KEY_ names. expOneType keeps its
     * hyphen, so a match needs "exp-1" exactly.
     */
    public static final String normGroupKey = "normGroup";
    public static final String abTestType = "ab_test";
    public static final String expOneType = "exp-1";
}
