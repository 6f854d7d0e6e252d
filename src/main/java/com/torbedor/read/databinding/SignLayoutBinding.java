/*
 * Gives typed access to the views of the sign_layout resource, whose root is a FrameLayout holding
 * a refresh layout, a scroll view, a task list, two ImageWithDelete views and a network-error
 * text. The inflate overloads inflate the layout and pass its root to bind. bind looks up twelve
 * children in a fixed order, mixing ids from this module's R with two ids from another R class. It
 * throws for the first absent view or builds the instance through the constructor, which only
 * stores them.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.read.R;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;

public final class SignLayoutBinding implements ViewBinding {
    /**
     * bind casts the view it is given to FrameLayout only after all twelve lookups succeed.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * Bound from R.id.banner_view_id, so an absent banner is reported as bannerViewId.
     * floatImageView follows the same pattern with floatImageViewId.
     */
    @NonNull
    public final ImageWithDelete bannerView;

    @NonNull
    public final ImageWithDelete floatImageView;

    @NonNull
    public final ConstraintLayout layoutContainer;

    @NonNull
    public final LinearLayout llTasks;

    /**
     * Its id is taken from com.torbedor.read.storyaholic.R, so the layout must use that resource's
     * id for this view to be found.
     */
    @NonNull
    public final NestedScrollView nsvContainer;

    @NonNull
    public final ZYSwipeRefreshLayout refresh;

    @NonNull
    public final LinearLayout signItemContent;

    @NonNull
    public final TextView signItemNumCount;

    @NonNull
    public final AppCompatTextView signView;

    @NonNull
    public final LinearLayout topContent;

    @NonNull
    public final AppCompatTextView tvNetError;

    /**
     * Typed as plain View, so any view class carrying R.id.v_bg passes the lookup, and callers get
     * only View methods without a cast.
     */
    @NonNull
    public final View vBg;

    /**
     * Stores the thirteen arguments without checks. Two ImageWithDelete and two AppCompatTextView
     * parameters sit side by side, so swapping either pair compiles but wires the wrong view.
     */
    public SignLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageWithDelete bannerView,
            @NonNull ImageWithDelete floatImageView, @NonNull ConstraintLayout layoutContainer,
            @NonNull LinearLayout llTasks, @NonNull NestedScrollView nsvContainer,
            @NonNull ZYSwipeRefreshLayout refresh, @NonNull LinearLayout signItemContent,
            @NonNull TextView signItemNumCount, @NonNull AppCompatTextView signView,
            @NonNull LinearLayout topContent, @NonNull AppCompatTextView tvNetError,
            @NonNull View vBg) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.floatImageView = floatImageView;
        this.layoutContainer = layoutContainer;
        this.llTasks = llTasks;
        this.nsvContainer = nsvContainer;
        this.refresh = refresh;
        this.signItemContent = signItemContent;
        this.signItemNumCount = signItemNumCount;
        this.signView = signView;
        this.topContent = topContent;
        this.tvNetError = tvNetError;
        this.vBg = vBg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, only shapes LayoutParams during inflation. The root is attached
     * afterwards, so attachToParent true needs a non-null parent, and a bind failure leaves the
     * view attached.
     */
    @NonNull
    public static SignLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sign_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks views in declaration order. The first absent one ends the search, so when several are
     * absent only the earliest is named.
     */
    @NonNull
    public static SignLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records the name of the view it needs; a failed lookup breaks out to the throw.
        int id;
        String missingId;
        missingId: {
            id = R.id.banner_view_id;
            missingId = "bannerViewId";
            ImageWithDelete bannerView = rootView.findViewById(id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.float_image_view_id;
            missingId = "floatImageViewId";
            ImageWithDelete floatImageView = rootView.findViewById(id);
            if (floatImageView == null) {
                break missingId;
            }

            id = R.id.layout_container;
            missingId = "layoutContainer";
            ConstraintLayout layoutContainer = rootView.findViewById(id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = R.id.ll_tasks;
            missingId = "llTasks";
            LinearLayout llTasks = rootView.findViewById(id);
            if (llTasks == null) {
                break missingId;
            }

            // This id and tv_net_error come from com.torbedor.read.storyaholic.R rather than this
            // module's R. The inflated views must carry the value defined there, or the lookup
            // returns null and bind throws.
            id = com.torbedor.read.storyaholic.R.id.nsv_container;
            missingId = "nsvContainer";
            NestedScrollView nsvContainer = rootView.findViewById(id);
            if (nsvContainer == null) {
                break missingId;
            }

            // The found view must be a ZYSwipeRefreshLayout or a subclass of it. Another class
            // with this id throws ClassCastException at this assignment rather than reaching the
            // missing-view path.
            id = R.id.refresh;
            missingId = "refresh";
            ZYSwipeRefreshLayout refresh = rootView.findViewById(id);
            if (refresh == null) {
                break missingId;
            }

            id = R.id.sign_item_content;
            missingId = "signItemContent";
            LinearLayout signItemContent = rootView.findViewById(id);
            if (signItemContent == null) {
                break missingId;
            }

            id = R.id.sign_item_num_count;
            missingId = "signItemNumCount";
            TextView signItemNumCount = rootView.findViewById(id);
            if (signItemNumCount == null) {
                break missingId;
            }

            id = R.id.sign_view;
            missingId = "signView";
            AppCompatTextView signView = rootView.findViewById(id);
            if (signView == null) {
                break missingId;
            }

            id = R.id.top_content;
            missingId = "topContent";
            LinearLayout topContent = rootView.findViewById(id);
            if (topContent == null) {
                break missingId;
            }

            id = com.torbedor.read.storyaholic.R.id.tv_net_error;
            missingId = "tvNetError";
            AppCompatTextView tvNetError = rootView.findViewById(id);
            if (tvNetError == null) {
                break missingId;
            }

            id = R.id.v_bg;
            missingId = "vBg";
            View vBg = rootView.findViewById(id);
            if (vBg == null) {
                break missingId;
            }

            // Reached only after all twelve lookups returned views; the FrameLayout cast of the
            // root happens here, last.
            return new SignLayoutBinding((FrameLayout) rootView, bannerView, floatImageView,
                layoutContainer, llTasks, nsvContainer, refresh, signItemContent, signItemNumCount,
                signView, topContent, tvNetError, vBg);
        }
        // The message carries the name assigned before the failed lookup. For example, an absent
        // background view yields "Missing required view with ID: vBg".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
