/*
 * Wraps the plugin_list_manager layout, a RelativeLayout root holding a ListView, a ZYTitleBar and
 * a nested RelativeLayout, each exposed as a final field. inflate creates the tree from the layout
 * resource and passes the root to bind, which resolves all three children or throws. The resulting
 * object only holds references and adds no state of its own.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class PluginListManagerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ListView pluginMainList;

  @NonNull
  public final ZYTitleBar publicTitle;

  @NonNull
  public final RelativeLayout themellSkinAndFont;

  public PluginListManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView pluginMainList, @NonNull ZYTitleBar publicTitle,
      @NonNull RelativeLayout themellSkinAndFont) {
    this.rootView = rootView;
    this.pluginMainList = pluginMainList;
    this.publicTitle = publicTitle;
    this.themellSkinAndFont = themellSkinAndFont;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginListManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PluginListManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is done separately so that the
    // call returns the new root rather than the parent.
    View root = inflater.inflate(R.layout.plugin_list_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluginListManagerBinding bind(@NonNull View rootView) {
    // Each lookup runs only if the previous one succeeded, so later views are not searched once
    // one is missing; the thrown message carries the field name set in the else branches.
    ListView pluginMainList = (ListView) rootView.findViewById(R.id.plugin_main_list);
    String missingId;
    if (pluginMainList != null) {
      ZYTitleBar publicTitle = (ZYTitleBar) rootView.findViewById(R.id.public_title);
      if (publicTitle != null) {
        RelativeLayout themellSkinAndFont =
            (RelativeLayout) rootView.findViewById(R.id.themell_skin_and_font);
        if (themellSkinAndFont != null) {
          // The root is cast to RelativeLayout; a layout with another root type throws
          // ClassCastException here.
          return new PluginListManagerBinding((RelativeLayout) rootView, pluginMainList,
              publicTitle, themellSkinAndFont);
        }
        missingId = "themellSkinAndFont";
      } else {
        missingId = "publicTitle";
      }
    } else {
      missingId = "pluginMainList";
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
