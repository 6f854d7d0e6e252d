/*
 * Binds the welfare_sign_rule_dialog_layout tree: a RelativeLayout root plus a ScrollView, an
 * image, a nested RelativeLayout and two text views, held as final fields. inflate builds the tree
 * through LayoutInflater and hands the root to bind. bind looks up the five children by id in a
 * fixed order and returns a binding only when all are found, so every field is non-null; the first
 * absent view ends in a NullPointerException naming it.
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

import com.torbedor.read.R;

public final class WelfareSignRuleDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ScrollView bottomLayout;

  @NonNull
  public final ImageView imageDeleteId;

  @NonNull
  public final RelativeLayout layoutRulue;

  @NonNull
  public final TextView textViewId;

  @NonNull
  public final TextView titleId;

  public WelfareSignRuleDialogLayoutBinding(@NonNull RelativeLayout root,
      @NonNull ScrollView bottomLayout, @NonNull ImageView imageDeleteId,
      @NonNull RelativeLayout layoutRulue, @NonNull TextView textViewId,
      @NonNull TextView titleId) {
    this.root = root;
    this.bottomLayout = bottomLayout;
    this.imageDeleteId = imageDeleteId;
    this.layoutRulue = layoutRulue;
    this.textViewId = textViewId;
    this.titleId = titleId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static WelfareSignRuleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareSignRuleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root LayoutParams suited to that parent
    // without attaching it; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.welfare_sign_rule_dialog_layout, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareSignRuleDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view turns out to be missing.
    int id;
    String missingId;
    // Each null lookup breaks to the throw, so only the first missing id is reported. If
    // bottom_layout and image_delete_id resolve but layout_rulue does not, the message ends in
    // layoutRulue.
    missingId: {
      id = R.id.bottom_layout;
      missingId = "bottomLayout";
      ScrollView bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.image_delete_id;
      missingId = "imageDeleteId";
      ImageView imageDeleteId = rootView.findViewById(id);
      if (imageDeleteId == null) {
        break missingId;
      }

      id = R.id.layout_rulue;
      missingId = "layoutRulue";
      RelativeLayout layoutRulue = rootView.findViewById(id);
      if (layoutRulue == null) {
        break missingId;
      }

      id = R.id.text_view_id;
      missingId = "textViewId";
      TextView textViewId = rootView.findViewById(id);
      if (textViewId == null) {
        break missingId;
      }

      id = R.id.title_id;
      missingId = "titleId";
      TextView titleId = rootView.findViewById(id);
      if (titleId == null) {
        break missingId;
      }

      // Only the root is cast, unchecked, so it must be a RelativeLayout; the nested
      // RelativeLayout field comes from its own id lookup.
      return new WelfareSignRuleDialogLayoutBinding((RelativeLayout) rootView, bottomLayout,
          imageDeleteId, layoutRulue, textViewId, titleId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
