/*
 * Binds the book cover update layout: a LinearLayout root holding a grid view, a LinearLayout for
 * skin and font, and a ZYTitleBar. Either inflate path creates the root detached, adds it to a
 * parent only on request, and then calls bind. bind checks the three ids in a fixed order, stops
 * at the first one missing and casts the root before building the binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BookCoverUpdateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GridView skinGridView;

  @NonNull
  public final LinearLayout skinAndFontLayout;

  @NonNull
  public final ZYTitleBar titleBar;

  public BookCoverUpdateBinding(@NonNull LinearLayout rootView, @NonNull GridView skinGridView,
      @NonNull LinearLayout skinAndFontLayout, @NonNull ZYTitleBar titleBar) {
    this.rootView = rootView;
    this.skinGridView = skinGridView;
    this.skinAndFontLayout = skinAndFontLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookCoverUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the result is an unattached root with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookCoverUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. When attachToParent is true the root is added afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.book_cover_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookCoverUpdateBinding bind(@NonNull View rootView) {
    // Looks up every required view and reports the first one that is missing.
    int id;
    String missingId;
    // Lookups stop at the first gap: if both the grid and the title bar are missing, only
    // skinGridId appears in the message.
    missingId: {
      id = R.id.skin_grid_id;
      GridView skinGridView = rootView.findViewById(id);
      if (skinGridView == null) {
        missingId = "skinGridId";
        break missingId;
      }

      id = R.id.themell_skin_and_font;
      LinearLayout skinAndFontLayout = rootView.findViewById(id);
      if (skinAndFontLayout == null) {
        missingId = "themellSkinAndFont";
        break missingId;
      }

      // The reported name here is titleBar, the same as the id, because the id is already in camel
      // case.
      id = R.id.titleBar;
      ZYTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        missingId = "titleBar";
        break missingId;
      }

      // The cast runs only after all three children are found, and throws ClassCastException if
      // the root is not a LinearLayout.
      return new BookCoverUpdateBinding((LinearLayout) rootView, skinGridView, skinAndFontLayout,
          titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
