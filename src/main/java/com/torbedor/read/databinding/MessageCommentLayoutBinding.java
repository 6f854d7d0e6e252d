/*
 * Binds the message_comment_layout layout: a FrameLayout root holding a RecyclerView for content
 * and a NoDataView. Both inflate overloads feed the new root to bind. bind requires both children
 * and throws a NullPointerException naming the first missing one, so a returned holder always
 * carries both views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class MessageCommentLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Filled from the view with ID message_tab_content_layout. If that view is missing, the error
   * names messageTabContentLayout, not the field name.
   */
  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final NoDataView noDataView;

  public MessageCommentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView contentList, @NonNull NoDataView noDataView) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.noDataView = noDataView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the FrameLayout itself the result. Attaching is a separate step,
    // done only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.message_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCommentLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingId;
    missingId: {
      RecyclerView contentList = rootView.findViewById(R.id.message_tab_content_layout);
      if (contentList == null) {
        missingId = "messageTabContentLayout";
        break missingId;
      }

      // Checked after the list, so a tree missing both views reports only messageTabContentLayout.
      NoDataView noDataView = rootView.findViewById(R.id.no_data_view);
      if (noDataView == null) {
        missingId = "noDataView";
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new MessageCommentLayoutBinding((FrameLayout) rootView, contentList, noDataView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
