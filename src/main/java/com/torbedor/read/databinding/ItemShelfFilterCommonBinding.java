/*
 * Wraps the item_shelf_filter_common layout, a RelativeLayout root holding one TextView, so
 * callers reach that text through a field instead of repeated lookups. Both inflate overloads lead
 * into bind, which finds the TextView by ID and throws a NullPointerException naming it when it is
 * absent.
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

import com.torbedor.read.R;

public final class ItemShelfFilterCommonBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView tvFilterItem;

    public ItemShelfFilterCommonBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView tvFilterItem
    ) {
        this.rootView = rootView;
        this.tvFilterItem = tvFilterItem;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShelfFilterCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShelfFilterCommonBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToParent false lets the parent supply layout parameters without
        // adding the view yet. The view is added below only on request, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_shelf_filter_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShelfFilterCommonBinding bind(@NonNull View rootView) {
        // Name of the view being looked up; reported if it is missing.
        String missingId;
        // The labeled block lets a failed lookup jump straight to the throw while missingId still
        // holds the name that was not found.
        missingView: {
            missingId = "tvFilterItem";
            TextView tvFilterItem = (TextView) rootView.findViewById(com.torbedor.read.R.id.tv_filter_item);
            if (tvFilterItem == null) {
                break missingView;
            }

            // The root cast throws ClassCastException if the view passed in is not a
            // RelativeLayout.
            return new ItemShelfFilterCommonBinding((RelativeLayout) rootView, tvFilterItem);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
