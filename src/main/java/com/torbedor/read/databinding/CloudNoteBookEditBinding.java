/*
 * Binds the note editing layout: a LinearLayout root with a GroupButtonUnSelected, a title bar and
 * an EditText. inflate produces the tree and then calls bind. bind locates the three children by
 * id and returns the binding, or throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.GroupButtonUnSelected;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class CloudNoteBookEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GroupButtonUnSelected buttomUnselected;

  @NonNull
  public final ZYTitleBar cloudTitleBar;

  @NonNull
  public final EditText editNoteUpdate;

  /**
   * Stores references unchecked. Going through bind or inflate instead of this constructor gives
   * the guarantee that none is null.
   */
  public CloudNoteBookEditBinding(@NonNull LinearLayout rootView,
      @NonNull GroupButtonUnSelected buttomUnselected, @NonNull ZYTitleBar cloudTitleBar,
      @NonNull EditText editNoteUpdate) {
    this.rootView = rootView;
    this.buttomUnselected = buttomUnselected;
    this.cloudTitleBar = cloudTitleBar;
    this.editNoteUpdate = editNoteUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudNoteBookEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent is used for layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudNoteBookEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the returned view as the layout root. The attachToParent request is
    // honoured by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cloud_note_book_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudNoteBookEditBinding bind(@NonNull View rootView) {
    // Each missing view records its name and breaks out to the throw below.
    String missingId;
    // Example: with buttom_unselected and cloud_titleBar present but editNoteUpdate absent, the
    // message is "Missing required view with ID: editNoteUpdate".
    missingId: {
      GroupButtonUnSelected buttomUnselected = rootView.findViewById(R.id.buttom_unselected);
      if (buttomUnselected == null) {
        missingId = "buttomUnselected";
        break missingId;
      }

      ZYTitleBar cloudTitleBar = rootView.findViewById(R.id.cloud_titleBar);
      if (cloudTitleBar == null) {
        missingId = "cloudTitleBar";
        break missingId;
      }

      EditText editNoteUpdate = rootView.findViewById(R.id.editNoteUpdate);
      if (editNoteUpdate == null) {
        missingId = "editNoteUpdate";
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new CloudNoteBookEditBinding((LinearLayout) rootView, buttomUnselected, cloudTitleBar,
          editNoteUpdate);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
