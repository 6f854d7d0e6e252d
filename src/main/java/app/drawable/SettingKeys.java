/*
 * Holds a flat set of public string constants and one debug logging helper, with no state shared
 * between them. Most values are lowercase snake_case words. Every constant whose name ends in Path
 * has a value ending in "/", two values end in "_", and a few mix in uppercase. Each constant is a
 * static final String set from a literal, so the compiler copies the value into every class that
 * reads it, and a changed value reaches those classes only when they are recompiled; each can also
 * serve as a switch case label.
 */
package app.drawable;

import android.util.Log;

import debug.DebugConfig;

public class SettingKeys {

    /**
     * Logs at info level only while DebugConfig.enabled is true; the caller still evaluates the
     * arguments, so any string building at a call site runs even when nothing is logged.
     */
    public static void logDebug(String tag, String msg){
        if (DebugConfig.enabled){
            Log.i(tag,msg);
        }
    }

    /**
     * Has no trailing slash; each of the five keys below repeats this value, a slash and a state
     * word in full, rather than being built from this constant.
     */
    public static final String chapterItem = "chapter_item";
    public static final String chapterItemUnselected = "chapter_item/unselected";
    public static final String chapterItemSelected = "chapter_item/selected";
    public static final String chapterItemWaiting = "chapter_item/waiting";
    public static final String chapterItemDownloading = "chapter_item/downloading";
    public static final String chapterItemPaused = "chapter_item/paused";
    public static final String chapterItemDownloaded = "chapter_item/downloaded";
    /**
     * Not the same string as bookTitleKey further down, whose value has no underscore, so the two
     * cannot be swapped.
     */
    public static final String bookName = "book_name";
    public static final String books = "books";
    public static final String memoryCard = "memory_card";
    public static final String catalogueButton = "catalogue_button";
    public static final String bookshelfButton = "bookshelf_button";
    public static final String bookStoreButton = "book_store_button";
    public static final String noteButton = "note_button";
    public static final String pluginButton = "plugin_button";
    public static final String bookmarkItem = "bookmark_item";
    /**
     * This key and the next share the book_status/ prefix, written out as a literal in each.
     */
    public static final String bookStatusOpen = "book_status/open";
    public static final String bookStatusDownload = "book_status/download";
    public static final String deleteBookmarkButton = "delete_bookmark_btn";
    public static final String addBookmarkButton = "add_bookmark_btn";
    public static final String bookmarkListNull = "bookmark_list_null";
    public static final String fontButton = "font_button";
    public static final String copyButton = "copy_button";
    public static final String notesItems = "notes_items";
    public static final String exportNotes = "export_notes";
    public static final String clearNotes = "clear_notes";
    public static final String notesMenuItems = "notes_menu_items";
    public static final String notesTitle = "notes_title";
    public static final String addToBookshelf = "add_to_bookshelf";
    public static final String notesListNull = "notes_list_null";
    public static final String progressRestoreButton = "progress_restore_button";
    public static final String deleteBookmarks = "delete_bookmarks";
    public static final String clearBookmarks = "clear_bookmarks";
    public static final String catalogueItemContent = "catalogue_item_content";
    /**
     * Distinct from chapterItemDownloading, which carries the chapter_item/ prefix; the same holds
     * for paused and chapterItemPaused.
     */
    public static final String downloading = "downloading";
    public static final String downloadPurchased = "download_purchased";
    public static final String noCloudBook = "no_clould_book";
    /**
     * Paired with reverseOrder; the two values differ only in their first word.
     */
    public static final String inOrder = "in_order";
    public static final String reverseOrder = "reverse_order";
    public static final String nonBookshelfPath = "non_bookshelf/";
    public static final String daylightModeButton = "daylight_mode_button";
    public static final String nightModeButton = "night_mode_button";
    public static final String searchButton = "search_button";
    public static final String feedbackButton = "feedback_button";
    public static final String meButtonPath = "me_button/";
    public static final String preChapterButton = "pre_chapter_button";
    public static final String nextChapterButton = "next_chapter_button";
    public static final String noCloudBookUnderTab = "no_clould_book_under_tab";
    /**
     * This value and bbs are uppercase, and Java string comparison is case-sensitive, so a
     * lowercase "tts" would not equal it.
     */
    public static final String tts = "TTS";
    public static final String bbs = "BBS";
    public static final String highlightDeleteButton = "highlight_delete_button";
    public static final String highlightMenuItems = "highlight_menu_items";
    public static final String highlightColor = "highlight_color";
    public static final String editNote = "edit_note";
    public static final String deleteNote = "delete_note";
    public static final String bookReaderEpubFeeView = "book_reader_epub_fee_view";
    public static final String bookReaderFeeView = "book_reader_fee_view";
    public static final String autoPagingMenuItems = "auto_paging_ menu_items";
    public static final String bookshelfSidebarButton = "bookshelf_sidebar_button ";
    public static final String windowTitleBar = "window_title_bar";
    public static final String windowBottomBar = "window_bottom_bar";
    /**
     * Uppercase like tts and bbs; its only slash sits mid-value, so unlike the Path constants it
     * does not end in "/".
     */
    public static final String shareSmsMailIcon = "SHARE_SMS/MAIL_ICON";
    public static final String fontColor = "font_color";
    public static final String adjustLightnessIcon = "adjust_lightness_icon";
    public static final String showSystemBarPath = "show_system_bar/";
    /**
     * Three similar-looking values are separate strings: this one, bgColorPrefix with its trailing
     * underscore, and bgColorTabPath, which is spelled bg_color_tab/.
     */
    public static final String bgColor = "bgcolor";
    public static final String autoPaging = "auto_paging";
    public static final String scrollSpeedSeekbar = "scroll_speed_seekbar";
    public static final String cancelButton = "cancel_button";
    /**
     * The trailing underscore, which only horizontalSpacingPrefix also has, keeps this value from
     * equalling bgColor.
     */
    public static final String bgColorPrefix = "bgcolor_";
    public static final String saveButton = "save_button";
    public static final String bangdanList = "bangdan_list";
    public static final String bookshelfTitle = "bookshelf_title";
    public static final String bookshelfEbookCoverPath = "bookshelf_ebook_cover/";
    public static final String ttsPluginPath = "tts_plugin/";
    public static final String systemPath = "system/";
    /**
     * The PDF part is uppercase while its tts and office siblings are lowercase, so "pdf_plugin/"
     * would not match.
     */
    public static final String pdfPluginPath = "PDF_plugin/";
    public static final String officePluginPath = "office_plugin/";
    public static final String importBooks = "import_books";
    public static final String rename = "rename";
    public static final String delete = "delete";
    public static final String installed = "installed";
    public static final String startDownload = "start_download";
    public static final String downloadButton = "download_button";
    public static final String paused = "paused";
    public static final String selectAllButton = "select_all_button";
    public static final String deselectAllButton = "deselect_all_button";
    /**
     * Paired with allPause; startDownload and paused elsewhere in this class are separate values.
     */
    public static final String allStart = "all_start";
    public static final String allPause = "all_pause";
    public static final String clearAllDownloadSection = "clear_all_download_section";
    /**
     * The five sort_by_ paths below and sortFolderPriorityPath follow the same pattern of words,
     * underscores and a trailing slash.
     */
    public static final String sortImportPriorityPath = "sort_import_priority/";
    public static final String bookshelfMenuButton = "bookshelf_menu_button";
    public static final String shareButton = "share_button";
    public static final String confirmButton = "confirm_button";
    public static final String sortByTimePath = "sort_by_time/";
    public static final String sortByNamePath = "sort_by_name/";
    public static final String sortBySizePath = "sort_by_size/";
    public static final String sortByTypePath = "sort_by_type/";
    public static final String sortByColorPath = "sort_by_color/";
    public static final String sortFolderPriorityPath = "sort_folder_priority/";
    public static final String showInfoItems = "show_info_items";
    /**
     * Part of the bookshelf_ family; within it, only the three cover values (ebook cover, folder
     * cover, folder ebook cover) are paths ending in "/".
     */
    public static final String bookshelfSortIcon = "bookshelf_sort_icon";
    public static final String bookshelfFolderCoverPath = "bookshelf_folder_cover/";
    public static final String bookshelfFolderEbookCoverPath = "bookshelf_folder_ebook_cover/";
    /**
     * Distinct from showInfoItems just above; pagingEffect and pagingEffectItems, and restReminder
     * and restReminderSettingItems, split the same way.
     */
    public static final String showInfo = "show_info";
    public static final String myDirectoryPath = "my_directory/";
    public static final String smartImportPath = "smart_import/";
    public static final String readProgressPath = "read_progress/";
    public static final String readProgressStylePercentagePath = "read_progress_style_percentage/";


