/*
 * Routes taps on book-store items and other store entry points to the matching store screen. Each
 * route packs its target's arguments into a Bundle and asks BookStoreFragmentManager to start a
 * fragment of a numeric type. dispatchStoreItemClick is the central path: it records the analytics
 * source, adjusts the type from the bean's style and rank type, then switches on the TYPE_
 * constants to one of the open* helpers. The book openers funnel through openBookList or
 * openBookEntity into openBundleFragment, and most of them attach a FROM_PAGE_INFO FromPage
 * telling the screen where the tap came from. All fields and methods are static and the class
 * keeps no state of its own.
 */
package app.util2;

import android.os.Bundle;
import android.text.TextUtils;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.fragment.MoreListFragment;
import com.torbedor.iReader.nativeBookStore.model.BaseEntity;
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;
import com.torbedor.iReader.nativeBookStore.model.BookEntity;
import com.torbedor.iReader.nativeBookStore.model.CommentBookBean;
import com.torbedor.iReader.nativeBookStore.model.SingleBookEntity;
import com.torbedor.iReader.nativeBookStore.model.StoreImageBean;
import com.torbedor.iReader.nativeBookStore.model.StoreItemBarBean;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.kt.bookstore.model.BookStoreItemAggregate;
import com.torbedor.read.kt.bookstore.model.BookStoreItemRankBook;
import com.torbedor.read.kt.fragment.AllCategoryFragment;
import com.torbedor.read.kt.model.BookCover;
import com.torbedor.read.kt.model.FromPage;

import app.bookdetail3.BookDetailPresenter;
import app.datastore.NativeRouter;
import app.tracking.SensorDataHelper;
import app.util3.StringUtils;

import java.util.ArrayList;

import kotlin.Unit;

public class StoreNavigator {
    /**
     * These values are matched against the type in dispatchStoreItemClick. TYPE_CHANNEL and
     * TYPE_TAG are also reused as FromPage labels, and TYPE_TAG as the style or rank type that
     * selects fragment 17 over 7.
     */
    public static final String TYPE_INNER = "inner";
    public static final String TYPE_NATIVE = "native";
    public static final String TYPE_TITLE_BAR = "title_bar";
    public static final String TYPE_SECTION = "section";
    public static final String TYPE_CATEGORY_DETAIL = "category_detail";
    public static final String TYPE_CHAT_STORY = "chatstory";
    public static final String TYPE_CATEGORY = "category";
    public static final String TYPE_OUTER = "outer";
    public static final String TYPE_TAG = "tag";
    public static final String TYPE_BOOK = "book";
    public static final String TYPE_CHANNEL = "channel";

    public StoreNavigator() {
    }

    /**
     * Opens the category screen (fragment type 4) for an item whose value holds the category id;
     * an empty value opens nothing. The FromPage records the channel, the item's rank style and
     * the calling page name.
     */
    public static void openCategoryDetail(BaseEntity item, String pageName) {
        if (TextUtils.isEmpty(item.getValue())) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", Util.parseInt(item.getValue()));
        bundle.putString("id", item.mRankID);
        bundle.putString("categoryId", item.getValue());
        bundle.putString("TITLE_NAME", item.getText());
        bundle.putSerializable("FROM_PAGE_INFO", new FromPage(TYPE_CHANNEL, item.getRankStyle(), pageName));
        BookStoreFragmentManager.getInstance().startFragmentWithFlag(4, bundle, true);
    }

    /**
     * Opens the keyword list (fragment type 17) with the item text as keyword and its value as tag
     * index. String.valueOf turns a null text into "null", so only an empty text stops the call
     * here.
     */
    public static void openTagList(BaseEntity entity) {
        if (TextUtils.isEmpty(String.valueOf(entity.getText()))) {
            return;
        }

        Bundle args = new Bundle();
        args.putString(MoreListFragment.KEYWORD_KEY, entity.getText());
        args.putString("ARGUMENTS_TAG_INDEX", entity.getValue());
        args.putString("TITLE_NAME", entity.mRankName);
        args.putSerializable("FROM_PAGE_INFO", new FromPage(TYPE_CHANNEL, TYPE_TAG, entity.getText()));
        BookStoreFragmentManager.getInstance().startFragmentWithFlag(17, args, true);
    }

