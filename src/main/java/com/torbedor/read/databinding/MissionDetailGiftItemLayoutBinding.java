/*
 * Holds the image, status text and label text of the mission_detail_gift_item_layout layout, whose
 * root is a BottomLineLinearLayout. The inflate overloads build the tree and call bind. bind looks
 * the three children up in order and stops at the first absent one, throwing a
 * NullPointerException with that view's ID name, so a returned holder always has all three views
 * set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class MissionDetailGiftItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  /**
   * Bound from mission_detail_gift_iv. This is also the first lookup, so its absence is reported
   * before any other.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView text;

  public MissionDetailGiftItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull ImageView image, @NonNull TextView status, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.status = status;
    this.text = text;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionDetailGiftItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionDetailGiftItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters during inflation. The root is added
    // to it afterwards, and only if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.mission_detail_gift_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionDetailGiftItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingId;
    missingId: {
      ImageView image = rootView.findViewById(R.id.mission_detail_gift_iv);
      if (image == null) {
        missingId = "missionDetailGiftIv";
        break missingId;
      }

      // The status and the text are both TextViews, and the constructor takes them by position, so
      // swapping them still compiles.
      TextView status = rootView.findViewById(R.id.mission_detail_gift_status);
      if (status == null) {
        missingId = "missionDetailGiftStatus";
        break missingId;
      }

      TextView text = rootView.findViewById(R.id.mission_detail_gift_text);
      if (text == null) {
        missingId = "missionDetailGiftText";
        break missingId;
      }

      // Throws ClassCastException if the root is not a BottomLineLinearLayout.
      return new MissionDetailGiftItemLayoutBinding((BottomLineLinearLayout) rootView, image,
          status, text);
    }
    // For example, a tree with the image and status but no text fails with "Missing required view
    // with ID: missionDetailGiftText".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
