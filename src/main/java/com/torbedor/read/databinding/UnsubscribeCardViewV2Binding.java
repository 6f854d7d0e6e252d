package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * Binds layout unsubscribe_card_view_v2, whose root must be a LinearLayout. It shares the
 * back_texture, subscribe_btn and top_voucher_tip IDs with UnsubscribeCardViewBinding but needs no
 * flag image or tip texts.
 */
public final class UnsubscribeCardViewV2Binding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView backTexture;

    @NonNull
    public final TextView subscribeButton;

    @NonNull
    public final TextView topVoucherMonth;

    @NonNull
    public final TextView topVoucherTip;

    @NonNull
    public final TextView topVoucherTipGet;

    public UnsubscribeCardViewV2Binding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatImageView backTexture,
            @NonNull TextView subscribeButton,
            @NonNull TextView topVoucherMonth,
            @NonNull TextView topVoucherTip,
            @NonNull TextView topVoucherTipGet
    ) {
        this.rootView = rootView;
        this.backTexture = backTexture;
        this.subscribeButton = subscribeButton;
        this.topVoucherMonth = topVoucherMonth;
        this.topVoucherTip = topVoucherTip;
        this.topVoucherTipGet = topVoucherTipGet;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }


    /**
     * Inflate a new view hierarchy from the specified xml resource without attaching it to a parent.
     *
     * @param inflater The {@link LayoutInflater} used to inflate the view
     * @return the binding of the new view hierarchy
     */
    @NonNull
    public static UnsubscribeCardViewV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throws {@link NullPointerException} if
     * {@code attachToParent} is true and {@code parent} is null.
     *
     * @param inflater The {@link LayoutInflater} used to inflate the view
     * @param parent The parent that the resulting view hierarchy should be attached to
     * @param attachToParent Whether the inflated hierarchy should be attached to the parent parameter
     * @return the binding of the new view hierarchy
     */
    @NonNull
    public static UnsubscribeCardViewV2Binding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false keeps root as the inflated LinearLayout rather than parent, so the cast in
        // bind holds.
        View root = inflater.inflate(R.layout.unsubscribe_card_view_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated layout. Throws {@link NullPointerException} if a required view is missing.
     * @param root The root view of the layout
     * @return the binding of the view hierarchy
     */
    @NonNull
    public static UnsubscribeCardViewV2Binding bind(@NonNull View root) {
        // The name of each view is recorded before its lookup so a missing one can be reported.
        int id;
        String missingId;
        missingView:
        {
            id = R.id.back_texture;
            missingId = "backTexture";
            AppCompatImageView backTexture = root.findViewById(id);
            if (backTexture == null) {
                break missingView;
            }

            id = R.id.subscribe_btn;
            missingId = "subscribeBtn";
            // Only a TextView is required here. A MaterialButton also passes, since it is a
            // TextView subclass, but the field gives no button-specific API.
            TextView subscribeButton = root.findViewById(id);
            if (subscribeButton == null) {
                break missingView;
            }

            id = R.id.top_voucher_month;
            // top_voucher_month has no counterpart in UnsubscribeCardViewBinding. Binding a layout
            // made for that class here fails at this lookup.
            missingId = "topVoucherMonth";
            TextView topVoucherMonth = root.findViewById(id);
            if (topVoucherMonth == null) {
                break missingView;
            }

            id = R.id.top_voucher_tip;
            missingId = "topVoucherTip";
            TextView topVoucherTip = root.findViewById(id);
            if (topVoucherTip == null) {
                break missingView;
            }

            id = R.id.top_voucher_tip_get;
            // The message uses the ID's camel case ("top_voucher_tip_get" becomes
            // "topVoucherTipGet"), matching the field name here.
            missingId = "topVoucherTipGet";
            TextView topVoucherTipGet = root.findViewById(id);
            if (topVoucherTipGet == null) {
                break missingView;
            }

            // The cast fails with ClassCastException for a ConstraintLayout root, which is what
            // UnsubscribeCardViewBinding requires.
            return new UnsubscribeCardViewV2Binding((LinearLayout) root, backTexture, subscribeButton,
                    topVoucherMonth, topVoucherTip, topVoucherTipGet);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
