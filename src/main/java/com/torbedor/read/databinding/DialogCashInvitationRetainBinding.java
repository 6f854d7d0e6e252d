/*
 * Holds typed references to the views of the dialog_cash_invitation_retain layout, so callers can
 * reach the claim button, close image, gift image and two texts without their own lookups. Both
 * inflate overloads end in bind. bind finds each view by id in a fixed order and either builds the
 * binding or throws, naming the first view it could not find. getRoot returns the top-level
 * LinearLayout that bind received.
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
 * Every field is final and set only by the constructor, so one binding describes one inflated view
 * tree.
 */
public final class DialogCashInvitationRetainBinding implements ViewBinding {
    /**
     * bind casts the view it was given to LinearLayout, so the layout's top-level element must be
     * a LinearLayout.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatTextView claimButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout dialogRootView;

    @NonNull
    public final AppCompatImageView giftImage;

    @NonNull
    public final AppCompatImageView closeImage;

    @NonNull
    public final FrameLayout bottomLayout;

    @NonNull
    public final AppCompatTextView descText;

    @NonNull
    public final AppCompatTextView titleText;

    public DialogCashInvitationRetainBinding(@NonNull LinearLayout root,
            @NonNull AppCompatTextView claimButton, @NonNull ConstraintLayout contentLayout,
            @NonNull LinearLayout dialogRootView, @NonNull AppCompatImageView giftImage,
            @NonNull AppCompatImageView closeImage, @NonNull FrameLayout bottomLayout,
            @NonNull AppCompatTextView descText, @NonNull AppCompatTextView titleText) {
        this.root = root;
        this.claimButton = claimButton;
        this.contentLayout = contentLayout;
        this.dialogRootView = dialogRootView;
        this.giftImage = giftImage;
        this.closeImage = closeImage;
        this.bottomLayout = bottomLayout;
        this.descText = descText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogCashInvitationRetainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and is attached nowhere,
        // so placing it is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCashInvitationRetainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here: parent only supplies layout params, and attaching
        // happens in the next step, so the view is added at most once.
        View root = inflater.inflate(R.layout.dialog_cash_invitation_retain, parent, false);
        // attachToParent true needs a non-null parent, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCashInvitationRetainBinding bind(@NonNull View rootView) {
        // Looks up every required view; the first one missing is named in the exception.
        int id;
        String missingId;
        missingId: {
            // Each step sets missingId before its lookup, so a break carries the right name: if
            // btn_claim is found but cl_dialog_content is not, the message ends in clDialogContent
            // and the remaining six views are never searched.
            id = R.id.btn_claim;
            missingId = "btnClaim";
            // findViewById searches rootView and its descendants; a view with this id but another
            // class fails with ClassCastException at this assignment instead of reaching the null
            // check.
            AppCompatTextView claimButton = rootView.findViewById(id);
            if (claimButton == null) {
                break missingId;
            }

            id = R.id.cl_dialog_content;
            missingId = "clDialogContent";
            ConstraintLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.dialog_root_view;
            missingId = "dialogRootView";
            LinearLayout dialogRootView = rootView.findViewById(id);
            if (dialogRootView == null) {
                break missingId;
            }

            id = R.id.iv_cash_invitation_gift;
            missingId = "ivCashInvitationGift";
            AppCompatImageView giftImage = rootView.findViewById(id);
            if (giftImage == null) {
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

            id = R.id.tv_cash_invitation_desc;
            missingId = "tvCashInvitationDesc";
            AppCompatTextView descText = rootView.findViewById(id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.tv_cash_invitation_title;
            missingId = "tvCashInvitationTitle";
            AppCompatTextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned a view.
            return new DialogCashInvitationRetainBinding((LinearLayout) rootView, claimButton,
                    contentLayout, dialogRootView, giftImage, closeImage, bottomLayout, descText,
                    titleText);
        }
        // Only reachable through a break, so missingId holds the name of the absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
