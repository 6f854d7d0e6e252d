/*
 * Binds a content area whose FrameLayout root stacks a CloudBookListView and a NoDataView. inflate
 * builds it from R.layout.cloudbook_list_content and hands it to bind. bind fails on the first
 * missing child by name.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.cloud3.ui.CloudBookListView;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class CloudbookListContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CloudBookListView list;

  @NonNull
  public final NoDataView noDataView;

  /**
   * Keeps the given references as they are; nothing here checks that they belong to the same tree.
   */
  public CloudbookListContentBinding(@NonNull FrameLayout rootView,
      @NonNull CloudBookListView list, @NonNull NoDataView noDataView) {
    this.rootView = rootView;
    this.list = list;
    this.noDataView = noDataView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudbookListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudbookListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cloudbook_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudbookListContentBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.cloudList;
      missingId = "cloudList";
      CloudBookListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // The message name is the camel-cased ID: no_data_view is reported as "noDataView".
      id = R.id.no_data_view;
      missingId = "noDataView";
      NoDataView noDataView = rootView.findViewById(id);
      if (noDataView == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted bindings, this cast needs a FrameLayout root. Any other
      // root class throws ClassCastException.
      return new CloudbookListContentBinding((FrameLayout) rootView, list, noDataView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
