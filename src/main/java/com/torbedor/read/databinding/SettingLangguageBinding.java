/*
 * Holds a ZYShadowLinearLayout root from setting_langguage, its ZYTitleBar and a ListView.
 * Inflation builds the tree, and bind resolves the title bar first, then the list. If either is
 * absent, bind throws before any binding exists. The binding does not fill the ListView; supplying
 * its rows is left to whoever holds the binding.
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

public final class SettingLangguageBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final ZYTitleBar publicTop;

  @NonNull
  public final ListView settingLangguageListview;

  public SettingLangguageBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull ZYTitleBar publicTop, @NonNull ListView settingLangguageListview) {
    this.rootView = rootView;
    this.publicTop = publicTop;
    this.settingLangguageListview = settingLangguageListview;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingLangguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingLangguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, provides layout parameters for the root even though the inflater
    // does not attach it.
    View root = inflater.inflate(R.layout.setting_langguage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingLangguageBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name reported if its view is missing.
    int id;
    String missingId;
    missingId: {
      // Title bar first: with both views missing, "publicTop" is the name reported.
      id = R.id.public_top;
      missingId = "publicTop";
      ZYTitleBar publicTop = rootView.findViewById(id);
      if (publicTop == null) {
        break missingId;
      }

      id = R.id.setting_langguage_listview;
      missingId = "settingLangguageListview";
      // The view under this ID must be a ListView or one of its subclasses; any other class throws
      // ClassCastException instead of breaking out.
      ListView settingLangguageListview = rootView.findViewById(id);
      if (settingLangguageListview == null) {
        break missingId;
      }

      // Both children are resolved; the root must be a ZYShadowLinearLayout.
      return new SettingLangguageBinding((ZYShadowLinearLayout) rootView, publicTop,
          settingLangguageListview);
    }
    // With only the list missing, the message ends in "settingLangguageListview", the field name
    // assigned just before the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