    public static final String bookReaderView = "book_reader_view";
    public static final String exportToLocal = "export_to_local";
    public static final String exportByOtherWays = "export_by_other_ways";
    public static final String fontSizeSeekbar = "font_size_seekbar";
    public static final String biggerFontButton = "bigger_font_button";
    public static final String smallerFontButton = "smaller_font_button";
    /**
     * One of several read_setting_ path values (display, lightness background, font spacing,
     * paging); readSettingFont shares the prefix but has no trailing slash.
     */
    public static final String readSettingDisplayPath = "read_setting_display/";
    public static final String traditionalChinesePath = "traditional_chinese/";
    public static final String readSettingLightnessBackgroundPath = "read_setting_lightness_background/";
    public static final String bgColorTabPath = "bg_color_tab/";
    public static final String readSettingFont = "read_setting_font";
    public static final String readSettingFontSpacingPath = "read_setting_font_spacing/";
    public static final String horizontalSpacingPrefix = "horizontal_spacing_";
    public static final String readSettingPagingPath = "read_setting_ paging/";
    public static final String pagingEffectItems = "paging_effect_items";
    /**
     * The four paging_effect_ paths (none, slide, override, real) are separate from pagingEffect
     * and pagingEffectItems, which have no slash.
     */
    public static final String pagingEffectNonePath = "paging_effect_none/";
    public static final String pagingEffectSlidePath = "paging_effect_slide/";
    public static final String pagingEffectOverridePath = "paging_effect_override/";
    public static final String pagingEffectRealPath = "paging_effect_real/";
    public static final String readShowTopInfoBarPath = "read_show_topinfobar/";
    public static final String readShowBottomInfoBarPath = "read_show_bottominfobar/";
    public static final String fontColorTabPath = "font_color_tab/";
    public static final String moreColorSettings = "more_color_settings";
    public static final String backButton = "back_button";
    public static final String backHomeButton = "back_home_button";
    /**
     * Its value has no book_ part, unlike bookReaderView and the other book_reader_ values above.
     */
    public static final String bookReaderPlugins = "reader_plugins";
    public static final String pagingEffect = "paging_effect";
    public static final String sleepTimePath = "sleep_time/";
    public static final String screenClosePath = "screen_close/";
    public static final String talvaDexPath = "eye_protect/";
    public static final String pagingMode = "paging_mode";

