/*
 * Binds the sub_title_in_rank layout: a ConstraintLayout root with a subtitle text and an image.
 * Both children are required, and inflate always ends in bind, which checks them in order and
 * throws naming the first absent one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SubTitleInRankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView rankSubtitle;

  @NonNull
  public final AppCompatImageView subTitleImg;

  public SubTitleInRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView rankSubtitle, @NonNull AppCompatImageView subTitleImg) {
    this.rootView = rootView;
    this.rankSubtitle = rankSubtitle;
    this.subTitleImg = subTitleImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubTitleInRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubTitleInRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params; attachment is done separately below, and
    // only when asked.
    View root = inflater.inflate(R.layout.sub_title_in_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up rank_subtitle, then sub_title_img, under rootView; a binding is created only after
   * both are found, so a failure leaves no partly filled object behind.
   */
  @NonNull
  public static SubTitleInRankBinding bind(@NonNull View rootView) {
    String missingId;
    missingView: {
      missingId = "rankSubtitle";
      AppCompatTextView rankSubtitle = rootView.findViewById(R.id.rank_subtitle);
      if (rankSubtitle == null) {
        break missingView;
      }

      missingId = "subTitleImg";
      AppCompatImageView subTitleImg = rootView.findViewById(R.id.sub_title_img);
      if (subTitleImg == null) {
        break missingView;
      }

      // The root cast means the layout's top element has to be a ConstraintLayout.
      return new SubTitleInRankBinding((ConstraintLayout) rootView, rankSubtitle, subTitleImg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
