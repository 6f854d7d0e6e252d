/*
 * Holds named String constants, and every value except EMPTY_STRING equals its constant's name in
 * lower case, so no two constants share a value. Each is a compile-time constant: Java copies the
 * literal into the code that reads it, so a changed value reaches callers only once they are
 * recompiled, and reading one neither initializes the class nor creates INSTANCE.
 */
package app.tracking;

import org.jetbrains.annotations.NotNull;

/**
 * 事件参数常量
 */
public final class EventParamKeys {

    /**
     * Shared instance built during class initialization; the constants are static, so reading them
     * needs neither INSTANCE nor a new object.
     */
    @NotNull
    public static final EventParamKeys INSTANCE = new EventParamKeys();

    @NotNull
    public static final String ACTIVITY_MODULE_CLICK = "activity_module_click";

    @NotNull
    public static final String ACTIVITY_MODULE_EXPOSE = "activity_module_expose";

    @NotNull
    public static final String AD_STATUS = "ad_status";

    /**
     * AMOUNT and AMOUNTS differ only by the trailing s and are distinct keys; a slip between them
     * still compiles and just yields the other string.
     */
    @NotNull
    public static final String AMOUNT = "amount";

    @NotNull
    public static final String AMOUNTS = "amounts";

    @NotNull
    public static final String APP_OPEN = "app_open";

    @NotNull
    public static final String AUTHOR = "author";

    /**
     * BACKGROUND, BACKGROUND_COLOR and BACKGROUND_COLOR_ADJUSTMENT are three independent literals;
     * none is built from another, so changing one leaves the others as they are.
     */
    @NotNull
    public static final String BACKGROUND = "background";

    @NotNull
    public static final String BACKGROUND_COLOR = "background_color";

    @NotNull
    public static final String BACKGROUND_COLOR_ADJUSTMENT = "background_color_adjustment";

    /**
     * Like the rest of the class, these keys are not in alphabetical order (BANNER_EXPOSE precedes
     * BANNER_CLICK), so search by value before adding a key that may already exist.
     */
    @NotNull
    public static final String BANNER_CHANNEL = "banner_channel";

    @NotNull
    public static final String BANNER_EXPOSE = "banner_expose";

    @NotNull
    public static final String BANNER_CLICK = "banner_click";

    @NotNull
    public static final String BANNER_ID = "banner_id";

    @NotNull
    public static final String BANNER_URL = "banner_url";

    /**
     * BILLING_ID and BILLING_IDS, like EVENT_IDS further down, tell a singular key from a plural
     * one only by the final s.
     */
    @NotNull
    public static final String BILLING_ID = "billing_id";

    @NotNull
    public static final String BILLING_IDS = "billing_ids";

    @NotNull
    public static final String BIND_TYPE = "bind_type";

    /**
     * BOOKSHELF_BOOK_COUNT and BOOKSHELF_BOOK_LIST share a prefix but are separate strings, as is
     * BOOKSHELF_DELETE further down.
     */
    @NotNull
    public static final String BOOKSHELF_BOOK_COUNT = "bookshelf_book_count";

    @NotNull
    public static final String BOOKSHELF_TEST_EXPOSE = "bookshelf_test_expose";

    @NotNull
    public static final String BOOKSHELF_TEST_ID = "bookshelf_test_id";

    @NotNull
    public static final String BOOKSHELF_BOOK_LIST = "bookshelf_book_list";

    @NotNull
    public static final String BOOKSHELF_CLICK = "bookshelf_click";

    @NotNull
    public static final String BOX_STAGE = "box_stage";

    @NotNull
    public static final String BUTTON_CLICK = "button_click";

    @NotNull
    public static final String BUTTON_TYPE = "button_type";

    /**
     * The CATEGORY_ keys are split between this block and a later one near CHAPTER_CNT;
     * CATEGORY_LIST there is a shorter key, distinct from CATEGORY_LIST_CLICK here.
     */
    @NotNull
    public static final String CATEGORY_LIST_CLICK = "category_list_click";

    @NotNull
    public static final String CATEGORY_DETAILS_TAG_CLICK = "category_details_tag_click";

    @NotNull
    public static final String CATEGORY_DETAILS_STATUS_CLICK = "category_details_status_click";

    @NotNull
    public static final String CATEGORY_NAME = "category_name";

