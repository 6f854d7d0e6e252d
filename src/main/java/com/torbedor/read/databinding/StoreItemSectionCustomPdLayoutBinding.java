/*
 * Binds the store_item_section_custom_pd_layout layout to fields for its LinearLayout root, one
 * ImageView and four TextViews. Inflation always goes through bind, which checks the children in
 * field order and stops at the first absent one. Three of the five ids come from the storyaholic
 * package and two from R.id.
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

import com.torbedor.read.R;

public final class StoreItemSectionCustomPdLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvBrowserNum;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSeeDetail;

  @NonNull
  public final TextView tvTitle;

  public StoreItemSectionCustomPdLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCover, @NonNull TextView tvBrowserNum, @NonNull TextView tvDesc,
      @NonNull TextView tvSeeDetail, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvBrowserNum = tvBrowserNum;
    this.tvDesc = tvDesc;
    this.tvSeeDetail = tvSeeDetail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemSectionCustomPdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemSectionCustomPdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root parent-based layout params while
    // leaving the add to addView below; a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.store_item_section_custom_pd_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemSectionCustomPdLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    String missingId;
    missingId: {
      // iv_cover, tv_desc and tv_title come from the storyaholic R class. tv_browser_num and
      // tv_see_detail come from R.id.
      id = com.torbedor.read.storyaholic.R.id.iv_cover;
      // Any ImageView subclass passes this cast, since the field is typed as plain ImageView.
      ImageView ivCover = (ImageView) rootView.findViewById(id);
      if (ivCover == null) {
        missingId = "ivCover";
        break missingId;
      }

      id = R.id.tv_browser_num;
      TextView tvBrowserNum = (TextView) rootView.findViewById(id);
      if (tvBrowserNum == null) {
        missingId = "tvBrowserNum";
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.tv_desc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        missingId = "tvDesc";
        break missingId;
      }

      id = R.id.tv_see_detail;
      TextView tvSeeDetail = (TextView) rootView.findViewById(id);
      if (tvSeeDetail == null) {
        missingId = "tvSeeDetail";
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // Reaching this line means all five lookups returned non-null, which is what lets the fields
      // be marked NonNull.
      return new StoreItemSectionCustomPdLayoutBinding((LinearLayout) rootView, ivCover,
          tvBrowserNum, tvDesc, tvSeeDetail, tvTitle);
    }
    // For a tree that has iv_cover but no tv_browser_num, missingId is "tvBrowserNum" and the
    // remaining three ids are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
