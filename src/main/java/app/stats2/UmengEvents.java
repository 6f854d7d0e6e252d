/*
 * Holds string constants for event parameters and page names, and builds the parameter map for one
 * event. buildParams pairs its arguments as key, value, key, value, logs each pair through LOG.I
 * and adds APP.currentPage under source_page last. The nested holders contain only static final
 * String fields with literal values, which are compile-time constants. Java copies those into each
 * class that references them, so changing a value reaches a caller only once that caller is
 * recompiled.
 */
package app.stats2;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;

import java.util.HashMap;

@Deprecated
public class UmengEvents {

	/**
	 * Strings here are used verbatim; lookups are exact and case-sensitive, so a value must be
	 * matched exactly as spelled.
	 */
	public static class EventKeys {
		public static final String LIST_ID = "list_id";
		public static final String LIST_NAME = "list_name";
		public static final String CLICK_MORE = "click_more";
		public static final String BOOKLIST_MORE_OPERATION = "booklist_more_operation";
		public static final String TOPIC_OPERATION = "topic_operation";
		public static final String CLICK_FIRST_TOPIC = "click_first_topic";
		public static final String CLICK_SECOND_TOPIC = "click_second_topic";
		public static final String BANNER_OPERATION = "banner_operation";
		public static final String BANNER_ID = "banner_id";
		public static final String CLICK_BANNER = "click_banner";
		public static final String CLICK_BIG_BANNER = "click_big_banner";
		/**
		 * Every page-name constant here whose name also appears in PageKeys has the identical
		 * string, so either holder gives the same value for those names.
		 */
		public static final String ME_ACCOUNT_RECHARGE_PAGE = "me_account_recharge_page";
		public static final String BOOK_DETAIL_OPERATION = "book_detail_operation";
		public static final String LOGIN_OPERATION = "login_operation";
		public static final String BOOK_READING_OPERATION = "book_reading_operation";
		public static final String CLICK_CONSUMPTION_PRODUCT = "click_consumption_product";
		public static final String DISCOVER_OPERATION = "discover_operation";
		public static final String ME_OPERATION = "me_operation";
		public static final String MY_ACCOUNT_OPERATION = "my_account_operation";
		public static final String MY_VIP_OPERATION = "my_vip_operation";
		public static final String COMMUNITY_OPERATION = "community_operation";
		public static final String SIGN_OPERATION = "sign_operation";
		public static final String DIALOG_ACTIVE_CLICK = "dialog_active_click";
		public static final String ACTIVE_DAILY = "active_daily";
		public static final String LINK_ID = "link_id";
		public static final String WELFARE_TASK_DETAIL_PAGE = "welfare_task_detail_page";
		public static final String CLICK_STORE = "click_store";
		public static final String ACTIVITY_OPERATION = "activity_operation";
		public static final String CLICK_BOOKSHELF = "click_bookshelf";
		public static final String CLICK_DISCOVER = "click_discover";
		public static final String CLICK_SINGLE_TASK_REWARD = "click_single_task_reward";
		public static final String ME_ACCOUNT_PAYRECORD_PAGE = "me_account_payrecord_page";
		public static final String STORE_BOOKDETAILS_COMMENT_PAGE = "store_bookdetails_comment_page";
		public static final String CLICK_CARTOON = "click_cartoon";
		public static final String ACTIVITY_ID = "activity_id";
		public static final String ME_SETTING_PAGE = "me_setting_page";
		/**
		 * STORE_CHATNOVEL_LIST_PAGE, STORE_CHATNOVEL_CONTENTS_PAGE, SEARCH_HOME_PAGE,
		 * SEARCH_RESULT_PAGE, PRE_SALE_PAGE and WELFARE_TASK_PAGE exist only in this class, not in
		 * PageKeys.
		 */
		public static final String STORE_CHATNOVEL_LIST_PAGE = "store_chatnovel_list_page";
		public static final String STORE_CHATNOVEL_PAGE = "store_chatnovel_page";
		public static final String TOPIC_ID = "topic_id";
		public static final String CLICK_ME = "click_me";
		public static final String CLICK_SINGLE_TASK = "click_single_task";
		public static final String ME_ACCOUNT_VOUCHER_PAGE = "me_account_voucher_page";
		public static final String STORE_CHANNEL_PAGE = "store_channel_page";
		public static final String ME_HOME_PAGE = "me_home_page";
		public static final String CLICK_SEARCH = "click_search";
		public static final String ACTIVITY_NAME = "activity_name";
		public static final String ME_RECHARGE_PAGE = "me_recharge_page";
		public static final String ME_ACCOUNT_COUPON_PAGE = "me_account_coupon_page";
		public static final String CHANNEL_OPERATION = "channel_operation";
		public static final String GIFT_ID = "gift_id";
		/**
		 * No PageKeys constant has this value; PageKeys instead has bookself_import_native_page
		 * and bookself_import_WiFi_page, so code comparing page strings must use the exact one it
		 * needs.
		 */
		public static final String BOOKSELF_IMPORT_PAGE = "bookself_import_page";
		public static final String ME_ACCOUNT_SERVICE_PAGE = "me_account_service_page";
		public static final String DISCOVER_HOME_PAGE = "discover_home_page";
		public static final String STORE_TOPIC_PAGE = "store_topic_page";
		public static final String CHANNEL_NAME = "channel_name";
		public static final String GIFT_NAME = "gift_name";
		public static final String ME_LANDING_PAGE = "me_landing_page";
		public static final String CLICK_CHANNEL = "click_channel";
		public static final String WELFARE_NEWUSER_PAGE = "welfare_newuser_page";
		public static final String CLICK_CATEGORY = "click_category";
		public static final String WELFARE_ACTIVITY_PAGE = "welfare_activity_page";
		public static final String STORE_CATEGORY_PAGE = "store_category_page";
		public static final String CATEGORY_ID = "category_id";
		public static final String ME_PROFILE_PAGE = "me_profile_page";
		public static final String PAGE_SHOW = "page_show";
		public static final String STORE_TOPIC_SECOND_PAGE = "store_topic_second_page";
		public static final String CHATNOVEL_ID = "chatnovel_id";
		public static final String CLICK_BOOK = "click_book";
		public static final String CLICK_ACTIVITY_ITEM = "click_activity_item";
		/**
		 * The only key buildParams writes on its own. It is filled from APP.currentPage after the
		 * caller's pairs, so a caller-supplied source_page is always replaced.
		 */
		public static final String SOURCE_PAGE = "source_page";
		public static final String CLICK_PRE_SALE_BUTTON = "click_pre_sale_button";
		public static final String CATEGORY_OPERATION = "category_operation";
		public static final String CLICK_TASK_ITEM = "click_task_item";
		public static final String SEARCH_HOME_PAGE = "search_home_page";
		public static final String CATEGORY_NAME = "category_name";
		public static final String WELFARE_TASK_PAGE = "welfare_task_page";
		public static final String CLICK_FIRST_CATEGORY = "click_first_category";
		public static final String CLICK_PRE_SALE_ITEM = "click_pre_sale_item";
		public static final String ME_MYVIP_PAGE = "me_myvip_page";
		public static final String STORE_BOOKDETAILS_PAGE = "store_bookdetails_page";
		public static final String CLICK_SECOND_CATEGORY = "click_second_category";
		public static final String CLICK_NEWUSER_ITEM = "click_newuser_item";
		public static final String CLICK_CATEGORY_STATUS = "click_category_status";
		public static final String DISCOVER_WELFARE_PAGE = "discover_welfare_page";
		public static final String TABBAR_OPERATION = "tabbar_operation";
		public static final String OPERATION = "operation";
		public static final String COMMUNITY_ID = "community_id";
		public static final String ME_MYNEWS_PAGE = "me_mynews_page";
		public static final String BOOKLIST_OPERATION = "booklist_operation";
		public static final String PRE_SALE_PAGE = "pre_sale_page";
		public static final String CLICK_CATEGORY_SORT = "click_category_sort";
		public static final String PRE_SALE_PAGE_INFO = "pre_sale_page_info";
		public static final String STORE_BOOK_READING_PAGE = "store_book_reading_page";
		public static final String STATUS = "status";
		public static final String WELFARE_ACTIVITY_DETAIL_PAGE = "welfare_activity_detail_page";
		public static final String DISCOVER_SIGN_PAGE = "discover_sign_page";
		public static final String STORE_CARTOON_READING_PAGE = "store_cartoon_reading_page";
		public static final String TOPIC_NAME = "topic_name";
		public static final String DISCOVER_TASK_PAGE = "discover_task_page";
		public static final String ME_ACCOUNT_PAGE = "me_account_page";
		public static final String PAGE_NAME = "page_name";
		public static final String TYPE = "type";
		public static final String CLICK_SHELF_WELFARE = "click_shelf_welfare";
		public static final String SEARCH_RESULT_PAGE = "search_result_page";
		public static final String DISCOVER_GIFT_PAGE = "discover_gift_page";
		public static final String ME_ACCOUNT_RECHARGERECORD_PAGE = "me_account_rechargerecord_page";
		public static final String CHANNEL_ID = "channel_id";
		public static final String LIST = "list";
		public static final String CLICK_CHAPTER_DIVISION = "click_chapter_division";
		public static final String SORT = "sort";
		public static final String STORE_CHATNOVEL_CONTENTS_PAGE = "store_chatnovel_contents_page";
		public static final String BOOK_ID = "book_id";
		public static final String DISCOUNTLIST = "discountlist";
		public static final String ME_MYBOOKS_PAGE = "me_mybooks_page";
		public static final String SINGLELIST = "singlelist";
		public static final String TEXTLIST = "textlist";
		public static final String BOOK_NAME = "book_name";
	}

