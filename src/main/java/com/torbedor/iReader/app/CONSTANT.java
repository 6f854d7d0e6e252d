/*
 * Holds only compile-time constants: int and byte values, key strings, intent-action strings, URL
 * scheme prefixes, cache-path prefixes and a few literal settings. It has no methods and no
 * instance state. Every field is a static final primitive or String set from a literal, so javac
 * copies each value into any class that reads it, and an edited value only reaches callers once
 * they are recompiled as well. The same constancy lets the int and byte fields serve as switch
 * case labels. Many ints share a value (several are 0, 1 or 2), so using two such fields in one
 * switch is a duplicate-label compile error.
 */
package com.torbedor.iReader.app;

/**
 * Has only the implicit public no-argument constructor, so it can be instantiated, but every
 * member is static and is reached through the class name.
 */
public class CONSTANT {
	/**
	 * The int literals 1 to 4 can be assigned to byte without a cast because each is a constant
	 * inside -128..127. Arithmetic on these fields still promotes to int, so ByteValueOne +
	 * ByteValueTwo is the int 3 and needs a cast to be stored back into a byte.
	 */
	public static final byte ByteValueOne = 1;
	public static final byte ByteValueTwo = 2;
	public static final byte ByteValueThree = 3;
	public static final byte ByteValueFour = 4;
	public static final int ValueEleven = 11;
	/**
	 * 12 appears in no other int field here, and 11 in ValueEleven is likewise the only 11, so a
	 * comparison against either cannot be matched by a sibling constant.
	 */
	public static final int BOOKTYPE_PDF = 12;
	/**
	 * These six fields form two sets with identical values 0, 1 and 2. The compiler sees plain
	 * numbers, so x == ValueOneFirst is also true when x was set from ValueOneSecond; the names do
	 * not keep the sets apart.
	 */
	public static final int ValueZeroFirst = 0;
	public static final int ValueOneFirst = 1;
	public static final int ValueTwoFirst = 2;
	public static final int ValueZeroSecond = 0;
	public static final int ValueOneSecond = 1;
	public static final int ValueTwoSecond = 2;
	/**
	 * Despite their suffixes, these four fields are ordinary ints holding 5 to 8. ValueFiveLong is
	 * an int, not a long, and widens to long only where it is assigned to one.
	 */
	public static final int ValueFiveLong = 5;
	public static final int ValueSixWhile = 6;
	public static final int ValueSevenVoid = 7;
	public static final int ValueEightPackage = 8;
	public static final int ValueNine = 9;
	/**
	 * These fields repeat the values 4 to 8 already held by ByteValueFour and the four fields
	 * above, so any pair with the same number compares equal; a byte 4 equals an int 4 after
	 * promotion.
	 */
	public static final int ValueFour = 4;
	public static final int ValueFive = 5;
	public static final int ValueSix = 6;
	public static final int ValueSeven = 7;
	public static final int ValueEight = 8;
	public static final int ValueTen = 10;
	public static final int ValuePublicOne = 1;
	/**
	 * This run goes from 13 to 29 in steps of one, each value matching the number in its name.
	 * Together with ValueEleven and BOOKTYPE_PDF it covers 11 through 29 with no value repeated.
	 */
	public static final int ValueThirteen = 13;
	public static final int ValueFourteen = 14;
	public static final int ValueFifteen = 15;
	public static final int ValueSixteen = 16;
	public static final int ValueSeventeen = 17;
	public static final int ValueEighteen = 18;
	public static final int ValueNineteen = 19;
	public static final int ValueTwenty = 20;
	public static final int ValueTwentyOne = 21;
	public static final int ValueTwentyTwo = 22;
	public static final int ValueTwentyThree = 23;
	public static final int ValueTwentyFour = 24;
	public static final int ValueTwentyFive = 25;
	public static final int ValueTwentySix = 26;
	public static final int ValueTwentySeven = 27;
	public static final int ValueTwentyEight = 28;
	public static final int ValueTwentyNine = 29;
	public static final int ValueFourGoto = 4;
	public static final int ValueNinetySix = 96;
	public static final int ValueZero = 0;
	public static final int ValueThreeElse = 3;
	public static final int ValueThreeThrows = 3;
	public static final int ValueTwoSwitch = 2;
	public static final int ValueTwo = 2;
	public static final int ValueOneAlternate = 1;
	/**
	 * ValueMinusOne and ValueMinusOneAlternate are both -1. Apart from LaunchStateMinusOne further
	 * down, they are the only negative ints in the class.
	 */
	public static final int ValueMinusOne = -1;
	public static final int ValueMinusOneAlternate = -1;
	/**
	 * From here on, keys are plain String literals. Any equals test or map lookup compares the
	 * string value, not the field name, and it is case-sensitive, so "KeepScreenOn" and
	 * "keepscreenon" would be different keys. The values mix snake_case, CamelCase and upper-case
	 * forms, so each must be copied exactly as written.
	 */
	public static final String LoginRemindTimeKey ="login_remind_time";
	public static final String GotoStoreRemindTimeKey ="goto_store_remind_time";
	public static final String KeepScreenOnKey ="KeepScreenOn";
	public static final String VersionUrlKey ="VersionURL";
	public static final String RestMindTimeKey ="RestMindTime";
	public static final String EnableShowImmersiveKey = "EnableShowImmersive";
	public static final String LineSpaceKey ="LineSpace";
	public static final String SectSpaceKey ="SectSpace";
	public static final String IconTypeKey ="IconType";
	public static final String RightSideWidthKey ="RightSideWidth";
	public static final String RightSideEnableKey ="RightSideEnable";
	public static final String SensorEnableKey ="SensorEnable";
	public static final String EnableNightKey ="EnableNight";
	public static final String EnablePushKey ="EnablePush";
	public static final String RatingWifiImportKey ="RatingWifiImport";
	public static final String RatingLocalImportKey ="RatingLocalImport";
	/**
	 * The value reads "RatinggGetTicket", which differs from the field name by a doubled letter.
	 * Only that exact text is matched.
	 */
	public static final String RatingGetTicketKey ="RatinggGetTicket";
	public static final String RatingAddBookKey ="RatingAddBook";
	public static final String RatingCheckInKey ="RatingCheckIn";
	/**
	 * Uses the "com.torbedor.readFree_" namespace rather than the "com.torbedor.iReader." form of
	 * the other actions. Sender and receiver must use this exact string.
	 */
	public static final String PullMsgCenterNumAction = "com.torbedor.readFree_pull_msgcenter_num";
	public static final String RatingFirstBackKey ="RatingFirstBack";
	public static final String BackupPathKey ="BackupPath";
	public static final String RatingBackCountKey ="RatingBackCount";
	public static final String RatingBookShelfKey ="RatingBookShelf";
	public static final String RatingReadFinishKey ="RatingReadFinish";
	public static final String ReadFirstCountKey ="ReadFirstCount";
	public static final String ReadFirstOpenKey ="ReadFirstOpen";
	public static final String RealBookTwoKey ="RealBookTwo";
	public static final String RealBookOneKey ="RealBookOne";
	public static final String RealBookScrollKey ="RealBookScroll";
	public static final String ReadFirstFinishKey ="ReadFirstFinish";
	public static final String ReadStyleRecKey ="ReadStyleRec";
	public static final String EnableTwoPageKey ="EnableTwoPage";
	public static final String ShowInfoBarKey ="ShowInfoBar";
	/**
	 * The value ends in upper-case "HEIGHT", so a lookup written as "InfoBarHeight" would not
	 * match it.
	 */
	public static final String InfoBarHeightKey ="InfoBarHEIGHT";
	public static final String EnableFullScreenNextPageKey ="EnableFullScreenNextPage";
	public static final String ComicReadModeKey ="ComicReadMode";
	public static final String CartoonReadModeKey ="CartoonReadMode";
	public static final String ReaderThemeKey ="ReaderTheme";
	public static final String UninstallInfoKey ="UninstallInfo";
	public static final String EnableChmZoomKey ="EnableChmZoom";
	public static final String DclickZoomableKey ="DclickZoomable";
	/**
	 * Padding values use one letter per side (L, R, T, B) followed by One, Two or Scroll, giving
	 * twelve keys. The RealBook keys above and the Margin keys below use the same One, Two and
	 * Scroll suffixes. PaddingTopTwoKey and PaddingBottomTwoKey spell the side out in the field
	 * name, but their values still use T and B.
	 */
	public static final String PaddingLOneKey ="PaddingLOne";
	public static final String PaddingROneKey ="PaddingROne";
	public static final String PaddingTOneKey ="PaddingTOne";
	public static final String PaddingBOneKey ="PaddingBOne";
	public static final String PaddingLTwoKey ="PaddingLTwo";
	public static final String PaddingRTwoKey ="PaddingRTwo";
	public static final String PaddingTopTwoKey ="PaddingTTwo";
	public static final String PaddingBottomTwoKey ="PaddingBTwo";
	public static final String PaddingLScrollKey ="PaddingLScroll";
	public static final String PaddingRScrollKey ="PaddingRScroll";
	public static final String PaddingTScrollKey ="PaddingTScroll";
	public static final String PaddingBScrollKey ="PaddingBScroll";
	public static final String DayFontEnFamilyKey ="DayFontEnFamily";
	public static final String DayFontFamilyKey ="DayFontFamily";
	public static final String DayBgImgPathKey ="DayBgImgPath";
	public static final String DayBgColorKey ="DayBgColor";
	/**
	 * Both values are short key names rather than addresses. "Url_BackUp" contains no scheme or
	 * host.
	 */
	public static final String URL_BACK_UP = "Url_BackUp";
	public static final String URL_RESTORE = "Url_Restore";
	public static final String PushMsgIdKey ="pushMsgId";
	public static final String LocalSettingImagePathKey ="localSettingImagePath";
	public static final String LocalSettingPathKey ="localSettingPath";
	public static final String PackageNameKey ="PackageName";
	public static final String UserZyKey ="UserZy";
	public static final String UserIdKey ="UserID";
	public static final String NicknameKey ="Nickname";
	public static final String UserAvatarKey ="UserAvatar";
	public static final String UserThirdEmailKey ="UserThirdEmail";
	public static final String UserNameKey ="UserName";
	public static final String UserTypeKey ="UserType";
	public static final String PasswordKey ="Password";
	public static final String IReaderVideoUrlPrefix = "iReaderVideo://";
	public static final String IReaderAudioUrlPrefix = "iReaderAudio://";
	public static final String IReaderAdVideoUrlPrefix = "iReaderAdVideo://";
	public static final String IReaderDetailUrlPrefix = "iReaderDetail://";
	public static final String IReaderAppUrlPrefix = "iReaderApp://";
	public static final String IReaderAddShelfUrlPrefix = "iReaderAddShelf://";
	public static final String IReaderChapUrlPrefix = "iReaderChap://";
	public static final String IReaderEpubUrlPrefix = "iReaderEpub://";
	public static final String IReaderStoreUrlPrefix = "iReaderStore://";
	/**
	 * The trailing underscore is part of the value, so DeepLinkPrefix + "abc" gives
	 * "deep_link_abc".
	 */
	public static final String DeepLinkPrefix = "deep_link_";
	public static final String ShowOptionMenuKey ="ShowOptionMenu";
	public static final String ScreenPortraitKey ="ScreenPortrait";
	public static final String ScreenDirectionKey ="ScreenDirection";
	/**
	 * All five protect-eyes values share the upper-case "KEY_PROTECT_EYES_" prefix, unlike the
	 * CamelCase keys around them.
	 */
	public static final String ProtectEyesModeKey = "KEY_PROTECT_EYES_MODE";
	public static final String ProtectEyesPopKey = "KEY_PROTECT_EYES_POP";
	public static final String ProtectEyesColorKey = "KEY_PROTECT_EYES_COLOR";
	public static final String ProtectEyesIntensityKey = "KEY_PROTECT_EYES_INTENSITY";
	public static final String ProtectEyesDimKey = "KEY_PROTECT_EYES_DIM";
	public static final String ScreenOrientationKey ="ScreenOrientation";
	public static final String ScreenBrightnessKey ="ScreenBrightness";
	public static final String ScreenBrightnessStepKey ="ScreenBrightnessStep";
	public static final String MaxReadModeKey ="MaxReadMode";
	public static final String DayThumbKey ="DayThumb";
	public static final String DayFontOtFamilyKey ="DayFontOtFamily";
	public static final String DayFontThFamilyKey ="DayFontThFamily";
	public static final String DayUseBgImgKey ="DayUseBgImg";
	public static final String DayFontOtTypeKey ="DayFontOtType";
	public static final String DayFontColorKey ="DayFontColor";
	public static final String DayInfoFontColorKey ="DayInfoFontColor";
	public static final String DayInfoBgColorKey ="DayInfoBgColor";
	public static final String DayInfoBgMp3Key ="DayInfoBgMp3";
	public static final String DayInfoFontFamilyKey ="DayInfoFontFamily";
	public static final String DayThemeNameKey ="DayThemeName";
	public static final String ReadModeKey ="ReadMode";
	public static final String EnableIndentKey ="EnableIndent";
	public static final String DisableCoverFlowKey ="DisableCoverFlow";
	public static final String DisableShelfCoverKey ="DisableShelfCover";
	/**
	 * The value is "DisableAntimation", which differs from the field name. Only that exact text is
	 * matched.
	 */
	public static final String DisableAnimationKey ="DisableAntimation";
	public static final String DisableNotificationKey ="DisableNotification";
	public static final String AutoNightModeKey ="AutoNightMode";
	public static final String ChapterSortKey ="chapter_sort";
	public static final String ChatStorySortKey ="chat_story_sort";
	public static final String CartoonBottomInfoKey ="cartoon_bottom_info";
	public static final String CartoonGuideChapterDownloadKey ="CartoonGuideChapterDownload";
	/**
	 * The value is spelled "shake_sort_rencent_book", which differs from the field name. Lookups
	 * use this text as written.
	 */
	public static final String ShakeSortRecentBookKey ="shake_sort_rencent_book";
	public static final String ShakeSortBookKey ="shake_sort_book";
	public static final String ShakeOpenBookKey ="shake_open_book";
	public static final String ShakeSortFirstKey ="shake_sort_first";
	public static final String ShakeSortModeKey ="shake_sort_mode";
	public static final String ShakeToCartoonKey ="shake_to_cartoon";
	public static final String ChapterUnlockRechargeCancelKey ="chapter_unlock_recharge_cancel";
	public static final String ShakeToBookStoreKey ="shake_to_book_store";
	public static final String ShakeOpenNoTipKey ="shake_open_no_tip";
	public static final String ShakeRecoverBookKey ="shake_recover_book";
	public static final String ShakeDialogTimesKey ="shake_dialog_times";
	public static final String ChapterUnlockKey ="chapter_unlock";
	public static final String DownloadTypeKey ="DownloadType";
	public static final String NoticeUpdateKey ="notice_update";
	public static final String NoticeRecommendKey ="notice_recommend";
	public static final String NoticeTicketKey ="notice_ticket";
	public static final String NoticeSignKey ="notice_sign";
	public static final String DialogUpdateJsonKey ="dialog_update_json";
	public static final String DialogTipJsonKey ="dialog_tip_json";
	public static final String DialogTipIsUpdateKey ="dialog_tip_is_update";
	public static final String RecommendEbookKey ="recommend_ebook";
	public static final String RecommendAdKey ="recommend_ad";
	public static final String BookshelfPlusCoverKey ="bookshelf_plus_cover";
	public static final String AuthorNameKey ="KEY_AUTHOR_NAME";
	/**
	 * The value has a lower-case "current" and an upper-case "ID". Case-sensitive matching needs
	 * both exactly.
	 */
	public static final String CurrentIdKey = "currentID";
	public static final String TitleKey = "title";

