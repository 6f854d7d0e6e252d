/*
 * Gives typed, non-null access to the views of the recharge_way_tab_item_in_read layout, so
 * callers do not look them up by id. Both inflate overloads inflate the layout and pass its root
 * to bind. bind finds six child views in a fixed order and either builds the holder or throws a
 * NullPointerException naming the first id it could not find. Every field is final, so a holder
 * stays tied to one view tree.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RechargeWayTabItemInReadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView topUpIcon;

  @NonNull
  public final LinearLayoutCompat topUpId;

  @NonNull
  public final TextView topUpName;

  @NonNull
  public final ConstraintLayout topUpRoot;

  @NonNull
  public final AppCompatTextView tvTag;

  @NonNull
  public final View vBg;

  /**
   * Stores the views as given without checking them; bind is the path that proves each view exists
   * before it calls this.
   */
  public RechargeWayTabItemInReadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView topUpIcon, @NonNull LinearLayoutCompat topUpId,
      @NonNull TextView topUpName, @NonNull ConstraintLayout topUpRoot,
      @NonNull AppCompatTextView tvTag, @NonNull View vBg) {
    this.rootView = rootView;
    this.topUpIcon = topUpIcon;
    this.topUpId = topUpId;
    this.topUpName = topUpName;
    this.topUpRoot = topUpRoot;
    this.tvTag = tvTag;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeWayTabItemInReadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeWayTabItemInReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflate with true would return the parent instead
    // of the layout root; attaching is done by hand below so bind still receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.recharge_way_tab_item_in_read, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeWayTabItemInReadBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is named in the exception.
    String missingId;
    // Each step sets missingId before its lookup, so a break leaves the name of the id that
    // failed; if every lookup succeeds, the return inside the block skips the throw.
    missingView: {
      missingId = "topUpIcon";
      ImageView topUpIcon = (ImageView) rootView.findViewById(R.id.top_up_icon);
      if (topUpIcon == null) {
        break missingView;
      }

      missingId = "topUpId";
      LinearLayoutCompat topUpId = (LinearLayoutCompat) rootView.findViewById(R.id.top_up_id);
      if (topUpId == null) {
        break missingView;
      }

      missingId = "topUpName";
      TextView topUpName = (TextView) rootView.findViewById(R.id.top_up_name);
      if (topUpName == null) {
        break missingView;
      }

      missingId = "topUpRoot";
      ConstraintLayout topUpRoot = (ConstraintLayout) rootView.findViewById(R.id.top_up_root);
      if (topUpRoot == null) {
        break missingView;
      }

      missingId = "tvTag";
      AppCompatTextView tvTag = (AppCompatTextView) rootView.findViewById(R.id.tv_tag);
      if (tvTag == null) {
        break missingView;
      }

      missingId = "vBg";
      View vBg = rootView.findViewById(R.id.v_bg);
      if (vBg == null) {
        break missingView;
      }

      // The root itself is cast to ConstraintLayout, so binding a root of any other type throws
      // ClassCastException rather than the missing-view error.
      return new RechargeWayTabItemInReadBinding((ConstraintLayout) rootView, topUpIcon, topUpId,
          topUpName, topUpRoot, tvTag, vBg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
