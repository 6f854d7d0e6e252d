/*
 * Binds the fragment_book_detail layout: a FrameLayout root holding an AppBarLayout, a
 * MaterialButton, a BookDetailCoordinator, a ZYTitleBar, an AppCompatTextView and two ViewPager2
 * views. inflate produces the tree and bind resolves the seven children by ID, mixing R.id with a
 * second R class. The constructor then stores them in final fields. The two pagers share a type
 * and differ only by ID, so each field holds whichever view carries the matching ID.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.bookdetail.view.BookDetailCoordinator;

public final class FragmentBookDetailBinding implements ViewBinding {

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final BookDetailCoordinator coordinator;

    @NonNull
    public final ViewPager2 fragmentsPager;

    @NonNull
    public final ViewPager2 headerPager;

    @NonNull
    public final AppCompatTextView libraryAddText;

    @NonNull
    public final MaterialButton readButton;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ZYTitleBar titleBar;

    /**
     * Parameters arrive in ID order and map to renamed fields: appBarTop to appBarLayout, btnRead
     * to readButton, coordinate to coordinator, title to titleBar, tvAddLibrary to libraryAddText,
     * vpFragments to fragmentsPager and vpHeader to headerPager. Swapping the two ViewPager2
     * arguments would compile and silently swap the pagers.
     */
    public FragmentBookDetailBinding(@NonNull FrameLayout rootView,
            @NonNull AppBarLayout appBarTop, @NonNull MaterialButton btnRead,
            @NonNull BookDetailCoordinator coordinate, @NonNull ZYTitleBar title,
            @NonNull AppCompatTextView tvAddLibrary, @NonNull ViewPager2 vpFragments,
            @NonNull ViewPager2 vpHeader) {
        this.rootView = rootView;
        this.appBarLayout = appBarTop;
        this.readButton = btnRead;
        this.coordinator = coordinate;
        this.titleBar = title;
        this.libraryAddText = tvAddLibrary;
        this.fragmentsPager = vpFragments;
        this.headerPager = vpHeader;
    }

    @NonNull
    public static FragmentBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root FrameLayout's layout attributes are not resolved.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBookDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachment is done by hand below, attachToParent set to true requires a non-null
        // parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_book_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBookDetailBinding bind(@NonNull View rootView) {
        int id;
        // Name of the first required view that is missing.
        String missingId;
        // Seven lookups run in order, and the first missing view's name ends the block. For
        // example, if app_bar_top, btn_read and coordinate are found but title is not, the message
        // ends with title, and tv_add_library and the pagers are never checked.
        missingId: {
            id = R.id.app_bar_top;
            AppBarLayout appBarTop = rootView.findViewById(id);
            if (appBarTop == null) {
                missingId = "appBarTop";
                break missingId;
            }

            // btn_read and vp_header come from the storyaholic R class, while the rest use
            // R.id. Each must match the layout's ID or its lookup returns null.
            id = com.torbedor.read.storyaholic.R.id.btn_read;
            MaterialButton btnRead = rootView.findViewById(id);
            if (btnRead == null) {
                missingId = "btnRead";
                break missingId;
            }

            // The view found under this ID must be a BookDetailCoordinator, since the result is
            // assigned straight to that type.
            id = R.id.coordinate;
            BookDetailCoordinator coordinate = rootView.findViewById(id);
            if (coordinate == null) {
                missingId = "coordinate";
                break missingId;
            }

            id = R.id.title;
            ZYTitleBar title = rootView.findViewById(id);
            if (title == null) {
                missingId = "title";
                break missingId;
            }

            id = R.id.tv_add_library;
            AppCompatTextView tvAddLibrary = rootView.findViewById(id);
            if (tvAddLibrary == null) {
                missingId = "tvAddLibrary";
                break missingId;
            }

            // vp_fragments is resolved through R.id, while vp_header further down uses the other
            // class. Mixing the two up would bind the wrong pager or fail the lookup.
            id = R.id.vp_fragments;
            ViewPager2 vpFragments = rootView.findViewById(id);
            if (vpFragments == null) {
                missingId = "vpFragments";
                break missingId;
            }

            id = com.torbedor.read.storyaholic.R.id.vp_header;
            ViewPager2 vpHeader = rootView.findViewById(id);
            if (vpHeader == null) {
                missingId = "vpHeader";
                break missingId;
            }

            // The root must be a FrameLayout, or ClassCastException is thrown after all seven
            // lookups succeed.
            return new FragmentBookDetailBinding((FrameLayout) rootView, appBarTop, btnRead,
                    coordinate, title, tvAddLibrary, vpFragments, vpHeader);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
