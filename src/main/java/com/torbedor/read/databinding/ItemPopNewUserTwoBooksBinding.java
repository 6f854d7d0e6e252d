/*
 * Binds the item_pop_new_user_two_books layout: a FrameLayout root with two ImageViews, exposed as
 * coverLeft and coverRight. Either inflate overload inflates the layout and calls bind. bind looks
 * up iv_cover_l, then iv_cover_r, through the imported R and throws a NullPointerException naming
 * the first one it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ItemPopNewUserTwoBooksBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView coverLeft;

    @NonNull
    public final ImageView coverRight;

    public ItemPopNewUserTwoBooksBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView coverLeft, @NonNull ImageView coverRight) {
        this.rootView = rootView;
        this.coverLeft = coverLeft;
        this.coverRight = coverRight;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPopNewUserTwoBooksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPopNewUserTwoBooksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_pop_new_user_two_books, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPopNewUserTwoBooksBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // If iv_cover_l is missing, the block breaks at once with "ivCoverL" and iv_cover_r is not
        // looked up, so a layout missing both covers reports only the left one.
        missingId: {
            id = R.id.iv_cover_l;
            ImageView ivCoverL = rootView.findViewById(id);
            if (ivCoverL == null) {
                missingId = "ivCoverL";
                break missingId;
            }

            id = R.id.iv_cover_r;
            ImageView ivCoverR = rootView.findViewById(id);
            if (ivCoverR == null) {
                missingId = "ivCoverR";
                break missingId;
            }

            // The _l and _r views map to coverLeft and coverRight only by their position in this
            // constructor call; both are ImageViews, so swapping the arguments would swap the
            // fields with no error.
            return new ItemPopNewUserTwoBooksBinding((FrameLayout) rootView, ivCoverL, ivCoverR);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
