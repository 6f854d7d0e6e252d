/*
 * Holds typed references to the four child views of setting_seekbar_layout under a LinearLayout
 * root. Inflate builds the tree, can add it to a parent, and then delegates to bind. Bind finds
 * each child by id and fails with a NullPointerException that names the first one absent.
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

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public final class SettingSeekbarLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView settingSeekbarDetail;

  @NonNull
  public final LinearLayout settingSeekbarGroup;

  @NonNull
  public final Slider settingSeekbarSeek;

  @NonNull
  public final TextView settingSeekbarShow;

  public SettingSeekbarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView settingSeekbarDetail, @NonNull LinearLayout settingSeekbarGroup,
      @NonNull Slider settingSeekbarSeek, @NonNull TextView settingSeekbarShow) {
    this.rootView = rootView;
    this.settingSeekbarDetail = settingSeekbarDetail;
    this.settingSeekbarGroup = settingSeekbarGroup;
    this.settingSeekbarSeek = settingSeekbarSeek;
    this.settingSeekbarShow = settingSeekbarShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSeekbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSeekbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; with attachToParent true the parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.setting_seekbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSeekbarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    String missingId;
    // Lookups run in the order detail, group, seek, show; the first null one ends the block with
    // missingId still naming it, so a missing setting_seekbar_seek reports "settingSeekbarSeek".
    missingId: {
      missingId = "settingSeekbarDetail";
      TextView settingSeekbarDetail = rootView.findViewById(R.id.setting_seekbar_detail);
      if (settingSeekbarDetail == null) {
        break missingId;
      }

      missingId = "settingSeekbarGroup";
      LinearLayout settingSeekbarGroup = rootView.findViewById(R.id.setting_seekbar_group);
      if (settingSeekbarGroup == null) {
        break missingId;
      }

      missingId = "settingSeekbarSeek";
      Slider settingSeekbarSeek = rootView.findViewById(R.id.setting_seekbar_seek);
      if (settingSeekbarSeek == null) {
        break missingId;
      }

      missingId = "settingSeekbarShow";
      TextView settingSeekbarShow = rootView.findViewById(R.id.setting_seekbar_show);
      if (settingSeekbarShow == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all four children are found; a root of another
      // class throws ClassCastException here.
      return new SettingSeekbarLayoutBinding((LinearLayout) rootView, settingSeekbarDetail,
          settingSeekbarGroup, settingSeekbarSeek, settingSeekbarShow);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
