/*
 * Binds the fragment_asset_book_layout resource: a ZYShadowLinearLayout root containing a
 * TabLayout, a ZYViewPager and a ZYTitleBar. inflate creates the tree and hands it to bind, which
 * resolves the three children by ID in order and builds the binding. Callers typically pair
 * tabLayout with viewPager, but no such link is made here.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class FragmentAssetBookLayoutBinding implements ViewBinding {

    @NonNull
    public final ZYShadowLinearLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ZYTitleBar titleBar;

    @NonNull
    public final ZYViewPager viewPager;

    /**
     * The constructor parameters follow ID order (tab layout, view pager, title), while the fields
     * are declared in a different order. The arguments are stored as tabLayout, viewPager and
     * titleBar.
     */
    public FragmentAssetBookLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
            @NonNull TabLayout assetTypeTabLayout, @NonNull ZYViewPager assetTypeViewPager,
            @NonNull ZYTitleBar publicTitle) {
        this.rootView = rootView;
        this.tabLayout = assetTypeTabLayout;
        this.viewPager = assetTypeViewPager;
        this.titleBar = publicTitle;
    }

    @NonNull
    public static FragmentAssetBookLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout attributes are not applied.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ZYShadowLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAssetBookLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; attachment is done below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_asset_book_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAssetBookLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Name of the first required view that is missing.
        String missingId;
        // The first ID that cannot be found ends the block. For example, a layout without
        // asset_type_view_pager yields a message ending with assetTypeViewPager, and public_title
        // is not checked.
        missingId: {
            id = R.id.asset_type_tab_layout;
            TabLayout assetTypeTabLayout = rootView.findViewById(id);
            if (assetTypeTabLayout == null) {
                missingId = "assetTypeTabLayout";
                break missingId;
            }

            id = R.id.asset_type_view_pager;
            ZYViewPager assetTypeViewPager = rootView.findViewById(id);
            if (assetTypeViewPager == null) {
                missingId = "assetTypeViewPager";
                break missingId;
            }

            // public_title is also looked up by FragmentAssetBookDetailLayoutBinding, so both
            // layouts must keep that ID on their ZYTitleBar.
            id = R.id.public_title;
            ZYTitleBar publicTitle = rootView.findViewById(id);
            if (publicTitle == null) {
                missingId = "publicTitle";
                break missingId;
            }

            // The root must be a ZYShadowLinearLayout, or ClassCastException is thrown.
            return new FragmentAssetBookLayoutBinding((ZYShadowLinearLayout) rootView,
                    assetTypeTabLayout, assetTypeViewPager, publicTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
