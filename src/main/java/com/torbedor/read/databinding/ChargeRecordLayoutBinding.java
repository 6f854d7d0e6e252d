/*
 * Binds the charge record screen: a ZYShadowRelativeLayout root containing a pinned list, a
 * no-data view, a title bar and a swipe refresh layout. Both inflate methods converge on bind,
 * which resolves the four children by id in that order and builds a holder of final fields. A
 * missing child stops the lookups and raises a NullPointerException naming it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.ViewLoadMorePinned;
import com.torbedor.iReader.ui.extension.view.ZYShadowRelativeLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class ChargeRecordLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowRelativeLayout rootView;

  @NonNull
  public final ViewLoadMorePinned listviewPinned;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final ZYTitleBar publicTop;

  @NonNull
  public final ZYSwipeRefreshLayout refresh;

  /**
   * Each argument is kept in a public final field, so a binding's references cannot be reassigned
   * after construction.
   */
  public ChargeRecordLayoutBinding(@NonNull ZYShadowRelativeLayout rootView,
      @NonNull ViewLoadMorePinned listviewPinned, @NonNull NoDataView noDataView,
      @NonNull ZYTitleBar publicTop, @NonNull ZYSwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.listviewPinned = listviewPinned;
    this.noDataView = noDataView;
    this.publicTop = publicTop;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public ZYShadowRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the returned root is not attached to any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while still giving false lets the inflater use the parent to build layout
    // params without adding the view. The addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.charge_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeRecordLayoutBinding bind(@NonNull View rootView) {
    // Each missing view records its name and breaks out to the throw below.
    String missingId;
    // Later lookups run only when earlier ones succeed. If the list and no-data view are found but
    // the title bar is not, missingId becomes "publicTop" and the refresh view is never searched.
    missingId: {
      ViewLoadMorePinned listviewPinned = rootView.findViewById(R.id.listview_pinned);
      if (listviewPinned == null) {
        missingId = "listviewPinned";
        break missingId;
      }

      NoDataView noDataView = rootView.findViewById(R.id.no_data_view);
      if (noDataView == null) {
        missingId = "noDataView";
        break missingId;
      }

      ZYTitleBar publicTop = rootView.findViewById(R.id.public_top);
      if (publicTop == null) {
        missingId = "publicTop";
        break missingId;
      }

      ZYSwipeRefreshLayout refresh = rootView.findViewById(R.id.refresh);
      if (refresh == null) {
        missingId = "refresh";
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires a ZYShadowRelativeLayout
      // root.
      return new ChargeRecordLayoutBinding((ZYShadowRelativeLayout) rootView, listviewPinned,
          noDataView, publicTop, refresh);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
