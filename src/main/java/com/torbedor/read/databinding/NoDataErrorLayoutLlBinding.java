/*
 * Holds typed references to the LinearLayoutCompat root of layout no_data_error_layout_ll and
 * eight views inside it, so callers use fields instead of repeated lookups. Both inflate overloads
 * build the view tree and pass it to bind. bind can also be called on a root that was inflated
 * elsewhere. bind finds each required id, casts the root and stores everything in final fields, so
 * an instance exists only when every view was found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class NoDataErrorLayoutLlBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final View bottomMargin;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final Flow flowGroup;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final ConstraintLayout recommendBook;

    @NonNull
    public final AppCompatTextView recommendTitle;

    @NonNull
    public final AppCompatTextView textTip;

    @NonNull
    public final View topMargin;

    /**
     * Stores the views exactly as given, with no lookup or check; only bind verifies that each one
     * exists under the root.
     */
    public NoDataErrorLayoutLlBinding(@NonNull LinearLayoutCompat root, @NonNull View bottomMargin,
            @NonNull Button actionButton, @NonNull Flow flowGroup, @NonNull AppCompatImageView image,
            @NonNull ConstraintLayout recommendBook, @NonNull AppCompatTextView recommendTitle,
            @NonNull AppCompatTextView textTip, @NonNull View topMargin) {
        this.root = root;
        this.bottomMargin = bottomMargin;
        this.actionButton = actionButton;
        this.flowGroup = flowGroup;
        this.image = image;
        this.recommendBook = recommendBook;
        this.recommendTitle = recommendTitle;
        this.textTip = textTip;
        this.topMargin = topMargin;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static NoDataErrorLayoutLlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoDataErrorLayoutLlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build layout params from it
        // without adding the view; adding happens below only on request, and then parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.no_data_error_layout_ll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoDataErrorLayoutLlBinding bind(@NonNull View rootView) {
        // Records the binding name of the first required view that is missing
        String missingId;
        // Each failed lookup breaks straight to the throw after this block, while a full set of
        // matches returns from inside it, so the throw is reached only through a break. Lookups
        // run in this fixed order and the first null decides the message: with both image and
        // top_margin missing, only image is reported.
        missingId: {
            View bottomMargin = rootView.findViewById(R.id.bottom_margin);
            if (bottomMargin == null) {
                missingId = "bottomMargin";
                break missingId;
            }

            // The reported name comes from the resource id (btnId), not from the field
            // (actionButton); recommendBookId, recommendTitleId and textTipId follow the same
            // rule.
            Button actionButton = rootView.findViewById(R.id.btn_id);
            if (actionButton == null) {
                missingId = "btnId";
                break missingId;
            }

            Flow flowGroup = rootView.findViewById(R.id.flow_group);
            if (flowGroup == null) {
                missingId = "flowGroup";
                break missingId;
            }

            AppCompatImageView image = rootView.findViewById(R.id.image);
            if (image == null) {
                missingId = "image";
                break missingId;
            }

            ConstraintLayout recommendBook = rootView.findViewById(R.id.recommend_book_id);
            if (recommendBook == null) {
                missingId = "recommendBookId";
                break missingId;
            }

            AppCompatTextView recommendTitle = rootView.findViewById(R.id.recommend_title_id);
            if (recommendTitle == null) {
                missingId = "recommendTitleId";
                break missingId;
            }

            AppCompatTextView textTip = rootView.findViewById(R.id.text_tip_id);
            if (textTip == null) {
                missingId = "textTipId";
                break missingId;
            }

            View topMargin = rootView.findViewById(R.id.top_margin);
            if (topMargin == null) {
                missingId = "topMargin";
                break missingId;
            }

            // The cast throws ClassCastException when the view given to bind is not a
            // LinearLayoutCompat, even if all ids were found.
            return new NoDataErrorLayoutLlBinding((LinearLayoutCompat) rootView, bottomMargin, actionButton,
                    flowGroup, image, recommendBook, recommendTitle, textTip, topMargin);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
