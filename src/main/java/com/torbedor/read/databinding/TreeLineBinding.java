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

/**
 * Binds layout tree_line, whose root must be a RelativeLayout holding a title text and an icon.
 */
public final class TreeLineBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView groupTitle;

    @NonNull
    public final ImageView icon;

    public TreeLineBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView groupTitle,
            @NonNull ImageView icon
    ) {
        this.rootView = rootView;
        this.groupTitle = groupTitle;
        this.icon = icon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }


    /**
     * Inflate a new view hierarchy from the specified xml resource without attaching it to a parent.
     *
     * @param inflater The {@link LayoutInflater} used to inflate the view
     * @return the binding of the new view hierarchy
     */
    @NonNull
    public static TreeLineBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static TreeLineBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false keeps root as the inflated RelativeLayout rather than parent, so the cast
        // in bind holds.
        View root = inflater.inflate(R.layout.tree_line, parent, false);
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
    public static TreeLineBinding bind(@NonNull View root) {
        // The name of each view is recorded before its lookup so a missing one can be reported.
        int id;
        String missingId;
        missingView:
        {
            id = R.id.group_title_id;
            // The message keeps the ID's suffix, "groupTitleId", while the field is plain
            // groupTitle.
            missingId = "groupTitleId";
            TextView groupTitle = root.findViewById(id);
            if (groupTitle == null) {
                break missingView;
            }

            id = R.id.icon;
            missingId = "icon";
            // A view with this ID that is not an ImageView throws ClassCastException here.
            ImageView icon = root.findViewById(id);
            if (icon == null) {
                break missingView;
            }

            // The cast fails for any root other than a RelativeLayout, even when both IDs are
            // found.
            return new TreeLineBinding((RelativeLayout) root, groupTitle, icon);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
