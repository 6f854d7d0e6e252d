/*
 * Binds book_view_audio_layout, a LinearLayout root with two TextViews, playButton and stopButton,
 * to final fields. inflate creates the tree and passes it to bind, which looks up both views and
 * either returns the binding or throws naming the first absent one.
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

import com.torbedor.read.R;

public final class BookViewAudioLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView playButton;

  @NonNull
  public final TextView stopButton;

  public BookViewAudioLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView playButton,
      @NonNull TextView stopButton) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.stopButton = stopButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookViewAudioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookViewAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the view is returned detached and the caller is responsible for
    // adding it to a hierarchy.
    View root = inflater.inflate(R.layout.book_view_audio_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookViewAudioLayoutBinding bind(@NonNull View rootView) {
    // The name of each required view is recorded before its lookup so a missing one can be reported.
    String missingId;
    missingId: {
      // If book_view_audio_play is absent the stop lookup never runs, so the error names
      // bookViewAudioPlay regardless of whether the stop view exists.
      missingId = "bookViewAudioPlay";
      TextView playButton = rootView.findViewById(R.id.book_view_audio_play);
      if (playButton == null) {
        break missingId;
      }

      missingId = "bookViewAudioStop";
      TextView stopButton = rootView.findViewById(R.id.book_view_audio_stop);
      if (stopButton == null) {
        break missingId;
      }

      // The root is cast after both lookups succeed, so a wrong root type throws
      // ClassCastException rather than the missing-view exception.
      return new BookViewAudioLayoutBinding((LinearLayout) rootView, playButton, stopButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
