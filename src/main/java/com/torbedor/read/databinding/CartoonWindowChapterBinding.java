/*
 * Binds the cartoon chapter window layout, a LinearLayout root with a title bar, a tab view, a
 * chapter pager, a divider image and a chapter list group. inflate creates it from
 * R.layout.cartoon_window_chapter and passes the root to bind. bind resolves each child by ID and
 * either returns the binding or throws with the first missing view's name.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.IreaderViewPager;
import com.torbedor.iReader.View.box.ZYTabView;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class CartoonWindowChapterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout chapterListGroup;

  @NonNull
  public final IreaderViewPager chapterPager;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final ZYTabView tabView;

  @NonNull
  public final ZYTitleBar titleBar;

  /**
   * tabView is the second parameter though declared fourth among the fields; bind passes arguments
   * in this parameter order, not the field order.
   */
  public CartoonWindowChapterBinding(@NonNull LinearLayout rootView,
      @NonNull ZYTabView tabView, @NonNull LinearLayout chapterListGroup,
      @NonNull IreaderViewPager chapterPager, @NonNull ImageView divider,
      @NonNull ZYTitleBar titleBar) {
    this.rootView = rootView;
    this.chapterListGroup = chapterListGroup;
    this.chapterPager = chapterPager;
    this.divider = divider;
    this.tabView = tabView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonWindowChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonWindowChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the inflated root gets layout params generated for that parent, even
    // if attachToParent is false and it is never added.
    View root = inflater.inflate(R.layout.cartoon_window_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonWindowChapterBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported when it is missing.
    String missingId;
    missingId: {
      // The reported name is the camel-cased form of the resource ID, so R.id.aliquot_ex is
      // reported as "aliquotEx" although the field is tabView.
      missingId = "aliquotEx";
      ZYTabView tabView = rootView.findViewById(R.id.aliquot_ex);
      if (tabView == null) {
        break missingId;
      }

      missingId = "cartoonChapListGroup";
      LinearLayout chapterListGroup = rootView.findViewById(R.id.cartoon_chap_list_group);
      if (chapterListGroup == null) {
        break missingId;
      }

      missingId = "cartoonChapterViewpager";
      IreaderViewPager chapterPager = rootView.findViewById(R.id.cartoon_chapter_viewpager);
      if (chapterPager == null) {
        break missingId;
      }

      missingId = "chapListDiv";
      ImageView divider = rootView.findViewById(R.id.chap_list_div);
      if (divider == null) {
        break missingId;
      }

      missingId = "publicTitle";
      ZYTitleBar titleBar = rootView.findViewById(R.id.public_title);
      if (titleBar == null) {
        break missingId;
      }

      // Only reached when all five lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new CartoonWindowChapterBinding((LinearLayout) rootView, tabView, chapterListGroup, chapterPager, divider, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
