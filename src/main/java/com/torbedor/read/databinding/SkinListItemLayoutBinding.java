/*
 * Binds the skin_list_item_layout resource, whose LinearLayout root holds a custom icon view, two
 * TextViews and a custom status text view. inflate creates the tree and passes it to bind. bind
 * finds the four children by ID in declaration order and returns an instance only when all of them
 * exist; otherwise it throws a NullPointerException carrying the first missing name.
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

import com.torbedor.iReader.fileDownload.UI.UIDownloadIconImageView;
import com.torbedor.iReader.fileDownload.UI.UIDownloadStatuTextView;
import com.torbedor.read.R;

public final class SkinListItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Typed as the custom UIDownloadIconImageView, so the view with ID download_item_icon must be of
   * that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final UIDownloadIconImageView downloadItemIcon;

  @NonNull
  public final TextView downloadItemName;

  @NonNull
  public final TextView downloadItemSize;

  @NonNull
  public final UIDownloadStatuTextView downloadItemStatus;

  public SkinListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull UIDownloadIconImageView downloadItemIcon, @NonNull TextView downloadItemName,
      @NonNull TextView downloadItemSize, @NonNull UIDownloadStatuTextView downloadItemStatus) {
    this.root = rootView;
    this.downloadItemIcon = downloadItemIcon;
    this.downloadItemName = downloadItemName;
    this.downloadItemSize = downloadItemSize;
    this.downloadItemStatus = downloadItemStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SkinListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkinListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the inflated root, not the parent, is what reaches
    // bind. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.skin_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkinListItemLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // For example, if download_item_icon and download_item_Name resolve but download_item_Size
    // does not, the block is left at the third check and the message ends in downloadItemSize. In
    // that case the status view is never looked up.
    missingId: {
      missingId = "downloadItemIcon";
      UIDownloadIconImageView downloadItemIcon = rootView.findViewById(R.id.download_item_icon);
      if (downloadItemIcon == null) {
        break missingId;
      }

      missingId = "downloadItemName";
      TextView downloadItemName = rootView.findViewById(R.id.download_item_Name);
      if (downloadItemName == null) {
        break missingId;
      }

      missingId = "downloadItemSize";
      TextView downloadItemSize = rootView.findViewById(R.id.download_item_Size);
      if (downloadItemSize == null) {
        break missingId;
      }

      missingId = "downloadItemStatus";
      UIDownloadStatuTextView downloadItemStatus = rootView.findViewById(R.id.download_item_Status);
      if (downloadItemStatus == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new SkinListItemLayoutBinding((LinearLayout) rootView, downloadItemIcon,
          downloadItemName, downloadItemSize, downloadItemStatus);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
