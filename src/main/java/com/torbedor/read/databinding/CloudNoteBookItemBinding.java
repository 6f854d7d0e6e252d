/*
 * Gives typed access to a row built from R.layout.cloud_note_book_item: a cover image, three texts
 * and a LinearLayout background inside a LinearLayout root. inflate creates the row and defers to
 * bind. bind resolves the five children in a fixed order and throws on the first one missing.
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

public final class CloudNoteBookItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView bookNum;

  @NonNull
  public final TextView bookTime;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout lineBg;

  /**
   * Assigns the fields as given, with no lookup or check; bind is the path that verifies every
   * view exists.
   */
  public CloudNoteBookItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView cover,
      @NonNull TextView bookNum, @NonNull TextView bookTime, @NonNull TextView name,
      @NonNull LinearLayout lineBg) {
    this.rootView = rootView;
    this.cover = cover;
    this.bookNum = bookNum;
    this.bookTime = bookTime;
    this.name = name;
    this.lineBg = lineBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudNoteBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudNoteBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cloud_note_book_item, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudNoteBookItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The names in the message come from the resource IDs, not the fields. A missing
    // R.id.cloudNoteBookCover reports "cloudNoteBookCover" even though the field is called cover.
    missingId: {
      id = R.id.cloudNoteBookCover;
      missingId = "cloudNoteBookCover";
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cloudNoteBookNum;
      missingId = "cloudNoteBookNum";
      TextView bookNum = rootView.findViewById(id);
      if (bookNum == null) {
        break missingId;
      }

      id = R.id.cloudNoteBookTime;
      missingId = "cloudNoteBookTime";
      TextView bookTime = rootView.findViewById(id);
      if (bookTime == null) {
        break missingId;
      }

      id = R.id.cloudNoteName;
      missingId = "cloudNoteName";
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.lineBg;
      missingId = "lineBg";
      LinearLayout lineBg = rootView.findViewById(id);
      if (lineBg == null) {
        break missingId;
      }

      // The arguments follow the constructor's order (cover, number, time, name, background),
      // which differs from the lookup order only in name.
      return new CloudNoteBookItemBinding((LinearLayout) rootView, cover, bookNum, bookTime, name,
          lineBg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
