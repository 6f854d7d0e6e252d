/*
 * Holds SQL text for the bookshelf's shelfitem and booklist tables, plus small touch and view
 * helpers. buildShelfQuery joins shelfitem (alias a) to booklist (alias b) and appends one
 * fragment from each filterFor* method, which maps a Chinese menu label to an " and ..." clause or
 * an empty string. The type, progress and status methods give unknown labels the same result as
 * their "all" label. The time and color sortBy strings rank a folder by the newest matching book
 * in its class. touchSlop and updateResultAction are computed once, when the class loads, from the
 * application context.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.read.Config.ConfigMgr;

/**
 * 书架查询用的 SQL 语句与视图辅助方法.
 */
public class BookSHUtil {

    public final static String sortKeyName = "currentSort";


    public static final String emptyClause = "";
    /**
     * What a filterFor* method returns when its label adds no condition.
     */
    public static final String emptyFilter = "";
    public static final String emptyCondition = "";

    /**
     * Keeps shelf item types 1 and 3 whose joined book row has addtoshelf 0; returned both for the
     * all-types label and for any unrecognised type label.
     */
    public static final String filterTypeNotOnShelf = " and (a.shelfItemType==1 or a.shelfItemType==3) and b.addtoshelf==0 ";
    /**
     * Same as filterTypeNotOnShelf but also needs a nonzero bookid.
     */
    public static final String filterEbookOnShelf = " and (a.shelfItemType==1 or a.shelfItemType==3) and b.bookid!=0 and b.addtoshelf==0 ";
    /**
     * Types 1 and 3 with bookid 0, with no addtoshelf check.
     */
    public static final String filterLocalNotOnShelf = " and (a.shelfItemType==1 or a.shelfItemType==3) and b.bookid==0 ";
    public static final String whereFinished = " and (b.bookstatus==1 or b.bookid==0) ";
    /**
     * filterForStatus returns this for the label "连载": bookstatus 0 and a positive bookid.
     */
    public static final String whereDownloading = " and b.bookstatus==0 and b.bookid>0 ";
    public static final String whereDownloaded = " and b.downstatus==1 and b.bookid>0 ";
    /**
     * readProgress is the alias computed in buildShelfQuery, so this fragment and the next only
     * work inside that query. A missing value becomes '0' and fails the lower bound; 5000000
     * passes and 10000000 does not.
     */
    public static final String whereReading = " and cast(readProgress as integer) <10000000 and cast(readProgress as integer) >0 ";
    /**
     * Takes exactly the values at or above whereReading's upper bound.
     */
    public static final String filterReadFinished = " and cast(readProgress as integer) >= 10000000";
    public static final String tagFilterPrefix = " and b.tags like '%,";


    /**
     * Leaves out types 3 and 4; the next query also leaves out type 5 and returns only ids.
     */
    public static final String queryShelfItemsOrdered = "select * from shelfitem where shelfItemType <> 3 and shelfItemType <> 4 order by shelfItemOrder";
    public static final String queryShelfItemIds = " select shelfItemId from shelfitem where shelfItemType <> 3 and shelfItemType <> 4 and shelfItemType <> 5 order by shelfItemOrder";

    public static final String queryNotOnShelfIds = " select bookid from booklist where addtoshelf == 0 and bookid > 0";

    public static final String queryBookAndFolderItems = "select * from shelfitem where shelfItemType == 1 OR shelfItemType == 2";
    public static final String queryBookItemsByOrder = "select * from shelfitem where shelfItemType == 1 order by shelfItemOrder";
    public static final String queryFolderItems = "select  * from shelfitem where shelfItemType == 2";

    /**
     * The ? is bound to the class name; online rows have a nonzero bookid and are ordered by
     * ext_txt3.
     */
    public static final String queryOnlineBooksByClass = "select id , name , bookid from booklist where class == ?  and bookid != 0  order by ext_txt3";
    /**
     * Local rows have bookid 0, and rows of type 13 are left out.
     */
    public static final String queryLocalBooksByClass = "select id , name , bookid from booklist where class == ?  and bookid == 0  and type != 13 order by ext_txt3";