    /**
     * Sits among the CHANNEL_ keys, but its value starts with recharge, so it shares no prefix
     * with them.
     */
    @NotNull
    public static final String RECHARGE_SUB_CHANNEL = "recharge_sub_channel";

    @NotNull
    public static final String CHAPTER_ID = "chapter_id";

    /**
     * The bare CHANNEL key is distinct from CHANNEL_ID, CHANNEL_NAME, BANNER_CHANNEL,
     * SHARE_CHANNEL and RECHARGE_SUB_CHANNEL; each holds its own full string.
     */
    @NotNull
    public static final String CHANNEL = "channel";

    @NotNull
    public static final String FICTION_ICON_CLICK = "fiction_icon_click";

    @NotNull
    public static final String CHANNEL_EXPOSE = "channel_expose";

    @NotNull
    public static final String CHANNEL_GET = "channel_get";

    @NotNull
    public static final String CHANNEL_ID = "channel_id";

    @NotNull
    public static final String CHANNEL_NAME = "channel_name";

    @NotNull
    public static final String CHAPTER_NAME = "chapter_name";

    @NotNull
    public static final String CHANNEL_CLICK = "channel_click";

    /**
     * HORIZONTAL_SCREEN, HORIZONTAL_SET and HORIZONTAL_PAGE are three separate keys, placed apart
     * in the class.
     */
    @NotNull
    public static final String HORIZONTAL_SCREEN = "horizontal_screen";

    @NotNull
    public static final String CHANNEL_RECOMMEND_CLICK = "channel_recommend_click";

    @NotNull
    public static final String CHANNEL_RECOMMEND_EXPOSE = "channel_recommend_expose";

    @NotNull
    public static final String CHAPTER_EXPOSE = "chapter_expose";

    @NotNull
    public static final String DISCOUNT_TYPE = "discount_type";

    @NotNull
    public static final String DELETE_TYPE = "delete_type";

    /**
     * BEGIN_CHAPTER_ID is a key of its own, not a suffix added to CHAPTER_ID.
     */
    @NotNull
    public static final String BEGIN_CHAPTER_ID = "begin_chapter_id";

    /**
     * BRIGHTNESS_NUMBER and BRIGHTNESS_ADJUSTMENT form a pair, like FONT_SIZE with
     * FONT_SIZE_ADJUSTMENT and the SPACE_ keys.
     */
    @NotNull
    public static final String BRIGHTNESS_NUMBER = "brightness_number";

    @NotNull
    public static final String BRIGHTNESS_ADJUSTMENT = "brightness_adjustment";

    @NotNull
    public static final String BOOK_NAME = "book_name";

    @NotNull
    public static final String BOX_CLICK = "box_click";

    @NotNull
    public static final String BOOK_TYPE = "book_type";

    @NotNull
    public static final String BOOK_LAST_EXPOSE = "book_last_expose";

    /**
     * BOOK_READ_BEGIN pairs with BOOK_READ_END further down; the two are defined apart.
     */
    @NotNull
    public static final String BOOK_READ_BEGIN = "book_read_begin";

    @NotNull
    public static final String BOOK_STATUS = "book_status";

    @NotNull
    public static final String BOOK_ID = "book_id";

    @NotNull
    public static final String BOOK_CLICK = "book_click";

    @NotNull
    public static final String BOOK_MODULE = "book_module";

    @NotNull
    public static final String BOOK_EXPOSE = "book_expose";

    @NotNull
    public static final String BOOK_READ_END = "book_read_end";

    @NotNull
    public static final String BOOK_DETAILS_CLICK = "book_details_click";

    @NotNull
    public static final String BOOK_DETAILS_EXPOSE = "book_details_expose";

    @NotNull
    public static final String BOOKSHELF_DELETE = "bookshelf_delete";

    @NotNull
    public static final String CATEGORY_LIST_EXPOSE = "category_list_expose";

    @NotNull
    public static final String CATEGORY_DETAILS_EXPOSE = "category_details_expose";

    /**
     * CHAPTER_CNT and WORD_CNT keep the short cnt form in their values, so spelling it out as
     * count would change the strings.
     */
    @NotNull
    public static final String CHAPTER_CNT = "chapter_cnt";

    @NotNull
    public static final String CATEGORY_LIST = "category_list";

    @NotNull
    public static final String CATEGORY_DETAILS_BOOK_CLICK = "category_details_book_click";

