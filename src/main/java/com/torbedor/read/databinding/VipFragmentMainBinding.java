/*
 * Holds the views of the vip_fragment_main layout, whose root and single child are both
 * FragmentFrameLayout. The inflate overloads inflate the layout and hand it to bind. bind looks up
 * fragment_container and returns the holder, or throws a NullPointerException naming
 * "fragmentContainer" if that view is missing.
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

public final class VipFragmentMainBinding implements ViewBinding {
  @NonNull
  public final FragmentFrameLayout root;

  /**
   * Found by ID inside the root, so it is a different view from root unless the root itself
   * carries fragment_container, since findViewById also checks the view it is called on.
   */
  @NonNull
  public final FragmentFrameLayout fragmentContainer;

  public VipFragmentMainBinding(@NonNull FragmentFrameLayout root,
      @NonNull FragmentFrameLayout fragmentContainer) {
    this.root = root;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FragmentFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static VipFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attachToParent false only supplies layout params; the root is added
    // to the parent solely by the addView call below.
    View root = inflater.inflate(R.layout.vip_fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipFragmentMainBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up; reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "fragmentContainer";
      FragmentFrameLayout fragmentContainer =
          (FragmentFrameLayout) rootView.findViewById(R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a FragmentFrameLayout.
      return new VipFragmentMainBinding((FragmentFrameLayout) rootView, fragmentContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
