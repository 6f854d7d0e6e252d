/*
 * Holds a flat set of string constants: event keys, event values, screen names and a few
 * application package identifiers. The class has no methods, no mutable state and no required call
 * order, and each member is a public static final String set from a literal. Many values form
 * families that share a prefix, such as rs_c_, load_wifi_, load_phone_, load_, sfbook_,
 * arrange_dialog, click_book_ and class1 to class4. Some values end in an underscore so that text
 * appended to them stays separated. Several fields hold identical text; for example, seven fields
 * hold "close", so the text alone does not show which field supplied it.
 */
package app.stats2;

/**
 * The class is declared final, so it cannot be subclassed. Each field is a constant variable of
 * type String with a literal initializer, so code in other classes that reads one gets the literal
 * copied into its own compiled form. Editing a value here reaches those classes only after they
 * are recompiled as well.
 */
public final class EventKeys {

	/**
	 * String literals with the same text are interned, so any two fields below with equal values
	 * refer to one String object. They compare true under both == and equals, so code that
	 * compares them cannot tell which field a value came from.
	 */
	public final static String searchEvent = "search";
	public final static String mailActiveSuccess = "mail-active_succ";
	/**
	 * Case is part of the key. "TICKET_off".equals("ticket_off") is false, so any match against
	 * this value must keep the upper-case prefix exactly as written.
	 */
	public final static String ticketOff = "TICKET_off";
	/**
	 * This starts a three-way series. The suffixes readfinish, bookshelf, wifi, local, icons,
	 * checkin, addbook and backbook each appear once with rs_c_5_, once with rs_c_dislike_ and
	 * once with rs_c_close_, giving 24 keys spread through the class. For readfinish, the three
	 * fields are this one, readFinishDislike and readFinishClose.
	 */
	public final static String readFinish5 = "rs_c_5_readfinish";
	public final static String sidebarCheckin = "sidebar_checkin";
	public final static String guideUnsigninShow = "guide_unsignin_show";
	public final static String getBlessingShare = "getblessing_share";
	public final static String homeComment = "homecomment";
	/**
	 * "popup_open" is also the value of rechargePopupOpen. The two fields are interchangeable
	 * wherever only the string is compared.
	 */
	public final static String popupOpen = "popup_open";
	/**
	 * This holds the same text, "myvoucher", as myVoucherTab further down.
	 */
	public final static String myVoucher = "myvoucher";
	/**
	 * This holds "close", the same text as supplySignClose, rechargePageClose, autoBuyClose,
	 * buyChapterClose, bannerClose and rewardClose. Because the text is shared, no two of these
	 * seven fields can appear as case labels in one switch over strings; equal constant labels are
	 * a compile-time error.
	 */
	public final static String signPageClose = "close";
	public final static String readMenuShare = "readMenuShare";
	// Search
	public final static String searchPrefix = "search_";
	public final static String importBook = "import_book";
	public final static String mailActiveFail = "mail-active_fail";
	public final static String openBookDetail = "open_bdetail";
	public final static String readFinishDislike = "rs_c_dislike_readfinish";
	public final static String sidebarFb = "sidebar_fb";
	public final static String guideUnsigninClick = "guide_unsignin_click";
	public final static String noChance = "nochance";
	/**
	 * This value ends in an underscore, as do homeCommentReply, homeCommentDelete and the
	 * homecomment_all_ keys. A concatenated suffix therefore stays separated: homeCommentPublish +
	 * "42" gives "homecomment_publishmaincomm_42". Without the underscore the suffix would run
	 * straight into "maincomm".
	 */
	public final static String homeCommentPublish = "homecomment_publishmaincomm_";
	public final static String popupClose = "popup_close";
	public final static String bootPage = "bootpage";
	/**
	 * "gotostore" is also held by guessLikeGoToStore. The two fields are indistinguishable by
	 * value.
	 */
	public final static String signPageGoToStore = "gotostore";
	public final static String readMenuDelMark = "readMenuDelMark";
	// Local
	public final static String importLocalBook = "import_local_book";
	/**
	 * This starts the load_wifi_ series of eight format suffixes: epub, txt, pdf, chm, umd, mobi,
	 * office and others. The load_phone_ fields repeat the same eight suffixes. The plain load_
	 * fields, from loadPdf to loadOthers, use them too and add ebk.
	 */
	public final static String loadWifiEpub = "load_wifi_epub";
	public final static String openList = "open_list";
	public final static String readFinishClose = "rs_c_close_readfinish";
	public final static String sidebarShare = "sidebar_share";
	public final static String guideLoginClick = "guide_login_click";
	public final static String noChanceBuyChance = "nochance_icoinsbuychance";

	public final static String homeCommentReply = "homecomment_replyadditionalcomm_";
	public final static String myComment = "mycomment";
	public final static String skip = "skip";
	/**
	 * This value, "supplysign", is distinct. Its paired supplySignClose holds only the shared word
	 * "close", not a supplysign-prefixed string.
	 */
	public final static String supplySign = "supplysign";
	public final static String readMenuMark = "readMenuMark";
	public final static String importWifiBook = "import_wifi_book";
	public final static String loadWifiTxt = "load_wifi_txt";
	public final static String openChannel = "open_channel";
	public final static String readFinishBookshelf = "rs_c_5_bookshelf";
	public final static String sidebarRate = "sidebar_rate";
	public final static String guideLoginShow = "guide_login_show";
	public final static String noChanceGetChance = "nochance_getchance";

	public final static String homeCommentDelete = "homecomment_delete_";
	public final static String myCommentClick = "mycomment_click";
	public final static String sexCn = "sex_cn";
	/**
	 * "charge" is also the value of chargePageCharge, billCharge and signPageCharge. Any of the
	 * four yields the same key.
	 */
	public final static String charge = "charge";
	public final static String readMenuBack = "readMenuBack";
	/**
	 * The capital L makes this key differ from an all-lower-case "login_now" under equals. The
	 * field name's camel case does not affect the value.
	 */
	public final static String loginNow = "Login_now";
	public final static String loadWifiPdf = "load_wifi_pdf";
	public final static String openCategory = "open_category";
	public final static String readFinishDislikeBookshelf = "rs_c_dislike_bookshelf";
	public final static String sidebarCloudshelf = "sidebar_cloudshelf";
	public final static String labSettings1 = "labsettings_1";

