/*
 * Feeds the book store home RecyclerView from a list of BaseStoreItemBean rows, mapping each row's
 * mStyle string to an integer view type and handing every type it does not build itself to a
 * StoreAdapterExtension. Only the nested horizontal book list and the new-user block are created
 * and bound here directly. The bind helpers fill particular row layouts, attach click handlers
 * that record statistics before routing through StoreNavigator, and load images through
 * VolleyLoader, checking a view tag on response so recycled views ignore stale images. Rows given
 * to addExtraItem stay at the head of items, registered banners get their autoplay from the
 * selected tab, and comment actions reach the hosting channel view through a weak reference.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.fragment.StoreChannelView;
import com.torbedor.iReader.nativeBookStore.model.BaseEntity;
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;
import com.torbedor.iReader.nativeBookStore.model.BookDownloadBean;
import com.torbedor.iReader.nativeBookStore.model.BookExt;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentBookBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.MenuItemsBean;
import com.torbedor.iReader.nativeBookStore.model.NewUserBean;
import com.torbedor.iReader.nativeBookStore.model.NewUserSection;
import com.torbedor.iReader.nativeBookStore.model.SingleBookEntity;
import com.torbedor.iReader.nativeBookStore.model.StoreADBean;
import com.torbedor.iReader.nativeBookStore.model.StoreBookMulItemBean;
import com.torbedor.iReader.nativeBookStore.model.StoreCommentTypeBean;
import com.torbedor.iReader.nativeBookStore.model.StoreCustomBean;
import com.torbedor.iReader.nativeBookStore.model.StoreImageBean;
import com.torbedor.iReader.nativeBookStore.model.StoreItemBarBean;
import com.torbedor.iReader.nativeBookStore.model.StoreSectionCustomPDBean;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView;
import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.CommonItemView;
import com.torbedor.iReader.nativeBookStore.ui.view.SingleCommentItemView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.adapter.StoreAdapterExtension;
import com.torbedor.read.kt.bookstore.decoration.StoreItemDecoration;
import com.torbedor.read.kt.bookstore.model.BookStoreItemRank;
import com.torbedor.read.kt.bookstore.model.BookStoreListModel;
import com.torbedor.read.kt.helper.LeftSnapHelper;
import com.torbedor.read.kt.statistic.model.BlockEventParam;
import com.torbedor.read.kt.statistic.model.BookStoreEventModelsKt;
import com.torbedor.read.kt.statistic.model.ClickFreqContent;
import com.torbedor.read.kt.statistic.model.ClickVipFreqContent;
import com.torbedor.read.kt.statistic.model.ContentParam;
import com.torbedor.read.kt.statistic.model.FromPageParam;
import com.torbedor.read.kt.statistic.model.PageEventParam;
import com.torbedor.read.kt.statistic.model.VipEventModelsKt;

import app.util2.BookFilePath;
import app.util2.ImageUtil;
import app.util2.PopupFlags;
import app.util2.StoreNavigator;

import app.util3.BitmapHelper;
import app.util3.StringUtils;

import app.stat.ExposureTracker;

import app.stats.EventTracker;

import app.clock.EventThrottle;

import app.datastore.NativeRouter;

import app.comment.StoreHomeNoopCallback;

import app.api.RechargeService;

import app.crypto.LocaleHelper;

import cartoon.CartoonUtil;

import debug.DebugConfig;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Extends DownloadAbleAdapter, which supplies the bindDownloadItem call used by the book helpers.
 * Its constructor receives the same handler that download request messages are posted to.
 */
public class StoreHomePageRVAdapter extends DownloadAbleAdapter {

    /**
     * getItemViewType returns this when items is null or empty, or when the position is at or past
     * the end of the list.
     */
    public static final int                     INVALID_TYPE          = -1;

    /**
     * The constants below are the values getItemViewType maps mStyle strings onto, and several
     * styles can share one value. Other values also reach onCreateViewHolder and onBindViewHolder:
     * 52 for the new-user block, and whatever the extension returns for styles not matched here.
     */
    public static final int                     BAR_TYPE              = 0;

    public static final int                     HORIZON_TYPE          = 1;

    public static final int                     SINGLE_SECTION_TYPE   = 2;

    public static final int                     TOP_AD_TYPE           = 3;

    public static final int                     DISCOUNT_HORIZON_TYPE = 4;

    public static final int                     CUSTOM_IMAGE_TYPE     = 5;
    public static final int                     CUSTOM_TEXT_TYPE      = 6;

    public static final int                     TITLE_BAR_IMAGE_TYPE  = 7;
    public static final int                     TEXT_SECTION_TYPE     = 8;

    public static final int                     SMALL_AD_TYPE         = 9;

    public static final int                     COMMENT_TYPE          = 11;

    public static final int                     COMMENT_ITEM_TYPE     = 12;

    public static final int                     COMMENT_REPLY_TYPE    = 13;

    public static final int                     COMMENT_MORE_REPLY_TYPE = 14;

    public static final int                     COMMENT_BOTTOM_TYPE   = 15;

    public static final int                     NEW_STYLE67_TYPE      = 16;

    public static final int                     NEW_STYLE66_TYPE      = 17;

    public static final int                     SPS_H1_TYPE = 18;

    public static final int                     SPS_H2_TYPE = 19;

    public static final int                     SPS_CONTENT_TYPE = 20;

    public static final int                     SPS_IMAGE_TYPE = 21;

    public static final int                     STYLE_15_TYPE         = 22;

    public static final int                     MENU_TYPE         = 23;

    public static final int                     CUSTOM_SINGLE_TYPE = 24;
    public static final int                     CUSTOM_FOUR_TYPE = 25;
    public static final int                     CUSTOM_SIX_TYPE = 26;
    public static final int                     RESERVED_TYPE = 27;
    public static final int                     CUSTOM_BC_TYPE = 28;
    public static final int                     BIG_AD_TYPE         = 29;
    public static final int                     CUSTOM_PD_TYPE = 30;
    public static final int                     CUSTOM_SIX_MAXCP_TYPE = 31;
    public static final int                     SINGLE_BOOK_COMMENT_TYPE = 32;
    public static final int                     SINGLE_BOOK_WEEKLY_TYPE = 33;
    public static final int                     KR_DESC_TYPE = 34;
    public static final int                     CUSTOM_MANY_TYPE = 35;

    /**
     * When true, onBindViewHolder tags the view at position 0 with store_item_hide_head_offset.
     */
    public boolean                              hideFirstHeadOffset;

    /**
     * Last tab given to setSelectedTab or refreshBanners(String). Banners autoplay only while this
     * equals channelName.
     */
    public String                               selectedTab;

    /**
     * The rows on screen. setItems shares this same list object with the extension and inserts
     * extraItems at its front. The comment collapse handler removes rows from it directly by
     * index.
     */
    public List<BaseStoreItemBean>              items;

    /**
     * Weak link to the hosting channel view, used by comment actions to reach its channel manager.
     * It is null until setChannelView is called and again after clearChannelView, and the click
     * lambdas call get() on it without a null check.
     */
    public WeakReference<StoreChannelView>      channelViewRef;

    /**
     * Statistics parameters for exposure and click events. Set them through setPageEventParam and
     * setFromPageParam so that the extension receives the same objects.
     */
    public PageEventParam                       mPageEventParam;

    public FromPageParam                        mFromPageParam;

    /**
     * Banners registered through addBanner. The set is created lazily, so it stays null until the
     * first banner arrives, and every loop over it checks for null and empty first.
     */
    public Set<BannerLayout>                    bannerLayouts;

    /**
     * Channel this adapter serves. It prefixes the statistics page ids, is handed to the extension
     * as its channel key, and is compared with the selected tab to decide banner autoplay.
     */
    public String                               channelName           = "";

    /**
     * These pixel sizes are converted from dp once, when the adapter is constructed, using the
     * application context.
     */
    public int                                  topSpacing            = Util.dipToPixel(
            APP.getAppContext(),
            54);

    /**
     * Right inset of a reply's bottom line when another reply, or the more-replies row, directly
     * follows it.
     */
    public int                                  replyLinePaddingRight = Util.dipToPixel(
            APP.getAppContext(),
            16);

    /**
     * Bottom padding of the last reply row in a thread, that is, the one not followed by another
     * reply or by the more-replies row.
     */
    public int                                  replyBottomPadding    = Util.dipToPixel(
            APP.getAppContext(),
            15);

    /**
     * Bottom padding of a comment with no reply directly under it. In that case its divider line
     * is shown.
     */
    public int                                  commentBottomPadding  = Util.dipToPixel(
            APP.getAppContext(),
            9);

    /**
     * Bottom padding of a comment followed directly by a reply. In that case its divider line is
     * hidden so the comment and its replies read as one block.
     */
    public int                                  compactBottomPadding  = Util.dipToPixel(
            APP.getAppContext(),
            5);

    /**
     * Width and height, in pixels, of each icon that bindLabels builds.
     */
    public int                                  labelIconSize         = Util.dipToPixel(
            APP.getAppContext(),
            42);

    /**
     * Rows added through addExtraItem. They are kept at the head of items and survive setItems,
     * which reinserts them at index 0 of the new list.
     */
    public List<BaseStoreItemBean>              extraItems            = new ArrayList<>();

    /**
     * Field initializers run before the constructor body, so the extension receives this value as
     * its store name. Each horizontal list adapter also gets it as its first page label on bind.
     */
    public String                               defaultTitle          = "书城";

    /**
     * Passed to each horizontal list adapter as its second page label. setFilterKey also forwards
     * it to the extension as its page tag.
     */
    public String                               filterKey             = "";

    /**
     * Chooses the VIP variants of the exposure and click statistics, but only while
     * APP.isVipEnabled() is also true. Horizontal list adapters receive it as their VIP flag.
     */
    public boolean                              vipMode               = false;

    /**
     * Read by formatWeeklyUpdate with indices 0 through 6, so the sign_days array needs at least
     * seven entries.
     */
    public final String[]                       weekDayNames          = APP.getResources().getStringArray(
            R.array.sign_days);

    // RecyclerView 插入动画：记录上次执行动画的 position
    public int                                  lastAnimatedPosition  = -1;

    // RecyclerView 插入动画：是否已完成插入动画
    public boolean                              animationFinished     = false;

    /**
     * When true, animateItem delays each row's fade-in by 20 ms per position.
     */
    public boolean                              staggerAnimation = false;

    /**
     * Used to inflate layouts, build label views, read resources and measure the display for
     * banner heights.
     */
    public FragmentActivity                     activity;

    /**
     * Receives the download request messages built in the book bind helpers. The same handler is
     * given to the superclass and to each horizontal list adapter.
     */
    public Handler                              handler2;

    /**
     * Handles every view type this class does not build itself, and receives the page, source, VIP
     * and filter settings pushed by the setters below.
     */
    public StoreAdapterExtension                extension;

    /**
     * Copied into every BookDownloadBean posted to handler2, and passed to horizontal list
     * adapters on bind.
     */
    public boolean                              feeEnabled;

