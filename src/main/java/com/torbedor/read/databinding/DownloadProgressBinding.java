/*
 * Binds the download_progress resource, which holds a ProgressBar and a TextView under a
 * LinearLayout root. inflate creates the tree and passes its root to bind; bind looks both
 * children up by ID and fails with NullPointerException naming the first one absent. The returned
 * object just holds those references for the caller to update.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DownloadProgressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbAppDownload;

  @NonNull
  public final TextView progressValueId;

  public DownloadProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbAppDownload, @NonNull TextView progressValueId) {
    this.rootView = rootView;
    this.pbAppDownload = pbAppDownload;
    this.progressValueId = progressValueId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own top view; attaching when
    // attachToParent is true needs a non-null parent.
    View root = inflater.inflate(R.layout.download_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadProgressBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    String missingId;
    missingId: {
      missingId = "pbAppDownload";
      // A widget of another class under pb_app_download makes this cast throw ClassCastException,
      // not the named NullPointerException below.
      ProgressBar pbAppDownload = (ProgressBar) rootView.findViewById(R.id.pb_app_download);
      if (pbAppDownload == null) {
        break missingId;
      }

      missingId = "progressValueId";
      TextView progressValueId = (TextView) rootView.findViewById(R.id.progress_value_id);
      if (progressValueId == null) {
        break missingId;
      }

      // Only these two children are required; other views in the layout are neither looked up nor
      // checked.
      return new DownloadProgressBinding((LinearLayout) rootView, pbAppDownload, progressValueId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
