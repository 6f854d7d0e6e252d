/*
 * Wraps an inflated fragment_share_invite_user_list layout: a FrameLayout root holding a
 * SlowSwipeRefresh, a RecyclerView, a ViewStub and a no-data TextView, each exposed as a final
 * field. inflate passes the new root to bind, which finds each child by id and throws
 * NullPointerException naming the first one absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.SlowSwipeRefresh;
import com.torbedor.read.R;

public final class FragmentShareInviteUserListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SlowSwipeRefresh homePullLoading;

  @NonNull
  public final RecyclerView rvContainer;

  /**
   * Holds the ViewStub itself, not the layout it inflates; after the stub is inflated it leaves
   * the hierarchy, so this field no longer points at a view in the tree.
   */
  @NonNull
  public final ViewStub storeLoadingError;

  @NonNull
  public final TextView tvNoData;

  public FragmentShareInviteUserListBinding(@NonNull FrameLayout rootView,
      @NonNull SlowSwipeRefresh homePullLoading, @NonNull RecyclerView rvContainer,
      @NonNull ViewStub storeLoadingError, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.homePullLoading = homePullLoading;
    this.rvContainer = rvContainer;
    this.storeLoadingError = storeLoadingError;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareInviteUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareInviteUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below, and a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_share_invite_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareInviteUserListBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is named in the exception.
    int id;
    String missingName;
    missingId: {
      id = com.torbedor.read.storyaholic.R.id.home_pull_loading;
      SlowSwipeRefresh homePullLoading = rootView.findViewById(id);
      if (homePullLoading == null) {
        missingName = "homePullLoading";
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.rv_container;
      RecyclerView rvContainer = rootView.findViewById(id);
      if (rvContainer == null) {
        missingName = "rvContainer";
        break missingId;
      }

      // This lookup succeeds only while the stub is still in place, so bind must run before
      // anything inflates the stub, unless the inflated view carries the same id.
      id = R.id.store_loading_error;
      ViewStub storeLoadingError = rootView.findViewById(id);
      if (storeLoadingError == null) {
        missingName = "storeLoadingError";
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        missingName = "tvNoData";
        break missingId;
      }

      // Casting the root to FrameLayout happens after the four lookups, so a root of another type
      // fails with ClassCastException.
      return new FragmentShareInviteUserListBinding((FrameLayout) rootView, homePullLoading,
          rvContainer, storeLoadingError, tvNoData);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