	/**
	 * This opens the class-level keys. Of the class1 to class4 fields, only class1Top, class2Id,
	 * class2List, class3Id and class4Prefix end in an underscore. Appending an id to one of those
	 * gives, for example, "class2_id_" + "7" = "class2_id_7". The same append to class2 would give
	 * "class27".
	 */
	public final static String class1 = "class1";
	public final static String homeChannelCommentAll = "homechannel_comment_allcomm_";
	public final static String myCommentReply = "mycomment_reply";
	public final static String man = "man";
	public final static String supplySignClose = "close";
	public final static String readMenuComment = "readMenuComment";
	public final static String openBook = "open_book";
	public final static String loadWifiChm = "load_wifi_chm";
	public final static String ttsClickDownload = "TTS_click_download";
	public final static String readFinishCloseBookshelf = "rs_c_close_bookshelf";
	public final static String sidebarPlugin = "sidebar_plugin";
	public final static String labSettings2 = "labsettings_2";
	public final static String class1Enter = "class1_enter";
	public final static String homeCommentAllByHot = "homecomment_all_byhot_";
	public final static String myCommentBookLink = "mycomment_book_link";
	public final static String women = "women";
	public final static String guessLike = "guesslike";

	public final static String readMenuTts = "readMenuTTS";
	public final static String userCenter = "user_center";
	public final static String loadWifiUmd = "load_wifi_umd";
	public final static String ttsClickSuccess = "TTS_click_success";
	public final static String bookmarkDown = "bookmark_down";
	public final static String sidebarApp = "sidebar_app";
	public final static String arrange1 = "arrange_1";
	public final static String class1Open = "class1_open";
	public final static String homeCommentAllByTime = "homecomment_all_bytime_";
	public final static String myCommentChatLink = "mycomment_chat_link";
	public final static String none = "none";
	/**
	 * "click" is also the value of couponClick and signPageClick. These three fields are equal
	 * strings.
	 */
	public final static String click = "click";
	/**
	 * Like the readMenu fields and readTopMenu, this value is camel case with no underscores. This
	 * family does not follow the snake_case used by the read_show_ and read_flip_ keys.
	 */
	public final static String readBottomMenu = "readBottomMenu";
	public final static String onlineSearch = "online_search";
	public final static String loadWifiMobi = "load_wifi_mobi";
	public final static String ttsClickStop = "TTS_click_stop";
	public final static String bookmarkMore = "bookmark_more";
	public final static String sidebarFeedback = "sidebar_feedback";

	public final static String arrange2 = "arrange_2";
	/**
	 * The trailing underscore separates an appended part: class1Top + "3" gives "class1_top_3". By
	 * contrast, class1Enter and class1Open are complete keys.
	 */
	public final static String class1Top = "class1_top_";
	public final static String homeCommentAllBySelected = "homecomment_all_selecteditor_";
	public final static String idPrefix = "id_";
	public final static String bookTypeCn = "booktype_cn";
	public final static String guessLikeGoToStore = "gotostore";
	public final static String readMenuSetting = "readMenuSetting";
	/**
	 * The plus sign is literal key text here, in clickGPlusDone, click1GPlus and add_login_G+.
	 * Within the share_types_ series the same marker is lower case, "share_types_g+", so exact
	 * case must be matched per field.
	 */
	public final static String clickGPlus = "click-G+";
	public final static String loadWifiOffice = "load_wifi_office";
	public final static String ttsReadClickDownload = "TTSread_click_download";
	public final static String backUp = "back_up";
	public final static String sidebarSettings = "sidebar_settings";
	public final static String arrange3 = "arrange_3";
	public final static String class2Id = "class2_id_";
	public final static String channelMoreComment = "channel_more_comment_";
	public final static String reopenPush = "reopenpush";
	// Ancient
	public final static String currencyAncient = "currency_ancient";
	// Progress
	public final static String readingProcess = "readingprocess";
	// Font
	public final static String readMenuFont = "readMenuFont";
	public final static String clickFb = "click-FB";
	public final static String loadWifiOthers = "load_wifi_others";
	public final static String ttsReadClickCancel = "TTSread_click_cancel";
	public final static String backClick = "back_click";

	public final static String nightModeClick = "nightmode_click";

	public final static String arrangeDialogShow = "arrange_dialog_show";
	public final static String class2 = "class2";
	public final static String channelCommentLike = "channel_comment_like_";
	public final static String reopenPushOpen = "reopenpush_open";
	// Modern
	public final static String currencyModern = "currency_modern";
	public final static String downloadChapter = "downloadchapter";
	public final static String readMenuChapter = "readMenuChapter";
	public final static String clickWechat = "click-Wechat";
	public final static String loadPhonePdf = "load_phone_pdf";
	public final static String ttsUseClick = "TTSuse_click";
	public final static String changeType = "change_type";
	// Night
	public final static String nightOnRead = "night_on_read";
	/**
	 * arrange_dialog_1 to arrange_dialog_3 sit beside arrange_dialog, arrange_dialog_show and
	 * arrange_dialogtype_1 and _2. These are separate literals, so none is built from another at
	 * run time.
	 */
	public final static String arrangeDialog1 = "arrange_dialog_1";
	public final static String class2List = "class2_list_";
	// Comment
	public final static String bookDetailAllComment = "bookdetail_all_comment";

	public final static String reopenPushLater = "reopenpush_later";
	// Fantasy
	public final static String currencyFantasy = "currency_fantasy";
	public final static String downloadMore = "downloadmore";
	// Login
	public final static String loginBtn= "loginBtn";

