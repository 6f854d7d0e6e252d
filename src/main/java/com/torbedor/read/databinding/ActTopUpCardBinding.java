/*
 * Binds the act_top_up_card layout: a title bar, a TabLayout and a ZYViewPager found under a
 * ConstraintLayout root. inflate builds the layout and passes its root to bind. bind looks up the
 * three children in order and throws NullPointerException naming the first one missing; otherwise
 * it returns a binding whose final fields hold them.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

/**
 * bind constructs an instance only after all three lookups succeed, so its fields are non-null.
 */
public final class ActTopUpCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ZYTitleBar titleBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ZYViewPager viewPager;

  public ActTopUpCardBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ZYTitleBar titleBar, @NonNull TabLayout tabLayout,
      @NonNull ZYViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActTopUpCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTopUpCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, and addView attaches it
    // when asked; this needs a non-null parent.
    View root = inflater.inflate(R.layout.act_top_up_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTopUpCardBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if that view is missing.
    String missingId;
    // A failed lookup breaks to the throw with missingId set to that view's name; a view missing
    // its tab_layout yields "Missing required view with ID: tabLayout".
    missingId: {
      missingId = "publicTitle";
      // The id is public_title while the field is titleBar; the message reports "publicTitle".
      ZYTitleBar titleBar = rootView.findViewById(R.id.public_title);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tabLayout";
      // This id comes from the storyaholic R class, not R.id. The layout must declare this
      // same id for the lookup to succeed.
      TabLayout tabLayout = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "viewPager";
      ZYViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, otherwise the cast throws
      // ClassCastException.
      return new ActTopUpCardBinding((ConstraintLayout) rootView, titleBar, tabLayout, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
