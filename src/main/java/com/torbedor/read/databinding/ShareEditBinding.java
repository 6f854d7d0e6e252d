/*
 * Binds the views of the share_edit layout into one object, so callers reach each child through a
 * typed field instead of repeated lookups. Either inflate overload creates the layout and hands
 * its root to bind. bind finds each required child by id and stops at the first one that is
 * absent, throwing a NullPointerException that names it; otherwise it passes all of them to the
 * constructor. The root must be a FrameLayout, because bind casts it to one. All fields are final
 * and set once, so a binding points at the same views for its whole life.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.GroupButtonUnSelected;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class ShareEditBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; it is the same object that was passed to bind.
   */
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final GroupButtonUnSelected buttomUnselected;
  @NonNull
  public final LinearLayout content;
  @NonNull
  public final LinearLayout editLayoutSummary;
  @NonNull
  public final TextView shareEditContent;
  @NonNull
  public final EditText shareEditNote;
  @NonNull
  public final TextView shareEditSummary;
  @NonNull
  public final TextView shareNoteTv;
  @NonNull
  public final TextView shareOutBookName;
  @NonNull
  public final ImageView shareOutContentImage;
  @NonNull
  public final ImageView shareOutImage;
  @NonNull
  public final FrameLayout shareOutScroll;
  @NonNull
  public final TextView shareSpeakTv;
  @NonNull
  public final ZYTitleBar shareTitleBar;

  /**
   * Stores the views as given without checking them; bind only calls this after every lookup
   * succeeded, so callers building one directly must ensure none is null themselves.
   */
  public ShareEditBinding(@NonNull FrameLayout rootView, @NonNull GroupButtonUnSelected buttomUnselected,
      @NonNull LinearLayout content, @NonNull LinearLayout editLayoutSummary, @NonNull TextView shareEditContent,
      @NonNull EditText shareEditNote, @NonNull TextView shareEditSummary, @NonNull TextView shareNoteTv,
      @NonNull TextView shareOutBookName, @NonNull ImageView shareOutContentImage, @NonNull ImageView shareOutImage,
      @NonNull FrameLayout shareOutScroll, @NonNull TextView shareSpeakTv, @NonNull ZYTitleBar shareTitleBar) {
    this.rootView = rootView;
    this.buttomUnselected = buttomUnselected;
    this.content = content;
    this.editLayoutSummary = editLayoutSummary;
    this.shareEditContent = shareEditContent;
    this.shareEditNote = shareEditNote;
    this.shareEditSummary = shareEditSummary;
    this.shareNoteTv = shareNoteTv;
    this.shareOutBookName = shareOutBookName;
    this.shareOutContentImage = shareOutContentImage;
    this.shareOutImage = shareOutImage;
    this.shareOutScroll = shareOutScroll;
    this.shareSpeakTv = shareSpeakTv;
    this.shareTitleBar = shareTitleBar;
  }

  /**
   * Same as inflate(inflater, null, false): the view is created detached from any container.
   */
  @NonNull
  public static ShareEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since the new root is added to it with
   * addView.
   */
  @NonNull
  public static ShareEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attach set to false the inflater returns the new root itself; with true it would return
    // parent, and bind would then search the wrong top view. Passing parent still lets its layout
    // parameters apply to the root.
    View root = inflater.inflate(R.layout.share_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the FrameLayout held in rootView, narrowing the return type declared by ViewBinding.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Works on a view that is already inflated, whether it came from the inflate methods above or
   * elsewhere; findViewById searches the root and all its descendants.
   */
  @NonNull
  public static ShareEditBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported if it is missing.
    String id;
    // Each step records the name before its lookup, so a break leaves id naming the missing view.
    // Checks run in field order and only the first gap is reported: with both content and
    // share_titleBar missing, the message names content.
    missingId: {
      id = "buttomUnselected";
      // Each cast throws ClassCastException rather than yielding null if the id exists on a view
      // of another type.
      GroupButtonUnSelected buttomUnselected =
          (GroupButtonUnSelected) rootView.findViewById(R.id.buttom_unselected);
      if (buttomUnselected == null) {
        break missingId;
      }

      id = "content";
      LinearLayout content = (LinearLayout) rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      id = "editLayoutSummary";
      LinearLayout editLayoutSummary = (LinearLayout) rootView.findViewById(R.id.edit_layout_summary);
      if (editLayoutSummary == null) {
        break missingId;
      }

      id = "shareEditContent";
      TextView shareEditContent = (TextView) rootView.findViewById(R.id.share_edit_content);
      if (shareEditContent == null) {
        break missingId;
      }

      id = "shareEditNote";
      EditText shareEditNote = (EditText) rootView.findViewById(R.id.share_edit_note);
      if (shareEditNote == null) {
        break missingId;
      }

      id = "shareEditSummary";
      TextView shareEditSummary = (TextView) rootView.findViewById(R.id.share_edit_summary);
      if (shareEditSummary == null) {
        break missingId;
      }

      id = "shareNoteTv";
      TextView shareNoteTv = (TextView) rootView.findViewById(R.id.share_note_tv);
      if (shareNoteTv == null) {
        break missingId;
      }

      id = "shareOutBookName";
      TextView shareOutBookName = (TextView) rootView.findViewById(R.id.share_out_bookName);
      if (shareOutBookName == null) {
        break missingId;
      }

      id = "shareOutContentImage";
      ImageView shareOutContentImage = (ImageView) rootView.findViewById(R.id.share_out_Content_Image);
      if (shareOutContentImage == null) {
        break missingId;
      }

      id = "shareOutImage";
      ImageView shareOutImage = (ImageView) rootView.findViewById(R.id.share_out_image);
      if (shareOutImage == null) {
        break missingId;
      }

      id = "shareOutScroll";
      FrameLayout shareOutScroll = (FrameLayout) rootView.findViewById(R.id.share_out_scroll);
      if (shareOutScroll == null) {
        break missingId;
      }

      id = "shareSpeakTv";
      TextView shareSpeakTv = (TextView) rootView.findViewById(R.id.share_speak_tv);
      if (shareSpeakTv == null) {
        break missingId;
      }

      id = "shareTitleBar";
      ZYTitleBar shareTitleBar = (ZYTitleBar) rootView.findViewById(R.id.share_titleBar);
      if (shareTitleBar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view; the root cast throws
      // ClassCastException if the top view is not a FrameLayout.
      return new ShareEditBinding((FrameLayout) rootView, buttomUnselected, content,
          editLayoutSummary, shareEditContent, shareEditNote, shareEditSummary, shareNoteTv,
          shareOutBookName, shareOutContentImage, shareOutImage, shareOutScroll, shareSpeakTv,
          shareTitleBar);
    }
    // Only reachable through a break, so id is always set here; for example, a missing
    // share_titleBar gives "Missing required view with ID: shareTitleBar".
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
