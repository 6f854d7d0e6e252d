/*
 * Wraps one inflated loading_layout view, a FrameLayout holding a single required progress bar.
 * Both inflate overloads pass the new root to bind, which resolves that child or throws before any
 * binding is built.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

public final class LoadingLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final MaterialProgressBar loadingProgress;

    public LoadingLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull MaterialProgressBar loadingProgress) {
        this.rootView = rootView;
        this.loadingProgress = loadingProgress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no parent layout params; the caller attaches getRoot()
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Only the parent's layout params are used during inflation; attachToParent true needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.loading_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingLayoutBinding bind(@NonNull View rootView) {
        int id = R.id.loading_progress;
        MaterialProgressBar loadingProgress = (MaterialProgressBar) rootView.findViewById(id);
        // With one child there is no labeled block: a null lookup throws directly and names the
        // field "loadingProgress".
        if (loadingProgress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("loadingProgress"));
        }

        // A ClassCastException results if the layout's root element is not a FrameLayout.
        return new LoadingLayoutBinding((FrameLayout) rootView, loadingProgress);
    }
}
