/*
 * Holds typed references to the ScrollView root of welfare_gift_layout and eight views inside it,
 * so callers reach them without repeated lookups. Both inflate overloads build the tree through
 * LayoutInflater and then pass the new root to bind. bind finds each child by resource id and
 * constructs the binding only when every one is present. A binding is therefore never created with
 * a null field, and a layout lacking one of these ids fails with a NullPointerException that names
 * it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class WelfareGiftLayoutBinding implements ViewBinding {
  @NonNull
  public final ScrollView root;

  /**
   * A ViewStub stays empty until its inflate method runs, and then the stub removes itself from
   * the tree, so this field keeps pointing at the detached stub rather than at the inflated
   * content.
   */
  @NonNull
  public final ViewStub dayStyleStub;

  @NonNull
  public final ViewStub getStyleStub;

  @NonNull
  public final FrameLayout homeLoadingProgress;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ViewStub loadingErrorViewStub;

  @NonNull
  public final MaterialProgressBar mdProgress;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final ZYTitleBar title;

  public WelfareGiftLayoutBinding(@NonNull ScrollView root, @NonNull ViewStub dayStyleStub,
      @NonNull ViewStub getStyleStub, @NonNull FrameLayout homeLoadingProgress,
      @NonNull ImageView ivHead, @NonNull ViewStub loadingErrorViewStub,
      @NonNull MaterialProgressBar mdProgress, @NonNull TextView subTitle,
      @NonNull ZYTitleBar title) {
    this.root = root;
    this.dayStyleStub = dayStyleStub;
    this.getStyleStub = getStyleStub;
    this.homeLoadingProgress = homeLoadingProgress;
    this.ivHead = ivHead;
    this.loadingErrorViewStub = loadingErrorViewStub;
    this.mdProgress = mdProgress;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static WelfareGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become LayoutParams that suit that
    // container. Attaching is left to the explicit addView below, which keeps the return value the
    // inflated root itself.
    View root = inflater.inflate(R.layout.welfare_gift_layout, parent, false);
    // A true flag needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareGiftLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view turns out to be missing.
    int id;
    String missingId;
    // Each lookup that returns null breaks out of this block to the throw below, so the first
    // missing view in this order is the one reported. For example, if day_style is found but
    // get_style is not, the message ends in getStyle and the later views are never searched.
    missingId: {
      id = R.id.day_style;
      missingId = "dayStyle";
      ViewStub dayStyleStub = rootView.findViewById(id);
      if (dayStyleStub == null) {
        break missingId;
      }

      id = R.id.get_style;
      missingId = "getStyle";
      ViewStub getStyleStub = rootView.findViewById(id);
      if (getStyleStub == null) {
        break missingId;
      }

      id = R.id.home_loading_progress;
      missingId = "homeLoadingProgress";
      FrameLayout homeLoadingProgress = rootView.findViewById(id);
      if (homeLoadingProgress == null) {
        break missingId;
      }

      id = R.id.iv_head;
      missingId = "ivHead";
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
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

      id = R.id.sub_title;
      missingId = "subTitle";
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      missingId = "title";
      ZYTitleBar title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast without a check, so bind needs a ScrollView as the root; any other type
      // throws ClassCastException.
      return new WelfareGiftLayoutBinding((ScrollView) rootView, dayStyleStub, getStyleStub,
          homeLoadingProgress, ivHead, loadingErrorViewStub, mdProgress, subTitle, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
