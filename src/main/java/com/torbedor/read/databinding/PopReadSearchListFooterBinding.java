/*
 * Wraps the pop_read_search_list_footer layout, exposing its loading text and progress bar as
 * typed fields. inflate inflates the layout and passes the root to bind, which resolves both
 * children and throws if either is absent.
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

public final class PopReadSearchListFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView defaultLoadingText;

  @NonNull
  public final ProgressBar defaultProgress;

  public PopReadSearchListFooterBinding(@NonNull LinearLayout root,
      @NonNull TextView defaultLoadingText, @NonNull ProgressBar defaultProgress) {
    this.root = root;
    this.defaultLoadingText = defaultLoadingText;
    this.defaultProgress = defaultProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopReadSearchListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, leaving layout params to whoever later adds the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadSearchListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean highLighter) {
    View root = inflater.inflate(R.layout.pop_read_search_list_footer, parent, false);
    // Adding to parent happens only for a true flag, and then parent must not be null.
    if (highLighter) {
      parent.addView(root);
    }
    return PopReadSearchListFooterBinding.bind(root);
  }

  @NonNull
  public static PopReadSearchListFooterBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The text view is checked before the progress bar, so when both are absent the message names
    // defaultLoadingText.
    missingId: {
      id = R.id.default_loading_text;
      TextView defaultLoadingText = rootView.findViewById(id);
      if (defaultLoadingText == null) {
        missingId = "defaultLoadingText";
        break missingId;
      }

      id = R.id.default_progress;
      ProgressBar defaultProgress = rootView.findViewById(id);
      if (defaultProgress == null) {
        missingId = "defaultProgress";
        break missingId;
      }

      // The root is cast, not looked up, so the footer layout's root must be a LinearLayout.
      return new PopReadSearchListFooterBinding((LinearLayout) rootView, defaultLoadingText,
          defaultProgress);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
