/*
 * Binds one inflated local_book_search_bottom view: a LinearLayout root with two text children and
 * a nested LinearLayout content area. inflate hands the fresh root to bind, which looks up the
 * three children in declaration order and throws on the first one absent. A binding returned by
 * bind therefore has every field filled.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LocalBookSearchBottomBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView localBookAdd;

    @NonNull
    public final TextView localBookCheckAll;

    @NonNull
    public final LinearLayout searchEditBottomContent;

    /**
     * No runtime null checks happen here despite the annotations; bind is the path that guarantees
     * them.
     */
    public LocalBookSearchBottomBinding(@NonNull LinearLayout rootView,
            @NonNull TextView localBookAdd, @NonNull TextView localBookCheckAll,
            @NonNull LinearLayout searchEditBottomContent) {
        this.rootView = rootView;
        this.localBookAdd = localBookAdd;
        this.localBookCheckAll = localBookCheckAll;
        this.searchEditBottomContent = searchEditBottomContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalBookSearchBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the root is detached and lacks parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalBookSearchBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes layout params only; attaching is the separate addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.local_book_search_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalBookSearchBottomBinding bind(@NonNull View rootView) {
        // Names the first required child view that is missing.
        int id;
        String missingName;
        // Breaking out of this label bypasses the return and reaches the throw below.
        missingId: {
            id = R.id.local_book_add;
            TextView localBookAdd = (TextView) rootView.findViewById(id);
            if (localBookAdd == null) {
                missingName = "localBookAdd";
                break missingId;
            }

            id = R.id.local_book_check_all;
            TextView localBookCheckAll = (TextView) rootView.findViewById(id);
            if (localBookCheckAll == null) {
                missingName = "localBookCheckAll";
                break missingId;
            }

            // findViewById searches the whole subtree, so the content area and the two text views
            // need not be direct children of the root.
            id = R.id.search_edit_bottom_content;
            LinearLayout searchEditBottomContent = (LinearLayout) rootView.findViewById(id);
            if (searchEditBottomContent == null) {
                missingName = "searchEditBottomContent";
                break missingId;
            }

            return new LocalBookSearchBottomBinding((LinearLayout) rootView, localBookAdd,
                    localBookCheckAll, searchEditBottomContent);
        }
        // Example: with local_book_check_all absent, the message ends in "localBookCheckAll", the
        // field name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