    public StoreHomePageRVAdapter(FragmentActivity activity, Handler handler2,
                                  String channelName, boolean feeEnabled) {
        super(handler2);
        this.activity = activity;
        this.handler2 = handler2;
        this.channelName = channelName;
        // channelName is assigned before the extension is created, so the extension receives the
        // same name both as a constructor argument and as its channel key. The extension also
        // keeps a reference back to this adapter.
        extension = new StoreAdapterExtension(channelName, this);
        extension.setActivity(activity);
        extension.setChannelKey(channelName);
        extension.setStoreName(defaultTitle);
        this.feeEnabled = feeEnabled;
    }

    /**
     * These static accessors are called from the anonymous click listeners. They read the fields
     * at click time, so a listener sees parameters set after its row was bound.
     */
    public static FromPageParam getFromPageParam(StoreHomePageRVAdapter adapter) {
        return adapter.mFromPageParam;
    }

    public static PageEventParam getPageEventParam(StoreHomePageRVAdapter adapter) {
        return adapter.mPageEventParam;
    }

    public static StoreAdapterExtension getExtension(StoreHomePageRVAdapter adapter) {
        return adapter.extension;
    }

    public static String getChannelName(StoreHomePageRVAdapter adapter) {
        return adapter.channelName;
    }

    public static boolean isVipMode(StoreHomePageRVAdapter adapter) {
        return adapter.vipMode;
    }

    /**
     * Returns the live items list as a raw List, with no copy.
     */
    public static List itemsOf(StoreHomePageRVAdapter adapter) {
        return adapter.items;
    }

    /**
     * Sets the flag and returns the value passed in. animateItem's end listener uses it to stop
     * any further insert animations.
     */
    public static boolean setAnimationFinished(StoreHomePageRVAdapter adapter, boolean animationFinished) {
        adapter.animationFinished = animationFinished;
        return animationFinished;
    }

    @Override
    public int getItemCount() {

        // A null list counts as zero rows, so the RecyclerView can attach before setItems is
        // called.
        return null != items ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        int type = INVALID_TYPE;

        // Out-of-range positions give INVALID_TYPE instead of throwing. bindItemBar relies on this
        // when it looks at position + 1 beyond the last row.
        if (items == null || isItemsEmpty() || position >= items.size()) {
            return type;
        }

        BaseStoreItemBean item = items.get(position);
        // A switch on a String compares with equals after calling hashCode, so a row whose mStyle
        // is null throws NullPointerException here.
        switch (item.mStyle) {
            case "newUserSection":
                // Only newUserSection rows get 52. onCreateViewHolder and onBindViewHolder match
                // the same literal for the new-user block, since it has no named constant.
                type = 52;
                break;
            case "AD_STYLE_SMALL_IMAGE":
                type = SMALL_AD_TYPE;
                break;
            case "SECTION_STYLE_CUSTOM_SINGLE":
                type = CUSTOM_SINGLE_TYPE;
                break;
            case "STYLE_KR_DESC":
                type = KR_DESC_TYPE;
                break;
            case "SECTION_STYLE_CUSTOM_FOUR":
                type = CUSTOM_FOUR_TYPE;
                break;
            case "SECTION_STYLE_CUSTOM_MANY":
                type = CUSTOM_MANY_TYPE;
                break;
            case "SECTION_STYLE_HORIZON":
                type = HORIZON_TYPE;
                break;
            case "AD_STYLE_BIG_IMG":
                type = BIG_AD_TYPE;
                break;
            case "SECTION_STYLE_TEXT":
                type = TEXT_SECTION_TYPE;
                break;
            case "SECTION_STYLE_CUSTOM_SIX_MAXCP":
                type = CUSTOM_SIX_MAXCP_TYPE;
                break;
            case "comment_item_more_reply":
                type = COMMENT_MORE_REPLY_TYPE;
                break;
            case "sps_h1":
                type = SPS_H1_TYPE;
                break;
            case "sps_h2":
                type = SPS_H2_TYPE;
                break;
            case "SECTION_STYLE_SIGLE_BOOK_COMMENT":
                type = SINGLE_BOOK_COMMENT_TYPE;
                break;
            case "NEW_STYLE66":
                type = NEW_STYLE66_TYPE;
                break;
            case "NEW_STYLE67":
                type = NEW_STYLE67_TYPE;
                break;
            case "STYPE_TITLE_BAR_IMAGE":
                type = TITLE_BAR_IMAGE_TYPE;
                break;
            case "comment_bottom":
                type = COMMENT_BOTTOM_TYPE;
                break;
            case "SECTION_STYLE_HORIZON_DISCOUNT":
                type = DISCOUNT_HORIZON_TYPE;
                break;
            case "SECTION_STYLE_SIGLE_BOOK_WEEKLY":
                type = SINGLE_BOOK_WEEKLY_TYPE;
                break;
            // The style strings "13" and "SECTION_STYLE_SINGLE_ROW_VERTICAL" share HORIZON_TYPE
            // with SECTION_STYLE_HORIZON, so all three are shown by the same nested horizontal
            // list.
            case "13":
                type = HORIZON_TYPE;
                break;
            case "15":
                type = STYLE_15_TYPE;
                break;
            case "menu":
                type = MENU_TYPE;
                break;
            case "STYLE_BAR":
                type = BAR_TYPE;
                break;
            case "sps_content":
                type = SPS_CONTENT_TYPE;
                break;
            case "AD_STYLE_TOP_IMAGE":
                type = TOP_AD_TYPE;
                break;
            case "comment_item_reply":
                type = COMMENT_REPLY_TYPE;
                break;
            case "SECTION_STYLE_SINGLE_ROW_VERTICAL":
                type = HORIZON_TYPE;
                break;
            case "comment_item":
                type = COMMENT_ITEM_TYPE;
                break;
            case "comment":
                type = COMMENT_TYPE;
                break;
            case "SECTION_STYLE_CUSTOM_IMAGE":
                type = CUSTOM_IMAGE_TYPE;
                break;
            case "SECTION_STYLE_SINGLE":
                type = SINGLE_SECTION_TYPE;
                break;
            case "SECTION_STYLE_CUSTOM_SIX":
                type = CUSTOM_SIX_TYPE;
                break;
            case "SECTION_STYLE_CUSTOM_TXT":
                type = CUSTOM_TEXT_TYPE;
                break;
            case "SECTION_STYLE_CUSTOM_BC":
                type = CUSTOM_BC_TYPE;
                break;
            case "SECTION_STYLE_CUSTOM_PD":
                type = CUSTOM_PD_TYPE;
                break;
            case "sps_image":
                type = SPS_IMAGE_TYPE;
                break;
            default:
                // 未知样式交给扩展处理
                type = extension.getItemViewType(position);
                break;
        }

        return type;

    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        StoreAdapterExtension storeAdapterExtension = extension;
        // The extension is forwarded the attach so it can set up against the RecyclerView too. The
        // null check is there because the extension field is public and could be cleared.
        if (null != storeAdapterExtension) {
            storeAdapterExtension.onAttachedToRecyclerView(recyclerView);
        }

    }

    /**
     * Stops every registered banner whatever the tab, whereas refreshBanners(String) restarts
     * those whose channel is selected. Both the autoplay flag and the running playback are turned
     * off, so a later refresh decides whether they resume.
     */
    public void pauseBanners() {
        // 必须停掉全部Banner轮播
        if (null != bannerLayouts && !bannerLayouts.isEmpty()) {
            for (BannerLayout layout : bannerLayouts) {
                layout.setAutoPlay(false);
                layout.stopAutoPlay();
            }
        }
    }