    /**
     * DEEPLINK_GOT and DEEPLINK_OPEN write deeplink as one word in both names and values.
     */
    @NotNull
    public static final String DEEPLINK_GOT = "deeplink_got";

    @NotNull
    public static final String DEEPLINK_OPEN = "deeplink_open";

    @NotNull
    public static final String ERROR_CODE = "error_code";

    @NotNull
    public static final String EVENT_IDS = "event_ids";

    /**
     * END_TYPE and END_WAY are separate keys despite the shared prefix.
     */
    @NotNull
    public static final String END_TYPE = "end_type";

    @NotNull
    public static final String END_WAY = "end_way";

    @NotNull
    public static final String EVENT_BOX_CLICK = "event_box_click";

    @NotNull
    public static final String EVENT_BOX_EXPOSE = "event_box_expose";

    @NotNull
    public static final String FIRST_PAGE = "first_page";

    @NotNull
    public static final String FRAME_ID = "frame_id";

    @NotNull
    public static final String FONT_SIZE = "font_size";

    @NotNull
    public static final String FONT_SIZE_ADJUSTMENT = "font_size_adjustment";

    @NotNull
    public static final String FONT_NAME = "font_name";

    @NotNull
    public static final String FONT_STYLE_ADJUSTMENT = "font_style_adjustment";

    /**
     * GENER_LIST is kept exactly as written; respelling the value yields a different string.
     */
    @NotNull
    public static final String GENER_LIST = "gener_list";

    @NotNull
    public static final String HORIZONTAL_SET = "horizontal_set";

    @NotNull
    public static final String HORIZONTAL_PAGE = "horizontal_page";

    @NotNull
    public static final String HOME_PAGE_CLICK = "home_page_click";

    @NotNull
    public static final String HOME_PAGE_EXPOSE = "home_page_expose";

    /**
     * Every IS_ constant from here through IS_WATCH keeps the is_ prefix in its value too.
     */
    @NotNull
    public static final String IS_PROTECT_EYES_ENABLE = "is_protect_eyes_enable";

    @NotNull
    public static final String IS_AUTO_PURCHASE = "is_auto_purchase";

    @NotNull
    public static final String IS_ADD_BOOKSHELF = "is_add_bookshelf";

    @NotNull
    public static final String INTERESTED_BOOK_EXPOSE = "interested_book_expose";

    @NotNull
    public static final String INTERESTED_BOOK_LIST = "interested_book_list";

    @NotNull
    public static final String IS_SUCCESS_CLAIM = "is_success_claim";

    @NotNull
    public static final String IS_DEFAULT_ENTER = "is_default_enter";

    @NotNull
    public static final String IS_LOGIN = "is_login";

    @NotNull
    public static final String IS_NORMAL_EXPOSE = "is_normal_expose";

    @NotNull
    public static final String IS_NEW_GUIDE = "is_new_guide";

    @NotNull
    public static final String IS_PAID_CHAPTER = "is_paid_chapter";

    /**
     * IS_PURCHASE and IS_PURCHASE_ID differ only by the _id suffix.
     */
    @NotNull
    public static final String IS_PURCHASE = "is_purchase";

    @NotNull
    public static final String IS_PURCHASE_ID = "is_purchase_id";

    @NotNull
    public static final String IS_READ = "is_read";

    @NotNull
    public static final String IS_SUCCESS_ENTER = "is_success_enter";

    @NotNull
    public static final String IS_RECHARGE = "is_recharge";

    @NotNull
    public static final String IS_SUCCESS_OPEN = "is_success_open";

    @NotNull
    public static final String IS_LAST_CHAPTER = "is_last_chapter";

    @NotNull
    public static final String IS_VOUCHER = "is_voucher";

    @NotNull
    public static final String IS_WATCH = "is_watch";

    /**
     * LANGUAGE, LOCALE and REGION, placed apart, are three separate keys.
     */
    @NotNull
    public static final String LANGUAGE = "language";

    @NotNull
    public static final String LOGIN_TYPE = "login_type";

    @NotNull
    public static final String LOCALE = "locale";

    @NotNull
    public static final String MISSION_CLICK = "mission_click";

    @NotNull
    public static final String MISSION_EXPOSE = "mission_expose";

    @NotNull
    public static final String MISSION_NAME = "mission_name";

    @NotNull
    public static final String ME_CLICK = "me_click";

