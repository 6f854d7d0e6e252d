/*
 * Binds msg_center_system_layout, a BottomLineLinearLayout root with two TextViews for a
 * description and a time. inflate builds the view tree and calls bind. bind finds both TextViews
 * under the root and throws NullPointerException naming the first missing one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class MsgCenterSystemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView timeText;

  public MsgCenterSystemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull TextView descText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.descText = descText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgCenterSystemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and never attaches, so the caller must add the
    // root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgCenterSystemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.msg_center_system_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgCenterSystemLayoutBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "msgContentDesc";
      // findViewById also matches the root itself. An ID placed on the root instead of a child
      // would be returned here and fail the TextView cast.
      TextView descText = (TextView) rootView.findViewById(R.id.msg_content_desc);
      if (descText == null) {
        break missingId;
      }

      missingId = "msgContentTime";
      TextView timeText = (TextView) rootView.findViewById(R.id.msg_content_time);
      if (timeText == null) {
        break missingId;
      }

      // The root is cast to BottomLineLinearLayout. The field names descText and timeText differ
      // from the reported names msgContentDesc and msgContentTime.
      return new MsgCenterSystemLayoutBinding((BottomLineLinearLayout) rootView, descText,
          timeText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
