/*
 * Binds the mission_detail_layout layout: a ZYShadowLinearLayout root with a loading-error
 * ViewStub, a RecyclerView, a SwipeRefreshLayout and a ZYTitleBar. Both inflate overloads pass the
 * new root to bind, which requires all four views. Because one of them is a ViewStub, bind has to
 * run on the tree before that stub is inflated. A returned holder always has all four fields set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class MissionDetailLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  /**
   * A ViewStub removes itself from its parent when it is inflated. The field keeps pointing to the
   * stub, and calling bind again on the same tree after that fails with loadingErrorViewStub.
   */
  @NonNull
  public final ViewStub loadingErrorStub;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ZYTitleBar titleBar;

  public MissionDetailLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull ViewStub loadingErrorStub, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ZYTitleBar titleBar) {
    this.rootView = rootView;
    this.loadingErrorStub = loadingErrorStub;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation. Attaching happens
    // afterwards, only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.mission_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionDetailLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingId;
    missingId: {
      // This lookup comes first, so if the stub has already been inflated away, bind fails here
      // before any other view is checked.
      ViewStub loadingErrorStub = rootView.findViewById(R.id.loading_error_view_stub);
      if (loadingErrorStub == null) {
        missingId = "loadingErrorViewStub";
        break missingId;
      }

      RecyclerView recyclerView = rootView.findViewById(R.id.mission_detail_recycler_view);
      if (recyclerView == null) {
        missingId = "missionDetailRecyclerView";
        break missingId;
      }

      // Looked up after the RecyclerView, so a tree missing both reports
      // missionDetailRecyclerView.
      SwipeRefreshLayout refreshLayout =
          rootView.findViewById(R.id.mission_detail_swipe_refresh_layout);
      if (refreshLayout == null) {
        missingId = "missionDetailSwipeRefreshLayout";
        break missingId;
      }

      // Bound from public_title. If the title bar is the only missing view, the message ends in
      // publicTitle.
      ZYTitleBar titleBar = rootView.findViewById(R.id.public_title);
      if (titleBar == null) {
        missingId = "publicTitle";
        break missingId;
      }

      // A root that is not a ZYShadowLinearLayout makes this cast throw ClassCastException.
      return new MissionDetailLayoutBinding((ZYShadowLinearLayout) rootView, loadingErrorStub,
          recyclerView, refreshLayout, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
