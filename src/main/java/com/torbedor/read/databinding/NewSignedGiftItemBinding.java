/*
 * Gives typed access to the views of the new_signed_gift_item layout, whose root is a
 * RelativeLayout. An inflate overload builds the tree, and bind finds each child by id in a fixed
 * order. bind throws on the first view it cannot find; if all are found, it passes them to a
 * constructor that stores them in final fields.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class NewSignedGiftItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout layoutSigninedItem;

    @NonNull
    public final TextView signedItemDay;

    @NonNull
    public final ShapeableImageView signedItemImage;

    @NonNull
    public final TextView tvSignedItemState;

    /**
     * Stores the arguments as given without checking them; bind supplies views it has already
     * checked for null.
     */
    public NewSignedGiftItemBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout layoutSigninedItem, @NonNull TextView signedItemDay,
            @NonNull ShapeableImageView signedItemImage, @NonNull TextView tvSignedItemState) {
        this.rootView = rootView;
        this.layoutSigninedItem = layoutSigninedItem;
        this.signedItemDay = signedItemDay;
        this.signedItemImage = signedItemImage;
        this.tvSignedItemState = tvSignedItemState;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewSignedGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewSignedGiftItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false builds layout params from that parent without attaching.
        // The manual addView below does the attaching, and needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.new_signed_gift_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewSignedGiftItemBinding bind(@NonNull View rootView) {
        // Name of the view being looked up, reported if it is missing.
        String missingView;
        // A failed lookup breaks to the throw, leaving missingView set to that view's name. For
        // example, if signed_item_image is absent, the two views before it are found and the
        // message ends in "signedItemImage".
        missingId: {
            missingView = "layoutSigninedItem";
            RelativeLayout layoutSigninedItem = rootView.findViewById(R.id.layout_signined_item);
            if (layoutSigninedItem == null) {
                break missingId;
            }

            missingView = "signedItemDay";
            TextView signedItemDay = rootView.findViewById(R.id.signed_item_day);
            if (signedItemDay == null) {
                break missingId;
            }

            missingView = "signedItemImage";
            ShapeableImageView signedItemImage = rootView.findViewById(R.id.signed_item_image);
            if (signedItemImage == null) {
                break missingId;
            }

            missingView = "tvSignedItemState";
            TextView tvSignedItemState = rootView.findViewById(R.id.tv_signed_item_state);
            if (tvSignedItemState == null) {
                break missingId;
            }

            // Reached only when all four lookups are non-null. The cast throws ClassCastException
            // if the root of the layout is not a RelativeLayout.
            return new NewSignedGiftItemBinding((RelativeLayout) rootView, layoutSigninedItem,
                    signedItemDay, signedItemImage, tvSignedItemState);
        }
        // Only a break reaches this line, so the message names the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
