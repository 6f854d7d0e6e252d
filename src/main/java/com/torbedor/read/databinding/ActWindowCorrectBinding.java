/*
 * Binds the act_window_correct layout, whose root is a NestedScrollView. bind looks up a submit
 * button, a card, an edit text, a tag RecyclerView, a copy text and two NestedScrollViews. inflate
 * inflates the layout and passes the root to bind. bind checks the seven ids in order, throws
 * NullPointerException naming the first missing one, and otherwise casts the root and builds the
 * binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

/**
 * Every field is final, and bind builds an instance only after all seven lookups return non-null.
 */
public final class ActWindowCorrectBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to NestedScrollView; getRoot returns it. bind is static, so
   * inside bind the name rootView means its parameter, not this field.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatEditText contentEditText;

  /**
   * findViewById also matches the view it is called on, so root_container may resolve to the root
   * itself or to a descendant; this class does not distinguish the two.
   */
  @NonNull
  public final NestedScrollView rootContainer;

  /**
   * Only located here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView tagsRecyclerView;

  @NonNull
  public final NestedScrollView scrollView2;

  @NonNull
  public final TextView contentCopyText;

  /**
   * Stores the arguments without checks, so the non-null guarantee holds only for instances built
   * by bind.
   */
  public ActWindowCorrectBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton submitButton, @NonNull CardView cardView,
      @NonNull AppCompatEditText contentEditText, @NonNull NestedScrollView rootContainer,
      @NonNull RecyclerView tagsRecyclerView, @NonNull NestedScrollView scrollView2,
      @NonNull TextView contentCopyText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.cardView = cardView;
    this.contentEditText = contentEditText;
    this.rootContainer = rootContainer;
    this.tagsRecyclerView = tagsRecyclerView;
    this.scrollView2 = scrollView2;
    this.contentCopyText = contentCopyText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWindowCorrectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWindowCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the returned view is the layout root; addView then attaches it,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.act_window_correct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWindowCorrectBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if that view is missing.
    String missingId;
    // A failed lookup breaks to the throw with missingId naming the view. If the submit button
    // exists but cardView does not, the message is "Missing required view with ID: cardView" and
    // the remaining ids go unchecked.
    missingId: {
      missingId = "btnSubmit";
      MaterialButton submitButton = rootView.findViewById(com.torbedor.read.storyaholic.R.id.btn_submit);
      if (submitButton == null) {
        break missingId;
      }

      missingId = "cardView";
      CardView cardView = rootView.findViewById(com.torbedor.read.storyaholic.R.id.cardView);
      if (cardView == null) {
        break missingId;
      }

      missingId = "etContent";
      AppCompatEditText contentEditText = rootView.findViewById(com.torbedor.read.storyaholic.R.id.et_content);
      if (contentEditText == null) {
        break missingId;
      }

      missingId = "rootContainer";
      NestedScrollView rootContainer = rootView.findViewById(com.torbedor.read.storyaholic.R.id.root_container);
      if (rootContainer == null) {
        break missingId;
      }

      missingId = "rvTags";
      RecyclerView tagsRecyclerView = rootView.findViewById(com.torbedor.read.storyaholic.R.id.rv_tags);
      if (tagsRecyclerView == null) {
        break missingId;
      }

      missingId = "scrollView2";
      // scrollView2 is the only id here taken from R.id; every other lookup uses the
      // storyaholic R class. Keep each lookup pointed at the class that defines the id the layout
      // uses.
      NestedScrollView scrollView2 = rootView.findViewById(R.id.scrollView2);
      if (scrollView2 == null) {
        break missingId;
      }

      missingId = "tvContentCopy";
      TextView contentCopyText = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_content_copy);
      if (contentCopyText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView, otherwise it throws
      // ClassCastException after all lookups have succeeded.
      return new ActWindowCorrectBinding((NestedScrollView) rootView, submitButton, cardView,
          contentEditText, rootContainer, tagsRecyclerView, scrollView2, contentCopyText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
