/*
 * Holds typed references to the act_page_list_dialog layout's views: a LinearLayout root, an
 * AppCompatTextView, a divider View, a RecyclerView and a nested LinearLayout. Both inflate
 * overloads end in bind, which finds all four children or throws, then passes them to the
 * constructor.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ActPageListDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppCompatTextView backButton;

    @NonNull
    public final View dividerView;

    @NonNull
    public final RecyclerView fontList;

    @NonNull
    public final LinearLayout themellPage;

    /**
     * Performs no checks; the non-null guarantee comes from bind verifying each lookup first.
     */
    public ActPageListDialogBinding(@NonNull LinearLayout rootLayout, @NonNull AppCompatTextView backButton, @NonNull View dividerView, @NonNull RecyclerView fontList, @NonNull LinearLayout themellPage) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.dividerView = dividerView;
        this.fontList = fontList;
        this.themellPage = themellPage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActPageListDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActPageListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root itself, which bind needs; attaching,
        // when asked, is done separately below.
        View root = inflater.inflate(R.layout.act_page_list_dialog, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActPageListDialogBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Lookups run in a fixed order and the first failure wins: if both divider_id and
        // font_list are missing, only dividerId is reported.
        missingId:
        {
            id = R.id.back_id;
            AppCompatTextView backButton = rootView.findViewById(id);
            if (backButton == null) {
                missingId = "backId";
                break missingId;
            }

            id = R.id.divider_id;
            // Any view class is accepted here, since the field's type is plain View.
            View dividerView = (View) rootView.findViewById(id);
            if (dividerView == null) {
                missingId = "dividerId";
                break missingId;
            }

            id = R.id.font_list;
            RecyclerView fontList = rootView.findViewById(id);
            if (fontList == null) {
                missingId = "fontList";
                break missingId;
            }

            id = R.id.themell_page;
            LinearLayout themellPage = rootView.findViewById(id);
            if (themellPage == null) {
                missingId = "themellPage";
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ActPageListDialogBinding((LinearLayout) rootView, backButton, dividerView,
                    fontList, themellPage);
        }
        // Reached only through a break, so missingId is set; it holds the id's camel-cased name,
        // not the field name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
