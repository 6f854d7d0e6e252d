/*
 * Gives typed access to the online_error layout: a LinearLayout root and the TextView with id
 * online_error_btn_retry, stored as retryButton. inflate builds the tree and calls bind, and bind
 * also works on a root inflated elsewhere.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class OnlineErrorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * Typed as TextView, so any TextView subclass with that id satisfies the lookup; this class
     * sets no listener on it.
     */
    @NonNull
    public final TextView retryButton;

    public OnlineErrorBinding(@NonNull LinearLayout root, @NonNull TextView retryButton) {
        this.root = root;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static OnlineErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true requires a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.online_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnlineErrorBinding bind(@NonNull View rootView) {
        // Records the binding name of the first required view that is missing
        String missingId;
        // With a single lookup, the only possible failure message is "Missing required view with
        // ID: onlineErrorBtnRetry".
        missingId: {
            TextView retryButton = rootView.findViewById(R.id.online_error_btn_retry);
            if (retryButton == null) {
                missingId = "onlineErrorBtnRetry";
                break missingId;
            }

            // Throws ClassCastException when the given root is not a LinearLayout.
            return new OnlineErrorBinding((LinearLayout) rootView, retryButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
