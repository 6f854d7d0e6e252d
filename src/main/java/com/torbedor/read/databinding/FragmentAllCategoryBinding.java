/*
 * Binds the fragment_all_category layout: a ConstraintLayout root with a NoDataView, a
 * RecyclerView and a ZYTitleBar. inflate produces the tree and bind fetches the three children by
 * ID, reading two of those IDs from a second R class. The constructor then keeps them in final
 * fields for the caller to use for the lifetime of that tree.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class FragmentAllCategoryBinding implements ViewBinding {

    @NonNull
    public final NoDataView noDataView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ZYTitleBar titleBar;

    /**
     * The rvContainer argument is stored as recyclerView and zyTitle as titleBar.
     */
    public FragmentAllCategoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull NoDataView noDataView, @NonNull RecyclerView rvContainer,
            @NonNull ZYTitleBar zyTitle) {
        this.rootView = rootView;
        this.noDataView = noDataView;
        this.recyclerView = rvContainer;
        this.titleBar = zyTitle;
    }

    @NonNull
    public static FragmentAllCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAllCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment happens by hand after inflation, so attachToParent set to true with a null
        // parent throws NullPointerException from addView.
        View root = inflater.inflate(R.layout.fragment_all_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAllCategoryBinding bind(@NonNull View rootView) {
        int id;
        // Name of the first required view that is missing.
        String missingId;
        missingId: {
            // Only no_data_view is resolved through R.id. The two IDs after it are resolved
            // through the other class.
            id = R.id.no_data_view;
            NoDataView noDataView = rootView.findViewById(id);
            if (noDataView == null) {
                missingId = "noDataView";
                break missingId;
            }

            // This ID comes from the storyaholic R class rather than R.id. It must match the
            // ID used in the layout, or the lookup returns null and bind throws.
            id = com.torbedor.read.storyaholic.R.id.rv_container;
            RecyclerView rvContainer = rootView.findViewById(id);
            if (rvContainer == null) {
                missingId = "rvContainer";
                break missingId;
            }

            // zy_title follows the same rule as rv_container: if the ID differs from the layout's,
            // the lookup fails and the message ends with zyTitle.
            id = com.torbedor.read.storyaholic.R.id.zy_title;
            ZYTitleBar zyTitle = rootView.findViewById(id);
            if (zyTitle == null) {
                missingId = "zyTitle";
                break missingId;
            }

            // The root must be a ConstraintLayout here, or ClassCastException is thrown.
            return new FragmentAllCategoryBinding((ConstraintLayout) rootView, noDataView,
                    rvContainer, zyTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
