/*
 * Binds the views of the download_list_status_item_dialog_layout resource to typed fields. Either
 * inflate overload builds the view tree from that resource and passes its root to bind. bind finds
 * four child views by ID and hands them, with the root, to the constructor. A caller that already
 * holds an inflated tree can call bind directly. An instance only keeps references: every field
 * points into the one tree it was built from, so showing another item needs another inflate or
 * bind call.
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

public final class DownloadListStatusItemDialogLayoutBinding implements ViewBinding {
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

  public DownloadListStatusItemDialogLayoutBinding(@NonNull LinearLayout rootView,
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
  public static DownloadListStatusItemDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching; the root then gets no
    // layout params from a container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadListStatusItemDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, while a
    // non-null parent still supplies layout params; attaching is done on the next line instead.
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.download_list_status_item_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadListStatusItemDialogLayoutBinding bind(@NonNull View rootView) {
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

      return new DownloadListStatusItemDialogLayoutBinding((LinearLayout) rootView,
          downloadItemIcon, downloadItemName, downloadItemSize, downloadItemStatus);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
