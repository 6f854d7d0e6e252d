/*
 * Wraps the views of the delay_unlock_fragment layout in one object of typed, final references, so
 * callers reach them without doing their own lookups. Callers either call inflate, which builds
 * the layout and hands the new root to bind, or call bind on a hierarchy they already inflated.
 * bind looks up each required child by resource ID in a fixed order and stops at the first one
 * that is absent. Otherwise it builds the binding with the root cast to LinearLayout. The
 * store_loading_error child is kept as its own StoreOnlineErrorBinding rather than as a bare view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class DalvaRoFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout loadingProgress;

  @NonNull
  public final TabLayout homeTab;

  @NonNull
  public final ZYViewPager homeViewPager;

  @NonNull
  public final MaterialProgressBar mdProgress;

  /**
   * Nested binding built from the store_loading_error view by StoreOnlineErrorBinding.bind, so
   * callers reach that child's own views through this object instead of through the raw view.
   */
  @NonNull
  public final StoreOnlineErrorBinding storeLoadingError;

  @NonNull
  public final AppCompatTextView tipText;

  @NonNull
  public final ZYTitleBar titleBar;

  @NonNull
  public final View vTabMask;

  public DalvaRoFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout loadingProgress,
      @NonNull TabLayout homeTab, @NonNull ZYViewPager homeViewPager,
      @NonNull MaterialProgressBar mdProgress, @NonNull StoreOnlineErrorBinding storeLoadingError,
      @NonNull AppCompatTextView tipText, @NonNull ZYTitleBar titleBar, @NonNull View vTabMask) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.loadingProgress = loadingProgress;
    this.homeTab = homeTab;
    this.homeViewPager = homeViewPager;
    this.mdProgress = mdProgress;
    this.storeLoadingError = storeLoadingError;
    this.tipText = tipText;
    this.titleBar = titleBar;
    this.vTabMask = vTabMask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DalvaRoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DalvaRoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater create layout parameters for
    // that parent while still returning the layout's own root. Attaching afterwards keeps the
    // return value the root rather than the parent.
    View root = inflater.inflate(R.layout.delay_unlock_fragment, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null, because it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DalvaRoFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first so the exception can report which one is missing.
    String missingId;
    // The labelled block turns each failed lookup into a jump past the return, and missingId then
    // holds the name set just before that lookup. For example, if home_tab is absent, the message
    // ends in homeTab and the views after it are never looked up.
    missingId: {
      missingId = "appBarLayout";
      AppBarLayout appBarLayout = rootView.findViewById(R.id.app_bar_layout);
      if (appBarLayout == null) {
        break missingId;
      }

      // Reported names follow the resource IDs, not the fields: this one reads homeLoadingProgress
      // for the loadingProgress field, and titleId below stands for titleBar.
      missingId = "homeLoadingProgress";
      FrameLayout loadingProgress = rootView.findViewById(R.id.home_loading_progress);
      if (loadingProgress == null) {
        break missingId;
      }

      missingId = "homeTab";
      TabLayout homeTab = rootView.findViewById(R.id.home_tab);
      if (homeTab == null) {
        break missingId;
      }

      missingId = "homeViewpager";
      ZYViewPager homeViewPager = rootView.findViewById(R.id.home_viewpager);
      if (homeViewPager == null) {
        break missingId;
      }

      missingId = "mdProgress";
      MaterialProgressBar mdProgress = rootView.findViewById(R.id.md_progress);
      if (mdProgress == null) {
        break missingId;
      }

      missingId = "storeLoadingError";
      View storeLoadingError = rootView.findViewById(R.id.store_loading_error);
      if (storeLoadingError == null) {
        break missingId;
      }
      // Built only once the plain view is known to exist, so the null path above never reaches
      // StoreOnlineErrorBinding.bind.
      StoreOnlineErrorBinding binding_storeLoadingError = StoreOnlineErrorBinding.bind(storeLoadingError);

      missingId = "tipText";
      AppCompatTextView tipText = rootView.findViewById(R.id.tip_text);
      if (tipText == null) {
        break missingId;
      }

      missingId = "titleId";
      ZYTitleBar titleBar = rootView.findViewById(R.id.title_id);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "vTabMask";
      View vTabMask = rootView.findViewById(R.id.v_tab_mask);
      if (vTabMask == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; otherwise this cast throws ClassCastException,
      // even after every lookup has succeeded.
      return new DalvaRoFragmentBinding((LinearLayout) rootView, appBarLayout, loadingProgress,
          homeTab, homeViewPager, mdProgress, binding_storeLoadingError, tipText, titleBar,
          vTabMask);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