    /**
     * Orders by ext_txt3, with ties going to the latest readlasttime; the next four queries put
     * their own column first, largest first, and break ties with ext_txt3.
     */
    public static final String queryBooksByClassName = "select id , name , ext_txt3 from booklist where class == ? " + " order by ext_txt3 , " + "readlasttime" + " desc ";
    public static final String queryBooksByClassAddTime = "select id , name , " + "addtoshelftime" + " from booklist where class == ? " + " order by " + "addtoshelftime" + " desc " + " , ext_txt3";
    public static final String queryBooksByClassReadTime = "select id , name , " + "readlasttime" + " from booklist where class == ? " + " order by " + "readlasttime" + " desc " + " , ext_txt3";
    public static final String queryBooksByClassUpdateTime = "select id , name , " + "bookupdatetime" + " from booklist where class == ? " + " order by " + "bookupdatetime" + " desc " + " , ext_txt3";
    public static final String queryBooksByClassColor = "select id , name , " + "ext_int1" + " from booklist where class == ? " + " order by " + "ext_int1" + " desc " + " , ext_txt3";


    /**
     * No WHERE and no ORDER BY. sortpinyin is the book's ext_txt3 for type 1 and the shelf item's
     * item_ext_txt1 otherwise; the left join keeps shelf items with no matching booklist row, with
     * their b columns null.
     */
    public final static String sqlBooksAndFolders = " select shelfItemId , shelfItemType , shelfItemClass , id , name , " + " case when shelfItemType = 1 then " + " b.ext_txt3 else a.item_ext_txt1 end as sortpinyin " + " from " + " (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 ) " + " a " + " left join booklist b " + " on shelfItemId == id";

    /**
     * The CASE in WHERE keeps a type-1 row only when its joined bookid is nonzero and keeps every
     * type-2 row.
     */
    public final static String sqlShelfBooksAndFolders = " select shelfItemId , shelfItemType , shelfItemClass , id , name , " + " case when shelfItemType = 1 then " + " b.ext_txt3 else a.item_ext_txt1 end as sortpinyin " + " from " + " (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 ) " + " a " + " left join booklist b " + " on shelfItemId == id where " + " case when shelfItemType = 1 then bookid != 0 else shelfItemType == 2 end " + " order by  sortpinyin ";
    public final static String sqlUnregisteredBooks = " select shelfItemId , shelfItemType , shelfItemClass , id , name , ext_txt3 from " + " (select * from shelfitem where shelfItemType == 1 ) " + " a " + " left join booklist b " + " on shelfItemId == id where bookid == 0 order by ext_txt3";

    public final static String sqlSortByPinyin = " select shelfItemId , shelfItemType , shelfItemClass , id , name , " + " case when shelfItemType = 1 then " + " b.ext_txt3 else a.item_ext_txt1 end as sortpinyin " + " from " + " (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 ) " + " a " + " left join booklist b " + " on shelfItemId == id order by  sortpinyin ";

    /**
     * For a folder, time comes from a correlated subquery giving the largest addtoshelftime among
     * booklist rows whose class equals the folder's shelfItemClass. Example: a folder whose books
     * have times 100 and 300 sorts as 300. Equal times are ordered by sortpinyin.
     */
    public final static String sqlSortByAddTime = " select shelfItemId , shelfItemType , shelfItemClass , id , " + " case when shelfItemType = 1 then " + " b.ext_txt3 else a.item_ext_txt1 end as sortpinyin , " + " case when shelfItemType = 1 then " + " b.addtoshelftime" + " else " + "(" + " select addtoshelftime" + " from booklist where class = shelfItemClass order by addtoshelftime" + " desc " + " limit 1 offset 0 " + ")" + " end as time " + " from " + " (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 ) " + " a " + " left join booklist b " + " on shelfItemId == id order by " + " time " + " desc , sortpinyin";

