/*
 * Binds the cartoon book detail layout: a FrameLayout root holding a PagerDot and an
 * AnimViewPager. inflate creates the layout without attaching it, adds it to a parent only when
 * asked and passes the root to bind. bind looks up both children in order, fails on the first one
 * missing and casts the root to FrameLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.AnimViewPager;
import com.torbedor.iReader.nativeBookStore.ui.view.PagerDot;
import com.torbedor.read.R;

public final class BookDetailCartoonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PagerDot pagerDotView;

  @NonNull
  public final AnimViewPager viewPager;

  public BookDetailCartoonBinding(@NonNull FrameLayout rootView, @NonNull PagerDot pagerDotView,
      @NonNull AnimViewPager viewPager) {
    this.rootView = rootView;
    this.pagerDotView = pagerDotView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailCartoonBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailCartoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching is left to addView, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.book_detail_cartoon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailCartoonBinding bind(@NonNull View rootView) {
    // Looks up every required view and reports the first one that is missing.
    int id;
    String missingId;
    // If both children are absent, only pagerDotView is reported, because it is checked first.
    missingId: {
      id = R.id.pager_dot_view;
      PagerDot pagerDotView = rootView.findViewById(id);
      if (pagerDotView == null) {
        missingId = "pagerDotView";
        break missingId;
      }

      id = R.id.viewpager;
      AnimViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        // The reported name is the id's form, viewpager in lower case, not the field name
        // viewPager.
        missingId = "viewpager";
        break missingId;
      }

      // The cast follows both lookups, so a non-FrameLayout root fails with ClassCastException
      // only after the children are found.
      return new BookDetailCartoonBinding((FrameLayout) rootView, pagerDotView, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
