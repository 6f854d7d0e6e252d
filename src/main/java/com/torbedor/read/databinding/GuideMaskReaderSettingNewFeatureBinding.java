/*
 * Binds the guide_mask_reader_setting_new_feature layout: a ConstraintLayout root with three
 * images, two nested containers, a Space and two tip texts. Both inflate overloads end in bind,
 * which resolves the eight children by id in declaration order and stops at the first one missing.
 * Every child is required, including the Space. Removing any of them from the layout therefore
 * makes bind throw rather than leave a field unset.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class GuideMaskReaderSettingNewFeatureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  public GuideMaskReaderSettingNewFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView5, @NonNull ImageView ivClose, @NonNull ImageView ivSetting,
      @NonNull ConstraintLayout linearLayout, @NonNull LinearLayout linearLayout3,
      @NonNull Space space, @NonNull TextView tvTips1, @NonNull TextView tvTips2) {
    this.rootView = rootView;
    this.imageView5 = imageView5;
    this.ivClose = ivClose;
    this.ivSetting = ivSetting;
    this.linearLayout = linearLayout;
    this.linearLayout3 = linearLayout3;
    this.space = space;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideMaskReaderSettingNewFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideMaskReaderSettingNewFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation through addView, so true requires a non-null
    // parent; the parent passed here only contributes layout parameters.
    View root = inflater.inflate(R.layout.guide_mask_reader_setting_new_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideMaskReaderSettingNewFeatureBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.imageView5;
      ImageView imageView5 = (ImageView) rootView.findViewById(id);
      if (imageView5 == null) {
        missingId = "imageView5";
        break missingId;
      }

      // This id is read from a library's R class, not the app's own R. The lookup still searches
      // this layout's tree, so the close image must carry that exact id.
      id = com.ironsource.sdk.mediation.R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        missingId = "ivClose";
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = (ImageView) rootView.findViewById(id);
      if (ivSetting == null) {
        missingId = "ivSetting";
        break missingId;
      }

      // The view under linearLayout is cast to ConstraintLayout and the one under linearLayout3 to
      // LinearLayout. Each cast must match the actual view class in the layout, or a
      // ClassCastException is thrown.
      id = R.id.linearLayout;
      ConstraintLayout linearLayout = (ConstraintLayout) rootView.findViewById(id);
      if (linearLayout == null) {
        missingId = "linearLayout";
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout3 == null) {
        missingId = "linearLayout3";
        break missingId;
      }

      // The Space holds no content but is still a required field, so it must be present for bind
      // to succeed.
      id = R.id.space;
      Space space = (Space) rootView.findViewById(id);
      if (space == null) {
        missingId = "space";
        break missingId;
      }

      id = R.id.tv_tips_1;
      TextView tvTips1 = (TextView) rootView.findViewById(id);
      if (tvTips1 == null) {
        missingId = "tvTips1";
        break missingId;
      }

      id = R.id.tv_tips_2;
      TextView tvTips2 = (TextView) rootView.findViewById(id);
      if (tvTips2 == null) {
        missingId = "tvTips2";
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout, matching the type of
      // the rootView field.
      return new GuideMaskReaderSettingNewFeatureBinding((ConstraintLayout) rootView, imageView5,
          ivClose, ivSetting, linearLayout, linearLayout3, space, tvTips1, tvTips2);
    }
    // Only reachable through a break. For example, if both iv_setting and tv_tips_2 are absent,
    // the message ends in ivSetting, because that lookup comes first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
