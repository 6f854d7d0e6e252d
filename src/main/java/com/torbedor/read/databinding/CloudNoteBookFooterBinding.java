/*
 * Wraps the views of the R.layout.cloud_note_book_footer layout in typed fields: a LinearLayout
 * root, two loading texts, a progress bar and two LinearLayout sections. Both inflate overloads
 * create the view tree and pass it to bind. bind looks up each child by ID and either returns a
 * filled binding or throws, so callers get every reference or none.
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

public final class CloudNoteBookFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView defaultLoadingText;

  @NonNull
  public final TextView defaultLoadingText2;

  @NonNull
  public final ProgressBar defaultProgress;

  @NonNull
  public final LinearLayout loadMore;

  @NonNull
  public final LinearLayout reConnection;

  public CloudNoteBookFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView defaultLoadingText, @NonNull TextView defaultLoadingText2,
      @NonNull ProgressBar defaultProgress, @NonNull LinearLayout loadMore,
      @NonNull LinearLayout reConnection) {
    this.rootView = rootView;
    this.defaultLoadingText = defaultLoadingText;
    this.defaultLoadingText2 = defaultLoadingText2;
    this.defaultProgress = defaultProgress;
    this.loadMore = loadMore;
    this.reConnection = reConnection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudNoteBookFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudNoteBookFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root's layout params for
    // that parent while leaving it unattached. When attachToParent is true, the addView below does
    // the attaching, and parent must then be non-null.
    View root = inflater.inflate(R.layout.cloud_note_book_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudNoteBookFooterBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each step sets id and missingId before the lookup, so a break leaves missingId naming the
    // first view not found. For example, if default_progress is absent, both text lookups succeed
    // and the message ends in "defaultProgress".
    missingId: {
      id = R.id.default_loading_text;
      missingId = "defaultLoadingText";
      TextView defaultLoadingText = rootView.findViewById(id);
      if (defaultLoadingText == null) {
        break missingId;
      }

      id = R.id.default_loading_text_2;
      missingId = "defaultLoadingText2";
      TextView defaultLoadingText2 = rootView.findViewById(id);
      if (defaultLoadingText2 == null) {
        break missingId;
      }

      id = R.id.default_progress;
      missingId = "defaultProgress";
      ProgressBar defaultProgress = rootView.findViewById(id);
      if (defaultProgress == null) {
        break missingId;
      }

      id = R.id.loadMore;
      missingId = "loadMore";
      LinearLayout loadMore = rootView.findViewById(id);
      if (loadMore == null) {
        break missingId;
      }

      id = R.id.reConnection;
      missingId = "reConnection";
      LinearLayout reConnection = rootView.findViewById(id);
      if (reConnection == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new CloudNoteBookFooterBinding((LinearLayout) rootView, defaultLoadingText,
          defaultLoadingText2, defaultProgress, loadMore, reConnection);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
