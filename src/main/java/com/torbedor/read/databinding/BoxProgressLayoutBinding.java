/*
 * Binds the views of box_progress_layout to final fields: a box image, a ProgressView, two text
 * views and two plain marker views inside a ConstraintLayout. inflate creates the tree and passes
 * it to bind, which resolves all seven IDs once and builds the holder. The binding keeps no state
 * beyond these references.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;
import com.torbedor.read.kt.view.AnimBoxImageView;
import com.torbedor.read.kt.view.ProgressView;

public final class BoxProgressLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout nested under rootView. It is found by ID, unlike rootView, which is
   * the object bind was given.
   */
  @NonNull
  public final ConstraintLayout boxContainer;

  @NonNull
  public final AnimBoxImageView ivBox;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final AppCompatTextView tvBoxLevel;

  @NonNull
  public final AppCompatTextView tvResetTips;

  /**
   * vDot and vLine are typed as plain View, so a view of any class with these IDs passes the
   * lookup.
   */
  @NonNull
  public final View vDot;

  @NonNull
  public final View vLine;

  public BoxProgressLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout boxContainer, @NonNull AnimBoxImageView ivBox,
      @NonNull ProgressView progressView, @NonNull AppCompatTextView tvBoxLevel,
      @NonNull AppCompatTextView tvResetTips, @NonNull View vDot, @NonNull View vLine) {
    this.rootView = rootView;
    this.boxContainer = boxContainer;
    this.ivBox = ivBox;
    this.progressView = progressView;
    this.tvBoxLevel = tvBoxLevel;
    this.tvResetTips = tvResetTips;
    this.vDot = vDot;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller must place getRoot() into its own container.
   */
  @NonNull
  public static BoxProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. root is added to it after inflation so that
   * bind still receives the inflated view rather than the parent.
   */
  @NonNull
  public static BoxProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.box_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves box_container, iv_box, progress_view, tv_box_level, tv_reset_tips, v_dot and v_line
   * in that order, and throws at the first one that is absent. The final cast needs rootView to be
   * a ConstraintLayout.
   */
  @NonNull
  public static BoxProgressLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, its field name is reported in the exception.
    int id;
    String missingId;
    missingId: {
      id = R.id.box_container;
      ConstraintLayout boxContainer = rootView.findViewById(id);
      if (boxContainer == null) {
        missingId = "boxContainer";
        break missingId;
      }

      id = R.id.iv_box;
      AnimBoxImageView ivBox = rootView.findViewById(id);
      if (ivBox == null) {
        missingId = "ivBox";
        break missingId;
      }

      id = R.id.progress_view;
      ProgressView progressView = rootView.findViewById(id);
      if (progressView == null) {
        missingId = "progressView";
        break missingId;
      }

      id = R.id.tv_box_level;
      AppCompatTextView tvBoxLevel = rootView.findViewById(id);
      if (tvBoxLevel == null) {
        missingId = "tvBoxLevel";
        break missingId;
      }

      id = R.id.tv_reset_tips;
      AppCompatTextView tvResetTips = rootView.findViewById(id);
      if (tvResetTips == null) {
        missingId = "tvResetTips";
        break missingId;
      }

      id = R.id.v_dot;
      View vDot = rootView.findViewById(id);
      if (vDot == null) {
        missingId = "vDot";
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        missingId = "vLine";
        break missingId;
      }

      return new BoxProgressLayoutBinding((ConstraintLayout) rootView, boxContainer, ivBox,
          progressView, tvBoxLevel, tvResetTips, vDot, vLine);
    }
    // For example, a tree lacking v_line passes six lookups and then fails with "Missing required
    // view with ID: vLine".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
