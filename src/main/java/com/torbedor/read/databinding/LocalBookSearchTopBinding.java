/*
 * Binds one inflated local_book_search_top view: a RelativeLayout root with a count text, two
 * image children and a nested RelativeLayout. The inflate overloads create the view and pass it to
 * bind, which resolves the four children in order under the root. bind either returns a fully
 * populated binding or throws on the first child not found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LocalBookSearchTopBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView localBookAddNum;

    @NonNull
    public final ImageView localBookDelete;

    @NonNull
    public final ImageView localBookUnselect;

    @NonNull
    public final RelativeLayout searchEditTopContent;

    /**
     * Fields are final and set only here; the constructor checks none of its arguments.
     */
    public LocalBookSearchTopBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatTextView localBookAddNum, @NonNull ImageView localBookDelete,
            @NonNull ImageView localBookUnselect, @NonNull RelativeLayout searchEditTopContent) {
        this.rootView = rootView;
        this.localBookAddNum = localBookAddNum;
        this.localBookDelete = localBookDelete;
        this.localBookUnselect = localBookUnselect;
        this.searchEditTopContent = searchEditTopContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returned as RelativeLayout rather than View, so callers need no cast to use
        // layout-specific API.
        return rootView;
    }

    @NonNull
    public static LocalBookSearchTopBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a root with no parent and no parent layout params; the caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalBookSearchTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so attaching happens only through addView below; that call
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.local_book_search_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalBookSearchTopBinding bind(@NonNull View rootView) {
        // Names the first required child view that is missing.
        int id;
        String missingName;
        // A break here skips the return and falls to the throw, carrying the name set just before
        // it.
        missingId: {
            id = R.id.local_book_add_num;
            // The cast needs the view under local_book_add_num to be an AppCompatTextView or
            // subclass; a different widget type throws ClassCastException.
            AppCompatTextView localBookAddNum = (AppCompatTextView) rootView.findViewById(id);
            if (localBookAddNum == null) {
                missingName = "localBookAddNum";
                break missingId;
            }

            id = R.id.local_book_delete;
            ImageView localBookDelete = (ImageView) rootView.findViewById(id);
            if (localBookDelete == null) {
                missingName = "localBookDelete";
                break missingId;
            }

            id = R.id.local_book_unselect;
            ImageView localBookUnselect = (ImageView) rootView.findViewById(id);
            if (localBookUnselect == null) {
                missingName = "localBookUnselect";
                break missingId;
            }

            id = R.id.search_edit_top_content;
            RelativeLayout searchEditTopContent = (RelativeLayout) rootView.findViewById(id);
            if (searchEditTopContent == null) {
                missingName = "searchEditTopContent";
                break missingId;
            }

            return new LocalBookSearchTopBinding((RelativeLayout) rootView, localBookAddNum,
                    localBookDelete, localBookUnselect, searchEditTopContent);
        }
        // Example: if local_book_delete and local_book_unselect are both missing, only
        // "localBookDelete" is reported because it is checked first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
