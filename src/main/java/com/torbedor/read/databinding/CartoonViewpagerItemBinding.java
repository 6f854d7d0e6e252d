/*
 * Binds one cartoon pager page, whose image, loading views, progress bar and position text are
 * inflated directly into a caller-supplied container. inflate has a single overload that requires
 * a parent, attaches the layout into it, and binds the parent itself. getRoot therefore returns
 * that container rather than a freshly created view. bind throws with the name of the first child
 * it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.cartoon.view.ZoomImageView;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

public final class CartoonViewpagerItemBinding implements ViewBinding {
  /**
   * Typed as plain View with no cast in bind, so any container may serve as root as long as it
   * holds the five child IDs.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView loadingView;

  @NonNull
  public final LinearLayout pageLoadingLayout;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final ZoomImageView pageImage;

  @NonNull
  public final TextView positionText;

  public CartoonViewpagerItemBinding(@NonNull View rootView, @NonNull ImageView loadingView,
      @NonNull LinearLayout pageLoadingLayout, @NonNull MaterialProgressBar progressBar,
      @NonNull ZoomImageView pageImage, @NonNull TextView positionText) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.pageLoadingLayout = pageLoadingLayout;
    this.progressBar = progressBar;
    this.pageImage = pageImage;
    this.positionText = positionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail at once with the message "parent" instead of
    // deeper inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated content to parent, so the children end up
    // under parent and bind can search from there.
    inflater.inflate(R.layout.cartoon_viewpager_item, parent);
    return bind(parent);
  }

  @NonNull
  public static CartoonViewpagerItemBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported when it is missing.
    String missingId;
    // Lookups follow the field declaration order; a missing R.id.cartoon_progress, for example,
    // reports "cartoonProgress" even if later views are also missing.
    missingId: {
      missingId = "cartoonLoadingView";
      ImageView loadingView = rootView.findViewById(R.id.cartoon_loading_view);
      if (loadingView == null) {
        break missingId;
      }

      missingId = "cartoonPageLoadingLayout";
      LinearLayout pageLoadingLayout = rootView.findViewById(R.id.cartoon_page_loading_layout);
      if (pageLoadingLayout == null) {
        break missingId;
      }

      missingId = "cartoonProgress";
      MaterialProgressBar progressBar = rootView.findViewById(R.id.cartoon_progress);
      if (progressBar == null) {
        break missingId;
      }

      missingId = "cartoonViewpagerItemIv";
      ZoomImageView pageImage = rootView.findViewById(R.id.cartoon_viewpager_item_iv);
      if (pageImage == null) {
        break missingId;
      }

      missingId = "cartoonViewpagerItemPositionTv";
      TextView positionText = rootView.findViewById(R.id.cartoon_viewpager_item_position_tv);
      if (positionText == null) {
        break missingId;
      }

      return new CartoonViewpagerItemBinding(rootView, loadingView, pageLoadingLayout, progressBar, pageImage, positionText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
