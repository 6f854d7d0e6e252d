/*
 * Holds typed references to the views of booklist_detail_pop_switch: an icon, a line view and two
 * CompoundButton_EX_NoTheme children under a RelativeLayout root. The inflate overloads inflate
 * the layout and pass it to bind. bind resolves the children in a fixed order and throws a
 * NullPointerException naming the first one that is absent. Three IDs come from the app's R class,
 * while the line view is looked up by an ID from another R class.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.CompoundButton_EX_NoTheme;
import com.torbedor.read.R;

/** Binding class for layout R.layout.booklist_detail_pop_switch. */
public final class BooklistDetailPopSwitchBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final View line;

  /**
   * switchCloseTv and switchOpenTv share a type, so only their IDs keep them apart; exchanging the
   * IDs would bind without complaint.
   */
  @NonNull
  public final CompoundButton_EX_NoTheme switchCloseTv;

  @NonNull
  public final CompoundButton_EX_NoTheme switchOpenTv;

  public BooklistDetailPopSwitchBinding(@NonNull RelativeLayout root, @NonNull ImageView iconIv,
      @NonNull View line, @NonNull CompoundButton_EX_NoTheme switchCloseTv,
      @NonNull CompoundButton_EX_NoTheme switchOpenTv) {
    this.root = root;
    this.iconIv = iconIv;
    this.line = line;
    this.switchCloseTv = switchCloseTv;
    this.switchOpenTv = switchOpenTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static BooklistDetailPopSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailPopSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params at inflation; if attachToParent is true, addView does
    // the attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.booklist_detail_pop_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailPopSwitchBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with the name of its binding field.
    int id;
    String missingId;
    // The first failing lookup breaks out with its name; for example, a layout lacking both
    // icon_iv and switch_open_tv reports only iconIv.
    missingId: {
      id = R.id.icon_iv;
      ImageView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        missingId = "iconIv";
        break missingId;
      }

      // This ID comes from a library's R class, not R.id. The lookup matches only if the
      // layout's line view resolves to that same ID value.
      id = com.ironsource.sdk.mediation.R.id.line;
      // A mismatch between the two ID values surfaces as a missing view named line, even if the
      // layout does contain such a view.
      View line = rootView.findViewById(id);
      if (line == null) {
        missingId = "line";
        break missingId;
      }

      id = R.id.switch_close_tv;
      CompoundButton_EX_NoTheme switchCloseTv = rootView.findViewById(id);
      if (switchCloseTv == null) {
        missingId = "switchCloseTv";
        break missingId;
      }

      id = R.id.switch_open_tv;
      CompoundButton_EX_NoTheme switchOpenTv = rootView.findViewById(id);
      if (switchOpenTv == null) {
        missingId = "switchOpenTv";
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a tree with another root type fails here
      // after all four lookups.
      return new BooklistDetailPopSwitchBinding((RelativeLayout) rootView, iconIv, line,
          switchCloseTv, switchOpenTv);
    }
    // Every path to this line passes through a break that has set missingId, so the message always
    // names a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
