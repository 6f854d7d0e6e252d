package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

/**
 * Binds layout top_up_card_listfragment, whose root must be a SwipeRefreshLayout. All three views
 * are required; none may be left out of the layout.
 */
public final class TopUpCardListfragmentBinding implements ViewBinding {

    @NonNull
    public final SwipeRefreshLayout rootView;

    @NonNull
    public final NoDataView noDataView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    public TopUpCardListfragmentBinding(
            @NonNull SwipeRefreshLayout rootView,
            @NonNull NoDataView noDataView,
            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefresh
    ) {
        this.rootView = rootView;
        this.noDataView = noDataView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }


    /**
     * Inflate a new view hierarchy from the specified xml resource without attaching it to a parent.
     *
     * @param inflater The {@link LayoutInflater} used to inflate the view
     * @return the binding of the new view hierarchy
     */
    @NonNull
    public static TopUpCardListfragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throws {@link NullPointerException} if
     * {@code attachToParent} is true and {@code parent} is null.
     *
     * @param inflater The {@link LayoutInflater} used to inflate the view
     * @param parent The parent that the resulting view hierarchy should be attached to
     * @param attachToParent Whether the inflated hierarchy should be attached to the parent parameter
     * @return the binding of the new view hierarchy
     */
    @NonNull
    public static TopUpCardListfragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false keeps root as the inflated SwipeRefreshLayout rather than parent, so the
        // cast in bind holds.
        View root = inflater.inflate(R.layout.top_up_card_listfragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated layout. Throws {@link NullPointerException} if a required view is missing.
     * @param root The root view of the layout
     * @return the binding of the view hierarchy
     */
    @NonNull
    public static TopUpCardListfragmentBinding bind(@NonNull View root) {
        // The name of each view is recorded before its lookup so a missing one can be reported.
        int id;
        String missingId;
        missingView:
        {
            id = R.id.no_data_view;
            missingId = "noDataView";
            // NoDataView is a project class. A view under this ID of any other class throws
            // ClassCastException rather than being reported as missing.
            NoDataView noDataView = root.findViewById(id);
            if (noDataView == null) {
                break missingView;
            }

            id = R.id.recycler_view_id;
            // The message uses the ID's camel case, "recyclerViewId", while the field drops the Id
            // suffix.
            missingId = "recyclerViewId";
            RecyclerView recyclerView = root.findViewById(id);
            if (recyclerView == null) {
                break missingView;
            }

            id = R.id.swipe_refresh_id;
            missingId = "swipeRefreshId";
            // findViewById also checks root itself. If the root carries swipe_refresh_id,
            // swipeRefresh and rootView are the same object.
            SwipeRefreshLayout swipeRefresh = root.findViewById(id);
            if (swipeRefresh == null) {
                break missingView;
            }

            // The cast fails with ClassCastException for any root that is not a
            // SwipeRefreshLayout.
            return new TopUpCardListfragmentBinding((SwipeRefreshLayout) root, noDataView,
                    recyclerView, swipeRefresh);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