    /**
     * Uses the entity's own value type as the routing key, so this behaves exactly like
     * dispatchStoreItemClick called with that type.
     */
    public static void handleEntityClick(String pageName, BaseEntity entity) {
        dispatchStoreItemClick(pageName, entity.getValueType(), entity);
    }

    /**
     * Sets the analytics source before choosing any route. For a StoreImageBean the label is a
     * fixed prefix plus image id and data position, so id 12 at position 3 ends in "12_3". Any
     * other bean uses a different fixed prefix plus its rank name.
     */
    public static void dispatchStoreItemClick(String pageName, String type, BaseStoreItemBean bean) {
        SensorDataHelper.setSourceToDetailOrReader(bean instanceof StoreImageBean ? "运营位_" + ((StoreImageBean) bean).mId + "_" + bean.mDataPosition : "书城_书城推荐_" + bean.mRankName);
        try {
            BaseEntity entity = null;
            if (bean instanceof BaseEntity) {
                entity = (BaseEntity) bean;
            }
            // The entity-based helpers below therefore never receive null; the title-bar branch
            // reads the original bean instead of this entity.
            if (entity == null) {
                // 处理组件信息的跳转数据为null的情况
                entity = new BaseEntity();
            }
            // A bar style overrides whatever type the caller passed and sends the click to the
            // title-bar branch.
            if ("STYLE_BAR".equalsIgnoreCase(bean.mStyle)) {
                type = TYPE_TITLE_BAR;
            }
            // This check runs before the switch, so a bean with rank type ranking opens the
            // ranking screen whatever its type or style.
            if ("ranking".equalsIgnoreCase(bean.mRankType)) {
                openRanking();
                return;
            }

            // A null type makes the string switch throw, which the surrounding catch absorbs, so
            // nothing opens. Unmatched types fall to default and do nothing.
            switch (type) {
                case TYPE_BOOK:
                    // A copy is needed because entity is reassigned above and so is not
                    // effectively final, and the lambda can only capture such a reference.
                    // openBookDetailWithType receives the book name, -1, the book id and this
                    // callback, which opens the book through openBookEntity.
                    BaseEntity bookEntity = entity;
                    BookDetailPresenter.Companion.openBookDetailWithType(entity.getText(), -1, entity.getValue(), () -> {
                        openBookEntity(bookEntity, pageName);
                        return Unit.INSTANCE;
                    });
                    break;
                case TYPE_INNER:
                case TYPE_OUTER:
                case TYPE_NATIVE:
                    String url = entity.getValue();
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    // Outer links go straight to the web opener. Inner and native links are first
                    // offered to NativeRouter. If it does not handle them, only inner links fall
                    // back to Online.openUrl with the common params appended; an unhandled native
                    // link opens nothing.
                    if (type.equals(TYPE_OUTER)) {
                        APP.openWebUrl(url);
                    } else {
                        if (!NativeRouter.handleLink(url, "storeLink") && type.equals(TYPE_INNER)) {
                            Online.openUrl(URL.appendAllParams(url), 0, null, false);
                        }
                    }
                    break;
                case TYPE_CHANNEL:
                    openChannel(entity);
                    break;
                case TYPE_CHAT_STORY:
                    openChatStory(entity);
                    break;
                case TYPE_CATEGORY:
                    openBookDetailHome(entity);
                    break;
                case TYPE_TAG:
                    openTagList(entity);
                    break;
                case TYPE_SECTION:
                    openSectionList(pageName, entity);
                    break;
                case TYPE_TITLE_BAR:
                    // Only StoreItemBarBean beans act here. Rank type base_category opens the
                    // all-category screen with the bar's extra data; any other rank type opens the
                    // bar's section list.
                    if (bean instanceof StoreItemBarBean) {
                        if ("base_category".equals(bean.mRankType)) {
                            StoreItemBarBean barBean = (StoreItemBarBean) bean;
                            openAllCategory(barBean);
                        } else {
                            StoreItemBarBean barBean = (StoreItemBarBean) bean;
                            openBarSection(pageName, barBean);
                        }
                    }
                    break;
                case TYPE_CATEGORY_DETAIL:
                    openCategoryDetail(entity, pageName);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * A non-empty value is used as the story id and launches plugin activity type 1 without the
     * fly animation. An empty value instead opens the story list fragment (type 8) with the item's
     * previous page info and logs an openStoryList event.
     */
    public static void openChatStory(BaseEntity item) {
        if (!TextUtils.isEmpty(item.getValue())) {
            Bundle args = new Bundle();
            args.putString("id", item.getValue());
            args.putBoolean("hasFlyAnimation", false);
            PluginFactory.startPluginActivityInView(APP.getCurrActivity(), 1, args, null);
        } else {
            String showPageName = TextUtils.isEmpty("active") ? "unknow" : "active";
            Bundle args = new Bundle();
            args.putBoolean("TITLE", true);
            args.putString("fromPage", "active");
            PageTracker.putPageInfo(args, item.getPrePageInfo());
            BookStoreFragmentManager.getInstance().startFragment(8, args);
            BEvent.gaEvent("ChatStory", "openStoryList", showPageName, null);
        }
    }

    /**
     * Starts fragment type 19 with the caller's own arguments and the same true flag used by most
     * openers here.
     */
    public static void openFragmentType19(Bundle args) {
        BookStoreFragmentManager.getInstance().startFragmentWithFlag(19, args, true);
    }

    /**
     * Opens a section's more-list. The popular flag is true only for style
     * SECTION_STYLE_POPULAR_LIST. The style also picks the fragment: "tag" gives 17, anything else
     * gives 7. A null value becomes "null" through String.valueOf, so only an empty value returns
     * early.
     */
    public static void openSectionList(String pageName, BaseEntity entity) {
        if (TextUtils.isEmpty(String.valueOf(entity.getValue()))) {
            return;
        }
        Bundle args = new Bundle();
        args.putBoolean(MoreListFragment.POPULAR_KEY, "SECTION_STYLE_POPULAR_LIST".equals(entity.mStyle));
        args.putString(MoreListFragment.SECTION_ID_KEY, String.valueOf(entity.getValue()));
        args.putString(MoreListFragment.SECTION_NAME_KEY, entity.mRankName);
        args.putString("TITLE_NAME", entity.getText());
        args.putString(MoreListFragment.RANK_TYPE_KEY, entity.mRankType);
        args.putSerializable("FROM_PAGE_INFO", new FromPage(TYPE_CHANNEL, entity.getRankStyle(), pageName));
        final int fragmentId = TYPE_TAG.equals(entity.mStyle) ? 17 : 7;
        BookStoreFragmentManager.getInstance().startFragmentWithFlag(fragmentId, args, true);
    }

    /**
     * Opens the channel page (fragment type 6) with the item value as ID and the item's previous
     * page info; an empty value opens nothing.
     */
    public static void openChannel(BaseEntity item) {
        if (TextUtils.isEmpty(item.getValue())) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("ID", item.getValue());
        args.putString("TITLE_NAME", item.getText());
        PageTracker.putPageInfo(args, item.getPrePageInfo());
        BookStoreFragmentManager.getInstance().startFragmentWithFlag(6, args, true);
    }

    /**
     * Opens the ranking screen (fragment type 20) with a back icon. It takes no item data, so
     * every bean routed here lands on the same screen.
     */
    public static void openRanking() {
        Bundle args = new Bundle();
        args.putBoolean("show_back_icon", true);
        BookStoreFragmentManager.getInstance().startFragmentWithFlag(20, args, true);
    }


    public static void openAllCategory(StoreItemBarBean barBean) {
        AllCategoryFragment.launch(barBean.mExtraData);
    }

    /**
     * Convenience form of openCategoryWithFlag that always passes show as true.
     */
    public static void openCategory(String storePageName, String categoryId, String categoryName, FromPage fromPage) {
        openCategoryWithFlag(storePageName, categoryId, categoryName, fromPage, true);
    }

    /**
     * Unlike openCategoryDetail, the caller supplies the FromPage, and the "id" key holds the
     * store page name rather than a rank id. An empty category id opens nothing.
     */
    public static void openCategoryWithFlag(String storePageName, String categoryId, String categoryName, FromPage fromPage, boolean show) {
        if (TextUtils.isEmpty(categoryId)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", storePageName);
        bundle.putString("categoryId", categoryId);
        bundle.putString("TITLE_NAME", categoryName);
        bundle.putSerializable("FROM_PAGE_INFO", fromPage);
        BookStoreFragmentManager.getInstance().startFragmentWithFlag(4, bundle, show);
    }

    /**
     * Opens fragment 17 keyed by the tag id with detail/tag/id as the origin. It uses
     * startFragment without the flag, and a null id becomes "null" and passes the check.
     */
    public static void openTagFragment(String id, String name) {
        if (TextUtils.isEmpty(String.valueOf(id))) {
            return;
        }

        Bundle args = new Bundle();
        args.putString("TITLE_NAME", name);
        args.putString(MoreListFragment.KEYWORD_KEY, id);
        args.putSerializable("FROM_PAGE_INFO", new FromPage("detail", "tag", id));
        BookStoreFragmentManager.getInstance().startFragment(17, args);
    }

    /**
     * Opens book detail through startFragmentByType with only book id and title. It attaches no
     * FromPage and does no empty-id check.
     */
    public static void openBookInfo(CommentBookBean.CommentBookItemBean item, String pageName) {
        String bid = item.getBookId();
        String name = item.getBookName();
        Bundle bundle = new Bundle();
        bundle.putString("mBookId", bid);
        bundle.putString("TITLE_NAME", name);
        BookStoreFragmentManager.getInstance().startFragmentByType(1, bundle);
    }

    /**
     * Returns on an empty book id. A SingleBookEntity whose mBookCovers list is non-null opens
     * that list through openBookCovers instead. Any other entity opens a single book whose
     * FromPage is channel, the rank style and openid.
     */
    public static void openBookEntity(BaseEntity entity, String openid) {
        if (TextUtils.isEmpty(entity.getValue())) {
            return;
        }
        if (entity instanceof SingleBookEntity) {
            SingleBookEntity bookEntity = (SingleBookEntity)entity;
            if (bookEntity.mBookCovers != null) {
                openBookCovers(bookEntity.mBookCovers, bookEntity);
                return;
            }
        }
        Bundle args = new Bundle();
        args.putString("mBookId", entity.getValue());
        args.putString("TITLE_NAME", entity.getText());
        args.putSerializable("FROM_PAGE_INFO", new FromPage("channel", entity.getRankStyle(), openid));
        openBundleFragment(args);
    }

    /**
     * Uses a fixed prefix plus the entity's rank name as click source and opens the list with
     * TYPE_CHANNEL as its origin page.
     */
    public static void openBookCovers(ArrayList<BookCover> covers, BookEntity entity) {
        String clickSection = "书城_书城推荐_" + entity.mRankName;
        openBookEntityList(covers, entity, clickSection, TYPE_CHANNEL);
    }

    /**
     * Adapters that map a ranking item or an aggregate item onto openBookList's parameters. The
     * aggregate's resource id becomes a string by concatenation with "".
     */
    public static void openRankBookList(ArrayList<BookCover> books, BookStoreItemRankBook rank, String infoId, String clickSource, String openid) {
        openBookList(books, rank.getMBookID(), infoId, rank.mRankType, rank.mRankName, rank.getRankStyle(), clickSource, openid);
    }

    public static void openAggregateBookList(ArrayList<BookCover> books, BookStoreItemAggregate rank, String clickSource, String openid) {
        openBookList(books, rank.getMBookID(), rank.getResourceId() + "", rank.getType(), rank.mRankName, rank.getRankStyle(), clickSource, openid);
    }

    public static void openBookEntityList(ArrayList<BookCover> books, BookEntity entity, String clickSource, String pageId) {
        openBookList(books, entity.getValue(), entity.mRankID, entity.mRankType, entity.mRankName, entity.getRankStyle(), clickSource, pageId);
    }

    /**
     * Sets the analytics source before building the bundle. The whole cover list goes under
     * mBookIds, with currentBookId as the book to show. The FromPage takes openid as page, then
     * rankStyle and id; a name that StringUtils.isNullText flags becomes an empty from-name.
     */
    public static void openBookList(ArrayList<BookCover> books, String currentBookId, String id, String type, String name, String rankStyle, String clickSource, String openid) {
        SensorDataHelper.setSourceToDetailOrReader(clickSource);

        Bundle args = new Bundle();
        args.putSerializable("mBookIds", books);
        args.putString("mBookId", currentBookId);
        args.putString("mInfoId", id);
        args.putString("mInfoType", type);
        FromPage pageInfo = new FromPage(openid, rankStyle, id);
        pageInfo.setFromName(StringUtils.isNullText(name) ? "" : name);
        args.putSerializable("FROM_PAGE_INFO", pageInfo);
        openBundleFragment(args);
    }

    /**
     * Builds the same bundle as openBookList, but the origin page is fixed to book_list and the
     * type doubles as style with an empty fallback. It sets no analytics source.
     */
    public static void openBookListPage(ArrayList<BookCover> books, String currentBookId, String id, String type, String typeName) {
        Bundle args = new Bundle();
        args.putSerializable("mBookIds", books);
        args.putString("mBookId", currentBookId);
        args.putString("mInfoId", id);
        args.putString("mInfoType", type);
        FromPage pageInfo = new FromPage("book_list", StringUtils.isNullText(type) ? "" : type, id);
        pageInfo.setFromName(StringUtils.isNullText(typeName) ? "" : typeName);
        args.putSerializable("FROM_PAGE_INFO", pageInfo);
        openBundleFragment(args);
    }

    /**
     * Every book opener in this class ends here, starting fragment type 1 with startFragment.
     */
    public static void openBundleFragment(Bundle args) {
        BookStoreFragmentManager.getInstance().startFragment(1, args);
    }

    /**
     * Returns when mRankID is empty, even if an aggregate is present. When present, the aggregate
     * supplies id and name; otherwise the rank id and name are used, and a null name becomes
     * "null". Fragment 17 is chosen only for rank type tag, else 7; this reads mRankType where
     * openSectionList reads mStyle.
     */
    public static void openBarSection(String pageName, StoreItemBarBean barBean) {
        if (TextUtils.isEmpty(barBean.mRankID)) {
            return;
        }

        Bundle args = new Bundle();
        args.putBoolean(MoreListFragment.POPULAR_KEY, "SECTION_STYLE_POPULAR_LIST".equals(barBean.mRankStyle));
        args.putString(MoreListFragment.KEYWORD_KEY, barBean.mGotoKey);
        String id;
        String name;
        if (barBean.mItemAggregate != null) {
            id = String.valueOf(barBean.mItemAggregate.getResourceId());
            name = barBean.mItemAggregate.getResourceName();
        } else {
            id = String.valueOf(barBean.mRankID);
            name = String.valueOf(barBean.mRankName);
        }
        args.putString(MoreListFragment.SECTION_ID_KEY, id);
        args.putString(MoreListFragment.SECTION_NAME_KEY, name);
        args.putString("TITLE_NAME", name);
        args.putString(MoreListFragment.RANK_TYPE_KEY, barBean.mRankType);
        args.putSerializable("FROM_PAGE_INFO", new FromPage(TYPE_CHANNEL, barBean.getRankStyle(), pageName));
        final int fragmentId = TYPE_TAG.equals(barBean.mRankType) ? 17 : 7;
        BookStoreFragmentManager.getInstance().startFragmentWithFlag(fragmentId, args, true);
    }

    /**
     * Plain-string counterpart of openSectionList. The style drives the popular flag, the origin
     * style and the choice between 17 and 7, and the fragment starts without the flag.
     */
    public static void openSectionFragment(String pageName, String id, String name, String style) {
        if (TextUtils.isEmpty(String.valueOf(id))) {
            return;
        }
        Bundle args = new Bundle();
        args.putBoolean(MoreListFragment.POPULAR_KEY, "SECTION_STYLE_POPULAR_LIST".equals(style));
        args.putString(MoreListFragment.SECTION_ID_KEY, String.valueOf(id));
        args.putString(MoreListFragment.SECTION_NAME_KEY, name);
        args.putString("TITLE_NAME", name);
        args.putSerializable("FROM_PAGE_INFO", new FromPage(TYPE_CHANNEL, style, pageName));
        final int fragmentId = TYPE_TAG.equals(style) ? 17 : 7;
        BookStoreFragmentManager.getInstance().startFragment(fragmentId, args);
    }

    /**
     * Logs an analytics event whose label ends with the item value, then opens fragment 3 with
     * that value under KEY. An empty value neither logs nor opens.
     */
    public static void openBookDetailHome(BaseEntity item) {
        if (TextUtils.isEmpty(item.getValue())) {
            return;
        }
        BEvent.gaEvent("NativeStoreActivity", "bookdetail", "bookdetail_home_" + item.getValue(), null);
        Bundle arguments = new Bundle();
        arguments.putString("KEY", String.valueOf(item.getValue()));
        arguments.putString("TITLE_NAME", item.getText());
        PageTracker.putPageInfo(arguments, item.getPrePageInfo());
        BookStoreFragmentManager.getInstance().startFragmentWithFlag(3, arguments, true);
    }
}
