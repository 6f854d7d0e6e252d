/*
 * Collects the ten child views of the setting_account screen under a ZYShadowLinearLayout root
 * into final fields. Eight of them are Line_ComponentCheckBox rows; the others are one
 * SettingGroupLinearLayout and one ZYTitleBar. Construction goes through inflate, then bind; bind
 * can also take a tree inflated elsewhere. bind checks every ID in a fixed sequence and stops at
 * the first gap, so a binding either holds all ten views or is never created. None of the views is
 * configured here; listeners and text are left to the code that holds the binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.Line_ComponentCheckBox;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class SettingAccountBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final Line_ComponentCheckBox cancelAccountId;

  @NonNull
  public final SettingGroupLinearLayout groupTitleOtherPlatform;

  @NonNull
  public final ZYTitleBar publicTop;

  @NonNull
  public final Line_ComponentCheckBox settingAccountFbBind;

  @NonNull
  public final Line_ComponentCheckBox settingAccountGpBind;

  @NonNull
  public final Line_ComponentCheckBox settingAccountHuaweiBind;

  @NonNull
  public final Line_ComponentCheckBox settingAccountLineBind;

  @NonNull
  public final Line_ComponentCheckBox settingAccountMailBind;

  @NonNull
  public final Line_ComponentCheckBox settingAccountPhoneBind;

  @NonNull
  public final Line_ComponentCheckBox settingAccountWxBind;

  /**
   * Stores the views exactly as given without checking them. Only bind guarantees that each
   * argument is non-null before calling this constructor.
   */
  public SettingAccountBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull Line_ComponentCheckBox cancelAccountId,
      @NonNull SettingGroupLinearLayout groupTitleOtherPlatform, @NonNull ZYTitleBar publicTop,
      @NonNull Line_ComponentCheckBox settingAccountFbBind,
      @NonNull Line_ComponentCheckBox settingAccountGpBind,
      @NonNull Line_ComponentCheckBox settingAccountHuaweiBind,
      @NonNull Line_ComponentCheckBox settingAccountLineBind,
      @NonNull Line_ComponentCheckBox settingAccountMailBind,
      @NonNull Line_ComponentCheckBox settingAccountPhoneBind,
      @NonNull Line_ComponentCheckBox settingAccountWxBind) {
    this.rootView = rootView;
    this.cancelAccountId = cancelAccountId;
    this.groupTitleOtherPlatform = groupTitleOtherPlatform;
    this.publicTop = publicTop;
    this.settingAccountFbBind = settingAccountFbBind;
    this.settingAccountGpBind = settingAccountGpBind;
    this.settingAccountHuaweiBind = settingAccountHuaweiBind;
    this.settingAccountLineBind = settingAccountLineBind;
    this.settingAccountMailBind = settingAccountMailBind;
    this.settingAccountPhoneBind = settingAccountPhoneBind;
    this.settingAccountWxBind = settingAccountWxBind;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation: the result has no parent until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static SettingAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater returns the layout's own root. bind depends on that,
    // since its cast expects a ZYShadowLinearLayout, not the container.
    View root = inflater.inflate(R.layout.setting_account, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingAccountBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name reported if its view is missing.
    int id;
    String missingId;
    missingId: {
      // Lookups follow the constructor's parameter order, so the reported name is the earliest
      // missing view in that order. If both the fb and wx rows are absent, only
      // settingAccountFbBind is named.
      id = R.id.cancel_account_id;
      missingId = "cancelAccountId";
      Line_ComponentCheckBox cancelAccountId = rootView.findViewById(id);
      if (cancelAccountId == null) {
        break missingId;
      }

      id = R.id.group_title_other_platform;
      missingId = "groupTitleOtherPlatform";
      SettingGroupLinearLayout groupTitleOtherPlatform = rootView.findViewById(id);
      if (groupTitleOtherPlatform == null) {
        break missingId;
      }

      // SettingChmBinding and SettingLangguageBinding look up this same public_top ID. Because
      // findViewById searches only below the given root, each binding finds the title bar of its
      // own layout.
      id = R.id.public_top;
      missingId = "publicTop";
      ZYTitleBar publicTop = rootView.findViewById(id);
      if (publicTop == null) {
        break missingId;
      }

      id = R.id.setting_account_fb_bind;
      missingId = "settingAccountFbBind";
      Line_ComponentCheckBox settingAccountFbBind = rootView.findViewById(id);
      if (settingAccountFbBind == null) {
        break missingId;
      }

      id = R.id.setting_account_gp_bind;
      missingId = "settingAccountGpBind";
      Line_ComponentCheckBox settingAccountGpBind = rootView.findViewById(id);
      if (settingAccountGpBind == null) {
        break missingId;
      }

      id = R.id.setting_account_huawei_bind;
      missingId = "settingAccountHuaweiBind";
      Line_ComponentCheckBox settingAccountHuaweiBind = rootView.findViewById(id);
      if (settingAccountHuaweiBind == null) {
        break missingId;
      }

      id = R.id.setting_account_line_bind;
      missingId = "settingAccountLineBind";
      Line_ComponentCheckBox settingAccountLineBind = rootView.findViewById(id);
      if (settingAccountLineBind == null) {
        break missingId;
      }

      id = R.id.setting_account_mail_bind;
      missingId = "settingAccountMailBind";
      Line_ComponentCheckBox settingAccountMailBind = rootView.findViewById(id);
      if (settingAccountMailBind == null) {
        break missingId;
      }

      id = R.id.setting_account_phone_bind;
      missingId = "settingAccountPhoneBind";
      Line_ComponentCheckBox settingAccountPhoneBind = rootView.findViewById(id);
      if (settingAccountPhoneBind == null) {
        break missingId;
      }

      id = R.id.setting_account_wx_bind;
      missingId = "settingAccountWxBind";
      Line_ComponentCheckBox settingAccountWxBind = rootView.findViewById(id);
      if (settingAccountWxBind == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null. The root cast fails with
      // ClassCastException if the layout's top element is a different class.
      return new SettingAccountBinding((ZYShadowLinearLayout) rootView, cancelAccountId,
          groupTitleOtherPlatform, publicTop, settingAccountFbBind, settingAccountGpBind,
          settingAccountHuaweiBind, settingAccountLineBind, settingAccountMailBind,
          settingAccountPhoneBind, settingAccountWxBind);
    }
    // With only the mail row missing, the message reads "Missing required view with ID:
    // settingAccountMailBind". It carries the field name, not the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
