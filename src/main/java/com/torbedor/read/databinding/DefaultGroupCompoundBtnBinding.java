/*
 * Binds the default_group_compound_btn layout, which is inflated straight into a parent rather
 * than having a root of its own. The only inflate overload needs that parent, adds the layout's
 * views to it, and then calls bind on the parent, so rootView and getRoot refer to the parent
 * container. bind looks up three children by ID inside that container and throws, naming the first
 * it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DefaultGroupCompoundBtnBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout settingCompoundLayout;

  @NonNull
  public final TextView settingGroupContentId;

  @NonNull
  public final LinearLayout settingLeftLayout;

  public DefaultGroupCompoundBtnBinding(@NonNull View rootView,
      @NonNull LinearLayout settingCompoundLayout, @NonNull TextView settingGroupContentId,
      @NonNull LinearLayout settingLeftLayout) {
    this.rootView = rootView;
    this.settingCompoundLayout = settingCompoundLayout;
    this.settingGroupContentId = settingGroupContentId;
    this.settingLeftLayout = settingLeftLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultGroupCompoundBtnBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check throws a NullPointerException with message "parent" before any inflation
    // takes place.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. bind then searches the whole
    // parent, so views with the same IDs already inside it can be returned instead of the newly
    // added ones.
    inflater.inflate(R.layout.default_group_compound_btn, parent);
    return bind(parent);
  }

  @NonNull
  public static DefaultGroupCompoundBtnBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    int id;
    String idName;
    missingId: {
      // If setting_compound_layout is missing, the exception reads "Missing required view with ID:
      // settingCompoundLayout", and the later lookups never run.
      id = R.id.setting_compound_layout;
      idName = "settingCompoundLayout";
      LinearLayout settingCompoundLayout = rootView.findViewById(id);
      if (settingCompoundLayout == null) {
        break missingId;
      }

      id = R.id.setting_group_content_id;
      idName = "settingGroupContentId";
      TextView settingGroupContentId = rootView.findViewById(id);
      if (settingGroupContentId == null) {
        break missingId;
      }

      id = R.id.setting_left_layout;
      idName = "settingLeftLayout";
      LinearLayout settingLeftLayout = rootView.findViewById(id);
      if (settingLeftLayout == null) {
        break missingId;
      }

      // No cast is applied: rootView stays a plain View, being whatever container bind was given.
      return new DefaultGroupCompoundBtnBinding(rootView, settingCompoundLayout,
          settingGroupContentId, settingLeftLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
