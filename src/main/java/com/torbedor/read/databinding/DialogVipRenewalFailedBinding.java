/*
 * Binds the views of the dialog_vip_renewal_failed layout to final fields. inflate builds the tree
 * and calls bind, which looks up five child views by id. bind stops at the first missing view with
 * a NullPointerException that names it. Otherwise it wraps the views and the LinearLayout root in
 * a new binding for the caller.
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

public final class DialogVipRenewalFailedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView buttonTextView;

  @NonNull
  public final TextView renewTitleTextView;

  @NonNull
  public final TextView invalidContentTextView;

  /**
   * Stores the views without checks; only bind verifies that each is present.
   */
  public DialogVipRenewalFailedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeImageView, @NonNull LinearLayout layout,
      @NonNull TextView buttonTextView, @NonNull TextView renewTitleTextView,
      @NonNull TextView invalidContentTextView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.layout = layout;
    this.buttonTextView = buttonTextView;
    this.renewTitleTextView = renewTitleTextView;
    this.invalidContentTextView = invalidContentTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, a narrower type than the View declared by ViewBinding.
    return rootView;
  }

  @NonNull
  public static DialogVipRenewalFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipRenewalFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent.
    // Attaching, when asked for, happens next and needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_vip_renewal_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipRenewalFailedBinding bind(@NonNull View rootView) {
    // Each lookup records the view name reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "ivClose";
      // The close view is found by the id constant from the ironSource mediation R class, not by
      // R.id. The layout's close view must resolve to that id value, or bind reports
      // "ivClose".
      ImageView closeImageView = rootView.findViewById(com.ironsource.sdk.mediation.R.id.iv_close);
      if (closeImageView == null) {
        break missingId;
      }

      missingId = "layout";
      // Unlike the close view, this lookup and the remaining ones use the app's own R.id
      // constants.
      LinearLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        break missingId;
      }

      missingId = "tvBtn";
      TextView buttonTextView = rootView.findViewById(R.id.tv_btn);
      if (buttonTextView == null) {
        break missingId;
      }

      missingId = "tvRenewTitle";
      // tv_renew_title must be a TextView in this layout. The assignment casts it, so a view of
      // another class throws ClassCastException.
      TextView renewTitleTextView = rootView.findViewById(R.id.tv_renew_title);
      if (renewTitleTextView == null) {
        break missingId;
      }

      missingId = "vipInvalidContent";
      TextView invalidContentTextView = rootView.findViewById(R.id.vip_invalid_content);
      if (invalidContentTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogVipRenewalFailedBinding((LinearLayout) rootView, closeImageView, layout,
          buttonTextView, renewTitleTextView, invalidContentTextView);
    }
    // For example, with the close view present but R.id.layout absent, the message ends in layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
