/*
 * Binds the views of the dialog_vip_subscribe_succ layout to final fields. inflate builds the tree
 * and passes the root to bind. bind looks up six views by id in order, then creates the binding
 * around the LinearLayout root or throws a NullPointerException naming the first view it could not
 * find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DialogVipSubscribeSuccBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView buttonTextView;

  @NonNull
  public final FrameLayout renewTitleLayout;

  @NonNull
  public final TextView invalidContentTextView;

  @NonNull
  public final TextView subscribeSuccTextView;

  /**
   * Assigns the views as given; null and type checks live only in bind.
   */
  public DialogVipSubscribeSuccBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeImageView, @NonNull LinearLayout layout,
      @NonNull TextView buttonTextView, @NonNull FrameLayout renewTitleLayout,
      @NonNull TextView invalidContentTextView, @NonNull TextView subscribeSuccTextView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.layout = layout;
    this.buttonTextView = buttonTextView;
    this.renewTitleLayout = renewTitleLayout;
    this.invalidContentTextView = invalidContentTextView;
    this.subscribeSuccTextView = subscribeSuccTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipSubscribeSuccBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipSubscribeSuccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root that bind expects. A
    // non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_vip_subscribe_succ, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipSubscribeSuccBinding bind(@NonNull View rootView) {
    // Each lookup records the view name reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "ivClose";
      // Resolved through the ironSource mediation R id, not R.id. The layout must use that
      // same id value for its close view.
      ImageView closeImageView = rootView.findViewById(com.ironsource.sdk.mediation.R.id.iv_close);
      if (closeImageView == null) {
        break missingId;
      }

      missingId = "layout";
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
      // Here the view with id tv_renew_title is read as a FrameLayout, so in this layout that id
      // must be on a FrameLayout or a subclass; another class throws ClassCastException.
      FrameLayout renewTitleLayout = rootView.findViewById(R.id.tv_renew_title);
      if (renewTitleLayout == null) {
        break missingId;
      }

      missingId = "vipInvalidContent";
      TextView invalidContentTextView = rootView.findViewById(R.id.vip_invalid_content);
      if (invalidContentTextView == null) {
        break missingId;
      }

      // The recorded name is vipSubscrieSuccText, spelled exactly as here, and that string appears
      // in the error if vip_subscrie_succ_text is absent.
      missingId = "vipSubscrieSuccText";
      TextView subscribeSuccTextView = rootView.findViewById(R.id.vip_subscrie_succ_text);
      if (subscribeSuccTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root fails at this cast, after all six lookups
      // have passed.
      return new DialogVipSubscribeSuccBinding((LinearLayout) rootView, closeImageView, layout,
          buttonTextView, renewTitleLayout, invalidContentTextView, subscribeSuccTextView);
    }
    // Reached only through a break, carrying the name set just before the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
