/*
 * Binds the account detail layout, whose root is a SwipeRefreshLayout holding a title bar, value
 * texts, record and card rows, and voucher views. Callers reach the binding through the inflate
 * overloads or by passing an inflated root to bind. bind looks up fifteen views by ID in a fixed
 * order, casting each to its declared class. It stops at the first ID with no match and throws
 * naming it; otherwise it passes all views and the cast root to the constructor.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class AccountDetailLayoutBinding implements ViewBinding {
    /**
     * The view given to bind, cast to SwipeRefreshLayout. It is separate from rootLayout, which
     * bind finds by ID.
     */
    @NonNull
    public final SwipeRefreshLayout rootView;

    @NonNull
    public final BottomLineLinearLayout consumeRecordLayout;

    @NonNull
    public final BottomLineLinearLayout discountLayout;

    @NonNull
    public final TextView iconValueText;

    @NonNull
    public final TextView rechargeButton;

    @NonNull
    public final BottomLineLinearLayout rechargeRecordLayout;

    /**
     * Found by ID through findViewById, which also matches the root itself. If the root view
     * carries account_detail_root_layout, this field and rootView refer to the same object.
     */
    @NonNull
    public final SwipeRefreshLayout rootLayout;

    @NonNull
    public final ZYTitleBar titleBar;

    @NonNull
    public final BottomLineLinearLayout topupCardLayout;

    @NonNull
    public final BottomLineLinearLayout voucherLayout;

    @NonNull
    public final TextView voucherClickText;

    @NonNull
    public final LinearLayout voucherShowLayout;

    @NonNull
    public final TextView voucherValueText;

    @NonNull
    public final TextView discountExpiredWeekText;

    @NonNull
    public final TextView expiredWeekText;

    @NonNull
    public final TextView topupCardExpiredWeekText;

    /**
     * Assigns the sixteen references as given, in the same order bind passes them. Adding a view
     * means changing the fields, this signature, and the call in bind together.
     */
    public AccountDetailLayoutBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull BottomLineLinearLayout consumeRecordLayout, @NonNull BottomLineLinearLayout discountLayout,
            @NonNull TextView iconValueText, @NonNull TextView rechargeButton,
            @NonNull BottomLineLinearLayout rechargeRecordLayout, @NonNull SwipeRefreshLayout rootLayout,
            @NonNull ZYTitleBar titleBar, @NonNull BottomLineLinearLayout topupCardLayout,
            @NonNull BottomLineLinearLayout voucherLayout, @NonNull TextView voucherClickText,
            @NonNull LinearLayout voucherShowLayout, @NonNull TextView voucherValueText,
            @NonNull TextView discountExpiredWeekText, @NonNull TextView expiredWeekText,
            @NonNull TextView topupCardExpiredWeekText) {
        this.rootView = rootView;
        this.consumeRecordLayout = consumeRecordLayout;
        this.discountLayout = discountLayout;
        this.iconValueText = iconValueText;
        this.rechargeButton = rechargeButton;
        this.rechargeRecordLayout = rechargeRecordLayout;
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
        this.topupCardLayout = topupCardLayout;
        this.voucherLayout = voucherLayout;
        this.voucherClickText = voucherClickText;
        this.voucherShowLayout = voucherShowLayout;
        this.voucherValueText = voucherValueText;
        this.discountExpiredWeekText = discountExpiredWeekText;
        this.expiredWeekText = expiredWeekText;
        this.topupCardExpiredWeekText = topupCardExpiredWeekText;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the returned root has no parent until
        // the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so layout params fit its type, while attachment stays deferred.
        // When attachToParent is true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.account_detail_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountDetailLayoutBinding bind(@NonNull View rootView) {
        String missingId;
        // The labeled block lets each failed lookup jump straight to the throw below, and the
        // constructor call at the end runs only when nothing was missing.
        missingId: {
            BottomLineLinearLayout consumeRecordLayout = (BottomLineLinearLayout) rootView.findViewById(R.id.account_detail_consume_record);
            if (consumeRecordLayout == null) {
                missingId = "accountDetailConsumeRecord";
                break missingId;
            }

            BottomLineLinearLayout discountLayout = (BottomLineLinearLayout) rootView.findViewById(R.id.account_detail_discount);
            if (discountLayout == null) {
                missingId = "accountDetailDiscount";
                break missingId;
            }

            TextView iconValueText = (TextView) rootView.findViewById(R.id.account_detail_icon_value);
            if (iconValueText == null) {
                missingId = "accountDetailIconValue";
                break missingId;
            }

            // Declared and cast as TextView despite the name rechargeButton, so the view in the
            // layout must be a TextView or one of its subclasses.
            TextView rechargeButton = (TextView) rootView.findViewById(R.id.account_detail_recharge_btn);
            if (rechargeButton == null) {
                missingId = "accountDetailRechargeBtn";
                break missingId;
            }

            BottomLineLinearLayout rechargeRecordLayout = (BottomLineLinearLayout) rootView.findViewById(R.id.account_detail_recharge_record);
            if (rechargeRecordLayout == null) {
                missingId = "accountDetailRechargeRecord";
                break missingId;
            }

            // The lookup searches the root and its descendants, so it succeeds whether the ID sits
            // on the root or on a nested SwipeRefreshLayout.
            SwipeRefreshLayout rootLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.account_detail_root_layout);
            if (rootLayout == null) {
                missingId = "accountDetailRootLayout";
                break missingId;
            }

            // ZYTitleBar and BottomLineLinearLayout are custom classes; an ID matched to a view of
            // another class fails with ClassCastException here, not the missing-view exception.
            ZYTitleBar titleBar = (ZYTitleBar) rootView.findViewById(R.id.account_detail_title);
            if (titleBar == null) {
                missingId = "accountDetailTitle";
                break missingId;
            }

            BottomLineLinearLayout topupCardLayout = (BottomLineLinearLayout) rootView.findViewById(R.id.account_detail_topup_card);
            if (topupCardLayout == null) {
                missingId = "accountDetailTopupCard";
                break missingId;
            }

            BottomLineLinearLayout voucherLayout = (BottomLineLinearLayout) rootView.findViewById(R.id.account_detail_voucher);
            if (voucherLayout == null) {
                missingId = "accountDetailVoucher";
                break missingId;
            }

            TextView voucherClickText = (TextView) rootView.findViewById(R.id.account_detail_voucher_click);
            if (voucherClickText == null) {
                missingId = "accountDetailVoucherClick";
                break missingId;
            }

            LinearLayout voucherShowLayout = (LinearLayout) rootView.findViewById(R.id.account_detail_voucher_show);
            if (voucherShowLayout == null) {
                missingId = "accountDetailVoucherShow";
                break missingId;
            }

            TextView voucherValueText = (TextView) rootView.findViewById(R.id.account_detail_voucher_value);
            if (voucherValueText == null) {
                missingId = "accountDetailVoucherValue";
                break missingId;
            }

            // These last three IDs have no account_detail prefix, so their reported names are
            // short, for example discountExpiredWeek for discount_expired_week.
            TextView discountExpiredWeekText = (TextView) rootView.findViewById(R.id.discount_expired_week);
            if (discountExpiredWeekText == null) {
                missingId = "discountExpiredWeek";
                break missingId;
            }

            TextView expiredWeekText = (TextView) rootView.findViewById(R.id.expired_week);
            if (expiredWeekText == null) {
                missingId = "expiredWeek";
                break missingId;
            }

            TextView topupCardExpiredWeekText = (TextView) rootView.findViewById(R.id.topup_card_expired_week);
            if (topupCardExpiredWeekText == null) {
                missingId = "topupCardExpiredWeek";
                break missingId;
            }

            // The root cast to SwipeRefreshLayout happens last, after every child lookup, so a
            // root of another class fails only once all fifteen children are found.
            return new AccountDetailLayoutBinding((SwipeRefreshLayout) rootView, consumeRecordLayout, discountLayout,
                    iconValueText, rechargeButton, rechargeRecordLayout, rootLayout, titleBar, topupCardLayout,
                    voucherLayout, voucherClickText, voucherShowLayout, voucherValueText, discountExpiredWeekText,
                    expiredWeekText, topupCardExpiredWeekText);
        }
        // The message holds a single name, the first absent ID in lookup order, even if later
        // views are absent too.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