	public static final String TaskKey = "task";

	public static final String ClipboardKey = "clipboard";

	/**
	 * "close_rewarded" and "close_unrewarded" both begin with CloseKey's "close", and both contain
	 * RewardedKey's "rewarded". "close_unrewarded".contains("rewarded") is true, so only an exact
	 * equals tells these four values apart.
	 */
	public static final String CloseKey = "close";
	public static final String RewardedKey = "rewarded";
	public static final String CloseRewardedKey = "close_rewarded";
	public static final String CloseUnrewardedKey = "close_unrewarded";

	public static final String TaskFastKey = "task_fast";

	public static final String OnlineShopProductsCountKey = "online_shop_products_count";
	public static final String BookLibraryKey = "BookLibrary";

	public static final String NewTypeKey = "newType";
	public static final String OpenRankingKey = "openRanking";
	public static final String LastTypeKey = "lastType";
	public static final String FirebaseDynamicKey = "firebase_dynamic";
	public static final String FromPushKey = "fromPush";
	/**
	 * The values of NewUserAbove920Key and NewUserRegisterDateKey further down both begin with the
	 * whole of "key_is_new_user". A startsWith test on NewUserKey matches all three, but equals
	 * matches one.
	 */
	public static final String NewUserKey = "key_is_new_user";
	public static final String NewUserAbove920Key = "key_is_new_user_above_920";
	public static final String AppLinkKey = "applink";
	public static final String BundleKey = "bundle";
	public static final String InviteReadShareKey = "InviteReadShare";
	public static final String InviteBackShareKey = "InviteBackShare";
	public static final String AutoShowInviteKey = "AutoShowInvite";
	/**
	 * "load_failed_again" begins with "load_failed", so a prefix test cannot separate
	 * LoadFailedAgainKey from LoadFailedKey.
	 */
	public static final String LoadFailedKey = "load_failed";
	public static final String LoadFailedAgainKey = "load_failed_again";
	public static final String ShowFailedKey = "show_failed";
	public static final String SignKey = "sign";
	public static final String ShowKey = "show";
	public static final String GooglePayKey = "GooglePay";
	public static final String AlipayAccessCodeKey = "Alipayaccesscode";
	public static final String FromKey = "from";
	public static final String AtKey = "AT";
	public static final String CrmKey = "crm";
	public static final String NewUserSelectedParamsKey ="newUserSelectedParams";
	public static final String EnableAutoScrollKey ="EnableAutoScroll";
	public static final String ShowChargePageTypeKey = "KEY_SHOW_CHARGE_PAGE_TYPE";
	public static final String AutoBrightnessKey ="AutoBrightness";
	public static final String BrightnessKey ="Brightness";
	/**
	 * The field names spell out Left, Right, Top and Bottom, but the values use L, R, T and B with
	 * a One, Two or Scroll suffix. There are twelve keys, mirroring the Padding family.
	 */
	public static final String MarginLeftScrollKey ="MarginLScroll";
	public static final String MarginRightScrollKey ="MarginRScroll";
	public static final String MarginTopScrollKey ="MarginTScroll";
	public static final String MarginBottomScrollKey ="MarginBScroll";
	public static final String MarginLeftOneKey ="MarginLOne";
	public static final String MarginRightOneKey ="MarginROne";
	public static final String MarginTopOneKey ="MarginTOne";
	public static final String MarginBottomOneKey ="MarginBOne";
	public static final String MarginLeftTwoKey ="MarginLTwo";
	public static final String MarginRightTwoKey ="MarginRTwo";
	public static final String MarginTopTwoKey ="MarginTTwo";
	public static final String MarginBottomTwoKey ="MarginBTwo";
	public static final String BookRecommendUpdateDelayKey ="BookRecommendUpdateDelay";
	public static final String FontSizeKey ="FontSize";
	public static final String FontPathKey ="FontPath";
	public static final String FontSizeLevelKey ="FontSizeLevel";
	public static final String AlignmentKey ="Alignment";
	public static final String ShowReadProgressKey ="showReadProgress";
	public static final String BookEffectModeKey ="BookEffectMode";
	public static final String IndentCharKey ="IndentChar";
	public static final String CustomReadProgStyleKey ="CustomReadProgStyle";
	/**
	 * The values "use_time_recoder" and "HasAddShorCut" on the next line differ from their field
	 * names. They are matched exactly as written.
	 */
	public static final String UseTimeRecorderKey ="use_time_recoder";
	public static final String HasAddShortcutKey ="HasAddShorCut";
	public static final String IsFirstBrightTipKey ="is_first_bright_tip";
	public static final String FirstGetBrightKey ="first_get_bright";
	/**
	 * Both values are written with "lanuch", and the second also with "sever". The first value is
	 * a prefix of the second, so only equals separates them.
	 */
	public static final String LaunchStateKey = "state_lanuch_state";
	public static final String LaunchStateFromServerKey = "state_lanuch_state_from_sever";
	public static final String MenuGuideLKey ="MenuGuide_l";
	public static final String MenuGuidePKey ="MenuGuide_p";
	public static final String MenuGuideFunctionKey ="MenuGuideFunction";
	public static final String ReadRecordKey ="ReadRecord";
	public static final String NightModeKey ="NightMode";
	public static final String AutoScrollModeKey ="AutoScrollMode";
	public static final String AutoScrollSpeedKey ="AutoScrollSpeed";
	public static final String AutoTurnPageKey ="AutoTurnPage";
	public static final String RestIntervalKey ="RestInterval";
	/**
	 * The value is "AutoCloudSysch", which differs from the field name. Only that exact text is
	 * matched.
	 */
	public static final String AutoCloudSyncKey ="AutoCloudSysch";
	public static final String IReaderVersionKey ="iReader_version";
	public static final String IReaderVersionTaskUseKey ="iReader_version_task_use";
	public static final String DirTempVersionKey ="dir_temp_version";
	public static final String FbAdAppIdKey ="fbad_appid";
	public static final String FbPlacementIdKey ="fb_placementid";//广告位ID
	public static final String FbDpKey = "fb_dp";