	public final static String clickPhone = "click-Phone";
	// Phone Book
	public final static String loadPhoneEpub = "load_phone_epub";
	public final static String rateUsClick5 = "rateus_click_5";
	public final static String changeTypeUp = "change_type_up";
	// Night
	public final static String nightOffRead = "night_off_read";
	public final static String arrangeDialog2 = "arrange_dialog_2";
	public final static String class3 = "class3";
	// Comment
	public final static String bookDetailDelComment = "bookdetail_del_comment";

	public final static String invite = "invite";
	// Magic
	public final static String currencyMagic = "currency_magic";

	public final static String page = "page";
	public final static String openBookShelfBook = "openBookShelfBook";
	public final static String clickLine = "click-line";
	// Phone Book
	public final static String loadPhoneTxt = "load_phone_txt";
	public final static String rateUsDislike = "rateus_click_dislike";
	public final static String changeTypeDown = "change_type_down";
	/**
	 * The night_on_ and night_off_ keys come in pairs for read, auto and theme. Each pair differs
	 * only in the on/off segment, for example night_on_auto versus night_off_auto.
	 */
	public final static String nightOnAuto = "night_on_auto";
	public final static String arrangeDialog3 = "arrange_dialog_3";
	public final static String class3Id = "class3_id_";
	// Comment
	public final static String bookDetailMoreComment = "bookdetail_more_comment";
	public final static String inviteClick = "invite_click";
	// Swordsman
	public final static String currencySwordsman = "currency_swordsman";
	public final static String autoBuy = "autobuy";
	// Bookshelf
	public final static String bookshelf = "bookshelf";
	public final static String clickMail = "click-mail";
	// Phone Book
	public final static String loadPhoneChm = "load_phone_chm";
	public final static String rateUsClose = "rateus_click_close";
	public final static String changeBg = "change_bg";
	// Night
	public final static String nightOffAuto = "night_off_auto";
	public final static String arrangeDialogType1 = "arrange_dialogtype_1";
	public final static String class4 = "class4";
	// Comment
	public final static String bookDetailReply = "bookdetail_reply_";
	/**
	 * The upper-case KOR prefix is shared by korDetailsClickBooks, korDetailsMore and
	 * korDetailsMoreBooks. booktype_kor and sex_kor instead use lower case, so prefix matching
	 * must respect the case of each group.
	 */
	public final static String korDetails = "KORdetails";
	// Comic
	public final static String currencyComic = "currency_comic";
	/**
	 * The capitalized "Checked" and "Unchecked" are unlike most lower-case values here.
	 * "checked".equals(checked) is false.
	 */
	public final static String checked = "Checked";
	public final static String rechargePage = "rechargepage";
	/**
	 * Completion keys append done directly to the click- value with no separator, so "click-G+"
	 * becomes "click-G+done". clickLineDone, clickMailDone, clickInstagramDone and clickZaloDone
	 * begin with click_ instead, so no single prefix covers the whole done set.
	 */
	public final static String clickGPlusDone = "click-G+done";
	// Phone Book
	public final static String loadPhoneUmd = "load_phone_umd";
	public final static String buttonClickClose = "button_clicik_close";
	public final static String addLogin = "add_login";
	public final static String nightOnTheme = "night_on_theme";

	public final static String arrangeDialogType2 = "arrange_dialogtype_2";
	public final static String class4Prefix = "class4_";
	public final static String webShare = "web_share";
	public final static String korDetailsClickBooks = "KORdetails_clickbooks";
	// Fantasy [man]
	public final static String manFantasy = "man_fantasy";
	public final static String unchecked = "Unchecked";
	public final static String clickButton = "clickbutton";
	public final static String clickFbDone = "click-Fbdone";
	// Phone Book
	public final static String loadPhoneMobi = "load_phone_mobi";
	public final static String sequenceClickTime = "sequence_click_time";
	// Login
	public final static String addLoginPhone = "add_login_Phone";
	public final static String nightOffTheme = "night_off_theme";
	public final static String lab = "lab";

	public final static String bookDetail = "bookdetail";
	public final static String shareActive = "shareActive_";
	public final static String korDetailsMore = "KORdetails_more";
	public final static String manMagic = "man_magic";
	public final static String clickCharge = "clickcharge";
	public final static String rechargePageClose = "close";
	public final static String clickWechatDone = "click-Wechatdone";
	// Phone Book
	public final static String loadPhoneOffice = "load_phone_office";
	public final static String sequenceClickName = "sequence_click_name";
	// Login
	public final static String addLoginHuawei = "add_login_huawei";
	// Adv
	public final static String fbFsAd = "fb_fs_ad";

