/*
 * Keeps typed references to the new user block item layout: eleven children under a LinearLayout
 * root, made of a shapeable image, a plain image, five nested LinearLayouts and four text views.
 * Creation always passes through bind: the two inflate methods produce a root and hand it over, or
 * callers bind a root inflated elsewhere. bind resolves the children in declaration order and
 * fails fast on the first one not found, so a returned holder never has a null field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class NewUserBlockItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivBookBg;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutBottomLeft;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final LinearLayout layoutNewUserBottom;

  @NonNull
  public final LinearLayout layoutNewUserTop;

  @NonNull
  public final TextView tvBottomText;

  @NonNull
  public final TextView tvMidText;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTopText;

  public NewUserBlockItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivBookBg, @NonNull ImageView ivHot,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutBottomLeft,
      @NonNull LinearLayout layoutItem, @NonNull LinearLayout layoutNewUserBottom,
      @NonNull LinearLayout layoutNewUserTop, @NonNull TextView tvBottomText,
      @NonNull TextView tvMidText, @NonNull TextView tvScore, @NonNull TextView tvTopText) {
    this.rootView = rootView;
    this.ivBookBg = ivBookBg;
    this.ivHot = ivHot;
    this.layoutBottom = layoutBottom;
    this.layoutBottomLeft = layoutBottomLeft;
    this.layoutItem = layoutItem;
    this.layoutNewUserBottom = layoutNewUserBottom;
    this.layoutNewUserTop = layoutNewUserTop;
    this.tvBottomText = tvBottomText;
    this.tvMidText = tvMidText;
    this.tvScore = tvScore;
    this.tvTopText = tvTopText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserBlockItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached item; the caller must attach the returned root itself.
    // Without a parent, layout attributes on the layout's root element are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserBlockItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens separately so that root stays
    // the inflated LinearLayout rather than the parent, which the cast in bind relies on.
    View root = inflater.inflate(R.layout.new_user_block_item_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserBlockItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name so a missing view can be reported.
    String missingId;
    // Any failed lookup breaks out of this block, skipping the return and landing on the throw
    // with missingId still holding the name set just before that lookup.
    missingId: {
      missingId = "ivBookBg";
      ShapeableImageView ivBookBg = rootView.findViewById(R.id.iv_book_bg);
      if (ivBookBg == null) {
        break missingId;
      }

      missingId = "ivHot";
      ImageView ivHot = rootView.findViewById(R.id.iv_hot);
      if (ivHot == null) {
        break missingId;
      }

      missingId = "layoutBottom";
      LinearLayout layoutBottom = rootView.findViewById(R.id.layout_bottom);
      if (layoutBottom == null) {
        break missingId;
      }

      missingId = "layoutBottomLeft";
      LinearLayout layoutBottomLeft = rootView.findViewById(R.id.layout_bottom_left);
      if (layoutBottomLeft == null) {
        break missingId;
      }

      missingId = "layoutItem";
      LinearLayout layoutItem = rootView.findViewById(R.id.layout_item);
      if (layoutItem == null) {
        break missingId;
      }

      missingId = "layoutNewUserBottom";
      LinearLayout layoutNewUserBottom = rootView.findViewById(R.id.layout_new_user_bottom);
      if (layoutNewUserBottom == null) {
        break missingId;
      }

      missingId = "layoutNewUserTop";
      LinearLayout layoutNewUserTop = rootView.findViewById(R.id.layout_new_user_top);
      if (layoutNewUserTop == null) {
        break missingId;
      }

      missingId = "tvBottomText";
      TextView tvBottomText = rootView.findViewById(R.id.tv_bottom_text);
      if (tvBottomText == null) {
        break missingId;
      }

      missingId = "tvMidText";
      TextView tvMidText = rootView.findViewById(R.id.tv_mid_text);
      if (tvMidText == null) {
        break missingId;
      }

      missingId = "tvScore";
      TextView tvScore = rootView.findViewById(R.id.tv_score);
      if (tvScore == null) {
        break missingId;
      }

      missingId = "tvTopText";
      TextView tvTopText = rootView.findViewById(R.id.tv_top_text);
      if (tvTopText == null) {
        break missingId;
      }

      // All eleven children were found; the root cast throws ClassCastException if the bound view
      // is not a LinearLayout.
      return new NewUserBlockItemLayoutBinding((LinearLayout) rootView, ivBookBg, ivHot,
          layoutBottom, layoutBottomLeft, layoutItem, layoutNewUserBottom, layoutNewUserTop,
          tvBottomText, tvMidText, tvScore, tvTopText);
    }
    // Example: if the layout lacks the bottom text view, the seven earlier lookups pass and
    // missingId is left as "tvBottomText" at the break. The message then reads "Missing required
    // view with ID: tvBottomText".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
