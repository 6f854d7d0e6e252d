/*
 * Gives typed, named access to the views of the new_sign_layout screen so callers do not look each
 * view up by id themselves. Either inflate overload builds the view tree from the layout and then
 * hands its root to bind. bind finds every child view under that root in a fixed order, checks
 * that none is missing, and passes them all to the constructor, which stores each one in a final
 * field. Callers then read the fields directly, or call getRoot to place the tree in a window or
 * container.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;
import com.torbedor.read.kt.view.NoDataView;
import com.torbedor.read.kt.view.readingprogress.ReadTaskProgressView;

/**
 * Every field is final and set once by the constructor, so a binding belongs to one inflated tree.
 * Inflating again gives a new binding whose fields point at different view objects.
 */
public final class NewSignLayoutBinding implements ViewBinding {
    /**
     * Holds the view that was passed to bind, cast to FrameLayout, and is what getRoot returns.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * Found under R.id.banner_view_id, but the failure message from bind calls this view
     * "bannerViewId", not "bannerView".
     */
    @NonNull
    public final ImageWithDelete bannerView;

    @NonNull
    public final LinearLayout bannerViewLayout;

    @NonNull
    public final AppCompatButton btnReadTask;

    /**
     * Found under R.id.float_image_view_id, and reported by bind as "floatImageViewId" if it is
     * missing.
     */
    @NonNull
    public final ImageWithDelete floatImageView;

    @NonNull
    public final FrameLayout floatImageViewRewarded;

    @NonNull
    public final ImageView floatRewardedClose;

    @NonNull
    public final ImageView ivRewardedId;

    @NonNull
    public final ConstraintLayout layoutContainer;

    @NonNull
    public final FrameLayout layoutInviteFriends;

    @NonNull
    public final FrameLayout layoutInviteGetCash;

    @NonNull
    public final LinearLayout layoutRule;

    @NonNull
    public final LinearLayout layoutTaskHeader;

    @NonNull
    public final LinearLayout layoutTaskListHeader;

    @NonNull
    public final LinearLayout layoutTilteSub;

    @NonNull
    public final LinearLayout layoutTitleBar1;

    @NonNull
    public final LinearLayout layoutVoucher;

    @NonNull
    public final LinearLayout llNewTasks;

    @NonNull
    public final LinearLayout llReadingTask;

    @NonNull
    public final LinearLayout llTasks;

    @NonNull
    public final NoDataView noDataView;

    @NonNull
    public final NestedScrollView nsvContainer;

    @NonNull
    public final LinearLayout otherTaskLayout;

    @NonNull
    public final ReadTaskProgressView rpvReadProgress;

    @NonNull
    public final TextView signItemNumCount;

    @NonNull
    public final TextView signItemNumCountSub;

    @NonNull
    public final LinearLayout signLayoutContent;

    @NonNull
    public final LinearLayout signLayoutContentBottom;

    @NonNull
    public final LinearLayout signLayoutContentTop;

    @NonNull
    public final LinearLayout signedLayoutContent;

    @NonNull
    public final TextView titlebarContent;

    @NonNull
    public final ImageView titlebarImage;

    @NonNull
    public final LinearLayout topContent;

    @NonNull
    public final TextView tvCashInvitationTitle;

    @NonNull
    public final TextView tvReadTaskTitle;

    @NonNull
    public final TextView tvTaskName;

    @NonNull
    public final TextView tvTaskVouchers;

    @NonNull
    public final TextView tvTitileVouchers;

    @NonNull
    public final TextView tvUserIvouchers;

    /**
     * Declared as a plain View, so bind accepts any view type carrying this id; callers that need
     * a subtype must cast it themselves.
     */
    @NonNull
    public final View viewGuideTopContent;

    @NonNull
    public final View welfareTopBg;

