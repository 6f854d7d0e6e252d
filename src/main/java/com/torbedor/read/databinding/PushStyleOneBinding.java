/*
 * Binds the icon, title, content and time views of a single push notification style layout to
 * final fields on a LinearLayout root. Both inflate overloads create the layout and pass it to
 * bind. bind resolves the four ids in a fixed order and either constructs the holder or throws a
 * NullPointerException naming the first view missing.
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

import com.torbedor.read.R;

public final class PushStyleOneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContentPush;

  @NonNull
  public final TextView tvTimePush;

  @NonNull
  public final TextView tvTitlePush;

  public PushStyleOneBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvContentPush, @NonNull TextView tvTimePush,
      @NonNull TextView tvTitlePush) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvContentPush = tvContentPush;
    this.tvTimePush = tvTimePush;
    this.tvTitlePush = tvTitlePush;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushStyleOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view detached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushStyleOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, and attaching happens below; attachToParent true
    // needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.push_style_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushStyleOneBinding bind(@NonNull View rootView) {
    // Each lookup first records the name of the view it needs, so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "ivIcon";
      // These ids are written in the same camel case as the field names, so each reported
      // missingId is the id itself.
      ImageView ivIcon = (ImageView) rootView.findViewById(R.id.ivIcon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "tvContentPush";
      TextView tvContentPush = (TextView) rootView.findViewById(R.id.tvContentPush);
      if (tvContentPush == null) {
        break missingId;
      }

      missingId = "tvTimePush";
      TextView tvTimePush = (TextView) rootView.findViewById(R.id.tvTimePush);
      if (tvTimePush == null) {
        break missingId;
      }

      missingId = "tvTitlePush";
      TextView tvTitlePush = (TextView) rootView.findViewById(R.id.tvTitlePush);
      if (tvTitlePush == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root; another root type gives ClassCastException after the
      // four views are found.
      return new PushStyleOneBinding((LinearLayout) rootView, ivIcon, tvContentPush, tvTimePush,
          tvTitlePush);
    }
    // Reached only through a break, so the message names the first view in the order icon,
    // content, time, title that was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
