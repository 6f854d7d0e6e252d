/*
 * Binds the account cancellation screen, a ConstraintLayout holding buttons, texts, an image, a
 * checkbox, a title bar, a web view, and two Group helpers. The inflate overloads produce the root
 * and pass it to bind. bind looks up ten views by ID in a fixed order, casting each to its
 * declared class. It throws on the first absent ID; otherwise it wraps them, with the root cast to
 * ConstraintLayout, in a new binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.torbedor.iReader.online.ui.ProgressWebView;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class ActCancelAccountBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton cancelAccountButton;

    /**
     * A ConstraintLayout Group, which applies its own visibility to the views it references, so
     * setting this one field can show or hide several views at once.
     */
    @NonNull
    public final Group cancelAccountGroup;

    @NonNull
    public final AppCompatImageView cancelImage;

    @NonNull
    public final Group canceledAccountGroup;

    @NonNull
    public final AppCompatTextView cancellationText;

    @NonNull
    public final AppCompatTextView cancellationTipText;

    @NonNull
    public final MaterialCheckBox readCheckBox;

    @NonNull
    public final MaterialButton knowButton;

    @NonNull
    public final ZYTitleBar titleBar;

    /**
     * ProgressWebView comes from the application's own UI package, and bind accepts it only if the
     * view at webview_id is that class.
     */
    @NonNull
    public final ProgressWebView webView;

    /**
     * Holds ten child references plus the root, all assigned without checks. bind is the only path
     * shown that guarantees they are non-null.
     */
    public ActCancelAccountBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton cancelAccountButton,
            @NonNull Group cancelAccountGroup, @NonNull AppCompatImageView cancelImage,
            @NonNull Group canceledAccountGroup, @NonNull AppCompatTextView cancellationText,
            @NonNull AppCompatTextView cancellationTipText, @NonNull MaterialCheckBox readCheckBox,
            @NonNull MaterialButton knowButton, @NonNull ZYTitleBar titleBar, @NonNull ProgressWebView webView) {
        this.rootView = rootView;
        this.cancelAccountButton = cancelAccountButton;
        this.cancelAccountGroup = cancelAccountGroup;
        this.cancelImage = cancelImage;
        this.canceledAccountGroup = canceledAccountGroup;
        this.cancellationText = cancellationText;
        this.cancellationTipText = cancellationTipText;
        this.readCheckBox = readCheckBox;
        this.knowButton = knowButton;
        this.titleBar = titleBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActCancelAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only, and attachment happens below when requested, so
        // bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.act_cancel_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActCancelAccountBinding bind(@NonNull View rootView) {
        String missingId;
        // Lookups stop at the first null result. For example, if cancel_img_id is absent, the
        // later IDs are never searched and the message names cancelImgId.
        missingId: {
            MaterialButton cancelAccountButton = (MaterialButton) rootView.findViewById(R.id.cancel_account_btn);
            if (cancelAccountButton == null) {
                missingId = "cancelAccountBtn";
                break missingId;
            }

            // Group is declared as a View in ConstraintLayout, so findViewById can return it like
            // any child and the cast to Group succeeds.
            Group cancelAccountGroup = (Group) rootView.findViewById(R.id.cancel_account_view_gp);
            if (cancelAccountGroup == null) {
                missingId = "cancelAccountViewGp";
                break missingId;
            }

            AppCompatImageView cancelImage = (AppCompatImageView) rootView.findViewById(R.id.cancel_img_id);
            if (cancelImage == null) {
                missingId = "cancelImgId";
                break missingId;
            }

            Group canceledAccountGroup = (Group) rootView.findViewById(R.id.canceled_account_view_gp);
            if (canceledAccountGroup == null) {
                missingId = "canceledAccountViewGp";
                break missingId;
            }

            AppCompatTextView cancellationText = (AppCompatTextView) rootView.findViewById(R.id.cancellation_id);
            if (cancellationText == null) {
                missingId = "cancellationId";
                break missingId;
            }

            AppCompatTextView cancellationTipText = (AppCompatTextView) rootView.findViewById(R.id.cancellation_tip_id);
            if (cancellationTipText == null) {
                missingId = "cancellationTipId";
                break missingId;
            }

            MaterialCheckBox readCheckBox = (MaterialCheckBox) rootView.findViewById(R.id.has_read_content);
            if (readCheckBox == null) {
                missingId = "hasReadContent";
                break missingId;
            }

            MaterialButton knowButton = (MaterialButton) rootView.findViewById(R.id.i_know_id);
            if (knowButton == null) {
                missingId = "iKnowId";
                break missingId;
            }

            ZYTitleBar titleBar = (ZYTitleBar) rootView.findViewById(R.id.title_id);
            if (titleBar == null) {
                missingId = "titleId";
                break missingId;
            }

            // Checked last among the children. A missing web view is reported only when all nine
            // earlier views were found.
            ProgressWebView webView = (ProgressWebView) rootView.findViewById(R.id.webview_id);
            if (webView == null) {
                missingId = "webviewId";
                break missingId;
            }

            // The root must be a ConstraintLayout; a root of another class passes the child
            // lookups and then fails here with ClassCastException.
            return new ActCancelAccountBinding((ConstraintLayout) rootView, cancelAccountButton, cancelAccountGroup,
                    cancelImage, canceledAccountGroup, cancellationText, cancellationTipText, readCheckBox, knowButton,
                    titleBar, webView);
        }
        // The name is the camel-cased resource ID, such as hasReadContent for has_read_content. It
        // does not match the field name readCheckBox.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