    /**
     * Turns a comma list of seven 0/1 flags into a localized update plan. For example,
     * "1,0,1,0,0,0,1" selects indices 0, 2 and 6, giving weekDayNames[1], weekDayNames[3] and
     * weekDayNames[0] joined with 、 and wrapped in update_plan_pre. A null or empty value, or one
     * with no "1", returns "".
     */
    private String formatWeeklyUpdate(String value) {
        boolean haValue = false;
        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isNullText(value)) {
            String[] weelDays = value.split(",");
            for (int index = 0; index < weelDays.length; index++) {
                if ("1".equals(weelDays[index])) {
                    // Index 6 wraps to weekDayNames[0], and indices 0 to 5 shift to 1 to 6.
                    // Entries past the seventh are ignored even when they are "1".
                    if (index == 6) {
                        sb.append("、").append(weekDayNames[0]);
                    } else if (index < 6) {
                        sb.append("、").append(weekDayNames[index + 1]);
                    }
                    haValue = true;
                }
            }
        }
        // substring(1) drops the 、 added in front of the first name. haValue guarantees that at
        // least one name was appended before this runs.
        return haValue ? String.format(APP.getString(R.string.update_plan_pre), sb.toString()
                .substring(1))
                : "";
    }

    /**
     * Clears the weak reference and drops it. From then on the comment click handlers, which call
     * channelViewRef.get(), need setChannelView to be called again first.
     */
    public void clearChannelView() {
        if (channelViewRef != null) {
            channelViewRef.clear();
            channelViewRef = null;
        }
    }

    /**
     * removeAll drops every element of items equal to an extra row, duplicates included. No change
     * notification is sent, so the caller has to notify the RecyclerView.
     */
    public void clearExtraItems() {
        if (items != null) {
            items.removeAll(extraItems);
        }

        extraItems.clear();
    }

    public boolean isItemsEmpty() {
        return null == items || items.isEmpty();
    }

    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With no items every position maps to INVALID_TYPE, so a bare View is returned without
        // asking the extension for a layout.
        if (isItemsEmpty()) {
            return BaseRVHolder.create(activity, new View(
                    activity));
        }

        switch (viewType) {

            case HORIZON_TYPE:
                // The nested horizontal list, its layout manager, snap helper, decoration and
                // adapter are built once per holder. onBindViewHolder only pushes new data into
                // that existing adapter, so recycled holders keep this setup.
                ViewGroup viewGroup = (ViewGroup) activity.getLayoutInflater().inflate(
                        R.layout.store_item_book_horizon,
                        parent, false);
                RecyclerView rv = (RecyclerView) viewGroup.findViewById(R.id.rv_store_item_single_row);
                ExceptionLinearLayoutManager layoutManager = new ExceptionLinearLayoutManager(activity, RecyclerView.HORIZONTAL,
                        false);
                rv.setLayoutManager(layoutManager);

                // Snaps the horizontal list so that the leftmost visible book settles aligned
                // after a fling.
                LeftSnapHelper snapHelper = new LeftSnapHelper();
                snapHelper.attachToRecyclerView(rv);

                StoreItemDecoration decoration = new StoreItemDecoration(5, 0, 5, 20, 10, 10);
                rv.addItemDecoration(decoration);

                // The inner adapter shares handler2 and the extension, so downloads and statistics
                // from the nested books follow the same paths as this adapter's rows.
                rv.setAdapter(new StoreHorBookItemAdapter(activity, handler2, false, extension));
                // Test builds give the list a fixed content description so automated tests can
                // find it.
                if (DebugConfig.autoTestEnabled) {
                    Util.setContentDesc(rv, "bangdan_list");
                }

                return BaseRVHolder.create(activity, viewGroup);

            // New-user block: the row view carries both offset tags set to true, and its
            // horizontal list gets a NewUserBlockAdapter once here. bindNewUserBlock later fills
            // that adapter by casting getAdapter().
            case 52:
                ViewGroup newUserSection = (ViewGroup) activity.getLayoutInflater().inflate(
                        R.layout.store_homepage_new_user_layout, parent, false);
                newUserSection.setTag(R.id.book_store_view_tag_not_need_start_offset, true);
                newUserSection.setTag(R.id.book_store_view_tag_not_need_end_offset, true);
                BaseRVHolder newUserSectionHolder = BaseRVHolder.create(activity, newUserSection);
                NewUserBlockAdapter newUserBlockAdapter = new NewUserBlockAdapter(activity);
                RecyclerView newUserSectionRv = (RecyclerView) newUserSection.findViewById(R.id.rl_new_user_block);
                newUserSectionRv.addItemDecoration(new StoreItemDecoration(10, 0, 0, 0, 15, 15));
                LeftSnapHelper newUserSnapHelper = new LeftSnapHelper();
                newUserSnapHelper.attachToRecyclerView(newUserSectionRv);
                // This layout manager is built from APP.getCurrentContext() rather than the
                // activity field.
                LinearLayoutManager manager = new LinearLayoutManager(APP.getCurrentContext(), LinearLayoutManager.HORIZONTAL, false);
                newUserSectionRv.setLayoutManager(manager);
                newUserSectionRv.setAdapter(newUserBlockAdapter);
                return newUserSectionHolder;

        }

        // Every other view type is inflated and set up by the extension.
        return extension.onCreateViewHolder(parent, viewType);
    }

    /**
     * Binds a section title bar. Only bars whose isMore() is true become clickable, and the click
     * opens the section's full list with a prePageInfo value that depends on what kind of row
     * follows the bar.
     */
    public void bindItemBar(BaseRVHolder holder, int position, StoreItemBarBean bean) {
        holder.setText2(R.id.tv_store_item_bar, bean.mRankName);
        StoreItemBarBean barBean = bean;
        if (bean.isMore()) {

            holder.itemView.setOnClickListener(new ItemClickListener(channelName, position) {
                @Override
                public void onItemClick(View view) {
                    // Clicks that doubleClickFilter rejects are dropped before any statistics or
                    // navigation.
                    if (Util.doubleClickFilter(0L)) {
                        return;
                    }

                    // The prePageInfo kind comes from the view type of the row right below the
                    // bar. For the last row, position + 1 equals items.size(), so getItemViewType
                    // returns INVALID_TYPE and the default manybooks value is used. For example, a
                    // bar above a DISCOUNT_HORIZON_TYPE row with rank id 7 gets
                    // "pp:channel_pt:manybooksdiacount_pi:7".
                    int nextTye = 0;
                    if (position < items.size()) {
                        nextTye = getItemViewType(position + 1);
                    }
                    switch (nextTye) {
                        case SINGLE_SECTION_TYPE:
                            barBean.setPrePageInfo("pp:channel_pt:onebook_pi:" + barBean.mRankID);
                            break;
                        case DISCOUNT_HORIZON_TYPE:
                            barBean.setPrePageInfo("pp:channel_pt:manybooksdiacount_pi:" + barBean.mRankID);
                            break;
                        case NEW_STYLE67_TYPE:
                            barBean.setPrePageInfo("pp:channel_pt:imagetext_pi:" + barBean.mRankID);
                            break;
                        case NEW_STYLE66_TYPE:
                            barBean.setPrePageInfo("pp:channel_pt:imagetextlist_pi:" + barBean.mRankID);
                            break;
                        default:
                            barBean.setPrePageInfo("pp:channel_pt:manybooks_pi:" + barBean.mRankID);
                            break;

                    }

                    // The click is recorded as a "more" button of this block at the bar's adapter
                    // position, using the page and source parameters current at click time.
                    EventTracker.trackEvent(
                            ClickFreqContent.Companion.getClickFreqContent(
                                    getPageEventParam(StoreHomePageRVAdapter.this),
                                    new BlockEventParam(bean.mRankID, bean.mDataPosition, bean.mRankType, ""),
                                    getFromPageParam(StoreHomePageRVAdapter.this),
                                    new ContentParam("more", position, "more", "button")));

                    // Navigation is dispatched as a "title_bar" click before the extension's
                    // legacy more-click tracking runs.
                    StoreNavigator.dispatchStoreItemClick(getChannelName(StoreHomePageRVAdapter.this), "title_bar", barBean);

                    if (getExtension(StoreHomePageRVAdapter.this) != null) {
                        getExtension(StoreHomePageRVAdapter.this).trackMoreClick(bean.mRankType, bean.getRankStyle(), barBean.mPopularCountShow);
                    }


                }
            });

            // The ripple background, the more label and its arrow tinted with the theme color are
            // shown only for bars with a more link. The else branch clears the listener and
            // background so a recycled bar from a more-enabled row does not stay clickable.
            holder.itemView.setBackgroundResource(R.drawable.bg_store_common_item);

            holder.findView(R.id.tv_store_item_more).setVisibility(
                    View.VISIBLE);
            holder.findView(R.id.tv_store_item_more_img).setVisibility(
                    View.VISIBLE);

            ImageView imageView = (ImageView) holder.findView(R.id.tv_store_item_more_img);
            imageView.setImageTintList(ColorStateList.valueOf(APP.getResColor(R.color.app_theme_color)));

        } else {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setBackground(null);

            // INVISIBLE rather than GONE keeps the space of the more label and arrow, so the
            // title's layout is the same with or without them.
            holder.findView(R.id.tv_store_item_more).setVisibility(
                    View.INVISIBLE);
            holder.findView(R.id.tv_store_item_more_img).setVisibility(
                    View.INVISIBLE);
        }
    }

    /** The title row of a countdown block; the extension runs the countdown itself. */
    public void bindActiveTime(BaseRVHolder holder, int position, com.torbedor.read.kt.model.ActiveTimeBean bean) {
        holder.setText2(R.id.tv_store_item_bar, bean.mRankName);
    }

    /**
     * Requires that the holder was created by onCreateViewHolder's type-52 branch, because it
     * casts the nested list's adapter to NewUserBlockAdapter. The block is filled only when there
     * are more than two sections; with two or fewer, the nested adapter and title keep whatever
     * they held before.
     */
    private void bindNewUserBlock(BaseRVHolder holder, BaseStoreItemBean bean, int position) {
        NewUserBean b = (NewUserBean) bean;
        RecyclerView newUserSectionRv = (RecyclerView) holder.findView(R.id.rl_new_user_block);
        NewUserBlockAdapter newUserBlockAdapter = (NewUserBlockAdapter) newUserSectionRv.getAdapter();
        List<NewUserSection> newUserSection = b.getNewUserSection();
        if (newUserSection.size() > 2) {
            // An empty name leaves the layout's title text unchanged, while statistics still
            // receive the raw name.
            if(!TextUtils.isEmpty(b.getName())){
                holder.setText2(R.id.id_new_user_title, b.getName());
            }
            newUserBlockAdapter.setSections(newUserSection, position);
            // A missing id is reported to statistics as "" rather than null.
            String statisticsId = !TextUtils.isEmpty(b.getId()) ? b.getId() : "";
            newUserBlockAdapter.setStatistics(b.getName(), statisticsId);
        }
    }

    /**
     * Removes the first equal occurrence from items and from extraItems. Like clearExtraItems, it
     * does not notify the RecyclerView.
     */
    public void removeItem(BaseStoreItemBean bean) {
        if (items != null) {
            items.remove(bean);
        }

        extraItems.remove(bean);
    }

    /**
     * Binds a trial-read book card: cover, title, chapter count and like info. A click on v_click
     * opens the trial-read page through NativeRouter, and an exposure event is sent on each bind.
     */
    private void bindTrialBook(BaseRVHolder holder, SingleBookEntity entity) {
        ImageView ivCover = (ImageView) holder.findView(com.torbedor.read.storyaholic.R.id.iv_cover);
        ImageUtil.loadImageDefault(ivCover, entity.getCartoonImageUrl());
        holder.setText2(com.torbedor.read.storyaholic.R.id.tv_book_name, entity.getText());
        holder.setText2(R.id.tv_update_to, (String.format(
                APP.getString(R.string.update_to),
                entity.getChapterCount() + "")));
        bindLikeInfo(holder, entity);
        holder.findView(R.id.v_click).setOnClickListener(v -> {
            // 书名可能包含特殊字符，需要编码
            String url;
            try {
                // The book name is URL-encoded because it goes into a query parameter. If encoding
                // throws, url stays null and is still passed to NativeRouter.open.
                url = "native://trialread?id=" + entity.getValue() + "&bookName="
                        + URLEncoder.encode(entity.getText(), "utf-8") + "&bookType=" + entity.getExt().getBookType();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                url = null;
            }
            NativeRouter.open(url, "storeLink");
            // Click and exposure statistics both report a 1-based rank position, mIndexInRank + 1.
            extension.trackClickLegacy(entity.mRankType, entity.getRankStyle(), entity.mPopularCountShow, entity.mIndexInRank + 1, entity.getValue(), entity.getText());
        });
        // Exposure is reported on every bind, so a card that scrolls back into view is reported
        // again.
        extension.trackExposureLegacy(entity.mRankType, entity.getRankStyle(), entity.mPopularCountShow, entity.mIndexInRank + 1, entity.getValue(), entity.getText());
    }

    /**
     * Shows the like count and state on tv_zan_num. When the book has no UserLikeInfo, the view's
     * text, color, drawable and listener are not touched.
     */
    private void bindLikeInfo(BaseRVHolder holder, SingleBookEntity entity) {
        BookExt.UserLikeInfo userLikeInfo = entity.getExt().getUserLikeInfo();
        TextView textView = (TextView) holder.findView(R.id.tv_zan_num);

        if (null != userLikeInfo) {
            textView.setText(String.valueOf(userLikeInfo.count));

            // A liked book shows the theme color and the done icon, and its view is disabled; an
            // unliked one shows gray with the plain icon.
            if (userLikeInfo.isLike) {
                textView.setTextColor(APP.getResColor(R.color.app_theme_color));
                textView.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.icon_zan_done, 0);
                textView.setEnabled(false);
            } else {
                textView.setTextColor(APP.getResColor(R.color.font_gray_999));
                textView.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.icon_zan, 0);
                textView.setEnabled(true);
            }

            // The like is applied optimistically: isLike and count are changed on the bean itself,
            // so a later rebind shows the new state, and the view updates before the request is
            // sent. A second tap returns at the isLike check.
            textView.setOnClickListener(v -> {
                if (userLikeInfo.isLike) {
                    return;
                }
                userLikeInfo.isLike = true;
                textView.setText(String.valueOf(++userLikeInfo.count));
                textView.setTextColor(APP.getResColor(R.color.app_theme_color));
                textView.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.icon_zan_done, 0);

                // A book value that does not parse as an integer leaves id at 0, and the request
                // is still sent with it.
                int id = 0;

                try {
                    id = Integer.parseInt(entity.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The request is enqueued with StoreHomeNoopCallback. Nothing in this method
                // reverts the local like state once it has been set.
                new RechargeService().addBookLike(entity.getValueType(), id)
                        .enqueue(new StoreHomeNoopCallback(this));
            });
        }
    }

    /**
     * The holder's item view is itself the TextView. Its padding, 15dp on three sides and 10dp at
     * the bottom, is reapplied on every bind, and the entity's description is rendered as HTML.
     */
    private void bindDescriptionItem(BaseRVHolder holder, int position, StoreCustomBean.ItemEntity entity) {
        TextView pdTextItemView = (TextView) holder.itemView;
        if (null == pdTextItemView.getLayoutParams()) {
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = layoutParams.leftMargin = Util.dipToPixel(activity, 16.0F);

        }

        pdTextItemView.setPadding(Util.dipToPixel(activity, 15), Util.dipToPixel(activity, 15),
                Util.dipToPixel(activity, 15), Util.dipToPixel(activity, 10));

        // ItemClickListener records the block click first; onItemClick then only navigates.
        pdTextItemView.setOnClickListener(new ItemClickListener(channelName, position) {
            @Override
            public void onItemClick(View view) {
                StoreNavigator.handleEntityClick(getChannelName(StoreHomePageRVAdapter.this), entity);
            }
        });
        pdTextItemView.setText(Html.fromHtml(entity.getExt().getDescription()));
    }

    /**
     * Rebuilds the label row from scratch on every bind. removeAllViews clears the labels of
     * whatever row this recycled view showed before.
     */
    private void bindLabels(BaseRVHolder holder, MenuItemsBean ibean) {
        LinearLayout labelContent = (LinearLayout) holder.findView(R.id.label_content);
        labelContent.removeAllViews();
        for (BaseEntity entity : ibean.mLabels) {
            LinearLayout item = new LinearLayout(activity);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);

            ImageView ivIcon = new ImageView(activity);
            ivIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            TextView tvName = new TextView(activity);
            tvName.setText(entity.getText());
            tvName.setGravity(Gravity.CENTER);

            // Each icon is a fixed labelIconSize square with the name underneath.
            item.addView(ivIcon, labelIconSize, labelIconSize);
            item.addView(tvName);

            ImageUtil.loadImageResId(ivIcon, entity.getImage(), R.drawable.label_default_iv);

            // Width 0 with weight 1 splits the row evenly. For example, four labels each take a
            // quarter of label_content's width.
            labelContent.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,
                    1.0F));

            // Each label navigates with its own entity and sets no prePageInfo, unlike most other
            // click handlers in this class.
            item.setOnClickListener(v -> StoreNavigator.handleEntityClick(channelName, entity));
            item.setBackground(activity.getResources().getDrawable(R.drawable.ripple_rect_bg));
        }
    }

    /**
     * Binds a compact book row: the CommonItemView shows the book, a click navigates with a
     * onebook prePageInfo, and the download button posts its request to handler2.
     */
    private void bindSimpleBook(BaseRVHolder holder, int position,
                                SingleBookEntity entity) {
        final CommonItemView itemView = ((CommonItemView) holder.itemView);
        // These tags put the bound entity, a position kind of 4 and the entity's own position on
        // the view, where code that finds it by tag can read them.
        itemView.setTag(R.id.store_download_object_type, entity);
        itemView.setTag(R.id.store_home_page_position_type, 4);
        itemView.setTag(R.id.store_home_page_position, Integer.valueOf(entity.getPosition()));

        itemView.bindBook(entity);

        itemView.setOnClickListener(new ItemClickListener(channelName, position) {
            @Override
            public void onItemClick(View view) {
                entity.setPrePageInfo("pp:channel_pt:onebook_pi:" + entity.mRankID);
                StoreNavigator.handleEntityClick(channelName, entity);

                String pageId = "home_1_" + channelName;
                String blockId = pageId + "_" + "booklist_" + entity.mRankID;
                BEvent.gaEvent("NativeStoreActivity", pageId, blockId, null);
            }
        });

        // The plain view tag becomes the local file path built from book type and full name.
        final String bookPath = BookFilePath.buildBookPath(
                entity.getExt().getBookType(),
                entity.getExt().getFullName());

        itemView.setTag(bookPath);

        // bindDownloadItem is inherited. The lambda does not download anything itself: it posts a
        // message with what = 1000001 and a BookDownloadBean holding the book id as a string, its
        // type, file name, fee unit and feeEnabled.
        bindDownloadItem(itemView, entity, entity.getExt().getBookType(),
                entity.isDownload(),
                bookPath,
                () -> {
                    Message msg = Message.obtain();
                    msg.what = 1000001;
                    msg.obj = new BookDownloadBean(String.valueOf(entity.getValue()),
                            true,
                            0,
                            entity.getExt().getBookType(),
                            entity.getExt().getFullName(),
                            entity.getExt().getFeeUnit(),
                            feeEnabled);
                    handler2.sendMessage(msg);
                });
        // autoTest
        if (DebugConfig.autoTestEnabled) {
            // Book types 2, 1 and 0 get a readable suffix. Any other type, or a null ext, leaves
            // bt empty, so the description ends in "_".
            String bt = "";
            String desc = "";
            if (entity.getExt() != null) {
                switch (entity.getExt().getBookType()) {
                    case 2:
                        bt = "cartoon";
                        break;
                    case 1:
                        bt = "epub";
                        break;
                    case 0:
                        bt = "ebk3";
                        break;
                }
            }
            desc = entity.getText() + "_" + bt;
            Util.setContentDesc(itemView, desc);
        }
    }

    /**
     * Binds a book card that shows a reader's comment: book info, update plan, rating and
     * commenter avatar, the cover, a download button and click navigation. Images come from the
     * cache when possible, otherwise from an async load guarded by view tags.
     */
    private void bindBookComment(BaseRVHolder holder, int position,
                                 SingleBookEntity entity) {

        SingleCommentItemView singleCommentItemView = ((SingleCommentItemView) holder.itemView);
        boolean isCartoonBook = CartoonUtil.isCartoonBook(entity);
        singleCommentItemView.setCartoon(isCartoonBook);
        // With no ext this path tag is null. When ext exists, the tag is replaced further down by
        // a path built from the book type.
        final String bookPath = entity.getExt() == null ? null : BookFilePath.buildBookPath(
                entity.getValue(),
                entity.getExt().getFullName());

        singleCommentItemView.setTag(bookPath);
        singleCommentItemView.setTag(R.id.store_download_object_type, entity);
        singleCommentItemView.setTag(R.id.store_home_page_position_type, 5);
        singleCommentItemView.setTag(R.id.store_home_page_position, Integer.valueOf(entity.getPosition()));
        singleCommentItemView.setBookID(entity.getValue());
        singleCommentItemView.setBookNameText(entity.getText());
        singleCommentItemView.setUpdateCountText((String.format(
                APP.getString(R.string.update_to),
                entity.getChapterCount() + "")));
        singleCommentItemView.setScore(entity.getScore());

        BookExt ext = entity.getExt();
        if (ext != null) {
            // Ext-dependent fields, including the comment, update plan and download button, are
            // set only when ext is present. Without ext they keep the values of the row this view
            // showed before.
            singleCommentItemView.setCategoryName(ext.getCategoryName() + "  |  ");
            singleCommentItemView.setUpdatePlanText(formatWeeklyUpdate(ext.getWeeklyUpdate()));
            singleCommentItemView.setCornerType(entity.getExt().getCornerType());
            CommentBean comment = ext.getComment();
            if (comment != null) {
                singleCommentItemView.setUserNameText(comment.mUserNick);
                singleCommentItemView.setCommentText(comment.mContent);
                singleCommentItemView.setRatingNum(comment.mVote);
                // The avatar URL is stored on the view before the request starts. The listener
                // shows the bitmap only if the tag still equals the request URL, so a view
                // recycled for another book ignores the late response.
                if (!StringUtils.isNullText(comment.mUserAvatar)) {
                    final String path = FileDownloadConfig.getDownloadFullIconPathHashCode(comment.mUserAvatar);
                    Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(path);
                    singleCommentItemView.setTag(R.id.store_volley_image_avatar_tag, comment.mUserAvatar);
                    if (!BitmapHelper.isBitmapRecycled(bitmap)) {
                        singleCommentItemView.setAvatarBitmap(bitmap);
                    } else {
                        // Resets the avatar before loading, so the previous commenter's picture
                        // does not stay visible while the new one loads.
                        singleCommentItemView.initAvatar();
                        VolleyLoader.getInstance().get(comment.mUserAvatar, path,
                                new ImageListener() {

                                    @Override
                                    public void onErrorResponse(ErrorVolley error) {
                                    }

                                    @Override
                                    public void onResponse(ImageContainer response,
                                                           boolean isImmediate) {
                                        Object tag = singleCommentItemView
                                                .getTag(R.id.store_volley_image_avatar_tag);
                                        if (!BitmapHelper.isBitmapRecycled(response.bitmap)
                                                && null != tag && tag.equals(response
                                                .getRequestUrl())) {
                                            singleCommentItemView.setAvatarBitmap(response
                                                    .getBitmap());
                                        }
                                    }
                                });
                    }
                }
            }
            String bookPath2 = BookFilePath.buildBookPath(
                    ext.getBookType() + "",
                    ext.getFullName());
            singleCommentItemView.setTag(bookPath2);


            bindDownloadItem(singleCommentItemView, entity, ext.getBookType(),
                    entity.isDownload(),
                    bookPath2,
                    () -> {
                        Message msg = Message.obtain();
                        msg.what = 1000001;
                        msg.obj = new BookDownloadBean(String.valueOf(entity.getValue()),
                                true,
                                0,
                                entity.getExt().getBookType(),
                                entity.getExt().getFullName(),
                                entity.getExt().getFeeUnit(),
                                feeEnabled);
                        handler2.sendMessage(msg);
                    });

        }


        // The cover uses a separate tag from the avatar, so the two async loads on the same view
        // cannot accept each other's response.
        final String path = FileDownloadConfig.getDownloadFullIconPathHashCode(entity.getImage());
        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(path);
        singleCommentItemView.setTag(R.id.store_volley_image_tag, entity.getImage());
        if (null != bitmap && !bitmap.isRecycled()) {
            singleCommentItemView.setCoverNoAnimation(bitmap);
        } else {
            // clearCover removes the old cover at once. The later setCover is used only for
            // network responses, while a cached bitmap goes through setCoverNoAnimation.
            singleCommentItemView.clearCover();
            VolleyLoader.getInstance().get(entity.getImage(), path, new ImageListener() {

                @Override
                public void onErrorResponse(ErrorVolley error) {
                }

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    if (!BitmapHelper.isBitmapRecycled(response.bitmap)
                            && null != singleCommentItemView.getTag(R.id.store_volley_image_tag)
                            && singleCommentItemView.getTag(R.id.store_volley_image_tag)
                            .equals(response.getRequestUrl())) {
                        singleCommentItemView.setCover(response.getBitmap());
                    }
                }
            });
        }

        // A single click sends two events: ItemClickListener's home_2 event and this method's
        // home_1 event, both before navigation.
        singleCommentItemView.setOnClickListener(new ItemClickListener(channelName, position) {
            @Override
            public void onItemClick(View view) {
                String pageId = "home_1_" + channelName;
                String blockId = pageId + "_" + "booklist_" + entity.mRankID;

                BEvent.gaEvent("NativeStoreActivity", pageId, blockId, null);
                entity.setPrePageInfo("pp:channel_pt:onebook_pi:" + entity.mRankID);
                StoreNavigator.handleEntityClick(channelName, entity);
            }
        });

        // autoTest
        if (DebugConfig.autoTestEnabled) {
            String bt = "";
            String desc = "";
            if (entity.getExt() != null) {
                switch (entity.getExt().getBookType()) {
                    case 2:
                        bt = "cartoon";
                        break;
                    case 1:
                        bt = "epub";
                        break;
                    case 0:
                        bt = "ebk3";
                        break;
                }
            }
            desc = entity.getText() + "_" + bt;
            Util.setContentDesc(singleCommentItemView, desc);
        }
    }

    /**
     * A weak reference does not keep the channel view from being garbage-collected. Any earlier
     * reference is cleared before the new one is stored.
     */
    public void setChannelView(StoreChannelView channelView) {
        if (channelViewRef != null) {
            channelViewRef.clear();
        }
        channelViewRef = new WeakReference<>(channelView);
    }

    /**
     * The item view is itself the ImageView. A click sets prePageInfo with the parent section's
     * rank id, or an empty suffix when there is no parent, before navigating.
     */
    private void bindCustomImage(BaseRVHolder holder, int position, StoreCustomBean.ItemEntity bean) {
        ImageView imageView = (ImageView) holder.itemView;
        imageView.setOnClickListener(new ItemClickListener(channelName, position) {
            @Override
            public void onItemClick(View view) {
                if (bean != null) {
                    bean.setPrePageInfo("pp:channel_pt:picture_pi:"
                            + (bean.getParentBean() == null ? "" : bean.getParentBean().mRankID));
                }
                StoreNavigator.handleEntityClick(channelName, bean);
            }
        });
        // The placeholder is set first, so a recycled view does not keep showing its previous
        // image while the cache lookup or load runs.
        imageView.setImageResource(R.drawable.img_store_default_custom);

        final String path = FileDownloadConfig.getDownloadFullIconPathHashCode(bean.getImage());
        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(path);
        // The tag holds the image URL, and the async listener shows a response only while the tag
        // still equals that response's request URL.
        imageView.setTag(R.id.store_volley_image_tag, bean.getImage());
        if (null != bitmap && !bitmap.isRecycled()) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(R.drawable.img_store_default_custom);
            VolleyLoader.getInstance().get(bean.getImage(), path, new ImageListener() {

                @Override
                public void onErrorResponse(ErrorVolley error) {
                }

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    if (!BitmapHelper.isBitmapRecycled(response.bitmap)
                            && null != imageView.getTag(R.id.store_volley_image_tag)
                            && imageView.getTag(R.id.store_volley_image_tag)
                            .equals(response.getRequestUrl())) {
                        imageView.setImageBitmap(response.getBitmap());
                    }
                }
            });
        }
    }

    /**
     * The item view is itself the ImageView. A click sets prePageInfo from the bean's value and
     * then navigates.
     */
    private void bindImage(BaseRVHolder holder, int position, StoreImageBean bean) {
        ImageView imageView = (ImageView) holder.itemView;
        // Layout params are created only the first time, with the height from store_image_height,
        // and recycled views keep the ones already set.
        if (null == imageView.getLayoutParams()) {
            imageView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) activity.getResources().getDimension(R.dimen.store_image_height)));
        }

        imageView.setOnClickListener(new ItemClickListener(channelName, position) {
            @Override
            public void onItemClick(View view) {
                if (bean != null) {
                    bean.setPrePageInfo("pp:channel_pt:manybooks_pi:" + bean.getValue());
                }
                StoreNavigator.handleEntityClick(channelName, bean);
            }
        });

        final String path = FileDownloadConfig.getDownloadFullIconPathHashCode(bean.getImageUrl());
        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(path);
        imageView.setTag(R.id.store_volley_image_tag, bean.getImageUrl());
        if (null != bitmap && !bitmap.isRecycled()) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(R.drawable.img_store_default_custom);
            VolleyLoader.getInstance().get(bean.getImageUrl(), path, new ImageListener() {

                @Override
                public void onErrorResponse(ErrorVolley error) {
                }

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    if (!BitmapHelper.isBitmapRecycled(response.bitmap)
                            && null != imageView.getTag(R.id.store_volley_image_tag)
                            && imageView.getTag(R.id.store_volley_image_tag)
                            .equals(response.getRequestUrl())) {
                        imageView.setImageBitmap(response.getBitmap());
                    }
                }
            });
        }
    }

    /**
     * Returns the live list, not a copy, so changes to it skip the removal logic in addExtraItem
     * and clearExtraItems.
     */
    public List<BaseStoreItemBean> getExtraItems() {
        return extraItems;
    }

    /**
     * needClear first drops the old extras from items. Then all extras are removed and reinserted
     * at index 0, which keeps them at the head in insertion order and without duplicates. For
     * example, items [A, B], extras [X] and a new Y give [X, Y, A, B]. No change notification is
     * sent.
     */
    public void addExtraItem(BaseStoreItemBean item, boolean needClear) {
        if (needClear) {
            if (null != items) {
                items.removeAll(extraItems);
            }
            extraItems.clear();
        }
        extraItems.add(item);
        if (null != items && null != extraItems) {
            items.removeAll(extraItems);
            items.addAll(0, extraItems);
        }
    }

    /**
     * Sizes the banner to the screen width and fills it with the ad images. BIG_AD_TYPE rows get
     * the arc and a taller base height. The method ends by reapplying autoplay for the selected
     * tab.
     */
    private void bindTopAd(BaseRVHolder holder, int position, BaseStoreItemBean bean) {
        StoreADBean adBean = (StoreADBean) bean;
        BannerLayout banner = (BannerLayout) holder.itemView;
        Display dis = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        dis.getSize(point);

        int height = (int) activity.getResources().getDimension(R.dimen.store_top_ad_height);
        if (getItemViewType(position) == BIG_AD_TYPE) {
            banner.setShowArc(true);
            height = (int) activity.getResources().getDimension(R.dimen.store_top_big_ad_height);
        }

        // The base height is scaled by the ratio of screen width to the design width, with integer
        // division. For example, a 150 px base height on a 1080 px wide screen with a 360 px
        // design width gives 450 px.
        int realHeight = (height * point.x)
                / (int) activity.getResources().getDimension(R.dimen.store_top_ad_default_width);
        ViewGroup.LayoutParams lp = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                realHeight);
        ((RecyclerView.LayoutParams) lp).setMargins(0, 0, 0, Util.dipToPixel(activity, 3.5f));
        banner.setLayoutParams(lp);

        // An empty ad list hides the banner and installs a listener that does nothing, replacing
        // one left by an earlier bind.
        if (adBean.getItems() == null || adBean.getItems().isEmpty()) {
            banner.setVisibility(View.GONE);
            banner.setOnBannerItemClickListener(position1 -> {
            });
        } else {
            banner.setVisibility(View.VISIBLE);
            banner.setDatas(adBean.getItems());
            banner.setOnBannerItemClickListener(position1 -> {
                // Clicks are resolved against the current adBean list by index, and a null entry
                // is ignored.
                StoreImageBean bean1 = adBean.getItems().get(position1);
                if (null != bean1) {
                    bean1.setPrePageInfo("pp:channel_pt:banner_pi:"+bean.mRankID);
                    StoreNavigator.handleEntityClick(channelName, bean1);
                }
            });
        }
        // Playback is set through refreshBanners, so a banner bound on a channel that is not
        // selected does not autoplay.
        refreshBanners();
    }

    /**
     * Binds the row under a comment's replies. It shows a spinner while a page is loading;
     * otherwise it shows a load-more or no-more label plus a collapse action that removes extra
     * loaded replies back to the first page.
     */
    private void bindMoreReply(BaseRVHolder holder, int position,
                               StoreCommentTypeBean bean) {
        final CommentMoreReplyBean moreReply = bean.mCommentMoreReplyBean;
        TextView showMoreTextView = ((TextView) holder.findView(R.id.more_reply_text));
        TextView showCollapseTextView = ((TextView) holder.findView(R.id.collapse_text));
        FrameLayout commentLoadingLayout = (FrameLayout) holder
                .findView(R.id.comment_loading_layout);
        MaterialProgressBar commentLoadingBar = (MaterialProgressBar) holder
                .findView(R.id.comment_loading_bar);

        if (moreReply.isLoadingMore) {
            showMoreTextView.setVisibility(View.GONE);
            showMoreTextView.setOnClickListener(null);
            showCollapseTextView.setVisibility(View.GONE);
            commentLoadingLayout.setVisibility(View.VISIBLE);
            commentLoadingBar.setVisibility(View.VISIBLE);
        } else {
            showMoreTextView.setVisibility(View.VISIBLE);
            commentLoadingLayout.setVisibility(View.GONE);
            commentLoadingBar.setVisibility(View.GONE);

            // No more pages once page has passed a known pageCount. For example, page 3 with
            // pageCount 2 shows comment_no_more_reply, while a negative pageCount always offers
            // more.
            if (moreReply.pageCount >= 0 && moreReply.page > moreReply.pageCount) {
                showMoreTextView.setText(R.string.comment_no_more_reply);
                showMoreTextView.setOnClickListener(null);
            } else {
                showMoreTextView.setText(R.string.comment_show_more_reply);
                showMoreTextView.setTag(moreReply);
                // The bean is read back from the view tag. It is marked loading and the whole list
                // is refreshed, so this row switches to the spinner before the request starts.
                showMoreTextView.setOnClickListener(v -> {
                    CommentMoreReplyBean moreReplyBean = (CommentMoreReplyBean) v.getTag();
                    moreReplyBean.isLoadingMore = true;
                    notifyDataSetChanged();
                    StoreChannelView channelView = channelViewRef.get();
                    if (null != channelView) {
                        // The channel manager receives the parent comment id, the page to fetch
                        // and position - 1, which is the row just above this one.
                        channelView.getChannelManager().loadCommentInfo(moreReplyBean.parentId,
                                moreReplyBean.page, moreReplyBean.pageSize, position - 1);
                    }
                });

            }

            // At page 2, only the first page has been loaded, so there is nothing to collapse.
            // INVISIBLE keeps the label's space so the row does not shift.
            if (moreReply.page == 2) {
                showCollapseTextView.setVisibility(View.INVISIBLE);
            } else {
                showCollapseTextView.setVisibility(View.VISIBLE);
                showCollapseTextView.setTag(moreReply);
                showCollapseTextView.setOnClickListener(v -> {
                    CommentMoreReplyBean moreReplyBean = (CommentMoreReplyBean) v.getTag();
                    // The search starts near the comment, since each page after the first adds
                    // pageSize rows. For example, position 20, page 4 and pageSize 5 start at 10;
                    // it then walks back to the nearest comment_item row.
                    int start = position - 1;
                    if (moreReplyBean.page > 2 && moreReplyBean.pageSize > 0) {
                        start = position - (moreReplyBean.page - 2) * moreReplyBean.pageSize;
                    }

                    // 向前查找所属的评论
                    for (; start >= 0; start--) {
                        if ("comment_item".equals(items.get(start).mStyle)) {
                            break;
                        }
                    }
                    if (start >= 0) {
                        // Keeps the comment and its first pageSize replies, and removes everything
                        // between them and this row by deleting at the same index. For example, a
                        // comment at 3, pageSize 5 and this row at 14 give removeIndex 9, and five
                        // rows are removed.
                        int removeIndex = start + moreReplyBean.pageSize + 1;
                        for (int j = removeIndex; j < position; j++) {
                            items.remove(removeIndex);
                        }
                        moreReplyBean.resetMoreReply();
                        notifyDataSetChanged();
                    }

                });

            }
        }
    }

    /**
     * Rows that are not PD item entities are left untouched. The view count line is hidden when
     * ext reports an empty count, and description and count are not touched when ext is null.
     */
    private void bindPdItem(BaseRVHolder holder, BaseStoreItemBean bean) {

        if (!(bean instanceof StoreSectionCustomPDBean.ItemEntity)) {
            return;
        }
        StoreSectionCustomPDBean.ItemEntity entity = (StoreSectionCustomPDBean.ItemEntity) bean;

        ImageView ivCover = (ImageView) holder.findView(com.torbedor.read.storyaholic.R.id.iv_cover);
        ImageUtil.loadImageDefault(ivCover, entity.getImage());
        holder.setText2(com.torbedor.read.storyaholic.R.id.tv_title, entity.getText());

        if (null != entity.getExt()) {

            holder.setText2(com.torbedor.read.storyaholic.R.id.tv_desc, entity.getExt().getDescription());
            if (TextUtils.isEmpty(entity.getExt().getViewNum())) {
                holder.findView(R.id.tv_browser_num).setVisibility(View.GONE);
            } else {
                holder.findView(R.id.tv_browser_num).setVisibility(View.VISIBLE);
                holder.setText2(R.id.tv_browser_num,
                        activity.getString(R.string.view_num_browser, entity.getExt().getViewNum()));
            }
        }

        holder.itemView.setOnClickListener(v -> StoreNavigator.handleEntityClick(channelName, entity));

    }

    /**
     * Binds one comment: layout spacing, agree button, text, delete and reply actions, and the
     * avatar. Agree, delete and reply go through the channel view's manager, so channelViewRef
     * must be set while comment rows can be clicked.
     */
    private void bindComment(BaseRVHolder holder, int position,
                             StoreCommentTypeBean bean) {
        final CommentBean commentBean = bean.mCommentBean;

        final BottomLineLinearLayout layout = (BottomLineLinearLayout) holder.itemView;

        // If the next row is a reply, the divider is hidden and the bottom padding is made compact
        // so comment and replies read as one block; otherwise the divider and the normal padding
        // are used. Padding is rewritten only when it differs.
        if (items.size() > position + 1
                && "comment_item_reply".equals(items.get(position + 1).mStyle)) {
            layout.setLineEnable(false);
            if (layout.getPaddingBottom() != compactBottomPadding) {
                layout.setPadding(layout.getPaddingLeft(), layout.getPaddingTop(),
                        layout.getPaddingRight(), compactBottomPadding);
            }
        } else {
            layout.setLineEnable(true);
            if (layout.getPaddingBottom() != commentBottomPadding) {
                layout.setPadding(layout.getPaddingLeft(), layout.getPaddingTop(),
                        layout.getPaddingRight(), commentBottomPadding);
            }
        }

        final AgreeView agreeView = (AgreeView) holder.findView(R.id.comment_agreeview);
        final TextView zan = (TextView) holder.findView(R.id.comment_zan);

        // The agree listener is installed only while the comment can still be agreed with. A tap
        // raises the count on the bean, blocks further agrees, plays the animation and sends
        // likeComment.
        if (commentBean.mIsCanAgree) {
            final View.OnClickListener agreeClickListener = v -> {
                AgreeView agreeView1 = (AgreeView) holder.findView(R.id.comment_agreeview);
                TextView zan1 = (TextView) holder.findView(R.id.comment_zan);
                commentBean.mAgree++;
                commentBean.mIsCanAgree = false;
                agreeView1.setClickable(false);
                zan1.setText(String.valueOf(commentBean.mAgree));
                zan1.setTextColor(APP.getResources().getColor(R.color.md_text_color));
                agreeView1.startAgree();
                StoreChannelView channelView = channelViewRef.get();
                if (null != channelView) {
                    channelView.getChannelManager().likeComment(commentBean.mId);
                }
            };

            holder.findView(R.id.comment_agreeview).setOnClickListener(agreeClickListener);
        }

        // The agree view's state, clickability and count color are reset from mIsCanAgree on every
        // bind, so recycled rows do not carry the previous comment's state.
        agreeView.reset(commentBean.mIsCanAgree);
        agreeView.setClickable(commentBean.mIsCanAgree);
        zan.setTextColor(APP.getResources().getColor(
                commentBean.mIsCanAgree ? R.color.book_detail_comment_text_def
                        : R.color.md_text_color));

        TextView userName = (TextView) holder.findView(R.id.comment_user_name);
        userName.setText(commentBean.mUserNick);
        TextView createText = (TextView) holder.findView(R.id.comment_status);
        createText.setText(Util.getMD(commentBean.mCreateTime));
        TextView context = (TextView) holder.findView(R.id.comment_text);
        // Deleted comments keep their row but show the deleted placeholder text instead of their
        // content.
        context.setText(commentBean.isDeleted()
                ? APP.getString(R.string.comment_is_deleted_text)
                : commentBean.mContent);
        zan.setText(String.valueOf(commentBean.mAgree));
        holder.findView(R.id.comment_ratingbar).setVisibility(View.GONE);

        VipAvatarCircleImageView iconView = (VipAvatarCircleImageView) holder
                .findView(R.id.comment_icon);
        iconView.setImageResource(R.drawable.comment_item_user_icon);
        TextView replyText = (TextView) holder.findView(R.id.comment_reply_text);
        replyText.setText(String.valueOf(commentBean.mReplyAll));

        View deleteView = holder.findView(R.id.comment_delete);

        // Only the signed-in user's own comments that are not deleted get a delete button. The
        // confirmation receives this adapter position.
        if (!commentBean.isDeleted() && commentBean.mUserName != null && commentBean.mUserName
                .equals(Account.getInstance().getUserName())) {
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setOnClickListener(v -> {
                StoreChannelView channelView = channelViewRef.get();
                if (null != channelView) {
                    channelView.getChannelManager().confirmDeleteComment(commentBean.mId, position);
                }
            });
        } else {
            deleteView.setVisibility(View.GONE);
        }

        LinearLayout reply = (LinearLayout) holder.findView(R.id.comment_reply);
        // Replying needs both a live channel view and a passed login check. The comment id is
        // passed as both the root and the replied-to id, with no reply bean.
        reply.setOnClickListener(v -> {
            StoreChannelView channelView = channelViewRef.get();
            if (null != channelView && PopupFlags.checkLogin(APP.getCurrActivity())) {
                channelView.getChannelManager().showReplyWindow(
                        String.format(APP.getString(R.string.comment_reply_window_title),
                                commentBean.mUserNick),
                        commentBean.mId,
                        commentBean.mId,
                        null,
                        position);
            }
        });

        iconView.setVip(commentBean.mIsVip);

        // The placeholder avatar is set before this, and a comment without an avatar URL keeps it.
        // The icon view is looked up again in the listener, and the response is used only if its
        // cache key and the tag still match this path.
        if (!TextUtils.isEmpty(commentBean.mUserAvatar)) {
            final String path = FileDownloadConfig
                    .getDownloadFullIconPathHashCode(commentBean.mUserAvatar);

            iconView.setTag(path);
            VolleyLoader.getInstance().get(commentBean.mUserAvatar, path, new ImageListener() {

                @Override
                public void onErrorResponse(ErrorVolley error) {
                }

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    VipAvatarCircleImageView imageView = ((VipAvatarCircleImageView) holder
                            .findView(R.id.comment_icon));
                    if (!BitmapHelper.isBitmapRecycled(response.bitmap) && response.cacheKey
                            .equals(path)
                            && path.endsWith((String) imageView.getTag())) {
                        imageView.setImageBitmap(response.bitmap);
                    }
                }
            });
        }
    }

    /**
     * Binds a comment card about a book: reader avatar and comment, book cover, name, author and
     * score. Both images start from their placeholders and load asynchronously, each guarded by
     * its own tag.
     */
    private void bindCommentBook(BaseRVHolder holder,
                                 CommentBookBean.CommentBookItemBean item) {

        // Fresh match-parent, wrap-content layout params are set on every bind.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(layoutParams);
        final CircleImageView avatar = (CircleImageView) holder
                .findView(R.id.comment_book_avatar);
        TextView userName = (TextView) holder.findView(R.id.comment_book_username);
        TextView comment = (TextView) holder.findView(R.id.comment_book_comment);
        final ImageView cover = (ImageView) holder.findView(R.id.comment_book_cover);
        TextView bookName = (TextView) holder.findView(R.id.comment_book_bookname);
        TextView author = (TextView) holder.findView(R.id.comment_book_author);
        RatingBar star = (RatingBar) holder.findView(R.id.comment_book_star);
        TextView num = (TextView) holder.findView(R.id.comment_book_num);

        final String path = FileDownloadConfig
                .getDownloadFullIconPathHashCode(item.getUserPortrait());
        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(path);
        avatar.setTag(R.id.store_comment_book_protrait, item.getUserPortrait());
        avatar.setImageResource(R.drawable.profile_default_avatar);
        if (null != bitmap && !bitmap.isRecycled()) {
            avatar.setImageBitmap(bitmap);
        } else {
            VolleyLoader.getInstance().get(item.getUserPortrait(), path, new ImageListener() {

                @Override
                public void onErrorResponse(ErrorVolley error) {
                }

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    if (!BitmapHelper.isBitmapRecycled(response.bitmap)
                            && avatar.getTag(R.id.store_comment_book_protrait) != null
                            && avatar.getTag(R.id.store_comment_book_protrait)
                            .equals(response.getRequestUrl())) {
                        avatar.setImageBitmap(response.getBitmap());
                    }
                }
            });
        }

        userName.setText(item.getUserName());
        comment.setText(item.getUserComment());

        final String path1 = FileDownloadConfig.getDownloadFullIconPathHashCode(item.getCover());
        bitmap = VolleyLoader.getInstance().getCachedBitmap(path1);
        cover.setTag(R.id.store_comment_book_cover, item.getCover());
        cover.setImageResource(R.drawable.store_item_book_default_cover);
        if (null != bitmap && !bitmap.isRecycled()) {
            cover.setImageBitmap(bitmap);
        } else {
            VolleyLoader.getInstance().get(item.getCover(), path1, new ImageListener() {

                @Override
                public void onErrorResponse(ErrorVolley error) {
                }

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    if (!BitmapHelper.isBitmapRecycled(response.bitmap)
                            && cover.getTag(R.id.store_comment_book_cover) != null
                            && cover.getTag(R.id.store_comment_book_cover)
                            .equals(response.getRequestUrl())) {
                        cover.setImageBitmap(response.getBitmap());
                    }
                }
            });
        }
        bookName.setText(item.getBookName());
        author.setText(item.getAuthor());
        // The score is halved for the star bar and shown raw as text. For example, a score of 9
        // shows 4.5 stars and "9".
        star.setRating(item.getScore() / 2f);
        num.setText(String.valueOf(item.getScore()));
    }

    /**
     * Binds one reply under a comment. Spacing depends on the next row, and the text format
     * depends on whether the reply answers the comment or another reply. Delete is offered for the
     * user's own replies, and tapping a row opens a reply to that reply.
     */
    private void bindCommentReply(BaseRVHolder holder, int position,
                                  StoreCommentTypeBean bean) {
        CommentReplyBean reply = bean.mCommentReplyBean;

        BottomLineLinearLayout layout = (BottomLineLinearLayout) holder.itemView;
        // If another reply or the more-replies row follows, the bottom line is inset on the right
        // and padding is removed. The last reply in a thread gets a full-width line and
        // replyBottomPadding.
        if (items.size() > position + 1 && ("comment_item_reply".equals(items.get(
                position + 1).mStyle)
                || "comment_item_more_reply".equals(items.get(position + 1).mStyle))) {
            layout.setLinePaddingRight(replyLinePaddingRight);
            if (layout.getPaddingBottom() != 0) {
                layout.setPadding(0, 0, 0, 0);
            }
        } else {
            layout.setLinePaddingRight(0);
            if (layout.getPaddingBottom() != replyBottomPadding) {
                layout.setPadding(0, 0, 0, replyBottomPadding);
            }
        }

        String txt = null;
        // A reply with no parentId, or one whose parentId equals the comment id, answers the
        // comment directly and shows one name. Otherwise the replied-to nickname is shown as well.
        if (null == reply.parentId || reply.parentId.equals(reply.parentCommentId)) {
            txt = String.format(APP.getString(R.string.comment_reply_name),
                    reply.nickName,
                    reply.isDeleted() ? APP.getString(R.string.comment_is_deleted_text)
                            : reply.content);

        } else {
            txt = String.format(APP.getString(R.string.comment_reply_other_name),
                    reply.nickName,
                    reply.repliedNickName,
                    reply.isDeleted() ? APP.getString(R.string.comment_is_deleted_text)
                            : reply.content);
        }
        TextView userName = (TextView) holder.findView(R.id.reply_content_text);
        // The format strings are parsed as HTML, so markup in them is rendered.
        userName.setText(Html.fromHtml(txt));
        ImageView delte = (ImageView) holder.findView(R.id.comment_reply_delete);
        if (!reply.isDeleted() && reply.userName != null && reply.userName.equals(
                Account.getInstance().getUserName())) {
            delte.setVisibility(View.VISIBLE);
            delte.setOnClickListener(v -> {
                StoreChannelView channelView = channelViewRef.get();
                if (null != channelView) {
                    channelView.getChannelManager().confirmDeleteComment(reply.id, position);
                }
            });
        } else {
            delte.setVisibility(View.GONE);
        }
        // Tapping your own reply does nothing. Otherwise the nearest comment_item above is found,
        // and the reply window opens with the comment id, this reply's id and the bean, anchored
        // at that comment's position.
        holder.findView(R.id.reply_comment_view_layout).setOnClickListener(v -> {
            if (Account.getInstance().getUserName().equals(reply.userName)) {
                return;
            }

            int parentPos = position - 1;
            for (; parentPos >= 0; parentPos--) {
                if ("comment_item".equals(items.get(parentPos).mStyle)) {
                    break;
                }
            }

            // A reply with no comment row above it cannot be answered.
            if (parentPos < 0) {
                return;
            }

            StoreChannelView channelView = channelViewRef.get();

            if (null != channelView && PopupFlags.checkLogin(APP.getCurrActivity())) {
                channelView.getChannelManager().showReplyWindow(
                        String.format(APP.getString(R.string.comment_reply_window_title),
                                reply.nickName),
                        reply.parentCommentId,
                        reply.id,
                        reply,
                        parentPos);
            }

        });
    }

    @Override
    public void onBindViewHolder(final BaseRVHolder holder2, int position) {

        // No items means onCreateViewHolder returned a bare View, so there is nothing to bind.
        if (isItemsEmpty()) {
            return;
        }

        // The last row is tagged as such, except when the app language is Korean.
        if (position == items.size() - 1 && !LocaleHelper.getAppLanguage().startsWith("ko-")) {
            holder2.itemView.setTag(R.id.store_tag_last_view, 0);
        } else {
            holder2.itemView.setTag(R.id.store_tag_last_view, null);
        }

        // Only position 0 is tagged, and only while hideFirstHeadOffset is true.
        if (hideFirstHeadOffset && position == 0) {
            holder2.itemView.setTag(R.id.store_item_hide_head_offset, true);
        }

        BaseStoreItemBean bean = items.get(position);
        // Every row registers block exposure statistics keyed by rank id, position and an event
        // type derived from its rank style. The VIP variant is used only when VIP is enabled and
        // this adapter is in VIP mode.
        String eventType = BookStoreEventModelsKt.StyleTypeToEventType(bean.mRankStyle);
        // Type 51 comes only from the extension. Those rows are cast to BookStoreListModel and
        // also report the rank name, the first entry's ranking rule id (or "none" when empty) and
        // "ranking".
        if (getItemViewType(position) != 51) {
            if (APP.isVipEnabled() && vipMode) {
                VipEventModelsKt.traceExposeGetVipBlock(holder2.itemView,
                        mPageEventParam, new BlockEventParam(bean.mRankID, position, eventType, eventType+"-"+bean.mRankName), mFromPageParam, null, null, null);
            } else {
                BookStoreEventModelsKt.traceExposeGetFreqBlock(holder2.itemView,
                        mPageEventParam, new BlockEventParam(bean.mRankID, position, eventType, eventType+"-"+bean.mRankName), mFromPageParam, null, null, null);
            }
        } else {
            BookStoreListModel model = (BookStoreListModel) bean;
            String rankingRuleId = model.getDatas().size() > 0
                    ? "" + ((BookStoreItemRank) model.getDatas().get(0)).getRankingRuleId() : "none";
            if (APP.isVipEnabled() && vipMode) {
                VipEventModelsKt.traceExposeGetVipBlock(holder2.itemView,
                        mPageEventParam, new BlockEventParam(bean.mRankID, position, eventType, eventType+"-"+bean.mRankName), mFromPageParam, bean.mRankName, rankingRuleId, "ranking");
            } else {
                BookStoreEventModelsKt.traceExposeGetFreqBlock(holder2.itemView,
                        mPageEventParam, new BlockEventParam(bean.mRankID, position, eventType, eventType+"-"+bean.mRankName), mFromPageParam, bean.mRankName, rankingRuleId, "ranking");
            }
        }

        // getItemViewType is recomputed here, so the switch follows the current items. Apart from
        // the horizontal list and the new-user block, binding is left to the extension.
        switch (getItemViewType(position)) {
            case HORIZON_TYPE:
                StoreBookMulItemBean item = (StoreBookMulItemBean) bean;
                RecyclerView rv = (RecyclerView) holder2.findView(R.id.rv_store_item_single_row);
                StoreHorBookItemAdapter adapter = (StoreHorBookItemAdapter) rv.getAdapter();
                // Page labels, VIP flag and statistics parameters are pushed to the nested adapter
                // on every bind, because the holder may have shown another section before.
                adapter.setVipFlag(vipMode);
                adapter.setFirstPage(defaultTitle);
                adapter.setSecondPage(filterKey);
                // Scrolls the reused nested list back to its start, so a new section does not open
                // at the previous section's scroll offset.
                rv.getLayoutManager().scrollToPosition(0);
                adapter.updateData(item, channelName, position, feeEnabled);
                adapter.setFromPageParam(mFromPageParam);

                adapter.setBlockEventParam(
                        new BlockEventParam(bean.mRankID, position, eventType, eventType + "-" + bean.mRankName));
                adapter.setPageEventParam(mPageEventParam);

                // The title bar inside the horizontal row gets its own "more" click, separate from
                // the row-level bar bound by bindItemBar.
                final View bar = holder2.findView(R.id.store_item_title_bar_common);
                TextView tv = (TextView) bar.findViewById(R.id.tv_store_item_bar);
                tv.setText(StringUtils.emptyIfNull(item.mRankName));
                bar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click is dropped when EventThrottle.INSTANCE.isViewClickAllowed()
                        // returns true.
                        if (EventThrottle.INSTANCE.isViewClickAllowed()) {
                            return;
                        }
                        // VIP mode is read through the static accessor at click time, so the
                        // statistics variant follows the adapter's current mode rather than the
                        // mode at bind time.
                        if(APP.isVipEnabled() && StoreHomePageRVAdapter.isVipMode(StoreHomePageRVAdapter.this)){
                            EventTracker.trackEvent(ClickVipFreqContent.Companion.getClickFreqContent(
                                    getPageEventParam(StoreHomePageRVAdapter.this), new BlockEventParam(bean.mRankID, position, eventType, eventType+"-"+bean.mRankName), StoreHomePageRVAdapter.getFromPageParam(StoreHomePageRVAdapter.this),
                                    new ContentParam("more", position, "more", "button")));
                        }
                        else {
                            EventTracker.trackEvent(ClickFreqContent.Companion.getClickFreqContent(
                                    getPageEventParam(StoreHomePageRVAdapter.this), new BlockEventParam(bean.mRankID, position, eventType, eventType+"-"+bean.mRankName), StoreHomePageRVAdapter.getFromPageParam(StoreHomePageRVAdapter.this),
                                    new ContentParam("more", position, "more", "button")));
                        }
                        // Navigation uses the section's own bar bean, not the row bean.
                        StoreNavigator.dispatchStoreItemClick(getChannelName(StoreHomePageRVAdapter.this), "title_bar", item.mBarBean);

                    }
                });
                break;
            case 52:
                bindNewUserBlock(holder2, bean, position);
                break;
            default:
                extension.onBindViewHolder(holder2, position);
                break;
        }
    }

    /**
     * Binds a book row in one of two forms. SINGLE_SECTION_TYPE rows show a cover loaded through
     * the image cache, and other rows hide it and reset the cover animation. The tags, click
     * statistics, prePageInfo and download button are shared by both forms.
     */
    private void bindBookItem(BaseRVHolder holder, int position, SingleBookEntity entity) {

        int itemViewType = getItemViewType(position);

        boolean isFirstItem = (itemViewType == SINGLE_SECTION_TYPE);

        final CommonItemView singleBookItemView = ((CommonItemView) holder.itemView);

        boolean isCartoonBook = CartoonUtil.isCartoonBook(entity);
        singleBookItemView.setCartoon(isCartoonBook);

        final String bookPath = BookFilePath.buildBookPath(
                entity.getValue(),
                entity.getExt().getFullName());

        singleBookItemView.setTag(bookPath);
        singleBookItemView.setTag(R.id.store_download_object_type, entity);
        // The position kind tag is 1 for the cover form and 0 otherwise, next to the entity and
        // its position.
        singleBookItemView.setTag(R.id.store_home_page_position_type, isFirstItem ? 1 : 0);
        singleBookItemView.setTag(R.id.store_home_page_position, Integer.valueOf(entity.getPosition()));
        singleBookItemView.setBookID(entity.getValue());

        singleBookItemView.setAuthorNameText(entity.getExt().getAuthor());
        singleBookItemView.setBookNameText(entity.getText());
        singleBookItemView.setBookDescriptionText(entity.getExt().getDescription());
        singleBookItemView.setIsShowCover(isFirstItem);

        singleBookItemView.setCornerType(entity.getExt().getCornerType());

        singleBookItemView.setRatingNum(entity.getScore());
        // Only mPopularCountShow == 1 shows the hot marker. The popularity count is set in every
        // case.
        singleBookItemView.setShowHot(entity.mPopularCountShow == 1);
        singleBookItemView.setHotCount(entity.getExt().getPopularCount());

        singleBookItemView.setOnClickListener(new ItemClickListener(channelName, position) {
            @Override
            public void onItemClick(View view) {
                String pageId = "home_1_" + channelName;
                String blockId = pageId + "_" + "booklist_" + entity.mRankID;

                BEvent.gaEvent("NativeStoreActivity", pageId, blockId, null);

                // The prePageInfo kind follows the row form: onebook for the cover form,
                // onebooktext otherwise.
                if (isFirstItem) {
                    entity.setPrePageInfo("pp:channel_pt:onebook_pi:" + entity.mRankID);
                } else {
                    entity.setPrePageInfo("pp:channel_pt:onebooktext_pi:" + entity.mRankID);
                }

                EventTracker.trackEvent(ClickFreqContent.Companion.getClickFreqContent(
                        getPageEventParam(StoreHomePageRVAdapter.this), new BlockEventParam(entity.mRankID, position, entity.mRankType, ""), StoreHomePageRVAdapter.getFromPageParam(StoreHomePageRVAdapter.this),
                        new ContentParam(entity.getText(), position, entity.mBookID, "book")));
                StoreNavigator.handleEntityClick(channelName, entity);
            }
        });
        // autoTest
        if (DebugConfig.autoTestEnabled) {
            String bt = "";
            String desc = "";
            if (entity.getExt() != null) {
                switch (entity.getExt().getBookType()) {
                    case 2:
                        bt = "cartoon";
                        break;
                    case 1:
                        bt = "epub";
                        break;
                    case 0:
                        bt = "ebk3";
                        break;
                }
            }
            desc = entity.getText() + "_" + bt;
            Util.setContentDesc(singleBookItemView, desc);
        }


        // A cached bitmap is shown without animation. Otherwise the cover is cleared and a network
        // response is used only while the view's tag still equals its request URL.
        if (isFirstItem) {
            final String path = FileDownloadConfig.getDownloadFullIconPathHashCode(entity.getImage());
            Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(path);
            singleBookItemView.setTag(R.id.store_volley_image_tag, entity.getImage());
            if (null != bitmap && !bitmap.isRecycled()) {
                singleBookItemView.setCoverNoAnimation(bitmap);
            } else {
                singleBookItemView.clearCover();
                VolleyLoader.getInstance().get(entity.getImage(), path, new ImageListener() {

                    @Override
                    public void onErrorResponse(ErrorVolley error) {
                    }

                    @Override
                    public void onResponse(ImageContainer response, boolean isImmediate) {

                        if (!BitmapHelper.isBitmapRecycled(response.bitmap)
                                && null != singleBookItemView.getTag(R.id.store_volley_image_tag)
                                && singleBookItemView.getTag(R.id.store_volley_image_tag)
                                .equals(response.getRequestUrl())) {
                            singleBookItemView.setCover(response.getBitmap());
                        }
                    }
                });
            }
        } else {
            singleBookItemView.resetAnimation();
        }

        // This replaces the earlier value-based path tag with one built from the book type, and
        // that path is also handed to bindDownloadItem.
        String bookPath2 = BookFilePath.buildBookPath(
                entity.getExt().getBookType(),
                entity.getExt().getFullName());
        singleBookItemView.setTag(bookPath2);

        bindDownloadItem(singleBookItemView, entity, entity.getExt().getBookType(),
                entity.isDownload(),
                bookPath2,
                () -> {
                    Message msg = Message.obtain();
                    msg.what = 1000001;
                    msg.obj = new BookDownloadBean(String.valueOf(entity.getValue()),
                            true,
                            0,
                            entity.getExt().getBookType(),
                            entity.getExt().getFullName(),
                            entity.getExt().getFeeUnit(),
                            feeEnabled);
                    handler2.sendMessage(msg);
                });
    }

    /**
     * Reapplies autoplay using the last selected tab, which may still be null if no tab has been
     * set.
     */
    public void refreshBanners() {
        refreshBanners(selectedTab);
    }

    /**
     * Stores the tab and updates every registered banner at once.
     */
    public void setSelectedTab(String selectedTab) {
        this.selectedTab = selectedTab;
        refreshBanners(selectedTab);
    }

    /**
     * Every banner belongs to this adapter's channel. So they all play when channelName equals the
     * tab and all stop otherwise; for example, selecting another channel's tab stops all of them.
     */
    public void refreshBanners(String tab) {
        this.selectedTab = tab;
        // 仅当前频道的Banner自动轮播
        if (null != bannerLayouts && !bannerLayouts.isEmpty()) {
            for (BannerLayout layout : bannerLayouts) {
                if (channelName.equals(tab)) {
                    layout.setAutoPlay(true);
                    layout.startAutoPlay();
                } else {
                    layout.setAutoPlay(false);
                    layout.stopAutoPlay();
                }
            }
        }
    }

    /**
     * The set is created on first use, and adding a banner that is already registered has no
     * effect.
     */
    public void addBanner(BannerLayout view) {
        if (null == bannerLayouts) {
            bannerLayouts = new HashSet<>();
        }

        bannerLayouts.add(view);
    }


    /**
     * The given list becomes items itself, and extraItems is inserted at its front, so the
     * caller's list is modified and must be non-null and mutable. The extension receives the same
     * list.
     */
    public void setItems(List<BaseStoreItemBean> items) {
        this.items = items;
        items.addAll(0, extraItems);
        extension.setItems(items);

        // Notifying the RecyclerView and refreshing exposure tracking are wrapped together, so an
        // exception from either is printed and does not propagate.
        try {
            notifyDataSetChanged();

            ExposureTracker.getInstance().refreshExposure();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // RecyclerView 插入动画
    private void animateItem(final View view, final int position) {
        // Once the first animation has ended, animateItem does nothing more for this adapter.
        if (animationFinished) {
            return;
        }

        // Each position fades in at most once, and only when it is beyond the last animated one.
        // Scrolling back up therefore does not animate again.
        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position;

            view.setAlpha(0);
            // The stagger delay grows with position. For example, position 5 waits 100 ms before a
            // 350 ms fade from transparent to opaque.
            view.animate()
                    .alpha(1)
                    .setStartDelay(staggerAnimation ? (position * 20) : 0L)
                    .setInterpolator(new DecelerateInterpolator(0.8f))
                    .setDuration(350)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Alpha is forced to 1 when the animation ends. Marking the animation
                            // finished here stops later rows from animating.
                            view.setAlpha(1);
                            StoreHomePageRVAdapter.setAnimationFinished(StoreHomePageRVAdapter.this, true);
                        }
                    })
                    .start();
        }
    }

    /**
     * A click listener that first records a block click event for its channel and position, then
     * calls onItemClick.
     */
    public static abstract class ItemClickListener implements View.OnClickListener {

        public int    position = 0;

        public String pageChannel;

        public ItemClickListener(String channelName, int position) {
            this.position = position;
            pageChannel = channelName;
        }

        @Override
        public void onClick(View v) {
            // The block id is 1-based. For example, channel "x" at position 2 logs page "home_2_x"
            // and block "home_2_x_3".
            String pageId = "home_2_" + pageChannel;
            String blockId = pageId + "_" + (position + 1);
            BEvent.gaEvent("NativeStoreActivity", pageId, blockId, null);
            onItemClick(v);
        }

        public abstract void onItemClick(View v);

    }

    /**
     * The key is forwarded to the extension as its page tag. Horizontal lists pick it up as their
     * second page label on their next bind.
     */
    public void setFilterKey(String filterKey) {
        this.filterKey = filterKey;
        extension.setPageTag(filterKey);
    }

    public void setHideFirstHeadOffset(boolean hideFirstHeadOffset) {
        this.hideFirstHeadOffset = hideFirstHeadOffset;
    }

    /**
     * The extension is told first, then the local flag is set. Rows already bound keep their old
     * statistics variant until they are bound again.
     */
    public void setVipMode(boolean vipMode) {
        if (extension != null) {
            extension.setVipOnly(vipMode);
        }
        if (vipMode) {
            this.vipMode = true;
        }else this.vipMode = false;
    }

    public List<BaseStoreItemBean> getItems() {
        return items;
    }
    /**
     * The same parameter object is stored here and forwarded to the extension. Exposure registered
     * at bind time uses whatever value is set then.
     */
    public void setPageEventParam(PageEventParam pageEventParam) {
        mPageEventParam = pageEventParam;
        extension.setPageEventParam(pageEventParam);
    }

    /**
     * Stored and forwarded like the page parameter. Click handlers read it at click time through
     * getFromPageParam.
     */
    public void setFromPageParam(FromPageParam fromPageParam) {
        mFromPageParam = fromPageParam;
        extension.setFromPageParam(fromPageParam);
    }


}
