/*
 * Gives typed access to the fragment_rank_category layout, a ConstraintLayout root with image,
 * text, progress, empty-state, tab, mask and pager children. Both inflate overloads end in bind,
 * which resolves the ten children by id and either returns one object holding every reference or
 * throws on the first one missing. Since every field is final and set once, a caller holding the
 * binding can use any child without null checks.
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

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class FragmentRankCategoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backId;

  @NonNull
  public final AppCompatImageView backImageTop;

  @NonNull
  public final MaterialProgressBar mdProgress;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final AppCompatTextView rankTipIcon;

  @NonNull
  public final AppCompatImageView searchImage;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView updateTimeTip;

  @NonNull
  public final View vTabMask;

  @NonNull
  public final ZYViewPager viewPager;

  /**
   * Stores the given views as they are and checks nothing; a caller constructing it directly must
   * supply views that really belong to rootView, since bind's lookups are skipped.
   */
  public FragmentRankCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backId, @NonNull AppCompatImageView backImageTop,
      @NonNull MaterialProgressBar mdProgress, @NonNull NoDataView noDataView,
      @NonNull AppCompatTextView rankTipIcon, @NonNull AppCompatImageView searchImage,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView updateTimeTip, @NonNull View vTabMask,
      @NonNull ZYViewPager viewPager) {
    this.rootView = rootView;
    this.backId = backId;
    this.backImageTop = backImageTop;
    this.mdProgress = mdProgress;
    this.noDataView = noDataView;
    this.rankTipIcon = rankTipIcon;
    this.searchImage = searchImage;
    this.tabLayout = tabLayout;
    this.updateTimeTip = updateTimeTip;
    this.vTabMask = vTabMask;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout's own root rather than the parent; the
    // parent, when not null, only provides layout params.
    View root = inflater.inflate(R.layout.fragment_rank_category, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null one makes this throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankCategoryBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first one missing is reported by name.
    String missingId;
    // Each step writes a name into missingId before its lookup, so a break leaves exactly the name
    // of the view that failed; the order decides which name is reported when several are absent.
    missingId: {
      missingId = "backId";
      AppCompatImageView backId = rootView.findViewById(R.id.back_id);
      if (backId == null) {
        break missingId;
      }

      missingId = "backImageTop";
      AppCompatImageView backImageTop = rootView.findViewById(R.id.back_image_top);
      if (backImageTop == null) {
        break missingId;
      }

      missingId = "mdProgress";
      MaterialProgressBar mdProgress = rootView.findViewById(R.id.md_progress);
      if (mdProgress == null) {
        break missingId;
      }

      missingId = "noDataView";
      NoDataView noDataView = rootView.findViewById(R.id.no_data_view);
      if (noDataView == null) {
        break missingId;
      }

      missingId = "rankTipIcon";
      AppCompatTextView rankTipIcon = rootView.findViewById(R.id.rank_tip_icon);
      if (rankTipIcon == null) {
        break missingId;
      }

      missingId = "searchImage";
      AppCompatImageView searchImage = rootView.findViewById(R.id.search_image);
      if (searchImage == null) {
        break missingId;
      }

      missingId = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "updateTimeTip";
      AppCompatTextView updateTimeTip = rootView.findViewById(R.id.update_time_tip);
      if (updateTimeTip == null) {
        break missingId;
      }

      missingId = "vTabMask";
      // The mask is kept as a plain View, so only View methods are available on it without a cast.
      View vTabMask = rootView.findViewById(R.id.v_tab_mask);
      if (vTabMask == null) {
        break missingId;
      }

      missingId = "viewPager";
      ZYViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // ten ids are found.
      return new FragmentRankCategoryBinding((ConstraintLayout) rootView, backId, backImageTop,
          mdProgress, noDataView, rankTipIcon, searchImage, tabLayout, updateTimeTip, vTabMask,
          viewPager);
    }
    // For example, a layout holding the seven views checked before update_time_tip but not that
    // one fails with "Missing required view with ID: updateTimeTip".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
