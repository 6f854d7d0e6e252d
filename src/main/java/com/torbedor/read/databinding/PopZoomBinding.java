/*
 * Binds the pop_zoom layout, a LinearLayout root with two children of the Line_SwitchButton and
 * Line_Aliquots types from com.torbedor.iReader.View.box. inflate creates the layout and passes
 * its root to bind. bind finds both children by id and either builds the binding or throws naming
 * the first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.Line_Aliquots;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.read.R;

public final class PopZoomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Line_SwitchButton disableZoomSwitch;

  /**
   * Bound from R.id.zoom_layout; a view of any other class at that id makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final Line_Aliquots zoomLayout;

  public PopZoomBinding(@NonNull LinearLayout rootView,
      @NonNull Line_SwitchButton disableZoomSwitch, @NonNull Line_Aliquots zoomLayout) {
    this.rootView = rootView;
    this.disableZoomSwitch = disableZoomSwitch;
    this.zoomLayout = zoomLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling this with attachToParent true and a null parent fails at addView with
   * NullPointerException.
   */
  @NonNull
  public static PopZoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopZoomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is named in the exception.
    String missingId;
    missingId: {
      // The switch is looked up first, so if both ids are absent the message names
      // settingReadDisableZoomId.
      Line_SwitchButton disableZoomSwitch = rootView.findViewById(R.id.setting_read_disable_zoom_id);
      if (disableZoomSwitch == null) {
        missingId = "settingReadDisableZoomId";
        break missingId;
      }

      Line_Aliquots zoomLayout = rootView.findViewById(R.id.zoom_layout);
      if (zoomLayout == null) {
        missingId = "zoomLayout";
        break missingId;
      }

      // Both children were found; the cast still throws ClassCastException if the root is not a
      // LinearLayout.
      return new PopZoomBinding((LinearLayout) rootView, disableZoomSwitch, zoomLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
