/*
 * Binds online_general_error_view: a RelativeLayout root holding a TextView and an ImageView found
 * by their ids. inflate creates the tree and passes it to bind. bind looks up the title first,
 * then the refresh icon, and returns both with the cast root as final fields, or throws naming the
 * first id it could not find.
 */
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

public final class OnlineGeneralErrorViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView errorTitle;

    @NonNull
    public final ImageView refreshIcon;

    public OnlineGeneralErrorViewBinding(@NonNull RelativeLayout root,
            @NonNull TextView errorTitle, @NonNull ImageView refreshIcon) {
        this.root = root;
        this.errorTitle = errorTitle;
        this.refreshIcon = refreshIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static OnlineGeneralErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineGeneralErrorViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        View root = inflater.inflate(R.layout.online_general_error_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnlineGeneralErrorViewBinding bind(@NonNull View rootView) {
        // Records the binding name of the first required view that is missing
        String missingId;
        missingId: {
            // The id contains a double underscore, which the reported name drops:
            // onlineGeneralErrorViewErrorTitle.
            TextView errorTitle = rootView.findViewById(R.id.online_general_error_view__error_title);
            if (errorTitle == null) {
                missingId = "onlineGeneralErrorViewErrorTitle";
                break missingId;
            }

            // Reached only after the title was found, so a layout missing both views reports only
            // the title.
            ImageView refreshIcon = rootView.findViewById(R.id.online_general_error_view__refresh);
            if (refreshIcon == null) {
                missingId = "onlineGeneralErrorViewRefresh";
                break missingId;
            }

            // Throws ClassCastException if rootView is not a RelativeLayout.
            return new OnlineGeneralErrorViewBinding((RelativeLayout) rootView, errorTitle,
                    refreshIcon);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