	/**
	 * "arrange_dialogtype" is also held by arrangeSettingsDialogType. The numbered
	 * arrangeDialogType1 and arrangeDialogType2 extend it with _1 and _2.
	 */
	public final static String arrangeDialogType = "arrange_dialogtype";
	public final static String bookDetailOther = "bookdetail_other";
	public final static String shareType = "shareType_";
	public final static String korDetailsMoreBooks = "KORdetails_morebooks";
	// City Life [man]
	public final static String manCity = "man_city";
	public final static String autoBuyClose = "close";
	public final static String fromShelf = "fromshelf";
	public final static String clickPhoneDone = "click-Phonedone";
	// Phone Book
	public final static String loadPhoneOthers = "load_phone_others";
	public final static String sequenceClickFolder = "sequence_click_folder";
	// Login
	public final static String addLoginFb = "add_login_FB";
	// Adv
	public final static String fbAdLoad = "fb_ad_load";
	public final static String openBookDialogShow = "openbook_dialog_show";
	public final static String bookDetailMore = "bookdetail_more_";
	public final static String wxPay = "wx_pay";
	public final static String homePage = "homepage";
	public final static String manSchool = "man_school";
	public final static String buyChapter = "buychapter";
	public final static String fromCharge = "fromcharge";
	public final static String clickLineDone = "click_linedone";
	public final static String manageBookAdd = "manage_book_add";
	public final static String sequenceClickLoad = "sequence_click_load";
	// Login
	public final static String addLoginGPlus = "add_login_G+";
	// Adv
	public final static String fbAdLoadSuccess = "fb_ad_load_succ";
	public final static String openBookDialogClick = "openbook_dialog_click";
	public final static String nativeStore = "nativestore";
	public final static String paySuccess = "pay_success";
	public final static String tabbar = "tabbar";
	// Swordsman
	public final static String manSwordsman = "man_swordsman";
	/**
	 * The value starts with its number ("10chapter"), the reverse of the field name, because a
	 * Java identifier cannot begin with a digit. The series continues with 20chapter, 50chapter,
	 * 100chapter, 200chapter and then allchapter.
	 */
	public final static String chapter10 = "10chapter";
	public final static String firstRecharge = "first_recharge";
	public final static String clickMailDone = "click_maildone";
	public final static String manageBookDelete = "manage_book_delete";
	public final static String sequenceClickColor = "sequence_click_color";
	// Login
	public final static String addLoginWechat = "add_login_Wechat";
	// Adv
	public final static String fbAdLoadError = "fb_ad_load_error";
	public final static String openBookDialogClose = "openbook_dialog_close";
	public final static String nativeStore1 = "nativestore_1";
	public final static String payCancel = "pay_cancel";
	public final static String tabbarClick = "tabbar_click";
	// Cartoon
	public final static String manComic = "man_comic";
	public final static String chapter20 = "20chapter";
	/**
	 * "activity" is also the value of activityEntry. activityEnter differs by its "_enter" suffix.
	 */
	public final static String activity = "activity";
	public final static String clickInstagramDone = "click_Instagramdone";
	// Reading
	public final static String readBookId = "read_book_id";
	// Turn Pages
	public final static String readFlipFz = "read_flip_fz";
	// Login
	public final static String addLoginLine = "add_login_Line";
	// Adv
	public final static String fbAdShow = "fb_ad_show";
	public final static String labSettings = "labsettings";
	public final static String nativeStoreTitlebar = "nativestore_1_titlebar";
	public final static String payFailure = "pay_failure";
	public final static String shelf = "shelf";
	public final static String womenCross = "women_cross";
	public final static String chapter50 = "50chapter";
	public final static String rechargePopupOpen = "popup_open";
	public final static String clickZaloDone = "click_Zalodone";
	// Reading
	public final static String readSbookId = "read_sbook_id";
	// Turn Pages
	public final static String readFlipFg = "read_flip_fg";
	// Login
	public final static String addLoginIns = "add_login_Ins";
	// Adv
	public final static String fbAdDismiss = "fb_ad_dismiss";
	public final static String arrangeSettings = "arrangesettings";
	public final static String nativeStoreSidebar = "nativestore_1_sidebar";
	/**
	 * This mixes camel case with a trailing underscore. errCode + "500" gives "errCode_500", with
	 * the capital C kept.
	 */
	public final static String errCode = "errCode_";
	public final static String store = "store";
	public final static String womenAncient = "women_ancient";
	public final static String chapter100 = "100chapter";
	// Recharge
	public final static String recharge = "recharge";
	// Login
	public final static String firstLogin = "first-login";
	public final static String manageSbookClick = "manage_sbook_click";
	public final static String readFlipHd = "read_flip_hd";
	// Login
	public final static String addLoginDone = "add_logindone";
	// Adv
	public final static String fbAdClick = "fb_ad_click";
	public final static String arrangeDialog = "arrange_dialog";
	public final static String nativeStoreColdboot = "nativestore_1_coldboot";
	/**
	 * ChatStory, ChatStoryList, ChatStoryWrite and ClickStory use Pascal case. They are distinct
	 * from lower-case keys such as clicknovel_.
	 */
	public final static String chatStory = "ChatStory";
	public final static String ranking = "ranking";
	public final static String womenModern = "women_modern";
	public final static String chapter200 = "200chapter";
	// Recharge
	public final static String rechargeList = "recharge_list";
	// Login
	public final static String click1Phone = "click1-Phone";
	public final static String manageSbookDelete = "manage_sbook_delete";
	// Turn Pages
	public final static String readFlipZd = "read_flip_zd";
	// Login
	public final static String addLoginDonePhone = "add_logindone_Phone";
	// Sf Book
	public final static String sfBook = "sfbook";
	public final static String arrangeSettingsDialogType = "arrange_dialogtype";
	public final static String nativeStorePush = "nativestore_1_push";
	/**
	 * This ends in an underscore, as do clickNovel, home1 and home2. Concatenation keeps the
	 * suffix separate, so dialogNovel + "x" gives "dialognovel_x".
	 */
	public final static String dialogNovel = "dialognovel_";
	public final static String welfare = "welfare";
	public final static String womenSwordsman = "women_swordsman";
	public final static String allChapter = "allchapter";
	public final static String popupFinish = "popup_finish";
	public final static String click1Fb = "click1-FB";
	public final static String searchBarHave = "searchbar_have";
	// Turn Pages
	public final static String readFlipNo = "read_flip_no";
	// Login
	public final static String addLoginDoneFb = "add_logindone_FB";
	// Sf Book
	public final static String sfBookTxt = "sfbook_txt";
	public final static String background1 = "background_1";
	public final static String nativeStoreButton = "nativestore_1_button";
	public final static String clickNovel = "clicknovel_";
	public final static String newWelfare = "new_welfare";
	public final static String womenSchool = "women_school";
	public final static String newUsers = "newusers";
	public final static String detail = "detail";
	public final static String click1GPlus = "click1-G+";
	public final static String searchBarNo = "searchbar_no";
	// Turn Pages
	public final static String readFlipHp = "read_flip_hp";
	// Login
	public final static String addLoginDoneGPlus = "add_logindone_G+";
	// Sf Book
	public final static String sfBookEpub = "sfbook_epub";
	public final static String background2 = "background_2";
	/**
	 * Together with home2, home3 and home3Prefix, this forms the home_ keys. Only home3 lacks the
	 * trailing underscore.
	 */
	public final static String home1 = "home_1_";
	public final static String clickPersonal = "clickpersonal";
	public final static String vip = "vip";
	public final static String womenComic = "women_comic";
	public final static String buyChapterClose = "close";
	public final static String list = "list";
	/**
	 * Unlike the other Activity-prefixed screen names, the format part here is all upper case
	 * (CHM). Matching is case-sensitive.
	 */
	public final static String activitySettingChm = "ActivitySettingCHM";
	public final static String click1Zalo = "click1-Zalo";
	public final static String firstStart = "firststart";
	public final static String readIcareClick = "read_icare_click";
	public final static String addLoginDoneWechat = "add_logindone_Wechat";
	// Sf Book
	public final static String sfBookHtml = "sfbook_html";
	public final static String loadSize = "load_size";
	public final static String ad = "ad";
	public final static String openStoryList = "openStoryList";
	public final static String cartoon = "cartoon";
	// Sex Option
	public final static String sexEn = "sex_en";
	// Recharge
	public final static String chargePage = "chargepage";
	public final static String banner = "banner";

