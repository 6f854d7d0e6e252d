/*
 * Binds mission_reward_layout, whose FrameLayout root holds a ViewStub, a StoreVerRecycleView and
 * a SlowSwipeRefresh, and exposes them as final fields. inflate creates the hierarchy and
 * delegates to bind. bind looks each child up by ID under the root. It either returns the filled
 * binding or throws NullPointerException naming the first absent ID.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.SlowSwipeRefresh;
import com.torbedor.iReader.nativeBookStore.ui.view.StoreVerRecycleView;
import com.torbedor.read.R;

public final class MissionRewardLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A ViewStub removes itself from its parent when inflated and is replaced by the inflated
   * layout. After that, this reference no longer points at a view in the hierarchy; the inflated
   * content comes from the stub's inflate result.
   */
  @NonNull
  public final ViewStub loadingErrorViewStub;

  @NonNull
  public final StoreVerRecycleView missionRecyclerView;

  @NonNull
  public final SlowSwipeRefresh missionSwipeRefresh;

  public MissionRewardLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub loadingErrorViewStub,
      @NonNull StoreVerRecycleView missionRecyclerView,
      @NonNull SlowSwipeRefresh missionSwipeRefresh) {
    this.rootView = rootView;
    this.loadingErrorViewStub = loadingErrorViewStub;
    this.missionRecyclerView = missionRecyclerView;
    this.missionSwipeRefresh = missionSwipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionRewardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionRewardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and only added when attachToParent is true. Calling the
    // two-argument path with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.mission_reward_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionRewardLayoutBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "loadingErrorViewStub";
      ViewStub loadingErrorViewStub = (ViewStub) rootView.findViewById(R.id.loading_error_view_stub);
      if (loadingErrorViewStub == null) {
        break missingId;
      }

      missingId = "missionRecyclerView";
      StoreVerRecycleView missionRecyclerView = (StoreVerRecycleView) rootView.findViewById(R.id.mission_recycler_view);
      if (missionRecyclerView == null) {
        break missingId;
      }

      // The reported name follows the resource ID mission_swipe_refresh_layout, not the field name
      // missionSwipeRefresh. An error message must therefore be matched against the ID.
      missingId = "missionSwipeRefreshLayout";
      SlowSwipeRefresh missionSwipeRefresh = (SlowSwipeRefresh) rootView.findViewById(R.id.mission_swipe_refresh_layout);
      if (missionSwipeRefresh == null) {
        break missingId;
      }

      return new MissionRewardLayoutBinding((FrameLayout) rootView, loadingErrorViewStub,
          missionRecyclerView, missionSwipeRefresh);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
