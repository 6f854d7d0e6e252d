/*
 * Binds the item_pop_new_user_discount_coupon layout: a ConstraintLayout root holding five
 * TextViews (action, date, discount, label, unit) and a plain View held as background. Either
 * inflate overload inflates the layout and passes its root to bind. bind resolves the six children
 * in constructor-parameter order and throws a NullPointerException naming the first child not
 * found. ItemPopNewUserIvoucherBinding uses the same six ids and field names and differs only in
 * the layout it inflates.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ItemPopNewUserDiscountCouponBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView action;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView discount;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView unit;

    @NonNull
    public final View background;

    public ItemPopNewUserDiscountCouponBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView action, @NonNull TextView date, @NonNull TextView discount,
            @NonNull TextView label, @NonNull TextView unit, @NonNull View background) {
        this.rootView = rootView;
        this.action = action;
        this.date = date;
        this.discount = discount;
        this.label = label;
        this.unit = unit;
        this.background = background;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPopNewUserDiscountCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPopNewUserDiscountCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for layout params; attaching to the parent happens
        // separately below, and asking for it with a null parent throws a NullPointerException.
        View root = inflater.inflate(R.layout.item_pop_new_user_discount_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPopNewUserDiscountCouponBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Each failed lookup stores the view's camel-case name and leaves the block. For example,
        // with tv_action and tv_date present but tv_discount absent, the message is "Missing
        // required view with ID: tvDiscount", and label, unit and background are never searched.
        missingId: {
            id = R.id.tv_action;
            TextView tvAction = rootView.findViewById(id);
            if (tvAction == null) {
                missingId = "tvAction";
                break missingId;
            }

            // Date and discount ids come from R.id, the others from R.id.
            id = com.torbedor.read.storyaholic.R.id.tv_date;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                missingId = "tvDate";
                break missingId;
            }

            id = com.torbedor.read.storyaholic.R.id.tv_discount;
            TextView tvDiscount = rootView.findViewById(id);
            if (tvDiscount == null) {
                missingId = "tvDiscount";
                break missingId;
            }

            // tv_label, tv_unit and v_bg resolve through the imported com.torbedor.read.R, while
            // the two lookups above are qualified with com.torbedor.read.storyaholic.R.
            id = R.id.tv_label;
            TextView tvLabel = rootView.findViewById(id);
            if (tvLabel == null) {
                missingId = "tvLabel";
                break missingId;
            }

            id = R.id.tv_unit;
            TextView tvUnit = rootView.findViewById(id);
            if (tvUnit == null) {
                missingId = "tvUnit";
                break missingId;
            }

            // The background is typed as a plain View, so a view of any class with this id
            // satisfies the lookup.
            id = R.id.v_bg;
            View vBg = rootView.findViewById(id);
            if (vBg == null) {
                missingId = "vBg";
                break missingId;
            }

            return new ItemPopNewUserDiscountCouponBinding((ConstraintLayout) rootView, tvAction,
                    tvDate, tvDiscount, tvLabel, tvUnit, vBg);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