    /**
     * MODULE_TYPE, MODULE_STYLE, MODULE_POSITION, MODULE_NAME and MODULE_ID are independent
     * literals with a common module_ prefix; POSITION further down is the unprefixed key.
     */
    @NotNull
    public static final String MODULE_TYPE = "module_type";

    @NotNull
    public static final String MODULE_STYLE = "module_style";

    @NotNull
    public static final String MODULE_POSITION = "module_position";

    @NotNull
    public static final String MODULE_NAME = "module_name";

    @NotNull
    public static final String MODULE_ID = "module_id";

    @NotNull
    public static final String NAME = "name";

    @NotNull
    public static final String NIGHT_MODE_ADJUSTMENT = "night_mode_adjustment";

    /**
     * ORDER_VERSION sits among the ORDER_ and OPERATION_ keys, which are interleaved rather than
     * grouped.
     */
    @NotNull
    public static final String ORDER_VERSION = "order_version";

    @NotNull
    public static final String ORDER_EXPOSE = "order_expose";

    @NotNull
    public static final String ORDER_CLICK = "order_click";

    @NotNull
    public static final String OPERATION_ID = "operation_id";

    @NotNull
    public static final String OPERATION_CLICK = "operation_click";

    @NotNull
    public static final String ORDER_END = "order_end";

    @NotNull
    public static final String OPERATION_EXPOSE = "operation_expose";

    @NotNull
    public static final String POSITION = "position";

    /**
     * PAIDCHAPTER_ID writes paidchapter with no underscore, unlike IS_PAID_CHAPTER; making them
     * match would change this value.
     */
    @NotNull
    public static final String PAIDCHAPTER_ID = "paidchapter_id";

    /**
     * PAGE_SET and PAGE are distinct keys, as are FIRST_PAGE, SECOND_PAGE and HORIZONTAL_PAGE.
     */
    @NotNull
    public static final String PAGE_SET = "page_set";

    @NotNull
    public static final String PAGE = "page";

    /**
     * The PUSH_ keys run together here; PUSH_PAGE_EXPOSE and PUSH_REMINDER_CLICK are keys of their
     * own, not built from PUSH_EXPOSE and PUSH_CLICK.
     */
    @NotNull
    public static final String PUSH_RECEIVE = "push_receive";

    @NotNull
    public static final String PUSH_ID = "push_id";

    @NotNull
    public static final String PUSH_EXPOSE = "push_expose";

    @NotNull
    public static final String PUSH_PAGE_EXPOSE = "push_page_expose";

    @NotNull
    public static final String PUSH_CLICK = "push_click";

    @NotNull
    public static final String PUSH_REMINDER_CLICK = "push_reminder_click";

    /**
     * POP_UP_ keeps the underscore between pop and up in both name and value.
     */
    @NotNull
    public static final String POP_UP_EXPOSE = "pop_up_expose";

    @NotNull
    public static final String POP_UP_CLICK = "pop_up_click";

    @NotNull
    public static final String READ_TIME = "read_time";

    @NotNull
    public static final String READ_PROGRESS = "read_progress";

    @NotNull
    public static final String READ_CHAPTER = "read_chapter";

    @NotNull
    public static final String RECHARGE_TYPE = "recharge_type";

    @NotNull
    public static final String REGION = "region";

    @NotNull
    public static final String SEARCH_BAR_CLICK = "search_bar_click";

    @NotNull
    public static final String SHARE_CHANNEL = "share_channel";

    @NotNull
    public static final String SHARE_DETAILS_CLICK = "share_details_click";

    /**
     * SIGN is a short key of its own, distinct from SIGN_EXPOSE, SIGN_MODULE_EXPOSE,
     * SIGN_MODULE_CLICK and SIGNUP_TIME, which has no underscore after sign.
     */
    @NotNull
    public static final String SIGN = "sign";

    @NotNull
    public static final String SCORE = "score";

    @NotNull
    public static final String STATUS_NAME = "status_name";

    @NotNull
    public static final String SET_UP = "set_up";

    @NotNull
    public static final String SECOND_PAGE = "second_page";

    @NotNull
    public static final String SIGN_MODULE_EXPOSE = "sign_module_expose";

    @NotNull
    public static final String SIGNUP_TIME = "signup_time";

    @NotNull
    public static final String SIGN_EXPOSE = "sign_expose";

    @NotNull
    public static final String SIGN_MODULE_CLICK = "sign_module_click";

