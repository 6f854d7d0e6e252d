/*
 * Binds the pop_adjust_jump2 layout to typed fields for a SeekBar, a Slider and two chapter
 * TextViews under a LinearLayout root. Both inflate overloads end in bind. bind looks up each
 * child by id in a fixed order and, if every lookup succeeds, passes them to the constructor with
 * the root. The first lookup that returns null ends the search and throws a NullPointerException
 * naming that id, so a constructed binding never holds a null view.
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

public final class PopAdjustJump2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SeekBar disableSkbProgress;

  @NonNull
  public final Slider readJumpGroup;

  @NonNull
  public final TextView nextChapter;

  @NonNull
  public final TextView preChapter;

  public PopAdjustJump2Binding(@NonNull LinearLayout rootView,
      @NonNull SeekBar disableSkbProgress, @NonNull Slider readJumpGroup,
      @NonNull TextView nextChapter, @NonNull TextView preChapter) {
    this.rootView = rootView;
    this.disableSkbProgress = disableSkbProgress;
    this.readJumpGroup = readJumpGroup;
    this.nextChapter = nextChapter;
    this.preChapter = preChapter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAdjustJump2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAdjustJump2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // left to the next step; when attachToParent is true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.pop_adjust_jump2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAdjustJump2Binding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each failed lookup stores a camel-case id name and breaks out of this block to the throw
    // below. The message names the layout id, for example readJumpGroupId, not the field
    // readJumpGroup.
    missingId: {
      id = R.id.disable_skbProgress;
      SeekBar disableSkbProgress = rootView.findViewById(id);
      if (disableSkbProgress == null) {
        missingId = "disableSkbProgress";
        break missingId;
      }

      id = R.id.read_jump_group_id;
      Slider readJumpGroup = rootView.findViewById(id);
      if (readJumpGroup == null) {
        missingId = "readJumpGroupId";
        break missingId;
      }

      id = R.id.read_next_Chap;
      TextView nextChapter = rootView.findViewById(id);
      if (nextChapter == null) {
        missingId = "readNextChap";
        break missingId;
      }

      id = R.id.read_pre_Chap;
      TextView preChapter = rootView.findViewById(id);
      if (preChapter == null) {
        missingId = "readPreChap";
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PopAdjustJump2Binding((LinearLayout) rootView, disableSkbProgress, readJumpGroup,
          nextChapter, preChapter);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
