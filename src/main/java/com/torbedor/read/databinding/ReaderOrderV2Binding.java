/*
 * Wraps the views of the reader_order_v2 layout in a set of final fields, so callers can reach
 * each child without looking it up again. inflate builds the view tree from the layout and passes
 * its root to bind. bind finds the 32 child views by id in a fixed order and stops at the first
 * one it cannot find, throwing an exception that names it. When every lookup succeeds, bind hands
 * the root and all children to the constructor, and getRoot later returns that root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.ui.extension.view.SmoothCheckBox;
import com.torbedor.read.R;

/**
 * Instances come only from bind, directly or through inflate, so every field refers to a view
 * inside the tree whose root is rootView.
 */
public final class ReaderOrderV2Binding implements ViewBinding {

    /**
     * The same object bind received, cast to ConstraintLayout, so the layout's top element must be
     * a ConstraintLayout or bind fails with a ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnAction;

    @NonNull
    public final MaterialButton btnBatch;

    @NonNull
    public final SmoothCheckBox cbAuto;

    @NonNull
    public final ConstraintLayout chargeList;

    /**
     * A ConstraintLayout helper that positions the views it references; it is looked up like any
     * other view and has to be present.
     */
    @NonNull
    public final Flow flowGroup;

    /**
     * Group is a ConstraintLayout helper whose visibility is applied to every view it references,
     * so hiding gpCoupon hides all of them at once.
     */
    @NonNull
    public final Group gpCoupon;

    /**
     * Layer is a ConstraintLayout helper that applies its transforms and background across the
     * views it references, even though its name starts with gp like the Group fields.
     */
    @NonNull
    public final Layer gpPaymentWay;

    @NonNull
    public final Group gpRecharge;

    @NonNull
    public final AppCompatImageView ivLock;

    @NonNull
    public final Layer layerAutoBuy;

    @NonNull
    public final Layer layerMain;

    @NonNull
    public final ConstraintLayout llContainer;

    @NonNull
    public final AppCompatTextView newbieTip;

    @NonNull
    public final NestedScrollView nsvContainer;

    @NonNull
    public final TextView paymentMethodTitle;

    @NonNull
    public final LinearLayoutCompat paymentMethods;

    @NonNull
    public final HorizontalScrollView paymentTabLayout;

    @NonNull
    public final AppCompatImageView topUpCardCheck;

    @NonNull
    public final AppCompatTextView topUpCardTip;

    @NonNull
    public final AppCompatTextView tvAutoBuy;

    @NonNull
    public final AppCompatTextView tvBalance;

    @NonNull
    public final AppCompatTextView tvCanGet;

    @NonNull
    public final AppCompatTextView tvChargeLoading;

    @NonNull
    public final TextView tvChargeTitle;

    @NonNull
    public final AppCompatTextView tvCoupon;

    @NonNull
    public final AppCompatTextView tvDeletePrice;

    @NonNull
    public final AppCompatTextView tvLabelCoupon;

    @NonNull
    public final AppCompatTextView tvPrice;

    @NonNull
    public final Layer useTopup;

    @NonNull
    public final View vLine;

    @NonNull
    public final View vMask1;

    @NonNull
    public final View vMask2;