    @NotNull
    public static final String SUBSCRIPTION_CLOSE = "subscription_close";

    @NotNull
    public static final String SOURCE = "source";

    /**
     * SPACE_SET, SPACE_ADJUSTMENT and SPACE_VALUE are spread over this block.
     */
    @NotNull
    public static final String SPACE_SET = "space_set";

    @NotNull
    public static final String SWITCH_CONDITION = "switch_condition";

    @NotNull
    public static final String SETTINGS_EXPOSE = "settings_expose";

    @NotNull
    public static final String SHARE_RESULT = "share_result";

    @NotNull
    public static final String SPACE_ADJUSTMENT = "space_adjustment";

    @NotNull
    public static final String SPACE_VALUE = "space_value";

    @NotNull
    public static final String SETTINGS_CLICK = "settings_click";

    @NotNull
    public static final String SUBSCRIPTION_CLICK = "subscription_click";

    /**
     * TAGNAME has no underscore, unlike TAG_LIST; TAGS is a third, plural key.
     */
    @NotNull
    public static final String TAGNAME = "tagname";

    @NotNull
    public static final String TAG_LIST = "tag_list";

    @NotNull
    public static final String TAGS = "tags";

    /**
     * TOP_UP_CLICK and TOP_UP_EXPOSE use top_up, while TOPUP_CANCEL and TOPUP_RETURN below use
     * topup; these are different strings and must not be merged by renaming.
     */
    @NotNull
    public static final String TOP_UP_CLICK = "top_up_click";

    @NotNull
    public static final String TEST_GROUP_ID = "test_group_id";

    @NotNull
    public static final String TOP_UP_EXPOSE = "top_up_expose";

    @NotNull
    public static final String TEXT_PREVIEW = "text_preview";

    @NotNull
    public static final String TOPIC_NAME = "topic_name";

    @NotNull
    public static final String TURN_PAGE_TYPE = "turn_page_type";

    @NotNull
    public static final String TOPUP_CANCEL = "topup_cancel";

    @NotNull
    public static final String TOPUP_RETURN = "topup_return";

    @NotNull
    public static final String TOPIC_CLICK = "topic_click";

    @NotNull
    public static final String TOPIC_EXPOSE = "topic_expose";

    @NotNull
    public static final String TOPIC_DETAILS_CLICK = "topic_details_click";

    @NotNull
    public static final String TOPIC_DETAILS_EXPOSE = "topic_details_expose";

    @NotNull
    public static final String TOPIC_ID = "topic_id";

    @NotNull
    public static final String REWARD_TYPE = "reward_type";

    /**
     * The bare TYPE key is distinct from every *_TYPE key, such as REWARD_TYPE above.
     */
    @NotNull
    public static final String TYPE = "type";

    @NotNull
    public static final String URL = "url";

    /**
     * VERSION_NAME and VERSION_CODE are a pair of separate keys.
     */
    @NotNull
    public static final String VERSION_NAME = "version_name";

    @NotNull
    public static final String VERSION_CODE = "version_code";

    @NotNull
    public static final String WHETHER_OPEN = "whether_open";

    @NotNull
    public static final String WORD_CNT = "word_cnt";

    @NotNull
    public static final String WATCH_TIME = "watch_time";

    /**
     * The WRITER_ keys fill the end of the class, with WRITER_EXPOSE defined last among them.
     */
    @NotNull
    public static final String WRITER_BOOK_LIST = "writer_book_list";

    @NotNull
    public static final String WRITER_AUTHOR_CLICK = "writer_author_click";

    @NotNull
    public static final String WRITER_BOOK_EXPOSE = "writer_book_expose";

    @NotNull
    public static final String WRITER_RECOMMEND_CLICK = "writer_recommend_click";

    @NotNull
    public static final String WRITER_RECOMMEND_EXPOSE = "writer_recommend_expose";

    @NotNull
    public static final String WRITER_RECOMMEND_LIST = "writer_recommend_list";

    @NotNull
    public static final String WRITER_EXPOSE = "writer_expose";

    /**
     * The one constant whose value does not follow its name.
     */
    @NotNull
    public static final String EMPTY_STRING = "";

    /**
     * ZY_ONCLICK writes onclick as one word, unlike the *_click keys above.
     */
    @NotNull
    public static final String ZY_ONCLICK = "zy_onclick";
}
