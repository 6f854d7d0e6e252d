/*
 * Binds R.layout.category_tag_pop_dialog_item, a FrameLayout root holding one TextView with ID
 * tag_id. inflate builds the tree and optionally attaches it, and bind wraps both views or throws
 * if the TextView is absent.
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

public final class CategoryTagPopDialogItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds the TextView looked up by R.id.tag_id.
   */
  @NonNull
  public final TextView tagId;

  public CategoryTagPopDialogItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tagId) {
    this.rootView = rootView;
    this.tagId = tagId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryTagPopDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryTagPopDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent yields layout params for the root, while attachToRoot false keeps the
    // returned view the FrameLayout itself. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.category_tag_pop_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryTagPopDialogItemBinding bind(@NonNull View rootView) {
    // Looks up the required child and reports it by name when it is missing.
    String missingId;
    missingId: {
      // Here the reported name matches the field name, so the message reads "Missing required view
      // with ID: tagId".
      missingId = "tagId";
      TextView tagId = (TextView) rootView.findViewById(R.id.tag_id);
      if (tagId == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException once the TextView
      // has been found.
      return new CategoryTagPopDialogItemBinding((FrameLayout) rootView, tagId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
