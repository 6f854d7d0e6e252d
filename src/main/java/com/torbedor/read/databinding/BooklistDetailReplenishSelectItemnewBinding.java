/*
 * Resolves the three child views of the booklist_detail_replenish_select_itemnew layout: one
 * TextView and two ImageViews under a RelativeLayout root. Callers get an instance from inflate,
 * which creates the views, or from bind when a root already exists. Both routes check every ID
 * before the constructor runs.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BooklistDetailReplenishSelectItemnewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView bookNameTv;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final ImageView deleteIv;

  /**
   * Assigns fields only; it performs none of the null checks that bind does.
   */
  public BooklistDetailReplenishSelectItemnewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bookNameTv, @NonNull ImageView coverIv, @NonNull ImageView deleteIv) {
    this.rootView = rootView;
    this.bookNameTv = bookNameTv;
    this.coverIv = coverIv;
    this.deleteIv = deleteIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailReplenishSelectItemnewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailReplenishSelectItemnewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the inflated RelativeLayout itself, not
    // parent; the manual add below attaches it when requested.
    View root = inflater.inflate(R.layout.booklist_detail_replenish_select_itemnew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailReplenishSelectItemnewBinding bind(@NonNull View rootView) {
    String missingId;
    // IDs are checked in the order bookNameTv, coverIv, deleteIv, and the first absent one stops
    // the search and is named in the exception.
    missingView: {
      TextView bookNameTv = rootView.findViewById(R.id.book_name_tv);
      if (bookNameTv == null) {
        missingId = "bookNameTv";
        break missingView;
      }

      ImageView coverIv = rootView.findViewById(R.id.cover_iv);
      if (coverIv == null) {
        missingId = "coverIv";
        break missingView;
      }

      ImageView deleteIv = rootView.findViewById(R.id.delete_iv);
      if (deleteIv == null) {
        missingId = "deleteIv";
        break missingView;
      }

      // The cast requires a RelativeLayout root; calling bind on any other view type throws
      // ClassCastException here.
      return new BooklistDetailReplenishSelectItemnewBinding((RelativeLayout) rootView, bookNameTv,
          coverIv, deleteIv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
