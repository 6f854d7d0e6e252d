/*
 * Holds direct references to the three required children of one inflated load_more_layout_morelist
 * view, so callers skip repeated lookups. Both inflate overloads end in bind, which finds each
 * child under the root and checks it. Only when all three are found does it build the instance, so
 * bind never returns a binding with a missing child.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

public final class LoadMoreLayoutMorelistBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView endNoMoreDataText;

    @NonNull
    public final MaterialProgressBar loadingProgress;

    @NonNull
    public final TextView loginText;

    public LoadMoreLayoutMorelistBinding(@NonNull FrameLayout rootView, @NonNull TextView endNoMoreDataText, @NonNull MaterialProgressBar loadingProgress, @NonNull TextView loginText) {
        this.rootView = rootView;
        this.endNoMoreDataText = endNoMoreDataText;
        this.loadingProgress = loadingProgress;
        this.loginText = loginText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadMoreLayoutMorelistBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root comes back detached, and the caller must add
        // getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadMoreLayoutMorelistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater give the root the parent's layout params
        // while attaching happens below; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.load_more_layout_morelist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadMoreLayoutMorelistBinding bind(@NonNull View rootView) {
        // Names the first required child view that is missing.
        int id;
        String missingName;
        // Each failed lookup breaks straight to the throw; success leaves only through the return
        // at the end of the block.
        missingId: {
            id = R.id.end_no_more_data_text;
            TextView endNoMoreDataText = (TextView) rootView.findViewById(id);
            if (endNoMoreDataText == null) {
                missingName = "endNoMoreDataText";
                break missingId;
            }

            id = R.id.loading_progress;
            MaterialProgressBar loadingProgress = (MaterialProgressBar) rootView.findViewById(id);
            if (loadingProgress == null) {
                missingName = "loadingProgress";
                break missingId;
            }

            id = R.id.login_text;
            TextView loginText = (TextView) rootView.findViewById(id);
            if (loginText == null) {
                missingName = "loginText";
                break missingId;
            }

            return new LoadMoreLayoutMorelistBinding((FrameLayout) rootView, endNoMoreDataText,
                    loadingProgress, loginText);
        }
        // Checks run in field order, so if both loading_progress and login_text are absent the
        // message names "loadingProgress", which is a field name rather than the resource ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
