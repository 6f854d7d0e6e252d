/*
 * Binds more_list, whose LinearLayout root contains a RecyclerView, a NoDataView and a ZYTitleBar.
 * inflate creates the tree and delegates to bind. bind resolves the three children in order and
 * throws, naming the first one it cannot find, or returns a binding with all three fields set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class MoreListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final ZYTitleBar titleBar;

  public MoreListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull NoDataView noDataView, @NonNull ZYTitleBar titleBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.noDataView = noDataView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root is returned unattached. It still gets layout parameters
    // generated from parent whenever parent is non-null.
    View root = inflater.inflate(R.layout.more_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreListBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "moreListRecyclerview";
      // Unlike the other lookups, this ID comes from the storyaholic R.id, not R.id.
      // The layout's RecyclerView must carry that ID.
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.more_list_recyclerview);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "noDataView";
      NoDataView noDataView = (NoDataView) rootView.findViewById(R.id.no_data_view);
      if (noDataView == null) {
        break missingId;
      }

      // The reported name publicTop comes from the resource ID public_top, while the field is
      // titleBar. MsgCenterLayoutBinding looks up its ZYTitleBar under public_title instead, so
      // the two title bars are not interchangeable across layouts.
      missingId = "publicTop";
      ZYTitleBar titleBar = (ZYTitleBar) rootView.findViewById(R.id.public_top);
      if (titleBar == null) {
        break missingId;
      }

      // All three children are found by this point, so the returned binding has no null fields.
      // The root cast requires the layout's root element to be a LinearLayout.
      return new MoreListBinding((LinearLayout) rootView, recyclerView, noDataView, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
