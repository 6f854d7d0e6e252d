/*
 * Binds page3_load_footer: a LinearLayoutCompat root with a plain View, a Button and an
 * AppCompatTextView. bind finds these by id in that order, and inflate creates the tree and
 * delegates to bind. Every field of a returned binding is non-null; the first missing view aborts
 * with a NullPointerException naming its id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class Page3LoadFooterBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    /**
     * Typed only as View, so a widget of any type with id finish_view_id satisfies the lookup.
     */
    @NonNull
    public final View finishView;

    @NonNull
    public final Button retryButton;

    @NonNull
    public final AppCompatTextView textTip;

    public Page3LoadFooterBinding(@NonNull LinearLayoutCompat root, @NonNull View finishView,
            @NonNull Button retryButton, @NonNull AppCompatTextView textTip) {
        this.root = root;
        this.finishView = finishView;
        this.retryButton = retryButton;
        this.textTip = textTip;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static Page3LoadFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Page3LoadFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent; attachToParent true with a null parent fails in addView.
        View root = inflater.inflate(R.layout.page3_load_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Page3LoadFooterBinding bind(@NonNull View rootView) {
        // Records the binding name of the first required view that is missing
        String missingId;
        missingId: {
            View finishView = rootView.findViewById(R.id.finish_view_id);
            if (finishView == null) {
                missingId = "finishViewId";
                break missingId;
            }

            // On failure the message reports retryBtn, derived from the id, not the field name
            // retryButton.
            Button retryButton = rootView.findViewById(R.id.retry_btn);
            if (retryButton == null) {
                missingId = "retryBtn";
                break missingId;
            }

            // NoDataErrorLayoutLlBinding also looks up text_tip_id; each binding searches only the
            // tree under its own root.
            AppCompatTextView textTip = rootView.findViewById(R.id.text_tip_id);
            if (textTip == null) {
                missingId = "textTipId";
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayoutCompat.
            return new Page3LoadFooterBinding((LinearLayoutCompat) rootView, finishView, retryButton,
                    textTip);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