    public NewSignLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageWithDelete bannerView,
            @NonNull LinearLayout bannerViewLayout, @NonNull AppCompatButton btnReadTask,
            @NonNull ImageWithDelete floatImageView, @NonNull FrameLayout floatImageViewRewarded,
            @NonNull ImageView floatRewardedClose, @NonNull ImageView ivRewardedId,
            @NonNull ConstraintLayout layoutContainer, @NonNull FrameLayout layoutInviteFriends,
            @NonNull FrameLayout layoutInviteGetCash, @NonNull LinearLayout layoutRule,
            @NonNull LinearLayout layoutTaskHeader, @NonNull LinearLayout layoutTaskListHeader,
            @NonNull LinearLayout layoutTilteSub, @NonNull LinearLayout layoutTitleBar1,
            @NonNull LinearLayout layoutVoucher, @NonNull LinearLayout llNewTasks,
            @NonNull LinearLayout llReadingTask, @NonNull LinearLayout llTasks,
            @NonNull NoDataView noDataView, @NonNull NestedScrollView nsvContainer,
            @NonNull LinearLayout otherTaskLayout, @NonNull ReadTaskProgressView rpvReadProgress,
            @NonNull TextView signItemNumCount, @NonNull TextView signItemNumCountSub,
            @NonNull LinearLayout signLayoutContent, @NonNull LinearLayout signLayoutContentBottom,
            @NonNull LinearLayout signLayoutContentTop, @NonNull LinearLayout signedLayoutContent,
            @NonNull TextView titlebarContent, @NonNull ImageView titlebarImage,
            @NonNull LinearLayout topContent, @NonNull TextView tvCashInvitationTitle,
            @NonNull TextView tvReadTaskTitle, @NonNull TextView tvTaskName,
            @NonNull TextView tvTaskVouchers, @NonNull TextView tvTitileVouchers,
            @NonNull TextView tvUserIvouchers, @NonNull View viewGuideTopContent,
            @NonNull View welfareTopBg) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.bannerViewLayout = bannerViewLayout;
        this.btnReadTask = btnReadTask;
        this.floatImageView = floatImageView;
        this.floatImageViewRewarded = floatImageViewRewarded;
        this.floatRewardedClose = floatRewardedClose;
        this.ivRewardedId = ivRewardedId;
        this.layoutContainer = layoutContainer;
        this.layoutInviteFriends = layoutInviteFriends;
        this.layoutInviteGetCash = layoutInviteGetCash;
        this.layoutRule = layoutRule;
        this.layoutTaskHeader = layoutTaskHeader;
        this.layoutTaskListHeader = layoutTaskListHeader;
        this.layoutTilteSub = layoutTilteSub;
        this.layoutTitleBar1 = layoutTitleBar1;
        this.layoutVoucher = layoutVoucher;
        this.llNewTasks = llNewTasks;
        this.llReadingTask = llReadingTask;
        this.llTasks = llTasks;
        this.noDataView = noDataView;
        this.nsvContainer = nsvContainer;
        this.otherTaskLayout = otherTaskLayout;
        this.rpvReadProgress = rpvReadProgress;
        this.signItemNumCount = signItemNumCount;
        this.signItemNumCountSub = signItemNumCountSub;
        this.signLayoutContent = signLayoutContent;
        this.signLayoutContentBottom = signLayoutContentBottom;
        this.signLayoutContentTop = signLayoutContentTop;
        this.signedLayoutContent = signedLayoutContent;
        this.titlebarContent = titlebarContent;
        this.titlebarImage = titlebarImage;
        this.topContent = topContent;
        this.tvCashInvitationTitle = tvCashInvitationTitle;
        this.tvReadTaskTitle = tvReadTaskTitle;
        this.tvTaskName = tvTaskName;
        this.tvTaskVouchers = tvTaskVouchers;
        this.tvTitileVouchers = tvTitileVouchers;
        this.tvUserIvouchers = tvUserIvouchers;
        this.viewGuideTopContent = viewGuideTopContent;
        this.welfareTopBg = welfareTopBg;
    }

    /**
     * Narrows the ViewBinding return type from View to FrameLayout, so callers can use layout
     * methods without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false). The resulting tree has no parent, and the caller
     * must add getRoot() to a container before it is shown.
     */
    @NonNull
    public static NewSignLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent may be null only when attachToParent is false.
     */
    @NonNull
    public static NewSignLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent but false makes the inflater build layout params suited to that
        // parent without adding the view to it. Attaching is done separately below, so bind always
        // gets the root of the new layout rather than the parent.
        View root = inflater.inflate(R.layout.new_sign_layout, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null, because addView is called on it
            // directly.
            parent.addView(root);
        }
        // Binding happens after any attach step, but the lookups only search inside root, so
        // attaching does not change what is found.
        return bind(root);
    }

    /**
     * Looks up each child view under rootView and stops at the first one that is missing. It
     * succeeds only if every id is present with a compatible type and the root itself is a
     * FrameLayout. Otherwise it throws, so a caller never gets a binding that is only partly
     * filled.
     */
    @NonNull
    public static NewSignLayoutBinding bind(@NonNull View rootView) {
        // Name of the view being looked up, reported if it is missing.
        String missingView;
        // Each failed check breaks out of this labeled block, skipping the return and reaching the
        // throw with missingView still naming that lookup. For example, if btn_read_task is
        // absent, the banner views are found first, missingView is then "btnReadTask", the later
        // lookups never run, and the message ends in "btnReadTask".
        missingId: {
            missingView = "bannerViewId";
            // findViewById searches rootView and all its descendants. Its generic result is cast
            // on assignment, so a view of another class under this id throws ClassCastException
            // here instead of returning null.
            ImageWithDelete bannerView = rootView.findViewById(R.id.banner_view_id);
            if (bannerView == null) {
                break missingId;
            }

            missingView = "bannerViewLayout";
            LinearLayout bannerViewLayout = rootView.findViewById(R.id.banner_view_layout);
            if (bannerViewLayout == null) {
                break missingId;
            }

            missingView = "btnReadTask";
            AppCompatButton btnReadTask = rootView.findViewById(R.id.btn_read_task);
            if (btnReadTask == null) {
                break missingId;
            }

            missingView = "floatImageViewId";
            ImageWithDelete floatImageView = rootView.findViewById(R.id.float_image_view_id);
            if (floatImageView == null) {
                break missingId;
            }

            missingView = "floatImageViewRewarded";
            FrameLayout floatImageViewRewarded = rootView.findViewById(R.id.float_image_view_rewarded);
            if (floatImageViewRewarded == null) {
                break missingId;
            }

            missingView = "floatRewardedClose";
            ImageView floatRewardedClose = rootView.findViewById(R.id.float_rewarded_close);
            if (floatRewardedClose == null) {
                break missingId;
            }

            missingView = "ivRewardedId";
            ImageView ivRewardedId = rootView.findViewById(R.id.iv_rewarded_id);
            if (ivRewardedId == null) {
                break missingId;
            }

            missingView = "layoutContainer";
            // Lookups such as this one check only presence and type, not visibility, so a view
            // that is hidden (View.GONE) in the layout still satisfies the check.
            ConstraintLayout layoutContainer = rootView.findViewById(R.id.layout_container);
            if (layoutContainer == null) {
                break missingId;
            }

            missingView = "layoutInviteFriends";
            FrameLayout layoutInviteFriends = rootView.findViewById(R.id.layout_invite_friends);
            if (layoutInviteFriends == null) {
                break missingId;
            }

            missingView = "layoutInviteGetCash";
            FrameLayout layoutInviteGetCash = rootView.findViewById(R.id.layout_invite_get_cash);
            if (layoutInviteGetCash == null) {
                break missingId;
            }

            missingView = "layoutRule";
            LinearLayout layoutRule = rootView.findViewById(R.id.layout_rule);
            if (layoutRule == null) {
                break missingId;
            }

            missingView = "layoutTaskHeader";
            LinearLayout layoutTaskHeader = rootView.findViewById(R.id.layout_task_header);
            if (layoutTaskHeader == null) {
                break missingId;
            }

            missingView = "layoutTaskListHeader";
            LinearLayout layoutTaskListHeader = rootView.findViewById(R.id.layout_task_list_header);
            if (layoutTaskListHeader == null) {
                break missingId;
            }

            missingView = "layoutTilteSub";
            LinearLayout layoutTilteSub = rootView.findViewById(R.id.layout_tilte_sub);
            if (layoutTilteSub == null) {
                break missingId;
            }

            missingView = "layoutTitleBar1";
            LinearLayout layoutTitleBar1 = rootView.findViewById(R.id.layout_title_bar1);
            if (layoutTitleBar1 == null) {
                break missingId;
            }

            missingView = "layoutVoucher";
            LinearLayout layoutVoucher = rootView.findViewById(R.id.layout_voucher);
            if (layoutVoucher == null) {
                break missingId;
            }

            missingView = "llNewTasks";
            LinearLayout llNewTasks = rootView.findViewById(R.id.ll_new_tasks);
            if (llNewTasks == null) {
                break missingId;
            }

            missingView = "llReadingTask";
            LinearLayout llReadingTask = rootView.findViewById(R.id.ll_reading_task);
            if (llReadingTask == null) {
                break missingId;
            }

            missingView = "llTasks";
            LinearLayout llTasks = rootView.findViewById(R.id.ll_tasks);
            if (llTasks == null) {
                break missingId;
            }

            missingView = "noDataView";
            // NoDataView and the other custom types must be the exact class named, or a subclass
            // of it; a plain layout carrying this id fails the cast on assignment.
            NoDataView noDataView = rootView.findViewById(R.id.no_data_view);
            if (noDataView == null) {
                break missingId;
            }

            missingView = "nsvContainer";
            // This id comes from the com.torbedor.read.storyaholic R class, not this module's
            // R.id, so the view in the layout must carry that id.
            NestedScrollView nsvContainer = rootView.findViewById(com.torbedor.read.storyaholic.R.id.nsv_container);
            if (nsvContainer == null) {
                break missingId;
            }

            missingView = "otherTaskLayout";
            LinearLayout otherTaskLayout = rootView.findViewById(R.id.other_task_layout);
            if (otherTaskLayout == null) {
                break missingId;
            }

            missingView = "rpvReadProgress";
            // Same rule as the other custom views: the view under rpv_read_progress must be a
            // ReadTaskProgressView.
            ReadTaskProgressView rpvReadProgress = rootView.findViewById(R.id.rpv_read_progress);
            if (rpvReadProgress == null) {
                break missingId;
            }

            missingView = "signItemNumCount";
            TextView signItemNumCount = rootView.findViewById(R.id.sign_item_num_count);
            if (signItemNumCount == null) {
                break missingId;
            }

            missingView = "signItemNumCountSub";
            TextView signItemNumCountSub = rootView.findViewById(R.id.sign_item_num_count_sub);
            if (signItemNumCountSub == null) {
                break missingId;
            }

            missingView = "signLayoutContent";
            LinearLayout signLayoutContent = rootView.findViewById(R.id.sign_layout_content);
            if (signLayoutContent == null) {
                break missingId;
            }

            missingView = "signLayoutContentBottom";
            LinearLayout signLayoutContentBottom = rootView.findViewById(R.id.sign_layout_content_bottom);
            if (signLayoutContentBottom == null) {
                break missingId;
            }

            missingView = "signLayoutContentTop";
            LinearLayout signLayoutContentTop = rootView.findViewById(R.id.sign_layout_content_top);
            if (signLayoutContentTop == null) {
                break missingId;
            }

            missingView = "signedLayoutContent";
            LinearLayout signedLayoutContent = rootView.findViewById(R.id.signed_layout_content);
            if (signedLayoutContent == null) {
                break missingId;
            }

            missingView = "titlebarContent";
            TextView titlebarContent = rootView.findViewById(R.id.titlebar_content);
            if (titlebarContent == null) {
                break missingId;
            }

            missingView = "titlebarImage";
            ImageView titlebarImage = rootView.findViewById(R.id.titlebar_image);
            if (titlebarImage == null) {
                break missingId;
            }

            missingView = "topContent";
            LinearLayout topContent = rootView.findViewById(R.id.top_content);
            if (topContent == null) {
                break missingId;
            }

            missingView = "tvCashInvitationTitle";
            TextView tvCashInvitationTitle = rootView.findViewById(R.id.tv_cash_invitation_title);
            if (tvCashInvitationTitle == null) {
                break missingId;
            }

            missingView = "tvReadTaskTitle";
            TextView tvReadTaskTitle = rootView.findViewById(R.id.tv_read_task_title);
            if (tvReadTaskTitle == null) {
                break missingId;
            }

            missingView = "tvTaskName";
            TextView tvTaskName = rootView.findViewById(R.id.tv_task_name);
            if (tvTaskName == null) {
                break missingId;
            }

            missingView = "tvTaskVouchers";
            TextView tvTaskVouchers = rootView.findViewById(R.id.tv_task_vouchers);
            if (tvTaskVouchers == null) {
                break missingId;
            }

            missingView = "tvTitileVouchers";
            TextView tvTitileVouchers = rootView.findViewById(R.id.tv_titile_vouchers);
            if (tvTitileVouchers == null) {
                break missingId;
            }

            missingView = "tvUserIvouchers";
            TextView tvUserIvouchers = rootView.findViewById(R.id.tv_user_ivouchers);
            if (tvUserIvouchers == null) {
                break missingId;
            }

            missingView = "viewGuideTopContent";
            // The two plain View lookups here can only fail by being absent, never by type, since
            // every view is a View.
            View viewGuideTopContent = rootView.findViewById(R.id.view_guide_top_content);
            if (viewGuideTopContent == null) {
                break missingId;
            }

            missingView = "welfareTopBg";
            View welfareTopBg = rootView.findViewById(R.id.welfare_top_bg);
            if (welfareTopBg == null) {
                break missingId;
            }

            // Reached only when all lookups above are non-null. The cast throws ClassCastException
            // if the root of the layout is not a FrameLayout, even though every child was found.
            return new NewSignLayoutBinding((FrameLayout) rootView, bannerView, bannerViewLayout,
                    btnReadTask, floatImageView, floatImageViewRewarded, floatRewardedClose,
                    ivRewardedId, layoutContainer, layoutInviteFriends, layoutInviteGetCash,
                    layoutRule, layoutTaskHeader, layoutTaskListHeader, layoutTilteSub,
                    layoutTitleBar1, layoutVoucher, llNewTasks, llReadingTask, llTasks, noDataView,
                    nsvContainer, otherTaskLayout, rpvReadProgress, signItemNumCount,
                    signItemNumCountSub, signLayoutContent, signLayoutContentBottom,
                    signLayoutContentTop, signedLayoutContent, titlebarContent, titlebarImage,
                    topContent, tvCashInvitationTitle, tvReadTaskTitle, tvTaskName, tvTaskVouchers,
                    tvTitileVouchers, tvUserIvouchers, viewGuideTopContent, welfareTopBg);
        }
        // Reached only through a break, so missingView always holds the name of the first lookup
        // that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
