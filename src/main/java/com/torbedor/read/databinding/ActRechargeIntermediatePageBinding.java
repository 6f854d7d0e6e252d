/*
 * Gives typed access to the views of the act_recharge_intermediate_page layout, whose root is a
 * FrameLayout holding eighteen required children. The inflate overloads build the view tree and
 * pass its root to bind; bind may also be called directly on a tree inflated elsewhere. bind looks
 * up each child by id in a fixed order, stops at the first one that is absent and throws, and
 * otherwise passes all of them to the constructor, which stores them in public final fields that
 * never change afterwards.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;
import com.torbedor.read.kt.view.NoDataView;

public final class ActRechargeIntermediatePageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Found under banner_view_id, the first id bind checks, so its absence is reported ahead of
     * any other missing view.
     */
    @NonNull
    public final ImageWithDelete bannerView;

    @NonNull
    public final AppCompatTextView canGetText;

    @NonNull
    public final ImageView ivFirst;

    @NonNull
    public final LinearLayout layoutActivie;

    @NonNull
    public final FrameLayout llContainer;

    /**
     * Looked up under md_progress, so a missing view is reported as mdProgress rather than by this
     * field's name.
     */
    @NonNull
    public final MaterialProgressBar progressBar;

    @NonNull
    public final NoDataView noDataView;

    @NonNull
    public final LinearLayout paymentMethodRoot;

    /**
     * Looked up under public_top; failures name publicTop.
     */
    @NonNull
    public final ZYTitleBar titleBar;

    @NonNull
    public final LinearLayout rechargeRoot;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Required alongside tabLayout: bind does not choose between the two and fails if either id is
     * absent from the layout.
     */
    @NonNull
    public final TabLayout tabLayoutBelowV90;

    /**
     * Looked up under top_up; failures name topUp.
     */
    @NonNull
    public final MaterialButton topUpButton;

    @NonNull
    public final TextView tvRecharegeFirst;

    @NonNull
    public final TextView tvRecharegeName;

    @NonNull
    public final ZYViewPager viewPager;

    @NonNull
    public final ImageView windStyleClose;

    @NonNull
    public final FrameLayout windStyleTitleRoot;

    /**
     * Only stores its arguments and checks none of them, so the non-null guarantee holds for
     * instances made by bind; code calling this directly must supply non-null views itself.
     * Several parameters share a type (three FrameLayouts, three LinearLayouts, two TabLayouts,
     * two TextViews, two ImageViews), so swapping two of them still compiles but wires fields to
     * the wrong views.
     */
    public ActRechargeIntermediatePageBinding(@NonNull FrameLayout rootLayout, @NonNull ImageWithDelete bannerView, @NonNull AppCompatTextView canGetText, @NonNull ImageView ivFirst, @NonNull LinearLayout layoutActivie, @NonNull FrameLayout llContainer, @NonNull MaterialProgressBar progressBar, @NonNull NoDataView noDataView, @NonNull LinearLayout paymentMethodRoot, @NonNull ZYTitleBar titleBar, @NonNull LinearLayout rechargeRoot, @NonNull TabLayout tabLayout, @NonNull TabLayout tabLayoutBelowV90, @NonNull MaterialButton topUpButton, @NonNull TextView tvRecharegeFirst, @NonNull TextView tvRecharegeName, @NonNull ZYViewPager viewPager, @NonNull ImageView windStyleClose, @NonNull FrameLayout windStyleTitleRoot) {
        this.rootLayout = rootLayout;
        this.bannerView = bannerView;
        this.canGetText = canGetText;
        this.ivFirst = ivFirst;
        this.layoutActivie = layoutActivie;
        this.llContainer = llContainer;
        this.progressBar = progressBar;
        this.noDataView = noDataView;
        this.paymentMethodRoot = paymentMethodRoot;
        this.titleBar = titleBar;
        this.rechargeRoot = rechargeRoot;
        this.tabLayout = tabLayout;
        this.tabLayoutBelowV90 = tabLayoutBelowV90;
        this.topUpButton = topUpButton;
        this.tvRecharegeFirst = tvRecharegeFirst;
        this.tvRecharegeName = tvRecharegeName;
        this.viewPager = viewPager;
        this.windStyleClose = windStyleClose;
        this.windStyleTitleRoot = windStyleTitleRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActRechargeIntermediatePageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is inflated without container layout params and left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActRechargeIntermediatePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so the inflater returns the layout's own root; parent, when
        // given, only supplies layout params, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.act_recharge_intermediate_page, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActRechargeIntermediatePageBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // The checks run in the alphabetical order of their id names, and the first absent view
        // ends the block, so only that one is reported: with both no_data_view and view_pager
        // missing, the error names noDataView.
        missingId:
        {
            id = R.id.banner_view_id;
            // The explicit casts mean a view that exists under the id but has another class fails
            // with ClassCastException, not with the missing-view error below.
            ImageWithDelete bannerView = (ImageWithDelete) rootView.findViewById(id);
            if (bannerView == null) {
                missingId = "bannerViewId";
                break missingId;
            }

            id = R.id.can_get;
            // can_get is found as an AppCompatTextView; failures name canGet, not canGetText.
            AppCompatTextView canGetText = (AppCompatTextView) rootView.findViewById(id);
            if (canGetText == null) {
                missingId = "canGet";
                break missingId;
            }

            id = R.id.iv_first;
            ImageView ivFirst = (ImageView) rootView.findViewById(id);
            if (ivFirst == null) {
                missingId = "ivFirst";
                break missingId;
            }

            id = R.id.layout_activie;
            LinearLayout layoutActivie = (LinearLayout) rootView.findViewById(id);
            if (layoutActivie == null) {
                missingId = "layoutActivie";
                break missingId;
            }

            id = R.id.ll_container;
            FrameLayout llContainer = (FrameLayout) rootView.findViewById(id);
            if (llContainer == null) {
                missingId = "llContainer";
                break missingId;
            }

            id = R.id.md_progress;
            MaterialProgressBar progressBar = (MaterialProgressBar) rootView.findViewById(id);
            if (progressBar == null) {
                missingId = "mdProgress";
                break missingId;
            }

            id = R.id.no_data_view;
            NoDataView noDataView = (NoDataView) rootView.findViewById(id);
            if (noDataView == null) {
                missingId = "noDataView";
                break missingId;
            }

            id = R.id.payment_method_root_id;
            LinearLayout paymentMethodRoot = (LinearLayout) rootView.findViewById(id);
            if (paymentMethodRoot == null) {
                missingId = "paymentMethodRootId";
                break missingId;
            }

            id = R.id.public_top;
            ZYTitleBar titleBar = (ZYTitleBar) rootView.findViewById(id);
            if (titleBar == null) {
                missingId = "publicTop";
                break missingId;
            }

            id = R.id.recharge_root_id;
            LinearLayout rechargeRoot = (LinearLayout) rootView.findViewById(id);
            if (rechargeRoot == null) {
                missingId = "rechargeRootId";
                break missingId;
            }

            // This id is taken from com.torbedor.read.storyaholic.R, not from com.torbedor.read.R
            // like the others. The layout must carry a view under that id, or this lookup reports
            // "tabLayout" as missing.
            id = com.torbedor.read.storyaholic.R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
            if (tabLayout == null) {
                missingId = "tabLayout";
                break missingId;
            }

            id = R.id.tab_layout_below_v90;
            TabLayout tabLayoutBelowV90 = (TabLayout) rootView.findViewById(id);
            if (tabLayoutBelowV90 == null) {
                missingId = "tabLayoutBelowV90";
                break missingId;
            }

            id = R.id.top_up;
            MaterialButton topUpButton = (MaterialButton) rootView.findViewById(id);
            if (topUpButton == null) {
                missingId = "topUp";
                break missingId;
            }

            id = R.id.tv_recharege_first;
            TextView tvRecharegeFirst = (TextView) rootView.findViewById(id);
            if (tvRecharegeFirst == null) {
                missingId = "tvRecharegeFirst";
                break missingId;
            }

            id = R.id.tv_recharege_name;
            TextView tvRecharegeName = (TextView) rootView.findViewById(id);
            if (tvRecharegeName == null) {
                missingId = "tvRecharegeName";
                break missingId;
            }

            id = R.id.view_pager;
            ZYViewPager viewPager = (ZYViewPager) rootView.findViewById(id);
            if (viewPager == null) {
                missingId = "viewPager";
                break missingId;
            }

            id = R.id.wind_style_close;
            ImageView windStyleClose = (ImageView) rootView.findViewById(id);
            if (windStyleClose == null) {
                missingId = "windStyleClose";
                break missingId;
            }

            // Last lookup: a failure here means every other required view was found.
            id = R.id.wind_style_title_root;
            FrameLayout windStyleTitleRoot = (FrameLayout) rootView.findViewById(id);
            if (windStyleTitleRoot == null) {
                missingId = "windStyleTitleRoot";
                break missingId;
            }

            // rootView itself must be a FrameLayout or this cast throws ClassCastException; the
            // arguments follow the constructor's parameter order exactly, which positional
            // matching depends on.
            return new ActRechargeIntermediatePageBinding((FrameLayout) rootView, bannerView,
                    canGetText, ivFirst, layoutActivie, llContainer, progressBar, noDataView,
                    paymentMethodRoot, titleBar, rechargeRoot, tabLayout, tabLayoutBelowV90,
                    topUpButton, tvRecharegeFirst, tvRecharegeName, viewPager, windStyleClose,
                    windStyleTitleRoot);
        }
        // Reached only through a break, so missingId is always assigned here; the message uses the
        // id's camel-cased name, such as mdProgress or publicTop, which can differ from the field
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
