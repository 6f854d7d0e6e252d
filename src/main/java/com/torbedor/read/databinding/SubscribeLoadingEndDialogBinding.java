/*
 * Wraps the views of the subscribe_loading_end_dialog layout: a constraint layout root holding two
 * text views, an image view and two buttons. Both inflate overloads build the view tree and pass
 * it to bind. bind finds each child by id and hands them all to the constructor, so after a
 * successful bind every field is set and non-null. Callers install the tree through getRoot and
 * use the public fields to set text or listeners.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * A view binding for the {@code subscribe_loading_end_dialog.xml} layout.
 */
public final class SubscribeLoadingEndDialogBinding implements ViewBinding {
  /**
   * Top of the inflated tree; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * id: des_text
   */
  @NonNull
  public final AppCompatTextView desText;

  @NonNull
  public final AppCompatImageView imageDeleteId;

  @NonNull
  public final AppCompatButton subscribeFail;

  @NonNull
  public final AppCompatButton subscribePaid;

  @NonNull
  public final AppCompatTextView titleId;

  /**
   * Stores the given views without checking them; bind is the path that ensures each one was found
   * under rootView.
   */
  public SubscribeLoadingEndDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView desText, @NonNull AppCompatImageView imageDeleteId,
      @NonNull AppCompatButton subscribeFail, @NonNull AppCompatButton subscribePaid,
      @NonNull AppCompatTextView titleId) {
    this.rootView = rootView;
    this.desText = desText;
    this.imageDeleteId = imageDeleteId;
    this.subscribeFail = subscribeFail;
    this.subscribePaid = subscribePaid;
    this.titleId = titleId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static SubscribeLoadingEndDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeLoadingEndDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params that suit
    // parent without adding the view. The addView below attaches it only when asked. When
    // attachToParent is true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.subscribe_loading_end_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeLoadingEndDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    String missingId;
    // A break leaves the labelled block with missingId still naming the view just looked up,
    // skipping the return and reaching the throw. For example, if des_text is found but
    // image_delete_id is not, the message ends with imageDeleteId.
    missingId: {
      missingId = "desText";
      AppCompatTextView desText = rootView.findViewById(R.id.des_text);
      if (desText == null) {
        break missingId;
      }

      missingId = "imageDeleteId";
      AppCompatImageView imageDeleteId = rootView.findViewById(R.id.image_delete_id);
      if (imageDeleteId == null) {
        break missingId;
      }

      missingId = "subscribeFail";
      AppCompatButton subscribeFail = rootView.findViewById(R.id.subscribe_fail);
      if (subscribeFail == null) {
        break missingId;
      }

      missingId = "subscribePaid";
      AppCompatButton subscribePaid = rootView.findViewById(R.id.subscribe_paid);
      if (subscribePaid == null) {
        break missingId;
      }

      missingId = "titleId";
      AppCompatTextView titleId = rootView.findViewById(R.id.title_id);
      if (titleId == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // five children were found.
      return new SubscribeLoadingEndDialogBinding((ConstraintLayout) rootView, desText,
          imageDeleteId, subscribeFail, subscribePaid, titleId);
    }
    // Reached only through a break, so missingId is always set here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
