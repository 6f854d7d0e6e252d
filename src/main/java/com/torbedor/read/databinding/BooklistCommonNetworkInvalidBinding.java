/*
 * Wraps the views of the booklist_common_network_invalid layout, a RelativeLayout root holding a
 * RelativeLayout and a TextView. Callers get an instance from inflate, which builds the view tree
 * and passes it to bind, or call bind directly on a tree built elsewhere. bind resolves both
 * children by ID and throws a NullPointerException naming the first one it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BooklistCommonNetworkInvalidBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout booklistChannelNoNet;

  @NonNull
  public final TextView defaultTv;

  public BooklistCommonNetworkInvalidBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout booklistChannelNoNet, @NonNull TextView defaultTv) {
    this.rootView = rootView;
    this.booklistChannelNoNet = booklistChannelNoNet;
    this.defaultTv = defaultTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistCommonNetworkInvalidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistCommonNetworkInvalidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. Attaching is done by the addView
    // below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.booklist_common_network_invalid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistCommonNetworkInvalidBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // The name is set before each lookup so that a break reports the first absent view. With
    // booklist_channel_no_net found and default_tv absent, the message ends in defaultTv.
    missing: {
      missingId = "booklistChannelNoNet";
      RelativeLayout booklistChannelNoNet = rootView.findViewById(R.id.booklist_channel_no_net);
      if (booklistChannelNoNet == null) {
        break missing;
      }

      missingId = "defaultTv";
      TextView defaultTv = rootView.findViewById(R.id.default_tv);
      if (defaultTv == null) {
        break missing;
      }

      return new BooklistCommonNetworkInvalidBinding((RelativeLayout) rootView, booklistChannelNoNet,
          defaultTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
