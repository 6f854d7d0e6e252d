/*
 * Holds typed references to the views of the book_store_detail layout: a FrameLayout root with
 * three ImageViews, a ZYViewPager, a DownloadStatusButton, a BookDetailTitleView, a
 * TagChildLinearLayout, a MaterialProgressBar, two FrameLayout containers and a TextView.
 * Instances come from bind, either directly or through inflate, and each field is assigned once in
 * the constructor and never changes. bind looks the views up in the order the fields are declared,
 * and the first absent one aborts the whole binding with an exception, so bind never returns a
 * partially filled binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BookDetailTitleView;
import com.torbedor.iReader.nativeBookStore.ui.view.DownloadStatusButton;
import com.torbedor.iReader.nativeBookStore.ui.view.TagChildLinearLayout;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class BookStoreDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; every other field is a descendant
   * found beneath it, or the root itself if it carries the matching id.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final ZYViewPager contentViewPager;

  @NonNull
  public final DownloadStatusButton readNowButton;

  @NonNull
  public final BookDetailTitleView titleContainer;

  @NonNull
  public final TagChildLinearLayout bottomBtnContainer;

  /**
   * The bar resolved from loading_progress; loadingProgressContainer below is a different view
   * resolved from loading_progress_fl.
   */
  @NonNull
  public final MaterialProgressBar loadingProgress;

  @NonNull
  public final FrameLayout loadingProgressContainer;

  @NonNull
  public final FrameLayout netErrorContainer;

  @NonNull
  public final TextView netErrorText;

  @NonNull
  public final ImageView searchView;

  @NonNull
  public final ImageView toShelfView;

  /**
   * Only stores the references it is given and checks none of them, so a direct caller gets no
   * missing-view check; bind is the path that resolves them all from one tree.
   */
  public BookStoreDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView backView,
      @NonNull ZYViewPager contentViewPager, @NonNull DownloadStatusButton readNowButton,
      @NonNull BookDetailTitleView titleContainer, @NonNull TagChildLinearLayout bottomBtnContainer,
      @NonNull MaterialProgressBar loadingProgress, @NonNull FrameLayout loadingProgressContainer,
      @NonNull FrameLayout netErrorContainer, @NonNull TextView netErrorText,
      @NonNull ImageView searchView, @NonNull ImageView toShelfView) {
    this.rootView = rootView;
    this.backView = backView;
    this.contentViewPager = contentViewPager;
    this.readNowButton = readNowButton;
    this.titleContainer = titleContainer;
    this.bottomBtnContainer = bottomBtnContainer;
    this.loadingProgress = loadingProgress;
    this.loadingProgressContainer = loadingProgressContainer;
    this.netErrorContainer = netErrorContainer;
    this.netErrorText = netErrorText;
    this.searchView = searchView;
    this.toShelfView = toShelfView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the layout's root element are not turned into layout
    // params, and the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent; the
    // explicit addView below performs the attach, so parent must not be null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.book_store_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by name.
    int id;
    String missingId;
    missingId: {
      id = R.id.back_view;
      missingId = "backView";
      ImageView backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.book_detail_content_viewpager;
      missingId = "bookDetailContentViewpager";
      ZYViewPager contentViewPager = rootView.findViewById(id);
      if (contentViewPager == null) {
        break missingId;
      }

      id = R.id.book_detail_read_now;
      missingId = "bookDetailReadNow";
      // Each lookup's result is cast to the declared local type, so a view of another class under
      // this id raises ClassCastException here, not the missing-view exception.
      DownloadStatusButton readNowButton = rootView.findViewById(id);
      if (readNowButton == null) {
        break missingId;
      }

      id = R.id.book_detail_title_container;
      missingId = "bookDetailTitleContainer";
      BookDetailTitleView titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.bottom_btn_container;
      missingId = "bottomBtnContainer";
      TagChildLinearLayout bottomBtnContainer = rootView.findViewById(id);
      if (bottomBtnContainer == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      missingId = "loadingProgress";
      MaterialProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loading_progress_fl;
      missingId = "loadingProgressFl";
      FrameLayout loadingProgressContainer = rootView.findViewById(id);
      if (loadingProgressContainer == null) {
        break missingId;
      }

      id = R.id.net_error_container;
      missingId = "netErrorContainer";
      FrameLayout netErrorContainer = rootView.findViewById(id);
      if (netErrorContainer == null) {
        break missingId;
      }

      id = R.id.net_error_tv;
      missingId = "netErrorTv";
      TextView netErrorText = rootView.findViewById(id);
      if (netErrorText == null) {
        break missingId;
      }

      id = R.id.search_view;
      missingId = "searchView";
      ImageView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.to_shelf_view;
      missingId = "toShelfView";
      ImageView toShelfView = rootView.findViewById(id);
      if (toShelfView == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded; the root is cast to FrameLayout, so a
      // layout whose root is of another class fails here.
      return new BookStoreDetailBinding((FrameLayout) rootView, backView, contentViewPager,
          readNowButton, titleContainer, bottomBtnContainer, loadingProgress,
          loadingProgressContainer, netErrorContainer, netErrorText, searchView, toShelfView);
    }
    // For example, if search_view is absent, the lookups from back_view through net_error_tv
    // succeed, the message ends in searchView, and to_shelf_view is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
