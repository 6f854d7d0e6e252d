/*
 * Binds the booklist_my_item layout, caching nine child views (seven TextViews and two ImageViews)
 * under a LinearLayout root. inflate builds the tree and passes its top view to bind, and bind may
 * also be called directly on an existing root. bind resolves each ID in a fixed order and
 * constructs the binding only once all nine are present; otherwise it throws, naming the first
 * absent view.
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

import com.torbedor.read.R;

public final class BooklistMyItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView draft;

  @NonNull
  public final TextView msgCount;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final ImageView qiuIcon;

  @NonNull
  public final TextView scCount;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView zanCount;

  /**
   * Stores the ten references as given without checking them, so the non-null guarantee on every
   * field comes from bind.
   */
  public BooklistMyItemBinding(@NonNull LinearLayout rootView, @NonNull TextView count,
      @NonNull TextView draft, @NonNull TextView msgCount, @NonNull TextView name,
      @NonNull ImageView pic, @NonNull ImageView qiuIcon, @NonNull TextView scCount,
      @NonNull TextView time, @NonNull TextView zanCount) {
    this.rootView = rootView;
    this.count = count;
    this.draft = draft;
    this.msgCount = msgCount;
    this.name = name;
    this.pic = pic;
    this.qiuIcon = qiuIcon;
    this.scCount = scCount;
    this.time = time;
    this.zanCount = zanCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistMyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; without a parent, the layout's root-level
    // layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistMyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.booklist_my_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistMyItemBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block lets every failed lookup share one throw: a null sets missingId and breaks
    // out, skipping the constructor call at the end.
    missingView: {
      TextView count = rootView.findViewById(R.id.booklist_count);
      if (count == null) {
        missingId = "booklistCount";
        break missingView;
      }

      TextView draft = rootView.findViewById(R.id.booklist_draft);
      if (draft == null) {
        missingId = "booklistDraft";
        break missingView;
      }

      TextView msgCount = rootView.findViewById(R.id.booklist_msg_count);
      if (msgCount == null) {
        missingId = "booklistMsgCount";
        break missingView;
      }

      TextView name = rootView.findViewById(R.id.booklist_name);
      if (name == null) {
        missingId = "booklistName";
        break missingView;
      }

      ImageView pic = rootView.findViewById(R.id.booklist_pic);
      if (pic == null) {
        missingId = "booklistPic";
        break missingView;
      }

      ImageView qiuIcon = rootView.findViewById(R.id.booklist_qiu_icon);
      if (qiuIcon == null) {
        missingId = "booklistQiuIcon";
        break missingView;
      }

      TextView scCount = rootView.findViewById(R.id.booklist_sc_count);
      if (scCount == null) {
        missingId = "booklistScCount";
        break missingView;
      }

      TextView time = rootView.findViewById(R.id.booklist_time);
      if (time == null) {
        missingId = "booklistTime";
        break missingView;
      }

      TextView zanCount = rootView.findViewById(R.id.booklist_zan_count);
      if (zanCount == null) {
        missingId = "booklistZanCount";
        break missingView;
      }

      // The cast requires the layout's top view to be a LinearLayout; otherwise a
      // ClassCastException is thrown here instead of the NullPointerException below.
      return new BooklistMyItemBinding((LinearLayout) rootView, count, draft, msgCount, name, pic,
          qiuIcon, scCount, time, zanCount);
    }
    // Example: with R.id.booklist_draft and R.id.booklist_time both missing, draft is checked
    // first, so the message ends in booklistDraft.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
