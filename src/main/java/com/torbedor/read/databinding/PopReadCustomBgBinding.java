/*
 * Binds the pop_read_custom_bg layout: a LinearLayout root with a switcher view, two grids and a
 * horizontal scroller, plus an optional container under pop_base. inflate builds the tree and
 * passes its root to bind. bind collects the children and throws a NullPointerException naming the
 * first required id it cannot find, while the pop_base lookup never causes a throw.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.HLineSwitchAnimation;
import com.torbedor.iReader.ui.animation.ScrollerFullScreenHorizontal;
import com.torbedor.read.R;

public final class PopReadCustomBgBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HLineSwitchAnimation customBgSwitcher;

  @NonNull
  public final GridView bgGrid;

  @NonNull
  public final GridView fontGrid;

  /**
   * Null whenever the bound tree has no view with id pop_base, because bind stores whatever
   * findViewById returned; code using this field must check it first.
   */
  @Nullable
  public final LinearLayout popBase;

  @NonNull
  public final ScrollerFullScreenHorizontal settingScroll;

  public PopReadCustomBgBinding(@NonNull LinearLayout rootView,
      @NonNull HLineSwitchAnimation customBgSwitcher, @NonNull GridView bgGrid,
      @NonNull GridView fontGrid, @Nullable LinearLayout popBase,
      @NonNull ScrollerFullScreenHorizontal settingScroll) {
    this.rootView = rootView;
    this.customBgSwitcher = customBgSwitcher;
    this.bgGrid = bgGrid;
    this.fontGrid = fontGrid;
    this.popBase = popBase;
    this.settingScroll = settingScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadCustomBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadCustomBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the new root, not the parent, reaches bind; the attach happens below only
    // on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_read_custom_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadCustomBgBinding bind(@NonNull View rootView) {
    String missingId;
    // Checks run in order and pop_base is not among them, so a tree lacking only pop_base still
    // binds, while a tree also lacking setting_scroll_h still throws with "settingScrollH".
    missingId: {
      HLineSwitchAnimation customBgSwitcher = rootView.findViewById(R.id.custom_bg_layout_id);
      if (customBgSwitcher == null) {
        missingId = "customBgLayoutId";
        break missingId;
      }

      GridView bgGrid = rootView.findViewById(R.id.gridview_label_bg);
      if (bgGrid == null) {
        missingId = "gridviewLabelBg";
        break missingId;
      }

      GridView fontGrid = rootView.findViewById(R.id.gridview_label_font);
      if (fontGrid == null) {
        missingId = "gridviewLabelFont";
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      LinearLayout popBase = rootView.findViewById(R.id.pop_base);

      ScrollerFullScreenHorizontal settingScroll = rootView.findViewById(R.id.setting_scroll_h);
      if (settingScroll == null) {
        missingId = "settingScrollH";
        break missingId;
      }

      // The cast requires a LinearLayout root; popBase is passed on even when it is null.
      return new PopReadCustomBgBinding((LinearLayout) rootView, customBgSwitcher, bgGrid, fontGrid,
          popBase, settingScroll);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