	public static final String FbRdpKey = "fb_rdp";
	/**
	 * Holds a fully qualified class name as text, so the compiler does not track it. Renaming or
	 * moving a class of that name leaves this string unchanged. Its package,
	 * com.torbedor.iReader.applock, sits beside this class's package.
	 */
	public static final String AppLockActivityClassName = "com.torbedor.iReader.applock.ActivityAppLock";
	public static final String EnableAppLockKey ="EnableAppLock";
	public static final String AppLockPasswordKey ="AppLockPassword";
	public static final String NetDiagnoseCountKey ="netDiagnoseCount";
	public static final String NetDiagnoseTimeKey ="netDiagnoseTime";
	public static final String NetDownFileCountKey ="netDownFileCount";
	public static final String NetDownFileTimeKey ="netDownFileTime";
	public static final String RecommendClickedKey="RecommendClicked";
	public static final String BookShelfSortModeKey="BookShelfSortMode";

	/**
	 * Both values are written "BookShlef…", unlike the field names. A search for "BookShelfClass"
	 * does not find these stored strings.
	 */
	public static final String BookShelfClassListKey = "BookShlefClassList";
	public static final String BookShelfClassNameKey = "BookShlefClassName";
	public static final String BookToDbInsertKey = "book_2_db_insert";
	public static final String FileSortTypeKey ="fileSortType";
	public static final String FileSortTypeIndexKey ="fileSortTypeIndex";
	/**
	 * The className inside this literal is the same Chinese text as AllBooksLabel further down,
	 * and classType is 0. The two literals are separate, so editing one leaves the other
	 * unchanged.
	 */
	public static final String BookShelfClassListJson ="[{className:全部图书,classType:0}]";

