/*
 * Holds typed references to a layout whose root is a FrameLayout with one TextView child. Both
 * inflate methods end in bind, which can also be called on an already inflated view, and bind
 * either returns a binding or throws.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BooklistChannelGeneralTextViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView searchGeneralTextView;

  public BooklistChannelGeneralTextViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView searchGeneralTextView) {
    this.rootView = rootView;
    this.searchGeneralTextView = searchGeneralTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistChannelGeneralTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistChannelGeneralTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here; addView below does that. The parent only
    // supplies layout parameters for the root, so attachToParent set to true with a null parent
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.booklist_channel_general_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistChannelGeneralTextViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its binding name.
    String missingId;
    missingId: {
      missingId = "searchGeneralTextViewText";
      TextView searchGeneralTextView = rootView.findViewById(R.id.search_general__text_view_text);
      if (searchGeneralTextView == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a FrameLayout; any other root type fails
      // with a ClassCastException instead of the missing-view message.
      return new BooklistChannelGeneralTextViewBinding((FrameLayout) rootView, searchGeneralTextView
          );
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
