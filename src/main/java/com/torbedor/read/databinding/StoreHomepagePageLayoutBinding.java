/*
 * Binds store_homepage_page_layout, whose root is a ZYShadowBottomLinearLayout, to nine typed
 * children: a FrameLayout, a StoreVerRecycleView, a SlowSwipeRefresh, a ZYTitleBar, another
 * ZYShadowBottomLinearLayout and four ViewStubs. inflate builds the tree from that layout and
 * passes its root to bind. bind resolves the ids in a fixed order, throws on the first one absent
 * and otherwise hands all of them to the constructor. Two of the ids come from a different
 * generated R class than the rest, so this binding depends on both resource sets.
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
import com.torbedor.iReader.ui.extension.view.ZYShadowBottomLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class StoreHomepagePageLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowBottomLinearLayout rootView;

  /**
   * One of four ViewStub fields, and each keeps referring to its stub. ViewStub.inflate removes a
   * stub from its parent and returns the new view, so inflated content must be taken from that
   * return value.
   */
  @NonNull
  public final ViewStub commentBottomLayout;

  @NonNull
  public final FrameLayout contentRoot;

  @NonNull
  public final StoreVerRecycleView homePageRecycleView;

  @NonNull
  public final SlowSwipeRefresh homePullLoading;

  @NonNull
  public final ZYTitleBar homeTitle;

  @NonNull
  public final ViewStub storeAuth;

  /**
   * Found by id like the other children. findViewById also checks the view it is called on, so
   * this can be the same object as rootView if the root itself carries store_homepage_root.
   */
  @NonNull
  public final ZYShadowBottomLinearLayout storeHomepageRoot;

  @NonNull
  public final ViewStub storeLoadingError;

  @NonNull
  public final ViewStub vsNoData;

  public StoreHomepagePageLayoutBinding(@NonNull ZYShadowBottomLinearLayout rootView,
      @NonNull ViewStub commentBottomLayout, @NonNull FrameLayout contentRoot,
      @NonNull StoreVerRecycleView homePageRecycleView, @NonNull SlowSwipeRefresh homePullLoading,
      @NonNull ZYTitleBar homeTitle, @NonNull ViewStub storeAuth,
      @NonNull ZYShadowBottomLinearLayout storeHomepageRoot, @NonNull ViewStub storeLoadingError,
      @NonNull ViewStub vsNoData) {
    this.rootView = rootView;
    this.commentBottomLayout = commentBottomLayout;
    this.contentRoot = contentRoot;
    this.homePageRecycleView = homePageRecycleView;
    this.homePullLoading = homePullLoading;
    this.homeTitle = homeTitle;
    this.storeAuth = storeAuth;
    this.storeHomepageRoot = storeHomepageRoot;
    this.storeLoadingError = storeLoadingError;
    this.vsNoData = vsNoData;
  }

  @Override
  @NonNull
  public ZYShadowBottomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreHomepagePageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreHomepagePageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout's root for bind, while the
    // parent still shapes its LayoutParams. Attaching happens by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.store_homepage_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreHomepagePageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup that fails records the binding name of the missing view.
    int id;
    String missingName;
    missingId: {
      id = R.id.comment_bottom_layout;
      ViewStub commentBottomLayout = rootView.findViewById(id);
      if (commentBottomLayout == null) {
        missingName = "commentBottomLayout";
        break missingId;
      }

      id = R.id.content_root;
      FrameLayout contentRoot = rootView.findViewById(id);
      if (contentRoot == null) {
        missingName = "contentRoot";
        break missingId;
      }

      id = R.id.home_page_recycleview;
      // The local and the reported name use the spelling homePageRecycleview from the id
      // home_page_recycleview, while the field is homePageRecycleView.
      StoreVerRecycleView homePageRecycleview = rootView.findViewById(id);
      if (homePageRecycleview == null) {
        missingName = "homePageRecycleview";
        break missingId;
      }

      // This id and vs_no_data are read from com.torbedor.read.storyaholic.R rather than R. A
      // rename must be made in that class for these lookups to follow.
      id = com.torbedor.read.storyaholic.R.id.home_pull_loading;
      SlowSwipeRefresh homePullLoading = rootView.findViewById(id);
      if (homePullLoading == null) {
        missingName = "homePullLoading";
        break missingId;
      }

      id = R.id.home_title;
      ZYTitleBar homeTitle = rootView.findViewById(id);
      if (homeTitle == null) {
        missingName = "homeTitle";
        break missingId;
      }

      id = R.id.store_auth;
      ViewStub storeAuth = rootView.findViewById(id);
      if (storeAuth == null) {
        missingName = "storeAuth";
        break missingId;
      }

      id = R.id.store_homepage_root;
      ZYShadowBottomLinearLayout storeHomepageRoot = rootView.findViewById(id);
      if (storeHomepageRoot == null) {
        missingName = "storeHomepageRoot";
        break missingId;
      }

      id = R.id.store_loading_error;
      ViewStub storeLoadingError = rootView.findViewById(id);
      if (storeLoadingError == null) {
        missingName = "storeLoadingError";
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.vs_no_data;
      ViewStub vsNoData = rootView.findViewById(id);
      if (vsNoData == null) {
        missingName = "vsNoData";
        break missingId;
      }

      // The cast to ZYShadowBottomLinearLayout is the final check, made after every id lookup has
      // passed. It throws ClassCastException for any other root type.
      return new StoreHomepagePageLayoutBinding((ZYShadowBottomLinearLayout) rootView,
          commentBottomLayout, contentRoot, homePageRecycleview, homePullLoading, homeTitle,
          storeAuth, storeHomepageRoot, storeLoadingError, vsNoData);
    }
    // Reached only by a break, which always follows setting missingName to the binding name of the
    // failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
