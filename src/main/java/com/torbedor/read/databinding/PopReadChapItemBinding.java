/*
 * Binds the pop_read_chap_item layout, a ConstraintLayout root holding a lock image, a text view
 * and a divider View. bind looks these up by id in that order and throws a NullPointerException
 * naming the first missing id. Otherwise it builds the binding with the root cast to
 * ConstraintLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopReadChapItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView chapterLock;

  /**
   * Found by item_content_id; the error message calls it itemContentId.
   */
  @NonNull
  public final AppCompatTextView itemContent;

  @NonNull
  public final View divider;

  public PopReadChapItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView chapterLock, @NonNull AppCompatTextView itemContent,
      @NonNull View divider) {
    this.rootView = rootView;
    this.chapterLock = chapterLock;
    this.itemContent = itemContent;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadChapItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadChapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but attached only by the addView below
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_read_chap_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadChapItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.chapter_lock;
      AppCompatImageView chapterLock = rootView.findViewById(id);
      if (chapterLock == null) {
        missingId = "chapterLock";
        break missingId;
      }

      id = R.id.item_content_id;
      AppCompatTextView itemContent = rootView.findViewById(id);
      if (itemContent == null) {
        missingId = "itemContentId";
        break missingId;
      }

      // This id is read from a generated R class in another package, not com.torbedor.read.R. The
      // lookup finds the divider only if a view in the tree carries that class's value for line.
      id = com.ironsource.sdk.mediation.R.id.line;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        missingId = "line";
        break missingId;
      }

      // The cast requires a ConstraintLayout root, unlike the LinearLayout roots in the other pop
      // bindings.
      return new PopReadChapItemBinding((ConstraintLayout) rootView, chapterLock, itemContent,
          divider);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
