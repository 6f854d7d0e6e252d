/*
 * Wraps the plugin_list_apk_download_manager layout, whose root is a ZYShadowBottomLinearLayout
 * holding an ExpandableListView, a LinearLayout and a ZYTitleBar. inflate builds the view tree and
 * hands it to bind, which finds the three children and throws if any is absent. bind can also be
 * used alone on a view inflated elsewhere. getRoot returns the root passed to the constructor,
 * typed as the custom layout so callers need no cast.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowBottomLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class PluginListApkDownloadManagerBinding implements ViewBinding {
  @NonNull
  public final ZYShadowBottomLinearLayout rootView;

  @NonNull
  public final ExpandableListView apkList;

  @NonNull
  public final LinearLayout downloadTaskIsNone;

  @NonNull
  public final ZYTitleBar publicTitle;

  public PluginListApkDownloadManagerBinding(@NonNull ZYShadowBottomLinearLayout rootView,
      @NonNull ExpandableListView apkList, @NonNull LinearLayout downloadTaskIsNone,
      @NonNull ZYTitleBar publicTitle) {
    this.rootView = rootView;
    this.apkList = apkList;
    this.downloadTaskIsNone = downloadTaskIsNone;
    this.publicTitle = publicTitle;
  }

  @Override
  @NonNull
  public ZYShadowBottomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginListApkDownloadManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since the root is added to it with
   * addView after inflation.
   */
  @NonNull
  public static PluginListApkDownloadManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.plugin_list_apk_download_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluginListApkDownloadManagerBinding bind(@NonNull View rootView) {
    // Lookups run apkList, then downloadTaskIsNone, then publicTitle, and missingId records the
    // field name of the first one absent; for example, if only publicTitle is missing, the message
    // ends with "publicTitle".
    ExpandableListView apkList = (ExpandableListView) rootView.findViewById(R.id.apkList);
    String missingId;
    if (apkList != null) {
      LinearLayout downloadTaskIsNone =
          (LinearLayout) rootView.findViewById(R.id.download_task_is_none);
      if (downloadTaskIsNone != null) {
        ZYTitleBar publicTitle = (ZYTitleBar) rootView.findViewById(R.id.public_title);
        if (publicTitle != null) {
          return new PluginListApkDownloadManagerBinding((ZYShadowBottomLinearLayout) rootView,
              apkList, downloadTaskIsNone, publicTitle);
        }
        missingId = "publicTitle";
      } else {
        missingId = "downloadTaskIsNone";
      }
    } else {
      missingId = "apkList";
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
