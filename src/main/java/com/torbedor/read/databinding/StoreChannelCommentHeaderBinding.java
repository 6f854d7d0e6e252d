/*
 * Binds the store_channel_comment_header layout, a LinearLayout root with one TextView, to a
 * holder object. Both inflate overloads build the tree and pass its root to bind. bind resolves
 * the child by id and either constructs the holder or throws a NullPointerException that carries
 * the child's binding name.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class StoreChannelCommentHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView storeCommentOn;

  public StoreChannelCommentHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView storeCommentOn) {
    this.rootView = rootView;
    this.storeCommentOn = storeCommentOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreChannelCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreChannelCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params. The root is attached afterwards by addView, so
    // the parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.store_channel_comment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreChannelCommentHeaderBinding bind(@NonNull View rootView) {
    // id holds the binding name of the view being looked up, reported if it is missing
    String id;
    // On a break, control leaves this block and reaches the throw below. At that point id still
    // holds the name assigned just before the failed lookup.
    missingId: {
      id = "storeCommentOn";
      TextView storeCommentOn = rootView.findViewById(R.id.store_comment_on);
      if (storeCommentOn == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. It runs only after the child lookup has
      // succeeded, so a missing child is reported before a wrong root type would be.
      return new StoreChannelCommentHeaderBinding((LinearLayout) rootView, storeCommentOn);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