	//漫画下载页Activity
	public final static String cartoonDownloadActivity = "ActivityCartoonDownloadNew";
	/**
	 * This value puts an underscore after "Activity", as the Activity_BookBrowser_ names do. Most
	 * other screen names join the words directly, as in ActivityAbout.
	 */
	public final static String restMinderActivity = "Activity_RestMinder";

	public final static String click1Huawei = "click1-Huawei";
	public final static String coldStart = "coldstart";
	// 阅读器显示页面参
	public final static String readShowPage = "read_show_page";
	// Login
	public final static String addLoginDoneLine = "add_logindone_Line";
	// Sf Book
	public final static String sfBookPdf = "sfbook_pdf";
	public final static String loadPdf = "load_pdf";
	// Book List
	public final static String bookList = "booklist";
	public final static String chatStoryList = "ChatStoryList";
	/**
	 * "me" is also held by mePage. The two fields compare equal under both == and equals.
	 */
	public final static String me = "me";
	public final static String bookTypeEn = "booktype_en";
	public final static String chargePageCharge = "charge";
	public final static String bannerClose = "close";
	// Settings Font
	public final static String allFontActivity = "ActivityAllFont";
	// About
	public final static String aboutActivity = "ActivityAbout";
	/**
	 * This holds the same text, "ActivityLocalBook", as localBookPage.
	 */
	public final static String localBookActivity = "ActivityLocalBook";
	public final static String click1Mail = "click1-Mail";
	public final static String crash = "Crash";
	public final static String readShowPercent = "read_show_baifenbi";
	public final static String changeTrad = "change_trad";
	// Sf Book
	public final static String sfBookOffice = "sfbook_office";
	public final static String loadEpub = "load_epub";
	public final static String video = "video";
	public final static String chatStoryWrite = "ChatStoryWrite";
	public final static String discover = "discover";
	public final static String biographies = "Biographies";

	public final static String adGp = "ad_gp";
	public final static String bannerList = "list";
	public final static String accountSettingActivity = "ActivityAccountSetting";
	/**
	 * "ActivityCartoon" is also the value of cartoonPage. cartoonDownloadActivity and
	 * cartoonSettingActivity are distinct strings.
	 */
	public final static String cartoonActivity = "ActivityCartoon";
	/**
	 * defaultSettingPage holds this same text, "ActivitySettingDefault".
	 */
	public final static String defaultSettingActivity = "ActivitySettingDefault";
	// File Selection
	public final static String selectBookActivity = "SelectBookActivity";
	public final static String cloudActivity = "ActivityCloud";
	public final static String click1Line = "click1-Line";
	public final static String clickGenderMale = "click_gender_male";
	// Show Status Bar
	public final static String readShowStatusBar = "read_show_statuebar";
	public final static String changeY = "change_y";
	public final static String sfBookEbk = "sfbook_ebk";
	public final static String loadTxt = "load_txt";
	public final static String plainText = "plaintext";
	public final static String clickStory = "ClickStory";
	/**
	 * "sign" is also held by chargePageSign and signPageSign. signPage itself is the separate
	 * value "signpage".
	 */
	public final static String sign = "sign";
	public final static String comics = "Comics";
	public final static String chargePageSign = "sign";
	public final static String clickCoupon = "clickcoupon";
	// BookBrowser
	public final static String bookBrowserTxtActivity = "Activity_BookBrowser_TXT";
	// Plugins Main
	public final static String pluginMainActivity = "ActivityPluginMain";
	//Book Store
	public final static String bookStoreMainActivity = "BookStoreMainActivity";

	public final static String bookNoteListActivity = "ActivityBookNoteList";
	public final static String click1Wx = "click1-Wx";
	public final static String clickGenderFemale = "click_gender_female";
	public final static String readShowTop = "read_show_top";
	public final static String changeRow = "change_row";
	public final static String sfBookMobi = "sfbook_mobi";
	public final static String loadChm = "load_chm";

	public final static String home2 = "home_2_";
	public final static String message = "message";

