/*
 * Binds the fragment_asset_book_detail_layout resource, whose root is a ZYShadowLinearLayout
 * holding one ZYTitleBar. inflate creates the tree and calls bind, which checks that the title bar
 * is present and stores it alongside the root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class FragmentAssetBookDetailLayoutBinding implements ViewBinding {

    @NonNull
    public final ZYShadowLinearLayout rootView;

    @NonNull
    public final ZYTitleBar titleBar;

    /**
     * The publicTitle argument becomes titleBar.
     */
    public FragmentAssetBookDetailLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
            @NonNull ZYTitleBar publicTitle) {
        this.rootView = rootView;
        this.titleBar = publicTitle;
    }

    @NonNull
    public static FragmentAssetBookDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent leaves root layout params unresolved.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ZYShadowLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAssetBookDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.fragment_asset_book_detail_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAssetBookDetailLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Name of the first required view that is missing.
        String missingId;
        // With a single lookup, the only possible failure message ends with publicTitle.
        missingId: {
            id = R.id.public_title;
            ZYTitleBar publicTitle = rootView.findViewById(id);
            if (publicTitle == null) {
                missingId = "publicTitle";
                break missingId;
            }

            // The root must be a ZYShadowLinearLayout, or ClassCastException is thrown.
            return new FragmentAssetBookDetailLayoutBinding((ZYShadowLinearLayout) rootView,
                    publicTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
