/*
 * Gives typed access to the single text child of the home_page_view_tab_view layout. Each inflate
 * overload builds the tree and hands its root to bind, which finds text_id. If the child is
 * present, bind wraps the root and that child; if not, it throws a NullPointerException naming
 * textId. The root must be a LinearLayout for the cast in bind to succeed.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class HomePageViewTabViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textId;

  public HomePageViewTabViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView textId) {
    this.rootView = rootView;
    this.textId = textId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageViewTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageViewTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; the root is added to it afterwards when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.home_page_view_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageViewTabViewBinding bind(@NonNull View rootView) {
    String missingId;
    // With one lookup, the labeled block only separates the success return from the shared throw
    // below it.
    missingId: {
      missingId = "textId";
      AppCompatTextView textId = (AppCompatTextView) rootView.findViewById(R.id.text_id);
      if (textId == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the given root is not a LinearLayout.
      return new HomePageViewTabViewBinding((LinearLayout) rootView, textId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
