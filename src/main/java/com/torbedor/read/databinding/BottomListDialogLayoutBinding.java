/*
 * Binds the views of the bottom_list_dialog_layout resource to final fields: a list, a delete
 * icon, four sort options and a sort label, all under a RelativeLayout. Either inflate builds the
 * tree and hands it to bind, or a caller passes an existing tree straight to bind. bind looks each
 * view up once, so later code reads fields instead of calling findViewById again.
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

public final class BottomListDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final ImageView ivSortLetter;

  @NonNull
  public final ImageView ivSortRead;

  @NonNull
  public final ImageView ivSortTime;

  @NonNull
  public final ImageView ivSortUpdate;

  @NonNull
  public final LinearLayout layoutSortLetter;

  @NonNull
  public final LinearLayout layoutSortRead;

  @NonNull
  public final LinearLayout layoutSortTime;

  @NonNull
  public final LinearLayout layoutSortUpdate;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout radioGroupSort;

  @NonNull
  public final TextView tvSortText;

  /**
   * Stores the references without checking them; only bind guarantees that all of them come from
   * one view tree.
   */
  public BottomListDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageDelete, @NonNull ImageView ivSortLetter,
      @NonNull ImageView ivSortRead, @NonNull ImageView ivSortTime, @NonNull ImageView ivSortUpdate,
      @NonNull LinearLayout layoutSortLetter, @NonNull LinearLayout layoutSortRead,
      @NonNull LinearLayout layoutSortTime, @NonNull LinearLayout layoutSortUpdate,
      @NonNull ListView listView, @NonNull LinearLayout radioGroupSort,
      @NonNull TextView tvSortText) {
    this.rootView = rootView;
    this.imageDelete = imageDelete;
    this.ivSortLetter = ivSortLetter;
    this.ivSortRead = ivSortRead;
    this.ivSortTime = ivSortTime;
    this.ivSortUpdate = ivSortUpdate;
    this.layoutSortLetter = layoutSortLetter;
    this.layoutSortRead = layoutSortRead;
    this.layoutSortTime = layoutSortTime;
    this.layoutSortUpdate = layoutSortUpdate;
    this.listView = listView;
    this.radioGroupSort = radioGroupSort;
    this.tvSortText = tvSortText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes are not
   * applied, and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static BottomListDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed so the inflater builds layout params for it, but attaching is done here.
   * parent must be non-null when attachToParent is true, or addView throws NullPointerException.
   */
  @NonNull
  public static BottomListDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_list_dialog_layout, parent, false);
    // Adding manually keeps root as the inflated view. Inflating with attach set to true would
    // return the parent instead, and bind would then search the wrong tree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up twelve IDs in a fixed order within rootView and its descendants, and stops at the
   * first null, so only one missing view is reported even if several are absent. rootView must be
   * a RelativeLayout, or the cast at the end throws ClassCastException after all lookups pass.
   */
  @NonNull
  public static BottomListDialogLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, its field name is reported in the exception.
    int id;
    String missingId;
    // Each break jumps past the rest of this block to the throw, with missingId already set.
    missingId: {
      id = R.id.image_delete_id;
      ImageView imageDelete = rootView.findViewById(id);
      if (imageDelete == null) {
        // The name follows the ID image_delete_id, so it is "imageDeleteId" although the field is
        // imageDelete; "listId" and listView differ in the same way.
        missingId = "imageDeleteId";
        break missingId;
      }

      id = R.id.iv_sort_letter;
      ImageView ivSortLetter = rootView.findViewById(id);
      if (ivSortLetter == null) {
        missingId = "ivSortLetter";
        break missingId;
      }

      id = R.id.iv_sort_read;
      ImageView ivSortRead = rootView.findViewById(id);
      if (ivSortRead == null) {
        missingId = "ivSortRead";
        break missingId;
      }

      id = R.id.iv_sort_time;
      ImageView ivSortTime = rootView.findViewById(id);
      if (ivSortTime == null) {
        missingId = "ivSortTime";
        break missingId;
      }

      id = R.id.iv_sort_update;
      ImageView ivSortUpdate = rootView.findViewById(id);
      if (ivSortUpdate == null) {
        missingId = "ivSortUpdate";
        break missingId;
      }

      id = R.id.layout_sort_letter;
      LinearLayout layoutSortLetter = rootView.findViewById(id);
      if (layoutSortLetter == null) {
        missingId = "layoutSortLetter";
        break missingId;
      }

      id = R.id.layout_sort_read;
      LinearLayout layoutSortRead = rootView.findViewById(id);
      if (layoutSortRead == null) {
        missingId = "layoutSortRead";
        break missingId;
      }

      id = R.id.layout_sort_time;
      LinearLayout layoutSortTime = rootView.findViewById(id);
      if (layoutSortTime == null) {
        missingId = "layoutSortTime";
        break missingId;
      }

      id = R.id.layout_sort_update;
      LinearLayout layoutSortUpdate = rootView.findViewById(id);
      if (layoutSortUpdate == null) {
        missingId = "layoutSortUpdate";
        break missingId;
      }

      id = R.id.list_id;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        missingId = "listId";
        break missingId;
      }

      id = R.id.radio_group_sort;
      LinearLayout radioGroupSort = rootView.findViewById(id);
      if (radioGroupSort == null) {
        missingId = "radioGroupSort";
        break missingId;
      }

      id = R.id.tv_sort_text;
      TextView tvSortText = rootView.findViewById(id);
      if (tvSortText == null) {
        missingId = "tvSortText";
        break missingId;
      }

      return new BottomListDialogLayoutBinding((RelativeLayout) rootView, imageDelete,
          ivSortLetter, ivSortRead, ivSortTime, ivSortUpdate, layoutSortLetter, layoutSortRead,
          layoutSortTime, layoutSortUpdate, listView, radioGroupSort, tvSortText);
    }
    // This line is only reachable through a break, so missingId is always assigned here; for
    // example, a layout without tv_sort_text fails with "Missing required view with ID:
    // tvSortText".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
