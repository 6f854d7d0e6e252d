/*
 * Holds typed references to the seventeen child views of setting_system_abroad under a
 * LinearLayout root: four Line_SwitchButton rows, eight Line_SlideText rows, three
 * SettingGroupLinearLayout groups, a ZYTitleBar and an inner LinearLayout. Callers get a binding
 * from either inflate overload or from bind on an existing root. Every path ends in bind, which
 * finds each child by id in a fixed order and passes them to the constructor. If any view is
 * absent, bind throws a NullPointerException that names the first missing one, and no binding is
 * created.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class SettingSystemAbroadBinding implements ViewBinding {
  /**
   * Outer view returned by getRoot; it is a separate field from settingAbroadRootLayout, which is
   * a child found by id.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The four Line_SwitchButton fields are only found by id; bind neither reads nor sets any of
   * their state.
   */
  @NonNull
  public final Line_SwitchButton foundNight;

  /**
   * The three groups are looked up on their own; bind does not check which rows sit inside which
   * group.
   */
  @NonNull
  public final SettingGroupLinearLayout groupAbroadControlSetting;

  @NonNull
  public final SettingGroupLinearLayout groupAbroadOtherLayout;

  @NonNull
  public final SettingGroupLinearLayout groupAbroadSafeLayout;

  @NonNull
  public final ZYTitleBar publicTitle;

  @NonNull
  public final Line_SlideText settingAbroadAccount;

  @NonNull
  public final Line_SwitchButton settingAbroadAppLock;

  @NonNull
  public final Line_SlideText settingAbroadCheckUpdate;

  @NonNull
  public final Line_SlideText settingAbroadLanguage;

  @NonNull
  public final Line_SlideText settingAbroadResetPassword;

  /**
   * A LinearLayout found inside the root, not the root itself; code that needs the top view should
   * use rootView or getRoot.
   */
  @NonNull
  public final LinearLayout settingAbroadRootLayout;

  @NonNull
  public final Line_SlideText settingAbroadShowAbout;

  @NonNull
  public final Line_SwitchButton settingAutoNightMode;

  @NonNull
  public final Line_SlideText settingIreaderLab;

  @NonNull
  public final Line_SlideText settingPushSetting;

  @NonNull
  public final Line_SwitchButton settingShowReadProgress;

  @NonNull
  public final Line_SlideText settingSubscribeEntrance;

  /**
   * Parameters follow the field and lookup order; because many of them share a type, swapping two
   * Line_SlideText arguments would still compile but would give fields the wrong views.
   */
  public SettingSystemAbroadBinding(@NonNull LinearLayout rootView,
      @NonNull Line_SwitchButton foundNight,
      @NonNull SettingGroupLinearLayout groupAbroadControlSetting,
      @NonNull SettingGroupLinearLayout groupAbroadOtherLayout,
      @NonNull SettingGroupLinearLayout groupAbroadSafeLayout, @NonNull ZYTitleBar publicTitle,
      @NonNull Line_SlideText settingAbroadAccount,
      @NonNull Line_SwitchButton settingAbroadAppLock,
      @NonNull Line_SlideText settingAbroadCheckUpdate,
      @NonNull Line_SlideText settingAbroadLanguage,
      @NonNull Line_SlideText settingAbroadResetPassword,
      @NonNull LinearLayout settingAbroadRootLayout, @NonNull Line_SlideText settingAbroadShowAbout,
      @NonNull Line_SwitchButton settingAutoNightMode, @NonNull Line_SlideText settingIreaderLab,
      @NonNull Line_SlideText settingPushSetting,
      @NonNull Line_SwitchButton settingShowReadProgress,
      @NonNull Line_SlideText settingSubscribeEntrance) {
    this.rootView = rootView;
    this.foundNight = foundNight;
    this.groupAbroadControlSetting = groupAbroadControlSetting;
    this.groupAbroadOtherLayout = groupAbroadOtherLayout;
    this.groupAbroadSafeLayout = groupAbroadSafeLayout;
    this.publicTitle = publicTitle;
    this.settingAbroadAccount = settingAbroadAccount;
    this.settingAbroadAppLock = settingAbroadAppLock;
    this.settingAbroadCheckUpdate = settingAbroadCheckUpdate;
    this.settingAbroadLanguage = settingAbroadLanguage;
    this.settingAbroadResetPassword = settingAbroadResetPassword;
    this.settingAbroadRootLayout = settingAbroadRootLayout;
    this.settingAbroadShowAbout = settingAbroadShowAbout;
    this.settingAutoNightMode = settingAutoNightMode;
    this.settingIreaderLab = settingIreaderLab;
    this.settingPushSetting = settingPushSetting;
    this.settingShowReadProgress = settingShowReadProgress;
    this.settingSubscribeEntrance = settingSubscribeEntrance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind received, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static SettingSystemAbroadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and its XML layout attributes get
    // no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSystemAbroadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater; the parent, if given, only supplies LayoutParams
    // for the root.
    View root = inflater.inflate(R.layout.setting_system_abroad, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because parent.addView is called
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the attached and the detached root go through the same lookups.
    return bind(root);
  }

  @NonNull
  public static SettingSystemAbroadBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    String missingId;
    // All seventeen lookups must succeed for the return at the end of this block to run; any null
    // breaks straight to the throw.
    missingId: {
      // Checked first, so when several views are absent only the earliest in this order is
      // reported.
      missingId = "foundNight";
      Line_SwitchButton foundNight = rootView.findViewById(R.id.found_night);
      if (foundNight == null) {
        break missingId;
      }

      missingId = "groupAbroadControlSetting";
      SettingGroupLinearLayout groupAbroadControlSetting = rootView.findViewById(R.id.group_abroad_control_setting);
      if (groupAbroadControlSetting == null) {
        break missingId;
      }

      missingId = "groupAbroadOtherLayout";
      SettingGroupLinearLayout groupAbroadOtherLayout = rootView.findViewById(R.id.group_abroad_other_layout);
      if (groupAbroadOtherLayout == null) {
        break missingId;
      }

      missingId = "groupAbroadSafeLayout";
      SettingGroupLinearLayout groupAbroadSafeLayout = rootView.findViewById(R.id.group_abroad_safe_layout);
      if (groupAbroadSafeLayout == null) {
        break missingId;
      }

      missingId = "publicTitle";
      ZYTitleBar publicTitle = rootView.findViewById(R.id.public_title);
      if (publicTitle == null) {
        break missingId;
      }

      missingId = "settingAbroadAccount";
      Line_SlideText settingAbroadAccount = rootView.findViewById(R.id.setting_abroad_account);
      if (settingAbroadAccount == null) {
        break missingId;
      }

      missingId = "settingAbroadAppLock";
      Line_SwitchButton settingAbroadAppLock = rootView.findViewById(R.id.setting_abroad_app_lock);
      if (settingAbroadAppLock == null) {
        break missingId;
      }

      missingId = "settingAbroadCheckUpdate";
      Line_SlideText settingAbroadCheckUpdate = rootView.findViewById(R.id.setting_abroad_check_update);
      if (settingAbroadCheckUpdate == null) {
        break missingId;
      }

      missingId = "settingAbroadLanguage";
      Line_SlideText settingAbroadLanguage = rootView.findViewById(R.id.setting_abroad_language);
      if (settingAbroadLanguage == null) {
        break missingId;
      }

      missingId = "settingAbroadResetPassword";
      Line_SlideText settingAbroadResetPassword = rootView.findViewById(R.id.setting_abroad_reset_password);
      if (settingAbroadResetPassword == null) {
        break missingId;
      }

      missingId = "settingAbroadRootLayout";
      // Like every child here, it is found with findViewById on the root, which also matches the
      // root itself if the root carries this id.
      LinearLayout settingAbroadRootLayout = rootView.findViewById(R.id.setting_abroad_root_layout);
      if (settingAbroadRootLayout == null) {
        break missingId;
      }

      missingId = "settingAbroadShowAbout";
      Line_SlideText settingAbroadShowAbout = rootView.findViewById(R.id.setting_abroad_show_about);
      if (settingAbroadShowAbout == null) {
        break missingId;
      }

      missingId = "settingAutoNightMode";
      Line_SwitchButton settingAutoNightMode = rootView.findViewById(R.id.setting_auto_night_mode);
      if (settingAutoNightMode == null) {
        break missingId;
      }

      missingId = "settingIreaderLab";
      Line_SlideText settingIreaderLab = rootView.findViewById(R.id.setting_ireader_lab);
      if (settingIreaderLab == null) {
        break missingId;
      }

      missingId = "settingPushSetting";
      Line_SlideText settingPushSetting = rootView.findViewById(R.id.setting_push_setting);
      if (settingPushSetting == null) {
        break missingId;
      }

      missingId = "settingShowReadProgress";
      Line_SwitchButton settingShowReadProgress = rootView.findViewById(R.id.setting_show_read_progress);
      if (settingShowReadProgress == null) {
        break missingId;
      }

      missingId = "settingSubscribeEntrance";
      Line_SlideText settingSubscribeEntrance = rootView.findViewById(R.id.setting_subscribe_entrance);
      if (settingSubscribeEntrance == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing view is reported ahead of a
      // wrong root class, which would throw ClassCastException.
      return new SettingSystemAbroadBinding((LinearLayout) rootView, foundNight,
          groupAbroadControlSetting, groupAbroadOtherLayout, groupAbroadSafeLayout, publicTitle,
          settingAbroadAccount, settingAbroadAppLock, settingAbroadCheckUpdate, settingAbroadLanguage,
          settingAbroadResetPassword, settingAbroadRootLayout, settingAbroadShowAbout,
          settingAutoNightMode, settingIreaderLab, settingPushSetting, settingShowReadProgress,
          settingSubscribeEntrance);
    }
    // Example: if every view up to setting_ireader_lab exists but setting_push_setting does not,
    // missingId was last set to "settingPushSetting" and the message ends with it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
