/*
 * Holds typed references to the signin_ok_layout resource: the root LinearLayout and eleven child
 * views, including three TextViews, an AppCompatTextView, a Button, an ImageView and several
 * containers. Callers get an instance from inflate, which inflates the layout and then delegates
 * to bind, or by calling bind on a view tree they already have. bind resolves the eleven IDs one
 * after another and constructs the object only if none is missing, so an instance built by bind
 * has every field non-null.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SigninOkLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final Button btnNewWatchAdVideo;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout rewardsTipLayout;

  @NonNull
  public final RelativeLayout rewardedLayout;

  @NonNull
  public final TextView tvBottom;

  /**
   * Declared as AppCompatTextView rather than TextView, so the view under tv_continuous_sign_label
   * must be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvContinuousSignLabel;

  @NonNull
  public final TextView tvMid;

  @NonNull
  public final TextView tvTop;

  public SigninOkLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adLayout,
      @NonNull Button btnNewWatchAdVideo, @NonNull ImageView imageClose, @NonNull LinearLayout layout,
      @NonNull LinearLayout layoutTop, @NonNull LinearLayout rewardsTipLayout,
      @NonNull RelativeLayout rewardedLayout, @NonNull TextView tvBottom,
      @NonNull AppCompatTextView tvContinuousSignLabel, @NonNull TextView tvMid,
      @NonNull TextView tvTop) {
    this.root = rootView;
    this.adLayout = adLayout;
    this.btnNewWatchAdVideo = btnNewWatchAdVideo;
    this.imageClose = imageClose;
    this.layout = layout;
    this.layoutTop = layoutTop;
    this.rewardsTipLayout = rewardsTipLayout;
    this.rewardedLayout = rewardedLayout;
    this.tvBottom = tvBottom;
    this.tvContinuousSignLabel = tvContinuousSignLabel;
    this.tvMid = tvMid;
    this.tvTop = tvTop;
  }

  /**
   * Returns the rootView given to bind, which is the top of the inflated tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SigninOkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigninOkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the inflated root, not the parent, is what reaches
    // bind. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.signin_ok_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigninOkLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step records a name before its lookup, so the first null breaks out with that name. If
    // ad_layout and btn_new_watch_ad_video resolve but image_close does not, the message ends in
    // imageClose.
    missingId: {
      missingId = "adLayout";
      LinearLayout adLayout = rootView.findViewById(R.id.ad_layout);
      if (adLayout == null) {
        break missingId;
      }

      missingId = "btnNewWatchAdVideo";
      Button btnNewWatchAdVideo = rootView.findViewById(R.id.btn_new_watch_ad_video);
      if (btnNewWatchAdVideo == null) {
        break missingId;
      }

      missingId = "imageClose";
      ImageView imageClose = rootView.findViewById(R.id.image_close);
      if (imageClose == null) {
        break missingId;
      }

      missingId = "layout";
      LinearLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        break missingId;
      }

      missingId = "layoutTop";
      LinearLayout layoutTop = rootView.findViewById(R.id.layout_top);
      if (layoutTop == null) {
        break missingId;
      }

      // The reported name comes from the ID ll_sign_rewards_tip, not from the field name
      // rewardsTipLayout, so error messages show llSignRewardsTip.
      missingId = "llSignRewardsTip";
      LinearLayout rewardsTipLayout = rootView.findViewById(R.id.ll_sign_rewards_tip);
      if (rewardsTipLayout == null) {
        break missingId;
      }

      missingId = "rewardedLayout";
      RelativeLayout rewardedLayout = rootView.findViewById(R.id.rewarded_layout);
      if (rewardedLayout == null) {
        break missingId;
      }

      missingId = "tvBottom";
      TextView tvBottom = rootView.findViewById(R.id.tv_bottom);
      if (tvBottom == null) {
        break missingId;
      }

      missingId = "tvContinuousSignLabel";
      AppCompatTextView tvContinuousSignLabel = rootView.findViewById(R.id.tv_continuous_sign_label);
      if (tvContinuousSignLabel == null) {
        break missingId;
      }

      missingId = "tvMid";
      TextView tvMid = rootView.findViewById(R.id.tv_mid);
      if (tvMid == null) {
        break missingId;
      }

      missingId = "tvTop";
      TextView tvTop = rootView.findViewById(R.id.tv_top);
      if (tvTop == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The cast requires rootView to be a
      // LinearLayout.
      return new SigninOkLayoutBinding((LinearLayout) rootView, adLayout, btnNewWatchAdVideo,
          imageClose, layout, layoutTop, rewardsTipLayout, rewardedLayout, tvBottom,
          tvContinuousSignLabel, tvMid, tvTop);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