	public static final String IsCollectionAppKey ="isCollectionApp";
	public static final String FileNameKey ="FileName";
	/**
	 * Download broadcast action names share one "com.torbedor.iReader.download." prefix. Senders
	 * and filters must use these exact strings.
	 */
	public static final String DownloadWaitAction = "com.torbedor.iReader.download.Wait";
	public static final String DownloadStartAction = "com.torbedor.iReader.download.Start";
	public static final String DownloadPauseAction = "com.torbedor.iReader.download.Pause";
	public static final String DownloadErrorAction = "com.torbedor.iReader.download.Error";
	public static final String DownloadFinishAction = "com.torbedor.iReader.download.Finish";
	public static final String DownloadInstallAction = "com.torbedor.iReader.download.Install";
	public static final String DownloadChangeAction = "com.torbedor.iReader.download.Change";
	public static final String DownloadCancelAction = "com.torbedor.iReader.download.Cancel";
	/**
	 * Unlike the namespaced download actions above, these three values are bare words with no
	 * package prefix.
	 */
	public static final String GoMarketAction ="goMarket";
	public static final String GoBookstoreAction ="goBookstore";
	public static final String GoLocalAction ="goLocal";
	public static final String IsFromUserPreferenceKey ="isFromUserPreference";
	public static final String FromDeepLinkKey ="fromDeepLink";
	public static final String IsFromReadPageKey ="isFromReadPage";
	public static final String IsFromWelcomePageKey = "is_from_welcome_page";
	
	public static final String IsShowMineFloatNoLoginKey ="IS_SHOW_MINE_FLOAT_NO_LOGIN";
	/**
	 * The value is written "is_unstall_pdf" and is matched exactly in that form.
	 */
	public static final String IsUnstallPdfKey ="is_unstall_pdf";

	/** Rewarded Video **/
	public static final String HourForRewardedVideoKey = "key_hour_for_rewarded_video";
	public static final String IsTodayForRewardedVideoKey = "key_is_today_for_rewarded_video";
	public static final String TimeHourForRewardedVideoKey = "key_time_hour_for_rewarded_video";

	public static final String TotalRunTimesKey= "totalRunTimes";
	public static final int ValueFortyOne = 41;
	public static final String Ebk3ScanKey = "KEY_EBK3_SCAN";
	
	public static final String RechargeSourceKey = "rechargesource";

