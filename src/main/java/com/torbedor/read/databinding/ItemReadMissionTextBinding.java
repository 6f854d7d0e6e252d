/*
 * Binds the item_read_mission_text layout to typed fields for its ConstraintLayout root, a nested
 * ConstraintLayout and two text views. inflate builds the layout and hands it to bind. bind looks
 * up the three children in a fixed order, throws NullPointerException naming the first one it
 * cannot find, and otherwise calls the constructor.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ItemReadMissionTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed as ConstraintLayout, so the cl_bottom element must be that class or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final TextView tvSubDesc;

  @NonNull
  public final TextView tvSubTitle;

  public ItemReadMissionTextBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout clBottom, @NonNull TextView tvSubDesc, @NonNull TextView tvSubTitle) {
    this.rootLayout = rootLayout;
    this.clBottom = clBottom;
    this.tvSubDesc = tvSubDesc;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemReadMissionTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the caller gets a detached root without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReadMissionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind to search and cast, while
    // a non-null parent still provides LayoutParams.
    View root = inflater.inflate(R.layout.item_read_mission_text, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReadMissionTextBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, used in the exception message.
    String missingName;
    missingId: {
      missingName = "clBottom";
      // clBottom uses the imported R, while both text views use ids from
      // com.torbedor.read.storyaholic.R.
      ConstraintLayout clBottom = (ConstraintLayout) rootView.findViewById(R.id.cl_bottom);
      // A missing cl_bottom ends the search at once, and the message names clBottom.
      if (clBottom == null) {
        break missingId;
      }

      missingName = "tvSubDesc";
      TextView tvSubDesc =
          (TextView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_sub_desc);
      if (tvSubDesc == null) {
        break missingId;
      }

      missingName = "tvSubTitle";
      TextView tvSubTitle =
          (TextView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_sub_title);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so it throws ClassCastException only when every
      // child is present.
      return new ItemReadMissionTextBinding((ConstraintLayout) rootView, clBottom, tvSubDesc,
          tvSubTitle);
    }
    // For example, if only tv_sub_title is absent, the message ends in tvSubTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
