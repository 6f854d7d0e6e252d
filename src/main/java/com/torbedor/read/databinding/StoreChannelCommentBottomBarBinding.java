/*
 * Binds the store_channel_comment_bottom_bar layout: a LinearLayout root plus a LinearLayout found
 * under add_comment_root_layout. bind is the only place the view is checked, and inflate delegates
 * to it after building the tree.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class StoreChannelCommentBottomBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Differs from rootView unless the root itself carries add_comment_root_layout, since
   * findViewById also checks the view it starts from.
   */
  @NonNull
  public final LinearLayout addCommentRootLayout;

  public StoreChannelCommentBottomBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addCommentRootLayout) {
    this.rootView = rootView;
    this.addCommentRootLayout = addCommentRootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreChannelCommentBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreChannelCommentBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with parent used only for layout params; attaching below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.store_channel_comment_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If add_comment_root_layout is absent, this throws with the message naming
   * addCommentRootLayout.
   */
  @NonNull
  public static StoreChannelCommentBottomBarBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its name.
    int id;
    String missingId;
    missingId: {
      id = R.id.add_comment_root_layout;
      missingId = "addCommentRootLayout";
      LinearLayout addCommentRootLayout = rootView.findViewById(id);
      if (addCommentRootLayout == null) {
        break missingId;
      }

      // Reached only when the single lookup succeeded; the cast requires the root to be a
      // LinearLayout.
      return new StoreChannelCommentBottomBarBinding((LinearLayout) rootView,
          addCommentRootLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
