/*
 * Binds the recharge_way_drop_dialog views (two images, two texts and a background view) onto a
 * container that the caller supplies. The root here is the parent itself: inflate adds the
 * layout's views into parent and then binds that same parent, so getRoot returns the container
 * passed in.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RechargeWayDropDialogBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView downArrow;

  @NonNull
  public final AppCompatImageView topUpIcon;

  @NonNull
  public final AppCompatTextView topUpName;

  @NonNull
  public final AppCompatTextView tvTag;

  @NonNull
  public final View vBg;

  public RechargeWayDropDialogBinding(@NonNull View rootView,
      @NonNull AppCompatImageView downArrow, @NonNull AppCompatImageView topUpIcon,
      @NonNull AppCompatTextView topUpName, @NonNull AppCompatTextView tvTag, @NonNull View vBg) {
    this.rootView = rootView;
    this.downArrow = downArrow;
    this.topUpIcon = topUpIcon;
    this.topUpName = topUpName;
    this.tvTag = tvTag;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeWayDropDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front because parent is both the inflation target and the view that bind
    // searches; a null would otherwise fail later inside the lookups.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent at once,
    // so no separate addView is needed.
    inflater.inflate(R.layout.recharge_way_drop_dialog, parent);
    return bind(parent);
  }

  @NonNull
  public static RechargeWayDropDialogBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "downArrow";
      // Lookups search the whole subtree of rootView. If the container already holds another view
      // with one of these IDs, the match found may be that one rather than the newly inflated
      // child.
      AppCompatImageView downArrow = rootView.findViewById(R.id.down_arrow);
      if (downArrow == null) {
        break missingId;
      }

      missingId = "topUpIcon";
      AppCompatImageView topUpIcon = rootView.findViewById(R.id.top_up_icon);
      if (topUpIcon == null) {
        break missingId;
      }

      missingId = "topUpName";
      AppCompatTextView topUpName = rootView.findViewById(R.id.top_up_name);
      if (topUpName == null) {
        break missingId;
      }

      missingId = "tvTag";
      AppCompatTextView tvTag = rootView.findViewById(R.id.tv_tag);
      if (tvTag == null) {
        break missingId;
      }

      missingId = "vBg";
      View vBg = rootView.findViewById(R.id.v_bg);
      if (vBg == null) {
        break missingId;
      }

      return new RechargeWayDropDialogBinding(rootView, downArrow, topUpIcon, topUpName, tvTag,
          vBg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
