/*
 * Binds a LinearLayout root from setting_language_item to its TextView under
 * setting_language_item_name and its ImageView_EX_TH under setting_language_item_tag. The inflate
 * overloads create the tree and then defer to bind. bind checks the name view before the tag view
 * and throws on the first one missing. A returned binding therefore always holds both children.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;
import com.torbedor.read.R;

public final class SettingLanguageItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView settingLanguageItemName;

  @NonNull
  public final ImageView_EX_TH settingLanguageItemTag;

  public SettingLanguageItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView settingLanguageItemName,
      @NonNull ImageView_EX_TH settingLanguageItemTag) {
    this.rootView = rootView;
    this.settingLanguageItemName = settingLanguageItemName;
    this.settingLanguageItemTag = settingLanguageItemTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the item's own root. Attaching happens
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.setting_language_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingLanguageItemBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name reported if its view is missing.
    int id;
    String missingId;
    missingId: {
      // Looked up first, so a tree missing both children reports "settingLanguageItemName".
      id = R.id.setting_language_item_name;
      missingId = "settingLanguageItemName";
      TextView settingLanguageItemName = rootView.findViewById(id);
      if (settingLanguageItemName == null) {
        break missingId;
      }

      id = R.id.setting_language_item_tag;
      missingId = "settingLanguageItemTag";
      // The assignment requires the found view to be an ImageView_EX_TH; any other class under
      // this ID throws ClassCastException.
      ImageView_EX_TH settingLanguageItemTag = rootView.findViewById(id);
      if (settingLanguageItemTag == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires a LinearLayout root.
      return new SettingLanguageItemBinding((LinearLayout) rootView, settingLanguageItemName,
          settingLanguageItemTag);
    }
    // If only the tag view is absent, the message names "settingLanguageItemTag", the value
    // assigned just before that lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
