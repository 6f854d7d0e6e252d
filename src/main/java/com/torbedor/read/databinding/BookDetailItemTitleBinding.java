/*
 * Binds the section title layout: a FrameLayout root with two TextViews, one for the title and one
 * for comment text. inflate builds the tree, optionally attaches it, and hands the root to bind.
 * bind looks up tv_comment and then tv_title, and throws NullPointerException naming the first one
 * that is absent.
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
 * A view binding class for the layout book_detail_item_title.xml.
 *
 * <p>This class holds a reference to every view binding connection in the layout.</p>
 *
 * <p>All view binding connections are immutable.</p>
 */
public final class BookDetailItemTitleBinding implements ViewBinding {
  @NonNull
  @Override
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView titleText;

  public BookDetailItemTitleBinding(@NonNull FrameLayout root, @NonNull TextView commentText,
      @NonNull TextView titleText) {
    this.root = root;
    this.commentText = commentText;
    this.titleText = titleText;
  }

  @NonNull
  public static BookDetailItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_detail_item_title, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemTitleBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // tv_comment is also the ID looked up by the no-comments binding. Each lookup is confined to
      // its own rootView, so the two layouts do not find each other's views.
      id = com.torbedor.read.storyaholic.R.id.tv_comment;
      missingId = "tvComment";
      TextView commentText = rootView.findViewById(id);
      if (commentText == null) {
        break missingId;
      }
      // Checked only after tv_comment is found, so a layout missing both views reports tvComment.
      id = com.torbedor.read.storyaholic.R.id.tv_title;
      missingId = "tvTitle";
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout. Note that the constructor takes
      // commentText before titleText, the same order as the lookups.
      return new BookDetailItemTitleBinding((FrameLayout) rootView, commentText, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
