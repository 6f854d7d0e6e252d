/*
 * Binds the gallery layout, a LinearLayout that holds a ZYViewPager and a PagerTextView, to typed
 * fields. The constructor takes the pager before the text view, while the fields are declared the
 * other way round. Callers of the constructor must follow the parameter order.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.bookshelf.ui.bookDetail.PagerTextView;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class BookDetailGallaryViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PagerTextView pagerTextView;

  @NonNull
  public final ZYViewPager viewPager;

  public BookDetailGallaryViewBinding(@NonNull LinearLayout rootView,
      @NonNull ZYViewPager viewPager, @NonNull PagerTextView pagerTextView) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.pagerTextView = pagerTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailGallaryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailGallaryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed here only supplies layout parameters; the view joins it only through the
    // addView branch.
    View root = inflater.inflate(R.layout.book_detail_gallary_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailGallaryViewBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      // The reported name is bookDetailViewPager, taken from the id, while the field is called
      // viewPager.
      missingId = "bookDetailViewPager";
      ZYViewPager viewPager = (ZYViewPager) rootView.findViewById(R.id.book_detail_view_pager);
      if (viewPager == null) {
        break missingId;
      }

      missingId = "pagerTextView";
      // This id is written in camel case in R.id, so the field, the id and the reported name all
      // match.
      PagerTextView pagerTextView = (PagerTextView) rootView.findViewById(R.id.pagerTextView);
      if (pagerTextView == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, pager first and text view second, not the
      // field declaration order.
      return new BookDetailGallaryViewBinding((LinearLayout) rootView, viewPager, pagerTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
