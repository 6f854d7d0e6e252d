/*
 * Gives typed access to the seven views of the mission_detail_grid_item_layout layout: six
 * TextViews and one ImageView under a LinearLayout root. inflate creates the tree and passes the
 * root to bind. bind looks the children up one by one in a fixed order and throws a
 * NullPointerException naming the first ID that is not found. Only when all seven are present does
 * it call the constructor, so every field of a returned holder is non-null.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class MissionDetailGridItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView iconText;

  @NonNull
  public final TextView value;

  /**
   * Filled from the view with ID reward_gird_get_tv. It is a TextView field, not an accessor
   * method.
   */
  @NonNull
  public final TextView getText;

  /**
   * The three gift fields come from reward_gird_gift_one, reward_gird_gift_three and
   * reward_gird_gift_two, and they are looked up in that order.
   */
  @NonNull
  public final TextView giftOne;

  @NonNull
  public final TextView giftThree;

  @NonNull
  public final TextView giftTwo;

  @NonNull
  public final ImageView gotIcon;

  /**
   * Arguments are positional, and giftThree comes before giftTwo. Since five of the parameters are
   * TextViews, passing them in a different order compiles but binds the wrong views.
   */
  public MissionDetailGridItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView iconText, @NonNull TextView value, @NonNull TextView getText,
      @NonNull TextView giftOne, @NonNull TextView giftThree, @NonNull TextView giftTwo,
      @NonNull ImageView gotIcon) {
    this.rootView = rootView;
    this.iconText = iconText;
    this.value = value;
    this.getText = getText;
    this.giftOne = giftOne;
    this.giftThree = giftThree;
    this.giftTwo = giftTwo;
    this.gotIcon = gotIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionDetailGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionDetailGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the LinearLayout as the returned root. A true attachToParent then
    // adds it to the parent, which must not be null.
    View root = inflater.inflate(R.layout.mission_detail_grid_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionDetailGridItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingId;
    missingId: {
      TextView iconText = rootView.findViewById(R.id.mission_detail_reward_icon_text);
      if (iconText == null) {
        missingId = "missionDetailRewardIconText";
        break missingId;
      }

      // Bound from mssion_detail_value, with the ID spelled as it stands. The error name uses the
      // same spelling.
      TextView value = rootView.findViewById(R.id.mssion_detail_value);
      if (value == null) {
        missingId = "mssionDetailValue";
        break missingId;
      }

      TextView getText = rootView.findViewById(R.id.reward_gird_get_tv);
      if (getText == null) {
        missingId = "rewardGirdGetTv";
        break missingId;
      }

      TextView giftOne = rootView.findViewById(R.id.reward_gird_gift_one);
      if (giftOne == null) {
        missingId = "rewardGirdGiftOne";
        break missingId;
      }

      TextView giftThree = rootView.findViewById(R.id.reward_gird_gift_three);
      if (giftThree == null) {
        missingId = "rewardGirdGiftThree";
        break missingId;
      }

      TextView giftTwo = rootView.findViewById(R.id.reward_gird_gift_two);
      if (giftTwo == null) {
        missingId = "rewardGirdGiftTwo";
        break missingId;
      }

      // Last check. If every TextView exists but this ImageView does not, the message ends in
      // rewardGirdGotIcon.
      ImageView gotIcon = rootView.findViewById(R.id.reward_gird_got_icon);
      if (gotIcon == null) {
        missingId = "rewardGirdGotIcon";
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new MissionDetailGridItemLayoutBinding((LinearLayout) rootView, iconText, value,
          getText, giftOne, giftThree, giftTwo, gotIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
