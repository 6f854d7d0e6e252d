/*
 * Binds the recharge_way_bottom_list_dialog_layout views to final fields under a ConstraintLayout
 * root: a delete image, a "more" text with its background view, a RecyclerView and a title text.
 * Both inflate overloads lead to bind. bind looks up the five children by ID in a fixed order and
 * either returns a fully populated instance or throws naming the first missing one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RechargeWayBottomListDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageDeleteId;

  @NonNull
  public final AppCompatTextView moreId;

  @NonNull
  public final View moreIdBg;

  @NonNull
  public final RecyclerView recyclerViewId;

  @NonNull
  public final AppCompatTextView titleId;

  public RechargeWayBottomListDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageDeleteId, @NonNull AppCompatTextView moreId,
      @NonNull View moreIdBg, @NonNull RecyclerView recyclerViewId,
      @NonNull AppCompatTextView titleId) {
    this.rootView = rootView;
    this.imageDeleteId = imageDeleteId;
    this.moreId = moreId;
    this.moreIdBg = moreIdBg;
    this.recyclerViewId = recyclerViewId;
    this.titleId = titleId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeWayBottomListDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the inflated root are not turned into layout params,
    // and the root is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeWayBottomListDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflated root itself comes back rather than
    // parent, and attaching happens on the next line. A true flag with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.recharge_way_bottom_list_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeWayBottomListDialogLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // The labelled block lets each failed lookup jump straight to the throw. With more_id absent,
    // the message ends in moreId even if later views are also absent.
    missingId: {
      missingId = "imageDeleteId";
      AppCompatImageView imageDeleteId = rootView.findViewById(R.id.image_delete_id);
      if (imageDeleteId == null) {
        break missingId;
      }

      missingId = "moreId";
      AppCompatTextView moreId = rootView.findViewById(R.id.more_id);
      if (moreId == null) {
        break missingId;
      }

      missingId = "moreIdBg";
      View moreIdBg = rootView.findViewById(R.id.more_id_bg);
      if (moreIdBg == null) {
        break missingId;
      }

      missingId = "recyclerViewId";
      RecyclerView recyclerViewId = rootView.findViewById(R.id.recycler_view_id);
      if (recyclerViewId == null) {
        break missingId;
      }

      missingId = "titleId";
      AppCompatTextView titleId = rootView.findViewById(R.id.title_id);
      if (titleId == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new RechargeWayBottomListDialogLayoutBinding((ConstraintLayout) rootView,
          imageDeleteId, moreId, moreIdBg, recyclerViewId, titleId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
