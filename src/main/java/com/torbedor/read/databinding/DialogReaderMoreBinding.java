/*
 * Builds a typed holder for the views of the dialog_reader_more layout. The inflate overloads turn
 * the layout resource into a view tree. bind then walks that tree by ID and fails fast on the
 * first absent view, before handing every found view to the constructor. The resulting object
 * keeps the root and eighteen child views in public final fields, so callers reach the views
 * directly instead of repeating lookups. Nothing here attaches listeners or sets content; that is
 * left to whoever holds the binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * Implements ViewBinding, whose single method is getRoot. Every other member is a plain reference
 * fixed once at construction.
 */
public final class DialogReaderMoreBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind obtains it by casting the view it was given, so the layout's
   * top element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under the ID fl_item_img_book_info, so its field name does not match the ID string
   * reported when it is absent. The same holds for bookmarkItem and searchItem.
   */
  @NonNull
  public final FrameLayout bookInfoItem;

  @NonNull
  public final FrameLayout bookmarkItem;

  @NonNull
  public final FrameLayout searchItem;

  @NonNull
  public final AppCompatImageView ivImgIconBookInfo;

  @NonNull
  public final AppCompatImageView ivImgIconBookmark;

  @NonNull
  public final AppCompatImageView ivImgIconSearch;

  @NonNull
  public final LinearLayout llMoreItemBookInfo;

  @NonNull
  public final LinearLayout llMoreItemBookmark;

  @NonNull
  public final LinearLayout llMoreItemSearch;

  /**
   * Returned without an adapter or layout manager. Whoever shows the views must supply both before
   * any items appear.
   */
  @NonNull
  public final RecyclerView rvShareItems;

  @NonNull
  public final AppCompatTextView tvItemNameBookInfo;

  @NonNull
  public final AppCompatTextView tvItemNameBookmark;

  @NonNull
  public final AppCompatTextView tvItemNameSearch;

  @NonNull
  public final TextView tvReaderMoreCancel;

  @NonNull
  public final AppCompatTextView tvShareLabel;

  @NonNull
  public final View viewImgBgBookInfo;

  @NonNull
  public final View viewImgBgBookmark;

  @NonNull
  public final View viewImgBgSearch;

  public DialogReaderMoreBinding(@NonNull LinearLayout rootView2,
      @NonNull FrameLayout bookInfoItem, @NonNull FrameLayout bookmarkItem,
      @NonNull FrameLayout searchItem, @NonNull AppCompatImageView ivImgIconBookInfo,
      @NonNull AppCompatImageView ivImgIconBookmark, @NonNull AppCompatImageView ivImgIconSearch,
      @NonNull LinearLayout llMoreItemBookInfo, @NonNull LinearLayout llMoreItemBookmark,
      @NonNull LinearLayout llMoreItemSearch, @NonNull RecyclerView rvShareItems,
      @NonNull AppCompatTextView tvItemNameBookInfo, @NonNull AppCompatTextView tvItemNameBookmark,
      @NonNull AppCompatTextView tvItemNameSearch, @NonNull TextView tvReaderMoreCancel,
      @NonNull AppCompatTextView tvShareLabel, @NonNull View viewImgBgBookInfo,
      @NonNull View viewImgBgBookmark, @NonNull View viewImgBgSearch) {
    this.rootView = rootView2;
    this.bookInfoItem = bookInfoItem;
    this.bookmarkItem = bookmarkItem;
    this.searchItem = searchItem;
    this.ivImgIconBookInfo = ivImgIconBookInfo;
    this.ivImgIconBookmark = ivImgIconBookmark;
    this.ivImgIconSearch = ivImgIconSearch;
    this.llMoreItemBookInfo = llMoreItemBookInfo;
    this.llMoreItemBookmark = llMoreItemBookmark;
    this.llMoreItemSearch = llMoreItemSearch;
    this.rvShareItems = rvShareItems;
    this.tvItemNameBookInfo = tvItemNameBookInfo;
    this.tvItemNameBookmark = tvItemNameBookmark;
    this.tvItemNameSearch = tvItemNameSearch;
    this.tvReaderMoreCancel = tvReaderMoreCancel;
    this.tvShareLabel = tvShareLabel;
    this.viewImgBgBookInfo = viewImgBgBookInfo;
    this.viewImgBgBookmark = viewImgBgBookmark;
    this.viewImgBgSearch = viewImgBgSearch;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, which lets callers use the
   * root's layout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment. The root therefore gets
   * no layout params from a container and is left detached.
   */
  @NonNull
  public static DialogReaderMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   * A null parent with true ends in a NullPointerException.
   */
  @NonNull
  public static DialogReaderMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the
    // parent's type. Attachment is left to the explicit addView below, so the returned view is
    // always the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_reader_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing view throws only once the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and throws at the first one absent. For example,
   * if iv_img_icon_bookmark is missing, the message reads "Missing required view with ID:
   * ivImgIconBookmark" and the later IDs are never checked. findViewById also matches the root
   * itself. A view of the wrong class fails with ClassCastException at the assignment rather than
   * with this message.
   */
  @NonNull
  public static DialogReaderMoreBinding bind(@NonNull View rootView2) {
    // Reused for every lookup; it holds only the ID currently being searched.
    int id2;
    id2 = R.id.fl_item_img_book_info;
    FrameLayout bookInfoItem = rootView2.findViewById(id2);
    if (bookInfoItem == null) {
      String missingId = "flItemImgBookInfo";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id2 = R.id.fl_item_img_bookmark;
    FrameLayout bookmarkItem = rootView2.findViewById(id2);
    if (bookmarkItem == null) {
      String missingId = "flItemImgBookmark";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id2 = R.id.fl_item_img_search;
    FrameLayout searchItem = rootView2.findViewById(id2);
    if (searchItem == null) {
      String missingId = "flItemImgSearch";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id2 = R.id.iv_img_icon_book_info;
    AppCompatImageView ivImgIconBookInfo = rootView2.findViewById(id2);
    if (ivImgIconBookInfo == null) {
      String missingId = "ivImgIconBookInfo";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id2 = R.id.iv_img_icon_bookmark;
    AppCompatImageView ivImgIconBookmark = rootView2.findViewById(id2);
    if (ivImgIconBookmark == null) {
      String missingId = "ivImgIconBookmark";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id2 = R.id.iv_img_icon_search;
    AppCompatImageView ivImgIconSearch = rootView2.findViewById(id2);
    if (ivImgIconSearch == null) {
      String missingId = "ivImgIconSearch";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id2 = R.id.ll_more_item_book_info;
    LinearLayout llMoreItemBookInfo = rootView2.findViewById(id2);
    if (llMoreItemBookInfo == null) {
      String missingId = "llMoreItemBookInfo";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id2 = R.id.ll_more_item_bookmark;
    LinearLayout llMoreItemBookmark = rootView2.findViewById(id2);
    if (llMoreItemBookmark == null) {
      String missingId = "llMoreItemBookmark";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id2 = R.id.ll_more_item_search;
    LinearLayout llMoreItemSearch = rootView2.findViewById(id2);
    if (llMoreItemSearch == null) {
      String missingId = "llMoreItemSearch";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id2 = R.id.rv_share_items;
    RecyclerView rvShareItems = rootView2.findViewById(id2);
    if (rvShareItems == null) {
      String missingId = "rvShareItems";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id2 = R.id.tv_item_name_book_info;
    AppCompatTextView tvItemNameBookInfo = rootView2.findViewById(id2);
    if (tvItemNameBookInfo == null) {
      String missingId = "tvItemNameBookInfo";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id2 = R.id.tv_item_name_bookmark;
    AppCompatTextView tvItemNameBookmark = rootView2.findViewById(id2);
    if (tvItemNameBookmark == null) {
      String missingId = "tvItemNameBookmark";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id2 = R.id.tv_item_name_search;
    AppCompatTextView tvItemNameSearch = rootView2.findViewById(id2);
    if (tvItemNameSearch == null) {
      String missingId = "tvItemNameSearch";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id2 = R.id.tv_reader_more_cancel;
    TextView tvReaderMoreCancel = rootView2.findViewById(id2);
    if (tvReaderMoreCancel == null) {
      String missingId = "tvReaderMoreCancel";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id2 = R.id.tv_share_label;
    AppCompatTextView tvShareLabel = rootView2.findViewById(id2);
    if (tvShareLabel == null) {
      String missingId = "tvShareLabel";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id2 = R.id.view_img_bg_book_info;
    View viewImgBgBookInfo = rootView2.findViewById(id2);
    if (viewImgBgBookInfo == null) {
      String missingId = "viewImgBgBookInfo";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id2 = R.id.view_img_bg_bookmark;
    View viewImgBgBookmark = rootView2.findViewById(id2);
    if (viewImgBgBookmark == null) {
      String missingId = "viewImgBgBookmark";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id2 = R.id.view_img_bg_search;
    View viewImgBgSearch = rootView2.findViewById(id2);
    if (viewImgBgSearch == null) {
      String missingId = "viewImgBgSearch";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast runs only after all child lookups succeed. A root that is not a LinearLayout
    // therefore surfaces as a ClassCastException here, never as a missing-view error.
    return new DialogReaderMoreBinding((LinearLayout) rootView2, bookInfoItem, bookmarkItem, searchItem, ivImgIconBookInfo, ivImgIconBookmark, ivImgIconSearch, llMoreItemBookInfo, llMoreItemBookmark, llMoreItemSearch, rvShareItems, tvItemNameBookInfo, tvItemNameBookmark, tvItemNameSearch, tvReaderMoreCancel, tvShareLabel, viewImgBgBookInfo, viewImgBgBookmark, viewImgBgSearch);
  }
}
