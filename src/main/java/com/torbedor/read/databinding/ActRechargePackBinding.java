/*
 * Holds typed references to the views of the act_recharge_pack layout, so callers read fields
 * instead of calling findViewById. Either inflate overload builds the view tree from
 * R.layout.act_recharge_pack and hands its root to bind. bind looks up each required child once,
 * throws NullPointerException at the first one it cannot find, and passes them all to the
 * constructor, which only stores them. Every field is final, so one instance stays tied to one
 * inflated tree. bind can also be called on a tree inflated elsewhere, as long as that tree's root
 * is a ConstraintLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * 充值套餐 ViewBinding
 */
public final class ActRechargePackBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. bind fills it by casting the view it was
     * given, so it is that same object, not a child found by id.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Looked up by R.id.ZYTitleBar. The field keeps the capital Y, but the constructor
     * parameter is spelled zyTitleBar.
     */
    @NonNull
    public final ZYTitleBar zYTitleBar;
    /**
     * Typed as plain View, so the lookup accepts a widget of any class carrying the id v_bg_top.
     */
    @NonNull
    public final View vBgTop;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvLabel1;
    @NonNull
    public final TextView tvLabel2;
    @NonNull
    public final ImageView ivIcoins;
    @NonNull
    public final ImageView ivIvouchers;
    @NonNull
    public final TextView tvIcoinsTips;
    @NonNull
    public final TextView tvIcoins;
    @NonNull
    public final TextView tvCoinNum;
    @NonNull
    public final TextView tvIvouchersTips;
    @NonNull
    public final TextView tvIvouchers;
    @NonNull
    public final TextView tvIvouchersNum;
    /**
     * Resolved through the storyaholic module's R.id.nsv_container, not this module's R.id. The layout must
     * carry that id from the other R class, or bind throws.
     */
    @NonNull
    public final NestedScrollView scrollViewContainer;
    /**
     * A ConstraintLayout Guideline draws nothing. It only gives sibling views a line to constrain
     * against, so changing its position moves every view attached to it.
     */
    @NonNull
    public final Guideline guideLine;
    /**
     * Filled from the view with id linearLayout2, not from an id named after rules. Renaming that
     * id in the layout breaks bind, and the field name gives no hint of the link.
     */
    @NonNull
    public final LinearLayout llRules;
    @NonNull
    public final TextView tvRule1;
    @NonNull
    public final TextView tvRule2;
    @NonNull
    public final TextView tvRule3;

    @NonNull
    public final CardView cvTop;
    @NonNull
    public final TextView tvLabelCoin;
    @NonNull
    public final TextView tvLabelIvoucher;
    @NonNull
    public final TextView tvLabelTotalPrice;
    /**
     * Also a plain View, looked up by v_divider, so any view class with that id passes.
     */
    @NonNull
    public final View vDivider;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvPriceUnit;
    @NonNull
    public final TextView tvPriceBottom;
    @NonNull
    public final TextView tvPriceUnitBottom;
    @NonNull
    public final MaterialButton mbtnSubscribe;


    public ActRechargePackBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull ZYTitleBar zyTitleBar,
                                  @NonNull CardView cvTop,
                                  @NonNull Guideline guideLine,
                                  @NonNull ImageView ivIcoins,
                                  @NonNull ImageView ivIvouchers,
                                  @NonNull LinearLayout llRules,
                                  @NonNull MaterialButton mbtnSubscribe,
                                  @NonNull NestedScrollView scrollViewContainer,
                                  @NonNull TextView tvCoinNum,
                                  @NonNull TextView tvIcoins,
                                  @NonNull TextView tvIcoinsTips,
                                  @NonNull TextView tvIvouchers,
                                  @NonNull TextView tvIvouchersNum,
                                  @NonNull TextView tvIvouchersTips,
                                  @NonNull TextView tvLabel1,
                                  @NonNull TextView tvLabel2,
                                  @NonNull TextView tvLabelCoin,
                                  @NonNull TextView tvLabelIvoucher,
                                  @NonNull TextView tvLabelTotalPrice,
                                  @NonNull TextView tvName,
                                  @NonNull TextView tvPrice,
                                  @NonNull TextView tvPriceBottom,
                                  @NonNull TextView tvPriceUnit,
                                  @NonNull TextView tvPriceUnitBottom,
                                  @NonNull TextView tvRule1,
                                  @NonNull TextView tvRule2,
                                  @NonNull TextView tvRule3,
                                  @NonNull View vBgTop,
                                  @NonNull View vDivider
    ) {
        this.rootView = rootView;

        this.zYTitleBar = zyTitleBar;
        this.vBgTop = vBgTop;
        this.tvName = tvName;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.ivIcoins = ivIcoins;
        this.ivIvouchers = ivIvouchers;
        this.tvIcoinsTips = tvIcoinsTips;
        this.tvIcoins = tvIcoins;
        this.tvCoinNum = tvCoinNum;
        this.tvIvouchersTips = tvIvouchersTips;
        this.tvIvouchers = tvIvouchers;
        this.tvIvouchersNum = tvIvouchersNum;

        this.scrollViewContainer = scrollViewContainer;
        this.guideLine = guideLine;
        this.llRules = llRules;
        this.tvRule1 = tvRule1;
        this.tvRule2 = tvRule2;
        this.tvRule3 = tvRule3;

        this.cvTop = cvTop;
        this.tvLabelCoin = tvLabelCoin;
        this.tvLabelIvoucher = tvLabelIvoucher;
        this.tvLabelTotalPrice = tvLabelTotalPrice;
        this.vDivider = vDivider;
        this.tvPrice = tvPrice;
        this.tvPriceUnit = tvPriceUnit;
        this.tvPriceBottom = tvPriceBottom;
        this.tvPriceUnitBottom = tvPriceUnitBottom;
        this.mbtnSubscribe = mbtnSubscribe;
    }

    /**
     * Inflates without a parent, so the XML root's layout_ attributes have no parent to resolve
     * against. The caller must attach the returned root itself, for example through
     * setContentView(binding.getRoot()).
     */
    @NonNull
    public static ActRechargePackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, only lets LayoutInflater build LayoutParams of the parent's type for
     * the root. Attaching is left to the explicit addView below, so attachToParent true with a
     * null parent ends in a NullPointerException before bind runs.
     */
    @NonNull
    public static ActRechargePackBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Passing false keeps LayoutInflater from attaching, so the root joins the parent only
        // through the branch below.
        View root = inflater.inflate(R.layout.act_recharge_pack, parent, false);
        if (attachToParent) {
            // Adds the root as the parent's last child, keeping the LayoutParams produced during
            // inflation.
            parent.addView(root);
        }
        // bind runs in both cases. A layout missing a required id therefore throws here even after
        // its root has already been added to the parent.
        return bind(root);
    }

    /**
     * Returns the stored root with its concrete type, which the ViewBinding interface lets an
     * override narrow from View.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Searches the tree under root in a fixed order and stops at the first miss, so a layout with
     * several missing ids reports only the earliest one in this sequence. Most messages give the
     * field-style name, e.g. cv_top is reported as cvTop. The exceptions are the title bar,
     * reported as ZYTitleBar, the rules container, reported as linearLayout2, and the scroll view,
     * reported as nsvContainer.
     */
    @NonNull
    public static ActRechargePackBinding bind(@NonNull View root) {
        ZYTitleBar zYTitleBar = root.findViewById(R.id.ZYTitleBar);
        if (zYTitleBar == null) {
            throw new NullPointerException("Missing required view with ID: " + "ZYTitleBar");
        }
        CardView cvTop = root.findViewById(R.id.cv_top);
        if (cvTop == null) {
            throw new NullPointerException("Missing required view with ID: " + "cvTop");
        }
        Guideline guideLine = root.findViewById(R.id.guide_line);
        if (guideLine == null) {
            throw new NullPointerException("Missing required view with ID: " + "guideLine");
        }
        ImageView ivIcoins = root.findViewById(R.id.iv_icoins);
        if (ivIcoins == null) {
            throw new NullPointerException("Missing required view with ID: " + "ivIcoins");
        }
        ImageView ivIvouchers = root.findViewById(R.id.iv_ivouchers);
        if (ivIvouchers == null) {
            throw new NullPointerException("Missing required view with ID: " + "ivIvouchers");
        }
        // The local is named after the id, but the constructor receives it in the llRules slot, so
        // after binding the container is reachable only as llRules.
        LinearLayout linearLayout2 = root.findViewById(R.id.linearLayout2);
        if (linearLayout2 == null) {
            throw new NullPointerException("Missing required view with ID: " + "linearLayout2");
        }
        MaterialButton mbtnSubscribe = root.findViewById(R.id.mbtn_subscribe);
        if (mbtnSubscribe == null) {
            throw new NullPointerException("Missing required view with ID: " + "mbtnSubscribe");
        }


        // This is the only id here taken from the storyaholic R class. Renaming it there breaks
        // this lookup, not any R.id entry.
        NestedScrollView nsvContainer = root.findViewById(com.torbedor.read.storyaholic.R.id.nsv_container);

        // The reported name nsvContainer matches neither the id nsv_container nor the field
        // scrollViewContainer, so search the layout for nsv_container when this fires.
        if (nsvContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + "nsvContainer");
        }
        // The text views from here on are checked in alphabetical order of field name, which
        // decides which missing id is reported first.
        TextView tvCoinNum = root.findViewById(R.id.tv_coin_num);
        if (tvCoinNum == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvCoinNum");
        }
        TextView tvIcoins = root.findViewById(R.id.tv_icoins);
        if (tvIcoins == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvIcoins");
        }
        TextView tvIcoinsTips = root.findViewById(R.id.tv_icoins_tips);
        if (tvIcoinsTips == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvIcoinsTips");
        }
        TextView tvIvouchers = root.findViewById(R.id.tv_ivouchers);
        if (tvIvouchers == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvIvouchers");
        }
        TextView tvIvouchersNum = root.findViewById(R.id.tv_ivouchers_num);
        if (tvIvouchersNum == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvIvouchersNum");
        }
        TextView tvIvouchersTips = root.findViewById(R.id.tv_ivouchers_tips);
        if (tvIvouchersTips == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvIvouchersTips");
        }
        TextView tvLabel1 = root.findViewById(R.id.tv_label_1);
        if (tvLabel1 == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvLabel1");
        }
        TextView tvLabel2 = root.findViewById(R.id.tv_label_2);
        if (tvLabel2 == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvLabel2");
        }
        TextView tvLabelCoin = root.findViewById(R.id.tv_label_coin);
        if (tvLabelCoin == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvLabelCoin");
        }
        TextView tvLabelIvoucher = root.findViewById(R.id.tv_label_ivoucher);
        if (tvLabelIvoucher == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvLabelIvoucher");
        }
        TextView tvLabelTotalPrice = root.findViewById(R.id.tv_label_total_price);
        if (tvLabelTotalPrice == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvLabelTotalPrice");
        }
        TextView tvName = root.findViewById(R.id.tv_name);
        if (tvName == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvName");
        }
        TextView tvPrice = root.findViewById(R.id.tv_price);
        if (tvPrice == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvPrice");
        }
        TextView tvPriceBottom = root.findViewById(R.id.tv_price_bottom);
        if (tvPriceBottom == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvPriceBottom");
        }
        TextView tvPriceUnit = root.findViewById(R.id.tv_price_unit);
        if (tvPriceUnit == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvPriceUnit");
        }
        TextView tvPriceUnitBottom = root.findViewById(R.id.tv_price_unit_bottom);
        if (tvPriceUnitBottom == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvPriceUnitBottom");
        }
        TextView tvRule1 = root.findViewById(R.id.tv_rule_1);
        if (tvRule1 == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvRule1");
        }
        TextView tvRule2 = root.findViewById(R.id.tv_rule_2);
        if (tvRule2 == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvRule2");
        }
        TextView tvRule3 = root.findViewById(R.id.tv_rule_3);
        if (tvRule3 == null) {
            throw new NullPointerException("Missing required view with ID: " + "tvRule3");
        }
        // The typed lookups above assign into typed locals, so an id sitting on a view of another
        // class fails there with ClassCastException. These two plain View lookups accept any
        // class.
        View vBgTop = root.findViewById(R.id.v_bg_top);
        if (vBgTop == null) {
            throw new NullPointerException("Missing required view with ID: " + "vBgTop");
        }
        View vDivider = root.findViewById(R.id.v_divider);
        if (vDivider == null) {
            throw new NullPointerException("Missing required view with ID: " + "vDivider");
        }
        // The root cast throws ClassCastException if the top element of act_recharge_pack is not a
        // ConstraintLayout, and it is reached only after all twenty-five child lookups have
        // passed. Arguments follow the constructor's alphabetical parameter order, not the lookup
        // order.
        return new ActRechargePackBinding((ConstraintLayout) root, zYTitleBar, cvTop, guideLine, ivIcoins, ivIvouchers, linearLayout2, mbtnSubscribe, nsvContainer, tvCoinNum, tvIcoins, tvIcoinsTips, tvIvouchers, tvIvouchersNum, tvIvouchersTips, tvLabel1, tvLabel2, tvLabelCoin, tvLabelIvoucher, tvLabelTotalPrice,
                tvName,
                tvPrice,
                tvPriceBottom,
                tvPriceUnit,
                tvPriceUnitBottom,
                tvRule1,
                tvRule2,
                tvRule3,
                vBgTop,
                vDivider);
    }
}
