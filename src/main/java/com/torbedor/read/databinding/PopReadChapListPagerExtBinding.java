/*
 * Binds the pop_read_chap_list_pager_ext layout. Its ConstraintLayout root holds the same list,
 * scroll, image and text ids as the plain pager layout, plus an AppCompatTextView found under
 * sort_id. Callers get an instance from inflate, which inflates the layout and hands the root to
 * bind, or they call bind directly on an existing tree. bind looks up the five children in a fixed
 * order and throws a NullPointerException naming the first one not found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopReadChapListPagerExtBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView nullContentText;

  @NonNull
  public final ImageView nullImage;

  @NonNull
  public final ScrollView listScroll;

  @NonNull
  public final AppCompatTextView sortText;

  public PopReadChapListPagerExtBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView listView, @NonNull TextView nullContentText, @NonNull ImageView nullImage,
      @NonNull ScrollView listScroll, @NonNull AppCompatTextView sortText) {
    this.rootView = rootView;
    this.listView = listView;
    this.nullContentText = nullContentText;
    this.nullImage = nullImage;
    this.listScroll = listScroll;
    this.sortText = sortText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadChapListPagerExtBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadChapListPagerExtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the new root as the return value for bind; addView below
    // does the attach when requested.
    View root = inflater.inflate(R.layout.pop_read_chap_list_pager_ext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadChapListPagerExtBinding bind(@NonNull View rootView) {
    String missingId;
    // Breaking out of this block skips the return and lands on the throw, with missingId set to
    // the camelCase form of the id, such as "sortId" for sort_id.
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

      ScrollView listScroll = rootView.findViewById(R.id.list_scrooll);
      if (listScroll == null) {
        missingId = "listScrooll";
        break missingId;
      }

      // Assigning to AppCompatTextView requires the view under sort_id to be of that class; a
      // plain view of another class there would fail with a ClassCastException.
      AppCompatTextView sortText = rootView.findViewById(R.id.sort_id);
      if (sortText == null) {
        missingId = "sortId";
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new PopReadChapListPagerExtBinding((ConstraintLayout) rootView, listView,
          nullContentText, nullImage, listScroll, sortText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
