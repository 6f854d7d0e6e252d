/*
 * Holds the views of one item_task row: a ConstraintLayout root with a divider and five text
 * views, one of them an AppCompatTextView. inflate creates the row, adds it to a parent if asked,
 * then hands it to bind. bind looks up each child by ID in a fixed order and stores the results in
 * final fields. The lookups mix IDs from two R classes, and the first one that comes back null
 * stops binding with a NullPointerException naming that view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ItemTaskBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Bound from the ID divider2, which is also the name reported when it is missing, not the
     * field name divider.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView tvClaim;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvDoneProgress;

    /**
     * Typed as AppCompatTextView, so the tv_ivouchers view in the layout must be that class or a
     * subclass, or the cast in bind fails.
     */
    @NonNull
    public final AppCompatTextView tvIvouchers;

    @NonNull
    public final TextView tvTitle;

    public ItemTaskBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View divider,
            @NonNull TextView tvClaim,
            @NonNull TextView tvDesc,
            @NonNull TextView tvDoneProgress,
            @NonNull AppCompatTextView tvIvouchers,
            @NonNull TextView tvTitle
    ) {
        this.rootView = rootView;
        this.divider = divider;
        this.tvClaim = tvClaim;
        this.tvDesc = tvDesc;
        this.tvDoneProgress = tvDoneProgress;
        this.tvIvouchers = tvIvouchers;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout root, which is the view a caller adds to a list or parent.
        return rootView;
    }

    @NonNull
    public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTaskBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false keeps inflation from attaching the row. Attachment happens below only when
        // requested, and then parent must not be null.
        View root = inflater.inflate(R.layout.item_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTaskBinding bind(@NonNull View rootView) {
        // Name of the view being looked up; reported if it is missing.
        String missingId;
        // Each step sets missingId before its lookup, so breaking out reports exactly the view
        // that failed. For example, if tv_desc is absent the message reads Missing required view
        // with ID: tvDesc, and tv_done_progress and the later IDs are never looked up.
        missingView: {
            missingId = "divider2";
            View divider = rootView.findViewById(com.torbedor.read.R.id.divider2);
            if (divider == null) {
                break missingView;
            }

            missingId = "tvClaim";
            // tvClaim, tvDesc and tvTitle resolve through com.torbedor.read.storyaholic.R rather
            // than com.torbedor.read.R; the layout must use those same ID values for the lookups
            // to succeed.
            TextView tvClaim = (TextView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_claim);
            if (tvClaim == null) {
                break missingView;
            }

            missingId = "tvDesc";
            TextView tvDesc = (TextView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_desc);
            if (tvDesc == null) {
                break missingView;
            }

            missingId = "tvDoneProgress";
            // tvDoneProgress and tvIvouchers go back to com.torbedor.read.R, so a single row
            // depends on IDs from both R classes.
            TextView tvDoneProgress = (TextView) rootView.findViewById(com.torbedor.read.R.id.tv_done_progress);
            if (tvDoneProgress == null) {
                break missingView;
            }

            missingId = "tvIvouchers";
            AppCompatTextView tvIvouchers = (AppCompatTextView) rootView.findViewById(com.torbedor.read.R.id.tv_ivouchers);
            if (tvIvouchers == null) {
                break missingView;
            }

            missingId = "tvTitle";
            TextView tvTitle = (TextView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_title);
            if (tvTitle == null) {
                break missingView;
            }

            // Reached only when all six children were found. The root cast throws
            // ClassCastException if the inflated root is not a ConstraintLayout.
            return new ItemTaskBinding((ConstraintLayout) rootView, divider, tvClaim, tvDesc,
                    tvDoneProgress, tvIvouchers, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
