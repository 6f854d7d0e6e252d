/*
 * Binds the fragment_book_detail_item layout: a FrameLayout root with a LinearLayout, a
 * MaterialProgressBar, an ExtremeNestedScrollView and a TextView. inflate builds the tree and
 * calls bind, which finds the four children by ID, two of them through a second R class. The
 * constructor keeps them in final fields, so a caller can switch between content, progress and
 * error views without further lookups.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.ExtremeNestedScrollView;

public final class FragmentBookDetailItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final MaterialProgressBar progressBar;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ExtremeNestedScrollView scrollView;

    /**
     * llContainer becomes containerLayout, mdProgress becomes progressBar, nsvContainer becomes
     * scrollView, and tvNetError becomes errorText.
     */
    public FragmentBookDetailItemBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout llContainer, @NonNull MaterialProgressBar mdProgress,
            @NonNull ExtremeNestedScrollView nsvContainer, @NonNull TextView tvNetError) {
        this.rootView = rootView;
        this.containerLayout = llContainer;
        this.progressBar = mdProgress;
        this.scrollView = nsvContainer;
        this.errorText = tvNetError;
    }

    @NonNull
    public static FragmentBookDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent leaves the root's layout params unresolved.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBookDetailItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params during inflation. Attaching happens below, so
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_book_detail_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBookDetailItemBinding bind(@NonNull View rootView) {
        int id;
        // Name of the first required view that is missing.
        String missingId;
        // Lookups run in a fixed order, and the first miss ends the block. For example, a tree
        // without md_progress gives a message ending with mdProgress, even if the later views are
        // also absent.
        missingId: {
            id = R.id.ll_container;
            LinearLayout llContainer = rootView.findViewById(id);
            if (llContainer == null) {
                missingId = "llContainer";
                break missingId;
            }

            id = R.id.md_progress;
            MaterialProgressBar mdProgress = rootView.findViewById(id);
            if (mdProgress == null) {
                missingId = "mdProgress";
                break missingId;
            }

            // nsv_container and tv_net_error come from the storyaholic R class rather than
            // R.id.
            id = com.torbedor.read.storyaholic.R.id.nsv_container;
            ExtremeNestedScrollView nsvContainer = rootView.findViewById(id);
            if (nsvContainer == null) {
                missingId = "nsvContainer";
                break missingId;
            }

            // If this ID does not match the layout's, the message ends with tvNetError even though
            // the other three views were found.
            id = com.torbedor.read.storyaholic.R.id.tv_net_error;
            TextView tvNetError = rootView.findViewById(id);
            if (tvNetError == null) {
                missingId = "tvNetError";
                break missingId;
            }

            // The root must be a FrameLayout, or ClassCastException is thrown.
            return new FragmentBookDetailItemBinding((FrameLayout) rootView, llContainer,
                    mdProgress, nsvContainer, tvNetError);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
