/*
 * Binds the note-book list screen, whose LinearLayout root holds a NoteListView and a ZYTitleBar.
 * bind checks the list first, then the title bar, and throws an exception naming the first one it
 * cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.cloud3.ui.NoteListView;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class CloudNoteBookListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NoteListView noteList;

  @NonNull
  public final ZYTitleBar titleBar;

  public CloudNoteBookListBinding(@NonNull LinearLayout rootView,
      @NonNull NoteListView noteList, @NonNull ZYTitleBar titleBar) {
    this.rootView = rootView;
    this.noteList = noteList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudNoteBookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudNoteBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built against parent's layout params but is never attached during inflation. The
    // attach happens only through the explicit addView.
    View root = inflater.inflate(R.layout.cloud_note_book_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudNoteBookListBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The message shows the camel-cased ID, not the raw one. For example, cloud_titleBar is
    // reported as "cloudTitleBar", with the underscore dropped and the next letter capitalised.
    missingId: {
      id = R.id.cloudNoteBookList;
      missingId = "cloudNoteBookList";
      NoteListView noteList = rootView.findViewById(id);
      if (noteList == null) {
        break missingId;
      }

      id = R.id.cloud_titleBar;
      missingId = "cloudTitleBar";
      ZYTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. A different root class throws ClassCastException, not
      // the NullPointerException used for missing children.
      return new CloudNoteBookListBinding((LinearLayout) rootView, noteList, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
