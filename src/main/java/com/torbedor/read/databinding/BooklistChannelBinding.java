/*
 * Binds the booklist_channel layout: a LinearLayout root containing a ListView, a RelativeLayout,
 * three LinearLayouts, an ImageView, a TextView, a BookListChannelLayout and a ZYTitleBar. bind
 * looks up these nine children one after another, breaking out of the labelled block at the first
 * null, and passes them to the constructor in lookup order. The constructor assigns them to final
 * fields in a different order, which has no effect on behaviour since each is written once.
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

import com.torbedor.iReader.online.ui.booklist.BookListChannelLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BooklistChannelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BookListChannelLayout channelLayout;

  @NonNull
  public final ListView channelListView;

  @NonNull
  public final ZYTitleBar publicTitleBar;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final ImageView searchLoadingImage;

  @NonNull
  public final LinearLayout searchLoadingLayout;

  @NonNull
  public final TextView searchNoNetText;

  @NonNull
  public final LinearLayout searchTagsLayout;

  @NonNull
  public final RelativeLayout noNetLayout;

  /**
   * Parameters follow the lookup order in bind rather than the field order, so a direct caller
   * must match this signature, not the declarations above.
   */
  public BooklistChannelBinding(@NonNull LinearLayout rootView,
      @NonNull ListView channelListView, @NonNull RelativeLayout noNetLayout,
      @NonNull LinearLayout searchLayout, @NonNull LinearLayout searchTagsLayout,
      @NonNull LinearLayout searchLoadingLayout, @NonNull ImageView searchLoadingImage,
      @NonNull TextView searchNoNetText, @NonNull BookListChannelLayout channelLayout,
      @NonNull ZYTitleBar publicTitleBar) {
    this.rootView = rootView;
    this.channelLayout = channelLayout;
    this.channelListView = channelListView;
    this.publicTitleBar = publicTitleBar;
    this.searchLayout = searchLayout;
    this.searchLoadingImage = searchLoadingImage;
    this.searchLoadingLayout = searchLoadingLayout;
    this.searchNoNetText = searchNoNetText;
    this.searchTagsLayout = searchTagsLayout;
    this.noNetLayout = noNetLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's own LinearLayout root that
    // bind casts, not the parent.
    View root = inflater.inflate(R.layout.booklist_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistChannelBinding bind(@NonNull View rootView) {
    // The name of each required view is recorded before its lookup so a missing one can be reported.
    String missingId;
    missingId: {
      // Lookups start from rootView, so each ID may sit at any depth below it; if a layout reuses
      // an ID, findViewById returns the first match in its traversal.
      missingId = "booklistChannelListview";
      ListView channelListView = rootView.findViewById(R.id.booklist_channel_listview);
      if (channelListView == null) {
        break missingId;
      }

      missingId = "booklistChannelNoNet";
      RelativeLayout noNetLayout = rootView.findViewById(R.id.booklist_channel_no_net);
      if (noNetLayout == null) {
        break missingId;
      }

      // Names like booklistChannelSearchLl come from the layout IDs, so error messages may not
      // match field names such as searchLayout.
      missingId = "booklistChannelSearchLl";
      LinearLayout searchLayout = rootView.findViewById(R.id.booklist_channel_search_ll);
      if (searchLayout == null) {
        break missingId;
      }

      missingId = "booklistChannelSearchTagsLl";
      LinearLayout searchTagsLayout = rootView.findViewById(R.id.booklist_channel_search_tags_ll);
      if (searchTagsLayout == null) {
        break missingId;
      }

      missingId = "booklistSearchLoadding";
      LinearLayout searchLoadingLayout = rootView.findViewById(R.id.booklist_search_loadding);
      if (searchLoadingLayout == null) {
        break missingId;
      }

      missingId = "booklistSearchLoaddingIv";
      ImageView searchLoadingImage = rootView.findViewById(R.id.booklist_search_loadding_iv);
      if (searchLoadingImage == null) {
        break missingId;
      }

      missingId = "booklistSearchNoNet";
      TextView searchNoNetText = rootView.findViewById(R.id.booklist_search_no_net);
      if (searchNoNetText == null) {
        break missingId;
      }

      // channel_layout must resolve to a BookListChannelLayout; a view of another type with this
      // ID throws ClassCastException at this assignment.
      missingId = "channelLayout";
      BookListChannelLayout channelLayout = rootView.findViewById(R.id.channel_layout);
      if (channelLayout == null) {
        break missingId;
      }

      missingId = "publicTitle";
      ZYTitleBar publicTitleBar = rootView.findViewById(R.id.public_title);
      if (publicTitleBar == null) {
        break missingId;
      }

      // Ten arguments: the cast root plus the nine children in lookup order.
      return new BooklistChannelBinding((LinearLayout) rootView, channelListView, noNetLayout,
          searchLayout, searchTagsLayout, searchLoadingLayout, searchLoadingImage, searchNoNetText,
          channelLayout, publicTitleBar);
    }
    // For example, if only public_title is missing, all eight earlier lookups succeed and the
    // message ends with publicTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
