/*
 * Holds the five child views of recharge_way_item (a selection-state icon, a top divider, an icon,
 * a name text and a tag text) under a ConstraintLayout root. Each inflate call creates a new view
 * tree and passes its root to bind, so every instance maps one inflated copy of the layout. bind
 * can also wrap a root that was inflated elsewhere.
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

public final class RechargeWayItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView selectStatusIcon;

  @NonNull
  public final View topDivider;

  @NonNull
  public final AppCompatImageView topUpIcon;

  @NonNull
  public final AppCompatTextView topUpName;

  @NonNull
  public final AppCompatTextView tvTag;

  public RechargeWayItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView selectStatusIcon, @NonNull View topDivider,
      @NonNull AppCompatImageView topUpIcon, @NonNull AppCompatTextView topUpName,
      @NonNull AppCompatTextView tvTag) {
    this.rootView = rootView;
    this.selectStatusIcon = selectStatusIcon;
    this.topDivider = topDivider;
    this.topUpIcon = topUpIcon;
    this.topUpName = topUpName;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeWayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so layout_ attributes on the root are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeWayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the new root itself, which bind needs. When
    // attaching is asked for, addView does it afterwards, and a null parent then throws.
    View root = inflater.inflate(R.layout.recharge_way_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeWayItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Lookup order is selectStatusIcon, topDivider, topUpIcon, topUpName, tvTag. The first null
      // breaks out while missingId still holds that name.
      missingId = "selectStatusIcon";
      AppCompatImageView selectStatusIcon = rootView.findViewById(R.id.select_status_icon);
      if (selectStatusIcon == null) {
        break missingId;
      }

      missingId = "topDivider";
      View topDivider = rootView.findViewById(R.id.top_divider);
      if (topDivider == null) {
        break missingId;
      }

      missingId = "topUpIcon";
      AppCompatImageView topUpIcon = rootView.findViewById(R.id.top_up_icon);
      if (topUpIcon == null) {
        break missingId;
      }

      missingId = "topUpName";
      AppCompatTextView topUpName = rootView.findViewById(R.id.top_up_name);
      if (topUpName == null) {
        break missingId;
      }

      missingId = "tvTag";
      AppCompatTextView tvTag = rootView.findViewById(R.id.tv_tag);
      if (tvTag == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is handed a root that is not a ConstraintLayout, even
      // after all five lookups succeed.
      return new RechargeWayItemBinding((ConstraintLayout) rootView, selectStatusIcon, topDivider,
          topUpIcon, topUpName, tvTag);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
