/*
 * Binds the booklist_detail_edit layout, a FrameLayout root holding a ViewLoadMore list and a
 * ZYTitleBar. Both inflate overloads end in bind, which resolves the two children by ID and
 * returns a binding only if both exist.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.booklist.detail.ViewLoadMore;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BooklistDetailEditBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewLoadMore listView;

  @NonNull
  public final ZYTitleBar publicTitle;

  public BooklistDetailEditBinding(@NonNull FrameLayout rootView,
      @NonNull ViewLoadMore listView, @NonNull ZYTitleBar publicTitle) {
    this.rootView = rootView;
    this.listView = listView;
    this.publicTitle = publicTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to parent by addView, which needs a non-null
    // parent. With false, the root stays detached but keeps layout params built from parent when
    // one is given.
    View root = inflater.inflate(R.layout.booklist_detail_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailEditBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // A missing list view is reported as listViewLv and stops the lookups, so the title bar is not
    // checked. The root is cast only after both children are found.
    missing: {
      missingId = "listViewLv";
      ViewLoadMore listView = rootView.findViewById(R.id.listView_lv);
      if (listView == null) {
        break missing;
      }

      missingId = "publicTitle";
      ZYTitleBar publicTitle = rootView.findViewById(R.id.public_title);
      if (publicTitle == null) {
        break missing;
      }

      return new BooklistDetailEditBinding((FrameLayout) rootView, listView, publicTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
