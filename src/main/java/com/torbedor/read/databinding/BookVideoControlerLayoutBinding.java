/*
 * Binds book_video_controler_layout, a LinearLayout root with two ImageViews, two TextViews, a
 * SeekBar and a nested LinearLayout. bind resolves the six children in order and builds the
 * binding; inflate only creates the tree first. The names in missingId come from the layout IDs,
 * not from the field names, so an error about bookVideoControlerSeekbar refers to the seekBar
 * field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookVideoControlerLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView durationTime;

  @NonNull
  public final ImageView fullButton;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final TextView playedTime;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final LinearLayout seekLayout;

  public BookVideoControlerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView durationTime, @NonNull ImageView fullButton, @NonNull ImageView playButton,
      @NonNull TextView playedTime, @NonNull SeekBar seekBar, @NonNull LinearLayout seekLayout) {
    this.rootView = rootView;
    this.durationTime = durationTime;
    this.fullButton = fullButton;
    this.playButton = playButton;
    this.playedTime = playedTime;
    this.seekBar = seekBar;
    this.seekLayout = seekLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookVideoControlerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookVideoControlerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; when attachToParent is true the caller must
    // supply it, since addView is called on it directly.
    View root = inflater.inflate(R.layout.book_video_controler_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookVideoControlerLayoutBinding bind(@NonNull View rootView) {
    // The name of each required view is recorded before its lookup so a missing one can be reported.
    String missingId;
    missingId: {
      // missingId holds the ID-based name, so a missing book_video_controler_duration_time yields
      // "Missing required view with ID: bookVideoControlerDurationTime" even though the field is
      // durationTime.
      missingId = "bookVideoControlerDurationTime";
      TextView durationTime = rootView.findViewById(R.id.book_video_controler_duration_time);
      if (durationTime == null) {
        break missingId;
      }

      missingId = "bookVideoControlerFull";
      ImageView fullButton = rootView.findViewById(R.id.book_video_controler_full);
      if (fullButton == null) {
        break missingId;
      }

      missingId = "bookVideoControlerPlay";
      ImageView playButton = rootView.findViewById(R.id.book_video_controler_play);
      if (playButton == null) {
        break missingId;
      }

      missingId = "bookVideoControlerPlayedTime";
      TextView playedTime = rootView.findViewById(R.id.book_video_controler_played_time);
      if (playedTime == null) {
        break missingId;
      }

      missingId = "bookVideoControlerSeekbar";
      SeekBar seekBar = rootView.findViewById(R.id.book_video_controler_seekbar);
      if (seekBar == null) {
        break missingId;
      }

      // seekLayout is the last lookup; a failure here means the first five children were all
      // found.
      missingId = "bookVideoSeekLayout";
      LinearLayout seekLayout = rootView.findViewById(R.id.book_video_seek_layout);
      if (seekLayout == null) {
        break missingId;
      }

      // Constructor arguments follow the lookup order; the root cast fails with ClassCastException
      // if bind was handed a view that is not a LinearLayout.
      return new BookVideoControlerLayoutBinding((LinearLayout) rootView, durationTime, fullButton,
          playButton, playedTime, seekBar, seekLayout);
    }
    // Only reachable via break, so it never runs after a successful return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
