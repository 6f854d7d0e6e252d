/*
 * Wraps the plugin_download_apk_list_group layout, a LinearLayout root with one TextView that bind
 * finds once and keeps in a final field. The single-argument inflate passes a null parent and no
 * attaching to the full overload, which inflates the layout and then calls bind.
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

import com.torbedor.read.R;

public final class PluginDownloadApkListGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView apkDownloadTv;

  public PluginDownloadApkListGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView apkDownloadTv) {
    this.rootView = rootView;
    this.apkDownloadTv = apkDownloadTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginDownloadApkListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PluginDownloadApkListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with attachToRoot false lets the root get layout params from parent
    // without being added to it; the add happens below only when asked for.
    View root = inflater.inflate(R.layout.plugin_download_apk_list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluginDownloadApkListGroupBinding bind(@NonNull View rootView) {
    TextView apkDownloadTv = (TextView) rootView.findViewById(R.id.apk_download_tv);
    if (apkDownloadTv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("apkDownloadTv"));
    }
    // The cast assumes the layout's root is a LinearLayout; any other root type throws
    // ClassCastException.
    return new PluginDownloadApkListGroupBinding((LinearLayout) rootView, apkDownloadTv);
  }
}
