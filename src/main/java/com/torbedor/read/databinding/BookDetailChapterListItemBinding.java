/*
 * Wraps the chapter list row layout, a FrameLayout root holding two text views and a divider view,
 * as fields that bind resolves once. The inflate overloads build the view tree and delegate to
 * bind, and bind only accepts trees in which all three children exist.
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
 * A view binding for {@link R.layout#book_detail_chapter_list_item}
 */
public final class BookDetailChapterListItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vDivider;

  public BookDetailChapterListItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tvFree,
      @NonNull TextView tvName, @NonNull View vDivider) {
    this.rootView = rootView;
    this.tvFree = tvFree;
    this.tvName = tvName;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailChapterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not turn the root's layout_ attributes from XML into
    // LayoutParams, so the returned root carries none until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailChapterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_detail_chapter_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailChapterListItemBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_free;
      missingId = "tvFree";
      TextView tvFree = rootView.findViewById(id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingId = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_divider;
      missingId = "vDivider";
      // vDivider is looked up as a plain View, so any view type carrying that id satisfies the
      // check.
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      return new BookDetailChapterListItemBinding((FrameLayout) rootView, tvFree, tvName, vDivider);
    }
    // For example, a row missing only v_divider passes the first two checks and throws with the
    // message ending in vDivider.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
