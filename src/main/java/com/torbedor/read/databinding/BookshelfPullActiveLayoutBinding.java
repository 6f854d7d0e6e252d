/*
 * Holds typed references to the root FrameLayout and ten child views of the
 * bookshelf_pull_active_layout resource, so callers reach them as fields instead of repeated
 * lookups. Both inflate overloads end in bind, which resolves every child by ID in a fixed order
 * and builds an instance only when all ten are found. The constructor just stores what bind passes
 * it. A missing child stops binding with a NullPointerException that names the field, so an
 * instance built through bind holds no null view. getRoot hands back the same FrameLayout that
 * bind received.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout;
import com.torbedor.read.R;

/**
 * View binding for layout file {@code bookshelf_pull_active_layout.xml}.
 */
public final class BookshelfPullActiveLayoutBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to FrameLayout, and getRoot returns it, so the layout's
   * outermost view has to be a FrameLayout for binding to succeed.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BannerLayout activeContent;

  @NonNull
  public final ConstraintLayout clBookshelfRecommend;

  @NonNull
  public final FrameLayout flBookshelfHeader;

  @NonNull
  public final AppCompatImageView ivRecommendClose;

  @NonNull
  public final ShapeableImageView ivRecommendCover;

  @NonNull
  public final LinearLayout llStartReadingBtn;

  @NonNull
  public final TextView tvRecommendBookName;

  @NonNull
  public final TextView tvRecommendContent;

  @NonNull
  public final TextView tvRecommendHit;

  @NonNull
  public final TextView tvStartReadingBtn;

  /**
   * The constructor stores the views without checks. Only bind guarantees that each argument was
   * actually found, so a direct caller must supply non-null views itself.
   */
  public BookshelfPullActiveLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull BannerLayout activeContent, @NonNull ConstraintLayout clBookshelfRecommend,
      @NonNull FrameLayout flBookshelfHeader, @NonNull AppCompatImageView ivRecommendClose,
      @NonNull ShapeableImageView ivRecommendCover, @NonNull LinearLayout llStartReadingBtn,
      @NonNull TextView tvRecommendBookName, @NonNull TextView tvRecommendContent,
      @NonNull TextView tvRecommendHit, @NonNull TextView tvStartReadingBtn) {
    this.rootView = rootView;
    this.activeContent = activeContent;
    this.clBookshelfRecommend = clBookshelfRecommend;
    this.flBookshelfHeader = flBookshelfHeader;
    this.ivRecommendClose = ivRecommendClose;
    this.ivRecommendCover = ivRecommendCover;
    this.llStartReadingBtn = llStartReadingBtn;
    this.tvRecommendBookName = tvRecommendBookName;
    this.tvRecommendContent = tvRecommendContent;
    this.tvRecommendHit = tvRecommendHit;
    this.tvStartReadingBtn = tvStartReadingBtn;
  }

  /**
   * This narrows the View return type declared by ViewBinding to FrameLayout, and returns the same
   * object held in rootView.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfPullActiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup from which to derive layout params for the
    // root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfPullActiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that suit it, but attachment is always
    // false here, so the inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.bookshelf_pull_active_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfPullActiveLayoutBinding bind(@NonNull View rootView) {
    // Name of the first child view that could not be found
    String missingId;
    missing: {
      // Each lookup first records its field name in missingId, so whichever check breaks out
      // leaves the right name for the throw. The lookups stop at the first miss, and later views
      // are not searched.
      missingId = "activeContent";
      BannerLayout activeContent = rootView.findViewById(R.id.active_content);
      if (activeContent == null) {
        break missing;
      }

      missingId = "clBookshelfRecommend";
      ConstraintLayout clBookshelfRecommend = rootView.findViewById(R.id.cl_bookshelf_recommend);
      if (clBookshelfRecommend == null) {
        break missing;
      }

      missingId = "flBookshelfHeader";
      FrameLayout flBookshelfHeader = rootView.findViewById(R.id.fl_bookshelf_header);
      if (flBookshelfHeader == null) {
        break missing;
      }

      missingId = "ivRecommendClose";
      AppCompatImageView ivRecommendClose = rootView.findViewById(R.id.iv_recommend_close);
      if (ivRecommendClose == null) {
        break missing;
      }

      missingId = "ivRecommendCover";
      ShapeableImageView ivRecommendCover = rootView.findViewById(R.id.iv_recommend_cover);
      if (ivRecommendCover == null) {
        break missing;
      }

      missingId = "llStartReadingBtn";
      LinearLayout llStartReadingBtn = rootView.findViewById(R.id.ll_start_reading_btn);
      if (llStartReadingBtn == null) {
        break missing;
      }

      missingId = "tvRecommendBookName";
      TextView tvRecommendBookName = rootView.findViewById(R.id.tv_recommend_book_name);
      if (tvRecommendBookName == null) {
        break missing;
      }

      missingId = "tvRecommendContent";
      TextView tvRecommendContent = rootView.findViewById(R.id.tv_recommend_content);
      if (tvRecommendContent == null) {
        break missing;
      }

      missingId = "tvRecommendHit";
      TextView tvRecommendHit = rootView.findViewById(R.id.tv_recommend_hit);
      if (tvRecommendHit == null) {
        break missing;
      }

      missingId = "tvStartReadingBtn";
      TextView tvStartReadingBtn = rootView.findViewById(R.id.tv_start_reading_btn);
      if (tvStartReadingBtn == null) {
        break missing;
      }

      // This is reached only when all ten lookups succeed. The cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new BookshelfPullActiveLayoutBinding((FrameLayout) rootView, activeContent,
          clBookshelfRecommend, flBookshelfHeader, ivRecommendClose, ivRecommendCover,
          llStartReadingBtn, tvRecommendBookName, tvRecommendContent, tvRecommendHit,
          tvStartReadingBtn);
    }
    // Reached only through a break. With no view for R.id.fl_bookshelf_header, for example,
    // the message ends in "flBookshelfHeader".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
