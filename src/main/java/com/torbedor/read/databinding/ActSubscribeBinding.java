/*
 * Binds the act_subscribe layout to typed fields: a title bar, a NestedScrollView with a
 * ConstraintLayout content area, a RecyclerView, ConstraintLayout Flow and Layer helpers, spacers,
 * dividers, text views, a progress bar and a no-data view. inflate creates the tree from
 * R.layout.act_subscribe and passes its root to bind. bind resolves each id in turn, throws
 * NullPointerException at the first missing one, then calls the constructor, which only stores the
 * references. Many fields do not share a name with their id, so the id comments in bind are the
 * mapping to follow when editing the layout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

/**
 * 订阅页 ViewBinding
 * <p>根布局为 {@link android.widget.FrameLayout}。</p>
 */
public final class ActSubscribeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView unSubscribeIcon;
    @NonNull
    public final ZYTitleBar titleBar;
    /**
     * Typed as plain View and filled from status_bar_back, so any view class with that id passes.
     */
    @NonNull
    public final View statusBarBack;
    /**
     * Filled from space_title_id. The androidx.legacy Space takes up layout room without drawing.
     */
    @NonNull
    public final Space titleSpace;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RecyclerView subscribeCardList;
    @NonNull
    public final View subscribeDivider;
    /**
     * A ConstraintLayout Flow helper positions the views it references instead of containing them,
     * so those views remain direct children of the surrounding ConstraintLayout.
     */
    @NonNull
    public final Flow subscribedFlow;
    @NonNull
    public final Space recommendBookTitleTop;
    @NonNull
    public final AppCompatTextView recommendBookTitle;
    @NonNull
    public final Space recommendBookTitleBottom;
    @NonNull
    public final Space recommendBookBottomSpace;
    @NonNull
    public final AppCompatTextView moreText;
    /**
     * A Layer helper applies rotation, scale and translation set on it to every view it references
     * at once, so moving the Layer moves the whole group.
     */
    @NonNull
    public final Layer recommendBookLayer;
    @NonNull
    public final Flow recommendBookFlow;
    @NonNull
    public final View recommendBookDivider;
    @NonNull
    public final AppCompatTextView tipTitleText;
    @NonNull
    public final AppCompatTextView tipContentText;
    @NonNull
    public final Layer tipLayer;
    @NonNull
    public final AppCompatTextView voucherBundleText;
    @NonNull
    public final View tipDivider;
    /**
     * Filled from md_progress. This class only holds it and never shows or hides it.
     */
    @NonNull
    public final MaterialProgressBar progressBar;
    @NonNull
    public final NoDataView noDataView;


    /**
     * Parameters are in alphabetical order of layout id, not field order. They include four Space,
     * four View and five AppCompatTextView slots, so swapping two of the same type compiles and
     * silently binds the wrong views.
     */
    public ActSubscribeBinding(
            @NonNull FrameLayout rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull MaterialProgressBar progressBar,
            @NonNull AppCompatTextView moreText,
            @NonNull NoDataView noDataView,
            @NonNull ZYTitleBar titleBar,
            @NonNull Space recommendBookBottomSpace,
            @NonNull View recommendBookDivider,
            @NonNull Flow recommendBookFlow,
            @NonNull Layer recommendBookLayer,
            @NonNull AppCompatTextView recommendBookTitle,
            @NonNull Space recommendBookTitleBottom,
            @NonNull Space recommendBookTitleTop,
            @NonNull NestedScrollView scrollView,
            @NonNull Space titleSpace,
            @NonNull View statusBarBack,
            @NonNull RecyclerView subscribeCardList,
            @NonNull View subscribeDivider,
            @NonNull Flow subscribedFlow,
            @NonNull AppCompatTextView tipContentText,
            @NonNull View tipDivider,
            @NonNull Layer tipLayer,
            @NonNull AppCompatTextView tipTitleText,
            @NonNull AppCompatImageView unSubscribeIcon,
            @NonNull AppCompatTextView voucherBundleText) {
        this.rootView = rootView;

        this.unSubscribeIcon = unSubscribeIcon;
        this.titleBar = titleBar;
        this.statusBarBack = statusBarBack;
        this.titleSpace = titleSpace;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.subscribeCardList = subscribeCardList;
        this.subscribeDivider = subscribeDivider;
        this.subscribedFlow = subscribedFlow;
        this.recommendBookTitleTop = recommendBookTitleTop;
        this.recommendBookTitle = recommendBookTitle;
        this.recommendBookTitleBottom = recommendBookTitleBottom;
        this.recommendBookBottomSpace = recommendBookBottomSpace;
        this.moreText = moreText;
        this.recommendBookLayer = recommendBookLayer;
        this.recommendBookFlow = recommendBookFlow;
        this.recommendBookDivider = recommendBookDivider;
        this.tipTitleText = tipTitleText;
        this.tipContentText = tipContentText;
        this.tipLayer = tipLayer;
        this.voucherBundleText = voucherBundleText;
        this.tipDivider = tipDivider;
        this.progressBar = progressBar;
        this.noDataView = noDataView;

    }

    /**
     * With no parent, the XML root's layout_ attributes are not turned into LayoutParams, and the
     * caller must attach the returned root itself.
     */
    @NonNull
    public static ActSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches. A given parent only shapes the LayoutParams, and attachToParent
     * true requires that parent to be non-null for addView.
     */
    @NonNull
    public static ActSubscribeBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_subscribe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, a root already added through attachToParent stays in the parent.
        return bind(root);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run alphabetically by id, and the first absent id ends the call. Messages give a
     * camel-case form of the id rather than the field name. For example, space_title_id is
     * reported as spaceTitleId while the view lands in titleSpace, and subscribe_card_container as
     * subscribeCardContainer for subscribeCardList.
     */
    @NonNull
    public static ActSubscribeBinding bind(@NonNull View root) {
        // id: content_root
        ConstraintLayout contentRoot = root.findViewById(R.id.content_root);
        if (contentRoot == null) {
            throw new NullPointerException("Missing required view with ID: " + "contentRoot");
        }
        // id: md_progress
        MaterialProgressBar mdProgress = root.findViewById(R.id.md_progress);
        // Stored as progressBar but reported as mdProgress.
        if (mdProgress == null) {
            throw new NullPointerException("Missing required view with ID: " + "mdProgress");
        }
        // id: more_id
        AppCompatTextView moreId = root.findViewById(R.id.more_id);

        // The view with id more_id ends up in moreText.
        if (moreId == null) {
            throw new NullPointerException("Missing required view with ID: " + "moreId");
        }
        // id: no_data_view
        NoDataView noDataView = root.findViewById(R.id.no_data_view);
        if (noDataView == null) {
            throw new NullPointerException("Missing required view with ID: " + "noDataView");
        }
        // id: public_top
        ZYTitleBar publicTop = root.findViewById(R.id.public_top);
        // The title bar's id is public_top, and it is stored as titleBar.
        if (publicTop == null) {
            throw new NullPointerException("Missing required view with ID: " + "publicTop");
        }
        // id: recommend_book_bottom
        Space recommendBookBottom = root.findViewById(R.id.recommend_book_bottom);
        if (recommendBookBottom == null) {
            throw new NullPointerException("Missing required view with ID: " + "recommendBookBottom");
        }
        // id: recommend_book_divider
        View recommendBookDivider = root.findViewById(R.id.recommend_book_divider);
        if (recommendBookDivider == null) {
            throw new NullPointerException("Missing required view with ID: " + "recommendBookDivider");
        }
        // id: recommend_book_flow
        Flow recommendBookFlow = root.findViewById(R.id.recommend_book_flow);
        if (recommendBookFlow == null) {
            throw new NullPointerException("Missing required view with ID: " + "recommendBookFlow");
        }
        // id: recommend_book_layer
        Layer recommendBookLayer = root.findViewById(R.id.recommend_book_layer);
        if (recommendBookLayer == null) {
            throw new NullPointerException("Missing required view with ID: " + "recommendBookLayer");
        }
        // id: recommend_book_title
        AppCompatTextView recommendBookTitle = root.findViewById(R.id.recommend_book_title);
        if (recommendBookTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + "recommendBookTitle");
        }
        // id: recommend_book_title_bottom
        Space recommendBookTitleBottom = root.findViewById(R.id.recommend_book_title_bottom);
        if (recommendBookTitleBottom == null) {
            throw new NullPointerException("Missing required view with ID: " + "recommendBookTitleBottom");
        }
        // id: recommend_book_title_top
        Space recommendBookTitleTop = root.findViewById(R.id.recommend_book_title_top);
        if (recommendBookTitleTop == null) {
            throw new NullPointerException("Missing required view with ID: " + "recommendBookTitleTop");
        }
        // id: scroll_id
        NestedScrollView scrollId = root.findViewById(R.id.scroll_id);
        // scroll_id becomes scrollView.
        if (scrollId == null) {
            throw new NullPointerException("Missing required view with ID: " + "scrollId");
        }
        // id: space_title_id
        Space spaceTitle = root.findViewById(R.id.space_title_id);
        if (spaceTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + "spaceTitleId");
        }
        // id: status_bar_back
        View statusBarBackView = root.findViewById(R.id.status_bar_back);
        if (statusBarBackView == null) {
            throw new NullPointerException("Missing required view with ID: " + "statusBarBack");
        }
        // id: subscribe_card_container
        RecyclerView subscribeCardContainer = root.findViewById(R.id.subscribe_card_container);
        // Stored as subscribeCardList. This class attaches no adapter, so the list shows no items
        // until a caller provides one.
        if (subscribeCardContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + "subscribeCardContainer");
        }
        // id: subscribe_divider
        View subscribeDivider = root.findViewById(R.id.subscribe_divider);
        if (subscribeDivider == null) {
            throw new NullPointerException("Missing required view with ID: " + "subscribeDivider");
        }
        // id: subscribed_flow
        Flow subscribedFlow = root.findViewById(R.id.subscribed_flow);
        if (subscribedFlow == null) {
            throw new NullPointerException("Missing required view with ID: " + "subscribedFlow");
        }
        // id: tip_content
        AppCompatTextView tipContent = root.findViewById(R.id.tip_content);
        if (tipContent == null) {
            throw new NullPointerException("Missing required view with ID: " + "tipContent");
        }
        // tip_divider
        View tipDivider = root.findViewById(R.id.tip_divider);
        if (tipDivider == null) {
            throw new NullPointerException("Missing required view with ID: " + "tipDivider");
        }
        // id: tip_layer
        Layer tipLayer = root.findViewById(R.id.tip_layer);
        if (tipLayer == null) {
            throw new NullPointerException("Missing required view with ID: " + "tipLayer");
        }
        // id: tip_title
        AppCompatTextView tipTitle = root.findViewById(R.id.tip_title);
        if (tipTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + "tipTitle");
        }
        // id: un_subscribe_bg_icon
        AppCompatImageView unSubscribeBgIcon = root.findViewById(R.id.un_subscribe_bg_icon);
        // The icon from un_subscribe_bg_icon is stored as unSubscribeIcon.
        if (unSubscribeBgIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + "unSubscribeBgIcon");
        }
        // id: voucher_bundle
        AppCompatTextView voucherBundle = root.findViewById(R.id.voucher_bundle);
        // voucher_bundle fills voucherBundleText, the last of the twenty-four lookups.
        if (voucherBundle == null) {
            throw new NullPointerException("Missing required view with ID: " + "voucherBundle");
        }
        // Arguments must follow the constructor's parameter list, not the field list. The
        // FrameLayout cast throws ClassCastException if the top element of act_subscribe is
        // another class, and it is reached only after all twenty-four lookups have passed.
        return new ActSubscribeBinding(
                (FrameLayout) root,
                contentRoot,
                mdProgress,
                moreId,
                noDataView,
                publicTop,
                recommendBookBottom,
                recommendBookDivider,
                recommendBookFlow,
                recommendBookLayer,
                recommendBookTitle,
                recommendBookTitleBottom,
                recommendBookTitleTop,
                scrollId,
                spaceTitle,
                statusBarBackView,
                subscribeCardContainer,
                subscribeDivider,
                subscribedFlow,
                tipContent,
                tipDivider,
                tipLayer,
                tipTitle,
                unSubscribeBgIcon,
                voucherBundle);
    }

}
