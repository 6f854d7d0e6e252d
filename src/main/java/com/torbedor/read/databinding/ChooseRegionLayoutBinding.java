/*
 * Binds the region chooser layout, whose ZYShadowLinearLayout root contains a region ListView and
 * a title bar. inflate creates the view tree, adds it to the parent only when asked, and then
 * calls bind. bind finds both children by id and returns the binding, or throws a
 * NullPointerException naming the missing one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class ChooseRegionLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final ListView regionList;

  @NonNull
  public final ZYTitleBar topView;

  public ChooseRegionLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull ListView regionList, @NonNull ZYTitleBar topView) {
    this.rootView = rootView;
    this.regionList = regionList;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseRegionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseRegionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the layout root. When attachToParent is true,
    // parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.choose_region_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseRegionLayoutBinding bind(@NonNull View rootView) {
    // Each missing view records its name and breaks out to the throw below.
    String missingId;
    // The list is looked up before the title bar, so if both are absent the message names
    // "regionList".
    missingId: {
      ListView regionList = rootView.findViewById(R.id.region_list);
      if (regionList == null) {
        missingId = "regionList";
        break missingId;
      }

      ZYTitleBar topView = rootView.findViewById(R.id.top_view);
      if (topView == null) {
        missingId = "topView";
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ZYShadowLinearLayout.
      return new ChooseRegionLayoutBinding((ZYShadowLinearLayout) rootView, regionList, topView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