    public static final String brightnessButton="brightness_button";
    public static final String switchNightModeAutomaticallyPath="switch_night_mode_automatically/";
    public static final String settingDefaultButton="setting_default_button";
    public static final String settingCenter="setting_center";
    /**
     * Differs from bookName ("book_name") only by the missing underscore.
     */
    public static final String bookTitleKey="bookname";
    public static final String notesTabPath="notes_tab/";
    /**
     * byNamePath and byTimePath are shorter than sortByNamePath and sortByTimePath and never equal
     * them.
     */
    public static final String byNamePath="by_mane/";
    public static final String byTimePath="by_time/";
    public static final String fullscreenNextPagePath = "fullscreen_nextpage/";
    public static final String backlightWeakenSeekbar = "backlight_weaken_seekbar";
    public static final String enhanceLightnessButton = "enhance_lightness_button";
    public static final String readBrightSeekbar = "read_bright_seekbar";
    public static final String verticalLayoutPath="vertical_layout/";
    public static final String filterColorSeekbar="filter_color_seekbar";
    public static final String filterBlueSeekbar="filter_blue_seekbar";
    public static final String showFullScreenPath="show_full_screen/";
    /**
     * show_bottom_bar/ and show_top_bar/ are separate strings from the read_show_ info bar paths
     * earlier in this class.
     */
    public static final String showBottomBarPath="show_bottom_bar/";
    public static final String showTopBarPath="show_top_bar/";
    public static final String bookmarkTabPath="bookmark_tab/";
    public static final String catalogueTabPath="catalogue_tab/";
    public static final String realBookEdgePath="real_book_edge/";
    public static final String showBatteryNumberPath="show_battery_number/";
    /**
     * Paired with decelerate below, though only this constant's name carries the Setting suffix.
     */
    public static final String accelerateSetting="accelerate";
    public static final String decelerate="decelerate";
    public static final String order="order";
    public static final String restReminderSettingItems="rest_reminder_setting_items";
    public static final String settingShakeOpenBookPath="setting_shake_open_book/";
    public static final String settingShakeSortBookPath="setting_shake_sort_book/";
    public static final String settingShakeRecoverBookPath="setting_shake_recover_book/";
    public static final String volumeKeyNavigationPath="volume_key_navigation/";
    public static final String coverPagePath="cover_page/";
    public static final String softwareLockPath="software_lock/";
    public static final String recommendedContentReminderPath="recommended_content_reminder/";
    public static final String enableTwoPagePath="enable_two_page/";
    public static final String zoomTwoFingerDisablePath="zoom_two_finger_disable/";
    public static final String rotateScreenCrossModePath="rotate_screen_cross_mode/";
    public static final String softOpenBookEffectPath="soft_open_book_effect/";
    public static final String autoPurchase="auto_purchase";
    public static final String reminderOffPath="reminder_off/";
    public static final String exitButton="exit_button";
    public static final String protectEyesSettingItems="protect_eyes_setting_items";
    public static final String screenOffSettingItems="screen_off_setting_items";
    public static final String moreSettingsButton="more_settings_button";
    public static final String moreButton="more_button";
    public static final String settingsButton="settings_button";
    public static final String screenOffTimeout="screen_off_timeout";

