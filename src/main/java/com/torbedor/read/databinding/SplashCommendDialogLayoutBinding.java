/*
 * Binds a layout whose LinearLayout root holds ten child views: images, text views and nested
 * layouts. It matches SplashCommendDialogBigLayoutBinding except that it has no line view. Either
 * inflate overload creates the tree and delegates to bind. bind resolves the ten ids in a fixed
 * order, throws on the first missing one, and otherwise passes all views to the constructor.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

/**
 * This class implements a {@link ViewBinding} for the {@code splash_commend_dialog_layout}
 * layout.
 */
public final class SplashCommendDialogLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the incoming view to LinearLayout, so any other root type
   * throws a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomStartBook;

  @NonNull
  public final ImageView ivAppIcon1;

  /**
   * Typed as ShapeableImageView, so a plain ImageView under this id fails with a
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final ShapeableImageView ivBookBg;

  @NonNull
  public final ImageView ivSpashCommend;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final LinearLayout spashCommendLayout;

  @NonNull
  public final TextView tvBookDesc;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final LinearLayout tvSkipLayout;

  @NonNull
  public final TextView tvSkipTime;

  /**
   * Stores already-resolved views without checking them; bind is the path that ensures none is
   * null.
   */
  public SplashCommendDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomStartBook, @NonNull ImageView ivAppIcon1,
      @NonNull ShapeableImageView ivBookBg, @NonNull ImageView ivSpashCommend,
      @NonNull RelativeLayout llTop, @NonNull LinearLayout spashCommendLayout,
      @NonNull TextView tvBookDesc, @NonNull TextView tvBookName,
      @NonNull LinearLayout tvSkipLayout, @NonNull TextView tvSkipTime) {
    this.rootView = rootView;
    this.bottomStartBook = bottomStartBook;
    this.ivAppIcon1 = ivAppIcon1;
    this.ivBookBg = ivBookBg;
    this.ivSpashCommend = ivSpashCommend;
    this.llTop = llTop;
    this.spashCommendLayout = spashCommendLayout;
    this.tvBookDesc = tvBookDesc;
    this.tvBookName = tvBookName;
    this.tvSkipLayout = tvSkipLayout;
    this.tvSkipTime = tvSkipTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashCommendDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashCommendDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false limits parent to supplying layout params; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.splash_commend_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ten ids in field order and reports the first missing one by its field name.
   */
  @NonNull
  public static SplashCommendDialogLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its name.
    int id;
    // Updated before each lookup so it always names the view whose check is running when a break
    // occurs.
    String missingId;
    missingId: {
      id = R.id.bottom_start_book;
      missingId = "bottomStartBook";
      LinearLayout bottomStartBook = rootView.findViewById(id);
      if (bottomStartBook == null) {
        break missingId;
      }

      id = R.id.iv_app_icon1;
      missingId = "ivAppIcon1";
      ImageView ivAppIcon1 = rootView.findViewById(id);
      if (ivAppIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_book_bg;
      missingId = "ivBookBg";
      ShapeableImageView ivBookBg = rootView.findViewById(id);
      if (ivBookBg == null) {
        break missingId;
      }

      id = R.id.iv_spash_commend;
      missingId = "ivSpashCommend";
      ImageView ivSpashCommend = rootView.findViewById(id);
      if (ivSpashCommend == null) {
        break missingId;
      }

      id = R.id.ll_top;
      missingId = "llTop";
      RelativeLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.spash_commend_layout;
      missingId = "spashCommendLayout";
      LinearLayout spashCommendLayout = rootView.findViewById(id);
      if (spashCommendLayout == null) {
        break missingId;
      }

      id = R.id.tv_book_desc;
      missingId = "tvBookDesc";
      TextView tvBookDesc = rootView.findViewById(id);
      if (tvBookDesc == null) {
        break missingId;
      }

      // This id is read from a different package's R class; the lookup works only if its value
      // matches the id in this layout.
      id = com.torbedor.read.storyaholic.R.id.tv_book_name;
      missingId = "tvBookName";
      TextView tvBookName = rootView.findViewById(id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_skip_layout;
      missingId = "tvSkipLayout";
      LinearLayout tvSkipLayout = rootView.findViewById(id);
      if (tvSkipLayout == null) {
        break missingId;
      }

      id = R.id.tv_skip_time;
      missingId = "tvSkipTime";
      TextView tvSkipTime = rootView.findViewById(id);
      if (tvSkipTime == null) {
        break missingId;
      }

      // All ten lookups returned non-null views by this point.
      return new SplashCommendDialogLayoutBinding((LinearLayout) rootView, bottomStartBook,
          ivAppIcon1, ivBookBg, ivSpashCommend, llTop, spashCommendLayout, tvBookDesc, tvBookName,
          tvSkipLayout, tvSkipTime);
    }
    // For example, if the layout lacks tv_skip_time, the message is "Missing required view with
    // ID: tvSkipTime".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
