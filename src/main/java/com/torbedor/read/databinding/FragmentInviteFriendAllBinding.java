/*
 * Wraps the fragment_invite_friend_all layout in a binding holding its root ConstraintLayout, an
 * image view, a TabLayout, a text view, a plain View and a ViewPager2. The inflate overloads build
 * the tree and pass its root to bind. bind finds each child by id and throws on the first one
 * absent, so a returned binding always has all five children set.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.read.R;

public final class FragmentInviteFriendAllBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Declared as plain View, so any view type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final ViewPager2 viewPager2;

  public FragmentInviteFriendAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView tvTitle, @NonNull View vDivider,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteFriendAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteFriendAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns this layout's root rather than parent. A non-null
    // parent only shapes the root's layout params until addView below.
    View root = inflater.inflate(R.layout.fragment_invite_friend_all, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteFriendAllBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // The exception text is the field name, not the resource name. A missing view_pager2 id yields
    // "Missing required view with ID: viewPager2".
    missingId: {
      missingId = "ivBack";
      // ivBack, tabLayout, tvTitle and viewPager2 take their ids from the storyaholic R class.
      // vDivider takes its id from com.torbedor.read.R.
      AppCompatImageView ivBack = rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "tvTitle";
      AppCompatTextView tvTitle = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "vDivider";
      View vDivider = rootView.findViewById(R.id.v_divider);
      if (vDivider == null) {
        break missingId;
      }

      missingId = "viewPager2";
      ViewPager2 viewPager2 = rootView.findViewById(com.torbedor.read.storyaholic.R.id.view_pager2);
      if (viewPager2 == null) {
        break missingId;
      }

      // Lookups search rootView's whole subtree, so nesting depth does not matter. The cast fails
      // with ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentInviteFriendAllBinding((ConstraintLayout) rootView, ivBack, tabLayout,
          tvTitle, vDivider, viewPager2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