    public static final String restReminder="rest_reminder";
    /**
     * Its name is snake_case, unlike its neighbours; like the five minute paths after it, its
     * value ends in "/".
     */
    public static final String always_on="always_on/";
    /**
     * The minute paths cover 120, 90, 45, 15 and 5; each is a number, an underscore, a unit word
     * and a slash.
     */
    public static final String minutes120Path="120_minites/";
    public static final String minutes90Path="90_minites/";
    public static final String minutes45Path="45_minites/";
    public static final String minutes15Path="15_minites/";
    public static final String minutes5Path="5_minites/";

    public static final String mobileNetworkWarningPath="mobile_network_warning/";
    /**
     * The value starts with a lowercase i followed by an uppercase V, so it is not all lowercase
     * like most Path values.
     */
    public static final String vouchersExpirationReminderPath="iVouchers_expiration_reminder/";
    public static final String activityReminderPath="activity_reminder/";
    public static final String updateReminderPath="update_reminder/";
    /**
     * Distinct from horScreenButton below, which has no slash and a shortened hor_ value.
     */
    public static final String horizontalScreenButtonPath="horizontal_screen_button/";
    public static final String scrollPagePath="scroll_page/";
    public static final String systemLightnessIcon="system_lightness_icon";
    public static final String scaleButton="scale_button";
    /**
     * Paired with verScreenButton; the two differ only in hor versus ver.
     */
    public static final String horScreenButton="hor_screen_button";
    public static final String verScreenButton="ver_screen_button";
    /**
     * Mixed case with a digit, so a compared string must match it exactly.
     */
    public static final String toast2Log="toast2Log";
}
