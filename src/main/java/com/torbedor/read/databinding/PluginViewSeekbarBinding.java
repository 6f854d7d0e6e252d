/*
 * Wraps the plugin_view_seekbar layout, whose content is inflated into a parent the caller
 * supplies. The binding then holds that parent as its root, along with a SeekBar and two TextViews
 * found beneath it. inflate passes the same parent to bind, so the children are searched for in
 * the tree rooted there.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PluginViewSeekbarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView IDPluginLeft;

  @NonNull
  public final TextView IDPluginRight;

  @NonNull
  public final SeekBar IDPluginCtrlSkbProgress;

  /**
   * The constructor takes the SeekBar before the two TextViews, unlike the field order, so callers
   * must match this parameter order.
   */
  public PluginViewSeekbarBinding(@NonNull View rootView, @NonNull SeekBar IDPluginCtrlSkbProgress,
      @NonNull TextView IDPluginLeft, @NonNull TextView IDPluginRight) {
    this.rootView = rootView;
    this.IDPluginLeft = IDPluginLeft;
    this.IDPluginRight = IDPluginRight;
    this.IDPluginCtrlSkbProgress = IDPluginCtrlSkbProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginViewSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.plugin_view_seekbar, parent);
    return bind(parent);
  }

  @NonNull
  public static PluginViewSeekbarBinding bind(@NonNull View rootView) {
    // The SeekBar is looked up first, then the left and right TextViews. If the SeekBar is
    // missing, the message ends with "IDPluginCtrlSkbProgress" and the TextViews are not searched.
    SeekBar IDPluginCtrlSkbProgress =
        (SeekBar) rootView.findViewById(R.id.ID__plugin_ctrl_skbProgress);
    String missingId;
    if (IDPluginCtrlSkbProgress != null) {
      TextView IDPluginLeft = (TextView) rootView.findViewById(R.id.ID__plugin_left);
      if (IDPluginLeft != null) {
        TextView IDPluginRight = (TextView) rootView.findViewById(R.id.ID__plugin_right);
        if (IDPluginRight != null) {
          return new PluginViewSeekbarBinding(rootView, IDPluginCtrlSkbProgress, IDPluginLeft,
              IDPluginRight);
        }
        missingId = "IDPluginRight";
      } else {
        missingId = "IDPluginLeft";
      }
    } else {
      missingId = "IDPluginCtrlSkbProgress";
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