    /**
     * Same shape as sqlSortByAddTime, keyed on readlasttime.
     */
    public final static String sqlSortByReadTime = " select shelfItemId , shelfItemType , shelfItemClass , id , " + " case when shelfItemType = 1 then " + " b.ext_txt3 else a.item_ext_txt1 end as sortpinyin , " + "case when shelfItemType = 1 then " + " b.readlasttime" + " else " + "(" + " select readlasttime" + " from booklist where class = shelfItemClass order by readlasttime" + " desc " + " limit 1 offset 0 " + ")" + " end as time " + " from " + " (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 ) " + " a " + " left join booklist b " + " on shelfItemId == id order by " + " time" + " desc , sortpinyin";

    /**
     * Same shape as sqlSortByAddTime, keyed on bookupdatetime.
     */
    public final static String sqlSortByUpdateTime = " select shelfItemId , shelfItemType , shelfItemClass , id , " + " case when shelfItemType = 1 then " + " b.ext_txt3 else a.item_ext_txt1 end as sortpinyin , " + " case when shelfItemType = 1 then " + " b.bookupdatetime" + " else " + "(" + " select bookupdatetime" + " from booklist where class = shelfItemClass order by bookupdatetime" + " desc " + " limit 1 offset 0 " + ")" + " end as time " + " from " + " (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 ) " + " a " + " left join booklist b " + " on shelfItemId == id order by " + " time " + " desc , sortpinyin";


    /**
     * A folder's color is the largest ext_int1 in its class.
     */
    public final static String sqlSortByColor = " select shelfItemId , shelfItemType , shelfItemClass , id , " + " case when shelfItemType = 1 then " + " b.ext_txt3 else a.item_ext_txt1 end as sortpinyin , " + "case when shelfItemType = 1 then " + " b.ext_int1 else ( select ext_int1 from booklist where class = shelfItemClass order by ext_int1 desc  limit 1 offset 0 ) " + "end as color " + " from " + " (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 ) " + " a " + " left join booklist b " + " on shelfItemId == id order by  color desc , sortpinyin";


    /**
     * Descending shelfItemType puts type-2 rows before type-1 rows, then sorts each group by
     * sortpinyin.
     */
    public final static String sqlSortByTypeThenPinyin = " select shelfItemId , shelfItemType , shelfItemClass , id , name , " + " case when shelfItemType = 1 then " + " b.ext_txt3 else a.item_ext_txt1 end as sortpinyin " + " from " + " (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 ) " + " a " + " left join booklist b " + " on shelfItemId == id order by shelfItemType desc  ,  sortpinyin ";


    public static final int sortModeCode = 1;

    public static final int typeFilterCode = 17;
    public static final int implementsCode = 16;
    /**
     * Built during class initialisation, so the application context must be available the first
     * time this class is used.
     */
    public static final String updateResultAction = "update_result" + Device.channelCode + APP.getAppContext().getPackageName();
    /**
     * Scaled touch slop in pixels, assigned once in the static block below.
     */
    public static final int touchSlop;

    /**
     * Passes each menu's "all" label, so only the type clause filterTypeNotOnShelf is added.
     */
    public static String buildAllFilterSql() {
        String typeFilter = "全部类型";
        String progressFilter = "全部进度";
        String statusFilter = "全部状态";
        String categoryFilter = "全部分类";
        return buildShelfQuery(typeFilter, progressFilter, statusFilter, categoryFilter);
    }

