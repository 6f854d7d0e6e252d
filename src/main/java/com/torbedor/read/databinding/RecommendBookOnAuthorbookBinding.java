/*
 * Gives typed access to the five child views of the recommend_book_on_authorbook layout and to its
 * ConstraintLayout root. inflate builds the layout and hands the root to bind. bind looks up the
 * children one by one and returns a holder, or throws for the first view it cannot find. The
 * constructor stores the views without checks, so bind is where their presence is enforced.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.ui.general.LimitGridView;
import com.torbedor.read.R;

public final class RecommendBookOnAuthorbookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialButton goToBookstoreButton;

  @NonNull
  public final LinearLayout guessLikeContent;

  @NonNull
  public final LimitGridView recommendBookGridView;

  @NonNull
  public final TextView title;

  public RecommendBookOnAuthorbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull MaterialButton goToBookstoreButton,
      @NonNull LinearLayout guessLikeContent, @NonNull LimitGridView recommendBookGridView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.goToBookstoreButton = goToBookstoreButton;
    this.guessLikeContent = guessLikeContent;
    this.recommendBookGridView = recommendBookGridView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendBookOnAuthorbookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendBookOnAuthorbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // left to the branch below, so that the value bound is the layout root and not the parent.
    View root = inflater.inflate(R.layout.recommend_book_on_authorbook, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendBookOnAuthorbookBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is named in the exception.
    String missingId;
    missingView: {
      // The recorded name is the layout id divider2, not the field name divider, so the error
      // message points at the XML id.
      missingId = "divider2";
      View divider = rootView.findViewById(R.id.divider2);
      if (divider == null) {
        break missingView;
      }

      // The message likewise says goToBookstore, the id name, while the field is called
      // goToBookstoreButton.
      missingId = "goToBookstore";
      MaterialButton goToBookstoreButton = (MaterialButton) rootView.findViewById(R.id.go_to_bookstore);
      if (goToBookstoreButton == null) {
        break missingView;
      }

      missingId = "guessLikeContent";
      LinearLayout guessLikeContent = (LinearLayout) rootView.findViewById(R.id.guess_like_content);
      if (guessLikeContent == null) {
        break missingView;
      }

      missingId = "recommendBookGridView";
      // The view found under this id must be a LimitGridView; a different view type there throws
      // ClassCastException instead of the missing-view exception.
      LimitGridView recommendBookGridView = (LimitGridView) rootView.findViewById(R.id.recommend_book_grid_view);
      if (recommendBookGridView == null) {
        break missingView;
      }

      missingId = "title";
      TextView title = (TextView) rootView.findViewById(R.id.title);
      if (title == null) {
        break missingView;
      }

      return new RecommendBookOnAuthorbookBinding((ConstraintLayout) rootView, divider,
          goToBookstoreButton, guessLikeContent, recommendBookGridView, title);
    }
    // Reached only through a break, so missingId names the lookup that returned null; for example,
    // "title" when the first four views exist but R.id.title does not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
