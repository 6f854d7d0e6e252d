/*
 * Holds typed references to the views of the setting_protect_eyes_layout resource, whose root must
 * be a ThemeLinearLayout. Callers either inflate the layout through one of the two inflate
 * overloads or pass an already inflated root to bind. Both paths end in bind, which looks up every
 * child view by id and hands them all to the constructor. Each reference is final and set once, so
 * a binding stays tied to the one view tree it was built from. Binding fails fast: the first
 * absent view stops it with a NullPointerException that names that view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.View.box.Setting_Seekbar;
import com.torbedor.iReader.ui.extension.view.GroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ThemeLinearLayout;
import com.torbedor.read.R;

public final class SettingProtectEyesLayoutBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind casts the passed view to this type, so a root of
   * any other class throws ClassCastException.
   */
  @NonNull
  public final ThemeLinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final GroupLinearLayout groupTitleIdProtectEyes;

  @NonNull
  public final AppCompatTextView settingDefault;

  /**
   * The three Setting_Seekbar fields share one type and differ only in the id each was found by,
   * so each id must stay unique in the layout or two fields could end up holding the same view.
   */
  @NonNull
  public final Setting_Seekbar settingProtectEyesAlpha;

  @NonNull
  public final Setting_Seekbar settingProtectEyesColor;

  @NonNull
  public final LinearLayout settingProtectEyesIntroductionLine;

  @NonNull
  public final Setting_Seekbar settingProtectEyesScreenBrightness;

  @NonNull
  public final Line_SwitchButton settingProtectEyesSwitch;

  @NonNull
  public final LinearLayout settingProtectEyesSwitchRootview;

  @NonNull
  public final ScrollView svRoot;

  public SettingProtectEyesLayoutBinding(@NonNull ThemeLinearLayout rootView,
      @NonNull AppCompatTextView cancel, @NonNull GroupLinearLayout groupTitleIdProtectEyes,
      @NonNull AppCompatTextView settingDefault, @NonNull Setting_Seekbar settingProtectEyesAlpha,
      @NonNull Setting_Seekbar settingProtectEyesColor,
      @NonNull LinearLayout settingProtectEyesIntroductionLine,
      @NonNull Setting_Seekbar settingProtectEyesScreenBrightness,
      @NonNull Line_SwitchButton settingProtectEyesSwitch,
      @NonNull LinearLayout settingProtectEyesSwitchRootview, @NonNull ScrollView svRoot) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.groupTitleIdProtectEyes = groupTitleIdProtectEyes;
    this.settingDefault = settingDefault;
    this.settingProtectEyesAlpha = settingProtectEyesAlpha;
    this.settingProtectEyesColor = settingProtectEyesColor;
    this.settingProtectEyesIntroductionLine = settingProtectEyesIntroductionLine;
    this.settingProtectEyesScreenBrightness = settingProtectEyesScreenBrightness;
    this.settingProtectEyesSwitch = settingProtectEyesSwitch;
    this.settingProtectEyesSwitchRootview = settingProtectEyesSwitchRootview;
    this.svRoot = svRoot;
  }

  @Override
  @NonNull
  public ThemeLinearLayout getRoot() {
    // Returns the same view that was passed to bind, already narrowed to ThemeLinearLayout so
    // callers need no cast.
    return rootView;
  }

  @NonNull
  public static SettingProtectEyesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent LayoutParams from its XML attributes and comes
    // back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingProtectEyesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only lets its LayoutParams be built from the
    // root's XML attributes, and attaching is done separately below.
    View root = inflater.inflate(R.layout.setting_protect_eyes_layout, parent, false);
    // attachToParent true with a null parent reaches parent.addView and throws
    // NullPointerException, so that combination needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same lookup runs whether or not the root was just added to the parent.
    return bind(root);
  }

  @NonNull
  public static SettingProtectEyesLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    String missingId;
    // Any null lookup breaks out of this labeled block to the throw below; the return inside it
    // runs only when all ten views are found.
    missingId: {
      missingId = "cancel";
      AppCompatTextView cancel = rootView.findViewById(R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      missingId = "groupTitleIdProtectEyes";
      GroupLinearLayout groupTitleIdProtectEyes = rootView.findViewById(R.id.group_title_id_protect_eyes);
      if (groupTitleIdProtectEyes == null) {
        break missingId;
      }

      missingId = "settingDefault";
      AppCompatTextView settingDefault = rootView.findViewById(R.id.setting_default);
      if (settingDefault == null) {
        break missingId;
      }

      missingId = "settingProtectEyesAlpha";
      Setting_Seekbar settingProtectEyesAlpha = rootView.findViewById(R.id.setting_protect_eyes_alpha);
      if (settingProtectEyesAlpha == null) {
        break missingId;
      }

      missingId = "settingProtectEyesColor";
      Setting_Seekbar settingProtectEyesColor = rootView.findViewById(R.id.setting_protect_eyes_color);
      if (settingProtectEyesColor == null) {
        break missingId;
      }

      missingId = "settingProtectEyesIntroductionLine";
      LinearLayout settingProtectEyesIntroductionLine = rootView.findViewById(R.id.setting_protect_eyes_introduction_line);
      if (settingProtectEyesIntroductionLine == null) {
        break missingId;
      }

      missingId = "settingProtectEyesScreenBrightness";
      Setting_Seekbar settingProtectEyesScreenBrightness = rootView.findViewById(R.id.setting_protect_eyes_screenBrightness);
      if (settingProtectEyesScreenBrightness == null) {
        break missingId;
      }

      missingId = "settingProtectEyesSwitch";
      Line_SwitchButton settingProtectEyesSwitch = rootView.findViewById(R.id.setting_protect_eyes_switch);
      if (settingProtectEyesSwitch == null) {
        break missingId;
      }

      missingId = "settingProtectEyesSwitchRootview";
      LinearLayout settingProtectEyesSwitchRootview = rootView.findViewById(R.id.setting_protect_eyes_switch_rootview);
      if (settingProtectEyesSwitchRootview == null) {
        break missingId;
      }

      missingId = "svRoot";
      ScrollView svRoot = rootView.findViewById(R.id.sv_root);
      if (svRoot == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a missing child is reported before a wrong root type
      // would be.
      return new SettingProtectEyesLayoutBinding((ThemeLinearLayout) rootView, cancel,
          groupTitleIdProtectEyes, settingDefault, settingProtectEyesAlpha, settingProtectEyesColor,
          settingProtectEyesIntroductionLine, settingProtectEyesScreenBrightness,
          settingProtectEyesSwitch, settingProtectEyesSwitchRootview, svRoot);
    }
    // Example: if cancel and the group are found but setting_default is absent, missingId still
    // holds "settingDefault" from the last assignment, and the message ends with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
