/*
 * Binds the views of the dialog_expire_retention layout to typed fields. The inflate overloads
 * create the view tree from that layout and forward its root to bind. bind finds ten descendants
 * by id, one after another, and wraps them with the root in a holder whose fields are all final.
 * One of the looked-up views is a Lottie animation view, so the layout must declare that type
 * under its id. Binding fails with a NullPointerException naming the first missing field, and the
 * root must be a LinearLayout.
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
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.torbedor.read.R;

public final class DialogExpireRetentionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final Button btnNewUse;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LottieAnimationView retainLottieAnim;

  @NonNull
  public final RelativeLayout rewardedLayout;

  @NonNull
  public final TextView tvCouponContent;

  @NonNull
  public final TextView tvCouponTitle;

  @NonNull
  public final TextView tvTimeContent;

  @NonNull
  public final TextView tvTimeTitle;

  public DialogExpireRetentionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adLayout, @NonNull Button btnNewUse, @NonNull ImageView imageClose,
      @NonNull LinearLayout layout, @NonNull LottieAnimationView retainLottieAnim,
      @NonNull RelativeLayout rewardedLayout, @NonNull TextView tvCouponContent,
      @NonNull TextView tvCouponTitle, @NonNull TextView tvTimeContent,
      @NonNull TextView tvTimeTitle) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.btnNewUse = btnNewUse;
    this.imageClose = imageClose;
    this.layout = layout;
    this.retainLottieAnim = retainLottieAnim;
    this.rewardedLayout = rewardedLayout;
    this.tvCouponContent = tvCouponContent;
    this.tvCouponTitle = tvCouponTitle;
    this.tvTimeContent = tvTimeContent;
    this.tvTimeTitle = tvTimeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExpireRetentionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExpireRetentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout params; attaching happens below so bind receives
    // the inflated root. addView requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_expire_retention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExpireRetentionBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in declaration order, and the first null breaks to the throw with that field's
    // name. If ad_layout and tv_time_title were both missing, only adLayout would appear in the
    // message.
    missingId: {
      id = R.id.ad_layout;
      LinearLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        missingId = "adLayout";
        break missingId;
      }

      id = R.id.btn_new_use;
      Button btnNewUse = rootView.findViewById(id);
      if (btnNewUse == null) {
        missingId = "btnNewUse";
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = rootView.findViewById(id);
      if (imageClose == null) {
        missingId = "imageClose";
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        missingId = "layout";
        break missingId;
      }

      id = R.id.retain_lottie_anim;
      // The generic findViewById casts on assignment. An element with this id but another type
      // therefore throws ClassCastException, not the NullPointerException below.
      LottieAnimationView retainLottieAnim = rootView.findViewById(id);
      if (retainLottieAnim == null) {
        missingId = "retainLottieAnim";
        break missingId;
      }

      id = R.id.rewarded_layout;
      RelativeLayout rewardedLayout = rootView.findViewById(id);
      if (rewardedLayout == null) {
        missingId = "rewardedLayout";
        break missingId;
      }

      id = R.id.tv_coupon_content;
      TextView tvCouponContent = rootView.findViewById(id);
      if (tvCouponContent == null) {
        missingId = "tvCouponContent";
        break missingId;
      }

      id = R.id.tv_coupon_title;
      TextView tvCouponTitle = rootView.findViewById(id);
      if (tvCouponTitle == null) {
        missingId = "tvCouponTitle";
        break missingId;
      }

      id = R.id.tv_time_content;
      TextView tvTimeContent = rootView.findViewById(id);
      if (tvTimeContent == null) {
        missingId = "tvTimeContent";
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = rootView.findViewById(id);
      if (tvTimeTitle == null) {
        missingId = "tvTimeTitle";
        break missingId;
      }

      // Only reached after all ten lookups succeed. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new DialogExpireRetentionBinding((LinearLayout) rootView, adLayout, btnNewUse,
          imageClose, layout, retainLottieAnim, rewardedLayout, tvCouponContent, tvCouponTitle,
          tvTimeContent, tvTimeTitle);
    }
    // missingId is always set here, because the only way out of the block without returning is a
    // break. The text names the field, such as tvCouponTitle, rather than the XML id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
