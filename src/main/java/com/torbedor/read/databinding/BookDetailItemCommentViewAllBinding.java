/*
 * Binds the view-all row, a FrameLayout whose single child is a TextView. Its bind uses an if/else
 * instead of a labeled block, since only one view has to be checked.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * View Binding object for res/layout/book_detail_item_comment_view_all.xml.
 */
public final class BookDetailItemCommentViewAllBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView viewAllText;

  public BookDetailItemCommentViewAllBinding(@NonNull FrameLayout rootView,
      @NonNull TextView viewAllText) {
    this.rootView = rootView;
    this.viewAllText = viewAllText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemCommentViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemCommentViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the addView branch, so the row is added to the parent only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.book_detail_item_comment_view_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemCommentViewAllBinding bind(@NonNull View rootView) {
    // The lookup runs first and missingId is set only when it fails, so the message then ends in
    // tvViewAll.
    TextView viewAllText = (TextView) rootView.findViewById(R.id.tv_view_all);
    String missingId;
    if (viewAllText == null) {
      missingId = "tvViewAll";
    } else {
      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new BookDetailItemCommentViewAllBinding((FrameLayout) rootView, viewAllText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