    /**
     * The leading "1==1" lets every fragment start with "and". For a type-3 row, shelfOrder is the
     * shelfItemOrder of the type-2 row with the same shelfItemClass, so type-3 rows sort together
     * at their folder's place and then by shelfItemOrderInFolder. A null item_ext_txt2 becomes '0'
     * as readProgress.
     */
    public static String buildShelfQuery(String typeFilter, String progressFilter, String statusFilter, String categoryFilter) {
        String firstWhere = " 1==1 " + filterForType(typeFilter) + filterForProgress(progressFilter) + filterForStatus(statusFilter) + filterForCategory(categoryFilter);
        return "select *, case when a.shelfItemType=3 then (select shelfItemOrder from shelfitem where shelfItemType==2 and a.shelfItemClass=shelfItemClass) else a.shelfItemOrder end as shelfOrder, case when (a.item_ext_txt2 is null) then '0' else a.item_ext_txt2 end as readProgress  from shelfitem a left join booklist b on a.shelfItemId==b.id where " + firstWhere + " order by shelfOrder, a.shelfItemOrderInFolder";
    }

    /**
     * Any label other than "电子书" or "本地书" gets the all-types clause.
     */
    public static String filterForType(String typeFilter) {
        if ("全部类型".equals(typeFilter)) {
            return filterTypeNotOnShelf;
        }
        if ("电子书".equals(typeFilter)) {
            return filterEbookOnShelf;
        }
        if ("本地书".equals(typeFilter)) {
            return filterLocalNotOnShelf;
        }
        return filterTypeNotOnShelf;
    }

    /**
     * Only "阅读中" and "已读完" add a condition.
     */
    public static String filterForProgress(String progressFilter) {
        if ("全部进度".equals(progressFilter))
            return emptyFilter;
        if ("阅读中".equals(progressFilter)) {
            return whereReading;
        }
        if ("已读完".equals(progressFilter)) {
            return filterReadFinished;
        }
        return emptyFilter;
    }

    /**
     * Only "完结" and "连载" add a condition.
     */
    public static String filterForStatus(String statusFilter) {
        if ("全部状态".equals(statusFilter))
            return emptyFilter;
        if ("完结".equals(statusFilter))
            return " and (b.bookstatus==1 or b.bookid==0) ";
        if ("连载".equals(statusFilter)) {
            return whereDownloading;
        }
        return emptyFilter;

    }


    /**
     * The label is matched as a tag between commas. Example: A'B yields " and b.tags like
     * '%,A''B,%' ". A null label becomes the text "null".
     */
    public static String filterForCategory(String categoryFilter) {
        if ("全部分类".equals(categoryFilter))
            return emptyFilter;
        // 单引号需转义，避免破坏 SQL 字符串
        return  " and b.tags like '%," + String.valueOf(categoryFilter).replace("'", "''") + ",%' ";
    }


    static {
        touchSlop = ViewConfiguration.get(APP.getAppContext()).getScaledTouchSlop();
    }

    /**
     * Both axis deltas must be at most touchSlop. With a slop of 8, a delta of 8 counts as within
     * and 8.5 does not.
     */
    public static boolean withinTouchSlop(float x1, float y1, float x2, float y2) {
        return !(Math.abs(x1 - x2) > BookSHUtil.touchSlop) && !(Math.abs(y1 - y2) > BookSHUtil.touchSlop);
    }

    /**
     * A null view, or one with no parent, is left alone; a parent is assumed to be a ViewGroup.
     */
    public static void removeFromParent(View v) {
        if (v == null) return;
        ViewGroup animParent = (ViewGroup) v.getParent();
        if (animParent != null) animParent.removeView(v);
    }

    /**
     * Euclidean distance; (0,0) to (3,4) gives 5.
     */
    public static float distance(float ax, float ay, float bx, float by) {
        float dx = ax - bx;
        float dy = ay - by;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Reads the mode from the shared read config on every call, so a changed setting takes effect
     * on the next call.
     */
    public static boolean isTimeSort() {
        int sortMode = ConfigMgr.getInstance().getReadConfig().mBookShelfSortMode;
        // 排序模式 6 算作按时间排序，7、8、9 不算，其余都算
        if (sortMode == 6) {
            return true;
        }
        if (sortMode == 6 || sortMode == 7
                || sortMode == 9
                || sortMode == 8) {
            return false;
        }
        return true;
    }
}
