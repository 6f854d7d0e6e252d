/*
 * Binds the coupon page layout, a FrameLayout root holding a RecyclerView and a NoDataView. The
 * inflate overloads parse R.layout.coupon_page_layout and pass the root to bind. bind finds both
 * children by ID and throws a NullPointerException naming the first one it cannot find.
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

public final class CouponPageLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView couponRecyclerView;

  @NonNull
  public final NoDataView noDataView;

  public CouponPageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView couponRecyclerView, @NonNull NoDataView noDataView) {
    this.rootView = rootView;
    this.couponRecyclerView = couponRecyclerView;
    this.noDataView = noDataView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the inflated root is added with addView
    // after inflating detached.
    View root = inflater.inflate(R.layout.coupon_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponPageLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    int id;
    String idName;
    missingId: {
      // This ID comes from the storyaholic R class, while no_data_view comes from
      // com.torbedor.read.R. The inflated layout must carry this exact ID for the lookup to
      // succeed.
      id = com.torbedor.read.storyaholic.R.id.coupon_recycler_view;
      idName = "couponRecyclerView";
      RecyclerView couponRecyclerView = rootView.findViewById(id);
      if (couponRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      idName = "noDataView";
      NoDataView noDataView = rootView.findViewById(id);
      if (noDataView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new CouponPageLayoutBinding((FrameLayout) rootView, couponRecyclerView, noDataView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
