/*
 * Holds the views of a FrameLayout-rooted layout: a ListView, a ViewCenterDrawableTV, a ZYTitleBar
 * and a ViewReplenishContainer. Each inflate overload ends in bind, which runs four lookups in a
 * fixed order. It builds the binding, with the root cast to FrameLayout, only when every lookup
 * returned a view. The fields are final, so a binding stays tied to the views it was built with;
 * binding a new tree means calling bind again.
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

import com.torbedor.iReader.online.ui.booklist.detail.ViewCenterDrawableTV;
import com.torbedor.iReader.online.ui.booklist.detail.ViewReplenishContainer;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BooklistCommentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ViewCenterDrawableTV defaultTv;

  @NonNull
  public final ZYTitleBar titleBar;

  @NonNull
  public final ViewReplenishContainer replenishContainer;

  public BooklistCommentBinding(@NonNull FrameLayout rootView, @NonNull ListView listView,
      @NonNull ViewCenterDrawableTV defaultTv, @NonNull ZYTitleBar titleBar,
      @NonNull ViewReplenishContainer replenishContainer) {
    this.rootView = rootView;
    this.listView = listView;
    this.defaultTv = defaultTv;
    this.titleBar = titleBar;
    this.replenishContainer = replenishContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the root without a parent and without layout parameters from one, so
    // the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.booklist_comment, parent, false);
    // The inflater call above never attaches, so this is the only place the root joins parent. A
    // true flag with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistCommentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its binding name.
    String missingId;
    missingId: {
      missingId = "booklistLv";
      ListView listView = rootView.findViewById(R.id.booklist_lv);
      if (listView == null) {
        break missingId;
      }

      missingId = "commentDefaultTv";
      ViewCenterDrawableTV defaultTv = rootView.findViewById(R.id.comment_default_tv);
      if (defaultTv == null) {
        break missingId;
      }

      missingId = "publicTitle";
      ZYTitleBar titleBar = rootView.findViewById(R.id.public_title);
      if (titleBar == null) {
        break missingId;
      }

      // If the list, default text view and title bar are all found but this view is absent, bind
      // throws with a message ending in replenishContainerLl.
      missingId = "replenishContainerLl";
      ViewReplenishContainer replenishContainer = rootView.findViewById(R.id.replenish_container_ll);
      if (replenishContainer == null) {
        break missingId;
      }

      return new BooklistCommentBinding((FrameLayout) rootView, listView, defaultTv, titleBar,
          replenishContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
