/*
 * Binds the store_item_category layout, a LinearLayout root with a header row, a RecyclerView list
 * and three header views. inflate creates the tree and passes its root to bind. bind resolves five
 * children by ID in order and throws a NullPointerException naming the first one that is absent,
 * so a returned binding has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class StoreItemCategoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the header row itself, bound from ll_store_item_bar; the TextView under
   * tv_store_item_bar is held in barTitle instead.
   */
  @NonNull
  public final LinearLayout bar;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final TextView more;

  @NonNull
  public final ImageView moreImg;

  public StoreItemCategoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bar,
      @NonNull RecyclerView categoryList, @NonNull TextView barTitle, @NonNull TextView more,
      @NonNull ImageView moreImg) {
    this.rootView = rootView;
    this.bar = bar;
    this.categoryList = categoryList;
    this.barTitle = barTitle;
    this.more = more;
    this.moreImg = moreImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout params without adding
    // it. A true attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.store_item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemCategoryBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by name.
    String missingId;
    missingId: {
      missingId = "llStoreItemBar";
      LinearLayout bar = (LinearLayout) rootView.findViewById(R.id.ll_store_item_bar);
      if (bar == null) {
        break missingId;
      }

      missingId = "rvStoreItemCategory";
      RecyclerView categoryList = (RecyclerView) rootView.findViewById(R.id.rv_store_item_category);
      if (categoryList == null) {
        break missingId;
      }

      // tv_store_item_bar and the two "more" IDs below are the same IDs bound by
      // StoreItemActiveTimeLayoutBinding, so both layouts share these view IDs.
      missingId = "tvStoreItemBar";
      TextView barTitle = (TextView) rootView.findViewById(R.id.tv_store_item_bar);
      if (barTitle == null) {
        break missingId;
      }

      missingId = "tvStoreItemMore";
      TextView more = (TextView) rootView.findViewById(R.id.tv_store_item_more);
      if (more == null) {
        break missingId;
      }

      missingId = "tvStoreItemMoreImg";
      ImageView moreImg = (ImageView) rootView.findViewById(R.id.tv_store_item_more_img);
      if (moreImg == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null views; the root must be a LinearLayout
      // for the cast to succeed.
      return new StoreItemCategoryBinding((LinearLayout) rootView, bar, categoryList, barTitle,
          more, moreImg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
