/*
 * Wraps the item_tag_correct layout, whose root is itself a Chip, so the binding holds only that
 * root and bind performs no child lookups.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.torbedor.read.R;

public final class ItemTagCorrectBinding implements ViewBinding {

    @NonNull
    public final Chip rootView;

    public ItemTagCorrectBinding(
            @NonNull Chip rootView
    ) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public Chip getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTagCorrectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTagCorrectBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent, when given, only sets layout parameters here. The explicit addView below
        // does the attaching, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.item_tag_correct, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTagCorrectBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null root would yield a binding
        // whose root is null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast fails with ClassCastException if the view passed in is not a Chip.
        return new ItemTagCorrectBinding((Chip) rootView);
    }
}
