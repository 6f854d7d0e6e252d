/*
 * Binds the window_read_setting_auto tree: a LinearLayout root with two checkboxes, the two
 * LinearLayouts whose ids pair with them, and a text view, each held as a final field. The inflate
 * overloads build the tree and route the root through bind. bind resolves the five ids in order
 * and creates the binding only when all are found, so no field is ever null. The first missing
 * view raises a NullPointerException that names it by its resource id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class WindowReadSettingAutoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatCheckBox screenCheck;

  @NonNull
  public final LinearLayout screenCheckContent;

  @NonNull
  public final TextView readMode;

  @NonNull
  public final AppCompatCheckBox screenMode;

  @NonNull
  public final LinearLayout screenModeContent;

  public WindowReadSettingAutoBinding(@NonNull LinearLayout root,
      @NonNull AppCompatCheckBox screenCheck, @NonNull LinearLayout screenCheckContent,
      @NonNull TextView readMode, @NonNull AppCompatCheckBox screenMode,
      @NonNull LinearLayout screenModeContent) {
    this.root = root;
    this.screenCheck = screenCheck;
    this.screenCheckContent = screenCheckContent;
    this.readMode = readMode;
    this.screenMode = screenMode;
    this.screenModeContent = screenModeContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WindowReadSettingAutoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes, so the caller must
    // supply LayoutParams when adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowReadSettingAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here, and addView below does the attaching. A
    // true flag with a null parent fails at that call.
    View root = inflater.inflate(R.layout.window_read_setting_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowReadSettingAutoBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view turns out to be missing.
    int id;
    String missingId;
    // Lookups stop at the first null. If both screen-check views resolve but
    // window_read_setting_read_mode does not, the message ends in windowReadSettingReadMode and
    // the screen-mode ids are never searched.
    missingId: {
      id = R.id.window_read_setting_auto_screen_check;
      // The reported names carry the full resource id, such as windowReadSettingAutoScreenCheck,
      // not the shorter field names like screenCheck.
      missingId = "windowReadSettingAutoScreenCheck";
      AppCompatCheckBox screenCheck = rootView.findViewById(id);
      if (screenCheck == null) {
        break missingId;
      }

      id = R.id.window_read_setting_auto_screen_check_content;
      missingId = "windowReadSettingAutoScreenCheckContent";
      LinearLayout screenCheckContent = rootView.findViewById(id);
      if (screenCheckContent == null) {
        break missingId;
      }

      id = R.id.window_read_setting_read_mode;
      missingId = "windowReadSettingReadMode";
      TextView readMode = rootView.findViewById(id);
      if (readMode == null) {
        break missingId;
      }

      id = R.id.window_read_setting_screen_mode;
      missingId = "windowReadSettingScreenMode";
      AppCompatCheckBox screenMode = rootView.findViewById(id);
      if (screenMode == null) {
        break missingId;
      }

      id = R.id.window_read_setting_screen_mode_content;
      missingId = "windowReadSettingScreenModeContent";
      LinearLayout screenModeContent = rootView.findViewById(id);
      if (screenModeContent == null) {
        break missingId;
      }

      // The root is cast without a check, so it must be a LinearLayout or ClassCastException is
      // thrown.
      return new WindowReadSettingAutoBinding((LinearLayout) rootView, screenCheck,
          screenCheckContent, readMode, screenMode, screenModeContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
