/*
 * Wraps a layout rooted in a LinearLayout with eight required child views, including a
 * BookListItemTextView and a BookListChannelIconView. Inflation goes through inflate, which always
 * ends in bind. bind looks up each child by ID in a fixed order and builds the binding only when
 * all eight are found. The fields are public and final, so holders read the views directly and
 * they never change after construction.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.booklist.BookListChannelIconView;
import com.torbedor.iReader.online.ui.booklist.BookListItemTextView;
import com.torbedor.read.R;

public final class BooklistChannelItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final View channelTitleBg;

  @NonNull
  public final BookListItemTextView itemTextView;

  @NonNull
  public final BookListChannelIconView pic;

  @NonNull
  public final ImageView picBg;

  @NonNull
  public final LinearLayout titleLl;

  @NonNull
  public final TextView titleMore;

  @NonNull
  public final TextView titleName;

  public BooklistChannelItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLl, @NonNull View channelTitleBg,
      @NonNull BookListItemTextView itemTextView, @NonNull BookListChannelIconView pic,
      @NonNull ImageView picBg, @NonNull LinearLayout titleLl, @NonNull TextView titleMore,
      @NonNull TextView titleName) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.channelTitleBg = channelTitleBg;
    this.itemTextView = itemTextView;
    this.pic = pic;
    this.picBg = picBg;
    this.titleLl = titleLl;
    this.titleMore = titleMore;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout parameters for the root, so the root's own
    // layout attributes are not applied until it is added to a container. Use the three-argument
    // form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that parent without adding it.
    // The addView below then does the attaching, and it throws a NullPointerException if
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.booklist_channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistChannelItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its binding name.
    String missingId;
    // Each step records the binding name before its lookup, so a null result breaks out with
    // missingId naming that view. For example, if booklist_pic is absent after the first three are
    // found, the exception reads "Missing required view with ID: booklistPic" and the later
    // lookups never run.
    missingId: {
      missingId = "booklistBottomLl";
      LinearLayout bottomLl = rootView.findViewById(R.id.booklist_bottom_ll);
      if (bottomLl == null) {
        break missingId;
      }

      missingId = "booklistChannelTitleBg";
      View channelTitleBg = rootView.findViewById(R.id.booklist_channel_title_bg);
      if (channelTitleBg == null) {
        break missingId;
      }

      missingId = "booklistItemTextview";
      // The generic findViewById casts to the declared type on assignment, so a view with this ID
      // but of another class fails with a ClassCastException, not the missing-view error.
      BookListItemTextView itemTextView = rootView.findViewById(R.id.booklist_item_textview);
      if (itemTextView == null) {
        break missingId;
      }

      missingId = "booklistPic";
      BookListChannelIconView pic = rootView.findViewById(R.id.booklist_pic);
      if (pic == null) {
        break missingId;
      }

      missingId = "booklistPicBg";
      ImageView picBg = rootView.findViewById(R.id.booklist_pic_bg);
      if (picBg == null) {
        break missingId;
      }

      missingId = "booklistTitleLl";
      LinearLayout titleLl = rootView.findViewById(R.id.booklist_title_ll);
      if (titleLl == null) {
        break missingId;
      }

      missingId = "booklistTitleMore";
      TextView titleMore = rootView.findViewById(R.id.booklist_title_more);
      if (titleMore == null) {
        break missingId;
      }

      missingId = "booklistTitleName";
      TextView titleName = rootView.findViewById(R.id.booklist_title_name);
      if (titleName == null) {
        break missingId;
      }

      return new BooklistChannelItemBinding((LinearLayout) rootView, bottomLl, channelTitleBg,
          itemTextView, pic, picBg, titleLl, titleMore, titleName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
