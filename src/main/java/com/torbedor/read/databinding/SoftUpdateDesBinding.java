/*
 * Binds the soft_update_des layout: a LinearLayout root with an ImageView, a ListView, a Button
 * and a TextView. inflate produces the tree and delegates to bind. bind resolves the four children
 * in order and either constructs the instance or throws a NullPointerException naming the first
 * missing view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SoftUpdateDesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final ListView listView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView titleVersion;

  public SoftUpdateDesBinding(@NonNull LinearLayout rootView, @NonNull ImageView dialogClose,
      @NonNull ListView listView, @NonNull Button submitButton, @NonNull TextView titleVersion) {
    this.root = rootView;
    this.dialogClose = dialogClose;
    this.listView = listView;
    this.submitButton = submitButton;
    this.titleVersion = titleVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SoftUpdateDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoftUpdateDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the inflated root, not the parent, reaches bind. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.soft_update_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoftUpdateDesBinding bind(@NonNull View rootView) {
    String missingId;
    // If the image and the list are found but soft_update_submit is not, the block exits at the
    // third check and the exception message ends in softUpdateSubmit.
    missingId: {
      // Reported names follow the resource IDs, not the field names: dialogClose is looked up as
      // dialog_public_top_bar_title_close and reported as dialogPublicTopBarTitleClose.
      missingId = "dialogPublicTopBarTitleClose";
      ImageView dialogClose = rootView.findViewById(R.id.dialog_public_top_bar_title_close);
      if (dialogClose == null) {
        break missingId;
      }

      missingId = "softUpdateListViewId";
      ListView listView = rootView.findViewById(R.id.soft_update_listViewId);
      if (listView == null) {
        break missingId;
      }

      missingId = "softUpdateSubmit";
      Button submitButton = rootView.findViewById(R.id.soft_update_submit);
      if (submitButton == null) {
        break missingId;
      }

      missingId = "softUpdateTitleVersion";
      TextView titleVersion = rootView.findViewById(R.id.soft_update_title_version);
      if (titleVersion == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout.
      return new SoftUpdateDesBinding((LinearLayout) rootView, dialogClose, listView, submitButton,
          titleVersion);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