	public static final String IntervalUserKey = "IntervalUser";
	/**
	 * The trailing underscore is part of the value, so IntervalShowPrefix + 3 gives
	 * "IntervalShow_3". IntervalUserKey's "IntervalUser" does not start with this prefix, so a
	 * prefix scan for it skips that key.
	 */
	public static final String IntervalShowPrefix = "IntervalShow_";

	public static final String NoticeActivityKey ="notice_activity";
	public static final String BookshelfEbookCoverKey ="bookshelf_ebook_cover";//书架封面
	public static final String OpenShelfKey ="openShelf";
	public static final String OpenStoreKey ="openStore";
	public static final String OpenMineKey ="openMine";
	public static final String OpenNewWelfareKey ="openNewWelfare";
	public static final String OpenVipKey ="openVip";
	public static final String BookshelfFolderCoverKey ="bookshelf_folder_cover";//文件夹封面
	/**
	 * The value starts with "bookself_", unlike the neighbouring "bookshelf_" keys. A
	 * startsWith("bookshelf_") scan therefore leaves this one out.
	 */
	public static final String BookshelfFolderEbookCoverKey ="bookself_folder_ebook_cover";//文件夹中图书封面
	public static final String BookshelfMenuButtonKey ="bookshelf_menu_button";
	public static final String BookshelfSidebarButtonKey ="bookshelf_sidebar_button";//侧边栏
	public static final String StoreAdContentKey ="store_ad_content";
	public static final String BookShelfContentKey ="book_shelf_content";

	public static final String PushIdKey ="pushId";
	public static final String PushTurnOnKey ="push_turnon";
	
	/**
	 * These values use a lower-case "local" after "Last", unlike the field names, so
	 * case-sensitive lookups need that form.
	 */
	public static final String LastLocalRootPathKey ="LastlocalRootPath";
	public static final String LastLocalNewPathKey ="LastlocalNewPath";
	public static final String LastLocalCoverPathKey = "LastlocalCoverPath";
	public static final String LastBrowseDirKey = "LastBrowseDir";
	
	public static final String DisableOnlineCoverKey = "DisableOnlineCover";
	public static final String HasRequestInitBooksKey = "key_has_request_init_books";
	public static final String NewUserRegisterDateKey = "key_is_new_user_register_date";
	public static final String ShowTodaySumKey = "key_show_today_sum";
	public static final String ShowSplashDayTimesKey = "key_show_splash_day_times";
	public static final String ShowSplashTimeoutKey = "key_show_splash_timeout";
	public static final String LoadGoogleAdTimeoutKey = "key_load_google_ad_timeout";
	public static final String HotStartSplashTimeOutKey = "key_hot_start_show_splash_time_out"; // 后台返回前台时，判断是否显示广告的时间
	public static final String StartAppTodayKey = "key_start_app_today"; // 启动日期
	public static final String StartAppFirstStartKey = "key_start_app_first_start"; // 首次启动
	public static final String StartAppFirstStartHomeRetainKey = "key_start_app_first_start_home_retain";
	public static final String FirstAppAdKey = "key_first_app_ad";
	public static final String IsShowFeeViewInReadKey = "key_is_show_fee_view_in_read";
	/**
	 * InternalBooksKey's "file_internal_books" is a prefix of InternalBooksVersionKey's
	 * "file_internal_books_ver". Only equals keeps the two apart.
	 */
	public static final String InternalPluginTxtVersionKey = "file_internal_plugin_txt_ver";
	public static final String InternalThemeVersionKey = "file_internal_theme_ver";
	public static final String InternalBooksVersionKey = "file_internal_books_ver";
	public static final String InternalBooksKey = "file_internal_books";
    public static final String FontsPackageVersionKey = "fonts_package_ver";
	public static final String GetAdConfigKey = "key_get_ad_config";
	public static final String GetGoogleAdIdKey = "key_get_google_ad_id";
	public static final String ParameterIdKey = "key_parameter_id";
	public static final String ParameterDatasKey = "key_parameter_datas";
	public static final String HasCalledAbTestKey = "has_called_ab_test";
	public static final String HasCalledInitBooksKey = "has_called_init_books";
	public static final String SendBooksKey = "file_send_books";
	public static final String SdcardBookToShelfKey = "sdcard_book_2_shelf";
	/**
	 * Most cache prefixes begin with '/', but BookCachePrefix and Ebk3BytePrefix begin with '|'.
	 * Every prefix but one ends in '_', so TxtPagePrefix + 12 gives "/TXT_page_12". UmdCachePrefix
	 * ends in "c", so UmdCachePrefix + 12 gives "/UMD_c12". "/PDB_byte_" is not a prefix of
	 * "/PDB_rbyte_", so those two do not overlap.
	 */
	public static final String BookCachePrefix = "|b_";
	public static final String TxtPagePrefix = "/TXT_page_";
	public static final String TxtBytePrefix = "/TXT_byte_";
	public static final String PdbPagePrefix = "/PDB_page_";
	public static final String PdbByteCachePrefix = "/PDB_byte_";
	public static final String PdbRbytePrefix = "/PDB_rbyte_";
	public static final String UmdCachePrefix = "/UMD_c";
	public static final String UmdByteCachePrefix = "/UMD_byte_";
	public static final String EpubCachePrefix = "/EPUB_c_";
	public static final String Ebk2BytePrefix = "/EBK2_byte_";
	public static final String Ebk3BytePrefix = "|EBK3_byte_";
	public static final String Ebk3CPrefix = "/EBK3_c_";
	public static final String Ebk3CacheChapLenKey = "Ebk3CacheChapLen";
	public static final String VersionCheckDateKey = "VersionCheckDate";//版本更新信息
	public static final String VersionInfoKey = "VersionInfo";//版本更新信息
	public static final String VersionAppIdKey = "VersionAppID";//版本更新信息
	public static final String VersionUpdateTypeKey = "Version_Update_Type";//版本更新信息
	/**
	 * The value reads "VersionLastest", which differs from the field name. Only that exact text is
	 * matched.
	 */
	public static final String VersionLatestKey = "VersionLastest";//版本更新信息
	public static final String VersionTipDateKey = "VersionTipDate";//版本更新信息
	public static final String UpdateUrlKey = "updateURL";
	public static final String IsShowUpdateInfoKey = "IsShowUpdateInfo";
	/**
	 * The suffix has no leading dot, so name.endsWith(SkinPackageSuffix) is true for "a.zy.skin"
	 * and also for "abczy.skin". It is false for "a.skin".
	 */
	public static final String SkinPackageSuffix = "zy.skin"; // 皮肤包文件后缀
	public static final String AlipayAppIdPrimary = "YOUR_ALIPAY_PARTNER_ID";
	public static final String AlipayAppIdSecondary = "YOUR_ALIPAY_PARTNER_ID";
	/**
	 * These actions share the "com.torbedor.iReader." namespace. The two TTS actions add ".tts.",
	 * and the four media-button actions add ".mediabutton."; the unplugged one ends in "unpluged"
	 * as written.
	 */
	public static final String SmsSendResultAction = "com.torbedor.iReader.smssendresult";
	public static final String TtsPlayAction = "com.torbedor.iReader.tts.play";
	public static final String TtsExitAction = "com.torbedor.iReader.tts.exit";
	public static final String MediaButtonUnpluggedAction = "com.torbedor.iReader.mediabutton.unpluged";
	public static final String MediaButtonNextAction = "com.torbedor.iReader.mediabutton.nextmedia";
	public static final String MediaButtonPrevAction = "com.torbedor.iReader.mediabutton.prevmedia";
	public static final String MediaButtonPlayAction = "com.torbedor.iReader.mediabutton.playmedia";
	public static final String GoogleDdlKey = "google_ddl";
	public static final String GoogleFeedsKey = "google_feeds";
	public static final String DeeplinkSourceGoogleDeferUrlKey = "key_deeplink_source_google_defer_url";
	/**
	 * DeeplinkSourceH5FromParamKey's value is a prefix of the next key's "…_releate_book" value,
	 * so startsWith cannot tell them apart.
	 */
	public static final String DeeplinkSourceH5FromParamKey = "key_deeplink_source_h5from_param";
	public static final String DeeplinkSourceH5FromParamReleateBookKey = "key_deeplink_source_h5from_param_releate_book";
	public static final String AllBooksLabel = "全部图书";
	public static final int ValueSixThis = 6;
	public static final String NotificationKey = "notification";
	public static final String FromPageInfoKey = "FROM_PAGE_INFO";
	/**
	 * The value "HighlightColor" has no KEY_ prefix even though the field name looks like one.
	 * Field-name style says nothing about the value's form.
	 */
	public static final String KEY_HIGHLIGHT_LINE_COLOR = "HighlightColor";
	
