/*
 * Binds the views of the dialog_payment_retention layout to typed fields. The inflate overloads
 * create the tree from that layout and pass its root to bind. bind finds seven descendants by id,
 * in order, and keeps them with the root in a holder whose fields are all final. Six ids come from
 * this module's R class and the title id from another module's. The first missing view ends
 * binding with a NullPointerException naming its field, and the root must be a LinearLayout.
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

import com.torbedor.read.R;

public final class DialogPaymentRetentionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final Button btnNextContinue;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RelativeLayout rewardedLayout;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvTitle;

  public DialogPaymentRetentionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adLayout, @NonNull Button btnNextContinue,
      @NonNull ImageView imageClose, @NonNull LinearLayout layout,
      @NonNull RelativeLayout rewardedLayout, @NonNull TextView tvAccount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.btnNextContinue = btnNextContinue;
    this.imageClose = imageClose;
    this.layout = layout;
    this.rewardedLayout = rewardedLayout;
    this.tvAccount = tvAccount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentRetentionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned detached and has no layout params generated by a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentRetentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching manually keeps the inflated root as what bind receives. When
    // attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_payment_retention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentRetentionBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run top to bottom, and the first null stores the field name and breaks to the throw.
    // If btn_next_continue and tv_account were both missing, the message names only
    // btnNextContinue.
    missingId: {
      id = R.id.ad_layout;
      LinearLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        missingId = "adLayout";
        break missingId;
      }

      id = R.id.btn_next_continue;
      Button btnNextContinue = rootView.findViewById(id);
      if (btnNextContinue == null) {
        missingId = "btnNextContinue";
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

      id = R.id.rewarded_layout;
      RelativeLayout rewardedLayout = rootView.findViewById(id);
      if (rewardedLayout == null) {
        missingId = "rewardedLayout";
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        missingId = "tvAccount";
        break missingId;
      }

      // This id comes from the storyaholic module's R.id, not from this module's.
      id = com.torbedor.read.storyaholic.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // Only reached after all seven lookups succeed. A root of any type other than LinearLayout
      // throws ClassCastException here.
      return new DialogPaymentRetentionBinding((LinearLayout) rootView, adLayout, btnNextContinue,
          imageClose, layout, rewardedLayout, tvAccount, tvTitle);
    }
    // missingId is always assigned here, because only a break leaves the block without returning.
    // The message names the Java field, such as tvAccount, rather than the XML id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
