/*
 * Gives typed access to the five views of recharge_way_drop_dialog_v2. It has the same fields and
 * lookup order as the non-V2 drop dialog binding but uses a different layout resource. inflate
 * places the layout's views inside the given parent and binds that parent, and bind can also be
 * called on any view whose subtree already holds the five IDs.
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

public final class RechargeWayDropDialogV2Binding implements ViewBinding {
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

  public RechargeWayDropDialogV2Binding(@NonNull View rootView,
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
  public static RechargeWayDropDialogV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" because parent is both the inflation target and the
    // root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into parent attaches the new views there at once, so repeated calls with the same
    // parent add another copy whose IDs repeat the earlier ones.
    inflater.inflate(R.layout.recharge_way_drop_dialog_v2, parent);
    return bind(parent);
  }

  @NonNull
  public static RechargeWayDropDialogV2Binding bind(@NonNull View rootView) {
    String missingId;
    // missingId tracks the view being looked up. The first null result breaks to the throw, so the
    // exception names only that view, e.g. vBg when just v_bg is absent.
    missingId: {
      missingId = "downArrow";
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

      return new RechargeWayDropDialogV2Binding(rootView, downArrow, topUpIcon, topUpName, tvTag,
          vBg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