    public ReaderOrderV2Binding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnAction,
            @NonNull MaterialButton btnBatch, @NonNull SmoothCheckBox cbAuto,
            @NonNull ConstraintLayout chargeList, @NonNull Flow flowGroup, @NonNull Group gpCoupon,
            @NonNull Layer gpPaymentWay, @NonNull Group gpRecharge, @NonNull AppCompatImageView ivLock,
            @NonNull Layer layerAutoBuy, @NonNull Layer layerMain, @NonNull ConstraintLayout llContainer,
            @NonNull AppCompatTextView newbieTip, @NonNull NestedScrollView nsvContainer, @NonNull TextView paymentMethodTitle,
            @NonNull LinearLayoutCompat paymentMethods, @NonNull HorizontalScrollView paymentTabLayout,
            @NonNull AppCompatImageView topUpCardCheck, @NonNull AppCompatTextView topUpCardTip,
            @NonNull AppCompatTextView tvAutoBuy, @NonNull AppCompatTextView tvBalance,
            @NonNull AppCompatTextView tvCanGet, @NonNull AppCompatTextView tvChargeLoading, @NonNull TextView tvChargeTitle,
            @NonNull AppCompatTextView tvCoupon, @NonNull AppCompatTextView tvDeletePrice,
            @NonNull AppCompatTextView tvLabelCoupon, @NonNull AppCompatTextView tvPrice, @NonNull Layer useTopup,
            @NonNull View vLine, @NonNull View vMask1, @NonNull View vMask2) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.btnBatch = btnBatch;
        this.cbAuto = cbAuto;
        this.chargeList = chargeList;
        this.flowGroup = flowGroup;
        this.gpCoupon = gpCoupon;
        this.gpPaymentWay = gpPaymentWay;
        this.gpRecharge = gpRecharge;
        this.ivLock = ivLock;
        this.layerAutoBuy = layerAutoBuy;
        this.layerMain = layerMain;
        this.llContainer = llContainer;
        this.newbieTip = newbieTip;
        this.nsvContainer = nsvContainer;
        this.paymentMethodTitle = paymentMethodTitle;
        this.paymentMethods = paymentMethods;
        this.paymentTabLayout = paymentTabLayout;
        this.topUpCardCheck = topUpCardCheck;
        this.topUpCardTip = topUpCardTip;
        this.tvAutoBuy = tvAutoBuy;
        this.tvBalance = tvBalance;
        this.tvCanGet = tvCanGet;
        this.tvChargeLoading = tvChargeLoading;
        this.tvChargeTitle = tvChargeTitle;
        this.tvCoupon = tvCoupon;
        this.tvDeletePrice = tvDeletePrice;
        this.tvLabelCoupon = tvLabelCoupon;
        this.tvPrice = tvPrice;
        this.useTopup = useTopup;
        this.vLine = vLine;
        this.vMask1 = vMask1;
        this.vMask2 = vMask2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the layout's top view, which is what a caller adds to a window or parent.
        return rootView;
    }

    @NonNull
    public static ReaderOrderV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with false means no parent layout params are applied to the root
        // and nothing gets attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReaderOrderV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attach false, because inflating with true returns the
        // parent instead of the layout's root, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.reader_order_v2, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, otherwise this call throws a
            // NullPointerException. The root is added only after inflation finishes, so the
            // parent's layout params still come from the inflate call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReaderOrderV2Binding bind(@NonNull View rootView) {
        // Every view is required; the first one missing is named in the exception.
        int id;
        // Set just before each break, so it always holds a value when control reaches the throw
        // after the block.
        String missingName;
        // Each failed lookup breaks out of this labelled block to the throw below, while success
        // leaves through the return inside it. Lookups run in order, so if both btn_batch and
        // v_line were missing, only btnBatch would be reported.
        missingId: {
            // This id is taken from com.torbedor.read.storyaholic.R, not the imported R. The
            // lookup only succeeds if that constant equals the id assigned in the inflated layout.
            id = com.torbedor.read.storyaholic.R.id.btn_action;
            MaterialButton btnAction = rootView.findViewById(id);
            if (btnAction == null) {
                missingName = "btnAction";
                break missingId;
            }

            // This id and the rest of the ids come from the imported R, except nsv_container
            // further down.
            id = R.id.btn_batch;
            MaterialButton btnBatch = rootView.findViewById(id);
            if (btnBatch == null) {
                missingName = "btnBatch";
                break missingId;
            }

            // findViewById infers its return type from the variable, so a view that exists but has
            // a different class fails here with a ClassCastException instead of the missing-view
            // exception.
            id = R.id.cb_auto;
            SmoothCheckBox cbAuto = rootView.findViewById(id);
            if (cbAuto == null) {
                missingName = "cbAuto";
                break missingId;
            }

            // chargeList is a ConstraintLayout nested under the root; findViewById searches the
            // whole subtree, so nesting depth does not matter.
            id = R.id.charge_list;
            ConstraintLayout chargeList = rootView.findViewById(id);
            if (chargeList == null) {
                missingName = "chargeList";
                break missingId;
            }

            id = R.id.flow_group;
            Flow flowGroup = rootView.findViewById(id);
            if (flowGroup == null) {
                missingName = "flowGroup";
                break missingId;
            }

            id = R.id.gp_coupon;
            Group gpCoupon = rootView.findViewById(id);
            if (gpCoupon == null) {
                missingName = "gpCoupon";
                break missingId;
            }

            id = R.id.gp_payment_way;
            Layer gpPaymentWay = rootView.findViewById(id);
            if (gpPaymentWay == null) {
                missingName = "gpPaymentWay";
                break missingId;
            }

            id = R.id.gp_recharge;
            Group gpRecharge = rootView.findViewById(id);
            if (gpRecharge == null) {
                missingName = "gpRecharge";
                break missingId;
            }

            id = R.id.iv_lock;
            AppCompatImageView ivLock = rootView.findViewById(id);
            if (ivLock == null) {
                missingName = "ivLock";
                break missingId;
            }

            id = R.id.layer_auto_buy;
            Layer layerAutoBuy = rootView.findViewById(id);
            if (layerAutoBuy == null) {
                missingName = "layerAutoBuy";
                break missingId;
            }

            id = R.id.layer_main;
            Layer layerMain = rootView.findViewById(id);
            if (layerMain == null) {
                missingName = "layerMain";
                break missingId;
            }

            id = R.id.ll_container;
            ConstraintLayout llContainer = rootView.findViewById(id);
            if (llContainer == null) {
                missingName = "llContainer";
                break missingId;
            }

            id = R.id.newbie_tip;
            AppCompatTextView newbieTip = rootView.findViewById(id);
            if (newbieTip == null) {
                missingName = "newbieTip";
                break missingId;
            }

            // Like btn_action, this id is read from com.torbedor.read.storyaholic.R, so the same
            // requirement applies: the constant has to match the id in the inflated layout.
            id = com.torbedor.read.storyaholic.R.id.nsv_container;
            NestedScrollView nsvContainer = rootView.findViewById(id);
            if (nsvContainer == null) {
                missingName = "nsvContainer";
                break missingId;
            }

            id = R.id.payment_method_title;
            TextView paymentMethodTitle = rootView.findViewById(id);
            if (paymentMethodTitle == null) {
                missingName = "paymentMethodTitle";
                break missingId;
            }

            // Only the LinearLayoutCompat container is bound; any entries inside it are not fields
            // of this binding.
            id = R.id.payment_methods;
            LinearLayoutCompat paymentMethods = rootView.findViewById(id);
            if (paymentMethods == null) {
                missingName = "paymentMethods";
                break missingId;
            }

            id = R.id.payment_tab_layout;
            HorizontalScrollView paymentTabLayout = rootView.findViewById(id);
            if (paymentTabLayout == null) {
                missingName = "paymentTabLayout";
                break missingId;
            }

            id = R.id.top_up_card_check;
            AppCompatImageView topUpCardCheck = rootView.findViewById(id);
            if (topUpCardCheck == null) {
                missingName = "topUpCardCheck";
                break missingId;
            }

            id = R.id.top_up_card_tip;
            AppCompatTextView topUpCardTip = rootView.findViewById(id);
            if (topUpCardTip == null) {
                missingName = "topUpCardTip";
                break missingId;
            }

            // The lookups from here to tv_price are AppCompatTextView or TextView children, and
            // each one follows the same find, check and break pattern.
            id = R.id.tv_auto_buy;
            AppCompatTextView tvAutoBuy = rootView.findViewById(id);
            if (tvAutoBuy == null) {
                missingName = "tvAutoBuy";
                break missingId;
            }

            id = R.id.tv_balance;
            AppCompatTextView tvBalance = rootView.findViewById(id);
            if (tvBalance == null) {
                missingName = "tvBalance";
                break missingId;
            }

            id = R.id.tv_can_get;
            AppCompatTextView tvCanGet = rootView.findViewById(id);
            if (tvCanGet == null) {
                missingName = "tvCanGet";
                break missingId;
            }

            id = R.id.tv_charge_loading;
            AppCompatTextView tvChargeLoading = rootView.findViewById(id);
            if (tvChargeLoading == null) {
                missingName = "tvChargeLoading";
                break missingId;
            }

            id = R.id.tv_charge_title;
            TextView tvChargeTitle = rootView.findViewById(id);
            if (tvChargeTitle == null) {
                missingName = "tvChargeTitle";
                break missingId;
            }

            id = R.id.tv_coupon;
            AppCompatTextView tvCoupon = rootView.findViewById(id);
            if (tvCoupon == null) {
                missingName = "tvCoupon";
                break missingId;
            }

            id = R.id.tv_delete_price;
            AppCompatTextView tvDeletePrice = rootView.findViewById(id);
            if (tvDeletePrice == null) {
                missingName = "tvDeletePrice";
                break missingId;
            }

            id = R.id.tv_label_coupon;
            AppCompatTextView tvLabelCoupon = rootView.findViewById(id);
            if (tvLabelCoupon == null) {
                missingName = "tvLabelCoupon";
                break missingId;
            }

            id = R.id.tv_price;
            AppCompatTextView tvPrice = rootView.findViewById(id);
            if (tvPrice == null) {
                missingName = "tvPrice";
                break missingId;
            }

            // The field is named useTopup, but the name reported on failure is useTopupCard, which
            // follows the id use_topup_card.
            id = R.id.use_topup_card;
            Layer useTopup = rootView.findViewById(id);
            if (useTopup == null) {
                missingName = "useTopupCard";
                break missingId;
            }

            id = R.id.v_line;
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
                missingName = "vLine";
                break missingId;
            }

            id = R.id.v_mask_1;
            View vMask1 = rootView.findViewById(id);
            if (vMask1 == null) {
                missingName = "vMask1";
                break missingId;
            }

            // Last of the 32 lookups; the return runs only once all of them have produced a
            // non-null view.
            id = R.id.v_mask_2;
            View vMask2 = rootView.findViewById(id);
            if (vMask2 == null) {
                missingName = "vMask2";
                break missingId;
            }

            // The cast succeeds only when the layout's top view is a ConstraintLayout; calling
            // bind on another view type throws a ClassCastException at this point.
            return new ReaderOrderV2Binding((ConstraintLayout) rootView, btnAction, btnBatch,
                    cbAuto, chargeList, flowGroup, gpCoupon, gpPaymentWay, gpRecharge, ivLock,
                    layerAutoBuy, layerMain, llContainer, newbieTip, nsvContainer, paymentMethodTitle,
                    paymentMethods, paymentTabLayout, topUpCardCheck, topUpCardTip, tvAutoBuy,
                    tvBalance, tvCanGet, tvChargeLoading, tvChargeTitle, tvCoupon, tvDeletePrice,
                    tvLabelCoupon, tvPrice, useTopup, vLine, vMask1, vMask2);
        }
        // Reached only through a break, so missingName is the first view not found. For example, a
        // missing tv_price gives "Missing required view with ID: tvPrice".
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
