/*
 * Binds the pop_read_chap_list_pager layout, whose root is a RelativeLayout, to four typed child
 * views: a list, a scroll container, an image and a text view. inflate builds the tree and passes
 * its root to bind. bind resolves each child by id and returns an instance only when all four are
 * present; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopReadChapListPagerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView nullContentText;

  @NonNull
  public final ImageView nullImage;

  @NonNull
  public final ScrollView listScroll;

  public PopReadChapListPagerBinding(@NonNull RelativeLayout rootView, @NonNull ListView listView,
      @NonNull TextView nullContentText, @NonNull ImageView nullImage,
      @NonNull ScrollView listScroll) {
    this.rootView = rootView;
    this.listView = listView;
    this.nullContentText = nullContentText;
    this.nullImage = nullImage;
    this.listScroll = listScroll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadChapListPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadChapListPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself because attach is false; attaching happens below only when
    // asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.pop_read_chap_list_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadChapListPagerBinding bind(@NonNull View rootView) {
    String missingId;
    // A failed lookup sets missingId and breaks to the throw, so the order of the checks decides
    // which id is reported when several are missing.
    missingId: {
      ListView listView = rootView.findViewById(R.id.list_id);
      if (listView == null) {
        missingId = "listId";
        break missingId;
      }

      TextView nullContentText = rootView.findViewById(R.id.list_null_show_content_id);
      if (nullContentText == null) {
        missingId = "listNullShowContentId";
        break missingId;
      }

      ImageView nullImage = rootView.findViewById(R.id.list_null_show_img_id);
      if (nullImage == null) {
        missingId = "listNullShowImgId";
        break missingId;
      }

      // The layout id is spelled list_scrooll and reported as "listScrooll"; renaming it in the
      // layout alone would make this lookup return null and bind throw.
      ScrollView listScroll = rootView.findViewById(R.id.list_scrooll);
      if (listScroll == null) {
        missingId = "listScrooll";
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new PopReadChapListPagerBinding((RelativeLayout) rootView, listView, nullContentText,
          nullImage, listScroll);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
