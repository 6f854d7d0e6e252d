/*
 * Provides typed fields for the views of the booklist_detail_edit_head layout: a LinearLayout root
 * with one Button, eight TextViews, two EditTexts, an ImageView and a nested LinearLayout. inflate
 * creates the tree from the resource and hands it to bind, and bind can also be called on a tree
 * inflated elsewhere. bind resolves all thirteen children by ID in a fixed order and throws a
 * NullPointerException naming the first one it cannot find, so every field of a constructed
 * binding is set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BooklistDetailEditHeadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button addBookButton;

  @NonNull
  public final TextView askBooklistTextView;

  @NonNull
  public final TextView collectNumTextView;

  @NonNull
  public final TextView commentNumTextView;

  @NonNull
  public final EditText introduceEditText;

  @NonNull
  public final TextView introduceTextView;

  @NonNull
  public final TextView likeNumTextView;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView switchImageView;

  @NonNull
  public final TextView tagTextView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final LinearLayout commentLayout;

  /**
   * The argument order must match the order used by bind's final call. Swapping two arguments of
   * the same type, such as two TextViews, would still compile but would wire the wrong views to
   * the fields.
   */
  public BooklistDetailEditHeadBinding(@NonNull LinearLayout rootView,
      @NonNull Button addBookButton, @NonNull TextView askBooklistTextView,
      @NonNull TextView collectNumTextView, @NonNull TextView commentNumTextView,
      @NonNull EditText introduceEditText, @NonNull TextView introduceTextView,
      @NonNull TextView likeNumTextView, @NonNull EditText nameEditText,
      @NonNull TextView nameTextView, @NonNull ImageView switchImageView,
      @NonNull TextView tagTextView, @NonNull TextView timeTextView,
      @NonNull LinearLayout commentLayout) {
    this.rootView = rootView;
    this.addBookButton = addBookButton;
    this.askBooklistTextView = askBooklistTextView;
    this.collectNumTextView = collectNumTextView;
    this.commentNumTextView = commentNumTextView;
    this.introduceEditText = introduceEditText;
    this.introduceTextView = introduceTextView;
    this.likeNumTextView = likeNumTextView;
    this.nameEditText = nameEditText;
    this.nameTextView = nameTextView;
    this.switchImageView = switchImageView;
    this.tagTextView = tagTextView;
    this.timeTextView = timeTextView;
    this.commentLayout = commentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailEditHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailEditHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params here. Attaching happens through the addView
    // below when attachToParent is true, and that call throws if parent is null.
    View root = inflater.inflate(R.layout.booklist_detail_edit_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailEditHeadBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // Checks run in the order the fields are declared. A layout missing both ask_booklist_tv and
    // ll_comment reports only askBooklistTv, because the first failed lookup leaves the block and
    // skips the rest.
    missing: {
      missingId = "addBook";
      Button addBookButton = rootView.findViewById(R.id.add_book);
      if (addBookButton == null) {
        break missing;
      }

      missingId = "askBooklistTv";
      TextView askBooklistTextView = rootView.findViewById(R.id.ask_booklist_tv);
      if (askBooklistTextView == null) {
        break missing;
      }

      missingId = "booklistCollectNumTv";
      TextView collectNumTextView = rootView.findViewById(R.id.booklist_collect_num_tv);
      if (collectNumTextView == null) {
        break missing;
      }

      missingId = "booklistCommentNumTv";
      TextView commentNumTextView = rootView.findViewById(R.id.booklist_comment_num_tv);
      if (commentNumTextView == null) {
        break missing;
      }

      // The reported name keeps the resource ID's spelling, so this view is reported as
      // booklistIntruduceEtv while the field is named introduceEditText. Match the message against
      // the ID, not the field.
      missingId = "booklistIntruduceEtv";
      EditText introduceEditText = rootView.findViewById(R.id.booklist_intruduce_etv);
      if (introduceEditText == null) {
        break missing;
      }

      missingId = "booklistIntruduceTv";
      TextView introduceTextView = rootView.findViewById(R.id.booklist_intruduce_tv);
      if (introduceTextView == null) {
        break missing;
      }

      missingId = "booklistLikeNumTv";
      TextView likeNumTextView = rootView.findViewById(R.id.booklist_like_num_tv);
      if (likeNumTextView == null) {
        break missing;
      }

      // The name is resolved both as an EditText under booklist_name_etv and as a TextView under
      // booklist_name_tv, and the introduction is resolved the same way. Both views of each pair
      // must exist in the layout for bind to succeed.
      missingId = "booklistNameEtv";
      EditText nameEditText = rootView.findViewById(R.id.booklist_name_etv);
      if (nameEditText == null) {
        break missing;
      }

      missingId = "booklistNameTv";
      TextView nameTextView = rootView.findViewById(R.id.booklist_name_tv);
      if (nameTextView == null) {
        break missing;
      }

      missingId = "booklistSwitchIv";
      ImageView switchImageView = rootView.findViewById(R.id.booklist_switch_iv);
      if (switchImageView == null) {
        break missing;
      }

      missingId = "booklistTagTv";
      TextView tagTextView = rootView.findViewById(R.id.booklist_tag_tv);
      if (tagTextView == null) {
        break missing;
      }

      missingId = "booklistTimeTv";
      TextView timeTextView = rootView.findViewById(R.id.booklist_time_tv);
      if (timeTextView == null) {
        break missing;
      }

      missingId = "llComment";
      LinearLayout commentLayout = rootView.findViewById(R.id.ll_comment);
      if (commentLayout == null) {
        break missing;
      }

      // The root is cast to LinearLayout only after all thirteen lookups succeed. A root of
      // another type therefore gets past every check and then throws a ClassCastException here.
      return new BooklistDetailEditHeadBinding((LinearLayout) rootView, addBookButton,
          askBooklistTextView, collectNumTextView, commentNumTextView, introduceEditText,
          introduceTextView, likeNumTextView, nameEditText, nameTextView, switchImageView,
          tagTextView, timeTextView, commentLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
