/*
 * Wraps the LinearLayout root of the read_fonts_download layout, which has no child views to bind.
 * Both inflate overloads end in bind, and bind only checks the root for null and casts it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ReadFontsDownloadBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ReadFontsDownloadBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReadFontsDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadFontsDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for that
        // parent without adding the view yet. When attachToParent is true, parent must be
        // non-null, because addView is then called on it.
        View root = inflater.inflate(R.layout.read_fonts_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReadFontsDownloadBinding bind(@NonNull View rootView) {

        // The annotation is not enforced at runtime, so this check turns a null argument into an
        // exception that names rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ReadFontsDownloadBinding((LinearLayout) rootView);
    }
}