	/**
	 * chargePageTask holds this same text, "task".
	 */
	public final static String task = "task";
	public final static String literature = "Literature";
	public final static String chargePageTask = "task";
	public final static String couponPage = "couponpage";
	public final static String appLockActivity = "ActivityAppLock";
	// HTML Browser
	public final static String bookBrowserHtmlActivity = "Activity_BookBrowser_HTML";
	public final static String myCloudNoteListActivity = "ActivityMyCloudNoteList";
	public final static String click1Instagram = "click1-Instagram";
	/**
	 * This is the first of eight click_book_ values: c, w, m, cw, cm, wm, cwm and skip. They
	 * differ only in the final segment after click_book_.
	 */
	public final static String clickBookC = "click_book_c";
	// Show Bottom Bar
	public final static String readShowButtom = "read_show_buttom";
	public final static String shareBs = "sharebs";
	public final static String sfBookUnknown = "sfbook_unknown";
	public final static String loadUmd = "load_umd";
	public final static String messageEnterId = "message_enter_id";
	public final static String gift = "gift";
	public final static String thrillers = "Thrillers";
	public final static String bill = "bill";
	public final static String choose = "choose";
	public final static String fileUploadHandler = "FileUploadHandler";
	/**
	 * This value equals cartoonActivity. It is a screen-name string, not a snake_case event key.
	 */
	public final static String cartoonPage = "ActivityCartoon";
	public final static String loginMailActivity = "LoginMailActivity";
	public final static String onlineActivity = "ActivityOnline";
	public final static String editNoteActivity = "ActivityEditNote";
	public final static String click1PhoneDone = "click1-Phonedone";
	public final static String click1FbDone = "click1-FBdone";
	public final static String clickBookW = "click_book_w";
	// Show Power Bar
	public final static String readShowPower = "read_show_power";
	public final static String shareRd = "sharerd";
	// Import Free Sample Book
	public final static String importFreeSampleBook = "import_free_sample_book";
	public final static String loadMobi = "load_mobi";
	// Home
	public final static String home3 = "home_3";
	public final static String messageMyMessage = "message_mymessage";
	public final static String share = "share";
	public final static String nonfiction = "Nonfiction";
	public final static String billCharge = "charge";
	public final static String giveUp = "giveup";
	public final static String setPasswordActivity = "ActivitySetPassword";
	// Login
	public final static String loginActivity = "LoginActivity";
	public final static String click1GPlusDone = "click1-G+done";
	public final static String clickBookM = "click_book_m";
	public final static String readShowFull = "read_show_full";
	/**
	 * The share_types base key has fb, g+, line, more and mail variants, each formed by appending
	 * an underscore and the channel. shareType is a different value ("shareType_"), not part of
	 * this family.
	 */
	public final static String shareTypes = "share_types";
	public final static String importSampleConfirm = "import_sample_comfirm";
	public final static String loadOffice = "load_office";
	/**
	 * This differs from home3 only by the trailing underscore. home3 + "x" gives "home_3x", while
	 * home3Prefix + "x" gives "home_3_x".
	 */
	public final static String home3Prefix = "home_3_";
	public final static String defaultMyMessage = "default_mymessage";
	public final static String fb = "fb";
	public final static String romance = "Romance";
	public final static String success = "success";
	public final static String myAccount = "myaccount";
	public final static String loginMailPage = "LoginMailActivity";
	public final static String clickBookCw = "click_book_cw";
	public final static String rsC5Wifi = "rs_c_5_wifi";
	public final static String shareTypesFb = "share_types_fb";
	public final static String importSampleCancel = "importt_sample_cancel";
	public final static String loadEbk = "load_ebk";
	public final static String bookDetailOpen = "bookdetail_open";
	public final static String clickMyMessage = "click_mymessage";
	public final static String cloud = "cloud";
	public final static String bookTypeKor = "booktype_kor";
	public final static String fail = "fail";
	public final static String myCoupon = "mycoupon";
	public final static String localBookPage = "ActivityLocalBook";
	/**
	 * The value contains a space and ends in " Page", so it is not equal to welcomeActivity
	 * ("WelcomeActivity"). A trimmed or prefix comparison would treat the two differently from
	 * equals.
	 */
	public final static String welcomePage = "WelcomeActivity Page";
	public final static String settingAbroadActivity = "ActivitySettingAbroad";
	public final static String crashHandler = "CrashHandler";
	public final static String proxyFragmentActivity = "ProxyFragmentActivity";
	public final static String bookShelfActivity = "ActivityBookShelf";
	public final static String chooseRegionActivity = "ChooseRegionActivity";
	public final static String click1MailDone = "click1-Maildone";
	public final static String clickBookCm = "click_book_cm";
	public final static String rsC5DislikeWifi = "rs_c_dislike_wifi";
	public final static String shareTypesGPlus = "share_types_g+";
	public final static String chooseBg = "choosebg";
	public final static String loadOthers = "load_others";
	// Book Details Chapter
	public final static String bookDetailCatalogChapter = "bookdetailcatalog_chapter";
	public final static String messageSystem = "message_system";
	public final static String plugins = "plugins";
	public final static String sexKor = "sex_kor";
	public final static String reward = "reward";
	public final static String geted = "geted";
	public final static String searchPluginActivity = "ActivitySearchPlugin";
	public final static String click1LineDone = "click1-Linedone";
	public final static String clickBookWm = "click_book_wm";
	public final static String rsCCloseWifi = "rs_c_close_wifi";
	public final static String shareTypesLine = "share_types_line";
	public final static String chooseBg1 = "choosebg1";
	public final static String schedule = "schedule";
	// Book Details Catalog
	public final static String bookDetailCatalog = "bookdetail_catalog";
	public final static String myMessageClick = "mymessage_click";
	public final static String apps = "apps";
	/**
	 * This literal and the other Korean-text values below use non-ASCII characters. They compile
	 * correctly only if javac reads the source with the encoding the file is saved in; otherwise
	 * the stored String differs from what is shown.
	 */
	public final static String terrainKo = "판타지";
	public final static String rewardOpen = "open";
	public final static String nouse = "nouse";

	public final static String storeChannelView = "StoreChannelView";
	public final static String click1WxDone = "click1-Wxdone";
	public final static String clickBookCwm = "click_book_cwm";
	public final static String rsC5Local = "rs_c_5_local";
	public final static String shareTypesMore = "share_types_more";

	public final static String chooseBg2 = "choosebg2";
	public final static String scheduleOn = "schedule_on";
	// Book Details
	public final static String bookDetailComment = "bookdetail_comment";
	public final static String messageType = "message_type_";
	public final static String nightMode = "nightmode";
	public final static String romanceKo = "로맨스";

