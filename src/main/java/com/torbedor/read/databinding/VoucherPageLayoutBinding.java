/*
 * Binds the voucher_page_layout resource to typed fields: a FrameLayout root holding a
 * ViewLoadMorePinned list, a NoDataView and a ZYSwipeRefreshLayout. inflate produces the root
 * detached, optionally adds it to the given parent, then calls bind. bind resolves the three
 * children by id and throws on the first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.ViewLoadMorePinned;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class VoucherPageLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewLoadMorePinned listviewPinned;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final ZYSwipeRefreshLayout swipeRefresh;

  public VoucherPageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ViewLoadMorePinned listviewPinned, @NonNull NoDataView noDataView,
      @NonNull ZYSwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.listviewPinned = listviewPinned;
    this.noDataView = noDataView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes root the FrameLayout itself, which is the type bind casts to.
    View root = inflater.inflate(R.layout.voucher_page_layout, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherPageLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, missingId holds the name reported in the exception.
    int id;
    String missingId;
    missingId: {
      id = R.id.listview_pinned;
      missingId = "listviewPinned";
      ViewLoadMorePinned listviewPinned = rootView.findViewById(id);
      if (listviewPinned == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      missingId = "noDataView";
      NoDataView noDataView = rootView.findViewById(id);
      if (noDataView == null) {
        break missingId;
      }

      // The field is swipeRefresh but the id is refresh. The exception names it "refresh",
      // matching the id rather than the field.
      id = R.id.refresh;
      missingId = "refresh";
      ZYSwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout.
      return new VoucherPageLayoutBinding((FrameLayout) rootView, listviewPinned, noDataView,
          swipeRefresh);
    }
    // For example, a tree that has listview_pinned but lacks no_data_view stops at the second step
    // and reports "noDataView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
