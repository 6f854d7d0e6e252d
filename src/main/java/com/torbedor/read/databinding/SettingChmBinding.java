/*
 * Exposes the views of the setting_chm screen under a ZYShadowLinearLayout root: a title bar, two
 * SettingGroupLinearLayout sections, three Line_SlideText rows and two Line_SwitchButton rows.
 * inflate produces the tree and bind resolves all eight children in one pass. A missing child
 * aborts with the name of the first absent field, so no partially filled binding escapes.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class SettingChmBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final SettingGroupLinearLayout groupTitleIdOther;

  @NonNull
  public final SettingGroupLinearLayout groupTitleIdProtectEyes;

  @NonNull
  public final ZYTitleBar publicTop;

  @NonNull
  public final Line_SlideText settingLightId;

  @NonNull
  public final Line_SlideText settingProtectEyesId;

  @NonNull
  public final Line_SwitchButton settingReadShowImmersiveId;

  @NonNull
  public final Line_SwitchButton settingReadShowStateId;

  @NonNull
  public final Line_SlideText settingSleepId;

  /**
   * Parameters arrive in the same order bind looks the views up. Any reordering has to be mirrored
   * at the call inside bind.
   */
  public SettingChmBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull SettingGroupLinearLayout groupTitleIdOther,
      @NonNull SettingGroupLinearLayout groupTitleIdProtectEyes, @NonNull ZYTitleBar publicTop,
      @NonNull Line_SlideText settingLightId, @NonNull Line_SlideText settingProtectEyesId,
      @NonNull Line_SwitchButton settingReadShowImmersiveId,
      @NonNull Line_SwitchButton settingReadShowStateId, @NonNull Line_SlideText settingSleepId) {
    this.rootView = rootView;
    this.groupTitleIdOther = groupTitleIdOther;
    this.groupTitleIdProtectEyes = groupTitleIdProtectEyes;
    this.publicTop = publicTop;
    this.settingLightId = settingLightId;
    this.settingProtectEyesId = settingProtectEyesId;
    this.settingReadShowImmersiveId = settingReadShowImmersiveId;
    this.settingReadShowStateId = settingReadShowStateId;
    this.settingSleepId = settingSleepId;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingChmBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree; the caller decides where getRoot() is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingChmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters here. Adding the root to it is done
    // separately, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.setting_chm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingChmBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name reported if its view is missing.
    int id;
    String missingId;
    missingId: {
      // The two group sections are checked first, then the title bar, then the rows. If a section
      // and a row are both absent, the section's name is the one reported.
      id = R.id.group_title_id_other;
      missingId = "groupTitleIdOther";
      SettingGroupLinearLayout groupTitleIdOther = rootView.findViewById(id);
      if (groupTitleIdOther == null) {
        break missingId;
      }

      id = R.id.group_title_id_protect_eyes;
      missingId = "groupTitleIdProtectEyes";
      SettingGroupLinearLayout groupTitleIdProtectEyes = rootView.findViewById(id);
      if (groupTitleIdProtectEyes == null) {
        break missingId;
      }

      // public_top is shared with the other settings bindings in this package. Every search is
      // limited to the subtree under the rootView passed in.
      id = R.id.public_top;
      missingId = "publicTop";
      ZYTitleBar publicTop = rootView.findViewById(id);
      if (publicTop == null) {
        break missingId;
      }

      // A view with this ID must be a Line_SlideText. A view of another class under the same ID
      // throws ClassCastException rather than reaching the break.
      id = R.id.setting_light_id;
      missingId = "settingLightId";
      Line_SlideText settingLightId = rootView.findViewById(id);
      if (settingLightId == null) {
        break missingId;
      }

      id = R.id.setting_protect_eyes_id;
      missingId = "settingProtectEyesId";
      Line_SlideText settingProtectEyesId = rootView.findViewById(id);
      if (settingProtectEyesId == null) {
        break missingId;
      }

      id = R.id.setting_read_show_immersive_id;
      missingId = "settingReadShowImmersiveId";
      // The two switch rows are resolved one after the other. Finding the immersive row does not
      // make the state row optional.
      Line_SwitchButton settingReadShowImmersiveId = rootView.findViewById(id);
      if (settingReadShowImmersiveId == null) {
        break missingId;
      }

      id = R.id.setting_read_show_state_id;
      missingId = "settingReadShowStateId";
      Line_SwitchButton settingReadShowStateId = rootView.findViewById(id);
      if (settingReadShowStateId == null) {
        break missingId;
      }

      id = R.id.setting_sleep_id;
      missingId = "settingSleepId";
      Line_SlideText settingSleepId = rootView.findViewById(id);
      if (settingSleepId == null) {
        break missingId;
      }

      // All eight children are present at this point; the root must be a ZYShadowLinearLayout for
      // the cast to pass.
      return new SettingChmBinding((ZYShadowLinearLayout) rootView, groupTitleIdOther,
          groupTitleIdProtectEyes, publicTop, settingLightId, settingProtectEyesId,
          settingReadShowImmersiveId, settingReadShowStateId, settingSleepId);
    }
    // For a tree that lacks only the sleep row, missingId is "settingSleepId", because that
    // assignment is the last one made before the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
