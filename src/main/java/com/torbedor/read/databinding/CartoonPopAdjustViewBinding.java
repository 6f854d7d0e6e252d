/*
 * Binds the cartoon_pop_adjust_view tree, exposing a SeekBar, a Slider and two TextViews under a
 * LinearLayout root. Instances come from inflate or bind. bind checks each required child in turn
 * and throws on the first absent one, so every field of a returned binding is non-null.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public final class CartoonPopAdjustViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SeekBar disableSkbProgress;

  @NonNull
  public final Slider readJumpGroupId;

  @NonNull
  public final TextView readNextChap;

  @NonNull
  public final TextView readPreChap;

  public CartoonPopAdjustViewBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar disableSkbProgress, @NonNull Slider readJumpGroupId,
      @NonNull TextView readNextChap, @NonNull TextView readPreChap) {
    this.rootView = rootView;
    this.disableSkbProgress = disableSkbProgress;
    this.readJumpGroupId = readJumpGroupId;
    this.readNextChap = readNextChap;
    this.readPreChap = readPreChap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonPopAdjustViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * False is always passed to the inflater so this method decides on attaching. The root gets
   * layout params from parent when one is given, and is added with addView only when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static CartoonPopAdjustViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cartoon_pop_adjust_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonPopAdjustViewBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The checks follow field order: SeekBar, Slider, next, previous. With both chapter TextViews
    // missing, the exception names only readNextChap, because the block is left at the first
    // failure.
    missingId: {
      id = R.id.disable_skbProgress;
      SeekBar disableSkbProgress = rootView.findViewById(id);
      if (disableSkbProgress == null) {
        missingId = "disableSkbProgress";
        break missingId;
      }

      id = R.id.read_jump_group_id;
      Slider readJumpGroupId = rootView.findViewById(id);
      if (readJumpGroupId == null) {
        missingId = "readJumpGroupId";
        break missingId;
      }

      id = R.id.read_next_Chap;
      TextView readNextChap = rootView.findViewById(id);
      if (readNextChap == null) {
        missingId = "readNextChap";
        break missingId;
      }

      id = R.id.read_pre_Chap;
      TextView readPreChap = rootView.findViewById(id);
      if (readPreChap == null) {
        missingId = "readPreChap";
        break missingId;
      }

      // The root is cast to LinearLayout without a check. A different root type throws
      // ClassCastException rather than the NullPointerException used for missing children.
      return new CartoonPopAdjustViewBinding((LinearLayout) rootView, disableSkbProgress,
          readJumpGroupId, readNextChap, readPreChap);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
