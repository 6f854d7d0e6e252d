/*
 * Binds online_progress_layout: a RelativeLayout root with two ImageViews, held as highlight and
 * image. inflate builds the tree and calls bind. bind checks highlight before image and returns
 * all three views as final fields, or throws naming the first missing id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class OnlineProgressLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView highlight;

    @NonNull
    public final ImageView image;

    public OnlineProgressLayoutBinding(@NonNull RelativeLayout root, @NonNull ImageView highlight,
            @NonNull ImageView image) {
        this.root = root;
        this.highlight = highlight;
        this.image = image;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static OnlineProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.online_progress_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnlineProgressLayoutBinding bind(@NonNull View rootView) {
        // Records the binding name of the first required view that is missing
        String missingId;
        missingId: {
            ImageView highlight = rootView.findViewById(R.id.online_progress_highlight);
            if (highlight == null) {
                missingId = "onlineProgressHighlight";
                break missingId;
            }

            // Checked only after highlight was found, so a layout missing both views reports
            // onlineProgressHighlight.
            ImageView image = rootView.findViewById(R.id.online_progress_img);
            if (image == null) {
                missingId = "onlineProgressImg";
                break missingId;
            }

            // The cast fails with ClassCastException when rootView is not a RelativeLayout.
            return new OnlineProgressLayoutBinding((RelativeLayout) rootView, highlight, image);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
