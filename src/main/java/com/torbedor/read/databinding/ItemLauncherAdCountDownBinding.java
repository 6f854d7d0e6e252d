/*
 * Wraps the item_launcher_ad_count_down layout, whose root is a single TextView, and exposes that
 * view twice: as the root and as skip. inflate builds the view and passes it to bind, which
 * requires a view with the tv_skip id before it constructs the binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ItemLauncherAdCountDownBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView skip;

    public ItemLauncherAdCountDownBinding(@NonNull TextView rootView, @NonNull TextView skip) {
        this.rootView = rootView;
        this.skip = skip;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLauncherAdCountDownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLauncherAdCountDownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_launcher_ad_count_down, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLauncherAdCountDownBinding bind(@NonNull View rootView) {
        // If rootView is a TextView, which has no children, findViewById can only return the root
        // itself. The lookup then succeeds only when the root carries tv_skip, and rootView and
        // skip end up as the same object.
        TextView tvSkip = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_skip);
        if (tvSkip == null) {
            String missingId = "tvSkip";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ItemLauncherAdCountDownBinding((TextView) rootView, tvSkip);
    }
}
