/*
 * Binds the store_channel_comment_bottom layout, whose root is one TextView, to a holder object.
 * inflate builds the view tree, attaches it to a parent if asked, and passes the root to bind.
 * bind looks up the button by id and either builds the holder or throws an exception naming the
 * missing view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class StoreChannelCommentBottomBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView allCommentBtn;

  public StoreChannelCommentBottomBinding(@NonNull TextView rootView,
      @NonNull TextView allCommentBtn) {
    this.rootView = rootView;
    this.allCommentBtn = allCommentBtn;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreChannelCommentBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreChannelCommentBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved, and attaching is done
    // separately below. When attachToParent is true the parent must be non-null, or addView is
    // called on null.
    View root = inflater.inflate(R.layout.store_channel_comment_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreChannelCommentBottomBinding bind(@NonNull View rootView) {
    // id holds the binding name of the view being looked up, reported if it is missing
    String id;
    missingId: {
      id = "allCommentBtn";
      // A TextView has no children, so this lookup can only match the root itself, and both fields
      // then refer to the same view.
      TextView allCommentBtn = rootView.findViewById(R.id.all_comment_btn);
      if (allCommentBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a TextView.
      return new StoreChannelCommentBottomBinding((TextView) rootView, allCommentBtn);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
