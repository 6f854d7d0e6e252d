/*
 * Binds the guide_correct layout: a ConstraintLayout root with a mask frame, three text views and
 * an included highlight menu. bind looks the views up by id in a fixed order and throws on the
 * first one missing. The included menu is found as a plain View and handed to
 * ReadHighlightMenuBinding.bind. As a result, this binding exposes a nested binding rather than
 * the raw view, and that nested bind runs in the middle of this one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class GuideCorrectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMask;

  @NonNull
  public final ReadHighlightMenuBinding readHighlightMenu;

  @NonNull
  public final TextView tvCorrectCover;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  public GuideCorrectBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flMask,
      @NonNull ReadHighlightMenuBinding readHighlightMenu, @NonNull TextView tvCorrectCover,
      @NonNull TextView tvTips1, @NonNull TextView tvTips2) {
    this.rootView = rootView;
    this.flMask = flMask;
    this.readHighlightMenu = readHighlightMenu;
    this.tvCorrectCover = tvCorrectCover;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideCorrectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_correct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideCorrectBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.fl_mask;
      FrameLayout flMask = (FrameLayout) rootView.findViewById(id);
      if (flMask == null) {
        missingId = "flMask";
        break missingId;
      }

      // The include's id differs from the field name: the view is found under
      // layout_read_hight_mid and the error message reports layoutReadHightMid, while the stored
      // field is readHighlightMenu.
      id = R.id.layout_read_hight_mid;
      View layoutReadHightMid = rootView.findViewById(id);
      if (layoutReadHightMid == null) {
        missingId = "layoutReadHightMid";
        break missingId;
      }
      // Any exception from ReadHighlightMenuBinding.bind propagates out of this method before the
      // remaining three text views are looked up.
      ReadHighlightMenuBinding readHighlightMenu = ReadHighlightMenuBinding.bind(layoutReadHightMid);

      id = R.id.tv_correct_cover;
      TextView tvCorrectCover = (TextView) rootView.findViewById(id);
      if (tvCorrectCover == null) {
        missingId = "tvCorrectCover";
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

      return new GuideCorrectBinding((ConstraintLayout) rootView, flMask, readHighlightMenu,
          tvCorrectCover, tvTips1, tvTips2);
    }
    // Reached only through a break, so the message always names the first view, in lookup order,
    // that was absent; a missing fl_mask, for instance, hides every later problem.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
