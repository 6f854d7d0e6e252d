/*
 * Holds final references to the views of the dialog_update_layout layout. inflate creates the view
 * tree and passes its root to bind. bind looks up six child views by id in order, then builds the
 * binding or throws a NullPointerException naming the first missing view. getRoot returns the
 * FrameLayout root that bind received.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DialogUpdateLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final TextView confirmTextView;

  @NonNull
  public final TextView updateContentTextView;

  @NonNull
  public final ImageView updateImageView;

  @NonNull
  public final TextView updateSubTitleTextView;

  @NonNull
  public final TextView updateTitleTextView;

  /**
   * Assigns the views with no null or type checks; those happen only in bind.
   */
  public DialogUpdateLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeImageView, @NonNull TextView confirmTextView,
      @NonNull TextView updateContentTextView, @NonNull ImageView updateImageView,
      @NonNull TextView updateSubTitleTextView, @NonNull TextView updateTitleTextView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.confirmTextView = confirmTextView;
    this.updateContentTextView = updateContentTextView;
    this.updateImageView = updateImageView;
    this.updateSubTitleTextView = updateSubTitleTextView;
    this.updateTitleTextView = updateTitleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root, a narrower type than the View declared by ViewBinding.
    return rootView;
  }

  @NonNull
  public static DialogUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here. Attaching is done by
    // the addView call below, which throws NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.dialog_update_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the view name reported if that view is missing.
    String missingId;
    // Each failed check breaks out of this block to the throw below. The return at the block's end
    // is reached only if all six lookups found a view.
    missingId: {
      missingId = "close";
      // Both ImageView lookups and all four TextView lookups cast through the variable's type. A
      // view with the right id but the wrong class therefore fails with ClassCastException, not
      // the missing-view message.
      ImageView closeImageView = rootView.findViewById(R.id.close);
      if (closeImageView == null) {
        break missingId;
      }

      missingId = "confirm";
      TextView confirmTextView = rootView.findViewById(R.id.confirm);
      if (confirmTextView == null) {
        break missingId;
      }

      missingId = "updateContent";
      TextView updateContentTextView = rootView.findViewById(R.id.update_content);
      if (updateContentTextView == null) {
        break missingId;
      }

      missingId = "updateImage";
      ImageView updateImageView = rootView.findViewById(R.id.update_image);
      if (updateImageView == null) {
        break missingId;
      }

      missingId = "updateSubTitle";
      TextView updateSubTitleTextView = rootView.findViewById(R.id.update_sub_title);
      if (updateSubTitleTextView == null) {
        break missingId;
      }

      missingId = "updateTitle";
      TextView updateTitleTextView = rootView.findViewById(R.id.update_title);
      if (updateTitleTextView == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout; a different root type fails at this cast.
      return new DialogUpdateLayoutBinding((FrameLayout) rootView, closeImageView, confirmTextView,
          updateContentTextView, updateImageView, updateSubTitleTextView, updateTitleTextView);
    }
    // For example, with close and confirm present but update_content absent, the message is
    // Missing required view with ID: updateContent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