	public final static String rewardStart = "start";
	public final static String couponClick = "click";

	public final static String forgetPasswordActivity = "ActivityForgetPassword";

	public final static String homePageView = "HomePageView";
	public final static String click1InstagramDone = "click1-Instagram";
	public final static String clickBookSkip = "click_book_skip";
	public final static String rsCDislikeLocal = "rs_c_dislike_local";
	public final static String shareTypesMail = "share_types_mail";
	//Open To Wps
	public final static String openWps = "open_wps";
	public final static String scheduleOff = "schedule_off";
	// Book Details Comment Success
	public final static String bookDetailCommentSuc = "bookdetail_comment_suc";
	/**
	 * message_clean is the base for message_clean_system and message_clean_user.
	 * message_delete_system and message_delete_user are parallel keys under a different prefix.
	 */
	public final static String messageClean = "message_clean";
	public final static String mePage = "me";
	public final static String unionKo = "무협 만화";
	public final static String rewardClose = "close";
	public final static String rechargePackDesc = "fragment_recharge_pack_desc";
	public final static String bookDetailFragment = "BookDetailFragment";

	public final static String login1Skip = "login1-skip";
	public final static String clickGenderSkip = "click_gender_skip";
	public final static String rsCCloseLocal = "rs_c_close_local";
	public final static String mailShareDialog = "mail_share_dialog";

	public final static String competExist = "compet_exist";
	// Read chapter
	public final static String readChapter = "readchapter";
	// Book Details Like button
	public final static String bookDetailLike = "bookdetail_like";

	public final static String messageCleanSystem = "message_clean_system";

	public final static String profile = "profile";
	public final static String romanceComicKo = "로맨스 만화";
	public final static String open1 = "open_1";
	// Settings Notification
	public final static String settingNotificationActivity = "ActivitySettingNotification";
	public final static String common = "common";
	/**
	 * This holds the same text as bookBrowserTxtActivity. bookBrowserHtmlActivity uses the _HTML
	 * form.
	 */
	public final static String bookBrowserTxtPage = "Activity_BookBrowser_TXT";
	public final static String detailCommentFragment = "DetailCommentFragment";

	public final static String cMailOk = "c-mail-ok";

	public final static String notice = "notice";
	public final static String rsC5Icons = "rs_c_5_icons";

	public final static String dialogBackShow = "dialog_back_show";
	/**
	 * This value has the reverse-domain shape of an Android application id rather than an event
	 * key. The later package fields have the same dotted form.
	 */
	public final static String wpsEng = "cn.wps.moffice_eng";
	// read chapter
	public final static String wReadChapter = "wreadchapter";
	// Book Details Might like
	public final static String bookDetailMayLike = "bookdetail_maylike";
	public final static String messageCleanUser = "message_clean_user";

	public final static String account = "account";
	public final static String unionNo = "무협";
	public final static String start1 = "start_1";
	public final static String migrate = "migrate";
	public final static String categoryHomeFragment = "CategoryHomeFragment";
	public final static String loginMailSucc = "login-mail-succ";
	public final static String gcmPush = "gcm_push";
	public final static String rsCDislikeIcons = "rs_c_dislike_icons";
	public final static String dialogBackOk = "dialog_back_ok";
	public final static String kindlePackage = "com.amazon.kindle";
	public final static String readProgress = "read_progress";
	public final static String bookDetailMayLikeChange = "bookdetail_maylike_change";
	public final static String messageDeleteSystem = "message_delete_system";
	public final static String meRecharge = "recharge";
	public final static String chu = "추리";

	public final static String closeOne = "close_1";

	public final static String defaultSettingPage = "ActivitySettingDefault";

	/**
	 * "success" is also the value of success and migrateResultSuccess. All three fields hold one
	 * interned string.
	 */
	public final static String migrateSuccess = "success";

	public final static String cartoonSettingActivity = "ActivitySettingCartoon";

	public final static String bookShelfPage = "ActivityBookShelf";
	public final static String readSettingActivity = "ActivitySettingRead";
	public final static String categoryDetailFragment = "CategoryDetailFragment";
	public final static String loginMailFail = "login-mail-fail";
	// Recent Notice
	public final static String receNotice = "recenotice";
	public final static String rsCCloseIcons = "rs_c_close_icons";
	// Show Dialog finish
	public final static String dialogFinishShow = "dialog_finish_show";
	public final static String googleBooksPackage = "com.google.android.apps.books";
	/**
	 * encryption is the base of encryption_click, encryption_on and encryption_off. Each adds one
	 * underscore segment.
	 */
	public final static String encryption = "encryption";

	public final static String bookDetailReadNow = "bookdetail_readnow";
	public final static String messageDeleteUser = "message_delete_user";
	public final static String meVip = "vip";
	public final static String myVoucherTab = "myvoucher";
	public final static String showFail1 = "show_fail_1";
	public final static String migrateResultSuccess = "success";
	public final static String moreListFragment = "MoreListFragment";

	public final static String cRegMail = "c-reg-mail";

	public final static String switchOff = "switch_off";
	public final static String rsC5Checkin = "rs_c_5_checkin";
	public final static String dialogFinishOk = "dialog_finish_ok";
	public final static String moonReaderPackage = "com.flyersoft.moonreader";
	public final static String encryptionClick = "encryption_click";
	public final static String bookDetailAddBookShelf = "bookdetail_addBookShelf";
	public final static String rankNew = "rank_new";
	public final static String news = "news";
	public final static String get = "get";
	public final static String click1 = "click_1";
	public final static String failed = "failed";
	// Settings Legal Provisions
	public final static String legalProvisionActivity = "ActivityLegalProvision";
	public final static String storyPageFragment = "StoryPageFragment";
	public final static String cForMail = "c-for-mail";
	// Error
	public final static String parseError = "parse_error";
	public final static String rsCDislikeCheckin = "rs_c_dislike_checkin";
	public final static String shareLoad = "share_load";

