/*
 * Binds the my_booklist_item layout, a RelativeLayout holding a ListView and a separate group made
 * of an ImageView, a TextView and their LinearLayout container, into typed final fields. inflate
 * builds the tree and passes its root to bind. bind resolves the five child IDs in order and
 * throws on the first one it cannot find, so a returned binding never holds a null reference.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class MyBooklistItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout booklistChannelNoNet;

  @NonNull
  public final ImageView myBooklistItemNoIv;

  @NonNull
  public final LinearLayout myBooklistItemNoLl;

  @NonNull
  public final TextView myBooklistItemNoTv;

  @NonNull
  public final ListView myBooklistListview;

  public MyBooklistItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout booklistChannelNoNet, @NonNull ImageView myBooklistItemNoIv,
      @NonNull LinearLayout myBooklistItemNoLl, @NonNull TextView myBooklistItemNoTv,
      @NonNull ListView myBooklistListview) {
    this.rootView = rootView;
    this.booklistChannelNoNet = booklistChannelNoNet;
    this.myBooklistItemNoIv = myBooklistItemNoIv;
    this.myBooklistItemNoLl = myBooklistItemNoLl;
    this.myBooklistItemNoTv = myBooklistItemNoTv;
    this.myBooklistListview = myBooklistListview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyBooklistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyBooklistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the RelativeLayout root itself, with the
    // parent only supplying LayoutParams; attaching happens below when requested.
    View root = inflater.inflate(R.layout.my_booklist_item, parent, false);
    if (attachToParent) {
      // This path needs a non-null parent; the one-argument inflate always passes false, so it
      // never reaches here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyBooklistItemBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in declaration order. If both booklist_channel_no_net and my_booklist_listview
    // are absent, only "booklistChannelNoNet" is reported.
    missingId: {
      missingId = "booklistChannelNoNet";
      RelativeLayout booklistChannelNoNet = rootView.findViewById(R.id.booklist_channel_no_net);
      if (booklistChannelNoNet == null) {
        break missingId;
      }

      missingId = "myBooklistItemNoIv";
      ImageView myBooklistItemNoIv = rootView.findViewById(R.id.my_booklist_item_no_iv);
      if (myBooklistItemNoIv == null) {
        break missingId;
      }

      missingId = "myBooklistItemNoLl";
      LinearLayout myBooklistItemNoLl = rootView.findViewById(R.id.my_booklist_item_no_ll);
      if (myBooklistItemNoLl == null) {
        break missingId;
      }

      missingId = "myBooklistItemNoTv";
      TextView myBooklistItemNoTv = rootView.findViewById(R.id.my_booklist_item_no_tv);
      if (myBooklistItemNoTv == null) {
        break missingId;
      }

      missingId = "myBooklistListview";
      ListView myBooklistListview = rootView.findViewById(R.id.my_booklist_listview);
      if (myBooklistListview == null) {
        break missingId;
      }

      // The cast matches getRoot's RelativeLayout return type; any other root type throws
      // ClassCastException.
      return new MyBooklistItemBinding((RelativeLayout) rootView, booklistChannelNoNet,
          myBooklistItemNoIv, myBooklistItemNoLl, myBooklistItemNoTv, myBooklistListview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
