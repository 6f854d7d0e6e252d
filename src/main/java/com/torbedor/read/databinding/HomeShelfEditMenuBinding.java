/*
 * Gives typed access to the children of the home_shelf_edit_menu layout: four icon images, four
 * row containers and one text view. Each inflate overload builds the tree from that layout and
 * passes its root to bind. bind looks up all nine children by ID in a fixed order. If all are
 * found, it constructs an instance; otherwise it throws a NullPointerException naming the first
 * missing child. Fields are final and set once, so the binding never tracks later changes to the
 * tree.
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

public final class HomeShelfEditMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView bookshelfHeadBookdetailIcon;

  @NonNull
  public final ImageView bookshelfHeadDeleteIcon;

  @NonNull
  public final ImageView bookshelfHeadMovetoIcon;

  @NonNull
  public final ImageView bookshelfHeadShareIcon;

  /**
   * The four row containers are looked up independently of the four icon fields; bind does not
   * check that an icon sits inside any particular row.
   */
  @NonNull
  public final LinearLayout llShelfMenuDelete;

  @NonNull
  public final LinearLayout llShelfMenuDetails;

  @NonNull
  public final LinearLayout llShelfMenuMoveTo;

  @NonNull
  public final LinearLayout llShelfMenuShare;

  @NonNull
  public final TextView tvEditDelete;

  /**
   * Only assigns references without validating them, so direct callers must pass views that really
   * belong to the same tree.
   */
  public HomeShelfEditMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bookshelfHeadBookdetailIcon, @NonNull ImageView bookshelfHeadDeleteIcon,
      @NonNull ImageView bookshelfHeadMovetoIcon, @NonNull ImageView bookshelfHeadShareIcon,
      @NonNull LinearLayout llShelfMenuDelete, @NonNull LinearLayout llShelfMenuDetails,
      @NonNull LinearLayout llShelfMenuMoveTo, @NonNull LinearLayout llShelfMenuShare,
      @NonNull TextView tvEditDelete) {
    this.rootView = rootView;
    this.bookshelfHeadBookdetailIcon = bookshelfHeadBookdetailIcon;
    this.bookshelfHeadDeleteIcon = bookshelfHeadDeleteIcon;
    this.bookshelfHeadMovetoIcon = bookshelfHeadMovetoIcon;
    this.bookshelfHeadShareIcon = bookshelfHeadShareIcon;
    this.llShelfMenuDelete = llShelfMenuDelete;
    this.llShelfMenuDetails = llShelfMenuDetails;
    this.llShelfMenuMoveTo = llShelfMenuMoveTo;
    this.llShelfMenuShare = llShelfMenuShare;
    this.tvEditDelete = tvEditDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeShelfEditMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no LayoutParams from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeShelfEditMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the explicit addView below does, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_shelf_edit_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeShelfEditMenuBinding bind(@NonNull View rootView) {
    String missingId;
    // Each check sets missingId before its lookup, so a break leaves the name of the view that
    // failed. Example: if only ll_shelf_menu_share is absent, the first seven lookups pass,
    // missingId is "llShelfMenuShare", and the eighth check breaks out.
    missingId: {
      missingId = "bookshelfHeadBookdetailIcon";
      ImageView bookshelfHeadBookdetailIcon = (ImageView) rootView.findViewById(R.id.bookshelf_head_bookdetail_icon);
      if (bookshelfHeadBookdetailIcon == null) {
        break missingId;
      }

      missingId = "bookshelfHeadDeleteIcon";
      ImageView bookshelfHeadDeleteIcon = (ImageView) rootView.findViewById(R.id.bookshelf_head_delete_icon);
      if (bookshelfHeadDeleteIcon == null) {
        break missingId;
      }

      missingId = "bookshelfHeadMovetoIcon";
      ImageView bookshelfHeadMovetoIcon = (ImageView) rootView.findViewById(R.id.bookshelf_head_moveto_icon);
      if (bookshelfHeadMovetoIcon == null) {
        break missingId;
      }

      missingId = "bookshelfHeadShareIcon";
      ImageView bookshelfHeadShareIcon = (ImageView) rootView.findViewById(R.id.bookshelf_head_share_icon);
      if (bookshelfHeadShareIcon == null) {
        break missingId;
      }

      missingId = "llShelfMenuDelete";
      LinearLayout llShelfMenuDelete = (LinearLayout) rootView.findViewById(R.id.ll_shelf_menu_delete);
      if (llShelfMenuDelete == null) {
        break missingId;
      }

      missingId = "llShelfMenuDetails";
      LinearLayout llShelfMenuDetails = (LinearLayout) rootView.findViewById(R.id.ll_shelf_menu_details);
      if (llShelfMenuDetails == null) {
        break missingId;
      }

      missingId = "llShelfMenuMoveTo";
      LinearLayout llShelfMenuMoveTo = (LinearLayout) rootView.findViewById(R.id.ll_shelf_menu_move_to);
      if (llShelfMenuMoveTo == null) {
        break missingId;
      }

      missingId = "llShelfMenuShare";
      LinearLayout llShelfMenuShare = (LinearLayout) rootView.findViewById(R.id.ll_shelf_menu_share);
      if (llShelfMenuShare == null) {
        break missingId;
      }

      missingId = "tvEditDelete";
      TextView tvEditDelete = (TextView) rootView.findViewById(R.id.tv_edit_delete);
      if (tvEditDelete == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the root cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new HomeShelfEditMenuBinding((LinearLayout) rootView, bookshelfHeadBookdetailIcon,
          bookshelfHeadDeleteIcon, bookshelfHeadMovetoIcon, bookshelfHeadShareIcon,
          llShelfMenuDelete, llShelfMenuDetails, llShelfMenuMoveTo, llShelfMenuShare, tvEditDelete);
    }
    // Runs only after a break, so the message always names exactly one missing view: the first one
    // in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
