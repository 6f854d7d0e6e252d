/*
 * Binds the pop_read_distance_custom layout, whose LinearLayout root holds four Slider views found
 * under read_duan, read_line, read_lr and read_ud. inflate creates the tree and passes it to bind.
 * bind resolves each slider in that order and either returns an instance holding all four or
 * throws a NullPointerException naming the first one absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public final class PopReadDistanceCustomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Slider duanSlider;

  @NonNull
  public final Slider lineSlider;

  @NonNull
  public final Slider lrSlider;

  @NonNull
  public final Slider udSlider;

  public PopReadDistanceCustomBinding(@NonNull LinearLayout rootView, @NonNull Slider duanSlider,
      @NonNull Slider lineSlider, @NonNull Slider lrSlider, @NonNull Slider udSlider) {
    this.rootView = rootView;
    this.duanSlider = duanSlider;
    this.lineSlider = lineSlider;
    this.lrSlider = lrSlider;
    this.udSlider = udSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadDistanceCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadDistanceCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the new root for bind; a given parent only supplies
    // layout params until addView below runs.
    View root = inflater.inflate(R.layout.pop_read_distance_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadDistanceCustomBinding bind(@NonNull View rootView) {
    String missingId;
    // Each missing slider breaks straight to the throw; for example, with read_lr and read_ud both
    // absent, the message names only "readLr".
    missingId: {
      Slider duanSlider = rootView.findViewById(R.id.read_duan);
      if (duanSlider == null) {
        missingId = "readDuan";
        break missingId;
      }

      Slider lineSlider = rootView.findViewById(R.id.read_line);
      if (lineSlider == null) {
        missingId = "readLine";
        break missingId;
      }

      Slider lrSlider = rootView.findViewById(R.id.read_lr);
      if (lrSlider == null) {
        missingId = "readLr";
        break missingId;
      }

      Slider udSlider = rootView.findViewById(R.id.read_ud);
      if (udSlider == null) {
        missingId = "readUd";
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new PopReadDistanceCustomBinding((LinearLayout) rootView, duanSlider, lineSlider,
          lrSlider, udSlider);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
