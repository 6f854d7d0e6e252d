/*
 * Holds the no-comments layout, whose root is itself a TextView, along with one inner TextView
 * found by ID. inflate builds the tree and passes its root to bind. bind returns the holder, or
 * throws NullPointerException naming the view when the lookup fails.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * A view binding class for the layout book_detail_item_no_comments.xml.
 *
 * <p>This class holds a reference to every view binding connection in the layout.</p>
 *
 * <p>All view binding connections are immutable.</p>
 */
public final class BookDetailItemNoCommentsBinding implements ViewBinding {
  @NonNull
  @Override
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public final TextView root;

  @NonNull
  public final TextView commentText;

  public BookDetailItemNoCommentsBinding(@NonNull TextView root, @NonNull TextView commentText) {
    this.root = root;
    this.commentText = commentText;
  }

  @NonNull
  public static BookDetailItemNoCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemNoCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_detail_item_no_comments, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemNoCommentsBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // This ID is taken from the second R class, not com.torbedor.read.R. findViewById also
      // checks rootView's own ID, so the match can be the root TextView itself if the root carries
      // this ID.
      id = com.torbedor.read.storyaholic.R.id.tv_comment;
      missingId = "tvComment";
      TextView commentText = rootView.findViewById(id);
      if (commentText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a TextView; another root type throws
      // ClassCastException.
      return new BookDetailItemNoCommentsBinding((TextView) rootView, commentText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
