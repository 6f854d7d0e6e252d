/*
 * Binds the fourteen views of the dialog_complete_fill_invitation_code_cash layout: a charge
 * button, three images, top and bottom containers, and six texts. The inflate overloads build the
 * view tree and pass its root to bind. bind checks each child id in a fixed order and returns a
 * binding only if all are present. Many lookups reuse ids that also appear in the non-cash
 * binding, such as btn_to_charge, tv_reward_amount and tv_recharge_count_down. Each binding
 * searches only the tree it is handed, so these shared names do not interfere. getRoot exposes the
 * top-level LinearLayout for use as a dialog's content.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * Fields are public and final: callers read and configure the views directly, but cannot swap them
 * for others after bind.
 */
public final class DialogCompleteFillInvitationCodeCashBinding implements ViewBinding {
    /**
     * The same object bind received, cast to LinearLayout; a layout whose root is another class
     * fails in bind with ClassCastException.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatTextView chargeButton;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final LinearLayout dialogRootView;

    @NonNull
    public final AppCompatImageView giftBoxImage;

    @NonNull
    public final AppCompatImageView closeImage;

    @NonNull
    public final AppCompatImageView inviterAvatarImage;

    @NonNull
    public final FrameLayout bottomLayout;

    @NonNull
    public final AppCompatTextView chargeIVouchersText;

    @NonNull
    public final AppCompatTextView giftFromText;

    @NonNull
    public final AppCompatTextView equalsText;

    @NonNull
    public final AppCompatTextView countDownText;

    @NonNull
    public final AppCompatTextView rechargeLabelText;

    @NonNull
    public final AppCompatTextView rewardAmountText;

    /**
     * Seven parameters are AppCompatTextView and three are AppCompatImageView, so argument order
     * is the only thing tying each view to its field; bind passes them in this order.
     */
    public DialogCompleteFillInvitationCodeCashBinding(@NonNull LinearLayout root,
            @NonNull AppCompatTextView chargeButton, @NonNull ConstraintLayout topLayout,
            @NonNull LinearLayout dialogRootView, @NonNull AppCompatImageView giftBoxImage,
            @NonNull AppCompatImageView closeImage,
            @NonNull AppCompatImageView inviterAvatarImage, @NonNull FrameLayout bottomLayout,
            @NonNull AppCompatTextView chargeIVouchersText,
            @NonNull AppCompatTextView giftFromText, @NonNull AppCompatTextView equalsText,
            @NonNull AppCompatTextView countDownText,
            @NonNull AppCompatTextView rechargeLabelText,
            @NonNull AppCompatTextView rewardAmountText) {
        this.root = root;
        this.chargeButton = chargeButton;
        this.topLayout = topLayout;
        this.dialogRootView = dialogRootView;
        this.giftBoxImage = giftBoxImage;
        this.closeImage = closeImage;
        this.inviterAvatarImage = inviterAvatarImage;
        this.bottomLayout = bottomLayout;
        this.chargeIVouchersText = chargeIVouchersText;
        this.giftFromText = giftFromText;
        this.equalsText = equalsText;
        this.countDownText = countDownText;
        this.rechargeLabelText = rechargeLabelText;
        this.rewardAmountText = rewardAmountText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogCompleteFillInvitationCodeCashBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Null parent and false mean the view is built detached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCompleteFillInvitationCodeCashBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when a parent is given. The parent only supplies layout
        // params, and attaching happens below, so the root is never added twice.
        View root = inflater.inflate(R.layout.dialog_complete_fill_invitation_code_cash, parent,
                false);
        // Requires a non-null parent when true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCompleteFillInvitationCodeCashBinding bind(@NonNull View rootView) {
        // Looks up every required view; the first one missing is named in the exception.
        int id;
        String missingId;
        missingId: {
            // Every step sets id and missingId before findViewById. A null result then breaks out
            // with missingId already naming that view. For example, if iv_complete_code_gift_box
            // and iv_dialog_close are found but iv_inviter_avatar is not, the exception ends in
            // ivInviterAvatar and the later seven ids are never looked up.
            id = R.id.btn_to_charge;
            missingId = "btnToCharge";
            // findViewById also matches rootView itself if it carries the id. A match of the wrong
            // class throws ClassCastException at this assignment rather than reaching the null
            // check.
            AppCompatTextView chargeButton = rootView.findViewById(id);
            if (chargeButton == null) {
                break missingId;
            }

            id = R.id.cl_dialog_part_top;
            missingId = "clDialogPartTop";
            ConstraintLayout topLayout = rootView.findViewById(id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.dialog_root_view;
            missingId = "dialogRootView";
            LinearLayout dialogRootView = rootView.findViewById(id);
            if (dialogRootView == null) {
                break missingId;
            }

            id = R.id.iv_complete_code_gift_box;
            missingId = "ivCompleteCodeGiftBox";
            AppCompatImageView giftBoxImage = rootView.findViewById(id);
            if (giftBoxImage == null) {
                break missingId;
            }

            id = R.id.iv_dialog_close;
            missingId = "ivDialogClose";
            AppCompatImageView closeImage = rootView.findViewById(id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.iv_inviter_avatar;
            missingId = "ivInviterAvatar";
            AppCompatImageView inviterAvatarImage = rootView.findViewById(id);
            if (inviterAvatarImage == null) {
                break missingId;
            }

            id = R.id.ll_dialog_part_bottom;
            missingId = "llDialogPartBottom";
            FrameLayout bottomLayout = rootView.findViewById(id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.tv_charge_iVouchers;
            missingId = "tvChargeIVouchers";
            AppCompatTextView chargeIVouchersText = rootView.findViewById(id);
            if (chargeIVouchersText == null) {
                break missingId;
            }

            id = R.id.tv_gift_from_inviter;
            missingId = "tvGiftFromInviter";
            AppCompatTextView giftFromText = rootView.findViewById(id);
            if (giftFromText == null) {
                break missingId;
            }

            id = R.id.tv_ivouchers_equals;
            missingId = "tvIvouchersEquals";
            AppCompatTextView equalsText = rootView.findViewById(id);
            if (equalsText == null) {
                break missingId;
            }

            id = R.id.tv_recharge_count_down;
            missingId = "tvRechargeCountDown";
            AppCompatTextView countDownText = rootView.findViewById(id);
            if (countDownText == null) {
                break missingId;
            }

            id = R.id.tv_recharge_label;
            missingId = "tvRechargeLabel";
            AppCompatTextView rechargeLabelText = rootView.findViewById(id);
            if (rechargeLabelText == null) {
                break missingId;
            }

            id = R.id.tv_reward_amount;
            missingId = "tvRewardAmount";
            AppCompatTextView rewardAmountText = rootView.findViewById(id);
            if (rewardAmountText == null) {
                break missingId;
            }

            // Reached only when all thirteen child lookups returned a view. Arguments follow the
            // constructor's order exactly; reordering the same-typed text views would compile but
            // mislabel them.
            return new DialogCompleteFillInvitationCodeCashBinding((LinearLayout) rootView,
                    chargeButton, topLayout, dialogRootView, giftBoxImage, closeImage,
                    inviterAvatarImage, bottomLayout, chargeIVouchersText, giftFromText, equalsText,
                    countDownText, rechargeLabelText, rewardAmountText);
        }
        // Only reachable through a break, so missingId is always the name of the first absent
        // view, never a later one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
