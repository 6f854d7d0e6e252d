/*
 * Wraps an inflated change-plan item layout in final, typed references to six child views. Either
 * inflate overload inflates the layout and passes its root to bind. bind looks the children up in
 * a fixed order and throws, naming the first one that is absent; otherwise it builds the instance
 * around that root, which getRoot then returns.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class FragmentSubscribeV2ItemChangePlanBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView bundleImage;
    /**
     * Stored like any other child although it is a ConstraintLayout helper, so the layout must
     * give it the layer id or bind fails.
     */
    @NonNull
    public final Layer layer;
    @NonNull
    public final AppCompatTextView mBtnAction;
    @NonNull
    public final AppCompatTextView tvDescCoin;
    @NonNull
    public final AppCompatTextView tvDescIvoucher;
    @NonNull
    public final AppCompatTextView tvLabelChange;

    public FragmentSubscribeV2ItemChangePlanBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView bundleImage, @NonNull Layer layer, @NonNull AppCompatTextView mBtnAction, @NonNull AppCompatTextView tvDescCoin, @NonNull AppCompatTextView tvDescIvoucher, @NonNull AppCompatTextView tvLabelChange) {
        this.rootView = rootView;
        this.bundleImage = bundleImage;
        this.layer = layer;
        this.mBtnAction = mBtnAction;
        this.tvDescCoin = tvDescCoin;
        this.tvDescIvoucher = tvDescIvoucher;
        this.tvLabelChange = tvLabelChange;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSubscribeV2ItemChangePlanBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is neither attached nor given layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSubscribeV2ItemChangePlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the inflater returns the layout root itself; a
        // non-null parent only shapes its layout params.
        View root = inflater.inflate(R.layout.fragment_subscribe_v2_item_change_plan, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, since addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSubscribeV2ItemChangePlanBinding bind(@NonNull View rootView) {
        // Holds the name of the view being looked up, reported if it is missing.
        String missingId;
        // Each step names the view before its lookup and breaks out of this block on null, which
        // skips the return and reaches the throw; if mbtn_action is absent, iv_bundle and layer
        // are found and the message ends in mbtnAction.
        missingId: {
        missingId = "ivBundle";
        AppCompatImageView bundleImage = rootView.findViewById(R.id.iv_bundle);
        if (bundleImage == null) {
            break missingId;
        }
        missingId = "layer";
        Layer layer = rootView.findViewById(R.id.layer);
        if (layer == null) {
            break missingId;
        }
        missingId = "mbtnAction";
        AppCompatTextView mBtnAction = rootView.findViewById(R.id.mbtn_action);
        if (mBtnAction == null) {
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
        missingId = "tvLabelChange";
        AppCompatTextView tvLabelChange = rootView.findViewById(R.id.tv_label_change);
        if (tvLabelChange == null) {
            break missingId;
        }

        // Reached only when all six lookups return views; the cast throws ClassCastException if
        // the root is not a ConstraintLayout.
        return new FragmentSubscribeV2ItemChangePlanBinding((ConstraintLayout) rootView, bundleImage,
                layer, mBtnAction, tvDescCoin, tvDescIvoucher, tvLabelChange);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
