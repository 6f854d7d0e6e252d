/*
 * Connects the download_list_status_item_layout1 resource to Java code. Both inflate overloads
 * create the tree and then defer to bind, which pulls out the icon, name, size and status views by
 * ID and stores them next to the root. All fields are final and set once in the constructor, so
 * each instance mirrors exactly one inflated tree. getRoot exposes the LinearLayout at the top of
 * that tree.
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

public final class DownloadListStatusItemLayout1Binding implements ViewBinding {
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

  public DownloadListStatusItemLayout1Binding(@NonNull LinearLayout rootView,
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
  public static DownloadListStatusItemLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no layout params for the root, so the root's
    // layout_ attributes in the resource take no effect until the view is given params by whatever
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadListStatusItemLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the inflated root itself, which bind needs; with
    // true it would return parent instead.
    View root = inflater.inflate(R.layout.download_list_status_item_layout1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadListStatusItemLayout1Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    String missingId;
    missingId: {
      missingId = "downloadItemIcon";
      // findViewById searches rootView and all its descendants, so each of the four views may sit
      // at any depth of the tree.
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

      // The root is cast to LinearLayout only after all four lookups succeed, so a missing child
      // is reported first; a root of another class then throws ClassCastException.
      return new DownloadListStatusItemLayout1Binding((LinearLayout) rootView, downloadItemIcon,
          downloadItemName, downloadItemSize, downloadItemStatus);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
