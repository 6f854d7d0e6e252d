/*
 * Binds a layout whose LinearLayout root holds eleven child views: images, text views and nested
 * layouts. It has the same fields as SplashCommendDialogLayoutBinding, plus one more View stored
 * as line. Callers either inflate the layout or pass an existing tree to bind. bind resolves every
 * id in a fixed order and throws naming the first one missing; the constructor only stores the
 * results.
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
 * This class implements a {@link ViewBinding} for the {@code splash_commend_dialog_big_layout}
 * layout.
 */
public final class SplashCommendDialogBigLayoutBinding implements ViewBinding {
  /**
   * Root returned from getRoot; bind casts the incoming view to LinearLayout, so any other root
   * class throws a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomStartBook;

  @NonNull
  public final ImageView ivAppIcon1;

  /**
   * Typed as ShapeableImageView. If the layout declares a plain ImageView under this id, assigning
   * the lookup result throws a ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivBookBg;

  @NonNull
  public final ImageView ivSpashCommend;

  /**
   * Declared as a plain View, so any widget class under this id is accepted.
   */
  @NonNull
  public final View line;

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
   * Stores the resolved views without checking them; bind is the path that guarantees they are
   * non-null.
   */
  public SplashCommendDialogBigLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomStartBook, @NonNull ImageView ivAppIcon1,
      @NonNull ShapeableImageView ivBookBg, @NonNull ImageView ivSpashCommend, @NonNull View line,
      @NonNull RelativeLayout llTop, @NonNull LinearLayout spashCommendLayout,
      @NonNull TextView tvBookDesc, @NonNull TextView tvBookName,
      @NonNull LinearLayout tvSkipLayout, @NonNull TextView tvSkipTime) {
    this.rootView = rootView;
    this.bottomStartBook = bottomStartBook;
    this.ivAppIcon1 = ivAppIcon1;
    this.ivBookBg = ivBookBg;
    this.ivSpashCommend = ivSpashCommend;
    this.line = line;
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

  /**
   * Same as passing a null parent and false, so the root gets no parent layout params.
   */
  @NonNull
  public static SplashCommendDialogBigLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashCommendDialogBigLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the root is attached below only on request, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.splash_commend_dialog_big_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs eleven lookups in field order; the first null skips all later ones.
   */
  @NonNull
  public static SplashCommendDialogBigLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its name.
    int id;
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

      // This id is read from another package's R class instead of the app's. The lookup succeeds
      // only if its integer matches the id on the view in this layout.
      id = com.ironsource.sdk.mediation.R.id.line;
      missingId = "line";
      View line = rootView.findViewById(id);
      if (line == null) {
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

      // Also taken from another package's R class, with the same requirement that its value match
      // the layout.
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

      // Every lookup succeeded, so all fields passed to the constructor are non-null.
      return new SplashCommendDialogBigLayoutBinding((LinearLayout) rootView, bottomStartBook,
          ivAppIcon1, ivBookBg, ivSpashCommend, line, llTop, spashCommendLayout, tvBookDesc,
          tvBookName, tvSkipLayout, tvSkipTime);
    }
    // For example, a layout lacking the line view gives "Missing required view with ID: line",
    // even if later views are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
