/*
 * Ties the download_list_status_item_layout resource to a binding object with the same four fields
 * as the other download status bindings. inflate turns the resource into views, optionally adds
 * the root to a parent, and calls bind. bind either returns a fully filled binding or throws, so
 * no field is ever left null. Code that fills a list row reads the icon, name, size and status
 * views through these fields instead of searching the tree again.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.fileDownload.UI.UIDownloadStatuTextView;
import com.torbedor.read.R;

public final class DownloadListStatusItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView downloadItemIcon;

  @NonNull
  public final TextView downloadItemName;

  @NonNull
  public final TextView downloadItemSize;

  @NonNull
  public final UIDownloadStatuTextView downloadItemStatus;

  public DownloadListStatusItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView downloadItemIcon, @NonNull TextView downloadItemName,
      @NonNull TextView downloadItemSize, @NonNull UIDownloadStatuTextView downloadItemStatus) {
    this.rootView = rootView;
    this.downloadItemIcon = downloadItemIcon;
    this.downloadItemName = downloadItemName;
    this.downloadItemSize = downloadItemSize;
    this.downloadItemStatus = downloadItemStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadListStatusItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadListStatusItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand keeps root equal to the layout's own top view, which
    // bind casts to LinearLayout; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.download_list_status_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if only download_item_Size is absent, the icon and name lookups pass, missingId
   * becomes "downloadItemSize", the break skips the return, and the exception message ends in
   * downloadItemSize.
   */
  @NonNull
  public static DownloadListStatusItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    String missingId;
    missingId: {
      missingId = "downloadItemIcon";
      ImageView downloadItemIcon = (ImageView) rootView.findViewById(R.id.download_item_Icon);
      if (downloadItemIcon == null) {
        break missingId;
      }

      missingId = "downloadItemName";
      TextView downloadItemName = (TextView) rootView.findViewById(R.id.download_item_Name);
      if (downloadItemName == null) {
        break missingId;
      }

      missingId = "downloadItemSize";
      TextView downloadItemSize = (TextView) rootView.findViewById(R.id.download_item_Size);
      if (downloadItemSize == null) {
        break missingId;
      }

      missingId = "downloadItemStatus";
      UIDownloadStatuTextView downloadItemStatus =
          (UIDownloadStatuTextView) rootView.findViewById(R.id.download_item_Status);
      if (downloadItemStatus == null) {
        break missingId;
      }

      return new DownloadListStatusItemLayoutBinding((LinearLayout) rootView, downloadItemIcon,
          downloadItemName, downloadItemSize, downloadItemStatus);
    }
    // Reached only through a break, so missingId always holds a field name here; the message names
    // the Java field, not the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
