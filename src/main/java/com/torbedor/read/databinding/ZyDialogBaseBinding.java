/*
 * Binds the base dialog layout, exposing its LinearLayout root together with a group button, a
 * confirm tip text and four inner LinearLayouts. Both inflate overloads end in bind. bind looks up
 * the six children by resource ID, in the order the fields are declared, and either builds the
 * binding or throws, naming the first missing ID.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.GroupButtonUnSelected;
import com.torbedor.read.R;

/**
 * 基础对话框布局
 * */
public final class ZyDialogBaseBinding implements ViewBinding {

  /**
   * Returned by getRoot. It is a distinct field from dialogRootLayout, which bind finds by
   * resource ID rather than taking the root view.
   */
  @NonNull public final LinearLayout rootLayout;

  @Override
  @NonNull public final LinearLayout getRoot() { return rootLayout; }

  @NonNull public final GroupButtonUnSelected groupButton;

  @NonNull public final TextView confirmTipText;

  @NonNull public final LinearLayout barLayout;

  @NonNull public final LinearLayout buttomLayout;

  @NonNull public final LinearLayout centerLayout;

  @NonNull public final LinearLayout dialogRootLayout;

  /**
   * Only assigns the arguments. Callers going through bind get non-null, correctly typed views,
   * while direct callers must supply them.
   */
  public ZyDialogBaseBinding(
      @NonNull LinearLayout rootLayout,
      @NonNull GroupButtonUnSelected groupButton,
      @NonNull TextView confirmTipText,
      @NonNull LinearLayout barLayout,
      @NonNull LinearLayout buttomLayout,
      @NonNull LinearLayout centerLayout,
      @NonNull LinearLayout dialogRootLayout) {
    this.rootLayout = rootLayout;
    this.groupButton = groupButton;
    this.confirmTipText = confirmTipText;
    this.barLayout = barLayout;
    this.buttomLayout = buttomLayout;
    this.centerLayout = centerLayout;
    this.dialogRootLayout = dialogRootLayout;
  }


  @NonNull
  public static ZyDialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }


  @NonNull
  public static ZyDialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here, and the explicit addView below attaches the
    // view. That requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zy_dialog_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }


  @NonNull
  public static ZyDialogBaseBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so the exception names the view that returned null. If
    // zy_dialog_center_layout is absent, the message ends with "zyDialogCenterLayout".
    missingId:
    {
      missingId = "alertGroupBtnId";
      GroupButtonUnSelected groupButton = rootView.findViewById(R.id.alert_group_btn_id);
      if (groupButton == null) {
        break missingId;
      }

      missingId = "alertSimpleConfirmTip";
      TextView confirmTipText = rootView.findViewById(R.id.alert_simple_confirm_tip);
      if (confirmTipText == null) {
        break missingId;
      }

      missingId = "zyDialogBarLayout";
      LinearLayout barLayout = rootView.findViewById(R.id.zy_dialog_bar_layout);
      if (barLayout == null) {
        break missingId;
      }

      missingId = "zyDialogButtomLayout";
      LinearLayout buttomLayout = rootView.findViewById(R.id.zy_dialog_buttom_layout);
      if (buttomLayout == null) {
        break missingId;
      }

      missingId = "zyDialogCenterLayout";
      LinearLayout centerLayout = rootView.findViewById(R.id.zy_dialog_center_layout);
      if (centerLayout == null) {
        break missingId;
      }

      missingId = "zyDialogRootLayout";
      LinearLayout dialogRootLayout = rootView.findViewById(R.id.zy_dialog_root_layout);
      if (dialogRootLayout == null) {
        break missingId;
      }

      return new ZyDialogBaseBinding((LinearLayout) rootView, groupButton, confirmTipText,
          barLayout, buttomLayout, centerLayout, dialogRootLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