	/**
	 * Page names only. For constant names shared with EventKeys the strings match exactly. Names
	 * such as WELCOME_PAGE, WEB_PAGE, STORE_HOME_PAGE, STORE_BOOKLIST_PAGE and the two *_BOX
	 * values exist only here.
	 */
	public static class PageKeys{
		public static final String ME_ACCOUNT_RECHARGE_PAGE="me_account_recharge_page";
		public static final String ME_ACCOUNT_SERVICE_PAGE="me_account_service_page";
		public static final String WEB_PAGE="web_page";
		public static final String DISCOVER_COMMUNITY_WRITE_PAGE="discover_community_write_page";
		public static final String STORE_BOOKDETAILS_ORDER_BOX="store_bookdetails_order_box";
		public static final String WELFARE_NEWUSER_PAGE="welfare_newuser_page";
		public static final String ME_MYBOOKS_PAGE="me_mybooks_page";
		public static final String STORE_BOOKLIST_PAGE="store_booklist_page";
		public static final String BOOKSELF_IMPORT_NATIVE_PAGE="bookself_import_native_page";
		public static final String STORE_HOME_PAGE="store_home_page";
		public static final String WELFARE_ACTIVITY_PAGE="welfare_activity_page";
		public static final String DISCOVER_COMMUNITY_DETAIL_PAGE="discover_community_detail_page";
		public static final String STORE_WEEK_UPDATE_PAGE="store_week_update_page";
		public static final String ME_COMMUNITY_PAGE="me_community_page";
		public static final String WELFARE_TASK_DETAIL_PAGE="welfare_task_detail_page";
		public static final String ME_SETTING_PAGE="me_setting_page";
		public static final String ME_ACCOUNT_RECHARGERECORD_PAGE="me_account_rechargerecord_page";
		public static final String WELFARE_ACTIVITY_DETAIL_PAGE="welfare_activity_detail_page";
		/**
		 * The only value in either holder with capital letters; "bookself_import_wifi_page" would
		 * not equal it.
		 */
		public static final String BOOKSELF_IMPORT_WIFI_PAGE="bookself_import_WiFi_page";
		public static final String ME_ACCOUNT_PAYRECORD_PAGE="me_account_payrecord_page";
		public static final String DISCOVER_COMMUNITY_PAGE="discover_community_page";
		public static final String STORE_TOPIC_THIRD_PAGE="store_topic_third_page";
		public static final String DISCOVER_WELFARE_PAGE="discover_welfare_page";
		public static final String ME_RECHARGE_PAGE="me_recharge_page";
		public static final String STORE_TOPIC_SECOND_PAGE="store_topic_second_page";
		public static final String BOOKSHELF_HOME_PAGE="bookshelf_home_page";
		public static final String ME_ACCOUNT_PAGE="me_account_page";
		public static final String STORE_CHANNEL_PAGE="store_channel_page";
		public static final String STORE_BOOKDETAILS_PAGE="store_bookdetails_page";
		public static final String ME_HOME_PAGE="me_home_page";
		public static final String ME_LANDING_PAGE="me_landing_page";
		public static final String ME_MYVIP_PAGE="me_myvip_page";
		public static final String STORE_CHATNOVEL_PAGE="store_chatnovel_page";
		public static final String ME_ACCOUNT_VOUCHER_PAGE="me_account_voucher_page";
		public static final String ME_ACCOUNT_COUPON_PAGE="me_account_coupon_page";
		public static final String STORE_CATEGORY_PAGE="store_category_page";
		public static final String ME_MYNEWS_PAGE="me_mynews_page";
		public static final String STORE_BOOKDETAILS_CHAPTERS_BOX="store_bookdetails_chapters_box";
		public static final String DISCOVER_SIGN_PAGE="discover_sign_page";
		public static final String STORE_BOOK_READING_PAGE="store_book_reading_page";
		public static final String DISCOVER_HOME_PAGE="discover_home_page";
		public static final String DISCOVER_TASK_PAGE="discover_task_page";
		public static final String STORE_BOOKDETAILS_READING_HTML_PAGE="store_bookdetails_reading_html_page";
		public static final String STORE_TOPIC_PAGE="store_topic_page";
		public static final String STORE_BOOKDETAILS_CONTENTS_PAGE="store_bookdetails_contents_page";
		public static final String DISCOVER_GIFT_PAGE="discover_gift_page";
		public static final String STORE_CARTOON_READING_PAGE="store_cartoon_reading_page";
		public static final String WELCOME_PAGE="welcome_page";
		public static final String STORE_BOOKDETAILS_COMMENT_PAGE="store_bookdetails_comment_page";
		public static final String CARTOON_HOME_PAGE="cartoon_home_page";
		public static final String ME_PROFILE_PAGE="me_profile_page";
	}

	/**
	 * @param keyValuePair 键值对属性数组，偶数位置为key值，奇数位置为再前一位置的value值
	 */
	public static HashMap<String, String> buildParams(String... keyValuePair) {
		// A new map is built on each call, so the caller owns it and may change it freely.
		HashMap<String, String> params = new HashMap<String, String>();
		// Walks the arguments two at a time. An odd count makes the last keyValuePair[i + 1] read
		// throw ArrayIndexOutOfBoundsException after the earlier pairs were already put and
		// logged. A repeated key keeps the later value: ("type","a","type","b") yields type=b.
		for (int i = 0; i < keyValuePair.length; i += 2) {
			params.put(keyValuePair[i], keyValuePair[i + 1]);
			// Every pair is logged, value included, at info level.
			LOG.I("UMeng", "key=" + keyValuePair[i] + " value=" + keyValuePair[i + 1]);
		}
		// With no arguments the map holds only this entry. If APP.currentPage is null the key maps
		// to null, which HashMap allows.
		params.put(EventKeys.SOURCE_PAGE, APP.currentPage);
		return params;
	}
}
