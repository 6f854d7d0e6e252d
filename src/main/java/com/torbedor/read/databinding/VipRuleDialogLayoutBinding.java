/*
 * Binds the vip_rule_dialog_layout resource, whose root is a RelativeLayout. inflate builds the
 * tree and passes its top view to bind. bind finds five children in a fixed order (a ScrollView,
 * an ImageView, a nested RelativeLayout, a CustomWebView and a TextView) and hands them, with the
 * cast root, to the constructor. The fields are final and set only there.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.read.R;

public final class VipRuleDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ScrollView bottomLayout;

  @NonNull
  public final ImageView imageDeleteId;

  @NonNull
  public final RelativeLayout layoutRulue;

  /**
   * Despite the field name, this holds a CustomWebView, not a TextView; bind assigns the lookup
   * result to that class, so the layout's view with this id must be a CustomWebView or a subclass.
   */
  @NonNull
  public final CustomWebView textViewId;

  @NonNull
  public final TextView titleId;

  public VipRuleDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView bottomLayout, @NonNull ImageView imageDeleteId,
      @NonNull RelativeLayout layoutRulue, @NonNull CustomWebView textViewId,
      @NonNull TextView titleId) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.imageDeleteId = imageDeleteId;
    this.layoutRulue = layoutRulue;
    this.textViewId = textViewId;
    this.titleId = titleId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipRuleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached by hand after inflation so that bind always receives the layout's own
   * RelativeLayout; with attachToParent true, parent must not be null.
   */
  @NonNull
  public static VipRuleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_rule_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView and all its descendants, and the first null ends the search. For
   * example, if image_delete_id is missing, bottomLayout is found, the second lookup fails, and
   * the message reads "Missing required view with ID: imageDeleteId". layoutRulue has the same
   * class as the root, but it is a separate view found by its own id.
   */
  @NonNull
  public static VipRuleDialogLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its binding name.
    int id;
    String missingId;
    missingId: {
      id = R.id.bottom_layout;
      ScrollView bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        missingId = "bottomLayout";
        break missingId;
      }

      id = R.id.image_delete_id;
      ImageView imageDeleteId = rootView.findViewById(id);
      if (imageDeleteId == null) {
        missingId = "imageDeleteId";
        break missingId;
      }

      id = R.id.layout_rulue;
      RelativeLayout layoutRulue = rootView.findViewById(id);
      if (layoutRulue == null) {
        missingId = "layoutRulue";
        break missingId;
      }

      id = R.id.text_view_id;
      CustomWebView textViewId = rootView.findViewById(id);
      if (textViewId == null) {
        missingId = "textViewId";
        break missingId;
      }

      id = R.id.title_id;
      TextView titleId = rootView.findViewById(id);
      if (titleId == null) {
        missingId = "titleId";
        break missingId;
      }

      // rootView is cast to RelativeLayout only after all five lookups succeed; a different root
      // class throws ClassCastException here.
      return new VipRuleDialogLayoutBinding((RelativeLayout) rootView, bottomLayout, imageDeleteId,
          layoutRulue, textViewId, titleId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