	public static final String ShowSysBarKey = "ShowSysBar";
	public final static String IsOpenNewRewardsKey = "KEY_IS_OPEN_NEW_REWARDS";
	public static final String ProviderCodeA = "5993870";
	public final static String EbkDrmKey = "ebkDRM";
	public final static String NativeSignKey = "nativeSign";
	public final static String CanShowRecommendV2Key = "KEY_CAN_SHOW_RECOMMEND_V2";
	public final static String ReadEnableAnnotationKey = "KEY_READ_ENABLE_ANNOTATION";
	public final static String UserGetGiftAreaKey ="UserGetGiftArea";
	public final static String UserGetGiftStatusKey ="UserGetGiftStatus";
	public final static String IsShowGiftKey = "isShowGift";
	public final static String IsUseAdmobPriorityKey = "isUseAdmobPriority";
	public final static String IsFisrtSortShowKey = "isFisrtSortShow";
	public final static String IsDiffUpdateKey ="isDiffUpdate";
	public final static String IsCompleteKey ="isComplete";
	public final static String RedPointJsonKey ="redPointJson";
	/**
	 * These are three distinct ints: 100011 and 100012 are consecutive and 100025 differs from
	 * both. A comparison against them never confuses one code with another.
	 */
	public static final int RequestCodePrimary = 100011;
	public static final int RequestCodeSecondary = 100012;
	/**
	 * Worked example: 3 days is 3 * HoursPerDay = 72 hours. In int arithmetic the product
	 * overflows once the day count exceeds 89478485, because 2147483647 / 24 ≈ 89478485.3.
	 */
	public static final int HoursPerDay = 24;
	public static final int LaunchRequestCode = 100025;
	public static final String UnknownValue = "unknown";
	public static final String CompetitorReportKey = "competitor_report";

	public static final String RewardedVideoHourCountKey = "key_show_rewarded_video_hour_count";

	/**
	 * The value is written "mb_dissymmertic.txt", and a file must carry exactly that name to
	 * match.
	 */
	public static final String MbDissymmetricFileName = "mb_dissymmertic.txt";

	/**
	 * 10000000 is 10^7. An int product with it stays within Integer.MAX_VALUE (2147483647) only
	 * while the other factor is at most 214. Multiplying by 215 or more overflows unless one
	 * operand is first widened to long.
	 */
	public static final int READ_PROGRESS_SCALE = 10000000;

	/**
	 * These are seven six-digit codes, each value different from the others. They are held as
	 * String, so compare them with equals; == on Strings compares references.
	 */
	public static final String FirstPromoCode = "120141";
	public static final String SecondPromoCode = "120161";
	public static final String ThirdPromoCode = "120177";
	public static final String FourthPromoCode = "120168";
	public static final String FifthPromoCode = "120152";
	public static final String SixthPromoCode = "120189";
	public static final String SeventhPromoCode = "120173";


	public static final String HuafubaoApkName = "huafubao.apk";
	public static final String AlipayApkName = "alipay.apk";

	/**
	 * The first six test-config values use lower-case "test_config_", while the ad and DNS ones
	 * use "KEY_TEST_CONFIG_". TestConfigRewardCountDownKey's value repeats "config"
	 * ("test_config_config_…") and is matched as written.
	 */
	public static final String TestConfigEnvKey = "test_config_env";
	public static final String TestConfigChannelKey = "test_config_channel";
	public static final String TestConfigAreaKey = "test_config_area";
	public static final String TestConfigInnerVersionKey = "test_config_inner_version";
	public static final String TestConfigCouponsKey = "test_config_coupons";
	public static final String TestConfigRewardCountDownKey = "test_config_config_reward_count_down";
	/**
	 * All five ad values share the "KEY_TEST_CONFIG_AD_" prefix and the "_FORCE_CALLBACK_ERROR"
	 * ending, so a prefix scan on "KEY_TEST_CONFIG_AD_" finds each of them.
	 */
	public static final String TestConfigAdForceCallbackErrorKey = "KEY_TEST_CONFIG_AD_FORCE_CALLBACK_ERROR";
	public static final String TestConfigAdRewardForceCallbackErrorKey = "KEY_TEST_CONFIG_AD_REWARD_FORCE_CALLBACK_ERROR";
	public static final String TestConfigAdNativeForceCallbackErrorKey = "KEY_TEST_CONFIG_AD_NATIVE_FORCE_CALLBACK_ERROR";
	public static final String TestConfigAdMrecForceCallbackErrorKey = "KEY_TEST_CONFIG_AD_MREC_FORCE_CALLBACK_ERROR";
	public static final String TestConfigAdInterstitialForceCallbackErrorKey = "KEY_TEST_CONFIG_AD_INTERSTITIAL_FORCE_CALLBACK_ERROR";
	public static final String TestConfigUseDefaultSystemDnsKey = "KEY_TEST_CONFIG_USE_DEFAULT_SYSTEM_DNS";

