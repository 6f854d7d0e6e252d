/*
 * Binds an inflated unsubscribe-item layout by resolving ten child views once and keeping them in
 * final fields next to the ConstraintLayout root. inflate turns the layout resource into that root
 * and always routes it through bind, so both entry points share the same checks. bind resolves the
 * children in declaration order and throws a NullPointerException naming the first absent one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class FragmentSubscribeV2ItemUnsubscribeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView bundleImage;
    /**
     * Held as a LinearLayout, the only container type among these children; the view with
     * ll_action_btn must be a LinearLayout or subclass, or the lookup's cast throws.
     */
    @NonNull
    public final LinearLayout llActionBtn;
    @NonNull
    public final AppCompatTextView tvBundleValue;
    @NonNull
    public final AppCompatTextView tvCoin;
    @NonNull
    public final AppCompatTextView tvDescCoin;
    @NonNull
    public final AppCompatTextView tvDescIvoucher;
    @NonNull
    public final AppCompatTextView tvDescPackRule;
    @NonNull
    public final AppCompatTextView tvPrice;
    @NonNull
    public final AppCompatTextView tvPriceBase;
    @NonNull
    public final View vLine;

    /**
     * Stores each argument unchecked; callers other than bind must supply all eleven views
     * themselves.
     */
    public FragmentSubscribeV2ItemUnsubscribeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView bundleImage, @NonNull LinearLayout llActionBtn, @NonNull AppCompatTextView tvBundleValue, @NonNull AppCompatTextView tvCoin, @NonNull AppCompatTextView tvDescCoin, @NonNull AppCompatTextView tvDescIvoucher, @NonNull AppCompatTextView tvDescPackRule, @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvPriceBase, @NonNull View vLine) {
        this.rootView = rootView;
        this.bundleImage = bundleImage;
        this.llActionBtn = llActionBtn;
        this.tvBundleValue = tvBundleValue;
        this.tvCoin = tvCoin;
        this.tvDescCoin = tvDescCoin;
        this.tvDescIvoucher = tvDescIvoucher;
        this.tvDescPackRule = tvDescPackRule;
        this.tvPrice = tvPrice;
        this.tvPriceBase = tvPriceBase;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSubscribeV2ItemUnsubscribeBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent; the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSubscribeV2ItemUnsubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root from that parent while still returning the root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_subscribe_v2_item_unsubscribe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSubscribeV2ItemUnsubscribeBinding bind(@NonNull View rootView) {
        // Holds the name of the view being looked up, reported if it is missing.
        String missingId;
        missingId: {
        missingId = "ivBundle";
        // Lookups search only within rootView's subtree, so ids such as iv_bundle, tv_desc_coin
        // and tv_desc_ivoucher that other item layouts also use resolve to this layout's own
        // views; if an id repeats inside it, the first match is returned.
        AppCompatImageView bundleImage = rootView.findViewById(R.id.iv_bundle);
        if (bundleImage == null) {
            break missingId;
        }
        missingId = "llActionBtn";
        LinearLayout llActionBtn = rootView.findViewById(R.id.ll_action_btn);
        if (llActionBtn == null) {
            break missingId;
        }
        missingId = "tvBundleValue";
        AppCompatTextView tvBundleValue = rootView.findViewById(R.id.tv_bundle_value);
        if (tvBundleValue == null) {
            break missingId;
        }
        missingId = "tvCoin";
        AppCompatTextView tvCoin = rootView.findViewById(R.id.tv_coin);
        if (tvCoin == null) {
            break missingId;
        }
        missingId = "tvDescCoin";
        AppCompatTextView tvDescCoin = rootView.findViewById(R.id.tv_desc_coin);
        if (tvDescCoin == null) {
            break missingId;
        }
        missingId = "tvDescIvoucher";
        AppCompatTextView tvDescIvoucher = rootView.findViewById(R.id.tv_desc_ivoucher);
        if (tvDescIvoucher == null) {
            break missingId;
        }
        missingId = "tvDescPackRule";
        AppCompatTextView tvDescPackRule = rootView.findViewById(R.id.tv_desc_pack_rule);
        if (tvDescPackRule == null) {
            break missingId;
        }
        missingId = "tvPrice";
        AppCompatTextView tvPrice = rootView.findViewById(R.id.tv_price);
        if (tvPrice == null) {
            break missingId;
        }
        missingId = "tvPriceBase";
        AppCompatTextView tvPriceBase = rootView.findViewById(R.id.tv_price_base);
        if (tvPriceBase == null) {
            break missingId;
        }
        missingId = "vLine";
        View vLine = rootView.findViewById(R.id.v_line);
        if (vLine == null) {
            break missingId;
        }

        // All ten lookups returned views; the root cast requires the inflated top-level view to be
        // a ConstraintLayout, else ClassCastException is thrown instead of the
        // NullPointerException below.
        return new FragmentSubscribeV2ItemUnsubscribeBinding((ConstraintLayout) rootView,
                bundleImage, llActionBtn, tvBundleValue, tvCoin, tvDescCoin, tvDescIvoucher,
                tvDescPackRule, tvPrice, tvPriceBase, vLine);
        }
        // Example: a layout lacking only v_line passes nine lookups and throws with a message
        // ending in vLine.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
