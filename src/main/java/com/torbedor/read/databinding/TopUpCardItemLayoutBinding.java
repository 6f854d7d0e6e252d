package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * Binds the views of layout top_up_card_item_layout. After bind returns, every field is set once
 * and is non-null. The public constructor checks nothing itself, so only bind and inflate give
 * that guarantee.
 */
public final class TopUpCardItemLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView bgImage;

    @NonNull
    public final TextView noteCoupons;

    @NonNull
    public final TextView taskUnavailableDate;

    @NonNull
    public final TextView voucherAvailableDate;

    @NonNull
    public final TextView voucherAvailableDollar;

    @NonNull
    public final TextView voucherTitle;

    @NonNull
    public final TextView voucherToUse;

    @NonNull
    public final TextView voucherValue;

    public TopUpCardItemLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView bgImage,
            @NonNull TextView noteCoupons,
            @NonNull TextView taskUnavailableDate,
            @NonNull TextView voucherAvailableDate,
            @NonNull TextView voucherAvailableDollar,
            @NonNull TextView voucherTitle,
            @NonNull TextView voucherToUse,
            @NonNull TextView voucherValue
    ) {
        this.rootView = rootView;
        this.bgImage = bgImage;
        this.noteCoupons = noteCoupons;
        this.taskUnavailableDate = taskUnavailableDate;
        this.voucherAvailableDate = voucherAvailableDate;
        this.voucherAvailableDollar = voucherAvailableDollar;
        this.voucherTitle = voucherTitle;
        this.voucherToUse = voucherToUse;
        this.voucherValue = voucherValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }


    /**
     * Inflate a new view hierarchy from the specified xml resource without attaching it to a parent.
     *
     * @param inflater The {@link LayoutInflater} used to inflate the view
     * @return the binding of the new view hierarchy
     */
    @NonNull
    public static TopUpCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params until
        // the view is added to a parent somewhere.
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
    public static TopUpCardItemLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false makes inflate return this layout's own root rather than parent, which the
        // cast in bind needs. A non-null parent still supplies matching layout params.
        View root = inflater.inflate(R.layout.top_up_card_item_layout, parent, false);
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
    public static TopUpCardItemLayoutBinding bind(@NonNull View root) {
        // The name of each view is recorded before its lookup so a missing one can be reported.
        int id;
        String missingId;
        // Each failed lookup leaves this block at once, so only the first missing view, in the
        // order below, is named in the exception.
        missingView:
        {
            id = R.id.iv_bg;
            // The reported name is the XML ID in camel case ("iv_bg" becomes "ivBg"), not the
            // field name, so the message points at the layout file.
            missingId = "ivBg";
            // findViewById searches root and its descendants. A view with this ID but of another
            // class throws ClassCastException here, not the NullPointerException below.
            ImageView bgImage = root.findViewById(id);
            if (bgImage == null) {
                break missingView;
            }

            id = R.id.tv_note_coupons;
            missingId = "tvNoteCoupons";
            TextView noteCoupons = root.findViewById(id);
            if (noteCoupons == null) {
                break missingView;
            }

            id = R.id.tv_task_unavailable_date;
            missingId = "tvTaskUnavailableDate";
            TextView taskUnavailableDate = root.findViewById(id);
            if (taskUnavailableDate == null) {
                break missingView;
            }

            id = R.id.tv_voucher_available_date;
            missingId = "tvVoucherAvailableDate";
            TextView voucherAvailableDate = root.findViewById(id);
            if (voucherAvailableDate == null) {
                break missingView;
            }

            id = R.id.tv_voucher_available_dollar;
            missingId = "tvVoucherAvailableDollar";
            TextView voucherAvailableDollar = root.findViewById(id);
            if (voucherAvailableDollar == null) {
                break missingView;
            }

            id = R.id.tv_voucher_title;
            missingId = "tvVoucherTitle";
            TextView voucherTitle = root.findViewById(id);
            if (voucherTitle == null) {
                break missingView;
            }

            // Both IDs below are spelled "vouncher" in the layout, and the message keeps that
            // spelling; the fields do not.
            id = R.id.vouncher_to_use;
            missingId = "vouncherToUse";
            TextView voucherToUse = root.findViewById(id);
            if (voucherToUse == null) {
                break missingView;
            }

            id = R.id.vouncher_value;
            missingId = "vouncherValue";
            TextView voucherValue = root.findViewById(id);
            if (voucherValue == null) {
                break missingView;
            }

            // The cast assumes root is a ConstraintLayout. A view from any other layout fails here
            // with ClassCastException even if every ID was found.
            return new TopUpCardItemLayoutBinding((ConstraintLayout) root, bgImage, noteCoupons,
                    taskUnavailableDate, voucherAvailableDate, voucherAvailableDollar, voucherTitle,
                    voucherToUse, voucherValue);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