	public static final String ShowWriteCommentsWindowKey = "KEY_IS_SHOW_WRITE_COMMENTS_WINDOW";
	public static final String AllCategoriesKey = "KEY_ALL_CATEGORIES";
	public static final String AllCategoriesConfigIdKey = "KEY_ALL_CATEGORIES_CONFIG_ID";
	/**
	 * "key_property_search_key" is a prefix of both the "_type" and "_url" values. Only equals
	 * separates the three.
	 */
	public static final String PropertySearchKeyTypeKey = "key_property_search_key_type";
	public static final String PropertySearchKeyKey = "key_property_search_key";
	public static final String PropertySearchKeyUrlKey = "key_property_search_key_url";

	/**
	 * "key_event_search" is a prefix of "key_event_search_result" and of
	 * "key_event_search_act_invite".
	 */
	public static final String KeyEventSearchKey = "key_event_search";
	public static final String KeyEventSearchResultKey = "key_event_search_result";
	public static final String KeyEventSearchActInviteKey = "key_event_search_act_invite";
	public static final String PropertySearchIsHasResultKey = "key_property_search_is_has_result";

	public static final String ReadNightPathKey = "KEY_READ_NIGHT_PATH";

	public static final String RecentListSortTypeKey = "RecentListSortType";

	public static final String RecentListFilterTypeKey = "RecentListFilterType";

	public static final String LastLaunchTimeKey = "lastLaunchTime";

	public static final String LastShowAdLinePayKey = "key_last_show_ad_line_pay";

	public static final String FileBrowserSortTypeKey = "FileBrowserSortType";

	public static final String FileBrowserFilterTypeKey = "FileBrowserFilterType";

	/**
	 * Upper-case field names do not imply upper-case values. OPT_ACTIVITY_POPUP holds
	 * "opt_activity_popup", while Language holds "KEY_LANGUAGE".
	 */
	public static final String FRAGMENT_CLASS = "KEY_FRAGMENT_CLASS";
	public static final String OPT_ACTIVITY_POPUP = "opt_activity_popup";
	public static final String Language = "KEY_LANGUAGE";
	public static final String PraisePopupKey = "PraisePopup";

	public final static String CustomLightUpTimeKey = "CustomLightUpTime";

	public static final String FirstGotoStoreKey = "firstGotoStore";
	public static final String StartTagKey = "KEY_START_TAG";
	public static final String BackLibraryAndShakeIconKey = "KEY_BACK_LIBRARY_AND_SHAKE_ICON";
	public static final String IsShakeSignIconKey = "key_is_shake_sign_icon";

	public static final String IsRedemptionKey = "KEY_IS_REDEMPTION";

	public static final String CommentBeanKey = "commentBean";

	/**
	 * DownloadTypeOne is 1, the same as ValueOneFifth. The Fifth set covers 0 to 3, the Third set
	 * 0 to 4 and the Fourth set 0 to 1, so a range check must use its own set's bounds; for
	 * example, 4 is in range for the Third set only.
	 */
	public final static int DownloadTypeOne = 1;
	public final static int ValueZeroFifth = 0;
	public final static int ValueOneFifth = 1;
	public final static int ValueTwoFifth = 2;
	public final static int ValueThreeFifth = 3;

	/**
	 * These are four consecutive values from -1 to 2, so v is one of them exactly when
	 * LaunchStateMinusOne <= v <= LaunchStateTwo.
	 */
	public final static int LaunchStateMinusOne = -1;
	public final static int LaunchStateZero = 0;
	public final static int LaunchStateOne = 1;
	public final static int LaunchStateTwo = 2;
	public final static int ValueOneHundredSix = 106;

	public final static int ValueZeroThird = 0;
	public final static int ValueOneThird = 1;
	public final static int ValueTwoThird = 2;
	public final static int ValueThreeThird = 3;
	public final static int ValueFourThird = 4;
	public final static int ValueZeroFourth = 0;
	public final static int ValueOneFourth = 1;

	/**
	 * "af_fb_dp" ends with FbDpKey's "fb_dp", and "af_fb_rdp" ends with FbRdpKey's "fb_rdp". An
	 * endsWith("fb_dp") test therefore matches both FbDpKey and AfFbDpKey values, while equals
	 * does not.
	 */
	public final static String AfDpKey = "af_dp";
	public final static String AfRdpKey = "af_rdp";
	public final static String AfFbDpKey = "af_fb_dp";
	public final static String AfFbRdpKey = "af_fb_rdp";

	public final static String UserIsFirstWelfareKey = "key_user_is_first_welfare";
	/**
	 * 新手福利页面悬浮按钮是否已经显示
	 */
	public final static String WelfareIsShowFloatKey = "key_welfare_is_show_float";
	public final static String IsShowGuideWelfareTabKey = "key_is_show_guide_welfare_tab";
	public final static String UserIsRechargedKey = "key_user_is_recharged";
	public final static String OnlineShowImageKey = "OnlineShowImage";

	/**
	 * The value says "cartoon" although the field name says Comic. Searching for "comic" in stored
	 * keys will not find it.
	 */
	public final static String ComicNetAlertKey = "cartoon_net_alert";
	
	public static final String RsaPrivateKey = "YOUR_RSA_PRIVATE_KEY";
	public static final String RsaPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDCdEstlziOUXTkMprijV5w5471s2bEAx80Y0VXO/Y6DxmWdMZjNl+wleb5ks1jC+1TqjCJkfdXGcH6UazyfgxYT64zNKETsHXIOY90JfNhKtV6swERH7OLBMyTr8VlT8TlLSusBM1k7IHi+kWucV180AoIwQHjxzAfEybiahi9EwIDAQAB";
	/**
	 * These are two more int fields equal to 1. Any of the many 1-valued fields compares equal to
	 * these.
	 */
	public static final int ValueOneImport = 1;
	public static final int ValueOne = 1;

	public static final String NewPaintNumKey = "new_paint_num";

	public static final String UserSolutionIdKey = "user_solution_id";
	public static final String UserLanguageKey = "user_language";
	public static final String UserSalesTagKey = "user_sales_tag";
	public static final String UserLocaleKey = "user_locale";
	public static final String UserIsNewKey = "UserIsNew";

