/*
 * Binds the online_fee layout: a LinearLayout root plus five views found by id, among them a
 * CustomWebView and the ImageView stored as closeIcon. Callers get an instance from inflate, which
 * creates the tree and delegates to bind, or from bind on an existing root. bind checks the ids in
 * a fixed order and stops at the first missing one, so every field of a built instance is
 * non-null.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.read.R;

public final class OnlineFeeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * frame is whichever LinearLayout carries online_fee_frame; it is held separately from root,
     * which is the cast view given to bind.
     */
    @NonNull
    public final LinearLayout frame;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final CustomWebView webView;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView orderTitle;

    public OnlineFeeBinding(@NonNull LinearLayout root, @NonNull LinearLayout frame,
            @NonNull RelativeLayout topLayout, @NonNull CustomWebView webView, @NonNull ImageView closeIcon,
            @NonNull TextView orderTitle) {
        this.root = root;
        this.frame = frame;
        this.topLayout = topLayout;
        this.webView = webView;
        this.closeIcon = closeIcon;
        this.orderTitle = orderTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static OnlineFeeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineFeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used for layout params only; attachToParent true with a null parent fails in
        // addView.
        View root = inflater.inflate(R.layout.online_fee, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnlineFeeBinding bind(@NonNull View rootView) {
        // Records the binding name of the first required view that is missing
        String missingId;
        // The check order decides the message: if online_fee_webview and tv_order_title are both
        // missing, only onlineFeeWebview is reported.
        missingId: {
            LinearLayout frame = rootView.findViewById(R.id.online_fee_frame);
            if (frame == null) {
                missingId = "onlineFeeFrame";
                break missingId;
            }

            RelativeLayout topLayout = rootView.findViewById(R.id.online_fee_top_layout);
            if (topLayout == null) {
                missingId = "onlineFeeTopLayout";
                break missingId;
            }

            CustomWebView webView = rootView.findViewById(R.id.online_fee_webview);
            if (webView == null) {
                missingId = "onlineFeeWebview";
                break missingId;
            }

            // A failure here reports onlineFeeX, the name taken from the id, not the field name
            // closeIcon.
            ImageView closeIcon = rootView.findViewById(R.id.online_fee_x);
            if (closeIcon == null) {
                missingId = "onlineFeeX";
                break missingId;
            }

            TextView orderTitle = rootView.findViewById(R.id.tv_order_title);
            if (orderTitle == null) {
                missingId = "tvOrderTitle";
                break missingId;
            }

            // The cast requires rootView to be a LinearLayout, or a ClassCastException is thrown.
            return new OnlineFeeBinding((LinearLayout) rootView, frame, topLayout, webView, closeIcon,
                    orderTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
