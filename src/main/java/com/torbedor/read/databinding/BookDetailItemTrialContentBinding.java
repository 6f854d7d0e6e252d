/*
 * Binds the trial content layout, whose root is itself a TextView, plus one TextView found by the
 * tv_content ID. inflate builds the tree and passes the root to bind. bind returns a holder with
 * both in final fields, or throws NullPointerException naming tvContent if it is absent.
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
 * A view binding class for the layout book_detail_item_trial_content.xml.
 *
 * <p>This class holds a reference to every view binding connection in the layout.</p>
 *
 * <p>All view binding connections are immutable.</p>
 */
public final class BookDetailItemTrialContentBinding implements ViewBinding {
  @NonNull
  @Override
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public final TextView root;

  @NonNull
  public final TextView contentText;

  public BookDetailItemTrialContentBinding(@NonNull TextView root, @NonNull TextView contentText) {
    this.root = root;
    this.contentText = contentText;
  }

  @NonNull
  public static BookDetailItemTrialContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemTrialContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_detail_item_trial_content, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemTrialContentBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // findViewById checks the root's own ID as well as its descendants, so if the root TextView
      // carries tv_content, contentText and root are the same view.
      id = com.torbedor.read.storyaholic.R.id.tv_content;
      missingId = "tvContent";
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a TextView; another root type throws
      // ClassCastException.
      return new BookDetailItemTrialContentBinding((TextView) rootView, contentText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
