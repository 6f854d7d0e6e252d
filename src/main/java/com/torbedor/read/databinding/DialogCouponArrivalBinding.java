/*
 * Holds typed references to the twelve child views of the dialog_coupon_arrival layout, built from
 * plain framework widgets: a button, an image, linear and relative layouts, and six texts. Callers
 * create it with an inflate overload, which inflates the layout and passes the root to bind, or
 * call bind on a tree they already have. bind resolves every view in a fixed order and throws
 * naming the first absent one, so a returned binding never holds a null view. getRoot returns the
 * root LinearLayout that bind was given.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DialogCouponArrivalBinding implements ViewBinding {
    /**
     * Holds the view passed to bind, cast to LinearLayout, so the layout's top element must be a
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout adLayout;

    @NonNull
    public final Button newUseButton;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RelativeLayout rewardedLayout;

    @NonNull
    public final TextView countDownText;

    @NonNull
    public final RelativeLayout couponBgLayout;

    @NonNull
    public final TextView couponContentText;

    @NonNull
    public final TextView couponNumText;

    @NonNull
    public final TextView couponText;

    @NonNull
    public final TextView couponTitleText;

    @NonNull
    public final TextView timeRemindText;

    /**
     * Assigns each argument to the field of the same position; it does no lookups or checks of its
     * own.
     */
    public DialogCouponArrivalBinding(@NonNull LinearLayout root, @NonNull LinearLayout adLayout,
            @NonNull Button newUseButton, @NonNull ImageView closeImage,
            @NonNull LinearLayout contentLayout, @NonNull RelativeLayout rewardedLayout,
            @NonNull TextView countDownText, @NonNull RelativeLayout couponBgLayout,
            @NonNull TextView couponContentText, @NonNull TextView couponNumText,
            @NonNull TextView couponText, @NonNull TextView couponTitleText,
            @NonNull TextView timeRemindText) {
        this.root = root;
        this.adLayout = adLayout;
        this.newUseButton = newUseButton;
        this.closeImage = closeImage;
        this.contentLayout = contentLayout;
        this.rewardedLayout = rewardedLayout;
        this.countDownText = countDownText;
        this.couponBgLayout = couponBgLayout;
        this.couponContentText = couponContentText;
        this.couponNumText = couponNumText;
        this.couponText = couponText;
        this.couponTitleText = couponTitleText;
        this.timeRemindText = timeRemindText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogCouponArrivalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attaching, leaving layout params and placement to whoever
        // adds the root to a window or container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCouponArrivalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false regardless of the argument. parent only supplies layout params,
        // and the explicit addView below performs any attaching.
        View root = inflater.inflate(R.layout.dialog_coupon_arrival, parent, false);
        // When true, parent must not be null, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCouponArrivalBinding bind(@NonNull View rootView) {
        // Looks up every required view; the first one missing is named in the exception.
        int id;
        String missingId;
        missingId: {
            // Lookups stop at the first null. If ad_layout and btn_new_use exist but image_close
            // does not, the exception ends in imageClose and the nine later views are not
            // searched.
            id = R.id.ad_layout;
            missingId = "adLayout";
            LinearLayout adLayout = rootView.findViewById(id);
            if (adLayout == null) {
                break missingId;
            }

            id = R.id.btn_new_use;
            missingId = "btnNewUse";
            Button newUseButton = rootView.findViewById(id);
            if (newUseButton == null) {
                break missingId;
            }

            id = R.id.image_close;
            missingId = "imageClose";
            ImageView closeImage = rootView.findViewById(id);
            if (closeImage == null) {
                break missingId;
            }

            // This id is bound to the field contentLayout. The lookup's declared type fixes the
            // class, so the view with this id must be a LinearLayout.
            id = R.id.layout;
            missingId = "layout";
            LinearLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.rewarded_layout;
            missingId = "rewardedLayout";
            RelativeLayout rewardedLayout = rootView.findViewById(id);
            if (rewardedLayout == null) {
                break missingId;
            }

            id = R.id.tv_count_down;
            missingId = "tvCountDown";
            TextView countDownText = rootView.findViewById(id);
            if (countDownText == null) {
                break missingId;
            }

            id = R.id.tv_coupon_bg;
            missingId = "tvCouponBg";
            // The tv_coupon_bg id is expected to be a RelativeLayout, not a text view; a view of
            // another class with this id throws ClassCastException here.
            RelativeLayout couponBgLayout = rootView.findViewById(id);
            if (couponBgLayout == null) {
                break missingId;
            }

            id = R.id.tv_coupon_content;
            missingId = "tvCouponContent";
            TextView couponContentText = rootView.findViewById(id);
            if (couponContentText == null) {
                break missingId;
            }

            id = R.id.tv_coupon_num;
            missingId = "tvCouponNum";
            TextView couponNumText = rootView.findViewById(id);
            if (couponNumText == null) {
                break missingId;
            }

            id = R.id.tv_coupon_text;
            missingId = "tvCouponText";
            TextView couponText = rootView.findViewById(id);
            if (couponText == null) {
                break missingId;
            }

            id = R.id.tv_coupon_title;
            missingId = "tvCouponTitle";
            TextView couponTitleText = rootView.findViewById(id);
            if (couponTitleText == null) {
                break missingId;
            }

            id = R.id.tv_time_remind;
            missingId = "tvTimeRemind";
            TextView timeRemindText = rootView.findViewById(id);
            if (timeRemindText == null) {
                break missingId;
            }

            // Reached only after all twelve child lookups succeed; arguments must stay in the
            // constructor's parameter order, since eight of them share TextView or LinearLayout
            // types.
            return new DialogCouponArrivalBinding((LinearLayout) rootView, adLayout, newUseButton,
                    closeImage, contentLayout, rewardedLayout, countDownText, couponBgLayout,
                    couponContentText, couponNumText, couponText, couponTitleText, timeRemindText);
        }
        // Only reachable through a break, so missingId names the view whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
