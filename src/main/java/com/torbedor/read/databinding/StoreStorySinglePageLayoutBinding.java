/*
 * Holds the views of the single store story page layout. Besides the recycler view, pull refresh,
 * title bar, homepage root and loading error stub, it binds a CoordinatorLayout page root and a
 * FloatingActionButton. inflate creates the layout and hands its root to bind, which finds each
 * child by id in a fixed order and builds the instance. The first child not found ends bind with a
 * NullPointerException naming it, so an instance returned by bind never holds a null view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torbedor.iReader.nativeBookStore.ui.view.SlowSwipeRefresh;
import com.torbedor.iReader.nativeBookStore.ui.view.StoreVerRecycleView;
import com.torbedor.iReader.ui.extension.view.ZYShadowBottomLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class StoreStorySinglePageLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowBottomLinearLayout rootView;

  @NonNull
  public final StoreVerRecycleView recyclerView;

  @NonNull
  public final SlowSwipeRefresh pullRefresh;

  @NonNull
  public final ZYTitleBar titleBar;

  /**
   * 整个页面的根控件
   */
  @NonNull
  public final CoordinatorLayout pageRootView;

  @NonNull
  public final FloatingActionButton writeFab;

  /**
   * 根布局
   */
  @NonNull
  public final ZYShadowBottomLinearLayout homepageRoot;

  /**
   * 加载提示
   */
  @NonNull
  public final ViewStub loadingErrorStub;

  public StoreStorySinglePageLayoutBinding(@NonNull ZYShadowBottomLinearLayout rootView,
      @NonNull StoreVerRecycleView recyclerView, @NonNull SlowSwipeRefresh pullRefresh,
      @NonNull ZYTitleBar titleBar, @NonNull CoordinatorLayout pageRootView,
      @NonNull FloatingActionButton writeFab, @NonNull ZYShadowBottomLinearLayout homepageRoot,
      @NonNull ViewStub loadingErrorStub) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.pullRefresh = pullRefresh;
    this.titleBar = titleBar;
    this.pageRootView = pageRootView;
    this.writeFab = writeFab;
    this.homepageRoot = homepageRoot;
    this.loadingErrorStub = loadingErrorStub;
  }

  @Override
  @NonNull
  public ZYShadowBottomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreStorySinglePageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreStorySinglePageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params. addView attaches afterwards and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.store_story_single_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreStorySinglePageLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // Lookups run in this order: recycler view, pull refresh, title bar, page root, write
      // button, homepage root, loading error stub. Once an earlier view is missing, no later view
      // is looked up.
      id = R.id.home_page_recycleview;
      StoreVerRecycleView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        missingId = "homePageRecycleview";
        break missingId;
      }

      // Unlike the other ids here, this one comes from the storyaholic module's R.id rather than this module's.
      id = com.torbedor.read.storyaholic.R.id.home_pull_loading;
      SlowSwipeRefresh pullRefresh = rootView.findViewById(id);
      if (pullRefresh == null) {
        missingId = "homePullLoading";
        break missingId;
      }

      id = R.id.home_title;
      ZYTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        missingId = "homeTitle";
        break missingId;
      }

      id = R.id.page_root_view;
      CoordinatorLayout pageRootView = rootView.findViewById(id);
      if (pageRootView == null) {
        missingId = "pageRootView";
        break missingId;
      }

      // A missing writeFab is reported under the name from its resource id, storeChatWriteFab.
      id = R.id.store_chat_write_fab;
      FloatingActionButton writeFab = rootView.findViewById(id);
      if (writeFab == null) {
        missingId = "storeChatWriteFab";
        break missingId;
      }

      // findViewById also matches the view it is called on. So if the root carries
      // store_homepage_root, homepageRoot is the same object as rootView.
      id = R.id.store_homepage_root;
      ZYShadowBottomLinearLayout homepageRoot = rootView.findViewById(id);
      if (homepageRoot == null) {
        missingId = "storeHomepageRoot";
        break missingId;
      }

      id = R.id.store_loading_error;
      // The field keeps the stub. After the stub is inflated it is removed from the hierarchy, so
      // the inflated error view comes from the stub's inflate result, not from this field.
      ViewStub loadingErrorStub = rootView.findViewById(id);
      if (loadingErrorStub == null) {
        missingId = "storeLoadingError";
        break missingId;
      }

      // The root must be a ZYShadowBottomLinearLayout, or the cast throws ClassCastException even
      // though all children were found.
      return new StoreStorySinglePageLayoutBinding((ZYShadowBottomLinearLayout) rootView,
          recyclerView, pullRefresh, titleBar, pageRootView, writeFab, homepageRoot,
          loadingErrorStub);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
