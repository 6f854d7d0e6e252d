/*
 * Wraps one forget_password_item view tree, a RelativeLayout with one ImageView and one TextView.
 * inflate creates the tree and passes it to bind, which resolves both children by ID. bind can
 * also be called on a tree inflated elsewhere.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ForgetPasswordItemBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    /**
     * The image argument is stored as imageView and the text argument as textView. Nothing here
     * verifies that they belong to rootView.
     */
    public ForgetPasswordItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView forgetPasswordImageview, @NonNull TextView forgetPasswordTextview) {
        this.rootView = rootView;
        this.imageView = forgetPasswordImageview;
        this.textView = forgetPasswordTextview;
    }

    @NonNull
    public static ForgetPasswordItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the item's root layout params unresolved.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForgetPasswordItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only guides layout-param creation here; the addView below needs parent
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.forget_password_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ForgetPasswordItemBinding bind(@NonNull View rootView) {
        int id;
        // Name of the first required view that is missing.
        String missingId;
        // If the image is missing, the message ends with forgetPasswordImageview and the text view
        // is never looked up. If only the text view is missing, it ends with
        // forgetPasswordTextview.
        missingId: {
            id = R.id.forget_password_imageview;
            ImageView forgetPasswordImageview = rootView.findViewById(id);
            if (forgetPasswordImageview == null) {
                missingId = "forgetPasswordImageview";
                break missingId;
            }

            id = R.id.forget_password_textview;
            TextView forgetPasswordTextview = rootView.findViewById(id);
            if (forgetPasswordTextview == null) {
                missingId = "forgetPasswordTextview";
                break missingId;
            }

            // The root must be a RelativeLayout, or ClassCastException is thrown.
            return new ForgetPasswordItemBinding((RelativeLayout) rootView,
                    forgetPasswordImageview, forgetPasswordTextview);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
