/*
 * Holds typed references to the FrameLayout root of welfare_home_layout and seven views inside it,
 * among them a tab strip, a title bar and a pager. The inflate overloads create the tree from the
 * layout resource and pass the root to bind. bind looks up each view by id and builds the binding
 * only after every lookup succeeds. Callers can then read any field without null checks, and a
 * layout missing one of these ids fails at bind time rather than later.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class WelfareHomeLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout homeLoadingProgress;

  @NonNull
  public final TabLayout homeTab;

  @NonNull
  public final ZYTitleBar homeTitle;

  @NonNull
  public final ZYViewPager homeViewPager;

  /**
   * The stub's content is not in the tree until the stub is inflated; after that the stub leaves
   * the tree, so this reference stays on the stub.
   */
  @NonNull
  public final ViewStub loadingErrorViewStub;

  @NonNull
  public final MaterialProgressBar mdProgress;

  @NonNull
  public final LinearLayout pageRootView;

  public WelfareHomeLayoutBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout homeLoadingProgress, @NonNull TabLayout homeTab,
      @NonNull ZYTitleBar homeTitle, @NonNull ZYViewPager homeViewPager,
      @NonNull ViewStub loadingErrorViewStub, @NonNull MaterialProgressBar mdProgress,
      @NonNull LinearLayout pageRootView) {
    this.root = root;
    this.homeLoadingProgress = homeLoadingProgress;
    this.homeTab = homeTab;
    this.homeTitle = homeTitle;
    this.homeViewPager = homeViewPager;
    this.loadingErrorViewStub = loadingErrorViewStub;
    this.mdProgress = mdProgress;
    this.pageRootView = pageRootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static WelfareHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater turns none of the root's layout_ attributes into LayoutParams,
    // so whoever adds the root to a container must supply suitable ones.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root LayoutParams that fit that
    // parent, and the addView step stays under the flag's control. A true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.welfare_home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareHomeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view turns out to be missing.
    int id;
    String missingId;
    // Lookups run in the order written, and the first null ends the block. If
    // home_loading_progress exists but home_tab does not, the exception message ends in homeTab
    // and no later id is searched.
    missingId: {
      id = R.id.home_loading_progress;
      missingId = "homeLoadingProgress";
      FrameLayout homeLoadingProgress = rootView.findViewById(id);
      if (homeLoadingProgress == null) {
        break missingId;
      }

      id = R.id.home_tab;
      missingId = "homeTab";
      TabLayout homeTab = rootView.findViewById(id);
      if (homeTab == null) {
        break missingId;
      }

      id = R.id.home_title;
      missingId = "homeTitle";
      ZYTitleBar homeTitle = rootView.findViewById(id);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.id.home_viewpager;
      // The reported name comes from the resource id home_viewpager, spelled homeViewpager, not
      // from the field homeViewPager, so search the layout for that id when this error appears.
      missingId = "homeViewpager";
      ZYViewPager homeViewPager = rootView.findViewById(id);
      if (homeViewPager == null) {
        break missingId;
      }

      id = R.id.loading_error_view_stub;
      missingId = "loadingErrorViewStub";
      ViewStub loadingErrorViewStub = rootView.findViewById(id);
      if (loadingErrorViewStub == null) {
        break missingId;
      }

      id = R.id.md_progress;
      missingId = "mdProgress";
      MaterialProgressBar mdProgress = rootView.findViewById(id);
      if (mdProgress == null) {
        break missingId;
      }

      id = R.id.page_root_view;
      missingId = "pageRootView";
      LinearLayout pageRootView = rootView.findViewById(id);
      if (pageRootView == null) {
        break missingId;
      }

      // The unchecked cast needs the root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new WelfareHomeLayoutBinding((FrameLayout) rootView, homeLoadingProgress, homeTab,
          homeTitle, homeViewPager, loadingErrorViewStub, mdProgress, pageRootView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
