package com.torbedor.iReader.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import app.book3.BaseBookReader;
import com.torbedor.read.R;

import java.util.ArrayList;

import app.book.LayoutParams;

/**
 * Menu and screen-head helpers. MENU_HEAD_HEI is the height of the system status bar, which
 * screens leave free at their top.
 */
public class IMenu {
    public static int MENU_HEAD_HEI = statusBarHeight(Resources.getSystem());

    /** Takes the status bar height from the screen's resources. */
    public static void initSysStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        int height = statusBarHeight(activity.getResources());
        if (height > 0) {
            MENU_HEAD_HEI = height;
        }
    }

    private static int statusBarHeight(Resources res) {
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    // ---------- option lists ----------

    private static Aliquot aliquot(int nameId, int aliquotId, int value, int current) {
        Aliquot a = new Aliquot(0, nameId, aliquotId);
        a.mAliquotValue = value;
        a.mContent = APP.getString(nameId);
        if (value == current) {
            a.mSrcRightDrawableId = R.drawable.switch_on;
        }
        return a;
    }

    private static String labelOf(ArrayList<Aliquot> items) {
        for (Aliquot a : items) {
            if (a.mSrcRightDrawableId != 0) {
                return a.mContent;
            }
        }
        return "";
    }

    /** Screen light-up time: ids 16-19, minutes 0 (system), 5, 15, 12000 (always on). */
    public static ArrayList<Aliquot> initAliquotLight() {
        int current = ConfigMgr.getInstance().getReadConfig().mCustomLightUpTime;
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        list.add(aliquot(R.string.Light_Sys, 16, 0, current));
        list.add(aliquot(R.string.Light_5m, 17, 5, current));
        list.add(aliquot(R.string.Light_15m, 18, 15, current));
        list.add(aliquot(R.string.Light_Continus, 19, 12000, current));
        return list;
    }

    /** Rest reminder: ids 20-23, minutes 45, 90, 120, 0 (off). */
    public static ArrayList<Aliquot> initAliquotSleep() {
        int current = ConfigMgr.getInstance().getReadConfig().mRestMindTime;
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        list.add(aliquot(R.string.Rest_45m, 20, 45, current));
        list.add(aliquot(R.string.Rest_90m, 21, 90, current));
        list.add(aliquot(R.string.Rest_120m, 22, 120, current));
        list.add(aliquot(R.string.Rest_Close, 23, 0, current));
        return list;
    }

    /** Reading progress style: 4097 percentage, 4098 page number. */
    public static ArrayList<Aliquot> initAliquotReadProgStyle() {
        int current = ConfigMgr.getInstance().getReadConfig().mCustomReadProgStyle;
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        list.add(aliquot(R.string.ReadProg_Percent, 4097, Integer.parseInt(APP.getString(R.string.ReadProg_Percent_Value)), current));
        list.add(aliquot(R.string.ReadProg_Page, 4098, Integer.parseInt(APP.getString(R.string.ReadProg_Page_Value)), current));
        return list;
    }

    /** The label of the current light-up time. */
    public static String initSetLightMode(Line_SlideText slide) {
        return labelOf(initAliquotLight());
    }

    /** The label of the current rest reminder time. */
    public static String initSetSleepMode(Line_SlideText slide) {
        return labelOf(initAliquotSleep());
    }

    /** The format with the number put in, the number coloured. */
    public static CharSequence file2ShelfHTML(String format, int number) {
        String num = "<font color=\"#e8554d\">" + number + "</font>";
        return Html.fromHtml(String.format(TextUtils.htmlEncode(format == null ? "" : format), num));
    }

    /** About page: 1 clear cache, 2 back up, 3 restore, 4 restore defaults. */
    public static ArrayList<Aliquot> initModuleAboutBackUp() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        list.add(aliquot(R.string.about_clear_cache, 1, 1, -1));
        list.add(aliquot(R.string.setting_soft_backUp, 2, 2, -1));
        list.add(aliquot(R.string.setting_soft_recovery, 3, 3, -1));
        list.add(aliquot(R.string.about_reset_default, 4, 4, -1));
        return list;
    }

    /** Shake sort modes: 1 colour, 2 type, 3 time. */
    public static ArrayList<Aliquot> initAliquotLabSortMode() {
        int current = ConfigMgr.getInstance().getGeneralConfig().shakeSortMode;
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        list.add(aliquot(R.string.settings_shake_sort_book_mode_color, 1, 1, current));
        list.add(aliquot(R.string.settings_shake_sort_book_mode_type, 2, 2, current));
        list.add(aliquot(R.string.settings_shake_sort_book_mode_time, 3, 3, current));
        return list;
    }

    /** Shake actions: value 1 sort, value 2 restore the previous order. */
    public static ArrayList<Aliquot> initAliquotLabSortRecover() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        list.add(aliquot(R.string.settings_shake_sort_book, 1, 1, -1));
        list.add(aliquot(R.string.settings_shake_recover_sort_book, 2, 2, -1));
        return list;
    }

    /** Bookmark menu labels (the item ids are these string ids). */
    public static int[] initMenuMark() {
        return new int[]{R.string.bookmark_dlete, R.string.bookmark_dleteAll};
    }

    /** Local file menu labels: add to shelf (when shown), send, delete. */
    public static int[] initAliquotMenuLocal(boolean showAdd) {
        return showAdd ? new int[]{R.string.bookshelf_popup_add, R.string.bookshelf_popup_send, R.string.bookshelf_popup_delete}
                : new int[]{R.string.bookshelf_popup_send, R.string.bookshelf_popup_delete};
    }

    /** Local books tabs in page order: smart import (the scanned books), my directory. */
    public static ArrayList<Aliquot> initLocalFileTab() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        list.add(aliquot(R.string.local_tab_smart_import, 0, 0, -1));
        list.add(aliquot(R.string.local_tab_directory, 1, 1, -1));
        return list;
    }

    /** Local list sort menu: ids 1 name, 2 time, 3 size. */
    public static ArrayList<MenuItem> initLoaclMenu(Context context) {
        ArrayList<MenuItem> list = new ArrayList<MenuItem>();
        list.add(new MenuItem(context.getString(R.string.local_sort_name), 0, 1));
        list.add(new MenuItem(context.getString(R.string.local_sort_time), 0, 2));
        list.add(new MenuItem(context.getString(R.string.local_sort_size), 0, 3));
        return list;
    }

    /** Long press on an image: 7 save, 2 share. */
    public static ArrayList<MenuItem> initReadLongImage() {
        ArrayList<MenuItem> list = new ArrayList<MenuItem>();
        list.add(new MenuItem(APP.getString(R.string.read_long_image_save), 0, 7));
        list.add(new MenuItem(APP.getString(R.string.read_long_image_share), 0, 2));
        return list;
    }

    private static ArrayList<Aliquot> sortList(int current) {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        list.add(aliquot(R.string.local_sort_name, 1, 1, current));
        list.add(aliquot(R.string.local_sort_time, 2, 2, current));
        list.add(aliquot(R.string.local_sort_size, 3, 3, current));
        return list;
    }

    /** Sorting the imported books: 1 name, 2 time, 3 size. */
    public static ArrayList<Aliquot> initBookSortPageLeft() {
        return sortList(SPHelper.getInstance().getInt("fileSortTypeIndex", 2));
    }

    /** Sorting the directory's files: 1 name, 2 time, 3 size. */
    public static ArrayList<Aliquot> initBookSortPageRight() {
        return sortList(SPHelper.getInstance().getInt("fileSortType", 1));
    }

    /** Avatar: 1 camera, 2 album. */
    public static ArrayList<Aliquot> initIconButton() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        list.add(aliquot(R.string.menu_icon_camera, 1, 1, -1));
        list.add(aliquot(R.string.menu_icon_album, 2, 2, -1));
        return list;
    }

    /** Book list comment: 1 delete. */
    public static ArrayList<Aliquot> initAliquotMenuBookListComment() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        list.add(aliquot(R.string.menu_comment_delete, 1, 1, -1));
        return list;
    }

    /** Notes export: 5 file, 6 text, 7 web page. */
    public static ArrayList<Aliquot> initAliquotDAOCHU() {
        ArrayList<Aliquot> list = initAliquotDAOCHUByCloud();
        list.add(aliquot(R.string.menu_share_html, 7, 7, -1));
        return list;
    }

    /** Notes export from the cloud list: 5 file, 6 text. */
    public static ArrayList<Aliquot> initAliquotDAOCHUByCloud() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        list.add(aliquot(R.string.menu_export_file, 5, 5, -1));
        list.add(aliquot(R.string.menu_share_text, 6, 6, -1));
        return list;
    }

    /** Zoom: value -1 out, 1 in. */
    public static ArrayList<Aliquot> initAliquotZOOM() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        list.add(aliquot(R.string.menu_zoom_out, 1, -1, 0));
        list.add(aliquot(R.string.menu_zoom_in, 2, 1, 0));
        return list;
    }

    /** Error report kinds; the value is the feedback type sent. */
    public static ArrayList<Aliquot> initAliquotError() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        list.add(aliquot(R.string.menu_error_typo, 1, 1, -1));
        list.add(aliquot(R.string.menu_error_garbled, 2, 2, -1));
        list.add(aliquot(R.string.menu_error_content, 3, 3, -1));
        list.add(aliquot(R.string.menu_error_other, 4, 4, -1));
        return list;
    }

    /** Custom colours tabs: background, text. */
    public static ArrayList<Aliquot> initReadCustomTab() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        list.add(aliquot(R.string.menu_custom_bg, 0, 0, -1));
        list.add(aliquot(R.string.menu_custom_font, 1, 1, -1));
        return list;
    }

    /** Note menu labels (the item ids are these string ids). */
    public static int[] initMenuNote() {
        return new int[]{R.string.menu_note_edit, R.string.menu_note_delete, R.string.menu_note_delete_all};
    }

    /**
     * The reader's bottom bar (icons with their names): 5 catalog, 1 day/night (named menu_read_settings, whose
     * icon WindowReadMenu picks), 7 settings, and 9 listen when the book can be read aloud.
     */
    public static ArrayList<MenuItem> initReadMenu(Context context, BaseBookReader book, boolean portrait) {
        ArrayList<MenuItem> list = new ArrayList<MenuItem>();
        list.add(new MenuItem(context.getString(R.string.catalog), R.drawable.book_directory_empty_icon, 5));
        list.add(new MenuItem(context.getString(R.string.menu_read_settings), R.drawable.icon_setting_switch_night, 1));
        list.add(new MenuItem(context.getString(R.string.setting), R.drawable.icon_setting_tab_style, 7));
        if (book != null && book.canTextToSpeech()) {
            list.add(new MenuItem(context.getString(R.string.tts_notification_channel), R.drawable.module_tts, 9));
        }
        return list;
    }

    /** The CHM/HTML reader's bar: 5 catalog, 3 brightness, 7 settings. */
    public static ArrayList<MenuItem> initReadHTMLMenu(Context context) {
        ArrayList<MenuItem> list = new ArrayList<MenuItem>();
        list.add(new MenuItem(context.getString(R.string.catalog), R.drawable.book_directory_empty_icon, 5));
        list.add(new MenuItem(context.getString(R.string.bright_tip_title), R.drawable.icon_setting_tab_light, 3));
        list.add(new MenuItem(context.getString(R.string.setting), R.drawable.icon_setting_tab_style, 7));
        return list;
    }

    /**
     * The reader's "more" menu: 19 share, 20 search, 1 font, 7 settings; for a book from the store
     * (hasBookId) also 25 reward and 23 book details.
     */
    public static ArrayList<MenuItem> initReadMoreMenu(boolean showProgress, boolean showShare, boolean hasBookId) {
        ArrayList<MenuItem> list = new ArrayList<MenuItem>();
        if (showShare) {
            list.add(new MenuItem(APP.getString(R.string.read_share), 0, 19));
        }
        list.add(new MenuItem(APP.getString(R.string.menu_more_search), 0, 20));
        list.add(new MenuItem(APP.getString(R.string.menu_more_font), 0, 1));
        list.add(new MenuItem(APP.getString(R.string.menu_more_setting), 0, 7));
        if (hasBookId) {
            list.add(new MenuItem(APP.getString(R.string.menu_more_reward), 0, 25));
            list.add(new MenuItem(APP.getString(R.string.menu_more_detail), 0, 23));
        }
        return list;
    }

    // ---------- icon crop rows: width is the item id ----------

    private static LayoutParams iconEditItem(int id, int textId) {
        LayoutParams item = new LayoutParams();
        item.width = id;
        item.text = APP.getString(textId);
        return item;
    }

    /** Confirms the crop: id 1. */
    public static ArrayList<LayoutParams> initIconEditEnter() {
        ArrayList<LayoutParams> list = new ArrayList<LayoutParams>();
        list.add(iconEditItem(1, R.string.btn_ok));
        return list;
    }

    /** Picks or takes the picture again: id 0. */
    public static ArrayList<LayoutParams> initIconEditReelect() {
        ArrayList<LayoutParams> list = new ArrayList<LayoutParams>();
        list.add(iconEditItem(0, R.string.upload_icon_edit_reselect));
        return list;
    }
}