	public final static String naverWebtoonPackage = "com.naver.linewebtoon";
	public final static String encryptionOn = "encryption_on";
	//  BookDetail full load
	public final static String bookDetailFullLoad = "bookdetail_fullload";
	public final static String rankHot = "rank_hot";
	public final static String books = "books";
	public final static String noUsed = "noused";

	public final static String adMv = "ad_mv";

	public final static String spaceNotEnough = "space_not_enough";

	/**
	 * iReaderLabPage holds this same text, "ActivityIReaderLab".
	 */
	public final static String iReaderLabActivity = "ActivityIReaderLab";
	public final static String policyActivity = "ActivityPolicy";
	public final static String loginPage = "LoginActivity";
	public final static String background = "background";
	public final static String onlinePage = "ActivityOnline";
	public final static String dbAdapter = "DBAdapter";
	public final static String storySinglePageFragment = "StorySinglePageFragment";
	public final static String cMailAcc = "c-mail-acc";
	public final static String typeError = "type_error";
	public final static String rsCCloseCheckin = "rs_c_close_checkin";

	public final static String openGBook = "open_gbook";
	public final static String comicoPackage = "tw.comico";
	public final static String encryptionOff = "encryption_off";
	public final static String bookDetailBatchOrder = "bookdetail_batchorder";
	public final static String rankDefault = "rank_default";
	public final static String set = "set";
	public final static String signPage = "signpage";
	public final static String storeLabelSort = "storeLabelSort";

	public final static String iReaderLabPage = "ActivityIReaderLab";

	public final static String nativeStoreActivity  = "NativeStoreActivity";

	public final static String pluginMainPage = "ActivityPluginMain";
	public final static String welcomeActivity = "WelcomeActivity";
	public final static String bookVolumesListFragment = "BookVolumesListFragment";
	public final static String cMailPwd = "c-mail-pwd";

	public final static String showSucc = "show_succ";
	public final static String rsC5Addbook = "rs_c_5_addbook";
	public final static String storeGo = "store_go";

	public final static String nbooksPackage = "com.nhn.android.nbooks";

	public final static String activityChristmas = "activity_christmas";
	public final static String homeAddShelf = "home_addshelf";
	public final static String rankButton = "rank_button";
	public final static String help = "help";
	public final static String signPageSign = "sign";
	public final static String turnOnStoreLabel = "turnOnStoreLabel";
	public final static String messageCenterActivity = "MessageCenterActivity";

	public final static String cMailActive = "c-mail-active";

	public final static String openNotice = "opennotice";
	public final static String rsCDislikeAddbook = "rs_c_dislike_addbook";
	public final static String storeGoNava = "store_go_nava";

	public final static String kakaoPagePackage = "com.kakao.page";
	public final static String catchGift = "catchgift";
	public final static String bookDetailLogin = "bookdetail_login";
	public final static String activityEntry = "activity";
	public final static String accountSection = "account";
	public final static String supply = "supply";
	public final static String turnOffStoreLabel = "turnOffStoreLabel";

	public final static String languageSettingActivity = "ActivitySettingLanguage";
	/**
	 * Like DBAdapter, CrashHandler and FileUploadHandler, this value is a class-style name rather
	 * than a lower-case event key.
	 */
	public final static String threadDeleteBook = "Thread_DeleteBook";
	public final static String buttonPress = "button_press";
	public final static String cMailActived = "c-mail-actived";
	public final static String updateOff = "update_off";
	public final static String rsCCloseAddbook = "rs_c_close_addbook";
	public final static String storeGoFloat = "store_go_float";
	public final static String bookShelfDialog = "ActivityBookShelf_dialog";
	public final static String catchClick = "catch_click";
	public final static String bookDetailHome = "bookdetail_home";
	public final static String activityEnter = "activity_enter";
	public final static String checkVoucher = "checkvoucher";
	public final static String signPageCharge = "charge";
	public final static String readTopMenu= "readTopMenu";
	/**
	 * This equals bookShelfActivity and bookShelfPage. bookShelfDialog appends "_dialog" to the
	 * same base.
	 */
	public final static String bookShelfScreen = "ActivityBookShelf";
	public final static String scroll = "scroll";
	public final static String cMailResend = "c-mail-resend";
	public final static String recommendOff = "recommend_off";
	public final static String rsC5Backbook = "rs_c_5_backbook";
	public final static String storeGoSidebar = "store_go_sidebar";
	public final static String guideVouchers = "guide_vouchers";
	public final static String getIVouch = "getivouch";
	public final static String bookDetailSearch = "bookdetail_search";
	public final static String bookEnter = "book_enter";
	public final static String accountRecharge = "recharge";
	public final static String draw = "draw";
	public final static String readMenuBuy = "readMenuBuy";
	public final static String bookCity = "book_city";
	public final static String cMailChange = "c-mail-change";
	public final static String activityOff = "activity_off";

	public final static String rsCDislikeBackbook = "rs_c_dislike_backbook";
	public final static String sidebarClick = "sidebar_click";
	public final static String guideSigninClick = "guide_signin_click";
	public final static String getIVouchShare = "getivouch_share";
	public final static String bookDetailClass = "bookdetail_class_";
	public final static String popup = "popup";
	public final static String rechargeRecord = "rechargerecord";
	public final static String flop = "flop";
	public final static String readMenuSearch = "readMenuSearch";
	public final static String sideBar = "side_bar";

	public final static String cMailPhone = "c-mail-phone";
	public final static String signOff = "sign_off";
	public final static String rsCCloseBackbook = "rs_c_close_backbook";
	public final static String sidebarRecharge = "sidebar_recharge";
	public final static String guideSigninShow = "guide_signin_show";
	public final static String getBlessing = "getblessing";
	public final static String bookDetailPush = "bookdetail_push_";
	public final static String popupReceive = "popup_receive";
	public final static String payRecord = "payrecord";
	public final static String signPageClick = "click";
	public final static String readMenuMore = "readMenuMore";
}