	public final static String LastVersionCodeKey = "last_version_code";

	public static final String NetworkChangeAction = "com.torbedor.iReader.net.change";

	/**
	 * EnterFromKey begins and ends with an underscore, so "a" + EnterFromKey + "b" gives
	 * "a_enter_from_b".
	 */
	public static final String BookIdKey = "bookid";
	public static final String EnterFromKey = "_enter_from_";
	public static final String PercentKey = "percent";
	public static final String FirstDeleteBookKey = "FirstDeleteBook";
	public static final String TopicIdKey = "topicId";
	public static final String TopicNameKey = "topicName";
	public static final String UseThemeFileKey = "UseThemeFile";
	public static final String UseStyleFileKey = "UseStyleFile";
	public static final String UseLayoutFileKey = "UseLayoutFile";
	public static final String UseThemeTypeKey = "UseThemeType";
	public static final String IsNeedLoadSystemBarKey = "isNeedLoadSystemBar";
	public static final String OrderFromKey = "order_from";
	public static final String ShowLastLineKey = "ShowLastLine";
	public static final String VolumeKeyKey = "VolumeKey";
	public static final String EnableRealBookKey = "EnableRealBook";
	public static final String ThemeWeightKey = "ThemeWeight";
	/**
	 * Most TTS values use upper-case "TTS", but TtsPlugVersionKey and TtsNetTipKey use lower-case
	 * "tts_". "TTSVoiceL" and "TTSVoiceO" differ only in their last letter.
	 */
	public static final String TtsModeKey = "TTSMode";
	public static final String TtsSpeedKey = "TTSSpeed";
	public static final String TtsVoiceLKey = "TTSVoiceL";
	public static final String TtsVoiceOKey = "TTSVoiceO";
	public static final String TtsRestMindTimeKey = "TTSRestMindTime";
	public static final String TtsExitTimeoutKey = "TTSExitTimeout";
	public static final String TtsPlugVersionKey = "tts_plug_version";
	public static final String TtsNetTipKey = "tts_net_tip";
	public static final String NewTtsLabelKey = "newTtsLabel";
	public static final String HeadsetListenKey = "headset_listen";
	public static final String HvLayoutKey = "KEY_HVLAYOUT";
	public static final String AvatarModifiedKey = "KEY_AVATAR_MODIFIED";
	public static final String EnableCustomLightUpKey = "EnableCustomLightUp";
	public static final String EnableRestMindKey = "EnableRestMind";
	public static final String EnableShowSysBarKey = "EnableShowSysBar";
	public static final String EnableShowTopInfoBarKey = "EnableShowTopInfoBar";
	public static final String EnableShowBottomInfoBarKey = "EnableShowBottomInfoBar";
	public static final String EnableShowBatteryNumberKey = "EnableShowBatteryNumber";
	public static final String EnableOpenGlKey = "EnableOpenGL";
	public static final String EnableShowPositionByPageKey = "EnableShowPositionByPage";
	public static final String EnablePullUpBackKey = "EnablePullUpBack";
	public static final String EnableDrawRenderAreaKey = "EnableDrawRenderArea";
	public static final String EnableDrawMarginAreaKey = "EnableDrawMarginArea";
	public static final String EnableDrawSectAreaKey = "EnableDrawSectArea";
	public static final String EnableDrawLineAreaKey = "EnableDrawLineArea";
	public static final String FullScreenEnableKey = "FullScreenEnable";
	public static final String StyleNameKey = "StyleName";
	public static final String StyleWeightKey = "StyleWeight";
	public static final String StyleThumbKey = "StyleThumb";
	public static final String LayoutNameKey = "LayoutName";
	public static final String LayoutWeightKey = "LayoutWeight";
	public static final String LayoutThumbKey = "LayoutThumb";
	/**
	 * Unlike most keys here, these two values end with the word "Key" itself, for example
	 * "ScreenOffHourKey".
	 */
	public static final String ScreenOffHourKey = "ScreenOffHourKey";
	public static final String ScreenOffMinKey = "ScreenOffMinKey";
	public static final String FileDownloadInitKey = "FileDownloadInit";
	public static final String AdManagerFirstInitKey = "admanager_first_init";
	/**
	 * The channel and format families each have four keys that differ only in their last word. In
	 * both unknown variants the value ends in "unknow", as written.
	 */
	public static final String LoginSmsChannelUnknownKey = "login_sms_channel_unknow";
	public static final String LoginSmsChannelCmccKey = "login_sms_channel_cmcc";
	public static final String LoginSmsChannelUnicomKey = "login_sms_channel_unicom";
	public static final String LoginSmsChannelTelecomKey = "login_sms_channel_telecom";
	public static final String LoginSmsFormatUnknownKey = "login_sms_format_unknow";
	public static final String LoginSmsFormatCmccKey = "login_sms_format_cmcc";
	public static final String LoginSmsFormatUnicomKey = "login_sms_format_unicom";
	public static final String LoginSmsFormatTelecomKey = "login_sms_format_telecom";
	public static final String LoginSaveKey = "login_save";
	public static final String UzipHyqhKey = "KEY_UZIP_HYQH";
	public static final String UzipCharissilKey = "KEY_UZIP_CHARISSIL";
	public static final String SortTipKey = "key_sort_tip";
	public static final String SortLightKey = "key_sort_light";
	public static final String OpenStoreTimeKey = "open_store_time";
	public static final String HasShowGuideKey = "has_show_guide";
	public static final String HasShownCorrectGuideKey = "has_shown_correct_guide";
	public static final String HasMigratedDataKey = "has_migrated_data";
	public static final String LastSignAnimShowTimeKey = "last_sign_anim_show_time";
	public static final String NotifyCloseReopenKey = "notify_close_reopen";
	/**
	 * The value is "persional_vip_point", which differs from the field name. Only that exact text
	 * is matched.
	 */
	public static final String PersonalVipPointKey = "persional_vip_point";
	public static final String RegisterIntervalKey = "registerInterval";
	public static final String NetPublicSwitchKey = "NetPublicSwitch";
	/**
	 * This version is held as text. String.compareTo orders "1.0.10" before "1.0.9", because it
	 * compares character by character and '1' < '9' at index 4.
	 */
	public static final String DefaultVersion = "1.0.1";
	/**
	 * This differs from the Java package of this class (com.torbedor.iReader), so it cannot be
	 * derived from a class's package name.
	 */
	public static final String AppPackageName = "com.chaozh.iReaderFree";
}
