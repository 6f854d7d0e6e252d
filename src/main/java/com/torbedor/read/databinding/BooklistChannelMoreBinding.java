/*
 * Wraps a LinearLayout-rooted layout holding a ListView, a RelativeLayout and a ZYTitleBar. The
 * inflate methods inflate the layout and hand the root to bind, which resolves the three children
 * by ID in order and throws on the first one it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BooklistChannelMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RelativeLayout noNet;

  @NonNull
  public final ZYTitleBar titleBar;

  public BooklistChannelMoreBinding(@NonNull LinearLayout rootView, @NonNull ListView listView,
      @NonNull RelativeLayout noNet, @NonNull ZYTitleBar titleBar) {
    this.rootView = rootView;
    this.listView = listView;
    this.noNet = noNet;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistChannelMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistChannelMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When parent is given it only provides layout
    // parameters, and the addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.booklist_channel_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistChannelMoreBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its binding name.
    String missingId;
    missingId: {
      missingId = "booklistChannelMoreListview";
      ListView listView = rootView.findViewById(R.id.booklist_channel_more_listview);
      if (listView == null) {
        break missingId;
      }

      missingId = "booklistChannelNoNet";
      RelativeLayout noNet = rootView.findViewById(R.id.booklist_channel_no_net);
      if (noNet == null) {
        break missingId;
      }

      // The lookup searches the whole subtree under rootView, so it succeeds wherever the
      // public_title view sits in the hierarchy, not only when it is a direct child.
      missingId = "publicTitle";
      ZYTitleBar titleBar = rootView.findViewById(R.id.public_title);
      if (titleBar == null) {
        break missingId;
      }

      // All three lookups succeeded by this point, but the cast still requires rootView to be a
      // LinearLayout; a different root type throws a ClassCastException.
      return new BooklistChannelMoreBinding((LinearLayout) rootView, listView, noNet, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
