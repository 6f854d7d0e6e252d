/*
 * Gives typed access to the booklist_detail_bottom_replenish layout: a FrameLayout root with two
 * EditTexts, a TextView, a LinearLayout, an inner FrameLayout and two Buttons. Instances come from
 * inflate, which inflates the resource and calls bind, or from bind on an existing tree. bind
 * checks the seven children in declaration order and throws a NullPointerException naming the
 * first absent one, so a binding it returns never holds a null view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BooklistDetailBottomReplenishBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EditText commentEditText;

  @NonNull
  public final EditText commentEditText2;

  @NonNull
  public final TextView replenishTextView;

  @NonNull
  public final LinearLayout selectItemLayout;

  @NonNull
  public final FrameLayout replenishContainer;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Button submitButton2;

  /**
   * The constructor stores the views as given without checking them; only bind enforces that each
   * one is present.
   */
  public BooklistDetailBottomReplenishBinding(@NonNull FrameLayout rootView,
      @NonNull EditText commentEditText, @NonNull EditText commentEditText2,
      @NonNull TextView replenishTextView, @NonNull LinearLayout selectItemLayout,
      @NonNull FrameLayout replenishContainer, @NonNull Button submitButton,
      @NonNull Button submitButton2) {
    this.rootView = rootView;
    this.commentEditText = commentEditText;
    this.commentEditText2 = commentEditText2;
    this.replenishTextView = replenishTextView;
    this.selectItemLayout = selectItemLayout;
    this.replenishContainer = replenishContainer;
    this.submitButton = submitButton;
    this.submitButton2 = submitButton2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailBottomReplenishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailBottomReplenishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent, while the
    // decision to attach stays with the addView below. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.booklist_detail_bottom_replenish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailBottomReplenishBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // Each view of the EditText pair and the Button pair is looked up under its own ID
    // (booklist_comment_et and booklist_comment_et2, submit_bt and submit_bt2) and reported by its
    // own name. If only submit_bt2 is missing, the message ends in submitBt2.
    missing: {
      missingId = "booklistCommentEt";
      EditText commentEditText = rootView.findViewById(R.id.booklist_comment_et);
      if (commentEditText == null) {
        break missing;
      }

      missingId = "booklistCommentEt2";
      EditText commentEditText2 = rootView.findViewById(R.id.booklist_comment_et2);
      if (commentEditText2 == null) {
        break missing;
      }

      missingId = "booklistReplenishTv";
      TextView replenishTextView = rootView.findViewById(R.id.booklist_replenish_tv);
      if (replenishTextView == null) {
        break missing;
      }

      missingId = "booklistSelectItemNewLl";
      LinearLayout selectItemLayout = rootView.findViewById(R.id.booklist_select_item_new_ll);
      if (selectItemLayout == null) {
        break missing;
      }

      missingId = "replenishContainerLl";
      // replenish_container_ll is read here as a FrameLayout, so the view under that ID in this
      // layout must be a FrameLayout, or the assignment throws a ClassCastException.
      FrameLayout replenishContainer = rootView.findViewById(R.id.replenish_container_ll);
      if (replenishContainer == null) {
        break missing;
      }

      missingId = "submitBt";
      Button submitButton = rootView.findViewById(R.id.submit_bt);
      if (submitButton == null) {
        break missing;
      }

      missingId = "submitBt2";
      Button submitButton2 = rootView.findViewById(R.id.submit_bt2);
      if (submitButton2 == null) {
        break missing;
      }

      return new BooklistDetailBottomReplenishBinding((FrameLayout) rootView, commentEditText,
          commentEditText2, replenishTextView, selectItemLayout, replenishContainer, submitButton,
          submitButton2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
