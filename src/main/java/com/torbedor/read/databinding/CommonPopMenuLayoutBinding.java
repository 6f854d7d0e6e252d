/*
 * Wraps the common_pop_menu_layout layout, a FrameLayout root that contains a ListView for the
 * menu entries. inflate produces the root and bind finds the list inside it before building the
 * instance.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CommonPopMenuLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ListView commonMenuList;

  public CommonPopMenuLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ListView commonMenuList) {
    this.rootView = rootView;
    this.commonMenuList = commonMenuList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the FrameLayout root, not the parent, goes to
    // bind. A true attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.common_pop_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPopMenuLayoutBinding bind(@NonNull View rootView) {
    // If common_menu_list is missing, bind throws a NullPointerException naming the field, and a
    // root that is not a FrameLayout fails the later cast.
    ListView commonMenuList = rootView.findViewById(R.id.common_menu_list);
    if (commonMenuList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("commonMenuList"));
    }

    return new CommonPopMenuLayoutBinding((FrameLayout) rootView, commonMenuList);
  }
}
