/*
 * Binds the book_detail_item_view_pager2 layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up each required child in turn. bind then either returns a
 * binding holding all of them or throws NullPointerException naming the first one missing. The
 * root must be a NestedScrollableHost, since bind casts it to that type.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torbedor.read.R;
import com.torbedor.read.kt.bookdetail.view.NestedScrollableHost;

public final class BookDetailItemViewPager2Binding implements ViewBinding {
  @NonNull
  public final NestedScrollableHost rootView;

  @NonNull
  public final NestedScrollableHost nshContainer;

  @NonNull
  public final ViewPager2 viewPager2;

  public BookDetailItemViewPager2Binding(@NonNull NestedScrollableHost rootView,
      @NonNull NestedScrollableHost nshContainer, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.nshContainer = nshContainer;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public NestedScrollableHost getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemViewPager2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemViewPager2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters. Attaching
    // is done by the explicit addView below, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.book_detail_item_view_pager2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemViewPager2Binding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    String missingId;
    missingId: {
      missingId = "nshContainer";
      NestedScrollableHost nshContainer = (NestedScrollableHost) rootView.findViewById(R.id.nsh_container);
      if (nshContainer == null) {
        break missingId;
      }

      missingId = "viewPager2";
      ViewPager2 viewPager2 = (ViewPager2) rootView.findViewById(com.torbedor.read.storyaholic.R.id.view_pager2);
      if (viewPager2 == null) {
        break missingId;
      }

      return new BookDetailItemViewPager2Binding((NestedScrollableHost) rootView, nshContainer,
          viewPager2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
