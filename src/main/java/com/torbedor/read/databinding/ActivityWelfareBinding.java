/*
 * Binds the welfare layout, whose root and only required child are both FragmentFrameLayout views.
 * inflate builds the tree and passes its root to bind, which looks up the child by ID. It fails
 * fast with a NullPointerException if that child is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.FragmentFrameLayout;
import com.torbedor.read.R;

/**
 * 福利专区
 */
public final class ActivityWelfareBinding implements ViewBinding {
  @NonNull
  public final FragmentFrameLayout rootView;

  /**
   * Resolved by R.id.welfare_fragment from the root downward. Its declared type fixes the class
   * the found view must have.
   */
  @NonNull
  public final FragmentFrameLayout welfareFragment;

  public ActivityWelfareBinding(@NonNull FragmentFrameLayout rootView,
      @NonNull FragmentFrameLayout welfareFragment) {
    this.rootView = rootView;
    this.welfareFragment = welfareFragment;
  }

  @Override
  @NonNull
  public FragmentFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the parent for LayoutParams only. addView does the attaching, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelfareBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.welfare_fragment;
      FragmentFrameLayout welfareFragment = rootView.findViewById(id);
      if (welfareFragment == null) {
        missingId = "welfareFragment";
        break missingId;
      }

      // The layout's top view must be a FragmentFrameLayout or a subclass, or this cast throws
      // ClassCastException.
      return new ActivityWelfareBinding((FragmentFrameLayout) rootView, welfareFragment);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
