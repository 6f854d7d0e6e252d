/*
 * Gives typed access to the twelve views of the dialog_complete_fill_invitation_code layout: a
 * charge button, close image, top and bottom containers, and six texts for labels, amount and
 * countdown. A caller inflates through either inflate overload or wraps an existing tree with
 * bind. bind resolves every view up front, so a finished binding has no null fields, and a layout
 * that lacks any of them fails at bind time with the missing view's name. The binding keeps no
 * other state; its fields are fixed at construction.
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

public final class DialogCompleteFillInvitationCodeBinding implements ViewBinding {
    /**
     * Set from the exact view passed to bind, cast to LinearLayout, so the layout's root element
     * must be a LinearLayout.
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
    public final AppCompatImageView closeImage;

    @NonNull
    public final FrameLayout bottomLayout;

    @NonNull
    public final AppCompatTextView chargeIVouchersText;

    @NonNull
    public final AppCompatTextView equalsText;

    @NonNull
    public final AppCompatTextView countDownText;

    @NonNull
    public final AppCompatTextView rechargeLabelText;

    @NonNull
    public final AppCompatTextView rewardAmountText;

    @NonNull
    public final AppCompatTextView sendYouText;

    /**
     * Parameters are stored in the order given. Seven of them share the type AppCompatTextView, so
     * swapping two arguments would still compile and silently point fields at the wrong views.
     */
    public DialogCompleteFillInvitationCodeBinding(@NonNull LinearLayout root,
            @NonNull AppCompatTextView chargeButton, @NonNull ConstraintLayout topLayout,
            @NonNull LinearLayout dialogRootView, @NonNull AppCompatImageView closeImage,
            @NonNull FrameLayout bottomLayout, @NonNull AppCompatTextView chargeIVouchersText,
            @NonNull AppCompatTextView equalsText, @NonNull AppCompatTextView countDownText,
            @NonNull AppCompatTextView rechargeLabelText,
            @NonNull AppCompatTextView rewardAmountText, @NonNull AppCompatTextView sendYouText) {
        this.root = root;
        this.chargeButton = chargeButton;
        this.topLayout = topLayout;
        this.dialogRootView = dialogRootView;
        this.closeImage = closeImage;
        this.bottomLayout = bottomLayout;
        this.chargeIVouchersText = chargeIVouchersText;
        this.equalsText = equalsText;
        this.countDownText = countDownText;
        this.rechargeLabelText = rechargeLabelText;
        this.rewardAmountText = rewardAmountText;
        this.sendYouText = sendYouText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogCompleteFillInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the returned root has no container
        // layout params until the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCompleteFillInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself. A non-null parent only shapes the root's
        // layout params, which keeps a single addView in the step below.
        View root = inflater.inflate(R.layout.dialog_complete_fill_invitation_code, parent, false);
        // attachToParent true with a null parent ends in a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCompleteFillInvitationCodeBinding bind(@NonNull View rootView) {
        // Looks up every required view; the first one missing is named in the exception.
        int id;
        String missingId;
        missingId: {
            // Lookups run in a fixed order and stop at the first null. For example, if
            // tv_charge_iVouchers is absent, the five views after it are never searched and the
            // message ends in tvChargeIVouchers.
            id = R.id.btn_to_charge;
            missingId = "btnToCharge";
            // The declared variable type fixes the expected class; a view with this id that is not
            // an AppCompatTextView throws ClassCastException here.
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

            id = R.id.iv_dialog_close;
            missingId = "ivDialogClose";
            AppCompatImageView closeImage = rootView.findViewById(id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.ll_dialog_part_bottom;
            missingId = "llDialogPartBottom";
            FrameLayout bottomLayout = rootView.findViewById(id);
            if (bottomLayout == null) {
                break missingId;
            }

            // The missingId label keeps the id's own capitalisation, so it reads tvChargeIVouchers
            // while the next lookup reads tvIvouchersEquals.
            id = R.id.tv_charge_iVouchers;
            missingId = "tvChargeIVouchers";
            AppCompatTextView chargeIVouchersText = rootView.findViewById(id);
            if (chargeIVouchersText == null) {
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

            id = R.id.tv_send_you;
            missingId = "tvSendYou";
            AppCompatTextView sendYouText = rootView.findViewById(id);
            if (sendYouText == null) {
                break missingId;
            }

            // Reached only after all eleven child lookups succeed. The argument order here must
            // match the constructor's parameter order.
            return new DialogCompleteFillInvitationCodeBinding((LinearLayout) rootView, chargeButton,
                    topLayout, dialogRootView, closeImage, bottomLayout, chargeIVouchersText,
                    equalsText, countDownText, rechargeLabelText, rewardAmountText, sendYouText);
        }
        // Reachable only by a break, so missingId names the view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
