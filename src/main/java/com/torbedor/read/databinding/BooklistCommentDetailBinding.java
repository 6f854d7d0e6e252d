/*
 * Binds a FrameLayout-rooted layout that holds a ListView, a ZYTitleBar and a
 * ViewReplenishContainer. inflate creates the tree and delegates to bind. bind resolves the three
 * children by ID and either returns a binding with all of them or throws, naming the first absent
 * one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.booklist.detail.ViewReplenishContainer;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BooklistCommentDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ZYTitleBar titleBar;

  @NonNull
  public final ViewReplenishContainer replenishContainer;

  public BooklistCommentDetailBinding(@NonNull FrameLayout rootView, @NonNull ListView listView,
      @NonNull ZYTitleBar titleBar, @NonNull ViewReplenishContainer replenishContainer) {
    this.rootView = rootView;
    this.listView = listView;
    this.titleBar = titleBar;
    this.replenishContainer = replenishContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater attaches nothing and builds no layout parameters for the root,
    // so the caller decides where and how the root is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here only when attachToParent is false; otherwise addView below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.booklist_comment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistCommentDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its binding name.
    String missingId;
    missingId: {
      missingId = "booklistLv";
      // These three IDs and types match lookups in BooklistCommentBinding.bind, which also casts
      // its root to FrameLayout, so any tree that passes that bind also passes this one.
      ListView listView = rootView.findViewById(R.id.booklist_lv);
      if (listView == null) {
        break missingId;
      }

      missingId = "publicTitle";
      ZYTitleBar titleBar = rootView.findViewById(R.id.public_title);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "replenishContainerLl";
      ViewReplenishContainer replenishContainer = rootView.findViewById(R.id.replenish_container_ll);
      if (replenishContainer == null) {
        break missingId;
      }

      return new BooklistCommentDetailBinding((FrameLayout) rootView, listView, titleBar,
          replenishContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
